package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;

import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeList;
import unnamed.NWITimeZoneException;
import unnamed.NWITimeZoneList;

/**
 * This class implements a generic interface for installing NetWare's IDS component.
 * It will either do this locally or remotely based upon the isRemote flag passed
 * in on the constructor.
 *
 **/
public class NWIDSInstallType
{
   private InstallLocale displayLocale;
   private PropertiesMsgFile mf;
   NWIDSTreeList treeList;
   NWIDSInstall DSInstall = null;
   //Produce a Progress Monitor
   private ProgressMonitor progMon = null;
   //what is the current frame?
   public static JFrame frame;
   //the message of the progress monitor
   public static String startMessage;
   //the note of the progress monitor
   public static String startNote;
   public static String newText;
   public static String title;
   public static String message;
   public static int level;
   //the starting and ending values for the progress monitor
   public static int startMin;
   public static int startMax;
   public static int nextMax;
   public static int newValue;
   private static Object thisClass;
   int progThresd = 0;
   //Basic Thread that monitors the system for flags from the NWIDS.dll and acts
   //upon them
   progressMonitorThread monitorThread;
   //the thread that created this object
   Thread parent;
   PleaseWaitBox endlessWait;
   boolean isRemote;
   ServerProxy proxy;

   /**
    * This method creates a new NWIDSInstallType object.
    **/
   public NWIDSInstallType()
   {
      // thisClass is static, so it always refers to the most recently constructed instance.
      thisClass = this;
      init(null, false);
   }


   /**
    * This method creates a new NWIDSInstallType object.
    *
    * @param dsInstall  the install object supplying the admin credentials.
    **/
   public NWIDSInstallType(NWIDSInstall dsInstall)
   {
       thisClass = this;
       init(dsInstall, false);
   }


   /**
    * This method creates a new NWIDSInstallType object.
    *
    * @param dsInstall  the install object supplying the admin credentials.
    * @param isRemote   is the install local or remote.
    **/
   public NWIDSInstallType(NWIDSInstall dsInstall, boolean isRemote)
   {
       thisClass = this;
       init(dsInstall, isRemote);
   }


   /**
    * This method creates a new NWIDSInstallType object.
    *
    * @param isRemote   is the install local or remote.
    **/
   public NWIDSInstallType(boolean isRemote)
   {
       thisClass = this;
       init(null, isRemote);
   }


   /**
    * This method gets the replica flag.
    *
    * @return boolean  replica flag.
    **/
   public boolean GetReplicaFlag()
   {
       // Remote installs always report no replica, because treeList does not exist in that mode.
       if (isRemote)
       {
           return false;
       }
       else
       {
           return treeList.NDSReplicaCreated();
       }
   }


   /**
    * This method finds out whether the NDS directory does or does not exist.
    *
    * @return boolean  did it find the directory data base or not?
    **/
   public boolean NDSExists()
   {
      if (isRemote)
      {
         return NDSExistsRem();
      }
      else
      {
         return NDSExistsLoc();
      }
   }


   /**
    * This method finds out whether the NDS directory does or does not exist.
    *
    * @return boolean  did it find the directory data base or not?
    **/
   private boolean NDSExistsLoc()
   {
      try
      {
         // A failing check is reported as "no directory", so callers cannot tell an error from a
         // missing database.
         return treeList.NDSExists();
      }
      catch(NWIDSException ex)
      {
         return false;
      }
   }


   /**
    * This method finds out whether the NDS directory does or does not exist.
    *
    * @return boolean  did it find the directory data base or not?
    **/
   private boolean NDSExistsRem()
   {
      try
      {
         // An InstallException from the remote check, including a nonzero interface error, is
         // reported as "no directory".
         return checkNDSExists();
      }
      catch(InstallException ex)
      {
         return false;
      }
   }


   /**
    * This method uninitialize or terminates the Directory Service.
    **/
   public void TerminateNWIDS()
   {
      // Only the local interface is terminated. A remote install has no treeList to shut down.
      if (isRemote == false)
      {
         treeList.NWIDSTerm();
      }
   }


