package com.novell.application.install;

import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallParseException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/*************************************************************************************
*
*	An InstallLocation object specifies a path to a destination location where a product
*	is to be installed or the location of source files.
*
**************************************************************************************/

public class InstallLocation extends InstallObject implements Cloneable, Qualifier, Serializable, InstallLocationProxy
{
	/**
	 * Fixed so persisted objects stay readable. Only the non-transient fields are written.
	 */
	static final long serialVersionUID = 4017066343611170951L;

	/**	Path can be changed by the user	*/
	public static final int PATH_CHANGEABLE = 3;
	/**	Symbolic path will be resolved during install	*/
	public static final int PATH_SYMBOLIC = 4;
	/**	Location path does not need to exist when install begins	*/
	public static final int DISCONNECTED = 5;
	/**	Location path has been verified to be valid	*/
	public static final int VALIDATED = 6;
	/**	Condition this location for use as a source location	*/
	public static final int SOURCE = 7;
	/**	Condition this location for use as a destination location	*/
	public static final int DESTINATION = 8;
	/**	Location has no parent where relative paths can be resolved	*/
	public static final int ABSOLUTE = 9;
	/**	Location has a parent that can be used to resolve relative paths	*/
	public static final int RELATIVE = 10;

	/** Append to Location ID for looking up property in response file */
	public static final String LOCATION_APPEND = "_Location";

	/**
	* Key used to look up the path in the response file section named by the
	* Location ID with LOCATION_APPEND appended.
	*/
	public static final String PATH_KEY = "Path";

	/**
	* Key used to look up the user name in the response file section named by the
	* Location ID with LOCATION_APPEND appended.
	*/
	public static final String USER_KEY = "User";

	// Used for initializationSource
	/** No initialization source */
	public static final int INIT_NONE = 0;
	/** Initialize the path from the install source directory */
	public static final int INIT_FROM_SOURCE_DIRECTORY = 1;
	/** Initialize the path from the current working directory */
	public static final int INIT_FROM_CURRENT_WORKING_DIRECTORY = 2;
	/** Initialize the path from another location */
	public static final int INIT_FROM_ANOTHER_LOCATION = 3;
	/** Initialize the path from the Windows system directory */
	public static final int INIT_FROM_WINDOWS_SYSTEM_DIRECTORY = 4;
	/** Initialize the path from the Windows drive */
	public static final int INIT_FROM_WINDOWS_DRIVE = 5;
	/** Initialize the path from the NeteWare system directory */
	public static final int INIT_FROM_NETWARE_SYSTEM_DIRECTORY = 6;
	/** Initialize the path from the NetWare SYS volume */
	public static final int INIT_FROM_NETWARE_SYS_VOLUME = 7;

	// private final to this class: file flag indices
	private static final int USER_CONFIGURABLE = 0;
	/**
	 * Bit positions in fileFlags, stored persistently as longFileFlags.
	 */
	private static final int DELETEABLE = 1;
	private static final int MODIFIED = 2;
	private static final int READABLE = 3;
	private static final int WRITEABLE = 4;
	private static final int SHAREABLE = 5;

	/**
	 * Indices into the array from buildSrcPathInfo.
	 */
	private static final int SRC_PATH = 0;
	private static final int SRC_USERNAME = 1;
	private static final int SRC_PATH_ARRAY_SIZE = 2;

	/**
	 * Indices into the array from parseServerPath.
	 */
	private static final int SRC_SERVERNAME = 0;
	private static final int SRC_VOLUME = 1;

	// Class members starts here
	// The parent location
	private InstallLocationProxy parentLocation = null;

	/**	path to the location as entered by representative of product vendor	*/
	private String path = null;

	/**	the amount of disk space in bytes required by the destination location*/
	private long locationDiskSpaceRequirement = 0;

	/**	the long representation of the various bit flags for .ins file */
	private long longLocationFlags = 0;

	/**
	* the name of the user account to use when attempting to validate a remote path
	*/
	private String userName = null;

	/**	the long representation of the various bit flags for .ins file */
	private long longFileFlags = 0;

	/**	Pointer to Help file if any */
	private String helpFile = null;

	/**
	* The source of initial information for location.<br>
	* Default is INIT_NONE<br>
	* INIT_FROM_SOURCE_DIRECTORY = 1 initialized from source directory<br>
	* INIT_FROM_CURRENT_WORKING_DIRECTORY =2 initialized from current working directory<br>
	* INIT_FROM_ANOTHER_LOCATION = 3 initialized from another location, use initialization_Location to specify which one<br>
	* INIT_FROM_WINDOWS_SYSTEM_DIRECTORY = 4<br>
	* INIT_FROM_WINDOWS_DRIVE = 5<br>
	* INIT_FROM_NETWARE_SYSTEM_DIRECTORY = 6<br>
	* INIT_FROM_NETWARE_SYS_VOLUME = 7<br>
	*/
	private int initializationSource = 0;

	/**	Location from which to initialize	*/
	private String initializationLocation = null;

	/**	A filename to be used to validate the specified path	*/
	private String fileNameToValidate = null;

	/**	Media description of source location */
	private String mediaDescription = null;

	/** Filename to be read to validate the source media */
	private String mediaFileName = null;

	/** Volume name to be verified in order to qualify this location as a source */
	private String mediaVolumeName = null;

	/** Indicate whether this location is a file server location */
	private boolean isFileServer = false;

	/**
	* Prompt LocationUI for location information.
	*/
	private transient InstallLocationUI locUI = null;

	/**
	* Browser to be used for location.
	*/
	private transient Browser browser;

	/**
	* Full path to location as entered by representative of product vendor
	*/
	private transient String fullPath = "";

	/**
	* disk drive letter in which the destination location will be installed
	*/
	private transient String diskName = null;	

	/**
	* the various bit flags for this location
	*/
	private transient BitSet locationFlags = new BitSet();
	
	/**
	* ID of this location
	*/
	private transient String locationID = null;
	
	/**
	* Title of this location screen
	*/
	private transient String screenTitle = null;

	/**
	* Name of product we are installing
	*/
	private transient String productName = null;

	/**
	* String describing "product" for messages
	*/
	private transient String productString = null;

	/**
	* String describing install location
	*/
	private transient String editTitle = null;

	/**
	* The amount of available disk space in bytes on the disk drive in which the destination location will be installed.
	*/
	private transient long diskSpaceAvail;

	/**
	* The amount of disk space in bytes required by the objects from all nodes referring to this location.
	*/
	private transient long diskSpaceNeeded = 0;

	/**
	* The number of files required by the objects from all nodes referring to this location.
	*/
	private transient int numberOfFiles = 0;

	/**
	* Message file for this class.
	*/
	private transient PropertiesMsgFile mf = null;

	/**
	* Convenience object for interacting with file path.
	*/
	private transient FileLocation fileLocation = null;

	/**
	* The various file bit flags for this location
	*/
	private transient BitSet fileFlags = new BitSet();

	/**
	 * The counterpart in the installed profile, filled lazily by getIPLocation.
	 */
	private transient InstallLocationProxy ipLocation = null;

	/**
	*	Log file where messages on progress of install are written
	*/
	private transient InstallLog logFile = null;

	/**
	*	Whether dbValidate() has succeeded for this location
	*/
	private transient boolean hasBeenValidated = false;

	/**
	* Use this transient boolean to know if you already initialized
	* the response file
	*/
	private transient boolean initializedResponseFile = false;

	/**
	* Use this transient boolean to know if you saved the settings
	* in the response file this run
	*/
	private transient boolean settingsSaved = false;

	// Track the last source/destination setting so that a flag set with both
	// SOURCE and DESTINATION can be resolved.
	private transient boolean lastSRC = false;
	private transient boolean lastDST = false;

	/**
	* used for display when object is used by more than one item
	*/
	private transient Vector destinationParentNodes = null;

	/**
	* location path before initialization from the initialization source
	*/
	private transient String relativePath = null;

	/**
	* Use this transient boolean to prevent recursive initialize from another
	* location calls
	*/
	private transient boolean inInitFromAnotherLocation = false;

	/**
	* value used to indicate an unrecoverable onScreen or multiple error
	*/
	public static final long ERROR = -1;

	// fill in the attributeList, used by profile
	private static ClassInfo[] attributeList = null;


	/**
	*
	*	The no-arg constructor of InstallLocation.
	* Sets default values for locationFlags.
	* <br> DISPLAY_IN_MAIN flag set
	* <br> DISPLAY_IN_CUSTOM flag set
	* <br> ABSOLUTE flag set
	* <br> DESTINATION flag set
	* <br> PATH_CHANGEABLE flag set
	*/
	
	
	public InstallLocation()
	{
		// setDestination clears SOURCE, so the default is destination only. The locationFlags
		// initializer has already run, so the BitSet exists here.
		setDisplayInMain();						// default is to display location on install screen
		setDisplayInCustom();					// default is to display path field on install screen
		setAbsolute();							// default is absolute location
		setDestination();						// default is destination, not source
		setPathChangeable();					// default is that path can be user-changeable
	}

	/**
	* A query if an InstallLocation is absolute.
	*
	* @return				<code>true</code> - There is no parent InstallLocation.</br>
	*						<code>false</code> - There is a parent InstallLocation.
	*/
	
	public boolean absolute()
	{
		return locationFlags.get(ABSOLUTE);
	}

	/**
	* For use by InstallProfile during location merge
	*
	* @param 	location	-	new location name 
	* @return 	Empty String due to it not being implemented.
	*/
	
	public String absolutePathEqual(InstallLocationProxy location)
	{
		// NOT IMPLEMENTED currently
		return "";
	}

	/**
	* Adds additional disk space available to this InstallObject.

	* Adds to any previous available disk space.
	*
	* @param	additionalDiskSpace		additional disk space available
	*/
	
	public void addAvailDiskSpace(long additionalDiskSpace)
	{
		// Accumulates until initDiskSpace resets it.
		diskSpaceAvail += additionalDiskSpace;
	}

	/**
	* Adds to the disk space needed by this InstallObject.
	* Adds to any previous space required.
	*
	* @param	additionalDiskSpace		additional disk space needed
	*/
	
	public void addDiskSpaceNeeded(long additionalDiskSpace)
	{
		diskSpaceNeeded += additionalDiskSpace;
	}

	/**
	* Adds to the number of files needed to be installed.
	*
	* @param	additionalFiles
	* 
	*/
	
	public void addNumberOfFiles(int additionalFiles)
	{
		numberOfFiles += additionalFiles;
	}

	/** 
	* Displays a Browser object.
	* 
	* @param 	locUI		-	location UI object holding the edit box with the current path.
	* 
	* @return	the selected path, or the original path if the user cancelled
	* @see      Browser
	* @see      Browsable
	*/
	
	public String browse(InstallLocationUI locUI)
	{
		setLocUI(locUI);
		String location = locUI.getEditBox().getText();

		// fill in default path for netware file servers
		if (isFileServer && absolute() && destination())
		{
			if (location == null || location.equals(""))
			{
				// empty path, then list servers
				location =  "netware://Servers";
			}
			else
			{
				if (location.indexOf("://") == -1)
				{
					// not a valid path, assume that it is a server name and resolve it from there
					location = "netware://Servers/" + location;
				}
			}
		}

		setPath(location);
		// Ensures fileLocation is non-null before the Browser is built on it.
		getFileLocationObject();
		browser = new Browser(fileLocation, Driver.getInstance().getDriverUI());
		browser.browse();
		// On cancel the returned value is what went to setPath, which may already carry the prefix
		// added above.
		if (browser.returnButtonPressed() == Browser.CANCEL)
		{
			// user cancel, use original value
			return location;
		}

		return fileLocation.getPath();
	}

	/** 
	* Determine information about the location of source files.
	* 
	* 
	* @return	String array where src[0]  = path to location of source files
	*			 and src[1]  = user name
	*/
	
