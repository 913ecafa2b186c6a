/*
 * Install-time plugin that checks a required product is present, edits web server and web
 * application configuration files on the target server, creates a public directory user and sets
 * its password, and strips its web server lines again on uninstall. initialize loads the toolkit,
 * log, message table and response file, and records whether the destination is remote.
 * applySettings then resolves the server and admin names through NDS naming into dotted and comma
 * forms and keeps them in shared fields. The file edits, createUser, setPassword and
 * silentConfigure all read those fields. Every file edit goes through modifySystemFile, which
 * renames the file to .old and copies it back line by line. Product presence is tested in three
 * places: the shipping profile selection, the installed profile and the product database.
 */
package com.novell.application.install.voffice;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.LoginException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.PCO;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InitialDirContext;

/**
 * Subclass of InstallProduct whose lifecycle methods the installer framework calls. State passes
 * between calls through instance fields and several static fields. initialize must run before
 * anything that logs, prompts or reads the response file, and applySettings fills the name fields
 * that silentConfigure, createUser and setPassword read.
 */
public class voffice extends InstallProduct {
    static final boolean debug = false;
    static final long serialVersionUID = -8752207049140614853L;

    /**
     * Node name and product id of the required product: the node name is looked up in the shipping
     * and installed profiles, the id in the product database.
     */
    static final String IMANAGER_NODE_NAME = "iManager2.0 Product";
    static final String IMANAGER_PRODUCT_ID = "iManager";

    /**
     * Node name and id this product looks up to decide, in applySettings, whether to write its
     * configuration.
     */
    static final String VOFFICE_NODE_NAME = "Virtual Office";
    static final String VOFFICE_PRODUCT_ID = "VOffice";

    // These are the lines that are added to the httpd.conf file
    static final String[] APACHE_CONF_LINES = {
        "",
        "# Virtual Office Config",
        "<IfModule !mod_rewrite.c>",
        "\tLoadModule rewrite_module modules/rewrite.nlm",
        "</IfModule>",
        "<IfModule mod_rewrite.c>",
        "\tRewriteEngine on",
        "\tRewriteRule ^/vo.* " +
                "https://%{HTTP_HOST}/nps/servlet/" +
                "portalservice" +
                "?NPService=iManagerContainer&gotoNPS=true " +
                "[L]",
        "</IfModule>",
        ""
    };


    // eGuide modifications

    // File: eGuide/WEB-INF/properties/directories.properties
    static String[] EGUIDE_DP_BOOKSERVER = {
    	"BookServerKey=",
    	"BookUserNameKey=cn=",
    	"BookPasswordKey="
    };

    // File: eGuide/WEB-INF/properties/eGuide.properties
    static String[] EGUIDE_EP_LINES = {
    	"AdminUsers=",
        "ProxyAuthenticationSearchBase=",
    	"ContextProxyDN=cn\\=",
    	"ContextProxyPassword="
    };

    // File: eGuide/WEB-INF/properties/New_Data_Source_DIR_SCHEME.xml
    static String[] DIR_SCHEMA_HOST = {
    	"<Host>"
    };

    /**
     * RF_PROMPT and RF_FALSE are read by getPrompt, under this product's node id in the response
     * file.
     */
    static final String RF_TRUE = "true";
    static final String RF_FALSE = "false";
    static final String RF_PROMPT = "prompt";
    static final String RF_DATADIRECTORY = "dataDirectory";
    static final String RF_ROOTPASSWORD = "rootPassword";
    static final String RF_SECUREINSTALL = "secureInstall";
    static final String RF_STARTUPSERVER = "startupServer";
    static final String RF_INSTALLDATABASE = "installDatabase";

    /**
     * Whether messages may appear as dialogs; getPrompt sets it during initialize, and every
     * ShowMessage call passes it on to OutputMessage.
     */
    boolean prompt;
    ToolKit tk;
    ResponseFile respFile;
    PropertiesMsgFile vOfficeMsgFile;
    /**
     * Transient, so Java serialization leaves these out and they read back as defaults. initialize
     * sets myNodeId and log, and DebugMessage writes through log, so it needs initialize to have
     * run first.
     */
    transient String myNodeId;
    transient InstallLog log;
    transient boolean m_bIsRemoteInstall = false;
    /**
     * Set by remove during an uninstall; it stops modifySystemFile from writing the new lines
     * back, so the file is only stripped.
     */
    transient boolean m_bUninstall = false;

    /**
     * Filled by getServerInformation from install destination 0. m_sLdapServerContext is the
     * typeful context with its dots turned into commas, and m_sServerIPAddress falls back to the
     * loopback address.
     */
    transient String m_sServerName          = null;
    transient String m_sServerContext       = null;
    transient String m_sLdapServerContext	= null;
    transient String m_sTreeName            = null;
    transient String m_sServerIPAddress     = null;

    /**
     * m_sAdminUser comes from NSIAuthenticator in applySettings, and m_sAdminPass from CpData for
     * that user name. getAdminInformation derives the LDAP and NDAP forms below from them.
     */
    transient String m_sAdminUser       = null;
    transient String m_sAdminPass       = null;

