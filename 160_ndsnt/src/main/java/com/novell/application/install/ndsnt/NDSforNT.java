/*
 * Runs the installer back-end for the directory service product on Windows: it checks
 * prerequisites, detects an existing installation, validates the chosen target folder, and drives
 * uninstall. nodeAnalyze runs first. It checks the NICI and IPX prerequisites, reads the installed
 * version, and calls handleOneExistingInstall, which fills execDir, dataDir, ndsLocation and
 * inUpgradeMode. registerSettingsPanels and the response-file writers read those fields later.
 * validateDestinationLocation applies validateNTPath plus the FAT and create-folder prompts, then
 * records ndsLocation. nodeRemove verifies the running service, loops over an admin login dialog,
 * and hands the actual removal to the superclass.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.Enum;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.LoginDialog;
import com.novell.application.install.snmp.SNMPInstallProduct;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 *  The backend InstallNode that implements the logic for the NDS product
 *
 */
public class NDSforNT extends InstallProduct {

    static final long serialVersionUID = -605108896499657402L;

    /**
     * Upgrade mode picked by handleOneExistingInstall for an installed version of at least 700.
     * nodeAnalyze aborts the whole install when this mode remains selected.
     */
    public static int MIGRATE_UPGRADE_MODE = 1;

    /**
     * Upgrade mode picked for an installed version of 800 or more. It overrides the migrate mode
     * set just before it. nodeAnalyze then writes "copy" as the Upgrade Mode, and
     * registerSettingsPanels adds the upgrade panel.
     */
    public static int COPY_UPGRADE_MODE = 2;

    /**
     * Filled here by Util.getOStype at construction, then re-read by initialize through
     * Util.getOSType. validateDestinationLocation runs its Windows checks only when this is 2.
     */
    private int osType = Util.getOStype();

    private PropertiesMsgFile mf;

    private InstallLocale displayLocale;

    /**
     * Tested before URIPrefix1 in validateDestinationLocation, because every string starting with
     * this prefix also starts with the shorter one. Testing the short one first would leave "//"
     * in front of the path.
     */
    private static final String URIPrefix = "file:///";

    private static final String URIPrefix1 = "file:/";

    private static final String ndsiMsgFile = "NDSInstallMsg";

    /**
     * Relative path that saveSettingsToResponseFile appends to the NI target directory, so a
     * target of C:\Novell yields C:\Novell\data\ndsinfo.ni on Windows.
     */
    private static final String NDSINFO_CUSTOM_RF = new StringBuffer().append(File.separator).append("data").append(File.separator).append("ndsinfo.ni").toString();

    private transient ToolKit tk = null;

    private transient InstallLog log = null;

    /**
     * Set by validateDestinationLocation to the accepted path, or by handleOneExistingInstall to
     * the existing executable directory. saveSettingsToResponseFile writes whichever value came
     * last, and writes null if neither method has run.
     */
    private transient String ndsLocation = null;

    // The following fields are for upgrade runtime
    private transient NDSUpgradeUI ndsUpgradeUI = null;

    /**
     * Filled only by handleOneExistingInstall, either from the registry or derived from execDir,
     * and also written to the runtime response file as DataDir.
     */
    private String dataDir = "";

    /**
     * Folder of the existing installation, taken from NDSforNTUtil.getNDSInstalledLocation. It is
     * passed to NDSUpgradeUI when the copy-upgrade panel is created.
     */
    private String execDir = "";

    /**
     * Stays 0 unless handleOneExistingInstall sees a version of 700 or more. An installed version
     * such as 650 therefore selects neither upgrade mode.
     */
    private int inUpgradeMode;

    /**
     * Lets registerQualifyMethodWithNIS skip re-registration when nodeAnalyze runs again.
     */
    private boolean qualifyMethodIsRegistered = false;

    boolean dsInstalled = false;

    /**
     * True when the installed profile holds at least one DSInstall object. nodeAnalyze compares it
     * with the version read from the system to detect disagreement.
     */
    boolean dsInstalledNI = false;

    /**
     *  Called after node is loaded and constructed. Do any initialization here.
     */
    public void initialize() {

        super.initialize();

        System.out.println("NDSforNT: initialize()");

        // tk, mf and log are used without null checks by nodeAnalyze, validateDestinationLocation
        // and the prerequisite checks, so they must be set here first.
        tk = ToolKit.getDefaultToolKit();
        osType = Util.getOSType();
        InstallLocale lcl = new InstallLocale();
        // The message file uses a default InstallLocale here. nodeRemove rebuilds it with the
        // Driver's locale before its prompts.
        mf = new PropertiesMsgFile(lcl, ndsiMsgFile);
        log = Driver.getInstance().getLogFile();
    }

