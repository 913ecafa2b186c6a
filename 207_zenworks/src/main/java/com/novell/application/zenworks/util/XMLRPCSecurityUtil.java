/*
 * Gets a remote host ready for XML-RPC calls. prepareForCall reads the host's security state and
 * port from ZWSConfig. When the channel is secured, it checks for a local keystore and, if a UI
 * parent is present, keeps asking for certificate authority details until a local certificate is
 * signed or the user cancels. The result is either the port to use or a negative code. The
 * keystore checks and the servlet path record the chosen security directory in the process-wide
 * XMLSecurityDir system property. A second mintCertificate variant takes the same CA details from
 * HTTP form parameters.
 */
package com.novell.application.zenworks.util;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.ui.XmlRpcCADlg;
import com.novell.application.zenworks.ui.ZENUIRes;
import com.novell.utility.nmsgbox.NMsgBox;

import daldetec.xmlrpc.security.CertificateSigningUtil;
import daldetec.xmlrpc.security.SecurityEngine;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.servlet.http.HttpServletRequest;

public class XMLRPCSecurityUtil {

	/**
	 * Both codes are negative, so a caller can tell them apart from any real port that
	 * prepareForCall returns.
	 */
	public static final int NO_CERT = -1;
	public static final int ZWS_ERROR = -2;

	private Component parent = null;
	private String addr = null;
	private boolean isSecure = false;
	/**
	 * Filled in by prepareForCall; isSecure() and the port mean something only after that call.
	 */
	private int port = -1;

	public XMLRPCSecurityUtil(Component parent, String addr) {
		this.parent = parent;
		this.addr = addr;
	}

	public int prepareForCall() {
		try {
			// Any exception from either lookup is treated as the remote ZWS being down, and the
			// method returns ZWS_ERROR.
			isSecure = ZWSConfig.getRemoteSecurityState(addr);
			port = ZWSConfig.getRemotePort(addr);
		} catch (Exception ee) {
			ee.printStackTrace();
			System.out.println("** Failed getting remote XMLRPC security state and port.  "
					+ "ZWS is down on remote host " + addr);
			if (parent != null) {
				NDialog dialog = new NMsgBox(parent, ZENUIRes.getString("errorKey"),
						ZENUIRes.getString("remoteZFSDown"), 3);
				dialog.show();
			}
			return ZWS_ERROR;
		}

		if (isSecure) {
			System.out.println("XMLRPC has been Secured, looking for valid certs");
			// With no parent, there is no dialog to ask for CA details, so a secured host without
			// certificates returns NO_CERT.
			if (!haveValidCerts()) {
				if (parent != null) {
					System.out.println("Dont have valid XMLRPC Certs!");
					XmlRpcCADlg dlg = new XmlRpcCADlg(parent);
					boolean validCert = false;
					// The dialog reopens after each failed signing attempt; the loop ends only on
					// a signed certificate or when launch returns -1.
					while (!validCert) {
						int ret = dlg.launch();
						if (ret == -1) {
							System.out.println("User pressed cancel or an error occurred, "
									+ "cant continue with XMLRPC call");
							return NO_CERT;
						}
						validCert = mintCertificate(dlg.getCAAddress(), dlg.getCAPort(),
								dlg.getCAUserName(), dlg.getCAUserPassword(), dlg.useSSL());
						if (!validCert) {
							NDialog dialog = new NMsgBox(parent, ZENUIRes.getString("errorKey"),
									ZENUIRes.getString("unableToCreateXmlRpcCert"), 3);
							dialog.show();
						}
					}
				} else {
					return NO_CERT;
				}
			} else {
				System.out.println("Have Valid XMLRPC Cert!");
			}
		} else {
			System.out.println("XMLRPC is NOT Secure, returning port " + port);
		}
		// The port is returned in every success case, whether the channel is secured with valid
		// certificates or not secured.
		return port;
	}