   /**
    * This method uninitializes the TimeZoneInterface
    **/
   public void TerminateNWITZ()
   {
      // Any NWITimeZoneException during termination is discarded.
      if (isRemote == false)
      {
         try
         {
            (new NWITimeZoneList()).terminate();
         }
         catch(NWITimeZoneException ex)
         {
         }
      }
   }


   /**
    * This method creates the NSS volume objects using the admin credentials
    * from the install object.
    **/
   public void UpdateNSSVolumeObjects()
   {
       if (isRemote == false)
       {
           UpdateNSSVolumeObjectsLoc();
       }
   }


   /**
    * This method creates the NSS volume objects using the admin credentials
    * from the install object.
    **/
   private void UpdateNSSVolumeObjectsLoc()
   {
       // Initialize the display locale.
       displayLocale = new InstallLocale();

       // open the appropriate message file
       mf = new PropertiesMsgFile(displayLocale, "ds", null);

       try
       {
          // This requires an instance built with a non-null NWIDSInstall. The one-argument and
          // no-argument boolean constructors pass null, and this call would then throw a
          // NullPointerException.
          treeList.CreateNSSVolumeObjects(DSInstall.getDlgAdminAndContext(), DSInstall.getDlgAdminPassword());
       }
       catch (NWIDSException ex)
       {
                // Every handler in this class calls getErrorInfo() before reading
                // lowLevelErrorCode. Keep that order.
                treeList.getErrorInfo();
          String[] vars = { Integer.toString(treeList.lowLevelErrorCode) };

          // -3034: the NSS modules could not be loaded
          if (treeList.lowLevelErrorCode == -3034)
          {
              new MessageBox(frame,
                 mf.getMessage("NWIDSException.ErrorHeader"),
                 mf.getMessage("DiskCarverBE.ErrLoadingNSSModules"),
                 3,
                 3);
          }
          else
          {
              new MessageBox(frame,
                 mf.getMessage("NWIDSException.ErrorHeader"),
                 mf.getMessage("NDSInstall.NDSVolumeCreationFailed", vars),
                 3,
                 3);
          }
       }
   }


