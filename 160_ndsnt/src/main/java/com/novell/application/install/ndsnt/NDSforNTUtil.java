/*
 * Supports installing and upgrading a directory service on Windows. It reads and edits the
 * service's registry entries, finds out which build is installed, moves the old registry settings
 * into a transact.acs text file, and starts or stops the related processes through JNDSINative. It
 * also asks the running server for its DN and tree name through JCContext. All members are static
 * and share a few cached fields. installedVersion_ and letterVersion_ are filled by the ping path
 * of getNDSInstalledVersion, and treeName_ is filled by getServerDnFromReg, so getNDSLetterVersion
 * and getTreeName return useful values only after those calls.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.ToolKit;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;
import com.novell.service.registry.Value;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;

/**
 * Holds only static members, and the private constructor stops anyone from creating an instance,
 * so callers use the class name directly.
 */
public class NDSforNTUtil
{
	//registry keys
	public static final String SERVICE_WIN32REG_KEY = "SYSTEM\\CurrentControlSet\\Services";
	public static final String NOVELL_SOFTWARE_KEY = "Software\\Novell";
	public static final String DISPLAY_NAME_KEY_STR = "DisplayName";
	public static final String IMAGE_PATH_KEY_STR = "ImagePath";

	//key for upgrades
	public static final String NDS_KEY = "Software\\Novell\\NDSonNT - 0\\Directory Service";
	public static final String NDS_SERVER_KEY = "Software\\Novell\\NDSonNT - 0\\Directory Service\\Server";
	public static final String NDS_USER_KEY = "Software\\Novell\\NDSonNT - 0\\Directory Service\\User";

	//win32reg keys in ACS format
	public static final String NDS_BOOTSTRAP_ACS_KEY = "[NDS/Bootstrap Address]";
	public static final String NDS_TREENAME_ACS_KEY = "[NDS/Tree Name]";
	public static final String NDS_SERVER_CONTEXT_ACS_KEY = "[NDS/Server/Context]";
	public static final String NDS_SERVER_FULLNAME_ACS_KEY = "[NDS/Server/Full Name]";
	public static final String NDS_SERVER_IPADDRESS_ACS_KEY = "[NDS/Server/IP Address]";
	public static final String NDS_SERVER_IPXADDRESS_ACS_KEY = "[NDS/Server/IPX Address]";
	public static final String NDS_SERVER_NAME_ACS_KEY = "[NDS/Server/Name]";
	public static final String NDS_USER_CONTEXT_ACS_KEY = "[NDS/User/Context]";
	public static final String NDS_USER_FULLNAME_ACS_KEY = "[NDS/User/Full Name]";
	public static final String NDS_USER_NAME_ACS_KEY = "[NDS/User/Name]";
	public static final String NDS_USER_SURNAME_ACS_KEY = "[NDS/User/Surname]";

  /**
   * Of these build numbers, this class uses only NDS_2_BUILD_VERSION and NDS_8_LOW_BUILD_VERSION,
   * as fallback results when getNDSInstalledVersion cannot ping the server and must guess from
   * files in the data directory.
   */
  public static final int NDS_2_BUILD_VERSION = 700;
  public static final int NDS_201_BUILD_VERSION = 724;  
  public static final int NDS_8_LOW_BUILD_VERSION = 800;
  public static final int NDS_FUSION_BUILD_VERSION = 835;
	public static final int NDS_TAO_BUILD_VERSION = 8400;
	public static final int NDS_DOVE_BUILD_VERSION = 1032004;
	public static final int NDS_FALCON_BUILD_VERSION = 1041098;

	private static String serverDNReg_		= null;
	private static String serverDnDNS_		= null;
	/**
	 * Set only by getServerDnFromReg, and only when the display name splits into more than three
	 * dot-separated parts. Until then it stays null, which is what getTreeName returns.
	 */
	private static String treeName_			= null;
  private static String localServerName_ = null;

	/**
	 * Cache for getNDSInstalledVersion. Zero means not yet known, so a failed lookup is tried
	 * again on the next call.
	 */
	private static int installedVersion_ = 0;
	/**
	 * Set only from a successful ping in getNDSInstalledVersionPingNDS. It stays 0 when the
	 * version comes from the cache or from the data-directory fallback.
	 */
	private static int letterVersion_ = 0;

	private NDSforNTUtil()
	{
	}

  public static int getNDSInstalledVersion()
  {
  	//check if cached
  	int version;
  	// A cached non-zero value skips the service start and the ping, so after the first success the
  	// version is never checked again.
  	if (installedVersion_ != 0)
    {
      return installedVersion_;
    }

		//start the service if needed and ask the server for its build version
		version = getNDSInstalledVersionPingNDS();
		if (version != 0)
		{
			installedVersion_ = version;
			return version;
		}

		RegistryKey root = null;
		RegistryKey novellSoftwareKey = null;
    new RegistryKeyFactory();

    try
    {
  		// Fallback when the ping fails: it reads the data directory from the registry and infers
  		// the build from which database file is present.
  		root = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
  		novellSoftwareKey = root.lookup("Software\\Novell\\NDSonNT - 0");
  		String dataDirStart = novellSoftwareKey.getStringValue("Data Directory");
  		File ndsdotdb = new File(dataDirStart + "\\nds.db");
  		File ndsdotdsb = new File(dataDirStart + "\\0.DSB");

  		// nds.db is tested first, so if both files exist the result is 800, not 700.
  		if (ndsdotdb.exists())
	    	{
  				version = NDS_8_LOW_BUILD_VERSION;
					installedVersion_ = version;
  			}  //if
  		else if (ndsdotdsb.exists())
	    	{
  				version = NDS_2_BUILD_VERSION;
					installedVersion_ = version;
  			}  //else if

    	}  //try
    catch (RegistryException e)
    	{
    		// A registry failure resets the cache to 0, so the next call starts the whole
    		// detection again.
    		version = 0;
        installedVersion_ = 0;
    	}  //catch
    finally
    	{
    		// closeKey ignores null, so closing both keys here is harmless when lookup failed
    		// before a key was opened.
    		closeKey(novellSoftwareKey);
    		closeKey(root);
    	}  //finally

    // If neither file exists, version is still the 0 left by the failed ping, and 0 is returned
    // without being cached.
    return version;
  	}  //getNDSInstalledVersion


