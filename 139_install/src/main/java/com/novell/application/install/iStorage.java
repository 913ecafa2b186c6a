/*
 * Installs and removes a storage product on a NetWare server by driving the REGSVR module with
 * console commands, and edits autoexec.ncf and the Apache2 configuration. initialize resets every
 * setting and reads the response file; registerSettingsPanels adds a settings panel unless
 * prompting is off. Values from the panel or response-file helper sit in text fields, each paired
 * with an Exists flag that alone decides whether the value is sent. saveSettingsToResponseFile
 * sets the upgrade flag that applySettings later reads to choose a full or an upgrade bootstrap;
 * without that call the flag stays false and a full bootstrap runs. Uninstall mode undoes the file
 * edits, clears REGSVR and deletes a settings file.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Vector;

public class iStorage extends InstallProduct
{
	static final long serialVersionUID = 6961990596294906052L;
	transient String location;
    transient String allowSummary;
    /**
     * Response file from the toolkit; initialize sets it, and registerSettingsPanels only asks drf
     * for strings when this is non-null.
     */
    ResponseFile rf = null;
    /**
     * Response-file helper built only when rf exists; it reads values in registerSettingsPanels
     * and writes them in saveSettingsToResponseFile.
     */
    private doResponseFile drf = null;
    /**
     * False only when the response file's Prompt key is "false" in any letter case; it then
     * suppresses both the panel and the write-back of settings.
     */
    private boolean prompt = true;
    /**
     * Created once on first registration and reused on later calls, so the panel keeps what the
     * user entered.
     */
    private iStoragePanel isp = null;  // Panel for settings
   

    // Settings 
    
    private String primaryDomainText = null;
    /**
     * Each setting below has a value plus a separate Exists flag, and the two are set
     * independently; layoutBootStrap tests only the flags, so a value whose flag is false is never
     * sent even if it is non-null.
     */
    private boolean primaryDomainTextExists = false;
    
    private String primaryContextText = null;
    private boolean primaryContextTextExists = false;
    
    private String secondaryDomainText = null;
    private boolean secondaryDomainTextExists = false;
    
    private String secondaryContextText = null;
    private boolean secondaryContextTextExists = false;

    private String tertiaryDomainText = null;
    private boolean tertiaryDomainTextExists = false;
    
    private String tertiaryContextText = null;
    private boolean tertiaryContextTextExists = false;
    
    private String proxyUsernameText = null;
    private boolean proxyUsernameTextExists = false;
    
    private String proxyPasswordText = null;
    private boolean proxyPasswordTextExists = false;

    private String proxyHostnameText = null;
    private boolean proxyHostnameTextExists = false;

    private String proxyHostportText = null;
    private boolean proxyHostportTextExists = false;

    private String iFolderIPText = null;
    private boolean iFolderIPTextExists = false;
    
    private String iFolderPortText = null;
    private boolean iFolderPortTextExists = false;
    
    // Install Server Name string
    private String installServerName = null;
    private boolean installServerNameExists = false;
    private String sServerName = null;
    private String sWebServerName = null;
    private boolean m_bUninstall = false;
    
    // Debug Variables.
    static boolean bDebug = false;
    /**
     * True when the product was already installed at saveSettingsToResponseFile time; it selects
     * layoutBootStrapUpgrade over layoutBootStrap in applySettings.
     */
    private boolean m_bUpgrade = false;
    /**
     * Node name looked up in both the shipping and the installed profile by the Apache2 checks.
     */
    private static final String APACHE2_NODE_NAME = "Apache2 Webserver";
   
   /**
    * Stays null until openLogFiles succeeds; writeLog drops every message while it is null.
    */
   transient InstallLog lf;

    // End Debug Variables
    public iStorage()
    {
       
    }
 
    public void initialize()
    {
    	super.initialize();
    	
        System.out.println("iStorage::initialize entry");
        
        // Resetting first clears rf, so a missing response file leaves rf null and drf from any
        // earlier run unused by the null checks that follow.
        initVariables();
        
        rf = ToolKit.getDefaultToolKit().getResponseFile();
        if (rf != null)
          {
             // A missing Prompt key keeps the default true set by initVariables; any value other
             // than "false" also means prompt.
             String respPrompt = rf.getString(getIDName(), "Prompt");
             if (respPrompt != null)
             {
                 if (respPrompt.toLowerCase().equals("false"))
                     prompt = false;
                 else
                     prompt = true;
             }
             drf = new doResponseFile(this, rf, getIDName());
        }
      
          
        System.out.println("iStorage::initialize exit");
        return;
        
    }

    private void initVariables()
    {
        // Set back to correct defaults
        
        prompt = true;
        primaryDomainText = null;
        primaryDomainTextExists = false;
        primaryContextText = null;
        primaryContextTextExists = false;

        secondaryDomainText = null;
        secondaryDomainTextExists = false;
        secondaryContextText = null;
        secondaryContextTextExists = false;
        
        tertiaryDomainText = null;
        tertiaryDomainTextExists = false;
        tertiaryContextText = null;
        tertiaryContextTextExists = false;

        proxyUsernameText = null;
        proxyUsernameTextExists = false;
        proxyPasswordText = null;
        proxyPasswordTextExists = false;
        proxyHostnameText = null;
        proxyHostnameTextExists = false;
        proxyHostportText = null;
        proxyHostportTextExists = false;
        iFolderIPText = null;
        iFolderIPTextExists = false;
        // Unlike the other values, the iFolder port resets to an empty string rather than null;
        // the Exists flag still decides whether it is used.
        iFolderPortText = "";
        iFolderPortTextExists = false; 
        installServerName = null;
        installServerNameExists = false;

        rf = null;
    }
    
    public void registerSettingsPanels(PanelManager pm)
    {
     	super.registerSettingsPanels(pm);
    	boolean bRegisterPanel = false;
        System.out.println("iStorage::registerSettingsPanels entry");
   
        // Lets the response-file helper fill the settings before the panel is built, so the panel
        // can start from those values.
        if (rf != null)
            drf.getStrings();
        
        // Instantiate the panel only if the response file doesn't turn prompting off
        if ( prompt == true)
        {
        	if (isp == null) {
                isp = new iStoragePanel(this);  // this = our iStorage class
                isp.generateiStoragePanel();
        	}
        	
        	try {
        		// The panel is added only for a fresh install; if the installed check throws, the
        		// panel is still added, so a failed check is handled like not installed.
        		if ( !Util.isProductInstalled("iStorage")) {
                System.out.println("iStorage::registerSettingsPanels iStorage is not installed");
        		System.out.println("iStorage::registerSettingsPanels registering panel with install");   
        		bRegisterPanel = true;
            	} // End if
        	}
        	catch (Exception e) {
        		bRegisterPanel= true;
        	}
    	
        	if (bRegisterPanel) {
            	pm.addPanel(this.getIDName(), isp);
        	}
        	
        }
      
        System.out.println("iStorage::registerSettingsPanels exit");
        
    }
    
    /**
     *	This method checks that Apache2 is available when the product is selected
     *	in an interactive install.
     *
     *	@return false if the user chose to go back and select Apache2, true otherwise
     */
    public boolean validateSelectionState(boolean currentState, boolean isRemove)
    {
    	System.out.println("iStorage::validateSelectionState entry");
    	// Only an interactive selection (not silent, and currentState true) triggers the Apache2
    	// check, whose answer is returned directly; deselection and silent installs always return
    	// true.
    	if((!ToolKit.getDefaultToolKit().isSilentInstall()) && currentState)
    	{
    		return checkIfApache2IsInstalled();
    	}
         
    	System.out.println("iStorage::validateSelectionState exit");
    	return true;
    }
    
    
    public void applySettings()
    {

        super.applySettings();
        System.out.println("iStorage::applySettings entry");

        // Server name read for this call only; the bootstrap methods fetch it again themselves.
        String sServerName = ToolKit.getDefaultToolKit().getServerName();

        // Write the bootstrap configuration.

        try
        {
            
            // m_bUpgrade comes from saveSettingsToResponseFile; if that never ran, it is false and
            // the full bootstrap with credentials and domains is written.
            if( m_bUpgrade ) {
                System.out.println("iStorage::applySettings writing upgrade bootstrap");
                layoutBootStrapUpgrade();	

               } else {
            	   System.out.println("iStorage::applySettings writing full bootstrap");
            	   layoutBootStrap();	
               	}

                        
            // Update the autoexec.ncf

            modifyConfigurationFiles modFiles = new modifyConfigurationFiles();
         
            // The true argument adds the entries; nodeRemove passes false to take them out.
            modFiles.modifyAutoexecNCF(true);
            
            // Update the Apache2 conf file.

            modFiles.modifyApacheConfFile(true);
                        
			// Indicate that a reboot will be required
            ToolKit.getDefaultToolKit().setRebootServer(true);

        }	// try()
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("iStorage: Error applying settings " + e);
        }
        
        System.out.println("iStorage::applySettings exit");
    }
    
   /**
    * Decodes UTF-8 into 16-bit characters and writes each as two bytes, low byte first, so the
    * output is twice the number of decoded characters. A lead byte below 0x80 is one character, a
    * lead below 0xE0 takes one continuation byte, anything higher takes two. Example: 0x41 gives
    * 41 00; 0xC3 0xA9 gives ((0x03 << 6) | 0x29) = 0xE9, written as E9 00. Empty input gives an
    * empty array.
    */
   private byte [] utf8ToUni(byte[] pszUtf8String, int lUtf8Len) {
       Vector vStr = new Vector();
       char uChar;
       int pCnt = 0;
       while (pCnt < lUtf8Len){
           // Masking with 0xff turns the signed byte into 0 to 255 before comparing with 0x80.
           uChar  = (char)(0xff & (int)pszUtf8String[pCnt++]);
           if (uChar >= 0x80) {
               if (uChar < 0xe0) {
                   uChar = (char) (((uChar & 0x3f) << 6) | (((char)pszUtf8String[pCnt++] & 0x3f)));
               }else {
                   uChar = (char) (((uChar & 0x3f) << 12) | (((char)pszUtf8String[pCnt++] & 0x3f) << 6) | (((char)pszUtf8String[pCnt++] & 0x3f)));
               }
           }
           // Low byte first, then high byte, per decoded character.
           vStr.addElement(new Integer((uChar & 0x00ff)));
           vStr.addElement(new Integer(((uChar & 0xff00) >> 8)));
       }
       
       byte[] uniStr = new byte[vStr.size()];
       for (int i = 0; i < vStr.size(); i++)
           uniStr[i] = ((Integer)vStr.elementAt(i)).byteValue();
       
       return uniStr;
   }
   
   private static String byteToHex(byte b)  {
	   char hexDigit[] = {
	       	      '0', '1', '2', '3', '4', '5', '6', '7',
	       	      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	       	    };
	       	    // The shift result is masked to 4 bits so negative bytes still index the table;
	       	    // for example (byte)0xE9 gives "e9".
	       	    char[] array = {hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]};
	       	    return new String(array);
   }
    /**
     * Concatenates two lowercase hex digits per byte, so n bytes give a 2n-character string; an
     * empty array gives "".
     */
    private String bytesToNumericString(byte[] mwBytes) {

       String strValue = "";
      
       for(int i = 0; i < mwBytes.length; i++) {
           strValue += byteToHex(mwBytes[i]);
       }
       
       return strValue;
   }
   
   /**
    * Transforms pwBuff in place and returns the same array. Each byte is XORed with the current
    * key byte and with key[0] times the key index; that key byte then adds its right neighbour, or
    * key[0] for the last one, and is bumped to 1 if it lands on zero. The index cycles through the
    * four key bytes, so the result depends on byte position as well as value.
    */
   private byte[] proxyPwEncrypt(byte[] pwBuff, int pwLen)  {

       byte keyPhrase[] = { 0x00, 0x00, 0x00, 0x00 };

       int keyLen = 4;
       int keyIndex = 0;
       // The loop counts from 1 to pwLen and addresses index - 1, so exactly pwLen bytes are
       // processed from the start of the buffer.
       for(int index = 1; index <= pwLen; index++) {

           pwBuff[index - 1] ^= keyPhrase[keyIndex] ^ (keyPhrase[0] * keyIndex);

           keyPhrase[keyIndex] += keyIndex < (keyLen - 1) ? 
                                   keyPhrase[keyIndex + 1] : keyPhrase[0];

           if (keyPhrase[keyIndex] == 0) {
               keyPhrase[keyIndex]++;
           }

           keyIndex++;
           if (keyIndex >= keyLen)
               keyIndex = 0;
       }
       return pwBuff;
   }


    public void layoutBootStrap()
    {
        System.out.println("iStorage::layoutBootStrap entry");
 
        try
        {

            FileLocation installDir;
            String destDir;
            String serverName;
            
            // Get the server name to launch RegSvr
            
            destDir = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
            serverName = ToolKit.getDefaultToolKit().getServerName();
            
            RemoteNLMProxy rProxy = new RemoteNLMProxy(serverName);

            // Check that the install directory has the required files

            installDir = new FileLocation( destDir + "/XTIER");
            
            // Runs before the regsvr.nlm check; if it throws, the outer catch skips every REGSVR
            // command.
            installDir.validate(true,true);

            // Check if the regsvr.nlm is present
            
            if ( installDir.fileExists("regsvr.nlm") == true)
            {
                // The module is loaded from the fixed SYS:\XTIER path, while the existence check
                // above uses the destination path.
                Util.loadNLM("SYS:\\XTIER\\REGSVR", serverName);
                
                try
                {
                    // Waits five seconds so REGSVR is loaded before console commands are sent to
                    // it; without the pause the first commands can reach a module that is not yet
                    // running.
                    Thread.currentThread().sleep(5000);  // Wait for the NLM to load before trying 
                                        //to execute.
                                    
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    System.out.println("iStorage: Error trying to sleep after RegSvr load " + e);

                }


                // Sent first, before any credentials or domains are written.
                rProxy.executeConsoleCommand("REGSVR \"SET_STATIC_CONFIGURATION\"");
 
             // Set user
           
                String consoleCommandUnx = "REGSVR \"UNX=";
                // The user value is built as: the fixed node-name string, then the username bytes,
                // then one zero byte; the whole buffer is widened to two bytes per character,
                // transformed by proxyPwEncrypt and sent as hex. A null username throws here, and
                // the outer catch then skips every later command.
                byte mwUnx[] = getProxyUsername().getBytes("UTF-8");
                String mwNodeName = "{44C20DBF-72E3-4A5C-A86E-E6243D03B3F6}";
                byte mwNodeNameBytes[] = mwNodeName.getBytes("UTF-8");
                byte mwUnhashed[] = new byte[mwNodeNameBytes.length + mwUnx.length + 1];
                System.arraycopy(mwNodeNameBytes, 0, mwUnhashed, 0, mwNodeNameBytes.length);
                System.arraycopy(mwUnx, 0, mwUnhashed, mwNodeNameBytes.length, mwUnx.length);
                // The trailing zero becomes a 00 00 character after widening, so the encoded
                // username ends with a terminator.
                mwUnhashed[mwNodeNameBytes.length + mwUnx.length] = 0;
                byte mwUniBytes[] = utf8ToUni(mwUnhashed, mwUnhashed.length);
                byte mwEncrBytes[] = proxyPwEncrypt(mwUniBytes, mwUniBytes.length);
                String mwEncrNumeric = bytesToNumericString(mwEncrBytes);
                consoleCommandUnx += mwEncrNumeric;
                
                rProxy.executeConsoleCommand(consoleCommandUnx + "\"");
  
                // Set password
                
                String consoleCommandPwx = "REGSVR \"PWX=";
                // Unlike the username, the password is sent without the node-name prefix and
                // without a trailing zero.
                byte mwPwx[] =  getProxyPassword().getBytes("UTF-8");
                byte mwPwxUniBytes[] = utf8ToUni(mwPwx, mwPwx.length);
                byte mwPwxEncrBytes[] = proxyPwEncrypt(mwPwxUniBytes, mwPwxUniBytes.length);
                String mwPwxEncrNumeric = bytesToNumericString(mwPwxEncrBytes);
                consoleCommandPwx += mwPwxEncrNumeric;
                
                rProxy.executeConsoleCommand(consoleCommandPwx + "\"");

                // Clear domain and context before adding new ones
                
                rProxy.executeConsoleCommand("REGSVR \"CLEAR_AUTH_DOMAINS\"");
                
                // Add domain 1 and context 1 (if present)
                
                if (existsPrimaryDomainText())
                {
                	// The context is appended after a colon only when its own flag is set; a
                	// context whose domain flag is false is never sent.
                	if (existsPrimaryContextText())
                    	rProxy.executeConsoleCommand("REGSVR \"DOMAIN1=" + getPrimaryDomain() + ":" +
                                                     getPrimaryContext() + "\"");
                	else
                		rProxy.executeConsoleCommand("REGSVR \"DOMAIN1=" + getPrimaryDomain()  + "\"");
                }
                
                // Add domain 2 and context 2 (if present)

                if (existsSecondaryDomainText())
                {
                	if (existsSecondaryContextText())
                    	rProxy.executeConsoleCommand("REGSVR \"DOMAIN2=" + getSecondaryDomain() + ":" +
                                                     getSecondaryContext() + "\"");
                	else
                		rProxy.executeConsoleCommand("REGSVR \"DOMAIN2=" + getSecondaryDomain() + "\"");
                }
                
                // Add domain 3 and context 3 (if present)

                if (existsTertiaryDomainText())
                {
                	if (existsTertiaryContextText())
                    	rProxy.executeConsoleCommand("REGSVR \"DOMAIN3=" + getTertiaryDomain() + ":" +
                                                     getTertiaryContext() + "\"");
                	else
                		rProxy.executeConsoleCommand("REGSVR \"DOMAIN3=" + getTertiaryDomain() + "\"");
                }
                
                // Set iFolder Web Access server name. Port can be added using IP:Port format or port can be added by using
                // the IFOLDER_SECURE_PORT.
                
                if (existsiFolderIPText() && existsiFolderPortText())
                    rProxy.executeConsoleCommand("REGSVR \"IFOLDER_SERVER=" + getiFolderIP() + ":" + getiFolderPortText() + "\"");
                else if (existsiFolderIPText() && !existsiFolderPortText())
                	rProxy.executeConsoleCommand("REGSVR \"IFOLDER_SERVER=" + getiFolderIP() + "\"");
                
                // If a proxy host port is set then add it as the secure port.
                
                if (existsProxyHostportText())
                	rProxy.executeConsoleCommand("REGSVR \"IFOLDER_SECURE_PORT=" + getProxyHostport() + "\"");
            
            }
            else
            {
                System.out.println("iStorage: Error regsvr.nlm is not present in directory");

            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("iStorage: Error laying out the bootstrap " + e);

        }
        System.out.println("iStorage::layoutBootStrap exit");
     
    }
    
    /**
     * Same module loading as layoutBootStrap, but it sends only SET_STATIC_CONFIGURATION, with no
     * five-second wait and no credentials, domains or iFolder values.
     */
    public void layoutBootStrapUpgrade()
    {
        System.out.println("iStorage::layoutBootStrapUpgrade entry");
 
        try
        {

            FileLocation installDir;
            String destDir;
            String serverName;

            // Get the server name to launch RegSvr
            
            destDir = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
            serverName = ToolKit.getDefaultToolKit().getServerName();
            
            RemoteNLMProxy rProxy = new RemoteNLMProxy(serverName);

            // Check that the install directory has the required files

            installDir = new FileLocation( destDir + "/XTIER");
            
            installDir.validate(true,true);

            // Check if the regsvr.nlm is present
            
            if ( installDir.fileExists("regsvr.nlm") == true)
            {
                Util.loadNLM("SYS:\\XTIER\\REGSVR", serverName);
                
             
                rProxy.executeConsoleCommand("REGSVR \"SET_STATIC_CONFIGURATION\"");
 
            }
            else
            {
                System.out.println("iStorage: Error regsvr.nlm is not present in directory");

            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("iStorage:layoutBootStrapUpgrade Error laying out the bootstrap " + e);

        }
        System.out.println("iStorage::layoutBootStrapUpgrade exit");
     
    }
    

    public void saveSettingsToResponseFile()
    {
        super.saveSettingsToResponseFile();

        System.out.println("iStorage::saveSettingsToResponseFile entry");
        try
        {
        	// Records the upgrade flag for applySettings; an exception from the check is treated
        	// as not installed, which leads to a full bootstrap.
        	if(Util.isProductInstalled("iStorage")==true)
        	{
               	System.out.println("iStorage::saveSettingsToResponseFile iStorage is installed");
        		m_bUpgrade = true;
        	}
        	else
        	{
               	System.out.println("iStorage::saveSettingsToResponseFile iStorage is not installed");
        		m_bUpgrade = false;
        	}
        }catch(Exception e)
        {
          	System.out.println("iStorage::saveSettingsToResponseFile iStorage is not installed");
    		m_bUpgrade = false;
        }

        // Settings are written back only when prompting was on and a helper exists, so a
        // non-prompting response file is left as it was.
        if (prompt && drf != null)
        {
            drf.setStrings();
        }
        System.out.println("iStorage::saveSettingsToResponseFile exit");
            	
    }


    /**
     * Clears all REGSVR settings, loading the module first if needed; rootPath is used only to
     * find the XTIER directory when the module is not already loaded.
     */
    public void removeBootStrap(String rootPath)
    {
        System.out.println("iStorage::removeBootStrap entry");
      
        try
        {
            FileLocation installDir;
            String serverName;

            // Get the server name to launch RegSvr

            serverName = ToolKit.getDefaultToolKit().getServerName();
            
            RemoteNLMProxy rProxy = new RemoteNLMProxy(serverName);
            
            // If the module is already loaded, CLEAR_ALL is sent at once and rootPath is not
            // checked.
            if ( rProxy.isNLMLoaded("REGSVR.NLM"))
            {
            	System.out.println("iStorage::Regsvr.nlm is loaded");
                rProxy.executeConsoleCommand("REGSVR \"CLEAR_ALL\"");
            }
            else
            {
            	System.out.println("iStorage::Regsvr.nlm is not loaded");
                // Check that the install directory has the required files
                installDir = new FileLocation( rootPath + "/XTIER");
                // Here validate is called with false as its second argument and its result tested,
                // so a missing XTIER directory is logged and skipped.
                if (installDir.validate(true,false))
                {
                    if (installDir.fileExists("regsvr.nlm"))
                    {
                        Util.loadNLM("SYS:\\XTIER\\REGSVR", serverName);
                        // Unlike layoutBootStrap, the command follows the load directly with no
                        // pause.
                        rProxy.executeConsoleCommand("REGSVR \"CLEAR_ALL\"");
                    }
                    else
                        System.out.println("iStorage: Regsvr.nlm not present");
                    
                }
                else
                	System.out.println("iStorage: XTier directory not present");
            }
            
            }
            catch (Exception e)
            {
                e.printStackTrace();
                System.out.println("iStorage: Error cleaning out the bootstrap " + e);

            }
            System.out.println("iStorage::removeBootStrap exit");
         
        }

    public int nodeRemove(byte remove, InstallLocationProxy destFolder)
        throws InstallException
    {
    	System.out.println("iStorage::nodeRemove entry");
    	String emode=ToolKit.getDefaultToolKit().getInstallationMode();
    	System.out.println("iStorage::nodeRemove install mode="+emode);
    	// Outside Uninstall mode (compared ignoring case) the method returns 0 at once and does
    	// not call super.nodeRemove.
    	if(!emode.equalsIgnoreCase("Uninstall")) {
    		return 0;
    	}
    	
        // Remove the configuration file changes
        try
        {
            modifyConfigurationFiles modFiles = new modifyConfigurationFiles();
            // False removes the autoexec.ncf and Apache2 entries that applySettings added with
            // true.
            modFiles.modifyAutoexecNCF(false);
            modFiles.modifyApacheConfFile(false);

            String rootPath = null;
                       
            // Picks SYS: or the destination path of location 0 as the root for removeBootStrap and
            // for the settings file directory.
            if(ToolKit.getDefaultToolKit().getInstallationMode()=="Uninstall")
            {
            	rootPath = new String("SYS:");
            }
            else
            	rootPath = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
            	
            removeBootStrap(rootPath);

            // Remove the configuration file

            FileLocation installDir = new FileLocation( rootPath + "/WEBAPPS\\NETSTORAGE\\WEB-INF\\CLASSES");
            // A throw here skips the settings.properties deletion, but super.nodeRemove below
            // still runs.
            installDir.validate(true,true);
            
            if ( installDir.fileExists("settings.properties") == true)
            {
                installDir.delete("settings.properties");
            }
            
         }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("iStorage: Error removing settings " + e);
        }
        // Called after the local cleanup whether or not it failed; the method returns 0 in every
        // case.
        super.nodeRemove(remove, destFolder);

        System.out.println("iStorage::nodeRemove exit");
        return 0;
    }

 /*
 * ------------------------------------------
 * Getters and setters for iStorage values
 * ------------------------------------------
*/


    public String getPrimaryDomain()
    {
        // Each setting has a plain getter and setter plus a separate Exists setter and test;
        // setting a value does not set its flag, so callers must set both for layoutBootStrap to
        // use the value.
        return this.primaryDomainText;
    }


    public void setPrimaryDomain(String domain)
    {
        this.primaryDomainText = domain;
        return;
    }
    
    public void setPrimaryDomainExists(boolean exists)
    {
        primaryDomainTextExists = exists;
        return;
    }

    public boolean existsPrimaryDomainText()
    {
        return this.primaryDomainTextExists;
    }

    public String getPrimaryContext()
    {
        return this.primaryContextText;
    }


    public void setPrimaryContext(String context)
    {
        this.primaryContextText = context;
        return;
    }
    public void setPrimaryContextExists(boolean exists)
    {
        primaryContextTextExists = exists;
        return;
    }

    public boolean existsPrimaryContextText()
    {
        return this.primaryContextTextExists;
    }
    

    public String getSecondaryDomain()
    {
        return this.secondaryDomainText;
    }


    public void setSecondaryDomain(String domain)
    {
        this.secondaryDomainText = domain;
        return;

    }

    public void setSecondaryDomainExists(boolean exists)
    {
        this.secondaryDomainTextExists = exists;
        return;
    }

    public boolean existsSecondaryDomainText()
    {
        return this.secondaryDomainTextExists;
    }

    public String getSecondaryContext()
    {
        return this.secondaryContextText;
    }


    public void setSecondaryContext(String context)
    {
        this.secondaryContextText = context;
        return;
    }
    public void setSecondaryContextExists(boolean exists)
    {
        secondaryContextTextExists = exists;
        return;
    }

    public boolean existsSecondaryContextText()
    {
        return this.secondaryContextTextExists;
    }
    

    public String getTertiaryDomain()
    {
        return this.tertiaryDomainText;
    }


    public void setTertiaryDomain(String domain)
    {
        this.tertiaryDomainText = domain;
        return;
        
    }

    public void setTertiaryDomainExists(boolean exists)
    {
        this.tertiaryDomainTextExists = exists;
        return;
    }

    public boolean existsTertiaryDomainText()
    {
        return this.tertiaryDomainTextExists;
    }

    public String getTertiaryContext()
    {
        return this.tertiaryContextText;
    }


    public void setTertiaryContext(String context)
    {
        this.tertiaryContextText = context;
        return;
    }
    public void setTertiaryContextExists(boolean exists)
    {
        tertiaryContextTextExists = exists;
        return;
    }

    public boolean existsTertiaryContextText()
    {
        return this.tertiaryContextTextExists;
    }
    
	    
	
	
	public String getProxyUsername()
	    {
	        return this.proxyUsernameText;
	    }
	
	
	    public void setProxyUsername(String username)
	    {
	        this.proxyUsernameText = username;
	        return;
	    }
	    
	    public void setProxyUsernameExists(boolean exists)
	    {
	        proxyUsernameTextExists = exists;
	        return;
	    }
	
	    public boolean existsProxyUsernameText()
	    {
	        return this.proxyUsernameTextExists;
	    }
	    
	
	    /**
	     * Returned unchanged; layoutBootStrap calls getBytes on it, so a null here stops the
	     * bootstrap before any domain commands.
	     */
	    public String getProxyPassword()
	    {
	        return this.proxyPasswordText;
	    }
	
	
	    public void setProxyPassword(String password)
	    {
	        this.proxyPasswordText = password;
	        return;
	    }
	    
	    public void setProxyPasswordExists(boolean exists)
	    {
	        proxyPasswordTextExists = exists;
	        return;
	    }
	
	    public boolean existsProxyPasswordText()
	    {
	        return this.proxyPasswordTextExists;
	    }
	    
    
	    public String getProxyHostname()
	    {
	        return this.proxyHostnameText;
	    }
	
	
	    public void setProxyHostname(String hostname)
	    {
	        this.proxyHostnameText = hostname;
	        return;
	    }
	    
	    public void setProxyHostnameExists(boolean exists)
	    {
	        proxyHostnameTextExists = exists;
	        return;
	    }
	
	    public boolean existsProxyHostnameText()
	    {
	        return this.proxyHostnameTextExists;
	    }
	    
	
	    /**
	     * Sent by layoutBootStrap as IFOLDER_SECURE_PORT when its flag is set.
	     */
	    public String getProxyHostport()
	    {
	        return this.proxyHostportText;
	    }
	
	
	    public void setProxyHostport(String port)
	    {
	        this.proxyHostportText = port;
	        return;
	    }
	    
	    public void setProxyHostportExists(boolean exists)
	    {
	        proxyHostportTextExists = exists;
	        return;
	    }
	
	    public boolean existsProxyHostportText()
	    {
	        return this.proxyHostportTextExists;
	    }
	    
	
	    public String getiFolderIP()
	    {
	        return this.iFolderIPText;
	    }
	
	
	    public void setiFolderIP(String ip)
	    {
	        this.iFolderIPText = ip;
	        return;
	    }
	    
	    public void setiFolderIPExists(boolean exists)
	    {
	        iFolderIPTextExists = exists;
	        return;
	    }
	
	    public boolean existsiFolderIPText()
	    {
	        return this.iFolderIPTextExists;
	    }
	    
	
	    /**
	     * Defaults to an empty string after initVariables, not null.
	     */
	    public String getiFolderPortText()
	    {
	        return this.iFolderPortText;
	    }
	
	
	    public void setiFolderPortText(String port)
	    {
	        this.iFolderPortText = port;
	        return;
	    }
	    
	    public void setiFolderPortExists(boolean exists)
	    {
	        iFolderPortTextExists = exists;
	        return;
	    }
	
	    public boolean existsiFolderPortText()
	    {
	        return this.iFolderPortTextExists;
	    }
	    
	    public String getInstallServerName()
	    {
	        return this.installServerName;
	    }
	
	    public void setInstallServerName(String serverName)
	    {
	        this.installServerName = serverName;
	        return;
	    }
	    
	    public void setInstallServerNameExists(boolean exists)
	    {
	        installServerNameExists = exists;
	        return;
	    }
	
	    /**
	     * Shares its name with the field it returns; no method in this class reads the install
	     * server name.
	     */
	    public boolean installServerNameExists()
	    {
	        return this.installServerNameExists;
	    }
	

 /*
 * ------------------------------------------
 * Debug
 * ------------------------------------------
*/

public boolean debugOn()
{
    // Fixed to false, so displayDebug and printDebug never act.
    return false;
}

public boolean displayMsgBoxesOn()
{
    return false;
}

/**
 * Builds a dialog only when both debug switches return true; with the fixed false values nothing
 * is shown.
 */
public void displayDebug(String message)
{
    if (debugOn() && displayMsgBoxesOn())
    {
         MessageBox dialog = null;
         dialog = new MessageBox("NetStorage", message, 3, 2);
    }
}


/**
 * Printing depends on both switches as well, so the same false values stop it.
 */
public void printDebug(String message)
{
    if (debugOn() && displayMsgBoxesOn())
    {
        System.out.println(message);
    }
}



    /**
     * This method checks if Apache2 is selected, in the install profile or products.dat
     * file. If not it will display a message to show Apache2 needs to be installed in 
     * order to use NetStorage.
     *
     */
	
    public boolean checkIfApache2IsInstalled()
	{
          // Defaults to true so that when Apache2 is found anywhere no dialog is shown.
          boolean bSuccess = true;

        // If not selected, in the installed profile or in the PDB, warn that Apache2 is a required dependency
        if ( !isApache2SelectedForInstall() && !isApache2InInstalledProfile() && !isApache2InProductsDatFile() )
            bSuccess = showApache2DependenceMessage();
   
        return bSuccess;

    } // checkIfApache2IsInstalled()



    /**
     * This method checks if Apache2 is selected for install, by
     * looking in the shipping profile and looking for "Apache2 Webserver"  having  selected(true).
     * 
     *
     * @return true if Apache2 has been selected for install, false otherwise
     */
	
    public boolean isApache2SelectedForInstall()
    {
         // Returns true only when the node exists in the shipping profile and is selected; any
         // Throwable is logged at level 3 and gives false.
         boolean bSuccess = false;

        try
        {
        InstallNodeProxy inp;

        if ( ( inp =  Profile.findNode( Driver.getInstance().getShippingProfile() , APACHE2_NODE_NAME ) ) != null )
        {
           writeLog( "Apache2 node found returning state: " + inp.selected(),
                          0 );

           if ( inp.selected() == true )
           {
              bSuccess = true;
           }
        }
        }
        catch (Throwable t)
        {
        writeLog( "An unexpected error occured", 3 );
        }
        return bSuccess;

    } // isApache2SelectedForInstall();


   
    /**
     * This method checks if Apache2 is in the installed profile, looking for the
     * node "Apache2 Webserver".
    */

    public boolean isApache2InInstalledProfile()
    {
        boolean bSuccess = false;

        try {

           Driver c_d = Driver.getInstance();
           writeLog("About to check installed profile to see if Apache2 is installed.", 0);
           InstallNodeProxy inp;

           // Presence of the node in the installed profile for destination location 0 is enough;
           // its selected state is not checked.
           if ((inp = Profile.findNode(c_d.getInstalledProfile(getDestinationLocation(0)), APACHE2_NODE_NAME)) != null)
           {
              bSuccess = true;
           } //  if

        } catch (Throwable t)
        {
           writeLog("An unexpected error occured", 3);
        }

        return bSuccess;

    } // isApache2InInstalledProfile()


    /**
     * This method checks if Apache2 is already installed on the server, through looking
     * in the PDB and determining if there is an entry for "AP2WEB".
     * 
     *
     * @return true if Apache2 is installed
     */

      
    public boolean isApache2InProductsDatFile()
    {
        boolean bSuccess = false;

        try
        {
           NInPDB pdb;
           String server_ip =null;
           int i = 0;
           int rc = -1;
           
           
           // Uses destination location 0 for the server name; if there is none, server_ip stays
           // null and is passed to NInPDB as is.
           InstallLocationProxy ilp = getDestinationLocation(i);
           if (ilp != null)
              server_ip = ilp.getServerName();
              
           pdb = new NInPDB(server_ip);

           // A return code of 0 means success for open, lookup and close alike.
           if ((rc = pdb.open()) == 0)
           {
              try
              {
                 if ((rc = pdb.getProductInfo("AP2WEB")) == 0)
                 {
                      bSuccess=true;
                      writeLog("Found AP2WEB in PDB database", 0);
                 }
                 else
                 {
                    writeLog("Did not find AP2WEB in PDB database", 0);
                 }
              }
              finally
              {
                 // Closing in finally means the database is closed after a successful open even if
                 // the lookup throws.
                 if ((rc = pdb.close()) != 0)
                 {
                   writeLog("Could not close PDB database", 0);
                 }
              }
           }
           else
           {
              
              writeLog("Could not open PDB database", 0);
           }

        } catch (Throwable t)
        {
            writeLog("An unexpected error occured", 3);
        }

        return bSuccess;

    } // isApache2InProductsDatFile()



    public boolean showApache2DependenceMessage()
    {
        MessageBox dialog = null;
        String Message = "To use NetStorage, you must install Apache as your Web server.\n" +
                "Click Yes to return to custom settings and select Apache2 Web Server " +
                "or click No to continue anyway.";
        // Stays true on any other dialog result and on an exception, so a failed dialog never
        // blocks the selection.
        boolean bRet = true;  // The default command is to let the user continue

        try
         {

             dialog = new MessageBox ( Driver.getInstance().getDriverUI(), "NetStorage", Message, 
                                        6, 2 );
         
             int result = dialog.display();

             // The dialog is disposed straight after display; the result is kept in a local first.
             dialog.dispose();
             dialog = null;

             // A result of 3 returns false, which validateSelectionState passes on as the signal
             // to go back to selection.
             if (result == 3)
             {
                 bRet = false;
             }
         }
         catch (Exception e)
         {
             writeLog("An unexpected error occured during the validation of selected state", 3 );
         }
         
        return bRet;

    }

    
            // Start of code for logging functions

        public boolean openLogFiles()
        {
      	 ToolKit tk = ToolKit.getDefaultToolKit();
            try
            {
               // Must run before writeLog can record anything, since writeLog only writes when lf
               // is set.
               lf = tk.getLogFile();
            
            }
            catch (Throwable ai)
            {
            	// lf is still null here when getLogFile threw on a first call, so this message is
            	// written only if an earlier call had stored a log.
            	if (lf != null) {
                	 lf.writeLogFile(this, 3, 3, "Unanticipated error getting log file.");
                }
                
                ai.printStackTrace();
                return false;
            }
            return true;
        }
        
        public void writeLog(String message , int level)
        {
         
           if (lf != null)
           {
                 // Every message is written with the fixed value 3 as the second argument and the
                 // caller's level as the third.
                 lf.writeLogFile(this, 3, level, message);
           }
        }

      
                        // End of code for logging functions

    
}
