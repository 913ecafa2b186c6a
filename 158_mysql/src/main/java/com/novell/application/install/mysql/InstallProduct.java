/*
 * Installs, configures and removes a MySQL server on a NetWare server by overriding the install
 * framework's InstallProduct callbacks. Setup runs in two passes. validateSelectionState triggers
 * the PRE_FILECOPY pass, which backs up an existing my.cnf and phpMyAdmin config.inc.php as
 * upgrade copies. initialize triggers the POST_FILECOPY pass, which copies those backups back over
 * the newly installed files and builds a MysqlOptions from my.cnf, defaults and the response file.
 * applySettings then edits my.cnf, runs mysql_install_db and adds lines to autoexec.ncf and
 * adminserv.conf through a RemoteNLMProxy console session, while nodeRemove and remove stop mysqld
 * and undo those edits. myInitialize must run before any DebugMessage or ShowMessage call, because
 * both write through the log it fetches.
 */
package com.novell.application.install.mysql;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * The InstallProduct class is responsible for validating
 * the selected source and target server information. It
 * defines the Settings, Files, and JNDI NODE installation
 * phases.
 * &nbsp;
 */
public class InstallProduct
	extends
		com.novell.application.install.InstallProduct
	implements
		Serializable
{
	static final long serialVersionUID = 7541794772048744820L;

	static final String MY_NODE_NAME = "mysql";
	static final String MYCNF_PATH = "sys:\\etc\\";
	static final String MYCNF_FILE = "my.cnf";
	/**
	 * Upgrade copy of my.cnf made in the PRE_FILECOPY pass. If it exists in the POST_FILECOPY
	 * pass, it is copied back over my.cnf and the run is marked as an upgrade.
	 */
	static final String MYCNF_UPGRADE = "my.cnf.upg";
	/**
	 * Copy of the live my.cnf kept by saveAndRemoveMyCnf just before remove deletes my.cnf.
	 */
	static final String MYCNF_SAVE = "my.cnf.sav";
	/**
	 * Snapshot that editMyCnf takes before each edit; the editor reads this copy and writes its
	 * result to my.cnf.
	 */
	static final String MYCNF_PRE_EDIT = "my.cnf.org";
	static final String PHPADMINCNF_PATH = "sys:\\adminsrv\\phpapps\\phpMyAdmin\\";
	static final String PHPADMINCNF_FILE = "config.inc.php";
	/**
	 * Upgrade copy of config.inc.php, handled in the same two passes as MYCNF_UPGRADE but it does
	 * not affect the upgrade flag.
	 */
	static final String PHPADMINCNF_UPG = "config.inc.php-upg";
	static final String PHPADMINCNF_PREDIT = "config.inc.php-org";
	static final String PHPADMINCNF_SAV = "config.inc.php-sav";
	static final String MYCNF_MYSQLD_SECT = "[mysqld]";
	static final String DATADIR = "datadir";
	static final String AUTOEXEC_PATH = "sys:\\system\\";
	static final String AUTOEXEC_FILE = "autoexec.ncf";
	/**
	 * This marker and MYSQL_COMMENT_END bracket the block added to autoexec.ncf; removal searches
	 * for these exact strings.
	 */
	static final String MYSQL_COMMENT_START = "# -- Added by MYSQL Install --";
	static final String SEARCH_ADD = "SEARCH ADD ";
	static final String MYSQL = "mysql";
	static final String MYSQL_INSTALL_DB = "mysql_install_db.nlm";
	static final String INSTALL_DB_CMD = "mysql_install_db --autoclose";
	static final String DATADIR_ARG = " --datadir=";
	static final String SQLFILE_ARG = " --sql-file=";
	static final String INIT_DB_SQL = "init_db.sql";
	static final String INIT_SECURE_DB_SQL = "init_secure_db.sql";
	static final String INIT_DB_SQL_TMP = "init_tm.sql";
	/**
	 * Placeholder in init_secure_db.sql that editInitDbSql replaces with the escaped root
	 * password.
	 */
	static final String PASSWORD_TAG = "@PASSWORD@";
	/**
	 * Path relative to the data directory; initializeMysqlOptions treats its presence as a sign
	 * that the grant tables are already installed.
	 */
	static final String HOST_FRM_PATH = "mysql\\host.frm";
	static final String START_MYSQL = "mysqld_safe --autoclose";
	/**
	 * Start line written commented out with "#" when startupServer is off; removal searches for
	 * this form as well as the plain one.
	 */
	static final String START_MYSQL_COMMENT = "#" + START_MYSQL;
	static final String MYSQL_COMMENT_END = "# -- End of MYSQL Install --";
	static final String MYSQL_SERVER_NLM = "mysqld.nlm";
	static final String STOP_MYSQL = "unload mysqld";
	static final String NAMP_CONFIG_ON = "namp_config_on.ncf";
	static final String ADMINSERV_CONF_PATH = "sys:\\adminsrv\\conf\\";
	static final String ADMINSERV_CONF_FILE = "adminserv.conf";
	static final String PHPMYADMIN_COMMENT = "# Include the phpMyAdmin configuration";
	static final String PHPMYADMIN_INCLUDE = "Include sys:/adminsrv/conf/phpMyAdmin-apache.conf";
	static final String PHP_COMMENT = "# Include the PHP configuration";
	static final String PHP_INCLUDE = "Include sys:/apache2/conf/mod_php.conf";
	/**
	 * Polling interval in milliseconds for the unload and install waits; with MAX_WAIT_FOR_MYSQL
	 * each wait makes at most 60000 / 3000 = 20 polls.
	 */
	static final int WAIT_FOR_MYSQL = 3000;		//3 secs
	static final int MAX_WAIT_FOR_MYSQL = 60000;	//1 mins
	/**
	 * Prefixes that myGetLocalPath strips from framework paths and myGetJndiPath adds back.
	 */
	static final String NETWARE_TAG = "netware://Servers/";
	static final String FILESYSTEM_TAG = "/FileSystem/";
	static final String FILE1SLASH_TAG = "file:/";
	static final String FILE3SLASHES_TAG = "file:///";
	/**
	 * CpData keys under which the root ID and password are stored, but only when the password is
	 * non-empty.
	 */
	static final String CPDATA_MYSQL_NAME = "MySQLRootID";
	static final String CPDATA_MYSQL_PSWD = "MySQLRootPassword";
	/**
	 * The only two pass values initializeMysqlOptions accepts; any other value makes it throw
	 * InstallException, which it catches and only logs.
	 */
	static final short PRE_FILECOPY = 1;
	static final short POST_FILECOPY = 2;
	/**
	 * Key names and values in this node's response-file section; booleans are written as
	 * "true"/"false" and read back case-insensitively.
	 */
	static final String RF_TRUE = "true";
	static final String RF_FALSE = "false";
	static final String RF_PROMPT = "prompt";
	static final String RF_DATADIRECTORY = "dataDirectory";
	static final String RF_ROOTPASSWORD = "rootPassword";
	static final String RF_SECUREINSTALL = "secureInstall";
	static final String RF_STARTUPSERVER = "startupServer";
	static final String RF_INSTALLDATABASE = "installDatabase";
	static final String RF_TUNEFORAMP = "tuneForAMP";

	/**
	 * Set in mySetup from checkIfDoPrompt. It also decides whether ShowMessage opens a message box
	 * or only writes to the log.
	 */
	boolean prompt;	// flag to indicate if we bring up settings panel

	ToolKit tk;
	/**
	 * Fetched again from Driver in myInitialize and in saveSettingsToResponseFile.
	 */
	ResponseFile respFile;	// Response file messages
	PropertiesMsgFile mysqlMsgFile;	// mysql specific messages

	/**
	 * Transient fields fall back to null or false after deserialization, so the three guard flags
	 * below let initialization run again on a restored instance.
	 */
	private transient String myNodeId = null;
	private transient InstallLog log = null;
	private transient String installPath = null;
	private transient String fileTag = null;
	private transient OptionsUI optionsUI = null;
	/**
	 * Guards: firstInitialized covers firstInitialize, firstSetup covers the PRE_FILECOPY pass run
	 * from validateSelectionState, and initialized covers the POST_FILECOPY pass run from
	 * initialize. Each pass therefore runs at most once per instance, while myInitialize can run
	 * up to three times.
	 */
	private transient boolean firstInitialized = false;
	private transient boolean firstSetup = false;
	private transient boolean initialized = false;

	/* Instance members */
	transient String serverName = null;
	transient MysqlOptions mysqlOptions = null;
	transient boolean isLocalInstall = false;

	/**
	 * firstInitialize is called upon installation start-up by the
	 * Framework to enable reading response files and configuration
	 * of customizable settings for all nodes.
	 * &nbsp;
	 */
	public void firstInitialize()
	{
		// Only loads the shared resources; the setup passes are started by validateSelectionState
		// and initialize.
		if(!firstInitialized)
		{
			myInitialize();
			firstInitialized = true;
		}
	}
	
	/**
	 * initialize is called before installation phases by the
	 * Framework to enable access to install time resources.
	 * &nbsp;
	 */
	public void initialize()
	{
		// The superclass runs first; the POST_FILECOPY pass below then reads the files the
		// framework has already copied.
		super.initialize();
		System.out.println("MySQL InstallProduct.initialize");

		if (!initialized)
		{
			myInitialize();
			// Must follow myInitialize, because mySetup needs tk, respFile and log to be set.
			mySetup(POST_FILECOPY);
			initialized = true;
		}
	}

	/**
	 * Loads the node ID, toolkit, log, message file and response file into fields. A failure is
	 * caught and logged, so later callers may find some of these fields still null.
	 */
	public void myInitialize()
	{
		try
		{
			myNodeId = getNodeID();

			// Get an instance of the tool kit
			tk = ToolKit.getDefaultToolKit();
			// Get an instance of the log file pointer
			log = tk.getLogFile();

			// First use of log; DebugMessage throws NullPointerException if log was not set by the
			// line above.
			DebugMessage("myInitialize: installMode = " + tk.getInstallMode());

			//Read the platform specific messages
			InstallLocale mysqlLocale = new InstallLocale(); 
			// Message texts are looked up by code from this file in OutputMessage and
			// registerSettingsPanels.
			mysqlMsgFile = new PropertiesMsgFile(mysqlLocale, MYSQL);

			// Get response file object
			respFile = Driver.getInstance().getResponseFile();

		}
		catch(Exception e)
		{ 
			DebugMessage("Exception during myInitialize: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Works out where the install goes and whether to prompt, then rebuilds mysqlOptions for the
	 * given pass. Any exception is only logged.
	 */
	public void mySetup(short pass)
	{
		try {
		// Get isLocalInstall flag
		FileLocation fileLocation = getDestinationLocation(0).getFileLocation();	// File path
		// A destination may carry a plain file path or only an object (JNDI) location; the second
		// is tried when the first is null.
		if (fileLocation == null)
		{
			// Try for object type
			fileLocation = getDestinationLocation(0).getFileLocationObject();	// JNDI path
		}
		if (fileLocation != null)
		{
			isLocalInstall = fileLocation.isLocalPath();	// JNDI path
			// fileTag is later used by myGetLocalPath to strip the "file:" prefix; it stays null
			// when no location was found.
			fileTag = getFileTag(fileLocation.getPath());
			DebugMessage("myInitialize: isLocalInstall = " + isLocalInstall +
						", fileTag = " + fileTag);
		}

		// Check if will prompt for settings
		prompt = checkIfDoPrompt();

		// Replaces mysqlOptions with a new object on each pass.
		initializeMysqlOptions(pass);

		} catch (Exception e) {
			DebugMessage("Exception during mySetup: " + e);
			e.printStackTrace();
		}
	}

	//*****************************************************
	//************InstallProduct implementation************
	//*****************************************************

	/**
	 * validateSelectionState will validate the current
	 * selections made in the UI tree, will return a value
	 * that indicates validation success or an error state.
	 * &nbsp;
	 * @param phase a boolean value that indicates the current installation phase. (server selection or UI tree phases)
	 * @param workAhead a boolean value that indicates if we are moving forward in the UI tree.
	 * @return boolean return value, true if successful.
	 */
	public boolean
	validateSelectionState(
		boolean phase,
		boolean workAhead
	)
	{
		// The first call runs the PRE_FILECOPY pass, which comes before the framework copies
		// files.
		System.out.println("MySQL InstallProduct.myInitialize");
		if (!firstSetup)
		{
			myInitialize();
			mySetup(PRE_FILECOPY);
			firstSetup = true;
		}

		// phase false is the server-selection phase, in which the method accepts the selection
		// without reading the server name.
		if (!phase)
		{
			// Wait for the UI tree phase
			return true;		//Will get Panels
		}

		// In UI tree phase, Get server name
		try
		{
			// A failure here is only logged, and validation still reports success.
			serverName = getDestinationLocation(0).getServerName();
		}
		catch (Exception e)
		{
			DebugMessage("MySQL failed to get server name: " + e);
			e.printStackTrace();
		}

		return true;
	}

	////////////////////////////////////////////////////////////
	/**
	 * registerSettingsPanels is called by the Framework to allow
	 * the product to register UI panels with the Framework PanelManager.
	 * &nbsp;
	 * @param panelManager a PanelManager instance.
	 */
	public void
	registerSettingsPanels(
		PanelManager panelManager
	)
	{
		// Needs mysqlOptions from mySetup. An upgrade shows no panel, so it keeps the data
		// directory read from the existing my.cnf.
		if (mysqlOptions.getIsUpgrade())
		{
			// Nothing more left to do but install files, call super.registerSettingsPanels for file copy
			DebugMessage("skipping registerSettingsPanel for upgrade");
			super.registerSettingsPanels(panelManager);
			return;
		}

		// Get server name
		try
		{
			serverName = getDestinationLocation(0).getServerName();
		}
		catch (Exception e)
		{
			DebugMessage("MySQL failed to get server name: " + e);
			e.printStackTrace();
		}

		String title = "";

		// The panel is built once and reused on later calls.
		if (optionsUI == null)
		{
			title = mysqlMsgFile.getMessage("OptionsUI.ScreenTitle");
			optionsUI = new OptionsUI(this, title, "mysql-UI.html");
		}

		// Save UI to the UI tree
		if (prompt)
		{
			// Add to customize path
			boolean addInUI = true;
			// The panel is offered in both the wizard and the customize views.
			optionsUI.setDisplayableInWizard(addInUI); 
			optionsUI.setDisplayableInCustomize(addInUI); 
			panelManager.addPanel(getIDName(), optionsUI);
		}
		else
		{
			// Silent install path
			if (optionsUI.onNext() != true)
			{
				// With prompting off, the panel's onNext step runs directly without showing the
				// panel. A false result gives a warning, and since prompt is false it goes to the
				// log only.
				ShowMessage(1, "FailureDuringSilentInstall");
			}
		}
	}

	////////////////////////////////////////////////////////////
	public void
	preInstallValidate(
		InstallLocationProxy destFolder
	)
	{
		// Adds nothing to the superclass behaviour.
		super.preInstallValidate(destFolder);
	}

	////////////////////////////////////////////////////////////
	/**
	 * saveSettingsToResponseFile is called by the Framework to
	 * allow products to save settings for generation of automatic
	 * installations.
	 * &nbsp;
	 */
	public void saveSettingsToResponseFile()
	{
		// Get response file object
		respFile = Driver.getInstance().getResponseFile();

		// Save UI settings
		respFile.putString(myNodeId, RF_PROMPT, RF_FALSE);	//No prompting next time
		// The prompt key was just written as false, so when this response file is replayed,
		// checkIfDoPrompt turns the panel off for this node. On an upgrade only that key is
		// written.
		if (mysqlOptions.getIsUpgrade())
		{
			DebugMessage("skipping most of saveSettingsToResponseFile for upgrade");
			// fall through
		}
		else
		{
			respFile.putString(myNodeId, RF_DATADIRECTORY, mysqlOptions.getDataDirectory());

			// The root password is never saved to the response file
			respFile.putString(myNodeId, RF_ROOTPASSWORD, "");

			// temp is reused to turn each of three booleans into "true" or "false".
			String temp = RF_FALSE;
			if (mysqlOptions.getSecureInstall())
			{
				temp = RF_TRUE;
			}
			respFile.putString(myNodeId, RF_SECUREINSTALL, temp);

			temp = RF_FALSE;
			if (mysqlOptions.getStartupServer())
			{
				temp = RF_TRUE;
			}
			respFile.putString(myNodeId, RF_STARTUPSERVER, temp);

			temp = RF_FALSE;
			if (mysqlOptions.getInstallDatabase())
			{
				temp = RF_TRUE;
			}
			respFile.putString(myNodeId, RF_INSTALLDATABASE, temp);

			// Inside the NetWareAMP pattern, an extra key is also written to another section of
			// the response file.
			if (mysqlOptions.getIsNetWareAMP())
			{
				// Save setting to NWI when in pattern
				respFile.putString("NWI:Install Options",
						"Add Startx", RF_FALSE);
			}

			if (mysqlOptions.getTuneForAMP())
			{
				respFile.putString(myNodeId, RF_TUNEFORAMP, RF_TRUE);
			}
			else
			{
				respFile.putString(myNodeId, RF_TUNEFORAMP, RF_FALSE);
			}
		}
	}

	////////////////////////////////////////////////////////////
	/**
	 * install is called at the beginning of the installation phase
	 * by the Framework to allow the product configure its node.
	 * &nbsp;
	 * @param destFolder destination folder info.
	 * @return an install resultant code.
	 */
	public int
	install(
		InstallLocationProxy destFolder
	)
	{
		// Adds nothing to the superclass behaviour.
		return super.install(destFolder);
	}

	////////////////////////////////////////////////////////////
	/**
	 * applySettings is called by the Framework at the end of
	 * the installation phase to allow applying previously configured settings.
	 * &nbsp;
	 */
	public void
	applySettings()
	{
		// The superclass settings are applied before the server-side edits below.
		super.applySettings();

		RemoteNLMProxy nlmProxy = null;
		try
		{
			serverName = getDestinationLocation(0).getServerName();
			installPath = myGetLocalPath( getDestinationLocation(0).getFileLocation().getPath());
			DebugMessage("applySettings: serverName=" + serverName +
							" installPath=" + installPath);

			// Add install path to server search path
			nlmProxy = new RemoteNLMProxy(serverName);
			// For the example above the command is "SEARCH ADD SYS:\mysql\bin". This lets the
			// console find the bare NLM names used later in this method.
			String command = SEARCH_ADD + installPath + "\\bin";
			DebugMessage("Executing " + command);
			nlmProxy.executeConsoleCommand(command);

			// On an upgrade, my.cnf, the data directory and the AMP tuning are left as they are.
			if (mysqlOptions.getIsUpgrade())
			{
				DebugMessage("skipping applySettings configuration for upgrade");
				//fall through
			}
			else
			{
				// my.cnf is rewritten before the database is initialized, so the new datadir is in
				// place when mysql_install_db runs.
				editMyCnf();	//Edit my.cnf - set datadir to user choice, tweek some settings

				initDatabase(installPath, nlmProxy);	//Init database

				if (mysqlOptions.getTuneForAMP())
				{
					setServerSettingsForAMP(nlmProxy);	//Tune for AMP
				}
			}

			// The autoexec.ncf and adminserv.conf edits run on both fresh installs and upgrades.
			editAutoexec(true, installPath, nlmProxy);	//Edit autoexec.ncf

			editAdminservConf(true);	//Edit adminserv.conf

			DebugMessage("tk.getInstallMode()=" + tk.getInstallMode());
			DebugMessage("ToolKit.PRODUCT_INSTALL=" + ToolKit.PRODUCT_INSTALL);
			// The server is started only in PRODUCT_INSTALL mode and only when startupServer is
			// set. A false return is turned into an exception so that it is logged.
			if (tk.getInstallMode() == ToolKit.PRODUCT_INSTALL)
			{
				// Save settings then will startup the server
				if (mysqlOptions.getStartupServer())
				{
					DebugMessage("Executing "+START_MYSQL);
					if (!nlmProxy.executeConsoleCommand(START_MYSQL)) {
						throw (new Exception("Failed to execute command '" + START_MYSQL + "'"));
					}
				}
			}

		} catch (Exception e) {
			// Any failure skips all later steps, but the console session is still closed in
			// finally.
			DebugMessage("applySettings: exception: " + e);
			e.printStackTrace();
		} finally {
			//Clean up
			try
			{
				if (nlmProxy != null)
				{
					nlmProxy.disconnect();
				}
			} catch (Exception e) {
				DebugMessage("applySettings: failed to disconnect remoteNLMProxy: " + e);
				e.printStackTrace();
			}
		}
	}

	////////////////////////////////////////////////////////////
	/**
	 * node remove is called at the beginning of the
	 * remove phase by the Framework to allow the product to remove installation folders
	 * that are configured by the NODE_INSTALL phase.
	 * &nbsp;
	 * @param mode integer value that indicates the type of removal. (silent, interactive, update, remove)
	 * @return a remove code
	 */
	public int
	nodeRemove(
		byte			mode,
		InstallLocationProxy		destFolder
	)
		throws InstallException
	{
		// Sets up the toolkit, log and message file itself, so DebugMessage and ShowMessage work
		// even when initialize has not run on this path.
		try {
			myNodeId = getNodeID();

			// Get an instance of the tool kit
			tk = ToolKit.getDefaultToolKit();
			// Get an instance of the log file pointer
			log = tk.getLogFile();

			//Read the platform specific messages
			InstallLocale mysqlLocale = new InstallLocale(); 
			mysqlMsgFile = new PropertiesMsgFile(mysqlLocale, MYSQL);

			// Get server name
			serverName = destFolder.getServerName();

			// Shutdown server
			RemoteNLMProxy nlmProxy = new RemoteNLMProxy(serverName);
			if (nlmProxy != null)
			{
				// The unload command is only sent when mysqld.nlm is loaded.
				if (nlmProxy.isNLMLoaded(MYSQL_SERVER_NLM))
				{
					DebugMessage("Executing " + STOP_MYSQL);
					if (nlmProxy.executeConsoleCommand(STOP_MYSQL))
					{
						// 60000 / 3000 = 20 checks, each after a 3-second delay, so the wait is at
						// most about one minute.
						int loopKeeper = MAX_WAIT_FOR_MYSQL / WAIT_FOR_MYSQL;
						int i=0;
						for (; i<loopKeeper; i++)
						{
							Util.delay( WAIT_FOR_MYSQL );
							if (!nlmProxy.isNLMLoaded(MYSQL_SERVER_NLM))
							{
								break;
							}
						}
						// i equals loopKeeper only when all checks ran without a break, which
						// means mysqld.nlm was still loaded.
						if (i == loopKeeper)
						{
							ShowMessage(1, "ShutdownTimedOut", new String[] {MYSQL_SERVER_NLM});
						}
					}
					else
					{
						ShowMessage(1, "FailedToExecuteCommand", new String[] {STOP_MYSQL});
					}
				}
			}
			if (nlmProxy != null)
			{
				nlmProxy.disconnect();
			}


		} catch (Exception e) { 
			DebugMessage("Exception during nodeRemove: " + e);
			e.printStackTrace();
		}
		// The superclass removal always runs, even after an exception above.
		return super.nodeRemove(mode, destFolder);
	}

	////////////////////////////////////////////////////////////
	/**
	 * remove is called by the Framework at the beginning of the
	 * remove phase to allow the product to remove files, folders,
	 * jar files from the NIS tree that are configured
	 * during the file copy (NDD) phase.
	 * &nbsp;
	 * @param destFolder installation location proxy.
	 * @return a remove code
	 */
	public int
	remove(
		InstallLocationProxy destFolder
	)
	{
		RemoteNLMProxy nlmProxy = null;
		try
		{
			serverName = destFolder.getServerName();
			fileTag = getFileTag(destFolder.getPath());
			installPath = myGetLocalPath( destFolder.getFileLocation().getPath());
			// If anything above fails, nlmProxy and installPath may still be null when the steps
			// below use them.
			nlmProxy = new RemoteNLMProxy(serverName);
			DebugMessage("remove: installPath=" + installPath);

		} catch (Exception e) {
			DebugMessage("remove: failed to get serverName or installPath: " + e);
			e.printStackTrace();
		}

		try
		{
			ToolKit toolKitInstance = ToolKit.getDefaultToolKit();
			String installationMode = toolKitInstance.getInstallationMode();
			// autoexec.ncf is cleaned only when the installation mode is "UNINSTALL" (compared
			// case-insensitively); other modes keep the startup lines.
			if (installationMode.toUpperCase().equals("UNINSTALL"))
			{
				editAutoexec(false, installPath, nlmProxy);	//Edit autoexec.ncf
			}
			DebugMessage("***Checked to remove the autoexec entries******");
		} catch (Exception e) {
			DebugMessage("remove: failed while checking if upgrade");
			e.printStackTrace();
		}

		// The adminserv.conf cleanup and the my.cnf backup and delete run in every mode.
		editAdminservConf(false);	//Edit adminserv.conf

		saveAndRemoveMyCnf();	//Save and remove my.cnf

		try
		{
			if (nlmProxy != null)
			{
				nlmProxy.disconnect();
			}
		} catch (Exception e) {
			DebugMessage("remove: failed to disconnect remoteNLMProxy: " + e);
			e.printStackTrace();
		}

		return super.remove(destFolder);
	}


	//************Local methods************

	private void editMyCnf()
	{
		String filePath = null;
		try
		{
			// Builds the server-prefixed directory, for example "SRV1\sys:\etc\".
			String cnfDir = serverName + "\\" + MYCNF_PATH;
			FileLocation fileLoc = new FileLocation(cnfDir);
			fileLoc.validate(true, false);	//Don't create
			filePath = fileLoc.getImplPath() + File.separator + MYCNF_FILE;

			ServerProxy serverProxy = null;
			try
			{
				// SetLanguageAndCharset and TuneForAMP need the ServerProxy. If it cannot be
				// opened, the method returns before the snapshot is taken, so my.cnf is left
				// untouched.
				serverProxy = ServerProxy.open(serverName);
				if (serverProxy == null)
				{
					throw( new Exception("MySQL failed to open ServerProxy") );
				}
			}
			catch (Exception e)
			{
				DebugMessage("Exception while trying to open ServerProxy so " + filePath + " was not edited: " + e);
				e.printStackTrace();
				return;
			}

			CopyEngine copyEng = new CopyEngine();
			// Create pre-editing save copy
			copyEng.copy(MYCNF_FILE, MYCNF_PRE_EDIT, cnfDir, cnfDir);

			if (!fileLoc.fileExists(MYCNF_FILE))
			{
				throw( new Exception("Failed to find " + filePath) );
			}

			// Open and edit my.cnf
			InputStream inStream = fileLoc.getInputStream(MYCNF_PRE_EDIT);	//Read from saved pre-editing copy
			InputStreamReader inStream2 = new InputStreamReader(inStream);
			MyCnfEditor myCnfEditor = new MyCnfEditor();
			myCnfEditor.open(inStream2);
			//Edit  and write to live copy
			myCnfEditor.setProperty("mysqld", DATADIR, mysqlOptions.getDataDirectory());
			SetLanguageAndCharset(serverProxy, myCnfEditor);

			if (mysqlOptions.getTuneForAMP())
			{
				TuneForAMP(serverProxy, myCnfEditor);
			}


			OutputStream outStream = fileLoc.getOutputStream(MYCNF_FILE);
			OutputStreamWriter outStream2 = new OutputStreamWriter(outStream);
			// The editor writes its contents through the writer; the underlying streams are then
			// flushed and closed.
			myCnfEditor.close(outStream2);
			outStream2 = null;
			outStream.flush();
			outStream.close();
			outStream = null;
			inStream.close();
			inStream = null;

		} catch (Exception e) {
			ShowMessage(1, "FailedToEditConfigFile", new String [] {"MySQL", filePath}, e );
			e.printStackTrace();
		}
	}

	/**
	 * Keeps a copy of the live my.cnf as my.cnf.sav and then deletes it. When no my.cnf exists it
	 * does nothing, and failures are only logged.
	 */
	private void saveAndRemoveMyCnf()
	{
		String filePath = null;
		try
		{
			String cnfDir = serverName + "\\" + MYCNF_PATH;
			FileLocation fileLoc = new FileLocation(cnfDir);
			fileLoc.validate(true, false);	//Don't create
			filePath = fileLoc.getImplPath() + File.separator + MYCNF_FILE;

			CopyEngine copyEng = new CopyEngine();
			if (fileLoc.fileExists(MYCNF_FILE))
			{
				// Create post-editing save copy
				copyEng.copy(MYCNF_FILE, MYCNF_SAVE, cnfDir, cnfDir);
				fileLoc.delete(MYCNF_FILE);
			}
		}
		catch (Exception e)
		{
			DebugMessage("saveAndRemoveMyCnf: failed to save or remove " + filePath + ": " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Raises the mysqld buffer and cache sizes in step with the RAM figure that the ServerProxy
	 * reports. If that figure cannot be read, nothing is tuned.
	 */
	private void TuneForAMP(ServerProxy serverProxy, MyCnfEditor myCnfEditor)
	{
		int totalRAM=0;

		try
		{
			totalRAM = serverProxy.getTotalServerRam();
			DebugMessage("totalRAM=" + totalRAM);
		}
		catch (Exception e)
		{
			DebugMessage("Exception while trying to get amount of server memory so no tuning for AMP was done: " + e);
			e.printStackTrace();
			return;
		}

		try
		{
			// Defaults, only written when the server has enough memory
			boolean setValues = false;
			String key_buffer_size = "8M";
			String table_cache = "64";
			String sort_buffer_size = "2M";
			String myisam_sort_buffer_size = "8M";
			String read_buffer_size = "128K";

			// Two tiers: 1000 or more gets the larger values, and 500 to 999 gets the smaller
			// ones. For example, 768 gives key_buffer_size=128M and table_cache=128.
			if (totalRAM >= 1000)
			{
				setValues = true;
				key_buffer_size = "256M";
				table_cache = "256";
				sort_buffer_size = "8M";
				myisam_sort_buffer_size = "64M";
				read_buffer_size = "2M";
			}
			else if (totalRAM >= 500)
			{
				setValues = true;
				key_buffer_size = "128M";
				table_cache = "128";
				sort_buffer_size = "4M";
				myisam_sort_buffer_size = "32M";
				read_buffer_size = "1M";
			}

			// Below 500 nothing is written, so my.cnf keeps its shipped values and the defaults
			// above are never used.
			if (setValues)
			{
				myCnfEditor.setProperty("mysqld", "key_buffer_size", key_buffer_size, (short) 2);
				myCnfEditor.setProperty("mysqld", "table_cache", table_cache, (short) 2);
				myCnfEditor.setProperty("mysqld", "sort_buffer_size", sort_buffer_size, (short) 2);
				myCnfEditor.setProperty("mysqld", "myisam_sort_buffer_size", myisam_sort_buffer_size, (short) 2);
				myCnfEditor.setProperty("mysqld", "read_buffer_size", read_buffer_size, (short) 2);
			}
		}
		catch (Exception e)
		{
			DebugMessage("Exception while trying to tune for AMP: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Sets the mysqld language and default-character-set from a numeric language ID. The ID comes
	 * from the response file, or from the server OS when the response file has none.
	 */
	private void SetLanguageAndCharset(ServerProxy serverProxy, MyCnfEditor myCnfEditor)
	{
		// Set language & character set based on NetWare server for multiple language support option
		int netwareLanguageID = -1;
		try
		{
			// The response-file value takes priority over the ID the server reports.
			String serverLanguageStr = respFile.getString("NWI:Language", "Server Language");
			DebugMessage("RF GET [NWI:Language] Server Language=" + serverLanguageStr);
			if (serverLanguageStr != null)
			{
				// A non-numeric value throws, which is caught below and leaves my.cnf's language
				// settings unchanged.
				netwareLanguageID = Integer.parseInt(serverLanguageStr);
			}
			else
			{
				netwareLanguageID = serverProxy.getOSLanguageID();	//No multi-language, so get server language
				DebugMessage("getOSLanguageID()=" + netwareLanguageID);
			}
		}
		catch (Exception e)
		{
			DebugMessage("Exception while trying to get NetWare server language so using default language and character set for mysqld: " + e);
			e.printStackTrace();
			return;
		}

		try
		{
			String language = "english";
			String charSet = "latin1";

			DebugMessage("netwareLanguageID=" + netwareLanguageID);

			// Each ID picks a language and character set; for example, 9 gives japanese/sjis, and
			// 1 keeps english but uses gb2312.
			switch (netwareLanguageID)
			{
				case 0:
					language = "french";
					charSet = "latin1";
					break;
				case 1:
					charSet = "gb2312";
					break;
				case 2:
					language = "danish";
					charSet = "danish";
					break;
				case 3:
					language = "dutch";
					charSet = "latin1";
					break;
				case 4:
				// IDs 4, 5 and 22 keep the defaults of english and latin1.
				case 5:
				case 22:
					// Keep english and latin1
					break;
				case 6:
					language = "french";
					charSet = "latin1";
					break;
				case 7:
					language = "german";
					charSet = "latin1_de";
					break;
				case 8:
					language = "italian";
					charSet = "latin1";
					break;
				case 9:
					language = "japanese";
					charSet = "sjis";
					break;
				case 10:
					language = "korean";
					charSet = "euc_kr";
					break;
				case 11:
					language = "norwegian";
					charSet = "latin1";
					break;
				case 12:
					language = "portuguese";
					charSet = "latin1";
					break;
				case 13:
					language = "russian";
					charSet = "koi8_ru";
					break;
				case 14:
					language = "spanish";
					charSet = "latin1";
					break;
				case 15:
					language = "swedish";
					charSet = "swe7";
					break;
				case 16:
					charSet = "big5";
					break;
				case 17:
					language = "polish";
					charSet = "latin2";
					break;
				case 18:
					language = "portuguese";
					charSet = "latin1";
					break;
				case 19:
					language = "spanish";
					charSet = "latin1";
					break;
				case 20:
					language = "czech";
					charSet = "czech";
					break;
				case 21:
					language = "hungarian";
					charSet = "hungarian";
					break;
				case 23:
					charSet = "hebrew";
					break;
				case 24:
					charSet = "tis620";
					break;
				case 25:
					charSet = "latin5";
					break;
				case 26:
					language = "greek";
					charSet = "greek";
					break;
				// Any unlisted ID, including -1, also keeps english and latin1.
				default:
					DebugMessage("Unrecognized netwareLanguageID=" + netwareLanguageID + " so using default language and character set for mysqld");
					break;
			}

			if (language != null && !language.equals(""))
			{
				//Mandatory, discrete value
				myCnfEditor.setProperty("mysqld", "language", language);
				DebugMessage("mysqld language=" + language);
			}

			if (charSet != null && !charSet.equals(""))
			{
				//Set server's character set
				myCnfEditor.setProperty("mysqld", "default-character-set", charSet);
				DebugMessage("mysqld default-character-set=" + charSet);
			}

		}
		catch (Exception e)
		{
			DebugMessage("Exception while trying to set mysqld language and character set: " + e);
			e.printStackTrace();
			return;
		}
	}


	/**
	 * Creates the chosen data directory on the server, for example "SRV1\SYS:\mysql\data". A
	 * failure is shown as a warning and the database init still goes ahead.
	 */
	private void createDataDirectory()
	{
		String targetDir = null;
		try
		{
			targetDir = mysqlOptions.getDataDirectory();
			String targetPath = serverName + "\\" + targetDir;
			FileLocation targetLoc = new FileLocation(targetPath);
			targetLoc.validate(true, true);	//Create
		}
		catch(Exception e)
		{
			ShowMessage(1, "FailedToCreateDir", new String[] {targetDir}, e);
			e.printStackTrace();
		}
	}

	/**
	 * Runs mysql_install_db on the server with the chosen datadir and SQL file. For a secure
	 * install or a set root password, it first copies the SQL to init_tm.sql and puts the password
	 * into that copy. It then waits up to about a minute for the NLM to unload and deletes the
	 * temporary files.
	 */
	private void initDatabase(String path, RemoteNLMProxy nlmProxy)
	{
		try {
			// Does nothing when installDatabase is off, which is the default when host.frm was
			// found.
			if (!mysqlOptions.getInstallDatabase())
			{
				return;
			}

			// With path "SYS:\mysql" and a backslash separator, the command becomes
			// "mysql_install_db --autoclose --datadir=<datadir> --sql-file=SYS:\mysql\bin\"
			// followed by the SQL file name.
			String remoteSqlFile = path + File.separator + "bin" + File.separator;
			String initCmd = INSTALL_DB_CMD + DATADIR_ARG + mysqlOptions.getDataDirectory() + SQLFILE_ARG + remoteSqlFile;
			String localSqlFile = serverName + "\\" + remoteSqlFile;
			CopyEngine copyEngine = new CopyEngine();

			String initFileName = null;
			// Secure install: the @PASSWORD@ tag in the secure script copy is replaced with the
			// escaped password.
			if (mysqlOptions.getSecureInstall())
			{
				DebugMessage("copyEngine.copy(" + INIT_SECURE_DB_SQL + ", " + INIT_DB_SQL_TMP + ", " + localSqlFile + ", " + localSqlFile + ")");
				copyEngine.copy(INIT_SECURE_DB_SQL, INIT_DB_SQL_TMP, localSqlFile, localSqlFile);	//Copy to tmp file so can edit
				initFileName = INIT_DB_SQL_TMP;
				editInitDbSql(remoteSqlFile, INIT_DB_SQL_TMP, PASSWORD_TAG, escapeSqlString(mysqlOptions.getRootPasswordString()));
				initCmd += INIT_DB_SQL_TMP;
			}
			else if (mysqlOptions.isRootPasswordSet()) {

				initCmd += INIT_DB_SQL_TMP;
				DebugMessage("copyEngine.copy(" + INIT_DB_SQL + ", " + INIT_DB_SQL_TMP + ", " + localSqlFile + ", " + localSqlFile + ")");
				copyEngine.copy(INIT_DB_SQL, INIT_DB_SQL_TMP, localSqlFile, localSqlFile);	//Copy to tmp file so can edit
				initFileName = INIT_DB_SQL_TMP;
				// Password without secure install: the empty root password pair "'root',''" in the
				// plain script copy is replaced with "'root',PASSWORD('<escaped>')".
				editInitDbSql(remoteSqlFile, INIT_DB_SQL_TMP, "'root',''", "'root',PASSWORD('" + escapeSqlString(mysqlOptions.getRootPasswordString()) + "')");
			}
			else
			{
				// No password and no secure install: the shipped init_db.sql is used as it is, and
				// no temporary file is made.
				initCmd += INIT_DB_SQL;
			}

			//Create datadir etc.
			createDataDirectory();

			DebugMessage("Executing " + initCmd);
			// The data directory is created just before this command is sent.
			nlmProxy.executeConsoleCommand(initCmd);

			// Up to 20 polls, 3 seconds apart, until mysql_install_db.nlm is no longer loaded.
			int loopKeeper = MAX_WAIT_FOR_MYSQL / WAIT_FOR_MYSQL;
			int i=0;
			for (; i<loopKeeper; i++)
			{
				DebugMessage("Wait for " + MYSQL_INSTALL_DB + " loop: " + i + " (" + WAIT_FOR_MYSQL + "secs)");
				Util.delay(WAIT_FOR_MYSQL);
				if (!nlmProxy.isNLMLoaded(MYSQL_INSTALL_DB))
				{
					DebugMessage("isNLMLoaded(" + MYSQL_INSTALL_DB + ") = false");
					break;
				}
				DebugMessage("isNLMLoaded(" + MYSQL_INSTALL_DB + ") = true");
			}

			// Reached only when the NLM was still loaded after every poll; a warning is shown and
			// cleanup goes on.
			if (i == loopKeeper)
			{
				ShowMessage(1, "ShutdownTimedOut", new String[] {MYSQL_INSTALL_DB});
			}

			if (initFileName != null)
			{
				//Clean up tmp file and its .org copy
				removeTempFile(localSqlFile, initFileName);
				// For "init_tm.sql" the dot is at index 7, so the second file removed is
				// "init_tm.org". A name with no dot gets ".org" added to the whole name.
				int dot = initFileName.lastIndexOf('.');
				if (dot == -1)
				{
					dot = initFileName.length();
				}
				removeTempFile(localSqlFile, initFileName.substring(0, dot) + ".org");
			}


			} catch (Exception e) { 
				// Any exception in the steps above is reported as a single warning.
				ShowMessage(1, "FailedToInitDatabase", new String[] {MYSQL}, e);
			}
	}

	/**
	 * Replaces every occurrence of replaceTag with withValue in a file under the server-side bin
	 * directory. It warns if the file cannot be opened or the tag is never found.
	 */
	private void editInitDbSql (String remoteBinDir, String initFile, String replaceTag, String withValue)
	{
		StringBuffer issue = null;
		ConfigFile initFileConfigFile = null;
		String filePath = null;
		try {
			String localPath = serverName + "\\" + remoteBinDir;
			FileLocation fileLoc = new FileLocation(localPath);
			fileLoc.validate(true, false);	//Don't create
			filePath = fileLoc.getImplPath() + File.separator + initFile;
			if (fileLoc.fileExists(initFile))
			{
				initFileConfigFile = ConfigFile.open(serverName, remoteBinDir, initFile);
			}
			else
			{
				throw( new Exception("Failed to find " + filePath) );
			}
		}
		catch (Exception e)
		{
			ShowMessage(1, "FailedToOpenConfigFile", new String[] {filePath}, e);
			e.printStackTrace();
			if (initFileConfigFile != null)
			{
				initFileConfigFile.close();
			}
			return;
		}

		try
		{
			boolean updated = false;
			StringBuffer newLine = null;
			int secPos = -1;
			// Each search starts from the top. The loop ends once no line contains the tag, since
			// every replaced line loses its match.
			int linesTotal = initFileConfigFile.getLineCount();
			int foundLine;
			// Every search starts from the top; replaced lines no longer hold the tag
			while ( (secPos < linesTotal) &&
					(( foundLine = initFileConfigFile.search(replaceTag, secPos)) != -1))
			{
				updated = true;
				String fLine = initFileConfigFile.readLine(foundLine);
				int foundPos = fLine.indexOf(replaceTag);
				// Only the first occurrence on the line is spliced per pass; for example, "x
				// @PASSWORD@ y" becomes "x " + withValue + " y".
				newLine = new StringBuffer(fLine.substring(0, foundPos));
				newLine.append(withValue);
				newLine.append(fLine.substring(foundPos + replaceTag.length()));
				// A non-zero result from writeLine is treated as a failure and stops the loop.
				if (initFileConfigFile.writeLine(newLine.toString(), foundLine) != 0)
				{
					throw ( new Exception("Failed to write' " + newLine.toString() + "'"
											+ " in " + filePath));
				}
				DebugMessage("Updated temp init SQL file with actual password");
			}
			initFileConfigFile.flush();

			if (!updated)
			{
				ShowMessage(1, "FailedToFindTag", new String[] {replaceTag, filePath});
			}
		}
		catch (Exception e2)
		{
			ShowMessage(1, "FailedToEditConfigFile", new String [] {"MySQL", filePath}, e2 );
			e2.printStackTrace();
		}

		if (initFileConfigFile != null)
		{
			initFileConfigFile.close();
		}

		return;
	}

	/**
	 * Puts a backslash before each single quote and each backslash so the value can sit inside a
	 * quoted SQL literal; for example, a'b\c becomes a\'b\\c. A null value is returned unchanged.
	 */
	private static String escapeSqlString(String value)
	{
		if (value == null)
		{
			return value;
		}
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\'' || c == '\\')
			{
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}

	/**
	 * Deletes a file if it is present. A missing file is not an error, while any other failure is
	 * shown as a warning.
	 */
	private void removeTempFile(String localDir, String tempFile)
	{
		DebugMessage("removeTempFile(" + localDir + ", " + tempFile + ")");

		String filePath = null;
		try
		{
			FileLocation localFileLoc = new FileLocation(localDir);
			localFileLoc.validate(true, false);	//Don't create
			filePath = localFileLoc.getImplPath() + File.separator + tempFile;
			if (localFileLoc.fileExists(tempFile))
			{
				localFileLoc.delete(tempFile);
			}
		}
		catch (Exception e)
		{
			ShowMessage(1, "FailedToDeleteFile", new String[] {filePath}, e);
			e.printStackTrace();
		}
	}

	/**
	 * When add is true, it appends a marked block to autoexec.ncf that adds the bin search path
	 * and starts mysqld, or a commented-out start line when startupServer is off. When add is
	 * false, it deletes the first match of each of those lines.
	 */
	private void editAutoexec (boolean add, String path, RemoteNLMProxy nlmProxy)
	{
		StringBuffer issue = null;
		ConfigFile autoexecConfigFile = null;
		String autoexecPath = null;
		String cmd = START_MYSQL;
		try {
			String localPath = serverName + "\\" + AUTOEXEC_PATH;
			FileLocation fileLoc = new FileLocation(localPath);
			fileLoc.validate(true, false);	//Don't create
			autoexecPath = fileLoc.getImplPath() + File.separator + AUTOEXEC_FILE;
			if (fileLoc.fileExists(AUTOEXEC_FILE))
			{
				autoexecConfigFile = ConfigFile.open(serverName, AUTOEXEC_PATH, AUTOEXEC_FILE);
			}
			else
			{
				throw( new Exception("Failed to find " + autoexecPath) );
			}
		}
		catch (Exception e)
		{
			ShowMessage(1, "FailedToOpenConfigFile", new String[] {autoexecPath}, e);
			e.printStackTrace();
			if (autoexecConfigFile != null)
			{
				autoexecConfigFile.close();
			}
			return;

		}

		// The same search-path command as applySettings, for example "SEARCH ADD SYS:\mysql\bin".
		String cmd2 = SEARCH_ADD + path + "\\bin";
		if (add)
		{
			// Add the path commands to autoexec file
			if (!mysqlOptions.getStartupServer())
			{
				cmd = START_MYSQL_COMMENT;
			}
			try
			{
				// If both lines are already present, nothing is added; otherwise the whole
				// four-line block is inserted.
				if ( (autoexecConfigFile.search(cmd2) != -1) &&
						(autoexecConfigFile.search(cmd) != -1))
				{
					DebugMessage("'" + cmd2 + "'" + " and " + "'" + cmd + "'" + " already in " + autoexecPath);
				}
				else
				{
					DebugMessage("Adding '" + cmd2 + "'" + " and " + "'" + cmd + "'" + " to " + autoexecPath);
					autoexecConfigFile.insertLine(MYSQL_COMMENT_START, "END");
					autoexecConfigFile.insertLine(cmd2, "END");
					autoexecConfigFile.insertLine(cmd, "END");
					autoexecConfigFile.insertLine(MYSQL_COMMENT_END, "END");
				}
				autoexecConfigFile.flush();
				autoexecConfigFile.close();
			}
			catch (Exception e2)
			{
				ShowMessage(1, "FailedToEditConfigFile", new String [] {"MySQL", autoexecPath}, e2 );
				e2.printStackTrace();
			}
		}
		else
		{
			try
			{
				DebugMessage("Removing '" + cmd2 + "'" + " and " + "'" + START_MYSQL + "'" + " from " + autoexecPath);
				// Every variant that add could have written is searched for separately, and only
				// the first match of each is deleted.
				int secPos = -1;
				if ((secPos = autoexecConfigFile.search(MYSQL_COMMENT_START)) != -1)
				{
					autoexecConfigFile.deleteLine(secPos);
				}
				if ((secPos = autoexecConfigFile.search(cmd2)) != -1)
				{
					autoexecConfigFile.deleteLine(secPos);
				}
				if ((secPos = autoexecConfigFile.search(START_MYSQL)) != -1)
				{
					autoexecConfigFile.deleteLine(secPos);
				}
				if ((secPos = autoexecConfigFile.search(START_MYSQL_COMMENT)) != -1)
				{
					autoexecConfigFile.deleteLine(secPos);
				}
				if ((secPos = autoexecConfigFile.search(MYSQL_COMMENT_END)) != -1)
				{
					autoexecConfigFile.deleteLine(secPos);
				}
				autoexecConfigFile.flush();
				autoexecConfigFile.close();
			}
			catch (Exception e2)
			{
				ShowMessage(1, "FailedToCleanupConfigFile", new String [] {"MySQL", autoexecPath}, e2 );
				e2.printStackTrace();
			}
		}
		if (autoexecConfigFile != null)
		{
			autoexecConfigFile.close();
		}
		return;
	}

	/**
	 * When add is true, it puts the phpMyAdmin include before the first </VirtualHost> and appends
	 * the PHP include, skipping any include that is already present. When add is false, it removes
	 * only the phpMyAdmin comment and include.
	 */
	private void editAdminservConf (boolean add)
	{
		StringBuffer issue = null;
		ConfigFile adminservConfFile = null;
		String filePath = null;
		try {
			String localPath = serverName + "\\" + ADMINSERV_CONF_PATH;
			//Don't create
			FileLocation fileLoc = new FileLocation(localPath);
			fileLoc.validate(true, false);
			filePath = fileLoc.getImplPath() + File.separator + ADMINSERV_CONF_FILE;
			if (fileLoc.fileExists(ADMINSERV_CONF_FILE))
			{
				adminservConfFile = ConfigFile.open(serverName, ADMINSERV_CONF_PATH, ADMINSERV_CONF_FILE);
			}
			else
			{
				throw( new Exception("Failed to find " + filePath) );
			}
		}
		catch (Exception e)
		{
			ShowMessage(1, "FailedToOpenConfigFile", new String[] {filePath}, e);
			e.printStackTrace();
			if (adminservConfFile != null)
			{
				adminservConfFile.close();
			}
			return;
		}

		if (add)
		{
			try
			{
				if (adminservConfFile.search(PHPMYADMIN_INCLUDE) != -1)
				{
					DebugMessage("'" + PHPMYADMIN_INCLUDE + "'" + " already in " + filePath);
				}
				else {

					// Find where to add the line
					int secPos = -1;
					int lastPos = -1;
					// Without a </VirtualHost> line the phpMyAdmin include is not added, but the
					// PHP include below is still handled.
					if ((secPos = adminservConfFile.search("</VirtualHost>")) == -1)
					{
						throw( new Exception("Failed to find </VirtualHost> in " + filePath) );
					}
					// The insertion point is one line before the closing tag; for example, a tag
					// at index 40 gives position 39.
					lastPos = secPos -1;
					// Add the Include command to file
					StringBuffer fileLine = new StringBuffer(500);
					// Both lines go in as one string joined by CRLF line breaks, each indented by
					// four spaces.
					fileLine.append("    " + PHPMYADMIN_COMMENT + "\r\n");
					fileLine.append("    " + PHPMYADMIN_INCLUDE + "\r\n");
					DebugMessage("Adding '" + PHPMYADMIN_INCLUDE + "'" + " to " + filePath);
					adminservConfFile.insertLine(fileLine.toString(), lastPos);
				}
			}
			catch (Exception e2)
			{
				ShowMessage(1, "FailedToEditConfigFile", new String [] {"phpMyAdmin", filePath}, e2 );
				e2.printStackTrace();
			}

			try
			{
				if (adminservConfFile.search(PHP_INCLUDE) != -1)
				{
					DebugMessage("'" + PHP_INCLUDE + "'" + " already in " + filePath);
				}
				else {

					// Add the Include command to file
					DebugMessage("Adding '" + PHP_INCLUDE + "'" + " to " + filePath);
					// The PHP comment and include are inserted with insertLine's "END" anchor,
					// separately from the VirtualHost block.
					adminservConfFile.insertLine(PHP_COMMENT, "END");
					adminservConfFile.insertLine(PHP_INCLUDE, "END");
				}
			}
			catch (Exception e2)
			{
				ShowMessage(1, "FailedToEditConfigFile", new String [] {"PHP", filePath}, e2 );
				e2.printStackTrace();
			}
		}
		else
		{
			try
			{
				DebugMessage("Removing '" + PHPMYADMIN_INCLUDE + "'" + " from " + filePath);
				int secPos = -1;
				// The PHP include lines are left in place during removal.
				if ((secPos = adminservConfFile.search(PHPMYADMIN_COMMENT)) != -1)
				{
					adminservConfFile.deleteLine(secPos);
				}
				if ((secPos = adminservConfFile.search(PHPMYADMIN_INCLUDE)) != -1)
				{
					adminservConfFile.deleteLine(secPos);
				}
			}
			catch (Exception e2)
			{
				ShowMessage(1, "FailedToCleanupConfigFile", new String [] {"phpMyAdmin", filePath}, e2 );
				e2.printStackTrace();
			}
		}
		if (adminservConfFile != null)
		{
			adminservConfFile.close();
		}
		return;
	}

	/**
	 * Runs namp_config_on.ncf on the server console. A false return or any exception is only
	 * logged.
	 */
	private void setServerSettingsForAMP(RemoteNLMProxy nlmProxy)
	{
		try
		{
			DebugMessage("Executing " + NAMP_CONFIG_ON);
			if (!nlmProxy.executeConsoleCommand(NAMP_CONFIG_ON)) {
				throw (new Exception("Executing " + NAMP_CONFIG_ON + "returned false"));
			}
		} catch (Exception e) {
			DebugMessage("applySettings: failed to execute " + NAMP_CONFIG_ON + ": " + e);
			e.printStackTrace();
		}

	}

	//Return fileTag, 1 or 3 forward slash
	String getFileTag(String path /* with possible leading trailing extra spaces */)
	{
		String fileTag = null;
		if (path != null) {
			if ( (path.trim().toLowerCase()).startsWith(FILE3SLASHES_TAG) ) {
				fileTag = FILE3SLASHES_TAG;
			}
			else {
				fileTag = FILE1SLASH_TAG;
			}
		}
		DebugMessage("getFileTag: path = " + path + ", " + "fileTag = " + fileTag);
		return fileTag;
	}

	//Return remote platform format path e.g. SYS:\mysql\blah\filename.ext from jndi form
	String myGetLocalPath(String fromPath)
	{
		DebugMessage("myGetLocalPath(" + fromPath + ")");
		if (fromPath == null || fromPath.equals(""))
		{
			return "";
		}

		StringBuffer localPath = new StringBuffer();

		String toPath;
		if (fromPath.regionMatches(true, 0, NETWARE_TAG, 0, NETWARE_TAG.length()))
		{
			// Strip off from start to first "/" then strip off to "/FileSystem/" if found
			toPath = fromPath.substring(NETWARE_TAG.length());
			toPath = toPath.substring(toPath.indexOf('/'));
			if (toPath.regionMatches(true, 0, FILESYSTEM_TAG, 0, FILESYSTEM_TAG.length()))
			{
				toPath = toPath.substring(FILESYSTEM_TAG.length());
			}
		}
		else if (fromPath.regionMatches(true, 0, fileTag, 0, fileTag.length()))
		{
			// Strip off "file:/" or "file:///"
			toPath = fromPath.substring(fileTag.length());
		}
		else
		{
			toPath = fromPath;
		}

		// Swap slashes
		StringTokenizer token = new StringTokenizer(toPath, ":\\/" );
		// The first token becomes the upper-cased volume followed by ":", and later tokens are
		// joined with backslashes. Repeated separators produce no empty tokens.
		if (token.hasMoreTokens())
		{
			localPath.append(token.nextToken().toUpperCase() + ":");
		}

		while (token.hasMoreTokens())
		{
			localPath.append("\\" + token.nextToken());
		}

		DebugMessage("myGetLocalPath return = " + localPath.toString());
		return localPath.toString();
	}

	//Return JNDI format path e.g. netware://Servers/server_name/FileSystem/SYS/mysql/filename.ext or file:/C:\mysql\blah\filename.ext
	String myGetJndiPath(String fromPath)
	{
		if (fromPath == null || fromPath.equals(""))
		{
			return (NETWARE_TAG + serverName);	//Server itself
		}

		StringBuffer jndiPath = new StringBuffer();

		// For a local install, "SYS:\mysql\data" with fileTag "file:/" becomes
		// "file:/SYS:\mysql\data".
		if (isLocalInstall)
		{
			jndiPath.append(fileTag);
			// Swap slashes
			StringTokenizer token = new StringTokenizer(fromPath, ":\\/" );
			if (token.hasMoreTokens())
			{
				jndiPath.append(token.nextToken().toUpperCase() + ":");
			}

			while (token.hasMoreTokens())
			{
				jndiPath.append("\\" + token.nextToken());
			}
		}
		else
		{
			jndiPath.append(NETWARE_TAG);
			jndiPath.append(serverName);
			jndiPath.append(FILESYSTEM_TAG);
			// Swap slashes
			StringTokenizer token = new StringTokenizer(fromPath, ":\\/" );
			if (token.hasMoreTokens())
			{
				jndiPath.append(token.nextToken());
			}

			while (token.hasMoreTokens())
			{
				jndiPath.append("/" + token.nextToken());
			}
		}

		return jndiPath.toString();
	}

	void DebugMessage(String msg)
	{
		// Writes at level 3, category 0, with the node ID as prefix; this requires log to be set.
		log.writeLogFile(this, 3, 0, getNodeID() + ": " + msg);
	}

	/**
	 * The short overloads fill in null for the message arguments and the exception.
	 */
	void ShowMessage(int mbStyle, String msgCode)
	{
		ShowMessage(mbStyle, msgCode, null, null);
	}

	void ShowMessage(int mbStyle, String msgCode, Object msgVal[])
	{
		ShowMessage(mbStyle, msgCode, msgVal, null);
	}

	void ShowMessage(int mbStyle, String msgCode, Exception e)
	{
		ShowMessage(mbStyle, msgCode, null, e);
	}

	void ShowMessage(int mbStyle, String msgCode, Object msgVal[], Exception e)
	{
		// The prompt field decides whether a box is shown, so in silent runs all messages only go
		// to the log.
		OutputMessage(prompt, mbStyle, msgCode, msgVal, e);
	}


	/**
	 * Looks up a localized title and message and picks the log level, category and box switches
	 * from mbStyle. It shows a message box when usingUI is set and the text is non-empty, and
	 * always writes to the log.
	 */
	private void
	OutputMessage(
		boolean usingUI,
		int mbStyle,
		String msgCode,
		Object msgVal[],
		Exception e
	)
	{
		//default
		String title = null;
		int category = mbStyle;	// The message style doubles as the log category
		int level = 1;
		String msg = null;
		int switches = 4;

		// Get title
		try
		{
			// Style 1 is a warning with switches 0, and style 3 is an error with switches 3; both
			// are logged under their own style number as category.
			if (mbStyle == 1)
			{
				level = 1;
				title = mysqlMsgFile.getMessage("WarningTitle");
				switches = 0;
			}
			else if (mbStyle == 3)
			{
				level = 1;
				title = mysqlMsgFile.getMessage("ErrorTitle");
				switches = 3;
			}
			else if (mbStyle == 3)
			{
				level = 3;
				category = 0;
				title = mysqlMsgFile.getMessage("DebugTitle");
				switches = 1;
			}
			else
			{
				// Any other style is logged as information under category 0.
				level = 1;
				category = 0;
				title = mysqlMsgFile.getMessage("InformationTitle");
				switches = 1;
			}

			// Get message
			if (msgVal == null || msgVal.length == 0)
			{
				// Null or empty arguments use the plain lookup. If a lookup throws, msg stays
				// null, so no box is shown and "null" is logged.
				msg = mysqlMsgFile.getMessage(msgCode);
			}
			else
			{
				msg = mysqlMsgFile.getMessage(msgCode, msgVal);
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}

		// Bring up message box if using UI
		if (usingUI && msg != null && !msg.equals(""))
		{
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), title, msg, 3, switches);
		}

		// Write to log file
		if (e != null)
		{
			// The exception text is added on a new line after the message.
			log.writeLogFile(this, level, category, msg + "\n" + e.toString());
		}
		else
		{
			log.writeLogFile(this, level, category, msg);
		}
	}

	// Prompt unless silent or the response file turns prompting off
	private boolean
	checkIfDoPrompt
	(
	)
	{
		// A silent install never prompts, whatever the response file says.
		if (tk.isSilentInstall())
		{
			DebugMessage("isSilentInstall = true, checkIfDoPrompt = false");
			return false;
		}

		boolean result = true;

		// A missing key or any value other than "false" (case-insensitive) leaves prompting on.
		String prompt = respFile.getString(myNodeId, RF_PROMPT);
		DebugMessage("RF GET " + RF_PROMPT + "=" + prompt);
		if (prompt != null)
		{
			// Using response file
			if (prompt.equalsIgnoreCase(RF_FALSE))
			{
				//Prompt key set to false in response file so no prompting
				result = false;
			}
		}

		DebugMessage("checkIfDoPrompt = " + result);
		return result;
	}

	/**
	 * Builds mysqlOptions for one pass. It moves the upgrade copies of my.cnf and config.inc.php,
	 * reads datadir and host.frm to choose the defaults, and then applies the response-file
	 * overrides. Any failure is logged and leaves the options as far as they were set.
	 */
	private void initializeMysqlOptions(short pass)
	{
		try
		{
			mysqlOptions = new MysqlOptions();

			// Get server name
			try
			{
				// Without a server name no paths can be built, so the method returns with the
				// options not yet set.
				serverName = getDestinationLocation(0).getServerName();
				DebugMessage("initializeMysqlOptions: serverName=" + serverName);
			}
			catch (Exception e4)
			{
				DebugMessage("initializeMysqlOptions: failed to get server name: " + e4);
				e4.printStackTrace();
				return;
			}

			// Get /sys/etc directory
			String cnfDir = serverName + "\\" + MYCNF_PATH;
			FileLocation fileLoc = new FileLocation(cnfDir);
			fileLoc.validate(true, false);	//Don't create
			String cnfPath = fileLoc.getImplPath() + File.separator + MYCNF_FILE;
			String mycnfUpgPath = fileLoc.getImplPath() + File.separator + MYCNF_UPGRADE;

			// Get /sys/adminsrv/phpapps/phpmyadmin directory
			String phpAdminCnfDir = serverName + "\\" + PHPADMINCNF_PATH;
			FileLocation phpAdminFileLoc = new FileLocation(phpAdminCnfDir);
			phpAdminFileLoc.validate(true, false);	//Don't create
			String phpAdminCnfPath = phpAdminFileLoc.getImplPath() + File.separator + PHPADMINCNF_FILE;
			String phpAdminUpgPath = fileLoc.getImplPath() + File.separator + PHPADMINCNF_UPG;

			boolean upgrade = false;
			// The PRE_FILECOPY pass saves existing configs as upgrade copies before the file copy
			// can replace them. It deletes any stale upgrade copy when the live file is absent, so
			// a leftover copy cannot mark a fresh install as an upgrade.
			if (pass == PRE_FILECOPY)
			{
				String prodId = getProductID();
	
				boolean productAlreadyInPDB = false;
				NInPDB nipdb = new NInPDB(getDestinationLocation(0).getServerName());
				int retcode = nipdb.open();
				if (retcode == 0)
				{
					if (prodId != null && !prodId.equals("") && nipdb.getProductInfo(prodId) == 0)
					{
						productAlreadyInPDB = true;
					}
	
					retcode = nipdb.close();
					if (retcode != 0)
					{
						DebugMessage("initializeMysqlOptions: error closing products.dat");
					}
				}
				DebugMessage("initializeMysqlOptions: ProductID=" + prodId + " inPDB=" + productAlreadyInPDB);

				if (fileLoc.fileExists(MYCNF_FILE))
				{
					upgrade = true;
					DebugMessage("initializeMysqlOptions: copy " + MYCNF_FILE + " to " + MYCNF_UPGRADE + " in " + cnfDir);
					new CopyEngine().copy(MYCNF_FILE, MYCNF_UPGRADE, cnfDir, cnfDir);
				}
				else if (fileLoc.fileExists(MYCNF_UPGRADE))
				{
					fileLoc.delete(MYCNF_UPGRADE);
				}

				if (phpAdminFileLoc.fileExists(PHPADMINCNF_FILE))
				{
					DebugMessage("initializeMysqlOptions: copy " + PHPADMINCNF_FILE + " to " + PHPADMINCNF_UPG + " in " + phpAdminCnfDir);
					new CopyEngine().copy(PHPADMINCNF_FILE, PHPADMINCNF_UPG, phpAdminCnfDir, phpAdminCnfDir);
				}
				else if (phpAdminFileLoc.fileExists(PHPADMINCNF_UPG))
				{
					phpAdminFileLoc.delete(PHPADMINCNF_UPG);
				}

				// When the toolkit reports install mode 0, the JDBC driver archives are also
				// deleted at this point.
				if (tk.getInstallMode() == 0)
				{
					deleteFilesDuringUpgrade();
				}
			}
			else if (pass == POST_FILECOPY)
			{
				// The POST_FILECOPY pass restores the saved configs over the newly copied files.
				// An existing upgrade copy is what sets the upgrade flag here.
				if (fileLoc.fileExists(MYCNF_UPGRADE))
				{
					upgrade = true;
					DebugMessage("initializeMysqlOptions: copy " + MYCNF_UPGRADE + " to " + MYCNF_FILE + " in " + cnfDir);
					new CopyEngine().copy(MYCNF_UPGRADE, MYCNF_FILE, cnfDir, cnfDir);
				}

				if (phpAdminFileLoc.fileExists(PHPADMINCNF_UPG))
				{
					DebugMessage("initializeMysqlOptions: copy " + PHPADMINCNF_UPG + " to " + PHPADMINCNF_FILE + " in " + phpAdminCnfDir);
					new CopyEngine().copy(PHPADMINCNF_UPG, PHPADMINCNF_FILE, phpAdminCnfDir, phpAdminCnfDir);
				}
			}
			else
			{
				throw (new InstallException("initializeMysqlOptions: phase parameter must be PRE_FILECOPY or POST_FILECOPY"));
			}

			String datadir = null;
			String grantTablesPath = null;
			boolean cnfExists = false;
			boolean grantTablesExist = false;
			// datadir is read from the my.cnf that is live at this point, which after an upgrade
			// restore is the user's earlier file.
			if (fileLoc.fileExists(MYCNF_FILE))
			{
				cnfExists = true;
				try
				{
					InputStream inStream = fileLoc.getInputStream(MYCNF_FILE);
					InputStreamReader inStream2 = new InputStreamReader(inStream);
					MyCnfEditor myCnfEditor = new MyCnfEditor();
					myCnfEditor.open(inStream2);
					datadir = myCnfEditor.getProperty("mysqld", DATADIR);
					myCnfEditor.close((Writer)null);
					myCnfEditor = null;
					inStream.close();
					inStream = null;
				}
				catch (IOException e)
				{
					DebugMessage("initializeMysqlOptions: error getting value of '" + DATADIR + "'" + " from " + cnfPath + ": " + e);
					e.printStackTrace();
				}
				// A datadir that holds host.frm counts as an installed database, and so does a
				// datadir whose check throws. Either way installDatabase defaults to off, so
				// existing data is not initialized again.
				if (datadir != null)
				{
					// If host.frm exists in the datadir, assume database installed
					FileLocation targetLoc = null;
					try
					{
						targetLoc = new FileLocation(serverName + "\\" + datadir);
						targetLoc.validate(true, false);	//Don't create
						grantTablesPath = targetLoc.getImplPath() + File.separator + HOST_FRM_PATH;
						if (targetLoc.fileExists(HOST_FRM_PATH))
						{
							grantTablesExist = true;
						}
						targetLoc = null;
					}
					catch(Exception e)
					{
						DebugMessage("initializeMysqlOptions: grantTablesExist exception: " + e);
						grantTablesExist = true;
					}
				}
			}

			DebugMessage("initializeMysqlOptions: mycnfUpgrade=" + upgrade + " "
						+ cnfPath + " exists=" + cnfExists
						+ " datadir=" + datadir + " grantTablesExist=" + grantTablesExist + " (path=" + grantTablesPath + ")");

			// Without a datadir in my.cnf, the default is "SYS:\mysql\data".
			if (datadir != null && !datadir.equals("")) {
				mysqlOptions.setDataDirectory(datadir);
			} else {
				mysqlOptions.setDataDirectory("SYS:\\mysql\\data");
			}
			// Defaults
			mysqlOptions.setRootUserID("root");
			mysqlOptions.setRootPassword(null);
			// Defaults before the response file: secure install on, server startup on, and
			// database install only when no grant tables were found.
			mysqlOptions.setSecureInstall(true);
			mysqlOptions.setStartupServer(true);
			mysqlOptions.setInstallDatabase(!grantTablesExist);
			mysqlOptions.setIsUpgrade(upgrade);

			// Check for NetWare AMP Pattern
			String patternName = null;
			try
			{
				ToolKit toolKitInstance = ToolKit.getDefaultToolKit();
				patternName = toolKitInstance.getEnvironmentParam("Pattern Type");
			}
			catch (Exception e3)
			{
				DebugMessage("initializeMysqlOptions: failed to get Pattern Type");
				e3.printStackTrace();
			}
			boolean isInNetWareAMP = false;
			// The pattern name is compared case-insensitively; inside that pattern tuneForAMP
			// defaults to on.
			if (patternName != null && patternName.equalsIgnoreCase("NetWareAMP"))
			{
				isInNetWareAMP = true;
			}
			mysqlOptions.setIsNetWareAMP(isInNetWareAMP);
			mysqlOptions.setTuneForAMP(isInNetWareAMP);

			//Response file settings
			String temp = respFile.getString(myNodeId, RF_DATADIRECTORY);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_DATADIRECTORY + "=" + temp);
			// Each response-file key present below overrides the default or the value from my.cnf.
			// A boolean key counts as true only when its value is "true" in any case.
			if (temp != null)
			{
				mysqlOptions.setDataDirectory(temp);
			}

			// Check if there is a root password
			temp = respFile.getString(myNodeId, RF_ROOTPASSWORD);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_ROOTPASSWORD + "=" + (temp == null ? null : "********"));
			if (temp != null)
			{
				// The password is read only from the response file here, and
				// saveSettingsToResponseFile always writes it back blank.
				mysqlOptions.setRootPassword(temp.toCharArray());
			}

			// Check if want to secure install
			temp = respFile.getString(myNodeId, RF_SECUREINSTALL);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_SECUREINSTALL + "=" + temp);
			if (temp != null)
			{
				mysqlOptions.setSecureInstall(temp.equalsIgnoreCase(RF_TRUE));
			}

			// Check if want to startup MySQL server
			temp = respFile.getString(myNodeId, RF_STARTUPSERVER);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_STARTUPSERVER + "=" + temp);
			if (temp != null)
			{
				mysqlOptions.setStartupServer(temp.equalsIgnoreCase(RF_TRUE));
			}

			// Check if want to run database install
			temp = respFile.getString(myNodeId, RF_INSTALLDATABASE);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_INSTALLDATABASE + "=" + temp);
			if (temp != null)
			{
				mysqlOptions.setInstallDatabase(temp.equalsIgnoreCase(RF_TRUE));
			}

			// Check if want to tune server for AMP
			temp = respFile.getString(myNodeId, RF_TUNEFORAMP);
			DebugMessage("initializeMysqlOptions: RF GET " + RF_TUNEFORAMP + "=" + temp);
			if (temp != null)
			{
				mysqlOptions.setTuneForAMP(temp.equalsIgnoreCase(RF_TRUE));
			}

			//MySQL user id and password for future install
			String mysqlUserId = mysqlOptions.getRootUserID();
			String mysqlPassword = mysqlOptions.getRootPasswordString();
			// The ID and password are stored in CpData only when both are non-empty; otherwise
			// nothing is stored.
			if ( mysqlUserId != null &&
					mysqlUserId.length() > 0 &&
					mysqlPassword != null &&
					mysqlPassword.length() > 0)
			{
				// Save for future use
				CpData.setData(CPDATA_MYSQL_NAME, mysqlUserId);
				CpData.setData(CPDATA_MYSQL_PSWD, mysqlPassword);
			}


			DebugMessage("initializeMysqlOptions: data directory = " + mysqlOptions.getDataDirectory());
			DebugMessage("initializeMysqlOptions: root user id = " + mysqlOptions.getRootUserID());
			DebugMessage("initializeMysqlOptions: root password is set = " + mysqlOptions.isRootPasswordSet());
			DebugMessage("initializeMysqlOptions: secure install = " + mysqlOptions.getSecureInstall());
			DebugMessage("initializeMysqlOptions: startup server = " + mysqlOptions.getStartupServer());
			DebugMessage("initializeMysqlOptions: install database = " + mysqlOptions.getInstallDatabase());
			DebugMessage("initializeMysqlOptions: is upgrade = " + mysqlOptions.getIsUpgrade());
			DebugMessage("initializeMysqlOptions: is NetWare AMP = " + mysqlOptions.getIsNetWareAMP());
			DebugMessage("initializeMysqlOptions: tune for AMP = " + mysqlOptions.getTuneForAMP());


		} catch (Exception e) {
			DebugMessage("Exception during initializeMysqlOptions: " + e);
			e.printStackTrace();
		}

	}


	/**
	 * Runs only in the PRE_FILECOPY pass, before new files are copied.
	 */
	private void deleteFilesDuringUpgrade()
	{
		deleteJDBCFiles();
	}

	/**
	 * Deletes the mysql-connector-java archives from two server folders so that no old driver
	 * copies remain next to the new ones. Failures are only logged.
	 */
	private void deleteJDBCFiles()
	{
		// Delete old JDBC driver archives
		try
		{
			String folder1Path = serverName + "\\" + "sys:\\mysql\\java";
			FileLocation folder1 = new FileLocation(folder1Path);
			folder1.validate(true, false);	//No create
			Enumeration enum1 = folder1.list();
			String fileName;
			while (enum1.hasMoreElements())
			{
				fileName = enum1.nextElement().toString();
				// In sys:\mysql\java, both .jar and .zip archives whose names start with
				// "mysql-connector-java" are deleted.
				if ( (fileName.startsWith("mysql-connector-java"))
						&&
						( (fileName.endsWith(".jar")) || (fileName.endsWith(".zip")) ) )
				{
					folder1.delete(fileName);
				}
			}

			String folder2Path = serverName + "\\" + "sys:\\java\\lib\\ext";
			FileLocation folder2 = new FileLocation(folder2Path);
			folder2.validate(true, false);	//No create
			Enumeration enum2 = folder2.list();
			while (enum2.hasMoreElements())
			{
				fileName = enum2.nextElement().toString();
				// In sys:\java\lib\ext, only matching .jar files are deleted.
				if ( (fileName.startsWith("mysql-connector-java"))
							&&
							(fileName.endsWith(".jar")) )
				{
					folder2.delete(fileName);
				}
			}
		}
		catch (InstallException e)
		{
			DebugMessage("InstallException in deleteJDBCFilesDuringUpgrade: " + e);
			e.printStackTrace();
		}
		catch (Exception e)
		{
			DebugMessage("Exception in deleteJDBCFilesDuringUpgrade: " + e);
			e.printStackTrace();
		}
	}



}	// end public class InstallProduct
