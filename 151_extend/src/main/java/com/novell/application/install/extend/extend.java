package com.novell.application.install.extend;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.util.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

/**
 * The actual Product will typically be run at the end of the install
 * process.  <code>applySettings</code> will be called by the installer to
 * indicate that the install is about to be run.
 */
public class extend extends InstallProduct
{
   static final boolean bDebug = false;
   static final long serialVersionUID = -8752207029140614853L;

   // Node names and product ids used to look up the required products
   static final String APACHE2_NODE_NAME = "Apache2 Webserver";
   static final String APACHE2_PRODUCT_ID = "AP2WEB";
   static final String TOMCAT4_NODE_NAME = "Tomcat4";
   static final String TOMCAT4_PRODUCT_ID = "Tomcat";

   /**
    * The first entry opens and the last entry closes the block that modifySystemFile strips on
    * reinstall or uninstall, so the marker line has to stay first and the Include line last.
    */
   static final String[] APACHE_CONF_LINES = { "# NetWare iManager Config", "Include sys:/tomcat/4/conf/nps-Apache.conf" };
   /**
    * Empty, so the tomcat4.ncf pass removes and adds nothing and only rewrites the file with its
    * own lines.
    */
   static final String[] TOMCAT_NCF_LINES = { };

   static final String CACERTS_FILE             = "imcacerts";
   static final String CACERTS_PASSWORD         = "changeit";
   static final String CACERTS_ALIAS            = "imanagertrustedcert";

   static final int OVERALL_DEFAULT_DELAY = 0;                  // This value is over ridden by sys:/tomcat/4/conf/SetDelay.txt
   static final int WAIT_TIME_FOR_LDAP        = 30000;
   static final int NUMBER_OF_LDAP_RETRY      =     2;

   static final int TOMCAT_WAIT_TIME  = 90000;
   static final int RETRY_EDIT_FILE   =     5;
   static final int RETRY_LDAP        =     5;

   /**
    * Per-run values, transient so they are left out when the product object is serialized. Most
    * are filled by getServerInformation and getAdminInformation.
    */
   transient boolean m_bIsRemoteInstall            = false;
   transient boolean m_bUninstall                  = false;
   transient boolean m_bFatalError                 = false;
   transient boolean m_bError                      = false;
   transient String  m_sServerName                 = null;
   transient String  m_sServerContext              = null;
   transient String  m_sLdapServerContext          = null;
   transient String  m_sTreeName                   = null;
   transient String  m_sServerIPAddress            = null;
   transient String  m_sAdminUser                  = null;
   transient String  m_sAdminPass                  = null;
   transient String  m_sLdapAdminUser              = null;
   transient String  m_sLdapAdminContext           = null;
   transient ServerProxy m_serverProxy             = null;

   /**
    * The trust store path in force before processCert replaced it; null when none was set.
    */
   transient String  m_oldCacerts                  = null;

   /**
    * Initialization routine should go here.
    */
   public void initialize ()
   {
      super.initialize();
      try
      {
         // The file location object is the fallback when getFileLocation gives null. With neither,
         // the install counts as local.
         FileLocation loc = null;
         loc = getDestinationLocation(0).getFileLocation();
         if (loc == null)
            loc = getDestinationLocation(0).getFileLocationObject();
         if (loc != null)
            m_bIsRemoteInstall = !loc.isLocalPath();   // A non-local path means a Remote Install
         if (Util.getOSType() == 1)
            System.out.println("iManager2.0.initialize:NETWARE==true");
         else
            System.out.println("iManager2.0.initialize:NETWARE==false");
      }
      catch (InstallException e)
      {
         System.err.println("getDestinationLocation(0).getFileLocation(): exception");
         e.printStackTrace();
      }
   }

   /**
    * Custom Error Checking
    */
   public boolean validateSelection()
   {
         return true;
   }

   /**
    * Called at every selected state change to do some error checking
    * @param state - true of false
    * @param interactive - true=full GUI install, false=everything else
    * @return true/false if state change allowed
    */
   public boolean validateSelectionState(boolean state, boolean interactive)
   {
      // The checks run only when the node is being selected; deselecting is always allowed.
      if (state)
      {
         try
         {
               // isProductInProductsDatFile opens the product database on m_sServerName, so the
               // name is set here first.
               m_sServerName = ((InstallLocation)getDestinationLocation(0)).getServerName();
         }
         catch (InstallException e)
         {
               e.printStackTrace();
         }

         if (!checkIfProductIsInstalled(APACHE2_NODE_NAME, APACHE2_PRODUCT_ID, "Product.apache2Question") )
            return false;

         if (!checkIfProductIsInstalled(TOMCAT4_NODE_NAME, TOMCAT4_PRODUCT_ID, "Product.tomcat4Question") )
            return false;
      }
      return true;
   }

   /**
    * This is the function that performs the action for the product node.
    * It is called after all files are in place.
    */
   public void applySettings()
   {
         // Left null until created, so the catch can tell whether there is a box to dispose.
         PleaseWaitBox box = null;
         super.applySettings();
         try
         {
            // Instantiate The iManager Please Wait Box
            System.out.println("iManager2.0:Call applySettings");
            InstallLocale locale = new InstallLocale();            
            PropertiesMsgFile messages = new PropertiesMsgFile(locale, "extend");
            box = new PleaseWaitBox(messages.getMessage("extend.waitTitle"),messages.getMessage("extend.waitText"));
            box.setVisible(true);

            TimeStamp("Start user with admin rights");
            NSIAuthenticator auth = new NSIAuthenticator();
            // getAdminInformation reads the password for this user and turns the user into an LDAP
            // DN, so it has to be fetched first.
            m_sAdminUser = auth.getUserWithAdminRights(null, null);
            TimeStamp("Finish user with admin rights");

            // Get the Details of the Server - Get the Admin User and Password
            TimeStamp("Start server information");
            // Server information comes before admin information because it sets m_sServerIPAddress
            // and the trust store that getTypedLdapName needs.
            getServerInformation();
            TimeStamp("Finish server information");

            TimeStamp("Start admin information");
            getAdminInformation();
            TimeStamp("Finish admin information");

            // Runs after the LDAP names are resolved and before the admin bind in waitForLdap.
            // Without SetDelay.txt the wait is zero.
            Delay();

            // Update the Apache2 httpd.conf and Tomcat4 NCF file
            try
            {
               TimeStamp("Start modify system file");
               modifySystemFile("sys:/Apache2/conf/httpd.conf", null, APACHE_CONF_LINES);
               TimeStamp("Finish modify system file");

               TimeStamp("Start modify system file");
               modifySystemFile("sys:/tomcat/4/bin/tomcat4.ncf", "sys:/tomcat/4/bin/startup", TOMCAT_NCF_LINES);
               TimeStamp("Finish modify system file");

               TimeStamp("Start create NDPS transfer directory");
               createNDPSTransferDir();
               TimeStamp("Finish create NDPS transfer directory");
            }
            catch(Exception e1)
            {
               // Only messages starting with "Fatal" are logged with 3. Everything else, including
               // the "Error - " failures of the steps above, is logged with 1.
               if (e1.getMessage() != null && e1.getMessage().startsWith("Fatal"))
               {
                  e1.printStackTrace();
                  ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 3, e1.getMessage()); // Write fatal exception to the log file
               }
               else
               {
                  e1.printStackTrace();
                  ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 1, e1.getMessage()); // Write exception to the log file
               }
            }

