/*
 * Collects the login methods to install, saves them to the install response file, and during apply
 * sets up the directory tree's security schema, objects, methods and login policy on the
 * destination server. registerSettingsPanels copies the admin, tree and server values from static
 * fields of BMLicenseConfiguration. It then either shows a SASLMethodsChoiceUI panel or loads the
 * method list from the response file. saveSettingsToResponseFile writes that list back, fills the
 * static methodsToBeInstalled array and selects the matching child nodes, so it must run before
 * ipApplySettings, which reads that array. ipApplySettings runs DOS file copies, schema extension,
 * object creation through a remote NLM, per-method installation and login policy writing in that
 * order, logging each step through NBM_InstLog with its shared serial counter.
 */
package com.novell.application.install.bordermanager;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.security.install.nmas.NMASInstWrap;
import com.novell.security.japi.nmas.NMASDSUtil;
import com.novell.security.japi.nmas.NMASPO;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Vector;

import novell.jclient.JClient;

/**
 * Most state is static, so credentials, the method list and the stored namespace and tree entry
 * are shared by every instance in the JVM and outlive a single install pass.
 */
public class NMASInstallProduct extends InstallProduct
{
    /**
     * Message file for this product's prompts; it is rebuilt in initialize and
     * registerSettingsPanels, and rebuilt with the driver's locale in ipApplySettings.
     */
    private PropertiesMsgFile msgFile = null;
    /**
     * Message file for install log text; it is set only in ipApplySettings, so createSASLMethod,
     * which reads it, depends on being called from there.
     */
    private PropertiesMsgFile mf = null;
    private static String MSG_FILE = "nmasi";

    /**
     * These five values are filled in registerSettingsPanels, the password from CpData and the
     * rest from BMLicenseConfiguration, and are null until then.
     */
    private static String treeName    = null;
    private static String userName    = null;
    private static String password    = null;
    private static String serverName  = null;
    private static String serverContext = null;
    
    /**
     * Created in registerSettingsPanels after a destination is found; it stays null if that lookup
     * throws, which saveSettingsToResponseFile allows for.
     */
    private SASLMethodsChoiceUI saslUI = null;
    /**
     * Directory holding the method subfolders: the destination path followed by System, nds8temp,
     * Products and nmasmthd, joined with fileSep.
     */
    private String methodPath = null;
    /**
     * Separator used only to build methodPath; registerSettingsPanels resets it from the OS type
     * on each call.
     */
    private String fileSep    = "/";
    
    // Constants for currrent step.
    public final static int NRNLP_CREATE_OBJECTS = 1;
    /**
     * Command code that remoteCreateMethod passes to RemoteNLMProxy.sendCommand.
     */
    public final static int NRNLP_INSTALL_METHOD = 2;
    public final static int NRNLP_SET_USER_INFO  = 3;
    
    /**
     * ndsConfig stores the namespace and tree entry here, and ipApplySettings calls doEEConfig
     * only when both are non-null.
     */
    static NDSNamespaceImpl namespaceImpl = null;
    static ObjectEntry oEntry = null;
    
    /**
     * Method directory names, rebuilt by saveSettingsToResponseFile; selectChildForMethod and
     * createSASLMethod read them and expect them to be non-null.
     */
    private static String[] methodsToBeInstalled = null;
    
    /**
     * Holds info about cause of schema extension failure
     */
    static String schFailCause = "";
    
    static final long serialVersionUID = 8764098913203481118l;
    
    /**
     * Initialize
     *
     * provides a hook to perform millenium initialization.
     * this will be called at the very instanciation of the InstallProduct
     *
     * @return void
     */
    public void initialize()
    {
        System.out.println("NMASInstallProduct.initialize()");
        super.initialize();

        // Loads the message file with the default locale after the superclass setup;
        // ipApplySettings later replaces it with a locale-specific one.
        msgFile = new PropertiesMsgFile(MSG_FILE);
    }
    
    /**
     * nodeAnalyze
     *
     * A chance to analyze the installation environment
     * called whenever something is selected at any node
     * and whenever the node configuration changes. May be called
     * repeatedly with no changes. May be called multiple times with all
     * changing. Do not use nodeAnalyze to indicate that there is not enough space
     * for installation or that aspects of the installation environment are not good.
     * Use ipAnalyze or ipMoreAnalyze for that.
     *
     * @return TRUE always
     */
    public boolean nodeAnalyze()
    {
        // The superclass result is discarded; this node always reports success.
        super.nodeAnalyze();

        return true;
    }

    /**
     * validateSelectionState
     *
     * The Install engine will call this to let this InstallNode (which is a
     * product) change its state. You can override it to force a product (Node)
     * to be selected is the install isn't good without the node.
     *
     * @return TRUE if the proposed selected state is acceptable
     */
    public boolean validateSelectionState(boolean selectionState, boolean validationIsNecessary)
    {
        // Any proposed selection state is accepted, whatever validation is requested.
        return true;
    }

    
    public boolean validateDestinationLocation(java.lang.String destination)
    {
        // The superclass check still runs, but its result is ignored and every destination is
        // accepted.
        super.validateDestinationLocation(destination);
        return true;
    }

