/*
 * Wizard panel that collects the MySQL data directory, the root password (typed twice) and a
 * secure-install flag for the product in `node`. The constructor builds the widgets from the
 * "mysql" message file and prefills them from `node.mysqlOptions`. The browse button opens a
 * `MyInstallLocation` browser tied to the node's server. `onNext` checks the path shape, the
 * volume type, existing grant tables and the passwords before it writes anything back to
 * `node.mysqlOptions` and `CpData`. `onBack` stores the values with no checks, and `onCancel`
 * deletes `my.cnf` from `sys:\etc` on the server.
 */
package com.novell.application.install.mysql;

import com.novell.application.install.InstallLocationUI;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * The UI panel for displaying options such as the datadir
 * and root password.
 */
public class OptionsUI extends PropertyPanel implements ActionListener, FocusListener
{
  /**
   * Passed to the text and password fields as their column count. That sets their preferred width;
   * it does not cap how many characters can be typed.
   */
  private static final int MAX_PATH_SIZE = 512;

  /** The GIF file for the folder (used by the browse button) */
  private static final String FOLDER_GIF_FILE = "open24.gif";

  /**
   * Shared product object: its `mysqlOptions` supplies the initial widget values and receives the
   * edited ones in `onNext` and `onBack`, and its `serverName`, `isLocalInstall` and `prompt`
   * fields steer browsing and validation.
   */
  private InstallProduct node;
  private PropertiesMsgFile mysqlMsgFile;
  private InstallLog log;

  // Widgets
  private JPanel optionsPanel;
  
  private JLabel dataDirectoryLabel;
  private JTextField dataDirectory;
  private FeButton browseButton;
  private JLabel rootPasswordLabel;
  private JLabel rootPasswordLabel2;
  /**
   * Marked transient so the password widgets are left out if the panel is serialized.
   */
  private transient JPasswordField rootPassword;
  private transient JPasswordField rootPassword2;
  private JCheckBox secureInstallCheckBox;
  
  /**
   * Static, so the re-entry guard is shared by every `OptionsUI` instance. It is set just before
   * the browse dialog and cleared after it, so a second browse click during that call is ignored.
   */
  private static boolean displayedBrowser = false;


