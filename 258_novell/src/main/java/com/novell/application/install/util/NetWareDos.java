package com.novell.application.install.util;

import com.novell.application.install.Driver;

import java.util.StringTokenizer;

/**
 * Represents the DOS drive of a NetWare server
 */
public class NetWareDos {

    private String server = null;
    
    private boolean waitBox = true;

    private  boolean isLocal = false;

    private RemoteNLMProxy remoteProxy = null;

    private PropertiesMsgFile messageFile = null;

    private RetryPrompter retryPrompter = null;

    /**
     * Outcome of one copy attempt. The internal copy methods fill it and the retry loops read it.
     */
    class Response {

	/**
	 * 0 is success. 1 and 3 end the copy with false and no prompt, and 4 is a failure the user is
	 * asked to retry. Other values come straight from CopyEngine.copy.
	 */
	int retCode = 0;

	/**
	 * Records which step failed. The numbering differs by direction; see internalCopyFromDos and
	 * internalCopyToDos.
	 */
	int state = 0;

	/**
	 * Holds CopyEngine.getState() after a nonzero copy result, and stays 0 otherwise.
	 */
	int copyEngineState = 0;

    }

    /**
     * @param serverName
     *            Name of the server whose DOS drive is being represented
     * @param waitbox
     *            Whether copies are run behind a please-wait box
     */
    public NetWareDos(String serverName, boolean waitbox)
	                                   throws InstallException {
	server = serverName;
	waitBox = waitbox;
	isLocal = isLocalServer(server);
	remoteProxy = new RemoteNLMProxy(server, true);
	retryPrompter = Driver.getRetryPrompter();
    }

    public NetWareDos(String serverName) throws InstallException {
	this(serverName, true);
    }

    /**
     * @param forRebootPurposes passed on to the RemoteNLMProxy of the server
     */
    public NetWareDos(String serverName, boolean waitbox, boolean forRebootPurposes)
	                                   throws InstallException {
	server = serverName;
	waitBox = waitbox;
	isLocal = isLocalServer(server);
	remoteProxy = new RemoteNLMProxy(server, forRebootPurposes);
	retryPrompter = Driver.getRetryPrompter();
    }

    /**
     * Copies a file on the DOS drive: the source is copied off the drive, moved to the destination
     * name and copied back, so both names end up with the source's contents.
     */
    public boolean copyFromDosToDos(String srcPath, String srcFile, String dstPath, String dstFile) {
	String sep = getPathSeparator();
	String src = srcPath.endsWith(sep) ? srcPath + srcFile : srcPath + sep + srcFile;
	String dst = dstPath.endsWith(sep) ? dstPath + dstFile : dstPath + sep + dstFile;
	if (!remoteProxy.copyFromDOS(src))
	    return false;
	remoteProxy.unlinkDOSFile(dst);
	return remoteProxy.renameDOSFile(src, dst) && remoteProxy.copyToDOS(src);
    }

    /** The names in a DOS directory; empty when it can't be listed. */
    public java.util.Enumeration remoteDOSList(String path) {
	java.util.Vector v = remoteProxy.getDOSFileList(path);
	return (v == null ? new java.util.Vector() : v).elements();
    }

    public boolean remoteDOSUnlinkFile(String path) {
	return remoteProxy.unlinkDOSFile(path);
    }

    public boolean remoteDOScreateDir(String path) {
	return remoteProxy.makeDOSDirectory(path);
    }

    public boolean remoteDOSfileExists(String path, String filename) {
	return doesFileExist(path, filename);
    }

    /**
     * Call once finished with this object. NetWareDosConfigFile.close does so after copying a file
     * back.
     */
    public void cleanup() {
	if (remoteProxy != null) {
	    remoteProxy.disconnect();
	}
    }

