/*
 * Builds an installer panel where the user edits the application server's admin name, admin
 * password (entered twice), HTTP port and restricted-access flag. It reads its starting values
 * from a shared DatabaseBean and writes accepted values back to it. The fields are filled from the
 * bean once, in the constructor, so later changes to the bean do not show in them. getSettings
 * reads the widgets, validates them when moving forward and copies them into the bean; onNext and
 * onBack both call it and turn its short result code into navigation. onTop moves focus to the
 * admin name field, and the focus listener selects field text on entry and clears the selection on
 * exit.
 */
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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Lets user specify the Appsever details: admin name, admin password,
 * HTTP port and whether access is restricted.
 */

public class AppServerDetailsUI extends PropertyPanel implements FocusListener  {
	
	/**
	 * Product node read in onNext; when its prompt flag is false, the name of the next silent
	 * panel is set on it.
	 */
	private InstallProduct node;
	private PropertiesMsgFile j2eeMsgFile;
	private InstallLog log;
	/**
	 * Shared settings bean: init reads the starting values from it and getSettings writes the
	 * entered values back.
	 */
	DatabaseBean dbSettings;
	
	/**
	 * These widgets are created in init and read by getSettings, so they stay null until the
	 * constructor has run init.
	 */
	JTextField adminNameField = null;
	JPasswordField adminPasswordField = null;
	JPasswordField confirmAdminPasswordField = null;
	JTextField httpPortField = null;
	JCheckBox restrictCheckBox = null;
	
	/**
	 * Result codes of getSettings: PROCEED means the values passed and were stored, and each other
	 * code names the first check that failed, which onNext turns into a message box.
	 */
	public static final short PROCEED = 0;
	public static final short NO_ADMINNAME = 1;
	public static final short NO_ADMINPASSWORD = 2;
	public static final short PASSWORD_MISMATCH = 3;
	public static final short NO_HTTPPORT = 4;
		
	/**
	 * @param thisnode information about the installed product.
	 * @param panelTitle Title to display on the UI.
	 * @param helpFile File to be displayed as help.
	 */
	public AppServerDetailsUI(InstallProduct thisnode, String panelTitle, String helpFile, DatabaseBean inDBBean){

	   super(panelTitle, helpFile, "AppServerDetailsUI");

	   log = ToolKit.getDefaultToolKit().getLogFile();
	
	   node = thisnode;
	   dbSettings = inDBBean;
		
	   // init reads dbSettings, so the bean must be assigned before this call; a null bean makes
	   // init throw a NullPointerException.
	   init();
	}

