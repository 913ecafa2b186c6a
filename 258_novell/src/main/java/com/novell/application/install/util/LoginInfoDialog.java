package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * A modal dialog that prompts for an administrator name and password, with an
 * optional browse button to select the user from the directory.
 */

public class LoginInfoDialog extends JDialog implements ActionListener,
		WindowListener, Qualifier {

	PropertiesMsgFile mf;

	JFrame frame;

	int domainType;

	JLabel treeLabel;

	JTextField treeTextField;

	JLabel contextLabel;

	JTextField contextTextField;

	JLabel userLabel;

	JTextField userTextField;

	JLabel passwordLabel;

	JTextField passwordTextField;

	JCheckBox binderyCheckBox;

	JLabel serverLabel;

	JTextField serverTextField;

	JSeparator separator;

	FeButton okayButton;

	FeButton cancelButton;

	JButton adminBrowserButton;

	private static final String FOLDER_GIF_FILE = "open24.gif";

	boolean enableBrowseButton;

	/** Font to display strings. */
	Font font;

	ZipImage zipimg;

	Image folderImage;

	// Administrator name field and its label.
	JLabel lbAdminName = new JLabel();

	JTextField tfAdminName = new JTextField();

	JLabel lbAdminPass = new JLabel();

	JPasswordField tfAdminPass = new JPasswordField();

	JLabel lbDescription = new JLabel();

	DescriptionPanel descriptionBox;

	DescriptionPanel loginBox;

	boolean displayedBrowser = false;

	String treeName = null;

	/**
	 * Set to true when the cancel button is pressed or the window is closed.
	 */
	boolean canceled;

	/**
	 * Default constructor for the class.
	 * 
	 * @param frame
	 *            The Parent frame
	 */
	public LoginInfoDialog(JFrame frame) {
		this(frame, "NDS Login");
	}

	/**
	 * Constructor for the class.
	 * 
	 * @param frame
	 *            The Parent frame
	 * @param title
	 *            Dialog title
	 */
	public LoginInfoDialog(JFrame frame, String title) {
		this(frame, title, "Name (full NDS context)");
	}

	/**
	 * Constructor for the class.
	 * 
	 * @param frame
	 *            The Parent frame
	 * @param title
	 *            Dialog title
	 * @param labelName
	 *            The label which describes the purpose of login info dialog.
	 */
	public LoginInfoDialog(JFrame frame, String title, String labelName) {
		this(frame, title, labelName, null, true, false);
	}

	/**
	 * Constructor for the class.
	 * 
	 * @param frame
	 *            The Parent frame.
	 * @param title
	 *            Dialog title.
	 * @param labelName
	 *            The label which describes the purpose of login info dialog.
	 * @param description
	 *            some description text that can describe the purpose of this
	 *            particular LoginInfoDialog.
	 * @param displayBrowse
	 *            to set enable flag on browse button.
	 * @param tcpAddress
	 *            if true, the browse button is disabled and the default label
	 *            asks for a TCP address.
	 */
	public LoginInfoDialog(JFrame frame, String title, String labelName,
			String description, boolean displayBrowse, boolean tcpAddress) {
		// Modal Dialog box
		super(frame, title, true);

		System.out.println("in my new LoginInfoDialog constructor");

		// Handle close events on the frame.
		this.addWindowListener(this);

		enableBrowseButton = displayBrowse;

		// The TCP-address mode always disables browsing, whatever displayBrowse says.
		if (tcpAddress) {
			enableBrowseButton = false;
		}

		this.frame = frame;
		mf = new PropertiesMsgFile();
		font = new ToolKit().getFont();

		zipimg = new ZipImage();

		folderImage = zipimg.getImage(FOLDER_GIF_FILE);

		// Creating buttons.
		okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
		cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));

		// Register the event listeners for these two buttons.
		okayButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// The browse button is always created and added to the layout. Only its enabled state
		// follows enableBrowseButton.
		adminBrowserButton = new JButton(new ImageIcon(folderImage));
		adminBrowserButton.addActionListener(this);

		if (enableBrowseButton) {
			adminBrowserButton.setEnabled(true);
		} else {
			adminBrowserButton.setEnabled(false);
		}

		// Set the name label.
		if (labelName == null) {
			// The chained constructors always pass a label, so this default applies only when a
			// caller passes null to this constructor directly.
			if (tcpAddress) {
				labelName = mf.getMessage("LoginInfoDialog.TCPAddress");
			} else {
				labelName = mf.getMessage("LoginInfoDialog.InfoLabel");
			}
		}

		lbAdminName.setText(labelName);

		// Set the password label.
		lbAdminPass.setText(mf.getMessage("LoginInfoDialog.Password"));

		lbAdminName.setFont(font);
		lbAdminPass.setFont(font);
		lbDescription.setFont(font);
		lbDescription.setText(description);// set Description for LoginBox

		tfAdminPass.setEchoChar('*');
		userTextField = tfAdminName;
		passwordTextField = tfAdminPass;

		// Create the description panel
		descriptionBox = new DescriptionPanel("");

		// Create the login panel
		loginBox = new DescriptionPanel("Administrator Login");

		// set layout on main dialog
		getContentPane().setLayout(
				new XmFormLayout(mf.getMessage("LoginInfoDialog.DialogConstraints")));

		// Set the layout for the login panel
		loginBox.setLayout(new XmFormLayout(mf.getMessage("LoginInfoDialog.LoginConstraints")));

		// Set the layout for the description panel
		descriptionBox.setLayout(new XmFormLayout(
						mf.getMessage("LoginInfoDialog.DescriptionConstraints")));

		this.setBackground(Color.lightGray);

		this.setFont(font);
		// The size must be set before the dialog is shown, because the setVisible override centers
		// it using the current bounds.
		this.setSize(400, 250);

		tfAdminName.requestFocus();

		// Add all the components of the Dialog to the content pane.
		// Description field
		getContentPane().add("DescriptionBox", descriptionBox);
		descriptionBox.add("DescriptionLabel", lbDescription);
		// username & password field
		getContentPane().add("LoginBox", loginBox);
		loginBox.add("AdminIdLabel", lbAdminName);
		loginBox.add("AdminIdTextField", tfAdminName);
		loginBox.add("AdminPassLabel", lbAdminPass);
		loginBox.add("AdminPassTextField", tfAdminPass);
		loginBox.add("AdminBrowseButton", adminBrowserButton);
		// buttons field
		getContentPane().add("OkayButton", okayButton);
		// The dialog is modal, so the setVisible(true) below blocks until OK, Cancel or the close
		// box disposes it. getUserName, getUserPassword, getTreeName and wasCanceled hold the
		// user's input once the constructor returns.
		getContentPane().add("CancelButton", cancelButton);

		// Shows the dialog centered on the screen.
		setVisible(true);
		// This runs only after the modal dialog has been closed.
		okayButton.requestFocus();
	}

	/**
	 * Action performed routine.
	 * 
	 * @param e
	 *            The Action event.
	 */
	public void actionPerformed(ActionEvent e) {

		// OK leaves canceled at its default of false.
		if (e.getSource() == okayButton) {
			dispose();
		} else if (e.getSource() == cancelButton) {
			canceled = true;
			dispose();
		}

		// This is a separate if, not an else branch. displayedBrowser stops a second click from
		// opening another browser while one is already running.
		if (e.getSource() == adminBrowserButton && !displayedBrowser) {
			System.out.println("browser button clicked on");
			displayedBrowser = true;

			// The text already typed is the browser's starting location.
			String loc = tfAdminName.getText();

			WizardFrame driverUI = Driver.getInstance().getDriverUI();
			// This dialog is passed as the Qualifier, so qualify() decides which entries the
			// browser lists.
			FileLocation location = new FileLocation(loc, new LoginPrompter(
					driverUI), new DiskPrompter(driverUI), this);
			driverUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Browser browser = new Browser(location, driverUI, mf
					.getMessage("LoginInfoDialog.SelectUser"));
			browser.browse();
			driverUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			loc = location.getPath();

			// A null path leaves the name field as it was.
			if (loc != null) {
				if (loc.startsWith("netware://Trees/")) {
					loc = loc.substring("netware://Trees/".length(), loc
							.length());
					int i = loc.indexOf("/");

					if (i != -1) {
						treeName = loc.substring(0, i);
						loc = loc.substring(i + 1, loc.length());
					}
					System.out.println("treename = " + treeName);
					System.out.println("newPath = " + loc);
				}

				tfAdminName.setText(loc);
			}

			displayedBrowser = false;
		}
	}

	public String getQualifierDescription(String value) {
		return null;
	}

	public String getTreeName() {
		return treeName;
	}

	public String getUserName() {
		return tfAdminName.getText();
	}

	public String getUserPassword() {
		return tfAdminPass.getText();
	}

	/**
	 * Qualify method of the Qualifier interface.
	 * 
	 * @param browsable
	 *            The Browsable returned by the location url.
	 * @param location
	 *            The location url to qualify.
	 */
	public boolean qualify(Browsable browsable, String location)
			throws InstallException {
		// Every type not listed below is hidden from the browser.
		boolean showEntry = false;
		// Namespaces match on the whole location string, ignoring case.
		String type = browsable.getType(location);

		System.out.println("name = " + location + "type = " + type);

		// select from anywhere
		if (type.equalsIgnoreCase("Tree")
				|| type.equalsIgnoreCase("Organization")
				|| type.equalsIgnoreCase("Organizational Unit")
				|| type.equalsIgnoreCase("User")
				|| type.equalsIgnoreCase("Country")) {
			showEntry = true;
		}
		// select only Novell Network & Novell Directory Services namespaces
		else if (type.equalsIgnoreCase("Namespace")
				&& (location.equalsIgnoreCase("Novell Network") || location
						.equalsIgnoreCase("Novell Directory Services"))) {
			showEntry = true;
		}

		return showEntry;
	}

	/**
	 * Centers the dialog on the screen when it is shown.
	 */
	public void setVisible(boolean visibility) {
		if (visibility == true) {
			Rectangle size = this.getBounds();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// The dialog is centered using its current size. For example, a 400x250 dialog on a
			// 1024x768 screen is placed at (312, 259).
			setLocation((d.width - size.width) / 2, (d.height - size.height) / 2);
		}

		super.setVisible(visibility);
	}

	/**
	 * Returns a boolean indicating whether or not this dialog was canceled.
	 * 
	 * @return indicating whether cancel was pressed.
	 */
	public boolean wasCanceled() {
		return canceled;
	}

	/**
	 * The method windowActivated.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowActivated(WindowEvent evt) {
	}

	/**
	 * The method windowClosed.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowClosed(WindowEvent evt) {
	}

	/**
	 * The method windowClosing.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowClosing(WindowEvent evt) {
		// The close box counts as a cancel. Calling setVisible(false) skips the centering code in
		// the override.
		setVisible(false);
		canceled = true; // When dialog is forcefully closed.
		dispose();
	}

	/**
	 * The method windowDeactivated.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowDeactivated(WindowEvent evt) {
	}

	/**
	 * The method windowDeiconified.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowDeiconified(WindowEvent evt) {
	}

	/**
	 * The method windowIconified.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowIconified(WindowEvent evt) {
	}

	/**
	 * When the window is opened give the focus to either the userTextField or
	 * the password text field depending on if there is data in the respective
	 * fields.
	 * 
	 * @param evt
	 *            WindowEvent.
	 */
	public void windowOpened(WindowEvent evt) {
		// Focus goes to the first enabled, empty field in the order user, then password. Otherwise
		// it falls back to the OK button.
		if (userTextField != null && userTextField.isEnabled()
				&& (userTextField.getText() == null || userTextField.getText().equals(""))) {
			userTextField.requestFocus();
		} else if (passwordTextField != null && passwordTextField.isEnabled()
				&& (passwordTextField.getText() == null || passwordTextField.getText().equals(""))) {
			passwordTextField.requestFocus();
		} else if (okayButton != null) {
			okayButton.requestFocus();
		}
	}
}
