package com.novell.application.installwizard;

import java.awt.Component;

/**
 * The wizard's calls into its native install library: NetWare modules and NCF files on a
 * server, Windows services and registry values on a machine. Each call returns 0 on success,
 * else the platform's error code. The library exists for Windows only; where it cannot be
 * loaded, the class still loads and a call throws UnsatisfiedLinkError.
 */
public class NativeDlls
{
	static
	{
		try
		{
			System.loadLibrary("zwdll");
		}
		catch (UnsatisfiedLinkError e)
		{
			System.err.println("NativeDlls: " + e.getMessage());
		}
	}

	/** Prepares the library; parent owns any dialog it shows. */
	public native void InitZWDll(Component parent);

	/** Non-zero when the module is loaded on the server. */
	public native int IsNLMLoadedOnServer(String moduleName, String connectionName);

	public native int loadNLM(String connectionName, String moduleName);

	public native int ExecuteNCFFile(String connectionName, String ncfFile);

	public native int ZIStopService(String connectionName, String serviceName);

	public native int startService(String connectionName, String serviceName);

	/** rootKey 0 is HKEY_LOCAL_MACHINE. */
	public native int setRegistryStringValue(String connectionName, int rootKey, String keyName,
		String valueName, String value);

	public native int setRegistryDwordValue(String connectionName, int rootKey, String keyName,
		String valueName, int value);
}
