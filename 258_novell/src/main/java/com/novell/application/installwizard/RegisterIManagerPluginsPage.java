/*
 * Wizard page that collects the address, port, SSL choice, user name and password for a server,
 * plus two install choices, checks them, and on Next copies them into the wizard's
 * WebConnectionData before moving to the summary page. The controls are built lazily by
 * layoutControls on activation, so checkFields and nextPage rely on that having run first. The
 * static authenticate method posts a module file with the user's credentials to the server's
 * module manager servlet as a multipart form. For https it gets its socket factory from
 * getSSLSocketFactory, which reads the keystore at KEYSTORE_PATH. On SSL failures it retries after
 * asking the user to accept the server certificate, or after deleting that keystore.
 */
package com.novell.application.installwizard;

import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.security.ZenKeystoreUtils;
import com.novell.utility.localization.Loc;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Wizard page that collects the connection data for registering the iManager plug-ins.
 */
public class RegisterIManagerPluginsPage extends ZFSInstallWizardPage implements ActionListener, KeyListener, FocusListener 
{
	/**
	 * The keystore directory lies under the user's home; getSSLSocketFactory creates it with
	 * mkdirs when the keystore file does not exist.
	 */
	private static final String KEYSTORE_DIR = System.getProperty("user.home") + File.separator + "zfs" + File.separator + "install";
	/**
	 * One keystore file serves as both trust store and key store: getSSLSocketFactory reads it,
	 * ZenKeystoreUtils adds accepted certificates to it, and authenticate deletes it on its second
	 * SSL failure.
	 */
	private static final String KEYSTORE_PATH = KEYSTORE_DIR + File.separator + "cacerts";
	/**
	 * Password used to load and store the keystore at KEYSTORE_PATH and to unlock its key entries.
	 */
	private static final String KEYSTORE_PASSWORD = "webcomp";

	/**
	 * Owning wizard; it supplies the shared WebConnectionData, page numbers, the cursor and the
	 * button state.
	 */
	private ZFSInstallWizard m_wizard;

	private DescriptionText m_descriptionText;
	private DescriptionText m_iManagerText;

	private JLabel m_csAddressLabel;
	private JLabel m_csPortLabel;
	private JLabel m_csPasswordLabel;
	private JLabel m_csUserLabel;

	private JTextField m_csAddress;
	private WildCardNumberField m_csPort;
	private JCheckBox m_csSSL;
	private JTextField m_csUser;
	private JPasswordField m_csPassword;
	
	private JCheckBox m_installWebComponentCheckBox;
	private JCheckBox m_installRConXCheckBox;

	/**
	 * Ensures layoutControls builds the controls only once; every control field stays null until
	 * then.
	 */
	private boolean m_layoutComplete = false;
	/**
	 * Creates the page; the controls are laid out when the page is first activated.
	 * 
	 * @param wiz pointer to the wizard for this page
	 */
	public RegisterIManagerPluginsPage(ZFSInstallWizard wiz) {
		super(wiz);
		m_wizard = wiz;
		m_layoutComplete = false;
	} //=======================================================================

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	//-----------------------------------------------------
	public String getHelpName() {
		return "webcomponentspage";
	}

	//-----------------------------------------------------
	public StringBuffer getPageResponseFileOutput() {
		return null;
	}

	//-----------------------------------------------------
	public StringBuffer getGlobalResponseFileOutput() {
		return null;
	}

	//-----------------------------------------------------
	protected String getPageName() {
		return "PD_WEB_COMPS_PAGE";
	}

	//-----------------------------------------------------
	public StringBuffer getServerResponseFileOutput(Server server) {
		return null;
	}

	//-----------------------------------------------------
	public StringBuffer getSummaryOutput() {
		// Returns null unless the wizard is doing a web install; otherwise the text comes from the
		// WebConnectionData that nextPage filled.
		StringBuffer out = null;
		if (m_wizard.webInstall()) {
			out = new StringBuffer();
			WebConnectionData connectData = m_wizard.getWebConnectionData();
			out.append(connectData.getSummary());
		}
		return out;
	}

