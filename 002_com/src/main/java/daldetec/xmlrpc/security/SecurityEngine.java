package daldetec.xmlrpc.security;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * The keys and certificates of this machine for signed XML-RPC calls, kept in a security
 * folder: its RSA key pair (private/xmlrpc.key, made on first use), its certificate signed by the
 * certificate server (xmlrpc.cer) and the certificate server's own certificate (xmlrpccs.cer).
 * The certificate server signs the certificate requests of other machines with its key.
 */
public class SecurityEngine
{
	static
	{
		XMLRPCProvider.install();
	}

	private static final Map s_engines = new HashMap();

	private File m_dir;
	private KeyPair m_keys;
	private XMLCertificate m_cert;
	private XMLCertificate m_csCert;

	private SecurityEngine(File dir) throws IOException, GeneralSecurityException
	{
		m_dir = dir;
		File keyFile = new File(getPrivateDir(), "xmlrpc.key");
		if (keyFile.exists())
		{
			try (DataInputStream in = new DataInputStream(new FileInputStream(keyFile)))
			{
				KeyFactory f = KeyFactory.getInstance(in.readUTF());
				byte[] pub = new byte[in.readInt()];
				in.readFully(pub);
				byte[] priv = new byte[in.readInt()];
				in.readFully(priv);
				m_keys = new KeyPair(f.generatePublic(new X509EncodedKeySpec(pub)),
					f.generatePrivate(new PKCS8EncodedKeySpec(priv)));
			}
		}
		else
		{
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(2048);
			m_keys = g.generateKeyPair();
			getPrivateDir().mkdirs();
			try (DataOutputStream out = new DataOutputStream(new FileOutputStream(keyFile)))
			{
				out.writeUTF(m_keys.getPublic().getAlgorithm());
				byte[] pub = m_keys.getPublic().getEncoded();
				out.writeInt(pub.length);
				out.write(pub);
				byte[] priv = m_keys.getPrivate().getEncoded();
				out.writeInt(priv.length);
				out.write(priv);
			}
		}
		m_cert = read(new File(dir, "xmlrpc.cer"));
		m_csCert = read(new File(dir, "xmlrpccs.cer"));
	}

	/**
	 * The engine of a security folder, one per folder.
	 */
	public static synchronized SecurityEngine getInstance(File dir) throws IOException, GeneralSecurityException
	{
		File key = dir.getCanonicalFile();
		SecurityEngine e = (SecurityEngine) s_engines.get(key);
		if (e == null)
		{
			e = new SecurityEngine(key);
			s_engines.put(key, e);
		}
		return e;
	}

	public File getPrivateDir()
	{
		return new File(m_dir, "private");
	}

	/**
	 * @return a certificate request of this machine: its public key, signed by itself
	 */
	public XMLCertificate getCSR() throws GeneralSecurityException
	{
		String subject;
		try
		{
			subject = InetAddress.getLocalHost().getHostAddress();
		}
		catch (IOException e)
		{
			subject = "127.0.0.1";
		}
		XMLCertificate csr = new XMLCertificate(subject, m_keys.getPublic());
		csr.sign(subject, m_keys.getPrivate());
		return csr;
	}

	/**
	 * Signs a certificate request with this machine's key, as the certificate server.
	 * @exception java.security.SignatureException when the request is not signed by its own key
	 * @exception CertificateException when this machine has no certificate server certificate
	 */
	public synchronized void signCSR(XMLCertificate csr) throws GeneralSecurityException
	{
		csr.verify(csr.getPublicKey());
		csr.sign(getCSCert().getSubject(), m_keys.getPrivate());
	}

	/**
	 * @return the certificate of the certificate server this machine trusts
	 */
	public synchronized XMLCertificate getCSCert() throws CertificateException
	{
		if (m_csCert == null)
			throw new CertificateException("No certificate server certificate in " + m_dir);
		return m_csCert;
	}

	/**
	 * @return this machine's signed certificate
	 */
	public synchronized XMLCertificate getCER() throws IOException, GeneralSecurityException
	{
		if (m_cert == null)
			throw new CertificateException("No certificate in " + m_dir);
		return m_cert;
	}

	public synchronized void storeCSCert(XMLCertificate cert) throws IOException, GeneralSecurityException
	{
		write(new File(m_dir, "xmlrpccs.cer"), cert);
		m_csCert = cert;
	}

	/**
	 * Keeps this machine's certificate; it must be of this machine's key.
	 */
	public synchronized void storeCert(XMLCertificate cert) throws IOException, GeneralSecurityException
	{
		if (!cert.getPublicKey().equals(m_keys.getPublic()))
			throw new CertificateException("The certificate is not of this machine's key");
		write(new File(m_dir, "xmlrpc.cer"), cert);
		m_cert = cert;
	}

	/**
	 * @return whether the certificate is signed by the certificate server this machine trusts
	 */
	public synchronized boolean validateCert(XMLCertificate cert)
	{
		try
		{
			cert.verify(getCSCert().getPublicKey());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private static XMLCertificate read(File f) throws IOException, CertificateException
	{
		return f.exists() ? XMLCertificate.decode(Files.readAllBytes(f.toPath())) : null;
	}

	private void write(File f, XMLCertificate cert) throws IOException, GeneralSecurityException
	{
		m_dir.mkdirs();
		Files.write(f.toPath(), cert.getEncoded());
	}
}
