package com.novell.application.install.ndps;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.AutoexecNCF;
import com.novell.application.install.ConfigurationFile;
import com.novell.application.install.CpData;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallException;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PSM;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/*
 * 
 * Implements the NDPS product for the installer: the front-end settings
 * pages and the back-end broker setup.
 */


public class NDPSInstallProduct
   extends InstallProduct
   implements PersistentObject, Cloneable {

   /**
    * Like the other transient fields, this is not among the persistent slots, so it starts false
    * again when the object is loaded.
    */
   private transient boolean initialized = false;

   /** local copy of UI */
   transient NDPSCustomSelect NDPSCustomUI;

   /** holds the install data */
   transient NDPSInstallInfo ndpsInstInfo;

   /** our library of native calls */
   transient NDPSInstallLib instLib;

   /** holds any error information that occurs during install */
   transient ErrorInfo errorInfo;

   /** local copy of the message handler */
   transient InstallMessageHandler messageHandler;

   /** holds information about the local broker */
   transient LocalBrokerInfo localBrokerInfo;

   /** our autoexec object */
   transient AutoexecNCF autoNCF;

   /** name of the message file */
   transient String ndpsMsgFile = "ndps";

   /**
    * 
    * Default constructor.
    */

   public NDPSInstallProduct() {
   }

   /**
    * Indicates whether custom property sheets need to be displayed.
    * 
    * @return  True if the custom property sheets need to be displayed.
    */

   public boolean feHasPropertiesPages() {
      FeDriver feDr = FeDriver.getFeDriver();

      // Only phase flag 2 gets property pages. feRegisterCustomSettingsPages tests the same value,
      // so both must change together.
      if (feDr.getPhaseFlag() == 2) {
         return true;
      }

      return false;
   }

   /**
    * Action taken when the property sheet is being initialized
    */

   private void initialize() {
      NDPSCustomUI = new NDPSCustomSelect();
      NDPSCustomUI.initUI(ndpsInstInfo, this);

      initialized = true;
   }

   /**
    * Registers all the property pages that the installer wants to be displayed.
    * 
    * @param   psm          Property sheet manager that manages the property pages.
    */

   public void feRegisterCustomSettingsPages(PSM psm) {

      // feValidateSelection creates instLib, errorInfo, messageHandler and ndpsInstInfo before any
      // early return. After this call they are non-null even if validation failed.
      if (ndpsInstInfo == null) {

         // if feValidateSelection hasn't been called then the broker list will
         // not be filled in yet. Need to fill it in now

         feValidateSelection();
      }

      FeDriver feDr = FeDriver.getFeDriver();

      if (feDr.getPhaseFlag() == 2)
      {
         // The broker search runs at most once. haveBrokerList is set only on success, so after a
         // failed search no pages are registered and the next call searches again.
         if (!ndpsInstInfo.newTreeInstall && !ndpsInstInfo.haveBrokerList) {
            PropertiesMsgFile pMessage = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndpsMsgFile, null);

            PleaseWaitBox pleaseWait =
               new PleaseWaitBox(FeDriver.getFeDriver().getDriverUI(),
                  pMessage.getMessage("NDPSInstall.Title"),
                  pMessage.getMessage("NDPSInstall.LookingForBrokers"));
            int error;

            // get a list of existing brokers if there are any

            if ((error = instLib.FindAdvertisingSrs(errorInfo, 0)) != 0) {
               messageHandler.ErrorMessageHandler(FeDriver.getFeDriver().getDriverUI(), errorInfo);
               pleaseWait.dispose();
               return;
            }

            pleaseWait.dispose();
            ndpsInstInfo.existingBrokers = instLib.advertisingBrokers;

            // if there is a local broker add it to the list
            if (ndpsInstInfo.localBrokerName != null) {
               if (ndpsInstInfo.existingBrokers == null) {
                  ndpsInstInfo.existingBrokers = new Vector();
               }

               // The local broker goes first in the list, shown as its name, two spaces and a
               // localized tag, e.g. "BRK1  <tag>". So this entry never equals localBrokerName
               // itself.
               StringBuffer localBroker = new StringBuffer(ndpsInstInfo.localBrokerName);

               localBroker.append("  ").append(pMessage.getMessage("NDPSInstall.LocalBrokerTag"));
               ndpsInstInfo.existingBrokers.insertElementAt(localBroker.toString(), 0);
            }
            else if (ndpsInstInfo.existingBrokers == null) {
               // nothing is installed, so lets create default everything
               ndpsInstInfo.createBroker = true;
               ndpsInstInfo.enableSrs = true;
               ndpsInstInfo.enableEns = true;
               ndpsInstInfo.enableRms = true;
               ndpsInstInfo.copyResdir = true;
            }
            else {
               // there is at least one broker running, so use the existing ones
               ndpsInstInfo.createBroker = false;
               ndpsInstInfo.copyResdir = false;
            }
            ndpsInstInfo.haveBrokerList = true;
         }

         // The UI is built once and bound to the ndpsInstInfo present now. A later
         // feValidateSelection replaces ndpsInstInfo, but the UI keeps the older object.
         if (!initialized) {
            initialize();
         }

         // tell the property sheet manager what objects it should be managing
         ((PropertySheet) NDPSCustomUI).registerPages(psm, "NDPS", 1, "ndpshlp.html");
      }
   }

   /**
    * Puts login information to output file.
    * 
    * @param   nem         NetWare ID.
    * @param   passwd      Password.
    * 
    * @return  fePutLoginInfoToOutputFile
    */

   private boolean fePutLoginInfoToOutputFile(String nem, String passwd) {
      // get the output response file
      ResponseFile rsp = Driver.getInstance().getOutputResponseFile();

      if (rsp == null) {
         return false;
      }

      // just dummy values for now

      rsp.putString("NWI:NDS", "Server Context", "O=NOVELL");
      rsp.putString("NWI:NDS", "Tree Name", "BOOK");
      rsp.putString("NWI:NDS", "Admin Login Name", "admin");
      rsp.putString("NWI:NDS", "Admin Context", "O=novell");
      rsp.putString("NWI:File Server", "Servername", "NEMO");
      rsp.putString("NWI:Install Options", "Upgrade", "no");
      rsp.putString("Initialization", "IPLocation", "poet://LOCAL/ip.db");
      rsp.putString(null, null, null);

      // store the admin id and its password in CpData
      if (nem != null) {
         // The password is stored under the admin name itself as key, and "adminID" holds that
         // name.
         CpData.setData("adminID", nem);
         CpData.setData(nem, passwd);
      }

      return true;

   }

   /**
    * Indicates whether admin login information is already available.
    * 
    * @return  feWasLoggedIn
    */

   public boolean feWasLoggedIn() {
      // get the admin id and password stored in CpData, if they exist and
      // hold the true information
      String adminID = null;
      String passwd = null;

      ResponseFile rsp = Driver.getInstance().getOutputResponseFile();

      if (rsp == null) {
         return false;
      }

      adminID = CpData.getData("adminID");

      if (adminID != null) {
         passwd = CpData.getData(adminID);
      }

      // Both the ID and the password must be present and non-empty to count as logged in.
      if (adminID == null || passwd == null || adminID.length() == 0 || passwd.length() == 0) {
         return false;
      }

      return true;
   }

   /**
    * Stores dummy login information and returns the result.
    * 
    * @return  fePutLoginInfoToOutputFile
    */

   public boolean feDoLogin() {
      FeDriver feDr = FeDriver.getFeDriver();
      feDr.getDriverUI();

      // dummy login values
      return fePutLoginInfoToOutputFile(".admin.novell", "<password>");

   }

   /**
    * Gets the new information about the tree from the user.
    * 
    * @return  True if validation was a success
    */

   public boolean feValidateSelection() {

      // call the super validate first
      super.feValidateSelection();

      instLib = new NDPSInstallLib();
      errorInfo = new ErrorInfo();
      messageHandler = new InstallMessageHandler();
      localBrokerInfo = new LocalBrokerInfo();
      ndpsInstInfo = new NDPSInstallInfo();
      int error;
      boolean haveLocalBroker = false;

      NSIAuthenticator authenticator = new NSIAuthenticator();

      PropertiesMsgFile pMessage = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndpsMsgFile, null);

      ResponseFile rsp = Driver.getInstance().getOutputResponseFile();

      if (rsp == null) {
         return false;
      }

      String val = rsp.getString("NWI:NDS", "New Tree");

      if (val != null) {
         // "yes" or "true" in any case means a new tree. Any other value, or no value, means an
         // existing tree.
         ndpsInstInfo.newTreeInstall = (val.equalsIgnoreCase("yes") || val.equalsIgnoreCase("true")) ? true : false;
      }
      else {
         ndpsInstInfo.newTreeInstall = false;
      }

      ndpsInstInfo.treeName = rsp.getString("NWI:NDS", "Tree Name");

      // An empty tree name becomes null so feComplete skips the directory lookup for it.
      if (ndpsInstInfo.treeName != null &&
         ndpsInstInfo.treeName.length() == 0) {
         ndpsInstInfo.treeName = null;
      }

      // see if there is a broker load line in the autoexec.ncf file
      if (searchAutoexecForBroker(localBrokerInfo)) {
         haveLocalBroker = true;
      }

      // display the login dialog to get a user with admin rights
      ndpsInstInfo.adminUserName = authenticator.getUserWithAdminRights(null, pMessage.getMessage("NDPSInstall.PleaseLogin"));

      // A null user is treated as a cancelled login. The error code is shown through
      // messageHandler and validation fails.
      if (ndpsInstInfo.adminUserName == null) {
         // assume that the user canceled the login dialog
         errorInfo.installError = -1652;
         messageHandler.ErrorMessageHandler(
            FeDriver.getFeDriver().getDriverUI(), errorInfo);
         return false;

      }

      error = instLib.LoginForInst(ndpsInstInfo.adminUserName, "notUsed");

      if (error != 0) {
         errorInfo.installError = -1651;
         errorInfo.otherError = error;
         messageHandler.ErrorMessageHandler(
            FeDriver.getFeDriver().getDriverUI(), errorInfo);
         return false;
      }

      // The order is login, then NDPSInstInit, then FrontEndInstallInit. Each failure reports and
      // returns false without running the later steps.
      if ((error = instLib.NDPSInstInit(errorInfo)) != 0) {
         messageHandler.ErrorMessageHandler(
            FeDriver.getFeDriver().getDriverUI(), errorInfo);
         return false;
      }

      if ((error = instLib.FrontEndInstallInit(errorInfo, localBrokerInfo, haveLocalBroker ? 1 : 0)) != 0) {
         messageHandler.ErrorMessageHandler(
            FeDriver.getFeDriver().getDriverUI(), errorInfo);
         return false;
      }

      // point the resdir at the default location so that its files get copied

      instLib.UpdateNDPSResdir(errorInfo, "sys:/ndps/resdir", 1);

      // The GetRMSDataBasePath call decides whether the local broker is used. On failure the names
      // are cleared, but createBroker stays false and copyResdir stays true as set here.
      if (localBrokerInfo.localBrokerName != null) {
         ndpsInstInfo.localBrokerName = localBrokerInfo.localBrokerName;
         ndpsInstInfo.localBrokerLoaded = (localBrokerInfo.localBrokerLoaded != 0) ? true : false;
         ndpsInstInfo.localBrokerSrsState = localBrokerInfo.localBrokerSrsState;
         ndpsInstInfo.createBroker = false;
         ndpsInstInfo.copyResdir = true;

         // get the rms path since we have a local broker

         error = instLib.GetRMSDataBasePath(errorInfo, localBrokerInfo);

         if (error != 0) //problem with local broker?
         {
            localBrokerInfo.localBrokerName = null;//reset so that defaults are created
            ndpsInstInfo.localBrokerName = null;
            ndpsInstInfo.localBrokerLoaded = false;
            ndpsInstInfo.localBrokerSrsState = 0;
         }

      }
      else {
         ndpsInstInfo.localBrokerName = null;
         ndpsInstInfo.localBrokerLoaded = false;
         ndpsInstInfo.localBrokerSrsState = 0;

         // With no local broker and no new tree, the broker flags keep their NDPSInstallInfo
         // defaults. They are decided later, when the broker list is fetched.
         if (ndpsInstInfo.newTreeInstall == true) {
            ndpsInstInfo.createBroker = true;
            ndpsInstInfo.enableSrs = true;
            ndpsInstInfo.enableEns = true;
            ndpsInstInfo.enableRms = true;
            ndpsInstInfo.copyResdir = true;
         }
      }

      // need to set the default Broker name in whatever format they require
      ndpsInstInfo.newBrokerName = localBrokerInfo.defaultBrokerNamePtr;

      int firstDot = localBrokerInfo.defaultBrokerNamePtr.indexOf('.');

      if (firstDot != -1) {

         String pContext = new String();

         pContext = localBrokerInfo.defaultBrokerNamePtr.substring(firstDot + 1);

      }
      else {
         String pContext = new String("[Root]");
      }

      return true;
   }

   /**
    * Searches AUTOEXEC.NCF for a broker with autoexec object.
    * 
    * @param info local broker information.
    * 
    * @return true if the broker is found.
    */

   public boolean searchAutoexecForBroker(LocalBrokerInfo info) {

      boolean success;
      String brokerName = null;

      // If autoexec.ncf cannot be opened, no local broker is reported and autoNCF keeps its
      // previous value.
      try {
         autoNCF = AutoexecNCF.openConfigFile("SYS:\\SYSTEM", "autoexec.ncf", true);
      }
      catch (Exception AutoExist) {
         return false;
      }

      success = false;

      int numberToSearch = 2;

      String keywords[] = new String[numberToSearch];
      keywords[0] = new String("load");
      keywords[1] = new String("broker");


      int index;

      // Comment lines that match are skipped by searching again from the next line. The name is
      // the third token, e.g. "LOAD BROKER BRK1" gives "BRK1". A line with only two tokens does
      // not count.
      index = autoNCF.search(keywords, 0, true);

      if (index != -1) {
         while (autoNCF.isCommentLine(index)) {
            index = autoNCF.search(keywords, index + 1, true);

            if (index == -1) {
               break;
            }
         }

         if (index != -1) {
            String line = autoNCF.readLine(index);
            line = line.trim();
            StringTokenizer st = new StringTokenizer(line);

            st.nextToken();

            brokerName = st.nextToken();

            if (st.hasMoreTokens()) {
               if (line.indexOf('\"') != -1) {
                  brokerName = st.nextToken("\"");

                  if (brokerName.trim().length() == 0 && st.hasMoreTokens()) {
                     brokerName = st.nextToken();
                  }

                  if (brokerName != null) {
                     success = true;
                  }
               }
               else {
                  brokerName = st.nextToken();

                  if (brokerName != null) {
                     success = true;
                  }
               }
            }
         }
         else {
            success = false;
         }
      }

      // Fallback for lines without "load". The name is the second token, e.g. "BROKER BRK1" gives
      // "BRK1".
      if (success == false) {
         keywords = new String[1];
         keywords[0] = new String("broker");

         index = autoNCF.search(keywords, 0, true);

         if (index != -1) {
            while (autoNCF.isCommentLine(index)) {
               index = autoNCF.search(keywords, index + 1, true);

               if (index == -1) {
                  break;
               }
            }

            if (index != -1) {
               String line = autoNCF.readLine(index);
               line = line.trim();
               StringTokenizer st = new StringTokenizer(line);

               brokerName = st.nextToken();

               if (st.hasMoreTokens() && !brokerName.equalsIgnoreCase("load")) {
                  if (line.indexOf('\"') != -1) {
                     brokerName = st.nextToken("\"");

                     if (brokerName.trim().length() == 0 && st.hasMoreTokens()) {
                        brokerName = st.nextToken();
                     }

                     if (brokerName != null) {
                        success = true;
                     }
                  }
                  else {
                     brokerName = st.nextToken();

                     if (brokerName != null) {
                        success = true;
                     }
                  }
               }
            }
            else {
               success = false;
            }
         }
      }

      // The file gets feComplete on both outcomes.
      if (success) {
         info.localBrokerName = brokerName;
         autoNCF.feComplete();
         return true;
      }
      else {
         autoNCF.feComplete();
         return false;
      }
   }

   /**
    * Completes processing and saves the settings to the response file.
    * 
    * @throws  InstallException    if unable to complete processing
    */

   public void feComplete()
      throws InstallException {

      // The broker search runs here only when the pages never ran it, this is not a new tree and
      // no local broker was found. Otherwise the choices made in feRegisterCustomSettingsPages or
      // feValidateSelection are kept.
      if (!ndpsInstInfo.newTreeInstall) {
         // if we haven't filled in the broker list yet do that now
         brokerSearch:
         if (!ndpsInstInfo.newTreeInstall && ndpsInstInfo.localBrokerName == null &&
            ndpsInstInfo.haveBrokerList == false) {
            PropertiesMsgFile pMessage = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndpsMsgFile, null);

            PleaseWaitBox pleaseWait =
               new PleaseWaitBox(FeDriver.getFeDriver().getDriverUI(),
                  pMessage.getMessage("NDPSInstall.Title"),
                  pMessage.getMessage("NDPSInstall.LookingForBrokers"));
            int error;

            // get a list of existing brokers if there are any

            if ((error = instLib.FindAdvertisingSrs(errorInfo, 1)) != 0) {
               messageHandler.ErrorMessageHandler(FeDriver.getFeDriver().getDriverUI(), errorInfo);
               pleaseWait.dispose();
               break brokerSearch;
            }

            pleaseWait.dispose();
            ndpsInstInfo.existingBrokers = instLib.advertisingBrokers;

            if (ndpsInstInfo.existingBrokers == null) {
               // nothing is installed, so lets create default everything
               ndpsInstInfo.createBroker = true;
               ndpsInstInfo.enableSrs = true;
               ndpsInstInfo.enableEns = true;
               ndpsInstInfo.enableRms = true;
               ndpsInstInfo.copyResdir = true;

               // The directory lookup uses the NDS JNDI context factory with the tree name as
               // provider URL. If newBrokerName already exists, no broker is created and the
               // resdir is not copied. A NameNotFoundException means create it. Any other
               // NamingException leaves the defaults set just above.
               if (ndpsInstInfo.treeName != null) {
                  // check that the broker doesn't exist for this context
                  Context context = null;
                  Hashtable env;

                  try {
                     env = new Properties();
                     env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
                     env.put(Context.PROVIDER_URL, ndpsInstInfo.treeName);

                     context = new InitialContext(env);
                     boolean found = true;

                     try {
                        context.lookup(ndpsInstInfo.newBrokerName);
                     }
                     catch (NameNotFoundException Absent) {
                        found = false;
                     }

                     if (found == true) {
                        ndpsInstInfo.createBroker = false;
                        ndpsInstInfo.copyResdir = false;
                     }
                     else {
                        ndpsInstInfo.createBroker = true;
                     }
                  }
                  catch (NamingException nex) {
                     // there is no tree or tree is not running
                  }
                  finally {
                     if (context != null) {
                        try {
                           context.close();
                        }
                        catch (NamingException closeEx) {
                           // nothing more to release
                        }
                     }
                  }
               }
            }
            else {
               // there is at least one broker running, so use the existing ones
               ndpsInstInfo.createBroker = false;
               ndpsInstInfo.copyResdir = false;
            }

            ndpsInstInfo.haveBrokerList = true;
         }
      }

      if (ndpsInstInfo.localBrokerName != null) {
         // if its a local system
         if (localBrokerInfo.resdirIsRemote == 0) {
            instLib.UpdateNDPSResdir(errorInfo, localBrokerInfo.resdirPath, 1);

            try {
               com.novell.application.install.Enum bE = InstallObject.findPersistent(
                  Driver.getInstance().getShippingProfile(),
                  "Novell:DST%ndps%resdir:1.0.0",
                  true /* single persistent */);

               if (bE.hasMoreElements()) {

                  InstallLocation instLoc;
                  instLoc = (InstallLocation)bE.nextElement();

                  String sep = new String(System.getProperty("file.separator"));
                  String replace = new String(localBrokerInfo.resdirPath.replace('/', sep.charAt(0)));

                  instLoc.setPath("file:///" + replace);
               }
            }
            catch (ProfileException e2) {
               System.out.println(
                  "NDPSInst: Error Getting Shipping Profile, will copy " +
                     "NDPS resdir to sys:/ndps/resdir");
            }
         }
         else {
            // the resdir is remote, so point the broker at the default resdir
            instLib.ChangeBrokersResdirToDefault(errorInfo, localBrokerInfo.localBrokerName);
         }
      }

      // don't copy the resource files unless the resdir should be copied
      long childCnt = getChildCnt();

      for (long i = 0; i < childCnt; i++) {
         InstallNode node = getChild(i);

         if (((InstallObject)node).getName().equals("NDPS Resource Files") &&
            ndpsInstInfo.copyResdir == false) {
            if (node.selected()) {
               node.unSelect();
            }
         }
      }

      // save this information in the response file

      // get the output response file
      ResponseFile rsp = Driver.getInstance().getOutputResponseFile();

      String location;

      location = "NONE";

      if (getDestinationLocationCnt(true) > 0) {
         location =
            ((InstallObject)getDestinationLocation(0)).getIDName();
      }

      // These keys and value spellings must match what ndpsGetResponseFileInfo reads back.
      // Booleans are "yes"/"no" and the SRS state is "enabled"/"disabled". Only an SRS state of 1
      // writes "enabled".
      rsp.putString("Settings", getIDName(), location);

      rsp.putString(getIDName(), "LocalBrokerName", ndpsInstInfo.localBrokerName);

      rsp.putString(getIDName(), "LocalBrokerLoaded", ndpsInstInfo.localBrokerLoaded ? "yes" : "no");
      rsp.putString(getIDName(), "LocalBrokerSRSState", (ndpsInstInfo.localBrokerSrsState ==
         1) ? "enabled" : "disabled");

      rsp.putString(getIDName(), "CreateBroker", ndpsInstInfo.createBroker ? "yes" : "no");
      rsp.putString(getIDName(), "NewBrokerName", ndpsInstInfo.newBrokerName);
      rsp.putString(getIDName(), "EnableSRS", ndpsInstInfo.enableSrs ? "yes" : "no");
      rsp.putString(getIDName(), "EnableENS", ndpsInstInfo.enableEns ? "yes" : "no");
      rsp.putString(getIDName(), "EnableRMS", ndpsInstInfo.enableRms ? "yes" : "no");
      rsp.putString(getIDName(), "adminUserName", ndpsInstInfo.adminUserName);

      // clean up before finishing
      instLib.NDPSInstCleanUp();
      instLib.LogoutForInst();

      super.feComplete();

      return;
   }

   /**
    * Gets response file information.
    */

   public void ndpsGetResponseFileInfo() {

      // get the input response file

      ResponseFile rsp = Driver.getInstance().getInputResponseFile();

      String path;

      ndpsInstInfo = new NDPSInstallInfo();

      // LocalBrokerName may be absent or the text "null"; both give null.
      path = rsp.getString(getIDName(), "LocalBrokerName");

      if (path == null) {
         ndpsInstInfo.localBrokerName = null;
      }
      else {
         ndpsInstInfo.localBrokerName = path.equalsIgnoreCase("null") ? null : path;
      }

      ndpsInstInfo.adminUserName = rsp.getString(getIDName(), "adminUserName");

      // These values are dereferenced without null checks, so every key written by feComplete must
      // be present in the input response file.
      path = rsp.getString(getIDName(), "LocalBrokerLoaded");// must be yes or no
      ndpsInstInfo.localBrokerLoaded = path.equalsIgnoreCase("yes") ? true : false;

      path = rsp.getString(getIDName(), "LocalBrokerSRSState");// must be enabled or disabled
      ndpsInstInfo.localBrokerSrsState = path.equalsIgnoreCase("enabled") ? 1 : 0;

      path = rsp.getString(getIDName(), "CreateBroker");
      ndpsInstInfo.createBroker = path.equalsIgnoreCase("yes") ? true : false;

      ndpsInstInfo.newBrokerName = rsp.getString(getIDName(), "NewBrokerName");

      path = rsp.getString(getIDName(), "EnableSRS");// must be yes or no
      ndpsInstInfo.enableSrs = path.equalsIgnoreCase("yes") ? true : false;

      path = rsp.getString(getIDName(), "EnableENS");// must be yes or no
      ndpsInstInfo.enableEns = path.equalsIgnoreCase("yes") ? true : false;

      path = rsp.getString(getIDName(), "EnableRMS");// must be yes or no
      ndpsInstInfo.enableRms = path.equalsIgnoreCase("yes") ? true : false;
   }

   /**
    * Initializes response files.
    */

   public void beInitResponseFile() {
      try {
         autoNCF = AutoexecNCF.openConfigFile("SYS:\\SYSTEM", "autoexec.ncf", true);
      }
      catch (Exception ex2) {
         System.out.println(" NDPSInst:" +
            "Error opening autoexec.ncf file in back end");
      }
   }

   /**
    * Applies the settings.
    */

   public void beApplySettings(InstallNode node) {
      // node must be an NDPSInstallProduct. Its autoexec.ncf object, opened in beInitResponseFile,
      // is reused here.
      autoNCF = ((NDPSInstallProduct)node).autoNCF;

      // get the info from the response file

      ndpsGetResponseFileInfo();

      instLib = new NDPSInstallLib();
      errorInfo = new ErrorInfo();
      messageHandler = new InstallMessageHandler();
      int error;
      int enableSrs = 0;
      int enableEns = 0;
      int enableRms = 0;
      int localBrokerLoaded = 0;

      if (errorInfo == null) {
         System.out.println("NDPSInst Be: null errorInfo object!!!!");
      }

      // This mirrors the front-end order, with BackEndInstallInit in place of FrontEndInstallInit.
      // Any early return skips cleanup, logout and autoNCF.beApplySettings, so autoexec changes
      // are not applied.
      if ((error = instLib.LoginForInst(ndpsInstInfo.adminUserName, "notUsed")) != 0) {
         errorInfo.installError = -1651;
         errorInfo.otherError = error;
         messageHandler.ErrorMessageHandler(null, errorInfo);
         return;
      }

      if ((error = instLib.NDPSInstInit(errorInfo)) != 0) {
         messageHandler.ErrorMessageHandler(null, errorInfo);
         return;
      }

      if ((error = instLib.BackEndInstallInit(errorInfo)) != 0) {
         messageHandler.ErrorMessageHandler(null, errorInfo);
         return;
      }

      enableSrs = ndpsInstInfo.enableSrs ? 1 : 0;
      enableEns = ndpsInstInfo.enableEns ? 1 : 0;
      enableRms = ndpsInstInfo.enableRms ? 1 : 0;

      // Creating a broker takes precedence over processing a local broker. The load line is added
      // only after CreateAndLoadBroker succeeds.
      if (ndpsInstInfo.createBroker) {
         if ((error = instLib.CreateAndLoadBroker(errorInfo, ndpsInstInfo.newBrokerName,
            enableSrs, enableEns, enableRms)) != 0) {
            messageHandler.ErrorMessageHandler(null, errorInfo);
            return;
         }

         if (autoNCF != null) {
            modifyAutoexecForBroker(ndpsInstInfo.newBrokerName);
         }

         instLib.NDPSLibTerminate();
      }
      else if (ndpsInstInfo.localBrokerName != null) {
         localBrokerLoaded = (ndpsInstInfo.localBrokerLoaded) ? 1 : 0;

         if ((error = instLib.ProcessLocalBroker(errorInfo, ndpsInstInfo.localBrokerName,
            ndpsInstInfo.localBrokerSrsState, localBrokerLoaded)) != 0) {
            messageHandler.ErrorMessageHandler(null, errorInfo);
            return;
         }

         instLib.NDPSLibTerminate();
      }
      else {
         instLib.NDPSLibTerminate();
      }

      instLib.NDPSInstCleanUp();
      instLib.LogoutForInst();

      // This applies the autoexec.ncf changes made in modifyAutoexecForBroker, after logout.
      if (autoNCF != null) {
         autoNCF.beApplySettings();
      }
   }

   /**
    * Adds a broker load line to the autoexec object if there is none.
    * 
    * @param   brokerName  name of the broker.
    * 
    * @return  always true
    */

   public boolean modifyAutoexecForBroker(String brokerName) {
      boolean success;

      success = false;

      int numberToSearch = 2;

      String keywords[] = new String[numberToSearch];
      keywords[0] = new String("load");
      keywords[1] = new String("broker");


      int index;

      // This is the same search as searchAutoexecForBroker. A load line counts only if a name
      // token follows, so "LOAD BROKER" alone still gets a new line inserted.
      index = autoNCF.search(keywords, 0, true);

      if (index != -1) {
         while (autoNCF.isCommentLine(index)) {
            index = autoNCF.search(keywords, index + 1, true);

            if (index == -1) {
               break;
            }
         }

         if (index != -1) {
            String word;
            String line = autoNCF.readLine(index);
            line = line.trim();
            line = autoNCF.readLine(index);
            line = line.trim();

            StringTokenizer st = new StringTokenizer(line);

            word = st.nextToken();
            word = st.nextToken();

            if (st.hasMoreTokens()) {
               success = true;
            }
         }
         else {
            success = false;
         }
      }

      if (success == false) {
         keywords = new String[1];
         keywords[0] = new String("broker");

         index = autoNCF.search(keywords, 0, true);

         if (index != -1) {
            while (autoNCF.isCommentLine(index)) {
               index = autoNCF.search(keywords, index + 1, true);

               if (index == -1) {
                  break;
               }
            }

            if (index != -1) {
               String word;
               String line = autoNCF.readLine(index);
               line = line.trim();

               StringTokenizer st = new StringTokenizer(line);

               word = st.nextToken();

               if (st.hasMoreTokens() && !word.equalsIgnoreCase("load")) {
                  success = true;
               }
            }
            else {
               success = false;
            }
         }
      }

      if (success == false) {
         // there is no broker load line, so insert one before the END line

         String sbLoad = new String("LOAD BROKER \"" + brokerName + "\"");

         // The new line always quotes the name, e.g. LOAD BROKER "BRK1", and uses "END" as the
         // anchor.
         autoNCF.insertLine(sbLoad, "END");
      }

      return true;
   }

   /**
    * Clones the object
    * 
    * @return  clone of the NDPSInstallProduct object
    */

   public Object clone()
      throws CloneNotSupportedException {
      return (NDPSInstallProduct)super.clone();
   }

   /**
    * This class adds no persistent slots. The slot count and all reads and writes go to the
    * superclass. A new persistent field would need its own count and switch cases.
    */
   public int _pt_getClassId() {
      return _pt_metaNDPSInstallProduct.NDPSInstallProductId;
   }

   public int _pt_getNumberOfSlots() {
      return super._pt_getNumberOfSlots();
   }

   public void _pt_readSlot(int i, SlotReader reader) {
      switch (i - super._pt_getNumberOfSlots()) {
         default:
            super._pt_readSlot(i, reader);
            break;
      }
   }

   public void _pt_writeSlot(int i, SlotWriter writer) {
      switch (i - super._pt_getNumberOfSlots()) {
         default:
            super._pt_writeSlot(i, writer);
            break;
      }
   }

   /**
    * This constructor is for the persistence layer and hands the ObjectController to the
    * superclass.
    */
   public NDPSInstallProduct(ObjectController objectController) {
      super(objectController);
   }
}
