/*
 * Installs a Beans component through the install framework and hooks it into Apache's httpd.conf.
 * initialize sets up the toolkit, log, message file, response file and prompt flag; DebugMessage
 * and OutputMessage write through that log, so they cannot run before it is set. The install step
 * deletes the sys:\java\beans directory and then hands over to the superclass. applySettings
 * clears the uninstall NLM in the product database and rewrites the install path to drive form.
 * When the Tomcat pattern is chosen or install mode is 2, it adds an Include for
 * beans-apache.conf, wrapped in marker comments, to httpd.conf. serverName, set by
 * validateSelectionState or applySettings, tells editApacheConf which server's httpd.conf to open.
 */
package com.novell.application.install.beans;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

/*
 * Install Beans System Service.
 *
*/
public class BeansInstall extends InstallProduct
    implements Serializable
{
    static final long serialVersionUID = 5290653973474487837L;

    static final String BEANS_FILE           = "beans-apache.conf";
    /**
     * Marker lines written around the Include so the Include can be found and removed along with
     * them.
     */
    static final String BEANS_COMMENT_START  = "# --- Begin BeansInstall configuration ---";
    static final String BEANS_COMMENT_END    = "# --- End BeansInstall configuration ---";

    static final String APACHE2_CONF_PATH    = "sys:\\apache2\\conf\\";
    static final String APACHE2_CONF_FILE    = "httpd.conf";
    static final String BEANS_INCLUDE        = "Include sys:/tomcat/4/conf/beans-apache.conf";
    /**
     * These bound the default SSL host block; an Include found inside it is taken out and then
     * added again outside it.
     */
    static final String VIRTUAL_HOST_START   = "<VirtualHost _default_:443>";
    static final String VIRTUAL_HOST_END     = "</VirtualHost>";

    static final String RF_TRUE              = "true";
    static final String RF_FALSE             = "false";
    static final String RF_PROMPT            = "prompt";

    /**
     * Set by getPrompt; ShowMessage passes it on, so it decides whether messages also open a
     * dialog.
     */
    boolean             prompt;
    ToolKit             tk;
    ResponseFile        respFile;
    PropertiesMsgFile   propFile;
    /**
     * Keeps the last parsed response value across getPrompt calls, so a later missing entry reuses
     * it instead of falling back to true.
     */
    Boolean             promptAttr;

    /**
     * Transient fields are not serialized; initialize rebuilds myNodeId and log, and
     * validateSelectionState or applySettings rebuild serverName and installPath.
     */
    private transient String      myNodeId;
    private transient InstallLog  log;
    private transient String      serverName;
    private transient String      installPath;


    public BeansInstall ()
    {
        super();
    }

    /*
     * Redefined Methods.
     */
    public void firstInitialize ()
    {
        super.firstInitialize();
        initialize();
    }

    public void initialize()
    {
        super.initialize();
        try
        {
            // The node ID keys this product's entries in the response file.
            myNodeId = getNodeID();
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();            				
            DebugMessage("initialize: installMode = " + tk.getInstallationMode());
            
			InstallLocale iloc = new InstallLocale();
			propFile = new PropertiesMsgFile(iloc, "BeansInstall");
            respFile = Driver.getInstance().getResponseFile();
            // Must follow the tk, myNodeId and respFile assignments, because getPrompt reads all
            // three.
            prompt = getPrompt(respFile);
        }
        catch (Exception e)
        {
            // If any step throws, the fields after it stay null and later logging or prompting can
            // fail.
            DebugMessage("Exception during initialize " + e);
            e.printStackTrace();
        }
    }

    public boolean validateSelectionState(boolean productSelectionState, boolean connectChoiceScreen)
    {
        DebugMessage("validateSelectionState(selected=" + productSelectionState + ", choiceScreen=" + connectChoiceScreen + ")");
        // An unselected product needs no checks and always passes.
        if (productSelectionState == false)
        {
            // if Beans install is not selected,
            // don't need to validate the Beans install path selected.
            return true;
       }
        /*
         * Beans install is selected,
         * lets validate the selection right now.
         */

        try
        {
            // Only the first destination is used; a failure is logged and the method still returns
            // true, leaving serverName unset.
            InstallLocationProxy instDestLocProxy = getDestinationLocation(0);
            serverName = instDestLocProxy.getServerName();
        }
        catch (Exception e)
        {
            DebugMessage("Beans Install failed to get the server name " + e);
            e.printStackTrace();
        }
        return true;
    }

    public void saveSettingsToResponseFile ()
    {
        respFile = Driver.getInstance().getResponseFile();
        // Saves prompt as false, so getPrompt reads "false" when this response file is used again
        // and messages are only logged.
        respFile.putString (myNodeId, RF_PROMPT, RF_FALSE);
        super.saveSettingsToResponseFile();
    }

    public void applySettings ()
    {
        super.applySettings();

        InstallLocationProxy instDestLocProxy = null;
        int rc = 0;
        String host = null;
        try {
            instDestLocProxy = getDestinationLocation(0);
        } catch (InstallException e2) {
            e2.printStackTrace();
        }
        if (instDestLocProxy != null)
            host = instDestLocProxy.getServerName();
        // host stays null when the destination lookup above failed.
        NInPDB nipdb = new NInPDB(host);
        // getProductInfo runs only when open returned 0, and the entry is updated only when both
        // calls returned 0.
        if (((rc = nipdb.open()) == 0) &&
            ((rc = nipdb.getProductInfo(getProductID())) == 0)) {
            nipdb.setUninstallNLM("");
            nipdb.updateProductInfo();
        }
                
        try
        {
        	InstallLocationProxy instDestLocProxy1 = getDestinationLocation(0);
        	serverName = instDestLocProxy1.getServerName();
        	InstallLocationProxy installPathInstallLocationProxy = getDestinationLocation(0);
        	FileLocation installPathFileLocation = installPathInstallLocationProxy.getFileLocation();
        	installPath = installPathFileLocation.getImplPath();
        	DebugMessage("applySettings: installPath=" + installPath);
        	
        	// Rewrite "Servers/<node>/<vol>/<drive>/..." paths to "<drive>:\..."
        	StringTokenizer st = new StringTokenizer(installPath, "\\/:");
        	// Delimiters are backslash, slash and colon, and empty tokens are skipped. For
        	// example, "Servers\SRV1\SYS\SYS\java\beans" gives six tokens; SRV1 and SYS are
        	// skipped and the result is "SYS:\java\beans". Paths with fewer than four tokens, or
        	// not starting with Servers in any case, are left unchanged.
        	int numTokens = st.countTokens();
        	if (numTokens >= 4) {
        		String firstToken = st.nextToken();
        		if (firstToken.equalsIgnoreCase("Servers")) {
        			// skip the next two path elements
        			st.nextToken();
        			st.nextToken();
        			// get default drive
        			firstToken = st.nextToken();
        			String tempInstallPath = firstToken + ":";
        			while (st.hasMoreTokens())
        				tempInstallPath += ("\\" + st.nextToken());
        			installPath = tempInstallPath;
        			DebugMessage("applySettings: (edited) installPath=" + installPath);
					
        		}
        	}
					
        }
        catch (Exception e)
        {
            DebugMessage("applySettings: failed to get serverName or installPath" + e);
            e.printStackTrace();
        }
        
        // check to see if user is installing Beans with Tomcat
	    // The following code checks Tomcat pattern component based on env param
	    String newpattern = "Tomcat Servlet Container";
	    String patternSetting = null;
	    try {
			// The environment parameter tells whether Beans is installed together with Tomcat; a
			// failed lookup leaves patternSetting null, so the Tomcat branch is skipped.
			patternSetting = ToolKit.getDefaultToolKit().getEnvironmentParam("Pattern Type");
		} catch (Exception e1) {
			DebugMessage("applySettings: failed to get Pattern Type");
			e1.printStackTrace();
		}
		DebugMessage("applySettings: Pattern Type= " + patternSetting);
		// The pattern name is compared without regard to case; install mode 2 also triggers the
		// edit through the else branch.
		if (patternSetting != null && patternSetting.equalsIgnoreCase(newpattern)) {
        	editApacheConf(true);
    	}
		else if (tk.getInstallMode() == 2) {
			DebugMessage("applySettings: PostInstall");
			editApacheConf(true);
		}
    }
    
    public int install(InstallLocationProxy destloc)
    {
    	// The old Beans directory is removed before the superclass copies files; a failure is
    	// logged and the install still goes on.
    	cleanUp();
    	return super.install(destloc);
    }
    
    private void cleanUp() {
    	String beansPath = "sys:\\java\\beans";
    	try {
    		DebugMessage("Cleaning up: " + beansPath);
    		new DeleteDir(beansPath);
    	} catch (Exception e) {
            DebugMessage("Error while cleaning up: " + beansPath);
            e.printStackTrace();
        }
    }

	private void editApacheConf(boolean install) {
        // add or remove the beans-apache.conf include in httpd.conf
      
        ConfigFile httpd_conf = null;
        String httpd_confPath = null;
        
    	try {
    		// The server name is joined to "sys:\apache2\conf\"; if validation or the file check
    		// fails, httpd_conf stays null, the search below throws, that exception is caught, and
    		// close is skipped.
    		FileLocation httpdFileLoc = new FileLocation(serverName + "\\" + APACHE2_CONF_PATH);
    		if (httpdFileLoc.validate(true, false) == false)
    			throw new Exception("Failed to validate path " + APACHE2_CONF_PATH);
 
    		httpd_confPath = httpdFileLoc.getImplPath() + File.separator + APACHE2_CONF_FILE;
    		if (httpdFileLoc.fileExists(APACHE2_CONF_FILE) == false)
    			throw new Exception("Failed to find " + httpd_confPath);

    		httpd_conf = ConfigFile.open(serverName, APACHE2_CONF_PATH, APACHE2_CONF_FILE);
    	} catch (Exception e) {
            DebugMessage("Failed to open " + httpd_confPath);
            e.printStackTrace();
        }
    	
    	if (install) {
			try {
				
	    		// search returns a line index, or -1 when the text is absent.
	    		int virtualHostStart = ((ConfigFileEditor) httpd_conf).search(VIRTUAL_HOST_START);
	    		
	    		if (virtualHostStart > 0) {
	    			int virtualHostEnd = ((ConfigFileEditor) httpd_conf).search(VIRTUAL_HOST_END, virtualHostStart);
		    		if (virtualHostEnd > 0) {
		    			int lineNumber;
		    			// An Include found between the VirtualHost start and end is deleted
		    			// together with any markers there, so the code below adds it again at the
		    			// end, outside that block.
		    			if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_INCLUDE)) > virtualHostStart &&
		    					lineNumber < virtualHostEnd) {
		    				((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);

		    				if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_COMMENT_START)) > virtualHostStart &&
		    						lineNumber < virtualHostEnd) {
		    					((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);
		    				}
		    				if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_COMMENT_END)) > virtualHostStart &&
		    						lineNumber < virtualHostEnd) {
		    					((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);
		    				}
		    			}
	    			}
	    		}

				// Checking the whole file first keeps repeated runs from adding a second Include.
				if (((ConfigFileEditor) httpd_conf).search(BEANS_INCLUDE) != -1) {
					DebugMessage("'" + BEANS_INCLUDE + "' already in " + httpd_confPath);
				} else {
					DebugMessage("Adding '" + BEANS_INCLUDE + "' to " + httpd_confPath);
					// The three lines are inserted in order with the "END" position: start marker,
					// Include, end marker.
					httpd_conf.insertLine(BEANS_COMMENT_START, "END");
					httpd_conf.insertLine(BEANS_INCLUDE, "END");
					httpd_conf.insertLine(BEANS_COMMENT_END, "END");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else {
    		try {
				DebugMessage("Removing '" + BEANS_INCLUDE + "' from " + httpd_confPath);
				
				int lineNumber = -1;
				// Each line is searched again just before it is deleted, because every deletion
				// shifts the index of the lines after it. Only the first match of each is removed.
				if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_COMMENT_START)) != -1)
					((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);

				if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_INCLUDE)) != -1)
					((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);

				if ((lineNumber = ((ConfigFileEditor) httpd_conf).search(BEANS_COMMENT_END)) != -1)
					((ConfigFileEditor) httpd_conf).deleteLine(lineNumber);

			} catch (Exception e) {
				e.printStackTrace();
			}
    	}

		// Closed only when the open succeeded.
		if (httpd_conf != null) ((ConfigFileEditor) httpd_conf).close();
	}
    
	private void DebugMessage(String msg)
	{
		// Uses trace level 3 and type code 0, the same pair that OutputMessage uses for debug
		// output.
		log.writeLogFile(this,
				3,
				0,
				msg);
	}

    private void ShowMessage(int type, String tag)
    {
    	// The overloads fill the missing arguments with null; all of them end in OutputMessage,
    	// with prompt deciding whether a dialog is shown.
    	ShowMessage(type, tag, null, null);
    }

    private void ShowMessage(int type, String tag, Object[] args)
    {
    	ShowMessage(type, tag, args, null);
    }

    private void ShowMessage(int type, String tag, Exception exp)
    {
    	ShowMessage(type, tag, null, exp);
    }

    private void ShowMessage(int type, String tag, Object[] args, Exception exp)
    {
    	OutputMessage(prompt, type, tag, args, exp);
    }

    /**
     * messageType picks the title, trace level and dialog type. For example, 1 gives WarningTitle,
     * dialog type 0 and trace level 1, and keeps type code 1. A value of 3 gives ErrorTitle and
     * dialog type 3. Any other value is logged as info with type code 0.
     */
    private void OutputMessage(boolean showMsgDialog, int messageType,
  		  String tag, Object[] args, Exception exp)
    {
    	String title = null;
        int traceLevel = 1;
        int typeCode = messageType;
        String message = null;
        int dialogType = 4;
          
		try {
			if (messageType == 1)
			{
			    traceLevel = 1;
			    title = propFile.getMessage("WarningTitle");
			    dialogType = 0;
			}
			else if (messageType == 3)
			{
			    traceLevel = 1;
			    title = propFile.getMessage("ErrorTitle");
			    dialogType = 3;
			}
			else if (messageType == 3)
			{
			    traceLevel = 3;
			    typeCode = 0;
			    title = propFile.getMessage("DebugTitle");
			    dialogType = 1;
			}
			else // default as info
			{
			    traceLevel = 1;
			    typeCode = 0;
			    title = propFile.getMessage("InfoTitle");
			    dialogType = 1;
			} 

			// With no arguments the plain message is looked up; otherwise the arguments are passed
			// along with the tag.
			if ( args == null || args.length == 0)
			    message = propFile.getMessage(tag);
			else
			    message = propFile.getMessage(tag, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
        // The dialog needs prompting on and a non-empty message. The log line is written either
        // way, with the exception text added on a new line when one is given.
        if ( showMsgDialog && message != null && !message.equals(""))
        {
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
					title,
					message,
					3,
					dialogType);
        }

        if ( exp != null)
        {
			log.writeLogFile(this,
					    traceLevel,
					    typeCode,
					    message + "\n" + exp.toString() );            	
        }
        else
        {
			log.writeLogFile(this,
					    traceLevel,
					    typeCode,
					    message );            		
        }
    }

    /**
     * A silent install always returns false. Otherwise the response value decides with Boolean's
     * string rule: "TRUE" in any case gives true and any other text, such as "no", gives false.
     * With no value now and none kept from before, the result is true.
     */
    private boolean getPrompt(ResponseFile respFile)
	{
	    boolean dialogMode;
	    if (tk.isSilentInstall())
	    {
	        dialogMode = false;
	    }
	    else
	    {
	        String value = respFile.getString (myNodeId, RF_PROMPT);
	        if (value != null)
	            promptAttr = new Boolean(value);
	        if (promptAttr == null)
	            promptAttr = new Boolean(RF_TRUE);
	        dialogMode = promptAttr.booleanValue();
	    }
	    return dialogMode;
	}
}
