/*
 * Decides which .zip files in the enterprise push directory are ready to be sent. A file passes
 * only if it can be opened read-write and SanityCheck accepts it. When both hasDB and hasSS are
 * true, a copy of the same name in the DB directory must also pass that check. With a non-zero
 * cascading base time, files scheduled before it are deleted and rejected instead of checked.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.sender;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.move.SanityCheck;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

class SenderFilenameFilter implements FilenameFilter,
		SenderReceiverConstants {

	/**
	 * Zero, as left by the no-argument constructor, turns off the cascading cut-off in accept.
	 */
	private long cascadingBaseTime = 0;

	private String extension = null;

	public SenderFilenameFilter(long cascadingBaseTime) {
		this.cascadingBaseTime = cascadingBaseTime;
	}

	public SenderFilenameFilter() {

	}
	// The files below the rolledupinittime will be deleted and not accepted.
	// So, it will send files starting after rolledupinittime
	// This is for cascading

	public boolean accept(File dir, String name) {
		try {
			if (!name.endsWith(".zip")) {
				return false;
			}

			// The path is built from the push directory that SenderReceiverUtility returns, not
			// from the dir argument.
			String filename = SenderReceiverUtility.getEntPushDir()
					+ File.separator + name;
			SanityCheck sanityCheck = new SanityCheck(filename);

			RandomAccessFile file = null;
			try {
				// Opening in "rw" mode and closing at once only tests that the file can be opened
				// for writing. An open failure logs code 304 and rejects the file, and a close
				// failure also rejects it.
				file = new RandomAccessFile(filename, "rw");
			} catch (IOException ioe) {
				file = null;

				SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
						2, 15, 304, filename));
				return false;
			}
			if( file != null ) {
			   try {
				   file.close();
			   } catch (IOException ioe) {
				   file = null;
				   return false;
			   }
			}

			if (cascadingBaseTime == 0) {
				if (SenderReceiverUtility.hasDB()
						&& SenderReceiverUtility.hasSS()) {
					return (sanityCheck.sanityCheck() && fileCompleteInDbDir(name));
				} else {
					return sanityCheck.sanityCheck();
				}
			} else {
				// Example: with base 1000, schedule time 900 deletes the file and returns false,
				// while schedule time 1000 goes on to the checks.
				if (sanityCheck.getScheduleTime() < cascadingBaseTime) {
					File fileToDelete = new File(filename);
					if (fileToDelete.delete()) {
						SENDER_TRACER.out(ServerConstants.SUPPORT,filename +" is deleted as it is older than RollupInitTime");
					}
					return false;
				} else {
					if (SenderReceiverUtility.hasDB()
							&& SenderReceiverUtility.hasSS()) {
						return (sanityCheck.sanityCheck() && fileCompleteInDbDir(name));
					} else {
						return sanityCheck.sanityCheck();
					}
				}
			}

		} catch (SenderReceiverException sre) {
			return false;
		}
	}

	/**
	 * Returns true when the DB directory can't be resolved or holds no file of this name. So only
	 * an existing copy that fails SanityCheck can block sending.
	 */
	private boolean fileCompleteInDbDir(String name) {
		String filename = null;
		try {
			filename = SenderReceiverUtility.getDbDir() + File.separator + name;
		} catch (SenderReceiverException sre) {
			return true;
		}
		File file = new File(filename);
		if (!file.exists()) {
			return true;
		}
		SanityCheck sanityCheck = new SanityCheck(filename);
		return sanityCheck.sanityCheck();
	}

}
