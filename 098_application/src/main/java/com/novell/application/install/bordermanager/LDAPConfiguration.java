/*
 * Builds an installer wizard panel where the user picks cleartext or SSL transport for LDAP, a
 * port, a certificate file for SSL, and whether to install iManager or migrate VPN settings. The
 * constructor loads the "bm" message file and lays out the controls. Action, focus, mouse and key
 * listeners on this same object then toggle the SSL controls, reset the default port, filter
 * keystrokes in the port field and fill the description pane. When the wizard advances, onNext
 * validates the choices and copies them into the shared BMVPNSpecific node. For cleartext it also
 * walks the directory tree to read the server's LDAP group setting. The static tree, server and
 * context names are set by onNext and read by allowCleartextPasswd, so that check only works after
 * onNext has copied them.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

public class LDAPConfiguration extends PropertyPanel implements
		ActionListener, ItemListener, FocusListener, MouseListener {
	/**
	 * Receives the validated settings in onNext: port, transport, certificate path, iManager and
	 * migration flags. Its tree, server and context names feed the cleartext check.
	 */
	BMVPNSpecific productNode;

	/**
	 * Pixels scrolled per unit step in the description pane's vertical scroll bar.
	 */
	private static final int SCROLL_INCREMENT = 28;

	private JRadioButton cleartextButton;
	private JRadioButton sslButton;
	private ButtonGroup chooseTransport;
	private JPanel headerGrid;
	private JPanel radioPanel;
	private JTextField fileLocationJtf = null;
	private String certificateFilename = null;
	/**
	 * Static, so shared by all instances; filled in onNext from productNode just before
	 * allowCleartextPasswd reads them.
	 */
	static String treeName = null;
	static String serverName = null;
	static String serverContext = null;
	static MultiLineLabel headerLabel;
	static MultiLineLabel fileLabel;
	static MultiLineLabel LDAPportLabel;
	private JCheckBox iManagerChkBox;
	private JCheckBox migrationChkBox;

	private WholeNumberField LDAPportJtf;
	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	/**
	 * Key code and char of the last rejected key in the port field. deleteChar remembers them so
	 * the later typed and released events for that same key are also consumed; zero means nothing
	 * is pending.
	 */
	private int consumableKeyCode = 0;
	private char consumableKeyChar = 0;

	JScrollPane scrollBar;
	JFileChooser fc;
	Scrollbar descriptionScroll;
	
	ImageIcon browseIcon;
	JButton browseButton;

	/**
	 * Base name of the message file whose keys supply the labels, errors and description texts on
	 * this panel.
	 */
	static String bmMsgFile = "bm";
	PropertiesMsgFile mf;

	public LDAPConfiguration(BMVPNSpecific productNode, String title,
			String SubtitleMsg, String SubtitleHbmsg, String DescriptionhbMsg) {
		super(SubtitleMsg, SubtitleHbmsg, DescriptionhbMsg);

		this.productNode = productNode;
		new ToolKit().getFont();
		// The message file is loaded before the UI is built because createLDAPConfigurationUI
		// takes its label texts from it.
		mf = new PropertiesMsgFile(com.novell.application.install.Driver.getInstance().getLocale(), bmMsgFile, null);
		createLDAPConfigurationUI(mf);
	}

	public void createLDAPConfigurationUI(PropertiesMsgFile mf) {
		headerLabel = new MultiLineLabel(mf.getMessage("LDAPConfig.msg"));
		headerLabel.setFont(super.font);
		headerLabel.setSize(300, 30);
		headerGrid = new JPanel();
		headerGrid.setBorder(new EtchedBorder());
		headerGrid.setFont(super.font);
		
		headerGrid.add(headerLabel);
		
		cleartextButton = new JRadioButton(mf
				.getMessage("LDAPConfig.cleartext"));
		cleartextButton.setFont(super.font);
		cleartextButton.addActionListener(this);
		// Cleartext starts selected, which is why the certificate field and browse button below
		// start disabled and the port starts at 389.
		cleartextButton.setSelected(true); // default mode is clear text
		cleartextButton.addActionListener(this);
		cleartextButton.addFocusListener(this);
		cleartextButton.addMouseListener(this);

		sslButton = new JRadioButton(mf.getMessage("LDAPConfig.ssl"));
		sslButton.setFont(super.font);
		sslButton.addActionListener(this);
		sslButton.addFocusListener(this);
		sslButton.addMouseListener(this);

		chooseTransport = new ButtonGroup();
		chooseTransport.add(cleartextButton);
		chooseTransport.add(sslButton);

		radioPanel = new JPanel();
		radioPanel.setBorder(new EtchedBorder());
		radioPanel.setFont(super.font);
		radioPanel.setLayout(new GridLayout(0, 1));
		radioPanel.add(cleartextButton);
		radioPanel.add(sslButton);

		fileLabel = new MultiLineLabel(mf.getMessage("LDAPConfig.filemsg"));
		fileLabel.setFont(super.font);
		fileLabel.setSize(300, 30);

		fileLocationJtf = new JTextField();
		fileLocationJtf.setFont(super.font);
		fileLocationJtf.setEnabled(false);
		fileLocationJtf.addActionListener(this);
		fileLocationJtf.addFocusListener(this);
		fileLocationJtf.addMouseListener(this);

		// Icon loaded from a fixed path on the sys volume; the button it decorates is enabled only
		// while SSL is selected.
		browseIcon = new ImageIcon(
				"sys:\\ni\\update\\data\\open24.gif");
	    browseButton = new JButton(browseIcon);
		browseButton.addActionListener(this);
		browseButton.setEnabled(false);

		LDAPportLabel = new MultiLineLabel(mf
				.getMessage("LDAPConfig.LDAPport"));
		LDAPportLabel.setFont(super.font);
		LDAPportLabel.setSize(270, 30);

		// The port field starts at 389 to match the default cleartext choice, and actionPerformed
		// switches it to 636 or back when the transport changes. Only this field gets the key
		// listener, so the key handlers filter just its input.
		LDAPportJtf = new WholeNumberField(389, 5);
		LDAPportJtf.addKeyListener(this);
		LDAPportJtf.setFont(super.font);
		LDAPportJtf.addActionListener(this);
		LDAPportJtf.addFocusListener(this);
		LDAPportJtf.addMouseListener(this);

		iManagerChkBox = new JCheckBox(mf.getMessage("LDAPConfig.iManager"));
		iManagerChkBox.setFont(super.font);
		iManagerChkBox.addActionListener(this);
		iManagerChkBox.addFocusListener(this);
		iManagerChkBox.addMouseListener(this);
		// iManager is offered and preselected only when the OS major version is not 5 and the VPN
		// flag is set. Otherwise it is shown disabled and unchecked, and setDescription then shows
		// the noiManager text for it.
		if (BMLicenseConfiguration.os_version.getMajor() != 5 && BMLicenseConfiguration.vpn == true) {
			iManagerChkBox.setEnabled(true);
			iManagerChkBox.setSelected(true); // defaulted to install
		}
		else {
			iManagerChkBox.setEnabled(false);
			iManagerChkBox.setSelected(false);
		}

		// The migration checkbox is only shown when upgrading from a version other than 3.8.0
		migrationChkBox = new JCheckBox(mf.getMessage("LDAPConfig.migrateVPN"));
		migrationChkBox.setFont(super.font);
		System.out.println("upgrade=" + BMTest.borderManagerUpgrade);

		// The null check on bm_version comes first, so bm_verStr is compared only when a previous
		// version is recorded. A hidden box never gets listeners, and onNext ignores its selection
		// because it tests isVisible first.
		if (BMLicenseConfiguration.bm_version != null) {
			if (BMTest.borderManagerUpgrade == true && !BMLicenseConfiguration.bm_verStr.equals("3.8.0")) {
				migrationChkBox.addActionListener(this);
				migrationChkBox.addFocusListener(this);
				migrationChkBox.addMouseListener(this);
				migrationChkBox.setEnabled(true);
				migrationChkBox.setSelected(true); // defaulted to install
			} else {
				migrationChkBox.setVisible(false);
			}
		} else {
			migrationChkBox.setVisible(false);
		}

		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(super.font);
		descriptionLabel.setAutoscrolls(true);

		descriptionBox = new DescriptionPanel(mf
				.getMessage("LDAPConfig.description"));
		descriptionBox.setFont(super.font);

		Border b = descriptionBox.getBorder();
		// Adds 15 pixels of right padding inside the existing border so the text does not sit
		// against the vertical scroll bar.
		Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 15);
		descriptionBox.setBorder(new CompoundBorder(b, emptyBorder));

		scrollBar = new JScrollPane(descriptionBox);
		scrollBar.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		scrollBar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollBar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Placement comes from a constraint string in the message file; each add call below tags
		// its component with a name for this layout.
		setLayout(new XmFormLayout(mf.getMessage("LDAPConfigUI.LayoutConstraints")));
		descriptionBox.setLayout(new BorderLayout(0, 0));

		add("HeaderGrid", headerGrid);
		add("RadioPanel", radioPanel);
		add("FileLabel", fileLabel);
		add("FileLocationJtf", fileLocationJtf);
		add("BrowseButton", browseButton);
		add("LDAPportLabel", LDAPportLabel);
		add("LDAPportJtf", LDAPportJtf);
		add("iManager", iManagerChkBox);
		add("Migrate", migrationChkBox);
		add("Descriptions", scrollBar);
		descriptionBox.add(descriptionLabel, "Center");

	}

	/**
	 * Shows a message box over the wizard frame, or over a new frame if the driver has none. If
	 * Error equals the resolved BorderManager.error text, both arguments are used as ready text.
	 * Otherwise both are treated as message keys and resolved here, as in the warning call in
	 * onNext; the last MessageBox argument differs between the two cases.
	 */
	protected void popUpInstallInfo(String Error, String Message) {
		WizardFrame driverUI = null;
		JFrame frame = null;

		ToolKit Tool = new ToolKit();
		PropertiesMsgFile mf = new PropertiesMsgFile(com.novell.application.install.Driver.getInstance().getLocale(), bmMsgFile, null);

		//Get driver dialog or new frame
       	driverUI = Tool.getDriverUI();
		if(driverUI == null) { // no driver UI available
			//use a new frame to prompt error messages
			frame = new JFrame();
		}
		else
			frame = (JFrame)driverUI;

		if(Error.equals(mf.getMessage("BorderManager.error")))
			new MessageBox(frame,Error,Message,3, 3);
		else
			new MessageBox(frame,mf.getMessage(Error),mf.getMessage(Message),3, 1);
	}


	/**
	 * Runs when the user advances, and returning false keeps the wizard on this panel. Port and
	 * certificate errors and a failed cleartext check return false. A port mismatch warning and a
	 * missing NLDAP.NLM only inform the user and let the step proceed.
	 */
	public boolean onNext() {
		NINativeRoutines routines = new NINativeRoutines();

		// These copies must happen before allowCleartextPasswd, which reads only the static
		// fields.
		treeName = productNode.treeName;
		serverName = productNode.serverName;
		serverContext = productNode.serverContext;

		// Validate the LDAP port to be used.
		try {
			int ldapPort = Integer.parseInt(LDAPportJtf.getText());
			// Example: text 70000 fails the range check, while text abc throws
			// NumberFormatException and lands in the catch; both show the same port error.
			if (ldapPort < 0 || ldapPort > 65535) {
				popUpInstallInfo(
						mf.getMessage("BorderManager.error"),
						mf.getMessage("LDAPConfig.LDAPportErr"));
				return false;
			} else
				productNode.LDAPport = ldapPort;
		} catch (Exception e) {
			popUpInstallInfo(mf.getMessage("BorderManager.error"), mf
					.getMessage("LDAPConfig.LDAPportErr"));
			return false;
		}
		// Warns when the port does not match the transport: cleartext expects 389 and SSL expects
		// 636, so cleartext on 636 warns. The call passes message keys rather than resolved text
		// and does not stop the step.
		if ((cleartextButton.isSelected() && !(productNode.LDAPport == 389))
				|| (!cleartextButton.isSelected() && !(productNode.LDAPport == 636))) {
			popUpInstallInfo("BorderManager.warning",
					"LDAPConfig.LDAPportWarn");
		}

		if (cleartextButton.isSelected())
			productNode.useClearText = true;
		else {
			System.out.println("LDAPConfiguration.onNext - Use SSL");
			productNode.useClearText = false;
			// The certificate path must name an existing file. The field text itself is checked,
			// not the chooser's result, so a typed path is accepted too.
			File f = new File(
					fileLocationJtf.getText());
			if (!f.exists()) {
				popUpInstallInfo(mf.getMessage("BorderManager.error"), mf
						.getMessage("ErrorMsg.filenotfound"));
				return false;
			}
			else
				productNode.exportedCertificateFile = fileLocationJtf.getText();
		}
		
		if (iManagerChkBox.isSelected())
			productNode.installiManager = true;
		else
			productNode.installiManager = false;

		if (migrationChkBox.isVisible() && migrationChkBox.isSelected())
			productNode.migrateVPN = true;
		else
			productNode.migrateVPN = false;

		System.out.println("VPN Migrate = " + productNode.migrateVPN);

		//Verify if NLDAP.NLM is loaded
		if (!routines.nativeIsNLMLoaded("NLDAP.NLM")) {
			JFrame frame = null;

			//Get driver dialog or new frame
	       	WizardFrame driverUI = new ToolKit().getDriverUI();
			if(driverUI == null) { // no driver UI available
				//use a new frame to prompt error messages
				frame = new JFrame();
			}
			else
				frame = (JFrame)driverUI;
			new MessageBox(frame, mf.getMessage("BorderManager.information"), mf
					.getMessage("LDAPConfig.NLDAPnotloaded"),
					3, 1);

			System.out.println("Warning : NLDAP.NLM not loaded.");

			NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),
					mf.getMessage("Checking if LDAP server is up"), mf
							.getMessage("InstLog.ERROR"), new String(
							"NLDAP.NLM is not loaded. "
									+ "VPN Schema Extension will fail "), mf
							.getMessage("InstLog.vpnschexlink"));
			NBM_InstLog.serialNo++;
		}
		// Check the allow cleartext passwords setting
		if (productNode.useClearText) {
			if (allowCleartextPasswd() == false) {
				JFrame frame = null;

				//Get driver dialog or new frame
		       	WizardFrame driverUI = new ToolKit().getDriverUI();
				if(driverUI == null) { // no driver UI available
					//use a new frame to prompt error messages
					frame = new JFrame();
				}
				else
					frame = (JFrame)driverUI;
				new MessageBox(frame, mf.getMessage("BorderManager.information"), mf
						.getMessage("LDAPConfig.cleartextNotEnabled"),
						3, 1);

				System.out.println("Failed to set Allow Cleartext password");
				return false;
			}
		}

		return true;

	}

	/**
	 * Second stage of rejecting a key: keyPressed already consumed the press, and this drops the
	 * matching typed character so it never reaches the field.
	 */
	public void keyTyped(KeyEvent e) {
		if ((e.getSource() == LDAPportJtf)
				&& (e.getKeyChar() == consumableKeyChar)) {
			e.consume();
		}
	}

	public void keyPressed(KeyEvent e) {
		// A key is let through if it is one of validModifierKey's codes with Control held, one of
		// the codes in modifierKey, or one of the codes in validNumberKey; anything else is
		// rejected.
		if (e.getSource() == LDAPportJtf) {
			int keyCode = e.getKeyCode();
			// Here are conditions where we want to allow users to continue,
			// like if this is a ctrl key combination or a non-printable key
			// such as arrow keys, etc.
			if ((e.isControlDown() && validModifierKey(keyCode))
					|| modifierKey(keyCode) || validNumberKey(keyCode)) {
			} else {
				// We want to delete what they input, not allow them to input
				// it
				deleteChar(e);
			}
		}
	}

	/**
	 * Last stage: consumes the release of the rejected key and clears the stored char so the next
	 * typed character is not swallowed.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == LDAPportJtf) {
			if (e.getKeyCode() == consumableKeyCode) {
				e.consume();
			}
			consumableKeyChar = 0;
		}

	}

	/**
	 * Records the rejected key so keyTyped and keyReleased can consume its later events, then
	 * consumes this press and beeps.
	 */
	private void deleteChar(KeyEvent e) {
		consumableKeyCode = e.getKeyCode();
		consumableKeyChar = e.getKeyChar();
		e.consume();
		Toolkit.getDefaultToolkit().beep();
	}

	public boolean modifierKey(int keyCode) {
		return (keyCode == 16 || keyCode == 17 || keyCode == 18);
	}

	public boolean validKeyChar(char keyChar) {
		return (keyChar != '\\' && keyChar != ':' && keyChar != '/');
	}

	/**
	 * keyPressed calls this only with Control held. It matches the listed numeric codes and also
	 * the characters c, v and x.
	 */
	public boolean validModifierKey(int keyCode) {
		return ((keyCode == 67 || keyCode == 86 || keyCode == 88)
				|| ((char) keyCode == 'c' || (char) keyCode == 'v' || (char) keyCode == 'x'));
	}

	public boolean validNumber(char keyChar) {
		if (keyChar >= '0' && keyChar <= '9') {
			return true;
		}
		return false;
	}

	/**
	 * Fixed list of key codes the port field accepts without Control; any code outside it makes
	 * keyPressed reject the key.
	 */
	public boolean validNumberKey(int keyCode) {
		if ((keyCode == 48 || keyCode == 49 || keyCode == 50 || keyCode == 51
				|| keyCode == 52 || keyCode == 53 || keyCode == 54
				|| keyCode == 55 || keyCode == 56 || keyCode == 57)
				|| (keyCode == 96 || keyCode == 97 || keyCode == 98
						|| keyCode == 99 || keyCode == 100 || keyCode == 101
						|| keyCode == 102 || keyCode == 103 || keyCode == 104 || keyCode == 105)
				|| (keyCode == 20 || keyCode == 127 || keyCode == 35
						|| keyCode == 10 || keyCode == 36 || keyCode == 37
						|| keyCode == 39 || keyCode == 8 || keyCode == 9)) {
			return true;
		} else {
			return false;
		}
	}

	// Checks whether the LDAP group of the server allows cleartext passwords
	boolean allowCleartextPasswd() {

		// Returns true when the server's LDAP group already allows cleartext passwords, or when
		// that attribute is absent (after telling the user). It returns false for missing names,
		// an empty server reference, any other value or any exception. The names must be non-empty
		// because they build the first lookup name; e.g. server SRV1 in context CTX gives
		// SRV1.CTX.
		if (treeName == null || serverName == null
				|| serverContext == null || treeName.equals("")
				|| serverName.equals("") || serverContext.equals("")) {
			System.out
					.println("Treename or Servername or Servercontext is null: Failed to allow cleartext passwd");
			return false;
		}

		Hashtable env = new Hashtable();
		// Uses the NDS JNDI provider with the tree name as provider URL, so the lookups below
		// resolve names in that tree.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds."
				+ "naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, treeName);

		DirContext dirContext = null;
		String LDAPServerObjectName = new String("");

		String attributeID[] = new String[1];
		attributeID[0] = "LDAP Server";
		// Attribute values may come back with this display prefix. It is stripped so the rest can
		// be looked up; e.g. "Distinguished Name SRV1-LDAP.CTX" becomes "SRV1-LDAP.CTX".
		String DistinguishedNameDisplayPrefix = "Distinguished Name ";
		Context iCtx = null;
		try {
			iCtx = new InitialDirContext(env);
			dirContext = null;

			// Logic to find the Clear Text Passwd setting

			System.out.println("ServerName is " + serverName);
			dirContext = (DirContext) iCtx.lookup(serverName + "."
					+ serverContext);

			Attributes attribs = dirContext.getAttributes("", attributeID);
			Attribute attr = (BasicAttribute) attribs.get(attributeID[0]);

			if (attr != null) {
				System.out.println("Attribute exists. Its ID:" + attr.getID());

				LDAPServerObjectName = attr.get().toString();
				System.out
						.println("Its value is " + LDAPServerObjectName);
				if (LDAPServerObjectName
						.startsWith(DistinguishedNameDisplayPrefix))
					LDAPServerObjectName = LDAPServerObjectName
							.substring(DistinguishedNameDisplayPrefix.length());
			}

			// No LDAP Server reference means there is no group to check, so the setting counts as
			// not allowed.
			if (LDAPServerObjectName.equals(""))
				return false;
			// Lookup LDAP:LDAPGroup
			closeContext(dirContext);
			dirContext = null;
			dirContext = (DirContext) iCtx.lookup(LDAPServerObjectName);

			// search for LDAP Group
			String LDAPGroupObjectPath = LDAPServerObjectName;
			attributeID[0] = "LDAP Group";
			attribs = dirContext.getAttributes("", attributeID);
			attr = attribs.get(attributeID[0]);

			if (attr != null) {
				System.out.println("Attribute exists. Its ID:" + attr.getID());

				LDAPGroupObjectPath = attr.get().toString();
				System.out.println("Its value is " + LDAPGroupObjectPath);
				if (LDAPGroupObjectPath
						.startsWith(DistinguishedNameDisplayPrefix))
					LDAPGroupObjectPath = LDAPGroupObjectPath
							.substring(DistinguishedNameDisplayPrefix.length());
			}
			if (LDAPGroupObjectPath == "")
				return false;
			System.out.println("Now value is " + LDAPGroupObjectPath);
			// Lookup LDAP:LDAPGroupObjectPath
			closeContext(dirContext);
			dirContext = null;
			dirContext = (DirContext) iCtx.lookup(LDAPGroupObjectPath);

			// check if Allow Clear Text Password attribute exists
			attributeID[0] = "LDAP Allow Clear Text Password";
			attribs = dirContext.getAttributes("", attributeID);
			attr = attribs.get(attributeID[0]);

			if (attr != null) {

				System.out.println("Attribute exists. Its ID:" + attr.getID());
				System.out.println("Its value is:" + attr.get().toString());

				// Only the exact text true, after trimming, counts as allowed; any other value
				// returns false and onNext blocks the step.
				if (attr.get().toString().trim().equals("true")) {
					// VPN is already set to accept cleartext passwords.
					System.out.println("Allow Cleartext passwd already set to true");
					return true;
				}
				else
					return false;
			} else {
				// if the attribute does not exist
				// give a warning message to the user
				System.out
						.println("Attribute does not exist");

				JFrame frame = null;

				//Get driver dialog or new frame
		       	WizardFrame driverUI = new ToolKit().getDriverUI();
				if(driverUI == null) { // no driver UI available
					//use a new frame to prompt error messages
					frame = new JFrame();
				}
				else
					frame = (JFrame)driverUI;
				new MessageBox(frame, mf.getMessage("BorderManager.information"), mf
						.getMessage("LDAPConfig.noAttribute"),
						3, 1);

				// A missing attribute is treated as allowed after an information box, so onNext
				// proceeds.
				return true;
			}

		} catch (Exception e) {
			// Any naming failure, bad cast or missing object ends here and falls through to return
			// false; the finally block still closes both contexts.
			System.out
					.println("Exception changing LDAP Allow Clear Text Password Attribute");
			e.printStackTrace(System.out);
		} finally {
			closeContext(dirContext);
			closeContext(iCtx);
		}

		return false;
	}

	/**
	 * Closes a context while ignoring null and any close failure, so cleanup in a finally block
	 * cannot throw from here.
	 */
	private static void closeContext(Context ctx) {
		if (ctx != null) {
			try {
				ctx.close();
			} catch (Exception e) {
			}
		}
	}

	// Override
	public void itemStateChanged(ItemEvent event) {
		event.getItemSelectable();
	}

	// Override
	public void actionPerformed(ActionEvent event) {
		// A new chooser is built on every action event from any registered source. It starts in
		// sys:\PUBLIC with the DER filter, and RootCert.der is preselected when that file exists;
		// only the browse button shows it.
		DERFileFilter filter = new DERFileFilter();
		fc = new JFileChooser("sys:\\PUBLIC");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		 File defFile = new File("sys:\\PUBLIC\\RootCert.der");
		   if (defFile.exists())
		      fc.setSelectedFile(defFile);

		if (event.getSource() == browseButton) {
			int returnVal = fc.showDialog(this.getParent(), mf.getMessage("LDAPConfig.ok"));
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				certificateFilename = fc.getSelectedFile().getName();
				File currentDirectory = fc.getCurrentDirectory();
				// The field gets the directory, a backslash and the name; e.g. sys:\PUBLIC and
				// RootCert.der give sys:\PUBLIC\RootCert.der, which onNext later checks for
				// existence.
				fileLocationJtf.setText(currentDirectory + "\\" + certificateFilename);
				System.out.println("Server Trusted Certificate Filename = "
						+ certificateFilename);
			}
		} else if (event.getSource() == sslButton) {
			// Choosing SSL enables the certificate controls and sets the port to 636. Choosing
			// cleartext below disables them and restores 389; either way, any port the user typed
			// is overwritten.
			fileLocationJtf.setEnabled(true);
			browseButton.setEnabled(true);
			LDAPportJtf.setValue(636);
		} else if (event.getSource() == cleartextButton) {
			fileLocationJtf.setEnabled(false);
			browseButton.setEnabled(false);
			LDAPportJtf.setValue(389);
		}
	}

	/**
	 * Writes the message to the installer's log file obtained through the driver singleton.
	 */
	protected void writeToNiLog(String message) {
		com.novell.application.install.Driver.getInstance().getLogFile()
				.writeLogFile(this, 1, 0, message);
	}

	/**
	 * Maps the hovered or focused control to its help text. SSL and the certificate field share
	 * one text built from two messages, and sources not listed leave the current text unchanged.
	 */
	private void setDescription(Object src) {
		if (src == cleartextButton)
			descriptionLabel.setText(mf
					.getMessage("LDAPConfigDescriptionMsg.cleartext"));
		else if ((src == sslButton) || (src == fileLocationJtf))
			descriptionLabel.setText(mf
					.getMessage("LDAPConfigDescriptionMsg.ssl")
					+ mf.getMessage("LDAPConfigDescriptionMsg.sslICE"));
		else if (src == iManagerChkBox) {
			if (iManagerChkBox.isEnabled())
				descriptionLabel.setText(mf
						.getMessage("LDAPConfigDescriptionMsg.iManager"));
			else
				descriptionLabel.setText(mf
						.getMessage("LDAPConfigDescriptionMsg.noiManager"));
		} else if (src == migrationChkBox) {
			descriptionLabel.setText(mf
					.getMessage("LDAPConfigDescriptionMsg.Migrate"));
		}
		else if ((src == LDAPportLabel) || (src == LDAPportJtf)) {
			descriptionLabel.setText(mf
					.getMessage("LDAPConfigDescriptionMsg.LDAPport"));
		}
	}

	/**
	 * Focus and mouse entry both update the description, so the help text follows the keyboard as
	 * well as the pointer.
	 */
	public void focusGained(FocusEvent event) {
		Object src = event.getSource();
		setDescription(src);
	}

	public void focusLost(FocusEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
		Object src = event.getSource();
		setDescription(src);
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}
}
