/*
 * Installer step that gathers admin credentials, tree, server and method directory, lets the user
 * or a response file choose method names, then creates objects and installs each chosen method.
 * registerSettingsPanels fills the shared fields and either registers the SASLMethodsChoiceUI
 * panel or reads the choices from the response file; saveSettingsToResponseFile writes them back
 * in the same "Method n" key form. applySettings runs later and picks its path by
 * Util.getOSType(): value 2 drives a remote NLM through RemoteNLMProxy commands, any other value
 * loads NMASINST by console command and calls the NMASInstWrap native methods. Both paths go on to
 * createSASLMethod, the remote one only after object creation succeeded. initialize must run
 * first, because every dialog text is looked up in msgFile.
 */
package com.novell.application.security.install.nmas;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ndsnt.JNDSINative;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Vector;

import novell.jclient.JCReferral;
import novell.jclient.JClient;

public class NMASInstallProduct extends InstallProduct 
{
    /**
     * Created in initialize; every MessageBox and PleaseWaitBox text comes from here, so the
     * dialog-building methods depend on initialize having run.
     */
    private PropertiesMsgFile msgFile = null;
    /**
     * Base name of the message properties file handed to PropertiesMsgFile.
     */
    private static String MSG_FILE = "nmasi";

    /**
     * Shared state set by registerSettingsPanels or retrieveNDSInfo and read later by
     * applySettings and createSASLMethod; it stays null when registerSettingsPanels returns early.
     */
    private String treeName = null;
    private String userName = null;
    private String password  = null;
    private String serverName = null;
    private String serverContext = null;

    /**
     * Built in registerSettingsPanels; it holds the selected method names whether they came from
     * the panel or from the response file.
     */
    private SASLMethodsChoiceUI saslUI = null;

    /**
     * Directory under the destination path holding one subdirectory per method; it is passed to
     * SASLMethodsChoiceUI.
     */
    private String methodPath = null;
    /**
     * Separator used to build methodPath; registerSettingsPanels resets it by OS type.
     */
    private String fileSep = "/";

    /**
     * Command codes for RemoteNLMProxy.sendCommand; NRNLP_INSTALL_METHOD carries a config.txt path
     * in remoteCreateMethod.
     */
    public final static int NRNLP_CREATE_OBJECTS	= 1;
    public final static int NRNLP_INSTALL_METHOD 	= 2;
    public final static int NRNLP_SET_USER_INFO	 	= 3;
	
	/**
	 * Result that createSASLMethod accepts without showing an error box.
	 */
	private static final int NMAS_E_OBSOLETE_METHOD = -1699;

	static final long serialVersionUID = 8764098913203481118L;
	/**
	 * Result that makes createSASLMethod stop installing the remaining methods.
	 */
	static final int ERR_NO_ACCESS = -672;

    public void firstInitialize()
    {
    }

    public void initialize()
    {
        System.out.println("NMASInstallProduct.initialize()");
        super.initialize();
        // msgFile must exist before applySettings or createSASLMethod build their dialogs.
        msgFile = new PropertiesMsgFile(MSG_FILE);
        JClient.initialize();
    }


    public boolean nodeAnalyze() {
            // The superclass result is discarded, so analysis always reports success.
            super.nodeAnalyze();
        return true;
    }

    public boolean validateSelectionState(boolean isInstructedToInstall,
            boolean isInstructedToUninstall)
    {
        // Every combination of install and uninstall instructions is accepted.
        return true;
    }

    public boolean validateDestinationLocation(String aLocation)
    {
        // The superclass check runs but its result is ignored, so every location is accepted.
        super.validateDestinationLocation(aLocation);
        return true;
    }

