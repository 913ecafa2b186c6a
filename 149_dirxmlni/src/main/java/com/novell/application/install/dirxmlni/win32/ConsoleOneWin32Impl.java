package com.novell.application.install.dirxmlni.win32;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.dirxmlni.ConsoleOneInterface;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.ToolKit;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.IOException;
import java.util.StringTokenizer;

public class ConsoleOneWin32Impl implements ConsoleOneInterface
{
	private final static String C1_PATH_KEY_STR = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ConsoleOne.exe";
	private final static String C1_PATH_VALUE_STR = "Path";
	private final static String C1_MAJOR_VERSION = "MajorVersion";
	private final static String C1_MINOR_VERSION = "MinorVersion";
	private final static String C1_REVISION_VERSION = "Revision";
	private static String URIPrefix = "file:///";
	private static String URIPrefix1 = "file:/";

	private transient ToolKit tk = null;

	/**
	 * Looks first in the installed profile, then in the registry App Paths key. Returns null when
	 * the profile is null (without trying the registry) or when neither source passes the version
	 * check.
	 */
	public String getConsoleOneInstallLocation()
	{
		System.out.println("getConsoleOneInstallLocation() called");

		Object o = null;
		tk = ToolKit.getDefaultToolKit();
		o = null;
		String c1Location = null;

		try {
			Profile p = tk.getInstalledProfile();
			if (p == null) {
				return null;
			}
			
			System.out.println("Looking for consoleOne Nodes");
			com.novell.application.install.Enum e = p.findObjects("com.novell.application.install.consoleone.ConsoleOneInstall",
																   null, null);
			
			while (e.hasMoreElements()) {
				System.out.println("Found a consoleOne Nodes");
				InstallNodeProxy n = (InstallNodeProxy) e.nextElement();
				if (n != null) {
					if (isAtLeast131(((InstallObjectProxy)n).getMajorVersion(),
									 ((InstallObjectProxy)n).getMinorVersion(),
									 ((InstallObjectProxy)n).getRevision())) {
						System.out.println(((InstallObjectProxy)n).getMajorVersion());
						System.out.println(((InstallObjectProxy)n).getMinorVersion());
						System.out.println(((InstallObjectProxy)n).getRevision());
						// Only the first destination of the first qualifying node is used.
						InstallLocationProxy dest = n.getDestinationLocation(0);
						if (dest != null) {
							c1Location = dest.getFullPath();
							if (c1Location != null) {
								System.out.println("console**" + c1Location);
								return removeURIPrefix(c1Location);
							}
						}
					}
				}
			}

		}catch (ProfileException pe ) {
			// Profile errors are not fatal; control falls through to the registry lookup, as it
			// does for InstallException.
			System.out.println("Exception from finding ConsoleOne object. " + pe);
		} catch (InstallException ie) {
		}

		System.out.println("Just find ConsoleOne Info in the registry");
		
		// didn't find a C1 install node, look for the info in the registry.
		RegistryKeyFactory rootKeyFactory = new RegistryKeyFactory();
		RegistryKey rootKey;
		
		Object obj = null;
		
		try {
			// HKEY_LOCAL_MACHINE root key, access mask 63
			rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
			
			RegistryKey pathKey = null;
			try {
				pathKey = rootKey.lookup(C1_PATH_KEY_STR);
				
				// First, check the C1 version
				int major = pathKey.getIntValue(C1_MAJOR_VERSION);
				int minor = pathKey.getIntValue(C1_MINOR_VERSION);
				int revision = pathKey.getIntValue(C1_REVISION_VERSION);
				System.out.println("C1 version in registry " + major + ":" + minor + ":" + revision);
				
				if (isAtLeast131(major, minor, revision)) {
					// Path is read only when the version check passes, so an older install leaves
					// c1Location null.
					c1Location = pathKey.getStringValue(C1_PATH_VALUE_STR);
				}
			} finally {
				if (pathKey != null) {
					pathKey.close();
				}
				rootKey.close();
			}
		} catch (RegistryException e) {
			System.out.println(e);
			// Any registry failure, including a missing key or value, yields null.
			c1Location = null;
		}

		return c1Location;
	}

	// Whether a ConsoleOne version is at least 1.3.1, comparing major, then minor, then revision.
	private static boolean isAtLeast131(int major, int minor, int revision)
	{
		return (major > 1) || ((major == 1) && ((minor > 3) || ((minor == 3) && (revision >= 1))));
	}

   /**
    * Execute ConsoleOne as a separate process.  The 'params' argument will
    * be appended to the end of the system command that is executed.
    *
    * @param params The parameters that will be appended to the C1 execute
    * command.
    */
	public void startConsoleOne(String params)
	{
		String c1Location = getConsoleOneInstallLocation();
		if (c1Location == null) {
			System.out.println("ConsoleOne install location not found");
			return;
		}
		String c1Dir = c1Location + "\\bin";
		// params follows a single space; params is split on whitespace into arguments.
		String c1Prog = c1Dir + "\\ConsoleOne.exe " + params;
		Object obj = null;

		try {
			System.out.println("Executing: " + c1Prog);
			StringTokenizer st = new StringTokenizer(String.valueOf(params));
			String[] cmd = new String[st.countTokens() + 1];
			cmd[0] = c1Dir + "\\ConsoleOne.exe";
			for (int i = 1; i < cmd.length; i++) {
				cmd[i] = st.nextToken();
			}
			Runtime.getRuntime().exec(cmd);

		 } catch (IOException e) {
			 System.out.println(e);
		 }
	}

	/**
	 * Removes the URIPrefix from the provided path.
	 *
	 * @param	path	Contains the path name with URIPrefix prefixed to it.
	 * @return A String containing the path that's the result of removing URIPrefix from the parameter path.
	 */
	private String removeURIPrefix(String path)
	{
		Object obj = null;

		// Null input gives an empty string, not null.
		if(path == null)
		{
			return "";
		}

		path = new String(path.trim());
		
		/*
		** Strip off the prefix. If the prefix doesn't begin at the first
		** position, then treat the supplied path like it doesn't begin
		** with the prefix.
		*/
		if(path.startsWith(URIPrefix))
		{
			path = new String(path.substring(URIPrefix.length()));
		}

		if(path.startsWith(URIPrefix1))
		{
			path = new String(path.substring(URIPrefix1.length()));
		}

		return path;
	}
}
