package com.novell.application.install.pkis20;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ndsnt.JNDSINative;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.LoginDialog;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.security.install.pki.JNIWrap;
import com.novell.security.install.pki.OSUtil;
import com.novell.security.install.pki.intWrapper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import novell.jclient.JCReferral;

public class PkisInstallProduct extends InstallProduct {
  // ************************************************************************
  //
  // Macro definitions
  //
  // ************************************************************************
  private static final int WINDOWS = 0;
  private static final int NETWARE = 1;
  
  // ************************************************************************
  //
  // Variable definitions
  //
  // ************************************************************************
  private int osType = NETWARE;
  /**
   * True only when installing to a remote NetWare server from Windows. The NetWare branches test
   * osType == NETWARE || remoteNWUpgrade.
   */
  private boolean remoteNWUpgrade = false;

  private String m_path = "";
  private String m_treeName = "";
  private String m_serverContext = "";
  private String m_serverDN = "";
  private String m_serverName = "";
  private String m_userDN = "";
  private String m_user = "";
  private String m_userContext = "";
  private String m_password = "";
  private String m_CRLpath = "";
  private String [] m_HTTPdist = null;
  private String m_LDAPdist = "";
  private String m_Logpath = null; // location of log file directory (without file names)
  private JCReferral m_MasterReferral = null;
  private JCReferral m_LocalReferral = null;
  private JCReferral m_TreeReferral = null;
  private DataOutputStream m_logFile = null;
  private PropertiesMsgFile msgFile;
  private InstallLocationProxy m_destFileLocation = null;
  private boolean debug_msg_boxes = false;
  private MessageBox box = null;

  static final long serialVersionUID =  2482974758250998423L;
  
  // ************************************************************************
  //
  // Methods
  //
  // ************************************************************************
  protected void finalize()
  {
  }

  // ************************************************************************
  //
  // Initialize product specific settings
  //
  // ************************************************************************

  public void initialize()
  {
    super.initialize();
    msgFile = new PropertiesMsgFile ("PkisMsg");
    osType = OSUtil.getOSType(); // Get OS type at initialization for later use.
    // isThisRemoteNWInstallFromWindows reads osType, so osType must be set on the line above
    // first.
    remoteNWUpgrade = isThisRemoteNWInstallFromWindows();
  }

  // ************************************************************************
  //
  // Set our own panel manager
  //
  // Note: Debug messages only go to stdout on the console, not the log file,
  // since the log file isn't open yet...
  // ************************************************************************

  public void registerSettingsPanels(PanelManager panelManager)
  {
    super.registerSettingsPanels(panelManager);
    
    FileLocation logfilePath = null;
    try {
      logfilePath = ToolKit.getDefaultToolKit().getLogLocation();
    } catch (Throwable t) {
      outputInformation("Could not call ToolKit.getLogLocation ()");
     }

    if (null == logfilePath) {
      
      if(osType == OSUtil.WINDOWS_XX)
        logfilePath = new FileLocation("c:\\Program Files\\Common Files\\Novell\\ni\\data\\");
      else if (osType == OSUtil.NETWARE)
        logfilePath = new FileLocation("sys:/etc/certserv");
    }
    outputInformation("logfilePath = " + logfilePath.getPath());

    // m_Logpath holds the directory only and is passed to JNIWrap. For "file:/C:/Program Files/x"
    // the strip below leaves "C:/Program Files/x".
    m_Logpath = new String(logfilePath.getPath());
    // The path may come back as a URL, e.g. "file:/Program Files/...".
    // If the string "file:/" is found, everything up to and including it is cut off.
    int index = m_Logpath.indexOf("file:/");
    if (-1 != index) {
      m_Logpath = m_Logpath.substring(index + "file:/".length());
    }
    try {
    	logfilePath.validate(false, true);
    	// The old log is deleted first so each run starts a new PkisInst.log. If anything here
    	// fails, m_logFile stays null and outputInformation writes to stdout only.
    	logfilePath.unlink("PkisInst.log"); // delete the old log file...
      m_logFile = new DataOutputStream(logfilePath.getOutputStream("PkisInst.log"));
      outputInformation("m_logFile = " + m_logFile.toString());
      outputInformation("m_Logpath = " + m_Logpath);
    } catch (InstallException ie) {
      outputInformation("failed to create/open m_logFile");
    }
  }

  // ************************************************************************
  //
  // Apply the new settings
  //
  // ************************************************************************

