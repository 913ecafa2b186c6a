package com.novell.application.install.util;

import com.novell.application.install.ConflictManager;
import com.novell.application.install.CustomChoicePanel;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.LicenseEnvelope;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.WizardInterface;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 *  This is a utility class used by the process as a central data repository
 *  where these and other work variables can be reached.  It is implemented as a
 *  singleton.
 *
 **/
public class ToolKit
{

	// ===========================================================================
	//  Public Constants
	// ===========================================================================

	/**
	 * Flag representing a wizard style install.
	 **/

	public static final int WIZARD = 1;

	/**
	 * Flag representing a customized style install.
	 **/
	public static final int CUSTOMIZE = 2;

	/**
	 *       SETUP Client Install
	 */
	public static final int SETUP = 1;

	/**
	 *       NWCONFIG Server Install
	 */
	public static final int NWCONFIG = 2;

	/**
	 *       NISETUP CDROM Install
	 */

	public static final int NISETUP = 3;

	/**
	 *  Mode: Product Install
	 */
	public static final int PRODUCT_INSTALL = 2;

	/**
	 *  Mode: Custom Upgrade
	 */
	public static final int CUSTOM_UPGRADE = 1;

	/**
	 *  Mode: Express Upgrade
	 */
	public static final int EXPRESS_UPGRADE = 0; // Upgrade Product

	/**
	 *  Mode: Patch Install
	 */

	public static final int PATCH_INSTALL = 3;

	/**
	 * Mode: Express New Install
	 */
	public static final int EXPRESS_NEW_INSTALL = 4;

	/**
	 * Mode: Custom New Install
	 */
	public static final int CUSTOM_NEW_INSTALL = 5;

	/**
	 *  Mode: Express Migration
	 */
	public static final int EXPRESS_MIGRATION = 6;

	/**
	 *  Mode: Custom Migration
	 */
	public static final int CUSTOM_MIGRATION = 7;

	/**
	 * These are the values getExpressCustom returns, not install modes. EXPRESS and CUSTOM reuse 1
	 * and 2, as WIZARD/CUSTOMIZE and SETUP/NWCONFIG do, so compare each only within its own
	 * family.
	 */
	public static final int EXPRESS = 1;
	public static final int CUSTOM = 2;

	// ===========================================================================
	//  Private Static Variables
	// ===========================================================================
	static ToolKit defaultToolKit = null;
	/**
	 * Static, so it is shared by every ToolKit instance rather than held per instance. It is
	 * written by setCurrentSection and read by getCurrentSection.
	 */
	static int currentSection = 1;
	/**
	 * Static re-entry guard for initLogFile, set while a log is being built.
	 */
	static boolean inInitLog = false;

	// ===========================================================================
	//  Instance Data
	// ===========================================================================
	Driver driver;
	/**
	 * Named values that install modules hand to each other (SERVER_NAME, REMOTEINSTALL, Pattern
	 * Type, ...). Static, so every ToolKit instance sees the same values.
	 */
	static Hashtable environment = new Hashtable();
	static boolean resetApache = false;
	static boolean rebootServer = false;
	FileLocation	logDestLocation = null;
	InstallLog		log = null;
	PropertyPanel	customizePanel = null;

	/**
	 * Sets a named value; a null value removes it.
	 */
	public void setEnvironmentParam(String name, String value)
	{
		if (value == null)
			environment.remove(name);
		else
			environment.put(name, value);
	}

	/**
	 * A named value; SERVER_NAME defaults to the name of the server the install runs on and
	 * REMOTEINSTALL to "0". Any other unset name gives null.
	 */
	public String getEnvironmentParam(String name)
	{
		String value = (String) environment.get(name);
		if (value == null && "SERVER_NAME".equals(name))
			value = getServerName();
		if (value == null && "REMOTEINSTALL".equals(name))
			value = "0";
		return value;
	}

