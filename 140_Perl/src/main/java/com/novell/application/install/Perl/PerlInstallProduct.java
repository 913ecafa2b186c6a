package com.novell.application.install.Perl;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Install node for the Perl scripting product on a NetWare server. It backs up mod_perl.conf
 * before the copy, and in applySettings edits the product database, autoexec.ncf and httpd.conf.
 * Most steps catch and log their own failures, so the steps after them still run.
 */
public class PerlInstallProduct extends InstallProduct implements
		Serializable {

	// static value for serialization verification
	static final long serialVersionUID = 4791024371454271837L;

	// static values for NW server settings
	static final String AUTOEXEC_PATH = "sys:\\system\\";
	static final String AUTOEXEC_FILE = "autoexec.ncf";
	static final String SCRIPTING_FILE = "script.ncf";
	static final String PHP_COMMENT_START = "# -- Added by Scripting Install --";
	static final String PHP_COMMENT_END = "# -- End of Scripting Install --";
	static final String APACHE2_CONF_PATH = "sys:\\apache2\\conf\\";
	static final String APACHE2_CONF_FILE = "httpd.conf";
	static final String SCRIPT_NCF_FILE="SCRIPT.NCF";
  static final String NCF_FILE_REMOVE="UCS.NCF";
	/**
	 * The SCRIPT.NCF entry and its start comment are inserted above the autoexec line that matches
	 * this text.
	 */
	static final String PLACE_TO_INSERT="SEARCH ADD SYS:\\APACHE2";
	static final String SCRIPT_COMMENT="# Include the Scripting Configuration";
	static final String PERL_INCLUDE="Include sys:/apache2/conf/mod_perl.conf";
	static final String PERL_CGI_COMMENT_START="# Added by scripting install for CGI interface for Apache2";
	static final String PERLCGI_ENTRY1="#<IfModule mod_cgi.c>";
	static final String PERLCGI_ENTRY2="#\t\tScriptAlias /perl sys:/perl/web";
	static final String PERLCGI_ENTRY3="#\t\tCGIMapExtension sys:/perl/Perlcgi\\perlcgi.nlm .pl ";
	static final String PERLCGI_ENTRY4="#</IfModule>";
	static final String PERL_CGI_COMMENT_END="#  End of scripting install for CGI interface for Apache2";
	static final String NET_ALIAS = "Alias /netbasic SYS:/netbasic/lcgi/cgi2nmx.nlm";
	static final String PERL_ALIAS= "Alias /perl SYS:/perl/lcgi/cgi2perl.nlm";
	static final String NSN_ALIAS= "Alias /nsn SYS:/nsn/lcgi/cgi2ucs.nlm";
	static final String NSN_SP_ALIAS = "Alias /sp SYS:/nsn/lcgi/scrptpgs.nlm";
	static final String SE_ALIAS= "Alias /se SYS:/novonyx/suitespot/lcgi-bin/sewse.nlm";
	static final String LOAD_MODULE="LoadModule lcgi_module modules/mod_lcgi.nlm ";
	static final String UPGRADE_FILE="sys:\\ni\\nis30\\data\\script_nakoma_up.txt";
	// static values for the response file
	static final String RF_TRUE = "true";
	static final String RF_FALSE = "false";
	static final String RF_PROMPT = "prompt";

	// boolean value indicating iff prompting for errors
	boolean prompt;

	// the installation toolkit
	ToolKit tk;

	// the response file
	ResponseFile respFile;

	// a message properties file that contains message strings
	PropertiesMsgFile phpMsg;

	// attribute list for the Driver Application ToolKit attribute services
	private static ClassInfo[] attributeList = null;

	// "prompt" attribute
	Boolean promptAttr;

	// this node's ID is used by the driverNetInfo.responseFile get/set methods
	private transient String myNodeId;

	// the driver's log file
	private transient InstallLog log;

	// the serverName for this install
	private transient String serverName;

	// the installPath without serverName
	private transient String installPath;

	/**
	 * initialize must be called before any other method. The method is called
	 * with a reference to this install node object.
	 * 
	 */
	public void initialize() {
		super.initialize();

		// A failure here is only logged. Fields set after the failing step keep their earlier
		// values.
		try {
			// cache static information about this node
			myNodeId = getNodeID();

			// cache a reference to the installation tool kit.
			tk = ToolKit.getDefaultToolKit();

			// cache a reference to the driver's log file
			log = tk.getLogFile();

			DebugMessage("initialize: installMode = " + tk.getInstallMode());

			// create a new install locale object
			InstallLocale locale = new InstallLocale();

			// create a new properties message file object
			phpMsg = new PropertiesMsgFile(locale, "Script");

			// get the response file from the driver
			respFile = Driver.getInstance().getResponseFile();

			// check the 'prompt' response file attribute
			prompt = getPrompt(respFile);
		} catch (Exception exception) {
			// This should not happen. It means that we have a code error of
			// some sort.
			DebugMessage("Exception during initialize " + exception);
			exception.printStackTrace();
		}
	}

	/**
	 * This method is called during the Initial Dialog screens. If the product
	 * is selected, the server name of the destination location is cached.
	 *
	 * @param productSelected
	 *            <code>boolean</code> indicating iff the product has been
	 *            selected.
	 * @return <code>boolean</code> always true.
	 */
	public boolean validateSelectionState(boolean productSelected,
			boolean calledFromMainGUI) {
		DebugMessage("validateSelectionState(selected=" + productSelected
				+ ", choiceScreen=" + calledFromMainGUI + ")");

		// if we are to deselect this product then return immediately
		if (!productSelected) {
			// Deselecting leaves the cached serverName untouched.
			return true;
		}

		try {
			// get the InstallLocation (destination)
			InstallLocationProxy destLocation = getDestinationLocation(0);

			// and then the serverName
			serverName = destLocation.getServerName();
		} catch (Exception exception) {
			// On failure serverName keeps its previous value. applySettings fetches it again
			// before any file is edited.
			DebugMessage("PHP failed to get server name" + exception);
			exception.printStackTrace();
		}

		return true;
	}

	/**
	 * This method is called during the Main GUI screens to build the various
	 * panels. The application object is to register its object of type
	 * UIAPanel. The main GUI will build the panel chain in its main window
	 * dynamically as it encounters these panels.
	 *
	 * @param panelManager
	 *            <code>PanelManager</code>.
	 */
	public void registerSettingsPanels(PanelManager panelManager) {
		super.registerSettingsPanels(panelManager);
	}

	/**
	 * This method is called as part of the verification subsystem. This method
	 * is called after the main GUI when the actual installation is beginning.
	 * This method is called before the installation actually begins. This
	 * gives the application a chance to verify the presence of file system
	 * components and protect its self from possible error conditions.
	 *
	 * @param destinationLocation
	 *            <code>InstallLocationProxy</code>.
	 */
	public void preInstallValidate(InstallLocationProxy destinationLocation) {
		super.preInstallValidate(destinationLocation);
	}

	/**
	 * Stores the 'prompt' setting (always false) in the response file.
	 *
	 */
	public void saveSettingsToResponseFile() {
		// The response file is fetched again rather than relying on the one cached by initialize.
		respFile = Driver.getInstance().getResponseFile();
		// save the 'prompt' response file attribute
		respFile.putString(myNodeId, RF_PROMPT, RF_FALSE);

		super.saveSettingsToResponseFile();
	}

	/**
	 * Performs the installation by delegating to the base class.
	 *
	 * @param destLocation
	 *            <code>InstallLocationProxy</code>.
	 * @return <code>int</code> the result of the base class install.
	 */
	public int install(InstallLocationProxy destLocation) {
		return super.install(destLocation);
	}

	/**
	 * Backs up the existing mod_perl.conf before the file copy.
	 * 
	 * @param buildOp
	 *            <code>int</code> an integer type indicating what the
	 *            builder is currently trying to perform.
	 * @param panelManager
	 *            <code>PanelManager</code>.
	 * @return <code>boolean</code> always false.
	 */
	public boolean preCopyValidate(int buildOp, PanelManager panelManager) {
		// This runs before the file copy, so the server's existing mod_perl.conf is kept under the
		// .bak name. The return value is always false.
		DoBackUp();
		return false;
	}

	/**
	 * Implementation for the applySettings method.
	 */
	public void applySettings() {
		super.applySettings();
		InstallLocationProxy destLocation = null;
		int location = 0;
		String destServerName = null;

		try{
			destLocation = getDestinationLocation(0);	
		} catch (InstallException e){
			e.printStackTrace();
		}
		
		if(destLocation != null)
			destServerName = destLocation.getServerName();
		NInPDB nipdb = new NInPDB(destServerName);
		int errCode = nipdb.open();
		// The uninstall NLM is set to an empty name only when the database opened and the product
		// record was found, both signalled by 0.
		if(errCode == 0){
			errCode = nipdb.getProductInfo(getProductID());

			if(errCode == 0){
				nipdb.setUninstallNLM("");
				nipdb.updateProductInfo();
			}
			nipdb.close();
		}
		// The destination is fetched again here. If this throws, serverName keeps the value cached
		// in validateSelectionState and installPath keeps its earlier value.
		try {
			// get the InstallLocation (destination)
			destLocation = getDestinationLocation(0);
			// and then the serverName
			serverName = destLocation.getServerName();

			// get the installation directory; installPath is the full path
			installPath = destLocation.getFileLocation().getImplPath();
			DebugMessage("applySettings: installPath=" + installPath);

			//
			// Eliminate unusual path specification from a NetWare
			// server that begins with the "Servers\<server>" prefix:
			// just strip this portion and return a modified
			// installPath
			//
			String destPath = "";
			// Tokens split on "\", "/" and ":". When the path starts with "Servers", the next two
			// tokens are dropped and the fourth becomes the volume. For example,
			// "Servers\A\B\sys:\perl" becomes "sys:\perl".
			int tokenCount = 0;
			StringTokenizer st = new StringTokenizer(installPath,
					"\\/:");
			tokenCount = st.countTokens();
			// Servers\<server>\sys:\... starts here
			if (tokenCount >= 4) {
				String token = st.nextToken();
				if (token.equalsIgnoreCase("Servers")) {
					token = st.nextToken();
					token = st.nextToken();
					// if we are here, then we have Servers\<server>,
					// discard
					// this portion and get sys:
					destPath += st.nextToken();
					destPath += ":";
					// Recreate the rest of the path
					while( st.hasMoreTokens() ) {
						destPath += "\\" + st.nextToken();
					}
					// Paths that do not start with "Servers" are left exactly as returned by
					// getImplPath.
					installPath = destPath;
					DebugMessage("applySettings: (edited) installPath=" + installPath);
				}
			}
		} catch (Exception exception) {
			DebugMessage("applySettings: failed to get serverName or installPath" + exception);
			exception.printStackTrace();
		}

		// Do the upgrade and clean up the Apache configuration
		// only for install modes 0 and 1
		int installMode = ToolKit.getDefaultToolKit().getInstallMode();
		// Install modes are compared as plain numbers. Only 0 and 1 run the upgrade script, and
		// the script runs before the obsolete httpd.conf entries are removed.
		boolean isUpgrade = (installMode == 1
				|| installMode == 0);

		// autoexec.ncf is edited in every install mode, after the upgrade steps.
		if (isUpgrade) {
			Upgrade();
			ModifyApacheConfigurations();
		}
		
		//check if the script.ncf is already available if not add to autoexec
                      editAutoexec(true, installPath);
		
		//get the Pattern Type.
		Object pattern=null;
		String patternType=null;
		
		try {
			patternType=ToolKit.getDefaultToolKit().getEnvironmentParam("Pattern Type");
		} catch (Exception exception) {
			DebugMessage("applySettings: failed to get Pattern Type");
			exception.printStackTrace();
		}
		// Only the pattern "NetWareAMP", compared ignoring case, gets the httpd.conf additions. If
		// the parameter could not be read, patternType stays null and they are skipped.
		DebugMessage("applySettings: Pattern Type=" + patternType);
		//check if the pattern is NetWareAMP.
		if ((patternType!=null) && (patternType.equalsIgnoreCase("NetWareAMP")))
                      editApacheConf(true);
	}

	/**
	 * This method is called as part of the uninstall subsystem. This method is
	 * called to perform the actual deletion of files within the node structure.
	 * 
	 * @param removeMode
	 *            <code>byte</code>.
	 * @param instLocation
	 *            <code>InstallLocationProxy</code>.
	 * @return <code>int</code>.
	 * @throws InstallException
	 */
	public int nodeRemove(byte removeMode, InstallLocationProxy instLocation)
			throws InstallException {

		// reinitialise here because the initialise() is not called
		// when uninstalling by right-clicking on the toplevel
		// and selecting uninstall
		initialize();

		// In "Uninstall" mode no files are removed. The user only gets an info message and 0 is
		// returned without calling the base class.
		if (tk.getInstallationMode().equals("Uninstall")) {
			// On uninstall mode show message to exit installer
			// and to uninstall thru Tools > Install & Config
			ShowMessage(0, "ErrorTitle");
			return 0;
		} else {
			return super.nodeRemove(removeMode, instLocation);
		}
	}

	// Methods specific for the PHP extension of the InstallProduct class

	/**
	 * Adds or removes the SCRIPT.NCF entry in the autoexec.ncf file. When
	 * adding, the UCS.NCF entry is removed as well.
	 * 
	 * @param add
	 *            <code>boolean</code> true to add the scripting entry, false
	 *            to remove.
	 * @param installPath
	 *            <code>String</code> the installation path.
	 */
	private void editAutoexec(boolean add, String installPath) {
		ConfigFileEditor autoexec = null;
		String autoexecPath = null;
		try {
			// validate that the autoexec.ncf file is present and in a sane
			// state
			FileLocation locSys = new FileLocation(serverName + "\\"
					+ AUTOEXEC_PATH);

			// we need to validate that we actually have a path to the autoexec.ncf file
			locSys.validate( true, false );

			// full path to the autoexec.ncf file
			autoexecPath = locSys.getImplPath() + File.separator
					+ AUTOEXEC_FILE;

			// autoexec.ncf must be literally in the locSys.getLocalPath()
			if (locSys.fileExists(AUTOEXEC_FILE)) {
				// open the autoexec.ncf file specified by the
				// locSys.getLocalPath() location
				autoexec = ConfigFile.open(serverName, AUTOEXEC_PATH,
						AUTOEXEC_FILE);
			} else {
				// The throw lands in the catch below, so a missing autoexec.ncf ends the method
				// with no edit and autoexec still null.
				throw new Exception("Failed to find " + autoexecPath);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			if (autoexec != null)
				autoexec.close();
			return;
		}

		String scriptEdit=SCRIPT_NCF_FILE;
		// insert these text lines into the configuration file
		if (add) {
			try {
				int index = -1;
				// if the SCRIPT.NCF entry is missing, insert it together
				// with the start comment before the apache2 search path line
				if((index= autoexec.search( scriptEdit )) != -1) {
					// we have already set this option as an entry in the
					// autoexec.ncf
					DebugMessage("'"+ scriptEdit +"'" +	" already in " + autoexecPath);
				} else {
					//add the entry to the autoexec.
					DebugMessage("Adding "+ "'"+ scriptEdit +"'" + " to " + autoexecPath);
					        // The insert point is searched again for the second line rather than
					        // reusing an index, because the first insert can shift the target
					        // line. That keeps the start comment above the SCRIPT.NCF entry.
					        autoexec.insertLine(PHP_COMMENT_START, autoexec.search(PLACE_TO_INSERT));
            autoexec.insertLine(scriptEdit, autoexec.search(PLACE_TO_INSERT));
				}
				// UCS.NCF is removed on every add, even when SCRIPT.NCF was already present. Only
				// the first matching line is deleted.
				if(autoexec.search( NCF_FILE_REMOVE ) !=-1) {
                         		DebugMessage("'"+ NCF_FILE_REMOVE +"'" +  " Removing in " + autoexecPath);
					autoexec.deleteLine(autoexec.search(NCF_FILE_REMOVE));
				} else {
					DebugMessage(NCF_FILE_REMOVE +"'" +  " is not available in  " + autoexecPath);
				}
				autoexec.flush();
				autoexec.close();

			} catch (Exception exception) {
			autoexec.flush();
			autoexec.close();
				// whoops, error trying to append the modifications to the
				// autoexec.ncf file
        		exception.printStackTrace();
			}
			
			
			// if we are performing a product install then we must explicitly
			// run SCRIPT.NCF on the server console
			try {
				DebugMessage("tk.getInstallMode()=" + tk.getInstallMode());
				DebugMessage("ToolKit.PRODUCT_INSTALL=" + ToolKit.PRODUCT_INSTALL);
				// The autoexec.ncf entry is read only when the server starts, so a product install
				// runs SCRIPT.NCF on the console now. A failed console command is only logged and
				// the install carries on.
				if (tk.getInstallMode() == ToolKit.PRODUCT_INSTALL) {
					RemoteNLMProxy proxy = new RemoteNLMProxy(serverName);

					// script.ncf command
					String interpreterCommand = scriptEdit;
					DebugMessage("Executing "+ interpreterCommand);

					if (!proxy.executeConsoleCommand(interpreterCommand)) {
						throw new Exception(
								"Failed to execute command "
                                +"'" +interpreterCommand +"'");
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
    		}

		} else {
			// attempt to remove the entry from the autoexec.ncf file
			try {
				DebugMessage("Removing "+ "'"+scriptEdit +"'" + " from " + autoexecPath);

				int index = -1;
				// remove the start comment, the SCRIPT.NCF entry and the
				// end comment
				if ((index = autoexec.search(PHP_COMMENT_START)) != -1) {
					autoexec.deleteLine(index);
				}

        if ((index = autoexec.search(scriptEdit)) != -1) {
          autoexec.deleteLine(index);
				}

				if ((index = autoexec.search(PHP_COMMENT_END)) != -1) {
					autoexec.deleteLine(index);
				}

				autoexec.flush();
				autoexec.close();

				
			} catch (Exception exception) {
				// whoops, error trying to read or write the modifications to
				// the
				// autoexec.ncf file
				exception.printStackTrace();		
			}
		
		}
		
		if (autoexec != null)
			autoexec.close();
		return;
	}

	/**
	 * Runs the OESUpgrade.pl upgrade script on the server.
	 * 
	 */
	private void Upgrade() {
		// The upgrade script is started on the server console. Its result is not checked, and only
		// an exception is logged.
		String upgradeFile = "perl --autodestroy OESUpgrade.pl";
		try {
			RemoteNLMProxy proxy = new RemoteNLMProxy(serverName);
			proxy.executeConsoleCommand(upgradeFile);
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
	}

	/**
	 * Renames an existing mod_perl.conf to mod_perl.conf.bak.
	 */
	private void DoBackUp() {
		String modPerl = "mod_perl.conf";
		String modPerl_bak = "mod_perl.conf.bak";
	  FileLocation fileLocSys = null;
		String fileNamePath = null;
		try {
			fileLocSys = new FileLocation( serverName + "\\" + APACHE2_CONF_PATH );

			// we need to validate that we actually have a path to the apache2 conf directory
			fileLocSys.validate( true, false );

			// full path to the mod_perl.conf file
			fileNamePath = fileLocSys.getImplPath() + "\\" + modPerl;

			// rename mod_perl.conf to the backup name if it is there
			if( !fileLocSys.fileExists( modPerl ) ) {
				throw new Exception( "Failed to find " + fileNamePath );
			} else {
				// The rename happens only when mod_perl.conf exists. Otherwise the thrown
				// exception is only printed.
				fileLocSys.rename(modPerl, modPerl_bak);
			}
		} catch( Exception exception ) {
			exception.printStackTrace();
    }
	}
	/**
	 * Removes the obsolete alias and LoadModule entries from the httpd.conf
	 * file for this server.
	 */
	private void ModifyApacheConfigurations() {

		// httpd.conf file name
		int index2=-1;
		ConfigFileEditor httpdConf = null;
		String httpdConfPath = null;

		try {
			// validate that the httpd.conf file is present and in a sane
			// state
			FileLocation locSys = new FileLocation(serverName + "\\"
					+ APACHE2_CONF_PATH);

			// we need to validate that we actually have a path to the
			// httpd.conf file
			locSys.validate(true, false);

			// full path to the httpd.conf file
			httpdConfPath = locSys.getImplPath() + File.separator
					+ APACHE2_CONF_FILE;

			// httpd.conf must be literally in the locSys.getLocalPath()
			if (locSys.fileExists(APACHE2_CONF_FILE)) {
				// open the httpd.conf file specified by the
				// locSys.getLocalPath() location
				httpdConf = ConfigFile.open(serverName, APACHE2_CONF_PATH,
						APACHE2_CONF_FILE);

			}
			// whoops, error trying to find or update the httpd.conf file
			else {
				throw new Exception("Failed to find " + httpdConfPath);
			}

    } catch( Exception e ) {
      DebugMessage( "Failed to locate " + httpdConfPath );
      e.printStackTrace();
		}
		// If opening failed above, httpdConf is null, so the first search throws and the catch
		// below logs it. No entry is touched in that case.
		try {
			int index;
			// Each obsolete line is deleted at most once, meaning only its first match.
			if ((index= httpdConf.search(NET_ALIAS)) != -1 ) {
				httpdConf.deleteLine(index);
			}
			if ((index= httpdConf.search(PERL_ALIAS)) != -1 ) {
				httpdConf.deleteLine(index);
			}
			if ((index= httpdConf.search(NSN_ALIAS)) != -1 ) {
				httpdConf.deleteLine(index);
			}
			if ((index= httpdConf.search(NSN_SP_ALIAS)) != -1 ) {
				httpdConf.deleteLine(index);
			}
			if ((index= httpdConf.search(SE_ALIAS)) != -1 ) {
				httpdConf.deleteLine(index);
			}	
      if ((index= httpdConf.search(LOAD_MODULE)) != -1 ) {
				httpdConf.deleteLine(index);
			}	

		} catch (Exception e) {
			DebugMessage("Failed to delete the  apache configuration entries ");
			e.printStackTrace();	
		}

		if (httpdConf != null)
			httpdConf.close();
		return;
	}

	/*
	 * Modifies the httpd.conf configuration file for the specified server depending on the 
 	 * installation pattern.
	 * 
	 * @param add
	 *            <code>boolean</code> true to add 'index.pl' to DirectoryIndex
	 *            and the mod_perl include entries, false to remove the include.
	 * 
	 */
	private void editApacheConf(boolean add) {

		// httpd.conf file name
		ConfigFile httpdConf = null;
		String httpdConfPath = null;

		try {
			// validate that the httpd.conf file is present and in a sane
			// state
			FileLocation locSys = new FileLocation(serverName + "\\"
					+ APACHE2_CONF_PATH);

			// we need to validate that we actually have a path to the
			// httpd.conf file
			locSys.validate(true, false);

			// full path to the httpd.conf file
			httpdConfPath = locSys.getImplPath() + File.separator
					+ APACHE2_CONF_FILE;

			// httpd.conf must be literally in the locSys.getLocalPath()
			if (locSys.fileExists(APACHE2_CONF_FILE)) {
				// open the httpd.conf file specified by the
				// locSys.getLocalPath() location
				httpdConf = ConfigFile.open(serverName, APACHE2_CONF_PATH,
						APACHE2_CONF_FILE);

			}
			// whoops, error trying to find or update the httpd.conf file
			else {
				throw new Exception("Failed to find " + httpdConfPath);
			}
		} catch (Exception exception) {
			DebugMessage("Failed to open " + httpdConfPath);
			exception.printStackTrace();
		}

		// insert these text lines into the configuration file
		if (add) {
			try {

        int index = -1;
				int oldIndex = -1;
				boolean found = false;
				String directiveIndex = null;

				// add 'index.pl'
				for (; (index = httpdConf.search("DirectoryIndex",
						oldIndex + 1)) != -1; oldIndex = index) {
					directiveIndex = httpdConf.readLine(index);
					DebugMessage(httpdConfPath + ":" + index + " = '"
							+ directiveIndex + "'");

					if (directiveIndex != null
							&& !directiveIndex.trim().startsWith("#")) {
						found = true;
						break;
					}
				}

				if (found) {
					// we are on the first non-comment 'DirectoryIndex' line
					StringBuffer lineBuf = new StringBuffer(500);
					lineBuf.append(directiveIndex);
					// add index.pl to the line
					if (directiveIndex.indexOf(" index.pl") == -1) {
						DebugMessage("Adding 'index.pl' to DirectoryIndex in "
								+ httpdConfPath);
						lineBuf.append(" index.pl");
					}
					// A nonzero result from writeLine is treated as a failed write.
					if (httpdConf.writeLine(lineBuf.toString(), index) != 0) {
						throw new Exception(
								"Failed to write new 'DirectoryIndex="
										+ lineBuf + "'" + " in "
										+ httpdConfPath);
					}
					DebugMessage("New " + httpdConfPath + ":" + index + " = '"
							+ lineBuf + "'");
				} else {
					throw new Exception("Failed to find 'DirectoryIndex' in "
							+ httpdConfPath);
				}
			}     
			catch (Exception exception) {
				exception.printStackTrace();	
			}

			try {
				// This guard stops a rerun from adding the include twice. The commented CGI block
				// below is written only together with the include, so it is never added on its
				// own.
				if (httpdConf.search(PERL_INCLUDE) != -1) {
					DebugMessage("'" + PERL_INCLUDE + "' already in "
							+ httpdConfPath);
				} else {
					DebugMessage("Adding '" + PERL_INCLUDE + "' to "
							+ httpdConfPath);
          // add the mod_perl include followed by the commented-out
          // CGI interface section
          httpdConf.insertLine(PERL_INCLUDE, "END");
          
					// These lines are written one by one in the order they should read in the
					// file. They start with "#", so Apache ignores the CGI section until someone
					// uncomments it.
					httpdConf.insertLine(PERL_CGI_COMMENT_START, "END");
					httpdConf.insertLine(PERLCGI_ENTRY1, "END");
					httpdConf.insertLine(PERLCGI_ENTRY2, "END");
					httpdConf.insertLine(PERLCGI_ENTRY3, "END");
					httpdConf.insertLine(PERLCGI_ENTRY4, "END");
					httpdConf.insertLine(PERL_CGI_COMMENT_END, "END");
				}
			} catch (Exception exception) {
        	exception.printStackTrace();
			}
		} else {
			// remove the setting from the httpd.conf file
			
			try {
        			DebugMessage("Removing '" + PERL_INCLUDE + "' from " + httpdConfPath);

        			int index = -1;

        			// Removal deletes only the scripting comment and the mod_perl include. The CGI
        			// block added with them stays in the file.
        			if ((index = httpdConf.search(SCRIPT_COMMENT)) != -1) {
          				httpdConf.deleteLine(index);
        			}

				if ((index = httpdConf.search(PERL_INCLUDE)) != -1) {
          				httpdConf.deleteLine(index);
        			}
			} catch (Exception exception) {
        			exception.printStackTrace();
			}

		}
		if (httpdConf != null)
			httpdConf.close();
		return;
	}

	 /*
   * Message display API routines.
   */

	/**
	 * Display a message in the debug panel.
	 * 
	 * @param msg
	 *            <code>String</code>.
	 */
	void DebugMessage(String msg) {
		// Every debug line goes to the driver log at level 3, type 0. This needs the log cached by
		// initialize.
		log.writeLogFile(this, 3, 0, msg);
	}

	/**
	 * Display a modal dialog window to the user. Optionally, if an exception
	 * object is passed in then the exception is displayed in the dialog window
	 * and written to the log file.
	 * 
	 * @param stype
	 *            <code>int</code> the Style
	 * @param idKey
	 *            <code>String</code> the title
	 */
	private void ShowMessage(int stype, String idKey) {
		ShowMessage(stype, idKey, null, null);
	}

	/**
	 * Display a modal dialog window to the user. Optionally, if an
	 * exception object is passed in then the exception is displayed in the
	 * dialog window and written to the log file.
	 * 
	 * @param stype
	 *            <code>int</code> the Style
	 * @param idKey
	 *            <code>String</code> the title
	 * @param format
	 *            <code>Object[]</code> the messages
	 */
	private void ShowMessage(int stype, String idKey, Object[] format) {
		ShowMessage(stype, idKey, format, null);
	}

	/**
	 * Display a modal dialog window to the user. Optionally, if an exception
	 * object is passed in then the exception is displayed in the dialog window
	 * and written to the log file.
	 * 
	 * @param stype
	 *            {@link int} Style
	 * @param idKey
	 *            {@link String} title
	 * @param e
	 *            {@link Exception} error
	 */
	private void ShowMessage(int stype, String idKey, Exception e) {
		ShowMessage(stype, idKey, null, e);
	}

	/**
	 * Display a modal dialog window to the user. Optionally, if an exception
	 * object is passed in then the exception is displayed in the dialog window
	 * and written to the log file.
	 * 
	 * @param stype
	 *            {@link int} Style
	 * @param idKey
	 *            {@link String} title
	 * @param format
	 *            {@link Object[]} messages
	 * @param e
	 *            {@link Exception} error
	 */
	private void ShowMessage(int stype, String idKey, Object[] format,
			Exception e) {
		OutputMessage(prompt, stype, idKey, format, e);
	}

	/**
	 * Display a modal dialog window to the user. Optionally, if an exception
	 * object is passed in then the exception is displayed in the dialog window
	 * and written to the log file.
	 * 
	 * @param showMessage
	 *            {@link boolean} Show message flag
	 * @param stype
	 *            {@link int} Style
	 * @param idKey
	 *            {@link String} title
	 * @param format
	 *            {@link Object[]} messages
	 * @param e
	 *            {@link Exception} error
	 */
	private void OutputMessage(boolean showMessage, int stype, String idKey,
			Object[] format, Exception e) {
		String title = null;
		String msg = null;
		int loglevel = 1;
		int logtype = 0;
		int mstyle = 4;

		try {
			// stype 1 selects the warning title and style, and 3 the error title and style. Any
			// other value, such as the 0 used by nodeRemove, gets the info title.
			if (stype == 1) {
				loglevel = 1;
				logtype = 1;
				title = phpMsg.getMessage("WarningTitle");
				mstyle = 0;
			} else if (stype == 3) {
				loglevel = 1;
				logtype = 3;
				title = phpMsg.getMessage("ErrorTitle");
				mstyle = 3;
			} else if (stype == 3) {
				loglevel = 3;
				logtype = 0;
				title = phpMsg.getMessage("DebugTitle");
				mstyle = 1;
			} else {
				loglevel = 1;
				logtype = 0;
				title = phpMsg.getMessage("InfoTitle");
				mstyle = 1;
			}

			// Format arguments are used only when the array is non-empty. An empty array falls
			// back to the plain message.
			if (format != null && format.length != 0) {
				msg = phpMsg.getMessage(idKey, format);
			} else {
				msg = phpMsg.getMessage(idKey);
			}

		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// A dialog appears only when prompting is on and the message text is non-empty. The log
		// entry below is written in every case.
		if (showMessage) {
			if (msg != null && !msg.equals("")) {
				MessageBox messageBox = new MessageBox(ToolKit
						.getDefaultToolKit().getDriverUI(), title, msg,
						3, mstyle);
			}
		}

		if (e != null) {
			log.writeLogFile(this, loglevel, logtype, msg + "\n"
					+ e.toString());
		} else {
			log.writeLogFile(this, loglevel, logtype, msg);
		}
	}

	/**
	 * Retrieves the prompt property from the response file. if <code>true</code>
	 * it indicates that we are to prompt for error messages....
	 * 
	 * @param responseFile
	 *            <code>ResponseFile</code>
	 * @return <code>boolean</code> (true if is to be prompting for messages)
	 */
	private boolean getPrompt(ResponseFile responseFile) {
		// if silent, then never prompt for error messages
		if (tk.isSilentInstall()) {
			// In a silent install the method returns before promptAttr is read or set.
			return false;
		}

		// get the "prompt" response file attribute
		String strVal = responseFile.getString(myNodeId, RF_PROMPT);

		// if there is a value specified in the response file then parse it
		if (strVal != null) {
			// Boolean parsing gives true only for "true" in any case. Any other text, such as
			// "prompt" or "yes", gives false.
			promptAttr = new Boolean(strVal);
		}

		// if the prompt attribute does not yet have a value, set the default
		if (promptAttr == null) {
			promptAttr = new Boolean(RF_TRUE);
		}

		return promptAttr.booleanValue();
	}
}
