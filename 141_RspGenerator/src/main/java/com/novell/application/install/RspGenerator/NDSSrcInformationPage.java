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

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 *In this subclass two panels are added for user to enter the eDirectory source
 *eDirectory tree name and eDirectory admin credentials.
 */
public class NDSSrcInformationPage extends PropertyPanel implements ActionListener,KeyListener,FocusListener {

	// once the caret reaches this length further typed characters are rejected
	/** The Constant MAX_TREE_LENGTH. */
	private static final int MAX_TREE_LENGTH = 32;

	/** The Constant MAX_CONTAINER_PATH_LENGTH. */
	private static final int MAX_CONTAINER_PATH_LENGTH = 90;

	/** The Constant NEWTREE. */
	private static final int NEWTREE = 1;

	/** The Constant EXISTING. */
	private static final int EXISTING = 2;

	/** The Constant FOLDER_GIF_FILE. */
	private static final String FOLDER_GIF_FILE = "open24.gif";

	/** The Constant TREE_GIF_FILE. */
	private static final String TREE_GIF_FILE = "tree16.gif";

	/** The folder image. */
	private Image folderImage;

	/** The tree image. */
	private Image treeImage;

	/** The zipimg. */
	private ZipImage zipimg = null;

	/** The font. */
	private Font font;

	/** The mf. */
	private PropertiesMsgFile mf;

	/** The invalid container path. */
	private boolean invalidContainerPath = true;

	/** The container validated. */
	private boolean containerValidated = false;

	/** The invalid admin context. */
	private boolean invalidAdminContext = true;

	/** The container name path. */
	private String[] containerNamePath;

	/** The displayed. */
	private boolean displayed = false;

	/** The already broken. */
	private boolean alreadyBroken = false;


	/** The lb DS info. */
	private MultiLineLabel lbDSInfo;

	/** The NDS info box. */
	private DescriptionPanel NDSInfoBox;

	/** The lb tree name. */
	private JLabel lbTreeName;

	/** The tf tree name. */
	private JTextField tfTreeName;

	/** The lb container name. */
	private JLabel lbContainerName;

	/** The tf container name. */
	private JTextField tfContainerName;

	/** The password box. */
	private DescriptionPanel passwordBox;

	/** The lb admin surname. */
	// Surname for the admin account
	private JLabel lbAdminSurname;

	/** The tf admin surname. */
	private JTextField tfAdminSurname;

	/** The lb new admin context. */
	// Context for the admin account
	private JLabel lbNewAdminContext;

	/** The tf new admin context. */
	private JTextField tfNewAdminContext;

	/** The lb admin password. */
	// admin password
	private JLabel lbAdminPassword;

	/** The tf admin password. */
	private JPasswordField tfAdminPassword;

	/** The lb password verify. */
	// Verify admin password
	private MultiLineLabel lbPasswordVerify;

	/** The tf password verify. */
	private JPasswordField tfPasswordVerify;

	/** The name checked. */
	private String nameChecked = null;

	/** The mode. */
	private int mode;

	/** The replica index. */
	int replicaIndex = 0;

	/** The master. */
	boolean master = false;

	/** The handling focus lost event. */
	boolean handlingFocusLostEvent = false;

	/** The response file status. */
	private boolean responseFileStatus = true;


	/** The tk. */
	ToolKit tk;

	/** The reference to the generator. */
	Generator rspGen;

	/**
	 * Constructs an instance
	 *
	 * @param rspGen reference to the generator
	 */
	public NDSSrcInformationPage(Generator rspGen) {
		super("", "eDirectoryInstallationSource.html", "ndsSrcInformation");
		this.rspGen = rspGen;
		init();
	}

