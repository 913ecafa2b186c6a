package com.novell.application.install.websearch;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

/**
 * The WebSearch class provides the install actions for installing, configuring,
 * and uninstalling the NetWare Web Search product: it edits the server's
 * configuration files (autoexec.ncf, Apache, Tomcat and Web Manager files) and
 * creates the product's property files from their samples.
 */
public class WebSearch extends InstallProduct
{

	/**
	 * Fixed so that serialized state stays readable; the transient fields below are skipped by
	 * serialization and come back as null or false afterwards.
	 */
	static final long serialVersionUID = -5919980801557066823L;

	 private final static String HTTPS_PFX = "HTTPS-";                        /* prefix for admin port for ES        */
	 private static final String NSEARCH_MSG_FILE = "nwsni";                  /* message file for NetWare Web Search */
	 private final static String DST_OBJECT = "DST";                          /* Object containing doc root (DST)    */
     private final static String ENTERPRISE_OBJ_NAME = "Netscape Enterprise Server for NetWare"; /* name of object containing DST */
     private final static String APACHE2_NODE_NAME   = "Apache2 Webserver";   /* Apache2 node name in .ipr file       */
     private final static String APACHE2_NODE_ID = "AP2WEB";                  /* Apache2 node id in .ipr file         */
     private final static String WEB_SEARCH_COLLECTION = "NetWare Web Search"; /* name of the Web Search collection   */
	 /**
	  * Placeholder that modifyIndexQueue replaces with the server host name in index.jq.
	  */
	 private final static String HOST_PARAM = "$(host)"; /* parameter in file which needs to be replaced */
	 private final static String SYS_PATH = "SYS:\\";   /* path to SYS volume */ 
	 private final static String TOMCAT_PATH = "SYS:\\tomcat";   /* default path to tomcat */ 
   /**
    * Response-file key under this node's ID. initialize parses its value as a boolean, and
    * saveSettingsToResponseFile writes "false" so that a replayed install shows no message boxes.
    */
   private final static String RF_PROMPT = "prompt";                  /* keyword for saving prompt to response file */
   /**
    * Response-file key under this node's ID that holds the install path without the server prefix,
    * e.g. SYS:/NSearch. validateSelectionState writes it, and applySettings reads it back and adds
    * the server name in front.
    */
   private final static String RF_INSTALL_LOCATION = "InstallLocation"; /* keyword for saving InstallLocation to response file */
	 
	 /* netware path constants */
	 private final static String NETWARE_TAG = "netware://Servers/";
	 private final static String FILESYSTEM_TAG = "FileSystem/";
	 private final static String FILE1SLASH_TAG = "file:/";
	 private final static String FILE3SLASHES_TAG = "file:///";
	 /**
	  * Placeholder in the files made from samples; replaceStr swaps it for websearchHome after a
	  * copy.
	  */
	 private final static String REPLACE_PATH_STRING = "{$WebSearchHomeDirectory$}";
	 /**
	  * These two placeholders occur in NSAdmApache.conf and are filled with the destination
	  * location's tree name and server context.
	  */
	 private final static String REPLACE_NDS_TREE = "{$NDSTree$}";
	 private final static String REPLACE_NDS_CONTEXT = "{$NDSContext$}";
	 private final static String TOMCAT_4_DIR = "4";      /* name of tomact directory under tomcat */
	 private final static String APACHE2_DIR = "apache2";  /* name of apache2 directory */
	 private final static String APACHE2_HTTPD_FILE = "httpd.conf";  /* name of apache2 configuration file */
     /**
      * Verbosity passed with every log write in writeLog and openLogFiles.
      */
     private final static int myVerbosity = 3;
	 /**
	  * Web search home directory. applySettings sets it from the normalized destination path with
	  * backslashes turned into forward slashes. remove sets it from getInstalledPath or from
	  * sys:\NSearch, without normalizing it. The removal steps search for lines built from this
	  * value, so its exact text at removal decides which lines they find.
	  */
	 protected String websearchHome = null;
	 /**
	  * Home directory as a FileLocation. The copy steps use it as both source and target when they
	  * make a file from its sample.
	  */
	 protected FileLocation websearchFileLocation = null;
     /**
      * SYS volume of the destination server, used for existence checks and deletes of files under
      * SYS.
      */
     private FileLocation sysFileLocation = null;
     /**
      * Tomcat directory on SYS. Tomcat 3.3 and Tomcat 4 are told apart by the subdirectories "33"
      * and "4" under it.
      */
     private FileLocation tomcatFileLocation = null;
     private transient String enterpriseConfigDir = null;
     /**
      * Set only by remove, from the server name of the location it is given.
      */
     public transient String destServer = null;
     /**
      * Filled by setServerHostNameandIPAddress. It stays null when the server cannot be reached,
      * and the lookup is then tried again on the next call.
      */
     private String globalServerHostName = null;
     private String globalServerIPAddress = null;
     /**
      * Toolkit set by initialize or remove. showWaitCursor, isUpgrade and openLogFiles read it, so
      * those methods need one of the two to have run first.
      */
     private transient ToolKit tk;
     private transient WebSearchUI wsUI;
     /**
      * Log obtained from the toolkit; it is null until openLogFiles has fetched it.
      */
     transient InstallLog lf;
	 PropertiesMsgFile msgFile = null;
	 /**
	  * Set false for silent installs or when the response file says so. In the code shown, only
	  * the warning dialog in validateDestinationLocation checks it.
	  */
	 protected boolean prompt = true; // display MessageBoxes

	 transient String fileTag;
	 transient boolean isRemoteInstall;
	 transient boolean checkedIfRemoteInstall = false;
    /**
     * Frame and previous cursor saved by showWaitCursor for clearWaitCursor to restore.
     */
    private transient Cursor prevCursor;
    private transient JFrame cursorFrame;
    /**
     * Cache for getInstalledPath. Only a path that was found is stored, so a failed lookup is
     * repeated on every call.
     */
    private String installPath = null;

	 /* Pseudo Constructor */
	 public void initialize()
	 {
		 super.initialize();

         try {
			// The response file is read only for non-silent installs; a silent install turns
			// prompting off without consulting it.
			ResponseFile respFile = Driver.getInstance().getResponseFile();
            tk = ToolKit.getDefaultToolKit();

            // tk was set on the line above, and openLogFiles reads it to fetch the log; before
            // this point writeLog drops every message.
            openLogFiles();
 			msgFile = new PropertiesMsgFile(NSEARCH_MSG_FILE);
			// check if silent
			if (tk.isSilentInstall()) {
				prompt = false;
			}
			else {
				Boolean promptAttr = null;
				String value;

				// Any stored value other than "true", in any letter case, parses to false. A
				// missing key falls back to true, so prompting is the default.
				value = respFile.getString(getNodeID(), RF_PROMPT);
				if (value != null)
					promptAttr = new Boolean(value);
				if (promptAttr == null) {
					promptAttr = new Boolean(true);
				}
				prompt = promptAttr.booleanValue();
			}
         }
         catch (Exception e) {
         	// Any failure here, including one in the response file or the message file, is only
         	// logged, and the log may not be open yet. prompt then keeps whatever value it held at
         	// that moment.
         	writeLog("Unable to get destination server name.", 1);
         }//catch
	 }//initialize()

    /**
     *  A helper function to the install and uninstall commands. Returns the
     *  destination server name, or null if it cannot be determined.
     *  This is a onetime poll and not automatic.
     */
    protected String getServerName()
    {
        // Each call goes back to the toolkit; the name is not stored in this class.
        String servername = null;

        try {
            servername = ToolKit.getDefaultToolKit().getServerName();
        }
        catch (Exception e) {
            writeLog("Error getting Destination Server Name." + e.toString(), 1);
        }
        return servername;
    }

	// Is a Product of same Product ID is already installed
    private boolean isInstalled(String productID) {
		try {
			String serverName = getServerName();
			NINativeRoutines nr = new NINativeRoutines();
			String localServerName = nr.getHostName();
			if(serverName != null && serverName.equalsIgnoreCase(localServerName)){
				serverName = null;
			}

			NInPDB Pdb = new NInPDB(serverName);

			if(Pdb.open()==0){
				int rc = Pdb.getProductInfo(productID);
				Pdb.close();
				//a zero return code is success, so stop looking
				if (rc == 0) return true;
			}//if
            String installedPath = getInstalledPath();
            if (installedPath != null) {
                return true;
            }else{
            	return false;
            }
        }
        catch (Exception e) {
            writeLog("Unable to tell if product has been installed", 1);
        }
		return false;
    }