  public static int getNDSLetterVersion()
  {
  	// The letter version is logged both before and after the lookup.
  	System.out.println("letterVersion = " + letterVersion_);
  	if (letterVersion_ != 0)
    {
      return letterVersion_;
    }

    // Called only for its side effect on letterVersion_. If getNDSInstalledVersion returns from
    // its cache or takes the file fallback, letterVersion_ stays 0.
    getNDSInstalledVersion();  //to get letterVersion_

  	System.out.println("letterVersion = " + letterVersion_);
  	return letterVersion_;
  	}
  	
	public static boolean migrateWin32RegToACS(String installDirectory)
	{
		// Copies the settings from the three upgrade registry keys into DIBFiles/transact.acs and
		// then deletes the whole registry subtree. Any value that is missing makes the lookup
		// throw, so the method returns false before it writes anything.
		System.out.println("NDSforNTUtil.migrateWin32RegToACS() .....");
		
		RegistryKey nds = null;
		RegistryKey ndsServer = null;
		RegistryKey ndsUser = null;
		
		boolean success = false;
		
		String bootstrapAddr_ = null;
		// These locals hide the static treeName_ of the same name, so this method never changes
		// that field.
		String treeName_ = null;
		String serverContext_ = null;
		String serverFullName_ = null;
		String serverIPAddr_ = null;
		String serverIPXAddr_ = null;
		String serverName_ = null;
		String userContext_ = null;
		String userFullName_ = null;
		String userName_ = null;
		String userSurname_ = null;
		
		new RegistryKeyFactory();
		RegistryKey root = null;
		
		try
		{
			root = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
			nds = root.lookup(NDS_KEY);
			System.out.println("Looked up: " + NDS_KEY);  
			bootstrapAddr_ = nds.getStringValue("Bootstrap Address");
			System.out.println("Bootstrap Address: " + bootstrapAddr_);
			treeName_ = nds.getStringValue("Tree Name");
			System.out.println("Tree Name: " + treeName_);
			ndsServer = root.lookup(NDS_SERVER_KEY);
			serverContext_ = ndsServer.getStringValue("Context");
			System.out.println("Server Context: " + serverContext_);
			serverFullName_ = ndsServer.getStringValue("Full Name");
			System.out.println("Server Full Name: " + serverFullName_);
			serverIPAddr_ = ndsServer.getStringValue("IP Address");
			System.out.println("Server IP Address: " + serverIPAddr_);
			serverIPXAddr_ = ndsServer.getStringValue("IPX Address");
			System.out.println("Server IPX Address: " + serverIPXAddr_);
			serverName_ = ndsServer.getStringValue("Name");
			System.out.println("Server Name: " + serverName_);
			ndsUser = root.lookup(NDS_USER_KEY);
			userContext_ = ndsUser.getStringValue("Context");
			System.out.println("User Context: " + userContext_);
			userFullName_ = ndsUser.getStringValue("Full Name");
			System.out.println("User Full Name: " + userFullName_);
			userSurname_ = ndsUser.getStringValue("Surname");
			System.out.println("User Surname: " + userSurname_);
			userName_ = ndsUser.getStringValue("Name");
			System.out.println("User Name: " + userName_);
		}
		catch(RegistryException re)
		{
			System.out.println(re);
			success = false;
			return success;
		}
		finally
		{
			closeKey(ndsUser);
			closeKey(ndsServer);
			closeKey(nds);
			closeKey(root);
		}
		
		//code to create Transact.acs
		String filename = null;	
		// The file goes in a DIBFiles folder under the install directory. mkdir creates only that
		// last level, so installDirectory must already exist, or the FileWriter below throws and
		// the method returns false.
		String ACSDirectory = installDirectory+File.separator+"DIBFiles";
		File acsdir = new File(ACSDirectory);
		if (!acsdir.isDirectory())
		{
			acsdir.mkdir();
		}
		filename = installDirectory + File.separator+"DIBFiles"+File.separator+"transact.acs";
		FileWriter nls_file = null;
		try
		{
			// Opened in append mode, so any text already in transact.acs is kept and these entries
			// are added after it.
			nls_file = new FileWriter(filename,true);			
			// Each entry has the form key " = |", then the hex UTF-16 units, then " 0x0000|" and a
			// newline. For example, tree name "AB" gives "[NDS/Tree Name] = |0x0041 0x0042
			// 0x0000|". A null value writes nothing between the bars except " 0x0000".
			nls_file.write(NDS_BOOTSTRAP_ACS_KEY + " = |");
			printUnicode(nls_file,bootstrapAddr_);			
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_TREENAME_ACS_KEY + " = |");
			printUnicode(nls_file,treeName_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_SERVER_CONTEXT_ACS_KEY + " = |");
			printUnicode(nls_file,serverContext_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_SERVER_FULLNAME_ACS_KEY + " = |");
			printUnicode(nls_file,serverFullName_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_SERVER_IPADDRESS_ACS_KEY + " = |");
			printUnicode(nls_file,serverIPAddr_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_SERVER_IPXADDRESS_ACS_KEY + " = |");
			printUnicode(nls_file,serverIPXAddr_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_SERVER_NAME_ACS_KEY + " = |");
			printUnicode(nls_file,serverName_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_USER_CONTEXT_ACS_KEY + " = |");
			printUnicode(nls_file,userContext_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_USER_FULLNAME_ACS_KEY + " = |");
			printUnicode(nls_file,userFullName_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_USER_NAME_ACS_KEY + " = |");
			printUnicode(nls_file,userName_);
			nls_file.write(" "+"0x0000|\n");
			nls_file.write(NDS_USER_SURNAME_ACS_KEY + " = |");
			printUnicode(nls_file,userSurname_);
			nls_file.write(" "+"0x0000|\n");
			// The stream is closed here and again in finally; the second close only matters when a
			// write threw before this line.
			nls_file.close();
		}
		catch(IOException e)
		{
			System.out.println(e);
			success = false;
			return success;
		}
		finally
		{
			if (nls_file != null)
			{
				try
				{
					nls_file.close();
				}
				catch(IOException e)
				{
					System.out.println(e);
				}
			}
		}

