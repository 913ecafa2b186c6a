/*
 * Installs an OpenSLP service daemon as one install module, and undoes that install if the run
 * ends by cancel or abort. nodeAnalyze registers this object as the driver's cleanup target and
 * defaults two "EDIR:SLP" response-file flags to false. It then probes the machine, stops our
 * running slpd, copies the image directory under the system directory, registers the service if it
 * was absent, and starts it unless the client DLL is present. Those two flags are the only state
 * handed to do_cleanup, which on a non-zero end status calls uninstallOpenSLP(CHECK) to undo just
 * what was marked.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

public class OpenSLPInstall
    extends InstallModule
{
	static final long serialVersionUID = -3029722109640179123L;

    /**
     * Message catalog built in initialize() from the driver's locale and the "slpi" name.
     */
    private PropertiesMsgFile mf;
    private static String msgFile = "slpi";
    /**
     * Copy source, resolved relative to the process's working directory rather than to any install
     * root.
     */
    private static String openSLPImageDir =
        ".." + File.separator + ".." + File.separator + "ndsnt" +
            File.separator + "openslp" + File.separator + "service";
    /**
     * Relative to the Windows system directory; every path helper here joins getSystemDirectory(),
     * a separator and this value.
     */
    private static String openSLPDestDir =
        "Novell" + File.separator + "eDir" + File.separator + "OpenSLP";
    /**
     * Passed as the sole argument to slpd.exe by executeOpenSLPServiceCommand, as is the remove
     * argument below.
     */
    private static String openSLPInstallSvcArg = "-install";
    private static String openSLPRemoveSvcArg = "-remove";
    /**
     * Per-instance guard, so setCleanUp is called at most once even if nodeAnalyze runs several
     * times.
     */
    private boolean cleanupMethodIsRegistered = false;

    // flags for doing 'uninstallOpenSLP()'
    public static final int CHECK = 1;
    /**
     * Any value other than CHECK or ALL makes uninstallOpenSLP touch neither the service nor the
     * files, and it then returns true.
     */
    public static final int ALL = 2;


    public OpenSLPInstall() {
        System.out.println("OpenSLPInstall() constructor called...");
    }

    public void initialize()
    {
        super.initialize();

        System.out.println("OpenSLPInstall(): initialize()");

        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), msgFile);
    }

    public boolean nodeAnalyze()
    {
        super.nodeAnalyze();

        System.out.println ("OpenSLPInstall: nodeAnalyze() called...");

        // ret is never reassigned, so nodeAnalyze returns true even when the copy, service install
        // or start fails; those failures are only printed.
        boolean ret = true;
        boolean clientIsInstalled=false,
                openSLPIsInstalled=false,
                openSLPIsRunning=false,
                ourOpenSLPFileExists=false,
                installedOpenSLPIsOurs=false;

        // register do_cleanup() with NIS if not already registered,
        //      so a cancel or abort can undo what is done here
        registerCleanupMethodWithNIS();

        // make the connection to the 'JNDSINative' class
        JNDSINative jndsin = new JNDSINative();

        // Init the flags: by default neither uninstall the service
        //     nor delete our files
        jndsin.setResponseFileValue ("EDIR:SLP", "Need to uninstall service", "false");
        // Both flags are written before any probing, so cleanup sees false unless a later step
        // sets true. These defaults matter because uninstallOpenSLP treats a missing value as
        // true.
        jndsin.setResponseFileValue ("EDIR:SLP", "Need to remove files", "false");

        clientIsInstalled = isNovellClientInstalled();
        openSLPIsInstalled = isServiceInstalled ("slpd");
        openSLPIsRunning = jndsin.isProcessRunning("slpd.exe");
        // Must be probed before the copy below, since after it the file would exist and the
        // remove-files flag could never be set.
        ourOpenSLPFileExists = isOurOpenSLPFileThere();
        installedOpenSLPIsOurs = isInstalledOpenSLPOurs();

        System.out.println("clientIsInstalled      = " + clientIsInstalled);
        System.out.println("openSLPIsInstalled     = " + openSLPIsInstalled);
        System.out.println("openSLPIsRunning       = " + openSLPIsRunning);
        System.out.println("ourOpenSLPFileExists   = " + ourOpenSLPFileExists);
        System.out.println("installedOpenSLPIsOurs = " + installedOpenSLPIsOurs);

        // our files weren't there before, so they are to be removed on cleanup
        if (!ourOpenSLPFileExists)
        {
            // For example, on a machine without slpd.exe in our directory this sets the flag to
            // true, and a cancel deletes the whole directory. If the file was already there,
            // cleanup keeps it.
            jndsin.setResponseFileValue ("EDIR:SLP", "Need to remove files", "true");
        }

        // Shut down the running service if it's "ours",
        //      so its files can be overwritten
        if (openSLPIsRunning && installedOpenSLPIsOurs)
        {
            // Only an slpd whose registry ImagePath matches our path is stopped, so a different
            // slpd keeps running. A failed shutdown is only logged, and the copy is still
            // attempted, which may then fail on locked files.
            if (!shutdownSLPService())
            {
                System.out.println("Can't shutdown \"our\" Open SLP service!");
            }
        }

        // Now for the file copy.
        // NOTE: When the user has chosen 'cancel', 'do_cleanup()' will then do the
        //       file removal
        NINativeWin win = new NINativeWin();

        // If getSystemDirectory() returned C:\WINDOWS\system32, the target would be
        // C:\WINDOWS\system32\Novell\eDir\OpenSLP.
        if (!jndsin.copyFiles(openSLPImageDir,
                    win.getSystemDirectory() + File.separator + openSLPDestDir))
        {
            if (ourOpenSLPFileExists)
            {
                System.out.println("Could NOT overwrite our Open SLP Service files.");
                System.out.println("We probably couldn't shut it down?");
            }
            else
            {
                System.out.println("Could NOT copy our Open SLP Service files.");
                System.out.println("******* BG: WHAT TO DO HERE???!!!!****");
            }
        }
        else
        {
            System.out.println("Copied the Open SLP Service files.");
        }
    
        // NOTE: If the Open SLP service isn't installed, install it.
        //      If it was already installed, it's just been overwritten/updated
        if (!openSLPIsInstalled)
        {
            // Installs only when the slpd key was absent at probe time. The uninstall flag is set
            // only on success, so cleanup never removes a service that this run did not register.
            if (!executeOpenSLPServiceCommand(openSLPInstallSvcArg))
            {
                System.out.println("******* BG ********");
                System.out.println("Could not install Open SLP as a service.");
            }
            else
            {
                System.out.println("Could install Open SLP as a service.");
                // Only want this marked as installed if 'We' installed it
                jndsin.setResponseFileValue ("EDIR:SLP", "Need to uninstall service", "true");
            }
        }
    
        // Only start the service when the Novell Client isn't installed
        if (!clientIsInstalled)
        {
            // Writes Start = 2 under the slpd service key (setServiceStartupType creates the key
            // if missing); a false return is ignored.
            if (!setServiceStartupType("slpd", 2))
            {
                // Doesn't send back error
            }
            
            // Reached only when netwin32.dll was not found, so machines with the client get the
            // files and service registration but no start.
            if (!jndsin.startService("slpd"))
            {
                System.out.println("Could not start SLP Service!");
            }
            else
                System.out.println("Started SLP Service.");
        }

        return ret;
    }

    private void registerCleanupMethodWithNIS ()
    {
        System.out.println("OpenSLPInstall.registerCleanupMethodWithNIS() called...");

        // Registration is skipped when Driver.getInstance() returns null; the flag then stays
        // false, so the next nodeAnalyze call tries again.
        if (cleanupMethodIsRegistered)
            return;

        Driver d = Driver.getInstance();

        if (d != null)
        {
            d.setCleanUp (this);
            cleanupMethodIsRegistered = true;

            System.out.println("Registered do_cleanup() with NIS.");
        }
    }

    public void registerSettingsPanels(PanelManager pm)
    {
        super.registerSettingsPanels(pm);

        System.out.println ("OpenSLPInstall: registerSettingsPanels()");
    }

    public void saveSettingsToResponseFile()
    {
        System.out.println("OpenSLPInstall.saveSettingsToResponseFile() called...");
    }

    public void resetSettings(int level)
    {
        System.out.println("OpenSLPInstall.resetSettings (index=" + level + ") called...");

        super.resetSettings(level);
    }

    public void applySettings()
    {
        System.out.println ("OpenSLPInstall: applySettings() called.");

        super.applySettings();
    }
    
    // Uninstalls our Open SLP service and removes its files.
    //
    // Return value = true if successful, false if failed.
    //
    // Input: flag is CHECK or ALL
    //
    // If CHECK, then check the response file flags for what needs to be uninstalled.
    //
    // If ALL, then always attempt to remove our Open SLP
    //

    public boolean uninstallOpenSLP (int flag)
    {
        JNDSINative jndsin = new JNDSINative();

        boolean ret = true,
                removeService=false,
                deleteFiles=false;

        System.out.println ("OpenSLPInstall.uninstallOpenSLP() called...");

        if (flag == CHECK)
        {
            String value = null;

            value = null;
            // A missing value counts as true, so with no recorded flag, CHECK behaves like ALL for
            // the service step.
            value = jndsin.getResponseFileValue ("EDIR:SLP", "Need to uninstall service");

            if (value == null)
            {
                System.out.println ("Response file had null value.");
                System.out.println ("We assume no one set it.");

                removeService = true;
            }
            else if (value.equalsIgnoreCase ("true"))
                removeService = true;

            /////////////////

            value = null;
            // Same rule for files: null means delete, and only a case-insensitive "true" otherwise
            // enables deletion.
            value = jndsin.getResponseFileValue ("EDIR:SLP", "Need to remove files");

            if (value == null)
            {
                System.out.println ("Response file had null value.");
                System.out.println ("We assume no one set it.");

                deleteFiles = true;
            }
            else if (value.equalsIgnoreCase ("true"))
                deleteFiles = true;
                
            System.out.println ("flag = CHECK");
            System.out.println ("removeService = " + removeService);
            System.out.println ("deleteFiles   = " + deleteFiles);
        }
        else if (flag == ALL)
        {
            System.out.println ("flag = ALL: do uninstall - don't check.");
        }
        else
        {
            System.out.println ("flag = UNRECOGNIZED! " + flag);
        }

        // Both tests apply whatever the flag, so even ALL never removes an slpd service registered
        // from another path.
        if (isServiceInstalled ("slpd") &&
                                    isInstalledOpenSLPOurs())
        {
            // if service installed and "ours": 
            if ((flag == ALL) ||
                (flag == CHECK && removeService))
            {
                // shut it down first, if necessary
                if (jndsin.isProcessRunning ("slpd.exe"))
                {
                    // A failed shutdown marks the result false but does not stop the removal
                    // attempt below.
                    if (!shutdownSLPService())
                    {
                        System.out.println ("*****BG***** Could NOT shutdown the slpd service!");

                        ret = false;
                    }
                }

                // Uses slpd.exe from our directory, so this step must run before removeSLPFiles
                // deletes it.
                if (!executeOpenSLPServiceCommand (openSLPRemoveSvcArg))
                {
                    System.out.println ("******* BG ********");
                    System.out.println ("Could NOT remove Open SLP as a service.");

                    ret = false;
                }
                else
                {
                    System.out.println ("Removed Open SLP as a service.");
                }
            }
            else
                System.out.println ("Didn't even try to shutdown or uninstall the SLP service.");
        }


        //  remove files if necessary
        if ((flag == ALL) ||
            (flag == CHECK && deleteFiles))
        {
            // Remove the openSLPFiles
            if (removeSLPFiles())
            {
                System.out.println ("Removed our Open SLP service file.");
            }
            else
            {
                System.out.println ("We could NOT remove our Open SLP service file.");

                ret = false;
            }
        }
        else
            System.out.println ("Didn't even try to remove the SLP files.");

        // False if any step that was attempted failed; steps skipped by the flags leave the result
        // true.
        return (ret);
    }

    // ====== Private Methods ======================================================
    private boolean isNovellClientInstalled()
    {
        NINativeWin win = null;

        System.out.println ("OpenSLPInstall.isNovellClientInstalled() called.");

        win = new NINativeWin();
        String sysDirPath = win.getSystemDirectory();

        // NOTE: checks for existence of netwin32.dll
        File  Nwin32 = new File (sysDirPath + File.separator + "netwin32.dll");

        if (Nwin32.exists())
        {
            return true;
        }
        else
        {
            return false;
        }
        
    }

    private boolean isOurOpenSLPFileThere()
    {
        NINativeWin win = null;

        System.out.println ("OpenSLPInstall.isOurOpenSLPFileThere() called.");

        win = new NINativeWin();
        String sysDirPath = win.getSystemDirectory();

        File  openSLP = new File (sysDirPath + File.separator + openSLPDestDir +
                                  File.separator + "slpd.exe");

        // Only slpd.exe is tested; other files in the directory do not affect the answer.
        if (openSLP.exists())
        {
            System.out.println (openSLP.getPath() + " exists.");
            
            return true;
        }
        else
            return  false;
        
    }

    private boolean isServiceInstalled(String service)
    {
        RegistryKeyFactory sysKey = new RegistryKeyFactory();
        String baseKeyLocation = null;

        baseKeyLocation = "SYSTEM\\CurrentControlSet\\Services";

        System.out.println("OpenSLPInstall.isServiceInstalled(" + service + ") called...");

        // A null or empty name returns false before any registry access.
        if ((service == null) || (service.equals("")))
            return false;

        try
        {
            // HKEY_LOCAL_MACHINE, all access
            sysKey.getRegistryKey(-2147483646, 63).lookup(baseKeyLocation + "\\" + service);

            // Reaching this line means the lookup found the key. Any failure, including
            // non-registry errors, is caught below and read as "not installed".
            return true;   //registry already exists, so it must be installed
        }

        catch (RegistryException e)
        {
            return false;
        }
        
        catch (Throwable exc)
        {
            return false;
        }
    }

    private boolean setServiceStartupType(String service, int startupType)
    {
        RegistryKeyFactory regFact = new RegistryKeyFactory();
        String baseKeyLocation = null;

        baseKeyLocation = "SYSTEM\\CurrentControlSet\\Services";

        System.out.println("OpenSLPInstall.setServiceStartupType(" + startupType + ") called...");

        if ((service == null) || (service.equals("")))
        {
            return false;
        }

        // Accepts 2 through 4 inclusive; for example, 1 or 5 is refused before the registry is
        // touched.
        if (startupType < 2 || startupType > 4)
        {
            // no change - invalid startupType
            System.out.println("Invalid startupType specified (" + startupType +")!");
            return false;
        }

        try
        {
            // Put the startup type in the registry
            // (HKEY_LOCAL_MACHINE, all access), adding the 'service' name key
            regFact.getRegistryKey(-2147483646, 63)
                   .lookup(baseKeyLocation)
                   .create(service, 63)
                   .setIntValue ("Start", startupType);

            // True only after the Start value has been written without any exception.
            return true;
        }

        catch (RegistryException e)
        {
            e.printStackTrace();
            return false;
        }

        catch (Throwable exc)
        {
            exc.printStackTrace();
            return false;
        }
    }

    private boolean isInstalledOpenSLPOurs()
    {
        RegistryKeyFactory regFact = new RegistryKeyFactory();
        String baseKeyLocation = null;
        String value = null;
        NINativeWin win = null;

        // Path that the service's "ImagePath" value must match
        String openSLPPath = null;

        baseKeyLocation = "SYSTEM\\CurrentControlSet\\Services\\slpd";

        win = new NINativeWin();
        openSLPPath = win.getSystemDirectory() + File.separator + openSLPDestDir +
                                                    File.separator + "slpd.exe";

        System.out.println ("OpenSLPInstall.isInstalledOpenSLPOurs() called...");

        try
        {
            // Now get the ImagePath (HKEY_LOCAL_MACHINE, all access) and see if it's ours
            value = regFact.getRegistryKey(-2147483646, 63).lookup(baseKeyLocation)
                           .getStringValue("ImagePath");

            System.out.println ("Registry ImagePath        = " + value);
            System.out.println ("Our Open SLP install path = " + openSLPPath);

            // The comparison ignores case, so paths that differ only in letter case still match.
            // Otherwise the strings must be identical, so a quoted ImagePath or one carrying
            // arguments does not match.
            if (value.equalsIgnoreCase (openSLPPath))
            {
                System.out.println ("They're equal.");
                return true;
            }
            else
            {
                System.out.println ("They're NOT equal.");
            }
        }

        catch (RegistryException e)
        {
            System.out.println ("Can't lookup slpd service in registry.");
            System.out.println ("It must not be installed.");
        }

        catch (Throwable exc)
        {
            System.out.println ("Can't lookup slpd service in registry.");
            exc.printStackTrace();
        }

        // couldn't verify OUR Open SLP is there
        return false;
    }

    // startServiceCommand is passed to slpd.exe, e.g.:
    //      -install
    //      -remove

    // Waits for slpd.exe to complete/terminate

    private boolean executeOpenSLPServiceCommand (String startServiceCommand)
    {
        Process p = null;

        Runtime r = Runtime.getRuntime();

        NINativeWin win = new NINativeWin();

        int procRet = -1;
        boolean ret = false;

        // Built as one string; Runtime.exec(String) splits it on whitespace into the program and
        // its argument.
        String command = win.getSystemDirectory() + File.separator + openSLPDestDir +
                            File.separator + "slpd.exe" + " " + startServiceCommand;

        try
        {
            System.out.println ("Going to execute: " + command);

            p = r.exec (command);

            try
            {
                // Blocks with no timeout until slpd.exe exits, so a hung process hangs the caller.
                p.waitFor();
                procRet = p.exitValue();
                System.out.println ("It returned: " + procRet);

                // slpd.exe returns value 1 on success
                if (procRet == 1)
                {
                    // Any exit code other than 1, for example 0, is reported as failure.
                    ret = true;
                }
                else
                    ret = false;
            }

            // interrupted while waiting for the process
            catch (InterruptedException e)
            {
                System.out.println ("Got exception waiting for process."+
                                        e.toString());

                // Restores the interrupt status cleared by the exception so code higher up can
                // still see the interrupt.
                Thread.currentThread().interrupt();
                ret = false;
            }
        }

        // couldn't execute the process in the file arg
        catch (IOException e)
        {
            System.out.println ("IOException returned from exec(): " +
                                e.toString());
            ret = false;
        }

        return ret;
    }

    // used by nodeAnalyze() and uninstallOpenSLP()
    
    private boolean shutdownSLPService()
    {
        DSInfo res = null;

        JNDSINative jndsin = new JNDSINative();

        System.out.println ("OpenSLPInstall.shutdownSLPService() called...");

        // A process that is not running counts as a successful shutdown, and the method falls
        // through to return true.
        if (!jndsin.isProcessRunning("slpd.exe"))
        {
            System.out.println ("slpd.exe is not running.");
        }

        else if (!jndsin.stopService ("slpd"))
        {
            System.out.println ("Open SLP Service failed to shutdown.");

            // stopping failed, so terminate the process
            if (!jndsin.terminateProcess ("slpd.exe", 2))
            {
                System.out.println ("slpd.exe failed to terminate within 2 minutes.");
                return false;
            }
            else
            {
                System.out.println ("slpd.exe terminated successfully.");
            }
        }

        else // stopService() returned success
        {
            System.out.println ("Open SLP Service shutdown successfully.");

            // wait no more than 3 minutes for slpd.exe to end

            res = new DSInfo();

            System.out.println ("Waiting (max 3 mins) for slpd.exe to stop running...");

            // If the graceful stop has not ended the process within the wait, forced termination
            // is the fallback; only a failed termination returns false.
            if (!res.waitForProcessToStop ("slpd.exe", 3))
            {
                System.out.println ("slpd.exe would not stop in 3 minutes.");

                if (!jndsin.terminateProcess ("slpd.exe", 2))
                {
                    System.out.println ("slpd.exe failed to terminate within 2 minutes.");
                    return false;
                }
                else
                {
                    System.out.println ("slpd.exe terminated successfully.");
                }
            }
            else
            {
                System.out.println ("slpd.exe stopped.");
            }
        }
        
        // Reached when the process was not running, stopped after the service stop, or was
        // terminated.
        return true;
    }

    private boolean removeSLPFiles ()
    {
        boolean retVal = true;

        NINativeWin win = new NINativeWin();

        System.out.println ("OpenSLPInstall.removeSLPFiles() called...");

        String systemDirPath = win.getSystemDirectory();
        // Without this, string concatenation would produce a path starting with "null"; the path
        // instead begins with a separator.
        if (systemDirPath == null)
            systemDirPath = "";

        String fullPathToLogDir = systemDirPath + File.separator + openSLPDestDir;

        FileLocation installDir = new FileLocation();

        installDir.setPath (fullPathToLogDir);

        // A failure here is recorded, but deletion of the directory is still attempted; both
        // outcomes fold into retVal.
        if (!deleteFilesInDir (installDir))
        {
            System.out.println ("Couldn't remove file(s) in " + installDir.getPath());

            retVal = false;
        }
        else
        {
            System.out.println ("Removed file(s) in " + installDir.getPath());
        }

        try
        {
            installDir.unlink (null);        // this should delete the directory
            System.out.println ("Deleted directory: " + installDir.getPath());
        }

        catch (Exception e)
        {
            System.out.println ("Exception deleting directory: " +
                                installDir.getPath());

            retVal = false;
        }

        return retVal;
    }

    private boolean deleteFilesInDir (FileLocation theDir)
    {
        Enumeration fileEnum = null;

        boolean retVal = true;

        try
        {
            theDir.validate(true, false);
            fileEnum = theDir.list();                       // ... list files in the existing directory

            String currFileName = null;

            // Each name from list() goes back to unlink on the same FileLocation. A failed delete
            // is logged and the loop continues, so every listed file is tried.
            while (fileEnum.hasMoreElements())
            {
                currFileName = (String)fileEnum.nextElement();

                System.out.println ("File Name for deletion is: " + currFileName);

                try
                {
                    theDir.unlink (currFileName);          // if still exists, remove it
                }

                // keep trying with the remaining files
                catch (Exception e)
                {
                    System.out.println ("Exception trying to delete file " +
                                             currFileName);

                    retVal = false;
                }
            }
        }

        catch (Exception e)
        {
            // A validation or listing failure leaves all files in place and returns false; the
            // caller still tries to delete the directory.
            System.out.println ("Exception while validating " + theDir.getPath() +
                                ": " + e);

            retVal = false;
        }

        return retVal;
    }

    // Called by NIS on exit: on cancel or abort, undo the service install
    //      and file copy as recorded in the response file flags

    public void do_cleanup()
    {
        int endStatus = 0;

        endStatus = ToolKit.getDefaultToolKit().getInstallEndStatus();

        System.out.println ("OpenSLPInstall.do_cleanup() called...");
        System.out.println ("Install End Status = " + endStatus);

        if (endStatus == 0)
            System.out.println ("NORMAL exit.");
        else if (endStatus == 1)
            System.out.println ("CANCEL exit.");
        else if (endStatus == 2)
            System.out.println ("ABORT exit.");
        else
            System.out.println ("UNRECOGNIZED exit type.");

        // Any non-zero status, including unrecognized values such as 3, goes on to uninstall; only
        // 0 returns early.
        if (endStatus == 0)
        {
            // Don't need to remove the files, etc.
            System.out.println ("We won't uninstall our Open SLP,");
            System.out.println ("since we are exiting because of");
            System.out.println ("a normal program exit.");
            return;
        }

        System.out.println ("We'll uninstall our Open SLP, because we");
        System.out.println ("are exiting because of CANCEL or ABORT.");
        // CHECK makes the uninstall honour the flags nodeAnalyze wrote, so only what this run
        // added is undone. The result is only logged.
        if (uninstallOpenSLP (CHECK))
        {
            System.out.println ("Our Open SLP is uninstalled successfully.");
        }
        else
        {
            System.out.println ("Our Open SLP uninstallation failed.");
        }
    }
}
