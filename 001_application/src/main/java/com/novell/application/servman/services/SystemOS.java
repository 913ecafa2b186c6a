/*
 * Reports facts about the running server and forwards restart, reset and shutdown requests to the
 * native Services module. getOSID classifies the os.name property once and caches the result in a
 * static, and each other method switches on it. On NetWare they call native Services functions;
 * elsewhere they use standard Java lookups or return null, and the three power operations throw
 * UnsupportedPlatformException on any platform other than NetWare and Windows NT.
 */
package com.novell.application.servman.services;

import com.novell.application.servman.services.nativemodule.OSVersion;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemOS
{
    //--------------------------------------------------------------------------
    // Statics
    //--------------------------------------------------------------------------
    static protected int    m_osID       = -1;

	public static final int OS_NETWARE		= 0x00000001;
	public static final int OS_WINNT		= 0x00000002;
	public static final int OS_LINUX		= 0x00000003;
	public static final int OS_SOLARIS		= 0x00000004;
	public static final int OS_UNIX_GEN		= 0x00000005;
	public static final int OS_WINDOWS_95	= 0x00000006;
	public static final int OS_UNKNOWN		= 0x10000000;

	/** The separator of the other path style, which paths given for any platform may hold */
	public static final char wrongSeparatorChar = java.io.File.separatorChar == '/' ? '\\' : '/';


    //--------------------------------------------------------------------------
    // Get the ID of the operating system
    //--------------------------------------------------------------------------
    public static int getOSID()
	{
		// Once set, the cached ID is returned without reading os.name again.
		if(m_osID == -1)
		{
    		// E.g. os.name "Windows NT" gives OS_WINNT, "Windows 2000" gives OS_WINDOWS_95 and
    		// "Linux" gives OS_LINUX.
    		String szOS = System.getProperty("os.name");
    		// Windows NT must be tested before the plain Windows prefix, or NT would be reported
    		// as OS_WINDOWS_95. Any other Windows name maps to OS_WINDOWS_95. Solaris and generic
    		// Unix are never produced here and fall to OS_UNKNOWN.
    		if(szOS.startsWith("NetWare"))
			{
    			m_osID = OS_NETWARE;
			}
    		else if(szOS.startsWith("Windows NT"))
			{
    			m_osID = OS_WINNT;
			}
			else if( szOS.startsWith("Windows"))
			{
				m_osID = OS_WINDOWS_95;
			}
			else if( szOS.startsWith("Linux"))
			{
				m_osID = OS_LINUX;
			}
    		else
			{
    			m_osID = OS_UNKNOWN;
			}
		}

    	return(m_osID);
    }


    //--------------------------------------------------------------------------
    // Get the server name
    //--------------------------------------------------------------------------
    public static String getServerName()
	{
		String szServerName = null;
        // NetWare asks the native module; every other platform, unknown ones included, uses the
        // host name of the local address.
        switch(getOSID())
		{
			case OS_NETWARE:
			{
				szServerName = Services.GetServerName();
				break;
			}

			default:
			{
				try
				{
					InetAddress aLocalhost = InetAddress.getLocalHost();
					szServerName = aLocalhost.getHostName();
				}
				catch(UnknownHostException e)
				{
					// An unresolvable local host yields null instead of an exception.
					szServerName = null;
				}
				break;
			}
		}
        return (szServerName);
    }


    //--------------------------------------------------------------------------
    // Get the load path (NetWare only)
    //--------------------------------------------------------------------------
    public static String getLoadPath()
	{
		String szPath = null;
        // Only NetWare has a load path; all others get null, so callers must handle null.
        switch(getOSID())
		{
			case OS_NETWARE:
			{
				szPath = Services.GetLoadPath();
				break;
			}

			default:
			{
				szPath = null;
				break;
			}
		}
        return (szPath);
    }


    // ----------------------------------------------------------------------------
    // Get an OS Enviroment Variable
    // ----------------------------------------------------------------------------
    public static String getOSEnviromentVariable(String szVariable)
	{
		String szValue = null;
        // Variables are read only through the native module on NetWare; other platforms and native
        // failures both give null, so null cannot tell an unset variable from an unsupported
        // platform.
        switch(getOSID())
		{
			case OS_NETWARE:
			{
				try
				{
					szValue = Services.GetEnv(szVariable);
				}
				catch(ServicesException e)
				{
					szValue = null;
				}
				break;
			}

			default:
			{
				szValue = null;
				break;
			}
		}
        return (szValue);
    }


    // ----------------------------------------------------------------------------
    // Get the OS version
    // ----------------------------------------------------------------------------
    public static String getOSVersion()
	{
		String szValue = null;
        switch(getOSID())
		{
			case OS_NETWARE:
			{
				// GetOSVersion fills the passed object; the parts are joined with dots, e.g. 5, 60
				// and 0 give "5.60.0".
				OSVersion	aOSVersion = new OSVersion();
				try
				{
					Services.GetOSVersion(aOSVersion);
					szValue =	  aOSVersion.MajorVersion + "." +
								  aOSVersion.MinorVersion + "." +
								  aOSVersion.Revision;
				}
				catch(ServicesException e)
				{
					// If the native call fails, the JVM's os.version is used instead, so a NetWare
					// result may take a different form.
					szValue = System.getProperty("os.version");
				}
				break;
			}

			default:
			{
				szValue = System.getProperty("os.version");
				break;
			}
		}
        return (szValue);
    }


    //--------------------------------------------------------------------------
    // Restart the server (NetWare and Windows NT only)
    //--------------------------------------------------------------------------
	public static void Restart()
		throws UnsupportedPlatformException, Exception
	{
		// Windows 95 style, Linux and unknown platforms throw with their OS code as the exception
		// argument.
		int osID = getOSID();
		switch(osID)
		{
			case OS_NETWARE:
			{
				Services.RestartServer();
				break;
			}

			case OS_WINNT:
			{
				// The console lines show on Windows NT whether the native call returned; if it
				// throws, the OK line is skipped and the exception propagates.
				com.novell.application.zenworks.services.console.Console.Output("Calling RestartServer()", 1);
				Services.RestartServer();
				com.novell.application.zenworks.services.console.Console.Output("---------OK", 1);
				break;
			}

			default:
			{
				throw new UnsupportedPlatformException(osID);
			}
		}
	}


	public static void Reset()
		throws UnsupportedPlatformException, Exception
	{
        // Same platform rule as Restart, calling ResetServer instead.
        int osID = getOSID();
		switch(osID)
		{
			case OS_NETWARE:
			{
				Services.ResetServer();
				break;
			}

			case OS_WINNT:
			{
				com.novell.application.zenworks.services.console.Console.Output("Calling ResetServer()", 1);
				Services.ResetServer();
				com.novell.application.zenworks.services.console.Console.Output("---------OK", 1);
				break;
			}

			default:
			{
				throw new UnsupportedPlatformException(osID);
			}
		}
	}


	public static void Shutdown()
		throws UnsupportedPlatformException, Exception
	{
		// Same platform rule as Restart, calling DownServer; NetWare gets no console trace.
		int osID = getOSID();

		switch(osID)
		{
			case OS_NETWARE:
			{
				Services.DownServer();
				break;
			}

			case OS_WINNT:
			{
				com.novell.application.zenworks.services.console.Console.Output("Calling DownServer()", 1);
				Services.DownServer();
				com.novell.application.zenworks.services.console.Console.Output("---------OK", 1);
				break;
			}

			default:
			{
				throw new UnsupportedPlatformException(osID);
			}
		}
	}
}
