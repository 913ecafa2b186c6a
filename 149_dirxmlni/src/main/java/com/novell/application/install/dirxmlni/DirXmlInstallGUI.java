/*
 * Builds one installer wizard panel that collects a tree name, an admin user name and a password,
 * then checks on Next that the user may extend the schema. Each time the panel is shown, onTop
 * fills the tree name from the directory interface and refills the user name and password kept in
 * the public static fields. The browse button asks the directory interface for the server DN,
 * reduces it to its container, and lets an NDSTreeConfigurator supply the admin name. onNext trims
 * and checks the fields, builds a dotted name ending in the upper-cased tree name, stores the
 * values in the static fields and runs the rights check behind a wait box.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.dirxmlni.win32.NDSWin32;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.NDSTreeConfigurator;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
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
import javax.swing.JTextField;

import unnamed.NWIDSTreeInfo;

/**
 * The panel registers itself as the key, focus and action listener of its own fields and button,
 * so each handler tells sources apart by comparing evt.getSource() with those fields.
 */
public class DirXmlInstallGUI
	extends PropertyPanel
	implements ActionListener, KeyListener, ItemListener, FocusListener
{
	//variables
	//constants
	private static final String dirXmlMsgFile = "DirXmlInstall";
	private static final String dirXmlGUIMsgFile = "DirXmlInstallGUI";
	/**
	 * Compared with Util.getOSType() in onNext; only on a match is the server DN read and saved.
	 */
	static private final int    EXISTING           = 2;
	/**
	 * keyTyped rejects any tree-name key once the caret position reaches this value; with the
	 * caret at 35, typing 'a' beeps and is consumed.
	 */
	private static final int    MAX_TREE_LENGTH    = 35;
	private static final int    MAX_PASSWORD_LENGTH = 35;
	//Images
	private static final String FOLDER_GIF_FILE = "open24.gif";
	private static final String TREE_GIF_FILE = "tree16.gif";

	//Member variables
	private Image folderImage;
	private Image treeImage;
	private ZipImage zipimg = null;
	private Font font;
	private int osType = Util.getOStype();
	
	private PropertiesMsgFile mf;
	private PropertiesMsgFile mf2;
	private InstallLocale displayLocale;
	private boolean displayed = false;
	private MessageBox mb;
	private DirXmlInstallEngine dirXmlInstallReference;
	private NDSInterface ndsInterface_ = null;

	// The info box.
	private DescriptionPanel NDSInfoBox;
	private MultiLineLabel lbDSInfo =  new MultiLineLabel();
	private JLabel lbTreeName =  new JLabel();
	private JTextField tfTreeName =  new JTextField();
	private JLabel lbSchemaFileName =  new JLabel();
	private JTextField tfSchemaFileName =  new JTextField();

	private DescriptionPanel loginBox;
	private JLabel lbAdminName =  new JLabel();
	private JTextField tfAdminName =  new JTextField();
	private JLabel lbAdminPass =  new JLabel();
	private JPasswordField tfAdminPass =  new JPasswordField();
	private JButton adminBrowserButton;

	/**
	 * These statics are shared by every instance and outlive the panel, which lets onTop refill
	 * the user name and password after the user goes back and returns.
	 */
	public static String treeName_ = null;
	public static String userName_ = null;
	public static String userPassword_ = null;
	public static String serverName_ = null;

	private NWIDSTreeInfo treeInfo_;

	public DirXmlInstallGUI() {
		// Call super constructor.
		super("", "dirxmlhelp.html", "dirxmlInformation");

		// Must be set before onTop or the browse handler run, since both call into it without a
		// null check.
		ndsInterface_ = NDSInterfaceFactory.getInstance().getNDSInterface();

		// init swing objects.
		init();

		// add objects to panel.
		addComponents();
	}

	/**
	 * Sets up this particular property panel's gui.
	 */
	private void init() {
		displayLocale = new InstallLocale();
		// mf supplies the visible text and mf2 supplies only the XmFormLayout constraint strings.
		mf = new PropertiesMsgFile(displayLocale, dirXmlMsgFile);
		mf2 = new PropertiesMsgFile(displayLocale, dirXmlGUIMsgFile);
		zipimg = new ZipImage();
		font = new ToolKit().getFont();

		// Set the title.
		this.setTitle(mf.getMessage("DirXML.engGUITitle"));

		// load icon images.
		folderImage = zipimg.getImage(FOLDER_GIF_FILE);
		treeImage = zipimg.getImage(TREE_GIF_FILE);
		
		lbDSInfo = new MultiLineLabel();

		// Load the admin browse button.
		adminBrowserButton = new JButton(new ImageIcon(folderImage));
		adminBrowserButton.addActionListener(this);
        adminBrowserButton.addKeyListener(this);
        adminBrowserButton.setEnabled(true);

		// Set up the info box.
		NDSInfoBox = new DescriptionPanel(mf.getMessage("DirXmlInstallGUI.boxLabel"));
		tfTreeName.addKeyListener(this);
		tfTreeName.addFocusListener(this);
		tfAdminName.addFocusListener(this);

		lbTreeName.setText(mf.getMessage("DirXmlInstallGUI.TreeName"));
		lbTreeName.setFont(font);
		lbDSInfo.setText(mf.getMessage("DirXmlInstallGUI.SchemaMsg"));
		lbDSInfo.setFont(font);

		// Set up the login box.
		tfAdminPass.setEchoChar('*');
	
		loginBox = new DescriptionPanel(mf.getMessage("DirXmlInstallGUI.LoginInfo"));
		lbAdminName.setText(mf.getMessage("DirXmlInstallGUI.AdminID"));
		lbAdminPass.setText(mf.getMessage("DirXmlInstallGUI.AdminPassword"));
		lbAdminName.setFont(font);
		lbAdminPass.setFont(font);

		// Set the XmFormLayout's (with the constraints in the GUI message file)
		XmFormLayout form;
		form = null;
		String tmpLayout;

		// Set this panel's layout.
		tmpLayout = mf2.getMessage("DirXmlInstallGUI.ETpropPanelConstraints");
   		// The named slots in these constraint strings must match the names passed to add() in
   		// addComponents, which is why init runs first in the constructor.
   		this.setLayout(new XmFormLayout(tmpLayout));

   		// Set the NDSInfoBox Layout.   		
   		tmpLayout = mf2.getMessage("DirXmlInstallGUI.NDSInfoBoxConstraints");
   		NDSInfoBox.setLayout(new XmFormLayout(tmpLayout));

   		// Set the loginBox Layout.   		
   		tmpLayout = mf2.getMessage("DirXmlInstallGUI.loginBoxConstraints");
   		loginBox.setLayout(new XmFormLayout(tmpLayout));
	}

	/**
	 * Called to add objects to this panel.
	 */
	private void addComponents() {
		// Each name here has to exist in the matching constraint string loaded in init, or the
		// layout has no place for the component.
		this.add("Label", lbDSInfo);
		
		this.add("NDSInfoBox", NDSInfoBox);
		NDSInfoBox.add("TreeNameLabel", lbTreeName);
		NDSInfoBox.add("TreeNameTextField", tfTreeName);

		this.add("LoginBox", loginBox);
		loginBox.add("AdminIdLabel", lbAdminName);
		loginBox.add("AdminIdTextField", tfAdminName);
		loginBox.add("AdminPassLabel", lbAdminPass);
		loginBox.add("AdminPassTextField", tfAdminPass);
		loginBox.add("AdminBrowseButton", adminBrowserButton);
	}
	
	/**
	 * FocusListener interface method
	 */
	  public void focusGained(FocusEvent fe) {
		  

		// Focus arriving on the read-only tree name field is passed on to the admin name field.
		if(fe.getSource() == tfTreeName && !tfTreeName.isEditable()){
			// This happens after onTop has filled in a local tree name and made the field
			// read-only, so tabbing lands on the first editable field.
			tfAdminName.requestFocus();
		}
	  }
	
	  public void focusLost(FocusEvent fe) {
		
		if(fe.getSource()==tfSchemaFileName){
		}
		if(fe.getSource()==tfTreeName){

		  }
	}

	/**
	 * ActionListener interface method
	 */
	public void actionPerformed( ActionEvent evt ) {
		if(evt.getSource() == adminBrowserButton) {
			handleAdminBrowser();
			// Set the focus.
			if(tfAdminName.getText().length() != 0) {
				tfAdminPass.requestFocus();
			} else {
				tfAdminName.requestFocus();
			}
		}
	}

	/**
	 * Needs a server DN from the directory interface; when there is none it returns without
	 * opening any dialog and leaves the admin field as it was.
	 */
	private void handleAdminBrowser() {
		// Get the server DN from the NDS Interface.
		String serverDn = this.ndsInterface_.getServerDnFromNDS();
		String treeName = null;
		
		// Check the server DN.
		if(serverDn == null) {
			return;
		}

		// Get the container portion of the server DN.
		serverDn = getContainerName(serverDn);

		// getContainerName drops the first and last parts, so ".SRV.Sales.Org.TREE" becomes
		// "Sales.Org", the context passed to the configurator.
		System.out.println("Container Name = " + serverDn);

		// Uses the static treeName_, which onTop or setTreeName has set before the button can be
		// pressed.
		NDSTreeConfigurator ndsTreeConfig =
			new NDSTreeConfigurator(2, 2,
			treeName_, serverDn, Driver.getInstance().getPM().getCurrentFrame());

		String[] infoResult = null;
		
		infoResult = ndsTreeConfig.configure();
		
		// Only element 2 of the result is used, as the admin name; a null result leaves the field
		// untouched.
		if (infoResult != null) {
			tfAdminName.setText( infoResult[2] );
		}
	}

	/**
	 * Fails for empty text and for names with no dot: "admin" shows the error and refocuses the
	 * field, while "admin.Sales" passes.
	 */
	private boolean handleValidateAdminName() {
		System.out.println("DirXmlInstallGUI.handleValidateAdminName: Called.");
		String adminName = tfAdminName.getText();

		// Make sure the text field is not null.
		if(null == adminName || adminName.equals("")) {
			promptError(mf.getMessage("DirXmlInstallGUI.adminNameErrorTitle"),
				mf.getMessage("DirXmlInstallGUI.adminNameErrorMsg"));
			tfAdminName.requestFocus();
			return false;
		}

		if( adminName.indexOf(".") == -1 ) {
			promptError(mf.getMessage("DirXmlInstallGUI.adminNameErrorTitle"),
				mf.getMessage("DirXmlInstallGUI.adminNameErrorMsg"));
			tfAdminName.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * KeyListener interface method
	 */
	public void keyPressed( KeyEvent e ) {
		if( e.getSource() == adminBrowserButton ) {
			// Pressing Enter or Shift while the button has focus runs the same browse and focus
			// steps as clicking it.
			if( e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SHIFT ) {
				this.handleAdminBrowser();

				// Set the focus.
				if(tfAdminName.getText().length() != 0) {
					tfAdminPass.requestFocus();
				} else {
					tfAdminName.requestFocus();
				}
			}
		}
	}

	public void keyReleased( KeyEvent e ) {
	}

	public void keyTyped(KeyEvent evt) {
		Object src = evt.getSource();
		// Password keystrokes go to their own filter; tree-name keystrokes are filtered below; any
		// other source passes unchanged.
		if ( src == tfAdminPass ) {
			pwdKeyTyped(evt);
			return;
		}
		else{
			// A key is accepted only if it is a digit, an ASCII letter, '_', '-', or one of the
			// listed key codes, and the caret is still before MAX_TREE_LENGTH.
			if (src == tfTreeName){
				// Accept only allowed keys, and only while under the length limit.
				if(
		            (((evt.getKeyChar() >= '0') && (evt.getKeyChar() <= '9'))
					|| ((evt.getKeyChar() >= 'A') && (evt.getKeyChar() <= 'Z'))
					|| ((evt.getKeyChar() >= 'a') && (evt.getKeyChar() <= 'z'))
					|| (evt.getKeyChar() == '_')
					|| (evt.getKeyChar() == '-')             
					|| (evt.getKeyCode() == 18)
					|| (evt.getKeyCode() == 20)
					|| (evt.getKeyCode() == 17)
					|| (evt.getKeyCode() == 127)
					|| (evt.getKeyCode() == 35)
					|| (evt.getKeyCode() == 10 )
					|| (evt.getKeyCode() == 36 )
					|| (evt.getKeyCode() == 37 )
					|| (evt.getKeyCode() == 39 )
					|| (evt.getKeyCode() == 16 )
					|| (evt.getKeyCode() == 9))
					&& (tfTreeName.getCaretPosition() < (MAX_TREE_LENGTH))

										
					) {
				}
				else{
					// Backspace is always let through, so text can still be deleted once the limit
					// is reached; any other rejected key is consumed, so it never reaches the
					// field.
					if(evt.getKeyChar() != '\b') {
						Toolkit.getDefaultToolkit().beep();
						evt.consume();
					}
				}
			}

		}
	}

	public void pwdKeyTyped(KeyEvent evt) {
		Object src = evt.getSource();
		if ( src == tfAdminPass ) {
			// Accepts the same characters as the tree-name filter plus chars 128 through 168; a
			// rejected key beeps and is consumed unless it is backspace.
			if(        ((evt.getKeyChar() >= '0') && (evt.getKeyChar() <= '9'))
					|| ((evt.getKeyChar() >= 'A') && (evt.getKeyChar() <= 'Z'))
					|| ((evt.getKeyChar() >= 'a') && (evt.getKeyChar() <= 'z'))
					|| (evt.getKeyChar() == '_')
					|| (evt.getKeyChar() == '-')             
					|| ((evt.getKeyChar() >= 128) && (evt.getKeyChar() <= 168))
					|| (evt.getKeyCode() == 18)
					|| (evt.getKeyCode() == 20)
					|| (evt.getKeyCode() == 17)
					|| (evt.getKeyCode() == 127)
					|| (evt.getKeyCode() == 35)
					|| (evt.getKeyCode() == 10 )
					|| (evt.getKeyCode() == 36 )
					|| (evt.getKeyCode() == 37 )
					|| (evt.getKeyCode() == 39 )
					|| (evt.getKeyCode() == 16 )
					|| (evt.getKeyCode() == 9) ) {

					if (src == tfAdminPass) {
						if (tfAdminPass.getCaretPosition() < (MAX_PASSWORD_LENGTH)) {}
					}

			}
			else{
				if (evt.getKeyChar() != '\b') {
					Toolkit.getDefaultToolkit().beep();
					evt.consume();
				}
			}
		}
	}

	/**
	 * onNext button handler method
	 */
	public boolean onNext() {
		// Implement the logic for the DirXML install next button.
		System.out.println("DirXmlInstallGUI.onNext: Called.");
        // Stays false on every early return, which keeps the wizard on this panel.
        boolean result = false;
										
		// Check to see if all fields are automatically valid.
		if(validateScreenFields() == false) {
			return( result );
		}

		// Set the Tree Name.
		setTreeName(tfTreeName.getText());

		// Get the Admin User Name.
		String adminName = new String(tfAdminName.getText());

		// Make sure we get something.
		if(adminName.length() < 1) {
			return( result );
		}

		// A leading dot is removed so the dot added in front below is not doubled: ".admin.Sales"
		// becomes "admin.Sales".
		if( adminName.startsWith( "." )) {
			adminName = adminName.substring(1);
		}

		// Make sure the text field is not null.
		if(null == adminName) {
			return( result );
		}

		// With admin "admin.Sales" and tree "mytree" this gives ".admin.Sales.MYTREE.", because
		// getTreeName upper-cases the field.
		String contextlessAdminName = "." + adminName + "." + getTreeName() + ".";
		System.out.println("Admin Name" + contextlessAdminName);

		// Get the server name.
		String serverDn = null;

		// Set the serverName off of the ndsInterface.
		if(Util.getOSType() == EXISTING) {
			// A null DN leaves serverName_ holding whatever was stored before.
			serverDn = this.ndsInterface_.getServerDnFromNDS();
			System.out.println("Server DN" + serverDn);
			if(serverDn != null) {
				setServerName(new String(serverDn));
			}
		}

		// These values go into the shared statics so that onTop can restore them and other code
		// can read them through the getters.
		setTreeName(new String(tfTreeName.getText()));
		setUserName(new String(contextlessAdminName));
		setUserPassword(new String(tfAdminPass.getPassword()));

		// Bring up a please wait box.
		PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(),
			mf.getMessage("DirXML.validateUserTitle"), mf.getMessage("DirXML.validateUserMsg"));

		// Runs between showing and disposing the wait box, and its result alone decides whether
		// Next succeeds.
		boolean valid = NDSWin32.userHasExtendSchemaRights(getTreeName(), contextlessAdminName, getUserPassword());

		// Kill the please wait box.
		pleaseWaitBox.dispose();

		// True lets the wizard advance; otherwise an error is shown and focus returns to the admin
		// name field.
		if( valid ) { // The user has extend schema rights.
			return(true);
		} else { // The user does not have extend schema rights.
			// Display an error.
			promptError(mf.getMessage("DirXmlInstallGUI.invalidUserTitle"),
				mf.getMessage("DirXmlInstallGUI.invalidUserMsg"));
			tfAdminName.requestFocus();
			return( false ); // Return false.
		}
	}

	/**
	 * onCancel button handler method
	 */
	public boolean onCancel() {
		System.out.println("DirXmlInstallGUI.onCancel() called");
		// Always allows cancel; no entered value is cleared.
		return( true );
	}

	/**
	 * panelOnCancel method
	 */
	public boolean panelOnCancel() {
		System.out.println("DirXmlInstallGUI.panelOnCancel() called");
		return( super.panelOnCancel() );
	}

	/**
	 * onBack button handler method
	 */
	public boolean onBack() {
		System.out.println("DirXmlInstallGUI.onBack() called");
		// Calls super first, then saves the tree name and password so that onTop can refill the
		// password on return; onTop reloads the tree name from the directory interface.
		boolean result = super.onBack();

		// Set the Tree Name.
		setTreeName(tfTreeName.getText());

		// Get the User Password.
		setUserPassword(new String(tfAdminPass.getPassword()));

		return( result );
	}	

	/**
	 * Null, empty and whitespace-only text all count as invalid; "  " fails and " x " passes.
	 */
	private boolean validField(String text) {
		if(text == null) {
			return( false );
		}

		if(text.trim().equals("")) {
			return( false );
		}

		return( true );
	}

	/**
	 * Checks the tree, then the admin name, then the password, and stops at the first failure with
	 * a message and focus on that field. The trimmed tree and admin text is written back, so
	 * onNext reads the trimmed values.
	 */
	private boolean validateScreenFields() {
		String fieldThatFailed = null;

		String temp = tfTreeName.getText();
		if(temp != null) {
			temp = temp.trim();
			tfTreeName.setText(temp);
		}

		if( validField(tfTreeName.getText()) == false ) {
			promptError(mf.getMessage("DirXmlInstallGUI.invalidTreeTitle"),
				mf.getMessage("DirXmlInstallGUI.invalidTreeMsg"));
			tfTreeName.requestFocus();
			return( false );
		}

		temp = tfAdminName.getText();
		if(temp != null) {
			temp = temp.trim();
			tfAdminName.setText(temp);
		}

		if( validField(tfAdminName.getText()) == false) {
			promptError(mf.getMessage("DirXmlInstallGUI.adminNameErrorTitle"),
				mf.getMessage("DirXmlInstallGUI.adminNameErrorMsg"));
			tfAdminName.requestFocus();
			return( false );
		}

		if(validField(new String(tfAdminPass.getPassword())) == false) {
			promptError(mf.getMessage("DirXmlInstallGUI.invalidPasswordTitle"),
				mf.getMessage("DirXmlInstallGUI.invalidPasswordMsg"));
			tfAdminPass.requestFocus();
			return( false );
		}

		return( true );
	}

	/**
	 * setTreeName method
	 */
	public void setTreeName(String treename) {
		// Updates both the visible field and the shared static, so the browse handler sees the
		// same tree name.
		tfTreeName.setText(treename);
		this.treeName_ = treename;
	}

	/**
	 * getTreeName method
	 */
	public String getTreeName() {
		// Reads the field, not the static, and upper-cases it, so "mytree" is returned as
		// "MYTREE".
		return( tfTreeName.getText().toUpperCase() );
	}

	/**
	 * setUserPassword method
	 */
	public void setUserPassword(String password) {
		this.userPassword_ = new String(password);
	}	

	/**
	 * getUserPassword method
	 */
	public String getUserPassword() {
		// Reads the password field directly rather than the static userPassword_ set by
		// setUserPassword.
		return( tfAdminPass.getText() );
	}

	/**
	 * setServerName method
	 */
	public void setServerName(String serverName) {
		this.serverName_ = new String(serverName);
	}	

	/**
	 * getServerName method
	 */
	public String getServerName() {
		return( this.serverName_ );
	}

	/**
	 * setUserName method
	 */
	public void setUserName(String userName) {
		this.userName_ = new String(userName);
	}

	/**
	 * getUserName method
	 */
	public String getUserName() {
		return( this.userName_ );
	}

	/**
	 * getSchemaFileName method
	 */
	public String getSchemaFileName() {
		return tfSchemaFileName.getText();
	}

	/**
	 * onTop method
	 */
	public void onTop(boolean forward) {
		// Each time the panel is shown the tree name is reloaded; a non-empty local name is placed
		// in a read-only field and focus moves to the admin name, while an empty one leaves the
		// field editable for typing.
		super.onTop(forward);

		this.treeName_ = ndsInterface_.getLocalTreeNameFromNDS();
		if(this.treeName_ == null || this.treeName_.length() == 0) {
			tfTreeName.requestFocus();
		} else {
			tfTreeName.setText(this.treeName_);
			tfTreeName.setEditable(false);
			tfAdminName.requestFocus();
		}

		// Empty or null saved values are skipped so the fields keep their current text.
		if(this.userName_ == null || this.userName_.length() == 0) {
			// do nothing.
		} else {
			tfAdminName.setText(this.userName_);
		}

		if(this.userPassword_ == null || this.userPassword_.length() == 0) {
			// do nothing.
		} else {
			tfAdminPass.setText(this.userPassword_);
		}
	}
		
	/**
	 * The item listener.
	 */
	public void itemStateChanged(ItemEvent evt) {
		Object src = evt.getSource();
	}

	/**
	 * Uses the panel manager's current frame as the parent and falls back to a new JFrame when
	 * that is null.
	 */
	private void promptError(String title, String message) {
		MessageBox mBox;
		JFrame parentFrame;

		// Get the current frame.
		if((parentFrame = this.getPanelManager().getCurrentFrame()) == null) {
			parentFrame = new JFrame();
		}

		mBox = new MessageBox(parentFrame, title, message, 3, 3 );
		mBox.dispose();
	}

	/**
	 * Removes one leading dot, splits on dots and rejoins every token except the first and last.
	 * Example: "SRV.Sales.Org.TREE" gives "Sales.Org", and a name with only two tokens, such as
	 * "A.B", gives "".
	 */
	private String getContainerName(String inputString) {
		if(inputString == null) {
			return( null );
		}

		String outputString;

		outputString = inputString;

		// Strip off the beginning ".".
		if(outputString.indexOf(".") == 0) {
			outputString = outputString.substring(1);
		}

		// get number of tokens.
		StringTokenizer st = new StringTokenizer(outputString, ".");
		int tokens = st.countTokens();
		if(tokens == 0) { tokens = 1; } // Make sure tokens is not 0
		String[] tokenArray = new String[tokens]; // Create a temporary array

		String temp1 = "";

		// Store each token into the array;
		for(int i = 0; i < tokens; i++) {
			tokenArray[i] = st.nextToken();
		}

		String newcontainer = "";

		// Skip the first token (the object name) and the last token (the tree name)
		// and join the rest with ".".
		for(int i = 1; i < (tokens - 1); i++) {
			// The last kept token gets no trailing dot, so with four tokens token 2 ends the
			// result.
			if(i == (tokens - 2)) {
				newcontainer = newcontainer + tokenArray[i];
			} else {
				newcontainer = newcontainer + tokenArray[i] + ".";
			}
		}

		return( newcontainer );
	}

	/**
	 * Drops everything up to and including the first "=": "ou=Sales" becomes "Sales". Text with no
	 * "=", or with "=" as its first character, comes back unchanged.
	 */
	private String stripOffContextType(String inputString) {
		if( inputString == null ) {
			return( null );
		}

		String outputString = inputString;

		int index = 0;

		// Look for the "=" of a context type prefix.
		if( (index = inputString.indexOf("=")) == -1 ) {
			return( outputString );
		}

		if( index < 1 ) {
			return( outputString );
		} else {
			outputString = outputString.substring(index + 1 );
		}

		return( outputString );
	}
}

// end of DirXmlInstallGUI.java