    public void registerSettingsPanels(PanelManager aPanelManager)
    {
        super.registerSettingsPanels(aPanelManager);

        System.out.println("NMASInstallProduct.validateSelectionState");

        // OS type 2 gets "/", every other type "\\"; for example type 1 yields "\\".
        if (Util.getOSType() != 2) {
            fileSep = "\\";
        }
        else {
            fileSep = "/";
        }

        // The admin name comes from CpData key "adminID" first and from the login dialog only if
        // that is null; if both give null the method returns before tree, server and panel are set
        // up, leaving those fields null.
        userName = CpData.getData("adminID");
        System.out.println("Admin from CpData: " + userName);

        // first check for adminUserName on CpData
        if (userName == null)  {
            System.out.println("Invoke LoginDialog to get User Info");
            NSIAuthenticator auth = new NSIAuthenticator();
            userName = auth.getUserWithAdminRights(null, null);
            if (userName == null)
                 return;
        }

        treeName = getDestLocation().getTreeName();
        System.out.println("Tree Name =" + treeName);

        serverContext = getDestLocation().getServerContext();
        System.out.println("Server Context =" + serverContext);

        serverName = getDestinationServer(); 
        System.out.println("Server =" + serverName);

        // The password is looked up under the name as given, before the leading dot is stripped
        // below, so ".admin.org" is used as the CpData key rather than "admin.org".
        if (userName != null && !userName.equals("")) {
            password = CpData.getData(userName);
        }

        if (password == null)
            System.out.println("Password was null");

        // For example ".admin.org" becomes "admin.org".
        if (userName.startsWith(".")) {
            System.out.println("Removing the . from adminName");
            String tempUserName = userName.substring(1);
            userName = tempUserName;
        }

        // On InstallException methodPath keeps its previous value and the exception is ignored.
        try {
            InstallLocationProxy proxydest =  getDestinationLocation(0);
            if (proxydest != null) {
                methodPath = proxydest.getPath();
                System.out.println("NMASInstallProduct.registerSettingsPanels, destination location: "+methodPath);
            }
        }
        catch (InstallException aie) {
        }

        // For example a destination path "D:" with fileSep "\\" gives
        // D:\System\nds8temp\Products\nmasmthd.
        methodPath += fileSep+"System"+fileSep+"nds8temp"+
                        fileSep+"Products"+fileSep+"nmasmthd";
        System.out.println("NMASInstallProduct.registerSettingsPanels, method"+
                        " methodPath: " + methodPath);

        boolean shouldSetFromRspFile = false;

        // Created before the branch below so that both the panel path and the response-file path
        // have a UI object to hold the selection.
        saslUI = new SASLMethodsChoiceUI(methodPath);

        //check the response file
        ResponseFile rspFile = ToolKit.getDefaultToolKit().getResponseFile();
        // An interactive install reads methods from the response file only when its "Prompt" entry
        // for this product ID equals "false" in any case; a silent install always reads them.
        // Otherwise the panel is registered so the user chooses.
        if (!ToolKit.getDefaultToolKit().isSilentInstall()){
                System.out.println(
                     "NMASInstallProduct.registerSettingsPanels, "+
                        "ToolKit.getDefaultToolKit().isSilentInstall() == false");
                System.out.println(
                     "NMASInstallProduct.registerSettingsPanels, "+
                     "ID name for response file: " + getIDName());
                String promptString = rspFile.getString(getIDName(),
                                                                "Prompt");
                System.out.println(
                     "NMASInstallProduct.registerSettingsPanels, "+
                        "promptString = " + promptString);
                if ((promptString != null) && (promptString.equalsIgnoreCase("false")))
                        shouldSetFromRspFile = true;
        }
        else {
                shouldSetFromRspFile = true;
                System.out.println(
                     "NMASInstallProduct.registerSettingsPanels, "+
                        "ToolKit.getDefaultToolKit().isSilentInstall() == true");
        }

        if (shouldSetFromRspFile == true) {
            readMethodsFromResponseFile(rspFile);
        }
        else {
            aPanelManager.addPanel(getIDName(), saslUI);
        }
    }

    /**
     * Fills saslUI from the response file, which registerSettingsPanels must have created before
     * this is called.
     */
    public void readMethodsFromResponseFile(ResponseFile aResponseFile)
    {
        int i = 0;
        Vector responseMethods = new Vector();
        String thisMethod = null;

        // Any exception ends the reading and keeps the names gathered so far.
        try {
            // Reads "Method 0", "Method 1", ... in order and stops at the first missing key, so if
            // only "Method 0" and "Method 2" exist, just the first is read.
            do {
                String name = "Method "+i;

                thisMethod = aResponseFile.getString(getIDName(), name);
                if (thisMethod != null) {
                    System.out.println("Read method from rsp file: " + thisMethod);
                    responseMethods.addElement(thisMethod);
                    i++;
                }
            } while (thisMethod != null);
        }
        catch (Exception ex) {
            // insure that this isn't catching something else
            // it shouldn't
            System.out.println("Done reading methods from response file");
        }

        // Called even when nothing was read, with an empty Vector.
        saslUI.setMethodsSelected(responseMethods);
    }