	public String[] buildSrcPathInfo()
	{
		// Returns null only when there is no driver or response file. Once the array exists, a
		// missing key returns it with null entries.
		String srcPathInfo[]= null;
		String rootPath = "";
		Driver driver = Driver.getInstance();
		if (driver == null)
		{
			return srcPathInfo;
		}

		ResponseFile rFile = driver.getResponseFile();
		if (rFile == null)
		{
			processLog(myGetMessage("InstallLocation.responseFileError"));
			return srcPathInfo;
		}
		String path = "";
		String username = "";
		srcPathInfo= new String[SRC_PATH_ARRAY_SIZE];
		String driveType = null;

		// The "Initialization" section wins. Without a drive type its path is already in
		// implementation form; with one it is converted.
		String fullInstallPath = rFile.getString("Initialization", "Install Full Path");
		driveType = rFile.getString("Initialization", "Source Drive Type");
		if (fullInstallPath != null && driveType == null)
		{
			//this path is already in the "implementation" form for the appropriate media type.
			srcPathInfo[SRC_PATH] = fullInstallPath;
			srcPathInfo[SRC_USERNAME] = null;
			return srcPathInfo;
		}
		else if (fullInstallPath != null && driveType != null)
		{
			//this full path is in the file system form:  X:\directory1\directory2\
			srcPathInfo[SRC_PATH] = convertPathToImplType(fullInstallPath, driveType);
			srcPathInfo[SRC_USERNAME] = null;
			return srcPathInfo;

		}

		if (Util.getOSType() == 2)
		{
			// WINDOWS only: use the directory two levels above the current directory
			String curdir = (new NINativeRoutines()).getCurrentDirectory();
			// Climbs two levels, e.g. "C:\A\B\C" -> "C:\A\B" -> "C:\A". If either step reaches a
			// root and yields null, the text "\..\.." is appended instead.
			String testdir = removePathSegment(curdir);
			if (testdir != null) testdir = removePathSegment(testdir);
			if (testdir == null) testdir = curdir + "\\..\\..";
			srcPathInfo[SRC_PATH] = testdir;
			srcPathInfo[SRC_USERNAME] = null;
			return srcPathInfo;
		}

		// construct the path from other response file values
		driveType = rFile.getString("NWI:Source Media", "Source Drive Type");
		if (driveType == null)
		{
			processLog(myGetMessage("InstallLocation.noSrcMediaKey"));
			return srcPathInfo;
		}
		rootPath = "";

		if (driveType.equalsIgnoreCase("Network"))
		{
			path = "netware://";
			fullInstallPath = rFile.getString("NWI:Source Media", "Install Full Path");
			if (fullInstallPath == null)
			{
				fullInstallPath="";
			}
			String bootPathFromRoot = rFile.getString("P-NWI:Directories", "Boot Path From Root");
			if (bootPathFromRoot == null)
			{
				bootPathFromRoot= "";
			}

			String tempPath = fullInstallPath.toUpperCase();
			bootPathFromRoot = bootPathFromRoot.toUpperCase();
			log ("Calling getRootPath. Path: " + tempPath + " subpath: " + bootPathFromRoot);
			rootPath = getRootPath (tempPath, bootPathFromRoot);
			String[] volumeInfo = parseServerPath(rootPath);
			String relPath = getRemainingRootPath (rootPath);

			path = path + "Servers/";
			path = path + volumeInfo[SRC_SERVERNAME] + "/" + "FileSystem/";
			path = path + volumeInfo [SRC_VOLUME];
			if (relPath != null && !relPath.equals(""))
			{
				if (relPath.startsWith ("\\"))
				{
					path = path + relPath;
				}
				else
				{
					path = path + "/" + relPath;
				}
			}
			path = path.replace('\\', '/');
			username = rFile.getString("NWI:Source Media", "User Name");
			if (username == null)
			{
				username = "";
			}
		}
		else if (driveType.equalsIgnoreCase("CD"))
		{
			String cdDriver = rFile.getString("NWI:Server Settings", "CD-ROM Driver");

			if (cdDriver == null)
			{
				cdDriver = rFile.getString("NWI:Hardware", "CD-ROM Driver");
			}
			if (cdDriver == null)
			{
				cdDriver = "";
			}

			String curdir = null;
			boolean getCurDir = true;
			// Only the "DOS" driver (any case) uses Install Source Root plus a relative source
			// directory. Other drivers use the CD volume name alone.
			if (cdDriver.equalsIgnoreCase("DOS"))
			{
				curdir = rFile.getString("NWI:Source Media", "Install Source Root");
				if (curdir == null)
				{
					curdir = "";
				}
				getCurDir = true;
			}
			else
			{
				curdir = rFile.getString("P-NWI:Directories", "CD Volume Name");
				if (curdir == null)
				{
					curdir = "";
				}
				getCurDir = false;
			}

			path = "file:///";
			path = path + curdir;
			if (!path.endsWith(":"))
			{
				path = path + ":";
			}
			if (getCurDir)
			{
				String sourceDirectory = rFile.getString("NWI:Source Media", "Install Source Directory");
				if (sourceDirectory != null && !sourceDirectory.equals(""))
				{
					// append the source directory relative to the boot path
					String bootPathFromRoot = rFile.getString("P-NWI:Directories", "Boot Path From Root");
					if (bootPathFromRoot != null && !bootPathFromRoot.equals(""))
					{
						String relPath = getRelPath(sourceDirectory, bootPathFromRoot);
						if (relPath != null && !relPath.equals(""))
						{
							path += "\\" + relPath;
						}
					}
				}
			}
			username = "";
		}
		else
		{
			rootPath = rFile.getString("NWI:Source Media", "Install Source Root");
			if (rootPath == null)
			{
				processLog(myGetMessage("InstallLocation.noSrcRoot"));
				return srcPathInfo;
			}
			path = "File:///" + rootPath;
			username = "";
		}

		srcPathInfo[SRC_PATH] = path;
		srcPathInfo[SRC_USERNAME] = username;
		return (srcPathInfo);
	}

