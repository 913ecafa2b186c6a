/*
 * Installs, configures and removes a J2EE application-server product node in the installer
 * framework by extending its product class. Settings come from the response file through
 * initIfNeeded, from the two settings panels, or through setAttribute, and are held in the shared
 * dbSettings bean and the prompt fields. applySettings then edits server configuration files
 * through PostInstallCfg, copies library files with a CopyEngine, and drives the MySQL server and
 * SilverMasterInit by sending console commands through a RemoteNLMProxy; remove reverses the
 * configuration-file edits. The database, registry, init and message-queue commands are each built
 * twice, once with the real passwords to run and once with %1 and %2 in their place for the log.
 * Dependency checks look at the shipping profile, then the installed profile at the destination,
 * then the products.dat database.
 */
package com.novell.application.install.j2ee;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.ClassInfoProxy;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
*  This file contains the methods of the Java object that controls the 
*  j2ee specific configuration files.
* <p>
*/


public class InstallProduct
      extends com.novell.application.install.InstallProduct
      implements java.io.Serializable
{
	/**
	 * Fixed stream identifier required by Serializable; changing it makes instances serialized
	 * with the current value fail to deserialize.
	 */
	static final long serialVersionUID = -9012116616071451284L;

   /**
    * Used by ifNeedSminit as the product ID looked up in products.dat, so it must match the ID
    * under which this product is recorded there.
    */
   static final String                 MyNodeName = "J2EE";
   static public final short           CREATE     = 0;
   static public final short           UPDATE     = 1;


   // Files and paths we are working with --
   static final String                 SYS_PATH = "SYS:/"; 
   /**
    * These paths are appended to the destination root returned by
    * getDestinationLocation(0).getPath(), which is why each one begins with a slash.
    */
   static final String                 SYSTEM_PATH = "/system";          // for Autoexec.ncf
   static final String                 APACHE2_CONF_PATH = "/apache2/conf"; // for httpd.conf
   static final String                 HTTPD_PROPS_PATH = "/extend/appserver/Resources";
   static final String                 SERVERS_XML_PATH = "/adminsrv/webapps/WebAdmin";
   static final String                 ADMINSERV_CONF_PATH = "/adminsrv/conf";
   static final String                 JBROKERMQ_LIB_PATH = "/extend/mp/lib";
   static final String                 JAVA_LIB_PATH = "/java/lib";
   static final String                 JAVA_LIB_EXT_PATH = "/java/lib/ext";
   static final String                 JAVA_LIB_EXT_CLASSES_PATH = "/java/lib/ext/classes";
   static final String                 JBROKER_LIB_PATH = "/extend/mp/lib";

   // These are paths where other programs have placed files that we are customizing.
   static final String                 MY_CNF_PATH = "/etc";
   static final String                 SILVERINIT_PATH = "/extend/AppServer/bin";
   /**
    * Unlike the surrounding constants, these sminit names are instance fields; applySettings uses
    * them only in the application-server pattern install, backing sminit.props up to sminit.bak
    * before rewriting it.
    */
   private String 		       SMINIT_PATH = "/extend/AppServer/Resources";
   private String 		       SMINIT_FILE = "sminit.props";
   private String 		       SMINIT_BAK = "sminit.bak";
   
   // Files we use --
   static final String                 SILVERINIT_FILE = "silverinit.ncf";
   static final String                 MY_CNF_FILE = "my.cnf";
   /**
    * Each *_BAK name is the target of the backup copy made before an edit: applySettings copies
    * the file to its BAK name, reads from the BAK and writes over the original, so after a run the
    * BAK holds the content from before the edit.
    */
   static final String                 MY_CNF_BAK = "mycnf.bak";
   static final String                 AGWSI_CONF_FILE = "AgWSI.conf";
   static final String                 AGWSI_CONF_BAK = "AgWSI.bak";
   static final String                 ADMINSERV_CONF_FILE = "adminserv.conf";
   static final String                 SERVERS_XML_FILE = "servers.xml";
   static final String                 AUTOEXEC_FILE = "autoexec.ncf";		// of Autoexec.ncf file to modify
   static final String                 AUTOEXEC_BAK = "autoexec.org"; 	// of Autoexec.ncf backup
   static final String                 HTTPDCONF_FILE = "httpd.conf";     	    // of httpd.conf file to modify
   static final String                 HTTPDCONF_BAK = "httpd.bak";    	    // of httpd.conf backup
   static final String                 JBROKERMQ_FILE = "jbroker-mq.jar";    	
   static final String                 JBROKER_LICENSE_FILE = "jbroker.licenses";    	
   static final String                 MSGSVC_PROPS_FILE = "msgsvc.properties";    	
   static final String                 SECURITY_PROPS_FILE = "security.properties";    	
   static final String                 HTTPDPROPS_FILE = "httpd.props";
   static final String                 HTTPDPROPS_BAK = "httpd.bak";
   

   /**
    * Sent unchanged by startupMySQL as one console command on the target server.
    */
   static final String                 START_MYSQL = "mysqld_safe --autoclose";
   static final String                 STOP_MYSQL = "mysqladmin shutdown --password='";

   /**
    * First word of the command line built by createSilverMasterInitCommand; the options that
    * follow it are appended there.
    */
   static final String                 SILVERMASTER = "SilverMasterInit";
   
   /**
    * Module name polled by executeSilverMasterInit; that method returns only once the server
    * reports this module as no longer loaded.
    */
   static final String                 SILVERMASTEREIGHTTHREE = "SILVERMA";

   /**
    * Module name polled by waitForMySQLInstallDB before the database server is restarted.
    */
   static final String                 MYSQL_INSTALL_DB = "MYSQL_IN";

   static final String                 DBINIT = "dbinit";


   static final String                 NETWARE_TAG = "netware://Servers/";
   static final String                 FILESYSTEM_TAG = "FileSystem/";
   static final String                 FILE1SLASH_TAG = "file:/";
   static final String                 FILE3SLASHES_TAG = "file:///";
   
   //Other strings
   static final String                 MySQLsNodeName = "mysql";

   // Response file nodes and keys --
   static String                       RF_TRUE = "true";
   static String                       RF_FALSE = "false";
   /**
    * These keys are read by initIfNeeded and written by saveSettingsToResponseFile under this
    * node's section; renaming one makes existing response files that use the old key fall back to
    * defaults.
    */
   static String                       RF_PROMPT = "prompt";
   static String                       RF_ADMINUSER = "Admin User";
   static String                       RF_ADMINPASSWORD = "Admin Password";
   static String                       RF_HTTPPORT = "HTTP Port";
   static String                       RF_RESTRICTACCESS = "Restrict Access";
   static String                       RF_DBHOSTNAME = "Hostname";
   static String                       RF_DBPORT = "Port";
   static String                       RF_DBUSER = "Database User";
   static String                       RF_DBPASSWORD = "Database Password";
   static String                       RF_SILVERMASTERNAME = "SilverMaster Name";
   static String                       RF_EXECUTESILVERMASTERINIT = "Execute SilverMasterInit";
   /**
    * uploadLicenses sends this command name followed by LISTR wrapped in double quotes as a single
    * console command.
    */
   private static transient String AGUPLOADLICENSE = "AgUploadLicense";
   private static transient String LISTR          = "LICENSE_KEY_PLACEHOLDER";
      
   // Settings for the extended node properties
   DatabaseBean   dbSettings = new DatabaseBean();

   // Settings for properties
   private static ClassInfo[]          attributeList = null;
   /**
    * True means the settings panels are registered and missing dependencies raise a message box;
    * false means registerSettingsPanels validates silently and validateSelectionState never asks.
    */
   boolean prompt = true;
   /**
    * Boxed form of prompt as last read from the response file or given to setAttribute; it stays
    * null until one of them sets it.
    */
   Boolean promptAttr;
	
   /**
    * Builds a node and a Driver and fills dbSettings with fixed credentials; no install step is
    * called, so it only exercises construction and the bean setters.
    */
   public static void main(String args[])
   {
   	InstallProduct thisnode = new InstallProduct();
   	new Driver();
   	
   	thisnode.dbSettings.setMySQLRootPassword("pw");
   	thisnode.dbSettings.setMySQLRootUser("root");
   	thisnode.dbSettings.setAdminPassword("admin");
   	thisnode.dbSettings.setSilverMasterDBPassword("appserver");
    }
	
   /**
    * registerSettingsPanels sets this to the empty string before silent validation; if it equals
    * "DatabaseUI" after appServerDetailsUI.onNext(), the database panel is validated as well.
    */
   transient  String  nextSilentPanel;
   transient  String  fileTag;
   /**
    * Opened once for serverName by the host-name and IP lookups and reused afterwards;
    * getIPAddressThroughNIS uses whatever proxy getIPAddressUsingServerProxy left here.
    */
   transient  ServerProxy serverProxy;
   /**
    * Console channel to the target server; applySettings creates a new one for each of its two
    * command phases and disconnects it at the end of each phase.
    */
   transient  RemoteNLMProxy remoteNLMProxy;
   
  
   /*
    * Constructor.
    */
   public InstallProduct()
   {
   }



   /**
    * These helpers are transient, so after deserialization they are null until initIfNeeded or
    * DebugMessage fills them in again.
    */
   private transient String myNodeId = null;
   private transient ToolKit tk;
   private transient InstallLog log;
   private transient PropertiesMsgFile j2eeMsgFile;
   
   /**
    * Shared by applySettings, remove, the host and IP lookups and isProductInProductsDatFile; each
    * of them may overwrite it with the server name of the current destination.
    */
   public transient String serverName = null;
   /**
    * Makes initIfNeeded read the response file only once per instance; later calls leave
    * dbSettings as the panels or setAttribute left it.
    */
   private transient boolean respFileSettingsLoaded = false;
   transient  String    mysqlRootID = null;
   transient  String    mysqlRootPassword = null;
   /**
    * Both panels are created in registerSettingsPanels and are null before it runs.
    */
   private transient DatabaseUI databaseUI;
   private transient AppServerDetailsUI appServerDetailsUI;
    
   /**
    * Framework entry point that loads helpers and response-file settings through initIfNeeded;
    * because initIfNeeded guards every step, a later initialize call does no second load.
    */
   public void firstInitialize() {
    DebugMessage("j2ee:firstinitialize()");	
    initIfNeeded();
   }
   
   /**
    * Returns true if J2EE is not yet recorded in products.dat, i.e. SilverMasterInit should run.
    */
   private boolean ifNeedSminit()
   {
    boolean  foundIt = false;
    String server;
		 
		try {
								  
			// Only the first destination location is consulted; any exception here or below is
			// caught, leaving foundIt false, so the method then reports that SilverMasterInit
			// should run.
			server = ((InstallNode)this).getDestinationLocation(0).getServerName();
			NInPDB pdb = new NInPDB (server);
	
			int retCode;
			// A nonzero open result skips the lookup, so a products.dat that cannot be opened also
			// makes the method return true.
			if ((retCode = pdb.open()) == 0)
			{
		
				// grab info on a product 
				if ((retCode = pdb.getProductInfo(MyNodeName)) == 0)
				{		  
					foundIt = true;
				}
		   
				// close is attempted only after a successful open; a failing close is logged but
				// does not change the result.
				if ((retCode = pdb.close()) != 0)
				{
					DebugMessage("j2ee:ifNeedSminit:error closing products.dat");
				}
			}
	  
			else 
			{
				DebugMessage("j2ee:ifNeedSminit:Couldn't open PDB");
			} // if retCode == open fail
	
		} catch (Exception e) {
				e.printStackTrace();
		}

		return (!(foundIt));
	}	 
   /**
    * Lazily creates the node ID, toolkit, log and message file, then copies response-file values
    * into dbSettings once per instance; a key absent from the file leaves the current bean value
    * unchanged.
    */
   public void initIfNeeded ()
   {
           if (myNodeId==null) { myNodeId = getNodeID();  }
           if (tk==null) { tk = ToolKit.getDefaultToolKit(); }
           if (log==null) { log = tk.getLogFile(); }
           String    value = null;
           // The message file is bound to the current locale and the "j2ee" message set;
           // OutputMessage and the dependency prompts read their titles and texts from it.
           if (j2eeMsgFile==null) {
   	   com.novell.application.install.util.InstallLocale tempLocale;
    	   tempLocale = new com.novell.application.install.util.InstallLocale();
    	   j2eeMsgFile = new com.novell.application.install.util.PropertiesMsgFile(tempLocale,"j2ee");
           }
   
          // getResponseFile is called only inside this guard, so a second call to initIfNeeded
          // never touches the response file.
          if (!respFileSettingsLoaded) {
    	    com.novell.application.install.util.ResponseFile respFile = Driver.getInstance().getResponseFile();
            // A silent install forces prompt off and ignores the file's prompt key; otherwise a
            // missing key defaults to true, and, as Boolean(String) works, only "true" in any
            // letter case gives true while any other text gives false.
            if( tk.isSilentInstall()  )
               prompt = false;
            else
            {
               value = respFile.getString(myNodeId, RF_PROMPT );
               if (value != null) promptAttr = new Boolean(value);
               if (promptAttr == null) promptAttr = new Boolean(RF_TRUE);
               prompt = promptAttr.booleanValue();
            }
            value = respFile.getString(myNodeId, RF_ADMINUSER);
            if (value != null) dbSettings.setAdminName(value);
            value = respFile.getString(myNodeId, RF_ADMINPASSWORD);
            // When not prompting, no panel can supply the admin password, so a fixed default is
            // set and the log asks for a manual change; when prompting, a missing key leaves the
            // password for the panel to collect.
            if (value != null) dbSettings.setAdminPassword(value);
            else if (!prompt) {
              DebugMessage(RF_ADMINPASSWORD + " was not specified in the [j2ee] response file section.");
              DebugMessage("Using \"admin\" as the password.  Please change it manually.");
              dbSettings.setAdminPassword("admin");
            }
            value = respFile.getString(myNodeId, RF_HTTPPORT);
            if (value != null) dbSettings.setHttpPort(value);
            value = respFile.getString(myNodeId, RF_RESTRICTACCESS);
            // Parsed with Boolean(String): "true" in any case turns restricted access on, and any
            // other text, such as "yes", turns it off.
            if (value != null) { Boolean valueBool = new Boolean(value); dbSettings.setRestricted(valueBool.booleanValue()); }
            value = respFile.getString(myNodeId, RF_DBHOSTNAME);
            if (value != null) dbSettings.setHostname(value);
            value = respFile.getString(myNodeId, RF_DBPORT);
            if (value != null) dbSettings.setPort(value);
            value = respFile.getString(myNodeId, RF_DBUSER);
            if (value != null) dbSettings.setSilverMasterDBUser(value);
            value = respFile.getString(myNodeId, RF_DBPASSWORD);
            if (value != null) dbSettings.setSilverMasterDBPassword(value);
            else if (!prompt) {
              DebugMessage(RF_DBPASSWORD + " was not specified in the [j2ee] response file section.");
              DebugMessage("Using \"appserver\" as the password.  Please change it manually.");
              dbSettings.setSilverMasterDBPassword("appserver");
            }
            value = respFile.getString(myNodeId, RF_SILVERMASTERNAME);
            if (value != null) dbSettings.setSilverMasterName(value);
            // products.dat supplies the default, so SilverMasterInit runs only if J2EE is not yet
            // listed there; an explicit Execute SilverMasterInit key then overrides it, e.g.
            // "false" skips the init even on a first install.
            dbSettings.setExecuteSMI(ifNeedSminit()); //use the products.dat as our prior.
            value = respFile.getString(myNodeId, RF_EXECUTESILVERMASTERINIT);
            if (value != null) { Boolean valueBool = new Boolean(value); dbSettings.setExecuteSMI(valueBool.booleanValue()); }
    
            respFileSettingsLoaded = true;
          }
       }
    
   /**
   * Performs custom initialization for a new instance of this class.
   */   
   public void initialize() {
        DebugMessage("j2ee:initialize()");
        initIfNeeded();
   }

   /**
   * Analyzes the pre-selection state of the profile.
   * @return true if it is okay to continue; false to stop processing.
   */
   public boolean preSelectionAnalyze()
   {
      DebugMessage("j2ee:preSelectionAnalyze()");
      
      return super.preSelectionAnalyze();
   }

   /**
   * Performs custom validation immediately before the copy container action.
   * @param counter The current attempt to validate.
   * @param panel The panel manager to use to inform the user.
   * @return always false.
   */
   public boolean preCopyValidate(int counter, com.novell.application.install.PanelManager panel)
   {
      DebugMessage("j2ee:preCopyValidate()");
      
      return false;
   }

   
   /**
     * Checks that the products J2EE depends on (MySQL and the Apache2 web server) are present,
     * and asks the user whether to proceed if one of them is missing.
     * @param newSelectedState  true if the node was selected by the user; false if it was deselected.
     * @param showMessageBox    true if message boxes should be presented; false if no message should be presented.
     * @return false if the user chose not to proceed; true otherwise.
     */
   public boolean validateSelectionState( boolean newSelectedState, boolean showMessageBox )
   {
      DebugMessage("j2ee:validateSelectionState()");	
      String            serverName = null;
      // Presence means selected in the shipping profile, already in the installed profile, or
      // listed in products.dat, tested by checkForProduct in that order.
      boolean              mysqlFound = isMySQLPresent();
    
     if (!mysqlFound) {
          // J2EE requires mysql installed so
          // prompt user if mysql is not already installed 
          // and not being installed
      DebugMessage("j2ee:validateSelectionState():no mysql found");

          // Without prompting, a missing dependency is only logged and the method goes on to
          // return true.
          if( prompt )
          {
              // The values 6 and 2 are passed straight to the framework's MessageBox; a returned
              // choice of 3 makes the method return false before the web server is checked, and
              // any other choice continues.
              MessageBox                box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),j2eeMsgFile.getMessage("MySQLDependency.Title"),j2eeMsgFile.getMessage("MySQLDependency.Text"),6, 2);
              int                       choice =  box.display();
          
              box.dispose();
          
              if( choice == 3 )
                  return false;
          
             DebugMessage("j2ee:validateSelectionState():proceeding anyway, by user request");

          }
      }
      
      // Looked up by its shipping-profile object name and by its products.dat ID; the same
      // choice-3 rule as for MySQL decides whether to stop.
      boolean apacheFound = checkForProduct("Apache2 Webserver", "AP2WEB");
      
	if(!apacheFound)
	{
       if( prompt )
       {
           DebugMessage("j2ee:validateSelectionState():no apache2 web server found");
           MessageBox                box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),j2eeMsgFile.getMessage("ApacheDependency.Title"),j2eeMsgFile.getMessage("ApacheDependency.Text"),6, 2);
           int                       choice =  box.display();
      
           box.dispose();
      
           if( choice == 3 )
               return false;
      
           DebugMessage("j2ee:validateSelectionState():proceeding anyway, by user request");
        }
    }
    
       return true;
   }



    
   /**
    * The object name "mysql" is used for the profile lookups and "MYSQL" for products.dat, so a
    * MySQL listed only in products.dat still counts as present.
    */
   public boolean isMySQLPresent()
   {
      
      return checkForProduct ("mysql", "MYSQL");

   }
   

   /**
    * Installs this product.
    * @param destination The destination location for this product.
    * @return 0 on success; and error code on failure.
    */
   public int install(  InstallLocationProxy destination )
   {
      DebugMessage("j2ee:install()");
      
      return super.install(destination);
   }

   /**
    * Called after the file copy actions are complete.
    * @return always true.
    */
   public boolean fileCopyComplete()
   {
      DebugMessage("j2ee:fileCopyComplete()");
      return true;
   }

   /**
   * Registers this product's panels onto the provided panel manager.
   * In silent mode the panels are validated directly instead.
   * @param pm The panel manager onto which the panels should be registered.
   */
   public void registerSettingsPanels(com.novell.application.install.PanelManager pm)
   {
      DebugMessage("j2ee:registerSettingsPanels()");
      
      // The name from this lookup is replaced on the following lines, but the call still opens
      // serverProxy and fills serverName, which the later address lookups reuse.
      String      hostName = getHostNameUsingServerProxy();
      if( hostName != null )
         dbSettings.setHostname( hostName );
      // Always use localhost as the database host.
      dbSettings.setHostname("localhost");
      
      boolean okay = false;
      // now create the screens and add to the panel manager
      String appServerDetailsUITitle = j2eeMsgFile.getMessage("AppServerDetailsUI.ScreenTitle");
      String databaseUITitle = j2eeMsgFile.getMessage("DatabaseUI.ScreenTitle");
      // Both panels get this node and the same dbSettings bean, so what the user enters in them is
      // what applySettings and saveSettingsToResponseFile read later.
      appServerDetailsUI = new AppServerDetailsUI(this,appServerDetailsUITitle,"appserver.html",dbSettings);
      databaseUI = new DatabaseUI(this,databaseUITitle,"appserver.html",dbSettings);

      
      // In interactive mode both panels are made visible in wizard and customize views and added
      // under this node's ID, the details panel first and the database panel second.
      if( prompt )
      {
          okay = true;
          
          appServerDetailsUI.setDisplayableInWizard( true );
          appServerDetailsUI.setDisplayableInCustomize( true );
          
          databaseUI.setDisplayableInWizard( true );
          databaseUI.setDisplayableInCustomize( true );
          
          pm.addPanel( getIDName(), appServerDetailsUI);
          pm.addPanel( getIDName(), databaseUI );
      }
      else
      {
          // Silent mode runs the panels' onNext checks directly against the values already in
          // dbSettings; if either one returns false, this node is deselected.
          nextSilentPanel = "";
          okay = appServerDetailsUI.onNext();
          if( okay && nextSilentPanel.equals("DatabaseUI") )
              okay = databaseUI.onNext();
          
          if( !okay )
              this.setSelected(false);
      }
   }

   /**
   * Saves the state of the product to a response file, as 'key=value' pairs
   * under the product's node name.
   */
   public void saveSettingsToResponseFile()
   {
     DebugMessage("j2ee:saveSettingsToResponseFile()");	
     com.novell.application.install.util.ResponseFile respFile = Driver.getInstance().getResponseFile();
     String myNodeId  = ((com.novell.application.install.InstallContainer)this).getNodeID();
       
     // prompt is always saved as false, so when the file is replayed initIfNeeded sets prompt off
     // and registerSettingsPanels takes the silent path.
     respFile.putString(myNodeId, RF_PROMPT,RF_FALSE);

     // Null values are not written, so on replay initIfNeeded keeps whatever default the bean
     // already holds for them.
     if( dbSettings.getAdminName() != null )
        respFile.putString(myNodeId,RF_ADMINUSER,dbSettings.getAdminName());
     if( dbSettings.getHttpPort() != null )
        respFile.putString(myNodeId,RF_HTTPPORT,dbSettings.getHttpPort());

     respFile.putString(myNodeId,RF_RESTRICTACCESS,new Boolean(dbSettings.isRestricted()).toString());
     if( dbSettings.getHostname() != null )
        respFile.putString(myNodeId,RF_DBHOSTNAME,dbSettings.getHostname());
     if( dbSettings.getPort() != null )
        respFile.putString(myNodeId,RF_DBPORT,dbSettings.getPort());
     if( dbSettings.getSilverMasterDBUser() != null )
        respFile.putString(myNodeId,RF_DBUSER,dbSettings.getSilverMasterDBUser());
     if( dbSettings.getSilverMasterName() != null )
        respFile.putString(myNodeId,RF_SILVERMASTERNAME,dbSettings.getSilverMasterName());
     
     // The current decision is written as "true" or "false"; on replay this key overrides the
     // products.dat check in initIfNeeded.
     respFile.putString(myNodeId,RF_EXECUTESILVERMASTERINIT,new Boolean(dbSettings.shouldExecuteSMI()).toString());
     
     // Store blanks for the passwords and edit them in by hand if needed,
     // so the passwords are not written to the response file.
     
     respFile.putString(myNodeId, RF_ADMINPASSWORD, " ");
     // On replay the single space is non-null, so initIfNeeded stores it as the password instead
     // of using its fallback default, unless the file is edited by hand first.
     respFile.putString(myNodeId, RF_DBPASSWORD, " ");

   }

  /**
   * Performs custom validation immediately before installation.
   * @return always true.
   */
   public boolean preInstallValidate()
   {
       DebugMessage("j2ee:preIntallValidate()");
       
       return true;
   }
   
   /**
   * Applies the user settings to the product: edits the configuration files,
   * copies the jBroker files and initializes the MySQL databases.
   */
   public void applySettings()
   {
      DebugMessage("j2ee:applySettings()");		
      try {
      // serverName and sysPath come from the first destination; any InstallException thrown
      // outside the inner try blocks lands in the outer catch and skips every step after it.
      serverName = ((InstallNode)this).getDestinationLocation(0).getServerName();
      	 String sysPath = ((InstallNode)this).getDestinationLocation(0).getPath();

        
         // Each location below has validate called on it before fileExists is asked; when a file
         // is missing, that edit is only logged and the next step runs.
         FileLocation                     systemFileLocation = new FileLocation(sysPath+"/system" );
         systemFileLocation.validate( true, false );
         
         
         PostInstallCfg                   postInstallationCfg = new PostInstallCfg(this);
          // Edit autoexec.ncf
         if (systemFileLocation.fileExists(AUTOEXEC_FILE))
         {
            JTG_ConfigFile      autoexecFile = new JTG_ConfigFile(serverName, "SYS://system", AUTOEXEC_FILE  );
            
            postInstallationCfg.configureAutoexecFile( autoexecFile);
            autoexecFile.flush();
            autoexecFile.close();
         }
         else
         {
            DebugMessage("j2ee:applySettings - autoexec.conf not found");
         }

         
         // Edit HTTPD.CONF
         FileLocation                  ap2ConfLocation = new FileLocation( sysPath+"/apache2/conf" );
         ap2ConfLocation.validate( true, false );
         if (ap2ConfLocation.fileExists(HTTPDCONF_FILE))
         { 
             
            JTG_ConfigFile      httpdConfFile = new JTG_ConfigFile(serverName, "SYS://apache2/conf", HTTPDCONF_FILE);
            
            // The httpd.conf edit needs the server's address; when none of the three lookups in
            // getIPAddress produces one, the file is still opened, flushed and closed but not
            // edited.
            String ipAddress = getIPAddress();
            if( ipAddress == null || ipAddress.equals("") ){
                DebugMessage("j2ee:couldn't get ipAddress, not editing httpd.conf file");
            }else {
               DebugMessage("j2ee:editing httpd.conf file");
               postInstallationCfg.configureHttpdConfFile( httpdConfFile, ipAddress );
            }
            httpdConfFile.flush();
            httpdConfFile.close();
         }
         else
         {
            DebugMessage("j2ee:applySettings - httpd.conf not found");
         }
         
         // Edit httpd.props
         FileLocation                  httpdPropsLocation = new FileLocation( sysPath+"/extend/appserver/Resources" );
         httpdPropsLocation.validate( true, false );
         if (httpdPropsLocation.fileExists(HTTPDPROPS_FILE)) 
         { 				    
            JTG_ConfigFile      httpdConfFile = new JTG_ConfigFile(serverName, "SYS://extend/appserver/Resources", HTTPDPROPS_FILE);
            postInstallationCfg.configureHttpdPropsFile( httpdConfFile, dbSettings );
            httpdConfFile.flush();
            httpdConfFile.close();
         }
	 else
         {
            DebugMessage("j2ee:applySettings - httpd.props not found");
         }

         
         // Edit my.cnf
         FileLocation            myCNFLocation = new FileLocation( sysPath + MY_CNF_PATH);
         myCNFLocation.validate( true, false );
         // One CopyEngine serves the backups in this method and the library copies further down.
         CopyEngine                              ce = new CopyEngine();
         if (myCNFLocation.fileExists(MY_CNF_FILE)) 
         { 				    
         	 // Backing up first means the input stream reads mycnf.bak while the output stream
         	 // writes my.cnf, so the two streams never point at the same file.
         	 ce.copy( MY_CNF_FILE, MY_CNF_BAK, sysPath + MY_CNF_PATH, sysPath + MY_CNF_PATH);			  
		     
		     InputStream   is = myCNFLocation.getInputStream(MY_CNF_BAK);
		     OutputStream  os = myCNFLocation.getOutputStream(MY_CNF_FILE);
	        
		     try 
		     {
		         postInstallationCfg.configureMyCNFFile ( is, os );
		         // An IOException from the edit or a close skips the remaining closes in this
		         // block; it is logged and applySettings continues with the next file.
		         os.flush(); 
		         os.close();    
		         is.close();    
		     }    
		     catch ( IOException e )    
		     {
		    	 DebugMessage("j2ee:applySettings - exception closing my.cnf file" + e );
		         e.printStackTrace();
		     }         
         }
         
         else
         {
            DebugMessage("j2ee:applySettings - my.cnf not found");
         }
         
         // In the application server pattern install, tune the sminit.props threads
         String myPattern = tk.getEnvironmentParam("Pattern Type");    	
         // The sminit.props thread tuning runs only when the Pattern Type environment parameter
         // equals the application-server pattern string exactly; null or any other value skips it.
         if( (myPattern!= null) && (myPattern.equals("exteNd Application Server"))) {
	         DebugMessage("j2ee:applySettings - in appserver pattern install; tuning threads up");
		 FileLocation             smInitPropsLocation = new FileLocation( sysPath + SMINIT_PATH);
		 smInitPropsLocation.validate( true, false );
		 if (smInitPropsLocation.fileExists(SMINIT_FILE)) {
	             ce.copy( SMINIT_FILE, SMINIT_BAK, sysPath + SMINIT_PATH,  sysPath + SMINIT_PATH);
		     InputStream   is = smInitPropsLocation.getInputStream(SMINIT_BAK);
		     OutputStream  os = smInitPropsLocation.getOutputStream(SMINIT_FILE);
		     
		     try {
		         postInstallationCfg.configureSmInitPropsFile(is, os);
		         os.flush();
		         os.close();
		         is.close();
		     }
		     catch ( IOException e ) {
		         DebugMessage("j2ee:applySettings - exception closing sminit.props file" + e );
		         e.printStackTrace();
		     }
		 }
		 else {
		     DebugMessage("j2ee:applySettings - sminit.props not found");
		 }
	 }
	 
	 // Edit silverinit.ncf
         FileLocation             silverInitLocation = new FileLocation( sysPath + SILVERINIT_PATH);
         silverInitLocation.validate( true, false );
         // Unlike the other edits, silverinit.ncf is opened without a fileExists check and with an
         // extra true argument, and createSilverInitNCF is given the file and the whole dbSettings
         // bean.
         JTG_ConfigFile      silverInitFile = new JTG_ConfigFile(serverName, "SYS://extend/AppServer/bin", SILVERINIT_FILE, true);
         postInstallationCfg.createSilverInitNCF(silverInitFile, dbSettings);
         silverInitFile.flush();
         silverInitFile.close();
         
	 // Copy jar files to java/lib    
         copyFilesToJavaLib(ce, sysPath);
	 
	 // Copy mod_wsi.nlm to apache2/modules
	 copyFile( ce, "mod_wsi.nlm",sysPath + "/extend/Appserver/WSI/Netware",sysPath + "/apache2/modules");
	    
	    // Edit AgWSI.conf AGWSI_CONF_FILE
         FileLocation             AgWSIConfLocation = new FileLocation( sysPath + APACHE2_CONF_PATH);
         AgWSIConfLocation.validate( true, false );
         if (AgWSIConfLocation.fileExists(AGWSI_CONF_FILE)) 
         { 
         	 ce.copy( AGWSI_CONF_FILE, AGWSI_CONF_BAK, sysPath + APACHE2_CONF_PATH,  sysPath + APACHE2_CONF_PATH);
		     
		     InputStream   is = AgWSIConfLocation.getInputStream(AGWSI_CONF_BAK);
		     OutputStream  os = AgWSIConfLocation.getOutputStream(AGWSI_CONF_FILE);
	        
		     try 
		     {
		         // The port comes from dbSettings.getHttpPort(), and the readers and writers built
		         // here use the platform's default character encoding.
		         postInstallationCfg.changeWSIHTTPPort( new InputStreamReader(is), new OutputStreamWriter(os) , dbSettings.getHttpPort());
		         os.flush(); 
		         os.close();    
		         is.close();    
		     }     
		     catch ( IOException e )    
		     {
		    	 DebugMessage("j2ee:applySettings - exception accessing or closing AgWSI.conf file" + e );
		         e.printStackTrace();
		     }
	         	         
         }
         else
         {
            DebugMessage("j2ee:applySettings - AgWSI.conf not found");
         }

              
	// The MySQL steps run in a fixed order: wait for MYSQL_IN to unload, shut the server down,
	// wait 4 s, start it, wait 7 s, create the SilverMaster database and grants, wait 2 s, then
	// run SilverMasterInit, which logs in with -U and -P as the user just granted access.
	try {
		remoteNLMProxy = new RemoteNLMProxy(serverName);
	
		// SEARCH ADD is run first so command names sent without a path later, such as
		// SilverMasterInit and AgDBRegistry, can be resolved from those directories.
		setSearchPaths();

		 if (dbSettings.shouldExecuteSMI()) {
		 
		     waitForMySQLInstallDB();
		 
		     shutdownMySQL(dbSettings);
		     Util.delay( 4000 );
		 
		     startupMySQL();
		     Util.delay( 7000 );
		     createMySQLSilverMasterDatabase(dbSettings);
		     Util.delay(2000);
		     executeSilverMasterInit(dbSettings);
		 }
		 
		 remoteNLMProxy.disconnect();
	
	}
	catch ( InstallException ie ) {
		// A failure at any MySQL step skips the rest of that phase; the proxy is disconnected if
		// it was created, and the message-queue phase below still runs.
		DebugMessage("j2ee:applySettings - error initializing MySQL(InstallException");
		ie.printStackTrace();
		if (remoteNLMProxy != null) remoteNLMProxy.disconnect();
	}
	catch (Exception e) {
		DebugMessage("j2ee:applySettings - error initializing MySQL");
		e.printStackTrace();
		if (remoteNLMProxy != null) remoteNLMProxy.disconnect();
	}
	
	//  NOW DO THE JBROKER STUFF
	try {	     
	     	// A new proxy is created for the message-queue phase; when SilverMasterInit was
	     	// skipped, AgDBRegistry adds the registry entry instead, and a failure there is only
	     	// logged.
	     	remoteNLMProxy = new RemoteNLMProxy(serverName);
		try {
		    if (!(dbSettings.shouldExecuteSMI()))
		    {
			 executeDBRegistryCreate();
	       	     }
		} catch (Exception ee) {
		     DebugMessage("j2ee:applySettings - error creating Registry or uploading licenses" );
		     ee.printStackTrace();
		}

		try {
		    // Creating the jBrokerMQ database is required before the broker install step; if it
		    // fails, the proxy is disconnected and applySettings returns, skipping the rest of
		    // this phase.
		    createMySQLJBrokerMQDatabase(dbSettings);
		} catch ( Exception e4 ) { 
			DebugMessage("j2ee:applySettings - error initializing MySQL for jBrokerMQ" );
			e4.printStackTrace();
			remoteNLMProxy.disconnect();
			return;
		}
		// Receives the PostInstallCfg built at the start of applySettings, which supplies the JDBC
		// URL and driver name for the command.
		executeJBrokerMQInstall	(postInstallationCfg, dbSettings, sysPath);
		remoteNLMProxy.disconnect();
	}
	catch ( InstallException ie ) {
		DebugMessage("j2ee:applySettings - error initializing MySQL(InstallException");
		ie.printStackTrace();
	}

	catch ( Exception e ) {
			DebugMessage("j2ee:applySettings - error executing jBrokerMQ install" );
			e.printStackTrace();
	}	
	
      } 
      catch( InstallException ie)
      {
         System.err.println ( "getDestinationLocation(0).getFileLocation(): exception");
         ie.printStackTrace();
      }
   }

	
	/**
	 * Runs AgDBRegistry with the SilverMaster name, user and password, logging only the %1-masked
	 * form, then waits 3 s; a rejected command throws from executeRemoteCommand to the caller.
	 */
	private void executeDBRegistryCreate()  throws  com.novell.application.install.util.InstallException, Exception {
		String command;
		String logCommand;
		command = createDBRegistryCommand(dbSettings, true, "");
		logCommand = createDBRegistryCommand(dbSettings, false, "%1");
		DebugMessage("j2ee: executing Command: " + logCommand);
		executeRemoteCommand(command );
		Util.delay( 3000 );
	
	}


       /**
        * Polls every 500 ms and returns only once MYSQL_IN is reported as not loaded; if it is not
        * loaded at the first check, it returns without any delay.
        */
       private void waitForMySQLInstallDB() {
 	  boolean isLoaded;
	  isLoaded = remoteNLMProxy.isNLMLoaded( MYSQL_INSTALL_DB );
	  while (isLoaded) {
		Util.delay( 500 );
		isLoaded = remoteNLMProxy.isNLMLoaded( MYSQL_INSTALL_DB );
	      }
	}

   /**
   * Performs additional actions AFTER the install action has been completed.
   */
   public void complete()
   {
      DebugMessage("j2ee:complete()");
   }

   /**
   * Removes this product's settings from the server configuration files.
   * @return the result of the default remove operation.
   */
   public int remove(com.novell.application.install.InstallLocationProxy location)
   {
      DebugMessage("j2ee:remove()");		
      try {
          // Reverses the autoexec.ncf and httpd.conf edits from applySettings and also edits
          // servers.xml and adminserv.conf; each file is edited only when it exists, and a missing
          // one is only logged.
          serverName = location.getServerName();
          //Get the install path and then remove settings in following order:
          // Autoexec.ncf        [AUTOEXEC_FILE SYSTEM_PATH]
          // httpd.conf          [HTTPDCONF_FILE APACHE2_CONF_PATH]
          // WebAdmin/servers.xml [SERVERS_XML_FILE SERVERS_XML_PATH]
          // adminserv.conf      [ADMINSERV_CONF_FILE ADMINSERV_CONF_PATH]
      	  String sysPath = location.getPath();
          JTG_ConfigFile                  autoexecFile;
          
          
          FileLocation                    systemFileLocation = new FileLocation(sysPath+"/system");
          systemFileLocation.validate( true, false );

          
          
          PostInstallCfg                   postInstallationCfg = new PostInstallCfg(this);
           // Edit autoexec.ncf
           if ((systemFileLocation.fileExists(AUTOEXEC_FILE))) 
           {
              autoexecFile = new JTG_ConfigFile(serverName, "SYS://system", AUTOEXEC_FILE  );
              
              postInstallationCfg.unConfigureAutoexecFile(autoexecFile);
              autoexecFile.flush();
              autoexecFile.close();
           } 
           else 
           {
              DebugMessage("j2ee:remove - autoexec.conf not found");
           }
           
           JTG_ConfigFile                   httpdConfFile;
           FileLocation                  ap2ConfLocation = new FileLocation( sysPath+"/apache2/conf" );
           ap2ConfLocation.validate( true, false );
           
           // EDIT HTTPD.CONF
           if ((ap2ConfLocation.fileExists(HTTPDCONF_FILE))) 
           {
              httpdConfFile = new JTG_ConfigFile(serverName, "SYS://apache2/conf", HTTPDCONF_FILE);
              // The address is found the same way as in applySettings; with no address the file is
              // opened, flushed and closed without being edited.
              String ipAddress = getIPAddress();
              if( ipAddress == null || ipAddress.equals("") )
                  DebugMessage("j2ee:couldn't get ipAddress, not editing httpd.conf file");
              else {                 
                 DebugMessage("j2ee:editing httpd.conf file");
                 postInstallationCfg.unConfigureHttpdConfFile( httpdConfFile, ipAddress );
              }
              httpdConfFile.flush();
              httpdConfFile.close();              
           } 
           else 
           {
              DebugMessage("j2ee:remove - httpd.conf not found");
           }
           // Edit WebAdmin/servers.xml SERVERS_XML_FILE SERVERS_XML_PATH
           JTG_ConfigFile        serversXMLFile;         
           FileLocation          serversXMLLocation = new FileLocation( sysPath + SERVERS_XML_PATH );
           serversXMLLocation.validate( true, false );
           if ((serversXMLLocation.fileExists(SERVERS_XML_FILE))) 
           {
               serversXMLFile = new JTG_ConfigFile(serverName, "SYS://adminsrv/webapps/WebAdmin", SERVERS_XML_FILE);
              
              postInstallationCfg.unConfigureServersXMLFile(serversXMLFile);
              serversXMLFile.flush();
              serversXMLFile.close();
           } 
           else 
           {
              DebugMessage("j2ee:remove - servers.xml not found");
           }
           //Edit adminserv.conf
           FileLocation                 adminServLocation = new FileLocation( sysPath + ADMINSERV_CONF_PATH);           
           adminServLocation.validate( true, false );
      
           if ((adminServLocation.fileExists(ADMINSERV_CONF_FILE))) 
           {
              JTG_ConfigFile      adminServFile = new JTG_ConfigFile(serverName, "SYS://adminsrv/conf", ADMINSERV_CONF_FILE  );
              
              postInstallationCfg.unConfigureAdminServConfFile( adminServFile);
              adminServFile.flush();
              adminServFile.close();           
           } 
           else 
           {
              DebugMessage("j2ee:remove - adminserv.conf not found");
           }
          
      } 
      catch( com.novell.application.install.util.InstallException ie)
      {
         // An InstallException stops the remaining edits, but super.remove still runs afterwards,
         // so its result is returned either way.
         System.err.println ( "location.getFileLocation(): exception");
         ie.printStackTrace();
      }
      return super.remove(location);
   }

   /**
    * Writes at type 3, severity 0; when called before initIfNeeded it sets up the node ID, toolkit
    * and log itself, which is why firstInitialize can log before initIfNeeded runs.
    */
   public void DebugMessage( String message )
   {
      if( log == null )
      {
         myNodeId = ((com.novell.application.install.InstallContainer)this).getNodeID();
         tk = ToolKit.getDefaultToolKit();
         log = tk.getLogFile();
      }

      log.writeLogFile( this, 3, 0, message );
   }
 
   /**
    * The three short ShowMessage overloads pass null for the missing args or exception; all of
    * them reach OutputMessage with show set to true.
    */
   private void ShowMessage(int severity, String messageID)
   {
      ShowMessage(severity,messageID,null,null);
   }

   private void ShowMessage(int severity, String messageID, Object[] args )
   {
      ShowMessage(severity,messageID,args,null);
   }

   private void ShowMessage(int severity, String messageID, Exception e)
   {
      ShowMessage(severity,messageID,null,e);
   }

   private void ShowMessage(int severity, String messageID, Object[] args, Exception e )
   {
      OutputMessage( true, severity, messageID, args, e );
   }

   /**
    * Maps severity to log type, title and icon: 1 is a warning, 3 an error, anything else
    * information with severity reset to 0. E.g. ShowMessage(3, "FailedToGetIPAddress") shows a box
    * titled by ErrorTitle with icon 3, then logs type 1, severity 3.
    */
   private void OutputMessage( boolean show, int severity, String messageID, Object[] args, Exception e )
   {
      String              title = null;
      int                 type = 1;
      String message = null;
      int                 icon = 4;

      try
      {
         if( severity == 1 )
         {
           type = 1; 
           title = j2eeMsgFile.getMessage("WarningTitle");
            icon = 0;
         }
         else if( severity  == 3 )
         {
            type = 1;
            title = j2eeMsgFile.getMessage("ErrorTitle");
            icon = 3;
         }
         else if( severity  == 3 )
         {
            type = 3; severity = 0;
            title = j2eeMsgFile.getMessage("DebugTitle");
            icon = 1;
         }
         else
         {
            type = 1; severity = 0;
            title = j2eeMsgFile.getMessage("InfoTitle");
            icon = 1;
         }

         if( args == null || args.length == 0 )
            message = j2eeMsgFile.getMessage(messageID);
         else
            message = j2eeMsgFile.getMessage(messageID,args);
      
      }
      catch( Exception ex )
      {
         // If reading a message fails, message stays null; no box is shown, but the log call below
         // still runs.
         ex.printStackTrace();
      }

      // Missing or empty text suppresses the box even when show is true, so a message ID with no
      // entry only reaches the log.
      if( show && message != null && (!message.equals("")) )
      {
         MessageBox box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),title,message,3,icon);
         box.display();
         box.dispose();
      }

      if( e == null )
         log.writeLogFile( this, type, severity, message );
      else
         log.writeLogFile( this, type, severity, message + "\n" + e.toString() );
   }
   
   /**
    * Gets a host name of the server from the server proxy.
    */
   private String getHostNameUsingServerProxy()
   {
       // Resolves serverName if it is still null, opens serverProxy once, and splits the first
       // host-name entry on whitespace, taking its second token as the host name; an entry of the
       // form "<address> <name>" yields <name>.
       String              primaryIPAddress = null;
       String              primaryHostName = null;
       
       if( serverName == null ){
          try {
             serverName = ((com.novell.application.install.InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName();
          }
          catch( com.novell.application.install.util.InstallException ie)
          {
              DebugMessage(ie.toString());
              System.err.println ( myNodeId + " getServerName: exception");
              ie.printStackTrace();
          }
       }
       
       if( serverProxy == null )
          serverProxy = ServerProxy.open(serverName);
    
       if( serverProxy != null )
       {
          try {
            java.util.Vector allNames = serverProxy.getAllHostNames();
      
            if( allNames != null && allNames.size() != 0 )
            {
               java.util.Vector             names = parseHostNames( (String)(allNames.elementAt(0)), true );
      
               if( names != null && names.size() > 1 )
               {
                  primaryHostName = (String)names.elementAt(1);
               }
      
               if( primaryIPAddress == null || primaryIPAddress.equals("") )
               {
                  if( allNames.size() > 1 )
                  {
                     names = parseHostNames((String)(allNames.elementAt(allNames.size()-1)),true);
      
                     if( names.size() > 1 )
                       primaryHostName = (String)names.elementAt(1);
                  }
               }
            }
          }
          catch (Exception e )
          {
             System.err.println( "getAllHostNames: exception" );
             e.printStackTrace();
          }
      
          DebugMessage("serverName        = " + serverName + "\n" +
                       "primaryHostName   = " + primaryHostName + "\n" );
      
       }
           
       return primaryHostName;
   }

   /**
    * Gets the IP address that should be used to access the
    * server.
    */
   private String  getIPAddress()
   {
       
       // Three sources are tried in order, and a null or empty result moves to the next: the
       // host-name entries from serverProxy, the proxy's primary IP address, then the local host
       // as seen by this JVM, which is the machine running this code.
       String ipAddress = getIPAddressUsingServerProxy();
       
       if(ipAddress == null || ipAddress.length() == 0){
         DebugMessage("No luck getting the IPAddress \"manually\".  Asking NIS.");
         ipAddress = getIPAddressThroughNIS();
         
         
         if(ipAddress == null || ipAddress.length() == 0){
            DebugMessage("No luck getting the IPAddress through NIS. Asking the JVM.");
            ipAddress = getIPAddressThroughJava();
         }
       }
       
       return ipAddress;
      
   }
   /**
    * A missing proxy or any exception is printed and yields null, which sends getIPAddress on to
    * the JVM lookup.
    */
   private String getIPAddressThroughNIS() {
      String primaryIPAddress = null;
      try {
         primaryIPAddress = serverProxy.getPrimaryIpAddress();
      }
      catch(Exception x) {
         x.printStackTrace();
      }
      return primaryIPAddress;
   }
   /**
    * Returns the local host's textual address; if the local name cannot be resolved, an error box
    * is shown, the state is logged, and null is returned.
    */
   private String getIPAddressThroughJava() {
      String ipAddress = null;
      try {
         InetAddress addr = InetAddress.getLocalHost();
         
         // Get IP Address
         ipAddress = addr.getHostAddress();
      }
      catch (UnknownHostException uhe) {
         ShowMessage(3, "FailedToGetIPAddress");
         DebugMessage("FailedToGet IP Address serverName = " + serverName + ", serverProxy = " + serverProxy);
         
      }
      return ipAddress;
   }
   
   /**
    * Gets the IP address of the server from the server proxy's host names.
    */
   private String getIPAddressUsingServerProxy()
   {
       String              primaryIPAddress = null;
       String              primaryHostName = null;
       
       // serverName is filled from the first destination only while it is still null, so a value
       // already set by applySettings or remove is kept.
       if( serverName == null ){
          try {
             serverName = ((com.novell.application.install.InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName();
          }
          catch( com.novell.application.install.util.InstallException ie)
          {
              DebugMessage(ie.toString());
              System.err.println ( myNodeId + " getServerName: exception");
              ie.printStackTrace();
          }
       }
       
       if( serverProxy == null )
          serverProxy = ServerProxy.open(serverName);
    
       if( serverProxy != null )
       {
          try {
            // Each host-name entry is split on whitespace; its first token is taken as the address
            // and the second, if present, as the host name.
            java.util.Vector allNames = serverProxy.getAllHostNames();
      
            // find the IP address and try to find a host name for it
      
            if( allNames != null && allNames.size() != 0 )
            {
               java.util.Vector             names = parseHostNames( (String)(allNames.elementAt(0)), true );
      
               if( names != null )
               {
               	  if (names.size() > 0 ) {
               	  	 primaryIPAddress = (String)names.elementAt(0);
               	  }
                  if( names.size() > 1 )
                  {
                     primaryHostName = (String)names.elementAt(1);
                  }
               }
      
               // If the first entry gives no address and there are several entries, only the last
               // one is tried next; entries in between are never examined.
               if( primaryIPAddress == null || primaryIPAddress.equals("") )
               {
                  if( allNames.size() > 1 )
                  {
                     names = parseHostNames((String)(allNames.elementAt(allNames.size()-1)),true);
      
                     if( names.size() > 0 )
                     {
                     	primaryIPAddress = (String)names.elementAt(0);
                     }

                     if( names.size() > 1 )
                       primaryHostName = (String)names.elementAt(1);
                  }
               }
            }
          }
          catch (Exception e )
          {
             System.err.println( "getAllHostNames: exception" );
             e.printStackTrace();
          }
      
          DebugMessage("serverName        = " + serverName + "\n" +
                       "primaryHostName   = " + primaryHostName + "\n" +
                       "primaryIPAddress  = " + primaryIPAddress + "\n" );
      
       }
           
       return primaryIPAddress;
   }

   /**
    * Splits on any whitespace when whiteSpace is true, or on newlines only when false; returns
    * null for null input and also when there are no tokens, because the Vector is created on the
    * first token. E.g. "a b\nc" gives [a, b, c] with true and [a b, c] with false.
    */
   static java.util.Vector parseHostNames( String hostNames, boolean whiteSpace )
   {
      if( hostNames == null )
         return null;

      java.util.StringTokenizer  names = null;
      java.util.Vector              data = null;

      if( whiteSpace == false )
         names = new java.util.StringTokenizer(hostNames,"\n");
      else
         names = new java.util.StringTokenizer(hostNames);

      try {
      while( names.hasMoreTokens() )
      {
         if( data == null )
            data = new java.util.Vector();

         data.addElement( names.nextToken() );
      }
      }catch( java.util.NoSuchElementException ne )
      {
         System.out.println( ne );
         data = null;
      }

      return data;
   }

   /**
    * After the parent's clone, each of the eleven custom attributes is read here and written into
    * the clone through setAttribute, so the clone's prompt and dbSettings values match this
    * instance's when the copy is made.
    */
   public Object clone() throws java.lang.CloneNotSupportedException
   {
      InstallProduct            clonedObject = (InstallProduct) super.clone();
        
      clonedObject.setAttribute("prompt",getAttribute("prompt"));
      clonedObject.setAttribute("adminUser",getAttribute("adminUser"));
      clonedObject.setAttribute("adminPassword",getAttribute("adminPassword"));
      clonedObject.setAttribute("httpPort",getAttribute("httpPort"));
      clonedObject.setAttribute("restrictAccess",getAttribute("restrictAccess"));
      clonedObject.setAttribute("dbHostname",getAttribute("dbHostname"));
      clonedObject.setAttribute("dbPort",getAttribute("dbPort"));
      clonedObject.setAttribute("dbUser",getAttribute("dbUser"));
      clonedObject.setAttribute("dbPassword",getAttribute("dbPassword"));
      clonedObject.setAttribute("dbSilverMasterName",getAttribute("dbSilverMasterName"));
      clonedObject.setAttribute("dbExecuteSilverMasterInit",getAttribute("dbExecuteSilverMasterInit"));
      
      return clonedObject;
    }

    /**
     * Builds the shared static table once, with indexes 0 to 10 in the order getAttrItem exposes
     * after the parent's attributes; each name must match a key handled by setAttribute and
     * getAttribute.
     */
    private static void checkAndInitAttributeList()
    throws  java.lang.ClassNotFoundException
    {
        if( attributeList == null )
        {
        	attributeList = new ClassInfo[11];
    
       	    attributeList[0] = new ClassInfo("prompt", java.lang.Class.forName("java.lang.Boolean"), null, null);
        	attributeList[1] = new ClassInfo("adminUser", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[2] = new ClassInfo("adminPassword", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[3] = new ClassInfo("httpPort", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[4] = new ClassInfo("restrictAccess", java.lang.Class.forName("java.lang.Boolean"), null, null);
        	attributeList[5] = new ClassInfo("dbHostname", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[6] = new ClassInfo("dbPort", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[7] = new ClassInfo("dbUser", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[8] = new ClassInfo("dbPassword", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[9] = new ClassInfo("dbSilverMasterName", java.lang.Class.forName("java.lang.String"), null, null);
        	attributeList[10] = new ClassInfo("dbExecuteSilverMasterInit", java.lang.Class.forName("java.lang.Boolean"), null, null);
       	}
    }

    /**
     * The total is the parent's count plus 11; e.g. if the parent reports 5, this returns 16.
     */
    public int getAttrCount() throws java.lang.ClassNotFoundException
    {
        checkAndInitAttributeList();
            
        return( attributeList.length + super.getAttrCount() );
    }

    /**
     * Indexes below the parent's count go to the parent, and the next 11 map into attributeList;
     * e.g. with a parent count of 5, index 7 returns attributeList[2] (adminPassword), and index
     * 16 or more returns null.
     */
    public ClassInfoProxy getAttrItem(int index) throws java.lang.ClassNotFoundException
    {
        checkAndInitAttributeList();
        
        int superLength = super.getAttrCount();
        
        if( index < superLength )
            return super.getAttrItem(index);
        
        if( index < superLength + attributeList.length )
            return attributeList[index - superLength];
        
        return null;
    }
    
    /**
     * Linear, case-sensitive search of the first 15 entries of DatabaseTypes.dbTypes, returning
     * the first matching index or -1; dbTypes must hold at least 15 entries, or the loop throws
     * ArrayIndexOutOfBoundsException before it finishes.
     */
    public short mapDatabaseNameToType( String dbName )
    {
        for( short i = 0; i < 15; i++ )
	    {
	        if( DatabaseTypes.dbTypes[i].equals(dbName) )
	            return i;
	    }
	    
	    return -1;
	       
    }
    
    /**
     * Routes each known name to dbSettings or the prompt fields, creating dbSettings first if it
     * is null, and passes unknown names to the parent. Values are cast without checks, so a wrong
     * type throws ClassCastException, and a null for prompt, restrictAccess or
     * dbExecuteSilverMasterInit throws NullPointerException.
     */
    public void setAttribute(String name, Object value)
    {
       if( dbSettings == null )
          dbSettings = new DatabaseBean();

    	if( name.equals("prompt") ) {
    		promptAttr = (Boolean)value;
    		prompt = promptAttr.booleanValue();
    	}
       else if( name.equals("adminUser") )
          dbSettings.setAdminName( (String)value);
       else if( name.equals("adminPassword") )
    		dbSettings.setAdminPassword((String)value);
		else if( name.equals("httpPort") )
    		dbSettings.setHttpPort((String)value);
		else if( name.equals("restrictAccess") )
			dbSettings.setRestricted(((Boolean)value).booleanValue());
		else if( name.equals("dbHostname") )
    		dbSettings.setHostname((String)value);
		else if( name.equals("dbPort") )
    		dbSettings.setPort((String)value);
		else if( name.equals("dbUser") )
    		dbSettings.setSilverMasterDBUser((String)value);
		else if( name.equals("dbPassword") )
    		dbSettings.setSilverMasterDBPassword((String)value);
		else if( name.equals("dbSilverMasterName") )
    		dbSettings.setSilverMasterName((String)value);
		else if( name.equals("dbExecuteSilverMasterInit") )
			dbSettings.setExecuteSMI( ((Boolean)value).booleanValue() );
    else
           super.setAttribute(name, value);
    }


    
    /**
     * Mirror of setAttribute: boolean settings come back as new Boolean objects, string settings
     * come straight from dbSettings and may be null, and unknown names go to the parent.
     */
    public Object getAttribute(String name)
    {
      if( dbSettings == null )
          dbSettings = new DatabaseBean();

      if( name.equals("prompt") )
      	  return new Boolean( prompt );
      else if( name.equals("adminUser") )
    	  return dbSettings.getAdminName();
      else if( name.equals("adminPassword") )
      	  return dbSettings.getAdminPassword();
      else if( name.equals("httpPort") )
    	  return dbSettings.getHttpPort();
      else if( name.equals("restrictAccess") )
    	  return new Boolean( dbSettings.isRestricted() );
      else if( name.equals("dbHostname") )
    	  return dbSettings.getHostname();
      else if( name.equals("dbPort") )
    	  return dbSettings.getPort();
      else if( name.equals("dbUser") )
    	  return dbSettings.getSilverMasterDBUser();
      else if( name.equals("dbPassword") )
    	  return dbSettings.getSilverMasterDBPassword();
      else if( name.equals("dbSilverMasterName") )
    	  return dbSettings.getSilverMasterName();
      else if( name.equals("dbExecuteSilverMasterInit") )
    	  return new Boolean( dbSettings.shouldExecuteSMI() );
      else
         return super.getAttribute(name);         
    }
	
	/**
	 * Builds the broker install command with the real password and a %1-masked copy, and writes
	 * only the masked copy to the log.
	 */
	private void executeJBrokerMQInstall (PostInstallCfg cfg, DatabaseBean dbSettings, String sysPath) throws Exception, InstallException {
		String command = createJBrokerMQInstallCommand (cfg, dbSettings, true, "");
		String logCommand = createJBrokerMQInstallCommand (cfg, dbSettings, false, "%1");
		DebugMessage("j2ee: Executing jBrokerMQ install command:");
		DebugMessage(logCommand);
	}

	/**
	 * Waits 3 s, then polls once a second until the sjava module is reported unloaded, sleeping
	 * one more second after that; it then copies the jar into java/lib/ext and the two properties
	 * files into java/lib/ext/classes, skipping and printing any that are missing. remoteNLMProxy
	 * must already be open.
	 */
	private void copyJBrokerMQFilesToLibExt(String sysPath) {
		try {
			FileLocation 	jbrokerFileLocation = new FileLocation( sysPath + JBROKERMQ_LIB_PATH);
			jbrokerFileLocation.validate( true, false );
			PostInstallCfg                   postInstallationCfg = new PostInstallCfg(this);
			Util.delay( 3000 );
			boolean	isLoaded = true;
			while (isLoaded) {
				isLoaded = remoteNLMProxy.isNLMLoaded( "sjava" );
				System.out.println( "NLM is still loaded" );
				Util.delay( 1000 );
			}
			CopyEngine                              ce = new CopyEngine();
		 	if (jbrokerFileLocation.fileExists(JBROKERMQ_FILE)) {											      
		    	ce.copy( JBROKERMQ_FILE,sysPath + JBROKERMQ_LIB_PATH,sysPath + JAVA_LIB_EXT_PATH);			
			}
			else {
				System.out.println("j2ee:copyJBrokerFiles: didn't find " +JBROKERMQ_FILE);
			}
		 	if (jbrokerFileLocation.fileExists(MSGSVC_PROPS_FILE)) {											      
		    	ce.copy( MSGSVC_PROPS_FILE,sysPath + JBROKERMQ_LIB_PATH,sysPath + JAVA_LIB_EXT_CLASSES_PATH);			
			}
			else {
				System.out.println("j2ee:copyJBrokerFiles: didn't find " +MSGSVC_PROPS_FILE);
			}
		 	if (jbrokerFileLocation.fileExists(SECURITY_PROPS_FILE)) {											      
		    	ce.copy( SECURITY_PROPS_FILE,sysPath + JBROKERMQ_LIB_PATH,sysPath + JAVA_LIB_EXT_CLASSES_PATH);			
			}
			else {
				System.out.println("j2ee:copyJBrokerFiles: didn't find " +SECURITY_PROPS_FILE);
			}
			
		} catch ( InstallException ie ) {                                
    			ie.printStackTrace();
  		}
	}
	
    /**
     * Copies from extend/mp/lib: orb.properties into java/lib, eight jars into java/lib/ext, and
     * eight license and property files into java/lib/ext/classes, so orb.properties ends up in two
     * places. Each copy goes through copyFile, so one failure does not stop the rest.
     */
    public void copyFilesToJavaLib( CopyEngine ce, String rootDirectory ){
    
        String javaLib                                = rootDirectory + JAVA_LIB_PATH;
        String javaLibExt                             = rootDirectory + JAVA_LIB_EXT_PATH;
        String       javaLibExtClasses                = rootDirectory + JAVA_LIB_EXT_CLASSES_PATH;
        String javaBrokerLib                          = rootDirectory + JBROKER_LIB_PATH;
    
        copyFile (ce, "orb.properties",javaBrokerLib, javaLib);
    
        // copy all required JBROKER_LIB files to /java/lib/ext
    
        copyFile (ce, "Phaos_Crypto_FIPS.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "Phaos_Security_Engine.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "Phaos_SSLava.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "mp-orb.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "mp-jts.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "mp-jts-client.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "mp-jms.jar",javaBrokerLib, javaLibExt);
        copyFile (ce, "mp-orb-tools.jar",javaBrokerLib, javaLibExt);
        
        
        // copy all required JBROKER_LIB files to /java/lib/ext/classes
        
        copyFile (ce, "mp.licenses",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "jorbd.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "nameserver.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "orb.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "orb-lite.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "poa.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "security.properties",javaBrokerLib, javaLibExtClasses);
        copyFile (ce, "transactions.properties",javaBrokerLib, javaLibExtClasses);
    
    }
   
         
         /**
          * The three-argument copy keeps the file name, unlike the four-argument form
          * applySettings uses to make renamed backups; an InstallException is logged and printed
          * but never rethrown, so callers go on to the next file.
          */
         public void copyFile (CopyEngine ce, String fileName, String srcPath, String destPath)
         {
                 try{
                 ce.copy( fileName, srcPath, destPath);
             }
             catch(InstallException e){
                 // Log the failed copy and go on
                 DebugMessage("j2ee:copyFiles:Error copying file:" + srcPath + fileName + ":" + e );
                 e.printStackTrace();
          
             }
     }
 
    
/**
 * Sends the upload command with LISTR in double quotes as one console command; a rejected command
 * throws from executeRemoteCommand.
 */
private void  uploadLicenses() throws InstallException, Exception {
				
		StringBuffer buf = new StringBuffer();
		buf.append(AGUPLOADLICENSE);
		buf.append(" \"");
		buf.append(LISTR);		
		buf.append("\"");

		String command = buf.toString();
		executeRemoteCommand(command );


	}  
	
	/**
	 * applySettings waits 7 s after this returns before creating the SilverMaster database.
	 */
	public void startupMySQL() throws InstallException, Exception {
		executeRemoteCommand( START_MYSQL );
	}
	
	/**
	 * Unlike the other password-bearing commands, this one has no masked log form and is sent
	 * without a DebugMessage.
	 */
	public void shutdownMySQL( DatabaseBean dbSettings ) throws InstallException, Exception {
		executeRemoteCommand( createMySQLShutdownCommand( dbSettings ) );
	}
	
	/**
	 * Turns a false result from executeConsoleCommand into an Exception whose message holds the
	 * full command text; a true result returns normally.
	 */
	public void executeRemoteCommand( String command ) throws InstallException, Exception {
		if( !remoteNLMProxy.executeConsoleCommand( command ) )
			throw new Exception( "Failed to execute command '" + command + "'" );
	}
	/****************************************
	*  allows j2ee to look to see if a product
	*  it depends on is selected for install,
	*  already installed, or listed in products.dat.
	*
	****************************************/
	public boolean checkForProduct(  String objectName, String productID) {
           // The tests run in order and stop at the first hit: selected in the shipping profile,
           // present in the installed profile at the destination, then listed in products.dat
           // under productID.
           boolean                    result = false;
           // these are the three tests we need to check.

           result = isProductSelectedForInstall( objectName);
            
           if( !result )
           {
	 	result = isProductAlreadyInstalled( objectName);
		if( !result ) {
                    result = isProductInProductsDatFile( productID );
                    if( result ) {
                       DebugMessage("j2ee:isProductSelectedForInstall():"+productID+" found by InProductsDatFile.");
                    } 
                }
                else {   
                    DebugMessage("j2ee:isProductSelectedForInstall():"+objectName+" found by isProductAlreadyInstalled.");
                }
            } else {
                DebugMessage("j2ee:isProductSelectedForInstall():"+objectName+" found by isProductSelectedForInstall.");
            }
		    
	    return result;
        }                   
           
   /**
    * Returns the node's current selection state, so a product in the shipping profile that is
    * deselected counts as absent; a missing node or a ProfileException gives false.
    */
   private boolean isProductSelectedForInstall(   String objectName){
	    	       try
	        {
	           Driver                    d        = Driver.getInstance();
	           InstallNodeProxy          productNode;

	           if( (productNode = Profile.findNode(d.getShippingProfile(),objectName)) != null )
	           {
                      DebugMessage("j2ee:isProductSelectedForInstall():product node found, returning selection state:"+ productNode.selected());
	              return productNode.selected();
	           }
	        }
	        catch( com.novell.application.install.ProfileException pe )
	        {
	           pe.printStackTrace();
	        }

	        return false;
	    }
    /**
     * Finding the node in the installed profile is enough to return true; the node's state is not
     * examined.
     */
    private boolean isProductAlreadyInstalled(String objectName) {
	    try
	        {
	           Driver                    d        = Driver.getInstance();
	           InstallNodeProxy          productNode;

	           if( (productNode = Profile.findNode(d.getInstalledProfile(((InstallNode)this).getDestinationLocation(0)),objectName)) != null )
	           {
	              return true;
	           }
	        }
	        catch( com.novell.application.install.util.InstallException ie )
	        {
	           ie.printStackTrace();
	        }
	        catch( com.novell.application.install.ProfileException pe )
	        {
	           pe.printStackTrace();
	        }

	        return false;

    }
    /**
     * Sets the shared serverName from the first destination when that is not null, then follows
     * the same open, lookup and close sequence as ifNeedSminit, where a zero return code means
     * success.
     */
    private boolean isProductInProductsDatFile( String productID ) {
        boolean        foundIt = false;
    
        try
        {
            InstallLocationProxy loc = ((com.novell.application.install.InstallNode)this).getDestinationLocation(0);
            if( loc != null )
                serverName = loc.getServerName();
    
            NInPDB                    pdb = new NInPDB (serverName);
            int                          retCode;
    
            if( (retCode=pdb.open()) == 0 )
            {
                // grab info on a product 
    
                if( (retCode = pdb.getProductInfo(productID)) == 0 )
                {
                    // if we get this far, the product is installed.
                    foundIt=true;
                }
    
                if( (retCode = pdb.close()) != 0 )
                {
                    DebugMessage("j2ee:isProductInProductsDatFile:error closing products.dat");
                }
            }
    
            else
            {
                DebugMessage("j2ee:isProductInProductsDatFile:Couldn't open PDB");
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return foundIt;
    }
    
    /**
     * Produces "AgDBRegistry -add <name> <user> <password>"; when writeDBUserPassword is false,
     * the replacement text takes the password's place, e.g. "%1" for logging, and a null bean
     * value appears as the text null.
     */
    public String createDBRegistryCommand(DatabaseBean dbSettings, boolean writeDBUserPassword, String DBUserPasswordReplacement) {
    
        StringBuffer buf = new StringBuffer();
        buf.append("AgDBRegistry -add ");
    
        buf.append(dbSettings.getSilverMasterName());
        buf.append(" ");
    
        buf.append(dbSettings.getSilverMasterDBUser());
        buf.append(" ");
    
        if (writeDBUserPassword)
            buf.append( dbSettings.getSilverMasterDBPassword());
        else
            buf.append( DBUserPasswordReplacement );
    
        return buf.toString();
    
    }
	
    /**
     * Builds one root-user mysql call that selects the SilverMaster database and grants all rights
     * on it to the SilverMaster user from any host ('%') and from localhost, with output going to
     * mysql5.out. Each password slot is chosen separately, e.g. false with %1 and false with %2
     * give --password='%1' and identified by '%2'.
     */
    public String createSilverMaster50GrantCommands(DatabaseBean dbSettings, boolean writeMySQLPassword, String mySQLPasswordReplacement, boolean writeSMPassword, String smPasswordReplacement) {
    
    
        StringBuffer buf = new StringBuffer(200);
        buf.append("mysql --user=");
        buf.append(dbSettings.getMySQLRootUser());
        if (writeMySQLPassword) {
 	    buf.append(" --password='");
 	    buf.append(dbSettings.getMySQLRootPassword());
 	}
 	else {
 	    buf.append(" --password='");
 	    buf.append(mySQLPasswordReplacement);
 	}
              
        buf.append("' --host=127.0.0.1");
        buf.append(" -e \"use ");
 	buf.append(dbSettings.getSilverMasterName());
 	buf.append(";");
 	buf.append("grant all on ");
 	buf.append(dbSettings.getSilverMasterName());
 	buf.append(".* to ");
 	buf.append(dbSettings.getSilverMasterDBUser());
 	buf.append("@'%' identified by '");
 	if (writeSMPassword)
 	    buf.append( dbSettings.getSilverMasterDBPassword());
 	else
 	    buf.append( smPasswordReplacement );
 	buf.append("';");
 	buf.append("grant all on ");
 	buf.append(dbSettings.getSilverMasterName());
 	buf.append(".* to ");
 	buf.append(dbSettings.getSilverMasterDBUser());
 	buf.append("@localhost identified by '");
 	if (writeSMPassword)
 	    buf.append( dbSettings.getSilverMasterDBPassword());
 	else
 	    buf.append( smPasswordReplacement );
 	buf.append("';");
 	buf.append( "\" > sys:/extend/appserver/mysql5.out" );
    
 	return buf.toString();
    
    }
	   
	  
/**
 * Root-user, triple-verbose mysql call that creates the fixed jBrokerMQ database, with output
 * going to mysql3.out; the root password follows the same real-or-replacement rule as the grant
 * builders.
 */
public String createJBrokerDBCreateCommand(DatabaseBean dbSettings, boolean writeMySQLPassword, String mySQLPasswordReplacement) {


 StringBuffer buf = new StringBuffer(300);
 buf.append("mysql -v -v -v --user=");
 buf.append(dbSettings.getMySQLRootUser());

 if (writeMySQLPassword) {
     buf.append(" --password='");
     buf.append(dbSettings.getMySQLRootPassword());
 }
 else {
     buf.append(" --password='");
     buf.append(mySQLPasswordReplacement);
 }

 buf.append("' --host=127.0.0.1");
 buf.append(" -e \"create database jBrokerMQ;\" > sys:/extend/appserver/mysql3.out");

 String command = buf.toString();
 return command;
}   


   /**
    * Same shape as createSilverMaster50GrantCommands, but for the fixed jBrokerMQ database, with
    * output going to mysql4.out; the SilverMaster user is the account given access.
    */
   public String createJBrokerDBGrantCommands(DatabaseBean dbSettings, boolean writeMySQLPassword, String mySQLPasswordReplacement, boolean writeSMPassword, String smPasswordReplacement) {
    
 	StringBuffer buf = new StringBuffer(300);
 	buf.append("mysql --user=");
 	buf.append(dbSettings.getMySQLRootUser());
        if (writeMySQLPassword) {
 	    buf.append(" --password='");
 	    buf.append(dbSettings.getMySQLRootPassword());
	}
 	else {
 	    buf.append(" --password='");
 	    buf.append(mySQLPasswordReplacement);
	}

        buf.append("' --host=127.0.0.1");
        buf.append(" -e \"use jBrokerMQ;");
 	buf.append("grant all on jBrokerMQ.* to ");
 	buf.append(dbSettings.getSilverMasterDBUser());
 	buf.append("@'%' identified by '");
 	if (writeSMPassword)
 	    buf.append( dbSettings.getSilverMasterDBPassword());
 	else
 	    buf.append( smPasswordReplacement );
 	buf.append("';");
 	buf.append("grant all on jBrokerMQ.* to ");
 	buf.append(dbSettings.getSilverMasterDBUser());
 	buf.append("@localhost identified by '");
 	if (writeSMPassword)
 	    buf.append( dbSettings.getSilverMasterDBPassword());
 	else
 	    buf.append( smPasswordReplacement );
 	buf.append("';");
 	buf.append( "\" > sys:/extend/appserver/mysql4.out" );
    
 	String command = buf.toString();
 	return command;
}

 
/**
 * Creates the database, waits 2 s, then sends the grants and waits 1 s; the grant command begins
 * with use <name>, so the create must run first. Only the masked forms are logged.
 */
public void createMySQLSilverMasterDatabase(DatabaseBean dbSettings) throws InstallException, Exception {
        String command;
        String logCommand;
       
        command = createSilverMasterCreateCommand(dbSettings, true, "");
        logCommand = createSilverMasterCreateCommand(dbSettings, false, "%1");
        DebugMessage("j2ee: Executing " + logCommand);
        executeRemoteCommand(command);
        Util.delay(2000);
       
        command = createSilverMaster50GrantCommands(dbSettings, true, "", true, "");
        logCommand = createSilverMaster50GrantCommands(dbSettings, false, "%1", false, "%2");
        DebugMessage("j2ee: Executing " + logCommand);
        executeRemoteCommand(command);
        Util.delay(1000);
}

/**
 * Same two steps for jBrokerMQ; the grant command begins with use jBrokerMQ, so the create must
 * run first, and only masked forms are logged.
 */
public void createMySQLJBrokerMQDatabase(DatabaseBean dbSettings) throws InstallException, Exception {
        String command;
        String logCommand;
       
        command = createJBrokerDBCreateCommand(dbSettings, true, "");
        logCommand = createJBrokerDBCreateCommand(dbSettings, false, "%1");
        DebugMessage("j2ee: Executing " + logCommand);
        executeRemoteCommand(command);
        Util.delay(2000);
       
       command = createJBrokerDBGrantCommands(dbSettings, true, "", true, "");
       logCommand = createJBrokerDBGrantCommands(dbSettings, false, "%1", false, "%2");
       DebugMessage("j2ee: Executing " + logCommand);
       executeRemoteCommand(command);
       Util.delay(1000);
}


        /**
         * Root-user, triple-verbose mysql call creating a database named by getSilverMasterName,
         * with output going to mysql2.out; the name is inserted unquoted, so it must be a plain
         * identifier.
         */
        public String createSilverMasterCreateCommand(DatabaseBean dbSettings, boolean writeMySQLPassword, String mySQLPasswordReplacement) {
    
            StringBuffer buf = new StringBuffer(300);
            buf.append("mysql -v -v -v --user=");
            buf.append(dbSettings.getMySQLRootUser());
    
            if (writeMySQLPassword) {
                buf.append(" --password='");
                buf.append(dbSettings.getMySQLRootPassword());
            }
            else {
                buf.append(" --password='");
                buf.append(mySQLPasswordReplacement);
            }
    
            buf.append("' --host=127.0.0.1");
            buf.append(" -e \"create database ");
            buf.append(dbSettings.getSilverMasterName());
            buf.append(";\" > sys:/extend/appserver/mysql2.out");
    
            return buf.toString();
	}
	   
	/**
	 * Builds the matching drop for the SilverMaster database, with output going to mysql1.out,
	 * using the same real-or-replacement password rule.
	 */
	public String createDatabaseDropComand(DatabaseBean dbSettings, boolean writeMySQLPassword, String mySQLPasswordReplacement) {

		StringBuffer buf = new StringBuffer(150);
		buf.append("mysql -v --user=");
		buf.append(dbSettings.getMySQLRootUser());

		if (writeMySQLPassword) {
			buf.append(" --password='");
			buf.append(dbSettings.getMySQLRootPassword());
		}
		else {
			buf.append(" --password='");
			buf.append(mySQLPasswordReplacement);
		}

		buf.append("' --host=127.0.0.1");
		buf.append(" -e \"drop database ");
		buf.append(dbSettings.getSilverMasterName());
		buf.append(";\" > sys:/extend/appserver/mysql1.out");

		String command = buf.toString();
		return command;
	}   

	
	/**
	 * Assembles SilverMasterInit -U user -P password [-n] -v -A admin -W adminPassword
	 * -SS_ROOT=... -f, adding -n only when access is not restricted; e.g. unrestricted and masked
	 * gives "... -P %1 -n -v -A <admin> -W %2 ...". The doubled backslashes are Java escapes for
	 * single ones.
	 */
	public String createSilverMasterInitCommand(DatabaseBean dbSettings, boolean writeSMPassword, String smPasswordReplacement, boolean writeAdminPassword, String adminPasswordReplacement) {

        	StringBuffer buf = new StringBuffer();
        	buf.append(SILVERMASTER);

		buf.append(" -U ");
		buf.append(dbSettings.getSilverMasterDBUser());

		buf.append(" -P ");

		if (writeSMPassword)
			buf.append( dbSettings.getSilverMasterDBPassword());
		else
			buf.append( smPasswordReplacement );

		if (!dbSettings.isRestricted())
            		buf.append(" -n");

		buf.append(" -v -A ");
		buf.append(dbSettings.getAdminName());

		buf.append(" -W ");
		if (writeAdminPassword)
			buf.append( dbSettings.getAdminPassword());
		else
			buf.append( adminPasswordReplacement );

        buf.append( " -SS_ROOT=sys:\\extend\\AppServer\\");

		buf.append(" -f");        	
        	return buf.toString();
        }


	/**
	 * Sends the init command, logs the masked form, waits 3 s, then polls SILVERMA once a second
	 * and returns only after it is reported unloaded, sleeping one more second after that.
	 */
	public void executeSilverMasterInit( DatabaseBean dbSettings ) throws InstallException, Exception {
		String command;
		String logCommand;

		
		command = createSilverMasterInitCommand(dbSettings, true, "", true, "");
		logCommand = createSilverMasterInitCommand(dbSettings, false, "%1", false, "%2");
		DebugMessage("j2ee: Executing " + logCommand);
		executeRemoteCommand(command );
		Util.delay( 3000 );
		boolean										isLoaded = true;
		while (isLoaded) {
			isLoaded = remoteNLMProxy.isNLMLoaded( SILVERMASTEREIGHTTHREE );
			System.out.println( "NLM is still loaded" );
			Util.delay( 1000 );
		}
	}
	
	/**
	 * The second path is added only if the first command is accepted; any failure is printed and
	 * swallowed, so applySettings goes on either way.
	 */
	private void setSearchPaths() {
		try {
			String	command = "SEARCH ADD SYS:/extend/appserver/bin";
			executeRemoteCommand( command );
			command = "SEARCH ADD SYS:/extend/mp/bin/netware";
			executeRemoteCommand( command);
		} catch (InstallException i) { i.printStackTrace(); } catch (Exception e) { e.printStackTrace();}
	}



	/**
	 * Builds one load sjava command whose quoted argument runs the broker installer silently with
	 * -W settings; db.create follows shouldExecuteSMI, and the URL and driver come from
	 * PostInstallCfg. The closing quote ends the server.log setting, so any new option must be
	 * added before it.
	 */
	public String createJBrokerMQInstallCommand(PostInstallCfg cfg,DatabaseBean dbSettings, boolean writeSMPassword, String smPasswordReplacement) {

		StringBuffer command = new StringBuffer(500);

		command.append(  "load sjava \"java -jar sys:/exteNd/AppServer/temp/jbrokerMQ.jar -silent" );
		command.append(  " -W target.dir=sys:/exteNd/AppServer/jbrokerMQ");
		command.append(  " -W db.store=MySQL");
		if (dbSettings.shouldExecuteSMI()) {
			command.append(  " -W db.create=true" );
		}
		else {
			command.append(  " -W db.create=false" );
		}

		command.append(  " -W db.url=" );
		command.append( cfg.determineJBrokerJDBCUrl( dbSettings ));
		command.append(  " -W db.driver=");
		command.append(  cfg.getDriverName(dbSettings));
		command.append(  " -W db.user=");
		command.append(dbSettings.getSilverMasterDBUser());
		command.append(  " -W db.password=");

		if (writeSMPassword) {
			command.append(dbSettings.getSilverMasterDBPassword ());
		}
		else {
			command.append(smPasswordReplacement);
		}

		command.append( " -W orb.extension=false -W server.name=JMQ0");
		command.append( " -W server.port=3506");
		command.append( " -W server.secure=false");

		// log dir under sys:/exteNd/AppServer/jbrokerMQ
		command.append( " -W server.log=sys:/exteNd/AppServer/jbrokerMQ/logs\"");


		return command.toString() ;
	}
	

	/**
	 * Carries the root password but, unlike the other mysql commands here, passes no --user
	 * option; output goes to mysql.out.
	 */
	public String createMySQLShutdownCommand(DatabaseBean dbSettings) {
		return "mysqladmin shutdown --password='" + dbSettings.getMySQLRootPassword() + "' > sys:/extend/appserver/mysql.out";
	}

	/**
	 * Builds a java command that runs the JBrokerMQPasswordChange class against the broker lib
	 * directory, with the SilverMaster password appended when writeSMPassword is true.
	 */
	public String createJBrokerMQPasswordChangeCommand(DatabaseBean dbSettings, boolean writeSMPassword, String smPasswordReplacement) {

		StringBuffer command = new StringBuffer(200);

		command.append( "java -classpath sys:/extend/appserver/lib/silverinitutils.jar com.novell.application.j2ee.util.JBrokerMQPasswordChange sys:/extend/appserver/jbrokerMQ/lib " );
		if (writeSMPassword)
			command.append(dbSettings.getSilverMasterDBPassword());
		else 
			command.append("%1");

		return command.toString();
	}

}