    public void saveSettingsToResponseFile()
    {
        super.saveSettingsToResponseFile();

        ResponseFile rspFile = ToolKit.getDefaultToolKit().getResponseFile();
        // Prompt=false makes a later run with this response file take the response-file branch in
        // registerSettingsPanels instead of showing the panel.
        rspFile.putString(getIDName(), "Prompt", "false");

        String methods[] = null;
        if (saslUI != null) {
            methods = saslUI.getMethodsSelected();
        }

        // With no UI or no selection, "nds" is saved as the single method.
        if (methods == null) {
            System.out.println( "choosing default");
            methods = new String[1];
            methods[0] = "nds";
        }

        String name = null;
        // Keys match readMethodsFromResponseFile; for example {"nds", "x"} writes Method 0=nds and
        // Method 1=x.
        for (int i=0; i<methods.length; i++)  {
            name = "Method "+i;
            rspFile.putString(getIDName(), name, methods[i]);
        }
    }


    public void preInstallValidate(InstallLocationProxy aDestination)
    {
        super.preInstallValidate(aDestination);
    }

    /*
     * Gets the tree name, username,password,server
     * server context from response file
     * Uses the native wrapper to create NMAS objects.
     */
    private void applySettingsDS(PleaseWaitBox createObjsBox)
    {
    	// Works from the values retrieveNDSInfo reads and does nothing unless all five fields end
    	// up non-null.
    	NMASInstWrap wrapper = new NMASInstWrap();
    	int retval = 0;
    	retrieveNDSInfo();
    	if(userName != null && password != null && treeName != null &&
			serverName != null&& serverContext != null) {
		System.out.println("Got proper values from response file");
		JNDSINative nds = new JNDSINative();
		byte[] masterRef, treeRef, localRef;
        int masterLen = 0, treeLen = 0, localLen = 0;
        
        // Each referral is optional; a missing one is passed on as a null array with length 0.
        JCReferral treeReferral = nds.getTreeReferral();
        if (treeReferral != null) {
             treeLen = treeReferral.getSize();
             treeRef = treeReferral.getRawReferral();
        }

        JCReferral localServerReferral = nds.getLocalServerReferral();
        if (localServerReferral != null) {
             localLen = localServerReferral.getSize();
             localRef = localServerReferral.getRawReferral();
        }
			
			JCReferral masterReferral = null;
			if (serverName != null && treeName != null && serverContext != null) {
				// For example server "srv1", context "ctx" and tree "tree" give the name
				// ".srv1.ctx.tree.".
				masterReferral =nds.getMasterServerReferralDotNotation (
				"." + serverName + "." + serverContext + "." + treeName + ".");
                if (masterReferral != null) {
                     masterLen = masterReferral.getSize();
                     masterRef = masterReferral.getRawReferral();
                }
            }
			
			System.out.println("userName  = " + userName);
			System.out.println("password  = not displayed");
			System.out.println("treeName  = " + treeName);
			System.out.println("masterRef = " + masterReferral);
			System.out.println("masterLen = " + masterLen);
			System.out.println("treeRef   = " + treeReferral);
			System.out.println("treeLen   = " + treeLen);
			System.out.println("localRef  = " + localServerReferral);
			System.out.println("localLen  = " + localLen);	

            System.out.println("NMASInstWrap.createNMASObjectsWithTree() called...");
			System.out.println(" ServerDN = " + serverName + "." + serverContext);
			// The admin context argument is "server.context", for example "srv1.ctx", and each
			// referral's raw bytes are fetched again for the call.
			retval = wrapper.createNMASObjectsWithTree(userName, password,
				treeName,  serverName + "." + serverContext,
				masterReferral == null ? null : masterReferral.getRawReferral(),
				masterLen,
				treeReferral == null ? null : treeReferral.getRawReferral(),
				treeLen,
				localServerReferral == null ? null : localServerReferral.getRawReferral(),
				localLen);
			
			System.out.println("createNMASObjectsWithTree() returned " + retval);
			// On a non-zero result the wait box is closed and the code, for example 5 as "5",
			// fills the message template; method creation below still runs after a failure.
			if (retval != 0) {
				String errVal[] = new String[1];
				errVal[0] = new Integer(retval).toString();
				createObjsBox.dispose();
                MessageBox mesbox = new MessageBox(
                        Driver.getInstance().getPM().getCurrentFrame(),
						msgFile.getMessage( "NMAS.createObjectsFailedTitle"),
						msgFile.getMessage( "NMAS.createObjectsFailedMsg", errVal),
						3, 0);
                mesbox.dispose();
			}

            // create the method as well
		    createSASLMethod(null, 
						masterReferral == null ? null : masterReferral.getRawReferral(),
						masterLen, 
						treeReferral == null ? null : treeReferral.getRawReferral(),
						treeLen,
	                    localServerReferral == null ? null : localServerReferral.getRawReferral(),
						localLen );
			

		}
	}

