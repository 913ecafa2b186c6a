/*
 * Runs as a background thread that repeatedly scans incoming zip files and may rewrite a file's
 * name or contents when its tree name or stored status must change. It then copies the file to the
 * enterprise push directory, the database directory, or both, depending on this server's roles.
 * run loops over the files that ReceiverFileSorter yields and calls processZipFl for each one.
 * processZipFl reads the properties encoded in the file name, may stage a renamed or rebuilt copy
 * in the temp directory, locks the database-directory target, copies the file and deletes the
 * source. The methods share state through currentZipFile and file_in_temp_dir, and a CheckPoint
 * handle is polled between steps so that a stop request ends the thread after reporting stopped
 * and deregistering.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.control.ReceiverController;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.property.PropertyOutput;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.Compression;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.UnZip;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.ZipCompression;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

public class ServiceSender extends Thread implements SenderReceiverConstants {

    /**
     * Name of the file being processed; processZipFl replaces it when it stages a renamed copy,
     * and the copy, lock and cleanup steps use the replaced name.
     */
    private String		 currentZipFile	  = null;
    private ReceiverFileSorter	 fileSorter		= null;
    private String		 dbDir			= null;
    private String		 entPushDir		= null;
    private String		 zipDir			= null;
    private String		 tempDir		= null;
    /**
     * Named lock object; getLock and unLock are keyed by the full dbDir path of the current file.
     */
    Synch			 recStorerSyncObj	  = null;
    private CheckPoint		controlHandle	 = null;
    /**
     * Reset on every file; false when the StoredStatus value was left unchanged.
     */
    private boolean		    stored_stat_changed = true;
    /**
     * True when the file to copy sits in tempDir under currentZipFile rather than in zipDir.
     */
    boolean			    file_in_temp_dir	 = false;

    public ServiceSender(CheckPoint ctrlHndl) throws SenderReceiverException {
	super("SR-SS-ServiceSender");
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In ServiceSender");
	controlHandle = ctrlHndl;
    }

    public void run() {
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In run()");
	if (!controlHandle.register()) {
	    controlHandle.stopped();
	    controlHandle.deRegister();
	    return;
	}
	try {
	    if (controlHandle.check()) {
		entPushDir = SenderReceiverUtility.getEntPushDir();
		dbDir = SenderReceiverUtility.getDbDir();
		zipDir = SenderReceiverUtility.getZipDir();
		tempDir = SenderReceiverUtility.getRecTempDir();
		RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Before getting receiver storer sync object");
		// The lock is looked up by the name "StorerReceiverLock", so other code can get the same
		// object by that name.
		recStorerSyncObj = Synch.getSynchObject("StorerReceiverLock");
		RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "After getting receiver storer sync object");
	    // Each pass builds a fresh sorter, works through every file it yields, then sleeps 1000 *
	    // 60 * 5 = 300000 ms (five minutes).
	    while (true) {
		if (!(controlHandle.check())) {
		    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, " Service sender stop called.");
		    controlHandle.stopped();
		    controlHandle.deRegister();
		    return;
		}
		fileSorter = new ReceiverFileSorter();
		String object = null;
		// Both counters restart at zero on every pass of the outer loop.
		int countFatal = 0;
		int n = 0;

		while (fileSorter.hasMoreElements()) {
		    object = currentZipFile;
		    currentZipFile = String.valueOf(fileSorter.nextElement());

		    // A repeat means the sorter handed back the same String object as the previous file.
		    // Each repeat waits five minutes, and the eleventh consecutive repeat (countFatal
		    // already 10) reports a fatal error after about fifty minutes of waiting.
		    if (object == currentZipFile) {
			if (countFatal == 10) {

			    // Inform controller
			    ReceiverController.getReceiverController().fatalError();
			    return;
			}
			countFatal++;
			SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - before waitForFixedTime");
			controlHandle.waitForFixedTime(1000 * 60 * 5);
			SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - after waitForFixedTime");
			if (!(controlHandle.check())) {
			    controlHandle.stopped();
			    controlHandle.deRegister();
			    return;
			}
		    } else {
			countFatal = 0;

		    }
		    try {
			processZipFl();
			// closeElement is reached only when processZipFl completes without throwing.
			fileSorter.closeElement();
		    } catch (SenderReceiverException e) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "SenderReceiverException in run()", e);
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "ErrorNumber: " + e.getErrorNumber());
			// Error 350 comes from processZipFl when the dbDir lock cannot be obtained, and it
			// stops the thread.
			if (e.getErrorNumber() == 350) {
			    e.changeModuleType(3);
			    SenderReceiverUtility.writeToErrorLog(e);

			    ReceiverController.getReceiverController().fatalError();

			    return;

			} else if (countFatal == 0) {
			    e.changeModuleType(3);
			    SenderReceiverUtility.writeToErrorLog(e);

			}
		    }
		    if (!(controlHandle.check())) {
			controlHandle.stopped();
			controlHandle.deRegister();
			return;
		    }
		    // Yields at n = 0, 25, 50 and so on.
		    if (n % 25 == 0) Thread.yield();
		    n++;

		}

		if (!(controlHandle.check())) {
		    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, " Service sender stop called 2");

		    controlHandle.stopped();
		    controlHandle.deRegister();
		    return;

		}

		SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - before waitForFixedTime");
		controlHandle.waitForFixedTime(1000 * 60 * 5);
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - after waitForFixedTime");

	    }
	} else {
	    controlHandle.stopped();
	}
    } catch (SenderReceiverException e) {
	e.changeModuleType(3);
	SenderReceiverUtility.writeToErrorLog(e);
	ReceiverController.getReceiverController().fatalError();
    }

    controlHandle.deRegister();
    return;
}

