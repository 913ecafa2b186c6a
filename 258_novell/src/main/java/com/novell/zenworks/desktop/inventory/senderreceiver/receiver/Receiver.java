package com.novell.zenworks.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.common.inventory.cbtservice.server.CBTServiceController;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.control.ReceiverController;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.File;
import java.util.Properties;

/**
 * Starts the cascade base time service, the file service and the ServiceSender, and deletes stale
 * zip files first.
 */
public class Receiver implements SenderReceiverConstants {
	/**
	 * CheckPoint Class used by Receiver to synchronize actions
	 */
	CheckPoint controlHandle = null;

	/**
	 * Base time for files being received currently
	 */
	long cascading_base_time;

	/**
	 * Cascade Base Service, which helps in synchronizing the files being
	 * transferred in the previous schedules.
	 */
	CBTServiceController casc_base_service = null;

	/**
	 * File Service Object that takes care of getting the files from the senders
	 */
	FileServiceController invFileService = null;

	/**
	 * ServiceSender instance that helps in sending the files to servers to
	 * which, this service is providing the file storage facility.
	 */
	ServiceSender service_sender = null;

	/**
	 * Constructor
	 * 
	 * @param objToNotify
	 *            An object of the CheckPoint class that the method can use to
	 *            control flow
	 */
	public Receiver(CheckPoint objToNotify) {
		controlHandle = objToNotify;
	}

	/**
	 * Cleans up old files, then launches the services and the ServiceSender.
	 */
	public void go() {
		// This must run first. It sets cascading_base_time, which delete() compares against, and
		// removes stale files before any service can hand them out.
		deleteOldFiles();

		try {
			casc_base_service = new CBTServiceController();
			if (casc_base_service != null)
				casc_base_service.initialize(buildCascServiceProps());
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"After launching casc_base_service");
			invFileService = new FileServiceController();
			if (invFileService != null)
				invFileService.initialize(buildFileServiceProps());

			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"After launching invFileService");

