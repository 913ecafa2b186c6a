package com.novell.application.install.ldap;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import novell.jclient.JCBooleanValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCContext;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCException;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/** The LdapConfigInstallProduct class.
 */

public class LdapConfigInstallProduct extends InstallProduct {
	public LdapConfigInstallProduct() {
		super();
	}

	/** The LdapConfigInstallProduct firstInitialize method.
	 */
	public void firstInitialize() {
		logFile("LdapConfigInstallProduct.firstInitialize()");
	}

	/** The LdapConfigInstallProduct initialize method. <br>
	 * Determines from the OS type, the product and parent names, the install mode <br>
	 * and the response file whether this product does anything and whether its GUI is displayed. <br>
	 */
	public void initialize() {
		super.initialize();
		logFile("LdapConfigInstallProduct: initialize().");
		// Init and initial set of variables
		initVars();
		// initVars must run before getConfig. It nulls ldapConfig_ and the cached DNs, ports and
		// clear text flag, so each initialize fetches a fresh config object and reads the
		// directory again.
		tk_ = ToolKit.getDefaultToolKit();
		log_ = tk_.getLogFile();
		getConfig();
		
		// Find out if silent mode or not
		Driver driver = Driver.getInstance();
		isSilent_ = driver.getSilentMode();
		logFile("Silent Mode = " + isSilent_);
		
		// Get the name of the OS type, my name, my parent's name
		int os = Util.getOSType();
		logFile("OS Type = " + os);
		String myName = getName();
		logFile("My Name = " + myName);
		String parentName = getParent(0) == null ? null : ((InstallObjectProxy)getParent(0)).getName();
		logFile("My Parent's Name = " + parentName);
		
		// Find out whether currently silent mode or in GUI mode (or other mode - either local or remote admin install)
		int mode = tk_.getInstallMode();
		logFile("MY MODE = " + mode);
		
		// Get any response file values we care about
		boolean okay = true;
		boolean falcon = false;
		boolean nakoma = false;
		boolean expCust = false;         // "express" or "custom"
		boolean localPostInstall = false;
		boolean remoteAdminInstall = false;
		ResponseFile responseFile = driver.getResponseFile();
		
		// Get prompt validate keys
		String promptKey = RFGetBoolString(responseFile, "NWI:LdapConfig", "Prompt");
		logFile("NWI:LdapConfig -> Prompt -> " + promptKey);
		// An absent Prompt key counts as true.
		isPrompt_ = RFGetBool(promptKey, true);					// DEFAULT
		logFile("Prompt Set = " + isPrompt_);
		String upgradeKey = RFGetBoolString(responseFile, "NWI:Install Options", "Upgrade");
		logFile("NWI:Install Options -> Upgrade -> " + upgradeKey);
		
		// Determine whether to do something or do nothing based on current install mode
		doNothing_ = true;
		displayGUI_ = false;
		if (myName != null && parentName != null) {
			
			// Get the OS type
			if (os == 1) {
				if (myName.equalsIgnoreCase("NWLdap")) {
					// Falcon, NW upgrade
					falcon = true;
					doNothing_ = false;
					logFile("Mode = Falcon, NW upgrade");
				} else if (myName.equalsIgnoreCase("6pkLdap") == true) {
					// Nakoma
					if (upgradeKey == null) {
						if (mode == 2) {
							// Nakoma, local post-install
							nakoma = true;
							doNothing_ = false;
							displayGUI_ = true;
							logFile("Mode = Nakoma, local post-install");
						} else {
							// Nakoma, unknown local mode..
							okay = false;
						}
					} else {
						// Non NULL "upgrade" key
						if (RFGetBool(upgradeKey) == true) {
							// Nakoma, in-place upgrade
							nakoma = true;
							doNothing_ = false;
							logFile("Mode = Nakoma, in-place upgrade");
						} else {
							// Nakoma, new install, could be "express" or "custom"
							nakoma = true;
							doNothing_ = false;
							// Express (value 1) configures without showing the panel; custom shows
							// it.
							expCust = tk_.getExpressCustom() == 1;
							if (expCust) {
								logFile("Mode = Nakoma, New Install (Express)");
							} else {
								logFile("Mode = Nakoma, New Install (Custom)");
								displayGUI_ = true;
							}
						}
					}
				} else {
					// Singleton, unknown mode
					okay = false;
				}
			} else if (os == 2) {
				
				// OS is WIN NT
				if (parentName.equalsIgnoreCase("NDSforNT")) {
					// Falcon (win NT based)...
					falcon = true;
					// okay stays true but doNothing_ is never cleared, so this combination does
					// nothing without logging UNKNOWN.
					logFile("Mode = Falcon (Windows)");
					// We do nothing...
				} else if (parentName.equalsIgnoreCase("Products") == true) {
					// Nakoma, remote
					nakoma = true;
					doNothing_ = false;
					if (mode == 2) {
						// Nakoma, remote post-install
						remoteAdminInstall = true;
						displayGUI_ = true;
						logFile("Mode = Nakoma, remote post-install");
					} else {
						// Nakoma, remote upgrade
						logFile("Mode = Nakoma, remote upgrade");
					}
				} else {
					// WINNT, unknown..
					okay = false;
				}
			} else {
				// OS was invalid...
				okay = false;
			}
		} else {
			// Name or Parent name were null!
			okay = false;
		}
		
		// Was there anything unexpected that would NOT allow a successful install of this product?
		if (okay == false) {
			logFile("Mode = UNKNOWN");
			doNothing_ = true;
		}
		
		// If we are doing nothing OR we are running silently, then stay silent
		if (doNothing_ || isSilent_) {
			// Silent mode overrides every branch above. The panel is never shown, but
			// registerSettingsPanels still processes it when doNothing_ is false.
			displayGUI_ = false;
		}
		logFile("Do Nothing = " + doNothing_);
		logFile("Display GUI = " + displayGUI_);
	}

