package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

/* Function: This class copies the contents of the current source directory
 *           to the destination directory including subdirectories.
 *
 * Description:
 *  This class iterates over all files in the source file group
 *  directory, interrogates each file to determine if the file is
 *  a direcotry. If the file is a directory, then it creates the
 *  directory, and recurses into it.
 *
 */
public class DirectoryFileGroup extends FileGroup implements PersistentObject  {
    /**
     * Transient fields are never persisted. They hold working state for one beAddCustom run and
     * its copyFiles recursion.
     */
    private transient InstallStatus statusBar;
    private transient char sourceSep;
    private transient char destSep;
    private transient BitSet fileAttributes;
    private transient int attribLoc;
    private transient String stringSourceSep;
    private transient FileLocation sourceFileLocation;
    private transient FileLocation destFileLocation;
    private transient CopyEngine copyEngine;
    private transient RetryPrompter retryPrompter;

    public DirectoryFileGroup() {
        super();

        // New groups skip removal: beRemoveCustom returns 0 without unlinking anything until this
        // bit is cleared.
        setDontRemove();
    }

 /**
  * Returns 0 when every file copied or the user went on without them, 1 on cancel, and any other
  * copyFiles result unchanged. A result of 4 validates the media and restarts the whole copy.
  */
 public int beAddCustom(InstallLocation dest)
 throws InstallException
 {
  // Get source location
  InstallLocation sLocation = getSourceLocation(true);

        // If the source location is not set, then
        // we must force it to be set.
        if (!sLocation.source()) {
            // The source role is forced here because getFileLocation and validate act on it.
            sLocation.unSetDestination();
            sLocation.setSource();
        }
  sourceFileLocation = sLocation.getFileLocation();
  destFileLocation = dest.getFileLocation();

  // Get status bar object.
  statusBar = Driver.getInstance().beGetStatus();
  retryPrompter = Driver.getRetryPrompter();
  fileAttributes = new BitSet();
  int filesProcessed = 0;
  int result;

  // Set initial state
  state = 0;
  // copyFiles leaves its last step in state and copyEngineState, and the recovery loop below
  // branches on them. Resetting them stops a previous run's values steering recovery.
  copyEngineState = 0;

  // Call the generic AddFileGroup SE to set FLR values such as 'included' flag etc.
  int superResult = super.beAddCustom(dest);

  // Read the destination list of files
  initialize();

  // Create copy engine
  copyEngine =  new CopyEngine();

  // Check the attribute location. If the flags come from the
  // install package or the group flags then give CopyEngine that BitSet.
        attribLoc = getAttributeLocation();
        // 2 takes the flags from the destination location and 1 from the group. For any other
        // value, copyFiles takes them from each file's stream metadata.
        if (attribLoc == 2) {
      fileAttributes = dest.getFileAttributes();
  } else if (attribLoc == 1) {
      fileAttributes = getFileFlags();
  }

        // Get filesep characters
        sourceSep = sourceFileLocation.getPathSeparator();
        destSep = destFileLocation.getPathSeparator();
        // Only used to separate relative path parts passed down the recursion.
        stringSourceSep = new Character(sourceSep).toString();

        // Set the separator char
        setSeparatorChar(sourceSep);

  // Each pass reopens the file list stream and copies from the root again. The loop ends on 0, 3,
  // or any result other than 4.
  do {
   // Set the file list
   setFileList(null);

   // Open the ZIP file and set the file list.
   openFileListZipStream(2);

   // Save the current filepath
   String sLocPath = sourceFileLocation.getPath();
   String dLocPath = destFileLocation.getPath();

   // Now process the trees
   result = copyFiles("", superResult);

   // Close the zip stream
   closeFileListZipStream();

    // Cleanup.
         sourceFileLocation.setPath(sLocPath);
         destFileLocation.setPath(dLocPath);

   // 0: all files copied, 3: the user chose to go on without them
   if (result == 0 || result == 3) {
    // Only a complete copy records the file list. A result of 3 becomes 0 without recording it, so
    // beRemoveCustom cannot remove those files.
    if (result == 0) {
     // Set the fileList in IP.
     setFileListInIP(dest);
    } else {
     result = 0;
    }
    break;
   }

   // Anything other than a media error (4) ends the copy
   if (result != 4) {
    break;
   }

   // Based on the state determine reason for failure and validate the media,
   // then copy again.
   while (true) {
    // Chooses which location to revalidate from state and copyEngineState. A validate that returns
    // breaks out to retry the copy. A validate that throws prompts the user: 3 returns 0, 1
    // returns 1, and anything else validates again.
    String errorMessage = "";
    try {
     // States 1, 2, 4 and 5 are source-side failures, handled after this block.
     if ((state != 1) &&
      (state != 2) &&
      (state != 4) &&
      (state != 5)) {
      if (state == 3) {
       // We failed because we were creating the dest dir
       // and the dest media is bad or not present.
       destFileLocation.reset(new BitSet());
       errorMessage = myGetMessage("FileGroup.DestinationMediaBad",
              destFileLocation.getPath());
       destFileLocation.validate(true, true);
       break;
      }
      if (state == 7) {
       // We failed during the copy.
       if (copyEngineState == 3) {
        // This is a source file error.
        sourceFileLocation.reset(new BitSet());
        errorMessage = myGetMessage("FileGroup.SourceMediaBad", sourceFileLocation.getPath());
        sourceFileLocation.validate(true, false);
        break;
       } else if ((copyEngineState == 2) ||
            (copyEngineState == 4) ||
            (copyEngineState == 5)) {
        // This is a destination error.
        destFileLocation.reset(new BitSet());

        errorMessage = myGetMessage("FileGroup.DestinationMediaBad",
               destFileLocation.getPath());
        destFileLocation.validate(true, true);
        break;
       } else {
        // We really don't know what went wrong so check them both.
        destFileLocation.reset(new BitSet());

        errorMessage = myGetMessage("FileGroup.DestinationMediaBad",
               destFileLocation.getPath());
        // If this call throws, errorMessage still holds the destination message shown in the
        // prompt. It is replaced by the source message only after the destination validates.
        destFileLocation.validate(true, true);

        // Now check the source media.
        sourceFileLocation.reset(new BitSet());

        errorMessage = myGetMessage("FileGroup.SourceMediaBad",
               sourceFileLocation.getPath());
        sourceFileLocation.validate(true, false);
        break;
       }
      }
      // We really don't know what went wrong so check them both.
      destFileLocation.reset(new BitSet());
      errorMessage = myGetMessage("FileGroup.DestinationMediaBad",
             destFileLocation.getPath());
      destFileLocation.validate(true, true);

      // Now check the source media.
      sourceFileLocation.reset(new BitSet());

      errorMessage = myGetMessage("FileGroup.SourceMediaBad",
             sourceFileLocation.getPath());
      sourceFileLocation.validate(true, false);
      break;
     }
     // We failed reading the source list or opening a source
     // stream, so check the source media.
     sourceFileLocation.reset(new BitSet());
     errorMessage = myGetMessage("FileGroup.SourceMediaBad",
            sourceFileLocation.getPath());
     sourceFileLocation.validate(true, false);
     break;
    } catch (Exception e) {
     // A full destination disk overrides the media message.
     if (outOfDiskSpace(destFileLocation)) {
      errorMessage = myGetMessage("FileGroup.OutOfDiskSpaceError", destFileLocation.getPath());
     }
     int promptResponse = retryPrompter.prompt(errorMessage + " " + myGetMessage("FileGroup.RetryPrompt"));
     if (promptResponse == 3) {
      // Go on without these files
      setFileList(null);
      return 0;
     } else if (promptResponse == 1) {
      // Cancel
      setFileList(null);
      return 1;
     }
     // Otherwise validate the media again
    }
   }// while
  } while (true);

  // Return disposition
  setFileList(null);
  return (result);
 }

