package com.novell.application.install.audit;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This panel verifies and displays information specific to installing and 
 * configuring the MySQL database.
 */
public class DatabaseUI extends PropertyPanel implements FocusListener {

	private InstallProduct node;
	private  PropertiesMsgFile auditMsgFile;
	private InstallLog log;	
	ConfigBean configSettings;

	JTextField mySQLHostNameField = null;
	JTextField mySQLPortField = null;
	JTextField userNameField = null;
	JPasswordField userPasswordField = null;
	JPasswordField confirmUserPasswordField = null;
	JTextField dbNameField = null;
	JTextField tableNameField = null;

	public static final short PROCEED = 0;
	public static final short NO_USERNAME = 1;
	public static final short NO_USERPASSWORD = 2;
	public static final short PASSWORD_MISMATCH = 3;
	public static final short NO_HOSTNAME = 4;
	public static final short NO_PORT = 5;
	public static final short NO_DBNAME = 6;
	public static final short NO_TABLENAME = 7;

	static final String SYS_PATH="SYS:/";
	static final String ETC_PATH="/etc";
	static final String SYSTEM_PATH="/system";
	static final String MyNodeName="AUDIT";

	public DatabaseUI(InstallProduct node, String panelTitle,
			String helpFile, ConfigBean cfgBean)
	{
		super(panelTitle, helpFile, "DatabaseUI");		
		
		log = ToolKit.getDefaultToolKit().getLogFile();
		this.node = node;
		configSettings = cfgBean;
		
		init();
	}

	public void init()
	{
		// The panel is only built when the server is being installed. Otherwise the fields stay
		// null, and onNext returns before it reads them.
		if(!configSettings.getInstallServer())
		{
			//There is nothing to do in DatabaseUI if we are not installing 
			//the server
			this.onNext();
			return;
		}

		// The message file is only loaded on the server path. onNext only uses it after the same
		// getInstallServer check.
		auditMsgFile = new PropertiesMsgFile(new InstallLocale(),"audit");

		setLayout(new XmFormLayout(auditMsgFile.getMessage("DatabaseUI.LayoutConstraints")));

		Font font = ToolKit.getDefaultToolKit().getFont();

		TitledBorder border = BorderFactory.createTitledBorder(
				auditMsgFile.getMessage("DatabaseUI.DatabaseInformationText"));
		border.setTitleFont(font);

		//Create the Panel
		JPanel dbInfoPanel = new JPanel();
		dbInfoPanel.setBorder(border);
		dbInfoPanel.setLayout(new XmFormLayout(auditMsgFile.getMessage("DatabaseUI.PanelLayoutConstraints")));


		//MySQL Hostname entry
		JLabel mySQLHostNameLabel =
			new JLabel(auditMsgFile.getMessage("DatabaseUI.MySQLHostText"));
		// Each field is prefilled from the ConfigBean, so coming back to this panel shows the
		// values stored last time.
		this.mySQLHostNameField = new JTextField(configSettings.getDatabaseHostname());
		this.mySQLHostNameField.setName("MySQLHostNameField");
		mySQLHostNameLabel.setLabelFor(this.mySQLHostNameField);
		mySQLHostNameLabel.setFont(font);
		this.mySQLHostNameField.setFont(font);
		this.mySQLHostNameField.addFocusListener(this);

		//MySQL Port
		JLabel mySQLPortLabel =
			new JLabel(auditMsgFile.getMessage("DatabaseUI.PortText"));
		this.mySQLPortField = new JTextField(configSettings.getDatabasePort());
		this.mySQLPortField.setName("MySQLPortField");
		mySQLPortLabel.setLabelFor(this.mySQLPortField);
		mySQLPortLabel.setFont(font);
		this.mySQLPortField.setFont(font);
		this.mySQLPortField.addFocusListener(this);

		//Audit Username entry
		JLabel userNameLabel = new JLabel(auditMsgFile.getMessage("DatabaseUI.DBUserText"));
		userNameLabel.setFont(font);
		this.userNameField = new JTextField(configSettings.getAuditingUser());
		this.userNameField.setName("UserNameField");
		this.userNameField.setFont(font);
		userNameLabel.setLabelFor(this.userNameField);
		this.userNameField.addFocusListener(this);

		//Audit password entry
		JLabel userPasswordLabel =
			new JLabel(auditMsgFile.getMessage("DatabaseUI.DBUserPasswordText"));
		this.userPasswordField = new JPasswordField(configSettings.getAuditingPassword());
		this.userPasswordField.setName("UserPasswordField");
		userPasswordLabel.setLabelFor(this.userPasswordField);
		userPasswordLabel.setFont(font);
		this.userPasswordField.setFont(font);
		this.userPasswordField.addFocusListener(this);

		// conf passwd
		JLabel confirmUserPasswordLabel =
			new JLabel(auditMsgFile.getMessage("DatabaseUI.DBConfirmPasswordText"));
		// The confirm field starts with the same stored password, so an untouched pair passes the
		// mismatch check.
		this.confirmUserPasswordField = new JPasswordField(configSettings.getAuditingPassword());
		this.confirmUserPasswordField.setName("ConfirmUserPasswordField");
		confirmUserPasswordLabel.setLabelFor(this.confirmUserPasswordField);
		confirmUserPasswordLabel.setFont(font);
		this.confirmUserPasswordField.setFont(font);
		this.confirmUserPasswordField.addFocusListener(this);

		//Database name
		JLabel dbNameLabel =  new JLabel(auditMsgFile.getMessage("DatabaseUI.DBNameText"));
		this.dbNameField = new JTextField(configSettings.getDatabaseName());
		dbNameField.setName("DBNameField");
		dbNameLabel.setLabelFor(this.dbNameField);
		dbNameLabel.setFont(font);
		dbNameField.setFont(font);
		this.dbNameField.addFocusListener(this);

		//Table name
		JLabel tableNameLabel =  new JLabel(auditMsgFile.getMessage("DatabaseUI.TableNameText"));
		this.tableNameField = new JTextField(configSettings.getTableName());
		this.tableNameField.setName("TableNameField");
		tableNameLabel.setLabelFor(this.tableNameField);
		tableNameLabel.setFont(font);
		tableNameField.setFont(font);
		this.tableNameField.addFocusListener(this);

		// Populate Panel
    	//----------------------------------------------------------------
		getDSFields();

		this.add("DBInfoPanel",dbInfoPanel);
		dbInfoPanel.add("MySQLHostNameLabel",mySQLHostNameLabel);
		dbInfoPanel.add("MySQLHostNameField",mySQLHostNameField);
		
		dbInfoPanel.add("MySQLPortLabel",mySQLPortLabel);
		dbInfoPanel.add("MySQLPortField",mySQLPortField);

		dbInfoPanel.add("UserNameLabel",userNameLabel);
		dbInfoPanel.add("UserNameField",userNameField);

		dbInfoPanel.add("UserPasswordLabel",userPasswordLabel);
		dbInfoPanel.add("UserPasswordField",userPasswordField);

		dbInfoPanel.add("ConfirmUserPasswordLabel",confirmUserPasswordLabel);
		dbInfoPanel.add("ConfirmUserPasswordField",confirmUserPasswordField);

		dbInfoPanel.add("DBNameLabel",dbNameLabel);
		dbInfoPanel.add("DBNameField",dbNameField);

		dbInfoPanel.add("TableNameLabel",tableNameLabel);
		dbInfoPanel.add("TableNameField",tableNameField);
		//--------------------------------------------------------------
	}