	/**
	 * Initialization code for the panel.
	 */	
	private void init() {

          // Every label text and both layout constraint strings come from the "j2ee" message file
          // for the current locale, so it must be loaded before any widget is built.
          j2eeMsgFile = new PropertiesMsgFile(new InstallLocale(), "j2ee");

	      // Container.add with a string name passes that name to this layout as the component's
	      // constraint, which is how the names in the add calls below reach it.
	      this.setLayout(new XmFormLayout(j2eeMsgFile.getMessage("AppServerDetailsUI.LayoutConstraints")));         
			
		  // set the border

		  Font font = ToolKit.getDefaultToolKit().getFont();
		  
		  TitledBorder border = BorderFactory.createTitledBorder(j2eeMsgFile.getMessage("AppServerDetailsUI.DetailsText"));
		  border.setTitleFont(font);

          JPanel detailsPanel = new JPanel();
		  detailsPanel.setBorder(border);
		  detailsPanel.setLayout(new XmFormLayout(j2eeMsgFile.getMessage("AppServerDetailsUI.PanelLayoutConstraints")));
		  
		  JLabel adminNameLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.AdminNameText"));
		  adminNameLabel.setFont(font);
		  // Each field starts with the bean's current value; both password fields get the same
		  // stored password, so an unchanged pair passes the match check.
		  adminNameField = new JTextField(dbSettings.getAdminName());
		  adminNameField.setName("AdminNameField");
		  adminNameField.addFocusListener(this);
		  adminNameField.setFont(font);
		  adminNameLabel.setLabelFor(adminNameField);
		  
		  JLabel adminPasswordLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.AdminPasswordText"));     		  
		  adminPasswordField = new JPasswordField(dbSettings.getAdminPassword());
		  adminPasswordField.setName("AdminPasswordField");
		  adminPasswordField.addFocusListener(this);
		  adminPasswordLabel.setLabelFor(adminPasswordField);
		  adminPasswordLabel.setFont(font);
		  adminPasswordField.setFont(font);

		  JLabel confirmAdminPasswordLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.ConfirmAdminPasswordText"));     		  
		  confirmAdminPasswordField = new JPasswordField(dbSettings.getAdminPassword());
		  confirmAdminPasswordField.setName("ConfirmAdminPasswordField");
		  confirmAdminPasswordField.addFocusListener(this);
		  confirmAdminPasswordLabel.setLabelFor(confirmAdminPasswordField);
		  confirmAdminPasswordLabel.setFont(font);
		  confirmAdminPasswordField.setFont(font);
		  
		  JLabel httpPortLabel = new JLabel(j2eeMsgFile.getMessage("AppServerDetailsUI.HTTPPortText"));     		  
		  httpPortField = new JTextField(dbSettings.getHttpPort());
		  httpPortField.setName("HttpPortField");
		  httpPortField.addFocusListener(this);
		  httpPortLabel.setLabelFor(httpPortField);
		  httpPortLabel.setFont(font);
		  httpPortField.setFont(font);
		  		  
		  // The checkbox registers no focus listener; focusGained and focusLost would ignore it
		  // anyway, since it is not a JTextField.
		  restrictCheckBox = new JCheckBox(j2eeMsgFile.getMessage("AppServerDetailsUI.RestrictAccessText"));
		  restrictCheckBox.setName("RestrictAccessCheckBox");
		  restrictCheckBox.setSelected(dbSettings.isRestricted());
		  restrictCheckBox.setFont(font);
		  
		  
		  this.add("DetailsPanel", detailsPanel);
		  
		  detailsPanel.add("AdminNameLabel", adminNameLabel);
		  detailsPanel.add("AdminNameField", adminNameField);
		  detailsPanel.add("AdminPasswordLabel", adminPasswordLabel);
		  detailsPanel.add("AdminPasswordField", adminPasswordField);
		  detailsPanel.add("ConfirmAdminPasswordLabel", confirmAdminPasswordLabel);
		  detailsPanel.add("ConfirmAdminPasswordField", confirmAdminPasswordField);
		  detailsPanel.add("HttpPortLabel", httpPortLabel);
		  detailsPanel.add("HttpPortField", httpPortField);
		  detailsPanel.add("RestrictAccessCheckBox", restrictCheckBox);  
	} //init()

	/**
	 * Reads every widget and, when forward is true, checks in this order: admin name, password
	 * match, empty password, HTTP port. It returns the first failure without touching the bean.
	 * With forward false no check runs, so the values are stored and PROCEED is returned. Only
	 * emptiness is tested; the port text is not parsed, so "abc" is stored as it is.
	 */
	public int getSettings(boolean forward) {
		String adminName = adminNameField.getText();
		String adminPassword = new String(adminPasswordField.getPassword());
		String confirmAdminPassword = new String(confirmAdminPasswordField.getPassword());
		String httpPort = httpPortField.getText();
		boolean restrictAccess = restrictCheckBox.isSelected();
		
		
		// Perform all validation here if moving forward.  Return the error
		// code which this UI will then display.
		if (forward && adminName.equals("")) {
			return NO_ADMINNAME;
		}
		
		// Mismatch is tested before emptiness, so passwords "a" and "" give PASSWORD_MISMATCH, and
		// reaching the next check means the two entries are equal.
		if (forward && !adminPassword.equals(confirmAdminPassword)) {
			return PASSWORD_MISMATCH;
		}
		
		// The pair is already known to be equal here, so if either is empty then both are; two
		// empty entries give NO_ADMINPASSWORD.
		if ((forward && (adminPassword.equals("") || confirmAdminPassword.equals("")))) {
			return NO_ADMINPASSWORD;
		}

		if (forward && httpPort.equals("")) {
			return NO_HTTPPORT;
		}
		
		// Store the data into the bean
		dbSettings.setAdminName(adminName);
		dbSettings.setAdminPassword(adminPassword);
		dbSettings.setHttpPort(httpPort);
		dbSettings.setRestricted(restrictAccess);
				
		return PROCEED;
	}