    /**
     * Turns a server path into a volume path for this host. Tokens 0 to 2 are dropped unread,
     * token 3 becomes the volume, and the rest are joined with backslashes:
     * "/Servers/S1/FileSystem/sys/etc/a" gives "sys:etc\a", and "/Servers/S1/FileSystem/sys" gives
     * "sys:". With fewer than four tokens the path comes back unchanged.
     */
    private String convertPathToLocal(String path) {

	int i = -1;
	String localPathNim = null;
	String localPath = null;
	Object cb = null;
	
	StringTokenizer tok = new StringTokenizer(path, "/");
	while (tok.hasMoreTokens()) {

	    i++;
	    String s = tok.nextToken();
	    
	    if (i == 0 || i == 1 || i == 2) {
		continue;
	    }

	    // 4th token is the volume name. Needs to append the ':'
	    // resulting in sys: (or any other volume)
	    if (i == 3) {
		localPathNim = s + ":";
		continue;
	    }

	    // appending the volume name and the first token of the path
	    if (i == 4) {
		localPathNim = localPathNim + s;
		continue;
	    }

	    // 6th onwards needs to be appended. The default is backward slash "\"
	    localPathNim = localPathNim + '\\' + s;
	}    

	localPath = localPathNim;

	// fall back to the given path if nothing could be converted
	if (localPath != null)
	    return localPath;

	return path;
    }

    /**
     * Copies a file from a DOS drive to NetWare **NLM** senary
     * 
     * @param dosSourcePath
     *            Path of the source file's directory on the DOS drive
     * @param dosSourceFile
     *            Name of the source file relative to dosSourcePath
     * @return Result of the copy operation
     **/
    public boolean copyFromDos(String dosSourcePath, String dosSourceFile)
				               throws InstallException {

	// Runs only the DOS leg: the proxy copies dosSourcePath\dosSourceFile off the DOS drive. There
	// is no copy engine step, prompt or retry.
	return remoteProxy.copyFromDOS(dosSourcePath+getPathSeparator()+dosSourceFile);
    }

    /**
     * Copies a file from the current working path on a DOS drive to NetWare
     * **NLM** senary by looking at the current working directory of the
     * NetWare DOS drive
     * 
     * @param dosSourceFile
     *            Name of the source file to copy from
     * @param netWareDestinationPath
     *            Absolute path name of the destination file's directory
     * @param netWareDestinationFile
     *            Name of the destination file to copy to
     * @return Result of the copy operation
     **/
    public boolean copyFromDos(String dosSourceFile, String netWareDestinationPath, String netWareDestinationFile)
	                           throws InstallException {
	// -1 is the default version-check option, used by every overload that takes none.
	return copyFromDos(dosSourceFile, netWareDestinationPath, netWareDestinationFile,  -1);
    }

    /**
     * Copies a file from the current working path on a DOS drive to NetWare
     * **NLM** senary by looking at the current working directory of the
     * NetWare DOS drive
     * 
     * @param dosSourceFile
     *            Name of the source file to copy from
     * @param netWareDestinationPath
     *            Absolute path name of the destination file's directory
     * @param netWareDestinationFile
     *            Name of the destination file to copy to
     * @param versionCheckOption
     *            How to compare and handle existing versions of the
     *            target file See VersionInfo for more details.
     * @return Result of the copy operation
     **/
    public boolean copyFromDos(String dosSourceFile, 
			       String netWareDestinationPath, 
                               String netWareDestinationFile, 
			       int versionCheckOption)
                                            throws InstallException {

	// When the proxy reports no working path, "." is used as the DOS directory.
	String dosSourcePath = getDosCurrentWorkingPath();

	if (dosSourcePath == null) {
	    dosSourcePath = ".";
        }

	return copyFromDos(dosSourcePath, dosSourceFile, 
			   netWareDestinationPath,
                           netWareDestinationFile, 
			   versionCheckOption);
    }

    /**
     * Copies a file from a DOS drive to NetWare **NLM** senary by passing
     * in the current working path on the DOS drive
     * 
     * @param dosSourcePath
     *            Absolute path name of the source file's directory to copy
     *            from on the DOS drive. The current working path on the DOS
     *            drive is ignored.
     * @param dosSourceFile
     *            Name of the source file relative to dosSourcePath
     * @param netWareDestinationPath
     *            Absolute path name of the destination file's directory to
     *            copy to on NetWare.
     * @param netWareDestinationFile
     *            Name of the destination file relative to
     *            netWareDestinationPath.
     * @return Result of the copy operation
     **/
    public boolean copyFromDos(String dosSourcePath, 
			       String dosSourceFile, 
			       String netWareDestinationPath, 
                               String netWareDestinationFile)
                                             throws InstallException {
	return copyFromDos(dosSourcePath, dosSourceFile, 
			   netWareDestinationPath,
                           netWareDestinationFile,  -1);
    }