	/**
	 * Used for stand-alone testing
	 *
	 * @param args	the command line arguments.
	 */
	public static void main(String[] args)
	{
		// Create the setup node
		InstallProduct thisnode = new InstallProduct();

		// Create the setup node's driver
		new Driver();

		// Create the panel, assuming we know what our properties are
		final DatabaseUI dbui = new DatabaseUI(thisnode, "Panel Title Here", "", new ConfigBean());
		dbui.setVisible(true);

		// Put up a test frame that calls the panel's onNext() method when closed.
		JFrame myFrame = new JFrame();
		Container contentPane = myFrame.getContentPane();
		contentPane.add(dbui);
		myFrame.addWindowListener(new WindowAdapter()
				{
			public void windowClosing(WindowEvent e)
			{
				// To get the variables typed into the textfields
				dbui.onNext();
				System.exit(0);
			}
				}
		);
		myFrame.setVisible(true);
	}

	/**
	 * This method stores all of the fields of the panel into the
	 * properties, validating them first when forward is true.
	 *
	 * @param forward	When true the fields are validated before they
	 * 					are stored, when false they are stored unchecked.
	 *
	 * @return	returns a class level constant denoting an error condition
	 * 			or success.
	 */
	public int getSettings(boolean forward)
	{
		// With forward false nothing is checked and PROCEED is always returned, so onBack's error
		// cases never fire.
		String hostname = this.mySQLHostNameField.getText();
		String port = this.mySQLPortField.getText();
		String userName = this.userNameField.getText();
		// The password fields return char arrays, which are turned into Strings so they can be
		// compared and stored.
		String userPassword = new String(this.userPasswordField.getPassword());
		String confirmUserPassword = new String(this.confirmUserPasswordField.getPassword());
		String dbName = this.dbNameField.getText();
		String tableName = tableNameField.getText();

		// The order of the checks decides which error the user sees first when several fields are
		// empty.
		if(forward && hostname.equals("")) return NO_HOSTNAME;
		if(forward && port.equals("")) return NO_PORT;
		if(forward && userName.equals("")) return NO_USERNAME;
		// Mismatch is tested before emptiness. Password "abc" with an empty confirm gives
		// PASSWORD_MISMATCH, and both empty gives NO_USERPASSWORD.
		if(forward && !userPassword.equals(confirmUserPassword)) return PASSWORD_MISMATCH;
		if(forward && ((userPassword.equals("")) || confirmUserPassword.equals(""))) return NO_USERPASSWORD;
		if(forward && dbName.equals("")) return NO_DBNAME;
		if(forward && tableName.equals("")) return NO_TABLENAME;

		// The bean is only written once every check has passed, so a failed forward step leaves it
		// unchanged.
		configSettings.setDatabaseHostname(hostname);
		configSettings.setDatabasePort(port);
		configSettings.setAuditingUser(userName);					
		configSettings.setAuditingPassword(userPassword);
		configSettings.setDatabaseName(dbName);
		configSettings.setTableName(tableName);
		
		return PROCEED;
	}

