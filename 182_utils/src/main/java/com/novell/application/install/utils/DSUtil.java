package com.novell.application.install.utils;

import com.novell.application.install.utils.win32.WinNative;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

/**
 *
 * JInstall uses several utilities to aid in the installation, uninstallation or other functions; this
 * is one of them.  This utility class is used only to interact with the local DS server.
 * <p>This class also uses the following classes:
 * <ul>
 * <li>com.novell.application.install.utils.win32.WinNative</li>
 * <li>com.novell.application.install.utils.OSNative</li>
 * </ul>
 *<p>The methods in this class rely on the Windows registry and Windows services.
 * <p>This class is public.
 */
public class DSUtil implements JInstallConst {

	public static final String SERVICE_WIN32REG_KEY = "SYSTEM\\CurrentControlSet\\Services";
 	private static final String IMAGE_PATH_KEY_STR = "ImagePath";

 	/**
 	 * Every DSUtil instance calls JClient.initialize, including the short-lived ones NDSComm
 	 * creates for each referral lookup.
 	 */
 	public DSUtil() {
 		JClient.initialize();
 	}

	/**
	* This method will retrieve the version of the DS installed on the box.  This is used only for the purpose
	* of retrieving the version of the DS installed on the machine.
	*
	* <p>This method is public.
	*
	* @return  			int: build number as retrieved from DS or zero (0) if a problem is encountered
	*/
	public int getNDSInstalledVersionPingNDS() {
		// Stays 0 unless a ping reports a nonzero build; it is reset to 0 after a failed attempt.
		int buildNum = 0;
		JCContext context = new JCContext();
		JCReferral refer;
		// Up to three attempts. A ping that reports build 0 counts as a miss and retries at once.
		// If the third attempt also reports 0, the method returns 0.
		for (int i = 0; i < 3; i++) {
			try {
				int invokeID = 0;
				// The same context is reused across attempts and freed only once, after the loop.
				context.setBaseDN(null, "11..+=*\\");
				System.out.println("Attempt " + i + " at pinging local NCP server");

				// May be null when the native call returns no data; it is passed to connect
				// unchanged.
				refer = getLocalDSServerReferral();

				System.out.println(refer);
				context.connect(invokeID, refer);
				System.out.println("Connected to " + context.getServerName());
				JCPingInfo pingInfo = context.ping();
				System.out.println("Build version from ping call: " + pingInfo.buildNumber);
				buildNum = pingInfo.buildNumber;
				if (pingInfo.buildNumber == 0)
					continue;

				break;
			} catch (JCException ex) {
				System.out.println(ex);
				try {
					// Only JCException failures pause 100 ms; a zero-build retry has no delay.
					Thread.sleep(100);
				} catch (java.lang.InterruptedException e) {
					System.out.println(e);
				}

				System.out.println("Retry count = " + (i + 1));
				buildNum = 0;
			}
		}

		context.free();
		return buildNum;
	}

	/**
	* Parses the location of the dhost using the dhost.exe registry entry
	*
	* <p>This method is public.
	*
	* @return  				String: the full path of the installed dhost or a null if no dhost exist.
	*/
	public static String getNDSInstalledLocation() {
		// Default service name, the same value as NDS_SERVICE_STRING.
		return getNDSInstalledLocation("NDS Server0");
	}

	/**
	* Parses the location of the dhost using the registry entry of the given service
	*
	* <p>This method is public.
	*
	* @param serviceName 	We will try to get the location of the specified dhost, this would be
	*			 				the dhost service name to try for example NDS Server0, 1 2 etc.
	*
	* @return  				String: the full path of the installed dhost or null if the registry lookup fails
	*/
	public static String getNDSInstalledLocation(String serviceName) {
		// Returns the directory of the service's ImagePath, not the executable itself. Example:
		// "C:\Novell\NDS\NDSServ.exe" (with quotes) is cut after its closing quote, split on "\"
		// without the last part, giving "C:\Novell\NDS" after the opening quote is dropped.
		RegistryKeyFactory factory = new RegistryKeyFactory();
		RegistryKey key = null;
		RegistryKey subKey = null;
		String path = "";
		Vector tokens;
		StringTokenizer token;
		StringTokenizer tokenSub;

		String lpKey;
		try {
			// -2147483646 is HKEY_LOCAL_MACHINE
			key = factory.getRegistryKey(-2147483646, 63);
			// The service key sits under HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Services.
			subKey = key.lookup(SERVICE_WIN32REG_KEY + "\\" + serviceName);
			lpKey = subKey.getStringValue(IMAGE_PATH_KEY_STR);
		}
		catch (RegistryException e) {
			// Any RegistryException ends the lookup with null, so callers must check for null
			// before building paths.
			return null;
		}
		finally {
			try { if (subKey != null) subKey.close(); } catch (Exception e) {}
			try { if (key != null) key.close(); } catch (Exception e) {}
		}

		// A quoted path is kept whole; otherwise only the text before the first space is kept.
		token = new StringTokenizer(lpKey, " " );
		int closeQuote = lpKey.indexOf('"', 1);
		lpKey = (lpKey.startsWith("\"") && closeQuote > 0) ? lpKey.substring(0, closeQuote + 1) : token.nextToken();
		tokens = new java.util.Vector();
		tokenSub = new StringTokenizer(lpKey, "\\" );
		int i = tokenSub.countTokens();
		for (int j = 0; j < i - 1; j++)
			path += tokenSub.nextToken() + "\\";
		path = path.substring(0,path.length()-1);
		// Drops the opening quote of a quoted ImagePath.
		if (path.startsWith("\""))
			path = new String( path.substring(1) );

		return path;
	}

