package com.novell.application.install.imonitor.win32;

import com.novell.application.install.imonitor.ImonitorInterface;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

/**
* Purpose:
* 	Need a catchall for anything that needs to be done regarding imon
* 	This class is called from the install product (classe that extends
* 	the install product.
*
*/

public class imonWin32 implements ImonitorInterface {

	/**
	 * The name of the eDirectory service.
	 */
	public static final String FUSION_NDS_SERVICE_STR = "NDS Server0";

	/**
	 * The registry location for win32 services is always this
	 * string:<br>
	 * SYSTEM\\CurrentControlSet\\Services<br>
	 * This is also the service registry key.
	 */
	public static final String SERVICE_WIN32REG_KEY = "SYSTEM\\CurrentControlSet\\Services";

	/**
	 * This is the obvious registry
	 * value that holds the path to the
	 * executable.
	 */
	private static final String IMAGE_PATH_KEY_STR = "ImagePath";

	/**
	 * The minimum build number that is accepted
	 * as a valid eDirectory version.
	 */
	private static final int NDS_TAO_BUILD_VERSION = 8400;


	/**
	 * True only when the ping reports a build of at least 8400; a failed ping yields 0.
	 */
	public boolean isValidEDirectoryBuildVersion(){
		int build = getNDSInstalledVersionPingNDS();
		if(build >= NDS_TAO_BUILD_VERSION){
			return true;
		}
		return false;
	}

	public String getInstallLocation(){
		return getNDSInstalledLocation();
	}

	/**
	* ***************************************************************************
	*	Method:			getNDSInstalledLocation()
	*	Parameters:	none
	*	Returns:		string
	*
	*	Purpose:		To find the installation directory of the NDS installed on
	*					this windows box, read from the service's ImagePath
	*					registry value.
	*	**************************************************************************
	*/
	public static String getNDSInstalledLocation(){
		return getNDSInstalledLocation(FUSION_NDS_SERVICE_STR);
	}

	/**
	 * Keeps the quoted path at the start of ImagePath (else its first space-separated token) and
	 * drops its last backslash part. It then drops the trailing backslash and the opening quote.
	 * Example: "\"C:\my dir\bin\dhost.exe" -c:x" gives "C:\my dir\bin".
	 */
	public static String getNDSInstalledLocation(String ndsRegistryName){

		RegistryKeyFactory factory = new RegistryKeyFactory();
		RegistryKey regRoot = null;
		RegistryKey registry = null;
		String ImagePath = "";

		try {
			// HKEY_LOCAL_MACHINE
			regRoot = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
			registry = regRoot.lookup(SERVICE_WIN32REG_KEY+"\\"+ndsRegistryName);

			ImagePath = registry.getStringValue(IMAGE_PATH_KEY_STR);

		}catch (RegistryException re){
			// Null, not an empty string, signals that the service registry entry could not be
			// read.
			return null;
		}finally {
			try { if (registry != null) registry.close(); } catch (Exception e) {}
			try { if (regRoot != null) regRoot.close(); } catch (Exception e) {}
		}

	// ImagePath will be a string that ends like this: ...\dhost.exe -c:...\ndsd.ini etc...
	// we want to remove everything after the dhost.exe and the space directly before the -c:

		StringTokenizer st = new StringTokenizer(ImagePath, " ");	//only use first element
		int closeQuote = ImagePath.indexOf('"', 1);
		String myToken = (ImagePath.startsWith("\"") && closeQuote > 0) ? ImagePath.substring(0, closeQuote + 1) : st.nextToken();
		Vector choppedUpPath = new Vector();
		st = new StringTokenizer(myToken, "\\");
		int numTokens = st.countTokens();

	// At this point the path should be in the form of ...\dhost.exe (Now Chop off the exe
		String pathName = "";


	// This should chop off the executable leaving us with the install path
	// we have to be sure indeed there is an executable at the end!!

		for (int i = 0; i < numTokens - 1;i++)
		{
			//Now we have the list of the seperate directories
			pathName = pathName + st.nextToken() + "\\";  //concatenate the rest of the path
		}

		myToken = pathName;

		// take last off
		String INSTALL_LOCATION = myToken.substring(0, myToken.length()-1);

		// Also stored in dsInstallLocation, which applySettings reads, so this must run before
		// applySettings.
		dsInstallLocation = new String(INSTALL_LOCATION.startsWith("\"") ? INSTALL_LOCATION.substring(1) : INSTALL_LOCATION); //chop off the opening quote

		/**
		* At this point we have the install location of hopefully the NDS but completely unknown
		* if there is one there indeed.
		*/

		return dsInstallLocation;
	}

