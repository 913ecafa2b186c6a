/*
 * Installs and removes an SNMP subagent as a product node of the installation framework, on a
 * local Windows host or a NetWare server. The framework calls initialize, nodeAnalyze,
 * applySettings and nodeRemove in turn. initialize sets the static os mode, which selects every
 * later branch, and on Windows it loads the native snmpInst library. On Windows, nodeAnalyze stops
 * a running SNMP service and writes a "Need to start service" flag to the EDIR:SNMP response-file
 * section; applySettings, nodeRemove and do_cleanup read that flag back to restart the service.
 */
package com.novell.application.install.snmp;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ndsnt.DSInfo;
import com.novell.application.install.ndsnt.JNDSINative;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;
import com.novell.service.registry.Value;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;

import novell.jclient.JCContext;
import novell.jclient.JCDump;
import novell.jclient.JCException;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

/**
 * The framework drives each instance through its callbacks. The message file, mode and
 * native-library flag set in initialize are read by the later callbacks.
 */
public class SNMPInstallProduct extends InstallProduct {

  private static String snmp2DeleteFiles[] = {
      "Ebx.01", "EBX.db", "EBX.lck"
  };

/**
 * File name of the subagent DLL. setRegistryForSNMP appends it to the NDS location to form the
 * Pathname registry value.
 */
private static final java.lang.String SNMP_SA_NAME = "ndssnmpsa.dll";

  /**
   * Appended to the framework's target directory to locate a custom response file that may hold
   * the NDS Location. getNDSLocationFromResponseFile reads it before falling back to the default
   * response file.
   */
  private static final String NDSINFO_CUSTOM_RF = File.separator + "data"
      + File.separator + "ndsinfo.ni";

  /**
   * Base name of the message properties file that supplies every dialog title and text.
   */
  private static final String MSG_FILE = "snmpi";

  /**
   * Passed to System.loadLibrary on Windows; on NetWare the same name is used to check whether the
   * remote module is still loaded after unloading.
   */
  private static final String SNMPI_LIB = "snmpInst"; //native library

  /**
   * Joined with REG_XANUM into the ExtensionAgents value name Novell.eDir-Snmp.1.
   * removeSNMPRegistrySettings spells that name out literally, so the two places must change
   * together.
   */
  private static final String REG_XASTRING = "Novell.eDir-Snmp.";
  private static final String REG_XANUM = "1";


  /**
   * Service name used to start, stop and reconfigure the service. SNMP_PROCESS_NAME is the name
   * checked by the running-process tests and the installed-file test.
   */
  private static final String SNMP_SERVICE_NAME = "SNMP";

  /**
   * Operation tokens passed to makeUserStopServiceOrAbort. Any value other than INSTALL is treated
   * as uninstall.
   */
  private static final String SNMPI_INSTALL = "INSTALL";
  private static final String SNMPI_UNINSTALL = "UNINSTALL";
  /**
   * The name of the process corresponding to Microsoft's SNMP service.
   */
  public static final String SNMP_PROCESS_NAME = "snmp.exe";


  /**
   * Created in initialize and replaced in nodeRemove by a file for the driver's locale.
   * applySettings and do_cleanup read this field.
   */
  private PropertiesMsgFile mf = null;
  /**
   * Set in initialize when running on Windows with a Products parent or no parent. It sends
   * applySettings down the remote NetWare path instead of the local one.
   */
  private boolean remoteUpgradeFromWindows = false;
  /**
   * Guards registerCleanupMethodWithNIS so that the cleanup hook is registered at most once per
   * instance.
   */
  private boolean cleanupMethodIsRegistered = false; // for NT/W2K only


  /**
   * Static, so every instance shares it. It becomes true after the Windows library loads, or while
   * the snmpInst module is seen loaded on NetWare. The native install and uninstall return -2
   * while it is false.
   */
  private static boolean nativeLibWasLoaded = false;

  private static final int WINDOWS = 0;
  private static final int NETWARE = 1;
  private static final int SOLARIS = 2;
  private static final int LINUX = 3;
  private static final int AIX = 4;
  /**
   * Static mode that selects every platform branch. It starts as NETWARE and is set by initialize
   * and again by nodeRemove; only WINDOWS and NETWARE are assigned in this class.
   */
  private static int os = NETWARE;

  /**
   * Captured from system properties in initialize. nodeRemove only tests osType for null before it
   * picks the module file name.
   */
  private static java.lang.String osType = null;
  private static java.lang.String osVersion = null;
  private static java.lang.String osArch = null;

  /**
   * Directory credentials and server identity, filled by retrieveNDSInfo. They are transient, so
   * serialization does not write them.
   */
  private transient java.lang.String treeName = null;
  private transient java.lang.String userName = null;
  private transient java.lang.String password = null;
  private transient java.lang.String serverName = null;
  private transient java.lang.String serverContext = null;
  /**
   * Cache for getNDSLocation; once it is non-null it is not read again.
   */
  private transient java.lang.String ndsLocation = null;
  // Referral to be passed to SNMPInstWrap.
  private transient JCReferral treeRef = null;
  /**
   * Referrals for the tree, the local server and the master server. Only the non-NetWare branch of
   * retrieveNDSInfo fills them, so on NetWare they stay null.
   */
  private transient JCReferral localRef = null;
  private transient JCReferral masterRef = null;
  // Referral data to be passed to SNMPInstWrap.
  private transient byte[] treeBytes = null;
  /**
   * Raw referral bytes and their sizes. They remain null and 0 when the matching referral was not
   * obtained, and are passed as they are to the native calls.
   */
  private transient byte[] localBytes =  null;
  private transient byte[] masterBytes =  null;
  // Length of Referral data to be passed to SNMPInstWrap.
  private transient int treeLen = 0;
  private transient int localLen = 0;
  private transient int masterLen = 0;

  /**
   * Serialized version ID
   */
  static final long serialVersionUID = 7903531701175937890L;

  /**
   * Create the NDS Objects on NetWare Server
   */
  public static final int NRNLP_CREATE_OBJECTS = 1;
  public static final int NRNLP_SET_USER_INFO = 2;

///////////////////////////////////////////////////////////////////////////

  public void initialize() {

    super.initialize();                   // ALWAYS THE FIRST LINE!
    System.out.println("SNMPInstallProduct.initialize() called...");
    // Default-locale message file. makeUserStopServiceOrAbort and nodeRemove build their own
    // message files with the driver's locale.
    mf = new PropertiesMsgFile(MSG_FILE);

    // Kept in static fields, so every instance sees the values from the most recent initialize
    // call.
    osType = new java.lang.String(java.lang.System.getProperty("os.name"));
    osVersion = new java.lang.String(java.lang.System.getProperty("os.version"));
    osArch = new java.lang.String(java.lang.System.getProperty("os.arch"));
    System.out.println("Target OS       = " + osType);
    System.out.println("OS Version      = " + osVersion);
    System.out.println("OS Architecture = " + osArch);

    // With no parent the name defaults to Products, which on a Windows host marks a remote install
    // in the test below.
    InstallObjectProxy parent = getParent(0);
    java.lang.String parentName = null;

    if (parent != null) {
      parentName = parent.getName();
    }
    else {
      parentName = "Products";
    }

    System.out.println("Parent Name = " + parentName);

    // Example: os.name "Windows 2000" with parent NDSforNT selects local Windows mode. The same
    // host with parent Products leaves os unchanged and sets remoteUpgradeFromWindows instead. Any
    // other combination leaves os as it was.
    if ( (osType.indexOf("Windows") != -1)
        && (parentName.equalsIgnoreCase("NDSforNT")) ) {
      os = WINDOWS;
    }
    else if ( (osType.indexOf("Windows") != -1)
             && (parentName.equalsIgnoreCase("Products")) ) {
      remoteUpgradeFromWindows = true;
      System.out.println("SNMPI:Doing Remote Install from Windows");
    }

//----------- Load needed native library-------------

    if (Util.getOSType() == 1) {
      os = NETWARE;
    }

    try {
      // Only Windows loads the library in-process. On NetWare, applySettings loads the server
      // module and sets nativeLibWasLoaded from its status.
      if (os == WINDOWS) {
        java.lang.System.loadLibrary(SNMPI_LIB);
        java.lang.System.out.println("Loaded the " + SNMPI_LIB + " library.");
        nativeLibWasLoaded = true;
      }
    }
    catch (java.lang.UnsatisfiedLinkError ule) {
      // A missing library is logged and not rethrown, so initialization completes and the native
      // install later returns -2.
      java.lang.System.out.println
            ("**********************************************\n"
            +"*  The " + SNMPI_LIB + " library cannot be found.     *\n"
            +"*  Please make sure the location of the      *\n"
            +"*  " + SNMPI_LIB + " library is in the path.          *\n"
            +"**********************************************"
          );
    }
  }

