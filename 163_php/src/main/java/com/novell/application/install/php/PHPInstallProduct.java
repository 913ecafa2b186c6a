package com.novell.application.install.php;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

public class PHPInstallProduct extends InstallProduct implements Serializable
{
    // This serialVersionUID should only change when there is a change
    // to the serialized fields of this class.
    static final long serialVersionUID = 4689687475105491705L;

    // NetWare config files this product edits
    static final String AUTOEXEC_PATH = "sys:\\system\\";	// roots of NetWare server filesystem are never localized
    static final String AUTOEXEC_FILE = "autoexec.ncf";
	
    static final String SCRIPTING_FILE = "script.ncf";	// list of Scripting NLMs - for autoexec.ncf

    // special marker for delimiting an "Add Scripting" section in a file
    static final String PHP_COMMENT_START = "# -- Added by Scripting Install --";
    static final String PHP_COMMENT_END = "# -- End of Scripting Install --";

	static final String ADMINSERV_CONF_PATH = "sys:\\adminsrv\\conf\\";
	static final String PHP_INI_PATH = "sys:\\php5\\";
    static final String ADMINSERV_CONF_FILE = "adminserv.conf";

	static final String APACHE2_CONF_PATH = "sys:\\apache2\\conf\\";
    static final String APACHE2_CONF_FILE = "httpd.conf";
	
	static final String SCRIPT_NCF_FILE = "SCRIPT.NCF";

	static final String NCF_FILE_REMOVE = "UCS.NCF";

    // Insertion point in autoexec.ncf, and PHP markers for adminserv.conf and httpd.conf
	static final String PLACE_TO_INSERT = "SEARCH ADD SYS:\\APACHE2";
    static final String SCRIPT_COMMENT = "# Include the Scripting Configuration";
	static final String PHP_INCLUDE = "Include sys:/apache2/conf/mod_php.conf";

	static final String MySQLsNodeName = "mysql";
	
    // Known text strings in input file
    static final String RF_TRUE = "true";
    static final String RF_FALSE = "false";
    static final String RF_PROMPT = "prompt";
    
    boolean prompt;		// true to show user dialog, else use silent mode

    // Transient attributes, only used during an install session.
    // Since InstallContainer and IntallNode both implement Serializable,
    // these attributes get reset to null as the driver moves from node
    // to node.
    private transient String myNodeId; 

    private transient InstallLog log;	// Controller for log messages

    private transient String serverName;
    private transient String installPath;
    
    ToolKit tk;

    ResponseFile respFile;

    PropertiesMsgFile phpMsg;
    
//////////////////////////////////////////////////////////////////////////////
// Override committed InstallNode stubs
//////////////////////////////////////////////////////////////////////////////

	public void initialize()
    {
        super.initialize();

		try {
			// Any failure here is only logged. Fields set after the failing step stay null.
			myNodeId = getNodeID();
			
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();
            DebugMessage("initialize: installMode = " + tk.getInstallMode());
            
            // set up properties file
            InstallLocale phpLocale = new InstallLocale();
            phpMsg = new PropertiesMsgFile(phpLocale, "Script");
			
            // create share copy of IS's Response file
            Driver driver = Driver.getInstance();
            // The Driver's response file is shared rather than opened separately.
            respFile = driver.getResponseFile();
            
            // Get the persistent 'prompt' value for use during this session
            prompt = getPrompt(respFile);
        } catch (Exception e) {
        	DebugMessage("Exception during initialize " + e);
        	e.printStackTrace();
        }
    }

    // Called when the product's selection state changes
	public boolean validateSelectionState(boolean selectionState, boolean childrenFinished)
	{
		DebugMessage("validateSelectionState(selected=" + selectionState + ", choiceScreen=" + childrenFinished + ")");
        if (!selectionState)
            return true;		// no more checking needed

		try {
	        // The server name is cached only when the product is selected. Failure is logged and
	        // selection still succeeds.
	        serverName = getDestinationLocation(0).getServerName();
		} catch (Exception e) {
        	DebugMessage("PHP failed to get server name" + e);
        	e.printStackTrace();
		}

        return true;
	}
	

	public void registerSettingsPanels(PanelManager mgr)
	{
		super.registerSettingsPanels(mgr);
	}

	public void preInstallValidate(InstallLocationProxy loc)
	{
		super.preInstallValidate(loc);
	}