            // Silent Configure
            // Before we do the silent configure - make sure LDAP is available
            if (waitForLdap())
            {
               TimeStamp("Start silent configure");
               silentConfigure();
               TimeStamp("Finish silent configure");
            }
            else
            {
               System.err.println("iManager2.0: Could not communicate with ldap - silent configure not run!");
               ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 1, new StringBuffer()
                                                                                 .append("Could not communicate with ldap - silent configure not run!\nPlease run - http://")
                                                                                 .append(m_sServerIPAddress)
                                                                                 .append("/nps/servlet/configure - to configure iManager")
                                                                                 .toString()); // Write exception to the log file
            }
            // Set whether or not the silent configure ran.
            ToolKit.getDefaultToolKit().setResetApache(true);

            if (ToolKit.getDefaultToolKit().getInstallMode() == 2)
            {
               TimeStamp("Start restart tomcat");
               restartTomcat();
               TimeStamp("Finish restart tomcat");
            }            
            
            // Turns off Please Wait Box
            box.dispose();
            // The previous trust store is put back only when one was set before; otherwise the
            // property keeps pointing at imcacerts. Any exception above skips this step.
            if (m_oldCacerts != null)
               System.setProperty("javax.net.ssl.trustStore", m_oldCacerts);
         }
         catch(Exception e)
         {
            if (e.getMessage() != null && e.getMessage().startsWith("Fatal"))
            {
               e.printStackTrace();
               ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 3, e.getMessage()); // Write fatal exception to the log file
            }
            else
            {
               e.printStackTrace();
               ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 1, e.getMessage()); // Write exception to the log file
            }
            if (box != null)
               box.dispose();
         }
   }

   /**
    * Determines what to do when an application is
    * removed from Remove/Update page.
    *
    * @param loc Destination install location
    */
   public int remove(InstallLocationProxy loc)
   {
         // Other modes return at once; only the Uninstall mode edits the files.
         super.remove(loc);

         // if in normal install or upgrade mode, we aren't uninstalling
         // We must be in uninstall mode
         if( !ToolKit.getDefaultToolKit().getInstallationMode().equals("Uninstall") )
         {
            return 0;
         }
         // Makes modifySystemFile strip the block without adding it back.
         m_bUninstall = true;

         try
         {
            // Remove the lines from the Apache config file and the tomcat ncf file
            NSIAuthenticator auth = new NSIAuthenticator();
            m_sAdminUser = auth.getUserWithAdminRights(null, null);
            // Provides m_sServerIPAddress for the remote file paths. It also rewrites imcacerts
            // and sets the trust store.
            getServerInformation();
            getAdminInformation();
            modifySystemFile("sys:/apache2/conf/httpd.conf", null, APACHE_CONF_LINES);
            modifySystemFile("sys:/tomcat/4/bin/tomcat4.ncf", "sys:/tomcat/4/bin/startup", TOMCAT_NCF_LINES);
         }
         catch(Exception e)
         {
              System.out.println(e.getLocalizedMessage());
              e.printStackTrace();
         }
         // Returns 0 whether or not the edits worked; failures are only printed.
         return 0;
   }

   /**
    * Write out a time stamped message to standard out
    * @param sMessage - the message to dump
    */
   public void TimeStamp(String sMessage)
   {
      Date now = new Date();
      System.out.println(now + ": " + sMessage);
   }

   /**
    * Sleeps before the LDAP check. The wait is OVERALL_DEFAULT_DELAY seconds unless SetDelay.txt
    * in the tomcat conf directory sets Delay. For example, Delay=45 gives 45000 ms.
    */
   private void Delay()
      {
         long    delayTime = OVERALL_DEFAULT_DELAY*1000; // normalize delay time to milliseconds
         String  confDir = null;

         if (m_bIsRemoteInstall)
            confDir = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\tomcat\\4\\conf").toString();
         else
            confDir = "SYS:/tomcat/4/conf";

         try
         {
            File    dir = new File(NINativeRoutines.getLocalFile(confDir), "SetDelay.txt");

            if(dir.exists())
            {
               // Found the SetDelay file.  Read in its contents.
               FileInputStream  fis   = new FileInputStream(dir);
               Properties       props = new Properties();

               props.load(fis);
               fis.close();

               // Long.valueOf accepts only a whole number of seconds.
               delayTime = (long) (Long.valueOf(props.getProperty("Delay")).doubleValue()) * 1000; // normalize delay time to milliseconds
            }

            // Give LDAP some time to initialize.

            System.out.println("Waiting for: " + delayTime/1000 + " seconds for ldap to initialize...");
            Thread.sleep(delayTime);
         }
         catch(FileNotFoundException fnfe)
         {
            System.out.println(fnfe.getLocalizedMessage());
         }
         catch(IOException ioe)
         {
            System.out.println(ioe.getLocalizedMessage());
         }
         catch(InterruptedException ie)
         {
            System.out.println(ie.getLocalizedMessage());
         }
         catch(NumberFormatException nfe)
         {
            System.out.println(nfe.getLocalizedMessage());
         }
      }

    /**
     * Binds as the admin over ssl to check that LDAP answers before the silent configure. It makes
     * NUMBER_OF_LDAP_RETRY attempts and sleeps 30 seconds after every failure, the last included,
     * so two failures cost about a minute.
     */
    private boolean waitForLdap()
       {
          InitialLdapContext context = null;
          boolean bAuthenticated = false;
          Hashtable env = new Hashtable();

          env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
          env.put("java.naming.ldap.derefAliases", "never");
          env.put(Context.SECURITY_AUTHENTICATION, "simple");
          env.put(Context.PROVIDER_URL, "ldap://" + m_sServerIPAddress + ":" + 636);
          env.put(Context.SECURITY_PROTOCOL, "ssl");
          // Needs the typed DN and the password set by getAdminInformation.
          env.put(Context.SECURITY_PRINCIPAL, m_sLdapAdminUser);
          env.put(Context.SECURITY_CREDENTIALS, m_sAdminPass);

          // Try to authenticate NUMBER_OF_LDAP_RETRY times.  Wait 30s after each failed attempt.
          for(int i = 0; i < NUMBER_OF_LDAP_RETRY; i++)
          {
             try
             {
                System.out.println("iManager2.0: Trying to authenticate to ldap");
                context = new InitialLdapContext(env, null);
                bAuthenticated = true;
                break;
             }
             catch(javax.naming.NamingException e)
             {
                System.err.println(e.getLocalizedMessage());

                // wait 30s
                try
                {
                   System.out.println("iManager2.0: Waiting 30 seconds before trying to login again to ldap");
                   Thread.sleep(WAIT_TIME_FOR_LDAP);
                }
                catch(InterruptedException ie)
                {
                   System.err.println(ie.getLocalizedMessage());
                }
             }
          }

          if (context != null)
          {
             try
             {
                context.close();
             }
             catch(javax.naming.NamingException e)
             {
                System.err.println(e.getLocalizedMessage());
             }
          }

          return bAuthenticated;
       }

   /**
    * Splits a dotted NDS name into its parts, root first, keeping a dot preceded by a backslash
    * inside its part. For example "a.b.c" gives [c, b, a], and "x\.y.z" gives [z, x\.y]. The name
    * must not start with a dot, since the character before each dot is read.
    */
   public Vector separateNdsName(String sNdsName)
   {
      Vector vect = new Vector();
      int    iPos = sNdsName.indexOf('.');
      String sPart;

      while(iPos != -1)
      {
         if (sNdsName.charAt(iPos - 1) != '\\')
         {
            sPart = sNdsName.substring(0,iPos);

            sNdsName = sNdsName.substring(iPos + 1);
            vect.add(0,sPart);
            System.out.println("Adding name: " + sPart);
            iPos = sNdsName.indexOf('.');
         }
         else
         {
            // An escaped dot does not end the part; the search goes on from two characters past
            // it.
            iPos = sNdsName.indexOf('.', iPos + 2);
         }
      }

      // add the last part
      System.out.println("Adding name: " + sNdsName);

      // The text after the last unescaped dot is the root part and goes to the front.
      vect.add(0,sNdsName);
      return vect;
   }

   /**
    *  This function will get the name from ldap
    */
   public String getNameFromLdap(String sName, String sLdapCtx, InitialLdapContext ldapContext) throws NamingException
   {
      // Returns the name of the first entry directly under sLdapCtx whose name equals sName,
      // relative to sLdapCtx. If nothing matches, sName comes back unchanged. No attributes are
      // requested because only the name is used.
      SearchControls constraints = new SearchControls();
      String         sNewName = sName;             // Name from NDS
      String         sLdapName = null;             // name from ldap
      String         sFilter = "";                 // Search
      String[]       ids =  new String[0];

      // set search filter
      constraints.setReturningAttributes(ids);
      constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      sFilter = "name=" + sName; // search by name

      // do search
      NamingEnumeration results = ldapContext.search(sLdapCtx, sFilter, constraints);

      // search through results
      if(results.hasMoreElements())
      {
         SearchResult result = (SearchResult) results.nextElement();

         sLdapName = result.getName();
         sNewName = sLdapName;
      }
      return sNewName;
   }

   /**
    * Builds a typed LDAP DN by looking up each NDS part one level below the DN built so far,
    * starting at the root. For parts [c, b, a] this can give "o=c", then "ou=b,o=c", then
    * "cn=a,ou=b,o=c". Returns null on any NamingException, which callers treat as a cue to retry.
    */
   public String getTypedLdapName(String sNdsName) throws Exception
   {
      System.out.println("Getting Typed LDAP Name for: " + sNdsName);
      Hashtable env = new Hashtable();
      String    sNewLdapName = "";
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put("java.naming.ldap.derefAliases", "never");
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.PROVIDER_URL, "ldap://" + m_sServerIPAddress + ":" + 636);
      env.put(Context.SECURITY_PROTOCOL, "ssl");
      // Anonymous bind over ssl on 636, so the trust store set by processCert has to be in place
      // before the first call.
      env.put(Context.SECURITY_PRINCIPAL, "anonymous");
      env.put(Context.SECURITY_CREDENTIALS, "");

      // Authenticate
      InitialLdapContext ldapContext = null;
      try
      {
         ldapContext = new InitialLdapContext(env,null);
         Vector             vect = separateNdsName(sNdsName);

         for(int i = 0; i < vect.size(); i++)
         {
            String sName = (String) vect.elementAt(i);

            sName = getNameFromLdap(sName, sNewLdapName, ldapContext);

            String sAdd = "";
            if (i != 0)
               sAdd = ",";
            // Each new part is prepended, and the comma is left out only for the first, root part.
            sNewLdapName = sName + sAdd + sNewLdapName;
         }
      }
      catch (NamingException namingEx)
      {
         System.err.println(namingEx.getLocalizedMessage());
         namingEx.printStackTrace();
         sNewLdapName = null;
      }
      finally
      {
         if (ldapContext != null)
         {
            try
            {
               ldapContext.close();
            }
            catch (NamingException closeEx)
            {
               System.err.println(closeEx.getLocalizedMessage());
            }
         }
      }
      return sNewLdapName;
   }


   /**
    * This function will get the server details from the install location
    * and assign the data to private variables.  Throws an exception if
    * the install needs to stop.
    */
   private void getServerInformation() throws Exception
   {
        try
        {
           InstallLocation serverLoc = (InstallLocation)getDestinationLocation(0);
           m_sTreeName = serverLoc.getTreeName();
           m_sServerName = serverLoc.getServerName();
           m_sServerContext = serverLoc.getServerContext();

           // Strip surrounding quotes from the server context
           if (m_sServerContext.startsWith("\"") &&
               m_sServerContext.endsWith("\""))
              m_sServerContext = m_sServerContext.substring(1, m_sServerContext.length() - 1);

           // The address is needed first, since the remote certificate paths and every LDAP URL
           // are built from it. processCert then sets the trust store that the ssl lookups below
           // depend on.
           m_sServerIPAddress = getIPAddress();
           if (m_sServerIPAddress == null)  // if nothing is returned - we should set it to something valid so exception doesn't blow up the install
              m_sServerIPAddress = "127.0.0.1";

           // Get the trusted root cert for ldaps.
           processCert();

           // Now we need to get the ldap server context
           m_sLdapServerContext = getTypedLdapName(m_sServerContext);

           System.out.println("Got ldap server context: " + m_sLdapServerContext);

           // Up to five more tries ten seconds apart, so a name LDAP cannot type yet costs about
           // 50 seconds before the fatal error.
           int iCounter = 0;
           while ((m_sLdapServerContext == null) && (iCounter++ < RETRY_LDAP))
           {
              Thread.sleep(10000);   // Delay for 10s
              m_sLdapServerContext = getTypedLdapName(m_sServerContext);
           }
           // The "Fatal" prefix makes applySettings log this with 3 instead of 1.
           if (m_sLdapServerContext == null)
              throw new Exception("Fatal Error - Could not convert " + m_sServerContext + " to a fully typed ldap name");

           System.out.println("iManager2.0:getServerInformation()");
           System.out.println("Server Name: " + m_sServerName);
           System.out.println("Server Context: " + m_sServerContext);
           System.out.println("Tree Name: " + m_sTreeName);
           System.out.println("Ldap Server Context: " + m_sLdapServerContext);
           System.out.println("Server IP Address: " + m_sServerIPAddress);
        }
        catch(InstallException ee)
        {
           // A failure to read the install location ends with a fatal message.
           ee.printStackTrace();
           throw new Exception("Fatal Error - Could not get server information");
        }
   }

   /**
    * This function will get the admin user details and assign the data to
    * private variables.  Throws an exception if the install needs to stop.
    */
   private void getAdminInformation() throws Exception
   {
      if (m_sAdminUser != null)
         m_sAdminPass = CpData.getData(m_sAdminUser);
      else
         throw new Exception("Fatal Error - Could not find a user with admin rights");
      m_sLdapAdminUser = m_sAdminUser;

      // separateNdsName reads the character before each dot, so a leading dot would index position
      // -1 and throw.
      if (m_sLdapAdminUser.startsWith("."))
         m_sLdapAdminUser = m_sLdapAdminUser.substring(1);
      // Kept apart because m_sLdapAdminUser is set to null whenever a lookup fails, and each retry
      // needs the original NDS name.
      String sAdminName = m_sLdapAdminUser;   // NDS name kept for the retries

      // Now we need to get the ldapAdmin user name
      m_sLdapAdminUser = getTypedLdapName(sAdminName);
      int iCounter = 0;
      while ((m_sLdapAdminUser == null) && (iCounter++ < RETRY_LDAP))
      {
         Thread.sleep(10000);    // Delay 10s
         m_sLdapAdminUser = getTypedLdapName(sAdminName);
      }
      if (m_sLdapAdminUser == null)
         throw new Exception("Fatal Error - Could not convert "+ sAdminName +" to a fully typed ldap name");

      // Get context out of the user name so we can use it later
      m_sLdapAdminContext = getContextFromFullUserName(m_sLdapAdminUser);

      System.out.println("iManager2.0:getAdminInformation()");
      System.out.println("Admin User: " + m_sAdminUser);
      System.out.println("Ldap Admin User: " + m_sLdapAdminUser);
      System.out.println("Ldap Admin Context: " + m_sLdapAdminContext );
   }

   /** bounce the tomcat server */
   public void restartTomcat() throws Exception
   {
   // Stops tomcat from the server console, waits TOMCAT_WAIT_TIME, then starts it again. A console
   // failure becomes an "Error - " exception that leaves applySettings through its outer catch.
   try
      {
       RemoteNLMProxy nlmProxy = new RemoteNLMProxy(m_sServerName);
       nlmProxy.executeConsoleCommand("sys:/tomcat/4/bin/tomcat4 stop");

       // wait and then restart tomcat
       try
       {
          Thread.sleep(TOMCAT_WAIT_TIME);    // wait 1 1/2 minutes to allow tomcat to unload
       }
       catch(java.lang.InterruptedException e)
       {
          System.err.println(e.getLocalizedMessage());
       }

       nlmProxy.executeConsoleCommand("sys:/tomcat/4/bin/tomcat4 start");
      }
      catch(InstallException e)
      {
       System.err.println(e.getLocalizedMessage());
       throw new Exception("Error - Could not restart tomcat. Please restart the tomcat manually.");
      }
   }

   /**
    *
    * @return context
    */
   public String getContextFromFullUserName(String sFullUserName)
   {
      //Let get the context from the user name
      int iCommaPos = sFullUserName.indexOf(',');
      // "cn=admin,o=org" gives "o=org", the part after the first comma.
      if (iCommaPos != -1)
         return sFullUserName.substring(iCommaPos+1); // Need to remove the leading comma

      // It looks like there was no context found in the user name so return blank
      return "";
   }

   /** Finds the IP address of the server */
   private String getIPAddress()
   {
      // Tries the server proxy's host name output, then its primary address call, then a DNS
      // lookup of the server name. A null or empty result moves on to the next source.
      String sIPAddress = null;

      sIPAddress = getIPAddressUsingServerProxy();

      if ( (sIPAddress == null) || (sIPAddress.length() == 0) )
         sIPAddress = getIPAddressThroughNIS();

      if ( (sIPAddress == null) || (sIPAddress.length() == 0) )
         sIPAddress = getIPAddressThroughJava();

      return sIPAddress;
   }

   private String getIPAddressThroughNIS()
   {
         String address = null;
         try
         {
           // m_serverProxy is opened in getIPAddressUsingServerProxy. If that open gave null, this
           // call throws, the catch prints it, and null is returned.
           address = m_serverProxy.getPrimaryIpAddress();
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
         return address;
   }

   private String getIPAddressThroughJava()
   {
      String address = null;
      //get ipaddress through java...
      try
      {
        InetAddress inetAddress = InetAddress.getByName(m_sServerName);
        address = inetAddress.getHostAddress();
      }
      catch(UnknownHostException e1)
      {
        e1.printStackTrace();
      }

      return address;
   }

   /**
    * This function uses the method getAllHostNames of the server proxy.  getAllHostNames
    * returns a vector of strings which each contain a single line of output from the command
    * display hostname.  It is currently assumed that the IP Address is listed first in the
    * first line and the second line containes the host name first.  But these assumptions
    * are not fully thought out and may be incorrect.  Hopefully they are not and this is
    * a robust solution.
    * @return sIPAddress The IP Address of the server
    */
   private String getIPAddressUsingServerProxy()
   {
      String sHostName = null;
      String sIPAddress = null;

      // Opened once and kept for the NIS lookup and any later call.
      if (m_serverProxy == null)
         m_serverProxy = ServerProxy.open(m_sServerName);

      if (m_serverProxy != null)
      {
         try
         {
            Vector vNames = m_serverProxy.getAllHostNames();
            if ( (vNames != null) && (vNames.size() != 0) )
            {

               // The first whitespace token of the first line is taken as the address and the
               // second as the host name.
               Vector vNetwareIPAddressAndHostName = parseHostNames((String) vNames.elementAt(0), true);
               if (vNetwareIPAddressAndHostName != null)
               {
                  if (vNetwareIPAddressAndHostName.size() > 0)
                     sIPAddress = (String)vNetwareIPAddressAndHostName.elementAt(0);
                  if (vNetwareIPAddressAndHostName.size() > 1)
                     sHostName = (String)vNetwareIPAddressAndHostName.elementAt(1);
               }

               if ((sIPAddress == null) || (sIPAddress.equals("")))
               {
                  // If for some reason the ip address is not in the first line.  Try
                  // assuming it will be in the last line.
                  if(vNames.size() > 1)
                  {
                     // Read only when there is more than one line; the last line is split the same
                     // way.
                     Vector vLinuxIPAddressAndHostName = parseHostNames((String)vNames.elementAt(vNames.size() - 1), true);
                     if (vLinuxIPAddressAndHostName.size() > 0)
                        sIPAddress = (String)vLinuxIPAddressAndHostName.elementAt(0);
                     if (vLinuxIPAddressAndHostName.size() > 1)
                        sHostName = (String)vLinuxIPAddressAndHostName.elementAt(1);
                  }
               }
            }
         }
         catch(Exception e)
         {
            System.err.println("getAllHostNames: exception");
            e.printStackTrace();
         }
         System.out.println(
                            "serverName        = " + m_sServerName + "\n" +
                            "primaryHostName   = " + sHostName + "\n" +
                            "primaryIPAddress  = " + sIPAddress + "\n"
                         );

      }
      return sIPAddress;
   }


   /**
    * Parse the NIS hostname string to get the hostname.
    * @param hostNames the output lines of NIS hostname command
    * @param spaceSeparated true if output is space separated
    * @return a Vector of Strings to the caller.
    */
   static Vector parseHostNames( String hostNames, boolean spaceSeparated )
   {
      Vector v = null;
      StringTokenizer st = null;
      // Returns null for null input and also when no token is found, since v is created only for
      // the first token. For "<ip> <host>" with spaceSeparated true the result is ["<ip>",
      // "<host>"]; with false, only line breaks split.
      if (hostNames == null)
      {
         return null;
      }
      if( !spaceSeparated )
      {
         st = new StringTokenizer(hostNames, "\n");
      }
      else
      {
         st = new StringTokenizer(hostNames);
      }

      try
      {
         while( st.hasMoreTokens() )
         {
            if(v == null)
            {
               v = new Vector();
            }
            v.addElement(st.nextToken());
         }
      }
      catch(NoSuchElementException e)
      {
         System.out.println(e);
         v = null;
      }
      return v;
   }

   /*
    * The silent configure method runs the DirectoryConfigWizard to extend the current tree.
    */
   public void silentConfigure()
   {
       System.out.println("iManager2.0: Calling silent configure");

      Properties props = new Properties();
      String     installDir = "SYS:/tomcat/4/webapps/nps";

      // Remote installs reach the server through a share named after its IP address, as every path
      // in this method does.
      if (m_bIsRemoteInstall)
         installDir = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\tomcat\\4\\webapps\\nps").toString();
      props.put("PARAMETER_INSTALL_DIRECTORY", installDir);
      props.put("PARAMETER_SERVER_WEB_SCHEME", "https");
      props.put("PARAMETER_SERVER_WEB", m_sServerIPAddress);
      props.put("PARAMETER_SERVER_WEB_PORT", "443");
      props.put("PARAMETER_SERVER_LDAP", m_sServerIPAddress);
      props.put("PARAMETER_SERVER_LDAP_PORT", "636");
      props.put("PARAMETER_SERVER_LDAP_SSL", "true");
      // The pco and publicUser objects go in ou=Extend under the typed server context, so
      // m_sLdapServerContext must already be set.
      props.put("PARAMETER_PCO_DN", "cn=pco,ou=Extend," + m_sLdapServerContext);
      props.put("PARAMETER_PCO_PASSWORD", "novell");
      props.put("PARAMETER_WEB_APP_SERVER_CONTEXT_PATH", "/nps");
      // The server context always comes first and ends with ';'. The admin context is added only
      // when it differs, ignoring case. For server "o=a" and admin context "ou=b,o=a" this gives
      // "o=a;ou=b,o=a"; when they match it stays "o=a;".
      String m_sPortalContainers = new StringBuffer().append(m_sLdapServerContext).append(';').toString(); // ensure the SSA ou is one of the containers
      // add admin user container if different from ssa
      if (!m_sLdapServerContext.equalsIgnoreCase(m_sLdapAdminContext))
         m_sPortalContainers += m_sLdapAdminContext;
      props.put("PARAMETER_PORTAL_CONTAINERS", m_sPortalContainers);
      props.put("PARAMETER_PUBLIC_USER_DN", "cn=publicUser,ou=Extend," + m_sLdapServerContext);
      props.put("PARAMETER_PUBLIC_USER_PASSWORD", "novell");
      String xarFile = "SYS:/tomcat/4/webapps/platform.xar";
      if (m_bIsRemoteInstall)
         xarFile = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\tomcat\\4\\webapps\\platform.xar").toString();
      props.put("PARAMETER_XAR", xarFile);
      String jspPath = "SYS:/tomcat/4/work/standalone/localhost/nps";
      if (m_bIsRemoteInstall)
         jspPath = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\tomcat\\4\\work\\standalone\\localhost\\nps").toString();
      props.put("PARAMETER_JSP_PATH", jspPath);

      // turn on debug to a log file
      props.put("DEBUG", "3");

      Properties temp = new Properties();
      // Change the tenant configuration to point at the iPortal web application
      temp.put("Custom_Backend_Renderer_Portal_Location",
               new StringBuffer().append("http://").append(m_sServerIPAddress).append("/nps").toString()); // Here is where we will point the web application to iPortal
      props.list(System.out);
      DirectoryConfigWizard myWiz = new DirectoryConfigWizard();
      // Binds with the typed admin DN and the admin password; temp is handed over as a separate
      // property set.
      myWiz.configure(props, m_sLdapAdminUser, m_sAdminPass, temp);
   }

   /**
    * Modifies the given config file.  Lines matching the given data
    * from an earlier install are removed.  Unless uninstalling, the
    * data is then added above the first line starting with checkLine,
    * or at the end of the file if checkLine is null.
    */
   public boolean modifySystemFile(String configFilePath, String checkLine, String[] data) throws Exception
   {
      String filename      = configFilePath;
      String sDirectory    = configFilePath;
      String sDownIllegal  = configFilePath;
      boolean  bSuccess    = true;
       OutputStream output  = null;
       InputStream input    = null;

      // Determine the directory and filename
      int iSlashPos = configFilePath.lastIndexOf("/");
      // For "sys:/Apache2/conf/httpd.conf" this gives filename "httpd.conf", sDirectory
      // "sys:\Apache2\conf" and sDownIllegal "sys\Apache2\conf". The colon-free form becomes a
      // share path for remote installs, "\\<ip>\sys\Apache2\conf".
      if (iSlashPos != -1)
      {
         filename = filename.substring(iSlashPos + 1);
         sDirectory = sDirectory.substring(0, iSlashPos).replace('/','\\');   // Change to backslashes

         sDownIllegal = sDirectory;
         iSlashPos = sDownIllegal.indexOf(':');         // Search for the colon
         if (iSlashPos != -1)                           // If we got a colon in there
            sDownIllegal = new StringBuffer().append(sDownIllegal.substring(0, iSlashPos)).append(sDownIllegal.substring(iSlashPos + 1)).toString(); // Take the colon out
      }

      String sRemoteFileSystem = "";
      if (m_bIsRemoteInstall)
         sRemoteFileSystem = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\").append(sDownIllegal).toString();
      else
         sRemoteFileSystem = NINativeRoutines.getLocalFile(sDirectory).getPath();

         // Up to RETRY_EDIT_FILE attempts. The break after the try ends the loop on the first
         // success, and the catch's continue starts the next attempt.
         for (int iTryCount = 0; iTryCount < RETRY_EDIT_FILE; iTryCount++)
         {
         output = null;
         input = null;

         try
         {
            System.out.println(new StringBuffer().append("iManager2.0:Modify ").append(filename).toString());
            // The file is renamed to .old and read back from there while the new file is written
            // under the original name. The .old copy is deleted only after a full pass.
            File    config = new File(sRemoteFileSystem, filename); // The config file
            File    oldConfig = new File(sRemoteFileSystem, (new StringBuffer().append(filename).append(".old")).toString());

            // Get rid of old backups
            if (iTryCount == 0 && oldConfig.exists())
               oldConfig.delete();

            // Make a backup of the config file
            if (!oldConfig.exists())
               config.renameTo(oldConfig);

            // Retries wait five seconds, after the rename and before the files are opened.
            if (iTryCount > 0)
            {
               try
               {
                  Thread.sleep(5000); // Delay for 5s
               }
               catch(InterruptedException ie)
               {
                  ie.printStackTrace();
               }
            }

            input = new FileInputStream(oldConfig);
            output = new FileOutputStream(config);
            // We just created it so this will never happen
            if (output == null)
            {
               System.err.println(new StringBuffer().append("iManager2.0:FileLocation did not create output stream: ").append(filename).toString());
            }
            PrintWriter writer = new PrintWriter (output);
            BufferedReader reader = new BufferedReader(new InputStreamReader (input));

            // Set up to search the config file.
            String line = reader.readLine();  // Get the next line
            boolean  lineFound = false;
            boolean  bInSection = false;      // Inside the block of lines from an earlier install

            // A line equal to data[0], ignoring case, opens the block left by an earlier install,
            // and a line equal to the last entry closes it. Inside the block, lines equal to any
            // entry are dropped, while equal lines outside it are kept. With a single entry, only
            // that line is dropped.
            while (line != null)
            {
               // We need to see if we need to remove lines from an earlier install
               lineFound = true;
               for (int i=0; i < data.length; i++)
               {
                  if (line.equalsIgnoreCase(data[i]))
                  {
                     if (i == 0)
                        bInSection = true;

                     if (bInSection)
                        lineFound = false;

                     if (i == (data.length - 1))
                        bInSection = false;
                  }
               }

               // We need to add new line before checkpoint
               if ((checkLine != null) && (line.startsWith(checkLine)) && (!m_bUninstall))
               {
                  for (int i = 0; i < data.length; i++)
                  {
                     writer.println(data[i]);
                  }
               }
               if (lineFound)
                  writer.println(line);
               line = reader.readLine();
            }
            // With no checkLine the lines go at the end of the file.
            if ((checkLine == null) && (!m_bUninstall))
            {
               for (int i = 0; i < data.length; i++)
               {
                  writer.println(data[i]);
               }
            }

            writer.flush();
            writer.close();
            output.close();
            input.close();

            System.out.println(new StringBuffer().append("iManager2.0:Successfully Modified file: ").append(sRemoteFileSystem).append("/").append(filename).toString());

            // Get rid of old backup of the config file
            if (oldConfig.exists())
               oldConfig.delete();

            bSuccess = true;
         }
         catch (Exception ex)
         {
            bSuccess = false;
            System.err.println(new StringBuffer().append("iManager2.0:Could not modify file: ").append(filename).append(" ( IOException )").toString());
            ex.printStackTrace();
            Debug.dumpExceptionAlways(ex);
            if (input != null)
               input.close();
            if (output != null)
               output.close();
            continue;
         }
         break;
      }

      // The "Error - " prefix keeps applySettings from treating this as fatal. The message lists
      // the lines to add by hand.
      if (!bSuccess)
      {
         String sErrorMessage = "Could not modify " + sRemoteFileSystem + "\\" + filename + ".\n\rPlease manually add the following lines to this file:";
         for(int i = 0; i < data.length; i++)
            sErrorMessage += "\n\r" + data[i];

         throw new Exception("Error - " + sErrorMessage);
      }
      return bSuccess;
   }

   /**
    * This method examines the install if the required product is present.
    * If it is not present then it displays a warning to the user and lets them decide
    * if they want to continue.
    * @return A boolean flag telling us if we can continue
    */
   private boolean checkIfProductIsInstalled(String sProductName, String sProdRegName, String sMessageName)
   {
      boolean continueInstall = false;

      // The checks short-circuit in this order, so the product database is opened only when
      // neither profile holds the product.
      if(!(isProductSelectedForInstall(sProductName)) && // Is it installed in the shipping profile?
         !(isProductInInstalledProfile(sProductName)) && // Is it installed in the installed profile?
         !(isProductInProductsDatFile(sProdRegName)))    // Is it installed in the Products.dat file?
      {
         // The user decides whether to go on without the product.
         continueInstall  = showProductDependenceMessage(sMessageName);
      }
      else                                       // The dependency is present so we can continue
         continueInstall = true;

      return continueInstall;
   }

   /**
    * This method determines if the given product is selected to be installed
    * @return boolean flag for selected state of the node
    */
   private boolean isProductSelectedForInstall(String productName)
   {
      InstallNodeProxy dependencyNode = null;

      try
      {
         Driver driver = Driver.getInstance();

         dependencyNode = Profile.findNode(driver.getShippingProfile(), productName); //Find the node

         // A missing node, like any error below, reports the product as not selected.
         if(dependencyNode == null)
         {
            return false;
         }
         else
         {
            System.out.println(productName + " node found returning state: " + dependencyNode.selected());
            return dependencyNode.selected();
         }
      }
      catch(Throwable t)
      {
         System.err.println("An unexpected error occured");
         return false;
      }
   }

  /**
    * This method determines if the given product is installed at the destination location of this product
    * @return boolean flag for selected state of the node
    */
   private boolean isProductInInstalledProfile(String productName)
   {
      try
      {
         Driver driver = Driver.getInstance();
         InstallNodeProxy dependencyNode = null;

         System.out.println("About to check installed profile to see if " + productName + " is installed.");

         dependencyNode = Profile.findNode(driver.getInstalledProfile(getDestinationLocation(0)), productName); //Find the node

         return (dependencyNode != null);
      }
      catch(Throwable t)
      {
         System.err.println("An unexpected error occured");
         return false;
      }
   }

   /**
    * This method determines if the given product is registered in the server's product database
    * @return boolean flag telling if the product was found
    */
   private boolean isProductInProductsDatFile(String sProdRegName)
   {
      // Any Throwable, or a database that will not open, reports the product as missing.
      boolean     bFound = false;

      try
      {
         NInPDB    nipdb = new NInPDB(m_sServerName);

         if(nipdb.open() == 0)
         {
           if (nipdb.getProductInfo(sProdRegName) == 0)
           {
               bFound = true;
               System.out.println("Found " + sProdRegName + " in PDB database");
           }
           else
           {
              System.out.println("Did not find " + sProdRegName + " in PDB database");
           }
           if (nipdb.close() != 0)
              System.out.println("Could not close PDB database");
         }
         else
         {
            System.out.println("Could not open PDB database");
         }
      }
      catch(Throwable t)
      {
         System.err.println("An unexpected error occured");
      }

      return bFound;
   }

   /**
   * This method shows a dialog asking the user what to do
   */
   private boolean showProductDependenceMessage(String sMessageName)
   {
      MessageBox message;
      Driver driver;
      int result;

      try
      {
         InstallLocale locale = new InstallLocale();
         PropertiesMsgFile    msg = new PropertiesMsgFile(locale, "extend");            
         String m_sQuestion = msg.getMessage(sMessageName);
         String m_sTitle = msg.getMessage("Product.descriptiveName");

         driver = Driver.getInstance();

            message = new MessageBox(driver.getDriverUI(),
                                      m_sTitle,
                                      m_sQuestion,
                                      6,
                                      2);

         result = message.display();
         message.dispose();

         if(result == 3)     // if they don't continue then catch it.
         {
            return false;
         }
      }
      catch(Exception e)
      {
         // if we have an error we will give the user the benefit of the doubt and
         // assume that they have the dependent product installed..
         System.err.println("An unexpected error occured durring the validation of selected state");
      }
      // Any exception while asking counts as permission to continue.
      return true;
   }

   /** Imports the tree's trusted root certificate into the iManager cacerts file
    * and points the SSL trust store at that file.
    */
   public void processCert() throws Exception
   {
         System.out.println("iManager2.0: Importing the certificate into cacerts");
      byte[] certBuf = null;
      String sDirectory = null;
      if (m_bIsRemoteInstall)
            sDirectory = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\tomcat\\4\\webapps\\nps\\web-inf").toString();
      else
         sDirectory = "SYS:\\TOMCAT\\4\\WEBAPPS\\NPS\\WEB-INF";

      File cacerts = new File(NINativeRoutines.getLocalFile(sDirectory), CACERTS_FILE);

      // exportCert may return null. In that case importCert falls back to RootCert.der in
      // SYS:\PUBLIC.
      certBuf = exportCert();
      try
      {
         importCert(cacerts, certBuf);
         // Saved before the override so applySettings can restore it.
         m_oldCacerts = System.getProperty("javax.net.ssl.trustStore");
         if (m_bIsRemoteInstall)
            System.setProperty("javax.net.ssl.trustStore", new StringBuffer().append("\\\\").append(m_sServerIPAddress)
                                                                             .append("\\sys\\tomcat\\4\\webapps\\nps\\web-inf\\imcacerts")
                                                                             .toString());
         else
            System.setProperty("javax.net.ssl.trustStore", NINativeRoutines.getLocalFile("sys:\\tomcat\\4\\webapps\\nps\\web-inf\\imcacerts").getPath());
      }
      catch(InstallException ixe)
      {
         System.out.println("iManager2.0: Unable to import the certificate into the cacerts file!");
         ixe.printStackTrace();
         throw new Exception("Error - Unable to import trusted certificate into cacerts file.");
      }
   }

   /** This does most of the work to get the certificate.
    * returns byte[] of certificate
    */
   public byte[] exportCert()
   {
      byte[] certBuf = null;
      DirContext treeContext = null;

      try
      {
         // 1. Connect to the database
         Hashtable sessionEnv = new Hashtable();

         sessionEnv.put(Context.INITIAL_CONTEXT_FACTORY,
                    "com.novell.service.nds.naming.NdsInitialContextFactory");
         sessionEnv.put(Context.PROVIDER_URL, m_sTreeName);

         treeContext = new InitialDirContext(sessionEnv);

         // 2. Find the trusted root cert container
         String strFilter = "(cn=Security)";

         SearchControls ctls = new SearchControls();
         NamingEnumeration answer = null;

         ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

         // Searches one level below the tree root for cn=Security objects and follows each one's
         // NDSPKI:Tree CA DN to the CA object.
         answer = treeContext.search("", strFilter, ctls);
         while(answer != null? answer.hasMore(): false)
         {
            SearchResult sr = (SearchResult) answer.next();
            String strDname = sr.getName();
            Attributes attr = treeContext.getAttributes(strDname);

            Attribute    allAttribute = null;
            NdsDistinguishedName   ncpDistinguishedName = null;
            if(attr != null)
            {
               allAttribute = attr.get("NDSPKI:Tree CA DN");

               if(allAttribute != null)
               {
                  Enumeration values = allAttribute.getAll();

                  // With several values, only the last is kept.
                  while(values.hasMoreElements())
                  {
                     Object ent = values.nextElement();
                     ncpDistinguishedName = (NdsDistinguishedName) ent;
                  }
               }
            }
            Attribute    certAttribute = null;
            Attributes   certAttr = null;

            if (ncpDistinguishedName == null)
               continue;

            certAttr = treeContext.getAttributes(ncpDistinguishedName.getDistinguishedName());
            if(certAttr != null)
            {
               certAttribute = certAttr.get("Cross Certificate Pair");

               if(certAttribute != null)
               {
                  NdsOctetString octet = null;
                  Enumeration values = certAttribute.getAll();

                  // Likewise, the last Cross Certificate Pair value becomes the certificate bytes.
                  while(values.hasMoreElements())
                  {
                     Object ent = values.nextElement();
                     octet = (NdsOctetString) ent;
                  }

                  // Get the byte array
                  if(octet != null)
                  {
                     byte[] buf = new byte[octet.getLength()];
                     buf = octet.getOctetString();
                     certBuf = buf;
                  }
               }
            }
         }
      }// end try block
      catch (NamingException ne)
      {
         System.err.println("\nNaming exception: " + ne);
         ne.printStackTrace();
      }
      finally
      {
         if (treeContext != null)
         {
            try
            {
               treeContext.close();
            }
            catch (NamingException ne)
            {
               System.err.println("\nNaming exception: " + ne);
            }
         }
      }

      // Null when no certificate was found or a NamingException was raised.
      return certBuf;
    }

   /**
    * Writes a key store holding the tree's root certificate under CACERTS_ALIAS to cacerts. Only a
    * missing file becomes an InstallException. Key store, certificate and other I/O errors are
    * printed and the method returns normally, as it does on the early returns for a missing
    * certificate.
    */
   public void importCert(File cacerts, byte[] trustedCertBuf) throws InstallException
   {
       try
       {
         // The same password protects the store here and in removeCert.
         char[] storePassword = new char[CACERTS_PASSWORD.length()];
         CACERTS_PASSWORD.getChars(0, CACERTS_PASSWORD.length(), storePassword, 0);

         KeyStore inStore = KeyStore.getInstance(KeyStore.getDefaultType());
         CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

         InputStream in = null;

         if (trustedCertBuf != null && trustedCertBuf.length > 0)
         {
            in = new ByteArrayInputStream(trustedCertBuf);
         }
         else
         {
            String sRootCert = null;
            if (m_bIsRemoteInstall)
               sRootCert = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\sys\\public").toString();
            else
               sRootCert = "SYS:\\PUBLIC";
            File rootCertInFile = new File(NINativeRoutines.getLocalFile(sRootCert), "RootCert.der");
            if(rootCertInFile.exists())
            {
                System.out.println("Getting certificate from RootCert.der");
               FileInputStream fis = new FileInputStream(rootCertInFile);
               BufferedInputStream bis = new BufferedInputStream(fis);

               trustedCertBuf = new byte[bis.available()];
               bis.read(trustedCertBuf);

               bis.close();
               fis.close();
            }

            if (trustedCertBuf == null || trustedCertBuf.length <= 0)
            {
               System.err.println("\nError: Unable to get the Trusted Root Cert during the export process.");
               return;
            }
            else
               in = new ByteArrayInputStream(trustedCertBuf);
         }

         Certificate cert = null;

         if (in != null)
            cert = certFactory.generateCertificate(in);
         else
         {
            System.err.println("\nError: Unable to create an in stream for the Trusted Root Cert import process.");
            return;
         }

         // Loading null gives an empty store, so the file written below holds only this one entry
         // and replaces whatever the file held.
         inStore.load(null, storePassword);

         if (cert != null)
            inStore.setCertificateEntry(CACERTS_ALIAS, cert);
         else
         {
            System.err.println("\nError: Unable to create the Trusted Root Cert during the import process.");
            return;
         }

         OutputStream out = new FileOutputStream(cacerts); // Get the streams open

         if (out != null)
         {
            inStore.store(out, storePassword);
            out.close();
         }
         else
         {
            System.err.println("\nError: Unable to create an out stream for the Trusted Root Cert import process.");
            return;
         }

         }
         catch (FileNotFoundException fnfe)
         {
            System.out.println("\nFile Not Found exception: " + fnfe);
            throw new InstallException(fnfe);
         }
         catch (KeyStoreException kse)
         {
            System.err.println("\nKey Store exception: " + kse);
            kse.printStackTrace();
         }
         catch (CertificateException ce)
         {
            System.err.println("\nCertificate exception: " + ce);
            ce.printStackTrace();
         }
         catch (NoSuchAlgorithmException nsae)
         {
            System.err.println("\nNo Such Algorithm exception: " + nsae);
            nsae.printStackTrace();
         }
         catch (IOException ioe)
         {
            System.err.println("\nIO exception: " + ioe);
            ioe.printStackTrace();
         }
   }

   /**
    * Reads cacerts, deletes the CACERTS_ALIAS entry and writes the store back under the same
    * password. Every failure, a missing file included, is printed and not rethrown.
    */
   public void removeCert(File cacerts) throws InstallException
   {
       try
       {
          InputStream in = new FileInputStream(cacerts);

         char[] storePassword = new char[CACERTS_PASSWORD.length()];
         CACERTS_PASSWORD.getChars(0, CACERTS_PASSWORD.length(), storePassword, 0);

         KeyStore inStore = KeyStore.getInstance(KeyStore.getDefaultType());
         inStore.load(in, storePassword);
         inStore.deleteEntry(CACERTS_ALIAS);

         // Closed before the same file is opened for writing.
         in.close();

         OutputStream out = new FileOutputStream(cacerts); // Get the streams open

         if (out != null)
         {
            inStore.store(out, storePassword);
            out.close();
         }
         else
         {
            System.err.println("\nError: Unable to create an out stream for the Trusted Root Cert import process.");
            return;
         }

         }
         catch (FileNotFoundException fnfe)
         {
            System.err.println("\nFile Not Found exception: " + fnfe);
            fnfe.printStackTrace();
         }
         catch (KeyStoreException kse)
         {
            System.err.println("\nKey Store exception: " + kse);
            kse.printStackTrace();
         }
         catch (CertificateException ce)
         {
            System.err.println("\nCertificate exception: " + ce);
            ce.printStackTrace();
         }
         catch (NoSuchAlgorithmException nsae)
         {
            System.err.println("\nNo Such Algorithm exception: " + nsae);
            nsae.printStackTrace();
         }
         catch (IOException ioe)
         {
            System.err.println("\nIO exception: " + ioe);
            ioe.printStackTrace();
         }
   }

   private void createNDPSTransferDir() throws Exception
   {
      String sNDPSTransferDir = new StringBuffer().append("SYS:").append(File.separator).append("ndps").append(File.separator).append("xfer").toString();

      if (m_bIsRemoteInstall)
         sNDPSTransferDir = new StringBuffer().append("\\\\").append(m_sServerIPAddress).append("\\SYS\\ndps\\xfer").toString();

      sNDPSTransferDir = NINativeRoutines.getLocalFile(sNDPSTransferDir).getPath();
      // mkdirs also creates missing parent directories. Rights are granted whether or not the
      // directory already existed.
      if (!(new File(sNDPSTransferDir).isDirectory())) { // if the directory does not exist ...
                  System.out.println("Making SYS:/ndps/xfer");
                  if (!(new File(sNDPSTransferDir).mkdirs())) { // make it
                              System.out.println("Failed to create SYS:/ndps/xfer");
                    throw new Exception("Error - Unable to create the SYS:/ndps/xfer directory.  Please create it manually.");
                     }
         }

      provideNDPSRights();
   }

   private void provideNDPSRights() throws Exception
   {
      // Grants [public] trustee rights on SYS:/ndps/xfer in a private session logged in as the
      // admin user. Every failure becomes an "Error - " exception naming the rights to add by
      // hand.
      SessionEnv sessionEnv = new SessionEnv();
      Session sessionManager = null;
      Authenticatable authenticatable = null;
      Hashtable fsEnv = new Hashtable();
      NetwareFile publicXfer = null;

      try
      {
         sessionManager = SessionManagerFactory.getPrivate(sessionEnv);
         fsEnv.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
         System.out.println("INITIAL_CONTEXT_FACTORY: " + Context.INITIAL_CONTEXT_FACTORY);
         System.out.println("FS_INITIAL_CONTEXT_FACTORY: " + "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
         fsEnv.put("java.naming.session.manager", sessionManager);
         authenticatable = sessionManager.getSession(m_sTreeName);

         Identity ident  = authenticatable.createIdentity(m_sAdminUser);
         NdsPasswordIdentity  passIdent = new NdsPasswordIdentity(ident);
         passIdent.setPassword(new Password(m_sAdminPass));
         // Local installs always log in; remote installs log in only when the tree session is not
         // already authenticated.
         if (m_bIsRemoteInstall == false)
            Authenticator.login(passIdent);

         if (m_bIsRemoteInstall == true)
            if (authenticatable.isAuthenticated() == false)
               Authenticator.login(passIdent);

         // Checked after any login, so a login that returns without authenticating still stops
         // here.
         if (authenticatable.isAuthenticated() == false)
         {
            System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException - Not Authenticated");
            throw new Exception("Error - Unable to grant public access to SYS:/ndps/xfer directory." +
                                    "  Please add public create, delete, modify, read, search and write access manually.");
         }

         // A file system context rooted at server/SYS/ndps/xfer; looking up "" returns that
         // directory itself.
         String sProviderURL = new StringBuffer().append(m_sServerName).append("/SYS/ndps/xfer").toString();
         fsEnv.put(Context.PROVIDER_URL, sProviderURL);
         System.out.println("PROVIDER_URL: " + sProviderURL);

         try
         {
            InitialContext fsCtx = new InitialContext(fsEnv);
            Object obj = fsCtx.lookup("");
            if (!(obj instanceof NetwareFile))
            {
               System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException - Object: " +
                                       obj.toString() + " is not an instanceof NetwareFile");
               return; // No point in throwing an exception because the previous login was successful
            }
            publicXfer = (NetwareFile) obj;
            Trustee publicTrustee = new Trustee("[public]", 0xdb); // create, delete, modify, read, search, write
            publicXfer.setTrustee(publicTrustee, 1);

         }
         catch (NamingException ne)
         {
            System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException");
            ne.printStackTrace();
            Debug.dumpExceptionAlways(ne);
            ne.printStackTrace();
            throw new Exception("Error - Unable to grant public access to SYS:/ndps/xfer directory." +
                                    "  Please add public create, delete, modify, read, search and write access manually.");
         } // Lookup exception
      }
      catch (KeyManagementException kmEx)
      {
         System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException");
         kmEx.printStackTrace();
         Debug.dumpExceptionAlways(kmEx);
         throw new Exception("Error - Unable to grant public access to SYS:/ndps/xfer directory." +
                                    "  Please add public create, delete, modify, read, search and write access manually.");
      } // KeyManagement exception
      catch (SessionException sEx)
      {
         System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException");
         sEx.printStackTrace();
         Debug.dumpExceptionAlways(sEx);
         throw new Exception("Error - Unable to grant public access to SYS:/ndps/xfer directory." +
                                    "  Please add public create, delete, modify, read, search and write access manually.");
      } // Session exception
      catch (LoginException lEx)
      {
         System.out.println("iManager2.0:FailedToGrantNDPSPublicAccessException");
         lEx.printStackTrace();
         Debug.dumpExceptionAlways(lEx);
         throw new Exception("Error - Unable to grant public access to SYS:/ndps/xfer directory." +
                                    "  Please add public create, delete, modify, read, search and write access manually.");
      } //Login Exception
   }
} // extend
