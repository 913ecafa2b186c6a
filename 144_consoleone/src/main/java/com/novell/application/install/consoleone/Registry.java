/*
 * Wraps registry access through RegistryKeyFactory: every method opens the same root key with the
 * same arguments and then works under one of three paths, the App Paths entry, the product's own
 * key under SOFTWARE, or the uninstall entry. Every method catches RegistryException and any other
 * Throwable, logs it and carries on, so callers never see a failure; the readers report it as -1
 * or null instead.
 */
package com.novell.application.install.consoleone;

import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

public class Registry {

	/* This is the only implementation file that uses the registry apis */


	public void deleteInstallshieldUninstallRegistryEntry() {

		RegistryKey key = null;
		RegistryKeyFactory factory = new RegistryKeyFactory();

		try {
				 // HKEY_LOCAL_MACHINE with full access
				 key = factory.getRegistryKey(-2147483646, 63);

				 // Any failure, including an entry that is not there, is only logged.
				 key.delete("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Consoleone");

		} catch (RegistryException re) {
				 System.out.println("deleteInstallshieldUninstallRegistryEntry - Registry Exception: " + re);
		} catch (Throwable t) {
				 System.out.println("deleteInstallshieldUninstallRegistryEntry - Throwable: " + t);
		}
}

	/**
	 * Gets the App Paths entry through create; the readers look it up in lower case, which reaches
	 * the same key because registry key names ignore case. Path and the default value are written
	 * only when bupdatePath is set, for example pathName C:\apps puts an executable path under
	 * C:\apps\bin in the default value; DisplayName and the three version values are always
	 * rewritten.
	 */
	public void editWindowsRegistry(String pathName, boolean bupdatePath) {
	RegistryKey key = null;
	RegistryKey productKey = null;
	RegistryKeyFactory factory = new RegistryKeyFactory();
	VersionInfo version;

	try {
		key = factory.getRegistryKey(-2147483646, 63);
		key = key.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths");
		productKey = key.create("ConsoleOne.exe", 63);

		if (bupdatePath) {
			productKey.setStringValue("Path", pathName);
			productKey.setStringValue("", pathName + "\\bin\\ConsoleOne.exe");
		}

		version = new VersionInfo();
		productKey.setStringValue("DisplayName", "console1");
		productKey.setIntValue("MajorVersion", version.getMajorVersion());
		productKey.setIntValue("MinorVersion", version.getMinorVersion());
		productKey.setIntValue("Revision", version.getRevision());

	} catch (RegistryException re) {
		System.out.println("editWindowsRegistry - Registry Exception: " + re);
	} catch (Throwable t) {
		System.out.println("editWindowsRegistry - Throwable: " + t);
	}
}


   /**
    * Sets Installed to 1 under the product's own key, not under App Paths; initialize writes 0 to
    * the same value through notInstalledSuccessfully.
    */
   public void installedSuccessfully() {
		RegistryKey key = null;
		RegistryKey productKey = null;
		RegistryKeyFactory factory = new RegistryKeyFactory();

		try {
				 key = factory.getRegistryKey(-2147483646, 63);

				 productKey = key.lookup("SOFTWARE\\Novell\\ConsoleOne\\1.2");
				 productKey.setIntValue("Installed", 1);

		} catch (RegistryException re) {
				 System.out.println("installedSuccessfully - Registry Exception: " + re);
		} catch (Throwable t) {
				 System.out.println("installedSuccessfully - Throwable: " + t);
		}

	}

/**
 * Counterpart of installedSuccessfully, writing 0 to the same value.
 */
public void notInstalledSuccessfully() {
		 RegistryKey key = null;
		 RegistryKey productKey = null;
		 RegistryKeyFactory factory = new RegistryKeyFactory();

		 try {
				 key = factory.getRegistryKey(-2147483646, 63);

				 productKey = key.lookup("SOFTWARE\\Novell\\ConsoleOne\\1.2");
				productKey.setIntValue("Installed", 0);

		 } catch (RegistryException re) {
				 System.out.println("notInstalledSuccessfully - Registry Exception: " + re);
		 } catch (Throwable t) {
				 System.out.println("notInstalledSuccessfully - Throwable: " + t);
		 }
}

/**
 * Returns -1 when the key or value cannot be read; checkWinVersion treats -1 like an older
 * install.
 */
public int readWindowsRegistryMajorVersion()
		{
		int Version = -1;

		RegistryKey key = null;
		RegistryKey productKey = null;
		RegistryKeyFactory factory = new RegistryKeyFactory();

		try
			{
			 key = factory.getRegistryKey(-2147483646, 63);

			 productKey = key.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\consoleone.exe");
			 Version = productKey.getIntValue("MajorVersion");

			 System.out.println("readWindowsRegistryMajorVersion - Major Version: " + Version);

		} catch(RegistryException re)
				{
				System.out.println("readWindowsRegistryMajorVersion - Registry Exception: " + re);
				} catch(Throwable t)
				{
				System.out.println("readWindowsRegistryMajorVersion - Throwable: " + t);
				}

		System.out.println("readWindowsRegistryMajorVersion: " + Version);
		return Version;
		}

/**
 * Same lookup as the major reader, with -1 on any failure; checkWinVersion reads it only when the
 * majors match.
 */
public int readWindowsRegistryMinorVersion()
		 {
		 int Version = -1;

		 RegistryKey key = null;
		 RegistryKey productKey = null;
		 RegistryKeyFactory factory = new RegistryKeyFactory();

		 try
		 	{
			 key = factory.getRegistryKey(-2147483646, 63);

			 productKey = key.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\consoleone.exe");
			 System.out.println("Product Key: " + productKey);

			 Version = productKey.getIntValue("MinorVersion");
			 System.out.println("readWindowsRegistryMinorVersion: " + Version);

		 } catch(RegistryException re)
		 		{
				System.out.println("readWindowsRegistryMinorVersion - Registry Exception: " + re);
				} catch(Throwable t)
				{
				System.out.println("readWindowsRegistryMinorVersion - Throwable: " + t);

				}

		 System.out.println("readWindowsRegistryMinorVersion: " + Version);
		 return Version;
		 }


