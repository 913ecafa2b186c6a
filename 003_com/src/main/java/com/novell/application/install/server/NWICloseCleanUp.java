/*
 * Carries out the final cleanup on a NetWare server at the end of an install or upgrade. It edits
 * startup .ncf and other config files, deletes leftover files and directories, runs close and
 * cleanup ILS script lists through NWIRunScripts, resets server parameters and scrubs the response
 * file. installCleanup is the main entry and fixes the order of these steps; the other public
 * methods can also be called on their own. All state comes from the constructor: the product
 * destination path that roots every file path, the server name used for remote access, the install
 * log, and the response file whose keys drive most choices.
 */
package com.novell.application.install.server;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeList;

/**
 * Holds no static state; each instance builds its two script runners once and keeps them, so
 * calling the script methods again on one instance reruns the same lists.
 */
public class NWICloseCleanUp
  {
	/**
	 * Locale and message file are set only by upgradeVolumes, which uses them to look up the texts
	 * of its wait box and error dialog.
	 */
	private InstallLocale displayLocale = null;

	private PropertiesMsgFile mf = null;

	/**
	 * path is the destination path of the root product node and is joined with both '/' and '\\'
	 * separators to build file paths; serverName names the target server for remote paths,
	 * NetWareDos and proxy calls. Either stays null if the constructor fails.
	 */
	private String path, serverName;
	private InstallLog log;
	private ResponseFile rf;
	/**
	 * Built on first use by runILSScripts and runCleanupILSScripts and then kept, so a later call
	 * reruns the same script list without reading the response file again.
	 */
	private NWIRunScripts scriptClass = null;
	private NWIRunScripts cleanupScriptClass = null;

	/**
	 * Fields are filled in order; if a call throws, that field and the later ones stay null.
	 * installCleanup checks all four before doing anything, but the other public methods do not,
	 * so they need a fully built instance.
	 */
	public NWICloseCleanUp()
	  {
		try
		  {
			this.path =
			  ToolKit.getDefaultToolKit().getRootProductNode().
			  getDestinationLocation(0).getPath();
			this.serverName = ToolKit.getDefaultToolKit().getServerName();
			this.log = Driver.getInstance().getLogFile();
			this.rf = Driver.getInstance().getResponseFile();
		  }
		catch (Exception e)
		  {
			// Only console output is produced here, since the log may not have been obtained yet.
			System.out.println("NWICloseCleanUp:exception: " + e);
			e.printStackTrace();
			System.out.println(
			  "NWICloseCleanUp:was unable to allocate path, serverName, log or rf resources.");
		  }
	  }

	/**
	 * Removes the install-time sections from the response file and blanks stored passwords. In
	 * installCleanup it runs after fixProductDatabase, modifyAutoexecNCF and runILSScripts, which
	 * read NWI:Source Media, one of the sections removed here.
	 */
	public void cleanUpResponseFile()
	  {
		rf.deleteSection("P-NWI:Hardware", true);
		rf.deleteSection("P-NWI:Directories", true);
		rf.deleteSection("P-NWI:Language List", true);
		rf.deleteSection("P-NWI:Language Available", true);

		rf.deleteSection("P-NWI:Preserver Copy To Temp Directory", true);
		rf.deleteSection("P-NWI:Preserver Delete From Temp Directory", true);
		rf.deleteSection("P-NWI:Copy To Temp Directory", true);
		rf.deleteSection("P-NWI:Copy To Startup Directory", true);
		rf.deleteSection("P-NWI:Delete Startup Files", true);
		rf.deleteSection("P-NWI:Upgrade Delete Startup Files", true);
		rf.deleteSection("P-NWI:Append To Autoexec.ncf", true);
		rf.deleteSection("NWI:Source Media", true);
		rf.deleteSection("SYS:\\SYSTEM autoexec.ncf", true);
		rf.deleteSection("P-NWI:Add To Startup", true);
		rf.deleteSection("P-NWI:Upgrade Versions", true);
		rf.deleteSection("P-NWI:Source Media", true);

		// blank out stored passwords
		if (this.rf.getString("NWI:MISC", "Relogin Password") != null)
			this.rf.putString("NWI:MISC", "Relogin Password", "");
		// Each password is overwritten with an empty string only when its key already exists, so
		// keys that are absent are not created.
		if (this.rf.getString("NWI:NDS", "Admin Password") != null)
			this.rf.putString("NWI:NDS", "Admin Password", "");
		if (this.rf.getString("MySQL", "rootPassword") != null)
			this.rf.putString("MySQL", "rootPassword", "");

		this.rf.putString(null, null, null);
	  }

	/**
	 * Removes lines that equal NSS or LOAD NSS once spaces are dropped and case is ignored. For
	 * example 'load  nss' is removed but 'LOAD NSS /x' stays, because matchStart is false. A
	 * missing file is skipped, and any exception is printed and swallowed.
	 */
	private void cleanupAutoexecNCF()
	  {
		try
		  {
			FileLocation location = new FileLocation(
			  path + "/system");
			location.validate(true, true);
			if (location.fileExists("autoexec.ncf"))
			  {
				ConfigFile cf = ConfigFile.open(path + "/system",
				  "autoexec.ncf", false);
				if (cf != null)
				  {
					removeLines(cf, "NSS", true, true, false);
					removeLines(cf, "LOAD NSS", true, true, false);
					((ConfigFileEditor)cf).close();
				  }
			  }
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:cleanupAutoexecNCF: " + e);
		  }
	  }

	/**
	 * Passes the upgrade config path and the main config path, both under SYS:\\SYSTEM, to the
	 * server proxy's mergeResponseFiles. Errors are printed with their stack trace and do not stop
	 * the rest of the upgrade cleanup.
	 */
	private void cleanupBtrieve()
	  {
		try
		  {
			ServerProxy serverProxy = TargetNode.getServerProxy();
			serverProxy.mergeResponseFiles(
			  new String("SYS:\\SYSTEM\\BTIUPGRD.CFG"),
			  new String("SYS:\\SYSTEM\\BTI.CFG"));
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:cleanupBtrieve: " + e);
			e.printStackTrace();
		  }
	  }

	/**
	 * Drops the server's entry from servers.lst, then deletes its sample media and admin pages.
	 * The two steps are independent and each swallows its own errors.
	 */
	private void cleanupMultiMediaServer()
	  {
		removeMultiMediaServerFromServersConfigFile();
		cleanupMultiMediaServerFiles();
	  }

	/**
	 * The backslash paths pass through makePathRemote inside deleteFile and deleteDir. Both
	 * directories are deleted recursively using the instance's server name.
	 */
	private void cleanupMultiMediaServerFiles()
	  {
		try
		  {
			deleteFile("CATHAY.RM", path +"\\public\\MediaContent");
			deleteFile("ERIC.RM", path +"\\public\\MediaContent");
			deleteDir(path +"\\Novonyx\\suitespot\\bin\\mmse\\admin\\html", true, serverName);
			deleteDir(path +"\\Novonyx\\suitespot\\bin\\mmse\\admin\\ICONS", true, serverName);
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:cleanupMultiMediaServerFiles: " + e);
		  }
	  }

	/**
	 * Strips the news server's autoexec.ncf entries first, then deletes its files and directories.
	 */
	private void cleanupNewsServer()
	  {
		removeNewsServerEntriesFromAutoexecNCF();
		cleanupNewsServerFiles();
	  }

	/**
	 * Deletes a fixed list of directories and files under the product path. servletsRoot is reused
	 * as the current directory for each group of names after it. deleteFile catches its own
	 * failures, so a missing file does not stop the list; the outer catch covers only what escapes
	 * those calls.
	 */
	private void cleanupNewsServerFiles()
	  {
		try
		  {
		    deleteDir(path +"\\Novonyx\\suitespot\\bin\\news", true, serverName);
		    deleteDir(path +"\\Novonyx\\suitespot\\manual\\4\\news", true, serverName);
		    // The per-server directory name is built from serverName. Without this check, a null
		    // name would produce a directory named news-null.
		    if (serverName != null && !serverName.equals(""))
		      {
		        deleteDir(path +"\\Novonyx\\suitespot\\news-" + serverName, true, serverName);
		      }
		    String servletsRoot = path +"\\java\\servlets";
		    deleteFile("ServletGateway.sample", servletsRoot);
		    deleteFile("servlets.sample", servletsRoot);
		    deleteFile("SessionServlet.class", servletsRoot);
		    deleteFile("SessionServlet.java", servletsRoot);
		    deleteFile("SimpleServlet.class", servletsRoot);
		    deleteFile("SimpleServlet.java", servletsRoot);
		    deleteFile("SnoopServlet.class", servletsRoot);
		    deleteFile("SnoopServlet.java", servletsRoot);
		    deleteFile("urlmap.sample", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot";
		    deleteFile("admin.txt", servletsRoot);
		    deleteFile("readme.gif", servletsRoot);
		    deleteFile("admserv", servletsRoot);
		    deleteFile("dsgw-language.conf",
		      path +"\\Novonyx\\suitespot\\admin-serv\\config");
		    servletsRoot = path +"\\Novonyx\\suitespot\\admin-serv\\logs";
		    deleteFile("access", servletsRoot);
		    deleteFile("errors", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\userdb\\ldap\\db";
		    deleteFile("cn.dbb", servletsRoot);
		    deleteFile("entrydn.dbb", servletsRoot);
		    deleteFile("id2entry.dbb", servletsRoot);
		    deleteFile("lock", servletsRoot);
		    deleteFile("nextid", servletsRoot);
		    deleteFile("objectclass.dbb", servletsRoot);
		    deleteFile("uid.dbb", servletsRoot);

		    deleteFile("nsnewsloc.ldif",
		      path +"\\Novonyx\\suitespot\\userdb\\ldap\\ldif");

		    servletsRoot = path +"\\Novonyx\\suitespot\\userdb\\ldap\\tools";
		    deleteFile("news_ldapupd.bat", servletsRoot);
		    deleteFile("news_ldapupd.sh", servletsRoot);
		    deleteFile("news_schemupd.sh", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin";
		    deleteFile("messages.dll", servletsRoot);
		    deleteFile("prodinfo", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\admin\\bin";
		    deleteFile("Cgi.pm", servletsRoot);
		    deleteFile("customize", servletsRoot);
		    deleteFile("Help.pm", servletsRoot);
		    deleteFile("import", servletsRoot);
		    deleteFile("importAdmin", servletsRoot);
		    deleteFile("install", servletsRoot);
		    deleteFile("nstl-install", servletsRoot);
		    deleteFile("nstl-select", servletsRoot);
		    deleteFile("ProdInfo.pm", servletsRoot);
		    deleteFile("register", servletsRoot);
		    deleteFile("upgrade", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\admin\\html";
		    deleteFile("pgmgrps.lst", servletsRoot);
		    deleteFile("acllistgroup.html", servletsRoot);
		    deleteFile("acllistuser.html", servletsRoot);
		    deleteFile("calcount.html", servletsRoot);
		    deleteFile("display-rename-group.html", servletsRoot);
		    deleteFile("display-rename-ou.html", servletsRoot);
		    deleteFile("display-rename-person.html", servletsRoot);
		    deleteFile("dscrgroup-lang.html", servletsRoot);
		    deleteFile("dscgroup-main.html", servletsRoot);
		    deleteFile("dscrou-lang.html", servletsRoot);
		    deleteFile("dscrou-main.html", servletsRoot);
		    deleteFile("dscruser-lang.html", servletsRoot);
		    deleteFile("dscruser-main.html", servletsRoot);
		    deleteFile("empty.html", servletsRoot);
		    deleteFile("upgrade.html", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\admin\\icons";
		    deleteFile("current.gif", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\de";
		    deleteFile("ns-admin.db", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\en";
		    deleteFile("ns-admin.db", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\fr";
		    deleteFile("ns-admin.db", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\admin\\ja";
		    deleteFile("ns-admin.db", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\html";
		    deleteFile("maci.html", servletsRoot);
		    deleteFile("maction.html", servletsRoot);
		    deleteFile("madd.html", servletsRoot);
		    deleteFile("maddadv.html", servletsRoot);
		    deleteFile("manager.html", servletsRoot);
		    deleteFile("mjs.html", servletsRoot);
		    deleteFile("mlaunch.html", servletsRoot);
		    deleteFile("mlist.html", servletsRoot);
		    deleteFile("mpicker.html", servletsRoot);
		    deleteFile("mrem.html", servletsRoot);
		    deleteFile("msearchi.html", servletsRoot);
		    deleteFile("mtitle.html", servletsRoot);
		    deleteFile("nwsgrp.htm", servletsRoot);
		    deleteFile("nwsgrpa.gif", servletsRoot);
		    deleteFile("nwsgrpa1.gif", servletsRoot);
		    deleteFile("nwsgrpa2.gif", servletsRoot);
		    deleteFile("nwsgrpa3.gif", servletsRoot);
		    deleteFile("nwsgrpa4.gif", servletsRoot);
		    deleteFile("nwsgrpa5.gif", servletsRoot);
		    deleteFile("nwsgrpa6.gif", servletsRoot);
		    deleteFile("nwsgrpa7.gif", servletsRoot);
		    deleteFile("srchuser.html", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\html\\de";
		    deleteFile("index.lst", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\html\\en";
		    deleteFile("index.lst", servletsRoot);
		    deleteFile("edit-userpasswd.html", servletsRoot);
		    deleteFile("edit-userpinfo.html", servletsRoot);
		    deleteFile("index.html", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\html\\fr";
		    deleteFile("index.lst", servletsRoot);
		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\html\\ja";
		    deleteFile("index.lst", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\bin\\user\\admin\\icons";
		    deleteFile("maccn_off.gif", servletsRoot);
		    deleteFile("maccn_on.gif", servletsRoot);
		    deleteFile("marrowdown.gif", servletsRoot);
		    deleteFile("marrowup.gif", servletsRoot);
		    deleteFile("mcategory.gif", servletsRoot);
		    deleteFile("mcheckonly.gif", servletsRoot);
		    deleteFile("mdelete.gif", servletsRoot);
		    deleteFile("mdiscussion.gif", servletsRoot);
		    deleteFile("mforum.gif", servletsRoot);
		    deleteFile("mgenp_off.gif", servletsRoot);
		    deleteFile("mgenp_on.gif", servletsRoot);
		    deleteFile("mnew_off.gif", servletsRoot);
		    deleteFile("mnew_on.gif", servletsRoot);
		    deleteFile("mplus.gif", servletsRoot);
		    deleteFile("mremv_off.gif", servletsRoot);
		    deleteFile("mremv_on.gif", servletsRoot);
		    deleteFile("mroot.gif", servletsRoot);
		    deleteFile("mspacer.gif", servletsRoot);
		    deleteFile("msystem.gif", servletsRoot);
		    deleteFile("mtitle.gif", servletsRoot);
		    deleteFile("mup.gif", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\install";
		    deleteFile("artistic", servletsRoot);
		    deleteFile("perl300.dll", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\lib\\nls\\conv20";
		    deleteFile("aliasreg.txt", servletsRoot);
		    deleteFile("encreg.txt", servletsRoot);
		    deleteFile("nscck3220.dll", servletsRoot);
		    deleteFile("nsjpn3220.dll", servletsRoot);
		    deleteFile("nssb3220.dll", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\lib\\nls\\locale20";
		    deleteFile("ar.ctx", servletsRoot);
		    deleteFile("ar.txt", servletsRoot);
		    deleteFile("be.ctx", servletsRoot);
		    deleteFile("be.txt", servletsRoot);
		    deleteFile("bg.ctx", servletsRoot);
		    deleteFile("bg.txt", servletsRoot);
		    deleteFile("ca.ctx", servletsRoot);
		    deleteFile("ca.txt", servletsRoot);
		    deleteFile("cs.ctx", servletsRoot);
		    deleteFile("cs.txt", servletsRoot);
		    deleteFile("da.ctx", servletsRoot);
		    deleteFile("da.txt", servletsRoot);
		    deleteFile("de.ctx", servletsRoot);
		    deleteFile("de.txt", servletsRoot);
		    deleteFile("default.txt", servletsRoot);
		    deleteFile("de_AT.txt", servletsRoot);
		    deleteFile("de_CH.txt", servletsRoot);
		    deleteFile("el.ctx", servletsRoot);
		    deleteFile("el.txt", servletsRoot);
		    deleteFile("en.ctx", servletsRoot);
		    deleteFile("en.txt", servletsRoot);
		    deleteFile("en_CA.txt", servletsRoot);
		    deleteFile("en_GB.txt", servletsRoot);
		    deleteFile("en_IE.txt", servletsRoot);
		    deleteFile("es.ctx", servletsRoot);
		    deleteFile("es.txt", servletsRoot);
		    deleteFile("et.ctx", servletsRoot);
		    deleteFile("et.txt", servletsRoot);
		    deleteFile("fi.ctx", servletsRoot);
		    deleteFile("fi.txt", servletsRoot);
		    deleteFile("fr.ctx", servletsRoot);
		    deleteFile("fr.txt", servletsRoot);
		    deleteFile("fr_BE.txt", servletsRoot);
		    deleteFile("fr_CA.txt", servletsRoot);
		    deleteFile("fr_CH.txt", servletsRoot);
		    deleteFile("hr.ctx", servletsRoot);
		    deleteFile("hr.txt", servletsRoot);
		    deleteFile("hu.ctx", servletsRoot);
		    deleteFile("hu.txt", servletsRoot);
		    deleteFile("index.txt", servletsRoot);
		    deleteFile("is.ctx", servletsRoot);
		    deleteFile("is.txt", servletsRoot);
		    deleteFile("it.txt", servletsRoot);
		    deleteFile("it_CH.txt", servletsRoot);
		    deleteFile("iw.ctx", servletsRoot);
		    deleteFile("iw.txt", servletsRoot);
		    deleteFile("ja.ctx", servletsRoot);
		    deleteFile("ja.txt", servletsRoot);
		    deleteFile("ko.ctx", servletsRoot);
		    deleteFile("ko.txt", servletsRoot);
		    deleteFile("it.ctx", servletsRoot);
		    deleteFile("it.txt", servletsRoot);
		    deleteFile("lv.ctx", servletsRoot);
		    deleteFile("lv.txt", servletsRoot);
		    deleteFile("mk.ctx", servletsRoot);
		    deleteFile("mk.txt", servletsRoot);
		    deleteFile("nl.txt", servletsRoot);
		    deleteFile("nl_BE.txt", servletsRoot);
		    deleteFile("no.ctx", servletsRoot);
		    deleteFile("no.txt", servletsRoot);
		    deleteFile("no_NO_B.txt", servletsRoot);
		    deleteFile("no_NO_NY.txt", servletsRoot);
		    deleteFile("pl.ctx", servletsRoot);
		    deleteFile("pl.txt", servletsRoot);
		    deleteFile("pt.txt", servletsRoot);
		    deleteFile("pt_BR.txt", servletsRoot);
		    deleteFile("ro.ctx", servletsRoot);
		    deleteFile("ro.txt", servletsRoot);
		    deleteFile("ru.ctx", servletsRoot);
		    deleteFile("ru.txt", servletsRoot);
		    deleteFile("sh.ctx", servletsRoot);
		    deleteFile("sh.txt", servletsRoot);
		    deleteFile("sk.ctx", servletsRoot);
		    deleteFile("sk.txt", servletsRoot);
		    deleteFile("sl.ctx", servletsRoot);
		    deleteFile("sl.txt", servletsRoot);
		    deleteFile("sq.ctx", servletsRoot);
		    deleteFile("sq.txt", servletsRoot);
		    deleteFile("sr.ctx", servletsRoot);
		    deleteFile("sr.txt", servletsRoot);
		    deleteFile("sv.ctx", servletsRoot);
		    deleteFile("sv.txt", servletsRoot);
		    deleteFile("timezone.txt", servletsRoot);
		    deleteFile("tr.ctx", servletsRoot);
		    deleteFile("tr.txt", servletsRoot);
		    deleteFile("uk.ctx", servletsRoot);
		    deleteFile("uk.txt", servletsRoot);
		    deleteFile("zh.ctx", servletsRoot);
		    deleteFile("zh.txt", servletsRoot);
		    deleteFile("zh_TW.ctx", servletsRoot);
		    deleteFile("zh_TW.txt", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\nsapi\\mailSDK";
		    deleteFile("mail.c", servletsRoot);
		    deleteFile("mailsdk.dll", servletsRoot);
		    deleteFile("mailsdk.lib", servletsRoot);
		    deleteFile("plugin.h", servletsRoot);
		    deleteFile("post.c", servletsRoot);

		    servletsRoot = path +"\\Novonyx\\suitespot\\plugins\\snmp";
		    deleteFile("inn.mib", servletsRoot);
		    deleteFile("netscape-main.mib", servletsRoot);


		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:cleanupNewsServerFiles: " + e);
		  }
	  }

	/**
	 * Deletes the same jar from the two Java library directories; errors are printed and ignored.
	 */
	private void cleanupNjclFiles()
	  {
		try
		  {
			deleteFile("jgl3.1.0.jar", path +"\\java\\lib");
			deleteFile("jgl3.1.0.jar", path +"\\public\\jre\\1.1\\lib");
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:cleanupNjclFiles: " + e);
		  }
	  }

	/**
	 * Undoes the application server's setup in autoexec.ncf, obj.conf, nvxwebdn.ncf and
	 * dbswitch.conf, then deletes its taskbar menu file and localized properties. Each unConfigure
	 * step catches its own exceptions, so one failing file does not block the others or the
	 * deletes.
	 */
	private void cleanupWebSphere()
	  {
	    unConfigureAutoexecFile();
	    unConfigureNetscapeConfigFile();
	    unConfigureNovonyxWebDnFile();
	    unconfigureDbswitchConfigFile();
	    deleteFile("websphere.menu", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_de.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_es.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_fr.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_it.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_ja.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_ko.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_pt.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_ru.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_zh_CN.properties", path +"\\java\\lib\\taskbar");
	    deleteFile("wasmenu_zh_TW.properties", path +"\\java\\lib\\taskbar");
	  }

	/**
	 * Opens a RemoteNLMProxy to the server and calls disconnectAll on it. Nothing happens when
	 * serverName is null, and an InstallException is only printed. installCleanup does not call
	 * this method.
	 */
	public void closeProxy()
	  {
		if (serverName != null)
		  {
			RemoteNLMProxy proxy = null;
			try
			  {
				proxy = new RemoteNLMProxy(serverName);
				proxy.disconnectAll();
			  }
			catch (InstallException ie)
			  {
				ie.printStackTrace();
			  }
		  }
	  }

	/**
	 * @param directory full name of the directory to be deleted.
	 * @param recursive make sure to specify false if the directory should not be deleted
	 * 		if it's not empty.
	 * @param serverName server that holds the directory.
	 */
	private void deleteDir(String directory, boolean recursive, String serverName)
	  {
	    directory = makePathRemote(directory, serverName);
	    boolean remote;
	    if (Util.getOStype() == 1)
	      remote = false;
	    else
	      remote = true;
	    // When recursive is true, DeleteDir removes the whole tree. Otherwise the directory is
	    // unlinked only when its listing yields no entries, so a non-empty directory stays. An
	    // InstallException is logged; other exceptions reach the caller.
	    try
	      {
	        // the path already names the server (remote) or the local volume
	        if (recursive)
	          new DeleteDir(directory);
	        else if (!new FileLocation(directory).list().hasMoreElements())
	          new FileLocation(directory).unlink(null);
	      }
	    catch (InstallException ie)
	       {
	         String msg = "Could not delete directory" + directory;
	         this.log.writeLogFile(this, 1, 0, msg);
	       }
	  }

	private void deleteFile(String file, String fullPath)
	  {
	    if (file == null || fullPath == null)
	        return;
	    fullPath = makePathRemote(fullPath, this.serverName);
	    int ix = fullPath.indexOf(":");
	    if (Util.getOStype() == 1 || ix > 1)
	      {
            FileLocation location = new FileLocation(fullPath);
            try
              {
                location.validate(true, false);
                location.unlink(file);
              }
	        catch (Exception e)
               {
                 System.out.println("NWICloseCleanUp:deleteFile: " + e);
               }
            }
        else // path is on the DOS partition, so delete the file through NetWareDos
          {
            // Example: boot path C:\\NWSERVER with file CONFIG.NW gives C:\\NWSERVER\\CONFIG.NW,
            // which is unlinked remotely. A false result is turned into an InstallException, so
            // both kinds of failure end in the same printed message.
            String filepath = new String(fullPath +"\\" + file);
            System.out.println("deleteFile NetWareDos path " + filepath +
              " serverName " + serverName);
            try
              {
                NetWareDos nwdos = new NetWareDos(serverName, false, false);
                if (nwdos == null)
                  throw new InstallException("Could not instantiate NetWareDos.");

                if(nwdos.remoteDOSUnlinkFile(filepath) == false)
                    throw new InstallException("Could not Delete the remote dos file.");
              }
            catch (InstallException ie)
              {
                System.out.println("NWICloseCleanUp:deleteFile: " + ie);
              }
          }
	  }

	/**
	 * Each of the three deletions has its own try, so a failure is logged and the next deletion
	 * still runs.
	 */
	public void deleteInstallFiles()
	  {
		try
		  {
			// This is a non-recursive delete, so DRIVERS\\TMP under the boot path is removed only
			// when it is already empty.
			deleteDir(getBootPath().concat("\\DRIVERS\\TMP"), false, this.serverName);
		  }
		catch (Exception e)
		  {
		    this.log.writeLogFile(this, 1, 0,
              "Could not delete C:\\NWSERVER\\DRIVERS\\TMP directory");
		  }
		try
		  {
			deleteFile("CONFIG.NW", getBootPath());
		  }
		catch (Exception e)
		  {
		    this.log.writeLogFile(this, 1, 0,
              "Could not delete C:\\NWSERVER\\CONFIG.NW file.");
		  }

		try
		  {
			// response.sav sits under the product path rather than the boot path, so the form of
			// that path decides which branch of deleteFile removes it.
			deleteFile("response.sav", path + "\\ni\\data");
		  }
		catch (Exception e)
		  {
		    this.log.writeLogFile(this, 1, 0,
              "Could not delete " + path +"\\ni\\data\\response.sav file.");
		  }
	  }

	/**
	 * Runs only on OS type 1. It reads the NWI:Factory keys Remove Directory 1, 2, 3 and so on,
	 * deleting each named directory recursively. The first absent or empty key ends the loop, so
	 * if key 2 is missing, keys 3 and later are never read.
	 */
	public void deleteRFDirectories()
	  {
	    if (Util.getOStype() == 1)
	      {
            int i = 1;
            while (true)
                {
                    String dir = rf.getString("NWI:Factory", "Remove Directory " + (i));
                    if (dir == null || dir.equals(""))
                        break;
                    deleteDir(dir, true, this.serverName);
                    i++;
                }
		  }
	  }

	/**
	 * Uses the response file's temporary directory, or c:\\nwinst.tmp when the key is absent. The
	 * delete is non-recursive, so the directory goes only if it is empty.
	 */
	public void deleteTempDir()
	  {
		String tempDirectory = rf.getString("NWI:Source Media", "Temporary Directory");
	    if (tempDirectory == null)
	        tempDirectory = "c:\\nwinst.tmp";
	    if (tempDirectory != null)
	        deleteDir(tempDirectory, false, this.serverName);

	  }

	/**
	 * Falls back to C:\\NWUPDATE when the key is absent; a configured path is uppercased first.
	 * The delete is non-recursive, so a directory that still holds files stays.
	 */
	public void deleteUpdateDir()
	  {
		String updatePath = rf.getString("NWI:Source Media", "Updated Modules Path");
	    if (updatePath == null)
	        updatePath = new String("C:\\NWUPDATE");
	    else
	        updatePath = updatePath.toUpperCase();
	    deleteDir(updatePath, false, this.serverName);

	  }

	/**
	 * Each step below opens, edits and closes its own files, so autoexec.ncf is reopened several
	 * times in turn. These edits come after modifyAutoexecNCF, so they are not in the autoexec.000
	 * copy that it makes.
	 */
	private void doUpgradeCleanup()
	  {
	    int InstallMode = new ToolKit().getInstallMode();
	    // install modes 0 and 1 are the upgrade modes
	    if (InstallMode == 0
	      || InstallMode == 1)
	    {
	        // cleanup that is specific to upgrades
	        cleanupAutoexecNCF();
	        cleanupMultiMediaServer();
	       cleanupNewsServer();
	        cleanupNjclFiles();
	       cleanupWebSphere();
	        cleanupBtrieve();
	    }
	  }

	/**
	 * Asks the server console, through the proxy handle from the target node, to run nwiclose.ncf.
	 * Any exception is logged and installCleanup carries on.
	 */
	public void executeNWIClose()
	  {
		// have the server run the close script
		String closeCmd = "nwiclose.ncf";
		try
		  {
			ServerProxy serverProxy = TargetNode.getServerProxy();
			RemoteNLMProxy proxy = serverProxy.getRemoteNLMProxyHandle();
			proxy.executeConsoleCommand(closeCmd);
		  }
		catch (Exception e)
		  {
		    this.log.writeLogFile(this, 1, 1,
            "Could not create a process to unload nlms");
		  }
	  }

	/** Finds the line on which the specified section begins.
	 * @param cf Configuration file to search.
	 * @param section Section for which to search.
	 * @param ignoreCase Determines whether the search is case-sensitive.
	 * @param stripSpaces Determines whether spaces are removed from read lines
	 *  before the comparison is made.
	 * @return The line number of the beginning of the section.  Section openings
	 *  are defined by the line where section is found.
	 */
	private int findSectionBegin(ConfigFile cf, String section,
		boolean ignoreCase, boolean stripSpaces)
	  {
		// Scans from index 0 and returns the zero-based index of the first line that equals
		// section after the chosen normalization, or -1 once readLine returns null. With
		// stripSpaces, spaces and tabs are removed everywhere, so '<Object name = default>'
		// matches '<Object name=default>'.
		int location = -1;
		String line = null;
		int nextLine = 0;
		if (stripSpaces)  section = removeWhiteSpace(section);
		while ((line = ((ConfigFileEditor)cf).readLine(nextLine)) != null)
		  {
			// nextLine is advanced before the comparison, which is why a match is reported as
			// nextLine - 1.
			nextLine++;
			if (stripSpaces)  line = removeWhiteSpace(line);
			if ((ignoreCase && line.equalsIgnoreCase(section)) || (
				!ignoreCase && line.equals(section)))
			  {
				location = nextLine - 1;
				break;
			  }
		  }
		return location;
	  }

	/** Finds the line on which the specified section ends.
	 * @param cf Configuration file in which to search.
	 * @param section The end of this section is sought.
	 * @param ignoreCase Determines whether the search is case-sensitive.
	 * @param stripSpaces Determines whether spaces are removed from read lines
	 *  before the comparison is made.
	 * @return The line number of the end of the section.  Section closings
	 *  are defined by the line where section is found.
	 */
	private int findSectionEnd(ConfigFile cf, String section, int begin,
		boolean ignoreCase, boolean stripSpaces)
	  {
		// Same scan as findSectionBegin, but starting one line after begin, so the opening line
		// itself can never count as the end. Returns -1 when no closing line follows.
		int end = -1;
		String line = null;
		int nextLine = begin + 1;
		if (stripSpaces)  section = removeWhiteSpace(section);
		while ((line = ((ConfigFileEditor)cf).readLine(nextLine)) != null)
		  {
			nextLine++;
			if (stripSpaces)  line = removeWhiteSpace(line);
			if ((ignoreCase && line.equalsIgnoreCase(section)) || (
				!ignoreCase && line.equals(section)))
			  {
				end = nextLine - 1;
				break;
			  }
		  }
		return end;
	  }

	/**
	 * Acts only when Cleanup products database is true (in any case) and a server name is known.
	 * It copies two files from the server's SYS:nis_tmp to the DOS boot path, renaming the second
	 * to instauto.ncf. If the first copy throws, the second is skipped and the error is printed.
	 */
	private void fixProductDatabase()
	  {
		// Handle fix up of Products.dat if requested
		String fixProdDat = rf.getString("NWI:Source Media", "Cleanup products database");
		if (fixProdDat != null && fixProdDat.equalsIgnoreCase("true"))
		{
		    if (serverName != null)
		    {
		        try
		        {
		            System.out.println("Copying products.dat fixup files.");
		            NetWareDos remote = new NetWareDos(serverName, false);
		            remote.copyToDos(serverName + "/sys:nis_tmp",
		                "nds7prod.ics", getBootPath(), "nds7prod.ics");
		            remote.copyToDos(serverName + "/sys:nis_tmp",
		                "nds7prod.ncf", getBootPath(), "instauto.ncf");
		        }
		        catch (InstallException ie)
		        {
		            System.out.println("Unable to copy products.dat fixup files.");
		        }
		    }
		}
	  }

	private void fixZenWorks(ConfigFile cf)
	  {
	    // For each of these startup files, the first match that is not commented is deleted and
	    // re-added at END. As a result these commands end up at the bottom of autoexec.ncf in the
	    // order checked here. A commented first match is left where it is.
	    int loc = ((ConfigFileEditor)cf).search("mgmtdbs.ncf");
	    if (loc != -1 &&
	        !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            // Example: in a 40-line file, the delete and the append leave 40 lines with the .ncf
            // line last. Removing the old heading leaves 39 lines, with the .ncf line at index 38.
            // The new heading is inserted at getLineCount()-1, which is 38, so it sits directly
            // above the .ncf line, now at 39.
            cf.insertLine("mgmtdbs.ncf", "END");
            loc = ((ConfigFileEditor)cf).search("ZENworks Database");
            if (loc != -1)
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                ((ConfigFileEditor)cf).insertLine(";ZENworks Database Settings",
                  cf.getLineCount()-1);
              }
        }
        loc = ((ConfigFileEditor)cf).search("mwserver.ncf");
        if (loc != -1 &&
            !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            cf.insertLine("mwserver.ncf", "END");
        }
        loc = ((ConfigFileEditor)cf).search("netxplor.ncf");
        if (loc != -1 &&
            !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            cf.insertLine("netxplor.ncf", "END");
        }
        loc = ((ConfigFileEditor)cf).search("sloader.ncf");
        if (loc != -1 &&
            !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            cf.insertLine("sloader.ncf", "END");
        }
        loc = ((ConfigFileEditor)cf).search("StartInv.ncf");
        if (loc != -1 &&
            !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            cf.insertLine("StartInv.ncf", "END");
            loc = ((ConfigFileEditor)cf).search("ZENworks Inventory");
            if (loc != -1)
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                ((ConfigFileEditor)cf).insertLine(";ZENworks Inventory Settings",
                  cf.getLineCount()-1);
              }
        }
        loc = ((ConfigFileEditor)cf).search("zfdstart.ncf");
        if (loc != -1 &&
            !((ConfigFileEditor)cf).isCommentLine(loc))
        {
            ((ConfigFileEditor)cf).deleteLine(loc);
            cf.insertLine("zfdstart.ncf", "END");
        }
        // Unlike the entries above, these three are moved to the end whether or not they are
        // commented. A commented match is rewritten as '#' plus the bare text, so any other text
        // on that line is dropped.
        loc = ((ConfigFileEditor)cf).search("SEARCH ADD SYS:\\zenworks\\OnDemand\\bin");
        if (loc != -1)
          {
            if (((ConfigFileEditor)cf).isCommentLine(loc))
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("#SEARCH ADD SYS:\\zenworks\\OnDemand\\bin", "END");
              }
            else
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("SEARCH ADD SYS:\\zenworks\\OnDemand\\bin", "END");
              }
          }
        loc = ((ConfigFileEditor)cf).search("UsageServer.ncf");
        if (loc != -1)
          {
            if (((ConfigFileEditor)cf).isCommentLine(loc))
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("#UsageServer.ncf", "END");
              }
            else
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("UsageServer.ncf", "END");
              }
          }
        loc = ((ConfigFileEditor)cf).search("CommerceMaintenance.ncf");
        if (loc != -1)
          {
            if (((ConfigFileEditor)cf).isCommentLine(loc))
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("#CommerceMaintenance.ncf", "END");
              }
            else
              {
                ((ConfigFileEditor)cf).deleteLine(loc);
                cf.insertLine("CommerceMaintenance.ncf", "END");
              }
          }
	  }

    /**
     * Takes NWBOOT from the toolkit environment. When that is null or blank, it asks the server
     * proxy for the boot directory, and uses C:\\NWSERVER if that call throws. Nothing is cached,
     * so each call repeats the lookup. The drive-letter form sends deleteFile to its NetWareDos
     * branch.
     */
    String getBootPath()
      {
        ToolKit toolKit = ToolKit.getDefaultToolKit();
        String bootPath = toolKit.getEnvironmentParam("NWBOOT");
        if (isEmpty(bootPath))
          {
            ServerProxy serverProxy = TargetNode.getServerProxy();
            try
              {
                bootPath = serverProxy.getBootDir();
              }
            catch (Exception e)
              {
                System.out.println(
                  "NWICloseCleanUp.setBootPath Exception " + e.getMessage());
                System.out.println("NWICloseCleanUp.setBootPath set to default C:\\NWSERVER");
                bootPath = new String("C:\\NWSERVER");
              }
          }
        return bootPath;
      }

	/**
	 * Refuses to run unless the constructor obtained all four resources. The order matters:
	 * nwiclose.ncf runs on the server before any file is edited, and autoexec.ncf is rewritten
	 * before the upgrade-only removals reopen it. The response file sections are cleared only
	 * after the steps that read them, and the cleanup scripts run last.
	 */
	public void installCleanup()
	  {
	    if (this.path == null || this.serverName == null || this.log == null
          || this.rf == null)
		  {
			System.out.println(
			  "NWICloseCleanUp:was unable to clean things up properly");
			return;
		  }
	    executeNWIClose();
	    fixProductDatabase();
	    modifyAutoexecNCF();
	    doUpgradeCleanup();

        deleteInstallFiles();
        runILSScripts();

        deleteRFDirectories();
		setupNWBoot();
		cleanUpResponseFile();
		resetInstAutoParamters();
		runCleanupILSScripts();
	  }

    private boolean isEmpty(String str)
      {
        if (str == null)
            return true;
        if (str.trim().equals(""))
            return true;
        return false;
      }

    /**
     * Converts a local path to a path that the NWI Database can traverse.
     * That is, if the OS is Win, but the drives are on NW, a path c:\xx
     * to server DS
     * would get converted to netware://Servers/DS/FileSystem/c/xx
     */
    private String makePathRemote(String path, String serverName)
      {
        String returnVal;
        if (Util.getOStype() == 1)
            return path;
        if (path == null || path.equals("") || serverName == null)
            return path;
        if (path.startsWith("netware://"))
            return path;
        else if (path.indexOf(":") < 2)
            return path;
        else // convert to netware path
          {
            returnVal = "netware://Servers/" + serverName + "/FileSystem";
            StringTokenizer st = new StringTokenizer(path, "/\\:");
            while (st.hasMoreTokens())
                returnVal += "/" +st.nextToken();
          }
        return returnVal;
      }

	/**
	 * Rewrites ldrconag.ncf and autoexec.ncf under the product's system directory, then deletes
	 * stray autoexec.* files and saves a copy as autoexec.000. Response file keys set the upgrade
	 * flag, whether ?STARTX may be added, the old OS major version, which lines to comment out and
	 * which lines to move to the end. An exception in the main edit is printed, and the later
	 * steps still run.
	 */
	private void modifyAutoexecNCF()
	  {
		boolean upgradeInProgress = false;
		int oldOSVersion = 0;
		int OESInstall  = 0;
		int rconagUpdated = 0;
		System.out.println("NWICloseCleanUp:modifyAutoexecNCF: Start.");

		String installType = rf.getString("NWI:Install Options", "upgrade");
		if (installType != null && installType.equalsIgnoreCase("true"))
		  upgradeInProgress = true;
		String addStartx = rf.getString("NWI:Install Options", "Add Startx");
        boolean addStartxFlag = true;
        if (addStartx != null && addStartx.equalsIgnoreCase("false"))
            addStartxFlag = false;

        // Check to see if this is an Open Enterprise Server install or
        // an Upgrade to OES from SP3.
        String oesInstallFlag = rf.getString("Installation Type", "OES Install");
        if (oesInstallFlag != null && oesInstallFlag.equalsIgnoreCase("true"))
        {
            System.out.println("NWICloseCleanUp:modifyAutoexec.ncf: Installation Type is OES");
            OESInstall = 1;
        }
        else
        {
            System.out.println("NWICloseCleanUp:modifyAutoexec.ncf: Installation Type is SP3");
            OESInstall = 0;
        }

        // Defaults to 0 when absent, which does not equal 4 for the STARTX rule.
        oldOSVersion = rf.getInt("NWI:Source Media", "Old OS Version Major", 0);

      try
        {
              // Template line used whenever no usable RCONAG6 line exists. parseRConAg6 also
              // returns it when the existing line still holds the placeholder password.
              String r6rconagSection = new String("#LOAD RCONAG6 <Your Password Here> 2034 16800 2036");

            FileLocation location = new FileLocation(
              path + "/system");
            location.validate(true, true);

            if (location.fileExists("ldrconag.ncf"))
            {
                ConfigFileEditor conag_ncf = ConfigFile.open(path + "/system",
                                                         "ldrconag.ncf", false);
                int rconagLine;
                // rconagUpdated records whether ldrconag.ncf received a rebuilt RCONAG6 line. When
                // it did, the LDRCONAG call in autoexec.ncf is kept rather than replaced by an
                // inline load.
                if ((rconagLine = conag_ncf.search("LOAD RCONAG6")) == -1)
                {
                    rconagUpdated = 0;
                }
                else
                  {
                    String rconagLineStr = conag_ncf.readLine(rconagLine);
                    if ((rconagLineStr = parseRConAg6(rconagLineStr,
                      r6rconagSection)) != null)
                      {
                        // Inserting at the found index pushes the old line down by one, so
                        // deleting index+1 removes the old text and the new line takes its place.
                        conag_ncf.insertLine(rconagLineStr, rconagLine);
                        conag_ncf.deleteLine(rconagLine + 1);
                        rconagUpdated = 1;
                      }
                    else  rconagUpdated = 0;
                  }
                conag_ncf.close();


            }

            if (location.fileExists("autoexec.ncf"))
            {
                System.out.println("NWICloseCleanUp:modifyAutoexecNCF:DID find config file. path:" + path);
            }
            else
            { //try again
                System.out.println("NWICloseCleanUp:modifyAutoexecNCF:did NOT find config file. path:" + path);

                //wait for 3 seconds
                try
                {
                    // The file is checked again once after a three-second pause. Whatever the
                    // result, the open below is attempted, and a null result brings up an error
                    // box.
                    Thread.sleep(3000);
                }
                catch(InterruptedException e)
                {
                } // catch

                //retry for files
                if (location.fileExists("autoexec.ncf"))
                {
                    System.out.println("NWICloseCleanUp:modifyAutoexecNCF:retry DID find config file. path:" + path);
                }
                else
                {
                    System.out.println("NWICloseCleanUp:modifyAutoexecNCF:retry did NOT find config file. path:" + path);
                } // else NOT found again
            } // else NOT found first

            ConfigFile cf = ConfigFile.open(path + "/system", "autoexec.ncf", false);
            if (cf != null)
            {
               int location2;

               // add IPMINIT reference to autoexec.ncf
               if (cf.search("IPMINIT.NCF") == -1)
                 {
                    // IPMINIT.NCF goes just after MOUNT ALL when that line exists. Otherwise the
                    // loop keeps the index of the last line that begins with BIND. The scan then
                    // steps over comment and blank lines after it, stopping at the next real line
                    // or at the file's last line, and the insert lands after that line. Example:
                    // BIND at 10, a comment at 11 and LOAD X at 12 put IPMINIT.NCF at 13.
                    int lastLine = 0;
                    location2 = cf.search("MOUNT ALL", 0);
                    if (location2 == -1)
                      {
                        lastLine = 0;
                        do
                          {
                            location2 = cf.search("BIND", location2);
                            if (location2 == -1) break;
                            if ((cf.readLine(location2))
                              .toUpperCase().startsWith("BIND"))
                                lastLine = location2;
                            location2++;
                          // At this point the lastLine is pointing to the last
                          // BIND line. This is to ensure that ipminit.ncf is
                          // initiated after all bind lines
                          }
                        while (location2 != -1);

                          // lastLine stays 0 when no BIND line is found, so a BIND only on the
                          // first line counts as none. In that case initsys.ncf is searched, and
                          // if it is also absent, -1 + 1 puts IPMINIT.NCF at the top.
                          if (lastLine > 0)
                            {
                              location2 = lastLine + 1;
                              String line;
                              while ((line = cf.readLine(location2)) != null &&
                                  ((cf.isCommentLine(location2)) ||
                                   (cf.readLine(location2).length() == 0)) &&
                                  cf.readLine(location2 + 1) != null)
                                {
                                  location2++;
                                }
                            }
                          else
                              location2 = -1;
                      }
                    if (location2 == -1)
                        location2 = cf.search("initsys.ncf", location2);
                    cf.insertLine("IPMINIT.NCF", location2 + 1);
                 }
                // Change RCONAG lines in autoexec.ncf
                if ((location2 = cf.search("LDRCONAG")) != -1 &&
                    rconagUpdated == 0)
                {
                    // LDRCONAG is removed only when ldrconag.ncf was not updated. Setting
                    // location2 to -1 then sends control into the inline RCONAG6 block, which is
                    // also entered when no LDRCONAG line exists.
                    cf.deleteLine(location2);
                    location2 = -1;
                }
                if(location2 == -1)
                {
                    if ((location2 = cf.search("LOAD RCONAG6")) == -1)
                    {
                        // When there is no RCONAG6 load at all, three things are appended: a
                        // comment, a commented SPXS load if NWIProtocols.enabledipx is set, and
                        // the template.
                        cf.insertLine("#RCONAG6.NLM is required by RConsoleJ", "END");
                        if (NWIProtocols.enabledipx)
                            cf.insertLine("#LOAD SPXS", "END");
                        cf.insertLine(r6rconagSection, "END");
                    }
                    else
                      {
                        // An existing load line is rebuilt in place, using the same
                        // insert-then-delete order as in ldrconag.ncf.
                        String rconagLineStr = cf.readLine(location2);
                        if ((rconagLineStr = parseRConAg6(rconagLineStr,
                          r6rconagSection)) != null)
                          {
                            cf.insertLine(rconagLineStr, location2);
                            cf.deleteLine(location2 + 1);
                          }
                      }
                }

                // add startx.ncf at the end of autoexec.ncf if it is missing
                if (addStartxFlag && cf.search("STARTX") == -1)
                  {
                    System.out.println("NWICloseCleanUp:modifyAutoexecNCF: startx.ncf not found " );
                    System.out.println("NWICloseCleanUp:modifyAutoexecNCF: upgrade: " + upgradeInProgress + " oldOSVersion=" + oldOSVersion );
                    // only when no upgrade is in progress or the old OS
                    // major version is 4
                    if(! upgradeInProgress ||
                      (oldOSVersion == 4))
                    {
                        cf.insertLine("?STARTX", "END");
                    }
                  }

                if (!upgradeInProgress)
                {
                    // replace the "LOAD CONLOG MAXIMUM" line in autoexec
                    int lastLine = 0;
                    // When not upgrading, the first uncommented CONLOG line is removed; commented
                    // matches are skipped one by one. The new CONLOG load then goes after the
                    // first uncommented FILE SERVER NAME line and any comment lines right after
                    // it, or is appended at the end when there is no such line.
                    if ((lastLine = cf.search("CONLOG", 0)) != -1)
                      {
                        while (cf.isCommentLine(lastLine))
                          {
                            if ((lastLine = cf.search("CONLOG", lastLine+1)) == -1)
                                break;
                          }
                        // If found, remove the active line
                        if(lastLine != -1)
                            cf.deleteLine(lastLine);
                      }
                    if ((lastLine = cf.search("FILE SERVER NAME",
                      0)) != -1)
                      {
                        while (cf.isCommentLine(lastLine))
                          {
                            if ((lastLine = cf.search("FILE SERVER NAME",
                                lastLine +1)) == -1)
                                break;
                          }
                        // If found, insert the LINE at the correct location
                        if(lastLine != -1)
                          {
                            lastLine++;
                            // Example: FILE SERVER NAME at 3, comments at 4 and 5, and a command
                            // at 6 put the new line at index 6, ahead of that command. If only
                            // comments follow, it lands at the end.
                            for (; lastLine < cf.getLineCount(); lastLine++)
                              {
                                if (!cf.isCommentLine(lastLine))
                                    break;
                              }
                            cf.insertLine("LOAD CONLOG MAXIMUM=100", lastLine);
                          }
                      }
                    if (lastLine == -1)
                      {
                        cf.insertLine("LOAD CONLOG MAXIMUM=100", "END");
                      }
                }

                // Remove previously added search paths; they are re-added below
                int delLoc;
                // Only the first match of each path is examined, and it is deleted only if it is
                // not a comment. This keeps the four paths added below from piling up when the
                // method runs again.
                if ((delLoc = cf.search("SEARCH ADD SYS:\\JAVA\\NJCLV2\\BIN")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);
                if ((delLoc = cf.search("SEARCH ADD SYS:\\JAVA\\NWGFX")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);
                if ((delLoc = cf.search("SEARCH ADD SYS:\\JAVA\\NWGFX\\BIN")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);
                if ((delLoc = cf.search("SEARCH ADD SYS:\\JAVA\\BIN")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);
                if ((delLoc = cf.search("SEARCH ADD SYS:\\NI\\UPDATE\\BIN")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);
                if ((delLoc = cf.search("SEARCH ADD SYS:\\NI\\NIS30\\BIN")) != -1 &&
                   !cf.isCommentLine(delLoc))
                    cf.deleteLine(delLoc);

                int wLineT;
                if ((wLineT = cf.search("FILE SERVER NAME")) == -1)
                    wLineT = 2;
                wLineT--;
                cf.insertLine("SEARCH ADD SYS:\\JAVA\\BIN", wLineT++);
                cf.insertLine("SEARCH ADD SYS:\\JAVA\\NWGFX\\BIN", wLineT++);
                cf.insertLine("SEARCH ADD SYS:\\JAVA\\NJCLV2\\BIN", wLineT++);
                cf.insertLine("SEARCH ADD SYS:\\NI\\UPDATE\\BIN", wLineT++);

                // Search for and modify ZenWorks settings
                fixZenWorks(cf);

                // remove old NWC Start file from autoexec.ncf
                removeLines(cf, "NWCSTART.NCF", true, true, true);

              int cnt = 1;
              String cmt = null;
              while ((cmt = rf.getString(
                "NWI:Comment Out Line In Autoexec.ncf", "Line " + cnt)) !=
                null)
                {
                  cnt++;
                  int loc = cf.searchAdv(cmt, 0,
                    8);
                  if (loc != -1)
                    {
                      do
                        {
                          if (!cf.isCommentLine(loc))
                              break;
                        }
                      while ((loc = cf.searchAdv(cmt,loc + 1,
                        8)) != -1);
                    }
                  if (loc != -1)
                    {
                      String line = cf.readLine(loc);
                      if (line != null)
                        {
                          // writeLine replaces the line's text, and the marker inserted at the
                          // same index then pushes the commented line down by one.
                          cf.writeLine(new String("# " + line), loc);
                          cf.insertLine("###     The following line commented out by install/upgrade   ###",
                            loc);
                        }
                    }
                }

                // move the requested lines to the end of the file
                cnt = 1;
                // Each listed line has its first uncommented match deleted and is then appended at
                // END. So it moves to the bottom, or is added there if it was not present.
                String extra;
                while ((extra = rf.getString(
                  "NWI End:Append To Autoexec.ncf", "Line " + cnt)) !=
                  null)
                  {
                    cnt++;
                    int loc = cf.searchAdv(extra, 0,
                      8);
                    if (loc != -1)
                      {
                        do
                          {
                            if (!cf.isCommentLine(loc))
                                break;
                          }
                        while ((loc = cf.searchAdv(extra,loc + 1,
                          8)) != -1);
                      }
                    if (loc != -1)
                        cf.deleteLine(loc);
                    cf.insertLine(extra, "END");
                  }

                cf.close();
            }
            else
              {
                new MessageBox(new JFrame(), "Modify Autoexec.ncf",
                  "Unable to find autoexec.ncf.  Path:" + path, 3, 3);
                System.out.println("NWICloseCleanUp:modifyAutoexecNCF:could NOT open config file. path:" + path);
              }
        }
        catch (Exception e)
          {
            System.out.println("NWICloseCleanUp:modifyAutoexecNCF:exception: " + e);
          }
        // delete all files which begin with autoexec but are not autoexec.ncf
        try
          {
            // Names starting with autoexec. are deleted unless they end in .ncf or .org, comparing
            // in lower case. For example AUTOEXEC.BAK is deleted, while autoexec.ncf and
            // autoexec.org stay. The system path is fetched again from the toolkit rather than
            // taken from the path field.
            String systemDir = ToolKit.getDefaultToolKit().getRootProductNode().
              getDestinationLocation(0).getPath() + "/system";
            FileLocation location = new FileLocation(systemDir);
            Enumeration dirlist = location.list();
            if (dirlist != null)
              {
                String name;
                while (dirlist.hasMoreElements())
                  {
                    name = (String)dirlist.nextElement();
                    if (name.toLowerCase().startsWith("autoexec.") &&
                        !name.toLowerCase().endsWith(".ncf") &&
                        !name.toLowerCase().endsWith(".org"))
                        location.delete(name);
                  }
              }
          }
        catch (Exception e)
          {
            System.out.println("NWICloseScreen:exception: " + e);
            e.printStackTrace();
          }

        try
          {
            // Copies the finished autoexec.ncf to autoexec.000 in the server's SYS:system. The
            // copy is skipped when serverName is null, and a failure is only printed.
            if (this.serverName != null)
                new CopyEngine().copy("autoexec.ncf",
                "autoexec.000", this.serverName +"/sys:system", this.serverName + "/sys:" +
                "system");
          }
        catch (InstallException ie)
          {
            ie.printStackTrace();
          }
	  }

	private String parseRConAg6(String line, String r6rconagSection)
	  {
		// Have rconag6.nlm, so we need to see if we have to configure it
		String rconag6Line = line;
		String end = null;
		String port1 = null;
		String port2 = null;
		String str = new String(" ");
        int lineIndex = 0;
        int lineCount = 0;

		// A ';' found past index 8 splits off a trailing comment, which is added back after two
		// spaces at the end. Without the placeholder, tokens are copied up to and including the
		// one containing RCONAG6. Then come the password (two tokens when the first contains -E)
		// and one more token. The next two tokens become the ports.
		if ((lineIndex = line.indexOf(';')) > 8)
          {
            end = line.substring(lineIndex);
            line = line.substring(0, lineIndex);
          }
		if (line.toUpperCase().indexOf("<YOUR PASSWORD HERE>") == -1)
          {
            StringTokenizer st = new StringTokenizer(line, " ");
            while (st.hasMoreTokens())
              {
                String token = st.nextToken();
                switch (lineCount)
                  {
                    case 0:
                        str = str.concat(token).concat(" ");
                        if (token.toUpperCase().indexOf("RCONAG6") != -1)
                            lineCount++;
                        break;
                    case 1:
                        if (token.toUpperCase().indexOf("-E") == -1)
                            lineCount++;
                        str = str.concat(token).concat(" ");
                        lineCount++;
                        break;
                    case 2:
                    case 3:
                        str = str.concat(token).concat(" ");
                        lineCount++;
                        break;
                    case 4:
                        port1 = token;
                        lineCount++;
                        break;
                    case 5:
                        port2 = token;
                        lineCount++;
                        break;
                  }
              }
            // Example: 'LOAD RCONAG6 pw 2034 16800 2036' comes back with the same words, and 'LOAD
            // RCONAG6 pw 2034 16800' gains 2036 as its second port. 'LOAD RCONAG6 pw 2034' stops
            // below five and returns the template. Any non-null line gives a non-null result,
            // trimmed of the leading space that str starts with.
            if (lineCount < 5)
                return r6rconagSection;
            if (port2 == null)
                str = str.concat(port1).concat(" 2036");
            else
                str = str.concat(port1).concat(" ").concat(port2);
            rconag6Line = str;
          }
		else
            rconag6Line = r6rconagSection;
		if (end != null)
            rconag6Line = rconag6Line.concat("  ").concat(end);
		return rconag6Line.trim();
	  }

	/** Removes lines from a configuration journal.  Useful for removing statements
	 * that could conflict if the are not removed.
	 * @param cf The file to change.
	 * @param directive All rows beginning with this are removed.
	 * @param otherArgs All of these arguments must be found on the directived
	 *  line.  They are trimmed and set to lower case in place.
	 * @param ignoreCase not used; the comparison is always case-insensitive.
	 * @return True if any lines were removed, else false.
	 */
	private boolean removeDirectives(ConfigFile cf, String directive,
		String[] otherArgs, boolean ignoreCase)
	  {
		// variable declarations
		boolean removed = false;
		String line = null;
		int index = 0;
		// set to lower case
		directive = directive.trim();
		directive = directive.toLowerCase();
		// loop through file looking for lines to remove
		while ((line = ((ConfigFileEditor)cf).readLine(index)) != null)
		  {
			// Each line is trimmed and lowercased. It is deleted when it starts with the directive
			// and contains every otherArgs entry as a substring; with an empty array, every line
			// starting with the directive goes. Example: 'Init fn=init_exit' with directive Init
			// and argument init_exit is removed.
			boolean found = false;
			String temp = line.trim();
			temp = temp.toLowerCase();
			if (temp.startsWith(directive))
			  {
				// match all items in the array
				found = true;
				for (int i = 0; i < otherArgs.length; i++)
				  {
					otherArgs[i] = otherArgs[i].trim();
					otherArgs[i] = otherArgs[i].toLowerCase();
					if (temp.indexOf(otherArgs[i]) == -1)
					  {
						found = false;
						break;
					  }
				  }
			  }
			if (found)
			  {
				// do not advance the index
				((ConfigFileEditor)cf).deleteLine(index);
				removed = true;
			  }
			else  index++;
		  }
		return removed;
	  }

	/** Removes all lines that match the given string.
	 * @param cf Configuration file to be changed.
	 * @param matchText All lines that match this string are removed.
	 * @param matchToLowerCase the matchText and the read lines are converted
	 * to upper case prior to comparing.
	 * @param removeSpaces Remove the spaces from the read lines prior to
	 *  making a comparison.
	 * @return True if lines were removed successfully, else false.
	 */
	private boolean removeLines(ConfigFile cf, String matchText, boolean
		matchToLowerCase, boolean removeSpaces)
	  {
		// Requires a whole-line match, because matchStart is passed as false.
		return(removeLines(cf, matchText, matchToLowerCase, removeSpaces, false));
	  }

	/** Removes lines from a configuration journal.  Useful for removing statements
	 * that could conflict if the are not removed.
	 * @param cf Configuration file to be modified.
	 * @param matchText Lines that match this text are removed.
	 * @param matchToLowerCase Text and file are forced to upper case before comparing.
	 * @param removeSpaces Spaces are removed before comparing.
	 * @param matchStart The text of lines need only start with the matchText.
	 *  If this is false, the entire line must match the text.
	 * @return True if lines were removed, else false.
	 */
	private boolean removeLines(ConfigFile cf, String matchText, boolean
		matchToLowerCase, boolean removeSpaces, boolean matchStart)
	  {
		// variable declarations
		boolean removed = false;
		// Example: with removeSpaces set, the pattern '# SEARCH ADD SYS:\\X' becomes
		// '#SEARCHADDSYS:\\X', which equals both '#SEARCH ADD SYS:\\x' and '# search add sys:\\x'.
		// With matchStart true, a line only has to begin with the pattern, so NWCSTART.NCF
		// followed by options is also removed.
		String line = null;
		int index = 0;
		// set to upper case if neccessary
		if (removeSpaces)  matchText = removeWhiteSpace(matchText);
		if (matchToLowerCase)  matchText = matchText.toUpperCase();
		// loop through file looking for lines to remove
		while ((line = ((ConfigFileEditor)cf).readLine(index)) != null)
		  {
			String temp = line;
			if (removeSpaces)  temp = removeWhiteSpace(temp);
			if (matchToLowerCase)  temp = temp.toUpperCase();
			if ((matchStart && temp.startsWith(matchText)) || (!matchStart &&
				temp.equals(matchText)))
			  {
				// do not advance the index
				((ConfigFileEditor)cf).deleteLine(index);
				removed = true;
			  }
			else  index++;
		  }
		return removed;
	  }

	/**
	 * Deletes only the first line that search finds for the multimedia server entry in
	 * servers.lst. A missing file is just reported.
	 */
	private void removeMultiMediaServerFromServersConfigFile()
	  {
		try
		  {
			FileLocation location = new FileLocation(
				path + "/Novonyx/suitespot/admin-serv/config");
			location.validate(true, true);
			if (location.fileExists("servers.lst"))
			  {
				System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:found config file.");
				ConfigFileEditor cf = ConfigFile.open(
					path+ "/Novonyx/suitespot/admin-serv/config", "servers.lst", false);
				if (cf != null)
				  {
					// Search for the line to delete...
					int index = cf.search("mmse:NetWare MultiMedia Server");
					System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:search for line is: " + index);
					// Delete the line if found...
					if ( index != -1)
					  {
						cf.deleteLine(index);
					  }
					cf.close();
				  }
			  }
			else
			  {
				System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:did NOT find config file.");
			  }
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:removeMultiMediaServerFromServersConfigFile:exception: " + e);
		  }
	  }

	/**
	 * Each of the three searches restarts from the top after any earlier delete, and removes only
	 * the first match of its text.
	 */
	private void removeNewsServerEntriesFromAutoexecNCF()
	  {
		try
		  {
			FileLocation location = new FileLocation(
				path + "/system");
			location.validate(true, true);
			if (location.fileExists("autoexec.ncf"))
			  {
				System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:found autoexec.ncf file.");
				ConfigFileEditor cf = ConfigFile.open(
					path+ "/system", "autoexec.ncf", false);
				if (cf != null)
				  {
					// Search for the lines to delete...

					// line 1
					int index = cf.search("#The follow line was added to automatically run Collabra News server");
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 1 is: " + index);
					// Delete the line if found...
					if ( index != -1)
					  {
						cf.deleteLine(index);
					  }

					// line 2
					index = cf.search("NSNEWS");
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 2 is: " + index);
					// Delete the line if found...
					if ( index != -1)
					  {
						cf.deleteLine(index);
					  }

					// line 3
					index = cf.search("sqlc.ncf");
					System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:search for line 3 is: " + index);
					// Delete the line if found...
					if ( index != -1)
					  {
						cf.deleteLine(index);
					  }
					cf.close();
				  }
			  }
			else
			  {
				System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:did NOT find config file.");
			  }
		  }
		catch (Exception e)
		  {
			System.out.println("NWICloseCleanUp:removeNewsServerEntriesFromAutoexecNCF:exception: " + e);
		  }
	  }

	/** Removes all spaces and tabs from the string.
	 * @param str Text to examine.
	 * @return String without spaces.
	 */
	private String removeWhiteSpace(String str)
	  {
		// Only ' ' and '\t' are dropped; other whitespace, such as a carriage return, is kept and
		// still takes part in comparisons.
		StringBuffer newString = new StringBuffer();
		for (int i = 0; i < str.length(); i++)
		  {
			char x = str.charAt(i);
			if (x != ' ' && x != '\t')  newString.append(x);
		  }
		return newString.toString();
	  }

	/**
	 * Resets three server set parameters through the server proxy. A non-zero return is logged and
	 * the next reset still runs. An exception skips the remaining resets and logs one message.
	 */
	public void resetInstAutoParamters()
	  {
		String errMsg = "Failed to reset installation parameters for: ";
		String extendErrMsg = " .  It is recommended that you reset them " +
			"manually using the console set commands or the monitor utility.";

		// Get a proxy to the server
		ServerProxy proxy = TargetNode.getServerProxy();
		int err = 0;

		try
		  {
			// Reset the value.
			err = proxy.resetSetableParameterValue("SOUND BELL FOR ALERTS");

			// Check for errors
			if (err != 0)
                this.log.writeLogFile(this, 1, 0,
		          errMsg + "SOUND BELL FOR ALERTS" + extendErrMsg);

			// Reset the value.
			err = proxy.resetSetableParameterValue(
			  "DIRTY DISK CACHE DELAY TIME");

			// Check for errors
			if (err != 0)
                this.log.writeLogFile(this, 1, 0,
		          errMsg + "DIRTY DISK CACHE DELAY TIME" + extendErrMsg);

			// Reset the value.
			err = proxy.resetSetableParameterValue(
			  "MAXIMUM CONCURRENT DISK CACHE WRITES");

			// Check for errors
			if (err != 0)
                this.log.writeLogFile(this, 1, 0,
		          errMsg + "MAXIMUM CONCURRENT DISK CACHE WRITES" +
		          extendErrMsg);
		  }
		catch (Exception e)
		  {
		    this.log.writeLogFile(this, 1, 0,
		      "Exception reseting installation parameters");
		  }

	  }

    /**
     * The runner and its list are built only on the first call; later calls run do_cleanup again
     * on the same list. The temporary and update paths default to C:\\NWINST.TMP and C:\\NWUPDATE
     * when absent or empty, and are uppercased otherwise.
     */
    public void runCleanupILSScripts()
      {
        if(cleanupScriptClass == null) {
          String nwinst = null;
          String update = null;

          // Create a new Instance of NWIRunScripts
          cleanupScriptClass = new com.novell.application.install.server.NWIRunScripts();
          String bootpath = getBootPath();
          if (this.rf != null)
            {
              nwinst = this.rf.getString("NWI:Source Media", "Temporary Directory");
              update = this.rf.getString("NWI:Source Media", "Updated Modules Path");
            }
	       if (nwinst == null || nwinst.equals(""))            // ck null path
	           nwinst = new String("C:\\NWINST.TMP");      // nwinst default path
	       else
                nwinst = nwinst.toUpperCase();

	       if (update == null || update.equals(""))            // ck null path
	           update = new String("C:\\NWUPDATE");      // update default path
	       else update  = update.toUpperCase();

            cleanupScriptClass.update = update;
            cleanupScriptClass.nwinst = nwinst;
            cleanupScriptClass.bootpath = bootpath;

          // Add the Cleanup Install scripts
          cleanupScriptClass.scripts = new Vector();

          if (this.rf != null)
            {
              String temp = "";
              String temp_s = null;
              int cnt = 1;
              StringTokenizer tokenizer;
              // Cleanup Script 1, 2 and so on are read until one is missing, and each value is
              // split on ';'. Example: 'A.ILS;B.ILS' yields A.ILS and B.ILS, and the boot path's
              // CLEANUP.ILS, such as C:\\NWSERVER\\CLEANUP.ILS, is then added last.
              while ((temp = rf.getString("NWI:Install Script", "Cleanup Script " + cnt)) != null && temp != "")
                {
                	tokenizer = new StringTokenizer(temp, ";");
                  while (tokenizer.hasMoreTokens())
                    {
                      temp_s = tokenizer.nextToken();
                      cleanupScriptClass.scripts.addElement(temp_s);
                    }
                  cnt++;
                }
            }

          // Add Main Cleanup ILS file
          cleanupScriptClass.scripts.addElement(new String(
            bootpath + "\\CLEANUP.ILS"));
         }
          // Run all the cleanup install ILS scripts
          cleanupScriptClass.do_cleanup();
      }


	 /**
	  * Built once, like the cleanup runner. The list starts with DEFCLOSE.ILS in the update
	  * directory, such as C:\\NWUPDATE\\DEFCLOSE.ILS. It then takes the ';'-separated entries of
	  * four keys in a fixed order: Support Pack Script and Close Script from NWI:Install Script,
	  * then the same two keys from the Support Pack Script section. Absent keys add nothing.
	  */
	 public void runILSScripts()
	  {
        String nwinst = null;
        String update = null;

    	  // Create a new Instance of NWIRunScripts
    	  if(scriptClass == null) {
            scriptClass = new com.novell.application.install.server.NWIRunScripts();
            if (this.rf != null)
                {
	            nwinst = this.rf.getString("NWI:Source Media", "Temporary Directory");
	            update = this.rf.getString("NWI:Source Media", "Updated Modules Path");
	        }
	       if (nwinst == null || nwinst.equals(""))            // ck null path
	           nwinst = new String("C:\\NWINST.TMP");      // nwinst default path
	       else
	            nwinst = nwinst.toUpperCase();

	       if (update == null || update.equals(""))            // ck null path
	           update = new String("C:\\NWUPDATE");      // update default path
	       else
	            update  = update.toUpperCase();

	      scriptClass.update = update;
	      scriptClass.nwinst = nwinst;
	      scriptClass.bootpath = getBootPath();

	      // Add the default close script
	      scriptClass.scripts = new Vector();
	      scriptClass.scripts.addElement(new String(update + "\\DEFCLOSE.ILS"));

	      // Add the support pack install script
	      if (this.rf != null)
	        {
	          String temp = null;
	          temp = rf.getString("NWI:Install Script", "Support Pack Script");
	          if (temp != null && temp != "")
	            {
                StringTokenizer tokenizer = new StringTokenizer(temp, ";");
                while (tokenizer.hasMoreTokens())
                    scriptClass.scripts.addElement(tokenizer.nextToken());
	            }
	           // Add the install close script
	          temp = rf.getString("NWI:Install Script", "Close Script");
	          if (temp != null && temp != "")
	            {
                StringTokenizer tokenizer = new StringTokenizer(temp, ";");
                while (tokenizer.hasMoreTokens())
                    scriptClass.scripts.addElement(tokenizer.nextToken());
	            }
	           // Add the support pack ILS script
	          temp = rf.getString("Support Pack Script", "Support Pack Script");
	          if (temp != null && temp != "")
	            {
                StringTokenizer tokenizer = new StringTokenizer(temp, ";");
                while (tokenizer.hasMoreTokens())
                    scriptClass.scripts.addElement(tokenizer.nextToken());
	            }
	           // Add the support pack close script
	          temp = rf.getString("Support Pack Script", "Close Script");
	          if (temp != null && temp != "")
	            {
                StringTokenizer tokenizer = new StringTokenizer(temp, ";");
                while (tokenizer.hasMoreTokens())
                    scriptClass.scripts.addElement(tokenizer.nextToken());
	            }
	        }
	      }

		  // Run all the install ILS scripts
		  scriptClass.do_cleanup();
	}

    /**
     * A Boot OS of NetWare (in any case) runs NWBOOT -F on the console. Any other value runs
     * NWBOOT -UNDO, and an absent key runs nothing. Failures are printed and logged.
     */
    private void setupNWBoot()
      {
        try
          {
            String bootOSVersion = rf.getString("NWI:Boot Partition", "Boot OS");
            if(bootOSVersion != null)
              {
                if (bootOSVersion.equalsIgnoreCase("NetWare"))
                {
                    ServerProxy serverProxy = TargetNode.getServerProxy();
                    RemoteNLMProxy proxy = serverProxy.getRemoteNLMProxyHandle();

                    String cmd = "NWBOOT -F";
                    proxy.executeConsoleCommand(cmd);
                }
                else
                 {
                    ServerProxy serverProxy = TargetNode.getServerProxy();
                    RemoteNLMProxy proxy = serverProxy.getRemoteNLMProxyHandle();

                    String cmd = "NWBOOT -UNDO";
                    proxy.executeConsoleCommand(cmd);
                 }
              }
          }
        catch (Exception e)
          {
            e.printStackTrace();
            this.log.writeLogFile(this, 1, 1,
              "Exception executing NWBOOT");
          }
      }

	/**
	 * Each pattern removes lines that equal it once spaces are removed and case is ignored. So '#
	 * startupServer' also removes '#STARTUPSERVER'. A missing file is skipped, and exceptions are
	 * printed.
	 */
	private void unConfigureAutoexecFile()
      {
        try
          {
            FileLocation location = new FileLocation(
              path + "/system");
            location.validate(true, true);
            if (location.fileExists("autoexec.ncf"))
              {
                ConfigFile cf = ConfigFile.open(path + "/system",
                  "autoexec.ncf", false);

                if (cf != null)
                  {
                    removeLines(cf, "SEARCH ADD SYS:\\WebSphere\\AppServer\\bin",true,true);
                    removeLines(cf, "# SEARCH ADD SYS:\\WebSphere\\AppServer\\bin",true,true);
                    removeLines(cf, "startWebSphere", true,true);
                    removeLines(cf, "startWebSphereServletEngine", true,true);
                    removeLines(cf, "# startWebSphere", true,true);
                    removeLines(cf, "# startWebSphereServletEngine", true,true);
                    removeLines(cf, "# WebSphere begin", true,true);
                    removeLines(cf, "# WebSphere end", true,true);
                    removeLines(cf, "startupServer", true,true);
                    removeLines(cf, "# startupServer", true,true);

                    ((ConfigFileEditor)cf).close();
                  }
              }
          }
        catch (Exception e)
          {
            System.out.println("NWICloseCleanUp:unConfigureAutoexecFile: " + e);
          }
    }

    /**
     * Needs a non-empty server name to build the HTTPS-<server>/config path. The default object
     * section is looked for with and without quotes around default, and the method stops if that
     * section or its closing </Object> is missing. The removals that follow scan the whole file,
     * not just that section.
     */
    private void unConfigureNetscapeConfigFile()
      {
        try
          {
            if (serverName == null  || serverName.equals(""))
                return;
            FileLocation location = new FileLocation(path + "/Novonyx/suitespot/HTTPS-" + serverName + "/config");
            location.validate(true, true);
            if(location.fileExists("obj.conf"))
              {
                ConfigFile cf = ConfigFile.open(
                  path + "/Novonyx/suitespot/HTTPS-" + serverName + "/config",
                    "obj.conf", false);

                if (cf != null)
                  {
                    String txt = "<Object name=\"default\">";

                    int begin, end;
                    begin = end = -1;
                    if ((begin = findSectionBegin(cf, "<Object name=\"default\">", true, true)) == -1)
                      {
                        txt = "<Object name=default>";
                        begin = findSectionBegin(cf, txt, true, true);
                      }
                    if (begin != -1)
                        end = findSectionEnd(cf, "</Object>", begin, true, true);
                    if (begin == -1 || end == -1)
                      return;
                    String[] args = new String[1];

                    // The args array is reused, so each removeDirectives call matches on the entry
                    // set just before it.
                    args[0] = "init_exit";
                    removeDirectives(cf, "Init", args, true);
                    args[0]="bootstrap.properties";
                    removeDirectives(cf, "Init", args, true);
                    args[0] = "SYS:/WebSphere/AppServer";
                    removeDirectives(cf, "NameTrans", args, true);
                    removeDirectives(cf, "#NameTrans", args, true);

                    args[0] = "auth_exit";
                    removeDirectives(cf, "PathCheck", args, true);

                    args[0] = "service_exit";
                    removeDirectives(cf, "Service", args, true);

                    removeLines(cf, "# WebSphere begin", true,true);
                    removeLines(cf, "# WebSphere end", true,true);

                    ((ConfigFileEditor)cf).close();
                  }
              }
          }
        catch (Exception e)
          {
            System.out.println("NWICloseCleanUp:unConfigureNetscapeConfigFile: " + e);
          }
    }

    /**
     * Removes the begin and end marker lines, plus any line starting with unload that names one of
     * the four listed modules, matched case-insensitively.
     */
    private void unConfigureNovonyxWebDnFile()
      {
        try
          {
            FileLocation location = new FileLocation(path + "/system");
            location.validate(true, true);
            if(location.fileExists("nvxwebdn.ncf"))
              {
                ConfigFile cf = ConfigFile.open(
                  path + "/system", "nvxwebdn.ncf", false);

                if (cf != null)
                  {
                    String[] args = new String[1];

                    removeLines(cf, "# WebSphere begin", true,true);

                    args[0] = "ns35";
                    removeDirectives(cf, "unload", args, true);
                    args[0] = "asoutc";
                    removeDirectives(cf, "unload", args, true);
                    args[0] = "ascommon";
                    removeDirectives(cf, "unload", args, true);
                    args[0] = "wasutils";
                    removeDirectives(cf, "unload", args, true);

                    removeLines(cf, "# WebSphere end", true,true);

                    ((ConfigFileEditor)cf).close();
                  }
              }
          }
        catch (Exception e)
          {
            System.out.println("NWICloseCleanUp:unConfigureNovonyxWebDnFile: " + e);
          }
    }

    /**
     * Removes lines starting with default:PUBLIC that mention the application server's SYS path
     * given in args.
     */
    private void unconfigureDbswitchConfigFile()
      {
        try
          {
            FileLocation location = new FileLocation(
              path + "/Novonyx/suitespot/userdb");
            location.validate(true, true);
            if(location.fileExists("dbswitch.conf"))
              {
                ConfigFile cf = ConfigFile.open(
                    path + "/Novonyx/suitespot/userdb", "dbswitch.conf", false);

                if (cf != null)
                  {
                    String[] args = new String[1];

                    args[0] = "SYS:/WebSphere/AppServer";
                    removeDirectives(cf, "default:PUBLIC", args, true);

                    ((ConfigFileEditor)cf).close();
                  }
              }
          }
        catch (Exception e)
          {
            System.out.println("NWICloseCleanUp:unconfigureDbswitchConfigFile: " + e);
          } }

    /**
     * Builds the admin DN from the response file as CN=<login name>.<context>, for example
     * CN=admin.O=org; a missing key becomes the text null. The password comes from CpData. A wait
     * box stays up while CheckAndUpgradeVolumes runs, and the finally block disposes of it on
     * every outcome.
     */
    public void upgradeVolumes(){
    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, "nwiinstall", null);
    NWIDSTreeList nwids = new NWIDSTreeList();
    String adminDn =
               "CN=" + rf.getString("NWI:NDS", "Admin Login Name")
     + "." + rf.getString("NWI:NDS", "Admin Context");
    String adminPwd = CpData.getData("adminID");
    PleaseWaitBox pleaseWaitBox;
 pleaseWaitBox =
           new PleaseWaitBox(
                Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("Generic.PleaseWait"),
                mf.getMessage("NDSInfoUI.WaitUpgradeVolumes")
            );
        try {
             nwids.CheckAndUpgradeVolumes(adminDn,adminPwd);
        } catch (NWIDSException nde) {
            // getErrorInfo is called before lowLevelErrorCode is read, and that code is the only
            // parameter of the error message. Exceptions other than NWIDSException reach the
            // caller after the wait box closes.
            nwids.getErrorInfo();

            String errParams[] = {Integer.toString(nwids.lowLevelErrorCode)};
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("NWIDSException.ErrorHeader"),
                mf.getMessage("NDSInstall.NDSVolumeCreationFailed",errParams),
                3, 3);
        } finally {
            pleaseWaitBox.dispose();
        }
  }
}
