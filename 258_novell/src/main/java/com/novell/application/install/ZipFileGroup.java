/*
 * Installs a file group whose content is a single zip archive, expanding its entries below a
 * destination location. nodeAddCustom first tries a remote speed copy, in which the destination
 * server expands the archive itself and is polled until it reports an end. If that returns
 * anything but 0 or 1, the archive is read locally through ZipInputStream and each entry is
 * written by CopyEngine, with a user prompt and a full retry of the archive on failure. Both the
 * local path and scriptFileGroupUnzip reject entry names that contain a ".." segment. They also
 * move the destination FileLocation's path into each entry's directory and must restore it
 * afterwards. Inherited fields such as state, errorMode, rp and totalByteCount carry progress
 * between these steps.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileGroup extends FileGroup
    implements Serializable
{	
	/**
	 * Pinned so serialized groups still load after compatible changes to this class.
	 */
	static final long serialVersionUID = 981334561725126991L;


	/* Constructor */
 	public ZipFileGroup()
 	{
  		/* Make sure that archiveType is zip. */
  		super();
  		setArchiveType(0);
  	}

/***************************************************
Method:		dbValidate
Parm:		logger
Return:		boolean
Description:	Validate the file group data.
**************************************************/
public boolean dbValidate(InstallLog logger)
{

	// The base result is the starting value; the checks below can lower it but never raise it.
	boolean flag = super.dbValidate(logger);

	/* Make sure that archiveType is ZIP. */
	if (getArchiveType() != 0)
	{
		// A wrong archive type is corrected in place and logged at severity 1 without failing
		// validation.
		setArchiveType(0);
 		processLog(logger, "FileGroup.archiveTypeError", 1);
 	}

	/* Validate the archive name. */	
 	if (getArchiveName() == null || getArchiveName().equals(""))
 	{
 		// A missing or empty name fails validation, because nodeAddCustom and scriptFileGroupUnzip
 		// open the archive by this name.
 		processLog(logger, "FileGroup.NoArchiveFileName", 3);
  		flag = false;
   	}

	/* Return flag */

	return flag;

}



/**
 * Returns true when any separator-delimited segment of name is exactly "..". With '/', "a/../b"
 * splits into "a" and then "..", so it returns true. "a..b/c" splits into "a..b" and "c", so it
 * returns false.
 */
private static boolean hasParentReference(String name, char separator)
{
	int start = 0;
	// The <= bound lets a trailing separator yield one final empty segment: for "a/" the segments
	// are "a" and "", then start becomes 3 and the loop ends.
	while (start <= name.length())
	{
		int end = name.indexOf(separator, start);
		if (end < 0)
		{
			// When no separator is left, the segment runs to the end of the string.
			end = name.length();
		}
		if (name.substring(start, end).equals(".."))
		{
			return true;
		}
		start = end + 1;
	}
	return false;
}

/**
 * Points fLoc at the entry's directory below currentPath and validates it with validate(false,
 * true). It returns 0 when that works or when there is no directory part, and 1 when validate
 * throws. fLoc is left at the new path, so callers must set it back.
 */
private int createDirectories(FileLocation fLoc, String currentPath, String fullFileName, String reportDirectory)
{
	// Check to see if there is a path in this filename.
	// If so, create the directory.

	if (fullFileName != null && !(fullFileName.equals("")))
	{

		String newPath = "";

		// Avoids a doubled separator: "/opt/app/" plus "lib" gives "/opt/app/lib", while
		// "/opt/app" gives "/opt/app" + "/" + "lib".
		if (currentPath.endsWith(reportDirectory))
		{
			newPath = currentPath + fullFileName;
		}
		else
		{
			newPath = currentPath + reportDirectory + fullFileName;
		}

		try
		{
		    fLoc.setPath(newPath);
		    fLoc.validate(false, true);
		}
		catch (InstallException ie)
		{
			System.out.println("ZipFileGroup.createDirectories:Exception creating directory for path: " + newPath + " Exception is: " + ie);
			// Failure is returned, not thrown. nodeAddCustom then only skips its existence check,
			// while scriptFileGroupUnzip stops with 4.
			return 1;
		}
	}
	return 0;


}