	/**
	 * Returns -1 on any failure; checkWinVersion reads it only when major and minor both match.
	 */
	public int readWindowsRegistryRevision()
		 {
		 int revision = -1;

		 RegistryKey key = null;
		 RegistryKey productKey = null;
		 RegistryKeyFactory factory = new RegistryKeyFactory();

		 try
			 {
			 key = factory.getRegistryKey(-2147483646, 63);

			 productKey = key.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\consoleone.exe");
			 System.out.println("Product Key: " + productKey);


			 revision = productKey.getIntValue("Revision");
			 System.out.println("readWindowsRegistryRevision - Revision: " + revision);

			} catch(RegistryException re)
			{
			System.out.println("readWindowsRegistryRevision - Registry Exception: " + re);
			} catch(Throwable t)
			{
			System.out.println("readWindowsRegistryRevision - Throwable: " + t);
			}

		 System.out.println("readWindowsRegistryRevision: " + revision);
		 return revision;
		 }

/**
 * Returns the App Paths Path value, or null when it cannot be read: RegistryException returns null
 * at once, and any other Throwable falls through with the variable still null unless the read had
 * already succeeded.
 */
public String readWindowsRegistryPath()
		{
		String registryPath = null;

		RegistryKey key = null;
		RegistryKey productKey = null;
		RegistryKeyFactory factory = new RegistryKeyFactory();

		try
			 {
			 key = factory.getRegistryKey(-2147483646, 63);

			 productKey = key.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\consoleone.exe");
			 System.out.println("Product Key: " + productKey);

			 registryPath = productKey.getStringValue("Path");
				System.out.println("ConsoleOne Path: " + registryPath);

		} catch(RegistryException re)
				{
				System.out.println("readWindowsRegistryPath - Registry Exception: " + re);
				return null;
				} catch(Throwable t)
				{
				System.out.println("readWindowsRegistryPath - Throwable: " + t);

				}

		System.out.println("Install path from registry: " + registryPath);
		return registryPath;
		}

/**
 * Deletes the App Paths entry that editWindowsRegistry wrote; the Installed value under the
 * product's own key is not touched.
 */
public void removeRegistryKeys()
 {
	 RegistryKey key = null;
	 RegistryKeyFactory factory = new RegistryKeyFactory();

	 try
			 {
			 key = factory.getRegistryKey(-2147483646, 63);

			 key.delete("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\Consoleone.exe");

			 } catch(RegistryException re)
            {
            System.out.println("deleteInstallshieldUninstallRegistryEntry - Registry Exception: " + re);
            }
          catch(Throwable t)
						{
            System.out.println("deleteInstallshieldUninstallRegistryEntry - Throwable: " + t);
            }

	 }

	}
