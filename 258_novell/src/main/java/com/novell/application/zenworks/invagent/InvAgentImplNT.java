/*
 * Runs an inventory scan on Windows through a native library and moves the resulting STR file to a
 * server. Static methods fetch the Windows, temp and agent directories from native code into
 * shared static fields, and LogStatus, abort() and reinitialize() work from those fields alone.
 * init() records those directories as settings, claims an InvAgentMutualExclusion flag keyed by
 * the Windows directory, reads the setup INI into the base settings and scan policy, and registers
 * the policy and XML-RPC handlers. doScan() then calls the native scan and keeps the returned STR
 * file name, which writeScanOutput() or a NativeInventoryThread sends through the XML-RPC client
 * or a registered output handler. cleanUp() removes the handlers, deletes intermediate files and
 * releases the flag.
 */
package com.novell.application.zenworks.invagent;

import com.novell.application.zenworks.services.console.Console;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * Settings, scan policy, base tables and handler lookups (getSettings, setSettings, setScanPolicy,
 * addHandler, getHandler and the like) come from InvAgentBase; this class only stores into and
 * reads from them by string key.
 */
public class InvAgentImplNT extends InvAgentBase
   implements InvAgentInterface 
{

   static {
      // Runs once when the class is initialized; every native method below binds to this library,
      // and if it cannot be loaded the class fails to initialize with an UnsatisfiedLinkError.
      System.loadLibrary("InvNatve");
   }
   // types of invAgent thread - Status, XMLRPC
   private static final String invAgentThreadStatus = "zfsInventoryAgent_Status";
   /**
    * The run() methods of the two nested thread classes compare getName() against these names
    * case-insensitively, so a thread does work only if it was constructed with the matching name.
    */
   private static final String invAgentThreadXMLRPC = "zfsInventoryAgent_XMLRPC";

   // filenames in the Settings and shared directory
   private static final String settingsFile = "INVSETUP.INI";
   /**
    * The status log kept by LogStatus lives in logDir under this name; init deletes it so each run
    * starts a fresh log.
    */
   private static final String logFile = "INVAGENT.LOG";
   /**
    * Intermediate INI file in the shared directory: init and cleanUp delete it,
    * writeScanIntermediate writes or appends a [POLICY] section to it, and its path is handed to
    * the XML-RPC client.
    */
   private static final String iniFile = "INVSCAN.INT";

   private static final String swDictionaryFile = "zeninvDictionary.xxx";

   /**
    * These three rule files sit in the shared directory; init deletes each one when its invUses*
    * setting is "false", and abort() and reinitialize() delete all three.
    */
   private static final String hwSetFile = "HWConfigRules.INT";
   private static final String swApplFile = "SWAPPL.INT";
   private static final String swRulesFile = "SWRULES.INT";

   /**
    * The two gzip dictionaries doScan downloads into the shared directory; downloadDictionary
    * strips the trailing ".gz" to name the decompressed copy.
    */
   public static final String generalDictionaryZipName = "generaldictionary.xml.gz";
   public static final String privateDictionaryZipName = "privatedictionary.xml.gz";
   /**
    * Used both as the GZIPInputStream buffer size and as the copy buffer and output buffer size
    * when a dictionary is decompressed.
    */
   public static final int BUFFER_SIZE = 32768;
   public static final String DEFAULT_GZIP_EXTN = ".gz";

   //Service name for Inventory Agent to send notification to Dictionary provider
   public static final String dictionaryProviderServiceName = "zenInvDictProvider";

   // keeps track of the initialization state of the InvAgent
   private int initState = 0;


   // SYSTEM WINDOWS, TEMPORARY, SHARED APP and SHARED DATA directories
   private static String windowsDir = null;
   /**
    * Directory fields are static, so every instance, the static helpers and the nested threads
    * share them; init and ImplNTgetNativePaths are the methods that assign them.
    */
   private static String tempDir = null;

   private static String sharedDir = null;
   /**
    * LogStatus builds the log path from this field, so log output goes wherever the last init or
    * ImplNTgetNativePaths call pointed it, which is the temp directory in both.
    */
   private static String logDir = null;


   private static final String productName = "Inventory";
   /**
    * Placed in parentheses in the prefix of every log line written by LogStatus.
    */
   private static final String moduleName = "InvAgent";


   /**
    * doScan passes the agent settings, shared and log directories, the numeric scan type as
    * psetupHandle, the hardware and software flags and the debug flag; the returned string is
    * treated as the STR file name unless it is null, empty or "Failure".
    */
   public native String scan(String pstrRootName, String psharedDir,
       String plogDir, int psetupHandle, boolean pscanHardware,
       boolean pscanSoftware, boolean pDebugFlag);


   public native boolean isClientInstalled();

   /**
    * abort() treats a true return as a successful stop and only then deletes the intermediate
    * files.
    */
   public static native boolean abortScan();

   /**
    * Takes the Windows, shared and temp directories in that order; reinitialize() reopens the
    * agent logs only when this returns true.
    */
   public static native boolean reinitializeScan(String windowsDir, String sharedDir, String tempDir);

   // native method calls into JNI
   public static native String getWindowsDir();
   public static native String getTempDir();
   public static native String getAgentDir();




   // name of the STR file just created
   public String scanExecuteSTR = null;

   // name of the STR file for xmlrpc transfer
   private String scanSTR = null;

   /**
    * The same field holds either the STR file name stored by doScan, an empty string after
    * writeScanOutput finishes, or "SUCCESS"/"ERROR" written back by NativeInventoryThread.
    */
   protected String getScanSTR()
   {
      return scanSTR;
   }

   /**
    * Called from doScan, writeScanOutput and the transfer thread; no synchronization guards the
    * field between them.
    */
   protected void setScanSTR(String scanSTR)
   {
      this.scanSTR = scanSTR;
   }

   // xmlrpc handler handlers
   private InvAgentXmlRpcClient xmlrpchandler = null;

   /**
    * Created lazily in init and kept across init calls, then registered under "readScanPolicy" for
    * readScanPolicy to look up.
    */
   private InvAgentPolicy polhandler = null;


   // resource bundle for locale support
   public static ResourceBundle res = null;

   /**
    * Refreshes the static state for the static entry points: reloads the resource bundle into res,
    * then asks native code for the Windows, temp and agent directories. Returns false on a missing
    * bundle, a link error or any other exception; fields assigned before the failure keep their
    * new values. Being static synchronized, it serializes with the other static synchronized
    * helpers on the class lock.
    */
   public static synchronized boolean ImplNTgetNativePaths() {
      // Verify the locale
      boolean result = false;
      try {
         // Replaces the bundle that instances also read through res, using the default locale at
         // the time of the call.
         res = ResourceBundle.getBundle(
                     "com.novell.application.zenworks.invagent.InvAgentResourcesNT",
                     Locale.getDefault());

         // initialize the class variables here..
         windowsDir = ImplNTwindowsDir();

         tempDir = ImplNTwindowsTempDir();
         // The log directory always follows the temp directory, matching what init does, so
         // LogStatus writes to the same place from both paths.
         logDir = tempDir;

         sharedDir = ImplNTagentDir();


         result = true;
      } catch (MissingResourceException mre) {
         System.out.println("Inventory(InvAgent): The resource bundle was not found.");
         result = false;
      }
      catch (UnsatisfiedLinkError e) {
         System.out.println("Inventory(InvAgent): unsatisfied link error while validating the Inventory Agent directories.");
         result = false;
      }
      catch (Exception e) {
         System.out.println("Inventory(InvAgent): exception error while validating the Inventory Agent directories.");
         result = false;
      }
      return result;
   }

   /**
    * Returns false whatever state the agent is in, so every console echo guarded by this call in
    * LogStatus stays silent.
    */
   public static synchronized boolean ImplNTgetDebug() {
      String debugStrFlag = "unknown";

      return false;
   }

   /**
    * Reads the platform file separator; if the property read throws, including when a null
    * property makes the String constructor throw, the backslash is returned instead.
    */
   public static synchronized String ImplNTgetPathSeparator() {
      String fileSeparator = null;
      try {
         fileSeparator = new String(System.getProperty("file.separator"));
      } catch (SecurityException se) {
         fileSeparator = "\\";
         System.out.println("Inventory(InvAgent): An internal error occurred in getPathSeparator() " + se.toString());
      } catch (Exception e) {
         fileSeparator = "\\";
         System.out.println("Inventory(InvAgent): An internal error occurred in getPathSeparator() " + e.toString());
      }

      return fileSeparator;
   }

   /**
    * This and the next two methods are thin synchronized wrappers that let static callers reach
    * the native directory lookups under the class lock.
    */
   public static synchronized String ImplNTwindowsDir() {
      return getWindowsDir();
   }


   public static synchronized String ImplNTagentDir() {
      return getAgentDir();
   }


   public static synchronized String ImplNTwindowsTempDir() {
      return getTempDir();
   }



   /**
    * Returns "default" for every key; reinitialize() relies on that value being accepted as
    * meaning the XML-RPC log should be reopened.
    */
   public static synchronized String ImplNTgetSettings(String key) {
      String result = "default";

      return result;
   }


   /**
    * Deletes fileName only when it exists and is a regular file, so a directory or a missing path
    * returns false. Unlike the instance deleteFile, its failure messages go straight to the
    * console and nothing is written to the status log.
    */
   public static synchronized boolean ImplNTdeleteFile(String fileName) {
      boolean result = false;
      File intermediateFile = null;

      intermediateFile = new File(fileName);
      if (intermediateFile != null) {
         try {
            if (intermediateFile.exists() &&
                intermediateFile.isFile()) {
               try {
                  result = intermediateFile.delete();
               } catch (SecurityException e) {
                  System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                     fileName + "), " +
                                     e.toString());
               } catch (Exception e) {
                  System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                     fileName + "), " +
                                     e.toString());
               }
            }
         } catch (SecurityException e) {
            System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                               fileName + "), " +
                               e.toString());
         } catch (Exception e) {
            System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                               fileName + "), " +
                               e.toString());
         }
      }

      // Reports only when the file is still present after the attempt, so a path that never
      // existed yields false without a message.
      if (intermediateFile.exists() && !result) {
         System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + ")");
      }


      return result;
   }


   /**
    * Stops a running scan from static context: refreshes the directories, asks native code to
    * abort, and on success deletes the four intermediate files from the shared directory. Returns
    * false when the directories cannot be refreshed or the native abort reports failure.
    */
   public static synchronized boolean abort() {
      boolean result = true;
      String module = null;
      String productStatus = null;
      String logStatus = null;
      String productCause = null;

      System.out.println("Inventory(InvAgent): Validating references for terminating the Inventory Agent...");
      if (ImplNTgetNativePaths() == false) {
         return false;
      }


      String pshared = InvAgentImplNT.sharedDir;
      String ptemp = InvAgentImplNT.tempDir;
      String pwindowsDir = InvAgentImplNT.windowsDir;

      System.out.println("Inventory(InvAgent): terminating execution...");
      // terminate the JNI run time used by the call
      result = abortScan();
      if (result){
         // clean up the ini files..for the system
         String fileSeparator = ImplNTgetPathSeparator();
         ImplNTdeleteFile(pshared + fileSeparator + iniFile);
         ImplNTdeleteFile(pshared + fileSeparator + swApplFile);
         ImplNTdeleteFile(pshared + fileSeparator + swRulesFile);
         ImplNTdeleteFile(pshared + fileSeparator + hwSetFile);
         System.out.println("Inventory(InvAgent): terminated.");
      }
      else {
         System.out.println("Inventory(InvAgent): unsuccessful status on executing this terminate command.");
      }


      return result;
   }


   /**
    * Looks for a live thread whose name matches stInventoryThreadType and returns that type string
    * on a hit, or "enumerate any" otherwise. With ExactMatch the name must equal the type ignoring
    * case; without it the name must start with the type, and startsWith is case-sensitive. For
    * example, a live thread named "zfsInventoryAgent_XMLRPC2" matches the XMLRPC type only when
    * ExactMatch is false.
    */
   public static String enumerateInventoryThreadStatus(String stInventoryThreadType, boolean ExactMatch){

     String stResult = "enumerate any";
     int count, i, j;
     Thread[] ewTherads = new  Thread[127];
     Thread ewThread;
     String stTherad;

     try {

       // Thread.enumerate copies the active threads of the caller's thread group and its subgroups
       // into the array; threads beyond the 127 slots are silently left out of the search.
       count = Thread.enumerate(ewTherads);
       if (count > 0) {
         for (i = 0; i < count; i++) {
           ewThread = ewTherads[i];
           stTherad = ewThread.getName();

           if (ExactMatch) {
             if (stTherad.equalsIgnoreCase(stInventoryThreadType)) {
               if (ewThread.isAlive()) {
                 stResult = stInventoryThreadType;
                 break;
               }
             }
           }
           else {
             if (stTherad.startsWith(stInventoryThreadType)) {
               if (ewThread.isAlive()) {
                 stResult = stInventoryThreadType;
                 break;
               }
             }
           }

         }
       }

     }
       catch (SecurityException e) {
       // threads may not be enumerated; report no active thread
     }

     return stResult;

   }


   /**
    * Resets the agent from static context: refreshes the directories, calls the native
    * reinitialize, deletes the four intermediate files, reopens the policy enforcer and XML-RPC
    * logs, and records the reset in the status log. Returns the native result, or false when the
    * directories cannot be refreshed.
    */
   public static synchronized boolean reinitialize() {
      boolean result = false;
      String module = null;
      String productStatus = null;
      String logStatus = null;
      String productCause = null;

      System.out.println("Inventory(InvAgent): Validating references for reinitializing the Inventory Agent...");
      if (ImplNTgetNativePaths() == false) {
         return false;
      }

      String pshared = InvAgentImplNT.sharedDir;
      String ptemp = InvAgentImplNT.tempDir;
      String pwindowsDir = InvAgentImplNT.windowsDir;

      String plogDir = null;
      String plogFile = null;
      //the resource bundle has been initialized by ImplNTgetNativePaths()
      String resetLog = res.getString("IA_RESET_LOG");

      try {
         System.out.println("Inventory(InvAgent): reinitializing the Inventory Agent...");
         result = reinitializeScan(pwindowsDir, pshared, ptemp);
         if (result){
            System.out.println("Inventory(InvAgent): reinitialized the Inventory Agent.");
            String fileSeparator = ImplNTgetPathSeparator();

            ImplNTdeleteFile(pshared + fileSeparator + iniFile);
            ImplNTdeleteFile(pshared + fileSeparator + swApplFile);
            ImplNTdeleteFile(pshared + fileSeparator + swRulesFile);
            ImplNTdeleteFile(pshared + fileSeparator + hwSetFile);

            // Now reinitialize the log files

            //LogFile1 -Policy Enforcer logfile
            plogDir = InvAgentPolicyEnforcerLog.getLogDir();
            // "default" is the sentinel for an unset log location: the directory falls back to the
            // shared directory and the name to a fixed file, so an unset enforcer log becomes
            // INVAGENTPOLICYENFORCER.LOG in the shared directory.
            if (plogDir.equalsIgnoreCase("default")) {
               plogDir = pshared;
            }
            plogFile = InvAgentPolicyEnforcerLog.getLogFile();
            if (plogFile.equalsIgnoreCase("default")) {
               plogFile = "INVAGENTPOLICYENFORCER.LOG";
            }
            System.out.println("Inventory(InvAgent): reinitializing the Inventory Agent's PolicyEnforcerSettings " + plogFile + ", "+ plogDir);
            // The directory is handed over with a trailing separator already appended, so the
            // receiving log class gets a ready prefix.
            InvAgentPolicyEnforcerLog.reinitLogDir(plogFile, plogDir + fileSeparator);

            //LogFile2 -XMLRPC logfile
            String sXmlRpcUsed = ImplNTgetSettings("agentUsesXmlRpc");
            // Since ImplNTgetSettings returns "default" for every key, this condition currently
            // holds and the XML-RPC log is always reopened here.
            if (sXmlRpcUsed != null &&
                (sXmlRpcUsed.equalsIgnoreCase("true") ||
                 sXmlRpcUsed.equalsIgnoreCase("default"))) {
               // reinitialize
               plogDir = InvAgentXmlRpcClient.getLogDir();
               if (plogDir.equalsIgnoreCase("default")) {
                  plogDir = pshared;
               }
               plogFile = InvAgentXmlRpcClient.getLogFile();
               if (plogFile.equalsIgnoreCase("default")) {
                  plogFile = "INVAGENTSTRTRANSFER.LOG";
               }
               System.out.println("Inventory(InvAgent): reinitializing the Inventory Agent's XmlRpcSettings " + plogFile + ", "+ plogDir);
               InvAgentXmlRpcClient.reinitLogDir(plogFile, plogDir + fileSeparator);
            }


            // Now log the reset to the Log file
            InvAgentImplNT.LogStatus("INFORMATION", resetLog);
            InvAgentImplNT.LogStatus("INFORMATION", res.getString("IA_RESET_TRIGGER"));
         }
         else {
            System.out.println("Inventory(InvAgent): failure in reinitializing the Inventory Agent.");
         }
      } catch (UnsatisfiedLinkError e) {
         // A native method missing from the library lands here; the result keeps whatever value it
         // had, which is false if the native call itself failed to link.
         System.out.println("Inventory(InvAgent): unsatisfied link error while reinitializing the Inventory Agent.");
     } catch (Exception e) {
         System.out.println("Inventory(InvAgent): general error while reinitializing the Inventory Agent.");
      }


      return result;
   }


   // Default Constructor
   public InvAgentImplNT()
   {
      super();
      // Loads the resource bundle into the shared static res; if it is missing, res keeps its
      // previous value, which is null on first use, and init then returns false before doing
      // anything.
      try
      {
         res = ResourceBundle.getBundle(
            "com.novell.application.zenworks.invagent.InvAgentResourcesNT",
            Locale.getDefault());
      }
      catch (MissingResourceException mre)
      {
         System.out.println("Inventory(InvAgent): The resource bundle was not found.");
      }
   }



   // inventory agent initialization
   public boolean init()
   {
      // init advances initState from 1 to 9 as each stage completes, and cleanUp acts only once
      // initState is above zero. Each failure that is logged after the exclusion flag has been set
      // also tries to reset that flag. The method returns true only when the XML-RPC handler has
      // been registered at the end.
      boolean result = false;

      Hashtable<String, String> scanSettings = null;

      // res could have been corrupted
      if (res == null) {
         // Returning before any setting or flag is touched leaves initState at 0, so a following
         // cleanUp does nothing.
         return result;
      }

      // debug is not enabled here
      setDebug(false);

      // initialize the Windows Directory
      windowsDir = getWindowsDir();
      // Native code reports an unreachable directory as null or the text "Unknown"; both stop init
      // before the exclusion flag is claimed.
      if (windowsDir == null ||
          windowsDir.equalsIgnoreCase("Unknown")) {
         // could not get to the windows dir
         String errorDirS = res.getString("IA_INIT_DIRSETTINGSERROR");
         LogStatus("ERROR", errorDirS);
         return result;
      }

      // append as the settingsDir and sharedDir
      try {
         // Both the settings and shared directories start as the Windows directory; the shared one
         // is replaced further down by the agent directory from native code.
         setSettings("agentSettingsDir", windowsDir);

         // need the same information appended as the sharedDir as well
         setSettings("agentSharedDir", windowsDir);
      } catch (Exception e) {
         // internal error occurred when settings were written
         String errorDirS = res.getString("IA_INIT_DIRSETTINGSERROR");
         LogStatus("ERROR", errorDirS);
         return result;
      }



      // initialize the tempDir
      tempDir = getTempDir();
      if (tempDir == null ||
          tempDir.equalsIgnoreCase("Unknown")) {
         // could not get to the temp directory
         String errorDirS = res.getString("IA_INIT_DIRSETTINGSERROR");
         LogStatus("ERROR", errorDirS);
         return result;
      }
      // append as the logDir
      try {
         // From this point LogStatus writes into the temp directory.
         logDir = tempDir;
      } catch (Exception e) {
         String errorDirS = res.getString("IA_INIT_DIRSETTINGSERROR");
         LogStatus("ERROR", errorDirS);
         return result;
      }

      try {
         setSettings("agentLogDir", logDir);
      } catch (Exception e) {
         // internal error occurred when settings were written
         String errorDirS = res.getString("IA_INIT_DIRSETTINGSERROR");
         LogStatus("ERROR", errorDirS);
         return result;
      }

      // set the status flag for the inventory agent, so that
      // agents triggered at the same time do not run concurrently
      if (InvAgentMutualExclusion.getMutualExclusion(windowsDir)) {
         // The flag is already set, so another run is taken to be active; init logs and returns
         // without resetting the flag, leaving the other run's claim in place.
         String mutexMessage = res.getString("IA_SCHEDULE_TRIGGER");
         LogStatus("INFORMATION", mutexMessage);

         // if Mutual exclusion is in place; log error
         String errorExclusionS = res.getString("IA_SCHEDULE_MUTUALEXCLUSIONERROR");
         LogStatus("ERROR", errorExclusionS);

         return result;
      }

      // If the flag cannot be set, nothing needs undoing, so this failure returns without a reset.
      if (!InvAgentMutualExclusion.setMutualExclusion(windowsDir)) {
         // if debug is enabled
         if (getDebug()) {
            System.out.println("Inventory(InvAgent): Unable to set state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
         }
         String errorStateS = res.getString("IA_INIT_SETSTATEFAILURE");
         LogStatus("ERROR", errorStateS);
         return result;
      }


      // The flag is now owned by this instance; initState above zero is what lets cleanUp release
      // it later.
      initState = 1;


      // validate the agent directory reported by the JNI
      String plogDir = getAgentDir();

      // The agent directory from native code gets the same null/"Unknown" check, but a failure now
      // has to release the flag already claimed.
      if (plogDir == null ||
          plogDir.equalsIgnoreCase("Unknown")) {
         String errorDirS = res.getString("IA_INIT_VALIDATEERROR");
         LogStatus("ERROR", errorDirS);

         // reset the flag here, if dirs set are invalid
         if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
            // if debug is enabled
            if (getDebug()) {
               System.out.println("Inventory(InvAgent): Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
            }
            String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
            LogStatus("ERROR", errorStateS);
         }

         return result;
      }


      initState = 2;

      // The comparison is by reference, so equal text held in a different String object still
      // takes this branch and writes agentSharedDir and the static sharedDir again, which leaves
      // the same value.
      if (plogDir != getSettings("agentSharedDir")) {
         try {
            setSettings("agentSharedDir", plogDir);
            sharedDir = plogDir;
         }
         catch (Exception e) {
            // internal error occurred when settings were written
            String errorDirS = res.getString("IA_INIT_ALTDIRSETTINGSERROR");
            LogStatus("ERROR", errorDirS);
            if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
               // if debug is enabled
               if (getDebug()) {
                  System.out.println("Inventory(InvAgent):Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
               }
               String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
               LogStatus("ERROR", errorStateS);
            }

            return result;
         }
      }


      initState = 3;
      // during initialization, get rid of any INVSCAN.INT left from previous runs
      String internalFile = getSettings("agentSharedDir") +
              getPathSeparator() + iniFile;
      // Clears an INVSCAN.INT left by an earlier run so writeScanIntermediate starts a new file
      // instead of appending to stale content.
      deleteFile(internalFile);



      // These are the implicit settings
      try {
         // Written before the setup file is read; the agentUsesPolicyEnforcer and agentUsesXmlRpc
         // checks further down read these keys back after setBaseSetting has run.
         setSettings("agentUsesPolicyEnforcer", "true");

         setSettings("agentUsesXmlRpc", "true");

         setSettings("agentUsesHTTPS", "false");
      }
      catch (Exception e) {
          // internal error occurred when settings were written
         System.out.println("Inventory(InvAgent): An internal error occurred in the Agent's settings " + e.toString());
         String errorDirS = res.getString("IA_INIT_IMPLICITSETTINGSERROR");
         LogStatus("ERROR", errorDirS);

         if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
            // if debug is enabled
            if (getDebug()) {
               System.out.println("Inventory(InvAgent): Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
            }
            String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
            LogStatus("ERROR", errorStateS);
         }

         return result;
      }


      initState = 4;


      // wipe out the log file of the previous run
      String logInternalFile = getSettings("agentLogDir") +
              getPathSeparator() + logFile;
      // Status messages logged earlier in this call go into the old log and are lost with it,
      // which is why the trigger message is logged only after this delete.
      deleteFile(logInternalFile);




      // The following status message goes here after the log file has been wiped out

      initState = 5;

      // now log the schedule trigger
      String mutexMessage = res.getString("IA_SCHEDULE_TRIGGER");
      // With the log file gone, this first LogStatus call creates a new file headed by the status
      // title line.
      LogStatus("INFORMATION", mutexMessage);


      // now read the settings
      try {
         // readScanSettings returns null when the setup file does not exist and throws when it
         // cannot be read; both cases release the flag and return false.
         scanSettings = readScanSettings();

         if (scanSettings == null) {
            if (getDebug()) {
               System.out.println("Inventory(InvAgent): An error occured while reading the INVSETUP.INI file.");
            }
            String settingsMessage  = res.getString("IA_INIT_READSETTINGSERROR");
            LogStatus("ERROR", settingsMessage);

            if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
               // if debug is enabled
               if (getDebug()) {
                  System.out.println("Inventory(InvAgent): Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
               }
               String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
               LogStatus("ERROR", errorStateS);


            }

            return result;
         }

         initState = 6;


         // store these in the InvAgent Settings
         setBaseSetting(scanSettings);



         initState = 7;

         //init the running setting with the setup setting
         String theVal = getSettings("invServerDN");
         // Each setup value is copied into the scan policy only when present, so a missing key
         // leaves the policy's existing entry untouched.
         if (theVal != null) {
            setScanPolicy("invServerDN", theVal);
         }

         theVal = getSettings("agentIgnoreTriggerByEnforcer");
         if (theVal != null) {
            setScanPolicy("agentIgnoreTriggerByEnforcer", theVal);
         }

         theVal = getSettings("invScanType");
         if (theVal != null) {
            setScanPolicy("invScanType", theVal);
         }

         theVal = getSettings("invServerXmlServiceName");
         if (theVal != null) {
            setScanPolicy("invServerXmlServiceName", theVal);
         }


         theVal = getSettings("invServerProxyAddress");
         if (theVal != null) {
            setScanPolicy("invServerProxyAddress", theVal);
         }

         theVal = getSettings("invServerProxyXmlRpcPort");
         if (theVal != null) {
            setScanPolicy("invServerProxyXmlRpcPort", theVal);
         }

         theVal = getSettings("invDisableScan");
         if (theVal != null) {
            setScanPolicy("invDisableScan", theVal);
         }

         theVal = getSettings("invSWScan");
         if (theVal != null) {
            setScanPolicy("invSWScan", theVal);
         }


         theVal = getSettings("invSWProductScan");
         if (theVal != null) {
            setScanPolicy("invSWProductScan", theVal);
         }

         theVal = getSettings("invDoOnlySWCustomScan");
         if (theVal != null) {
            setScanPolicy("invDoOnlySWCustomScan", theVal);
         }

         theVal = getSettings("invDoOnlySWCustomScanType");
         if (theVal != null) {
            setScanPolicy("invDoOnlySWCustomScanType", theVal);
         }


         // verify the Dictionary dependencies
         int countUsedVersions = 0;

         boolean useDynamicDictionaryPath = false;
         String doAssetCollection = "false";
         String useZIP = "false";

         theVal = getSettings("invUseszeninvDictionaryPath");
         String dictionaryFile = getSettings("agentSharedDir") +
                 getPathSeparator() + swDictionaryFile;
         // A null value here throws NullPointerException, which the outer catch turns into a
         // logged settings error, a flag reset and a false return.
         if (theVal.equalsIgnoreCase("true")) {
            useDynamicDictionaryPath = true;

         }


         String configurationFile = getSettings("agentSharedDir") +
                 getPathSeparator() + hwSetFile;
         theVal = getSettings("invUsesHWRules");
         // "true" keeps the hardware rule file, "false" deletes it, and any other text leaves it
         // as it is; the two software rule files below follow the same rule.
         if (theVal.equalsIgnoreCase("true")) {

         }
         else if (theVal.equalsIgnoreCase("false")) {
            // remove the file
            deleteFile(configurationFile);
         }


         String swApplFile1 = getSettings("agentSharedDir") +
                              getPathSeparator() + swApplFile;

         theVal = getSettings("invUsesSWAPPL");
         if (theVal.equalsIgnoreCase("true")) {

         }
         else if (theVal.equalsIgnoreCase("false")) {
            // remove the file
            deleteFile(swApplFile1);
         }


         String swRulesFile1 = getSettings("agentSharedDir") +
                               getPathSeparator() + swRulesFile;
         theVal = getSettings("invUsesSWRULES");
         if (theVal.equalsIgnoreCase("true")) {

         }
         else if (theVal.equalsIgnoreCase("false")) {
            // remove the file
            deleteFile(swRulesFile1);
         }


         theVal = getSettings("invUsesASSET");
         doAssetCollection = theVal;

         theVal = getSettings("invUsesZIP");
         useZIP = theVal;



         // The handler is registered under the name readScanPolicy looks up, and readScanPolicy
         // accepts it only if it is an InvAgentPolicyHandler.
         String policyEnforcerUsed = getSettings("agentUsesPolicyEnforcer");
         if (policyEnforcerUsed != null) {
            if (policyEnforcerUsed.equalsIgnoreCase("true")) {

               if (polhandler == null) {
                  polhandler = new InvAgentPolicy();
               }

               addHandler("readScanPolicy",  polhandler);
            }
            else if (policyEnforcerUsed.equalsIgnoreCase("false")) {
            }
            else {
               if (getDebug())
                  System.out.println("Inventory Agent: An error occurred in getSettings(), key=<agentUsesPolicyEnforcer>");
            }
         }
         else {
            if (getDebug()) {
               System.out.println("Inventory Agent: An internal error occurred in getSettings(), key=<agentUsesPolicyEnforcer>");
            }
         }



         initState = 8;


         String xmlRpcUsed = getSettings("agentUsesXmlRpc");
         if (xmlRpcUsed != null) {
            if (xmlRpcUsed.equalsIgnoreCase("true")) {
               // The client receives the INVSCAN.INT path and the names of the policy keys for
               // server DN, service name, proxy address and port, not their values.
               String inventory = getSettings("agentSharedDir") + getPathSeparator() + iniFile;
               // Created only when no client exists yet, so a repeated init reuses the earlier
               // client together with the debug flag it was built with.
               if (xmlrpchandler == null) {
                  xmlrpchandler = new InvAgentXmlRpcClient(inventory, "invServerDN",
                                       "invServerXmlServiceName",
                                       "invServerProxyAddress",
                                       "invServerProxyXmlRpcPort",
                                       getDebug());

               }
               // One client serves both the input and output names; writeScanOutput and the
               // transfer thread use the client directly when it exists.
               addHandler("readScanInputs",  xmlrpchandler);
               addHandler("writeScanOutput",  xmlrpchandler);

               initState = 9;

               result = true;

            }
            else if (xmlRpcUsed.equalsIgnoreCase("false")) {
            }
            else {
               if (getDebug())
                  System.out.println("Inventory Agent: An error occurred in getSettings(), key=<agentUsesXmlRpc>");
            }
         }
         else {
            if (getDebug()) {
               System.out.println("Inventory Agent: An internal error occurred in getSettings(), key=<agentUsesXmlRpc>");
            }
         }
      } catch (Exception e) {
         if (getDebug()) {
            System.out.println("Inventory Agent: Unable to read the INVSETUP.INI file, " + e.toString());
         }
         // Any exception in the settings stage lands here, including the NullPointerException from
         // a missing invUses* value; the flag is then released and result stays false.
         String settingsMessage  = res.getString("IA_INIT_READSETTINGSEXCEPTION");
         LogStatus("ERROR", settingsMessage);

         if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
            // if debug is enabled
            if (getDebug()) {
               System.out.println("Inventory Agent: Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());
            }
            String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
            LogStatus("ERROR", errorStateS);
         }
      }

      return result;

   }



   /** This method cleans up the InventoryAgent once init() got past its first stage
     */
   public void cleanUp() {
      // Undoes init when it got past claiming the exclusion flag: removes the three handler
      // registrations, deletes INVSCAN.INT and the two software rule files unless debug is on,
      // then resets the flag. initState is not lowered, so a second call resets the flag again.
      String inventory = null;
      String continueOnFailure = null;

      // only if the inventory agent was initialized, we can go ahead and
      // perform the clean up here
      if (initState <= 0) {
         return;
      }

      // remove the added handlers always here
      removeHandler("readScanPolicy");
      removeHandler("readScanInputs");
      removeHandler("writeScanOutput");

      // With debug on, the intermediate files are kept on disk for inspection; the hardware rule
      // file is not deleted here.
      inventory = getSettings("agentSharedDir") + getPathSeparator() + iniFile;
      if (getDebug() == false) {
         // remove the intermediate XML file
         deleteFile(inventory);
      }

      // remove the intermediate swappl file
      inventory = getSettings("agentSharedDir") + getPathSeparator() + swApplFile;
      if (getDebug() == false) {
         // remove the intermediate SWAPPL file
         deleteFile(inventory);
      }

      // remove the intermediate swrules file
      inventory = getSettings("agentSharedDir") + getPathSeparator() + swRulesFile;
      if (getDebug() == false) {
         // remove the intermediate SWRULES file
         deleteFile(inventory);
      }

      // dynamic dictionary file
      continueOnFailure = "true";
      try {
         continueOnFailure = getSettings("invUseszeninvDictionaryPath");
      } catch (Exception e) {
      }
      if (continueOnFailure.equalsIgnoreCase("true")) {
      }

      // at the end of every scan statistics gathering cycle
      // reset the mutual exclusion flag state
      if (!InvAgentMutualExclusion.resetMutualExclusion(windowsDir)) {
         // if debug is enabled
         if (getDebug())
            System.out.println("Inventory Agent: Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

         String errorStateS = res.getString("IA_INIT_RESETSTATEFAILURE");
         LogStatus("ERROR", errorStateS);
      }

   }



   // read scan settings
   public Hashtable readScanSettings()
           throws Exception {
      // Reads key=value lines from the setup INI in the settings directory and keeps only pairs
      // whose key already yields a non-null getSettings value; other lines are skipped. Returns
      // null when the file does not exist. For "invScanType = 6" the key is "invScanType" and the
      // value "6", both trimmed, with everything after the first '=' taken as the value.
      Hashtable<String, String> systemSettings = null;
      File intermediateFile = null;
      String systemInventory = null;
      BufferedReader inputFileHandler = null;
      String keyStrS = null;
      String valueStrS = null;
      String line = null;
      int index = 0;
      boolean hasKeyValue = false;
      FileInputStream inputStream = null;

      // Open the INVSETUP.INI file for reading
      systemInventory = getSettings("agentSettingsDir") +
                        getPathSeparator() + settingsFile;

      // intermediateFile will hold the reference of the settings file
      intermediateFile = new File(systemInventory);

      if (intermediateFile != null) {
         try {
            if (intermediateFile.exists()) {
               try {
                  // The FileNotFoundException branch covers a file that vanished or cannot be
                  // opened between the exists() check and this open.
                  inputStream = new FileInputStream(intermediateFile);
               } catch (FileNotFoundException e) {
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: Unable to read the INVSETUP.INI file, " +
                             e.toString());
                  }
                  throw new Exception("Inventory Agent: The Settings file " +
                                      settingsFile + " was not found");
               } catch (IOException ioe) {
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: Unable to read the INVSETUP.INI file," +
                             ioe.toString());
                  }
                  throw new Exception(ioe.toString());
               }

               try {
                  // InputStreamReader uses the platform default charset to decode the file.
                  inputFileHandler = new BufferedReader(new InputStreamReader(inputStream));
               } catch (Exception e) {
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: Unable to read the INVSETUP.INI file," +
                             e.toString());
                  }
                  throw e;
               }

               // instantiate the settings
               systemSettings = new Hashtable<String, String>();

               try {
                  // read line after line till an empty line is reached
                  while (true) {
                     line = inputFileHandler.readLine();

                     // Reading stops at the first empty line; at end of file readLine returns null
                     // and this call throws NullPointerException, which the generic catch below
                     // handles.
                     if (line.length() == 0)
                     	break;
                     else {
                        if ( (index = line.indexOf("=")) != -1) {

                           // look for the key
                           keyStrS = line.substring(0, index).trim();

                           // tally it up with the known settings
                           if ( (valueStrS = getSettings(keyStrS)) != null) {
                              // if the key found here is a valid key available
                              valueStrS = line.substring(index + 1).trim();
                              System.out.println(
                                      "Inventory Agent: Found KeyValuePair in INVSETUP.INI, " +
                                      keyStrS + " = " + valueStrS);
                              systemSettings.put(keyStrS, valueStrS);
                              hasKeyValue = true;
                           }
                        }
                     }
                  } // while(true)
               } catch (IOException eio) {
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: An error occurred while reading information from the INVSETUP.INI file, " +
                             eio.toString());
                  }
                  throw new Exception(eio.toString());
               } catch (Exception e) {
                  // A read that ends in an exception still counts as success if at least one known
                  // pair was stored: a file of "a=1" and "b=2" with no trailing blank line returns
                  // both pairs, while a file with no known keys rethrows the exception.
                  if (!hasKeyValue) {
                     if (getDebug()) {
                        System.out.println("Inventory Agent: An error occurred while reading information from the INVSETUP.INI file," +
                                           e.toString());
                     }
                     throw e;
                  }
               } finally {
                  // close the settings file
                  inputFileHandler.close();
               }
            }
         } catch (SecurityException e) {
            // unable to verify the file
            if (getDebug()) {
               System.out.println(
                       "Inventory Agent: Unable to verify the INVSETUP.INI file, " +
                       e.toString());
            }
            throw new Exception(e.toString());
         } catch (Exception e) {
            if (getDebug()) {
               System.out.println("Inventory Agent: Unable to verify the INVSETUP.INI file, " +
                                  e.toString());
            }
            throw e;
         }
      }
      // return the setup settings
      return systemSettings;
   }


   // read scan policy
   public Hashtable readScanPolicy() throws Exception {
      // Asks the registered policy handler to read the scan policy, passing the shared directory
      // as the only argument. The table is stored as the base policy only when
      // agentUsesPolicyEnforcer is "true". Every failure, including an exception from the handler,
      // is logged and answered with null instead of being thrown.
      Hashtable<String, String> scanPolicy = null;
      Vector<Object> scanArgs = new Vector<Object>();
      Object polObject = null;

      Object obj = getHandler("readScanPolicy");
      if (obj != null) {
         try {
            // now populate the args to be passed to the handler
            scanArgs.addElement(getSettings("agentSharedDir"));

            if (obj instanceof InvAgentPolicyHandler) {
               // The handler's execute result is cast unchecked to a String-keyed table; a result
               // of another type raises ClassCastException, which the catch below logs as a
               // handler failure.
               scanPolicy = (Hashtable<String, String>) ( (InvAgentPolicyHandler) obj).execute(
                       "readScanPolicy", scanArgs);

               // after scanpolicy info is read, set the scanPolicy into the agentSettings
               if (scanPolicy != null) {
                  String polUsed = getSettings("agentUsesPolicyEnforcer");
                  if (polUsed != null &&
                      polUsed.equalsIgnoreCase("true")) {
                     // write the hashtable into basePolicy
                     setBasePolicy(scanPolicy);
                  }
               }
               else {
                  String errorStrS = res.getString("IA_READ_SCANPOLICYERROR");
                  LogStatus("ERROR", errorStrS);
               }
            }
            else {
               String errorStrS = res.getString("IA_READ_SCANPOLICYERROR");
               LogStatus("ERROR", errorStrS);
            }

         } catch (Exception e) {
            String errorStrS = res.getString("IA_HANDLER_SCANPOLICYFAILURE");
            LogStatus("ERROR", errorStrS);
         }
      }
      else {
         String errorStrS = res.getString("IA_HANDLER_SCANPOLICYERROR");
         LogStatus("ERROR", errorStrS);
      }


      return scanPolicy;
   }


   // read inputs for the scan operation - via a handler
   // at this time, the handler is enabled to be a XMLRPC handler
   public Hashtable readScanInputs() throws Exception {
      // Mirrors readScanPolicy for scan inputs: the handler registered under "readScanInputs" gets
      // the shared directory, and its table becomes the base input only when agentUsesXmlRpc is
      // "true". Failures are logged and null returned.
      Hashtable<String, String> scanInputs = null;
      Vector<Object> scanArgs = new Vector<Object>();
      Object polObject = null;

      Object obj = getHandler("readScanInputs");
      if (obj != null) {
         try {
            // now populate the args to be passed to the handler
            scanArgs.addElement(getSettings("agentSharedDir"));

            if (obj instanceof InvAgentInputHandler) {
               scanInputs = (Hashtable<String, String>)
                            ( (InvAgentInputHandler) obj).execute(
                       "readScanInputs", scanArgs);

               // after the inputs are read, set them into the agentSettings
               if (scanInputs != null) {
                  // if from the xmlrpc handler
                  String xmlrpcUsed = getSettings("agentUsesXmlRpc");
                  if (xmlrpcUsed != null &&
                      xmlrpcUsed.equalsIgnoreCase("true")) {
                     // write the hashtable into basescanInputs
                     setBaseInput(scanInputs);
                  }
               }
               else {
                  String errorStrS = res.getString("IA_READ_SCANINPUTSERROR");
                  LogStatus("ERROR", errorStrS);
               }
            }
            else {
               String errorStrS = res.getString("IA_READ_SCANINPUTSERROR");
               LogStatus("ERROR", errorStrS);
            }

         } catch (Exception e) {
            String errorStrS = res.getString("IA_HANDLER_SCANINPUTSFAILURE");
            LogStatus("ERROR", errorStrS);
         }
      }
      else {
         String errorStrS = res.getString("IA_HANDLER_SCANINPUTSERROR");
         LogStatus("ERROR", errorStrS);
      }


      return scanInputs;
   }


   // write the intermediate file
   public boolean writeScanIntermediate() throws Exception {
      // Writes the base policy as a [POLICY] section into INVSCAN.INT when the policy enforcer is
      // enabled. Returns true without writing when both features are "false" or either setting is
      // null. Failures in building or writing the section are logged to the console and rethrown.
      boolean result = true;
      String inventory = null;
      boolean mustAppendFile = false;
      File intermediateFile = null;
      BufferedWriter outputFileWriter = null;

      String policyEnforcerUsed = getSettings("agentUsesPolicyEnforcer");
      String xmlRpcUsed = getSettings("agentUsesXmlRpc");

      if (xmlRpcUsed != null &&
          policyEnforcerUsed != null) {
         if ((xmlRpcUsed.equalsIgnoreCase("false")) &&
             (policyEnforcerUsed.equalsIgnoreCase("false"))) {
            return true;
         }

         if (policyEnforcerUsed.equalsIgnoreCase("true")) {
            // write the policy information into the INVSCAN.INT file
            mustAppendFile = false;
            outputFileWriter = null;

            inventory = getSettings("agentSharedDir") +
                        getPathSeparator() + iniFile;

            // intermediateFile will hold the reference of the iniFile
            intermediateFile = new File(inventory);
            if (intermediateFile != null) {
               try {
                  // An existing file is appended to, so every call without a preceding delete adds
                  // another [POLICY] section; init's delete keeps each run to one section.
                  if (intermediateFile.exists()) {
                     mustAppendFile = true;
                  }
               } catch (SecurityException e) {
                  // unable to verify the file
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: Unable to verify the INVSCAN.INT internal file, " +
                             e.toString());
                  }
                  throw new Exception(e.toString());
               } catch (Exception e) {
                  if (getDebug()) {
                     System.out.println(
                             "Inventory Agent: Unable to verify the INVSCAN.INT internal file, " +
                             e.toString());
                  }
                  throw e;
               }
            }

            // Open the INVSCAN.INT file for writing
            try {
               if (mustAppendFile) {
                  // append file
                  outputFileWriter = new BufferedWriter(new FileWriter(
                          inventory, true));
               }
               else {
                  outputFileWriter = new BufferedWriter(new FileWriter(
                          inventory));
               }

               Hashtable<String, String> scanInputs = getBaseSetting();
               String configFile = null;
               String configContents = null;

               Hashtable<String, String> scanPolicy = getBasePolicy();

               // The writer is already open, so when the file did not exist it has been created
               // empty before this exception is thrown.
               if (scanPolicy == null) {
                  if (getDebug()) {
                     System.out.println("Inventory Agent: Unable to get Policy information.");
                  }
                  throw new Exception("Inventory Agent: Unable to get Policy information");
               }

               Hashtable<String, String> scanOverwriteOutput = null;

               Hashtable<String, String> mergedHashtable = null;

               String lineout = null;
               String lineout1 = "[POLICY]";
               outputFileWriter.write(lineout1, 0, lineout1.length());
               outputFileWriter.newLine();

               // Keys come from the base policy but values from getScanPolicy, so a key whose
               // running value is null is left out; line order follows Hashtable enumeration and
               // is not defined.
               Enumeration<String> keys = scanPolicy.keys();
               String key = null;
               String value = null;
               String line1 = null;
               while (keys.hasMoreElements()) {
                  key = keys.nextElement();
                  value = getScanPolicy(key);
                  if (value != null) {
                     line1 = key + "=" + value;
                     outputFileWriter.write(line1, 0, line1.length());
                     outputFileWriter.newLine();
                  }
               }

               // make use of the writer again
               outputFileWriter.newLine();
               // The section ends with an empty line after the last pair.
               outputFileWriter.flush();
               outputFileWriter.close();
            } catch (IOException eio) {
               // error opening the INVSCAN.INT file
               if (outputFileWriter != null) {
                  outputFileWriter.close();
               }
               if (getDebug()) {
                  System.out.println(
                          "Inventory Agent: Unable to get Policy information, " +
                          eio.toString());
               }

               Console.Output("Inventory Agent: Unable to get Policy information, " +
                              eio.toString(), 4);
               throw new Exception(eio.toString());
            } catch (Exception e) {
               if (outputFileWriter != null) {
                  outputFileWriter.close();
               }
               if (getDebug()) {
                  System.out.println("Inventory Agent: Unable to get Policy information, " +
                                     e.toString());
               }
               Console.Output("Inventory Agent: Unable to get Policy information, " +
                              e.toString(), 4);
               throw e;
            }
         }
      }

      return result;
   }


   // download the dictionary for the windows platform
   public boolean downloadDictionary(String targetDir, String dictionaryFileName, boolean continueOnFailure,
                                     boolean isValidate, boolean isSuppressDatabaseWrite)
   {
      // Downloads a gzip dictionary through the XML-RPC client and decompresses it next to the
      // download. The result is true only when the download reports success; a decompression error
      // is logged but does not change it. For targetDir "C:\agent" and "generaldictionary.xml.gz"
      // the download goes to "C:\agent\generaldictionary.xml.gz" and is unpacked to
      // "C:\agent\generaldictionary.xml".
      Boolean result = new Boolean(false);
      boolean bResult = false;
      Boolean oldValue=null;

      String fileName = targetDir + "\\" + dictionaryFileName;

      try{
         // Without a client nothing is downloaded, bResult stays false, and the method goes on to
         // unpack any .gz file already on disk.
         if (xmlrpchandler != null) {
            String lastServiceName = xmlrpchandler.m_xmlRpcServiceName;
            xmlrpchandler.m_xmlRpcServiceName = this.dictionaryProviderServiceName;

            // the server DN is read from the scan policy
            xmlrpchandler.m_xmlRpcServerDN = this.getScanPolicy("invServerDN");
            // The service name is switched to the dictionary provider only for this call; the
            // finally block restores it so later STR transfers through the same client use the
            // original service.
            try {
               oldValue = xmlrpchandler.downloadDictionary(fileName, dictionaryFileName, continueOnFailure, isValidate, isSuppressDatabaseWrite);
            } finally {
               xmlrpchandler.m_xmlRpcServiceName = lastServiceName;
            }
            if (oldValue != null) {
               bResult = oldValue.booleanValue();
            }
            // A null or false download result returns at once, so no decompression is attempted
            // after a reported failure.
            if (oldValue == null || bResult == false) {
               String strErrorMsg=new StringBuffer().append("Dictionary Update Operation failed for ").append(fileName).toString();
               LogStatus("ERROR", strErrorMsg);
               return bResult;
            }
         }
      }
      catch(Exception fex) {

         // After an exception the method still unpacks whatever .gz file is on disk but returns
         // false.
         String strErrorMsg = new StringBuffer().append("FileClientException while performing Dictionary Update Operation for ").append(fileName).toString();
         LogStatus("ERROR",strErrorMsg);

      }

      //unZip the downloaded Dictionary File

      if( fileName.endsWith(DEFAULT_GZIP_EXTN) == false ){
         String strErrorMsg=new StringBuffer().append("IllegalArgumentException while performing Dictionary Update Operation for ").append(fileName).toString();
         LogStatus("ERROR", strErrorMsg);

         return false;
      }

      // indexOf finds the first ".gz", so the output name is cut at the first occurrence rather
      // than at the trailing extension.
      String targetFile = fileName.substring(0, fileName.indexOf(DEFAULT_GZIP_EXTN));
      GZIPInputStream gzipInputStream = null;
      try {
         gzipInputStream = new GZIPInputStream(new FileInputStream(fileName),BUFFER_SIZE);
         int bytesRead;
         // The compressed file's timestamp is captured before decompression and copied onto the
         // output afterwards, so the unpacked dictionary carries the download's time.
         long backupTimeStamp = (new File(fileName)).lastModified();

         File outFile = new File(targetFile);
         BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outFile), BUFFER_SIZE);
         byte[] buf = new byte[BUFFER_SIZE];
         String strMsg=new StringBuffer().append("Updating Dictionary:").append(targetFile).append(" from ").append(fileName).append(".").toString();
         LogStatus("INFORMATION",strMsg);

         bytesRead = 0;
         try {
            // GZIPInputStream.read returns -1 at end of stream, which ends the copy loop.
            while ((bytesRead = gzipInputStream.read(buf)) > 0)
               outputStream.write(buf, 0, bytesRead);
         } finally {
            outputStream.close();
         }
         outFile.setLastModified(backupTimeStamp);

         } catch (Exception ex) {
            String strErrorMsg=new StringBuffer().append("Error in opening .gz File:").append(fileName).append("\n").append(ex.toString()).toString();
            LogStatus("ERROR", strErrorMsg);
         }finally {
            try
            {
               if(gzipInputStream != null)
               gzipInputStream.close();
            }catch(java.io.IOException ioex)
            {
               String strErrorMsg=new StringBuffer().append("Error in closing .gz File:").append(fileName).toString();
               LogStatus("ERROR", strErrorMsg);
            }
         }

         return bResult;

   }

   private boolean checkIfSameServer()
   {
	    // Compares the server recorded in the install INI with the policy's "invServiceDN" value,
	    // ignoring case; the reader lowercases stored values, so the case-insensitive check is
	    // what lets them match. Returns true only when a different server was recorded, and
	    // records the new one. "empty" means nothing was recorded; the new value is written and
	    // false returned.
	    String lastServer = readAgentInstallProp("InvServerDN");
	    String newServer = this.getScanPolicy("invServiceDN");
	    if(lastServer.equalsIgnoreCase("empty"))
	    {
	    	//First Time Installation of Agent
	    	writeAgentInstallProp("InvServerDN", newServer);
	    	return false;
	    }
	  	else if (lastServer.equalsIgnoreCase(newServer))
	     	return false;
	    else
	    {
	       // the server changed, remember the new one
	    	writeAgentInstallProp("InvServerDN", newServer);
	        return true;
	    }
   }

   public void writeAgentInstallProp(String keyName, String keyValue)
   {
	   boolean mustAppendFile = false;
	   // The path is built from the static windowsDir, so it points at the directory from the last
	   // init or ImplNTgetNativePaths call.
	   String inventory = windowsDir + "\\" + "ZENInvAgent.ini";

	   File intermediateFile = new File(inventory);
	    if (intermediateFile != null)
	    {
	       try
	       {
		   	   if (intermediateFile.exists()) 
		   	     mustAppendFile = true;
		   	   
		   	   // Nothing is written when the file does not yet exist; only an existing file is
		   	   // rewritten.
		   	   if(mustAppendFile)
		   	   {
		   		   BufferedReader inputFileHandler = null;
				   try
				   {
				     inputFileHandler = new BufferedReader(
				             new FileReader(intermediateFile), 4096);
				   }
				   catch (Exception e)
				   {
					   return;
				   }

				   // Every line is collected: empty lines are dropped, lines without '=' are kept
				   // unchanged, and each line whose untrimmed key equals keyName ignoring case is
				   // replaced. With keyName "InvServerDN" and value "cn", "InvServerDN=old"
				   // becomes "InvServerDN=cn", but "InvServerDN =old" is kept because of the
				   // space.
				   Vector<String> propValues = new Vector<String>();
				   String line = "";
				   boolean keyFound = false;
				   try
				   {
					   while(true)
					   {					      
                           line = inputFileHandler.readLine();					      
					      if(line == null)
					         break;
					      
                          if (line.length() == 0)
                             continue;

					      if (line.indexOf("=") == -1) //key=value type	
					      {
					    	 propValues.add(line); //Add as it is
					    	 continue;
					      }
					      
                          String parameterKey = line.substring(0, line.indexOf("="));
					      String parameterValue = line.substring(line.indexOf("=") + 1);
					      if(keyName.equalsIgnoreCase(parameterKey))
					      {
					    	//We found the key we need to modify, keyName = keyValue
					    	  keyFound = true;
					          line = keyName + "=" + keyValue;
					      }
					      propValues.add(line);
					   }
				   }
				   catch (IOException ioe)
				   {				      
				   }
				   
				   // A key not found in the file is appended at the end.
				   if(!keyFound)
					   propValues.add(keyName + "=" + keyValue);

				   //Now save the vector
				   inputFileHandler.close();
				   inputFileHandler = null;
				   BufferedWriter outputFileWriter = null;
				   try
				   {					   
				     // FileWriter truncates the file, and the whole collected content is then
				     // written back; an IOException during the earlier read ends the loop, so only
				     // the lines read so far are written.
				     outputFileWriter = new BufferedWriter(new FileWriter(intermediateFile));
				   }
				   catch (Exception e)
				   {
					 return;
				   }

				   int proper = 0;
				   String writeLine = null;
				   for (proper = 0; proper < propValues.size(); proper++)
				   {
				      writeLine = propValues.elementAt(proper);
				      outputFileWriter.write(writeLine, 0, writeLine.length());
				      outputFileWriter.newLine();
				   }

				   outputFileWriter.close();
				   outputFileWriter = null;				   
		   		}
	       }
	       catch(Exception exc)
	       {
	    	   
	       }
	   }
	   return;
   }

   
   public String readAgentInstallProp(String keyName)
   {
	   // Loads the install INI with Properties and returns the value for keyName in lower case;
	   // returns "empty" when the file or key is missing or loading fails.
	   String retValue = "empty";
	   boolean mustAppendFile = false;
	   String inventory = windowsDir + "\\" + "ZENInvAgent.ini";

	   // intermediateFile will hold the reference of the ini file
	    File intermediateFile = new File(inventory);

	    if (intermediateFile != null)
	    {
	       try
	       {
		   	   if (intermediateFile.exists()) 
		   	     mustAppendFile = true;
		   	   
		   	   if(mustAppendFile)
		   	   {
		   		   BufferedInputStream inputStream = null;
		   		   Properties props = null;
				   try
				   {
					   inputStream = new BufferedInputStream(new FileInputStream(intermediateFile));
					   props = new Properties();
					   // Properties.load also accepts ':' and whitespace as separators and trims
					   // keys, unlike the line-based rewrite in writeAgentInstallProp.
					   props.load(inputStream);
					   inputStream.close();
					   String propStr = props.getProperty(keyName);
					   if(propStr != null)
					   {
						   propStr = propStr.toLowerCase();
						   retValue = new String(propStr);
					   }
				   }
				   catch (Exception e)
				   {
				   }
		   		}
	       }
	       catch(Exception exc)
	       {
	    	   
	       }
	   }
	   return retValue;
   }

   // KEY PUBLIC INTERFACE toward the InventoryAgent
   public boolean doScan()
           throws Exception {
      // Runs one native scan and stores the STR file name for writeScanOutput. Both dictionaries
      // are downloaded first, whatever the directory settings, and their results are ignored. The
      // scan itself runs only when all four directory settings are non-null; otherwise the failure
      // message is logged and false returned.
      boolean result = false;

      String scanSTR = null;
      boolean abortScan = false;

      // set default scan type to software and hardware scanning
      boolean scanHardware = true; //default true  
      // Hardware scanning is always requested; software scanning stays off unless the policy's
      // invSWScan is "true".
      boolean scanSoftware = false; //change to false ie. turn it off by default
      // Evaluates to 6; it is used whenever invScanType is missing, "Unknown" or not a number, so
      // "abc" gives 6 and "12" gives 12.
      int scanTypeValue = 1 + 1 + 4; // default scan type (6)
      int scanType = scanTypeValue;

      String debugStrFlag = null;


      // check if the conditions are right to continue with the scan
      String agentDir = getSettings("agentDir");

      String settingsDir = getSettings("agentSettingsDir");
      String sharedDir = getSettings("agentSharedDir");
      String logDir = getSettings("agentLogDir");

      
       // The changed-server flag is passed on as isValidate for both dictionary downloads.
       boolean writeNewServer = checkIfSameServer();
       downloadDictionary(sharedDir,generalDictionaryZipName, true,writeNewServer,true);
       downloadDictionary(sharedDir,privateDictionaryZipName, true,writeNewServer,true);
      
      if (agentDir != null &&
          settingsDir != null &&
          sharedDir != null &&
          logDir != null) {

         // now look at what type of scans have to be performed
         String val = null;
         // check the scan settings
         val = getScanPolicy("invScanType");
         if (val != null &&
             !(val.equalsIgnoreCase("Unknown"))) {
            // check the scanType
            scanType = scanTypeValue;
            try {
               scanType = (new Integer(val)).intValue();
            } catch (NumberFormatException nFex) {
               if (getDebug()) {
                  System.out.println("Inventory Agent: Invalid scan type input " +
                                     nFex.toString() +
                                     ", the inventory scan will be done by using the default scan type.");
               }
               // if not valid value, then use the default scanType
               scanType = scanTypeValue;
            }
         }

         val = getScanPolicy("invSWScan");
         if (val != null) {
            if (val.equalsIgnoreCase("true")) {
               scanSoftware = true;
            }
            else {
               scanSoftware = false;
            }
         }

         // The current debug setting is passed to native code as its verbose flag.
         boolean octVerboseFlag = getDebug();

         //pass in the input from the input stream here
         scanSTR = scan(settingsDir, sharedDir, logDir,
                        scanType, scanHardware,
                        scanSoftware, octVerboseFlag);



      }



      // Do a validation on the result of execution
      if (scanSTR == null ||
          scanSTR.equalsIgnoreCase("Failure")) {
         // Null or "Failure" means the scan failed, an empty string means no STR file was
         // produced, and only a non-empty name is stored and reported as success.
         String errorStrS = res.getString("IA_SCAN_FAILURE");
         LogStatus("ERROR", errorStrS);
      } else if (scanSTR.length() > 0) {
         // keep the STR file name for the xmlrpc handler
         setScanSTR(scanSTR);

         result = true;

         String errorStrS = res.getString("IA_SCAN_SUCCESS");
         LogStatus("INFORMATION", errorStrS);
      } else {
         // no STR file was generated
         String errorStrS = res.getString("IA_SCAN_FAILURE");
         LogStatus("ERROR", errorStrS);
      }

      return result;
   }


   // write the STR file to a xmlrpc handler
   public boolean writeScanOutput() throws Exception {
      // Sends the STR file named by doScan. The XML-RPC client takes precedence when it exists;
      // otherwise the handler registered under "writeScanOutput" is used. A null name logs an
      // error and returns false. After a transfer the stored name is set to "", so a later call
      // passes the null check and sends an empty name.
      boolean result = true;

      String scanSTR = null;
      String errorStrS = null;

      Vector<Object> scanArgs = new Vector<Object>();
      Object polObject = null;

      scanSTR = getScanSTR();
      if (scanSTR == null) {
         // the STR file name has not been initialized
         if (getDebug()) {
            System.out.println("Inventory Agent: STR file name not initialized");
         }
         errorStrS = res.getString("IA_SCAN_INITSTRERROR");
         LogStatus("ERROR", errorStrS);
         return false;
      }
      scanArgs.addElement(scanSTR);

      if (xmlrpchandler != null) {
         // The loop runs exactly once; a successful transfer breaks out and a handler exception
         // returns false at once.
         for (int i=1; i<=1; i++) { // How many times to call transfer before logging unsuccessful.
            try {
               Boolean xferResult = xmlrpchandler.writeScanOutput(scanSTR);
               if (xferResult != null) {
                  result = xferResult.booleanValue();
                  if (result) {
                     errorStrS = res.getString("IA_WRITE_SCANOUTPUTSUCCESS");
                     LogStatus("INFORMATION", errorStrS);
                  }
                  else {
                     errorStrS = res.getString("IA_WRITE_SCANOUTPUTERROR");
                     LogStatus("ERROR", errorStrS);
                  }
                  if (result) {
                     break;
                  }
               }
               else {
                  errorStrS = res.getString("IA_WRITE_SCANOUTPUTERROR");
                  LogStatus("ERROR", errorStrS);
               }
            } catch (Exception e) {
               errorStrS = res.getString("IA_HANDLER_SCANOUTPUTFAILURE");
               LogStatus("ERROR", errorStrS);
               return false;
            }
         }
         // Clearing the stored name marks the STR file as handled; this path does not delete the
         // file.
         setScanSTR("");
         return result;
      }

      polObject = getHandler("writeScanOutput");
      if (polObject != null) {
         try {
            if (polObject instanceof InvAgentOutputHandler) {
               Boolean oldValue = (Boolean) ( (InvAgentOutputHandler) polObject).execute(
                       "writeScanOutput", scanArgs);
               if (oldValue != null) {
                  result = oldValue.booleanValue();
                  if (result) {
                     errorStrS = res.getString("IA_WRITE_SCANOUTPUTSUCCESS");
                     LogStatus("INFORMATION", errorStrS);
                  }
                  else {
                     errorStrS = res.getString("IA_WRITE_SCANOUTPUTERROR");
                     LogStatus("ERROR", errorStrS);
                  }
                  // On the handler path the STR file is deleted, unless debug is on, before the
                  // stored name is cleared.
                  if (getDebug() == false) {
                     deleteFile(this.scanSTR);
                  }
                  setScanSTR("");
               }
               else {
                  errorStrS = res.getString("IA_WRITE_SCANOUTPUTERROR");
                  LogStatus("ERROR", errorStrS);
               }
            }
            else {
               errorStrS = res.getString("IA_WRITE_SCANOUTPUTERROR");
               LogStatus("ERROR", errorStrS);
            }
         } catch (Exception e) {
            errorStrS = res.getString("IA_HANDLER_SCANOUTPUTFAILURE");
            LogStatus("ERROR", errorStrS);
            return false;
         }
      }
      else {
         errorStrS = res.getString("IA_HANDLER_SCANOUTPUTERROR");
         LogStatus("ERROR", errorStrS);
      }

      return result;

   }

   // for writing generic scan output files
   public boolean deleteFile(String fileName) {
      // Deletes only an existing regular file and returns whether the delete succeeded. Console
      // messages appear only in debug mode, and a file still present afterwards is reported as a
      // WARNING in the status log.
      File intermediateFile = null;
      boolean result = false;

      intermediateFile = new File(fileName);
      if (intermediateFile != null) {
         try {
            if (intermediateFile.exists() &&
                intermediateFile.isFile()) {
               try {
                  result = intermediateFile.delete();

               } catch (SecurityException e) {
                  if (getDebug()) {
                     System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                        fileName + "), " + e.toString());
                  }

               } catch (Exception e) {
                  if (getDebug()) {
                     System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                        fileName + "), " + e.toString());
                  }
               }
            }
         } catch (SecurityException e) {
            if (getDebug()) {
               System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                  fileName + "), " + e.toString());
            }
         } catch (Exception e) {
            if (getDebug()) {
               System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" +
                                  fileName + "), " + e.toString());
            }
         }
      }

      // Like the static version, a missing path returns false with no warning, since the warning
      // needs the file to still exist.
      if (intermediateFile.exists() && !result) {
         String errorStrS = res.getString("IA_FILE_DELETEERROR");
         LogStatus("WARNING", errorStrS + fileName);
      }

      return result;
   }



    public static boolean LogStatus(String statusType, String statusMsg)
    {
      // Appends one line to the status log under logDir. Returns false only when checking for the
      // file throws; write errors are reported to the console in debug mode and the method still
      // returns true.
      BufferedWriter outputFileWriter = null;
      boolean mustAppendFile = false;
      String timestamp = null;
      String DateTimeStr = null;
      String statusDetails = null;
      File intermediateFile = null;

      Date dateTimeStamp = null;
      DateFormat dateFormat = null;

      // create a timestamp to go with the message
      dateTimeStamp = new Date(System.currentTimeMillis());
      dateFormat = DateFormat.getDateTimeInstance();
      DateTimeStr = dateFormat.format(dateTimeStamp);
      // The line reads "Inventory(InvAgent):", the locale's default date-time text, then ":ERROR:"
      // or another type, then the message.
      String msg = "Inventory"+ "(" + moduleName + ")" + ":" + DateTimeStr + ":" + statusType + ":" +
                     statusMsg;

      if (ImplNTgetDebug() && (statusType.equalsIgnoreCase("warning") ||
                                     statusType.equalsIgnoreCase("error")))
      {
        System.out.println(msg);
      }

      statusDetails = logDir +
                      ImplNTgetPathSeparator() + logFile;
      // first check whether the file exists

      intermediateFile = new File(statusDetails);
      if (intermediateFile != null) {
         try {
            // An existing log is appended to; a new one is created with the status title as its
            // first line.
            if (intermediateFile.exists()) {
               mustAppendFile = true;
            }
         } catch (SecurityException e) {
            // unable to verify the file
            if (ImplNTgetDebug()) {
               System.out.println("Inventory(InvAgent): Unable to verify the INVAGENT.LOG file, " +
                                  e.toString());
            }
            return(false);
         } catch (Exception e) {
            if (ImplNTgetDebug()) {
               System.out.println("Inventory(InvAgent): Unable to verify the INVAGENT.LOG file, " +
                                  e.toString());
            }
            return(false);
         }
      }




      // Open the INVAGENT.LOG file for writing
      try {
          if (mustAppendFile) {
            // append file
            outputFileWriter = new BufferedWriter(new FileWriter(statusDetails, true));
         } else {
            outputFileWriter = new BufferedWriter(new FileWriter(statusDetails));
         }

         if (mustAppendFile == false) {
            // write the title as the first line in there
            String line = "[INVENTORY AGENT STATUS]";
            outputFileWriter.write(line, 0, line.length());
            outputFileWriter.newLine();

            // flush the writer as well
            outputFileWriter.flush();

         }

         // write the timestamped message
         String line1 = msg;
         outputFileWriter.write(line1, 0, line1.length());
         outputFileWriter.newLine();

         // The file is opened and closed on every call, so each message reaches disk before
         // LogStatus returns.
         outputFileWriter.close();


      } catch (IOException eio) {
         // error writing to the INVAGENT.LOG file
         if (ImplNTgetDebug()) {
            System.out.println("Inventory Agent: Unable to write status information into INVAGENT.LOG, " +
                               eio.toString());
         }
      } catch (Exception e) {
         if (ImplNTgetDebug()) {
            System.out.println("Inventory Agent: Unable to write status information into INVAGENT.LOG, " +
                               e.toString());
         }
      }

      return true;

   }




   /**
    * Background transfer worker: when named invAgentThreadXMLRPC it sends the agent's STR file and
    * then overwrites the agent's stored name with "SUCCESS" or "ERROR" as the outcome. Any other
    * name makes run() return without work.
    */
   static class NativeInventoryThread extends Thread
   {


      /**
       * When set to true, run() prints a debug message and returns without any transfer or status
       * write.
       */
      private boolean ThreadingWithSecurityManager = false;

      private String agentSettingsDir = null;
      private String agentSharedDir = null;
      private String agentLogDir = null;
      private String xmlRpcThreadSuffix = null;
      private boolean debug = false;

      /**
       * Returns the constant "empty".
       */
      public String readExecResult() {
          return("empty");
      }


      /**
       * The class is static, so the agent instance is passed in explicitly and used for its
       * settings, handlers, resources and STR field.
       */
      private final InvAgentImplNT agent;


      /**
       * The name given here decides in run() whether the thread does anything.
       */
      public NativeInventoryThread(InvAgentImplNT parent, String stInventoryThread) {
         agent = parent;
         super.setName(stInventoryThread);
      }




      private void setScanParameters(String agentSettings, String agentInvDir,
                                      String agentLogs, boolean dbgflag, String xmlRpcSuffix) {
          this.agentSettingsDir =  agentSettings;
          this.agentSharedDir  = agentInvDir;
          this.agentLogDir = agentLogs;
          this.debug = dbgflag;
          this.xmlRpcThreadSuffix = xmlRpcSuffix;
       }


      public boolean getSecurityManagerIsRequiredForThread() {
         return ThreadingWithSecurityManager;
      }

      public void setSecurityManagerIsRequiredForThread(boolean required) {
       ThreadingWithSecurityManager = required;
      }



      public void run() {
         String scanStatus = "SUCCESS";

         String scanSTR = null;
         String scanStatus2 = null;

         String errorStrS = null;
         boolean result = false;
         Vector<Object> scanArgs = new Vector<Object>();
         Object polObject = null;
         scanStatus2 =  getName();

         //we are only worried about inventory thread as a xmlrpcWriter
         if (scanStatus2.equalsIgnoreCase(invAgentThreadXMLRPC)) {

            scanSTR = agent.getScanSTR();
            // run() does not return here: the transfer below still runs with a null name, and
            // because scanStatus stays "ERROR" the stored status ends as "ERROR" whatever the
            // transfer returns.
            if (scanSTR == null) {
               // the STR file name has not been initialized
               errorStrS = "STR file name not initialized for " + scanStatus2;
               if (agent.getDebug()) {
                  System.out.println("Inventory(InvAgent): " + errorStrS);
               }
               errorStrS = agent.res.getString("IA_SCAN_INITSTRERROR");
               agent.LogStatus("ERROR", errorStrS);
               result = false;
               scanStatus = "ERROR";
               agent.setScanSTR(scanStatus);
            }
            scanArgs.addElement(scanSTR);
            // With the security manager flag set, the stored STR name is left unchanged.
            if  (getSecurityManagerIsRequiredForThread() == true) {
               try {
                  if (this.agent.getDebug()) {
                     System.out.println("Inventory(InvAgent): Thread instance has a Security Manager.");
                  }
               }
               catch (SecurityException e1) {
                  return;
               }
               catch (Exception e2) {
                  return;
               }
            }
            else {
               if (this.agent.xmlrpchandler != null ) {
                  result = false;
                  if (this.agent.getDebug()) {
                     System.out.println("Inventory(InvAgent): STR transfer will be done using a handler for " + scanStatus2);
                  }

                  // One attempt only; failures log an error and set the status word that is stored
                  // after the loop.
                  for (int i=1; i<=1; i++) { // How many times to call transfer before logging unsuccessful.
                     try {
                        Boolean xferResult = this.agent.xmlrpchandler.writeScanOutput(scanSTR);

                        if (xferResult != null) {
                           result = xferResult.booleanValue();
                           if (result == true) {
                              errorStrS = agent.res.getString("IA_WRITE_SCANOUTPUTSUCCESS");
                              agent.LogStatus("INFORMATION", errorStrS);
                           }
                           else {
                              errorStrS = agent.res.getString("IA_WRITE_SCANOUTPUTERROR");
                              agent.LogStatus("ERROR", errorStrS);
                              scanStatus = "ERROR";
                           }
                           if (result == true) {
                              break;
                           }
                        }
                        else {
                           errorStrS = agent.res.getString("IA_WRITE_SCANOUTPUTERROR");
                           agent.LogStatus("ERROR", errorStrS);
                           scanStatus = "ERROR";
                        }
                     } catch (Exception e) {
                        errorStrS = agent.res.getString("IA_HANDLER_SCANOUTPUTFAILURE");
                        agent.LogStatus("ERROR", errorStrS);
                        scanStatus = "ERROR";
                     }
                  }

                  // Overwrites the file name the agent held; a caller reading getScanSTR
                  // afterwards sees "SUCCESS" or "ERROR".
                  agent.setScanSTR(scanStatus);

               } else {

                  if (this.agent.getDebug()) {
                     System.out.println("Inventory(InvAgent): STR transfer will be done without a handler for " + scanStatus2);
                  }

                  // Fallback when no XML-RPC client exists; unlike writeScanOutput, this path
                  // never deletes the STR file.
                  polObject = this.agent.getHandler("writeScanOutput");
                  if (polObject != null) {
                    try {
                      if (polObject instanceof InvAgentOutputHandler) {
                        Boolean oldValue = (Boolean) ( (InvAgentOutputHandler) polObject).
                            execute(
                                "writeScanOutput", scanArgs);
                        if (oldValue != null) {
                          result = oldValue.booleanValue();
                          if (result) {
                            errorStrS = agent.res.getString(
                                "IA_WRITE_SCANOUTPUTSUCCESS");
                            agent.LogStatus("INFORMATION", errorStrS);
                          }
                          else { //flag result is false
                            errorStrS = agent.res.getString(
                                "IA_WRITE_SCANOUTPUTERROR");
                            agent.LogStatus("ERROR", errorStrS);
                            scanStatus = "ERROR";
                          }
                          agent.setScanSTR(scanStatus);
                        }
                        else {
                          errorStrS = agent.res.getString(
                              "IA_WRITE_SCANOUTPUTERROR");
                          agent.LogStatus("ERROR", errorStrS);
                          scanStatus = "ERROR";
                          agent.setScanSTR(scanStatus);
                        }
                      }
                      else {
                        errorStrS = agent.res.getString("IA_WRITE_SCANOUTPUTERROR");
                        agent.LogStatus("ERROR", errorStrS);
                        scanStatus = "ERROR";
                        agent.setScanSTR(scanStatus);
                      }
                    } catch (Exception e) {
                      errorStrS = agent.res.getString(
                          "IA_HANDLER_SCANOUTPUTFAILURE");
                      agent.LogStatus("ERROR", errorStrS);
                      scanStatus = "ERROR";
                      agent.setScanSTR(scanStatus);
                    }
                  }
                  else {
                    errorStrS = agent.res.getString("IA_HANDLER_SCANOUTPUTERROR");
                    agent.LogStatus("ERROR", errorStrS);
                    scanStatus = "ERROR";
                    agent.setScanSTR(scanStatus);
                  }

             }
             }
         }
      }
   }


   /**
    * Status thread: when named invAgentThreadStatus it checks once whether the exclusion flag for
    * the Windows directory is still set, calls terminateStatus(true) and returns if it is gone,
    * and otherwise yields once and ends. It can also hold a reference to the transfer thread so
    * its liveness can be queried.
    */
   static class NativeInventoryThreadStatus extends Thread
   {

      private boolean ThreadingWithSecurityManager = false;
      private String agentSettingsDir = null;
      private String agentSharedDir = null;
      private String agentLogDir = null;
      private boolean debug = false;
      /**
       * Set only through setThreadParameter with the XMLRPC thread name.
       */
      private InvAgentImplNT.NativeInventoryThread NativeThread = null;



      private final InvAgentImplNT agent;


      public NativeInventoryThreadStatus(InvAgentImplNT parent, String stInventoryThread) {
         agent = parent;
         super.setName(stInventoryThread);
      }

      public void terminateStatus(boolean result) {
      }

      /**
       * Any name other than the XMLRPC thread name, compared ignoring case, is ignored and the
       * held reference stays as it was.
       */
      public void setThreadParameter(String threadName, InvAgentImplNT.NativeInventoryThread ThreadParameter) {
        if (threadName.equalsIgnoreCase(invAgentThreadXMLRPC)) {
           NativeThread = ThreadParameter;
        }
      }


      /**
       * True only for the XMLRPC name with a stored thread that is still alive; any other name
       * gives false.
       */
      public boolean isAliveThreadParameter(String threadName) {
        boolean bresult = false;
        if (threadName.equalsIgnoreCase(invAgentThreadXMLRPC)) {
          if ((NativeThread != null)&& (NativeThread.isAlive() == true)) {
              return (true);
           }
           else {
              return (false);
           }
        }
      return bresult;
      }

      /**
       * Returns the stored thread for the XMLRPC name, possibly null, and null for every other
       * name.
       */
      public NativeInventoryThread getThreadParameter(String threadName) {
        NativeInventoryThread Thread = null;

        if (threadName.equalsIgnoreCase(invAgentThreadXMLRPC)) {
           return (NativeThread);
        }
      return Thread;
      }


      /**
       * Stores the directories and debug flag; the xmlRpcSuffix argument is not kept.
       */
      public void setScanParameters(String agentSettings, String agentInvDir,
                                      String agentLogs, boolean dbgflag, String xmlRpcSuffix) {
          this.agentSettingsDir =  agentSettings;
          this.agentSharedDir  = agentInvDir;
          this.agentLogDir = agentLogs;
          this.debug = dbgflag;

       }


      public boolean getSecurityManagerIsRequiredForThread() {
         return ThreadingWithSecurityManager;
      }

      public void setSecurityManagerIsRequiredForThread(boolean required) {
       ThreadingWithSecurityManager = required;
      }



      public void run() {
          String stInventoryThread;

          stInventoryThread =  getName();

          String agentDir = "";
          if (stInventoryThread.equalsIgnoreCase(invAgentThreadStatus)) {

           try {

              // Goes straight to native code for the Windows directory instead of using the static
              // field, and any exception ends run() silently.
              agentDir = InvAgentImplNT.getWindowsDir ();

              if (agentDir != null) {
                  // stop reporting once the mutual exclusion flag is gone
                  if (!InvAgentMutualExclusion.getMutualExclusion(agentDir)) {
                     terminateStatus(true);
                     return;
                  }
                  Thread.yield();
              }
            }
            catch (Exception e) {
           }
          }

      }
   }


   /** To make sure that the client/computer supports the access of
     * the folder/directory required for get/set settings.
     */
   public boolean verifyEnsureDirectory(String directoryName) {
      // Returns true when the path already is a directory or mkdir creates it; mkdir makes one
      // level only, so a missing parent gives false. A path that exists as a regular file also
      // gives false, with no warning, because mkdir fails without throwing.
      boolean result = false;
      File intermediateFile = null;

      intermediateFile = new File(directoryName);
      if (intermediateFile != null) {
         try {
            if (intermediateFile.isDirectory() == false) {
               try {
                  result = intermediateFile.mkdir();
               } catch (SecurityException e) {
                  if (getDebug()) {
                     System.out.println("Inventory Agent: Unable to create directory(" + directoryName +"), " + e.toString());
                  }
                  String errorStrS = res.getString("IA_INIT_DIRFAILURE");
                  LogStatus("WARNING", errorStrS + directoryName);

               } catch (Exception e) {
                  if (getDebug()) {
                     System.out.println("Inventory Agent: Unable to create directory(" + directoryName +"), " + e.toString());
                  }
                  String errorStrS = res.getString("IA_INIT_DIRFAILURE");
                  LogStatus("WARNING", errorStrS + directoryName);
               }
            }
            else if (intermediateFile.exists() &&
                intermediateFile.isDirectory()) {
               result = true;
            }
         } catch (SecurityException e) {
            if (getDebug()) {
               System.out.println("Inventory Agent: Unable to verify directory(" + directoryName +"), " + e.toString());
            }
            String errorStrS = res.getString("IA_INIT_DIRFAILURE");
            LogStatus("WARNING", errorStrS + directoryName);
         } catch (Exception e) {
            if (getDebug()) {
               System.out.println("Inventory Agent: Unable to verify directory(" + directoryName +"), " + e.toString());
            }
            String errorStrS = res.getString("IA_INIT_DIRFAILURE");
            LogStatus("WARNING", errorStrS + directoryName);
         }
      }

      return result;
   }

}