	public boolean haveValidCerts() {
		String javaHome = System.getProperty("java.home");
		String separator = System.getProperty("file.separator");
		String tomcatDir = javaHome + separator + "lib" + separator + "security" + separator
				+ "ZenCSServlet";
		File keyFile = new File(tomcatDir, ".keystore");
		File keyFile2 = new File(javaHome, ".keystore");
		// Without a UI, only the presence of .keystore is checked: first under
		// java.home/lib/security/ZenCSServlet, then directly under java.home. The first match
		// becomes the security directory.
		if (parent == null) {
			System.err.println("Trying " + tomcatDir);
			if (keyFile.exists()) {
				setSecurityDir(tomcatDir);
				return true;
			} else {
				System.err.println("Trying " + javaHome);
				if (keyFile2.exists()) {
					setSecurityDir(javaHome);
					return true;
				}
			}
		} else {
			try {
				setSecurityDir();
				// With a UI, the security directory is set to java.home and the keystore there is
				// loaded. Reading the certificate without a GeneralSecurityException counts as
				// having valid certificates.
				SecurityEngine engine = SecurityEngine.getInstance(keyFile2);
				engine.getCER();
				return true;
			} catch (IOException ioee) {
				System.out.println("** Got IOException attempting to verify certificates **");
				ioee.printStackTrace();
			} catch (GeneralSecurityException gse) {
				System.out.println("** Do NOT have necessary certificates ** ");
			}
		}
		System.out.println("No Valid XMLRPC Certs found!");
		return false;
	}

	public boolean mintCertificate(String address, int port, String userName, String userPass,
			boolean useSSL) {
		boolean retVal = false;
		System.out.println("** Contacting the ZENworks Certificate signer at " + address
				+ " to sign local certificate **");
		try {

			// An unresolvable CA host is caught and gives false; otherwise the result is whatever
			// signLocalCertificate returns.
			CertificateSigningUtil signer = new CertificateSigningUtil(address, port, useSSL,
					userName, userPass.toCharArray());

			retVal = signer.signLocalCertificate();
		} catch (UnknownHostException uhe) {
			System.out.println("** Call to signLocalCertificate failed **");
			uhe.printStackTrace();
		}
		return retVal;
	}

	public boolean mintCertificate(HttpServletRequest req) {
		String caHost = req.getParameter("addrTF");
		String caPort = req.getParameter("portTF");
		// portTF must be a decimal integer; a missing or non-numeric value makes new Integer throw
		// NumberFormatException out of this method.
		int caPortVal = new Integer(caPort).intValue();
		String caUserName = req.getParameter("userNameTF");
		String caPassword = req.getParameter("userPasswordTF");
		boolean useSSL = false;
		String ssl = req.getParameter("sslCB");
		// A checkbox parameter is sent only when ticked, so any value present means SSL.
		if (ssl != null)
			useSSL = true;

		// check to see if we are being called locally (i.e. we are a CS)
		try {
			String localHost = InetAddress.getLocalHost().getHostAddress();
			String csHost = InetAddress.getByName(caHost).getHostAddress();
			System.err.println("Local address is: " + localHost);
			System.err.println("CS address is: " + csHost);
			// The IP strings are compared. Only when the CA resolves to another address is the
			// security directory set to java.home; when it is this host, the property is left
			// unchanged.
			if (csHost.compareTo(localHost) != 0) {
				setSecurityDir();
			}
		} catch (UnknownHostException ute) {
			ute.printStackTrace();
			// An unresolvable local or CA host returns false before the CA is contacted.
			return false;
		}

		// mint the certificate using CS
		return mintCertificate(caHost, caPortVal, caUserName, caPassword, useSSL);
	}

	public boolean isSecure() {
		return isSecure;
	}

	private void setSecurityDir(String dir) {
		System.err.println("Setting security dir to: " + dir);
		// A system property is process-wide, so this choice stays in force for later code in the
		// same JVM that reads XMLSecurityDir.
		System.setProperty("XMLSecurityDir", dir);
	}

	private void setSecurityDir() {
		setSecurityDir(System.getProperty("java.home"));
	}
}