    /**
     * Copies a file from a DOS drive to NetWare **NLM** senary by passing
     * in the current working path on the DOS drive
     * 
     * @param dosSourcePath
     *            Absolute path name of the source file's directory to copy
     *            from on the DOS drive. The current working path on the DOS
     *            drive is ignored.
     * @param dosSourceFile
     *            Name of the source file relative to dosSourcePath
     * @param netWareDestinationPath
     *            Absolute path name of the destination file's directory to
     *            copy to on NetWare.
     * @param netWareDestinationFile
     *            Name of the destination file relative to
     *            netWareDestinationPath.
     * @param versionCheckOption
     *            How to compare and handle existing versions of the
     *            target file See VersionInfo for more details.
     * @return Result of the copy operation
     **/
    public boolean copyFromDos(String dosSourcePath, 
			       String dosSourceFile, 
			       String netWareDestinationPath, 
                               String netWareDestinationFile,
			       int versionCheckOption)
                                            throws InstallException {
	Response rsp = null;

	final String BASE_KEY = "InstallFile";

	Object cb = null;

	// Repeats until a return. retCode 0 gives true, 1 or 3 gives false, and 4 prompts the user.
	// Any other code skips the prompt and the copy runs again.
	while (true) {
	    // RuntimeException and InstallException are caught ahead of Exception so they reach the
	    // caller. An interrupt or any other exception ends the copy with false.
	    try {
	    	if (waitBox == true) {
	    	// The same internal copy runs as the action of a please-wait box. Its Response is
	    	// taken from the action's rsp field after display returns.
	    	NetWareDosCopyFromDosAction worker
	    	  = new NetWareDosCopyFromDosAction(netWareDestinationFile, netWareDestinationPath,
	    			  dosSourceFile, dosSourcePath, this, versionCheckOption);

	    	worker.display(myGetMessage("PleaseWaitBox.Wait", null));
	    	rsp = worker.rsp;
	    	if (rsp.retCode == 0) {
	    		return true;
	    	}
	    	}
	    	else 
	    	{
	    		rsp = internalCopyFromDos(dosSourcePath,
	    				dosSourceFile, 
	    				netWareDestinationPath,
	    				netWareDestinationFile,
	    				versionCheckOption);
	    		if (rsp.retCode == 0) {
	    			return true;
	    		}
	    	}
	    } catch (InterruptedException ie) {
		return false;
	    } catch (RuntimeException re) {
		throw re;
	    } catch (InstallException sie) {
		throw sie;
	    } catch (Exception e) {
		return false;
	    }

	    if (rsp.retCode == 1 || rsp.retCode == 3) {
		return false;
	    }

	    // States here follow internalCopyFromDos. 1 means the DOS leg failed, 2 means the copy
	    // engine returned nonzero (detail in copyEngineState), and 3 means the engine threw.
	    if (rsp.retCode == 4) {
		String errMsg = "";
		String key = "InstallFile.RetryPrompt";
		String str_arg = null;

		switch (rsp.state) {
		case 1:
		    // copying off the DOS drive failed
		    str_arg = server + "\\" + dosSourcePath + "\\" + dosSourceFile;
		    errMsg = myGetMessage(BASE_KEY + ".IoError", str_arg);

		    break;
		case 2:
		    // the copy engine failed; report its state
		    switch (rsp.copyEngineState) {
		    case 1:
			str_arg = server + "\\" + dosSourcePath + "/" + dosSourceFile;
			errMsg = myGetMessage("InstallFile.OpenSrcError", str_arg);

			break;
		    case 2:
			str_arg = netWareDestinationPath + "/" + netWareDestinationFile;
			errMsg = myGetMessage("InstallFile.OpenDestError", str_arg);

			break;
		    case 3:
			str_arg = server + "\\" + dosSourcePath + "/" + dosSourceFile;
			errMsg = myGetMessage("InstallFile.ReadError", str_arg);

			break;
		    case 4:
			str_arg = netWareDestinationPath + "/" + netWareDestinationFile;
			errMsg = myGetMessage("InstallFile.WriteError", str_arg);

			break;
		    case 5:
			errMsg = myGetMessage("InstallFile.CloseError", dosSourceFile);

			break;
		    default:
			errMsg = myGetMessage(BASE_KEY + ".IoError", netWareDestinationFile);

			break;
		    }

		    break;

		case 3:
		    errMsg = myGetMessage(BASE_KEY + ".IoError", netWareDestinationFile);

		    break;
		default:
		    errMsg = myGetMessage(BASE_KEY + ".IoError", netWareDestinationFile);

		    break;
		}

		int status = retryPrompter.prompt(errMsg + " "
		                                  + myGetMessage(key, null));

		// Status 3 returns true even though the copy did not complete, and status 1 returns false.
		// Any other status repeats the copy.
		if (status == 3) {
		    return true;
		}

		if (status == 1) {
		    return false;
		}
	    }
	}
    }