	/** 
	* Initializes the static attribute information list if it has not been yet.
	*/
	private static void checkAndInitAttributeList () throws ClassNotFoundException
	{
		// Built once on first use. The order and names must match getAttribute/setAttribute, and
		// the array size must equal the entries.
		if (attributeList == null)
		{
			String description;

			BitSet weirdBitSet = new BitSet();
				weirdBitSet.set(2);
			BitSet powersOfTwoBitSet= new BitSet();
					powersOfTwoBitSet.set(3);

			attributeList = new ClassInfo[14];

			attributeList[0] = new ClassInfo("parentLocation", Class.forName("com.novell.application.install.InstallLocation"),null, null);
			attributeList[1] = new ClassInfo("path", Class.forName("java.lang.String"),null, null);
			attributeList[2] = new ClassInfo("locationDiskSpaceRequirement", Class.forName("java.lang.Long"), "(in bytes)", powersOfTwoBitSet);
			description = "DISPLAY_ALWAYS, DISPLAY_IN_MAIN, DISPLAY_IN_CUSTOM, PATH_CHANGEABLE, PATH_SYMBOLIC, DISCONNECTED, VALIDATED, SOURCE, DESTINATION, ABSOLUTE, RELATIVE";
			attributeList[3] = new ClassInfo("locationFlags", Class.forName("java.util.BitSet"), description, null);
			attributeList[4] = new ClassInfo("userName", Class.forName("java.lang.String"), null, null);

			description = "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE";
			attributeList[5] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), description, null);
			attributeList[6] = new ClassInfo("helpFile", Class.forName("java.lang.String"), null, null);
			description = "INIT_NONE,INIT_FROM_SOURCE_DIRECTORY,INIT_FROM_CURRENT_WORKING_DIRECTORY,"
			+"INIT_FROM_ANOTHER_LOCATION,INIT_FROM_WINDOWS_SYSTEM_DIRECTORY,INIT_FROM_WINDOWS_DRIVE,"
			+"INIT_FROM_NETWARE_SYSTEM_DIRECTORY,INIT_FROM_NETWARE_SYS_VOLUME";
			attributeList[7] = new ClassInfo("initializationSource", Class.forName("java.lang.Integer"), description, weirdBitSet);
			attributeList[8] = new ClassInfo("initializationLocation", Class.forName("java.lang.String"), null, null);
			attributeList[9] = new ClassInfo("fileNameToValidate", Class.forName("java.lang.String"), null, null);
			attributeList[10] = new ClassInfo("mediaDescription", Class.forName("java.lang.String"), null, null);
			attributeList[11] = new ClassInfo("mediaFileName", Class.forName("java.lang.String"), null, null);
			attributeList[12] = new ClassInfo("mediaVolumeName", Class.forName("java.lang.String"), null, null);
			attributeList[13] = new ClassInfo("isFileServer", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/** 
	* Create and initialize the location UI.
	* 
	* @param 	panelManager	InstallManager for this panel
	* @param 	Id	Identification tag for panel
	* 
	* @see      InstallLocationUI
	* 
	*/
	
	private void checkAndMakeLocUI(PanelManager panelManager, String Id)
	{
		// The UI is built once. Its title joins displayable containers' names pointing here, e.g.
		// "Server, Client". An exception during the search leaves the title partial. productName
		// overrides the title.
		if (locUI == null)
		{
			String title = "";
			try
			{
				Enumeration en = getMyProfile().findObjects( "com.novell.application.install.InstallContainer", "destinationLocation", this);
				while (en.hasMoreElements())
				{
					InstallNodeProxy node;
					node = (InstallNodeProxy) en.nextElement();
					if (node.displayable())
					{
						if (title.equals(""))
						{
							title = node.getDescriptiveName();
						}
						else
						{
							title += ", " + node.getDescriptiveName();
						}
					}
				}
			}
			catch (Exception e) {}

			if (productName == null)
			{
				if (title.equals(""))
				{
					title = getDefaultTitle();
				}
			}
			else
			{
				title = productName;
			}

			locUI = new InstallLocationUI(this, title, getProductString(), getEditTitle(), "location");
			if (!displayInCustom())
			{
				locUI.unSetDisplayFlags(2);
			}

			if (!displayInMain())
			{
				locUI.unSetDisplayFlags(1);
			}

		}
		// The panel is registered on every call, even when the UI already existed.
		panelManager.addPanel(Id, locUI);
	}

	/** 
	* Clean up the path.
	* 
	* @param 	path	The path to clean
	* 
	* @return	Returns clean path
	* 
	*/
	
	String cleanupPath(String path)
	{
		// Strips trailing separators recursively but keeps roots: "C:\A\B\" -> "C:\A\B", while
		// "C:\", "C:", "\", "/" and ".." stay. Because lastSep also counts '.' and ':', "C:\A." ->
		// "C:\A". Null or empty input gives null.
		if (path == null || path.length() == 0)
		{
			return null;
		}

		int separator = lastSep(path);
		if (separator != -1 && separator + 1 == path.length())
		{
			if (path.endsWith(":"))
			return (path);
			else if(path.equals("\\\\"))
			return (path);
			else if(path.equals("\\"))
			return (path);
			else if(path.equals("/"))
			return (path);
			else if(path.endsWith(":\\"))
			return (path);
			else if(path.endsWith(":/"))
			return (path);
			else if(path.endsWith(".."))
			return (path);
			else
			return (cleanupPath(path.substring(0, separator)));
		}
		return (path);
	}

	/** 
	* Clone this location
	*
	* @return 	Cloned InstallLocation object.
	*
	*/
	
	public Object clone() throws CloneNotSupportedException
	{

		// The clone gets INIT_NONE, so it keeps the resolved path rather than re-running
		// initialization. getPath here may itself trigger this object's initialization.
		InstallLocationProxy clone;

		clone = (InstallLocationProxy)super.clone();
		// the clone gets its own flag sets and builds its own FileLocation
		((InstallLocation)clone).locationFlags = (BitSet)locationFlags.clone();
		((InstallLocation)clone).fileFlags = (BitSet)fileFlags.clone();
		((InstallLocation)clone).fileLocation = null;

		if (path != null)
		{
			clone.setPath(new String(getPath()));
		}
		clone.setLocationDiskSpaceRequirement(locationDiskSpaceRequirement);
		clone.setLongLocationFlags(longLocationFlags);
		if (userName != null)clone.setUserName(new String(userName));
		clone.setLongFileFlags(longFileFlags);
		// helpFile is copied only when set.
		if (helpFile != null) clone.setHelpFile(new String(helpFile));
		clone.setInitializationSource(InstallLocation.INIT_NONE);
		if (initializationLocation != null)
		{
			clone.setInitializationLocation(new String(initializationLocation));
		}
		if (fileNameToValidate != null)
		{
			clone.setFileNameToValidate(new String(fileNameToValidate));
		}
		if (mediaDescription != null)
		{
			clone.setMediaDescription(new String(mediaDescription));
		}
		if (mediaFileName != null)
		{
			clone.setMediaFileName(new String(mediaFileName));
		}
		if (mediaVolumeName != null)
		{
			clone.setMediaVolumeName(new String(mediaVolumeName));
		}
		clone.setIsFileServer(isFileServer);
		return (clone);
	}

	private String convertPathToImplType(String fullInstallPath, String srcDriveType)
	{
	String path = null;
	String rootPath = "";

	if (srcDriveType.equalsIgnoreCase("Network"))
	{
		fullInstallPath = fullInstallPath.toUpperCase();
		String tempSubPath = "\\INSTALL";
		tempSubPath = tempSubPath.toUpperCase();
		rootPath = getRootPath (fullInstallPath, tempSubPath);

		path = "netware://";
		String[] volumeInfo = parseServerPath(rootPath);
		String relPath = getRemainingRootPath (rootPath);
		path = path+ "Servers/";
		path = path + volumeInfo[SRC_SERVERNAME] + "/" + "FileSystem/";
		path = path + volumeInfo [SRC_VOLUME];
		if (relPath != null && !relPath.equals(""))
		{
			if (relPath.startsWith ("\\"))
			{
				path = path + relPath;
			}
			else
			{
				path = path + "/" + relPath;
			}
		}

		path = path.replace('\\', '/');
	}
	else
	{
		rootPath = getRootPath (fullInstallPath, "\\INSTALL");
		path = "file:///" + rootPath;
	}

	return (path);
	}

	/**
	 * Attaches a clone to the installed profile. On failure ipLocation may stay null or
	 * unattached, and only a stack trace is printed.
	 */
	void createIPLocation()
	{
		try
		{
			ipLocation = (InstallLocationProxy)clone();
			Profile ip = Driver.getInstance().getInstalledProfile(this);
			ipLocation.setProfile(ip);
		}
		catch ( CloneNotSupportedException cnse )
		{
			cnse.printStackTrace();
		}
		catch ( ProfileException pe )
		{
			pe.printStackTrace();
		}
	}

	/**
	* Remove this location persistently.
	*
	* @return true for success
	*/
	
	public boolean dbRemove(InstallLog logger)
	{
		// The parent link is dropped before the superclass removes the object.
		if (parentLocation != null)
		{
			setParentLocation(null);
		}
		return(super.dbRemove(logger));
	}

	/**
	* Validate this location attributes/qualifiers. 
	*
	* @param	logger		 InstallLog for logging errors and info.
	*
	* @return	<code>true</code> - This location is valid.</br>
	*			<code>false</code> - This location is not valid.
	* @see    	InstallLog
	* 
	*/
	public boolean dbValidate(InstallLog logger)
	{
		// run the superclass validation first
		boolean valid = super.dbValidate(logger);

		// a fileServer object must be absolute and destination,
		// and must not have any of these other qualifiers:
		if (isFileServer)
		{
			// A file-server location must be an absolute destination with no initialization
			// source, validation file or media qualifiers.
			if (absolute() && destination())
			{
				// disregard
			}
			else
			{
				// fail
				processLog(logger, "InstallLocation.flagError.mustBeAbsoluteAndDestination", false);
				return (false);
			}

			if (initializationSource != INIT_NONE)
			{
				processLog(logger, "InstallLocation.flagError.initialSourceMustBeNone", false);
				return (false);
			}
			if (fileNameToValidate != null)
			{
				processLog(logger, "InstallLocation.flagError.fileNameToValidateMustBeNull", false);
				return (false);
			}
			if (mediaDescription != null || mediaFileName !=  null || mediaVolumeName != null)
			{
				processLog(logger, "InstallLocation.flagError.mediaQualifiersMustBeNull", false);
				return (false);
			}
		}
		
		// Check if initializationSource = INIT_FROM_ANOTHER_LOCATION then
		// initializationLocation must not be empty
		if (initializationSource == INIT_FROM_ANOTHER_LOCATION)
		{
			if (initializationLocation == null || initializationLocation.equals(""))
			{
				processLog(logger, "InstallLocation.flagError.noInitializationLocation", false);
				return (false);
			}
		}

		// mediaDescription and mediaFileName check here
		// both must be non-null
		if (mediaDescription != null && !mediaDescription.equals(""))
		{
			// mediaDescription and mediaFileName must be both present or both absent; an empty
			// string counts as absent.
			if (mediaFileName == null || mediaFileName.equals(""))
			{
				processLog(logger, "InstallLocation.flagError.noMediaFileName", false);
				return (false);
			}
		}
		if (mediaFileName != null && !mediaFileName.equals(""))
		{
			if (mediaDescription == null || mediaDescription.equals(""))
			{
				processLog(logger, "InstallLocation.flagError.noMediaDescription", false);
				return (false);
			}
		}
		// if this has no parent, then it MUST be absolute and can NOT be relative
		if (parentLocation == null)
		{
			// A parentless location is forced absolute and non-relative; it must then be exactly
			// one of source or destination.
			if (!(absolute()))
			{
				setAbsolute();
				processLog(logger, "InstallLocation.flagError.noParent");
			}

			if (relative())
			{
				unSetRelative();
				processLog(logger, "InstallLocation.flagError.hasParent");
			}

			// it must also be source OR destination, but not both
			if (!(source()) && !(destination()) )
			{
				processLog(logger, "InstallLocation.flagError.noSRCorDST", false);
				return(false);
			}
			else if (source() && destination() )
			{
				processLog(logger, "InstallLocation.flagError.bothSRCandDST", false);
				return(false);
			}

		}
		else// it HAS a parent, it must be relative and NOT absolute
		{
			if (!(relative()))
			{
				setRelative();
				processLog(logger, "InstallLocation.flagError.shouldBeRelative");
			}

			if (absolute())
			{
				unSetAbsolute();
				processLog(logger, "InstallLocation.flagError.shouldNotBeAbsolute");
			}

			// a child location is never displayed
			if (displayInMain() || displayInCustom() || displayAlways())
			{
				unSetDisplayInMain();
				unSetDisplayInCustom();
				unSetDisplayAlways();
				processLog(logger, "InstallLocation.flagError.displaySet");
			}

			// If it is SRC, then its parent must not be DST
			// If it is DST, then its parent must not be SRC
			if (!(source() && destination()))
			{
				if (source())
				{
					if (!(parentLocation.hasBeenValidated()))
					{
						if (!parentLocation.dbValidate(logger))
						{
							processLog(logger, "InstallLocation.flagError.parentFailed", false);
							return(false);
						}
						else
						{
							if (parentLocation.destination())
							{
								setDestination();
								processLog(logger, "InstallLocation.flagError.parentDST", false);
								return(false);
							}
						}
					}
					else
					{
						if (parentLocation.destination())
						{
							setDestination();
							processLog(logger, "InstallLocation.flagError.parentDST", false);
							return(false);
						}
					}
				}
				else if (destination())
				{
					// parent can be SRC or null, but not DST
					if (!(parentLocation.hasBeenValidated()))
					{
						if (!parentLocation.dbValidate(logger))
						{
							processLog(logger, "InstallLocation.flagError.parentFailed", false);
							return(false);
						}
						else
						{
							if (parentLocation.source())
							{
								setSource();
								processLog(logger, "InstallLocation.flagError.parentSRC", false);
								return(false);
							}
						}
					}
					else
					{
						if (parentLocation.source())
						{
							setSource();
							processLog(logger, "InstallLocation.flagError.parentSRC", false);
							return(false);
						}
					}

				}
			}
			// A child with neither or both directions takes the parent's direction and fails.
			if ((!source() && !destination()) || (source() && destination()))
			{	// neither or both are set: take the parent's setting and fail
				if (source() && destination() )
				{
					processLog(logger, "InstallLocation.flagError.bothSRCandDST");
				}
				else
				{
					processLog(logger, "InstallLocation.flagError.noSRCorDST");
				}

				if (!(parentLocation.hasBeenValidated()))
				{
					if (!parentLocation.dbValidate(logger))
					{
						processLog(logger, "InstallLocation.flagError.parentFailed", false);
						return(false);
					}
					else
					{
						if (parentLocation.source())
						{
							setSource();
							processLog(logger, "InstallLocation.flagError.parentSRC", false);
							return(false);
						}
						else if (parentLocation.destination())
						{
							setDestination();
							processLog(logger, "InstallLocation.flagError.parentDST", false);
							return(false);
						}
					}
				}
				else
				{
					if (parentLocation.source())
					{
						setSource();
						processLog(logger, "InstallLocation.flagError.parentSRC", false);
						return(false);
					}
					else if (parentLocation.destination())
					{
						setDestination();
						processLog(logger, "InstallLocation.flagError.parentDST", false);
						return(false);
					}
				}
			}
		}

		// Relative locations take their base from the parent, so an initialization source is
		// rejected.
		if (initializationSource != INIT_NONE && relative()  )
		{
			processLog (logger, "Attribute initializationSource must be set to INIT_NONE on relative locations.", false);
			return(false);
		}

		// if valid is true, then we set "hasBeenValidated" to true
		if (valid)
		{
			setHasBeenValidated();
		}
		else
		{
			unSetHasBeenValidated();
		}
		return(valid);
	}

	/**
	* A query if this is the location where files and directories should be installed.
	*
	* @return				<code>true</code> - This is the destination location of the corresponding installable/installed objects.</br>
	*						<code>false</code> - This is not the destination location of the corresponding installable/installed objects.
	*/
	
	public boolean destination()
	{
		return locationFlags.get(DESTINATION);
	}

	/**
	* A query if this location is disconnected. 
	*
	* @return				<code>true</code>- This locations path does not need to exist when install begins.</br>
	*						<code>false</code>- This locations path needs to exist when install begins.
	*/
	
	public boolean disconnected()
	{
		return locationFlags.get(DISCONNECTED);
	}

	/**
	* A query if this location should be displayed always.
	*
	* @return				<code>true</code> - This location should be displayed always.</br>
	*						<code>false</code> - This location should not be displayed always.
	*/
	
	public boolean displayAlways()
	{
		// Flag indices 0, 1 and 2 are display-always, display-in-main and display-in-custom,
		// matching the order in the attribute description. The named constants start at
		// PATH_CHANGEABLE = 3.
		return locationFlags.get(0);
	}

	/**
	* A query if this location should be displayed in the Customize panel.
	*
	* @return				<code>true</code> - This location should be displayed in the Customize panel.</br>
	*						<code>false</code> - This location should not be displayed in the Customize panel.
	*/
	
	public boolean displayInCustom()
	{
		return locationFlags.get(2);
	}

	/**
	* A query if this location should be displayed in the Main panel.
	*
	* @return				<code>true</code> - This location should be displayed in the Main panel.</br>
	*						<code>false</code> - This location should not be displayed in the Main panel.
	*/
	
	public boolean displayInMain()
	{
		return locationFlags.get(1);
	}

	/**
	* Display Debug Information about this location.
	*
	*/
	

	public void dump()
	{
		super.dump();

		// Refreshes the node cache as a side effect.
		Vector nodes = getNodesPointingAtThisDestinationLocation(true);

		System.out.println("  path           = " + getPath());

		if (nodes != null)
		{
			int count = nodes.size();
			if (count == 0)
			{
				// no nodes
				nodes = null;
			}
			else
			{
				InstallNodeProxy node = null;
				for (int i = 0; i < count; i++)
				{
					node = (InstallNodeProxy) nodes.elementAt(i);
					if (node != null)
					{
						System.out.println("  node pointing  = " + node.getIDName());
					}
				}
			}
		}
	}

	void dump (int level)
	{
		pad(level);
		System.out.println("path=" + path);

		pad(level);
		System.out.println("locationDiskSpaceRequirement = " + locationDiskSpaceRequirement);

		pad(level);
		System.out.println("longLocationFlags = " + longLocationFlags);

		pad(level);
		System.out.println("userName = " + userName);

		pad(level);
		System.out.println("longFileFlags = " + longFileFlags);

		pad(level);
		System.out.println("helpFile = " + helpFile);

		pad(level);
		System.out.println("initializationSource = " + initializationSource);

		pad(level);
		System.out.println("initializationLocation = " + initializationLocation);

		pad(level);
		System.out.println("fileNameToValidate = " + fileNameToValidate);

		pad(level);
		System.out.println("mediaDescription = " + mediaDescription);

		pad(level);
		System.out.println("mediaFileName = " + mediaFileName);

		pad(level);
		System.out.println("mediaVolumeName = " + mediaVolumeName);

		pad(level);
		System.out.println("isFileServer = " + isFileServer);

		pad(level);
		if (parentLocation != null)
		{
			System.out.println("Parent LOC. "+ parentLocation.getIDName());
		}

	}

	/** 
	* Compares this location path to the specified location path.
	* 
	* @param	inLoc	InstallLocation to compare with.
	* 
	* @return	<code>true</code> - The two location paths are identical.</br>
	*			<code>false</code> - The two location paths are not identical.
	*/
	
	public boolean equals(InstallLocationProxy inLoc)
	{
		// An overload, not Object.equals, so hashed collections do not use it. It builds both
		// FileLocations and compares impl paths case-sensitively after processStrings.
		if (inLoc == null)
		{
			return (false);
		}

		String myFileLoc;
		String toFileLoc;

		myFileLoc = getFileLocationObject().getImplPath();
		toFileLoc = inLoc.getFileLocationObject().getImplPath();

		if (myFileLoc != null && toFileLoc != null)
		{
			if (processStrings(myFileLoc).equals(processStrings(toFileLoc)))
			{
				return(true);	// they are equal
			}
			else
			{
				return(false);	// they are not equal
			}
		}
		return(false);
	}

	/** 
	* Fills the attributes of this location into another location.
	* 
	* @param	inLoc	New location where attributes will be filled.
	* 
	*/
	
	public void fillAttributes(InstallLocationProxy inLoc)
	{
		try
		{
			super.fillAttributes(inLoc);

			if (path != null)
			{
				inLoc.setPath(new String(path));
			}

			inLoc.setLocationDiskSpaceRequirement(locationDiskSpaceRequirement);

			inLoc.setLongLocationFlags(longLocationFlags);
			if (userName != null)
			{
				inLoc.setUserName(new String(userName));
			}

			inLoc.setLongFileFlags(longFileFlags);

			inLoc.setHelpFile(new String(helpFile));

			// Unlike clone, the initialization source is copied. A failure part-way is only
			// printed, leaving later fields uncopied.
			inLoc.setInitializationSource(initializationSource);
			if (initializationLocation != null)
			{
				inLoc.setInitializationLocation(new String(initializationLocation));
			}
			if (fileNameToValidate != null)
			{
				inLoc.setFileNameToValidate(new String(fileNameToValidate));
			}
			if (mediaDescription != null)
			{
				inLoc.setMediaDescription(new String(mediaDescription));
			}
			if (mediaFileName != null)
			{
				inLoc.setMediaFileName(new String(mediaFileName));
			}
			if (mediaVolumeName != null)
			{
				inLoc.setMediaVolumeName(new String(mediaVolumeName));
			}
			inLoc.setIsFileServer(isFileServer);
		}
		catch ( Exception ex)
		{ex.printStackTrace();}
	}
	public InstallLocationProxy findIPLocation()
	{
		Profile ip = Driver.getInstance().getInstalledProfile(this);
		Enumeration e = null;
		InstallLocationProxy il;
		try
		{
			e = ip.findObjects("com.novell.application.install.InstallLocationProxy", "name", getName());
		}
		catch (ProfileException pe)
		{
			pe.printStackTrace();
			return (null);
		}

		if (e == null)
		{
			return (null);
		}

		il = null;
		// The first entry with matching name, vendor (any case), equal version and equal path
		// wins.
		while (e.hasMoreElements())
		{
			il = (InstallLocationProxy)e.nextElement();
			if (getVendorName().equalsIgnoreCase(il.getVendorName()))
			{
				// 3 means the versions are equal
				if (compareVersions(il) == 3)
				{
					if (this.equals(il))
					{
						return (il);
					}
				}
			}
		}
		return (null);
	}

	/**
	* Returns the location with the given name in the specified profile.
	* 
	* @param	ip		The profile
	* @param	name	Name of the location object
	* 
	* @return	location object with specified name
	* @see      Profile
	* @see      InstallLocation
	* 
	*/
	
	public static InstallLocationProxy findLocation(Profile ip, String name) throws ProfileException
	{
		Enumeration results = Profile.findPersistent(ip, name, true);
		InstallLocationProxy l = null;
		while (results.hasMoreElements())
		{
			l = (InstallLocationProxy)results.nextElement();
			if (l instanceof InstallLocationProxy)
			{
				break;
			}
			l = null;
		}
		return(l);
	}

	/** 
	* Retrieve the attribute information.
	* 
	* @return			Number of attributes.
	* 
	* @see 		ClassInfo
	* 
	*/
	
	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList ();											// initialize static data if it hasn't already been

		return (super.getAttrCount() + attributeList.length);
	}