    /**
     *  Called to perform any analysis before the user enters any information.
     *
     *  @return boolean Indicates whether to continue with the install.
     */
    public boolean nodeAnalyze() {

        NINativeWin ninw = new NINativeWin ();
        String error = null;
        boolean returnResult = true;
        PleaseWaitBox dlg = null;

        super.nodeAnalyze();

        System.out.println("NDSforNT: nodeAnalyze() called...");

        // The wait box stays up during all the checks below. Each early return disposes it before
        // aborting.
        dlg = new PleaseWaitBox(Driver.getInstance().getPM()
            .getCurrentFrame(),
            mf.getMessage("NDSforNT.pleaseWait"),
            mf.getMessage("NDSforNT.gatheringInfo"));

        // Both registrations run before any check that can abort, and re-running them on a later
        // pass is harmless.
        registerQualifyMethodWithNIS();

        registerFileLocImplsWithNIS();

        // Each check shows its own message box and returns the localized text, or null when it
        // passes. The returned text becomes the message of the abort exception, and NICI is
        // checked before IPX.
        if ((error = checkAllNICIPrerequistites()) != null) {
          dlg.dispose();
          Driver.getInstance().abortError(new InstallRuntimeCancelException(error));
          return false;
        }

        if ((error = checkIPXConfiguration()) != null) {
          dlg.dispose();
          Driver.getInstance().abortError(new InstallRuntimeCancelException(error));
          return false;
        }

        Profile profile = null;

        // Must run before handleOneExistingInstall and the zero-version branch, because both read
        // dsInstalledNI. A ProfileException is only printed and leaves the flag false.
        if ((profile = tk.getInstalledProfile()) != null) {
            try {
                Enum enum1 = profile.findObjects("com.novell.application.install.ndsnt.DSInstall", null, null);
                if (enum1.hasMoreElements()) {
                    this.dsInstalledNI = true;

                }
            } catch (ProfileException pe) {
                System.out.println(new StringBuffer().append("Exception from finding DSInstall object. ").append(pe).toString());
            }
        }

        ResponseFile rf = tk.getResponseFile();
        // Written as "false" first so that only a detected copy upgrade overwrites it. The migrate
        // and no-install paths keep this default.
        rf.putString("NWI:NDS", "Upgrade Mode", "false");

        int numInstalledSD = NDSforNTUtil.getNDSInstalledVersion();
        int numLetterSD = NDSforNTUtil.getNDSLetterVersion();
        // Both versions are stored as decimal strings, so an installed version of 850 becomes
        // "850" under Installed Version.
        rf.putString("NWI:NDS", "Installed Version", new Integer(numInstalledSD).toString());
        System.out.println(new StringBuffer().append("Installed version detected: ").append(numInstalledSD).toString());
        rf.putString("NWI:NDS", "Letter Version", new Integer(numLetterSD).toString());
        System.out.println(new StringBuffer().append("Letter version detected: ").append(numLetterSD).toString());

        // A nonzero version means the system reports an installation. For example, 720 leads to
        // migrate mode and an abort, while 850 leads to copy mode and Upgrade Mode "copy".
        if(0 != numInstalledSD) {
            /*
             * There should only be one (1) installation of edir.
             */

            returnResult = handleOneExistingInstall(numInstalledSD);

            if(inUpgradeMode == MIGRATE_UPGRADE_MODE) {
               // We're on an NT server with NDS7.  Abort.
               String msg = mf.getMessage("NDSforNT.NDS7WarnMsg");
               System.out.println("*** NDS 7 detected!");
               System.out.println(msg);
               dlg.dispose();
               new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                               mf.getMessage("NDSforNT.NDS7WarnTitle"),
                               msg, 
                               3,
                               0).dispose();
               Driver.getInstance().abortError(new InstallRuntimeCancelException(msg));
               return false;   
            } else if(inUpgradeMode == COPY_UPGRADE_MODE) {
                // We're on an NT server with eDirectory IDS installed.
                // Set the upgrade response file NWI key value
                rf.putString("NWI:NDS", "Upgrade Mode", "copy");
            }
        } else {
           /*
            * We had a 0 return on getNDSInstalledVersion().
            * If NDS is not currently installed (according to NI), this is
            * the usual case, so we do nothing.
            * If it IS installed (according to NI), the installed profile
            * and the system disagree, so we exit with an error.
            */

           if (dsInstalledNI) {
               System.out.println("NDS is NOT already installed, but NI thinks it is.");
               String [] args = new String[1];
               // The NI target directory is the single argument substituted into the reinstall
               // error message.
               args[0] = Driver.getInstance().getNITargetDirectory();
               new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                               mf.getMessage("NDSforNT.reinstallErrTitle"),
                               mf.getMessage("NDSforNT.reinstallErrMsg", args),
                               3,
                               0).dispose();
               Object uieq = null;

               Driver.getInstance().abortError(
                         new InstallRuntimeCancelException(mf.getMessage("NDSforNT.reinstallErrMsg")));
               dlg.dispose();
               return false;
           } else {
               System.out.println("NDS is NOT already installed, and NI also thinks it isn't.");
            }
        }

        dlg.dispose();

        return returnResult;

    }

    /**
     * Hands this object to the Driver through setQualify only once. The flag is set only when a
     * Driver instance exists, so if the instance is null, a later call tries again.
     */
    private void registerQualifyMethodWithNIS() {

       Driver driver = null;

       System.out.println("NDSforNT.registerQualifyMethodWithNIS() called...");

      /*
       * Check to see if we've already registered (can happen on back/next).
       */
      if(qualifyMethodIsRegistered) return;

      driver = Driver.getInstance();

      if(null != driver) {
           driver.setQualify(this);
           qualifyMethodIsRegistered = true;
           System.out.println("Registered qualify() with NIS.");
      }

    }

    private void registerFileLocImplsWithNIS() {

      // Passes a fixed two-element array to Util.setImplDeleteList; the values are used exactly as
      // written.
      int [] fileLocImpls = new int[2];
      fileLocImpls[0] = 2;
      fileLocImpls[1] = 5;

      System.out.println("NDSforNT.registerFileLocImplsWithNIS() called...");

      /*      
       * Inform NIS that we don't need to deinstall these implementations.
       */
      Util.setImplDeleteList(fileLocImpls);

    }

    /**
     *  Called against each node in the product list of the NWI Script to
     *  qualify the specified object as a target location. Used for OS file
     *  system and Novell Network objects.
     *
     *  @param qNode Browsable node to qualify.
     *  @param name Name of the node to qualify.
     *  @returns True if InstallNode qualified it as a valid target location.
     */
    public boolean do_qualify (Browsable qNode, String name) {

        String tmpStr = null;
        boolean returnValue = false;

        System.out.println("****************************************");
        System.out.println("NDSforNT.do_qualify() called...");

        // A null node or name never qualifies.
        if ((qNode == null) || (name == null)) {
            return returnValue;
        }

        // Any exception from getType is printed and turns into a non-qualifying result instead of
        // propagating to the caller.
        try {
            tmpStr = qNode.getType(name);
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }

        if(null == tmpStr) return false;

        System.out.println(new StringBuffer().append("name = ").append(name).append(" TYPE = ").append(tmpStr).toString());

        // Defaults to qualifying, so every type other than the two handled below qualifies,
        // including a Directory named "C:\Novell".
        returnValue = true;

        /*
         * First, exclude the Novell Network from consideration.
         *
         */

        if(tmpStr.equals("Namespace")) {
           if(name.equals("Novell Network"))
               return false;
        }

        if(tmpStr.equals("Directory")) {
           // Only a bare two-character drive name such as "C:" is tested; a backslash is appended
           // so the native call sees the root "C:\". Longer names ending in ':' stay valid.
           if(name.endsWith(":")) {
              if(name.length() == 2){
                 NINativeWin win = new NINativeWin();
                 int driveType = (int) win.getNativeDriveType((new StringBuffer().append(name).append("\\").toString()).getBytes());
                 // Remote (4), CD-ROM (5) and RAM disk (6) drives are not valid targets
                 switch(driveType) {
                    // Types 3 and the default both qualify, so only 4, 5 and 6 reject the drive.
                    case 4:
                         returnValue = false;
                         break;
                    case 5:
                         returnValue = false;
                         break;
                    case 6:
                         returnValue = false;
                        break;
                    case 3:
                         returnValue = true;
                         break;
                default:
		         returnValue = true;

                         break;
                 } // end of switch
              } // if(name.length() == 2)
              else
                 returnValue = true;

           } // ends with ':'
           
        } // Directory


        return returnValue;
    }

    /**
     *  Called to perform any analysis related to the settings that have been
     *  entered.
     *
     *  @return boolean Indicates whether to continue with the install.
     */
    public boolean nodeValidateSelection() {

        // Adds nothing beyond the superclass call and always lets the install continue.
        super.nodeValidateSelection();


        System.out.println("NDSforNT: nodeValidateSelection()");

        return true;
    }

    /**
     *  Called from a PropertyPanel when the user has changed the destination
     *  location.
     *
     *  @param   path   The new destination location.
     *  @return  boolean True if the new location is valid.
     */
    public boolean validateDestinationLocation(String path) {

        String outBuf = null;
        String tempStr = null;
        String[] args = new String[1];
        // The parent frame is fetched up front because every message box below is owned by it.
        JFrame pMainFrame = NDSforNTUtil.getFrameParent();

        super.validateDestinationLocation(path);

        System.out.println(new StringBuffer().append("DSInstall: validateDestinationLocation(path=").append(path).append(") called.").toString());

        /*
         * Trim the path and crop the file URI prefix if needed.
         */
        String validatePath = new String(path.trim());
        if (validatePath.startsWith(URIPrefix)) {
            validatePath = new String(validatePath.substring(URIPrefix.length()));
        } else if (validatePath.startsWith(URIPrefix1)) {
            validatePath = new String( validatePath.substring(URIPrefix1.length()));
        }

        // The checks below only apply to the Windows platform
        if (osType == 2) {

        // validateNTPath returns null for a usable path, otherwise a localized reason. That reason
        // is shown, logged and rejects the path.
        outBuf = validateNTPath(validatePath);
        if (outBuf != null) {
            System.out.println(outBuf);
            // Display an error and exit.
            MessageBox box1=new MessageBox(pMainFrame,mf.getMessage("NDSIDestLoc.errorTitle"),outBuf,3,0);
            box1.dispose();

            log.writeLogFile(this, 1, 0, outBuf);
            return false;
        }

            // Do Windows FAT/NTFS Warning
            // If this is a FAT partition, ask user if they
            // want to continue
            args[0] = validatePath;
            // On FAT the marker file FATIsOK must already sit inside the chosen folder, as in
            // "D:\NDS\FATIsOK". A FAT target that does not exist yet is therefore rejected before
            // the create-folder question.
            if (OSNative.isNTFS(new String(validatePath)) == true) {
            System.out.println(new StringBuffer().append(validatePath).append(" is NTFS.").toString());
        } else {
            System.out.println(new StringBuffer().append(validatePath).append(" is FAT.").toString());
            // This is a FAT drive.  Did the user put a file named
            // "FATIsOK" under the eDirectory folder?
            File checkFile = new File(new StringBuffer().append(validatePath).append(File.separator).append("FATIsOK").toString());
            if (!checkFile.exists()) {
                // Displays error
                new MessageBox(pMainFrame,mf.getMessage("NDSIDestLoc.errorTitle"),mf.getMessage("NDSIDestLoc.FATFileSystem", args),3,0).dispose();
                // log error for info to log file
                log.writeLogFile(this, 1, 0, mf.getMessage("NDSIDestLoc.FATFileSystem", args));
                return false;
            }
            tempStr = mf.getMessage("NDSIDestLoc.FATWarning", args);
            // Display Question dialog
            MessageBox box=new MessageBox(pMainFrame,mf.getMessage("NDSIDestLoc.errorTitle"),tempStr,6,2);
            // A display result of 4 declines and rejects the path; any other result continues and
            // logs the warning with the yes text appended.
            int choose=box.display();
            box.dispose();
            if (choose == 4) {
                System.out.println("User chose not to continue installation on FAT.");
                return false;
            }

            System.out.println("User chose to install on FAT.");
            tempStr=mf.getMessage("NDSIDestLoc.FATWarning", args);
            tempStr +="  "+mf.getMessage("NDSI.yes");

            log.writeLogFile(this, 1, 0, tempStr);
        }

        // If the directory doesn't exist yet, ask whether to continue
        File curInstDir = new File(validatePath);
        // A missing folder is not created here. The user is only asked to confirm, and a result of
        // 4 rejects the path.
        if (curInstDir.exists() == false) {
            // Display Question dialog
            MessageBox box=new MessageBox(pMainFrame,mf.getMessage("NDSIDestLoc.createDirTitle"),mf.getMessage("NDSIDestLoc.createDirMsg"),6,2);
            int choose=box.display();
            box.dispose();
            if (choose == 4) {
               return false;
            }

        }

        // Log Destination Variable and Path
        tempStr = mf.getMessage("NDSIDestLoc.destPath", args);
        log.writeLogFile(this, 1, 0, tempStr);

      }
      // The path is stored on every platform, while the checks above run only when osType is 2. A
      // non-Windows path is therefore accepted after prefix stripping alone.
      ndsLocation = validatePath;

      return true;
    }


    /**
     *  Validate the NT Drive string
     */
    private String validateNTPath(String strPath) {

        // Returns null when the path is acceptable, otherwise a localized message naming the path.
        // The steps run in order: length, drive syntax, drive type, then the characters after
        // "X:\".
        String strTemp = "";
        String strReplaceChars = "/:*?\"<>|";
        String[] args = new String[1];

        args[0] = strPath;

        // Make sure we have at least more than the drive letter
        if (strPath.length() < 3) {
            strTemp = mf.getMessage("NDSIDestLoc.pathTooShort", args);
            return strTemp;
        }

        // make sure strpath begins with a drive letter
        if ((strPath.indexOf(":") == 1)  // check for colon after drive char
                && (strPath.indexOf("\\") == 2)) { // check for backslash

            // Find out what kind of media it is
        NINativeWin ninw = new NINativeWin ();
        // The whole path is passed to the native call. Only type 3 falls through to the character
        // checks; types 2, 4, 5 and 6 and any unknown value each return a message.
        switch ((int)ninw.getNativeDriveType(strPath.getBytes())) {

        case 3:
            System.out.println("Drive type is fixed.");
            // we'll check further for valid path
            break;

        case 2:
            strTemp = mf.getMessage("NDSIDestLoc.removableFS", args);
            return strTemp;

        case 5:
            strTemp = mf.getMessage("NDSIDestLoc.CDROMFS", args);
            return strTemp;

        case 4:
            strTemp = mf.getMessage("NDSIDestLoc.remoteFileSystem", args);
            return strTemp;

        case 6:
            strTemp = mf.getMessage("NDSIDestLoc.RAMDisk", args);
            return strTemp;

        default:
            System.out.println("Drive type is other.");
            strTemp = mf.getMessage("NDSIDestLoc.unrecognizedDriveType", args);
            return strTemp;
        } // switch getDriveType(strPath)

        // A bare drive root is valid
        if (strPath.length() == 3) {
            return null;
        }

        // retrieve remainder of the string after the drive letter
        String strRight = new String(strPath.substring(3));

        if ((strRight == null) || (strRight == "")) {
            // original path is valid
            return null;
        }

        // Reject any of the reserved characters inside the path
        StringTokenizer stRepChars = new StringTokenizer(strRight, strReplaceChars);

        if (stRepChars.countTokens() > 1) {
            strTemp = mf.getMessage("NDSIDestLoc.invalidChars", args);
            return strTemp;
        }

        // See if we find any double spaces ("  ")
        if (strRight.indexOf("  ") != -1) {
            strTemp = mf.getMessage("NDSIDestLoc.invalidChars", args);
            return strTemp;
        }

        // make sure we don't find 2 backslashes in a row
        if ((strRight.indexOf("\\\\") != -1)  // Also check for leading \\
                || strRight.startsWith("\\")) {

            strTemp = mf.getMessage("NDSIDestLoc.invalidChars", args);
            return strTemp;
        }

        // check for special character usage
        // space is already accounted for
        if (strRight.endsWith("\\") || strRight.endsWith("/")
                || strRight.endsWith(":") || strRight.endsWith("*")
                || strRight.endsWith("?") || strRight.endsWith("\"")
                || strRight.endsWith("<") || strRight.endsWith(">")
                || strRight.endsWith("|")) {

            strTemp = mf.getMessage("NDSIDestLoc.invalidChars", args);
            return strTemp;
        }

        } else {
            // strPath does not begin with a drive letter
            strTemp = mf.getMessage("NDSIDestLoc.notADriveSpecifier", args);
            return strTemp;
        }

        // the path has been validated
        return null;
    } // end of function

    /**
     *  Saves the NDS location to the custom response file.
     */
    public void saveSettingsToResponseFile() {

        System.out.println("NDSforNT: saveSettingsToResponseFile()");

        // Built from the NI target directory plus NDSINFO_CUSTOM_RF, so the file lives under the
        // installed NI folder.
        String rfPath = new StringBuffer().append(Driver.getInstance().getNITargetDirectory()).append(NDSINFO_CUSTOM_RF).toString();
        File f = new File(rfPath);
        ResponseFile responseFile = new ResponseFile(rfPath);

        // An existing file is opened with initialize(false, false) and a missing one with
        // initialize(true, false). An IOException is only printed, and the write below is still
        // attempted.
        if (f.exists()) {

            responseFile = new ResponseFile(rfPath);
            try {
                responseFile.initialize(false, false);
            } catch (IOException e) {
                System.out.println(new StringBuffer().append("Could not initialize ").append(rfPath).append(" for not new file, r/w access.").toString());
                System.out.println(new StringBuffer().append("Error: ").append(e).toString());
            }
        } else {

            try {
                responseFile.initialize(true, false);
            } catch (IOException e) {
                System.out.println(new StringBuffer().append("Could not initialize ").append(rfPath).append(" for new file, r/w access.").toString());
                System.out.println(new StringBuffer().append("Error: ").append(e).toString());
            }
        }

        // Writes ndsLocation as it stands, which may be null if no location was validated or
        // detected.
        responseFile.putString("NWI:NDS", "NDS Location", ndsLocation);

        responseFile.putString(null, null, null);
        System.out.println(new StringBuffer().append("Saved NDS Location (").append(ndsLocation).append(") to custom response file").toString());
    }

    /**
     *  Called when the user selects Next, Finish, Install
     *  etc. to save off settings.
     */
    public void applySettings() {


        super.applySettings();

        System.out.println("NDSforNT: applySettings()");

    }

    /**
     *  Called so the InstallNode can register any additional panels needed to be
     *  displayed for this node.
     *
     *  @param pm  The handle to the PanelManager object.
     */
    public void registerSettingsPanels(PanelManager pm) {

    System.out.println("NDSforNT.registerSettingsPanels(PanelManager pm)");

    super.registerSettingsPanels(pm);

    // inUpgradeMode comes from nodeAnalyze, so this must run after it. The upgrade panel is added
    // only for copy upgrades and receives the existing executable directory.
    if(inUpgradeMode == COPY_UPGRADE_MODE) {
        ndsUpgradeUI = new NDSUpgradeUI(this, execDir, inUpgradeMode);
        ((PropertyPanel)ndsUpgradeUI).setHelpFile("upgradeHelp.html");
        pm.addPanel(getIDName(), ndsUpgradeUI);
    }

    }

    /**
     * Records the locations of the existing NDS installation and
     * selects the upgrade mode from the installed version.
     */
    private boolean handleOneExistingInstall(int installedVersion) {

    // The parameter only selects the mode; the locations are read back from the system regardless.
    execDir = NDSforNTUtil.getNDSInstalledLocation();

    dataDir = NDSforNTUtil.getNDSDataDirFromWin32Reg();

    // Falls back to a DIBFiles folder under the executable directory when the registry gives no
    // data directory, for example C:\Novell\NDS\DIBFiles.
    if(null == dataDir) dataDir = new StringBuffer().append(execDir).append(File.separator).append("DIBFiles").toString();

    ResponseFile rf = ToolKit.getDefaultToolKit().getResponseFile();

    rf.putString("NWI:NDS", "DataDir", dataDir);
    rf.putString("NWI:NDS", "ExecDir", execDir);

    // Pins the install location to the existing installation, so saveSettingsToResponseFile
    // records that folder instead of a user choice.
    this.ndsLocation = execDir;

    /*
     * If we have existing NDS7 installation, we have to en masse migrate
     * and not allow the user to select the location.
     */
    if(installedVersion >= 700) {
        inUpgradeMode = MIGRATE_UPGRADE_MODE;
	turnOffLocationPanel(execDir);
    }

    if(installedVersion >= 800) {
        inUpgradeMode = COPY_UPGRADE_MODE;
        if (dsInstalledNI) {
          System.out.println("NDS is already installed on this system, and NI also thinks it is.");
        } else {
          System.out.println("NDS is already installed on this system, but NI doesn't think so.");
          System.out.println("We'll try to upgrade anyway...");
        }

    }

    return true;
    }


