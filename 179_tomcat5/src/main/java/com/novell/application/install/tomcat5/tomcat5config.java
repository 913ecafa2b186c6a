package com.novell.application.install.tomcat5;

import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

public class tomcat5config extends InstallProduct implements
		GenericNode_Interface, DebugOutputter {

	/**
	 * The transient fields are left out of serialization; they are rebuilt in initialize() or
	 * lazily in DebugMessage().
	 */
	transient String basePath;
	transient PropertiesMsgFile PMFile;
	transient boolean bSilent;
	transient boolean bSameContext;
	transient String theServerNameStr;
	transient String adminHostStr;
	transient String serverContext;
	transient String userName;
	transient String userNameNoDot;
	transient String NDSUserName;
	transient String treeName;
	transient String LDAPUserName;
	transient String LDAPUserContext;
	transient String theIPAddressStr;
	transient String password;
	transient String myFileName;
	transient int idx;

	static InstallLocation installLoc;

	transient WebUtil myWebUtil;
	transient NSIAuthenticator nis;

	/**
	 * Provides the unique node id, initialized on the first call to
	 * DebugMessage().<br>
	 * <br>
	 * <i>Only for logging/debugging.</i>
	 */
	private transient String myNodeId = null;

	private transient ToolKit tk;
	private transient InstallLog log;

	// Since this is the parent node for tomcat we have to have the path
	// hardcoded.

	static final String SYS_PATH = "SYS:/";
	static final String SYSTEM_PATH = "/system";
	static final String TOMCAT_5_PATH = "/tomcat/5";

	static final String AUTOEXEC_FILE = "autoexec.ncf";

	static final String AUTOEXEC_BAK = "autoexec.org";

	static final String MyNodeName = "tomcat5";

	private static final transient boolean separateDebugLog = false;
	protected transient String logName = "tomcat5.log";

	private transient String serverName = null;

	/**
	 * Serialization id.
	 */
	static final long serialVersionUID = 4995821615267391210L;

	/**
	 * Default constructor.
	 */
	public tomcat5config() {
		System.out.println("tomcat5>> tomcat5config");
	}

	/**
	 * Sets up the web utility and the message file. It <i>invokes</i> the
	 * parent's initialize() method.
	 */
	public void initialize() {
		// This works before anything else is set up because DebugMessage creates its log on first
		// use.
		DebugMessage("tomcat5", ":initialize()");

		myWebUtil = new WebUtil();
		myWebUtil.WebCon("tomcat5initialize>> tomcat5config.initialize");
		myWebUtil.WebLog("tomcat5initialize>> tomcat5config.initialize");
		super.initialize();

		PMFile = new PropertiesMsgFile("Tomcat5Prop"); 
		DebugMessage("tomcat5", ":initialize - got PMFile:" + PMFile);

	}

	/**
	 * Invoked by the installation engine once all nodes have been initialized
	 * and accepted user input. Edits the autoexec file for the destination
	 * location, then invokes the super's applySettings() method and sets the
	 * reset-Apache flag.
	 * 
	 */
	public void applySettings() {
		DebugMessage("tomcat5", ":applySettings()");
		myWebUtil.WebCon("tomcat5apply>> Entering tomcat5config.applySettings");
		myWebUtil.WebLog("tomcat5apply>> Entering tomcat5config.applySettings");
		// The exception is caught here so super.applySettings() and the Apache reset still run
		// when the autoexec edit fails.
		try {
			// Only destination location 0 is configured.
			InstallLocationProxy locationProxy = getDestinationLocation(0);

			doActualApplySettings(locationProxy);

		} catch (InstallException e) {
			
			DebugMessage("tomcat5", ":applySettings - Install error installing Tomcat5");
			e.printStackTrace();
		}

		super.applySettings();
		ToolKit.getDefaultToolKit().setResetApache(true);

	}

	public void doActualApplySettings(InstallLocationProxy locationProxy) {
		try {

			serverName = locationProxy.getServerName();
			String sysPath = locationProxy.getPath();
			DebugMessage("tomcat5",
					":applySettings - got Path:" + sysPath);

			FileLocation systemFileLocation = new FileLocation(sysPath
					+ "/system");

			systemFileLocation.validate(true, false);

			UserInstancePostInstallCfg postInstallationCfg = new UserInstancePostInstallCfg(this);

			if (systemFileLocation.fileExists("autoexec.ncf")) {
				DebugMessage("tomcat5",
						":applySettings - editing Autoexec");
				JTG_ConfigFile autoexecFile = new JTG_ConfigFile(serverName,
						"SYS://system", "autoexec.ncf");
				try {
					postInstallationCfg.configureAutoexecFile(autoexecFile);
					// The edits are written by flush() before the file is closed.
					autoexecFile.flush();
				} finally {
					autoexecFile.close();
				}
				DebugMessage("tomcat5",
						":applySettings - done editing Autoexec");
			} else {
				DebugMessage("tomcat5",
						":applySettings - Autoexec not found");
			}

		} catch (InstallException e) {
			
			DebugMessage("tomcat5", ":applySettings - Install error installing Tomcat5");
			e.printStackTrace();
		}

	}

	public void complete(InstallLocationProxy location) {
		myWebUtil.WebLog("tomcat5complete>> Entering complete");
		myWebUtil.WebCon("tomcat5complete>> Entering complete");

		myWebUtil.WebLog("tomcat5complete>> Leaving complete");
		myWebUtil.WebCon("tomcat5complete>> Leaving complete");

	}

	/**
	 * This method is passed the locations for the node and delegates to the
	 * super's nodeRemove().
	 * <p>
	 * 
	 * @param mode
	 * @param location
	 * @throws InstallException
	 */
	public int nodeRemove(byte mode, InstallLocationProxy location)
			throws InstallException {
		InstallLocation il = (InstallLocation) location;

		int iRet = super.nodeRemove(mode, location);
		return iRet;
	}

	/**
	 * Remove the node. Removes the Tomcat5 entries from the autoexec file and
	 * then invokes the super's remove().
	 * 
	 * @param location
	 *            The instance of the product node to remove.
	 */
	public int remove(InstallLocationProxy location) {
		// Uses a local WebUtil instead of the field set up in initialize().
		WebUtil myWebUtil = new WebUtil();
		myWebUtil.WebCon("tomcat5remove>> Entering tomcat5config.remove");
		myWebUtil.WebLog("tomcat5remove>> Entering tomcat5config.remove");

		// lets get our file location!

		DebugMessage("tomcat5", ":remove()");

		try {
			serverName = location.getServerName();
			String sysPath = location.getPath();
			DebugMessage("tomcat5",
					":remove - got Path:" + sysPath);
			FileLocation systemFileLocation = new FileLocation(sysPath
					+ "/system");

			systemFileLocation.validate(true, false);

			UserInstancePostInstallCfg postInstallationCfg = new UserInstancePostInstallCfg(this);

			if (systemFileLocation.fileExists("autoexec.ncf")) {
				DebugMessage("tomcat5",
						":remove - editing Autoexec");
				JTG_ConfigFile autoexecFile = new JTG_ConfigFile(serverName,
						"SYS://system", "autoexec.ncf");
				try {
					postInstallationCfg.unConfigureAutoexecFile(autoexecFile);
					autoexecFile.flush();
				} finally {
					autoexecFile.close();
				}
				DebugMessage("tomcat5",
						":remove - done editing Autoexec");
			} else {
				DebugMessage("tomcat5",
						":remove - Autoexec not found");
			}
		} catch (InstallException e) {
			System.err.println("location.getFileLocation(): exception");
			e.printStackTrace();
		}

		return (super.remove(location));
	}

	public String myGetLocationString() throws InstallException {
		System.out.println("Tomcat5>> tomcat5config.GetLocationString");

		try {
			InstallLocationProxy IP = getDestinationLocation(0);
			FileLocation baseLoc = new FileLocation();
			baseLoc = IP.getFileLocation();
			String basePath = baseLoc.getPath();
			return basePath;
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			// PMFile is created in initialize(). The message box is shown and the exception
			// rethrown, so the caller still sees the failure.
			myErrorBox
					.WebUtilMessageBox(
							PMFile
									.getMessage("Apache2General.ErrorTitle"),
							PMFile
									.getMessage("GenericNode_Interface.myGetLocationString"));
			throw e;
		}

	}

	public boolean IsCobra() {
		// The grandparent's descriptive name decides the style: only "Novonyx_Root" counts as
		// non-Cobra, and any other name counts as Cobra.
		InstallNodeProxy grandParent = getParent(0L).getParent(0L);
		String nameStr = new String(grandParent.getDescriptiveName());

		boolean bIsCobra;
		if (nameStr.equals("Novonyx_Root")) {
			// Novonyx style install
			bIsCobra = false;
		} else {
			bIsCobra = true;
		}
		return bIsCobra;
	}

	public FileLocation GetFileLoc() throws InstallException {
		InstallLocationProxy IP;
		IP = getDestinationLocation(0);
		FileLocation myBaseLoc;
		try {
			myBaseLoc = new FileLocation();
			myBaseLoc = IP.getFileLocation();
			FileLocation theFileLoc;
			// Returns a new FileLocation built from the proxy's path, not the proxy's own
			// instance.
			theFileLoc = new FileLocation(myBaseLoc.getPath());
			return theFileLoc;

		} catch (InstallException e) {
			throw e;
		}

	}

	public void KeepConfigSettings(boolean keep) {

		System.out
				.println("tomcat5>> Entering tomcat5config.KeepConfigSettings");

	}

	/**
	 * Always returns true, whatever was passed to KeepConfigSettings.
	 */
	public boolean GetKeepSettings() {

		System.out
				.println("tomcat5>> Entering tomcat5config.KeepConfigSettings");
		return true;
	}

	public String GetTheDestLoc() {
		String DestStr;
		try {
			// On failure an empty string is returned instead of throwing.
			DestStr = new String(getDestinationLocation(0).getServerName());
		} catch (InstallException e) {
			DestStr = new String();
		}
		return DestStr;
	}

	/**
	 * This method encapsulates logging: the message is written to the
	 * ToolKit's log file and to standard out.
	 * 
	 * @param id
	 *            String node id prefixed to the logged message
	 * @param message
	 *            String
	 */
	public void DebugMessage(String id, String message) {
		// get the Tool Kit and Logger instance on first entry here..
		if (log == null) {
			myNodeId = getNodeID();
			tk = ToolKit.getDefaultToolKit();
			log = tk.getLogFile();
		}
		// id is joined to message without a separator, which is why callers start messages with
		// ':'. Standard out gets the message without the id.
		log.writeLogFile(this, 3, 0, id + message);
		System.out.println(message);
	}

}