	/**
	 * Waits up to two minutes for dhost.exe, but only after startService reports success.
	 */
	public boolean startLocalNDSService(){
		boolean done = false;
		Win32Process wp = new Win32Process();

		if( wp.startService(FUSION_NDS_SERVICE_STR) ){
			if(wp.waitForProcessToStart("dhost.exe", 2)){
				System.out.println("dhost did start successfully");
				done = true;
			}else {
				System.out.println("dhost failed to start in two minutes");
			}
		}else {
			System.out.println("Win32Process.startService(\"NDS Server0\") failed.");
		}

		return done;
	}

	/**
	 * Stops the service, waits up to three minutes for dhost to exit, then terminates it. Returns
	 * true whenever stopService succeeded, even if the process had to be killed.
	 */
	public boolean shutdownLocalNDSService(){
		boolean done = false;
		Win32Process wp = new Win32Process();

		if ( wp.stopService(FUSION_NDS_SERVICE_STR) == false){
			System.out.println("Win32Process.stopservice(\"NDSServer 0\") failed");
		}else {
			if( !wp.waitForProcessToStop("dhost", 3))
			{
				wp.terminateProcess("dhost");
			}
			done = true;
		}

		return done;
	}

	/**
	 * Uses dsInstallLocation from getNDSInstalledLocation. It deletes only the direct children of
	 * dstrace and nls\images, then the directories themselves.
	 */
	public void applySettings(){

		String dstraceName = new String(dsInstallLocation + "\\dstrace");
		String imagesName = new String(dsInstallLocation + "\\nls\\images");

		File dstraceDir = new File(dstraceName);
		File imagesDir = new File(imagesName);
		String contents[] = dstraceDir.list();

		//must make sure files are removed before descend into a new dir.
		if(dstraceDir.exists())
		{
			for(int i = 0; i < contents.length; i++)
			{
				System.out.println("File name: " + contents[i]);
				if( contents[ i ] != null){
					new File(dstraceName +  "\\" + contents[i]).delete();
				}
			}
			if( dstraceDir.delete() == false) System.out.println(dsInstallLocation + "\\dstrace could not be deleted");
			else System.out.println(dsInstallLocation + "\\dstrace dir was deleted");
		}

		/** delete the images directory.
		*/
		contents = imagesDir.list();
		if(imagesDir.exists())
		{
			for(int i = 0; i < contents.length; i++)
			{
				if( contents[ i ] != null){
					new File(imagesName + "\\" + contents[i]).delete();
				}
			}
			if( imagesDir.delete() == false) System.out.println(dsInstallLocation + "\\nls\\images could not be deleted");
			else System.out.println(dsInstallLocation + "\\nls\\images dir was deleted");
		}

	}

	private static int getNDSInstalledVersionPingNDS()
	{
		/** Pings the local NCP server up to three times and returns the
		*	build number it reports, or 0 if none could be read.
		*/

		int TAOBuild = 0;
		// Initialize Jclient
		JClient.initialize();
		//Instantiate JCContext object and set up the tree and context.
		JCContext ctx = new JCContext();
		int reTryCount = 0;
		JCPingInfo pingInfo = null;

		//try to ping for three times only.

		while(reTryCount < 3)
		{
			try{
	    		ctx.setBaseDN(null, "11..+=*\\");
				System.out.println("Attempt " + reTryCount + " at pinging local NCP server");
				// The referral is read again on every attempt instead of once before the loop.
				JCReferral ref = new ReferralInfo().getLocalServerReferral();
				System.out.println(ref);
				ctx.connect(0L, ref);
			    System.out.println("Connected to " + ctx.getServerName());
				pingInfo = ctx.ping(); //Ping the server.
				System.out.println("Build version from ping call: " + pingInfo.buildNumber);
				TAOBuild = pingInfo.buildNumber;
				if(TAOBuild == 0)
				{
					reTryCount++;
					continue;
				}
			}
			catch(JCException jce)
			{
				System.out.println(jce);
				try
				{
				  Thread thread = Thread.currentThread();
				  thread.sleep(100);
				}
				catch(InterruptedException ie)
				{
				  System.out.println(ie);
				}
				TAOBuild = 0;
	            reTryCount++;
				System.out.println("Retry count = " + reTryCount);
				continue;

			}
			break;

		}
		ctx.free();

		JClient.cleanup();
		return TAOBuild;
	}

	/**
	 * Shared by all instances. It is null until getNDSInstalledLocation gets past the registry
	 * read, and each later call overwrites it.
	 */
	private static String dsInstallLocation = null;
}