/***************************************************
Method:		nodeAddCustom
Parm:		parent
Return:		int
Exceptions:	InstallException
Description:	Zip file copy.
**************************************************/

public int nodeAddCustom(InstallLocationProxy parent) throws InstallException
{

    // Holds the base class result. Only 1 lets this group expand its archive, and the retry loop
    // below runs while it stays 1.
    int									copyReturn;
    int 								copyEngineReturn = 0;
    String								errMsg = "";
    String								zipFile = "";
    FileLocation 						destLoc = null;
    FileLocation 						srcLoc = null;
    InputStream 						srcFile = null;
    ZipInputStream 						zipStream = null;
    ZipEntry 							localFile = null;
    CopyEngine 							copyEngine = null;
    BitSet 								attr;
    long 								fileSize = 0;
	String								zipEntryName = "";


	initialize();

	System.out.println("****************************************************");
	System.out.println("nis - Name of this zipFileGroup is " + getName());
    copyReturn = super.nodeAddCustom(parent);

    // Any other base result ends the call with 0 and nothing is copied.
    if (copyReturn != 1)
     	return 0;

	// The source proxy is switched into source mode when needed, before its FileLocation is read.
	InstallLocationProxy srcParent = getSourceLocation(true);
	if (!srcParent.source())
	{
		srcParent.unSetDestination();
		srcParent.setSource();
	}

    srcLoc = srcParent.getFileLocation();
    destLoc = parent.getFileLocation();

	retryPrompter = Driver.getRetryPrompter();
	Driver driver = Driver.getInstance();
	InstallStatus installStatus = driver.getStatus();

	// Get the file attributes.
	attr = new BitSet();
	// Level 2 takes the parent location's attributes and level 1 this group's own flags; any other
	// level uses a fixed default set of bits.
	int fileAttrLevel = getAttributeLocation();
	if (fileAttrLevel == 2)
	{
		attr = parent.getFileAttributes();
	}
	else if (fileAttrLevel == 1)
	{
		attr = getFileFlags();
	}
	else
	{
		attr.set(3);
		attr.set(4);
		attr.set(1);
		attr.set(2);
	}

	if (!errorMode)
	{
		// Speed copy is tried only while errorMode is clear and evaluateSpeedCopy accepts both
		// locations.
		if (evaluateSpeedCopy(srcLoc, destLoc))
		{
			copyEngineReturn = nodeAddCustomSpeedCopy(srcLoc, destLoc, attr, installStatus, parent);

			// 0 and 1 are final results. Any other value sets errorMode and falls through to the
			// local expansion below.
			if (copyEngineReturn == 0 || copyEngineReturn == 1)
			{
				return copyEngineReturn;
			}
			else
			{
				// The remote copy failed, fall back to a normal copy.
				errorMode = true;
				copyEngineReturn = 0;
				System.out.println("ZipFileGroup.nodeAddCustom:We are falling through to normal copy after speed copy error.");
			}
		}
	}

	// Per-attempt variables are cleared here. state later decides which error message the catch
	// builds.
	errMsg = "";
	zipFile = "";
	state = 0;
	copyEngineState = 0;
	localFile = null;
	fileSize = 0;
	srcFile = null;
	zipStream = null;
	zipEntryName = "";


/*******************************************/
/*              Open the zip file          */
/*******************************************/

	copyEngine = new CopyEngine();

	// Retry the whole archive until it succeeds or the user stops.
	while (copyReturn == 1)
	{
	// Zeroed on each pass, so a failure subtracts from the progress bar only the bytes counted in
	// this attempt.
	copyEngine.setDataCnt(0);

	try{

		/* Open source file as a file input stream */

		state = 1;
		// The catch prompts only when copyEngineReturn is 4, so each risky step sets it first.
		// State 1 marks opening the archive.
		copyEngineReturn = 4;

	    System.out.println("nis - Opening zip file: " + srcLoc.getImplPath() + "/" + getArchiveName());
 	    srcFile = srcLoc.getInputStream(getArchiveName());
		if (srcFile == null)
		{
			errMsg = myGetMessage("FileGroup.SrcFileOpenError", getArchiveName());
			throw new InstallException(errMsg);
		}

		// State 2: the raw stream is open and is now being wrapped.
		state = 2;

		copyEngineReturn = 4;

		/* Open the input zip stream */
		zipStream = new ZipInputStream(srcFile);
		if (zipStream == null)
		{
			errMsg = myGetMessage("FileGroup.ZipOpenError", getArchiveName());
			throw new InstallException(errMsg);
		}

		// The destination separator drives both name normalisation and the directory joins below.
		char reportDirectory = destLoc.getPathSeparator();

	    // The file list stream is closed on each exit below: after success, on a copy-engine
	    // result of 1, and in the catch.
	    openFileListZipStream(2);
		String newPath = null;
		zipEntryName = "";
		String srcFileName = null;
		String destFileName = null;
		int cfs = 0;

		try
		{
			// getNextEntry positions zipStream at this entry's data, so copyEngine.copy reads the
			// entry straight from zipStream.
			localFile = zipStream.getNextEntry();
			if (localFile == null)
			{
				System.out.println("nis - zip entry was null.");
			}
		}
		catch (Exception e)
		{
			Util.dumpException(e);
			copyEngineReturn = 4;
	    	System.out.println("nis - got an exception while getting next zip entry: " + e);
			errMsg = myGetMessage("FileGroup.CopyEngineError");
			throw new InstallException(errMsg);
		}
		String s[];
		String exists;
		String currentPath;
		char replacementPath = '/';
		// Every branch must advance localFile with getNextEntry before continuing; otherwise the
		// loop would see the same entry again.
		while (localFile != null)
		{
			zipEntryName = localFile.getName();
			System.out.println("nis - zip entry name: " + zipEntryName);

			if (zipEntryName == null)
			{
				zipEntryName = "";
			}

			// Example: with a '/' separator "bin\tool.exe" becomes "bin/tool.exe"; with '\' the
			// name "bin/tool.exe" becomes "bin\tool.exe".
			if (reportDirectory == replacementPath)
			{
				// Replace all instances of "\" with "/".
				zipEntryName = zipEntryName.replace('\\', reportDirectory);
			}
			else
			{
				// Replace all instances of "/" with the destination separator.
				zipEntryName = zipEntryName.replace('/', reportDirectory);
			}

			// Entries must stay below the destination directory.
			if (hasParentReference(zipEntryName, reportDirectory))
			{
				// Rejection goes through the catch like any other failure, so the user is asked to
				// retry or stop.
				System.out.println("nis - zip entry leaves the destination directory: " + zipEntryName);
				copyEngineReturn = 4;
				errMsg = myGetMessage("FileGroup.ZipExpandError", getArchiveName());
				throw new InstallException(errMsg);
			}

			boolean isDir = false;
			isDir = localFile.isDirectory();

			// s[0] is used as the file name and s[1] as its directory part. A null result is
			// treated as an entry with neither.
			s = getPathAndFileName(zipEntryName, isDir);

			if (s == null)
			{
				s = new String[2];
				s[1] = "";
				s[0] = "";
			}

			// Excluded directories are skipped entirely: nothing is created, copied or listed for
			// them.
			if (excludeDirectory(s[1]))
			{
				System.out.println("nis - exclude directory: " + s[1]);
				try
				{
					localFile = zipStream.getNextEntry();
				}
				catch (Exception e)
				{
					Util.dumpException(e);
					copyEngineReturn = 4;
	    			System.out.println("nis - got an exception (2) while getting next zip entry: " + e);
					errMsg = myGetMessage("FileGroup.CopyEngineError");
					throw new InstallException(errMsg);
				}
				continue;
			}

			// Always reset the path to what was passed into nodeAddCustom.
			currentPath = destLoc.getPath();

			// Check to see if there is a path in this filename.
			// If so, create the directory.
			cfs = createDirectories(destLoc, currentPath, s[1], (new Character(reportDirectory)).toString());


			// Set the boolean indicating whether the file already exists.
			exists = "0";
			// destLoc now points at the entry's directory, so fileExists looks there. exists
			// becomes "1" only for an existing file when the install mode is not 3.
			if (cfs == 0)
			{
				// If attempt to create directories worked, we can check if the file exists in the newly created path.
				if (localFile.isDirectory() == false)
    			{
    				if (destLoc.fileExists(s[0])  && ToolKit.getDefaultToolKit().getInstallMode()!=3)
    				{
    				  exists="1";
    				}
    			}
			}



			// Now reset the path to what was passed into nodeAddCustom.
			destLoc.setPath(currentPath);

			// Directory entries need only the directory creation above, so they are neither copied
			// nor listed.
			if (isDir)
			{
				try
				{
					localFile = zipStream.getNextEntry();
					if (localFile == null)
					{
						System.out.println("nis - (2) zip entry was null.");
					}
				}
				catch (Exception e)
				{
					System.out.println("nis - got an exception (3) while getting next zip entry: " + e);
					Util.dumpException(e);
					copyEngineReturn = 4;
					errMsg = myGetMessage("FileGroup.CopyEngineError");
					throw new InstallException(errMsg);
				}
				continue;
			}


			// Records the entry's destination path with its exists flag. The list reaches the
			// parent's install point only after the whole archive succeeds.
			addFileToStringFileList(destLoc.getPath() + reportDirectory + zipEntryName, exists);

			fileSize = localFile.getSize();

			// The entry's modification time from the zip header is passed to the copy engine as a
			// Date.
			long time = localFile.getTime();
			Date dt = new Date(time);

	    	/* Use copy engine to copy this file */
	        state = 3;
			copyEngineReturn = 4;
			// State 3 lets the catch choose a message from copyEngine.getState(). The engine reads
			// the current entry from zipStream.
			copyEngineReturn = copyEngine.copy(srcLoc, destLoc, zipStream, s[1], s[0], fileSize, installStatus, dt, attr, false, this, copyReturn, false);

			// A result of 1 ends the whole group at once: both streams are closed and the file
			// list is not stored.
			if (copyEngineReturn == 1)
			{
				try
				{
					zipStream.close();
					closeFileListZipStream();
				}
				catch (Exception ce)
				{
				}
				return copyEngineReturn;
			}
			// A result of 4 is turned into an exception so the catch builds the message and
			// prompts the user.
			if (copyEngineReturn == 4)
			{
				throw new InstallException(myGetMessage("FileGroup.CopyEngineError"));
			}

			try
			{
				localFile = zipStream.getNextEntry();
				if (localFile == null)
				{
					System.out.println("nis - (3) zip entry was null.");
				}
			}
			catch (Exception e)
			{
				System.out.println("nis - got an exception (4) while getting next zip entry: " + e);
				Util.dumpException(e);
				copyEngineReturn = 4;
				errMsg = myGetMessage("FileGroup.CopyEngineError");
				throw new InstallException(errMsg);
			}
		}

		zipStream.close();
	    closeFileListZipStream();

   		// On success the collected list is handed to the parent's install point and then cleared.
   		setFileListInIP((parent.getIPLocation()));
   		setFileList(null);

    	return 0;

	}catch(Exception e){


		System.out.println("Threw an exception and caught it ..........");
		String srcname = null;

		try{
		   	setFileList(null);
		   	e.printStackTrace();

			// In state 1 the zip stream does not exist yet, so only the raw stream is closed here.
			// Once zipStream wraps it, closing zipStream also closes srcFile.
			if (state == 1)
			{
				srcFile.close();
			}

			if (zipStream != null)
			{
				zipStream.close();
			}
			closeFileListZipStream();
		}catch (Exception e1)
		{
		}

		/* If an error occurred, prompt the user and ask for an action */

		if (copyEngineReturn == 4){

			// Bytes the failed attempt added to the progress bar are taken back, so a retry does
			// not count them twice.
			int statusBytes = copyEngine.getDataCnt();
			if (statusBytes != 0 && (installStatus != null))
			{
				installStatus.incrementStatus(0 - statusBytes);
			}

			srcname = null;
		   /* Create the error message */

		   	switch (state)
			{
				case 1:
					srcname=getArchiveName();
					errMsg = myGetMessage("FileGroup.SrcFileOpenError", srcname);
					break;
				case 2:
					srcname=getArchiveName();
					errMsg = myGetMessage("FileGroup.SrcFileOpenError", srcname);
					break;
				case 3:
					// For copy failures the engine's own state selects the message, which names
					// the destination file it was handling.
					copyEngineState = copyEngine.getState();
					srcname = zipEntryName;
					String dstname = copyEngine.getDestinationFile();

					switch (copyEngineState)
					{
					    case 1:
			  				errMsg = myGetMessage("FileGroup.InvalidParameter");
			   				break;
					    case 2:
			  				errMsg = myGetMessage("FileGroup.CreateDirError", dstname, getArchiveName());
							break;
						case 3:
							errMsg = myGetMessage("FileGroup.ZipDestOpenError", dstname);
							break;
						case 4:
			   				errMsg = myGetMessage("FileGroup.ZipSrcFileOpenError", srcname, getArchiveName());
			   				break;
				  		case 5:
				  			errMsg = myGetMessage("FileGroup.DestFileWriteError", dstname);
				     			break;
			   			case 6:
		    				errMsg = myGetMessage("FileGroup.DestFileCloseError", dstname);
		    				break;
		  				default:
		   					errMsg = myGetMessage("FileGroup.ZipExpandError", getArchiveName());
		  					break;
					}
		    		break;
			 	default:
		   			errMsg = myGetMessage("FileGroup.ZipExpandError", getArchiveName());
		   			break;
			}

			// A full disk replaces whatever message was chosen above.
			if (outOfDiskSpace(destLoc))
			{
				errMsg = myGetMessage("FileGroup.OutOfDiskSpaceError", destLoc.getPath());
			}

		   /* Prompt the user */
			System.out.println("About to instantiate retry prompter ..............");
		   	// An answer of 3 ends the group with 0 and an answer of 1 ends it with 1. Any other
		   	// answer resets and revalidates both locations, and the loop reopens the archive from
		   	// its first entry.
		   	copyEngineReturn = retryPrompter.prompt(errMsg + " " + myGetMessage("FileGroup.ZipPrompt"));

		   /* If the user retries, then reset file attributes */
		   if (copyEngineReturn == 3)
			{
				return 0;
			}

		   if (copyEngineReturn == 1)
		   {
		      	return 1;
		   	}

			try{
	   		// Errors here are ignored; any problem that remains shows up again when the next pass
	   		// opens the archive.
	   		destLoc.reset(new BitSet());
			srcLoc.reset(new BitSet());
			destLoc.validate(true, true);
			srcLoc.validate(true, false);

		   }catch (Exception ine)
		   {
		   		/* do nothing */
		   }

		}

	}
	}

    return copyEngineReturn;

}  /* nodeAddCustom */


