/*
 * Reads a stream of package entries and applies each file entry to disk: copying a file from a
 * source path or from the package archive, creating a directory, or deleting a file or folder
 * tree. Group entries set the error mode and retry count held in instance fields, and these govern
 * every file entry that follows until the next group entry. For each file entry, variables are
 * resolved and flag-driven conditions decide whether to act. If a rollback handler is present, it
 * backs up the target first, and then the action runs, with optional retries and connection
 * killing for a locked target. Processing ends normally at the end of the stream and returns the
 * last file entry read.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Holds per-stream state, so one instance serves one entry stream; the static processEntries
 * creates a fresh instance for each call.
 */
public class FileCopyProcessor
{
    /**
     * Package archive from which entries flagged with the high bit read their file contents
     * through GetInputStream and CloseInputStream.
     */
    private SoftwarePackageFile spf;

    /**
     * Entry stream read in sequence by processEntries; its position advances with each Read or
     * Skip.
     */
    private DataInputStream inStream;

    private Hashtable fileGroups;

    /**
     * Variable table passed to Facilitator.ResolveEntryVariables for each file entry before any
     * path in it is used.
     */
    private Hashtable packageVariables;

    /**
     * When null, no backups are taken before files are changed.
     */
    private RollbackHandler rollbackHandler;

    /**
     * Bit 2 enables the retry loops. Bit 4 enables killing connections that hold a locked target
     * open, followed by one last attempt. Bit 8 lets processEntries log a failed entry and carry
     * on instead of rethrowing.
     */
    private int copyErrorMode; // Error mode for current group



    /**
     * Number of extra attempts made after the first failed one; it is also passed to the rollback
     * handler for each backup.
     */
    private int copyRetryCount; // RetryCount for current group

    /**
     * Prepended to log lines to identify the caller.
     */
    private String consolePrefix;

    /**
     * Passed straight to Thread.sleep, which takes milliseconds, so each pause between attempts is
     * 5000 ms; being public and non-final, it can be changed for all instances at once.
     */
    public static long RETRY_SLEEP_SECONDS = 5000;

    /**
     * Builds a processor for one stream and runs it to the end; exceptions from processing
     * propagate unchanged.
     */
    public static FileExEntry processEntries(String consolePrefix,
                                             Hashtable packageVariables,
                                             SoftwarePackageFile spf,
                                             DataInputStream inStream,
                                             RollbackHandler rollbackHandler)
            throws Exception
    {
        FileCopyProcessor copier =
                new FileCopyProcessor(consolePrefix, packageVariables, spf,
                                      inStream, rollbackHandler);
        return copier.processEntries();
    }

    public FileCopyProcessor(String consolePrefix,
                             Hashtable packageVariables,
                             SoftwarePackageFile spf,
                             DataInputStream inStream,
                             RollbackHandler rollbackHandler)
    {
        this.consolePrefix = consolePrefix;
        this.packageVariables = packageVariables;
        this.spf = spf;
        this.inStream = inStream;
        this.rollbackHandler = rollbackHandler;

        // Until a group entry arrives, mode 1 leaves bits 2, 4 and 8 clear and the retry count is
        // 0, so a failure on a file entry is thrown at once with no retry.
        copyErrorMode = 1;
        copyRetryCount = 0;
    }

