/*
 * Registers a JCA provider whose "XMLRPC" CertificateFactory hands the whole input stream to
 * XMLCertificate.decode. install adds it at most once per provider name, and XMLCertificate calls
 * install from its static initializer.
 */
package daldetec.xmlrpc.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.Collections;

/**
 * The security provider of the XMLRPC certificate type: CertificateFactory.getInstance("XMLRPC")
 * reads XMLCertificates.
 */
public final class XMLRPCProvider extends Provider
{
	public XMLRPCProvider()
	{
		super("XMLRPC", "1.0", "XMLRPC certificates");
		// The JCA creates Factory reflectively from this class name, so Factory must stay public
		// with a no-argument constructor.
		put("CertificateFactory." + XMLCertificate.TYPE, Factory.class.getName());
	}

	/**
	 * Adds the provider to the security providers once.
	 */
	public static synchronized void install()
	{
		// Synchronized so two threads cannot both find the name missing and add the provider
		// twice.
		if (Security.getProvider("XMLRPC") == null)
			Security.addProvider(new XMLRPCProvider());
	}

	public static final class Factory extends CertificateFactorySpi
	{
		public Certificate engineGenerateCertificate(InputStream in) throws CertificateException
		{
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// Reads to the end of the stream, so one stream holds one certificate.
				for (int n; (n = in.read(buf)) > 0;)
					bytes.write(buf, 0, n);
				return XMLCertificate.decode(bytes.toByteArray());
			}
			catch (IOException e)
			{
				throw new CertificateException(e.toString());
			}
		}

		public Collection engineGenerateCertificates(InputStream in) throws CertificateException
		{
			// Always a one-element list, because the whole stream is decoded as a single
			// certificate.
			return Collections.singletonList(engineGenerateCertificate(in));
		}

		public CRL engineGenerateCRL(InputStream in) throws CRLException
		{
			throw new CRLException("XMLRPC certificates have no revocation lists");
		}

		public Collection engineGenerateCRLs(InputStream in) throws CRLException
		{
			throw new CRLException("XMLRPC certificates have no revocation lists");
		}
	}
}
