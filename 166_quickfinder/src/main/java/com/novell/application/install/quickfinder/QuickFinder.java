package com.novell.application.install.quickfinder;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

/**
 * Installs QuickFinder Server and upgrades an existing NSearch / Web Search
 * installation to QuickFinder.
 */

public class QuickFinder extends InstallProduct
{

	/**
	 * Fields marked transient below are left out when the product object is serialized; the
	 * others, such as the install paths and the cached host name and IP address, are kept.
	 */
	static final long serialVersionUID = -5919980801557066823L;

	private static final String HTTPS_PFX = "HTTPS-";
	/**
	 * Base name of the product message properties, loaded both in initialize and again in
	 * showApache2DependenceMessage.
	 */
	private static final String QFSEARCH_MSG_FILE = "qfsni";
	private static final String DST_OBJECT = "DST";
	/**
	 * Product database ID that isWebSearchInstalled looks up; applySettings removes its entry once
	 * QuickFinder is installed over it.
	 */
	private static final String WEBSEARCH_NODE_ID = "NWS";
	private static final String ENTERPRISE_OBJ_NAME = "Netscape Enterprise Server for NetWare";
	/**
	 * Looked up by name in the shipping profile, whereas APACHE2_NODE_ID is looked up in the
	 * installed profile.
	 */
	private static final String APACHE2_NODE_NAME = "Apache2 Webserver";
	private static final String APACHE2_NODE_ID = "AP2WEB";
	/**
	 * Placeholder in index.jq that modifyIndexQueue replaces with the server host name.
	 */
	private static final String HOST_PARAM = "$(host)";
	/**
	 * Root used for sysFileLocation; getMyPath puts the server name in front, so server FS1 gives
	 * 'FS1\SYS:\'.
	 */
	private static final String SYS_PATH = "SYS:\\";
	/**
	 * Tomcat root; Tomcat 4 files live under its '4' subdirectory, and getOldInstalledPath also
	 * looks under a '33' subdirectory.
	 */
	private static final String TOMCAT_PATH = "SYS:\\tomcat";

	/**
	 * Response-file keys stored under this node's ID; InstallLocation carries the path chosen in
	 * preSelectionAnalyze over to applySettings.
	 */
	private static final String RF_PROMPT = "prompt";
	private static final String RF_INSTALL_LOCATION = "InstallLocation";

	// Strings used for Path/Function
	private static final String NETWARE_TAG = "netware://Servers/";
	private static final String FILESYSTEM_TAG = "FileSystem/";
	private static final String FILE1SLASH_TAG = "file:/";
	private static final String FILE3SLASHES_TAG = "file:///";
	/**
	 * Placeholder in the .sample templates that replaceStr swaps for websearchHome after each
	 * template is copied.
	 */
	private static final String REPLACE_PATH_STRING = "{$QuickFinderServerHomeDirectory$}";
	private static final String REPLACE_NDS_TREE = "{$NDSTree$}";
	private static final String REPLACE_NDS_CONTEXT = "{$NDSContext$}";
	/**
	 * Default home; preSelectionAnalyze compares a found path against it ignoring case, after
	 * turning backslashes into slashes.
	 */
	private static final String DEFAULT_PATH = "SYS:/qfsearch";
	/**
	 * copyFiles gives every converted .cfg file this name, and addDocRootCollection edits the
	 * default site's copy.
	 */
	private static final String CONFIG_FILE_NAME = "qfind.cfg";
	/**
	 * renameIndexes renames every .idx file to this name and every .inc file to the next one.
	 */
	private static final String QF_INDEX_NAME = "qfind.idx";
	private static final String QF_INCREMENTAL_NAME = "qfind.inc";

	private static final String TOMCAT_4_DIR = "4";
	private static final String APACHE2_DIR = "apache2";
	private static final String APACHE2_HTTPD_FILE = "httpd.conf";

	// set when run from main() instead of the installer
	private boolean isRunAsStandalone = false;
	/**
	 * Only read when isRunAsStandalone is true; in that case it alone decides what isUpgrade
	 * returns.
	 */
	private boolean isStandaloneUpgrade = false;

	private static final int myVerbosity = 3;

	/**
	 * QuickFinder home path with forward slashes, e.g. 'SYS:/qfsearch'; it goes into Include
	 * lines, SEARCH ADD lines and ConfigFile directory arguments, so it must be set before any
	 * helper runs.
	 */
	protected String websearchHome = null;

	/**
	 * Home directory used for existence checks and template copies, with backslash-relative names
	 * such as 'WEB-INF\qfsearch.xml'.
	 */
	protected FileLocation websearchFileLocation = null;
	private FileLocation sysFileLocation = null;
	private FileLocation tomcatFileLocation = null;

	/**
	 * The wait-cursor fields below are filled by showWaitCursor and read by clearWaitCursor.
	 */
	private transient String enterpriseConfigDir = null;

	// used to determine destination server
	public transient String destServer = null;

	/**
	 * Lazy cache filled by setServerHostNameandIPAddress; null means not fetched yet or the lookup
	 * failed, and in both cases the next getter call tries again.
	 */
	protected String globalServerHostName = null;
	protected String globalServerIPAddress = null;

	// store temporary driver variables
	private transient ToolKit tk;
	private transient QuickFinderUI wsUI;

	/**
	 * Shared log taken from the tool kit; writeLog drops messages while it is null, so anything
	 * logged before openLogFiles has run is lost.
	 */
	transient InstallLog lf;
	PropertiesMsgFile msgFile = null;
	protected boolean prompt = true; // overridden from the response file in initialize()
	transient String fileTag;
	transient boolean isRemoteInstall;

	/**
	 * The two path fields below cache getInstalledPath and getOldInstalledPath; once they are
	 * non-null the Tomcat files are not read again.
	 */
	transient boolean checkedIfRemoteInstall = false;
	private transient Cursor prevCursor;
	private transient JFrame cursorFrame;
	private String installPath = null;
	private String oldInstallPath = null;

	/**
	 *  Runs the configuration standalone; pass "upgrade" to treat it as an
	 *  upgrade. Marks the run with sys:/system/nwupdate/qf.txt while it lasts.
	 */
	public static void main(String args[])
	{

		// Marker file that exists only while the standalone run configures; a failure to write it
		// is only printed and does not stop the run.
		File updateFile = new File("sys:/system/nwupdate/qf.txt");
		PrintWriter stream;
		try
		{
			stream = new PrintWriter(new FileWriter(updateFile));
			stream.write("\"QFconfiguring=1\"");

			stream.flush();
			stream.close();

		}
		catch (Throwable e)
		{
			System.err.println("Unable to create qf.txt. " + e);
		}
		// main never calls initialize, so tk is not set on this path; isUpgrade then depends only
		// on the flag passed here.
		QuickFinder websearch = new QuickFinder();
		// if 1 arguments and is upgrade
		if (args.length > 0 && args[0].equalsIgnoreCase("upgrade"))
		{
			websearch.initializeStandalone(true);
		}
		else
		{
			websearch.initializeStandalone(false);
		}
		// applySettings takes its standalone branch and uses SYS:/qfsearch as the home.
		websearch.applySettings();

		// Removed at the end regardless of how applySettings fared, since applySettings catches
		// its own errors.
		updateFile.delete();
	}

	/**
	 *  Sets up logging, the message file and the prompt setting.
	 */

	public void initialize()
	{
		super.initialize();

		try
		{
			// Registers this object with the driver for cleanup; do_cleanup holds this product's
			// cleanup code.
			Driver.getInstance().setCleanUp(this);
			ResponseFile respFile = Driver.getInstance().getResponseFile();
			tk = ToolKit.getDefaultToolKit();
			// tk must be set first, because openLogFiles copies the tool kit's shared log into lf.
			openLogFiles();

			// load the product's message strings
			msgFile = new PropertiesMsgFile(QFSEARCH_MSG_FILE);

			// Silent installs never prompt; otherwise the response-file value is parsed with
			// Boolean, so only 'true' in any case enables prompting, and a missing value means
			// prompt.
			if (tk.isSilentInstall())
			{
				prompt = false;
			}
			else
			{
				Boolean promptAttr = null;
				String value = respFile.getString(getNodeID(), RF_PROMPT);
				if (value != null)
				{
					promptAttr = new Boolean(value);
				}
				if (promptAttr == null) // not in resp file
				{
					promptAttr = new Boolean(true);
				}
				prompt = promptAttr.booleanValue();
			}
		}
		catch (Exception e)
		{
			// Any failure above leaves prompt unchanged and may leave tk or msgFile unset.
			writeLog("Unable to get destination server name.", 1);
		}
	}

	/**
	 *  This is used by the standalone will set the boolean value to tell us we
	 *  are running in standalone mode
	 */
	public void initializeStandalone(boolean isStandaloneUpgrade)
	{
		this.isRunAsStandalone = true;
		this.isStandaloneUpgrade = isStandaloneUpgrade;
	}

	protected String getServerName()
	{
		// Returns the tool kit's destination server name, or null when the lookup throws;
		// getMyPath and getServerPath then build paths with no server part.
		String serverName;

		try
		{
			serverName = ToolKit.getDefaultToolKit().getServerName();
		}
		catch (Exception e)
		{
			writeLog("Error getting Destination Server Name." + e.toString(), 1);
			serverName = null;
		}

		return serverName;

	}

	/**
	* Sees if this product has been installed by checking the product database
	* for this machine
	*/
	private boolean isInstalledInPDB(String productID)
	{
		// Opens the product database and reports whether productID has an entry; an open failure,
		// a missing entry or any exception all give false.
		NInPDB Pdb;
		String serverName = null;

		try
		{
			serverName = getServerName();

			// Is this the local server?
			NINativeRoutines nr = new NINativeRoutines();
			String localServerName = nr.getHostName();
			// When the destination is this machine, the name is replaced by null before the
			// database is opened, so the local case uses the unnamed form.
			if ( serverName != null && serverName.equalsIgnoreCase(localServerName) )
			{
				serverName = null;
			}

			Pdb = new NInPDB(serverName);
			int retCode;
			// A return code of zero means success for both open and getProductInfo; once opened,
			// the database is closed on both outcomes.
			if ((retCode = Pdb.open()) == 0)
			{
				retCode = Pdb.getProductInfo(productID);

				if (retCode == 0)
				{
					Pdb.close();
					return true;
				}
				Pdb.close();
			}

		}
		catch (Exception e)
		{
			writeLog("Unable to tell if product has been installed", 1);
		}
		return false;
	}

