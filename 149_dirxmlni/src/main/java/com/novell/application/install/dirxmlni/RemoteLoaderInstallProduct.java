package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.NNLProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.dirxml.drivers.DriverCommonUtil;
import com.novell.application.install.dirxmlni.win32.Win32Process;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.utils.OSNative;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.util.StringTokenizer;

/**
 *	RemoteLoaderInstallProduct is an object of the product being installed.
 *	It extends InstallProduct.
 */
public class RemoteLoaderInstallProduct extends InstallProduct
{
	static final long serialVersionUID = 8488633069634522364L;
	private PropertiesMsgFile	mf_;

	private static String	DIRXML_PROPERTIES_FILE = "DirXmlInstall";
	private static String	URIPrefix = "file:///";
	private static String	URIPrefix1 = "file:/";
	private static String	REMOTELOADER_UNINSTALL = "dirxml_remote.exe " + "-clean";
	private static String	REMOTELOADER = "dirxml_remote.exe";
	private static String	REMOTELOADER_FR_UNINSTALL = "dirxml_remote_fr.exe " + "-clean";
	private static String	REMOTELOADER_FR = "dirxml_remote_fr.exe";
	private static String	REM_LDR_LINKNAME = "DirXML RemoteLoader Configuration Wizard";

	/**
	 * Transient, so these are not serialized. preInstallValidate sets them.
	 */
	private transient String	remLdrURIPath = null;
	private transient String	remLdrPath = null;

	// Indeces into the boolean array
	private static final int	I_AD = 0;
	private static final int	I_EDIR = 1;
	private static final int	I_NTDOMAIN = 2;
	private static final int	I_EXCHG = 3;
	private static final int	I_NOTES = 4;
	private static final int	I_GROUPWISE = 5;
	private static final int	I_LDAP = 6;
	private static final int	I_DELIMTEXT = 8;
	private static final int	I_CUSTOM = 9;
	private static final int	I_SAP = 10;
	private static final int	I_JDBC = 11;
	private static final int	I_PS = 12;


	// Name prefixes of the selectable child nodes
	private static final String	OBJ_NAME_AD = "Active_Directory_Driver";
	private static final String	OBJ_NAME_EXCHG = "Microsoft_Exchange_Driver";
	private static final String	OBJ_NAME_NOTES = "Lotus_Notes_Driver";
	private static final String	OBJ_NAME_LDAP = "Ldap_Driver_Remote";
	private static final String	OBJ_NAME_EDIR = "eDirectory_Driver_Remote";
	private static final String	OBJ_NAME_CUSTOM = "CustomDriver_Remote";
	private static final String	OBJ_NAME_NTDOMAIN = "NTDOMAINDRIVER_REMOTE";
	private static final String	OBJ_NAME_GROUPWISE = "GW_Driver_Remote";
	private static final String	OBJ_NAME_DELIMTEXT = "DELIMITEDTEXT_REMOTE";
	private static final String	OBJ_NAME_SAP = "SAP_Driver_Remote";
	private static final String	OBJ_NAME_JDBC = "JDBC_Remote";
	private static final String	OBJ_NAME_PS = "PS_Remote";
	private static final String	OBJ_NAME_COREREMOTE = "Core_RemoteLoader";

	private boolean	cRemote_Installed = false;
	/**
	 * Count of indices the reset loop in getOurSelectedChildren clears, 0 to 11.
	 */
	private static final int	NUM_DRIVERS = 12;

	/**
	 *	Initialize the Product and load the message file.
	 */
	public void	initialize()
	{
		super.initialize();
		System.out.println("RemoteLoaderInstallProduct.initialize()");

		InstallLocale	installLocale = new com.novell.application.install.util.InstallLocale();
		mf_ = new PropertiesMsgFile(installLocale, DIRXML_PROPERTIES_FILE);

	}	//	initialize

	/**
	 *	hasChoiceScreen returns true if there is a choice screen.
	 *
	 *	@return		true for choice screen, false otherwise
	 */
	public boolean	hasChoiceScreen()
	{
		return (false);
	}	//	hasChoiceScreen

	/**
	 *	nodeAnalyze calls super.
	 *
	 *	@return	always true.
	 */
	public boolean	nodeAnalyze()
	{
		boolean	rc = true;

		super.nodeAnalyze();
		System.out.println("RemoteLoaderInstallProduct.nodeAnalyze()");
		return (rc);
	}	//	nodeAnalyze

