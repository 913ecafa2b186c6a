/*
 * Install module that installs the NICI driver file and its service registry entries when the
 * module is applied. applySettings drives the flow. If niciccs.sys is already in the system
 * drivers directory, it reads the NICICCS Parameters key to decide whether to clear a non-Server
 * setup, to stop for a newer version, or to stop rather than put a 56-bit driver over a 128-bit
 * one. It then copies the driver from the first of four source locations that exists and writes
 * the service and Parameters keys with Mode Server and Version 306. Each outcome goes to the
 * console, to the install log when there is one, and to a message box, while a please-wait box is
 * shown. removeNICIRegistrySettings and removeNICIFiles are public helpers that undo the registry
 * entries and delete NICI files.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.util.Enumeration;

/**
 * This class manages the installation of the NICI driver.
 */

public class NICIDriver extends InstallModule {
    /**
     * Fixed so that serialized instances of this module keep a stable class identity.
     */
    static final long serialVersionUID = -5791494716394565408L;

    /**
     * Transient, so tk and log are null after deserialization until initialize runs again.
     * applySettings calls tk directly, so initialize must run before it.
     */
    private transient ToolKit tk = null;
    private transient InstallLog log = null;

    /**
     * Source of every user-visible string and console message in this class; set in initialize.
     */
    private PropertiesMsgFile mf;
    private InstallLocale displayLocale;

    /**
     * Base name of the message file that initialize loads into mf.
     */
    private static String ndsiMsgFile = "NDSInstallMsg";

    /**
     * Default Constructor
     */
    public NICIDriver() {
        // The constructor only prints; all setup is left to initialize.
        System.out.println("NICIDriver() constructor (InstallProduct)");
    }