    /**
     * After the base handling, the focus request is queued with invokeLater, so it runs on the
     * event dispatch thread after the events already pending; focusGained then selects the admin
     * name text.
     */
    public void onTop(boolean flag) {
       super.onTop(flag);
		    
	   try {

	      SwingUtilities.invokeLater(new Runnable() {
		     public void run() {
			    adminNameField.requestFocus();
		     }
	      });
	   }
	   catch(Exception e) {
		  e.printStackTrace();
	   }
    }

	public boolean onBack() {

	    // With forward false, getSettings skips every check, stores the current entries into the
	    // bean and returns PROCEED, so the default branch returns true and the user can go back.
	    int result = getSettings(false);
	    
        switch (result) {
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
	 * Returning false keeps the installer on this panel. Each failure code opens a message box
	 * with the shared title and its own message, and only PROCEED returns true.
	 */
	public boolean onNext() {

	    MessageBox box = null;
	    int result = getSettings(true);
	    
        // Show the validation error and stay on this panel
        switch (result) {
        case NO_ADMINNAME:
          box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.NoAdminValidationError"),
                               3,
                               0);
          return false;
        case NO_ADMINPASSWORD:
          box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.NoPasswordValidationError"),
                               3,
                               0);
          return false;
        case PASSWORD_MISMATCH:
          box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"),
                               j2eeMsgFile.getMessage("AppServerDetailsUI.PasswordMismatchValidationError"),
                               3,
                               0);
           return false;
        case NO_HTTPPORT:
          box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                              j2eeMsgFile.getMessage("AppServerDetailsUI.ValidationErrorTitle"),
                              j2eeMsgFile.getMessage("AppServerDetailsUI.NoHTTPPortValidationError"),
                              3,
                              0);
          return false;
        default:
          // If this is a silent install, move directly to the database type UI
          if (!node.prompt) {
            // This is reached only after every check has passed and the bean has been updated.
            node.nextSilentPanel = "DatabaseUI";
          }
          return true;
        }	    
	}

    /**
     * Standalone harness that shows the panel in a 400 by 250 frame with a fresh node and bean.
     * Closing the window calls onBack to copy the entries into the bean, then exits.
     */
    public static void main(String[] args) {
    	InstallProduct thisnode = new InstallProduct();
		Driver thisdriver = new Driver();
        DatabaseBean dbSettings = new DatabaseBean();		
    	final AppServerDetailsUI asdUI = new AppServerDetailsUI(thisnode, "Panel Title Here", "", dbSettings);

		asdUI.setVisible(true);
	
		JFrame myFrame = new JFrame();
		Container contentPane = myFrame.getContentPane();
		contentPane.add(asdUI);

		myFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
		   	    asdUI.onBack();
				System.exit(0);
			}
		});

		myFrame.pack();
		// pack first sets the preferred size, and this call then replaces it with a fixed size.
		myFrame.setSize(new Dimension(400, 250));
		myFrame.setVisible(true);
	}

	// FocusListener Implementation
	/**
	 * Invoked when a component gains the keyboard focus.
	 * Sets the selection area of a TextField.
	 */
	public void focusGained(FocusEvent event) {
		// JPasswordField extends JTextField, so both password fields also get their text selected
		// when they gain focus.
		Component component = event.getComponent(); //get event source
		if(component instanceof JTextField){
			JTextField field = (JTextField)component;
			field.selectAll();
		}
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 * Sets the selection area of a TextField.(if necessary)
	 */
    public void focusLost(FocusEvent event){
	   Component component = event.getComponent(); //get event source

	   if(component instanceof JTextField){
	   	  JTextField field = (JTextField)component;
	   	  // select(0,0) collapses the selection, so no text stays highlighted after focus leaves.
	   	  field.select(0,0);
	   	}
	}
}