	public boolean preCopyValidate(int installState, PanelManager mgr)
	{
		// back up the existing PHP config files before copying
		DoBackUp();
		// The backup runs each time this method is called, before the new config files are copied.
		return false;
	}

	// Save input values to a Response File
	public void saveSettingsToResponseFile()
	{			
		respFile = Driver.getInstance().getResponseFile();

        // Set the prompt parm to false
    	respFile.putString(myNodeId, RF_PROMPT, RF_FALSE);

		// Save the parms to response file
		super.saveSettingsToResponseFile();
	}

	// Product install tasks are left to the base class
	public int install(InstallLocationProxy location)
	{
		return super.install(location);
	}

    public void applySettings()
    {
        super.applySettings();
		InstallLocationProxy iLoc = null;
        String pdbServerName = null;
        try {
            iLoc = getDestinationLocation(0);
        } catch (InstallException e) {
            e.printStackTrace();
        }

        if (iLoc != null) {
            pdbServerName = iLoc.getServerName();
        }

        // pdbServerName stays null when the destination location could not be read.
        NInPDB pdb = new NInPDB(pdbServerName);
        int ret;
        // Both calls return 0 on success. If either fails, the uninstall NLM entry is left as it
        // was and no error is reported.
        if ((ret = pdb.open()) == 0) {
            if ((ret = pdb.getProductInfo(getProductID())) == 0) {
                pdb.setUninstallNLM("");
                pdb.updateProductInfo();
            }
            pdb.close();
        }
        
        try {
            serverName = getDestinationLocation(0).getServerName();
            installPath = getDestinationLocation(0).getFileLocation().getImplPath();
            DebugMessage("applySettings: installPath=" + installPath);
            
            // Edit the installPath to serverName
            StringTokenizer st = new StringTokenizer(installPath, "\\/:");
            int numTokens = st.countTokens();
            // Rewrites a server-qualified path into a volume-rooted one. The first token must be
            // "Servers", followed by the server and volume names, which are skipped. Four tokens
            // are the minimum. For example, "/Servers/S1/V1/D/php5" becomes "D:\php5". Any other
            // path is left unchanged.
            if ((numTokens >= 4) && (st.nextToken().equalsIgnoreCase("Servers"))) {
            	// Skip the server name and volume name
		        st.nextToken();
		        st.nextToken();
		        
            	String newpath = st.nextToken() + ":";
            	while (st.hasMoreTokens())
            		newpath += "\\" + st.nextToken();
            	installPath = newpath;
            	DebugMessage("applySettings: (edited) installPath=" + installPath);
        	}
        } catch (Exception e) {
        	DebugMessage("applySettings: failed to get serverName or installPath" + e);
        	e.printStackTrace();
        }

        ToolKit.getDefaultToolKit().getInstallMode();
        editAutoexec(true, installPath);	// edit the autoexec file
		// adminserv.conf may be edited twice, here and for the NetWareAMP pattern. A repeat call
		// adds nothing, because editAdminservConf checks for the include line first.
		if (isMySQLPresent()) {
    	    editAdminservConf(true);
    	}
        
        String patternType = null;
        try {
        	patternType = ToolKit.getDefaultToolKit().getEnvironmentParam("Pattern Type");
        } catch (Exception e) {
        	DebugMessage("applySettings: failed to get Pattern Type");
        	e.printStackTrace();
        }
        DebugMessage("applySettings: Pattern Type=" + patternType);
        // httpd.conf is edited only for the NetWareAMP pattern. A missing or unreadable pattern
        // type skips it.
        if ((patternType != null) && (patternType.equalsIgnoreCase("NetWareAMP"))) {
	        editApacheConf(true);
	        editAdminservConf(true);
        }
    }

    public int nodeRemove(byte mode, InstallLocationProxy dest) throws InstallException
    {
		// Transient fields such as tk and log are null after the node is deserialized, so they are
		// rebuilt before use.
		initialize();

        // In Uninstall mode, removal is refused with a message, and the base-class removal never
        // runs.
        if (tk.getInstallationMode().equals("Uninstall")) {
            ShowMessage(0, "ErrorTitle");

            return 0;
        }

        return super.nodeRemove(mode, dest);
    }