    /**
     * Loops reading entries until the stream raises EOFException, which counts as normal
     * completion. Returns the last file entry read, whether or not it was acted on, or null if the
     * stream held none.
     */
    public FileExEntry processEntries() throws Exception
    {
        Entry entry = new Entry();
        FileExEntry fileEntry = null;

        // EOFException must be caught before IOException below because it is a subclass; it marks
        // the normal end of the stream, while other IO errors are rethrown.
        try
        {
            // Checks the stream header before the first entry is read; a failure here propagates
            // before any file is touched.
            Entry.VerifyStream(inStream);

            for (;;)
            {
                // The same Entry is reused: each Read overwrites the previous header, and the
                // typed entry built from it then reads its own body.
                entry.Read(inStream);
                switch (entry.GetType())
                {
                    case 1005:
                        FileGroupEntry groupEntry = new FileGroupEntry(entry);
                        groupEntry.Read(inStream);

                        // The group's flags replace the mode entirely, so settings from an earlier
                        // group never carry over.
                        copyErrorMode = groupEntry.m_Flags;
                        if ((copyErrorMode & 2) == 2)
                        {
                            // Example: m_RetryCount 2 gives copyRetryCount 3, so a locked file
                            // gets up to three more attempts with two 5000 ms pauses between them.
                            copyRetryCount = groupEntry.m_RetryCount + 1;
                        }
                        else
                        {
                            // Without bit 2 the count is 1; the retry loops are gated on bit 2 and
                            // do not run, but the rollback handler still receives this count.
                            copyRetryCount = 1;
                        }
                        continue; // Loop

                    case 1004:
                        fileEntry = new FileExEntry(entry);
                        fileEntry.Read(inStream);

                        // Must run before shouldFileBeCopied, because the conditions and the copy
                        // read m_TargetPath and m_SourceFile after substitution.
                        Facilitator.ResolveEntryVariables(fileEntry, packageVariables);

                        if (shouldFileBeCopied(fileEntry))
                        {
                            if (rollbackHandler != null)
                            {
                                // The backup is taken before the copy or delete so that it
                                // captures the target's prior state; an exception here is outside
                                // the bit-8 handling and ends processing.
                                PrepareRollback(fileEntry);
                            }

                            try
                            {
                                processFileCopyExEntry(fileEntry);
                            }
                            catch (Exception e)
                            {
                                // With bit 8 set, the failure is logged at level 1 and the loop
                                // moves on to the next entry; otherwise the exception leaves
                                // processEntries.
                                if ((copyErrorMode & 8) != 8)
                                {
                                    throw e;
                                }
                                else
                                {
                                    String err = "Could not copy file " + fileEntry.m_FileName;
                                    Console.Output(err, 1);
                                }
                            } // catch
                        } // if (shouldFileBeCopied)
                        break; // Switch

                    default:
                        // Bodies of unrecognised entry types are skipped so that the next Read
                        // starts at the following entry header.
                        entry.Skip(inStream);
                        break;
                }
            } // Infinite loop
        }
        catch (EOFException e)
        {
        }
        catch (IOException e)
        {
            throw e;
        }

        return fileEntry;
    }

    /**
     * Only the first set flag among 2, 4, 8 and 0x10 is tested, in that order; with none set the
     * result is true. Flag 8 compares the package time with the target's lastModified without
     * checking existence, while 0x10 also requires the target to exist. Example with 0x10: a
     * package time of 2000 against a target time of 1500 gives true, and a missing target gives
     * false.
     */
    private boolean shouldFileBeCopied(FileExEntry fileEntry) throws Exception
    {
        boolean result = true;
        long packageFileDate = fileEntry.m_LastModTime;
        File targetFile = new NFile(fileEntry.m_TargetPath);

        if ((fileEntry.m_Flags & 2) != 0)
        {
            result = (targetFile.exists());
        }
        else if ((fileEntry.m_Flags & 4) != 0)
        {
            result = (!targetFile.exists());
        }
        else if ((fileEntry.m_Flags & 8) != 0)
        {
            result =
                    ((packageFileDate > targetFile.lastModified()) ? true
                    : false);
        }
        else if ((fileEntry.m_Flags & 0x10) != 0)
        {
            result =
                    ((targetFile.exists())
                ? ((packageFileDate > targetFile.lastModified()) ? true : false)
                     : false);
        }

        return result;
    }

    private void processFileCopyExEntry(FileExEntry entry) throws Exception
    {
        // Flag 0x40 means remove the target instead of writing it; a target that does not exist is
        // not an error. Otherwise subtype 4 creates a directory and any other subtype copies a
        // file.
        if ((entry.m_Flags & 0x40) ==
            0x40)
        {
            NFile fd = new NFile(entry.m_TargetPath);
            if (fd.exists())
            {
                if (fd.isDirectory())
                {
                    DeleteTree(fd);
                }
                else
                {
                    DeleteFile(fd);
                }
            }
        }
        else
        {
            if (entry.m_iSubType == 4)
            {
                CreateDirectory(entry);
            }
            else
            {
                CopyFile(entry);
            }
        }
    }

