package com.novell.application.install.j2ee;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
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
 
public class DatabaseUI extends PropertyPanel implements FocusListener
	{
	// Private attributes
	private InstallProduct			node;
	private PropertiesMsgFile		j2eeMsgFile;
	private InstallLog				log;
  
    DatabaseBean dbSettings;
	
	JTextField mySQLHostNameField = null;
	JTextField mySQLPortField = null;
	JTextField userNameField = null;
	JPasswordField userPasswordField = null;
	JPasswordField confirmUserPasswordField = null;
	JTextField silverMasterNameField = null;
	JCheckBox executeSMICheckbox = null;
    
    public static final short PROCEED=0;
    public static final short NO_USERNAME=1;
    public static final short NO_USERPASSWORD=2;
    public static final short PASSWORD_MISMATCH=3;
    public static final short NO_HOSTNAME=4;
    public static final short NO_PORT=5;
    public static final short NO_SILVERMASTERNAME=6;

	/**
	 *	Constructor
	 */
	public DatabaseUI(InstallProduct thisnode, String panelTitle, String helpFile, DatabaseBean dbBean)
		{
		// "DatabaseUI" is the name AppServerDetailsUI.onNext uses to select this panel in silent
		// mode.
		super(panelTitle, helpFile, "DatabaseUI");

		log = ToolKit.getDefaultToolKit().getLogFile();
		
		node = thisnode;
		dbSettings=dbBean;
		
		init();
		}

		
	public void init()
		{
		JLabel		dbInfoLabel;
		TitledBorder	dbInfoBorder;

		JLabel		mySQLHostNameLabel;
		JLabel		mySQLPortLabel;
		JLabel		userNameLabel;
		JLabel		userPasswordLabel;
		JLabel		confirmUserPasswordLabel;
		JLabel		silverMasterNameLabel;

		j2eeMsgFile = new PropertiesMsgFile(new InstallLocale(), "j2ee");

		// Establish layout
		setLayout(new XmFormLayout(j2eeMsgFile.getMessage("DatabaseUI.LayoutConstraints")));
		
		Font font = ToolKit.getDefaultToolKit().getFont();

		// Database Information text
		dbInfoBorder = BorderFactory.createTitledBorder(j2eeMsgFile.getMessage("DatabaseUI.DatabaseInformationText"));
		dbInfoBorder.setTitleFont(font);
		dbInfoLabel = new JLabel();
		dbInfoLabel.setBorder(dbInfoBorder);
		
		// MySQL Host Name text
		mySQLHostNameLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.MySQLHostText"));
		mySQLHostNameField = new JTextField(dbSettings.getHostname());
		mySQLHostNameField.setName("MySQLHostNameField");
		mySQLHostNameField.addFocusListener(this);
		mySQLHostNameLabel.setLabelFor(mySQLHostNameField);
		mySQLHostNameLabel.setFont(font);
		mySQLHostNameField.setFont(font);

		// MySQL Port text
		mySQLPortLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.PortText"));
		mySQLPortField = new JTextField(dbSettings.getPort());
		mySQLPortField.setName("MySQLPortField");
		mySQLPortField.addFocusListener(this);
		mySQLPortLabel.setLabelFor(mySQLPortField);
		mySQLPortLabel.setFont(font);
		mySQLPortField.setFont(font);
		
      // This label takes the panel's own font rather than the toolkit font. Its border title
      // already uses the toolkit font.
      dbInfoLabel.setFont(getFont());

		// user Name text
		userNameLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.DBUserText"));
		userNameLabel.setFont(font);
		userNameField = new JTextField(dbSettings.getSilverMasterDBUser());
		userNameField.setName("UserNameField");
		userNameField.addFocusListener(this);
		userNameField.setFont(font);
		userNameLabel.setLabelFor(userNameField);

		// user Password text
		userPasswordLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.DBUserPasswordText"));
		// Both password fields start with the stored password, so a revisit passes the match check
		// without retyping.
		userPasswordField = new JPasswordField(dbSettings.getSilverMasterDBPassword());
		userPasswordField.setName("UserPasswordField");
		userPasswordField.addFocusListener(this);
		userPasswordLabel.setLabelFor(userPasswordField);
		userPasswordLabel.setFont(font);
		userPasswordField.setFont(font);

		// confirm user Password text
		confirmUserPasswordLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.DBConfirmPasswordText"));
		confirmUserPasswordField = new JPasswordField(dbSettings.getSilverMasterDBPassword());
		confirmUserPasswordField.setName("ConfirmUserPasswordField");
		confirmUserPasswordField.addFocusListener(this);
		confirmUserPasswordLabel.setLabelFor(confirmUserPasswordField);
		confirmUserPasswordLabel.setFont(font);
		confirmUserPasswordField.setFont(font);
		
		// Silvermaster's Name text
		silverMasterNameLabel = new JLabel(j2eeMsgFile.getMessage("DatabaseUI.SilvermasterNameText"));
		silverMasterNameField = new JTextField(dbSettings.getSilverMasterName());
		silverMasterNameField.setName("SilverMasterNameField");
		silverMasterNameField.addFocusListener(this);
		silverMasterNameLabel.setLabelFor(silverMasterNameField);
		silverMasterNameLabel.setFont(font);
		silverMasterNameField.setFont(font);

		// Execute SMI check box
		executeSMICheckbox = new JCheckBox(j2eeMsgFile.getMessage("DatabaseUI.ExecuteSMIText"));
		executeSMICheckbox.setName("ExecuteSMICheckBox");
		executeSMICheckbox.setSelected(dbSettings.shouldExecuteSMI());
		executeSMICheckbox.setFont(font);

		// Put components into Panel
		add("DBInfoLabel", dbInfoLabel);
		// Each name is handed to the XmFormLayout built from the DatabaseUI.LayoutConstraints
		// message, so keep these names consistent with that message.
		add("MySQLHostNameLabel", mySQLHostNameLabel);
		add("MySQLHostNameField", mySQLHostNameField);
		add("MySQLPortLabel", mySQLPortLabel);
		add("MySQLPortField", mySQLPortField);
		add("UserNameLabel", userNameLabel);
		add("UserNameField", userNameField);
		add("UserPasswordLabel", userPasswordLabel);
		add("UserPasswordField", userPasswordField);
		add("ConfirmUserPasswordLabel", confirmUserPasswordLabel);
		add("ConfirmUserPasswordField", confirmUserPasswordField);
		add("SilverMasterNameLabel", silverMasterNameLabel);
		add("SilverMasterNameField", silverMasterNameField);
		add("ExecuteSMICheckBox", executeSMICheckbox);
		}

	/**
	 *	Method used for testing
	 */
	public static void main(String args[])
		{	
		InstallProduct thisnode = new InstallProduct();
		Driver driver = new Driver();

		final DatabaseUI dbui = new DatabaseUI(thisnode, "Panel Title Here", "", new DatabaseBean());
		dbui.setVisible(true);

		JFrame myFrame = new JFrame();
		Container contentPane = myFrame.getContentPane();
		contentPane.add(dbui);
		myFrame.addWindowListener(new WindowAdapter() 
			{
			public void windowClosing(WindowEvent e)
				{
				// onBack stores the field values in the bean before the test frame exits.
				dbui.onBack();
				System.exit(0);
				}
			});
		myFrame.setVisible(true);
		}
        
        
    /**
     *  Gets data from the user fields and validates them.  The data will be put 
     *  into the dbSettings field if all is well.
     *
     *  @return an integer which corresponds to the reason of failure.  Integer 
     *          values correspond to short fields:
     *          PROCEED
     *          NO_USERNAME
     *          NO_USERPASSWORD
     *          PASSWORD_MISMATCH
     *          NO_HOSTNAME
     *          NO_PORT
     *          NO_SILVERMASTERNAME
     */
     public int getSettings(boolean forward) {
		String hostname = mySQLHostNameField.getText();
		String port = mySQLPortField.getText();
		String userName = userNameField.getText();
		String userPassword = new String(userPasswordField.getPassword());
		String confirmUserPassword = new String(confirmUserPasswordField.getPassword());
		String silverMasterName = silverMasterNameField.getText();
		boolean executeSMI = executeSMICheckbox.isSelected();
		
		// Checks run only when moving forward, in this order, and the first failure is returned:
		// host, port, user, password match, empty password, then the Silvermaster name. An empty
		// password with a non-empty confirmation reports PASSWORD_MISMATCH rather than
		// NO_USERPASSWORD.
		if (forward && hostname.equals("")) return NO_HOSTNAME;
		if (forward && port.equals("")) return NO_PORT;
		if (forward && userName.equals("")) return NO_USERNAME;
		if (forward && !userPassword.equals(confirmUserPassword)) return PASSWORD_MISMATCH;
		if (forward && (userPassword.equals("") || confirmUserPassword.equals(""))) return NO_USERPASSWORD;
		if (forward && silverMasterName.equals("")) return NO_SILVERMASTERNAME;
		// With forward false no check runs, so the fields are stored as typed, empty ones
		// included, and PROCEED is returned.
		dbSettings.setHostname(hostname);
		dbSettings.setPort(port);
		dbSettings.setSilverMasterDBUser(userName);
		dbSettings.setSilverMasterDBPassword(userPassword);
		dbSettings.setSilverMasterName(silverMasterName);
		dbSettings.setExecuteSMI(executeSMI);

		return PROCEED;
		}

    /**
     *  If next button is pressed, this function is called.  This function sets
     *  the properties, and sets the flag as to whether it is OK to go to the next
     *  panel or not.  It also sets the DatabaseBean's values.
     *  @return a boolean where a return of true means page should take us to 
     *          the next page, and false means to stay on this page.
     */
	public boolean onNext()
		{
		MessageBox mBox=null;
        
		// Only one code comes back per call, so the order of the cases below does not matter. Each
		// failure shows a message box and returns false to stay on this panel.
		switch(getSettings(true)) {
			case NO_HOSTNAME:
				mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
                  j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
                    j2eeMsgFile.getMessage("DatabaseUI.NoHostValidationError"), 
                    3, 0);
				return false;                
            case PASSWORD_MISMATCH:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
				    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
				    j2eeMsgFile.getMessage("DatabaseUI.PasswordMismatchValidationError"), 
				    3, 0);
                return false;
            case NO_PORT:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
				    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
				    j2eeMsgFile.getMessage("DatabaseUI.NoPortValidationError"), 
				    3, 0);
                return false;
            case NO_SILVERMASTERNAME:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
				    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
				    j2eeMsgFile.getMessage("DatabaseUI.NoSNNameValidationError"), 
				    3, 0);
                return false;
            case NO_USERPASSWORD:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
				    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
				    j2eeMsgFile.getMessage("DatabaseUI.SpecifyPassword"), 
				    3, 0);
                return false;
            case NO_USERNAME:
                mBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
				    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
				    j2eeMsgFile.getMessage("DatabaseUI.SpecifyUser"), 
				    3, 0);
                return false;
			default:
				break;
			}

        // Called only after every field passed, and again on each successful Next.
        getMySQLPasswordIfNecessary();

        return true;
        
        }

    /**
     *  Check to see if we need to prompt the user for the MySQL root user
     *  information.  This method looks in the CpData, and if the data is
     *  missing, it either puts up the MySQLPasswordPrompter or falls back to
     *  the values in the DatabaseBean.
     */
    public void getMySQLPasswordIfNecessary() {
        // The password is read from CpData only when a user is found there. A missing user
        // therefore always leaves the password null and leads to the prompt or to the bean
        // fallback.
        String mysqlRootUser = null;
        String mysqlRootPassword = null;
        final MySQLPasswordPrompter passPrompter;

        // Get data from cpData
        mysqlRootUser = CpData.getData("MySQLRootID");
        DebugMessage("j2ee: got MySQL Root User: " + mysqlRootUser);
        if (mysqlRootUser != null) {
            mysqlRootPassword = CpData.getData("MySQLRootPassword");
            // The password is logged as eight asterisks, or as null when absent, never as typed.
            DebugMessage("j2ee: got MySQL Password: " + (mysqlRootPassword == null ? null : "********"));
        }

		// When CpData already holds both values, nothing is prompted or written back, and they are
		// only copied into the bean below.
		if(mysqlRootUser == null || mysqlRootPassword == null) {
		    if(node.prompt) {
			    DebugMessage("j2ee: in node.prompt statement"); 
			    passPrompter = new MySQLPasswordPrompter(null, 
			    j2eeMsgFile.getMessage("MySQLPasswordPrompter.ScreenTitle"), true);

			    // Closing the prompter's window only hides it, which ends the wait loop below.
			    passPrompter.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { passPrompter.setVisible(false); }});

			    // Keep trying until a user name is specified
			    while(mysqlRootUser == null || mysqlRootUser.equals("") || mysqlRootPassword == null) {
				    // The loop ends only on a non-empty user name, so closing the prompter with
				    // the name blank reopens it. If CpData held a user but no password, the
				    // prompter is still shown.
				    passPrompter.setLocationRelativeTo(this);
				    passPrompter.setVisible(true);
                
                // wait for the prompter to be closed
                while(passPrompter.isVisible()) {
                    // Polls every 250 ms until the prompter is hidden. An interrupt is ignored and
                    // polling continues.
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException ie) {}
                }
                
				    mysqlRootUser = passPrompter.getUserName();
				    mysqlRootPassword = new String(passPrompter.getPassword());
			    }
			  
			    // The prompter always supplies a password, so this only guards against a null value.
			    if (mysqlRootPassword == null) mysqlRootPassword = "";
		    } else { // Get the MySQL root id/password from the DatabaseBean

                // check to see if they're there first before replacing them.
                mysqlRootUser = (mysqlRootUser == null ? dbSettings.getMySQLRootUser():mysqlRootUser);
                // In silent mode a value already found in CpData is kept, and only a missing one
                // is taken from the bean.
                mysqlRootPassword = (mysqlRootPassword == null ? 
                    dbSettings.getMySQLRootPassword():mysqlRootPassword);

                DebugMessage("j2ee: set user to: " + mysqlRootUser);
                DebugMessage("j2ee: set password to: " + (mysqlRootPassword == null ? null : "********"));
            }

	        // Persist the data in the CpData
		    CpData.setData("MySQLRootID", mysqlRootUser);
		    // Written back only when a value was missing, so a later call that finds both in
		    // CpData skips this branch.
		    CpData.setData("MySQLRootPassword", mysqlRootPassword);
		}

		// Save the data in the dbSettings object
		dbSettings.setMySQLRootUser(mysqlRootUser);
		// Whichever source supplied them, the values end up in the bean, including when nothing
		// had to be asked.
		dbSettings.setMySQLRootPassword(mysqlRootPassword);
    }
    
    /**
     *  If the back button is pressed, this function is called.  If validation
     *  fails here, we should not proceed with the back button.
     *
     *  @return true if backing up OK.  false, otherwise.
     */
	public boolean onBack() {
		// getSettings(false) always returns PROCEED, so Back is always allowed. The call still
		// stores the typed values in the bean.
		switch(getSettings(false)) {
            case NO_HOSTNAME:
            case NO_PORT:
            case NO_USERNAME:
            case NO_SILVERMASTERNAME:
            case NO_USERPASSWORD:
            case PASSWORD_MISMATCH:
                return false;
            default:
                return true;
		}
	}
    
    /**
     *  Get the DatabaseBean associated with this class.
     *  @return a DatabaseBean object associated with this class instance.
     */
    public DatabaseBean getDatabaseSettings() {
        // Returns the bean given to the constructor, holding whatever getSettings last stored.
        return dbSettings;
    }
    
    public void DebugMessage(String msg) {
	log.writeLogFile(this, 3, 0, msg);
    }

    /**
     * Selects all text on focus so typing replaces the prefilled value. Password fields are
     * JTextFields too.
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
