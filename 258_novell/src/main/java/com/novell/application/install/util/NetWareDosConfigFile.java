package com.novell.application.install.util;

/**
 * An extension of ConfigFile that allows tweaking files on the DOS drive of
 * a NetWare server.
 * 
 * @see ConfigFile
 */
public class NetWareDosConfigFile extends ConfigFile {

    private boolean remoteAccessed = false;

    /**
     * Set only for a file fetched from a remote DOS drive. Null means close has nothing to copy
     * back.
     */
    private NetWareDos netDos = null;

    private String netWareDosPath = null;

    private String netWareDosFileName = null;

    protected NetWareDosConfigFile(String baseDir, String file)
	                    throws InstallException {
	super(baseDir, file);
    }

    /**
     * Write the file to backing store and close any resources in use by the
     * {@link ConfigFile}. A file fetched from a remote DOS drive is copied
     * back to that drive.
     * 
     * @return <code>0</code> for success , <code>-1</code> for failure.
     */
    public int close() {
	// The file is written first so that the copy back below sends the new contents.
	int stat = super.close();
	int remoteStat = -1;

	NetWareDos dos_helper = getNetWareDos();

	// Null for local files, which super.close has already written in place.
	if (dos_helper == null) {
	    return stat;
	}

	boolean result = false;

	try {
	    // Pushes the copy in sys:etc back to the DOS path it was fetched from. Any exception
	    // counts as failure.
	    result = (stat == 0) && dos_helper.copyToDos(getNetWareDosPath(), getNetWareDosFileName());
	} catch (Exception e) {
	    result = false;
	}

	// The helper is released whether or not the copy back worked. For a remote file the return
	// is success only if super.close and this copy both succeeded.
	dos_helper.cleanup();

	if (result == true) {
	    remoteStat = 0;
	}

	return remoteStat;
    }

    private NetWareDos getNetWareDos() {
	return this.netDos;
    }

    private String getNetWareDosFileName() {
	return this.netWareDosFileName;
    }

    private String getNetWareDosPath() {
	return this.netWareDosPath;
    }

    /**
     * Uses the same test as NetWareDos.isLocalServer. Here it decides whether the file is opened
     * in place or fetched from the DOS drive.
     */
    private static boolean isLocalServer(String servername) {

	if (Util.getOStype() == 1) {
	    NINativeRoutines nr = new NINativeRoutines();
	    String hostName = nr.getHostName();

	    if (hostName != null && !hostName.equals("")) {
		if (hostName.equalsIgnoreCase(servername)) {
		    return true;
	 	}	
	  }
	}
	return false;
    }

    /**
     * Obtain an instance of a {@link ConfigFile} object representing the
     * named file. This method defaults the path to the current directory.
     * 
     * @exception InstallException
     *                thrown if a fatal error occurs during the open operation.
     * @see ConfigFile#open(String,String,boolean)
     *      {@link ConfigFile#open(String,String,boolean)}
     */
    public static NetWareDosConfigFile netWareDosOpen(String configFileName)
	                         throws InstallException {
	// Resolves to the (rootDir, fileName, readOnly) overload, so the file is looked up in this
	// host's current directory.
	return netWareDosOpen(null, configFileName, false);
    }

    /**
     * Obtain an instance of a {@link ConfigFile} object representing the
     * indentifed file on a Novell server. This method defaults the path to
     * the current working path of the server's DOS drive.
     * 
     * @param serverName
     *            If the currently executing process is located on
     *            serverName this method performs a direct access on
     *            configFileName. Otherwise the file is copied from the
     *            server's DOS drive.
     * @param configFileName
     *            Name of the file to open
     */
    public static NetWareDosConfigFile netWareDosOpen(String serverName,
	                         String configFileName) throws InstallException {
	return netWareDosOpen(serverName, null, configFileName, false, true);
    }

    /**
     * Obtain an instance of a {@link ConfigFile} object representing the
     * indentifed file on a Novell server.
     * 
     * @param serverName
     *            If the currently executing process is located on
     *            serverName this method performs a direct access on
     *            configFileName. Otherwise the file is copied from the
     *            server's DOS drive.
     * @param configFilePath
     *            The directory of the file to open.
     * @param configFileName
     *            The name of the file to open.
     */
    public static NetWareDosConfigFile netWareDosOpen(String serverName, 
			String configFilePath,
                        String configFileName) throws InstallException {
	return netWareDosOpen(serverName, configFilePath, configFileName, false);
    }

    /**
     * Obtain an instance of a {@link ConfigFile} object representing the
     * indentifed file on a Novell server.
     * 
     * @param serverName
     *            If the currently executing process is located on
     *            serverName this method performs a direct access on
     *            configFileName. Otherwise the file is copied from the
     *            server's DOS drive.
     * @param configFilePath
     *            The directory of the file to open.
     * @param configFileName
     *            The name of the file to open.
     * @param readOnly
     *            Indicate whether the file will be opened in normal or
     *            read-only mode.
     */
    public static NetWareDosConfigFile netWareDosOpen(String serverName, 
			String configFilePath,
	                String configFileName, 
			boolean readOnly) throws InstallException {
	return netWareDosOpen(serverName, configFilePath, configFileName, readOnly, false);
    }

