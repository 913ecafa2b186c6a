package com.novell.application.install.ndsnt;

import java.io.IOException;

/**
 * The native libraries are loaded once, in the static initializer. When either library failed to
 * load, every public check returns a failure value instead of calling native code.
 */
public class NICIUtil
{
         // The minumum major version of NICI for eDirectory.
  public static final int  MIN_MAJOR_VERSION     = 2;

        // The minumum major version of NICI for eDirectory as a string.
  public static final String  MIN_MAJOR_VERSION_STR  = "" + MIN_MAJOR_VERSION;

        // The current version of NICI shipping with the product.
  public static final int  CURR_NICI_VERSION = 5456;

        // The NICI service name string
  private static final String  NICI_SERVICE_STRING = "NICICCS";

  /**
   * Both flags start true. On systems whose os.name lacks "Windows" the ccsw32 check is skipped
   * and loading NICIUtil is still attempted.
   */
  private static boolean dllNICIInstalled = true;
  private static boolean niciUtilLibLoaded = true;
  private static String osType = null;

  static
  {
         // First get the OS type
    osType    = new String(System.getProperty("os.name"));

         // If OS is windows then we will be looking to see if ccs library is
         // available. If not a message that conveys that NICI is not installed
         // will be displayed.
    if ((osType != null) &&
        (osType.indexOf("Windows") != -1))
    {
      try
      {
                // Load the library needed by the NICIUtil library.
                // If it is available we know NICI was installed.
        System.loadLibrary("ccsw32");
        System.out.println("NICIUtil's dependent library (ccsw32) was loaded.");
      }
      catch (UnsatisfiedLinkError ule)
      {
        System.out.println("******************************************\n" +
                           "* The ccsw32 library cannot be found.    *\n" +
                           "* This means that NICI version 2.0 or    *\n" +
                           "* higher has not been installed.         *\n" +
                           "******************************************");
        dllNICIInstalled = false;
      }
    }

    // NICIUtil is loaded only when ccsw32 loaded or its check was skipped, since NICIUtil depends
    // on ccsw32.
    if (dllNICIInstalled == true)
    {
      try
      {
                // Load the NICIUtil library.
        System.loadLibrary("NICIUtil");
        System.out.println("NICIUtil library was loaded.");
      }
      catch (UnsatisfiedLinkError ule)
      {
        System.out.println("******************************************\n" +
                           "* The NICIUtil library cannot be found.  *\n" +
                           "* Please make sure the location of the   *\n" +
                           "* NICIUtil library is in the path.       *\n" +
                           "******************************************");
        niciUtilLibLoaded = false;
      }
    }
  }

  public boolean isDllNICIInstalled()
  {
     return dllNICIInstalled;
  }

/*****************************************************************************************************************
*               NICI PRIVATE METHODS - LOADED AND ENVIRONMENT CHECKS
*****************************************************************************************************************/

/*****************************************************************************************************************
*
*   Name        nativeInitNICIForEDirInstall
*
*   Description This initiates, authenticates and logs the installer into NICI. It is used only during install of
*               eDirectory when no other NICI components have been installed.
*
*   Parameters  None.
*
*   Return      An integer status code. Returns the status from NICI Initialization. If the status is not 0,
*               NICI initialization failed. 
*
*****************************************************************************************************************/

  private native int nativeInitNICIForEDirInstall();

/*****************************************************************************************************************
*
*   Name        nativeIsNICICommunicable
*
*   Description This determines whether or not NICI is installed and responding. It returns true if NICI is
*               installed and responding to requests. It returns false if NICI is not installed or if it is
*               installed but not communicable.  
*
*   Parameters  None. 
*
*   Return      A boolean response is return (i.e. true if NICI is communicable).
*
*****************************************************************************************************************/

  private native boolean nativeIsNICICommunicable();

/*****************************************************************************************************************
*
*   Name        nativeGetNICIVersion
*
*   Description This function retrieves the NICI version string thru the registry. It retrieves the version number
*               in string format. With the above function, it is determnined whether NICI is communicable.  
*
*   Parameters  None. 
*
*   Return      A string is returned containing the version number.
*
*****************************************************************************************************************/

  private native String nativeGetNICIVersion();

/*****************************************************************************************************************
*
*   Name        nativeGetNICIMode
*
*   Description This function determines what the NICI mode parameter is in the registry. It returns a string 
*               that is either "Server" or "Client", or an empty string if the NICI mode is not set to one of
*               these two options.  
*
*   Parameters  None. 
*
*   Return      A string is returned containing the NICI Mode parameter.
*
*****************************************************************************************************************/