	/**
	 *	getCumulativeDiskSpace is called by parent's InstallProduct
	 *	Call super so it will determine the disk space of the current one.
	 */
	public long	getCumulativeDiskSpace()
	{
		System.out.println("RemoteLoadernstallProduct.getCumulativeDiskSpace()");

		// OS type 2 reports no disk space for this product. Other OS types use the base
		// calculation.
		if (Util.getOSType() == 2)
			return (0);
		return (super.getCumulativeDiskSpace());
	}	// getCumulativeDiskSpace

	/**
	 *	Called after the installation location has been selected to allow you
	 *	to validate the location.
	 *
	 *	@param	dstPath	the destination path or absolute path
	 *
	 *	@return	true if the valediation success
	 */
	public boolean	validateDestinationLocation(String dstPath)
	{
		String[]				args = new String[1];
		String					path;
		MessageBox				mb;
		int						opt;

		super.validateDestinationLocation(dstPath);
		// OS type 1 accepts any path without checks. Only OS type 2, the NT branch, validates the
		// path and prompts.
		if (Util.getOSType() == 1)
			return (true);

		System.out.println("RemoteLoaderInstallProduct: " + "validateDestinationLocation(path=" + dstPath + ") called.");
		path = new String(dstPath.trim());
		if (path.startsWith(URIPrefix))
			path = new String(path.substring(URIPrefix.length()));
		else if (path.startsWith(URIPrefix1))
			path = new String(path.substring(URIPrefix1.length()));
		else
			path = new String(path);

		// Validate it
		new DriverCommonUtil();
		if (Util.getOSType() == 2)
		{
			String	errMsg = null;

			errMsg = validateNTPath(path);
			if (errMsg != null)
			{
				System.out.println(errMsg);
				mb = new MessageBox(DriverCommonUtil.getFrameParent(),
					mf_.getMessage("RemoteDestLoc.errorTitle"),
					errMsg, 3, 0);
				mb.dispose();
				return (false);		// stay on this screen
			}

			// If it doesn't exist, ask if they want to create it...
			args[0] = path;
			File f = new File(path);
			// A result of 4 keeps the user on this screen. Any other answer moves on, and the
			// directory is not created here.
			if (!f.exists())
			{
				mb = new MessageBox(DriverCommonUtil.getFrameParent(),
					mf_.getMessage("RemoteDestLoc.createDirTitle"),
					mf_.getMessage("RemoteDestLoc.createDirMsg"),
					6, 2);
				opt = mb.display();
				mb.dispose();
				if (opt == 4)
				{
					// They've elected not to create it so leave them on this screen.
					return (false);
				}
			}

			// See if we need to set absoluteDestination
			InstallLocation absDest = null;
			try
			{
				Profile	profile = ToolKit.getDefaultToolKit().getShippingProfile();
				if (profile != null)
				{
					com.novell.application.install.Enum en = profile.findObjects("com.novell.application.install.InstallLocation", null, null);
					if (en != null)
					{
						String	fileName = "REMOTE_DST";

						// The loop stops on the location named REMOTE_DST. If no name matches,
						// absDest is the last element read and its path is still set.
						while (en.hasMoreElements())
						{
							absDest = (InstallLocation)en.nextElement();
							if (absDest != null)
							{
								if (((InstallObject)absDest).getName().equalsIgnoreCase(fileName))
									break;
							}
						}
						// Adjust the absolute path of the location found
						if (absDest != null)
						{
							absDest.setAbsoluteLocationPath(path, false);
						}
						// Returns here only when the profile and its location list exist. Any
						// exception is logged and the method still accepts the path below.
						return (true);		// go to next screen
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}	// if NT OS
		// Done if not on NT

		return (true);		// go to next screen
	}	//	validateDestinationLocation


	/**
	 * Returns null when the path is acceptable, or else a localized error message with the path as
	 * its argument.
	 */
	private String	validateNTPath(String pathName)
	{
		String[]	args = new String[1];

		args[0] = pathName;
		// Make sure it's long enough to be considered
		if (pathName.length() < 3)
		{
			return (mf_.getMessage("RemoteDestLoc.pathTooShort", args));
		}

		// Make sure it acts like 'D:\'
		if ((pathName.indexOf(":") != 1) || (pathName.indexOf("\\") != 2))
		{
			return (mf_.getMessage("RemoteDestLoc.notADriveSpecifier", args));
		}

		// Get the type of drive
		long driveType = 0;
		NINativeWin nw = new NINativeWin();
		// Only a fixed drive (type 3) passes on to the character checks. Every other type returns
		// an error message.
		driveType = nw.getNativeDriveType(pathName.getBytes());
		switch ((int)driveType)
		{
			case 2:		// removable
			{
				return (mf_.getMessage("RemoteDestLoc.removableFS", args));
			}
			case 4:		// remote
			{
				return (mf_.getMessage("RemoteDestLoc.remoteFileSystem", args));
			}
			case 6:		// RAM disk
			{
				return (mf_.getMessage("RemoteDestLoc.RAMDisk", args));
			}
			case 5:		// CD-ROM
			{
				return (mf_.getMessage("RemoteDestLoc.CDROMFS", args));
			}
			case 3:		// fixed
			{
				System.out.println("Drive type is fixed.");
				break;
			}
			default:
			{
				System.out.println("Drive type is other.");
				return (mf_.getMessage("RemoteDestLoc.unrecognizedDriveType", args));
			}
		}	// switch (driveType)

		// Check for illegal characters
		if (pathName.length() == 3)
		{
			// They've just entered a drive letter with trailing backslash.  A bare drive root is not accepted.
			return (mf_.getMessage("RemoteDestLoc.pathTooShort", args));
		}
		String subString = new String(pathName.substring(3));

		if ((subString == null) || (subString == ""))
			return (null);

		// If it has any of the following it's invalid: / : * ? " < > |
		StringTokenizer strTokenizer = new StringTokenizer(subString, "/:*?\"<>|");
		// A delimiter between other characters splits the text into two or more tokens, e.g. "a*b"
		// gives 2. A delimiter at the start or end gives one token that differs from the text, so
		// the token comparison catches that case.
		if ((strTokenizer.countTokens() != 1) || !strTokenizer.nextToken().equals(subString))
			return (mf_.getMessage("RemoteDestLoc.invalidChars", args));

		// If it has two spaces in a row that's invalid
		if (subString.indexOf("  ") != -1)		// "  " = two spaces
			return (mf_.getMessage("RemoteDestLoc.invalidChars", args));

		// Check for other invalid characters
		if ((subString.indexOf("\\\\") != -1) || subString.startsWith("\\"))
			return (mf_.getMessage("RemoteDestLoc.invalidChars", args));

		// Check for single invalid characters at the end
		if (subString.endsWith("\\") || subString.endsWith("/") || subString.endsWith(":")
			|| subString.endsWith("*") || subString.endsWith("?") || subString.endsWith("\"")
			|| subString.endsWith("<") || subString.endsWith(">") || subString.endsWith("|"))
			return (mf_.getMessage("RemoteDestLoc.invalidChars", args));

		return (null);
	}	//	validateNTPath

	/**
	 *	registerSettingsPanels registers the settings panels.
	 *
	 *	@param	panelManager	the panel maanger, use PanelManager.addPanel.
	 *	DriverChoicePanel controls the driverChoice components.  Windows only!!!
	 */
	public void	registerSettingsPanels(PanelManager panelManager)
	{
		PropertyPanel	panel;

		super.registerSettingsPanels(panelManager);
		System.out.println("RemoteLoaderInstallProduct.registerSettingsPanels()");
		// The driver choice panel is registered only on OS type 2.
		if (Util.getOSType() == 2)
		{
			panel = (PropertyPanel) (new DriverChoicePanel());
			panel.initialize(this);
			panelManager.addPanel(((InstallObject)this).getIDName(), panel);
		}	// if NT
	}	//	registerSettingsPanels

	/**
	 *	nodeValidateSelection calls the super method and logs the
	 *	destination location.
	 *
	 * 	return boolean - always true.
	 */
	public boolean	nodeValidateSelection()
	{
		InstallLocationProxy	location;

		super.nodeValidateSelection();
		System.out.println("RemoteLoaderInstallProduct.nodeValidateSelection()");
		try
		{
			// Only logs the first destination location. A failure is printed, and the method still
			// returns true.
			location = ((InstallNode) this).getDestinationLocation(0);
			System.out.println("RemoteLoader Location" + location.getPath());
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
		return (true);
	}	//	nodeValidateSelection

	/**
	 *	preInstallValidate records the Remote Loader path, checks the selected
	 *	drivers and warns if the Remote Loader is running.
	 *
	 *	@param	location	the destination location
	 */
	public void	preInstallValidate(InstallLocationProxy location)
	{
		System.out.println("RemoteLoaderInstallProduct.preInstallValidate()");
		super.preInstallValidate(location);

		try
		{
			// Saves the install path in transient fields. applySettings and the shortcut use
			// remLdrPath, so it is set only when this method has run in the current session.
			remLdrURIPath = ((InstallNode)this).getDestinationLocation(0).getPath();
			System.out.println("Remote Loader URI path = " + remLdrURIPath);

			// remove the URI prefix from the path
			remLdrPath = removeURIPrefix(remLdrURIPath);
			System.out.println("Remote Loader path    = " + remLdrPath);
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
		boolean[] driverSelected = null;
		// This call also sets cRemote_Installed, which applySettings reads to decide on the
		// shortcut prompt.
		driverSelected = getOurSelectedChildren();
		// See if we need to display the port # help message
		checkForLDAPDrivers(driverSelected);

		/** Check whether Remote loader is running **/
		Win32Process	process = new Win32Process();
		boolean			isRunning = false;
		// Only the non-French executable name is checked here. A running process only brings up a
		// warning and does not stop the install.
		isRunning = process.isProcessRunning("dirxml_remote.exe");

		MessageBox				mb;
		if (isRunning == true)
		{
		  new DriverCommonUtil();
		  mb = new MessageBox(DriverCommonUtil.getFrameParent(),
		  mf_.getMessage("RemoteLoader.shutDownProcessTitle"),
		  mf_.getMessage("RemoteLoader.shutDownProcessMsg"),
		  3, 0);
		  mb.dispose();
		}
	}	//	preInstallValidate

	/**
	 *	applySettings offers to create a desktop shortcut for the Remote Loader
	 *	on Windows when the core Remote Loader is selected.
	 */
	public void	applySettings()
	{
		System.out.println("RemoteLoaderInstallProduct.applySettings()");
		DriverCommonUtil 		util;
		MessageBox				mb;

		// Get locale
		InstallLocale uiLocale = new InstallLocale();
		String uiLang = uiLocale.toString().toUpperCase();
		// The shortcut is offered only on OS type 2 when the core Remote Loader was selected. A
		// result of 3 from the prompt creates it.
		if (Util.getOSType() == 2 && cRemote_Installed)
		{
			// Ask if they want a desktop shortcut
			util = new DriverCommonUtil();
			mb = new MessageBox(DriverCommonUtil.getFrameParent(), mf_.getMessage("RemoteLoader.createShortcutTitle"),
				mf_.getMessage("RemoteLoader.createShortcutMsg"), 6 ,	2);
			int opt1 = mb.display();
			mb.dispose();
			if (opt1 == 3)
			{
				System.out.println("User chose to have desktop shortcut.");
				OSNative osn = new OSNative();
				System.out.println("linkName = " + REM_LDR_LINKNAME);
				System.out.println("exePath  = " + remLdrPath);
				System.out.println("exeArgs  = " + null);
				System.out.println("workDir  = " + remLdrPath);
				System.out.println("descrip  = " + null);
				if (uiLang.startsWith("FR_"))
				{
					System.out.println("exeName  = " + REMOTELOADER_FR);
					if (osn.createShortcut(REM_LDR_LINKNAME, REMOTELOADER_FR, remLdrPath, null, remLdrPath, null))
						System.out.println("Created shortcut.");
					else
						System.out.println("Failed to create shortcut.");
				}
				else
				{
					System.out.println("exeName  = " + REMOTELOADER);
					if (osn.createShortcut(REM_LDR_LINKNAME, REMOTELOADER, remLdrPath, null, remLdrPath, null))
						System.out.println("Created shortcut.");
					else
						System.out.println("Failed to create shortcut.");
				}
		    }	// if user wants shortcut
		}	// if OS == NT
	}	//	applySettings

	/**
	 *	nodeAdd marks the children of the installed Remote_Loader node optional
	 *	and then calls super.
	 *
	 *	@param	action  	The action being taken on this component.
	 *	@param	loc		The location selected for installation.
	 *	@param	sourceNode	The source node.
	 *	@param	targetNode	The target node.
	 *	@param	selected 	Array of selected children.
	 *
	 *	@exception ProfileException	Thrown by underlying Profile code.
	 *	@exception InstallException Generic install error
	 *
	 *	@return		error code
	 */
	public int	nodeAdd(byte action, InstallLocationProxy loc, InstallNodeProxy sourceNode,
		InstallNodeProxy targetNode, InstallNodeProxy[] selected) throws ProfileException, InstallException
	{
		/** Go thru the installed children and mark them optional **/
		try
		{
			Driver				driver;
			InstallNodeProxy	np;
			String				nodeLabel;
			NNLProxy	child;

			driver = Driver.getInstance();
			nodeLabel = new java.lang.String("Remote_Loader");
			// Marks every installed child of the Remote_Loader node optional before the base
			// nodeAdd runs. Any failure, including a node that is not found, is only logged, and
			// super.nodeAdd still runs.
			np = Profile.findNode(driver.getInstalledProfile(), nodeLabel);
			long childCnt = np.getChildCnt();
			for (long j = 0; j < childCnt; j++)
			{
				child = np.getChildNNL(j);
				child.setOptional();
			}
		}	// try
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Something went wrong marking optional");
		}
		// Continue on
		return (super.nodeAdd(action, loc, sourceNode, targetNode, selected));
	}	//	nodeAdd

	/**
	 *	nodeRemove
	 *	On uninstall removes the Remote Loader service, waits for the Remote
	 *	Loader process to end, removes the files and the desktop shortcut.
	 *
	 *	@param	action	action to take.  uninstall.
	 * 	@param 	loc 	the destination location proxy where to remove to.
	 *
	 *	@return		error code
	 */
	public int nodeRemove(byte action, InstallLocationProxy loc)
	{
		System.out.println("RemoteLoaderInstallProduct.nodeRemove()");
		// Only action 3 (uninstall) does any work. Every other action returns 0 without calling
		// super.
		if (action == 3)
		{
			Runtime			run;
			String			path = null;
			String			command;

			if (loc != null)
			{
				System.out.println("location.getPath() = " + loc.getPath());
				String tmpPath;
				tmpPath = loc.getPath();
				if (tmpPath.startsWith(URIPrefix))
					path = new String(tmpPath.substring(URIPrefix.length()));
				else if (tmpPath.startsWith(URIPrefix1))
					path = new String(tmpPath.substring(URIPrefix1.length()));
				else
					path = new String(tmpPath);
			}	// If we have a location
			// Get the application's language
			InstallLocale uiLocale = new InstallLocale();
			String lang = uiLocale.toString().toUpperCase();

			run = Runtime.getRuntime();
			// The locale picks which executable to run and watch, e.g. a locale string "fr_FR"
			// upper-cases to "FR_FR" and selects dirxml_remote_fr.exe. applySettings uses the same
			// test, so both pick the same executable.
			if (lang.startsWith("FR_"))
				command = path + File.separator + REMOTELOADER_FR;
			else
				command = path + File.separator + REMOTELOADER;
			try
			{
				/** Run the remote loader with -clean to remove the service **/
				System.out.println("calling the dirxml_remote.exe to remove the service");
				// Runs the Remote Loader with -clean to remove its service. exec does not wait, so
				// the steps below watch the process start and then stop before any file is
				// deleted.
				run.exec(new String[] { command, "-clean" });
			}	// try
			catch (Exception e)
			{
				System.out.println("IOException returned from exec(): " + e);
			}

			/** Check if Remote loader is running and wait the right amount of time **/
			Win32Process	process1 = new Win32Process();
			boolean			isRunning = false;
			if (lang.startsWith("FR_"))
			{
				isRunning = process1.isProcessRunning(REMOTELOADER_FR);

				if (isRunning == false)
				{
					System.out.println(REMOTELOADER_FR + " is NOT running yet..." + " we'll wait a bit.");
					// The -clean run may not have started yet, so wait up to 1 minute for it to
					// appear before waiting for it to end.
					isRunning = process1.waitForProcessToStart(REMOTELOADER_FR, 1);
					if (isRunning == false)
					{
						System.out.println(REMOTELOADER_FR + " would not start after" + " 1 minute.");
					}
					else
					{
						isRunning = true;
					}
				}	// if not running

				// If running, wait for it to go away
				if (isRunning == true)
				{
					System.out.println(REMOTELOADER_FR + " is running.");
					// Wait up to 2 minutes for the -clean run to end, then force it to terminate.
					boolean gone = process1.waitForProcessToStop(REMOTELOADER_FR, 2);
					if (gone == false)			// after pre-determined # of minutes
					{
						System.out.println(REMOTELOADER_FR + " would NOT stop after" + " 2 minutes.");
						// Terminate it
						System.out.println("Terminating it.");
						boolean didTerm = process1.terminateProcess(REMOTELOADER_FR);
						if (didTerm == false)
							System.out.println("Could NOT terminate " + REMOTELOADER_FR);
						System.out.println("Terminated " + REMOTELOADER_FR + ".");
					}
					else
					{
						System.out.println(REMOTELOADER_FR + " has stopped.");
					}
				}		// isRunning if
				else
				{
					System.out.println(REMOTELOADER_FR + " is not running.");
				}
			}	// if language
			else
			{
				isRunning = process1.isProcessRunning(REMOTELOADER);

				if (isRunning == false)
				{
					System.out.println(REMOTELOADER + " is NOT running yet..." + " we'll wait a bit.");
					isRunning = process1.waitForProcessToStart(REMOTELOADER, 1);
					if (isRunning == false)
					{
						System.out.println(REMOTELOADER + " would not start after" + " 1 minute.");
					}
					else
					{
						isRunning = true;
					}
				}	// if not running

				// If running, wait for it to go away
				if (isRunning == true)
				{
					System.out.println(REMOTELOADER + " is running.");
					boolean gone = process1.waitForProcessToStop(REMOTELOADER, 2);
					if (gone == false)			// after pre-determined # of minutes
					{
						System.out.println(REMOTELOADER + " would NOT stop after" + " 2 minutes.");
						// Terminate it
						System.out.println("Terminating it.");
						boolean didTerm = process1.terminateProcess(REMOTELOADER);
						if (didTerm == false)
							System.out.println("Could NOT terminate " + REMOTELOADER);
						System.out.println("Terminated " + REMOTELOADER + ".");
					}
					else
					{
						System.out.println(REMOTELOADER + " has stopped.");
					}
				}		// isRunning if
				else
				{
					System.out.println(REMOTELOADER + " is not running.");
				}
			}		// else language
			/** give the service time to shut down before deleting the files **/

			try
			{
				// Pause after the Remote Loader has stopped or been terminated so the service can
				// shut down before super.nodeRemove deletes files from the install directory.
				Thread.sleep(4000);
			}
			catch (Exception e)
			{

			}

			try
			{
				super.nodeRemove(action, loc);
			}
			catch (InstallException ie)
			{
				// Couldn't delete the files
				System.out.println("Couldn't cleanup the files");
				// If the base removal fails, return 1 at once, so the leftover files and the
				// desktop shortcut are not removed.
				return (1);
			}
			// Delete the remaining files in the remote loader directory
			deleteFrom(path);

			// Remove the shortcut icon(s)
			removeShortcutIcon();
		}	// if UNINSTALL
		return (0);
	}	// nodeRemove

	/**
	 *	complete is called after the installation has finished.  If the
	 *	msvcrt.dll on the system drive is newer than the one in the system
	 *	directory it is copied there and the user is offered a reboot.
	 */
	public void	complete(InstallLocationProxy loc)
	{
		System.out.println("RemoteLoaderInstallProduct.complete()");


		MessageBox				mb;
		NINativeWin  nativeWin = new NINativeWin();

		String path = nativeWin.getSystemDrive();
		String sysDir = nativeWin.getSystemDirectory();

		Win32Process process = new Win32Process();

		File file = new File(path+"\\msvcrt.dll");
		File sysfile = new File(sysDir+"\\msvcrt.dll");
		System.out.println("File in temp " + file.getAbsolutePath());
		System.out.println("File in system32 " + sysfile.getAbsolutePath());

		// Nothing is done unless both copies exist and both report a version.
		if(!file.exists() || !sysfile.exists())
			return;
		String TargetDllVersion = process.getDllVersion(file.getAbsolutePath());
		String SrcDlLverion = process.getDllVersion(sysfile.getAbsolutePath());
		if(TargetDllVersion == null || SrcDlLverion ==null)
			return;
		System.out.println("dll version in root drive"+TargetDllVersion);
		System.out.println("dll version in system32 dir"+SrcDlLverion);
		int index1 = 0;
		// Each version string needs at least four dot-separated parts, e.g. "7.0.2600.0" gives
		// major 7, minor 0, build 2600. With fewer parts indexOf returns -1 and substring throws.
		index1 = TargetDllVersion.indexOf(".");
		int major = Integer.parseInt(TargetDllVersion.substring(0,index1));

		System.out.println("major version "+major);
		int index2 = TargetDllVersion.indexOf(".",index1+1);
		int minor = Integer.parseInt(TargetDllVersion.substring(index1+1,index2));
		System.out.println("minor version "+minor);
		int index3 = TargetDllVersion.indexOf(".",index2+1);
		int build = Integer.parseInt(TargetDllVersion.substring(index2+1,index3));
		System.out.println("Build version "+build);


		index1 = SrcDlLverion.indexOf(".");
		int major2 = Integer.parseInt(SrcDlLverion.substring(0,index1));
		System.out.println("major version "+major2);
		index2 = SrcDlLverion.indexOf(".",index1+1);
		int minor2 = Integer.parseInt(SrcDlLverion.substring(index1+1,index2));
		System.out.println("minor version "+minor2);
		index3 = SrcDlLverion.indexOf(".",index2+1);
		int build2 = Integer.parseInt(SrcDlLverion.substring(index2+1,index3));
		System.out.println("Build version "+build2);

		// Both files lose their read-only flag before the comparison, so this happens even when no
		// copy follows.
		process.makeNotReadOnly(sysfile.getAbsolutePath());
		process.makeNotReadOnly(file.getAbsolutePath());

		// The system-directory copy is replaced only when the root-drive file is newer, compared
		// by major, then minor, then build. Equal versions fall through and nothing is copied.
		if(major < major2)
		{
			return;
		}
		if(major > major2)
		{
			// When CopyFileInUse returns true the user is asked to reboot. In this major-version
			// branch a yes only sets the reboot flag on DirXmlInstallCleanup.
			boolean filelocked = process.CopyFileInUse(file.getAbsolutePath(),sysfile.getAbsolutePath());
			if(filelocked == true)
			{
				mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
				mf_.getMessage("DirXML.RebootTitle"),
				mf_.getMessage("DirXML.RebootMsg"),
				6, 2);
				int opt1 = mb.display();
				if (opt1 == 3)
				{
				 DirXmlInstallCleanup cleanup = new DirXmlInstallCleanup();
					cleanup.setReboot(true);
				}
				mb.dispose();
			}
			return;
		}
		if(minor < minor2)
		{
			return;
		}
		if(minor > minor2)
		{
			boolean filelocked = process.CopyFileInUse(file.getAbsolutePath(),sysfile.getAbsolutePath());
			if(filelocked == true)
			{
				mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
				mf_.getMessage("DirXML.RebootTitle"),
				mf_.getMessage("DirXML.RebootMsg"),
				6, 2);
				int opt = mb.display();
				// In the minor and build branches a yes reboots the machine at once through
				// RebootMachine.
				if (opt == 3)
					process.RebootMachine();
				mb.dispose();
			}
			return;
		}
		if(build < build2)
		{
			return ;
		}
		else if(build > build2)
		{
			boolean filelocked = process.CopyFileInUse(file.getAbsolutePath(),sysfile.getAbsolutePath());
			if(filelocked == true)
			{
				mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
				mf_.getMessage("DirXML.RebootTitle"),
				mf_.getMessage("DirXML.RebootMsg"),
				6, 2);
				int opt = mb.display();
				if (opt == 3)
					process.RebootMachine();
				mb.dispose();
			}
			return;
		}
	}

	/**
	 *	getOurSelectedChildren
	 *	Returns a boolean array, which contains true in array if child is selected.
	 * 	Also records whether we're going to install the core Remote Loader
	 *
	 *	return	true if selected or false if deselected
	 */
	private boolean[]	getOurSelectedChildren()
	{
		InstallObjectProxy	selChild = null;
		long				selChildCnt = 0;
		String				nodeName = null;
		// Sized I_PS + 1 = 13 so that index 12 (I_PS) fits. No child name maps to index 7.
		boolean selChild_[] = new boolean[I_PS + 1];
		System.out.println("RemoteLoaderInstallProduct.getOurSelectedChildren()");
		for (int ii = 0; ii < NUM_DRIVERS; ii++)
			selChild_[ii] = false;
		selChildCnt = ((InstallContainer)this).getSelectedChildCnt();
		System.out.println("Selected childCount = " + selChildCnt);
		for (int i = 0; i < selChildCnt; i++)
		{
			selChild = ((InstallContainer)this).getSelectedChild(i);
			if (selChild == null)
			{
				System.out.println("Error:  We have a null child!");
				// A null child ends the scan, so children after it are not counted.
				break;
			}
			nodeName = selChild.getName();
			System.out.println("Selected child nodeName = " + nodeName);
			// Matching is by name prefix. The core Remote Loader is tested first, and
			// cRemote_Installed is only ever set to true here, never reset.
			if (nodeName.startsWith(OBJ_NAME_COREREMOTE))
				this.cRemote_Installed = true;
			else if (nodeName.startsWith(OBJ_NAME_AD))
				selChild_[I_AD] = true;
			else if (nodeName.startsWith(OBJ_NAME_EXCHG))
				selChild_[I_EXCHG] = true;
			else if (nodeName.startsWith(OBJ_NAME_NOTES))
				selChild_[I_NOTES] = true;
			else if (nodeName.startsWith(OBJ_NAME_LDAP))
				selChild_[I_LDAP] = true;
			else if (nodeName.startsWith(OBJ_NAME_EDIR))
				selChild_[I_EDIR] = true;
			else if (nodeName.startsWith(OBJ_NAME_CUSTOM))
				selChild_[I_CUSTOM] = true;
			else if (nodeName.startsWith(OBJ_NAME_NTDOMAIN))
				selChild_[I_NTDOMAIN] = true;
			else if (nodeName.startsWith(OBJ_NAME_DELIMTEXT))
				selChild_[I_DELIMTEXT] = true;
			else if (nodeName.startsWith(OBJ_NAME_GROUPWISE))
				selChild_[I_GROUPWISE] = true;
			else if (nodeName.startsWith(OBJ_NAME_SAP))
				selChild_[I_SAP] = true;
			else if (nodeName.startsWith(OBJ_NAME_JDBC))
				selChild_[I_JDBC] = true;
			else if (nodeName.startsWith(OBJ_NAME_PS))
				selChild_[I_PS] = true;
		}
		return selChild_;
	}	// getOurSelectedChildren

	/**
	 *	Notifies user when LDAP-based drivers are selected
	 *	@param	selChild_	array of selected drivers
	 */
	private void	checkForLDAPDrivers(boolean selChild_[])
	{
		MessageBox				mb;
		System.out.println("RemoteLoaderInstallProduct.checkForLDAPDrivers()");

		/** Check selChild_ and see if AD, Exchange or LDAP is checked **/
		if ((selChild_[I_AD] == true) || (selChild_[I_EXCHG] == true) || (selChild_[I_LDAP] == true))
		{
			System.out.println("Exchg, LDAP, and/or AD were selected.");
			// Yes, at least one is selected

			// Show the LDAP port information message
			new DriverCommonUtil();
			mb = new MessageBox(DriverCommonUtil.getFrameParent(),
				mf_.getMessage("DirXML.LDAPPortInfoTitle"),
				mf_.getMessage("DirXML.LDAPPortInfoMsg"),
				3, 1);
			mb.dispose();
		}
	}	//	checkForLDAPDrivers

	private String	removeURIPrefix(String pathName)
	{
		String	path = null;

		// A null path gives an empty string. Both prefixes are tested in turn, and surrounding
		// whitespace is trimmed first.
		if (pathName == null)
			return ("");

		path = new String(pathName.trim());
		if (path.startsWith(URIPrefix))
			path = new String(path.substring(URIPrefix.length()));
		if (path.startsWith(URIPrefix1))
			path = new String(path.substring(URIPrefix1.length()));
		return (path);
	}

	private void	deleteFrom(String path)
	{
		File	dir = new File(path);
		File[]	files = dir.listFiles();
		System.out.println("Deleting files from " + dir.getPath());
		// listFiles returns null when the path is not a directory or cannot be read. In that case
		// nothing is deleted.
		if (files == null)
			return;
		// Depth-first: a subdirectory's contents are deleted before the subdirectory, because
		// File.delete does not remove a non-empty directory.
		for (int i = 0; i < files.length; ++i)
		{
			if (files[i].isDirectory())
			{
				deleteFrom(files[i].getPath());
				files[i].delete();
			}
			else if (files[i].isFile())
				files[i].delete();
		}
	}

	private void	removeShortcutIcon()
	{
		/**
		 *	Now get the desktop
		 *	Go into the registry
		 *	Open a key Software-> Microsoft-> Windows-> Current
		 *	Version->explorer->Shell Folders
		 */
		RegistryKey		key = null;
		RegistryKey		subKey = null;
		new RegistryKeyFactory();

		try
		{
			// -2147483647 is HKEY_CURRENT_USER
			key = RegistryKeyFactory.getRegistryKey(-2147483647, 63);

			// Now Query the key for the Desktop
			subKey = key.lookup(
				"Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders");
			String deskTop = subKey.getStringValue("Desktop");

			// If we got a Desktop, delete the link file there
			if (deskTop != null && !deskTop.equals(""))
			{
				// The link name must match REM_LDR_LINKNAME as used when applySettings creates the
				// shortcut.
				deskTop += File.separator + REM_LDR_LINKNAME + ".lnk";
				File rootLink = new File(deskTop);
				rootLink.delete();
			}
		}
		catch (RegistryException e)
		{
			System.out.println(e);
		}
		finally
		{
			try
			{
				if (subKey != null)
					subKey.close();
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
			try
			{
				if (key != null)
					key.close();
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}	//	removeShortcutIcon
	// End Windows methods
}	// RemoteLoaderInstallProduct
