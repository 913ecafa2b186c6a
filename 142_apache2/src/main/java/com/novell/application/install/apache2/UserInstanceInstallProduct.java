/*
 * Acts as an installer product that edits server startup and web-server configuration files. Most
 * lifecycle hooks only log through DebugMessage and either return a fixed value or defer to
 * InstallProduct. applySettings passes destination location 0 to doActualApplySettings. That
 * method edits autoexec.ncf and then httpd.conf through UserInstancePostInstallCfg, and edits
 * httpd.conf again through UserInstanceSP7PostInstallCfg. It then looks up an admin user and
 * password to set up roles and the JNDI realm. remove undoes the autoexec and httpd.conf edits
 * before calling the superclass. Transient state is rebuilt lazily by initIfNeeded.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.Serializable;

public class UserInstanceInstallProduct
	extends InstallProduct
	implements Serializable
{
	/**
	 * Keeps the serialized form stable across builds so saved instances can still be read back.
	 */
	static final long serialVersionUID = -9012116616071451284L;
	static final String MyProductID = "Tomcat";

	static final String MyObjectName = "Tomcat4";

	static final String MyNodeName = "tomcat4";

	/**
	 * These transient fields are not serialized, so they are null after deserialization until
	 * initIfNeeded fills them.
	 */
	private transient String myNodeId = null;
	private transient ToolKit	 tk;
	private transient InstallLog log;
	private transient PropertiesMsgFile tc4MsgFile;
	transient ServerProxy serverProxy;

	/**
	 * SYS_PATH joined with the directory constants gives the volume paths used to open
	 * JTG_ConfigFile instances. FileLocation checks use location.getPath() plus the same directory
	 * constants instead.
	 */
	static final String SYS_PATH = "SYS:/" ;
	static final String SYSTEM_PATH = "/system" ;
	static final String APACHE2_CONF_PATH = "/apache2/conf" ;
	static final String TOMCAT_4_PATH = "/tomcat/4" ;
	static final String BIN_PATH = "/bin" ;
	static final String CONF_PATH = "/conf" ;

	static final String AUTOEXEC_FILE = "autoexec.ncf" ;
	static final String AUTOEXEC_BAK = "autoexec.org"  ;
	static final String ADMSERV_CONF_FILE = "adminserv.conf" ;
	static final String HTTPD_CONF_FILE = "httpd.conf" ;

	private static final transient boolean separateDebugLog = false;

	protected transient String logName = "tomcat4.log";
	private transient String serverName = null;

	public void firstInitialize(){initIfNeeded();}

	/**
	 * Each field is built only while it is still null, so repeated calls keep the existing
	 * objects. The log needs tk, so tk is set up first.
	 */
	public void initIfNeeded(){
		if(myNodeId == null){
			myNodeId = getNodeID();
		}
		if (tk == null){
			tk = ToolKit.getDefaultToolKit();
		}
		if(log == null){
			log = tk.getLogFile();
		}
		if(tc4MsgFile == null){
			InstallLocale installLocale = new InstallLocale();
			tc4MsgFile = new PropertiesMsgFile(installLocale, MyNodeName);
		}

		// This runs on every call, even when nothing needed building.
		DebugMessage(MyNodeName,":firstinitialize()");
	}

	public void initialize()
	{
		DebugMessage(MyNodeName,":initialize()");
		initIfNeeded();
	}

	public boolean preSelectionAnalyze()
	{
		DebugMessage(MyNodeName,":preSelectionAnalyze()");
		return super.preSelectionAnalyze();
	}

	/**
	 * Returns false without looking at its arguments.
	 */
	public boolean preCopyValidate(int currentProgress, PanelManager panelMgr)
	{
		DebugMessage(MyNodeName,":preCopyValidate()");
		return false;
	}

	/**
	 * Accepts every selection change without checking it.
	 */
	public boolean validateSelectionState(boolean newState, boolean choiceScreen)
	{
		DebugMessage(MyNodeName,":validateSelectionState()");

		return true;

	}

	// Install the product
	public int install(InstallLocationProxy inLoc)
	{
		DebugMessage(MyNodeName,":install()");
		return super.install(inLoc);
	}


	public boolean fileCopyComplete()
	{
		DebugMessage(MyNodeName,":fileCopyComplete()");

		return true;
	}

	// Register settings
	public void registerSettingsPanels(PanelManager pm)
	{
		DebugMessage(MyNodeName,":registerSettingsPanels()");
		super.registerSettingsPanels(pm);

	}

	public boolean preInstallValidate()
	{
		DebugMessage(MyNodeName,":preIntallValidate()");

		return true;
	}

	/**
	 * Only the first destination location is configured.
	 */
	public void applySettings(){

		DebugMessage(MyNodeName,":applySettings()");

		// Write settings to the server

		try{
			doActualApplySettings(getDestinationLocation(0));
		}catch(InstallException e)
		{
			DebugMessage(MyNodeName,":applySettings - Install error installing Tomcat4");
			e.printStackTrace();
		}
	}

	/**
	 * The steps run in order: autoexec edit, first httpd.conf pass, second httpd.conf pass, then
	 * role and realm setup. A missing file skips only its own step.
	 */
	public void doActualApplySettings(InstallLocationProxy location)
	{
		try{
			serverName = location.getServerName();
			String sysPath = location.getPath();
            DebugMessage(MyNodeName, ":applySettings - got Path:" + sysPath) ;

			FileLocation systemFileLocation =
			new FileLocation(sysPath + SYSTEM_PATH);

			systemFileLocation.validate(true,false);

			// One UserInstancePostInstallCfg instance serves the autoexec edit, the first
			// httpd.conf pass and the later fixupJNDIRealm call.
			UserInstancePostInstallCfg postInstallationCfg = new UserInstancePostInstallCfg(this);

			if(systemFileLocation.fileExists(AUTOEXEC_FILE))
			{
				DebugMessage(MyNodeName, ":applySettings - editing Autoexec") ;
				JTG_ConfigFile autoexecFile = new JTG_ConfigFile(serverName, SYS_PATH + SYSTEM_PATH, AUTOEXEC_FILE);

				postInstallationCfg.configureAutoexecFile(autoexecFile);

				//flush whatever we did to the autoexec file...
				autoexecFile.flush();
				autoexecFile.close();

				DebugMessage(MyNodeName, ":applySettings - done editing Autoexec") ;
			}
			else
				DebugMessage(MyNodeName, ":applySettings - Autoexec not found") ;

			FileLocation httpdConfLocation = new FileLocation(sysPath + APACHE2_CONF_PATH);

			httpdConfLocation.validate(true, false);

			if (httpdConfLocation.fileExists(HTTPD_CONF_FILE))
			{
				DebugMessage(MyNodeName, ":applySettings - editing httpd.conf") ;
				JTG_ConfigFile httpdConfFile = new JTG_ConfigFile(serverName, SYS_PATH + APACHE2_CONF_PATH, HTTPD_CONF_FILE);

				postInstallationCfg.configureHttpdConfFile(httpdConfFile);

				httpdConfFile.flush();
				httpdConfFile.close();
				DebugMessage(MyNodeName, ":applySettings - done editing httpd.conf") ;
			}
			else
				DebugMessage(MyNodeName, ":applySettings - httpd.conf not found") ;

			// A fresh JTG_ConfigFile is opened after the first one was flushed and closed, so the
			// second pass works on the file as the first pass saved it.
			if (httpdConfLocation.fileExists(HTTPD_CONF_FILE))
			{
				DebugMessage(MyNodeName, ":applySettings - SP7 editing httpd.conf") ;
				JTG_ConfigFile httpdConfFile = new JTG_ConfigFile(serverName, SYS_PATH + APACHE2_CONF_PATH, HTTPD_CONF_FILE);

				UserInstanceSP7PostInstallCfg sp7PostInstallationCfg = new UserInstanceSP7PostInstallCfg(this);
				sp7PostInstallationCfg.configureHttpdConfFile(httpdConfFile);

				httpdConfFile.flush();
				httpdConfFile.close();
				DebugMessage(MyNodeName, ":applySettings - SP7 done editing httpd.conf") ;
			}
			else
				DebugMessage(MyNodeName, ":applySettings - SP7 httpd.conf not found") ;

			// Failures in role and realm setup are caught here and logged separately. The file
			// edits above have already been written by then.
			NSIAuthenticator nsi = new NSIAuthenticator();
			try
			{
				//setup Tomcat Roles
				String treeName = ((InstallLocation) location).getTreeName();
				String userName = nsi.getUserWithAdminRights(null, "");

				String serverContext = ((InstallLocation) location).getServerContext();

		        if(log != null)
		          log.flushLogFile();

				// Without an admin user, both the roles and the JNDI realm steps are skipped.
				if(userName != null){

					// Example: ".admin.org" becomes "admin.org" before it is passed to
					// getTypedNDSName.
					if(userName.startsWith("."))
						userName = userName.substring(1);

					String fullAdminName = getTypedNDSName(userName, treeName);
					String adminContext = getContextFromFullUserName(fullAdminName);

					String typedServerContext = getTypedNDSName(serverContext, treeName);
					// The lookup takes two steps: the value stored under "adminID" is then used as
					// the key for the password.
					String adminID1 = CpData.getData("adminID");
					String password = CpData.getData(adminID1);
					DebugMessage(MyNodeName, ":userName = " + fullAdminName);

					// Roles need the password, but fixupJNDIRealm below runs whether or not a
					// password was found.
					if(password != null) {
						setupTomcatRoles(typedServerContext, treeName, fullAdminName, password);
					}
					else
					{
						DebugMessage(MyNodeName, ":applySettings - got null password");
					}

					fixupJNDIRealm(postInstallationCfg, sysPath, adminContext, typedServerContext);
				}
				else{
					DebugMessage(MyNodeName, ":applySettings - got null username");
				}
			}
			catch(InstallException e )
			{
				DebugMessage(MyNodeName, ":applySettings - error setting up Tomcat-Roles");
				e.printStackTrace();
			}



		}catch(InstallException e){
			DebugMessage(MyNodeName,":applySettings - Install error installing Tomcat4");
			e.printStackTrace();
		}

	}

	public void complete()
	{
	}

	/**
	 * Only constructs an instance and does nothing with it.
	 */
	public static void main(String[] args){
		UserInstanceInstallProduct ip = new UserInstanceInstallProduct();
	}

	/**
	 * Mirrors doActualApplySettings using the unConfigure methods. It has no second httpd.conf
	 * pass and no role or realm cleanup.
	 */
	public int remove(InstallLocationProxy location)
	{
		DebugMessage(MyNodeName,":remove()");
		try{
			serverName = location.getServerName();
			String sysPath = location.getPath();
            DebugMessage(MyNodeName, ":remove - got Path:" + sysPath) ;

			FileLocation systemFileLocation =
			new FileLocation(sysPath + SYSTEM_PATH);

			systemFileLocation.validate(true,false);

			UserInstancePostInstallCfg postInstallationCfg = new UserInstancePostInstallCfg(this);

			if(systemFileLocation.fileExists(AUTOEXEC_FILE))
			{
				DebugMessage(MyNodeName, ":remove - editing Autoexec") ;
				JTG_ConfigFile autoexecFile = new JTG_ConfigFile(serverName, SYS_PATH + SYSTEM_PATH, AUTOEXEC_FILE);

				postInstallationCfg.unConfigureAutoexecFile(autoexecFile);

				//flush whatever we did to the autoexec file...
				autoexecFile.flush();
				autoexecFile.close();

				DebugMessage(MyNodeName, ":remove - done editing Autoexec") ;
			}
			else
				DebugMessage(MyNodeName, ":remove - Autoexec not found") ;

			FileLocation httpdConfLocation = new FileLocation(sysPath + APACHE2_CONF_PATH);

			httpdConfLocation.validate(true, false);

			if (httpdConfLocation.fileExists(HTTPD_CONF_FILE))
			{
				DebugMessage(MyNodeName, ":remove - editing httpd.conf") ;
				JTG_ConfigFile httpdConfFile = new JTG_ConfigFile(serverName, SYS_PATH + APACHE2_CONF_PATH, HTTPD_CONF_FILE);

				postInstallationCfg.unConfigureHttpdConfFile(httpdConfFile);

				httpdConfFile.flush();
				httpdConfFile.close();
				DebugMessage(MyNodeName, ":remove - done editing httpd.conf") ;
			}
			else
				DebugMessage(MyNodeName, ":remove - httpd.conf not found") ;

		}catch(InstallException e){
			System.err.println("location.getFileLocation(): exception");
			e.printStackTrace();
		}

		// The catch above only logs, so super.remove runs even when the file edits fail.
		return super.remove(location);
	}

}