    // ldap means the comma separated jndi syntax of a dn (CN=x,OU=y,O=z)
    // ndap means an NDS.AP name (which is typically in Name Dot Syntax, CN.OU.O)
    transient String m_sLdapAdminUser   = null;
    /**
     * The context part of the admin name in each syntax: everything after the first comma or the
     * first dot of the full name.
     */
    transient String m_sLdapAdminContext= null;
    transient String m_sNdapAdminUser   = null;
    transient String m_sNdapAdminContext= null;
    /**
     * Fixed name and initial password of the public directory user. applySettings writes them into
     * the property files, and createUser and setPassword create the user and set that password.
     */
    static final String m_sEGuideUser   = "eGuidePublicUser";
    static final String m_sEGuidePass   = "CHANGE_ME";
    /**
     * Static and set only inside applySettings when the product check passes, as cn=<user>.<NDAP
     * admin context>. createUser and setPassword read them, so they stay null if that block did
     * not run.
     */
    static String m_sNdapEGuideUser 	= null;
    static String m_sEGuideDN			= null;

    // Flags printed in applySettings() to show whether VO and eGuide are
    // present in the installed system
    static boolean isVOInProfile        = false;
    /**
     * Static copies of the presence checks made in initialize; applySettings only prints them.
     */
    static boolean isVOInProduct        = false;
    static boolean iseGuideInProfile    = false;
    static boolean iseGuideInProduct    = false;

    public void initialize() {
        super.initialize();

    	try {

            System.out.println("voffice debug: in initialize");

            // tk and log are set before any DebugMessage call, because DebugMessage writes through
            // log.
            myNodeId = getNodeID();
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();

            DebugMessage("initialize: installMode = " + tk.getInstallMode());

            // The product's message file
            InstallLocale install_locale = new InstallLocale();
            // OutputMessage reads its captions and message texts from vOfficeMsgFile.
            vOfficeMsgFile = new PropertiesMsgFile(install_locale, "voffice");

            respFile = Driver.getInstance().getResponseFile();

            // If getFileLocation returns null, the file location object is tried next. When both
            // are null, m_bIsRemoteInstall stays false and files are edited through their local
            // path.
            FileLocation fileLocation = getDestinationLocation(0).getFileLocation();
            if (fileLocation == null)
            {
                fileLocation = getDestinationLocation(0).getFileLocationObject();
            }
            if (fileLocation != null)  {
                m_bIsRemoteInstall = !fileLocation.isLocalPath();
            }
            if (Util.getOSType() == 1)     // NetWare
            {
                System.out.println("voffice debug:initialize:NETWARE==true");
            }
            else
            {
                System.out.println("voffice debug:initialize:NETWARE==false");

            }

            // getPrompt needs tk, respFile and myNodeId, all of which are set above.
            prompt = getPrompt();

            // The results are kept in static fields, and applySettings only prints them.
            isVOInProfile       = isProductInInstalledProfile(VOFFICE_NODE_NAME);
            isVOInProduct       = isProductInProductsDatFile(VOFFICE_PRODUCT_ID);
            iseGuideInProfile   = isProductInInstalledProfile(VOFFICE_NODE_NAME);
            iseGuideInProduct   = isProductInProductsDatFile(VOFFICE_PRODUCT_ID);

            System.out.println("voffice debug:Done with initialize method");

    	} catch (InstallException ie) {
            // An InstallException from the destination look-ups ends initialize here, which leaves
            // prompt at its default of false.
            System.err.println("getDestinationLocation(0).getFileLocation(): exception");
            ie.printStackTrace();
        }  catch (Exception e) {
    	    DebugMessage("Exception during initialize " + e);
            e.printStackTrace();
        }
    }


    /**
     * Always accepts the selection; the dependency check is done per state change in
     * validateSelectionState.
     */
    public boolean validateSelection()
    {
        return true;
    }


    /**
     * Returns false only when three things hold: the product is newly selected, the required
     * product is found in none of the three places, and the user answers the dependency question
     * with the button that returns 3.
     */
    public boolean validateSelectionState(
            boolean newState,
            boolean oldState)
    {
        // check that iManager is installed
        // (iManager is required by Virtual Office - not vice versa)
        if (newState)
            // we asked to be installed, that's fine
            return checkIfProductIsInstalled(
                    IMANAGER_NODE_NAME,
                    IMANAGER_PRODUCT_ID,
                    "Product.iManager2Question");

        // un-selecting is not checked
        return true;
    }


