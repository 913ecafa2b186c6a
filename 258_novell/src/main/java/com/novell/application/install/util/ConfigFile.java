package com.novell.application.install.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.Vector;

/** 
 * Configuration file access class. Extends the <code>ConfigFileEditor</code>
 * class by providing file open and other required file i/o methods.
 * This class is mainly for internal use, but can be used by if necessary.
 * 
 * This class can be used to access files other than AUTOEXEC.NCF and STARTUP.NCF,
 * but most end-product applications will want to add features such as
 * parsing to speed insertion and deletion of lines.
 *
 * @see com.novell.application.install.util.ConfigFileEditor
 */

public class ConfigFile extends ConfigFileEditor
{

	/* 
	This is the class name of the
	class that is creating instances of this class.
	The correct name is set by subclasses.
	You should not normally need to use
	the setClassName method in this class.
	*/
	private static String thisClassName = null;


	/**
	 * internalOpen calls this through reflection by its (String, String) signature. A subclass
	 * named through setClassName must declare the same constructor.
	 */
	protected ConfigFile(String path, String fname)
		throws InstallException
	{
		CFInit (path, fname);
	}


	/**
   	 * Initializes essential objects and gets ready for editing.
	 * this.configPath and this.configFileName are set during this
	 * method and should be considered valid only after this method is
	 * called.
	 */
	private void CFInit (String path, String fname)
		throws InstallException
	{
		// configPath and configFileName are set first because doPathsMatch and the equality test
		// in internalOpen compare them.
		this.configPath = path;
		this.configFileName = fname;

		// lineVec is created only if it does not exist yet, so existing content is kept.
		if (lineVec == null) {
			lineVec = new Vector(15, 5);
		}

		boolean remote = false;
		FileLocation remoteFL = null;
		InputStream inStream = null;

		// Remote files are read through a FileLocation
		if (path.startsWith("netware://") == true) {
			// The prompt flag is off, so a remote file that cannot be reached fails validation
			// instead of asking for a login.
			remote = true;
			AuthenticationSession as=new AuthenticationSession();
			as.setLoginDescription(myGetMessage ("RemoteNLMProxy.srcDescription",path));
			as.setServerName(getServerNameFromPath(path));
			as.setDomainType(1);
			as.setPromptFlag(false);
			LoginPrompter prompter=new LoginPrompter(as);
			remoteFL=new FileLocation(path,prompter,new DiskPrompter());
			remoteFL.setPath(path);
			try {
				remoteFL.validate(false, false);
			}
			catch (Exception e) {
				System.out.println("ConfigFile.CFInit: We were unable to validate remote location: "+path);
				throw new InstallException ("ConfigFile.CFInit:"+
										"Could not validate the path: "+path);
			}

			try {
				inStream = remoteFL.getInputStream (fname);
			}
			catch (Exception se) {
				// If the stream cannot be opened, inStream stays null and the original contents
				// end up empty, with no exception.
				inStream = null;
			}
		}

		// Determine the path separator
		String mySeparator = "\\";

		if (remote == true) {
			try {
				// If the remote location cannot report its separator, the default "\\" is used.
				char separatorStr = remoteFL.getPathSeparator();
				Character separatorChar = new Character(separatorStr);
				mySeparator = separatorChar.toString();
			}
			catch (InstallException ie) {
			}
		}
		else {
			mySeparator = System.getProperty("file.separator");
		}


		String cfPath = null;

		// Adds a separator only when neither part supplies one. For example, with "\\",
		// "c:\\nwserver" and "autoexec.ncf" join to c:\nwserver\autoexec.ncf.
		if (configPath.endsWith(mySeparator) || fname.startsWith(mySeparator))
			cfPath = configPath + fname;
		else
			cfPath = configPath + mySeparator + fname;

		// Eliminate any escape sequences in local paths.
		// On Windows for example, there maybe 2 separator
		// characters per delimiter.
		if (remote == false) {
			cfPath = this.removeEscapeSequences(cfPath, mySeparator);
		}

		try {
			InputStream file = null;

			if (remote == true) {
				file = inStream;
			}
			else {
				file = new FileInputStream (NINativeRoutines.getLocalFile(cfPath));
			}
			BufferedReader fileIn = null;

			// A null stream skips reading, so orgVec may never be created.
			if (file != null) {
				fileIn = new BufferedReader (new InputStreamReader(file));
			}

			if (fileIn != null) {
				if (orgVec == null) {
					orgVec = new Vector(5, 5);
				}

				String inLine = null;


				// Each line is stored without its line terminator. An IOException partway through
				// fails the open.
				try {
					while ((inLine=fileIn.readLine()) != null)
						orgVec.addElement(inLine);
				}
				finally {
					fileIn.close();
				}
				fileIn = null;
			}
		}
		catch (FileNotFoundException fnfe) {
			// Do nothing -- a missing file leaves the original contents empty.
		}
		catch (IOException io) {
			throw new InstallException ("ConfigFile.CFInit:"+
									"Could not read the file: "+cfPath);
		}
	}