  public void applySettings()
  {
    // 'Please wait' box shown for most of the install.
    PleaseWaitBox box = new PleaseWaitBox (
      Driver.getInstance().getPM().getCurrentFrame(),
      msgFile.getMessage("ProdDat.description"),
      msgFile.getMessage("Status.initCertServerInstall")           
    );

    // On NetWare, or a remote NetWare install from Windows, PKI.NLM is loaded first. A non-zero
    // result ends applySettings here, so autoexec.ncf and products.dat are left untouched.
    if ((osType == NETWARE) || remoteNWUpgrade) {
      try {
          int result = loadPKI();
          if (0 != result) { 
            box.dispose();
            closeLog();
            return;
          }
      } catch (Exception ex) {
          ex.printStackTrace();      
          System.out.println(ex.toString());
          System.out.flush();
          box.dispose();
          closeLog();
          return;
      } // Try block for loadPKI()
    } // if this is a netware box

    // Only continue if the NDS information could be retrieved.
    if (0 == retrieveNDSInfo()) {
      intWrapper returnInfo = new intWrapper(0);
      JNIWrap pki = null;

      // If returnInfo is ever null here, there is a big problem--
      if (null == returnInfo) outputInformation("Couldn't create a new intWrapper!");

      try {
        pki = new JNIWrap( m_treeName,  m_serverName, m_serverContext, m_user, m_userContext,
                               						 m_password, m_Logpath );     

        try {
  	      if ((null == m_CRLpath) || (m_CRLpath.length() <= 0))
  	          outputInformation ("m_CRLpath was NULL, could not set CRL path");
  	      else
  	        pki.setCRLConfigurationFilePath(m_CRLpath);
        } catch (Throwable t) {
          outputInformation ("Failed Master Referral, " + t.toString());
        }

        String http_port;
	
        // The port handed to getDistibutionPointInfo depends on the platform: ":8008" for a pure
        // Windows install, ":80" for NetWare or a remote NetWare install.
        if (((osType == OSUtil.WINDOWS_XX) && !remoteNWUpgrade)) {
	        // Running windows
	        outputInformation("Doing an install of eDirectory on NT");
          http_port = new String(":8008");
          // Each referral is connected in its own try block, so a failure with one does not stop
          // the others. A referral that came back null is skipped.
          if (null != m_MasterReferral) {
            try {
          		outputInformation("m_MasterReferral.getRawReferral = " + m_MasterReferral.getRawReferral().toString());
          		pki.connectToReferral(m_MasterReferral.getRawReferral(), JNIWrap.MASTER_REFERRAL);
            } catch (Throwable t) {
          		outputInformation ("Failed Master Referral, " + t.toString());
            }
          }
          if (null != m_TreeReferral) {
            try {
          		outputInformation("m_TreeReferral.getRawReferral = " + m_TreeReferral.getRawReferral().toString());
          		pki.connectToReferral(m_TreeReferral.getRawReferral(), JNIWrap.TREE_REFERRAL);
            } catch (Throwable t) {
          		outputInformation ("Failed Tree Referral, " + t.toString());
            }
          }
          if (null != m_LocalReferral) {
            try {
          		outputInformation("m_LocalReferral.getRawReferral = " + m_LocalReferral.getRawReferral().toString());
          		pki.connectToReferral(m_LocalReferral.getRawReferral(), JNIWrap.LOCAL_REFERRAL);
            } catch (Throwable t) {outputInformation ("Failed Local Referral, " + t.toString()); }
          } // Made it through connecting to referrals...
        } else {
	        outputInformation("Doing a remote install of NW or installing on NW.");
	        http_port = new String(":80");
	        setIPAndDNSInfo(pki);
        } // Is this a Windows install?
        
        outputInformation("***************** Calling pki.getDistibutionPointInfo ***************");
        outputInformation("**** http_port = " + http_port);
        // getDistibutionPointInfo fills slot 0 of this one-element array with the HTTP
        // distribution point.
        m_HTTPdist = new String [1];
        m_LDAPdist = new String ("NULL");
        Integer count = new Integer(0);
        pki.getDistibutionPointInfo (http_port, m_HTTPdist, count);
        outputInformation("**** Returned with: ");
        outputInformation("**** \tHTTP distribution point = " + m_HTTPdist[0]);
        outputInformation("**** \tcount = " + count);

        if (count > 0) {
    		m_HTTPdist[0] = new String ("NULL");
        }
        
        outputInformation("***************** pki.createPKIObjects ***************");
        boolean next = false;
        do {
          next = false;
          returnInfo.setVal(0);
          // returnInfo is reset to 0 before every attempt, so a code left from an earlier failure
          // cannot pick the retry message. Only this call is repeated; the setup above runs once.
          int result = pki.createPKIObjects(returnInfo);
          outputInformation("pki.CreateObjects returned " + Integer.toString(result));
          outputInformation("returnInfo is " + Integer.toString(returnInfo.getVal()));
          if (0 != result) { // pki.createPKIObjects returned n (non-zero)
            // Ask the user whether to retry.
            int buttons = 6; // yes/no
            int toShow = 2;
            String msg = "";
            switch (returnInfo.getVal()) {
              case -1: // Unable to get server info
                  msg = MessageFormat.format (msgFile.getMessage("Retry.SAS_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -2: // Error while creating IP certificate.
                  if (osType == NETWARE)
                      writeOutDNSCertLog();
                  msg = MessageFormat.format (msgFile.getMessage("Retry.IP_cert_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -3: // Error while creating DNS certificate.
                  if (osType == NETWARE)
                      writeOutIPCertLog();
                  msg = MessageFormat.format (msgFile.getMessage("Retry.DNS_cert_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -4: // Error while creating OCSP signing certificates.
                  msg = MessageFormat.format (msgFile.getMessage("Retry.Certs_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -5: // Error while creating Org CA, and default signing certificates.
                  msg = MessageFormat.format (msgFile.getMessage("Retry.OrgCA_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -6: // Error while creating crl.
                  msg = MessageFormat.format (msgFile.getMessage("Retry.CRL_not_created"), new String[] {Integer.toString(result)});
                  break;
              case -7: // Error while creating security and ou=[service] subcontainers in the PKI.NDS
                  msg = MessageFormat.format (msgFile.getMessage("Retry.Security_not_created"), new String[] {Integer.toString(result)});
                  break;
              default:
                  msg = MessageFormat.format (msgFile.getMessage("Retry.UnknownProblem"), new String[] {Integer.toString(result)});
                  break;
            } // pki.createPKIObjects returned a non-zero result--go look and see which switch
            outputInformation("Retry prompt: " + msg);
            MessageBox mb = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),
  		                                   msgFile.getMessage("Error.installTitle"), msg,
  		                                   buttons, toShow);

            // Per the constants above, display() returns 3 for yes and 4 for no. Any other value
            // leaves next false, so the loop ends and the steps below still run.
            int choice = mb.display();
            mb.dispose();
            box.show(); // Put the 'please wait' dialog back where it belongs
            if (3 == choice) { // User chose 'yes' to retry
              outputInformation("User chose to retry.");
              outputInformation("************** Retry pki.createPKIObjects *************");
              next = true; // Only the pki.createPKIObjects call is retried.
            } else if (4 == choice) { // User chose 'no'
              outputInformation("User chose NOT to retry.");
              box.dispose();
              closeLog();
              return;
            } else {
                outputInformation("The retry box returned an invalid value!");
            }
          } // pki.CreateObjects returned non-zero, meaning some kind of problem.
          
        } while (next);

        outputInformation("remoteNWUpgrade    = " + remoteNWUpgrade);
        outputInformation("OSUtil.getOSType() = " + osType);
        outputInformation("OSUtil.NETWARE     = " + OSUtil.NETWARE);
        outputInformation("OSUtil.WINDOWS_XX  = " + OSUtil.WINDOWS_XX);

        if ((osType == NETWARE) || remoteNWUpgrade) {
            // Only do this stuff if we're NetWare.
    	      outputInformation ("Going to write out IPCert.log, DNSCert.log, and RootCert.der.");
    	      // Writes cert info into certserv\IPCert.log file
    	      writeOutIPCertLog();
    	      // Writes cert info into certserv\DNSCert.log file
    	      writeOutDNSCertLog();
    	      // Writes trusted root cert into the public directory as RootCert.der
    	      writeOutTrustedRootCert(pki);
        } 
      } catch (Exception e) {
        e.printStackTrace();
        System.out.println(e.toString());
        System.out.flush();
        // The exact message text, compared case-insensitively, selects a dedicated error. Any
        // other exception gets the generic PKI error with its toString() filled in.
        if ("Could not export the trusted root, error -601".equalsIgnoreCase(e.getMessage())) {
          String msg = msgFile.getMessage("Error.CouldntExportTrustedRoot");
          ReportError(msg);
        } else {
          String msg = MessageFormat.format(msgFile.getMessage("Error.PKIError"), new String[] {e.toString()});
          ReportError(msg);
        }
        box.dispose();
        closeLog();
        return;
      } finally {
        // If the JNIWrap constructor threw, pki is still null. The exception from this call is
        // then swallowed, so the context is released only when one was created.
        try {
          pki.destroyContext(); // free up the context
        } catch(Exception e) {
          ;
        }
      } // Finally destroy the context before re-throwing exception (if applicable).
      
      outputInformation("remoteNWUpgrade    = " + remoteNWUpgrade);
      outputInformation("OSUtil.getOSType() = " + osType);
      outputInformation("OSUtil.NETWARE     = " + OSUtil.NETWARE);
      outputInformation("OSUtil.WINDOWS_XX  = " + OSUtil.WINDOWS_XX);

      if ((osType == NETWARE) || remoteNWUpgrade) {
          // Create the java keystore
          outputInformation("Creating the java keystore");
          ServerProxy sp = null;
          
          try {
            outputInformation ("m_path = " + m_path);
            // RootCert.der is looked for under <path>/system first, then under <path>/public. If
            // neither has it, rootCertLoc is null and no keystore import is run.
            FileLocation rootCertLoc = new FileLocation (m_path + "/system");
            
            if (!rootCertLoc.fileExists("RootCert.der")) {
              outputInformation("RootCert.der did not exist.");
        	    rootCertLoc = new FileLocation (m_path + "/public");
        	    if (!rootCertLoc.fileExists("RootCert.der")) {
                outputInformation("Failed to find RootCert.der in public, either.");
                rootCertLoc = null;
        	    }
            }
            
            if (rootCertLoc != null) {
	      sp = ServerProxy.open(m_serverName);
              final String cmd1 = "java -version";
       	      sp.getRemoteNLMProxyHandle().executeConsoleCommand(cmd1);

              Util.delay(1000);
              
              outputInformation("rootCertLoc.getPath = " + rootCertLoc.getPath());
              String cmd = "keytool -import -v -noprompt -trustcacerts -file "
                  + rootCertLoc.getPath() + "/RootCert.der -keystore sys:/system/novell.keystore -storepass novell";
       	      sp.getRemoteNLMProxyHandle().executeConsoleCommand(cmd);
              cmd = "keytool -import -v -noprompt -trustcacerts -file "
                  + rootCertLoc.getPath() + "/RootCert.der -keystore sys:/system/.keystore -storepass novell";
                 
                 sp.getRemoteNLMProxyHandle().executeConsoleCommand(cmd);
                          
                 Util.delay(5000); // before we close, let the file actually get written out!
                 outputInformation("We have successfully create the key store.");
             }
          } catch (Exception e) {
               outputInformation("We got an exception while trying to write out the java keystore.");
               e.printStackTrace ();
               outputInformation(e.toString());
          } finally {
        sp = null;
              // close runs on every path, including when no root certificate was found and open
              // was never called.
              ServerProxy.close(m_serverName);
          } // Finally close the server proxy...

      } // If we're running NetWare	

    } // If we got ndsInfo to be OK--else error dialog from retrieveNDSInfo
        
    // Make sure autoexec.ncf loads PKI.NLM on the NetWare machine--
    modifyNCF(m_serverName, "PKI.NLM", "LOAD PKI.NLM");
	
    // Update the products.dat file
    updateProductsDatFile();

    // Close the 'please wait' dialog that's been open(ed) for most of applySettings()
    box.dispose();
    outputInformation("PKI Install has finished.");
    closeLog();
}
  
  /**
   * Asks for admin credentials, repeating up to 10 times while either the DN or the password is
   * null. Empty strings end the loop. On NetWare the NSI authenticator and CpData supply the
   * values; on Windows a login dialog is shown.
   */
  private void Login() {
    int retry = 0;
    do {
      outputInformation("Login attempt = " + retry);
      if ((osType == NETWARE) || remoteNWUpgrade) { // Running NetWare
    	NSIAuthenticator nsiAuth = new NSIAuthenticator();
    	nsiAuth.getUserWithAdminRights(null, null);
    	m_userDN = CpData.getData("adminID");
    	m_password = CpData.getData(m_userDN);
      } else { // Running Windows
        LoginDialog login;

        login = new LoginDialog(ToolKit.getDefaultToolKit().getCurrentFrame(),
                                msgFile.getMessage("PKIInst.loginTitle"),
    		                        null, m_treeName,
    		                        msgFile.getMessage("PKIInst.adminLoginMsg"),"[Root]");

        if (login.getCancel( )) {
          //Possibility: the user is trying to get out of installing on this tree, and he can't
          // log in to the tree. Give him a chance to abort the install--
          MessageBox box = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),
            msgFile.getMessage("PKIInst.installAbortTitle"), msgFile.getMessage("PKIInst.abortinstallPrompt"),
            6, 2 );

          int choice = box.display();
          box.dispose();

          // 'Yes' leaves Login with m_userDN and m_password unchanged. Any other answer falls
          // through and reads the user and password from the cancelled dialog.
          if (choice == 3) { // 'yes'
    	  outputInformation("Cancelling the install.");
    	  return;
          }
          } // user hit the 'cancel' button.
          m_userDN = login.getUser( );
          m_password = login.getPassword ( );
      } // NW vs. Win32 login screen...
      outputInformation("m_userDN returned from logging in = " + m_userDN);
      if ((m_password == null) || (m_password.length() < 1)) {
        outputInformation("password is null, we are in trouble.");
      } else {
        outputInformation ("we got a password");
      }
      retry ++;
    } while (((m_userDN == null) || (m_password == null)) && (retry < 10));
  } // private void Login() {
  
  private void closeLog() {
    try {
      m_logFile.close();
    } catch (Exception e) {
      ;
    }
  }

  /**
   * Fills the tree, server, user, password and path fields. Returns 0 when none of the checked
   * fields is null and no NullPointerException or InstallException stopped the lookup early;
   * otherwise it shows an error and returns -1. A NoClassDefFoundError only stops the lookup early.
   */
  private int retrieveNDSInfo() throws NullPointerException{    
    FileLocation ndsFileLocation = null;
    boolean failed = false;
    
    try {
      m_userDN = CpData.getData ("adminID");
      outputInformation("m_userDN = " + m_userDN);
      if ((null == m_userDN) || (m_userDN.length() == 0)) {
        // If m_userDN.length == 0 or m_userDN == null, we've got to ask for the admin name and password
        // first.
        outputInformation("The m_userDN was NULL, attempting to login");
        this.Login();
        if ((null == m_userDN) || (m_userDN.length() == 0)) {
          // At this point, if we can't get the username, something is wrong--
          outputInformation("m_userDN is NULL");
          throw new NullPointerException();
        }
      } // if the user name is null. 
      // The password is looked up in CpData under several keys in turn: the DN as stored, the DN
      // without its leading period, then the bare user name. The user is prompted only after all
      // of these fail.
      if ((m_password == null) || (m_password.length() == 0)) {
          outputInformation("The password was NULL, attempting to get it from CpData.");
          m_password = CpData.getData (m_userDN);          
      }
      outputInformation("m_userDN returned from NIS = " + m_userDN);
      int indx = m_userDN.indexOf(".");
      // A leading period is removed, e.g. ".admin.acme" becomes "admin.acme".
      if (0 == indx) {
        // We're starting with a period, so strip that off...
        m_userDN = m_userDN.substring(indx + ".".length());
        outputInformation ("'fixed' m_userDN = " + m_userDN);
      } // there's a period in front of the name
      if ((m_password == null) || (m_password.length() == 0)) {
          outputInformation("The password was NULL, attempting to get it from CpData without being dot proceeded.");
          m_password = CpData.getData (m_userDN);          
      }
      indx = m_userDN.indexOf(".");
      // The first period splits the DN: "admin.acme" gives m_user "admin" and m_userContext
      // "acme". With no period, m_user and m_userContext keep their earlier values.
      if (0 < indx) {
    	m_user = m_userDN.substring(0, indx);
        outputInformation ("m_user = " + m_user);
        m_userContext = m_userDN.substring(indx + 1, m_userDN.length());
        outputInformation ("m_userContext = " + m_userContext);
      } else {
        // If m_userDN doesn't contain a .context
        outputInformation("m_userDN is invalid, could not find the context.");
        outputInformation ("Going to try and continue anyways.");
      }
      if ((m_password == null) || (m_password.length() == 0)) {
        if ((m_user != null) && (m_user.length() != 0)) {
          outputInformation("Getting password using the user name.");
    	  m_password = CpData.getData (m_user);
        } else {
          outputInformation("user was null or 0 bytes.");
        } // The user name was null.
        if ((m_password == null) || (m_password.length() == 0)) {
          outputInformation("The password was NULL, attempting to login");
          this.Login(); // If the password is null, we've got to ask for it.
          if ((m_password == null) || (m_password.length() == 0)) {
            // At this point, if we can't get the password, something is wrong--
            outputInformation("m_password is NULL");
            throw new NullPointerException();
          } // If the password is still null--
        }// if the password is (still) null
      } // if the password is null or 0 length.
      m_destFileLocation = getDestinationLocation(0);
      outputInformation ("getDestinationLocation(0) returned");
      m_path = m_destFileLocation.getPath();
      outputInformation ("destFileLocation.getPath() = " + m_path);
      if ((osType == OSUtil.WINDOWS_XX) && !remoteNWUpgrade) { // Windows
          ResponseFile responseFile = new ToolKit().getResponseFile();
          outputInformation("Here, we're doing a real Windows installation (not remote NW upgrade).");          
          m_treeName 			= responseFile.getString("NWI:NDS", "Tree Name");
          m_serverName 		= responseFile.getString("NWI:NDS", "Server Name");
          m_serverContext = responseFile.getString("NWI:NDS", "Server Container");
          // The server DN is "<server>.<context>", e.g. "SRV1.Sales.Acme".
          m_serverDN = m_serverName + "." + m_serverContext;
          // On Windows, CRL files are installed in <path to ndsfiles>/htdoc/crl/one.crl
          // m_path should contain the path to the ndsfiles directory
          if (null != m_path) {
        	  m_CRLpath = m_path + "\\htdoc\\crl\\one.crl";
          } else {
         	  m_CRLpath = "C:\\Novell\\nds\\htdoc\\crl\\one.crl";
          }
        } else { // NetWare.
          ndsFileLocation = m_destFileLocation.getFileLocation();
          outputInformation ("destFileLocation.getFileLocation() = " + ndsFileLocation);
          outputInformation("This is a NW install either on a NetWare box, or from Windows.");
          m_treeName 		= ndsFileLocation.getTreeName();
          outputInformation ("m_treeName = " + m_treeName);
          //Only need server context, not services/ctx/Tree, etc.
          m_serverContext = ndsFileLocation.getServerContext();
          outputInformation ("m_serverContext = " + m_serverContext);
          if (-1 != m_serverContext.indexOf("=")) {
            // If m_serverContext contains typed names (xx=...), strip the
            // type prefixes and keep only the name values.
            StringBuffer buf = new StringBuffer(m_serverContext);
            // Typed names are stripped by walking the reversed string, where each '=' ends a value
            // that runs back to the previous period. For "ou=Sales.o=Acme" the reverse is
            // "emcA=o.selaS=uo". The loop collects "emcA" and ".selaS", and reversing "emcA.selaS"
            // gives "Sales.Acme". A context with no '=' never enters this block.
            String revCntxt = new String(buf.reverse().toString());
            outputInformation("revCntxt = " + revCntxt);
            StringBuffer tBuf = new StringBuffer();
            int begin = 0;
            int equal = revCntxt.indexOf("=", begin);
            while (-1 != equal) { // Found another equal--
              outputInformation("begin = " + begin);
              outputInformation("equal = " + equal);
              tBuf.append(revCntxt.substring(begin, equal));
              outputInformation("cntxt = " + tBuf);
              // The next value starts at the period after this '='. The period itself is kept, so
              // the values stay dot-separated once the buffer is reversed back.
              begin = revCntxt.indexOf(".", equal);
              if (-1 != begin) {	
                equal = revCntxt.indexOf ("=", begin);
              } else { // Didn't find another period--
                equal = -1;
              } // if there was another period... else didn't find another period
            } // while we were continuing to find equal's
            m_serverContext = tBuf.reverse().toString();
          }
          m_serverName 		= ndsFileLocation.getServerName();
          m_serverDN = m_serverName + "." + m_serverContext;
          m_CRLpath = "sys:apache2\\htdocs\\crl\\one.crl";
        }
	
        // The referrals are fetched only after tree, server and context are set, because the
        // master referral name is built from them.
        m_MasterReferral = getMasterReferral();
        outputInformation ("m_MasterReferral = " + m_MasterReferral);
        m_TreeReferral = getTreeReferral();
        outputInformation ("m_TreeReferral = " + m_TreeReferral);
        m_LocalReferral = getLocalReferral();
        outputInformation ("m_LocalReferral = " + m_LocalReferral);
	
        outputInformation ("m_treeName      = " + m_treeName);
        outputInformation ("m_serverName    = " + m_serverName);
        outputInformation ("m_serverContext = " + m_serverContext);
        outputInformation ("m_serverDN      = " + m_serverDN);
        outputInformation ("m_CRLpath       = " + m_CRLpath);
      } catch (NoClassDefFoundError e) {
        outputInformation(e.toString());
        System.out.println(e.toString());
        System.out.flush();
      } catch (NullPointerException npe) {
        failed = true;
        outputInformation("we got a null pointer exception in retrieveNDSInfo");
        npe.printStackTrace();
        System.out.println(npe.toString());
        System.out.flush();
        if ((null == m_treeName) ||
            (null == m_serverContext) ||
            (null == m_serverName) ||
            (null == m_user) ||
            (null == m_password) ||
            (null == m_serverDN)) {
          String msg = msgFile.getMessage("Error.NullException");
          ReportError(msg);
        } // if we've got a bad m_variable...
      } catch (InstallException ie2) {
        failed = true;
        ie2.printStackTrace();
        System.out.println(ie2.toString());
        System.out.flush();
      }
    
    if (failed ||
        (null == m_treeName) ||
        (null == m_serverContext) ||
        (null == m_serverName) ||
        (null == m_user) ||
        (null == m_password) ||
        (null == m_serverDN)) {
      // We've found that a variable we retrieved is bad.
      String msg = msgFile.getMessage("Error.InstallException");
      ReportError(msg);
      
      outputInformation ("pkis install is not able to continue");
      outputInformation ("Potentially bad variables:");
      outputInformation ("     destFileLocation.getPath() = " + m_path);
      outputInformation (   "     destFileLocation.getFileLocation() = " + ndsFileLocation);
      outputInformation ("     m_treeName = " + m_treeName);
      outputInformation ("     m_serverContext = " + m_serverContext);
      outputInformation ("     m_serverName = " + m_serverName);
      outputInformation ("     m_serverDN = " + m_serverDN);
      outputInformation ("     m_treeName = " + m_treeName);
      outputInformation ("     m_userDN = " + m_userDN);
      outputInformation ("     m_user = " + m_user);
      outputInformation ("     m_userContext = " + m_userContext);
      return -1;
    } // {(null == m_treeName) ||
    return 0;
  } // retrieveNDSInfo()
  
  private boolean isThisRemoteNWInstallFromWindows() {
	boolean remoteNWInstFW32 = false;
	 
	InstallNodeProxy destParent = null;
	String parentName = null;
	 
	destParent = getParent (0);
	// On NetWare the answer is always false. With no parent node the install is treated as pure
	// Windows, the same as a parent named "NDSforNT". Any other parent name means a NetWare server
	// is being installed from Windows.
	if ((osType == NETWARE)) return false;
	
	if (null != destParent) {
	  parentName = destParent.getName();
	} else {
	  parentName = "NDSforNT";
	}
	outputInformation ("W0 Install:isThisRemoteNWInstallFromWindows->parentName = " + parentName);
	if (parentName.equalsIgnoreCase ("NDSforNT")) { 
	  // The component's name is "NDSforNT" so we must be doing a pure Win32 install
	  remoteNWInstFW32 = false;
	} else {
	  remoteNWInstFW32 = true;
	}
	return remoteNWInstFW32;
  } // private boolean isThisRemoteNWInstallFromWindows
  
  /**
   * Writes the one-line ipcert.log. On NetWare it goes under <server>\sys:\etc\certserv, elsewhere
   * under <path>/etc/certserv in the destination location. A null stream is only logged; other
   * errors propagate to the caller.
   */
  private void writeOutIPCertLog() throws Exception {
    FileLocation ipcertLoc = null;
    String ipcertpath = null;	
    String fileName = "ipcert.log";

    if (osType == NETWARE) {
      ipcertpath = m_serverName + "\\sys:\\etc\\certserv";
      outputInformation ("Creating " + ipcertpath);
      ipcertLoc = new FileLocation();
    } else {
      ipcertpath = m_path + "/etc/certserv";
      ipcertLoc = m_destFileLocation.getFileLocation();
    }
    ipcertLoc.setPath(ipcertpath);
    ipcertLoc.validate(true, true);
    OutputStream os = null;

    os = ipcertLoc.getOutputStream (fileName);
    if (null == os) {
      outputInformation ("Unable to create " + ipcertpath + "\\" + fileName);
    } else {
      os.write(new String("SSL CertificateIP\n").getBytes());
      os.close();
    }
  } // private void writeOutIPCertLog() throws Exception 
  
  /**
   * Same layout as writeOutIPCertLog, writing dnscert.log with its own marker line.
   */
  private void writeOutDNSCertLog() throws Exception {
    FileLocation dnscertLoc = null;
    String dnscertpath = null;	
    String fileName = "dnscert.log";
    
    if (osType == NETWARE) {
      dnscertpath = m_serverName + "\\sys:\\etc\\certserv";
      outputInformation ("Creating " + dnscertpath);
      dnscertLoc = new FileLocation();
    } else {
      dnscertpath = m_path + "/etc/certserv";
      dnscertLoc = m_destFileLocation.getFileLocation();
    }
    dnscertLoc.setPath(dnscertpath);
    dnscertLoc.validate(true, true);

    OutputStream os = null;

    os = dnscertLoc.getOutputStream (fileName);
    if (null == os) {
      outputInformation ("Unable to create " + dnscertpath + "\\" + fileName);
    } else {    
      os.write(new String("SSL CertificateDNS\n").getBytes());
      os.close();
    }	
  } // private void writeOutDNSCertLog() throws Exception

  /**
   * Sets the IP and DNS addresses on pki from the server's primary IP address. On any failure it
   * logs and returns with neither address set.
   */
  private void setIPAndDNSInfo (JNIWrap pki) 
  {
    outputInformation("Entering setIPAndDNSInfo.");
    if (null == pki) {
      outputInformation("setIPAndDNSInfo called with null pki! That's wrong.");
      return;
    }
    
    //
    // Get the IP address and DNS address
    //
    ServerProxy sp = null;
    try {
        
        // 
        // Open a server proxy
        //
        sp = ServerProxy.open( m_serverName );
        if ( null == sp )
        {
            outputInformation( "\tUnable to get a ServerProxy object. IP and DNS information\n" );
            outputInformation( "\t\twill have to come from SLP." );
            return; 
        }
        
        // 
        // Get the primary ip address
        //
        String ip_address = sp.getPrimaryIpAddress();
        if ( null == ip_address )
        {
            outputInformation( "\tUnable to getPrimaryIpAddress. IP and DNS information\n" );
            outputInformation( "\t\twill have to come from SLP." );
            return;	
        }		
        outputInformation("\tip_address = " + ip_address);
        // 
        // Get the Host name alias
        //
        String dns_address = sp.getHostName( ip_address );
        if ( null == dns_address ) {
            // 
            // Null dns address is ok, the server may only have an
            // ip address, and not a dns address.
            // If it's NULL, then we use the ip address as the dns name.
            //
            outputInformation( "\tUnable to getHostName from ip_address--no dns name for the address. We'll use the ip address as the dns name." );
            // With no host name, the IP string is used as the DNS address.
            dns_address = new String(ip_address);
        } // If the DNS address is null, use the IP address.
        
        outputInformation("\tdns_address = " + dns_address);
        pki.setIPAddress(ip_address);
        pki.setDNSAddress(dns_address);
    }
    catch(InstallException ie)
    {
    	outputInformation("\tCatching InstallException, message: " + ie.getMessage());
        outputInformation("\t\t--We'll ignore this exception and try to get IP and DNS info from SLP");
    }
    catch(Exception e)
    {
    	outputInformation("\tCatching Exception, message: " + e.getMessage());
        outputInformation("\t\t--We'll ignore this exception and try to get IP and DNS info from SLP");
    }
    finally
    {
        // Close the server proxy before leaving this function
        //
        if ( null != sp )
        {
            sp = null;
            ServerProxy.close( m_serverName );
        }
    } // finally
    outputInformation("Exiting setIPAndDNSInfo.");
  } // private void setIPAndDNSInfo(JNIWrap pki)
  
  /**
   * Exports the trusted root from pki and writes it as RootCert.der. If either the bytes or the
   * output stream is null, nothing is written and no exception is raised; with no bytes the empty
   * file just opened is removed again.
   */
  private void writeOutTrustedRootCert(JNIWrap pki) throws Exception {
    byte [] trustedRoot = null;

    if (null == pki) {
      outputInformation ("writeOutTrustedRootCert() called, but pki is null!!!");
      return;
    }
    
    outputInformation ("About to try to get the exported trusted root...");
    trustedRoot = pki.exportTrustedRoot();
    outputInformation("Just after getting exported trusted root...");
    if (null == trustedRoot) {
      outputInformation("   ...the byte array we got back is null!");
    } else {
      outputInformation("   ... the length of the byte array we got back is " + String.valueOf(trustedRoot.length));
    } // if trustedRoot is null.

    String trustedRootPath = null;
    FileLocation trustedRootLoc = null;
    String fileName = "RootCert.der";
	
    if (osType == NETWARE) {
      trustedRootPath = m_serverName + "\\sys:\\public";
      outputInformation ("Creating " + fileName + " in: " + trustedRootPath);
      trustedRootLoc = new FileLocation();
    } else {
      trustedRootPath = m_path + "/public";
      trustedRootLoc = m_destFileLocation.getFileLocation();
    }
    trustedRootLoc.setPath(trustedRootPath);
    trustedRootLoc.validate(true, true);
    
    OutputStream os = null;
    
    os = trustedRootLoc.getOutputStream (fileName);
    if (null == os) {
      outputInformation("! Can't get an OutputStream for " + trustedRootPath + "\\" + fileName + " !");
    }
    if (null == trustedRoot) {
      outputInformation("trusted root byte array is null!");
    }
    try {
      if ((null != os) && (null != trustedRoot)) {
        os.write(trustedRoot, 0, trustedRoot.length);
        outputInformation("Successfully created rootcert.der.");
      }
    } finally {
      if (null != os) {
        os.close();
        if (null == trustedRoot) {
          trustedRootLoc.unlink(fileName);
        }
      }
    }
  } // private void writeOutTrustedRootCert(JNIWrap pki) throws Exception 
  
  /**
   * Returns -1 when the remote LOAD fails, otherwise 0. UnsatisfiedLinkError and SecurityException
   * are rethrown with a fixed message. Anything else, including a RemoteNLMProxy that could not be
   * created or an interrupted sleep, becomes an InstallException.
   */
  private int loadPKI() throws UnsatisfiedLinkError, InstallException, SecurityException {
    RemoteNLMProxy nlmProxy = null;
    
    try {
    	if (osType == NETWARE) {
       	// We're running on NetWare, we should load pki here.
    		try {
    			Runtime runtime = Runtime.getRuntime();
    			runtime.exec("load pki");
    			return 0;
          } catch(IOException ioe) {
            outputInformation ("Unable to load pki: " + ioe.toString());
          } // No PKI--this is not good.
    	} else {
    	    try {
        	  nlmProxy = new RemoteNLMProxy( m_serverName ); 
            } catch (InstallException ie) {
        	  ie.printStackTrace ();
        	  outputInformation ("Unable to get a RemoteNLMProxy for server " + m_serverName);
            }
        
    	  boolean pki_loaded = false;

    	  // Attempting to unload pki to clean up any extraneous references on the server...
    	  outputInformation ("Attempting remote 'UNLOAD PKI.NLM'");
    	  // PKI is unloaded first, with a 5-second wait before loading it again and another after
    	  // a successful load. The UNLOAD result is not checked.
    	  nlmProxy.executeConsoleCommand ("UNLOAD PKI.NLM");
    	  Thread.sleep(5000);

    	  // Attempting to load pki on the NetWare side...
    	  outputInformation ("Attempting remote 'LOAD PKI.NLM'");
    	  pki_loaded = nlmProxy.executeConsoleCommand ("LOAD PKI.NLM  ");
    	  outputInformation ("pki_loaded = " + pki_loaded);
    	  if (false == pki_loaded) {
    		String msg = msgFile.getMessage("Error.CouldntLoadRemotePKI");
            ReportError(msg);
            outputInformation ("pkis install is not able to continue");
            return -1;  
    	  } // if (false == pki_loaded)
    	  Thread.sleep(5000);

    	} // If doing a real remote NW install
    } catch  ( UnsatisfiedLinkError e) {
      throw new UnsatisfiedLinkError("Unable to load library pki - unsatisfied link error");
    } catch ( SecurityException e) { 
      throw new SecurityException("Unable to load pki - security exception");
    } catch ( Throwable t) { 
      // Any other exception
      throw new InstallException("Unable to load pki - throwable (InstallException)");
    } finally {
    	  // The proxy is disconnected on every path, including after the rethrows above.
    	  if (null != nlmProxy) {
    		nlmProxy.disconnect();
    		nlmProxy = null;
    	  }
    } // finally close remoteNLMProxy
    return 0;
  } // private int loadPKI() throws  UnsatisfiedLinkError, InstallException, SecurityException
  /**
   * Returns the local server referral. On the NetWare path it returns null when a ServerProxy
   * cannot be opened or anything is thrown.
   */
  private JCReferral getLocalReferral() {
    JCReferral localRef = null;
    if ((osType == OSUtil.WINDOWS_XX) && !remoteNWUpgrade) {
      JNDSINative nds = new JNDSINative();
      outputInformation("Getting local referral...");
      localRef = nds.getLocalServerReferral();
    } else {
      ServerProxy sp = null;
      try {
        sp = ServerProxy.open( m_serverName );
        if ( null == sp ) {
          outputInformation( "\tUnable to get a ServerProxy object.\n" );
          outputInformation( "\t\tFailed to get local referral." );
          return null;
        }
        localRef = sp.getLocalServerReferral();
      } catch (Throwable t) {
        outputInformation( "Exception thrown in getLocalReferral");
        outputInformation( "    sp = " + sp );
        outputInformation(t.toString());
        t.printStackTrace();
        localRef = null;	
      } finally { 	
        // Close the server proxy before leaving this function
        if ( null != sp ) {
          sp = null;
          ServerProxy.close( m_serverName );
    	  }
      }
    }
    return localRef;
   } // getLocalReferral
   
  /**
   * Returns the master referral for this server's full dotted name, or null on the NetWare path
   * when the proxy cannot be opened or the lookup throws.
   */
  private JCReferral getMasterReferral() {
    JCReferral masterRef = null;
    if ((osType == OSUtil.WINDOWS_XX) && !remoteNWUpgrade) {
      JNDSINative nds = new JNDSINative();
      outputInformation("Getting master referral...");
      masterRef = nds.getMasterServerReferralDotNotation(
              "." + m_serverName + "." + m_serverContext + "." + m_treeName + ".");
    } else {
      ServerProxy sp = null;
      try {
        sp = ServerProxy.open( m_serverName );
        if ( null == sp ) {
          outputInformation( "\tUnable to get a ServerProxy object.\n" );
          outputInformation( "\t\tFailed to get master referral." );
          return null;
        }
        masterRef = sp.getMasterServerReferralDotNotation(
                "." + m_serverName + "." + m_serverContext + "." + m_treeName + ".");
      } catch (Throwable t) {
          outputInformation( "Exception thrown in getMasterServerReferralDotNotation");
          outputInformation( "    sp = " + sp );
          outputInformation(t.toString());
          t.printStackTrace();
          masterRef = null;	
      } finally { 	
        // Close the server proxy before leaving this function
        if ( null != sp ) {
          sp = null;
          ServerProxy.close( m_serverName );
        }
      }
    }
    return masterRef;
  } // getMasterReferral()
  
  /**
   * Returns the tree referral, or null on the NetWare path when the proxy cannot be opened or the
   * lookup throws.
   */
  private JCReferral getTreeReferral() {
    JCReferral treeRef = null;
    if ((osType == OSUtil.WINDOWS_XX) && !remoteNWUpgrade) {
      JNDSINative nds = new JNDSINative();
      outputInformation("Getting tree referral...");
      treeRef = nds.getTreeReferral();
    } else {
      ServerProxy sp = null;
      try {
        sp = ServerProxy.open ( m_serverName);
        if ( null == sp ) {
          outputInformation( "\tUnable to get a ServerProxy object.\n" );
          outputInformation( "\t\tFailed to get Tree referral." );
          return null;
        }
        treeRef = sp.getTreeReferral();
      } catch (Throwable t) {
        outputInformation( "Exception thrown in getTreeReferral");
        outputInformation( "    sp = " + sp );
        outputInformation(t.toString());
        t.printStackTrace();
        treeRef = null;
      } finally { 	
        // Close the server proxy before leaving this function
        if ( null != sp ) {
          sp = null;
          ServerProxy.close( m_serverName );
        }
      }		
    } // Not a remote NW upgrade
    return treeRef;
  } // getTreeReferral
  
  /**
   * Runs only on NetWare or a remote NetWare install. If products.dat has no PKIS record, only the
   * current product ID is set and nothing is written.
   */
  private void updateProductsDatFile() {
    boolean okToChange = false;
    if (osType == NETWARE || remoteNWUpgrade) {
      // We're running NetWare, so update products.dat
      outputInformation("Updating products.dat");
      okToChange = true;
      NInPDB pDB = new NInPDB(m_serverName);
      outputInformation ("serverName = " + m_serverName);
      int status = pDB.open();
      if (0 == status) {
    	//Good status.
        outputInformation ("Opened products.dat");
        status = pDB.getProductInfo("PKIS");
		
        if (0 != status) {
          // Set the current product ID, but leave the record unchanged.
          pDB.setCurProductID("PKIS");
          okToChange = false;
        } else {
          // Get the current version out and don't make changes if
          // it is more advanced than the upgrade version.
          String ver = pDB.getStringProductVersion();
          outputInformation("Current installed version = " + ver);
          
          String pkisVersion = msgFile.getMessage ("NonTrans.pkisRevisionStr");
          outputInformation ("Upgrade version = " + pkisVersion);
          
          // The numeric parts are compared in order. An equal or missing version is rewritten, and
          // only an installed version higher than the upgrade string blocks the update.
          if ((null != ver) && (compareVersions(pkisVersion, ver) < 0)) {
            outputInformation("Upgrade version is less than current version, so don't change versions");
            okToChange = false; // Don't downgrade the version number
          }
        }
		
        if (okToChange == true) {
    	  pDB.setProductVersion(msgFile.getMessage ("NonTrans.pkisRevisionStr"));
    	  pDB.setProductDescription(msgFile.getMessage ("ProdDat.description"));
    	  pDB.updateProductInfo();
        } // if okToChange == true
        status = pDB.close();
        if (0 != status) outputInformation ("close failed for Products.Dat database.");
      } else {
        outputInformation ("open failed for Products.Dat database.");
      }
      pDB.cleanup();
    } // if we're running NetWare...
  } // private void updateProductsDatFile()

  // Compares two version strings part by part, treating each run of digits as a number.
  private static int compareVersions(String a, String b) {
    String[] pa = a.split("\\D+");
    String[] pb = b.split("\\D+");
    for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
      String x = (i < pa.length) ? pa[i].replaceFirst("^0+", "") : "";
      String y = (i < pb.length) ? pb[i].replaceFirst("^0+", "") : "";
      if (x.length() != y.length()) return x.length() - y.length();
      int c = x.compareTo(y);
      if (c != 0) return c;
    }
    return 0;
  }

  /**
   * nameOC is the server whose sys:/system/autoexec.ncf is edited. servName is searched for
   * together with "load", and servLoad is the line written. Nothing happens on a pure Windows
   * install, and an InstallException only prints a stack trace.
   */
  private void modifyNCF (String nameOC, String servName, String servLoad) 
  {
    if (osType == NETWARE || remoteNWUpgrade) {
      try {
        ConfigFile ncf = ConfigFile.open (nameOC, "sys:/system", "autoexec.ncf");
        String [] searchStrings = new String[] {"load", servName};
        int result = searchForUncommentedLine (ncf, searchStrings);
        // An existing uncommented load line is replaced at the same index, so the file ends up
        // with one active load line for the module. Otherwise a new line is added using the "END"
        // form of insertLine.
        if (-1 != result) { // found an uncommented load line--replace it
          ncf.deleteLine(result);
          ncf.insertLine(servLoad, result);
        } else {
          ncf.insertLine(servLoad, "END");
        }
    		 
        ncf.close();
      } catch (InstallException e) {
        e.printStackTrace();
      } // Catch
    } // If we're running NetWare
  } // private void modifyNCF()
    
  //Searches for the first uncommented line containing the search strings
  private int searchForUncommentedLine (ConfigFile ncf, String[] servLoad) 
  {
    int result = -1;
    int lastResult = -1;
    
    // Each search starts one line past the previous hit, so every match is looked at once. The
    // first match that is not a comment line is returned. -1 comes back when nothing matches or
    // every match is commented out.
    while (-1 != (result = ncf.search(servLoad, lastResult + 1, true)) ) {
      	lastResult = result;
      
      	if (!ncf.isCommentLine(result)){
      	  break;
      	}
    }
    return result;

  } // private int searchForUncommentedLine ()
  
  /**
   * Every line goes to stdout with a "PKI: " prefix and, once the log is open, to PkisInst.log.
   * Each write is flushed, so the log is complete up to the last call. Write errors are ignored
   * and null input is dropped.
   */
  public void outputInformation( String info) {
    if (null != info) {
      if (null != m_logFile) {
        try {
          byte[] msg_bytes = new StringBuffer().append(info).append("\n").toString().getBytes();
          m_logFile.write(msg_bytes, 0, msg_bytes.length);
          m_logFile.flush();
        } catch (IOException | NullPointerException ioe) {
          ;
        }
      }
      System.out.println("PKI: " + info);
      System.out.flush();    
    }
  } // outputInformation( String info)
  
	/**
	 * A null message is logged with a placeholder instead of the text.
	 */
	private void ReportError ( String errorString)
	{
      if (null != errorString) {
        outputInformation("ReportError: reporting error '" + errorString + "'.");
      } else {
        outputInformation("ReportError: <errorString is null...>");	
      }
      new MessageBox(
	        ToolKit.getDefaultToolKit().getCurrentFrame(),
		    msgFile.getMessage("Error.installTitle"), errorString,
		    3, 0).dispose();
	} // ReportError
} // public class PkisInstallProduct extends InstallProduct
