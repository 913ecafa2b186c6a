/*
 * Installs and configures a server product on NetWare as a subclass of the installer's product
 * node. registerSettingsPanels gathers host, ports, data directory, admin name and LDAP settings
 * in priority order (existing web server httpd.conf, a previous installation's config, the
 * response file, fixed defaults) and adds the settings panel when prompting is on. It also sets
 * the static serverName, isRemoteInstall and fileTag that getJndiPath and getLocalPath read, so it
 * must run before the file work. applySettings then edits autoexec.ncf, the start NCF, httpd.conf
 * files, a config template, two web pages and the client executable; remove undoes the
 * autoexec.ncf and shared httpd.conf edits.
 */
package com.novell.application.install.ifolder;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.ClassInfoProxy;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Cursor;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

/**
 * The iFolder install product: presents the iFolder settings panel and
 * configures iFolder on the target server.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct implements Serializable
{
    /**
     * Fixed so serialized instances keep matching this class; the transient and static fields
     * below are not serialized, and validateSelectionState, registerSettingsPanels or remove set
     * the toolkit, log and message files again.
     */
    static final long serialVersionUID = 5833359008580016461L;
    /**
     * Name under which this product is known to the installer.
     */
    static final String MyNodeName = "iFolder";
    /**
     * Used as the LDAP port when neither a previous installation nor the response file supplies
     * one.
     */
    static String       SECURELDAPPORT = "636";
    static String       UNSECURELDAPPORT = "389";
    /**
     * Ports treated as defaults: when ifPort or ifSecurePort equals them, no Listen or
     * SecureListen line is appended, the applet page drops its port lines, and the nav page and
     * the client executable get the bare host name.
     */
    static String       DEFAULTPORT = "80";
    static String       DEFAULTSECUREPORT = "443";
    /**
     * Admin name used only when the response file gives none and no logged-in admin name is known.
     */
    static String       DEFAULTADMINNAME = "admin" ;
    
    /**
     * Response File Keywords
     */
    static String       RF_TRUE = "true";
    /**
     * Every key below names an entry in this node's section of the response file; setAttribute,
     * getAttribute, saveSettingsToResponseFile and exportState share them, so renaming one changes
     * the response file format.
     */
    static String       RF_FALSE = "false";
    static String       RF_PROMPT = "prompt";
    static String       RF_SERVERNAME = "ifHostName";
    static String       RF_PORT = "ifPort";
    static String       RF_SECUREPORT = "ifSecurePort";
    static String       RF_DATADIR = "ifDataDirectory";
    static String       RF_ADMINS = "ifFolderAdminName";
    static String       RF_1_LDAPHOST = "ifPrimaryLdapHost";
    static String       RF_1_LDAPPORT = "ifPrimaryLdapPort";
    static String       RF_1_LDAPCONTEXT = "ifPrimaryLdapLoginDnContext";
    static String       RF_1_LDAPROOTCERT = "ifPrimaryLdapRootCert";
    
    /**
     * Prefixes matched case-insensitively by getLocalPath and validateDestinationLocation to tell
     * a remote NetWare URL from a local file URL; getFileTag uses its own local strings with the
     * same values as the last two.
     */
    static String       NETWARE_TAG = "netware://Servers/";
    static String       FILESYSTEM_TAG = "FileSystem/";
    static String       FILE1SLASH_TAG = "file:/";
    static String       FILE3SLASHES_TAG = "file:///";

    /**
     * Decides whether registerSettingsPanels adds the panel; getPrompt sets it from the response
     * file and setAttribute from the prompt attribute.
     */
    boolean             prompt = true;
    /**
     * Set only by getSettingsFromExistingiFolder, according to which earlier config file it finds.
     */
    boolean             upgradeFromPre21 = false;
    boolean             upgradeFromApache13 = false;
    /**
     * True once getSettingsFromExistingiFolder has found and will read an earlier installation's
     * config file.
     */
    boolean             foundExistingiFolder = false;
    /**
     * Computed at the start of applySettings and read by configureAutoexecFile and by
     * applySettings to pick the NCF layout, so it must be set before either step.
     */
    boolean             autoexecLoadsApache = false;
    String              iFolderRoot = "";
    
    /*
     *  Saved iFolder settings
     */
    String              ifHostName = "";
    /**
     * Current settings; an empty or null value means not yet known, and registerSettingsPanels
     * only fills a field that is still empty, so whichever source sets it first wins.
     */
    String              ifPort = "";
    String              ifSecurePort = "";
    String              ifDataDirectory = "";
    String              ifFolderAdminName = "";
    String              ifPrimaryLdapHost = "";
    String              ifPrimaryLdapPort = "";
    String              ifPrimaryLdapLoginDnContext = "";
    
    // settings read from a previous iFolder configuration
    String              previFolderPort = "";
    String              previFolderSecurePort = "";
    String              previFolderAddress = "";

    /**
     * Response File/Settings UI variables
     */
    Boolean             promptAttr;
    /**
     * Shared by every instance and built once by checkAndInitAttributeList.
     */
    private static ClassInfo[] attributeList = null;

    /**
     * iFolder specific variables
     */
    transient String    myNodeId;
    transient ToolKit   tk;
    /**
     * Static and null until validateSelectionState, registerSettingsPanels or remove assigns it;
     * debugOut writes to it, so one of those must run before any debug output.
     */
    static  transient InstallLog    log;

    // NI string files
    transient PropertiesMsgFile iFolderMsgFile;
    transient PropertiesMsgFile niMsgFile;
    static transient boolean isRemoteInstall;

    /**
     * Hold the frame and the cursor it had, so clearWaitCursor can restore what showWaitCursor
     * replaced.
     */
    transient Cursor    prevCursor;
    transient JFrame    cursorFrame;
    transient FileLocation fileLocation;
    /**
     * Static server name used by every IF_ConfigFile, RemoteNLMProxy and getJndiPath call;
     * registerSettingsPanels sets it from the destination and isAP2WEBInProductsDatFile may
     * overwrite it.
     */
    static String            serverName = "";
    /**
     * Filled by getAdminContextPassword with the text before and after the first dot of the
     * admin's full name.
     */
    transient String    adminName = "";
    transient String    adminContext = "";
    static transient String    fileTag;
    /**
     * Node name looked up in the shipping and installed profiles to detect the web server.
     */
    static final String AP2WEBsNodeName = "Apache2 Webserver";

    /**
     * If in debug mode display message to System.out.
     *
     * @param s the debug message to display
     */
    public void debugOut(String s)
    {
        // Writes each message both to standard output, prefixed by the node ID, and to the shared
        // install log.
        if ( debug )
        {
            System.out.println(myNodeId + ": " + s);
            System.out.flush();
            log.writeLogFile(this, 3, 0, myNodeId + s + "\n");
        }
    }

    /**
     * If in Debug mode Displays a message to the user with the message text
     * specified by s
     *
     * @param s the User specific message to display
     */
    public void debugMessageBox(String s)
    {
        if ( debug )
        {
            // Shows the text in a message box over the installer's main window, with the same
            // style arguments validateSelectionState uses.
            new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), "iFolder Debug", s, 3, 0);
        }
    }

    /**
     * See super class documentation.
     */
    public void initialize()
    {
        super.initialize();
        // myNodeId names this node's section in the response file and prefixes debug output.
        myNodeId = getNodeID();
    }
    
    /**
     * isAP2WEBPresent - return true if the Apache2 Webserver named
     * "Apache2 Webserver" is selected for install, is in the installed
     * profile or is listed in the products.dat file.  Return false otherwise.
     *
     * @return true if AP2WEB is present or false if it is not.
     */
    public boolean isAP2WEBPresent()
    {
        int DebugOutput = 0;
        boolean retVal;
        
        debugOut("isAP2WEBPresent()-begin");
        // Is the AP2WEB selected for install?
        retVal = isAP2WEBSelectedForInstall();
        if (!retVal)
        {
            debugOut("isAP2WEBSelectedForInstall() returned false");
            // Is the AP2WEB already installed?
            retVal = isAP2WEBInInstalledProfile();
            if (!retVal)
            {
                debugOut("isAP2WEBInInstalledProfile() returned false");
                // Is the AP2WEB in the products.dat file?
                retVal = isAP2WEBInProductsDatFile();
            }
        }
        debugOut("isAP2WEBPresent()-end");
        return retVal;
    }
    
    /**
     * isAP2WEBSelectedForInstall 
     * This method will return
     * true if this platform has the Apache2 webserver named child
     * node selected for install and therefore that node will
     * be installed and exist as part of the installed
     * profile.  Return false otherwise.
     *
     * @return true if AP2WEB is selected for install or false if it is not.
     */
    public boolean isAP2WEBSelectedForInstall()
    {
        boolean             retval = false;

        debugOut("isAP2WEBSelectedForInstall()-begin");
        try
        {
            Driver driver = Driver.getInstance();
            debugOut("isAP2WEBSelectedForInstall() -- got driver instance");
            InstallNodeProxy ShippingProfileCP2WEB;
           
            // findNode returns null when the shipping profile has no such node, leaving the result
            // false; otherwise the node's selected state is the answer.
            ShippingProfileCP2WEB = Profile.findNode(driver.getShippingProfile(), AP2WEBsNodeName);
            if (ShippingProfileCP2WEB != null)
            {
                debugOut("isAP2WEBSelectedForInstall() -- found node in install profile");
                retval = ShippingProfileCP2WEB.selected();
            }
        } catch ( ProfileException e )
        {
            // A profile error is printed and treated as not selected.
            debugOut("isAP2WEBSelectedForInstall() -- ProfileException");
            e.printStackTrace();
        }
        debugOut("isAP2WEBSelectedForInstall()-end");
            return retval;
    }

    /**
     * isAP2WEBInInstalledProfile - return true if this platform has the 
     * Apache2 Webserver named "Apache2 Webserver" in the installed
     * profile.  Return false otherwise.
     *
     * @return true if AP2WEB is present or false if it is not.
     */
    public boolean isAP2WEBInInstalledProfile()
    {
        boolean             retval = false;

        debugOut("isAP2WEBInInstalledProfile()-begin");
        try
        {
            Driver driver = Driver.getInstance();
            debugOut("isAP2WEBInInstalledProfile() -- got driver instance");
            InstallNodeProxy installedProfileCP2WEB;
            // The first destination location picks which installed profile is read; the node's
            // mere presence there counts, whatever its selection state.
            InstallLocationProxy driverDestinationLocation = getDestinationLocation(0);
            installedProfileCP2WEB  = Profile.findNode(driver.getInstalledProfile(driverDestinationLocation), AP2WEBsNodeName);
            if (installedProfileCP2WEB != null)
            {
                retval = true;
            }
        } catch ( InstallException e )
        {
            // Either error is printed and treated as not installed.
            debugOut("isAP2WEBInInstalledProfile() -- InstallException");
            e.printStackTrace();
        } catch ( ProfileException e )
        {
            debugOut("isAP2WEBInInstalledProfile() -- ProfileException");
            e.printStackTrace();
        }
        debugOut("isAP2WEBInInstalledProfile()-end");
        return retval;
    }

    /**
     * isAP2WEBInProductsDatFile
     * 
     * Determines whether the AP2WEB is already installed by looking
     * for it in the products.dat file.
     *
     * @return true if AP2WEB is present or false if it is not.
     */
    public boolean isAP2WEBInProductsDatFile()
    {
        boolean        retval = false;

        debugOut("isAP2WEBInProductsDatFile()-begin");
        try
        {
            InstallLocationProxy    destinationLocation = getDestinationLocation(0);
            debugOut("isAP2WEBInProductsDatFile() -- got destination location");
            if (destinationLocation != null)
            {
                // Updates the shared static serverName as a side effect; when the destination is
                // null the value already there is used.
                serverName = destinationLocation.getServerName();
            }
            NInPDB npdb = new NInPDB(serverName);
            debugOut("isAP2WEBInProductsDatFile() -- got NinPDB");
            // Only a zero code from open leads to the lookup, and only a zero code from
            // getProductInfo counts as found; the database is closed only on the path where open
            // returned zero.
            if (npdb.open() == 0)
            {
                int rc = npdb.getProductInfo ("DBTYPE_AP2WEB") ;
                if (rc == 0)
                {
                    debugOut("isAP2WEBInProductsDatFile() -- getProductInfo() found it");
                    retval = true;
                }
                npdb.close();
            }
        } catch ( Exception e )
        {
            // Any failure, including the database being unreachable, is printed and treated as not
            // present.
            debugOut("isAP2WEBInProductsDatFile() -- Exception");
            e.printStackTrace();        
        }
        debugOut("isAP2WEBInProductsDatFile()-end");
        return retval;
    }
    
    /**
     * Override base class method
     * 
     * @param windowsCommandLineInstall (unused)
     * @param unixCommandLineInstall (unused)
     * 
     * @return true if AP2Web is installed or selected, false otherwise
     */
    public boolean validateSelectionState(boolean windowsCommandLineInstall, boolean unixCommandLineInstall)
    {
        // tk and log are set before the first debugOut because debugOut writes to log; the two
        // message files are needed for the error text below.
        tk = ToolKit.getDefaultToolKit();
        log = tk.getLogFile();
        debugOut("validateSelectionState()-begin");
        boolean retVal = true;
        InstallLocale il = new InstallLocale();
        niMsgFile = Driver.getInstance().getMsgFile();
        iFolderMsgFile = new PropertiesMsgFile(il, "iFolderMsg");
        
        // Do we have the Apache Webserver selected?
        if (!isAP2WEBPresent())
        {
            debugOut("AP2WEB is not present");
            String message = iFolderMsgFile.getMessage("Error.NoApache"); //$NON-NLS-1$
            String title = iFolderMsgFile.getMessage("InstallProduct.DescriptiveName"); //$NON-NLS-1$
            // Fallback texts when the message file lacks either key.
            if (message == null)
            {
                message = "iFolder requires Apache Web Server to be installed. Please select this component.";
            }
            if (title == null)
            {
                title = "Novell iFolder Storage Services";
            }
            new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                            title, message,
                            3, 0);
            // Returning false rejects the current selection after the user has seen the message.
            retVal = false;
        }
        debugOut("validateSelectionState()-end");
        return retVal;
    }

    /**
     * Override base class method to add our configuration panel and custom configuration.
     */
    public void registerSettingsPanels(PanelManager PanelManager)
    {
        try
        {
            // The super class registers its own panels first; an exception anywhere below is
            // printed and no product panel is added.
            super.registerSettingsPanels(PanelManager);

            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();
            ResponseFile responseFile = Driver.getInstance().getResponseFile();

            // Prompting is decided from the response file before any panel is built.
            prompt = getPrompt(responseFile);
            InstallLocale il = new InstallLocale();
            niMsgFile = Driver.getInstance().getMsgFile();
            iFolderMsgFile = new PropertiesMsgFile(il, "iFolderMsg");
            
            // Falls back to the location object when the destination has no file location set.
            fileLocation = getDestinationLocation(0).getFileLocation();
            if (fileLocation == null)
            {
                fileLocation = getDestinationLocation(0).getFileLocationObject();
            }

            // serverName, isRemoteInstall and fileTag must be set here, before the helper calls
            // below, because getJndiPath and getLocalPath read them.
            serverName = fileLocation.getServerName();
            
            isRemoteInstall = !fileLocation.isLocalPath();
            fileTag = getFileTag(fileLocation.getPath());

            // Retrieve the AdminName and ContainerName
            getAdminContextPassword();
            
            // Defaults the Apache info from existing Apache configuration
            getExistingApacheConfig();
            
            // If we find an existing iFolder installation pull the appropriate values for
            // the iFolder config screen.
            getSettingsFromExistingiFolder();
            
            // Some pre initialization of our attributes
            if ((null == ifPort) || (ifPort.equals("")))
            {
                ifPort = DEFAULTPORT;
            }
            if ((null != previFolderPort) && (!(previFolderPort.equals(""))))
            {
                ifPort = previFolderPort;
            }
            // Also covers a null secure port, which getSettingsFromApacheConfFile leaves when
            // httpd.conf has no SecureListen line.
            if ((null == ifSecurePort) || (ifSecurePort.equals("")))
            {
                ifSecurePort = DEFAULTSECUREPORT;
            }
            if ((null != previFolderSecurePort) && (!(previFolderSecurePort.equals(""))))
            {
                ifSecurePort = previFolderSecurePort;
            }
            // A host name that is empty or starts with '<' is replaced by the server's primary
            // host name, and a previous installation's address then overrides either.
            if ((null == ifHostName) || (ifHostName.equals("")) || (('<' == ifHostName.charAt(0))))
            {
                // Provide a default by getting the primary host name from the server.
                ifHostName = TargetNode.getServerProxy().getPrimaryHostName();
            }
            if ((null != previFolderAddress) && (!(previFolderAddress.equals(""))))
            {
                ifHostName = previFolderAddress;
            }
            // Order of sources: earlier config, then response file, then the fixed SYS:\iFolder
            // path.
            if ((null == ifDataDirectory) || (ifDataDirectory.equals("")))
            {
                ifDataDirectory = responseFile.getString(myNodeId, RF_DATADIR);
                if ((null == ifDataDirectory) || (ifDataDirectory.equals("")))
                {
                    ifDataDirectory = "SYS:\\iFolder";
                }
            }
            // Without a value from an earlier config or the response file, the logged-in admin's
            // name is used in lower case, taking the text after the first '='; e.g. "CN=Admin"
            // gives "admin" and "Admin" gives "admin".
            if ((null == ifFolderAdminName) || (ifFolderAdminName.equals("")))
            {
                ifFolderAdminName = responseFile.getString(myNodeId, RF_ADMINS);
                if ((null == ifFolderAdminName) || (ifFolderAdminName.equals("")))
                {
                    ifFolderAdminName = DEFAULTADMINNAME;
                    if ((adminName != null) && (!(adminName.equals(""))))
                    {
                        int equalsIndex = adminName.indexOf('=');
                        if (equalsIndex == -1)
                        {
                            ifFolderAdminName = adminName.toLowerCase();
                        } else
                        {
                            ifFolderAdminName = adminName.substring(equalsIndex + 1).toLowerCase();
                        }
                    }
                }
            }
            // Defaults to ifHostName, which is why the host name is resolved above first.
            if ((null == ifPrimaryLdapHost) || (ifPrimaryLdapHost.equals("")))
            {
                ifPrimaryLdapHost = responseFile.getString(myNodeId, RF_1_LDAPHOST);
                if ((null == ifPrimaryLdapHost) || (ifPrimaryLdapHost.equals("")))
                {
                    ifPrimaryLdapHost = ifHostName;
                }
            }
            // Defaults to the secure LDAP port, 636.
            if ((null == ifPrimaryLdapPort) || (ifPrimaryLdapPort.equals("")))
            {
                ifPrimaryLdapPort = responseFile.getString(myNodeId, RF_1_LDAPPORT);
                if ((null == ifPrimaryLdapPort) || (ifPrimaryLdapPort.equals("")))
                {
                    ifPrimaryLdapPort = SECURELDAPPORT;
                }
            }
            // Last resort is a context built from the admin's context by
            // getPrimaryLdapLoginDnContext.
            if ((null == ifPrimaryLdapLoginDnContext) || (ifPrimaryLdapLoginDnContext.equals("")))
            {
                ifPrimaryLdapLoginDnContext = responseFile.getString(myNodeId, RF_1_LDAPCONTEXT);
                if ((null == ifPrimaryLdapLoginDnContext) || (ifPrimaryLdapLoginDnContext.equals("")))
                {
                    ifPrimaryLdapLoginDnContext = getPrimaryLdapLoginDnContext();
                }
            }

            debugOut(" Initial attributes:\n" + getState());
            String ScreenTitle = iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"); //$NON-NLS-1$
            // The panel is always built but is registered for the wizard and customize views only
            // when prompting is on.
            PropertyPanel panel = new InstallOptionsUI(this, ScreenTitle, "iFolderServerOptions.html");
            if (prompt)
            {
                panel.setDisplayableInWizard(true);
                panel.setDisplayableInCustomize(true);
                PanelManager.addPanel(getIDName(), panel);
            }

        } catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * See super class documentation.
     */
    public void setAttribute(String key, Object value)
    {
        // Each value is cast to the type registered for its key, Boolean for the prompt key and
        // String for the others, so a value of another type throws ClassCastException; unknown
        // keys go to the super class.
        if (key.equals(RF_PROMPT))
        {
            // promptAttr is kept so getPrompt uses it when the response file has no prompt entry.
            promptAttr = (Boolean) value;
            prompt = (promptAttr).booleanValue();
        }
        else if (key.equals(RF_SERVERNAME))
        {
            ifHostName = (String) value;
        }
        else if (key.equals(RF_PORT))
        {
            ifPort = (String) value;
        }
        else if (key.equals(RF_SECUREPORT))
        {
            ifSecurePort = (String) value;
        }
        else if (key.equals(RF_DATADIR))
        {
            ifDataDirectory = (String) value;
        }
        else if (key.equals(RF_ADMINS))
        {
            ifFolderAdminName = (String) value;
        }
        else if (key.equals(RF_1_LDAPHOST))
        {
            ifPrimaryLdapHost = (String) value;
        }
        else if (key.equals(RF_1_LDAPPORT))
        {
            ifPrimaryLdapPort = (String) value;
        }
        else if (key.equals(RF_1_LDAPCONTEXT))
        {
            ifPrimaryLdapLoginDnContext = (String) value;
        }
        else
        {
            super.setAttribute(key, value);
        }
    }

    /**
     * See super class documentation.
     */
    public Object getAttribute(String key)
    {
        // Answers for the prompt, host name, data directory, admin and three LDAP keys; the two
        // port keys and any other key are passed to the super class.
        if (key.equals(RF_PROMPT))
        {
            // The prompt is returned as a new Boolean built from the current flag.
            return new Boolean(prompt);
        }
        else if (key.equals(RF_SERVERNAME))
        {
            return ifHostName;
        }
        else if (key.equals(RF_DATADIR))
        {
            return ifDataDirectory;
        }
        else if (key.equals(RF_ADMINS))
        {
            return ifFolderAdminName;
        }
        else if (key.equals(RF_1_LDAPHOST))
        {
            return ifPrimaryLdapHost;
        }
        else if (key.equals(RF_1_LDAPPORT))
        {
            return ifPrimaryLdapPort;
        }
        else if (key.equals(RF_1_LDAPCONTEXT))
        {
            return ifPrimaryLdapLoginDnContext;
        } else
        {
            // Let the super-class in case it knows about this attribute
            return super.getAttribute(key);
        }
    }

    /**
     * See super class documentation.
     */
    public void saveSettingsToResponseFile()
    {
        // Writes all eight settings under this node's section, including the two ports that
        // getAttribute does not answer for.
        ResponseFile rf = Driver.getInstance().getResponseFile();

        rf.putString(myNodeId, RF_SERVERNAME, ifHostName);
        rf.putString(myNodeId, RF_PORT, ifPort);
        rf.putString(myNodeId, RF_SECUREPORT, ifSecurePort);
        rf.putString(myNodeId, RF_DATADIR, ifDataDirectory);
        rf.putString(myNodeId, RF_ADMINS, ifFolderAdminName);
        rf.putString(myNodeId, RF_1_LDAPHOST, ifPrimaryLdapHost);
        rf.putString(myNodeId, RF_1_LDAPPORT, ifPrimaryLdapPort);
        rf.putString(myNodeId, RF_1_LDAPCONTEXT, ifPrimaryLdapLoginDnContext);

        // Reset prompt setting if saving
        rf.putString(myNodeId, RF_PROMPT, RF_FALSE);

        // Let super-class attempt to save to response file in case it knows how.
        super.saveSettingsToResponseFile();
    }

    /**
     * See super class documentation.
     */
    public Hashtable exportState()
    {
        // Holds the same keys and values that saveSettingsToResponseFile writes, in a new table;
        // the prompt entry is the string "false", not a Boolean.
        Hashtable exportedState = new Hashtable();

        exportedState.put(RF_SERVERNAME,ifHostName);
        exportedState.put(RF_PORT, ifPort);
        exportedState.put(RF_SECUREPORT, ifSecurePort);
        exportedState.put(RF_DATADIR, ifDataDirectory);
        exportedState.put(RF_ADMINS, ifFolderAdminName);
        exportedState.put(RF_1_LDAPHOST, ifPrimaryLdapHost);
        exportedState.put(RF_1_LDAPPORT, ifPrimaryLdapPort);
        exportedState.put(RF_1_LDAPCONTEXT, ifPrimaryLdapLoginDnContext);

        // Reset prompt setting if exporting
        exportedState.put(RF_PROMPT, RF_FALSE);

        return exportedState;
    }

    /**
     * See super class documentation.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
        // Built once on first use; the seven entries (prompt as Boolean, six strings) are exposed
        // by getAttrItem after the super class's attributes, and the two port keys are not among
        // them.
        if ( attributeList == null )
        {
            attributeList = new ClassInfo[7];
            attributeList[0] = new ClassInfo(RF_PROMPT, Class.forName("java.lang.Boolean"), null, null);
            attributeList[1] = new ClassInfo(RF_SERVERNAME, Class.forName("java.lang.String"), null, null);
            attributeList[2] = new ClassInfo(RF_DATADIR, Class.forName("java.lang.String"), null, null);
            attributeList[3] = new ClassInfo(RF_ADMINS, Class.forName("java.lang.String"), null, null);
            attributeList[4] = new ClassInfo(RF_1_LDAPHOST, Class.forName("java.lang.String"), null, null);
            attributeList[5] = new ClassInfo(RF_1_LDAPPORT, Class.forName("java.lang.String"), null, null);
            attributeList[6] = new ClassInfo(RF_1_LDAPCONTEXT, Class.forName("java.lang.String"), null, null);
        }
    }

    /**
     * See super class documentation.
     */
    public int getAttrCount() throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        // The count is the super class's attributes plus this class's seven.
        return attributeList.length + super.getAttrCount();
    }

    /**
     * See super class documentation.
     */
    public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
    {
        ClassInfoProxy attributeItem;
        int baseCount;

        checkAndInitAttributeList();
        // Indices below the super count go to the super class, the next seven map to this list,
        // and anything beyond returns null; e.g. with 5 base items, index 5 is the prompt entry,
        // 11 the LDAP context and 12 null.
        baseCount = super.getAttrCount();
        if ( index < baseCount )
        {
            attributeItem = super.getAttrItem(index);
        } else if ( index < baseCount + attributeList.length )
        {
            attributeItem = attributeList[index - baseCount];
        } else
            {
                attributeItem = null;
            }
            return attributeItem;
    }
    
    /**
     * Stub to be overridden
     */
    public void postShowPanels()
    {
    }

    /**
     * Delegates the installation to the super class.
     *
     * @param destLoc      InstallLocation information
     */
    public int install(InstallLocationProxy destLoc)
    {
        // No product-specific step is added; copying is left to the super class.
        return super.install(destLoc);
    }
    
    /**
     * moveFilesToCorrectLocations
     *
     * Moves the iFolder start and stop NCF files to SYS:\SYSTEM.
     */
    public void moveFilesToCorrectLocations()
    {
        debugOut("moveFilesToCorrectLocations()-begin");
        String sourceInstallDir = getLocalPath(fileLocation.getPath()) + "\\ifolder\\server";
        // The start and stop NCF files must reach SYS:\SYSTEM before the NCF configuration steps
        // in applySettings edit them there.
        moveFile(sourceInstallDir, "startifolder.ncf", "SYS:\\SYSTEM", "startifolder.ncf");
        moveFile(sourceInstallDir, "stopifolder.ncf", "SYS:\\SYSTEM", "stopifolder.ncf");
        debugOut("moveFilesToCorrectLocations()-end");
    }

    /**
     * See super class documentation. Using the supplied settings, perform
     * the configuration for iFolder.
     */
    public void applySettings()
    {
        debugOut("applySetting()-begin");
        // The super class applies its settings before any product file is edited.
        super.applySettings();

        try
        {
            debugOut(" Final attributes:\n" + getState());
            // Read before configureAutoexecFile edits autoexec.ncf, since that step and the NCF
            // choice below both depend on it.
            autoexecLoadsApache = doesAutoexecLoadApache();
            moveFilesToCorrectLocations();
            createLDAPImportDirectory();
            createExportDirectory();
            configureAutoexecFile();
            removePSALinefromAutoexec();
            // Both the shared and the standalone httpd.conf get the include line whatever the
            // layout; only the NCF and autoexec.ncf edits depend on autoexecLoadsApache.
            fixupSharedApacheConfigFile();
            fixupStandaloneApacheConfFile();
            // Fills the template with the final settings and renames it over the live additions
            // file.
            configureAdditionsFile();
            if (!autoexecLoadsApache)
            {
                configureNCFForStandaloneiFolderServer();
            }
            else
            {
                configureNCFForSharedApacheiFolderServer();
            }
            // Runs after fixupStandaloneApacheConfFile has replaced the tags in the standalone
            // httpd.conf, then adds any non-default Listen lines to both files.
            appendListenDirectiveToConfFiles();
            fixupIFolderNavFile();
            fixupJavaAppletFile();
            fixupClientExe();
        } catch ( InstallException e1 )
        {
            e1.printStackTrace();
        }
        debugOut("applySettings()-end");
    }

    /**
     * Called to uninstall the components that were previously installed
     * 
     * @param destLoc       the install location
     *  
     * @return the return code.
     */
    public int remove(InstallLocationProxy destLoc)
    {
        // remove sets myNodeId, tk and log itself because debugOut reads them and no settings step
        // has to have run first.
        myNodeId = getNodeID();
        tk = ToolKit.getDefaultToolKit();
        log = tk.getLogFile();
        debugOut("remove()-begin");
        // The configuration edits are undone before the super class removes the installed files.
        unfixupSharedApacheConfigFile();
        unfixAutoexecFile();
        addPSALinetoAutoexec();
        debugOut("remove()-end");
        return super.remove(destLoc);
    }

    /**
     * Create default Primary Ldap Login Dn Context based on Administrator's Dn.  Store it
     * in ifPrimaryLdapLoginDnContext
     */
    private String getPrimaryLdapLoginDnContext()
    {
        try
        {
            // Builds a context only when none is set and the admin context is known; otherwise the
            // current value is returned unchanged.
            if ((ifPrimaryLdapLoginDnContext == null || ifPrimaryLdapLoginDnContext.equals(""))
                    && (adminContext != null && !adminContext.equals("")))
            {
                StringBuffer context = new StringBuffer();
                Vector ctxElts = new Vector();
                // The dotted admin context is split into its parts, each later prefixed with a
                // type unless it already contains '='.
                StringTokenizer tok = new StringTokenizer(adminContext, ".");
                while (tok.hasMoreElements())
                {
                    ctxElts.add(tok.nextElement());
                }
                int i = 0;
                String ctxElt = "";
                // Every part but the last becomes an OU; e.g. "sales.corp" gives "OU=sales", then
                // the last part below makes it "OU=sales,O=corp", while "ou=sales.o=corp" stays
                // "ou=sales,o=corp".
                for ( ; i < ctxElts.size() - 1; ++i)
                {
                    ctxElt = (String) ctxElts.elementAt(i);
                    if (i != 0)
                    {
                        context.append(',');
                    }
                    if (ctxElt.indexOf('=') == -1)
                    {
                        context.append("OU=");
                    }
                    context.append(ctxElt);
                }
                // The last part is treated as the organization; if the context had no parts at
                // all, this lookup throws, the error is printed and the value stays empty.
                ctxElt = (String) ctxElts.elementAt(i);
                if (i != 0)
                {
                    context.append(',');
                }
                if (ctxElt.indexOf('=') == -1)
                {
                    context.append("O=");
                }
                context.append(ctxElt);
                ifPrimaryLdapLoginDnContext = context.toString();
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        return ifPrimaryLdapLoginDnContext;
    }

    /**
     * See super class documentation.
     */
    public Object clone() throws CloneNotSupportedException
    {
        InstallProduct clonedProduct;

        // The prompt attribute is read from this object and set on the copy through setAttribute,
        // which sets both promptAttr and prompt there.
        clonedProduct = (InstallProduct) super.clone();
        clonedProduct.setAttribute(RF_PROMPT, this.getAttribute(RF_PROMPT));
        return clonedProduct;
    }

    /**
     * get current authorized admin fullname properties 
     */
    private void getAdminContextPassword()
    {
        String userDN = null;
        String nameInNamespace = null;
        Hashtable config = null;

        try
        {
            NSIAuthenticator nsiauth = new NSIAuthenticator();
            // Asks for a login with admin rights, showing a message with serverName, so serverName
            // and iFolderMsgFile must be set before this call.
            userDN = nsiauth.getUserWithAdminRights(
                                    "",
                                    iFolderMsgFile.getMessage("InstallOptionsUI.AdminLoginMessage", new String[]{serverName}));
            // Without an admin DN both admin fields are cleared and no context can be derived
            // later.
            if (userDN == null)
            {
                // If we don't have the Admin name and password then why bother
                // continuing.
                adminName = "";
                adminContext = "";
                return;
            }
                
            String treeName = NSIAuthenticator.getTreeNameVariable();
            config = new Hashtable();

            // A JNDI directory context on the tree named by NSIAuthenticator resolves the DN to
            // its full name in the namespace.
            config.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
            config.put(Context.PROVIDER_URL, treeName);
            config.put("java.naming.nds.typelessNames", new Boolean("false"));
            InitialDirContext context = new InitialDirContext(config);
            // A leading dot is dropped before the lookup; the stripped DN is also what the
            // fallback below uses.
            if ( userDN.startsWith(".") ) {
                    userDN = userDN.substring(1);
            }
            Context obj = (Context) context.lookup(userDN);
            nameInNamespace = obj.getNameInNamespace();
        } catch ( Exception e )
        {
            // A failed lookup is printed and the name from the login is used instead.
            e.printStackTrace();
        }
        // see if we can get the context
        String name = null;
        if ( nameInNamespace != null && !nameInNamespace.equals("")) {
            name = nameInNamespace;
        } else {
            name = userDN;
        }
        // Splits at the first dot; e.g. "admin.sales.corp" gives adminName "admin" and
        // adminContext "sales.corp". With no name or no dot both fields keep their previous
        // values.
        int index = (name == null) ? -1 : name.indexOf('.');
        if (index < 0 || index == name.length())
        {
            return;
        }
        adminName = name.substring(0, index);
        adminContext = name.substring(index + 1);
    }

    /**
     * Accepts a path only when the super class accepts it and the text before its first colon
     * matches a volume listed on serverName, ignoring case; if volumes cannot be listed the path
     * is accepted, and a path with no drive part is rejected. The wait cursor is cleared on every
     * return.
     */
    public boolean validateDestinationLocation(String self)
    {
        boolean valid;
        showWaitCursor();

        if (!(super.validateDestinationLocation(self)))
        {
            clearWaitCursor();
            return false;
        }
        // The location page gives the path as typed (SYS:\DIR), before the settings set fileTag;
        // the module's own page gives it as a URL.
        String localPath = self.regionMatches(true, 0, "file:", 0, 5)
            || self.regionMatches(true, 0, NETWARE_TAG, 0, NETWARE_TAG.length()) ? getLocalPath(self) : self;
        // colon > 0 needs at least one character before the colon; e.g. SYS:\iFolder gives drive
        // SYS, while iFolder or :\iFolder is rejected.
        int colon = localPath.indexOf(':');
        if (colon > 0)
        {
            String drive = localPath.substring(0, colon);
            valid = false;
            try
            {
                Hashtable config = new Hashtable();
                // A NetWare file-system JNDI context whose root listing names the server's
                // volumes.
                config.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
                config.put(Context.PROVIDER_URL, serverName);

                Context ctx = new InitialDirContext(config);
                // Stops at the first volume whose name equals the drive.
                for (Enumeration e = ctx.list(""); !valid && e.hasMoreElements(); )
                {
                    NameClassPair ncp = (NameClassPair) e.nextElement();
                    valid = drive.equalsIgnoreCase(ncp.getName());
                }
            } catch ( Exception e )
            {
                // If the volumes can't be listed, accept the path.
                valid = true;
                e.printStackTrace();
            }
            if (!valid)
            {
                Object [] args = {localPath};
                clearWaitCursor();
                return false;
            }
            clearWaitCursor();
            return true;
        }
        clearWaitCursor();
        return false;
    }


    /**
     * Turn on the wait cursor for this panel
     */
    private void showWaitCursor()
    {
        // The frame's cursor is saved before switching, so each call must be paired with
        // clearWaitCursor; a second call without one would save the wait cursor as the one to
        // restore.
        cursorFrame = ToolKit.getDefaultToolKit().getDriverUI();
        if ( cursorFrame != null )
        {
            prevCursor = cursorFrame.getCursor();
            cursorFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Turn off the wait cursor for this panel
     */
    private void clearWaitCursor()
    {
        // Does nothing when no frame was found by showWaitCursor.
        if ( cursorFrame != null )
        {
            cursorFrame.setCursor(prevCursor);
        }
    }

    /**
     * Returns a string containing all the product settings that
     * should be debugged.
     */
    private String getState()
    {
        // One line per setting, used for the debug dumps in registerSettingsPanels and
        // applySettings.
        return "iFolder ServerName = " + ifHostName + "\n" + "Port = " + ifPort
                + "\n" + "SecurePort = " + ifSecurePort + "\n"
                + "Data Directory = " + ifDataDirectory + "\n"
                + "Additional Admins = " + ifFolderAdminName + "\n"
                + "Primary Ldap Host = " + ifPrimaryLdapHost + "\n"
                + "Primary Ldap Port = " + ifPrimaryLdapPort + "\n"
                + "Primary Ldap Context = " + ifPrimaryLdapLoginDnContext + "\n"
                + "prompt = " + prompt + "\n" + "";
    }

    /**
     * getExistingApacheConfig
     *
     * Reads the port, secure port and host name from the existing Apache
     * configuration.
     */
    private void getExistingApacheConfig()
    {
        debugOut("getExistingApacheConfig()-begin");
        try
        {
            // Reads the shared web server's httpd.conf; when it exists, its port, secure port and
            // host name replace the three fields outright.
            String confFileName = "httpd.conf";
            String      confDir = "SYS:\\APACHE2\\CONF";

            FileLocation fileLocation;
            fileLocation = new FileLocation(getJndiPath(confDir));
            fileLocation.validate(true, false);
            if (fileLocation.fileExists(confFileName))
            {
                ApacheSettings apacheSettings = new ApacheSettings();
                getSettingsFromApacheConfFile(confDir, confFileName, apacheSettings);

                ifPort = apacheSettings.port;
                ifSecurePort = apacheSettings.securePort;
                ifHostName = apacheSettings.hostName;
            }
        } catch ( InstallException e )
        {
            // A failure is printed and leaves the three fields as they were.
            e.printStackTrace();
        }
        debugOut("getExistingApacheConfig()-end");
    }
    
    /**
     * getSettingsFromExistingiFolder
     *
     * Reads the settings of a previous iFolder installation, if one is found.
     */
    private void getSettingsFromExistingiFolder()
    {
        debugOut("getSettingsFromExistingiFolder()-begin");
        try
        {
            String              confFileName = null;
            String              confDir = null;
            
            String              apache1Dir = "SYS:\\APACHE\\IFOLDER\\SERVER";
            String              apache2Dir = "SYS:\\APACHE2\\IFOLDER\\SERVER";
            String              apache1Config = "httpd_additions_nw.conf";
            String              apache1Config21 = "httpd_ifolder_nw.conf";

            FileLocation        fileLocation1, fileLocation2;

            fileLocation1 = new FileLocation(getJndiPath(apache1Dir));
            fileLocation2 = new FileLocation(getJndiPath(apache2Dir));
            // Looks for an earlier config in a fixed order: the newer file under the APACHE2 tree,
            // then the newer file under the APACHE tree, then the older additions file there; the
            // first found decides the upgrade flags and which file is read.
            if (fileLocation2.fileExists(apache1Config21))
            {
                debugOut("NIF Install Type=upgrade from nif 2.1 on apache 2.x");
                foundExistingiFolder = true;
                confFileName = apache1Config21;
                confDir = apache2Dir;
            } else
            {
                fileLocation1.validate(true, false);
                if (fileLocation1.fileExists(apache1Config21))
                {
                    debugOut("NIF Install Type=upgrade from nif 2.1 on apache 1.x");
                    // Only the older web server tree sets upgradeFromApache13; the older additions
                    // file also sets upgradeFromPre21.
                    upgradeFromApache13 = true;
                    foundExistingiFolder = true;
                    confFileName = apache1Config21;
                    confDir = apache1Dir;
                } else if (fileLocation1.fileExists(apache1Config))
                {
                    debugOut("NIF Install Type=upgrade from nif 2.1 on apache 1.x");
                    upgradeFromPre21 = true;
                    upgradeFromApache13 = true;
                    foundExistingiFolder = true;
                    confFileName = apache1Config;
                    confDir = apache1Dir;
                }            
            }

            if (foundExistingiFolder) 
            {
                // Reads data directory, previous address and ports, admin name and LDAP host, port
                // and context from the chosen file; these overwrite the fields before
                // registerSettingsPanels applies its fallbacks.
                IF_ConfigFile iFolderConfigFile = new IF_ConfigFile(serverName, confDir, confFileName);

                ifDataDirectory = iFolderConfigFile.readSetting("iFolderUserRoot");   // e.g. data_dir = "iFolderUserRoot=SYS:\iFolder"
                previFolderAddress = iFolderConfigFile.readSetting("iFolderServerDNSorIP");
                previFolderPort = iFolderConfigFile.readSetting("ServerNonSecurePort");
                previFolderSecurePort = iFolderConfigFile.readSetting("ServerSecurePort");

                ifFolderAdminName = iFolderConfigFile.readSetting("iFolderAdminName");

                ifPrimaryLdapHost = iFolderConfigFile.readSetting("LdapHost");
                ifPrimaryLdapPort = iFolderConfigFile.readSetting("LdapPort");
                ifPrimaryLdapLoginDnContext = iFolderConfigFile.readSetting("LdapLoginDnContext");
                
                // If the previous port, secure port or address is missing,
                // fall back to the values in the previous iFolder httpd.conf.
                if ((null == previFolderPort) || (previFolderPort.equals("")) ||
                    (null == previFolderSecurePort) || (previFolderSecurePort.equals("")) ||
                    (null == previFolderAddress) || (previFolderAddress.equals("")))
                {
                    String previousApacheDir = "";
                    String apache1DirPreserve = "SYS:\\APACHE\\IFOLDER\\SERVER";
                    String apache2DirPreserve = "SYS:\\APACHE2\\IFOLDER\\SERVER";
                    FileLocation                newFileLocation1, newFileLocation2;
                    
                    newFileLocation1 = new FileLocation(getJndiPath(apache1DirPreserve));
                    newFileLocation2 = new FileLocation(getJndiPath(apache2DirPreserve));
                    
                    // The APACHE tree's httpd.conf is preferred over the APACHE2 one; only
                    // previous values still empty are filled from it.
                    if (newFileLocation1.fileExists("httpd.conf"))
                    {
                        previousApacheDir = apache1DirPreserve;
                    } else if (newFileLocation2.fileExists("httpd.conf"))
                    {
                        previousApacheDir = apache2DirPreserve;
                    }
                    if ("" != previousApacheDir)
                    {
                        ApacheSettings apacheSettings = new ApacheSettings();
                        getSettingsFromApacheConfFile(previousApacheDir, "httpd.conf", apacheSettings);
                        if ((null == previFolderPort) || (previFolderPort.equals("")))
                        {
                            previFolderPort = apacheSettings.port;
                        }
                        if ((null == previFolderSecurePort) || (previFolderSecurePort.equals("")))
                        {
                            previFolderSecurePort = apacheSettings.securePort;
                        }
                        if ((null == previFolderAddress) || (previFolderAddress.equals("")))
                        {
                            // The address is the host part of Listen when it has one, otherwise
                            // ServerName.
                            previFolderAddress = apacheSettings.address;
                        }
                    }                                           
                }
                iFolderConfigFile.close();
            }
        } catch ( InstallException e )
        {
            // Any failure is printed; fields already read stay set.
            e.printStackTrace();
        }
        debugOut("getSettingsFromExistingiFolder()-end");
    }
    
    /**
     * Holder filled by getSettingsFromApacheConfFile; securePort is assigned only from a non-empty
     * SecureListen value and otherwise stays null.
     */
    class ApacheSettings
    {
        public String hostName;
        public String port;
        public String securePort;
        public String listen;
        public String secureListen;
        public String address;
    }
    
    /**
     * Trims the value and cuts it at the first space or tab, whichever comes first; e.g. "443
     * \"SSL CertificateDNS\"" gives "443", "8080\tx" gives "8080", and null is returned as null.
     */
    String getPortNumber(String originalString)
    {
        if (null != originalString)
        {
            originalString = originalString.trim();
            int index = -1;
            index = originalString.indexOf(' ');
            int tabIndex = originalString.indexOf('\t');
            if (-1 == index || (-1 != tabIndex && tabIndex < index))
            {
                index = tabIndex;
            }
            if (-1 != index)
            {
                originalString = originalString.substring(0, index);
            }
        }
        return originalString;
    }
    
    /**
     * getSettingsFromApacheConfFile
     *
     * @param confDir
     * @param confFileName
     * @param apacheSettings
     * @throws InstallException
     */
    void getSettingsFromApacheConfFile(String confDir, String confFileName, ApacheSettings apacheSettings)
    throws InstallException
    {
    IF_ConfigFile localFileObject;

        localFileObject = new IF_ConfigFile(serverName, confDir, confFileName);
        // ServerName, Port, Listen and SecureListen are read, and the address starts as the server
        // name.
        apacheSettings.hostName = localFileObject.readSetting("ServerName");
        apacheSettings.port = localFileObject.readSetting("Port");
        apacheSettings.listen = localFileObject.readSetting("Listen");
        apacheSettings.secureListen = localFileObject.readSetting("SecureListen");
        apacheSettings.address = apacheSettings.hostName;

        // A Listen value overrides Port; e.g. "myhost:8080" gives port "8080" and address
        // "myhost", while "8080" gives port "8080" and keeps ServerName as the address.
        if (!(apacheSettings.listen.equals("")))
        {
            int colonIndex = apacheSettings.listen.indexOf(":");
            if (-1 != colonIndex)
            {
                apacheSettings.port = apacheSettings.listen.substring(colonIndex+1);
                apacheSettings.address = apacheSettings.listen.substring(0, colonIndex);                
            }
            else
            {
                apacheSettings.port = apacheSettings.listen;
            }            
            apacheSettings.port = getPortNumber(apacheSettings.port);
        }
        // The secure port comes from SecureListen only; e.g. "8443 \"SSL CertificateDNS\"" has no
        // colon, so the whole value is cut by getPortNumber to "8443", and "myhost:8443" gives
        // "8443".
        if (!(apacheSettings.secureListen.equals("")))
        {
            int colonIndex = apacheSettings.secureListen.indexOf(":");
            if (-1 != colonIndex)
            {
                apacheSettings.securePort = apacheSettings.secureListen.substring(colonIndex+1);
            }
            else
            {
                apacheSettings.securePort = apacheSettings.secureListen;
            }            
            apacheSettings.securePort = getPortNumber(apacheSettings.securePort);
        }

        localFileObject.close();
    }
    
    /**
     * replaceAdditionsFileWithTemplateVersion
     */
    public void replaceAdditionsFileWithTemplateVersion()
    {
        try
        {
            String installPath = "SYS:\\APACHE2\\IFOLDER\\SERVER";
            FileLocation fileLocation1, fileLocation2;
            String additionsFileName = "httpd_ifolder_nw.conf";
            String additionsFileName2 = additionsFileName + ".install";

            fileLocation1 = new FileLocation(getJndiPath(installPath));
            fileLocation1.validate(true, false);
            // Only acts when the .install file exists: the live file, if present, is deleted and
            // the template renamed to take its place, so after one run a second call changes
            // nothing.
            if (fileLocation1.fileExists(additionsFileName2))
            {
                // Replace any previous configuration file with the processed
                // ".install" template.
                if (fileLocation1.fileExists(additionsFileName))
                {
                    fileLocation1.delete(additionsFileName);
                }
                fileLocation1.rename(additionsFileName2, additionsFileName);
            }
        } catch ( Exception e )
        {
            // Any failure is printed and the live file is left as it was at that point.
            e.printStackTrace();
        }        
    }
    
    /**
     * createLDAPImportDirectory
     *
     */
    public void createLDAPImportDirectory()
    {
        try
        {
            // Works on DocumentRoot\export under the product tree, calling validate with both
            // flags true where the lookups elsewhere pass false as the second; failures are
            // printed and ignored.
            String apache2Dir = "SYS:\\APACHE2\\IFOLDER\\DocumentRoot\\export";
            FileLocation fileLocation2;
            fileLocation2 = new FileLocation(getJndiPath(apache2Dir));
            fileLocation2.validate(true, true);
        }
        catch (Exception e)
        {
             e.printStackTrace();
        }
    }

    /**
     * createExportDirectory
     *
     */
    public void createExportDirectory()
    {
        try
        {
            // Works on SERVER\ldap\import under the product tree, with the same validate flags and
            // error handling as createLDAPImportDirectory.
            String apache2Dir = "SYS:\\APACHE2\\IFOLDER\\SERVER\\ldap\\import";
            FileLocation fileLocation2;
            fileLocation2 = new FileLocation(getJndiPath(apache2Dir));
            fileLocation2.validate(true, true);
        }
        catch (Exception e)
        {
             e.printStackTrace();
        }
    }
    
    /**
     * equals
     *
     * @param context1 first byte array
     * @param offset1 offset into the first array
     * @param context2 second byte array
     * @param offset2 offset into the second array
     * @param length number of bytes to compare
     * @return true if the byte ranges are equal
     *
     */
    public boolean equals(byte context1[], int offset1, byte context2[], int offset2, int length)
    {
    // Compares length bytes starting at each offset and keeps going after a mismatch; a length of
    // zero returns true. The caller must keep both ranges inside their arrays. This overload does
    // not override Object.equals.
    boolean         result;

        result = true;
        for (int i = 0; i < length; i++)
        {
            if (context1[i+offset1] != context2[i+offset2])
            {
                result = false;
            }
        }
        return result;
    }
    
    /**
     * binaryGrep
     *
     * @param searchContext directory of the file
     * @param fileName file to search
     * @param fileString string to search for
     * @return true if the string is found in the file
     * @throws InstallException
     */
    public boolean binaryGrep(String searchContext, String fileName, String fileString)
    throws InstallException
    {
    boolean             foundit = false;
    // The search text is turned into bytes with the platform default charset, so the match is
    // exact and case-sensitive.
    byte                SearchStringInByteArray[] = fileString.getBytes();
    int                 SearchStringLength = SearchStringInByteArray.length;
    InputStream         inputStream;

        FileLocation searchFileLocation;
        searchFileLocation = new FileLocation(getJndiPath(searchContext));
        if (searchFileLocation.fileExists(fileName))
        {
            inputStream = searchFileLocation.getInputStream(fileName);
            // The whole file is read into memory; a reported size of 0 or -1 returns false without
            // reading.
            int fileSize = (int) searchFileLocation.getStreamSize(fileName);
            if ((fileSize != 0) && (fileSize != -1))
            {
                byte bin[] = new byte[fileSize];
                try
                {
                    new DataInputStream(inputStream).readFully(bin);
                    // Go through the file and search every byte location for this string
                    for (int i = 0; (i <= fileSize-SearchStringLength) && (foundit == false); i++)
                    {
                        if ((equals(bin, i, SearchStringInByteArray, 0, SearchStringLength)))
                        {
                            foundit = true;
                        }
                    }
                } catch ( Exception e )
                {
                    // A read failure is printed and the result stays false.
                    e.printStackTrace();
                }
            }
            try
            {
                // The stream is closed whether or not reading succeeded; a missing file returns
                // false without opening one.
                inputStream.close();
            } catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        return foundit;
    }

    /**
     * configureNCFForStandaloneiFolderServer
     *      configure STARTIFOLDER.NCF so it loads
     *        APACHE2 -f SYS:APACHE2\IFOLDER\SERVER\HTTPD.CONF
     * 
     * @throws InstallException
     */
    public void configureNCFForStandaloneiFolderServer()
    throws InstallException
    {
        debugOut("configureNCFForStandaloneiFolderServer()-begin");
        // Used when autoexec.ncf does not start the web server, so the product runs its own
        // instance with the product's own httpd.conf; the line is given to addLine with position
        // -1.
        IF_ConfigFile ncfFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "startifolder.ncf");
        String loadHttpd = "LOAD APACHE2 -f SYS:APACHE2\\IFOLDER\\SERVER\\HTTPD.CONF";

        ncfFile.addLine(loadHttpd, -1);

        ncfFile.close();
        debugOut("configureNCFForStandaloneiFolderServer()-end");
    }

    /**
     * configureNCFForSharedApacheiFolderServer
     *      configure STARTIFOLDER.NCF so it loads
     *        APACHE2 -f SYS:APACHE2\CONF\HTTPD.CONF
     * 
     * @throws InstallException
     */
    public void configureNCFForSharedApacheiFolderServer()
    throws InstallException
    {
        debugOut("configureNCFForSharedApacheiFolderServer()-begin");
        // Used when autoexec.ncf already starts the web server, so the start file loads it with
        // the shared httpd.conf.
        IF_ConfigFile ncfFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "STARTIFOLDER.NCF");
        String loadHttpd = "LOAD APACHE2 -f SYS:APACHE2\\CONF\\HTTPD.CONF";

        ncfFile.addLine(loadHttpd, -1);
        ncfFile.close();
        debugOut("configureNCFForSharedApacheiFolderServer()-end");
    }
    
    /**
     * Append the 'Listen' or 'SecureListen' directive to both instances of httpd.conf if the ports differ from the defaults
     * 
     *
     * @throws InstallException
     */
    public void appendListenDirectiveToConfFiles()
    throws InstallException
    {
        debugOut("appendListenDirectiveToConfFiles()-begin");
        // The standalone and the shared httpd.conf both get the same directives.
        appendListenDirectiveToConfFile("SYS:\\APACHE2\\IFOLDER\\SERVER", "httpd.conf");
        appendListenDirectiveToConfFile("SYS:\\APACHE2\\CONF", "httpd.conf");
        debugOut("appendListenDirectiveToConfFiles()-end");
    }

    /**
     * appendListenDirectiveToConfFile
     * 
     * @param confDir
     * @param confFileName
     *
     * @throws InstallException
     */
    public void appendListenDirectiveToConfFile(String confDir, String confFileName)
    throws InstallException
    {
        debugOut("appendListenDirectiveToConfFile()-begin");
        // Needs ifPort and ifSecurePort non-null, which registerSettingsPanels fills with
        // defaults.
        IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);
        // Only add the directives when they override the default
        // port numbers.
        if ((!ifPort.equals("")) && (!ifPort.equals(DEFAULTPORT)))
        {
            confFile.addConfigLinesIfNotPresent(new StringBuffer().append("Listen ").append(ifPort).toString());
        }
        if ((!ifSecurePort.equals("")) && (!ifSecurePort.equals(DEFAULTSECUREPORT)))
        {
            // The form written here, port followed by a quoted option, is what getPortNumber cuts
            // back to the bare port when the file is read again.
            confFile.addConfigLinesIfNotPresent(new StringBuffer().append("SecureListen ").append(ifSecurePort).append(" \"SSL CertificateDNS\"").toString());
        }
        confFile.close();
        debugOut("appendListenDirectiveToConfFile()-end");
    }

    /**
     * doesAutoexecLoadApache
     *      Determine whether we are using a shared Apache setup or not
     *      based on whether autoexec.ncf loads NVXADMUP or AP2WEBUP
     * 
     * @return true if autoexec.ncf loads NVXADMUP or AP2WEBUP
     *          versus false otherwise
     * 
     * @throws InstallException
     */
    public boolean doesAutoexecLoadApache()
    throws InstallException
    {
        int foundNVXADM, foundAp2web;
        boolean result;

        foundNVXADM = 0;
        foundAp2web = 0;
        // The search strings start with CRLF, so a command counts only at the start of a line that
        // follows another line; e.g. "\r\nAP2WEBUP" matches, but a line "#AP2WEBUP" does not.
        if (binaryGrep("SYS:\\SYSTEM", "AUTOEXEC.NCF", "\r\nNVXADMUP"))
        {
            foundNVXADM = 1;
        }
        if (binaryGrep("SYS:\\SYSTEM", "AUTOEXEC.NCF", "\r\nAP2WEBUP"))
        {
            foundAp2web = 1;
        }
        // Either command found means a shared web server setup.
        if ((foundNVXADM!=0) || (foundAp2web!=0))
        {
            result = true;
        }
        else 
        {
            result = false;
        }
        return result;
    }
    
    /** 
     * configureAdditionsFile
     *
     * @throws InstallException
     */
    public void configureAdditionsFile()
    throws InstallException
    {
        debugOut("configureAdditionsFile()-begin");        
        try
        {
            String installPath = "SYS:\\APACHE2\\IFOLDER\\SERVER";
            // The .install file is a template that is processed into its
            // non-.install version by replaceAdditionsFileWithTemplateVersion
            // at the end of this method.
            String additionsFileName = "httpd_ifolder_nw.conf.install";
            IF_ConfigFile configAddFile = new IF_ConfigFile(serverName, installPath, additionsFileName);
            // Fills each placeholder in the template with the matching current setting.
            configAddFile.replaceString("%ServerIPAddress%", ifHostName, 0, -1, false);
            configAddFile.replaceString("%Port%", ifPort, 0, -1, false);
            configAddFile.replaceString("%SecurePort%", ifSecurePort, 0, -1, false);
            configAddFile.replaceString("%iFolderServerRoot%", ifDataDirectory, 0, -1, false);
            configAddFile.replaceString("%iFolderAdminName%", ifFolderAdminName, 0, -1, false);

            configAddFile.replaceString("%LdapHost%", ifPrimaryLdapHost, 0, -1, false);

            configAddFile.replaceString("%LdapPort%", ifPrimaryLdapPort, 0, -1, false);
            // Lines tagged with the root certificate placeholder are commented out with '#'
            // instead of filled.
            configAddFile.commentOutTagLines("%LdapRootCert%", "#", 0, -1, false);

            configAddFile.replaceString("%LdapLoginDnContext%", ifPrimaryLdapLoginDnContext, 0, -1, false);

            // The secondary LDAP server is not configured.
            configAddFile.commentOutTagLines("%LdapSecondaryHost%", "#", 0, -1, false);
            configAddFile.commentOutTagLines("%LdapSecondaryPort%", "#", 0, -1, false);
            configAddFile.commentOutTagLines("%LdapSecondaryRootCert%", "#", 0, -1, false);
            configAddFile.commentOutTagLines("%LdapSecondaryLoginDnContext%", "#", 0, -1, false);
            // The template is closed before replaceAdditionsFileWithTemplateVersion renames it
            // over the live file.
            configAddFile.close();
            replaceAdditionsFileWithTemplateVersion();
        }
        catch (Exception e)
        {
             // Errors are printed and not rethrown, so the remaining steps of applySettings still
             // run.
             e.printStackTrace();
        }
        debugOut("configureAdditionsFile()-end");
    }
    
    /** configureAutoexecFile
     *  
     *      Modify autoexec.ncf if not already done : add
     *      STARTIFOLDER.NCF command based on whether a shared Apache
     *      or standalone Apache installation is going on.
     *
     * @throws InstallException
     */
    public void configureAutoexecFile()
    throws InstallException
    {
        debugOut("configureAdditionsFile()-begin");        
        // Remove search path lines left by a previous iFolder install.
        IF_ConfigFile iFolderAutoexecFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "autoexec.ncf");
        // Search path lines from an earlier installation are removed in both plain and commented
        // form.
        iFolderAutoexecFile.removeConfigLines("SEARCH ADD SYS:\\apache\\iFolder\\Server", true, true);
        iFolderAutoexecFile.removeConfigLines("# SEARCH ADD SYS:\\apache\\iFolder\\Server", true, true);
        // Reads autoexecLoadsApache, which applySettings must have computed before this call.
        if (!autoexecLoadsApache)
        {
            // In a standalone installation, the autoexec.ncf file
            // has to load STARTIFOLDER.NCF.
            iFolderAutoexecFile.addConfigLinesIfNotPresent("STARTIFOLDER");
        }
        else
        {
            // In a shared Apache configuration (not iFolder-only), the
            // autoexec.ncf file should NOT load STARTIFOLDER.NCF.
            iFolderAutoexecFile.removeConfigLines("STARTIFOLDER", true, true);
            iFolderAutoexecFile.removeConfigLines("# STARTIFOLDER", true, true);            
        }
        iFolderAutoexecFile.close();
        debugOut("configureAdditionsFile()-end");
    }
    
    /** unfixAutoexecFile
     *  
     *      Remove the STARTIFOLDER lines from autoexec.ncf on uninstall.
     *
     */
    public void unfixAutoexecFile()
    {
        debugOut("unfixAutoexecFile()-begin");        
        try
        {
            // Removes the start line in both plain and commented form; errors are printed so
            // remove continues.
            IF_ConfigFile iFolderAutoexecFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "autoexec.ncf");
            iFolderAutoexecFile.removeConfigLines("STARTIFOLDER", true, true);
            iFolderAutoexecFile.removeConfigLines("# STARTIFOLDER", true, true);
            iFolderAutoexecFile.close();            
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        debugOut("unfixAutoexecFile()-end");        
    }
    
    /**
     *  
     * Remove the PSA line from the autoexec file if it exists and flag that the server needs a reboot.
     *
     */
    public void removePSALinefromAutoexec()
    {
            debugOut("removePSALinefromAutoexec()-begin");
        try 
        {
            int lastFoundIndex = 0;
            boolean found = false;
            IF_ConfigFile iFolderAutoexecFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "autoexec.ncf");
            // Searches from lastFoundIndex; a hit whose trimmed line is not exactly "psa",
            // ignoring case, moves one line on and searches again, and the loop ends after the
            // first exact line is deleted or when search returns -1.
            while (!found)
            {
                lastFoundIndex = iFolderAutoexecFile.search("PSA", lastFoundIndex);
                if (lastFoundIndex != -1)
                {
                    String command = iFolderAutoexecFile.readLine(lastFoundIndex).trim();
                    if(command.equalsIgnoreCase("psa"))
                    {
                        debugOut("Found PSA command");
                        found = true;
                        // Only one matching line is deleted, and the reboot flag is set only when
                        // a line was actually removed.
                        iFolderAutoexecFile.deleteLine(lastFoundIndex);
                        // flag that the server needs a reboot
                        ToolKit.getDefaultToolKit().setRebootServer(true);
                    }
                    else
                    {
                        lastFoundIndex++;
                        debugOut("This is not the PSA command move to next instance of psa");
                    }
                }
                else
                {
                    found = true;
                }
            }
            iFolderAutoexecFile.close();
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }
        debugOut("removePSALinefromAutoexec()-end");
    }
    
    /**
     * Add the line PSA to the autoexec file before AP2WEBUP if not already there and flag that the server needs a reboot.
     *
     */
    public void addPSALinetoAutoexec()
    {
        debugOut("addPSALinetoAutoexec()-begin");
            try 
            {
                int lastFoundIndex = 0;
                boolean found = false;
                IF_ConfigFile iFolderAutoexecFile = new IF_ConfigFile(serverName, "SYS:\\SYSTEM", "autoexec.ncf");
                // Any hit from the search for PSA counts as already present, so nothing is
                // inserted then.
                int indexOfAddedLine = iFolderAutoexecFile.search("PSA", lastFoundIndex);
                if (indexOfAddedLine == -1)
                {
                    debugOut("adding PSA command to file before ap2webup");
                    // The insert position is derived from the first AP2WEBUP line found from the
                    // start of the file.
                    int indexOfAp2webup = iFolderAutoexecFile.search("AP2WEBUP", 0);
                    // insert in the line before AP2WEBUP
                    indexOfAp2webup--;
                    iFolderAutoexecFile.insertLine("PSA", indexOfAp2webup);
                    // flag that the server needs a reboot
                    ToolKit.getDefaultToolKit().setRebootServer(true);
                }
                iFolderAutoexecFile.close();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        debugOut("addPSALinetoAutoexec()-end");
    }
    
    /**
     * fixupStandaloneApacheConfFile
     * 
     * Fills in the tags of SYS:\APACHE2\IFOLDER\SERVER\HTTPD.CONF and makes
     * it include SYS:\APACHE2\IFOLDER\SERVER\HTTPD_IFOLDER_NW.CONF.
     * 
     * @throws InstallException
     */
    public void fixupStandaloneApacheConfFile()
    throws InstallException
    {
        debugOut("fixupStandaloneApacheConfFile()-begin");        
        // Fills the tags of the standalone httpd.conf; both %Listen% and %Port% get the non-secure
        // port.
        String confDir = "SYS:\\APACHE2\\IFOLDER\\SERVER";
        String confFileName = "httpd.conf";
        String include1 = "include sys:\\apache2\\ifolder\\server\\httpd_ifolder_nw.conf";
        IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);
        confFile.replaceString("%ServerName%", ifHostName, 0, -1, false);
        confFile.replaceString("%SecurePort%", ifSecurePort, 0, -1, false);
        confFile.replaceString("%Listen%", ifPort, 0, -1, false);
        confFile.replaceString("%Port%", ifPort, 0, -1, false);
        // The include line is added only if not already present, so repeating the step adds no
        // duplicate.
        confFile.addConfigLinesIfNotPresent(include1);        
        confFile.close();
        debugOut("fixupStandaloneApacheConfFile()-end");
    }

    /**
     * fixupSharedApacheConfigFile
     * 
     * For a shared install, cause the SYS:\APACHE2\CONF\HTTPD.CONF to include
     * the SYS:\APACHE2\IFOLDER\SERVER\HTTPD_IFOLDER_NW.CONF file.
     * 
     * @throws InstallException
     */
    public void fixupSharedApacheConfigFile()
    throws InstallException
    {
        debugOut("fixupSharedApacheConfigFile()-begin");   
        
        String confDir = "SYS:\\APACHE2\\CONF";
        String confFileName = "httpd.conf";
        // unfixupSharedApacheConfigFile removes this exact text on uninstall, so the two strings
        // must stay identical.
        String include1 = "include sys:\\apache2\\ifolder\\server\\httpd_ifolder_nw.conf";
        IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);
        // Include the iFolder configuration in the server root config file
        confFile.addConfigLinesIfNotPresent(include1);

        confFile.close();
        debugOut("fixupSharedApacheConfigFile()-end");
    }


    /** 
     * unfixupSharedApacheConfigFile
     *  
     * Removes the iFolder include line from SYS:\APACHE2\CONF\HTTPD.CONF.
     */
    public void unfixupSharedApacheConfigFile()
    {
        debugOut("unfixupSharedApacheConfigFile()-begin");        
        try
        {
            String confDir = "SYS:\\APACHE2\\CONF";
            String confFileName = "httpd.conf";
            debugOut("unfixupSharedApacheConfigFile()-checking for httpd.conf");
            FileLocation fileLocation;
            fileLocation = new FileLocation(getJndiPath(confDir));
            // Edits the file only if it exists; any failure is printed so remove goes on.
            fileLocation.validate(true, false);
            if (fileLocation.fileExists(confFileName))
            {
                debugOut("unfixupSharedApacheConfigFile()-removing changes to httpd.conf");
                String removeExp = "include sys:\\apache2\\ifolder\\server\\httpd_ifolder_nw.conf";
                IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);
                confFile.removeLine(removeExp);
                confFile.close();
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        debugOut("unfixupSharedApacheConfigFile()-end");
    }

    // fixupIFolderNavFile
    // Replaces the %ServerIPAddress% tag in iFolder_nav.html with the
    // iFolder host name, adding the secure port if it isn't the default.
    public void fixupIFolderNavFile()
    throws InstallException
    {
        debugOut("fixupIFolderNavFile()-begin");        
        String confDir = "SYS:\\APACHE2\\IFOLDER\\DOCUMENTROOT\\HTML";
        String confFileName = "iFolder_nav.html";
        IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);
        // An empty host name leaves the placeholder in place; e.g. host "h" with secure port
        // "8443" writes "h:8443", and with "443" writes "h".
        if (ifHostName != null && !ifHostName.equals(""))
        {
            if (ifSecurePort != null && !ifSecurePort.equals("") && !ifSecurePort.equals(DEFAULTSECUREPORT))
            {
                confFile.replaceString("%ServerIPAddress%", new StringBuffer().append(ifHostName).append(":").append(ifSecurePort).toString(), 0, -1, false);
            }
            else
            {
                confFile.replaceString("%ServerIPAddress%", ifHostName, 0, -1, false);
            }    
        }
        confFile.close();
        debugOut("fixupIFolderNavFile()-end");
    }
    
    // fixupJavaAppletFile
    // Replaces the %Port% tag in java.htm, or removes its lines when the
    // default port is used.
    public void fixupJavaAppletFile()
    throws InstallException
    {
        debugOut("fixupJavaAppletFile()-begin");        
        String  confDir = "SYS:\\APACHE2\\IFOLDER\\DOCUMENTROOT\\APPLET";
        String  confFileName = "java.htm";
        IF_ConfigFile confFile = new IF_ConfigFile(serverName, confDir, confFileName);

        // e.g. port "8080" fills the tag, while "80", empty or null deletes the tagged lines.
        if (ifPort != null && !ifPort.equals("") && !ifPort.equals(DEFAULTPORT))
        {
            confFile.replaceString("%Port%", ifPort, 0, -1, false);
        }
        else
        {
            confFile.deleteTagLines("%Port%", 0, -1, false);
        }
        confFile.close();
        
        debugOut("fixupJavaAppletFile()-end");
    }

    /*
     * Runs fixup.nlm on the server to patch the host and port into the
     * iFolder client executable, waiting up to 15 seconds for it to finish.
     */
    public void fixupClientExe()
    throws InstallException
    {
        debugOut("fixupClientExe()-begin");
        String sourcefile = "iFolderClient.exe";
        String arg1 = null;
        // Starts the fixup module on the server with host[:port] and the client executable's path;
        // e.g. host "h", port "8080" gives "...fixup.nlm h:8080
        // SYS:\APACHE2\IFOLDER\DOCUMENTROOT\iFolderClient.exe", and the default port is left out.
        RemoteNLMProxy nlmProxy = new RemoteNLMProxy(serverName);

        if (nlmProxy != null)
        {
            arg1 = new StringBuffer().append("SYS:\\APACHE2\\IFOLDER\\SERVER\\fixup.nlm ").append(ifHostName).toString();
            if (!(ifPort.equals(DEFAULTPORT)))
            {
                arg1 = new StringBuffer().append(arg1).append(":").append(ifPort).toString();
            }
            nlmProxy.loadRemoteNLM(new StringBuffer().append(arg1).append(" ").append("SYS:\\APACHE2\\IFOLDER\\DOCUMENTROOT\\").append(sourcefile).toString());
            // Polls once a second, at most 15 times, and returns as soon as the module is no
            // longer loaded; after 15 checks it returns anyway. An interrupted sleep is printed
            // and polling goes on.
            for (int i = 0; i < 15; i++)
            {
                if (!(nlmProxy.isNLMLoaded("fixup.nlm")))
                {
                    break;
                }
                try
                {
                    Thread.sleep(1000);
                } catch ( InterruptedException e )
                {
                    e.printStackTrace();
                }
            }
        }
        debugOut("fixupClientExe()-end");
    }

    /**
     * Returns whether to prompt, reading the prompt setting from the
     * response file and storing it in promptAttr. Never prompts during
     * a silent install.
     *
     * @param secureResponse response file.
     */
    private boolean getPrompt(ResponseFile secureResponse)
    {
        // A silent install never prompts and leaves promptAttr unchanged.
        boolean prompt = false;
        String promptStr = null;

        // No prompting during a silent install.
        if ( tk.isSilentInstall() )
        {
            prompt = false;
        } else
            {
                // A response file entry is parsed as a Boolean, so "TRUE" in any case gives true
                // and any other text, such as "yes", gives false; with no entry, a promptAttr set
                // earlier is kept, or true if none.
                promptStr = secureResponse.getString(myNodeId, RF_PROMPT);
                if ( promptStr != null )
                {
                    promptAttr = new Boolean(promptStr);
                }
                if ( promptAttr == null )
                {
                    promptAttr = new Boolean(RF_TRUE);
                }
                prompt = promptAttr.booleanValue();
            }
            return prompt;
    }

    
    /*
     * moveFile
     */
    public void moveFile(String sourcePath, String sourceFileName, String targetPath, String targetFileName)
    {
        try
        {
            FileLocation searchFileLocation;
            // Paths are used as given, not passed through getJndiPath.
            searchFileLocation = new FileLocation(sourcePath);
            searchFileLocation.validate(true, false);
            if (searchFileLocation.fileExists(sourceFileName))
            {
                FileLocation targetFileLocation;
                targetFileLocation = new FileLocation(targetPath);
                targetFileLocation.validate(true, false);
                // An existing target is deleted first so the copy replaces it.
                if (targetFileLocation.fileExists(targetFileName))
                {
                    // if the target file exists, we overwrite it with the current
                    // one.
                    targetFileLocation.delete(targetFileName);
                }
                InputStream sourceInputStream2 = searchFileLocation.getInputStream(sourceFileName);
                OutputStream targetOutputStream = targetFileLocation.getOutputStream(targetFileName);
                // The whole source is read into one array sized by the reported stream size.
                byte bin[] = new byte[(int) searchFileLocation.getStreamSize(sourceFileName)];

                try
                {
                    new DataInputStream(sourceInputStream2).readFully(bin);
                    targetOutputStream.write(bin);
                } finally
                {
                    // Nested finally blocks close the target even if closing the source throws.
                    try
                    {
                        sourceInputStream2.close();
                    } finally
                    {
                        targetOutputStream.close();
                    }
                }

                // The source is deleted only after the copy finished; any failure is printed and
                // leaves the source in place.
                searchFileLocation.delete(sourceFileName);
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * getFileTag
     *
     * @return the file URL prefix used by the path, or null for a null path
     */
    static String getFileTag(String path)
    {
        String          result;
        String          filePre1WithoutComposite = "file:/";
        String          filePre2WithoutComposite = "file:///";

        result = null;
        if (path != null)
        {
            String sTrimmed = path.trim();
            sTrimmed = sTrimmed.toLowerCase(); 
            if (sTrimmed.startsWith(filePre2WithoutComposite))
            {
                result = filePre2WithoutComposite;
            }
            else
            {
            result = filePre1WithoutComposite;
            }
        }
        return result;
    }

    /**
     * Internal method to convert path of URL into local path where Netware
     * installer expects the location. This method expects Unix style URLs,
     * which denote NetWare locations as /Servers/ServerName/FileSystem. These
     * URLs are then converted to the normal locations of drive:\path.
     */
    static String getLocalPath(String NetWareURL)
    {
        // What is input has this URL format:
        //   netware://Servers/<servername>/FileSystem/Drive/Dir
        if ((NetWareURL == null) || (NetWareURL.equals("")))
        {
            // Null or empty input gives an empty path.
            return ("");
        }

        StringBuffer sb = new StringBuffer();
        String netwareTag = NETWARE_TAG;
        String filesystemTag = FILESYSTEM_TAG;
        if (NetWareURL.regionMatches(true, 0, netwareTag, 0, netwareTag.length()))
        {
            String temp = NetWareURL.substring(netwareTag.length());
            String pathonly = temp.substring(temp.indexOf('/') + 1);
            if (pathonly.regionMatches(true, 0, filesystemTag, 0, filesystemTag.length()))
            {
                pathonly = pathonly.substring(filesystemTag.length());
            }
            StringTokenizer st = new StringTokenizer(pathonly, "/");
            if (st.hasMoreTokens())
            {
                sb.append(new StringBuffer().append(st.nextToken().toUpperCase()).append(":").toString());
            }
            while (st.hasMoreTokens())
            {
                sb.append(new StringBuffer().append("\\").append(st.nextToken()).toString());
            }
        }
        else if (NetWareURL.regionMatches(true, 0, fileTag, 0, fileTag.length()))
        {
            String temp = NetWareURL.substring(fileTag.length());
            StringTokenizer st = new StringTokenizer(temp, ":\\");
            if (st.hasMoreTokens())
            {
                sb.append(new StringBuffer().append(st.nextToken().toUpperCase()).append(":").toString());
            }
            while (st.hasMoreTokens())
            {
                sb.append(new StringBuffer().append("\\").append(st.nextToken()).toString());
            }
        }
        return sb.toString();
    }

    /**
     * getJndiPath
     *
     * @param netwarePath
     */
    static String getJndiPath(String netwarePath)
    {
        if ((netwarePath == null) || (netwarePath.equals("")))
        {
            return ("");
        }

        StringBuffer sb = new StringBuffer();
        StringTokenizer st;
        if (isRemoteInstall)
        {
            sb.append("netware://Servers/");
            sb.append(serverName);
            sb.append("/FileSystem/");
            st = new StringTokenizer(netwarePath, ":\\");
            if (st.hasMoreTokens())
            {
                sb.append(st.nextToken());
            }
            while (st.hasMoreTokens())
            {
                sb.append(new StringBuffer().append("/").append(st.nextToken()).toString());
            }
        } else
            {
                sb.append(fileTag);
                st = new StringTokenizer(netwarePath, ":\\");
                if (st.hasMoreTokens())
                {
                    // Only the local form upper-cases the volume name.
                    sb.append(new StringBuffer().append(st.nextToken().toUpperCase()).append(":").toString());
                }
                while (st.hasMoreTokens())
                {
                    sb.append(new StringBuffer().append("\\").append(st.nextToken()).toString());
                }
            }
            return sb.toString();
    }

    /**
     * reverse '\' to '/'.
     *
     * @return the path with forward slashes, or null for a null path
     */
    static String reverseBackSlashes(String path)
    {
        String result;
        result = null;
        if (path != null)
        {
            // e.g. SYS:\a\b becomes SYS:/a/b.
            result = path.replace('\\', '/');
        }
        return result;
    }

    /**
     * remove trailing backslash
     *
     * @param path access path to be trimmed
     */
    static String removeTrailingBackSlash(String path)
    {
        String result;
        int     len;

        result = path;
        if (path != null)
        {
            len = path.length();
            // Removes at most one trailing backslash; e.g. SYS:\a\ gives SYS:\a, and an empty or
            // null path is returned unchanged.
            if (len > 0 && path.charAt(len - 1) == '\\')
            {
                result = path.substring(0, len - 1);
            }
        }
        return result;
    }

    /**
     * Enables debug output.
     */
    static boolean debug = true;

}
