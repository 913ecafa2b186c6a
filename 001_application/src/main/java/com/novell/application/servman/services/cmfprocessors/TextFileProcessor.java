package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.text.NTextFile;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Applies the text file changes read from a content stream, one entry at a time, until the stream
 * is exhausted.
 */
public class TextFileProcessor {
    /**
     * Start to process the entries in the file from the current
     * position and return when the entire file has been processed
     *	or when an exception occurs.
     *
     * @param	prefix	Text put in front of every console message
     * @param	dis	The stream to read entries from
     *	@param	htEnvironment  A hashtable with the name,value pairs used to resolve the variables of an entry.
     * @param	rollbackHandler	Handler used to back up files before they are changed, or null
     * @param	bIsContinuous	If true, failures are reported and processing goes on
     *
     * @exception	PartialProcessingException if some entries failed while processing continuously
     * @exception	Exception on errors
     */
    public static void processEntries(String prefix, DataInputStream dis, Hashtable htEnvironment, RollbackHandler rollbackHandler,
            boolean bIsContinuous) throws PartialProcessingException, Exception {
        boolean bPartialFailure = false;
        int iErrCode = 0;
        int nType = 0;
        NTextFile fileTextFile = new NTextFile();
        Entry Entry = new Entry();
        ModifyTextFileEntry fileTextModifyEntry = null;
        try {
            // The stream is checked once before the loop. Entries are then read back to back from
            // the same position.
            Entry.VerifyStream(dis);
            // The loop has no exit condition of its own. It ends when a read reaches end of stream
            // and throws EOFException, or when an error propagates.
            do {
                //
                // Read the content entry from the stream
                //
                Entry.Read(dis);

                nType = Entry.GetType();

                //  Switch on entry type codes. If a failure occurs in one of the following methods an exception will be thrown.

                switch (nType) {
                case 1011:
                    fileTextModifyEntry = new ModifyTextFileEntry(Entry);
                    // The entry body is read before any processing and outside the inner try, so
                    // the stream is positioned at the next entry even if this one fails. An
                    // IOException here aborts the whole run, even in continuous mode.
                    fileTextModifyEntry.Read(dis);
                    // Resolve any variables that may exist
                    try {
                        // Variables are resolved before the backup, so the rollback handler is
                        // given the resolved file name.
                        Facilitator.ResolveEntryVariables(fileTextModifyEntry, htEnvironment);
                        // If rolling support is needed, prepare for it
                        if (rollbackHandler != null)
                            PrepareRollback(rollbackHandler, fileTextModifyEntry);
                        // The backup is taken before the change so that it holds the unmodified
                        // file.
                        iErrCode = fileTextFile.ModifyTextFile(fileTextModifyEntry);
                        // A nonzero result is a failure code from the modify call: 1 missing file,
                        // 2 no read/write rights, 3 search string not found, 4 bad parameter, 5
                        // I/O error. Any other value is reported as unknown.
                        if (iErrCode != 0) {
                            String sEntryType = prefix + " - \nFailed processing - ";
                            switch (fileTextModifyEntry.m_iSubType) {
                            case 1:
                                sEntryType = new StringBuffer(sEntryType).append(fileTextModifyEntry.m_szFileName)
                                        .append(" SEARCHING FOR ").append(fileTextModifyEntry.m_szFindString).toString();
                                break;
                            case 2:
                                sEntryType = new StringBuffer(sEntryType).append(fileTextModifyEntry.m_szFileName)
                                        .append(" PREPENDING ").append(fileTextModifyEntry.m_szNewString).toString();
                                break;
                            case 3:
                                sEntryType = new StringBuffer(sEntryType).append(fileTextModifyEntry.m_szFileName)
                                        .append(" APPENDING ").append(fileTextModifyEntry.m_szNewString).toString();
                                break;
                            default:
                                sEntryType = new StringBuffer(sEntryType).append(fileTextModifyEntry.m_szFileName)
                                        .append(" UNKNOWN ACTION ").toString();
                            }
                            String sErrMsg = null;
                            switch (iErrCode) {
                            case 1:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", file does not exist.").toString();
                                break;
                            case 2:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", file has no read/write rights.")
                                        .toString();
                                break;
                            case 3:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", string indicated was not found.")
                                        .toString();
                                break;
                            case 4:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", bad Parameter passed.").toString();
                                break;
                            case 5:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", file I/O error.").toString();
                                break;
                            default:
                                sErrMsg = new StringBuffer(sEntryType).append("\nError processing change: ").append(
                                        fileTextModifyEntry.m_szChangeName).append(", unknown error.").toString();
                            }
                            // In continuous mode the failure is written at console level 1 and
                            // processing goes on. Otherwise the exception thrown here is caught by
                            // the handler below, which logs at level 5 and rethrows it.
                            if (bIsContinuous) {
                                Console.Output(sErrMsg, 1);
                                bPartialFailure = true;
                            } else {
                                throw new Exception(sErrMsg);
                            }
                        }
                        // Report update success to debug console
                        else if (Console.WouldOutput(5)) {
                            // The success text is only built when level 5 output is enabled.
                            // Subtypes other than 1 to 3 produce no message.
                            switch (fileTextModifyEntry.m_iSubType) {
                            case 1:
                                Console.Output(new StringBuffer("").append(prefix).append(" - processed - ").append(
                                        fileTextModifyEntry.m_szFileName).append(" SEARCHING FOR ").append(
                                        fileTextModifyEntry.m_szFindString).toString(), 5, null);
                                break;
                            case 2:
                                Console.Output(new StringBuffer("").append(prefix).append(" - processed - ").append(
                                        fileTextModifyEntry.m_szFileName).append(" PREPENDED ").append(
                                        fileTextModifyEntry.m_szNewString).toString(), 5, null);
                                break;
                            case 3:
                                Console.Output(new StringBuffer("").append(prefix).append(" - processed - ").append(
                                        fileTextModifyEntry.m_szFileName).append(" APPENDED ").append(
                                        fileTextModifyEntry.m_szNewString).toString(), 5, null);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Console.Output(new StringBuffer("").append(prefix).append(" - failed processing - ").append(
                                fileTextModifyEntry.m_szFileName).toString(), 5, null);

                        // Any exception from resolution, backup or modification is handled like a
                        // failure code: recorded in continuous mode, rethrown otherwise.
                        if (bIsContinuous)
                            bPartialFailure = true;
                        else
                            throw e;
                    }
                    break;
                default:
                }

            } while (true);
        } catch (EOFException eof) {
            //
            // Reached the end of the stream - all entries processed
            //
            if (bPartialFailure) {
                // Partial failures are reported only after every entry has been processed, so in
                // continuous mode one bad entry never stops the rest.
                throw new PartialProcessingException(null);
            }
            return;
        } catch (IOException ioe) {
            // Only the text of the IOException is kept in the new exception.
            throw new Exception("IOException" + ioe);
        }
    }

    /**
     * Prepare for rollback of this entry.
     * @param rolling support
     * @param ModifyTextFileEntry details
     * @exception	Exception on errors
     */
    private static void PrepareRollback(RollbackHandler rolling, ModifyTextFileEntry entry) throws Exception {
        // save around a simple backup of the target file
        rolling.BackupFile(entry.m_szFileName, 1);
    }

    public static void main(String[] args) {
    }
}