    /**
     * Writes the Virtual Office and eGuide configuration and creates the
     *    eGuide public user.
     */
    public void applySettings() {

        super.applySettings();
        PleaseWaitBox p = null;
        try {
            System.out.println("");
            System.out.println("voffice debug: In applySettings method");

	        // The product's message file
            InstallLocale    install_locale = new InstallLocale();
            PropertiesMsgFile vO_message = new PropertiesMsgFile(install_locale, "voffice");

            // Display the please wait dialog while the configuration is written.
            p = new PleaseWaitBox(
                vO_message.getMessage("voffice.waitTitle"),
	        	vO_message.getMessage("voffice.waitText"));
            p.setVisible(true);

            // The admin name must be non-null, because getAdminInformation calls startsWith on it.
            // A null makes that call throw into the catch below, which skips every file edit and
            // the user creation.
            m_sAdminUser = new NSIAuthenticator().getUserWithAdminRights(null, null);

            // Order matters: getServerInformation sets m_sTreeName and the server address, and
            // getAdminInformation and the file contents below use both.
            getServerInformation();
            getAdminInformation();

            System.out.println("voffice debug:voffice is in Installed Profile: " + isVOInProfile);
            System.out.println("voffice debug:voffice is in Products.Dat file: " + isVOInProduct);
            System.out.println("voffice debug:eguide is in Installed Profile: " + iseGuideInProfile);
            System.out.println("voffice debug:eguide is in Products.Dat file: " + iseGuideInProduct);

            // No question can be shown here because the question id is empty; the call still runs
            // the three presence checks.
            if ( checkIfProductIsInstalled( VOFFICE_NODE_NAME,  VOFFICE_PRODUCT_ID, "" ) )
            {
                // Inserting stuff into the apache conf file
                modifySystemFile("sys:/apache2/conf/httpd.conf", null, APACHE_CONF_LINES);
                // Two passes over httpd.conf. The first strips earlier copies of APACHE_CONF_LINES
                // and appends the lines at the end. The second does the same stripping and also
                // writes the lines before every line that starts with </VirtualHost>.
                modifySystemFile("sys:/apache2/conf/httpd.conf", "</VirtualHost>", APACHE_CONF_LINES);

                // Builds the dotted user name: if m_sNdapAdminContext is O=org, this gives
                // cn=<m_sEGuideUser>.O=org, which createUser creates and setPassword updates.
                m_sNdapEGuideUser = "cn=" + m_sEGuideUser + "." + m_sNdapAdminContext;
                m_sEGuideDN = m_sNdapEGuideUser;

              	// The static arrays are changed in place, so each run of this block appends to
              	// whatever they already hold. Element 0 and the last element also serve
              	// modifySystemFile as the start and end markers of the block to strip.
              	EGUIDE_DP_BOOKSERVER[0] = EGUIDE_DP_BOOKSERVER[0] + m_sServerIPAddress;
            	EGUIDE_DP_BOOKSERVER[1] = EGUIDE_DP_BOOKSERVER[1] + m_sEGuideUser + "," +  m_sLdapAdminContext;
            	EGUIDE_DP_BOOKSERVER[2] = EGUIDE_DP_BOOKSERVER[2] + m_sEGuidePass;

            	// The host entry becomes <Host>address</Host> and is inserted before each line
            	// starting with the keyword passed in the call below.
            	DIR_SCHEMA_HOST[0] = DIR_SCHEMA_HOST[0] + m_sServerIPAddress + "</Host>";

        	    EGUIDE_EP_LINES[0] = EGUIDE_EP_LINES[0] + m_sLdapAdminUser;
                EGUIDE_EP_LINES[1] = EGUIDE_EP_LINES[1] + m_sLdapAdminContext;
                EGUIDE_EP_LINES[2] = EGUIDE_EP_LINES[2] + m_sEGuideUser + "," +  m_sLdapAdminContext;
            	EGUIDE_EP_LINES[3] = EGUIDE_EP_LINES[3] + m_sEGuidePass;

            	// Inserting stuff into the eGuide preconfiguration files
                System.out.println("Updating eGuide preconfiguration files");
                modifySystemFile("sys:/tomcat/4/webapps/eGuide/WEB-INF/properties/directories.properties", null, EGUIDE_DP_BOOKSERVER);
                modifySystemFile("sys:/tomcat/4/webapps/eGuide/WEB-INF/properties/eGuide.properties", null, EGUIDE_EP_LINES);
                modifySystemFile("sys:/tomcat/4/webapps/eGuide/WEB-INF/properties/New_Data_Source_DIR_SCHEME.xml"," <Port>", DIR_SCHEMA_HOST);
      	        System.out.println("");
            }

    		// The wait box is closed before the directory work; if an exception comes earlier, the
    		// catch closes it instead.
    		p.dispose();

            // Create the eguide public user and then set its password.

            System.out.println("voffice debug: Create eGuidePublicUser");
            // bDeleteFirst is false, so an existing entry is kept; createUser only reports an
            // already-present user and counts it as success.
            createUser(m_sEGuideUser, m_sEGuidePass, false);

            System.out.println("voffice debug: Setting password");
            // setPassword logs in with m_sNdapAdminUser and m_sAdminPass, so getAdminInformation
            // must have run before this call.
            setPassword();

            System.out.println("voffice debug: Leaving applySetting");
            System.out.println("");

        } catch (Exception e) {
            System.err.println("iManager2.0:Fatal Error");
            e.printStackTrace();
            if (p != null) p.dispose();
        }
    }

    /**
     * On uninstall, removes the Virtual Office lines from httpd.conf.
     */
    public int remove(InstallLocationProxy location)
    {
        super.remove(location);

        ToolKit tk = ToolKit.getDefaultToolKit();
        // Any mode other than Uninstall returns 0 without touching files.
        if (tk.getInstallationMode().equals("Uninstall"))
        {
            m_bUninstall = true;
        }
        else
        {
            return 0;
        }

        InstallLocale install_locale = new InstallLocale();
        PropertiesMsgFile vO_message = new PropertiesMsgFile(install_locale, "voffice");

        // Needed first, because a remote edit builds its URI from m_sServerName.
        getServerInformation();

        // Removing stuff from the apache conf file
        System.out.println ("voffice debug: Removing voffice content from httpd.conf");
        // With m_bUninstall set, the null keyword means matching lines are dropped and nothing is
        // added back.
        modifySystemFile("sys:/apache2/conf/httpd.conf", null, APACHE_CONF_LINES);

        return 0;
    }


    private void getServerInformation()
    {
        try
        {
            // Only destination 0 is read, and it is cast to InstallLocation for its server,
            // context and tree names.
            InstallLocation installLoc = (InstallLocation) getDestinationLocation(0);

            m_sServerName = installLoc.getServerName();
            m_sServerContext = installLoc.getServerContext();
            m_sTreeName = installLoc.getTreeName();

            // Example: a typeful dotted context such as OU=eng.O=org becomes OU=eng,O=org after
            // getLDAPName.
            m_sLdapServerContext   = getTypedNDSName(m_sServerContext, m_sTreeName);
            m_sLdapServerContext   = getLDAPName(m_sLdapServerContext);

            m_sServerIPAddress = getIPAddress();

            // getIPAddress returns null when the server proxy throws. The loopback address then
            // ends up in the property files and in the connection that silentConfigure opens.
            if (m_sServerIPAddress == null) {
                m_sServerIPAddress = "127.0.0.1";             // default to using localhost
            }

        }  catch (InstallException ie) {
            // An InstallException leaves the fields assigned before it set and the rest unchanged.
            ie.printStackTrace();
        }
    }