    public void initialize(){
        super.initialize();
        System.out.println("NICIDriver: initialize()");

        tk  = ToolKit.getDefaultToolKit();

        log = tk.getLogFile();
        this.displayLocale  = new InstallLocale();

        // Messages use the Driver's locale, not the displayLocale created just above.
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                ndsiMsgFile);
    }

    /**
     * Adds no panels of its own beyond whatever the superclass registers.
     */
    public void registerSettingsPanels(PanelManager manager){
        super.registerSettingsPanels(manager);
        System.out.println("NICIDriver: registerSettingsPanels()");

    }

    /**
     * Writes nothing to the response file; this module has no settings to save.
     */
    public void saveSettingsToResponseFile(){
        System.out.println("NICIDriver: saveSettingToResponseFile() called...");
    }

    /**
     * Only logs the panel index, then defers to the superclass.
     */
    public void resetSettings(int currentPanel){
        System.out.println("NICIDriver: resetSettings(index="+currentPanel+") called.");

        super.resetSettings(currentPanel);
    }

    /**
     * Runs the whole NICI install: checks any existing driver, copies the file, writes the
     * registry keys and reports the result. It either returns early after a warning or runs to the
     * end; it throws nothing of its own.
     */
    public void applySettings(){

        /*
         * This method gets called once this module is "executed".  It copies
         * the NICI driver and sets its registry keys.
         */
        String[] errorArgs = new String[1];
        PleaseWaitBox pleaseWaitWin = null;
        pleaseWaitWin = null;

        // The driver's wizard frame is the parent for the please-wait box and every message box
        // below.
        WizardFrame parent = tk.getDriverUI();

        System.out.println("NICIDriver: applySettings() called.");

        /* apply the install-all-settings changes */
        super.applySettings();

        if (pleaseWaitWin == null) {
            // The please-wait box titled from NICI.driverTitle stays up during the work; each
            // return path below disposes it.
            pleaseWaitWin = new PleaseWaitBox(
                parent, mf.getMessage("NICI.driverTitle"),
                mf.getMessage("NICI.driverMsg")
                );
        }

        /* Check to see if the driver is already installed */
        if (isNICIDriverInstalled()) {
            /* Check to see if the installed is "server" mode. */
            if (!isInstalledNICIModeServer()) {
                // A Mode read failure also lands here, since isInstalledNICIModeServer returns
                // false on any exception.
                System.out.println("Non-\"Server\" Mode NICI already installed.");
                // Removing the old NICICCS keys lets the Server-mode keys be written afresh below.
                // A failed removal is only printed, and the install goes on.
                if (!removeNICIRegistrySettings()) {
                    System.out.println("Non-fatal ERROR: Could NOT delete the non-Server Mode NICI Params.");
                }
                else {
                    /* just fall through to below */
                }
            }
            else {
                /* check to see if the installed version is newer than ours or
                   if the installed version is 128-bit and ours is 56-bit.  In
                   either case, nothing is done and the user is notified. */
                int versionInt = getNICIDriverVersion();
                // 306 is the Version that setNICIRegistryKeys writes. For example, an installed
                // 307 stops here with a warning. A value of 306 or lower, or 0 when Version can't
                // be read, goes on to the next check: an installed Strength of U0 together with a
                // W1 source also stops, so the driver is not downgraded.
                if (versionInt > 306) {
                    System.out.println(mf.getMessage("NICI.newerVersionOnSystem"));
                    if (log != null) {
                        log.writeLogFile(this,
                                         1,
                                         1,
                                         mf.getMessage("NICI.newerVersionOnSystem"));
                    }
                    // The warning is shown, then the method returns without copying the file or
                    // touching the registry.
                    new MessageBox(
                        parent, mf.getMessage("NICI.warningTitle"),
                        mf.getMessage("NICI.newerVersionOnSystem"),
                        3,
                        0).dispose();
                    pleaseWaitWin.dispose();
                    return;
                }
                else if (isInstalledNICI128Bit() && isSourceNICI56Bit()) {
                    /* We will NOT downgrade. */
                    System.out.println(mf.getMessage("NICI.willNotDowngradeMsg"));
                    if (log != null) {
                        log.writeLogFile(this,
                                         1,
                                         1,
                                         mf.getMessage("NICI.willNotDowngradeMsg"));
                    }
                    new MessageBox(
                        parent, mf.getMessage("NICI.warningTitle"),
                        mf.getMessage("NICI.willNotDowngradeMsg"),
                        3,
                        0).dispose();
                    pleaseWaitWin.dispose();
                    return;
                }

                /* else just fall through to below */
            }
        }

        /* else (if not already installed) just fall through to below */

        String[] fileArgs = new String[2];

        /* copy the file */
        if (copyNICIDriverFile() == false) {
            // Reached when no source file exists or the copy throws. The message names a source
            // path and the system drivers folder as the target.
            NINativeWin w = new NINativeWin();
            File temp = new File(w.getWindowsDrive() + File.separator +
                                    "NIUpdate" + File.separator + "NICI");
            // The message names the NIUpdate NICI folder on the Windows drive if it exists,
            // otherwise a fixed media path under i386.
            if (temp.exists()) {
                fileArgs[0] = w.getWindowsDrive() + File.separator + "NIUpdate" +
                          File.separator + "NICI";
            }
            else {
                // The literal ?? directory in this path is text for the message only; no file is
                // looked up here.
                fileArgs[0] = "i386"+File.separator+"NDSonNT"+File.separator+"ndsnt"+
                          File.separator+"NICI"+File.separator+"??"+File.separator+
                          "niciccs.sys";
            }
            // The target matches the systemDrivers path that copyNICIDriverFile writes to.
            fileArgs[1] = w.getSystemDirectory()+File.separator+"drivers";
            System.out.println(
                mf.getMessage("NICI.cantCopyDriverMsg", fileArgs)
                );
            if (log != null) {
                log.writeLogFile(this,
                                 1,
                                 1,
                                 mf.getMessage("NICI.cantCopyDriverMsg", fileArgs));
            }
            new MessageBox(
                   parent, mf.getMessage("NICI.warningTitle"),
                   mf.getMessage("NICI.cantCopyDriverMsg", fileArgs),
                   3,
                   0).dispose();
            // After a copy failure the flow does not return; it still goes on to write the
            // registry keys below.
            pleaseWaitWin.dispose();
        }

        /* set the registry keys */
        if (setNICIRegistryKeys()) {
            // Success is reported only to the console and the log, with no message box.
            System.out.println(mf.getMessage("NICI.installSucceeded"));

            if (log != null) {
                log.writeLogFile(this,
                                 1,
                                 0,
                                 mf.getMessage("NICI.installSucceeded"));
            }
        }
        else {
            /* report this, and continue. */
            errorArgs[0] = mf.getMessage("NICI.setRegistryFailed");

            // NICI.setRegistryFailed is substituted as the argument into both the title and the
            // body messages.
            System.out.println(mf.getMessage("NICI.installFailed", errorArgs));
            if (log != null) {
                log.writeLogFile(this,
                                 1,
                                 3,
                                 mf.getMessage("NICI.installFailed", errorArgs));
            }

            new MessageBox(
                   parent, mf.getMessage("NICI.errorTitle", errorArgs),
                   mf.getMessage("NICI.installFailed", errorArgs),
                   3,
                   0).dispose();
        }

        try{
            // Keeps the please-wait box up for about one more second before closing it; an
            // interrupt or any other exception from the sleep is ignored.
            Thread.sleep(1000);
        }
        catch(Exception ignore){}

        pleaseWaitWin.dispose();
    }

    /*****************************************************************************/

    /* whether or not the driver is already installed */
    private boolean isNICIDriverInstalled() {
        NINativeWin w = new NINativeWin();
        File temp;

        // The only test is whether niciccs.sys exists in the drivers folder under the system
        // directory; the registry is not read.
        temp = new File(w.getSystemDirectory()+File.separator+"drivers");

        temp = new File(temp.getPath()+File.separator+"niciccs.sys");
        if (temp.exists()) {
            return true;
        }
        else {
            return false;
        }
    }
    /* Check to see if the installed is "server" mode. */
    private boolean isInstalledNICIModeServer() {
        RegistryKey rootKey;
        RegistryKey subKey;
        boolean rc = false;

        new RegistryKeyFactory();
        rootKey = null;

        // The NICICCS Parameters path is the same one that setNICIRegistryKeys creates and that
        // the other two readers below use.
        String niciParamsPath = new String("SYSTEM\\CurrentControlSet\\Services\\NICICCS\\Parameters");
        String modeArg = new String("Mode");

        try {
            // Every registry method in this class opens the root with these same two constants.
            rootKey = RegistryKeyFactory.getRegistryKey(
                            -2147483646,
                            63);
            // The match is case-insensitive. A failed lookup or read, including a null value that
            // makes equalsIgnoreCase throw, is caught by the Throwable handler and leaves the
            // result false.
            subKey = rootKey.lookup(niciParamsPath);

            /* value of "Mode" must be Server */
            if (subKey.getStringValue(modeArg).equalsIgnoreCase("Server") == true) {
                rc = true;
            }
        }
        catch (RegistryException re) {
            re.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        return rc;
    }
    /* Check to see if the installed version is 56-bit or 128-bit. */
    private boolean isInstalledNICI128Bit() {
        RegistryKey rootKey;
        RegistryKey subKey;
        boolean rc = false;

        new RegistryKeyFactory();
        rootKey = null;

        String niciParamsPath = new String("SYSTEM\\CurrentControlSet\\Services\\NICICCS\\Parameters");
        String strengthArg = new String("Strength");

        try {
            rootKey = RegistryKeyFactory.getRegistryKey(
                          -2147483646,
                          63);
            // Strength U0 counts as 128-bit, in line with the U0 folders that copyNICIDriverFile
            // reports as the 128-bit driver. Any other value, or a read failure, gives false.
            subKey = rootKey.lookup(niciParamsPath);

            /* value of "Strength" must be U0 */
            if (subKey.getStringValue(strengthArg).equalsIgnoreCase("U0") == true) {
                rc = true;
            }
        }
        catch (RegistryException re) {
            re.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        return rc;
    }
    /* Read the version of the NICI driver currently installed. */
    private int getNICIDriverVersion() {
        RegistryKey rootKey;
        RegistryKey subKey;
        // Stays 0 if the key or value can't be read, and applySettings treats 0 as not newer than
        // 306.
        int rc = 0;  /* default -- old */

        new RegistryKeyFactory();
        rootKey = null;

        String niciParamsPath = new String("SYSTEM\\CurrentControlSet\\Services\\NICICCS\\Parameters");
        String versionArg = new String("Version");

        int versionArgValue;

        try {
            rootKey = RegistryKeyFactory.getRegistryKey(
                          -2147483646,
                          63);
            subKey = rootKey.lookup(niciParamsPath);

            // Read as an integer, which matches the int Version value that setNICIRegistryKeys
            // writes.
            versionArgValue = subKey.getIntValue(versionArg);
            rc = versionArgValue;
        }
        catch (RegistryException re) {
            re.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        return rc;
    }
    /* Check to see if we are installing the 128-bit or 56-bit version. */
    private boolean isSourceNICI56Bit() {
        File sourceNICIDir = null;     /* as in the Source directory */
        NINativeWin w = null;
        File U0Dir = null;

        // Media paths are relative to the process working directory, two levels up. The checks
        // follow copyNICIDriverFile's order: NIUpdate U0, NIUpdate W1, media U0, media W1. The
        // result is true only when the first file found is a W1 one, so it describes the driver
        // that will actually be copied.
        sourceNICIDir = new File(".."+File.separator+".."+
                                 File.separator+"ndsnt"+
                                 File.separator+"nici"+
                                 File.separator+"W1"+
                                 File.separator+"niciccs.sys");

        /* check to see if the NIUpdate has U0, or W1 nici files.  If so, then use them. */
        w = new NINativeWin();
        // A U0 update file takes priority over everything else, so the source is not 56-bit.
        if (new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                     File.separator+"NICI"+File.separator+"U0"+
                     File.separator+"niciccs.sys").exists()) {
            return false;
        }
        U0Dir = new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                         File.separator+"NICI"+File.separator+"W1"+
                         File.separator+"niciccs.sys");
        // Despite its name, this variable holds the NIUpdate W1 file.
        if (U0Dir.exists()) {
            System.out.println("We have a 56-bit NICI driver in the NIUPdate directory.");
            return true;
        }
        else {
            System.out.println("We do NOT have a 56-bit NICI driver in the NIUPdate directory.");
        }

        // Media U0 outranks media W1, matching the copy order.
        if (new File(".."+File.separator+".."+
                     File.separator+"ndsnt"+
                     File.separator+"nici"+
                     File.separator+"U0"+
                     File.separator+"niciccs.sys").exists()) {
            return false;
        }

        // Reached only when no U0 file exists in either place; if there is no file at all, the
        // result is false.
        if (sourceNICIDir.exists()) {
            return true;
        }
        else {
            return false;
        }
    }

    /*
     * Copy the correct driver (U0, or W1) from the proper source directory onto
     * the target.  This is just a flat out copy.
     */

    private boolean copyNICIDriverFile() {
        File sourceNICIW1Dir = null;
        File sourceNICIW1File = null;
        File sourceNICIU0Dir = null;
        File sourceNICIU0File = null;

        File U0Dir = null;
        File U0File = null;
        File W1Dir = null;
        File W1File = null;

        NINativeWin w = new NINativeWin();
        CopyEngine copyEngine = null;
        String systemDrivers = null;

        // Media sources resolve against the working directory, so the installer must be started
        // from the expected folder for these paths to exist.
        sourceNICIW1Dir = new File(".."+File.separator+".."+
                                   File.separator+"ndsnt"+
                                   File.separator+"nici"+
                                   File.separator+"W1");
        sourceNICIW1File = new File(".."+File.separator+".."+
                                    File.separator+"ndsnt"+
                                    File.separator+"nici"+
                                    File.separator+"W1"+
                                    File.separator+"niciccs.sys");
        sourceNICIU0Dir = new File(".."+File.separator+".."+
                                   File.separator+"ndsnt"+
                                   File.separator+"nici"+
                                   File.separator+"U0");
        sourceNICIU0File = new File(".."+File.separator+".."+
                                    File.separator+"ndsnt"+
                                    File.separator+"nici"+
                                    File.separator+"U0"+
                                    File.separator+"niciccs.sys");

        /* check to see if the NIUpdate has U0, or W1 nici files.  If so, then use them. */
        U0Dir = new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                         File.separator+"NICI"+File.separator+"U0");
        // Update files on the Windows drive under NIUpdate\NICI take priority over the media
        // copies.
        U0File = new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                          File.separator+"NICI"+File.separator+"U0"+
                          File.separator+"niciccs.sys");

        W1Dir = new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                         File.separator+"NICI"+File.separator+"W1");
        W1File = new File(w.getWindowsDrive()+File.separator+"NIUpdate"+
                          File.separator+"NICI"+File.separator+"W1"+
                          File.separator+"niciccs.sys");

        // Every branch copies to the drivers folder under the system directory, keeping the file
        // name niciccs.sys, which isNICIDriverInstalled then finds.
        systemDrivers = w.getSystemDirectory()+File.separator+"drivers";

        /* initialize the copy engine */
        copyEngine = new CopyEngine();

        // The first existing file wins and only one copy is tried. An InstallException from it
        // returns false without falling back to the next source.
        if (U0File.exists()) {
            try {
                copyEngine.copy(/* from */new FileLocation(U0Dir.getPath()),
                                /* to */new FileLocation(systemDrivers),
                                /* src fileName */"niciccs.sys",
                                /* dest fileName */"niciccs.sys");

                System.out.println("Copied 128-bit update nici driver.");
            }
            catch (InstallException ie) {
                System.out.println("Could NOT copy the niciccs.sys file.");
                return false;
            }
        }
        else if (W1File.exists()) {
            try {
                copyEngine.copy(/* from */new FileLocation(W1Dir.getPath()),
                                /* to */new FileLocation(systemDrivers),
                                /* src fileName */"niciccs.sys",
                                /* dest fileName */"niciccs.sys");

                System.out.println("Copied 56-bit update nici driver.");
            }
            catch (InstallException ie) {
                System.out.println("Could NOT copy the niciccs.sys file.");
                return false;
            }
        }
        else if (sourceNICIU0File.exists()) {
            try {
                copyEngine.copy(/* from */new FileLocation(sourceNICIU0Dir.getPath()),
                                /* to */new FileLocation(systemDrivers),
                                /* src fileName */"niciccs.sys",
                                /* dest fileName */"niciccs.sys");
            }
            catch (InstallException ie) {
                System.out.println("Could NOT copy the niciccs.sys file.");
                return false;
            }
        }
        else if (sourceNICIW1File.exists()) {
            try {
                copyEngine.copy(/* from */new FileLocation(sourceNICIW1Dir.getPath()),
                                /* to */new FileLocation(systemDrivers),
                                /* src fileName */"niciccs.sys",
                                /* dest fileName */"niciccs.sys");
            }
            catch (InstallException ie) {
                System.out.println("Could NOT copy the niciccs.sys file.");
                return false;
            }
        }
        else {
            // No source file exists in any of the four places.
            return false;
        }

        return true;
    }

    /*
     * set the following NICI registry keys:
     *
     * SYSTEM\CurrentControlSet\Services
     *     NICICCS (add this)
     *           ErrorControl = 1 (REG_DWORD)
     *           Group = Extended base (String)
     *           Start = 2 (REG_DWORD)
     *           Type = 1 (REG_DWORD)
     *
     *           Parameters
     *                 ConfigDirectory = "\SystemRoot\System32\Novell\NICI" (String)
     *                 Mode = "Server" (String)  -- required
     *                 Version = 306 (REG_DWORD)
     *
     */
    private boolean setNICIRegistryKeys() {
        RegistryKey rootKey;
        RegistryKey subKey;
        RegistryKey niciKey;
        RegistryKey niciSubKey;

        new RegistryKeyFactory();
        rootKey = null;
        subKey = null;
        niciKey = null;
        niciSubKey = null;

        // Creates the keys that the three reader methods above and removeNICIRegistrySettings use.
        String keyServices = new String("SYSTEM\\CurrentControlSet\\Services");
        String serviceName = new String("NICICCS");
        String paramsConst = new String("Parameters");

        String configDir = new String("\\SystemRoot\\System32\\Novell\\NICI");
        String mode = new String("Server");
        // The threshold that applySettings compares an installed Version against.
        int versionNum = 306;

        try {
            rootKey = RegistryKeyFactory.getRegistryKey(
                      -2147483646,
                      63);

            /* the following creates the service sub key */
            subKey = rootKey.lookup(keyServices);
            // NICICCS is created under Services with the same access constant used to open the
            // root.
            niciKey = subKey.create(serviceName,
                                    63);

            niciKey.setIntValue("ErrorControl", 1);
            niciKey.setStringValue("Group", "Extended base");
            niciKey.setIntValue("Start", 2);
            niciKey.setIntValue("Type", 1);

            /* the following creates the "Parameters" subkey for "NICICCS" */
            niciKey = rootKey.lookup(keyServices+"\\"+serviceName);
            // Parameters is created under a fresh lookup of Services\NICICCS, so it hangs under
            // the service key created just above.
            niciSubKey = niciKey.create(paramsConst,
                                        63);

            niciSubKey.setStringValue("ConfigDirectory", configDir);
            niciSubKey.setStringValue("Mode", mode);
            // The Mode Server written here is what isInstalledNICIModeServer checks on a later
            // run.
            niciSubKey.setIntValue("Version", versionNum);
        }
        catch (RegistryException re) {
            re.printStackTrace();
            // Any failure returns false; values already written before the failure stay in place.
            return false;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        return true;
    }

    /* uninstall nici */
    /*
     * This function removes the NICI registry keys.
     */
    public boolean removeNICIRegistrySettings() {
        RegistryKey rootKey;
        RegistryKey removeKey = null;

        new RegistryKeyFactory();
        rootKey = null;

        String keyServices = new String("SYSTEM\\CurrentControlSet\\Services");
        String serviceName = new String("NICICCS");
        String paramsKey = new String("Parameters");

        // Public so other install code can use it; applySettings calls it to clear a non-Server
        // NICI.
        System.out.println("removeNICIRegistrySettings() called...");

        /* remove the "Parameters" subkey */

        try {
            rootKey = RegistryKeyFactory.getRegistryKey(
                          -2147483646,
                          63);
            removeKey = rootKey.lookup(keyServices+"\\"+serviceName);
            // The Parameters child is deleted first, so NICICCS has no subkey left when it is
            // deleted next. If this step throws, the second delete is skipped and false is
            // returned.
            removeKey.delete(paramsKey);

            removeKey = rootKey.lookup(keyServices);
            // Removes the NICICCS service key from Services.
            removeKey.delete(serviceName);
        }
        catch (RegistryException re) {
            re.printStackTrace();
            return false;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean removeNICIFiles() {
        NINativeWin w = new NINativeWin();
        boolean rc = true;
        String windowsDrive,
               systemDirectory,
               path;
        FileLocation tempLocation = new FileLocation();

        System.out.println("removeNICIFiles() called...");

        windowsDrive=w.getWindowsDrive();
        // A null drive becomes empty, so the path starts with the separator, e.g. \Novell\NICI.
        if(windowsDrive==null){
            windowsDrive="";
        }

        path = windowsDrive+File.separator+"Novell"+File.separator+"NICI";

        tempLocation.setPath(path);

        // A failure clears rc, but the remaining steps still run.
        if(!deleteFilesInDir(tempLocation)){
            System.out.println("Couldn't remove file(s) in "+tempLocation.getPath());
            rc = false;
        }

        try {
            // After its files are gone, the Novell\NICI directory on the Windows drive is itself
            // unlinked; the code reports a failure here as a directory delete.
            tempLocation.unlink(null);
        }catch(Exception e){
            System.out.println("Exception deleting directory: " +
                                       tempLocation.getPath());
            rc = false;
        }
        /*
            Delete the files that we put in the system directory:
            system32\Novell\NICI ...
        */
        systemDirectory = w.getSystemDirectory();
        // Same null-to-empty rule as the drive above.
        if(systemDirectory==null){
            systemDirectory="";
        }

        // Only the files in this directory are deleted; the directory itself is left in place.
        path = systemDirectory+File.separator+"Novell"+File.separator+"NICI";

        tempLocation.setPath(path);

        if(!deleteFilesInDir(tempLocation)){
            System.out.println("Couldn't remove file(s) in "+tempLocation.getPath());
            rc = false;
        }

        // False if any step failed, even though every step was tried.
        return rc;
    }

    private boolean deleteFilesInDir(FileLocation loc) {
        Enumeration e = null;
        String next = null;
        boolean rc = true;


        try {
            // If validate or list throws, nothing is deleted and the method returns false.
            loc.validate(true, false);
            e = loc.list();
            next=null;
            while(e.hasMoreElements()){
                    // Each entry is cast to a String name relative to loc and passed to unlink.
                    next = (String) e.nextElement();

                System.out.println("File Name for deletion is: "+next);

                    try{
                        // A file that fails to delete is printed and skipped, and the loop goes on
                        // to the remaining entries.
                        loc.unlink(next);
                    }catch(Exception r){
                        System.out.println("Exception while trying to delete the file "+next);
                        rc = false;
                    }
            }
        }catch(Exception u){
            System.out.println("Exception while validating "+loc.getPath()+": " +u);
            rc = false;
        }

        // True only if validation, listing and every single delete succeeded.
        return rc;
    }

}