    /**
     * Loads NMASINST on the destination server, asks it to create objects, and on success installs
     * the methods through the same proxy.
     */
    private void applySettingsRemoteNetWare(PleaseWaitBox createObjsBox) {
        try {
            System.out.println("NMAS: applySettingsRemoteNetWare");
            // Same values as the NRNLP_* fields.
            final int NMASAPP_CREATE_OBJECTS = 1;
            final int NMASAPP_INSTALL_METHOD = 2;
            final int NMASAPP_SET_USER_INFO = 3;
            final String NMASINST_NLM = "NMASINST.NLM";
            final String NMASAPPNAME = "NMASINST";

            String server = null;
            RemoteNLMProxy proxy = null;
            RemoteResponse response = null;

            try {
                // If this throws, proxy stays null.
                server = getDestinationLocation(0).getFileLocation().getServerName();
                proxy = new RemoteNLMProxy(server, NMASAPPNAME, NMASINST_NLM, null); 
            }
            catch (InstallException anex) {
                System.out.println("Exception trying to RemoteNLMProxy");
            }

            // Polls up to 20 times, 2 seconds apart (about 40 seconds), until the module reports
            // it is loaded.
            for (int i=0; i<20; i++) {
                if (proxy.isNLMLoaded(NMASAPPNAME))
                    break;
                else {
                    try {
                        Thread.sleep(2000);
                    }
                    catch (InterruptedException ex) {
                    }
                }
            }

            if (proxy.isNLMLoaded(NMASAPPNAME)) {
                System.out.println("NMAS: Loaded NMASInst");

                try {
                    System.out.println("NMAS: Sending create objects command");
                    response = proxy.sendCommand(NMASAPP_CREATE_OBJECTS, null, 0);
                     
                    // A provider code of -1 leads to one resend of credentials, user name then
                    // password, under SET_USER_INFO; that response replaces the first, so the
                    // success check below judges the user-info command, not the create command.
                    if (response.providerCode == -1) {
                        // this may mean we need to send user info
                        NISByteArrayOutputStream bos = new NISByteArrayOutputStream(1);
                        bos.putString(userName);
                        bos.putString(password);

                        response = 
                            proxy.sendCommand(NMASAPP_SET_USER_INFO, bos.toByteArray(), 0);
                    }

                    // Only with both codes zero are methods installed; passing the proxy makes
                    // createSASLMethod use remoteCreateMethod.
                    if ( (response.sysCode == 0) && (response.providerCode == 0) ) {
                        System.out.println("NMAS: Successfully executed create objects verb");
                        createSASLMethod(proxy, null, 0,null, 0, null, 0);
                    }
                    else {
						// A non-zero system code is reported in preference to the provider code.
						String errVal[] = new String[1];
                        if (response.sysCode != 0) 
                            errVal[0] = new Integer(response.sysCode).toString();
                        else
                            errVal[0] = new Integer(response.providerCode).toString();
                        createObjsBox.dispose();
                        MessageBox mesbox = new MessageBox(
                            Driver.getInstance().getPM().getCurrentFrame(),
                            msgFile.getMessage( "NMAS.createObjectsFailedTitle"),
                            msgFile.getMessage( "NMAS.createObjectsFailedMsg", errVal),
                            3, 0);
                        mesbox.dispose();
                    }
                    
                    if (response.sysCode != 0) {
                        System.out.println("Syscode error from RemoteNLMProxy: " + response.sysCode);
                    }

                    if (response.providerCode != 0) {
                        System.out.println("Provider code error from RemoteNLMProxy: " + response.providerCode);
                    }

                }
                catch (InstallException anex) {
                    System.out.println("Exception communicating with NMASInst");
                    anex.printStackTrace();
                }

                // Placed after the try/catch, so the module is unloaded even when sending a
                // command threw InstallException.
                proxy.unloadRemoteNLM(NMASINST_NLM);
            }
            else {
                System.out.println("NMAS: Unable to load NMASInst");
            }
        }
        catch (Exception e) {
            // Any other exception is printed and swallowed, so applySettings still reaches its
            // final dispose.
            System.out.println("Exception in applySettingsRemoteNetWare");
            e.printStackTrace();
        }

    }