			// Launch the ServiceSender
			service_sender = new ServiceSender(controlHandle);
			// The ServiceSender is started only if both services initialized. Any exception before
			// this point skips it and ends in fatalError.
			service_sender.start();
		} catch (SenderReceiverException sr_except) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"In SenderReceiverException in Receiver -> go()",
					sr_except);
			// The exception is retagged with module 3, the module this class uses for the errors
			// it creates itself.
			sr_except.changeModuleType(3);
			SenderReceiverUtility.writeToErrorLog(sr_except);
			ReceiverController.getReceiverController().fatalError();
		} catch (Exception exc) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"In Exception in Receiver -> go()", exc);
			SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
					3, 15, 348));
			ReceiverController.getReceiverController().fatalError();
		}
	}

	/**
	 * This method is called to do any clean up before shutting down. We in
	 * turn shut down any existing service objects we have.
	 */
	public void close(boolean callerIsApp) {
		RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
				"Receiver->close called");
		// Each service is shut down in its own try, so a failure on the first does not prevent the
		// second. Error 356 is logged at most once, and only when callerIsApp is false.
		boolean writeErrLog = false;
		try {
			if (casc_base_service != null) {
				casc_base_service.shutdown();
				// The field is cleared so that a later close does not shut the service down again.
				casc_base_service = null;
			}
		} catch (Exception e) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"In exception - Receiver:close()", e);

			if (callerIsApp == true) {
				RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
						"stopser is called");
			}

			else {
				RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
						"stopser is not called");
				writeErrLog = true;
			}

		}
		try {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
					"Closing invFileService");
			if (invFileService != null) {
				invFileService.shutdown();
				invFileService = null;
			}
		} catch (Exception e) {
			RECEIVER_TRACER
					.out(ServerConstants.DEVELOPER,
							"In exception - Receiver:close() - invFileService",
							e);

			if (callerIsApp == true) {
				RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
						"stopser is called");
			}

			else {
				RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
						"stopser is not called");
				writeErrLog = true;
			}
		}

		if (writeErrLog == true) {
			SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
					3, 15, 356));
		}

	}

	/**
	 * This method builds the properties object for the casc_base_service.
	 * 
	 * @return the property object in the required format.
	 */
	private Properties buildCascServiceProps() {
		Properties newProps = new Properties();
		newProps.put("servicename", "zenInvCascadeBaseTimeService");
		newProps.put("basetime", String.valueOf(SenderReceiverUtility
				.getCascadingBaseTime()));

		if (SenderReceiverUtility.getPortNumber() != null) {
			newProps.put("portnumber", String.valueOf(SenderReceiverUtility
					.getReceiverPortNumber()));
		}
		return newProps;
	}

	/**
	 * This method builds the properties object for the invFileService.
	 * 
	 * @return the property object in the required format.
	 */
	private Properties buildFileServiceProps() throws SenderReceiverException {
		Properties newProps = new Properties();
		newProps.setProperty("servicename", "zeninvReceiverService");
		Properties serverProps = null;
		// A SenderReceiverException from getZipDir propagates to go(), which treats it as fatal.
		newProps.setProperty("rootdirectory", SenderReceiverUtility
				.getZipDir());

		if (SenderReceiverUtility.getPortNumber() != null) {
			newProps.setProperty("portnumber", String
					.valueOf(SenderReceiverUtility.getPortNumber()));
		}

		if (SenderReceiverUtility.getTransferTimeout() != null) {
			newProps.setProperty("timeout", SenderReceiverUtility
					.getTransferTimeout());
		}

		if (SenderReceiverUtility.getTransferChunkSize() != null) {
			newProps.setProperty("chunksize", SenderReceiverUtility
					.getTransferChunkSize());
		}
		if (SenderReceiverUtility.getMaxConcurrentTransfers() != null) {
			newProps.setProperty("transfers", SenderReceiverUtility
					.getMaxConcurrentTransfers());
		}
		return newProps;
	}

	/**
	 * This method takes care of cleaning up the push directory and the zip
	 * directory.
	 */
	private void deleteOldFiles() {
		// The base time is read before the directory lookups, so it is set even when the cleanup
		// is abandoned below.
		cascading_base_time = SenderReceiverUtility.getCascadingBaseTime();

		String entPushDirTest = null;
		String zipDir = null;

		try {
			entPushDirTest = SenderReceiverUtility.getEntPushDirTest();
			zipDir = SenderReceiverUtility.getZipDir();
		} catch (SenderReceiverException ze) {
			ze.changeModuleType(3);
			SenderReceiverUtility.writeToErrorLog(ze);
			// If either directory cannot be resolved, neither one is cleaned.
			return;
		}

		// Remove leftover property files from the push directory
		SenderReceiverUtility.deleteFiles(entPushDirTest, ".prp");

		File entPushDir = new File(entPushDirTest);
		File zipDirHandle = new File(zipDir);
		delete(entPushDir);
		delete(zipDirHandle);
	}

	/**
	 * This method will take care of processing the directories passed to delete
	 * files older than the cascading base time
	 * 
	 * @param cleanup_dir
	 *            The directory that needs to be cleanedup
	 */
	private void delete(File cleanup_dir) {
		String old_files[] = cleanup_dir
				.list(new SRFilenameFilter(".zip"));
		if (old_files == null)
			return;

		for (int i = 0; i < old_files.length; i++) {
			String schedTimeString = null;
			long schedTime = 0;
			try {
				// Names are expected in the form "<time>#...". For "1000#a.zip" this yields
				// "1000". With no "#", indexOf returns -1, substring throws, and the file is
				// deleted.
				schedTimeString = old_files[i].substring(0, old_files[i]
						.indexOf("#"));
			} catch (StringIndexOutOfBoundsException sioobe) {
				// Name doesn't contain "#", delete it
				new File(cleanup_dir, old_files[i]).delete();
				continue;
			}

			try {
				schedTime = Long.valueOf(schedTimeString).longValue();
			} catch (NumberFormatException nfe) {
				// Name doesn't start with a numeric time, delete it
				new File(cleanup_dir, old_files[i]).delete();
				continue;
			}

			// Files dated before the base time are removed, and those at or after it are kept.
			// With a base of 1000, "999#a.zip" is deleted and "1000#a.zip" stays.
			if (schedTime < cascading_base_time)
				new File(cleanup_dir, old_files[i]).delete();
		}
	}

	public static void main(String argv[]) {
		Receiver newReceiver = new Receiver(new CheckPoint());
		newReceiver.go();
	}
}