private void processZipFl() throws SenderReceiverException {
    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In processZipFl");
    Properties prop = getInfoFromZipFl();
    // StoredStatus moves from "0" to "1" only when this server has the DB role, and from "1" to
    // "2" in all cases. Any other value, including "0" without DB, is left as is and clears
    // stored_stat_changed.
    stored_stat_changed = true;
    String stored_stat = prop.getProperty("StoredStatus");
    String tree_name = prop.getProperty("TreeName");
    if (stored_stat.equals("0") && SenderReceiverUtility.hasDB())
	stored_stat = "1";
    else if (stored_stat.equals("1"))
	stored_stat = "2";
    else
	stored_stat_changed = false;
    prop.put("StoredStatus", stored_stat);
    file_in_temp_dir = false;
    // Keeps the original name, because modifyZipFile and changeZipFileNameForStoredStat reassign
    // currentZipFile and the zipDir original must be deleted by this name.
    String currFile = currentZipFile;
    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "processZipFile: File name in zipDir " + currFile);

    // A tree mismatch (case-insensitive) takes precedence; the rebuilt name also carries the
    // updated StoredStatus already put into prop.
    if (!tree_name.equalsIgnoreCase(SenderReceiverUtility.getTreeName())) {
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "processZipFile: Tree name is different ");
	file_in_temp_dir = true;
	prop.put("TreeName", SenderReceiverUtility.getTreeName());
	modifyZipFile(prop);

    } else if (stored_stat_changed) {
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "processZipFile: stored stat changed ");
	file_in_temp_dir = true;

	changeZipFileNameForStoredStat(prop);

    }

    // The lock taken here is released in the finally block of copyZipFileToEntPushAndDBDir, or by
    // createEmptyZipFileInDBDir if that method fails.
    if (SenderReceiverUtility.hasDB()) {
	 if (getLockForDBDirFl() == false) {
	     RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "createEmptyZipFileInDBDir: Unable to obtain lock for "
					       + currentZipFile + " in DBDir.");
	     throw new SenderReceiverException(SenderReceiverUtility.getModule(),
		     15, 350, currentZipFile);

	}
	 if (SenderReceiverUtility.hasSS()) {
	// create the zip file in DBdir
	 createEmptyZipFileInDBDir();
	}
    }

    // Copy zip files to entpush and dbdir.
    copyZipFileToEntPushAndDBDir();

    // Removes the staged copy; the log message is the only response when the delete fails.
    if (file_in_temp_dir) {
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "processZipFile: File present in tempDir");
	File fl = new File(tempDir, currentZipFile);
	boolean fileDel = fl.delete();
	if (fileDel == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Unable to delete " + tempDir
						 + File.separator + currentZipFile);
    }
    File fl = new File(zipDir, currFile);
    boolean fileDel = fl.delete();
    if (fileDel == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Unable to delete " + zipDir
					     + File.separator + currFile);

}