    private void getAdminInformation()
    {
        // CpData supplies the password stored under this user name; a null user leaves
        // m_sAdminPass as it was.
        if (m_sAdminUser != null)
            m_sAdminPass = CpData.getData(m_sAdminUser);

        // admin without a leading dot and without the tree name
        m_sLdapAdminUser = m_sAdminUser;
        // Example: .admin.org loses its leading dot and becomes admin.org before the typeful
        // look-up.
        if (m_sLdapAdminUser.startsWith("."))
            {  m_sLdapAdminUser = m_sLdapAdminUser.substring(1); }
        m_sLdapAdminUser = getTypedNDSName(m_sLdapAdminUser, m_sTreeName);

        // keep the NDAP syntax version around (ie: user.context.tree)
        m_sNdapAdminUser = m_sLdapAdminUser;
        // now convert admin to LDAP CN,OU,O syntax
        m_sLdapAdminUser = getLDAPName(m_sLdapAdminUser);

        // set the admin server context
	    m_sLdapAdminContext =  getContextFromFullUserName(m_sLdapAdminUser);
	    // Each context is the part after the first separator; a name with no separator gives an
	    // empty context.
	    m_sNdapAdminContext =  getNdapContextFromFullUserName(m_sNdapAdminUser);
    }



    // Converts CN=User,OU=Context,O=Org to OU=Context,O=Org
	public String getContextFromFullUserName(String fullUserName)
	{
		// Get user's ldap context
		int indexOfUserContext = fullUserName.indexOf(',');
		// Only the first comma is used; a name with no comma, such as CN=admin, returns an empty
		// string.
		if (indexOfUserContext != -1)
		{
			String userContext = fullUserName.substring(indexOfUserContext + 1);
			return userContext;
		}
		return "";
	}


	// Converts CN=User.OU=Context.O=Org to OU=Context.O=Org
	public String getNdapContextFromFullUserName(String fullUserName)
	{
		// Get user's ndap context
		int indexOfUserContext = fullUserName.indexOf('.');
		// Cuts at the first dot: CN=admin.O=org returns O=org, and CN=admin returns an empty
		// string.
		if (indexOfUserContext != -1)
		{
			String userContext = fullUserName.substring(indexOfUserContext + 1);
			return userContext;
		}
		return "";
	}


	// takes a NDAP name (with .'s) and converts it to have ,s as the name separators
    // CN=User.OU=Engineering.O=Org becomes CN=User,OU=Engineering,O=Org
	public String getLDAPName(String dotSeparatedIdentifier)
    { return dotSeparatedIdentifier.replace('.', ','); }



    // Returns the typeful name of the context if successful, and
    // the original context if NDAP couldn't resolve it.
    public String getTypedNDSName(String context, String treeName) {
        // Starts as the input, so a naming failure returns the context unchanged.
        String nameSpaceName = context;

        // nds "url" is nds://treename/[context]
        String providerUrl = "nds://" + treeName + "/" + context;

        Hashtable environment = new java.util.Hashtable();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");

        environment.put(Context.PROVIDER_URL, providerUrl);
        // Set to false so the context reports its name in the typeful form that this method
        // returns.
        environment.put("java.naming.nds.typelessNames", new Boolean("false"));

        try {
            // The context is opened only to read its full name; a NamingException is printed and
            // the input is kept.
            nameSpaceName = (new InitialDirContext(environment)).getNameInNamespace();
        } catch (NamingException ne) {
            System.err.println("voffice debug:Problem converting to an NDS typeful name");
            ne.printStackTrace();
        }

        return nameSpaceName;
    }


    private String getIPAddress() {

        String sIPAddress = null;

        try {
            // Asks the target server's proxy for its primary address. An InstallException is
            // printed and null is returned, which getServerInformation then replaces.
            sIPAddress = (TargetNode.getServerProxy()).getPrimaryIpAddress();
        }
        catch (InstallException ie) {
            System.err.println("voffice debug: Failed to get IP Address: servername = " + m_sServerName);
            ie.printStackTrace();
        }

        return sIPAddress;
    }


    /* Not called anymore */
    private String getIPAddressThroughJava() {
        // Resolves the local host rather than the target server, and returns null when the host
        // cannot be resolved.
        String sIPAddress = null;

        try {
            InetAddress localInetAddress = InetAddress.getLocalHost();
            sIPAddress = localInetAddress.getHostAddress();

        }
        catch (UnknownHostException he) {
             System.err.println("Failed to get IP Address");
             System.err.println("FailedToGet IP Address serverName = " + m_sServerName);
        }

        return sIPAddress;
    }


