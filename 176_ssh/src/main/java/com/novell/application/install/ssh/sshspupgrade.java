/*
 * Brings the SSH server's sshd_config and the sshdadmin startup.properties files up to a target
 * configuration level by reading a version stamp from each file and applying every edit block
 * whose version is above it. doUpgrade handles the two files in turn: for each file that exists,
 * it opens the file, reads the stamp through getNWConfVersion, runs the blocks in ascending
 * version order, then raises the stamp through changeNWConfVersion and closes the file. Both
 * helpers open the file on their own by name and location. All progress messages go to standard
 * output through WebLog.
 */
package com.novell.application.install.ssh;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

/**
 * Performs upgrades on the sshd_config and startup.properties files.
 */
public class sshspupgrade
{

  /**
   * Runs the upgrade from the command line and ignores args; only an InstallException is caught
   * and printed, so a NumberFormatException from a non-numeric stamp still ends the program.
   */
  public static void main(String[] args)
    {

      sshspupgrade myself = new sshspupgrade();
      try {
		myself.doUpgrade();
	} catch (InstallException e) {
		System.out.println("Caught exception trying to upgrade sshd_config");
		e.printStackTrace();
	}
    }

  
  
  /**
   * This function has core logic to determine file version and 
   * processes according to NWConfVersion information
   * For future changes in versions the desired block should be 
   * added.
   * 
   * It can also be run from the command line through main.
   * 
   */ 
  void doUpgrade() throws InstallException
    {

		ConfigFile cfg1 = null;
		FileLocation installdir = new FileLocation("SYS:");
		// currentversion keeps the stamp of the file being processed and is reassigned for the
		// second file.
		int lineidx = 0;
		int currentversion = 0;
		
		try
		  {
			// If an append fails, the failure is only logged, and the existence check below runs
			// on whatever path was built so far.
			installdir.append("etc");
			installdir.append("ssh");
		  }
		catch (InstallException ie1)
		  {
			WebLog("sshspupgrade>> could not set path to sshd_config file to edit");
		  }

		
		// When sshd_config is absent, all of its edits and the stamp change are skipped, and
		// control goes straight to startup.properties.
		if (installdir.fileExists("sshd_config"))
		  {
			cfg1 = ConfigFile.open(installdir.getLocalPath(),"sshd_config");
			String curver = getNWConfVersion(installdir,"sshd_config");
			// The stamp text is the part after '=', so "# NWConfVersion = 20" gives 20, and a file
			// without a stamp gives 0.
			currentversion = Integer.parseInt(curver);

			// The blocks are cumulative rather than exclusive: a file at version 18 gets the 19,
			// 20 and 21 edits in that order, while a file at 20 gets only the 21 edits.
			if (currentversion < 19)
			  {
				// if this is below a version do the work here
				WebLog("sshspupgrade>> making changes for sshd_config version 19");
			    // search gives one index or -1, so only that single VerifyReverseMapping line is
			    // deleted.
			    lineidx = ((ConfigFileEditor) cfg1).search("VerifyReverseMapping");
			    if (lineidx != -1)
			    	((ConfigFileEditor) cfg1).deleteLine(lineidx);
			    else
			      WebLog("sshspupgrade>> Didn't find VerifyReverseMapping line");
			  }
			
			if (currentversion < 20)
			{
				// if this is below a version do the work here
				WebLog("sshspupgrade>> making changes for sshd_config version 20");
		    	// Each line is appended at END, so the lines land at the end of the file in the
		    	// order they are written here.
		    	cfg1.insertLine(" ","END");
				cfg1.insertLine("# Multi server navigation, default yes","END");
  				cfg1.insertLine("#  yes, path is /servername/volume/dirpath","END");
  				cfg1.insertLine("#  no, path is /volume/dirpath","END");
		    	cfg1.insertLine("DoSFTPMultiServerNavigation yes", "END");
		    	cfg1.insertLine(" ","END");
				cfg1.insertLine("# Ignore users home dir unless on destination server, default no","END");
		    	cfg1.insertLine("IgnoreRemoteHomeDir no", "END");
				cfg1.insertLine(" ","END");
		    	cfg1.insertLine("# Proxy user and password for ldap searches, useful when","END");
		    	cfg1.insertLine("# anon binds are disabled. Name must be fully qualified","END");
		      	cfg1.insertLine("ProxyName <Your-FDN>","END");
		    	cfg1.insertLine("ProxyPassword <Your-password>", "END");
		    	cfg1.insertLine(" ","END");
		    	cfg1.insertLine("# Allow SSH console session access, default yes", "END");
		    	cfg1.insertLine("AllowSSHSessions yes", "END");
			}

			// Re-running this block on an unstamped file would add these settings a second time,
			// which is why the stamp is raised afterwards.
			if (currentversion < 21)
			{
				// add in home dir restrictions, UTF8 filename and aliases
				WebLog("sshspupgrade>> making changes for sshd_config version 21");
		    	cfg1.insertLine(" ","END");
		    	cfg1.insertLine("# Restrict users to their home directory and below, default no","END");
		    	cfg1.insertLine("RestrictToHomeDir no","END");
		    	cfg1.insertLine(" ","END");
				cfg1.insertLine("# File that contains list of users that are not restricted","END");
				cfg1.insertLine("UnrestrictFile /etc/ssh/unrestrict.txt","END");
				cfg1.insertLine(" ","END");
				cfg1.insertLine("# Ignore all eDir home directory settings, use defaults settings, default no","END");
			    cfg1.insertLine("IgnoreAllHomeDir no","END");
				cfg1.insertLine(" ","END");
		    	cfg1.insertLine("# Default settings for user without a home directory","END");
		    	cfg1.insertLine("#  or when IgnoreAllHomeDir is yes, no defaults","END");
		    	cfg1.insertLine("#DefaultUserHomeDir /public","END");
		    	cfg1.insertLine("#DefaultUserHomeVolume sys","END");
		    	cfg1.insertLine("#DefaultUserHomeServer rhost","END");
				cfg1.insertLine(" ","END");
		    	cfg1.insertLine("# File name transactions are done using UTF8","END");
				cfg1.insertLine("#  default no","END");
			  	cfg1.insertLine("#SSHDSendUTF8FileNames no","END");
			  	cfg1.insertLine(" ","END");
			  	cfg1.insertLine("# UTF8 file names to clients in this space separated aware list if","END");
			  	cfg1.insertLine("#  SSHDSendUTF8FileNames is 'yes'. If SSHDSendUTF8FileNames 'yes' and","END");
			  	cfg1.insertLine("#   this list is empty then all clients are considered UTF8 aware. ","END");
			  	cfg1.insertLine("#UTF8AwareClients WinSCP_release_3.7.6","END");
			  	cfg1.insertLine(" ","END");
			  	cfg1.insertLine("# Space separated list of CommonName:FullDistinguishName pairs. Common name ","END");
			  	cfg1.insertLine("#  used during login will be converted to the FDN for authentication purposes.","END");
			  	cfg1.insertLine("#   No default, maximum of 16 aliases.","END");
			  	cfg1.insertLine("#edirAliasUserNames jack:cn=jack,o=example ron:cn=ron,o=example","END");
				cfg1.insertLine(" ","END");
			}
			// The stamp is raised to 21 only when it is below 21, so a second run skips all edits.
			if (currentversion < 21)
				changeNWConfVersion(installdir,"sshd_config","21");
			((ConfigFileEditor) cfg1).close();
		  }

		// A fresh location is built because the previous one already holds the etc/ssh segments.
		installdir = new FileLocation("SYS:");
		
		try
		  {
			installdir.append("adminsrv");
			installdir.append("webapps");
			installdir.append("sshdadmin");
			installdir.append("WEB-INF");
		    installdir.append("classes");
		  }
		catch (InstallException ie1)
		  {
			WebLog("sshspupgrade>> could not set path to startup.properties file to edit");
		  }

		
		if (installdir.fileExists("startup.properties"))
		  {
			cfg1 = ConfigFile.open(installdir.getLocalPath(),"startup.properties");
			String tmpres = getNWConfVersion(installdir, "startup.properties");
			currentversion = Integer.parseInt(tmpres);
			// startup.properties has its own numbering, so 15 here is unrelated to the sshd_config
			// versions.
			if (currentversion < 15)
			{
				WebLog("sshspupgrade>> making changes for startup.properties version 15");
				lineidx = ((ConfigFileEditor) cfg1).search("BackupDir");
			    if (lineidx != -1)
				  {
			    	// The new line goes directly below the BackupDir entry: if BackupDir is at
			    	// index 7, InstallDir is inserted at index 8.
			    	lineidx++;
				  	((ConfigFileEditor) cfg1).insertLine("InstallDir = sys:/etc/ssh/",lineidx);
				  }
			    else
				  {
				    WebLog("sshspupgrade>> Placing InstallDir at end of file");
				    cfg1.insertLine("InstallDir = sys:/etc/ssh/","END");
				  }
			}
			if (currentversion < 15)
				changeNWConfVersion(installdir, "startup.properties", "15");
			((ConfigFileEditor) cfg1).close();
		  }
		
		WebLog("sshspupgrade>> Completed update");
    }

