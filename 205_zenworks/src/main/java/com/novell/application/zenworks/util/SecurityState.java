/*
 * Carries the outcome of a certificate authority check: a state code from the constants below, any
 * server certificates with the keystore wrapper that can save them, an error message, and the
 * connection details that produced the result. Callers fill the public fields directly, and both
 * methods read certificates.
 */
package com.novell.application.zenworks.util;

import com.novell.application.zenworks.services.security.ZenKeystoreUtils;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

public class SecurityState
{
	public final static int UNKNOWN = -1;
	public final static int OKAY = 0;
	public final static int NO_CERTIFICATE = 1;
	public final static int ERROR = 2;
	public final static int BAD_CONNECTION = 3;
	public final static int BAD_CREDENTIALS = 4;
	public final static int SSL_ERROR = 5;
	
	public int state = UNKNOWN;
	public X509Certificate certificates[] = null;
	public ZenKeystoreUtils keystoreUtils = null;
	public String errorMessage = null;
	public String host = null;
	public String port = null;
	public String username = null;
	public String password = null;
	public boolean ssl = false;
	
	public void saveCertificates() throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException
	{
		// Both calls go through keystoreUtils, so it and certificates must be set before saving;
		// the certificates are added before storeCerts runs.
		keystoreUtils.addCert(certificates);
		keystoreUtils.storeCerts();
	}
	
	public String getCertificateText() throws CertificateNotYetValidException, CertificateExpiredException {
		return ZenKeystoreUtils.printCertInfo(certificates);
	}
}