	/**
	 * The name of the server the install runs on (this host).
	 */
	public String getServerName()
	{
		return new NINativeRoutines().getHostName();
	}

	/**
	 * The folder of the install log.
	 */
	public FileLocation getLogLocation()
	{
		if (logDestLocation == null && log == null)
			initLogFile();
		return logDestLocation;
	}

	/**
	 * The folder, under SYS:\\NI, the install's own files go to.
	 */
	public String getNISubDirectory()
	{
		String dir = (driver != null) ? driver.getNITargetRelativeDirectory() : null;
		return (dir == null) ? "update" : dir;
	}

	/**
	 * 0 when the install completed, otherwise the driver's end status.
	 */
	/** True when the install was cancelled by the user. */
	public boolean getCancelFlag()
	{
		return driver != null && driver.getCancelFlag();
	}

	public int getInstallEndStatus()
	{
		if (driver != null)
			return driver.getInstallEndStatus();
		return 0;
	}

	/**
	 * Asks for the web server to be restarted at the end of the install.
	 */
	public void setResetApache(boolean reset)
	{
		resetApache = reset;
	}

	/**
	 * Asks for the server to be restarted at the end of the install.
	 */
	public void setRebootServer(boolean reboot)
	{
		rebootServer = reboot;
	}

	/**
	 * Constructor for ToolKit
	 **/
	public ToolKit()
	{
		super();
		// The driver may be null here. Every accessor below then falls back to a local default
		// instead of failing.
		driver = Driver.getInstance();
	}

	/**
	 * Pass the error to the driver, if there is one.
	 * @param e The error that caused the abort.
	 **/
	public void abortError(Throwable e)
	{
		if (driver != null)
			driver.abortError(e);
	}

	/**
	 * Builds an exception only to print the caller's stack with the given label. Nothing is thrown
	 * to the caller.
	 */
	public static void dumpStack(String s)
	{
		try
		{
			Exception E = new Exception("Stack trace: " + s);
			E.printStackTrace();
		}
		catch (Exception e){}
	}


	/**
	 * Indicate whether a close of the install screen is even allowed?
	 **/
	public boolean getAllowCloseScreen()
	{
		// Only an explicit false from a driver denies. With no driver the answer is always true,
		// and the other getAllow methods follow the same rule.
		if (driver != null  && driver.getAllowCloseScreen() == false)
			return false;
		return true;
	}

	/**
	 * Indicate whether customization of the install is allowed?
	 **/
	public boolean getAllowCustomization()
	{
		if (driver != null  && driver.getAllowCustomization() == false)
			return false;
		return true;
	}

	/**
	 * Indicate whether the display of the license agreement box is allowed?
	 **/
	public boolean getAllowLicenseAgreement()
	{
		if (driver != null  && driver.getAllowLicenseAgreement() == false)
			return false;
		return true;
	}

	/**
	 * Indicate whether the display of the readme box is allowed?
	 **/
	public boolean getAllowReadme()
	{
		if (driver != null  && driver.getAllowReadme() == false)
			return false;
		return true;
	}

	/**
	 * Indicate whether the display of the status bar is allowed?
	 **/
	public boolean getAllowStatusBar()
	{
		if (driver != null  && driver.getAllowStatusBar() == false)
			return false;
		return true;
	}

	/**
	 * Indicate whether the display of the summary is allowed?
	 **/
	public boolean getAllowSummary()
	{
		if (driver != null  && driver.getAllowSummary() == false)
			return false;
		return true;
	}