	/* *
     * Given this location, can this product be installed at this location?
     * If so return true, else false.
     * Presently, all it does is check the volume name
     * @returns boolean
     */
	public boolean validateDestinationLocation(String localPath)
	{
		// showWaitCursor reads tk, so initialize must have run. Every return path below clears the
		// cursor again.
		showWaitCursor();
		writeLog("Validating destination location.", 0);
        //
		// Verify the volume name exist
        //
		String volumeName = null;

		// The volume is the text before the first colon, e.g. VOL1:\NSearch gives VOL1. A path
		// with no colon, or one that starts with a colon, is rejected at once.
		int indexOfColon = localPath.indexOf(':');
		if (indexOfColon > 0) {
			volumeName = localPath.substring(0,indexOfColon);
		} else {
			clearWaitCursor();
			return false;
		}

        boolean validVolume = false;

		// test the volume name
		// connect to the destination server now
		Hashtable environment = null;

        try {
		    environment = new Hashtable();
		    environment.put(Context.INITIAL_CONTEXT_FACTORY,
		     "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");

		    // The JNDI provider URL is the destination server name, and the loop below compares
		    // each name listed at the root with the volume name.
		    environment.put(Context.PROVIDER_URL, getServerName());

		    DirContext fsCtx = new InitialDirContext(environment);
		    NamingEnumeration volEnum = fsCtx.list("");
            String enumVolumeName;

		    //Search thru the list of volumes to see if the one we are looking for
		    // exists
		    while ((!validVolume) && volEnum.hasMoreElements()) {
			    NameClassPair nameClassPair = (NameClassPair)volEnum.nextElement();
			    enumVolumeName = nameClassPair.getName();
			    validVolume = volumeName.equalsIgnoreCase(enumVolumeName);
		    }
		    volEnum.close();
		    fsCtx.close();
        }catch (Exception e){
            // A lookup failure counts as a valid volume, so an unreachable naming service does not
            // block the install. Only a search that completes without a match rejects the path.
            validVolume = true;
            writeLog("Error getting list of volumes, volume is assumed to be valid",
                     1);
        }

        // The dialog appears only when prompting, but the same title and text are written to the
        // log either way.
        if (!validVolume) {
            Object[]  args = { localPath };
			PropertiesMsgFile niMsgFile = Driver.getInstance().getMsgFile();

			// Now create "this path is invalid" message box, warn the user
            if (prompt) {
                  new MessageBox(
                      tk.getDriverUI(),
                      niMsgFile.getMessage("InstallLocation.MessageTitle"),
                      niMsgFile.getMessage("InstallLocation.PathError", args),
                        3,
                        3
			        );
            }
			writeLog(niMsgFile.getMessage("InstallLocation.MessageTitle") + ":\n" +
						 niMsgFile.getMessage("InstallLocation.PathError", args),
					3);

			clearWaitCursor();
      		return false;
        } else {
            clearWaitCursor();
        	return true;
        }
	}

	/* Save install settings to the response file.
	 * 
	 */
    public void saveSettingsToResponseFile() {

        ResponseFile respFile = Driver.getInstance().getResponseFile();
        respFile.putString(getNodeID(), RF_PROMPT, "false");
        super.saveSettingsToResponseFile();
	}

    /**
	 * @parm InstallLocationProxy location
     * @see com.novell.application.install.InstallProduct#install(InstallLocationProxy)
     */
    public int install(InstallLocationProxy location)
	{
		// All copying is left to the superclass, and the configuration edits happen later in
		// applySettings. The method returns 0 whatever the superclass returns.
		super.install(location);


		return 0;
	 }

	//Returns the path of the SYS volume on the destination server
	private String getServerPath(){
		String servername = getServerName();
    	// E.g. server FS1 gives FS1/SYS:; with no server name the result is /SYS:.
    	return  (servername == null? "" : servername ) + "/SYS:";
    }

	/**
	 * @see com.novell.application.install.InstallNode#validateSelectionState(boolean)
	 */
	public boolean validateSelectionState(boolean selected, boolean choiceScreen)
	{
        // Only the Apache2 check can make this false. A caught Throwable leaves the value as it
        // was last set.
        boolean result = true;
        try {
           writeLog("ValidateSelectionState: Start", 0);

            // Nothing happens on deselection; the path and response-file work runs only when the
            // node is selected.
            if (selected){

                //Check to see if Apache2 is installed, if not return false
                //Note this will be done only if not in silent mode
                if (!ToolKit.getDefaultToolKit().isSilentInstall())
                    result = checkIfApache2IsInstalled();

                // Defaults come first: the location gets <server>/SYS:/NSearch and the response
                // file gets SYS:/NSearch, unless the path of an earlier install is found below.
                String localPath = "SYS:/NSearch";
                String installedPath =  getServerPath() + "/NSearch";//set as default
                InstallLocationProxy webSearchLocation = getDestinationLocation(0);
                webSearchLocation.setPath(installedPath);

				//Only set the path to a found path when we are in one of the upgrade modes
				int installMode = ToolKit.getDefaultToolKit().getInstallMode();
				// The installed-path lookup is skipped when the user chose to go back for Apache2,
				// and for any install mode not listed here.
				if (result && ((installMode == 2)||
                               (installMode == 1) ||
							   (installMode == 0) ||
							   (installMode == 6) ||
							   (installMode == 7))) {

					// Reads the docbase from an existing Tomcat web search config. E.g.
					// VOL1:\NSearch becomes VOL1:/NSearch after the slash swap, and the location
					// becomes FS1/VOL1:/NSearch. A found path equal to the default leaves the
					// location as already set.
					localPath = getInstalledPath();
					//If we did not get a path back then fall back to the default
					if (localPath == null) {
						localPath = "SYS:/NSearch";
					}//if
					localPath = localPath.replace('\\','/');
					if (!localPath.equalsIgnoreCase("SYS:\\NSearch") &&
                        !localPath.equalsIgnoreCase("SYS:/NSearch"))
                    {
                        // Get the server name
                        installedPath = getServerName() + "/" +
                                        localPath;
						webSearchLocation.setPath(installedPath);
                    }
				}//if
				webSearchLocation.validate(true);

				writeLog("ValidateSelectionState: about to save path to response file: " +
						 getNodeID() +
						 " Path: " + localPath, 0);

				//Update the response file
				ResponseFile respFile = Driver.getInstance().getResponseFile();
				respFile.putString(getNodeID(), RF_INSTALL_LOCATION, localPath);
            }
        } catch (Throwable e) {
            // Throwable is caught so that a failure in the dependency check or the path lookup
            // does not abort selection; the current result is still returned.
            writeLog("Unexpected error during validateSelectionState " + e, 1);
        }
        return result;
	 }

    /**
     * Checks to see if Apache2 is installed or selected for install.
     * @return true - if the install can continue
     *         false- if the user wants to go back and fix dependencies.
     */
	public boolean checkIfApache2IsInstalled() {
        // Checks three sources in order and stops at the first hit: the nodes chosen for this
        // install, the installed profile, and then the server's product database. The user is
        // asked only when all three miss, and the answer then decides the result.
        boolean result = false;

        // check if apache2 is to be installed.
        result = isApache2SelectedForInstall();

        if (!result) {
            // Check if Apache2 is in installed profile
            // if it is then do not print a questionaire
            result = isApache2InInstalledProfile();
        }
        if (!result) {
            result = isApache2InProductsDatFile();
            if (!result) {
                // Apache2 is not installed. Show message to user and return
                return showApache2DependenceMessage();
            }
        }
        return true;
    }

    /**
     * This method checks to see if Apache 2 is in the list of products to be installed.
     * @return true - Apache2 is in the list to be installed
     *         false- Apache2 is not in the list.
     */
    public boolean isApache2SelectedForInstall() {
        // Looks the node up by display name in the shipping profile and returns its selected flag,
        // so a listed but unselected node gives false. A missing node or any error also gives
        // false.
        try {
            //The root node is Installnode at top of tree
            Driver driver = Driver.getInstance();

            InstallNodeProxy apache2Node = null;
            if((apache2Node = Profile.findNode(
                                          driver.getShippingProfile(),
                                          APACHE2_NODE_NAME)) != null ) {
                writeLog("Apache2 node found returning state: " + apache2Node.selected(),
                         0);
                return apache2Node.selected();
            }
        } catch (Throwable e) {
            writeLog("An unexpected error occured", 3);
        }
        return false;
    }//isApache2SelectedForInstall


    /**
     * This method checks to see if Apache 2 is in the list of installed products.
     * @return true - Apache2 is installed
     *         false- Apache2 is not installed.
     */
    public boolean isApache2InInstalledProfile() {
        try {
            //The root node is Installnode at top of tree
            Driver driver = Driver.getInstance();

            writeLog("About to check installed profile to see if Apache2 is installed.",
                     0);

            InstallNodeProxy apache2Node = null;
            // Searches the installed profile of destination location 0 by node ID rather than by
            // name. Finding the node is enough; its state is not checked.
            return ((apache2Node = Profile.findNode(
                        driver.getInstalledProfile(getDestinationLocation(0)),
                                  APACHE2_NODE_ID)) != null);
       }catch (Throwable e) {
            writeLog("An unexpected error occured in isApache2InInstalledProfile", 3);
       }
       return false;
    }//isApache2InInstalledProfile

//Looks for required product in the product database of the destination server.
    public boolean isApache2InProductsDatFile() {
        boolean foundIt = false;
        try{

            writeLog("About to check Products.dat file to see if Apache2 is installed.",
                     0);

            String serverName = null;
            int retCode;
            // Opens the destination server's product database. A nonzero open code gives false
            // without a close call. The database is closed after both lookup outcomes, and only a
            // zero code from getProductInfo sets foundIt.
            NInPDB pdb = new NInPDB(getServerName());
            if ((retCode = pdb.open())==0){

                if ((retCode = pdb.getProductInfo(APACHE2_NODE_ID))== 0){
                    foundIt = true;
                    writeLog("Found APACHE2 in PDB database",
                            0);
                    if ((retCode=pdb.close())!= 0){
                        writeLog("Could not close PDB database",
                            0);
                    }
                }
                else
                {
                    writeLog("Did not find APACHE2 in PDB database",
                        0);
                    pdb.close();
                }
            }else {
                writeLog("Could not open PDB database",
                         0);
            }
        }catch(Throwable e) {
            writeLog("An unexpected error occured in isApache2InProductsDatFile", 3);
        }
        return foundIt;
    }//isApache2InProductsDatFile

