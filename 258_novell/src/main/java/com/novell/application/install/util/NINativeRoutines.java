/*
 * Routes platform queries and actions to a native wrapper that is chosen once, when the class
 * loads. The queries and actions cover disk geometry and space, drive lists, DOS file times and
 * sizes, stream attributes, host names, shared-library loading and certificate or login calls. The
 * static fields osType, nwnr and winnr are shared by all instances, and only the wrapper for the
 * detected OS is ever created. Linux gets fixed values in some methods, and every other OS gets
 * sentinels. When a native call fails with UnknownError, the method logs it through processLog and
 * returns its sentinel (-1, 0, null or false). String arguments reach the native layer as
 * default-charset bytes.
 */
package com.novell.application.install.util;

import com.novell.application.install.netware.NINativeNW;
import com.novell.application.install.windows.NINativeWin;

import java.io.File;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class NINativeRoutines
{

	/**
	 * Created by the static initializer only on NetWare and null otherwise, so every use below
	 * sits inside a NETWARE case.
	 */
	static NINativeNW nwnr = null;
	static NINativeWin winnr = null;

	/**
	 * Per-instance log, left null until processLog first needs it.
	 */
	private InstallLog logFile           = null;

	// Constants used to identify the OS
	static private final int NETWARE		= 1;
	/**
	 * Compared against the value Util.getOSType returns; any other value takes the default
	 * branches and gets sentinels.
	 */
	static private final int WINDOWS_XX		= 2;
	/**
	 * Linux has no native wrapper; several methods return fixed values for it instead.
	 */
	static private final int LINUX			= 3;

	// Drive type constants
	public static final int DISK_REMOVEABLE = 2; // The disk can be removed from the drive. 
	public static final int DISK_FIXED = 3; // The disk cannot be removed from the drive. 
	public static final int DISK_REMOTE = 4; // The drive is a remote (network) drive. 
	public static final int DISK_CDROM = 5; // The drive is a CD-ROM drive. 
	public static final int DISK_RAMDISK = 6; // The drive is a RAM disk. 

	/**
	 * Returned for a null path by getBytesPerSector and getDiskSpaceAvail, and on failure paths
	 * that start from it.
	 */
	public static final long ERROR = -1;

	/**
	 * Logged whenever a native call throws UnknownError.
	 */
	private static final String DLL_ERROR = "DLL/NLM library call error - NINativ possibly not loaded.";

	// Stores the value of the OS. This is set when the class is loaded
	static int osType = getOSType();

	static {
		// Instantiate the native routines for the platform we are running on.
		switch (osType) {
			// Static initializers run in textual order, so osType is already set here; if this
			// block came before that field, it would see 0 and create neither wrapper.
			case NETWARE:
				nwnr = new NINativeNW();
				break;
			case WINDOWS_XX:
				winnr = new NINativeWin();
				break;
			default:
				break;
		}

  	}

	/**
	 * The local file of a path. On NetWare a path on a volume ("SYS:\\NI\\DATA") or on the
	 * DOS partition ("C:\\NWSERVER") is the file the server keeps its data in.
	 */
	public static File getLocalFile(String path) {
		// A null path on NetWare also falls through to new File(null), which throws
		// NullPointerException.
		if (osType == NETWARE && path != null)
			return nwnr.getLocalFile(path);
		return new File(path);
	}

	// helper method for the static initializer
	private static int getOSType() {
		// Runs during class initialization, before any instance exists.
		return Util.getOSType();
	}

	/**
	 * Does nothing outside NetWare; a null name is sent as a one-element byte array rather than as
	 * null.
	 */
	public void abendServer(String nlm)
	{
		switch (osType) {
			case NETWARE: {
				byte[] nameBytes = null;
				if (nlm == null) {
					nameBytes = new byte[1];
					nwnr.abendServer(nameBytes);
				} else {
					nameBytes = nlm.getBytes();
					nwnr.abendServer(nameBytes);
				}
				break;
			}
		}
		return;
	}

	/**
	 * On NetWare no native call is made: a colon at index 1, as in "C:\\", marks a DOS device and
	 * gives -1, while "SYS:\\" (colon at index 3) gives 512. Linux and other systems return the
	 * initial -1.
	 */
	public long getBytesPerSector(String rootPathName) {
		if (rootPathName == null) {
			return ERROR;
		}

		long val = -1;
		try {
			switch (osType) {
				case NETWARE:
					if (rootPathName.indexOf(":") == 1) {
						// this is a dos device
						return -1L;
					}
					return 512L;
				case WINDOWS_XX: {
					val = winnr.getNativeBytesPerSector(rootPathName.getBytes());
					break;
				}		
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return val;
	}

	/**
	 * Only NetWare asks the native layer; every other OS reports 0. Native errors are not caught
	 * here.
	 */
	public int getCDMountPercentage() {		
		switch (osType) {
			case NETWARE:
				return nwnr.getCDMountPercentage();
			default:
				break;
		}
		return 0;
	}

	/**
	 * Linux always reports 1024. NetWare picks the DOS or volume call by the same colon-at-index-1
	 * test, the native long is narrowed to int, and other OSes keep -1.
	 */
	public int getClusterSize(String rootPathName) {
		if (rootPathName == null) {
			return -1;
		}

		int val = -1;
		try {
			switch (osType) {
				case LINUX:
					return 1024;
				case NETWARE: {
					if (rootPathName.indexOf(":") == 1) {
						// this is a dos device
						val = (int)nwnr.getDosNativeClusterSize(rootPathName.getBytes());
					} else {
						val = (int)nwnr.getNetWareNativeClusterSize(rootPathName.getBytes());
					}
					break;
				}
				case WINDOWS_XX: {
					val = (int)winnr.getNativeClusterSize(rootPathName.getBytes());
					break;
				}		
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
 		return val;
	}

	public String getCurrentDirectory() {
		return Util.getUserDirctory();
	}

	/**
	 * Only NetWare is queried, so 0 covers null, other systems and native failure alike, as well
	 * as a genuinely empty file.
	 */
	public long getDOSFileSize(String fileName) {
		if (fileName == null) {
			return ((long)0);
		}

		try {
			switch (osType) {
				case NETWARE: {
					return nwnr.getNetWareDOSFileSize(fileName.getBytes());
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return ((long)0);
	}

	public long getDOSFileTime(String fileName) {
		if (fileName == null) {
			return ((long)0);
		}

		int date;
		long localTime;
		
		try {
			switch (osType) {
				case NETWARE: {
					localTime = nwnr.getNetWareDOSFileTime(fileName.getBytes());
					// The native value packs the DOS time in its low 16 bits and the date above
					// them. A time of 0x6C2F decodes to hour 13, minute 33, second 15*2 = 30,
					// because DOS stores seconds halved.
					int time = (int)(localTime & 0x0000FFFF);
					date = (int)(localTime >> 16);
					
					// Decode the date and time
					int year = 1980 + (date >> 9);
					int month = (date >> 5) & 15;
					int day = date & 31;
					int hour = time >> 11;
					int minute = (time >> 5) & 63;
					int second = (time & 31) * 2; 

				    Calendar cal = Calendar.getInstance(java.util.TimeZone.getDefault());
				   
				    // DOS months start at 1 and Calendar months at 0, hence month - 1. The fields
				    // are read in the default time zone, so the result is the epoch milliseconds
				    // of that local time.
				    cal.set(year, month - 1, day, hour, minute, second);
				    
				    Date someDate = new Date();
				    someDate = cal.getTime();
				    return someDate.getTime();
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return ((long)0);
	}


	/**
	 * Linux reports a fixed 500000; NetWare chooses the DOS or volume call by whether the colon
	 * sits at index 1.
	 */
	public long getDiskSpaceAvail(String rootPathName) {
		if (rootPathName == null) {
			return ERROR;
		}

		long val = ERROR;
		try {
			switch (osType) {
				case LINUX:
					return 500000;
				case NETWARE: {
					if (rootPathName.indexOf(":") == 1) {
						// this is a dos device
						val = nwnr.getDosNativeDiskSpaceAvail(rootPathName.getBytes());
					} else { 
						val = nwnr.getNetWareNativeDiskSpaceAvail(rootPathName.getBytes());
					}
					break;
				}
				case WINDOWS_XX: {
					val = winnr.getNativeDiskSpaceAvail(rootPathName.getBytes());
					break;
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return val;	
	}

	/**
	 * The native list is comma-separated, so "A:,C:,D:" becomes {"A:","C:","D:"}. StringTokenizer
	 * skips empty tokens, so "C:,,D:" gives two entries. A null or empty native result, or another
	 * OS, returns null.
	 */
	public String[] getDriveList() {
		byte[] driveLtrs = null;
		String[] drives = new String[1];
		try {
			switch (osType) {
				case NETWARE: {
					driveLtrs = nwnr.nativeGetDriveList();
					break;
				}
				case WINDOWS_XX: {
					driveLtrs = winnr.nativeGetDriveList();
					break;
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		if (driveLtrs != null && driveLtrs.length != 0) {
			// We need string tokens to parse the list.
			// So, return the returned array back to a string,
			// use StringTokinizer to parse that string, and
			// return a slightly more useful array.
			try {
				String returnedString = new String(driveLtrs, 0, driveLtrs.length);
			
				StringTokenizer tokens = new StringTokenizer(returnedString, ",", false);
				// countTokens sizes the array exactly, so the loop fills every slot.
				drives = new String[tokens.countTokens()];
				int index = 0;

				while(tokens.hasMoreElements()) {
  					String oneDrive = (String)tokens.nextElement();
					drives[index] = oneDrive;
					index++;
				}
				
			} catch (NoSuchElementException ex) {
				return drives;
			} catch (StringIndexOutOfBoundsException ex) {
				return null;
			}
		} else {
			return null;
		}
		return drives;

  	}	

	/**
	 * The "\\SERVER\VOLUME\path" a network drive letter is mapped to, or null when it is not
	 * known: the Windows library has no call for it, so no mapping is ever known.
	 */
	public String getServerAndVolumeFromMappedDrive(String driveLetter) {
		return null;
	}

	/**
	 * Returns the native code narrowed to int, or -1 for a null path, another OS or a native
	 * failure.
	 */
	public int getDriveType(String rootPathName) {
		if (rootPathName == null) {
			return -1;
		}

		int returnValue = -1;
		try {
			switch (osType) {
				case NETWARE: {
					returnValue = (int)nwnr.getNetWareNativeDriveType(rootPathName.getBytes());
					break;
				}
				case WINDOWS_XX: {
					returnValue = (int)winnr.getNativeDriveType(rootPathName.getBytes());
					break;
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return returnValue;
	}


	/**
	 * Windows only: the argument is the name of the variable to look up. It is read once for the
	 * console message and again for the return value; other OSes get null.
	 */
	public String getEnvironmentVariable(String nliPath) {
		if (nliPath == null) {
			return null;
		}

		switch (osType) {
		 	case WINDOWS_XX: {
				String nipath = "Value of NIPATH is " + Util.getEnvironmentVariable(nliPath);
				System.out.println(nipath);	
		  		return Util.getEnvironmentVariable(nliPath);
			}
		}
 		return null; 
	}

	/**
	 * NetWare only. The first call starts a search of the directory, and nativeDOSFindNextFile,
	 * which takes no argument, continues that search until it returns null. Names are gathered in
	 * order, and an empty result gives null, not an empty array.
	 */
	public String[] getFileList(String directory)
	{
		if (directory == null) {
			return null;
		}

		try {
			String[] strReturn = null;
			String strFile = null;
			byte[] retstr = null;
			Vector vec = new Vector(50, 10);

			synchronized(vec) {
	
				switch (osType) {
					case NETWARE: {	
						retstr = nwnr.nativeDOSFindFirstFile(directory.getBytes());
						if (retstr == null) {
							strFile = null;
						} else {
							strFile = new String(retstr, 0, retstr.length);
						}
			
						if (strFile != null) {
							vec.addElement(strFile);
							while (strFile != null) {
								retstr = nwnr.nativeDOSFindNextFile();
								if (retstr == null) {
									strFile = null;
								} else {
									strFile = new String(retstr, 0, retstr.length);	
								}
								if(strFile != null)
									vec.addElement(strFile);
							}		
						}	
			
						if(vec.size() > 0)
						{
							strReturn = new String[vec.size()];
							for (int i=0; i < vec.size(); i++)
							{
								String theFileString = (String)vec.elementAt(i);
								strReturn[i] = theFileString;	
							}
							return strReturn;
						} else {
							return (String[])null;
						}
					}
					default: {
						return (String[])null;
					}
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
			return (String[])null;
		}
	}

	/**
	 * Linux returns a fixed name, NetWare decodes the server-name bytes, and Windows returns the
	 * native string directly; native errors are not caught here.
	 */
	public String getHostName()
	{
		byte[] hostname = null;
		switch (osType) {
			case LINUX: {
				return "whiteFox";
			}
			case NETWARE: {
				hostname = nwnr.nativeGetServerName();
				if (hostname != null) {
					return new String(hostname, 0, hostname.length);
				}
				return null;	
			}
			case WINDOWS_XX: {
				return winnr.nativeGetHostName();
			}
		}
		return null;
	}

	/**
	 * NetWare DOS paths have no native call and give ERROR; volume paths and Windows ask the
	 * native layer; other OSes keep -1.
	 */
	public long getSectorsPerCluster(String rootPathName) {
		if (rootPathName == null) {
			return ERROR;
		}

		long val = -1;
		try {
			switch (osType) {
				case NETWARE: {
					if (rootPathName.indexOf(":") == 1) {
						// this is a dos device - we don't have a call for this yet
						val = ERROR;
					} else {
						val = nwnr.getNetWareNativeSectorsPerCluster(rootPathName.getBytes());
					}
					break;
				}
				case WINDOWS_XX: {
					val = winnr.getNativeSectorsPerCluster(rootPathName.getBytes());
					break;
				}		
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return val;
	}

	/**
	 * Same result as getHostName on every platform.
	 */
	public String getServerName()
	{
		return getHostName();
	}
	// Returns bit set indicating attributes; returns null on an unsupported OS.
	public BitSet getStreamAttributes(String path) 
	{
		if (path == null) {
			return null;
		}

		// If the native call throws, the flag tests below are skipped, and an empty BitSet, not
		// null, is returned.
		long allAttr = -1;
		// If we have the correct attribute defined, set them up in a bitset
		BitSet attrSet = new BitSet();

		try {
			switch (osType) {
				case LINUX: {
					// Fixed mask 15 (0x0F), which the tests below turn into bits 1 to 4.
					allAttr = 15;
					break;
				}
				case WINDOWS_XX: {
					allAttr = winnr.nativeWinGetStreamAttributes(path.getBytes());		
					break;
				}
				case NETWARE: {
					allAttr = nwnr.nativeGetStreamAttributes(path.getBytes());		
					break;
				}
				default:
					return null;
			}
			// each native attribute flag maps to the next bit index (flag 0x01 -> bit 1, ...)
			if ((allAttr & 0x01) != 0) {
				attrSet.set(1);
			}
			if ((allAttr & 0x02) != 0) {
				attrSet.set(2);
			}
			if ((allAttr & 0x04) != 0) {
				attrSet.set(3);
			}
			if ((allAttr & 0x08) != 0) {
				attrSet.set(4);
			}
			if ((allAttr & 0x10) != 0) {
				attrSet.set(5);
			}
			if ((allAttr & 0x20) != 0) {
				attrSet.set(6);
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR + " Exception is: " + ex.getMessage());
		}
		return attrSet;
	}

	/**
	 * NetWare uses a fixed path string, Windows asks the native layer, and other OSes return null.
	 */
	public String getSystemDirectory() {
		String systemDir = null;
		try {  
			switch (osType) {
				case NETWARE: {
					systemDir = "sys:/system";
					break;
				}
				case WINDOWS_XX: {
					systemDir = winnr.getSystemDirectory();
					break;
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return systemDir;
	}

	public String getSystemDrive() {
		switch (osType) {
			case WINDOWS_XX: {
		  		// Takes the drive prefix, e.g. "C:" from "C:\\WINDOWS\\system32".
		  		return getSystemDirectory().substring(0,2);
			}
		}
 		return null; 
	}

	/**
	 * Same DOS-or-volume split on NetWare as getDiskSpaceAvail; -1 for null, other OSes or
	 * failure.
	 */
	public long getTotalDiskSpace(String rootPathName) {
		if (rootPathName == null) {
			return -1;
		}

		long val = -1;
		try {
			switch (osType) {
				case NETWARE: {
					if (rootPathName.indexOf(":") == 1) {
						// this is a dos device
						val = nwnr.getDosNativeTotalDiskSpace(rootPathName.getBytes());
					} else {
						val = nwnr.getNetWareNativeTotalDiskSpace(rootPathName.getBytes());
					}	
					break;
				}
				case WINDOWS_XX: {
					val = winnr.getNativeTotalDiskSpace(rootPathName.getBytes());
					break;
				}		
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return val;	
	}

	public String getWindowsDirectory() {
		switch (osType) {
			case WINDOWS_XX: {
		  		return winnr.getWindowsDirectory();
			}
		}
 		return null; 
	}

	public String getWindowsDrive() {
		switch (osType) {
			case WINDOWS_XX: {
		  		// Keeps the first two characters of the Windows directory, its drive letter and
		  		// colon.
		  		return getWindowsDirectory().substring(0,2);
			}
		}
 		return null; 
	}


	/**
	 * On NetWare both -1 and 0 from the native call mean no disk; any other value means inserted.
	 * Windows returns the native boolean directly.
	 */
	public boolean isDiskInserted(String disk) {
		if (disk == null) {
			return false;
		}

		int returnValue = 0;
		try {
			switch (osType) {
				case NETWARE: {
					returnValue = nwnr.isNetWareNativeDiskInserted(disk.getBytes());
					if (returnValue == -1 || returnValue == 0) {
						return false;
					} else {
						return true;
					}
				}
				case WINDOWS_XX: {
					return winnr.isNativeDiskInserted(disk.getBytes());
				}
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
		return false;
	}

	/**
	 * Checks an NLM on NetWare or a DLL on Windows; other OSes always report false.
	 */
	public boolean isSharedLibraryLoaded(String nlmnam) {
		switch (osType) {
			case NETWARE: {
			return nwnr.nativeIsNLMLoaded(nlmnam); 
			}
			case WINDOWS_XX: {
			return winnr.nativeIsDllLoaded(nlmnam);
			}
		}
		return false;
	}

	public boolean loadSharedLibrary(String nlmToLoad) {
		switch (osType) {
			case NETWARE: {
				return nwnr.nativeLoadNLM(nlmToLoad);
			}
			case WINDOWS_XX: {
				// Loads by path. Every Throwable is caught, and Windows returns false when the
				// load fails.
				try {
					// System.load needs an absolute file name, so a bare library name fails here
					// and yields false.
					System.load(nlmToLoad);
				} catch (UnsatisfiedLinkError exc) {
					return false;
				} catch (SecurityException exc1) {
					return false;
				} catch (Throwable exc2) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Each native* method below is an alias that delegates to the matching public method, with the
	 * same null and platform handling.
	 */
	public void nativeAbendServer(String nlm)
	{
		abendServer(nlm);
	}

	public boolean nativeDiskInserted(String disk) {
		return isDiskInserted(disk);
	}

	public long nativeGetBytesPerSector(String rootPathName) {
		return getBytesPerSector(rootPathName);
	}

	public int nativeGetClusterSize(String rootPathName) {
		return getClusterSize(rootPathName);
	}

	public long nativeGetDiskSpaceAvail(String rootPathName) {
		return getDiskSpaceAvail(rootPathName);
	}

	public int nativeGetDriveType(String rootPathName) {
		return getDriveType(rootPathName);
	}

	public long nativeGetSectorsPerCluster(String rootPathName) {
		return getSectorsPerCluster(rootPathName);
	}

	public long nativeGetTotalDiskSpace(String rootPathName) {
		return getTotalDiskSpace(rootPathName);
	}

	public boolean nativeIsNLMLoaded(String nlmnam)
  	{
		return isSharedLibraryLoaded(nlmnam);
  	}

	/**
	 * The platforms take different argument sets: NetWare ignores contextName, and Windows ignores
	 * serverName and innerFileName. Other OSes return 1 without any call.
	 */
	public int nlsInstallCertificate(String treeName, String contextName, String certFileName, int flags, byte[] certMaterial, int certMatLength, byte[] trustedRootName, String serverName, String innerFileName) {
	
		switch (osType) {
			case NETWARE:
				return nwnr.nlsInstallCertificate(treeName, certFileName, flags, certMaterial, certMatLength, trustedRootName, serverName, innerFileName);
			case WINDOWS_XX:
				return winnr.nlsInstallCertificate(treeName, contextName, certFileName, flags, certMaterial, certMatLength, trustedRootName );
			default:
				return 1;
		}
	}
			

	/**
	 * Only NetWare has a logout call; other OSes return 1.
	 */
	public int nlsLogout() {
		switch (osType) {
			case NETWARE:
				return nwnr.nlsLogout();
			default:
				return 1;
		}
	}


	/**
	 * NetWare ignores serverToLogin and cpUseruid, and Windows ignores cpUserPass and cpUserDN;
	 * other OSes return 1.
	 */
	public int nlsMakeServerAssignment(String serverToLogin, String treeName, String tempUserName, String tempUserPassword, String connDriveLetter, String cpHostServerName, String cpUseruid, String cpUserPass, String cpUserDN) {
		switch (osType) {
			case NETWARE:
				return nwnr.nlsMakeServerAssignment(treeName, tempUserName, tempUserPassword, connDriveLetter, cpHostServerName, cpUserPass, cpUserDN);
			case WINDOWS_XX:
				return winnr.nlsMakeServerAssignment(serverToLogin, treeName, tempUserName, tempUserPassword, connDriveLetter, cpHostServerName, cpUseruid);
			default:
				return 1;
		}
	}


  	/** 
  	 * Utility method to write the contents of an exception to the log.
  	 */
  	protected void processLog(String excptn)
  	{
		// The log is fetched from ToolKit on first use and reused for later messages from this
		// instance.
		if (logFile == null) {
			// Lazy instantiation of logFile
			ToolKit tk = new ToolKit();
			logFile  = tk.getLogFile();
		}
    	Object[] args = {"", this.getClass().getName()};
    	logFile.writeLogFile(this, 1, 1, 0, excptn);
  	}

	/**
	 * Forwards the buffer and response flag to the NetWare layer; every other OS returns null
	 * without a call.
	 */
	public byte[] sendLocal(byte[] sentence, int wantsResponse_local) {
		byte[] x = null;

		switch (osType) {
			case NETWARE:
				x = nwnr.sendLocal(sentence, wantsResponse_local);
				break;
			default:
				return null;
		}
	
		return x;
	}
	
  	public void setDateAndTime(String fileName, Date when)
  	{
  		if (fileName == null) {
			return;
  		}

  		Date nowDate = null;
  		long lastModinMillis = 0;
  		long currentinMillis = 0;
  		long finalinMillis = 0;
  		TimeZone theTimeZone = null;
  		Calendar lastModCal = null;
  		Calendar currentCal = null;
  		Calendar finalDateCal = null;
  	
  		try {
  	
  			theTimeZone = TimeZone.getDefault();
  			lastModCal = Calendar.getInstance(theTimeZone);
  	
  			// this is default time returned if no last modified found
  			lastModCal.setTime(when);
  	
	  	
  			switch (osType) {
  				case NETWARE: {

	  				// NetWare receives years since 1900 and the zero-based Calendar month, so a
	  				// January time is sent with month 0.
	  				nwnr.nativeSetDateAndTime(fileName.getBytes(), lastModCal.get(Calendar.YEAR) - 1900, lastModCal.get(Calendar.MONTH), lastModCal.get(Calendar.DAY_OF_MONTH), lastModCal.get(Calendar.HOUR_OF_DAY), lastModCal.get(Calendar.MINUTE), lastModCal.get(Calendar.SECOND));			
		  	
  					return;
  	   			}
  				case WINDOWS_XX: {
  	
  					// get timezone offset for last modifed date
  					lastModinMillis = when.getTime();
  					// Epoch milliseconds minus the zone offset; with a +3,600,000 ms zone and no
  					// daylight saving now, local 12:00 becomes 11:00, the UTC hour.
  					lastModinMillis = lastModinMillis - lastModCal.get(Calendar.ZONE_OFFSET);

  					// get timezone offset for current time date
  					nowDate = new Date();
  					currentinMillis = nowDate.getTime();
  					currentCal = Calendar.getInstance(theTimeZone);
  					lastModCal.setTime(new Date(currentinMillis));

  					// subtract offset for now from last time
  					finalinMillis = lastModinMillis - currentCal.get(Calendar.DST_OFFSET);
  			
  					// create total time of here and now
  					finalDateCal = Calendar.getInstance(theTimeZone);
  					finalDateCal.setTime(new Date(finalinMillis));
  		
  					// Windows receives the full year and a month counted from 1, unlike the
  					// NetWare call above.
  					winnr.nativeWinSetDateAndTime(fileName.getBytes(), finalDateCal.get(Calendar.YEAR), finalDateCal.get(Calendar.MONTH) + 1, finalDateCal.get(Calendar.DAY_OF_MONTH), finalDateCal.get(Calendar.HOUR_OF_DAY), finalDateCal.get(Calendar.MINUTE), finalDateCal.get(Calendar.SECOND)); 
  					
  					return;
  				
  				}
  				// Linux leaves the file time unchanged.
  				case LINUX: {
  					return;
  				}
  			}
  		}
  		catch (UnknownError ex) {
  			processLog(DLL_ERROR + " Exception is: " + ex.getMessage());
  		}
  		return;
  	}

  
	/**
	 * Builds the mask from bits 1 to 5 (bits {1,3} give 0x01 | 0x04 = 0x05). Bit 0 adds nothing,
	 * and bit 6, which getStreamAttributes sets for flag 0x20, is not read. A null BitSet throws
	 * NullPointerException, which is not caught here.
	 */
	public void setStreamAttributes(String path, BitSet attributes) 
	{
		if (path == null) {
			return;
		}

		// Take the attributes that are turned on and put them into a masked int
		// to pass down to the native layer (bit n -> flag 1 << (n - 1)).
	
		int theInt = 0;

		try {
			if (attributes.get(0) == true) {
				theInt |= 0;
			}
			if (attributes.get(1) == true) {
				theInt |= 0x01;
			}
			if (attributes.get(2) == true) {
				theInt |= 0x02;
			}
			if (attributes.get(3) == true) {
				theInt |= 0x04;
			}
			if (attributes.get(4) == true) {
				theInt |= 0x08;
			}
			if (attributes.get(5) == true) {
				theInt |= 0x10;
			}

			switch (osType) {
				case NETWARE: {
					nwnr.nativeSetStreamAttributes(path.getBytes(), theInt);
					break;
				}
				case WINDOWS_XX: {
					winnr.nativeWinSetStreamAttributes(path.getBytes(), theInt);
					break;
				}
				default:
					return;
			}
		}
		catch (UnknownError ex) {
			processLog(DLL_ERROR);
		}
	}

	/**
	 * NetWare only; both strings are converted with getBytes, so a null user or password throws
	 * NullPointerException. Other OSes return 1.
	 */
	public int setupNLS(String user, String password) {
		switch (osType) {
			case NETWARE:
				return nwnr.nativeSetupNLS(user.getBytes(), password.getBytes());
			default:
				return 1;
		}
	}

	/**
	 * Windows reports success without any native call; NetWare unloads through the native layer,
	 * and other OSes return false.
	 */
	public boolean unloadSharedLibrary(String nlmnam) {
		switch (osType) {
			case WINDOWS_XX:
				return true;
			case NETWARE:
				return nwnr.nativeUnloadNLM(nlmnam);
		}
		return false;
	}
}
