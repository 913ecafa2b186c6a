/*
 * A wizard panel of the installer that gathers the directory tree name and the server's container
 * and, for a new tree, the admin name, context and password, then checks them and installs the
 * directory service. The mode passed to the constructor picks the new-tree or existing-tree layout
 * in init, and isNewTree gates most of the checks. Values move between the fields and the shared
 * NWIDSInstall object: getDialogValues fills the fields when the panel comes on top, and
 * saveDialogValues writes them back on Back or Next. On Next the steps run strictly in order, each
 * stopping the chain on failure: saveDialogValues, then checkDialogValues, then checkPrep, then
 * doInstall. Focus-lost handlers validate the container and admin context early and leave
 * invalidContainerPath and invalidAdminContext set, so checkDialogValues only revalidates fields
 * that have not yet passed.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.Setup;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;

import unnamed.NWIDSException;
import unnamed.NWIDSOrgList;
import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;
import unnamed.nwiwsjv;
import unnamed.utiljv;

/**
 * This is the NDS Configuration user interface.
 *
 */
public class NDSInformationUI extends PropertyPanel
    implements ActionListener, KeyListener, FocusListener {

  /**
   * Image names looked up in the ZipImage gallery by init. The folder image is the icon of both
   * browse buttons and the tree image is the icon of btnSetTree.
   */
  private static final String FOLDER_GIF_FILE = "open24.gif";  // the folder GIF file
  private static final String TREE_GIF_FILE   = "tree16.gif";  // the tree GIF file

  /**
   * Mode values passed to the constructor. isNewTree tests only for NEWTREE, so EXISTING and any
   * other value both give the existing-tree behaviour.
   */
  private static final int NEWTREE  = 1;
  private static final int EXISTING = 2;
  /**
   * Longest tree name accepted. keyTyped refuses input once the caret reaches this position, and
   * promptForTreeName passes it to the input box as its length limit.
   */
  private static final int MAX_TREE_LENGTH = 32;

  /**
   * Shared install state. This panel reads and writes the dialog values, cached tree info and
   * install status flags through it, and NDSInformationUtil is built over the same object.
   */
  private NWIDSInstall    DSInstallReference;
  private InstallLocale   displayLocale;
  private PropertiesMsgFile mf;
  private ZipImage          zipimg   = null;          // image gallery
  private Font              font;
  private Image             folderImage, treeImage;
  private NDSInformationUtil nUtil;
  /**
   * Starts true so checkDialogValues validates the container at least once. handleValidateContext
   * and the deferred showInvalidContainerPath recompute it, and once it is false checkDialogValues
   * skips that validation.
   */
  private boolean           invalidContainerPath = true;
  /**
   * Set to true after each successful container validation, either on focus loss or in
   * checkDialogValues.
   */
  private boolean           containerValidated = false;
  /**
   * Same scheme as invalidContainerPath, but for the admin context. It is only consulted in
   * new-tree mode.
   */
  private boolean           invalidAdminContext  = true;
  private String[]          containerNamePath;
  public  static boolean    uniqueChecked = false;

  /**
   * Set by onTop, cleared by resetDisplayFlag and reported by hasBeenDisplayed.
   */
  private boolean           displayed = false;
  private boolean           alreadyBroken = false;


  /** Components **/
  private MultiLineLabel    lbDSInfo;             // NDS status message

  /**
   * Bordered box that holds the tree-name and container rows and their buttons. init gives it a
   * different layout string in each mode.
   */
  private DescriptionPanel  NDSInfoBox;           // master container
  private JLabel            lbTreeName;           // Tree Name label
  private JTextField        tfTreeName;           // Tree Name text field
  private JButton           btnSetTree;           // command button for tree name

  private JLabel            lbContainerName;      // Container label
  private JTextField        tfContainerName;      // Container text field
  private JButton           treeBrowserButton;    // Tree Browser button

  /**
   * Created only in new-tree mode and null otherwise. The admin fields below are always
   * constructed, but they are added to this box only for a new tree.
   */
  private DescriptionPanel  passwordBox;
  private JLabel            lbAdminSurname;
  private JTextField        tfAdminSurname;
  private JLabel            lbNewAdminContext;
  private JTextField        tfNewAdminContext;
  private JButton           adminContextButton;
  private JLabel            lbAdminPassword;
  private JPasswordField    tfAdminPassword;
  private JLabel            lbPasswordVerify;
  private JPasswordField    tfPasswordVerify;

  /**
   * First built from the driver's current frame. init replaces it with the three-argument
   * constructor, so any code that runs after construction uses the replacement.
   */
  private NWITreeListUtil   treeUtil = new NWITreeListUtil(
          Driver.getInstance().getPM().getCurrentFrame());
  /**
   * Holds the selected tree for SetTree and carries out LoginToDS in checkPrep and doInstall.
   */
  private NWIDSTreeList     treeList = new NWIDSTreeList();

  /**
   * The last tree name that passed the duplicate-name lookups in checkDialogValues. While the
   * field text matches it exactly, the remote lookups are skipped.
   */
  private String            nameChecked = null;
  private int               mode;
  /**
   * Parent window for every dialog, wait box and cursor change on this panel.
   */
  private JFrame            frame;

  AuthenticationSession     as;
  int                       replicaIndex = 0;
  /**
   * Directory client shared with NDSInformationUtil and the tree configurators. It stays null if
   * its constructor throws in init, because that exception is only printed.
   */
  JClientUtil               jClient;
  boolean                   master = false;
  /**
   * Re-entrancy guard for focusLost. Validation can open dialogs or move focus, and that raises
   * more focus-lost events; while the flag is set those events are dropped instead of nesting
   * another validation.
   */
  boolean                   handlingFocusLostEvent = false;


  /////////////////////////////////////////////////////////////////////////////
  //
  // Constructor
  //
  /////////////////////////////////////////////////////////////////////////////

  public NDSInformationUI( NWIDSInstall ref, int mode ) {
    super( "", "DSTree.html", "ndsInformation" );

    DSInstallReference = ref;
    this.mode          = mode;
    // Fetched before init so that the dialogs init may open, such as the no-LAN warning, already
    // have a parent.
    frame              = Driver.getInstance().getPM().getCurrentFrame();
    // Must run after DSInstallReference and mode are assigned, because init calls isNewTree and
    // reads the LAN status from the reference.
    init();
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Implement ActionListener
  //
  /////////////////////////////////////////////////////////////////////////////

  public void actionPerformed( ActionEvent ae ) {
    Object source = ae.getSource();
    String action = ae.getActionCommand();

    // Debug trace that names the source component through getFldName.
    System.out.println( "<<ActionEvent>>, source(" + getFldName(source) +
            "), action(" + action + ")" );

    // These commands come from the keyboard actions registered in init for Enter, Down and Up. All
    // three move focus one field forward in the order tree name, container, admin surname, admin
    // context, password, verify; none of them moves backward.
    if( action.equals("enter") || action.equals("down") || action.equals("up") ) {
      if( tfTreeName.hasFocus() ) {
        giveFocus( tfContainerName );
      }
      else if( tfContainerName.hasFocus() ) {
        // The next field gets focus only if it reports itself visible; otherwise focus stays where
        // it is.
        if( tfAdminSurname.isVisible() ) {
          giveFocus( tfAdminSurname );
        }
      }
      else if( tfAdminSurname.hasFocus() ) {
        if( tfNewAdminContext.isVisible() ) {
          giveFocus( tfNewAdminContext );
        }
      }
      else if( tfNewAdminContext.hasFocus() ) {
        if( tfAdminPassword.isVisible() ) {
          giveFocus( tfAdminPassword );
        }
      }
      else if( tfAdminPassword.hasFocus() ) {
        if( tfPasswordVerify.isVisible() ) {
          giveFocus( tfPasswordVerify );
        }
      }
    } //if

    // Each browse button is disabled while its modal handler runs, so a second click cannot start
    // the handler again, and it is re-enabled afterwards.
    if( source == btnSetTree ) {
      btnSetTree.setEnabled(false);
      handleSetTree();
      btnSetTree.setEnabled(true);
    }
    else if( source == treeBrowserButton ) {
      System.out.println("the tree browser button was pressed");
      treeBrowserButton.setEnabled(false);
      handleTreeBrowser();
      treeBrowserButton.setEnabled(true);
    }
    else if( source == adminContextButton ) {
      adminContextButton.setEnabled(false);
      handleContextBrowser();
      adminContextButton.setEnabled(true);
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Check against DM patch status for this Server
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean checkDMPatches() {
    // Warns, without blocking, when the target server's schema check reports a problem.
    int[]         DSInsInfo;
    PleaseWaitBox pwb = null;
    boolean       fault = false;
    // Declared but not read by the code below.
    int[]         selection = new int[2];

    // The checks run against the server proxy of the current install target.
    ExtendSchema  schemaEx = new ExtendSchema( TargetNode.getServerProxy() );
    try {
      // The wait box is disposed in the finally block, so it closes even when a check throws
      // InstallException.
      pwb = new PleaseWaitBox(frame,
                              mf.getMessage("Generic.PleaseWait"),
                              mf.getMessage("NDSInstall.SchemaCheckWait"));

      // The repair check runs first. A fault is any result whose element 0 is zero and whose
      // element 1 has bit value 2 set; the extend check runs only when the repair check shows no
      // fault.
      DSInsInfo = schemaEx.ExtendSchemaCheckNeedRepair(false, false);
      if( DSInsInfo[0]==0  &&
          (DSInsInfo[1]&2)!=0 )
        fault = true;
      else {
        DSInsInfo = schemaEx.ExtendSchemaCheckNeedExtend(false, false);
        if( DSInsInfo[0]==0  &&
            (DSInsInfo[1]&2)!=0 )
          fault = true;
      }
    }
    catch( InstallException ie ) {
      // A failing check is treated the same as a reported fault.
      fault = true;
    }
    finally {
      if( pwb != null ) {
        pwb.dispose();
        pwb = null;
      }
    }

    // The warning is skipped when getFirstServerWarning returns true.
    if( fault && DSInstallReference.getFirstServerWarning()==false ) {
      new MessageBox( frame,
                      mf.getMessage("NDSInstall.DMPatchCheckTitle"),
                      mf.getMessage("NDSInstall.DMPatchCheckWarning"),
                      3, 0, 410, 240);
    }

    // Always true, so a fault only produces the warning box and never stops checkPrep.
    return( true );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Check user input to see that all fields have values and that the values are
  // semantically valid.
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean checkDialogValues() {
    // Collects field-level validation for Next and silent installs, giving each failure its own
    // message box. Tree name and container are always required; the admin fields are required only
    // for a new tree.
    boolean       fault = false;
    NWIDSTreeInfo ti = null;

    if( tfTreeName.getText().length() < 1 || tfContainerName.getText().length() < 1 ) {
      fault = true;
    }
    else {
      if( isNewTree() && (tfAdminSurname.getText().length() < 1 ||
          tfNewAdminContext.getText().length()  < 1) ) {
        fault = true;
      }
    }

    if( fault ) {
      simpleMessageBox( mf.getMessage("NDSInfoUI.IncompleteInfo") );
      return( false );
    }

    // The tree name "DNS", in any letter case, is refused in both modes.
    if( tfTreeName.getText().equalsIgnoreCase("DNS") ) {
      simpleMessageBox( mf.getMessage("NDSConfig.DNSNameReserved") );
      giveFocus( tfTreeName );
      return( false );
    }

    // Every check in this block applies only when a new tree is being created.
    if( isNewTree() ) {
      // Refuses an admin whose context equals the server's container and whose upper-cased surname
      // equals the server name, because both objects would have the same full name.
      if( tfNewAdminContext.getText().toUpperCase().compareTo(tfContainerName.getText().toUpperCase()) == 0
              && tfAdminSurname.getText().toUpperCase().compareTo(DSInstallReference.getServerName()) == 0) {
        simpleMessageBox( mf.getMessage("NDSInfoUI.AdminNameConflict") );
        return( false );
      }

      // A trailing underscore is rejected only for new tree names.
      if( tfTreeName.getText().endsWith("_" ) ) {
        simpleMessageBox( mf.getMessage("NDSInfoUI.EndsWith_") );
        giveFocus( tfTreeName );
        return( false );
      }

      // The password fields return char arrays, so they are turned into Strings before the
      // comparison below.
      String adminPswd = new String( tfAdminPassword.getPassword() );
      String verifyPwd = new String( tfPasswordVerify.getPassword() );

      if( (adminPswd.length() < 1) || (verifyPwd.length() < 1)) {
        simpleMessageBox( mf.getMessage("NDSInfoUI.MustEnterPassword") );
        giveFocus( tfAdminPassword );
        return( false );
      }

      // When the two entries differ, both fields are cleared and focus goes back to the first
      // password field, so the user retypes both.
      if( adminPswd.compareTo(verifyPwd) != 0 ) {
        simpleMessageBox( mf.getMessage("NDSInfoUI.PasswordMatch") );
        tfAdminPassword.setText("");
        tfAdminPassword.setCaretPosition(0);
        tfPasswordVerify.setText("");
        tfPasswordVerify.setCaretPosition(0);
        giveFocus( tfAdminPassword );
        return( false );
      }

      // The admin context is revalidated only if it has not already passed. On success the field
      // is replaced with treeUtil's qualified form of what was just validated.
      if( invalidAdminContext ) {
        invalidAdminContext = treeUtil.validateContainerPath(tfNewAdminContext.getText(), true, false);
        if( invalidAdminContext ) {
          String[] s = new String[1];
          s[0] = tfNewAdminContext.getText();
          simpleMessageBox( mf.getMessage("NDSInstall.InvalidDNFormat", s) );
          tfNewAdminContext.requestFocus();
          return( false );
        }
        else
          tfNewAdminContext.setText( treeUtil.getQualifiedContainerName() );
      }

      // The remote lookups run on the first pass or after the tree name text changes; the
      // comparison is exact, so a change of letter case alone also triggers them.
      if( nameChecked==null || (nameChecked.compareTo(tfTreeName.getText())!=0) ) {
        // Check that the tree name isn't already used by a server
        PleaseWaitBox pwb    = new PleaseWaitBox( frame,
                mf.getMessage("Generic.PleaseWait"),
                mf.getMessage("NDSInfoUI.WaitTreeFind"));
        boolean       exists;
        nwiwsjv       serverMgmt;

        // first, check bindery
        exists = false;
        // One session object serves both lookups. CloseSession runs in each finally block, so it
        // is called after each lookup, including between the first and the second.
        serverMgmt = new nwiwsjv();
        try {
          // First lookup: is the tree name already used as a server name under the first
          // name-space string?
          exists = serverMgmt.serverNameAlreadyInUse(tfTreeName.getText(),
                                                     "bindery.novell",
                                                     2);
        }
        catch (RuntimeException ex)
        {
          // A RuntimeException closes the wait box and shows the error, but exists stays false, so
          // the second lookup still runs.
          if (pwb != null)
          {
            pwb.dispose();
            pwb = null;
          }

          new MessageBox(frame,
                         mf.getMessage("NWIInstallNode.GenericException"),
                         mf.getMessage("NDSInfoUI.Exception") +
                         "  " + ex.getMessage(),
                         3, 3);
        }
        finally {
          // The wait box is disposed here whatever the outcome, so the second lookup below runs
          // without one.
          if (pwb != null) {
            pwb.dispose();
            pwb = null;
          }
          serverMgmt.CloseSession();
        }

        // second, check nds
        if (!exists) {
          try {
            exists = serverMgmt.serverNameAlreadyInUse(tfTreeName.getText(),
                    "ndap.novell",
                    2);
          }
          catch (RuntimeException ex) {
            if (pwb != null) {
              pwb.dispose();
              pwb = null;
            }

            new MessageBox(frame,
                    mf.getMessage("NWIInstallNode.GenericException"),
                    mf.getMessage("NDSInfoUI.Exception") +
                            "  " + ex.getMessage(),
                    3, 3);
          }
          finally {
            if (pwb != null) {
              pwb.dispose();
              pwb = null;
            }
            serverMgmt.CloseSession();
          }
        }

        // A tree name that equals this server's own name, compared in upper case, also counts as
        // taken.
        if (!exists)
          if (tfTreeName.getText().toUpperCase().compareTo(DSInstallReference.getServerName()) == 0)
            exists = true;

        if( exists ) {
          simpleMessageBox( mf.getMessage("NDSInstall.DuplicateFound") );
          tfTreeName.requestFocus();
          return( false );
        }

        // Recorded only after the name passes, so a rejected name is looked up again on the next
        // attempt.
        nameChecked = tfTreeName.getText();
      }

      // Case-sensitive repeat of the server-name comparison. It runs even when the lookups above
      // were skipped because nameChecked matched.
      if( DSInstallReference.getServerName().compareTo(tfTreeName.getText())==0 ) {
        simpleMessageBox( mf.getMessage("NDSInstall.DuplicateFound") );
        tfTreeName.requestFocus();
        return( false );
      }
    } //isNewTree()

    // If user clicks Back button, then changes info, we MUST validate again
    if( invalidContainerPath ) {
      invalidContainerPath = treeUtil.validateContainerPath( tfContainerName.getText(), isNewTree(), false );

      if( invalidContainerPath ) {
        String s[] = new String[1];
        s[0] = tfContainerName.getText();
        simpleMessageBox( mf.getMessage("NDSInstall.InvalidDNFormat",s) );
        tfContainerName.requestFocus();
        return false;
      }
      else {
        // Only on success is the field replaced with the qualified container name and
        // containerValidated set.
        tfContainerName.setText( treeUtil.getQualifiedContainerName() );
        containerValidated = true;
      }
    }

    return true;
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Check the tree, the login and the server context before installing
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean checkPrep() {
    // Pre-install checks that apply only when joining an existing tree; for a new tree it returns
    // true straight away. The steps run in order: resolve the tree, resolve the master, select the
    // tree, log in, look for a clashing server object, check the container class, then the schema
    // and time checks.
    NWIDSTreeInfo ti      = null;

    try {
      if( !isNewTree() ) {  // Find Existing Tree?
        // Resolves the tree by master server ID, master IP, cached info or typed name, and fills
        // in the tree name on success.
        if( getTreeInformation() == false ) {
          return( false );
        }

        if( nUtil.resolveMaster(true) == false ) {
          return( false );
        }

        // Kept in ti for the time-sync check at the end, which uses it to find the master.
        ti = DSInstallReference.getTreeInfo();

        try {
          // Selects the tree in treeList. A null cached info is reported as a tree that cannot be
          // found.
          if (DSInstallReference.getTreeInfo() != null)
            treeList.SetTree(DSInstallReference.getTreeInfo());
          else
          {
            String[] s = new String[1];
            s[0] = tfTreeName.getText();
            simpleMessageBox(mf.getMessage("NDSInstall.CantFindTree", s));
            return (false);
          }
        } //try
        catch( NWIDSException ex ) {
          // On failure the cached tree info is cleared, so the next attempt resolves the tree
          // again instead of reusing the bad entry.
          String[] s = new String[1];
          s[0] = tfTreeName.getText();
          simpleMessageBox( mf.getMessage("NWIDSException.ErrSetTreeFailedConfigurator", s) );
          DSInstallReference.setTreeInfo( null );
          return( false );
        }
        catch( NullPointerException e) {
          String[] s = new String[1];
          s[0] = tfTreeName.getText();
          simpleMessageBox( mf.getMessage("NWIDSException.ErrSetTreeFailedConfigurator", s) );
          DSInstallReference.setTreeInfo( null );
          return( false );
        }
        finally {
          // Restores the normal cursor on every path out of the tree-selection block.
          frame.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
      } //!isNewTree()

      if( !isNewTree() ) {
        PleaseWaitBox pwb = new PleaseWaitBox(frame,
                mf.getMessage("Generic.PleaseWait"),
                mf.getMessage("NDSInfoUI.DSWaitLogin"));

        // Login with AdminContext
        boolean returnBool = true;
        String authContext = null;

        try {
          // An empty admin-and-context string becomes null, and LoginToDS is then called with null
          // name and password.
          authContext = DSInstallReference.getDlgAdminAndContext();
          if( authContext.length() < 1)
            authContext = null;

          if( authContext != null) {
            treeList.LoginToDS(authContext, DSInstallReference.getDlgAdminPassword());
          }
          else {
            treeList.LoginToDS(null, null);
          }
        }                                                    //try
        catch( NWIDSException ex ) {
          if (pwb != null) {
            pwb.dispose();
            pwb = null;
          }

          // Determine required NDS error message
          treeList.getErrorInfo();

          // Let treeUtil try the standard login; fail if that doesn't work either
          if( !treeUtil.LoginStd(authContext, DSInstallReference.getTreeInfo(),
                                 tfTreeName.getText(), null, null,
                                 jClient, true, false) ) {
            returnBool = false;
          }
        }
        finally {
          if (pwb != null) {
            pwb.dispose();
            pwb = null;
          }
        } //finally

        if( !returnBool )
          return( false );

        // Check for existing DS object
        boolean found   = false;
        boolean created = false;

        try {
          // Lists the subordinates of the chosen container under the class code passed here and
          // looks for an entry whose name matches the server name, ignoring case. Listing errors
          // are only printed, so found stays false.
          jClient.setContext( DSInstallReference.getDlgContainerDN(true) );
          Vector v = jClient.getSubordinateList( 201 );
          if( v != null ) {
            Enumeration e = v.elements();
            while( e.hasMoreElements() ) {
              if( ((NWIDSOrgList)e.nextElement()).objectName.equalsIgnoreCase(DSInstallReference.getServerName()) )
                found = true;
            }
          }
        }
        catch( JCException ex ) {
          ex.printStackTrace();
        }
        catch( JCEntryInfoEmptyFieldException ex2 ) {
          ex2.printStackTrace();
        }

        // When the listing found no match, setting the context to the server's own DN is used as a
        // probe. Success means the object exists anyway (created is set); code -601 means it does
        // not and the install continues; any other code is shown and stops the install.
        if( !found ) {
          try {
            jClient.setContext( "CN=" + DSInstallReference.getServerName() + "." +
                                DSInstallReference.getDlgContainerDN(true) );
            created = true;
          }
          catch( JCException ex ) {
            int errorCode = ex.getErrorCode();
            if( errorCode != -601 ) {  // NoSuchEntry
              String[] s = new String[2];
              s[0] = Integer.toString( errorCode );
              s[1] = ex.getMethodName();
              new MessageBox(frame,
                      mf.getMessage("NWIDSException.ErrorHeader"),
                      mf.getMessage("NDSConfig.ErrBuildingSubordList", s),
                      3, 3);
              return( false );
            }
          }
        }
        else {
          String[] s = new String[1];
          s[0] = DSInstallReference.getServerName();

          // A listed server object lets the user choose. Only choice 3 continues; every other
          // choice stops the install.
          MessageBox mb = new MessageBox(frame,
                                         mf.getMessage("NWIDSException.ErrorHeader"),
                                         mf.getMessage("NWIDSException.ServerObjectExistsAlready", s),
                                         6, 3);
          int choice = mb.display();
          mb.dispose();
          mb = null;

          if( choice != 3 ) {
            return( false );
          }
        }

        // The probe found the server object even though the listing did not, so the install stops
        // with an "already exists" message.
        if( created ) {
          String[] s = new String[1];
          s[0] = DSInstallReference.getServerName();
          simpleMessageBox( mf.getMessage("NWIDSException.DSObjectExistsAlready", s) );
          return( false );
        }

        // Check context to see if NCP server objects can be created
        boolean canContain = true;
        try {
          jClient.setContext( DSInstallReference.getDlgContainerDN(true) );
          if( !jClient.canContain("NCP Server") )
            canContain = false;
        }
        catch( JCException ex ) {
          System.out.println("Either jClient.setContext() or jClient.canContain() failed: " + ex);
        }

        if( !canContain ) {
          simpleMessageBox( mf.getMessage("TreeListUtil.ServerObject") );
          return( false );
        }

        // Check for DM patches
        if (!checkDMPatches())
          return (false);

        // Check time synchronization
        if (!checkTimeSync(ti))
          return (false);
      }
    }
    finally {
    }

    return( true );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Checks the user data values for a silent install before it attempts an install.
  //
  /////////////////////////////////////////////////////////////////////////////
  public boolean checkSilentOK() {
    // Fills the fields from the stored values first, so the checks below see the silent-install
    // data. It runs the same checks as onNext but does not install.
    getDialogValues();
    return( checkDialogValues() && checkPrep() );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Check time synchronization, configuring the master as time source if none is set
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean checkTimeSync(NWIDSTreeInfo ti) {
    // Session used to write the server's settable time parameters when sources have to be
    // configured.
    utiljv           utilSession = new utiljv();
    String           timeSources;
    PleaseWaitBox    pwb = null;
    boolean          synced = true;

    try {
      pwb = new PleaseWaitBox(frame,
                              mf.getMessage("Generic.PleaseWait"),
                              mf.getMessage("NDSInstall.TSCheckWait"));

      // Sources are configured only under time protocol 1, and only when the current sources
      // parameter is null, empty or a lone ";". Any other protocol goes straight to the polling
      // below.
      if (TZInstall.getTimeProtocol() == 1) {
        timeSources = TargetNode.getServerProxy().getSetableParameterValue("TIMESYNC Time Sources");
        System.out.println("NDSInformationUI:TS:timeSources(from system) = <"+timeSources+">");

        if (timeSources == null || timeSources.equals("") || timeSources.equals(";")) {
          // The source is taken from the tree's master replica. When no master IP can be found,
          // synced becomes false and polling is skipped.
          String masterIP = getMasterRootIP(ti);

          if (masterIP != null) {
            // Drops any ":port" suffix and appends ":123;", so a master string A:B becomes the
            // time source A:123;.
            int ndx = masterIP.indexOf(":");
            if (ndx >= 0)
              masterIP = masterIP.substring(0, ndx);
            masterIP += ":123;";
            timeSources = masterIP;
            System.out.println("NDSInformationUI:TS:timeSources(from master) = <" + timeSources + ">");
            // Writes the new source list, turns configured sources on and sets the restart flag,
            // in that order.
            utilSession.SetSetableParameterValue("TIMESYNC Time Sources", timeSources);
            utilSession.SetSetableParameterValue("TIMESYNC Configured Sources", "ON");
            utilSession.SetSetableParameterValue("TIMESYNC Restart Flag", "ON");
          }
          else
            synced = false;
        }
      }

      // Polls up to 13 times (i from 12 down to 0), sleeping 5 seconds before each check, so the
      // wait is at most about 65 seconds. It stops at the first report that time is synchronized.
      if (synced != false) {  // time sources configured
        int i = 12;
        synced = false;
        while (i >= 0 && synced!=true) {
          Thread.sleep(5000); // sleep 5 sec
          System.out.println("NDSInformationUI:TS:time synchronized countdown: "+i);
          if (TargetNode.getServerProxy().isTimeSynchronized())
            synced = true;
          i--;
        }
        System.out.println("NDSInformationUI:TS:time synchronized: "+synced);
      }
    }
    catch (InstallException ie) {
      synced=false;
      System.out.println("NDSInformationUI:TS:InstallException: "+ie.getMessage());
    }
    catch (InterruptedException ie) {
      synced=false;
      System.out.println("NDSInformationUI:TS:InterruptedException");
    }
    catch (Exception ie) {
      synced=false;
      System.out.println("NDSInformationUI:TS:Exception");
    }
    finally {
      if (pwb != null) {
        pwb.dispose();
        pwb = null;
      }
    }

    // When not synchronized, the user chooses: choice 3 proceeds and every other choice makes
    // checkPrep fail.
    if (!synced) {
      MessageBox mb = new MessageBox(frame,
              mf.getMessage("NDSInstall.TSCheckTitle"),
              mf.getMessage("NDSInstall.TSCheckWarning"),
              6, 3);

      int choice = mb.display();
      mb.dispose();
      if (choice != 3)
        return false;
      else
        System.out.println("NDSInformationUI:TS:user chose to proceed");
    }

    return (true);
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Get the Tree Information from the NWIInstall object if the tree name is the same.
  //
  /////////////////////////////////////////////////////////////////////////////
  private NWIDSTreeInfo chkTreeInformation() {
    // Reuses the cached tree info only while it matches the typed tree name, ignoring case. A
    // blank or changed name clears the cache and returns null, which makes callers resolve the
    // tree again.
    NWIDSTreeInfo ti = DSInstallReference.getTreeInfo();

    if( ti == null ) {
      return( null );
    }

    if( tfTreeName.getText().length() < 1 || (!tfTreeName.getText().equalsIgnoreCase(ti.name)) ) {
      DSInstallReference.setTreeInfo( null );
      return( null );
    }

    return( ti );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // debug output method
  //
  /////////////////////////////////////////////////////////////////////////////
  private void dbgBox(String title) {
    System.out.println(title);
  }

  /**
   * Debug trace that prints the tree info's name or notes that it is null.
   */
  private void dbgBox(String title, NWIDSTreeInfo ti) {
    if (ti == null) {
      dbgBox(title + ",ti=null");
    }
    else {
      dbgBox(title + ",ti.name=" + ti.name);
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Install NDS and extend the schema. Return false if the install failed before
  // NDS exists. Once NDS exists, disable the back button and return true.
  //
  /////////////////////////////////////////////////////////////////////////////
  public boolean doInstall() {
    // Installs the directory service and extends the schema. It returns false only when the
    // install failed before the service exists, so the page stays open for another try. Once the
    // service exists it returns true even on later failures, after flagging them through
    // setNDSFailed.
    NWIInitNDS        initNDS;
    PleaseWaitBox pwb  = null;
    boolean           stillInstalled = true;

    // The stored admin password is handed to Setup before any install step runs.
    Setup.setPassword( DSInstallReference.getDlgAdminPassword() );

    // If the step before the schema work fails, nothing has been installed and the page stays
    // open.
    if( nUtil.preSchema() == false ) {
      return( false );
    }

    pwb = new PleaseWaitBox(frame,
                            mf.getMessage("Generic.PleaseWait"),
                            mf.getMessage("NDSInfoUI.InstallingDSWait"));

    try {
      // Building NWIInitNDS is the step whose NWIDSException is mapped to messages below.
      initNDS = new NWIInitNDS( DSInstallReference, jClient );
    }
    catch( NWIDSException ex ) {
      pwb.dispose();
      pwb = null;

      // For this message key no box is shown here; the install is only marked as failed.
      if (ex.getMessage().compareTo("ExtendSchema.ExtendInsuffientRights") == 0)
        stillInstalled = false;
      else {
        // Each mid-level code selects its own message, with the low-level code choosing a variant
        // inside some branches. Every branch sets stillInstalled false except mid-level -3502,
        // which reports a login error through handleLoginErrors and leaves it true.
        if( ex.getMidLevelErrorCode() == -3014 ) {
          String[] s = new String[2];
          s[0] = tfContainerName.getText();
          s[1] = Integer.toString( ex.getLowLevelErrorCode() );
          simpleMessageBox( mf.getMessage("NWIDSException.ErrCreateContextFailed", s) );
          stillInstalled = false;
        }
        else {
          if( ex.getMidLevelErrorCode() == -3027 ||
              ex.getErrorCode()         == -666 ) {
            String[] s = new String[2];
            if( ex.getLowLevelErrorCode() == -666 ) {
              s[0] = tfTreeName.getText();
              simpleMessageBox( mf.getMessage("NDSConfig.TreeMustBePrepared", s) );
            }
            else {
              s[0] = Integer.toString( ex.getLowLevelErrorCode() );
              simpleMessageBox( mf.getMessage("NWIDSException.ErrNDSInstallFailedOK", s) );
            }

            stillInstalled = false;
          }
          else {
            if( ex.getMidLevelErrorCode() == -3025 ) {
              String[] s = new String[1];
              if( ex.getLowLevelErrorCode() == -611 )
                simpleMessageBox( mf.getMessage("TreeListUtil.ContainerFormat") );
              else {
                if( ex.getLowLevelErrorCode() == -606 ) {
                  s[0] = DSInstallReference.getServerName();
                  simpleMessageBox( mf.getMessage("NWIDSException.DSObjectExistsAlready", s) );
                }
                else {
                  s[0] = Integer.toString( ex.getLowLevelErrorCode() );
                  simpleMessageBox( mf.getMessage("NWIDSException.ErrNDSInstallFailedOK", s) );
                }
              }
              stillInstalled = false;
            }
            else {
              if ((ex.getMidLevelErrorCode() == -3012)
                  || (ex.getMidLevelErrorCode() == -3502)) {
                if (ex.getMidLevelErrorCode() == -3502)
                  treeUtil.handleLoginErrors(-223, DSInstallReference.getDlgAdminAndContext(true), tfTreeName.getText());
                else {
                  treeUtil.handleLoginErrors(ex.getLowLevelErrorCode(), DSInstallReference.getDlgAdminAndContext(true), tfTreeName.getText());
                  stillInstalled = false;
                }
              }
              else {
                String[] s = new String[2];
                s[0] = Integer.toString(ex.getErrorCode());
                s[1] = Integer.toString(ex.getLowLevelErrorCode());
                simpleMessageBox(mf.getMessage("NWIDSException.ErrNDSInstallFailedOK", s));
                stillInstalled = false;
              }
            }
          }
        }
      }
    }
    finally {
      if( pwb != null ) {
        pwb.dispose();
        pwb = null;
      }

      // The outcome is decided by whether the directory now exists. If it does not and the install
      // failed, the method returns false. If it exists, Back is disabled and installed is
      // recorded, and a failure is flagged with setNDSFailed while the method still returns true.
      // Every other case goes on to the code below.
      if( !new NWIDSInstallType(DSInstallReference).NDSExists() ) {
        if( !stillInstalled ) {
          return( false );
        }
      }
      else {
        Driver.getInstance().getPM().setBackEnabled( false );
        DSInstallReference.setNDSInstalled();

        if( !stillInstalled ) {
          DSInstallReference.setNDSFailed();
          return( true );
        }
      }
    }

    // Records the confirmed values in the response file under the NWI:NDS section, with summary
    // and prompt turned off.
    ResponseFile rf = Driver.getInstance().getResponseFile();
    rf.putString( "NWI:NDS", "Tree Name",          DSInstallReference.getDlgTreeName() );
    rf.putString( "NWI:NDS", "Server Context",     DSInstallReference.getDlgContainerDN() );
    rf.putString( "NWI:NDS", "New Tree",           String.valueOf(DSInstallReference.getNewTree()) );
    rf.putString( "NWI:NDS", "Admin Login Name",   DSInstallReference.getDlgAdminSurname(false, false) );
    rf.putString( "NWI:NDS", "Admin Context",      DSInstallReference.getDlgAdminContext() );
    rf.putString( "NWI:NDS", "Display Summary",    "false" );
    rf.putString( "NWI:NDS", "Prompt",             "false" );

    CpData.setData("treename", DSInstallReference.getDlgTreeName());

      /*
       * NDS exists now. For a new tree, login with the admin that was created,
       * then extend the schema.
       */
    pwb = new PleaseWaitBox( frame,
            mf.getMessage("Generic.PleaseWait"),
            mf.getMessage("NDSInfoUI.DSWaitLogin") );

    // Login with AdminContext or abort
    int  loginAttempt;

    // Only a new tree logs in here, with the admin that was just created. Setting loginAttempt to
    // 5 ends the loop after a success. Code -601 is retried immediately on attempts 0 to 3; any
    // other code, or a failure on attempt 4, reports the error and ends the method.
    for( loginAttempt=0; loginAttempt<5; ++loginAttempt ) {
      try {
        if( isNewTree() )
          treeList.LoginToDS( DSInstallReference.getDlgAdminAndContext(), DSInstallReference.getDlgAdminPassword() );

        loginAttempt = 5; //Got past login line above without an exception
      }
      catch( NWIDSException e ) {
        // No such entry: try again
        if( e.getLowLevelErrorCode() != -601 || loginAttempt >= 4 ) {
          if( pwb != null ) {
            pwb.dispose();
            pwb = null;
          }

            // Determine required NDS error message
          treeList.getErrorInfo();
          treeUtil.handleLoginErrors( e.getLowLevelErrorCode(),
                                      DSInstallReference.getDlgAdminAndContext(true),
                                      tfTreeName.getText() );

          // The directory already exists, so a login failure is flagged and true is returned,
          // letting the wizard move on.
          DSInstallReference.setNDSFailed();
          return( true );
        }
      }
    } //for

    if( pwb != null ) {
      pwb.dispose();
      pwb = null;
    }

    // Schema extension after login. Its failure is also flagged without keeping the page open.
    if( nUtil.postSchema() == false ) {
      DSInstallReference.setNDSFailed();
      return( true );
    }

      // Look up the Time Zone component in the shipping profile
    String tzID = new String( "Novell:Time Zone:1.0.0" );
    TZInstall tzi;
    try {
      tzi = (TZInstall)Profile.findNode( Driver.getInstance().getShippingProfile(), tzID );
      return( true );
    }
    catch (ProfileException e1) {
      throw new InstallRuntimeException();
    }
  }

  public void focusGained( FocusEvent fe ) {
  }


  public void focusLost( FocusEvent fe ) {
    // The flag drops focus events raised while handleFocusLost is running, for example by its
    // message boxes or focus requests.
    if( !handlingFocusLostEvent )
    {
      handlingFocusLostEvent = true;
      handleFocusLost( fe );
      handlingFocusLostEvent = false;
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Fill the user information from the data memory
  //
  /////////////////////////////////////////////////////////////////////////////
  private void getDialogValues() {
    // Copies the stored values into the fields. The admin fields are filled only for a new tree,
    // and a blank stored surname is replaced by the localized default admin name.
    tfTreeName.setText( DSInstallReference.getDlgTreeName() );
    tfContainerName.setText( DSInstallReference.getDlgContainerDN(true) );

    if( isNewTree() ) {
      tfAdminSurname.setText( DSInstallReference.getDlgAdminSurname(true) );
      if( tfAdminSurname.getText().length() < 1 )
        tfAdminSurname.setText( mf.getMessage("NDSInfoUI.admin") );

      tfNewAdminContext.setText( DSInstallReference.getDlgAdminContext(true) );

      // Both password fields get the stored password, so returning to the page passes the match
      // check without retyping.
      tfAdminPassword.setText(   DSInstallReference.getDlgAdminPassword() );
      tfPasswordVerify.setText(  DSInstallReference.getDlgAdminPassword() );
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Get the component's name.
  // Intended to be used with debug output.
  //
  /////////////////////////////////////////////////////////////////////////////
  private String getFldName(Object comp) {
    // Debug helper that maps a component back to its field name, or "???" for anything else.
    if( comp == tfTreeName )
      return( "tfTreeName" );
    if( comp == tfNewAdminContext )
      return( "tfNewAdminContext" );
    if( comp == tfContainerName )
      return( "tfContainerName" );
    if( comp == tfAdminSurname )
      return( "tfAdminSurname" );
    if( comp == tfAdminPassword )
      return( "tfAdminPassword" );
    if( comp == tfPasswordVerify )
      return( "tfPasswordVerify" );
    if( comp == btnSetTree )
      return( "btnSetTree" );
    if( comp == treeBrowserButton )
      return( "treeBrowserButton" );
    if( comp == adminContextButton )
      return( "adminContextButton" );
    return( "???" );
  }

  /**
   * Resolves the master replica of the stored tree name and walks its referral addresses in order.
   * It returns the first one whose text form treeUtil recognises as an IP address, or null when
   * none does or when the client throws JCException.
   */
  private String getMasterRootIP(NWIDSTreeInfo ti) {
    String masterRootIP = null;
    String dnsTree = null;

    dnsTree = DSInstallReference.getDlgTreeName();

    try
    {
      jClient.resolveMasterReplica(dnsTree);

      System.out.println("getMasterRootIP: Successfully resolved to " + dnsTree);
      JCNetworkAddress srl[] = jClient.getRefers().getReferral();
      System.out.println("getMasterRootIP: Successfully got referral, length = " + srl.length);
      for (int j = 0; j < srl.length; j++)
      {
        NWIDSTreeInfo ti1 = jClient.JCAddressToTreeInfo(srl[j], dnsTree);
        if (ti1 != null)
        {
          String name = treeUtil.treeInfoToString(ti1);
          if (NWITreeListUtil.isThisAnIPAddress(name))
          {
            masterRootIP = name;
            System.out.println("getMasterRootIP: Successfully found Master IP address of " + masterRootIP);
            return (masterRootIP);
          }
        }
      }
    }
    catch (JCException e)
    {
      System.out.println("getMasterRootIP: Exception");
    }

    System.out.println("getMasterRootIP: Unsuccessful");

    return (null);
  }


  /**
   * Builds the XmFormLayout constraint string for the admin box. btnText must hold at least four
   * prompts, indexed as surname, context, password, verify.
   */
  private String getPasswordBoxLayout(String[] btnText) {
    String  layout, selected;
    String  t[] = new String[4];
    int     len[] = new int[4], longest, i;

    // Fixed part: the labels form one column 5 pixels apart, all text fields share the context
    // field's right edge at form.right-34, and the browse button is a 24-pixel square just right
    // of the context field.
    layout = "AdminSurnameLabel.top=form.top+10,"                     +
            "AdminSurnameLabel.left=form.left+5,"                     +
            "AdminSurnameTextField.top=AdminSurnameLabel.top,"        +
            "AdminSurnameTextField.right=AdminContextTextField.right,"+
            "AdminContextLabel.top=AdminSurnameTextField.bottom+5,"   +
            "AdminContextLabel.left=AdminSurnameLabel.left,"          +
            "AdminContextTextField.top=AdminContextLabel.top,"        +
            "AdminContextTextField.right=form.right-34,"              +
            "AdminPasswordLabel.top=AdminContextTextField.bottom+5,"  +
            "AdminPasswordLabel.left=AdminSurnameLabel.left,"         +
            "AdminPasswordTextField.top=AdminPasswordLabel.top,"      +
            "AdminPasswordTextField.right=AdminContextTextField.right,"+
            "VerifyPasswordLabel.top=AdminPasswordTextField.bottom+5,"+
            "VerifyPasswordLabel.left=AdminSurnameLabel.left,"        +
            "VerifyPasswordTextField.top=VerifyPasswordLabel.top,"    +
            "VerifyPasswordTextField.right=AdminContextTextField.right,"+
            "AdminContextButton.top=AdminContextButton.bottom-24,"    +
            "AdminContextButton.bottom=AdminContextTextField.bottom," +
            "AdminContextButton.left=AdminContextTextField.right+5,"  +
            "AdminContextButton.right=AdminContextButton.left+24";

    // Left edges are chained in a cycle: surname follows context, context follows password,
    // password follows verify, verify follows surname. The cycle alone fixes no position.
    t[0] = ",AdminSurnameTextField.left=AdminContextTextField.left";
    t[1] = ",AdminContextTextField.left=AdminPasswordTextField.left";
    t[2] = ",AdminPasswordTextField.left=VerifyPasswordTextField.left";
    t[3] = ",VerifyPasswordTextField.left=AdminSurnameTextField.left";

    longest = 0;
    // Finds the longest prompt by character count. With the strict > a tie keeps the earlier
    // index, so equal lengths favour the surname prompt.
    for( i=0; i<4; i++ ) {
      len[i] = btnText[i].length();
      if( i > 0 ) {
        if( len[i] > len[longest] ) {
          longest = i;
        }
      }
    }

    // The longest prompt's chain entry is replaced by "field left = its label's right + 10", which
    // breaks the cycle and lines all four fields up just past that label. For prompt lengths 10,
    // 18, 12 and 15, index 1 wins: the context field sits 10 past its label and the other fields
    // follow it through the chain.
    for( i=0; i<4; i++ ) {
      if( i == longest ) {
        if( longest == 0 )
          selected=",AdminSurnameTextField.left=AdminSurnameLabel.right+10";
        else if( longest == 1 )
          selected=",AdminContextTextField.left=AdminContextLabel.right+10";
        else if( longest == 2 )
          selected=",AdminPasswordTextField.left=AdminPasswordLabel.right+10";
        else
          selected=",VerifyPasswordTextField.left=VerifyPasswordLabel.right+10";
        t[i] = selected;
      }
      layout += t[i];
    }

    return( layout );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // If this a new tree install, tree information isn't available. However, if this
  // is an existing tree installation it is necessary to know what the specifics
  // are.
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean getTreeInformation() {
    // Resolves the tree to join, trying in order the stored master server ID, the stored master
    // IP, the cached tree info for the typed name, and finally the typed name itself. Any
    // resolution result is cached in DSInstallReference, and a failure returns false.
    NWIDSTreeInfo ti   = null;
    String        name = null;
    String        ip   = null;

    name = DSInstallReference.getMasterServerID();
    ip   = DSInstallReference.getMasterIPAddress();
    // name and ip must not be null, because compareTo on a null reference throws
    // NullPointerException.
    if( name.compareTo("") != 0 ) {
      ti = treeUtil.resolveThisName(name, jClient);
      DSInstallReference.setTreeInfo( ti );
      if( ti!=null ) {
        DSInstallReference.setDlgTreeName( ti.name );
        tfTreeName.setText( ti.name );
      }
      else {
        return( false );
      }
    }
    else {
      if( ip.compareTo("") != 0 ) {
        ti = treeUtil.resolveThisName(ip, jClient);
        DSInstallReference.setTreeInfo( ti );
        if( ti!=null ) {
          DSInstallReference.setDlgTreeName( ti.name );
          tfTreeName.setText( ti.name );
        }
        else {
          return( false );
        }
      }
      else {
        ti = chkTreeInformation();
        if( ti == null ) {
          ti = treeUtil.resolveThisName(tfTreeName.getText(), jClient);
          DSInstallReference.setTreeInfo( ti );
          if( ti==null ) {
            return( false );
          }

          // The tree name field and stored name are rewritten only when resolution returns a
          // differently spelled name.
          if( tfTreeName.getText().equalsIgnoreCase(ti.name) == false ) {
            DSInstallReference.setDlgTreeName( ti.name );
            tfTreeName.setText( ti.name );
          }
        }
      }
    }

    return( true );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // static void giveFocus(JComponent comp)
  //
  // Requests the focus for the specified component later on the event dispatch
  // thread, after a short pause.
  //
  // Note: there is no guarantee given that the focus will change as expected.
  // listeners will have to be added to the component(s) in order to see what
  // really happened.
  //
  /////////////////////////////////////////////////////////////////////////////
  public static void giveFocus( final JComponent comp ) {
    // Runs on the event dispatch thread, so the 50 ms sleep briefly blocks other UI events before
    // the focus request.
    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        try {
          Thread  t;
          t = Thread.currentThread();
          t.sleep(50);
        }
        catch( Exception _IGNORE ) {}

        comp.requestFocus();
      } //run
    } ); //invokeLater()
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // This is called anytime one of administrative context dialog boxes is enabled,
  // for a new tree or context.
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleContextBrowser() {
    // Lets the user pick the admin context by browsing. A tree name is needed first, and the user
    // is prompted when it is blank.
    NDSTreeConfigurator tc;

    if( tfTreeName.getText().length() == 0 ) {
      promptForTreeName();
      if( tfTreeName.getText().length() == 0 ) {
        return;
      }
    }

    // The configurator is given the upper-cased tree name and the current admin context text.
    if( tfNewAdminContext.getText().length() > 0 )
      tc = new NDSTreeConfigurator( 1, tfTreeName.getText().toUpperCase(), tfNewAdminContext.getText(), frame );
    else
      tc = new NDSTreeConfigurator( 1, tfTreeName.getText().toUpperCase(), tfNewAdminContext.getText(), frame );

    // A non-null result holds the tree name at index 0 and the chosen container at index 1.
    containerNamePath = tc.configure( DSInstallReference, jClient );
    if( containerNamePath != null ) {
      tfNewAdminContext.setText( containerNamePath[1] );
      tfTreeName.setText( containerNamePath[0] );
    }

    // An empty server container also takes the chosen container. Otherwise focus returns to the
    // admin context field.
    if( tfContainerName.getText().length() < 1 ) {
      if( containerNamePath != null )
        tfContainerName.setText( containerNamePath[1] );
    }
    else {
      giveFocus( tfNewAdminContext );
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // handleFocusLost
  //
  // Upon losing focus, the tree name or context field is checked and validated.
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleFocusLost(FocusEvent fe) {
    // Temporary losses, such as switching windows, are ignored, so validation runs only when focus
    // moves to another component.
    if (fe.isTemporary())
      return;

    if( fe.getSource() == tfTreeName ) {
      if( tfTreeName.getText().length() < 1 )
        return;

      // The reserved name is reported later through invokeLater, so the message box does not open
      // inside the focus event. Any other name is upper-cased in place.
      if( tfTreeName.getText().equalsIgnoreCase("DNS") ) {
        SwingUtilities.invokeLater( showInvalidTreeName );
      }
      else {
        tfTreeName.setText( tfTreeName.getText().toUpperCase() );
      }
    }
    else {
      if( fe.getSource() == tfContainerName ) {
        handleValidateContext();
      }
      else {
        if( fe.getSource() == tfNewAdminContext ) {
          handleValidateAdminContext();
        }
      }
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // This is called anytime the tree name needs setting
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleSetTree() {
    // A configurator built only on the frame starts the browse without a preset tree. Its result
    // supplies the tree name at index 0 and the container at index 1.
    NDSTreeConfigurator tc = new NDSTreeConfigurator( frame );
    containerNamePath      = tc.configure( DSInstallReference, jClient );

    if( containerNamePath != null ) {
      tfTreeName.setText( containerNamePath[0] );
      tfContainerName.setText( containerNamePath[1] );
    }

    // if treename still = null then give focus to tree name else give focus to an empty context
    if( tfTreeName.getText().length() < 1 )
      giveFocus( tfTreeName );
    else {
      if( tfContainerName.getText().length() < 1 )
        giveFocus( tfContainerName );
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // This is called anytime the tree name or container path needs set
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleTreeBrowser() {
    // Opens a browser for the tree name and container. A new tree needs a typed tree name first;
    // an existing tree browses either from scratch, from the cached tree's context root, or after
    // resolving and selecting the typed name.
    NDSTreeConfigurator tc = null;
    NWIDSTreeInfo       ti;

    System.out.println("handle the tree browser");
    if( isNewTree() ) {
      if( tfTreeName.getText().length() == 0 ) {
        promptForTreeName();
        if( tfTreeName.getText().length() == 0 ) {
          return;
        }
      }
      tc = new NDSTreeConfigurator( 1, tfTreeName.getText().toUpperCase(), tfContainerName.getText(), frame );
    }
    else {
      String treeName = null;

      System.out.println("browse existing tree ");
      treeName = tfTreeName.getText();
      ti       = chkTreeInformation();
      // A blank name opens the configurator without a preset tree.
      if (tfTreeName.getText().length() < 1) {
        tc = new NDSTreeConfigurator(frame);
      }
      else {
        if( ti != null ) {
          tc = new NDSTreeConfigurator( false, ti, ti.contextRoot, frame );
        }
        else {
          // Returns silently when the typed name cannot be resolved. When it resolves to a
          // differently spelled name, the field and the cache are updated.
          ti = treeUtil.resolveThisName(treeName, jClient);
          if( ti==null ) {
            return;
          }

          if( !tfTreeName.getText().equalsIgnoreCase(ti.name) ) {
            tfTreeName.setText( ti.name );
            DSInstallReference.setTreeInfo( ti );
          }

          // Wait cursor while SetTree selects the tree. It is reset in the error path and again
          // after the try.
          frame.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
          try {
            myDbg("handleTreeBrowser", "1", ti);
            treeList.SetTree( ti );
            tc = new NDSTreeConfigurator( false, ti, tfContainerName.getText(), frame );
          }
          catch( NWIDSException ex ) {
            frame.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            String[] s = new String[1];
            s[0] = tfTreeName.getText().toUpperCase();
            simpleMessageBox( mf.getMessage("NWIDSException.ErrSetTreeFailedConfigurator", s) );
            DSInstallReference.setTreeInfo( null );
            tc = new NDSTreeConfigurator( frame );
          }
          frame.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
      }
    }

    if( tc == null ) {
      return;
    }

    // A result updates both fields. It also fills the admin context with the chosen container when
    // that field is still empty.
    containerNamePath = tc.configure( DSInstallReference, jClient );
    if( containerNamePath != null ) {
      tfTreeName.setText( containerNamePath[0] );
      tfContainerName.setText( containerNamePath[1] );

      // need to set new admin context to container selection
      if( tfNewAdminContext.getText().length() < 1 ) {
        tfNewAdminContext.setText( containerNamePath[1] );
      }
    }

    // if treename still = null then give focus to tree name else give focus to context
    if( tfTreeName.getText().length() < 1 ) {
      giveFocus( tfTreeName );
    }
    else {
      if( tfContainerName.getText().length() < 1 ) {
        giveFocus( tfContainerName );
      }
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Validate admin context
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleValidateAdminContext() {
    // The result is true when the text is invalid. A deferred message appears only for non-empty
    // invalid text; empty text, like valid text, takes the else branch and is replaced by the
    // qualified name.
    invalidAdminContext = treeUtil.validateContainerPath( tfNewAdminContext.getText(), true, false );
    if( invalidAdminContext  &&  tfNewAdminContext.getText().length() > 0 ) {
      SwingUtilities.invokeLater( showInvalidAdminContext );
    }
    else {
      tfNewAdminContext.setText( treeUtil.getQualifiedContainerName() );
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Validate context
  //
  /////////////////////////////////////////////////////////////////////////////
  private void handleValidateContext() {
    // Same pattern for the server container, using the mode flag. Invalid non-empty text is
    // reported later through showInvalidContainerPath.
    invalidContainerPath = treeUtil.validateContainerPath( tfContainerName.getText(), isNewTree(), false );
    if( invalidContainerPath  &&  tfContainerName.getText().length() > 0 ) {
      SwingUtilities.invokeLater( showInvalidContainerPath );
    }
    else {
      tfContainerName.setText( treeUtil.getQualifiedContainerName() );

      // When container length plus tree name length plus 4 exceeds 158, focus is sent back to the
      // container. For example, a 32-character tree name with a 123-character container gives 159.
      if( (tfContainerName.getText().length() + tfTreeName.getText().length() + 4)  > 158 ) {
        if (alreadyBroken == false) {
          alreadyBroken = true;
          giveFocus(tfContainerName);
          alreadyBroken = false;
        }
        else
          alreadyBroken = false;
      }

      // For a new tree, an empty admin context takes a copy of the validated container.
      if( isNewTree() && tfNewAdminContext.getText().length()<1 ) {
        tfNewAdminContext.setText( tfContainerName.getText() );
      }

      containerValidated = true;
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Has this panel been displayed?
  //
  /////////////////////////////////////////////////////////////////////////////
  public boolean hasBeenDisplayed() {
    return( displayed );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Create the UI
  //
  /////////////////////////////////////////////////////////////////////////////
  private void init() {
    // Builds the panel. Messages, font, images and the client come first because the components
    // and NDSInformationUtil need them; then the layouts and components follow, chosen by mode.
    String[] prompts = new String[4];

    displayLocale = new InstallLocale();
    mf            = new PropertiesMsgFile(displayLocale, "ds", null);
    zipimg        = new ZipImage();
    font          = new ToolKit().getFont();

    try {
      // A JCException here is only printed, so jClient and the nUtil built from it then hold null.
      jClient = new JClientUtil();
    }
    catch (JCException e) {
      e.printStackTrace();
    }
    nUtil = new NDSInformationUtil( DSInstallReference,  jClient );

    setTitle( mf.getMessage("NDSInstall.NDSMessageBoxTitle"));

    // Get the GIFs from the image gallery
    folderImage = zipimg.getImage( FOLDER_GIF_FILE );
    treeImage   = zipimg.getImage( TREE_GIF_FILE );

    // keyboard navigation
    KeyStroke downKey = KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0 );
    KeyStroke reKey   = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
    KeyStroke upKey   = KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0 );
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter, Down and Up reach actionPerformed while any
    // child of the panel has focus.
    this.registerKeyboardAction( (ActionListener) this, "enter", reKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    this.registerKeyboardAction( (ActionListener) this, "down",  downKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    this.registerKeyboardAction( (ActionListener) this, "up",    upKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

    prompts[0] = mf.getMessage("NDSInfoUI.AdminNewName");
    prompts[1] = mf.getMessage("NDSInfoUI.AdminContext");
    prompts[2] = mf.getMessage("NDSInfoUI.AdminPassword");
    prompts[3] = mf.getMessage("NDSInfoUI.PasswordVerify");

    // Only warns when no LAN is found; construction continues either way.
    if( DSInstallReference.getLanStatus() == false ) {
      new MessageBox(frame,
              mf.getMessage("NDSInstall.AlertTitle"),
              mf.getMessage("NDSInstall.AlertNoLanFound"),
              3, 3);
    }

    // The new-tree layout has a 40-pixel message label and adds a password box 145 pixels tall
    // below the info box. The existing-tree layout uses a 50-pixel label and no password box.
    if( isNewTree() ) {
      this.setLayout( new XmFormLayout("Label.top=form.top,"             +
                                             "Label.left=form.left,"             +
                                             "Label.bottom=form.top+40,"         +
                                             "Label.right=form.right,"           +
                                             "NDSInfoBox.top=Label.bottom,"      +
                                             "NDSInfoBox.bottom=NDSInfoBox.top+120," +
                                             "NDSInfoBox.left=form.left,"        +
                                             "NDSInfoBox.right=form.right,"      +
                                             "PasswordBox.top=NDSInfoBox.bottom+5,"    +
                                             "PasswordBox.bottom=PasswordBox.top+145," +
                                             "PasswordBox.left=NDSInfoBox.left," +
                                             "PasswordBox.right=NDSInfoBox.right") );
    } else {
      this.setLayout( new XmFormLayout("Label.top=form.top,"             +
                                             "Label.left=form.left,"             +
                                             "Label.bottom=form.top+50,"         +
                                             "Label.right=form.right,"           +
                                             "NDSInfoBox.top=Label.bottom,"      +
                                             "NDSInfoBox.bottom=NDSInfoBox.top+120," +
                                             "NDSInfoBox.left=form.left,"        +
                                             "NDSInfoBox.right=form.right") );
    }

    // NDS INFO Label
    lbDSInfo = new MultiLineLabel();
    if( isNewTree() )
      lbDSInfo.setText( mf.getMessage("NDSInfoUI.infoMessageNew") );
    else
      lbDSInfo.setText( mf.getMessage("NDSInfoUI.infoMessageExisting") );

    lbDSInfo.setFont( font );
    this.add( "Label",lbDSInfo );

    // UI Top section

    NDSInfoBox = new DescriptionPanel( mf.getMessage("NDSInfoUI.boxLabel"));
    if( isNewTree() ) {
      NDSInfoBox.setLayout( new XmFormLayout("TreeNameLabel.top=form.top+4,"                 +
                                                   "TreeNameLabel.left=form.left+5,"                 +
                                                   "TreeNameTextField.top=TreeNameLabel.bottom+2,"   +
                                                   "TreeNameTextField.left=TreeNameLabel.left,"      +
                                                   "TreeNameTextField.right=form.right-34,"                +
                                                   "ContainerNameLabel.top=TreeNameTextField.bottom+5,"    +
                                                   "ContainerNameLabel.left=TreeNameLabel.left,"     +
                                                   "ContainerNameTextField.top=ContainerNameLabel.bottom+2," +
                                                   "ContainerNameTextField.left=TreeNameLabel.left," +
                                                   "ContainerNameTextField.right=TreeNameTextField.right,"   +
                                                   "TreeBrowserButton.bottom=ContainerNameTextField.bottom," +
                                                   "TreeBrowserButton.top=TreeBrowserButton.bottom-24," +
                                                   "TreeBrowserButton.left=ContainerNameTextField.right+5," +
                                                   "TreeBrowserButton.right=TreeBrowserButton.left+24") );
    } else {
      // Only the existing-tree layout positions TreeButton, the set-tree button beside the tree
      // name field.
      NDSInfoBox.setLayout( new XmFormLayout("TreeNameLabel.top=form.top+4,"                 +
                                                   "TreeNameLabel.left=form.left+5,"                 +
                                                   "TreeNameTextField.top=TreeNameLabel.bottom+2,"   +
                                                   "TreeNameTextField.left=TreeNameLabel.left,"      +
                                                   "TreeNameTextField.right=form.right-34,"                +
                                                   "ContainerNameLabel.top=TreeNameTextField.bottom+5,"    +
                                                   "ContainerNameLabel.left=TreeNameLabel.left,"     +
                                                   "ContainerNameTextField.top=ContainerNameLabel.bottom+2," +
                                                   "ContainerNameTextField.left=TreeNameLabel.left," +
                                                   "ContainerNameTextField.right=TreeNameTextField.right,"   +
                                                   "TreeBrowserButton.bottom=ContainerNameTextField.bottom," +
                                                   "TreeBrowserButton.top=TreeBrowserButton.bottom-24," +
                                                   "TreeBrowserButton.left=ContainerNameTextField.right+5," +
                                                   "TreeBrowserButton.right=TreeBrowserButton.left+24," +
                                                   "TreeButton.bottom=TreeNameTextField.bottom," +
                                                   "TreeButton.top=TreeButton.bottom-24," +
                                                   "TreeButton.left=TreeNameTextField.right+5,"  +
                                                   "TreeButton.right=TreeButton.left+24") );
    }

    this.add( "NDSInfoBox",NDSInfoBox );

    // Tree Name
    lbTreeName = new JLabel();
    lbTreeName.setText( mf.getMessage("NDSInfoUI.TreeName") );
    lbTreeName.setFont( font );
    NDSInfoBox.add( "TreeNameLabel",lbTreeName );

    tfTreeName = new JTextField();
    tfTreeName.addKeyListener( this );
    tfTreeName.addFocusListener( this );
    NDSInfoBox.add( "TreeNameTextField",tfTreeName );

    // Always constructed, but added to the box only for an existing tree, so it is never shown in
    // new-tree mode.
    btnSetTree = new JButton( new ImageIcon(treeImage) );
    btnSetTree.addKeyListener( this );
    btnSetTree.addActionListener( this );
    btnSetTree.addFocusListener( this );
    if( !isNewTree() )
      NDSInfoBox.add( "TreeButton",btnSetTree );

    // Container Name
    lbContainerName = new JLabel();
    lbContainerName.setText( mf.getMessage("NDSInfoUI.ContextName") );
    lbContainerName.setFont( font );
    NDSInfoBox.add( "ContainerNameLabel", lbContainerName );

    tfContainerName = new JTextField();
    tfContainerName.addFocusListener( this );
    NDSInfoBox.add( "ContainerNameTextField",tfContainerName );

    // Push buttons
    treeBrowserButton = new JButton( new ImageIcon(folderImage) );
    treeBrowserButton.addKeyListener( this );
    treeBrowserButton.addActionListener( this );
    treeBrowserButton.setEnabled( true );
    treeBrowserButton.addFocusListener( this );
    NDSInfoBox.add( "TreeBrowserButton",treeBrowserButton );

    // passwordBox must exist before the admin components below are added to it, and it is created
    // only for a new tree.
    if( isNewTree() ) {
    // Admin Password Box
      passwordBox = new DescriptionPanel( mf.getMessage("NDSInfoUI.PasswordBoxLabel") );
      passwordBox.setLayout( new XmFormLayout(getPasswordBoxLayout(prompts)) );
      this.add( "PasswordBox",passwordBox );
    }

    // Admin Name
    lbAdminSurname = new JLabel();
    if( isNewTree() ) {
      lbAdminSurname.setText( prompts[0] );
      lbAdminSurname.setFont( font );
      passwordBox.add( "AdminSurnameLabel",lbAdminSurname );
    }

    // The admin fields are always constructed, so methods that read them need no null checks in
    // either mode; they are added to the panel only for a new tree.
    tfAdminSurname = new JTextField();
    if( isNewTree() ) {
      tfAdminSurname.addFocusListener( this );
      passwordBox.add( "AdminSurnameTextField",tfAdminSurname );
    }

    // Admin Context
    lbNewAdminContext = new JLabel();
    if( isNewTree() ) {
      lbNewAdminContext.setText( prompts[1] );
      lbNewAdminContext.setFont( font );
      passwordBox.add( "AdminContextLabel",lbNewAdminContext );
    }

    tfNewAdminContext = new JTextField();
    tfNewAdminContext.addFocusListener( this );
    tfNewAdminContext.addActionListener( this );
    if( isNewTree() )
      passwordBox.add( "AdminContextTextField",tfNewAdminContext );

    // Created only for a new tree, so it is null otherwise; onTop checks for that.
    if( isNewTree() ) {
      adminContextButton = new JButton( new ImageIcon(folderImage) );
      adminContextButton.addKeyListener( this );
      adminContextButton.addActionListener( this );
      adminContextButton.addFocusListener( this );
      passwordBox.add( "AdminContextButton",adminContextButton );
    }

    // Admin Password
    lbAdminPassword = new JLabel();
    if( isNewTree() ) {
      lbAdminPassword.setText( prompts[2] );
      lbAdminPassword.setFont( font );
      passwordBox.add( "AdminPasswordLabel",lbAdminPassword );
    }

    // Both password fields are 48 columns wide and echo '*' when shown.
    tfAdminPassword = new JPasswordField(48);
    tfAdminPassword.setCaretPosition( 0 );
    if( isNewTree() ) {
      tfAdminPassword.setEchoChar( '*' );
      tfAdminPassword.addFocusListener( this );
      passwordBox.add( "AdminPasswordTextField",tfAdminPassword );
    }

    // Verify Password
    lbPasswordVerify = new JLabel();
    if( isNewTree() ) {
      lbPasswordVerify.setText( prompts[3] );
      lbPasswordVerify.setFont( font );
      passwordBox.add( "VerifyPasswordLabel",lbPasswordVerify );
    }

    tfPasswordVerify = new JPasswordField(48);
    tfPasswordVerify.setCaretPosition( 0 );
    if( isNewTree() ) {
      tfPasswordVerify.setEchoChar( '*' );
      tfPasswordVerify.addFocusListener( this );
      passwordBox.add( "VerifyPasswordTextField",tfPasswordVerify );
    }

    // Create tree list utility object
    treeUtil = new NWITreeListUtil( frame, DSInstallReference, false );

    // For an existing tree, poll for trees once more if none was found

    if (isNewTree() || (treeUtil.getNumberOfTrees() != 0))
      return;

    // A second NWITreeListUtil is built only for an existing tree whose first one reported zero
    // trees.
    treeUtil = new NWITreeListUtil( frame, DSInstallReference, false );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Is this a new tree installation, or an add this server to an existing one?
  //
  /////////////////////////////////////////////////////////////////////////////
  private boolean isNewTree() {
    // True only when mode equals NEWTREE.
    return( mode==NEWTREE ? true:false );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // handle keystrokes from the UI dialog
  //
  /////////////////////////////////////////////////////////////////////////////
  public void keyPressed( KeyEvent k ) {
    // Enter on a focused browse or set-tree button calls doClick, which fires the same
    // actionPerformed path as a mouse click.
    Object source = k.getSource();

    if( k.getKeyCode() == KeyEvent.VK_ENTER ) {
      if( source == treeBrowserButton ) {
        treeBrowserButton.doClick();
      }
      else {
        if( source == adminContextButton ) {
          adminContextButton.doClick();
        }
        else {
          if( source == btnSetTree )
            btnSetTree.doClick();
        }
      }
    } //KeyEvent.VK_ENTER
  }

  public void keyReleased( KeyEvent k ) {}

  /**
   * Filters typing in the tree name field. Letters, digits, '_', '-', ':', '.', and delete (char
   * 127) are accepted, but any key is refused once the caret is at or past MAX_TREE_LENGTH;
   * backspace (char 8) is never refused. For example, typing 'A' with the caret at 32 beeps and
   * inserts nothing.
   */
  public void keyTyped( KeyEvent k ) {
    Object source = k.getSource();
    String s  = tfTreeName.getText();

    if( source == tfTreeName &&
      (((k.getKeyChar()<'0' || k.getKeyChar()>'9') &&
        (k.getKeyChar()<'A' || k.getKeyChar()>'Z') &&
        (k.getKeyChar()<'a' || k.getKeyChar()>'z') &&
         k.getKeyChar()!='_'  && k.getKeyChar()!='-' && k.getKeyChar()!=':' &&
        (k.getKeyCode()!=KeyEvent.VK_ALT  && k.getKeyCode()!=KeyEvent.VK_CAPS_LOCK &&
         k.getKeyCode()!=KeyEvent.VK_CONTROL && k.getKeyChar()!=(char)127 &&
         k.getKeyCode()!=KeyEvent.VK_END && k.getKeyCode()!=KeyEvent.VK_HOME &&
         k.getKeyCode()!=KeyEvent.VK_LEFT && k.getKeyCode()!=KeyEvent.VK_RIGHT &&
         k.getKeyCode()!=KeyEvent.VK_SHIFT && k.getKeyChar()!='.' && k.getKeyCode()!=KeyEvent.VK_TAB) ||
        tfTreeName.getCaretPosition()>=MAX_TREE_LENGTH) &&
        k.getKeyChar()!=(char)8)) {

       // The refused key is consumed so it never reaches the field. A synthetic KEY_TYPED
       // backspace is dispatched to the same component before the consume.
       Toolkit.getDefaultToolkit().beep();

        //setup empty event to eat key
      KeyEvent keyEvent = new KeyEvent( k.getComponent(),
                           KeyEvent.KEY_TYPED,
                           k.getWhen(),
                           0,
                           KeyEvent.VK_UNDEFINED,
                           '\b');
      k.getComponent().dispatchEvent( keyEvent );
      k.consume();
    }
  }


  /**
   * Debug trace passed to treeUtil under this class's name.
   */
  private void myDbg( String comment, String comment2) {
    treeUtil.myDbg( "NDSInformationUI", comment,  comment2 );
  }


  /**
   * Debug trace of a tree info passed to treeUtil.
   */
  private void myDbg(String comment, String comment2, NWIDSTreeInfo ti) {
    treeUtil.myShowTreeInfo( "NDSInformationUI", comment,  comment2, ti );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Called when the user goes back; keeps the values entered.
  //
  /////////////////////////////////////////////////////////////////////////////
  public boolean onBack() {
    // Going back saves the fields without validation, so onTop restores them when the page is
    // shown again.
    System.out.println("NDSInformationUI|onBack");
    saveDialogValues();
    return( true );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Save the user data entry and make sure it is valid, then install NDS.
  //
  /////////////////////////////////////////////////////////////////////////////
  public boolean onNext() {
    // Saves first so the checks and the install read the current entries from DSInstallReference.
    // Each step runs only if the previous one passes, and doInstall's result decides whether the
    // wizard advances.
    saveDialogValues();

    if( checkDialogValues() ) {
      if( checkPrep() ) {
        return( doInstall() );
      }
    }

    return( false );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Implementer of OnTop interface.
  // Installer invokes this method on the dialog model object when focus is passed
  // to it.
  //
  /////////////////////////////////////////////////////////////////////////////
  public void onTop( boolean isSilent ) {
    System.out.println("NDSInformationUI|onTop");

    // Refreshes the fields from stored values each time the panel comes on top and re-enables the
    // buttons that may exist in this mode.
    getDialogValues();
    tfTreeName.setEditable( true );

    treeBrowserButton.setEnabled( true );
    if( adminContextButton != null )
      adminContextButton.setEnabled( true );
    if( btnSetTree != null )
      btnSetTree.setEnabled( true );

    giveFocus( tfTreeName );
    displayed=true;

    // Re-enables Back on every display, even though doInstall disables it once the directory
    // exists.
    Driver.getInstance().getPM().setBackEnabled( true );
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // prompt for tree name
  //
  /////////////////////////////////////////////////////////////////////////////
  private void promptForTreeName() {
    // Asks for a tree name in an input box limited by setValidInput to the special characters "-"
    // and "_" and to MAX_TREE_LENGTH. Result 1 with non-empty text is accepted unless it is "DNS"
    // in any case; the box is disposed on every path.
    MessageBox  mb;
    String      validSpecialChars = "-_";

    mb = new MessageBox( frame,
                         mf.getMessage("NDSInstall.NDSMessageBoxTitle"),
                         mf.getMessage("NDSInstall.NDSEnterTreeName"),
                         4,0,true);
         mb.setValidInput(2,validSpecialChars,MAX_TREE_LENGTH);
    if( 1==mb.display() && mb.getInputText().length() > 0 ) {
      String s = mb.getInputText();
      mb.dispose();
      mb = null;

      if( s.equalsIgnoreCase("DNS") ) {
        simpleMessageBox( mf.getMessage("NDSConfig.DNSNameReserved") );
      }
      else {
        tfTreeName.setText( s );
      }
    }
    else {
      mb.dispose();
      mb = null;
    }
  }


  public void resetDisplayFlag() {
    displayed = false;
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // This tells the object that data entry is finished and that it needs to place
  // the data values in DSInstallReference where they live under the appropriate
  // field group.
  //
  /////////////////////////////////////////////////////////////////////////////
  private void saveDialogValues() {
    // The tree name is always stored upper-cased and the admin values only for a new tree. The
    // password goes through a String built from the field's char array.
    DSInstallReference.setDlgTreeName( tfTreeName.getText().toUpperCase() );
    DSInstallReference.setDlgContainerDN( tfContainerName.getText(), true );

    if( isNewTree() ) {
      DSInstallReference.setDlgAdminSurname( tfAdminSurname.getText(), true );
      DSInstallReference.setDlgAdminContext( tfNewAdminContext.getText(), true );
      DSInstallReference.setDlgAdminPassword( new String(tfAdminPassword.getPassword()) );
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // showFocusEvent
  //
  // Intended to be used for debug printing.
  //
  /////////////////////////////////////////////////////////////////////////////
  private void showFocusEvent( FocusEvent fe ) {
    // Debug trace of a focus event with its temporary flag and field name.
    Object src = fe.getSource();
    System.out.println("<<-->>" + fe.paramString() + "<isT="+fe.isTemporary()+">,fld="+getFldName(src));
  }

	/**
	 * Despite the parameter name, callers pass text already looked up with mf.getMessage. It is
	 * shown under the generic error header and also printed to the console.
	 */
	private void simpleMessageBox(final String key) {
		System.out.println("{mb}" + key);
		new MessageBox(frame,
				mf.getMessage("NWIDSException.ErrorHeader"),
				key,
				3,
				0);
	}


  /////////////////////////////////////////////////////////////////////////////
  //
  // invoke later: revalidate the container path, reporting errors, and refocus it
  //
  /////////////////////////////////////////////////////////////////////////////
  Runnable showInvalidContainerPath = new Runnable() {
    // Queued by handleValidateContext so it runs after the focus change finishes. It validates
    // again with the last argument true and then sends focus back to the container field.
    public void run() {
      invalidContainerPath = treeUtil.validateContainerPath(
                                     tfContainerName.getText(),
                                     isNewTree(),
                                     true );
      giveFocus( tfContainerName );
    }
  };


  /////////////////////////////////////////////////////////////////////////////
  //
  // invoke later: revalidate the admin context, reporting errors, and refocus it
  //
  /////////////////////////////////////////////////////////////////////////////
  Runnable showInvalidAdminContext = new Runnable() {
    // Queued by handleValidateAdminContext. It validates again with the last argument true and
    // then sends focus back to the admin context field.
    public void run() {
      invalidAdminContext = treeUtil.validateContainerPath(
                                      tfNewAdminContext.getText(),
                                      true,
                                      true );
      giveFocus( tfNewAdminContext );
    }
  };


  /////////////////////////////////////////////////////////////////////////////
  //
  // invoke later: report the reserved tree name and refocus tfTreeName
  //
  /////////////////////////////////////////////////////////////////////////////
  Runnable showInvalidTreeName = new Runnable() {
    // Queued by handleFocusLost when the tree name is the reserved "DNS". It shows the message and
    // then returns focus to the tree name field.
    public void run() {
      simpleMessageBox( mf.getMessage("NDSConfig.DNSNameReserved") );
      giveFocus( tfTreeName );
    }
  };


  /////////////////////////////////////////////////////////////////////////////
  //
  // Thread that keeps requesting focus for a component until it gets it.
  //
  /////////////////////////////////////////////////////////////////////////////
  private static class DoFocus extends Thread {
    /**
     * Component still waiting for focus, or null when there is none. It is read and written only
     * under this object's lock.
     */
    JComponent focusCmpRequested;
    private final NDSInformationUI owner;

    DoFocus( NDSInformationUI ndsInfoUIref ) {
      owner = ndsInfoUIref;
      focusCmpRequested = null;
      // The thread starts as soon as it is constructed and waits until reqFocus sets a target.
      start();
    }

    /**
     * A non-temporary focus gain on the requested component ends the retries and wakes the loop.
     */
    public synchronized void gotFocus( FocusEvent fe ) {
      if( !fe.isTemporary()  &&  fe.getSource()==focusCmpRequested ){
        focusCmpRequested = null;
        notify();
      }
    }

    /**
     * A component that already has focus clears the request. Asking again for the current target
     * does not notify, so the retry loop keeps its rhythm.
     */
    public synchronized void reqFocus( JComponent comp ) {
      if( comp.hasFocus() ) {
        focusCmpRequested=null;
      }
      else {
        if( comp != focusCmpRequested ) {
          focusCmpRequested = comp;
          notify();
        }
      }
    } //reqFocus(comp)

    /**
     * Sleeps until a target exists, then calls requestFocus on it every 100 ms until gotFocus or
     * reqFocus clears it. Interrupts are ignored and the loop never ends.
     */
    public void run() {
      while( true ) {
        synchronized( this ) {
          while( focusCmpRequested == null ) {
            try {
              this.wait();
            } catch( InterruptedException e ) {}
          }
        }

        synchronized( this ) {
          if( focusCmpRequested != null ) {
            try {
              focusCmpRequested.requestFocus();
              this.wait(100);
            } catch( InterruptedException e ) {}
          }
        }
      } //while
    } //run
  }
}