	/**
	* Starts the dhost 0 service if it is not running already
	*
	* <p>This method is public.
	*
	* @return  				boolean: true if the dhost starts successfully
	*/
	public boolean startLocalNDSService() {
		boolean retBool = false;

		WinNative winNative = new WinNative();
		// If the service is already running, this returns true without the isDSReady check.
		if (winNative.isServiceRunning(JInstallConst.NDS_SERVICE_STRING)) {
			System.out.println("NDS is already Running");
			return true;
		}

		if (winNative.startService(JInstallConst.NDS_SERVICE_STRING)) {
			OSNative osNativeObj = new OSNative();
			// Polls every 5 seconds for up to 2 minutes (24 checks).
			if (osNativeObj.waitForProcessToStart("dhost.exe", 2)) {
				System.out.println("dhost did start successfully");
				retBool = true;
			}
			else {
				System.out.println("dhost failed to start in two minutes");
			}
	    } else {
    		System.out.println("WinNative.startService(\"NDS Server0\") failed.");
		}

		// check if DS is OK
		if (retBool)
			retBool = isDSReady();

		return retBool;
	}

	/**
	* Shutdown the dhost 0 service if it is running already
	*
	* <p>This method is public.
	*
	* @return  				boolean: true if the dhost is running and we shutdown successfully
	*/
	public boolean shutdownLocalNDSService() {
		boolean retBool = false;

		WinNative winNative = new WinNative();
		// A failed service stop returns false without touching the process.
		if (!winNative.stopService(JInstallConst.NDS_SERVICE_STRING)) {
			System.out.println("Win32Process.stopservice(\"NDSServer 0\") failed");
		} else {
			OSNative osNativeObj = new OSNative();
			// Gives dhost up to 3 minutes (36 five-second checks), then kills it. The result is
			// true either way.
			if (!osNativeObj.waitForProcessToStop("dhost", 3)) {
	 			osNativeObj.terminateProcess("dhost");
			}
			retBool = true;
		}
		return retBool;
	}

