/*
 * Installs and removes an admin instance product on a server volume. applySettings takes the first
 * destination location and hands the autoexec file and the admin server conf file to an
 * AdminInstancePostInstallCfg for editing. It then deletes a shutdown NCF file and sets up
 * directory roles for an admin user whose password is read from CpData. remove reverses the file
 * edits and, only in Uninstall mode, removes those roles before delegating to the superclass. The
 * transient tool kit, log, node id and message file, and the prompt flag, are filled lazily by
 * initIfNeeded, which validateSelectionState needs before it can show or log a message.
 */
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

/**
 * Serializable, but the helper objects are transient, so they stay null after deserialization
 * until initIfNeeded, or the check in remove, loads them again.
 */
public class AdminInstanceInstallProduct extends InstallProduct
	implements Serializable
{
	static final long serialVersionUID = -9012116616071451284L;
	static final String MyProductID = "tc4admin";
	static final String MyObjectName = "Tomcat4 Admin Instance";
	static final String MyNodeName = "tc4admin";

	private transient String    myNodeId = null;
	private transient ToolKit      tk;
	private transient InstallLog log;

	private transient PropertiesMsgFile  tc4MsgFile;

	transient ServerProxy serverProxy;

	static final String SYS_PATH = "SYS:/";
	/**
	 * Appended to the destination path, so a destination path P gives a system folder of P/system.
	 */
	static final String SYSTEM_PATH = "/system";
	static final String APACHE2_CONF_PATH = "/apache2/conf";
	static final String ADMINSRV_CONF_XML_PATH = "/adminsrv/conf";
	static final String BIN_PATH = "/bin";
	static final String SERVER_XML_FILE = "server.xml";
	static final String ADMIN_SERVER_XML_FILE = "admin_tomcat.xml";
	static final String AUTOEXEC_FILE = "autoexec.ncf";
	static final String AUTOEXEC_BAK = "autoexec.org";
	static final String ADMSERV_CONF_FILE = "adminserv.conf";
	static final String SHUTDOWN_NCF_FILE = "shutdown.ncf";
	static final String NETWARE_TAG = "netware://Servers/";

	static String RF_TRUE="true";
	static String RF_FALSE="false";
	/**
	 * Used as the response-file key whose value sets prompt; RF_TRUE is the fallback when that key
	 * is absent.
	 */
	static String RF_PROMPT="prompt";

	/**
	 * When false, validateSelectionState writes the missing-prerequisite message to the debug log
	 * instead of showing a dialog; unlike the helper fields it is not transient.
	 */
	boolean prompt;

	private static final transient boolean separateDebugLog = false;

	protected transient String logName = "tc4admin.log";

	private transient String serverName = null;
	/**
	 * Guards the response-file read in initIfNeeded.
	 */
	private transient boolean respFileSettingsLoaded = false;

	/**
	 * Shares all its work with initIfNeeded.
	 */
	public void firstInitialize()
	{
		initIfNeeded();
	} // end firstInitialize

	/**
	 * Fills each null transient reference in order: node id, then tool kit, then the log taken
	 * from the tool kit, so tk must be set before log is read.
	 */
	public void initIfNeeded()
	{
		// Insure required (transient) object references are loaded
		if ( myNodeId == null )
			myNodeId = getNodeID();

		if ( tk == null )
			tk = ToolKit.getDefaultToolKit();

		if ( log == null )
			log = tk.getLogFile();

		if (!respFileSettingsLoaded)
		{
			// The response file comes from the driver singleton and is only consulted in the
			// non-silent branch below.
			ResponseFile respFile = Driver.getInstance().getResponseFile();

			/* Resolve this flag so that it can be used to avoid displaying
			 * visual warning/error messages to users during silent installation
			 * or with "prompt = false" in the Response File
			 */
			if (tk.isSilentInstall())
			{
				// No need to prompt users when running a silent install 
				prompt = false;
			}
			else
			{
				// Prompt users during GUI-base installations unless the response file says otherwise
				String temp = respFile.getString(myNodeId, RF_PROMPT);
				// For example, "true" or "TRUE" gives true, while any other text such as "yes"
				// gives false, because the Boolean string constructor accepts only true, ignoring
				// case. A missing key leaves propVal1 null, and the fallback to RF_TRUE turns
				// prompting on.
				Boolean propVal1 = null;
				if (temp != null) {
					propVal1 = new Boolean(temp);
				}
				if (propVal1 == null)
					propVal1 = new Boolean(RF_TRUE);
				prompt = propVal1.booleanValue();
			} // end if() else()

		} // end if()

		// get a handle on the message file
		if (tc4MsgFile == null) {
			// Messages are looked up by key in the tc4admin property file for the current install
			// locale.
			InstallLocale locale = new InstallLocale();
			tc4MsgFile = new PropertiesMsgFile(locale,"tc4admin");
		}

		DebugMessage("tc4admin",":firstinitialize()");

	} // end initIfNeeded

	/**
	 * Repeats initIfNeeded so the transient fields are set again if they were lost through
	 * serialization.
	 */
	public void initialize()
	{
		DebugMessage("tc4admin",":initialize()");

		// make sure required data is initialized
		initIfNeeded();

	} // end initialize

	public boolean preSelectionAnalyze(){
		DebugMessage("tc4admin",":preSelectionAnalyze()");

		return super.preSelectionAnalyze();
	} // end preSelectionAnalyze()

	public boolean preCopyValidate(int counter, PanelManager pm){
		DebugMessage("tc4admin",":preCopyValidate()");
		// if we've mustered up thru here, we appear good
		return false;
	} // end preCopyValidate()

	/**
	 * Refuses selection when checkForProduct does not find the prerequisite admin server. With
	 * prompt on, a message box is built on the current frame and then disposed; otherwise the text
	 * only goes to the debug log. Either way the result is false.
	 */
	public boolean validateSelectionState(boolean rootSelection, boolean inDependencyCheck){

		if (!checkForProduct("Apache2 Admin Server","APACHE2"))
		{
			if (prompt){
			   MessageBox mb = new MessageBox(
				   Driver.getInstance().getPM().getCurrentFrame(),
				   tc4MsgFile.getMessage("tc4admin.ApacheNotFoundTitle"),
				   tc4MsgFile.getMessage("tc4admin.ApacheNotFoundMsg"),
				   3, 0);
			   mb.dispose();

				
			} 
			else 
			{
				DebugMessage("tc4admin", tc4MsgFile.getMessage("tc4admin.ApacheNotFoundMsg"));
			} // end if()
			return false;
		}

		DebugMessage("tc4admin",":validateSelectionState()");

		return true;

	} // end validateSelectionState()

	public int install(InstallLocationProxy location){
		DebugMessage("tc4admin",":install()");

		return super.install(location);
	} // end install

	public boolean fileCopyComplete(){
		DebugMessage("tc4admin",":fileCopyComplete()");

		return true;
	} // end fileCopyComplete()

	public void registerSettingsPanels(PanelManager panelManager)
	{
		DebugMessage("tc4admin",":registerSettingsPanels()");
		super.registerSettingsPanels(panelManager);
	} // end registerSettingsPanels(PanelManager)

	public boolean preInstallValidate(){
		DebugMessage("tc4admin",":preIntallValidate()");
		return true;
	} // end preInstallValidate()

	/**
	 * Post-install configuration against destination location 0. Each config file is edited only
	 * if it exists, and is flushed before it is closed so the edits are written. An
	 * InstallException in the file steps skips every later step, while a failure in the roles step
	 * is caught by the inner handler and only logged.
	 */
	public void applySettings()
	{
		DebugMessage("tc4admin",":applySettings()");

		try
		{
			// Now set the location for further prossing
			serverName = getDestinationLocation(0).getServerName();
						
			String sysPath = getDestinationLocation(0).getPath();
			
			DebugMessage("tc4admin",
					new StringBuffer()
						.append(":applySettings - got Path:")
						.append(sysPath).toString());
								
			FileLocation systemFileLocation =
				new FileLocation( new StringBuffer()
					.append(sysPath).append(SYSTEM_PATH).toString() );
			systemFileLocation.validate(true, false);
			
			// One helper instance serves both file edits and the JNDI realm fix-up below.
			AdminInstancePostInstallCfg postInstallationCfg =
				new AdminInstancePostInstallCfg( this );
			
			if ( systemFileLocation.fileExists(AUTOEXEC_FILE) )
			{
				DebugMessage("tc4admin",
					":applySettings - editing Autoexec"); 
			
				JTG_ConfigFile autoexecFile = 
					new JTG_ConfigFile( serverName, "SYS://system", 
						AUTOEXEC_FILE );
							
				postInstallationCfg.configureAutoexecFile( autoexecFile );
				autoexecFile.flush();
				autoexecFile.close();			
				
				DebugMessage("tc4admin",
					":applySettings - done editing Autoexec"); 
			} 
			else
			{
				DebugMessage("tc4admin",
					":applySettings - Autoexec not found"); 
			}
			
			FileLocation admSrvConfLocation = 
					new FileLocation( new StringBuffer()
						.append(sysPath).append(ADMINSRV_CONF_XML_PATH)
						.toString());	
			admSrvConfLocation.validate(true, false);
			
			if ( admSrvConfLocation.fileExists(ADMSERV_CONF_FILE) )
			{
				DebugMessage("tc4admin",
					":applySettings - editing adminserv.conf"); 
					
				JTG_ConfigFile admSrvConfFile = 
					new JTG_ConfigFile( serverName, "SYS://adminsrv/conf", 
					ADMSERV_CONF_FILE );	
				
				postInstallationCfg.configureAdminServConfFile( admSrvConfFile );
				admSrvConfFile.flush();
				admSrvConfFile.close();		
				
				DebugMessage("tc4admin",
					":applySettings - done editing adminserv.conf"); 
			} 
			else
			{
				DebugMessage("tc4admin",
					":applySettings - adminserv.conf not found"); 
			}	
			
			FileLocation sysFileLocation = new FileLocation( sysPath );
			sysFileLocation.validate(true, false);			
			// Builds /tomcat/4/bin/shutdown.ncf, relative to the destination root, so it is
			// checked and unlinked through sysFileLocation.
			String shutdownNCFFile = new StringBuffer()
							.append("/tomcat").append("/4").append(BIN_PATH)
							.append("/").append(SHUTDOWN_NCF_FILE).toString();
			if (sysFileLocation.fileExists(shutdownNCFFile))
			{
				sysFileLocation.unlink(shutdownNCFFile);	
			}	
			
			// create tomcat specific roles 			
			DebugMessage("tc4admin",
				":applySettings - creating Tomcat-Roles container");			
			
			NSIAuthenticator nsi = new NSIAuthenticator();
			try
			{
				String treeName = 
					(( InstallLocation )getDestinationLocation(0)).getTreeName();

				String serverContext = 
					(( InstallLocation )getDestinationLocation(0)).getServerContext();

				// A null user skips both role setup and the realm fix-up, but the file edits above
				// have already been made.
				String userName= nsi.getUserWithAdminRights( serverContext, "" );

				if ( log != null ) log.flushLogFile();

				if (userName != null)
				{
					// A leading dot is dropped, e.g. ".admin.org" becomes "admin.org", before the
					// tree-qualified typed name is built.
					if ( userName.startsWith(".") ) 
					{
						userName = userName.substring(1);
					}
					
					userName = getTypedNDSName(userName,treeName);
					String adminContext = getContextFromFullUserName (userName);
					// The server context is converted to the same typed form so it matches the
					// user name passed to setupTomcatRoles.
					serverContext = getTypedNDSName(serverContext,treeName);
			
					// The password is stored under the admin ID, which is itself stored under the
					// key "adminID", so two lookups are needed.
					String adminID1 = CpData.getData("adminID");

					String password = CpData.getData(adminID1);
															
					DebugMessage("tc4admin", 
						new StringBuffer().append(":userName = ")
							.append(userName).toString());
					
					if (password == null)
					{
						DebugMessage("tc4admin", 
							":applySettings - got null password");	
					} 
					else
					{
						setupTomcatRoles(serverContext, treeName, 
							userName, password);					
					} // end if() else()		
					
					// Runs whether or not a password was found; only the role creation depends on
					// it.
					fixupJNDIRealm(postInstallationCfg, sysPath, adminContext,
							 serverContext);					
				} 
				else
				{
					DebugMessage("tc4admin", 
						":applySettings - got null username");
				} // end if() else()
			}
			catch (InstallException ie)
			{
				DebugMessage("tc4admin", 
					":applySettings - error setting up Tomcat-Roles");	
				ie.printStackTrace();					
			}			
		}
		catch (InstallException ie)
		{
			DebugMessage("tc4admin", 
				":applySettings - Install error installing Tomcat4");
			ie.printStackTrace();
		} // end try() catch()
	} // end applySettings()

	public void complete(){
	} // end complete()

	/**
	 * Reverses applySettings for the given location rather than destination 0. It returns the
	 * superclass remove result even when an InstallException was caught along the way.
	 */
	public int remove(InstallLocationProxy location){
		DebugMessage("tc4admin",":remove()");

		try {

			// Now set the location for further prossing
			serverName = location.getServerName();
			String sysPath = location.getPath();
			
			DebugMessage("tc4admin",
					new StringBuffer()
						.append(":remove - got Path:")
						.append(sysPath).toString());
								
			FileLocation systemFileLocation =
				new FileLocation( new StringBuffer()
					.append(sysPath).append(SYSTEM_PATH).toString() );
			systemFileLocation.validate(true, false);
			
			AdminInstancePostInstallCfg postInstallationCfg =
				new AdminInstancePostInstallCfg( this );
			
			if (systemFileLocation.fileExists(AUTOEXEC_FILE))
			{
				DebugMessage("tc4admin",
					":remove - editing Autoexec"); 
			
				JTG_ConfigFile autoexecFile = 
					new JTG_ConfigFile( serverName, "SYS://system", 
						AUTOEXEC_FILE );
							
				postInstallationCfg.unConfigureAutoexecFile( autoexecFile );
				autoexecFile.flush();
				autoexecFile.close();			
				
				DebugMessage("tc4admin",
					":remove - done editing Autoexec"); 
			} 
			else
			{
				DebugMessage("tc4admin",
					":remove - Autoexec not found"); 
			}

			FileLocation admSrvConfLocation = 
					new FileLocation( new StringBuffer()
						.append(sysPath).append(ADMINSRV_CONF_XML_PATH)
						.toString());	
			admSrvConfLocation.validate(true, false);
			
			if (admSrvConfLocation.fileExists(ADMSERV_CONF_FILE))
			{
				DebugMessage("tc4admin",
					":remove - editing adminserv.conf"); 
					
				JTG_ConfigFile admSrvConfFile = 
					new JTG_ConfigFile( serverName, "SYS://adminsrv/conf", 
						ADMSERV_CONF_FILE );	
				
				postInstallationCfg.unConfigureAdminServConfFile( admSrvConfFile );
				admSrvConfFile.flush();
				admSrvConfFile.close();
			 	
				DebugMessage("tc4admin",
					":remove - done editing adminserv.conf"); 
			} 
			else
			{
				DebugMessage("tc4admin",
					":remove - adminserv.conf not found"); 
			}	

			// remove does not call initIfNeeded, so the tool kit is fetched here if it is still
			// null before the installation mode is read.
			if ( tk == null )
			{
				tk = ToolKit.getDefaultToolKit();
			} // end if()
		
			// if we are doing an actual uninstall, remove the Tomcat-specific LDAP
			// roles.
			if (tk.getInstallationMode().equals("Uninstall"))
			{
				NSIAuthenticator nsi = new NSIAuthenticator();
		
				// Tree name and server context come from the system file location here, whereas
				// applySettings reads them from the InstallLocation.
				String treeName = systemFileLocation.getTreeName();
				if (treeName != null)
				{
					// Without a tree name the LDAP roles are left in place.
				
					String userName = nsi.getUserWithAdminRights(null, "");
		
					if (userName != null)
					{
						String serverContext = systemFileLocation.getServerContext();
						String adminID1 = CpData.getData("adminID");
						String password = CpData.getData(adminID1);
							
						DebugMessage("tc4admin", 
							new StringBuffer()
								.append(":remove - got userName:")
								.append(userName).toString());
						
						// Same leading-dot trim and typed-name conversion as in applySettings, so
						// the role removal sees the user name in the same form as the role setup
						// did.
						if (userName.startsWith(".")) 
						{
							userName = userName.substring(1);
						}
						userName = getTypedNDSName(userName,treeName);	
						getContextFromFullUserName(userName);				
						if (password != null)
						{
							DebugMessage("tc4admin", 
								new StringBuffer().append(":userName = ")
									.append(userName).toString());
							
							removeTomcatRoles(serverContext, treeName, 
								userName, password);					
						} 
						else
						{
							DebugMessage("tc4admin", 
								":remove got null password");				
						} // end if() else()
					} 
					else
					{
						DebugMessage("tc4admin", 
							":remove got null username");
					} // end if() else()	
				}
				else
				{
					DebugMessage("tc4admin", 
						":remove got null tree name");
				} // end if() else()	
			} // end if() 
		} catch (InstallException ie){
			System.err.println("location.getFileLocation(): exception");
			ie.printStackTrace();

		}

		return super.remove(location);
	} // end remove()

} // end AdminInstanceInstallProduct class
