/*
 * Collects the settings for adding a server to a DNS-style directory tree during installation: the
 * server's full name ("server.context"), the tree name, and the administrator's identity and
 * password. The constructor reads the install mode and upgrade flag from the shared DSInstall
 * object, and init and addComponents use them to build one of three layouts: new tree, existing
 * tree or upgrade. The browse buttons open NDSTreeConfigurator dialogs, and the arrays these
 * return fill the text fields. onTop copies DSInstall values into the fields each time the panel
 * is shown. onNext runs validateScreenFields, writes the fields back into DSInstall and, for
 * existing trees and upgrades, runs native login, replica, master-server and schema checks through
 * JNDSINative before saving the response file.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.DNString;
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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Registers itself as the listener for its own buttons and text fields in init, so every handler
 * first tells the sources apart by comparing e.getSource() with the component fields.
 */
public class DNSInfoPanel extends PropertyPanel 
   implements ActionListener, KeyListener, ItemListener, FocusListener
{
  /**
   * Base names of the three message files loaded into mf, mf1 and mf2; every label, title, error
   * text and layout constraint string comes from these files.
   */
  private static final String nwiMsgFile   = "ds";
  private static final String ndsiMsgFile  = "NDSInstallMsg";
  private static final String dnsiMsgFile  = "DNSInstallMsg";

  /**
   * Install-mode codes compared with getInstallMode(). NEWTREE and NEW_TREE are both 1, and
   * EXISTING, EXISTING_TREE and TREE_LIST are all 2, so a test against either name of a pair
   * matches the same mode.
   */
  private static final int NEWTREE         = 1;
  private static final int EXISTING        = 2;

  private static final String FOLDER_GIF_FILE = "open24.gif";
  private static final String TREE_GIF_FILE   = "tree16.gif";

  // Used for tree and container browser and for setting initial text field
  // focus:
  private final static int EMPTY                    = 0;
  /**
   * Only EMPTY is read, as the start value of treeInfoSource; handleTreeBrowser later stores
   * TREE_LIST (2) there, which has the same number as CONTEXT_BROWSER.
   */
  private final static int TREE_BROWSER             = 1;
  private final static int CONTEXT_BROWSER          = 2;
  private final static int ADMIN_BROWSER            = 3;
  private final static int VALIDATE_SERVER_AND_CONTEXT  = 4;
  private final static int VALIDATE_ADMIN_CONTEXT   = 5;
  private final static int VALIDATE_ADMIN_NAME      = 6;

  public static boolean uniqueChecked = false;

  private final static int NEW_TREE         = 1;
  private final static int EXISTING_TREE    = 2;
  /**
   * NEW_DNS_TREE and EXISTING_DNS_TREE are the DNS variants of modes 1 and 2; makeTypedName turns
   * untyped components into DC= only in these two modes.
   */
  private final static int NEW_DNS_TREE     = 3;
  private final static int EXISTING_DNS_TREE = 4;
  private final static int EXISTING_SERVER_WITH_NDS = 5;
  /**
   * Passed to NDSTreeConfigurator as its list or kind argument, next to NEW_TREE and
   * EXISTING_TREE.
   */
  private final static int TREE_LIST   = 2;

  private ZipImage zipimg = null;
  private Font   font;
  private int osType = Util.getOStype();
  private PropertiesMsgFile mf;         // "ds" messages
  private PropertiesMsgFile mf1;        // "NDSInstallMsg" messages
  private PropertiesMsgFile mf2;        // "DNSInstallMsg" messages
  private InstallLocale  displayLocale;
  private Image folderImage;
  private Image treeImage;
  private boolean invalidContainerPath = true;
  private boolean containerValidated = false;
  private boolean invalidAdminContext = true;
  private String containerNamePath[] = null;
  private boolean displayed = false;
  /**
   * Set to TREE_LIST after any run of handleTreeBrowser that built a configurator, whether or not
   * the dialog returned a selection.
   */
  private int treeInfoSource = EMPTY;  // Info from existing server or tree
  private boolean DSInstallComplete = false;

  // Panel items
  private DescriptionPanel NDSInfoBox;
  /**
   * Replaced in init by a new MultiLineLabel before addComponents adds it, so the instance created
   * here is never shown.
   */
  private MultiLineLabel lbDSInfo = new MultiLineLabel();

  // Items for new tree; also for new context
  private JButton treeBrowserButton;
  private JButton fileBrowserButton;
  private JLabel lbTreeName = new JLabel();
  /**
   * Tree name field; keyTyped limits what can be typed here, and several handlers overwrite it
   * with "DNS" before they read it.
   */
  private JTextField tfTreeName = new JTextField();
  private JLabel lbContainerName = new JLabel();
  /**
   * Holds the server's full name such as "srv1.OU=sales.O=acme"; getServerName and
   * getServerContext split it at its first dot, after dropping one leading dot.
   */
  private JTextField tfContainerName = new JTextField();
  private DescriptionPanel passwordBox;
  private JLabel lbRestoreFromBackup = new JLabel();
  private JLabel lbAdminPassword = new JLabel();
  /**
   * Both new-tree password fields are sized to 48 columns; validPassword allows up to 128
   * characters.
   */
  private JPasswordField tfAdminPassword = new JPasswordField(48);
  private JLabel lbPasswordVerify = new JLabel();
  private JPasswordField tfPasswordVerify = new JPasswordField(48);
  private JLabel lbAdminSurname = new JLabel();
  private JTextField tfAdminSurname = new JTextField();
  private JLabel lbNewAdminContext = new JLabel();
  private JTextField tfNewAdminContext = new JTextField();
  private JButton adminContextButton;

  // Items for existing tree, admin name and context
  private DescriptionPanel loginBox;
  private JLabel lbAdminName = new JLabel();
  private JTextField tfAdminName = new JTextField();
  private JLabel lbAdminPass = new JLabel();
  private JPasswordField tfAdminPass = new JPasswordField();
  private JButton adminBrowserButton;
  private JLabel lbAdminContext = new JLabel();

  /**
   * Created unchecked and disabled in init and added to the info box only in the new-tree modes.
   */
  JCheckBox serviceCheckBox;

  public boolean DNSInstalledflag = true;

  private MessageBox mb;
  private String nameChecked = null;

  /**
   * Read once in the constructor; init and addComponents branch on mode, while onNext, onBack and
   * the browse handlers call getInstallMode() again.
   */
  private int mode;
  private int upgradeMode;
  private DSInstall dsInstallReference;

  /**
   * The DSInstall reference is shared with the rest of the installer; this panel reads its saved
   * values in onTop and writes them back in onNext and onBack.
   */
  public DNSInfoPanel(DSInstall installRef, String helpFile) 
  {
    // Called with an empty title; init sets the title from the DNS message file afterwards.
    super("",helpFile,"ndsInformation");
    System.out.println("We have called super with help file: " + helpFile);

    // Save reference to DSInstall object
    dsInstallReference = installRef;
    // mode and upgradeMode must be set before init runs, because init and addComponents choose
    // their components and layout from them.
    mode = dsInstallReference.getInstallMode();
    upgradeMode = dsInstallReference.getUpgradeMode();

    // init must come first: it creates passwordBox, loginBox and adminContextButton, which
    // addComponents adds. In a mode outside the new and existing values and not in upgrade,
    // neither box is created and addComponents adds neither.
    init();
    addComponents();
  }

  /**
   * Loads messages and images, creates the browse buttons, registers listeners, then fills label
   * texts and sets XmFormLayout constraints from the message file for one of three cases: new
   * tree, existing tree (both only when not upgrading) or upgrade.
   */
  private void init() 
  {
    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, nwiMsgFile);
    mf1 = new PropertiesMsgFile(displayLocale, ndsiMsgFile);
    mf2 = new PropertiesMsgFile(displayLocale, dnsiMsgFile);
    zipimg = new ZipImage();
    font =  new ToolKit().getFont();

    // All later getMessage calls for this panel's own texts go through mf2; mf and mf1 supply the
    // few shared installer texts.
    setTitle(mf2.getMessage("DNSInfoPanel.Title"));
    folderImage = zipimg.getImage(FOLDER_GIF_FILE);
    treeImage   = zipimg.getImage(TREE_GIF_FILE);

    lbDSInfo           = new MultiLineLabel();
    // The tree icon is the default; focusGained and setTreeBrowseIcon swap it with the folder icon
    // depending on which field is in use.
    treeBrowserButton  = new JButton(new ImageIcon(treeImage));
    NDSInfoBox         = new DescriptionPanel(mf2.getMessage("DNSInfoPanel.DNSBoxLabel"));

    treeBrowserButton.addActionListener(this);
    tfTreeName.addKeyListener(this);
    tfTreeName.addFocusListener(this);
    tfAdminName.addFocusListener(this);
    tfContainerName.addFocusListener(this);
    tfContainerName.addKeyListener(this);
    tfNewAdminContext.addFocusListener(this);
    // Pressing Enter in the admin context field fires actionPerformed, whose checks only match the
    // three browse buttons, so Enter there changes nothing.
    tfNewAdminContext.addActionListener(this);

    // Starts unchecked and disabled; itemStateChanged takes no action, so the box does not affect
    // any later step.
    serviceCheckBox = new JCheckBox(mf2.getMessage("DNSInfoPanel.serviceCheckbox"), false);
    serviceCheckBox.setEnabled(false);
    serviceCheckBox.setFont(font);

    lbTreeName.setText(mf.getMessage("NDSInfoUI.TreeName"));
    lbTreeName.setFont(font);
    treeBrowserButton.setEnabled(true);

    adminBrowserButton  = new JButton(new ImageIcon(folderImage));
    adminBrowserButton.addActionListener(this);
    adminBrowserButton.setEnabled(true);
    DescriptionPanel box = null;

    // The upgrade flag wins over the mode: in upgrade every mode gets the login layout built in
    // the else branch.
    if ( !dsInstallReference.inUpgradeMode() )
    {
      // Set text field characteristics 
      // Check for new tree
      if ((mode == NEWTREE) || (mode == NEW_DNS_TREE) )
      {
        // New-tree layout: admin surname, admin context with its own browse button, and a password
        // plus confirmation inside passwordBox.
        lbDSInfo.setText(mf2.getMessage("DNSInfoPanel.infoMessageNew"));
        ((JTextArea)lbDSInfo).setFont(font);

        lbContainerName.setText(mf2.getMessage("DNSInfoPanel.newServerObj"));
        lbContainerName.setFont(font);
        // adminContextButton exists only in this branch; in other layouts it stays null, and
        // actionPerformed's comparison with it simply never matches.
        adminContextButton  = new JButton(new ImageIcon(folderImage));
        adminContextButton.addActionListener(this);
        tfNewAdminContext.addFocusListener(this);

        // Use a separate descriptionPanel for the Password information
        passwordBox = new DescriptionPanel(mf2.getMessage("DNSInfoPanel.PasswordBoxLabel"));

        lbAdminSurname.setText(mf2.getMessage("DNSInfoPanel.AdminNewName"));
        lbNewAdminContext.setText(mf2.getMessage("DNSInfoPanel.AdminContext"));
        lbAdminPassword.setText(mf2.getMessage("DNSInfoPanel.AdminPassword"));
        lbPasswordVerify.setText(mf2.getMessage("DNSInfoPanel.PasswordVerify"));
        lbAdminSurname.setFont(font);
        lbNewAdminContext.setFont(font);
        lbAdminPassword.setFont(font);
        lbPasswordVerify.setFont(font);

        // Echo characters hide the typed password; tfAdminPass gets the same treatment in the
        // other two branches.
        tfAdminPassword.setEchoChar('*');
        tfPasswordVerify.setEchoChar('*');
        // These registrations deliver events to keyTyped, keyPressed and keyReleased; keyTyped
        // filters only tfTreeName, and pwdKeyTyped, not being a KeyListener method, runs only when
        // called directly.
        tfAdminPassword.addKeyListener(this);
        tfPasswordVerify.addKeyListener(this);

        // Set initial values for surname, etc.
        tfAdminSurname.setText(mf2.getMessage("DNSInfoPanel.admin"));

        // The constraint strings live in the message file, so the layout of each box can be
        // changed there without touching this code.
        String pstr = mf2.getMessage("DNSInfoPanel.NTpropPanelConstraints");
        setLayout(new XmFormLayout(pstr));

        String nstr = mf2.getMessage("DNSInfoPanel.NDSInfoBoxConstraints");
        NDSInfoBox.setLayout(new XmFormLayout(nstr));

        String pwstr = mf2.getMessage("DNSInfoPanel.pwdBoxConstraints");
        passwordBox.setLayout(new XmFormLayout(pwstr));
      }

      // Check for existing tree
      else if ((mode == EXISTING) || (mode == EXISTING_DNS_TREE))
      {
        // Existing-tree layout: the tree name is fixed from the message file and made read-only,
        // and loginBox collects an admin name and password.
        lbDSInfo.setText(mf2.getMessage("DNSInfoPanel.infoMessageExisting"));
        ((JTextArea)lbDSInfo).setFont(font);
        lbContainerName.setText(mf2.getMessage("DNSInfoPanel.newServerObj"));
        lbContainerName.setFont(font);

        tfAdminPass.setEchoChar('*');

        // Use a separate descriptionPanel for the Admin information
        loginBox = new DescriptionPanel(mf2.getMessage("DNSInfoPanel.PasswordBoxLabel"));

        lbAdminName.setText(mf2.getMessage("DNSInfoPanel.AdminNewName"));
        lbAdminPass.setText(mf2.getMessage("DNSInfoPanel.AdminPassword"));

        lbAdminName.setFont(font);
        lbAdminPass.setFont(font);

        // Fixed to the message-file tree name; onNext also sends this same message value to
        // setTreeName, whatever the field shows.
        tfTreeName.setText(mf2.getMessage("DNSInfoPanel.TreeName"));
        tfTreeName.setEditable(false);

        // Lay out the boxes' items for existing tree
        String pstr = mf2.getMessage("DNSInfoPanel.ETpropPanelConstraints");
        setLayout(new XmFormLayout(pstr));

        // Uses the NDSInfoBoxConstraintsUI key, while the new-tree and upgrade branches share
        // NDSInfoBoxConstraints.
        String nstr = mf2.getMessage("DNSInfoPanel.NDSInfoBoxConstraintsUI");
        NDSInfoBox.setLayout(new XmFormLayout(nstr));

        String astr = mf2.getMessage("DNSInfoPanel.loginBoxConstraints");
        loginBox.setLayout(new XmFormLayout(astr));
      } // end EXISTING
    } //  end !inUpgradeMode()
    else
    {
      // Upgrade layout: same login box as an existing tree but with upgrade-specific label texts;
      // the tree name field is read-only and is filled later by onTop.
      lbDSInfo.setText(mf2.getMessage("DNSInfoPanel.infoMessageUpgrade"));
      ((JTextArea)lbDSInfo).setFont(font);
      lbContainerName.setText(mf2.getMessage("DNSInfoPanel.upgradeServerObj"));
      lbContainerName.setFont(font);

      tfAdminPass.setEchoChar('*');

      // Use a separate descriptionPanel for the Admin information
      loginBox =
        new DescriptionPanel(mf2.getMessage("DNSInfoPanel.LoginInfo"));

      lbAdminName.setText(mf2.getMessage("DNSInfoPanel.AdminID"));
      lbAdminPass.setText(mf2.getMessage("DNSInfoPanel.AdminPassword"));

      lbAdminName.setFont(font);
      lbAdminPass.setFont(font);

      tfTreeName.setEditable(false);

      // Lay out the boxes' items for upgrade
      String pstr = mf2.getMessage("DNSInfoPanel.ETpropPanelConstraints");
      setLayout(new XmFormLayout(pstr));

      String nstr = mf2.getMessage("DNSInfoPanel.NDSInfoBoxConstraints");
      NDSInfoBox.setLayout(new XmFormLayout(nstr));

      String astr = mf2.getMessage("DNSInfoPanel.loginBoxConstraints");
      loginBox.setLayout(new XmFormLayout(astr));
    }
  } // end init

  /**
   * Places components under the names used in the layout constraints set by init. The info box
   * depends only on mode, so an upgrade in a new-tree mode gets the new-tree info rows together
   * with the login box.
   */
  private void addComponents() 
  {
    // ALL modes will display the first 2 entries:
    add("Label",      lbDSInfo);
    // Every layout starts with the info text and the info box; only the info box's rows and the
    // second box differ by mode.
    add("NDSInfoBox", NDSInfoBox);

    // There are two boxes:
    // * DSInfo - Describing tree name and server location
    // * Passwd - Admin's username, context and password (and confirm),
    //            or the login box for existing trees and upgrades

    if ((mode == NEWTREE) || (mode == NEW_DNS_TREE))
    {
      // New-tree info rows have no tree name row, since the tree name is set to "DNS" by the
      // handlers and validated only for non-ASCII characters.
      NDSInfoBox.add("ServiceCheckBox",    serviceCheckBox);
      NDSInfoBox.add("ContainerNameLabel", lbContainerName);
      NDSInfoBox.add("ContainerNameTextField", tfContainerName);
      NDSInfoBox.add("TreeBrowserButton",  treeBrowserButton);
    }
    else
    {
      // Existing-tree and upgrade info rows include the read-only tree name field.
      NDSInfoBox.add("TreeNameLabel", lbTreeName);
      NDSInfoBox.add("ContainerNameLabel", lbContainerName);
      NDSInfoBox.add("ContainerNameTextField", tfContainerName);
      NDSInfoBox.add("TreeNameTextField", tfTreeName);
      NDSInfoBox.add("TreeBrowserButton",  treeBrowserButton);
    }

    // Construct the Password External Panel
    if (dsInstallReference.inUpgradeMode() || ((mode == EXISTING) || (mode == EXISTING_DNS_TREE)))
    {
      // Checked before the new-tree case so that upgrade mode always gets the login box; it is
      // also the only box whose browse button fills the admin name.
      add("LoginBox",  loginBox);
      loginBox.add("AdminIdLabel",      lbAdminName);
      loginBox.add("AdminIdTextField",  tfAdminName);
      loginBox.add("AdminPassLabel",    lbAdminPass);
      loginBox.add("AdminPassTextField", tfAdminPass);
      loginBox.add("AdminBrowseButton",  adminBrowserButton);
    }
    else
    if ((mode == NEWTREE) || (mode == NEW_DNS_TREE))
    {
      // Only reached when not upgrading and in a new-tree mode; passwordBox and adminContextButton
      // were created by init in that same case.
      add("PasswordBox",  passwordBox);
      passwordBox.add("AdminSurnameLabel", lbAdminSurname);
      passwordBox.add("AdminSurnameTextField", tfAdminSurname);
      passwordBox.add("AdminContextLabel", lbNewAdminContext);
      passwordBox.add("AdminContextTextField", tfNewAdminContext);
      passwordBox.add("AdminContextButton", adminContextButton);
      passwordBox.add("AdminPasswordLabel", lbAdminPassword);
      passwordBox.add("AdminPasswordTextField", tfAdminPassword);
      passwordBox.add("VerifyPasswordLabel", lbPasswordVerify);
      passwordBox.add("VerifyPasswordTextField", tfPasswordVerify);
    }
  } // end addComponents

  /*
   * FocusListener interface methods
   */

  public void focusGained(FocusEvent e) 
  {
    // Putting the caret at the end lets typing continue after existing text; for an empty field
    // both branches give position 0.
    if (e.getSource() == tfTreeName) 
    {
      if (tfTreeName.getText().length() == 0)
      {
        tfTreeName.setCaretPosition(0);
      }
      else
      {
        tfTreeName.setCaretPosition(tfTreeName.getText().length());
      }
      // The shared browse button shows the tree icon while the tree name field has focus and the
      // folder icon while the server field has focus.
      treeBrowserButton.setIcon(new ImageIcon(treeImage));
    }
    if (e.getSource() == tfContainerName) 
    {
      tfContainerName.setCaretPosition(tfContainerName.getText().length());
      treeBrowserButton.setIcon(new ImageIcon(folderImage));
    }
    // The caret is moved to the end and then to 0, so it ends up at the start of the admin context
    // text.
    if (e.getSource() == tfNewAdminContext) 
    {
      tfNewAdminContext.setCaretPosition(tfNewAdminContext.getText().length());
      tfNewAdminContext.setCaretPosition(0);
    }
  } // end focusGained

  /**
   * Leaving the server field derives a default admin context or admin name from it through
   * setTypedAdminContext, which only fills fields that are still empty.
   */
  public void focusLost(FocusEvent e) 
  {
    if (e.getSource() == tfContainerName) 
    {
      setTypedAdminContext();
    }
  } // end focusLost

  /**
   * Each browse handler runs a modal configurator; afterwards the button is re-enabled and focus
   * goes to tfAdminPassword, which is placed on the panel only in the new-tree layout.
   */
  public void actionPerformed(ActionEvent e) 
  {
    Object source = e.getSource();
    if (source == treeBrowserButton) 
    {
      handleTreeBrowser();
      treeBrowserButton.setEnabled(true);
      tfAdminPassword.requestFocus();
      return;
    }
    if (source == adminContextButton) 
    {
      handleContextBrowser();
      adminContextButton.setEnabled(true);
      tfAdminPassword.requestFocus();
      return;
    }
    if (source == adminBrowserButton) 
    {
      handleAdminBrowser();
      adminBrowserButton.setEnabled(true);
      tfAdminPassword.requestFocus();
      return;
    }
  } // end actionPerformed

  /**
   * Returns the part after the first dot of the server field, after dropping one leading dot. For
   * example "srv1.ou1.o1" gives "ou1.o1", ".srv1.org" gives "org", "srv1" gives null and "srv1."
   * gives an empty string.
   */
  private String getServerContext()
  {
    String context = tfContainerName.getText();

    if ( (context == null) || (context.equals("")) )
    {
      return null;
    }

    // Make sure there is no leading dot
    if (context.startsWith(".") && (context.length() > 1) )
    {
      context = context.substring(1);
    }

    // A name with no dot has no context, so null tells callers that nothing can be derived.
    int dotindex = context.indexOf(".");
    if (dotindex == -1)
    {
      return null;
    }
    else 
    {
      // The text contains a dot here, so only a lone "." (whose leading dot was not stripped,
      // being of length 1) falls into the null branch.
      if (context.length() > 1)
      {
        context = context.substring( dotindex + 1 );
        return context;
      }
      else
      {
        return null;
      }
    }
  } // getServerContext

  /**
   * Returns the text before the first dot, after dropping one leading dot: "srv1.ou1.o1" and
   * ".srv1.ou1.o1" both give "srv1". "srv1" with no dot gives null, and "..a" gives an empty
   * string because the second dot sits at index 0.
   */
  private String getServerName()
  {
    String fullname = tfContainerName.getText();

    if ( (fullname == null) || (fullname.equals("")) )
    {
      return null;
    }

    // Make sure there is no leading dot
    if (fullname.startsWith(".") && (fullname.length() > 1) )
    {
      fullname = fullname.substring(1);
    }

    int dotindex = fullname.indexOf(".");
    if (dotindex == -1)
    {
      return null;
    }
    else 
    {
      if (fullname.length() > 1)
      {
        String servername = fullname.substring( 0, dotindex );
        System.out.println( "Returning server name: " + servername );
        return servername;
      }
      else
      {
        return null;
      }
    }
  } // getServerName

  /**
   * Adds attribute types to a dotted context so it can be compared with typed names.
   * StringTokenizer skips empty tokens, so "a..b" has two components, an all-dot string gives ""
   * and null or empty input gives null. Components that already contain "=" are copied unchanged.
   */
  private String makeTypedName( String context )
  {
    // Builds the result by appending; only components after the first get a leading dot, so the
    // output never starts with a dot.
    String retstr = "";

    if ( (context == null) || (context.equals("")) )
    {
      return null;
    }

    StringTokenizer st = new StringTokenizer( context, "." );
    int total_elements = st.countTokens();
    String tempNode = null;

    // DNS trees: every untyped component becomes DC=
    if ( (mode == EXISTING_DNS_TREE) || (mode == NEW_DNS_TREE) )
    {
      // DNS modes type every untyped component as DC=; for example "acme.com" becomes
      // "DC=acme.DC=com" and "sales.O=acme" becomes "DC=sales.O=acme".
      for ( int i=1; i<= total_elements; ++i )
      {
        tempNode = st.nextToken();

        if ( tempNode.indexOf( "=" ) == -1 )
        {
          if ( i == total_elements )
          {
            // prepend a dot only if it's not the first time
            if ( i == 1 )
            {
              retstr = retstr + "DC=" + tempNode;
            }
            else
            {
              retstr = retstr + ".DC=" + tempNode;
            }
          }
          else if ( i == 1 )
          {
            retstr = retstr + "DC=" + tempNode;
          }
          else
          {
            retstr = retstr + ".DC=" + tempNode;
          }
        }
        else
        {
          if ( i == 1 )
          {
            retstr = retstr + tempNode;
          }
          else
          {
            retstr = retstr + "." + tempNode;
          }
        }
      }
    }
    else
    {
      // Otherwise the last untyped component is O=, the others OU=
      for ( int i=1; i<= total_elements; ++i )
      {
        // Other modes treat the last untyped component as the organization and the rest as units:
        // "sales.acme" becomes "OU=sales.O=acme", and a single "acme" becomes "O=acme".
        tempNode = st.nextToken();

        if ( tempNode.indexOf( "=" ) == -1 )
        {
          if ( i == total_elements )
          {
            if ( i == 1 )
            {
              retstr = retstr + "O=" + tempNode;
            }
            else
            {
              retstr = retstr + ".O=" + tempNode;
            }
          }
          else if ( i == 1 )
          {
            retstr = retstr + "OU=" + tempNode;
          }
          else
          {
            retstr = retstr + ".OU=" + tempNode;
          }
        }
        else
        {
          if ( i == 1 )
          {
            retstr = retstr + tempNode;
          }
          else
          {
            retstr = retstr + "." + tempNode;
          }
        }
      }
    }
    return retstr;
  } // end makeTypedName

  /**
   * Accepts the admin name when it is at least 3 characters long and has a dot somewhere other
   * than only in front. "Admin.acme" and "a.b" pass; "Admin", ".Admin" and "ab" fail. On failure
   * it shows the error and moves focus to tfAdminName.
   */
  private boolean handleValidateAdminName()
  {
    System.out.println( "DNSInfoPanel.handleValidateAdminName: Called." );

    // Validate the Admin Full Name
    boolean failedValidation = true;
    String admin_full_name = tfAdminName.getText();
    System.out.println( "tfAdminName = " + admin_full_name );

    // Check for empty string or too-short string
    if ( (admin_full_name == null) || (admin_full_name.equals("")) || (admin_full_name.length() < 3) )
    {
      failedValidation = true;
      System.out.println( "Empty, too short, or no dot in string." );
    }
    else if ( admin_full_name.indexOf(".") != -1 )
    {
      // A dot is present; the name passes unless that dot is only the leading one, which the
      // nested test checks on the text after it.
      failedValidation = false;
      if ( ( admin_full_name.indexOf(".") == 0 ) && ( admin_full_name.length() > 1 ) )
      {
        String remainderOfAdminName = admin_full_name.substring( 1 );
        if ( remainderOfAdminName.indexOf(".") != -1 )
        {
          failedValidation = false;
        }
        else
        {
          failedValidation = true;
          System.out.println( "No dot except in leading position." );
        }
      }
    }
    else
    {
      failedValidation = true;
      System.out.println( "Empty, too short, or no dot in string." );
    }

    // validateScreenFields calls this only after validField has accepted the trimmed admin name,
    // so the empty case here mostly covers other callers.
    if ( !failedValidation )
    {
      return true;
    }
    else
    {
      // failed to validate admin name
      promptError(mf2.getMessage("DNSInfoPanel.adminNameErrorTitle"),
                  mf2.getMessage("DNSInfoPanel.adminNameErrorMsg"));
      tfAdminName.requestFocus();
      return false;
    }
  }

  /**
   * Derives defaults from the server field's context. Existing-mode example: "srv.sales.acme"
   * gives context "sales.acme", typed "OU=sales.O=acme", and an empty admin name field becomes
   * "Admin.OU=sales.O=acme". Neither target field is touched when it already has text.
   */
  private void setTypedAdminContext()
  {
    String context = getServerContext();

    // getServerContext removes only one leading dot, so a second one, as in "srv..x" whose context
    // is ".x", is removed here.
    if ( (context != null) &&
         (context.length() > 1) &&
         (context.startsWith(".")) )
    {
      context = context.substring(1);
    }

    String typed_context = null;

    typed_context = makeTypedName(context);

    if (((mode == NEWTREE) || (mode == NEW_DNS_TREE)) && 
        (tfNewAdminContext.getText().length() < 1))
    {
      tfNewAdminContext.setText(typed_context);
    }

    // Upgrade modes 6 and 7 also get the default admin name, whatever the install mode is.
    if (((mode == EXISTING) || (mode == EXISTING_DNS_TREE) ||
        (upgradeMode == 7) ||
        (upgradeMode == 6)) &&
        (tfAdminName.getText().length() < 1) &&
        (typed_context != null) )
    {
      String admin_name = "Admin" + "." + typed_context;

      tfAdminName.setText( admin_name );
    }
  } // end setTypedAdminContext

  /**
   * Checks the server field in order: non-empty (silent false), has a dot, has a server name, no
   * spaces, ASCII only, not equal to the local system name, and for a new tree outside upgrade a
   * valid typed context. Every failure except the empty one shows an error before returning false.
   */
  private boolean handleValidateServerAndContext() 
  {
    System.out.println( "DNSInfoPanel.handleValidateServerAndContext: Called." );

    String container = tfContainerName.getText();

    if ((container == null) || container.equals("")) 
    {
      return false;
    }

    // Check for a dot in the string
    if (container.indexOf(".") == -1)
    {
      promptError(mf2.getMessage("DNSInfoPanel.contextErrorTitle"),
                  mf2.getMessage("DNSInfoPanel.contextErrorMsg"));
      return false;
    }

    // Get the context string
    String serverCtx = getServerContext();

    if ( (serverCtx != null) &&
         (serverCtx.length() > 1) &&
         (serverCtx.startsWith(".")) )
    {
      serverCtx = serverCtx.substring(1);
    }

    // getServerName uses the same dot rules as getServerContext, so when it returns non-null,
    // serverCtx is also non-null.
    String serverName = getServerName();

    if ( serverName == null )
    {
      System.out.println( "getServerName() returned null." );
      promptError(mf2.getMessage("DNSInfoPanel.contextErrorTitle"),
                  mf2.getMessage("DNSInfoPanel.contextErrorMsg"));
      return false;
    }

    // Validate server name
    if (serverName.indexOf(" ") != -1)
    {
      promptError(mf2.getMessage("DNSInfoPanel.invalidServerTitle"),
                  mf2.getMessage("DNSInfoPanel.spacesNotAllowedInServerName"));
      return false;
    }

    // Native check on the server name only; the context part is not tested for non-ASCII
    // characters here.
    if (JNDSINative.hasNonAsciiChars(serverName))
    {
      promptError(mf2.getMessage("DNSInfoPanel.invalidServerTitle"),
                  mf2.getMessage("DNSInfoPanel.invalidCharRangeMsg"));
      return false;
    }

    System.out.println( "ServerName = " + serverName );

    // Reformat server name with fully qualified name.
    tfContainerName.setText(serverName + "." + serverCtx);

    // The server name must differ from the local system name
    if (serverName.equalsIgnoreCase(new JNDSINative().getNTSystemName())) 
    {
      promptError(mf2.getMessage("DNSInfoPanel.invalidServerTitle"),
                  mf2.getMessage("DNSInfoPanel.serverSameAsSystem"));
      return false;
    }

    System.out.println( "serverCtx = " + serverCtx );

    // Check the containment of the server context, but only if new tree
    if ((mode == NEWTREE) || (mode == NEW_DNS_TREE))
    {
      if (!dsInstallReference.inUpgradeMode())
      {
        System.out.println( "*NEW TREE*" );

        // DNString decides whether the context is typed; only a typed context can be checked for
        // valid containment, and an untyped one is accepted as is.
        DNString context = new DNString( serverCtx );
  
        boolean isTypedName = context.isTyped();
        boolean isValidDN   = false;
  
        if ( isTypedName )
        {
          System.out.println( serverCtx + " IS typed." );
  
          isValidDN = context.isValidDN();
  
          if (!isValidDN)
          {
            System.out.println( "This is an INVALID DN." );
            promptError(mf2.getMessage("NDSInfoUI.invalidContainmentTitle"),
                        mf2.getMessage("NDSInfoUI.invalidContainmentMsg"));
            return false;
          }
          else
          {
            System.out.println( "Valid DN." );
          }
        }
        else
        {
          System.out.println( serverCtx + " is NOT typed." );
          System.out.println( "Can't check for containment." );
        }
      }
    }

    // If we reach this point, we have a valid Server and Context
    return true;
  } // end handleValidateServerAndContext

  // The admin context must contain the server context
  private boolean handleValidateAdminContext()
  {
    // Returns false without a message; onNext shows the invalid-admin-context error. onNext calls
    // this only after validateScreenFields has required a dot in the server field, so serverCtx is
    // non-null there.
    System.out.println( "handleValidateAdminContext called..." );

    String fullAdminContextName = tfNewAdminContext.getText();

    if (!validField(fullAdminContextName))
    {
      return false;
    }
    
    if (tfNewAdminContext.getText().length() < 1)
    {
      return false;
    }

    tfNewAdminContext.setText(fullAdminContextName);
    String serverCtx = getServerContext();
    // Both sides are typed with the same rules before comparing; in a non-DNS mode, server
    // "srv.sales.acme" gives "OU=sales.O=acme" and admin context "sales.acme" gives the same text,
    // so the check passes, while "acme" gives "O=acme" and fails.
    String typedServerCtx = makeTypedName(serverCtx);
    if (typedServerCtx != null)
    {
      serverCtx = typedServerCtx;
    }

    // An admin context that already contains any "=" is used exactly as typed, so mixing typed and
    // untyped components here skips the typing step.
    if (fullAdminContextName.indexOf("=") == -1)
    {
      fullAdminContextName = makeTypedName(fullAdminContextName);
    }

    // The typed server context text must occur somewhere in the typed admin context. An empty server
    // context (field ending in a dot) always passes, because lastIndexOf of an empty string is
    // never -1.
    if (fullAdminContextName.lastIndexOf(serverCtx) == -1)
    {
      return false;
    }

    return true;
  }

  /**
   * Asks for the server name only when the server field is empty, so the tree browser has a name
   * to combine with the chosen context. Returns false if the prompt returns anything but 1 or
   * yields empty text; the box is disposed on each path.
   */
  private boolean checkForServerName()
  {
    if ((tfContainerName.getText().length() == 0)) 
    {
      // prompt for container name so that it can be typed if desired
      String validString = "-_.";
      mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                          mf.getMessage("NDSInstall.NDSMessageBoxTitle"),
                          mf2.getMessage("DNSInfoPanel.serverNamePrompt"), 4, 0,true);
      // Input rules for the prompt are set through setValidInput with the extra characters in
      // validString and the value 32.
      mb.setValidInput(2, validString,32);
      int retVal = mb.display();
      if (retVal != 1)
      {
        mb.dispose();
        return false;
      }
      if (mb.getInputText().length() > 0 )
      {
        tfContainerName.setText(mb.getInputText());
        mb.dispose();
      }
      else
      {
        mb.dispose();
        return false;
      }
    }
    return true;
  } // end checkForServerName

  /**
   * Picks a configurator by mode: new-tree modes use NEW_TREE, optionally starting at the server
   * field's context; other modes use TREE_LIST with the tree name and optional context.
   * configure() returns null or an array whose [0] is the tree name, [1] the context and [3] the
   * bootstrap address.
   */
  private void handleTreeBrowser() 
  {
    System.out.println( "DNSInfoPanel.handleTreeBrowser: Called." );

    NDSTreeConfigurator tree = null;
    String treeToCompare = null;
    // The tree name is forced to "DNS" before any of the tests below read it.
    tfTreeName.setText("DNS");

    // Reads the install mode from DSInstall again rather than using the mode field.
    if ((dsInstallReference.getInstallMode() == NEWTREE) ||
        (dsInstallReference.getInstallMode() == NEW_DNS_TREE) )
    {
      if (tfContainerName.getText().length() > 0)
      {
        String tempServerCtx = getServerContext();
        if ((tempServerCtx == null) || (tempServerCtx.equals("")) )
        {
          tree = new NDSTreeConfigurator(NEW_TREE, tfTreeName.getText().toUpperCase(), 
                                           Driver.getInstance().getPM().getCurrentFrame());
        }
        else
        {
          tree = new NDSTreeConfigurator(NEW_TREE, 
                                           tfTreeName.getText().toUpperCase(), 
                                           tempServerCtx,
                                           Driver.getInstance().getPM().getCurrentFrame());
        }
      }
      else
      {
        tree = new NDSTreeConfigurator(NEW_TREE, 
                                         tfTreeName.getText().toUpperCase(), 
                                         Driver.getInstance().getPM().getCurrentFrame());
      }
    }
    else
    if (tfTreeName.getText().length() < 1)
    {
      System.out.println( "Browsing for existing tree; no tree specified..." );

      tree = new NDSTreeConfigurator(Driver.getInstance().getPM().getCurrentFrame());
    }
    else
    {
      // If user hasn't entered a context name on server field, let the
      // tree browser be initialized by name
      String tempServerCtx = getServerContext();

      System.out.println( "Browsing for existing tree, tree specied." );

      new JNDSINative();
      if ((tempServerCtx == null) || (tempServerCtx.equals("")) )
      {
        System.out.println( "No valid server context specified from server text field" );
        tree = new NDSTreeConfigurator(TREE_LIST, tfTreeName.getText().toUpperCase(), 
                                         Driver.getInstance().getPM().getCurrentFrame());
      }
      else
      {
        System.out.println( "Existing tree, tree specified, server context specified..." );
        tree = new NDSTreeConfigurator(TREE_LIST, tfTreeName.getText().toUpperCase(), 
                                         tempServerCtx,
                                         Driver.getInstance().getPM().getCurrentFrame());
      }
    }

    if (tree != null) 
    {
      // The server name prompt runs after the configurator is built but before configure(), so
      // cancelling it returns without opening the tree dialog.
      if (!checkForServerName())
      {
        return;
      }

      String bootstrapAddress = null;
      containerNamePath = tree.configure();

      if (containerNamePath != null) 
      {
        tfTreeName.setText(containerNamePath[0]);
        // Keeps the server name typed so far and replaces its context with the chosen one; for
        // example "srv1.old" with context "O=acme" becomes "srv1.O=acme".
        String fullname = makeFullPath(tfContainerName.getText(), containerNamePath[1]);
        tfContainerName.setText( fullname );

        // The chosen context becomes the default admin context only when the user has not typed
        // one.
        if ( tfNewAdminContext.getText().length() < 1 )
        {
          tfNewAdminContext.setText(containerNamePath[1]);
        }

        // Store IP address or DNS Name of external host we're adding the server to:
        bootstrapAddress = containerNamePath[3];

        System.out.println( "=================================================" );
        System.out.println( "Tree Name = " + containerNamePath[0] );
        System.out.println( "Context = " + containerNamePath[1] );
        System.out.println( "[2] = " + containerNamePath[2] );
        System.out.println( "BootstrapAddress = " + containerNamePath[3] );
        System.out.println( "=================================================" );
      }

      // Only a successful selection sets bootstrapAddress, so a cancelled dialog leaves the stored
      // address in DSInstall untouched.
      if (bootstrapAddress != null)
      {
        dsInstallReference.setDsiBootStrapAddress(bootstrapAddress);
      }

      // Put the focus on an empty field
      if ((tfTreeName.getText().length() < 1)) 
      {
        tfTreeName.requestFocus();
      }
      // Both checks may request focus; if both fields are empty the server field ends up with it.
      if ((tfContainerName.getText().length() < 1) )
      {
        tfContainerName.requestFocus();
      }

      treeInfoSource = TREE_LIST;
    }

    System.out.println( "Exiting handleTreeBrowser)()" );
  } // end handleTreeBrowser

  /**
   * Joins the server name from cpath with the context sCtx, dropping a leading dot from each.
   * Examples: "srv.old.ctx" with ".OU=new.O=acme" gives "srv.OU=new.O=acme", and "srv" with "acme"
   * gives "srv.acme". An empty sCtx returns cpath unchanged; an empty cpath returns sCtx, or "" if
   * both are null.
   */
  private String makeFullPath( String cpath, String sCtx )
  {
    // If we didn't end up with a serverCtx after browsing (e.g.,
    // chose a tree but not a context) then use whatever's in the containerfield
    // (It's either a server name or FQN).
    if ( ((sCtx == null) || (sCtx.equals("")) ) && (cpath != null) )
    {
      return cpath;
    }

    if ( (cpath == null) || (cpath.equals("")) )
    {
      if ( sCtx != null )
      {
        return sCtx;
      }
      else
      {
        return "";
      }
    }

    String serverCtx = null;
    String serverName = null;
    String fullServerName = null;

    serverCtx = sCtx;
    if ( serverCtx.startsWith(".") )
    {
      serverCtx = serverCtx.substring( 1 );
    }

    // Extract server name and just use it
    String newFullname = cpath;
    serverName = null;

    // Make sure there is no leading dot on fullname
    if (newFullname.startsWith("."))
    {
      newFullname = newFullname.substring(1);
    }

    // Without a dot the whole of cpath is taken as the server name; otherwise only the text before
    // the first dot is kept and the old context is dropped.
    int dotindex = newFullname.indexOf(".");
    if (dotindex == -1)
    {
      fullServerName = newFullname + "." + serverCtx;
    }
    else 
    {
      serverName = newFullname.substring( 0, dotindex );
      fullServerName = serverName + "." + serverCtx;
    }
    return fullServerName;
  } // end makeFullPath

  /**
   * Opens a NEW_TREE configurator, starting at the admin context if one was typed, and copies the
   * chosen context into the admin context field and the tree name into the tree name field.
   */
  private void handleContextBrowser()
  {
    System.out.println( "DNSInfoPanel.handleContextBrowser() called." );
    NDSTreeConfigurator tree = null;

    tfTreeName.setText("DNS");

    // The tree name was just set to "DNS", so the prompt below only matters if that text is
    // replaced.
    if (tfTreeName.getText().length() == 0)
    {
      String validString = "-_";
      MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                     mf.getMessage("NDSInstall.NDSMessageBoxTitle"),
                                     mf.getMessage("NDSInstall.NDSEnterTreeName"), 4, 0,true);
      mb.setValidInput(2, validString,32);
      int retVal = mb.display();
      if (retVal != 1)
      {
        mb.dispose();
        return;
      }
      if (mb.getInputText().length() > 0 )
      {
        tfTreeName.setText(mb.getInputText());
      }
      else
      {
        mb.dispose();
        return;
      }
    }

    if (tfNewAdminContext.getText().length() > 0)
    {
      tree = new NDSTreeConfigurator(NEW_TREE, tfTreeName.getText().toUpperCase(), 
                                       tfNewAdminContext.getText(),
                                       Driver.getInstance().getPM().getCurrentFrame());
    }
    else  
    {
      tree = new NDSTreeConfigurator(NEW_TREE, 
                                       tfTreeName.getText().toUpperCase(), 
                                       Driver.getInstance().getPM().getCurrentFrame());
    }

    containerNamePath = tree.configure();

    if (containerNamePath != null) 
    {
      tfNewAdminContext.setText(containerNamePath[1]);
      tfTreeName.setText(containerNamePath[0]);
    }
  } // end handleContextBrowser

  /**
   * Both branches build the same EXISTING_TREE configurator from the tree name and the server
   * field text; the else branch first asks for a tree name only if that field is empty. Element
   * [2] of the result becomes the admin name.
   */
  private void handleAdminBrowser() 
  {
    System.out.println( "DNSInfoPanel.handleAdminBrowser: Called." );

    NDSTreeConfigurator tree = null;
    String treeToCompare = null;
    String serverCtx = "";

    tfTreeName.setText("DNS");
    String tempTreeName = tfTreeName.getText();

    if (tempTreeName == null)
    {
      tempTreeName = "";
    }

    if (tfContainerName.getText().length() > 0 && tempTreeName.length() > 0 ) 
    {
      System.out.println( "Configuring for existing Tree." );
      tree = new NDSTreeConfigurator(EXISTING_TREE, TREE_LIST, 
                                       tfTreeName.getText().toUpperCase(), 
                                       tfContainerName.getText(),
                                       Driver.getInstance().getPM().getCurrentFrame());
    }
    else
    {
      if ( (tfTreeName.getText().length() == 0) && tfTreeName.getText().length() == 0)
      {
        String validString = "-_";
        MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                       mf.getMessage("NDSInstall.NDSMessageBoxTitle"),
                                       mf.getMessage("NDSInstall.NDSEnterTreeName"), 4, 0,true);
        mb.setValidInput(2, validString,32);
        int retVal = mb.display();
        if (retVal != 1)
        {
          mb.dispose();
          return;
        }
        if (mb.getInputText().length() > 0 )
        {
          tfTreeName.setText(mb.getInputText());
        }
        else
        {
          mb.dispose();
          return;
        }
      }
      
      tree = new NDSTreeConfigurator(EXISTING_TREE, TREE_LIST, tfTreeName.getText().toUpperCase(), 
                                       tfContainerName.getText(), Driver.getInstance().getPM().getCurrentFrame());
    }

    containerNamePath = tree.configure();

    if (containerNamePath != null) 
    {
      tfAdminName.setText(containerNamePath[2]);
    }
  } // end handleAdminBrowser

  // Key listener interface methods
  public void keyPressed(KeyEvent e) 
  {
  }

  public void keyReleased(KeyEvent e) 
  {
  }

  /**
   * Because && binds tighter than ||, a key is rejected when it is outside the allowed set or when
   * the caret is at position 32 or beyond. Backspace is let through so the user can still delete
   * at that point. A rejected key beeps and is consumed, so the text field does not insert it.
   */
  public void keyTyped(KeyEvent e) 
  {
    // Only alphanumerics, '_', '-' and editing keys are allowed in the tree name,
    // up to 32 characters
    if (e.getSource() == tfTreeName)
    {
      if ( (e.getKeyChar() < '0' || e.getKeyChar() > '9') &&
           (e.getKeyChar() < 'A' || e.getKeyChar() > 'Z') &&
           (e.getKeyChar() < 'a' || e.getKeyChar() > 'z') &&
           (e.getKeyChar() != '_')                        &&
           (e.getKeyChar() != '-')                        &&
           (e.getKeyCode() != KeyEvent.VK_ALT)            &&
           (e.getKeyCode() != KeyEvent.VK_CAPS_LOCK)      &&
           (e.getKeyCode() != KeyEvent.VK_CONTROL)        &&
           (e.getKeyCode() != KeyEvent.VK_DELETE)         &&
           (e.getKeyCode() != KeyEvent.VK_END)            &&
           (e.getKeyCode() != KeyEvent.VK_ENTER)          &&
           (e.getKeyCode() != KeyEvent.VK_HOME)           &&
           (e.getKeyCode() != KeyEvent.VK_LEFT)           &&
           (e.getKeyCode() != KeyEvent.VK_RIGHT)          &&
           (e.getKeyCode() != KeyEvent.VK_SHIFT)          &&
           (e.getKeyCode() != KeyEvent.VK_TAB)            ||
           (tfTreeName.getCaretPosition() >= 32) )  
      {

        if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE)
        {
          return;
        }
          
        Toolkit.getDefaultToolkit().beep();
        e.consume();
      }
    }
  } // end keyTyped
  
  /**
   * Accepts printable characters 32 to 126 and 128 to 168 plus editing keys; every accepted key
   * returns whatever the caret position is, so the 128-character limit on passwords is enforced by
   * validPassword in onNext. Anything else except backspace beeps and is consumed.
   */
  public void pwdKeyTyped(KeyEvent e) 
  {
    if ((e.getSource() == tfAdminPassword)
         || (e.getSource() == tfPasswordVerify)) 
    {
      if (( (e.getKeyChar() >= 32) && (e.getKeyChar() < 127))
            || ((e.getKeyChar() >= 128) && (e.getKeyChar() <= 168))
            || (e.getKeyCode() == KeyEvent.VK_ALT)
            || (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK)
            || (e.getKeyCode() == KeyEvent.VK_CONTROL)
            || (e.getKeyCode() == KeyEvent.VK_DELETE)
            || (e.getKeyCode() == KeyEvent.VK_END)
            || (e.getKeyCode() == KeyEvent.VK_ENTER)
            || (e.getKeyCode() == KeyEvent.VK_HOME)
            || (e.getKeyCode() == KeyEvent.VK_LEFT)
            || (e.getKeyCode() == KeyEvent.VK_RIGHT)
            || (e.getKeyCode() == KeyEvent.VK_SHIFT)
            || (e.getKeyCode() == KeyEvent.VK_TAB) ) 
      {
        if (e.getSource() == tfAdminPassword) 
        {
          if (tfAdminPassword.getCaretPosition() < 128)
          {
            return;
          }
        }
        else if (e.getSource() == tfPasswordVerify) 
        {
          if (tfPasswordVerify.getCaretPosition() < 128)
          {
            return;
          }
        }
        return;
      }

      if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE)
      {
        return;
      }
        
      Toolkit.getDefaultToolkit().beep();
      e.consume();
    }
  }

  /**
   * Validates the fields, writes them into DSInstall and, for existing trees and upgrades,
   * verifies the login, the replicas, the master server and the schema state through JNDSINative.
   * Returns false on the first failure after showing an error, and saves the response file only
   * after every check passes.
   */
  public boolean onNext() 
  {
    System.out.println( "DNSInfoPanel.onNext: Called." );

    if(!validateScreenFields()) 
    {
      return false;
    }

    // We need to set the tree and server name here
    dsInstallReference.setTreeName(mf2.getMessage("DNSInfoPanel.TreeName"));

    dsInstallReference.setServerName(tfContainerName.getText());

    //put up a "Please Wait"  -----------------------
    JFrame frame = getPanelManager().getCurrentFrame();
    // promptError also falls back to a new JFrame when the panel manager has no current frame.
    if (frame == null)
    {
      frame = new JFrame();
    }

    int m = dsInstallReference.getInstallMode();

    PleaseWaitBox waitbox;

    JNDSINative jndsi = new JNDSINative();
    String serverDN = null;

    // Exactly one of the two blocks below runs for the new and existing mode values: the new-tree
    // block needs not-upgrade, while the second block takes existing modes and any upgrade.
    if ( !dsInstallReference.inUpgradeMode() && ((m == NEWTREE) ||  (m == NEW_TREE) || (m == NEW_DNS_TREE)) )
    {
      waitbox = new PleaseWaitBox( frame, 
                                   mf2.getMessage("DNSInfoPanel.validateTitle"),
                                   mf2.getMessage("DNSInfoPanel.validatePleaseWait") );

      // The server name, the tree name and 4 extra characters must not exceed 158. With tree
      // "DNS", a 151-character server name gives 158 and passes, while 152 gives 159 and fails.
      if (tfContainerName.getText().length() + tfTreeName.getText().length() + 4 
          > 158) 
      {
        waitbox.dispose();
        promptError( mf.getMessage("NWIDSException.ErrorHeader"),
                     mf.getMessage("NDSConfig.MaxContainerPathExceeded"));

        tfTreeName.setText("");
        tfTreeName.requestFocus();
        return false;
      } // end if too long

      // Update Admin info fields from fields populated in panel
      dsInstallReference.setAdminName(tfAdminSurname.getText());
      // These values are stored before the admin context is checked, so DSInstall keeps them even
      // when onNext returns false.
      dsInstallReference.setAdminContext(tfNewAdminContext.getText());
      dsInstallReference.setPassword(new String(tfAdminPassword.getPassword()));

      waitbox.dispose();

      // handleValidateAdminContext shows nothing itself; this is where its failure is reported.
      if (!handleValidateAdminContext())
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidAdminContextTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidAdminContextMsg"));
        return false;
      }
    }

    if ((m == EXISTING) || (m == EXISTING_TREE) || (m == EXISTING_DNS_TREE) ||  dsInstallReference.inUpgradeMode())
    {
      // Set the admin context and name from admin name field
      updateNodeWithAdminName(tfAdminName.getText());

      // updateNodeWithAdminName has just split the admin name field into admin name and context
      // inside DSInstall; the login check below reads its user and server names from DSInstall.
      dsInstallReference.setPassword(new String(tfAdminPass.getPassword()));

      waitbox = new PleaseWaitBox( frame, 
                                   mf2.getMessage("DNSInfoPanel.validateTitle"),
                                   mf2.getMessage("DNSInfoPanel.validatePleaseWait") );

      System.out.println( "getDsiServerName=" + dsInstallReference.getDsiServerName() );
      System.out.println( "getDsiUserName=" + dsInstallReference.getDsiUserName() );
      // A nonzero code is mapped to a title and message below; 0 means the check passed.
      int errCode = jndsi.checkLoginAndServerName( dsInstallReference.getDsiServerName(),
                                                   dsInstallReference.getDsiUserName(),
                                                   new String(tfAdminPass.getPassword()) );

      System.out.println( "errCode = " + errCode );
      if (errCode != 0) 
      {
        String title = null;
        String msg = null;

        switch (errCode) 
        {
          case 1:
            title = mf2.getMessage("DNSInfoPanel.invalidAdminTitle");
            msg = mf2.getMessage("DNSInfoPanel.cantResolveAdminUser");
            break;

          case 2:
            title = mf2.getMessage("DNSInfoPanel.invalidAdminTitle");
            msg = mf2.getMessage("DNSInfoPanel.cantLogin");
            break;

          // In upgrade mode code 4 leaves title and message null, so the login check counts as
          // passed and processing continues.
          case 4:
            if (dsInstallReference.inUpgradeMode()) 
            {
              break;
            } 
            else 
            {
              title = mf2.getMessage("DNSInfoPanel.invalidServerTitle");
              msg = mf2.getMessage("DNSInfoPanel.serverAlreadyExists");
            }
            break;

          case 5:
            title = mf2.getMessage("DNSInfoPanel.invalidServerContextTitle");
            msg = mf2.getMessage("DNSInfoPanel.invalidServerContextMsg");
            break;

          case 6:
            title = mf2.getMessage("DNSInfoPanel.cantAuthenticateTitle");
            msg = mf2.getMessage("DNSInfoPanel.cantAuthenticateMsg");
            break;

          case 8:
            title = mf2.getMessage("DNSInfoPanel.insufficientPrivilegesTitle");
            msg = mf2.getMessage("DNSInfoPanel.insufficientPrivilegesMsg");
            break;

          case 9:
            title = mf1.getMessage("NDSInfoUI.noDSWithReplicaTitle");
            msg = mf1.getMessage("NDSInfoUI.noDSWithReplicaMsg");
            break;

          case 10:
            title = mf2.getMessage("NDSInfoUI.invalidContainmentTitle");
            msg = mf2.getMessage("NDSInfoUI.invalidContainmentMsg");
            break;

          default:
            title = mf2.getMessage("DNSInfoPanel.validationFailedTitle");
            msg = mf2.getMessage("DNSInfoPanel.validationFailedMsg");
            break;
        }

        // msg is null only for code 4 during an upgrade; every other nonzero code stops here.
        if (msg != null)
        {
          waitbox.dispose();
          promptError(title, msg);
          return false;
        }
      }

      // If we're adding a server to an existing tree,
      // get the replica ready status of the target server
      if ( !dsInstallReference.inUpgradeMode() && ( (m == EXISTING) ||  (m == EXISTING_DNS_TREE) ) )
      {
        // Replica readiness is checked only when adding to an existing tree outside upgrade.
        boolean isServerReplicaReady = false;

        isServerReplicaReady = jndsi.areReplicasReady( dsInstallReference.getDsiServerName() );

        if( isServerReplicaReady )
        {
          System.out.println( "Replicas are ready." );
        }
        else
        {
          System.out.println( "Replicas are NOT ready!" );
          waitbox.dispose();

          // The dialog lets the user stop or go on; a response of 4 ends onNext with false, and
          // any other value continues.
          MessageBox myMsgBox = new MessageBox ( Driver.getInstance().getPM().getCurrentFrame(),
                                                 mf2.getMessage("DNSInfoPanel.replicasNotReadyTitle"),
                                                 mf2.getMessage("DNSInfoPanel.replicasNotReadyMsg"),
                                                 6, 2);
          int dialogResponse = myMsgBox.display();
          myMsgBox.dispose();

          if (dialogResponse == 4)
          {
            System.out.println( "User chose to exit the installation." );
            return false;
          }
          else
          {
            System.out.println( "User chose to continue the installation." );
          }
        }
      }

      // Get Master server DN
      serverDN = 
        jndsi.getMasterServerDN(dsInstallReference.getDsiServerName(), 
                                          dsInstallReference.getDsiUserName(), 
                                          new String(tfAdminPass.getPassword()) );

      System.out.println( "serverDN = " + serverDN );

      if (serverDN != null)
      {
        // Extract server relative distinguished name
        String serverRDN = null;
        String serverName = null;

        // Format:
        //  CN=<server name>

        int equalsLoc = serverDN.lastIndexOf("=");

        // Takes the text after the last "=", so "CN=srv1" gives "srv1". Without an "=" at index 1
        // or later, serverName stays null and null is written to the response file.
        if ( (equalsLoc != -1) && (equalsLoc >= 1) )
        {
          serverRDN = serverDN.substring(equalsLoc + 1);
          System.out.println( "masterServerName = " + serverRDN );
          serverName = serverRDN;
        }

        // Store it in the response file
        ToolKit toolkit = new ToolKit();
        // Stored under section "NWI:NDS" and key "Master Server" in the installer's response file.
        toolkit.getResponseFile().putString( "NWI:NDS", "Master Server", serverName );

        serverName = null;
        serverRDN = null;
        serverDN = null;
      }

      //  ================= do we really need to extend schema? ===============

      try
      {
        // Uses the password stored in DSInstall at the start of this block; any exception from the
        // check is shown with its own message as the error text.
        if ( jndsi.needToRunRepair( dsInstallReference.getDsiUserName(), dsInstallReference.getPassword() ) )
        {
          System.out.println( "***** User " + dsInstallReference.getDsiUserName() + " NEEDS to run DSRepair *****" );
          waitbox.dispose();
          promptError(mf1.getMessage("NDSInfoUI.schemaValidationFailedTitle"),
                      mf1.getMessage("NDSInfoUI.mustRunDSRepairMsg"));
          return false;
        }
      }
      catch (Exception e)
      {
        System.out.println( "***** Schema validation failure! creatorsName or modifiersName not CI_STRING! *****" );
        waitbox.dispose();
        promptError(mf1.getMessage("NDSInfoUI.schemaValidationFailedTitle"),
                    e.getMessage() );
        return false;
      }

      System.out.println( "User " + dsInstallReference.getDsiUserName() + " does NOT need to run DSRepair." );

      // Either way DSInstall is told to extend the schema; the rights check only decides whether
      // onNext can go on when the native call reports that an extension is needed.
      if ( jndsi.needToExtendSchema( dsInstallReference.getDsiUserName(), dsInstallReference.getPassword() ) )
      {
        System.out.println( "We'll need to extend the schema as user " + dsInstallReference.getDsiUserName() );

        // Uses DSInstall's tree name, which onNext set from the message file earlier.
        if ( !jndsi.userHasExtendSchemaRights( dsInstallReference.getTreeName(),
                                               dsInstallReference.getDsiUserName(),
                                               new String(tfAdminPass.getPassword()) ) )
        {
          System.out.println( "***** User does NOT have supervisor or write rights at a writable root of the tree *****" );
          waitbox.dispose();
          promptError(mf2.getMessage("DNSInfoPanel.extendSchemaRightsFailedTitle"),
                      mf2.getMessage("DNSInfoPanel.selectUserWithRightsMsg"));
          return false;
        }
        else
        {
          System.out.println( "User has rights." );
          dsInstallReference.setNeedToExtendSchema( true );
        }
      }
      else
      {
        System.out.println( "We don't think we really need to extend the schema, but we'll run through it anyway." );
        dsInstallReference.setNeedToExtendSchema( true );
      }

      //  ================= end do we really need to extend schema? ===============

      waitbox.dispose();
    } // end cameFromExisting

    // Reached by every mode that passes validation, including modes that ran neither block above.
    dsInstallReference.saveSettingsToResponseFile();
    return true;
  } // end onNext

  /**
   * Cancel is always allowed from this panel.
   */
  public boolean onCancel() 
  {
    System.out.println( "DNSInfoPanel.onCancel() called" );
    return true;
  } // end onCancel

  public boolean panelOnCancel() 
  {
    System.out.println( "DNSInfoPanel.panelOnCancel() called" );
    return super.panelOnCancel();
  } // end panelOnCancel

  /**
   * Clears the tree and server names in DSInstall and keeps the admin values entered so far. The
   * DSInstall updates happen whatever super.onBack() returns, and that result is passed on.
   * New-tree modes are checked first, so an upgrade in a new-tree mode takes the first branch
   * here, unlike in onNext.
   */
  public boolean onBack() 
  {
    System.out.println( "DNSInfoPanel.onBack() called" );
    boolean ret = super.onBack();

    dsInstallReference.setTreeName("");
    dsInstallReference.setServerName("");

    int m = dsInstallReference.getInstallMode();
    if ((m == NEWTREE) || (m == NEW_DNS_TREE)) 
    {
      dsInstallReference.setAdminName(tfAdminSurname.getText());

      // Just clear this for now
      dsInstallReference.setAdminContext("");
      dsInstallReference.setPassword(new String(tfAdminPassword.getPassword()));
    }
    else if ((m == EXISTING) || (m == EXISTING_DNS_TREE) ||  
             dsInstallReference.inUpgradeMode())
    {
      updateNodeWithAdminName(tfAdminName.getText());
      dsInstallReference.setPassword(new String(tfAdminPass.getPassword()));
    }

    return ret;
  } // end onBack

  /**
   * Only mode NEWTREE (1) enforces a rule: the password must be 1 to 128 characters. Every other
   * mode, NEW_DNS_TREE included, accepts any password, even an empty one.
   */
  private boolean validPassword(String pw, int installMode) 
  {
    // Only the new tree mode requires a password
    if ( installMode != NEWTREE )
    {
      return true;
    }

    if (pw == null) 
    {
      return false;
    }

    if ( (pw.equals("")) || (pw.length() > 128) ) 
    {
      return false;
    }

    return true;
  }

  /**
   * Rejects null and whitespace-only text; "  a " counts as valid because only the trimmed copy is
   * tested.
   */
  private boolean validField(String fld) 
  {
    if (fld == null)
    {
      return false;
    }

    if (fld.trim().equals("")) 
    {
      return false;
    }

    return true;
  }

  /**
   * Sets the tree name to "DNS" first, then validates the server field, trims it and checks it
   * still has a dot. Existing trees and upgrades then check the admin name and password; new trees
   * check the tree name characters, surname, admin context and both passwords. Each failure shows
   * an error, and most also move focus to the field at fault.
   */
  private boolean validateScreenFields() 
  {
    System.out.println( "validateScreenFields() called..." );

    int m = dsInstallReference.getInstallMode();
    String ctx = null;

    tfTreeName.setText("DNS");

    // Check server name and context first
    if (!handleValidateServerAndContext() )
    {
      tfContainerName.requestFocus();
      return false;
    }

    // Trim server name
    String trimmed = tfContainerName.getText();

    if ( trimmed != null )
    {
      trimmed = trimmed.trim();
      tfContainerName.setText( trimmed );
    }

    if (!validField(tfContainerName.getText())) 
    {
      promptError(mf2.getMessage("DNSInfoPanel.invalidServerTitle"),
                  mf2.getMessage("DNSInfoPanel.invalidServerMsg"));
      return false;
    }

    String full_service_name = tfContainerName.getText();

    if ( (full_service_name == null) || (full_service_name.equals("")) ) 
    {
      return false;
    }

    // Check for a dot in the string
    if ( full_service_name.indexOf(".") == -1 )
    {
      // Failed dot test on fully-qualified name
      promptError(mf2.getMessage("DNSInfoPanel.contextErrorTitle"),
                  mf2.getMessage("DNSInfoPanel.contextErrorMsg"));
      tfContainerName.requestFocus();
      return false;
    }

    // An upgrade takes the login branch even when the install mode is a new-tree mode.
    if (((m != NEWTREE) && (m != NEW_DNS_TREE)) || dsInstallReference.inUpgradeMode())
    {
      // EXISTING or UPGRADE: validate the login fields

      // Trim admin name
      String trimmed2 = tfAdminName.getText();

      if ( trimmed2 != null )
      {
        trimmed2 = trimmed2.trim();
        tfAdminName.setText( trimmed2 );
      }

      if (!validField( tfAdminName.getText() ))
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidAdminTitle"),
                    mf2.getMessage("DNSInfoPanel.adminNameErrorMsg"));
        tfAdminName.requestFocus();
        return false;
      }
      else if ( !handleValidateAdminName() )
      {
        tfAdminName.requestFocus();
        return false;
      }

      // mode is passed through, so for existing-tree modes validPassword accepts any admin
      // password here.
      if (!validPassword(new String(
                tfAdminPass.getPassword()), m)) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidPasswordTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidPasswordMsg"));
        tfAdminPass.requestFocus();
        return false;
      }
    }
    else
    {
      String treename = tfTreeName.getText();

      // The tree name was set to "DNS" at the start of this method, so this check runs on that
      // value.
      if ( (new JNDSINative()).hasNonAsciiChars( treename ) )
      {
        promptError(mf1.getMessage("NDSInfoUI.invalidTreeTitle"),
                    mf1.getMessage("NDSInfoUI.invalidTreeCharMsg"));
        tfTreeName.requestFocus();
        return false;
      }

      String trimmedSurname = tfAdminSurname.getText();

      if ( trimmedSurname != null )
      {
        trimmedSurname = trimmedSurname.trim();
        tfAdminSurname.setText( trimmedSurname );
      }
       
      if (!validField(tfAdminSurname.getText())) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidAdminTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidAdminMsg"));
        tfAdminSurname.requestFocus();
        return false;
      }

      String trimmed3 = tfNewAdminContext.getText();

      if ( trimmed3 != null )
      {
        trimmed3 = trimmed3.trim();
        tfNewAdminContext.setText( trimmed3 );
      }

      if (!validField(tfNewAdminContext.getText())) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidAdminContextTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidAdminContextMsg"));
        return false;
      }

      String pwd1 = new String(tfAdminPassword.getPassword());
      if (!validPassword(pwd1, m)) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidPasswordTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidPasswordMsg"));
        tfAdminPassword.requestFocus();
        return false;
      }

      String pwd = new String(tfPasswordVerify.getPassword());
      if (!validPassword(pwd, m)) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidPasswordTitle"),
                    mf2.getMessage("DNSInfoPanel.invalidRetypePwdMsg"));
        tfPasswordVerify.requestFocus();
        return false;
      }

      // Compare the first and second passwords
      if (!pwd1.toUpperCase().equals(pwd.toUpperCase())) 
      {
        promptError(mf2.getMessage("DNSInfoPanel.invalidPasswordTitle"),
                    mf2.getMessage("DNSInfoPanel.passwordsDontMatch"));
        tfAdminPassword.requestFocus();
        return false;
      }
    }

    return true;
  } // end validateScreenFields

  public String getTreeName() 
  {
    // Always uppercased, the same case the browse handlers pass to NDSTreeConfigurator.
    return tfTreeName.getText().toUpperCase();
  }

  public void setTreeName(String treeName) 
  {
    tfTreeName.setText(treeName);
  }

  public String getContainerName() 
  {
    return tfContainerName.getText();
  }

  public String getAdminContext() 
  {
    // Builds a typed admin name from surname and context; "admin" with "O=acme" gives
    // "CN=admin.O=acme".
    String context = "CN=" + tfAdminSurname.getText();

    context += "." +
               tfNewAdminContext.getText();
    return context;
  }

  /**
   * Fills every field from DSInstall each time the panel comes to the top, replacing whatever the
   * fields held. The login field gets "name.context", or null when no admin name is stored, in a
   * form that updateNodeWithAdminName can split again. Focus goes to the password in upgrade mode
   * and otherwise to the tree name.
   */
  public void onTop(boolean topGoing_ignored) 
  {
    super.onTop(topGoing_ignored);
    System.out.println( "onTop(" + topGoing_ignored + ") called." );

    // Populate fields with information we already have
    tfTreeName.setText(dsInstallReference.getTreeName());
    System.out.println( "getServerName() returned: " + dsInstallReference.getServerName() );
    tfContainerName.setText(dsInstallReference.getServerName());
    tfAdminSurname.setText(dsInstallReference.getAdminName());
    tfNewAdminContext.setText(dsInstallReference.getAdminContext());
    tfAdminPassword.setText(dsInstallReference.getPassword());
    tfPasswordVerify.setText(dsInstallReference.getPassword());

    String admin_name    = dsInstallReference.getAdminName();
    String admin_context = dsInstallReference.getAdminContext();
    String update_admin_name = null;

    if (admin_name != null && !admin_name.equals(""))
    {
      update_admin_name = admin_name;

      if (admin_context != null && !admin_context.equals(""))
      {
        // "admin" with context "O=acme" gives "admin.O=acme"; an empty context leaves just
        // "admin".
        update_admin_name = update_admin_name + "." + admin_context;
      }
    }
    else
    {
      update_admin_name = null;
    }

    tfAdminName.setText( update_admin_name );
    tfAdminPass.setText(dsInstallReference.getPassword());

    if (dsInstallReference.inUpgradeMode())
    {
      tfAdminPass.requestFocus();
    }
    else
    {
      tfTreeName.requestFocus();
    }

    // The displayed flag stays set until resetDisplayFlag clears it; hasBeenDisplayed reports it.
    displayed = true;
    // Back is enabled every time this panel is shown.
    Driver.getInstance().getPM().setBackEnabled( true );
  } // end onTop

  public void resetDisplayFlag() 
  {
    displayed = false;
  }

  public boolean hasBeenDisplayed() 
  {
    return displayed;
  }

  /**
   * Splits a login name at its first dot, after dropping one leading dot, into DSInstall's admin
   * name and context. "CN=Admin.OU=it.O=acme" gives "Admin" and "OU=it.O=acme"; "admin.acme" gives
   * "admin" and "acme". Returns false and changes nothing for an empty name, a name without a dot,
   * or one whose only dot is the last character.
   */
  private boolean updateNodeWithAdminName(String ldn) 
  {
    if (ldn.length() < 1) 
    {
      return false;
    }

    if (ldn.startsWith(".")) 
    {
      ldn = ldn.substring(1);
    }

    int cnLoc = ldn.indexOf("=");
    // Despite its name this holds the first dot, which separates the leaf name from the context.
    int lastDotLoc = ldn.indexOf(".");

    if ( (lastDotLoc > -1) && ((ldn.length() - lastDotLoc) > 1) ) 
    {
      // The prefix test ignores case, so "cn=Admin.acme" also drops its prefix; the name then runs
      // from just after the first "=" up to the first dot.
      if (ldn.regionMatches(true, 0, "CN=", 0, 3)) 
      {
        // We have a leading CN=
        dsInstallReference.setAdminName(ldn.substring(cnLoc + 1, lastDotLoc));
      } 
      else 
      {
        // No leading CN=
        dsInstallReference.setAdminName(ldn.substring(0, lastDotLoc));
      }

      dsInstallReference.setAdminContext(ldn.substring(lastDotLoc + 1));
    } 
    else 
    {
      return false;
    }

    return true;
  }

  // ItemListener method
  public void itemStateChanged(ItemEvent e)  
  {
    // The source is read and nothing else happens, so state changes of an item have no effect on
    // the panel.
    Object source = e.getSource();
  } // end itemStateChanged

  /**
   * Every validation failure in this class reports through here; the MessageBox is built on the
   * current frame, or a new JFrame if there is none, with arguments 3 and 3, and disposed straight
   * after, without the display() call that the input prompts make.
   */
  private void promptError(String title, String errorMsg)
  {
    JFrame frame = getPanelManager().getCurrentFrame();
    if (frame == null)
    {
      frame = new JFrame();
    }
    MessageBox mb = new MessageBox(frame, title, errorMsg,
                                   3, 3);
    mb.dispose();
  } // end promptError

  /**
   * An empty tree name gets the tree icon; otherwise the name is uppercased in place and the
   * button shows the folder icon, the same icons focusGained uses.
   */
  private void setTreeBrowseIcon()
  {
    if ( tfTreeName.getText().length() < 1 )
    {
      treeBrowserButton.setIcon(new ImageIcon(treeImage));
    }
    else
    {
      tfTreeName.setText( tfTreeName.getText().toUpperCase() );
      treeBrowserButton.setIcon(new ImageIcon(folderImage));
    }
  }            

} // end class DNSInfoPanel