 /**
 * Copies the current source directory and its sub-directories
 * to the current destination directory.
 */
 private int copyFiles(String relativePath, int result)
 {
  // Returns 0 when the whole subtree copied, 1 on cancel, 3 to go on without the files, and 4 to
  // revalidate and retry. Paths are restored after each subdirectory, so the current location is
  // unchanged on a normal return.
  String sDest = null;
  int fResult;
  InputStream sourceStream = null;
  Date timestamp = null;
  long fileSize = 0;
  String sourceRoot = sourceFileLocation.getPath();
  String destRoot = destFileLocation.getPath();

        String element = null;
        boolean validate = true;
        String newSource;
        // Empty at the top level, so relative paths carry no leading separator: "" gives "a", then
        // "a" + '/' + "b" gives "a/b".
        String relativeName = stringSourceSep;

        if (relativePath.equals("")) {
            relativeName = "";
        }
        try {
            // Get our source files list
            state = 1;
            for (Enumeration e = sourceFileLocation.list(); e.hasMoreElements(); ) {
                element = (String) e.nextElement();

                // Each state value picks the prompt text in the catch block. It must be set before
                // the step it describes.
                state = 2;

                if (sourceFileLocation.isContainer(element)) {
                    // Check to see if this directory has been excluded
                    if (excludeDirectory(sourceRoot + sourceSep + element) == false) {
                        // If this element is a directory then
                        // construct the destination name
                        destFileLocation.setPath(destRoot + destSep +  element);

                        newSource = sourceRoot + sourceSep + element;
                        sourceFileLocation.setPath(newSource);
                        // Now validate the destination this time check the media.
                        state = 3;
                        // A failure here is reported against the destination path just set, with
                        // state 3.
                        destFileLocation.validate(false, true);

                        // Copy the sub-directory
                        int dirResult = copyFiles(relativePath + relativeName + element, result);

                        // Make sure we leave it at the same relative location
                        sourceFileLocation.setPath(sourceRoot);
                        destFileLocation.setPath(destRoot);

                        // Did we succeed
                        if (dirResult != 0 ) {
                            // No we didn't then return the result
                            return dirResult;
                        }
                    }
                    continue ;
                }
                sDest = destRoot + destSep + element;

                // Add the file to the list even if the CopyEngine
                // decides not to copy it.
                addFileToStringFileList(sDest);
                state = 4;

                // Get the input stream.
                sourceStream = sourceFileLocation.getInputStream(element);
                // A null stream is reported as state 5 through the catch block, not as a copy
                // failure.
                if (sourceStream == null) {
                    state = 5;

                    throw (new InstallException(myGetMessage("FileGroup.StreamOpenError", element)));
                }

                // We got the input stream now copy the file
                StreamMetaData metaData = sourceFileLocation.getStreamMetaData(element);

                // Without metadata, timestamp and fileSize keep the previous file's values in this
                // directory, or null and 0 for the first file.
                if (metaData != null) {
                    // Get the attribute flags from metadata unless they
                    // come from the group flags or the install package
                    if ((attribLoc != 1) && (attribLoc != 2)) {
                        fileAttributes = metaData.getStreamAttributes();
                    }
                    timestamp = metaData.getStreamDateAndTime();
                    fileSize = metaData.getStreamSize();
                }
                // Go and copy the file
                state = 6;
                // Only the catch block's case 7 sets this from the engine. Clearing it per file
                // keeps an old engine state out of beAddCustom's recovery choice.
                copyEngineState = 0;
                fResult = copyEngine.copy(sourceFileLocation, destFileLocation,
                 sourceStream, element, fileSize, statusBar,
                 timestamp, fileAttributes, this, result);
                // A failure to close the stream is ignored and does not affect the copy result.
                try {
                    sourceStream.close();
                } catch (Exception e2) {
                }
                sourceStream = null;

                // Did it succeed.
                if (fResult != 0 ) {
                    // A cancel reported by the engine returns at once, without a retry prompt.
                    if (fResult == 1) {
                        // The user cancelled, return cancel.
                        return fResult;
                    } else {
                        // throw an exception, so we can handle
                        state = 7;
                        throw (new InstallException(myGetMessage("FileGroup.CopyEngineError")));
                    }
                }
            }
            // If we got here then everything worked.
            result = 0;

        } catch (Exception e) {
         // Something went wrong we need to prompt and retry.
            String promptString = null;
            if (sourceStream != null) {
                try {
                    sourceStream.close();
                } catch (Exception e2) {
                }
                sourceStream = null;
            }

            // Any failure maps the current state to a message, prompts once, and returns 3, 1 or
            // 4. A 4 makes beAddCustom validate the media and copy everything again.
            e.printStackTrace();

                switch (state) {
                    case 1:
                                // We failed trying to get the list of files the
                                // media is bad or not inserted.
                                promptString = myGetMessage("FileGroup.SourceMediaBad",
                                              sourceRoot);
                                break;

                    case 2:
                                // We failed checking a source element.
                                promptString =  myGetMessage("FileGroup.SourceMediaBad",
                                               sourceRoot);
                                break;

                    case 3:
                                // We failed because we were creating the dest dir
                                // and the dest media is bad or not present.
                                promptString = myGetMessage("FileGroup.DestinationMediaBad",
                                              destFileLocation.getPath());
                                break;

                    case 4:
                                // We failed trying to open an individual Source file
                                // probably the media is bad or not inserted.
                                promptString = myGetMessage("FileGroup.InputStreamBad",
                                              element,
                                              sourceFileLocation.getPath());
                                break;

                    case 5:
                                // No source stream was returned.
                                promptString = myGetMessage("FileGroup.InputStreamBad",
                                              element,
                                              sourceFileLocation.getPath());
                                break;

                    case 6:
                                // The copy engine threw during the copy.
                                promptString = myGetMessage("FileGroup.CopyFileError", element);
                                break;

                    case 7:
                                // The copy engine reported a failure.
                                copyEngineState = copyEngine.getState();
                                switch (copyEngineState) {
                                        case 1:
                                                   // We passed in a Invalid parameter for the copy
                                                   promptString = myGetMessage("FileGroup.InvalidParameter", element);
                                                   break;
                                        case 2:
                                                   // We couldn't open the destination file
                                                   promptString = myGetMessage("FileGroup.DestFileOpenError", element);
                                                   break;
                                        case 3:
                                                   promptString = myGetMessage("FileGroup.SrcFileReadError", element);
                                                   break;
                                        case 4:
                                                   promptString = myGetMessage("FileGroup.DestFileWriteError", element);
                                                   break;
                                        case 5:
                                                   promptString = myGetMessage("FileGroup.DestFileCloseError", element);
                                                   break;
                                                  default:
                                                 promptString =  myGetMessage("FileGroup.FileCopyError", element);
                                }
                                break;
                    default:
                                promptString = myGetMessage("FileGroup.IoError", element);
                                break;
                }
                // A full destination disk replaces whatever message the state chose.
                if (outOfDiskSpace(destFileLocation)) {
                    promptString = myGetMessage("FileGroup.OutOfDiskSpaceError", destFileLocation.getPath());
                }
                promptString += " " + myGetMessage("FileGroup.RetryPrompt");

                result = retryPrompter.prompt(promptString);
                if ( result == 3) {
                    // User wants to continue without these files
                    return 3;
                } else if (result == 1) {
                    // User wants to Cancel return cancel
                    return 1;
                } else {
                    // User wants to try copying again.
                    return 4;
                }
        }
        // Finish
        return result;
    }

