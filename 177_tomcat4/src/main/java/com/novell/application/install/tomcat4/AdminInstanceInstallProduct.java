package com.novell.application.install.tomcat4;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 *  Tomcat Admin Instance install product
 */

public class AdminInstanceInstallProduct extends InstallProduct implements java.io.Serializable {
   static final long serialVersionUID = -9012116616071451284L;

   public AdminInstanceInstallProduct(){}

   static final String MyProductID = "tc4admin";
   static final String MyObjectName = "Tomcat4 Admin Instance";
   static final String MyNodeName = "tc4admin";

   /*
    * Internal constants
    */

   private transient String myNodeId = null; /** the node's ID, fetched lazily */
   /**
    * These fields are transient, so they are null after deserialization. initIfNeeded() recreates
    * myNodeId, tk, log and tc4MsgFile, so every entry point calls it before using them. prompt is
    * not transient and keeps its value.
    */
   private transient ToolKit tk; /** all-purpose toolkit */


   private transient InstallLog log; /** all-purpose log */
   

   // Used where localized messages are kept:
    
   private transient PropertiesMsgFile tc4MsgFile;
    
   transient ServerProxy serverProxy;
    

   private static final transient boolean separateDebugLog = false;

   // SYS paths
   static final String SYS_PATH = "SYS:/";
   static final String SYSTEM_PATH	 = "/system";
   static final String APACHE2_CONF_PATH = "/apache2/conf";
   static final String ADMINSRV_CONF_XML_PATH = "/adminsrv/conf";
   static final String CONF_PATH = "/conf";
   static final String TOMCAT_4_PATH = "/tomcat/4";

   // TomCat 4 environment file names
   static final String SERVER_XML_FILE     = "server.xml";
   static final String ADMIN_SERVER_XML_FILE = "admin_tomcat.xml";
   static final String AUTOEXEC_FILE       = "autoexec.ncf";
   static final String AUTOEXEC_BAK        = "autoexec.org";      
   static final String ADMSERV_CONF_FILE   = "adminserv.conf";   
   static final String SHUTDOWN_NCF_FILE   =  "shutdown.ncf";

 
   static final String NETWARE_TAG = "netware://Servers/";

   // Silent install properties
   static String RF_TRUE = "true";
   static String RF_FALSE = "false";
   static String RF_PROMPT = "prompt"; // true or false
   
   // Private variables
   boolean prompt;
   
   protected transient String logName = "tc4admin.log";

   private transient String serverName = null;
   
   private transient boolean respFileSettingsLoaded = false; /** was a response file used or not? */   

   /**
    *  Initialize the objects that are required by most methods.
    */
   public void initIfNeeded(){
      // Each field is filled only while it is null, so calling this from firstInitialize() and
      // again from initialize() does no repeated work for those fields.
      if (myNodeId == null) {
	 myNodeId = getNodeID();
      }      

      if (tk == null) {
         tk = ToolKit.getDefaultToolKit();
      }
      if (log == null){
         log = tk.getLogFile();
      }
   	   
      if (!respFileSettingsLoaded) {
         ResponseFile respFile = Driver.getInstance().getResponseFile();
         
         // A silent install never prompts; otherwise read "prompt" from the
         // response file, defaulting to true
         if(tk.isSilentInstall())
            prompt = false;
         else{
            // The "prompt" key is read from this node's section of the response file. If the key
            // is missing, prompt is true. Boolean(String) is true only for "true" in any case, so
            // a value such as "yes" or "1" makes prompt false.
            String value = respFile.getString(myNodeId, RF_PROMPT);
            Boolean promptAttr = null;
            if (null != value) {
               promptAttr = new Boolean(value);
            }
            if (null == promptAttr) {
               promptAttr = new Boolean(RF_TRUE);
            }
            prompt = promptAttr.booleanValue();
         }
      }

      if (tc4MsgFile == null) {
         InstallLocale installLocale = new InstallLocale();
         tc4MsgFile = new PropertiesMsgFile(installLocale, MyNodeName);
      }
      DebugMessage(MyNodeName, ":firstinitialize()");
   }

