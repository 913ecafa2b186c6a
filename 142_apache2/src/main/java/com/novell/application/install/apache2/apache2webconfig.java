/*
 * Configures, upgrades and removes a web server setup as an install framework product node, whose
 * callbacks (initialize, preSelectionAnalyze, validateSelectionState, applySettings, complete,
 * nodeRemove, remove) are called from outside. applySettings is the main path: it resolves the
 * destination path, host, server ID and admin user, turns the admin's directory name into an LDAP
 * name and context, and edits the server's autoexec.NCF. It then calls editHttpdConf and
 * editDaemonStartup, which either fill template files or upgrade an existing httpd.conf and
 * startup.properties by their version numbers. State passes between these calls through transient
 * fields, so initialize must run before applySettings to give the string fields non-null defaults.
 * One static UserInstanceInstallProduct is shared by every instance, and firstInitialize,
 * initialize, applySettings, complete and remove each also call it.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Every instance field is transient, so Java serialization of this node skips them all; after
 * deserialization they hold defaults until initialize and applySettings run again.
 */
public class apache2webconfig extends com.novell.application.install.InstallProduct implements GenericNode_Interface {
    transient InstallLog   log;
    transient ToolKit        tk;
    /**
     * Local path of the destination's file location, from myGetLocationString; applySettings and
     * nodeRemove set it, and it is the root for the System, Etc, apache2 and novonyx paths built
     * below, including in editHttpdConf.
     */
    transient String         basePath;
    /**
     * Message lookup for dialogs and error boxes. initialize creates it, and nodeRemove,
     * checkIfApacheAdminIsInstalled and showApacheAdminDependenceMessage create their own before
     * use; showTomcatDependenceMessage and the error paths elsewhere use whatever instance is
     * already stored here.
     */
    transient PropertiesMsgFile   PMFile;
    transient boolean bSilent;
    /**
     * Host substituted for the LDAP server and domain placeholders. initialize empties it and
     * applySettings asks WebUtil.GetHostStr only while it is still empty, so a value set before
     * applySettings is kept.
     */
    transient String adminHostStr;
    /**
     * Server context from the install location, fetched by applySettings only when still empty
     * after initialize.
     */
    transient String serverContext;
    /**
     * Filled in order by applySettings: userNameNoDot gives NDSUserName (typed, then lowercased),
     * which gives LDAPUserName (dots to commas), which gives LDAPUserContext (the part from ",o="
     * on).
     */
    transient String NDSUserName;
    transient String treeName;
    transient String LDAPUserName;
    transient String LDAPUserContext;
    /**
     * Server ID from WebUtil.GetServerIDStr. It fills the server object placeholder in
     * startup.properties, forms the "https-" directory name in editHttpdConf and is the key passed
     * to ServerProxy.open and ServerProxy.close.
     */
    transient String theServerNameStr;
	transient String HttpsServerIDStr;
    transient String theIPAddressStr;
    /**
     * Admin user from NSIAuthenticator, possibly starting with a dot; userNameNoDot holds the same
     * name with at most that one leading dot removed.
     */
    transient String userName;
    transient String userNameNoDot;
    /**
     * Set only by nodeRemove; the other methods declare a local myFileName that hides this field.
     */
    transient String myFileName;
    /**
     * Destination location cast to InstallLocation in applySettings; it supplies the server
     * context and tree name.
     */
    transient InstallLocation installLoc;
    transient NSIAuthenticator nis;
    /**
     * Static, so every apache2webconfig shares this one object and all lifecycle forwarding
     * reaches the same instance; it is created when the class loads, before any constructor runs.
     */
    private static transient UserInstanceInstallProduct tomcatInstallProduct = new UserInstanceInstallProduct();
    static final long serialVersionUID = -1084871231315338928L;




    /**
     * Sets no fields, so the string fields stay null until initialize runs; applySettings calls
     * length() on them, so the framework must call initialize first.
     */
    public apache2webconfig()
    {
        super();
        WebUtil setUp =  new WebUtil(); 
        ToolKit    tk = new ToolKit();
        System.out.println("AP2WEB>> apache2webconfig");

    }

    /**
     * Only forwards to the shared UserInstanceInstallProduct; this class has no first-time setup
     * of its own.
     */
    public void 	 firstInitialize(){
        tomcatInstallProduct.firstInitialize();
    }

    public void initialize()
    {
        WebUtil myWebUtil = new WebUtil();
        myWebUtil.WebCon("AP2WEB>> apache2webconfig.initialize");
        myWebUtil.WebLog("AP2WEB>> apache2webconfig.initialize");
        // super.initialize runs before the fields are reset, so anything the superclass does there
        // sees the old field values.
        super.initialize();
        // Empty strings, not null, mean "not yet known": applySettings tests length() == 0 and
        // looks up a value only in that case.
        adminHostStr = new String("");
        theIPAddressStr = new String("");
        serverContext    = new String("");
        theServerNameStr = new String("");
        // Later getMessage calls read keys from the "Apache2Prop" resource, for example
        // "Apache2General.ErrorTitle".
        PMFile = new PropertiesMsgFile ("Apache2Prop");
	// The shared product is initialized on every initialize call, not only on the first one.
	tomcatInstallProduct.initialize();
    }

    /**
     * Returns true in every case. Apart from the super call, its only effect is to preselect this
     * node during an upgrade when the target server's product database has an entry with ID
     * "NWWebSrv".
     */
    public boolean preSelectionAnalyze()
    {
        super.preSelectionAnalyze();
        // The upgrade path runs only when UPGRADE is "1", ignoring case; a null or any other value
        // goes straight to the final return.
        String upgradeStr = ToolKit.getDefaultToolKit().getEnvironmentParam("UPGRADE");
        // on an upgrade, select this product if the web server is listed in products.dat
        if (null != upgradeStr && upgradeStr.equalsIgnoreCase("1")) {
            String serverName = null;
            try {
                // At this wizard step there may be no destination yet; the catch then leaves
                // serverName null, and null is passed to NInPDB as it is.
                InstallLocationProxy loc = getDestinationLocation(0);
                if (null != loc)
                {
                    serverName = loc.getServerName();
                }
            } catch (Exception ee) {
                // if we get here then user did not have a destination 
                // location at the point in the wizard, so there is no
                // default location to display
            }

            NInPDB pdb = new NInPDB(serverName);
            int retCode;
            // First open the products.dat file.
            if ((retCode = pdb.open()) == 0) {
                String id = "NWWebSrv";
                // Look up the web server entry
                if ((retCode = pdb.getProductInfo(id)) == 0) {
                    // The web server entry was found in the products.dat
                    // file, so select this product
                    select(true);
                }
                // Close the products.dat file
                if ((retCode = pdb.close()) != 0) {
                    System.out.println("InstallProduct.nodeValidateSelection:error closing products.dat");
                }
            }
            return true;	// return here because the isSelected was already set if an upgrade
        }
        return true;
    }



    /**
     * Returns true in silent mode or when the node is being deselected. When it is being selected,
     * a false from the Apache Admin check is returned at once; otherwise the result of the Tomcat
     * check decides. Either check may show a dialog and return the user's choice.
     */
    public boolean validateSelectionState( boolean selected, boolean choiceScreen) {
        WebUtil myWebUtil = new WebUtil();
        boolean bApAdminTomcatOK = true;
        myWebUtil.WebCon("AP2WEBvalidateSelectionState>> Entering apache2webconfig.validateSelectionState" );
        myWebUtil.WebLog("AP2WEBvalidateSelectionState>> Entering apache2webconfig.validateSelectionState" );
	// In silent mode no dialogs can be shown, so the dependency checks are skipped and the
	// selection is accepted as it is.
	boolean bSilentMode = ToolKit.getDefaultToolKit().isSilentInstall();

        if ((!bSilentMode))
        {
            if (selected)
            {
            // Apache Admin is required; Tomcat is only checked once it is present
            bApAdminTomcatOK = checkIfApacheAdminIsInstalled();
            myWebUtil.WebCon("AP2WEBvalidateSelectionState>> Check if Apache Admin is installed returned: " + bApAdminTomcatOK);
            myWebUtil.WebLog("AP2WEBvalidateSelectionState>> Check if Apache Admin is installed returned: " + bApAdminTomcatOK);
            if (bApAdminTomcatOK)
            {	  
                myWebUtil.WebCon("AP2WEBvalidateSelectionState>> Checking for Tomcat");
                myWebUtil.WebLog("AP2WEBvalidateSelectionState>> Checking for Tomcat");
                // When the admin check passes, the Tomcat result alone becomes the answer, so a
                // refused Tomcat dialog still rejects the selection.
                return checkIfTomcatIsInstalled();
            }
            }
        }

        // Reached in silent mode, when deselecting (still true), or when the admin check returned
        // false.
        return bApAdminTomcatOK;
    }


    /**
     * Runs the configuration in a fixed order: locations, host and user values, autoexec.NCF,
     * httpd.conf, startup.properties, crontab, index.html, the upgradeGWWebAccess step and the
     * shared product. The try blocks return early on InstallException, so setResetApache(true) at
     * the end is reached only when none of them failed. editHttpdConf and editDaemonStartup catch
     * their own errors and never stop the sequence.
     */
    public void applySettings()
    {
        WebLDAP myWebLDAP = new WebLDAP();
        WebUtil myWebUtil = new WebUtil();
        NSIAuthenticator nis = new NSIAuthenticator();
        myWebUtil.WebCon("AP2WEB>> Entering apache2webconfig.applySettings");
        myWebUtil.WebLog("AP2WEB>> Entering apache2webconfig.applySettings");
        super.applySettings();
        try {
            // validate() is called before the null check, and the cast to InstallLocation comes
            // after it. A failure in either call shows the destination error box and ends
            // applySettings.
            InstallLocationProxy IP = getDestinationLocation(0);
            IP.validate();
            installLoc = (InstallLocation) IP;
            // A null here is only logged; processing goes on, and later calls on installLoc depend
            // on it being set.
            if (installLoc == null)
            {
                myWebUtil.WebCon("AP2WEB>> ERROR INSTALLLOC WAS NULL!!!!!!!");    
                myWebUtil.WebLog("AP2WEB>> ERROR INSTALLLOC WAS NULL!!!!!!!");    
            }
        } catch (InstallException e) {
            WebUtil myErrorBox = new WebUtil();
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2config.ErrorGetDestLoc")
                    );
            return;
        }

