package com.novell.application.installwizard;

import com.novell.application.installwizard.nwfileutil.CommonNWFSUtil;
import com.novell.application.servman.services.nativemodule.Services;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Checks that a machine runs an operating system, client and ConsoleOne the installation
 * accepts. Windows facts come from the machine's registry (a null machine name is the local
 * machine); a NetWare server's version comes from the "Version" attribute of its NCP Server
 * object in the default tree.
 */
public class PreReqChecks
{
	public static final int VERSION_CORRECT = 0;
	public static final int VERSION_TOO_OLD = 1;
	public static final int NOT_INSTALLED = 2;

	static final String WINDOWS_KEY = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
	static final String PRODUCT_OPTIONS_KEY = "SYSTEM\\CurrentControlSet\\Control\\ProductOptions";
	static final String CLIENT_KEY = "Software\\Novell\\NetWareWorkstation\\CurrentVersion";
	static final String CONSOLEONE_KEY = "SOFTWARE\\Novell\\ConsoleOne";

	/** True when the machine's Windows release meets one of the accepted versions. */
	public static boolean isValidWindowsServer(String machine, WindowsVersion[] accepted)
	{
		int[] version = parseVersion(Services.GetRegistryValue(machine, WINDOWS_KEY, "CurrentVersion"));
		if (version == null)
			return false;
		int sp = servicePack(Services.GetRegistryValue(machine, WINDOWS_KEY, "CSDVersion"));
		// "WinNT" is a workstation; "ServerNT" and "LanmanNT" are servers.
		String type = Services.GetRegistryValue(machine, PRODUCT_OPTIONS_KEY, "ProductType");
		boolean isServer = type != null && !type.equalsIgnoreCase("WinNT");
		for (int i = 0; i < accepted.length; i++)
			if (accepted[i].isMetBy(version[0], version[1], sp, isServer))
				return true;
		return false;
	}

	/** True when the local machine runs Windows NT 4 or older, or Windows 9x (no NT version key). */
	public static boolean isNTor9xWorkstation()
	{
		int[] version = parseVersion(Services.GetRegistryValue(null, WINDOWS_KEY, "CurrentVersion"));
		return version == null || version[0] < 5;
	}

	/** True when the machine's workstation client meets one of the accepted versions. */
	public static boolean isValidClient32(String machine, Client32Version[] accepted)
	{
		int[] version = parseVersion(Services.GetRegistryValue(machine, CLIENT_KEY, "MajorVersion") + "."
			+ Services.GetRegistryValue(machine, CLIENT_KEY, "MinorVersion"));
		if (version == null)
			return false;
		String sp = Services.GetRegistryValue(machine, CLIENT_KEY, "ServicePack");
		int pack = 0;
		char rev = ' ';
		if (sp != null) {
			Matcher m = Pattern.compile("(\\d+)([a-zA-Z]?)").matcher(sp);
			if (m.find()) {
				pack = Integer.parseInt(m.group(1));
				rev = m.group(2).length() == 0 ? ' ' : m.group(2).charAt(0);
			}
		}
		for (int i = 0; i < accepted.length; i++)
			if (accepted[i].isMetBy(version[0], version[1], pack, rev))
				return true;
		return false;
	}

	/** True when the NetWare server's version and support pack meet one of the accepted versions. */
	public static boolean isValidNetwareServer(String server, NetwareVersion[] accepted)
	{
		String text = getServerVersion(server);
		int[] version = parseVersion(text);
		if (version == null)
			return false;
		// the tree gives NetWare 6 as 5.6 and NetWare 6.5 as 5.7, as the tree browser reads them
		if (text.indexOf("5.6") != -1)
			version = new int[] {6, 0};
		else if (text.indexOf("5.7") != -1)
			version = new int[] {6, 50};
		int sp = servicePack(text);
		for (int i = 0; i < accepted.length; i++)
			if (accepted[i].isMetBy(version[0], version[1], sp))
				return true;
		return false;
	}

	/**
	 * Reads the ConsoleOne version of the machine into info (null when none is installed) and
	 * tells whether it is at least one of the minimum versions.
	 */
	public static int hasValidConsoleOne(String machine, boolean isNT, C1InstallationInfo[] minVersions,
		C1InstallationInfo info)
	{
		String version = isNT ? Services.GetRegistryValue(machine, CONSOLEONE_KEY, "Version") : null;
		info.setVersion(version);
		if (version == null)
			return NOT_INSTALLED;
		for (int i = 0; i < minVersions.length; i++)
			if (C1InstallationInfo.compare(version, minVersions[i].getVersion()) >= 0)
				return VERSION_CORRECT;
		return VERSION_TOO_OLD;
	}

	/** The "Version" attribute of the NCP Server named server in the default tree, or null. */
	static String getServerVersion(String server)
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, CommonNWFSUtil.NDS_CONTEXT_FACTORY);
		DirContext ctx = null;
		try {
			ctx = new InitialDirContext(env);
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			sc.setReturningAttributes(new String[] {"Version"});
			NamingEnumeration en = ctx.search("", "(&(Object Class=NCP Server)(CN=" + server + "))", sc);
			if (en.hasMore()) {
				Attribute a = ((SearchResult)en.next()).getAttributes().get("Version");
				if (a != null && a.size() > 0)
					return a.get().toString();
			}
		} catch (NamingException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ctx != null)
					ctx.close();
			} catch (NamingException e) { }
		}
		return null;
	}

	/** The first "major.minor" number of the text ("5.0", "6.50"), or null. */
	static int[] parseVersion(String text)
	{
		if (text == null)
			return null;
		Matcher m = Pattern.compile("(\\d+)\\.(\\d+)").matcher(text);
		if (!m.find())
			return null;
		return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
	}

	/** The number after "Service Pack", "Support Pack" or "SP" in the text; 0 when there is none. */
	static int servicePack(String text)
	{
		if (text == null)
			return 0;
		Matcher m = Pattern.compile("(?i)(?:service pack|support pack|sp)\\s*(\\d+)").matcher(text);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}
}