    /**
     * Installs the Virtual Office portal package.
     */
    public void silentConfigure()
    {
        // Reads m_sServerIPAddress, m_sLdapAdminUser, m_sAdminPass and m_sLdapServerContext. Only
        // getServerInformation and getAdminInformation set these, so applySettings must have run
        // first.
        System.out.println("voffice debug:Starting silentConfigure");

        try
        {
            //This array contains names of all the files that has to be installed.
            File[] packages = {new File("SYS:/tomcat/4/webapps/nps/packages/VirtualOffice.npm")};

            String serverIP = m_sServerIPAddress;

            // 636 is the LDAP secure port
            PortalConnection pc = new PortalConnection(serverIP + ":" + 636, m_sLdapAdminUser, m_sAdminPass, true);
            // The connection uses the comma-form admin name and its password, and must log in
            // before any package work; any failure goes to the catch.
            System.out.println("voffice debug: Calling pc.login");
            pc.login();

            // Initialize package config manager
            System.out.println("voffice debug: Creating new pco");
            // The package config object sits at cn=pco,ou=Extend under the server's LDAP context;
            // for a context of O=org that is cn=pco,ou=Extend,O=org.
            PCO p = new PCO(pc, "cn=pco,ou=Extend," + m_sLdapServerContext);

            // ConfigManager is initialised with the PCO and then for install, and both happen
            // before the package manager is built.
            ConfigManager.init(p);
            ConfigManager.installInit(pc, null);

            //The front end class package installer
            System.out.println("voffice debug: Creating new PortalModuleInstallManager");
            // The manager receives the package list, the connection, the PCO, the server address
            // and the web application directory; no reference to it is kept.
            new PortalModuleInstallManager(packages, pc, p, m_sServerIPAddress, new File("SYS:/tomcat/4/webapps/nps"));

            System.out.println("voffice debug:Ending silentConfigure");

        } catch (Exception e) {
            // Any failure shows FailureDuringConfigure at level 1, which becomes a dialog only
            // when prompt is true.
            e.printStackTrace();
            ShowMessage(1, "FailureDuringConfigure");
        }
    }


    public boolean modifySystemFile(String IN_fileName, String KeywordToAddBeforeLine, String[] NewLines)
    {
        String fullfilePath = IN_fileName;
        String sFilePath 	= fullfilePath;	// may get modified, used to construct FileLocations
        // Example: sys:/apache2/conf/httpd.conf gives IN_fileName httpd.conf, sFilePath
        // sys/apache2/conf and fullfilePath SYS:\APACHE2\CONF. A path with no slash keeps all
        // three as given.
        int idx = IN_fileName.lastIndexOf("/");

        System.out.println ("voffice debug: Inside modifySystemFile");

        if ( idx != -1 )
        {
            IN_fileName = IN_fileName.substring(idx + 1);
            String upperFilePath = fullfilePath.substring(0, idx).toUpperCase();

            // sFilePath is the lower case directory without ':', like "sys/system",
            // fullfilePath is the upper case directory with '\' separators
            sFilePath =  upperFilePath.toLowerCase();
            fullfilePath = upperFilePath.replace('/','\\');
            int pos = sFilePath.indexOf(':');

            if ( pos != -1 ) {
                sFilePath = sFilePath.substring(0,pos) + sFilePath.substring(pos+1);
            }
        }

		String strFileLocation = "";

		// construct a filelocation URI, if we are working remotely use netware protocol
		if ( m_bIsRemoteInstall )
		{
			strFileLocation = "netware://Servers/" + m_sServerName + "/FileSystem/" + sFilePath;
		}
		else
		{
			strFileLocation = fullfilePath;
		}

		// The input and output streams from which the existing file is transferred to a new file
        InputStream input = null;
        OutputStream output = null;
        BufferedReader filein=null;
        PrintWriter fileout=null;

        try
        {
            System.out.println ("voffice debug: Modify " + IN_fileName);

            // The location names the directory, and every later call names the file inside it.
            FileLocation sysFile = new FileLocation(strFileLocation);
            sysFile.validate(true,true);
            sysFile.validateAuthentication(true);

			//This will delete the file.old of previous installation
			System.out.println ("voffice debug:Deleting " + IN_fileName + ".old");
        	// The order is: delete any leftover .old, rename the live file to .old, then read .old
        	// while writing a new file under the original name. If a caught exception comes after
        	// the rename, the old content survives only in the .old file.
        	sysFile.delete(IN_fileName + ".old");

			//it will rename the original file to file.old.
			System.out.println ("voffice debug:Renaming " + IN_fileName + " to " + IN_fileName + ".old" );
			sysFile.rename( IN_fileName, IN_fileName + ".old" );

			//Get the Inputstream and outputstream
			System.out.println ("voffice debug:Getting InputStream of " + IN_fileName + ".old" );

        	input =sysFile.getInputStream( IN_fileName + ".old" );

			System.out.println ("voffice debug:Getting OutputStream of " + IN_fileName );

			output = sysFile.getOutputStream(IN_fileName);

			// A null output stream is only reported. The PrintWriter constructor then throws a
			// NullPointerException, which the catch turns into false.
			if (output==null) System.err.println ("voffice debug:FileLocation did not create output stream: " + IN_fileName);

            System.out.println ("voffice debug:Getting PrintWriter" );

            fileout = new PrintWriter(output);


            //create a BufferedReader to read the old file
            filein = new BufferedReader(new InputStreamReader(input));

            // Transfer lines from in to out
            String line;
            line = filein.readLine();

            // flag is set while the line is inside a block of previously added lines,
            // which is discarded
            boolean flag = false;

            // Lines equal to an entry are dropped only while a block is open: matching NewLines[0]
            // opens it and matching the last entry closes it. Lines matching no entry are always
            // kept. With entries A, B, C and file lines A, x, B, C, y, only x and y are copied.
            while (line != null)
            {
                boolean write_line = true;  // we want to put all lines back in regardless,

                /* for every line we will go through the lines to modify at the top */
                for (int i=0; i < NewLines.length; i++)
                {
                    // Whole lines are compared, ignoring case, so a line with extra spaces does
                    // not match an entry.
                    if ( line.equalsIgnoreCase( NewLines[i] ) )
                    {
						if (i==0)
						{
							flag = true;
						}

						if (flag==true)
						{
							write_line = false;
						}

						if ( i == (NewLines.length - 1) )
						{
							flag = false;
						}
                    } // if line matches
	            } //for i

                // only add these lines immediately if a line "keyword" is specified
                if ( (KeywordToAddBeforeLine != null) && line.startsWith(KeywordToAddBeforeLine) && !m_bUninstall )
                {
                    // The block goes before every line that starts with the keyword, not just the
                    // first. startsWith is case-sensitive, unlike the match above.
                    for (int i=0; i < NewLines.length; i++)
                    {
                         fileout.println(NewLines[i]);
                    }
                }

				// A kept keyword line is written after the block inserted before it.
				if ( write_line )   { fileout.println (line); }  		/* write this line to the file */
                line = filein.readLine();
	        } // while line != null

            // if no keyword was given add the lines at the end of the file
            if ((KeywordToAddBeforeLine == null) && !m_bUninstall) {
                // Appended after the last copied line when no keyword is given; during uninstall
                // nothing is added.
                for (int i = 0; i < NewLines.length; i++) {
                    fileout.println(NewLines[i]);
                }
            }

            // The writer and the streams are closed before the backup is deleted, so the new file
            // is complete when .old goes.
            fileout.flush();
            fileout.close();
            fileout = null;

            output.close();
            output = null;

            input.close();
            input = null;

            System.out.println ("voffice debug:Successfully Modified file: " + IN_fileName);

            //this will remove the file.old which we created when we modify the original file.
            sysFile.delete(IN_fileName + ".old");
            // Returns true only when every step, including the final delete, finished without a
            // caught exception.
            return (true);
        }
        catch (IOException ioe)
        {
            System.err.println ("voffice debug:Could not create file , ( IOException )");
            return (false);
        }
        catch (NullPointerException npe)
        {
            System.err.println ("voffice debug:Could not create file , ( NullPointerException )");
            return (false);
        }
        catch (InstallException ie)
        {
            System.err.println ("voffice debug:Could not create file , ( InstallException )");
            return (false);
        }
    }