    /**
     * Displays a message telling the user that they must install Apache2.
     *
     * @return true - if the user wants to continue anyway
     *         false- if the user wants to return to fix dependencies.
     */
    public boolean showApache2DependenceMessage() {
        try {
            // Show message to user and return
               PropertiesMsgFile mf = new PropertiesMsgFile(NSEARCH_MSG_FILE);
               // Built-in English text is used when the message file has no entry for the question
               // or the title.
               String msg = mf.getMessage("websearch.apache2Question");
               if (msg == null)
                  msg =
                    "To use NetWare Web Search, you must install Apache as your Web server.\n" +
                    "Click Yes to return to custom settings and select Apache2 Web Server or click No to continue anyway.";

               String title = mf.getMessage("websearch.descriptiveName"); // use product name as dialog title
               if (title == null)
                  title = "NetWare Web Search";

                MessageBox existsMessage = new MessageBox(Driver.getInstance().getDriverUI(), title, msg,
                                      6, 2);
                // Only choice code 3 sends the user back to the custom screen; every other choice
                // lets the install go on without Apache2.
                int choice = existsMessage.display();
                existsMessage.dispose();
                if (choice == 3) {
                    return false;  // return false and take user to custom screen to install Apache2
                }
                return true;
            } catch (Exception e) {
                // An error while building or showing the dialog lets the install continue, the
                // same as choosing to go on.
                writeLog("An unexpected error occured durring the validation of selected state", 3);
            }
        return true;
    }//showApache2DependenceMessage

    /**
     * Prefixes the given path with the destination server name, if known.
     */
	 public String getMyPath(String path)
	 {
        // E.g. SYS:\ with server FS1 gives FS1\SYS:\. With no server name the path is returned
        // unchanged.
        String servername = getServerName();
        if (servername == null) {
            return path;
        }
		path = servername + "\\" + path;
        return path;
	 }

	 /***
	  * Applies the install settings: resolves the install location and
	  * updates the configuration files on the destination server.
	  */
	 public void applySettings()
	 {
		// Order matters below. The path fields are set first because every helper step builds file
		// paths and search strings from websearchHome and the three FileLocation fields.
		super.applySettings();

		String newPath = null;
		try
		{
			//if on the UI expert path and the component has never been visited the Destination Location
			//will not have any default information and the ValidateSelectionState method will not be called
			//by the installer with selected = true.  This code does what the ValidateState method does
			//shoudl selected be true
			ResponseFile respFile = Driver.getInstance().getResponseFile();
			// The response file holds the path without the server prefix, e.g. VOL1:/NSearch,
			// which becomes FS1/VOL1:/NSearch. Without an entry the default FS1/SYS:/NSearch is
			// used.
			newPath = respFile.getString(getNodeID(), RF_INSTALL_LOCATION);
			
			writeLog("ApplySettings: Got path from response file using: " +
					 getNodeID() +
					 " Path: " + (newPath == null ? "NULL" : newPath), 0);

			if (newPath != null) {
			    newPath = getServerName() + "/" + newPath;
			} else {
				newPath = getServerPath() + "/NSearch";
			}
			
			
			getDestinationLocation(0).setPath(newPath);
			getDestinationLocation(0).validate(true);
            //replace all the path separator with / since java filetype files have
            // problems reading paths with \\ in the path string.
			websearchHome = getDestinationLocation(0).getFileLocation().getNormalizedPath();
			websearchHome = websearchHome.replace('\\','/');
            websearchFileLocation = new FileLocation(getDestinationLocation(0).getFileLocation().getPath());
            // With server FS1 these become FS1\SYS:\ and FS1\SYS:\tomcat.
            sysFileLocation = new FileLocation(getMyPath(SYS_PATH));
            tomcatFileLocation = new FileLocation(getMyPath(TOMCAT_PATH));

			writeLog("ApplySettings: websearchHome is: " + websearchHome, 0);
		 }
		 catch(Throwable e)
		 {
			// A failure here is logged and printed, and the steps below still run with whichever
			// fields were already set.
			writeLog(e.toString(),  3);
			System.err.println("applySettings: exception");
			e.printStackTrace();
		}

        // Fetches the log again, in case it was not set when initialize ran.
        openLogFiles();

		// A false return means updateAutoExecFile caught an exception, and then no other file is
		// touched. A missing autoexec.ncf still returns true, so the rest runs.
		if (updateAutoExecFile() == false) {
            return; // leave now
        }

        // remove the old QFIND215.NLM file, if doing an upgrade.
        if (isUpgrade()) {
            // Upgrade here means any install mode other than 4 and 5, as isUpgrade decides.
            removeOldQfind215();
        }

        // copyProperties makes each property file from its sample only where the file is missing,
        // so files kept from an earlier install are not overwritten; web.xml is the exception.
        copyProperties();

        // Add the IP config files or creating the WebSearch Directory
        copyIPConfigFiles();

        // Set the NSearch directory to PUBLIC
        if (isUpgrade()) {
			// dbswitch.conf is edited only on upgrade, while remove deletes the line from it in
			// every mode.
			setNSearchToPublic();
        }

		// These last steps edit servers.xml, the Tomcat directories and the Apache include lines.
		// Each logs its own failure, so one that fails does not stop the others.
		insertIntoAdmin();
		/*Function to enable install into Tomcat*/
		updateTomcat();//copy designated .cfg file to Tomcat directory
		updateAdminServConfFile();

		writeLog("NetWare Web Search Install End", 0);
    }

	public int remove(InstallLocationProxy location)
	{	 
		try{
			// Unlike applySettings, the paths here come from the location argument; e.g. server
			// FS1 gives FS1\SYS:\ and FS1\SYS:\tomcat.
			tk = ToolKit.getDefaultToolKit();

            destServer = location.getServerName();
            
            sysFileLocation = new FileLocation(destServer+"\\"+SYS_PATH);
            tomcatFileLocation = new FileLocation(destServer+"\\"+TOMCAT_PATH);   
			// The home is taken as written in the docbase of the Tomcat config, falling back to
			// sys:\NSearch. Its slashes are not normalized, so the removal searches use this exact
			// text.
			websearchHome = getInstalledPath();
			if (websearchHome == null) {
				websearchHome = "sys:\\NSearch";
			}			
            // websearchFileLocation comes from destination location 0, not from the websearchHome
            // found above.
            websearchFileLocation = new FileLocation(getDestinationLocation(0).getFileLocation().getNormalizedPath());			
			
		}
		catch(Exception e)
		{
			writeLog(e.toString(),  3);
			System.err.println("applySettings: exception");
			e.printStackTrace();		
		}
		// super.remove runs after the fields are set and before any config edit; the log is
		// fetched again after it.
		super.remove(location);
    	openLogFiles();
        writeLog("UnInstalling Netware Web Search",0);
		/* check if silent */
		if (tk.isSilentInstall()) {
			prompt = false;
		}
		else{
			//default for the earlier install
 			prompt = true;                     // display MessageBoxes
		}

		// Each removal step catches its own errors, so all of them run in turn and none depends on
		// an earlier one succeeding.
		removeFromAutoExecFile();
		removeNSearchToPublic();

		removeFromAdmin();
		removeFromTomcat();

		removeFromAdminServConfFile();

		removeFromNvxWebUP();
		removeFromNvxWebDn();
        removeIPConfigFiles();

		writeLog("NetWare Web Search UnInstall End", 0);
		return 0;
	}

   /**
    * Replaces every occurrence of searchStr in the config file with replaceStr.
    */
    private void replaceStr(ConfigFile cf, String searchStr, String replaceStr)
    {
        // Each pass finds the first line that still holds searchStr and replaces the first
        // occurrence on it, so a line with two placeholders is fixed over two passes. The loop
        // ends when no line contains searchStr.
        try {
            int        line = 0;
            String     old_line, new_line;
            while((line = cf.search(searchStr)) != -1) {
                old_line = cf.readLine(line);

                int index = old_line.indexOf(searchStr);
                if (index != -1) {  //Should never happen because line passed search
                    new_line = old_line.substring(0, index) +
                               replaceStr +
                               old_line.substring(index + searchStr.length());
                    cf.writeLine(new_line, line);
                }//if
            }//while
        }catch(Throwable e){
			writeLog("An unexpected error occured",  3);
		}//catch
    }//replaceStr
	 
