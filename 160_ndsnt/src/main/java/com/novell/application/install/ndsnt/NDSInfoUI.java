/*
 * Builds and drives the wizard page that collects the NDS tree name, the server name with its
 * context, and administrator credentials. Which boxes appear is decided at construction from the
 * DSInstall install mode and upgrade flag. The constructor runs init, which creates labels,
 * buttons and layouts for that mode, and then addComponents, which places them. Browse buttons
 * open NDSTreeConfigurator dialogs whose result arrays are converted and written back into the
 * text fields, while focus and key listeners normalize and filter what is typed. onNext validates
 * the fields, checks the tree or the login through JNDSINative and copies the values into the
 * shared DSInstall object; onTop and onBack copy them back and forth so entries survive wizard
 * navigation.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.DNString;
import com.novell.application.install.server.NDSTreeConfigurator;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <B>NDSInfoUI</B> gathers tree, server and admin information from the user
 * for installing or upgrading NDS. <BR><BR>
 */

public class NDSInfoUI extends PropertyPanel implements ActionListener,
                                                       KeyListener,
                                                       ItemListener,
                                                       FocusListener {
	/**
	 * Base names of the two message bundles: mf reads nwiMsgFile and mf2 reads ndsiMsgFile, and
	 * each lookup below goes to whichever of the two the call names.
	 */
	private static final String ndsiMsgFile = "NDSInstallMsg";
	private static final String nwiMsgFile = "ds";

	/**
	 * onNext rejects a new tree whose name equals this string exactly, using a case-sensitive
	 * equals.
	 */
	private static final String DNSString = "DNS";

	/**
	 * Install-mode values compared with DSInstall.getInstallMode(). NEWTREE and EXISTING hold the
	 * same numbers as NEW_TREE and EXISTING_TREE below, and the code uses both spellings
	 * interchangeably.
	 */
	private static final int NEWTREE = 1;
	private static final int EXISTING = 2;

	private static final String FOLDER_GIF_FILE = "open24.gif";
	private static final String TREE_GIF_FILE = "tree16.gif";

	/**
	 * EMPTY is the starting value of treeInfoSource. CONTEXT_BROWSER is also passed as the browser
	 * kind to NDSTreeConfigurator in handleAdminBrowser.
	 */
	private static final int EMPTY = 0;
	private static final int TREE_BROWSER = 1;
	private static final int CONTEXT_BROWSER = 2;
	private static final int ADMIN_BROWSER = 3;
	private static final int VALIDATE_SERVER_AND_CONTEXT = 4;
	private static final int VALIDATE_ADMIN_CONTEXT = 5;
	private static final int VALIDATE_ADMIN_NAME = 6;

	public static boolean uniqueChecked = false;
	/**
	 * NEW_DNS_TREE and EXISTING_DNS_TREE make makeTypedName return contexts unchanged. TREE_LIST,
	 * numerically 2, is the configurator kind used to browse an existing tree that was found, and
	 * it is also stored in treeInfoSource.
	 */
	private static final int NEW_TREE = 1;
	private static final int EXISTING_TREE = 2;
	private static final int NEW_DNS_TREE = 3;
	private static final int EXISTING_DNS_TREE = 4;
	private static final int EXISTING_SERVER_WITH_NDS = 5;
	private static final int TREE_LIST = 2;

	private Image folderImage;
	private Image treeImage;
	private ZipImage zipimg = null;
	private Font font;
	private int osType = Util.getOStype();
	private PropertiesMsgFile mf;
	private PropertiesMsgFile mf2;
	private InstallLocale displayLocale;
	private boolean invalidContainerPath = true;
	private boolean containerValidated = false;
	private boolean invalidAdminContext = true;
	/**
	 * Holds the array from the latest NDSTreeConfigurator.configure() call, and each browse
	 * handler overwrites it. The code reads [0] as the tree, [1] as the context, [2] as an admin
	 * name and [3] as a bootstrap address.
	 */
	private String[] containerNamePath = null;
	/**
	 * Set by onTop and cleared by resetDisplayFlag; hasBeenDisplayed reports it to callers.
	 */
	private boolean displayed = false;
	private int treeInfoSource = EMPTY; // flag for determining how the tree
										// information was entered
	private boolean DSInstallComplete = false;

	private DescriptionPanel NDSInfoBox;

	private MultiLineLabel lbDSInfo = new MultiLineLabel();
	private JButton treeBrowserButton;
	private JButton fileBrowserButton;
	private JLabel lbTreeName = new JLabel();
	/**
	 * Package-visible, unlike the other widgets, so code in the same package can reach the tree
	 * field directly.
	 */
	JTextField tfTreeName = new JTextField();
	private JLabel lbContainerName = new JLabel();
	private JTextField tfContainerName = new JTextField();

	private DescriptionPanel passwordBox;
	private JLabel lbRestoreFromBackup = new JLabel();
	private JLabel lbAdminPassword = new JLabel();
	/**
	 * The 48 columns only size the field on screen; the 128-character cap is applied in
	 * validPassword and pwdKeyTyped.
	 */
	private JPasswordField tfAdminPassword = new JPasswordField(48);

	private JLabel lbPasswordVerify = new JLabel();
	private JPasswordField tfPasswordVerify = new JPasswordField(48);
	private JLabel lbAdminSurname = new JLabel();
	private JTextField tfAdminSurname = new JTextField();
	private JLabel lbNewAdminContext = new JLabel();
	private JTextField tfNewAdminContext = new JTextField();
	private JButton adminContextButton;

	private DescriptionPanel loginBox;
	private JLabel lbAdminName = new JLabel();
	private JTextField tfAdminName = new JTextField();
	private JLabel lbAdminPass = new JLabel();
	private JPasswordField tfAdminPass = new JPasswordField();
	private JButton adminBrowserButton;
	private JLabel lbAdminContext = new JLabel();
	private MessageBox mb;
	private String nameChecked = null;

	// DSInstall reference
	private DSInstall dsInstallReference;
	/**
	 * Both values are read once from DSInstall in the constructor, before init branches on them.
	 * handleTreeBrowser, onNext and onBack query getInstallMode() afresh instead of using this
	 * copy.
	 */
	private int mode;
	private int upgradeMode;
	/**
	 * Result slot for the tree-existence check in handleTreeBrowser. That method resets it to
	 * false before every check, so a true from an earlier browse cannot leak into a later one.
	 */
	boolean treeExists = false;

	// Constructor for the NDSInfoUI panel.
	public NDSInfoUI(DSInstall DSInstall, String ndsInfoFile) {
		// Passes the help file name to PropertyPanel along with the panel key. The mode fields
		// must be set before init, which branches on them, and init must run before addComponents,
		// which adds the boxes that init creates.
		super("", ndsInfoFile, "ndsInformation");
		
		System.out.println("We have called super with help file: "+ndsInfoFile);		
		dsInstallReference = DSInstall;
		mode = dsInstallReference.getInstallMode();
		upgradeMode = dsInstallReference.getUpgradeMode();

		init();
		addComponents();

	}

	// This method initializes the fields, buttons, etc. of the Dialog, and
	// displays the appropriate
	// field for the window
	private void init() {
		// set up font, image, and make message box
		displayLocale = new InstallLocale();
		// mf, from bundle "ds", supplies most labels and titles. mf2, from bundle "NDSInstallMsg",
		// supplies the layout constraint strings and most error texts.
		mf = new PropertiesMsgFile(displayLocale, nwiMsgFile);
		mf2 = new PropertiesMsgFile(displayLocale, ndsiMsgFile);

		zipimg = new ZipImage();
		font = new ToolKit().getFont();
		setTitle(mf.getMessage("NDSInstall.NDSMessageBoxTitle"));
		// Both icons come from ZipImage. The tree browse button swaps between them as focus moves
		// between the tree field and the server field.
		folderImage = zipimg.getImage(FOLDER_GIF_FILE);
		treeImage = zipimg.getImage(TREE_GIF_FILE);
		lbDSInfo = new MultiLineLabel();

		// initialize the buttons
		treeBrowserButton = new JButton(new ImageIcon(treeImage));

		// The tree/server box exists in every mode. The password box and the login box are created
		// only in the branches that show them, so in other modes those fields stay null.
		NDSInfoBox = new DescriptionPanel(mf
				.getMessage("NDSInfoUI.boxLabel"));

		// The browse button takes both action and key events, so Enter on it is routed through
		// keyPressed to doClick and ends in actionPerformed.
		treeBrowserButton.addActionListener(this);
		treeBrowserButton.addKeyListener(this);

		// Characters typed into the tree field are filtered in keyTyped. The focus listeners move
		// the caret to the end on entry (focusGained) and run normalization on exit (focusLost).
		tfTreeName.addKeyListener(this);

		tfTreeName.addFocusListener(this);
		tfAdminName.addFocusListener(this);
		tfContainerName.addFocusListener(this);
		tfContainerName.addKeyListener(this);
		tfAdminPassword.addFocusListener(this);
		lbTreeName.setText(mf.getMessage("NDSInfoUI.TreeName"));
		lbTreeName.setFont(font);
		treeBrowserButton.setEnabled(true);

		// The admin browse button is created in every mode but is added to the panel only together
		// with the login box.
		adminBrowserButton = new JButton(new ImageIcon(folderImage));

		adminBrowserButton.addActionListener(this);
		adminBrowserButton.addKeyListener(this);

		adminBrowserButton.setEnabled(true);

		// Upgrade takes priority over the install mode. It shows the login box and locks the tree
		// and server fields, so only the admin credentials can be typed.
		if (dsInstallReference.inUpgradeMode()) { // upgrade mode

			lbDSInfo.setText(mf2.getMessage("NDSInfoUI.infoMessageUpgrade"));
			((JTextArea) lbDSInfo).setFont(font);
			lbContainerName.setText(mf2
					.getMessage("NDSInfoUI.upgradeServerObj"));
			lbContainerName.setFont(font);

			// set up password field and info box
			tfAdminPass.setEchoChar('*');
			loginBox = new DescriptionPanel(mf
					.getMessage("NDSLoginUI.LoginInfo"));

			lbAdminName.setText(mf.getMessage("NDSLoginUI.AdminID"));
			lbAdminPass.setText(mf.getMessage("NDSLoginUI.AdminPassword"));

			lbAdminName.setFont(font);
			lbAdminPass.setFont(font);

			// do not allow tree or context to be edited when upgrading
			tfTreeName.setEditable(false);
			tfContainerName.setEditable(false);
			treeBrowserButton.setEnabled(false);

			// The panel, the tree box and the login box each get an XmFormLayout built from
			// constraint text in mf2. addComponents then adds children under string names such as
			// "LoginBox" and "AdminIdTextField".
			String ConstraintBuffer = mf2
					.getMessage("NDSInfoUI.ETpropPanelConstraints");
			setLayout(new XmFormLayout(ConstraintBuffer));

			String NDSInfoBoxConstraints = mf2
					.getMessage("NDSInfoUI.NDSInfoBoxConstraints");
			NDSInfoBox.setLayout(new XmFormLayout(NDSInfoBoxConstraints));

			String loginBoxConstraints = mf2
					.getMessage("NDSInfoUI.loginBoxConstraints");
			loginBox.setLayout(new XmFormLayout(loginBoxConstraints));

		}
		else {
			// evaluate mode and set up context and tree fields and buttons if
			// existing mode
			if (mode == NEWTREE || mode == NEW_DNS_TREE) { // new mode

				// NEWTREE and NEW_DNS_TREE share this setup, but addComponents attaches
				// passwordBox only when mode is NEWTREE.
				lbDSInfo.setText(mf.getMessage("NDSInfoUI.infoMessageNew"));
				((JTextArea) lbDSInfo).setFont(font);
				lbContainerName
						.setText(mf2.getMessage("NDSInfoUI.newServerObj"));
				lbContainerName.setFont(font);

				// Only the new-tree branch creates adminContextButton. In other modes it stays
				// null, and the reference comparisons in actionPerformed and keyPressed never
				// match it.
				adminContextButton = new JButton(new ImageIcon(folderImage));
				adminContextButton.addActionListener(this);
				adminContextButton.addKeyListener(this);

				// Add these to allow focus regain
				tfAdminSurname.addFocusListener(this);
				tfNewAdminContext.addFocusListener(this);
				tfNewAdminContext.addActionListener(this);
				tfPasswordVerify.addFocusListener(this);

				// set up info box, a password box, and the admin context button
				// and its label
				passwordBox = new DescriptionPanel(mf
						.getMessage("NDSInfoUI.PasswordBoxLabel"));

				lbAdminSurname.setText(mf.getMessage("NDSInfoUI.AdminNewName"));
				lbNewAdminContext
						.setText(mf.getMessage("NDSInfoUI.AdminContext"));
				lbAdminPassword
						.setText(mf.getMessage("NDSInfoUI.AdminPassword"));
				lbPasswordVerify.setText(mf
						.getMessage("NDSInfoUI.PasswordVerify"));

				lbAdminSurname.setFont(font);
				lbNewAdminContext.setFont(font);
				lbAdminPassword.setFont(font);
				lbPasswordVerify.setFont(font);
				tfAdminPassword.setEchoChar('*');
				tfPasswordVerify.setEchoChar('*');

				tfAdminPassword.addKeyListener(this);
				tfPasswordVerify.addKeyListener(this);
				// Pre-fills the new admin's name from the message bundle. onTop overwrites it with
				// DSInstall.getAdminName() whenever the page comes to the top.
				tfAdminSurname.setText(mf.getMessage("NDSInfoUI.admin"));

				String ConstraintBuffer = mf2
						.getMessage("NDSInfoUI.NTpropPanelConstraints");
				setLayout(new XmFormLayout(ConstraintBuffer));

				String NDSInfoBoxConstraints = mf2
						.getMessage("NDSInfoUI.NDSInfoBoxConstraints");
				NDSInfoBox.setLayout(new XmFormLayout(NDSInfoBoxConstraints));

				String pwdBoxConstraints = mf2
						.getMessage("NDSInfoUI.pwdBoxConstraints");
				passwordBox
						.setLayout(new XmFormLayout(pwdBoxConstraints));

			}
			else if (mode == EXISTING) { // existing mode

				// EXISTING gets the same login box as upgrade mode, but the tree and server fields
				// stay editable, and tfAdminPass also gets the focus listener.
				lbDSInfo.setText(mf.getMessage("NDSInfoUI.infoMessageExisting"));
				((JTextArea) lbDSInfo).setFont(font);
				lbContainerName
						.setText(mf2.getMessage("NDSInfoUI.newServerObj"));
				lbContainerName.setFont(font);

				// set up password field and info box
				tfAdminPass.setEchoChar('*');
				tfAdminPass.addFocusListener(this);
				loginBox = new DescriptionPanel(mf
						.getMessage("NDSLoginUI.LoginInfo"));

				lbAdminName.setText(mf.getMessage("NDSLoginUI.AdminID"));
				lbAdminPass.setText(mf.getMessage("NDSLoginUI.AdminPassword"));

				lbAdminName.setFont(font);
				lbAdminPass.setFont(font);

				String ConstraintBuffer = mf2
						.getMessage("NDSInfoUI.ETpropPanelConstraints");
				setLayout(new XmFormLayout(ConstraintBuffer));

				String NDSInfoBoxConstraints = mf2
						.getMessage("NDSInfoUI.NDSInfoBoxConstraints");
				NDSInfoBox.setLayout(new XmFormLayout(NDSInfoBoxConstraints));

				String loginBoxConstraints = mf2
						.getMessage("NDSInfoUI.loginBoxConstraints");
				loginBox.setLayout(new XmFormLayout(loginBoxConstraints));

			}
		}

	}

	// This method dynamically adds Components to the PropertyPanel
	private void addComponents() {

	  // Children are added under string names that the XmFormLayout constraints read in init refer
	  // to. The tree/server box is added in every mode.
	  add("Label", lbDSInfo);
	  add("NDSInfoBox", NDSInfoBox);
	  (NDSInfoBox).add("TreeNameLabel", lbTreeName);
	  (NDSInfoBox).add("ContainerNameLabel", lbContainerName);
	  (NDSInfoBox).add("ContainerNameTextField", tfContainerName);
	  (NDSInfoBox).add("TreeNameTextField", tfTreeName);
		(NDSInfoBox).add("TreeBrowserButton", treeBrowserButton);
		// The password box needs both a non-upgrade run and mode NEWTREE; with NEW_DNS_TREE it is
		// built in init but not added here.
		if (!dsInstallReference.inUpgradeMode() && mode != EXISTING) {
			if (mode == NEWTREE) {
				add("PasswordBox", passwordBox);
				(passwordBox).add("AdminSurnameLabel", lbAdminSurname);
				(passwordBox).add("AdminSurnameTextField", tfAdminSurname);
				(passwordBox).add("AdminContextLabel", lbNewAdminContext);
				(passwordBox).add("AdminContextTextField", tfNewAdminContext);
				(passwordBox).add("AdminContextButton", adminContextButton);
				(passwordBox).add("AdminPasswordLabel", lbAdminPassword);
				(passwordBox).add("AdminPasswordTextField", tfAdminPassword);
				(passwordBox).add("VerifyPasswordLabel", lbPasswordVerify);
				(passwordBox).add("VerifyPasswordTextField", tfPasswordVerify);
			}
		}

		// Upgrade runs and EXISTING get the login box. A non-upgrade mode that is neither NEWTREE
		// nor EXISTING gets neither the password box nor the login box.
		if (dsInstallReference.inUpgradeMode() || mode == EXISTING) {
			add("LoginBox", loginBox);
			(loginBox).add("AdminIdLabel", lbAdminName);
			(loginBox).add("AdminIdTextField", tfAdminName);
			(loginBox).add("AdminPassLabel", lbAdminPass);
			(loginBox).add("AdminPassTextField", tfAdminPass);
			(loginBox).add("AdminBrowseButton", adminBrowserButton);
		}

	}

	// FocusListener implementations
	public void focusGained(FocusEvent evt) {
		// Each branch moves the caret to the end of the focused field's current text; for password
		// fields the length comes from getPassword(). Entering the tree field shows the tree icon
		// on the shared browse button, and entering the server field shows the folder icon.
		if (evt.getSource() == tfTreeName) {
			if (tfTreeName.getText().length() == 0) {
				tfTreeName.setCaretPosition(0);
			}
			else {
				tfTreeName.setCaretPosition(tfTreeName.getText().length());
			}
			treeBrowserButton.setIcon(new ImageIcon(treeImage));
		}

		if (evt.getSource() == tfContainerName) {
			tfContainerName.setCaretPosition(tfContainerName.getText()
					.length());
			treeBrowserButton.setIcon(new ImageIcon(folderImage));
		}

		if (evt.getSource() == tfNewAdminContext) {
			tfNewAdminContext.setCaretPosition(tfNewAdminContext.getText()
					.length());
		}

		if (evt.getSource() == tfAdminName) {
			tfAdminName.setCaretPosition(tfAdminName.getText().length());
		}

		if (evt.getSource() == tfAdminSurname) {
			tfAdminSurname.setCaretPosition(tfAdminSurname.getText().length());
		}

		if (evt.getSource() == tfAdminPassword) {
		    tfAdminPassword.setCaretPosition(
		      new String( tfAdminPassword.getPassword()).length());
		}

		if (evt.getSource() == tfAdminPass) {
		    tfAdminPass.setCaretPosition(
		      new String( tfAdminPass.getPassword()).length());
		}

		if (evt.getSource() == tfPasswordVerify) {
		    tfPasswordVerify.setCaretPosition(
		      new String( tfPasswordVerify.getPassword()).length());
		}

	}

	public void focusLost(FocusEvent evt) {
		// Leaving the server field fills defaults from its context, either the admin context or
		// "Admin.<context>". Leaving the tree field upper-cases it and updates the icon.
		if (evt.getSource() == tfContainerName) {
			setTypedAdminContext();
		}

		if (evt.getSource() == tfTreeName) {
			setTreeBrowseIcon();
		}

	}

	// ActionListener implementation
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// After any browser returns, its button is re-enabled and focus is sent to
		// tfAdminPassword, which is placed on the panel only in NEWTREE mode.
		if (source == treeBrowserButton) {
			handleTreeBrowser();
			treeBrowserButton.setEnabled(true);
			tfAdminPassword.requestFocus();

		} // if

		else if (source == adminContextButton) {
			handleContextBrowser();
			adminContextButton.setEnabled(true);
			tfAdminPassword.requestFocus();

		} // else

		else if (source == adminBrowserButton) {
			handleAdminBrowser();
			adminBrowserButton.setEnabled(true);
			tfAdminPassword.requestFocus();

		} // else

	}

	/**
	 * Returns the context part of the server field, which is the text after the first dot once one
	 * leading dot is dropped. Example: ".SRV1.Sales.Acme" becomes "SRV1.Sales.Acme", the first dot
	 * is at index 4, and "Sales.Acme" is returned. Empty text, text with no dot after the leading
	 * one (such as ".x" or "SRV1") and a lone "." all give null; "SRV1." gives an empty string.
	 */
	private String getServerContext() {
		String serverContext;
		int dotIndex;

		// Let's get the server context, in case the user has specified it
		serverContext = tfContainerName.getText();

		if ((serverContext == null) || (serverContext.equals(""))) {
			return null; // no server context to speak of
		}
		else {
			if ((serverContext.startsWith(".")) && (serverContext.length() > 1)) {
				// drop the leading dot
				serverContext = serverContext.substring(1);
			}
			dotIndex = serverContext.indexOf("."); // find the dot
			if (dotIndex == -1) {
				return null; // dot not found -- invalid server context
			}
			else {
				if (serverContext.length() > 1) {
					serverContext = serverContext.substring(dotIndex + 1);
					return serverContext;
				}
				else {
					return null; // pathological case, can't tell what
									// string exists past the
									// dot, have something like ".x"
				}
			}
		}
	}

	/**
	 * Counterpart of getServerContext that returns the text before the first dot, after dropping
	 * one leading dot. Example: ".SRV1.Sales.Acme" gives "SRV1". "SRV1" with no dot gives null,
	 * and so do empty text and a lone ".".
	 */
	private String getServerName() {
		String serverName;
		int dotIndex;

		// Let's get the server name
		serverName = tfContainerName.getText();

		if ((serverName == null) || (serverName.equals(""))) {
			return null; // no server name to speak of
		}
		else {
			if ((serverName.startsWith(".")) && (serverName.length() > 1)) {
				// drop the leading dot
				serverName = serverName.substring(1);
			}
			dotIndex = serverName.indexOf("."); // find the dot
			if (dotIndex == -1) {
				return null; // dot not found -- invalid server name
			}
			else {
				if (serverName.length() > 1) {
					serverName = serverName.substring(0, dotIndex);
					System.out.println("Returning server name: "+serverName);
					return serverName;
				}
				else {
					return null; // pathological case, can't tell what
								 // string exists past the dot, have something like ".x"
				}
			}
		}
	}

	// common utility: adds OU= / O= types to the untyped parts of a context
	private String makeTypedName(String context) {
		// DNS tree contexts are returned unchanged
		if (mode == NEW_DNS_TREE || mode == EXISTING_DNS_TREE) {
			// This includes a null or empty context, which comes back as it was and is not turned
			// into null.
			return context;
		}

		if (context == null || context.equals("")) {
			return null;
		}

		// Splits on dots and types each untyped part: the last part becomes O= and every earlier
		// one becomes OU=, while parts that already contain "=" are copied as they are. Example:
		// "Sales.Acme" gives "OU=Sales.O=Acme", "CN=Srv.Sales.Acme" gives
		// "CN=Srv.OU=Sales.O=Acme", and a single "Acme" gives "O=Acme". StringTokenizer skips
		// empty parts, so "Sales..Acme" also gives "OU=Sales.O=Acme".
		StringTokenizer st = new StringTokenizer(context, ".");
		int numToken = st.countTokens();
		String typedContext = "";
		String token;

		for (int i = 1; i <= numToken; i++) {
			token = st.nextToken();

			// if the context is not typed, (without the "=" sign)
			if (token.indexOf("=") == -1) {
				// The i == 1 tests decide whether a separating dot is needed, so the result never
				// starts with a dot.
				if (i == numToken) {
					if (i == 1)
						typedContext += "O=" + token;
					else
						typedContext += ".O=" + token;
				}
				else {
					if (i == 1)
						typedContext += "OU=" + token;
					else
						typedContext += ".OU=" + token;
				}
			}
			else // else it is typed
			{
				if (i == 1) // if this is the first token
					typedContext += token;
				else
					typedContext += "." + token;
			}
		}
		return typedContext;
	}

	/**
	 * Accepts an admin name only if it has at least three characters and contains a dot other than
	 * a single leading one. Example: "a.b" passes, ".ab" has only its leading dot and is rejected,
	 * and "ab" has no dot at all. On rejection it shows the error and returns focus to the admin
	 * field.
	 */
	private boolean handleValidateAdminName() {
		
		System.out.println("NDSInfoUI.handleValidateAdminName: Called.");

		String admin = null;
		admin = tfAdminName.getText();

		System.out.println("tfAdminName = " + admin);

		if ((admin == null) || (admin.equals("")) || (admin.length() < 3)
				|| (admin.indexOf(".") == -1)) {
			System.out.println("Empty, too short, or no dot in string.");
			promptError(mf2.getMessage("NDSInfoUI.adminNameErrorTitle"), mf2
					.getMessage("NDSInfoUI.adminNameErrorMsg"));
			tfAdminName.requestFocus();
			return false;
		}

		if ((admin.indexOf(".") == 0) && (admin.length() > 1)) {
			if (admin.substring(1).indexOf(".") == -1) {
				System.out.println("No dot except in leading position.");
				promptError(mf2.getMessage("NDSInfoUI.adminNameErrorTitle"), mf2
						.getMessage("NDSInfoUI.adminNameErrorMsg"));
				tfAdminName.requestFocus();
				return false;
			}
		}

		return true;
	}

	/**
	 * Runs when focus leaves the server field and fills admin defaults from its context. In
	 * new-tree modes an empty admin context field receives the context. In existing modes, or when
	 * upgradeMode is 7, an empty admin name or one equal to "Admin" becomes "Admin." plus the
	 * context. Example: server "SRV1.Sales.Acme" yields "Sales.Acme", so the admin name becomes
	 * "Admin.Sales.Acme".
	 */
	private void setTypedAdminContext() {
		String serverContext;

		serverContext = getServerContext();
		if ((serverContext != null) && (serverContext.length() > 1)
				&& (serverContext.startsWith("."))) {
			serverContext = serverContext.substring(1);
		}

		if ((mode == NEWTREE) || (mode == NEW_DNS_TREE)) {
			if (tfNewAdminContext.getText().length() < 1)
				tfNewAdminContext.setText(serverContext);
		}

		if ((mode == EXISTING) || (mode == EXISTING_DNS_TREE)
				|| (upgradeMode == 7)) {
			// Only an empty field or the exact text "Admin" is replaced, so any other typed name
			// is kept. A null context leaves the field alone.
			if ((serverContext != null) && ((tfAdminName.getText().length() < 1)
					|| (tfAdminName.getText().equals("Admin")))) {
				tfAdminName.setText("Admin." + serverContext);
			}
		}

	}

	/**
	 * Checks the server field in stages and stops at the first failure with an error box, except
	 * for empty text, which returns false silently. A dot must be present, and the name before it
	 * must exist, contain no spaces, pass hasNonAsciiChars and differ, ignoring case, from the NT
	 * system name. For new, non-upgrade trees a typed context is also checked with
	 * DNString.isValidDN, while an untyped one is accepted without a containment check.
	 */
	private boolean handleValidateServerAndContext() {
		System.out.println("NDSInfoUI.handleValidateServerAndContext: Called.");

		String serverCtx = null;
		serverCtx = tfContainerName.getText();
		String serverName = null;

		if ((serverCtx == null) || (serverCtx.equals(""))) {
			return false;
		}

		if (serverCtx.indexOf(".") == -1) {
			promptError(mf2.getMessage("NDSInfoUI.contextErrorTitle"), mf2
					.getMessage("NDSInfoUI.contextErrorMsg"));
			return false;
		}
		else {
			serverCtx = getServerContext();
			if ((serverCtx != null) && (serverCtx.length() > 1)
					&& (serverCtx.startsWith("."))) {
				serverCtx = serverCtx.substring(1);
			}

			serverName = getServerName();
			
			// Validate the server name
			
			if (serverName == null) {
				System.out.println("getServerName() returned null.");
				promptError(mf2.getMessage("NDSInfoUI.contextErrorTitle"), mf2
					.getMessage("NDSInfoUI.contextErrorMsg"));
				return false;
			}
							
			//  Check for spaces

			if (serverName.indexOf(" ") != -1) {				
				promptError(mf2.getMessage("NDSInfoUI.invalidServerTitle"),
					mf2.getMessage("NDSInfoUI.spacesNotAllowedInServerName"));		  
				return false;					
			}
			
			// Check chars against valid range

            if (JNDSINative.hasNonAsciiChars(serverName)) {
              promptError(mf2.getMessage("NDSInfoUI.invalidServerTitle"),
                  mf2.getMessage("NDSInfoUI.invalidCharRangeMsg"));
              return false;
            }

			System.out.println("ServerName = " + serverName);

			// The field is rewritten as name.context before the system-name check, so a leading
			// dot is removed even if validation then fails. Example: ".SRV1.Sales.Acme" becomes
			// "SRV1.Sales.Acme".
			tfContainerName.setText((serverName + "." + serverCtx));

			// the server name must differ from the system name
			JNDSINative jndsin = new JNDSINative();
			String SystemName = jndsin.getNTSystemName();

			if (serverName.equalsIgnoreCase(SystemName)) {
				promptError(mf2.getMessage("NDSInfoUI.invalidServerTitle"), mf2
						.getMessage("NDSInfoUI.serverSameAsSystem"));
				return false;
			}

			System.out.println("serverCtx = " + serverCtx);

			if (mode == NEWTREE || mode == NEW_DNS_TREE) {
				if (!dsInstallReference.inUpgradeMode()) {
					System.out.println("*NEW TREE*");

					// Check for containment rules
					String dnNameDotSep = serverCtx;
					DNString dsDN = new DNString(dnNameDotSep);

					if (dsDN.isTyped()) {
						System.out.println(dnNameDotSep + " IS typed.");
						if (!dsDN.isValidDN()) {
							System.out.println("This is an INVALID DN.");
							promptError(mf2.getMessage("NDSInfoUI.invalidContainmentTitle"),
									mf2.getMessage("NDSInfoUI.invalidContainmentMsg"));
							return false;
						}
						else {
							System.out.println("Valid DN.");
						}
					}
					else {
						System.out.println(dnNameDotSep + " is NOT typed.");
						System.out.println("Can't check for containment.");
					}
				}

			}
		}
		return true;
	}

	/**
	 * Accepts the admin context when it has non-blank text. The text written back is the same
	 * untrimmed text that was read.
	 */
	private boolean handleValidateAdminContext() {
		System.out.println("handleValidateAdminContext called...");
		String adminCtx = tfNewAdminContext.getText();

		if (!validField(adminCtx)) {
			return false;
		}

		if (adminCtx.length() < 1)
			return false;

		tfNewAdminContext.setText(adminCtx);
		return true;
	}

	/**
	 * Makes sure the server field is filled before a browse. When the field is empty it prompts
	 * with a MessageBox, passing "-_." and 32 through setValidInput. Only a display() result of 1
	 * with non-empty input counts as success, and that input is copied into the field. Returns
	 * false when the user backs out or enters nothing, and true otherwise.
	 */
	private boolean checkForServerName() {
		if (tfContainerName.getText().length() == 0) {
			String validInput = "-_.";

			mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NDSInstall.NDSMessageBoxTitle"), mf2
							.getMessage("NDSInfoUI.serverNamePrompt"),
					4, 0,
					true);
			mb.setValidInput(2, validInput, 32);
			int val = mb.display();
			if (val != 1) {
				mb.dispose();
				return false;
			}
			if (mb.getInputText().length() <= 0) {
				mb.dispose();
				return false;
			}
			tfContainerName.setText(mb.getInputText());
			mb.dispose();
		} // if length of server name
		return true;
	}

	/**
	 * Opens the tree browser that fits the mode and folds its result into the fields. New-tree
	 * modes first ask for a tree name when the field is empty, then pass the upper-cased name,
	 * plus the server context when one can be derived. Existing-tree modes open a plain browser
	 * when no tree is named. Otherwise they first check under a please-wait box that the named
	 * tree exists, and if it does not they show an error and open the plain browser. The
	 * server-name prompt in checkForServerName comes after this choice, just before configure().
	 */
	private void handleTreeBrowser() {
		System.out.println("NDSInfoUI.handleTreeBrowser: Called.");

		NDSTreeConfigurator configureNDS = null;
		if ((dsInstallReference.getInstallMode() == NEWTREE)
				|| (dsInstallReference.getInstallMode() == NEW_DNS_TREE)) {
			// this is a new tree...

			// popup a get tree name dialog before showing getcontext dialog if
			// no treename was input
			if (tfTreeName.getText().length() == 0) {
				String validInput = "-_";
				MessageBox mb = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf
						.getMessage("NDSInstall.NDSMessageBoxTitle"), mf
						.getMessage("NDSInstall.NDSEnterTreeName"),
						4,
						1, true);
				mb.setValidInput(2, validInput, 32);// set the charactor range
				int val = mb.display();
				// Only a display() result of 1 with non-empty input continues; any other outcome
				// leaves the method without opening a browser.
				if (val != 1) {
					mb.dispose();
					return;
				}
				if (mb.getInputText().length() <= 0) {
					mb.dispose();
					return;
				}
				tfTreeName.setText(mb.getInputText());
				mb.dispose();
			}

			// Determine if a server name has been specified. If this is the case,
			// then use it...
			if (tfContainerName.getText().length() > 0) {
				String serverContext = getServerContext();
				// getServerContext returns null for a server field without a context part, so
				// "SRV1" alone opens the browser without a starting context.
				if ((serverContext != null) && (!serverContext.equals(""))) {
					// A tree, server, and context were all given at one time
					configureNDS = new NDSTreeConfigurator(
																									  NEWTREE,
																									  tfTreeName
																											  .getText()
																											  .toUpperCase(),
																									  serverContext,
																									  Driver
																											  .getInstance()
																											  .getPM()
																											  .getCurrentFrame());
				}
				else {
					configureNDS = new NDSTreeConfigurator(
																									  NEWTREE,
																									  tfTreeName
																											  .getText()
																											  .toUpperCase(),
																									  Driver
																											  .getInstance()
																											  .getPM()
																											  .getCurrentFrame());
				}
			}
			else {
				System.out.println("Browsing for new tree, server name not "
						+ "specified");
				configureNDS = new NDSTreeConfigurator(
																								  NEWTREE,
																								  tfTreeName
																										  .getText()
																										  .toUpperCase(),
																								  Driver
																										  .getInstance()
																										  .getPM()
																										  .getCurrentFrame());
				System.out.println("After creating NDSTreeConfigurator..");
			}

			System.out.println("Leaving handleTreeBrowser()");

		}
		else {
			// this is an existing tree

			// First let's see if we need to get a valid tree name first
			if (tfTreeName.getText().length() < 1) {
				System.out.println("Browsing for existing tree; no tree "
						+ "specified...");
				configureNDS = new NDSTreeConfigurator(
																								  Driver
																										  .getInstance()
																										  .getPM()
																										  .getCurrentFrame());
			}
			else {
				// Now let's see if we have a valid server name specified.
				String tmpContext = getServerContext();

				System.out.println("Browsing existing tree, tree specified.");

				// Need to display please-wait box while we're checking for existence of tree

				PleaseWaitAction checkTreeExists = new PleaseWaitAction() {
					// The result goes into the field treeExists because an anonymous class cannot
					// assign a local variable. If the action throws, treeExists stays false.
					public void action() throws Exception {
						boolean exists = new JNDSINative().treeNameExists(tfTreeName.getText());
						treeExists = exists;
					}
				};

				String pleaseWaitMsg = (mf.getMessage("NDSInstall.AttemptingConnect",
						new String[] { null, tfTreeName.getText() }));

				// Cleared before each check so that a true left by an earlier browse cannot count
				// for the tree now named.
				treeExists = false;
				try {
					checkTreeExists.display(pleaseWaitMsg);
				}
				catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

				// A tree that was found uses the TREE_LIST browser, which starts at the server
				// context when the server field has one.
				if (treeExists) {
					if ((tmpContext == null) || (tmpContext.equals(""))) {
						System.out.println("No valid server context "
								+ "specified from server text field");
						configureNDS = new NDSTreeConfigurator(
																										  TREE_LIST,
																										  tfTreeName
																												  .getText()
																												  .toUpperCase(),
																										  Driver
																												  .getInstance()
																												  .getPM()
																												  .getCurrentFrame());
					}
					else {
						System.out.println("Existing tree, tree specified, server "
										+ "context specified...");
						configureNDS = new NDSTreeConfigurator(
																										  TREE_LIST,
																										  tfTreeName
																												  .getText()
																												  .toUpperCase(),
																										  tmpContext,
																										  Driver
																												  .getInstance()
																												  .getPM()
																												  .getCurrentFrame());
					} // else context exists

				}
				else {
					// The error names the typed tree, and the user still gets the plain browser to
					// pick an existing one.
					promptError(mf2.getMessage("NDSInfoUI.treeNotFound"), mf2
							.getMessage("NDSInfoUI.treeNotFoundDesc", new String[] { tfTreeName.getText() }));
					configureNDS = new NDSTreeConfigurator(
																									  Driver
																											  .getInstance()
																											  .getPM()
																											  .getCurrentFrame());
				}
			}
		} // else existing tree

		// Every branch above that did not return has assigned a configurator, so this block runs
		// on all of those paths. Returning after checkForServerName leaves the fields as they
		// were.
		if (configureNDS != null) {

			// make sure a server name is given before browsing
			if (!checkForServerName())
				return;

			String bootStrapAddr = null;

			// A null result leaves the tree and server fields unchanged, but the focus steps and
			// the treeInfoSource assignment below still run.
			containerNamePath = configureNDS.configure();

			if (containerNamePath != null) {
				tfTreeName.setText(containerNamePath[0]);

				// Concatenate the tree context that came from the browser
				// (being careful not to
				//		duplicate the dot that may come with the servername)
				//	with the server name that was given and pass the result
				//	to tfContainerName.  If no server name is given, just
				//			set tfContainerName to the browser tree context.

				String fullPath = makeFullPath(tfContainerName.getText(),
						convertBrowserContext(containerNamePath[1]));
				if (fullPath != null) {
					tfContainerName.setText(fullPath);
				}

				// An admin context the user already typed is kept; only an empty one takes the
				// browsed context.
				if (tfNewAdminContext.getText().length() < 1
						&& containerNamePath[1] != null) {
					tfNewAdminContext
							.setText(convertBrowserContext(containerNamePath[1]));
				}

				// Index 3 holds the bootstrap address, which is passed to DSInstall only when it
				// is non-null.
				bootStrapAddr = containerNamePath[3];

				System.out.println("==============================================");
				System.out.println("Tree Name = " + containerNamePath[0]);
				System.out.println("Context = " + containerNamePath[1]);
				System.out.println("[2] = " + containerNamePath[2]);
				System.out.println("BootstrapAddress = " + containerNamePath[3]);
				System.out.println("==============================================");

			} // if ContainerNamePath != null

			if (bootStrapAddr != null) {
				dsInstallReference.setDsiBootStrapAddress(bootStrapAddr);
			}

			// Focus goes to whichever field is still empty. If both are empty, the server field's
			// request is made last.
			if (tfTreeName.getText().length() < 1) {
				// the tree name is still missing
				tfTreeName.requestFocus();
			}

			if (tfContainerName.getText().length() < 1) {
				// the server name is still missing
				tfContainerName.requestFocus();
			}

			// Records that the tree information came from the tree list. This happens even when
			// configure() returned null.
			treeInfoSource = TREE_LIST;
		} // if configureDS != null

		System.out.println("Exiting handleTreeBrowser()");
	}

	// convertBrowserContext() converts a Tree Browser context
	// (e.g., "fu\.bar.bar\.fu.baz.foobar\") by escaping the dots
	// inside each value.
	private String convertBrowserContext(String oldContext) {
		// Walks the "="-separated pieces of a typed context and escapes dots that belong to
		// values, while keeping the dot that comes before each type name. A middle piece keeps its
		// last dot as the separator only when at most two characters follow it and that dot is not
		// already escaped. Example: "CN=a.b.OU=Sales.O=Acme" splits into "CN", "a.b.OU", "Sales.O"
		// and "Acme" and comes back as "CN=a\.b.OU=Sales.O=Acme". Null or empty input is returned
		// as is.
		System.out.println("convertBrowserContext(" + oldContext + ") called...");
		String newContext;
		String token;
		String leftPart;
		String rightPart;
		int index;
		int len;

		if ((oldContext == null) || (oldContext.length() < 1))
			return oldContext;

		StringTokenizer st = new StringTokenizer(oldContext, "=");
		int numToken = st.countTokens();
		newContext = "";
		int i;

		for (i = 1; i <= numToken; i++) {
			token = st.nextToken();
			System.out.println("Token " + i + " = " + token);
			if (i == 1) { // first token is the leading type, e.g. "CN"
				newContext += (token + "=");
			}
			else if (i == numToken) { // last token is the last value
				newContext += escapeAllDots(token);
			}
			else { // value followed by a dot and the next type
				index = token.lastIndexOf(".");
				len = token.length();
				// A piece with no dot, with more than two characters after its last dot, or with
				// that dot at index 0 is copied unchanged.
				if ((index == -1) || (len - 1 - index > 2) || (index - 1 < 0)) {
					newContext += token + "=";
				}
				else if (token.charAt(index - 1) == '\\') {
					newContext += token + "=";
				}
				else {
					leftPart = token.substring(0, index);
					rightPart = token.substring(index);
					newContext += (escapeAllDots(leftPart) + rightPart + "=");
				}

			} // if tokens > 0

		} // for each token

		System.out.println("Returning " + newContext);
		return newContext;
	} // convertBrowserContext()

	/**
	 * Puts a backslash before every dot that lacks one. Example: "a.b\.c" becomes "a\.b\.c". The
	 * dot at index 1 gets escaped, the dot at index 4 follows a backslash and is copied as is, and
	 * the tail "c" is appended once the search finds no more dots. Null or empty input gives "",
	 * and a string without dots is returned unchanged.
	 */
	private String escapeAllDots(String aString) {
		System.out.println("escapeAllDots(" + aString + ") called...");
		if ((aString == null) || (aString.equals(""))) {
			System.out.println("Returning \"\"");
			return "";
		}

		int curIndex = 0;
		int maxIndex = aString.length() - 1;
		int index = aString.indexOf(".");
		if (index == -1) {
			System.out.println("Returning " + aString);
			return aString;
		}

		StringBuffer fixedString = new StringBuffer(maxIndex + 1);

		for (;;) {
			// index == curIndex means the dot is the first character of the remaining text, so
			// there is no earlier character to test and the dot is always escaped; for example
			// ".a" becomes "\.a".
			if (index > curIndex) {
				if (aString.charAt(index - 1) == '\\') {
					fixedString
							.append(aString.substring(curIndex, index + 1));
					// A dot in the last position ends the loop here with index still non-negative,
					// so the tail append after the loop is skipped; "a." gives "a\.".
					if (index >= maxIndex)
						break;
					curIndex = index + 1;
				}
				else {
					fixedString.append(aString.substring(curIndex, index));
					fixedString.append("\\.");
					if (index >= maxIndex)
						break;
					curIndex = index + 1;
				}
			}
			else {
				fixedString.append(aString.substring(curIndex, index));
				fixedString.append("\\.");
				if (index >= maxIndex)
					break;
				curIndex = index + 1;
			}

			index = aString.indexOf(".", curIndex);
			if (index == -1)
				break;
		} // for

		// index is -1 here only when the loop ran out of dots, and the text after the last dot
		// still has to be copied.
		if (index == -1) {
			fixedString.append(aString.substring(curIndex, maxIndex + 1));
		}

		System.out.println("Returning " + fixedString.toString());
		return fixedString.toString();
	} // escapeAllDots()

	/**
	 * Joins a server name with a context from the browser. One leading dot is dropped from each,
	 * the name is cut at its first dot, and the two are joined with a dot. Example: newPath
	 * ".SRV1.Old.Ctx" and oldPath "OU=Sales.O=Acme" give "SRV1.OU=Sales.O=Acme". An empty context
	 * returns the name as given, or "" for null, and an empty name returns the context unchanged.
	 */
	private String makeFullPath(String newPath, String oldPath) {
		if ((oldPath == null) || (oldPath.equals(""))) {
			if (newPath == null) {
				return "";
			}
			else if (newPath.equals("")) {
				return "";
			}
			else {
				return newPath;
			}
		}

		if ((newPath == null) || (newPath.equals(""))) {
			return oldPath;
		}

		String fullPath = null;
		String leftPart;
		String rightPart;
		String newContextStr = oldPath;
		String nameStr = newPath;
		int index;

		// Get rid of any leading dots (for both name and context).

		if (!nameStr.startsWith(".")) {
			// fully qualified name; fall through
		}
		else {
			nameStr = nameStr.substring(1);
		}

		if (!newContextStr.startsWith(".")) {
			// fully qualified name; fall through
		}
		else {
			newContextStr = newContextStr.substring(1);
		}

		// Now look for another dot in the name string; if we find one, ignore
		// the part of
		// the name string from that spot onward.

		index = nameStr.indexOf(".");
		if (index == -1) {
			// Unqualified path.
			fullPath = nameStr + "." + newContextStr;
			return fullPath;
		}

		// Now we know the name is qualified
		leftPart = nameStr.substring(0, index);
		fullPath = leftPart + "." + newContextStr;

		return fullPath;
	} // makeFullPath()

	private void handleContextBrowser() {
		// Browses for the new admin's context in a new tree. A tree name is requested first when
		// it is missing, and the browser starts from the typed admin context if there is one. The
		// chosen context, escaped by convertBrowserContext, and the tree name then replace the
		// field values, while a null result changes nothing.
		System.out.println("NDSInfoUI.handleContextBrowser() called.");

		NDSTreeConfigurator configureContext = null;

		// need to have tree name for configurator
		if (tfTreeName.getText().length() == 0) {
			String validInput = "-_";
			MessageBox mb = new MessageBox(Driver.getInstance().getPM()
					.getCurrentFrame(), mf
					.getMessage("NDSInstall.NDSMessageBoxTitle"), mf
					.getMessage("NDSInstall.NDSEnterTreeName"),
					4, 1,
					true);
			mb.setValidInput(2, validInput, 32);// set the charactor range
			int val = mb.display();
			if (val != 1) {
				mb.dispose();
				return;
			}
			if (mb.getInputText().length() <= 0) {
				mb.dispose();
				return;
			}
			// Unlike handleTreeBrowser, this method leaves the typed name in the field in its
			// original case. It is upper-cased only when it is passed to the configurator.
			tfTreeName.setText(mb.getInputText());
		}

		if (tfNewAdminContext.getText().length() > 0)
			configureContext = new NDSTreeConfigurator(
																							  NEWTREE,
																							  tfTreeName
																									  .getText()
																									  .toUpperCase(),
																							  tfNewAdminContext
																									  .getText(),
																							  Driver
																									  .getInstance()
																									  .getPM()
																									  .getCurrentFrame());
		else
			configureContext = new NDSTreeConfigurator(
																							  NEWTREE,
																							  tfTreeName
																									  .getText()
																									  .toUpperCase(),
																							  Driver
																									  .getInstance()
																									  .getPM()
																									  .getCurrentFrame());

		containerNamePath = configureContext.configure();

		if (containerNamePath != null) {

			if (containerNamePath[1] != null) {
				tfNewAdminContext
						.setText(convertBrowserContext(containerNamePath[1]));
			}
			tfTreeName.setText(containerNamePath[0]);
		}

	}

	private void handleAdminBrowser() {
		// Browses an existing tree for the admin user, passing EXISTING_TREE, CONTEXT_BROWSER, the
		// upper-cased tree and the raw server field text, not just its context. When the tree
		// field is empty a tree name is requested first; both branches then build the same
		// configurator.
		System.out.println("NDSInfoUI.handleAdminBrowser: Called.");

		NDSTreeConfigurator configureAdmin = null;
		String adminCtx = "";
		String tmpTree = tfTreeName.getText();

		if (tmpTree == null) {
			tmpTree = "";
		}

		if (tfContainerName.getText().length() > 0 && tmpTree.length() > 0) {
			System.out.println("Configuring for existing Tree.");

			configureAdmin = new NDSTreeConfigurator(
																									EXISTING_TREE,
																									CONTEXT_BROWSER,
																									tfTreeName
																											.getText()
																											.toUpperCase(),
																									tfContainerName
																											.getText(),
																									Driver
																											.getInstance()
																											.getPM()
																											.getCurrentFrame());
		}

		else {
			// need to have tree name and context for configurator

			if (tfTreeName.getText().length() == 0
					&& tfTreeName.getText().length() == 0) {
				String validInput = "-_";
				MessageBox mb = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf
						.getMessage("NDSInstall.NDSMessageBoxTitle"), mf
						.getMessage("NDSInstall.NDSEnterTreeName"),
						4,
						1, true);
				mb.setValidInput(2, validInput, 32);// set the charactor range
				int val = mb.display();
				if (val != 1) {
					mb.dispose();
					return;
				}
				if (mb.getInputText().length() <= 0) {
					mb.dispose();
					return;
				}
				tfTreeName.setText(mb.getInputText());
			}

			configureAdmin = new NDSTreeConfigurator(
																									EXISTING_TREE,
																									CONTEXT_BROWSER,
																									tfTreeName
																											.getText()
																											.toUpperCase(),
																									tfContainerName
																											.getText(),
																									Driver
																											.getInstance()
																											.getPM()
																											.getCurrentFrame());
		}

		containerNamePath = configureAdmin.configure();

		if (containerNamePath != null) {
			String bootStrapAddr = dsInstallReference.getDsiBootStrapAddress();
			// Each index is read only when the array is long enough. [2] becomes the admin name
			// after convertBrowserContext, [3] becomes the bootstrap address only if DSInstall has
			// none yet, and [4] is only printed.
			int cRegion = containerNamePath.length;

			System.out.println("bootStrapAddr already was: " + bootStrapAddr);
			System.out.println("browser gave us " + cRegion + " elements.");

			if (cRegion > 2) {
				System.out.println("Element[0] = " + containerNamePath[0]);
				System.out.println("Element[1] = " + containerNamePath[1]);
				System.out.println("Element[2] = " + containerNamePath[2]);
				if (containerNamePath[2] != null) {
					tfAdminName
							.setText(convertBrowserContext(containerNamePath[2]));
				}
			}

			if (cRegion > 3) {
				System.out.println("Element[3] = " + containerNamePath[3]);
				// An address set earlier, for example by handleTreeBrowser, takes precedence over
				// the one from this browser.
				if (bootStrapAddr == null || bootStrapAddr.equals("")) {
					bootStrapAddr = containerNamePath[3];
					dsInstallReference.setDsiBootStrapAddress(bootStrapAddr);
				}
			}

			if (cRegion > 4) {
				System.out.println("Element[4] = " + containerNamePath[4]);
			}

		}

	} // handleAdminBrowser

	/**
	 * Invoked when a key has been pressed.
	 */
	public void keyPressed(final KeyEvent event) {
		// Enter on any of the three browse buttons calls doClick, which fires actionPerformed just
		// as a mouse click does. Enter in a text field is not handled here.
		final Object source = event.getSource();
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			if (source == treeBrowserButton) {
				treeBrowserButton.doClick();
			}
			else if (source == adminBrowserButton) {
				adminBrowserButton.doClick();
			}
			else if (source == adminContextButton) {
				adminContextButton.doClick();
			}
		}
	}

	/**
	 * Invoked when a key has been released.
	 */
	public void keyReleased(final KeyEvent event) {

	}

	/**
	 * Invoked when a key has been type
	 */
	public void keyTyped(final KeyEvent event) {

		// Filters typing in the tree field. A character other than a digit, an ASCII letter, '_'
		// or '-' is rejected unless the key code is one of the listed navigation or modifier keys.
		// Any character is also rejected once the caret is at position 32 or later. Rejection
		// beeps and consumes the event, except for backspace, so deleting still works at the
		// limit. Password fields and other fields pass through untouched.
		final Object source = event.getSource();

		if (source == tfAdminPassword || source == tfPasswordVerify) {
		    // Password fields are not checked here.
		}
		else if (source == tfTreeName) { // perform additional checks on the
											// tree name; is there a better way to do this?
			if (!((event.getKeyChar() >= '0' && event.getKeyChar() <= '9')
					|| (event.getKeyChar() >= 'A' && event.getKeyChar() <= 'Z')
					|| (event.getKeyChar() >= 'a' && event.getKeyChar() <= 'z')
					|| event.getKeyChar() == '_' || event.getKeyChar() == '-')
					&& event.getKeyCode() != KeyEvent.VK_ALT
					&& event.getKeyCode() != KeyEvent.VK_CAPS_LOCK
					&& event.getKeyCode() != KeyEvent.VK_CONTROL
					&& event.getKeyCode() != KeyEvent.VK_DELETE
					&& event.getKeyCode() != KeyEvent.VK_END
					&& event.getKeyCode() != KeyEvent.VK_ENTER
					&& event.getKeyCode() != KeyEvent.VK_HOME
					&& event.getKeyCode() != KeyEvent.VK_LEFT
					&& event.getKeyCode() != KeyEvent.VK_RIGHT
					&& event.getKeyCode() != KeyEvent.VK_SHIFT
					&& event.getKeyCode() != KeyEvent.VK_TAB
					|| tfTreeName.getCaretPosition() >= 32) {

				if (event.getKeyChar() != '\b') {
					Toolkit.getDefaultToolkit().beep();
					event.consume();
				} // if valid input
			}
		}
	}

	/**
	 * Invoked when a Password key has been type
	 */
	public void pwdKeyTyped(KeyEvent event) {

		// test password length
		final Object source = event.getSource();

		// Applies only to the two new-admin password fields. Characters from space to 0x7E,
		// characters from 0x80 to 168, and the listed key codes are accepted while the caret is
		// below 128; at 128 or beyond they are beeped and consumed. Anything else is beeped and
		// consumed unless it is backspace.
		if (source == tfAdminPassword || source == tfPasswordVerify) { // perform additional checks on the
											// password
			if (
				(event.getKeyChar() >= ' ' && event.getKeyChar() < 0x7F ||
			      event.getKeyChar() >= 0x80 && event.getKeyChar() <= 168)
				|| event.getKeyCode() == KeyEvent.VK_ALT
					|| event.getKeyCode() == KeyEvent.VK_CAPS_LOCK
					|| event.getKeyCode() == KeyEvent.VK_CONTROL
					|| event.getKeyCode() == KeyEvent.VK_DELETE
					|| event.getKeyCode() == KeyEvent.VK_END
					|| event.getKeyCode() == KeyEvent.VK_ENTER
					|| event.getKeyCode() == KeyEvent.VK_HOME
					|| event.getKeyCode() == KeyEvent.VK_LEFT
					|| event.getKeyCode() == KeyEvent.VK_RIGHT
					|| event.getKeyCode() == KeyEvent.VK_SHIFT
					|| event.getKeyCode() == KeyEvent.VK_TAB) {

				// Check Length for admin password
				if (source == tfAdminPassword) {

					if (tfAdminPassword.getCaretPosition() >= 128) {
						Toolkit.getDefaultToolkit().beep();
						event.consume();
					}
				}

				// Check length for verifying password
				else {
					if (tfPasswordVerify.getCaretPosition() >= 128) {
						Toolkit.getDefaultToolkit().beep();
						event.consume();
					}
				}

			} // Irregular key
			else {
				if (event.getKeyChar() != '\b') {
					Toolkit.getDefaultToolkit().beep();
					event.consume();
				} // if valid input
			}
		}
	}

	// Wizard navigation methods -
	// These methods override the PropertyPanel methods as required.

	public boolean onNext() {
		// Returns false to keep the page shown. It validates the fields, rejects a tree named like
		// the server and stores the tree and server in DSInstall. It then runs the new-tree
		// checks, or the login, replica, repair and schema checks for existing or upgrade runs,
		// and finally saves settings to the response file. Every early exit disposes the
		// please-wait box it opened before showing its error.
		System.out.println("NDSInfoUI.onNext: Called.");

		System.out.println("Bootstrap Address = "
				+ dsInstallReference.getDsiBootStrapAddress());

		// if validateScreenFields() fails for whatever reason, return false
		// for the user to change control

		if (!validateScreenFields()) {
			return false;
		}

		// the tree name must differ from the server name
		String serverCtx = getServerName();

		// getServerName returns only the part before the first dot. After
		// DSInstall.stripOffLeadingDot and NDSforNTUtil.stripOffContextType, that part is compared
		// with the tree name ignoring case.
		if (tfTreeName.getText().equalsIgnoreCase(
				NDSforNTUtil.stripOffContextType(
						dsInstallReference.stripOffLeadingDot(serverCtx)))) {
			promptError(mf2
					.getMessage("NDSInfoUI.invalidServerOrTreeTitle"), mf2
					.getMessage("NDSInfoUI.serverSameAsTree"));
			tfTreeName.requestFocus();
			return false;
		}

		// Stored before the mode-specific checks, so DSInstall holds these values even when a
		// later check keeps the page.
		dsInstallReference.setTreeName(tfTreeName.getText());
		dsInstallReference.setServerName(tfContainerName.getText());

		int errorCode = 0;
		JFrame frame = getPanelManager().getCurrentFrame();
		// The please-wait and error boxes need a parent window, so a bare JFrame is used when the
		// panel manager has no current frame.
		if (frame == null) {
			frame = new JFrame();
		}

		int modeType = dsInstallReference.getInstallMode();
		JNDSINative jndsin = new JNDSINative();

		if (!dsInstallReference.inUpgradeMode()) {

			if (modeType == NEWTREE
					|| modeType == NEW_DNS_TREE) { // If we're installing a new tree ...

				// Opened before the tree checks and disposed on every exit from this block,
				// including the three early returns.
				PleaseWaitBox pwb = new PleaseWaitBox(frame, mf2
						.getMessage("NDSInfoUI.validateTitle"), mf2
						.getMessage("NDSInfoUI.validatePleaseWait"));

				String currTreePretty = tfTreeName.getText();

				if (currTreePretty.equals(DNSString)) { // a tree may not be named "DNS"

					pwb.dispose();
					promptError(mf2.getMessage("NDSInfoUI.invalidTreeTitle"),
							mf2.getMessage("NDSInfoUI.noDNSTreeName"));
					tfTreeName.requestFocus();
					return false;

				} // if tree name equals "DNS"
				else if (jndsin.treeNameExists(tfTreeName.getText())) {

					pwb.dispose();
					promptError(mf2.getMessage("NDSInfoUI.invalidTreeTitle"),
							mf2.getMessage("NDSInfoUI.treeAlreadyExists"));
					tfTreeName.requestFocus();
					return false;

				} // if (treeNameExists())
				else if (tfContainerName.getText().length()
						+ tfTreeName.getText().length() + 4 > 158) { // 4 for ., CN, /0

					// Example: a 124-character server field with a 30-character tree gives 158 and
					// passes; one more character gives 159 and fails, and the tree field is
					// cleared.
					pwb.dispose();
					promptError(mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("NDSConfig.MaxContainerPathExceeded"));
					tfTreeName.setText("");
					tfTreeName.requestFocus();
					return false;

				} // else got here, passed uniqueness tests on tree

				// keep the info
				dsInstallReference
							.setAdminName(tfAdminSurname.getText());
				// Along with the surname set just above, the context and password are stored only
				// after all tree checks have passed.
				dsInstallReference
						  .setAdminContext(tfNewAdminContext.getText());
				dsInstallReference
							.setPassword(new String(tfAdminPassword
									.getPassword()));

				pwb.dispose();
			} // if new tree or new DNS tree
		} // if upgrade

	if (modeType == EXISTING		// If we're upgrading/installing on this server...
	   || dsInstallReference.inUpgradeMode()) {

		// keep the admin info
        updateNodeWithAdminName(tfAdminName.getText());
        // updateNodeWithAdminName has already split the typed admin into name and context inside
        // DSInstall, and these prints show the result of that split.
        System.out.println("getAdminName()    = " +
              dsInstallReference.getAdminName());
        System.out.println("getAdminContext() = " +
              dsInstallReference.getAdminContext());

		dsInstallReference
							  .setPassword(new String(tfAdminPass.getPassword()));

		// A separate please-wait box covers the login and tree checks for existing or upgrade
		// runs; any new-tree box was already disposed before this point.
		PleaseWaitBox pwb = new PleaseWaitBox(frame, mf2
				.getMessage("NDSInfoUI.validateTitle"), mf2
				.getMessage("NDSInfoUI.validatePleaseWait"));

		System.out.println("getDsiServerName=" +
							 dsInstallReference.getDsiServerName());
		System.out.println("getDsiUserName=" +
				 (dsInstallReference.getDsiUserName()));

		// Returns 0 on success. Each non-zero code is mapped below to a title and message from
		// mf2, and any unlisted code uses the generic validation-failed pair.
		errorCode = jndsin.checkLoginAndServerName(
															dsInstallReference.getDsiServerName(),
															dsInstallReference.getDsiUserName(),
															new String(tfAdminPass
																					.getPassword()));

		System.out.println(errorCode + " = checkLoginAndServerName()");


		if (errorCode != 0) {
			String errTitle = null;
			String errMsg = null;

			switch (errorCode) {
			case 1:
				// something goofed when logging in
				errTitle = mf2.getMessage("NDSInfoUI.invalidAdminTitle");
				errMsg = mf2.getMessage("NDSInfoUI.cantResolveAdminUser");
				break;
			case 2:
				// something is wrong with the admin's login
				errTitle = mf2.getMessage("NDSInfoUI.invalidAdminTitle");
				errMsg = mf2.getMessage("NDSInfoUI.cantLogin");
				break;
			case 4:
				// an existing server object is not an error when upgrading
				if (!dsInstallReference.inUpgradeMode()) {
					errTitle = mf2.getMessage("NDSInfoUI.invalidServerTitle");
					errMsg = mf2.getMessage("NDSInfoUI.serverAlreadyExists");
				}
				break;
			case 5:
				errTitle = mf2
												.getMessage("NDSInfoUI.invalidServerContextTitle");
				errMsg = mf2
												.getMessage("NDSInfoUI.invalidServerContextMsg");
				break;
			case 8:
				errTitle = mf2
												.getMessage("NDSInfoUI.insufficientPrivilegesTitle");
				errMsg = mf2
												.getMessage("NDSInfoUI.insufficientPrivilegesMsg");
				break;

			case 6:
				errTitle = mf2
												.getMessage("NDSInfoUI.cantAuthenticateTitle");
				errMsg = mf2.getMessage("NDSInfoUI.cantAuthenticateMsg");
				break;

			case 9:
				errTitle = mf2
												.getMessage("NDSInfoUI.noDSWithReplicaTitle");
				errMsg = mf2
												.getMessage("NDSInfoUI.noDSWithReplicaMsg");
				break;

			case 10:
				errTitle = mf2.getMessage("NDSInfoUI.invalidContainmentTitle");
				errMsg = mf2.getMessage("NDSInfoUI.invalidContainmentMsg");
				break;
			default:
				errTitle = mf2
												.getMessage("NDSInfoUI.validationFailedTitle");
				errMsg = mf2.getMessage("NDSInfoUI.validationFailedMsg");
				
			}

			// A null message is the only way a non-zero code is let through.
			if (errMsg != null) {
				pwb.dispose();
				promptError(errTitle, errMsg);
				return false;
			}

		}

		// check that replicas are ready when installing into an existing tree
		if (!dsInstallReference.inUpgradeMode()
				&& (modeType == EXISTING || modeType == EXISTING_DNS_TREE)) {
	        // Replica readiness is checked only for a non-upgrade install into an existing tree.
	        // When the replicas are not ready the user is asked, and a display() answer of 4 keeps
	        // the page while any other answer carries on.
	        if (jndsin.areReplicasReady(dsInstallReference.getDsiServerName()) ) {
				// replicas are ready.
				System.out.println("Replicas are ready.");
			}
			else {
				// replicas are NOT ready.
				System.out.println("Replicas are NOT ready!");
				pwb.dispose();
				MessageBox mb = new MessageBox(Driver.getInstance().
								  getPM().getCurrentFrame(), mf2.getMessage(
				  "NDSInfoUI.replicasNotReadyTitle"), mf2.getMessage(
								  "NDSInfoUI.replicasNotReadyMsg"), 
								  6,
								  2);
				int answer = mb.display();
				mb.dispose();
				if (answer == 4) 
				{
					 System.out.println("User chose to exit the installation.");
					 return false;
				}
				else
				{
					System.out.println("User chose to continue the installation.");
				}
			}
		}

		String serverDN = jndsin.
							  getMasterServerDN(dsInstallReference.getDsiServerName(),
											  dsInstallReference.getDsiUserName(),
											  new String(tfAdminPass.getPassword()));

		System.out.println("serverDN = " + serverDN);

		// The master server name is the text after the last '=' in the returned DN, so "CN=MASTER"
		// gives "MASTER". With no '=', or with one only at index 0, the value written stays null.
		if (serverDN != null) {
			// got server DN back, yank the name out and put it in response file
			String masterServerCN = null;
			int i = serverDN.lastIndexOf("=");
			if ((i != -1) && (i >= 1)) {
				masterServerCN = serverDN.substring(i + 1);
				System.out.println("masterServerName = " + masterServerCN);
			}
			new ToolKit().getResponseFile().putString("NWI:NDS", "Master Server", masterServerCN);
		}



		try {
			// needToRunRepair is called with DSInstall's stored password, which was set from
			// tfAdminPass above. A true result or any exception keeps the page, and for an
			// exception its own message is shown as the error text.
			if (jndsin.needToRunRepair(dsInstallReference.getDsiUserName(),
															  dsInstallReference.getPassword())) {
				System.out.println("***** User " + 
					   dsInstallReference.getDsiUserName() + " " +
					   "NEEDS to run DSRepair *****");
				pwb.dispose();
				promptError(mf2.getMessage("NDSInfoUI.schemaValidationFailedTitle"),
							mf2.getMessage("NDSInfoUI.mustRunDSRepairMsg"));
				return false;
			}
		} catch (Exception ex) {
		  System.out.println("***** "+
								 "Schema validation failure!  " +
								 "creatorsName or modifiersName not CI_STRING! "+
								 "*****");
		  pwb.dispose();
		  promptError(mf2.getMessage("NDSInfoUI.schemaValidationFailedTitle"),
					  ex.getMessage());
		  return false;
		}
		
		System.out.println("User " + 
										   dsInstallReference.getDsiUserName() + " " +
										   "does NOT need to run DSRepair.");

		// Run schema designator to understand how user wants to extend schema
		if (jndsin.needToExtendSchema(dsInstallReference.getDsiUserName(),
																	dsInstallReference.getPassword())) {
			System.out.println("We'll need to extend the schema as user " + 
									   dsInstallReference.getDsiUserName());

			if (!jndsin.userHasExtendSchemaRights(
																						dsInstallReference.getTreeName(),
																						dsInstallReference.getDsiUserName(),
																						new String(tfAdminPass.getPassword()))) {
				System.out.println("***** User does NOT have supervisor or write rights at a writable root of the tree *****");
				pwb.dispose();
				promptError(mf2.getMessage("NDSInfoUI.extendSchemaRightsFailedTitle"),
									  mf2.getMessage("NDSInfoUI.selectUserWithRightsMsg"));
				return false;
			}
			System.out.println("User has rights.");
			dsInstallReference.setNeedToExtendSchema(true);
		}
		else {
			System.out.println("We don't think we really need to "+
				"extend the schema, but we'll run through it anyway.");
			// always run the schema extension
			dsInstallReference.setNeedToExtendSchema(true);
		}

		pwb.dispose();

	} // if upgrade or existing tree

		// Reached in every mode once the checks that apply have passed, including modes that enter
		// neither block above.
		dsInstallReference.saveSettingsToResponseFile();

		return true;
	}

	public boolean onCancel() {
		System.out.println("NDSInfoUI.onCancel() called");

		// We don't do anything here
		// onCancel is a confirmation process, so we don't actually cancel
		// anything from here.

		return true;
	}

	public boolean panelOnCancel() {
		System.out.println("NDSInfoUI.panelOnCancel() called");
		return super.panelOnCancel();
	}

	public boolean onBack() {
		System.out.println("NDSInfoUI.onBack() called");
		// The parent's result is taken first, and the fields are then copied into DSInstall
		// whatever that result was, so onTop can restore them when the page returns. New-tree data
		// is saved only for NEWTREE, and admin login data only for EXISTING or upgrade runs.
		boolean bBack = super.onBack();
		dsInstallReference.setTreeName(tfTreeName.getText());
		dsInstallReference.setServerName(tfContainerName.getText());
		int installMode = dsInstallReference.getInstallMode();
		if (installMode == NEWTREE) {
			dsInstallReference.setAdminName(tfAdminSurname.getText());
			dsInstallReference.setAdminContext(tfNewAdminContext.getText());
			dsInstallReference.setPassword(new String(tfAdminPassword
								.getPassword()));

		}
		else if (installMode == EXISTING 
			|| dsInstallReference.inUpgradeMode()) { // modify the admin

			// Use the existing method for updating the Admin name
			updateNodeWithAdminName(tfAdminName.getText());

			dsInstallReference.setPassword(new String(tfAdminPass
									.getPassword()));
		}
		return bBack;
	}

	/**
	 * This method takes a password string and checks for validity
	 */
	private boolean validPassword(String passwd, int installMode) {
		System.out.println("validPassword(pwd=*****, type=" + installMode
				+ ") called.");

		boolean result = false;

		/*
		 * Only a new tree install sets the password; every other mode
		 * just returns true
		 */
		if (installMode != NEWTREE) {
			// For NEWTREE a 128-character password passes and a 129-character one fails; beyond
			// being non-empty there is no lower bound.
			return true;
		}

		// Check for null
		if (passwd == null) {
			return false;
		}

		// Check for emptiness
		if (passwd.equals("")) {
			return false;
		}

		// Check for length

		if (passwd.length() > 128) {
			return false;
		}

		result = true;
		return result;
	} // validPassword()

	private boolean validField(String managedField) {
		// True when the text is non-null and not blank after trimming. The trim applies only to a
		// local copy, so callers that want trimmed text trim the field themselves, as
		// validateScreenFields does.
		if (managedField == null) {
			return false;
		}
		managedField = managedField.trim();

		if (managedField.equals("")) {
			return false;
		}

		return true;
	} // validField

	// This method checks to see if fields are filled in
	// These fields include:
	// tfContainerName, tfAdminName, tfTreeName
	// tfNewAdminContext
	// tfAdminSurname, tfAdminPassword, tfPasswordVerify

	// It then goes and checks contents for validation (as much as it can)

	// handleValidateAdminName for tfAdminName, and handleValidateServerAndContext
	// for tfContainerName
	private boolean validateScreenFields() {

		// Order matters: the tree field is trimmed and checked first, and
		// handleValidateServerAndContext, which may rewrite the server field, runs before that
		// field is trimmed and checked for a dot. Each failure shows its own error, usually moves
		// focus to the offending field, and returns false at once.
		System.out.println("validateScreenFields() called...");
		int modeType = dsInstallReference.getInstallMode();
		String tName = null;

		// validate that tree name is filled out
		tName = tfTreeName.getText();
		if (tName != null) {
			tName = tName.trim();
			// The trimmed text is written back, so later checks and onNext see the tree name
			// without surrounding spaces.
			tfTreeName.setText(tName);
		}

		if (!validField(tfTreeName.getText())) {
			promptError(
														  mf2.getMessage("NDSInfoUI.invalidTreeTitle"),
														  mf2
																  .getMessage("NDSInfoUI.invalidTreeMsg"));
			tfTreeName.requestFocus();
			return false;
		}

		// Validate that the tree name != system name

		JNDSINative jndsin = new JNDSINative();
		String SystemName = jndsin.getNTSystemName();

		// The tree name may not match the machine's NT system name, compared ignoring case.
		if (tfTreeName.getText().equalsIgnoreCase(SystemName)) {
			promptError(
														  mf2.getMessage("NDSInfoUI.invalidTreeTitle"),
														  mf2
																  .getMessage("NDSInfoUI.treeNameSameAsServer"));
			tfTreeName.requestFocus();
			return false;
		}

		tName = null;

		// Validate the server name and context
		if (!handleValidateServerAndContext()) {
			tfContainerName.requestFocus();
			return false;
		}

		// validate that server name and context are filled out
		tName = tfContainerName.getText();
		if (tName != null) {
			tName = tName.trim();
			tfContainerName.setText(tName);
		}

		if (!validField(tfContainerName.getText())) {
			promptError(
														  mf2.getMessage("NDSInfoUI.invalidServerTitle"),
														  mf2
																  .getMessage("NDSInfoUI.invalidServerMsg"));
			return false;
		}

		String serverCtx = null;

		serverCtx = tfContainerName.getText();

		if ((serverCtx == null) || (serverCtx.equals(""))) {
			return false;
		}

		// Check for a dot in the server name and context

		if (serverCtx.indexOf(".") == -1) {
			promptError(
														  mf2.getMessage("NDSInfoUI.contextErrorTitle"),
														  mf2
																  .getMessage("NDSInfoUI.contextErrorMsg"));
			tfContainerName.requestFocus();
			return false;
		}

		// New, non-upgrade trees need a tree name of 1 to 32 ASCII characters, an admin surname,
		// an admin context and two password entries. Other runs need a valid admin login name
		// instead.
		if ((modeType == NEWTREE || modeType == NEW_DNS_TREE)
				&& !dsInstallReference.inUpgradeMode()) {
			// validate tree name length and characters

			tName = tfTreeName.getText();

			// Names set through setTreeName, onTop or a browser result never pass through
			// keyTyped, so the 32-character limit is checked again here.
			if ((tName.length() < 1) || (tName.length() > 32)) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidTreeTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.invalidTreeLengthMsg"));
				tfTreeName.requestFocus();
				return false;
			}

			// Check chars against valid range

      if (JNDSINative.hasNonAsciiChars(tName)) {
        // The same hasNonAsciiChars test that handleValidateServerAndContext applies to the server
        // name.
        promptError(mf2.getMessage("NDSInfoUI.invalidTreeTitle"),
            mf2.getMessage("NDSInfoUI.invalidTreeCharMsg"));
        tfTreeName.requestFocus();
        return false;
      }

			// validate that the admin surname is filled out
			tName = tfAdminSurname.getText();
			if (tName != null) {
				tName = tName.trim();
				tfAdminSurname.setText(tName);
			}
			if (!validField(tfAdminSurname.getText())) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidAdminTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.invalidAdminMsg"));
				tfAdminSurname.requestFocus();
				return false;
			}

			tName = tfNewAdminContext.getText();
			if (tName != null) {
				tName = tName.trim();
				tfNewAdminContext.setText(tName);
			}
			if (!validField(tfNewAdminContext.getText())) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidAdminContextTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.invalidAdminContextMsg"));
				return false;
			}

			String pwd1;
			String pwd2;

			pwd1 = new String(tfAdminPassword.getPassword());
			if (!validPassword(pwd1, modeType)) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidPasswordTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.invalidPasswordMsg"));
				tfAdminPassword.requestFocus();
				return false;
			}
			else {
				pwd2 = new String(tfPasswordVerify.getPassword());
				if (!validPassword(pwd2, modeType)) {
					promptError(
																  mf2
																		  .getMessage("NDSInfoUI.invalidPasswordTitle"),
																  mf2
																		  .getMessage("NDSInfoUI.invalidRetypePwdMsg"));
					tfPasswordVerify.requestFocus();
					return false;
				}
				else {
					// The two entries are compared after upper-casing, so "Secret" and "SECRET"
					// count as matching.
					if (!pwd1.toUpperCase().equals(pwd2.toUpperCase())) {
						promptError(
																	  mf2
																			  .getMessage("NDSInfoUI.invalidPasswordTitle"),
																	  mf2
																			  .getMessage("NDSInfoUI.passwordsDontMatch"));
						tfAdminPassword.requestFocus();
						return false;
					}
				}
			}

		} // if newtree type
		else {
			// validate that the admin name is filled out
			tName = tfAdminName.getText();
			if (tName != null) {
				tName = tName.trim();
				tfAdminName.setText(tName);
			}
			if (!validField(tfAdminName.getText())) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidAdminTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.adminNameErrorMsg"));
				tfAdminName.requestFocus();
				return false;
			}
			else if (!handleValidateAdminName()) {
				tfAdminName.requestFocus();
				return false;
			}
			if (!validPassword(new String(tfAdminPass.getPassword()),
											 modeType)) {
				promptError(
															  mf2
																	  .getMessage("NDSInfoUI.invalidPasswordTitle"),
															  mf2
																	  .getMessage("NDSInfoUI.invalidPasswordMsg"));
				tfAdminPass.requestFocus();
				return false;
			}

		} // else existing

		return true;

	}

	// Checks the tree portion of tree and server names
	private boolean validateAdminAndServerNamesForEquality() {
		// Builds typed server and admin DNs and returns what DNString.validDNStrings reports for
		// the pair. It returns false early when the server field yields no name or no context.
		// Example: server "SRV1.Sales.Acme", surname "admin" and context "Sales.Acme" give
		// "CN=SRV1.OU=Sales.O=Acme" and "CN=admin.OU=Sales.O=Acme". In DNS tree modes
		// makeTypedName leaves both contexts untyped.
		System.out
				.println("validateAdminAndServerNamesForEquality() called...");
		String serverNameForCheck;
		String serverNameNoType;
		String serverCtxForCheck;
		String adminNameForCheck;
		String adminNameNoType;
		String adminCtxForCheck;

		serverNameNoType = getServerName();
		serverCtxForCheck = getServerContext();

		if ((serverNameNoType != null)
				&& (serverCtxForCheck != null)) {
			adminNameForCheck = tfAdminSurname.getText();
			adminCtxForCheck = tfNewAdminContext.getText();
		}
		else {
			// Nothing to verify
			return false;
		}

		if ((adminNameForCheck == null) || (adminCtxForCheck == null)) {
			// Nothing to verify
			return false;
		}

		// Check for typed names

		if (serverNameNoType.indexOf("=") == -1) {
			serverNameForCheck = "CN=" + serverNameNoType;
		}
		else {
			serverNameForCheck = serverNameNoType;
		}

		serverCtxForCheck = makeTypedName(serverCtxForCheck);

		if (adminNameForCheck.indexOf("=") == -1) {
			adminNameNoType = adminNameForCheck;
			adminNameForCheck = "CN=" + adminNameNoType;
		}

		adminCtxForCheck = makeTypedName(adminCtxForCheck);

		// Concatenate for validation test

		String serverDN = serverNameForCheck + "." + serverCtxForCheck;
		String adminDN = adminNameForCheck + "." + adminCtxForCheck;
		DNString test = new DNString();

		boolean areEqual = test.validDNStrings(serverDN, adminDN);

		if (areEqual == true) {
			return true;
		}

		return false;
	} // validateAdminAndServerNamesForEquality()

	public String getTreeName() {
		// The tree name is always returned upper-cased, whatever case was typed.
		return tfTreeName.getText().toUpperCase();
	}

	public void setTreeName(String tree) {
		tfTreeName.setText(tree);
	}

	public String getContainerName() {
		return tfContainerName.getText();
	}

	public String getAdminContext() {
		// Builds a typed name for the new admin; for example surname "admin" with context
		// "Sales.Acme" gives "CN=admin.Sales.Acme". Only the name part gets a type, and the
		// context is used as typed.
		return "CN=" + tfAdminSurname.getText() + "."
				+ tfNewAdminContext.getText();
	}

	// Overrides the PropertyPanel onTop() method to save some of the
	// information that was
	// filled in on the popup dialog boxes so that if the user backs up and
	// then forward again,
	// the information from them is preserved.

	public void onTop(boolean top) {
		// Reloads every field from DSInstall each time the page comes up, so the values saved by
		// onBack and onNext reappear. Both new-tree password fields receive the same stored
		// password.
		super.onTop(top);
		System.out.println("NDSInfoUI.onTop(" + top + ") called...");
		tfTreeName.setText(dsInstallReference.getTreeName());
		System.out.println("getServerName() returned: "
				+ dsInstallReference.getServerName());
		tfContainerName.setText(dsInstallReference.getServerName());
		tfAdminSurname.setText(dsInstallReference.getAdminName());
		tfNewAdminContext.setText(dsInstallReference.getAdminContext());
		tfAdminPassword.setText(dsInstallReference.getPassword());
		tfPasswordVerify.setText(dsInstallReference.getPassword());

		// Build the full Admin Name from the stored name and context.

		String moAdminName = dsInstallReference.getAdminName();
		String moAdminContext = dsInstallReference.getAdminContext();
		String fullAdminName = null;
		// The login field shows name and context joined by a dot, so "admin" and "Sales.Acme" give
		// "admin.Sales.Acme". A missing context leaves just the name, and a missing name leaves
		// null.
		if ((moAdminName != null) && (!moAdminName.equals(""))) {
			fullAdminName = moAdminName;
			if ((moAdminContext != null) && (!moAdminContext.equals(""))) {
				fullAdminName = fullAdminName + "." + moAdminContext;
			}
		}

		tfAdminName.setText(fullAdminName);
		tfAdminPass.setText(dsInstallReference.getPassword());

		// Upgrade runs can edit only the login fields, so focus starts on the admin password there
		// and on the tree name otherwise.
		if (dsInstallReference.inUpgradeMode()) {
			tfAdminPass.requestFocus();
		}
		else {
			tfTreeName.requestFocus();
		}
		displayed = true;
		// Back is enabled each time the page comes to the top.
		Driver.getInstance().getPM().setBackEnabled(true);
	}

	public void resetDisplayFlag() {
		displayed = false;
	}

	public boolean hasBeenDisplayed() {
		return displayed;
	}

	/**
	 * Splits a dotted admin name into DSInstall's admin name and context at the first dot, after
	 * dropping one leading dot and removing a leading "CN=" in any letter case. Example:
	 * "CN=admin.OU=Sales.O=Acme" stores "admin" and "OU=Sales.O=Acme", and ".admin.Acme" stores
	 * "admin" and "Acme". Text without a dot, or whose only dot is its last character, changes
	 * nothing and returns false.
	 */
	private boolean updateNodeWithAdminName(String text) {
		if (text.length() < 1) {
			return false;
		}

		// Remove any leading dot that might exist.

		if (text.startsWith(".")) {
			text = text.substring(1);
		}

		int firstEqual = text.indexOf("=");
		int firstDot = text.indexOf(".");

		// If there is no dot or the dot is the last character then ignore
		if (firstDot > -1 && (text.length() - firstDot > 1)) {

			// Check to see if the name is typed with CN=
			if (text.regionMatches(true, 0, "CN=", 0, 3)) {
				dsInstallReference
									  .setAdminName(text.substring(firstEqual + 1,
													  firstDot));
			}
			else {
				// Untyped name.
				dsInstallReference.setAdminName(text.substring(0, firstDot));
			}
			dsInstallReference.setAdminContext(text.substring(firstDot + 1));
			return true;
		}

		return false;
	}

	public void itemStateChanged(ItemEvent evt) {
		evt.getSource();
	}

	private void promptError(String title, String message) {
		// The box is parented on the current frame, or on a new JFrame when there is none, and is
		// disposed right after construction.
		JFrame frame = getPanelManager().getCurrentFrame();
		if (frame == null) {
			frame = new JFrame();
		}
		MessageBox mb = new MessageBox(frame, title, message,
				3, 3);
		mb.dispose();
	}
	
	// This method will set the Tree browse icon
	private void setTreeBrowseIcon() {

		// A non-empty tree name is upper-cased in place and the button switches to the folder
		// icon; an empty one shows the tree icon.
		if (tfTreeName.getText().length() < 1) {
			treeBrowserButton.setIcon(new ImageIcon(treeImage));
		}
		else {
			tfTreeName.setText(tfTreeName.getText().toUpperCase());
			treeBrowserButton.setIcon(new ImageIcon(folderImage));
		}
	}

} // public class NDSInfoUI
