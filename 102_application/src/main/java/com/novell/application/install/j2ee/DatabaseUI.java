/*
 * Collects database connection settings in a wizard panel: text fields for host, port, database
 * user, password and its confirmation, a name field and a checkbox, each pre-filled from a shared
 * DatabaseBean. The constructor builds the form through init, and the wizard then calls onTop,
 * onNext and onBack. onNext and onBack both run getSettings, which checks the fields only when
 * moving forward and then copies them back into the bean. On success, onNext also resolves MySQL
 * root credentials from CpData, a prompter dialog or the bean. The panel is also its own focus
 * listener, so text fields select their contents on entry and drop the selection on exit.
 */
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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * This class parses Database Information and stores the data
 * in the database bean.
 *
 */
public class DatabaseUI extends PropertyPanel implements FocusListener
{

    /**
     * Product tree node; only its prompt flag is read, and it decides whether missing MySQL root
     * credentials are asked for in a dialog.
     */
    private InstallProduct node;
    /**
     * Source of every label, layout constraint and error text; it is created in init, so init must
     * have run before onNext or getMySQLPasswordIfNecessary uses it.
     */
    private PropertiesMsgFile j2eeMsgFile;
    /**
     * Log handle used only by DebugMessage.
     */
    private InstallLog log;

    /**
     * Bean that both seeds the fields in init and receives their values in getSettings;
     * getDatabaseSettings hands out this same instance, and main reads it directly.
     */
    DatabaseBean dbSettings;

    JTextField mySQLHostNameField = null;
    JTextField mySQLPortField = null;
    JTextField userNameField = null;
    JPasswordField userPasswordField = null;
    JPasswordField confirmUserPasswordField = null;
    JTextField silverMasterNameField = null;
    JCheckBox executeSMICheckbox = null;

    /**
     * Result codes of getSettings; onNext maps each code other than PROCEED to its own error
     * message, and onBack refuses navigation on any of them.
     */
    public final static short PROCEED = 0;
    public final static short NO_USERNAME = 1;
    public final static short NO_USERPASSWORD = 2;
    public final static short PASSWORD_MISMATCH = 3;
    public final static short NO_HOSTNAME = 4;
    public final static short NO_PORT = 5;
    public final static short NO_SILVERMASTERNAME = 6;

    /**
     * This constructor initializes class variables and
     * calls a method to create the user interface.
     * @param thisnode Current node in product tree
     * @param PanelTitle Panel title
     * @param PanelTip Description of panel contents
     * @param dbBean Bean which holds data
     */
    public DatabaseUI( InstallProduct thisnode, String PanelTitle, String PanelTip, DatabaseBean dbBean )
    {
        super( PanelTitle, PanelTip, "DatabaseUI" );
        log = ToolKit.getDefaultToolKit().getLogFile();
        node = thisnode;
        dbSettings = dbBean;
        // init reads dbSettings to fill the fields, so the bean must be assigned before this call.
        init();
    }