    private boolean checkIfProductIsInstalled(String productNodeName,
            String productId, String questionId)
    {
        // The user is asked only when all three checks fail and a question id is given; otherwise
        // the result is true. && stops at the first check that finds the product. An empty id
        // gives true whatever the checks find.
        if (    (!isProductSelectedForInstall(productNodeName))     &&
                (!isProductInInstalledProfile(productNodeName))     &&
                (!isProductInProductsDatFile(productId))            &&
                  (questionId.length() > 0) )
                    return showProductDependenceMessage(questionId);

        return true;
    }


    private boolean isProductSelectedForInstall(String productNodeName)
    {
        try
        {
            Driver d = Driver.getInstance();

            // look the product up in the shipping profile
            InstallNodeProxy imanagerInstallNodeProxy = null;

            // Looks the node up by name in the shipping profile; a node that is absent counts as
            // not selected.
            imanagerInstallNodeProxy = Profile.findNode(d.getShippingProfile(),
                    productNodeName);

            if (imanagerInstallNodeProxy == null)
                // not in the shipping profile, so it is not selected
                return false;
            else
            {
                System.out.println("voffice debug: " + productNodeName + " node found, is it selected for install: " +
                        imanagerInstallNodeProxy.selected());
                return imanagerInstallNodeProxy.selected();
            }
        } catch (Throwable e) {
            // Any Throwable is reported and counts as not selected.
            System.err.println("voffice debug:An unexpected error occured in isProductSelectedForInstall");
        }

        return false;
    }


    private boolean isProductInInstalledProfile(String productNodeName)
    {
        try
        {
            // Checks the installed profile of destination 0. Any Throwable, including a failing
            // destination look-up, counts as not installed.
            Driver d = Driver.getInstance();

    	    InstallNodeProxy iNodeP = null;

    		System.out.println ("voffice debug:About to check installed profile to see if " + productNodeName + " is installed.");

            // if this component is not listed in the installed system, then it is not installed
            iNodeP = Profile.findNode(d.getInstalledProfile(getDestinationLocation(0)), productNodeName);

            // if the installed profile already had the specified module
            if (iNodeP != null)
                    return true;
        } catch (Throwable e) {
            System.err.println("voffice debug:An unexpected error occured in isProductInInstalledProfile");
        }

        return false;
    }


    private boolean isProductInProductsDatFile(String productId)
    {
        boolean productWasInInstalledProfile = false;
        NInPDB PdbDatabase = null;
        boolean pdbOpen = false;

    	try
        {
            // look the product up in the product.dat database
            PdbDatabase = new NInPDB(m_sServerName);

    	    int ret = 0;
            // A return value of 0 means success, both for open and for getProductInfo, and the
            // branches below rely on that.
            ret = PdbDatabase.open();

    		if (ret == 0)
            {
                pdbOpen = true;
    	        ret    = PdbDatabase.getProductInfo(productId);

                // pdb product found
                if (ret == 0)
                {
                    productWasInInstalledProfile = true;

                    System.out.println("voffice debug:Found " + productId + " in PDB database");

                    // Closed here when the product is found; clearing pdbOpen keeps finally from
                    // closing the database a second time.
                    ret = PdbDatabase.close();
                    pdbOpen = false;
                    if (ret != 0) { System.out.println("voffice debug:Could not close PDB database"); }
    			}
    			else // product node not found
                    { System.out.println("voffice debug:Did not find " + productId + " in PDB database"); }
            }
    	    else
                { System.out.println("voffice debug:Could not open PDB database");  }
        } catch (Throwable e) {
            System.err.println("voffice debug:An unexpected error occured in isProductInProductsDatFile");
        } finally {
            // Covers the not-found path and a Throwable after opening, which would otherwise leave
            // the database open.
            if (pdbOpen) {
                try { PdbDatabase.close(); } catch (Throwable t) { System.out.println("voffice debug:Could not close PDB database"); }
            }
        }

        return productWasInInstalledProfile;
    }


