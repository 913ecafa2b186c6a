package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Copies a directory tree from the source file location to the target, recording every destination
 * file in the group's file list. All working fields are transient and are set up again by
 * nodeAddCustom before copyFiles runs.
 */
public class DirectoryFileGroup extends FileGroup implements Serializable
{

   static final long serialVersionUID = 5250436715236763816L;

   /**
    * Not serialized, so a deserialized group has these unset until nodeAddCustom fills them in.
    */
   transient private InstallStatus     statusBar;
   transient private char              sourceSep;
   transient private char              destSep;
   transient private BitSet            fileAttributes;
   transient private int               attribLoc;
   transient private String            stringSourceSep;
   transient private FileLocation sfl;                  // Source File Location
   transient private FileLocation dfl;                  // Destination File Location
   transient private CopyEngine        copyEngine;
   transient private RetryPrompter     retryPrompter;

   public DirectoryFileGroup()
   {
      super();

      setArchiveType(2);
   }

   /**
    * Converts a JNDI path to a NetWare path.
    **/
   private String convertJNDIPathToNetWarePath(String jndiPath)
   {
      // The input comes back unchanged when it starts with neither prefix or has only the prefix
      // token. A "Servers" path with a server but no volume yields just the server name.
      String netWarePath = jndiPath;
      StringTokenizer st = new StringTokenizer(jndiPath, "/");
      String vol = null;

      // Both prefix tests are case-sensitive and check only the leading characters of the raw
      // string.
      if (jndiPath.startsWith("Servers"))
      {
         if(st.hasMoreTokens())
         {
            //Get past "Servers"
            st.nextToken();

            //Get server name
            if(st.hasMoreTokens())
            {
               netWarePath = st.nextToken();
   
               //Get past Volumes if it exists
               if(st.hasMoreTokens())
               {
                  st.nextToken();

                  //Get Volume if it exists
                  if(st.hasMoreTokens())
                  {
                     vol = st.nextToken();
                     // Example: "Servers/S1/Volumes/VOL1/apps/x" gives "S1\VOL1:\apps\x". The
                     // token after the server name is skipped without being checked.
                     netWarePath = netWarePath + "\\" + vol + ":";

                     //Grab the rest of the tokens for the path
                     while(st.hasMoreTokens())
                     {
                        netWarePath = netWarePath + "\\" + st.nextToken();
                     }

                     return(netWarePath);
                  }
               }
            }
         }
      }
      else if(jndiPath.startsWith("Trees"))
      {
         //Get past "Trees"
         if(st.hasMoreTokens())
         {
            st.nextToken();
         }
         else
         {
            return(netWarePath);
         }

         //Get tree name
         if(st.hasMoreTokens())
         {
            // Example: "Trees/T1/a/b" gives "T1\a\b". Unlike the volume form, no colon is added.
            netWarePath = st.nextToken();
         }
         else
         {
            return(netWarePath);
         }

         //Grab the rest of the tokens for the path
         while(st.hasMoreTokens())
         {
            netWarePath = netWarePath + "\\" + st.nextToken();
         }

         return(netWarePath);
      }

      return(netWarePath);
   }