    /**
     * This method creates the user interface for gathering Database information.
     */
    public void init()
    {
        j2eeMsgFile = new PropertiesMsgFile( new InstallLocale( ), "j2ee" );

        // The outer layout holds only the titled inner panel, which gets its own constraint string
        // from the same message file.
        setLayout( new XmFormLayout( j2eeMsgFile.getMessage("DatabaseUI.LayoutConstraints") ) );
        Font font = ToolKit.getDefaultToolKit().getFont();

        TitledBorder border = javax.swing.BorderFactory.createTitledBorder( j2eeMsgFile.getMessage("DatabaseUI.DatabaseInformationText") );
        border.setTitleFont( font );
        JPanel dbInfoPanel = new JPanel();
        dbInfoPanel.setBorder( border );
        dbInfoPanel.setLayout( new XmFormLayout( j2eeMsgFile.getMessage("DatabaseUI.PanelLayoutConstraints") ) );

        JLabel mySQLHostNameLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.MySQLHostText") );
        // Fields start with the bean's values, so returning to this panel shows whatever an
        // earlier getSettings stored.
        mySQLHostNameField = new JTextField( dbSettings.getHostname() );
        mySQLHostNameField.setName( "MySQLHostNameField" );
        // Registering this panel as listener gives the field the select-all-on-entry behaviour of
        // focusGained.
        mySQLHostNameField.addFocusListener( this );
        mySQLHostNameLabel.setLabelFor( mySQLHostNameField );
        mySQLHostNameLabel.setFont( font );
        mySQLHostNameField.setFont( font );

        JLabel mySQLPortLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.PortText") );
        mySQLPortField = new JTextField( dbSettings.getPort() );
        mySQLPortField.setName( "MySQLPortField" );
        mySQLPortField.addFocusListener( this );
        mySQLPortLabel.setLabelFor( mySQLPortField );
        mySQLPortLabel.setFont( font );
        mySQLPortField.setFont( font );

        dbInfoPanel.setFont( getFont() );
        JLabel userNameLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.DBUserText") );
        userNameLabel.setFont( font );
        userNameField = new JTextField( dbSettings.getSilverMasterDBUser() );
        userNameField.setName( "UserNameField" );
        userNameField.addFocusListener( this );
        userNameField.setFont( font );
        userNameLabel.setLabelFor( userNameField );

        JLabel userPasswordLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.DBUserPasswordText") );
        // Both password fields start with the same stored password, so the mismatch check passes
        // unless the user edits only one of them.
        userPasswordField = new JPasswordField( dbSettings.getSilverMasterDBPassword( ));
        userPasswordField.setName( "UserPasswordField" );
        userPasswordField.addFocusListener( this );
        userPasswordLabel.setLabelFor( userPasswordField );
        userPasswordLabel.setFont( font );
        userPasswordField.setFont( font );

        JLabel confirmUserPasswordLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.DBConfirmPasswordText") );
        confirmUserPasswordField = new JPasswordField( dbSettings.getSilverMasterDBPassword( ));
        confirmUserPasswordField.setName( "ConfirmUserPasswordField" );
        confirmUserPasswordField.addFocusListener( this );
        confirmUserPasswordLabel.setLabelFor( confirmUserPasswordField );
        confirmUserPasswordLabel.setFont( font );
        confirmUserPasswordField.setFont( font );

        JLabel silverMasterNameLabel = new JLabel( j2eeMsgFile.getMessage("DatabaseUI.SilvermasterNameText") );
        silverMasterNameField = new JTextField( dbSettings.getSilverMasterName() );
        silverMasterNameField.setName( "SilverMasterNameField" );
        silverMasterNameField.addFocusListener( this );
        silverMasterNameLabel.setLabelFor( silverMasterNameField );
        silverMasterNameLabel.setFont( font );
        silverMasterNameField.setFont( font );

        // The checkbox gets no focus listener; focusGained and focusLost would ignore it anyway,
        // since they only act on text fields.
        executeSMICheckbox = new JCheckBox( j2eeMsgFile.getMessage("DatabaseUI.ExecuteSMIText") );
        executeSMICheckbox.setName( "ExecuteSMICheckBox" );
        executeSMICheckbox.setSelected( dbSettings.shouldExecuteSMI() );
        executeSMICheckbox.setFont( font );

        // The string passed with each component is the name it is added under; the field names
        // here match the setName values above.
        this.add( "DBInfoPanel", dbInfoPanel );
        dbInfoPanel.add( "MySQLHostNameLabel", mySQLHostNameLabel );
        dbInfoPanel.add( "MySQLHostNameField", mySQLHostNameField );
        dbInfoPanel.add( "MySQLPortLabel", mySQLPortLabel );
        dbInfoPanel.add( "MySQLPortField", mySQLPortField );
        dbInfoPanel.add( "UserNameLabel", userNameLabel );
        dbInfoPanel.add( "UserNameField", userNameField );
        dbInfoPanel.add( "UserPasswordLabel", userPasswordLabel );
        dbInfoPanel.add( "UserPasswordField", userPasswordField );
        dbInfoPanel.add( "ConfirmUserPasswordLabel", confirmUserPasswordLabel );
        dbInfoPanel.add( "ConfirmUserPasswordField", confirmUserPasswordField );
        dbInfoPanel.add( "SilverMasterNameLabel", silverMasterNameLabel );
        dbInfoPanel.add( "SilverMasterNameField", silverMasterNameField );
        dbInfoPanel.add( "ExecuteSMICheckBox", executeSMICheckbox );
    }