        try {
            // myGetLocationString shows its own error box before rethrowing, so a failure here
            // shows that box and then this one.
            basePath = myGetLocationString();
        } catch (InstallException e) {
            WebUtil initErrorBox = new WebUtil();
            initErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2config.ErrorGetDestLoc")
                    );
            return;
        }


        if (adminHostStr.length() == 0) 
        {
            // Looked up only when no host is preset; the same rule holds for the IP address,
            // server context and server ID below.
            adminHostStr = myWebUtil.GetHostStr(this);
        }

        myWebUtil.WebCon("AP2WEB>> adminHostStr is now" + adminHostStr);
        myWebUtil.WebLog("AP2WEB>> adminHostStr is now" + adminHostStr);

        if (theIPAddressStr.length() == 0) 
        {
            theIPAddressStr = myWebUtil.GetIPAddressStr(this);
        }

        myWebUtil.WebCon("AP2WEB>> theIPAddressStr is now" + theIPAddressStr);
        myWebUtil.WebLog("AP2WEB>> theIPAddressStr is now" + theIPAddressStr);


        // Asks NSIAuthenticator for a user with admin rights, with null and "" as the arguments;
        // every later name derivation starts from this value.
        userName = nis.getUserWithAdminRights(null, "");
        myWebUtil.WebCon("userName was : " + userName);
        myWebUtil.WebLog("userName was : " + userName);


        // Only a leading dot is stripped; otherwise the name is used as it is.
        if (userName.startsWith(".")) 
        {
            // Removes one leading dot only: ".admin.acme" becomes "admin.acme", and "..x" becomes
            // ".x".
            userNameNoDot = userName.substring(1);
        }
        else
        {
            userNameNoDot = userName;
        }
        myWebUtil.WebCon("userNameNoDot is now : " + userNameNoDot);
        myWebUtil.WebLog("userNameNoDot is now : " + userNameNoDot);

        if (serverContext.length() == 0) 
        {
            serverContext = installLoc.getServerContext();
        }
        myWebUtil.WebCon("AP2WEB>> server context is now" + serverContext);
        myWebUtil.WebLog("AP2WEB>> server context is now" + serverContext);



        if (theServerNameStr.length() == 0) 
        {
            // The result of GetServerIDStr is copied into a new String, and that copy is stored.
            theServerNameStr = new String(myWebUtil.GetServerIDStr(this));
        }

        myWebUtil.WebCon("SSHapply>> theServerNameStr is now" + theServerNameStr );
        myWebUtil.WebLog("SSHapply>> theServerNameStr is now" + theServerNameStr );

        treeName  = installLoc.getTreeName();
        myWebUtil.WebCon("treeName was : " + treeName);
        myWebUtil.WebLog("treeName was : " + treeName);

        NDSUserName = getTypedNDSName(userNameNoDot, treeName);
        NDSUserName = NDSUserName.toLowerCase();
        LDAPUserName = getLDAPName(NDSUserName);
        LDAPUserContext = getLDAPContext(LDAPUserName);

        // add search path to autoexec
        try {
            FileLocation fileLoc = new FileLocation(basePath);
            fileLoc.append("System");
            System.out.println("AP2WEB>> In adding to search path FileLoc is now" + fileLoc.getLocalPath());
            // Opens autoexec.NCF under basePath/System; every edit from here to the close below
            // goes through this one ConfigFile.
            ConfigFile cf = ConfigFile.open(fileLoc.getLocalPath(), "autoexec.NCF");

            // This section will add search add sys:\apache2 to the autoexec.ncf file
            boolean bDoConfig = myWebUtil.inNcfFile(cf, "SEARCH ADD SYS:\\APACHE2");
            if ( false == bDoConfig ) {
                cf.insertLine("#Apache2 is now the webserver and admin server", "END");
                cf.insertLine("SEARCH ADD SYS:\\APACHE2", "END");
                myWebUtil.WebCon("AP2WEB>> Adding SEARCH ADD SYS:\\APACHE2 command");
                myWebUtil.WebLog("AP2WEB>> Adding SEARCH ADD SYS:\\APACHE2 command");	
            }

            // This section will add a load command to start up the apache2 webserver
            bDoConfig = myWebUtil.inNcfFile(cf, "AP2WEBUP");
            if ( false == bDoConfig ) {
                // there should already be a SEARCH ADD SYS:\\APACHE2 statement so insert AP2WEBUP after it
                int idx = cf.search("SEARCH ADD SYS:\\APACHE2", 0);
                if(-1 == idx) {  // it was not found so add it first
                    cf.insertLine("#Apache2 is now the webserver and admin server", "END");
                    cf.insertLine("SEARCH ADD SYS:\\APACHE2", "END");
                    myWebUtil.WebCon("AP2WEB>> Adding SEARCH ADD SYS:\\APACHE2 command");	
                    myWebUtil.WebLog("AP2WEB>> Adding SEARCH ADD SYS:\\APACHE2 command");	
                    idx = cf.search("SEARCH ADD SYS:\\APACHE2", 0);					
                }
                ++idx;  // increment to line after SEARCH ADD ... to insert new line
                cf.insertLine("AP2WEBUP", idx);
                myWebUtil.WebCon("AP2WEB>> Adding load apache2 webserver (ap2webup) command");	
                myWebUtil.WebLog("AP2WEB>> Adding load apache2 webserver (ap2webup) command");	
            }

            // Remove the nvxwebup from autoexec.ncf 
            bDoConfig =  myWebUtil.inNcfFile(cf, "NVXWEBUP"); 
            if ( true == bDoConfig ) {
                // the nvxwebup statement is in the autoexec.ncf file so remove it
                int idx = cf.search("NVXWEBUP", 0);
                if(-1 != idx) {  // it was found so remove it
                    cf.deleteLine(idx);
                    myWebUtil.WebCon("AP2WEB>> DELETING NVXWEBUP FROM AUTOEXEC.NCF");	
                    myWebUtil.WebLog("AP2WEB>> DELETING NVXWEBUP FROM AUTOEXEC.NCF");	
                }
            }	

            // Remove the nsweb from autoexec.ncf 
            bDoConfig =  myWebUtil.inNcfFile(cf, "NSWEB"); 
            if ( true == bDoConfig ) {
                // the nsweb statement is in the autoexec.ncf file so remove it
                int idx = cf.search("NSWEB", 0);
                if(-1 != idx) {  // it was found so remove it
                    cf.deleteLine(idx);
                    myWebUtil.WebCon("AP2WEB>> DELETING NSWEB FROM AUTOEXEC.NCF");	
                    myWebUtil.WebLog("AP2WEB>> DELETING NSWEB FROM AUTOEXEC.NCF");	
                }
            }	

            // Check to see if the nvxallup is in the autoexec.ncf and remove it if it is
            bDoConfig =  myWebUtil.inNcfFile(cf, "NVXALLUP"); 
            if ( true == bDoConfig ) {
                // the nvxallup statement is in the autoexec.ncf file so remove it
                int idx = cf.search("NVXALLUP", 0);
                if(-1 != idx) {  // it was found so remove it
                    cf.deleteLine(idx);
                    myWebUtil.WebCon("AP2WEB>> DELETING NVXALLUP FROM AUTOEXEC.NCF");	
                    myWebUtil.WebLog("AP2WEB>> DELETING NVXALLUP FROM AUTOEXEC.NCF");	
                }
            }	

            //and if iFolder is not going to be installed and psa is not in the autoexec add psa command


            //check if the iFolder Product is selected
            boolean result = false;
            // Looks up the product IDs "iFolder" (selected) and "iFolder" (already installed). A
            // PSA line is added only when neither is true.
            result = com.novell.application.install.util.Util.isProductSelected("iFolder");
            myWebUtil.WebCon("AP2WEBapply>> iFolder selected Result is set to" + result);
            myWebUtil.WebLog("AP2WEBapply>> iFolder selected Result is set to" + result);
            if (!result)
            {
                //check to see if iFolder is already installed
                result = com.novell.application.install.util.Util.isProductInstalled("iFolder");
                if (!result)
                {
                    //check if psa is already in autoexec.ncf
                    boolean foundPSA = false;
                    int idx = 0;
                    // Walks every line that search finds containing "PSA" until one, once trimmed,
                    // equals "psa" ignoring case. A line such as "LOAD PSAX" fails that test, idx
                    // moves one past it and the search resumes from there.
                    while(false == foundPSA){
                        idx = cf.search("PSA", idx);
                        if(-1 != idx) {
                            // Check to see if it is the PSA command or part of another command 
                            String lineStr = cf.readLine(idx).trim();
                            foundPSA =lineStr.equalsIgnoreCase("psa");
                            if (false == foundPSA) {
                                ++idx;	
                                myWebUtil.WebCon("AP2WEB>> This is not the PSA command move to next instance of psa");	
                                myWebUtil.WebLog("AP2WEB>> This is not the PSA command move to next instance of psa");
                            }
                            else {
                                myWebUtil.WebCon("AP2WEB>> Found PSA command do not add");	
                                myWebUtil.WebLog("AP2WEB>> Found PSA command do not add");	
                            }
                        }
                        else {
                            myWebUtil.WebCon("AP2WEB>> PSA command not found add to file before ap2webup");	
                            myWebUtil.WebLog("AP2WEB>> PSA command not found add to file before ap2webup");
                            // No PSA command exists, so a comment line and "PSA" are inserted
                            // around the line before AP2WEBUP. idx is not advanced after the PSA
                            // insert, so the next pass searches from that line, finds it, and the
                            // loop ends.
                            idx = cf.search("AP2WEBUP", 0);
                            --idx;
                            // now add a comment and load line
                            cf.insertLine("# Loading Posix Semantic Agent",idx++);
                            cf.insertLine("PSA",idx);
                        }
                    }
                }
            }
            myWebUtil.WebCon("AP2WEBapply>> iFolder was found not adding PSA command");
            myWebUtil.WebLog("AP2WEBapply>> iFolder was found not adding PSA command");
            // Closing the ConfigFile ends the autoexec.NCF edits; an InstallException earlier goes
            // to the handler below, which returns without reaching this close.
            cf.close();	
        }
        catch (InstallException e) {
            WebUtil myErrorBox = new WebUtil();
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2webconfig.ErrorApplySettings")
                    );
            return;
        }

        // Both calls read the fields gathered above (basePath, adminHostStr, the LDAP name and
        // context, and the server ID), so they must stay after those assignments.
        editHttpdConf();
        editDaemonStartup(basePath, adminHostStr, LDAPUserName, LDAPUserContext, theServerNameStr);


        // setup crontab.ang file
        FileLocation fileLoc;
        String myFileName;
        try {
            // Path basePath/Etc; crontab.ang is a template that becomes the live crontab only when
            // none exists yet.
            fileLoc = new FileLocation(basePath);
            fileLoc.append("Etc");
            myFileName = new String("crontab.ang");
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Setting path to Etc/crontab.ang");
            myWebUtil.WebLog("AP2>> Error Setting path to Etc/crontab.ang");
            return;
        }
        try {
            // An existing crontab is never overwritten; crontab.ang is then left in place beside
            // it.
            if (!fileLoc.fileExists("crontab")) 
            {
                fileLoc.rename(myFileName, "crontab");	
            }
            else {
                myWebUtil.WebCon("AP2>> Crontab exists,  leave crontab.ang as is");
                myWebUtil.WebLog("AP2>> Crontab exists,  leave crontab.ang as is");
            }
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Editing apache2/conf/daemon/startup.properties.ang");
            myWebUtil.WebLog("AP2>> Error Editing path to apache2/conf/daemon/startup.properties.ang");
            return;
        }

        try {
            // Same pattern for the web root: index_html.ang under apache2/htdocs becomes
            // index.html only when no index.html is present.
            fileLoc = new FileLocation(basePath);
            fileLoc.append("apache2");
            fileLoc.append("htdocs");
            myFileName = new String("index_html.ang");
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Setting path to Etc/crontab.ang");
            myWebUtil.WebLog("AP2>> Error Setting path to Etc/crontab.ang");
            return;
        }
        try {
            if (!fileLoc.fileExists("index.html")) 
            {
                fileLoc.rename(myFileName, "index.html");	
            }
            else {
                myWebUtil.WebCon("AP2>> index.html exists,  dont rename index_html.ang");
                myWebUtil.WebLog("AP2>> index.html exists,  dont rename index_html.ang");
            }
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Editing apache2/htdocs/index_html.ang");
            myWebUtil.WebLog("AP2>> Error Editing apache2/htdocs/index_html.ang");
            return;
        }

        // now that apache is installed take a look at gw and see if there is any conversion to be done
        try {
            fileLoc = new FileLocation(basePath);
            // One FileLocation at basePath is passed for all three location arguments of
            // upgradeGWWebAccess.
            myWebUtil.upgradeGWWebAccess(fileLoc, fileLoc, fileLoc);
        }
        catch (InstallException e) {
            WebUtil myErrorBox = new WebUtil();
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2webconfig.ErrorApplySettings")
                    );
            return;
        }
		
	try {
            // The shared product is given destination 0 again, not the cached installLoc; its
            // failure shows the generic apply error box.
            tomcatInstallProduct.doActualApplySettings(getDestinationLocation(0));
			
	}catch (InstallException e) {
            WebUtil myErrorBox = new WebUtil();
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2webconfig.ErrorApplySettings")
                    );
            return;
        }	

	// Reached only when every step above returned normally.
	ToolKit.getDefaultToolKit().setResetApache(true);
    }



    /**
     * The WebLDAP instance is created but not called; completion work is done only by the shared
     * UserInstanceInstallProduct.
     */
    public void complete(InstallLocationProxy location) {
        WebUtil myWebUtil = new WebUtil();
        WebLDAP myWebLDAP = new WebLDAP();
        myWebUtil.WebLog("AP2WEBc>> Entering complete");
        myWebUtil.WebCon("AP2WEBc>> Entering complete");

        tomcatInstallProduct.complete(location);

        myWebUtil.WebLog("AP2WEB>> Leaving complete");
        myWebUtil.WebCon("AP2WEB>> Leaving complete");
    }


    /**
     * Unloads the running web server, renames the live config files back to their template names
     * in Uninstall mode, and then lets the superclass remove the node. Any InstallException from
     * these steps makes the method return 1 instead of the superclass result.
     */
    public int nodeRemove(byte mode, InstallLocationProxy location) throws InstallException {
        int iRet;

        WebUtil myWebUtil    = new WebUtil();

        // The cast assumes the framework passes an InstallLocation; RemoteNLMProxy needs its
        // server name.
        InstallLocation il = (InstallLocation) location;

        // Recreated here because removal can run without initialize, and the error box below reads
        // from it.
        PMFile = new PropertiesMsgFile("Apache2Prop"); 


        String installationMode = ToolKit.getDefaultToolKit().getInstallationMode() ;

        // Stop Apache if it's loaded
        try { 
            RemoteNLMProxy myRemoteProxy = new RemoteNLMProxy(il.getServerName());

            // ap2webdn.ncf runs as a console command only while the APACHE2 module is reported
            // loaded, so the server is down before its files are renamed.
            if ( myRemoteProxy.isNLMLoaded("APACHE2") ){
                myWebUtil.WebCon("AP2WEBnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
                myWebUtil.WebLog("AP2WEBnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
                myRemoteProxy.executeConsoleCommand("ap2webdn.ncf");
            }

            try {
                // A failure here shows a box but does not stop removal; basePath then keeps
                // whatever value it already had.
                basePath = myGetLocationString();
            } catch (InstallException e) {
                WebUtil initErrorBox = new WebUtil();
                initErrorBox.WebUtilMessageBox(
                        PMFile.getMessage("Apache2General.ErrorTitle"),
                        PMFile.getMessage("apache2config.ErrorGetDestLoc")
                        );
            }
				
            // Renaming httpd.conf and startup.properties to the names that editHttpdConf and
            // editDaemonStartup read as templates keeps the edited settings on disk after removal.
            // httpd.conf is found under location.getPath(), while startup.properties is found
            // under basePath.
            if(installationMode.equals("Uninstall")) {	
                FileLocation fileLoc = new FileLocation(location.getPath());
                fileLoc.append("apache2");
                fileLoc.append("conf");
                myFileName = new String("httpd.conf");
                if(fileLoc.fileExists(myFileName)) {
                    fileLoc.rename(myFileName, "httpd_conf.ang");
                }

                fileLoc = new FileLocation(basePath);
                fileLoc.append("apache2");
                fileLoc.append("conf");
                fileLoc.append("daemon");
                myFileName = new String("startup.properties");
                if(fileLoc.fileExists(myFileName)) {
                    fileLoc.rename(myFileName, "startup_properties.ang");
                }				
            } 

            // Runs only when nothing above threw; its return value becomes the method's result.
            iRet = super.nodeRemove(mode, location);
        }
        catch (InstallException e) {
            myWebUtil.WebCon("NVX>> Call to apache2config.super.nodeRemove(mode, location) failed");
            myWebUtil.WebLog("NVX>> Call to apache2config.super.nodeRemove(mode, location) failed");
            iRet = 1;
        }	

        // Close the connection to the server proxy
        ServerProxy.close(theServerNameStr);

        return iRet;
    }


    /**
     * In Uninstall mode, removes the AP2WEBUP line from autoexec.NCF; errors there are logged and
     * ignored. The shared product's remove and then the superclass remove always run, and the
     * superclass result is returned.
     */
    public int remove(InstallLocationProxy location) { 
        WebUtil myWebUtil    = new WebUtil();
        String AP2WEBUP = "AP2WEBUP";
        String installationMode = ToolKit.getDefaultToolKit().getInstallationMode();

        myWebUtil.WebCon("AP2Crmv>> Entering apache2config.remove");
        myWebUtil.WebLog("AP2Crmv>> Entering apache2config.remove");

        // if we are uninstalling remove lines from autoexec.ncf
        if(installationMode.equals("Uninstall")){

            try {
                FileLocation fileLoc = new FileLocation(location.getPath());				
                fileLoc.append("System");
                myWebUtil.WebCon("AP2webrmv>> apache2webconfig.remove path = " + fileLoc.getLocalPath());
                myWebUtil.WebLog("AP2webrmv>> apache2webconfig.remove path = " + fileLoc.getLocalPath());
                ConfigFile cf = ConfigFile.open(fileLoc.getLocalPath(), "autoexec.NCF");
                // Only the first AP2WEBUP line is deleted; the SEARCH ADD and comment lines that
                // applySettings inserted are left in the file.
                int iLine = cf.search(AP2WEBUP);
                if(-1 != iLine) {
                    myWebUtil.WebCon("AP2Crmv>> apache2config.remove - webStartStr line found");
                    myWebUtil.WebLog("AP2Crmv>> apache2config.remove - webStartStr line found");
                    cf.deleteLine(iLine);
                }

                else {
                    myWebUtil.WebCon("AP2Crmv>> apache2config.remove - webStartStr line NOT found");
                    myWebUtil.WebLog("AP2Crmv>> apache2config.remove - webStartStr line NOT found");
                }
                cf.close();		
            }
            catch (InstallException e) {
                myWebUtil.WebCon("AP2Crmv>> Exception in apache2config.Remove");
                myWebUtil.WebLog("AP2Crmv>> Exception in apache2config.Remove");

            }		
        }

	tomcatInstallProduct.remove(location);
        int i = super.remove(location);
        return i;

    }


    /**
     * bVal is not stored or used; the method only prints a trace line.
     */
    public void KeepConfigSettings(boolean bVal)
    {
        System.out.println("AP2WEB>> Entering apache2webconfig.KeepConfigSettings" );
    }

    /**
     * Returns true in every case.
     */
    public boolean GetKeepSettings()
    {
        System.out.println("AP2WEB>> Entering apache2webconfig.KeepConfigSettings" );
        boolean ret = true;
        return ret;
    }

    /**
     * Returns the server name of destination 0, or an empty string when getting the destination
     * throws InstallException.
     */
    public String GetTheDestLoc()
    {
        String DestStr;
        try {
            DestStr = new String(getDestinationLocation(0).getServerName());
        } catch (InstallException e) {
            DestStr = new String();
        }
        return DestStr;
    }


    /////////////////////////////////////////////////////////////////////////////
    //    GetLocationString
    //    full directory path of the destination location
    ////////////////////////////////////////////////////////////////////////////
    public String myGetLocationString() throws InstallException
    {
        // The result is the path of destination 0's FileLocation, which applySettings stores as
        // basePath.
        System.out.println("AP2WEB>> apache2webconfig.GetLocationString" );
        try {
            InstallLocationProxy IP = getDestinationLocation(0);
            // The FileLocation constructed here is replaced at once by the one from
            // getFileLocation; only that one's path is returned.
            FileLocation baseLoc = new FileLocation();
            baseLoc  = IP.getFileLocation();
            String basePath = baseLoc.getPath();
            return basePath;

        } catch (InstallException e) {
            WebUtil myErrorBox = new WebUtil();
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("GenericNode_Interface.myGetLocationString")
                    );
            // The box is shown before rethrowing, so callers that show their own box produce two
            // dialogs for one failure.
            throw(e);
        }
    }


    /**
     * Returns true when product ID "Tomcat4" is selected or "Tomcat" is installed; otherwise shows
     * the dependency dialog and returns its answer.
     */
    public boolean checkIfTomcatIsInstalled()
    {
        boolean result = false;
        WebUtil myWebUtil = new WebUtil();


        // Check to see if Tomcat is chosen for installation	
        result = com.novell.application.install.util.Util.isProductSelected("Tomcat4");
        // A product ID is checked for selection here and another for installation below; the two
        // strings differ ("Tomcat4" and "Tomcat").
        myWebUtil.WebCon("AP2WEBcheckiftomcatinstalled>> Result is set to" + result);
        myWebUtil.WebLog("AP2WEBcheckiftomcatinstalled>> Result is set to" + result);
        if (!result)
        {
            // since tomcat is not about to get installed check if it was installed before
            result = com.novell.application.install.util.Util.isProductInstalled("Tomcat");
            // With Tomcat neither selected nor installed, this method returns the dialog's
            // answer.
            if (!result)
            {
                // put up warning screen explaining the need for tomcat
                result = showTomcatDependenceMessage();
            }
            else
            {
                myWebUtil.WebCon("AP2WEBcheckiftomcatinstalled Tomcat was found" );
                myWebUtil.WebLog("AP2WEBcheckiftomcatinstalled Tomcat was found" );

                return true;
            }

        }
        else
	{
            myWebUtil.WebCon("AP2WEBcheckiftomcatinstalled Tomcat was found" );
            myWebUtil.WebLog("AP2WEBcheckiftomcatinstalled Tomcat was found" );

            return true;
        }

        return result;
    }

    /**
     * Returns true when "Apache2 Admin Server" is selected or "APACHE2" is installed; otherwise it
     * returns the answer from showApacheAdminDependenceMessage.
     */
    public boolean checkIfApacheAdminIsInstalled()
    {
        boolean result = false;
        WebUtil myWebUtil = new WebUtil();
	// Recreated here because validateSelectionState can run before initialize has set PMFile.
	PMFile  = new PropertiesMsgFile ("Apache2Prop");


        // Check to see if Apache Admin is mentioned for installation	
        result = com.novell.application.install.util.Util.isProductSelected("Apache2 Admin Server");
        myWebUtil.WebCon("AP2WEBcheckifapacheinstalled>> Is Apache Admin selected for install returned: " + result);
        myWebUtil.WebLog("AP2WEBcheckifapacheinstalled>> Is Apache Admin selected for install returned: " + result);
        // Any path that reaches the dialog also ends the method with its answer; both found paths
        // return true directly.
        if (!result)
        {
            // since Apache Admin is not about to get installed check if it is installed on the machine
            result = com.novell.application.install.util.Util.isProductInstalled("APACHE2");	
            myWebUtil.WebCon("AP2WEBcheckifapacheinstalled>> Is Apache Admin already installed returned: " + result);
            myWebUtil.WebLog("AP2WEBcheckifapacheinstalled>> Is Apache Admin already installed returned: " + result);
            if (!result)
            {	  
                // put up warning screen explaining the need for Apache Admin
                // Give user the option to continue or not
                return showApacheAdminDependenceMessage();
            }
            else
            {
                myWebUtil.WebCon("AP2WEBcheckifapacheinstalled>> Apache Admin was found" );
                myWebUtil.WebLog("AP2WEBcheckifapacheinstalled>> Apache Admin was found" );

                return true;
            }

        }
        else
        {
            myWebUtil.WebCon("AP2WEBcheckifapacheinstalled>> Apache Admin was found" );
            myWebUtil.WebLog("AP2WEBcheckifapacheinstalled>> Apache Admin was found" );

            return true;
        }

    }


    /**
     * Shows a dialog built from the WebConfig.NoTomcatAdminMsg and NoTomcatAdminTitle keys. It
     * returns false only when display() returns 3, and true for any other choice or when an
     * exception occurs.
     */
    public boolean showApacheAdminDependenceMessage ()
    {
        int choice;
        boolean result = true; // with default being yes
        WebUtil myWebUtil = new WebUtil();
	PMFile = new PropertiesMsgFile ("Apache2Prop");
        try
        {
            String msg = PMFile.getMessage("WebConfig.NoTomcatAdminMsg");
            String title = PMFile.getMessage("WebConfig.NoTomcatAdminTitle");
            // 6 and 2 are passed to MessageBox as given; only the value 3 returned by display() is
            // treated as a refusal below.
            MessageBox existsMessage = new MessageBox(Driver.getInstance().
                    getDriverUI(),
                    title,
                    msg,
                    6,
                    2);
            choice = existsMessage.display();
            existsMessage.dispose();

            // Any choice other than 3 keeps the default true.
            if(choice == 3 )
            {
                // Tell the framework the selected state is not ok
                result = false;
            }
        }
        catch(Exception e)
        {
            // Exceptions from building or showing the box are logged only, and the default true is
            // returned.
            myWebUtil.WebCon("An unexpected error occured during showApacheAdminDependenceMessage state" );
            myWebUtil.WebLog("An unexpected error occured during showApacheAdminDependenceMessage state" );
        }

        return result;

    }


    /**
     * Same dialog, keys and result rule as showApacheAdminDependenceMessage, but it uses the
     * PMFile already stored instead of creating one.
     */
    public boolean showTomcatDependenceMessage ()
    {
    int choice;
    boolean result = true; // with default being yes
    WebUtil myWebUtil = new WebUtil();
    try
      {
      // Check the settings entered
      String msg = PMFile.getMessage( "WebConfig.NoTomcatAdminMsg");
      String title = PMFile.getMessage( "WebConfig.NoTomcatAdminTitle" );
      // Called only after checkIfApacheAdminIsInstalled has created PMFile in the validation path;
      // a null PMFile here falls into the catch and yields true.
      MessageBox existsMessage = new MessageBox( Driver.getInstance().
                                                 getDriverUI(),
                                                 title,
                                                 msg,
                                                  6,
                                                  2 );
      choice = existsMessage.display();
      existsMessage.dispose();

      // Only 3 turns the default true into false.
      if ( choice == 3 )
          {
          // Tell the framework the selected state is not ok
		      result = false;
          }
      }
    catch ( Exception e )
      {
      myWebUtil.WebCon("An unexpected error occured during the validation of selected state" );
      myWebUtil.WebLog("An unexpected error occured during the validation of selected state" );
      }

    return result; 

    }

    /**
     * Returns false only when the descriptive name of the parent's parent equals the literal
     * compared below; any other name gives true.
     */
    public boolean IsCobra()
    {
        // Assumes this node has a parent and a grandparent; getParent(0L) is called twice in a
        // row.
        InstallNodeProxy grandParent  = getParent(0L).getParent(0L);
        String nameStr = new String(grandParent.getDescriptiveName());
        boolean bIsCobra;
        if (nameStr.equals("Novonyx_Root"))
            bIsCobra = false;
        else
            bIsCobra = true;
        return bIsCobra;    

    }


    /**
     * Returns a new FileLocation built from the path of destination 0, so the caller can append to
     * it without changing the location's own object.
     */
    public FileLocation GetFileLoc() throws InstallException
    {
        InstallLocationProxy IP = getDestinationLocation(0);

        try {
            FileLocation myBaseLoc = new FileLocation();
            myBaseLoc  = IP.getFileLocation();	
            FileLocation theFileLoc = new FileLocation(myBaseLoc.getPath());
            return theFileLoc;

        } catch (InstallException e) {
            // Rethrows unchanged; unlike myGetLocationString, no box is shown.
            throw(e);
        }
    }



    /**
     * Fills startup_properties.ang and renames it to startup.properties when no startup.properties
     * exists. Otherwise it stamps the existing file with version "15" and, when the old version
     * was 2 or lower, rewrites the context part of the ServerDN line. Errors are logged and not
     * rethrown.
     */
    public void editDaemonStartup(String basePath, String adminHostStr,String LDAPUserName, String LDAPUserContext, String theServerNameStr)
    {
        WebUtil myWebUtil;
        ConfigFile daemoncf;
        String myFileName;
        FileLocation fileLoc;	

        myWebUtil = new WebUtil();

        try {
            FileLocation DaemonLoc = new FileLocation(basePath);
            // fileLoc refers to the same object as DaemonLoc, so the appends below build
            // basePath/apache2/conf/daemon in place.
            fileLoc = DaemonLoc;
            fileLoc.append("apache2");
            fileLoc.append("conf");
            fileLoc.append("daemon");    
            myFileName = new String("startup_properties.ang");
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Setting path to apache2/conf/daemon/startup.properties.ang");
            myWebUtil.WebLog("AP2>> Error Setting path to apache2/conf/daemon/startup.properties.ang");
            return;
        }

        try {
            // Each placeholder is replaced throughout the template. The LDAP user and context pass
            // through encodeString first, while the host and server ID are inserted as they are.
            if (!fileLoc.fileExists("startup.properties")) {
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-Server>", adminHostStr);
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-UserID>", myWebUtil.encodeString(LDAPUserName));
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-Context>",  myWebUtil.encodeString(LDAPUserContext));
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-Apache-Server-Object>", theServerNameStr);	
                fileLoc.rename(myFileName,"startup.properties");
            } 

            else {
                // Opens startup.properties in the daemon directory for the version-based edits
                // below.
                daemoncf = ConfigFile.open(fileLoc.getLocalPath(), "startup"+".properties");
                String daemonVersionStr = myWebUtil.getNWConfVersion(fileLoc,"startup.properties");
                // Integer.parseInt throws NumberFormatException on a non-numeric version, and only
                // InstallException is caught here, so that exception goes to the caller.
                int daemonVersionInt = Integer.parseInt(daemonVersionStr); 
                // The stamp is written before the ServerDN edit, and daemonVersionInt keeps the
                // old number for the test below.
                myWebUtil.changeNWConfVersion(fileLoc,"startup.properties", "15");

                if (daemonVersionInt <= 2)
                {
                    boolean bDoConfig = myWebUtil.inNcfFile(daemoncf, "ServerDN");
                    if ( true == bDoConfig ) {
                        myWebUtil.WebCon("AP2>> replacing context in case upgrading from B2R");
                        myWebUtil.WebLog("AP2>> replacing context in case upgrading from B2R");
                        // Only the first line that search finds with "ServerDN" is considered.
                        int idx = daemoncf.search("ServerDN", 0);
                        if (idx != -1)
                        {
                            String lineStr = daemoncf.readLine(idx);
                            // Keeps the text up to and including the comma of ",o="; for example
                            // "ServerDN=cn=web,o=old" keeps "ServerDN=cn=web,". The new encoded
                            // context then takes the place of "o=old".
                            String beforeContextStr = lineStr.substring(0,lineStr.indexOf(",o=") + 1);
                            // Without ",o=" in the line, indexOf gives -1 and nothing is written.
                            if (lineStr.indexOf(",o=") != -1)
                            {
                                daemoncf.writeLine(beforeContextStr + myWebUtil.encodeString(LDAPUserContext), idx);
                            }
                        }
                    }
                }
                daemoncf.close();
            }

        } catch (InstallException e) {
            myWebUtil.WebCon("AP2>> Error Editing apache2/conf/daemon/startup.properties.ang");
            myWebUtil.WebLog("AP2>> Error Editing path to apache2/conf/daemon/startup.properties.ang");
            return;
        }
    }


    /**
     * Resolves a dotted name in the given tree through JNDI and returns the name in that
     * namespace; on NamingException it returns ndsObjectName unchanged.
     */
    public String getTypedNDSName(String ndsObjectName, String treename) {
        String retVal = ndsObjectName;
        String url = "nds://" + treename + "/" + ndsObjectName;
        WebUtil myWebUtil;
        myWebUtil = new WebUtil();


        // Set up the environment for creating the initial context
        Hashtable hash = new Hashtable();
        hash.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");
        hash.put(Context.PROVIDER_URL, url);
        hash.put("java.naming.nds.typelessNames", new Boolean("false"));

        // Create the initial context
        try {
            InitialDirContext container = new InitialDirContext(hash);
            // getNameInNamespace on the initial context gives the resolved name that replaces the
            // input.
            retVal = container.getNameInNamespace();
        } catch (NamingException e) {
            myWebUtil.WebCon("getNDSName>>Problem Converting to NDS name" );
            myWebUtil.WebLog("getNDSName>>Problem Converting to NDS name" );
        }

        return retVal;

    }	

    /**
     * Turns each '.' into ','. A dot directly after a backslash is kept, so "a\.b.c" becomes
     * "a\.b,c". A null input returns the literal "<Your-LDAP-UserID>", which is the placeholder
     * editDaemonStartup replaces.
     */
    public String getLDAPName(String object){
        WebUtil myWebUtil;
        myWebUtil = new WebUtil();
        String retVal = null;

        if (object != null)
        {
            char[] ldapName = object.toCharArray();
            for(int i = 0; i < ldapName.length; i++) {
                if(ldapName[i] == '.'){
                    // Only the single preceding character is checked; a dot at index 0 has no
                    // preceding character and is always converted.
                    if(!(i > 0 && ldapName[i-1] == '\\' )){
                        ldapName[i] = ',';
                    }
                }
            }
            retVal = new String(ldapName);
        }
        if (retVal != null)
        {
            myWebUtil.WebCon("getLDAPName>>LDAPuserName is now: " + retVal);
            myWebUtil.WebLog("getLDAPName>>LDAPuserName is now: " + retVal);

        }
        else 
        {
            retVal = "<Your-LDAP-UserID>";
            myWebUtil.WebCon("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
            myWebUtil.WebLog("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
        }
        return retVal;
    }	


    /**
     * Stores and returns the part of LDAPUserName from "o=" after the first ",o=", trimmed. For
     * "cn=admin,o=corp", indexOf finds ",o=" at 8 and substring(9) gives "o=corp". Without ",o="
     * it stores "<Your-Context>". A null argument throws NullPointerException.
     */
    public String getLDAPContext(String LDAPUserName)
    {

        WebUtil myWebUtil = new WebUtil();
        int contextLoc = LDAPUserName.indexOf(",o=");

        if (contextLoc != -1)
        {
            // Writes the field as a side effect, and applySettings then assigns the same value to
            // it again.
            LDAPUserContext = LDAPUserName.substring(contextLoc+1).trim();
            myWebUtil.WebCon("getLDAPContext>>LDAPUserContext is now: " + 
                    LDAPUserContext);
            myWebUtil.WebLog("getLDAPContext>>LDAPUserContext is now: " + 
                    LDAPUserContext);

        }
        else 
        {
            LDAPUserContext = "<Your-Context>";
            myWebUtil.WebCon("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
            myWebUtil.WebLog("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
        }
        return LDAPUserContext;

    }


    /**
     * Works in two modes. A valid existing httpd.conf (one containing ServerRoot) is upgraded by a
     * chain of version-gated edits and stamped as version 28. Otherwise the httpd_conf.ang
     * template is filled, renamed to httpd.conf and, if an older server's magnus.conf is found,
     * migrated with Migrate.pl. InstallExceptions from the outer try end in an error box.
     */
    public void editHttpdConf()
    {
        String myFileName = new String("httpd_conf.ang");
        // Built from basePath, so applySettings must have set that field first.
        FileLocation fileLoc = new FileLocation(basePath);
        WebUtil myWebUtil = new WebUtil();
        WebUtil myErrorBox = new WebUtil();

        try {
            // If an append fails, the failure is logged and the method carries on with the path
            // built so far.
            fileLoc.append("apache2");
            fileLoc.append("conf");
        } catch (InstallException e) {
            myWebUtil.WebCon("AP2Ceditadminserv>> could not set path to httpd_conf file to edit ");
            myWebUtil.WebLog("AP2Ceditadminserv>> could not set path to httpd_conf file to edit");
        }
        try {

            boolean httpdOK = false;

            //check what the version of the httpd.conf file is BEFORE editing
            if (fileLoc.fileExists("httpd.conf")) {
                // Whether the file is valid is decided before any editing: the file counts as
                // valid only when inNcfFile reports a ServerRoot line.
                ConfigFile httpdcf = ConfigFile.open(fileLoc.getLocalPath(), "httpd"+".conf");

                boolean bDoConfig = myWebUtil.inNcfFile(httpdcf, "ServerRoot");
                if ( false == bDoConfig ) {
                    // error httpd.conf is invalid start over with fresh file
                    myWebUtil.WebCon("AP2WEB>> Invalid httpd.conf file found.Renaming to httpd.bad");
                    myWebUtil.WebLog("AP2WEB>> Invalid httpd.conf file found.Renaming to httpd.bad");
                    httpdcf.close();
                     // The file is closed before the rename, and httpdOK stays false, so the
                     // template branch below writes a new httpd.conf.
                     fileLoc.rename("httpd.conf","httpd.bad");
                }
                else 
                {
                    httpdOK = true;
                    myWebUtil.WebCon("AP2WEB>> Valid httpd.conf file found.");
                    myWebUtil.WebLog("AP2WEB>> Valid httpd.conf file found.");
                    String httpdVersionStr = myWebUtil.getNWConfVersion(fileLoc, "httpd.conf");
                    // As in editDaemonStartup, a non-numeric version throws NumberFormatException,
                    // which is not handled here.
                    int httpdVersionInt = Integer.parseInt(httpdVersionStr);


                    // The version blocks below test lower bounds independently, so an old file
                    // gets every later block in order. For example, version 20 skips the under-19
                    // block and runs the 21, 22, 23, 24, 26, 27 and 28 blocks; there is no 25
                    // block.
                    if (httpdVersionInt < 19)
                    {
                        myWebUtil.WebCon("AP2WEB>> setting up 19 as base version number");
                        myWebUtil.WebLog("AP2WEB>> setting up 19 as base version number");

                        // The mod_jk block is inserted only when its LoadModule line is absent and
                        // the WebDAV BrowserMatch anchor is found; without the anchor nothing is
                        // added.
                        bDoConfig = myWebUtil.inNcfFile(httpdcf, "LoadModule jk_module modules/mod_jk.nlm");	
                        if ( false == bDoConfig ) {
                            myWebUtil.WebCon("AP2WEB>> adding Load Mod_jk ");
                            myWebUtil.WebLog("AP2WEB>> adding load mod_jk");
                            // add the statements after the WebDAV BrowserMatch line
                            int idx = httpdcf.search("BrowserMatch \"^WebDAVFS/1.[012]\" redirect-carefully",0);
                            if(-1 != idx) {
                                // Starting one past the anchor and using idx++ on each call puts
                                // the nine lines at consecutive indexes in their written order.
                                ++idx;  // increment to line after 
                                httpdcf.insertLine("",idx++);
                                httpdcf.insertLine("# The following line instructs Apache to load the jk module",idx++);
                                httpdcf.insertLine("LoadModule jk_module modules/mod_jk.nlm",idx++);
                                httpdcf.insertLine("<IfModule mod_jk.c>",idx++);
                                httpdcf.insertLine("JkWorkersFile \"conf/mod_jk/workers.properties\"", idx++);
                                httpdcf.insertLine("JkLogFile \"logs/mod_jk.log\"", idx++);
                                httpdcf.insertLine("JkLogLevel error", idx++);
                                httpdcf.insertLine("</IfModule>",idx++);
                                httpdcf.insertLine("",idx++);					
                            }
                        }

                        bDoConfig = myWebUtil.inNcfFile(httpdcf, "AuthLDAPCharsetConfig conf/charset.conv");	
                        if ( false == bDoConfig ) {
                            myWebUtil.WebCon("AP2WEB>> adding charset config info ");
                            myWebUtil.WebLog("AP2WEB>> adding charset config info");
                            // The auth_ldap charset block is placed by stepping one line back from
                            // the mod_mime_magic section and inserting at consecutive indexes from
                            // there.
                            int idx = httpdcf.search("<IfModule mod_mime_magic.c>",0);
                            if(-1 != idx) {
                                --idx;  // decrement to line before the new section insert
                                httpdcf.insertLine("<IfModule mod_auth_ldap.c>",idx++);
                                httpdcf.insertLine("#",idx++);
                                httpdcf.insertLine("#This directive specifies the file that contains all of the character set information",idx++);
                                httpdcf.insertLine("#that auth_ldap needs to do the charset conversions",idx++);
                                httpdcf.insertLine("#",idx++);
                                httpdcf.insertLine("AuthLDAPCharsetConfig conf/charset.conv",idx++);
                                httpdcf.insertLine("</IfModule>",idx++);				
                            }
                        }
                        // The welcome include is appended at the "END" position only when its path
                        // is not already present.
                        bDoConfig = myWebUtil.inNcfFile(httpdcf, "SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf");	
                        if ( false == bDoConfig ) {
                            myWebUtil.WebCon("AP2WEB>> adding welcome page include");
                            myWebUtil.WebLog("AP2WEB>> adding welcome page include");
                            httpdcf.insertLine("# Include the welcome/admin page configuration", "END");
                            httpdcf.insertLine("Include \"SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf\"", "END");
                        }
                    }

                    if (httpdVersionInt < 21)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for version 21");
                        myWebUtil.WebLog("AP2WEB>> making changes for version 21");

                        boolean bDone = false;
                        String StartThreadsStr = new String("");
                        //Modify httpd.conf
                        int idx = httpdcf.search("StartThreads");
                        while (false == bDone){
                            //check to make sure it is not a commented line
                            if(-1 != idx) {
                                // Commented StartThreads lines are skipped; only the first line
                                // that isCommentLine rejects is examined.
                                if (true == httpdcf.isCommentLine(idx)){
                                    bDone = false;
                                    ++idx;
                                    idx = httpdcf.search("StartThreads",idx);
                                }
                                else {
                                    bDone = true;
                                    // change the default StartThreads to 25 from 50
                                    myWebUtil.WebCon("AP2WEB>> changing StartThreads to 25 if it is 50");
                                    myWebUtil.WebLog("AP2WEB>> changing StartThreads to 25 if it is 50");
                                    // read the current StartThreads line and take its value
                                    String lineStr = httpdcf.readLine(idx);
                                    // "StartThreads" has 12 characters, so +13 also skips one
                                    // separator. For "StartThreads            50", substring(13)
                                    // is spaces followed by "50", and trim gives "50", which is
                                    // rewritten as 25. A value of "50" followed by anything else
                                    // is left unchanged.
                                    StartThreadsStr = lineStr.substring(lineStr.indexOf("StartThreads") + 13 ).trim(); 
                                    myWebUtil.WebCon("AP2WEB>> StartThreadsStr is now:" + StartThreadsStr);
                                    myWebUtil.WebLog("AP2WEB>> StartThreadsStr is now:" + StartThreadsStr);
                                    if(StartThreadsStr.equals("50"))
                                    {
                                        httpdcf.writeLine("StartThreads            25", idx);
                                    } 
                                }
                            }
                            else { 
                                bDone = true;
                                myWebUtil.WebCon("AP2WEB>> StartThreadsStr is now:" + StartThreadsStr);
                                myWebUtil.WebLog("AP2WEB>> StartThreadsStr is now:" + StartThreadsStr);
                            }
                        }
                        bDone = false;
                        // Same walk for MaxSpareThreads, whose 15 characters plus one separator
                        // give the +16 offset below; only an exact "75" is changed, to 50.
                        idx = httpdcf.search("MaxSpareThreads");

                        // change the default MaxSpareThreads to 50 from 75
                        while (false == bDone){
                            // Check to make sure this is not a comment line
                            if(-1 != idx) {
                                if (false == httpdcf.isCommentLine(idx)){
                                    bDone = true;
                                    myWebUtil.WebCon("AP2WEB>> changing MaxSpareThreads to 50 if it is 75");
                                    myWebUtil.WebLog("AP2WEB>> changing MaxSpareThreads to 50 if it is 75");
                                    String lineStr = httpdcf.readLine(idx);
                                    String MaxSpareThreadsStr = lineStr.substring(lineStr.indexOf("MaxSpareThreads") + 16 ).trim(); 
                                    myWebUtil.WebCon("AP2WEB>> MaxSpareThreadsStr is now:" + MaxSpareThreadsStr);
                                    myWebUtil.WebLog("AP2WEB>> MaxSpareThreadsStr is now:" + MaxSpareThreadsStr);
                                    if(MaxSpareThreadsStr.equals("75"))
                                    {
                                        httpdcf.writeLine("MaxSpareThreads         50", idx);
                                        myWebUtil.WebCon("AP2WEB>> MaxSpareThreadsStr was 75");
                                        myWebUtil.WebLog("AP2WEB>> MaxSpareThreadsStr was 75");
                                    }	  					
                                    else 
                                    {
                                        myWebUtil.WebCon("AP2WEB>> MaxSpareThreadsStr was not 75");
                                        myWebUtil.WebLog("AP2WEB>> MaxSpareThreadsStr was not 75");
                                    }
                                }
                                else {
                                    // Move to next instance of MaxSpareThreads
                                    bDone = false;
                                    ++idx;
                                    idx = httpdcf.search("MaxSpareThreads",idx);
                                }
                            }		
                            else {
                                bDone = true;
                            }				
                        }						
                    } 
                    if (httpdVersionInt < 22)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for version 22");
                        myWebUtil.WebLog("AP2WEB>> making changes for version 22");
                        // remove references to ediruseraccount and hDirSearchContexts
                        int idx = httpdcf.search("eDirUserAccount");
                        if(-1 != idx) {
                            httpdcf.deleteLine(idx);
                            myWebUtil.WebCon("AP2WEB>> removing line ediruseraccount info line");
                            myWebUtil.WebLog("AP2WEB>> removing line ediruseraccount info line");
                        }
                        idx = httpdcf.search("hDirSearchContexts");
                        if(-1 != idx) {
                            httpdcf.deleteLine(idx);
                            myWebUtil.WebCon("AP2WEB>> removing line hDirSearchContexts info line");
                            myWebUtil.WebLog("AP2WEB>> removing line hDirSearchContexts info line");   
                        }
                        // Add the BrowserMatch section for workaround for Secure sockets
                        idx = httpdcf.search("BrowserMatch \"MSIE\" nokeepalive downgrade-1.0 force-response-1.0");
                        if (-1 == idx){
                            httpdcf.insertLine("# This is to work around a bug in IE that doesn't handle the server shutting", "END");
                            httpdcf.insertLine("# down keepalive requests on secure sockets", "END");
                            httpdcf.insertLine("<VirtualHost _default_:443>", "END");
                            httpdcf.insertLine("    BrowserMatch \"MSIE\" nokeepalive downgrade-1.0 force-response-1.0", "END");
                            httpdcf.insertLine("</VirtualHost>", "END");							

                        }
                    }
                    if (httpdVersionInt < 23)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for version 23");
                        myWebUtil.WebLog("AP2WEB>> making changes for version 23");			
                        // change the location of JkWorkersFile to point to the conf directory instead of the default workers.properties file location
                        bDoConfig = myWebUtil.inNcfFile(httpdcf, "JkWorkersFile");
                        if (true == bDoConfig )
                        {
                            myWebUtil.WebCon("AP2Capply>> changing path of JkWorkersFile. ");
                            myWebUtil.WebLog("AP2Capply>> changing path of JkWorkersFile");
                            boolean isComment = true;
                            int idx = httpdcf.search("JkWorkersFile", 0);
                            myWebUtil.WebCon("AP2Capply>> idx is now " + idx );
                            myWebUtil.WebLog("AP2Capply>> idx is now " + idx );
                            while (isComment) {
                                if(-1 != idx) 		
                                {
                                    String lineStr = httpdcf.readLine(idx);
                                    myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                    myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                    // Only a "#" in the first column counts as a comment here; an
                                    // indented "  # JkWorkersFile" would be treated as live and
                                    // replaced.
                                    if(lineStr.startsWith("#")) 						
                                    {		
                                        ++idx;						
                                        myWebUtil.WebCon("AP2Capply>> line was a comment idx is now " + idx);
                                        myWebUtil.WebLog("AP2Capply>> line was a comment idx is now " + idx);			
                                        idx = httpdcf.search("JkWorkersFile", idx);
                                        isComment = true;
                                    } 
                                    else 
                                    {
                                        isComment = false;
                                        // The line is deleted and the new path inserted at the
                                        // same idx, so the replacement stays where the old line
                                        // was.
                                        httpdcf.deleteLine(idx);	
                                        httpdcf.insertLine("JkWorkersFile \"sys:/adminsrv/conf/mod_jk/workers.properties\" ", idx);					
                                        myWebUtil.WebCon("AP2Capply>> JkWorkersFile was found not a comment, idx is " + idx);
                                        myWebUtil.WebLog("AP2Capply>> JkWorkersFile was found not a comment, idx is " + idx);

                                    }
                                }
                                else {
                                    isComment = false;		
                                    myWebUtil.WebCon("AP2Capply>> JkWorkersFile was not found");
                                    myWebUtil.WebLog("AP2Capply>> JkWorkersFile was not found");
                                }
                            }
                        }
                    }
                    if (httpdVersionInt < 24)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for httpd.conf version 24");
                        myWebUtil.WebLog("AP2WEB>> making changes for httpd.conf version 24");			
                        // change the MaxThreads to 1024 from 250 in httpd.conf
                        boolean bDone = false;
                        // Unlike StartThreads, this loop keeps a hit only when the line begins
                        // with "MaxThreads", so indented or commented occurrences are skipped.
                        int idx = httpdcf.search("MaxThreads");
                        while (false == bDone){
                            if(-1 != idx) 		
                            {
                                String lineStr = httpdcf.readLine(idx);
                                myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                if(lineStr.startsWith("MaxThreads")) 						
                                {
                                    bDone = true;
                                    myWebUtil.WebCon("AP2WEB>> changing MaxThreads to 1024 if it is 250");
                                    myWebUtil.WebLog("AP2WEB>> changing MaxThreads to 1024 if it is 250");
                                    lineStr = httpdcf.readLine(idx);
                                    // "MaxThreads" has 10 characters plus one separator, hence
                                    // +11; only an exact "250" becomes "MaxThreads
                                    // 1024".
                                    String MaxThreadsStr = lineStr.substring(lineStr.indexOf("MaxThreads") + 11 ).trim(); 
                                    myWebUtil.WebCon("AP2WEB>> MaxThreadsStr is now:" + MaxThreadsStr);
                                    myWebUtil.WebLog("AP2WEB>> MaxThreadsStr is now:" + MaxThreadsStr);
                                    if(MaxThreadsStr.equals("250"))
                                    {
                                        httpdcf.writeLine("MaxThreads            1024", idx);
                                    }	  					

                                }
                                else 
                                {
                                    ++idx;
                                    idx = httpdcf.search("MaxThreads",idx);
                                }
                            }
                            else {
                                bDone = true;
                                myWebUtil.WebCon("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                                myWebUtil.WebLog("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                            }                  		

                        }
                    }
                    if (httpdVersionInt < 26)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for httpd.conf version 26");
                        myWebUtil.WebLog("AP2WEB>> making changes for httpd.conf version 26");		

                        // added .ru to Addcharset for Windows-1251
                        int idx = httpdcf.search("AddCharset WINDOWS-1251 .cp-1251   .win-1251");
                        if(idx != -1){
                            httpdcf.writeLine("AddCharset WINDOWS-1251 .cp-1251   .win-1251 .ru",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find addcharset windows 1251 line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find addcharset windows 1251 line");
                        }			
                    }
                    if(httpdVersionInt < 27)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for httpd.conf version 27");
                        myWebUtil.WebLog("AP2WEB>> making changes for httpd.conf version 27");		
                        // change the manual addition for Alias
                        int idx = httpdcf.search("Alias /manual \"SYS:/APACHE2/manual\"");
                        if(idx != -1){
                            httpdcf.writeLine("AliasMatch ^/manual(?:/(?:de|en|fr|ja|ko|ru))?(/.*)?$ \"SYS:/APACHE2/manual$1\"",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find Alias /manual \"SYS:/APACHE2/manual\\ line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find Alias /manual \"SYS:/APACHE2/manual\\ line");
                        }
                        // add new languages to the language module
                        boolean bDone = false;
                        idx = httpdcf.search("AddLanguage");
                        while (false == bDone){
                            if(-1 != idx) 		
                            {
                                String lineStr = httpdcf.readLine(idx);
                                myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                if(lineStr.startsWith("AddLanguage")) 						
                                {
                                    bDone = true;
                                    myWebUtil.WebCon("AP2WEB>> adding new languages");
                                    myWebUtil.WebLog("AP2WEB>> adding new languages");
                                    // The two new AddLanguage lines go right after the first line
                                    // beginning with "AddLanguage".
                                    ++idx;
                                    httpdcf.insertLine("AddLanguage eo .eo", idx++);
                                    httpdcf.insertLine("AddLanguage zh-CN .zh-cn", idx++);
                                }
                                else 
                                {
                                    ++idx;
                                    idx = httpdcf.search("AddLanguage",idx);
                                }
                            }
                            else {
                                bDone = true;
                                myWebUtil.WebCon("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                                myWebUtil.WebLog("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                            }                  		

                        }
                        // Each of these four renames touches only the first line containing its
                        // exact old text, and a missing line is only logged.
                        idx = httpdcf.search("AddLanguage cz .cz");
                        if(idx != -1){
                            httpdcf.writeLine("AddLanguage cs .cz .cs",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                        }
                        idx = httpdcf.search("AddLanguage pt-br .pt-br");
                        if(idx != -1){
                            httpdcf.writeLine("AddLanguage pt-BR .pt-br",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                        }
                        idx = httpdcf.search("AddLanguage sv .se");
                        if(idx != -1){
                            httpdcf.writeLine("AddLanguage sv .sv",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                        }
                        idx = httpdcf.search("AddLanguage zh-tw .tw");
                        if(idx != -1){
                            httpdcf.writeLine("AddLanguage zh-TW .zh-tw",idx);
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find AddLanguage cz .cz line");
                        }
                        bDone = false;
                        idx = httpdcf.search("LanguagePriority");
                        while (false == bDone){
                            if(-1 != idx) 		
                            {
                                String lineStr = httpdcf.readLine(idx);
                                myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                // Only a line beginning with "LanguagePriority" is rewritten, and
                                // only the first such line.
                                if(lineStr.startsWith("LanguagePriority")) 						
                                {
                                    bDone = true;
                                    // Add the languages to the LanguagePriority 
                                    myWebUtil.WebCon("AP2WEB>> adding new languages");
                                    myWebUtil.WebLog("AP2WEB>> adding new languages");
                                    // The exact old default list is replaced by the full new list.
                                    // Any other list has the new codes appended; for example
                                    // "LanguagePriority en fr" becomes "LanguagePriority en fr cs
                                    // eo he hr nn ru zh-CN".
                                    if ( lineStr.equals("LanguagePriority en da nl et fr de el it ja ko no pl pt pt-br ltz ca es sv tw"))
                                    {	
                                        httpdcf.writeLine("LanguagePriority en ca cs da de el eo es et fr he hr it ja ko ltz nl nn no pl pt pt-BR ru sv zh-CN zh-TW", idx);
                                    }
                                    else
                                    {	
                                        httpdcf.writeLine(lineStr.trim() + " cs eo he hr nn ru zh-CN", idx);
                                    }
                                }
                                else 
                                {
                                    ++idx;
                                    idx = httpdcf.search("LanguagePriority",idx);
                                }
                            }
                            else {
                                bDone = true;
                                myWebUtil.WebCon("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                                myWebUtil.WebLog("AP2WEBedithttpd>> Maxthreads was not found , idx is " + idx);
                            }                  		

                        }
                        // Add error code doc section changes
                        idx = httpdcf.search("ErrorDocument 415 /error/HTTP_SERVICE_UNAVAILABLE.html.var");
                        if(idx != -1){
                            httpdcf.writeLine("ErrorDocument 415 /error/HTTP_UNSUPPORTED_MEDIA_TYPE.html.var", idx);							
                        }
                        else{
                            myWebUtil.WebCon("AP2WEBedithttpd>> Didn't find error doc 415 line");
                            myWebUtil.WebLog("AP2WEBedithttpd>> Didn't find error doc 415 line");
                        }

                        bDone = false;
                        idx = httpdcf.search("<Directory \"SYS:/APACHE2/manual\">");
                        while (false == bDone){
                            if(-1 != idx) 		
                            {
                                String lineStr = httpdcf.readLine(idx);
                                myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                if(lineStr.startsWith("<Directory")) 						
                                {
                                    bDone = true;
                                    // Update the content of the manual directory section
                                    int idx2 = idx;
                                    // Each search returns the first match at or after the section
                                    // start, so if the section lacks the line, a match further
                                    // down the file is edited instead.
                                    idx = httpdcf.search("Options Indexes FollowSymLinks MultiViews IncludesNoExec", idx2);
                                    if (-1 != idx)
                                    {
                                        httpdcf.writeLine("    Options Indexes", idx);
                                    }
                                    else 
                                    {
                                        myWebUtil.WebCon("AP2Capply>> Didn't find options indexes line ");
                                        myWebUtil.WebLog("AP2Capply>> Didn't find options indexes line ");
                                    }
                                    idx = httpdcf.search("AddOutputFilter Includes html", idx2);
                                    if (-1 != idx)
                                    {
                                        httpdcf.deleteLine(idx);
                                    }
                                    else 
                                    {
                                        myWebUtil.WebCon("AP2Capply>> Didn't find AddOutputFilter line ");
                                        myWebUtil.WebLog("AP2Capply>> Didn't find AddOutputFilter line ");
                                    }
                                    // Looks for the closing tag only after the AddOutputFilter
                                    // delete; idx2 still comes before it because only lines after
                                    // idx2 were removed.
                                    idx = httpdcf.search("</Directory>", idx2);
                                    if(-1 != idx)
                                    {
                                        // Stepping back one line and inserting at consecutive
                                        // indexes places the Files handler, the SetEnvIf lines and
                                        // the RedirectMatch in the written order.
                                        --idx;					                                        		
                                        httpdcf.insertLine("    <Files *.html>", idx++);
                                        httpdcf.insertLine("\tSetHandler type-map", idx++);
                                        httpdcf.insertLine("    </Files>", idx++);
                                        httpdcf.insertLine("", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/de/ prefer-language=de", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/en/ prefer-language=en", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/fr/ prefer-language=fr", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ja/ prefer-language=ja", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ko/ prefer-language=ko", idx++);
                                        httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ru/ prefer-language=ru", idx++);
                                        httpdcf.insertLine("    RedirectMatch 301 ^/manual(?:/(de|en|fr|ja|ko|ru)){2,}(/.*)?$ /manual/$1$2", idx++);
                                    }
                                    else 
                                    {
                                        myWebUtil.WebCon("AP2Capply>> Didn't find AddOutputFilter line ");
                                        myWebUtil.WebLog("AP2Capply>> Didn't find AddOutputFilter line ");
                                    }			    		
                                }
                                else 
                                {
                                    ++idx;
                                    idx = httpdcf.search("<Directory \"SYS:/APACHE2/manual\">",idx);
                                }
                            }
                            else {
                                bDone = true;
                                myWebUtil.WebCon("AP2WEBedithttpd>> <Directory \"SYS:/APACHE2/manual\"> was not found, idx is " + idx);
                                myWebUtil.WebLog("AP2WEBedithttpd>> <Directory \"SYS:/APACHE2/manual\"> was not found, idx is " + idx);
                            }                  		

                        }
                    }
                    if(httpdVersionInt < 28)
                    {
                        myWebUtil.WebCon("AP2WEB>> making changes for httpd.conf version 28");
                        myWebUtil.WebLog("AP2WEB>> making changes for httpd.conf version 28");		

                        // Add in MaxMemFree 100	
                        boolean bDone = false;
                        // MaxMemFree is added only when no line starts with it.
                        int idx = httpdcf.search("MaxMemFree");
                        while (false == bDone){
                            if(-1 != idx) 		
                            {
                                String lineStr = httpdcf.readLine(idx);
                                myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                if(lineStr.startsWith("MaxMemFree")) 						
                                {
                                    bDone = true;
                                    myWebUtil.WebCon("AP2WEB>> MaxMemFree already exists");
                                    myWebUtil.WebLog("AP2WEB>> MaxMemFree already exists");
                                }
                                else 
                                {
                                    ++idx;
                                    idx = httpdcf.search("MaxMemFree",idx);
                                }
                            }
                            else {
                                bDone = true;
                                myWebUtil.WebCon("AP2WEBedithttpd>> MaxMemFree was not found adding it now, idx is " + idx);
                                myWebUtil.WebLog("AP2WEBedithttpd>> MaxMemFree was not found adding it now, idx is " + idx);
                                boolean bAddNow = false;
                                // It goes after the first line that starts with
                                // MaxRequestsPerChild; without such a line it is appended at the
                                // "END" position.
                                idx = httpdcf.search("MaxRequestsPerChild");
                                while (false == bAddNow){
                                    if(-1 != idx) 		
                                    {
                                        String lineStr = httpdcf.readLine(idx);
                                        myWebUtil.WebCon("AP2Capply>> lineStr is now " + lineStr);
                                        myWebUtil.WebLog("AP2Capply>> lineStr is now " + lineStr);
                                        if(lineStr.startsWith("MaxRequestsPerChild")) 						
                                        {
                                            bAddNow = true;
                                            ++idx;
                                            httpdcf.insertLine("MaxMemFree             100", idx);
                                            myWebUtil.WebCon("AP2WEB>> added MaxMemFree at line " + idx);
                                            myWebUtil.WebLog("AP2WEB>> added MaxMemFree at line " + idx);                   			
                                        }
                                        else 
                                        {
                                            ++idx;
                                            idx = httpdcf.search("MaxRequestsPerChild",idx);
                                        }
                                    }
                                    else {
                                        bAddNow = true;
                                        myWebUtil.WebCon("AP2WEBedithttpd>> MaxRequestsPerChild was not found adding MaxMemFree to End of file now, idx is " + idx);
                                        myWebUtil.WebLog("AP2WEBedithttpd>> MaxRequestsPerChild was not found adding MaxMemFree to End of file  now, idx is " + idx);
                                        // add in MaxMemFree to END
                                        httpdcf.insertLine("MaxMemFree             100", "END");
                                    }                  		

                                }
                            }                  		

                        }
                    }


                    //update the version to the latest version
                    myWebUtil.changeNWConfVersion(fileLoc, "httpd.conf", "28");
                    // The version has just been stamped as 28, so on the next run every block
                    // above is skipped unless the stamp changes.
                    httpdcf.close();	
                }  // end of editing httpd.conf file
            }
            // Runs for a missing httpd.conf and for one just renamed to httpd.bad; both
            // placeholders receive adminHostStr.
            if(!httpdOK){
                myWebUtil.WebCon("AP2WEB>> NOW SETUP FILENAME AS HTTPD_CONF.ang");
                myWebUtil.WebLog("AP2WEB>> NOW SETUP FILENAME AS HTTPD_CONF.ang");
                if (fileLoc.fileExists(myFileName )) 
                {
                    myWebUtil.WebCon("AP2WEB>> Found default file to edit: " + myFileName);
                    myWebUtil.WebLog("AP2WEB>> Found default file to edit: " + myFileName);	
                } 
                else {
                    myWebUtil.WebCon("AP2WEB>> Could Not Find default file to edit: " + myFileName);
                    myWebUtil.WebLog("AP2WEB>> Could Not Find default file to edit: " + myFileName);
                }
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-Domain-Name>", adminHostStr);
                myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-Server>", adminHostStr);
                // The rename is not checked by its return; the fileExists test below only decides
                // which log line is written.
                fileLoc.rename(myFileName,"httpd.conf");
                if (fileLoc.fileExists( "httpd.conf" ))
                {
                    myWebUtil.WebCon("AP2WEB>> Successfully renamed " + myFileName + " to httpd.conf");
                    myWebUtil.WebLog("AP2WEB>> Successfully renamed " + myFileName + " to httpd.conf");	
                }
                else
                {
                    myWebUtil.WebCon("AP2WEB>> ERROR!!!! Did not rename " + myFileName + " to httpd.conf");
                    myWebUtil.WebLog("AP2WEB>> ERROR!!!! Did not rename " + myFileName + " to httpd.conf");
                }
                myWebUtil.WebCon("Ap2Web>> Call to WebConfig.edithttpdconf theServerNameStr = " + theServerNameStr);
                myWebUtil.WebLog("Ap2Web>> Call to WebConfig.edithttpdconf theServerNameStr = " + theServerNameStr);

                // Builds "https-" plus the server ID, for example "https-web1", as the directory
                // name of an older server's instance.
                StringBuffer HttpsServerIDBuf = new StringBuffer("https-");
                HttpsServerIDBuf.append(theServerNameStr);
                String HttpsServerIDStr = new String(HttpsServerIDBuf);
                myWebUtil.WebCon("Ap2Web>> The server ID string is " + HttpsServerIDStr);
                myWebUtil.WebLog("Ap2Web>>  The server ID string is " + HttpsServerIDStr);



                try {
                    WebUtil myUtil        = new WebUtil();
                    // The path is basePath/novonyx/suitespot/https-<id>/config; migration runs
                    // only if magnus.conf is found there.
                    fileLoc = new FileLocation(basePath);
                    fileLoc.append("novonyx");
                    fileLoc.append("suitespot");
                    fileLoc.append(HttpsServerIDStr);
                    fileLoc.append("config");
                    myWebUtil.WebCon("AP2WEB>> In edit httpd.conf FileLoc is now" + fileLoc.getLocalPath());
                    myWebUtil.WebLog("AP2WEB>> In edit httpd.conf FileLoc is now" + fileLoc.getLocalPath());
                    if (fileLoc.fileExists( "magnus.conf" ))
                    {
                        myWebUtil.WebCon("AP2WEB>> Found Enterprise Web Server, running migration tool");
                        myWebUtil.WebLog("AP2WEB>> Found Enterprise Web Server, running migration tool");
                        try {
                            // A first ServerProxy session is used only to stop NSHTTPD; it is
                            // closed before the migration session is opened.
                            ServerProxy myServerProxy = ServerProxy.open(theServerNameStr);
                            // Stop the webserver if it's running
                            if(0 == myServerProxy.isNLMLoaded("NSHTTPD")){
                                myWebUtil.WebCon("AP2WEB>> Calling executeConsoleCommand(\"nswebdn.ncf\")");
                                myWebUtil.WebLog("AP2WEB>> Calling executeConsoleCommand(\"nswebdn.ncf\")");
                                myServerProxy.getRemoteNLMProxyHandle().executeConsoleCommand("nswebdn.ncf");
                            }

                        } catch (InstallException e) {
                            myErrorBox = new WebUtil();
                            myErrorBox.WebUtilMessageBox(
                                    PMFile.getMessage("NVXGeneral.ErrorTitle"),
                                    PMFile.getMessage("WebConfig.ErrorUnloading")
                                    );            	
                        }
                        // Close the serverProxy
                        ServerProxy.close(theServerNameStr);
                        // The input is magnus.conf at the server-local form of fileLoc, while the
                        // output is always the fixed path sys:/apache2/conf/httpd.conf, whatever
                        // basePath is.
                        String MigratePerlCommand = new String("PERL sys:/apache2/Migrate.pl -i " + myWebUtil.getServerLocalPath(fileLoc) + "/magnus.conf" + " -o sys:/apache2/conf/httpd.conf --noscreen");
                        ServerProxy myServerProxy = ServerProxy.open(theServerNameStr);
                        try {
                        myWebUtil.WebCon("AP2WEB>> Magnus.conf was found, now running migrate.pl");
                        myWebUtil.WebLog("AP2WEB>> Magnus.conf was found, now running migrate.pl");
                        myWebUtil.WebCon("AP2WEB>> Command:" + MigratePerlCommand);
                        myWebUtil.WebLog("AP2WEB>> Command:" + MigratePerlCommand);
                        myServerProxy.getRemoteNLMProxyHandle().executeConsoleCommand(MigratePerlCommand);
                        // A fixed 5000 ms pause gives the console command time to load perl.nlm
                        // before the first check.
                        Util.delay(5000L);

                        if(0 == myServerProxy.isNLMLoaded("perl.nlm"))
                        {
                            // the NLM is loaded, wait for it to be unloaded before going on
                            int maxWait = 6;
                            myWebUtil.WebCon("Ap2web>>Waiting for Enterprise Server Migration to complete");
                            myWebUtil.WebLog("Ap2web>>Waiting for Enterprise Server Migration to complete");
                            while((0 == myServerProxy.isNLMLoaded("perl.nlm")) && maxWait-- > 0) Util.delay(5000L); 

                            // The loop waits 5000 ms on each pass while perl.nlm is loaded, up to
                            // six passes. maxWait goes below zero only when the module is still
                            // loaded at the seventh check, after about 35 seconds in total; an
                            // earlier unload stops the loop before the decrement.
                            if (maxWait < 0)
                            {
                                myWebUtil.WebCon("Ap2web>> The migration utility took longer than 60 seconds.  Continuing.");
                                myWebUtil.WebLog("Ap2web>> The migration utility took longer than 60 seconds.  Continuing.");
                            }
                        }
                        // BackemUp receives the config directory and magnus.conf whether or not
                        // the migration finished in time.
                        myUtil.BackemUp(fileLoc, "magnus.conf",true, true); 
                        } finally {
                        // Close the serverProxy
                        ServerProxy.close(theServerNameStr);		  
                        }
                    }

                } catch (InstallException e) {
                    // Any InstallException from the path building or from the migration session
                    // lands here and is only logged; the template-based httpd.conf stays in place.
                    myWebUtil.WebCon("Ap2Web>> Couldn't find https-" + HttpsServerIDStr + " directory!");
                    myWebUtil.WebLog("Ap2Web>> Couldn't find https-" + HttpsServerIDStr + " directory!");
                    myWebUtil.WebCon("Ap2Web>> Couldn't find https-" + HttpsServerIDStr + " directory!");
                    myWebUtil.WebLog("Ap2Web>> Couldn't find https-" + HttpsServerIDStr + " directory!");
                }

            } // end of if file is not ok and need to create a new conf file  
        } catch (InstallException e) {
            // Failures in the validity check, the upgrade edits or the template rename end here
            // with a single error box, and no rethrow follows.
            myErrorBox = new WebUtil();
            myWebUtil.WebLog("AP2WEB>> myErrorBox = new WebUtil()");
            myErrorBox.WebUtilMessageBox(
                    PMFile.getMessage("Apache2General.ErrorTitle"),
                    PMFile.getMessage("apache2webconfig.ErrorBasepath")
                    );    
            myWebUtil.WebLog("AP2WEB>> myErrorBox.WebUtilMessageBox");
        }
    }


}