  	/**
	* This method will make sure the DS console, DS service, DS process and SMDR service are not running.
	*
	* <p>This method is public.
	*
	* @return  True if the processes are successfully shutdown
	* 		   False: if unable to stop the processes.
	*/
	public static boolean shutdownNDSProcesses() {
		// Order is console, NDSServ service, dhost, then SMDR. Only a failure to end NDSServ or
		// dhost returns false; SMDR failures are logged and the result stays true.
		boolean serviceRunning = false;
		boolean ret;

		OSNative osNativeObj = new OSNative();
		if(osNativeObj.isProcessRunning(JInstallConst.NDS_CONSOLE_FILENAME)) {
			System.out.println(JInstallConst.NDS_CONSOLE_FILENAME + " is running.");
			if(osNativeObj.terminateProcess(JInstallConst.NDS_CONSOLE_FILENAME))
				System.out.println(JInstallConst.NDS_CONSOLE_FILENAME + " terminated successfully.");
			else
				System.out.println(JInstallConst.NDS_CONSOLE_FILENAME + " failed to terminate.");
		}

		// here we will stop the NDSServ.exe process

		if(osNativeObj.isProcessRunning(JInstallConst.NDS_SERVICE_FILENAME)) {
			// Decides later whether dhost gets 5 minutes to exit on its own or is killed at once.
			serviceRunning = true;
			System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " is running.");
			if(!osNativeObj.stopService(JInstallConst.NDS_SERVICE_STRING)) {
				System.out.println(JInstallConst.NDS_SERVICE_STRING + " service failed to shutdown.");
				// When the service will not stop, dhost is killed first; NDSServ then gets up to 5
				// minutes before it is killed too.
				if(!osNativeObj.terminateProcess(JInstallConst.dhostProcessName)) {
					System.out.println(JInstallConst.dhostProcessName + " failed to terminate!");
					return false;
				} else
					System.out.println(JInstallConst.dhostProcessName + " terminated successfully.");
				System.out.println("Waiting (max 5 mins) for " + JInstallConst.NDS_SERVICE_FILENAME + " to stop running...");
				ret = osNativeObj.waitForProcessToStop(JInstallConst.NDS_SERVICE_FILENAME, 5);
				if(!ret) {
					System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " would not stop in 5 minutes.");
					if(!osNativeObj.terminateProcess(JInstallConst.NDS_SERVICE_FILENAME)) {
						System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " failed to terminate.");
						return false;
					} else
						System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " terminated successfully.");
				} else
					System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " stopped by itself.");
			} else
				System.out.println(JInstallConst.NDS_SERVICE_STRING + " service shutdown successfully.");
		}
		System.out.println(JInstallConst.NDS_SERVICE_FILENAME + " is not running.");

			if(osNativeObj.isProcessRunning(JInstallConst.dhostProcessName)) {
				System.out.println(JInstallConst.dhostProcessName + " is running.");
				if(serviceRunning) {
					System.out.println(JInstallConst.dhostProcessName + " running as a service.");
					System.out.println("Waiting for " + JInstallConst.dhostProcessName + " to stop running (max 5 mins)...");
					ret = osNativeObj.waitForProcessToStop(JInstallConst.dhostProcessName, 5);
					if(!ret) {
						System.out.println(JInstallConst.dhostProcessName + " would not stop in 5 minutes.");
						System.out.println("Killing " + JInstallConst.dhostProcessName);
						if(!osNativeObj.terminateProcess(JInstallConst.dhostProcessName)) {
							System.out.println(JInstallConst.dhostProcessName + " could not be terminated.");
							return false;
						} else
							System.out.println(JInstallConst.dhostProcessName + " was terminated successfully.");
					}
				} else {
					System.out.println(JInstallConst.dhostProcessName + " running, but NOT as a service.");
					System.out.println("Killing " + JInstallConst.dhostProcessName);
					if(!osNativeObj.terminateProcess(JInstallConst.dhostProcessName)) {
						System.out.println(JInstallConst.dhostProcessName + " could not be terminated.");
						return false;
					} else
						System.out.println(JInstallConst.dhostProcessName + " was terminated successfully.");
				}
			}
		System.out.println(JInstallConst.dhostProcessName + " is not running.");

		// SMDR is handled last, and its outcome never changes the return value.
		if(osNativeObj.isProcessRunning(JInstallConst.SMDR_SERVICE_FILENAME)) {
			if(!osNativeObj.stopService(JInstallConst.SMDR_SERVICE_STRING)) {
				System.out.println(JInstallConst.SMDR_SERVICE_STRING + " service failed to shutdown.");
				if(!osNativeObj.terminateProcess(JInstallConst.SMDR_SERVICE_FILENAME))
					System.out.println(JInstallConst.SMDR_SERVICE_FILENAME + " could not be terminated.");
				else
					System.out.println(JInstallConst.SMDR_SERVICE_FILENAME + " was terminated successfully.");
			} else
				System.out.println(JInstallConst.SMDR_SERVICE_STRING + " service shutdown successfully.");
		} else
			System.out.println(JInstallConst.SMDR_SERVICE_FILENAME + " is not running.");

		System.out.println("All NDS processes are shutdown");
		return true;
	}

	/**
	* This method returns the local server referral for the installed DS server.  This referral
	* <u>must</u> be used to connect to the installed DS server since the user may have opted to use a different
	* port number.
	*
	* <p>This method is public.
	*
	* @return  JCReferral: the retrieved server referral, or null if none could be retrieved.
	*/
	public JCReferral getLocalDSServerReferral() {
		DSNative dsNative = new DSNative();
		// Null from the native library is passed on as a null referral.
		byte[] referral = dsNative.getLocalServerReferralData();
		if (referral == null) {
			return null;
		}

		JCReferral jRefer = new JCReferral();
		jRefer.setReferral(referral);

		return jRefer;
	}

	/**
	* Check if DS is ready or not running, true if DS is there and can talk to DS
	*
	* <p>This method is public.
	*
	* @return  boolean: true if DS is ready or false if not running	*/
	public boolean isDSReady() {
		System.out.println("isDSReady called...");
		JCException ex2;
		int dsRunningCounter = 0;
		int i = 120;
		OSNative osNativeObj = new OSNative();

		do {
			// Wait one second
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
    			System.out.println("Sleep Failed" + e);
			}

			// Give up after 120 one-second waits
			i--;
			if (i <= 0) {
				return false;
			}
		} while (!osNativeObj.isProcessRunning("Dhost"));

		i = 120;

		// Up to 120 connect attempts about one second apart. Each attempt takes a fresh referral
		// and context, and the context is freed in the finally block.
		for (; i > 0; )
		{
			JCReferral localRef = getLocalDSServerReferral();
			JCContext theConn = new JCContext();

			// A null referral skips the connect and just waits for the next attempt.
			if (localRef != null) {
				try {
					theConn.connect(1L, localRef);
					System.out.println("Connected to Local DS");
					String otherServerName = theConn.getServerName();
					System.out.println("Could talk to DS");
					boolean flag1 = true;
					return flag1;
				} catch (JCException ex) {
					ex2 = ex;
				} finally {
					theConn.free();
				}

				System.out.println(ex2);
			}
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
    			System.out.println("Sleep Failed" + e);
			}

			if( --i <= 0 ) {
				System.out.println("Time's up.  Won't wait any longer.");
				break;
			}
			// The counter starts at 120, so "Minute 1" is printed once, after 60 failed attempts;
			// the loop ends before a second minute is reported.
			if( i % 60 == 0 ) {
				dsRunningCounter++;
				System.out.println("Minute " + dsRunningCounter + ": DS Not Ready");
			}
		}

		return false;
	}
}