    /**
     * Standalone harness: shows the panel in a frame and, when the window closes, runs onNext and
     * prints the root user and password that ended up in the bean before exiting.
     */
    public static void main( String[] args )
    {
        final InstallProduct thisnode = new InstallProduct( );
        new Driver( );
        final DatabaseUI dbui = new DatabaseUI( thisnode, "Panel Title Here", "", new DatabaseBean() );
        dbui.setVisible( true );

        JFrame myFrame = new JFrame( );
        Container contentPane = myFrame.getContentPane();
        contentPane.add( dbui );

        myFrame.addWindowListener( new WindowAdapter( )
            {

                public void windowClosing( WindowEvent e )
                {
                    // Runs the full forward validation; if it fails, a message box is shown and
                    // the harness still prints and exits.
                    dbui.onNext( );
                    System.out.println( "user:" + dbui.dbSettings.getMySQLRootUser() );
                    System.out.println( "pwd:" + dbui.dbSettings.getMySQLRootPassword() );
                    System.exit( 0 );
                }
            } );

        myFrame.pack( );
        myFrame.setSize( new Dimension( 400,250 ) );
        myFrame.setVisible( true );
    }

    /**
     * This method checks if user input is valid.
     * @param forward Indicator if user is navigating forward
     * @return error number or PROCEED
     */
    public int getSettings( boolean forward )
    {
        // All inputs are read up front so the same values are both checked and stored.
        String hostname = mySQLHostNameField.getText();
        String port = mySQLPortField.getText();
        String userName = userNameField.getText();
        String userPassword = new String( userPasswordField.getPassword( ) );
        String confirmUserPassword = new String( confirmUserPasswordField.getPassword( ) );
        String silverMasterName = silverMasterNameField.getText();
        boolean executeSMI = executeSMICheckbox.isSelected();

        // Checks run only when moving forward, in the fixed order host, port, user, password
        // match, password empty, name; the first failure returns without touching the bean.
        // Example: an empty host and an empty user give NO_HOSTNAME.
        if ( forward )
        {
            if ( hostname.equals( "" ) )
            {
                return NO_HOSTNAME;
            }
            if ( port.equals( "" ) )
            {
                return NO_PORT;
            }
            if ( userName.equals( "" ) )
            {
                return NO_USERNAME;
            }
            // Mismatch is tested before emptiness, so a password typed only in the first field
            // reports PASSWORD_MISMATCH; past this test both strings are equal, so the next check
            // fires only when both are empty.
            if ( !userPassword.equals( confirmUserPassword ) )
            {
                return PASSWORD_MISMATCH;
            }
            if ( userPassword.equals( "" ) || confirmUserPassword.equals( "" ) )
            {
                return NO_USERPASSWORD;
            }
            if ( silverMasterName.equals( "" ) )
            {
                return NO_SILVERMASTERNAME;
            }
        }

        // Reached on every backward call and on forward calls that pass all checks; the MySQL root
        // user and password are not set here but in getMySQLPasswordIfNecessary.
        dbSettings.setHostname( hostname );
        dbSettings.setPort( port );
        dbSettings.setSilverMasterDBUser( userName );
        dbSettings.setSilverMasterDBPassword( userPassword );
        dbSettings.setSilverMasterName( silverMasterName );
        dbSettings.setExecuteSMI( executeSMI );

        return PROCEED;
    }

    /**
     * This method is called when this panel moves to the top of the wizard.
     * @param forward Indicator if user is navigating forward
     */
    public void onTop( boolean forward )
    {
        super.onTop( forward );

        try
        {
            // The focus request is queued with invokeLater so it runs after the event currently
            // being handled, rather than inside onTop.
            SwingUtilities.invokeLater( new Runnable( )
                {
                    public void run( )
                    {
                        userNameField.requestFocus( );
                    }
                } );
        }
        catch ( Exception e )
        {
            e.printStackTrace( );
        }
    }

    /**
     * This method is called when the user clicks the "Next" button.
     * @return false if navigation is not successful
     */