  /**
   * @param inRoot the product to show the options menu for
   * @param title the name of the screen
   * @param helpSet the help set to use
   */
  public OptionsUI(InstallProduct inRoot, String title, String helpSet) 
  {
		// The third argument is the panel's own name, handed to `PropertyPanel`.
		super(title, helpSet,"OptionsUI");
		try
		{
		  log = ToolKit.getDefaultToolKit().getLogFile();
		  // Enter initialization constant values
		  node = inRoot;
      
      // Set up the PropertiesMsgFile
      mysqlMsgFile = new PropertiesMsgFile(
          new InstallLocale(), "mysql");
      // Layout constraints come from the message file, so component placement can change per
      // locale without code changes.
      String layoutConstraints = mysqlMsgFile.getMessage(
          "OptionsUI.LayoutConstraints");
      node.DebugMessage("layoutConstraints = " + layoutConstraints);
      setLayout(new XmFormLayout(layoutConstraints));
      Font guiFont = ToolKit.getDefaultToolKit().getFont();
      
      // Create the group
      TitledBorder border = BorderFactory.createTitledBorder(
          mysqlMsgFile.getMessage("OptionsUI.ScreenTitle"));
      border.setTitleFont(guiFont);
      optionsPanel = new JPanel();
      optionsPanel.setBorder(border);
      optionsPanel.setLayout(new XmFormLayout(
          mysqlMsgFile.getMessage("OptionsUI.PanelLayoutConstraints")));
      
      // Data directory input
      dataDirectory = new JTextField(MAX_PATH_SIZE);
      // Prefilled from the stored options, so coming back to this screen after `onBack` shows what
      // was entered before.
      dataDirectory.setText(node.mysqlOptions.getDataDirectory());
      dataDirectory.addFocusListener(this);
      dataDirectory.setFont(guiFont);
      dataDirectory.setToolTipText(mysqlMsgFile.getMessage(
          "OptionsUI.DataDirectoryDesc"));
      dataDirectoryLabel = new JLabel(mysqlMsgFile.getMessage(
          "OptionsUI.DataDirectoryLabel"));
      dataDirectoryLabel.setLabelFor(dataDirectory);
      dataDirectoryLabel.setFont(guiFont);
      
      // Browse button
      Image browseButtonImage = new ZipImage().getImage(FOLDER_GIF_FILE);
      browseButton = new FeButton(browseButtonImage);
      browseButton.addActionListener(this);
      browseButton.setToolTipText(mysqlMsgFile.getMessage("OptionsUI.Browse"));
      
      // Root password input #1
      rootPassword = new JPasswordField(MAX_PATH_SIZE);
      // Both password fields get the same stored value, so a password accepted earlier passes the
      // match check again when the screen is revisited.
      rootPassword.setText(node.mysqlOptions.getRootPasswordString());
      rootPassword.addFocusListener(this);
      rootPassword.setFont(guiFont);
      rootPassword.setToolTipText(mysqlMsgFile.getMessage(
          "OptionsUI.RootPasswordDesc"));
      rootPasswordLabel = new JLabel(mysqlMsgFile.getMessage(
          "OptionsUI.RootPasswordLabel"));
      rootPasswordLabel.setLabelFor(rootPassword);
      rootPasswordLabel.setFont(guiFont);
      
      // Root password input #2
      rootPassword2 = new JPasswordField(MAX_PATH_SIZE);
      rootPassword2.setText(node.mysqlOptions.getRootPasswordString());
      rootPassword2.addFocusListener(this);
      rootPassword2.setFont(guiFont);
      rootPassword2.setToolTipText(mysqlMsgFile.getMessage(
          "OptionsUI.RootPassword2Desc"));
      rootPasswordLabel2 = new JLabel(mysqlMsgFile.getMessage(
          "OptionsUI.RootPasswordLabel2"));
      rootPasswordLabel2.setLabelFor(rootPassword2);
      rootPasswordLabel2.setFont(guiFont);
      
      // Secure MySQL check box
      secureInstallCheckBox = new JCheckBox(mysqlMsgFile.getMessage(
          "OptionsUI.SecureInstall"), node.mysqlOptions.getSecureInstall());
      // The component name matches the string used when it is added to `optionsPanel` below.
      secureInstallCheckBox.setName("SecureInstallCheckBox");
      secureInstallCheckBox.setEnabled(true);
      secureInstallCheckBox.setFont(guiFont);
      secureInstallCheckBox.setToolTipText(mysqlMsgFile.getMessage(
          "OptionsUI.SecureInstallCheckBoxDesc"));
          
      // Add everything
      add("OptionsPanel", optionsPanel);
      // `Container.add(String, Component)` passes each string to the panel's `XmFormLayout` as
      // that component's name.
      optionsPanel.add("DataDirectoryLabel", dataDirectoryLabel);
      optionsPanel.add("DataDirectory", dataDirectory);
      optionsPanel.add("BrowseButton", browseButton);
      optionsPanel.add("RootPasswordLabel", rootPasswordLabel);
      optionsPanel.add("RootPassword", rootPassword);
      optionsPanel.add("RootPasswordLabel2", rootPasswordLabel2);
      optionsPanel.add("RootPassword2", rootPassword2);
      optionsPanel.add("SecureInstallCheckBox", secureInstallCheckBox);
		}
		catch (Exception e)
		{
		  // Any failure while building the widgets is reported at level 3. The panel keeps
		  // whatever parts were built before the exception.
		  inRoot.ShowMessage(3, "OptionsUI.FailedToInitOptionsPanel", e);
			e.printStackTrace();
    }
  }


	//----------------------------------------------------------------
	// eventHandling
	//----------------------------------------------------------------

	public void actionPerformed(ActionEvent e)
	{
    // Events from anything other than the browse button are ignored, and so are clicks while a
    // browse dialog is already running.
    if ((e.getSource() == browseButton) && !displayedBrowser)
    {
      displayedBrowser = true;
      clickedBrowseButton();
      displayedBrowser = false;
    }
	}


	public void focusGained(FocusEvent e)
	{
	  // Select the text in the text component for easy replacement
		Component c = e.getComponent();
		// `JPasswordField` extends `JTextField`, so both password fields also get select-all on
		// focus.
		if (c instanceof JTextField)
		{
		  ((JTextField) c).selectAll();
		}
	}


  public void focusLost(FocusEvent e)
  {
  }