   /**
    *  To run ANY code after the panels are init, but b4 anything is done.
    *  To run ALL code to initialize local variables, etc to sane values.
    */
   public void firstInitialize(){
      initIfNeeded();
   }   

   /**
    *  Called before Install(), to set up any internal variables or data
    *  structures that may be required during the actual install.
    */
   public void initialize() {
      DebugMessage(MyNodeName, ":initialize()");
      initIfNeeded();
   }


   /**
    *  Called before all installation begins.
    */
   public boolean preSelectionAnalyze() {
      DebugMessage(MyNodeName, ":preSelectionAnalyze()");
      return (super.preSelectionAnalyze());  // leave up to InstallProduct for now

   }

   /**
    *  Called after everything is selected, preparing to copy files.
    */
   public boolean preCopyValidate(int uErrorLevel, PanelManager pm) {
      DebugMessage(MyNodeName, ":preCopyValidate()");
      return (false);
   }

   /**
    *  To test if the selection state should really be true or not.
    *  @return false if the Apache2 Admin Server is not present
    */     
   public boolean validateSelectionState(boolean newState, boolean packageChange){
      // The result depends only on whether the Apache2 Admin Server product is present; newState
      // and packageChange are not consulted. The message goes to a dialog only when prompt is
      // true, and to the debug log otherwise.
      boolean ans;
      // The Apache2 Admin Server is required
      if (checkForProduct("Apache2 Admin Server", "APACHE2") == false){
         //set the text in a dialog box for when prompt = true and apache is not found
	     String msg = tc4MsgFile.getMessage("tc4admin.ApacheNotFoundMsg");
	     String title = tc4MsgFile.getMessage("tc4admin.ApacheNotFoundTitle");
	 	 if (prompt) {
                   MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
			 		title,
			 		msg,
                                        3,
			 		0); 
		   mb.dispose();   
		} else{
		  DebugMessage(MyNodeName,msg);   
		}
         ans = false;
      }
      
      else {
         DebugMessage(MyNodeName, ":validateSelectionState()");
         ans=true;
      }
      
