package com.novell.application.install.j2ee;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 *	This class represents the input panel used to collect configuration
 *	data for the application server.
 */
 
public class AppServerDetailsUI extends PropertyPanel implements FocusListener
	{
	// Private attributes
	private InstallProduct			node;
	private PropertiesMsgFile		j2eeMsgFile;
	private InstallLog				log;

	DatabaseBean dbSettings;
    
    JTextField adminNameField = null;
    JPasswordField adminPasswordField = null;
    JPasswordField confirmAdminPasswordField = null;
    JTextField httpPortField = null;
    JCheckBox restrictCheckBox = null;
    
    public static final short PROCEED=0;
    public static final short NO_ADMINNAME=1;
    public static final short NO_ADMINPASSWORD=2;
    public static final short PASSWORD_MISMATCH=3;
    public static final short NO_HTTPPORT=4;

	/**
	 *	Constructor
	 */
	public AppServerDetailsUI(InstallProduct thisnode, String panelTitle, String helpFile, DatabaseBean inDBBean)
		{
		super(panelTitle, helpFile, "AppServerDetailsUI");

		log = ToolKit.getDefaultToolKit().getLogFile();
		
		node=thisnode;
		dbSettings=inDBBean;
		
		init();
		}
	
	/**
	 *	Initialize the class, creating the graphical components displayed to 
	 *	the user.
	 */
	private void init()
		{
		JLabel		detailsLabel;
		TitledBorder	detailsBorder;

		JLabel		adminNameLabel;
		JLabel		adminPasswordLabel;
		JLabel		confirmAdminPasswordLabel;
		JLabel		httpPortLabel;

		// Loaded here, before any getMessage call. onNext also reads its error texts from it.
		j2eeMsgFile = new PropertiesMsgFile(new InstallLocale(), "j2ee");

		// Establish layout
		setLayout(new XmFormLayout(j2eeMsgFile.getMessage("AppServerDetailsUI.LayoutConstraints")));
		
		Font font = ToolKit.getDefaultToolKit().getFont();

		// Details text
		detailsBorder = BorderFactory.createTitledBorder(j2eeMsgFile.getMessage("AppServerDetailsUI.DetailsText"));
		detailsBorder.setTitleFont(font);
		// Empty label whose only job is to show the titled border.
		detailsLabel = new JLabel();
		detailsLabel.setBorder(detailsBorder);
		
		// Admin Name text
		adminNameLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.AdminNameText"));
		adminNameLabel.setFont(font);
		adminNameField = new JTextField(dbSettings.getAdminName());
		adminNameField.setName("AdminNameField");
		adminNameField.addFocusListener(this);
		adminNameField.setFont(font);
		adminNameLabel.setLabelFor(adminNameField);

		// Admin Password text
		adminPasswordLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.AdminPasswordText"));
		// Both password fields start with the stored password, so revisiting the panel passes the
		// match check without retyping.
		adminPasswordField = new JPasswordField(dbSettings.getAdminPassword());
		adminPasswordField.setName("AdminPasswordField");
		adminPasswordField.addFocusListener(this);
		adminPasswordLabel.setLabelFor(adminPasswordField);
		adminPasswordLabel.setFont(font);
		adminPasswordField.setFont(font);

		// Confirm Admin Password text
		confirmAdminPasswordLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.ConfirmAdminPasswordText"));
		confirmAdminPasswordField = new JPasswordField(dbSettings.getAdminPassword());
		confirmAdminPasswordField.setName("ConfirmAdminPasswordField");
		confirmAdminPasswordField.addFocusListener(this);
		confirmAdminPasswordLabel.setLabelFor(confirmAdminPasswordField);
		confirmAdminPasswordLabel.setFont(font);
		confirmAdminPasswordField.setFont(font);
		
		// HTTP Port text
		httpPortLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.HTTPPortText"));
		httpPortField = new JTextField(dbSettings.getHttpPort());
		httpPortField.setName("HttpPortField");
		httpPortField.addFocusListener(this);
		httpPortLabel.setLabelFor(httpPortField);
		httpPortLabel.setFont(font);
		httpPortField.setFont(font);
		
		restrictCheckBox = new JCheckBox(j2eeMsgFile.getMessage("AppServerDetailsUI.RestrictAccessText"));
		restrictCheckBox.setName("RestrictAccessCheckBox");
		restrictCheckBox.setSelected(dbSettings.isRestricted());
		restrictCheckBox.setFont(font);

		// Put components into Panel
		add("DetailsLabel", detailsLabel);
		// Each name is handed to the XmFormLayout built from the
		// AppServerDetailsUI.LayoutConstraints message, so keep these names consistent with that
		// message.
		add("AdminNameLabel", adminNameLabel);
		add("AdminNameField", adminNameField);
		add("AdminPasswordLabel", adminPasswordLabel);
		add("AdminPasswordField", adminPasswordField);
		add("ConfirmAdminPasswordLabel", confirmAdminPasswordLabel);
		add("ConfirmAdminPasswordField", confirmAdminPasswordField);
		add("HttpPortLabel", httpPortLabel);
		add("HttpPortField", httpPortField);
		add("RestrictAccessCheckBox", restrictCheckBox);
		}

	/**
	 *	Validate configuration values specified by the user, and store them in
	 *	a DatabaseBean for later retrieval.
	 *
	 *	Returns a short value indicating either success or a particular
	 *	validation error.  These values are below, and are defined in the
	 *	header of the class.
	 *
	 *		NO_ADMINNAME
	 *		NO_ADMINPASSWORD
	 *		PASSWORD_MISMATCH
	 *		NO_HTTPPORT
	 *		PROCEED
	 */
	 public int getSettings(boolean forward) {
		String adminName = adminNameField.getText();
		// getPassword returns a char array, which is turned into a String so equals compares
		// contents.
		String adminPassword = new String(adminPasswordField.getPassword());
		String confirmAdminPassword = new String(confirmAdminPasswordField.getPassword());
		String httpPort = httpPortField.getText();
		boolean restrictAccess = restrictCheckBox.isSelected();
		
		// Checks run only when moving forward and stop at the first failure, so their order
		// decides which error the user sees. The mismatch check comes before the empty check. An
		// empty password with a non-empty confirmation therefore reports PASSWORD_MISMATCH, while
		// both empty passes the match and reports NO_ADMINPASSWORD.
		if (forward && adminName.equals("")) return NO_ADMINNAME;
		if (forward && !adminPassword.equals(confirmAdminPassword)) return PASSWORD_MISMATCH;
		if (forward && (adminPassword.equals("") || confirmAdminPassword.equals(""))) return NO_ADMINPASSWORD;
		if (forward && httpPort.equals("")) return NO_HTTPPORT;
		// With forward false no check runs, so going back stores the fields as typed, empty ones
		// included, and PROCEED is always returned in that case.
		dbSettings.setAdminName(adminName);
		dbSettings.setAdminPassword(adminPassword);
		dbSettings.setHttpPort(httpPort);
		dbSettings.setRestricted(restrictAccess);

		return PROCEED;
		}
        
    /**
     *  If the back button is pressed, this function is called.  If validation
     *  fails here, we should not proceed with the back button.
     *
     *  @return true, if backing up is OK.  false, if not.
     */
    public boolean onBack() {
        // getSettings(false) always returns PROCEED, so none of these cases is reached and Back is
        // always allowed. The call still copies the typed values into the bean.
        switch(getSettings(false)) {
            case NO_ADMINNAME:
            case NO_ADMINPASSWORD:
            case PASSWORD_MISMATCH:
            case NO_HTTPPORT:
                System.out.println("Shouldn't get here");
                return false;
            default:
                return true;
        }
    }
    
    /**
     *  If next button is pressed, this function is called.  This function sets
     *  the databaseBean with what the user entered into the fields.
     *  @return a boolean where a return of true means page should take us to 
     *          the next page, and false means to stay on this page.
     */
    public boolean onNext() {
        MessageBox mBox = null;
        
        // Each failure shows a message box on the driver window and returns false to stay on this
        // panel. The box reference is not used afterwards.
        switch(getSettings(true)) {
            case PASSWORD_MISMATCH:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.PasswordMismatchValidationError"), 
                    3, 0);
                return false;
            case NO_ADMINPASSWORD:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.NoPasswordValidationError"), 
                    3, 0);
                return false;
            case NO_ADMINNAME:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"), 
                    j2eeMsgFile.getMessage("AppServerDetailsUI.NoAdminValidationError"), 
                    3, 0);
                return false;
            case NO_HTTPPORT:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
                j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"), 
                j2eeMsgFile.getMessage("AppServerDetailsUI.NoHTTPPortValidationError"), 
                3, 0);
                return false;
            default:
                break;
        }
        
        // If we are not prompting, tell the node to show the DatabaseUI panel next
        if(!node.prompt) {
            // Reached only after validation passed. In silent mode the next panel is picked by
            // name, and "DatabaseUI" is the name DatabaseUI passes to its superclass.
            node.nextSilentPanel="DatabaseUI";
        }
        
        return true;
	}

	/**
	 *	Method used for testing
	 */
	public static void main(String args[])
		{	
		InstallProduct thisnode = new InstallProduct();
		Driver driver = new Driver();
		
		DatabaseBean dbSettings = new DatabaseBean();

		final AppServerDetailsUI asdUI =new AppServerDetailsUI(thisnode, "Panel Title Here", "", dbSettings);
		asdUI.setVisible(true);

		JFrame myFrame = new JFrame();
		Container contentPane = myFrame.getContentPane();
		contentPane.add(asdUI);
		myFrame.addWindowListener(new WindowAdapter() 
			{
			public void windowClosing(WindowEvent e)
				{
				// onBack copies the field values into the bean before the test frame exits.
				asdUI.onBack();
				System.exit(0);
				}
			});
		myFrame.pack();
		myFrame.setSize(new Dimension(400, 250));
		myFrame.setVisible(true);
		}

	/**
	 * Selects the whole text on focus so typing replaces the prefilled value. JPasswordField is a
	 * JTextField, so the password fields get this too. The check box has no focus listener.
	 */
	public void focusGained(final FocusEvent focusevent) {
		final Component component = focusevent.getComponent();
		if(component instanceof JTextField) {
			final JTextField jtextfield = (JTextField)component;
			jtextfield.selectAll();
		}
	}

    public void focusLost(final FocusEvent event) {}	
	
} // END
