/*
 * Checks at construction that its own code was signed by a CA held in a keystore under the TED
 * install directory, and refuses to be created otherwise. Its code source is kept so
 * checkSecurityEngineAccess can require that the classes on the current call stack come from that
 * same code source, throwing SecurityException at the first frame that does not.
 */
package com.novell.application.zenworks.ted.security;

import java.io.File;
import java.io.FileInputStream;
import java.security.CodeSource;
import java.security.KeyStore;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * This is the Security Manager for TED
 * This class examines the stack to ensure that SecurityEngine is being called only 
 * by the shipped agents. 
 */

public class TEDSecurityManager extends SecurityManager {
	
	private CodeSource smCodeSrc;
	
	public TEDSecurityManager() {
		
		smCodeSrc = null;
		ProtectionDomain smPD = getClass().getProtectionDomain();
		if (smPD != null) smCodeSrc = smPD.getCodeSource();
		if (smCodeSrc == null) {
			// Without a code source there are no signer certificates to check.
			throw new SecurityException("TED security manager not loaded by secure class loader.");
		} else {
			Certificate[] certs = smCodeSrc.getCertificates();
			if (certs == null || certs.length == 0) {
				throw new SecurityException("TED security manager not signed.");
			} else {
				X509Certificate[] trustedCerts = getTrustedCerts();
				boolean trusted = false;
				for (int i=0;i < certs.length; i++) {
					// One certificate that was issued and signed by a trusted CA is enough.
					if (isTrusted((X509Certificate)certs[i], trustedCerts)) {
						trusted = true;
						break;
					}
				}
				if (!trusted) {
					throw new SecurityException("TED security manager is not signed by a trusted CA");
				}
			}
		}
	}
	
	public void checkSecurityEngineAccess() {
		
		Class[] stack = getClassContext();
		for (int i=0; i<stack.length; i++) {
			ProtectionDomain fcD = stack[i].getProtectionDomain();
			if (fcD != null) {
				CodeSource fcCodeSrc = fcD.getCodeSource();
				// A frame is skipped only when it has no protection domain, or when it has no code
				// source and its class name starts with the debugger prefix; every other frame
				// must share this class's code source.
				if ((fcCodeSrc != null) || (!stack[i].getName().startsWith("symantec.tools.debug"))) {
					if (!smCodeSrc.equals(fcCodeSrc)) {
						// only TED shipped agents/tools are allowed to 
						// instantiate security engine.
						// Any other invocation is denied.
						throw new SecurityException("TED security engine access denied.");
					}
				}
			}
		}		
	}
	
	private X509Certificate[] getTrustedCerts() {
		FileInputStream is = null;
		try {
			File f = new File(System.getProperty("install.dir.ted"), "shipped.str");
			is = new FileInputStream(f);
		} catch (Exception e) {
			System.out.println("Unable to find the Shipped.Str file. Exception - " + e.getMessage() );
		}
		
		// If the file could not be opened, is stays null; KeyStore.load with a null stream yields
		// an empty keystore, so no CA is found and the constructor rejects the manager.
		X509Certificate[] caInfo = null;
		try {
			KeyStore keyStore = KeyStore.getInstance("JKS");
			char[] password = new char[8];
			"password".getChars(0,8,password,0);
			keyStore.load(is, password);
			X509Certificate caCert = (X509Certificate)keyStore.getCertificate("cakey");
			caInfo = caCert == null ? new X509Certificate[0] : new X509Certificate[] { caCert };
		} catch (Exception e) {
			caInfo = new X509Certificate[0];
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return caInfo;
	}
	
	private boolean isTrusted(X509Certificate tc, X509Certificate[] trustedCerts) {
		boolean isTrusted = false;
		for (int i=0; i<trustedCerts.length; i++) {
			Principal trustedPrinc = trustedCerts[i].getSubjectDN();
			// A certificate counts only if its issuer matches a trusted subject and its signature
			// verifies with that CA's key; a failed verify moves on to the next CA.
			if (tc.getIssuerDN().equals(trustedPrinc)) {
				try {
					tc.verify(trustedCerts[i].getPublicKey());
					isTrusted = true;
					break;
				} catch (Exception e) {
				}
			}
		}
		return isTrusted;
	}

}
