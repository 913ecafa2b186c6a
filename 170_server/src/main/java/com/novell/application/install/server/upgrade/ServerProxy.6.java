package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import novell.jclient.JCReferral;

/**
 * 
 * ServerProxy sends requests to the NetWare server and retrieves the results.
 *
 */
public class ServerProxy {
  /**
   * This encoding is used both to build each request and to read each reply.
   */
  String characterEncoding = defaultCharacterEncoding;
  private RemoteNLMProxy rnp;

  /** Message file for the texts of this class. */
  static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");

  /**
   * NLMVersion is a non-static inner class, so instances are created through a ServerProxy. It
   * also carries product, server and boot loader versions.
   */
  public class NLMVersion {
    /** The major version number. */
    public int major;

    /** The minor version number. */
    public int minor;

    /** The revision number. */
    public int rev;
  };

  /** Retrieves the size values of a NetWare server's drive. */
  public int[] getLocalDriveSize(byte drive) throws InstallException {
    int [] driveSizeArray = new int[2];
    byte [] inByteArray;

    try {
        NISByteArrayOutputStream dataOutputStream =
            new NISByteArrayOutputStream(characterEncoding);

        dataOutputStream.putByte(drive);
        inByteArray = dataOutputStream.toByteArray();
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    // The remote proxy is set up lazily. Setup is only attempted while rnp is null, and failure is
    // reported as an InstallException.
    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    // Command 7 returns two ints for the drive, read in the order the server sends them.
    RemoteResponse  rr = sendProxyCommandWithWait(7,inByteArray,12);
    System.out.println("getLocalDriverSize " + drive + " providerCode= " + rr.providerCode);

    // A missing body or a non-zero provider code is treated as failure, so callers never parse a
    // partial reply.
    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException("No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        driveSizeArray[0] = outputStream.getInt();
        driveSizeArray[1] = outputStream.getInt();
        System.out.println("getLocalDriverSize: " + driveSizeArray[0] + " " + driveSizeArray[1]);
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return driveSizeArray;
  }

  //------------------------------------- getLocalServerReferral -----------------------------------

  private byte[] getLocalServerReferralRemote (int maxReferralLen) throws InstallException {
    byte [] serverReferralValue = null;
    final String methodName = "[getLocalServerReferralRemote] ";

    byte [] inByteArray;

    try {
        NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

        // The size asked of the server leaves out the 4-byte length field at the head of the
        // reply. For example, a 1024-byte buffer asks for at most 1020 referral bytes.
        dataOutputStream.putInt(maxReferralLen-4);

        inByteArray = dataOutputStream.toByteArray();
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException(methodName + "Error issuing remote proxy command");

    RemoteResponse  rr = sendProxyCommandWithWait(72,inByteArray, maxReferralLen);
    System.out.println(methodName + "providerCode= " + rr.providerCode);

    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException(methodName + "No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        // The reply starts with a 4-byte length, followed by that many referral bytes.
        int referralLen = outputStream.getInt();
        // A length of zero or less gives null, which getLocalServerReferral takes as a sign to
        // retry with a larger buffer.
        if (referralLen <= 0)
           return serverReferralValue;

        serverReferralValue = new byte[referralLen];
        for (int i = 0; i < referralLen; i++) {
           serverReferralValue[i] = outputStream.getByte();
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return serverReferralValue;
  }

  public JCReferral getLocalServerReferral() {
   // The loop starts at 1024 and doubles the response size on each empty reply. The steps are
   // 1024, 2048, up to 32768, then 65536, which is capped to 65527. After one last try at 65527
   // the method gives up and returns null.
   final int MAX_JCDAB_SIZE = 65527; // largest possible referral
   final int INITIAL_SIZE = 1024;

   byte[] referralData = null;
   int maxReferralLen = INITIAL_SIZE;

   try {
       while (true) {
           referralData = getLocalServerReferralRemote(maxReferralLen);
           if (referralData != null) break;
           // This check runs before the size grows, so a failed try at the cap ends the loop
           // instead of repeating forever.
           if (maxReferralLen >= MAX_JCDAB_SIZE) return null;

           // try a bigger size - double but cap
           maxReferralLen = maxReferralLen << 1;
           if (maxReferralLen > MAX_JCDAB_SIZE)
               maxReferralLen = MAX_JCDAB_SIZE;
       }
   } catch (InstallException e) { return null;}

   JCReferral referral = new JCReferral();
   referral.setReferral(referralData);
   return referral;
  }

  private byte[] getMasterServerReferralDotNotationRemote(String treeName, int maxReferralLen)
                                                          throws InstallException {
    byte [] serverReferralValue = null;
    final String methodName = "[getMasterServerReferralDotNotationRemote] ";
    byte [] inByteArray;

    System.out.println(methodName + "Resolving to: " + treeName);
    try {
        NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

        // This uses the same 4-byte allowance for the length field as
        // getLocalServerReferralRemote.
        dataOutputStream.putInt(maxReferralLen-4);
        dataOutputStream.putString(treeName);

        inByteArray = dataOutputStream.toByteArray();
    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        throw new InstallException("Error output encoding: " + e);
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException(methodName + "Error issuing remote proxy command");

    RemoteResponse  rr = sendProxyCommandWithWait(73,inByteArray, maxReferralLen);
    System.out.println(methodName + "providerCode= " + rr.providerCode);

    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException(methodName + "No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        // The layout is the same as the local referral reply: a length, then the bytes.
        int referralLen = outputStream.getInt();

        if (referralLen <= 0)
           return serverReferralValue;

        serverReferralValue = new byte[referralLen];

        for (int i = 0; i < referralLen; i++) {
           serverReferralValue[i] = outputStream.getByte();
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return serverReferralValue;
  }

  public JCReferral getMasterServerReferralDotNotation (String serverName) {
    final int MAX_JCDAB_SIZE = 65527; // largest possible referral
    final int INITIAL_SIZE = 1024;

    byte[] referralData = null;
    int maxReferralLen = INITIAL_SIZE;

    // serverName must be non-null and contain a dot, or null is returned here.
    if (serverName.indexOf(".") == -1) {
       System.out.println("getMasterServerReferral() called with wrong serverName format. (" + serverName + ").");
       return null;
    }
    // the part of the name from the first dot after the leading character on
    String treeName = serverName.substring(serverName.indexOf(".",1), serverName.length());

    try {
        while (true) {
            referralData = getMasterServerReferralDotNotationRemote(treeName, maxReferralLen);
            if (referralData != null) break;
            if (maxReferralLen >= MAX_JCDAB_SIZE) return null;

            // try a bigger size - double but cap
            maxReferralLen = maxReferralLen << 1;
            if (maxReferralLen > MAX_JCDAB_SIZE)
                maxReferralLen = MAX_JCDAB_SIZE;
        }
    } catch (InstallException e) { return null;}

    JCReferral referral = new JCReferral();
    referral.setReferral(referralData);
    return referral;
  }

    /** Returns the message associated with key from the message file.
     */

    static String getMessage(String key) {
        return pm.getMessage(key);
    }

    /** Returns the message associated with key from the message file,
     * with its format parameters filled from arguments.
     */

    static String getMessage(String key, Object[] arguments) {
         return pm.getMessage(key,arguments);
    }

    /** returns the description of the given file as reported by the NetWare fileserver.
     */
    public String getNLMDescription(String fileName) throws InstallException {
    	byte [] inByteArray;
    	String nlmDescription;
	
    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            // A null fileName throws an InstallException that these catch blocks do not handle, so
            // it goes straight to the caller.
            if (fileName != null) dataOutputStream.putPathString(fileName);
            else throw new InstallException("Error input parameter missing");

            inByteArray = dataOutputStream.toByteArray();
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
              throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(53,inByteArray,1024);
    	System.out.println("getNLMDescription " + fileName + " providerCode= " + rr.providerCode);

    	// Only a zero provider code with a body counts as success.
    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
        }

    	try {
            NISByteArrayInputStream inputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            nlmDescription = inputStream.getString();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}
    	System.out.println("getNLMDescription " + fileName + ":" + nlmDescription);
	return nlmDescription;
    }

    /** Returns the NetWare Loadable Module (NLM) version of the given file
     * as major, minor and revision number.
     */
    public NLMVersion getNLMVer(String filename)
                                throws InstallException {

        // getNLMVersion always returns three elements, so indexes 0 to 2 are in range.
        int[] ver = getNLMVersion(filename);

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        return nlmversion;
    }

    //--------------------------------- getNLMVerMajMin -----------------------------------

    /** Returns the NetWare Loadable Module (NLM) version number. This value is
     * calculated from the value returned by getNLMVersion()
     * as follows: ((majorNumber * 100) + minorNumber).
     */
    public int getNLMVerMajMin(String filename)
                                throws InstallException {

        int[] ver = getNLMVersion(filename);

        // Major and minor are combined as major * 100 + minor. For example, 5.70 gives 570. Values
        // only stay distinct while minor is below 100.
        return (100 * ver[0]) + ver[1];
    }

    //------------------------------ getNLMVersion -------------------------------------------

    /** returns major, minor and revision number of the given file as
     * reported by the NetWare fileserver.
     */
    public int[] getNLMVersion(String fileName) throws InstallException {

    	int[] returnvalue = new int[3];
	byte [] inByteArray;

    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            if (fileName != null) dataOutputStream.putPathString(fileName);
            else throw new InstallException("Error input parameter missing");
            inByteArray = dataOutputStream.toByteArray();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The 12-byte buffer holds three 4-byte ints: major, minor and revision.
    	RemoteResponse  rr = sendProxyCommandWithWait(5,inByteArray,12);
    	System.out.println("getNLMVersion " + fileName + " providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
    	}

	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            returnvalue[0] = outputStream.getInt(); // major version
            returnvalue[1] = outputStream.getInt(); // minor version
            returnvalue[2] = outputStream.getInt(); // revision
            System.out.println("getNLMVersion " + fileName + " " + returnvalue[0] + "." + returnvalue[1] + "." + returnvalue[2]);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

	return returnvalue;
    }

    //------------------------------ getNextProtocolCommand ----------------------------

    /** Returns the server's next protocol command, or null if the server
     * returned no data.
     */
    public String getNextProtocolCommand(String productID, String language, String cmdVerb, int responseLength)
    	       throws InstallException {


    	String cmdResp = null;
	byte [] inByteArray;

    	try {
			NISByteArrayOutputStream dataOutputStream =
				new NISByteArrayOutputStream(characterEncoding);

			// A null argument is sent as an empty string, so the request layout always has three
			// strings followed by the int.
			if (productID == null) dataOutputStream.putString("");
			else dataOutputStream.putPathString(productID);
			if (language == null) dataOutputStream.putString("");
			else dataOutputStream.putString(language);
			if (cmdVerb == null) dataOutputStream.putString("");
			else dataOutputStream.putPathString(cmdVerb);
			dataOutputStream.putInt(responseLength);
			inByteArray = dataOutputStream.toByteArray();
    	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The response buffer holds 4 bytes more than responseLength.
    	RemoteResponse  rr = sendProxyCommandWithWait(33,inByteArray,responseLength + 4);
    	System.out.println("getNextProtocolCommand providerCode= " + rr.providerCode);

    	// providerCode is not checked here. Any response is parsed, and a missing response gives
    	// null.
    	if (rr.response != null) {
	   	try {
				NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
				cmdResp = outputStream.getString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new InstallException("Error output encoding: " + e);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                throw new InstallException("Error out of bounds: " + e);
            }
    	}
    	return cmdResp;
    }

    //------------------------------- getOSLanguageID -------------------------------------

    /** returns the language id of the server's operating system.
     */
    public int getOSLanguageID() throws InstallException {
    	int returnValue = 0;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The language id is the providerCode itself, so any value, including non-zero, is
    	// returned as is.
    	RemoteResponse  rr = sendProxyCommandWithWait(8,null,0);
    	System.out.println("getOSLanguageID lang= " + rr.providerCode);

    	returnValue = rr.providerCode;

    	return returnValue;
    }

    //------------------------------ getPrimaryHostName ----------------------------------

    /** return the host name portion of the network name that was set to this
     * computer under a DNS server.
     */
    public String getPrimaryHostName()
                    throws InstallException {
    	Vector v;
        String name = null;

        // getAllHostNames may give null or an empty list. Both give a null name.
        v = getAllHostNames();
        if (v == null) return name;
        if ( v.size() == 0) return name;

        // Only the first entry is parsed. Element 1 of the result is the host name and element 0
        // is the IP address, as getPrimaryIpAddress reads it.
        v = parseHostNames((String)v.elementAt(0), true);
        if ( v != null && v.size() > 1)
            name = (String)v.elementAt(1);
        return name;
    }

    //----------------------- getPrimaryIpAddress ----------------------------------------

    /** return the IP address set to this computer
     */
    public String getPrimaryIpAddress()
                    throws InstallException {

        Vector v;
        String ipstring = null;

    	v = getAllHostNames();

    	if ( v == null ) return ipstring;

    	// With no host names, the first configured IP address is used instead. The second Vector
    	// given to getIPAddresses is discarded.
    	if ( v.size() == 0 ) {
    		// no host names: fall back to the configured IP addresses
    		v = new Vector();
    		getIPAddresses(v,new Vector());
    		if ( v.size() >= 1 )
    			ipstring = (String)v.elementAt(0);
    	} else {
            v = parseHostNames((String)v.elementAt(0), true);
            if ( v.size() != 0 )
                ipstring = (String)v.elementAt(0);
        }
    	return ipstring;
    }

    //-----------------------------------------------------
    public NLMVersion getProductVer() throws InstallException {
        // getProductVersion returns four ints, and the fourth is ignored here.
        int[] ver = getProductVersion();

        System.out.println("getProductVer: getProductVersion returned: " + ver[0] + "." + ver[1] + "." + ver[2]);

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        System.out.println("getProductVer: will return: " +
            nlmversion.major + "." + nlmversion.minor + "." + nlmversion.rev );

        return nlmversion;
    }

    //-----------------------------------------------------
    public int[] getProductVersion() throws InstallException {
    	int [] returnValue = new int[4];

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The 16-byte reply holds four ints. getProductVer uses only the first three.
    	RemoteResponse  rr = sendProxyCommandWithWait(40,null,16);
    	System.out.println("getProductVersion providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
        }

	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            returnValue[0] = outputStream.getInt();
            returnValue[1] = outputStream.getInt();
            returnValue[2] = outputStream.getInt();
            returnValue[3] = outputStream.getInt();
            System.out.println("getProductVersion returned: " + returnValue[0] + "." + returnValue[1] + "." + returnValue[2]);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

	return returnValue;
    }

    //------------------------------ getRemoteNLMProxyHandle --------------------------------

    /** sets up the remote proxy if needed and returns its handle.
     */
    public RemoteNLMProxy getRemoteNLMProxyHandle() {
        // Setup is attempted on every call. If it fails, rnp may still be null and is returned as
        // is.
        remoteProxySetupWithWait();
        return rnp;
    }

    //-------------------------------------------------------

    public NLMVersion getServerBootLoaderVersion()
                 throws InstallException {

    	NLMVersion returnValue = null;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// No payload is sent or expected, and the code is not checked as an error, because the
    	// result comes back in providerCode.
    	RemoteResponse  rr = sendProxyCommandWithWait(91,null,0);

    	returnValue = new NLMVersion();
   	// The version is packed into providerCode: bits 8 to 15 give major and bits 0 to 7 give minor.
   	// For example, 0x0205 gives 2.5. Higher bits are dropped and rev is always 0.
   	returnValue.major = (rr.providerCode >> 8) & 0xFF;
   	returnValue.minor = rr.providerCode & 0xFF;
   	returnValue.rev = 0;

   	System.out.println("getServerBootLoaderVersion version= " + returnValue.major + " minor= " + returnValue.minor);

    	return returnValue;
    }

    //------------------------------ getServerDirectory ----------------------------------

    /** returns the startup directory of the given drive.
     */
    public String getServerDirectory(byte drive)
            throws InstallException {
    	String directory;
	byte [] inByteArray;

    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            dataOutputStream.putByte(drive);
            inByteArray = dataOutputStream.toByteArray();
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(12,inByteArray,256);
    	System.out.println("getServerDirectory " + drive + " providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
    	}

    	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            // The directory is read as a path string, to mirror how paths are written with
            // putPathString.
            directory = outputStream.getPathString();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}
    	System.out.println("getServerDirectory Drive: "+ drive+ " directory: "+ directory);
    	return directory;
    }

    //------------------------------ getServerDrive --------------------------------------

    /** returns the drive of the host from which the NetWare fileserver was started.
     *
     */
    public int getServerDrive()
                    throws InstallException {
    	int drive;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The drive comes back in providerCode, not in a response body, so no error check is made
    	// on it.
    	RemoteResponse  rr = sendProxyCommandWithWait(11,null,0);
    	System.out.println("getServerDrive providerCode= " + rr.providerCode);

    	drive = rr.providerCode;

    	return drive;
    }

    //-------------------------------------------------------

    public int getServerLoaderType()
               throws InstallException {

    	int loaderType = 0;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	// The loader type is the providerCode itself and is returned without an error check.
    	RemoteResponse  rr = sendProxyCommandWithWait(93,null,0);
  	System.out.println("getServerLoaderType loadertype= " + rr.providerCode);

    	loaderType = rr.providerCode;

    	return loaderType;
    }

    //-------------------------------------------------------

    public NLMVersion getServerVer()
                throws InstallException {

        // Only the first three values of getServerVersion are used.
        int[] ver = getServerVersion();

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        return nlmversion;
    }

}
