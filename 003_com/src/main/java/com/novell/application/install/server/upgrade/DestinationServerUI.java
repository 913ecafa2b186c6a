/*
 * Provides a wizard panel that asks for a destination server name, offers a browse button, and on
 * Next logs into that server, records the login data in CpData, and prepares it for the install.
 * The constructor, and onTop when needed, loads the destination and source login values from the
 * response file into fields. onNext reads those fields, fills any gaps from the validated
 * FileLocation or from modal dialogs, and may set up server-to-server copy data. It then opens a
 * ServerProxy to check the language and version, copy support NLMs and store the admin
 * credentials. actionPerformed closes the modal dialogs and sets userPassword or hitCancel, which
 * onNext reads after show() returns.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallCancelException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DestinationServerUI extends PropertyPanel implements ActionListener, Qualifier
{
  /**
   * Minimum server version accepted by onNext is 5.1. For example, 5.0 and 4.11 are rejected,
   * while 5.1 and 6.0 pass the first version check.
   */
  final int productMajor = 5;
  final int productMinor = 1;
  Font font;
  JTextField servertf;
  TargetNode node;
  PropertiesMsgFile mf;
  InstallLocale displayLocale;
  InstallLog log;
  /**
   * Filled from serverProxy.getProductVersion in onNext. Until then it stays 0, and onNext only
   * returns true when the major version is above 3.
   */
  int productMajorVersion;
  int productMinorVersion;

  /**
   * Set once the constructor has read the response file. onTop reads the file again only while
   * this is still false.
   */
  private boolean initialized = false;

  private transient boolean passwordHasFocus = false;

  /**
   * Response file taken from the node. When it is null, readResponseFile does nothing and every
   * login value must come from validation or the dialogs.
   */
  private ResponseFile rf;

  /**
   * The destination login values below are seeded by readResponseFile. Any that are still null
   * after validation in onNext are filled from the validated FileLocation.
   */
  String tree;

  String userName;

  String userContext;

  String userPassword;

  String domainAddress;

  String domainAddressType;

  /**
   * The source server values below come only from the response file. onNext uses them for the
   * server-to-server copy, and the source dialog is skipped when sourcePassword is non-empty.
   */
  String sourceTree;

  String sourceServer;

  String sourceUserName;

  String sourceContext;

  String sourcePassword;

  String sourceDomainAddress;

  String sourceDomainAddressType;

  /**
   * The final* values hold the source server data that onNext writes to CpData. They come either
   * from the source dialog's fields or from the response file merged with the detected values.
   */
  String finalTree;

  String finalServer;

  String finalIpAddr;

  String finalUser;

  String finalPword;

  /**
   * Modal dialog built by onNext when no destination password is known. okButton and cancelButton
   * close it through actionPerformed.
   */
  JDialog userPasswordDialog;

  /**
   * Modal dialog for the source server login, built by onNext. okButtonSrc and cancelButtonSrc
   * close it through actionPerformed.
   */
  JDialog userPasswordDialogSrc;

  JButton okButton;

  JButton cancelButton;

  JButton okButtonSrc;

  JButton cancelButtonSrc;

  /**
   * Shared by both dialogs and reassigned each time one is built, so actionPerformed's okButton
   * branch reads the field of the dialog built most recently.
   */
  JPasswordField passwordTF;

  boolean dialogActive;

  /**
   * User name joined to its context with a dot, for example "admin" and "corp" give "admin.corp".
   * The end of onNext also uses it as the CpData key for the admin password.
   */
  String fullUserContext;

  ServerProxy serverProxy;

  /**
   * Set by either cancel button and cleared just before each dialog is shown. onNext checks it
   * after show() returns.
   */
  boolean hitCancel = false;

  FeButton browserButton;

  ToolKit tk;

  private final String FOLDER_GIF_IMAGE = "open24.gif";

  DestinationServerUI(TargetNode node)
  {
    super("", "TargetServer.html", "destLocation");

    displayLocale = new InstallLocale();
    // All visible text on this panel and its dialogs is looked up by key in this message file.
    mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
    setTitle(mf.getMessage("DestinationServer.title"));

    this.node = node;
    tk = new ToolKit();

    font = tk.getFont();
    setFont(font);
    // The response file must be assigned before readResponseFile runs at the end of the
    // constructor.
    rf = node.getResponseFile();
    log = Driver.getInstance().getLogFile();

    // The server field stretches from the left edge to 5 pixels before the browse button. The
    // button is a 24 by 24 square, placed 60 pixels in from the right edge, with its bottom
    // aligned to the server field.
    setLayout(new XmFormLayout("Prompt.top=form.top,"
        + "Prompt.left=form.left,"
        + "Prompt.right=form.right,"
        + "Server.top=Prompt.bottom+10,"
        + "Server.left=Prompt.left,"
        + "Server.right=Browser.left-5,"
        + "Browser.top=Browser.bottom-24,"
        + "Browser.left=Browser.right-24,"
        + "Browser.right=form.right-60,"
        + "Browser.bottom=Server.bottom"));

    JTextArea prompttf = new MultiLineFocusLabel(mf.getMessage("DestinationServer.prompt"));
    prompttf.setFont(font);

    servertf = new JTextField(15);
    servertf.setFont(font);

    ZipImage image = new ZipImage();
    browserButton = new FeButton(image.getImage(FOLDER_GIF_IMAGE));
    browserButton.addActionListener(this);

    add("Prompt", prompttf);

    add("Server", servertf);
    add("Browser", browserButton);

    // Must run after servertf exists, because a server name found in the response file is written
    // into that field.
    readResponseFile();

    initialized = true;
  }

  /**
   * Hiding and disposing a dialog makes its modal show() call in onNext return, after which onNext
   * reads userPassword or hitCancel.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    if (source == okButton)
    {
      // The typed text, which may be empty, becomes the destination password that onNext then
      // applies.
      userPassword = new String(passwordTF.getPassword());
      userPasswordDialog.setVisible(false);
      userPasswordDialog.dispose();
    }
    else if (source == cancelButton)
    {
      // userPassword is left untouched. onNext sees hitCancel and returns false, which keeps the
      // wizard on this panel.
      hitCancel = true;
      userPasswordDialog.setVisible(false);
      userPasswordDialog.dispose();
    }
    else if (source == browserButton)
    {
      clickedBrowseButton();
    }
    else if (source == okButtonSrc)
    {
      // Only closes the dialog. onNext itself reads the edited source fields after show() returns.
      System.out.println("This is where all the work will occur for the server to server copy setup.");

      userPasswordDialogSrc.setVisible(false);
      userPasswordDialogSrc.dispose();
    }
    else if (source == cancelButtonSrc)
    {
      hitCancel = true;
      // Clearing the source data here leaves DoFastCopy at "0" when the user cancels the source
      // dialog.
      clearCpDataVarsForServerToServerCopy();
      userPasswordDialogSrc.setVisible(false);
      userPasswordDialogSrc.dispose();
    }
  }

  /**
   * Writes DoFastCopy "0" and nulls out every source login key. onNext calls this before working
   * out the source server, so no values from an earlier Next survive.
   */
  private void clearCpDataVarsForServerToServerCopy()
  {
    // Clear out all variables used to store source server login data in Cpdata nlm
    CpData.setData("DoFastCopy","0");
    CpData.setData("SrcTree",null);
    CpData.setData("SrcServer",null);
    CpData.setData("SrcIPAddress",null);
    CpData.setData("SrcVolume",null);
    CpData.setData("SrcUser",null);
    CpData.setDataUTF8("SrcPassword",null);
  }

  /**
   * Builds a FileLocation from the current text and a login prompter whose session locks the
   * server name and domain type. It passes this panel as the Qualifier, so qualify() decides which
   * browsed items are accepted, then writes the chosen server back into the text field.
   */
  private void clickedBrowseButton()
  {
    FileLocation fl;

    String server = servertf.getText();
    AuthenticationSession sess = new AuthenticationSession();
    sess.setPromptFlag(false);
    sess.setDomainType(1);
    sess.setAllowEditServerName(false);
    sess.setAllowEditDomainType(false);

    LoginPrompter p = new LoginPrompter(sess);

    fl = new FileLocation(server, p, null, (Qualifier) this);

    // The wait cursor covers the browser's construction and browse, and is restored afterwards.
    Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    setCursor(cursor);

    // Create an instance of the browser and let the user pick a server
    Browser b = new Browser(fl, tk.getCurrentFrame(), mf.getMessage("DestinationServer.title"),
        false);
    b.browse();

    // Reset the Cursor
    cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    setCursor(cursor);

    try
    {
      // The path is read from fl, the same object that was handed to the browser.
      String fpath = fl.getPath();
      // For a tree path, the server name is cut out of the last path element. Any other path uses
      // the server name the FileLocation reports.
      if (fpath != null && fpath.startsWith("netware://Trees"))
      {
        // The path appears to be a tree path (not including volume or folder)
        servertf.setText(getServerFromTree(fpath));
      }
      else
      {
        servertf.setText(fl.getServerName());
      }
    }
    catch (Exception ex)
    {
      // Could not determine server name
    }
  }

  /**-----------------------------------------------------------------------
    * Map the display locale to a language id.
   * -----------------------------------------------------------------------*/
  public int getCurrentLanguage()
  {
	int currentLanguage = 4;

	// The default OR fall through is English
	String pLang = displayLocale.toString();
	// Splits the locale string on "_", for example "fr_CA" gives "fr" and "CA". A locale with no
	// country leaves pC as "".
	StringTokenizer strTk = new StringTokenizer(pLang, "_");
	String pL = "";
	String pC = "";
	if (strTk.hasMoreTokens()) pL = strTk.nextToken();
	if (strTk.hasMoreTokens()) pC = strTk.nextToken();

	// Only French and Chinese look at the country: "fr_CA" gives 6 and other French gives 0,
	// "zh_TW" gives 16 and other Chinese gives 1. An unlisted language such as "el" gives 4, the
	// same as "en".
	if      (pL.equals("fr")) { if (pC.equals("CA")) currentLanguage=6; else currentLanguage=0; }
	else if (pL.equals("zh")) { if (pC.equals("TW")) currentLanguage=16; else currentLanguage=1; }
	else if (pL.equals("da")) currentLanguage = 2;
	else if (pL.equals("nl")) currentLanguage = 3;
	else if (pL.equals("en")) currentLanguage = 4;
	else if (pL.equals("fi")) currentLanguage = 5;
	else if (pL.equals("de")) currentLanguage = 7;
	else if (pL.equals("it")) currentLanguage = 8;
	else if (pL.equals("ja")) currentLanguage = 9;
	else if (pL.equals("ko")) currentLanguage = 10;
	else if (pL.equals("no")) currentLanguage = 11;
	else if (pL.equals("pt")) currentLanguage = 18;
	else if (pL.equals("ru")) currentLanguage = 13;
	else if (pL.equals("sv")) currentLanguage = 15;
	else if (pL.equals("pl")) currentLanguage = 17;
	else if (pL.equals("es")) currentLanguage = 14;
	else if (pL.equals("hu")) currentLanguage = 20;
	else if (pL.equals("cs")) currentLanguage = 21;
	else currentLanguage = 4;

	return currentLanguage;
  }

  /**
   * Returns the name unchanged.
   */
  public String getQualifierDescription(String name)
  {
    return name;
  }

  /*-----------------------------------------------------------------------------
   * getServerAndVolFromMappedDrive
   *---------------------------------------------------------------------------*/
  private String[] getServerAndVolFromMappedDrive(String srcPath)
  {
    if ((srcPath != null) && !srcPath.equals(""))
    {
      if (srcPath.length() < 2) return null;  //can't be a mapped drive
      if (srcPath.indexOf(":") != 1) return null;  //can't be a mapped drive
      String driveLetter = srcPath.substring(0,2);
      String uncVolPath = null;

      NINativeRoutines nir = new NINativeRoutines();
      int driveType = nir.getDriveType(driveLetter);
      if (driveType != 4) return null;  //Not a mapped drive

      // Get the server and volume path the drive letter is mapped to
      if ((uncVolPath = nir.getServerAndVolumeFromMappedDrive(driveLetter)) == null)
      {
        return null;
      }
      System.out.println("Full mapped drive path: " + uncVolPath);
      System.out.println("Setting srcDriveletter to: " + driveLetter);
      // Stored before the token count check, so SrcDriveLetter stays set even when the method
      // returns null just below.
      CpData.setData("SrcDriveLetter",driveLetter);

      //Parse the mapped path for server and volume info
      StringTokenizer stk = new StringTokenizer(uncVolPath, "\\/:");
      int stkCnt = stk.countTokens();
      if (stkCnt < 2) return null;  //can't be a mapped drive
      String srvVol[] = null;
      srvVol = new String[2];
      srvVol[0] = stk.nextToken();  //server
      srvVol[1] = stk.nextToken();  //volume

      String maprootPath = "";
      if (stkCnt > 2)
      {
        // Joins every token after the server and volume with a leading "/", for example "apps" and
        // "nw" give "/apps/nw".
        for (int i = 0; i < (stkCnt-2); i++)
        {
          maprootPath = maprootPath + "/" + stk.nextToken();
        }
      }

      // See if we should set the MAPROOT path
      if (!maprootPath.equals(""))
      {
        System.out.println("MAPROOT PATH is set to: " + maprootPath);
        CpData.setData("SrcMapRootPath",maprootPath);
      }
      return srvVol;
    }
    return null;
  }

  /*-----------------------------------------------------------------------------
   * getServerAndVolFromNJCLPath
   *---------------------------------------------------------------------------*/
  private String[] getServerAndVolFromNJCLPath(String srcPath)
  {
    if ((srcPath != null) && !srcPath.equals(""))
    {
      String srvVol[] = null;
      if (srcPath.startsWith("netware://Servers/"))
      {
        try  // try/catch to block parsing errors.
        {
          // The "//" after "netware:" collapses under these delimiters, so the first two tokens
          // are "netware" and "Servers".
          StringTokenizer stk = new StringTokenizer(srcPath, "\\/:");
          int stkCnt = stk.countTokens();
          if (stkCnt < 3) return null;  //shouldn't happen
          stk.nextToken(); //skip netware
          stk.nextToken(); //skip Servers
          //server name
          srvVol = new String[2];
          srvVol[0] = stk.nextToken();

          //See if a volume name exists... it should if the path is
          //   netware://Servers/SERVER1/FileSystem/sys/0/BackUp
          if (stkCnt >= 5)
          {
            stk.nextToken();  //skip the FileSystem
            srvVol[1] = stk.nextToken();  //volume
          }
          else
          {
            // No volume name in the path
            //   netware://Servers/SERVER1/FileSystem
            srvVol[1] = null;
          }
        }
        catch (Exception ex)
        {
          // Parsing error, keep what was found so far
        }
      }
      else // Not a valid path in the netware:// shell
      {
        return null;  //can't be a NJCL path
      }
      return srvVol;
    }
    return null;
  }

  /*-----------------------------------------------------------------------------
   * getServerFromTree
   *---------------------------------------------------------------------------*/
  private String getServerFromTree(String srcPath)
  {
    if ((srcPath != null) && !srcPath.equals("") && srcPath.startsWith("netware://Trees"))
    {
      String serverObjName = "";
      try  // try/catch to block parsing errors.
      {
        // The path looks like netware://Trees/<tree>/<object>[/...];
        // the server name is the first part of the last object name.
        StringTokenizer stk = new StringTokenizer(srcPath, "\\/:");
        int stkCnt = stk.countTokens();
        if (stkCnt < 4) return "";  //shouldn't happen
        stk.nextToken();
        stk.nextToken();
        stk.nextToken();
        serverObjName = stk.nextToken(); //This will be the server object
        if (stkCnt > 4)
        {
          // Use the last path element as the server object
          String tmpTk = "";
          while (stk.hasMoreTokens())
          {
            tmpTk = stk.nextToken();
          }
          serverObjName = tmpTk;
        }

        StringTokenizer stk2 = new StringTokenizer(serverObjName, ".");
        int stk2Cnt = stk2.countTokens();
        // An object name made only of dots, such as ".", has no tokens and gives "".
        if (stk2Cnt < 1) return "";  //shouldn't happen
        return (stk2.nextToken());  //this should be the server name separated from the object name.
      }
      catch (Exception ex)
      {
        return "";
      }
    }
    return "";
  }

  /**
   * Returns the raw text, not upper-cased as onNext uses it.
   */
  public String getServerName()
  {
    return (servertf.getText());
  }

  // determines if the provided string contains any data
  private boolean isEmpty(String tmpStr)
  {
    if ((tmpStr == null) || tmpStr.equals(""))
    {
      return true;
    }
    return false;
  }

  /**
   * Cancelling is never blocked by this panel.
   */
  public boolean onCancel()
  {
    return true;
  }

  /**
   * The wizard's Next goes through here with addNewNode true, which later re-enables the Back
   * button.
   */
  public boolean onNext()
  {
    return onNext( true );
  }

  /**
   * Runs the steps in order and returns false at the first one that fails. It checks the name,
   * sets the destination, applies the known login values, validates, fills in missing values, and
   * prompts for a password if none is known. It then handles the optional server-to-server copy
   * data, the proxy, language and version checks, the NLM copy and credential storage, and finally
   * sets SERVER_NAME.
   */
  public boolean onNext(boolean addNewNode)
  {
    FileLocation fl;
    int status = 0;

    final ToolKit t = new ToolKit();
    String serverName = servertf.getText().toUpperCase();
    // An empty server name shows an error box and keeps the wizard on this panel.
    if (serverName == null || serverName.equals(""))
    {
      MessageBox mb = new MessageBox(t.getDriverUI(),
	                                  mf.getMessage("DestinationServer.title"),
									  mf.getMessage("DestinationServer.Error"));
      return false;
    }

    // The wait box is disposed on every path out of the try below, because the finally block
    // closes it as well.
    PleaseWaitBox pwb = new PleaseWaitBox(t.getDriverUI(),
         mf.getMessage("Generic.PleaseWait"), mf.getMessage("DestinationServer.wait"));

    // The node receives the upper-cased name. A false return keeps the wizard on this panel.
    if (node.setDestLocation(servertf.getText().toUpperCase()) != true )
    {
      System.out.println( "DestinationServerUI.onNext node.setDestLocation failed; panelIsRegistered " + addNewNode );
      pwb.dispose();
      return (false);
    }

    try
    {
	  // Login values are applied to the FileLocation of the node's first destination location.
	  FileLocation fl1 = ((InstallNode)node).getDestinationLocation(0).getFileLocation();

      // Response-file values are applied before validation. Each value is written under both a
      // cpdataN key and an R-prefixed key in CpData.
      if(userName != null && userName.length() != 0)
      {
        fl1.setUser(userName);
        if (userContext != null && userContext.length() != 0)
        {
          fl1.setUserContext(userContext);
          fullUserContext = userName + "." + userContext;

          // Store Login context
          CpData.setData("RCONTEXT", userContext);
          System.out.println("CPData RCONTEXT is set to " + userContext);
        }
        else
        {
          fullUserContext = userName;
        }

        CpData.setData("cpdata2", fullUserContext); // Full Name (in context)
        CpData.setData("cpdata3", userName); // Short Name
		CpData.setData("RUSER", userName); // Short Name

		System.out.println("CPData RUSER is set to " + userName);
		System.out.println("CPData cpdata2 is set to " + fullUserContext);

        // A password is applied only when a user name is also known.
        if(userPassword != null)
        {
          fl1.setPassword(userPassword);
          CpData.setDataUTF8("cpdata1", userPassword);
		  CpData.setDataUTF8("RPWORD", userPassword);

		  System.out.println("CPData RPWORD is set to XXXXXX");
        }
      }

      // The tree doubles as the domain name, with domain type 1. The server name is written to
      // CpData only in this branch.
      if(tree != null && tree.length() != 0)
      {
        fl1.setTree(tree);

        fl1.setDomainName(tree);
        fl1.setDomainType(1);

        CpData.setData("cpdata4", tree); // DNS Name / Tree Name
        CpData.setData("RTREE", tree);   // DNS Name / Tree Name
        System.out.println("CPData RTREE is set to " + tree);

        CpData.setData("cpdata8", serverName); // Export Server /Server Name
        CpData.setData("RSERVER", serverName);   // Or Server Name
		System.out.println("CPData RSERVER is set to " + serverName);
      }

      // The address and its type are used only when both are non-empty.
      if (domainAddress != null && domainAddress.length() != 0 &&
          domainAddressType != null && domainAddressType.length() != 0 )
      {
        fl1.setDomainAddress(domainAddress);
        CpData.setData("RIPADDRESS", domainAddress); // IP Address
        CpData.setData("cpdata6", domainAddress); // IP Address
		System.out.println("CPData RIPADDRESS is set to " + domainAddress);

        fl1.setDomainAddressType(domainAddressType);
        CpData.setData("RDOMAINTYPE", domainAddressType); // IP Type
        CpData.setData("cpdata5", domainAddressType); // IP Type
		System.out.println("CPData RDOMAINTYPE is set to " + domainAddressType);
      }

      // Disable editing of the domain type.
      fl1.setAllowEditDomainType(false);

      // A false result returns false. An InstallCancelException from any step in this try ends in
      // the catch below with false.
      boolean valid = fl1.validate(true, false);

      if (valid == false)
      {
        pwb.dispose();
        return (false);
      }

      pwb.dispose();

      // Take the login data from the validated file location
      if (userName == null)
      {
        userName = fl1.getUser();
        userContext = fl1.getUserContext();
        if(userName != null && userName.length() != 0)
        {
          if (userContext != null && userContext.length() != 0)
          {
            fullUserContext = userName + "." + userContext;

            // Store Login context
            CpData.setData("RCONTEXT", userContext);
            System.out.println("CPData RCONTEXT is set to " + userContext);
          }
          else
          {
            fullUserContext = userName;
          }

          CpData.setData("cpdata2", fullUserContext); // Full Name (in context)
          CpData.setData("cpdata3", userName); // Short Name
		  CpData.setData("RUSER", userName); // Short Name

		  System.out.println("CPData RUSER is set to " + userName);
		  System.out.println("CPData cpdata2 is set to " + fullUserContext);
        }
        userPassword  = fl1.getPassword();
        if(userPassword != null && userPassword.length() != 0)
        {
		  CpData.setDataUTF8("RPWORD", userPassword);
          CpData.setDataUTF8("cpdata1", userPassword);
        }
      }

      // Fills in the tree from the validated location when none was given, together with the
      // upper-cased server name.
      if (tree == null)
      {
        tree = fl1.getTreeName();
        if(tree != null && tree.length() != 0)
        {

          CpData.setData("RTREE", tree);
          CpData.setData("cpdata4", tree); // DNS Name / Tree Name
          System.out.println("CPData RTREE is set to " + tree);

          CpData.setData("cpdata8", serverName); // Export Server /Server Name
          CpData.setData("RSERVER", serverName);   // Or Server Name
		  System.out.println("CPData RSERVER is set to " + serverName);
        }
      }

      // Address and type are both taken from the validated location, but written to CpData only
      // when both are non-empty.
      if (domainAddress == null)
      {
        domainAddress = fl1.getDomainAddress();
        domainAddressType = fl1.getDomainAddressType();

        if (domainAddress != null && domainAddress.length() != 0 &&
            domainAddressType != null && domainAddressType.length() != 0 )
        {
          CpData.setData("RIPADDRESS", domainAddress); // IP Address
          CpData.setData("cpdata6", domainAddress); // IP Address
          System.out.println("CPData RIPADDRESS is set to " + domainAddress);

          CpData.setData("RDOMAINTYPE", domainAddressType); // IP Type
          CpData.setData("cpdata5", domainAddressType); // IP Type
          System.out.println("CPData RDOMAINTYPE is set to " + domainAddressType);
        }
      }

      // Still no password: ask for one in a modal dialog.
      if (userPassword == null)
      {
        JFrame frame = t.getDriverUI();
        if (frame == null)
        {
          frame = new JFrame();
        }

        userPasswordDialog = new JDialog(frame, true);
        // Both size strings must parse as integers. A NumberFormatException is not caught by this
        // method's handlers.
        int sizeX = (new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeX"))).intValue();
        int sizeY = (new Integer(mf.getMessage("DestinationServer.PasswordDialogSizeY"))).intValue();
          userPasswordDialog.setSize(sizeX, sizeY);

        // Center the dialog
        Rectangle progressMonitorBounds = userPasswordDialog.getBounds();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the dialog, for example a 400 by 300 dialog on a 1024 by 768 screen goes to
        // (312, 234).
        userPasswordDialog.setLocation((screenSize.width - progressMonitorBounds.width) / 2,
                                   (screenSize.height - progressMonitorBounds.height) / 2);

        userPasswordDialog.setTitle(mf.getMessage("DestinationServer.UserPasswordDialogTitle"));
        Container contentPane = userPasswordDialog.getContentPane();

        String str = mf.getMessage("DestinationServer.PasswordDialogConstraints");

        contentPane.setLayout(new XmFormLayout(str));

        MultiLineLabel descTF = new MultiLineLabel(mf.getMessage("DestinationServer.UserPasswordDialogDescription"));
        JLabel treePrompt = new JLabel(mf.getMessage("DestinationServer.TreePrompt"));
        treePrompt.setFont(font);

        JLabel userPrompt = new JLabel(mf.getMessage("DestinationServer.UserPrompt"));
        userPrompt.setFont(font);

        JLabel passwordPrompt = new JLabel(mf.getMessage("DestinationServer.PasswordPrompt"));
        passwordPrompt.setFont(font);

        // Tree and user are shown disabled for reference, so only the password can be edited.
        JTextField treeTF = new JTextField();
        treeTF.setText(tree);
        treeTF.setEditable(false);
        treeTF.setEnabled(false);

        JTextField userTF = new JTextField();
        userTF.setText(fullUserContext);
        userTF.setEditable(false);
        userTF.setEnabled(false);

        passwordTF = new JPasswordField();
        okButton = new FeButton(mf.getMessage("DestinationServer.OKButton"));
        okButton.addActionListener(this);
        cancelButton = new FeButton(mf.getMessage("DestinationServer.CancelButton"));
        cancelButton.addActionListener(this);

        contentPane.add("Description", descTF);
        contentPane.add("TreePrompt", treePrompt);
        contentPane.add("TreeTF", treeTF);
        contentPane.add("UserPrompt", userPrompt);
        contentPane.add("UserTF", userTF);
        contentPane.add("PasswordPrompt", passwordPrompt);
        contentPane.add("PasswordTF", passwordTF);
        contentPane.add("OKButton", okButton);
        contentPane.add("CancelButton", cancelButton);

        passwordHasFocus = false;
        passwordTF.requestFocus();
        hitCancel = false;
        // The modal show() blocks until actionPerformed hides the dialog.
        userPasswordDialog.show();

        // Closing the window without either button leaves userPassword null, which also returns
        // false.
        if (hitCancel || userPassword == null)
        {
          return false;
        }

        // Reset password in Login File Location
        fl1.setPassword(userPassword);
        CpData.setDataUTF8("RPWORD", userPassword);
      }

      // Set up a server to server copy for OS type 2 when the node is not standalone.
      if ((Util.getOSType() == 2) && (!node.getStandaloneValue()))
      {
          // Clear the source server login data first.
          clearCpDataVarsForServerToServerCopy();

          // Find the source server and volume from the source path.
          String tmpUserName = null;
          String tmpTree = null;
          String tmpContext = null;  //not used
          String tmpPwd = null;  //not used
          String srcServer = "";
          String srcVolume = null;
          String[] srvVol = null;
          String fullPathToCopy = "";  //not used
          boolean saveToSrcData = false;
          String mtcSrcPath = ToolKit.getDefaultToolKit().getSourcePath();

          if (mtcSrcPath != null)
          {
            System.out.println("mtc.sourcpath: " + mtcSrcPath);

            if (mtcSrcPath.length() > 1)
            {
              if (mtcSrcPath.indexOf(":") == 1)
              {
                // The source path may be on a drive mapped to a netware server.
                srvVol = getServerAndVolFromMappedDrive(mtcSrcPath);
              }
              else if (mtcSrcPath.startsWith("netware://Servers/"))
              {
                srvVol = getServerAndVolFromNJCLPath(mtcSrcPath);
              }
            }
            if (srvVol != null)
            {
              // Set as soon as a server is found, even if the lookup below fails.
              saveToSrcData = true;
              srcServer = srvVol[0];
              srcVolume = srvVol[1];
              String srcPath = null;

              //We have the volume and server so get the tree and user from the NJCL shell
              try
              {
                srcPath = "netware://Servers/" +srcServer+ "/FileSystem/";
                if (srcVolume == null)
                {
                  srcPath += "sys";  // Set src volume to SYS if none exists
                }
                else
                {
                  srcPath += srcVolume;
                }
                fl = new FileLocation(srcPath);
                fl.setAllowEditDomainType(false);
                fl.validate(true, false);
                tmpTree = fl.getTreeName();
                String fullUserName = fl.getUser();
                // This local fullUserContext shadows the field, so the field keeps the destination
                // value.
                String fullUserContext = fl.getUserContext();
                if(fullUserContext != null && fullUserContext.length() != 0)
                {
                  tmpUserName = fullUserName+ "." + fullUserContext;
                }
                else
                {
                  tmpUserName = fullUserName;
                }
              }
              catch (Exception ex)
              {
                // Could not validate this path against NJCL.
              }
            }
          }

          if (saveToSrcData)
          {
            // Ask for the source login data if no password was supplied
            if (isEmpty(sourcePassword))
            {
              JFrame frame = t.getDriverUI();
              if (frame == null)
              {
                frame = new JFrame();
              }

              userPasswordDialogSrc = new JDialog(frame, true);
              // Fixed 480 by 330 size and an inline layout: labels at 10 pixels, fields from 100
              // pixels to 10 pixels before the right edge, and buttons at the bottom right.
              int sizeX = 480;
              int sizeY = 330;
              userPasswordDialogSrc.setSize(sizeX, sizeY);

              // Center the dialog
              Rectangle progressMonitorBounds = userPasswordDialogSrc.getBounds();
              Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
              userPasswordDialogSrc.setLocation((screenSize.width - progressMonitorBounds.width) / 2,
                                         (screenSize.height - progressMonitorBounds.height) / 2);
              // Falls back to the given text when the message key is missing.
              userPasswordDialogSrc.setTitle(mf.getMessage("DestinationServer.SourceTitle","Please enter source server information"));
              Container contentPane = userPasswordDialogSrc.getContentPane();

              String str =   "Description.top=form.top+10,"  +
                             "Description.left=form.left+10,"  +
                             "Description.right=form.right-10," +
                             "Description.bottom=form.top+120," +

                             "TreeTF.top=Description.bottom+10,"  +
                             "TreeTF.left=form.left+100,"  +
                             "TreeTF.right=form.right-10," +
                             "TreePrompt.top=TreeTF.top," +
                             "TreePrompt.left=form.left+10," +

                             "ServerTF.top=TreePrompt.bottom+10,"  +
                             "ServerTF.left=form.left+100,"  +
                             "ServerTF.right=form.right-10," +
                             "ServerPrompt.top=ServerTF.top," +
                             "ServerPrompt.left=form.left+10," +

                             "IpAddrTF.top=ServerPrompt.bottom+10,"  +
                             "IpAddrTF.left=form.left+100,"  +
                             "IpAddrTF.right=form.right-10," +
                             "IpAddrPrompt.top=IpAddrTF.top," +
                             "IpAddrPrompt.left=form.left+10," +

                             "UserTF.top=IpAddrPrompt.bottom+10,"  +
                             "UserTF.left=form.left+100,"  +
                             "UserTF.right=form.right-10," +
                             "UserPrompt.top=UserTF.top," +
                             "UserPrompt.left=form.left+10," +

                             "PasswordTF.top=UserPrompt.bottom+10,"  +
                             "PasswordTF.left=form.left+100,"  +
                             "PasswordTF.right=form.right-10," +
                             "PasswordPrompt.top=PasswordTF.top," +
                             "PasswordPrompt.left=form.left+10," +
                             "CancelButton.top=PasswordTF.bottom+15," +
                             "CancelButton.right=form.right-10," +
                             "OKButton.top=CancelButton.top,"  +
                             "OKButton.right=CancelButton.left-10";

              contentPane.setLayout(new XmFormLayout(str));

              MultiLineLabel descTF = new MultiLineLabel(mf.getMessage("DestinationServer.SrcServerMsg"));
              JLabel treePrompt = new JLabel(mf.getMessage("DestinationServer.TreePrompt"));
              treePrompt.setFont(font);

              JLabel serverPrompt = new JLabel(mf.getMessage("DestinationServer.ServerSrc"));
              serverPrompt.setFont(font);

              JLabel ipAddrPrompt = new JLabel(mf.getMessage("DestinationServer.IPAddress"));
              ipAddrPrompt.setFont(font);

              JLabel userPrompt = new JLabel(mf.getMessage("DestinationServer.UserPrompt"));
              userPrompt.setFont(font);

              JLabel passwordPrompt = new JLabel(mf.getMessage("DestinationServer.PasswordPrompt"));
              passwordPrompt.setFont(font);

              // The fields are editable and prefilled from the detected tree, server and user, and
              // from the response file's source address.
              JTextField treeTF = new JTextField();
              if (tmpTree != null)
              {
                treeTF.setText(tmpTree);
              }
              treeTF.setEditable(true);
              treeTF.setEnabled(true);

              JTextField serverTF = new JTextField();
              if (srcServer != null)
              {
                serverTF.setText(srcServer);
              }
              serverTF.setEditable(true);
              serverTF.setEnabled(true);

              JTextField ipAddrTF = new JTextField();
              if (sourceDomainAddress != null)
              {
                ipAddrTF.setText(sourceDomainAddress);
              }
              ipAddrTF.setEditable(true);
              ipAddrTF.setEnabled(true);

              JTextField userTF = new JTextField();
              if (tmpUserName != null)
              {
                userTF.setText(tmpUserName);
              }
              userTF.setEditable(true);
              userTF.setEnabled(true);

              // passwordTF now points to the source dialog's field.
              passwordTF = new JPasswordField();
              if (sourcePassword != null)
              {
                passwordTF.setText(sourcePassword);
              }

              okButtonSrc = new FeButton(mf.getMessage("DestinationServer.OKButton"));
              okButtonSrc.addActionListener(this);
              cancelButtonSrc = new FeButton(mf.getMessage("DestinationServer.CancelButton"));
              cancelButtonSrc.addActionListener(this);

              contentPane.add("Description", descTF);
              contentPane.add("TreePrompt", treePrompt);
              contentPane.add("TreeTF", treeTF);
              contentPane.add("ServerPrompt", serverPrompt);
              contentPane.add("ServerTF", serverTF);
              contentPane.add("IpAddrPrompt", ipAddrPrompt);
              contentPane.add("IpAddrTF", ipAddrTF);
              contentPane.add("UserPrompt", userPrompt);
              contentPane.add("UserTF", userTF);
              contentPane.add("PasswordPrompt", passwordPrompt);
              contentPane.add("PasswordTF", passwordTF);
              contentPane.add("OKButton", okButtonSrc);
              contentPane.add("CancelButton", cancelButtonSrc);

              passwordHasFocus = false;
              passwordTF.requestFocus();
              hitCancel = false;

              userPasswordDialogSrc.show();

              // On cancel, actionPerformed has already cleared the source keys, so DoFastCopy
              // stays "0".
              if (hitCancel)
              {
                  System.out.println("DestinationServerUI.onNext:Cancel hit on src server info screen.");
                return false;
              }

              // Now get all the modified source server info.
              finalTree = treeTF.getText();
              finalServer = serverTF.getText();
              finalIpAddr = ipAddrTF.getText();
              finalUser = userTF.getText();
              finalPword = new String(passwordTF.getPassword());
            }
            else
            {
              // Source login data comes from the response file, falling back to what was found above
              if (sourceUserName != null)
              {
                if(sourceContext != null && sourceContext.length() != 0)
                {
                  tmpUserName = sourceUserName+ "." + sourceContext;
                }
                else
                {
                  tmpUserName = sourceUserName;
                }
              }

              if (sourceTree != null)
              {
                finalTree = new String(sourceTree);
              }
              else
              {
                finalTree = tmpTree;
              }

              if (sourceServer != null)
              {
                finalServer = new String(sourceServer);
              }
              else
              {
                finalServer = new String(srcServer);
              }

		      // Without a response-file address, finalIpAddr keeps the value the field already
		      // held, which is null on a first call.
		      if (sourceDomainAddress != null)
		      {
                finalIpAddr = new String(sourceDomainAddress);
		      }

              finalUser = tmpUserName;
              finalPword = new String(sourcePassword);
            }

            // Tree, server, user and volume are required, while the IP address and password may be
            // empty. Any missing value returns false with no source data written.
            if ((isEmpty(finalTree)) ||
                (isEmpty(finalServer)) ||
                (isEmpty(finalUser)) ||
                (isEmpty(srcVolume)))
            {
              System.out.println("DestinationServerUI.onNext: Required information not provided.");
              return false;
            }
            else
            {
              // Enable the fast copy, save source server login data
              CpData.setData("DoFastCopy","1");
              CpData.setData("SrcTree",finalTree);
              CpData.setData("SrcServer",finalServer);
              CpData.setData("SrcIPAddress",finalIpAddr);
              CpData.setData("SrcVolume",srcVolume);
              CpData.setData("SrcUser",finalUser);
              CpData.setDataUTF8("SrcPassword",finalPword);

              // Save the password of the source file server to the CPData NLM
              try
              {
                // A null password is sent as "" to the server proxy.
                if (finalPword == null)
                {
                  finalPword = "";
                }
                // A result of 0 counts as success and sets SRC_DATA_SAVED. Failure and exceptions
                // are only printed, and onNext carries on.
                if(TargetNode.getServerProxy().copyPasswordToCPData("SrcPassword", finalPword)
                   == 0)
                {
                  CpData.setData("SRC_DATA_SAVED","1");  // flag that the data has been saved.
                  System.out.println("DestinationServerUI.onNext:Successfully copied src login data to CpData nlm.");
                }
                else
                {
                  System.out.println("DestinationServerUI.onNext:Could not copy src pword data to CpData nlm.");
                }
              }
              catch (Exception ex)
              {
                System.out.println("DestinationServerUI.onNext:Could not copy src login data to CpData nlm.");
                ex.printStackTrace();
              }
              // all required data exists...
              System.out.println("DestinationServerUI.onNext:Server to server copy enabled with the following data...");
              System.out.println("  Tree: " + finalTree);
              System.out.println("  Server: " + finalServer);
              System.out.println("  IP Addr: " + finalIpAddr);
              System.out.println("  Volume: " + srcVolume);
              System.out.println("  User: " + finalUser);
              // The log shows only whether a password exists, never its text.
              if (isEmpty(finalPword))
              {
                System.out.println("  pStat: 0");
              }
              else
              {
                System.out.println("  pStat: 1");
              }
            }
          }
      }
    }
    catch (InstallCancelException ex)
    {
      return false;
    }
    catch (InstallException ex)
    {
      ex.printStackTrace();
      // Login failures show an error box and keep the wizard on this panel.
      MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
	                                mf.getMessage("DestinationServer.title"),
									mf.getMessage("DestinationServer.LoginError"));
      return false;
    }
    finally
    {
      if (pwb != null)
      {
        pwb.dispose();
      }
    }

    try
    {
      // A null proxy means no session with the destination, which is shown as a login error.
      serverProxy = ServerProxy.open(node.getDestLocation());
      if (serverProxy == null)
      {
        MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                       mf.getMessage("DestinationServer.title"),
                                       mf.getMessage("DestinationServer.LoginError"));
        return false;
      }

      // Select the language filter of the server OS
      int currentLanguage = getCurrentLanguage();
      int osLanguageID = serverProxy.getOSLanguageID();
      if (currentLanguage != osLanguageID)
      {
        if (currentLanguage != 4)
        {
          setLanguageFilterItem(currentLanguage, false);
        }
        setLanguageFilterItem(osLanguageID, true);
      }

      int[] productVersion = serverProxy.getProductVersion();
      productMajorVersion = productVersion[0];
      productMinorVersion = productVersion[1];
      // Rejects anything below 5.1: 5.0 fails on the minor version and 4.x on the major.
      if (productMajorVersion < productMajor
          || (productMajorVersion == productMajor && productMinorVersion < productMinor))
      {
        MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                       mf.getMessage("DestinationServer.title"),
                                       mf.getMessage("DestinationServer.Error1"), 3, 3);
        return false;
      }
      // In install mode 2, the server must be at least 6.5: 6.5 and 7.0 pass, while 6.4
      // and 5.9 fail.
      if (t.getInstallMode() == 2 && (productMajorVersion < 6
          || (productMajorVersion == 6 && productMinorVersion < 5)))
      {
        MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                       mf.getMessage("DestinationServer.title"),
                                       mf.getMessage("DestinationServer.Error2"), 3, 3);
        return false;
      }

      // Copy the support NLMs to the server
      CopyEngine engine = new CopyEngine();
      try
      {
        FileLocation destLoc = new FileLocation(node.getDestLocation() + "\\sys:\\system", null, null);
        FileLocation srcLoc = new FileLocation("..\\..\\Sys\\System", null, null);
        engine.copy(srcLoc, destLoc, "miglib.nlm", "miglib.nlm");
        // srcLoc is reused with a new path for the second file.
        srcLoc.setPath("..\\..\\install");
        engine.copy(srcLoc, destLoc, "cpdata.nlm", "cpdata.nlm");
      }
      catch (SecurityException ex)
      {
        ex.printStackTrace();
      }
      catch (InstallException ex)
      {
        ex.printStackTrace();
      }

      // The admin id goes under both "AdminID" and "adminID". The password is stored under a key
      // equal to the full user context, both on the server and in CpData.
      serverProxy.copyToCPData("AdminID", fullUserContext);
      serverProxy.copyToCPData("adminID", fullUserContext);
      serverProxy.copyPasswordToCPData(fullUserContext, userPassword);
      CpData.setData("adminID", fullUserContext);
      CpData.setDataUTF8(fullUserContext, userPassword);
    }
    catch (InstallException ex)
    {
      // An InstallException from the proxy block is only printed. If it came before the version
      // was read, productMajorVersion is still 0 on a first call and the check below returns
      // false.
      ex.printStackTrace();
    }

    if (addNewNode)
    {
      Driver.getInstance().getPM().setBackEnabled(true);
    }

    // Saves the upper-cased server name as SERVER_NAME only on success.
    if (status == 0 && productMajorVersion > 3)
    {
      t.setEnvironmentParam("SERVER_NAME", servertf.getText().toUpperCase());
      return (true);
    }
    return false;
  }

  /**
   * Reads the response file only when the constructor has not marked the panel initialized, and
   * always puts focus in the server field.
   */
  public void onTop(boolean top)
  {
    System.out.println("DestinationServerUI.onTop");
    if (!initialized)
    {
      System.out.println("DestinationServerUI.onTop not initialized");
      readResponseFile();
      initialized = true;
    }
    servertf.requestFocus();
  }

  /**
   * Accepts tree, server container, organization, country, organizational unit, locality, server
   * and namespace types, compared case-insensitively. The one exception is the "Local Files"
   * namespace, and any other type returns false.
   */
  public boolean qualify(Browsable source, String fullPath) throws InstallException
  {
    final String lf = "Local Files";
    final String namespace = "Namespace";
    // This local constant shadows the tree field inside this method.
    final String tree = "Tree";
    final String servercontainer = "Server Container";
    final String organization = "Organization";
    final String country = "Country";
    final String ou = "Organizational Unit";
    final String locality = "Locality";
    final String server = "Server";
    boolean result = false;

    String type = source.getType(fullPath);

    if (type.equalsIgnoreCase(namespace) && fullPath.equalsIgnoreCase(lf))
    {
      result = false;
    }
    else if (type.equalsIgnoreCase(tree) || type.equalsIgnoreCase(servercontainer) ||
        type.equalsIgnoreCase(organization) || type.equalsIgnoreCase(country) ||
        type.equalsIgnoreCase(ou) || type.equalsIgnoreCase(namespace) ||
        type.equalsIgnoreCase(locality) || type.equalsIgnoreCase(server))
    {
      result = true;
    }

    return result;
  }

  /**
   * Reads keys from the "NWI:File Server", "NWI:NDS" and "NWI:MISC" sections. Only values that are
   * present overwrite fields, so a missing key leaves the earlier value in place. Passwords are
   * masked in the log output.
   */
  void readResponseFile()
  {
	if( rf != null )
	{
	  System.out.println("------------------------------- Response file Login Info -------------------------------");

	  String serverName = null;

	  String tsKey = "NWI:File Server";

	  if ((serverName = rf.getString (tsKey, "Servername")) != null)
	  {
		servertf.setText( serverName );
        System.out.println("Server Name is " + serverName);
	  }

	  // Get login context values from response file.
	  String loginName = null;
	  String loginContext = null;
	  String loginPassword = null;
	  String treeName = null;
	  String domainAddr = null;
	  String domainAddrType = null;
	  String srcTreeName = null;
	  String srcServerName = null;
	  String srcLoginName = null;
	  String srcLoginContext = null;
	  String srcLoginPassword = null;
	  String srcDomainAddr = null;
	  String srcDomainAddrType = null;

      // Destination login values and the source tree come from "NWI:NDS". The other source values
      // come from "NWI:MISC", with the source password under "Relogin Password".
      if ((loginName = rf.getString("NWI:NDS", "Admin Login Name")) != null)
      {
        this.userName = new String(loginName);
        System.out.println("Login Name is " + loginName);
      }
      if ((loginContext = rf.getString("NWI:NDS", "Admin Context")) != null)
      {
        this.userContext = new String(loginContext);
        System.out.println("Login Context is " + loginContext);
      }
      if ((loginPassword = rf.getString("NWI:NDS", "Admin Password")) != null)
      {
        this.userPassword = new String(loginPassword);
        System.out.println("Login Password is XXXXX");
      }

      if ((treeName = rf.getString("NWI:NDS", "Tree Name")) != null)
      {
        this.tree = new String(treeName);
        System.out.println("Tree Name is " + treeName);
      }
      if ((domainAddr = rf.getString("NWI:NDS", "Domain Address")) != null)
      {
        this.domainAddress = new String(domainAddr);
        System.out.println("Domain Address is " + domainAddr);
      }
      if ((domainAddrType = rf.getString("NWI:NDS", "Domain Address Type")) != null)
      {
	    this.domainAddressType = new String(domainAddrType);
        System.out.println("Domain Address Type is " + domainAddrType);
      }
	  // Source server info
      if ((srcTreeName = rf.getString("NWI:NDS", "Source Tree Name")) != null)
      {
		this.sourceTree = new String(srcTreeName);
        System.out.println("Source Tree Name is " + srcTreeName);
      }
      if ((srcServerName = rf.getString("NWI:MISC", "Source Server Name")) != null)
      {
        this.sourceServer = new String(srcServerName);
        System.out.println("Source Server Name is " + srcServerName);
      }
      if ((srcLoginName = rf.getString("NWI:MISC", "Source User Name")) != null)
      {
		this.sourceUserName = new String(srcLoginName);
        System.out.println("Source Login Name is " + srcLoginName);
      }
      if ((srcLoginContext = rf.getString("NWI:MISC", "Source Context")) != null)
      {
        this.sourceContext = new String(srcLoginContext);
        System.out.println("Source Login Context is " + srcLoginContext);
      }
      if ((srcLoginPassword = rf.getString("NWI:MISC", "Relogin Password")) != null)
      {
		this.sourcePassword = new String(srcLoginPassword);
        System.out.println("Source Login Password is XXXXX");
      }
	  if ((srcDomainAddr= rf.getString("NWI:MISC", "Source Domain Address")) != null)
	  {
		this.sourceDomainAddress = new String(srcDomainAddr);
		System.out.println("Source Domain Address is " + srcDomainAddr);
	  }
      if ((srcDomainAddrType = rf.getString("NWI:MISC", "Source Domain Address Type")) != null)
      {
		this.sourceDomainAddressType = new String(srcDomainAddrType);
        System.out.println("Source Domain Address Type is " + srcDomainAddrType);
      }
	}
  }

  /*************************************************************
   * setLanguageFilterItem
   *************************************************************/
  public void setLanguageFilterItem(int iLanguage, boolean setLanguage)
  {
    String objClass = "com.novell.application.install.FilterItem";
    String attr = "name";
    String attrSearchValue = "LangID" + iLanguage;
    int matchCount = 0;
    InstallObjectProxy iop = null;

	// Set the extra language filter item
	Profile prof = ToolKit.getDefaultToolKit().getShippingProfile();
	// With no shipping profile, no filter changes.
	if (prof != null)
	{
      try
      {
		com.novell.application.install.Enum en = prof.findObjects(objClass, attr, attrSearchValue);
		while(en.hasMoreElements())
		{
		  iop = (InstallObjectProxy)en.nextElement();
		  matchCount++;
		}
		if(matchCount < 1)
		{
		  iop = null;
		}
		else if(matchCount > 1)
		{
		  iop = null;
		}

		if(iop != null)
		{
		  FilterItem fi = ((FilterItem)iop);
		  fi.setIsSelected(setLanguage);
		}
	  }
	  catch(ProfileException pe)
	  {
		// Profile lookup errors are written to the install log and no selection changes.
		log.writeLogFile(this, 1, 0, pe);
	  }
	}
  }
}
