package com.novell.application.zenworks.services.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The local keystore of trusted certificates (a JKS file): fetches the certificate chain an SSL
 * server presents, shows it to the user and adds an accepted chain to the keystore.
 */
public class ZenKeystoreUtils
{
	private String m_path;
	private char[] m_password;
	private KeyStore m_keystore;

	/**
	 * Opens the keystore at path, or starts an empty one if the file does not exist yet.
	 */
	public ZenKeystoreUtils(String path, char[] password)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		m_path = path;
		m_password = password;
		m_keystore = KeyStore.getInstance("JKS");
		File f = new File(path);
		if (f.exists())
		{
			FileInputStream in = new FileInputStream(f);
			try
			{
				m_keystore.load(in, password);
			}
			finally
			{
				in.close();
			}
		}
		else
		{
			m_keystore.load(null, password);
		}
	}

	/**
	 * Adds the certificates of a chain as trusted entries, each under its subject name.
	 */
	public void addCert(X509Certificate[] chain) throws KeyStoreException
	{
		for (int i = 0; i < chain.length; i++)
		{
			m_keystore.setCertificateEntry(chain[i].getSubjectX500Principal().getName().toLowerCase(), chain[i]);
		}
	}

	/**
	 * Writes the keystore back to its file, creating the folder if needed.
	 */
	public void storeCerts() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		File f = new File(m_path);
		if (f.getParentFile() != null)
		{
			f.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(f);
		try
		{
			m_keystore.store(out, m_password);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Connects to an SSL server and returns the certificate chain it presents (not yet trusted).
	 */
	public static X509Certificate[] getSSLCert(InetAddress host, int port) throws IOException, GeneralSecurityException
	{
		final X509Certificate[][] presented = new X509Certificate[1][];
		TrustManager recorder = new X509TrustManager()
		{
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
			{
				throw new CertificateException("client certificates are not checked here");
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType)
			{
				presented[0] = chain;
			}

			public X509Certificate[] getAcceptedIssuers()
			{
				return new X509Certificate[0];
			}
		};
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { recorder }, null);
		SSLSocket socket = (SSLSocket)context.getSocketFactory().createSocket(host, port);
		try
		{
			socket.startHandshake();
		}
		finally
		{
			socket.close();
		}
		if (presented[0] == null)
		{
			throw new CertificateException("No certificate presented by " + host.getHostAddress() + ":" + port);
		}
		return presented[0];
	}

	/**
	 * Describes a chain for the user; a certificate outside its validity period is refused.
	 */
	public static String printCertInfo(X509Certificate[] chain)
		throws CertificateNotYetValidException, CertificateExpiredException
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < chain.length; i++)
		{
			chain[i].checkValidity();
			sb.append("Subject: ").append(chain[i].getSubjectX500Principal().getName()).append('\n');
			sb.append("Issuer: ").append(chain[i].getIssuerX500Principal().getName()).append('\n');
			sb.append("Serial number: ").append(chain[i].getSerialNumber().toString(16)).append('\n');
			sb.append("Valid from: ").append(chain[i].getNotBefore()).append('\n');
			sb.append("Valid until: ").append(chain[i].getNotAfter()).append('\n');
			if (i + 1 < chain.length)
			{
				sb.append('\n');
			}
		}
		return sb.toString();
	}
}
