/*
 * Install bundle that chooses and prepares the destination server for an install. It adds two
 * Boolean attributes, standaloneMode and requireMatchingOSVersion, to those of InstallBundle, and
 * it builds its toolkit, message file, response file and destination-server panel lazily.
 * preCopyValidate does the work in two phases. Phase 1 adds the DestinationServerUI panel unless
 * an early login already worked. Phase 2 can compare the installed SPACK version with the response
 * file, then sends setup console commands and registers this object with the driver for cleanup.
 * installComplete calls do_cleanup to undo those commands, and CLEANUP_FLAG keeps that from
 * repeating after a success.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.ClassInfoProxy;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.NICICheck;
import com.novell.application.install.server.NWICloseCleanUp;
import com.novell.application.install.server.checks.HealthCheckMessageBox;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

public class TargetNode extends InstallBundle
{	
	/**
	 * Fixed so that defaultReadObject in readObject can keep reading serialized bundles while the
	 * fields stay compatible.
	 */
	static final long serialVersionUID = 3584067243965562694L;

	/**
	 * Base name of the properties message file that myinitialize loads.
	 */
	private static final String MSG_FILE				= "NWIInstall";

	/**
	 * Prefix for message keys, e.g. MSG_FILE_BASE + "VersionProblem" gives
	 * "TargetNode.VersionProblem".
	 */
	private static final String MSG_FILE_BASE			= "TargetNode.";

	/**
	 * This and the transient fields below are not serialized, so myinitialize has to rebuild them
	 * after a bundle is read back.
	 */
	protected transient InstallLog           log;

	protected transient ToolKit             tk;

	protected transient ResponseFile         rf;  

	/**
	 * False after construction and after postRead; myinitialize sets it once it has the response
	 * file, so initialize and preCopyValidate run setup only once per load.
	 */
	protected transient boolean             initialized;

	/**
	 * Static, yet assigned by each instance's myinitialize, so the static getMessage helpers use
	 * the instance that initialized last and throw a NullPointerException if none has.
	 */
	protected static transient PropertiesMsgFile   mf;

	protected transient InstallLocale        displayLocale;

	/**
	 * Built in myinitialize and added as a panel in phase 1 of preCopyValidate.
	 */
	protected transient DestinationServerUI destSheet;

	protected transient String destloc;

	/**
	 * Server name of destination location 0, set by setDestLocation; closeServerProxy and
	 * do_cleanup use it, and it stays null until then.
	 */
	protected transient String destHost = null;

	protected transient boolean registeredPage = false;

	/**
	 * Result of the early onNext(false) call in myinitialize; when true, phase 1 does not add the
	 * destination panel.
	 */
	protected transient boolean serverLoginSucceeded = false;

	/**
	 * Descriptors for the two attributes this class adds after InstallBundle's; built on first use
	 * and shared by all instances.
	 */
	private static ClassInfo attributeList[]	= null;

	/**
	 * Not transient, so it is saved with the bundle; getAttribute and setAttribute use this same
	 * name for it, as for requireMatchingOSVersion.
	 */
	Boolean standaloneMode;

	Boolean requireMatchingOSVersion;
	
	/**
	 *  Set once the cleanup code has run.
	 */
	private boolean  CLEANUP_FLAG               = false;

	public TargetNode()
	{
		// Both default to false; getAttribute also puts back false if null was set or read in.
		standaloneMode = new Boolean(false);
		requireMatchingOSVersion = new Boolean(false);
	}

	/**
	 * Builds attributeList once; Class.forName is why the attribute methods declare
	 * ClassNotFoundException.
	 */
	private static void checkAndInitAttributeList()
	throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[2];
			attributeList[0] = new ClassInfo("standaloneMode", Class.forName("java.lang.Boolean"), null, null);
			attributeList[1] = new ClassInfo("requireMatchingOSVersion", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/**
	 * Check the OS versions.
	 */
	private boolean checkOSVersionForProductInstall() {
		// get the version from PRODUCTS.DAT for the SPACK application
		String server = ToolKit.getDefaultToolKit().getServerName();
		System.out.println("TargetNode: server=" + server);
		// getVersion returns null when the product database won't open or has no SPACK record, and
		// then the equals test below fails.
		String productsDotDatVer = getVersion("SPACK", server);
		System.out.println("TargetNode: products.dat version of spack=" + productsDotDatVer);

		// get the version from the response file for the SPACK application
		ResponseFile rf = getResponseFile();
		String major = rf.getString("Support Pack", "majorVersion");
		String minor = rf.getString("Support Pack", "minorVersion");
		String rev = rf.getString("Support Pack", "revision");
		// Joined as major.minor.rev, e.g. 5, 0 and 2 give "5.0.2"; a null key value turns into the
		// text "null" through concatenation.
		String cdVer = major + "." + minor + "." + rev;
		System.out.println("TargetNode: CD version of spack=" + cdVer);
		
		// return true if the OS version numbers match (in PRODUCTS.DAT and response file)
		// return value is used to determine whether to show OS version mismatch message box
		if (cdVer.equals(productsDotDatVer)) {
			System.out.println("TargetNode: versions match");
			return true;
		} else {
			return false;
		}
	}

	public Object clone()
	throws CloneNotSupportedException
	{
		return (TargetNode) super.clone();
	}

	public void closeServerProxy()
	{
		// Closes the proxy for destHost, which is null until setDestLocation has succeeded.
		ServerProxy.close(destHost);
	}

	/**
	 * Both keys go through mf, so myinitialize must have run before this is called.
	 */
	void displayErrorMessage(
		String keyBase,
		String baseMessageKey)
	{
		// Don't spawn a GUI in silent install mode.
		if (tk.isSilentInstall())
		{
			return;
		}

		String title = getMessage(keyBase);

		String message = getMessage(baseMessageKey);

		JFrame pmFrame = tk.getPanelManager().getCurrentFrame();
		
		new MessageBox(pmFrame, title, message, 3, 3);
	}
	
	/**
	 * Same flow as displayErrorMessage, but with a HealthCheckMessageBox; preCopyValidate uses it
	 * for the version mismatch.
	 */
	void displayErrorMessage2(String keyBase, String baseMessageKey) { 
		// Don't spawn a GUI in silent install mode.
		if (tk.isSilentInstall()) {
			return;
		}

		String title = getMessage(keyBase);
		String message = getMessage(baseMessageKey);

		JFrame pmFrame = tk.getPanelManager().getCurrentFrame();
		new HealthCheckMessageBox(pmFrame, title, message);
	}

	/********* Cleanup ********/
	public void do_cleanup() {
          // installComplete runs it first; the driver's cleanup calls it again afterwards
          if (CLEANUP_FLAG)
            return;
          try {
            // Opens its own proxy to destHost instead of the shared ServerProxy; any exception
            // below leaves CLEANUP_FLAG false.
            RemoteNLMProxy nlmproxy = new RemoteNLMProxy(destHost);
            if (nlmproxy != null) {
                // Undoes the search path and time zone settings that phase 2 of preCopyValidate
                // made.
                nlmproxy.executeConsoleCommand("search del sys:\\ni\\nis30\\bin");
                nlmproxy.executeConsoleCommand("nss /noIgnoreTimeZone");
                nlmproxy.executeConsoleCommand("load prodsync.nlm");

                /*Wait until PRODSYNC is no longer loaded*/
		boolean isLoaded = true;
		int threadCount = 1;
	        // Polls every 15 seconds until the module reports it is unloaded; there is no upper
	        // bound, so cleanup waits as long as it stays loaded.
	        do {
        	        Util.delay(15000);
                	isLoaded = nlmproxy.isNLMLoaded("prodsync.nlm");
                	System.out.println("[INFO] PRODSYNC.NLM STATUS ->" + isLoaded);
           	} while(isLoaded != false);

                System.out.println("Executing wpincludes.ncf");
                // Runs only once the wait loop has ended.
                nlmproxy.executeConsoleCommand("sys:\\adminsrv\\welcome-novell\\lib\\wpincludes.ncf");
            }
           } catch (Exception ex) {
                // Returns before CLEANUP_FLAG is set.
                System.out.println("[ERROR] TargetNode.do_cleanup failed: " + ex);
                ex.printStackTrace();
                return;
           } 

  		// Set only when the cleanup ran through, so a failed cleanup can run again on the next
  		// call.
  		CLEANUP_FLAG = true;
	}

	public int getAttrCount()
	throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Own attributes come after the superclass ones, so the count is the superclass count plus
		// 2.
		int count = attributeList.length + super.getAttrCount();

		return count;
	}

	public ClassInfoProxy getAttrItem(
		int index)
	throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		int superCount = super.getAttrCount();

		// With, say, 5 superclass attributes, index 5 maps to standaloneMode, 6 to
		// requireMatchingOSVersion and 7 or more to null; negative indexes go to the superclass.
		if (index < superCount)
		{
			return super.getAttrItem(index);
		}
		else if (index < (superCount + attributeList.length))
		{
			return attributeList[index - superCount];
		}
		else
		{
			return null;
		}
	}

	public ClassInfoProxy getAttrItem(
		String name)
	throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		// Own names are searched first, so they hide a superclass attribute with the same name.
		for (int i = 0; i < attributeList.length; i += 1)
		{
			ClassInfo ci = attributeList[i];
			if (ci.getName().equals(name))
			{
				return ci;
			}
		}

		return super.getAttrItem(name);
	}

	public Object getAttribute(
		String name)
	{
		if (name.equals("standaloneMode"))
		{
			// A null here is replaced by a stored false, so callers never get null for these two
			// names.
			if (standaloneMode == null)
			{
				standaloneMode = new Boolean(false);
			}
			return standaloneMode;
		}
		
		if (name.equals("requireMatchingOSVersion"))
		{
			if (requireMatchingOSVersion == null)
			{
				requireMatchingOSVersion = new Boolean(false);
			}
			return requireMatchingOSVersion;
		}
		
		return super.getAttribute(name);

	}

	public String getDestLocation()
	{
		return destloc;
	}

	static String getMessage(
		String baseMessageKey)
	{
		// Reads the static mf that the latest myinitialize set.
		return mf.getMessage(baseMessageKey);
	}

	static String getMessage(
		String baseMessageKey,
		Object[] substVars)
	{
		return mf.getMessage(baseMessageKey, substVars);
	}
	
	public boolean getRequireMatchingOSVersion() {
		System.out.println("TargetNode.getRequireMatchingOSVersion:requireMatchingOSVersion=" + requireMatchingOSVersion);
		// Null counts as false; comparing with true unboxes the Boolean.
		if ((requireMatchingOSVersion != null) && (requireMatchingOSVersion == true)) {
			return true;
		} else {
			return false;
		}
	}

	public ResponseFile getResponseFile()
	{
		return rf;
	}

	public static ServerProxy getServerProxy()
	{
		Driver driver = Driver.getInstance();
		ServerProxy serverProxy = null;

		try
		{
			// Opens by the driver's destination host name, not by this bundle's destHost; on
			// failure the driver aborts and null is returned.
			serverProxy = ServerProxy.open(driver.getDestHostName());
		} 
		catch (Exception e)
		{
			driver.abortError(e);
			return null;
		}
		return serverProxy;
	}

	public boolean getStandaloneValue()
	{
		if ((standaloneMode != null) && (standaloneMode == true))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public String getVersion(String productTag, String server) {
		String productsDotDatVersion = null;
		NInPDB pdb = new NInPDB(server);
		// A result of 0 from open and getProductInfo means success here; the database is closed
		// only on the path where it opened.
		if (pdb.open() == 0) {
			System.out.println("TargetNode: opened PDB");
			if (pdb.getProductInfo(productTag) == 0) {
				System.out.println("TargetNode: record exists");
				productsDotDatVersion = pdb.getStringProductVersion();
			}
			pdb.close();
		}
		return productsDotDatVersion;
	}

	public void initialize()
	{
		// Public entry for lazy setup; it does nothing once initialized is true.
		if( initialized == false ){
			myinitialize();
		}
	}

	public void installComplete( InstallLocationProxy destinations )
	{
		System.out.println("TargetNode.installComplete:top");
		// In standalone mode it only logs; otherwise NWICloseCleanUp runs first. do_cleanup runs
		// in both cases unless it has already succeeded.
		if ((standaloneMode != null) && (standaloneMode == true))
		{
			System.out.println("TargetNode.installComplete:2 standaloneMode=" + standaloneMode.booleanValue());
		} 
		else
		{
			if (standaloneMode != null)
			{
				System.out.println("TargetNode.installComplete:standaloneMode=" + standaloneMode.booleanValue());
			}
			else
			{
				System.out.println("TargetNode.installComplete:standaloneMode==null");
			}
			System.out.println("TargetNode.installComplete:calling NWICloseCleaup.installCleanup");
			NWICloseCleanUp nwiclosecleanup = new NWICloseCleanUp();
			nwiclosecleanup.installCleanup();
		}
		if( !CLEANUP_FLAG ) { 
			do_cleanup();
		}
	}

	private void myinitialize()
	{
		tk = ToolKit.getDefaultToolKit();

		displayLocale = new InstallLocale();

		log = Driver.getInstance().getLogFile();

		// mf is set before anything here can show a message.
		mf = new PropertiesMsgFile( displayLocale, MSG_FILE, null );

		serverLoginSucceeded = false;
		// A null standaloneMode counts as not standalone, so the NICI check still runs, and a
		// failure goes to abortError.
		if ((standaloneMode == null) || (standaloneMode != true))
		{
			NICICheck niciCheck = new NICICheck();

			if (!niciCheck.checkForNICI())
			{
				Driver.getInstance().abortError(new Exception("NICI not installed"));
			}
			
		}	
		
		// Fetched before the upgrade key is read and before DestinationServerUI is built.
		rf = Driver.getInstance().getResponseFile();
		
		initialized = true;

		String upgrade = rf.getString( "NWI:Install", "upgrade");
		boolean upgradeValue = false;
		if( upgrade != null && upgrade.equalsIgnoreCase( "true" ) ){
			upgradeValue = true;
		}
		destSheet = new DestinationServerUI(this);


		// REMOTEINSTALL is "0" only when the OS type is 1, and "1" for every other type.
		switch(Util.getOSType()){
			case 1:
				tk.setEnvironmentParam("REMOTEINSTALL", "0");
				System.out.println("REMOTEINSTALL = 0");
				break;
			default:
				tk.setEnvironmentParam("REMOTEINSTALL", "1");
				System.out.println("REMOTEINSTALL = 1");
				break;
		}	

		// Try the server login up front when a server name is already known.
		String serverName = destSheet.getServerName();
		// Skipped when the OS type is 1 or when no server name is known yet.
		if( Util.getOStype() != 1 && (serverName != null) && !serverName.equals("") ){
			serverLoginSucceeded = destSheet.onNext(false);
		}
	}

	public void postRead()
	{
		// Called from readObject so that the transient setup runs again on next use.
		initialized = false;
	}

	public boolean preCopyValidate(int phase, PanelManager pm) throws InstallException, ProfileException
	{
		if( initialized == false ){
			myinitialize();
		}
		// Stays false for phase 2 and any other phase; only phase 1 returns true.
		boolean b = false; 

		if( phase == 1 ){

			System.out.println("TargetNode.precopyValidate:registerCounter==1");

			/* add the destination server panel to the panel manager only if the
		   		server login test was not yet successful.
			*/

			if( Util.getOStype() != 1 ){
				if( !serverLoginSucceeded ){
					// The panel is registered under this object's ID name.
					pm.addPanel( ((InstallObject)this).getIDName(), destSheet );
				}
				b = true;
			}
			else{
				b = true;
			}
		}
		else if(phase == 2) {

			System.out.println("TargetNode.precopyValidate:registerCounter==2");

			if (getRequireMatchingOSVersion() == true) 
			{
				System.out.println("TargetNode.precopyValidate:getRequireMatchingOSVersion is true");
				// On a mismatch the dialog shows (except in silent mode), and then the install
				// aborts with the same message.
				if (checkOSVersionForProductInstall() == false) 
				{
					displayErrorMessage2("NWIDSException.ErrorHeader", MSG_FILE_BASE + "VersionProblem");
					ToolKit.getDefaultToolKit().abortError( new InstallRuntimeCancelException(getMessage(MSG_FILE_BASE + "VersionProblem")) );
				}
					
			}
			// Each call goes through getServerProxy; do_cleanup reverses both settings.
			getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand("nss /ignoreTimeZone");
			getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand("search add 3 sys:\\ni\\nis30\\bin");
			// Hands this bundle to the driver so its cleanup can run later.
			registerCleanup();
		}
		return b;
	}

	/**
	 *  Resets the initialized state after deserialization.
	 */
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException, ProfileException
	{

		// Reads the non-transient fields, the two attribute Booleans among them, before postRead
		// clears initialized.
		in.defaultReadObject();

		postRead();
	}

	public void registerCleanup()
	{
		Driver driver = Driver.getInstance();
		
		driver.setCleanUp(this);
	}

	public void saveSettingsToResponseFile()
	{
		super.saveSettingsToResponseFile();
	}

	public void setAttribute(
		String name,
		Object value)
	{
		if (name.equals("standaloneMode"))
		{
			// The cast throws ClassCastException for a non-Boolean; null is accepted and later
			// read as false.
			standaloneMode = (Boolean) value;
			System.out.println("TargetNode.setAttribute:standaloneMode=" + value);
		}
		else if (name.equals("requireMatchingOSVersion"))
		{
			requireMatchingOSVersion = (Boolean) value;
			System.out.println("TargetNode.setAttribute:requireMatchingOSVersion=" + value);
		}
		else
		{
			super.setAttribute(name, value);
		}
	}

	/**
	 *  Sets the path of the first destination location and remembers
	 *  the destination host.
	 */
	public boolean setDestLocation( String loc )
	{
		InstallLocation destl = null;
		try
		{
			System.out.println("setDestLocation = " + loc);
			// Only destination location 0 is changed.
			destl = (InstallLocation)getDestinationLocation(0);
			String path = destl.getLocalPath();
			
			if (Util.getOStype() != 1) 
			{
				// For OS types other than 1, the server name is wrapped in a path, e.g. loc FS1
				// gives .../Servers/FS1/FileSystem/SYS.
				destl.setPath("netware://Servers/" + loc + "/FileSystem/SYS");
			}
			else 
			{
				// Otherwise a colon is appended unless one appears after the first character, e.g.
				// SYS becomes SYS: while DATA:\x stays as it is.
				if (loc.indexOf(":") <= 0) 
				{
					loc += ":";
				}
				destl.setPath(loc);
			}

			System.out.println("after setDestLocation loc = " + destl.getPath());
		} catch ( InstallException ie )
		{
			ie.printStackTrace();
			return false;
		}

		// destHost and destloc change only after the path was set without an InstallException;
		// destloc keeps the adjusted loc, e.g. SYS:.
		destHost = destl.getServerName();
		destloc = loc;
		return true;
	}
}