  /**
   * The pop-up browse dialog for finding directories.
   */
  private void clickedBrowseButton()
  {
    try
    {
      // Get the last typed path
		  String oldPath = node.myGetJndiPath(dataDirectory.getText());
      node.DebugMessage("browse: oldPath = " + oldPath);

      String msg = mysqlMsgFile.getMessage("OptionsUI.DataDirectoryDesc");
  
      // Create the location object for the browser
      MyInstallLocation tempLoc = new MyInstallLocation(node.serverName, 
          node.isLocalInstall);
		  tempLoc.setPath(oldPath);

		  // Do some initial validation without throwing an exception:
      tempLoc.validate(false);
		  
			// Display the new file location in the textbox,
			// except that we should keep a relative File path.
			InstallLocationUI locUI = new InstallLocationUI(tempLoc, msg, "", dataDirectory.getText(), "DataDirectoryUI");
			// The text box keeps its old contents when this returns null.
			String newPath = tempLoc.browse(locUI);

			node.DebugMessage("browse: newPath = " + newPath);
			
			// We didn't cancel out of the browser
			if (newPath != null)
			{
			  // The browser's result is turned back into local path form before it is shown.
			  dataDirectory.setText(node.myGetLocalPath(newPath));
			}
    }
    catch (Exception e)
    {
      // Browse failures are reported at level 1, and the panel stays usable.
      node.ShowMessage(1, "OptionsUI.FailedToBrowse", e);
      e.printStackTrace();
    }
  }