	/** 
	* Retrieve the attribute information 
	* 
	* @param	item	attribute number
	* 
	* @return	attribute information, or null if out of range.
	* @see 		ClassInfo
	*/	

	
	public ClassInfoProxy getAttrItem(int item) throws ClassNotFoundException
	{
		checkAndInitAttributeList ();

		// Superclass items come first. With a superclass count of 5, item 5 is attributeList[0]
		// (parentLocation) and items 19 and above give null.
		int superCount = super.getAttrCount();

		if (item < superCount)
		{
			return(super.getAttrItem(item));
		}
		else if (item < superCount + attributeList.length)
		{
			return(attributeList[item - superCount]);
		}
		else
		{
			return(null);
		}
	}

	/**
	* Retrieve the attribute value.
	*
	* @param	name	attribute name
	*
	* @return	attribute value
	*
	* @see 		ClassInfo
	*/

	public Object getAttribute (String name)
	{
		// The BitSets are returned as the live fields, so changing them changes this location.
		if      (name.equals("parentLocation"))						return(parentLocation);
		else if (name.equals("path"))									return(path);
		else if (name.equals("locationDiskSpaceRequirement"))	return( new Long(locationDiskSpaceRequirement) );
		else if (name.equals("locationFlags"))							return(locationFlags);
		else if (name.equals("userName"))								return(userName);
		else if (name.equals("fileFlags"))								return(fileFlags);
		else if (name.equals("helpFile"))								return(helpFile);
		else if (name.equals("initializationSource"))				return( new Integer(initializationSource) );
		else if (name.equals("initializationLocation"))			return(initializationLocation);
		else if (name.equals("fileNameToValidate"))					return(fileNameToValidate);
		else if (name.equals("mediaDescription"))						return(mediaDescription);
		else if (name.equals("mediaFileName"))						return(mediaFileName);
		else if (name.equals("mediaVolumeName"))						return(mediaVolumeName);
		else if (name.equals("isFileServer"))							return( new Boolean(isFileServer) );
		else																	return(super.getAttribute(name));
	}

	/** 
	* Get the browser attribute
	* 
	* 
	* @return	browser attribute for this InstallLocation
	* 
	*/
	
	public Browser getBrowser()
	{
		return(browser);
	}

	/** 
	* Get the cluster size.
	* 
	* 
	* @return	Size of cluster if there is one.
	*
	* @exception InstallException An IO exception occurred in the installer.
	* 
	*/
	
	public long getClusterSize() throws InstallException
	{
		// ERROR (-1) when no FileLocation exists yet; it is not created here.
		if (fileLocation != null)
		{
			return(fileLocation.getClusterSizeInBytes());
		}
		return(ERROR);
	}

	/** 
	* Return this InstallLocations' default title.  The default title is the product name
	* 
	* 
	* @return	defaultTitle
	*/
	
	public String getDefaultTitle()
	{
		// The default is cached into productName, so later calls and checkAndMakeLocUI see it as
		// set.
		if (productName == null)
		{
			productName = myGetMessage("InstallLocation.DefaultTitle");;
		}
		return (productName);
	}

	/** 
	* Get the disk drive letter in which the destination location will be installed.
	* 
	* 
	* @return	disk drive letter.
	*/
	
	public String getDiskName()
	{
		String path;
		String diskName;

		if (fileLocation == null)
		{
			return("");
		}

		path = fileLocation.getImplPath();

		diskName = "";
		int colon;
		try
		{
			// The text before the first colon: "C:\APPS" -> "C". With no colon, substring throws
			// and "" is returned.
			colon = path.indexOf(':');
			diskName = path.substring(0, colon);
		}
		catch (Exception ex)
		{
		}
		return(diskName);
	}

	/** 
	* Get the amount of available disk space in bytes on the disk drive in which the destination location will be installed.
	* 
	* 
	* @return	amount of available disk space (in bytes)
	* 
	* @exception InstallException An IO exception occurred in the installer.
	*/
	
	public long getDiskSpaceAvail() throws InstallException
	{
		// Example: 1,000 free clusters of 4,096 bytes give 4,096,000 bytes. Either value negative
		// gives ERROR. This does not create the FileLocation.
		if (fileLocation != null)
		{
			long freeClusters = fileLocation.getFreeClusters();
			long clusterSizeInBytes = fileLocation.getClusterSizeInBytes();
			if (freeClusters < 0 || clusterSizeInBytes < 0)
			{
				return(ERROR);
			}
			return(freeClusters * clusterSizeInBytes);
		}
		return(ERROR);
	}

	/** 
	* Get the amount of disk space in bytes required by the objects at this location.
	* 
	* 
	* @return	amount of disk space needed (in bytes)
	*/
	
	public long getDiskSpaceNeeded()
	{
		return(diskSpaceNeeded);
	}

	/** 
	* Get the label text for the location edit field.
	* 
	* 
	* @return	label text
	* @see      InstallLocationUI
	*/
	
	public String getEditTitle()
	{
		// File-server label first, then editTitle, then the default label.
		if (isFileServer && absolute() && destination())
		{
			return (myGetMessage("InstallLocation.ServerLabelTest"));		// label for FileServer location
		}
		else if (editTitle != null)
		{
			return (editTitle);
		}
		else
		{
			return (myGetMessage("InstallLocation.LabelText"));				// normal default label
		}
	}

	/** 
	* Get the file attributes.
	* 
	* 
	* @return	BitSet for flags 
	*/
	
	public BitSet getFileAttributes()
	{
		return(fileFlags);
	}

	/** 
	* Get File location. if source, path is validated.
	*
	* @return 	FileLocation object
	*
	* @exception InstallException An IO exception occurred in the installer.
	* 
	* @see		FileLocation	
	* 
	*/
	
	public FileLocation getFileLocation() throws InstallException
	{
		// Only sources are validated on access.
		if (source())
		{
			validate();
		}
		return (fileLocation);
	}

	/** 
	* get File location object without path validation.
	*
	* @return 	FileLocation object
	*
	* @see		FileLocation
	* 
	*/
	
	public FileLocation getFileLocationNoValidate()
	{
		return (fileLocation);
	}

	/** 
	* get File location object.
	*
	* @return 	FileLocation object
	*
	* @see		FileLocation	
	* 
	*/
	
	public FileLocation getFileLocationObject()
	{
		// Creates the FileLocation on first use, then on every call pushes the current path and
		// qualifier fields into it, so setter changes take effect on the next call. getPath,
		// getLocalPath, equals and the server/tree queries all run through here, so they can
		// trigger initialization as a side effect.
		String path = null;
		AuthenticationSession as = null;
		FileLocation parentFL = null;

		// Obtain our location path
		path = getFullPath();

		if (fileLocation == null)
		{
			// The parent's FileLocation is taken without validating the parent.
			if (parentLocation != null)
			// inherit from parent location
			parentFL = parentLocation.getFileLocationNoValidate();

			// create authentication session
			as = new AuthenticationSession();
			// Set tree or server name if it is netware
			int jndiDomainType = getJndiDomainType();
			if (jndiDomainType == 1)
			{
				as.setTreeName(getJndiDomainName());
			}
			else if (jndiDomainType == 2)
			{
				as.setServerName(getJndiDomainName());
			}
			as.setDomainType(1);
			as.setLoginDescription(myGetMessage("LoginPrompter.LoginToPath", path));
			as.setPromptFlag(false);
			LoginPrompter lp = new LoginPrompter(as);
			// create the FileLocation object
			fileLocation = new FileLocation(path, lp, new DiskPrompter(), this, parentFL);
		}

		// Make sure that fileLocation really contains the path we think we have
		fileLocation.setPath(path);
		// fileLocation exists by now, so setPath also clears VALIDATED. Every call of this method,
		// including the one inside getPath, drops an earlier validation.
		setPath(path);

		fileLocation.setInitializationSource(initializationSource);
		fileLocation.setLocationObjectName(initializationLocation);
		fileLocation.setFileNameToValidate(fileNameToValidate);
		fileLocation.setMediaDescription(mediaDescription);
		fileLocation.setMediaFileName(mediaFileName);
		fileLocation.setMediaVolumeName(mediaVolumeName);

		fileLocation.setIsFileServer(isFileServer);


		// Apply the following "if' clause only if relative path hasn't already been set
		if (relativePath == null)
		{
			// Initialization from initializationSource runs once per object. relativePath is
			// filled before any branch runs, so later calls skip the whole block even when a
			// branch below found nothing to apply. The path held before initialization becomes the
			// part appended to the resolved base.
			relativePath = path;
			if (relativePath == null)
			{
				relativePath = "";
			}

			// Check the qualifier attributes
			try
			{
				fileLocation.validateQualifier();
			}
			catch (InstallParseException e)
			{
				System.out.println("InstallLocation.getFileLocationObject:An error occured validating the qualifier attributes: " + e);
			}

			// SYS-volume example: base "SYS:" and relativePath "APPS\X" give "SYS:\APPS\X" when
			// the FileLocation separator is a backslash.
			if (initializationSource == INIT_FROM_WINDOWS_SYSTEM_DIRECTORY || initializationSource == INIT_FROM_NETWARE_SYSTEM_DIRECTORY)
			{
				String p = (new NINativeRoutines()).getSystemDirectory();
				setFileLocationPath (fileLocation, p, relativePath);
			}
			else if (initializationSource == INIT_FROM_WINDOWS_DRIVE)
			{
				// INIT_FROM_WINDOWS_DRIVE changes nothing on other OS types; the path stays as
				// entered.
				if (Util.getOSType() == 2)
				{
					String p = (new NINativeRoutines()).getSystemDrive();
					setFileLocationPath (fileLocation, p, relativePath);
				}
			}
			else if (initializationSource == InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME)
			{
				String p = "SYS:";
				setFileLocationPath (fileLocation, p, relativePath);
			}
			else if (initializationSource == INIT_FROM_CURRENT_WORKING_DIRECTORY)
			{
				String cwd = ".";
				if (Driver.getInstance() != null)
				{
					cwd = Driver.getInstance().getCurrentDirectory();
				}
				setFileLocationPath (fileLocation, cwd, relativePath);
			}
			else if (initializationSource == INIT_FROM_SOURCE_DIRECTORY)
			{
				// buildSrcPathInfo returns null only without a driver or response file. Otherwise
				// entry 0 can still be null when the response-file keys are missing.
				String rootPath[] = buildSrcPathInfo();
				if (rootPath != null)
				{
					processLog(myGetMessage("InstallLocation.PathInfo", rootPath[0]));

					fileLocation.setPath(rootPath[0]);
					setPath(rootPath[0]);
					// record the source path
					CpData.setData("SrcPath", rootPath[0]);
					System.out.println("set cpdata source path to " + rootPath[0]);
					setFileLocationPath (fileLocation, rootPath[0], relativePath);
				}
			}
			else if (initializationSource == INIT_FROM_ANOTHER_LOCATION)
			{
				// Get name of location from which to initialize
				String locationName = fileLocation.getLocationObjectName();

				if (locationName != null)
				{
					// Guards against initialization cycles. If A initializes from B and B from A,
					// A sets this flag, B's getPath runs B's initialization, B finds A with the
					// flag set and throws. The error is logged and the flag is cleared below
					// either way.
					inInitFromAnotherLocation = true;
					try
					{
						// Find the named InstallLocation
						Enumeration e = Profile.findPersistent( getMyProfile(), locationName, true );
						InstallLocationProxy l = null;
						// Only the first object found under the name is used.
						if (e.hasMoreElements())
						{
							l = (InstallLocationProxy)e.nextElement();
							// The found object must be an InstallLocation, not just a proxy, for
							// this field check.
							if ((((InstallLocation)l).inInitFromAnotherLocation))
							{
								processLog(myGetMessage("InstallLocation.pathException", relativePath, "A recursive location initialization was attempted."));
								throw(new ProfileException());
							}
							// Calling getPath runs the other location's own initialization first.
							// A cycle back to this object is detected there.
							path = l.getPath();

							// Set path of our location from found InstallLocation's path
							setFileLocationPath(fileLocation, path, relativePath);
						}
					}
					catch (ProfileException pe)
					{
						processLog(myGetMessage("InstallLocation.ProfileError"));
					}

					inInitFromAnotherLocation = false;
				}
			}
		}

		// set the user name for authentication, if it is supplied
		if (userName != null && userName.compareTo("") != 0)
		{
			fileLocation.setUser(userName);
		}

		return(fileLocation);
	}

	/** 
	* Get the full path of this location, including all parent locations
	* 
	* @return	Path up the tree to this location.
	*/
	