   /**
    * Overrides the Super's registerSettingsPanels method.
    * A typical implementation will include construction of the panel and registering it
    * with the panel manager. This will often configure Product Settings. e.g. Adding Protocols to
    * NetWare. This is called after DOSConfig.
    * note: Only if a node is INSTALLDESIRED and has a size >0 will this be called.
    * note: If you register a panel here to augment an IP's Advanced Settings, your panel's appearance
    * will depend on when you are called by the MOD.
    *
    *  PanelManager.addPanel example... for the InstallProductSubSubClass:
    *  public void registerSettingsPanels(PanelManager panelManager)
    *  {
    *        System.out.println("InstallProductSubClass.initialize");
    *        panelManager.addPanel(getIDName(), new InitialConfig("InitialConfiguration"));
    *  }
    *
    * @return N/A
    */
    public void registerSettingsPanels(PanelManager panelManager)
    {
        // Performs the superclass registration first, then gathers the shared settings that the
        // later install steps use.
        super.registerSettingsPanels(panelManager);
        
        msgFile = new PropertiesMsgFile(MSG_FILE);
        
        System.out.println("NMASInstallProduct.registerSettingsPanel");

        // set NWAPI32.DLL to point to JClient's
        JClient.initialize();
        
        // OS type 2 is NetWare
        if( Util.getOSType() != 2 ) {
            fileSep = "\\";
        } else {
            fileSep = "/";
        }
        
        BMLicenseConfiguration bmParent =
                (BMLicenseConfiguration ) ((InstallContainer )this ).getParent(0).getParent(0);
        
        // These are static fields of BMLicenseConfiguration, so that class must have filled them
        // before this panel step runs.
        userName      = BMLicenseConfiguration.userName;
        treeName      = BMLicenseConfiguration.treeName;
        serverName    = BMLicenseConfiguration.serverName;
        serverContext = BMLicenseConfiguration.serverContext;
        
        // The password is fetched with the user name as stored, before any leading dot is stripped
        // below.
        password      = CpData.getData(userName);
        
        System.out.println("Getting userName, treeName, serverName and serverContext in NMASINstallProduct :  "
                           + userName + treeName + serverName + serverContext);
        
        // Strip a leading "." from the user name.
        if (userName.startsWith(".")) {
            System.out.println("Removing the . from adminName");
            // For example ".admin.org" becomes "admin.org"; only one leading dot is removed.
            userName = userName.substring(1);
        }

        // get the destination location
        try {
            // The first destination location supplies the base path; on InstallException the
            // method returns here, before saslUI is created.
            InstallLocationProxy  dest = ((InstallNode)this ).getDestinationLocation(0);
            if(dest != null){
                methodPath = dest.getPath();
                System.out.println("NMASInstallProduct.registerSettingsPanels, destination location: " + methodPath
                                   );
            }
        }
        catch(InstallException e){
            e.printStackTrace();
            return;
        }
        
        // For a destination path P on NetWare this gives P/System/nds8temp/Products/nmasmthd;
        // elsewhere the same path uses backslashes.
        methodPath = methodPath + fileSep + "System" + fileSep + "nds8temp"
                + fileSep + "Products" + fileSep + "nmasmthd";
        
        System.out.println("NMASInstallProduct.registerSettingsPanels, method methodPath: " + methodPath);

        
        boolean showSaslUI = false;
        // The panel is built in both branches below, so saveSettingsToResponseFile can later read
        // a selection from it.
        saslUI = new SASLMethodsChoiceUI(methodPath);

        ResponseFile rspFile = ToolKit.getDefaultToolKit().getResponseFile();


        // In an interactive install the panel is skipped only when the product's Prompt key reads
        // "false" in any letter case; a silent install always skips it.
        if (!ToolKit.getDefaultToolKit().isSilentInstall()) {
            System.out.println("NMASInstallProduct.registerSettingsPanels, ToolKit.getDefaultToolKit().isSilentInstall() == false");
            
            System.out.println("NMASInstallProduct.registerSettingsPanels, ID name for response file: " +
                    ((InstallObject)this).getIDName());
            
            String promptString = rspFile.getString(((InstallObject)this).getIDName(), "Prompt");

            System.out.println("NMASInstallProduct.registerSettingsPanels, promptString = " + promptString);
            // A missing key or any other value leaves showSaslUI false, so the panel is added.
            if (promptString != null && promptString.equalsIgnoreCase("false")) {
                showSaslUI = true;
            }
        }
        else {
            showSaslUI = true;
            System.out.println("NMASInstallProduct.registerSettingsPanels, ToolKit.getDefaultToolKit().isSilentInstall() == true");
        }

        if (showSaslUI) {
            // When showSaslUI is true, no panel is shown; instead the panel object is preloaded
            // with the methods listed in the response file.
            readMethodsFromResponseFile(rspFile); // Get the defaults here
        }
        else {
            // The panel is registered under this product's ID so the panel manager shows it among
            // the product settings.
            panelManager.addPanel(((InstallObject)this).getIDName(), saslUI);
        }
    }