 /**
  * Unlinks every file recorded in the stored file list, which is separated by "|". It returns 0 in
  * every case that does not throw.
  */
 public int beRemoveCustom(InstallLocation fileLocation)
 throws InstallException
 {
  int result;

  // If don't remove bit is true then no action required
  if (dontRemove()) {
      return 0;
  }
  // Read the destination list of files
  initialize();

  // Get destination location, use file location
  // for ease of error handling and consistency
  FileLocation fl = fileLocation.getFileLocation();

  retryPrompter = Driver.getRetryPrompter();
  // validate runs only when no FileLocation exists yet. If there is still none afterwards, nothing
  // is removed.
  if ( fl == null ) {
   fileLocation.validate();
        }
  fl = fileLocation.getFileLocation();

  // Directory structure allocation
  String fileNames[] = new String[2];

  if (fl != null) {
   {
    String currentDir = fl.getPath();
    char sep = fl.getPathSeparator();

    // Get the file list data
    stringFileList = deCompressString(getFileList());

    // An empty or missing list returns before the path is changed.
    if ((stringFileList == null) || (stringFileList.equals(""))) {
     return 0;
    }

    StringTokenizer fileList = new StringTokenizer(stringFileList, "|");

    // Parse the string and unlink each file.
    while (fileList.hasMoreTokens()) {
     String element = (String) fileList.nextToken();

     // Get the path and name from the file
     fileNames = getPathAndFileName(element, sep);
     // Entries that getPathAndFileName cannot split are skipped. Index 1 is the directory and
     // index 0 is the file name.
     if (fileNames != null) {
      // Now set up the path
      fl.setPath(fileNames[1]);
      fl.unlink(fileNames[0]);
     }
    }
    // Restore the old current path
    fl.setPath(currentDir);
    result = 0;
   }
  } else {
   result = 0;
  }

  return (result);
 }

 public int _pt_getClassId()
 {
  return _pt_metaDirectoryFileGroup.DirectoryFileGroupId;
 }

 /**
  * Adds no slots of its own, because all its fields are transient. Reads and writes go entirely to
  * the superclass.
  */
 public int _pt_getNumberOfSlots()
 {
         int res = super._pt_getNumberOfSlots();
  return res;
 }

 public void _pt_readSlot(int slotno, SlotReader reader)
 {
         switch (slotno - super._pt_getNumberOfSlots())
  {

   default:
    {
     super._pt_readSlot(slotno, reader);
     return;
    }
  }
 }

 public void _pt_writeSlot(int slotno, SlotWriter writer)
 {
         switch (slotno - super._pt_getNumberOfSlots())
  {
   default:
    {
     super._pt_writeSlot(slotno, writer);
     return;
    }
  }
 }

 public DirectoryFileGroup(ObjectController controller)
 {
  super(controller);
 }

}
