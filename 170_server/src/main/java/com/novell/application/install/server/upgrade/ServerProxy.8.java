package com.novell.application.install.server.upgrade;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.util.Vector;

public class ServerProxy
{

	String serverName;
	int useCount;
	boolean nwi_copied = false;
	boolean ccs_copied = false;
	boolean nwids_copied = false;
	boolean dhcp_copied = false;
	boolean nwirf_copied = false;
	boolean hdetect_copied = false;
	boolean ds_prep_copied = false;
	boolean audit_copied = false;
	boolean trustbar_copied = false;
	boolean prodsync_copied = false;
	boolean pkidiag_copied = false;
	boolean mmcheck_copied = false;


	boolean waiting   = false;
	String characterEncoding = defaultCharacterEncoding;
	AuthenticationSession aSession;


	ToolKit tk;


	String nisTmpPath = new String("SYS:/NIS_TMP");
	String bootDir = new String("C:\\NWSERVER");
	private RemoteNLMProxy rnp;

	/**
	 * Sends verb 1. A ping succeeds only when both sysCode and providerCode are zero. Any send
	 * exception counts as no answer.
	 */
	private boolean pingInstprox ()
	{
		if ( rnp == null )
		{
			return ( false );
		}

		boolean retcode = false;
		RemoteResponse response = null;

		try
		{
			response = rnp.sendCommand( 1, null, 0 );
		}
		catch ( Exception e )
		{
			System.out.println ( "RemoteNLMProxy.pingInstprox:"
					  + "Exception during send: " + e );
			return ( false );
		}

		if ( response.sysCode == 0 && response.providerCode == 0 )
		{
			retcode = true;
		}

		System.out.println ( "Retcode from PING instprox is: " + retcode );
		return ( retcode );
	}



	public int reloadIPConfigFiles( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 48,
															null,
															 0);