      return ans;
   }


   /**
    *  Called to instruct the product class to actually install the product in the
    *  specified location.
    *  @return errors or success
    *  @param des contains data about where this installation should take place
    */
   
   public int install (InstallLocationProxy des){
      DebugMessage(MyNodeName, ":install()");
      
      return super.install(des); 
   }


   /**
    *  Called to determine if all product files have been copied to the local disk.
    * @return success or failure
    */
   public boolean fileCopyComplete(){
      DebugMessage(MyNodeName, ":fileCopyComplete()");
       return true;
   }


   public void registerSettingsPanels(PanelManager pm){
      DebugMessage(MyNodeName, ":registerSettingsPanels()");
      super.registerSettingsPanels(pm);
   }


   public boolean preInstallValidate() {
      DebugMessage(MyNodeName, ":preIntallValidate()");
      return true;
   }


   /**
    * Applies settings from the gui panels
    */
   public void applySettings(){
      DebugMessage(MyNodeName, ":applySettings()");
      
      try{
	   int destIndex = 0;
	   // Every destination lookup here uses index 0.
	   serverName = getDestinationLocation(destIndex).getServerName(); 
	   
	   String path = getDestinationLocation(0).getPath();
           // Delete-list removal and registered renames run against the destination path before
           // any configuration file is edited.
           deleteFilesFromDeleteList(null,path);
	   // Perform any file renames that are registered for this product.
	   performFileRenames(path);	 
	   DebugMessage(MyNodeName, ":applySettings - got Path:" + path);
	   
	   // Bring in need classes
	   AdminInstancePostInstallCfg postInstallationCfg = new AdminInstancePostInstallCfg(this);

           // Change file pointer to the system path 
	   FileLocation systemFileLocation = new FileLocation(path+SYSTEM_PATH);
	   systemFileLocation.validate(true,false);
	  
	   if (systemFileLocation.fileExists(AUTOEXEC_FILE)) {
	      // flush() has to come before close(), because close() discards changes that were not
	      // flushed.
	      DebugMessage(MyNodeName, ":applySettings - editing Autoexec"); 

        // Open the original autoexec file	
	      JTG_ConfigFile autoexecFile =
			new JTG_ConfigFile(serverName, "SYS://system", AUTOEXEC_FILE); 

        // Modify the autoexec file
		  postInstallationCfg.configureAutoexecFile(autoexecFile);
		
	// Save the modified autoexec file
		  autoexecFile.flush();

	// Close the modified autoexec file
		  autoexecFile.close();  
		  DebugMessage(MyNodeName, ":applySettings - done editing Autoexec");
	   } else
	      {
      	   DebugMessage(MyNodeName, ":applySettings - Autoexec not found");
	      }
	   
	   FileLocation admSrvConfLocation = new FileLocation(path +
					  ADMINSRV_CONF_XML_PATH);	
	   admSrvConfLocation.validate(true,false);
	   if (admSrvConfLocation.fileExists(ADMSERV_CONF_FILE)) {
      	   DebugMessage(MyNodeName, ":applySettings - editing adminserv.conf");
        // Open the original adminserv.conf file	
		  JTG_ConfigFile admSrvConfFile =
			new JTG_ConfigFile(serverName, "SYS://adminsrv/conf", ADMSERV_CONF_FILE); 


		  // Modify the adminserv.conf file
		  postInstallationCfg.configureAdminServConfFile(admSrvConfFile);
		
		  // Save the modified adminserv.conf file
		  admSrvConfFile.flush();

		  // Close the modified adminserv.conf file
		  admSrvConfFile.close();  
		
		  DebugMessage(MyNodeName, ":applySettings - done editing adminserv.conf");
	    } else
                  {
      		    DebugMessage(MyNodeName, ":applySettings - adminserv.conf not found");
		  }
				
		
			// Make sure the shutdown.ncf file from the tomcat install doesn't exist
		   FileLocation sysFileLocation = new FileLocation(path);
		   sysFileLocation.validate(true,false);
		   // With a destination path P, this removes P + "/tomcat/4/bin/shutdown.ncf".
		   String shutdownNCFFile = TOMCAT_4_PATH + "/bin/" + SHUTDOWN_NCF_FILE;
		   if(sysFileLocation.fileExists(shutdownNCFFile))
		      sysFileLocation.unlink(shutdownNCFFile);

		   //create entry in Tomcat-Roles container with same username/password as
			 //authenticated admin user.					 
		   DebugMessage(MyNodeName, ":applySettings - creating Tomcat-Roles container"); 	

                   NSIAuthenticator nsi = new NSIAuthenticator();
		   
		   try{  
		      
		      String treeName = ((InstallLocation) getDestinationLocation(0)).getTreeName();

                     // A null user skips both the Tomcat-Roles setup and fixupJNDIRealm.
                     String userName = nsi.getUserWithAdminRights(null,"");
                     String serverContext = ((InstallLocation) getDestinationLocation(0)).getServerContext();
		     
           if (log != null) {
              log.flushLogFile();
           }

		     //If no admin user is available, don't configure tomcat roles
		     if (userName != null)
		     {
		        // Only a single leading period is stripped before the tree-qualified name is
		        // built, so ".admin.org" becomes "admin.org".
		        if(userName.startsWith("."))//strip off leading period
		           userName = userName.substring(1);
		        String fullAdminName = getTypedNDSName(userName,treeName);
		   
		        String userContext = getContextFromFullUserName(fullAdminName);
		        serverContext = getTypedNDSName(serverContext, treeName);
                        
			//retrieve the admin username and pwd stored in CP
			String adminID1 = CpData.getData("adminID");
			// The password is found in two steps: the value stored under "adminID" is itself the
			// key for the password.
			String password = CpData.getData(adminID1);
			// This runs even when the password is null; any naming failure leaves the default port
			// "636" in place.
			String SSLSecurePort = getLDAPSSL(userContext , treeName , fullAdminName,password,serverName);
			
			DebugMessage(MyNodeName, ":userName = " + fullAdminName);
		
			if (password != null)
			{

			    setupTomcatRoles(serverContext, treeName, fullAdminName, password);
			}
			else{
					 DebugMessage(MyNodeName,":applySettings - got null password");	   
			}

                        // This runs whether or not setupTomcatRoles ran, so a null password still
                        // updates the JNDI realm.
                        fixupJNDIRealm(postInstallationCfg, path, userContext,
                                   serverContext,SSLSecurePort);
			
		     }
		     else{
			DebugMessage(MyNodeName,":applySettings - got null username");
		     }
		}
		catch(InstallException e)
		{
			 // Roles failures are logged and swallowed here, so the file edits above remain
			 // applied.
			 DebugMessage(MyNodeName, ":applySettings - error setting up Tomcat-Roles");
	         e.printStackTrace();	
		}

      }
      catch(InstallException e){
       // A failure in the file edits skips everything after it, including the Tomcat-Roles work.
       // Neither catch rethrows, so callers see no error.
       DebugMessage(MyNodeName,":applySettings - Install error installing Tomcat4");
       e.printStackTrace(); 
      }
      
   }

   /**
    *  Called after install is complete.
    */
   public void complete() {};

   /**
    * Called when trying to UNinstall the product.
    */
   public int remove(InstallLocationProxy location){
      // The autoexec and adminserv.conf edits are undone in every mode. The Tomcat-Roles container
      // is removed only when the installation mode equals "Uninstall" exactly.
      DebugMessage(MyNodeName, ":remove()");
      FileLocation systemFileLocation = null;
    
      try{
	 serverName = location.getServerName(); 
	 String path = location.getPath();
	   
	 DebugMessage(MyNodeName, ":remove - got Path:" + path);

		// Change file pointer to the system path 
	 systemFileLocation = new FileLocation(path+SYSTEM_PATH);
	 systemFileLocation.validate(true,false);

	 // Bring in need classes
	 AdminInstancePostInstallCfg postInstallationCfg = new AdminInstancePostInstallCfg(this);

	 if (systemFileLocation.fileExists(AUTOEXEC_FILE)) {
	    DebugMessage(MyNodeName, ":remove - editing Autoexec"); 

	// Open the original autoexec file	
		JTG_ConfigFile autoexecFile =
			new JTG_ConfigFile(serverName, "SYS://system", AUTOEXEC_FILE); 

	// Modify the autoexec file
	    postInstallationCfg.unConfigureAutoexecFile(autoexecFile);
		
	// Save the modified autoexec file
	    autoexecFile.flush();

	// Close the modified autoexec file
	    autoexecFile.close();  
	    DebugMessage(MyNodeName, ":remove - done editing Autoexec");
		} 
		else{
		    DebugMessage(MyNodeName, ":remove - Autoexec not found");
	}
	   
	   FileLocation admSrvConfLocation = new FileLocation(path +
					  ADMINSRV_CONF_XML_PATH);	
	   admSrvConfLocation.validate(true,false);
		if (admSrvConfLocation.fileExists(ADMSERV_CONF_FILE)) {
	       DebugMessage(MyNodeName, ":remove - editing adminserv.conf");
        // Open the original adminserv.conf file	
		JTG_ConfigFile admSrvConfFile =
			  new JTG_ConfigFile(serverName, "SYS://adminsrv/conf", ADMSERV_CONF_FILE); 


		// Modify the adminserv.conf file
		postInstallationCfg.unConfigureAdminServConfFile(admSrvConfFile);
		
		// Save the modified adminserv.conf file
		admSrvConfFile.flush();

		// Close the modified adminserv.conf file
		admSrvConfFile.close();  
		
		  DebugMessage(MyNodeName, ":remove - done editing adminserv.conf");
	    }
		else{
		    DebugMessage(MyNodeName, ":remove - adminserv.conf not found");
		}
	   
		// Remove contents of the Tomcat-Roles container when uninstall is run.	
		if(tk == null){
		    tk = ToolKit.getDefaultToolKit();
		}
		
		if(tk.getInstallationMode().equals("Uninstall")){
		   // Bring in need classes
		   NSIAuthenticator nsi = new NSIAuthenticator();

		   // Unlike applySettings, the tree name and server context come from the system
		   // FileLocation, not from the destination location.
		   String treeName = systemFileLocation.getTreeName();
		   if(treeName != null){
		      String userName = nsi.getUserWithAdminRights(null,"");
		      if( userName != null ){
        		 String serverContext = systemFileLocation.getServerContext();
			 //retrieve the admin username and pwd that was entered earlier on
			 String adminID1 = CpData.getData("adminID");
			 String password = CpData.getData(adminID1);
			   
		         DebugMessage(MyNodeName,":remove - got userName:" + userName);
			 
			   if(userName.startsWith("."))//strip off the leading period
			      userName = userName.substring(1);
			   String fullAdminName = getTypedNDSName(userName,treeName);
			   getContextFromFullUserName(fullAdminName);
			   if (password != null){  
			      DebugMessage(MyNodeName, ":userName = " + fullAdminName);
			        
			   //Remove Tomcat-Roles container 
			      removeTomcatRoles(serverContext, treeName,fullAdminName,password);
			   }			
			   else{
			         DebugMessage(MyNodeName,":remove got null password");	   
			   }
		         
			 }   
		      else{
			 DebugMessage(MyNodeName,":remove got null username");   
		      }

		   } 
		   else{ 
			 DebugMessage(MyNodeName,":remove got null tree name");   
		   }
	   
		
		}
	}
      catch(InstallException e){
	 // Errors are only printed, and super.remove() runs regardless.
	 System.err.println("location.getFileLocation(): exception");
	 e.printStackTrace();
      }

      return(super.remove(location));
   }
	
	
	 /*
    * This method gets the ldap SSL port which is created by the ldap module
    */
	
	protected String getLDAPSSL(String userContext, String treeName, String fullAdminName, String password,String serverName){

		DebugMessage(MyNodeName,":Entering GetLdapSSL");
		// This default is returned when authentication, the lookup or the attribute read throws a
		// NamingException, or when the looked-up object is null or has no SSL port attribute.
		String ldapSSLport = "636";
		String url = "nds://" + treeName  + "/" + userContext;
		String dn = "LDAP Server - "+ serverName ;
		String SSLPortValue = ldapSSLport;
		DebugMessage(MyNodeName,":SSL Port was found to be" + SSLPortValue);
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, url);
		InitialDirContext ictx = null;
		DirContext rolesOU = null;
		try{
			authenticateAdminUser(treeName,fullAdminName,password,env);
			ictx = new InitialDirContext(env);
			rolesOU = (DirContext)ictx.lookup(dn);
			DebugMessage(MyNodeName,":Checking if rolesOU is null");
			if(rolesOU != null){
      			Attributes test1 = rolesOU.getAttributes("");
				Attribute attrSSlPort = test1.get("LDAP SSL Port");
				if(attrSSlPort == null)
					return SSLPortValue;
				Object value = attrSSlPort.get();
				SSLPortValue = value.toString();
				// The attribute text may carry an "Integer " prefix of eight characters, so
				// "Integer 8636" becomes "8636".
				if(SSLPortValue.startsWith("Integer "))
				{
					SSLPortValue = SSLPortValue.substring(8);
				}	
				DebugMessage(MyNodeName,":SSL Port was found to be" + SSLPortValue);
			} // end rolesOU not null
			
			
		} //end try
		catch(NamingException e){
      			DebugMessage(MyNodeName,":Install of Tomcat-Roles container failed with the unexpected exception, " + e);
			e.printStackTrace();
		} // end catch	
		
		finally{
			try{ if(rolesOU != null) rolesOU.close(); } catch(NamingException e){}
			try{ if(ictx != null) ictx.close(); } catch(NamingException e){}
		}
		return SSLPortValue;
}//end method	
	
	
}