	public boolean validateDestinationLocation(String localPath)
	{
		// Checks the volume named before the first colon, e.g. 'DATA:/qf' checks 'DATA'; a path
		// with no colon, or starting with one, fails at once.
		boolean validVolume = false;

		// Every return below first clears the cursor set here.
		showWaitCursor();
		writeLog("Validating destination location.", 0);
		String volumeName = null;
		int indexOfColon = localPath.indexOf(':');
		if (indexOfColon > 0)
		{
			volumeName = localPath.substring(0, indexOfColon);
		}
		else
		{
			clearWaitCursor();
			return false;
		}
		try
		{
			// Lists the destination server's file-system root through JNDI with the NetWare naming
			// factory; each entry name is a volume name.
			Hashtable environment = new Hashtable();
			environment.put(Context.INITIAL_CONTEXT_FACTORY,
					"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			environment.put(Context.PROVIDER_URL, getServerName());

			DirContext fsCtx = new InitialDirContext(environment);
			NamingEnumeration volEnum = fsCtx.list("");

			// Stops at the first entry that matches ignoring case.
			while (!validVolume && volEnum.hasMoreElements())
			{
				NameClassPair nameClassPair = (NameClassPair) volEnum.nextElement();
				String enumVolumeName = nameClassPair.getName();
				if (volumeName.equalsIgnoreCase(enumVolumeName))
				{
					validVolume = true;
				}
			}
			volEnum.close();
			fsCtx.close();
		}
		catch (Exception e)
		{
			// There was an error getting the contents of the root path. So we
			// assume that it is valid. We will not scare the user into backing out.
			//
			writeLog("Error getting list of volumes, volume is assumed to be valid", 1);
			validVolume = true;
		}
		// The error dialog appears only when prompting, but the message is always logged.
		if (!validVolume)
		{
			Object[] args =
			{
					 localPath
			};
			PropertiesMsgFile niMsgFile = Driver.getInstance().getMsgFile();
			if (prompt == true)
			{
				new MessageBox(tk.getDriverUI(), niMsgFile.getMessage("InstallLocation.MessageTitle"), niMsgFile
						.getMessage("InstallLocation.PathError", args), 3, 3);
			}
			writeLog(niMsgFile.getMessage("InstallLocation.MessageTitle") + ":\n"
						+ niMsgFile.getMessage("InstallLocation.PathError", args), 3);
			clearWaitCursor();
			return false;
		}
		clearWaitCursor();
		return true;
	}

	public void saveSettingsToResponseFile()
	{
		ResponseFile respFile = Driver.getInstance().getResponseFile();
		// Stores prompt=false so a later run replayed from this response file does not prompt,
		// whatever the current setting.
		respFile.putString(getNodeID(), RF_PROMPT, "false");
		super.saveSettingsToResponseFile();
	}

	public int install(InstallLocationProxy location)
	{
		// Always reports 0, whatever the base install does.
		super.install(location);
		return 0;
	}

	/**
	*  Returns the SYS: volume path on the destination server.
	*/
	private String getServerPath()
	{
		// E.g. server FS1 gives 'FS1/SYS:'; a null server name gives '/SYS:'.
		String servername = getServerName();
		if (servername == null)
		{
			servername = "";
		}
		return servername + "/SYS:";
	}

	public boolean validateSelectionState(boolean selected, boolean choiceScreen)
	{
		boolean result = true;
		try
		{
			// Only when the node is being selected in an interactive install is Apache2 checked; a
			// false answer from that check rejects the selection, and any error leaves it
			// accepted.
			if (selected && !ToolKit.getDefaultToolKit().isSilentInstall())
				result = checkIfApache2IsInstalled();
		}
		catch (Throwable e)
		{
			writeLog("Unexpected error during validateSelectionState " + e, 1);
		}
		return result;
	}

	public boolean preSelectionAnalyze()
	{

		try
		{
			String localPath;
			localPath = DEFAULT_PATH;
			// Starts from '<server>/SYS:/qfsearch' on the first destination location, which is
			// replaced below when an existing install lives elsewhere.
			String installedPath = getServerPath() + "/" + "qfsearch";

			// go ahead and set new location onto quickfinder node
			InstallLocationProxy webSearchLocation = getDestinationLocation(0);
			webSearchLocation.setPath(installedPath);

			// for these install modes, use the path of an existing installation
			int installMode = ToolKit.getDefaultToolKit().getInstallMode();

			// Install modes 0, 1, 2, 6 and 7 look for an existing installation path; other modes
			// keep the default.
			if ((installMode == 2) || (installMode == 1)
					|| (installMode == 0) || (installMode == 6)
					|| (installMode == 7))
			{
				// get install path from the deployed qfsearch.xml
				localPath = getInstalledPath();

				// default to sys:/qfsearch if path is null
				if (localPath == null)
				{
					localPath = DEFAULT_PATH;
				}

				// E.g. a docbase of 'DATA:\qf' becomes 'DATA:/qf', which differs from the default,
				// so the location becomes '<server>/DATA:/qf'.
				localPath = localPath.replace('\\', '/');

				// if not default, reset path
				if (!localPath.equalsIgnoreCase(DEFAULT_PATH))
				{
					installedPath = getServerName() + "/" + localPath;
					webSearchLocation.setPath(installedPath);
				}
			}
			webSearchLocation.validate(true);

			// Save the install path to the response file
			writeLog("ValidateSelectionState: about to save path to response file: " + getNodeID() + " Path: " + localPath, 0);
			ResponseFile respFile = Driver.getInstance().getResponseFile();
			// The path is stored without the server prefix; applySettings reads it back and adds
			// the server again.
			respFile.putString(getNodeID(), RF_INSTALL_LOCATION, localPath);

		}
		catch (Throwable e)
		{
			writeLog("Unexpected error during validateSelectionState " + e, 1);
		}

		// Runs after the path is stored, even when the block above threw.
		super.preSelectionAnalyze();

		// An unselected but changeable node is selected automatically when an upgraded server
		// lists Web Search in its product database.
		if (!selected())
		{
			if (!changeable())
			{
				writeLog("Not changeable", 0);
				return true;
			}
			if (isWebSearchInstalled())
			{
				select(true);
			}
		}
		return true;
	}

	public boolean isWebSearchInstalled()
	{
		// Only on upgrades, where the UPGRADE environment value is '1', is the product database
		// consulted for the Web Search ID; otherwise the result is false.
		String upgradeStr = ToolKit.getDefaultToolKit().getEnvironmentParam("UPGRADE");
		if ((upgradeStr != null) && (upgradeStr.equalsIgnoreCase("1")))
		{
			NInPDB pdb = new NInPDB(getServerName());

			int retCode;
			if ((retCode = pdb.open()) == 0)
			{
				if ((retCode = pdb.getProductInfo(WEBSEARCH_NODE_ID)) == 0)
				{
					pdb.close();
					return true;
				}
				// A failed close is only logged; the result is still false.
				if ((retCode = pdb.close()) != 0)
				{
					writeLog("Error closing products.data.", 0);
				}
			}
			return false;
		}
		return false;
	}

	public boolean checkIfApache2IsInstalled()
	{
		boolean result = false;


		// Checks in order: selected in the shipping profile, present in the installed profile,
		// present in the product database; the first hit returns true, and only when all three
		// miss is the user asked, whose answer becomes the result.
		result = isApache2SelectedForInstall();
		if (!result)
		{
			// installing Apache2 is not in the profile, see if it is installed
			result = isApache2InInstalledProfile();
			if (!result)
			{
				//need to check the product db as a last resort, if it is shown
				// to be installed then it is installed otherwise show the error
				result = isApache2InProductsDatFile();
				if (!result)
				{
					return showApache2DependenceMessage();
				}
			}
		}

		return true;
	}

	public boolean isApache2SelectedForInstall()
	{
		// check whether the Apache2 node is selected in the shipping profile
		InstallNodeProxy apache2Node;
		try
		{
			Driver driver = Driver.getInstance();
			// A missing node or any exception counts as not selected.
			if (null != (apache2Node = Profile.findNode(driver.getShippingProfile(), APACHE2_NODE_NAME)))
			{
				writeLog("Apache2 node found returning state: " + apache2Node.selected(), 0);
				return apache2Node.selected();
			}
		}
		catch (Throwable e)
		{
			writeLog("An unexpected error occured", 3);
		}
		return false;
	}

	public boolean isApache2InInstalledProfile()
	{
		InstallNodeProxy apache2Node;

		// need to check the current installed profile
		try
		{
			Driver driver = Driver.getInstance();
			writeLog("About to check installed profile to see if Apache2 is installed.", 0);
			// Looks the node up by ID, not by name, in the profile installed at the first
			// destination location.
			return (null != (apache2Node = Profile.findNode(driver.getInstalledProfile(getDestinationLocation(0)), APACHE2_NODE_ID)));
		}
		catch (Throwable e)
		{
			writeLog("An unexpected error occured in isApache2InInstalledProfile", 3);
			return false;
		}
	}

	public boolean isApache2InProductsDatFile()
	{
		boolean foundIt = false;
		NInPDB pdb;
		String serverName = null;
		// check the products.dat using PDB
		try
		{
			writeLog("About to check Products.dat file to see if Apache2 is installed.", 0);
			int retCode;
			pdb = new NInPDB(getServerName());

			if ((retCode = pdb.open()) == 0)
			{
				// Same ID as APACHE2_NODE_ID, written out as a literal.
				if ((retCode = pdb.getProductInfo("AP2WEB")) == 0)
				{
					foundIt = true;
					writeLog("Found APACHE2 in PDB database", 0);
					if ((retCode = pdb.close()) != 0)
					{
						writeLog("Could not close PDB database", 0);

					}
				}
				else
				{
					writeLog("Did not find APACHE2 in PDB database", 0);
					pdb.close();
				}
			}
			else
				writeLog("Could not open PDB database", 0);
		}
		catch (Throwable e)
		{
			writeLog("An unexpected error occured in isApache2InProductsDatFile", 3);

		}
		return foundIt;
	}

	public boolean showApache2DependenceMessage()
	{
		try
		{
			PropertiesMsgFile mf = new PropertiesMsgFile(QFSEARCH_MSG_FILE);
			MessageBox existsMessage;
			// Falls back to built-in text when the message file has no entry; the title falls back
			// the same way.
			String msg = mf.getMessage("quickfinder.apache2Question");
			if (msg == null)
				msg = "To use QuickFinder Server, you must install Apache as your Web server.\n"
						+ "Click Yes to return to custom settings " + "and select Apache2 Web Server or click"
						+ " No to continue anyway.";

			String title = mf.getMessage("quickfinder.descriptiveName");
			if (title == null)
				title = "QuickFinder Server";

			int choice;
			existsMessage = new MessageBox(Driver.getInstance().getDriverUI(), title, msg, 6, 2);
			choice = existsMessage.display();
			existsMessage.dispose();
			// A display result of 3 returns false, so validateSelectionState rejects the
			// selection; any other result, or an error, returns true and the install goes on.
			if (choice == 3)
			{
				return false;
			}
		}
		catch (Exception e)
		{
			writeLog("An unexpected error occured durring the validation of selected state", 3);
			return true;
		}

		return true;
	}

	public String getMyPath(String path)
	{
		// Puts the destination server and a backslash in front, e.g. 'SYS:\tomcat' on FS1 gives
		// 'FS1\SYS:\tomcat'; with no server name the path comes back unchanged.
		String servername = getServerName();
		if (servername == null)
			return path;

		return servername + '\\' + path;
	}

	public void applySettings()
	{

		// The base settings are applied before the paths below are resolved.
		super.applySettings();

		try
		{
			// Installer runs take the path saved by preSelectionAnalyze and put the server in
			// front, e.g. 'DATA:/qf' on FS1 becomes 'FS1/DATA:/qf'; with no saved path,
			// '<server>/SYS:/qfsearch' is used.
			if (isRunAsStandalone == false)
			{
				ResponseFile respFile = Driver.getInstance().getResponseFile();
				String newPath = respFile.getString(getNodeID(), RF_INSTALL_LOCATION);
				writeLog("ApplySettings: Got path from response file using: " + getNodeID() + " Path: "
						+ ((newPath == null) ? "NULL" : newPath), 0);
				if (newPath != null)
					newPath = getServerName() + "/" + newPath;

				else
				{
					newPath = getServerPath() + "/" + "qfsearch";
				}

				getDestinationLocation(0).setPath(newPath);
				getDestinationLocation(0).validate(true);
				// websearchHome comes from the validated location's normalized path, with
				// backslashes turned into forward slashes for use in config lines.
				websearchHome = getDestinationLocation(0).getFileLocation().getNormalizedPath();
				websearchHome = websearchHome.replace('\\', '/');
				websearchFileLocation = new FileLocation(getDestinationLocation(0).getFileLocation().getPath());
				writeLog("ApplySettings: quickfinderHome is: " + websearchHome, 0);

			}
			else
			{
				websearchHome = "SYS:/qfsearch";
				websearchFileLocation = new FileLocation(websearchHome);
			}
			// These two are built from the destination server in both branches, so standalone runs
			// use them too.
			sysFileLocation = new FileLocation(getMyPath(SYS_PATH));
			tomcatFileLocation = new FileLocation(getMyPath(TOMCAT_PATH));

		}
		catch (Throwable e)
		{
			writeLog(e.toString(), 3);
		}
		// Refreshes lf from the tool kit so the steps below can log.
		openLogFiles();

		// If our AutoExec File code fails then don't do the rest of the install.
		if (!updateAutoExecFile())
			return;

		// Old qfind215 files are removed before new configuration is written.
		if (isUpgrade())
		{
			removeOldQfind215();
		}

		// Each of these steps catches and logs its own errors, so a failing step does not stop the
		// next one.
		copyProperties();
		copyIPConfigFiles();
		updateTomcat();
		updateAdminServConfFile();

		// remove NWSearch entry
		if (isWebSearchInstalled())
		{
			removeProductsDatEntry(WEBSEARCH_NODE_ID, getServerName());
		}

		// delete old adminsrv/XMLData/websearch.xml
		try
		{
			// Deleted on every run, upgrade or not; a failure to delete is ignored.
			if (sysFileLocation.fileExists("adminsrv/XMLData/websearch.xml"))
			{
				sysFileLocation.delete("adminsrv/XMLData/websearch.xml");
			}
		}
		catch (InstallException e)
		{
		}

		writeLog("QuickFinder Server Install End", 0);

	}

	/**
	 * Uninstalls QuickFinder Server: removes the autoexec.ncf search path, the
	 * Tomcat deployment, the Apache include lines and the IP config files.
	 */

	public int remove(InstallLocationProxy location)
	{
		try
		{
			// Rebuilds the state applySettings would set, but from the given location's server;
			// websearchHome comes from the docbase in Tomcat's qfsearch.xml, else 'sys:/qfsearch'.
			tk = ToolKit.getDefaultToolKit();
			destServer = location.getServerName();

			// E.g. FS1 gives 'FS1\SYS:\'.
			sysFileLocation = new FileLocation(destServer + '\\' + SYS_PATH);

			tomcatFileLocation = new FileLocation(destServer + '\\' + TOMCAT_PATH);

			websearchHome = getInstalledPath();

			if (websearchHome == null)
			{
				websearchHome = "sys:/qfsearch";
			}
			// set WebSearch filelocation for removal
			websearchFileLocation = new FileLocation(getDestinationLocation(0).getFileLocation().getPath());

		}
		catch (Exception e)
		{
			writeLog(e.toString(), 3);
		}

		// The base removal runs even when the setup above failed; the logged error is the only
		// trace.
		super.remove(location);

		openLogFiles();

		writeLog("UnInstalling QuickFinder Server", 0);

		if (tk.isSilentInstall())
		{
			prompt = false;  // never prompt during a unattended remove
		}
		else
		{
			prompt = true; // always prompt during interactive remove
		}

		// Each removal step catches and logs its own errors, so all four are attempted.
		removeFromAutoExecFile();
		removeFromTomcat();
		removeFromAdminServConfFile();
		removeIPConfigFiles();

		writeLog("QuickFinder Server UnInstall End", 0);
		return 0;
	}

	/**
	 * Replaces every occurrence of a string in a configuration file
	 */
	private void replaceStr(ConfigFile cf, String searchStr, String replaceStr)
	{

		// Each pass asks cf.search for a line holding searchStr, finds the match ignoring case and
		// rewrites the line with its first occurrence replaced; the loop ends when search finds no
		// more lines. E.g. 'home={$QuickFinderServerHomeDirectory$}/x' with 'SYS:/qf' becomes
		// 'home=SYS:/qf/x'.
		try
		{
			int line = 0;

			while ((line = cf.search(searchStr)) != -1)
			{
				String old_line = cf.readLine(line);
				String low_old_line = old_line.toLowerCase();
				String low_searchStr = searchStr.toLowerCase();
				int index = low_old_line.indexOf(low_searchStr);
				if (index != -1)
				{
					String new_line = old_line.substring(0, index) + replaceStr
							+ old_line.substring(index + searchStr.length());

					cf.writeLine(new_line, line);
				}
			}
		}
		catch (Throwable e)
		{
			writeLog("An unexpected error occured", 3);
		}
	}

	private void updateTomcat()
	{

		// Deploys only when Tomcat 4's conf/server.xml exists; otherwise Tomcat is left untouched.
		try
		{
			CopyEngine cp = new CopyEngine();
			if (cp == null)
			{
				writeLog("CopyEngine constructor returned null!!", 3);
				return;
			}

			// in order to deploy qfsearch.xml need tomcat 4 directory to exist
			if (tomcatFileLocation.fileExists(TOMCAT_4_DIR + "\\conf\\server.xml"))
			{
				// create qfsearch.xml from the sample
				if (!websearchFileLocation.fileExists("WEB-INF\\qfsearch.xml"))
				{
					writeLog("Copying WEB-INF\\qfsearch.xml.sample to WEB-INF\\qfsearch.xml", 0);
					cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\qfsearch.xml.sample", "WEB-INF\\qfsearch.xml");
					// ConfigFile takes the server and a forward-slash directory, while
					// FileLocation calls take backslash names relative to the location.
					ConfigFile cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "qfsearch.xml");
					if (cf == null)
					{
						writeLog("Unable to open qfsearch.xml", 1);
					}
					else
					{
						replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
						cf.close();
					}
				}
				// The old NSearchTomcat.xml context is deleted before the QuickFinder context is
				// added.
				if (tomcatFileLocation.fileExists(TOMCAT_4_DIR + "\\webapps\\NSearchTomcat.xml"))
				{
					tomcatFileLocation.delete(TOMCAT_4_DIR + "\\webapps\\NSearchTomcat.xml");
				}

				// An already deployed qfsearch.xml is kept as is, so a later change of home is not
				// copied here.
				if (!tomcatFileLocation.fileExists(TOMCAT_4_DIR + "\\webapps\\qfsearch.xml"))
				{
					writeLog("Copying qfsearch.xml to tomcat webapps directory ...", 0);
					cp.copy(websearchFileLocation, tomcatFileLocation, "WEB-INF\\qfsearch.xml", TOMCAT_4_DIR
							+ "\\webapps\\qfsearch.xml");
				}
			}

		}
		catch (Throwable e)
		{
			writeLog("An unexpected error occured in copy qfsearch.xml", 3);
		}
	}