  private native String nativeGetNICIMode();

/*****************************************************************************************************************
*               NICI PUBLIC METHODS - LOADED AND ENVIRONMENT CHECKS
*****************************************************************************************************************/

/*****************************************************************************************************************
*
*   Name        initNICIForEDirInstall
*
*   Description This method Contains a wrapper around the native method nativeInitNICIForEDirInstall().
*               This initiates, authenticates and logs the installer into NICI. It is used only during
*               install when no other NICI components have been installed.
*
*   Parameters  None.
*
*   Return      Returns the status from NICI Initialization. If the status if not 0, NICI initialization failed.
*               If the NICIUtil library failed to load then a -1 is returned.
*
*****************************************************************************************************************/

  public int initNICIForEDirInstall()
  {
    // -1 marks a library that did not load. Native status values other than 0 also mean failure,
    // so callers should test for non-zero rather than for -1.
    if ((niciUtilLibLoaded == false) ||
        (dllNICIInstalled == false))
    {
      return (-1);
    }

    return nativeInitNICIForEDirInstall();
  }

/*****************************************************************************************************************
*
*   Name        isNICICommunicable
*
*   Description This method Contains a wrapper around the native method nativeIsNICICommunicable().
*               This determines whether or not NICI is installed and running. It returns true
*               if NICI is installed and responding to requests. It returns false if NICI is not
*               installed or if it is installed but not communicable.
*
*   Parameters  None.
*
*   Return      A boolean response is return (i.e. true if NICI is communicable).
*               If the NICIUtil library failed to load then a false is returned.
*
*****************************************************************************************************************/

  public boolean isNICICommunicable()
  {
    if ((niciUtilLibLoaded == false) ||
        (dllNICIInstalled == false))
    {
      return (false);
    }
    
    return nativeIsNICICommunicable();
  }

/*****************************************************************************************************************
*
*   Name        getNICIVersion
*
*   Description This retrieves the NICI version number.
*               Contains a wrapper around the native method nativeGetNICIVersion().
*
*   Parameters  None.
*
*   Return      Returns a string containing the version number.
*               Throws IOException.
*
*****************************************************************************************************************/

  public String getNICIVersion() throws IOException
  {
    // Never returns null or an empty string. Both an empty native result and an uncommunicable
    // NICI become an IOException.
    if (isNICICommunicable() == true)
    {
      String retVal = nativeGetNICIVersion();
      if ((retVal != null) && (retVal.equals("") == false))
      {
        return retVal;
      }
      else
      {
        throw new IOException("Could not retrieve NICI version.");
      }
    }
    else
    {
      throw new IOException("Could not retrieve NICI version because NICI is not communicable.");
    }
  }

/*****************************************************************************************************************
*
*   Name        getNICIMode
*
*   Description This method Contains a wrapper around the native method nativeGetNICIMode().
*               This function determines what the NICI mode parameter is in the registry. It returns a string
*               that is either "Server" or "Client", or returns an empty string if the NICI mode is not set to one
*               of these two options.
*
*   Parameters  None.
*
*   Return      Returns a string containing the NICI Mode parameter.
*               Throws IOException.
*
*****************************************************************************************************************/

  public String getNICIMode() throws IOException
  {
    if (isNICICommunicable() == true) 
    {
      String retVal = nativeGetNICIMode();
     // An empty mode, which the native call returns for anything other than "Server" or "Client",
     // is turned into an IOException, so callers never receive "".
     if ((retVal != null) && (retVal.equals("") == false))
      {
        return retVal;
      }
      else
      {
        throw new IOException("Could not retrieve NICI mode.");
      }
    }
    else
    {
      throw new IOException("Could not retrieve NICI mode because NICI is not communicable.");
    }
  }

/*****************************************************************************************************************
*               START OF MAIN SECTION (SELF TESTING METHOD)
*****************************************************************************************************************/

  public static void main(String[] args)
  {
    // Self test. Mode and version share one try block, so a failure reading the mode skips the
    // version read.
    String retVal;

  /** INSTANTIATE NICI UTIL **/

    NICIUtil niciUtil = new NICIUtil();

    System.out.println("Calling isNICICommunicable()...");
    if ( niciUtil.isNICICommunicable() )
    {
      System.out.println("NICI is communicable.");
      try
      {
       retVal = null;
       System.out.println("Calling getNICIMode()...");
       retVal = niciUtil.getNICIMode();
       System.out.println("NICI mode = " + retVal);
                                         
       retVal = null;
       System.out.println("Calling getNICIVersion()...");
       retVal = niciUtil.getNICIVersion();
       System.out.println("NICI version = " + retVal);
      }
      catch (IOException ioe)
      {
        System.out.println(ioe);
      }
    }
    else
    {
      System.out.println("NICI is NOT communicable.");
    }
  }
}