    public void applySettings()
    {
        System.out.println("NMASInstallProduct.applySettings");
        super.applySettings();

        // Shown for the whole step and disposed at the end; error paths may close it earlier.
        PleaseWaitBox createObjsBox = new PleaseWaitBox(
            Driver.getInstance().getPM().getCurrentFrame(),
                msgFile.getMessage("NMAS.createObjectsTitle"),
                msgFile.getMessage("NMAS.createObjectsMsg"));

        // first we need to remote load NMASInst.nlm if target is NetWare 
        if (Util.getOSType() == 2) {
            // OS type 2 takes the proxy-command path; every other type loads the module by console
            // command and uses the native wrapper.
            applySettingsRemoteNetWare(createObjsBox);
        }
        else {  // use the wrapper directly
            int retval = 0;
            NMASInstWrap wrapper = new NMASInstWrap();

            // use RemoteNLMProxy to load the NLM locally
            String server = null;
            RemoteNLMProxy proxy = null;
            try {
                server = getDestinationLocation(0).getFileLocation().getServerName();
                proxy = new RemoteNLMProxy(server); 
                proxy.executeConsoleCommand( "load NMASINST -j" );
            }
            catch (InstallException anex) {
                System.out.println("Exception trying to RemoteNLMProxy");
            }
           
            // Same polling as the remote path, up to 20 checks 2 seconds apart, skipped when no
            // proxy was created.
            for (int i=0; proxy != null && i<20; i++) {
                if (proxy.isNLMLoaded("NMASINST"))
                    break;
                else {
                    try {
                        Thread.sleep(2000);
                    }
                    catch (InterruptedException ex) {
                    }
                }
            }

            if (proxy != null && proxy.isNLMLoaded("NMASINST")) {
                System.out.println(" ServerDN = " + serverName + "." + serverContext);
                System.out.println("NMASInstWrap.createNMASObjectsWithTree() called...");
                // No referrals are passed here: all three arrays are null with length 0.
                retval = wrapper.createNMASObjectsWithTree(userName, password,
                    treeName,  serverName + "." + serverContext, null, 0, null, 0, null, 0);
                System.out.println("createNMASObjectsWithTree() returned " + retval);
                if (retval != 0) {
                    String errVal[] = new String[1];
                    errVal[0] = new Integer(retval).toString();
                    createObjsBox.dispose();
                    MessageBox mesbox = new MessageBox(
                        Driver.getInstance().getPM().getCurrentFrame(),
                        msgFile.getMessage( "NMAS.createObjectsFailedTitle"),
                        msgFile.getMessage( "NMAS.createObjectsFailedMsg", errVal),
                        3, 0);
                    mesbox.dispose();
                }
            }

            // create the method as well
            createSASLMethod(null, null, 0, null, 0, null, 0);
           
            // createSASLMethod above runs whether or not the module loaded; any exception from
            // this unload is swallowed.
            try {
                // now unload the NLM
                proxy.unloadRemoteNLM("NMASINST.NLM");
            }
            catch (Exception ex) {
            }
        }

        createObjsBox.dispose();
    }