/**
 * Asks the destination server to expand the archive and polls it for status. Returns 0 when the
 * server reports completion, and 4 on a bad argument, a send or status failure, an error code, an
 * unknown code, a conflict cancel or a user cancel.
 */
private int nodeAddCustomSpeedCopy(FileLocation srcLoc, FileLocation destLoc, BitSet attr, InstallStatus installStatus, InstallLocationProxy parent)
										throws InstallException
{
	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:Entered nodeAddCustomSpeedCopy.");

    if (srcLoc == null || destLoc == null)
    {
    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:FileLocations were null.");
    	return 4;
    }

    String destinationServer = destLoc.getServerName();
    // Both server names are required because they are passed to gatherDataForSpeedCopy to build
    // the request.
    if (destinationServer == null || destinationServer.equals(""))
    {
    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:Could not get destination server name.");
    	return 4;
    }

    String sourceServer = srcLoc.getServerName();
    if (sourceServer == null || sourceServer.equals(""))
    {
    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:Could not get source server name.");
    	return 4;
    }

    // Get the data to send to the remote server.
    byte[] bs = gatherDataForSpeedCopy(srcLoc, destLoc, attr, sourceServer, destinationServer);
    if (bs == null)
    {
    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:Could not get data for speed copy.");
    	return 4;
    }


	try
	{
		// The proxy is kept in rp and reused. If sending on it throws, a new proxy is built and
		// the command is sent exactly once more.
		if (rp == null)
		{
			rp = new RemoteNLMProxy(destinationServer, "nisp2", "nisp2", null);
		}
		RemoteResponse rr = rp.sendCommand(40, bs, 0);
	    // A nonzero system or provider code means the request was not accepted, and 4 sends
	    // nodeAddCustom to the local copy.
	    if (rr.sysCode != 0 || rr.providerCode != 0)
	    {
	       	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP): System return code is: " + rr.sysCode);
	       	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP): User return code is: " + rr.providerCode);
	       	return 4;
	    }
	}
	catch (Exception e)
	{
		try
		{
			rp = new RemoteNLMProxy(destinationServer, "nisp2", "nisp2", null);
			RemoteResponse rr = rp.sendCommand(40, bs, 0);
	    	if (rr.sysCode != 0 || rr.providerCode != 0)
	    	{
	       		System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP): System return code is: " + rr.sysCode);
	       		System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP): User return code is: " + rr.providerCode);
		       	return 4;
		    }
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy: Exception from send command after retry: " + e2);
			return 4;
		}
	}


	RemoteResponse statusResponse;
	// Polling interval in milliseconds. While files are being unzipped, displayFiles supplies the
	// next delay.
	int msDelay = 5000;

	// zipReturn starts at 4, so every break except the completion branch reports failure.
	int zipReturn = 4;
	int conflictAction = 0;

    // Reset so that a failure takes back only the bytes counted during this speed copy.
    totalByteCount = 0;

    openFileListZipStream(2);

	// Send status requests - wait for file copy to complete.
	while (true)
	{
		// Cancel is checked before each poll. A cancel command is sent to the server, and whether
		// it succeeds is not checked.
		if (getCancelStatus(installStatus) == 2)
		{
			System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy:Cancel button hit.");
			statusUpdate(installStatus, myGetMessage("FileGroup.CancelRemoteCopy"));
			try
			{
				rp.sendCommand(4, null, 0);
			}
			catch (Exception e3)
			{
				//the cancel was called so it's dropping out without knowing cancel was successful
			}

			zipReturn = 4;
			break;
		}

		try
		{
			System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Polling for copy status.");
			statusResponse = rp.sendCommand(1, null, 0xff00);
		}
		catch (Exception e)
		{
			System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS:Exception from send command: " + e);
			e.printStackTrace();
			break;
		}

	    if (statusResponse.sysCode != 0)
	    {
	       	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):System return code is: " + statusResponse.sysCode);
	       	break;
	    }

	    // Codes 0, 11 and 12 only log or update the status text and keep polling. Code 13 shows
	    // progress, 15 ends with 0, 14 ends with 4, and 10 answers a conflict; any other code
	    // breaks with 4.
	    if (statusResponse.providerCode == 13)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Unziping files.");
	    	msDelay = displayFiles(statusResponse.response, installStatus, destLoc);
	    }
	    else if (statusResponse.providerCode == 15)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Remote copy complete.");
		    displayFiles(statusResponse.response, installStatus, false, destLoc);
			zipReturn = 0;
	    	break;
	    }
	    else if (statusResponse.providerCode == 12)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copying remote zip file.");
			statusUpdate(installStatus, myGetMessage("FileGroup.CopyRemoteZip"));
	    }
	    else if (statusResponse.providerCode == 11)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Authenticating to remote server.");
			statusUpdate(installStatus, myGetMessage("FileGroup.RequestCopyStatus"));
	    }
		else if (statusResponse.providerCode == 0)
		{
		    System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copy in initial state.");
		}
	    else if (statusResponse.providerCode == 14)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copy returned error.");
	    	zipReturn = 4;
	    	break;
	    }
	    else if (statusResponse.providerCode == 10)
	    {
	    	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):File date/time conflict.");
	    	// The user's choice for the conflicting file is sent back together with the
	    	// CopyEngine.overwrite setting. A choice of 1 also stops the whole copy.
	    	conflictAction = handleFileConflict(statusResponse.response);
	    	bs = setDataForConflictAnswer(conflictAction, CopyEngine.overwrite);

	    	try
	    	{
		    	rp.sendCommand(5, bs, 0);
			}
			catch (Exception e)
	    	{
	    		System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):SendCommand exception: " + e);
	    		zipReturn = 4;
	    		break;
	    	}

	    	if (conflictAction == 1)
	    	{
	    		System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):Cancel from conflict manager.");
	    		zipReturn = 4;
	    		break;
	    	}


	    }
	    else
	    {
	       	System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Unknown state returned: " + statusResponse.providerCode);
	       	break;
	    }

		Util.delay(msDelay);
	}

	// The file list reaches the install point only on success, but it is cleared either way.
	closeFileListZipStream();
	if (zipReturn == 0)
	{
   		setFileListInIP(parent.getIPLocation());
	}
	setFileList(null);

	if (zipReturn == 4)
	{
	    // On failure, progress counted during the speed copy is taken back and the cancel status
	    // is reset before nodeAddCustom continues with the local copy.
	    if (totalByteCount != 0 && (installStatus != null))
		{
			installStatus.incrementStatus(0 - totalByteCount);
			installStatus.resetCancelStatus();
		}
	}


	return zipReturn;

}