    private boolean showProductDependenceMessage(String questionId) {
        try {
            // The product's message file
            InstallLocale install_locale = new InstallLocale();
            PropertiesMsgFile vO_message = new PropertiesMsgFile(install_locale, "voffice");

            // ask, are you sure you want to continue?
            String question = vO_message.getMessage(questionId);

            // for the title of the Window
            String stCaptionTitle = vO_message.getMessage("WarningTitle");

            // post the modal yes/no question
            MessageBox messageBox;
            messageBox =
                    new MessageBox(
                            Driver.getInstance().getDriverUI(),
                            stCaptionTitle,
                            question,
                            6,
                            2);
            int messageBoxResults;

            // display blocks until a button is chosen, and a result of 3 is taken as No.
            messageBoxResults = messageBox.display();
            messageBox.dispose();

            // if no (3) was clicked, return false, otherwise true
            return !(messageBoxResults == 3);
        } catch (Exception ex) {
            // Any failure lets the selection go ahead by returning true.
            System.err.println("An unexpected error occured during the validation of selected state");
            return true;
        }
    }


    /*
     * Log messages
     */
    void DebugMessage(String message) {
    	// Writes at file level 3, and needs the log that initialize sets.
    	log.writeLogFile(this, 3, 0, message);
    }

    void ShowMessage(int level, String message) {
    	ShowMessage(level, message, null, null);
    }

    void ShowMessage(int level, String message, Object[] parameters) {
    	ShowMessage(level, message, parameters, null);
    }

    void ShowMessage(int level, String message, Exception e) {
    	ShowMessage(level, message, null, e);
    }

    /**
     * All ShowMessage overloads end here and pass the prompt flag, so dialogs can appear only when
     * prompting is on.
     */
    void ShowMessage(int level, String message, Object[] parameters, Exception e) {
    	OutputMessage(prompt, level, message, parameters, e);
    }


    /*
     * OutputMessage
     */
    private void OutputMessage(boolean show_msg, int level, String msg, Object[] parameters, Exception e) {
        String captionTitle = null;
        int fileLevel = 1;
        String message = null;
        int messageBoxDialogType = 4;

    	try {
            // Level 1 uses the warning caption and level 3 the error caption. Any other level is
            // logged as 0 with the information caption.
            if (level == 1) {
                fileLevel = 1;
                captionTitle = vOfficeMsgFile.getMessage("WarningTitle");
                messageBoxDialogType = 0;
            } else if (level == 3) {
                fileLevel = 1;
                captionTitle = vOfficeMsgFile.getMessage("ErrorTitle");
                messageBoxDialogType = 3;
            } else if (level == 3) {
                fileLevel = 3;
                level = 0;
                captionTitle = vOfficeMsgFile.getMessage("DebugTitle");
                messageBoxDialogType = 1;
            } else {
                fileLevel = 1;
                level = 0;
                captionTitle = vOfficeMsgFile.getMessage("InformationTitle");
                messageBoxDialogType = 1;
            }

            // use vOfficeMsgFile.getMessage to retrieve the message
            if (parameters == null || (parameters != null && parameters.length == 0)) {
                // Message keys are looked up in vOfficeMsgFile; when parameters are present, they
                // fill in the formatted message.
                message = vOfficeMsgFile.getMessage(msg);
            } else  {
                message = vOfficeMsgFile.getMessage(msg, parameters);
            }
        } catch (Exception ex2) {
        	// unable to format string just log message
            ex2.printStackTrace();
        }

        // if don't want prompt to user, don't display the message box
        if (show_msg && (message != null) && (!message.equals(""))) {
            // The box is built only when prompting is on and a non-empty message was found.
            MessageBox messageBox = new MessageBox(
                    ToolKit.getDefaultToolKit().getDriverUI(),
                    captionTitle,
                    message,
                    3,
                    messageBoxDialogType);
        }

        // The log always gets the message, with the exception text on the next line when one is
        // given; a failed look-up logs null.
        if (e != null) {
            log.writeLogFile(this, fileLevel, level, message + "\n" +e.toString());
        } else {
            log.writeLogFile(this, fileLevel, level, message);
        }
	}


    private boolean getPrompt() {

        // Silent installs never prompt, whatever the response file says.
        if (tk.isSilentInstall()) {
        	DebugMessage("isSilentInstall = true, getPrompt = false");
            return false;
        }

        boolean prompt = true;
        String val = respFile.getString(myNodeId, RF_PROMPT);

        DebugMessage("RF GET " + RF_PROMPT + "=" + val);

        if (val != null) {
                // Only the value false, in any case, turns prompting off. A missing key or any
                // other value keeps it on: prompt=FALSE gives false, prompt=no gives true.
                prompt = !val.equalsIgnoreCase(RF_FALSE);
        }

        DebugMessage("getPrompt = " + prompt);

        return prompt;
    }