  /**
   * Returns the stamp as text, "0" when no NWConfVersion line exists, and "0" also when opening or
   * reading raises an InstallException. When the line is missing, a "# NWConfVersion = 0" line is
   * written at the start so that changeNWConfVersion can find and overwrite it later.
   */
  public String getNWConfVersion( FileLocation thefileloc, String configfile )
  {
    String curver = "0";
    WebLog("sshspupgrade>> getNWConfVersion");

	try
	  {
	    ConfigFile prefs1 = ConfigFile.open(thefileloc.getLocalPath(),configfile);
	    int lineidx = ((ConfigFileEditor) prefs1).search("NWConfVersion", 0);
	    if (-1 != lineidx)
	    {
	      String currentval = ((ConfigFileEditor) prefs1).readLine(lineidx);
	      // found, read value (split at = )
	      int eloc = currentval.indexOf('=');
	      // When the line has no '=', indexOf gives -1 and substring(0) keeps the whole trimmed
	      // line.
	      currentval = currentval.substring(eloc+1).trim();
	      curver = currentval;
	      WebLog("sshspupgrade>>getNWConfVersion NWConfversion was found to be: " + curver);
	    } else {
	      curver = "0";
	      WebLog("sshspupgrade>>getNWConfVersion NWConfversion was not found, setting it to 0");
	      prefs1.insertLine("# NWConfVersion = 0","BEGIN");
	    }
	    ((ConfigFileEditor) prefs1).close();
	  }
	catch (InstallException ie1)
	  {
	  	WebLog("Exception finding version string");
	  }
	return curver;
  }
	
  /**
   * Replaces the whole line that holds NWConfVersion with "# NWConfVersion = " plus newver, or
   * inserts that line at the start when none is found; an InstallException is only logged.
   */
  public void changeNWConfVersion( FileLocation thefileloc, String configfile, String newver )
  {
	WebLog("sshspupgrade>> changeNWConfVersion");

	try
	  {
	    ConfigFile prefs1 = ConfigFile.open(thefileloc.getLocalPath(),configfile);
	    int lineidx = ((ConfigFileEditor) prefs1).search("NWConfVersion", 0);
	    if (-1 != lineidx)
          ((ConfigFileEditor) prefs1).writeLine(("# NWConfVersion = " + newver), lineidx);
	    else
	      prefs1.insertLine(("# NWConfVersion = " + newver),"BEGIN");
	    ((ConfigFileEditor) prefs1).close();
	  }
	catch (InstallException ie1)
	  {
	    WebLog("Exception updating version string");
	  }
	return;
  }
	
  /**
   * Every progress message in this class goes through here to standard output.
   */
  public void WebLog(String myevalstr)
  {
	System.out.println(myevalstr);
  }
}
