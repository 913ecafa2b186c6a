package com.novell.application.install.imanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;

import java.lang.reflect.Method;

/**
 * Product node for iManager on NetWare. It checks dependencies when the node is added, edits the
 * Apache config and nps files during apply, and reverses those edits on uninstall.
 */
public class IManNW65 
  extends com.novell.application.install.InstallProduct
{
  
  /**
   * Switch used for debugging messages.
   */
  final static boolean		bDebug = false;
  
  static final long serialVersionUID = -8752207029140614853L;


  // The node name of Apache2 as it appears in the
  // products.dat file
  final static String    APACHE2_NODE_NAME       = "Apache2 Webserver";

  // The product id used for identifying Apache2.
  final static String    APACHE2_PRODUCT_ID      = "AP2WEB";
  
  
  // The node name of tomcat 4 as it appears in the
  // products.dat file
  final static String    TOMCAT4_NODE_NAME       = "Tomcat4";

  // The product id used for identifying tomcat.
  final static String    TOMCAT4_PRODUCT_ID      = "Tomcat";
  
  // The node name of Virtual Office as it appears in the
  // products.dat file
  final static String    VO_NODE_NAME       = "Virtual Office";

  // The product id used for identifying Virtual Office.
  final static String    VO_PRODUCT_ID      = "VOffice";
  
  // Lines added to and removed from the Apache config file.
  final static String[]  APACHE_CONF_LINES  =
    new String[] {"# NetWare iManager Config",
                  "Include sys:/tomcat/5.0/conf/nps-Apache.conf"};
  
  // Trusted certificate store settings.
  final static String CACERTS_FILE     = "sys:/system/imcacerts";
  final static String CACERTS_PASSWORD = "changeit";
  final static String CACERTS_ALIAS    = "imanagertrustedcert";
  
  // Required product versions.
  final static String NETWARE_VERSION = "6.5.2";
  final static String EDIR_VERSION    = "10510";
  final static String JAVA_VERSION    = "1.4";

  // iManager version of this install; a newer installed version aborts the install.
  final static String IMANAGER_VERSION = "2.7.2";
  
  // minimum version of voffice to avoid asking the question.
  final static String VO_VERSION = "1.5.0";

  // keeps track of the installed iManager version
  static transient String iManagerVersion;

  public static transient com.novell.application.iManager.install.SelectPluginsUI selectPlugins = null;

  private boolean pluginChoice = true;
  
  /**
   * The constructor for this class.
   */
  public IManNW65()
  {
    super();
  }

  /**
   * Initializes the product just like the super class.
   */
  public void initialize()
  {
    super.initialize();
  }

  /**
   * Checks to see if the products that this needs exists.
   * @param bAdd     <code>true</code> This node is being added to the 
   *                                   driver.
   * @param bSelect  <code>true</code> This node is being selected.
   * @return <code>true</code> if all checks passed.
   */
  public boolean validateSelectionState(boolean bAdd, boolean bSelect)
  {
	// Each dependency answer is ANDed in, so one declined question makes this false while the
	// later questions are still asked.
	boolean errorChecks = true;

	boolean bSilent=false;
	// Check to see if this installation is using a response file.
	bSilent = Utils.isSilentInstall();

	// Every entry point here (this method, install, applySettings, nodeRemove) calls
	// Utils.init(this) before its other Utils calls.
	Utils.init( this );

	// Require NW 6.5 as the operating system.
	// This check is only done if this is not an integrated install.
	if (!Utils.isIntegratedInstall())
	{
	  Utils.log( "Check to make sure the install is running on NetWare 6.5." );

	  // A negative result is treated as the server's SPACK being below 6.5.2. The install is
	  // aborted and false is returned before any other check runs.
	  if (Utils.checkProductVersion(
	    	null,
	        "SPACK",
	        NETWARE_VERSION
	        ) < 0) {
		Utils.showProductDependenceMessage( "Product.osVersionQuestion", 3 );
		com.novell.application.install.util.ToolKit.
	      getDefaultToolKit().abortError( new Exception( "Wrong Operating System Version" ) );

	  	return false;
	}
	}
	
	// The dependency questions are asked only when the node is being added. Deselecting returns
	// true straight away.
	if (bAdd)
	{
		// A positive result means the installed iManager is newer than 2.7.2, for example 2.7.3.
		// An installed 2.7.2 passes.
		if ((Utils.checkProductVersion(
				  null,
				  "iManager",
				  IMANAGER_VERSION
				  ) > 0))
		{
			// iManager is higher than this version
			Utils.showProductDependenceMessage( "Product.iManQuestion", 3 );
			com.novell.application.install.util.ToolKit.
				getDefaultToolKit().abortError( new Exception( "Newer iManager installed" ) );
			
			return false;
		}

        // Only the Virtual Office question uses a different style in an integrated install; every
        // other question here uses 3.
        int messageStyle = 6;

        if (!Utils.isIntegratedInstall())	{
			messageStyle = 3;
		}

		// The first call, with a null version, tests only for presence, and the second compares
		// against 1.5.0. The question is asked only when Virtual Office is present but older, so
		// with no Virtual Office nothing is asked.
		if ((Utils.checkProductVersion(
				  null,
				  VO_PRODUCT_ID,
				  null
				  ) >= 0) &&
			(Utils.checkProductVersion(
				  VO_NODE_NAME,
				  VO_PRODUCT_ID,
				  VO_VERSION
				  ) < 0))
		{
			// VO is installed but not this version. Get the user to confirm
			// that they want to do this.
			errorChecks &= Utils.showProductDependenceMessage( "Product.voQuestion", messageStyle );
	}

		
		
		if (Utils.checkProductVersion(
				  APACHE2_NODE_NAME,
				  APACHE2_PRODUCT_ID,
				  null
				  ) < 0)
	{
			// Apache2 is not installed but should be. Get the
			// user to confirm that they want to do this.
			errorChecks &= Utils.showProductDependenceMessage( "Product.apache2Question", 3 );
	}

	if (Utils.checkProductVersion(
			  TOMCAT4_NODE_NAME,
			  TOMCAT4_PRODUCT_ID,
			  null
			  ) < 0)
	{
			// Tomcat 4 is not installed but should be. Get the
			// user to confirm that they want to do this.
			errorChecks &= Utils.showProductDependenceMessage( "Product.tomcat4Question", 3 );
	}

	// This shares the product id "Tomcat" with the Tomcat 4 check, so only the node name tells the
	// two apart.
	if (Utils.checkProductVersion(
			  "Tomcat5",
			  "Tomcat",
			  null
			  ) < 0)
	{
			// Tomcat 5 is not installed but should be. Get the
			// user to confirm that they want to do this.
			errorChecks &= Utils.showProductDependenceMessage( "Product.tomcat5Question", 3 );
	}

		// Check to see if the user has answered yes to all questions
		if (!errorChecks && !Utils.isIntegratedInstall())
			{
			// In an integrated install a declined question does not abort. The method still
			// returns false at the end and skips the plugin question.
			com.novell.application.install.util.ToolKit.getDefaultToolKit().
				abortError(new Exception( "Wrong product versions installed" ));
			
			return errorChecks;
			}
	  
		//---------- Get plugin selections ---------
		// This feature allows the user to select the plugins
		// they wish to install.
		if (errorChecks && !bSilent)
		{
		// This is asked only interactively and only when every confirmation passed. The answer
		// goes to the response file under iManager/pluginChoice, where applySettings reads it
		// back.
		pluginChoice=Utils.showPluginMessage("Product.pluginQuestion",
											 6 );
		
		// Record choice
		ResponseFile rFile = Driver.getInstance().getResponseFile();

		if (rFile != null) {
		  // Save response to file
		  rFile.putString("iManager","pluginChoice",
									  (new Boolean(pluginChoice)).toString() );
	}
	}
	}

	// This is true when no question was declined, and always true when bAdd is false.
	return errorChecks;
  }

  /**
   * Checks for an existing iManager before installing.
   * @param destinationObject The location to install this plugin to.
   * @return The result of the super class install.
   */
  public int install(com.novell.application.install.InstallLocationProxy destinationObject)
  {
	Utils.log("Call install");
  	
	// Install mode 5 skips the checks for an old iManager.
	if (com.novell.application.install.util.ToolKit.getDefaultToolKit().
	    getInstallMode() != 5)
	  {
		Driver.getInstance().getResponseFile();
		
		Utils.log( "Check to see if old iManager exists." );
		
		Utils.init( this );

		// destinationObject must be an InstallLocation at runtime, otherwise this cast throws
		// ClassCastException.
		Utils.setInstallLocation( (InstallLocation)destinationObject );
	    
		Utils.log("Getting server information");
	
		Utils.getServerInformation( false );

	  // Look up the installed iManager version.
	  iManagerVersion = Utils.getVersionInProductsDatFile("iManager");

	  Utils.log("iManager version "+iManagerVersion+" found in products.dat");

		// look in products.dat to see if iManager product is installed.
		// iManagerVersion will be null if it is not installed.
		if (iManagerVersion != null)
	    {
		  // Check to see if iManager is an old version
	      if (iManagerVersion.compareTo(IMANAGER_VERSION) < 0)
	      {
		Utils.log( "Backup the old iManager" );
	      }
		}
	    else
		  // No iManager product in products.dat file.
		  //
		  // The iManager files may exist without the product being
		  // listed in the products.dat file.
	    if (Utils.fileExists("sys:/tomcat/4/webapps/nps"))
		  {
			Utils.log( "Backup the old iManager because nps directory existed." );
		}
	    }
	
	// This runs whatever the checks above found. Install mode 5 comes straight here.
	return super.install(destinationObject);
  }

  /**
   * This optional method allows the product to perform work after copying
   * files and creating proxy objects.
   */
  public void applySettings()
  {
	// This runs outside the try, so its exceptions reach the caller, unlike every step below.
	super.applySettings();

	// Any exception below skips the remaining steps and aborts the install with that error.
	try
    {
	Utils.log("Call applySettings");
		
	Utils.init( this );

	// Get the server proxy that was never set because this
	// is during apply
	Utils.initServerProxy(true);

	// Do the authentication
	Utils.log( "Authenticate" );

	// Without credentials the method returns before any file is read or modified.
	if (!Utils.authenticate())
	  {
	    com.novell.application.install.util.ToolKit.getDefaultToolKit().
          abortError( new Exception( "No Credentials Provided" ) );

	    return;
	  }

	// Find the Apache server information.
	Utils.getApacheServerInfo( "sys:/apache2/conf/httpd.conf" );
	Utils.delay();
	// Modify the config file of Apache.
	Utils.modifySystemFile("sys:/Apache2/conf/httpd.conf",     null, APACHE_CONF_LINES, false);
	
	// Create the NDPS Transfer dir not dependent on virtual office
	Utils.createNDPSTransferDir();

	Utils.getNPSBackupDir( "sys:/tomcat/4/" );

	// Create the new configiman.properties file.
	if (!Utils.createConfigimanProperties(
	  "sys:/tomcat/5.0/webapps/nps/WEB-INF/configiman.properties"))
	  {
	    Utils.log( "Could not create sys:/tomcat/5.0/webapps/nps/WEB-INF/configiman.properties file" );
	  }

	// find out the pluginChoice from the response file entered
	ResponseFile rf = Driver.getInstance().getResponseFile();
	// A saved answer overrides the field. Boolean parses "true" case-insensitively and anything
	// else as false. With no entry, the field keeps its value, which is true when the question was
	// never asked.
	if (rf != null) {
	  String rfPluginChoice = rf.getString("iManager", "pluginChoice");
	  if (rfPluginChoice != null)
		pluginChoice=(new Boolean(rfPluginChoice)).booleanValue();
	}
	// This must follow the pluginChoice lookup above, since it consumes the resolved value.
	Utils.silentConfigure("sys:/tomcat/5.0/webapps/nps", pluginChoice);

	// Copies the nps directory to the Apache2 htdocs directory
	Utils.copyDirectory("sys:/tomcat/5.0/webapps/nps",
				"sys:/Apache2/htdocs",
				false,
				Utils.getiManagerHTMLFilter());

	// Check the server version and remove/rename the old plugin file.
	  if (Utils.checkProductVersion(null, "SPACK",
									NETWARE_VERSION) > 0) {
	  // Newer server: rename the plugin file in adminsrv.
	  Utils.renameFile( "sys:/adminsrv/XMLData/iManager202.xml",
	            "sys:/adminsrv/XMLData/iManager202.xml.bak");
	    }
		else
	    {
	      // Older server: remove the plugin file in Tomcat.
	      Utils.removeFile( "sys:/tomcat/5.0/conf/iManager.xml" );
	    }

	// Restart tomcat if this was an extend install
	if (com.novell.application.install.util.ToolKit.getDefaultToolKit().getInstallMode() ==
	    2)
	  {
            // Inform the user that Tomcat will be stoped/started
            InstallLocale il = new InstallLocale();
            PropertiesMsgFile mf = new PropertiesMsgFile( il, "imanager" );
            PleaseWaitBox pwb = new PleaseWaitBox( mf.getMessage( "extend.waitTitle" ),
                                    mf.getMessage( "extend.restartTomcatText" ) );

            // The wait box is shown only for install mode 2, around the Tomcat stop and start.
            pwb.setVisible( true );

            try {
              Utils.stopTomcat();
	      Utils.startTomcat();
            } finally {
	      pwb.dispose();
            }
	  }
		
	com.novell.application.install.util.ToolKit tk =
	  com.novell.application.install.util.ToolKit.getDefaultToolKit();
	// tk.setResetApache is linked directly, so on a toolkit class without that method the call
	// would fail at runtime. Only the method name is matched, not its parameters.
	Method[] m = tk.getClass().getMethods();
	boolean hasResetApache = false;
	for (int i = 0; i < m.length; i++) {
	  if (m[i].getName().equals("setResetApache")) {
	    hasResetApache = true;
	    break;
	  }
	}
	// Let the toolkit reset Apache when it supports that, otherwise restart it here.
	if (hasResetApache) {
	  tk.setResetApache(true);
	} else {
	  // A failure here throws and lands in the outer catch, which also skips unloadCPData.
	  restartApache();
	}

	// if not the web product then unload cpapi
	if (!Utils.isIntegratedInstall())
	  Utils.unloadCPData();
    } catch (Exception e) {
	  System.out.println(e);
	  com.novell.application.install.util.ToolKit.getDefaultToolKit().abortError(e);
    }
  }

  /**
   * it will remove the registration of this node.
   */
  public int nodeRemove(byte bMode, 
    com.novell.application.install.InstallLocationProxy destinationObject)
		throws com.novell.application.install.util.InstallException
  {
    // The comparison is case-sensitive. Any mode other than exactly "Uninstall" returns 1 with
    // nothing removed.
    if (!com.novell.application.install.util.ToolKit.getDefaultToolKit().getInstallationMode().
        equals("Uninstall"))
      return(1);

    // Inform the user that tomcat and apache will be stoped/started
    InstallLocale il = new InstallLocale();
    PropertiesMsgFile mf = new PropertiesMsgFile( il, "imanager" );
    PleaseWaitBox pwb = new PleaseWaitBox( mf.getMessage( "extend.waitTitle" ),
    										mf.getMessage( "extend.removeText" ) );

    pwb.setVisible(true);

	try
	{
	  Utils.init(this);

      Utils.setInstallLocation((InstallLocation) destinationObject);
		
      // Authenticate the user.
      if (!Utils.authenticate())
      {
        // The wait box is already visible, so it is disposed on this early return.
        pwb.dispose();
        return(1);
	  }
	  // Stop tomcat.
	  Utils.stopTomcat();

	  // These are the same lines applySettings adds, so both methods stay in step through
	  // APACHE_CONF_LINES.
	  Utils.modifySystemFile( "sys:/apache2/conf/httpd.conf", null,
			    APACHE_CONF_LINES, false, true);
	  Utils.uninstallPackages("sys:/tomcat/5.0/webapps/nps");
	  Utils.removeFile("sys:/tomcat/5.0/webapps/nps/WEB-INF/configiman.properties");
	  Utils.removeFile("sys:/Apache2/htdocs/iManager.html");
	}
	catch (Exception e)
	{
	  // Cleanup errors are only printed. super.nodeRemove, the directory removal and the restarts
	  // below still run.
	  System.out.println(e.getLocalizedMessage());
	  e.printStackTrace();
	}

	// This runs after Tomcat is stopped and before the nps directories are deleted. Its result is
	// what this method returns.
	int nRet;
	try {
	nRet = super.nodeRemove(bMode, destinationObject);

	Utils.removeDirectory("sys:/tomcat/5.0/webapps/nps", false);
	// Delete the tomcat work dir of nps.
	Utils.removeDirectory("sys:/tomcat/5.0/Catalina/work/standalone/localhost/nps",
			  true);

	// Remove the _ work dir.
	Utils.removeDirectory("sys:/tomcat/5.0/Catalina/work/standalone/localhost/_",
			  true);
		
	// This restores the file that applySettings renames on servers newer than 6.5.2.
	Utils.renameFile( "sys:/adminsrv/XMLData/iManager202.xml.bak", "sys:/adminsrv/XMLData/iManager202.xml");
	Utils.removeFile( "sys:/adminsrv/XMLData/iManager.xml" );
	// start tomcat again.
	Utils.startTomcat();

       try{
	  // An Apache restart failure is printed only and does not change the return value.
	  restartApache();
	}
	catch (Exception e)
	{
	  e.printStackTrace();
	}
	
	} finally {
	  pwb.dispose();
	}
	
	return nRet;
  }

// Restarts Apache on the server through the console command ap2webrs.ncf.
public void restartApache() throws Exception {
 try {
   Utils.log( "Restarting Apache." );

   RemoteNLMProxy
 	    nlmProxy =
 	      new RemoteNLMProxy(
 		     Utils.getServerName());

   nlmProxy.executeConsoleCommand( "ap2webrs.ncf" );
 }
 catch (InstallException exc) {
   System.err.println(exc.getLocalizedMessage());

   // Only InstallException is converted here. Other exceptions propagate unchanged.
   throw new Exception("Error - Could not restart apache. Please restart the apache manually.");
 }
}
  
}