	/** The LdapConfigInstallProduct registerSettingsPanels method. <br>
	 * Reads the current LDAP settings and adds the LDAP configuration panel. <br>
	 * The panel is hidden and processed directly when the GUI is not displayed. <br>
	 */
	public void registerSettingsPanels(PanelManager panelManager) {
		logFile("LdapConfigInstallProduct.registerSettingsPanels()");
		if (doNothing_) {
			return;
		}
		
		// Initialize
		JCContext connection = null;
		ResponseFile responseFile = Driver.getInstance().getResponseFile();
		
		int tcpPort;
		int sslPort;
		boolean enabledTCP;
		boolean enabledSSL;
		boolean enabledCT;
		
		try {
			connection = jcInit();

			// Get the default port of TCP and SSL
			jcResolveMin(connection, getAdminDN(), 4, false);
			jcLogin(connection);
			tcpPort = jcGetPort(connection, true, false);
			sslPort = jcGetPort(connection, false, false);
			// A port counts as enabled only if a TCP connection to it on localhost succeeds at
			// this moment; any IOException counts as not enabled.
			enabledTCP = isPortInUse("localhost", tcpPort);
			enabledSSL = isPortInUse("localhost", sslPort);
			
			// Determine the default "allow ClearText password" from the ClearText response file key (if valid)
			String clearTextKey = RFGetBoolString(responseFile, "NWI:LdapConfig", "ClearText");
			logFile("NWI:LdapConfig -> ClearText -> " + clearTextKey);
			if (clearTextKey != null) {
				// Set allow to key
				enabledCT = RFGetBool(clearTextKey);
			} else {
				// Get "allow clear text password value directly from ldap..
				enabledCT = jcGetAllowCT(connection, false);
			}
		} catch(JCException e) {
			// On any directory failure the error is reported, no panel is added and doNothing_ is
			// set. saveSettingsToResponseFile, applySettings and remove then return at once and
			// never touch the unset ldapPropertyPanel_.
			PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile);
			handleConfigResult(pmf.getMessage("LdapInst.configureFailed", new String[] {e.toString()}), pmf.getMessage("LdapInst.errorTitle"));
			logFile("registerSettingsPanels exception: " + e.toString());
			logFile("...will now override to do nothing...");
			doNothing_ = true;
			return;
		} finally {
			// Runs on success too. Each jcInit is paired with one jcClean, so configureLdap opens
			// a connection of its own later.
			jcClean(connection);
		}
		