	/**
	 * This method will check the field values for valid values before
	 * allowing a change in panels.
	 *
	 * @return	returns true if panel can change successfully, false if not.
	 */
	public boolean onNext()
	{
		if(!configSettings.getInstallServer())
		{
			//There is nothing to do in DatabaseUI if we are not installing 
			//the server
			return true;
		}

		MessageBox box = null;

		// Populate properties from GUI
		switch(this.getSettings(true))
		{

		case NO_USERNAME :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
					auditMsgFile.getMessage("DatabaseUI.SpecifyUser"), 
					3, 
					0);
			// Returning false keeps the user on this panel until the field is corrected.
			return false;

		case NO_USERPASSWORD :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
					auditMsgFile.getMessage("DatabaseUI.SpecifyPassword"), 
					3, 
					0);
			return false;

		case PASSWORD_MISMATCH:
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
					auditMsgFile.getMessage("DatabaseUI.PasswordMismatchValidationError"), 
					3, 
					0);
			return false;

		case NO_HOSTNAME :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
					auditMsgFile.getMessage("DatabaseUI.NoHostValidationError"), 
					3, 
					0);
			return false;

		case NO_PORT :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
					auditMsgFile.getMessage("DatabaseUI.NoPortValidationError"), 
					3, 
					0);
			return false;

		case NO_DBNAME :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
					auditMsgFile.getMessage("DatabaseUI.NoDBNameValidationError"), 
					3, 
					0);
			return false;

		case NO_TABLENAME :
			box = new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(), 
					auditMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"), 
					auditMsgFile.getMessage("DatabaseUI.NoTableNameValidationError"), 
					3, 
					0);
			return false;

		default:
			//Now that all the qualifications have been met, launch the MySQL password
			//prompter if necessary
			if (configSettings.getAutoConfigure())
			{
				getMySQLPasswordIfNecessary();
			}
			return true;
		}		
	}

	/**
	 * Gets the MySQL root user and password from CpData, or by asking for them, and copies them
	 * into the ConfigBean. A user or password already in CpData is kept as it is.
	 */
	public void getMySQLPasswordIfNecessary()
	{
		String mysqlRootUser = CpData.getData("MySQLRootID");
		String mysqlRootPassword = null;
		if (mysqlRootUser != null)
		{
			// The password is only looked up when a user is stored. A missing user always leads to
			// asking again.
			mysqlRootPassword = CpData.getData("MySQLRootPassword");
		}

		//If we have no stored user or password for MySQL
		//then prompt the user for it
		if ((mysqlRootUser == null) || (mysqlRootPassword == null))
		{
			if(node.prompt)
			{
				final MySQLPasswordPrompter prompter = 
					new MySQLPasswordPrompter(null, auditMsgFile.getMessage("MySQLPasswordPrompter.ScreenTitle"), true);			
				// The prompter only hides itself on OK, so closing the window must hide it too, or
				// the wait loop below never ends.
				prompter.addWindowListener(new WindowAdapter()
						{ public void windowClosing(WindowEvent e)
					{
							prompter.setVisible(false);
					}
						}
				);

				// Closing the dialog with an empty username shows it again. The same prompter is
				// reused, so earlier text stays in its fields. A stored user with no stored password
				// still shows it.
				while ((mysqlRootUser == null) || (mysqlRootUser.equals("")) || (mysqlRootPassword == null))	//Keep trying until we get a username
				{
					//Display the Dialog
					prompter.setLocationRelativeTo(this);
					prompter.setVisible(true);

					//Keep looking until the user closes the dialog
					while (prompter.isVisible())
					{
						try {Thread.sleep(250);} catch (InterruptedException ie) {};
					}
					//User has closed the dialog, get the username/password
					mysqlRootUser = prompter.getUserName();          
					mysqlRootPassword = new String(prompter.getPassword());
				} 

				//(regardless of whether or not a password was entered...)
				if (mysqlRootPassword == null) 
				{
					mysqlRootPassword = "";
				}
			}
			else
			{//auto/silent installation get credentials from configSettings
				// In silent installs only the missing value is taken from the ConfigBean. A value
				// already in CpData wins.
				mysqlRootUser = (mysqlRootUser == null ? configSettings.getMySQLRootUser() : mysqlRootUser);
				mysqlRootPassword = (mysqlRootPassword == null ? configSettings.getMySQLRootPassword() : mysqlRootPassword);
			}//end else silent
			// The result is written back so that later lookups find it and do not prompt again.
			CpData.setData("MySQLRootID", mysqlRootUser);
			CpData.setData("MySQLRootPassword", mysqlRootPassword);
		}//endif we have mysql password
		configSettings.setMySQLRootUser(mysqlRootUser);
		configSettings.setMySQLRootPassword(mysqlRootPassword);
	}


	/**
	 * Stores the server name and admin credentials on the node. Any missing piece is logged and
	 * the method stops, leaving later values unset. Exceptions are printed, not thrown.
	 */
	public void getDSFields()
	{
		try
		{
			String serverName = null;

			// Only the first destination location is used for the server name.
			InstallLocationProxy loc = node.getDestinationLocation(0);

			// Get the server name from the first server location.
			if ( loc != null )
			{
				serverName = loc.getServerName();
			}

			if (serverName != null )
			{
				node.setServerName( serverName );
			}
			else
			{
				this.DebugMessage("AUDIT:getDSFields - unable to get server name. DS setup aborted.");
				return;
			}

			// get the admin name and password if we can.
			String userName, password;
			NSIAuthenticator nsi = new NSIAuthenticator();

			if ( (userName = nsi.getUserWithAdminRights( null, null)) != null )
			{
				// A leading dot is dropped, so ".admin.org" becomes "admin.org".
				if ( userName.startsWith( "." ) )
				{
					userName = userName.substring( 1 );
				}

				// The admin password is stored under the admin ID key.
				String adminID1 = CpData.getData( "adminID" );

				// The admin password is stored under a key equal to the value of "adminID", not
				// under "adminID" itself.
				if ( ( password = CpData.getData( adminID1 ) ) != null )
				{
					node.setAdminName( userName );
					node.setAdminPassword( password );

				}
				else
				{
					this.DebugMessage("AUDIT:getDSFields - unable to get admin password. DS setup aborted.");
					return;
				}
			}
			else
			{
				this.DebugMessage("AUDIT:getDSFields - unable to get admin name. DS setup aborted.");
				return;
			}
		}
		catch (InstallException ie)
		{
			System.out.println("AUDIT: An exception occured getting the DS objects: "+ie.toString());
		}
		catch (Exception ie)
		{
			System.out.println("AUDIT: An exception occured getting the DS objects: "+ie.toString());
		}
	}


	/**
	 * This method stores the field values before allowing a change in panels.
	 *
	 * @return	returns true if panel change can succeed, false if not.
	 */
	public boolean onBack()
	{
		// Going back saves the fields without checking them, so empty fields never block the way
		// back.
		MessageBox box = null;

		// Populate Properties from GUI
		switch(this.getSettings(false))
		{
		case NO_TABLENAME :
		case NO_DBNAME :
		case NO_PORT :
		case NO_HOSTNAME :
		case PASSWORD_MISMATCH:
		case NO_USERPASSWORD :
		case NO_USERNAME :
			return false;

		default:
			return true;
		}
	}

	/**
	 * This method returns the user settings for accessing the MySQL database
	 * as well as database and table naming information.
	 *
	 * @return	the configuration bean holding these settings.
	 */
	public ConfigBean getDatabaseSettings()
	{
		return this.configSettings;
	}

	/**
	 * Used for debug messages.
	 *
	 * @param Message	the text written to the install log.
	 */
	public void DebugMessage(String Message)
	{
		log.writeLogFile(this,3,0,Message);
	}

	/**
	 * Selects all text on focus so that typing replaces a prefilled value. JPasswordField is a
	 * JTextField, so the password fields get this too.
	 */
	public void focusGained(FocusEvent e)
	{
		Component component = e.getComponent();
		if(component instanceof JTextField) {
			JTextField textField = (JTextField) component;
			textField.selectAll();
		}
	}

	/**
	 * Required by FocusListener.
	 */
	public void focusLost(FocusEvent e) 
	{
		// Intentionally unimplemented		
	}
}
