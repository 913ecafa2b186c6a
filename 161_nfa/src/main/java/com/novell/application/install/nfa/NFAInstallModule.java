package com.novell.application.install.nfa;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

/**
 * Install module for NFA. It edits the context, CIFS and autoexec
 * configuration files and installs the AFP and CIFS login methods.
 */

public class NFAInstallModule extends InstallModule {
	/**
	 * Fields marked transient are not serialized. They are set again by initialize, so they stay
	 * null after deserialization until initialize has run.
	 */
	static final long serialVersionUID = 6961990596294906052L;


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
		System.out.println("getting log file");
		log = tk.getLogFile();
		if (log == null) {
			System.out.println("log file not found");
			// A log without a file drops what is written to it, so applySettings still edits the files.
			log = new InstallLog(1, 1);
		}

		// The server name is looked up again in complete rather than reusing this value.
		serverName = getDestServer();
		System.out.println("initialize called: Server name is " + serverName);

	}
	
	
	/**
	* Creates the context list file (cfg) with the server context if it does
	* not exist yet.
	* 
	* @param fileName
	*            - the name of the cfg file (e.g. ctxs.cfg)
	*/
	public void setContextCfg(String fileName) {
		try {
			ToolKit tk = ToolKit.getDefaultToolKit();
			// All edited files are under the first destination location of the root product node,
			// not of this node.
			String path = ((InstallNode) tk.getRootProductNode())
					.getDestinationLocation(0).getPath();

			FileLocation fl = new FileLocation(path + "/etc");
			// Validate before getServerContext and fileExists are called on this location.
			fl.validate(true, true);
			String context = fl.getServerContext();

			log.writeLogFileString("SetContext CFG: ServerContext = <"
					+ context + ">\r\n");

			// An existing file is left unchanged, so running the install again does not add a
			// second context line.
			if (!fl.fileExists(fileName)) {
				ConfigFile cf = ConfigFile.open(path + "/etc",
						fileName, true);
				if (cf != null) {
					log.writeLogFileString("Found context config file: "
							+ fileName + "\r\n");
					// The server context becomes the first line of the new file.
					cf.insertLine(fl.getServerContext(), "BEGIN");
				} else {
					log.writeLogFileString("Context file could not be created/opened: "
							+ fileName + "\r\n");
				}
				if (cf != null)
					cf.close();

			} else {
				log.writeLogFileString("Context file already exists.cfg\r\n");
			}

		} catch (Exception e) {
			System.out.println("NFA Install: set context file: " + e);
		}

	}
	
	
	/***
	 * Adds the -SERVERNAME line to cifs.cfg if it is missing
	 */
	public void extendCIFSconfig() {
		try {

			String path = ((InstallNode) ToolKit.getDefaultToolKit().getRootProductNode())
					.getDestinationLocation(0).getPath();

			FileLocation fl = new FileLocation(path + "/etc");
			fl.validate(true, true);
			String server = fl.getServer();

			log.writeLogFileString("Extend CIFS cfg: Server = <" + server
					+ ">\r\n");
			// This suffix goes after the server name inside the quotes.
			String seg = "-W";
			if (!fl.fileExists("cifs.cfg")) {
				log.writeLogFileString("Did not find cifs.cfg\r\n");
			} else {
				ConfigFile cf = ConfigFile.open(path + "/etc",
						"cifs.cfg", false);
				if (cf != null) {
					log.writeLogFileString("Found cifs.cfg\r\n");

					// the server name is truncated to 13 characters
					if (server.length() > 13) {
						server = server.substring(0, 13);
					}

					// The search returns -1 when no line matches. The line is added only then, so
					// an existing -SERVERNAME value is never changed.
					int line = cf.search("-SERVERNAME");
					if (line == -1) {
						log.writeLogFileString("adding -SERVERNAME line to cifs.cfg\r\n");
						// need to add the line
						String cmdLine = "-SERVERNAME '" + server + seg + "'";
						cf.insertLine(cmdLine, "BEGIN");
					}

				} else {
					log.writeLogFileString("failed to find cifs.cfg\r\n");
				}
				if (cf != null)
					cf.close();

			}
		} catch (Exception e) {
			log.writeLogFileString("NFA Install: extend CIFS config file: "
					+ e);

		}

	}
	
	/**
	 * Returns the destination server of the NFA Install. This gets called
	 * by initialize and complete during the install.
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
			// If this node has no server name, the server name of the root product node is used
			// instead.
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
	
	/*
	 * Adds the startup lines in autoexec for AFP and CIFS
	 */
	public void extendAutoexec() {
		// need to add the startup commands to autoexec.ncf
		try {

			String path = ((InstallNode) ToolKit.getDefaultToolKit().getRootProductNode())
					.getDestinationLocation(0).getPath();

			FileLocation fl = new FileLocation(path + "/system");

			fl.validate(true, true);
			String server = fl.getServer();
			log.writeLogFileString("Extend AutoExec: Server = <" + server
					+ ">\r\n");

			if (!fl.fileExists("autoexec.ncf")) {
				log.writeLogFileString("Error opening sys:\\system\\autoexec.ncf\r\n");
			} else {
				log.writeLogFileString("<" + fl.getPath() + ">\r\n");

				ConfigFile cf = ConfigFile.open(path + "/system",
						"autoexec.ncf", false);
				if (cf != null) {
					log.writeLogFileString("Found autoexec.ncf\r\n");

					// look for the startup commands
					int line = cf.search("AFPSTRT.NCF");
					// AFP and CIFS are checked separately, so one block can be added while the
					// other is already present. A repeated run adds nothing.
					if (line == -1) {
						// need to add the startup commands
						cf.insertLine("# -- Added by AFP Install --", "END");
						cf.insertLine("AFPSTRT.NCF", "END");
						cf.insertLine("# -- End of AFP Install --", "END");
					}

					line = cf.search("CIFSSTRT.NCF");
					if (line == -1) {
						// need to add the startup commands
						cf.insertLine("# -- Added by CIFS Install --", "END");
						cf.insertLine("CIFSSTRT.NCF", "END");
						cf.insertLine("# -- End of CIFS Install --", "END");
					}

				} else {
					log.writeLogFileString("failed to find autoexec.ncf\r\n");
				}
				if (cf != null)
					cf.close();

			}
		} catch (Exception e) {
			log.writeLogFileString("NFA Install: extendAutoexec: " + e);

		}

	}
	
	
	/**
	 * Applies the settings and edits the configuration files.
	 */

	public void applySettings() {

		// initialize runs first so that log is set before the edit methods write to it. main
		// relies on this.
		initialize();
		System.out.println("NFA Install: apply settings called");
		super.applySettings();
		// Each edit method catches its own exceptions, so a failure in one file does not stop the
		// later edits.
		setContextCfg("cifsctxs.cfg");
		setContextCfg("ctxs.cfg");
		extendAutoexec();
		extendCIFSconfig();
	}


/*
 * Complete this install - installs the NFA login methods on the destination
 * server
 */
	
	public void complete(InstallLocationProxy location) {
		PropertiesMsgFile msgs = new PropertiesMsgFile(Driver.getInstance()
				.getLocale(), "nfa", null);
		
				
		System.out.println("NFA Install: completing install with Login methods");
			serverName = getDestServer();
			System.out.println("NFA Install: server name is " + serverName);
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

		System.out.println("NFA main install starting");
		NFAInstallModule nfaConfig = new NFAInstallModule();
		System.out.println("Applying settings");
		nfaConfig.applySettings();

	}
}