	public String getFullPath()
	{
		String actualPath = null;

		if (fileLocation != null)
		{
			fullPath = fileLocation.getPath();			// has to be the same as our own path
			return (fullPath);
		}

		if (path == null)
		{
			path = "";
		}
		if (isFileServer && absolute() && destination())
		{
			if (path == null || path.equals("") || path.equalsIgnoreCase("netware://Servers/") || path.equalsIgnoreCase("netware://Servers"))
			{
				// file server location with no server given, so reinitialize it
				path = "netware://Servers";
				fullPath = path;
				return(fullPath);
			}
			else
			{
				actualPath = path.toUpperCase();
				if (actualPath.startsWith("NETWARE://SERVERS/"))
				{
					// It already starts with the server part, just ensure the
					// beginning part is correct case
					if (!path.startsWith("netware://Servers/"))
					{
						String rem = path.substring(18);		// the part after the prefix
						String append = "netware://Servers/" + rem;
						fullPath = append;
						path = append;		// set ivar
					}
					else
					{
						// path is set properly
						fullPath = path;
					}
				}
				else
				{	// assume user has entered just the server name
					if (actualPath.indexOf("://") == -1)
					{
						String append = "netware://Servers/" + path;
						fullPath = append;
						path = append;		// set ivar
					}
					else
					{
						// someone has tried some other prefix, leave it alone
						fullPath = path;
					}
				}
			}
			return (fullPath);
		}

		if (parentLocation != null && parentLocation.getIsFileServer() && parentLocation.absolute() && parentLocation.destination())
		{
			// the parent is a file server location: append our path to the parent's full path
			actualPath = parentLocation.getFullPath();
			boolean fileEncountered = false;
			if (actualPath.regionMatches(true, 0, "file:/", 0, 6))
			{
				// file scheme was encountered, set flag to know where to add paths
				fileEncountered = true;
			}

			// check for trailing slash
			if (actualPath.endsWith("/"))
			{
				// remove / if it exists
				actualPath = actualPath.substring(0, actualPath.length() - 1);
			}

			// ensure this has no leading slashes
			if (path.startsWith("/") || path.startsWith("\\"))
			{
				path = path.substring(1);
			}

			// see if "fileSystem" needs to be stripped off path
			if (path.regionMatches(true, 0, "FileSystem", 0, 10))
			{
				// check for slash after, then remove a "/" if it exists after "FileSystem/"
				path = path.substring(10);
				if (path.startsWith("/") || path.startsWith("\\"))
				{
					path = path.substring(1);
				}
			}

			// tokenize our path with ":/\" delimiters
			StringTokenizer token = new StringTokenizer(path, "\\/:");

			if (!fileEncountered)
			{
				actualPath += "/FileSystem";
			}

			if (token != null)
			{
				int partCtr = 0;
				while (token.hasMoreTokens())
				{
					// we should simply string together unaltered
					String dirPart = token.nextToken();
					if (dirPart != null && !dirPart.equals(""))
					{
						if (fileEncountered && partCtr == 1)
						{
							// reinsert the colon for the file scheme
							actualPath += ":" + dirPart;
						}
						else
						{
							actualPath += "/" + dirPart;
						}
					}
					// increment the counter
					partCtr++;
				}
			}
			// now return actualPath
			fullPath = actualPath;
			return (fullPath);
		}
		else
		{
			// combine the parent's path with ours, using the root location's separator

			// create a string init to our own path
			actualPath = path;

			String partialPath = "";
			String pathSep = "\\";

			InstallLocationProxy nextLoc = null;
			if (parentLocation != null)
			{
				nextLoc = parentLocation;
				// find the root node
				while (nextLoc.getParentLocation() != null)
				{
					nextLoc = nextLoc.getParentLocation();
				}
			}
			else
			{
				fullPath = actualPath;
				return (fullPath);
			}

			// The separator comes from the root location, which may create the root's
			// FileLocation. Without one it stays a backslash.
			FileLocation fl = nextLoc.getFileLocationObject();
			if (fl != null)
			{
				pathSep = getPathSeparator(fl);
			}

			// A path with a colon, or a UNC path starting with two backslashes, is already
			// complete and ignores the parent.
			if (path.indexOf(':') != -1 || path.startsWith("\\\\"))
			{
				// our path is already complete, so it is our fullPath
				partialPath = actualPath;
			}
			else
			{
				// our path is relative, so start from the parent's path
				if (parentLocation.getParentLocation() == null)
				{
					partialPath = parentLocation.getPath();
				}
				else
				{
					partialPath = parentLocation.getFullPath();
				}

				if (!path.equals(""))
				{
					// strip a leading dir delim
					if (path.startsWith("\\") || path.startsWith("/"))
					{
						// slice off the first character only
						path = path.substring(1);
					}
					// now check for trailing dir delim's
					if (path.endsWith("\\") || path.endsWith("/"))
					{
						path = path.substring(0, path.length() - 1);
					}
					// use the root location's dir delim
					if (pathSep.equals("/"))
					{
						path = path.replace('\\', '/');
					}
					else
					{
						path = path.replace('/', '\\');
					}
					// just concatenate our partial path, then append our path
					partialPath = partialPath + pathSep + path;
				}
			}
			fullPath = partialPath;
			return(fullPath);
		}
	}

	/** 
	* Get the Help file for this object.
	* 
	* 
	* @return	pointer to help file
	*/
		
	public String getHelpFile()
	{
		return helpFile;
	}

	public InstallLocationProxy getIPLocation()
	{
		// The installed-profile counterpart is looked up once, created if absent, then cached.
		if (ipLocation == null)
		{
			ipLocation = findIPLocation();
			if (ipLocation == null)
			{
				createIPLocation();
			}
		}
		return (ipLocation);
	}

	/** 
	* Get the name of the location from which to initialize.
	* 
	*
	* @return	Initialization location name.
	*/
	
	public String getInitializationLocation()
	{
		return initializationLocation;
	}

	/** 
	* Get the source of the initial information for the location.
	* 
	*
	* @return	 int representing the initialization source
	*/
	
	public int getInitializationSource()
	{
		return initializationSource;
	}

	/** 
	* Get the isFileServer boolean flag
	* 
	* 
	* @return	boolean, if this is a file Server or not
	*/
	
	public boolean getIsFileServer()
	{
		return(isFileServer);
	}

	private String getJndiDomainName ()
	{
		String name = null;
		String fp = getFullPath();
		if (fp == null)
		{
			return (name);
		}

		fp = fp.toUpperCase();
		if (!fp.startsWith("NETWARE://"))
		{
			return (name);
		}


		int ind = "NETWARE://".length();
		String fn = fp.substring(ind);
		// the second field after the prefix is the tree or server name
		StringTokenizer st = new StringTokenizer(fn, "/");

		name = null;
		for (int ctr = 0; ctr < 2; ctr++)
		{
			if (st.hasMoreTokens())
			{
				String s = st.nextToken();
				if (ctr == 1)
				{
					// we know we have the name now
					name = s;
					break;
				}
			}
		}
		return (name);
	}

	// 1 = tree, 2 = server, 0 = neither
	private int getJndiDomainType ()
	{
		int type = 0;
		String fp = getFullPath();
		if (fp == null)
		{
			return (type);
		}

		fp = fp.toUpperCase();
		if (fp.startsWith("NETWARE://TREES"))
		{
			// tree path
			type = 1;
		}
		else if (fp.startsWith("NETWARE://SERVERS"))
		{
			// server path
			type = 2;
		}
		return (type);
	}

	/** 
	* Get the location UI of this object.
	* 
	* 
	* @return	location UI object
	* @see      InstallLocationUI
	* 
	*/
	
	public InstallLocationUI getLocUI()
	{
		return (locUI);
	}

	/** 
	* Get the local path.
	* 
	* 
	* @return	Local path for this location object
	* 
	*/
	
	public String getLocalPath()
	{
		getFileLocationObject();
		return(fileLocation.getLocalPath());
	}

	/** 
	* Get the amount of disk space in bytes required by the objects at this location.
	* 
	* 
	* @return 	the amount of disk space in bytes required by the objects at this location.
	* 
	*/
	
	public long getLocationDiskSpaceRequirement()
	{
		return  locationDiskSpaceRequirement;
	}

	/** 
	* Get the various bits flags for this location.
	* 
	* 
	* @return	BitSet of flags for this location
	*/
	
	public BitSet getLocationFlags()
	{
		return locationFlags;
	}

	/** 
	* Return the ID of this location.
	* 
	* 
	* @return 	ID of InstallLocation.
	*/	
	
	public String getLocationID()
	{
		// An empty ID falls back to the object's ID name and is cached.
		if ((locationID == null  )|| (locationID.equals("") ))
		{
			locationID = getIDName();
		}
		return(locationID);
	}

	/** 
	* Get numeric flag value for this location.
	*
	* @return 	flags
	* 
	*/
	
	public long getLongLocationFlags()
	{
		return(longLocationFlags);
	}

	/** 
	* Description of the disk located at this location.
	* 
	* 
	* @return 	media description for this location
	*/
	
	public String getMediaDescription()
	{
		return (mediaDescription);
	}

	/** 
	* Name of the file which is to be verified on the source media.
	* @see      InstallLocationUI
	* 
	*
	* @return	The file name which is to be verified.
	* 
	*/
	
	public String getMediaFileName()
	{
		return mediaFileName;
	}

	/** 
	* Name of the volume that identifies the source media.
	* 
	* 
	* @return Volume location that identifies the source media.
	*/
	
	public String getMediaVolumeName()
	{
		return(mediaVolumeName);
	}

	/** 
	* A list of Nodes pointing at this location.
	* 
	* @return				A list of Nodes that point at this location.
	* 
	*/