    /**
     * An existing directory is accepted as it is, and in both cases the entry's attributes are
     * applied afterwards. A failed mkdirs is logged at level 1 and thrown as a plain Exception.
     */
    private void CreateDirectory(FileExEntry entry) throws Exception
    {

        NFile dir = new NFile(entry.m_TargetPath);

        try
        {
            if (!dir.exists())
            {
                // mkdirs also creates any missing parent directories.
                if (!dir.mkdirs())
                {
                    String info =
                            consolePrefix + " - unable to create directory - "
                            + dir.getPath();
                    Console.Output(info, 1);
                    throw new Exception("Unable to create directory "
                                        + dir.getPath());
                }
                else
                {
                    if (Console.WouldOutput(5))
                    {
                        String info =
                                consolePrefix
                                + " - created directory - "
                                + dir.getPath();
                        Console.Output(info, 5);
                    }
                }
            }
            else
            {
                if (Console.WouldOutput(5))
                {
                    String info =
                            consolePrefix
                            + " - found existing directory - " + dir.getPath();
                    Console.Output(info, 5);
                }
            }

            dir.setAttributes(entry.m_Attributes);

        }
        catch (SecurityException e)
        {
            String err = consolePrefix + " - does not have access to process directory - "
                         + dir.getPath();
            Console.Output(err, 1);
            Console.OutputStackTrace(e, 5);
            throw e; // Would not be able to process other dependent copies
                     // anyway
        }

    }