    /**
     * Reads keys "Method 0", "Method 1", and so on, from this product's section until the first
     * missing key, so the list must be numbered without gaps. For example, Method 0 and Method 1
     * present and Method 2 absent gives two methods. A Method 3 after a gap is never read. Any
     * exception ends the reading but keeps the methods read so far. Needs saslUI to be non-null.
     */
    public void readMethodsFromResponseFile(ResponseFile responseFile)
    {
        int i = 0;
        Vector allMethods = new Vector();
        String keyValue = null;
        
        try{
            do {
                keyValue = responseFile.getString(((InstallObject)this).getIDName(), "Method " + i);   
                if (keyValue != null) {
                    System.out.println("Read method from rsp file: " + keyValue);
                    allMethods.addElement(keyValue);
                    i++;
                }
            } while (keyValue != null);
        } catch(Exception e)
        {
            System.out.println("Done reading methods from response file");
        }
        
        // The vector is passed even when empty, which happens when "Method 0" is absent.
        saslUI.setMethodsSelected(allMethods);
    }
    
    /**
    * saveSettingsToResponseFile
    *  A method for writing your product's response info to the response file.
    */
    public void saveSettingsToResponseFile()
    {	
        // Writes the current method choice into the response file and records it for the apply
        // step.
        super.saveSettingsToResponseFile();
        
        ResponseFile rspFile = ToolKit.getDefaultToolKit().getResponseFile();

        // Prompt is always written as "false", so an install that reuses this response file takes
        // the methods from the file instead of showing the panel.
        rspFile.putString(((InstallObject)this).getIDName(), "Prompt", "false");
        String[] methodsSelected = null;
        // saslUI is null when registerSettingsPanels has not run or found no destination, and
        // then the single default entry is used.
        if (saslUI != null) {
            // getMethodsSelected may itself return null, which takes the same default path as a
            // missing panel.
            methodsSelected = saslUI.getMethodsSelected();
        }

        // If no selection is available, fall back to the nds method.
        if (methodsSelected == null) {
            System.out.println("choosing default");
            methodsSelected = new String[1];
            // With no selection at all, the list becomes the single method "nds".
            methodsSelected[0] = "nds";
        }
        
        // The array is replaced on every call, so only the latest selection reaches the apply
        // step.
        methodsToBeInstalled = new String[methodsSelected.length];

        for (int i = 0; i < methodsSelected.length; i++) {
            // Keys are zero-based, matching the format readMethodsFromResponseFile reads back; the
            // log line below numbers them from one.
            rspFile.putString(((InstallObject)this).getIDName(), "Method " + i,
                              methodsSelected[i]);
            System.out.println("Methods " + (i + 1) + " " + methodsSelected[i]);
            methodsToBeInstalled[i] = new String(methodsSelected[i]);
        }
        
        // Child node selection is brought in line with the list just saved, so only the chosen
        // method nodes stay selected.
        selectChildForMethod();
    }

    /**
     * Indicates that a product should perform installation validation checks before
     * installation begins.
     * A chance to "enable" the default destination and request destination selectability.
     * It is appropriate to manipulate the default destination here.
     *
     * note: If the destination is optionally selectable, when the user configures it without
     * applying the changes, and the destination location is not valid for the selected IPs,
     * the IPs will be changed to NOTSELECTED from INSTALLDESIRED.
     */
    
    public void preInstallValidate(InstallLocationProxy destination)
    {

        // Beyond the superclass call, this only walks two levels of child nodes and prints each
        // node's ID and selection state; it changes nothing.
        super.preInstallValidate(destination);
        
        long totalNodes = ((InstallContainer)this).getChildCnt();

        for (int i = 0; i < totalNodes; i++) {
            InstallNodeProxy products = ((InstallContainer)this).getChild( i);
            long totalLeafNodes = products.getChildCnt();
            System.out.println("Node - " + ((InstallObjectProxy)products).getIDName());
            for (int j = 0; j < totalLeafNodes; j++) {
                InstallNodeProxy child = products.getChild(j);
                System.out.print("Child " + j + " " + ((InstallObjectProxy)child).getIDName());
                boolean childSelected = child.selected();
                System.out.println(childSelected?"Selected":"UnSelected");
            }
        }
    }
    
    
    /**
    * ipApplySettings
    *  This method will be called in order to perfom an installation of the
    *  payload of this product. It's called after selections are made.
    */
    