	public Vector getNodesPointingAtThisDestinationLocation()
	{
		// A result is cached only when the search finds something; otherwise it is recomputed each
		// call. This overload searches InstallContainer objects, while the refresh overload
		// searches InstallNodeProxy; both share one cache.
		if (!destination())
		{
			return(null);
		}

		if (destinationParentNodes != null)
		{
			return(destinationParentNodes);
		}

		try
		{
			if (getMyProfile() == null)
			{
				return(null);
			}

			Enumeration e = getMyProfile().findObjects( "com.novell.application.install.InstallContainer", "destinationLocation", this);
			if (e != null && e.hasMoreElements())
			{
				destinationParentNodes = new Vector();
				while (e.hasMoreElements())
				{
					destinationParentNodes.addElement(e.nextElement());
				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("InstallLocation.getNodesPointingAtThisDestinationLocation:Exception: "+ex);
			return (null);
		}
		return (destinationParentNodes);
	}

	/** 
	* A list of Nodes pointing at this location.
	* 
	*
	* @param refresh		Rebuild the list even if it is cached.
	*
	* @return				A list of Nodes that point at this location.
	* 
	*/


	public Vector getNodesPointingAtThisDestinationLocation(boolean refresh)
	{
		if (!destination())
		{
			return(null);
		}

		// A search that finds nothing clears the cached list.
		if (destinationParentNodes != null && !refresh)
		{
			return(destinationParentNodes);
		}

		try
		{
			if (getMyProfile() == null)
			{
				return(null);
			}

			Enumeration e = getMyProfile().findObjects( "com.novell.application.install.InstallNodeProxy", "destinationLocation", this);
			if (e != null && e.hasMoreElements())
			{
				destinationParentNodes = new Vector();
				while (e.hasMoreElements())
				{
					destinationParentNodes.addElement(e.nextElement());
				}
			}
			else
			{
				destinationParentNodes = null;
			}
		}
		catch (Exception ex)
		{
			System.out.println("InstallLocation.getNodesPointingAtThisDestinationLocation:Exception: "+ex);
			return (null);
		}
		return (destinationParentNodes);
	}

	/** 
	* Get number of files to install.
	* 
	* 
	* @return number of files to install
	* 
	*/
	
	public int getNumberOfFiles()
	{
		return numberOfFiles;
	}

	/** 
	* Gets the parent of this location, if any.
	* 
	* 
	* @return The parent of this location, if any.
	*/
	
	public InstallLocationProxy getParentLocation()
	{
		return (parentLocation);
	}

	/** 
	* Gets the path for this location.
	* 
	* 
	* @return	path for this location
	* 
	*/
	
	public String getPath()
	{
		getFileLocationObject();			// making sure that we exist
		return (path);
	}
	private String getPathSeparator(FileLocation fl)
	{
		// Falls back to the platform's file.separator when there is no FileLocation or it cannot
		// report one.
		if (fl == null)
		{
			String dirDelim = System.getProperty("file.separator");
			return (dirDelim);
		}
		String dirDelim = "";
		int slash = '\\';
		char sep;
		try
		{
			sep = fl.getPathSeparator();
		}
		catch (InstallException ie)
		{
			dirDelim = System.getProperty("file.separator");
			return (dirDelim);
		}
		return (String.valueOf(sep));
	}

	/** 
	* Get the Title for this location screen
	* 
	* 
	* @return	the title text
	*/
	public String getProductString()
	{
		if (productString == null)
		{
			productString = myGetMessage("InstallLocation.TitleText");;
		}
		return (productString);
	}

	/** 
	* Get the qualifier Description.
	* 
	* @param		Name	Name of the qualifier.
	* 
	* @return		Description of the qualifer. Null in this implementation.
	* @see      	Qualifier
	* @see      	Browsable
	*
	*/
	
	public String getQualifierDescription(String Name)
	{
		return (null);
	}

	/**
	 * Assumes a three-character "X:\" prefix: "D:\PRODUCT" -> "PRODUCT". A bare drive like "D:"
	 * yields null.
	 */
	private String getRelPath(String fullpath, String remove)
	{
		String rootPath = getRootPath(fullpath, remove);
		if (rootPath.endsWith(":"))
		{
			return (null);
		}
		else
		{
			if (rootPath.length() > 3)
			{
				return (rootPath.substring(3));
			}
			else
			{
				return (null);
			}
		}
	}

	/**
	 * The text after the first colon: "SRV1\SYS:\APPS" -> "\APPS"; "SRV1\SYS:" -> "". Without a
	 * colon the input is returned unchanged.
	 */
	private String getRemainingRootPath (String fullPath)
	{
		// this is the path which remains after slicing off server name and volume name
		String newFullPath = "";
		if (fullPath == null || fullPath.equals(""))
		{
			return (newFullPath);
		}

		if (fullPath.endsWith(":"))
		{
			// only a volume name, no directory path
			return (newFullPath);
		}

		int ind = fullPath.indexOf(":");
		if (ind != -1)
		{
			newFullPath = fullPath.substring(ind + 1);
		}
		else
		{
			// return the same path if volume info not properly formatted
			newFullPath = fullPath;
		}
		return (newFullPath);
	}

	/** 
	* Get the abridged root path with subdirectory path removed
	*
	* @param 	fullpath	The path name.
	* @param 	remove		subdirectory path to remove.
	* 
	* @return	Abridged root path
	* 
	*/
	
	private String getRootPath(String fullpath, String remove)
	{
		// Removes a trailing subpath, case-sensitive. If the full form is absent it tries it
		// without its first character: "C:INSTALL" with "\INSTALL" gives "C:". Paths ending in
		// ".INSTALL" are returned unchanged.
		String rootPath = "";

		if (fullpath == null || fullpath.equals(""))
		{
			return (rootPath);
		}

		if (remove == null || remove.equals(""))
		{
			rootPath = fullpath;
			return (rootPath);
		}

		if (fullpath.endsWith(".INSTALL"))
		{
			// a path ending in .INSTALL is left unchanged
			rootPath = fullpath;
			return (rootPath);
		}

		rootPath = fullpath;
		if (fullpath.endsWith(remove))
		{
			int i = fullpath.lastIndexOf(remove);
			rootPath = fullpath.substring(0, i);
		}
		else
		{
			String tempString = remove.substring(1);
			if (fullpath.endsWith(tempString))
			{
				int i = fullpath.lastIndexOf(tempString);
				rootPath = fullpath.substring(0, i);
			}
		}

		return (rootPath);
	}

	/** 
	* The context of the server to which the full path will be validated.
	* 
	*
	* @return  server context of this location
	* 
	*/
	
	public String getServerContext()
	{
		// Creates the FileLocation if needed; any error reading the context gives null.
		if (fileLocation == null)
		{
			getFileLocationObject();
		}

		try
		{
			return(fileLocation.getServerContext());
		}
		catch (Exception ex)
		{
			return (null);
		}
	}

	/** 
	* The name of the server to which the full path will be validated.
	* 
	*
	* @return name of server
	* 
	*/
	
	public String getServerName()
	{
		if (fileLocation == null)
		{
			getFileLocationObject();
		}
		try
		{
			return(fileLocation.getServerName());
		}
		catch (Exception ex)
		{
			return (null);
		}
	}

	/** 
	* Gets the required space for this location.
	* Sets no flags.
	* 
	* @return	Long value.
	*/
	
	public long getSpaceRequiredForThisLocation()
	{
		InstallNode rootNode = null;
		try
		{
			// A ProfileException aborts through the driver and returns 0.
			rootNode = (InstallNode)Driver.getInstance().getRootProductNode();
			return (getSpaceRequiredForThisLocation(rootNode));
		}
		catch (ProfileException p)
		{
			Driver.getInstance().abortError(p);
			return(0);
		}
	}

	/** 
	* Get the required space for this location.
	* Sets no flags.
	*
	* @param 	node		InstallNode for the location.
	* 
	* @return 	Required space.
	*/
	
	public long getSpaceRequiredForThisLocation(InstallNode node)
	{
		return(node.getCumulativeDiskSpace(this));
	}

	/** 
	* Gets the required space for this location.
	* Sets no flags.
	*
	* @param 	node		InstallNode for the location.
	* @param	flags		Flags for result
	*
	* @return 	Required space.
	*/
	
	public long getSpaceRequiredForThisLocation(InstallNode node, int flags[])
	{
		return(node.getCumulativeDiskSpace(this, flags));
	}

	/** 
	* Name of tree to which the username will be authenticated for the specified fileLocation.
	* 
	* @return		Name of tree.
	*/
	
	public String getTreeName()
	{
		if (fileLocation == null)
		{
			getFileLocationObject();
		}

		try
		{
			return(fileLocation.getTreeName());
		}
		catch (Exception ex)
		{
			return (null);
		}
	}

	/** 
	* Gets the user name of the account to use when attempting to validate this location path.
	* 
	* @return		Name of the user.
	*/
	
	public String getUserName()
	{
		return(userName);
	}

	/**
	 * The text before the last colon: "SRV1\SYS:APPS" -> "SRV1\SYS". Without a colon the whole
	 * path.
	 */
	private String getVolumeContext(String fullPath)
	{
		if (fullPath == null || fullPath.equals(""))
		{
			return ("");
		}

		String tempVolContext = "";
		String volContext = "";
		if (fullPath.lastIndexOf(":") != -1)
		{
			volContext = fullPath.substring(0, fullPath.lastIndexOf(":"));
		}
		else
		{
			volContext = fullPath;
		}
		return (volContext);
	}

	/** 
	* Queries if this location has been displayed.
	* 
	* 
	* @return	<code>false</code> always in this implementation.
	* 
	*/
	public boolean hasBeenDisplayed()
	{
		return (false);
	}

	/** 
	* Queries if location has been validated or not.
	*
	* @return 		<code>true</code> - the location has been validated.</br>
	*          		<code>false</code> - the location has not yet been validated.
	*/
	
	public boolean hasBeenValidated()
	{
		return (hasBeenValidated);
	}

	/** 
	* Initializes disk space available and disk space needed.
	* 
	*/
	
	public void initDiskSpace()
	{
		// On exception both values stay unchanged. An ERROR result (-1) is stored as the available
		// space.
		try
		{
			diskSpaceAvail = getDiskSpaceAvail();
			diskSpaceNeeded = 0;
		}
		catch (InstallException ie)
		{
		}
	}

	/** 
	* Initializes the number of files to install.
	* 
	*/
	public void initNumberOfFiles()
	{
		numberOfFiles = 0;
	}

	/** 
	* Initialize the location path from the response file
	* 
	*  
	* @return  <code>true</code> - This will always be true for now.
	* 
	*/
	
	public boolean initResponseFile()
	{
		String name = null;


		// If there is a parent, let the parent initialize
		if (parentLocation != null)
		{
			// Only the root reads the response file, from section "<ID>_Location": an ID "Main"
			// uses section "Main_Location" with keys "prompt", "Path" and "User".
			return (parentLocation.initResponseFile());
		}

		// If we have already initialized once, don't do it again.
		if (initializedResponseFile)
		{
			return (true);
		}

		// Only top level will initialize from the response file
		ResponseFile dt = Driver.getInstance().getResponseFile();

		try
		{
			dt = Driver.getInstance().getResponseFile();

			String value = dt.getString(getLocationID()+LOCATION_APPEND, "prompt");
			if (value != null)
			{
				// Only an exact "true" sets display-always (flag 0); any other value clears it.
				if (value.equals("true"))
				{
					locationFlags.set(0);
				}
				else
				{
					locationFlags.clear(0);
				}
			}
		}
		catch ( Exception ex ) 	{ }



		if (dt == null)
		{
			return (true);
		}
		name = getLocationID()+LOCATION_APPEND;

		String value = dt.getString(name, PATH_KEY);
		if (value != null)
		{
			name=getLocationID() + LOCATION_APPEND;
			setPath(value);
		}

		value = dt.getString(name, USER_KEY);
		if (value != null)
		{
			setUserName(value);
		}

		return (true);
	}

	/** 
	*  Check if location is local path or not.
	*
	*  @return <code>true</code> - The path of this location is a local path.</br>
	*          <code>false</code> - The path of this location is not a local path.
	*/
	
	public boolean isLocalPath()
	{
		// Any error counts as not local.
		if (fileLocation == null)
		{
			getFileLocationObject();
		}

		try
		{
			return(fileLocation.isLocalPath());
		}
		catch (Exception ex)
		{
			return (false);
		}
	}

	// looks for last separator in path and returns index
	// if no separator on path, then -1 is returned
	int lastSep(String path)
	{
		// Returns the highest index of '\', '/', '.' or ':'. For example "C:\A\b.txt" gives the
		// index of the dot, not of the backslash.
		if (path == null)
		{
			return (-1);
		}

		int ch, found;

		found = -1;
		ch = path.lastIndexOf('\\');
		if (ch != -1 && ch > found)
		{
			found = ch;
		}
		ch = path.lastIndexOf('/');
		if (ch != -1 && ch > found)
		{
			found = ch;
		}

		ch = path.lastIndexOf('.');
		if (ch != -1 && ch > found)
		{
			found = ch;
		}
		ch = path.lastIndexOf(':');
		if (ch != -1 && ch > found)
		{
			found = ch;
		}

		return (found);
	}

	private void log(String messageToLog)
	{
		System.err.println(messageToLog);
	}

	protected String myGetMessage(String key)
	{
		return (myGetMessage(key, null, null));
	}

	protected String myGetMessage(String key, String str1)
	{
		return (myGetMessage(key, str1, null));
	}

	protected String myGetMessage(String key, String str1, String str2)
	{
		// The message file is created lazily and reused for all later messages.
		PropertiesMsgFile mf = null;

		if (this.mf == null)
		{
			this.mf = new PropertiesMsgFile();
		}
		mf = this.mf;

		String res = null;
		if (str1 == null && str2 == null)
		{
			res = mf.getMessage(key);
		}
		else
		{
			Object[] str = null;
			if (str2 == null)
			{
				Object m[] = {str1};
				str = m;
			}
			else
			{
				Object m[] = {str1, str2};
				str = m;
			}
			res = mf.getMessage(key, str);
		}

		return (res);
	}

	private void pad (int level)
	{
		for (int i = 0; i < level; i++)
		{
			System.out.print ("   ");
		}
	}

	/**
	 * Splits on backslash and colon: "SRV1\SYS:\APPS" -> {"SRV1", "SYS"}. Missing parts stay null.
	 */
	private String[] parseServerPath (String path)
	{
		String volumeInfo[] = new String[2];

		if (path == null || path.equals(""))
		{
			return (volumeInfo);
		}

		StringTokenizer st = new StringTokenizer(path, "\\:"); 		// parse delimit fields, getting server and volume

		if (st.hasMoreTokens())
		{
			String s = st.nextToken();
			volumeInfo[SRC_SERVERNAME] = s;
			if (st.hasMoreTokens())
			{
				volumeInfo[SRC_VOLUME] = st.nextToken();
			}
		}
		return (volumeInfo);
	}

	/** 
	* A query to if location is changable
	*
	* return 		<code>true</code> - Show path field as changeable.</br>
	*				<code>false</code> - Do not show path field as changeable.
	*/
	
	public boolean pathChangeable()
	{
		return locationFlags.get(PATH_CHANGEABLE);
	}

	/** 
	* Determine if this is a symbolic path that will be resolved during install.
	*
	* return 		<code>true</code> - This is a symbolic path.</br>
	*				<code>false</code> - This is not a symbolic path.
	*/
	
	public boolean pathSymbolic()
	{
		return locationFlags.get(PATH_SYMBOLIC);
	}

	/**
	* Restores the transient state after reading.
	*/
	
	public void postRead()
	{
		// Rebuilds the transient flag sets from their persisted long form and replaces a null
		// helpFile with "". clone and fillAttributes copy helpFile with new String, so they need
		// it non-null.
		super.postRead();
		fullPath = "";
		if (helpFile == null)
		{
			helpFile = "";
		}
		locationFlags = ClassInfo.convertLongToBitSet(longLocationFlags);
		fileFlags = ClassInfo.convertLongToBitSet(longFileFlags);
	}

	/**
	* Converts the flag sets to their persistent long form before writing.
	*/
	
	public void preWrite()
	{
		// Only the long forms are serialized, so flag changes made after this call are not written
		// until preWrite runs again.
		super.preWrite();
		longLocationFlags = ClassInfo.convertBitSetToLong(locationFlags);
		longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
	}

	private void processLog(InstallLog logger, String messageID)
	{
		processLog(logger, messageID, true);
	}

	/**
	 * Each message gets the ID name and class name as arguments. inError only picks the severity
	 * code passed to the log.
	 */
	private void processLog(InstallLog logger, String messageID, boolean inError)
	{
		PropertiesMsgFile mf = new PropertiesMsgFile();
		Object message[] = new Object[2];
		message[0] = getIDName();
		message[1] = this.getClass().getName();

		if (inError) logger.writeLogFile (this, 1, 4, 2, mf.getMessage (messageID, message));
		else logger.writeLogFile (this, 1, 4, 3, mf.getMessage (messageID, message));
	}

	// Writes an already formatted message to the driver log file
	protected void processLog(String log)
	{
		// The driver's log file is fetched again on every call.
		logFile = Driver.getInstance().getLogFile();
		Object message[] = new Object[2];
		message[0] = getIDName();
		message[1] = this.getClass().getName();

		logFile.writeLogFile(this, 1, 1, 0, log);
	}

	/**
	 * Removes a backslash two characters after the first colon: "C:\\APPS" -> "C:\APPS". When the
	 * path ends right after that position, e.g. "C:\", charAt throws and the path comes back
	 * unchanged. Null also comes back as null.
	 */
	private String processStrings(String path)
	{

		try
		{

			// do some trimming
			String tpath = null;

			// drop a separator directly following the drive part
			int ci = path.indexOf(':');
			if (ci != -1)
			{
				if (path.length() > ci + 1)
				{
					tpath = path.substring(0, ci + 2);
					if (path.charAt(ci + 2) == '\\')
					{
						tpath = tpath + path.substring(ci + 3);
					}
					else
					{
						tpath = tpath + path.substring(ci + 2);
					}
					path = tpath;
				}
			}
		}
		catch ( Exception ex ) {}

		return (path);
	}

	/** 
	* Queries if this is appplicable to the item given.
	* 
	* @param	browsable		Browsable source of the item.
	* @param	name				Name of the item.
	* 
	* @return	<code>true</code>- The browsable item and name are appropriate. </br>
	*					<code>false</code> - The browsable item and name are not appropriate.
	* @exception InstallException An IO exception occurred in the installer.
	* @see  Browser
	* 
	*/
	
	public boolean qualify(Browsable browsable, String name) throws InstallException
	{
		// if this is a file server special rule, then only let server and namespaces come up
		if (isFileServer && absolute() && destination())
		{
			// A file-server destination hides those three browse roots and accepts only Server or
			// Namespace entries.
			if (name.equals("Internet"))				return(false);
			else if (name.equals("Local Files"))	return(false);
			else if (name.equals("Novell Directory Services"))	return (false);
			else
			{
				String nameType = browsable.getType(name);
				if (nameType.equals("Server") || nameType.equals("Namespace"))
				{
					// return true so user can select server or volume
				}
				else
				{
					// name does not match anything specific to fileServers
					return (false);
				}
			}
		}

		// users are never a valid location
		if (browsable.getType(name).equalsIgnoreCase("User"))
		{
			return (false);
		}

		// Uses the cached node list. Every node pointing here must also accept the item; with no
		// nodes, anything but a user qualifies.
		Vector nodes = getNodesPointingAtThisDestinationLocation();
		if (nodes != null)
		{
			int count = nodes.size();
			if (count == 0)
			{
				nodes = null;
			}
			else
			{
				InstallNodeProxy node = null;
				for (int i = 0; i < count; i++)
				{
					node = (InstallNodeProxy) nodes.elementAt(i);
					if (node != null)
					{
						if (node.qualifyDestinationLocation(browsable, name) == false)
						{
							return (false);
						}
					}
				}
			}
		}
		return (true);
	}

	/**
	* Calls postRead
	*/
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
	{
		// After deserialization, transient fields hold Java defaults rather than their
		// initializers: the BitSets are null, fullPath is null and lastSRC/lastDST are false.
		// postRead rebuilds the flag sets from the longs, so it has to run before any flag query.
		in.defaultReadObject();

		postRead();
	}

	/** 
	* Register panels for this location.
	*
	* @param 		panelManager	Manager for this panel.
	* @param 		Id		Identifies this location 
	*
	* @see 		InstallLocationUI
	* @see		PanelManager	
	* 
	*/
	
	public void registerPanels(PanelManager panelManager, String Id)
	{

		// Register the panel-processing methods with the Manager.
		if (parentLocation != null)
		{
			return;
		}


		// don't display the panels in silent mode
		if (Driver.getInstance().getSilentMode() != true && (displayInCustom() || displayInMain()))
		{
			// Only a top-level location gets a panel; children take their path from the parent.
			getFileLocationObject();
			checkAndMakeLocUI(panelManager,Id);
		}
		else
		{
			try
			{
				// Silent or undisplayed locations are checked with locationMustExist false, so a
				// missing directory is allowed. Failures are logged, not thrown.
				boolean v = validate(false);
				unSetValidated();	// we want to know later that it was validated by the user
				if (v == false)
				{
					// non fatal, silent mode error message
					processLog(myGetMessage("InstallLocation.pathError", path));
				}
			}
			catch (InstallException ie)
			{
				//non fatal
				processLog(myGetMessage("InstallLocation.pathException", path, ie.getMessage()));
			}
		}
	}

	/** 
	* A query if an InstallLocation has a parent.
	*
	* @return 		<code>true</code> - This location has a parent.</br>
	*				<code>false</code> - This location does not have a parent.
	*/
	
	public boolean relative()
	{
		return locationFlags.get(RELATIVE);
	}

	/** 
	* Remove this location from the installed profile unless more than one node points at it.
	* 
	*/
	
	public void remove()
	{
		Profile p;

		try
		{
			// Deleted when at most one node refers here; -1 covers a failed or empty search.
			// Errors are swallowed.
			int count = -1;
			Vector nodes = getNodesPointingAtThisDestinationLocation(true);
			if (nodes != null)
				count = nodes.size();
			if (count <= 1)
			{
				p = Driver.getInstance().getInstalledProfile();
				p.objDelete(this);
			}
		}
		catch (Exception ex) {}
	}

	/**
	 * Drops the last segment: "C:\A\B" -> "C:\A" and "C:\A" -> "C:\". A root such as "C:\" or
	 * "C:", or a path without separators, gives null. That is how callers detect that they cannot
	 * climb further.
	 */
	String removePathSegment(String inputPath)
	{
		int separator;
		String intermediatePath;
		String path = inputPath;

		path = cleanupPath(path);
		if (path == null)
		{
			return (null);
		}

		separator = lastSep(path);
		if (separator == -1)
		{
			return (null);
		}

		if (separator + 1 == path.length() && (path.charAt(separator) != '.' || path.endsWith("..")))
		{
			return (null);
		}

		intermediatePath = path.substring(0, separator + 1);

		path = cleanupPath(intermediatePath);
		return (path);
	}

	/** save Location settings to a response file.
	*
	*/
	
	public void saveSettingsToResponseFile()
	{
		// Only the root writes, once per run. Path and User come from the FileLocation, written as
		// "" when null. "prompt" is written only as "true".
		if (parentLocation != null)
		{
			parentLocation.saveSettingsToResponseFile();
			return;
		}

		if (settingsSaved)
		{
			return;
		}

		try
		{
			// Get the value from the response file
			String prompt = Driver.getInstance().getResponseFile().getString(getLocationID()+LOCATION_APPEND, "prompt");
			if (prompt != null)
			{
				if (prompt.equals("true"))
				{
					evaluatePrompt(locationFlags, 0);
				}
				else
				{
					evaluatePrompt(locationFlags, 1);
				}
			}
			else
			{
				evaluatePrompt(locationFlags, 2);
			}
		}
		catch (Exception e)
		{
			evaluatePrompt(locationFlags, 2);
		}


		if (locationFlags.get(0))
		{
			Driver.getInstance().getResponseFile().putString(getLocationID()+LOCATION_APPEND, "prompt", "true");
		}

		// Use the fileLocation object
		if (fileLocation == null)
		{
			getFileLocationObject();
		}
		if (fileLocation.getPath() != null)
		{
			Driver.getInstance().getResponseFile().putString(getLocationID()+LOCATION_APPEND, "Path", fileLocation.getPath());
		}
		else
		{
			Driver.getInstance().getResponseFile().putString(getLocationID()+LOCATION_APPEND, "Path", "");
		}

		if (fileLocation.getUser() != null)
		{
			Driver.getInstance().getResponseFile().putString(getLocationID()+LOCATION_APPEND, "User", fileLocation.getUser());
		}
		else
		{
			Driver.getInstance().getResponseFile().putString(getLocationID()+LOCATION_APPEND, "User", "");
		}
		settingsSaved = true;
		return;
	}

	public InstallObjectProxy serialClone()
	{
		// The first serial copy is cached, so later changes to this location do not reach it.
		if (serialIpObject != null)
		{
			return (serialIpObject);
		}
		IpInstallLocation il = new IpInstallLocation();

		//fill attributes
		fillAttributes(il);

		//fill fields from custom serialClone objects
		serializeCustom(il);

		//cache the serial object
		serialIpObject = il;

		return (il);
	}

	/** Sets the location objects absolute attribute.
	*
	*/
	
	public void setAbsolute()
	{
		locationFlags.set(ABSOLUTE);
	}

	/** Set whether there is a parent location or not.
	*
	* @param		a 	Boolean to indicate if the location is absolute.
	*/
	
	public void setAbsolute(boolean a)
	{
		if (a)
		{
			locationFlags.set(ABSOLUTE);
		}
		else
		{
			locationFlags.clear(ABSOLUTE);
		}
	}

	/** Set an attribute for the location object.
	 * @param name	The name (from Attribute list) of a location attribute.
	 *
	 * @param value	The value to set for the location.
	*/
	
	public void setAttribute(String name, Object value)
	{
		try
		{
			if      ( name.equals("parentLocation") )						parentLocation = (InstallLocationProxy) value;
			else if ( name.equals("path") )									path = (String) value;
			else if ( name.equals("locationDiskSpaceRequirement") )	locationDiskSpaceRequirement = ((Long) value).longValue();
			else if ( name.equals("locationFlags") )							// for location flags
			{
				// Stores the given BitSet itself, not a copy. When both SOURCE and DESTINATION
				// arrive set, the last setter call decides; if lastSRC and lastDST are equal, both
				// stay set and dbValidate rejects the location.
				locationFlags = (BitSet) value;
				// Make sure that SRC and DST are not both set
				if (locationFlags.get(SOURCE) && locationFlags.get(DESTINATION))
				{
					// check last SRC and DST flags, "fix" by taking the opposite
					if (!lastSRC && lastDST)
					{
						// change to false, which turns source on and destination off
						setDestination(false);
					}
					else if (!lastDST && lastSRC)
					{
						// change to false, which turns destination on and source off
						setSource(false);
					}
				}
			}
			else if ( name.equals("userName") )								userName = (String) value;
			else if ( name.equals("fileFlags") )							fileFlags = (BitSet) value;
			else if ( name.equals("helpFile") )								helpFile = (String) value;
			else if ( name.equals("initializationSource") )				initializationSource = ((Integer) value).intValue();
			else if ( name.equals("initializationLocation") )			initializationLocation= (String) value;
			else if ( name.equals("fileNameToValidate") )				fileNameToValidate = (String) value;
			else if ( name.equals("mediaDescription") )					mediaDescription = (String) value;
			else if ( name.equals("mediaFileName") )						mediaFileName = (String) value;
			else if ( name.equals("mediaVolumeName") )					mediaVolumeName = (String) value;
			else if ( name.equals("isFileServer") )						isFileServer = ((Boolean) value).booleanValue();
			else																		super.setAttribute(name, value);// calls superclass
		}
		catch( Throwable t )
		{
			// A wrong value type is caught here and the field keeps its previous value.
			t.printStackTrace();
		}
	}

	/** Set the browser to be used for obtaining the location attributes.
	*
	* @param		 	browse	 Browser object.
	* 
	* @see  Browser
	* 
	*/
	
	public void setBrowser(Browser browse)
	{
		browser = browse;
	}

	/** Sets the location objects destination attribute.
	*
	* @see InstallLocation#setSource()
	*/
	
	public void setDestination()
	{
		// SOURCE and DESTINATION are kept exclusive. lastSRC/lastDST record the latest choice so
		// setAttribute can resolve a flag set carrying both.
		locationFlags.set(DESTINATION);
		lastDST = true;
		locationFlags.clear(SOURCE);
		lastSRC = false;
	}

	/** Sets the location objects destination attribute.
	*
	* @param		a	Boolean to indicate if is location is destination.
	*/
	
	public void setDestination(boolean a)
	{
		if (a)
		{
			locationFlags.set(DESTINATION);
			lastDST = true;

			locationFlags.clear(SOURCE);
			lastSRC = false;
		}
		else
		{
			// setDestination(false) does not leave neither flag set; it turns the location into a
			// source.
			locationFlags.clear(DESTINATION);
			lastDST = false;

			locationFlags.set(SOURCE);
			lastSRC = true;
		}
	}

	/** Set oject to the disconnected attribute.
	*
	*/
	
	public void setDisconnected()
	{
		locationFlags.set(DISCONNECTED);
	}

	/** Set oject to the DisplayAlways attribute.
	*
	*/
	public void setDisplayAlways()
	{
		locationFlags.set(0);
	}

	/** Set oject to the DisplayAlways attribute.
	*
	* @param		a	Boolean to indicate if is location display always.
	* 
	*/
	
	public void setDisplayAlways(boolean a)
	{
		if (a)
		{
			locationFlags.set(0);
		}
		else
		{
			locationFlags.clear(0);
		}
	}

	/** Set object to DisplayInCustom attribute.
	*
	*/
	
	public void setDisplayInCustom()
	{
		locationFlags.set(2);
	}

	/** Set object to DisplayInMain attribute.
	*
	*/
	
	public void setDisplayInMain()
	{
		locationFlags.set(1);
	}

	/** Set object to the editTitle attribute.
	 * @param editTitle The name to for edit title.
	 *
	*/
	
	public void setEditTitle(String editTitle)
	{
		this.editTitle = editTitle;
	}

	/** Set the path of the given file location from a base path and a relative path.
	*
	* @param fileLocation	The file location to update.
	* @param newPath	The base path.
	* @param path 	The relative path appended to the base path.
	* 
	*/
	
	void setFileLocationPath(FileLocation fileLocation, String newPath, String path)
	{
		// Example: base "C:\APPS\" and path "/bin" with '\' give "C:\APPS\bin". A path containing
		// ':' is ignored and the base alone is used. The stored path becomes the FileLocation's
		// local path.
		if (newPath == null)
		{
			newPath = "";
		}
		if (newPath.endsWith("/") || newPath.endsWith("\\"))
		{
			newPath = newPath.substring(0, newPath.length() - 1);
		}

		fileLocation.setPath(newPath);

		// "/" is used when no separator is reported.
		String sep = getPathSeparator(fileLocation);
		if (sep == null)
		{
			// set the default separator for java
			sep = "/";
		}

		if (path != null && !path.equals(""))
		{
			if (path.indexOf(':') == -1)
			{
				if (path.startsWith("/") || path.startsWith("\\"))
				{
					path = path.substring(1, path.length());
				}
				String tempPath, secondTemp;
				tempPath = path.replace('/', sep.charAt(0));
				secondTemp = tempPath.replace('\\', sep.charAt(0));
				newPath = newPath + sep + secondTemp;
			}
		}
		fileLocation.setPath(newPath);
		setPath(fileLocation.getLocalPath());
	}

	/** Set object to FileNameToValidate attribute.
	 * @param fileNameToValidate the name of the file to validate.
	 *
	*/
	
	public void setFileNameToValidate(String fileNameToValidate)
	{
		this.fileNameToValidate = fileNameToValidate;
	}

	private void setHasBeenValidated()
	{
		hasBeenValidated = true;
	}

	/** Set object to HelpFile attribute.
	 * @param helpfile, name of help file.
	 *
	* @see #getHelpFile

	*/
	
	public void setHelpFile(String helpfile)
	{
		helpFile = helpfile;
	}

	public void setIPLocation(InstallLocationProxy loc)
	{
		ipLocation = loc;
	}

	/** Set object to "InitializationLocation" attributes.
	 * @param location name of the location to initialize from
	 *
	* @see #getInitializationLocation
	*/
	
	public void setInitializationLocation(String location)
	{
		initializationLocation = location;
	}

	/** Set object to "InitializationSource"  attribute.
	 * @param source identification of a source for this object
	 *
	* @see #getInitializationSource

	*/
	public void setInitializationSource(int source)
	{
		initializationSource = source;
	}

	/** Set the isFileServer boolean flag for this location object
	*
	* @param		isFle 	Boolean for file server location.
	*
	* @see #getIsFileServer
	*/
	
	public void setIsFileServer(boolean isFle)
	{
		isFileServer = isFle;
	}

	/** Set object to location UI attribute.
	 * @param locUI the location UI object.
	 *
	*/
	
	public void setLocUI(InstallLocationUI locUI)
	{
		this.locUI = locUI;
	}

	/** Set object to locationDiskSpaceRequirement attribute.
	 * @param size The size attribute to apply to this location.
	 *
	*/
	public void setLocationDiskSpaceRequirement(long size)
	{
		this.locationDiskSpaceRequirement = size;
	}

	/** Set object to the location flags attribute.
	 * @param locationFlags Desired flag attributes.
	 *
	*/
	public void setLocationFlags(BitSet locationFlags)
	{
		// Unlike setAttribute, this does not resolve SOURCE and DESTINATION both being set, and it
		// leaves lastSRC/lastDST unchanged.
		this.locationFlags = locationFlags;
	}

	/** Set the long value of the bits representing the file flags.
	 * @param longFileFlags the flags to transform to file flags.
	 *
	*/
	
	public void setLongFileFlags(long longFileFlags)
	{
		this.longFileFlags = longFileFlags;
	}

	/** Set the long value of the location flags.
	 * @param flags the long data type representing location flags.
	 *
	*/
	
	public void setLongLocationFlags(long flags)
	{
		longLocationFlags = flags;
	}

	/** Set designated source media description for the location
	 * @param mediaDescription The description string.
	 *
    * @see #getMediaDescription
	*/
	
	public void setMediaDescription(String mediaDescription)
	{
		this.mediaDescription = mediaDescription;
	}

	/** Sets the attribute for the name of the file used to identify the source media.
	 * @param fileName Name of the media file.
	 *
    * @see #getMediaFileName
	*/
	public void setMediaFileName(String fileName)
	{
		this.mediaFileName = fileName;
	}

	/**Designates the attribute for the source media volume name.
	 * @param volumeName Name of the volume.
	 *
	 *@see #getMediaVolumeName
	*/
	
	public void setMediaVolumeName(String volumeName)
	{
		this.mediaVolumeName = volumeName;
	}

	/** Set a designated parent of this location.
	 * @param loc parent location object
	 *
	 * @see #getParentLocation
	*/
	
	public void setParentLocation(InstallLocationProxy loc)
	{
		parentLocation = loc;
	}

	/** Designates the attribute for the path.
	 * @param path path for the location.
	 *
	 * @see #getPath
	*/
	
	public void setPath(String path)
	{
		// Whenever a FileLocation exists, the new path goes to it too and VALIDATED is cleared,
		// forcing a fresh validate before validated() is true again.
		this.path = path;
		if (fileLocation != null)
		{
			fileLocation.setPath(path);
			unSetValidated();	// forces a revalidation for changed path
		}
	}

	/** Gives the location a new full path and validates it there.
	 * @param path the full path, such as "netware://Servers/SRV/FileSystem/SYS/x".
	 * @param locationMustExist passed to validate(boolean).
	 * @return true if the location validated at the new path; false if not,
	 * or if the validation threw, the new path staying set.
	*/
	
	public boolean setAbsoluteLocationPath(String path, boolean locationMustExist)
	{
		setPath(path);
		unSetValidated();
		try
		{
			return (validate(locationMustExist));
		}
		catch (InstallException e)
		{
			return (false);
		}
	}

	/** Set object to the path changeable attribute.
	 *
	*/
	
	public void setPathChangeable()
	{
		locationFlags.set(PATH_CHANGEABLE);
	}

	/** Set object to the path changeable attribute.
	 * @param p Indicates if the path should be changeable.
	 *
	 * @see  #setPathChangeable
	*/
	
	public void setPathChangeable(boolean p)
	{
		if (p)
		{
			setPathChangeable();
		}
		else
		{
			unSetPathChangeable();
		}
	}
	/** Set object to the path symbolic attribute.
	 *
	*/
	
	public void setPathSymbolic()
	{
		locationFlags.set(PATH_SYMBOLIC);
	}

	/** Set object to the product name attribute.
	 * @param productName The name of the product.
	 *
	*/
	
	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	/** Set object to the product String attribute.
	 * @param productName The product string.
	 *
	*/
	
	public void setProductString(String productName)
	{
		productString = productName;
	}

	/** Sets the location objects relative attribute.
	*/
	
	public void setRelative()
	{
		locationFlags.set(RELATIVE);
	}

	/** Sets the location objects relative attribute.
	*/
	
	public void setRelative(boolean a)
	{
		if (a)
		{
			locationFlags.set(RELATIVE);
		}
		else
		{
			locationFlags.clear(RELATIVE);
		}
	}

	/** Set object to the screen title attribute.
	 * @param screenTitle String representation of the screen title attribute.
	 *
	*/
	public void setScreenTitle(String screenTitle)
	{
		this.screenTitle = screenTitle;
	}

	/** Set object to the source attribute for the location.
	*
	* @see #setDestination
	*/
	
	public void setSource()
	{
		locationFlags.set(SOURCE);
		lastSRC = true;

		locationFlags.clear(DESTINATION);
		lastDST = false;
	}

	/** Sets the location objects source attribute.
	*
	* @param		a	Boolean to indicate if is source
	*/
	
	public void setSource(boolean a)
	{
		if (a)
		{
			locationFlags.set(SOURCE);
			lastSRC = true;

			locationFlags.clear(DESTINATION);
			lastDST = false;
		}
		else
		{
			locationFlags.clear(SOURCE);
			lastSRC = false;

			locationFlags.set(DESTINATION);
			lastDST = true;
		}
	}

	/** Set object to the user name attribute.
	 * @param userName The name of the user as attribute.
	 *
	*/
	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	/** Set object to the Validated attribute.
	 *
	*/
	
	public void setValidated()
	{
		locationFlags.set(VALIDATED);
	}

	/** Determine if this is a source for the object(s) being installed.
	*
	* @return 	<code>true</code> - Location is source for the installable object.</br>
	*			<code>false</code> - Location is not source for the installable object..
	*
	* @see #destination
	*/
	
	public boolean source()
	{
		return locationFlags.get(SOURCE);
	}

	/** Clears the location objects absolute attribute.
	*
	*/
	
	public void unSetAbsolute()
	{
		locationFlags.clear(ABSOLUTE);
	}

	/** Unset a destination attribute, which makes the location a source.
	*/
	
	public void unSetDestination()
	{
		// Clearing DESTINATION makes the location a source, the mirror of unSetSource.
		locationFlags.clear(DESTINATION);
		lastDST = false;
		locationFlags.set(SOURCE);
		lastSRC = true;
	}

	/** Clear the "disconnected" attribute.
	*/
	
	public void unSetDisconnected()
	{
		locationFlags.clear(DISCONNECTED);
	}

	/** Unset object DisplayAlways attribute.
	*/
	
	public void unSetDisplayAlways()
	{
		locationFlags.clear(0);
	}

	/** Unset object DisplayInCustom attribute.
	*
	* @see InstallLocation#unSetDisplayAlways
	*/
	
	public void unSetDisplayInCustom()
	{
		locationFlags.clear(2);
	}

	/** Unset DisplayInMain attribute.
	*
	* @see InstallLocation#setDisplayInMain()
	*/
	
	public void unSetDisplayInMain()
	{
		locationFlags.clear(1);
	}

	private void unSetHasBeenValidated()
	{
		hasBeenValidated = false;
	}

	/** Unset the Path changeable attribute.
	*
	*@see InstallLocation#unSetPathSymbolic
	*/
	
	public void unSetPathChangeable()
	{
		locationFlags.clear(PATH_CHANGEABLE);
	}

	/** Unset the Path symbolic attribute.
	*
	*@see #setPathSymbolic()
	*/
	
	public void unSetPathSymbolic()
	{
		locationFlags.clear(PATH_SYMBOLIC);
	}

	/** Clear the relative attribute.
	*/
	
	public void unSetRelative()
	{
		locationFlags.clear(RELATIVE);
	}

	/** Unset the Source attribute, which makes the location a destination.
	*
	* @see InstallLocation#unSetDestination()
	* @see InstallLocation#setSource()
	*/
	
	public void unSetSource()
	{
		locationFlags.clear(SOURCE);
		lastSRC = false;
		locationFlags.set(DESTINATION);
		lastDST = true;
	}

	/** Unset the validated attribute.
	*
	*/
	
	public void unSetValidated()
	{
		locationFlags.clear(VALIDATED);
	}

	/** 	Points every node that references the given location as its destination
	*	at this location instead.
	*
	* @param iFact	the location whose nodes are re-linked
	*/

	public void useCloneAttributes(InstallObjectProxy iFact)
	{
		InstallLocationProxy ip = (InstallLocationProxy) iFact;
		InstallLocation cLocation = this;

		// Every node using iFact as destination is moved to this location, using iFact's cached
		// node list.
		Vector clonedNodes = ip.getNodesPointingAtThisDestinationLocation();

		if (clonedNodes != null)
		{
			int count = clonedNodes.size();
			if (count == 0)
			{
				// no nodes
				clonedNodes = null;
			}
			else
			{
				InstallNodeProxy node = null;
				for (int i = 0; i < count; i++)
				{
					node = (InstallNodeProxy) clonedNodes.elementAt(i);
					if (node != null )
					{
						node.setDestinationLocation(cLocation);
					}
				}
			}
		}
	}

	/** Check the validation of the location.
	* @return true if location is validated.
	*
	* @exception InstallException An IO exception occurred in the installer.
	* 
	*/
	
	public boolean validate() throws InstallException
	{
		// Validates the parent first, but the parent's result does not stop this validation.
		// Sources need not exist yet; destinations must. Directories are never created.
		if (validated())
		{
			return (true);
		}

		if (parentLocation != null)
		{
			parentLocation.validate();
		}

		boolean createDirectories = false;
		boolean locationMustExist = true;

		getFileLocationObject();
		if (source())
		{
			locationMustExist = false;
		}

		boolean success = fileLocation.validate(createDirectories, locationMustExist);

		if (success)
		{
			setPath(fileLocation.getPath());
			setValidated();
		}

		return (success);
	}

	/** Check the validation of the location.
	* @param locationMustExist passed to the file location validation, and to the parent's
	* @return true if location is validated.
	*
	* @exception InstallException An IO exception occurred in the installer.
	* 
	*/
	
	public boolean validate(boolean locationMustExist) throws InstallException
	{
		if (validated())
		{
			return (true);
		}

		// Here a failing parent fails this location without checking its own path.
		if (parentLocation != null)
		{
			if (!parentLocation.validate(locationMustExist))
			{
				return (false);
			}
		}

		boolean createDirectories = false;

		getFileLocationObject();
		boolean success = fileLocation.validate(createDirectories, locationMustExist);

		if (success)
		{
			setPath(fileLocation.getPath());
			setValidated();
		}

		return (success);
	}

	/** Query for the validation of the location.
	* @return true if location is validated.
	*/
	
	public boolean validated()
	{
		return locationFlags.get(VALIDATED);
	}

	/**
	* Calls preWrite
	*/
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// Flags are persisted only through longLocationFlags and longFileFlags, because the
		// BitSets are transient. This call must come before defaultWriteObject, or the stream gets
		// stale long values.
		preWrite();

		out.defaultWriteObject();
	}

}
