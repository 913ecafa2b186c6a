/*
 * Builds one page of a multi-page response-file generator that collects directory tree settings:
 * tree name, whether the tree is new, server container, admin name and context, and the admin
 * password with confirmation. The constructor lays out the form. onTop loads saved values from the
 * generator's temporary response file when its reload flag is set, and writeResponseFile copies
 * the fields back into the generator's response file under section "NWI:NDS". Focus, key and
 * action listeners on the fields enforce tree-name rules, move focus down the form and prompt for
 * a tree name when a browse handler runs without one; onNext validates, onBack does not.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class NDSInformationPage extends PropertyPanel implements ActionListener, KeyListener, FocusListener {

	/**
	 * Upper bound for a tree name: keyTyped refuses characters once the caret reaches position 32,
	 * and promptForTreeName passes it to the input dialog.
	 */
	private static final int MAX_TREE_LENGTH = 32;
	/**
	 * Limit on container length plus tree name length plus 4, checked in handleValidateContext
	 * when the container field loses focus.
	 */
	private static final int MAX_CONTAINER_PATH_LENGTH = 90;
	private static final int NEWTREE = 1;
	private static final int EXISTING = 2;

	private static final String FOLDER_GIF_FILE = "open24.gif";
	private static final String TREE_GIF_FILE = "tree16.gif";

	private Image folderImage;
	private Image treeImage;

	private ZipImage zipimg = null;
	private Font font;
	private PropertiesMsgFile mf;

	private boolean invalidContainerPath = true;
	private boolean containerValidated = false;
	private boolean invalidAdminContext = true;
	private String containerNamePath[];

	private boolean displayed = false;

	private boolean alreadyBroken = false;

	private MultiLineLabel lbDSInfo;

	private DescriptionPanel NDSInfoBox;
	private JLabel lbTreeName;
	private JTextField tfTreeName;
	private JButton btnSetTree;
	private JLabel lbContainerName;
	private JTextField tfContainerName;
	private JButton treeBrowserButton;

	private DescriptionPanel passwordBox;
	private JLabel lbAdminSurname;
	private JTextField tfAdminSurname;
	private JLabel lbNewAdminContext;
	private JTextField tfNewAdminContext;
	private JButton adminContextButton;
	private JLabel lbAdminPassword;
	private JPasswordField tfAdminPassword;
	private MultiLineLabel lbPasswordVerify;
	private JPasswordField tfPasswordVerify;
	private JCheckBox cbNewTree;
	private String nameChecked = null;
	private int mode;
	int replicaIndex = 0;
	boolean master = false;

	/**
	 * When true, the next onTop reloads fields from the temporary response file; onTop clears it
	 * after one load, so later visits keep what the user typed until setResponseFileStatus(true)
	 * is called.
	 */
	private boolean responseFileStatus = true;

	ToolKit tk;

	Generator rspGen;

	/**
	 * Keeps the generator, whose response files and install type this page reads and writes, then
	 * builds the form.
	 */
	public NDSInformationPage(Generator rspGen) {
		super("", "eDirectoryInstallationDestination.html", "ndsInformation");

		this.rspGen = rspGen;
		init();
	}

	/**
	 * Builds the form once; each control that needs validation or focus movement registers this
	 * page as its listener, so the handlers below tell controls apart by comparing event sources
	 * with these fields.
	 */
	private void init() {

		responseFileStatus = true;
		mf = new PropertiesMsgFile("Generator");
		zipimg = new ZipImage();

		tk = ToolKit.getDefaultToolKit();
		font = tk.getFont();
		this.setTitle(mf.getMessage("NDSInformationPage.Title"));

		folderImage = zipimg.getImage(FOLDER_GIF_FILE);
		treeImage = zipimg.getImage(TREE_GIF_FILE);

		// Enter and arrow keys move focus to the next field
		KeyStroke downKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		KeyStroke upKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
		// The three strokes reach actionPerformed with the commands "enter", "down" and "up"
		// whenever any child of the page has focus.
		this.registerKeyboardAction(this, "enter", enterKeyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		this.registerKeyboardAction(this, "down", downKeyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		this.registerKeyboardAction(this, "up", upKeyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// XmFormLayout attaches each child by the name passed to add(), so these names must match
		// the add calls below; for example the info box sits 5 units under the check box and is
		// 110 tall, and the password box sits 5 under that and is 145 tall.
		this.setLayout(new XmFormLayout("Label.top=form.top," + "Label.left=form.left,"
				+ "Label.bottom=Label.top+25," + "Label.right=form.right," + "NewTree.top=Label.bottom,"
				+ "NewTree.left=form.left," + "NewTree.bottom=form.top+45," + "NewTree.right=form.right,"
				+ "NDSInfoBox.top=NewTree.bottom+5," + "NDSInfoBox.bottom=NDSInfoBox.top+110,"
				+ "NDSInfoBox.left=form.left," + "NDSInfoBox.right=form.right,"
				+ "PasswordBox.top=NDSInfoBox.bottom+5," + "PasswordBox.bottom=PasswordBox.top+145,"
				+ "PasswordBox.left=NDSInfoBox.left," + "PasswordBox.right=NDSInfoBox.right"));

		cbNewTree = new JCheckBox(mf.getMessage("NDSInformationPage.NewTree"), false);
		cbNewTree.setFont(font);
		this.add("NewTree", cbNewTree);

		lbDSInfo = new MultiLineLabel();
		lbDSInfo.setText(mf.getMessage("NDSInformationPage.infoMessageNew"));
		lbDSInfo.setFont(font);
		this.add("Label", lbDSInfo);

		NDSInfoBox = new DescriptionPanel(mf.getMessage("NDSInformationPage.boxLabel"));

		// Tree and container fields stack vertically, both ending 50 units before the box's right
		// edge.
		NDSInfoBox
				.setLayout(new XmFormLayout("TreeNameLabel.top=form.top+4," + "TreeNameLabel.left=form.left+5,"
						+ "TreeNameTextField.top=TreeNameLabel.bottom+2," + "TreeNameTextField.left=TreeNameLabel.left,"
						+ "TreeNameTextField.right=form.right-50," + "ContainerNameLabel.top=TreeNameTextField.bottom+5,"
						+ "ContainerNameLabel.left=TreeNameLabel.left,"
						+ "ContainerNameTextField.top=ContainerNameLabel.bottom+2,"
						+ "ContainerNameTextField.left=TreeNameLabel.left,"
						+ "ContainerNameTextField.right=TreeNameTextField.right"));
		this.add("NDSInfoBox", NDSInfoBox);

		lbTreeName = new JLabel();
		lbTreeName.setText(mf.getMessage("NDSInformationPage.TreeName"));
		lbTreeName.setFont(font);
		NDSInfoBox.add("TreeNameLabel", lbTreeName);

		tfTreeName = new JTextField();
		tfTreeName.addKeyListener(this);
		tfTreeName.addFocusListener(this);
		NDSInfoBox.add("TreeNameTextField", tfTreeName);

		// Enter on this button becomes a click through keyPressed, which ends in actionPerformed.
		btnSetTree = new JButton(new ImageIcon(treeImage));
		btnSetTree.addKeyListener(this);
		btnSetTree.addActionListener(this);
		btnSetTree.addFocusListener(this);

		lbContainerName = new JLabel();
		lbContainerName.setText(mf.getMessage("NDSInformationPage.ContextName"));
		lbContainerName.setFont(font);
		NDSInfoBox.add("ContainerNameLabel", lbContainerName);

		tfContainerName = new JTextField();
		tfContainerName.addFocusListener(this);
		NDSInfoBox.add("ContainerNameTextField", tfContainerName);

		treeBrowserButton = new JButton(new ImageIcon(folderImage));
		treeBrowserButton.addKeyListener(this);
		treeBrowserButton.addActionListener(this);
		treeBrowserButton.setEnabled(true);
		treeBrowserButton.addFocusListener(this);

		passwordBox = new DescriptionPanel(mf.getMessage("NDSInformationPage.PasswordBoxLabel"));

		passwordBox.setLayout(new XmFormLayout("AdminSurnameLabel.top=form.top+10," + "AdminSurnameLabel.left=form.left+5,"
				+ "AdminSurnameTextField.top=AdminSurnameLabel.top," + "AdminSurnameTextField.left=form.left+105,"
				+ "AdminSurnameTextField.right=form.right-50,"
				+ "AdminContextLabel.top=AdminSurnameTextField.bottom+5," + "AdminContextLabel.left=form.left+5,"
				+ "AdminContextTextField.top=AdminContextLabel.top," + "AdminContextTextField.left=form.left+105,"
				+ "AdminContextTextField.right=form.right-50,"
				+ "AdminPasswordLabel.top=AdminContextTextField.bottom+5," + "AdminPasswordLabel.left=form.left+5,"
				+ "AdminPasswordTextField.top=AdminPasswordLabel.top," + "AdminPasswordTextField.left=form.left+105,"
				+ "AdminPasswordTextField.right=form.right-50,"
				+ "VerifyPasswordLabel.top=AdminPasswordTextField.bottom+5," + "VerifyPasswordLabel.left=form.left+5,"
				+ "VerifyPasswordLabel.right=VerifyPasswordTextField.left-5,"
				+ "VerifyPasswordLabel.bottom=form.bottom-5," + "VerifyPasswordTextField.top=VerifyPasswordLabel.top,"
				+ "VerifyPasswordTextField.left=form.left+105,"
				+ "VerifyPasswordTextField.right=form.right-50"));
		this.add("PasswordBox", passwordBox);

		lbAdminSurname = new JLabel();
		lbAdminSurname.setText(mf.getMessage("NDSInformationPage.AdminNewName"));
		lbAdminSurname.setFont(font);
		passwordBox.add("AdminSurnameLabel", lbAdminSurname);

		tfAdminSurname = new JTextField();
		tfAdminSurname.addFocusListener(this);
		passwordBox.add("AdminSurnameTextField", tfAdminSurname);

		lbNewAdminContext = new JLabel();
		lbNewAdminContext.setText(mf.getMessage("NDSInformationPage.AdminContext"));
		lbNewAdminContext.setFont(font);
		passwordBox.add("AdminContextLabel", lbNewAdminContext);

		tfNewAdminContext = new JTextField();
		tfNewAdminContext.addFocusListener(this);
		tfNewAdminContext.addActionListener(this);
		passwordBox.add("AdminContextTextField", tfNewAdminContext);

		adminContextButton = new JButton(new ImageIcon(folderImage));
		adminContextButton.addKeyListener(this);
		adminContextButton.addActionListener(this);
		adminContextButton.addFocusListener(this);

		lbAdminPassword = new JLabel();
		lbAdminPassword.setText(mf.getMessage("NDSInformationPage.AdminPassword"));
		lbAdminPassword.setFont(font);
		passwordBox.add("AdminPasswordLabel", lbAdminPassword);

		// The echo character hides the typed text; both password fields are set up the same way.
		tfAdminPassword = new JPasswordField(48);
		tfAdminPassword.setCaretPosition(0);
		tfAdminPassword.setEchoChar('*');
		tfAdminPassword.addFocusListener(this);
		passwordBox.add("AdminPasswordTextField", tfAdminPassword);

		lbPasswordVerify = new MultiLineLabel();
		lbPasswordVerify.setText(mf.getMessage("NDSInformationPage.PasswordVerify"));
		lbPasswordVerify.setFont(font);
		passwordBox.add("VerifyPasswordLabel", lbPasswordVerify);

		tfPasswordVerify = new JPasswordField(48);
		tfPasswordVerify.setCaretPosition(0);
		tfPasswordVerify.setEchoChar('*');
		tfPasswordVerify.addFocusListener(this);
		passwordBox.add("VerifyPasswordTextField", tfPasswordVerify);
	}

	/**
	 * Returns true unconditionally, so each caller's new-tree branch (defaulting the admin
	 * context, requiring admin name and context, prompting before browsing) runs regardless of
	 * cbNewTree.
	 */
	private boolean isNewTree() {
		return true;
	}

	public void focusGained(FocusEvent event) {
	}

	/**
	 * Reacts only to permanent focus loss; temporary losses are ignored. An empty tree name is
	 * left alone; "DNS" in any case is reserved, so the message and refocus are deferred with
	 * invokeLater until the current focus change ends; any other name is upper-cased, e.g.
	 * "mytree" becomes "MYTREE".
	 */
	private void handleFocusLost(FocusEvent event) {
		if (event.isTemporary()) {
			return;
		}

		if (event.getSource() == tfTreeName) {

			if (tfTreeName.getText().length() < 1)
				return;

			if (tfTreeName.getText().equalsIgnoreCase("DNS")) {
				SwingUtilities.invokeLater(showInvalidTreeName);

				return;
			} else {
				tfTreeName.setText(tfTreeName.getText().toUpperCase());
			}

		} else if (event.getSource() == tfContainerName) {
			handleValidateContext();
		} else if (event.getSource() == tfNewAdminContext) {
			handleValidateAdminContext();
		}
	}

	/**
	 * Guard so a focus loss arriving while another is being handled is dropped rather than handled
	 * inside the first.
	 */
	boolean handlingFocusLostEvent = false;

	public void focusLost(FocusEvent event) {

		if (!handlingFocusLostEvent) {
			handlingFocusLostEvent = true;
			handleFocusLost(event);
			handlingFocusLostEvent = false;
		}

	}

	/**
	 * Does two jobs per event: the keyboard commands registered in init move focus one step along
	 * the fixed order tree, container, admin name, admin context, password, verify, skipping a
	 * target that is not visible; clicks on the three icon buttons run their handler with that
	 * button disabled meanwhile. All three commands, "up" included, advance in the same direction.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		String cmd = event.getActionCommand();
		if (cmd.equals("enter") || cmd.equals("down") || cmd.equals("up")) {
			if (tfTreeName.hasFocus()) {
				giveFocus(tfContainerName);
			} else if (tfContainerName.hasFocus()) {
				if (tfAdminSurname.isVisible()) {
					giveFocus(tfAdminSurname);
				}
			} else if (tfAdminSurname.hasFocus()) {
				if (tfNewAdminContext.isVisible()) {
					giveFocus(tfNewAdminContext);
				}
			} else if (tfNewAdminContext.hasFocus()) {
				if (tfAdminPassword.isVisible()) {
					giveFocus(tfAdminPassword);
				}
			} else if (tfAdminPassword.hasFocus()) {
				if (tfPasswordVerify.isVisible()) {
					giveFocus(tfPasswordVerify);
				}
			}
		}

		if (source == btnSetTree) {
			btnSetTree.setEnabled(false);
			handleSetTree();
			btnSetTree.setEnabled(true);
		} else if (source == treeBrowserButton) {
			treeBrowserButton.setEnabled(false);
			handleTreeBrowser();
			treeBrowserButton.setEnabled(true);
		} else if (source == adminContextButton) {
			adminContextButton.setEnabled(false);
			handleContextBrowser();
			adminContextButton.setEnabled(true);
		}
	}

	/**
	 * Queues the request on the event thread instead of calling requestFocus directly, so it runs
	 * after the event now being handled; the 50 ms sleep runs on the event thread before the
	 * request.
	 */
	public static void giveFocus(final JComponent cmp) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					Thread.sleep(50); // short delay before requesting focus
				} catch (Exception ex) {
				}
				cmp.requestFocus();
			}
		});
	}

	/**
	 * Only returns focus to the container field, with no message.
	 */
	Runnable showInvalidContainerPath = new Runnable() {
		public void run() {
			NDSInformationPage.giveFocus(tfContainerName);
		}
	};

	Runnable showInvalidAdminContext = new Runnable() {
		public void run() {
			NDSInformationPage.giveFocus(tfNewAdminContext);
		}
	};

	/**
	 * Used from handleFocusLost: shows the reserved-name message, then returns focus to the tree
	 * field.
	 */
	Runnable showInvalidTreeName = new Runnable() {
		public void run() {
			simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
			NDSInformationPage.giveFocus(tfTreeName);
		}
	};

	/**
	 * Runs when the container field loses focus. Example: a 60-character container and a
	 * 30-character tree give 60 + 30 + 4 = 94, over 90, so focus is sent back to the container
	 * field; the method still goes on and marks the container validated.
	 */
	private void handleValidateContext() {
		if (tfContainerName.getText().length() + tfTreeName.getText().length() + 4 > MAX_CONTAINER_PATH_LENGTH) {
			if (!alreadyBroken) {
				alreadyBroken = true;
				NDSInformationPage.giveFocus(tfContainerName);
				alreadyBroken = false;
			} else
				alreadyBroken = false;
		}
		// Defaults the admin context to the server container only while the user has left it
		// blank, so a typed context is never overwritten.
		if (isNewTree() && tfNewAdminContext.getText().length() < 1) {
			tfNewAdminContext.setText(tfContainerName.getText());
		}
		containerValidated = true;
	}

	private void handleValidateAdminContext() {

	}

	private void handleSetTree() {
	}

	/**
	 * Only makes sure a tree name exists: if the field is empty the user is prompted, and a field
	 * still empty afterwards means the prompt was cancelled or rejected, so the handler stops.
	 */
	private void handleTreeBrowser() {
		if (isNewTree() && tfTreeName.getText().length() == 0) {
			promptForTreeName();
			if (tfTreeName.getText().length() == 0)
				return;
		}
	}

	/**
	 * Opens an input dialog limited to MAX_TREE_LENGTH characters with '-' and '_' allowed as
	 * extra characters; a result of 1 with non-empty text is accepted. The dialog is disposed on
	 * every path, and the tree field changes only for an accepted name that is not "DNS" in any
	 * case.
	 */
	private void promptForTreeName() {
		String validChars = "-_";
		MessageBox dlg = new MessageBox(tk.getCurrentFrame(), mf.getMessage("NDSInformationPage.NDSMessageBoxTitle"),
				mf.getMessage("NDSInformationPage.NDSEnterTreeName"), 4, 0, true);
		dlg.setValidInput(2, validChars, MAX_TREE_LENGTH);
		int rtn = dlg.display();
		if (rtn == 1) {
			if (dlg.getInputText().length() > 0) {
				String temp = dlg.getInputText();
				dlg.dispose();
				//
				// DNS is a reserved tree name
				//
				if (temp.equalsIgnoreCase("DNS")) {
					simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
					return;
				}
				tfTreeName.setText(temp);
			} else {
				dlg.dispose();
				return;
			}
		} else {
			dlg.dispose();
			return;
		}
	}

	/**
	 * Unlike handleTreeBrowser, prompts whenever the tree name is empty, without consulting
	 * isNewTree().
	 */
	private void handleContextBrowser() {
		if (tfTreeName.getText().length() == 0) {
			promptForTreeName();
			if (tfTreeName.getText().length() == 0)
				return;
		}
	}

	/**
	 * Enter while one of the three icon buttons has focus clicks it programmatically, routing
	 * through actionPerformed just like a mouse click.
	 */
	public void keyPressed(KeyEvent evt) {
		Object source = evt.getSource();

		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			if (source == treeBrowserButton) {
				treeBrowserButton.doClick();
			} else if (source == adminContextButton) {
				adminContextButton.doClick();
			} else if (source == btnSetTree) {
				btnSetTree.doClick();
			}

		}

	}

	public void keyReleased(KeyEvent evt) {

	}

	/**
	 * Filters typing in the tree field only; other sources pass everything. A key passes if it is
	 * a digit, ASCII letter, '_', '-', ':', '.', or one of the listed navigation or modifier key
	 * codes, and the caret is before position 32; backspace always passes. Example: 'b' with the
	 * caret at 32 is refused, as is '#' anywhere.
	 */
	public void keyTyped(KeyEvent evt) {
		Object source = evt.getSource();
		tfTreeName.getText();

		if (source != tfTreeName || (((evt.getKeyChar() >= '0' && evt.getKeyChar() <= '9')
				|| (evt.getKeyChar() >= 'A' && evt.getKeyChar() <= 'Z')
				|| (evt.getKeyChar() >= 'a' && evt.getKeyChar() <= 'z')
				|| evt.getKeyChar() == '_' || evt.getKeyChar() == '-'
				|| evt.getKeyChar() == ':' || evt.getKeyCode() == KeyEvent.VK_ALT
				|| evt.getKeyCode() == KeyEvent.VK_CAPS_LOCK || evt.getKeyCode() == KeyEvent.VK_CONTROL
				|| evt.getKeyCode() == KeyEvent.VK_DELETE || evt.getKeyCode() == KeyEvent.VK_END
				|| evt.getKeyCode() == KeyEvent.VK_HOME || evt.getKeyCode() == KeyEvent.VK_LEFT
				|| evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_SHIFT
				|| evt.getKeyChar() == '.' || evt.getKeyCode() == KeyEvent.VK_TAB)
				&& tfTreeName.getCaretPosition() < MAX_TREE_LENGTH) || evt.getKeyChar() == '\b')
			; // allow the chars
		else {
			// A refusal beeps, dispatches a synthetic typed event carrying the backspace character
			// to the field and consumes the original; the synthetic event comes back through this
			// method and passes because its character is backspace.
			Toolkit.getDefaultToolkit().beep();
			KeyEvent altEvt = new KeyEvent(evt.getComponent(), KeyEvent.KEY_TYPED, evt.getWhen(), 0,
					KeyEvent.VK_UNDEFINED, '\b');
			evt.getComponent().dispatchEvent(altEvt);
			evt.consume();
			return;
		}
	}

	/**
	 * Checks in a fixed order and stops at the first failure with one message: required fields
	 * (tree and container, plus admin name and context because isNewTree() is true), then the
	 * reserved tree name, then the password pair. Returns true only when all pass.
	 */
	private boolean checkDialogValues() {

		boolean missingInfo = false;

		if (tfTreeName.getText().length() < 1 || tfContainerName.getText().length() < 1) {
			missingInfo = true;
		} else {
			if (isNewTree() && (tfAdminSurname.getText().length() < 1 || tfNewAdminContext.getText().length() < 1))
				missingInfo = true;
		}

		if (missingInfo) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.IncompleteInfo"));
			return false;
		}

		if (tfTreeName.getText().equalsIgnoreCase("DNS")) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
			NDSInformationPage.giveFocus(tfTreeName);
			return false;
		}

		// validate password

		String password = new String(tfAdminPassword.getPassword());
		String passwordVerify = new String(tfPasswordVerify.getPassword());

		// Both password fields must be non-empty. Example: "abc" and "abd" differ, so both fields
		// are cleared and focus returns to the first; equal values show a notice and the check
		// passes.
		if (password.length() >= 1 && passwordVerify.length() >= 1) {
			if (password.compareTo(passwordVerify) != 0) {
				simpleMessageBox(mf.getMessage("NDSInformationPage.PasswordMatch"));
				tfAdminPassword.setText("");
				tfAdminPassword.setCaretPosition(0);
				tfPasswordVerify.setText("");
				tfPasswordVerify.setCaretPosition(0);
				NDSInformationPage.giveFocus(tfAdminPassword);
				return false;
			} else
				simpleMessageBox(mf.getMessage("NDSInformationPage.PasswordClearTest"));
		} else {
			simpleMessageBox(mf.getMessage("NDSInformationPage.MustEnterPassword"));
			NDSInformationPage.giveFocus(tfAdminPassword);
			return false;
		}
		return true;
	}

	/**
	 * Each message on this page goes through here, sharing the same dialog title from the message
	 * file.
	 */
	public void simpleMessageBox(String msg) {
		new MessageBox(tk.getCurrentFrame(), mf.getMessage("NDSInformationPage.NDSMessageBoxTitle"), msg);

	}

	/**
	 * Values are saved before validating, so the save happens even when validation fails and false
	 * is returned.
	 */
	public boolean onNext() {
		saveDialogValues();
		if (!checkDialogValues()) {
			return false;
		}
		return true;
	}

	/**
	 * Saves without validating, so moving back is never refused.
	 */
	public boolean onBack() {
		saveDialogValues();
		return true;
	}

	/**
	 * Does work only while responseFileStatus is true: loads fields from the temporary response
	 * file, re-enables the tree field and buttons, and when the generator's install type is 2
	 * clears and locks the new-tree check box. Clearing the flag at the end means later arrivals
	 * skip all of this, the focus request included.
	 */
	public void onTop(boolean forward) {

		if (!responseFileStatus)
			return;

		// Load values from the temporary response file.
		readResponseFile();
		getDialogValues();

		tfTreeName.setEditable(true);
		treeBrowserButton.setEnabled(true);

		if (adminContextButton != null)
			adminContextButton.setEnabled(true);
		if (btnSetTree != null)
			btnSetTree.setEnabled(true);
		if (rspGen.getInstallType() == 2) {
			cbNewTree.setSelected(false);
			cbNewTree.setEnabled(false);
		} else
			cbNewTree.setEnabled(true);

		giveFocus(tfTreeName);

		displayed = true;
		responseFileStatus = false;
	}

	/**
	 * Thread that keeps requesting focus for one component until it gets it: run blocks until
	 * reqFocus names a component, then calls requestFocus and waits up to 100 ms, repeating until
	 * gotFocus or reqFocus clears the request. The constructor starts the thread itself.
	 */
	private static class DoFocus extends Thread {

		JComponent focusCmpRequested;
		private final NDSInformationPage owner;

		DoFocus(NDSInformationPage owner) {
			this.owner = owner;
			focusCmpRequested = null;
			start();
		}

		public void run() {
			while (true) {
				synchronized (this) {
					while (focusCmpRequested == null) {
						try {
							wait();
						} catch (InterruptedException ex) {
						}
					}
				}
				synchronized (this) {
					if (focusCmpRequested != null) {
						try {
							focusCmpRequested.requestFocus();
							wait(100);
						} catch (InterruptedException ex) {
						}
					}
				}
			}
		}

		/**
		 * Clears the request if the component already has focus; asking again for the component
		 * already requested does nothing, while a different one replaces it and wakes the thread.
		 */
		public synchronized void reqFocus(JComponent focusCmp) {
			if (focusCmp.hasFocus()) {
				focusCmpRequested = null;
			} else if (focusCmp != focusCmpRequested) {
				focusCmpRequested = focusCmp;
				notify();
			}
		}

		/**
		 * Only a permanent focus gain on the requested component ends the retry loop.
		 */
		public synchronized void gotFocus(FocusEvent evt) {
			if (!evt.isTemporary() && evt.getSource() == focusCmpRequested) {
				focusCmpRequested = null;
				notify();
			}
		}
	}

	private void saveDialogValues() {

	}

	private void getDialogValues() {

	}

	private void showFocusEvent(FocusEvent evt) {
	}

	// ********************************************************************************
	// ** add support for responsefile
	// ********************************************************************************

	private void readResponseFile() {
		// Without a temporary response file nothing changes. Each key under "NWI:NDS" overwrites
		// its field only when present, so missing keys keep the current text; "New Tree" selects
		// the check box only for "true" in any case and clears it for any other value; the
		// password fills both password fields so a loaded value passes the match check.
		ResponseFile rspFile = rspGen.getTempResponseFile();

		if (rspFile == null)
			return;

		String valueString;

		valueString = rspFile.getString("NWI:NDS", "Tree Name");
		if (valueString != null)
			tfTreeName.setText(valueString);

		valueString = rspFile.getString("NWI:NDS", "New Tree");
		if (valueString != null) {
			if (valueString.equalsIgnoreCase("true"))
				cbNewTree.setSelected(true);
			else
				cbNewTree.setSelected(false);
		}

		valueString = rspFile.getString("NWI:NDS", "Server Context");
		if (valueString != null)
			tfContainerName.setText(valueString);

		valueString = rspFile.getString("NWI:NDS", "Admin Login Name");
		if (valueString != null)
			tfAdminSurname.setText(valueString);

		valueString = rspFile.getString("NWI:NDS", "Admin Context");
		if (valueString != null)
			tfNewAdminContext.setText(valueString);

		valueString = rspFile.getString("NWI:NDS", "Admin Password");
		if (valueString != null) {
			tfAdminPassword.setText(valueString);
			tfPasswordVerify.setText(valueString);
		}
	}

	/**
	 * Writes the keys readResponseFile reads, plus "Prompt" set to "false", only when
	 * isDisplayed() is true. Returns false only when the generator has no response file, so true
	 * does not mean anything was written.
	 */
	boolean writeResponseFile() {
		ResponseFile rspFile = rspGen.getResponseFile();

		if (rspFile == null)
			return false;

		if (isDisplayed()) {
			rspFile.putString("NWI:NDS", "Tree Name", tfTreeName.getText());
			if (cbNewTree.isSelected())
				rspFile.putString("NWI:NDS", "New Tree", "true");
			else
				rspFile.putString("NWI:NDS", "New Tree", "false");
			rspFile.putString("NWI:NDS", "Server Context", tfContainerName.getText());

			rspFile.putString("NWI:NDS", "Admin Login Name", tfAdminSurname.getText());
			rspFile.putString("NWI:NDS", "Admin Context", tfNewAdminContext.getText());
			rspFile.putString("NWI:NDS", "Admin Password", tfAdminPassword.getText());
			rspFile.putString("NWI:NDS", "Prompt", "false");
		}
		return true;
	}

	/**
	 * Setting true makes the next onTop reload fields from the temporary response file.
	 */
	public void setResponseFileStatus(boolean status) {
		responseFileStatus = status;
	}
}