	//-----------------------------------------------------
	protected void pageDataUpdated() {
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing its message and
	 * focusing that control; with both the address and the port empty, only the address error is
	 * shown.
	 */
	private boolean checkFields() {
		if (m_csAddress.getText().length() == 0) {
			util.displayError(m_wizard, Res.getString("CS_REQUIRED_ADDR"));
			m_csAddress.requestFocus();
			return(false);
		} //=========================================================================

		if (m_csPort.getText().length() == 0) {
			util.displayError(m_wizard, Res.getString("CS_REQUIRED_PORT"));
			m_csPort.requestFocus();
			return(false);
		} //=========================================================================

		if (m_csUser.getText().length() == 0) {
			util.displayError(m_wizard, Res.getString("CS_REQUIRED_USERNAME"));
			m_csUser.requestFocus();
			return(false);
		} //=========================================================================

		// A user name with no '=' such as "admin" fails with the same message as an empty one,
		// while "cn=admin.o=org" passes.
		if (m_csUser.getText().indexOf("=") < 0) {
			util.displayError(m_wizard, Res.getString("CS_REQUIRED_USERNAME"));
			m_csUser.requestFocus();
			return(false);
		}
		
		// At least one of the two install check boxes must be ticked.
		if (!m_installWebComponentCheckBox.isSelected()
				&& !m_installRConXCheckBox.isSelected()) 
		{
			util.displayError(m_wizard, Res.getString("CS_REQUIRED_SELECTION"));
			m_installWebComponentCheckBox.requestFocus();
			return(false);
		}
		
		return(true);
	} //=========================================================================

	protected void enableButtons(boolean forward) {
		m_wizard.enableButtons(forward);
	} //=========================================================================

	/**
	 * Builds the page as a column of rows: a bold title, a description, the iManager heading, a
	 * bordered panel of four label/field rows, two install check boxes and an empty filler label;
	 * any call after the first returns at once.
	 */
	private void layoutControls() {
		if (m_layoutComplete) {
			return;
		}

		m_layoutComplete = true;

		setLayout(new GridBagLayout());

		// stdConstraints is reused for every outer row, with only gridy and its insets changing,
		// so an inset change also applies to all later rows.
		GridBagConstraints stdConstraints = NGridBag.getConstraints(1, 2, 0);
		stdConstraints.gridy = 0;
		stdConstraints.gridx = 0;

		DescriptionText desc = new DescriptionText(Res.getString("CS_TITLE"), getBackground());
		desc.setFont(desc.getFont().deriveFont(Font.BOLD));

		m_descriptionText = new DescriptionText(Res.getString("CS_DESCRIPTION"), getBackground());
		m_iManagerText = new DescriptionText(Res.getString("CS_IMANAGER_TITLE"), getBackground());

		JPanel c = new JPanel(new BorderLayout());
		m_csAddressLabel = new JLabel();
		m_csAddress = new JTextField();
		m_csAddress.setMinimumSize(new Dimension(300, 20));
		m_csAddress.setPreferredSize(new Dimension(300, 20));
		Loc.setText(m_csAddressLabel, m_csAddress, Res.getString("CS_ADDRESS") + ":");
		c.add(m_csAddress, BorderLayout.WEST);

		JPanel p = new JPanel(new BorderLayout(5, 0));
		m_csPortLabel = new JLabel();
		// The port starts at 8080, the same value actionPerformed restores when SSL is cleared.
		m_csPort = new WildCardNumberField(65535L, 1L, true);
		m_csPort.setText("8080");

		m_csSSL = new JCheckBox();
		// Toggling SSL rewrites the port field through actionPerformed.
		m_csSSL.addActionListener(this);
		m_csSSL.setSelected(false);
		Loc.setText(m_csPortLabel, m_csPort, Res.getString("CS_PORT") + ":");
		Loc.setText(m_csSSL, Res.getString("CS_SSL"));
		p.add(m_csPort, BorderLayout.WEST);
		p.add(m_csSSL, BorderLayout.CENTER);

		JPanel u = new JPanel(new BorderLayout());
		m_csUserLabel = new JLabel();
		m_csUser = new JTextField();
		m_csUser.setMinimumSize(new Dimension(300, 20));
		m_csUser.setPreferredSize(new Dimension(300, 20));
		Loc.setText(m_csUserLabel, m_csUser, Res.getString("CS_USER") + ":");
		u.add(m_csUser, BorderLayout.WEST);

		JPanel pwd = new JPanel(new BorderLayout());
		m_csPasswordLabel = new JLabel();
		m_csPassword = new JPasswordField();
		m_csPassword.setMinimumSize(new Dimension(300, 20));
		m_csPassword.setPreferredSize(new Dimension(300, 20));
		Loc.setText(m_csPasswordLabel, m_csPassword, Res.getString("CS_PASSWORD") + ":");
		pwd.add(m_csPassword, BorderLayout.WEST);

		JPanel t = new JPanel(new GridBagLayout());
		t.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		GridBagConstraints defConstraints = new GridBagConstraints();

		// Each inner row puts a non-stretching label in column 0 and a field panel with weightx 1
		// in column 1; only the first row gets top padding.
		defConstraints.gridx = 0; defConstraints.gridy = 0;
		defConstraints.anchor = GridBagConstraints.WEST; defConstraints.fill = GridBagConstraints.HORIZONTAL;
		defConstraints.weightx = 0.0; defConstraints.insets = new Insets(10, 10, 10, 0);
		t.add(m_csAddressLabel, defConstraints);
		defConstraints.gridx++;
		defConstraints.weightx = 1.0; defConstraints.insets = new Insets(10, 10, 10, 10);
		t.add(c, defConstraints);
		defConstraints.gridx = 0; defConstraints.gridy++;
		defConstraints.weightx = 0.0; defConstraints.insets = new Insets(0, 10, 10, 0);
		t.add(m_csPortLabel, defConstraints);
		defConstraints.gridx++;
		defConstraints.weightx = 1.0; defConstraints.insets = new Insets(0, 10, 10, 10);
		t.add(p, defConstraints);

		defConstraints.gridx = 0; defConstraints.gridy++;
		defConstraints.weightx = 0.0; defConstraints.insets = new Insets(0, 10, 10, 0);
		t.add(m_csUserLabel, defConstraints);
		defConstraints.gridx++;
		defConstraints.weightx = 1.0; defConstraints.insets = new Insets(0, 10, 10, 10);
		t.add(u, defConstraints);

		defConstraints.gridx = 0; defConstraints.gridy++;
		defConstraints.weightx = 0.0; defConstraints.insets = new Insets(0, 10, 10, 0);
		t.add(m_csPasswordLabel, defConstraints);
		defConstraints.gridx++;
		defConstraints.weightx = 1.0; defConstraints.insets = new Insets(0, 10, 10, 10);
		t.add(pwd, defConstraints);

		add(desc, stdConstraints);
		stdConstraints.gridy++;
		add(m_descriptionText, stdConstraints);
		stdConstraints.gridy++;
		// From this row down the bottom inset is 0, and from the bordered panel down the top inset
		// is also 0.
		stdConstraints.insets.bottom = 0;
		add(m_iManagerText, stdConstraints);
		stdConstraints.gridy++;
		stdConstraints.insets.top = 0;
		add(t, stdConstraints);

		stdConstraints.gridy++;
		stdConstraints.insets.top = 0;
		m_installWebComponentCheckBox = new JCheckBox();
		Loc.setText(m_installWebComponentCheckBox, Res.getString("INSTALL_EMFRAME"));
		// The web-component box starts ticked and RConX unticked, so the default state passes the
		// selection check in checkFields.
		m_installWebComponentCheckBox.setSelected(true);
		add(m_installWebComponentCheckBox, stdConstraints);
		
		stdConstraints.gridy++;
		stdConstraints.insets.top = 0;
		m_installRConXCheckBox = new JCheckBox();
		Loc.setText(m_installRConXCheckBox, Res.getString("INSTALL_RCONX"));
		add(m_installRConXCheckBox, stdConstraints);

		//put in the glue at the bottom of the page.
		stdConstraints.gridy++;
		add(new JLabel(), NGridBag.getConstraints(3, 3, stdConstraints.gridy));

		m_csAddress.requestFocus();
		// focusLost acts only on the address field, so the listener on the user field has no
		// effect there.
		m_csAddress.addFocusListener(this);
		m_csUser.addFocusListener(this);
	} //=========================================================================

	/**
	 * Method is called when the user clicks on the Next button
	 * 
	 * @return -1 if the we should stay on this page, otherwise the index of the summary page
	 */
	public int nextPage() {
		// If a check fails, nextPage returns -1 and the wizard stays on this page; otherwise every
		// control is copied into WebConnectionData and the summary page number is returned.
		if (!checkFields()) {
			return(-1);
		}

		m_wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// store the page data into the model.
		WebConnectionData cdata = m_wizard.getWebConnectionData();
		cdata.setCsAddress(m_csAddress.getText());
		cdata.setCsPort(m_csPort.getText());
		cdata.setSSL(m_csSSL.isSelected());
		
		// Dots in the user name are changed to commas.
		String user = m_csUser.getText();
		// For example "cn=admin.o=org" is stored as "cn=admin,o=org"; every dot is replaced,
		// including one inside a name part.
		user = user.replace('.', ',');
		cdata.setCsUser(user);
		
		cdata.setCsPassword(m_csPassword.getPassword());
		cdata.setWebCompoenentInstall(m_installWebComponentCheckBox.isSelected());
		cdata.setCertificateAuthorityInstall(m_installRConXCheckBox.isSelected());
		
		// The protocol follows only the SSL box, not the port: SSL with port 8080 still gives
		// "https".
		String protocol = "http";
		if (m_csSSL.isSelected()) {
			protocol = "https";
		}
		
		cdata.setProtocol(protocol);

		m_wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		int pageNumber = m_wizard.getPageNumber("ZFS_SUMMARY_PAGE");

		return(pageNumber);
	} //=========================================================================

	/**
	 * Enables the help button and lays out the controls.
	 */
	public int onActivate(int direction) {
		m_wizard.setHelpButton(true);
		// Controls are built only when direction is 0, and layoutControls ignores repeat calls, so
		// coming back to the page keeps the values already entered.
		if (direction == 0) {
			layoutControls();
		}

		return(super.onActivate(direction));
	} //=========================================================================

	public void actionPerformed(ActionEvent e) {
		// Checking SSL sets the port to 443 and clearing it sets 8080; a port the user typed is
		// overwritten either way.
		if (e.getSource() == m_csSSL) {
			if (m_csSSL.isSelected()) {
				m_csPort.setText("443");
			} else {
				m_csPort.setText("8080");
			}
		}
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if (e.getComponent() == m_csAddress) {
			String token = new String("http://");
			int ndx = m_csAddress.getText().indexOf(token);
			if (ndx >= 0) {
				m_csAddress.setText(m_csAddress.getText().substring(ndx + token.length()));
			}
			
			token = new String("https://");
			ndx = m_csAddress.getText().indexOf(token);
			if (ndx >= 0) {
				m_csAddress.setText(m_csAddress.getText().substring(ndx + token.length()));
			}
		}
	}		
		
	/**
	 * Loads the JKS keystore at KEYSTORE_PATH, or creates and saves an empty one, and feeds it to
	 * both the trust and the key manager factory of a TLS context. Any exception is shown to the
	 * user and null is returned, which authenticate turns into -1.
	 */
	public static SSLSocketFactory getSSLSocketFactory(ZFSInstallWizard wizard) {
		try {
			KeyStore keystore = KeyStore.getInstance("JKS");
			File file = new File(KEYSTORE_PATH);
			
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				try { keystore.load(fis, KEYSTORE_PASSWORD.toCharArray()); } finally { fis.close(); }
			} else {
				(new File(KEYSTORE_DIR)).mkdirs();
				// Loading from a null stream starts an empty keystore, and storing it creates the
				// file for later calls and for ZenKeystoreUtils. With no certificates in the
				// store, an https handshake fails with an SSLException, which starts the
				// certificate prompt in authenticate.
				keystore.load(null, KEYSTORE_PASSWORD.toCharArray());
				FileOutputStream fos = new FileOutputStream(file);
				keystore.store(fos, KEYSTORE_PASSWORD.toCharArray());
				fos.close();
			}

			TrustManagerFactory trustManagerFactory =
				TrustManagerFactory.getInstance("SunX509");
			trustManagerFactory.init(keystore);

			KeyManagerFactory keyManagerFactory =
				KeyManagerFactory.getInstance("SunX509");
			keyManagerFactory.init(keystore, KEYSTORE_PASSWORD.toCharArray());

			SSLContext sslcontext = SSLContext.getInstance("TLS");
			sslcontext.init(keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(), null);
			
			return(sslcontext.getSocketFactory());
		} catch (Exception e) {
			util.displayError(wizard, e.getMessage());
			return(null);
		}
	}
	
