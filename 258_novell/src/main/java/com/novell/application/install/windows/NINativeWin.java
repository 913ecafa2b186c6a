/*
 * Wraps a native library, loaded once in the static block, that reports drive space, geometry and
 * type, sets file times and stream attributes, reads and sets environment variables, and returns
 * the Windows and system directories, host name and DLL load state. Strings cross the native
 * boundary as byte arrays from String.getBytes() in the platform default charset, and returned
 * arrays become Strings the same way. The String-based wrappers convert the arguments and apply
 * null or empty checks before delegating to the native methods. main calls most of the native
 * methods in turn against one fixed path.
 */
package com.novell.application.install.windows;

/**
 * Returns information about the drive where the file is located.
 */
public class NINativeWin
{

	//--------------------------Constants, Data-----------------------
	// System error codes
	public static final long ERROR = -1;

	public static final int DISK_REMOVEABLE 	= 2;

	public static final int DISK_FIXED 			= 3;

	public static final int DISK_REMOTE 		= 4;

	public static final int DISK_CDROM 			= 5;

	public static final int DISK_RAMDISK 		= 6;

	static
	{
		// Load the native code
		try
		{
			// A failed load is caught and only a message is printed, so the class still
			// initializes and each later native call throws UnsatisfiedLinkError instead.
			System.loadLibrary("NIWin");
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println(
"*******************************************\n" +
"* THE DYNAMIC LIBRARY NIWin.DLL CANNOT      *\n" +
"* BE FOUND.  MAKE SURE NIWin.DLL     *\n" +
"* NLM IS IN THE ENVIRONMENT PATH -   *\n" +
"*******************************************");
		}
	}

	//--------------------------Platform specific Interface-----------------------

	public native int nativeNLSInstallCertificate(byte pTreeName[], byte pServer[], byte pUser[],
		int secondsValid, byte pCAList[], int numCAs, byte pClientData[]);

	public native int nativeNLSMakeServerAssignment(byte pTreeName[], byte pServer[], byte pUser[],
		byte pCertList[], byte pAssignList[], byte pClientData[], byte pWriteServer[]);

	public native void nativeRestartComputer(int reason);

	public native long getNativeDiskSpaceAvail(byte path[]);

	public native long getNativeClusterSize(byte path[]);

	public native long getNativeBytesPerSector(byte path[]);

	public native long getNativeSectorsPerCluster(byte path[]);

	public native long getNativeDriveType(byte path[]);

	public native boolean isNativeDiskInserted(byte path[]);

	public native void nativeWinSetDateAndTime(byte path[],
		int year, int month, int dayOfWeek, int day, int hour, int minute);

	public native long nativeWinGetStreamAttributes(byte path[]);

	public native long getNativeTotalDiskSpace(byte path[]);

	public native void nativeWinSetStreamAttributes(byte path[], int inAttributes);

	public native byte[] nativeWinGetCurrentDirectory();

	public native byte[] nativeGetDriveList();

	native byte[] nativeGetWindowsDirectory();

	native byte[] nativeGetSystemDirectory();

	native byte[] nativeGetEnvironmentVariable(byte pEnv[]);

	native void nativeSetEnvironmentVariable(byte pName[], byte pValue[]);

	public native int isDllLoaded(byte dllPathName[]);

	public native String nativeGetHostName();

	public boolean nativeIsDllLoaded(String dllPathName)
	{
		// Null or empty names return false without reaching native code.
		if (dllPathName == null || dllPathName.equals(""))
			return false;

		// Any nonzero native result counts as loaded.
		if (isDllLoaded(dllPathName.getBytes()) == 0)
		{
			return false;
		}
		else
			return true;
	}

	public String getWindowsDirectory()
	{
		return new String(nativeGetWindowsDirectory());
	}

	public String getSystemDirectory()
	{
		return new String(nativeGetSystemDirectory());
	}

	public String getWindowsDrive()
	{
		// The drive is the first two characters of the directory, e.g. "C:\WINDOWS" gives "C:". A
		// result shorter than two characters throws StringIndexOutOfBoundsException.
		return getWindowsDirectory().substring(0, 2);
	}