   /**
    * Copies all files described by this directory file group from the
    * source to the destination.
    **/
   private int copyFiles(String indent, int flags)
   {
      // ret holds the last copy or subdirectory result. Return values: 0 when everything was
      // copied, 1 when the copy engine asked to stop or the user answered 1, and 3 or 4 from the
      // retry prompt.
      int ret = 0;
      String item = null;
      String destDirectory;
      String sourceDirectory;
      String outStr;
      Date flDate = null;
      long flSize = 0;
      InputStream input = null;
      String successEntry = "0";

      sourceDirectory = sfl.getPath();
      destDirectory = dfl.getPath();
      // At the top level indent is empty, so no separator is prepended. Example: "" becomes "sub",
      // then "sub" + sourceSep + "deeper".
      String  indentTour  = stringSourceSep;
      if (indent.equals(""))
         indentTour = "";
      try
      {
         // state records the last step started. The catch block uses it to pick the message, and
         // nodeAddCustom uses it to pick which location to reset before a retry. Each assignment
         // must stay before the step it stands for.
         state = 1;
         Enumeration files = sfl.list();
         while (files.hasMoreElements())
         {
            item = (String) files.nextElement();
            state = 2;
            if (sfl.isContainer(item))
            {
               // An excluded directory is skipped together with its whole subtree.
               if(!excludeDirectory(sourceDirectory + sourceSep + item))
               {
                  // If validate throws below, sfl and dfl keep the child paths, and the state 3
                  // message reports the child destination.
                  outStr = destDirectory + destSep + item;
                  dfl.setPath(outStr);
                  outStr = sourceDirectory + sourceSep + item;
                  sfl.setPath(outStr);
                  state = 3;
                  dfl.validate(false, true);
                  ret = copyFiles(indent + indentTour+ item, flags);
                  // Both paths are restored before the result is checked, so this level continues
                  // from its own directory.
                  sfl.setPath(sourceDirectory);
                  dfl.setPath(destDirectory);
                  // A nonzero result from a subdirectory stops this level as well and is passed
                  // upward unchanged.
                  if (ret != 0)
                     break;
               }
               continue;
            }

             // The entry is "1" when the destination already holds the file and the install mode
             // is not 3. It is added before the copy, so a file whose copy fails is still listed.
             successEntry = "0";
             if (dfl.fileExists(item))
             {
                if (ToolKit.getDefaultToolKit().getInstallMode() != 3)
                {
                   successEntry = "1";
                }
             }
             addFileToStringFileList(destDirectory + destSep + item, successEntry);

            state = 4;
            input = sfl.getInputStream(item);

            if (input == null)
            {
               state = 5;
               throw new InstallException(myGetMessage("FileGroup.StreamOpenError", item));
            }

            StreamMetaData smd = sfl.getStreamMetaData(item);
            if (smd != null)
            {
               // With attribLoc 1 or 2 the attributes were fixed for the whole group in
               // nodeAddCustom. Otherwise each file uses its own stream attributes. When smd is
               // null, date, size and attributes keep the previous file's values.
               if (attribLoc != 1 && attribLoc != 2)
                 fileAttributes = smd.getStreamAttributes();
               flDate = smd.getStreamDateAndTime();
               flSize = smd.getStreamSize();
            }

            state = 6;
            copyEngineState = 0; // reset to zero to use copyEngineState again
            ret = copyEngine.copy(sfl, dfl, input, item, flSize, statusBar,
               flDate, fileAttributes, this, flags);

             // Close failures are ignored so they cannot change ret.
             try
             {
                 input.close();
             }
             catch (Exception e)
             {
             }
             input = null;

             // 1 stops the copy without a prompt. Any other nonzero value becomes a state 7
             // exception so the catch block can read the copy engine's state.
             if (ret != 0)
             {
                 if (ret == 1)
                    break;
                 else
                 {
                   state = 7;
                   throw new InstallException(myGetMessage("FileGroup.CopyEngineError"));
                 }
             }
         }
      }
      catch (Exception e)
      {
        // Every exception ends in a prompt. Answers 3 and 1 are returned as they are, and any
        // other answer returns 4, which nodeAddCustom treats as a retry.
        String retryData = null;
        if (input != null)
        {
           try
           {
              input.close();
           }
           catch (Exception e2)
           {
           }
           input = null;
        }
        System.out.println("Name of this directoryFileGroup is " + getName());
        System.out.println("The source path is " + sfl.getLocalPath());

        e.printStackTrace();
        switch (state)
        {
            case 1:
                retryData = myGetMessage("FileGroup.SourceMediaBad", sourceDirectory);
                break;
            case 2:
                retryData = myGetMessage("FileGroup.SourceMediaBad", sourceDirectory);
                break;
            case 3:
                retryData = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
                break;
            case 4:
                retryData = myGetMessage("FileGroup.InputStreamBad", item, sfl.getPath());
                break;
            case 5:
                retryData = myGetMessage("FileGroup.InputStreamBad", item, sfl.getPath());
                break;
            case 6:
                retryData = myGetMessage("FileGroup.CopyFileError", item);
                break;
            case 7:
                // Kept in the field so that nodeAddCustom can tell whether the source or the
                // destination failed.
                copyEngineState = copyEngine.getState();
                switch (copyEngineState)
                {
                  case 1:
                    retryData = myGetMessage("FileGroup.InvalidParameter", item);
                    break;
                  case 2:
                    retryData = myGetMessage("FileGroup.DestFileOpenError", getPathInfo(item, dfl));
                    break;
                  case 3:
                    retryData = myGetMessage("FileGroup.SrcFileReadError", getPathInfo(item, sfl));
                    break;
                  case 4:
                    retryData = myGetMessage("FileGroup.DestFileWriteError", getPathInfo(item, dfl));
                    break;
                  case 5:
                    retryData = myGetMessage("FileGroup.DestFileCloseError", getPathInfo(item, dfl));
                    break;
                  default:
                    retryData = myGetMessage("FileGroup.FileCopyError", item);
                    break;
                }
                break;
            default:
                retryData = myGetMessage("FileGroup.IoError", item);
                break;
        }

        // if this is an out of user space problem,
        //   you need to notify the user and specify volume

        if (outOfDiskSpace(dfl))
           retryData = myGetMessage("FileGroup.OutOfDiskSpaceError", dfl.getPath());

        int answer = retryPrompter.prompt(retryData + " " + myGetMessage("FileGroup.RetryPrompt"));

        if (answer == 3)
        {
           return(3);
        }
        else
        {
           if (answer == 1)
              return(1);
           else
              return(4);
        }
     }
     return(ret);
  }