    /**
     * For a local server, the file is opened in place, in the given directory or the current one.
     * For a remote server, it is copied from the DOS drive into sys:etc on the server and that
     * copy is opened. The helper is kept so close can copy the file back.
     */
    private static NetWareDosConfigFile netWareDosOpen(String theServerName, 
			String configFileRoot,
                        String configFileName, 
			boolean isReadOnly, 
			boolean useCwd)
	                                                    throws InstallException {

	String configFilePath = configFileRoot;

	boolean local = isLocalServer(theServerName);

	if (local) {
	    // We are really a local call
	    if (useCwd == true || configFilePath == null) {
		// Get the local directory
		if (Util.getOStype() == 1) {
	            NetWareDos dosHelper = new NetWareDos(theServerName, false);
	            configFilePath = dosHelper.getDosCurrentWorkingPath();
	            dosHelper.cleanup();
	        } else {
	    	    NINativeRoutines nr = new NINativeRoutines();	
		    configFilePath = nr.getCurrentDirectory();
		}	
	    }

	    // The cast below assumes ConfigFile.open builds the class named here. The name is cleared
	    // afterwards so other opens are not affected.
	    setClassName("com.novell.application.install.util.NetWareDosConfigFile");
	    NetWareDosConfigFile cf;
	    try {
		cf = (NetWareDosConfigFile) ConfigFile.open(configFilePath, configFileName, isReadOnly);
	    } finally {
		setClassName(null);
	    }
	    return cf;
	} else {
	    NetWareDosConfigFile cf = null;
	    boolean rc = false;
	    int retryCount = 0;
	    NetWareDos dosHelper = new NetWareDos(theServerName, false);

	    // With useCwd the given path is replaced by the DOS working path.
	    if (useCwd == true) {
		configFilePath = dosHelper.getDosCurrentWorkingPath();
	    }

	    rc = dosHelper.copyFromDos(configFilePath, configFileName);

	    // A failed fetch releases the helper before throwing.
	    if (rc == false) {
	    	dosHelper.cleanup();
		throw new InstallException("Could not copy file "
				   + configFileName + " from path " 
				   + configFilePath + ".");
	    }

	    setClassName("com.novell.application.install.util.NetWareDosConfigFile");
	    Object cmpd = null;

	    try {

		// Open the copy placed in sys:etc on the server.
		cf = (NetWareDosConfigFile) ConfigFile.open(theServerName,
					"sys:etc",
					configFileName, 
					isReadOnly);
		if (cf != null) {
		    // The helper stays connected; close copies the file back and then releases it.
		    cf.setNetWareDos(dosHelper);
		    cf.setNetWareDosPath(configFilePath);
		    cf.setNetWareDosFileName(configFileName);
		} else {
		    dosHelper.cleanup();
		}

	    } catch (Exception cmpd2) {
		// Any failure to open is reported to the caller as null, not as an exception.
		cf = null;
		dosHelper.cleanup();
		System.out.println("Exception: " + cmpd2);
	    }

	    setClassName(null);
	    return cf;
	}

    }

    /**
     * Opens on this host only, since no server is passed to ConfigFile.open. A null rootDir
     * becomes this host's DOS working path when Util.getOStype() is 1, and the process's current
     * directory otherwise.
     */
    public static NetWareDosConfigFile netWareDosOpen(String rootDir,
	                         String fileName, 
				 boolean readOnly)
	                                                  throws InstallException {
	String rd = rootDir;
	NINativeRoutines nr;

	// Get the local directory
	if (rootDir == null) {
	   if (Util.getOStype() == 1) {
		nr = new NINativeRoutines();
		String serverName = nr.getHostName();
		NetWareDos dosHelper = new NetWareDos(serverName, false);
	    	rd = dosHelper.getDosCurrentWorkingPath();
		dosHelper.cleanup();
	   } else {
	    	nr = new NINativeRoutines();
	        rd = nr.getCurrentDirectory();
            }
	}

	setClassName("com.novell.application.install.util.NetWareDosConfigFile");
	NetWareDosConfigFile cf = (NetWareDosConfigFile) ConfigFile.open(null, rd, 
				fileName, readOnly);

	setClassName(null);
	return cf;
    }

    /**
     * Opens the named file in the current directory.
     */
    public static NetWareDosConfigFile netWareDosOpen(String fileName, 
				  boolean readOnly)
	                                throws InstallException {
	return netWareDosOpen(null, fileName, readOnly);
    }

    private void setNetWareDos(NetWareDos dosHelper) {
	this.netDos = dosHelper;
    }

    private void setNetWareDosFileName(String fileName) {
	this.netWareDosFileName = fileName;
    }

    private void setNetWareDosPath(String path) {
	this.netWareDosPath = path;
    }

}