    /**
     * Copies a file from NetWare **NLM** senary to a DOS drive
     * 
     * @param dosDestinationPath
     *            Path of the destination file's directory on the DOS drive
     * @param dosDestinationFile
     *            Name of the destination file relative to dosDestinationPath
     * @return Result of the copy operation
     **/
    public boolean copyToDos(String dosDestinationPath, String dosDestinationFile)
                                          throws InstallException {

	// Runs only the DOS leg: the proxy pushes dosDestinationPath\dosDestinationFile onto the DOS
	// drive. There is no copy engine step, prompt or retry.
	return remoteProxy.copyToDOS(dosDestinationPath+getPathSeparator()+dosDestinationFile);
    }

    /**
     * Copies a file from NetWare **NLM** senary to the current working
     * directory of a DOS drive by looking at the current working path of the
     * DOS drive
     * 
     * @param netWareSourcePath
     *            Absolute path name of the source file's directory to copy
     *            from on NetWare
     * @param netWareSourceFile
     *            Name of the source file relative to netWareSourcePath
     * @param dosDestinationFile
     *            Name of the destination file in the current working path
     *            of the DOS drive.
     * @return result of the copy operation
     **/
    public boolean copyToDos(String netWareSourcePath, String netWareSourceFile,
	    String dosDestinationFile) throws InstallException {

	String dosDestinationPath = getDosCurrentWorkingPath();

	if (dosDestinationPath == null) {
	    dosDestinationPath = ".";
        }

	return copyToDos(netWareSourcePath, netWareSourceFile, 
			dosDestinationPath,
                        dosDestinationFile);
    }

    /**
     * Copies a file from NetWare **NLM** senary to the current working
     * directory of a DOS drive by looking at the current working path of the
     * DOS drive
     * 
     * @param netWareSourcePath
     *            Absolute path name of the source file's directory to copy
     *            from on NetWare
     * @param netWareSourceFile
     *            Name of the source file relative to netWareSourcePath
     * @param dosDestinationFile
     *            Name of the destination file in the current working path
     *            of the DOS drive.
     * @param versionCheckOption
     *            How to compare and handle existing versions of the
     *            target file See VersionInfo for more details.
     * @return result of the copy operation
     **/
    public boolean copyToDos(String netWareSourcePath, 
			String netWareSourceFile,
	                String dosDestinationFile, 
			int versionCheckOption) throws InstallException {

	// When the proxy reports no working path, "." is used as the DOS directory.
	String dosDestinationPath = getDosCurrentWorkingPath();

	if (dosDestinationPath == null) {
	    dosDestinationPath = ".";
        }

	return copyToDos(netWareSourcePath, netWareSourceFile, 
			dosDestinationPath,
                        dosDestinationFile, versionCheckOption);
    }