    /**
     * Each branch ends with copyOK true or an exception. The one exception is when the package has
     * no stream for the source: copyOK stays false and the generic failure at the end is reached.
     */
    private void CopyFile(FileExEntry entry) throws Exception
    {
        boolean copyOK = false;
        File targetFile = new NFile(entry.m_TargetPath);

        // High bit clear: copy from a source path; set: copy from the package stream
        if ((entry.m_Flags & 0x80000000) ==
                0)
        {
            try
            {
                // The empty string and the two zeros are passed the same way on every path-based
                // attempt below.
                NFileCopy.CopyFile(entry.m_SourceFile, "", entry.m_TargetPath,
                                   0,
                                   0);
                copyOK = true;
            }
            catch (NFileCopyException e)
            {
                // Only error id 11 gets retry and connection-kill handling; for any other id
                // copyOK stays false and the original exception is rethrown below.
                switch (e.m_id)
                {
                   case 11:
                     if ((copyErrorMode & 2) ==
                             2)
                     {
                        // Each iteration makes one attempt, and the sleep is skipped after the
                        // final failure, so n attempts wait n-1 times. An interrupt during a sleep
                        // only ends that pause early.
                        for (int i = 0; (i < copyRetryCount); i++)
                        {
                              if (Console.WouldOutput(6))
                              {
                                 Console.Output(
                                         entry.m_TargetPath +
                                         " is locked. In wait unlock loop count : " +
                                         i, 6);
                              }
                              try
                              {
                                 NFileCopy.CopyFile(entry.m_SourceFile, "",
                                                    entry.m_TargetPath,
                                                    0,
                                                    0);
                                 copyOK = true;
                                 break;
                              }
                              catch (NFileCopyException ex)
                              {
                                 try
                                 {
                                    if (i + 1 != copyRetryCount)
                                    {
                                       Thread.sleep(RETRY_SLEEP_SECONDS);
                                    }
                                 }
                                 catch (InterruptedException e1)
                                 { // Do nothing.
                                 }
                              }
                           }
                        }
                        // Runs only when retries were off or all failed; a failure of this last
                        // attempt is swallowed, so the original exception is the one thrown.
                        if ((!copyOK) && ((copyErrorMode & 4) ==
                                         4))
                        {
                           if (Console.WouldOutput(6))
                           {
                              Console.Output(
                                      entry.m_TargetPath +
                                      " is locked. Attempting to kill connection to copy...",
                                      6);
                           }
                           Services.KillConnsWithFileOpen(entry.m_TargetPath);
                           try
                           {
                              NFileCopy.CopyFile(entry.m_SourceFile, "",
                                                 entry.m_TargetPath,
                                                 0,
                                                 0);
                              copyOK = true;
                           }
                           catch (NFileCopyException copyException)
                           {
                           }
                        }
                        break;
                } // Switch
               if (!copyOK)
               { // Why a separate if? Because copyOK could be set to true
                  // internally
                  if (Console.WouldOutput(5))
                  {
                     String info =
                             consolePrefix
                             + " - failed to copy file - " + entry.m_TargetPath;
                     Console.Output(info, 5);
                  }
                  throw e;
               }
            }
        }
        else
        {
            long fileDate = entry.m_LastModTime;
            // A null stream means the package holds no such source; nothing is copied, and the
            // check after this branch throws.
            DataInputStream inFile =
                    spf.GetInputStream(entry.m_SourceFile);
            if (inFile != null)
            {
                BufferedInputStream bufInStream = new BufferedInputStream(inFile);
                // Type 3 is used when the entry carries a modification time and type 2 when it is
                // zero; the chosen type is reused by every retry.
                int type = 2;
                if (fileDate != 0)
                {
                    type = 3;
                }
                try
                {
                    NFileCopy.CopyFile(bufInStream, entry.m_TargetPath,
                                       0, entry.m_Attributes,
                                       fileDate, type);
                    copyOK = true;
                }
                catch (NFileCopyException e)
                {
                    switch (e.m_id)
                    {
                       // Same retry and kill handling as the path-based copy, but every attempt
                       // passes the same buffered stream.
                       case 11:
                         if ((copyErrorMode & 2) ==
                                 2)
                         {
                            for (int i = 0; (i < copyRetryCount); i++)
                            {
                                if (Console.WouldOutput(6))
                                {
                                    Console.Output(
                                            entry.m_TargetPath +
                                            " is locked. In wait unlock loop count : " +
                                            i, 6);
                                }
                                try
                                {
                                   NFileCopy.CopyFile(bufInStream,
                                                      entry.m_TargetPath,
                                                      0,
                                                      entry.m_Attributes,
                                                      fileDate, type);
                                   copyOK = true;
                                   break;
                                }
                                catch (NFileCopyException ex)
                                {
                                   try
                                   {
                                      if (i + 1 != copyRetryCount)
                                      {
                                         Thread.sleep(RETRY_SLEEP_SECONDS);
                                      }
                                   }
                                   catch (InterruptedException e1)
                                   { // Do nothing.
                                   }
                                }
                            }
                        }
                        if ((!copyOK) &&
                            ((copyErrorMode & 4) ==
                             4))
                        {
                            if (Console.WouldOutput(6))
                            {
                                Console.Output(entry.m_TargetPath +
                                               " is locked. Attempting to kill connection to copy...",
                                               6);
                            }
                            Services.KillConnsWithFileOpen(entry.m_TargetPath);
                            try
                            {
                               NFileCopy.CopyFile(bufInStream,
                                                  entry.m_TargetPath,
                                                  0,
                                                  entry.m_Attributes,
                                                  fileDate, type);
                                copyOK = true;
                            }
                            catch (NFileCopyException copyException)
                            {
                             }
                        }
                        break;
                 } // Switch
                 if (!copyOK)
                  { // Why a separate if? Because copyOK could be set to true
                        // internally
                     if (Console.WouldOutput(5))
                     {
                        String info =
                                consolePrefix
                                + " - failed to copy file - " + entry.m_TargetPath;
                        Console.Output(info, 5);
                     }
                     throw e;
                  }
                }
                finally
                {
                    // Closes the package stream on success and on failure, including when the
                    // exception is rethrown.
                    spf.CloseInputStream(inFile);
                }
            }
            // Else nothing
        }

        // copyOK can be false here only when the package returned no stream, since every failed
        // copy attempt has already thrown.
        if (!copyOK)
        {
            if (Console.WouldOutput(5))
            {
                String info =
                        consolePrefix
                        + " - failed to copy file - " + entry.m_TargetPath;
                Console.Output(info, 5);
            }
            throw new Exception("Unable to copy the file " + entry.m_TargetPath);
        }

        // Else log it
        if (Console.WouldOutput(5))
        {
            String info =
                    consolePrefix
                    + " - copied file - " + entry.m_TargetPath;
            Console.Output(info, 5);
        }
    }