    public boolean createUser(
                    String sUserName,
                    String sPassword,
                    boolean bDeleteFirst)
    {

        try
        {
            System.out.println("voffice debug: CreateUser-start");

            Hashtable environment = new Hashtable();
            System.out.println("voffice debug: CreateUser-environment.put");
            environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
            environment.put(Context.PROVIDER_URL, m_sTreeName );
            InitialDirContext dirContext = new InitialDirContext(environment);

            System.out.println("voffice debug: CreateUser-destroySubcontext");
            // Delete the user in case it already exists
            if (bDeleteFirst)
                 dirContext.destroySubcontext(m_sNdapEGuideUser);

            System.out.println("voffice debug: CreateUser-attrs");
            Attributes userAttr = new BasicAttributes();
            System.out.println("voffice debug: CreateUser-attrs.put");
            // Only the object class and Surname are set; sUserName fills Surname, while the
            // entry's name comes from m_sNdapEGuideUser.
            userAttr.put("Object Class", new NdsCaseIgnoreString("User") );
            userAttr.put("Surname", new NdsCaseIgnoreString(sUserName) );

            System.out.println("voffice debug: CreateUser-createSubcontext " + m_sEGuideDN);
            // m_sNdapEGuideUser is set in applySettings; if it is still null, the call fails into
            // one of the catches and false is returned.
            dirContext.createSubcontext(m_sNdapEGuideUser, userAttr);

            System.out.println("voffice debug: CreateUser-success");

        }
        catch (NameAlreadyBoundException nabe)
        { System.err.println("User Object " + m_sEGuideDN + " ENTRY ALREADY PRESENT."); }

        catch (NamingException ne)
        {
            // Other naming failures return false, while an existing entry is only reported and
            // still returns true.
            System.err.println("createUser() NamingException Thrown:" + ne );
            ne.printStackTrace();
            return false;
        }

        catch (Exception e3)
        {
            System.err.println("createUser() Exception = " + e3 );
            e3.printStackTrace();
            return false;
        }

        return true;
    }



    public boolean setPassword()
    {
        // Both user names are in dotted NDAP form, and every value comes from fields set during
        // applySettings.
        String eGuidePublicUserName 	= m_sNdapEGuideUser;	// NDAP (dot)
        String eGuidePublicUserPwd		= m_sEGuidePass;
        String adminUserName		= m_sNdapAdminUser;		// NDAP (dot)
        String adminPwd				= m_sAdminPass;
        String treeName				= m_sTreeName;
        Session session = null;

        try
        {
            // Initialize the jndi session manager with our session environment
            Session s = SessionManagerFactory.getSessionManager(new SessionEnv());

            Hashtable environment = new Hashtable();
            environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
            environment.put(Context.PROVIDER_URL, "nds://" + treeName);

            // pass the session manager in the environment so that
            // the session manager can be used for the context
            environment.put("java.naming.session.manager", s);

            // Get a context
            InitialDirContext dirContext = new InitialDirContext(environment);

            // set up the Session
            session = s.getSession(treeName);

            // Using the session, get a usable Authentication Identity
            System.out.println ("voffice debug: create admin identity");
            // The admin identity gets its password before Authenticator.login uses it below.
            Identity admin = ((Authenticatable)session).createIdentity(adminUserName);

            // Wrap the Identity in a password Identity
            NdsPasswordIdentity adminPwIdentity = new NdsPasswordIdentity(admin);

            System.out.println("voffice debug: calling setUseExtendedCharacterPasswords");
            ((NdsIdentity)adminPwIdentity).setUseExtendedCharacterPasswords(true);

            // Create a password object with the correct password
            Password adminPassword = new Password( adminPwd );

            // Put the password object in the Password Identity
            System.out.println ("voffice debug: Calling setPassword for admin" );
	        adminPwIdentity.setPassword(adminPassword);

            // Using the session, get a usable Authentication Identity
            System.out.println("voffice debug: create eGuidePublicUser identity");
            Identity eguidePublic = ((Authenticatable)session).createIdentity(eGuidePublicUserName);

            // Wrap the Identity in a password Identity
            NdsPasswordIdentity eguidePublicPwIdentity = new NdsPasswordIdentity(eguidePublic);

            // Create a password object with the correct password
            Password eguidePublicPassword = new Password(eGuidePublicUserPwd);

            // Put the password object in the Password Identity
            System.out.println("voffice debug: Calling setPassword for eGuidePublicUser" );
            eguidePublicPwIdentity.setPassword(eguidePublicPassword);

            // do the login and create the tokens
            try
            {
                System.out.println ("voffice debug: login with identity");
                // Login as admin must succeed before createTokens runs; a LoginException skips the
                // tokens and is only printed.
                Authenticator.login(adminPwIdentity);

                System.out.println ("voffice debug: createTokens");
                // createTokens receives the admin identity and the public user's identity, each
                // with its password attached above.
                Authenticator.createTokens(adminPwIdentity, eguidePublicPwIdentity);

   		    }
		    catch ( LoginException e )
		    {
		        System.out.println ("voffice debug: Unable to login as admin to create eGuidePublicUser.  Check username and password");
                System.out.println ("voffice debug: eGuide will not be preconfigured");
		    }

        }
        catch (Throwable t)
        {
            System.out.println("voffice debug: Unexpected Exception in setPassword method for eGuidePublicUser creation");
            System.out.println("voffice debug: eGuide will not be preconfigured");
            t.printStackTrace();
        }
        finally
        {
            // Destroy the session
            if (session != null)
            {
                // Once a session exists, it is closed on every path; a failure to close is
                // printed.
                try { session.close(); } catch (Throwable t) { t.printStackTrace(); }
            }
        }
		System.out.println("voffice debug: Close the password session");
        // Returns true on every path, so failures show only in the printed output.
        return true;
    }

}