  /**
   * Only logs; no one-time setup happens here.
   */
  public void firstInitialize() {
    System.out.println("SNMPInstallProduct.firstInitialize() called...");
    return;
  }

  /**
   * Returns false only after asking the driver to abort; true lets the install continue.
   */
  public boolean nodeAnalyze() {
    super.nodeAnalyze();  //ALWAYS call this method first!
    System.out.println("SNMPInstallProduct.nodeAnalyze() called...");

    // Every non-Windows mode skips the service checks and returns true.
    if (os != WINDOWS) {
      return true;  // look no further...
    }

    /** The NIS calls do_cleanup() when a user quits (either by hitting the
     * Quit button or by clicking the 'X' in the upper left corner of the
     * install wizard; selectiing Exit from the File menu; etc.)
     * Register our do_cleanup() method so it gets called when the user quits
     * during the install process.
     */
    registerCleanupMethodWithNIS();

    // The switch has only a WINDOWS case, which is the only value os can hold after the test
    // above.
    if (isSNMPServiceInstalled() == true) {
      System.out.println("The SNMP service is installed.");

      switch (os) {
        case WINDOWS:
          java.lang.String msg1 = null;
          java.lang.String msg2 = null;
          int rc = 0;

          JNDSINative jndsin = new JNDSINative();
          // Only a running snmp.exe needs stopping. When it is not running, no flag is written
          // here and no restart is requested.
          if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) == true) {
            System.out.println("Windows SNMP service is running.");

            // Ask the user whether setup may stop the running SNMP service.
            java.lang.String text =
                mf.getMessage("SNMPI.stopSvcPromptMsg");
            System.out.println(text);
            MessageBox mbPrompt = new MessageBox(
                Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("SNMPI.stopSvcPromptTitle"),
                text, 4, 2);
            rc = mbPrompt.display();
            mbPrompt.dispose();

            // Return values 2 and 0 both abort. Any other value falls through to the attempt to
            // stop the service.
            switch (rc) {
              case 2:  // Cancel
                msg1 = "User chose to cancel the installation.";
                System.out.println(msg1);
                InstallRuntimeCancelException rteCancel =
                    new InstallRuntimeCancelException (msg1);
                Driver.getInstance().abortError(rteCancel);
                return false;
              case 0:  // user hit the "X" button
                msg2 = "User closed the dialog window (so abort install).";
                System.out.println(msg2);
                InstallRuntimeCancelException rteXABort =
                    new InstallRuntimeCancelException(msg2);
                Driver.getInstance().abortError(rteXABort);
                return false;
              default:
                // continue with the installation
            }

            // shutdownSNMPService writes the restart flag itself once the stop is confirmed. When
            // it fails, makeUserStopServiceOrAbort returns null to continue or abort text, and on
            // continue the flag is written again here.
            if (shutdownSNMPService() == false) {

              // The service could not be stopped: the user has to stop it
              // manually or abort the installation.
              if ( (msg1 = makeUserStopServiceOrAbort(SNMPI_INSTALL)) != null) {
                InstallRuntimeCancelException rteCancelDialog =
                    new InstallRuntimeCancelException(msg1);
                Driver.getInstance().abortError(rteCancelDialog);
                return false;
              }
              else {
                // The user chose to repeat the action once they've manually
                // stopped the SNMP service.
                jndsin.setResponseFileValue("EDIR:SNMP",
                                            "Need to start service", "true");
              }

              } // end if failed to shutdown SNMP

          } // end if SNMP service is running

          else {
            System.out.println("SNMP Service is not running.");
          }

          break;
      }
    }

    return true;
  }  // end nodeAnalyze()


  /** Register our do_cleanup() method to be called by the NIS when the user
     * quits (either by hitting the Quit button or by clicking the 'X' in
     * the upper left corner of the install wizard; selectiing Exit from the
     * File menu; etc...)
     */
    private void registerCleanupMethodWithNIS() {
      System.out.println("SNMPInstallProduct.registerCleanupMethodWithNIS() " +
                         "called...");
      if (cleanupMethodIsRegistered == true) {
        // This method already got registered.  Don't do it again!
        return;
      }
      // When Driver.getInstance() returns null, nothing is registered and the flag stays false, so
      // a later nodeAnalyze call tries again.
      Driver d = Driver.getInstance();

      if (d != null) {
        d.setCleanUp(this);
        cleanupMethodIsRegistered = true;
        System.out.println("Registered do_cleanup() with NIS.");
      }
    }

  /**
   * Accepts every location; the superclass result is ignored.
   */
  public boolean validateDestinationLocation(String loc) {
    super.validateDestinationLocation(loc);
    System.out.println("SNMPInstallProduct.validateDestinationLocation(" + loc + ") called...");

    return true;

  }


  /**
   * Adds no panels of its own beyond the superclass registration.
   */
  public void registerSettingsPanels(PanelManager pm) {
    super.registerSettingsPanels(pm);
    System.out.println("SNMPInstallProduct.registerSettingsPanels() called...");
    return;
  }

  /**
   * Performs no checks beyond the superclass.
   */
  public void preInstallValidate (InstallLocationProxy l){
    super.preInstallValidate(l);
    System.out.println("SNMPInstallProduct.preInstallValidate() called...");
    return;
  }

  /**
   * Writes nothing here. The restart flag is written to the response file directly through
   * JNDSINative elsewhere.
   */
  public void saveSettingsToResponseFile() {
    System.out.println("SNMPInstallProduct.saveSettingsToResponseFile() called...");
    return;
  }

  /**
   * Performs the product install in one of three ways: the remote NetWare path, local NetWare
   * through the server module, or local Windows with registry and service work. Errors are
   * reported in dialogs and logs, and the method always returns normally to the framework.
   */
  public void applySettings() {
    super.applySettings();
    System.out.println("SNMPInstallProduct.applySettings() called...");

    // Created before any branch. The remote branch disposes it in applySettingsRemoteNetWare, the
    // Windows early return disposes it, and otherwise it is disposed at the end.
    com.novell.application.install.util.PleaseWaitBox pwb =
        new com.novell.application.install.util.PleaseWaitBox(
                            Driver.getInstance().getPM().getCurrentFrame(),
                            mf.getMessage("SNMPI.installTitle"),
                            mf.getMessage("SNMPI.installMsg"));

    // The remote path creates objects through SNMPINST on the server and returns without running
    // the native install below.
    if (remoteUpgradeFromWindows) {
      applySettingsRemoteNetWare(pwb);
      return;
    }

    /**
     * Code to handle loading of snmpInst on the NW server,
     * and unloading it after the native install call
     */
    if(os == NETWARE){
    // Loads the module with a console command, then polls up to 20 times at 2 s intervals (about
    // 40 s) until it reports loaded. nativeLibWasLoaded takes the result of the final check, which
    // gates performNativeInstall.
    RemoteNLMProxy remoteNLMProxy = null;
    try {
      remoteNLMProxy =
        new RemoteNLMProxy(
          ((InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName());
      remoteNLMProxy.executeConsoleCommand("load snmpInst -j");
    } catch (InstallException ie) {
      java.lang.System.out.println("Exception trying to RemoteNLMProxy");
    }

    for (int i=0; i<20; i++) {
      if (remoteNLMProxy.isNLMLoaded("snmpInst") == true) {
        break;
      }
      try { Thread.sleep(2000L); } catch (InterruptedException ie) {}
    }
    nativeLibWasLoaded = remoteNLMProxy.isNLMLoaded("snmpInst");
    }


    // A non-zero result is -1 for missing credentials, -2 when the library or module is absent, or
    // otherwise the native code. The number is passed as the dialog's message parameter.
    int rc = 0;
    if ((rc = performNativeInstall()) != 0) {
      java.lang.String[] parms = new java.lang.String[1];
      parms[0] = (new java.lang.Integer(rc)).toString();
      MessageBox mb = new MessageBox (
						       Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("SNMPI.objCreateErrTitle"),
                mf.getMessage("SNMPI.objCreateErrMsg",parms),
					3,
                           0);
      mb.dispose();
    }

    //Unload snmpInst after the install by unloading SNMPINST.NLM
    if(os == NETWARE){
    // Unloads SNMPINST.NLM and polls the same 20 × 2 s window until snmpInst is gone, so
    // nativeLibWasLoaded ends up false once the unload succeeds.
    RemoteNLMProxy remoteNLMProxy = null;
    try {
      remoteNLMProxy =
          new RemoteNLMProxy(
          (((InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName()));
        remoteNLMProxy.unloadRemoteNLM("SNMPINST.NLM");

	  } catch (InstallException ie) {
		java.lang.System.out.println
					("Exception getting RemoteNLMProxy for unload");
      }

    for (int i=0; i<20; i++) {
      if (remoteNLMProxy.isNLMLoaded(SNMPI_LIB) == false) {
        break;
      }
      try { Thread.sleep(2000L); } catch (InterruptedException ie) {}
    }
    nativeLibWasLoaded = remoteNLMProxy.isNLMLoaded(SNMPI_LIB);    }
    /**
     * End code to handle loading&unloading of snmpInst.nlm and unloading of SNMPINST.NLM
     */


    if (os == WINDOWS) {
      // Windows steps run in this order: register the subagent, reconfigure the service, then
      // restart the service if it was flagged as stopped. A registry failure is reported, but the
      // service steps still run.
      if (setRegistryForSNMP() == false) {
        System.out.println("setRegistryForSNMP() failed.");
        MessageBox mb = new MessageBox(
            Driver.getInstance().getPM().getCurrentFrame(),
            mf.getMessage("SNMPI.installErrorTitle"),
            mf.getMessage("SNMPI.setRegistryFailedMsg"),
            3, 0);
        mb.dispose();
      }
      else {
        System.out.println("setRegistryForSNMP() was successful.");
      }

      if (isSNMPServiceInstalled() == true) {
        System.out.println("The SNMP service is installed.");

      int radioSelected = 0;
        // A reconfiguration failure is reported but does not block the restart step below.
        if (setSNMPServiceToInteractWithDesktop() == false) {
          System.out.println(mf.getMessage("SNMPI.chgServiceCfgErrMsg"));
          MessageBox mb = new MessageBox(
              Driver.getInstance().getPM().getCurrentFrame(),
              mf.getMessage("SNMPI.chgServiceCfgErrTitle"),
              mf.getMessage("SNMPI.chgServiceCfgErrMsg"),
              3, 0);
          mb.dispose();
        }
        else {
          System.out.println("setSNMPServiceToInteractWithDesktop() was successful.");
        }

      JNDSINative jndsin = new JNDSINative();

        // See if a flag was set in the response file to indicate that
        // the SNMP service needs to be started again.
        java.lang.String needToStartSNMP =
            jndsin.getResponseFileValue("EDIR:SNMP", "Need to start service");
        // A null flag means nothing was stopped, so radioSelected stays 0, no restart happens and
        // the method runs to its end. TRUE sets radioSelected to 1 and triggers the restart. Any
        // other value disposes the wait box and returns at once.
        if (needToStartSNMP == null) {
          System.out.println("Response file had null value.");
          System.out.println("We assume no one set it.");
        }
      else if (needToStartSNMP.equalsIgnoreCase("TRUE")) {
            radioSelected = 1;
          }
        else {
          pwb.dispose();
              return;  // && get out of here...
          }

        if (radioSelected != 0) {
        // Start the SNMP service again.
        boolean started = false;
        // Each startSNMPService attempt may itself wait up to its 3-minute limit. A sleep follows
        // every failed attempt, including the sixth.
        for (int i=0; i<6; i++) {  // try 6 times every 10 seconds for 1 min
          if ((startSNMPService()) == true) {
            System.out.println("startSNMPService() successful.");
            started = true;
            break;
          }
          try {
            System.out.println("startSNMPService() failed - retrying...");
            Thread.sleep(10000);
          } catch (java.lang.Exception e) {
            continue;
          }
        } //  end for loop

        if (started == false) {
            MessageBox mb = new MessageBox(
                Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("SNMPI.startServiceFailTitle"),
                mf.getMessage("SNMPI.startServiceFailMsg"),
                3, 0);
            mb.dispose();
        }
        else {
          System.out.println("startSNMPService() was successful.");
      }

        }

      } // end if SNMP service is installed

      else {
        System.out.println("The SNMP service is not installed.");
        System.out.println("So we're not changing it's configuration " +
                           "or starting it up.");
      }

    } // end if we are installing on W2K or WinNT


    pwb.dispose();
  } // end applySettings()


  /**
   * Runs the object-creation step on a NetWare server from a Windows host through the SNMPINST
   * module. Any exception is caught and logged, and the finally block disposes the wait box passed
   * in, whichever path is taken.
   */
  private void applySettingsRemoteNetWare(com.novell.application.install.util.PleaseWaitBox pwb) {
    try {
      System.out.println("SNMP: applySettingsRemoteNetWare");

      RemoteNLMProxy remoteNLMProxy = null;
      try {
        remoteNLMProxy =
            new RemoteNLMProxy(
            ((InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName(),
            "SNMPINST",
            "SNMPINST.NLM",
            null
            );

      } catch (InstallException ie) {
        java.lang.System.out.println("Exception trying to RemoteNLMProxy");
      }

      // Polls up to 20 times, 2 s apart, for SNMPINST to appear on the server.
      for (int i=0; i<20; i++) {
        if (remoteNLMProxy.isNLMLoaded("SNMPINST") == true) {
          break;
        }
        try { Thread.sleep(2000L); } catch (InterruptedException ie) {}
      }

      if (remoteNLMProxy.isNLMLoaded("SNMPINST") == true) {
        System.out.println("SNMP: Loaded SNMPInst");
        try {
          System.out.println("SNMP: Sending create objects command");
          // Sends NRNLP_CREATE_OBJECTS with no payload. Success requires both sysCode and
          // providerCode to be 0.
          RemoteResponse rr =
              remoteNLMProxy.sendCommand(NRNLP_CREATE_OBJECTS, null, 0);
          if ((rr.sysCode == 0) && (rr.providerCode == 0)) {
            System.out.println("SNMP: Successfully executed" +
                               " create objects verb");
          }
          else {
            // The dialog shows sysCode when it is non-zero and providerCode otherwise. For
            // example, sysCode 0 with providerCode 5 shows 5.
            java.lang.String parms[] = new java.lang.String[1];
            if (rr.sysCode != 0) {
              parms[0] = (new java.lang.Integer(rr.sysCode)).toString();
            }
            else {
              parms[0] = (new java.lang.Integer(rr.providerCode)).toString();
            }
            pwb.dispose();
            MessageBox mb = new MessageBox (
                Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("SNMPI.objCreateErrTitle"),
                mf.getMessage("SNMPI.objCreateErrMsg",parms),
                3,
                0);
            mb.dispose();
          }

          // Each non-zero code is logged separately, whether or not the dialog was shown.
          if (rr.sysCode != 0) {
            java.lang.System.out.println("Syscode error from RemoteNLMProxy: " +
                                         rr.sysCode);
          }
          if (rr.providerCode != 0) {
            java.lang.System.out.println("Provider code error from RemoteNLMProxy: " +
                                         rr.providerCode);
          }
        } catch (InstallException ie) {
          java.lang.System.out.println("Exception communicating with SNMPInst");
          ie.printStackTrace();
        }

        // The unload runs after either outcome of the command, including after an InstallException
        // from sendCommand.
        remoteNLMProxy.unloadRemoteNLM("SNMPINST.NLM");
      }
      else {
        System.out.println("SNMP: Unable to load SNMPInst");
      }
    }
    catch (java.lang.Exception e) {
      java.lang.System.out.println("Exception in applySettingsRemoteNetWare");
      e.printStackTrace();
    }
    finally {
      pwb.dispose();
    }
  }


  /**
   * Set Windows Registry settings needed for the SNMP service.
   */
  private boolean setRegistryForSNMP() {
        // Writes two values so that the Windows SNMP service can find the subagent: a Pathname
        // under the agent's SOFTWARE key, and an ExtensionAgents entry that names that key.
        // Returns false at the first failing step and leaves earlier writes in place; returns true
        // only when both values were written.
        RegistryKeyFactory regKeyFact = new RegistryKeyFactory();
        RegistryKey hklm = null;
        RegistryKey xkey = null;
        java.lang.String xkpath = "SYSTEM\\CurrentControlSet\\Services";
        RegistryKey regKeyHklmSoftware = null;
        java.lang.String skpath = "SOFTWARE";
        RegistryKey regKeyAgent = null;
        java.lang.String sapath = "Novell\\NDS\\NDSSNMPAgent\\CurrentVersion";
        java.lang.String svname = "Pathname";
        RegistryKey regKeyExtAgents = null;
        java.lang.String xapath = "SNMP\\Parameters\\ExtensionAgents";
        java.lang.String stale  = "Novell\\NDS\\NdsSnmpAgent\\CurrentVersion";
        java.lang.String xvname = REG_XASTRING + REG_XANUM;  //"Novell.eDir-Snmp.1";
        // On first use this may read the response file. A null result stops the method after the
        // agent key has been created.
        java.lang.String ndsLocationPath = getNDSLocation();

        System.out.println("setRegistryForSNMP() called...");
        System.out.println("subagent path = " + ndsLocationPath +
                           File.separator + SNMP_SA_NAME);

    try {
      try {
        // HKEY_LOCAL_MACHINE, full access
        hklm = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
        regKeyHklmSoftware = hklm.lookup(skpath);
        xkey = hklm.lookup(xkpath);
    }
    catch (RegistryException re) {
        System.out.println("Can't get HKLM, SOFTWARE, or Services RegistryKey!");
        re.printStackTrace();

        return false;
      }

      // Put the full path to the ndssnmpsa.dll in the registry
      try {
        regKeyAgent = regKeyHklmSoftware.create(sapath, 63);
        System.out.println("Created HKLM\\" + skpath + "\\" + sapath);
        if (ndsLocationPath == null) {
          System.out.println("Can't set ndssnmpsa library path in " +
                             " registry because ndsLocation = null.");
          return false;
        }
        else {
          // Example: an NDS location of D:\nds gives the value D:\nds\ndssnmpsa.dll.
          java.lang.String ndssnmpsaPath =
            (ndsLocationPath + File.separator + SNMP_SA_NAME);
          // 2 = REG_EXPAND_SZ
          regKeyAgent.setValue(new Value(2,
                                         svname, ndssnmpsaPath));
          System.out.println("Set its REG_EXPAND_SZ " + svname +
                             " value to " +
                             regKeyAgent.getStringValue(svname)
                            );
        }
      }
      catch (RegistryException re) {
          System.out.println("Registry setting for the NDS SNMP Subagent "
                             + svname +
                             " failed.");
          re.printStackTrace();
          return false;
        }

        // Tell the Windows SNMP service where to find the NDS subagent
        // extension agent.
        try {
          // The value data is the key path SOFTWARE\Novell\NDS\NDSSNMPAgent\CurrentVersion, not
          // the DLL path. That key holds the Pathname value written above.
          regKeyExtAgents = xkey.create(xapath, 63);
          System.out.println("Created HKLM\\" + xkpath + "\\" + xapath);

          // 1 = REG_SZ
          regKeyExtAgents.setValue(new Value(1, xvname,
                                     (skpath + "\\" + sapath)
                                  ));
          System.out.println("Set its REG_SZ " + xvname +
                             " value to " +
                             regKeyExtAgents.getStringValue(xvname)
                            );
        }
        catch (RegistryException re) {
          System.out.println("Registry setting for the SNMP ExtensionAgent (" +
                             xvname + ") failed.");

          re.printStackTrace();

          return false;
        }
    }
    finally {
      // Keys are closed in reverse order of opening on every exit, including the early returns
      // above.
      try {
        if (regKeyExtAgents != null) regKeyExtAgents.close();
        if (regKeyAgent != null) regKeyAgent.close();
        if (regKeyHklmSoftware != null) regKeyHklmSoftware.close();
        if (xkey != null) xkey.close();
        if (hklm != null) hklm.close();
        System.out.println("Closed all registry keys.");
      }
      catch (RegistryException re) {
        System.out.println("Could not close RegistryKey(s).");
        re.printStackTrace();
      }
    }

    return true;
  } // end setRegistryForSNMP()


  /**
   * Delete Windows Registry settings for the SNMP service.
   */
  public boolean removeSNMPRegistrySettings() {
        // Deletes only the two values that setRegistryForSNMP writes and leaves the keys in place.
        // The ExtensionAgents value goes first; if that step throws, the Pathname value is not
        // attempted. Any Throwable yields false.
        RegistryKeyFactory regKeyFact = new RegistryKeyFactory();
        RegistryKey hklm = null;
        RegistryKey xkey = null;
        java.lang.String xkpath =
            "SYSTEM\\CurrentControlSet\\Services\\SNMP\\Parameters\\ExtensionAgents";
        RegistryKey regKeyHklmSoftware = null;
        java.lang.String sapath =
            "SOFTWARE\\Novell\\NDS\\NDSSNMPAgent\\CurrentVersion";
        java.lang.String svname = "Pathname";
        java.lang.String xvname = "Novell.eDir-Snmp.1";


        System.out.println("removeSNMPRegistrySettings() called...");

    try {
        try {
          // HKEY_LOCAL_MACHINE, full access
          hklm = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
          // Looks up the full ExtensionAgents path directly from HKLM, unlike the two-step lookup
          // in setRegistryForSNMP.
          xkey = hklm.lookup(xkpath);
          xkey.deleteValue(xvname);
          System.out.println("Deleted HKLM\\" + xkpath + " " + xvname +
                             " value.");
          regKeyHklmSoftware = hklm.lookup(sapath);
          regKeyHklmSoftware.deleteValue(svname);
          System.out.println("Deleted HKLM\\" + sapath + " " + svname +
                             " value.");
      }
      catch (RegistryException re) {
          re.printStackTrace();
          return false;
        }
      catch (java.lang.Throwable t) {
          t.printStackTrace();
          return false;
        }
    }
    finally {
      try {
        if (regKeyHklmSoftware != null) regKeyHklmSoftware.close();
        if (xkey != null) xkey.close();
        if (hklm != null) hklm.close();
        System.out.println("Closed all registry keys.");
      }
      catch (RegistryException re) {
        System.out.println("Could not close RegistryKey(s).");
        re.printStackTrace();
      }
    }

    return true;
  } // end removeSNMPRegistrySettings()


  /**
   * Make the user stop the SNMP service via the services management control panel,
   * or abort the (un)install.
   *
   * @param operation - Either "INSTALL" or "UNINSTALL" depending on whether
   * installing or uninstalling.
   *
   * @return null if the action should be retried, or some descriptive text of
   * why the attempt failed.
   */
  private java.lang.String makeUserStopServiceOrAbort(
                              java.lang.String operation) {
  // This local message file uses the driver's locale and shadows the field, so the dialogs in this
  // method follow the driver's language.
  PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), MSG_FILE);
  java.lang.System.out.println("SNMPInstallProduct.makeUserStopServiceOrAbort() called...");

  // Any operation other than INSTALL, including UNINSTALL, selects the uninstall wording.
  boolean installing = ( operation.equals(SNMPI_INSTALL) == true );

  int rc = 0;

  java.lang.String[] parms = new java.lang.String[1];
  if (installing == true) {
    System.out.println("We are installing.");
    parms[0]  = mf.getMessage("SNMPI.installation");
  }
  else  { /*  uninstalling == true */
    System.out.println("We are uninstalling.");
    parms[0]  = mf.getMessage("SNMPI.uninstallation");
  }
  // Tell the user to stop the Windows SNMP service manually before proceeding.
  java.lang.String text = mf.getMessage("SNMPI.stopSvcFailMsg", parms);
  System.out.println(text);
  MessageBox mbFailed = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
      mf.getMessage("SNMPI.stopSvcFailTitle"),
      text, 4,
      2);
  rc = mbFailed.display();
  mbFailed.dispose();

  // Return value 1 means the user says the service is stopped. Values 2 and 0 produce abort text.
  // Any other value returns null and lets the caller continue.
  switch (rc) {
    case 1:  // OK
      JNDSINative jndsin = new JNDSINative();
      // Loops until snmp.exe is gone and re-prompts each time it is still running. Only a
      // confirmed stop writes the restart flag and breaks out to the final null return.
      while (true) {
        if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) != true) {
          jndsin.setResponseFileValue("EDIR:SNMP",
                                      "Need to start service", "true");
          break;
        }
        else {
        java.lang.String textSvcRunning =
              mf.getMessage("SNMPI.svcStillRunningMsg", parms);
          System.out.println(textSvcRunning);
      MessageBox mbRunning = new MessageBox(
              Driver.getInstance().getPM().getCurrentFrame(),
              mf.getMessage("SNMPI.svcStillRunningTitle"),
              textSvcRunning, 4,
              2);
          rc = mbRunning.display();
          mbRunning.dispose();
        switch (rc) {
        case 1:  // OK was pressed -- try again!
        continue;
          case 2:  // Cancel
          case 0:  // dialog closed
          java.lang.String msg = "User chose to cancel the " +
                               ( (installing == true)
                                 ? "installation."
                                 : "uninstallation." );
          // When rc is 0, the closed-window text replaces the cancel text.
          if (rc == 0) {
            msg = "User closed the dialog window (so abort).";
            }
          System.out.println(msg);
        return msg;
        default:
         // ask again
          }
      }
      }
    break;

    case 2:  // Cancel
    case 0:  // dialog closed
      java.lang.String msg = "User chose to cancel the " +
                             ( (installing == true)
                               ? "installation."
                               : "uninstallation." );
      if (rc == 0) {
        msg = "User closed the dialog window (so abort).";
      }
      System.out.println(msg);
      return msg;
    default:
      return null;
  }

  return null;
}


  /**
  * Check whether the Windows SNMP service is installed.
  */
  private boolean isSNMPServiceInstalled()
{
  // Tests only whether snmp.exe exists in the system directory reported by NINativeWin, not
  // whether the service is registered. Example: a system directory of C:\WINNT\system32 checks
  // C:\WINNT\system32\snmp.exe.
  java.lang.System.out.println("SNMPInstallProduct.isSNMPServiceInstalled() called...");

  NINativeWin ninw = new NINativeWin();
  java.lang.String snmpServicePath = ninw.getSystemDirectory()
                                     + File.separator + SNMP_PROCESS_NAME; //"snmp.exe";
  java.io.File snmpServiceFile = new java.io.File(snmpServicePath);

  java.lang.System.out.println("SNMP service path = " + snmpServicePath);
  java.lang.System.out.println("SNMP service installed = " + snmpServiceFile.exists());

  return snmpServiceFile.exists();
} // end isSNMPServiceInstalled


  /**
  * Change the configuration of the SNMP service.
  *
  */
  private boolean setSNMPServiceToInteractWithDesktop()
{
  // Maps a zero return from changeServiceConfig to true and any other return to false.
  JNDSINative jndsin = new JNDSINative();

  if (jndsin.changeServiceConfig(SNMP_SERVICE_NAME,
                                 4,
                                 0) ==
                                 0) {
    return true;
  }
  else {
    return false;
  }
}


  /**
  * Start up the SNMP service.
  *
  *
  */
  private boolean startSNMPService()
  {
  // Returns true when snmp.exe is already running. Otherwise it returns true only when
  // startService succeeds and the process is seen within the wait limit.
  JNDSINative jndsin = new JNDSINative();

    if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) == false) {
      System.out.println("Windows SNMP service is not running.");
      if (jndsin.startService(SNMP_SERVICE_NAME) == false) {
        System.out.println("SNMP service failed to start up.");
        return false;
      }

      // Wait up to 3 minutes for the service to start up.
      boolean running = false;
      DSInfo dsi = new DSInfo();
      System.out.println("SNMP service started up successfully.");
      // The log messages treat the 3 passed here as minutes.
      running = dsi.waitForProcessToStart(SNMP_PROCESS_NAME, 3);

      if (running == false) {
        System.out.println("snmp.exe would not start within 3 minutes.");
        return false;
      }
      else {
        System.out.println("snmp.exe started within 3 minutes.");
      }
    } // end if Windows SNMP service is not running
    else {
      System.out.println("snmp.exe is already running.");
    }

    return true;
  }


  /**
  * Shutdown the SNMP service.
  *
  */
  private boolean shutdownSNMPService()
{
  // Returns true also when the service is not installed or not running. Returns false only when
  // the stop request fails or the process does not exit within the wait.
  boolean allOK = true;
  // Local default-locale message file, separate from the field.
  PropertiesMsgFile mf = new PropertiesMsgFile(MSG_FILE);

  System.out.println("shutdownSNMPService() called...");

  if ( isSNMPServiceInstalled() == true ) {
    System.out.println("The SNMP service is installed.");

    JNDSINative jndsin = new JNDSINative();
    if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) == true) {
      System.out.println("Windows SNMP service is running.");

      System.out.println("Shutting it down....");
      // The wait box is shown while the service stops and is disposed after either outcome.
      PleaseWaitBox msb = new PleaseWaitBox(
      getFrameParent(),
      mf.getMessage("SNMPI.SNMPShutdownTitle"),
      mf.getMessage("SNMPI.SNMPShutdownMsg"));

      if (jndsin.stopService(SNMP_SERVICE_NAME) == false) {
        System.out.println("SNMP service failed to shutdown.");
        allOK = false;
      }
      else {
        System.out.println("SNMP service shutdown successfully.");
        DSInfo dsi = new DSInfo();
        // The restart flag is written only after the process has actually exited, so a restart is
        // requested only for a service that really stopped.
        if (dsi.waitForProcessToStop(SNMP_PROCESS_NAME, 5) == true) {
          System.out.println("snmp.exe stopped in under 5 minutes.");
          jndsin.setResponseFileValue("EDIR:SNMP",
                                      "Need to start service", "true");
        }
        else {
          System.out.println("snmp.exe would not stop within 3 minutes.");
          allOK = false;
        }
      }

      msb.dispose();
    } // end if Windows SNMP service is running

    else {
      System.out.println("Windows SNMP service is not running.");
    }
  } // end if SNMP service is installed
  else {
    System.out.println("The SNMP service is not installed.");
  }

  return allOK;
}  // end shutdownSNMPService()


  /**
   * Reads the location lazily. A null result is not cached, so the next call reads the response
   * file again.
   */
  private java.lang.String getNDSLocation() {
    if (ndsLocation == null) {
      ndsLocation = getNDSLocationFromResponseFile();
    }

    return ndsLocation;
  }


  /**
  * Encapsulates calling  the JNI call responsible for performing the NDS
  * tasks associated with the install.
  */
  private int performNativeInstall() {
  // Gathers credentials and calls the native Snmp_Install. Returns -1 when any of ndsLocation,
  // treeName, userName, password, serverName or serverContext is null, -2 when the library is not
  // loaded, and otherwise the native result.
  int         rc = 0;
  SNMPInstWrap si = new SNMPInstWrap();

    retrieveNDSInfo();

    if (ndsLocation == null  ||  treeName == null
        || userName == null || password == null   ||  serverName == null
        || serverContext == null) {
      System.out.println("Can't call native install method because a needed parameter was null.");
      rc = -1;
      return rc;
    }

    if (nativeLibWasLoaded == false) {
      System.out.println("Could not call Snmp_Install() because the" +
                         " native library " + SNMPI_LIB + " was not loaded.");
      rc = -2;
      return rc;
    }

    System.out.println("Calling Snmp_Install(" + ndsLocation + ", "+
                       treeName + ", " +
                       userName + ", xxxx, " +
                       serverName+"."+serverContext + ", ... )");

    // The server DN is passed as name.context; for example, SNMP1 with Servers.Org gives
    // SNMP1.Servers.Org. On NetWare the referral arrays are null with length 0.
    rc = si.Snmp_Install(ndsLocation, treeName, userName, password,
                         (serverName+"."+serverContext),
                         masterBytes, masterLen, treeBytes, treeLen,
                         localBytes, localLen);
    System.out.println("Snmp_Install() returned: " + rc);
    return rc;
  }

  /**
   * Does not gather credentials itself; nodeRemove calls retrieveNDSInfo first. Unlike the
   * install, it does not require ndsLocation.
   */
  private int performNativeUninstall() {
    int rc = 0;

    SNMPInstWrap si = new SNMPInstWrap();

    if (treeName == null  || userName == null || password == null
        || serverName == null  ||  serverContext == null) {
        System.out.println("Can't call native uninstall method " +
                         "because a needed parameter was null.");
      rc = -1;
      return rc;
    }

    if (nativeLibWasLoaded == false) {
      System.out.println("Could not call Snmp_Uninstall() because the" +
                         " native library " + SNMPI_LIB + " was not loaded.");
      rc = -2;
      return rc;
    }

    System.out.println("Calling Snmp_Uninstall(" + treeName + ", "+
                       userName + ", xxxxx, " +
                       serverName+"."+serverContext + ", ... )");

    rc = si.Snmp_Uninstall(treeName, userName, password,
                           (serverName+"."+serverContext),
                           masterBytes, masterLen, treeBytes, treeLen,
                           localBytes, localLen);
    System.out.println("Snmp_Uninstall() returned: " + rc);

    return rc;
  }

  /**
   * Adds only a log line after the superclass completion.
   */
  public void complete(InstallLocationProxy l) {
    super.complete(l);
    System.out.println("SNMPInstallProduct.complete() called...");
    return;
  }

  /**
   * Only removal type 3 does SNMP-specific work; other types go straight to the superclass. A full
   * removal runs in this order: stop the Windows service if needed, delete the registry values,
   * restart the service, unload the module from the server, delete the directory objects natively,
   * and let the superclass finish.
   */
  public int nodeRemove(byte remType, InstallLocationProxy l) {
    boolean wasRunning = false;
    System.out.println("SNMPInstallProduct.nodeRemove() called...");
    int ret = 0;

    // Unlike initialize, the mode here depends only on Util.getOSType(): 2 selects WINDOWS and
    // every other value selects NETWARE.
    if (Util.getOSType() == 2) {
      os = WINDOWS;
    }
    else {
      os = NETWARE;
    }

//----------- Load needed native library-------------

    try {
      if (os == WINDOWS) {
        java.lang.System.loadLibrary(SNMPI_LIB);
        java.lang.System.out.println("Loaded the " + SNMPI_LIB + " library.");
        nativeLibWasLoaded = true;
      }
    }
    catch (java.lang.UnsatisfiedLinkError ule) {
      java.lang.System.out.println
            ("**********************************************\n"
            +"*  The " + SNMPI_LIB + " library cannot be found.     *\n"
            +"*  Please make sure the location of the      *\n"
            +"*  " + SNMPI_LIB + " library is in the path.          *\n"
            +"**********************************************"
          );
    }

    // 3 = full uninstall
    if (remType != 3) {

      System.out.println("Returning from nodeRemove() early.");

      // An InstallException from the superclass is logged and reported as 0.
      try {ret = super.nodeRemove(remType,l);
      }
      catch (InstallException ie) {
      System.out.println("super's nodeRemove() failed. " + ie);
      return 0;
      }

      return ret;

    }

  if (os == WINDOWS) {
    JNDSINative jndsin = new JNDSINative();
    // See if a flag was set in the response file to indicate that
    // the SNMP service was running.
    java.lang.String needToStartSNMP =
    jndsin.getResponseFileValue("EDIR:SNMP", "Need to start service");
    // A null flag falls back to checking whether snmp.exe is running now. TRUE counts as running
    // and FALSE as not running; any other text leaves wasRunning false.
    if (needToStartSNMP == null) {
      System.out.println("Response file had null value.");
      System.out.println("It should have been set!");
      // Assume worst case. i.e. that the SNMP service is running...
      wasRunning = jndsin.isProcessRunning(SNMP_PROCESS_NAME);
    }

    else if (needToStartSNMP.equalsIgnoreCase("TRUE")) {
      System.out.println("Need to restart the service later.");
      wasRunning = true;
    }
    else if (needToStartSNMP.equalsIgnoreCase("FALSE")) {
      System.out.println("Don't need to restart the service later.");
      wasRunning = false;
    }
    System.out.println("snmpWasRunning = " + wasRunning);

    java.lang.String msg = null;
    // prepareForUninstall stops the service. Its cancel text is only logged, and removal
    // continues.
    if ( (wasRunning == true)
         && ( (msg = prepareForUninstall()) != null ) ) {
        // The user chose to cancel the uninstallation.
        System.out.println("User chose to cancel the uninstall.");
      System.out.println("We can't really cancel from here.");
    }
  }

  // Replaces the field with a driver-locale message file for the dialogs that follow.
  mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), MSG_FILE);

      PleaseWaitBox pwb =
          new PleaseWaitBox(getFrameParent(),
                            mf.getMessage("SNMPI.uninstallTitle"),
                            mf.getMessage("SNMPI.uninstallMsg"));

      if (os == WINDOWS) {
        if (removeSNMPRegistrySettings() == true) {
          System.out.println("removeSNMPRegistrySettings() succeeded.");
        }
        else {
          System.out.println("removeSNMPRegistrySettings() failed.");

          MessageBox mb = new MessageBox(
          getFrameParent(),
          mf.getMessage("SNMPI.uninstallWarnTitle"),
          mf.getMessage("SNMPI.uninstallRegWarnMsg"),
          3, 0);
          mb.dispose();
        }
      }

      // Restart the Windows SNMP service if it was running prior to uninstall.
      if ( (os == WINDOWS) && (isSNMPServiceInstalled() == true)
         && (wasRunning == true) ) {
        // Restart the Windows SNMP service.
        boolean started = false;
        // Same retry pattern as applySettings. It runs only when the service was running before
        // removal and snmp.exe is still present.
        for (int i=0; i<6; i++) {  // try 6 times every 10 seconds for 1 min
          if ((startSNMPService()) == true) {
            System.out.println("startSNMPService() successful.");
            started = true;
            break;
          }
          try {
            System.out.println("startSNMPService() failed - retrying...");
            Thread.sleep(10000);
          } catch (java.lang.Exception e) {
            continue;
          }
        } //  end for loop

        if (started == false) {
          MessageBox mb = new MessageBox(getFrameParent(),
                                         mf.getMessage("SNMPI.startServiceFailTitle"),
                                         mf.getMessage("SNMPI.startServiceFailMsg"),
                                         3,
                                         0
                                         );
          mb.dispose();
        }
        else {
          System.out.println("startSNMPService() was successful.");
        }
      }
      // Chooses ndssnmp.dlm on Windows, ndssnmp.nlm on NetWare and ndssnmp.so otherwise. The name
      // stays null when osType is null; unloadSNMPModule then returns false after connecting,
      // because sendLoadUnloadCommand rejects a null name.
      java.lang.String moduleName = null;
      if (osType == null) {
        System.out.println("osType = " + osType);
      }
      else if (os == WINDOWS){
        moduleName = "ndssnmp.dlm";
      }
      else if (os == NETWARE){
        moduleName = "ndssnmp.nlm";
      }
      else {
        moduleName = "ndssnmp.so";
      }

    // Both the unload login and the native uninstall need these credentials, so they are gathered
    // before either step.
    retrieveNDSInfo();


      boolean unloadOK = false;
    // A failed unload is only logged, and removal continues.
    if ( (unloadOK = unloadSNMPModule(moduleName)) == true) {
      System.out.println("unloadSNMPModule() was successful.");
    }
    else {
      System.out.println("unloadSNMPModule() was NOT successful.");
    }

      int rc = 0;

      if ((rc = performNativeUninstall()) != 0) {
        java.lang.String[] parms = new java.lang.String[1];
        parms[0] = (new java.lang.Integer(rc)).toString();
        MessageBox mb = new MessageBox (
             getFrameParent(),
             mf.getMessage("SNMPI.objDeleteErrTitle"),
             mf.getMessage("SNMPI.objDeleteErrMsg",parms),
             3,
             0);
        mb.dispose();
      }

      // Superclass removal runs last, after the directory objects have been deleted. The wait box
      // is disposed whether or not the superclass throws.
      try {
        ret = super.nodeRemove(remType,l);
      } catch (InstallException ie) {
        System.out.println("super's nodeRemove() failed. " + ie);
        ret = 0;
      }
    finally {
        if (pwb != null) {
          pwb.dispose();
        }
      }
    return ret;
  }

  /**
   * Returns null when snmp.exe is not running, when it was stopped, or when the user stopped it by
   * hand. Otherwise it returns the cancel text from makeUserStopServiceOrAbort.
   */
  public java.lang.String prepareForUninstall() {
    java.lang.String msg = null;

    JNDSINative jndsin = new JNDSINative();

  if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) == true) {
    if (shutdownSNMPService() == false) {
      if ( (msg = makeUserStopServiceOrAbort(SNMPI_UNINSTALL)) != null) {
        // User chose to cancel the uninstallation.
        System.out.println("We're not prepared to uninstall!");
        return msg;
      }
    } // end if SNMP service failed to shutdown
  }

  return null;  // user wants to just continue as normal
}


  /**
   * Fills the credential, server and referral fields from NetWare setup data or from response
   * files, then resolves the NDS location. Fields set only conditionally, such as password and the
   * referrals, keep their earlier values when nothing is found.
   */
  private void retrieveNDSInfo() {
    System.out.println("retrieveNDSInfo() called...");

    if (os == NETWARE) {

      // The admin ID from CpData is used first; the login dialog appears only when that ID is
      // absent.
      userName = CpData.getData("adminID");
      System.out.println("Admin from CpData: " + userName);

      if (userName == null) {
        System.out.println("Invoke LoginDialog to get User Info");
        NSIAuthenticator auth = new
            NSIAuthenticator();
        userName = auth.getUserWithAdminRights(null, null);
        // Without a user, the method returns before it reads the tree, server or password and
        // before it resolves the NDS location.
        if(userName == null) {
          return;
        }
      }

      treeName = getDestLocation().getTreeName();
      System.out.println("Tree Name =" + treeName);

      serverContext =
          getDestLocation().getServerContext();
      System.out.println("Server Context =" + serverContext);

      serverName =  getDestinationServer();
      System.out.println("Server =" + serverName);

      // The password is looked up in CpData under the user name as given, before any leading dot
      // is removed.
      if ((userName != null) && (!userName.equals(""))) {
        password = CpData.getData(userName);
      }

      if (password == null)
      {
        System.out.println("Password was null");
      }
      // Example: .admin.org becomes admin.org.
      if (userName.startsWith(".")) {
        // Remove the leading . from the user name
        System.out.println("Removing the . from adminName");
        userName = userName.substring(1);
      }
    } // Only if NW

    else {
      ResponseFile rf =
          ToolKit.getDefaultToolKit().
          getResponseFile();

      treeName = rf.getString("NWI:NDS", "Tree Name");
      System.out.println("treeName      = " + treeName);

      // Joins the login name and context with a dot; for example, admin and org give admin.org.
      userName = rf.getString("NWI:NDS", "Admin Login Name") + "." +
                 rf.getString("NWI:NDS", "Admin Context");
      System.out.println("userName      = " + userName);

      serverName = rf.getString("NWI:NDS", "Server Name");
      System.out.println("serverName    = " + serverName);

      serverContext = rf.getString("NWI:NDS", "Server Container");
      System.out.println("serverContext = " + serverContext);

      // The password is looked up under the bare login name, not under the dotted user name built
      // above.
      java.lang.String adminLoginName = rf.getString("NWI:NDS",
          "Admin Login Name");

      if (adminLoginName != null && !adminLoginName.equals("")) {
        password =
            CpData.getData(adminLoginName);
        System.out.println("password      = xxxx (not displayed)");
      }

      JNDSINative inst = new JNDSINative();
      treeRef = inst.getTreeReferral();
      localRef = inst.getLocalServerReferral();

      if (treeRef != null) {
        treeLen = treeRef.getSize();
        treeBytes = treeRef.getRawReferral();
      }

      if (localRef != null) {
        localLen = localRef.getSize();
        localBytes = localRef.getRawReferral();
      }

      // The master referral needs all three parts. For example, server SRV, context org and tree T
      // query .SRV.org.T.
      if ((serverName != null) && (treeName != null) &&
          (serverContext != null)) {
        masterRef = inst.getMasterServerReferralDotNotation(
            "." + serverName + "." +
            serverContext + "." +
            treeName + ".");
        if (masterRef != null) {
          masterLen = masterRef.getSize();
          masterBytes = masterRef.getRawReferral();
        }
      }
    }

    // Called for its side effect of filling the ndsLocation field; the return value is not used.
    getNDSLocation();

    System.out.println("ndsLocation = " + ndsLocation);
    System.out.println("treeName    = " + treeName);
    System.out.println("userName    = " + userName);
    System.out.println("password    = not displayed");
    System.out.println("serverDN    = " + serverName + "." + serverContext);
    System.out.println("masterRef   = " + masterRef);
    System.out.println("masterLen   = " + masterLen);
    System.out.println("treeRef     = " + treeRef);
    System.out.println("treeLen     = " + treeLen);
    System.out.println("localRef    = " + localRef);
    System.out.println("localLen    = " + localLen);

  }


  /**
   * NetWare uses a fixed path. Elsewhere, the custom ndsinfo.ni under the target directory is read
   * if it exists, and the default response file's NDS Location is used otherwise. An IOException
   * while reading the custom file yields null.
   */
  private java.lang.String getNDSLocationFromResponseFile() {
    if (os == NETWARE) {
      return "sys:/system";
    }
    java.lang.String tmp = null;

    java.lang.String custom_rf = Driver.getInstance().getNITargetDirectory()
        + NDSINFO_CUSTOM_RF;
    System.out.println("Custom RF = " + custom_rf);

    java.io.File rfFile = new java.io.File(custom_rf);
    ResponseFile rf = new ResponseFile(custom_rf);

    if (rfFile.exists()) {
      try {
        rf.initialize(false, true);
        System.out.println("Initialzed file as read only.");
        tmp = rf.getString("NWI:NDS",
                           "NDS Location");
        System.out.println("NDS Location = " + tmp);
      } catch (IOException ioe) {
        System.out.println("Couldn't initialize " + custom_rf);
        System.out.println("Error: " + ioe);
      }

    }
    else {
      System.out.println(custom_rf + " does not exist.  " +
                         "Trying to obtain info from default response file.");
      tmp =
          new ToolKit().
          getResponseFile().
          getString("NWI:NDS",
                    "NDS Location");
      System.out.println("NDS Location = " + tmp);
    }

    return tmp;

  }


  /**
   * Logs in as the admin, connects and authenticates to the server, then sends the unload request.
   * Each failing step returns false. The finally block logs out only after a successful login, and
   * frees the context and cleans up the client library on every path, including the early returns.
   */
  private boolean unloadSNMPModule(java.lang.String moduleName) {

    JClient.initialize();
    JCContext ctx;
      boolean retVal = true;

    if ( (ctx = new JCContext()) == null) {
        System.out.println("<J> null context!!!");
        retVal = false;
        return retVal;
    }

    // Example: server SRV, context org and tree T give SRV.org.T. The admin DN appends the tree
    // name to the user name the same way.
    java.lang.String serverDN = serverName + "." +
                              serverContext + "." +
                              treeName;

    java.lang.String adminDN = this.userName + "." + treeName;

    java.lang.System.out.println("serverDN = " + serverDN);
    java.lang.System.out.println("userDN   = " + adminDN);

    // set once logged in, so we know to log out again
    int flagLogin = 0;

    try {
    try {
      ctx.setBaseDN(null, "11..+=*\\");
      ctx.resolve(4, adminDN);
      System.out.println("Resolved to " + adminDN);
    } catch (JCException jce) {
      java.lang.System.out.println("<J> Can't resolve to " + adminDN);
      java.lang.System.out.println(jce);
        retVal = false;
        return retVal;
      }

    try {
        ctx.login(password);
        flagLogin = 1;
      System.out.println("Logged in.");

    } catch(JCException jce){
      java.lang.System.out.println("<J> Can't login as " + adminDN);
      java.lang.System.out.println(jce);
        retVal = false;
        return retVal;
    }


    // connect to the server
    try {
      ctx.connect(serverDN);
      System.out.println("Connected to " + serverDN);
    } catch(JCException jce) {
      java.lang.System.out.println("<J> Can't connect to " + serverDN);
      java.lang.System.out.println(jce);
        retVal = false;
        return retVal;
    }

    // Authenticate
      try {
        ctx.authenticate();
        System.out.println("Authenticated.");
      } catch(JCException jce){
        java.lang.System.out.println("<J> Can't authenticate.");
        java.lang.System.out.println(jce);
        retVal = false;
        return retVal;

      }

      // 2 = unload command
      retVal = sendLoadUnloadCommand(ctx, moduleName,
                                       (byte) 2);
      if (retVal == true) {
        System.out.println(moduleName + " unload succeeded.");
      }
      else {
        System.out.println(moduleName + " unload failed.  " +
                           "Could it already have been unloaded?");
      }
    }
    finally {
    // Log out from server
    if(flagLogin==1){
      try {
          ctx.logout();

      } catch (JCException jce){
          java.lang.System.out.println("<J> Can't logout.");
          java.lang.System.out.println(jce);
      }}

    ctx.free();
    JClient.cleanup();
    }

    return retVal;

  } // end unloadSNMPModule()


  /**
   * Builds a request buffer and sends it as request 131 with retries. Returns false for a null
   * context, a null or empty module name, or after five failed requests; returns true as soon as a
   * request completes.
   */
  private boolean sendLoadUnloadCommand(JCContext context,
                                        String module,
                                        byte load_unload_command) {
    byte[]          sendData;
    byte[]          recvData;
    int             retry_count;

    if( (context == null) || (module == null) || (module.equals("")) ) {
      return false;
    }

    // Example: for ndssnmp.nlm (11 characters) the buffer holds 2+1+4+16+12 = 35 bytes. Bytes 0–1
    // hold the length, byte 2 the command, bytes 3–6 the connection ID, bytes 7–22 zero filler,
    // bytes 23–33 the name, and byte 34 a terminating zero.
    sendData = new byte[
            2+1                                  // length + cmd
            + 4                                  // Connection ID = 0
            + 16                                 // Junk
            + (module.length() + 1)];            // Module name


    recvData = new byte[4+16];   // length + return data


    // The big-endian length counts everything after the two length bytes. For a 35-byte buffer it
    // is 33, so byte 0 is 0 and byte 1 is 33.
    sendData[0] = (byte)(((sendData.length-2) & 0x0000ff00) >> 8);
    sendData[1] = (byte)((sendData.length-2) & 0x000000ff);
    sendData[2] = load_unload_command;

    // Connection ID
    sendData[6] = 0x00;      sendData[5] = 0x00;
    sendData[4] = 0x00;      sendData[3] = 0x00;

    // Junk
    sendData[18] = 0x00;     sendData[17] = 0x00;
    sendData[16] = 0x00;     sendData[15] = 0x00;
    sendData[14] = 0x00;     sendData[13] = 0x00;
    sendData[12] = 0x00;     sendData[11] = 0x00;
    sendData[10] = 0x00;     sendData[9] = 0x00;
    sendData[8] = 0x00;      sendData[7] = 0x00;
    sendData[22] = 0x00;     sendData[21] = 0x00;
    sendData[20] = 0x00;     sendData[19] = 0x00;

    byte[] tmp_array = module.getBytes();
    // Copies module.length() bytes from index 23 up to, but not including, the last slot, which is
    // kept for the terminator.
    for (int i = 23; i < (sendData.length-1); i++)
            sendData[i] = tmp_array[i-23];

    sendData[sendData.length-1] = '\0';

    // The dump serves logging only; an index error from it is printed and ignored.
    try {
      JCDump.print(sendData, 0, sendData.length);
    } catch(java.lang.ArrayIndexOutOfBoundsException ae) {
      java.lang.System.out.println(ae);
    }

    retry_count = 0;
    // retry_count is incremented before each try. Failures one to four each sleep 4 s and retry,
    // and the fifth failure returns false, so at most five requests are sent.
    while(true){
      retry_count++;
      java.lang.System.out.println("Before NCP Request");

      try {
        JClient.ncpRequest(context, 131, sendData.length, sendData,
                             recvData.length, recvData);
      } catch(JCException jce){
        java.lang.System.out.println("NCP Request 131 Failed: " + jce);
        if(retry_count > 4){
          return false;
        } else {
          java.lang.System.out.println("Trying again ...");
          try {
                Thread.sleep(4000);
          } catch (java.lang.Exception se) {
                java.lang.System.out.println("Sleep Failed: " + se.toString());
          }
        }
        continue;
      }

      // The reply code is read little-endian from the first four reply bytes and only logged. The
      // method returns true whatever its value.
      int rpc_code = recvData[0] + (recvData[1] << 8) + (recvData[2] << 16) + (recvData[3] << 24);
      java.lang.System.out.println("NCP 131 RPCccode = " + rpc_code);

      return true;
    }
  }