	/**
	 * Get the help file assigned to the choice screen.
	 * @return The filename of the help file for the choice screen.
	 **/
	public String getChoiceScreenHelp()
	{
		// Fixed fallback file name, used only when there is no driver. The other screen help
		// getters do the same, while the title getters return an empty string.
		if (driver != null)
			return driver.getChoiceScreenHelp();
		else
			return "choice.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the title assigned to the choice screen.
	 * @return Title for the choice screen.
	 **/
	public String getChoiceScreenTitle()
	{
		if (driver != null)
			return driver.getChoiceScreenTitle();
		else
			return "";
	}

	/**
	 * Get the manager of product conflicts.
	 * @return The ConflictManager object.
	 **/
	public ConflictManager getConflictManager()
	{
		if (driver != null)
			return driver.getConflictManager();
		return null;
	}

	/**
	 * Indicate whether files will be copied to local destination
	 * @return Boolean indication of whether files will be copied.
	 */
	public boolean getCopyToLocalDestination()
	{
		if (driver != null)
			return driver.getCopyToLocalDestination();
		return true;
	}

	/**
	 * Indicate whether files will be copied to remote destination
	 * @return Boolean indication of whether files will be copied.
	 */
	public boolean getCopyToRemoteDestination()
	{
		if (driver != null)
			return driver.getCopyToRemoteDestination();
		return true;
	}

	/**
	 * Get the current frame being displayed.
	 * @return the current frame being displayed
	 **/
	public JFrame getCurrentFrame()
	{
		JFrame   result = null;

		if (driver != null)
		{
			// With a driver present, the panel manager and its current frame must both be non-null
			// here.
			result = getPanelManager().getCurrentFrame();
			if ( result.isShowing() == false )
			{ // Check progress status box
				// The returned status is ignored. When the current frame is not showing, the
				// static InstallStatus.progress frame is returned instead.
				this.getStatus();
				result = InstallStatus.progress;
			}
		}
		return result;
	}

	public int getCurrentSection()
	{
		return currentSection;
	}

	/**
	 * Get the panel that is shown on the customization area.
	 * @return The customization panel as a CustomChoicePanel.
	 **/
	public CustomChoicePanel getCustomChoicePanel()
	{
		// Throws ClassCastException if the panel given to setCustomChoicePanel is not a
		// CustomChoicePanel. Returns null if none was set.
		return (CustomChoicePanel)customizePanel;
	}

	/**
	 * Get the work area dimension for custom installs.
	 * @return The physical work space of the customization area.
	 **/
	public Dimension getCustomWorkArea()
	{
		if (driver != null)
			return driver.getCustomWorkArea();
		// Fallback size of the customization area when there is no driver; the main area falls
		// back to 420 by 280.
		return new Dimension(570,280);
	}

	/**
	 * Get the help file assigned to the customize screen.
	 * @return The filename of the help file for the customize screen.
	 **/
	public String getCustomizeScreenHelp()
	{
		if (driver != null)
			return driver.getCustomizeScreenHelp();
		else
			return "custom.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the title assigned to the customize screen.
	 * @return Title for the customize screen.
	 **/
	public String getCustomizeScreenTitle()
	{
		if (driver != null)
			return driver.getCustomizeScreenTitle();
		else
			return "";
	}

	public String getDataLocationPath()
	{
		// Example: with no driver, an OS type other than 1 and "\" as separator, this yields
		// "..\data". With OS type 1 it yields "sys:/ni" + separator + "data".
		String path = "";
		String separator = Util.getFileSeparator();
		path = getNISourcePath() + separator + "data";
		return path;
	}

	/**
	 * @return String representing the image to use when the specific installation
	 *                specifies no image.
	 **/
	public String getDefaultImage()
	{
		if (driver != null)
			return driver.getDefaultImage();
		else
			return "Novell.gif";   // Assign a default!
	}

	/**
	 * Get the ToolKit to be used.
	 * @return An object of the ToolKit class.
	 **/
	public static ToolKit getDefaultToolKit()
	{
		if (defaultToolKit == null)
			defaultToolKit = new ToolKit();
		// Re-read on every call, so the shared instance follows whatever Driver.getInstance
		// returns now. That includes a driver that appeared after the instance was first built, or
		// null.
		defaultToolKit.driver = Driver.getInstance();
		return defaultToolKit;
	}

	/**
	 * Get the UI driver for the application (can be a wizard or customized installation)
	 **/
	public WizardFrame getDriverUI()
	{
		if (driver != null)
			return driver.getDriverUI();
		else
			return null;
	}

	public int getExpressCustom()
	{
		// Maps the three express modes to EXPRESS (1). Every other mode, and a missing driver, map
		// to CUSTOM (2).
		int returnValue = 0;
		if(driver == null)
			return 2;

		switch(driver.getInstallMode())
		{
			case ToolKit.EXPRESS_NEW_INSTALL:
			case ToolKit.EXPRESS_UPGRADE:
			case ToolKit.EXPRESS_MIGRATION:
				returnValue = 1;
				break;
			default:
				returnValue = 2;
		}

		return returnValue;
	}

	/**
	 * Get the help file assigned to the filter screen.
	 * @return The filename of the help file for the filter screen.
	 **/
	public String getFilterScreenHelp()
	{
		if (driver != null)
			return driver.getFilterScreenHelp();
		else
			return "filter.html";  // Probably not appropriate for all products!
	}

	/**
	 * Gets the font associated with this driver instance.
	 * @return Font object
	 **/
	public Font getFont()
	{
		Font retFont = null;
		if (driver != null)
		{
			retFont = driver.getFont();
		}
		else
		{
			PropertiesMsgFile   msgFile = this.getMsgFile();
			// Throws NumberFormatException if the FontSize message is missing or not a whole
			// number.
			Integer fontSize = new Integer(msgFile.getMessage("NINotTranslatable.FontSize"));
			retFont = new Font(msgFile.getMessage("NINotTranslatable.FontName"),Font.PLAIN, fontSize.intValue());
		}
		return retFont;
	}

	/**
	 * Get the internally assigned value represents the installation mode.
	 * @see ToolKit
	 **/
	public int getInstallMode()
	{
		// CUSTOM is 2, the same number as PRODUCT_INSTALL. A caller comparing against the mode
		// constants therefore sees a product install when there is no driver.
		if (driver == null)
			return ToolKit.CUSTOM;
		else
			return driver.getInstallMode();
	}

	/**
	 * Get the current installation action.
	 **/
	public String getInstallationMode()
	{
		if (driver == null)
			return "Install";       // Default to Install
		else
			return driver.getInstallationMode();
	}

	/**
	 * Get the installedProfile assigned to the installer.
	 * This will be used to obtain a list of previously installed objects whether
	 * from this installer remotely from another installer.
	 * @return The Object designated for use in validating the installed profile.
	 **/
	public Profile getInstalledProfile()
	{
		if (driver !=  null)
			return driver.getInstalledProfile();
		else
			return null;
	}

	/**
	 * Get the License Agreement help file screen.
	 * @return The filename of the help file for the license agreement screen.
	 **/
	public String getLicAgreeScreenHelp()
	{
		if (driver != null)
			return driver.getLicAgreeScreenHelp();
		else
			return "licAgree.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the License agreement screen title
	 * @return Title for License agreement screen.
	 **/
	public String getLicAgreeScreenTitle()
	{
		if (driver != null)
			return driver.getLicAgreeScreenTitle();
		else
			return "";
	}

	/**
	 * Get the License Envelope help file screen.
	 * @return The filename of the help file for the license envelope screen.
	 **/
	public String getLicEnvScreenHelp()
	{
		if (driver != null)
			return driver.getLicEnvScreenHelp();
		else
			return "licEnv.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the title assigned to the license envelope screen.
	 * @return Title for the license envelope screen.
	 **/
	public String getLicEnvScreenTitle()
	{
		if (driver != null)
			return driver.getLicEnvScreenTitle();
		else
			return "";
	}

	/**
	 * Get the path and filename of file used to preload the license agreement box.
	 **/
	public String getLicenseAgreeFile()
	{
		if (driver != null)
			return driver.getLicenseAgreeFile();
		else
			return "license.txt";   // Default to "license.txt".
	}

	/**
	 * Get the envelope assigned to this session.
	 * @return The Object representing the license envelope.
	 **/
	public LicenseEnvelope getLicenseEnvelope()
	{
		if (driver != null)
			return driver.getLicenseEnvelope();
		else
			return null;
	}

	/**
	 * Get the path to the license information.
	 * @return A String from which license information can be derived.
	 **/
	public String getLicensePath()
	{
		if (driver != null)
			return driver.getLicensePath();
		else
			return "";
	}

	/**
	 * Get the location screen help file.
	 * @return The filename of the help file for the location screen.
	 **/
	public String getLocationScreenHelp()
	{
		if (driver != null)
			return driver.getLocationScreenHelp();
		else
			return "location.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the title assigned to the location screen.
	 * @return Title for the location screen.
	 **/
	public String getLocationScreenTitle()
	{
		if (driver != null)
			return driver.getLocationScreenTitle();
		else
			return "";
	}

	/**
	 * Get a pointer to the install log
	 * @return the log file
	 */
	public InstallLog	getLogFile()
	{
	   if (driver != null)
		  return driver.getLogFile();
	   // Without a driver a new InstallLog is built on every call. The result is null if building
	   // the log failed or the call arrived during another initLogFile.
	   initLogFile();
	   return log;
	}

	/**
	 * Get the log level for the program logging.  Log levels are used to
	 * decipher which statements are considered informative and which are
	 * debug text.  Non-debug statements are logged based solely upon type.
	 * Debug statements are logged based upon level of tracking.
	 * @return Value representing the current log level being used.
	 */
	public int getLogLevel()
	{
		// Default level 1 when no driver is present.
		if (driver != null)
			return driver.getLogLevel();
		else
			return 1;
	}

	/**
	 * Get the physical work space of the main install frame.
	 * @return The Dimension object of the allowed workspace.
	 **/
	public Dimension getMainWorkArea()
	{
		if (driver != null)
			return driver.getMainWorkArea();
		return new Dimension(420,280);
	}

	/**
	 * Get the PropertiesMsgFile being used for messages.
	 * @return The message file.
	 **/
	public PropertiesMsgFile getMsgFile()
	{
		// Without a driver, a fresh message file for the "NIMsg" bundle is created on each call.
		if (driver != null)
			return driver.getMsgFile();
		else
			return new PropertiesMsgFile(new InstallLocale(), "NIMsg");
	}

	/**
	 * Get the NI home directory for the source files.
	 * @return The NI Home Directory.
	 **/
	public String getNISourcePath()
	{
		// ".." survives only when there is no driver and the OS type is not 1. A driver's
		// directory always wins.
		String path = "..";
		if (driver != null)
			path = driver.getNISourceDirectory();
		else
		{
			if( Util.getOStype() == 1 )   // NetWare
				path = "sys:/ni";
		}
		return path;
	}

	/**
	 * Get the NI home directory for the target files.
	 * @return The NI Home Directory.
	 **/
	public String getNITargetPath()
	{
		String path = "..";
		if (driver != null)
			path = driver.getNITargetDirectory();
		else
		{
			if( Util.getOStype() == 1 )   // NetWare
				path = "sys:/ni";
			else
			{
				// On systems other than type 1, the target is the Windows drive followed by
				// \Novell\ni\data, not the ".." used for the source path.
				NINativeRoutines winCall = new NINativeRoutines();
				path = winCall.getWindowsDrive()+"\\Novell\\ni\\data";
			}
		}
		return path;
	}

	/** Gets the setting that indicates whether files should be overwritten
	 *  regardless of their date and time
	 * @return The boolean indicating whether a newer existing file should be
	 *         overwritten
	 **/
	public boolean getOverWriteNewerFile()
	{
		if (driver != null)
			return driver.getOverWriteNewerFile();
		else
			return false;
	}

	/** Gets the setting that indicates whether a prompt should occur before overwriting
	 *  files that already exist
	 * @return The boolean indicating if a prompt should occur before overwriting
	 *         a newer existing file
	 **/
	public boolean getOverWriteNewerFilePrompt()
	{
		// The overwrite settings default to false without a driver, but this prompt defaults to
		// true.
		if (driver != null)
			return driver.getOverWriteNewerFilePrompt();
		else
			return true;
	}

	/** Gets the setting that indicates whether existing configuration files
	 *  should be overwritten.
	 *  @return The boolean indicating whether an existing configuration file should be overwritten
	 **/
	public boolean getOverwriteConfigFile()
	{
		if (driver != null)
			return driver.getOverwriteConfigFile();
		else
			return false;
	}

	/**
	 * Gets the setting that indicates whether duplicate files should be overwritten if the
	 * existing file is newer than the new file.
	 * @return The duplicate file settting.
	 **/
	public boolean getOverwriteNewerVersion()
	{
		if (driver != null)
			return driver.getOverwriteNewerVersion();
		return false;
	}

	public PanelManager	getPanelManager()
	{
		if (driver != null)
			return driver.getPM();
		return null;
	}

	/**
	 * Get the pathname for the readme file.
	 **/
	public String getReadmeFile()
	{
		if (driver != null)
			return driver.getReadmeFile();
		else
			return "nwnfs.htm";
	}

	/**
	 * Get the response file for the installation.
	 * @return A pointer to the response file.
	 */
	public ResponseFile	getResponseFile()
	{
		if (driver != null)
			return driver.getResponseFile();
		else
		{
			try
			{
				// initLogFile is called here only for its side effect of setting logDestLocation.
				// If that fails, the path lookup below throws and is caught.
				if (logDestLocation == null)
					initLogFile();
				// Example: a local log path of "sys:/ni/data" gives "sys:/ni/data/response.ni".
				ResponseFile  rspFile = new ResponseFile(logDestLocation.getLocalPath() +
															"/response.ni");
				rspFile.initialize(true, false);
				return rspFile;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				// This branch runs only when driver is null, so abortError does nothing and the
				// method falls through to return null.
				abortError(t);
			}
			return null;
		}
	}

	/**
	 * Get the RootProductNode to be used.
	 * @return A pointer to the RootProductNode.
	 **/
	public InstallNodeProxy getRootProductNode()
	{
		// Any exception from the driver is swallowed and reported as null.
		try
		{
			if(driver != null)
				return driver.getRootProductNode();
		}
		catch (Exception e) { }
		return null;
	}

	/**
	 * Get the ShippingProfile to be used.
	 * @return A pointer to the ShippingProfile.
	 **/
	public Profile getShippingProfile()
	{
		Profile sp = null;
		// Null is returned in both cases below, and the message on standard output is the only
		// trace.
		if (driver != null)
		{
			sp = driver.getShippingProfile();
			if (sp == null)
				System.out.println("ToolKit.getShippingProfile: driver returned a null for sp");
		}
		else
		{
			System.out.println("ToolKit.getShippingProfile: driver is null");
		}
		return sp;
	}

	/**
	 * Get the welcome screen indicator
	 * @return True to show the welcome screen, False to skip it.
	 **/
	public boolean getShowWelcomeScreen()
	{
		if (driver != null)
			return driver.getShowWelcomeScreen();
		else
			return true;  // Probably not appropriate for all products!
	}

	public boolean getSilentMode()
	{
		return isSilentInstall();
	}

	/**
	 * Get the source path for the installation
	 * This is used by InstallLocations, etc to access needed initialization information
	 * @return the source location for this installation
	 **/
	public String getSourcePath()
	{
		// A cached SrcPath wins. The shipping profile is walked only when SrcPath is missing.
		String path = CpData.getData("SrcPath");
		if (path == null)
		{
			Profile sp  = getShippingProfile();
			if (sp != null)
			{
				try
				{
					com.novell.application.install.Enum e = sp.findObjects("com.novell.application.install.InstallLocation", null, null);
					while(e.hasMoreElements())
					{
						InstallLocation il = (InstallLocation)e.nextElement();
						int initSource = il.getInitializationSource();

						// Fetching the file location of a conditional location sets the source path
						if (initSource == 1)
						{
							// The return value is ignored; the call is made for the side effect
							// noted above. SrcPath is then read again and may still be null.
							il.getFileLocation();
						}
					}
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
			}
			path = CpData.getData("SrcPath");
		}
		return path;
	}

	/**
	 * Get the type of startup for the installation.
	 * @return An int representing the installation type.
	 **/
	public int getStartType()
	{
		if (driver != null)
			return driver.getStartType();
		else
			return SETUP;
	}
	/**
	 * Get the current status of the installation
	 * @return The internal status that includes the current screen of the installation.
	 */
	public InstallStatus getStatus()
	{
		if (driver != null)
			return driver.getStatus();
		return null;
	}

	/**
	 * Get the help file assigned to the summary screen.
	 * @return The filename of the help file for the summary screen.
	 **/
	public String getSummaryScreenHelp()
	{
		if (driver != null)
			return driver.getSummaryScreenHelp();
		else
			return "summary.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the title assigned to the summary screen.
	 * @return Title for the summary screen.
	 **/
	public String getSummaryScreenTitle()
	{
		if (driver != null)
			return driver.getSummaryScreenTitle();
		else
			return "";
	}

	/**
	 *  Get the version string of the specified product from the specified pdb file.
	 **/
	public String getVersion(String the_productID)
	{
		return getVersion(the_productID, null);
	}

	/**
	 *  Get the version string of the specified product from the specified pdb file.
	 **/
	public String getVersion(String the_productID, String the_pdbFileName)
	{
		String retVersion = null;

		// The version lookup happens only when getOStype is 1; everywhere else null is returned.
		// The one-argument overload passes a null file name.
		if ( Util.getOStype() == 1 )   // NetWare
		{
		   NInPDB pdb = new NInPDB(the_pdbFileName);

		   int result = pdb.open();

		   if ( result == 0 )
		   {
			  // find the productID we are looking for
			  result = pdb.getProductInfo(the_productID);
			  if( result == 0 )
			  {
				  retVersion = pdb.getStringProductVersion();
			  }
			  // Closed only when open returned 0.
			  pdb.close();
		   }
		 }
		 return retVersion;
	}

	/**
	 * Get the help file assigned to the welcome screen.
	 * @return The filename of the help file for the welcome screen.
	 **/
	public String getWelcomeScreenHelp()
	{
		if (driver != null)
			return driver.getWelcomeScreenHelp();
		else
			return "welcome.html";  // Probably not appropriate for all products!
	}

	/**
	 * Get the text assigned to the welcome screen.
	 * @return text for the welcome screen.
	 **/
	public String getWelcomeScreenText()
	{
		if (driver != null)
			return driver.getWelcomeScreenText();
		else
			return "";
	}

	/**
	 * Get the title assigned to the welcome screen.
	 * @return Title for the welcome screen.
	 **/
	public String getWelcomeScreenTitle()
	{
		if (driver != null)
			return driver.getWelcomeScreenTitle();
		else
			return "";
	}

	/**
	 * Get the current wizard in use.
	 * The wizard is the way to navigate through screens.
	 * @return The current wizard being used to navigate screens.
	 **/
	public WizardInterface getWizard()
	{
		if (driver != null)
			return driver.getWizard();
		return null;
	}

	/**
	 * Initialize the log file for the I/O
	 *
	 **/
	public void     initLogFile()
	{
		// A nested call made while a log is being built leaves log null and returns at once
		// instead of recursing.
		if (inInitLog)
		{
			log = null;
			return;
		}
		inInitLog = true;
		// Replaces any previous log. It is set to null again below if the file cannot be created.
		log = new InstallLog(4, 1);
		Object fileLocation = null;
		String  logPath;
		if( Util.getOStype() == 1 )   // NetWare
		{
			logPath = "sys:/ni/data";
		}
		else
		{
//			We're running on NT/Win - go with the registry
			String commonFile = "";
			String logFS = Util.getFileSeparator();
			new RegistryKeyFactory();
			try
			{
					 // HKEY_LOCAL_MACHINE with full access
					 commonFile = RegistryKeyFactory.getRegistryKey(-2147483646, 63)
							 .lookup("Software\\Microsoft\\Windows\\CurrentVersion")
							 .getStringValue("CommonFilesDir");
					 // The same fallback under the Windows drive is used when the registry has no
					 // CommonFilesDir value and when the lookup throws.
					 if (commonFile == null)
					 {
						  NINativeWin winCall = new NINativeWin();
						  commonFile = winCall.getWindowsDrive()+logFS+"Program Files"+logFS+"COMMON FILES";
					 }

			}
			catch(RegistryException regError){
				 regError.printStackTrace();
				 NINativeRoutines winCall = new NINativeRoutines();
				 commonFile = winCall.getWindowsDrive()+logFS+"Program Files"+logFS+"COMMON FILES";
			}
			// Example: a CommonFilesDir of "C:\Program Files\Common Files" with "\" as separator
			// gives "C:\Program Files\Common Files\novell\ni\data".
			logPath = commonFile + logFS + "novell" + logFS + "ni" + logFS + "data";
		}

		try
		{
			FileLocation fl = new FileLocation(logPath);
			fl.validate(false, true);
			// Set before the log file is created, so getResponseFile can still use the location
			// even if createLogFile then fails.
			logDestLocation = fl;
			log.createLogFile(fl.getLocalPath(), "NI.LOG", 500000);
		}
		catch(Exception e)
		{
			System.out.println("Could not initialize log file " + logPath);
			// Callers of getLogFile then receive null, and the failure is reported only on
			// standard output.
			log = null;
		}
		inInitLog = false;
	}

	/**
	 * Utility method used to determine if debug type is specified in response file
	 *
	 * @param responseTo is the key that we need to search for
	 * @return boolean true if the contain flag is set for the key
	 *                 false if the contain flag is NOT set for the key
	 */
	public boolean isDebugTypeSpecified( String responseTo )
	{
		if (driver != null)
			return driver.isDebugTypeSpecified(responseTo);
		else
			return false;
	}

	/**
	 * Determine if the context is for a silent installation.
	 * @return Indication of whether this is a silent install.
	 **/
	public boolean isSilentInstall()
	{
		if (driver != null)
			return driver.getSilentMode();
		else
			return false;
	}

	/**
	 * @param newVal The logic oriented value to allow a summary box to be displayed.
	 **/
	public void setAllowSummary(boolean newVal)
	{
		if (driver != null)
			driver.setAllowSummary(newVal);
	}

	public void setCurrentSection(int inSection)
	{
		// Static field, so the new section is seen by every ToolKit instance.
		currentSection = inSection;
	}

	/**
	 * Set the panel on the customization area.
	 **/
	public void setCustomChoicePanel( PropertyPanel customChoicePanel )
	{
		// Stored as a PropertyPanel, but getCustomChoicePanel casts it, so it must be a
		// CustomChoicePanel to be read back.
		customizePanel = customChoicePanel;
	}

	/**
	 * Set the size of the status bar.
	 * @param width A logic value denoting the minimum width of the status bar area.
	 * @param height A logic value denoting the minimum height of the status bar area.
	 **/
	public void setStatusBarSize(int width, int height)
	{
		if (driver != null)
			driver.setStatusBarSize(width, height);
	}
}
