package com.novell.application.install.nfa;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

/**
 * Install product for NFA. It enables the AFP and CIFS startup commands in
 * autoexec.ncf and installs the AFP and CIFS login methods.
 */

public class NFAModule extends InstallProduct {
	/**
	 * Fields marked transient are not serialized. Only initialize sets log and tk.
	 */
	static final long serialVersionUID = 2141482694032575636L;


	transient String location;
	transient InstallLog log;
	transient ToolKit tk;
	transient String serverName;
	
	// Command codes passed to the remote NLM.
	public static final int NRNLP_CREATE_OBJECTS = 0x01;
	public static final int NRNLP_INSTALL_METHOD = 0x02;
	public static final int NRNLP_SET_USER_INFO = 0x03;
	


	/**
	* initialize the nfa install object
	*/
	@Override
	public void initialize() {
		super.initialize();
		tk = ToolKit.getDefaultToolKit();
		System.out.println("NFAModule: getting log file - tk?null = " + (tk == null));
		log = tk.getLogFile();
		if (log == null)
			System.out.println("NFAConfiguration: log file not found");

		serverName = getDestServer();
		System.out.println("initialize called: Server name is " + serverName);

	}
	
	
	/**
	 * Returns the destination server of the NFA Install. This gets called
	 * by initialize, applySettings and complete during the install.
	 * 
	 * @return String representing the destination server
	 */
	private String getDestServer() {
		// try to get the install server name
		InstallLocationProxy dest = null;
		String serverName = null;
		try {
			// first try the destination location of this node
			dest = this.getDestinationLocation(0);
			if (dest != null)
				serverName = dest.getServerName();
			// fall back to the destination location of the root product node
			if ((serverName == null) || serverName.equals("")) {
				InstallNode ln = (InstallNode) Driver.getInstance()
						.getRootProductNode();
				if (ln != null) {
					dest = ln
							.getDestinationLocation(0);
					if (dest != null)
						serverName = dest.getServerName();
				}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverName;
	}
	
	
    /**
     * Enables or disables a startup command in autoexec.ncf.
     * 
     * @param enable
     *            - true if turning the command on, false if off
     * @param protocol
     *            - the protocol entry in autoexec.ncf to change
     * @return 0 on success, -1 on failure
     */
    private int enableFileProtocols(boolean enable, String protocol) {

        try {

            System.out.println("Enable NFA Protocols: Dest server is " + serverName + 
    		                   "   Command is " + protocol);

            FileLocation fl = new FileLocation(serverName + "/sys:/system");
            fl.validate(true, true);

            System.out.println("Extend AutoExec: Server = <"
                    + fl.getServer() + ">\r\n");

            if (!fl.fileExists("autoexec.ncf")) {
                log.writeLogFileString("failed to find autoexec.ncf\r\n");
                return -1;
            } else {
                ConfigFile cf = ConfigFile.open("sys:system", "autoexec.ncf", false);
                if (cf != null) {
                    System.out.println("Found autoexec.ncf\r\n");
                    // search returns the index of the first matching line, or -1 if none matches.
                    int line = cf.search(protocol);

                    // if the cmd exists, make them into comments or turn them
                    // active
                    if (line != -1) {

                        // see if any lines are active
                        boolean activeCmd = false;
                        // Enabling scans every matching line. If any of them is active, the file
                        // is left unchanged. Otherwise only the last match is turned into a
                        // command.
                        if (enable) {
                            System.out.println("checking for active command");
                            // line ends up holding the last matching line
                            int nextLine = line;
                            while (nextLine != -1) {
                                System.out.println("Found a line " + nextLine);
                                if (!cf.isCommentLine(nextLine)) {
                                    System.out.println("Found active cmd");
                                    activeCmd = true;
                                }
                                // Searching from the next line moves past the current match.
                                // Without the +1 the loop would find the same line forever.
                                nextLine = cf.search(protocol, nextLine + 1);
                                System.out.println("Check Line = " + nextLine);
                                // line is updated only on a real match, so it keeps the last match
                                // when the search ends with -1.
                                if (nextLine != -1)
                                    line = nextLine;
                            }

                            // If no active commands found, take the last cmd
                            // and mark it active
                            if (!activeCmd) {
                                System.out.println("Make a comment a command on line # " + line);
                                // find the last comment cmd
                                String tmp = cf.readLine(line);
                                int ptr = tmp.indexOf(protocol);
                                // Everything before the protocol name is dropped, comment
                                // characters included. "# AFPSTRT.NCF" becomes "AFPSTRT.NCF".
                                String cmd = tmp.substring(ptr);
                                cf.writeLine(cmd, line);
                                cf.flush();
                            }
                        } else { // turn off command
                            System.out.println("Turning off command - line num = " + line);
                            // Disabling puts "#" in front of every active matching line. Lines
                            // that are already comments are skipped, so repeating this does not
                            // stack "#" characters.
                            while (line != -1) {
                                if (!cf.isCommentLine(line)) { // not a comment
                                    System.out.println("Adding comment char to active line");
                                    String tmp = cf.readLine(line);
                                    cf.writeLine("#" + tmp, line);
                                    cf.flush();
                                }
                                line = cf.search(protocol, line + 1);
                                System.out.println("Next line num is " + line);
                            }
                        }
                    } else { // cmd not present: this is the default condition
                        // need to add the startup commands
                        if (enable) {
                            if (protocol == "AFPSTRT") {
                                // The start file is appended at the end of the file between marker
                                // comments, in the same form that NFAInstallModule writes.
                                cf.insertLine("# -- Added by AFP Install --", "END");
                                cf.insertLine("AFPSTRT.NCF", "END");
                                cf.insertLine("# -- End of AFP Install --", "END");
                            }

                            if (protocol == "CIFSSTRT") {
                                cf.insertLine("# -- Added by CIFS Install --", "END");
                                cf.insertLine("CIFSSTRT.NCF", "END");
                                cf.insertLine("# -- End of CIFS Install --", "END");
                            }
                        }
                    }
                } else {
                    System.out.println("failed to open autoexec.ncf\r\n");
                    return -1;
                }

                cf.close();

            }
        } catch (Exception e) {
        	e.printStackTrace();
        	return -1;
        }

        // 0 is returned also when no line needed a change.
        return 0;

    }
	
	/**
	 * Enables the AFP and CIFS startup commands.
	 */

	public void applySettings() {
		// enableFileProtocols builds its path from serverName, so serverName must be set before it
		// runs.
		serverName = getDestServer();
        System.out.println("Configuring NFA protocols ... ");
		{
			// The return values are ignored, so CIFS is still configured when the AFP step returns
			// -1.
			enableFileProtocols(true, "AFPSTRT");
			enableFileProtocols(true, "CIFSSTRT");		
		}

	}
	

/*
 * Complete this install - installs the NFA login methods on the destination
 * server
 */
	
	public void complete(InstallLocationProxy location) {		
		PropertiesMsgFile msgs = new PropertiesMsgFile(Driver.getInstance().getLocale(), "nfa", null);
		System.out.println("NFAModule: completing install with Login methods");
		serverName = getDestServer();
		System.out.println("NFAModule: server name is " + serverName);
		NFAInstallUtil.installNFALoginMethods(serverName,
				msgs.getMessage("nfa.loginPrompt"));
		System.out.println("NFA Install complete");

	}

	
	/**
	 * Test method, only used for debugging.
	 * 
	 * @param args
	 *            programs command line arguments array.
	 */
	public static void main(String[] args) {
		// The first entry holds the admin id and the second is keyed by that id. This matches the
		// CpData.getData(user) lookup in setAdminUser.
		CpData.setData("adminID", "admin.example");
		CpData.setData("admin.example", "junk");

		System.out.println("NFA Configuration starting");
		NFAModule nfaConfig = new NFAModule();
		System.out.println("Applying settings");
		nfaConfig.applySettings();

		System.out.println("NFA Configuration Done");

	}
}
