package com.novell.zenworks.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.move.SanityCheck;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The class implements the FilenameFilter interface, and returns TRUE if the
 * file has .zip as its extension, can be opened for writing and passes the
 * sanity check.
 */

class ReceiverFilenameFilter implements FilenameFilter, SenderReceiverConstants {
    /**
     * Package-private filter used by ReceiverFileSorter. A file is accepted only if it is a .zip
     * file, can be opened for read/write and passes SanityCheck.
     */
    public ReceiverFilenameFilter() {
    }

    /**
     * If the file passed is a valid file then do a sanity check before
     * accepting. If the file is being used currently, then we cannot lock on
     * the same and we dont accept the file.
     * 
     * @param srcdir
     *            The directory where the files are being looked for
     * @param filename
     *            The file name that is being tested
     * @return boolean TRUE if the filename has .zip extension
     */
    public boolean accept(File srcdir, String filename) {
        // The default is rejection. Only a .zip name whose sanity check returns true is accepted.
        boolean value = false;
        // A SenderReceiverException from getZipDir or the sanity check rejects the file silently,
        // without logging.
        try {
            if (filename.endsWith(".zip")) {
                // The path is built from the zip directory returned by getZipDir, not from srcdir.
                String full_path = SenderReceiverUtility.getZipDir()
                        + File.separator + filename;
                SanityCheck runCheck = new SanityCheck(full_path);

                RandomAccessFile test_share = null;
                try {
                    // Opening in "rw" mode tests whether the file is in use. If it cannot be
                    // opened, it is rejected and error 346 is logged with its path.
                    test_share = new RandomAccessFile(full_path, "rw");
                } catch (IOException io_exc) {
                    test_share = null;
                    SenderReceiverUtility
                            .writeToErrorLog(new SenderReceiverException(
                                    3, 15, 346, full_path));
                    return false;
                }

                // The handle is only a probe and is closed at once. A failed close rejects the
                // file without logging.
                try {
                    if (test_share != null)
                        test_share.close();
                } catch (IOException io_exce) {
                    test_share = null;
                    return false;
                }

                value = runCheck.sanityCheck();
            }
        } catch (SenderReceiverException ze) {
            // The file is not accepted
        }
        return value;
    }
}