  /**
   * Called when the panel is brought to the top.
   *
   * @param onTop <code>true</code> if we are now on top,
   *   <code>false</code> if we are no longer visible
   */
  public void onTop(final boolean onTop)
  {
    super.onTop(onTop);
    try
    {
      // Deferred with `invokeLater` so the focus request runs after the panel has been shown, not
      // while it is still being brought up.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          // Put the focus on the browse button
          browseButton.requestFocus();
        }});
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  /**
   * Returns `false` to keep the user on this screen, each time moving focus to the offending
   * field. Settings are saved only when every check passes.
   */
  public boolean onNext()
  {
    try
    {
      // Get the settings
  		String dataDirValue = dataDirectory.getText();
  		char[] rootPasswordValue = rootPassword.getPassword();
  		char[] rootPasswordValue2 = rootPassword2.getPassword();
  		boolean secureInstall = secureInstallCheckBox.isSelected();
      // These two start from the stored options. The NSS and grant-table warnings below may switch
      // them off.
      boolean startupServer = node.mysqlOptions.getStartupServer();
      boolean installDatabase = node.mysqlOptions.getInstallDatabase();
      
      // Check required values
      if ((dataDirValue == null) || (dataDirValue.length() == 0))
      {
        node.ShowMessage(0, "OptionsUI.DataDirectoryRequired");
        dataDirectory.requestFocus();
        return false;
      }

      // Check whether the drive is on a NSS volume
      
      // Get the volume name
      String volumeName = null;
      // Worked example: for `VOL1:\mysql\data`, the colon is at 4, so `volumeName` is `VOL1`. The
      // slash is at 5, which is `colon + 1`, so `nssPath` is `\mysql\data` and the value is
      // accepted. `VOL1:mysql\data` fails because its slash is at 10.
      int colon = dataDirValue.indexOf(':');
      if (colon != -1)
      {
        volumeName = dataDirValue.substring(0, colon);
      }
      
      // Get the NSS path
      String nssPath = null;
      // A backslash is searched first and a forward slash only if there is none. So `VOL1:/a\b`
      // finds the backslash at 7 and is rejected.
      int slash = dataDirValue.indexOf('\\');
      if (slash == -1)
      {
        slash = dataDirValue.indexOf('/');
      }
      if (slash != -1)
      {
        nssPath = dataDirValue.substring(slash);
      }
      
      // Make sure we have a colon then a slash after it
      if (   (volumeName == null) || (volumeName.length() == 0)
          || (slash != (colon + 1))
          || (nssPath == null) || (nssPath.length() == 0))
      {
        node.ShowMessage(0, "OptionsUI.DataDirectoryInvalidPath");
        dataDirectory.requestFocus();
        return false;
      }
      
      // It looks OK, check if it is on a NSS volume
      boolean isVolumeNSS;
      // The server is closed below only when `open` returned an object, which keeps `open` and
      // `close` paired.
      ServerProxy server = null;
      try
      {
        server = ServerProxy.open(node.serverName);
        if (server != null)
        {
          // A null server or any exception counts as not NSS, so the user is warned rather than
          // blocked by a failed check.
          isVolumeNSS = server.IsVolumeNSS(volumeName);
        }
        else
        {
          // It may not have thrown, but it may have failed
          isVolumeNSS = false;
        }
      }
      catch (Exception e)
      {
        node.DebugMessage("IsVolumeNSS(\"" + volumeName
            + "\") exception: " + e);
        isVolumeNSS = false;
      }
      if (server != null)
      {
        ServerProxy.close(node.serverName);
        server = null;
      }
      
      node.DebugMessage("isVolumeNSS(\"" + volumeName + "\") = "
          + isVolumeNSS);
      
      // Warn when the data directory is not on a NSS volume
      if (!isVolumeNSS)
      {
        String title = mysqlMsgFile.getMessage(
            "OptionsUI.DataDirectoryNotOnNSSVolumeTitle");
        String msg = mysqlMsgFile.getMessage(
            "OptionsUI.DataDirectoryNotOnNSSVolume",
            new String[] { volumeName });
        // When `prompt` is false, no dialog appears: the warning is only logged, and server
        // startup and database install stay as stored.
        if (node.prompt)
        {
          MessageBox msgBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
              title, msg, 6, 2, 500, 200);
          int result = msgBox.display();
          // Any result other than 3 keeps the user on the screen. A result of 3 continues, but
          // with server startup and database install turned off.
          if (result != 3)
          {
            dataDirectory.requestFocus();
            return false;
          }
          else
          {
            // Do not start the server or install the database
            startupServer = false;
            installDatabase = false;
          }
        }
          
        // Write it to the log
        log.writeLogFile(node, 1, 1, msg);
      }
      
      // Make sure we don't write over a previous data directory
      boolean grantTablesExist = false;
      String ourGrantTablesFile = null;
      try
      {
        // Built as server name, a backslash, then the typed path. For server `S1` and `VOL1:\data`
        // that is `S1\VOL1:\data`, and `mysql\host.frm` is looked for inside it.
        FileLocation dir = new FileLocation(node.serverName + "\\" + dataDirValue);
        dir.validate(true, false);
        ourGrantTablesFile = dir.getImplPath() + File.separator
            + "mysql\\host.frm";
        grantTablesExist = dir.fileExists(
            "mysql\\host.frm");
      }
      catch (Exception e)
      {
        node.DebugMessage("grantTablesExist exception: " + e);
        // Treat a failed check as existing grant tables
        grantTablesExist = true;
      }
      node.DebugMessage("grantTablesExist = " + grantTablesExist
          + " for " + ourGrantTablesFile);
      if (grantTablesExist)
      {
        String title = mysqlMsgFile.getMessage(
            "OptionsUI.DataDirectoryContainsGrantTablesTitle");
        String msg = mysqlMsgFile.getMessage(
            "OptionsUI.DataDirectoryContainsGrantTables");
        if (node.prompt)
        {
          MessageBox msgBox = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
              title, msg, 6, 2);
          int result = msgBox.display();
          if (result != 3)
          {
            dataDirectory.requestFocus();
            return false;
          }
          else
          {
            // Here only the database install is skipped; the server startup choice is kept.
            installDatabase = false;
          }
        }
          
        // Write it to the log
        log.writeLogFile(node, 1, 1, msg);
      }
          
      // Check root password values
      boolean haveFirstPassword = ((rootPasswordValue != null)
          && (rootPasswordValue.length > 0));
      boolean haveSecondPassword = ((rootPasswordValue2 != null)
          && (rootPasswordValue2.length > 0));
      if (haveFirstPassword || haveSecondPassword)
      {
        String passwordOne = new String(rootPasswordValue);
        String passwordTwo = new String(rootPasswordValue2);
        if (!haveFirstPassword || !haveSecondPassword || !passwordOne.equals(passwordTwo))
        {
          node.ShowMessage(0, "OptionsUI.RootPasswordMustMatch");
          rootPassword.requestFocus();
          return false;
        }
      }
      // Secure install is refused without a root password, even though two empty fields pass the
      // match check above.
      if (secureInstall && !haveFirstPassword)
      {
        node.ShowMessage(0, "OptionsUI.RootPasswordRequiredForSecureInstall");
        rootPassword.requestFocus();
        return false;
      }
      
      // Keep them
  		node.mysqlOptions.setDataDirectory(dataDirValue);
  		node.mysqlOptions.setRootPassword(rootPasswordValue);
  		node.mysqlOptions.setSecureInstall(secureInstall);
      node.mysqlOptions.setStartupServer(startupServer);
      node.mysqlOptions.setInstallDatabase(installDatabase);
      
      // Save them to CP
      CpData.setData("MySQLRootID", node.mysqlOptions.getRootUserID());
      CpData.setData("MySQLRootPassword", node.mysqlOptions.getRootPasswordString());
      
      node.DebugMessage("onNext(): data directory = " + node.mysqlOptions.getDataDirectory());
      node.DebugMessage("onNext(): root password is set = " + node.mysqlOptions.isRootPasswordSet());
      node.DebugMessage("onNext(): secure install = " + node.mysqlOptions.getSecureInstall());
      node.DebugMessage("onNext(): startup server = " + node.mysqlOptions.getStartupServer());
      node.DebugMessage("onNext(): install database = " + node.mysqlOptions.getInstallDatabase());
      return true;
    }
    catch (Exception e)
    {
      node.ShowMessage(3, "OptionsUI.FailedToGetSettings", e);
      e.printStackTrace();
      return false;
    }
  }


  /**
   * Saves the current entries without any validation, so bad values survive going back. Server
   * startup and database install flags are left untouched.
   */
  public boolean onBack()
  {
    try
    {
      // Get the settings
  		String dataDirValue = dataDirectory.getText();
  		char[] rootPasswordValue = rootPassword.getPassword();
  		char[] rootPasswordValue2 = rootPassword2.getPassword();
  		boolean secureInstall = secureInstallCheckBox.isSelected();
      
      // Keep them while going back
      node.mysqlOptions.setDataDirectory(dataDirValue);
      node.mysqlOptions.setRootPassword(rootPasswordValue);
      node.mysqlOptions.setSecureInstall(secureInstall);
      
      node.DebugMessage("onBack(): data directory = " + node.mysqlOptions.getDataDirectory());
      node.DebugMessage("onBack(): root password is set = " + node.mysqlOptions.isRootPasswordSet());
      node.DebugMessage("onBack(): secure install = " + node.mysqlOptions.getSecureInstall());
      
      return true;
    }
    catch (Exception e)
    {
      node.ShowMessage(3, "OptionsUI.FailedToGetSettings", e);
      e.printStackTrace();
      return false;
    }
  }


  /**
   * Removes the already copied my.cnf so that the options UI is
   * displayed when installed later.
   *
   * @return always <code>true</code>
   */
  public boolean onCancel()
  {
    // Returns `true` even when removal fails, so cancelling is never blocked; the failure is only
    // logged.
    try
    {
      node.DebugMessage("onCancel: Removing the my.cnf file so that the options UI is displayed when installed later");
      removeMyCnf();
      return true;
    }
    catch (Exception e)
    {
      node.DebugMessage("onCancel: Failed to remove the already copied my.cnf file after cancellation");
      e.printStackTrace();
      return true;
    }
  }


  /**
   * Removes the my.cnf from sys:\etc on the server, if it is there.
   */
  private void removeMyCnf()
  {
    String destFileName = null;
    try
    {
      // Target is the `sys:\etc` directory on the node's server, for example `S1\sys:\etc\`.
      String targetFileName = node.serverName + "\\" + "sys:\\etc\\";
      FileLocation dest = new FileLocation(targetFileName);
      dest.validate(true, false);
      destFileName = dest.getImplPath() + File.separator
          + "my.cnf";
      // When the file is absent, nothing is deleted and only a debug message is written.
      if (dest.fileExists("my.cnf"))
      {
        node.DebugMessage("removeMyCnf: Removing the my.cnf file after cancellation");
        dest.delete("my.cnf");
        node.DebugMessage("removeMyCnf: Removed the my.cnf file after cancellation");
      }
      else
      {
        node.DebugMessage("removeMyCnf: my.cnf is not found");
      }
    }
    catch (Exception e)
    {
      // `destFileName` is still null here if the failure happened before it was assigned.
      node.DebugMessage("removeMyCnf: failed to remove my.cnf after cancellation"
          + destFileName + ": " + e);
      e.printStackTrace();
    }    
  }

}
