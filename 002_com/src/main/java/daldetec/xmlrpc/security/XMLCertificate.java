/*
 * Builds, signs, checks and serializes a certificate that binds a subject name to a public key.
 * signedPart lays out the magic tag, subject, issuer, key algorithm and length-prefixed key bytes.
 * sign and verify run SHA1withRSA over exactly those bytes, and getEncoded appends the
 * length-prefixed signature, which decode reads back in the same order. Loading the class
 * registers the provider, so the "XMLRPC" CertificateFactory type resolves once this class has
 * been used. A new certificate stays unsigned, with an empty issuer and signature, until sign is
 * called.
 */
package daldetec.xmlrpc.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.X509EncodedKeySpec;

/**
 * A certificate of the signed XML-RPC calls (type "XMLRPC"): a subject, its public key, and the
 * issuer that signed the two with its private key (SHA1withRSA). A certificate request is one
 * signed by its own subject.
 */
public class XMLCertificate extends Certificate
{
	public static final String TYPE = "XMLRPC";
	public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	private static final String MAGIC = "XMLRPC-CERT";

	/**
	 * Runs once per class load; XMLRPCProvider.install skips the add when a provider named
	 * "XMLRPC" is already present.
	 */
	static
	{
		XMLRPCProvider.install();
	}

	private String m_subject;
	/**
	 * Empty rather than null, so signedPart can write it and toString can leave the issuer out for
	 * an unsigned certificate.
	 */
	private String m_issuer = "";
	private PublicKey m_key;
	/**
	 * Empty until sign runs; getEncoded then writes a zero length, and verify rejects an empty
	 * signature before checking it.
	 */
	private byte[] m_signature = new byte[0];

	/**
	 * An unsigned certificate of the subject's key.
	 */
	public XMLCertificate(String subject, PublicKey key)
	{
		super(TYPE);
		m_subject = subject;
		m_key = key;
	}

	/**
	 * Reads a certificate from its encoded form (getEncoded).
	 */
	public static XMLCertificate decode(byte[] encoded) throws CertificateException
	{
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded));
			// The tag stops bytes of another format from being read as fields; a stream that ends
			// early instead raises EOFException, reported below as a bad certificate.
			if (!MAGIC.equals(in.readUTF()))
				throw new CertificateException("Not an XMLRPC certificate");
			String subject = in.readUTF();
			String issuer = in.readUTF();
			String algorithm = in.readUTF();
			// A negative length from damaged bytes throws NegativeArraySizeException, which the
			// RuntimeException branch turns into a CertificateException.
			byte[] key = new byte[in.readInt()];
			in.readFully(key);
			byte[] signature = new byte[in.readInt()];
			in.readFully(signature);
			// The key is rebuilt by the KeyFactory of the algorithm name stored in the bytes; any
			// bytes after the signature are never read.
			XMLCertificate c = new XMLCertificate(subject,
				KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(key)));
			c.m_issuer = issuer;
			c.m_signature = signature;
			return c;
		}
		catch (IOException e)
		{
			throw new CertificateException("Bad XMLRPC certificate: " + e);
		}
		catch (GeneralSecurityException e)
		{
			throw new CertificateException("Bad key in XMLRPC certificate: " + e);
		}
		catch (RuntimeException e)
		{
			throw new CertificateException("Bad XMLRPC certificate: " + e);
		}
	}

	public String getSubject()
	{
		return m_subject;
	}

	public String getIssuer()
	{
		return m_issuer;
	}

	public PublicKey getPublicKey()
	{
		return m_key;
	}

	/**
	 * Signs the subject and key as the given issuer.
	 */
	public void sign(String issuer, PrivateKey issuerKey)
		throws NoSuchAlgorithmException, InvalidKeyException, SignatureException
	{
		// The issuer is set first because signedPart includes it, so the signature covers subject,
		// issuer and key, and changing any of them later makes verify fail.
		m_issuer = issuer;
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initSign(issuerKey);
		s.update(signedPart());
		m_signature = s.sign();
	}

	/**
	 * @exception SignatureException when the issuer's key did not sign this certificate
	 */
	public void verify(PublicKey issuerKey)
		throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, SignatureException
	{
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initVerify(issuerKey);
		s.update(signedPart());
		// The check runs over the current fields, so the same call verifies a self-signed request
		// with its own key or an issued certificate with the issuer's key.
		if (m_signature.length == 0 || !s.verify(m_signature))
			throw new SignatureException("The certificate of " + m_subject + " was not signed by that key");
	}

	public void verify(PublicKey issuerKey, String provider)
		throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException
	{
		// The provider name is ignored; the default lookup of SHA1withRSA is used.
		verify(issuerKey);
	}

	public byte[] getEncoded() throws CertificateEncodingException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Example: an unsigned RSA certificate with subject "A" and a key encoding of k bytes
			// takes 13 bytes of tag, 3 of subject, 2 of empty issuer, 5 of "RSA" and 4 + k of key,
			// then 4 for a zero signature length, 31 + k in all, which is what size reports.
			out.write(signedPart());
			out.writeInt(m_signature.length);
			out.write(m_signature);
			out.flush();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new CertificateEncodingException(e.toString());
		}
	}

	/**
	 * @return the length of the encoded form
	 */
	public int size() throws CertificateEncodingException
	{
		// Encodes the whole certificate on each call just to measure it.
		return getEncoded().length;
	}

	public String toString()
	{
		return "XMLRPC certificate of " + m_subject + (m_issuer.length() == 0 ? "" : ", issued by " + m_issuer);
	}

	/**
	 * writeUTF caps each string at 65535 encoded bytes; a longer subject or issuer raises
	 * UTFDataFormatException, which surfaces here as IllegalStateException from sign, verify and
	 * getEncoded.
	 */
	private byte[] signedPart()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(MAGIC);
			out.writeUTF(m_subject);
			out.writeUTF(m_issuer);
			out.writeUTF(m_key.getAlgorithm());
			byte[] key = m_key.getEncoded();
			out.writeInt(key.length);
			out.write(key);
			out.flush();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