    public void ipApplySettings(InstallNodeProxy destination)
    {
  
        
        // Both message files are rebuilt with the driver's locale; mf supplies the text for every
        // install log row written below.
        msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), MSG_FILE, null);
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);
        System.out.println("NMASInstallProduct.applySettings");
        
        // config DOS
        doDosConfiguration(null);
        
        // Order matters below: the schema is extended before objects and methods are created, and
        // the login policy is written last using the tree entry stored by ndsConfig.
        NMASInstWrap wrap;
        int rc;

        // before running createNMASObjects
        // one time ext schema.
        PleaseWaitBox pBox = new PleaseWaitBox(msgFile.getMessage("NMAS.schemaExtensionNMAS"));
        
        // A failed schema extension is logged with the accumulated schFailCause text and reported
        // in a dialog, but the install continues to the next steps.
        if(ndsConfig()) {
            System.out.println("NMAS SChema Install Succeeded");
            com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),mf.getMessage("InstLog.nmassch"),mf.getMessage("InstLog.OK"),"","");
        }
        else {
            pBox.dispose();
            com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),mf.getMessage("InstLog.nmassch"),mf.getMessage("InstLog.ERROR"),
                                                                                     schFailCause,mf.getMessage("InstLog.nmasschlink"));
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                           msgFile.getMessage( "NMAS.schemaErrorTitle"),
                           msgFile.getMessage( "NMAS.nmasSchemaExtFail"), 3, 0).dispose();
            System.out.println("NMAS Schema Install failed");
        }
        // The shared serial number advances once per logged step, so the next log row gets the
        // next number.
        com.novell.application.install.bordermanager.NBM_InstLog.serialNo++;
        pBox.dispose();
        
        wrap = new NMASInstWrap();
        PleaseWaitBox createMethodBox = new PleaseWaitBox(msgFile.getMessage("NMAS.createMethodMsg"));
        
       RemoteNLMProxy proxy= null;
       try {
            // The proxy targets the server of the first destination location; if building it or
            // sending the console command throws InstallException, proxy stays null and object and
            // method creation are skipped.
            proxy = new RemoteNLMProxy(((InstallNode)this).getDestinationLocation(0).getFileLocation().getServerName());
            
            proxy.executeConsoleCommand("load NMASINST -j");
       } catch(InstallException e) {
            System.out.println("Exception trying to RemoteNLMProxy");
       }
 
        
        // wait until NMASINST library is loaded. May have to wait for extend schema to finish. 
        for (int i = 0; i < 20 && proxy != null && !proxy.isNLMLoaded("NMASINST"); i++) {
            try{
                // Polls up to 20 times, two seconds apart, so it waits at most about 40 seconds
                // and stops as soon as the NLM reports loaded.
                Thread.sleep(2000);
            } catch(InterruptedException ex) {   
            }
        }
        
        // This is checked again after the wait, because the loop also ends when the 20 tries run
        // out.
        if(proxy == null || !proxy.isNLMLoaded("NMASINST")) {
            System.out.println("Unable to load NMASINST.NLM");
            
        } else {
            System.out.println("NMASInstWrap.createNMASObjectsWithTree() called...");
        
            // The server is passed as its full name; for example, server "srv1" with context
            // "ou.o" gives "srv1.ou.o". The three info buffers are passed as null with zero
            // lengths.
            rc = NMASInstWrap.createNMASObjectsWithTree(userName, password, treeName,
                                                        serverName + "." + serverContext, null, 0, null,0, null,0);
            System.out.println("createNMASObjectsWithTree() returned " + rc);

                // A non-zero return code is written to the log and shown in the dialog as text;
                // zero logs an OK row.
                if(rc != 0) {
                        String[] rcStr = new String[1];
                        rcStr[0] = (new Integer(rc)).toString();
                        createMethodBox.dispose();
                        
                        com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),mf.getMessage("InstLog.nmasobj"),
                                                             mf.getMessage("InstLog.ERROR"),rcStr[0],mf.getMessage("InstLog.nmasobjlink"));
                        new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                        msgFile.getMessage( "NMAS.createObjectsFailedTitle"),
                                        msgFile.getMessage("NMAS.createObjectsFailedMsg", rcStr), 3, 0).dispose();
                }
                else {
                    com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),mf.getMessage("InstLog.nmasobj"),
                                                             mf.getMessage("InstLog.OK"),"","");
                }
                com.novell.application.install.bordermanager.NBM_InstLog.serialNo++;
                // Methods are installed even when object creation returned an error; only a
                // missing NLM skips this step.
                createSASLMethod(proxy, null, 0, null, 0, null, 0);
        }

        // Both values are set only when ndsConfig got through its lookups, even if the schema
        // extension itself failed.
        if ((namespaceImpl != null) && (oEntry != null))
           doEEConfig(namespaceImpl, oEntry);
        // The wait box is closed only after the methods and the login policy have been handled.
        createMethodBox.dispose();
                
    }
    
    /**
    * To install after new installation, this method will be called.
    * performs post installation functions.
    */
    public void complete(InstallLocationProxy location)
    {
        super.complete(location);
    }

    /**
     * Both branches pass the request to the superclass and turn an InstallException into a result
     * of 0; the early branch only adds a log line.
     */
    public int nodeRemove(byte severityHint, InstallLocationProxy location)
    {
        // severity hint 3 is a full removal
        if(severityHint != 3) {
            System.out.println("Returning from nodeRemove() early.");
            int result = 0;
            try {
                result = super.nodeRemove(severityHint, location);
            }
            catch (InstallException e) {
                System.out.println("super's nodeRemove() failed. " + e);
            }
            return result;
        }

        // Allows for proper removal of products
        try {
            return super.nodeRemove(severityHint, location);
        }
        catch (InstallException e) {
            System.out.println("super's nodeRemove() failed. " + e);
            return 0;
        }
    }

  /////////////////////////////////////////////////////////////////////////////////
  ////  Private methods                                                        ////
  ///////////////////////////////////////////////////////////////////////////////

    private String getDestinationServer()
    {
        // Returns the first destination's server name, or null when the lookup throws
        // InstallException.
        String serverName = null;
        try {
            serverName = ((InstallNode)this).getDestinationLocation(0).getServerName();
        } catch (InstallException e) {
            e.printStackTrace();
        }

        return serverName;
    }

    /**
     * Casts the first destination location proxy to InstallLocation; returns null when the lookup
     * throws InstallException.
     */
    private InstallLocation getDestLocation()
    {
        InstallLocation iloc = null;
        try {
            iloc = (InstallLocation ) ((InstallNode)this ).getDestinationLocation(0);
        } catch (InstallException e) {
            e.printStackTrace();
        }
        return iloc;
    }
    
    /**
     * Returns the tree name of the first destination's file location, or null when the lookup
     * throws InstallException.
     */
    private String getDestinationTree()
    {
        String treeName = null;
        try {
            treeName = ((InstallNode)this).getDestinationLocation(0).getFileLocation().getTreeName();
        } catch (InstallException e) {
            e.printStackTrace();
        }
        return treeName;
    }

    /**
     * Asks the remote NLM to install one method from its config file. A non-zero sysCode is
     * returned before the providerCode is checked, so sysCode wins when both are set. An
     * InstallException gives -1, and 0 means success.
     */
    private int remoteCreateMethod(RemoteNLMProxy proxy, String methodDirectory){
        int res = 0; // success
        RemoteResponse response;
        
        try {
            System.out.println("NMAS: Installing method "+methodDirectory);
            // For method directory "nds" this gives
            // sys:\System\nds8temp\Products\nmasmthd\nds\config.txt.
            String installMethodPath="sys:\\System\\nds8temp\\Products\\nmasmthd\\"+methodDirectory+ "\\config.txt";
            
            System.out.println("installMethodPath: " + installMethodPath);
            
            // The path is sent as bytes in the platform default charset, with a final argument of
            // 0.
            response = proxy.sendCommand( NRNLP_INSTALL_METHOD, 
                                          installMethodPath.getBytes(), 0);
            
            if(response.sysCode != 0) {
                res = response.sysCode;
                System.out.println("Syscode error installing method: "+res);
            } else if(response.providerCode != 0) {
                res = response.providerCode;
                System.out.println("Provider code error installing method: "+res);
            } else {
                System.out.println("NMAS: Method installed successfully");
            }
        } catch(InstallException e) {
            System.out.println("Exception while installing method");
            e.printStackTrace();
            res = -1;
        }
        return res;
    }
    
    /**
     * Installs each name in methodsToBeInstalled, one at a time. On NetWare each goes through the
     * remote proxy, and elsewhere through the native wrapper with the stored credentials and the
     * given info buffers. A failed method is logged and shown in a dialog, and the loop goes on
     * with the next one. The proxy is used only on the NetWare path.
     */
    private void createSASLMethod(RemoteNLMProxy proxy, byte[] treeInfo,
                                  int treeInfoLength, byte[] serverInfo, 
                                  int serverInfoLength, byte[] destinationInfo,
                                  int destinationInfoLength)
    {
        int rc = 0;
        String[] methodArray = null;
        int i;
        //description string
        String[] rcStr = null;
        // Reads the list saved by saveSettingsToResponseFile; the loop below needs it to be
        // non-null.
        methodArray = methodsToBeInstalled;
        
        // log file
        com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),mf.getMessage("InstLog.nmasmethods"),"","","");
        com.novell.application.install.bordermanager.NBM_InstLog.serialNo++;
        
        NMASInstWrap wrap;
        
        if( Util.getOSType() != 2 ) {
            wrap = new NMASInstWrap();
        }

        // iterate through the selected methods and create each one.
        for(i=0; i < methodArray.length; i++) {	
            System.out.println("CreateNMASMethod for "+methodArray[i]);
            // OS type 2 is the same NetWare check used in registerSettingsPanels.
            if( Util.getOSType() == 2 ) {
                rc = remoteCreateMethod(proxy, methodArray[i]);
            } else {
                rc = NMASInstWrap.createNMASMethod(userName, password, treeName,
                                        "sys:\\System\\nds8temp\\Products\\nmasmthd\\"+
                                                    methodArray[i] + "\\config.txt",
                                     treeInfo, treeInfoLength, serverInfo, serverInfoLength,
                                     destinationInfo, destinationInfoLength);
                System.out.println("NMASInstallProduct.createNMASMethod returned "+rc);
            }

            if(rc != 0) {
     		rcStr = new String[1];
                // The code is turned into text so it can fill both the log row and the dialog's
                // message argument.
                rcStr[0] = (new Integer(rc)).toString();
		
                com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst("", methodArray[i],
                                                    mf.getMessage("InstLog.ERROR"), rcStr[0],mf.getMessage("InstLog.nmasmethodslink"));
                new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                msgFile.getMessage( "NMAS.createMethodFailedTitle"),
                                msgFile.getMessage("NMAS.createMethodFailedMsg", rcStr), 3, 0).dispose();
            }
            else {
                        com.novell.application.install.bordermanager.NBM_InstLog.writeToNBM_Inst("",methodArray[i],mf.getMessage("InstLog.OK"),"","");
            }
        }
    }
    
    /**
     * Finds the child whose ID is the methods container ID and walks that child's own children.
     * The method-files child is always selected. Every other child is unselected and then selected
     * again only if its ID equals the same prefix and version wrapped around one of the names in
     * methodsToBeInstalled. For example, with the list {"nds"}, only the child whose ID has "nds"
     * in that slot stays selected. Always returns 0.
     */
    int selectChildForMethod(){
        InstallNodeProxy products, child;
                
        long totalNodes = ((InstallContainer)this).getChildCnt();
        
        for (int i = 0; i < totalNodes; i++) {
            products = ((InstallContainer)this).getChild( i);
            // IDs are trimmed before comparison, so stray spaces around an ID still match.
            if(((InstallObjectProxy)products).getIDName().trim().equals("Novell:NMASMethods:1.0.0")){
                long totalLeafNodes = products.getChildCnt();
            
                for (int j = 0; j < totalLeafNodes; j++) {
                    child = products.getChild(j);
                    System.out.println("Node Searched: "+((InstallObjectProxy)child).getIDName());
                    if(!((InstallObjectProxy)child).getIDName().trim().equals("Novell:NMASMethodFiles:1.0.0")){
                        // Unselecting first means a method dropped from the list is deselected
                        // even if it was selected before.
                        child.unSelect();
                        boolean select=false;
                        // The inner search stops at the first matching name, so a duplicate in the
                        // list has no further effect.
                        for(int k=0;k<methodsToBeInstalled.length;k++){
                            if(((InstallObjectProxy)child).getIDName().trim().equals("Novell:"+methodsToBeInstalled[k]+":1.0.0")){
                                System.out.println("Node found "+j+" " + ((InstallObjectProxy)child).getIDName());
                                select=true;
                                break;
                            }
                        }
                        if(select){
                            child.select();
                        }
                    }else{
                        child.select();
                    }
                }
            }
        }
        return 0;
    }
    
    public String getTreeName(){
        // Static value copied in registerSettingsPanels; null before that runs.
        return treeName;
    }
    
    public String getUserName(){
        // Static value copied in registerSettingsPanels, with any single leading dot removed.
        return userName;
    }
    /**
     * Copies two NLMs from a fixed temporary directory on the server's SYS volume into the DOS
     * partition's current working directory, and copies their message files into its nls\4
     * subdirectory. The DOS partition is reached through the static serverName field. Any
     * exception is printed and gives false; otherwise the result is true.
     */
    public boolean doDosConfiguration(String serverName)
    {
        String currentDosPath;
        String tempPath;
        NetWareDos dos = null;
        String dosPath = "";
        String sourcePath = "";
        
        try {
            
            tempPath = System.getProperty("java.io.tmpdir");
            
            if( tempPath == null ) {
                tempPath = "C:\\TEMP";
            }
            // Whatever the system property gave, the source directory used below is this fixed
            // volume path.
            tempPath = "sys:\\etc\\proxy\\temp\\";
            
            // get access to the DOS partition on the destination server
            dos = new NetWareDos(this.serverName, false);
            
            if(dos == null) {
                System.err.println("Error, unable to access NetWare Dos partition");
                return false;
            }
            
            
            currentDosPath = dos.getDosCurrentWorkingPath();
            System.out.println("dos path: "+currentDosPath);
            
            
            // The last argument, 8, is passed unchanged to every copy call.
            dos.copyToDos(tempPath, "masv.nlm", currentDosPath, "masv.nlm",8);
            dos.copyToDos(tempPath, "ndsaudit.nlm", currentDosPath, "ndsaudit.nlm",8);
            
            // msg files into nls/4
            sourcePath = tempPath + "\\" + "nls\\4";
            dosPath = currentDosPath + "\\" + "nls\\4";
            
            // The message files come from the nls\4 folder under the source directory and go to
            // the matching folder on the DOS side.
            dos.copyToDos(sourcePath, "masv.msg", dosPath, "masv.msg", 8);
            dos.copyToDos(sourcePath, "ndsaudit.msg", dosPath, "ndsaudit.msg", 8);
            
        } catch (Exception exception) {
            // log an exception
            
            System.err.println(exception);
            exception.printStackTrace();
            
            return false;
        }
        return true;
    }
    
    /**
     * Resolves three things in turn: the server entry at path tree/server.context (for example
     * "TREE/srv1.ou.o"), its root tree entry, and the tree's namespace. Each lookup retries once
     * per second; a failure with the count already above 50 returns false, so each stage gives up
     * after 51 retries, about 51 seconds. It then extends the schema and stores the namespace and
     * tree entry for doEEConfig.
     */
    public boolean ndsConfig() {
        NDSNamespaceImpl namespace = new NDSNamespaceImpl();
        
        // just grab the resource
        ObjectEntry oe1 = null, oe11 = null;
        InstallLocationProxy iLoc = null;
        int retries = 0;
        
        
        // get the server and tree entries for the server to "config"
        String nsPath = treeName + "/" +
                        serverName + "." + serverContext;
        
        System.out.println("Namespace path for server "+nsPath);
        
        try {
         // Any exception from the lookup counts as a failed attempt and is printed before the next
         // try.
         while(oe1 == null) {
            try {
                oe1 = namespace.getObjectEntry(nsPath);
            }catch(Exception ondfe){
                if(retries>50) return false;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
                retries++;
                System.err.println ("Caught: " + ondfe);
                System.err.println ("Trying again...");
                oe1 = null;
                
            }
         }
            // The retry count is reset so each stage gets its own budget of attempts.
            retries = 0;
            while(oe11 == null) {
            try {
                // The root of the server entry is used as the tree entry for the schema and policy
                // steps.
                oe11 = oe1.getRoot();
            }catch(Exception ondfe){
                if(retries>50) return false;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
                retries++;
                System.err.println ("Caught: " + ondfe);
                System.err.println ("Trying again...");
                oe11 = null;
            }
            }
            System.out.println("Got serverOE and treeOE");
            
            retries = 0;
            namespace = (NDSNamespaceImpl)oe11.getObjectType().getNamespace();
            // After a null result, the namespace is fetched again before the retry limit is
            // checked, so a success on the last fetch is still used.
            while(namespace == null)
            {
                System.err.println("Error, unable to get namespace, trying again..");
                namespace = (NDSNamespaceImpl)oe11.getObjectType().getNamespace();
                if(retries> 50) return false;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
                retries++;
                
            }
            
            // The location argument is passed as null.
            boolean status = extendSchema(namespace, iLoc, oe11);
            // These are stored whatever extendSchema returns, so doEEConfig still runs after a
            // failed extension.
            oEntry = oe11; // the tree object entry.
            namespaceImpl = namespace;
            return status;
        }catch(NoClassDefFoundError gecke){
            System.out.println("Error in loading Namespace ");
            // schFailCause is static and only appended to, so causes from earlier calls stay in
            // the text logged by ipApplySettings.
            schFailCause =  schFailCause.concat("NoClassDefFoundError ");
            return false;
        }
    }
    
    /**
     * Applies three schema files from sys:\system\schema in one call. An SPIException or
     * NullPointerException is printed, its class name is appended to schFailCause, and false is
     * returned. Other exceptions are not caught here.
     */
    private static boolean extendSchema(NDSNamespaceImpl namespace, InstallLocationProxy iLoc, ObjectEntry oe11) {
        boolean ret = true; //Return bit
        try {
            String schemaFiles[] = new String[3];
            
                        schemaFiles[0] = "sys:\\system\\schema\\nmas.sch";
                        schemaFiles[1] = "sys:\\system\\schema\\masv.sch";
                        schemaFiles[2] = "sys:\\system\\schema\\nspm.sch";
            
            com.novell.security.japi.nds.ExtendSchema.extendSchema(namespace, oe11, schemaFiles);
        }catch(SPIException spiException) {
            //Call failed. Log an message and proceed
            spiException.printStackTrace();
            
            schFailCause =  schFailCause.concat("SPIException ");
            ret =  false;
        }catch(NullPointerException npe) {
            
            npe.printStackTrace();
            
            schFailCause =  schFailCause.concat("NullPointerException ");
            ret = false;
            
        }
        
        return ret;
    }
    
    /**
     * Finds the login policy object in the "Security" container under the given tree entry. It
     * reads the policy's current flags, builds a new policy with config, and writes it unless the
     * flags block it. If bit 0x02 of the old first flag byte is set, the write is skipped. If bit
     * 0x04 is set instead, the write happens only when the new flags have 0x02 set. With no old
     * flags, the write always happens. Returns false only when the lookup fails.
     */
    private boolean doEEConfig(NDSNamespace namespace, ObjectEntry eeOE) {
        ObjectEntry loginPolicy, securityContainerOE;
        loginPolicy = securityContainerOE = null;
        try {
            securityContainerOE = ((AdminNamespace) namespace).getObjectEntry(eeOE, "Security");
            
            loginPolicy = NMASDSUtil.getLoginPolicyObject(namespace, securityContainerOE);
            if(loginPolicy == null)
            {
                System.err.println("Error, unable to get login policy object entry");
                return false;
            }
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        NMASPO po = new NMASPO();
        
        // The existing policy is read first so its flags can decide whether the new one may
        // replace it.
        po.readPO(namespace, loginPolicy);
        byte[] oldflags = po.getFlags();
        
        // create a new NMASPolicyObject object.
        NMASPO newPO = this.config(eeOE.getName());
        
        if(newPO != null) {
            boolean wp = true;
            byte[] newflags = newPO.getFlags();
            
            if(oldflags != null) {
                // check for global disable bit and don't replace the policy
                // if the global disable bit is set.
                if((oldflags[0] & 0x02) != 0) {
                    // For example, old flags 0x06 stop the write here, because 0x02 is tested
                    // before 0x04.
                    wp = false;
                    // check to see if it is one of the methods we need then
                    // check to see if the extended disable flag is set
                } else if((oldflags[0] & 0x04) != 0) {
                    // With old flags 0x04, new flags of 0x00 skip the write and 0x02 allows it.
                    if((newflags[0] & 0x02) == 0)
                        wp = false;
                }
            }// end oldflags.
            
            // If the test for WP came back true then write the policy object
            // to the tree.
            if(wp) {
                if (newPO.writePO(namespace, loginPolicy) == false) {
                    System.out.println("Error! NMASPO.writePO returned false");
                    return true;
                }else
                    System.out.println("PO written");
            }else
                System.out.println("PO not written");
        }
        return true;
    }
    
    /**
     * Builds a new policy object keyed to the given name and the current time. The buffer holds a
     * fixed string, the lower-cased name, the low four bytes of the millisecond clock, and a
     * second fixed string. It is hashed with SHA-1, giving a 20-byte digest. Returns null if SHA-1
     * is unavailable. The result differs on each call because the time is part of it.
     */
    public static NMASPO config(String server) {
        NMASPO newPO = null;
        byte[] desc  = new byte[1];
        int  ssoCapable;
        long time;
        desc[0]     = (byte) 0x82;
        ssoCapable  = 0;
        MessageDigest sh;
        
        try {
            // create the string to hash
            String one = "Timpanogos";
            String two = "6,105,132";
            time = (new Date()).getTime();
            // The buffer is sized from character counts: for a four-character name it is 10 + 4 +
            // 4 + 9 = 27 bytes.
            byte[] toHash = new byte[one.length() + server.length() + 4 +
                                     two.length()];
            
            byte[] oneb = one.getBytes();
            int i = 0, j = 0;
            for( ; j < one.length(); i++, j++)
                toHash[i] = oneb[j];
            
            //server must be lowercase
            byte[] twob = server.toLowerCase().getBytes();
            j = 0;
            for( ; j < server.length(); i++, j++)
                toHash[i] = twob[j];
            
            // Low byte first: a time whose low 32 bits are 0x12345678 is stored as 0x78, 0x56,
            // 0x34, 0x12.
            toHash[i++] = (byte) (time & 0x00000000000000ffL);
            toHash[i++] = (byte) ((time & 0x000000000000ff00L) >> 8);
            toHash[i++] = (byte) ((time & 0x0000000000ff0000L) >> 16);
            toHash[i++] = (byte) ((time & 0x00000000ff000000L) >> 24);
            
            byte threeb[] = two.getBytes();
            j = 0;
            for( ; j < two.length(); i++, j++)
                toHash[i] = threeb[j];
            
            // SHA-1 is a standard algorithm name for MessageDigest, so the catch below covers only
            // a runtime that lacks it.
            sh = MessageDigest.getInstance("SHA-1");
            byte[] newdigest = sh.digest(toHash);
            
            ssoCapable = 131072;
            // The time is cast to int, which keeps only its low 32 bits, the same bits that went
            // into the hash.
            newPO = new NMASPO(ssoCapable, (int) time, desc, newdigest);
            
        }catch (NoSuchAlgorithmException nsae) {
            System.out.println("Exception thrown during config");
        }
        return newPO;
    }
    
    /**
     * Always returns true.
     */
    public static boolean canDoNT()
    {
        return true;
    }
    
    /**
     * Always returns true.
     */
    public static boolean canDoRADIUS()
    {
        return true;
    }
}