  /**
   * Copies Configuration files for Tomcat 3.3 and Tomcat 4
   * 
   * @param	none
   * @return	void 
  */

	 private void updateTomcat( )
	 {
		 // Tomcat 3.3 and Tomcat 4 are handled independently, so when both are present both are
		 // configured.
		 try 
		 {
			 CopyEngine cp = new CopyEngine();
			 if (cp == null)
			 {
				  writeLog("CopyEngine constructor returned null!!", 3);
				  return;
			 }
			 ConfigFile cf;
			 /* Check if Tomcat 3.3 is installed */
			 if (tomcatFileLocation.fileExists("33" + "\\conf\\nwserver.xml"))
			 {
				 /* Copy Tomcat version specific file to Web Search home. */
				 if (!websearchFileLocation.fileExists("WEB-INF\\nwapps-NSearch.xml")) {
					 // The XML in WEB-INF is made from its sample only when it is missing. The
					 // placeholder swap therefore happens only on that first copy, and a kept file
					 // is left as it is.
					 writeLog("Copying WEB-INF\\nwapps-NSearch.sample to WEB-INF\\nwapps-NSearch.xml", 0);
					 cp.copy(websearchFileLocation, websearchFileLocation, 
						 "WEB-INF\\nwapps-NSearch.sample", "WEB-INF\\nwapps-NSearch.xml");
					 cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF","nwapps-NSearch.xml");
					 if (cf == null)
						writeLog("Unable to open nwapps-NSearch.xml", 1);
					 else {
						replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
						cf.close();
					}
				 }

				 // The copy into Tomcat's conf directory is also skipped when a file is already
				 // there, so an existing copy keeps the home path it was made with.
				 if (!tomcatFileLocation.fileExists("33" + "\\conf\\nwapps-NSearch.xml"))
				 {
					writeLog("Copying nwapps-NSearch.xml to tomcat conf directory ...", 0);
					cp.copy(websearchFileLocation, tomcatFileLocation, 
							"WEB-INF\\nwapps-NSearch.xml", "33" + "\\conf\\nwapps-NSearch.xml");

				}
			 }
			 /* Check if Tomcat 4 is installed */
			 if (tomcatFileLocation.fileExists("4" + "\\conf\\server.xml")) {
				 // Same pattern for Tomcat 4, whose file goes to webapps instead of conf.
				 if (!websearchFileLocation.fileExists("WEB-INF\\NSearchTomcat.xml")) {
					writeLog("Copying WEB-INF\\NSearchTomcat.sample to WEB-INF\\NSearchTomcat.xml", 0);
					 cp.copy(websearchFileLocation, websearchFileLocation, 
						 "WEB-INF\\NSearchTomcat.sample", "WEB-INF\\NSearchTomcat.xml");
					 cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF","NSearchTomcat.xml");
					 if (cf == null)
						writeLog("Unable to open NSearchTomcat.xml", 1);
					 else {
						replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
						cf.close();
					}
				 }

				 if (!tomcatFileLocation.fileExists("4" + "\\webapps\\NSearchTomcat.xml"))
				 {
					writeLog("Copying NSearchTomcat.xml to tomcat webapps directory ...", 0);
					cp.copy(websearchFileLocation, tomcatFileLocation, 
							"WEB-INF\\NSearchTomcat.xml", "4" + "\\webapps\\NSearchTomcat.xml");
				}
			 }
		 }
		 catch (Throwable e) 
		 {
			 writeLog("An unexpected error occured in copy nwapps-NSearch.xml", 3);
		}
	 }

    /**
     *  Delete nwapps-NSearch.xml from $Tomcat/conf.
     */
	 private void removeFromTomcat()
	 {
		   ConfigFile tomcatCF = null;

       try {
            writeLog("About to delete nwapps-NSearch.xml from tomcat conf directory.", 0);
			// The 3.3 file is deleted without an existence check. An error from delete is caught
			// below and skips the Tomcat 4 cleanup.
			tomcatFileLocation.delete("33" + "\\conf\\nwapps-NSearch.xml");

			/* Remove the Web Search context from tomcat4_server.xml, if that file exists. */
			 if (tomcatFileLocation.fileExists("4" + "\\conf\\tomcat4_server.xml")) {
				tomcatCF = ConfigFile.open(getServerName(), "SYS:\\tomcat/4/conf", "tomcat4_server.xml");
				if (tomcatCF != null)
				{
					int index;
					// The Context block runs from the line with the opening tag to the first
					// end-tag line found by searching from that line.
					if ((index = tomcatCF.search("<Context path=\"/NSearch\"")) != -1)
					{
						int index2;
						if ((index2 = tomcatCF.search("</context>", index)) != -1)
						{
							for (int x = index; x <= index2; x++) {
								tomcatCF.deleteLine(index);
							}
						}
						else {
							writeLog("Unable to find Web Search's end context in Tomcat\\4\\conf\\tomcat4_server.xml", 1);
						}
					}
					else
					{   writeLog("Web Search is not already configured in tomcat 4", 0);
					}
					tomcatCF.close();
				 } else writeLog("Unable to open Tomcat\\4\\conf\\tomcat4_server.xml", 1);
			}
			}
        catch (Throwable e) {
			if (tomcatCF != null) {
				tomcatCF.close();
			}//if
            writeLog("An unexpected error occured in deleting nwapps-NSearch.xml" + e.toString(),
                     3);
        }//catch
    }

   /**
    * Create NSAdmApache.conf and NSSrchApache.conf and include them in the Apache configuration.
    */
	 private void updateAdminServConfFile()
	 {
       /*Open for editing*/
		 ConfigFile cf = null;
         CopyEngine cp;
        try {
			cp = new CopyEngine();
					if (cp == null)
			{
				writeLog("CopyEngine constructor returned null!!", 3);
                return;
			}

            // Delete and copy WEB-INF/NSAdmApache.conf.
			if (websearchFileLocation.fileExists("WEB-INF\\NSAdmApache.conf"))
            	websearchFileLocation.delete("WEB-INF\\NSAdmApache.conf");

            // Unlike the property files, both Apache include files are rebuilt from their samples
            // on every run, so a new home path, tree or context replaces the earlier values.
            writeLog("Copying NSAdmApache.sample to NSAdmApache.conf ...", 0);
			cp.copy(websearchFileLocation,websearchFileLocation,
				"WEB-INF\\NSAdmApache.sample","WEB-INF\\NSAdmApache.conf");

			cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "NSAdmApache.conf");
            if (cf == null) {
                writeLog("Unable to open NSAdmapache.conf", 1);
            } else {
                try {
                    // The path placeholder is replaced before the tree and the context, so an
                    // InstallException from getTreeName or getServerContext still leaves the path
                    // filled in; only the NDS placeholders stay.
                    InstallLocation installLoc = (InstallLocation) getDestinationLocation(0);
                    replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
                    replaceStr (cf, REPLACE_NDS_TREE,    installLoc.getTreeName());
                    replaceStr (cf, REPLACE_NDS_CONTEXT, installLoc.getServerContext());
                }
                catch (InstallException e) {
                    writeLog("Error updating the NDS tree name and context in NSAdmApache.conf", 1);
                }
                cf.close();
            }

            // Delete and copy WEB-INF/NSSrchApache.conf.
            if (websearchFileLocation.fileExists("WEB-INF\\NSSrchApache.conf"))
            	websearchFileLocation.delete("WEB-INF\\NSSrchApache.conf");

            writeLog("Copying NSSrchApache.sample to NSSrchApache.conf ...", 0);
			cp.copy(websearchFileLocation,websearchFileLocation,
				"WEB-INF\\NSSrchApache.sample","WEB-INF\\NSSrchApache.conf");

			cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "NSSrchApache.conf");
            if (cf == null) {
                 writeLog("Unable to open NSSrchApache.conf", 1);
            } else {
                replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
                cf.close();
            }

           /*Modify Apache's Adminserv.Conf File*/
				String str = "Modifying Apache adminserv.conf";
				writeLog(str, 0);

            // The three target files get different lines: the Apache adminserv.conf gets both
            // includes, the Apache2 httpd.conf only the search include, and the admin server's
            // adminserv.conf only the admin include. removeFromAdminServConfFile checks the same
            // three files.
            if (sysFileLocation.fileExists("apache\\conf\\adminserv.conf")) {
						cf = ConfigFile.open(getServerName(), "SYS:\\apache\\conf\\", "adminserv.conf");
						 if (cf != null)
						 {
						 insertSearchIncludeLine(cf);
				 		 insertAdminIncludeLine(cf);
                         cf.close();
				        }
				        else
				        {
				        	writeLog( "ConfigFile.open of adminserv.conf returned null!!", 3);
				        }
            }