    public boolean onNext()
    {
        MessageBox mb = null;
        // getSettings both validates and, on success, stores the fields; each error branch shows a
        // message box with the shared title and a specific text, then returns false so the wizard
        // stays on this panel.
        switch ( getSettings( true ) )
        {
            case NO_USERNAME:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.SpecifyUser"),
                    3, 0 );
                return false;

            case NO_USERPASSWORD:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.SpecifyPassword"),
                    3, 0 );
                return false;
            case PASSWORD_MISMATCH:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.PasswordMismatchValidationError"),
                    3, 0 );
                return false;
            case NO_HOSTNAME:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.NoHostValidationError"),
                    3, 0 );
                return false;
            case NO_PORT:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.NoPortValidationError"),
                    3, 0 );
                return false;
            case NO_SILVERMASTERNAME:
                mb = new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                    j2eeMsgFile.getMessage("DatabaseUI.ValidationErrorTitle"),
                    j2eeMsgFile.getMessage("DatabaseUI.NoSNNameValidationError"),
                    3, 0 );
                return false;
            case PROCEED:
                // Root credentials are resolved only after the bean holds the newly entered
                // settings.
                getMySQLPasswordIfNecessary();
                return true;
        }

        // Any code not listed above is treated as success.
        return true;
    }

    /**
     * Resolves MySQL root credentials in order: values already stored in CpData, then a prompter
     * dialog when node.prompt is set, otherwise the bean's current root values. Newly resolved
     * values are written to CpData, and the result always ends up in the bean.
     */
    public void getMySQLPasswordIfNecessary()
    {
        String user = CpData.getData( "MySQLRootID" );
        String password = null;

        // The password is looked up only when a user is stored, so a stored password without a
        // user is ignored and the user is resolved again.
        if ( user != null )
        {
            password = CpData.getData( "MySQLRootPassword" );
        }

        if ( user == null || password == null )
        {
            if ( node.prompt )
            {
                final MySQLPasswordPrompter prompter = new MySQLPasswordPrompter(
                    null, j2eeMsgFile.getMessage("MySQLPasswordPrompter.ScreenTitle"), true );
                // Closing the dialog window only hides it, which is what ends the polling loop
                // below.
                prompter.addWindowListener( new WindowAdapter( )
                    {
                        public void windowClosing( WindowEvent e )
                        {
                            prompter.setVisible( false );
                        }
                    } );

                // Repeats until a non-empty user name is given, so closing the prompter without
                // one reopens it. If CpData holds a non-empty user but no password, the prompter
                // is still shown.
                while ( user == null || user.equals( "" ) || password == null )
                {
                    prompter.setLocationRelativeTo( this );
                    prompter.setVisible( true );

                    // The calling thread polls every 250 ms until the dialog is hidden;
                    // interruptions are swallowed, so only hiding the prompter ends the wait.
                    while ( prompter.isVisible( ) )
                    {
                        try
                        {
                            Thread.sleep( 250 );
                        }
                        catch ( InterruptedException ie )
                        {
                        }
                    }

                    user = prompter.getUserName();
                    password = new String( prompter.getPassword() );
                }

                // The prompter always supplies a password, so this only guards against a null
                // value. In that case an empty password is stored instead.
                if ( password == null )
                {
                    password = "";
                }
            }
            else
            {
                // Without prompting, only the missing part comes from the bean; a user found in
                // CpData is kept even when its password has to come from the bean.
                user = ( user == null ) ? dbSettings.getMySQLRootUser() : user;
                password = ( password == null ) ? dbSettings.getMySQLRootPassword() : password;
            }

            // Values are written back whichever way they were obtained, so a later call that finds
            // both in CpData skips prompting and the bean fallback.
            CpData.setData( "MySQLRootID", user );
            CpData.setData( "MySQLRootPassword", password );
        }

        // Runs on every path, including when CpData already held both values and nothing was
        // prompted.
        dbSettings.setMySQLRootUser( user );
        dbSettings.setMySQLRootPassword( password );
    }

    /**
     *
     * This method is called when the user clicks the "Back" button.
     * @return false if navigation is not successful
     */
    public boolean onBack()
    {
        MessageBox mb = null;
        // With forward false, getSettings performs no checks and always returns PROCEED, so these
        // cases never match; going back saves the fields and succeeds.
        switch ( getSettings( false ) )
        {
            case NO_USERNAME:
            case NO_USERPASSWORD:
            case PASSWORD_MISMATCH:
            case NO_HOSTNAME:
            case NO_PORT:
            case NO_SILVERMASTERNAME:
                return false;
        }

        return true;
    }

    /**
     * This method returns the Database settings gathered.
     * @return Database bean holding settings
     */
    public DatabaseBean getDatabaseSettings()
    {
        return dbSettings;
    }

    /**
     * This method writes a debugging message to a file.
     * @param message Debugging message
     */
    public void DebugMessage( String message )
    {
        log.writeLogFile( this, 3, 0, message );
    }

    /**
     * Selecting everything on entry lets typing replace a pre-filled value; JPasswordField extends
     * JTextField, so both password fields behave the same.
     */
    public void focusGained( FocusEvent event )
    {
        Component theComponent = event.getComponent();
        if ( theComponent instanceof JTextField )
        {
            JTextField theField = (JTextField)theComponent;
            theField.selectAll();
        }
    }

    public void focusLost( FocusEvent event )
    {
        Component theComponent = event.getComponent();
        if ( theComponent instanceof JTextField )
        {
            JTextField theField = (JTextField)theComponent;
            // Clears the highlight and leaves the caret at the start of the field.
            theField.select(0,0);
        }
    }
}