		System.out.println ( "checkNiciStatus providerCode= " + response.providerCode );
		return response.providerCode;

    }

	/**
	 * Does nothing if a proxy is already connected. On any failure rnp is left null, so the next
	 * caller retries the whole setup.
	 */
	final boolean remoteProxySetup() {

		RemoteResponse response = null;


		if ( rnp != null )
		{
			return true;
		}

		rnp = null;
		// useCount is raised only from 0 to 1 here.
		if (useCount == 0)
			useCount++;

		try {

			// With a session, the SYS:/system location is validated first, so a login prompt can
			// run before the NLM is copied.
			if (aSession != null)
			{
				FileLocation fl = new FileLocation(serverName + "/SYS:/system", new LoginPrompter(aSession), new DiskPrompter());
				fl.validate(false, false);
				System.out.println("Finished Validate.");
			}

			System.out.println( "Current: " + getCurrentWorkingDirectory() );
			System.out.println ( "Server Name is " + serverName);
			System.out.println ( "SourcePath is " + getSourcePath());

			rnp = new RemoteNLMProxy(serverName, "instprox", "instprox.nlm", searchForFile("instprox.nlm", "install", "c:\\nwinst.tmp", true));
			System.out.println("Finished Copying Instprox.nlm");

			// instprox gets one retry after a 15 second pause before the setup is given up.
			if ( !pingInstprox() )
			{
				System.out.println ( "No ping response from INSTPROX. Waiting 15 seconds to try again...");
				com.novell.application.install.util.Util.delay(15000);
				if ( !pingInstprox()  )
				{
					System.out.println (
					  "RemoteNLMProxy.connect:Could not communicate with instprox.nlm"
					);
					rnp = null;
					return ( false );
				}
			}

			// The server's DOS code page chooses characterEncoding, which every later string
			// payload is encoded with.
			int dosCodePage = getDOSCodePage();
			changeCharacterEncoding(dosCodePage);
			System.out.println(new StringBuffer().append("DOSCodePage= ").append(dosCodePage).append("  characterEncoding= ").append(characterEncoding).toString());

			addSearchPath (nisTmpPath, 1);
			System.out.println("Remote Access Complete");

			return true;
		}
		catch(InstallException nsie)
		{
			System.out.println("NSIException issuing remote proxy: (remoteProxySetup)" + nsie.getMessage());
			rnp = null;
			return false;
		}
	}

	/**
	 * Same reentry rule as sendProxyCommandWithWait. An interruption or checked exception is
	 * reported as a failed setup.
	 */
	private boolean remoteProxySetupWithWait()
	{
		try {

			if ( !waiting )
			{
				waiting   = true;

		class MyPleaseWait extends PleaseWaitAction
		{
			boolean retVal = false;

			@Override
			protected boolean action()
			{
				retVal = remoteProxySetup();
				return true;
			}
		};
				MyPleaseWait pw = new MyPleaseWait();
				pw.display(ServerProxy.getMessage("ServerProxy.AccessingServer"));

				waiting   = false;

				return pw.retVal;
			}
			else
			{
				return remoteProxySetup();
			}
		} catch (InterruptedException e) {
			return false;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The search path is removed while the proxy is still connected, and disconnect comes after.
	 * The copied flags are cleared only if deleting nis_tmp succeeds, so a failed delete is
	 * retried on the next teardown.
	 */
	private void remoteProxyTearDown()
	{

		if (rnp == null)
			return;

		try {
			deleteSearchPath(nisTmpPath);
		} catch (InstallException nsie) {
			System.out.println("NSIException deleting search path");
		}

		disconnect();

		if (nwi_copied ||
			ccs_copied ||
			nwids_copied ||
			dhcp_copied ||
			nwirf_copied ||
			hdetect_copied ||
			ds_prep_copied ||
			audit_copied ||
			trustbar_copied ||
			prodsync_copied ||
			pkidiag_copied  ||
			mmcheck_copied
			)
		{
			try {
                String remotePath = new String( this.serverName + "/SYS:");
				System.out.println( "ServerProxy unlinking " + this.serverName + "/SYS:/nis_tmp");
				DeleteDir dd = new DeleteDir (this.serverName + "/SYS:/nis_tmp");
				nwi_copied = false;
				ccs_copied = false;
				nwids_copied = false;
				dhcp_copied = false;
				nwirf_copied = false;
				hdetect_copied = false;
				ds_prep_copied = false;
				audit_copied = false;
				trustbar_copied = false;
				prodsync_copied = false;
				pkidiag_copied = false;
				mmcheck_copied = false;
			} catch(InstallException nsie) {
				System.out.println("NSIException deleting nis_tmp");
			}
		}
	}

   	public int removeAllHostEntries( ) throws InstallException
    {
		return setHostNameFile("");
	}

   	/**
   	 * Removes only the first line that holds both the address and the name. Returns -1 when there
   	 * is no host list or no such line, and then nothing is written.
   	 */
   	public int removeHostEntry( String ipAddress, String serverName) throws InstallException
   	{
		Vector hostVector = getAllHostNames();
		boolean isFound = false;
		if (hostVector != null)
		{

			for ( int i = 0; i < hostVector.size(); i++ )
			{
				Vector names = parseHostNames ( (String)hostVector.elementAt(i), true);
				if ( names != null)
				{
					String ipNameFound;
					String nameFound;
					ipNameFound = compareHostNames(ipAddress, names);
					if (ipNameFound != null) {
						nameFound   = compareHostNames(serverName, names);
						if (nameFound != null) {
							hostVector.removeElementAt(i);
							isFound = true;
							break;
						}
					}
				}
			}

			if (isFound == true) {
				return setHostNameFile(hostVector);
			}
			else {
				return -1;
			}
		}
		else {
			return -1;
		}
	}

	public int resetSetableParameterValue(String param) throws InstallException {

		byte[] ba;

		System.out.println ( "resetSetableParameterValue Param:" + param);

		try {
			NISByteArrayOutputStream nbaos = new NISByteArrayOutputStream(characterEncoding);
			// A null parameter is sent as an empty string.
			if (param == null)
			{
				nbaos.putString("");
			} else {
				nbaos.putString(param);
			}
			ba =  nbaos.toByteArray();

		} catch (java.io.UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException ("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException aioob) {
			aioob.printStackTrace();
			throw new InstallException ("Error out of bounds: " + aioob);
		}

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 62,
															ba,
															0);

		System.out.println ( "resetSetableParameterValue providerCode= " + response.providerCode );
		return response.providerCode;

	}

	public int restoreCPData( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 36,
															null,
															0);

		System.out.println ( "restoreCPData providerCode= " + response.providerCode );
		return response.providerCode;
	}

	public void runTrustBar(String dirname, int opt, boolean verbose)
		throws InstallException
	{
		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		if ( ! copy_trustbar_file() )
		{
			throw new InstallException( "Error copying trustbar file:");
		}

		// trustbar.nlm must not already be running, since completion is detected by waiting for it
		// to unload.
		if ( nlmIsLoaded("trustbar.nlm") )
		{
			throw new InstallException( "Error trustbar.nlm is still loaded");
		}

        String clause = new String("trustbar.nlm " + dirname);
		// Only opt 2 selects -R. Every other value selects -B. For example, "VOL1:", 2 and verbose
		// give "trustbar.nlm VOL1: -R -V".
		switch ( opt )
		{
			case 2:
				clause += " -R";
				break;

			default:
				clause += " -B";
				break;
		}

		if ( verbose )
		{
			clause += " -V";
		}

		System.out.println ( "runTrustBar command: " + clause);

		// The load is retried once after 100 ms.
		if ( loadNLM(clause) != 0 )
		{
			com.novell.application.install.util.Util.delay(100);
			if ( loadNLM(clause) != 0 )
			{
				throw new InstallException( "Error trustbar.nlm failed to load");
			}
		}

		// Blocks, polling every 100 ms with no timeout, until the NLM unloads.
		while ( nlmIsLoaded("trustbar.nlm") )
		{
			com.novell.application.install.util.Util.delay(100);
		}

	}

	public void runTrustBarAll(int opt, boolean verbose)
		throws InstallException
	{
		String vName;
		Vector volumeList;
		try {
			volumeList = TargetNode.getServerProxy().listVolumes();
		} catch (InstallException e) {
			e.printStackTrace();
			System.out.println ( "runTrustBarAll get volumeList exception thrown: " + e.getMessage());
			return;
		}

		for ( int i = 0; i < volumeList.size(); i++ )
		{
			vName = (String)volumeList.elementAt(i);
			// Admin volumes are skipped. Each other volume name gets a colon, for example "SYS"
			// becomes "SYS:". One volume's failure is logged and the rest still run.
			if (!vName.equalsIgnoreCase("_ADMIN") &&
				!vName.equalsIgnoreCase("NSS_ADMIN"))
			{
				vName = new String(vName + ":");
				try {
					runTrustBar(vName, opt, verbose);
				} catch (InstallException e) {
					e.printStackTrace();
					System.out.println ( "runTrustBarAll exception thrown volume: " + vName + " " + e.getMessage());
				}
			}
		}
	}

	public int saveCPData( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 35,
															null,
															0);

		System.out.println ( "saveCPData providerCode= " + response.providerCode );
		return response.providerCode;
	}


	/**
	 * The helper throws when nothing is found and adds at most one path, so lastElement always has
	 * an element here.
	 */
	String searchForFile(String filename, String updatePath, String bootPath, boolean searchOnly) throws InstallException {
		Vector locations = new Vector();
		searchForFile(filename, updatePath, bootPath, searchOnly, locations);
		return (String) locations.lastElement();

	}

	/**
	 * Search order: update path on the server, then source path plus updatePath, then the boot
	 * directory (searchOnly) or SYS: plus bootPath. Returns true only for the two server-side DOS
	 * locations.
	 */
	boolean searchForFile(String filename, String updatePath, String bootPath, boolean searchOnly, Vector paths) throws InstallException {
		boolean found = false;
		NetWareDos nd = null;
		boolean useRemoteDos;

		try {
			useRemoteDos = tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1") ? true : false;
		} catch (Exception e) {
			System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
			useRemoteDos = false;
		}

		boolean isAtUpdate = true;
		String path = "";
		if (updatePath != null) {

			path = makeUpdatePath(updatePath.replace('/','\\').toUpperCase());

		} else {

			path = getUpdatePath();
		}

		useRemoteDos = true;
		if (useRemoteDos) {
			nd = new NetWareDos(serverName, false, false);
			found = nd.remoteDOSfileExists( path, filename);
		} else {
			FileLocation fl = new FileLocation(path, null, null);
			found = fl.fileExists( filename);
		}
		if (found == false) {
			isAtUpdate = false;
			path = new String(getSourcePath() + getSourcePathSeparator() + updatePath);
			FileLocation fl = new FileLocation(path, null, null);
			found = fl.fileExists( filename );
		}
		if (found == false) {
			if (searchOnly) {
				isAtUpdate = true;
				if (bootPath == null) {
					path = new String( getBootDir());
				} else if (bootPath.startsWith("\\")) {
					path = new String(getBootDir() + bootPath.toUpperCase());
				} else {
					path = new String(bootPath.toUpperCase());
				}

				useRemoteDos = true;
				if (useRemoteDos) {
					nd = new NetWareDos(serverName, false, false);

					found = nd.remoteDOSfileExists( path, filename);
				} else {
					FileLocation fl = new FileLocation(path, null, null);
					found = fl.fileExists( filename);
				}
			} else {
				isAtUpdate = false;
				String p = "SYS:";
				path = new String(p + bootPath);
				FileLocation fl = new FileLocation(path, null, null);
				found = fl.fileExists( filename);
			}
		}

		if (found == false) {
			String tmp = getSourcePath() + getSourcePathSeparator() + updatePath;
			System.out.println( "searchForFile: File not found: " + tmp + " : File Name-> " + filename);
			// The exception reports the last path tried, while the log line shows the source path.
			throw new InstallException ("searchForFile: File not found: " + path);
		}
		else
		{
			if (paths != null)
				paths.addElement(path);

			System.out.println("searchForFile: File path found: " + path + " " + filename);
		}
		return isAtUpdate;

	}

	private void sendCPData( ) throws InstallException
	{
		String ID;
		String UID;

		// Returns silently when either the admin ID or its UTF8 form is missing. Copy failures are
		// swallowed.
		ID = CpData.getData("adminID");
		if (ID == null)
		{
			return;
		}

		UID = CpData.getDataUTF8(ID);
		if (UID == null)
		{
			return;
		}

		try {
            copyToCPData("adminID",ID);
			copyPasswordToCPData(ID, UID);
		} catch (InstallException nsie) {

		}

	}

	RemoteResponse sendProxyCommand( int verb,
                                     byte[] data,
                                     int  bufferSize) throws InterruptedException
	{
		RemoteResponse rr = null;

		if ( rnp == null )
		{
			System.out.println ("remoteProxySetup has not been executed.");
			return null;
		}

		// Up to three attempts. Setting i to -1 restarts the count, because the loop increment
		// brings it back to 0. A null response or a nonzero sysCode uses up an attempt. Any
		// provider code other than -1003, -9003 and -9004 ends the loop at once.
		for ( int i = 0; i < 3; i++ )
		{
			try
			{
				rr = rnp.sendCommand(verb, data, bufferSize);

			}
			catch ( InstallException e ) {
				rr = null;
			}

			if ( rr == null )
			{
				System.out.println ("sendProxyCommand: null " +
                                    " verb= " + (verb & 0xefffffff) +
                                    "  wating= " + waiting);
			}
			else if ( rr.sysCode != 0 )
			{
				System.out.println ("sendProxyCommand sysCode= " + rr.sysCode +
                                    "  verb= " + (verb & 0xefffffff) +
                                    "  waiting= " + waiting );
			}
			else
			{
				// these provider codes restart the attempt count
				if ( rr.providerCode == -1003 )
				{
					i = -1;
					System.out.println ("sendProxyCommand: too small buffer size= " + bufferSize +
                                        "  verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
					// The buffer size doubles on each -1003 reply, for example 512, then 1024,
					// then 2048, with no upper bound.
					bufferSize <<= 1;
				}
				else if ( rr.providerCode == -9003 )
				{
					i = -1;
					// This flag bit is cleared again by the 0xefffffff mask in every log line, so
					// the logs show the base verb.
					verb |= 0x10000000;
					System.out.println ("sendProxyCommand: Timout " +
                                        " verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
				}
				else if ( rr.providerCode == -9004 )
				{
					i = -1;

					System.out.println ("sendProxyCommand: Delay " +
                                        " verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
				}
				else
				{
					break;
				}
			}

			if ( i > 0 )   // we have had a failuare
			{
				System.out.println ("sendProxyCommand: Retry= " + i +
                                    "  verb= " + (verb & 0xefffffff) +
                                    "  waiting= " + waiting );
			}

			// After the third failed attempt the connection is rebuilt. If the rebuild fails, the
			// last response, possibly null, is returned.
			if ( i > 1 )   // we have had a failuare
			{
				rnp = null;
				if (!remoteProxySetupWithWait())
				{
					break;
				}
			}



		}

		return ( rr );

	}

	RemoteResponse sendProxyCommandWithWait( int verb, byte[] data, int bufferSize) throws InstallException
	{
		RemoteResponse rr = null;

		try {

			// The waiting flag keeps a nested call from opening a second please-wait dialog. The
			// inner call then runs directly on the current thread.
			if ( !waiting)
			{
				waiting   = true;

		// The dialog's action() takes no arguments, so the verb, data and size are passed in as
		// fields and the response is read back from pw.rr.
		class MyPleaseWait extends PleaseWaitAction
		{
			int verb = 0;
			byte[] params = null;
			int bufferSize = 0;
			RemoteResponse rr = null;

			@Override
			protected boolean action()
			{
				try {
					rr = sendProxyCommand(verb, params, bufferSize);
				} catch (InterruptedException e) {
					rr = null;
				}
				return true;
			}
		};
				MyPleaseWait pw = new MyPleaseWait();
				pw.verb = verb;
				pw.params = data;
				pw.bufferSize = bufferSize;

				pw.setMinimumDisplayTime(100);
				pw.display(ServerProxy.getMessage("ServerProxy.AccessingServer"));

				waiting   = false;

				rr = pw.rr;
			}
			else
			{
				rr = sendProxyCommand(verb, data, bufferSize);
			}

		} catch (InterruptedException e) {
			rr = null;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			rr = null;
		} finally {

			// Whatever path was taken, callers get either a response with sysCode 0 or an
			// InstallException. A thrown exception here replaces any exception caught above.
			if (rr == null)
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

			if (rr.sysCode != 0)
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);

		}

		return ( rr );

	}

	/**
	 * Drive indexes 1 to 26 map to A to Z, and anything else becomes 3, which is C. For example, 3
	 * and "NWSERVER" give C:\NWSERVER. NWBOOT is set even when the fallback is used.
	 */
	private void setBootDir() {

		try {

			char[] alphabet = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};

			int driveIdx = getServerDrive();
			if (driveIdx < 1 || driveIdx > 26)
				driveIdx = 3;

			byte drv = (byte)alphabet[ driveIdx - 1 ];
			String dir = getServerDirectory(drv);
			bootDir = String.valueOf(alphabet[ driveIdx -1 ]) + ":\\" + dir;

		} catch (InstallException ipe) {
			System.out.println(new StringBuffer().append("ServerProxy.setBootDir Exception ").append(ipe.getMessage()).toString());
			System.out.println(new StringBuffer().append("ServerProxy.setBootDir set to default ").append("C:\\NWSERVER").toString());
			bootDir = new String("C:\\NWSERVER");
		}

		tk.setEnvironmentParam("NWBOOT", bootDir);
	}

    /**
     * Drops the first line that already holds ipAddress, then adds the new entry at the front when
     * start is true, otherwise at the end. The whole list is then rewritten.
     */
    public int setHostEntry( String ipAddress, String serverName, boolean start) throws InstallException
    {
		Vector vs = getAllHostNames();
		if ( vs != null)
		{
			for ( int i = 0; i < vs.size(); i++ )
			{
				Vector names = parseHostNames ( (String)vs.elementAt(i), true);
				if ( names != null)
				{
					String nameFound   = compareHostNames(ipAddress, names);
					if (nameFound != null) {
						vs.removeElementAt(i);
						break;
					}
				}
			}
		} else {
			vs = new Vector();
		}
		if (start)
			vs.insertElementAt(new String(ipAddress + " " + serverName), 0);
		else
			vs.addElement(new String(ipAddress + " " + serverName));

		return setHostNameFile( vs);
    }

    public int setHostName( String serverName) throws InstallException
    {
        return setHostNameFile(serverName);
    }

	private int setHostNameFile(String serverName)  throws InstallException
	{
		byte[] ba;

		try {
			NISByteArrayOutputStream nbaos = new NISByteArrayOutputStream(characterEncoding);
			if (serverName == null )
				throw new InstallException("Error input parameter missing");
			nbaos.putString(serverName);
			ba =  nbaos.toByteArray();

		} catch (java.io.UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException ("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException aioob) {
			aioob.printStackTrace();
			throw new InstallException ("Error out of bounds: " + aioob);
		}

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 39,
															ba,
															0);

		System.out.println ( "setHostName providerCode= " + response.providerCode );
		return response.providerCode;
	}

	private int setHostNameFile(Vector vs)
		throws InstallException
	{
		String serverEntryString;
		serverEntryString = new String("");

		if ( vs != null )
		{
			for ( int index = 0; index < vs.size(); index++ )
			{
				String tmp = (String)vs.elementAt(index);
				serverEntryString += tmp + "\n";
			}
		}

		return setHostNameFile(serverEntryString);
	}
}