/**
 * Expands this group's archive from a script, outside a profile copy: every entry of the archive
 * in src is written below dest. Returns 0 when every entry is written, 4 otherwise.
 */
public int scriptFileGroupUnzip(FileLocation src, FileLocation dest, InstallStatus status)
{
	ZipInputStream zipStream = null;
	// Saved because createDirectories moves dest into each entry's directory. The path is restored
	// after each entry and again in finally.
	String basePath = dest.getPath();
	try
	{
		zipStream = new ZipInputStream(src.getInputStream(getArchiveName()));
		char sep = dest.getPathSeparator();
		byte[] buf = new byte[8192];
		for (ZipEntry entry = zipStream.getNextEntry(); entry != null; entry = zipStream.getNextEntry())
		{
			// Uses the same separator normalisation as nodeAddCustom. Any ".." segment aborts with
			// 4 before that entry is written.
			String name = entry.getName().replace(sep == '/' ? '\\' : '/', sep);
			if (hasParentReference(name, sep))
				return 4;
			String s[] = getPathAndFileName(name, entry.isDirectory());
			// A directory that cannot be created aborts the whole unzip with 4.
			if (createDirectories(dest, basePath, s[1], String.valueOf(sep)) != 0)
				return 4;
			if (!entry.isDirectory())
			{
				// dest points at the entry's directory, so the output stream is opened there under
				// the bare file name.
				OutputStream out = dest.getOutputStream(s[0]);
				try
				{
					// Copies the current entry in 8 KB chunks until read returns -1 at the end of
					// the entry.
					for (int n; (n = zipStream.read(buf)) > 0; )
						out.write(buf, 0, n);
				}
				finally
				{
					// Closed in finally so that a failed write does not leave the destination file
					// open.
					out.close();
				}
				// Progress advances by the size recorded in the entry's header.
				if (status != null)
					status.incrementStatus((int)entry.getSize());
			}
			dest.setPath(basePath);
		}
		return 0;
	}
	catch (Exception e)
	{
		// Any exception, including a failure to open the archive, is logged and returned as 4.
		Util.dumpException(e);
		return 4;
	}
	finally
	{
		dest.setPath(basePath);
		try
		{
			if (zipStream != null)
				zipStream.close();
		}
		catch (IOException e)
		{
		}
	}
}

private void readObject(ObjectInputStream in)
	throws IOException,  ClassNotFoundException , ProfileException{

	// Only default field restoration happens; the restored state is not checked.
	in.defaultReadObject();

}

}  /* ZipFileGroup */
