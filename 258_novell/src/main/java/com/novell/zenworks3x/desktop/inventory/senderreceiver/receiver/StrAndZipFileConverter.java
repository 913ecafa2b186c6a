/*
 * Runs as a thread that converts STR and zip files in a fixed series of stages through a
 * ZipFileCollector, resuming from a stored component status. run registers with the CheckPoint,
 * treats two status strings as fatal, and otherwise hands the status to convert3xStrAndZipFiles.
 * Each stage matches one status value from 7 to 11, calls processZipFiles with its own file type,
 * stores the next status and then checks for a stop request before the next stage. After the
 * stages, or at once when the status reads "Conversion complete", the collector's runForever is
 * called; close reaches the same collector.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter.ZipFileCollector;
import com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter.ZipFileConversionException;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.control.ReceiverController;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

public class StrAndZipFileConverter extends Thread implements SenderReceiverConstants {
    private CheckPoint controlHandle = null;

    private String     entPushDir    = null;

    private String     dbDir         = null;

    private String     zipDir        = null;

    private String     tempDir       = null;

    /**
     * Assigned only inside convert3xStrAndZipFiles, so close() relies on run having reached that
     * method first.
     */
    ZipFileCollector   zfc;

    /**
     * Only keeps the control handle; no status is read and no collector is built until start()
     * runs run on the new thread.
     */
    public StrAndZipFileConverter(CheckPoint controlHandle) {
        super("SR-SS-StrAndZipFileConverter");
        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In StrAndZipFileConverter");
        this.controlHandle = controlHandle;
    }

    /**
     * Converts the 3.x STR and zip files, unless the component status is invalid or the upgrade is
     * not complete.
     */
    public void run() {
        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "In run()");
        // When registration fails the thread reports itself stopped and deregisters without
        // reading the status or touching any files.
        if (!controlHandle.register()) {
            controlHandle.stopped();
            controlHandle.deRegister();
            return;

        }

        // A stop request seen before any work only marks the thread stopped; control still falls
        // through to the deRegister call below.
        if (controlHandle.check()) {
            // An invalid status or an incomplete upgrade is a fatal error
            String zeninvComponentValue = SenderReceiverUtility.getZenInvCompStatus();
            // The status string is compared ignoring case; either of these two values ends the
            // receiver through fatalError instead of attempting any conversion.
            if (zeninvComponentValue.equalsIgnoreCase("Invalid value for zeninvComponenetStatus")
                    || zeninvComponentValue.equalsIgnoreCase("Upgrade Not Complete")) {

                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                        "Invalid zeninvComponentValue or upgrade incomplete");
                SenderReceiverException receiverException = new SenderReceiverException(SenderReceiverUtility
                        .getModule(), 15, 251);
                receiverException.changeModuleType(9);
                SenderReceiverUtility.writeToErrorLog(receiverException);
                ReceiverController.getReceiverController().fatalError();
            } else {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Before conversion");
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "zeninvComponentValue: " +
                        zeninvComponentValue);
                // Any early return inside the conversion returns here, so deRegister below still
                // follows a successful register on those paths.
                convert3xStrAndZipFiles(zeninvComponentValue);
            }

        }
        else
            controlHandle.stopped();

        controlHandle.deRegister();
    }

    /**
     * Uses the stored status as a resume point: a status of 9 skips the first two stages and runs
     * file types 1, 5 and 4, storing 10, 11 and 12 in turn.
     */
    private void convert3xStrAndZipFiles(String zeninvComponentValue) {

        try {
            zfc = new ZipFileCollector(controlHandle, TCP_RECEIVER_TRACER);
            int zeninvComponetStatus;
            // Only a status other than "Conversion complete" is parsed as an integer and walked
            // through the stages; that string goes straight to the final check and runForever.
            if (!zeninvComponentValue.equalsIgnoreCase("Conversion complete")) {
                zeninvComponetStatus = new Integer(zeninvComponentValue).intValue();

                // The stages are chained by sequential ifs rather than else-ifs, so a status of 7
                // runs all five, and a value outside 7 to 11 runs none of them.
                if (zeninvComponetStatus == 7) {
                    try {
                        // fileType = 2 for conversion of STR files received from EntMerge
                        zfc.processZipFiles(2);
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "After converting str files from Entmerge");
                    } catch (ZipFileConversionException e) {
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Zip file conversion exception in convert str files from EntMerge");
                        SenderReceiverUtility.writeToErrorLog(e, 9);
                        // In this stage only error 2659 is tolerated; it is logged and the stage
                        // still counts as done, so the status moves on to 8.
                        if (e.getErrorCode() != 2659) {
                            ReceiverController.getReceiverController().fatalError();
                            return;
                        }
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Zip file conversion exception STR_CONVERT_FAILED");

                    }
                    // The new status is stored before the local copy changes, so a restart after
                    // this point begins at the next stage instead of repeating this one.
                    SenderReceiverUtility.setZenInvComponentStatus(String.valueOf(8));
                    zeninvComponetStatus = 8;
                }
                // A stop request between stages ends the run with the finished stage already
                // recorded, so the next run starts with the following stage.
                if (!controlHandle.check()) {
                    controlHandle.stopped();
                    return;
                }

                if (zeninvComponetStatus == 8) {
                    try {
                        // fileType = 3 for conversion of STR and PRP files from DBDir
                        zfc.processZipFiles(3);
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "After converting str and prp files from DBDir");
                    } catch (ZipFileConversionException e) {
                        TCP_RECEIVER_TRACER
                                .out(
                                        ServerConstants.DEVELOPER,
                                        "Zip file conversion exception while converting str and prp files from DBDir");
                        SenderReceiverUtility.writeToErrorLog(e, 9);
                        // The STR stages tolerate 2659, 2657, 2651 and 2654; any other code calls
                        // fatalError and returns before the status is advanced, leaving this stage
                        // to run again on a later start.
                        if (e.getErrorCode() != 2659
                                && e.getErrorCode() != 2657
                                && e.getErrorCode() != 2651
                                && e.getErrorCode() != 2654) {
                            ReceiverController.getReceiverController().fatalError();
                            return;
                        }
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Non fatal error during str file conversion");
                    }

                    // Reached both on success and on a tolerated error, so a stage with a
                    // non-fatal failure is not retried.
                    SenderReceiverUtility.setZenInvComponentStatus(String.valueOf(9));
                    zeninvComponetStatus = 9;
                }

                if (!controlHandle.check()) {
                    controlHandle.stopped();
                    return;
                }

                if (zeninvComponetStatus == 9) {
                    try {
                        // fileType = 1 for conversion of zip files from DBDir
                        zfc.processZipFiles(1);
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "After converting zip files from DBDir");
                    } catch (ZipFileConversionException e) {
                        TCP_RECEIVER_TRACER
                                .out(
                                        ServerConstants.DEVELOPER,
                                        "Zip file conversion exception while converting converting zip files from DBDir");
                        SenderReceiverUtility.writeToErrorLog(e, 9);
                        // The zip stages accept 2652 in place of the 2659 accepted by the STR
                        // stages; the other three tolerated codes are the same.
                        if (e.getErrorCode() != 2652
                                && e.getErrorCode() != 2657
                                && e.getErrorCode() != 2651
                                && e.getErrorCode() != 2654) {
                            ReceiverController.getReceiverController().fatalError();
                            return;
                        }
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Non fatal error during zip file conversion");
                    }

                    SenderReceiverUtility.setZenInvComponentStatus(String.valueOf(10));
                    zeninvComponetStatus = 10;
                }

                if (!controlHandle.check()) {
                    controlHandle.stopped();
                    return;
                }

                if (zeninvComponetStatus == 10) {
                    try {
                        // fileType = 5 for converting str files from EntPushDir
                        zfc.processZipFiles(5);
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "After converting str files from EntPushDir");
                    } catch (ZipFileConversionException e) {
                        TCP_RECEIVER_TRACER
                                .out(
                                        ServerConstants.DEVELOPER,
                                        "Zip file conversion exception while converting str files from EntPushDir");
                        SenderReceiverUtility.writeToErrorLog(e, 9);
                        if (e.getErrorCode() != 2659
                                && e.getErrorCode() != 2657
                                && e.getErrorCode() != 2651
                                && e.getErrorCode() != 2654) {
                            ReceiverController.getReceiverController().fatalError();
                            return;
                        }
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Non fatal error during str file conversion");
                    }

                    SenderReceiverUtility.setZenInvComponentStatus(String.valueOf(11));
                    zeninvComponetStatus = 11;
                }

                if (!controlHandle.check()) {
                    controlHandle.stopped();
                    return;
                }

                if (zeninvComponetStatus == 11) {
                    try {
                        // fileType = 4 for converting zip files from EntPushDir
                        zfc.processZipFiles(4);
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "After converting zip file from EntPushDir");
                    } catch (ZipFileConversionException e) {
                        TCP_RECEIVER_TRACER
                                .out(
                                        ServerConstants.DEVELOPER,
                                        "Zip file conversion exception while converting zip file from EntPushDir");
                        SenderReceiverUtility.writeToErrorLog(e, 9);
                        if (e.getErrorCode() != 2652
                                && e.getErrorCode() != 2657
                                && e.getErrorCode() != 2651
                                && e.getErrorCode() != 2654) {
                            ReceiverController.getReceiverController().fatalError();
                            return;
                        }
                        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                                "Non fatal error during str file conversion");
                    }

                    // The final stage stores 12 without updating the local status, since nothing
                    // later reads it.
                    SenderReceiverUtility.setZenInvComponentStatus(String.valueOf(12));
                }
            }

            // This check runs for both paths, the staged one and the "Conversion complete" one, so
            // a stop request never reaches runForever.
            if (!controlHandle.check()) {
                controlHandle.stopped();
                return;
            }

            // Only reached after every stage for the stored status has finished or hit a tolerated
            // error.
            zfc.runForever();
        } catch (ZipFileConversionException e) {

            // Stage exceptions are caught inside their own blocks, so a ZipFileConversionException
            // reaching here comes from building the collector or from runForever, and it is always
            // fatal.
            TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "Zip file conversion exception while converting zip file from RecvConv");
            SenderReceiverUtility.writeToErrorLog(e, 9);
            // stop everything immediately
            ReceiverController.getReceiverController().fatalError();
        }
    }

    /**
     * Delegates to the collector; zfc stays null until run has entered convert3xStrAndZipFiles.
     */
    public void close() {
        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "StrAndZipFileConverter: close()");
        zfc.close();
    }
}
