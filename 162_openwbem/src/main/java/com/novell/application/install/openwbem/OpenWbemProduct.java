/*
 * Installs OpenWBEM on the target server. preSelectionAnalyze compares the installed OpenWBEM
 * version with this product's major.minor.revision string and adjusts selections. applySettings
 * first runs the base settings. It then sets the HOST environment value on the server, generates
 * the certificate through an NLM, adds openwbem.ncf to autoexec.ncf and requests a reboot. Any
 * exception in those steps is routed to logError and the console.
 */
package com.novell.application.install.openwbem;

import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

public class OpenWbemProduct extends InstallProduct
{

	static final long serialVersionUID = 6561990596294906111L;

	/**
	 * Adjusts the product selection before it is presented to the user.
	 * On an OES install the product is selected when the installed OpenWBEM
	 * version differs from this one; if any OpenWBEM version is already
	 * installed, the "cimdb" child is unselected.
	 */
	@Override
	public boolean preSelectionAnalyze()
	{
		boolean verChk = false;
		ToolKit tk = ToolKit.getDefaultToolKit();
		ResponseFile rf = tk.getResponseFile();
		String OESInsallString = rf.getString("Installation Type", "OES Install");
		String serverName = tk.getServerName();
		String version = tk.getVersion("OPENWBEM", serverName);
		if (version != null) {
		    // verChk stays false when no OpenWBEM is installed, so an OES install then selects the
		    // product; installed "1.2.3" against this "1.2.4" also selects it.
		    verChk = version.equals(this.getVersion());
		}
		
		if (OESInsallString!=null && OESInsallString.equalsIgnoreCase("true"))
		{
			if (!verChk)
			{
				System.out.println("OpenWbemProduct:OES found, openWBEM not found");
				this.setSelected(true);
			}
		}

		if (version!=null)
		{
			// cimdb is unselected whenever any version is present, matching or not, and both
			// branches return true.
			int childCnt = (int)this.getChildCnt();
			for(int i=0; i<childCnt; i++)
			{
				InstallNodeProxy child = this.getChild(i);
				if (child.getName().equals("cimdb"))
					child.setSelected(false);
			}  
			return true;
		}
		else
			return true;
	}

	/**
	 * Returns the product release version xx.yy.zz as a string
	 * @return String
	 */
	String getVersion()
	{
	  // Major 3, minor 2, revision 1 gives "3.2.1", the form compared against the toolkit's
	  // installed version.
	  StringBuffer sbuf = new StringBuffer();
	  sbuf.append(getMajorVersion());
	  sbuf.append(".");
	  sbuf.append(getMinorVersion());
	  sbuf.append(".");
	  sbuf.append(getRevision());
	  return sbuf.toString();
	}


	/**
	 * Logs the localized Error.Unrecoverable message from the NIMsg properties, with "OpenWBEM" as
	 * its single argument.
	 */
	void logError()
	{
	  ToolKit tk = ToolKit.getDefaultToolKit();
	  InstallLog log = tk.getLogFile();
	  InstallLocale displayLocale = new InstallLocale();
	  PropertiesMsgFile mf = new PropertiesMsgFile(displayLocale, "NIMsg");
	  Object[] args = new Object[1];
	  args[0] = "OpenWBEM";
	  String message = mf.getMessage("Error.Unrecoverable", args);
	  log.writeLogFile(this, 1, 3, message);
	}

	@Override
	public void applySettings()
	{
		// Base settings run outside the try, so only the OpenWBEM steps below are caught and
		// logged instead of thrown.
		super.applySettings();
		try
		{
			ToolKit tk = ToolKit.getDefaultToolKit();

			ServerProxy sp = TargetNode.getServerProxy();
			String hostname  = sp.getHostName(sp.getPrimaryIpAddress());
			// Falls back to the toolkit's server name when the primary IP resolves to no host
			// name.
			if (hostname == null || hostname.length() == 0)
				hostname = tk.getServerName();
			
			//set hostname string in environment
			String cmd = new StringBuffer().append("setenv HOST=").append(hostname).toString();
			sp.getRemoteNLMProxyHandle().executeConsoleCommand(cmd);
			
			//create cert
			String loadOssl = "sys:/SYSTEM/cimom/etc/openwbem/openssl_gencert.nlm req -days 365 -config sys:/SYSTEM/cimom/etc/openwbem/sslow.cnf -new -x509 -nodes -out sys:/SYSTEM/cimom/etc/openwbem/hostkey+cert.pem -keyout sys:/SYSTEM/cimom/etc/openwbem/hostkey+cert.pem";
			sp.loadNLM(loadOssl);
			int count = 0;
			// Polls every 100 ms at most 100 times, so it waits about 10 seconds for the generator
			// to unload, then continues either way.
			while ((sp.nlmIsLoaded("openssl_gencert.nlm")) && (count < 100)) {
			      Thread.sleep(100L);
			      count++;
			}
			
			//update the sys:system/autoexec.ncf
			InstallNode root = (InstallNode) tk.getRootProductNode();
		    String destLoc = root.getDestinationLocation(0).getPath();
			ConfigFile cf = ConfigFile.open((new StringBuffer()).append(destLoc).append("/system").toString(), "autoexec.ncf", false);
			if (cf != null) {
			      int linenum = cf.search("openwbem.ncf");
			      // Inserts only when the entry is absent or commented out, so rerunning adds no
			      // duplicate line.
			      if ((linenum == -1) || (cf.isCommentLine(linenum))) {
			        cf.insertLine("openwbem.ncf", "END");
			      }
			      cf.close();
			}
			// The reboot is flagged even when autoexec.ncf could not be opened.
			tk.setRebootServer(true);

		}
		catch (Exception e)
		{
			logError();
		    System.out.println((new StringBuffer()).append("Exception thrown:").append(e.getMessage()).toString());
		    e.printStackTrace();
		}

	}
}