/**
 * Splits names of the form schedule#server#tree#status.zip; for example "12#srv#TREEA#0.zip" gives
 * Schedule 12, ServerName srv, TreeName TREEA and StoredStatus 0.
 */
private Properties getInfoFromZipFl() {

    Properties prop = new Properties();
    String token = null;
    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "ZipFile being processed: " + currentZipFile);
    StringTokenizer st = new StringTokenizer(currentZipFile, "#");

    // nextToken throws NoSuchElementException when the name has fewer than four '#'-separated
    // parts.
    token = st.nextToken();
    prop.put("Schedule", token);
    token = st.nextToken();
    prop.put("ServerName", token);
    token = st.nextToken();
    prop.put("TreeName", token);
    token = st.nextToken();
    // Drops the extension, so "0.zip" becomes "0"; a last part without a dot makes substring
    // throw.
    token = token.substring(0, token.lastIndexOf("."));
    prop.put("StoredStatus", token);

    return prop;

}

private void modifyZipFile(Properties prop) throws SenderReceiverException {
    String sched_id = prop.getProperty("Schedule");
    String treeName = prop.getProperty("TreeName");
    String serverName = prop.getProperty("ServerName");
    String stored_stat = prop.getProperty("StoredStatus");
    String zFile = zipDir + File.separator + currentZipFile;
    // Extracts every entry of the received zip into tempDir.
    UnZip unzip = new UnZip(zFile);
    unzip.unZipAllFiles(tempDir);
    Compression compressionLR = null;
    try {
	String newZipFile = sched_id + '#' + serverName + '#' + treeName + '#' + stored_stat
			    + ".zip";
	// The extracted content is expected to include an inner zip named schedule#server.zip, which
	// is repacked under the new outer name.
	String zipFle = sched_id + '#' + serverName + ".zip";
	String tempZipFle = tempDir + File.separator + zipFle;
	compressionLR = new ZipCompression(
		tempDir + File.separator + newZipFile);

	compressionLR.addFileToZip(tempZipFle);
	File fl = new File(tempZipFle);
	boolean fileDel = fl.delete();
	if (fileDel == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Unable to delete " + tempZipFle);
	String prpFile = sched_id + '#' + serverName + ".prp";
	String tempPrpFile = tempDir + File.separator + prpFile;
	// The property file describes this server (its server name and service DN), and new Long
	// throws NumberFormatException for a non-numeric schedule id.
	PropertyOutput prpOutput = new PropertyOutput(SenderReceiverUtility.getServerName(),
		SenderReceiverUtility.getServiceDN(), new Long(sched_id), prpFile, tempPrpFile);

	compressionLR.addFileToZip(tempPrpFile);
	fl = new File(tempPrpFile);
	fileDel = fl.delete();
	if (fileDel == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Unable to delete " + tempPrpFile);
	// The new name is adopted only after both entries were added; the finally block closes the
	// archive either way.
	currentZipFile = newZipFile;
    } catch (SenderReceiverException e) {
	throw e;
    } finally {
	if (compressionLR != null) compressionLR.close();
    }
}

/**
 * Creates a zero-length file at the dbDir target while the lock is held, before the real copy
 * writes into it.
 */
private void createEmptyZipFileInDBDir() throws SenderReceiverException {
    FileOutputStream fos = null;
    try {
	fos = new FileOutputStream(dbDir + File.separator + currentZipFile);
	fos.close();
    } catch (IOException e) {
	File file = new File(dbDir + File.separator + currentZipFile);
	if (file.delete() == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
							"createEmptyZipFileInDBDir: Unable to delete "
								+ currentZipFile + " in DBDir");

	// Releases the lock taken in processZipFl, because the copy step that normally releases it
	// will not run after this throw.
	recStorerSyncObj.unLock(dbDir + File.separator + currentZipFile);
	throw new SenderReceiverException(SenderReceiverUtility.getModule(),
		15, 304, currentZipFile);

    }
}

/**
 * Tries up to 20 times and waits five minutes after each failure, including the last, so it can
 * block for about 100 minutes before returning false.
 */
private boolean getLockForDBDirFl() {
    int i;
    for (i = 0; i < 20; i++) {
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Trying to get lock for dbdir file " + currentZipFile);
	if (recStorerSyncObj.getLock(dbDir + File.separator + currentZipFile) == true) {
	    break;
	}
	SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - before waitForFixedTime");
	controlHandle.waitForFixedTime(1000 * 60 * 5);
	SENDER_TRACER.out(ServerConstants.DEVELOPER, "ServiceSender - after waitForFixedTime");

    }
    if (i == 20) return false; // not able to get lock for
				// currentZipFile of DBDir.

    return true;
}

private void changeZipFileNameForStoredStat(Properties prop) throws SenderReceiverException {
    String sched_id = prop.getProperty("Schedule");
    String treeName = prop.getProperty("TreeName");
    String serverName = prop.getProperty("ServerName");
    String stored_stat = prop.getProperty("StoredStatus");
    String newZipFile = sched_id + '#' + serverName + '#' + treeName + '#' + stored_stat + ".zip";

    // The zipDir original stays in place, and the copy goes to tempDir under the new name.
    // file_in_temp_dir is already true, so the copy step reads from tempDir.
    if (copyFile(zipDir + File.separator + currentZipFile, tempDir + File.separator + newZipFile)) currentZipFile = newZipFile;
    else
	throw new SenderReceiverException(SenderReceiverUtility.getModule(),
		15, 349, currentZipFile);
}

/**
 * The destination is opened first, so it is created or truncated even when the source is missing;
 * on any failure the partial destination is deleted.
 */
private boolean copyFile(String source, String destination) {
    FileInputStream fin = null;
    BufferedInputStream bufIn = null;
    FileOutputStream fos = null;
    BufferedOutputStream bufOS = null;
    boolean flag = false;
    try {
	fos = new FileOutputStream(destination);
	bufOS = new BufferedOutputStream(fos, 64000);

	fin = new FileInputStream(source);
	bufIn = new BufferedInputStream(fin, 64000);
	int bytes = 0;
	byte[] buffer = new byte[32000];
	// read returns -1 at end of file, which ends the loop.
	while ((bytes = bufIn.read(buffer)) > 0) {
	    bufOS.write(buffer, 0, bytes);
	}
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyFile: file copy to " + destination + " successful");
	flag = true;
    } catch (IOException e) {
	flag = false;
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyFile: IOException ", e);
    } finally
    {
	// Buffered wrappers are closed before their raw streams. A failing close skips the cleanup
	// delete and makes the method return false.
	try {
	    if (bufIn != null) {
		bufIn.close();
	    }
	    if (bufOS != null) {
		bufOS.close();
	    }
	    if (fin != null) {
		fin.close();
	    }
	    if (fos != null) {
		fos.close();
	    }

	    if (flag == false) {
		File file = new File(destination);
		if (file.delete() == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyFile: Failed to delete "
							   + destination);
	    }
	} catch (IOException e) {
	    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyFile: IOException in finally ", e);

	    flag = false;
	}
    }
    return flag;

}

private void copyZipFileToEntPushAndDBDir() throws SenderReceiverException {
    FileInputStream fin = null;
    BufferedInputStream bufIn = null;
    int noOfFiles = 0;
    FileOutputStream fos = null;
    boolean isFileCopied = false;
    String[] destFiles = null;

    // Roles pick the targets: ES copies to dbDir only; SS with DB copies to entPushDir and dbDir;
    // SS alone copies to entPushDir. With none of these there are zero targets, and the source is
    // still read.
    if (SenderReceiverUtility.hasES()) {
	noOfFiles = 1;
	destFiles = new String[noOfFiles];
	destFiles[0] = dbDir + File.separator + currentZipFile;
    } else if (SenderReceiverUtility.hasSS() && SenderReceiverUtility.hasDB()) {
	noOfFiles = 2;
	destFiles = new String[noOfFiles];
	destFiles[0] = entPushDir + File.separator + currentZipFile;
	destFiles[1] = dbDir + File.separator + currentZipFile;
    } else if (SenderReceiverUtility.hasSS()) {
	noOfFiles = 1;
	destFiles = new String[noOfFiles];
	destFiles[0] = entPushDir + File.separator + currentZipFile;
    }
    BufferedOutputStream[] bufOS = new BufferedOutputStream[noOfFiles];
    try {
	for (int i = 0; i < noOfFiles; i++) {
	    // fos keeps only the last raw stream opened; the earlier ones are closed through their
	    // buffered wrappers in the finally block.
	    fos = new FileOutputStream(destFiles[i]);
	    bufOS[i] = new BufferedOutputStream(fos, 64000);

	}

	// Reads from tempDir when processZipFl staged a renamed or rebuilt copy there, otherwise from
	// zipDir.
	String fromDir = tempDir;
	if (!file_in_temp_dir) {

	    fromDir = zipDir;
	}

	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyZipFileToEntPushAndDBDir: src location " + fromDir
				   + File.separator + currentZipFile);

	fin = new FileInputStream(fromDir + File.separator + currentZipFile);

	bufIn = new BufferedInputStream(fin, 64000);
	int bytes = 0;
	byte[] buffer = new byte[32000];
	// Each chunk read once is written to every target in turn.
	while ((bytes = bufIn.read(buffer)) > 0) {
	    for (int i = 0; i < noOfFiles; i++)
		bufOS[i].write(buffer, 0, bytes);
	}

	isFileCopied = true;
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, currentZipFile + "is copied successfully to the Dbdir");
    } catch (IOException e) {
	isFileCopied = false;
	RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "copyZipFileToEntPushAndDBDir: IOException ", e);

	throw new SenderReceiverException(SenderReceiverUtility.getModule(),
		15, 317, currentZipFile);

    } finally {

	try {
	    if (bufIn != null) {
		bufIn.close();
	    }
	    for (int i = 0; i < noOfFiles; i++) {

		if (bufOS[i] != null) {
		    bufOS[i].close();
		}

	    }
	    if (fin != null) {
		fin.close();
	    }

	    if (fos != null) {
		fos.close();
	    }

	    // Releases the lock from getLockForDBDirFl whether the copy succeeded or failed.
	    if (SenderReceiverUtility.hasDB()
			    && !recStorerSyncObj.unLock(dbDir + File.separator + currentZipFile)) RECEIVER_TRACER.out(
										  ServerConstants.DEVELOPER,
										  "failed to unlock dbdir file "
											  + currentZipFile + " in DBDir");

	    // Partial targets are removed only when the copy did not finish.
	    if (isFileCopied == false) cleanupIncompleteFiles();
	} catch (IOException e) {

	    if (SenderReceiverUtility.hasDB()
			    && !recStorerSyncObj.unLock(dbDir + File.separator + currentZipFile)) RECEIVER_TRACER.out(
										  ServerConstants.DEVELOPER,
										  "In IOException: failed to unlock dbdir file "
											  + currentZipFile + " in DBDir");

	    // A failure while closing still releases the lock and reports error 317, but
	    // cleanupIncompleteFiles is skipped on this path.
	    throw new SenderReceiverException(SenderReceiverUtility.getModule(),
		    15, 317, currentZipFile);
	}
    }
}

/**
 * Deletes partial targets only when this server has the DB role: the entPushDir copy when SS is
 * also set, and always the dbDir copy.
 */
private void cleanupIncompleteFiles() {
    RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In cleanupIncompleteFiles");
    if (SenderReceiverUtility.hasDB()) {
	int n = 0;
	if (SenderReceiverUtility.hasSS()) {
	    String f_name = entPushDir + File.separator + currentZipFile;
	    File file = new File(f_name);
	    if (file.delete() == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
							    "copyZipFilesToEntPushAndDBDir: Unable to delete "
								    + currentZipFile + " in EntPushDir");

	}
	String f_name = dbDir + File.separator + currentZipFile;
	File file = new File(f_name);
	if (file.delete() == false) RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
							"copyZipFilesToEntPushAndDBDir: Unable to delete "
								+ currentZipFile + " in DBDir");

    }
}
}