    public void complete(InstallLocationProxy aDestination)
    {
        super.complete(aDestination);
    }

    public int nodeRemove(byte removeType, InstallLocationProxy aLocation)
    {
        // Both branches defer to the superclass; any InstallException is printed and the method
        // returns 0 instead.
        if(removeType != 3) {
            System.out.println("Returning from nodeRemove() early.");
            int iErr = 0;
            try {
                iErr = super.nodeRemove(removeType, aLocation);
            } catch(InstallException anEx) {
                System.out.println("super's nodeRemove() failed. " + anEx);
            }
            return iErr;
        }

        try {
            return super.nodeRemove(removeType, aLocation);
        } catch(InstallException anEx) {
            System.out.println("super's nodeRemove() failed. " + anEx);
        }

        return 0;
    }

    /*
     * Retrieves the values of
     * treeName,userName,server,serverContext and
     * password from the response file.
     * uses cpData to get the password.
     */
    private void retrieveNDSInfo()
    {
    	// Without a response file the fields keep whatever values they already had.
    	ResponseFile rspFile = ToolKit.getDefaultToolKit().
    									getResponseFile();
    	if(rspFile == null) {
            System.out.println("Cannot open the response file");
    		return;
    	}
		// All values are read from the "NWI:NDS" section.
		String service = "NWI:NDS";
    	// get tree name
		treeName =
            rspFile.getString(service, "Tree Name");
        System.out.println("treeName = " + treeName);

    	// get userName
        userName =
            rspFile.getString(service, "Admin Login Name") + "." +
    		rspFile.getString(service, "Admin Context");
		// The user name is the login name joined to the admin context, for example "admin" and
		// "org" give "admin.org".
		System.out.println("userName = " + userName);
        System.out.println("treeName = " + treeName);

        // get Server Name
        serverName =
            rspFile.getString(service, "Server Name");
        System.out.println("serverName = " + serverName);

        // get the Server Context;
        serverContext =
            rspFile.getString(service, "Server Container");
        System.out.println("serverContext = " + serverContext);
		   	
    	// get user's password which is stored in cpData
    	String admin =
            rspFile.getString(service, "Admin Login Name");
    	// The password is looked up under the bare login name, for example "admin", not the joined
    	// name built above.
    	if(admin != null  && !admin.equals("")) {
    		password = CpData.getData(admin);
    	}
    }

    /**
     * Returns null after printing the stack trace when the destination cannot be read.
     */
    private String getDestinationServer() {
        String serverName = null;
        try {
            serverName = getDestinationLocation(0).getServerName();
        }
        catch (InstallException ex) {
            ex.printStackTrace();
        }
        return serverName;
    }
     
    /**
     * Casts the first destination to InstallLocation to reach its tree name and server context;
     * returns null on InstallException.
     */
    private InstallLocation getDestLocation() {
        InstallLocation destLocation = null; 
        try {
            destLocation = (InstallLocation)getDestinationLocation(0);
        }
        catch (InstallException ex) {
            ex.printStackTrace();
        }
        return destLocation;
    } 
 
    /**
     * Takes the tree name from the first destination's file location, or null on InstallException.
     */
    private String getDestinationTree() {
        String treeName = null;
        try {
            treeName = getDestinationLocation(0).getFileLocation().getTreeName();
        }
        catch (InstallException ex) {
            ex.printStackTrace();
        }
        return treeName;
    }