	// Looks up a class by name
   	static Class lookupClass(String className) {
		try {
		    // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, so callers
		    // need no catch.
		    return Class.forName(className);
		} catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
	// Cached String class for the constructor lookup
	static Class stringClass;

	/**
	 * Copies the original contents of the config file to a second
	 * set of strings for editing.
	 */
    private void copyOriginalToNew ()
    {

        // Copies each original line to the same index in the edited list; a null orgVec copies
        // nothing.
        for (int i = 0; (orgVec != null && i < orgVec.size()); i ++) {
            insertLine (new String(readLineOriginal (i)), i);
        }
    }


	/**
	* Gets number of lines in the edited version.
	*/
	public int getLineCount()
	{

		return lineVec.size();
	}


	/**
	* Gets number of lines in the original version.
	*/
	public int getOriginalLineCount()
	{

		return (orgVec == null ? 0 : orgVec.size());
	}


	public int insertLine (String newLine, String place) {
		int aResult = -1;

		// The place keywords are case-sensitive. An unknown keyword inserts nothing and returns
		// -1.
		if (place.equals("BEGIN")) {
			aResult = insertLine (newLine, 0);
		}

		if (place.equals("END")) {
			aResult = insertLine (newLine, lineVec.size());
		}

		if (place.equals("MIDDLE")) {
			// MIDDLE is half the current size, rounded down. For example, 7 lines give index 3.
			aResult = insertLine (newLine, (lineVec.size() >> 1));
		}

		return aResult;
	}


	/** 
	 * Internal static implementation of the open method.
	 * Implements sharing of the ConfigFile object.
	 */
	protected static ConfigFile internalOpen (String serverName, String path, String fname)
		throws InstallException
	{

		if (path == null)
			throw new InstallParameterException ("Path parameter is NULL!");
        if (fname == null)
            throw new InstallParameterException ("File name parameter is NULL!");

		String remotePath = null;

		// An empty server name is treated the same as null, and the path is used as a local path.
		if (serverName != null && serverName.equals("") == false) {
			remotePath = ConfigFileEditor.buildRemotePath(serverName, path);
		}
		else {
			remotePath = path;
		}

		ConfigFile cf = null;

		if (CFList == null) {
			CFList = new Vector(5, 3);
		}

		int i, size = CFList.size();

		for (i = 0; i < size; i++) {
			cf = (ConfigFile) CFList.elementAt(i);

			// Reuse needs a matching path and a file name equal apart from case. The shared
			// instance counts another use instead of reading the file again.
			if (cf.doPathsMatch(remotePath, cf.configPath) == true &&
				fname.equalsIgnoreCase(cf.configFileName) == true) {
				cf.useCount++;

				// Reset the classname so it won't be used by mistake
				if (thisClassName != null) {
				    // thisClassName applies only to the next open, so it is cleared on every
				    // successful return.
				    thisClassName = null;
				}

                printDebug ("internalOpen", "Reusing file " + cf.configFileName + ", path " + cf.configPath + ", useCount " + cf.useCount);

				return cf;
			}
		}


		try {
            if (thisClassName == null) {
                thisClassName = "com.novell.application.install.util.ConfigFile";
            }

			// The class named by setClassName is created; ConfigFile is used if none was set.
			Class thisClass = Class.forName(thisClassName);

            Class[] constParams = new Class[2];
			Object[] parms;

            parms = new Object[2];

            parms[0] = remotePath;
            parms[1] = fname;

			constParams[0] = (stringClass != null ? stringClass
		    	: (stringClass = lookupClass("java.lang.String")));
			constParams[1] = (stringClass != null ? stringClass
                : (stringClass = lookupClass("java.lang.String")));
			Constructor thisClassConst = thisClass.getDeclaredConstructor(constParams);
			cf = (ConfigFile) thisClassConst.newInstance(parms);
            CFList.addElement(cf);
			// Set the initial use count
			cf.useCount = 1;

			// Reset the class name so it won't be used by mistake
			if (thisClassName != null) {
			    thisClassName = null;
			}

            printDebug ("internalOpen", "Opened file " + cf.configFileName + ", path " + cf.configPath + ", useCount " + cf.useCount);
		}
        catch (Exception e) {
			// Any reflection or constructor failure, including an InstallException from CFInit,
			// makes this return null instead of throwing.
			System.out.println("ConfigFile.open:Exception: "+e);
            cf = null;
			thisClassName = null;
		}

		return cf;
	}

	/**
	 * Test driver method for this class, which exercises the
	 * shared open functionality.
	 */
	public static void main (String argv[])
	{

        try {
			setClassName("com.novell.application.install.util.ConfigFile");

			ConfigFileEditor TestAE1 = open("c:\\nwserver", "autoexec.ncf");
			System.out.println ("Line 1 is: "+ TestAE1.readLineOriginal(1));
		}

		catch (InstallException asex) {
		}
	}



    /** 
	 * Open a file and return its ConfigFile instance.
	 * This method copies the original contents to an
	 * editable position, if this is a new instance of the file.
	 */
	public static ConfigFile open (String path, String fname)
		throws InstallException
	{

        return open (null, path, fname, false);
	}


    /** 
	 * Open a file and return its ConfigFile instance.
     * This method is used to open a remote file and
	 * then copies the original contents to an editable
	 * position, if this is a new instance of the file.
     *
     * @param serverName This is the remote server name to obtain the
     *				configuration file from.
     * @param path	Target configuration file path
	 * @param fname	Target configuration file name
	 */
	public static ConfigFile open (String serverName, String path, String fname)
		throws InstallException
	{

		return open(serverName, path, fname, false);
    }


    /** 
	 * Open a file and return its ConfigFile instance.
	 * If doCopy is true, this method won't copy the
	 * original contents to an editable position, otherwise
	 * it will. doCopy is ignored when the file is already
	 * open.
	 */
	public static ConfigFile open (String path, String fname, boolean doCopy)
		throws InstallException
	{
        return open (null, path, fname, doCopy);
	}

    /** 
	 * Open a file and return its ConfigFile instance.
     * This method is used to open a remote file. The original contents
     * are copied to the staging buffer area unless doCopy is true.
     * doCopy is ignored when the file is already open.
	 *
     * @param serverName This is the remote server name to obtain the
     *				configuration file from.
     * @param path	Target configuration file path
     * @param fname	Target configuration file name
	 * @param doCopy If true, the original contents of the file are not
     *				copied into the staging area used for modifications.
     */
	public static ConfigFile open (String serverName, String path, String fname, boolean doCopy)
		throws InstallException
	{

        ConfigFile cf = internalOpen (serverName, path, fname);

		if (cf != null) {
			// Copying happens only for a newly created instance; a reused file already holds its
			// edited lines.
			if (doCopy == false && cf.useCount == 1) {
				cf.copyOriginalToNew();
			}
		}

		return cf;
	}

	/**
	 * Sets the name of the current class. This method is
	 * useful for extending this class.
	 * @param cName <code>String</code> Class Name of the extended class
	 */
    public static void setClassName (String cName) {
		// Applies only to the next internalOpen call, which clears it after use.
		thisClassName = cName;
	}

}