	private void removeFromTomcat()
	{
		ConfigFile tomcatCF = null;
		try
		{
			writeLog("About to delete qfsearch.xml from tomcat conf directory.", 0);
			// Only the deployed context file is deleted; the qfsearch.xml in the home stays.
			tomcatFileLocation.delete(TOMCAT_4_DIR + "\\webapps\\qfsearch.xml");

		}
		catch (Throwable e)
		{
			if (tomcatCF != null)
				tomcatCF.close();
			writeLog("An unexpected error occured in deleting qfsearch.xml" + e.toString(), 3);
		}
	}

	private void updateAdminServConfFile()
	{
		ConfigFile cf = null;

		try
		{
			// Regenerates the four Apache include files under WEB-INF from their samples on every
			// run, discarding edits, then adds Include lines to httpd.conf and adminserv.conf.
			CopyEngine cp = new CopyEngine();
			if (cp == null)
			{
				writeLog("CopyEngine constructor returned null!!", 3);
				return;
			}
			// always overwrite qfadm settings, replacing {$QuickFinderServerHomeDirectory$}
			//with websearchHome
			if (websearchFileLocation.fileExists("WEB-INF\\QFAdmApache.conf"))
				websearchFileLocation.delete("WEB-INF\\QFAdmApache.conf");

			writeLog("Copying QFAdmApache.conf.sample to QFAdmApache.conf ...", 0);
			cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\QFAdmApache.conf.sample", "WEB-INF\\QFAdmApache.conf");
			cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "QFAdmApache.conf");
			if (cf == null)
			{
				writeLog("Unable to open QFAdmapache.conf", 1);
			}
			else
			{
				replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
				cf.close();
			}

			// always overwrite QFSrchApache settings, replacing {$QuickFinderServerHomeDirectory$}
			//with websearchHome
			if (websearchFileLocation.fileExists("WEB-INF\\QFSrchApache.conf"))
			{
				websearchFileLocation.delete("WEB-INF\\QFSrchApache.conf");
			}
			writeLog("Copying QFSrchApache.conf.sample to QFSrchApache.conf ...", 0);
			cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\QFSrchApache.conf.sample", "WEB-INF\\QFSrchApache.conf");
			cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "QFSrchApache.conf");
			if (cf == null)
			{
				writeLog("Unable to open QFSrchApache.conf", 1);
			}
			else
			{
				replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
				cf.close();
			}

