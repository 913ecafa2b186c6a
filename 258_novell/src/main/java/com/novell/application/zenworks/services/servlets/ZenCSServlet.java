/*
 * An HTTP servlet checks HTTP Basic credentials against a password file, then either signs a
 * submitted certificate request or reports the server's java.home. init loads a properties file
 * named by the zws_properties init parameter and sets the debug flag and password file path. It
 * also points the XMLSecurityDir system property at a security directory under java.home, and
 * stores the engine's CSR as both the CS certificate and the certificate. doGet only reports the
 * credential check, while doPost reads a leading int from the body and branches on it. Both
 * handlers go through the synchronized authenticate, which fills the shared username and password
 * fields through parseString.
 */
package com.novell.application.zenworks.services.servlets;

import com.novell.application.zenworks.services.authentication.FileAuthenticator;
import com.novell.application.zenworks.services.utils.ZWSProperties;

import daldetec.xmlrpc.Base64;
import daldetec.xmlrpc.security.SecurityEngine;
import daldetec.xmlrpc.security.XMLCertificate;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ZenCSServlet extends HttpServlet {
	private static final String SERVLET_PROPERTY_FILE = "ZenCSServlet";
	/**
	 * Relative path lib/security/ZenCSServlet, joined with the platform separator; init prefixes
	 * it with java.home.
	 */
	private static final String SECURITY_DIR = "lib"
			+ System.getProperty("file.separator") + "security"
			+ System.getProperty("file.separator") + SERVLET_PROPERTY_FILE;
	private static final String PW_FILE = "passwordFile";

	private String secDir = null;
	private SecurityEngine securityEngine = null;
	private String username;
	/**
	 * Set by parseString and blanked, then cleared, by authenticate after each login attempt, all
	 * under authenticate's lock.
	 */
	private char password[];
	private boolean debug = false;
	/**
	 * Stays null until init reads the passwordFile property; while null, authenticate rejects
	 * every request.
	 */
	private String pwFile = null;

	/**
	 * authenticate to the properties data store
	 */
	private synchronized boolean authenticate(HttpServletRequest req) {

		// Stays false when no password file is configured, when the Authorization header is
		// absent, or when parsing or login throws, since the empty catch leaves it unchanged.
		boolean auth = false;

		// check to see if we've already initialized password file info...
		if (pwFile == null)
			return auth;

		try {
			String header = req.getHeader("Authorization");
			if (header != null) {
				// parseString fills the username and password fields that login reads next;
				// synchronized keeps a concurrent request from overwriting them in between.
				parseString(header);
				auth = (FileAuthenticator.getInstance(pwFile)).login(username,
						password);

				// get rid of the password, save it as blanks!
				for (int i = 0; i < password.length; i++)
					password[i] = ' ';
				// The characters are overwritten with spaces before the reference is dropped, so
				// the decoded password does not remain in that array.
				password = null;
			}
		} catch (Exception e) {

		}

		return auth;
	}

	/**
	 * doGet responds to queries from client
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		DataInputStream pinput = new DataInputStream(req.getInputStream());
		DataOutputStream poutput = new DataOutputStream(resp.getOutputStream());

		// Only the status differs: success sends 200 with an empty body, failure sends 401 with a
		// Basic challenge so the client can retry with credentials.
		if (authenticate(req) == true) {
			// succeeded!
			resp.setStatus(200); // OK
			poutput.close();

		} else {
			// failed
			resp.setStatus(401);
			resp.setHeader("WWW-Authenticate", "BASIC realm=ZenCSServlet");

			poutput.close();
		}

	}

	/**
	 * doPost responds to queries from client
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		int ret = 0;
		int offset = 0;
		String jhome = null;

		DataInputStream pinput = new DataInputStream(req.getInputStream());
		DataOutputStream poutput = new DataOutputStream(resp.getOutputStream());

		if (authenticate(req) == true) {
			if (debug)
				System.err.println("[ZenCSServlet.doPost] security dir is: "
						+ System.getProperty("XMLSecurityDir"));
			if (debug)
				System.err
						.println("[ZenCSServlet.doPost] Authentication worked");

			// The first four bytes of the body, read big-endian, choose the action; a value of
			// zero or below matches neither branch and reaches the final flush with no status set
			// and an empty body.
			int size = pinput.readInt(); // are we supposed to create a cert or
			// return java home?
			/*
			 * A size of 1 means that we are supposed to return the java home.
			 * Anything larger is the size of a certificate request that we are
			 * supposed to sign.
			 */
			if (size > 1) {
				int contentLength = req.getContentLength();
				// The request must fit in the body after the 4-byte prefix: with a content length
				// of 100, a size of 96 passes and 97 gets 400. An unknown length of -1 skips this
				// check.
				if (contentLength >= 0 && size > contentLength - 4) {
					resp.setStatus(400);
					poutput.flush();
					poutput.close();
					return;
				}
				byte cert[] = new byte[size];
				// offset is 0 here, so all size bytes are read; a body that ends early makes
				// readFully throw EOFException, which leaves doPost as an IOException.
				pinput.readFully(cert, offset, size - offset);
				XMLCertificate certificate;
				try {
					// getInstance throws CertificateException if no installed provider offers the
					// XMLRPC type, which takes the same 500 path as a parse failure.
					CertificateFactory factory = CertificateFactory
							.getInstance("XMLRPC");
					ByteArrayInputStream stream = new ByteArrayInputStream(
							cert);
					certificate = (XMLCertificate) factory
							.generateCertificate(stream);
				} catch (CertificateException ce) {
					if (debug)
						System.out.println(ce.getMessage());
					resp.setStatus(500);
					poutput.write(ce.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				}
				XMLCertificate cc = null;
				try {
					// Restores XMLSecurityDir to this servlet's directory before each signing.
					System.setProperty("XMLSecurityDir", secDir);
					securityEngine.signCSR(certificate);
					cc = securityEngine.getCSCert();
				} catch (NoSuchAlgorithmException e) {
					if (debug)
						System.out.println(e.getMessage());
					resp.setStatus(500);
					poutput.write(e.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				} catch (InvalidKeyException ie) {
					if (debug)
						System.out.println(ie.getMessage());
					resp.setStatus(500);
					poutput.write(ie.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				} catch (SignatureException se) {
					if (debug)
						System.out.println(se.getMessage());
					resp.setStatus(500);
					poutput.write(se.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				} catch (KeyStoreException kse) {
					if (debug)
						System.out.println(kse.getMessage());
					resp.setStatus(500);
					poutput.write(kse.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				} catch (GeneralSecurityException gse) {
					if (debug)
						System.out.println(gse.getMessage());
					resp.setStatus(500);
					poutput.write(gse.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				}

				try {
					// Reply layout: an int length and the bytes of the submitted certificate, then
					// an int length and the bytes of the engine's CS certificate. Each length
					// comes from size(), which must match the encoded byte count for a reader to
					// split the stream.
					resp.setStatus(200);
					// first write size of cert being sent, then cert:
					poutput.writeInt(certificate.size());
					poutput.write(certificate.getEncoded());
					poutput.writeInt(cc.size());
					poutput.write(cc.getEncoded());
				} catch (CertificateEncodingException ce) {
					if (debug)
						System.out.println(ce.getMessage());
					resp.setStatus(500);
					poutput.write(ce.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				}
			} else if (size == 1) {
				// The length written is the byte count in the platform default charset, which can
				// exceed the character count for non-ASCII paths.
				jhome = new String(System.getProperty("java.home"));
				byte[] tempBlock = jhome.getBytes();
				try {
					resp.setStatus(200);
					poutput.writeInt(tempBlock.length);
					poutput.write(tempBlock);
				} catch (Exception te) {
					if (debug)
						System.out.println(te.getMessage());
					resp.setStatus(500);
					poutput.write(te.getMessage().getBytes());
					poutput.flush();
					poutput.close();
					return;
				}
			}

			// Shared exit for both the signing and java.home branches after a successful write.
			poutput.flush();
			poutput.close();
			return;

		} else {
			if (debug)
				System.err
						.println("[ZenCSServlet.doPost] Authentication failed");

			// failed
			resp.setStatus(401);
			resp.setHeader("WWW-Authenticate", "BASIC realm=ZenCSServlet");
		}

		poutput.flush();
		poutput.close();
		return;
	}

	/*****************************************************************************
	 * Class initialization for the servlet.
	 * 
	 * @param config
	 *            Servlet configuration
	 * @exception ServletException
	 *                is thrown on error.
	 ****************************************************************************/
	public void init(ServletConfig config) throws ServletException {
		// Must run first: getInitParameter below reads from the config stored by the superclass.
		super.init(config);

		try {
			ZWSProperties properties = new ZWSProperties();
			String name = getInitParameter("zws_properties");

			// A missing file raises FileNotFoundException, rethrown below as ServletException so
			// the container does not put the servlet in service.
			FileInputStream in = new FileInputStream(name);
			try {
				properties.load(in);
			} finally {
				in.close();
			}

			String temp = properties.getProperty("debug_" + SERVLET_PROPERTY_FILE);

			// Case-insensitive, so TRUE or True also turns debug on; any other value or an absent
			// key leaves it off.
			if (temp != null && temp.toLowerCase().compareTo("true") == 0) {
				debug = true;
			}

			if (debug)
				System.err.println("[ZenCSServlet.init] debug on");

			pwFile = properties.getProperty(PW_FILE);
			if (debug)
				System.err.println("Password file is: " + pwFile);

			// now initialize the security engine with security dir
			secDir = System.getProperty("java.home")
					+ System.getProperty("file.separator") + SECURITY_DIR;
			System.setProperty("XMLSecurityDir", secDir);

			securityEngine = SecurityEngine.getInstance(new File(secDir));

			if (debug)
				System.err.println("[ZenCSServlet.init] security dir is: "
						+ secDir);

			// The engine's own CSR is stored both as the CS certificate, which doPost later
			// returns through getCSCert, and as the certificate.
			XMLCertificate csr = securityEngine.getCSR();

			securityEngine.storeCSCert(csr);
			securityEngine.storeCert(csr);
		} catch (FileNotFoundException e) {
			// Each failure is printed when debug is on and rethrown as ServletException with the
			// original as its cause.
			if (debug)
				System.out.println(e.getMessage());
			throw new ServletException(e.getMessage(), e);
		} catch (IOException e) {
			if (debug)
				System.out.println(e.getMessage());
			throw new ServletException(e.getMessage(), e);
		} catch (CertificateException ce) {
			if (debug)
				System.out.println(ce.getMessage());
			throw new ServletException(ce.getMessage(), ce);
		} catch (GeneralSecurityException ge) {
			if (debug)
				System.out.println(ge.getMessage());
			throw new ServletException(ge.getMessage(), ge);
		}
	}

	/**
	 * parseString parse the login string into the username and password
	 * 
	 * @param retString -
	 *            String to parse
	 */
	private void parseString(String retString) {
		int index;

		// Keeps only the text after the last space, so "Basic dXNlcjpwdw==" yields the token
		// alone, which decodes to "user:pw".
		index = retString.lastIndexOf(' ') + 1;
		retString = retString.substring(index, retString.length());

		char[] basicString = retString.toCharArray();

		retString = new String(Base64.decode(basicString));

		after_decode: {
			// Splits at the first colon, so "a:b:c" gives user "a" and password "b:c". With no
			// colon the index is -1 and substring throws, which authenticate's catch turns into a
			// failed login.
			index = retString.indexOf(':');
			username = retString.substring(0, index);
			password = retString.substring(index + 1, retString.length())
					.toCharArray();
		}
	}

	/**
	 * setDebug This is a function that will set the debug state
	 */
	public void setDebug(boolean val) {
		// Only the debug printouts depend on this flag; authentication and replies are unchanged.
		debug = val;
	}
}