  /**
   * Builds the full path of the file from the implicit path of the file location,
   * converting netware: locations to a NetWare path.
  **/
  private String getPathInfo(String fileName, FileLocation fl)
  {
     //If the fl is null just return the file name because we cannot add any more information to it.
     if(fl == null)
     {
       return(fileName);
     }
     else
     {
       //If the Implicit path is null or = empty return the filename
       if((fl.getImplPath() == null) || fl.getImplPath().equals(""))
       {
         return(fileName);
       }
       else
       {
         // If the file name is null or empty return the filename
         if((fileName == null) || (fileName.equals("")))
         {
            return(fileName);
         }
         else
         {
            //We don't have a null filename or empty directory path so we need to check for a slash at the end
            //Otherwise add a default '\' to the end.
            String path = fl.getImplPath();

            // For netware: locations the implicit path is treated as a JNDI path and converted,
            // and a backslash is always added.
            if(fl.getPath().startsWith("netware:"))
            {
              fileName = convertJNDIPathToNetWarePath(path) + "\\" + fileName;
            }
            else if (!(path.endsWith("\\") || path.endsWith("/")))
            {
                 // Example: "SYS:apps" and "a.txt" give "SYS:apps\a.txt". A path already ending in
                 // "\" or "/" is joined as it is, so "SYS:apps/" gives "SYS:apps/a.txt".
                 fileName = path + "\\" + fileName;
            }
            else
            {
               fileName = path + fileName;
            }

            return(fileName);
         }
       }
     }
   }