			// QFTomcatConnector.conf and QFRewrite.conf are copied as they are, with no
			// placeholder replacement.
			if (websearchFileLocation.fileExists("WEB-INF\\QFTomcatConnector.conf"))
				websearchFileLocation.delete("WEB-INF\\QFTomcatConnector.conf");

			writeLog("Copying QFTomcatConnector.conf.sample to QFTomcatConnector.conf ...", 0);
			cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\QFTomcatConnector.conf.sample",
					"WEB-INF\\QFTomcatConnector.conf");
			// always overwrite qfsearch rewrite rules
			if (websearchFileLocation.fileExists("WEB-INF\\QFRewrite.conf"))
				websearchFileLocation.delete("WEB-INF\\QFRewrite.conf");

			writeLog("Copying QFRewrite.conf.sample to QFRewrite.conf ...", 0);
			cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\QFRewrite.conf.sample", "WEB-INF\\QFRewrite.conf");
			writeLog("Modifying Apache", 0);
			// Each server config file is edited only if it exists under SYS:.
			if (sysFileLocation.fileExists("apache2\\conf\\httpd.conf"))
			{
				cf = ConfigFile.open(getServerName(), SYS_PATH + "apache2\\conf\\", "httpd.conf");
				if (cf != null)
				{
					insertSearchIncludeLine(cf);
					cf.close();
				}
				else
					writeLog("ConfigFile.open of adminserv.conf returned null!!", 3);
			}

			if (sysFileLocation.fileExists("adminsrv\\conf\\adminserv.conf"))
			{
				cf = ConfigFile.open(getServerName(), SYS_PATH + "adminsrv\\conf\\", "adminserv.conf");

				if (cf != null)
				{
					insertAdminIncludeLine(cf);
					cf.close();
				}
				else
					writeLog("ConfigFile.open of adminserv.conf returned null!!", 3);
			}

		}
		catch (Throwable e)
		{
			// Only the file open when the error struck is closed here; earlier ones were closed in
			// the try.
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}

	}

	private void addWebSearchGadget()
	{
	}

	/**
	 * insertSearchIncludeLine - inserts an Include line to nsearch apache conf in
	 *                           httpd.conf
	 */
	private void insertSearchIncludeLine(ConfigFile cf)
	{
		// Open apache config file and insert
		// Include "<install path>/WEB-INF/QFSrchApache.conf"
		// line.
		String insertLine = "Include \"" + websearchHome + "/WEB-INF/QFSrchApache.conf" + '\"';
		// E.g. home 'SYS:/qfsearch' gives 'Include "SYS:/qfsearch/WEB-INF/QFRewrite.conf"'.
		String insertRewriteLine = "Include \"" + websearchHome + "/WEB-INF/QFRewrite.conf" + '\"';
		try
		{
			int line = 0;
			// If we find NSearch entry then remove it
			if ((line = cf.search("/WEB-INF/NSSrchApache.conf")) != -1)
			{
				cf.deleteLine(line);
			}

			// If we don't find QF search entry then add one at the end
			// of the file.
			if ((cf.search("/WEB-INF/QFSrchApache.conf")) == -1)
			{
				writeLog("Adding " + websearchHome + "/WEB-INF/QFSrchApache.conf to the web manager section", 0);
				cf.insertLine(insertLine, "END");
			}

			// The rewrite Include goes in at the line of the first </virtualhost>, and only if no
			// QFRewrite.conf line exists; the warning is also logged when the line is already
			// there.
			if (((line = cf.search("</virtualhost>")) != -1) && (cf.search("QFRewrite.conf") == -1))
			{
				cf.insertLine(insertRewriteLine, line);
			}
			else{
				writeLog("Unable to add QF rewrite rule to SSL virtual host.", 1);
				}
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
	}

	private void insertAdminIncludeLine(ConfigFile cf)
	{
		// Open apache config file and insert
		// Include "<install path>/WEB-INF/QFAdmApache.conf"
		// line.
		String insertLine = "    Include \"" + websearchHome + "/WEB-INF/QFAdmApache.conf" + '\"';
		try
		{
			int line = 0;
			// If we find NSearch entry then remove it
			if ((line = cf.search("/WEB-INF/NSAdmApache.conf")) != -1)
			{
				cf.deleteLine(line);
			}

			// If we don't find QF admin entry then add one at the end
			// of the web manager config section.
			if ((cf.search("/WEB-INF/QFAdmApache.conf")) == -1)
			{
				int line1 = 0;
				int line2 = 0;
				// The preferred spot is the first </virtualhost> once a 'netware web manager
				// config start' marker exists; the marker's line is not used as a lower bound, so
				// the tag found may come before it.
				if ((line1 = cf.search("netware web manager config start")) != -1)
				{
					if ((line2 = cf.search("</virtualhost>")) != -1)
					{
						writeLog("Adding " + websearchHome + "/WEB-INF/QFAdmApache.conf to the web manager section", 0);
						cf.insertLine(insertLine, line2);
					}
					else
					{
						writeLog("Can't find proper insertion point.  Adding to end of file", 0);
						cf.insertLine(insertLine, "END");
					}
				}
				else
				{
					writeLog("Can't find proper insertion point.  Adding to end of file", 0);
					cf.insertLine(insertLine, "END");
				}
			}
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
	}

	private void removeFromAdminServConfFile()
	{
		ConfigFile cf = null;
		try
		{

			writeLog("Modifying Apache amdinserv.conf", 0);
			// Covers three possible files: the older apache adminserv.conf, apache2's httpd.conf
			// and adminsrv's adminserv.conf; each is edited only if present.
			if (sysFileLocation.fileExists("apache\\conf\\adminserv.conf"))
			{
				cf = ConfigFile.open(getServerName(), SYS_PATH + "apache\\conf\\", "adminserv.conf");
				removeNSApacheLines(cf);
				cf.close();
			}

			if (sysFileLocation.fileExists("apache2\\conf\\httpd.conf"))
			{
				cf = ConfigFile.open(getServerName(), SYS_PATH + "apache2\\conf\\", "httpd.conf");
				removeNSApacheLines(cf);
				cf.close();
			}

			if (sysFileLocation.fileExists("adminsrv\\conf\\adminserv.conf"))
			{
				cf = ConfigFile.open(getServerName(), SYS_PATH + "adminsrv\\conf\\", "adminserv.conf");
				removeNSApacheLines(cf);
				cf.close();
			}

		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}
	}

	private void removeNSApacheLines(ConfigFile cf)
	{
		try
		{
			int line;
			if (cf == null)
			{
				writeLog("ConfigFile.open of adminserv.conf returned null!!", 3);
			}
			else
			{
				// Search for Include line.
				if ((line = cf.search("/WEB-INF/QFAdmApache.conf")) != -1)
				{
					// remove the line.
					writeLog("Removing NSearch/WEB-INF/QFAdmApache.conf from adminserv.conf.", 0);
					cf.deleteLine(line);
				}

				if ((line = cf.search("/WEB-INF/QFSrchApache.conf")) != -1)
				{
					// remove the line.
					writeLog("Removing NSearch/WEB-INF/QFSrchApache.conf from adminserv.conf.", 0);
					cf.deleteLine(line);
				}
			}
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
	}

	public boolean openLogFiles()
	{
		try
		{
			// set our log file variable
			if (tk != null)
			{
				lf = tk.getLogFile(); // use shared loginstance
			}
		}
		catch (Throwable e)
		{
			if (lf != null)
			{
				lf.writeLogFile(this, 3, 3, "Unable to access QFSearch directory! (Unanticipated ...)");
			}
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void writeLog(String log, int severity)
	{
		// Messages are dropped silently while lf is null.
		if (lf != null)
		{
			lf.writeLogFile(this, 3, severity, log);
		}
	}

	/**
	 * Modify SYS:/SYSTEM/AUTOEXEC.NCF file.
	 * Adds "SEARCH ADD <install path>" unless it is already there. An old
	 * "SEARCH ADD SYS:\QFSEARCH" line is replaced; otherwise the line is inserted
	 * at the first "SEARCH ADD" line, else at the "ADMSRVUP" line, else at the
	 * end of the file. Returns false only on an unexpected error.
	 */
	private boolean updateAutoExecFile()
	{
		ConfigFile cf = null;
		int line1, oldLine;
		// E.g. the default home gives 'SEARCH ADD SYS:/qfsearch', with a forward slash.
		String searchString = "SEARCH ADD " + websearchHome;
		try
		{
			writeLog("Beginning QuickFinder Install.", 0);

			// Open AUTOEXEC.NCF file for edit/write
			writeLog("Modifying autoexec.ncf ...", 0);
			cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "autoexec.ncf");
			// A missing autoexec.ncf is only logged and still returns true, so applySettings goes
			// on.
			if (cf == null)
			{
				writeLog("ConfigFile.open of AUTOEXEC.NCF returned null!!", 3);
			}
			else
			{
				// line number of an old SEARCH ADD SYS:\QFSEARCH, to be replaced
				oldLine = 0;
				// Both searches run before any edit, so the old line's number is still valid when
				// it is overwritten.
				oldLine = cf.search("SEARCH ADD SYS:\\QFSEARCH");

				// When the exact line is already present, the file is closed unchanged.
				if (cf.search(searchString) == -1)
				{
					if (oldLine != -1)
					{
						cf.writeLine(searchString, oldLine);
					}
					else
					{
						// Is there a SEARCH ADD line already?
						line1 = 0;
						if ((line1 = cf.search("SEARCH ADD")) == -1)
						{
							if ((line1 = cf.search("ADMSRVUP")) == -1)
							{
								writeLog("Found no SEARCH ADD statements in autoexec.ncf; adding ours at end of file.", 0);
								cf.insertLine("SEARCH ADD " + websearchHome, "END");
							}
							else
							{
								// go with the line number returned by search before ADMSRVUP
								cf.insertLine("SEARCH ADD " + websearchHome, line1);
							}
						}
						else
						{
							cf.insertLine("SEARCH ADD " + websearchHome, line1);
							writeLog("Found SEARCH ADD statements in autoexec.ncf. Added ours after last one ...", 0);
						}
					}
				}
				writeLog("About to close AUTOEXEC.NCF.", 0);
				cf.close();
			}
			return true;
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}
		// False makes applySettings skip every later step.
		return false;
	}

	private void removeFromAutoExecFile()
	{
		ConfigFile cf = null;
		int line;

		try
		{
			// Open AUTOEXEC.NCF file for write
			cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "autoexec.ncf");
			if (cf == null)
			{
				writeLog("ConfigFile.open of AUTOEXEC.NCF returned null!!", 3);
			}
			else
			{
				// Search for SEARCH ADD line.
				if ((line = cf.search("SEARCH ADD " + websearchHome)) != -1)
				{
					// remove the line.
					writeLog("Removeing SEARCH ADD " + websearchHome + " from autoexec.ncf", 0);
					cf.deleteLine(line);
				}
				else
				{
					writeLog( "SEARCH ADD " + websearchHome + " not found in autoexec.ncf", 0);
				}

				// Search for SEARCH ADD line.
				if ((line = cf.search("SEARCH ADD SYS:\\QFSEARCH")) != -1)
				{
					// remove the line.
					writeLog("Removeing SEARCH ADD SYS:\\QFSEARCH from autoexec.ncf", 0);
					cf.deleteLine(line);
				}

				cf.close();
			}
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();
		}
	}

	/**
	 * Configure automatic DocRoot collection for the Web Server running
	 * on this machine.
	 */
	private void addDocRootCollection()
	{
		ConfigFile cf = null;
		try
		{
		   // Needs a host name; without one nothing is written.
		   String hostname = getServerHostName();

		   if (hostname != null)
		   {
		       cf = ConfigFile.open(getServerName(), websearchHome + "\\Sites\\default", CONFIG_FILE_NAME);
		       if (cf == null)
		       {
			       writeLog("Unable to open " + CONFIG_FILE_NAME, 3);
		       }
		       else
		       {
		           int line = 0;
                 if ((line = (cf.search("<Collection DocRoot>"))) == -1)
			        {
				        cf.insertLine("", "END");
				        cf.insertLine("<Collection DocRoot>", "END");
				        cf.insertLine("Description Index of Web Server's default doc root", "END");
				        cf.insertLine("CollectionDataType Web", "END");
				        cf.insertLine("<Directory >", "END");
				        cf.insertLine("Path http://" + hostname, "END");
				        cf.insertLine("</Directory>", "END");
				        cf.insertLine("</Collection>", "END");
			        }
			        else
			        {
			           writeLog("DocRoot collections already exists in " + CONFIG_FILE_NAME + " file.", 0);
			        }
			        cf.close();
			      }
		   }
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}
	}

	/**
	 * Removes qfind215.nlm and qfchr215.dat left by an older version
	 */
	private void removeOldQfind215()
	{
		try
		{
			// The files are checked one by one; an error on the first skips the second.
			if (sysFileLocation.fileExists("system\\qfind215.nlm"))
			{
				sysFileLocation.unlink("system\\qfind215.nlm");
			}

			if (sysFileLocation.fileExists("system\\qfchr215.dat"))
			{
				sysFileLocation.unlink("system\\qfchr215.dat");
			}
		}
		catch (InstallException e)
		{
			writeLog("Unable to remove older versions of qfind215.nlm", 3);
		}

	}

	/**
	 * See if we are dealing with an upgrade or not
	 */
	private boolean isUpgrade()
	{
		if (isRunAsStandalone == false)
		{
			// Installer runs count as upgrades in every mode except 4 and 5, and not at all while
			// tk is null; standalone runs use the flag from main.
			if (tk != null && tk.getInstallMode() != 4 && tk.getInstallMode() != 5 && tk.getInstallMode() != 5)
			{
				return true;
			}
			return false;
		}
		else
		{
			return isStandaloneUpgrade;
		}

	}

	/**
	 *  CopyWebSearchPropertiesToQuickFinder copies the properties files from
	 *  the Web Search to QuickFinder directories when Web Search is detected.
	 */
	private void CopyWebSearchPropertiesToQuickFinder()
	{
		writeLog("About to update Web Search to QuickFinder.", 0);
		ArrayList ext;
		// path of the old Web Search installation
		String oldPath = getOldInstalledPath();
		if (oldPath == null)
		{
			writeLog("Web Search Path is NULL, unable to update to QuickFinder", 0);
			return;
		}

		writeLog("Web Search Path is: " + oldPath, 0);

		// .properties files always carry over; .jq files carry over when index.jq lacks 'LOAD
		// NSSCHED', is absent, or cannot be checked.
		ext = new ArrayList(3);
		ext.add(".properties");

		// copy index.jq only if it does not load NSSCHED
		try
		{
			FileLocation qfFileLocation = new FileLocation(oldPath);
			if (qfFileLocation.fileExists("index.jq"))
			{
				ConfigFile cf = ConfigFile.open(getServerName(), oldPath, "index.jq");
				if ((cf.search("LOAD NSSCHED")) == -1)
					ext.add(".jq");
				cf.close();
			}
			else
				ext.add(".jq");
		}
		catch (Throwable t)
		{
			writeLog("Unable to check index.jq file.  Just copy it.", 0);
			if (!(ext.contains(".jq")))
				ext.add(".jq");
		}

		// copy the selected files from the old installation to the new
		// directory
		// files will be overwritten

		writeLog("About to copy files from " + oldPath + " to " + websearchHome, 0);
		// Top-level copy filtered by extension; a sitelist.properties found here also starts
		// copySiteListData.
		copyFiles(oldPath, websearchHome, ext, null, oldPath, websearchHome);

		// Now update class references
		updateClassFile(websearchHome);

		String[] excludes =
		{
				 "admin", "samples", "webaccess"
		};
		// copy the Templates directory, except the excluded entries, to the
		// new directory
		// files will be overwritten
		copyFiles(oldPath + "/Templates", websearchHome + "/Templates", null, excludes, null, null);
		writeLog("Done updating Web Search to QuickFinder.", 0);
	}

	/**
	 * updateClassFile updates references to the old com.novell.search.*Servlet
	 * class to the new name QuickFinder.*Servlet
	 */
	private void updateClassFile(String path)
	{
		ConfigFile cf = null;

		try
		{

			// Existence is checked on websearchFileLocation, while the file is opened under path;
			// the caller passes websearchHome, so both name the home.
			if (websearchFileLocation.fileExists("SearchServlet.properties"))
			{
				cf = ConfigFile.open(getServerName(), path, "searchservlet.properties");
				if (cf == null)
				{
					return;
				}
				// E.g. a servlet class under the old package becomes 'QuickFinder.SearchServlet'.
				replaceStr(cf, "com.novell.search", "QuickFinder");
				cf.flush();
				cf.close();
				cf = null;
			}
			if (websearchFileLocation.fileExists("PrintServlet.properties"))
			{
				cf = ConfigFile.open(getServerName(), path, "printservlet.properties");
				if (cf == null)
				{
					return;
				}
				replaceStr(cf, "com.novell.search", "QuickFinder");
				cf.flush();
				cf.close();
				cf = null;
			}
		}
		catch (Throwable t)
		{
			writeLog("Unable to update class reference: " + t, 0);
		}
		// Closes a file left open when an exception escaped between its open and close.
		if (cf != null)
			cf.close();
	}

	/**
	 * Copies the site directories listed in sitelist.properties from the old
	 * installation and updates their paths.
	 *
	 * @param oldPath String
	 * @param newPath String
	 */
	private void copySiteListData(String oldPath, String newPath)
	{

		writeLog("About to copy SiteList data", 0);
		ConfigFile cf = null;
		try
		{
			/**
			 * First open the QF file and get the path to copy.
			 */
			cf = ConfigFile.open(getServerName(), newPath, "sitelist.properties");
			if (cf == null)
			{
				writeLog("Unable to open sitelist.properties", 1);
				return;
			}
			else
			{
				int line = 0;

				String str = null;
				String strlow = null;
				// The loop relies on readLine returning null past the last line.
				str = cf.readLine(line);
				while (str != null)
				{
					str = str.trim();
					if (str.length() != 0)
					{
						if (!(str.startsWith("#")))
						{ // only use non comment lines

							strlow = str.toLowerCase();
							if (strlow.startsWith("sitelist.globalsite"))
							{
								//copy this file and all below it
								updateDirectory(str, oldPath, newPath);
							}
							else
							if (strlow.startsWith("sitelist.") || (strlow.startsWith("monitor.")))
							{
								// we will assume this to be a new setting, so don't
								// update it
							}
							else
							{
								writeLog("About to update for string " + str, 0);
								updateDirectory(str, oldPath, newPath);
							}
						}
					}
					line += 1;
					str = cf.readLine(line);
				}
			}
		}
		catch (Throwable t)
		{
			writeLog("Unable to update SiteList.properties: " + t, 1);
			t.printStackTrace();
		}
		if (cf != null)
		{
			cf.flush();
			cf.close();
		}
		// Rewrites old home paths in sitelist.properties itself; copyFiles repeats this after the
		// call returns.
		replacePath(newPath, "sitelist.properties", oldPath, newPath);
	}

	/**
	 * replacePath
	 * replaces the old path with the new path in every line of a file
	 * @param path String the path to the file
	 * @param filename String the name of the file
	 * @param oldPath String the old path
	 * @param newPath String the new path
	 */
	private void replacePath(String path, String filename, String oldPath, String newPath)
	{

		// No-op when either path is null, which is how the Templates copy skips path rewriting.
		if ((oldPath == null) || (newPath == null))
			return;

		ConfigFile cf = null;
		try
		{
			cf = ConfigFile.open(getServerName(), path, filename);
			if (cf == null)
			{
				return;
			}
			// In the pattern, each run of backslashes or a slash in oldPath matches either form;
			// e.g. 'sys:\NSearch' becomes 'sys:(\\+|/)NSearch' which, ignoring case, also matches
			// 'SYS:/nsearch'.
			String regexpstr = oldPath.replaceAll("(\\\\+|/)", "(\\\\\\\\+|/)");
			regexpstr = "(?i)" + regexpstr;  // ignore case for old path
			// The new path is lower-cased and given forward slashes, e.g. 'SYS:\qfsearch' becomes
			// 'sys:/qfsearch'.
			newPath = newPath.toLowerCase().replaceAll("(\\\\+)", "/");  // replace all \ with /

			int line = 0;

			String str = null;
			str = cf.readLine(line);
			while (str != null)
			{
				try
				{
					String newstr = str.replaceAll(regexpstr, newPath);
					// replaceAll returns the same string object when nothing matched, so the
					// identity test skips writing lines that did not change.
					if (newstr != str)
					{
						cf.writeLine(newstr, line);
					}
				}
				catch (Throwable t)
				{
					// An error on one line is logged and the loop goes on to the next line.
					writeLog("Error in replacePath: " + t, 0);
				}
				line += 1;
				str = cf.readLine(line);
			}
		}
		catch (Throwable t)
		{
			writeLog("Unexpected error in replacePath: " + t, 1);
		}
		if (cf != null)
		{
			cf.flush();
			cf.close();
		}
	}

	/**
	 * Copies or updates the site directory named on a sitelist.properties line.
	 *
	 * @param str String
	 */
	private void updateDirectory(String str, String oldPath, String newPath)
	{
		try
		{

			int i;

			if ((i = str.indexOf('=')) != -1)
			{
				i += 1;
				String substr;
				int j;
				if ((j = str.indexOf("@Alias", i)) != -1)
				{ // try to trim off alias
					substr = str.substring(i, j).trim();
				}
				else
				{
					substr = str.substring(i).trim();
				}
				String regexstr;
				regexstr = oldPath.replaceAll("(\\\\+|/)", "(\\\\\\\\+|/)");
				regexstr = "(?i).*" + regexstr + ".*";
				// Sites under the old home are copied to the matching place under the new home
				// with config-like extensions only; sites elsewhere stay put and are converted in
				// place by copyConfigFile.
				if (substr.matches(regexstr))
				{
					ArrayList exts = new ArrayList(5);
					exts.add(".properties");
					exts.add(".xml");
					exts.add(".html");
					exts.add(".htm");
					exts.add(".cfg");
					copyFiles(substr, convertPath(substr, oldPath, newPath), exts, null, oldPath, newPath);
				}
				else
				{
					copyConfigFile(convertPath(substr, oldPath, newPath), oldPath, newPath);
				}
			}
		}
		catch (Throwable t)
		{
			writeLog("Unexpected error while updating SiteList: " + t, 0);
		}
	}

	String convertPath(String path, String oldPath, String newPath)
	{
		// Returns the input unchanged if anything throws. Otherwise 'SYS:\NSearch\sites\a' with
		// old 'sys:\NSearch' and new 'SYS:/qfsearch' becomes 'SYS:/NSearch/sites/a', then,
		// matching oldPath ignoring case, 'sys:/qfsearch/sites/a'.
		String returnPath = path;
		try
		{
			// First convert back slashes in the path
			path = path.replaceAll("(\\\\+)", "/");

			// Next use oldPath as regexpstr for replaceAll,
			// convert back slashs just to be safe
			String regexpstr = "(?i)" + oldPath.replaceAll("(\\\\+)", "/");

			// finally covert the newPath
			newPath = newPath.toLowerCase().replaceAll("(\\\\+)", "/");
			returnPath = path.replaceAll(regexpstr, newPath);
		}
		catch (Throwable e)
		{
		}
		return returnPath;
	}

	/**
	 * Converts the config files of a site directory that stays in place and
	 * renames its indexes.
	 */
	private void copyConfigFile(String path, String oldPath, String newPath)
	{
		try
		{

			writeLog("About to copy config file: " + path, 0);

			CopyEngine cp = new CopyEngine();
			if (cp == null)
			{
				writeLog("CopyEngine constructor returned null!!", 3);
				return;
			}
			// The site path is put behind the server name by getMyPath.
			FileLocation srcLocation = new FileLocation(getMyPath(path));
			if (srcLocation == null)
			{
				return;
			}

			// An nsrch21.cfg becomes qfind.cfg only when no qfind.cfg exists; its paths are
			// rewritten from the old Web Search home to websearchHome, not from the paths passed
			// in.
			if ((srcLocation.fileExists("nsrch21.cfg")) && (!(srcLocation.fileExists("qfind.cfg"))))
			{
				// Copy nsrch21.cfg to qfind.cfg, replace oldPath string inside file
				// with new path.
				cp.copy(srcLocation, srcLocation, "nsrch21.cfg", "qfind.cfg");

				// Only replace the old path with the new path
				replacePath(srcLocation.getNormalizedPath(), "qfind.cfg", getOldInstalledPath(), websearchHome);

			}

			// assume new property files then do regular replace
			if (srcLocation.fileExists("search.properties"))
			{
				replacePath(path, "search.properties", oldPath, newPath);
			}

			if (srcLocation.fileExists("print.properties"))
			{
				replacePath(path, "print.properties", oldPath, newPath);
			}

			if (srcLocation.fileExists("highlighter.properties"))
			{
				replacePath(path, "highlighter.properties", oldPath, newPath);
			}

			// Last, renames index files in the site directory and all its subdirectories.
			renameIndexes(path, true);
		}
		catch (Throwable t)
		{
			writeLog("Unexpected error while updating SiteList: " + t, 0);
		}
	}

	/**
	 * Renames .idx and .inc files in path, and optionally its subdirectories,
	 * to the QuickFinder index names.
	 */
	private void renameIndexes(String path, boolean subdirs)
	{
		try
		{

			writeLog("About to rename indexes in path: " + getMyPath(path), 0);
			// construct filelocations
			FileLocation srcLocation = new FileLocation(getMyPath(path));
			String file;
			String chkfile;

			// Each file ending in .idx, ignoring case, is renamed to qfind.idx, and each .inc to
			// qfind.inc.
			Enumeration files = srcLocation.list();

			while (files.hasMoreElements())
			{
				file = (String) (files.nextElement());
				if (srcLocation.isDirectory(file))
				{
					// Recurses with the path before getMyPath, since each call adds the server
					// again.
					if (subdirs)
						renameIndexes(path + '/' + file, subdirs);
				}
				else
				{
					chkfile = file.trim().toLowerCase();
					// check for idx or inc
					if (chkfile.endsWith(".idx"))
					{
						writeLog("Renameming index: " + file, 0);
						srcLocation.rename(file, QF_INDEX_NAME);
					}
					else
					if (chkfile.endsWith(".inc"))
					{
						srcLocation.rename(file, QF_INCREMENTAL_NAME);
					}
				}
			}
		}
		catch (Exception e)
		{
			writeLog("Unexpected error while renaming indexes: " + e, 0);
		}

	}

	private void copyFiles(String srcDir, String dstDir, ArrayList ext, String[] exclude, String oldPath, String newPath)
	{

		// A null source does nothing.
		if (srcDir == null)
			return;

		// replace all \ with /
		srcDir = srcDir.replaceAll("(\\\\+)", "/");
		dstDir = dstDir.replaceAll("(\\\\+)", "/");

		writeLog("copyFiles: About to copy files from " + getMyPath(srcDir) + " to " + getMyPath(dstDir), 0);

		CopyEngine cp = new CopyEngine();
		if (cp == null)
		{
			writeLog("CopyEngine constructor returned null!!", 3);
			return;
		}

		FileLocation srcLocation = new FileLocation(getMyPath(srcDir));
		if (srcLocation == null)
		{
			return;
		}

		FileLocation dstLocation = new FileLocation(getMyPath(dstDir));
		if (dstLocation == null)
		{
			return;
		}
		try
		{
			dstLocation.validate(false, true);

			Enumeration files = srcLocation.list();
			String file;
			String chkfile;

			while (files.hasMoreElements())
			{
				file = (String) (files.nextElement());
				chkfile = file.toLowerCase();
				// sitelist.properties is copied and processed whatever the ext and exclude lists
				// say, and the checks below may then copy it again.
				if (chkfile.equals("sitelist.properties"))
				{
					// copy to new location
					cp.copy(srcLocation, dstLocation, file, file);

					// process the sitelist.properties
					copySiteListData(oldPath, newPath);
					replacePath(newPath, "sitelist.properties", oldPath, newPath);
				}

				// Exclusions match whole entry names, ignoring case.
				if (exclude != null)
				{
					boolean skipfile = false;
					for (int x = 0; x < exclude.length; x++)
					{
						if (chkfile.equalsIgnoreCase(exclude[x]))
						{
							skipfile = true;
							break;
						}
					}
					if (skipfile)
						continue;
				}

				// With a non-empty extension list, only matching top-level entries are copied,
				// without recursion; any .cfg is copied as qfind.cfg and its indexes converted,
				// whatever extensions the list holds.
				if (ext != null)
				{
					for (int x = 0; x < ext.size(); x++)
					{
						// check for special .cfg files and rename them
						if (chkfile.endsWith(".cfg"))
						{
							cp.copy(srcLocation, dstLocation, file, CONFIG_FILE_NAME);
							replacePath(dstLocation.getNormalizedPath(), CONFIG_FILE_NAME, oldPath, newPath);

							// Move old indexes to new location
							copyIndex(srcLocation.getNormalizedPath() + "/" + chkfile, dstLocation.getNormalizedPath() + "/"
									+ CONFIG_FILE_NAME);
							break;
						}

						if (chkfile.endsWith((String) ext.get(x)))
						{
							cp.copy(srcLocation, dstLocation, file, file);
							replacePath(dstLocation.getNormalizedPath(), file, oldPath, newPath);
							break;
						}
					}
				}
				else
				{
					// With no extension list, every entry is copied, recursing into directories
					// with the same exclusions and paths.
					if (srcLocation.isDirectory(file))
						copyFiles(srcDir + '/' + file, dstDir + '/' + file, ext, exclude, oldPath, newPath);
					else
					{
						cp.copy(srcLocation, dstLocation, file, file);
						replacePath(dstLocation.getNormalizedPath(), file, oldPath, newPath);
					}
				}
			}
		}
		catch (Throwable e)
		{
			writeLog("Unable to copy files from Web Search to QuickFinder: " + e, 1);
		}
	}

	private void copyIndex(String oldConfigFile, String newConfigFile)
	{
		try
		{

			// Create new QuickFinder indexes from the Netscape Search indexes
			// by running the conversion on the server.

			RemoteNLMProxy proxy = new RemoteNLMProxy(getServerName());
			try
			{

			proxy.executeConsoleCommand("SEARCH ADD sys:\\qfsearch");

			writeLog("Starting copy of NSearch indexes to QuickFinder indexes.  This could take a few minutes depending on index sizes.", 0);
			proxy.executeJavaProcess("java -cp sys:/qfsearch/web-inf/lib/qfsearch.jar;sys:/tomcat/4/common/lib/servlet.jar QuickFinder.Admin.UpgradeNStoQFIndexes \""
					+ oldConfigFile + "\" \"" + newConfigFile + "\"", true);

			}
			finally
			{
				// The proxy is disconnected even when a command throws.
				proxy.disconnect();
			}

		}
		catch (Exception e)
		{
			writeLog("Unable to copy old indexes " + e, 1);
		}

	}

	/**
	* Creates the QuickFinder configuration files from their .sample templates
	* where they are missing and, on an upgrade, carries over the old Web Search
	* settings. It also runs the modifySiteList and modifyIndexQueue methods.
	*/
	private boolean copyProperties()
	{
		ConfigFile cf = null;

		try
		{
			// This tells whether we are an upgrade or not
			if (isUpgrade())
			{
				// deal with replacing the com.novell.search.SearchServlet to
				// QuickFinder
				CopyWebSearchPropertiesToQuickFinder();

				if (sysFileLocation.fileExists("adminsrv\\XMLData\\websearch.xml"))
				{
					writeLog("Removing Web Search welcome page settings.", 0);
					sysFileLocation.delete("adminsrv\\XMLData\\websearch.xml");
				}

				writeLog("Is an upgrade. About to update properties", 0);
				UpdateQFProperties updateProp = new UpdateQFProperties(this);
				// Update destination server search.properties file
				updateProp.UpdateSearchProperties();

				// update destination server print.properites File
				updateProp.UpdatePrintProperties();

				// Update Security.properties file
				updateProp.UpdateSecurityProperties();

				// Update the search config file
				updateProp.updateSearchConfigFile();
			}

			// copy install template files from install directory to newly created
			// qfsearch directory.  (only if they don't exists already)
			writeLog("About to create a new CopyEngine ...", 0);
			CopyEngine cp = new CopyEngine();
			if (cp == null)
			{
				writeLog("CopyEngine constructor returned null!!", 3);
				return false;
			}

			// Each template is copied from its .sample only when the target is missing, so edits
			// survive; placeholders are usually filled only in freshly copied files.
			if (!(websearchFileLocation.fileExists("PrintServlet.properties")))
			{
				writeLog("Copying PrintServlet.properties.sample to PrintServlet.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "PrintServlet.properties.sample", "PrintServlet.properties");
			}

			if (!(websearchFileLocation.fileExists("SearchServlet.properties")))
			{
				writeLog("Copying SearchServlet.properties.sample to SearchServlet.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "SearchServlet.properties.sample", "SearchServlet.properties");
			}

			if (!(websearchFileLocation.fileExists("AdminServlet.properties")))
			{
				writeLog("Copying AdminServlet.properties.sample to AdminServlet.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "AdminServlet.properties.sample", "AdminServlet.properties");

				cf = ConfigFile.open(getServerName(), websearchHome, "adminservlet.properties");
				if (cf == null)
				{
					writeLog("Unable to open AdminServlet.properties", 1);
				}
				else
				{
					replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
			}

			if (!(websearchFileLocation.fileExists("HighlighterServlet.properties")))
			{
				writeLog("Copying HighlighterServlet.properties.sample to HighlighterServlet.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "HighlighterServlet.properties.sample",
						"HighlighterServlet.properties");
			}

			if (!(websearchFileLocation.fileExists("GeneralServlet.properties")))
			{
				writeLog("Copying GeneralServlet.properties.sample to GeneralServlet.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "GeneralServlet.properties.sample",
						"GeneralServlet.properties");
			}

			if (!(websearchFileLocation.fileExists("Cluster.properties")))
			{
				writeLog("Copying Cluster.properties.sample to Cluster.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "Cluster.properties.sample", "Cluster.properties");
			}

			// The default site line is added only to a freshly created SiteList.properties, so
			// modifySiteList runs once per new file.
			if (!(websearchFileLocation.fileExists("SiteList.properties")))
			{
				writeLog("Copying SiteList.properties.sample to SiteList.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "SiteList.properties.sample", "SiteList.properties");

				cf = ConfigFile.open(getServerName(), websearchHome, "sitelist.properties");
				if (cf == null)
				{
					writeLog("Unable to open sitelist.properties", 1);
				}
				else
				{
					replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
				// now call the modifysitelist
				modifySiteList();
			}

			// The host name goes into index.jq only when it was just created from its sample.
			if (!(websearchFileLocation.fileExists("index.jq")))
			{
				writeLog("Copying index.jq.sample to index.jq ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "index.jq.sample", "index.jq");

				cf = ConfigFile.open(getServerName(), websearchHome, "index.jq");
				if (cf == null)
				{
					writeLog("Unable to open index.jq", 1);
				}
				else
				{
					replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}

				// now put the server host name into the index queue
				modifyIndexQueue();
			}

			if (!(websearchFileLocation.fileExists("sites\\Security.properties")))
			{
				writeLog("Copying Security.properties.sample to Security.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Security.properties.sample",
						"sites\\Security.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\Search.properties")))
			{
				writeLog("Copying Search.properties.sample to Search.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Search.properties.sample",
						"sites\\Search.properties");

			}
			// search.properties and print.properties get their placeholder filled on every run,
			// including existing files.
			cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "search.properties");
			if (cf == null)
			{
				writeLog("Unable to open search.properties", 1);
			}
			else
			{
				replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
				cf.close();
			}

			if (!(websearchFileLocation.fileExists("sites\\Print.properties")))
			{
				writeLog("Copying Print.properties.sample to Print.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Print.properties.sample",
						"sites\\Print.properties");
			}

			cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "print.properties");
			if (cf == null)
			{
				writeLog("Unable to open print.properties", 1);
			}
			else
			{
				replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
				cf.close();
			}

			if (!(websearchFileLocation.fileExists("sites\\Highlighter.properties")))
			{
				writeLog("Copying Highlighter.properties.sample to Highlighter.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Highlighter.properties.sample",
						"sites\\Highlighter.properties");

				cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "Highlighter.properties");
				if (cf == null)
				{
					writeLog("Unable to open Highlighter.properties", 1);
				}
				else
				{
					replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
			}

			if (!(websearchFileLocation.fileExists("sites\\Redirect.properties")))
			{
				writeLog("Copying Redirect.properties.sample to Redirect.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Redirect.properties.sample",
						"sites\\Redirect.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\StopWords.properties")))
			{
				writeLog("Copying StopWords.properties.sample to StopWords.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\StopWords.properties.sample",
						"sites\\StopWords.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\Synonyms.properties")))
			{
				writeLog("Copying Synonyms.properties.sample to Synonyms.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Synonyms.properties.sample",
						"sites\\Synonyms.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\Speller.properties")))
			{
				writeLog("Copying Speller.properties.sample to Speller.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\Speller.properties.sample",
						"sites\\Speller.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\General.properties")))
			{
				writeLog("Copying General.properties.sample to General.properties ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\General.properties.sample",
						"sites\\General.properties");
			}

			if (!(websearchFileLocation.fileExists("sites\\qfind.cfg")))
			{
				writeLog("Copying qfind.cfg.sample to qfind.cfg ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\qfind.cfg.sample", "sites\\qfind.cfg");
			}

			writeLog("About to update the ReportTemplates and ExportTemplates", 0);

			// The sites directory is listed so each ReportTemplate or ExportTemplate .sample can
			// be copied when its target is missing.
			FileLocation siteLocation = null;

			if (isRunAsStandalone)
				siteLocation = new FileLocation("SYS:/qfsearch/sites");
			else
				siteLocation =
						new FileLocation(getDestinationLocation(0).getFileLocation().getPath() + "\\sites");

			if (siteLocation != null)
			{

				Enumeration files = siteLocation.list();
				String file;
				String chkfile;

				while (files.hasMoreElements())
				{
					try
					{
						file = (String) (files.nextElement());

						chkfile = file.toLowerCase();

						// Strips the seven-character '.sample' suffix, e.g.
						// 'ReportTemplate1.txt.sample' gives 'ReportTemplate1.txt'; the suffix
						// test is case-sensitive, the prefix test is not.
						if (file.endsWith(".sample"))
						{
							file = file.substring(0, (file.length() - 7));

							if (chkfile.startsWith("reporttemplate"))
							{
								if (!(websearchFileLocation.fileExists("sites\\" + file)))
								{
									writeLog("Copying " + file + ".sample to " + file, 0);
									cp.copy(websearchFileLocation, websearchFileLocation, "sites\\" + file + ".sample",
											"sites\\" + file);
								}
							}
							else if (chkfile.startsWith("exporttemplate"))
							{
								if (!(websearchFileLocation.fileExists("sites\\" + file)))
								{
									writeLog("Copying " + file + ".sample to " + file, 0);
									cp.copy(websearchFileLocation, websearchFileLocation, "sites\\" + file + ".sample",
											"sites\\" + file);
								}
							}
						}

					}
					catch (Exception e)
					{
						// An error on one entry is logged and the loop moves on.
						writeLog("Unable to update ReportTemplate or ExportTemplate: " + e.getMessage(), 0);
					}
				}
			}

			// create the default site's qfind.cfg
			if (!(websearchFileLocation.fileExists("sites\\default\\qfind.cfg")))
			{
				writeLog("Copying qfind.cfg.sample to qfind.cfg ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "sites\\default\\qfind.cfg.sample",
						"sites\\default\\qfind.cfg");

				cf = ConfigFile.open(getServerName(), websearchHome + "/sites/default", CONFIG_FILE_NAME);
				if (cf == null)
				{
					writeLog("Unable to open " + CONFIG_FILE_NAME, 1);
				}
				else
				{
					replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
				// The DocRoot collection is added only when the default site's qfind.cfg was just
				// created.
				addDocRootCollection();
			}

			// web.xml is rebuilt from its sample on every run, discarding edits.
			if (websearchFileLocation.fileExists("WEB-INF\\web.xml"))
			{
				websearchFileLocation.delete("WEB-INF\\web.xml");
			}

			writeLog("Copying web.xml.sample to web.xml ...", 0);
			cp.copy(websearchFileLocation, websearchFileLocation, "WEB-INF\\web.xml.sample", "WEB-INF\\web.xml");
			cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "web.xml");
			if (cf == null)
			{
				writeLog("Unable to open web.xml", 1);
			}
			else
			{
				replaceStr(cf, REPLACE_PATH_STRING, websearchHome);
				cf.close();
			}

			if (!(websearchFileLocation.fileExists("docs\\template.css")))
			{
				writeLog("Copying template.css.sample to template.css ...", 0);
				cp.copy(websearchFileLocation, websearchFileLocation, "docs\\template.css.sample", "docs\\template.css");
			}

			return true;
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
		// applySettings does not check this result.
		return false;
	}

	private void copyIPConfigFiles()
	{
		try
		{
			// copy *.ncf files from Home directory to IPConfig directory
			FileLocation IPLocation = new FileLocation(getMyPath(SYS_PATH) + "System\\IPConf\\QFSearch");
			IPLocation.validate(true, true);
			CopyEngine cp = new CopyEngine();

			if (websearchFileLocation.fileExists("PullCfg.ncf"))
			{
				writeLog("Copying PullCfg.ncf to IPConfig directory ...", 0);
				cp.copy(websearchFileLocation, IPLocation, "PullCfg.ncf", "PullCfg.ncf");
			}

			if (websearchFileLocation.fileExists("PushCfg.ncf"))
			{
				writeLog("Copying PushCfg.ncf to IPConfig directory ...", 0);
				cp.copy(websearchFileLocation, IPLocation, "PushCfg.ncf", "PushCfg.ncf");
			}

		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
	}

	private void removeIPConfigFiles()
	{
		try
		{
			// Each file is deleted only if present; an error on the first skips the second.
			if (sysFileLocation.fileExists("System\\IPConf\\QFSearch\\PullCfg.ncf"))
			{
				writeLog("Deleting PullCfg.ncf from IPConfig directory ...", 0);
				sysFileLocation.delete("System\\IPConf\\QFSearch\\PullCfg.ncf");
			}

			if (sysFileLocation.fileExists("System\\IPConf\\QFSearch\\PushCfg.ncf"))
			{
				writeLog("Deleting PushCfg.ncf from IPConfig directory ...", 0);
				sysFileLocation.delete("System\\IPConf\\QFSearch\\PushCfg.ncf");
			}

		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
		}
	}

	/**
	 * Adds a line to SiteList.properties for the server's default site:
	 * <host name>=<quickfinderHome>/sites/default[@Alias:<ip address>]
	 */
	private void modifySiteList()
	{
		ConfigFile cf = null;

		try
		{
			// First open the file
			cf = ConfigFile.open(getServerName(), websearchHome, "SiteList.properties");
			if (cf == null)
			{
				writeLog("ConfigFile.open for SiteList.properties returned null!!", 3);
			}
			else
			{
				// get current server host name.
				String hostname = getServerHostName();
				if (hostname != null)
				{
					// get current server IP address
					String ipaddress = getServerIPAddress();
					String insertString = hostname + '=' + websearchHome + "/sites/default";
					if (ipaddress != null)
					{
						insertString += "@Alias:" + ipaddress;
					}

					// insert this line into the sitelist.properties file
					cf.insertLine(insertString, "END");
				}
				else
				{
					writeLog("Unable open to get HostName", 3);
				}
			}
			cf.close();
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}
	}

	/**
	 * Replaces $(host) in index.jq with the server's host name.
	 */
	private void modifyIndexQueue()
	{
		ConfigFile cf = null;
		int line;

		try
		{
			// First open the file
			cf = ConfigFile.open(getServerName(), websearchHome, "index.jq");
			if (cf == null)
			{
				writeLog("ConfigFile.open for index.jq returned null!!", 3);
			}
			else
			{
				// get current server host name.
				String hostname = getServerHostName();
				if (hostname != null)
				{
					// replace each $(host) with the host name
					line = -1;
					while (((line = cf.search(HOST_PARAM, line + 1)) != -1))
					{

						String old_line = cf.readLine(line);
						int index = old_line.indexOf(HOST_PARAM);
						if (index != -1)
						{
							String new_line;
							new_line = old_line.substring(0, index) + hostname
									+ old_line.substring(index + (HOST_PARAM).length());
							cf.writeLine(new_line, line);
						}
					}
				}
				else
				{
					writeLog("Unable open ServerProxy to get HostName", 3);
				}
			}
			cf.close();
		}
		catch (Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (cf != null)
				cf.close();

		}
	}

	private String getServerHostName()
	{
		// Looks up both values together on the first call; later calls reuse them unless the host
		// name is still null.
		if (globalServerHostName == null)
		{
			setServerHostNameandIPAddress();
		}
		return globalServerHostName;
	}

	private String getServerIPAddress()
	{
		if (globalServerIPAddress == null)
		{
			setServerHostNameandIPAddress();
		}
		return globalServerIPAddress;
	}

	private void setServerHostNameandIPAddress()
	{

		ServerProxy serverProxy = null;

		// Installer runs ask the destination server for its primary host name, falling back to its
		// primary IP address; the IP address is stored separately either way.
		if (isRunAsStandalone == false)
		{
			try
			{
				serverProxy = ServerProxy.open(getServerName());
				if (serverProxy != null)
				{
					String hostname = serverProxy.getPrimaryHostName();
					if (hostname == null)
					{
						hostname = serverProxy.getPrimaryIpAddress();
						if (hostname == null)
						{
							writeLog("Unable to get Server Host Name.", 3);
						}
					}
					globalServerHostName = hostname;
					globalServerIPAddress = serverProxy.getPrimaryIpAddress();
				}
				else
				{
					writeLog("Unable open ServerProxy to get HostName", 3);
				}
			}
			catch (Throwable e)
			{
				writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
				e.printStackTrace();
			}
		}
		else
		{
			// Standalone runs use this machine's own address and canonical host name.
			try
			{

				InetAddress address;
				address = InetAddress.getLocalHost();

				globalServerIPAddress = address.getHostAddress();
				globalServerHostName = address.getCanonicalHostName();

				writeLog("HostName: " + globalServerHostName + " and IPAddress: " + globalServerIPAddress, 0);
			}
			catch (Throwable e)
			{
				writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
				e.printStackTrace();
			}
		}
	}

	private void showWaitCursor()
	{
		// Saves the frame and its cursor for clearWaitCursor, so each show must be followed by a
		// clear; tk must already be set.
		cursorFrame = tk.getDriverUI();
		if (cursorFrame != null)
		{
			prevCursor = cursorFrame.getCursor();
			cursorFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	private void clearWaitCursor()
	{
		if (cursorFrame != null)
		{
			cursorFrame.setCursor(prevCursor);
		}
	}

	private String getInstalledPath()
	{
		// Cached after the first success; a null result is not cached, so later calls read
		// Tomcat's qfsearch.xml again.
		if (installPath == null)
		{
			ConfigFile cf = null;
			try
			{
				// get QuickFinder path from the docbase in tomcat's qfsearch.xml
				writeLog("Checking nwapps-NSearch.xml to see if Web Search has been installed.", 0);
				FileLocation fLocation = new FileLocation(getMyPath(TOMCAT_PATH));

				if (fLocation.fileExists(TOMCAT_4_DIR + "\\webapps\\qfsearch.xml"))
				{
					cf = ConfigFile.open(getServerName(), TOMCAT_PATH, TOMCAT_4_DIR + "\\webapps\\qfsearch.xml");
				}

				if (cf != null)
				{

					int index;
					int index2;

					// Takes the text between the first and last double quote of the first line
					// containing 'docbase', e.g. docbase="SYS:\qfsearch" yields 'SYS:\qfsearch';
					// other quoted attributes on that line would be included.
					if ((index = cf.search("docbase")) != -1)
					{

						String line;

						line = cf.readLine(index);

						if ((index2 = line.indexOf("\"")) != -1)
						{
							if ((index = line.lastIndexOf("\"")) != -1)
							{
								index2 += 1;
								installPath = line.substring(index2, index);
								cf.close();
								return installPath;
							}
						}
					}
					cf.close();
				}
			}
			catch (Throwable e)
			{
				writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
				e.printStackTrace();
				if (cf != null)
					cf.close();

			}
			return null;
		}
		else
			return installPath;

	}

	private String getOldInstalledPath()
	{
		if (oldInstallPath == null)
		{
			ConfigFile cf = null;
			try
			{
				// get Web Search path from the docbase in NSearchTomcat.xml or nwapps-NSearch.xml
				writeLog("Checking NSearchTomcat.xml to see if Web Search has been installed.", 0);
				FileLocation fLocation = new FileLocation(getMyPath(TOMCAT_PATH));

				// Prefers Tomcat 4's NSearchTomcat.xml, then nwapps-NSearch.xml in Tomcat's 33
				// directory.
				if (fLocation.fileExists("4\\webapps\\NSearchTomcat.xml"))
				{
					writeLog("Found NSearchTomcat.xml.", 0);
					cf = ConfigFile.open(getServerName(), TOMCAT_PATH, "4\\webapps\\NSearchTomcat.xml");
				}
				else
				{
					if (fLocation.fileExists("33\\conf\\nwapps-NSearch.xml"))
					{
						writeLog("Found nwapps-NSearch.xml.", 0);
						cf = ConfigFile.open(getServerName(), TOMCAT_PATH, "33\\conf\\nwapps-NSearch.xml");
					}
					else
					{
						writeLog("Was not able to find an installation of Web Search.  Just returning", 0);
					}
				}

				// With neither file, 'sys:\NSearch' is cached and returned.
				if (cf == null)
				{
					// assume we can't find the tomcat file for any reason
					writeLog("Was unable to find a tomcat config file for Web Search.  We will just try default path.", 0);
					oldInstallPath = "sys:\\NSearch";
					return oldInstallPath;
				}
				writeLog("Found the proper Tomcat config file, now getting path", 0);
				int index;
				int index2;

				if ((index = cf.search("docbase")) != -1)
				{

					String line;

					line = cf.readLine(index);

					if ((index2 = line.indexOf("\"")) != -1)
					{
						if ((index = line.lastIndexOf("\"")) != -1)
						{
							index2 += 1;
							oldInstallPath = line.substring(index2, index);
							cf.close();
							return oldInstallPath;
						}
					}
				}
				cf.close();
			}
			catch (Throwable e)
			{
				writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
				e.printStackTrace();
				if (cf != null)
					cf.close();

			}
			// Null only when an opened file had no quoted docbase line or an error occurred; that
			// result is not cached.
			return null;
		}
		else
			return oldInstallPath;

	}

	/**
	 * Removes the leftover SYS:\nsearch directory if it no longer holds
	 * nsrch21.nlm and, on an OES install, the Web Search welcome page
	 * adminsrv/XMLData/websearch.xml.
	 */
	public void do_cleanup()
	{
		try
		{
			// Errors here are ignored, so the product-database check below still runs.
			FileLocation nsearchFL = new FileLocation(getMyPath("SYS:\\nsearch"));
			if (!nsearchFL.fileExists("nsrch21.nlm"))
			{
				nsearchFL.removeDirectory();
			}
		}
		catch (InstallException e)
		{
		}

		writeLog("About to check if need to cleanup Web Search", 0);

		if (isInstalledInPDB("OES"))
		{
			try
			{
				FileLocation sysFL = new FileLocation(getMyPath("SYS:\\"));
				writeLog("Is an OES install.  Removing Web Search welcome pages", 0);
				if (sysFL.fileExists("adminsrv/XMLData/websearch.xml"))
					sysFL.delete("adminsrv/XMLData/websearch.xml");
			}
			catch (InstallException e)
			{
			}
		}
	}

}