	/**
	 * Initialization.
	 */
	private void init()
	{
		responseFileStatus = true;
		mf = new PropertiesMsgFile( "Generator" );
		zipimg = new ZipImage();

		tk = ToolKit.getDefaultToolKit();
		font = tk.getFont();

		// Set the property page title
		setTitle( mf.getMessage( "NDSInformationPage.Title" ) );

		folderImage = zipimg.getImage(FOLDER_GIF_FILE);

		treeImage = zipimg.getImage(TREE_GIF_FILE);

		KeyStroke down  = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		KeyStroke up    = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
		registerKeyboardAction(this, "enter", enter, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(this, "down", down, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(this, "up",   up, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		this.setLayout(new XmFormLayout("Label.top=form.top,Label.left=form.left,Label.bottom=Label.top+25,Label.right=form.right,NDSInfoBox.top=Label.bottom,NDSInfoBox.bottom=NDSInfoBox.top+110,NDSInfoBox.left=form.left,NDSInfoBox.right=form.right,PasswordBox.top=NDSInfoBox.bottom+5,PasswordBox.bottom=PasswordBox.top+145,PasswordBox.left=NDSInfoBox.left,PasswordBox.right=NDSInfoBox.right"));


		lbDSInfo = new MultiLineLabel();
		lbDSInfo.setText(mf.getMessage("NDSInformationPage.infoMessageSrc"));
		lbDSInfo.setFont(font);
		this.add("Label", lbDSInfo);

		NDSInfoBox = new DescriptionPanel(mf.getMessage("NDSInformationPage.boxLabel"));

		NDSInfoBox.setLayout( new XmFormLayout(
							  "TreeNameLabel.top=form.top+4,TreeNameLabel.left=form.left+5,"+
							  "TreeNameTextField.top=TreeNameLabel.bottom+2,TreeNameTextField.left=TreeNameLabel.left,TreeNameTextField.right=form.right-50,"+
							  "ContainerNameLabel.top=TreeNameTextField.bottom+5,ContainerNameLabel.left=TreeNameLabel.left,"+
							  "ContainerNameTextField.top=ContainerNameLabel.bottom+2,ContainerNameTextField.left=TreeNameLabel.left,ContainerNameTextField.right=TreeNameTextField.right"
							 ) );

		this.add("NDSInfoBox", NDSInfoBox);

		lbTreeName = new JLabel();
		lbTreeName.setText(mf.getMessage("NDSInformationPage.TreeName"));
		lbTreeName.setFont(font);
		NDSInfoBox.add("TreeNameLabel", lbTreeName);

		tfTreeName = new JTextField();
		tfTreeName.addKeyListener(this);
		tfTreeName.addFocusListener(this);
		NDSInfoBox.add("TreeNameTextField", tfTreeName);

		lbContainerName = new JLabel();
		lbContainerName.setText(mf.getMessage("NDSInformationPage.ContextName"));
		lbContainerName.setFont(font);
		NDSInfoBox.add("ContainerNameLabel", lbContainerName);

		tfContainerName = new JTextField();
		tfContainerName.addFocusListener(this);
		NDSInfoBox.add("ContainerNameTextField", tfContainerName);

		passwordBox = new DescriptionPanel(mf.getMessage("NDSInformationPage.PasswordBoxLabel1"));
		passwordBox.setLayout( new XmFormLayout(
								   "AdminSurnameLabel.top=form.top+10,AdminSurnameLabel.left=form.left+5,"+
								   "AdminSurnameTextField.top=AdminSurnameLabel.top,AdminSurnameTextField.left=form.left+105,AdminSurnameTextField.right=form.right-50,"+
								   "AdminContextLabel.top=AdminSurnameTextField.bottom+5,AdminContextLabel.left=form.left+5,"+
								   "AdminContextTextField.top=AdminContextLabel.top,AdminContextTextField.left=form.left+105,AdminContextTextField.right=form.right-50,"+

								   "AdminPasswordLabel.top=AdminContextTextField.bottom+5,AdminPasswordLabel.left=form.left+5,"+
								   "AdminPasswordTextField.top=AdminPasswordLabel.top,AdminPasswordTextField.left=form.left+105,AdminPasswordTextField.right=form.right-50,"+

								   "VerifyPasswordLabel.top=AdminPasswordTextField.bottom+5,VerifyPasswordLabel.left=form.left+5,VerifyPasswordLabel.right=VerifyPasswordTextField.left-5,VerifyPasswordLabel.bottom=form.bottom-5,"+
								   "VerifyPasswordTextField.top=VerifyPasswordLabel.top,VerifyPasswordTextField.left=form.left+105,VerifyPasswordTextField.right=form.right-50"
							   ) );

		this.add("PasswordBox", passwordBox);

		lbAdminSurname = new JLabel();
		lbAdminSurname.setText(mf.getMessage("NDSInformationPage.UserName"));
		lbAdminSurname.setFont(font);
		passwordBox.add("AdminSurnameLabel", lbAdminSurname);

		tfAdminSurname = new JTextField();
		tfAdminSurname.addFocusListener(this);
		passwordBox.add("AdminSurnameTextField", tfAdminSurname);

		lbNewAdminContext = new JLabel();
		lbNewAdminContext.setText(mf.getMessage("NDSInformationPage.UserContext"));
		lbNewAdminContext.setFont(font);
		passwordBox.add("AdminContextLabel", lbNewAdminContext);

		tfNewAdminContext = new JTextField();
		tfNewAdminContext.addFocusListener(this);
		tfNewAdminContext.addActionListener(this);
		passwordBox.add("AdminContextTextField", tfNewAdminContext);

		lbAdminPassword = new JLabel();
		lbAdminPassword.setText(mf.getMessage("NDSInformationPage.AdminPassword"));
		lbAdminPassword.setFont(font);
		passwordBox.add("AdminPasswordLabel", lbAdminPassword);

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
	 * The source tree is always treated as a new tree.
	 */
	private boolean isNewTree()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent pvFocusEvent) {
	}

	/**
	 * Handle the focus lost event
	 *
	 * @param pvFocusEvent the event to be handled
	 */
	private void handleFocusLost(FocusEvent pvFocusEvent) {
		// We only want to process non temporary focus lost events.  For example:  When a
		// combo box's drop down window gains focus, the combo box temporarily returns focus.
		// We want to ignore this event.
		if (pvFocusEvent.isTemporary()) {
			return;
		}

		if (pvFocusEvent.getSource() == tfTreeName) {
			if (tfTreeName.getText().length() < 1)
				return;
			if (tfTreeName.getText().equalsIgnoreCase("DNS")) {
				// setting this here would cause an event and we are already processing one.
				SwingUtilities.invokeLater(showInvalidTreeName);
				return;
			}
			tfTreeName.setText(tfTreeName.getText().toUpperCase());
		} else if (pvFocusEvent.getSource() == tfContainerName) {
			handleValidateContext();
		} else if (pvFocusEvent.getSource() == tfNewAdminContext) {
			handleValidateAdminContext();
		}
	}



	/* (non-Javadoc)
	 * @see java.awt.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent pvFocusEvent) {
		if (!handlingFocusLostEvent) {
			handlingFocusLostEvent = true;
			handleFocusLost(pvFocusEvent);
			handlingFocusLostEvent = false;
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent pvEvent) {
		Object source = pvEvent.getSource();
		String cmdStr = pvEvent.getActionCommand();

		if (cmdStr.equals("enter") || cmdStr.equals("down") || cmdStr.equals("up")) {
			if (tfTreeName.hasFocus()) {
				giveFocus(this.tfContainerName);
			} else if (tfContainerName.hasFocus()) {
				if (tfAdminSurname.isVisible())
					giveFocus(this.tfAdminSurname);
			} else if (tfAdminSurname.hasFocus()) {
				if (tfNewAdminContext.isVisible())
					giveFocus(this.tfNewAdminContext);
			} else if (tfNewAdminContext.hasFocus()) {
				if (tfAdminPassword.isVisible())
					giveFocus(this.tfAdminPassword);
			} else if (tfAdminPassword.hasFocus()) {
				if (tfPasswordVerify.isVisible())
					giveFocus(this.tfPasswordVerify);
			}
		}
	}


	/**
	 * Give the component the focus.
	 *
	 * @param poComponent the component to be given focus
	 */
	public static void giveFocus(final JComponent poComponent)
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					try
					{
						Thread.currentThread().sleep(50);
					}
					catch(Exception loEx) { }

					poComponent.requestFocus();
				}
			});
	}

	Runnable showInvalidContainerPath = new Runnable() {
										public void run()
										{
											giveFocus(tfContainerName);
										}
									};

	Runnable showInvalidAdminContext = new Runnable() {
									public void run()
									{
											giveFocus(tfNewAdminContext);
									}
								};

	// used by the invokeLater method
	Runnable showInvalidTreeName = new Runnable() {
									public void run()
									{
											simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
											giveFocus(tfTreeName);
									}
								};



	/**
	 * Handle a change to the container path.
	 */
	private void handleValidateContext()
	{
		if (tfContainerName.getText().length() + tfTreeName.getText().length() + 4 > MAX_CONTAINER_PATH_LENGTH) {
			if ( alreadyBroken == false) {
				alreadyBroken = true;
				giveFocus(tfContainerName);
				alreadyBroken = false;
			} else
				alreadyBroken = false;
		}

		// if going to newtree, set admin user context
		if (this.isNewTree() && tfNewAdminContext.getText().length() < 1)
			tfNewAdminContext.setText(tfContainerName.getText());

		containerValidated = true;
	}

	/**
	 * Handle verifying the admin context.
	 */
	private void handleValidateAdminContext()
	{
	}


	/**
	 * Handle Set Tree button
	 */
	private void handleSetTree()
	{
	}

	/**
	 * Handle Tree Browser button
	 */
	private void handleTreeBrowser()
	{
		if (isNewTree() && tfTreeName.getText().length() == 0) {
			promptForTreeName();
			// exit after they had to enter a treename.
			if (tfTreeName.getText().length() == 0)
				return;
		}
	}

	/**
	 * Prompt for tree name
	 */
	private void promptForTreeName()
	{
		String osChars = "-_";
		MessageBox loBox = new MessageBox( tk.getCurrentFrame(),
									   mf.getMessage( "NDSInformationPage.NDSMessageBoxTitle" ),
									   mf.getMessage( "NDSInformationPage.NDSEnterTreeName" ),
									   4, 0, true );

		loBox.setValidInput( 2, osChars, MAX_TREE_LENGTH );
		if ( loBox.display() == 1 && loBox.getInputText().length() > 0 ) {
			String lsInput = loBox.getInputText();
			loBox.dispose();
			if (lsInput.equalsIgnoreCase("DNS")) {
				simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
				return;
			}
			tfTreeName.setText(lsInput);
			return;
		}
		loBox.dispose();
	}

	/**
	 * Handle Context Browser button
	 */
	private void handleContextBrowser()
	{
		if (tfTreeName.getText().length() == 0) {
			promptForTreeName();
			// exit after they had to enter a treename.
			if (tfTreeName.getText().length() == 0)
				return;
		}
	}


	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent pvKeyEvent) {
		Object source = pvKeyEvent.getSource();

		if (pvKeyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e)
	{
		Object source = e.getSource();
		String curString = tfTreeName.getText();
		if (source == tfTreeName) {
			if (((((e.getKeyChar() < '0') || (e.getKeyChar() > '9')) &&                     // Numbers
				  ((e.getKeyChar() < 'A') || (e.getKeyChar() > 'Z')) &&                     // UpperCase
				  ((e.getKeyChar() < 'a') || (e.getKeyChar() > 'z')) &&                     // LowerCase
				  (e.getKeyChar() != '_') && (e.getKeyChar() != '-') && (e.getKeyChar() != ':')) &&   // Symbols
				 ((e.getKeyCode() != 18) && (e.getKeyCode() != 20) && (e.getKeyCode() != 17) && (e.getKeyCode() != 127) &&  // Other allowed chars like ctrl, alt
				  (e.getKeyCode() != 35) && (e.getKeyCode() != 36) && (e.getKeyCode() != 37) && (e.getKeyCode() != 39) &&  // Other allowed chars like Home, End, <, >
				  (e.getKeyCode() != 16) && (e.getKeyChar() != '.') && (e.getKeyCode() != 9)) ||                           // period is allowed
				tfTreeName.getCaretPosition() >= MAX_TREE_LENGTH) &&                              // MaxLength allowed
				(e.getKeyChar() != 8)) {                                                    // backspace is allowed
				Toolkit.getDefaultToolkit().beep();
				KeyEvent revised = new KeyEvent(
					e.getComponent(),
					e.KEY_TYPED,
					e.getWhen(),
					0,
					e.VK_UNDEFINED,
					(char) e.VK_BACK_SPACE);
				e.getComponent().dispatchEvent(revised);
				e.consume();
			}
		}
	}


	/**
	 * Look at the dialog components and verify that all of the
	 * data is valid. Returns true if all is OK, false otherwise.
	 */
	private boolean checkDialogValues() {
		Object o = null;
		boolean lbBrokeRules = false;
		if ((tfTreeName.getText().length() < 1) || (tfContainerName.getText().length() < 1))
			lbBrokeRules = true;
		// or must have admin info
		else if (isNewTree() && (tfAdminSurname.getText().length() < 1 || tfNewAdminContext.getText().length() < 1))
			lbBrokeRules = true;

		if (lbBrokeRules) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.IncompleteInfo"));
			return false;
		}

		else if (tfTreeName.getText().equalsIgnoreCase("DNS")) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.DNSNameReserved"));
			giveFocus(tfTreeName);
			return false;
		}

		// ++password matching
		String lsPwd = new String(tfAdminPassword.getPassword());
		String lsPwdV = new String(tfPasswordVerify.getPassword());

		if ((lsPwd.length() < 1) || (lsPwdV.length() < 1)) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.MustEnterPassword"));
			giveFocus(tfAdminPassword);
			return false;
		}
		// or they don't match
		else if (lsPwd.compareTo(lsPwdV) != 0) {
			simpleMessageBox(mf.getMessage("NDSInformationPage.PasswordMatch"));
			tfAdminPassword.setText("");
			tfAdminPassword.setCaretPosition(0);
			tfPasswordVerify.setText("");
			tfPasswordVerify.setCaretPosition(0);

			giveFocus(tfAdminPassword);
			return false;
		} else
			simpleMessageBox(mf.getMessage("NDSInformationPage.PasswordClearTest"));

		return true;
	}

	/**
	 * Gives a message box with ok only
	 */
	public void simpleMessageBox(String pcMessage)
	{
		MessageBox loBox = new MessageBox( tk.getCurrentFrame(),
									   mf.getMessage( "NDSInformationPage.NDSMessageBoxTitle" ),
									   pcMessage);
	}

	/*  (non-Javadoc)
	 *  Handle the Next button hit by the user.
	 */
	public boolean onNext()
	{
		saveDialogValues();

		// Perform the values of the property pages as a whole.
		if (checkDialogValues() == false)
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see com.novell.application.install.ui.InstallPropertyPage#onBack()
	 */
	public boolean onBack()
	{
		saveDialogValues();
		return true;
	}

	/**
	 * The user is "on top" of this page.
	 *
	 * @param pbFromPreviousPage Flag to signal that it was the previous page that
	 *        requested this page to be displayed.
	 */
	public void onTop(boolean pbFromPreviousPage)
	{
		if(!responseFileStatus){
			return;
		}

		readResponseFile();
		getDialogValues();
		tfTreeName.setEditable(true);
		giveFocus(tfTreeName);
		displayed = true;
		responseFileStatus = false;
	}



	private void saveDialogValues()
	{
	}

	private void getDialogValues()
	{
	}


	private void showFocusEvent(FocusEvent pvEvent) {
	}


	// Private classes

	/**
	 * Internal class to implement a Focus accuire thread
	 */
	private static class DoFocus extends Thread {

		// Private data

		/** The instance of the JComponent */
		JComponent focusCmpRequested;
		private final NDSSrcInformationPage owner;

		/**
		 * The constructor
		 *
		 * @param poOwner the page this thread works for
		 */
		DoFocus(NDSSrcInformationPage poOwner) {
			owner = poOwner;
			focusCmpRequested = null;
			start();
		}

		/**
		 * The main processing loop
		 */
		public void run() {
			while(true) {
				synchronized(this) {
					while(focusCmpRequested == null) {
						try{
							wait();
						}
						catch( java.lang.InterruptedException loEx ){}
					}
				}
				// Request focus for the component
				synchronized(this) {
					if (focusCmpRequested!=null) {
						try
						{
							focusCmpRequested.requestFocus();
							wait(100);
						}
						catch( java.lang.InterruptedException loEv) { }
					}
				}
			}
		}
		/**
		 * Load the requested component
		 *
		 * @param poComponent The component to process
		 */
		public synchronized void reqFocus( JComponent poComponent ) {
			if ( poComponent.hasFocus() )
				focusCmpRequested = null;
			else if ( poComponent != focusCmpRequested ) {
				focusCmpRequested = poComponent;
				notify();
			}
		}

		/**
		 * Handle the focus gained event
		 */
		public synchronized void gotFocus( FocusEvent poEvent ) {
			if (poEvent.isTemporary()) {
				return;
			}
			if ((poEvent.getSource() == focusCmpRequested)) {
				focusCmpRequested = null;
				notify();
			}
		}
	}

	private void readResponseFile(){
		ResponseFile loResponseFile = rspGen.getTempResponseFile();
		if ( loResponseFile != null ) {
			String val=loResponseFile.getString("NWI:MISC", "Source Tree Name");
			if(val!=null){
				tfTreeName.setText(val);
			}

			//Container Name
			val=loResponseFile.getString("NWI:MISC", "Source Server Context");
			if(val!=null){
				tfContainerName.setText(val);
			}

			//User Name Text Field
			val=loResponseFile.getString("NWI:MISC", "Source User Name");
			if(val!=null){
				tfAdminSurname.setText(val);
			}

			//User Context Text Field
			val=loResponseFile.getString("NWI:MISC", "Source Context");
			if(val!=null){
				tfNewAdminContext.setText(val);
			}

			//Password Text Fields
			val=loResponseFile.getString("NWI:MISC", "Relogin Password");
			if(val!=null){
				tfAdminPassword.setText(val);
				tfPasswordVerify.setText(val);
			}
		}
	}

	boolean writeResponseFile(){
		ResponseFile loResponseFile = rspGen.getResponseFile();
		if ( loResponseFile != null ) {
			if(isDisplayed()){
				loResponseFile.putString("NWI:MISC",
							 "Source Tree Name", tfTreeName.getText());
				loResponseFile.putString("NWI:MISC",
							 "Source Server Context", tfContainerName.getText());
				loResponseFile.putString("NWI:MISC",
							 "Source User Name", tfAdminSurname.getText());
				loResponseFile.putString("NWI:MISC",
							 "Source Context", tfNewAdminContext.getText());
				loResponseFile.putString("NWI:MISC",
							 "Relogin Password", tfAdminPassword.getText());
				loResponseFile.putString("NWI:MISC", "Prompt", "false");
			}
			return true;
		}
		return false;
	}

	public void setResponseFileStatus(boolean status){
		this.responseFileStatus = status;
	}
}