		// remove the whole hierarchy of keys/values
		try
		{
				// The root key was closed in the first finally block, so it is opened again before
				// the subtree under Software\Novell is deleted recursively.
				root = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
				// Need to do a recursive delete
				RegistryKey hklm = root.lookup("Software\\Novell");
				// The returned value reflects only this removal step. Read or write failures above
				// return false before it.
				success = deleteWin32RegistryKey(hklm, "NDSonNT - 0");
				hklm.close();
				root.close();
			}
			catch(RegistryException e)
			{
				System.out.println(e);
				success = false;
			}
		return success;
			
	}// end of migrateWin32RegToACS()

  /**
	 * starts up the DS service - named NDS Server0
	 *
	 */
	public static boolean startLocalNDSService(boolean waitForReady)
  {
  	// Starts the "NDS Server0" service only when DHost.exe is not running. In that case it returns
  	// whether the service started and whether isDSReadyToTalk then reports ready. When DHost.exe
  	// is already running, the result stays true whatever isDSReadyToTalk reports.
  	System.out.println("NDSforNTUtil.startLocalNDSService()");
		boolean success = true;
    JNDSINative jndis = new JNDSINative();

    boolean isNDSRunning = jndis.isProcessRunning("DHost.exe");
    if (!isNDSRunning)
    	{
        // A failed start returns false at once, without checking readiness.
        boolean iistarted = jndis.startService("NDS Server0");
        if (iistarted == false)
        	{
						System.out.println("starting NDS Service:NDS Server0 failed");
            success = false;
            return(success);
          }
        else
        	{
            System.out.println("NDS Server0 started successfully.");
						boolean dsReadyToTalk;
            dsReadyToTalk = jndis.isDSReadyToTalk(waitForReady);
            success = dsReadyToTalk;
            if (dsReadyToTalk)
            	{
                System.out.println("DS Ready to Talk");
              }
            else
            	{
                System.out.println("DS Not ready to Talk");
            	}  //else
          	}  //else
      }  //!isNDSRunning
    else
    	{
				boolean dsReadyToTalk;
        System.out.println("DHost.exe is still running, we can't start up the service now.");
        // NDSServ.exe is checked only for the log message; the result does not affect the return
        // value.
        boolean b = jndis.isProcessRunning("NDSServ.exe");
        if (b == true)
        	{
            System.out.println("NDSServ.exe is also running.");
          }
        dsReadyToTalk = jndis.isDSReadyToTalk(waitForReady);
        System.out.println("isDSReadyToTalk() returned " + dsReadyToTalk);
      }  //else

		return(success);
  	}  //startLocalNDSService


  /**
   * Get the Installed Location from the NDS Registry entry as followes
   * HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Services\NDS Server0\ImagePath
   */
  public static String getNDSInstalledLocation()
  {
    // Uses the default service name, so the path is taken from the ImagePath value of that
    // service's registry key.
    return(getNDSInstalledLocation("NDS Server0"));
  	}  //getNDSInstalledLocation


  public static String getNDSInstalledLocation(String serviceName)
  {
    // Returns the folder that holds the service executable, or null if the registry read fails or
    // ImagePath has no token before a space.
    new RegistryKeyFactory();

    RegistryKey rootKey = null;
    RegistryKey serviceKey = null;

    String imagePathStr = "";

    try
    {
      // get the root key
      rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
      // open the SubKey
      String serviceRootSubKey = SERVICE_WIN32REG_KEY + "\\" + serviceName;
      serviceKey = rootKey.lookup(serviceRootSubKey);

      imagePathStr = serviceKey.getStringValue(IMAGE_PATH_KEY_STR);
			
			serviceKey.close();
      rootKey.close();
    }
    catch (RegistryException re)
    {
      // A missing key or value makes the whole lookup return null rather than a partial path.
      return(null);
    }

    //get the first portion of the image path string -- tokenize
    StringTokenizer st1 = new StringTokenizer(imagePathStr, " ");
		if (!st1.hasMoreTokens())
		{
			return(null);
		}
		String tokenStr = st1.nextToken();
		// The search starts at index 1 so that the opening quote at index 0 is not found as the
		// closing one. A quoted path with spaces is then kept whole, not cut at the first space.
		int closingQuote = imagePathStr.indexOf('"', 1);
		if (imagePathStr.startsWith("\"") && closingQuote != -1)
		{
			tokenStr = imagePathStr.substring(0, closingQuote);
		}

		Vector tokens = new Vector();
		StringTokenizer st2 = new StringTokenizer(tokenStr, "\\");
		int numTokens = st2.countTokens();
		String installedLoc = "";
		// Stops one token short, so the last backslash-separated part (the executable name) is
		// left out and every part kept ends with a backslash.
		for (int i = 0; i < (numTokens-1); i++)
		{
			String strTmp = st2.nextToken();
			installedLoc = installedLoc + strTmp + "\\";
		}
		//strip of last '\' and first double quote
		installedLoc = installedLoc.substring(0, installedLoc.length() - 1);
		installedLoc = installedLoc.substring(1);

		return(installedLoc);
  	}  //getNDSInstalledLocation



  /**
   * Gets the server DN from the registry
   * HKEY_LOCAL_MACHINE\System\CurrentControlSet\Services\NDS SERVER0\DisplayName
   */
  public static String getServerDnFromReg()
  {
    // Builds a dotted DN from the service display name. The first dot-separated part is skipped,
    // and each remaining part gets a leading dot, with one more dot at the end.
    String displayName = getNDSServiceDisplayName("NDS Server0");
    if (displayName == null)
    	{
      	return(null);
    	}	//	if

    Vector tokens = parseDisplayNameString(displayName);
    String serverDnReg = "";
		// Example: "A.B.C.D" has four parts, so the result is ".B.C.D." and treeName_ becomes "D".
		// With three or fewer parts the method returns an empty string and leaves treeName_
		// unchanged.
		if (tokens.size() > 3)
    	{
			for(int i = 1; i<tokens.size(); i++)
				{
				serverDnReg = serverDnReg + "." + (String)tokens.elementAt(i);
				}	//	for
  			serverDnReg = serverDnReg + ".";
        treeName_ = (String)tokens.lastElement();
      }
		return(serverDnReg);

  	}  //getServerDnFromReg


  /**
   * Gets the server DN from the NDS
   * uses the local server referral if available, otherwise the local host address
   */
  public static String getServerDnFromNDS()
  {
    // Tries the local server referral first and falls back to a direct connection to the local
    // host address. It returns null if both fail or if the local host cannot be resolved.
    String serverDnDNS = null;
    InetAddress	localHost = null;

    JNDSINative jndis = new JNDSINative();
    JCReferral referral = jndis.getLocalServerReferral();

    if (referral != null)
    	{
				serverDnDNS = getServerDnFromNDS(referral);
				if (serverDnDNS != null)
					{
					return(serverDnDNS);
					}  //if
    	}  //if

    try
    {
      // Reached when there is no referral or when connecting through it gives no name.
      localHost = InetAddress.getLocalHost();
    }
    catch (UnknownHostException uhe)
    {
      return(null);
    }

    return(getServerDnFromNDS(localHost));
  	}  //getServerDnFromNDS


  private static String getServerDnFromNDS(JCReferral referral)
	{
    // Connects through the given referral and returns the connected server's name, or null if any
    // JCContext call throws.
    JCContext context = new JCContext();
		String serverDn;
		System.out.println("getServerDnFromNDS(referral) called...");
		try
			{
				context.setBaseDN(null, "11..+=*\\");
		    context.connect(0L, referral);
		    serverDn = context.getServerName();
			}
    catch (JCException jce)
    	{
				serverDn = null;
			}  //catch JCException

    // The context is freed whether the connection worked or not, so every path that creates a
    // context releases it once.
    context.free();
    System.out.println("serverDn = " + serverDn);
		return(serverDn);
  	}  //getServerDnFromNDS


  private static String getServerDnFromNDS(InetAddress inetAddr)
  {
    // Same as the referral variant, but it builds a network address from the host's InetAddress
    // with fixed type and port arguments.
    JCContext context = new JCContext();
		String serverDn;

		System.out.println("getServerDnFromNDS(InetAddress) called...");
		try
			{
				context.setBaseDN(null, "11..+=*\\");
		    context.connect(0L, new JCNetworkAddress(9, inetAddr, 524L));
		    serverDn = context.getServerName();
			}
    catch (JCException jce)
    	{
				serverDn = null;
			}  //catch JCException

    context.free();
    System.out.println("serverDn = " + serverDn);
		return(serverDn);
  	}  //getServerDnFromNDS


  /**
   * Returns the tree name read from the registry by getServerDnFromReg()
   * HKEY_LOCAL_MACHINE\System\CurrentControlSet\Services\NDS SERVER0\DisplayName
   */
  public static String getTreeName()
  {
  	// Returns only the cached value set by getServerDnFromReg, with no registry read of its own.
  	// Call getServerDnFromReg first, as main does.
  	return(treeName_);
  	}  //getTreeName


  public static String getTreeNameFromNDS()
  {
    // Follows the same order as getServerDnFromNDS: the local referral first, then the local host
    // address, and null if both give nothing.
    String treeNameDNS;
    InetAddress	lh = null;

    JNDSINative jndis = new JNDSINative();
    JCReferral referral = jndis.getLocalServerReferral();
    if (referral != null)
    	{
				treeNameDNS = getTreeNameFromNDS(referral);
				if (treeNameDNS != null)
					{
					return(treeNameDNS);
					}  //if
    	}  //if

    try
    {
      lh = InetAddress.getLocalHost();
    }
    catch (UnknownHostException uhe)
    {
      return(null);
    }

    return(getTreeNameFromNDS(lh));
  	}  //getTreeNameFromNDS


  private static String getTreeNameFromNDS(JCReferral referral)
	{
    // The tree name comes from a ping on the connected context. A JCException leaves pingInfo
    // null, so the method returns null.
    JCContext context = new JCContext();
		JCPingInfo pingInfo = null;
		String treeName = null;
		System.out.println("getTreeNameFromNDS(referral) called...");
		try
			{
				context.setBaseDN(null, "11..+=*\\");
		    context.connect(0L, referral);
				pingInfo = context.ping();
			}
    catch (JCException jce)
    	{
				treeName = null;
			}  //catch JCException

		if (pingInfo != null)
			{
      	treeName = pingInfo.treeName;
	    	}  //if
    context.free();
    System.out.println("treeName = " + treeName);
		return(treeName);
  	}  //getTreeNameFromNDS


  private static String getTreeNameFromNDS(InetAddress inetAddr)
  {
    // Address-based variant of the ping lookup above. It frees the context on both the success and
    // the failure path.
    JCContext context = new JCContext();
		JCPingInfo pingInfo = null;
		String treeName = null;

		System.out.println("getTreeNameFromNDS(InetAddress) called...");
		try
			{
				context.setBaseDN(null, "11..+=*\\");
		    context.connect(0L, new JCNetworkAddress(9, inetAddr, 524L));
				pingInfo = context.ping();
			}
    catch (JCException jce)
    	{
				treeName = null;
			}  //catch JCException

		if (pingInfo != null)
			{
      	treeName = pingInfo.treeName;
	    	}  //if
    context.free();
    System.out.println("treeName = " + treeName);
		return(treeName);
  	}  //getTreeNameFromNDS


  //recursive call to remove all values and keys
  public static boolean deleteWin32RegistryKey(RegistryKey rootKey, String subKeyName)
  {
    // Deletes depth-first. It removes every value of the subkey, recurses into each child subkey,
    // and only then deletes the subkey from its parent, so each key is empty when it is deleted.
    RegistryKey myKey = null;
    Enumeration en = null;
		boolean success = true;

    try
    {
      myKey = rootKey.lookup(subKeyName);
      //delete the values first
      en = myKey.values();
      while(en.hasMoreElements())
			{
				Value v = (Value)en.nextElement();
				String valuename = v.name;
				System.out.println("Deleting value: " + valuename);
				myKey.deleteValue(valuename);
			}
      //check for subkeys, and delete them using recursive call
      en = myKey.list();
      while(en.hasMoreElements())
			{
				String sk = (String)en.nextElement();
				// success is reassigned on each pass, so after the loop it holds the result of the
				// last child only.
				success = deleteWin32RegistryKey(myKey, sk);
			}
			//we are the leaf here !
			System.out.println("Deleting key: " + subKeyName);
			// The key is deleted through its parent, rootKey, which is why the caller passes the
			// parent and a child name rather than the key itself.
			rootKey.delete(subKeyName);
			myKey.close();
		}
		catch(RegistryException e)
		{
			// Any registry failure at this level returns false, and the deletion stops for the
			// rest of this subtree.
			success = false;
		}
		return success;
	}


  /**
   * Shutdown the NDS Services so that Files can be replaced.
   *
   */
  public static boolean shutdownNDSProcesses()
  {
		// Stops the related processes in a fixed order: NDSCons.exe, then the service with
		// NDSServ.exe and DHost.exe, then W32 SMDR. Each step is tried politely first and then
		// forced. It returns false early only when DHost.exe or NDSServ.exe cannot be terminated.
		// Reaching the end returns true even if NDSCons.exe or w32smdr.exe could not be stopped.
		boolean success = true;
		boolean serviceRunning = false;
    System.out.println("NDSforNTUtil:shutdownNDSProcesses() called...");
		DSInfo dsInfo = new DSInfo();
    JNDSINative jndis = new JNDSINative();

    // terminate NDSCons.exe first if it is running
    boolean consIsRunning = jndis.isProcessRunning("NDSCons.exe");
    if(consIsRunning)
    	{
        System.out.println("NDSCons.exe is running.");
				// The 2 passed here is the same value the log messages describe as a two-minute
				// limit.
				success = jndis.terminateProcess("NDSCons.exe", 2);
				if(success)
					{
					System.out.println("NDSCons.exe terminated successfully.");
					}
		    else
					{
		      System.out.println("NDSCons.exe failed to terminate within 2 minutes.");
		    	}
			}

		//	if NDSServ.exe is running then wait until the process stops
    boolean ndsServIsRunning = jndis.isProcessRunning("NDSServ.exe");
    if(ndsServIsRunning)
    	{
				// The flag is remembered so the DHost.exe step below knows it should wait for that
				// process to exit on its own before killing it.
				serviceRunning = true;	//DHost.exe is therefore also running as a service
        System.out.println("NDSServ.exe is running.");
				success = jndis.stopService("NDS Server0");
		    if(!success)		//if stopService() returns false then need to terminate processes
		    	{
					System.out.println("NDS Server0 service failed to shutdown.");
	        // When the service will not stop, DHost.exe is killed first, and NDSServ.exe is then
	        // given time to exit by itself before it is forced too.
	        success = jndis.terminateProcess("DHost.exe", 2);
					if(success)
						{
						System.out.println("DHost.exe terminated successfully.");
						System.out.println("Waiting (max 5 mins) for NDSServ.exe to stop running...");
						success = dsInfo.waitForProcessToStop("NDSServ.exe", 5);
						if(!success)
							{
							System.out.println("NDSServ.exe would not stop in 5 minutes.");
	        		success = jndis.terminateProcess("NDSServ.exe", 2);
							if(success)
								{
								System.out.println("NDSServ.exe terminated successfully.");
								}
							else
								{
					      System.out.println("NDSServ.exe failed to terminate within 2 minutes.");
								return(success);
								}
							}
						else
							{
							System.out.println("NDSServ.exe stopped by itself.");
							}
						}
			    else
						{
			      System.out.println("DHost.exe failed to terminate within 2 minutes.");
						return(success);
			    	}
		    	}  //if
			else
				{
				System.out.println("NDS Server0 service shutdown successfully.");
				}	//	else
      }  //if (ndsServIsRunning)
	 	System.out.println("NDSServ.exe is not running.");

    // if still DHost.exe is running then shut it down as well
    boolean ndsDhostIsRunning = jndis.isProcessRunning("DHost.exe");
    if(ndsDhostIsRunning)
    	{
        System.out.println("DHost.exe is running.");
		    // Under the service, DHost.exe may still be shutting down after stopService, so the
		    // code waits before killing it. A standalone DHost.exe is killed at once.
		    if(serviceRunning)
		    	{
					System.out.println("DHost.exe running as a service.");
					System.out.println("Waiting for DHost.exe to stop running (max 5 mins)...");
					success = dsInfo.waitForProcessToStop("DHost.exe", 5);
					if(!success)
						{
						System.out.println("DHost.exe would not stop in 5 minutes.");
						System.out.println("Killing DHost.exe");
	        	success = jndis.terminateProcess("DHost.exe", 2);
						if(success)
							{
							System.out.println("DHost.exe was terminated successfully.");
							}
				    else
							{
				      System.out.println("DHost.exe could not be terminated within 2 minutes.");
							return(success);
				    	}
						}
		    	}
		    else
		    	{
					System.out.println("DHost.exe running, but NOT as a service.");
					System.out.println("Killing DHost.exe");
        	success = jndis.terminateProcess("DHost.exe", 2);
					if(success)
						{
						System.out.println("DHost.exe was terminated successfully.");
						}
			    else
						{
			      System.out.println("DHost.exe could not be terminated within 2 minutes.");
						return(success);
			    	}
		    	}  //else
  		}  //if (ndsDhostIsRunning)
	 	System.out.println("DHost.exe is not running.");


		//	if w32smdr.exe is running then terminate the process
    boolean smdrIsRunning = jndis.isProcessRunning("w32smdr.exe");
    if(smdrIsRunning)
    	{
				// W32 SMDR is handled like the directory service: a service stop first, then
				// process termination if that fails. A failure here only logs and does not return
				// early.
				success = jndis.stopService("W32 SMDR");
		    if(!success)		//if stopService() returns false then need to terminate processes
		    	{
					System.out.println("W32 SMDR service failed to shutdown.");
	        success = jndis.terminateProcess("w32smdr.exe", 2);
					if(success)
						{
						System.out.println("w32smdr.exe was terminated successfully.");
						}
			    else
						{
			      System.out.println("w32smdr.exe could not be terminated within 2 minutes.");
			    	}
		    	}  //if
			else
				{
				System.out.println("W32 SMDR service shutdown successfully.");
				}	//	else
    	}	//	if (smdrIsRunning)
			else
				{
			 	System.out.println("w32smdr.exe is not running.");
				}	//	else

   	System.out.println("All NDS processes are shutdown");
   	return(true);
  	}  //shutdownNDSProcesses


	//get the NDS data directory from the registry
  public static String getNDSDataDirFromWin32Reg()
  {
    // Returns the "Data Directory" value of the upgrade registry key, or null if the key or value
    // is missing.
    new RegistryKeyFactory();

    RegistryKey rootKey = null;
		String dataDirectory = null;

    try
    {
      // get the root key
      rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
      // open the SubKey
      RegistryKey serviceKey = rootKey.lookup("Software\\Novell\\NDSonNT - 0");

      dataDirectory = serviceKey.getStringValue("Data Directory");

			serviceKey.close();
      rootKey.close();
    }
    catch (RegistryException re)
    {
      dataDirectory = null;
    }

    return(dataDirectory);
  	}  //getNDSDataDirFromWin32Reg



  /**
   * Appends " ds" to the service ImagePath unless it already ends with it, so calling this again
   * leaves the value unchanged. Example: "x.exe" becomes "x.exe ds". It returns false on any
   * registry failure.
   */
  public static boolean upgradeNTServiceImagePath()
  {
    new RegistryKeyFactory();

    RegistryKey rootKey = null;
		String originalImagePathLoc;
		boolean success = true;
    try
    {
      // get the root key
      rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
      // open the SubKey
      RegistryKey serviceKey = rootKey.lookup(SERVICE_WIN32REG_KEY + "\\" + "NDS Server0");
      originalImagePathLoc = serviceKey.getStringValue("ImagePath");
			System.out.println(originalImagePathLoc);
			if (!originalImagePathLoc.endsWith(" ds"))
				{ //add suffix of " ds" to the imagepath
				System.out.println("Updating ImagePath value in the NT Service");
				serviceKey.setStringValue("ImagePath", originalImagePathLoc + " ds");
				}
			
			serviceKey.close();
      rootKey.close();
    }
    catch (RegistryException re)
    {
      success = false;
    }
    return(success);
  	}  //upgradeNTServiceImagePath(

  
  public static String stripOffContextType(String context)
  {
		// Removes a short attribute prefix up to the first "=". For example, "CN=Server" (index 2)
		// and "O=Org" (index 1) become "Server" and "Org". A string with no "=", or whose first
		// "=" is at index 0 or beyond 2, is returned unchanged, and null gives null.
		String dnWithoutContext = context;  //need to return server DN only
		if (context == null)
    	{
      	return (null);
    	}
    int start = 0;
    int i = context.indexOf("=");
    if (i == -1)
    	{
      	return (dnWithoutContext);
    	}
    else
    	{
      	if ( (i >= 1) && (i <= 2))
      		{
					dnWithoutContext = dnWithoutContext.substring(i + 1);
        	}
      }
			return(dnWithoutContext);
  	}  //stripOffContextType

  /**
   * Returns the driver UI frame, or a new frame if there is none
   */
	public static JFrame getFrameParent()
	{
    // Uses the driver UI frame if ToolKit has one. Otherwise it creates a fresh, untitled JFrame
    // with an icon loaded from the image archive, so callers always get a non-null parent for
    // dialogs.
    JFrame frame = new ToolKit().getDriverUI();

  	 if ( frame == null)
    	{
      	System.out.println ("frame == null, so creating own frame...");
      	frame = new JFrame();
      	String iconname = "world16.gif";
				ZipImage zi = new ZipImage();
      	frame.setIconImage(zi.getImage(iconname));
    	}  // if frame == null
    return(frame);
  	}  //getFrameParent


  /* Return NDS display Name */
  private static String getNDSServiceDisplayName(String serviceName)
  {
    // Reads the DisplayName of the named service under the Services key. It returns null on any
    // registry failure and never returns the initial empty string unless the value itself is
    // empty.
    new RegistryKeyFactory();

    RegistryKey rootKey = null;
    RegistryKey serviceKey = null;

    String displayName = "";
    try
    {
      // get the root key
      rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);  //HKEY_LOCAL_MACHINE
      // open the SubKey
      String serviceRootSubKey = SERVICE_WIN32REG_KEY + "\\" + serviceName;
      serviceKey = rootKey.lookup(serviceRootSubKey);

      displayName = serviceKey.getStringValue(DISPLAY_NAME_KEY_STR);

      serviceKey.close();
      rootKey.close();
    }
    catch (RegistryException re)
    {
      return(null);
    }

    return(displayName);
  }

  private static  Vector parseDisplayNameString(String displayName)
  {
    // Splits on dots. StringTokenizer skips empty parts, so "A..B" gives two elements, not three.
    StringTokenizer st = new StringTokenizer(displayName,".");
    int numElement = st.countTokens();
    Vector tokens = new Vector();
    while (st.hasMoreTokens())
    {
      tokens.addElement(st.nextToken());
    }
    return(tokens);
  }

  /**
   * Pings the NDS server to get the versions
   * Starts it if not running
   */
  private static int getNDSInstalledVersionPingNDS()
  {
		// Starts the service without waiting for it to be ready, then pings the local server up to
		// two times. It returns the build number from the first ping that reports a non-zero
		// build, or 0.
		int retry = 0;
		int buildVersion = 0;

    // If the service cannot be started, the method returns 0 without trying to connect.
    boolean serviceStart = startLocalNDSService(false);
    if (serviceStart == false)
    	{
      	return(0);  //assuming DS not installed
    	}  //if

    JNDSINative jndis = new JNDSINative();
		JCReferral referral = jndis.getLocalServerReferral();
		JCContext context = new JCContext();
    while (retry < 2)
			{	//	while
	    	try
	      	{
	        context.setBaseDN(null,"11..+=*\\");
					System.out.println("Attempt " + retry + " at pinging local NCP server");
	      	// Without a referral it connects to the local host address. A failed host lookup is
	      	// only logged, and the connect then uses a null address.
	      	if (referral == null)
						{	//	if
	        	InetAddress inetAddr = null;
	        	try
	          	{
							inetAddr = InetAddress.getLocalHost();
		        	}
	        	catch (UnknownHostException uhe)
							{
							System.out.println(uhe);							
							}	//	catch
		        context.connect(0L,
		                          new JCNetworkAddress(9,
		                                               inetAddr, 524L));
						}	//	if
		      else
						{	//	else
			      context.connect(0L, referral);
						System.out.println("Connected via local referral.");
						}	//	else
	    		System.out.println("Connected to " + context.getServerName());
				JCPingInfo tmp = context.ping();
				
				System.out.println("Build version from ping call: " + tmp.buildNumber);
				System.out.println("Letter version from ping call: " + tmp.letterVersion);
				// letterVersion_ is stored before the zero check, so a ping that reports build 0
				// still updates the letter version.
				letterVersion_ = tmp.letterVersion;
				buildVersion = tmp.buildNumber;
				// A zero build counts as a failed attempt. The loop tries once more without the
				// half-second pause used after exceptions, and it does not reconnect the context
				// first.
				if (buildVersion == 0)
					{
					retry++;
					continue;
					}
	        }	//	try
	    	catch (JCException e)
	      	{
	        System.out.println(e);          

	        try
						{
			        // A short pause before the next attempt gives a freshly started service time
			        // to accept connections.
			        Thread.sleep(500);
		      	}	//	try
	        catch (InterruptedException ie)
		      	{
			        System.out.println(ie);
			      }  //catch InterruptedException
	        retry++;
	        System.out.println("Retry count = " + retry);     
	        buildVersion = 0;
	        continue;
	      }	//	catch JCException
				// Reached only after a ping with a non-zero build, which ends the loop early.
				break;
		    } // while
		// Freed once after the loop, so repeated connect attempts reuse the same context.
		context.free();
		return(buildVersion);

	} //getNDSInstalledVersionPingNDS()


	/*This function dumps in ASCII as Unicode the string passed to it and outputs
the binary representation in hex on the writer passed to it*/
	public static void printUnicode(Writer file_writer, String str) throws IOException
	{
		// Writes each UTF-16 unit of the string as "0x" plus four lowercase hex digits, separated
		// by single spaces with no trailing space. For example, "AB" is written as "0x0041
		// 0x0042". A null string writes nothing and does not flush.
		if (str == null)
		{
			return;		// there is no string at this key/value
		}
		char[] value_chars = new char[str.length()];
		str.getChars(0, str.length(), value_chars, 0);
		for (int index = 0; index < value_chars.length; index++)
		{
			file_writer.write("0x");
			// MSB
			String first = getHexChar((byte)(value_chars[index] >> 8));
			file_writer.write(first);
			file_writer.write(getHexChar((byte)(value_chars[index]) ));
			if(index < value_chars.length-1)
			{
				file_writer.write(' ');
			}
		}
		// Flushing after each value makes the hex text reach the file even before the writer is
		// closed.
		file_writer.flush();
	} // end of printUnicode
	

	private static String getHexChar(byte nibble)
	{	
		// Despite the parameter name, this turns a whole byte into two hex digits, high nibble
		// first. The shift sign-extends negative bytes, and the mask keeps only the four bits
		// wanted. For example, (byte)0xE9 gives 14 and then 9, which is "e9".
		String ret_str = "";
		byte four_bit;
		four_bit = (byte) ((nibble >> 4) & 0x0F);
		
		switch(four_bit)
		{
			case 10:
				ret_str = ret_str + "a";
				break;
			case 11:
				ret_str = ret_str + "b";
				break;
			case 12:
				ret_str = ret_str + "c";
				break;
			case 13:
				ret_str = ret_str + "d";
				break;
			case 14:
				ret_str = ret_str + "e";
				break;
			case 15:
				ret_str = ret_str + "f";
				break;
			default:
				ret_str = ret_str + four_bit;
				break;
		} //end of 4 MSB's switch
		
		// The low nibble of the same byte becomes the second digit. Values 0 to 9 are added as
		// decimal text, which is the same as their hex digit.
		four_bit = (byte) (nibble & 0x0F);
		
		switch(four_bit)
		{
			case 10:
				ret_str = ret_str + "a";
				break;
			case 11:
				ret_str = ret_str + "b";
				break;
			case 12:
				ret_str = ret_str + "c";
				break;
			case 13:
				ret_str = ret_str + "d";
				break;
			case 14:
				ret_str = ret_str + "e";
				break;
			case 15:
				ret_str = ret_str + "f";
				break;
			default:
				ret_str = ret_str + four_bit;
				break;
		} // end of 4 LSB's switch
		
		return(ret_str);
	} // end of getHexChar()

	private static void closeKey(RegistryKey key)
	{
		// Null keys are skipped, and any exception from close is only logged, so this can be
		// called freely in finally blocks.
		if (key != null)
		{
			try
			{
				key.close();
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}

//for testing

  public static void main(String[] args)
  {
    // Exercises the lookups in the order they depend on each other. getServerDnFromReg runs before
    // getTreeName so the cached tree name is set. The run ends by stopping the processes.
    String s1 = NDSforNTUtil.getNDSServiceDisplayName("NDS Server0");
		System.out.println("Service Display Name: " + s1);

    s1 = NDSforNTUtil.getServerDnFromReg();
		System.out.println("Server DN from Registry: " + s1);

    s1 = NDSforNTUtil.getTreeName();
		System.out.println("Tree Name: " + s1);

    new JNDSINative();

    int v = NDSforNTUtil.getNDSInstalledVersion();
		System.out.println("DS Installed version: " + v);

    s1 = NDSforNTUtil.getServerDnFromNDS();
		System.out.println("Server DN from NDS: " + s1);

    s1 = NDSforNTUtil.getNDSInstalledLocation("NDS Server0");
		System.out.println("Install Location: " + s1);

		NDSforNTUtil.shutdownNDSProcesses();

  	}  //main

}  //NDSforNTUtil