   /**
    * Check to see if the file NDS.DB exists
    **/
   public boolean checkNDSExists() throws InstallException
   {
      int[] iRet = new int[2];
      String fileName = "SYS:_NETWARE/NDS.DB";
      // FileExists returns a fresh array: slot 0 is the call's error code and slot 1 the existence
      // flag. The array allocated above is replaced.
      iRet = proxy.FileExists(fileName);

      // a nonzero error code means the call itself failed
      if (iRet[0] != 0)
      {
         throw new InstallException("(internal error: " + iRet[0] + ").");
      }

      // FileExists reports nonzero in the second slot when the file exists.
      if (iRet[1] != 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * Check to see DS needs DS migration. We need to check for the 0.DSD or entry.nds files.
    **/
   public boolean checkNeedMig() throws InstallException
   {
      int[] iRet = new int[2];
      String fileName = "SYS:_NETWARE/0.DSD";
      // Either old DIB file means migration is needed. ENTRY.NDS is checked only when 0.DSD is
      // absent, and a failed call on either file throws instead of returning false.
      iRet = proxy.FileExists(fileName);

      // a nonzero error code means the call itself failed
      if (iRet[0] != 0)
      {
         throw new InstallException("(internal error: " + iRet[0] + ").");
      }
      else
      {
         if (iRet[1] != 0) return true;
      }

      fileName = "SYS:_NETWARE/ENTRY.NDS";
      iRet = proxy.FileExists(fileName);

      // a nonzero error code means the call itself failed
      if (iRet[0] != 0)
      {
         throw new InstallException("(internal error: " + iRet[0] + ").");
      }
      else
      {
         if (iRet[1] != 0) return true;
      }

      return false;
   }


   /**
    * This routine finds out if the bindery files exist.
    *
    * @return boolean  do the files exist?
    **/
   public boolean findBinderyFiles()
   {
      if (isRemote)
      {
         // Remote installs always report the bindery files as present. No check is made on the
         // server.
         return true;
      }
      else
      {
         return findBinderyFilesLoc();
      }
   }


   /**
    * This routine finds out if the bindery files exist.
    *
    * @return boolean  do the files exist?
    **/
   private boolean findBinderyFilesLoc()
   {
      return treeList.BinderyFilesExist();
   }


   /**
    * Poll the server to see if the NWIDS services have finished initializing and we are able
    * to construct an Application Object.
    *
    * @return boolean  was the application object successful?
    **/
   public boolean findNDS()
   {
      if (isRemote)
      {
         if (NDSExistsRem() == false)
         {
            return false;
         }

         // Initialize the display locale.
         displayLocale = new InstallLocale();

         // open the appropriate message file
         mf = new PropertiesMsgFile(displayLocale, "ds", null);

         while (true)
         {
            if (findNDSRem())
            {
               break;
            }

            // If we've gotten here we've timed out, ask the user what we
            // want to do
            MessageBox mb = new MessageBox(
               frame,
               mf.getMessage("NDSInstall.DSInitBoxTitle"),
               mf.getMessage("NDSInstall.DSInitRetry"),
               6,
               3);

            int retVal = mb.display();
            mb.dispose();
            // 3 is the retry answer
            if (retVal != 3)
            {
               break;
            }
         }

         // Once the database file is found the result is always true. The retry loop above only
         // decides how long to wait for DS to report ready.
         return true;
      }
      else
      {
         return findNDSLoc();
      }
   }


   /**
    * This routine is called to just find if there is a directory.
    *
    * @return boolean did it find the directory data base or not?
    **/
   private boolean findNDSLoc()
   {
      //the naming service flag
      boolean nds = false;
      //did we just come up from iconize?
      boolean restart = false;
      //variable to test a return value
      int retVal = 0;
      //are we upgrading the DIB files?
      int pass = 1;

      // Initialize the display locale.
      displayLocale = new InstallLocale();

      // open the appropriate message file
      mf = new PropertiesMsgFile(displayLocale, "ds", null);

      // The loop ends when pass is cleared: after UpgradeDIB returns without an NWIDSException,
      // or after an unrecoverable error has been shown. The other caught NWIDSException codes
      // lead to another attempt.
      while (pass != 0)
      {
         try
         {
             // A nonzero result from isNLMLoaded("DS") becomes an InstallException. The handler
             // below turns it into an InstallRuntimeException with the DSNLMNotLoaded message,
             // which leaves this method.
             if (TargetNode.getServerProxy().isNLMLoaded("DS") != 0)
             {
                throw new InstallException();
             }
             retVal = treeList.UpgradeDIB();
             // -641 is also treated as a successful upgrade
             if (retVal == 0)
            {
                  nds = true;
            }
             else if (retVal == -641)
            {
                  nds = true;
            }
            else
            {
                  // Any other return code is not taken as failure. The result then depends only on
                  // whether the directory database is present.
                  nds = treeList.NDSExists();
            }                  
            pass = 0;
         }
         catch (InstallException ex)
         {
            throw new InstallRuntimeException(mf.getMessage("NDSInstall.DSNLMNotLoaded"));
         }
         catch (NWIDSException dsExcep)
         {
                  //get the low-level error code to display
                  treeList.getErrorInfo();
            String[] vars = { Integer.toString(treeList.lowLevelErrorCode) };
                  // -782: the replica root is not available
                  if (treeList.lowLevelErrorCode == -782)
                  {
                      retVal = 0;
                      //tell the user that the DS is not available
                      new MessageBox(frame,
                         mf.getMessage("NWIDSException.ErrorHeader"),
                         mf.getMessage("NDSInstall.ReplicaRootNotAvailable"),
                         3,
                         3);

                      // Reload the DS module and perform the migration again.
                      RemoteNLMProxy rpHandle = TargetNode.getServerProxy().getRemoteNLMProxyHandle();
                      // The DS module is unloaded and reloaded from the server console, followed
                      // by a one second pause. Failures are ignored because the next pass runs
                      // UpgradeDIB again anyway.
                      try
                      {
                          rpHandle.executeConsoleCommand("unload DS");
                          rpHandle.executeConsoleCommand("Load DS");
                          Thread.sleep(1000);
                      }
                      catch (Exception ex2)
                      {
                      }
                  }
                  // -663: wait and try again
                  else if (treeList.lowLevelErrorCode == -663)
                  {
                      retVal = 0;
                      try
                      {
                          Thread.sleep (5000);
                      }
                      catch (Exception ex2)
                      {
                      }
                  }
                  // -723 without an existing directory: retry silently
                  else if (((treeList.lowLevelErrorCode == -723) ||
                            (treeList.lowLevelErrorCode == -663)) &&
                            !NDSExists())
                  {
                      //just resume the check to see if the DS is up.
                      retVal = 0;
                  }
                  else
                  {
                     //there is a brick wall problem and the install should be stopped.
                     new MessageBox(frame,
                        mf.getMessage("NWIDSException.ErrorHeader"),
                        mf.getMessage("NWIDSException.ErrInstallDIBFailed", vars),
                        3,
                        3);
                     // pass is cleared here, so after the user closes this box the upgrade is
                     // not attempted again.
                     retVal = 0;
                     pass = 0;
                  }
         }


      }
      return nds;
   }


   /**
    * This routine polls the server to see if DS had been fully started.
    *
    * @return boolean did it find the directory data base or not?
    **/
   private boolean findNDSRem()
   {
      // Get the status that we're looking at
      int[] iRet = new int[3];

      String logHeader = new String("[Checking remote DS] ");
      System.out.println(logHeader + "Start");
      // 30 checks, each one second after the previous, give DS about 30 seconds to become ready
      // before the user is asked whether to retry.
      for (int i = 0; i < 30; i++)
      {
         // An interrupted sleep skips that check but still uses up one of the 30 attempts.
         try
         {
            // Wait a second before each check
            Thread.sleep(1000);

            // Now call the proxy, to see if the DSIsReady
            iRet = proxy.IsDSReady();
            // The slots of IsDSReady() are read as follows: slot 0 is the interface error, slot 1
            // the DS error and slot 2 the stage. Ready means both slot 1 and slot 2 are zero. A
            // nonzero slot 0 ends polling at once with false.
            if (iRet[0] != 0)  // This is the interfaces error code
            {
               throw new InstallException("(internal error: " + iRet[0] + ").");
            }

            // If we have no error code and the stage is 0, then we're ok
            if (iRet[1] == 0 && iRet[2] == 0)
            {
               System.out.println(logHeader + "End");
               return true;
            }

            System.out.println(
                logHeader + "attempt #" + i +
                ", err = " + iRet[1] +
                ", stage = " + iRet[2]);

            // otherwise, go through the loop again....
            // but only if we don't have a hard error
         }
         catch (InterruptedException ex) // surpress the sleep interrupted exception
         {
         }
         catch (InstallException ex)
         {
             System.out.println(logHeader + "End, attempt #" + i + ", encountered exception");
            return false;
         }
      }

      System.out.println(logHeader + "End, no more attempts");
      return false;
   }


   /**
    * This method does the actual setup and start up routines so the that the Directory Service Install
    * can begin.
    *
    * @param dsInstall  the install object supplying the admin credentials.
    * @param isRemote   is the install local or remote.
    **/
   private void init(NWIDSInstall dsInstall, boolean isRemote)
   {
      DSInstall = dsInstall;
      this.isRemote = isRemote;

      // Only one of proxy and treeList is ever set. Every path that touches treeList must be
      // guarded by isRemote == false, and every path that touches proxy by isRemote.
      if (isRemote)
      {
         proxy = TargetNode.getServerProxy();
      }
      else
      {
         treeList = new NWIDSTreeList();
      }
      // frame is static. Each new instance overwrites it for all instances and for both nested
      // threads.
      parent = Thread.currentThread();

      //set the current frame string
      frame = Driver.getInstance().getPM().getCurrentFrame();
   }


   /**
    * This routine will install any default products that need to be installed into the directory service.
    **/
   public void installDSProducts()
   {
      if (isRemote)
      {
         installDSProductsRem();
      }
      else
      {
         installDSProductsLoc();
      }
   }


   /**
    * This routine will install any default products that need to be installed into the directory service.
    **/
   private void installDSProductsLoc()
   {
      // Initialize the display locale.
      displayLocale = new InstallLocale();

      // open the appropriate message file
      mf = new PropertiesMsgFile(displayLocale, "ds", null);

      boolean keepTrying = false;
      int attempts = 0;
      PleaseWaitBox pwb = null;

      // The loop repeats only when the user picks the retry answer after a failure. Success, or
      // any other answer, ends it.
      do
      {
         try
         {
            // Put up a dialog box to cover the fact that these methods take a long time to return.
            pwb =
               new PleaseWaitBox(frame,
                  mf.getMessage("Generic.PleaseWait"),
                  mf.getMessage("NDSInfoUI.WaitInstallDSProducts"));

            treeList.InstallDSProducts(-1);

            //dispose of the flashed dialog box
            pwb.dispose();

            keepTrying = false;
         }
         catch (NWIDSException dsExcep)
         {
            attempts++;
            // The wait box is disposed before the error box is shown. pwb is always set here
            // because the box is created before InstallDSProducts is called.
            keepTrying = false;

            //get the low-level error code to display
            pwb.dispose();
            treeList.getErrorInfo();
            String[] vars = { Integer.toString(treeList.lowLevelErrorCode) };
            MessageBox mb = new MessageBox(frame,
               mf.getMessage("NWIDSException.ErrorHeader"),
               mf.getMessage("NDSInstall.DSProductInstallFailed", vars),
               6,
               3);
            int retVal = mb.display();
            mb.dispose();

            // 3 is the retry answer
            if (retVal == 3)
            {
               keepTrying = true;
               attempts= 0;
            }
         }
      } while (keepTrying);
   }


   /**
    * This routine will install any default products that need to be installed into the directory service.
    **/
   private void installDSProductsRem()
   {
       try
       {
           // Failures of the remote product install are discarded, and the caller gets no
           // indication.
           proxy.InstallDSProducts();
       }
       catch (InstallException ex)
       {
       }
   }


   /**
    * This routine checks and upgrades the volume objects.
    **/
   public void upgradeVolumes()
   {
       if (isRemote == false)
       {
           upgradeVolumesLoc();
       }
   }


   /**
    * This routine checks and upgrades the volume objects.
    **/
   private void upgradeVolumesLoc()
   {
      // Initialize the display locale.
      displayLocale = new InstallLocale();

      // open the appropriate message file
      mf = new PropertiesMsgFile(displayLocale, "ds", null);

      // The wait box is created before the try block, so the finally clause can always dispose it,
      // whether or not the upgrade fails.
      PleaseWaitBox pwb = null;

      //Put up a dialog box to cover the fact that these methods take a long time to return.
      pwb = new PleaseWaitBox(frame,
         mf.getMessage("Generic.PleaseWait"),
         mf.getMessage("NDSInfoUI.WaitUpgradeVolumes"));

      try
      {
         //check and upgrade the volume objects
         treeList.CheckAndUpgradeVolumes(DSInstall.getDlgAdminAndContext(), DSInstall.getDlgAdminPassword());
      }
      catch (NWIDSException dsExcep)
      {
         //get the low-level error code to display
         treeList.getErrorInfo();
         String[] vars = { Integer.toString(treeList.lowLevelErrorCode) };
         new MessageBox(frame,
            mf.getMessage("NWIDSException.ErrorHeader"),
            mf.getMessage("NDSInstall.NDSVolumeCreationFailed", vars),
            3,
            3);
      }
      finally
      {
         pwb.dispose();
      }
   }


   /**
    * This thread polls the tree list for progress and information flags and
    * shows them in a progress monitor or a message box.
    *
    **/
   static class progressMonitorThread extends Thread
   {
      /**
       * owner supplies the treeList, progMon, mf and endlessWait that this thread reads and
       * replaces.
       */
      private final NWIDSInstallType owner;

      progressMonitorThread(NWIDSInstallType owner)
      {
         this.owner = owner;
      }


      /**
       * Polls the tree list flags for ever.
       **/
      public void run()
      {
         // Each pass checks four flags in a fixed order: new monitor, progress update, information
         // box, then monitor close. Each flag is cleared after it is handled so that it is acted
         // on once.
         while (true)
         {
            //the tree list asks for a new progress monitor
            if (owner.treeList.getMonitorUp())
            {
               // Any earlier monitor is closed before it is replaced, so only one is ever open.
               if (owner.progMon != null)
               {
                  owner.progMon.close();
               }
               //change the start values
               startMessage = owner.treeList.getStartMessage();
               startNote = owner.treeList.getStartNote();
               startMin = owner.treeList.getStartMin();
               startMax = owner.treeList.getStartMax();
               //restart a progress monitor, a start value of -1 means 0
               owner.progMon = new ProgressMonitor(new JFrame(),
                  startMessage,
                  null,
                  startMin == -1 ? 0 : startMin,
                  startMax);

               // With a 5 ms popup delay the monitor appears almost at once instead of after the
               // default delay.
               owner.progMon.setMillisToPopup(5);
               //reset boolean variable in treelist
               owner.treeList.setMonitorUp(false);
            }
            if (owner.treeList.getUpdateMonitor())
            {
               //new value to display
               newValue = owner.treeList.getUpdateValue();
               //new ending value
               nextMax = owner.treeList.getNextMax();
               //change the note
               newText = owner.treeList.getUpdateText();
               // With a monitor open the update is applied; without one it is dropped. Either
               // way its flag is cleared.
               if (owner.progMon != null)
               {
                  // A next maximum of -1 keeps the current maximum, and only the progress value
                  // changes.
                  if (nextMax != -1)
                  {
                     owner.progMon.setMaximum(nextMax);
                  }
                  owner.progMon.setProgress(newValue);
               }
               //reset the flag
               owner.treeList.setUpdateMonitor(false);
            }
            //information box that will show
            if (owner.treeList.getInfoUp())
            {
               //title, message and level of the information box
               title = owner.treeList.getInfoTitle();
               message = owner.treeList.getInfoMessage();
               level = owner.treeList.getInfoLevel();
               // For info message 44 a PleaseWaitBox is also opened and kept in endlessWait. It
               // uses owner.mf, which is assigned only by the methods that open the "ds" message
               // file, so one of them must have run first.
               new MessageBox(frame,
                  title, message, 3, level);

               //message 44: the server is ready for switching IDs
               if (owner.treeList.getInfoMessageNumber() == 44)
               {
                  //create a message box
                  owner.endlessWait = new PleaseWaitBox(
                     owner.mf.getMessage("NDSInstall.AlertTitle"),
                     owner.mf.getMessage("NDSInstall.WarnSwitchIDs"));
               }

               //reset the flag
               owner.treeList.setInfoUp(false);
            }
            if (owner.treeList.getMonitorDown())
            {
               if (owner.progMon != null)
               {
                  owner.progMon.close();
               }
               //reset the flag
               owner.treeList.setMonitorDown(false);
            }
         }
      }
   }


   /**
    * This thread shows the current information message.
    *
    **/
   static class displayInfoThread extends Thread
   {
      private final NWIDSInstallType owner;

      displayInfoThread(NWIDSInstallType owner)
      {
         this.owner = owner;
      }


      /**
       * Shows the information message box.
       **/
      public void run()
      {
         // This shows the static title, message and level last written by the monitor thread. If
         // another info message arrives first, its text is shown instead.
         new MessageBox(frame, title, message, 3, level);
      }
   }
}