	public String getSystemDrive()
	{
		return getSystemDirectory().substring(0, 2);
	}

	public String getEnvironmentVariable(String env)
	{
		if (env == null)
			return null;
		// A null array from native code is returned as null rather than as an empty String.
		byte tmpByte[] = nativeGetEnvironmentVariable(env.getBytes());
		if (tmpByte == null)
			return null;

		return new String(tmpByte);
	}

	public void setEnvironmentVariable(String env, String value)
	{
		// A null name makes the call a no-op, while a null value is passed through to native code
		// as null.
		if (env == null)
			return;
		// set environment variable to null if value == null
		nativeSetEnvironmentVariable(env.getBytes(), value == null ? null : value.getBytes());
	}



	public int nlsInstallCertificate(String treeName, String server, String user,
		int secondsValid, byte pCAList[], int numCAs, byte pClientData[])
	{
		// Each String argument must be non-null because getBytes() is called on it, while the
		// byte-array arguments pass through unchanged.
		return nativeNLSInstallCertificate(treeName.getBytes(), server.getBytes(), user.getBytes(),
		secondsValid, pCAList, numCAs, pClientData);
	}


	public int nlsMakeServerAssignment(String treeName, String user, String server,
		String ctx, String password, String profile, String script)
	{
		// Arguments are passed by position. user fills the second native parameter and server the
		// third, then ctx, password, profile and script fill the remaining four in order.
		return nativeNLSMakeServerAssignment(treeName.getBytes(), user.getBytes(), server.getBytes(),
		ctx.getBytes(), password.getBytes(), profile.getBytes(), script.getBytes());
	}


	//--------------------------Public Interface-----------------------

	public static void main(String[] args) throws Exception
	{
		String test = "c:\\response.ni";

		NINativeWin niwin = new NINativeWin();

		System.out.println("nativeRestartComputer: ");
		// The restart request, with reason 0, is issued before any of the queries below run.
		niwin.nativeRestartComputer(0);

		System.out.println("getNativeDiskSpaceAvail: " + niwin.getNativeDiskSpaceAvail(test.getBytes()));
		System.out.println("getNativeClusterSize: " + niwin.getNativeClusterSize(test.getBytes()));
		System.out.println("getNativeBytesPerSector: " + niwin.getNativeBytesPerSector(test.getBytes()));
		System.out.println("getNativeSectorsPerCluster: " + niwin.getNativeSectorsPerCluster(test.getBytes()));
		System.out.println("getNativeDriveType: " + niwin.getNativeDriveType(test.getBytes()));
		System.out.println("isNativeDiskInserted: " + niwin.isNativeDiskInserted(test.getBytes()));
		System.out.println("nativeWinSetDateAndTime: -");
		// By parameter order this passes year 1997, month 1, dayOfWeek 1, day 0, hour 0 and minute
		// 0.
		niwin.nativeWinSetDateAndTime(test.getBytes(),  1997, 1, 1, 0, 0, 0);
		System.out.println("nativeWinSetStreamAttributes: ");
		niwin.nativeWinSetStreamAttributes(test.getBytes(), 1);
		System.out.println("nativeWinGetStreamAttributes: " + niwin.nativeWinGetStreamAttributes(test.getBytes()));
		System.out.println("getNativeTotalDiskSpace: " + niwin.getNativeTotalDiskSpace(test.getBytes()));
		System.out.println("nativeWinGetCurrentDirectory: " + new String(niwin.nativeWinGetCurrentDirectory()));
		System.out.println("nativeGetDriveList: " + new String(niwin.nativeGetDriveList()));
		System.out.println("getWindowsDirectory: " + niwin.getWindowsDirectory());
		System.out.println("getSystemDirectory: " + niwin.getSystemDirectory());
		System.out.println("getWindowsDrive: " + niwin.getWindowsDrive());
		// Setting and then reading "hello" checks that both environment wrappers round-trip
		// through the same native environment.
		niwin.setEnvironmentVariable("hello", "there");
		System.out.println("setEnvironmentVariable: hello=there");
		System.out.println("getEnvironmentVariable: " + niwin.getEnvironmentVariable("hello"));
	}

}