		// First validate what we need to
		ldapConfig_.validateSelection();

		// Add the panel
		ldapPropertyPanel_ = new LdapPropertyPanel(enabledTCP, tcpPort, enabledSSL, sslPort, !enabledCT);
		panelManager.addPanel(getIDName(), ldapPropertyPanel_);
		
		// If we are not displaying the GUI, hide the panel and process it directly
		if (displayGUI_ == false) {
			ldapPropertyPanel_.setDisplayableInWizard(false);
			ldapPropertyPanel_.setDisplayableInCustomize(false);
			// With the panel hidden, onNext is called directly so its values are processed without
			// user input.
			ldapPropertyPanel_.onNext();
		}
	}

	/** The LdapConfigInstallProduct saveSettingsToResponseFile method.<br>
	 * 
	 * Saves any entries that have to be written to the response file - to make<br>
	 * the ldapconfiguration install options persistent and to allow automated installs. <br>
	 */
	public void saveSettingsToResponseFile() {
		logFile("LdapConfigInstallProduct.saveSettingsToResponseFile()");
		if (doNothing_) {
			return;
		}
		
		// Get response file
		ResponseFile responseFile = Driver.getInstance().getResponseFile();
		
		// Set "Prompt" to NO!
		RFPutBool(responseFile, "NWI:LdapConfig", "Prompt", false);
		// ClearText is written as the inverse of the panel's TLS requirement, matching how
		// registerSettingsPanels reads it on a later run.
		RFPutBool(responseFile, "NWI:LdapConfig", "ClearText", !ldapPropertyPanel_.isTLSRequired());
	}

	/** The LdapConfigInstallProduct applySettings method.<br>
	 *
	 * Applies settings to the system that have been set -
	 * ldap configuration is configured on the server.
	 */
	public void applySettings() {
		logFile("LdapConfigInstallProduct.applySettings()");
		if (doNothing_) {
			return;
		}
		
		// First validate what we need to
		ldapConfig_.validateSelection();
		
		// Now apply any settings...
		ldapConfig_.applySettings();
		
		// Configure ldap...
		PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile);
		PleaseWaitBox wait = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(), pmf.getMessage("LdapInst.installTitle"), pmf.getMessage("LdapInst.configuringLDAP"));
		String msg = configureLdap();
		handleConfigResult(msg, pmf.getMessage("LdapInst.errorTitle"));
		// The wait box is disposed only after handleConfigResult returns.
		wait.dispose();
	}

	/** The LdapConfigInstallProduct remove method. <br>
	 * Delegates the removal to the configuration implementation.
	 */
	public int remove(InstallLocationProxy file) {
		logFile("LdapConfigInstallProduct.remove()");
		if (doNothing_) {
			return 0;
		}
		// Makes sure ldapConfig_ is set; nothing happens if initialize already created it.
		getConfig();
		return ldapConfig_.remove(file);
	}

	/** Initialize all global variables.
	 */
	private void initVars() {
		CtPort_ = 0;
		SSLPort_ = 0;
		adminDN_ = null;
		serverDN_ = null;
		password_ = null;
		ldapServerDN_ = null;
		ldapGroupDN_ = null;
		allowCT_ = -1;
		ldapConfig_ = null;
	}
	
	/** Handle the result of configuration.
	 */
	private void handleConfigResult(String msg, String title) {
		if (msg == null) {
			logFile("LDAP configured successfully");
			return;
		} else {
			// A null message means success. Otherwise the message always goes to the install log,
			// and a dialog also shows it unless running silently.
			log_.writeLogFile(this, 1, 2, msg);
			// Display a pop-up error message
			if (isSilent_ == false) {
				MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), title, msg, 3, 0);
				mb.dispose();
			}
		}
	}
	
	//----------------------------------- HELPER METHODS ONLY --------------------------------------------
	
	/**
	 * Get the config interface
	 */
	private void getConfig() {
		// Get the config object
		if (ldapConfig_ == null) {
			ldapConfig_ = LdapConfigFactory.getInstance().getLdapConfigInterface();
			ldapConfig_.setInstallProduct(this);
		}
	}
	
	/**
	 * put a boolean value into the ResponseFile as "true" or "false"
	 */
	private void RFPutBool(ResponseFile responseFile, String section, String key, boolean value) {
		if (responseFile != null) {
			responseFile.putString(section, key, value ? "true" : "false");
		}
	}
	
	/**
	 * Get a string "true" or "false" as read from the ResponseFile
	 */
	private String RFGetBoolString(ResponseFile responseFile, String section, String key) {
		String str = null;
		if (responseFile != null) {
			str = responseFile.getString(section, key);
		}
		return str;
	}
	
	/**
	 * Return a boolean true or false for a string
	 */
	private boolean RFGetBool(String str) {
		boolean rv = false;
		// The match ignores case: only "true" and "yes" give true, and any other text gives false.
		// A null argument throws, so callers check for null first or use the two-argument form.
		str = str.toLowerCase();
		if (str.equals("true") || str.equals("yes")) {
			rv = true;
		}
		return rv;
	}
	
	/**
	 * Parse a boolean string, or return the default value if it is null
	 */
	private boolean RFGetBool(String str, boolean dflt) {
		boolean rv = dflt;
		if (str != null) {
			rv = RFGetBool(str);
		}
		return rv;
	}
	
	/**
	 * Is the given port in use on the given server?
	 */
	private boolean isPortInUse(String serverName, int port) {
		Socket socket = null;
		boolean rv;
      
		try {
			socket = new Socket(serverName, port);
			socket.close();
			rv = true;
		} catch (UnknownHostException e) {
			logFile(e.toString());
			rv = false;
		} catch (IOException e) {
			rv = false;
			logFile(e.toString());
		}
		logFile("Is port " + port + " in use: " + rv);
		return rv;
	}
	
	/**
	 * Configure the LDAP server (ports, key material name, clear text passwords).
	 * Returns an error message, or null on success.
	 */
	private String configureLdap() {
		logFile("LdapConfigInstallProduct.configureLdap() ....");
		
		// Initialize
		JCContext connection = null;
		boolean worked = false;
		JCValue jc;
		boolean write;
		PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile);
		
		try {
			
			// Initialize the connection
			connection = jcInit();

			// Login
			jcResolveMin(connection, getAdminDN(), 4, false);
			jcLogin(connection);
			
			// Resolve to a writable copy of the ldap server
			jcResolveMin(connection, jcGetLdapServer(connection), 4);
			
			// Set the default port of TCP and SSL
			write = false;
			// The non-short-circuit |= keeps every later put running once an earlier one has
			// changed something, and write ends true if any attribute was modified. With required
			// true, a missing port attribute throws here instead of falling back to the default. A
			// port already cached by registerSettingsPanels is reused as the old value rather than
			// read again.
			write |= jcPutAttr(connection, "LDAP TCP Port", jcGetPort(connection, true, true), ldapPropertyPanel_.getTlsLdapPort());
			write |= jcPutAttr(connection, "LDAP SSL Port", jcGetPort(connection, false, true), ldapPropertyPanel_.getSSLLdapPort());
			
			// Set other attributes
			jc = jcGetAttr(connection, "LDAP:keyMaterialName", false);
			String myKeyMaterialName = null;
			if (jc != null) {
				myKeyMaterialName = ((JCCIstringValue)jc).getString();
			}
			logFile("...Attribute <LDAP:keyMaterialName> value <" + myKeyMaterialName + ">");
			// Passing true means an empty key material name from the configuration never clears a
			// value already stored in the directory.
			write |= jcPutAttr(connection, "LDAP:keyMaterialName", myKeyMaterialName, ldapConfig_.getKeyMaterialNameValue(), true);
			
			// Allow clear text passwords?
			jcResolveMin(connection, jcGetLdapGroup(connection), 4);
			write |= jcPutAttr(connection, "LDAP Allow Clear Text Password", jcGetAllowCT(connection, true), !ldapPropertyPanel_.isTLSRequired());
		
			// If updated LDAP, remember to refresh
			worked = write;
		} catch (JCException e) {
			// Cleanup
			jcClean(connection);
			
			//return the error
			logFile("configureLdap exception: " + e.toString());
			// Failures before the refresh come back as a message, not an exception. The connection
			// was cleaned up just above, and the success path cleans up after the refresh instead,
			// so each exit calls jcClean once.
			return pmf.getMessage("LdapInst.configureFailed", new String[] {e.toString()});
		}
		
		// Refresh?
		if (worked == true) {
			
			// Since we made a change.. refresh LDAP
			try {
				JCReferral ref = ldapConfig_.getLocalServerReferral();
				if (ref != null) {
					logFile("Local Referral=" + ref);
				}
				logFile("Ensuring a reconnection to local NDS...");
				// Reconnects the same context to the local server before the refresh. ref is
				// logged only when non-null but is passed either way.
				connection.connect(0L, ref);
				logFile("Connected to: " + connection.getServerName());
				connection.authenticate();
				
				//refresh ldap
				if (!ldapConfig_.refreshLdap( connection )) {
					// Turns a failed refresh into an exception so it shares the catch below and
					// yields the refreshFailNW message.
					throw new JCException("configureLdap", -636);
				}
				logFile("LDAP refreshed successfully");
			} catch (JCException e) {
				
				// Cleanup
				jcClean(connection);
				logFile("Failed to refresh the LDAP Server: " + e.toString());
				return pmf.getMessage("LdapInst.refreshFailNW");
			}
		} else {
			logFile("LDAP refresh not needed");
		}
		
		// Cleanup
		jcClean(connection);
		
		// All done
		return null;
	}
	
	/**
	 * Get the distinguished name of the adminDN to use to configure
	 * the LDAP server.
	 */
	private String getAdminDN() {
		// Only do this once
		if (adminDN_ == null) {
			// Built once per initialize. For example, context "CN=admin.O=org" and tree "T1" give
			// "CN=admin.O=org.T=T1.".
			adminDN_ = ldapConfig_.getAdminNameContext() + ".T=" + ldapConfig_.getTreeName() + ".";
			logFile("getAdminDN: " + adminDN_);
		}
		return adminDN_;
	}
	
	/**
	 * Get the distinguished name of the local NDS server
	 * from where we can read ldap server, group, etc.
	 */
	private String getServerDN() {
		// Only do this once
		if (serverDN_ == null) {
			serverDN_ = ldapConfig_.getServerContext() + ".T=" + ldapConfig_.getTreeName() + ".";
			logFile("getServerDN: " + serverDN_);
		}
		return serverDN_;
	}
	
	/**
	 * Obtain the admin password
	 */
	private String getPassword() {
		logFile("getPassword...");
		String adminPwd = null;
		// Two lookups: "adminID" yields a key, and the password is stored under that key. Returns
		// null when either one is absent.
		String adminID = CpData.getData("adminID");
		if (adminID != null) {
			adminPwd = CpData.getData(adminID);
		}
		return adminPwd;
	}
	
	/**
	 * Get a JCContext that is connected to the local server
	 */
	private JCContext jcInit() throws JCException {
		
		// First initialize the JCLient library
		JClient.initialize();
		
		// Connect to the local server
		JCContext connection = null;
		try {
			logFile("Connecting to localhost...");
			connection = ldapConfig_.connectToLocalServer();
			if (connection == null) {
				// A null context is turned into an exception so callers have a single failure
				// path. JClient.initialize runs on every call and is matched by JClient.cleanup in
				// jcClean.
				throw new JCException("jcInit", -670);
			}
		} catch (JCException e) {
			logFile("...failed with exception: " + e.toString());
			throw e;
		}
		return connection;
	}
	
	/**
	 * Perform the clean-up to free the connection context.
	 */
	private void jcClean(JCContext connection) {
		// release the context
		JClient.cleanup();
		// connection may be null when jcInit failed; the library cleanup still runs.
		if (connection != null) {
			connection.free();
		}
	}
	
	/**
	 * Resolve to the specified Distinguished Name
	 */
	private void jcResolve(JCContext connection, String distName, int preferredLevel, boolean login) throws JCException {
		try {
	  		logFile("Resolving to " + distName + "...");
			connection.resolve(preferredLevel | 0x40, distName);
	  		if (login) {
				connection.authenticate();
  			}
			logFile("...connected to " + connection.getServerName());
		} catch (JCException e) {
			logFile("...failed with exception: " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Resolve to the specified Distinguished Name
	 */
	private void jcResolve(JCContext connection, String distName, int preferredLevel) throws JCException {
		// Resolve & Authenticate
		jcResolve(connection, distName, preferredLevel, true);
	}

	/**
	 * Resolve to the specified Distinguished Name at AT LEAST the specified replica level
	 */
	private void jcResolveMin(JCContext connection, String distName, int minimumLevel, boolean login) throws JCException {
		// Tries Master (8), then Writable (4), then Readable (2), and stops at the first success.
		// A minimumLevel of 8 rethrows the first failure and 4 rethrows the second. Any other
		// value, including 2, allows all three attempts.
		try {
	
  			// Try to resolve master
			logFile("Attempting to resolve to Master...");
			jcResolve(connection, distName, 8, login);
		} catch (JCException e1) {
			if (minimumLevel == 8) {
	  			throw e1; 
  			}
			try {

				// Try to resolve writable
				logFile("Attempting to resolve to Writable...");
				jcResolve(connection, distName, 4, login);
			} catch (JCException e2) {
				if (minimumLevel == 4) {
		  			throw e2; 
	  			}
				try {
					// Try to resolve readable
					logFile("Attempting to resolve to Readable...");
					jcResolve(connection, distName, 2, login);
				} catch (JCException e3) {
					throw e3;
				}
			}
		}
	}
	
	/**
	 * Resolve to the specified Distinguished Name
	 */
	private void jcResolveMin(JCContext connection, String distName, int minimumLevel) throws JCException {
		jcResolveMin(connection, distName,	minimumLevel, true);
	}
	
	/**
	 * Log into the specified server
	 */
	private void jcLogin(JCContext connection) throws JCException {
		try {
			logFile("Logging in...");
			connection.login(getPassword());
		} catch (JCException e) {
			logFile("...failed with exception: " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Read the specified attribute; returns null if it is missing and not required
	 */
	private JCValue jcGetAttr(JCContext connection, String attrName, boolean required) throws JCException {
		try {
			logFile("Reading attribute <" + attrName + ">...");
			
			// Setup the filter parameter to get the named attribute
			JCReadFilter filterParam = new JCReadFilter(false, null, attrName);
			
			// Read the entry for the info
			JCValue values[] = JClient.readEntry(connection, 1L, filterParam);
			
			// Did we get the attribute?
			if (values.length < 1) {
				// An empty result is reported with the same -603 code as a missing entry, so the
				// catch below treats both alike.
				throw new JCException("jcGetAttr", -603);
			}
			return values[0];
		} catch (JCException e) {
			logFile("...failed with exception: " + e.toString());
			// Only the -603 code is absorbed, and only when not required; the method then returns
			// null. Callers that pass required true therefore dereference the result directly.
			if (required || e.getErrorCode() != -603) {
				throw e;
			}
		}
		return null;
	}
	
	/**
	 * Put the value of the specified option attribute if update needed (oldValue != newValue)
	 */
	private boolean jcPutAttr(JCContext connection, String attrName, int oldValue, int newValue) throws JCException {
		// Writes only when the values differ; the return value tells configureLdap whether
		// anything changed.
		if (oldValue != newValue) {
			try {
				logFile("Modifying attribute <" + attrName + "> from <" + oldValue + "> to <" + newValue + ">");
				JCValue values[] = new JCValue[1];
				values[0] = new JCIntegerValue(attrName, 5, 0L, new JCTimestamp(), newValue);
				JClient.modifyEntry(connection, values);
				return true;
			} catch (JCException e) {
				logFile("...failed with exception: " + e.toString());
				throw e;
			}
		}
		logFile("No need to modify attribute <" + attrName + ">, value <" + newValue + ">");
		return false;
	}
	
	/**
	 * Put the value of the specified boolean attribute if update needed (oldValue != newValue)
	 */
	private boolean jcPutAttr(JCContext connection, String attrName, boolean oldValue, boolean newValue) throws JCException {
		if (oldValue != newValue) {
			try {
				logFile("Modifying attribute <" + attrName + "> from <" + oldValue + "> to <" + newValue + ">");
				JCValue values[] = new JCValue[1];
				values[0] = new JCBooleanValue(attrName, 5, 0L, new JCTimestamp(), newValue);
				JClient.modifyEntry(connection, values);
				return true;
			} catch (JCException e) {
				logFile("...failed with exception: " + e.toString());
				throw e;
			}
		}
		logFile("No need to modify attribute <" + attrName + ">, value <" + newValue + ">");
		return false;
	}
	
	/**
	 * Put the value of the specified option attribute if update needed (oldValue != newValue)
	 */
	private boolean jcPutAttr(JCContext connection, String attrName, String oldValue, String newValue, boolean doNothingIfBlank) throws JCException {
		// null and "" count as the same value, and the compare below ignores case, so a change of
		// letter case alone is never written.
		if (oldValue == null) {
			oldValue = "";
		}
		if (newValue == null) {
			newValue = "";
		}
		// Case INSENSITIVE
		if (oldValue.equalsIgnoreCase(newValue)) {
			logFile("No need to modify attribute <" + attrName + ">, value <" + newValue + ">");
			return false;
		}
		// Never clear the value when blanks are not allowed
		if (doNothingIfBlank && newValue.equals("")) {
			logFile("DISALLOWING: Modifying attribute <" + attrName + "> from <" + oldValue + "> to <" + newValue + ">");
			return false;
		}
		// Write!
		try {
			logFile("Modifying attribute <" + attrName + "> from <" + oldValue + "> to <" + newValue + ">");
			JCValue values[] = new JCValue[1];
			values[0] = new JCCIstringValue(attrName, 5, 0L, new JCTimestamp(), newValue);
			JClient.modifyEntry(connection, values);
			return true;
		} catch (JCException e) {
			logFile("...failed with exception: " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Get the LDAP server name
	 */
	private String jcGetLdapServer(JCContext connection) throws JCException {
		
		// For efficiency's sake, only get once
		if (ldapServerDN_ == null) {
			// The lookup runs on a duplicate so that resolving to a readable replica does not move
			// the caller's context. The duplicate is freed in finally, and the result stays cached
			// until initVars runs again.
			JCContext ncpContext = null;
			try {
				
				// Duplicate current connection
				ncpContext = connection.duplicate();
				
				// Find a readable ncp server
				jcResolveMin(ncpContext, getServerDN(), 2);
			
				// Read the "ldap server" attribute from this serverDN
				ldapServerDN_ = ((JCDistnameValue)jcGetAttr(ncpContext, "LDAP Server", true)).getDistname();
				logFile("jcGetLdapServer: " + ldapServerDN_);
			} catch (JCException e) {
				throw e;
			} finally {
				if (ncpContext != null) {
					ncpContext.free();
				}
			}
		}
		return ldapServerDN_;
	}
	
	/**
	 * Get the LDAP group (distinguished name)
	 */
	private String jcGetLdapGroup(JCContext connection) throws JCException {
		
		// For efficiency's sake, only get once
		if (ldapGroupDN_ == null) {
			// Same duplicate-and-cache pattern; the group DN is read from the LDAP server entry
			// found by jcGetLdapServer.
			JCContext ncpContext = null;
			try {
				// Duplicate current connection
				ncpContext = connection.duplicate();

				// Find a readable ncp server
				jcResolveMin(ncpContext, jcGetLdapServer(connection), 2);
		
				// Read the "ldap group" attribute from the ldap server
				ldapGroupDN_ = ((JCDistnameValue)jcGetAttr(ncpContext, "LDAP Group", true)).getDistname();
				logFile("jcGetLdapGroup: " + ldapGroupDN_);
			} catch (JCException e) {
				throw e;
			} finally {
				if (ncpContext != null) {
					ncpContext.free();
				}
			}
		}
		return ldapGroupDN_;
	}
	
	/**
	 * Get the port number attribute for either TCP (ClearText) or TLS.
	 */
	private int jcGetPort(JCContext connection, boolean tcpPort, boolean required) throws JCException {
		
		// Check if available
		int port = tcpPort ? CtPort_ : SSLPort_;
		// 0 means "not read yet". Both ports are read together on the first miss, so the other
		// port is usually served from the cache.
		if (port != 0) {
			return port;
		}
		
		// try to get both of them
		JCContext ncpContext = null;
		try {
			// Duplicate current connection
			ncpContext = connection.duplicate();
	
			// find a readable ncp server
			jcResolveMin(ncpContext, jcGetLdapServer(connection), 2);
		
			// Read the various attributes
			if (CtPort_ == 0) {
				CtPort_ = jcGetAttr(ncpContext, "LDAP TCP Port", true).toNumber();
				logFile("jcGetPort(LDAP TCP Port): " + CtPort_);
			}
			if (SSLPort_ == 0) {
				SSLPort_ = jcGetAttr(ncpContext, "LDAP SSL Port", true).toNumber();
				logFile("jcGetPort(LDAP SSL Port): " + SSLPort_);
			}
		} catch (JCException e) {
			// A -603 when not required leaves the port at 0. If the TCP read fails that way, the
			// SSL read is skipped as well, and both fall back to defaults.
			if (required || e.getErrorCode() != -603) {
				throw e;
			}
		} finally {
			if (ncpContext != null) {
				ncpContext.free();
			}
		}
		
		// Try again if still not found (may have updated port))
		port = tcpPort ? CtPort_ : SSLPort_;
		if (port != 0) {
			return port;
		}
		
		// Fall back to the default
		port = tcpPort ? CtPort_Dflt : SSLPort_Dflt;
	    // The default (389 for TCP, 636 for SSL) is not cached, so the next call reads the
	    // directory again.
	    logFile("jcGetPort(LDAP " + (tcpPort ? "TCP" : "SSL") + " Port): using default: " + port);
	    return port;
	}
	
	/**
	 * Get the boolean that indicates whether clear text is allowed on the LDAP server/group
	 */
	private boolean jcGetAllowCT(JCContext connection, boolean required) throws JCException {
		// try to get it
		if (allowCT_ < 0) {
			// -1 means not read yet; any stored number other than 0 reads as true.
			JCContext ncpContext = null;
			try {
				// Duplicate current connection
				ncpContext = connection.duplicate();

				// find a readable ncp server
				jcResolveMin(ncpContext, jcGetLdapGroup(ncpContext), 2);
		
				// Read the various attributes
				allowCT_ = jcGetAttr(ncpContext, "LDAP Allow Clear Text Password", true).toNumber();
				logFile("jcGetAllowCT: " + allowCT_);
			} catch (JCException e) {
				if (required || e.getErrorCode() != -603) {
					throw e;
				}
				logFile("jcGetAllowCT: using default: " + (allowCT_Dflt ? "true" : "false"));
				// The default false is returned without caching, so a later call retries the read.
				return allowCT_Dflt;
			} finally {
				if (ncpContext != null) {
					ncpContext.free();
				}
			}
		}
		return allowCT_ == 0 ? false : true;
	}
	
	/**
	 * Write a message to standard output
	 */
	private void logFile(String mesg) {
		// Goes to standard output only; the install log receives just the errors passed to
		// handleConfigResult.
		System.out.println("LDAP CONFIG: " + mesg);
	}
	
	//----------------------------------- CONSTANTS --------------------------------------------------
	
	static final long serialVersionUID = -4784186265943390106L;
	
	// Static defaults
	static final String ldapiMsgFile = "ldapi";
	/**
	 * Used only when a port attribute cannot be read and the caller did not require it.
	 */
	static final int CtPort_Dflt = 389;
	static final int SSLPort_Dflt = 636;
	static final boolean allowCT_Dflt = false;

	//----------------------------------- GLOBAL VARIABLES --------------------------------------------

	// Maintenance...
	private transient ToolKit tk_;
	private transient InstallLog log_;
	
	// Current panels
	private transient LdapPropertyPanel ldapPropertyPanel_;
	
	// Current operation status
	private transient boolean displayGUI_;
	private transient boolean isPrompt_;
	private transient boolean isSilent_;
	private transient boolean doNothing_;
	
	// Current properties
	private transient int CtPort_;
	private transient int SSLPort_;
	private transient String adminDN_;
	private transient String serverDN_;
	private transient String password_;
	private transient String ldapServerDN_;
	private transient String ldapGroupDN_;
	private transient int allowCT_;
	
	// Configuration implementation
	private transient LdapConfigInterface ldapConfig_;
}