  /**
     * Perform post authoring tasks for GUI mode: copies the directory tree
     * to the target location.
    **/
   public int nodeAddCustom(InstallLocationProxy target) throws InstallException
   {
		initialize();
      // Always setup source for directory groups
      InstallLocationProxy sourceLoc = getSourceLocation(true);
      // The source location is switched out of destination mode before it is used for reading.
      if (sourceLoc.source() == false)
      {
         sourceLoc.unSetDestination();
         sourceLoc.setSource();
      }

      int result = 0;
      int customInitCondition = super.nodeAddCustom(target);
      // Copying proceeds only when the parent returns 1, so the flags passed on to copyFiles are
      // always 1. Any other value returns 0 without copying.
      if (customInitCondition != 1)
      {
         return result;
      }

      sfl = sourceLoc.getFileLocation();
      dfl = target.getFileLocation();

      // We now need to check to make sure that we are not trying to copy a directory tree
      // on top of itself.
      if((sfl != null) && (dfl != null))
      {
         String source, dest;
         source = sfl.getPath();
         dest = dfl.getPath();
         // A tree copied onto itself returns 0 with nothing copied and no file list stored.
         if(pathsAreSame(source, dest))
         {
          return(0);
         }
      }

      //So now weve checked that the paths are different therefore we may be able to engage speedcopy.
      statusBar = Driver.getInstance().getStatus();
      retryPrompter = Driver.getRetryPrompter();
      fileAttributes = new BitSet();
	   attribLoc = getAttributeLocation();
      // 2 takes attributes from the target and 1 from the group's flags. Otherwise the empty set
      // is replaced per file by copyFiles.
      if (attribLoc == 2)
         fileAttributes = target.getFileAttributes();
		else if (attribLoc == 1)
			fileAttributes = getFileFlags();

      if (!errorMode)
      {
         evaluateSpeedCopy(sfl, dfl);

         //speed copy switch: true=use fastcopy false=use regular copy
         if (false)
         {
            int retVal = nodeAddCustomSpeedCopy(sfl, dfl, fileAttributes, statusBar, target);

            //We know that during the speed copy if errormode is turned on we should fall through to normal copy
            //Else we should return the speed copy retval which could be 1 for error or 0 for okay.
            if(retVal == 0 || retVal == 1)
            {
               return(retVal);
            }
            else
            {
               errorMode = true;

               System.out.println("DirectoryFileGroup.nodeAddCustom:We are falling through to normal copy after speed copy error.");
               result = 0;
            }
         }
      }

      // Both codes start at 0 on every run, so values left from an earlier run cannot choose the
      // reset action.
      state = 0;
      copyEngineState = 0;
      copyEngine = new CopyEngine();
      sourceSep = sfl.getPathSeparator();
      destSep = dfl.getPathSeparator();
      stringSourceSep = new Character(sourceSep).toString();
      // The source separator is also used as the separator for the file list entries.
      setSeparatorChar(sourceSep);

      // Each pass rebuilds the file list and copies the whole tree again. 0 stores the list, and 3
      // counts as success without storing it. 4 resets the failed location and retries, and
      // anything else leaves the loop with that value.
      while(true)
      {
         // Cleared so that byteCount below covers only this pass. For example, 40000 bytes written
         // before a failure take 40000 off the status bar.
         copyEngine.setDataCnt(0);
         // get archive file name based on archive type
         setFileList(null);

         openFileListZipStream(2);
         String startingPath = sfl.getPath();
         String startingDestPath = dfl.getPath();
         result = copyFiles("", customInitCondition);
         closeFileListZipStream();
         // copyFiles can stop while sfl and dfl still point at a subdirectory, so the starting
         // paths are restored before any retry.
         sfl.setPath(startingPath);
         dfl.setPath(startingDestPath);

         if(result == 0 || result == 3)
         {
            if (result == 0)
            {
               setFileListInIP(target.getIPLocation());
            }
            else
               result = 0; // result 3 is treated as okay, but the file list property is not set.

            break;
         }

         if (result != 4)
            break;

         // On error, decrement incremental install percentage since the percentage displayed
         // represents bytes copied and the error may have occurred after writing many bytes.
         int byteCount = copyEngine.getDataCnt();
         if (byteCount != 0 && statusBar != null)
            statusBar.incrementStatus(-byteCount);

         // Resets and revalidates the location blamed by state and copyEngineState, then breaks
         // back to copy again. If validation throws, answer 3 returns 0, answer 1 returns 1, and
         // any other answer tries the validation again.
         while(true)
         {
            String retryData = "";
            try
            {
               if ((state == 1) || (state == 2) || (state == 4) || (state == 5))
               {
                  sfl.reset(new BitSet());
                  // The message is set before validate so that, if validation throws, the prompt
                  // names this location. Where both locations are reset, the destination goes
                  // first and the message always names the one that failed.
                  retryData = myGetMessage("FileGroup.SourceMediaBad", sfl.getPath());
                  sfl.validate(true, false);
                  break;
               }
               else
               if (state == 3)
               {
                  dfl.reset(new BitSet());
                  retryData = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
                  dfl.validate(true, true);
                  break;
               }
               else
               if (state == 7)
               {
                 // Copy engine state 3 is blamed on the source, and states 2, 4 and 5 on the
                 // destination.
                 if (copyEngineState == 3)
                 {
                     sfl.reset(new BitSet());
                     retryData = myGetMessage("FileGroup.SourceMediaBad", sfl.getPath());
                     sfl.validate(true, false);
                     break;
                 }
                 else if((copyEngineState == 2) ||
                            (copyEngineState == 4) ||
                            (copyEngineState == 5))
                 {
                    dfl.reset(new BitSet());
                    retryData = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
                    dfl.validate(true, true);
                    break;
                 }
                 else
                 {
                    // Any other copy engine error resets both locations
                    dfl.reset(new BitSet());
                    retryData = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
                    dfl.validate(true, true);

                    sfl.reset(new BitSet());
                    retryData = myGetMessage("FileGroup.SourceMediaBad", sfl.getPath());
                    sfl.validate(true, false);
                    break;
                 }
               }
               else
               {
                  // Resets both locations

                  dfl.reset(new BitSet());
                  retryData = myGetMessage("FileGroup.DestinationMediaBad", dfl.getPath());
                  dfl.validate(true, true);

                  sfl.reset(new BitSet());
                  retryData = myGetMessage("FileGroup.SourceMediaBad", sfl.getPath());
                  sfl.validate(true, false);

                  break;
               }
            }
            catch (Exception e)
            {
               // if this is an out of user space problem,
               //   you need to notify the user and specify volume
               if (outOfDiskSpace(dfl))
                  retryData = myGetMessage("FileGroup.OutOfDiskSpaceError", dfl.getPath());

               int answer = retryPrompter.prompt(retryData + " " + myGetMessage("FileGroup.RetryPrompt"));

               if (answer == 3)
               {
                  setFileList(null);
                  return(0);
               }
               else if (answer == 1)
               {
                  setFileList(null);
                  return(1);
               }
            }
         }
      }
      // Reached only through a break. The file list is cleared on every exit path.
      setFileList(null);
      return(result);
   }