    /**
     * Copies a file from NetWare **NLM** senary to a DOS drive by passing in
     * the current working path of the DOS drive
     * 
     * @param netWareSourcePath
     *            Absolute path name of the source file's directory on NetWare
     * @param netWareSourceFile
     *            Name of the source file relative to netWareSourcePath
     * @param dosDestinationPath
     *            Absolute path name of the destination file's directory to
     *            copy to on the DOS drive
     * @param dosDestinationFile
     *            Name of the destination file relative to
     *            dosDestinationPath
     * @return Result of the copy operation
     **/
    public boolean copyToDos(String netWareSourcePath, 
			String netWareSourceFile, 
			String dosDestinationPath, 
                        String dosDestinationFile)
                                              throws InstallException {
	return copyToDos(netWareSourcePath, netWareSourceFile, 
			dosDestinationPath,
                        dosDestinationFile, -1);
    }

    /**
     * Copies a file from NetWare **NLM** senary to a DOS drive by passing in
     * the current working path of the DOS drive
     * 
     * @param netWareSourcePath
     *            Absolute path name of the source file's directory on NetWare
     * @param netWareSourceFile
     *            Name of the source file relative to netWareSourcePath
     * @param dosDestinationPath
     *            Absolute path name of the destination file's directory to
     *            copy to on the DOS drive
     * @param dosDestinationFile
     *            Name of the destination file relative to
     *            dosDestinationPath
     * @param versionCheckOption
     *            How to compare and handle existing versions of the
     *            target file See VersionInfo for more details.
     * @return Result of the copy operation
     **/
    public boolean copyToDos(String netWareSourcePath, 
			String netWareSourceFile, 
			String dosDestinationPath, 
                        String dosDestinationFile, 
			int versionCheckOption)
                                              throws InstallException {
	Response rsp = null;

	final String BASE_KEY = "InstallFile";

	Object cb = null;

	// Follows the same loop and exception rules as copyFromDos.
	while (true) {
	    try {
		if (waitBox == true) {

	    	NetWareDosCopyToDosAction worker
	    	  = new NetWareDosCopyToDosAction(dosDestinationFile, dosDestinationPath,
	    			  netWareSourceFile, netWareSourcePath, this, versionCheckOption);

	    	worker.display(myGetMessage("PleaseWaitBox.Wait", null));
	    	rsp = worker.rsp;
	    	if (rsp.retCode == 0) {
	    		return true;
	    	}
		}
		else
		{
			rsp = internalCopyToDos(netWareSourcePath,
	                        netWareSourceFile, 
	                        dosDestinationPath,
				dosDestinationFile, versionCheckOption);
	    	if (rsp.retCode == 0) {
	    		return true;
	    	}

	    }
	    } catch (InterruptedException ie) {
		return false;
	    } catch (RuntimeException re) {
		throw re;
	    } catch (InstallException sie) {
		throw sie;
	    } catch (Exception e) {
		return false;
	    }

	    if (rsp.retCode == 1 || rsp.retCode == 3) {
		return false;
	    }

	    if (rsp.retCode == 4) {

		String errMsg = "";
		String key = "InstallFile.RetryPrompt";
		String str_arg = null;

		// States here follow internalCopyToDos and differ from the from-DOS numbering. 1 means the
		// engine returned nonzero, 2 means it threw, and 3 means writing onto the DOS drive
		// failed.
		switch (rsp.state) {
		case 1:
		    // the copy engine failed; report its state
		    switch (rsp.copyEngineState) {
		    case 1:
			str_arg = netWareSourcePath + "/" + netWareSourceFile;
			errMsg = myGetMessage("InstallFile.OpenSrcError", str_arg);

			break;
		    case 2:
			// The engine's destination is sys:etc on the server, so the message names that copy
			// rather than the DOS path.
			str_arg = server + "\\" + "sys:etc" + "\\" + dosDestinationFile;
			errMsg = myGetMessage("InstallFile.OpenDestError", str_arg);

			break;
		    case 3:
			str_arg = netWareSourcePath + "/" + netWareSourceFile;
			errMsg = myGetMessage("InstallFile.ReadError", str_arg);

			break;
		    case 4:
			str_arg = server + "\\" + "sys:etc" + "\\" + dosDestinationFile;
			errMsg = myGetMessage("InstallFile.WriteError", str_arg);

			break;
		    case 5:
			str_arg = netWareSourcePath + "/" + netWareSourceFile;
			errMsg = myGetMessage("InstallFile.CloseError", str_arg);

			break;
		    default:
			errMsg = myGetMessage(BASE_KEY + ".IoError", dosDestinationFile);

			break;
		    }

		    break;
		case 2:
		    // the copy engine threw
		    str_arg = server + "\\" + "sys:etc" + "\\" + dosDestinationFile;
		    errMsg = myGetMessage(BASE_KEY + ".IoError", str_arg);

		    break;
		case 3:
		    // copying onto the DOS drive failed
		    str_arg = server + "\\" + dosDestinationPath + "\\" + dosDestinationFile;
		    errMsg = myGetMessage(BASE_KEY + ".WriteError", str_arg);

		    break;
		default:
		    errMsg = myGetMessage(BASE_KEY + ".IoError", dosDestinationFile);

		    break;
		}

		int status = retryPrompter
		.prompt(errMsg + " " + myGetMessage(key, null));

		if (status == 3) {
		    return true;
		}

		if (status == 1) {
		    return false;
		}
	    }
	}
    }