	/**
	 * Posts DN, PASSWORD and the module file as multipart form data to the module manager servlet
	 * and returns the int in the ModuleResult response header, or 0 if it is missing. It returns
	 * -1 on cancel or error and -2 when the keystore cannot be deleted, and it repeats the whole
	 * request while an SSL recovery step sets doAgain.
	 */
	public static int authenticate(ZFSInstallWizard wizard, File zfsFile, String protocol, String csAddress, String csPort, boolean requiresSSL, String context, String eDirUser, String eDirPassword) {
		String ldapUserName = null;

		String sUserDN = "&NPUser=" + eDirUser + "&NPPassword=" + eDirPassword;

		final String boundaryString = "-----------------------------7d22a63810058e";
		String MODULE_MANAGER_URL = protocol + "://" + csAddress + ":" + csPort + context + "/" + "servlet/modulemanager";

		OutputStream oRequestBody = null;
		boolean doAgain = false;
		// iRet changes only when a request completes, so every error path that ends the loop
		// without its own return yields -1.
		int iRet = -1;
		int attemptNumber = 0;

		do 
		{
			doAgain = false;
			try 
			{
				URL url = new URL(MODULE_MANAGER_URL);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();

				// Only https connections get the keystore-based socket factory; plain http never
				// touches the keystore.
				if (connection instanceof HttpsURLConnection) 
				{
					SSLSocketFactory socketFactory;
					HttpsURLConnection secConnection = (HttpsURLConnection) connection;

					// Accept whatever name is on the certificate.
					secConnection.setHostnameVerifier(new InternalHostnameVerifier());

					socketFactory = RegisterIManagerPluginsPage.getSSLSocketFactory(wizard);
					if (socketFactory == null) 
					{
						return(-1);
					}

					// Setting the default factory also affects every later HttpsURLConnection in
					// the JVM, not just this one.
					HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
					secConnection.setSSLSocketFactory(socketFactory);
				}

				connection.setAllowUserInteraction(true);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundaryString);

				// eDir credentials
				oRequestBody = connection.getOutputStream();

				System.err.println("Send Admin Credentials.");
				// Each part begins with "--" followed by the boundary declared in the Content-Type
				// header, as multipart/form-data requires.
				oRequestBody.write(("--" + boundaryString + "\r\n").getBytes());
				oRequestBody.write(("Content-Disposition: form-data; name=\"DN\"\r\n\r\n" + eDirUser + "\r\n").getBytes());
				oRequestBody.write(("--" + boundaryString + "\r\n").getBytes());
				oRequestBody.write(("Content-Disposition: form-data; name=\"PASSWORD\"\r\n\r\n" + eDirPassword + "\r\n").getBytes());

				System.err.println("Send the module.");
				oRequestBody.write(("--" + boundaryString + "\r\n").getBytes());
				oRequestBody.write(("Content-Disposition: form-data; name=\"MODULE_FILE\"; filename=\"" + zfsFile.getName() + "\"\r\n").getBytes());
				oRequestBody.write(("Content-Type: application/zip\r\n\r\n").getBytes());

				InputStream fileStream = new FileInputStream(zfsFile);

				byte[] b = new byte[512];

				int n;
				try 
				{
					// Copies the module file in 512-byte chunks, writing only the n bytes each
					// read returned; an empty file sends an empty part.
					while ((-1) != (n = fileStream.read(b, 0, 512))) 
					{
						oRequestBody.write(b, 0, n);
					}
				} 
				finally 
				{
					fileStream.close();
				}

				// 
				// Finish off request
				//
				System.err.println("Finish off request and close it.");
				// The leading CRLF ends the file bytes, and the trailing "--" marks the closing
				// boundary.
				oRequestBody.write(("\r\n--" + boundaryString + "--\r\n").getBytes());
				oRequestBody.close();

				// 
				// Cause the request to execute.
				//
				System.err.println("Cause the request to execute.");
				// Reading the response sends the request; an HTTP error status surfaces here as an
				// IOException, a FileNotFoundException for 404, and is handled by the catches
				// below.
				connection.getInputStream().close();

				System.err.println("All done.");
				iRet = connection.getHeaderFieldInt("ModuleResult", 0);
				System.err.println("iRet is: " + iRet);
			} 
			catch (SSLException e) 
			{
				//attemptNumber 0 and 2 -- Fetch the server certificate, ask the user and retry.
				//attemptNumber 1 -- Remove the keystore and retry.
				//later attempts -- Give up.
				if (attemptNumber == 1) 
				{
					// On attempt 1 the keystore is deleted so getSSLSocketFactory recreates it
					// empty on the retry; if the file is already gone, doAgain stays false and the
					// method returns -1 without a message.
					File keyStoreFile = new File(KEYSTORE_PATH);
					if (keyStoreFile.exists()) 
					{
						if (keyStoreFile.delete()) 
						{
							attemptNumber++;
							doAgain = true;
						} 
						else 
						{
							util.displayError(wizard, Res.getFormattedString("CS_CORRUPTED_KEYSTORE_FILE", KEYSTORE_PATH));
							return(-2);
						}
					}
				} 
				else if (attemptNumber == 0 || attemptNumber == 2) 
				{
					try 
					{
						// Fetches the certificate chain straight from the address and port, shows
						// it in CertDialog, and on acceptance adds it to the keystore and retries,
						// while declining returns -1. Date errors, a non-numeric port or any other
						// error shows a message and ends the loop with -1.
						ZenKeystoreUtils keystoreUtils = new ZenKeystoreUtils(KEYSTORE_PATH, KEYSTORE_PASSWORD.toCharArray());
						X509Certificate[] certs = ZenKeystoreUtils.getSSLCert(InetAddress.getByName(csAddress), Integer.parseInt(csPort));
						CertDialog certDialog = new CertDialog(new JFrame(),
								Res.getString("CERT_TITLE"),
								Res.getString("CERT_QUESTION"),
								ZenKeystoreUtils.printCertInfo(certs));
						certDialog.setVisible(true);
						if (certDialog.acceptCert()) 
						{
							attemptNumber++;
							keystoreUtils.addCert(certs);
							keystoreUtils.storeCerts();
							doAgain = true;
						} 
						else 
						{
							return(-1);
						}
					} 
					catch (CertificateNotYetValidException ex) 
					{
						ex.printStackTrace();
						util.displayError(wizard, Res.getString("CERT_INVALID_DATE"));
					} 
					catch (CertificateExpiredException ex) 
					{
						ex.printStackTrace();
						util.displayError(wizard, Res.getString("CERT_INVALID_DATE2"));
					} 
					catch (Exception ex) 
					{
						ex.printStackTrace();
						util.displayError(new JFrame(), ex.getMessage());
					}
				}
				else if (attemptNumber > 1) 
				{
					util.displayError(wizard, Res.getString("UNKNOWN_ERROR"));
					return(-1);
				}
			} 
			catch (FileNotFoundException fnfe) 
			{
				// FileNotFoundException, UnknownHostException and ConnectException are IOException
				// subclasses, so they have to be caught before the IOException handler; each shows
				// BAD_CONNECTION and ends the loop with -1.
				fnfe.printStackTrace();
				util.displayError(wizard, Res.getString("BAD_CONNECTION"));
			} 
			catch (UnknownHostException uhe) 
			{
				uhe.printStackTrace();
				util.displayError(wizard, Res.getString("BAD_CONNECTION"));
			} 
			catch (ConnectException ce) 
			{
				ce.printStackTrace();
				util.displayError(wizard, Res.getString("BAD_CONNECTION"));
			} 
			catch (IOException ioe) 
			{
				//This exception gets thrown whenever the password isn't valid.
				ioe.printStackTrace();
				util.displayError(wizard, Res.getString("BAD_CREDENTIALS"));
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				util.displayError(wizard, Res.getString("UNKNOWN_ERROR") + ".  " + ex.getMessage());
			}
			finally 
			{
				// Runs on every exit from the loop body, including the returns inside the catch
				// blocks; an error while closing is ignored.
				if (oRequestBody != null) 
				{
					try 
					{
						oRequestBody.close();
					} 
					catch (IOException closeEx) 
					{
					}
				}
			}
		} while (doAgain == true);

		return(iRet);
	} //=========================================================================

	/**
	 * Host name verifier that returns true for every host and session; authenticate installs it on
	 * each https connection.
	 */
	private static class InternalHostnameVerifier implements HostnameVerifier {
		public boolean verify(String host, javax.net.ssl.SSLSession session) {
			return(true);
		}
	} //=========================================================================
}