            // Check to see if httpd.conf is found then process.
            if (sysFileLocation.fileExists("apache2\\conf\\httpd.conf")) {
               cf = ConfigFile.open(getServerName(), "SYS:\\apache2\\conf\\", "httpd.conf");
               if (cf != null)
						 {
						 insertSearchIncludeLine(cf);
                         cf.close();
				        }
				else {
                  	writeLog( "ConfigFile.open of adminserv.conf returned null!!", 3);
				}
            }
           	// Must now search the NetWare Adminserv dir for the NetWare Adminserv.conf
            if (sysFileLocation.fileExists("adminsrv\\conf\\adminserv.conf")) {
               cf = ConfigFile.open(getServerName(), "SYS:\\adminsrv\\conf\\", "adminserv.conf");
               if (cf != null)
			   {
					insertAdminIncludeLine(cf);
         			cf.close();
			   }
				else {
                  	writeLog( "ConfigFile.open of adminserv.conf returned null!!", 3);
				}
            }
        } catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
            if (cf != null) cf.close();
         }
     }

   //Copy the WebSearch module from the Web Search home directory to the
   //packages subdirectory in the NPS location under tomcat.
   //Not in use now
   private void addWebSearchGadget() {
      CopyEngine cp;
      try {
			cp = new CopyEngine();
			if (cp == null) {
				writeLog("CopyEngine constructor returned null!!", 3);
                return;
			}
			 if (tomcatFileLocation.isDirectory("4\\webapps\\" + "nps"))   {
                writeLog("NPS is installed copying WebSearch Module to NPS", 0);
			    cp.copy(websearchFileLocation,tomcatFileLocation,
					"WebSearchModule.npm","4\\webapps\\" + "nps\\packages\\WebSearchModule.npm");
             } else {
                writeLog("NPS is not installed. Skip copying Web Search module.", 0);
             }
        }catch(Throwable e){
			writeLog("An unexpected error occured in copy nwapps-NSearch.xml", 3);
		}//catch
    }

    private void insertSearchIncludeLine(ConfigFile cf) {
        // E.g. websearchHome SYS:/NSearch gives the line include
        // "SYS:/NSearch/WEB-INF/NSSrchApache.conf", indented and added at the end of the file. The
        // duplicate check looks only for the file suffix, so an include from any home directory
        // counts as present.
        String insertLine = "    include \"" + websearchHome + "/WEB-INF/NSSrchApache.conf\"";
        try {
           if (cf.search("/WEB-INF/NSSrchApache.conf") == -1) {
                writeLog( "Adding " + websearchHome + "/WEB-INF/NSSrchapache.conf to the web manager section", 0);
                cf.insertLine(insertLine, "END");
           }
         } catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
         }

    }

    private void insertAdminIncludeLine(ConfigFile cf) {
        String insertLine = "    include \"" + websearchHome + "/WEB-INF/NSAdmApache.conf\"";
        try {

              // Skipped when any include of NSAdmApache.conf is already present, whatever home
              // directory it names.
              if (cf.search("/WEB-INF/NSAdmApache.conf") == -1) {
                    int line1 = 0;
                    int line2 = 0;
                    if ((line1 = cf.search("netware web manager config start")) != -1) {
                        // The line goes at the first </virtualhost> line, found by searching from
                        // the top of the file rather than after the marker; the marker only has to
                        // exist. If either one is missing, the line is added at the end.
                        if ((line2 = cf.search("</virtualhost>")) != -1) {
                            writeLog( "Adding " + websearchHome + "/WEB-INF/NSAdmApache.conf to the web manager section", 0);
                            cf.insertLine(insertLine, line2);
                        } else {
                            writeLog( "Can't find proper insertion point.  Adding to end of file", 0);
                            cf.insertLine(insertLine, "END");
                        }
                    } else {
                        writeLog( "Can't find proper insertion point.  Adding to end of file", 0);
                        cf.insertLine(insertLine, "END");
                    }
                }
          } catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
          }
    }

    private void removeFromAdminServConfFile()
    {

          /*Modify Apache's Adminserv.Conf File*/
       /*Open for editing*/
		 ConfigFile cf = null;
		 try {
             String str = "Modifying Apache amdinserv.conf";
             writeLog(str, 0);

            // Only files that exist are opened; removeNSApacheLines logs and skips a file that
            // failed to open.
            if (sysFileLocation.fileExists("apache\\conf\\adminserv.conf")) {
               cf = ConfigFile.open(getServerName(), "SYS:\\apache\\conf\\", "adminserv.conf");
               removeNSApacheLines(cf);
               if (cf != null) cf.close();
            }
            if (sysFileLocation.fileExists("apache2\\conf\\httpd.conf")) {
               cf = ConfigFile.open(getServerName(),"SYS:\\apache2\\conf\\","httpd.conf" );
               removeNSApacheLines(cf);
               if (cf != null) cf.close();
            }
             if (sysFileLocation.fileExists("adminsrv\\conf\\adminserv.conf")) {
				cf = ConfigFile.open(getServerName(), "SYS:\\adminsrv\\conf\\", "adminserv.conf");
				removeNSApacheLines(cf);
				if (cf != null) cf.close();
            }


        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null) {
                 cf.close();
             }
        }

    }

    private void removeNSApacheLines(ConfigFile cf) {
        try {
            if (cf == null) {
                writeLog( "ConfigFile.open of adminserv.conf returned null!!", 3);
            } else {
                int line;
                // Only the first line of each include is deleted, so a second copy of either one
                // stays. Both searches match by file suffix, whatever home path the line names.
                if ((line = cf.search("/WEB-INF/NSAdmApache.conf"))  != -1) {
                    writeLog( "Removing NSearch/WEB-INF/NSAdmApache.conf from adminserv.conf.", 0);
                    cf.deleteLine(line);
                }
                if ((line = cf.search("/WEB-INF/NSSrchApache.conf"))  != -1) {
                    writeLog( "Removing NSearch/WEB-INF/NSSrchApache.conf from adminserv.conf.", 0);
                    cf.deleteLine(line);
                }
            }
       }catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
       }
    }

    public boolean openLogFiles ( )
    {
        try{
            // With no toolkit, lf keeps its earlier value and the method still returns true; false
            // comes only when getLogFile throws.
            if (tk != null) {
                lf = tk.getLogFile();
            }
        }
        catch(Throwable e) {
            if (lf != null) {
                lf.writeLogFile(this,  myVerbosity, 3,
                            "Unable to access NSearch directory! (Unanticipated ...)");
            }
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void writeLog(String log, int severity)
    {
       // Messages are dropped while no log is open, e.g. before initialize or remove has set the
       // toolkit.
       if (lf != null){
            lf.writeLogFile(this, myVerbosity,
                        severity,
                        log);
       }
    }

   /**
    * Add the statement SEARCH ADD <websearchHome> to the autoexec.ncf file
    * ONLY if this statement doesn't already exist.
    */
   private boolean updateAutoExecFile ( )
   {
      ConfigFile cf = null;
      // E.g. websearchHome SYS:/NSearch gives SEARCH ADD SYS:/NSearch.
      String searchString = "SEARCH ADD " + websearchHome;

        try {
              writeLog("Beginning NetWare Web Search Install.", 0);
              writeLog("Modifying autoexec.ncf ...", 0);
              cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "autoexec.ncf");
			
            if (cf == null) {
                writeLog( "ConfigFile.open of AUTOEXEC.NCF returned null!!", 3);
            } else {
                int oldLine = 0;
                // The cases run in this order. If the exact line is already there, nothing
                // changes. If the line SEARCH ADD SYS:\NSEARCH is there, it is overwritten in
                // place. Otherwise the new line is inserted at the first line containing SEARCH
                // ADD, else at the first containing NSWEB, else at the end of the file.
                oldLine = cf.search("SEARCH ADD SYS:\\NSEARCH");
                 if (cf.search(searchString) == -1) {
                    if(oldLine != -1){
                         cf.writeLine(searchString, oldLine);
                    }else{

                        int  line1 = 0;
                        int  line2 = 0;
                        if ((line1 = cf.search("SEARCH ADD")) == -1) {
							if((line1 = cf.search("NSWEB")) == -1)
							{
								writeLog( "Found no SEARCH ADD statements in autoexec.ncf; adding ours at end of file.", 0);
                                            cf.insertLine("SEARCH ADD " + websearchHome, "END");
							}
									else
									{
											cf.insertLine("SEARCH ADD " + websearchHome, line1);
									}
						}
						else
						{
							cf.insertLine("SEARCH ADD " + websearchHome, line1);
							writeLog( "Found SEARCH ADD statements in autoexec.ncf. Added ours after last one ...", 0);
						}

                    }
				 }
                 writeLog("About to close AUTOEXEC.NCF.", 0);
                 cf.close();
			}
			// Also true when autoexec.ncf could not be opened. Only a caught exception gives
			// false, and that makes applySettings stop.
			return(true);
      }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null) {
                 cf.close();
             }
       }
       return false;
   }

    private void removeFromAutoExecFile ()
   {
         ConfigFile cf = null;

         try {
            cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "autoexec.ncf");
			
            if (cf == null) {
                 writeLog( "ConfigFile.open of AUTOEXEC.NCF returned null!!", 3);
            } else {
                int line;
                // Deletes the first line holding the current home's SEARCH ADD, and separately the
                // first SEARCH ADD SYS:\NSEARCH line; either one may be absent.
                if ((line = cf.search("SEARCH ADD " + websearchHome)) != -1) {
                   writeLog("Removeing SEARCH ADD " + websearchHome + " from autoexec.ncf", 0);
                    cf.deleteLine(line);
                } else {
                    writeLog("SEARCH ADD " + websearchHome + " not found in autoexec.ncf", 0);
                }
                if ((line = cf.search("SEARCH ADD SYS:\\NSEARCH")) != -1) {
                   writeLog("Removeing SEARCH ADD SYS:\\NSEARCH from autoexec.ncf", 0);
                    cf.deleteLine(line);
                }
                cf.close();
            }
        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null) {
                 cf.close();
             }
        }   
    }

   /**
    * Add the DocRoot collection line to nsrch21.cfg, if needed.
    */
   private void addDocRootCollection()
   {
        String    hostname;
        ConfigFile cf=null;
     	
            try{
				hostname = getServerHostName();
				if (hostname!= null) {
                	cf = ConfigFile.open(getServerName(), websearchHome + "\\Sites\\default", "nsrch21.cfg");
                	if (cf == null) {
                    	writeLog("Unable to open nsrch21.cfg",3);
                	} else
					{
                       // The eight lines, starting with a blank separator line, are added only
                       // when no DocRoot collection exists yet.
                       if (cf.search("<Collection DocRoot>") == -1) {
                         /* Create the DocRoot collection */
                           cf.insertLine("", "END");
                           cf.insertLine("<Collection DocRoot>", "END");
                           cf.insertLine("Description Index of Enterprise Server's default doc root", "END");
                           cf.insertLine("CollectionDataType Web", "END");
					       cf.insertLine("<Directory >", "END");
                           cf.insertLine("Path http://"+hostname, "END");
                           cf.insertLine("</Directory>", "END");
                           cf.insertLine("</Collection>", "END");
                       }else{
                          writeLog("DocRoot collections already exists in nsrch21.cfg file.", 0);
                       }
                       cf.close();
				    }
				}
        }catch(Throwable e){
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null) {
                 cf.close();
             }
        }
    }

   /**
    * Check for QFIND215.NLM and delete it.
    */
   private void removeOldQfind215()
   {
        try {
          // Runs on upgrade only. Each file is removed only if present, and an InstallException on
          // the first one skips the second.
          if (sysFileLocation.fileExists("system\\qfind215.nlm"))
            sysFileLocation.unlink("system\\qfind215.nlm");

          if (sysFileLocation.fileExists("system\\qfchr215.dat"))
            sysFileLocation.unlink("system\\qfchr215.dat");

        } catch (InstallException e)  {
                writeLog("Unable to remove older versions of qfind215.nlm", 3);
        }
   }

   private boolean isUpgrade()
   {
		// True when a toolkit exists and the mode is neither 4 nor 5; with no toolkit the result
		// is false.
		if((tk != null) &&
     ((tk.getInstallMode() != 4) &&
            (tk.getInstallMode() != 5) &&
        (tk.getInstallMode() != 5))){
            return true;

         }
        return false;
    }

   /**
    * Do upgrade of property files and create the property files from their samples.
    */
    private boolean copyProperties()
    {
		ConfigFile cf = null;

        try {
            String str;

            // On upgrade, the existing settings are updated by UpdateProperties before any missing
            // files are made from samples.
            if (isUpgrade()) {
               str = "Is an upgrade. About to update properties";
               writeLog(str, 0);
               UpdateProperties updateProp = new UpdateProperties(this);
               updateProp.UpdateSearchProperties();
               updateProp.UpdatePrintProperties();
               updateProp.UpdateSecurityProperties();
               updateProp.updateSearchConfigFile();
			}

            str = "About to create a new CopyEngine ...";
            writeLog(str, 0);

            CopyEngine cp = new CopyEngine();
            if (cp == null) {
                writeLog( "CopyEngine constructor returned null!!", 3);
                return false;
            }

		// Pattern for each file below: the sample is copied to the target only when the target is
		// missing, so files from an earlier install are kept. The placeholder swap and the host
		// edits follow only such a fresh copy, except for search.properties and print.properties,
		// which get the path swap on every run.
		if (!websearchFileLocation.fileExists("PrintServlet.properties")) {
			str = "Copying PrintServlet.sample to PrintServlet.properties ...";
			writeLog(str, 0);
			cp.copy(websearchFileLocation,websearchFileLocation,
				"PrintServlet.sample","PrintServlet.properties");
		}
		if (!websearchFileLocation.fileExists("SearchServlet.properties")) {
			str = "Copying SearchServlet.sample to SearchServlet.properties ...";
			writeLog(str, 0);
			
			cp.copy(websearchFileLocation,websearchFileLocation,
				"SearchServlet.sample","SearchServlet.properties");
		}
		   
		if (!websearchFileLocation.fileExists("AdminServlet.properties")) {
				str = "Copying AdminServlet.sample to AdminServlet.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"AdminServlet.sample","AdminServlet.properties");
				cf = ConfigFile.open(getServerName(), websearchHome , "adminservlet.properties");
				if (cf == null) 
				{
                	 writeLog("Unable to open AdminServlet.sample", 1);
                } 
				else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
		}
		if (!websearchFileLocation.fileExists("HighlighterServlet.properties")) {
				str = "Copying HighlighterServlet.sample to HighlighterServlet.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"HighlighterServlet.sample","HighlighterServlet.properties");
		}
		if (!websearchFileLocation.fileExists("GeneralServlet.properties")) {
				str = "Copying GeneralServlet.sample to GeneralServlet.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"GeneralServlet.sample","GeneralServlet.properties");
		}
		if (!websearchFileLocation.fileExists("Cluster.properties")) {
				str = "Copying Cluster.sample to Cluster.properties ...";
				writeLog(str, 0);
				
				cp.copy(websearchFileLocation,websearchFileLocation,
					"Cluster.sample","Cluster.properties");
		}
		if (!websearchFileLocation.fileExists("SiteList.properties")) {
				str = "Copying SiteList.sample to SiteList.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"SiteList.sample","SiteList.properties");
				cf = ConfigFile.open(getServerName(), websearchHome , "sitelist.properties");
				if (cf == null) 
				{
                	writeLog("Unable to open sitelist.sample", 1);
				}
				else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
				// SiteList and index.jq get their host-specific lines only when freshly created,
				// so a rerun does not add a second site entry.
				modifySiteList();
		}
		if (!websearchFileLocation.fileExists("index.jq")) {
				str = "Copying index_jq.sample to index.jq ...";
				writeLog(str, 0);
				
				cp.copy(websearchFileLocation,websearchFileLocation,
					"index_jq.sample","index.jq");
					
				cf = ConfigFile.open(getServerName(), websearchHome , "index.jq");
				if (cf == null) 
				{
                	writeLog("Unable to open index.jq", 1);
				}
				else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
				modifyIndexQueue();
		}
		if (!websearchFileLocation.fileExists("sites\\Security.properties")) {
				str = "Copying Security.sample to Security.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Security.sample","sites\\Security.properties");
		}
		if (!websearchFileLocation.fileExists("sites\\Search.properties")) {
				str = "Copying Search.sample to Search.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Search.sample","sites\\Search.properties");
		}
        
		// Runs every time, even on a kept file; replaceStr changes nothing once no placeholder is
		// left.
		cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "search.properties");
        if (cf == null) 
		{
        	writeLog("Unable to open search.properties", 1);
		} else 
		{
        	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
			cf.close();
		}

		if (!websearchFileLocation.fileExists("sites\\Print.properties")) {
				str = "Copying Print.sample to Print.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Print.sample","sites\\Print.properties");
		}
        
		cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "print.properties");
        if (cf == null) 
		{
        	writeLog("Unable to open print.properties", 1);
		} else 
		{
        	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
			cf.close();
		}
		if (!websearchFileLocation.fileExists("sites\\Highlighter.properties")) {
				str = "Copying Highlighter.sample to Highlighter.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Highlighter.sample","sites\\Highlighter.properties");
				
				cf = ConfigFile.open(getServerName(), websearchHome + "/sites", "Highlighter.properties");
				if (cf == null) 
				{
                	writeLog("Unable to open Highlighter.properties", 1);
				} else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
		}
		if (!websearchFileLocation.fileExists("sites\\Redirect.properties")) {
				str = "Copying Redirect.sample to Redirect.properties ...";
				writeLog(str, 0);
				
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Redirect.sample","sites\\Redirect.properties");
		}
		if (!websearchFileLocation.fileExists("sites\\StopWords.properties")) {
				str = "Copying StopWords.sample to StopWords.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\StopWords.sample","sites\\StopWords.properties");
		}
		if (!websearchFileLocation.fileExists("sites\\Synonyms.properties")) {
				str = "Copying Synonyms.sample to Synonyms.properties ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\Synonyms.sample","sites\\Synonyms.properties");
		}
		if (!websearchFileLocation.fileExists("sites\\General.properties")) {
				str = "Copying General.sample to General.properties ...";
				writeLog(str, 0);
				
				cp.copy(websearchFileLocation,websearchFileLocation,
					"sites\\General.sample","sites\\General.properties");
		}
		if (!websearchFileLocation.fileExists("sites\\nsrch21.cfg")) {
				str = "Copying nsrch21.sample to nsrch21.cfg ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					 "sites\\nsrch21.sample","sites\\nsrch21.cfg");
		}
		if (!websearchFileLocation.fileExists("sites\\default\\nsrch21.cfg")) {
				str = "Copying nsrch21.sample to nsrch21.cfg ...";
				writeLog(str, 0);
				
				cp.copy(websearchFileLocation,websearchFileLocation,
					 "sites\\default\\nsrch21.sample","sites\\default\\nsrch21.cfg");
				cf = ConfigFile.open(getServerName(), websearchHome + "/sites/default", "nsrch21.cfg");
				if (cf == null) 
				{
                	writeLog("Unable to open nsrch21.cfg",1);
				}
				else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}
				
				// The DocRoot collection is added only together with a freshly created default
				// site config.
				addDocRootCollection();
		}

				// web.xml is always recreated from its sample
				if (websearchFileLocation.fileExists("WEB-INF\\web.xml")) 
					websearchFileLocation.delete("WEB-INF\\web.xml");
					
				// Because web.xml is rebuilt on every run, the home path in it always matches the
				// current install.
				str = "Copying web.sample to web.xml ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					"WEB-INF\\web.sample","WEB-INF\\web.xml");

				cf = ConfigFile.open(getServerName(), websearchHome + "/WEB-INF", "web.xml");
				if (cf == null) 
				{
                	writeLog("Unable to open web.xml",1);
				}
				else 
				{
                	replaceStr (cf, REPLACE_PATH_STRING, websearchHome);
					cf.close();
				}

		if (!websearchFileLocation.fileExists("docs\\template.css")) {
				str = "Copying template.sample to template.css ...";
				writeLog(str, 0);
				cp.copy(websearchFileLocation,websearchFileLocation,
					 "docs\\template.sample","docs\\template.css");
		}
       
        // Reached only when no step threw; applySettings does not check this result.
        return true;

        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
        }
            
            return false;
    }


   /**
   * Add the Uninstall and Install IP config files to the config directory
   */
    private void copyIPConfigFiles()
    {
        try {
            FileLocation IPLocation;

            // The target is <server>\SYS:\System\IPConf\WebSearch, and validate is called on it
            // with both flags set before copying. Each ncf file is copied only if it exists in the
            // home directory.
            IPLocation = new FileLocation(getMyPath(SYS_PATH) + "System\\IPConf\\WebSearch");
            IPLocation.validate(true, true);

            CopyEngine cp = new CopyEngine();
            if (websearchFileLocation.fileExists("PullCfg.ncf")) {
                writeLog("Copying PullCfg.ncf to IPConfig directory ...", 0);
                cp.copy(websearchFileLocation,IPLocation,"PullCfg.ncf", "PullCfg.ncf");
            }
            if (websearchFileLocation.fileExists("PushCfg.ncf")) {
                writeLog("Copying PushCfg.ncf to IPConfig directory ...", 0);
                cp.copy(websearchFileLocation,IPLocation,"PushCfg.ncf",  "PushCfg.ncf");
            }
        }catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
       }

    }


    private void removeIPConfigFiles()
    {
        try {
            // Only the two files are deleted; the WebSearch directory itself stays.
            if (sysFileLocation.fileExists("System\\IPConf\\WebSearch\\PullCfg.ncf")) {
                writeLog("Deleting PullCfg.ncf from IPConfig directory ...", 0);
                sysFileLocation.delete( "System\\IPConf\\WebSearch\\PullCfg.ncf");
            }
            if (sysFileLocation.fileExists("System\\IPConf\\WebSearch\\PushCfg.ncf")) {
                writeLog("Deleting PushCfg.ncf from IPConfig directory ...", 0);
                sysFileLocation.delete( "System\\IPConf\\WebSearch\\PushCfg.ncf");
            }
        }catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
        }
    }
   /**
    * Add the default site for the server host to SiteList.properties.
    */
   private void modifySiteList()
   {
        ConfigFile cf = null;
        try {
            cf = ConfigFile.open(getServerName(), websearchHome, "SiteList.properties");

            if (cf == null) {
                writeLog( "ConfigFile.open for SiteList.properties returned null!!", 3);
            } else {
                // Adds one line, host=home/sites/default, plus @Alias: and the address when an IP
                // address is known; e.g. host fs1 and home SYS:/NSearch give
                // fs1=SYS:/NSearch/sites/default. No duplicate check is made, and copyProperties
                // calls this only right after creating the file.
                String hostname   = getServerHostName();
                if (hostname!=null) {
                    String ipaddress  = getServerIPAddress();
                    String insertString = hostname+"="+websearchHome+"/sites/default";
                    if (ipaddress!=null){
                        insertString += "@Alias:"+ipaddress;
                    }
                    cf.insertLine(insertString, "END");
                }else{
                    writeLog("Unable open to get HostName", 3);
                }//else
                cf.close();
            }
        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null)
                 cf.close();
        }
    }

   /**
    * Replace the host parameter in index.jq with the server host name.
    */
   private void modifyIndexQueue()
   {
        ConfigFile     cf = null;
        try {
            cf = ConfigFile.open(getServerName(), websearchHome, "index.jq");

            if (cf == null) {
                writeLog( "ConfigFile.open for index.jq returned null!!", 3);
            } else {
                int        line = -1;
                String hostname   = getServerHostName();
                String     old_line, new_line;
                if (hostname!=null) {
                    while((line = cf.search(HOST_PARAM, line+1)) != -1) {
                        old_line = cf.readLine(line);

                        int index = old_line.indexOf(HOST_PARAM);
                        if (index != -1) {  //Should never happen because line passed search
                            new_line = old_line.substring(0, index) +
                                       hostname +
                                       old_line.substring(index + HOST_PARAM.length());
                            cf.writeLine(new_line, line);
                        }//if
                    }//while
                }else{
                    writeLog("Unable open ServerProxy to get HostName", 3);
                }//else
                cf.close();
             }
         }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf != null) {
                cf.close();
             }
         }
    }

   /* *
    * Get Hostname from ServerProxy
    */
	private String getServerHostName()
	{
	     // The first call queries the server. A null result leaves the field null, so the next
	     // call queries again.
	     if (globalServerHostName == null)
		 	setServerHostNameandIPAddress();

		 return globalServerHostName;
   }

    private String getServerIPAddress()
    {
        // Shares one lookup with getServerHostName, so whichever is called first fills both fields
        // when the server can be reached.
        if (globalServerIPAddress == null)
            setServerHostNameandIPAddress();

        return globalServerIPAddress;
   }

    private void setServerHostNameandIPAddress()
    {
	   try {
            ServerProxy serverProxy = null;

            String hostname   = null;

	        // A null proxy leaves both cached values unchanged, and the failure is only logged.
	        serverProxy = ServerProxy.open(getServerName());
			if (serverProxy != null)
			{
				// The host name falls back to the primary IP address when the server reports none,
				// so globalServerHostName can hold an address. globalServerIPAddress takes the
				// primary address in the same pass and may be null.
				hostname = serverProxy.getPrimaryHostName();
								
				if (hostname == null) {
					hostname = serverProxy.getPrimaryIpAddress();

					if (hostname == null) {
            		    writeLog("Unable to get Server Host Name.", 3);
            		}
				}
				globalServerHostName = hostname;
                globalServerIPAddress =  serverProxy.getPrimaryIpAddress();
			}else {
                writeLog("Unable open ServerProxy to get HostName", 3);
            }
		}catch(Throwable e) {
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
		}
    }

   /**
    * Set NSEARCH to PUBLIC.
    */
    private boolean setNSearchToPublic()
    {
        ConfigFile cf=null;
        try {
               // Acts only when dbswitch.conf exists and returns true when it does not. Any line
               // containing the home text counts as present; otherwise a line such as
               // default:PUBLIC SYS:/NSearch\docs is added at the end.
               if (sysFileLocation.fileExists("novonyx\\suitespot\\userdb\\dbswitch.conf")) {
	               cf = ConfigFile.open(getServerName(), "SYS:\\novonyx\\suitespot\\userdb", "dbswitch.conf");
					if (cf == null) {
						  writeLog( "ConfigFile.open for dbswitch.conf returned null!!", 3);                            } else {
						writeLog("About to search dbswitch.conf for NSearch.", 0);
						if (cf.search(websearchHome) == -1) {
							writeLog("NSearch not found in dbswitch.conf; adding line.", 0);
							cf.insertLine("default:PUBLIC "+websearchHome+"\\docs", "END");
						}
						// close the dbswitch.conf
						writeLog("Closing dbswitch.conf ...", 0);
						cf.close();
                    }
                }
            return true;
        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf!=null){
                 cf.close();
             }//if
        }
        return false;
    }

   /**
    * Remove NSEARCH from PUBLIC.
    */
    private void removeNSearchToPublic()
    {
        int line;
        ConfigFile cf=null;
        try {
               // The file is opened without an existence check, and a null result is logged. The
               // method deletes the first line holding the current home text, then the first line
               // holding sys:/NSearch, which may be a second line.
               cf = ConfigFile.open(getServerName(), "SYS:\\novonyx\\suitespot\\userdb", "dbswitch.conf");
               if (cf == null) {
                    writeLog( "ConfigFile.open for dbswitch.conf returned null!!", 0);
               } else {
                        writeLog("About to search dbswitch.conf for NSearch.", 0);
                    if ((line = cf.search(websearchHome)) != -1) {
                       cf.deleteLine(line);
                    } else {
                        writeLog("NSearch not found in dbswitch.conf", 0);
                    }
                    if ((line = cf.search("sys:/NSearch")) != -1) {
                       cf.deleteLine(line);
                    }
                    // close the dbswitch.conf
                    writeLog("Closing dbswitch.conf ...", 0);
                    cf.close();
               }
        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf!=null){
                 cf.close();
             }//if
        }
    }

   /**
    * Add the Search Admin service entry to the Web Manager servers.xml file.
    */
	
    private boolean insertIntoAdmin()
    {
		ConfigFile ncf = null;

		try
		{
			StringBuffer adminXml = new StringBuffer(500);
			// Each element goes on its own CRLF-terminated line because removeFromAdmin deletes
			// this entry by line position relative to the id line. "&amp;" is the XML escape for
			// the ampersand in the URL. $(host) and $(port) are written literally.
			adminXml.append("<NovellWebMan:Service\r\n");
			adminXml.append("\tid='NSearch'\r\n");
			adminXml.append("\ttitle='NetWare Web Search Server'>\r\n");
			adminXml.append("\t<NovellWebMan:ServiceInstance\r\n");
			adminXml.append("\t\tadminUrl='/NSearch/AdminServlet?req=global&amp;adminurl=https://$(host):$(port)'>\r\n");
			adminXml.append("\t\t" + getServerName() + "\r\n");
			adminXml.append("\t</NovellWebMan:ServiceInstance>\r\n");
			adminXml.append("</NovellWebMan:Service>\r\n");
				
			writeLog("About to write Search Admin Server link (button) to servers.xml file.", 0);
			// Install writes only to the admin server's WebAdmin copy of servers.xml.
			ncf = ConfigFile.open(getServerName(),"SYS:\\adminsrv\\webapps\\WebAdmin", "servers.xml");
			if (ncf == null) {
				writeLog("Unable to open servers.xml file!!", 3);
			}
			else {
				int line1 = 0;
				// The duplicate check uses the title text. The block goes before the closing
				// ServiceSelector line, or at the end when that line is missing.
				if ((line1 = ncf.search("NetWare Web Search Server")) == -1) {
					line1 = ncf.search("</NovellWebMan:ServiceSelector>");
					if (line1 == -1) {
						ncf.insertLine(adminXml.toString(), "END");
					}
					else {
						ncf.insertLine(adminXml.toString(), line1);// Insert the Search Admin info before the closing ServiceSelector line.
					}
				}
				else {
					writeLog("NetWare Web Search is already installed in servers.xml file", 0);
				}

				ncf.close();
			}
		}
		catch(Throwable e)
		{
			writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
			e.printStackTrace();
			if (ncf!=null) {
				ncf.close();
			}//if
			// False only after a caught exception; applySettings does not use the result.
			return false;
		}
		return true;
    }

    /**
     * Remove the Search Admin entry from the servers.xml file
     *
     */
    private void removeFromAdmin ( )
    {
        ConfigFile cf = null;

        try {
			// The admin server's WebAdmin directory is checked first. The Tomcat 3.3 webadmin copy
			// is used only when that directory is absent, and with neither present nothing is
			// done.
			if (sysFileLocation.fileExists("adminsrv\\webapps\\WebAdmin")) {
				cf = ConfigFile.open(getServerName(), "SYS:\\adminsrv\\webapps\\WebAdmin", "servers.xml");
			}
			else if (sysFileLocation.fileExists("tomcat\\33\\webapps\\webadmin")) {
				cf = ConfigFile.open(getServerName(),"SYS:\\tomcat\\33\\webapps\\webadmin", "servers.xml");
			}
			else {
				writeLog("Servers.xml file is not found", 0);
				return;
	        }

            if (cf == null) {
                writeLog( "Unable to open servers.xml file!!", 3);
            } else {
                int line1 = 0;
                // Only the first block carrying this id is removed.
                if ((line1 = cf.search("id='NSearch'")) != -1) {//remove the search admin
                    writeLog( "Removing the NetWare Web Search from servers.xml file", 0);
                    // These eight deletions match the eight lines written by insertIntoAdmin, so the
                    // two blocks must change together. Each deletion moves the lines below it up, so
                    // all eight are taken at the Service opening line just above the id line.
                    for (int i = 0; i < 8; i++)
                        cf.deleteLine(line1-1);
                }
                cf.close();
            }//if
        }catch(Throwable e) {
             writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
             e.printStackTrace();
             if (cf!=null) {
                 cf.close();
             }//if
        }
    }

    /**
     * Show the wait cursor on the driver UI frame.
     */
    private void showWaitCursor () {
        //This should be a global JFrame and need not be gotten everytime.
        cursorFrame = tk.getDriverUI();
        // When the driver UI has no frame, cursorFrame is null and clearWaitCursor then does
        // nothing either.
        if (cursorFrame!=null) {
            prevCursor = cursorFrame.getCursor();
            cursorFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Restore the cursor saved by showWaitCursor.
     */
    private void clearWaitCursor () {
        if (cursorFrame!=null) {
            cursorFrame.setCursor(prevCursor);
        }
    }

   /**
    * Remove nsearchq.ncf from nvxwebup.ncf.
    */
    private void removeFromNvxWebUP()
    {
        ConfigFile cf=null;
        try {
			cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "nvxwebup.ncf");
            if (cf !=null) {
                int line;
                // Every line naming the product is removed, but only the first line mentioning
                // nsearchq.ncf.
                while ( (line = cf.search("NetWare Web Search")) != -1) {
                    cf.deleteLine(line);
                }
                if ((line = cf.search("nsearchq.ncf")) != -1) {
                    cf.deleteLine(line);
                }
                cf.close();
             } else {
                writeLog("Unable to update nvxwebup.ncf", 3);
             }

            }catch(Throwable e) {
                writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
                e.printStackTrace();
                if (cf!=null) {
                     cf.close();
                 }
            }//catch
    }

   /**
    * Remove query service from nvxwebdn.ncf.
    */
    private void removeFromNvxWebDn()
    {
        ConfigFile cf = null;

        try {
                writeLog("About to check/modify nvxwebdn.cfg ...", 0);
				cf = ConfigFile.open(getServerName(), "SYS:\\SYSTEM", "nvxwebdn.ncf");
                if (cf != null) {
                    int line;
                    // Only the first unload nssgc line is removed; a file that cannot be opened is
                    // skipped without a log entry.
                    if ((line = cf.search("unload nssgc")) != -1) {
                        cf.deleteLine(line);
                    }
					cf.close();
                }
        }catch(Throwable e){
                writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
                e.printStackTrace();
                if (cf != null) {
                    cf.close();
                }
        }
    }

    private String getInstalledPath() {
        //Determine the install path of an existing Web Search from the Tomcat 3.3
        //(nwapps-NSearch.xml) or Tomcat 4 (NSearchTomcat.xml) configuration file.
		//If not found then just return null.

        //Once this is cached then there is no reason to recompute it.
        if (installPath != null) {
            //cached already
            return installPath;
        }
        ConfigFile cf = null;

        try {
            writeLog("Checking nwapps-NSearch.xml to see if Web Search has been installed.", 0);

            // Built with getMyPath, so the existence checks look in the destination server's
            // Tomcat directory.
            FileLocation fLocation = new FileLocation(getMyPath(TOMCAT_PATH));

            // The Tomcat 3.3 file is checked first, and the Tomcat 4 file is read only when the
            // 3.3 one is absent. With neither file, cf stays null and null is returned.
            if (fLocation.fileExists( "33" + "\\conf\\nwapps-NSearch.xml")) {
                cf = ConfigFile.open(getServerName(), "SYS:\\tomcat", "33"+"\\conf\\nwapps-NSearch.xml");
            } else if (fLocation.fileExists( "4" + "\\webapps\\NSearchTomcat.xml")) {
                       cf = ConfigFile.open(getServerName(), "SYS:\\tomcat", "4\\webapps\\NSearchTomcat.xml");
            }
			if (cf != null) {
				int index = 0;
                int index2 = 0;

                    //Search for the doc base
					if (  (index = cf.search("docbase")) != -1) {
						// Takes the text between the first and last double quote on the first
						// docbase line; e.g. docbase="VOL1:/NSearch" gives VOL1:/NSearch. A line
						// with no quote gives null, and nothing is cached.
						String line = cf.readLine(index);
       
						if  ( (index2 = line.indexOf("\"")) != -1) {
							if ((index  = line.lastIndexOf("\"")) != -1) {
								index2++;
								installPath = line.substring(index2,index);
								cf.close();
								return installPath;
							}
						}
					}

				cf.close();
            }
        } catch(Throwable e) {
            writeLog("<<<< Unanticipated Exception caught! >>>>", 4);
            e.printStackTrace();
            if (cf != null) {
                cf.close();
            }
        }
        return null;
    }//getInstalled
} //end WebSearch class