/**
 * Fixes destination location 0 to the given path, hides it from the main display, marks it
 * validated and copies the path onto its file location. An InstallException is only printed, and
 * any remaining steps are skipped.
 */
private void turnOffLocationPanel(String path) {

    try {
        InstallLocationProxy ilp = getDestinationLocation(0);
        ilp.unSetDisplayInMain();
        ilp.setPath(path);
        ilp.validate(true);
        ilp.getFileLocation().setPath(path);
    } catch (InstallException e) {
        e.printStackTrace();
    }
}

    /**
     * Removes the product. Mode 0 delegates straight to the superclass. Mode 3 runs prompts,
     * service checks and an admin login before delegating. Other modes delegate and return 0. A
     * return of 1 means the removal was declined or aborted.
     */
    public int nodeRemove(byte uninstallMode, InstallLocationProxy location) {

       Enum enum1=null;                                                      
       InstallLocationProxy ilp;

       System.out.println("nodeRemove() in NDSforNT called...");

       // This pass only logs version and path details of each DSInstall node in the profile. Its
       // exceptions are swallowed, and it does not affect what follows.
       try {
          System.out.println("Looking for DSInstall nodes");
          tk = ToolKit.getDefaultToolKit(); 
          Profile profile=null;
          profile = tk.getInstalledProfile();
          if (profile != null) {
             enum1 = profile.findObjects("com.novell.application.install.ndsnt.DSInstall", null, null); 
              while (enum1.hasMoreElements()) {
                 System.out.println("Found DSInstall node:");
                 InstallNodeProxy node = (InstallNodeProxy)enum1.nextElement();
                 if(node != null) {
                    System.out.println(new StringBuffer().append("Major Ver = ").append(((InstallObjectProxy)node).getMajorVersion()).append(", Minor Ver = ").append(((InstallObjectProxy)node).getMinorVersion()).append(", Revision = ").append(((InstallObjectProxy)node).getRevision()).toString());
                    ilp = node.getDestinationLocation(0);
                    if(ilp != null) {
                       String path = ilp.getFullPath();
                       if(path != null) {
                          System.out.println(new StringBuffer().append("node has ").append(path).toString());
                       }
                    }
                 }
              }
           } else {
              System.out.println("Profile = null!");
           }

        } catch (ProfileException pe) {
           System.out.println(new StringBuffer().append("Exception from finding DSInstall object. ").append(pe).toString()); 
        } catch (InstallException ie) {}
        System.out.println("Done looking for DSInstall Nodes");

        // Tries the registry entry for "NDS Server0" first, then the location argument, then a
        // hard-coded default path. The result is only printed.
        String ourPath = NDSforNTUtil.getNDSInstalledLocation("NDS Server0");
        System.out.println(new StringBuffer().append("Install Location: ").append(ourPath).toString());
        if (location != null) {
                System.out.println(new StringBuffer().append("location.getPath() = ").append(location.getPath()).toString());
        }
        else {
            System.out.println("location = null!");
        }
        if (((ourPath == null) || ourPath.equals("")) && (location != null)) {
            ourPath = location.getPath();
        }
        if ((ourPath == null) || ourPath.equals("")) {
            ourPath = "c:\\novell\\nds";
            System.out.println(new StringBuffer().append("%%%% WE WERE NOT ABLE TO GET DESTINATION LOCATION FROM location. Using: ").append(ourPath).toString());
        }
        System.out.println(new StringBuffer().append("ourPath = ").append(ourPath).toString());

        // Mode 0 returns the superclass status, and an InstallException maps to 1.
        if (uninstallMode == 0) {
            int status = 0;
           System.out.println("Returning from NDSforNT.nodeRemove() early");
            try {
               status = super.nodeRemove(uninstallMode, location);
            } catch (InstallException e) {
               status = 1;
            }
            return status;
        }
        else if (uninstallMode == 3) {     // remove option
             JFrame parent = NDSforNTUtil.getFrameParent();
             tk = ToolKit.getDefaultToolKit();
             InstallLocale locale = Driver.getInstance().getLocale();
             // The message file is rebuilt with the Driver's locale, since this path may run
             // without nodeAnalyze having set up mf.
             mf = new PropertiesMsgFile(locale, ndsiMsgFile);

             MessageBox msgBox = new MessageBox(parent, mf.getMessage("NDSInst.uninstallPromptTitle"), mf.getMessage("NDSInst.uninstallPromptMsg"), 6,2);
             int intChoice = msgBox.display();
             msgBox.dispose();
             // A result of 4 from the confirm prompt returns 1 before anything is removed.
             if(intChoice == 4) {
                // User decided not to bother with this, so return.
                System.out.println("User decided not to uninstall.");
                return 1;
             }

	      //initially get the version to verify if NDS is installed or not
                int uninstPriorVer = NDSforNTUtil.getNDSInstalledVersion();

                // Version 0 means the system reports no installation. The user is told, the
                // superclass removes leftover files, and 0 is returned without a login.
                if (uninstPriorVer == 0) {
                   // NDS is not installed, but a node exists in the profile;
                   // remove whatever remains.
                   new MessageBox (parent, mf.getMessage("NDSInst.dsUninstallingTitle"), mf.getMessage("NDSInst.uninstallAnywayMsg"), 3, 0).dispose();
                   try {
                      super.nodeRemove(uninstallMode, location);
                   } catch (InstallException e) {}
                   return 0;
                } else {
                   System.out.println("NDS is installed.");
                }

	    //verify if dhost.exe and ndsServer0 are running or not
                JNDSINative jndsINative =new JNDSINative();

                // Removal requires the DHost.exe process to be running. If it is not, the user is
                // told and 1 is returned.
                boolean bProcessRunning = jndsINative.isProcessRunning("DHost.exe");

                if(bProcessRunning == false) {
                   new MessageBox (parent,                      
                             mf.getMessage("NDSInst.uninstallAbortTitle"), mf.getMessage("NDSInst.dhostNotRunningMsg"),                  
                             3,
                             0).dispose();
                                 
                return 1;
                } else {
                   System.out.println("DHost.exe is running.");
                }


                //Get the install object in the install tree.
                DSInstall dsInstall = null;
                Profile profile=null;
                // A missing profile, a profile lookup failure or no DSInstall object all lead to
                // the same result: superclass removal and a return of 0, with no login or service
                // check.
                if ((profile=tk.getInstalledProfile()) == null) {
                   System.out.println("Couldn't get installed profile.");
                   System.out.println("Can't do remove processing here...");
                   System.out.println("Will continue to remove any remnants.");
                   try {
                      super.nodeRemove(uninstallMode, location);
                   } catch (InstallException e) {}
                   return 0;
                }
                try {
                   enum1 = profile.findObjects("com.novell.application.install.ndsnt.DSInstall", null, null);
                   // Make sure this is a valid enumeration
                   if (enum1.hasMoreElements()) {
                      dsInstall = (DSInstall)enum1.nextElement();
                   }
                } catch (ProfileException pe) {
                   System.out.println(new StringBuffer().append("Exception finding DSInstall node. ").append(pe).toString());
                   System.out.println("Can't do remove processing here...");
                   System.out.println("Will continue to remove any remnants.");
                   try {
                      super.nodeRemove(uninstallMode, location);
                   } catch (InstallException e) {}
                   return 0;
                }
                if (dsInstall == null) {
                   System.out.println("No DSInstall node found.");
                   System.out.println("Can't do remove processing here...");
                   System.out.println("Will continue to remove any remnants.");
                   try {
                      super.nodeRemove(uninstallMode, location);
                   } catch (InstallException e) {}
                   return 0;
                }
                System.out.println("Found DSInstall object.");

                // The "NDS Server0" service must also be running, checked only after a DSInstall
                // object was found.
                boolean serviceRunning = jndsINative.isServiceRunning("NDS Server0");

                if(serviceRunning == false) {
                   new MessageBox (parent,                     
                          mf.getMessage("NDSInst.uninstallAbortTitle"), mf.getMessage("NDSInst.serviceNotRunningMsg"),                  
                          3,
                          0).dispose();
                          return 1;

                } else {
                   System.out.println("NDS Server service is running.");
                }


                String serverDN = NDSforNTUtil.getServerDnFromNDS();
                String treeName = NDSforNTUtil.getTreeNameFromNDS();

                // Values read from the running directory win; the settings stored in the DSInstall
                // object fill in only when those reads return null.
                if(serverDN == null) {
                        serverDN = dsInstall.getDsiServerName();
                }
                if(treeName == null) {
                        treeName = dsInstall.getTreeName();
                }


      
            // login window
            while(true) {

          String [] treeNameArg = new String[1];
                treeNameArg[0] = treeName;

                // The prefilled user is the stored admin name, with leading dot and context type
                // stripped, followed by "." and the stored admin context. The starting context is
                // "[Root]".
                LoginDialog login = new LoginDialog(parent,
                                  mf.getMessage("NDSInst.loginTitle", treeNameArg),
                  new StringBuffer().append(NDSforNTUtil.stripOffContextType(dsInstall.stripOffLeadingDot(dsInstall.getAdminName()))).append(".").append(dsInstall.getAdminContext()).toString(),
                                  treeName,
                                  mf.getMessage("NDSInst.adminLoginMsg", treeNameArg),
                                  "[Root]");
 
                if(login.getCancel()){
                                msgBox = new MessageBox(parent, mf.getMessage("NDSInst.uninstallAbortTitle"), mf.getMessage("NDSforNT.abortUninstallPrompt"), 6,2);
                intChoice = msgBox.display();
                msgBox.dispose();
                // A result of 3 confirms the cancel and returns 1; any other answer shows the
                // login dialog again.
                if(intChoice == 3)
                                         {
                       System.out.println("Cancelling the uninstall.");
                       return 1;
                                         }
                else  continue; // in case the user says that we don't want to cancel.
            }
                String passwd = login.getPassword();

                // Make sure password is nonzero length
                if ((passwd == null) || (passwd.length() == 0)) {
                      msgBox = new MessageBox(parent, mf.getMessage("NDSI.invalidPwdTitle"),
                                  mf.getMessage("NDSI.pwdRequiredMsg"), 3,
                                  0);
                      msgBox.dispose();
                      continue;
                }
                dsInstall.setPassword(passwd);

                // Stores the stripped admin name under "adminID" and the password under a key
                // equal to that name. A reader must fetch adminID first to find the password.
                CpData.setData("adminID", NDSforNTUtil.stripOffContextType(dsInstall.stripOffLeadingDot(dsInstall.getAdminName())));
                CpData.setData(NDSforNTUtil.stripOffContextType(dsInstall.stripOffLeadingDot(dsInstall.getAdminName())), dsInstall.getPassword());

                /*
                 * It may be that the username (admin name) has a '.' in it.
                 * Here, we add the tree name to the user name, completely bypassing
                 * the tokenized user context value.
                */
                System.out.println(new StringBuffer().append("Validating user:").append(login.getUser()).append(".").append(treeName).toString());

                // The tree name is appended to the typed user name, so "admin.ou" in tree "T1" is
                // checked as "admin.ou.T1" against serverDN.
                boolean userAdmin = jndsINative.canUserUninstall(new StringBuffer().append(login.getUser()).append(".").append(treeName).toString(),passwd,serverDN);
                if (userAdmin == true) {
                   // Store the server name taken from the server DN.
                   dsInstall.setServerName(serverDN.substring(1, serverDN.indexOf("T=") - 1)); 

                   /*
                    * Put in the login info.
                    * The following code presumes that the context is right-justified
                    * in the user name.
                    */
                   String justUserName = NDSforNTUtil.stripOffContextType(dsInstall.stripOffLeadingDot(login.getUser()));

                   System.out.println(new StringBuffer().append("login.getuser() = ").append(login.getUser()).toString());
                   // "admin.ou.o" splits into name "admin" and context "ou.o". "admin." has
                   // nothing after the dot, so the context becomes "admin." itself. A name with no
                   // dot is used as both name and context.
                   if(justUserName.indexOf('.') != -1) {
                      // Get the user.
                      dsInstall.setAdminName(justUserName.substring(0, justUserName.indexOf('.')));
                      // Get the subsequent context.
                      if(justUserName.length() - 1 > justUserName.indexOf('.')) {
                           dsInstall.setAdminContext(justUserName.substring(justUserName.indexOf('.') + 1, justUserName.length()));
                      } else {
                          dsInstall.setAdminContext(justUserName);
                        }
                    } else {
                           dsInstall.setAdminName(justUserName);
                           dsInstall.setAdminContext(justUserName);
                    }
                    dsInstall.setTreeName(treeName);
                                // The corrected admin, tree and server values are written out
                                // before the replica and SNMP checks, so they persist even when
                                // those checks abort.
                                dsInstall.saveSettingsToResponseFile();
                                // Holding the master of any multi-replica ring blocks removal and
                                // returns 1.
                                if (jndsINative.weHoldMasterOfAnyMultipleReplicaRing(dsInstall.getDsiUserName(), passwd)) {
                                        new MessageBox(parent, mf.getMessage("NDSInst.uninstallAbortTitle"),
                                                                   mf.getMessage("NDSInst.haveMasterInMultRepRing"), 3,
                                                                   3).dispose();
                                        return 1;
                                }
                                SNMPInstallProduct snmp_backendObj = new SNMPInstallProduct();
                    // If snmp.exe is running it is stopped first, and a non-null failure text
                    // returns 1. The EDIR:SNMP flag records whether SNMP was running, so a later
                    // step can restart it.
                    if (jndsINative.isProcessRunning("snmp.exe")) {
                               String stopfailed = snmp_backendObj.prepareForUninstall();
                                   if (stopfailed != null) {
                                       return 1;
                                   }
                               jndsINative.setResponseFileValue("EDIR:SNMP", "Need to start service", "true");
                               System.out.println("Set EDIR:SNMP Need to start Service to true.");
                        } else {
                                   jndsINative.setResponseFileValue("EDIR:SNMP", "Need to start service", "false");
                                   System.out.println("Set EDIR:SNMP Need to start Service to false.");
                        }
                                System.out.println("It's OK to uninstall.");

                        break; // out of the while(true) loop.
                    }
                    else {
                                System.out.println("Could not resolve Admin with password.");
                                msgBox = new MessageBox(parent, mf.getMessage("NDSI.invalidPwdTitle"),
                                      mf.getMessage("NDSInst.cantValidatePwdMsg"), 3,
                                      0);
                                msgBox.dispose();
                    }
                      
                }//end of while true;
           }// end of remove mode
        
        // Reached for modes other than 0 and 3, and after a successful mode-3 login. It returns 0
        // even if the superclass throws.
        try {
           super.nodeRemove(uninstallMode, location);
        } catch (InstallException ie) {}
        return 0;

   }   