 	// Add or remove the SCRIPT.NCF entry in autoexec.ncf
	private void editAutoexec(boolean add, String path)
	{
		ConfigFileEditor conf = null;
		String autoexePath = null;

		FileLocation flnc = null;
		try {
	        flnc = new FileLocation(serverName + "\\" + AUTOEXEC_PATH );
	        flnc.validate(true, false);
	    	autoexePath = flnc.getImplPath() + File.separator + AUTOEXEC_FILE;
    		// The file's existence is checked before opening. A missing autoexec.ncf aborts the
    		// edit without changing anything.
    		if (!flnc.fileExists(AUTOEXEC_FILE))
    		    throw new Exception("Failed to find " + autoexePath);

			conf = ConfigFile.open(serverName, AUTOEXEC_PATH, AUTOEXEC_FILE);
		} catch (Exception e) {
		    e.printStackTrace();
        	if (conf != null) conf.close();
		    return;
		}	// end autoexec search and open

        //install
        String str2Add = SCRIPT_NCF_FILE;		// add scripting nlm's to autoexec.ncf
        int i, k = -1;
        // Adding writes SCRIPT.NCF with its start marker and removes the UCS.NCF entry. Removal
        // deletes both markers and the script line.
        if (add) {
			try {
    			// See if the script line is already there
				i = conf.search(str2Add);
                if (i != -1)
    				DebugMessage("'" + str2Add + "'" + " already in " + autoexePath);
         		else {
                	DebugMessage("Adding '" + str2Add + "'"  + " to " + autoexePath);
                    // The anchor is searched again for each insert because the first insert shifts
                    // the line positions, so the second insert still lands at the anchor.
                    conf.insertLine( PHP_COMMENT_START , conf.search(PLACE_TO_INSERT));
                    conf.insertLine( str2Add , conf.search(PLACE_TO_INSERT));
                } 

        		// Remove UCS.NCF from auto exec
         		k = conf.search(NCF_FILE_REMOVE);
               if (k != -1) 
               {
           	  	 DebugMessage("'" + NCF_FILE_REMOVE + "' Removing in " + autoexePath);	
           	  	 conf.deleteLine(conf.search(NCF_FILE_REMOVE));
         	   } else 
           	  	 DebugMessage("UCS.NCF'" + " is not available in " + " " + autoexePath);	
               	conf.flush();
				conf.close();
			} catch (Exception e) {
				conf.flush();
    			conf.close();
    				e.printStackTrace();
			}

    		// Bring in this the new stuff via a scripting NLM
    		try {
    			DebugMessage("tk.getInstallMode()=" + tk.getInstallMode());
    			DebugMessage("ToolKit.PRODUCT_INSTALL=" + ToolKit.PRODUCT_INSTALL);
				// If installing to a running server, execute the script
				// via the remote NLM proxy.
                if (tk.getInstallMode() == ToolKit.PRODUCT_INSTALL) {
					RemoteNLMProxy nlmProxy = new RemoteNLMProxy(serverName);
					DebugMessage("Executing " + str2Add); 
					if (nlmProxy.executeConsoleCommand(str2Add) == false)
						throw new Exception("Failed to execute command " + "'" + str2Add + "'");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else {
			try {
				DebugMessage("Removing " + "'" + str2Add + "'"  + " from " + autoexePath);

                i = -1;
            	// Remove comment lines
            	if ((i = conf.search(PHP_COMMENT_START)) != -1) 
                	conf.deleteLine(i);	// and this line
        		 
                //remove str2Add lines 
                if ((i = conf.search(str2Add)) != -1) 
                	conf.deleteLine(i);	// and this line
                //remove comment lines 
				if ((i = conf.search(PHP_COMMENT_END)) != -1) 
                    conf.deleteLine(i);	            	
                conf.flush();
                conf.close();
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
        if (conf != null) conf.close();
	}

	// Add or remove the PHP include in adminserv.conf
	private void editAdminservConf(boolean add)
	{
		ConfigFile conf = null;
		String str2Add = PHP_INCLUDE;

		String adminservPath = null;

		FileLocation flnc = null;
		try {
	        flnc = new FileLocation(serverName + "\\" + ADMINSERV_CONF_PATH);
	        flnc.validate(true, false);
	    	adminservPath = flnc.getImplPath() + File.separator + ADMINSERV_CONF_FILE;
    		if (!flnc.fileExists(ADMINSERV_CONF_FILE))
    		    throw new Exception("Failed to find " + adminservPath);

			conf = ConfigFile.open(serverName, ADMINSERV_CONF_PATH, ADMINSERV_CONF_FILE);
		} catch (Exception e) {
		    e.printStackTrace();
        	if (conf != null) conf.close();
		    return;
		}	// end adminserv.conf search and open

		int i;
		if (add) {
			// See if the include line is already there
			try {
				i = conf.search(str2Add);
				if (i != -1)
					DebugMessage("'" + str2Add + "'" + " already in " + adminservPath);
				else {
                    DebugMessage("Adding "+ "'" + str2Add +"'" + " to " + adminservPath);
                    // The comment is inserted before the include, so the include follows it. The
                    // duplicate check looks only at the include line.
                    conf.insertLine(SCRIPT_COMMENT, "END");
	            	conf.insertLine(str2Add, "END");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
            try {
                DebugMessage("Removing " + "'" + str2Add + "'"  + " from " + adminservPath);
                i = -1;
                // The comment and the include are located by their text, not by position, so they
                // can be removed in either order.
                if ((i = conf.search(SCRIPT_COMMENT)) != -1){
                    conf.deleteLine(i); 
				}
                if ((i = conf.search(str2Add)) != -1){
                    conf.deleteLine(i);	// and this line
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		if (conf != null) conf.close();
	}


	// Rename mod_php.conf and php.ini to their .bak names
	private void DoBackUp()
	{
		String configFileName    = "mod_php.conf";
		String configBackupName  = "mod_php.conf.bak";
		String configFileName1   = "php.ini";
		String configBackupName1 = "php.ini.bak";

		FileLocation flnc;
		FileLocation flnc1;
		String configFilePath = null;
		String configFilePath1 = null;
		try {
	        flnc = new FileLocation(serverName + "\\" + APACHE2_CONF_PATH);
	        flnc.validate(true, false);
	    	configFilePath = flnc.getImplPath() + "\\" + configFileName;

			flnc1 = new FileLocation(serverName + "\\" + PHP_INI_PATH);
	        flnc1.validate(true, false);
	    	configFilePath1 = flnc1.getImplPath() + "\\" + configFileName1;

    		if (!flnc.fileExists(configFileName)) 
    		    throw new Exception("Failed to find " + configFilePath);
			// mod_php.conf is renamed first. If it is missing, the exception also skips the
			// php.ini backup.
			flnc.rename(configFileName, configBackupName);
			
    		if (!flnc1.fileExists(configFileName1)) 
    		    throw new Exception("Failed to find " + configFilePath1);
			flnc1.rename(configFileName1, configBackupName1);
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	// Find out if MySQL is selected, installed, or listed in products.dat
	public boolean isMySQLPresent()
	{
		boolean isPresent = false;

		// Sources are tried in order: the shipping-profile selection, then the installed profile,
		// then products.dat. A MySQL node that exists but is not selected still falls through to
		// the later checks.
		isPresent = isMySQLSelectedForInstall();
		if (isPresent == false) {
			isPresent = isMySQLInInstalledProfile();
			if (isPresent == true)
				DebugMessage("Scripting:isMySQLPresent():mysql found by InInstalledProfile.");
			else {
				isPresent = isMySQLInProductsDatFile();
				if (isPresent == true)
					DebugMessage("Scripting:isMySQLPresent():mysql found by InProductsDatFile.");
			}
		}else{
			DebugMessage("Scripting:isMySQLPresent():mysql found by SelectedForInstall.");	
		}

		return (isPresent);
	}

    // returns the state of the mysql node (i.e., is it selected for install?)
	public boolean isMySQLSelectedForInstall()
    {
        InstallNodeProxy iNode;   // find the mysql node (if present...)
        Profile profile;
        try {
            profile =  Driver.getInstance().getShippingProfile();
            if ( (iNode = Profile.findNode(profile, MySQLsNodeName)) != null) {
                DebugMessage("Scripting:isMySQLPresent():mysql node found, returning selection state:"
                            +iNode.selected());
                return iNode.selected(); //return if the node is selected or not.
            }
       } catch (ProfileException e) {
			e.printStackTrace();
			return false;
       }
       return false;
    }
	

	 // returns true if there is an MySQL node in the installed profile
    public boolean isMySQLInInstalledProfile()
    {
        InstallNodeProxy iNode;   // find the mysql node (if present...)
        Profile installedProfile;
        try {
            installedProfile = Driver.getInstance().getInstalledProfile(getDestinationLocation(0));
            if ((iNode = Profile.findNode(installedProfile, MySQLsNodeName)) != null)
                return true;
        } catch (InstallException e) {
            e.printStackTrace(); 
        } catch (ProfileException e) {
            e.printStackTrace(); 
        }

        return false;
    }
	
	// returns true if there is a DBTYPE_MYSQL in products.dat
   	public boolean isMySQLInProductsDatFile()
    {
		boolean isPresent = false;
		try {
			NInPDB pdb;
	        int ret;

			InstallLocationProxy loc = getDestinationLocation(0);
    		if (loc != null) {
            	// This also overwrites the serverName field used by the config-file editors.
            	serverName = loc.getServerName();
			}

    		pdb = new NInPDB(serverName);
    			
    		if ((ret = pdb.open()) == 0) {
    			
    			// The product entry is checked by its "DBTYPE_MYSQL" ID.
    			if ((ret = pdb.getProductInfo("DBTYPE_MYSQL")) == 0) {
    					isPresent = true;
    			}

    		 	if ((ret = pdb.close()) != 0) {
    			    DebugMessage("Scripting:InProductsDatFile:error closing products.dat");

    			}

    		} else {
				DebugMessage("Scripting:InProductsDatFile:Couldn't open PDB");
    		}				
                
		} catch (Exception ex) {
			ex.printStackTrace();
		}

        return isPresent;
	}

	// Edit httpd.conf: add index.php to DirectoryIndex and include mod_php.conf
	private void editApacheConf(boolean add)
	{
		ConfigFile conf = null;
		String configFilePath = null;

		FileLocation flnc = null;
		try {
	        flnc = new FileLocation(serverName + "\\" + APACHE2_CONF_PATH);
	        flnc.validate(true, false);
	    	configFilePath = flnc.getImplPath() + File.separator + APACHE2_CONF_FILE;

    		if (!flnc.fileExists(APACHE2_CONF_FILE)) {
    		    throw new Exception("Failed to find " + configFilePath);
    		}

			conf = ConfigFile.open(serverName, APACHE2_CONF_PATH, APACHE2_CONF_FILE);
		} catch (Exception e) {
			DebugMessage("Failed to open " + configFilePath);
		    e.printStackTrace();
		}	// end httpd.conf search and open

        if (add) {
			try {
                String directiveLine = null;
                int i = -1;
                int d = 0;
                // Finds the first DirectoryIndex line that is not commented out. Incrementing d
                // resumes the search after a commented match. For example, with "#DirectoryIndex
                // a" at 10 and "DirectoryIndex b" at 40, i ends at 40. If none is found, d is -1.
                while ((d = conf.search("DirectoryIndex", d)) != -1) {
                	directiveLine = conf.readLine((i = d));	// Get the current line
                	DebugMessage(configFilePath + ":" + i + 
                		         " = '" + directiveLine + "'");
                	// A null or commented line keeps the search going.
                	if (directiveLine != null && !directiveLine.trim().startsWith("#"))
                		break;	// we've got it
                	++d;
                }

                if (d == -1)
                	throw new Exception("Failed to find 'DirectoryIndex' in " + configFilePath);

                StringBuffer newDirectiveLine = new StringBuffer(500);
                newDirectiveLine.append(directiveLine);

                // Add index.php if it is not already listed
                if (directiveLine.indexOf(" index.php") == -1) {
            		DebugMessage("Adding 'index.php' to DirectoryIndex in " + configFilePath);
                	newDirectiveLine.append(" index.php");
                }
                	
                // Write the modified line back
                int errNo;
            	// writeLine reports failure with a non-zero return, not an exception.
            	if ((errNo = conf.writeLine(newDirectiveLine.toString(), i)) != 0) {
            		throw new Exception("Failed to write new 'DirectoryIndex=" + newDirectiveLine + "'" + 
            			" in " + configFilePath);
            	}
            	DebugMessage("New " + configFilePath + ":" + i + 
		                     " = '" + newDirectiveLine + "'");
	        } catch (Exception e) {
                e.printStackTrace();
            }
        		

			try {
               	// See if the include line is already there
				if (conf.search("Include sys:/apache2/conf/mod_php.conf") != -1)
                    DebugMessage("'" + "Include sys:/apache2/conf/mod_php.conf" + "'" + " already in " + configFilePath);
                else {
                	DebugMessage("Adding " + "'Include sys:/apache2/conf/mod_php.conf'" + " to " + configFilePath);
                	conf.insertLine(SCRIPT_COMMENT, "END");
                	conf.insertLine(PHP_INCLUDE, "END");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
			try {
                DebugMessage("Removing " + "'Include sys:/apache2/conf/mod_php.conf'" + " from " + configFilePath);

                int i = -1;
                
                // Remove comment line
                if ((i = conf.search(SCRIPT_COMMENT)) != -1) {
                	conf.deleteLine(i);		// delete this line
				}
                // Remove include line
                if ((i = conf.search(PHP_INCLUDE)) != -1) {
                	conf.deleteLine(i);		// delete this line
				}
            } catch (Exception e) {
                e.printStackTrace(); 
            }
		}

        if (conf != null) conf.close();
		return;
	}
	
	void DebugMessage(String dbmsg)
	{
		// Logged at level 3. This needs log, which is set up by initialize().
		log.writeLogFile(this, 3, 0,
						dbmsg);
	}

	
    private void ShowMessage(int type, String messageKey)
    {
        ShowMessage(type, messageKey, null, null);
    }

    private void ShowMessage(int type, String messageKey, Object[] param)
    {
        ShowMessage(type, messageKey, param, null);
    }

    private void ShowMessage(int type, String messageKey, Exception e)
    {
        ShowMessage(type, messageKey, null, e);
    }

    private void ShowMessage(int type, String messageKey, Object[] param, Exception e)
    {
        OutputMessage(prompt, type, messageKey, param, e);
	}
    
    private void OutputMessage(boolean PROMPT, int type, String messageKey,
         Object[] param, Exception e)
    {
        String title = null;
        int logType = 1;
        String message = null;
        int iconStyle = 4;

        try {
            // Type 1 maps to a warning and type 3 to an error. Every other type is logged as
            // information, with type reset to 0.
            if (type == 1) {			// they call warnings 1 internally...
               	logType = 1;
                title = phpMsg.getMessage("WarningTitle");
                iconStyle = 0;
            } else if (type == 3) {
               	logType = 1;
                title = phpMsg.getMessage("ErrorTitle");
                iconStyle = 3;
            } else if (type == 3) {
               	logType = 3;
                type = 0;
                title = phpMsg.getMessage("DebugTitle");
                iconStyle = 1;
            } else {
               	logType = 1;
                type = 0;
                title = phpMsg.getMessage("InfoTitle");
                iconStyle = 1;
            }

            if (param == null || param.length == 0)
                message = phpMsg.getMessage(messageKey);
            else
                message = phpMsg.getMessage(messageKey, param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A dialog is shown only in prompt mode and only for a non-empty message. The log entry is
        // always written.
        if (PROMPT && message != null && !message.equals("")) {
            new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), title, message, 3, iconStyle);
        }

        if (e != null) {
            // The exception text is appended on its own line after the message.
            log.writeLogFile(this, logType, type, message + "\n" + e.toString());
        } else {
            log.writeLogFile(this, logType, type, message);
        }
    }
    

    //**********************************************************************
    // Method:          getPrompt
    // Description:     This method will get the value for the "prompt"
    //                  for this instance of the installation.
    //
    // Input:           localFile
    // Output:          true if prompting is needed, false otherwise
        
    private boolean getPrompt(ResponseFile localFile)
    {
        String tmp;

        // A silent install never prompts, whatever the response file says.
        if (tk.isSilentInstall()) {
            return false;  // install is silent  - don't show a dialog!
        }

        tmp = localFile.getString(myNodeId, RF_PROMPT);
        if (tmp != null) {
            // Boolean(String) is true only for "true", ignoring case. Any other stored text means
            // no prompt.
            promptAttr = new Boolean(tmp);
        }

        // promptAttr is not transient. A value from an earlier session is kept when the response
        // file has no prompt entry. Otherwise the default is true.
        if (promptAttr == null) {
            promptAttr = new Boolean(RF_TRUE);  // Default value for prompt is true
        }

        return ((boolean) promptAttr);
    }

    
//*****************************************************************************
// Private data
//*****************************************************************************
    private static ClassInfo[] attributeList = null;

    // Variable containing the 'prompt' value
    Boolean promptAttr;

    
} // End class PHPInstallProduct