    /**
     * Depth-first: each child file or folder is removed before the folder itself, so the folder is
     * empty when delete is called. A failed file delete throws from DeleteFile, and a failed
     * folder delete throws an Exception whose message is the path. A null listing goes straight to
     * deleting the folder.
     */
    private void DeleteTree(NFile file) throws Exception
    {
        String[] children = file.list();
        int i = 0;
        if (children != null)
        {
            for (i = 0; i < children.length; i++)
            {
                NFile fcopy =
                        new NFile(file.getPath() + File.separator +
                                                           children[i]);
                if (fcopy.isDirectory())
                {
                    DeleteTree(fcopy);
                }
                else
                {
                    DeleteFile(fcopy);
                }
            }
        }
        if (file.delete() == false)
        {
            throw new Exception(file.getPath());
        }
        else
        {
            if (Console.WouldOutput(5))
            {
                String info =
                        consolePrefix
                        + " - deleted folder - " + file.getPath();
                Console.Output(info, 5);
            }
        }
    }

    private void DeleteFile(NFile fd) throws Exception
    {
        // A SecurityException counts as a failed attempt and does not propagate. With bit 2 set,
        // up to copyRetryCount more attempts follow with sleeps between them; if all fail, an
        // Exception carrying the path is thrown.
        boolean deleteOK = false;
        try
        {
            if (fd.delete())
            {
                deleteOK = true;
            }
        }
        catch (SecurityException e)
        {
        }

        if (!deleteOK)
        {
            if ((copyErrorMode & 2) ==
                2)
            {
                for (int i = 0; (i < copyRetryCount); i++)
                {
                    try
                    {
                        if (fd.delete())
                        {
                            deleteOK = true;
                            break;
                        }
                    }
                    catch (SecurityException e)  {  }
                    try
                    {
                        if (i + 1 != copyRetryCount)
                        {
                            Thread.sleep(RETRY_SLEEP_SECONDS);
                        }
                    }
                    catch (InterruptedException e)  {  }
                }
            }

            if ((!deleteOK) && ((copyErrorMode & 4) ==
                                4))
            {
                // Not implemented
            }
        }

        if (deleteOK)
        {
            if (Console.WouldOutput(5))
            {
                String info =
                        consolePrefix
                        + " - deleted file - " + fd.getPath();
                Console.Output(info, 5);
            }
        }
        else
        {
            if (Console.WouldOutput(5))
            {
                String info =
                        consolePrefix
                        + " - failed to delete file - " + fd.getPath();
                Console.Output(info, 5);
            }
            throw new Exception(fd.getPath());
        }
    }

    private void PrepareRollback(FileExEntry entry) throws Exception
    {
        // The whole tree is backed up only for a directory deletion (subtype bit 4 together with
        // flag 0x40). Every other entry backs up just its target path, including directory
        // creation.
        if (((entry.m_iSubType & 4) ==
             4) &&
            ((entry.m_Flags & 0x40) ==
             0x40))
        {
            PrepareDeleteFolderRollback(entry);
        }
        else
        {
            rollbackHandler.BackupFile(entry.m_TargetPath, copyRetryCount);
        }
    }

    private void PrepareDeleteFolderRollback(FileExEntry entry) throws Exception
    {
         NFile fd = new  NFile(entry.m_TargetPath);
         // Nothing to back up when the folder is already gone.
         if (!fd.exists())
         {
             return;
         }

        BackupAllChildren(fd);
    }

    /**
     * Post-order walk: files and subfolders are backed up before the folder that contains them,
     * each with the current group's retry count. A null listing backs up only the folder.
     */
    private void BackupAllChildren(NFile fd) throws Exception
    {
        String[] children = fd.list();
        int i = 0;
        if (children != null)
        {
            for (i = 0; i < children.length; i++)
            {
                NFile newFd =
                        new NFile(fd.getPath() + File.separator +
                                                           children[i]);
                if (newFd.isDirectory())
                {
                    BackupAllChildren(newFd);
                }
                else
                {
                    rollbackHandler.BackupFile(newFd.getPath(),
                                               copyRetryCount);
                }
            }
        }

        rollbackHandler.BackupFile(fd.getPath(), copyRetryCount);
    }
}