    /**
     * Returns true if the named file exists on the DOS drive.
     * 
     * @param path
     *            Path of the file to check.
     * @param filename
     *            Filename of the file to check.
     */
    public boolean doesFileExist(String path, String filename) {
	// A null or empty filename returns false without contacting the server. A null or empty path
	// falls back to the DOS working path.
	boolean bExist = false;
	String filePath = path;
	if (filename == null || filename.equals(""))
		return bExist;
	if (filePath == null || filePath.equals(""))
		filePath = getDosCurrentWorkingPath();
	return remoteProxy.doesDosFileExist(filePath, filename);
    }

    /**
     * Returns the current working path of the DOS drive
     */
    public String getDosCurrentWorkingPath() {
	return remoteProxy.getDosCurrentWorkingPath();
    }

    /**
     * Returns the platform dependent path separator character.
     */
    public String getPathSeparator() {
	// Always a backslash, whatever host runs this code, because it joins paths on the server's DOS
	// drive.
	return "\\";
    }

    /**
     * Returns the second '/'-separated token, or null when there are fewer than two. For
     * "/Servers/S1/FileSystem/sys" that is "S1".
     */
    private String getServerNameFromJNDIServerPath(String path) {
	StringTokenizer tok = new StringTokenizer(path, "/");

	String serverName = null;
	boolean foundit = false;
	for (int i = 0; i < 2; i++) {
	    if (tok.hasMoreTokens()) {
		serverName = tok.nextToken();
		if (i == 1) {
		    foundit = true;
		}
	    }
	}

	if (foundit == false) {
	    return null;
	}

	return serverName;
    }

    /**
     * Copies in two legs. The proxy copies the DOS file off the drive, then CopyEngine copies
     * dosSourceFile from sys:etc on the server to the NetWare destination. State 1 marks a failed
     * first leg, 2 a nonzero engine result and 3 an engine exception; retCode 4 makes each of them
     * retryable.
     */
    final Response internalCopyFromDos(String dosSourcePath, 
			String dosSourceFile,
	                String netWareDestinationPath, 
			String netWareDestinationFile,
	                int versionCheckOption) {
	Response resp = new Response();
	resp.state = 0;

	String osSep = getPathSeparator();

	String srcPath = dosSourcePath + osSep + dosSourceFile;

	// A failed DOS leg returns before the engine runs.
	if (remoteProxy.copyFromDOS(srcPath) == false) {

 	    resp.state = 1;
	    resp.retCode = 4;
	    return resp;
	}

	String dstPath = validatePath(netWareDestinationPath);

	CopyEngine copyEngine = new CopyEngine();
	int code = -1;
	Object cb = null;

	String sourceRoot = "";
	if (isLocal == true) {
	    sourceRoot = "file:///" + "sys:etc";
	} else {
	    sourceRoot = "netware://" + 
		         "Servers" +
		         "/" + server +
		         "/" + "FileSystem" +
		         "/" + "sys" +
		         "/" + "etc";
	}

	try {
	    // The engine reads dosSourceFile by name from sys:etc, so the first leg must leave it
	    // there under that name.
	    resp.retCode = copyEngine.copy(dosSourceFile, netWareDestinationFile,
		    sourceRoot, dstPath, versionCheckOption, true, true);

	    if (resp.retCode != 0) {
		resp.copyEngineState = copyEngine.getState();
		resp.state = 2;
	    }
	} catch (InstallException sie) {
	    System.out.println("NetWareDos.copyFromDos:"
			        + "Exception from copyEngine: " + sie);

 	    resp.retCode = 4;
	    resp.state = 3;
	}

	return resp;
    }