/**
 * Drops an optional leading dot, then keeps what lies between the first and last dots.
 * ".cn.ou1.ou2.o" becomes "ou1.ou2", "cn.o" becomes "o", and a name without dots comes back whole.
 */
public String getCenterDotContainers(String subContainer) {


        String containerNames = "";
        String newContainer = new String();

        // See if we leave with a dot at beginning
        newContainer = subContainer;
        if (subContainer.indexOf(".") == 0) {
            newContainer = newContainer.substring(1);
        }

        // Get the first dot
        int firstIdx = newContainer.indexOf(".");
        int lastIdx = newContainer.lastIndexOf(".");

        if (firstIdx < lastIdx) {
            containerNames = newContainer.substring(firstIdx + 1, lastIdx + 1);
        } else {
            containerNames = newContainer.substring(lastIdx + 1);
        }

        // Check for trailing dot
        if (containerNames.endsWith(".")) {
            containerNames = containerNames.substring(0, containerNames.length() - 1);
        }

        return containerNames;
}
 

    /**
     * Returns null only when NICI is installed, initializes with code 0, is communicable, reports
     * Server mode and has a valid version. Otherwise it shows a message box and returns its text.
     * Each check runs only after the previous ones passed.
     */
    private String checkAllNICIPrerequistites() {
       String errMsg = null;

       NICIUtil niciUtil = new NICIUtil();
       
       if (isNICIInstalled()) {
           boolean isOK = true;
           System.out.println("NICI is installed (non-kernel version).");
           // Try to initialize NICI
           int initERR = niciUtil.initNICIForEDirInstall();
           if(initERR == 0) {
               System.out.println("We could initialize NICI.");
           } else {
               // The message shows the numeric init error and the NICI folder under the system
               // directory.
               String [] messageArgs = new String[2];
               messageArgs[0] = new Integer(initERR).toString();
               messageArgs[1] = new StringBuffer().append(new NINativeWin().getSystemDirectory()).append(File.separator).append("Novell").append(File.separator).append("NICI").toString();
               System.out.println("We canNOT initialize NICI.");
               errMsg = mf.getMessage("NDSforNT.NICICantInitMsg", messageArgs);
               System.out.println(errMsg);
               new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                               mf.getMessage("NDSforNT.NICICantInitTitle"),
                               errMsg, 
                               3,
                               0).dispose();
               return errMsg;
           }

           if (!niciUtil.isNICICommunicable()) {
               System.out.println("We canNOT communicate with NICI.");
               errMsg = mf.getMessage("NDSforNT.NICINotCommunicableMsg");
               System.out.println(errMsg);
               new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                               mf.getMessage("NDSforNT.NICINotCommunicableTitle"),
                               errMsg, 
                               3,
                               0).dispose();
               return errMsg;
           } else {
               System.out.println("We can communicate with NICI.");
           }

           // Check to see if we are in server mode (vs. workstation)
           try {                
               if(niciUtil.getNICIMode().equalsIgnoreCase("Server")) {
                   System.out.println("NICI mode is Server.");
               } else {
                   isOK = false;
               }
           } catch (IOException ioe) {
               isOK = false;
           }

           // This branch shows the mode error and then falls through to the final return with its
           // message.
           if(!isOK) {
               System.out.println("NICI mode is NOT Server.");
               errMsg = mf.getMessage("NDSforNT.invalidNICIModeMsg");
               System.out.println(errMsg);
               new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                               mf.getMessage("NDSforNT.invalidNICIModeTitle"),
                               errMsg, 
                               3,
                               0).dispose();
           } else {
               if(isValidNICIVersion()) {
                 System.out.println("NICI version is valid.");
                 return null;
               } else {
                 System.out.println("NICI version is invalid.");
                 errMsg = mf.getMessage("NDSforNT.invalidNICIVersionMsg");
                 System.out.println(errMsg);
                 new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                                 mf.getMessage("NDSforNT.invalidNICIVersionTitle"),
                                 errMsg, 
                                 3,
                            0).dispose();
                return errMsg;
               }
           }
       } else { // we didn't find NICI installed
           System.out.println("NICI is NOT installed (non-kernel version).");
           errMsg = mf.getMessage("NDSforNT.noNICIMsg");
           System.out.println(errMsg);
           new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                           mf.getMessage("NDSforNT.noNICITitle"),
                                 errMsg, 
                               3,
                           0).dispose();
           return errMsg;
       }
       return errMsg;
    } //checkAllNICIPrerequistites

    private boolean isNICIInstalled() {
        NINativeWin ninw = new NINativeWin();
        NICIUtil niciUtil = new NICIUtil();
        
        // The answer depends only on isDllNICIInstalled.
        return niciUtil.isDllNICIInstalled();

    }

    /**
     * Only the part before the first dot counts. "2.4.1" gives 2 and passes, "1.9" fails, and "3"
     * with no dot fails. An IOException from the query also fails.
     */
    private boolean isValidNICIVersion() {
        NICIUtil niciUtil = new NICIUtil();

        String version = null;
        try {
            version = new String(niciUtil.getNICIVersion());
            System.out.println(new StringBuffer().append("niciUtil.getNICIVersion() returned ").append(version).toString());
            // Keep everything before the first decimal point and convert to integer
            int index = version.indexOf(".");
            if (index == -1) {
                return false;
            }
            version = version.substring(0, index);
            int ver = new Integer(version).intValue();
            if (ver >= 2) {
                return true;
            }
        } catch (IOException ioe) {
            return false;
        }
                
        return false;
    }

    /**
     * Returns null when OSNative reports the IPX setup as correct; otherwise it shows a message
     * box and returns the same localized text.
     */
    private String checkIPXConfiguration() {
      String errMsg = null;
 
      if(!OSNative.isIPXConfiguredRight()) {
           errMsg = mf.getMessage("NDSforNT.invalidIPXConfigMsg");
           System.out.println(errMsg);
           new MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                           mf.getMessage("NDSforNT.invalidIPXConfigTitle"),
                           errMsg, 
                           3,
                           0).dispose();
            return errMsg;
      } else {
          System.out.println("IPX Configuration is good.");
      }

    return null;
    }

}
