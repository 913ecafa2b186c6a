/*
 * Installs and removes an iSCSI target on a remote server by editing its autoexec.ncf and running
 * console commands there. applySettings drives the install: initialize resolves the tool kit, the
 * log and the target server name, the tree and server context are read, then extendAutoexec adds a
 * ton.ncf line and createScript loads server modules and runs the iscsitar setup command. remove
 * calls enableAutoexecLine to comment out active ton.ncf lines, and does so only in uninstall
 * mode. Every later step reads the targetServerName field set by initialize, so initialize must
 * run first, and both entry points call it themselves.
 */
package com.novell.application.install.iscsi;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;

/**
*
 * This is the main class for the iSCSI installer
*
 */
public class iscsiInstall extends InstallProduct
{
	static final long serialVersionUID = -6290719829373908618L;
	transient String location;
	/**
	 * Runtime state is transient, so Java serialization skips it; initialize rebuilds the tool
	 * kit, log and server name.
	 */
	transient ToolKit tk;
	transient InstallLog log;
	transient String targetServerName;
	/**
	 * Filled only by applySettings, from the FileLocation of the target's sys:/system path.
	 */
	transient String targetServerContext;
	transient String targetTreeName;


	/**
	 * Caches the default tool kit and its log, and resolves the target server through
	 * getDestServer. A missing log or server is only reported, so later steps must cope with a
	 * null log (writeLog does) and a null server name.
	 */
	public void initialize()
	{
		super.initialize();

		tk = ToolKit.getDefaultToolKit();
		
		log = tk.getLogFile();
		if (log == null)
		{
			System.out.println("iscsiInstall: log file not found");
		}

		try
		{
			targetServerName = getDestServer();
			if (targetServerName == null)
			{
				System.out.println("Target server name is null");
			}
			else
			{
				System.out.println("Target server name is "+targetServerName);
			}
		}
		catch (Exception e)
		{
			targetServerName = null;
			System.out.println("failed to set targetServerName");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the lower-cased type prefix up to and including the first '=' in name, or
	 * defaultType when there is no '='. For example, "OU=sales" gives "ou=", and "sales" with
	 * default "cn=" gives "cn=". ldapFormat passes one dot-separated segment at a time.
	 */
	public String getTypeString(String name, String defaultType)
	{
		int periodDelim, equalDelim;
		String type = defaultType;
		String baseName;

		periodDelim = name.indexOf('.');
		if (periodDelim == -1)
			baseName = name;
		else
			baseName = name.substring(0, periodDelim);
		equalDelim = name.indexOf('=');
		if (equalDelim == -1)
			return type;

		type = new String(name.substring(0, equalDelim + 1).toLowerCase());

		return type;
	}
	/**
	 * Turns a dotted name into comma-separated LDAP form: the first segment gets cn=, middle
	 * segments get ou= and the last gets o=. A segment that carries its own type keeps that type,
	 * lower-cased. Trace for "admin.sales.example": cn=admin, then ou=sales, then o=example,
	 * giving "cn=admin,ou=sales,o=example"; "CN=admin.O=example" gives "cn=admin,o=example". A
	 * name with no dot after an optional leading one returns null, which createScript treats as
	 * failure.
	 */
	public String ldapFormat(String cubeName)
	{
		int periodDelim, lastPeriodDelim, currentDelim;
		String stringRes;
		boolean bDone;
		StringBuffer ldapString = new StringBuffer (512);

		bDone = false;
		periodDelim = cubeName.indexOf(".");
		lastPeriodDelim = cubeName.lastIndexOf(".");

		currentDelim = 0;
		// A leading dot is skipped, so ".admin.example" formats the same as "admin.example".
		if (periodDelim == 0)
		{
			currentDelim = 1;
			periodDelim = cubeName.indexOf(".", currentDelim);
		}

		if (periodDelim == -1)
		{
			return null;
		}

		while (!bDone)
		{
			// currentDelim is below 2 only for the first segment, because after each pass it
			// points just past a dot at index 1 or later.
			if (currentDelim < 2)
			{
				ldapString.append(getTypeString(cubeName.substring(currentDelim, periodDelim),"cn="));
				int index = cubeName.substring(currentDelim, periodDelim).indexOf('=');
				// Skips the typed prefix so only the value after '=' is appended.
				if (index != -1)
					currentDelim += index + 1;
			}
			else
			{
				ldapString.append(getTypeString(cubeName.substring(currentDelim, periodDelim), "ou="));
				int index = cubeName.substring(currentDelim, periodDelim).indexOf('=');
				if (index != -1)
					currentDelim += index + 1;
			}
			ldapString.append(cubeName.substring(currentDelim, periodDelim));
			ldapString.append(",");
			currentDelim = periodDelim + 1;
			periodDelim = cubeName.indexOf(".", currentDelim);
			// No dot remains, so the rest is the final segment and gets o= unless it carries its
			// own type.
			if (periodDelim == -1)
			{
				ldapString.append(getTypeString(cubeName.substring(currentDelim),"o="));
				int index = cubeName.substring(currentDelim).indexOf('=');
				if (index != -1)
					currentDelim += index + 1;

				ldapString.append(cubeName.substring(currentDelim));
				bDone = true;
			}
		}
		stringRes = new String(ldapString);
		return stringRes;
	}

	/**
	 * Sets up the iSCSI target on targetServerName. It prompts for a user with admin rights,
	 * fetches that user's stored value from CpData, converts the admin name and the full server
	 * name to LDAP form, loads supporting modules, runs iscsitar with those values and then runs
	 * toff.ncf. A missing server context or an unformattable name stops it early with a printed
	 * message. A failed module load or command is only printed, and the remaining steps still run.
	 */
	public void createScript()
	{
		String adminUser = "";
		String dats;
		String serverContext = null;
		NSIAuthenticator nsiAuth = null;
		RemoteNLMProxy remoteLoad=null;
		String adminLdapName = "";
		String serverLdapName = "";
		String loginString = "";

		nsiAuth = new NSIAuthenticator();
		adminUser = nsiAuth.getUserWithAdminRights(null, "Need admin rights to build iscsi script");
		// dats is the CpData value keyed by the admin user name; it is passed to iscsitar after
		// -p.
		dats = CpData.getData(adminUser);

		//Get the ldap name for the admin user
		System.out.println("Target server name is "+targetServerName);

		serverContext = nsiAuth.getServerContext(targetServerName);
		if (serverContext == null)
		{
			System.out.println("iscsiInstall: FATAL failed to get server context");
			return;
		}
		System.out.println("Server context is <"+serverContext+">");


		adminLdapName = ldapFormat(adminUser);
		if (adminLdapName == null)
		{
			System.out.println("iscsiInstall: failed to get valid admin user name + context");
			return;
		}

		// The bare server name is joined with its context so ldapFormat receives a dotted full
		// name.
		String targetServer = nsiAuth.makeFullNdsName(targetServerName,serverContext);
		serverLdapName = ldapFormat(targetServer);
		if (serverLdapName == null)
		{
			System.out.println("iscsiInstall: failed to get valid server name + context");
			return;
		}

		try
		{
			remoteLoad = null;
			System.out.println("iscsiInstall: Creating remote NLM proxy");
			remoteLoad = new RemoteNLMProxy(targetServerName);
			// Modules are loaded one by one in this order before iscsitar runs; each result is
			// only reported.
			if (remoteLoad.loadRemoteNLM("dlog.nlm")==true)
			{
				System.out.println("dlog loaded");
			}
			else
			{
				System.out.println("failed to load dlog.nlm");
			}
			if (remoteLoad.loadRemoteNLM("syslog.nlm")==true)
			{
				System.out.println("syslog.nlm loaded");
			}
			else
			{
				System.out.println("failed to load syslog.nlm");
			}
			if (remoteLoad.loadRemoteNLM("ioctl.nlm")==true)
			{
				System.out.println("ioctl.nlm loaded");
			}
			else
			{
				System.out.println("failed to load ioctl.nlm");
			}
			if (remoteLoad.loadRemoteNLM("iscsilib.nlm")==true)
			{
				System.out.println("iscsilib.nlm loaded");
			}
			else
			{
				System.out.println("failed to load iscsilib.nlm");
			}
			if (remoteLoad.loadRemoteNLM("lldapx.nlm")==true)
			{
				System.out.println("lldapx.nlm loaded");
			}
			else
			{
				System.out.println("failed to load lldapx.nlm");
			}
			if (remoteLoad.loadRemoteNLM("lldapssl.nlm")==true)
			{
				System.out.println("lldapssl.nlm loaded");
			}
			else
			{
				System.out.println("failed to load lldapssl.nlm");
			}

			loginString = "load iscsitar -i -l \"" + adminLdapName + "\" -p " + "\"" + dats + "\"" + " -s " + "\"" + serverLdapName + "\"";

			// The logged copy shows *** in place of the -p value, so the credential does not reach
			// console output.
			System.out.println("iscsiInstall: Cmd = iscsitar -i  -l \"" + adminLdapName +"\" -p " + "\"" + "***" + "\"" + " -s " + "\"" + serverLdapName + "\"");
			if (remoteLoad.executeConsoleCommand(loginString)==true)
			{
				System.out.println("executed iscsitar command");
			}
			else
			{
				System.out.println("failed to execute iscsitar command");
			}

			try
			{
				// Two-second pause between the iscsitar command and toff.ncf. An interrupt is only
				// printed, and toff.ncf still runs.
				Thread.sleep(2000);
			}
			catch (Exception ch)
			{
				ch.printStackTrace();
			}

			if (remoteLoad.executeConsoleCommand("toff.ncf")==true)
			{
				System.out.println("toff.ncf called");
			}
			else
			{
				System.out.println("failed to execute toff.ncf");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Adds a comment header and a "ton.ncf" line to sys:system/autoexec.ncf on the target, passing
	 * "END" to insertLine. This happens only when search finds no existing ton.ncf line, so
	 * repeated installs add no duplicates. Errors go through writeLog.
	 */
	public void extendAutoexec()
	{
		ConfigFile cf = null;

		try
		{
			FileLocation fl = new FileLocation(targetServerName + "/sys:/system");
			fl.validate(true,true);
			writeLog("iscsiInstall: Server = <" + fl.getServer() + ">\r\n");
			if (fl.fileExists("autoexec.ncf"))
			{
				writeLog("<" + fl.getPath() + ">\r\n");
				cf = ConfigFile.open("sys:system","autoexec.ncf", false);
				if (cf != null)
				{
					writeLog("iscsiInstall: Found autoexec.ncf\r\n");
					int lineNum;
					lineNum = ((ConfigFileEditor)cf).search("ton.ncf");
					if (lineNum  == -1)
					{
						cf.insertLine("# -- start the ISCSI target --", "END");
						cf.insertLine("ton.ncf", "END");
					}
				}
				else
				{
					writeLog("iscsiInstall: failed to find autoexec.ncf\r\n");
				}
				// Closing here ends the normal path; the catch block closes cf when an exception
				// is thrown first.
				if (cf != null)
					((ConfigFileEditor)cf).close();
			}
			else
			{
				writeLog("iscsiInstall: Error opening sys:\\system\\autoexec.ncf\r\n");
			}
		}
		catch (Exception e)
		{
			writeLog("iscsiInstall: extendAutoexec: " + e);
			if (cf != null)
			{
				try
				{
					((ConfigFileEditor)cf).close();
				}
				catch (Exception ce)
				{
					ce.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends text to the install log when initialize found one, otherwise to standard output
	 * without a newline, so callers supply their own "\r\n".
	 */
	private void writeLog(String s)
	{
		if (log != null)
			log.writeLogFileString(s);
		else
			System.out.print(s);
	}

	/**
	 * Returns the server of this product's first destination location. When that is null or empty,
	 * it falls back to the root product node's first destination. Any exception is printed, and
	 * the value found so far, possibly null, is returned.
	 */
	private String getDestServer()
	{
		String serverName = null;
		InstallNode rpn = null;
		InstallLocationProxy lp = null;

		try
		{
			lp = getDestinationLocation(0);
			if (lp != null)
				serverName = lp.getServerName();
			if ((serverName == null) || (serverName.equals("")))
			{
				rpn = (InstallNode)Driver.getInstance().getRootProductNode();
				if (rpn != null)
				{
					lp = rpn.getDestinationLocation(0);
					if (lp != null)
						serverName = lp.getServerName();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return serverName;
	}


	/**
	 * Turns lines of autoexec.ncf matching cmdToChange on or off. Returns 0, or -1 when the file
	 * is missing, cannot be opened or an exception is thrown. Enabling appends the command when no
	 * line matches; when every match is a comment line, it rewrites the last match from the
	 * command onward, so "#ton.ncf" becomes "ton.ncf". An existing active match leaves the file
	 * unchanged. Disabling prefixes "#" to each active match and does nothing when none match.
	 */
	public int enableAutoexecLine(boolean enable, String cmdToChange)
	{
		ConfigFile cf = null;
		try
		{
			if (enable)
				System.out.print("Enabling line in ");
			else
				System.out.print("Disabling line in ");
			System.out.println("autoexec for " + targetServerName + " Command is " + cmdToChange);
			FileLocation fl = new FileLocation(targetServerName + "/sys:/system");
			fl.validate(true,true);
			if (!fl.fileExists("autoexec.ncf"))
			{
				System.out.println("failed to find autoexec.ncf\r\n");
				return -1;
			}
			cf = ConfigFile.open("sys:system","autoexec.ncf", false);
			if (cf == null)
			{
				System.out.println("failed to open autoexec.ncf\r\n");
				return -1;
			}
			System.out.println("Found autoexec.ncf\r\n");
			int lineNum;
			lineNum = ((ConfigFileEditor) cf).search(cmdToChange);
			if (lineNum == -1)
			{
				if (enable)
				{
					cf.insertLine(cmdToChange, "END");
				}
			}
			else
			{
				int lastEnt = lineNum;
				boolean activeFound = false;
				if (enable)
				{
					System.out.println("checking for active command");
					while (lineNum != -1)
					{
						System.out.println("Found a line " + lineNum);
						if (!((ConfigFileEditor) cf).isCommentLine(lineNum))
						{
							System.out.println("Found active cmd");
							activeFound = true;
						}
						// Searching from lineNum + 1 moves past the current match; lastEnt keeps
						// the last match found.
						lineNum = ((ConfigFileEditor) cf).search(cmdToChange, lineNum + 1);
						System.out.println("Check Line = "+lineNum);
						if (lineNum != -1)
							lastEnt = lineNum;
					}
					if (!activeFound)
					{
						//make a comment an active command
						System.out.println("Make a comment a command on line # " + lastEnt);
						String foundLine = ((ConfigFileEditor) cf).readLine(lastEnt);
						int index = foundLine.indexOf(cmdToChange);
						// Drops whatever precedes the command text on that line, such as comment
						// characters.
						String newLine = foundLine.substring(index);
						((ConfigFileEditor) cf).writeLine(newLine, lastEnt);
						((ConfigFileEditor) cf).flush();
					}
				}
				else
				{
					//We turn the command off so we need to look for all commands and
					//make active ones not active
					System.out.println("Turning off command - line num = " + lineNum);
					while (lineNum != -1)
					{
						// Lines that are already comments are left alone, so disabling twice adds
						// no extra "#".
						if (!((ConfigFileEditor) cf).isCommentLine(lineNum))
						{
							//Have an active command - put comment char in front of it
							System.out.println("Adding comment char to active line");
							String foundLine = ((ConfigFileEditor) cf).readLine(lineNum);
							((ConfigFileEditor) cf).writeLine("#" + foundLine, lineNum);
							((ConfigFileEditor) cf).flush();
						}
						lineNum = ((ConfigFileEditor) cf).search(cmdToChange, lineNum + 1);
						System.out.println("Next line num is " + lineNum);
					}
				}
			}
			((ConfigFileEditor) cf).close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (cf != null)
			{
				try
				{
					((ConfigFileEditor) cf).close();
				}
				catch (Exception ce)
				{
					ce.printStackTrace();
				}
			}
			return -1;
		}
		return 0;
	}

	/**
	 * Install entry point: initialize runs first because every later step reads targetServerName.
	 * The tree and context lookups only print on failure. Then the base class settings are
	 * applied, autoexec.ncf is extended and the script step runs.
	 */
	public void applySettings()
	{
		initialize();

		try
		{
			FileLocation fl = new FileLocation(targetServerName + "/sys:/system");
			targetTreeName = fl.getTreeName();
			System.out.println("Target tree is " +targetTreeName);
			targetServerContext = fl.getServerContext();
			System.out.println("ServerContext is " + targetServerContext);
		}
		catch(Exception e)
		{
			System.out.println("failed to set targetTreeName or targetServerContext");
			e.printStackTrace();
		}
		System.out.println("iscsiInstall: apply settings called");
		super.applySettings();
		extendAutoexec();
		createScript();
	}
	/**
	 * Always returns 0. It comments out active ton.ncf lines only when the tool kit reports
	 * installation mode "uninstall" in any letter case, and it does nothing when no mode is
	 * available.
	 */
	public int remove(InstallLocationProxy location)
	{
		String mode;

		mode = null;

		initialize();
		if (tk != null)
			mode = tk.getInstallationMode();
		if (mode == null)
			return 0;

		if (mode.compareToIgnoreCase("uninstall") == 0)
		{
			System.out.println("Removing iSCSI Target ");
			enableAutoexecLine(false, "ton.ncf");
		}
		return 0;
	}
	/**
	 * Stores an admin ID, and a value keyed by that ID, in CpData, then only constructs an
	 * instance; no install step is called.
	 */
	public static void main(String arg[])
	{
		CpData.setData("adminID", "CN=admin.O=example");
		CpData.setData("CN=admin.O=example", "<password>");
		System.out.println("iscsiInstall starting");
		iscsiInstall dn = new iscsiInstall();
	}
}