    /**
     * Copies in three legs. It optionally fetches the existing DOS file, then CopyEngine copies
     * the NetWare source into sys:etc as dosDestinationFile, and finally that copy is pushed onto
     * the DOS drive. State 1 is a nonzero engine result, 2 an engine exception and 3 the DOS push.
     */
    final Response internalCopyToDos(String netWareSourcePath, 
			String netWareSourceFile,
                        String dosDestinationPath, 
			String dosDestinationFile, 
			int versionCheckOption) {
	Response resp = new Response();
	resp.state = 0;

	String osSep = getPathSeparator();

	// Copy the existing DOS file first when a version check is requested

	if (versionCheckOption >= 0) {
	    String dstPath = dosDestinationPath + osSep + dosDestinationFile;
	    // The result is ignored, so a destination not yet on the DOS drive does not stop the copy.
	    // A negative option, such as the default -1, skips this step.
	    remoteProxy.copyFromDOS(dstPath);
	}

	// Second leg of the copy

	String srcPath = validatePath(netWareSourcePath);
	// The engine writes into sys:etc on the server, the same place the final leg pushes from.
	CopyEngine copyEngine = new CopyEngine();

	Object cb = null;
	String destRoot = "";
	if (isLocal == true) {
	    destRoot = "file:///" + "sys:etc";
	} else {
	    destRoot = "netware://" + 
		        "Servers" +
		        "/" + server +
		        "/" + "FileSystem" +
		        "/" + "sys" +
		        "/" + "etc";
	}

	try {

	    resp.retCode = copyEngine.copy(netWareSourceFile, dosDestinationFile,
		    srcPath, destRoot, versionCheckOption, true, false);

	    if (resp.retCode != 0) {
		resp.copyEngineState = copyEngine.getState();
		resp.state = 1;
	    }

	} catch (InstallException sie) {

	    System.out.println("NetWareDos.copyFromDos:"
		        + "Exception from copyEngine: " + sie);
	    resp.retCode = 4;
	    resp.state = 2;
	}

	// short-circuit
	if (resp.retCode != 0) {
	    System.out.println("NetWareDos.CopyToDos:"
		        + "Unable to copy file from source to NetWare cache.");
	    return resp;
	}

	// Third leg of the copy

	String dstPath = dosDestinationPath + osSep + dosDestinationFile;
	// Set before the push so that a failure here reports state 3 with retCode 4.
	resp.state = 3;
	if (remoteProxy.copyToDOS(dstPath) == true) {
	    resp.retCode = 0;
	} else {
	    resp.retCode = 4;
	}

	return resp;
    }

    /**
     * True only when Util.getOStype() returns 1 and this host's name matches servername, ignoring
     * case. A null or empty host name, or a null servername, gives false.
     */
    private boolean isLocalServer(String servername) {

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
     * The message file is loaded on first use. With a null param the key is looked up without
     * arguments; otherwise param fills the message's single argument.
     */
    protected String myGetMessage(String key, String param) {

	if (messageFile == null) {
	    messageFile = new PropertiesMsgFile();
        }

	Object cb = null;

	if (param == null) {
	    return messageFile.getMessage(key);
        }

	Object[] args = new Object[1];
	args[0] = param;
	return messageFile.getMessage(key, args);
    }

    private String validatePath(String path) {
	String npath = path;

	if (path == null || path.equals("")) {
	    return npath;
	}

	String temp = new String(path);

	if (temp.toUpperCase().startsWith("NETWARE://" + "SERVERS".toUpperCase())) {

	    // keeps the leading '/', which the tokenizers skip
	    String serverPath = path.substring(9);
	    String npathServer = getServerNameFromJNDIServerPath(serverPath);

	    if (npathServer != null) {

		if (isLocalServer(npathServer)) {
		    npath = convertPathToLocal(serverPath);
                }

	    }

	}

	return npath;
    }

}
