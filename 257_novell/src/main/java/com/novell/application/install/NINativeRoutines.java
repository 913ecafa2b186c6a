package com.novell.application.install;

import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

 /**
 * This class will retrieve various information and implement
 * various utilities from OS specified routines.
 *
 */
public class NINativeRoutines
   {
   		private InstallLog 	logFile;

   		/**
   		 * A missing library is only reported on standard output; the class still loads. A wrapper
   		 * that catches the failed native call logs it and returns its error value; the native
   		 * methods without such a wrapper fail when first called.
   		 */
   		static
		{
                try
                   {
                      System.loadLibrary("NINativ");
                   }
                catch(UnsatisfiedLinkError e)
                   {
                        System.out.println("*******************************************\n"+
                                   "* THE DYNAMIC LIBRARY NINativ CANNOT      *\n" +
                                   "* BE FOUND.  MAKE SURE NINative DLL or    *\n" +
                                   "* NLM IS IN THE SYSTEM DEPENDENT PATH -   *\n" +
                                   "*  e.g. c:\\windows, or somewhere in PATH. *\n" +
                                   "*******************************************");
                   }
		}
                      // Available OS's
		private static final int NETWARE	= 1;
		private static final int WINDOWS_XX	= 2;

                      // Drive type constants
         	public static final int DISK_REMOVEABLE		= 2;
         	public static final int DISK_FIXED			= 3;
         	public static final int DISK_REMOTE			= 4;
         	public static final int DISK_CDROM			= 5;
         	public static final int DISK_RAMDISK		= 6;
         	/**
         	 * Returned by the wrappers when no value was obtained; the int variants cast it to -1.
         	 */
         	public static final long ERROR				= -1;
                      // Netware returns this only
                      static public final long NETWARE_BYTES_PER_SECTOR 	= 512;


   		// Common native calls
		public native void nativeRestartComputer(int restartOption);
		public native long getNativeDiskSpaceAvail(byte lpPath[], int lpPath_len);
		public native long getNetWareNativeDiskSpaceAvail(String lpPath);
		public native long getNativeClusterSize(byte lpPath[], int lpPath_len);
		public native long getNetWareNativeClusterSize(String lpPath);
		public native long getDosNativeClusterSize(String lpPath);
		public native long getNativeBytesPerSector(byte lpPath[], int lpPath_len);
		public native long getNativeSectorsPerCluster(byte lpPath[], int lpPath_len);
		public native long getNetWareNativeSectorsPerCluster(String lpPath);
		public native long getNativeDriveType(byte lpPath[], int lpPath_len);
		public native long getNetWareNativeDriveType(String lpPath);
		public native boolean isNativeDiskInserted(byte lpPath[], int lpPath_len);
		public native int isNetWareNativeDiskInserted(String path);
		public native void nativeSetDateAndTime(String path,
			int year, int month, int day, int hour, int minutes, int seconds);
		public native void nativeWinSetDateAndTime( byte[] path, int path_len,
			int year, int month, int day, int hour, int minutes, int seconds);
		public native long nativeGetStreamAttributes(String path);
		public native long nativeWinGetStreamAttributes( byte[] path, int path_len);
		public native long getNativeTotalDiskSpace(byte[] path, int path_len);
		public native long getNetWareNativeTotalDiskSpace(String path);
		// Dos Calls
		public native long getDosNativeDiskSpaceAvail(String path);
		public native long getDosNativeTotalDiskSpace(String path);

		public native void nativeSetStreamAttributes( String path, int attributes);
		public native void nativeWinSetStreamAttributes( byte[] path, int path_len, int attributes);
		public native String nativeGetCurrentDirectory();
		public native int nativeWinGetCurrentDirectory( char[] buffer, int bufferLen);
		public native int nativeGetDriveList( char[] buffer, int bufferLen );
		public native long getNetWareDOSFileTime(String path);
		public native String nativeDOSFindFirstFile(String path);
		public native String nativeDOSFindNextFile();
		public native long getNetWareDOSFileSize(String path);
		// NLS calls
		public native int nativeNLSInstallCertificate( char[] accessProvider,
										char[] accessProviderMethod,
										int methodFlags,
										byte[] credentialPtr,
										int credentialLen,
										byte[] publicPtr,
										char[] objectContextPtr,
										char[] newPasswordPtr );
		public native int nativeGetDefaultContext(char[] contextPtr, int contextLen);
		public native int nativeNLSMakeServerAssignment(char[] serverName,
										char[] username,
										char[] userContext,
										char[] password,
										char[] nlsTree,
										char[] objectContext,
										char[] clientOverride);
		public native int nativeSetupNLS(char[] nlsTree, char[] objectContext);
		public native int nativeInstallNICI(byte[] filename, int filenamelen);
		public native int nativeGetServerName(char[] serverName, int buflen);
		public native int nativeNLSlogout();
		public native int isNLMLoaded(String nlmName);
		public native int getCDMountPercentage();
		public native void abendServer(String abendString);




    /**
    * This calls the Native method to check wether the NLM is loaded.
    * <p>
    * @param name - Name of the NLM Program we are checking.
    * @return boolean - True or False depending if it loaded or not.
    */
   	public boolean
   	nativeIsNLMLoaded( String name )
        	{
        	// Netware - 1
        	if(getOStype() != NETWARE)
        	{
            	// Off NetWare no NLM can be loaded, so the native call is skipped.
            	return false;
        	}
        	// NLM is not loaded return false.
        	if(isNLMLoaded(name) == 0)
        		{
            	return false;
        	}
        	return true;
   		}

    /**
    * This calls the Native method to Abend the current server with message.
    * <p>
    * @param abendMess - The abend message.
    */
    public void
    nativeAbendServer(String abendMess)
    	{
        	// Netware - 1
        	if(getOStype() != NETWARE)
        	{
           		// Abending is done only on NetWare; elsewhere this does nothing.
           		return;
        	}
        	abendServer( abendMess );
    	}

    /**
    * This calls the correct Native method for the cooresponding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return long - Long to accomadate all platforms.
    */
   public long
   nativeGetDiskSpaceAvail(String
        lpPath)
   {
   	// Stays ERROR when the library call fails.
   	long answer = ERROR;

   	try
   	{
	       	switch(getOStype())
	    	{
	    	   	case NETWARE:

	    	   		// Can be SERVER/VOL1:test/abc
	    	   		if(lpPath.indexOf(":") == 1)
			    	{
			    		// A colon at index 1 means a drive letter, such as C:\DATA, which goes to
			    		// the DOS call; SYS:DATA has its colon at index 3 and takes the NetWare
			    		// call.
			    		answer = getDosNativeDiskSpaceAvail(lpPath);
			    		System.out.println("Okay the new disk space is " + answer );
			    	}
			    else
				    {
		           		answer = getNetWareNativeDiskSpaceAvail(lpPath);
		        	}
		        	break;

		       	case WINDOWS_XX:
	       			// The five spare bytes stay zero, so the path is followed by a zero
	       			// terminator; the length passed excludes them.
	       			byte[] byteArray = new byte[lpPath.length() + 5];

				   	// The deprecated getBytes keeps only the low eight bits of each char, so
				   	// characters outside Latin-1 are not preserved.
				   	lpPath.getBytes(0, lpPath.length(), byteArray, 0);
				   	answer = getNativeDiskSpaceAvail(byteArray, lpPath.length());
			        break;

			    default:
			    	break;

			}

    }
    catch(UnknownError | UnsatisfiedLinkError	e)
	{
         // Report the error.
        processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
		}

	    // Report success or not
	    return answer;
	}

    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return int - The cluster size, or ERROR.
    */
   public int
   nativeGetClusterSize(String
        lpPath)
   {
   	// ERROR cast to int is -1, which is also returned when the library call fails.
   	int answer = (int)ERROR;

   	try
   	{
	       	switch(getOStype())
	    	{
	    	   	case NETWARE:
	    	   		if(lpPath.indexOf(":") == 1)
	        	  		answer = (int)getDosNativeClusterSize(lpPath);
	        	  	else
	            		answer = (int)getNetWareNativeClusterSize(lpPath);
	        		break;

		      	case WINDOWS_XX:
	       			byte[] byteArray = new byte[lpPath.length() + 5];

				  	lpPath.getBytes(0, lpPath.length(), byteArray, 0);
				  	answer = ( int )getNativeClusterSize(byteArray, lpPath.length());
			     	break;

			    default:
			        break;
			}

	    }
	    catch(UnknownError | UnsatisfiedLinkError	e)
	    	{
         	// Report the error.
         	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
		}

	    // Report success or not
	    return answer;
	}

    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return long - - Long to accomadate all platforms.
    */
    public long
    nativeGetBytesPerSector(String
        lpPath)
    {
    	long answer = ERROR;

    try
    	{
       		switch(getOStype())
    		{
    		   	case NETWARE:
    		   		// Not implemented for DOS paths on Netware, return ERROR
    		   		if(lpPath.indexOf(":") == 1)
			    	{
        	   			answer = ERROR;
        	   		}
				   	// Netware always returns 512 bytes per sector
        	   		else
				    {
     	      			answer = NETWARE_BYTES_PER_SECTOR;	//Netware value
     	  			}

     	  			break;

		       	case WINDOWS_XX:
		       		byte[] byteArray = new byte[lpPath.length() + 5];

			   		lpPath.getBytes(0 , lpPath.length(), byteArray, 0);
			   		answer = getNativeBytesPerSector(byteArray, lpPath.length());
		        	break;

			    default:
			        break;
			}

	    }
	    catch(UnknownError | UnsatisfiedLinkError	e)
		{
     	    processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
      	}

	// Report success or not
	return answer;
    }

    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return long - - Long to accomadate all platforms.
    */
    public long
    nativeGetSectorsPerCluster(String
        lpPath)
    {
   		long answer = ERROR;

   	try
    {
       	switch(getOStype())
    	{
    	   	case NETWARE:
    	   		// Drive-letter paths get no sectors-per-cluster value on NetWare and report ERROR.
    	   		if(lpPath.indexOf(":") == 1)
	    	  		answer = ERROR;
	    	  	else
	        		answer = getNetWareNativeSectorsPerCluster(lpPath);
	        	break;

	       	case WINDOWS_XX:
	       		byte[] byteArray = new byte[lpPath.length() + 5];

		   		lpPath.getBytes(0 , lpPath.length(), byteArray, 0);
		   		answer = getNativeSectorsPerCluster(byteArray, lpPath.length());
	        	break;

		    default:
		        break;
		}

    }
    catch(UnknownError | UnsatisfiedLinkError	e)
	{
      	// Report the error.
      	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
	}

   	// Report success or not
   	return answer;
    }

    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return int - The drive type, or ERROR.
    */
    public int
    nativeGetDriveType(String
        lpPath)
    {
   		int answer = (int)ERROR;

		try
        {
	        switch(getOStype())
	    	{
	    	   	case NETWARE:
	    	   		// Unlike the other NetWare branches, no drive-letter check is made here.
	    	   		answer = (int)getNetWareNativeDriveType(lpPath);
			   		break;

		      	case WINDOWS_XX:
		      		byte[] byteArray = new byte[lpPath.length() + 5];

			   		lpPath.getBytes(0 , lpPath.length(), byteArray, 0);
			   		answer = (int)getNativeDriveType(byteArray, lpPath.length());
		    		break;

		    	default:
		    		break;
			}
       }
       catch(UnknownError | UnsatisfiedLinkError	e)
		   	{
		   		processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
    	   }

   	   // Report success or not
   	   return answer;
    }

    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return boolean - true if a disk is inserted.
    */
    boolean
    nativeDiskInserted( String lpPath )
    	{
		// Converted before the OS switch, so this also runs on NetWare, where only the String is
		// used.
		byte[] byteArray = new byte[lpPath.length() + 5];
	  	int diskAnswer=0;
	  	String volumePath = null;

	  	// To convert Java's Unicode to bytes for Windows calls
	  	lpPath.getBytes(0, lpPath.length(), byteArray, 0);

	   	volumePath = lpPath;

	  	try
			{
			switch(getOStype())
				{
				case NETWARE:
					diskAnswer = isNetWareNativeDiskInserted(volumePath);
					// Both the native -1 and 0 count as no disk.
					if(diskAnswer == ERROR || diskAnswer == 0)
						return false;
					break;

				case WINDOWS_XX:
					if(isNativeDiskInserted(byteArray, lpPath.length()) == false)
					   return false;
					break;

				default:
					return false;
				}
			}
		catch(UnknownError | UnsatisfiedLinkError e)
			{
	    	// Report the error.
    	   	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
    		// A failed library call is reported as no disk instead of being thrown.
    		return false;
			}
	  	return true;
    }

    /**
    * This predicate will get the OS type that it is running on.
    * <p>
    * This checks the &quot;os.name&quot;
    * and determines the appropriate value.
    * <p>
    * @return Number corresponding to the OS it is running on.
    */
     private int getOStype()
    	{
    	// Default to netware (1)
    	int nativeType = NETWARE; // Netware
		// Any name that does not start with Windows stays NETWARE, so the default branches of the
		// switches in this class are never taken.
		String os = System.getProperty("os.name");

        if (os.startsWith( "Windows", 0))
        		{
    		    nativeType = WINDOWS_XX;
		}
    	else if ( os.toUpperCase().indexOf("NETWARE") != -1)
    		{
			nativeType = NETWARE;
  	    }
		return nativeType;
    }
    /**
    * This calls the correct Native method for the coorespoding
    * OS it is running on.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return long - - Long to accomadate all platforms.
    */
    public long
    nativeGetTotalDiskSpace(String
        lpPath)
    {
    	long answer = ERROR;

    try
    	{
    	switch(getOStype())
			{
			case NETWARE:
				// Can be SERVER/VOL1:test/abc
	    	   	if(lpPath.indexOf(":") == 1)
		    		answer = getDosNativeTotalDiskSpace(lpPath);
		    	else
		    		answer = getNetWareNativeTotalDiskSpace(lpPath);

				break;

			case WINDOWS_XX:
				byte[] byteArray = new byte[lpPath.length() + 5];

				lpPath.getBytes(0 , lpPath.length(), byteArray, 0);
				answer = getNativeTotalDiskSpace(byteArray, lpPath.length());
				break;

			default:
				break;
			}

		}
	catch(UnknownError | UnsatisfiedLinkError	e)
		{
         // Report the error.
         processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
	   	}

	    // Report success or not
	    return answer;
    }

     /**
    * This set the date and time for a directory.
    *
    * @param path - The file and/or directory path on the machine
    * it is running in.
    * @param timeStamp - A java Date() object representing the time which
    * we would like to set our destination object to.
    */
    public void
    setDateAndTime(String path, Date timeStamp)
    	{
        try
        	{
         	// Get the default timezone.  All the calls are done
         	// locally.
         	TimeZone defaultTZ = java.util.TimeZone.getDefault();

         	// Create an instance of the calender.
         	Calendar currentCal = Calendar.getInstance(defaultTZ);

         	// Build the calendar object
         	currentCal.setTime(timeStamp);

         	// The calendar fields are read after setTime, so they describe timeStamp in the
         	// default zone.
         	switch(getOStype())
				{
               	case NETWARE:
               		// NetWare receives the year minus 1900 and the zero-based month, while the
               		// Windows call below receives the full year and a one-based month.
               		nativeSetDateAndTime( path,
												currentCal.get( Calendar.YEAR ) - 1900,
              		  							currentCal.get( Calendar.MONTH ),
              		  							currentCal.get( Calendar.DATE ),
              		  							currentCal.get(Calendar.HOUR_OF_DAY),
              		  							currentCal.get(Calendar.MINUTE),
              		  							currentCal.get(Calendar.SECOND) );

					break;

				case WINDOWS_XX:
					// Converting into bytes for Windows Call
					byte[] byteArray = new byte[path.length() + 5];

					// Using Windows system time which WILL NOT
					// adjust for DST.
					long winTime = timeStamp.getTime()
						+ currentCal.get(Calendar.ZONE_OFFSET)
						- currentCal.get(Calendar.DST_OFFSET);

					// The offsets come from currentCal, so they are those of timeStamp. With
					// ZONE_OFFSET 3600000 and DST_OFFSET 3600000, winTime equals the timestamp;
					// with DST_OFFSET 0 it is one hour later.
					Date convertedWinDate = new Date ( winTime );

					// winCal reads the shifted instant in the default zone, so the fields passed
					// are those of winTime.
					Calendar winCal = Calendar.getInstance( defaultTZ );
					winCal.setTime( convertedWinDate );

					path.getBytes(0, path.length(), byteArray, 0);

					nativeWinSetDateAndTime( byteArray, path.length(),
												winCal.get( Calendar.YEAR ),
                  		  						 winCal.get( Calendar.MONTH ) + 1, //Windows months start at 1
                  		  						 winCal.get( Calendar.DATE ),
                  		  						 winCal.get(Calendar.HOUR_OF_DAY),
                  		  						 winCal.get(Calendar.MINUTE),
                  		  						 winCal.get(Calendar.SECOND) );
				    break;

			    default:
			        break;
			}
		}
		catch(UnknownError | UnsatisfiedLinkError e)
			{
         	// Report the error.
         	processLog( "DLL/NLM library call error - NINativ possibly not loaded. " +
         	"Exception is: " + e.getMessage());
		}
    }

     /**
    * This calls the correct method from the Native code depending
    * what OS it is on to get the stream attributes.
    *
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @return BitSet - The attribute flags, or null on an unknown OS.
    */
    public BitSet
    getStreamAttributes(String
        lpPath)
    	{
    	BitSet flags = new BitSet();
    	long streamFlags = 0;

    	try
			{
			switch(getOStype())
			{
				case NETWARE:
					streamFlags = nativeGetStreamAttributes( lpPath );
               		break;
	
				case WINDOWS_XX:
					byte[] byteArray = new byte[lpPath.length() + 5];
					lpPath.getBytes(0, lpPath.length(), byteArray, 0);

					streamFlags = nativeWinGetStreamAttributes( byteArray, lpPath.length());
					break;

				default:
					return(null);
			}

		  // Map native attribute bits to BitSet positions 1-6
		  if( (streamFlags & 0x01) != 0)
	         flags.set( 1 );

		  if((streamFlags & 0x02) != 0)
	         flags.set( 2 );

		  if( (streamFlags & 0x04) != 0)
	         flags.set( 3 );

		  if((streamFlags & 0x08) != 0)
	         flags.set( 4 );
	
		  if((streamFlags & 0x10) != 0)
	         flags.set( 5 );

		  if((streamFlags & 0x20) != 0)
	         flags.set( 6 );

		  // Example: streamFlags 0x05 gives {1, 3}; index 0 is never set, and bits above 0x20 are
		  // dropped.
		  return(flags);
    	}
  	catch(UnknownError | UnsatisfiedLinkError e)
		{
         // Report the error.
         processLog( "DLL/NLM library call error - NINativ possibly not loaded. " +
         "Exception is: " + e.getMessage());
		}
	// Reached only after the catch; the set is then empty, because the mapping follows the native
	// call.
	return (flags);
	}

    /**
    * This calls the correct method from the Native code depending.
    * on what OS it is on to set the stream attributes.
    * <p>
    * @param lpPath - The file and/or directory path on the machine
    * it is running in.
    * @param flags - A BitSet holding the flags.
    */
    public void
    setStreamAttributes(String lpPath, BitSet flags)
    	{
    	int attributes = 0;

    	try
			{
			// Map BitSet positions to native attribute bits
			if(flags.get(0) == true)
				attributes = attributes | 0;

			// Index n from 1 to 6 maps to bit 1 << (n - 1), the reverse of getStreamAttributes,
			// and index 0 adds nothing. Example: {1, 3} sends 5. A null flags set throws
			// NullPointerException, which is not caught.
			if(flags.get(1) == true)
				attributes = attributes | 1;

			if(flags.get(2) == true)
				attributes = attributes | 2;

			if(flags.get(3) == true)
				attributes = attributes | 4;

			if(flags.get(4) == true)
				attributes = attributes | 8;

			if(flags.get(5) == true)
				attributes = attributes | 16;

			if(flags.get(6) == true)
				attributes = attributes | 32;

			 switch(getOStype())
				{
                case NETWARE:
               		nativeSetStreamAttributes(lpPath, attributes);
               		break;

                case WINDOWS_XX:
                	byte[] byteArray = new byte[lpPath.length() + 5];
               		lpPath.getBytes(0, lpPath.length(), byteArray, 0);
               		nativeWinSetStreamAttributes( byteArray, lpPath.length(), attributes);
           	    	break;

				default:
					break;
			}
        }
    	catch(UnknownError | UnsatisfiedLinkError e)
			{
        	// Report the error.
        	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
		}
    }

    /**
    * This calls the native OS call and will return the
    * current working directory.
    * <p>
    * @return - The current working directory as a string
    * if successful and null if failed.
    */
    public String
    getCurrentDirectory()
    	{
    	String currentDir = null;
    	try
			{
			switch(getOStype())
				{
				case NETWARE:
					currentDir = nativeGetCurrentDirectory();
					// Strips a leading server name, so SERVER/SYS:DIR becomes SYS:DIR. Without a
					// slash indexOf gives -1 and substring(0) keeps the path whole; a path without
					// a colon is left unchanged.
					if( currentDir.indexOf(':') > currentDir.indexOf('/') )
						{
						currentDir = 	currentDir.substring(
										currentDir.indexOf( '/' ) + 1);
						}
					break;
                    
				case WINDOWS_XX:
					// The native call returns the number of chars written, which becomes the
					// String length; the buffer holds at most 500.
					char[] dir = new char[500];
					int   dirSize = dir.length;

					dirSize = nativeWinGetCurrentDirectory(dir, dir.length);
					currentDir = new String(dir,0, dirSize);
					break;

                default:
                    break;
				}
        }
    	catch(UnknownError | UnsatisfiedLinkError e)
			{
         	// Report the error.
         	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
         	return null;
		}
    	return currentDir;
    }

    /*****************************************************************************
     *     GETDRIVELIST
     * This function calls the native routine that determines what drives
     * are available and returns a pointer to a string array of the drive
     * mount letters.
     *****************************************************************************/
    /**
    * This calls the native OS call and will return the
    * mounted drives as an array of strings.
    * <p>
    * @return - An array of strings containing the mounted drive letters.
    */
   	public String[]
   	getDriveList()
   		{
   	    // The native call returns the used length of a comma-separated list; C,D,E gives three
   	    // entries.
   	    char[] 	drives = new char[1024];
		int		returnLen;
   		String	driveListString = null;
   		String[] driveListArray = new String[1];

    	try
			{
            returnLen = nativeGetDriveList( drives, drives.length );
   			// An empty list gives null, not an empty array.
   			if( returnLen == 0 )
           			return null;
			try
				{
				driveListString = new String(drives,0, returnLen);
				StringTokenizer st = new StringTokenizer(driveListString, ",", false);
				driveListArray = new String[st.countTokens()];
				int index=0;
				while(st.hasMoreElements() )
					{
				   		driveListArray[index] = (String)st.nextElement();
				   		index++;
					}
				}
			catch(NoSuchElementException nse)
				{
				// Returns whatever entries were filled before the tokenizer ran out.
				return( driveListArray );
				}
			catch(StringIndexOutOfBoundsException sIdx)
				{
				// A length below zero or above 1024 makes the String constructor throw, and that
				// is reported as null.
				return null;
				}
            }
		catch(UnknownError | UnsatisfiedLinkError e)
			{
         	// Report the error.
         	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
            return null;
        }

	return driveListArray;
    }

    /**
    * This calls the native OS call and will return the
    * DOS file time of the given file/directory.
    * <p>
    * @return long - 0 if failure and the time in milliseconds of the
    * file/directory that was called.
    */
    public long
    getDOSFileTime( String path )
    	{
    	try
			{
			long dosTime = getNetWareDOSFileTime(path);
			// dosTime packs the DOS date in bits 16 to 31 and the DOS time in bits 0 to 15.
			int time = (int)(dosTime & 0xffff);
			int date = (int)(dosTime >> 16);

			// Calculate
			int year = 1980 + (date >> 9);
			// Date bits: years since 1980 in 9 to 15, month in 5 to 8, day in 0 to 4. Example:
			// date 0x2821 is year 2000, month 1, day 1.
			int month = (date >> 5) & 15;
			int day = date & 31;
			// Time bits: hour in 11 to 15, minutes in 5 to 10, halved seconds in 0 to 4. Example:
			// 0x6000 is 12:00:00.
			int hour = time >> 11;
			int minutes = (time >> 5) & 63;
			int seconds = (time & 31) * 2; // 2 sec resolution

			 Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			 // Calendar months start at 0 and DOS months at 1; the fields are taken as local time
			 // in the default zone.
			 calendar.set(year, month - 1, day, hour, minutes, seconds);
			 calendar.set(Calendar.MILLISECOND, 0);

			 long dateMillis = calendar.getTime().getTime();

			// return millis instead of seconds
			return(dateMillis);
    	}
    	catch(UnknownError | UnsatisfiedLinkError ue)
			{
    	  	// Report the error.
    	   	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
    	    // A failure gives 0, the same value as the epoch.
    	    return 0;
		}
    }

    /**
    * This calls the native OS call and will return the
    * files matching a pattern as an array of strings.
    * <p>
    * @param 	filePattern -	The pattern of the files to get a file list for.
    * @return 	String[] - the matching files, or null if none.
    */
    public String[]
    getFileList(String filePattern)
    {
    	Vector JFileList;

    	try
			{
    	    JFileList = new Vector(50, 10);

            synchronized(JFileList)
				{
                String item = null;
                int i;

                String arrayList[];

                // Get the first file
                item = nativeDOSFindFirstFile(filePattern);

                // No match returns null, never an empty array.
                if(item == null)
                {
                    return null;
                }
                // Build the list of files returned
                if(item != null)
                    JFileList.addElement(item);

                // The pattern goes only to FindFirst, and FindNext takes none, so these calls run
                // in this order until FindNext returns null.
                while(item != null)
                {
                    item = nativeDOSFindNextFile();
                    if(item != null)
                        JFileList.addElement(item);
                }

                if(JFileList.size() > 0)
                {
                    arrayList = new String[JFileList.size()];

                    for( i=0; i < JFileList.size(); i++)
                    	{
                    	   arrayList[i] = (String)JFileList.elementAt(i);
                    	}

                }
                else
                    arrayList = null;

                return arrayList;
            }
			}
    	catch(UnknownError | UnsatisfiedLinkError ue)
			{
    	  	// Report the error.
    	  	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
    	  	return null;
        }
    }

    /**
    * This calls the native OS call and will return the
    * size of the given file.
    * <p>
    * @return long - 0 if failure and the size of the
    * file that was called.
    */
    public long
    getDOSFileSize( String path )
   		{
   	try
   		{
    		return(getNetWareDOSFileSize( path ) );
   		}
   	catch(UnknownError | UnsatisfiedLinkError ue)
   		{
   	   	// Report the error.
   	   	processLog( "DLL/NLM library call error - NINativ possibly not loaded." );
   	    // A failure gives 0, the same as an empty file.
   	    return 0;
   		}
	}

// ============================================================
// =
// = These next routines are for NLS support on server products.
// =
//=============================================================

    /**
    * This calls the native NLS call to install a certificate.
    * <p>
    * @return int - The native return code.
   */
   	public int
   	nlsInstallCertificate(	String accessProvider,
							String accessProviderMethod,
							int methodFlags,
							byte[] credentialPtr,
							int credentialLen,
							byte[] publicPtr,
							String objectContextPtr,
							String newPasswordPtr )
   		{
   		// Each array holds twice the length plus one chars, and getChars fills only the first
   		// length of them, so every string is followed by zero chars. Example: abc gives 7 chars, 3
   		// used. A null argument throws NullPointerException.
   		char[]	providerArray = new char[(accessProvider.length() * 2) + 1 ];
   		char[]	methodArray = new char[(accessProviderMethod.length() * 2) + 1];
   		char[]	objectArray = new char[(objectContextPtr.length() * 2) + 1];
   		char[]	passwordArray = new char[(newPasswordPtr.length() * 2) + 1];

   		// This is not in bytes but actual Unicode characters
   		accessProvider.getChars(0, accessProvider.length(), providerArray, 0);
   		accessProviderMethod.getChars(0, accessProviderMethod.length(), methodArray, 0);
   		objectContextPtr.getChars(0,  objectContextPtr.length(), objectArray, 0);
   		newPasswordPtr.getChars(0, newPasswordPtr.length(), passwordArray, 0);

   		return( nativeNLSInstallCertificate(
   			providerArray,
   			methodArray,
   			methodFlags,
   			credentialPtr,
   			credentialLen,
   			publicPtr,
   			objectArray,
   			passwordArray) );
   		}

   	/**
   	* This returns the default OU and Organization from authentication login.
   	* <p>
   	* @return string - A String with the OU user and Organization info.
   	*/
    public String getDefaultContext()
    	{
    	// The native call returns the number of chars it wrote, and the String is cut to that
    	// length.
    	char[] contextPtr = new char[1024];
    	int len = nativeGetDefaultContext( contextPtr, contextPtr.length );
    	return(new String(contextPtr, 0, len));
    	}

   	/**
   	* This makes an assignment to the default directory services.
   	* <p>
   	* @param serverName 		-	A String with the name of the server to login
   	* into.
   	* @return int - The native return code.
   	*/
    public int nlsMakeServerAssignment ( 	String serverName,
											String username,
											String userContext,
											String password,
											String nlsTree,
											String objectContext,
											String clientOverride )
    		{
    	    	// Same sizing as nlsInstallCertificate, length * 2 + 1, so each string is followed
    	    	// by zero chars.
    	    	char[] serverArray = new char[(serverName.length() * 2) + 1];
    	    	char[] usernameArray = new char[(username.length() * 2 ) + 1];
    	    	char[] userContextArray = new char[( userContext.length() * 2 ) + 1 ];
    	    	char[] passwordArray = new char[( password.length() * 2 ) + 1 ];
    	    	char[] nlsTreeArray = new char[( nlsTree.length() * 2 ) + 1 ];
    	    	char[] objectContextArray = new char[(objectContext.length() * 2) + 1 ];
    	    	char[] clientOverrideArray = new char[(clientOverride.length() * 2) + 1 ];

    	    	// This is not in bytes but actual Unicode characters
    	    	serverName.getChars( 0, serverName.length(), serverArray, 0 );
    	    	username.getChars( 0, username.length(), usernameArray, 0 );
    	    	userContext.getChars( 0, userContext.length(), userContextArray, 0 );
    	    	password.getChars( 0, password.length(), passwordArray, 0 );
    	    	nlsTree.getChars(0, nlsTree.length(), nlsTreeArray, 0);
    	    	objectContext.getChars( 0, objectContext.length(), objectContextArray, 0 );
    	    	clientOverride.getChars( 0, clientOverride.length(), clientOverrideArray, 0 );

				return( nativeNLSMakeServerAssignment(serverArray,
													usernameArray,
													userContextArray,
													passwordArray,
													nlsTreeArray,
													objectContextArray,
													clientOverrideArray) );
 	}

   	/**
   	* Sets up NLS for the given tree and context.
   	* <p>
   	* @param nlsTree 	-	The name of the NLS tree.
   	* @param objectContext - The User Context and Organization.
   	* @return int - The native return code.
   	*/
   	public int setupNLS( String nlsTree, String objectContext )
   		{
   	    // Sized like the other NLS arrays so the copied text is followed by zero chars.
   	    char[] nlsTreeArray = new char[( nlsTree.length() * 2 ) + 1 ];
    	char[] objectContextArray = new char[(objectContext.length() * 2) + 1 ];

    	// This is not in bytes but actual Unicode characters
    	nlsTree.getChars(0, nlsTree.length(), nlsTreeArray, 0);
    	objectContext.getChars( 0, objectContext.length(), objectContextArray, 0 );

    	return( nativeSetupNLS( nlsTreeArray, objectContextArray ) );
   		}

   	/**
   	* Installs a NICI file.
   	* <p>
   	* @param filename 	-	An array of bytes representing the
   	* file name.
   	* @param len    				-	Number of characters in byte[].
   	* @return int - The native return code.
   	*/
   	public int installNICI(byte[]	filename, int		len )
		{
    	return( nativeInstallNICI( filename, len ) );
		}

   	/**
   	* Returns the server name.
   	* <p>
   	* @return String
   	*         - A String which is the Server name we are logged into.
   	*/
   	public String getServerName()
		{
    	// The native call returns the number of chars it wrote, and the String is cut to that
    	// length.
    	char[] serverNamePtr = new char[1024];
    	int len = nativeGetServerName( serverNamePtr, serverNamePtr.length );
    	return(new String(serverNamePtr, 0, len));
		}

   	/*
   	** Logs out of NLS.
   	*/
    public int nlsLogout()
    	{
    	return( nativeNLSlogout() );
    	}

    /*
   	 *************************************************************************
   	 *      Method: 	 processLog
   	 * Description:
   	 *      This method encapsulates the logging of information to the 
   	 *		console log through the InstallLog interface.
   	 *      
   	 *************************************************************************
   	 */
    protected void
    processLog( String msg )
    	{
		// The log is fetched from the Driver instance on first use and kept for later calls.
		if( logFile == null )
			logFile = Driver.getInstance().getLogFile();

		Object[] args = new Object[2];

		// ---------------------------------
		// Build the arguments for the call
		// ---------------------------------
		args[0] = "";
		args[1] = this.getClass().getName();

		// ------------------------------------------------------------
		// Write the information to the log and return back to the user
		// ------------------------------------------------------------
		logFile.writeLogFile(this,1,1,0,msg);
    	}

	/**
    * Prints the CD mount percentage.
    */
	public 
	static void
	main( String args[] )
		{   
		// Load the library
		NINativeRoutines iRX = new NINativeRoutines();
		// Creating the instance loads the class, whose static block loads NINativ before this
		// native call.
		System.out.println( "CD Mount percentage " + iRX.getCDMountPercentage() );
		System.exit(0);
		}
   }