    /**
     * Asks the loaded module to install one method from its config.txt and returns the system code
     * if non-zero, else the provider code, else 0; an InstallException gives -1.
     */
    private int remoteCreateMethod(RemoteNLMProxy proxy, String methodName) {
        int iResult = 0;

        RemoteResponse methodInstlResponse = null;

        byte byteConfigPath[] = null;

        try {
            System.out.println("NMAS: Installing method "+ methodName);
            // For method "NDS" this yields sys:\System\nds8temp\Products\nmasmthd\NDS\config.txt.
            String installMethodPath = "sys:\\System\\nds8temp\\Products\\nmasmthd\\";
            installMethodPath+=methodName+"\\config.txt";
            System.out.println("installMethodPath: " + installMethodPath);
            // Encoded with the platform default charset.
            byteConfigPath = installMethodPath.getBytes();

            methodInstlResponse = proxy.sendCommand(NRNLP_INSTALL_METHOD, byteConfigPath, 0);
            if(methodInstlResponse.sysCode != 0 ) {// system or communications error
                iResult = methodInstlResponse.sysCode;
                System.out.println("Syscode error installing method: " + methodInstlResponse.sysCode);
            } else if (methodInstlResponse.providerCode != 0){ // provider error
                iResult = methodInstlResponse.providerCode;
                System.out.println("Provider code error installing method: " + methodInstlResponse.providerCode);
            } else
                System.out.println("NMAS: Method installed successfully");
        } catch(InstallException e) {
            System.out.println("Exception while installing method");
            e.printStackTrace();
            iResult = -1;
        }

        return iResult;

    }

    /**
     * Installs every selected method, either through the proxy or through the native wrapper, with
     * the given referrals passed to the wrapper unchanged.
     */
    private void createSASLMethod(RemoteNLMProxy proxy, byte[] referral,
        int refLen, byte[] treeRef, int treeRefLen, byte[] localRef,
        int localRefLen)
    {
        int retval = 0;
        String[] methods = null;

        if (saslUI != null) {
            methods = saslUI.getMethodsSelected();
        }

        // Only OS type 1 falls back to "NDS" when nothing is selected; any other type returns
        // without installing anything.
        if (methods == null && 
                Util.getOSType() == 1) {
            System.out.println("Doing remote, choosing default");
            methods = new String[1];
            methods[0] = "NDS";
        }
        if (methods == null)
            return;
        PleaseWaitBox verifyObjsBox = new PleaseWaitBox(
            Driver.getInstance().getPM().getCurrentFrame(),
                msgFile.getMessage("NMAS.createMethodTitle"),
                msgFile.getMessage("NMAS.createMethodMsg"));

        NMASInstWrap wrapper = null;
           
        // The wrapper is needed only off type 2; on type 2 every method goes through
        // remoteCreateMethod with the given proxy.
        if (Util.getOSType() != 2) {
            wrapper = new NMASInstWrap();
        } 

        for (int mi=0; mi<methods.length; mi++)  {

            System.out.println("CreateNMASMethod for " + methods[mi]);

            if (Util.getOSType() == 2) {
                retval = remoteCreateMethod(proxy, methods[mi]);
            }
            else {
                // One-element arrays serve as output slots for the native call; their values are
                // not read here.
                int verValue[] = new int[1];
                int instlResults[] =  new int[1];

                // Uses the same config.txt path layout as remoteCreateMethod, with override set to
                // false.
                retval = wrapper.createNMASMethodCheckVersion(
                    userName,
                    password,
                    treeName,
                    "sys:\\System\\nds8temp\\Products\\nmasmthd\\"+methods[mi]+"\\config.txt",
                    verValue, instlResults, false, referral, refLen, treeRef,
                        treeRefLen, localRef, localRefLen);
                System.out.println("NMASInstallProduct.createNMASMethod returned " + retval);
            }
            // ERR_NO_ACCESS (-672) ends the loop at once with no message, NMAS_E_OBSOLETE_METHOD
            // (-1699) is accepted quietly, and any other non-zero result shows a failure box
            // before the next method is tried.
            if (retval ==  ERR_NO_ACCESS)
                break;
            else if ( (retval != 0) && (retval != NMAS_E_OBSOLETE_METHOD) ) {
		String errVal[] = new String[1];
		errVal[0] = new Integer(retval).toString();
		MessageBox mesbox = new MessageBox(
                        Driver.getInstance().getPM().getCurrentFrame(),
                        msgFile.getMessage( "NMAS.createMethodFailedTitle"),
                        msgFile.getMessage( "NMAS.createMethodFailedMsg", errVal),
                        3, 0);
                mesbox.dispose();
            }
        }
        // Reached after a break as well, so the wait box is always closed.
        verifyObjsBox.dispose();
    }
}