//-----------------------------------------------------------------

  /**
  * @return  the name of the server to which the product is
  *          to be installed/uninstalled.
  */
  private java.lang.String getDestinationServer()
    {
    // Returns the server name of destination location 0. When the framework throws, it prints the
    // stack trace and returns null.
    java.lang.String retStr = null;
    try
      {
      retStr =
          ((InstallNode)this).getDestinationLocation(0).getServerName();
      }
    catch (InstallException ie)
      {
      ie.printStackTrace();
      }

    return retStr;
    }


    /**
     * Casts destination location 0 to InstallLocation. On InstallException it prints the stack
     * trace and returns null.
     */
    private InstallLocation getDestLocation()
    {
    InstallLocation il = null;
    try
      {
      il = (InstallLocation)((InstallNode)this).getDestinationLocation(0);
      }
    catch (InstallException ie)
        {
        ie.printStackTrace();
        }
    return il;
    }





  /**
   * @return the name of the NDS Tree to which the product is
   * to be installed/uninstalled.
   */
  private java.lang.String getDestinationTree()
    {
    // Reads the tree from the destination's file location, whereas retrieveNDSInfo reads it from
    // the location itself.
    java.lang.String retStr = null;

    try
      {
      retStr =
        ((InstallNode)this).getDestinationLocation(0).
        getFileLocation().
        getTreeName();
      }
    catch (InstallException ie)
      {
      ie.printStackTrace();
      }
    return retStr;
    }


  /**
  * Returns the driver's UI frame, or a newly created frame if there is none.
  */
  private JFrame getFrameParent()
    {
    // check the frame from toolkit.
    Object frame = new ToolKit().getDriverUI();

    // Each call that finds no driver UI builds a new frame.
    if (frame == null)
      {
      System.out.println("frame == null, so creating own frame...");
      frame = new JFrame();
      ((Frame)frame).setIconImage(
          (new ZipImage()).
          getImage("world16.gif")
          );
      }
    return (JFrame)frame;
    }

  /**
   * Called by the NIS (Novell Installation Service) when the user quits.
   * Restarts the Windows SNMP service if setup flagged that it needs to be
   * started again.
   */
  public void do_cleanup() {
    System.out.println("SNMPCleanup.do_cleanup() called...");

    if (isSNMPServiceInstalled() == true) {
      System.out.println("The SNMP service is installed.");

      JNDSINative jndsin = new JNDSINative();
      // Acts only when snmp.exe is installed but not running; a running service needs nothing.
      if (jndsin.isProcessRunning(SNMP_PROCESS_NAME) == false) {
        System.out.println("Windows SNMP service is NOT running.");
        boolean tryToStart = false;
        java.lang.String needToStartSNMP =
            jndsin.getResponseFileValue("EDIR:SNMP", "Need to start service");
        // A null flag leaves tryToStart false, so the loop and the failure dialog are skipped.
        // TRUE starts the loop. Any other value returns immediately.
        if (needToStartSNMP == null) {
          System.out.println("Response file had null value.");
          System.out.println("We assume no one set it.");
        }
        else if (needToStartSNMP.equalsIgnoreCase("TRUE")) {
          tryToStart = true;
        }
        else {
          System.out.println("Don't need to start the service.");
          System.out.println("End  do_cleanup().");
          return;
        }

        // Bring SNMP service back up as it was before we started!
        boolean started = false;
        // The tryToStart test sits in the loop condition, so no attempt is made when the flag was
        // null.
        for (int i=0; tryToStart==true && i<6; i++) {  // try 6 times
                                                       // every 10s for 1min
          if ((startSNMPService()) == true) {
            System.out.println("startSNMPService() successful.");
            started = true;
            break;
          }
          try {
            System.out.println("startSNMPService() failed - retrying...");
            Thread.sleep(10000);
          }
          catch (java.lang.Exception e) {
            continue;
          }
        } //  end for loop

      if (tryToStart==true && started == false) {
        MessageBox mb = new MessageBox(
          getFrameParent(),
          mf.getMessage("SNMPI.startServiceFailTitle"),
          mf.getMessage("SNMPI.startServiceFailMsg"),
          3, 0);
        mb.dispose();
      }
      else if (started == true) {
        System.out.println("startSNMPService() was successful.");
      }

      } // end if Windows SNMP service is not running
    } // end if SNMP service installed

    System.out.println("End  do_cleanup().");
  }

  /**
   * Only logs; it releases no resources.
   */
  public void finalize() {
    System.out.println("SNMPInstallProduct.finalize() called...");
  }

}