   /**
    * Perform post authoring tasks for GUI mode using SpeedCopy.  This method should be called
    * by nodeAddCustom.
   **/
   private int nodeAddCustomSpeedCopy(FileLocation sfl, FileLocation dfl, BitSet fileAttributes,
                                          InstallStatus statusBar, InstallLocationProxy target) throws InstallException
   {

      System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Entered nodeAddCustomSpeedCopy.");

      // Every failure returns 4, which nodeAddCustom treats as a switch to normal copy. Only 0 and
      // 1 are returned as final.
      if( (sfl == null) || (dfl == null) )
      {
         System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:FileLocations were null.");
         return(4);
      }
      else
      {
        String dServName = dfl.getServerName();
        if ((dServName == null) || dServName.equals(""))
        {
           System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get destination server name.");
           return(4);
        }

        String sServName = sfl.getServerName();
        if ((sServName == null) || sServName.equals(""))
        {
           System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get source server name.");
           return(4);
        }

        // now that we have the server names we can gather the data for the server.

        byte[] msgBuf = gatherDataForSpeedCopy(sfl, dfl,fileAttributes ,
                                                    sServName, dServName);
        if (msgBuf == null)
        {
           System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Could not get data for speed copy.");
           return(4);
        }

        //Now the message buffer is filled with information needed for the nisp2 NLM.
        try
        {
           // An existing proxy is reused. After any exception a new proxy is created and command
           // 41 is sent exactly once more.
           if(rp == null)
           {
              rp = new RemoteNLMProxy(dServName, "nisp2", "nisp2", null);
           }
           RemoteResponse rpr = rp.sendCommand(41, msgBuf, 0);
           if((rpr.sysCode == 0) && (rpr.providerCode == 0))
           {
              //We invoked the API fine so lets get started.
           }
           else
           {
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):System return code is: " + rpr.sysCode);
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):User return code is: " + rpr.providerCode);
              return(4);
           }
        }
        catch(Exception e)
        {
           try
           {
              rp = new RemoteNLMProxy(dServName, "nisp2", "nisp2", null);
              RemoteResponse rpr = rp.sendCommand(41, msgBuf, 0);
              if((rpr.sysCode == 0) && (rpr.providerCode == 0))
              {
                 //We invoked the API fine so lets get started.
              }
              else
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):System return code is: " + rpr.sysCode);
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(FAST_COPY_ZIP):User return code is: " + rpr.providerCode);
                 return(4);
              }
           }
           catch(Exception ee)
           {
              ee.printStackTrace();
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy: Exception from send command after retry: " + ee);
              return(4);
           }
        }

        openFileListZipStream(2);
        // The first poll delay is 5000. While files are copying (provider code 13) displayFiles
        // supplies the next delay.
        int sleepCount = 5000;
        totalByteCount = 0;
        byte[] tempData = null;
        int result = 4;
        int answer;

        while(true)
        {
           // Cancel is checked before each poll. Command 4 is sent, any failure of it is ignored,
           // and the result is 4.
           if(getCancelStatus(statusBar) == 2)
           {
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy:Cancel button hit.");

              //Tell the NLM to cancel the copy and return.
              statusUpdate(statusBar, myGetMessage("FileGroup.CancelRemoteCopy"));
              try
              {
                 rp.sendCommand(4, null, 0);
              }
              catch(Exception e)
              {
              }
              result = 4;
              break;
           }

           //Now lets get the status of the distributor and perform the necessary operations depending on the response.
           RemoteResponse rpr;
           try
           {
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Polling for copy status.");
              rpr = rp.sendCommand(1, null, 65280);
           }
           catch(Exception e)
           {
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS:Exception from send command: " + e);
              e.printStackTrace();
              result = 4;
              break;
           }

           // Provider code 15 completes with 0. Codes 0, 11, 12 and 13 keep polling, 10 asks the
           // user about a conflict, and 14 or any other code ends with 4.
           if(rpr.sysCode == 0)
           {
              if (rpr.providerCode == 13)
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copying files.");
                 sleepCount = displayFiles(rpr.response, statusBar, dfl);
              }
              else
              if (rpr.providerCode == 15)
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Remote copy complete.");
                 displayFiles(rpr.response, statusBar, false, dfl);
                 result = 0;
                 break;
              }
              else if (rpr.providerCode == 0)
              {
                 System.out.println("ZipFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copy in initial state.");
              }
              else
              if (rpr.providerCode == 12)
              {
                  System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copying remote directory structure.");
                  statusUpdate(statusBar, myGetMessage("FileGroup.PrepareForDFG"));
              }
              else if(rpr.providerCode == 11)
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Authenticating to remote server.");
                 statusUpdate(statusBar, myGetMessage("FileGroup.RequestCopyStatus"));
              }
              else if(rpr.providerCode == 14)
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Copy returned error.");
                 result = 4;
                 break;
              }
              else if(rpr.providerCode == 10)
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):File date/time conflict.");

                 // The answer is always sent back with command 5. Answer 1 then also ends the copy
                 // with 4.
                 answer = handleFileConflict(rpr.response);
                 tempData = setDataForConflictAnswer(answer, CopyEngine.overwrite);
                 try
                 {
                    rp.sendCommand(5, tempData, 0);
                 }
                 catch(Exception e)
                 {
                    System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):SendCommand exception: " + e);
                    result = 4;
                    break;
                 }
                 if(answer == 1)
                 {
                    System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(STATE_CONFLICT):Cancel from conflict manager.");
                    result = 4;
                    break;
                 }
              }
              else
              {
                 System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):Unknown state returned: " + rpr.sysCode);
                 result = 4;
                 break;
              }
           }
           else
           {
              //Error invoking API.
              System.out.println("DirectoryFileGroup.nodeAddCustomSpeedCopy(GET_STATUS):System return code is: " + rpr.sysCode);
              result = 4;
              break;
           }

           //wait before polling the status again
           Util.delay(sleepCount);
        }

        closeFileListZipStream();
        // The file list is stored only on success but is cleared in every case.
        if(result == 0)
        {
           setFileListInIP(target.getIPLocation());
        }
        setFileList(null);

        // On error, decrement incremental install percentage since the percentage displayed represents
        // bytes copied and the error may have occurred after writing many bytes.
        if (result == 4 && totalByteCount != 0 && statusBar != null)
        {
           statusBar.incrementStatus(-totalByteCount);
           statusBar.resetCancelStatus();
        }
        return(result);
      }
      }

      /**
       * Returns boolean, true if the first and second file paths are the same and false otherwise.
      **/
      private boolean pathsAreSame(String firstPath, String secondPath)
      {
         // Null or empty paths never match.
         if((firstPath == null) || (firstPath.equals("")))
         {
            return(false);
         }

         if((secondPath == null) || (secondPath.equals("")))
         {
            return(false);
         }

         try
         {
            // Separators are ignored and names compare case-insensitively. "SYS:\apps\x" and
            // "sys:/APPS/x/" match, because a trailing separator adds no token.
            StringTokenizer st1 = new StringTokenizer(firstPath, "/:\\");
            StringTokenizer st2 = new StringTokenizer(secondPath, "/:\\");
            String firstString, secondString;

            int first = st1.countTokens();
            int second = st2.countTokens();

            // If the token counts are not equal, then the paths are not equal
            if(first != second)
            {
               return(false);
            }
            else
            {
               for(int i = 0; i < first; i++)
               {
                  firstString = st1.nextToken();
                  secondString = st2.nextToken();
                  if(!(firstString.equalsIgnoreCase(secondString)))
                  {
                     return(false);  // They are not the same
                  }
               }
            }
         }
         catch(Exception e)
         {
            return(false);
         }

         System.out.println("DirectoryFileGroup.pathsAreSame:Detected a directory tree being copied on top of itself: " + firstPath);

         return(true);
      }

      private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
      {
         // Only the default fields are read. Transient state stays unset until nodeAddCustom runs.
         in.defaultReadObject();
      }
   }
