/*
 * Runs pre-install health checks as an install node. It builds a list of check class names from a
 * default list in the message file, adjusted by include and exclude lists from the response file.
 * It instantiates each class to collect HealthCheckInfo records, runs the selected ones, writes a
 * log and adds selection and summary panels. The state engine drives it through preCopyValidate
 * states 1 to 6 in order: setup, up to three selection panels, running the checks, then the
 * summary and log copy. Setup can also switch off a web search property on some targets, keeping
 * in CpData what do_cleanup needs to switch it back on.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.WizardInterface;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DateFormatter;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
* This class is the installobject node for the health checks.
*/
public class HealthCheckNode extends InstallProduct{

    static final long serialVersionUID = -501046416660558153L;
    
    /*
    * Class Constants
    * Check type Ids
    */
    private static final int CHECK_ONLY = 100;
    private static final int CHECK_UPDATE = 101;
    /**
     * Check type ids, compared with HealthCheckInfo.getType() by deselectCheck and passed to
     * HealthCheckSelection to choose which checks a panel shows.
     */
    private static final int NETWORK = 102;
    private static final int LOCAL = 103;
    private static final int LOCAL_NETWORK = 104;

    /**
     * Response file section that readResponseFile reads and FileCopyComplete rewrites.
     */
    private static final String RF_SECTION = "Health Check";
    
    /**
     * All transient fields return to their Java defaults after deserialization, so initialized is
     * false again and state 1 reruns init.
     */
    private transient Vector healthCheckList;
    /**
     * One record per check from every loaded class, in class-list order; runChecks updates these
     * records in place and the panels and log read them.
     */
    private transient Vector healthCheckInfoList;
    private transient Vector displayableHealthCheckInfoList;
    /**
     * Maps a group name to its HealthCheckGroup; it is set to null before the display list is
     * rebuilt so no group keeps items from an earlier build.
     */
    private transient Hashtable groupList;
    
    private transient int mode;
    private transient boolean displaySummaryScreen;
    private transient boolean displaySelectionScreen;
    private transient boolean ignoreFailure;
    private transient boolean includeNetworkChecks;
    private transient boolean includeLocalChecks;
    private transient boolean separateCheckTypes;
    /**
     * Reset at the start of state 1; set by a class that fails to load, a failed dependency, a run
     * status of 1 or an error while building the display list.
     */
    public transient boolean checkFailed; //to show problems to notification screen  
    private transient boolean checkWarnOrFailed; //to show problems to summary screen
    private transient String tree;
    private transient String server;
    private transient PropertiesMsgFile msgFile;
    private transient PropertiesMsgFile mf;
    /**
     * Set only from the response file; when true the default check list is skipped and only the
     * include list is used.
     */
    private transient boolean clearCheckList;
    private transient String includeList;
    private transient String excludeList;
    /**
     * Makes init run only once per instance, even if state 1 is entered again.
     */
    private transient boolean initialized;
    /**
     * cleanRegistered makes registerCleanup happen only once, and doClean lets do_cleanup act only
     * after state 1 has turned the web search updates off.
     */
    private transient boolean cleanRegistered;
    private transient boolean doClean;
    
    

    public HealthCheckNode() {
    }
    
    /**
     * Rewrites the response file section from the current settings so a later run replays them.
     * Because Prompt is written as false, readResponseFile on that run hides both screens whatever
     * the two Display values say.
     */
    public boolean FileCopyComplete() {
        
        ResponseFile rf = ToolKit.getDefaultToolKit().getResponseFile();
        // A read-only response file is only reported; the writes below are still attempted.
        if(!rf.deleteSection(RF_SECTION, false)) {
            System.out.println("HealthCheckNode.fileCopyComplete:Unexpected error, response file is read-only");
        }
        
        rf.putString(RF_SECTION, "Clear Default Check List", "false");
        rf.putString(RF_SECTION, "Display Selection Screen", new Boolean(displaySelectionScreen).toString());
        rf.putString(RF_SECTION, "Display Summary Screen", new Boolean(displaySummaryScreen).toString());
        rf.putString(RF_SECTION, "Prompt", "false");
        rf.putString(RF_SECTION, "Ignore Failures", new Boolean(ignoreFailure).toString());
        rf.putString(RF_SECTION, "Separate Checks", new Boolean(separateCheckTypes).toString());
        rf.putString(RF_SECTION, "Include Network Checks", new Boolean(includeNetworkChecks).toString());
        rf.putString(RF_SECTION, "Include Local Checks", new Boolean(includeLocalChecks).toString());
        // Only CHECK_ONLY is stored as Update=false, which readResponseFile maps back to
        // CHECK_ONLY; any other mode is stored as true.
        String value;
        if (mode == CHECK_ONLY) {
            value = "false";
        } else {
            value = "true";
        }
        rf.putString(RF_SECTION, "Update", value);
        rf.putString(RF_SECTION, "Clear Default Check List", "false");
        
        return true;
    }
    
    /**
     * Returns the one group object for groupName, creating it with hci as its first item or adding
     * hci to the existing one. Repeated calls with the same name return the same object, which
     * lets the caller add a group to the display list only once.
     */
    private HealthCheckInfo addToGroup(String groupName, HealthCheckInfo hci) {
        HealthCheckGroup group;
        if (groupList == null) {
            groupList = new Hashtable(2, 2);
            group = new HealthCheckGroup(hci);
        } else if ((group = getGroupFromList(groupName)) == null) {
            group = new HealthCheckGroup(hci);
        } else {
            group.addItem(hci);
        }
        
        groupList.put(groupName, group);
        return group;
    }
    
    /**
     * Appends hc only when no equal string is already present, so the include list cannot add
     * duplicates.
     */
    private void addToList(Vector vect, String hc) {
        boolean found = false;
        for (int i=0; i < vect.size(); i++) {
            if (hc.equals((String)vect.elementAt(i))) {
                found = true;
                break;
            }
        }
        if (!found) {
            vect.addElement(hc);
        }
        
    }
    
    /**
     * Appends a line to the log named in the message file, under the target path plus "\data";
     * msgFile must already be set by init.
     */
    private void addToLog(String message) {

        String logName = null;
        logName = msgFile.getMessage("HealthCheckLog.fileName");
        ToolKit tk = ToolKit.getDefaultToolKit();        
        Util.writeToLog(logName, tk.getNITargetPath() + "\\data", message, false);
    }

    public Object clone() throws CloneNotSupportedException {
        HealthCheckNode ret = (HealthCheckNode)super.clone();
        return ret;
    }

    /**
     * Creates C:\NWUPDATE on the server through NetWareDos and copies the log from the target data
     * folder into it; a failed copy is printed and an InstallException is only printed too.
     */
    private void copyLogFile() {
        try {
            String source;
            String destination;
            String logFileName;
            ToolKit tk = ToolKit.getDefaultToolKit();
            source = tk.getNITargetPath() + "\\data"; 
            logFileName = msgFile.getMessage("HealthCheckLog.fileName");
            String fileSep = System.getProperty("file.separator");
            
            destination = "C:\\NWUPDATE";
            
            String servername = getServerName();
            NetWareDos dos = new NetWareDos(servername, false);
            
            dos.remoteDOScreateDir("C:\\NWUPDATE");
            
            if (!dos.copyToDos(source, logFileName, destination, logFileName, -1)) {
                System.out.println("HealthCheckSummary.copyLogFile:Could not copy log file to C:\\NWUPDATE");
            }
        } catch (InstallException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Loads each named class, creates it with its no-argument constructor, hands it this node and
     * collects its getCheckCnt() records in order. For example, classes A with 2 checks and B with
     * 1 give A0, A1, B0. A class that fails to load or cast is logged and sets checkFailed, and
     * the remaining classes are still processed.
     */
    private Vector createCheckInfoList(Vector classList) {
        Vector checkInfoList = new Vector();
        for(int i=0; i < classList.size(); i++) {
            try {
                Class classObj = Class.forName((String)classList.elementAt(i));
                HealthCheckInterface healthCheck = (HealthCheckInterface)classObj.newInstance();
                // Runs while init is still in progress, before tree and server are read, so a
                // check calling getServerName here gets null.
                healthCheck.setHealthCheckNode(this);

                for (int j=0; j < healthCheck.getCheckCnt(); j++) {
                    if (healthCheck.getCheckInfo(j) == null) {
                        System.out.println("HealthCheckNode.createCheckInfoList:getCheckInfo returned null j=" + j);
                    }
                    checkInfoList.addElement(healthCheck.getCheckInfo(j));
                }
                
            } catch (ClassNotFoundException e) {
                
                e.printStackTrace();
                Object[] temparray = new Object[1];
                temparray[0] = (String)classList.elementAt(i);
                addToLog(msgFile.getMessage("HealthCheckNode.classNotFound", temparray));
                checkFailed = true;
                
            } catch (Exception ex) {
                ex.printStackTrace();
                Object[] temparray = new Object[1];
                temparray[0] = classList.elementAt(i);
                addToLog(msgFile.getMessage("HealthCheckNode.invalidClass", temparray));
                System.out.println("HealthCheckNode.preCopyValidate:Exception, class is bad.");
                checkFailed = true;
            }

        }
        return checkInfoList;
    }
    
    /**
     * Changes checkList in place and returns it: include tokens are appended when absent, then
     * exclude tokens are removed. For example, default "A,B" with include "C,A" and exclude "B"
     * gives [A, C]. Tokens are not trimmed, so "A, C" yields " C".
     */
    private Vector createCheckList(Vector checkList, String includeList, String excludeList) {

        String healthCheckToken = null;
        if (includeList != null) {
            StringTokenizer tokens = new StringTokenizer(includeList, ",");
            while (tokens.hasMoreTokens()) {
                healthCheckToken = tokens.nextToken();
                addToList(checkList, healthCheckToken);
            }
        }
        if (excludeList != null) {
            StringTokenizer tokens = new StringTokenizer(excludeList, ",");
            while (tokens.hasMoreTokens()) {
                healthCheckToken = tokens.nextToken();
                removeFromList(checkList, healthCheckToken);
            }
            return checkList;
        } else {
            return checkList;
        }
    }
    
    /**
     * Orders the records for display in two passes. The first adds every record that ran with a
     * nonzero status, one by one, even if grouped or hidden. The second takes the rest: grouped
     * records fold into their group, which is added once, and ungrouped hidden records are
     * skipped. For example, X failed in group g, Y passed in g and Z not run and hidden give [X,
     * g], and g holds only Y.
     */
    private Vector createDisplayableCheckInfoList(Vector checkInfoList) {
        Vector displayableCheckInfoList = new Vector();

        int i;
        //pass for failed checks/tests
        for (i=0; i < checkInfoList.size(); i++) {
            try {
                HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
                if (hci.getRunStatus()) {
                    if(hci.getSuccessStatus() != 0) {
                        displayableCheckInfoList.addElement(hci);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                addToLog(msgFile.getMessage("HealthCheckNode.generalError"));
                System.out.println("HealthCheckNode.createDisplabyableCheckInfoList:Exception, class is bad.");
                checkFailed = true;
            }
        }
        //end failed checks/tests pass
        
        //pass for all remaining checks/tests
        for (i=0; i < checkInfoList.size(); i++) {
            try {
                HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
                // Exactly the records the first pass left out: those that passed or were never
                // run.
                if ((hci.getRunStatus() && hci.getSuccessStatus() == 0) || (!hci.getRunStatus())) {

                    String group;
                    // An empty group name is treated the same as no group.
                    if ((group = hci.getGroupName()) != null && !group.equals("")) {

                        HealthCheckInfo temphci = addToGroup(group, hci);
                        if (!displayableCheckInfoList.contains(temphci)) {
                            displayableCheckInfoList.addElement(temphci);
                        }
                    } else if (!hci.getHidden()) {
                        displayableCheckInfoList.addElement(hci);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                addToLog(msgFile.getMessage("HealthCheckNode.generalError"));
                System.out.println("HealthCheckNode.createDisplabyableCheckInfoList:Exception, class is bad.");
                checkFailed = true;
            }
        }
        //end remaining checks/tests pass
        
        return displayableCheckInfoList;
    }

    /**
     * Logs a name and return string line for each record, failures first and then the rest, using
     * the same split as the display list but ignoring groups and the hidden flag.
     */
    private void createLogFile(Vector checkInfoList) {
        int i;
        for (i=0; i < checkInfoList.size(); i++) {
            try {
                HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
                if (hci.getRunStatus()) {
                    if(hci.getSuccessStatus() != 0) {
                        Object[] temparray = new Object[2];
                        temparray[0] = hci.getName();
                        temparray[1] = hci.getReturnString();
                        addToLog(msgFile.getMessage("HealthCheckNode.runStatus", temparray));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                addToLog(msgFile.getMessage("HealthCheckNode.generalError"));
                System.out.println("HealthCheckNode.createLogFile:Exception, class is bad.");
            }
        }
        
        for (i=0; i < checkInfoList.size(); i++) {
            try {
                HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
                if ((hci.getRunStatus() && hci.getSuccessStatus() == 0) || (!hci.getRunStatus())) {
                    Object[] temparray = new Object[2];
                    temparray[0] = hci.getName();
                    temparray[1] = hci.getReturnString();
                    addToLog(msgFile.getMessage("HealthCheckNode.runStatus", temparray));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                addToLog(msgFile.getMessage("HealthCheckNode.generalError"));
                System.out.println("HealthCheckNode.createDisplabyableCheckInfoList:Exception, class is bad.");
            }
        }
    }

    /**
    * Validate the node data.
    *
    * @return boolean true if passed
    */
    public boolean dbValidate(InstallLog log) {
        return true;
    }
    
    /**
     * Fails when any named dependency matches a record that has not run or has a nonzero status. A
     * name found in no record counts as passed. Because runChecks walks the list in order, a
     * dependency counts only by the state it has when this check is reached.
     */
    private boolean dependentChecksPassed(Vector ciList, HealthCheckInfo hci) {
        boolean pass = true;
        
        Vector depTests = hci.getDependentHealthChecks();
        
        //if no dependent tests are found, then assume everything passed.
        if (depTests == null) {
            return pass;
        }
        
        for (int i=0; i < depTests.size(); i++) {
            String depTest = (String)depTests.elementAt(i);
            
            boolean hasBeenRun = false;
            for (int j=0; j < ciList.size(); j++) {
                HealthCheckInfo compInfo = (HealthCheckInfo)ciList.elementAt(j);
                if (depTest.equals(compInfo.getName()) &&
                    (compInfo.getRunStatus() == false || compInfo.getSuccessStatus() != 0)) {
                    pass = false;
                    break;
                }
            }
            if (pass == false) {
                return pass;
            }
        }
        return pass;
    }
    
    /**
     * Clears the selection of records of exactly this type, so LOCAL_NETWORK records are untouched
     * by either LOCAL or NETWORK.
     */
    private void deselectCheck(int type, Vector checkInfoList) {
        for (int i=0; i < checkInfoList.size(); i++) {
            HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
            if (hci.getType() == type) {
                hci.setSelected(false);
            }
        }
    }
    
    /**
     * Cleanup hook registered with the Driver; it restores the web search setting only when state
     * 1 turned it off, and it only prints an exception.
     */
    public void do_cleanup() {
        if (!doClean) {
            return;
        }
        try {
            turnOnWebSearchDynamicUpdates();
            System.out.println("HealthCheckNode.do_cleanup:called");
        } catch (Exception e) {
            System.out.println("HealthCheckNode.do_cleanup:exception thrown");
            e.printStackTrace();
        }
    }

    /**
     * Joins the strings with commas, for example [A, B, C] gives "A,B,C"; an empty vector gives
     * "".
     */
    private String dumpVector(Vector vect) {
        String ret = "";
        if (vect.size() > 0) {
            ret = (String)vect.elementAt(0);
        }
        for (int i=1; i < vect.size(); i++) {
            ret = ret + "," + (String)vect.elementAt(i);
        }
        return ret;
    }

    /**
     * Lazily creates an empty vector so a caller before init never gets null.
     */
    public Vector getDisplayableHealthCheckInfoList() {
        if (displayableHealthCheckInfoList == null) {
            displayableHealthCheckInfoList = new Vector();
        }
        return displayableHealthCheckInfoList;
    }

    /**
     * A linear scan over the keys that matches what Hashtable.get would return; a null table or
     * name gives null.
     */
    private HealthCheckGroup getGroupFromList(String groupName) {
        HealthCheckGroup ret = null;

        if (groupList == null || groupName == null) {
            return null;
        }

        Enumeration enu = groupList.keys();
        while (enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            if (key.equals(groupName)) {
                ret = (HealthCheckGroup)groupList.get(key);
            }
        }
        return ret;
    }

    /**
     * Lazily created like the displayable list, so the panels can call it before init.
     */
    public Vector getHealthCheckInfoList() {
        if (healthCheckInfoList == null) {
            healthCheckInfoList = new Vector();
        }
        return healthCheckInfoList;
    }

    /**
     * Null until init reads it from the destination location.
     */
    public String getServerName() {
        return server;
    }
    
    /**
     * The order matters: defaults are set first, then the response file overrides them, then the
     * check list, the records and the display list are built. The tree and server are read after
     * that, and deselection is applied after the display list exists, so it changes only the
     * selected flags. The log is opened last because it needs the server name.
     */
    private void init() {
        InstallLocale locale = new InstallLocale();
        msgFile = new PropertiesMsgFile(locale, "HealthCheck", null);
        mf = new PropertiesMsgFile(locale, "nimsg", null);
        mode = CHECK_UPDATE; 
        displaySummaryScreen = true;
        displaySelectionScreen = true;
        ignoreFailure = false;
        includeNetworkChecks = true;
        includeLocalChecks = true;
        separateCheckTypes = false;
        clearCheckList = false;
        checkFailed = false;
        
        //read the response file into variables for different checks to respond to.
        readResponseFile();
        
        // An empty start leaves only the include list to fill the check list.
        if (clearCheckList) {
            healthCheckList = new Vector();
        } else {
            healthCheckList = loadVector(msgFile.getMessage("HealthCheckNode.defaultCheckList"));
        }

        healthCheckList = createCheckList(healthCheckList, includeList, excludeList);

        healthCheckInfoList = createCheckInfoList(healthCheckList);

        displayableHealthCheckInfoList = createDisplayableCheckInfoList(healthCheckInfoList);
        
        //grab the tree and server from the node in the tree...
        try {
            // Uses the first destination location; a null tree or server is only printed and init
            // carries on.
            InstallLocation installLocation = (InstallLocation)getDestinationLocation(0);
            tree = installLocation.getTreeName();
            server = installLocation.getServerName();
            if (tree == null || server == null) {
                System.out.println("HealthCheckNode.init:Bad error occurred to tree or server");
            }
        } catch (InstallException ie) {
            ie.printStackTrace();
        }

        if (!includeLocalChecks) {
            deselectCheck(LOCAL, healthCheckInfoList);
        }
        if (!includeNetworkChecks) {
            deselectCheck(NETWORK, healthCheckInfoList);
        }    

        initLogFile();
        initialized = true;
    }
    
    /**
     * Opens the log with the current date in DateFormatter's format and a line with the server
     * name.
     */
    private void initLogFile() {
        Date date = new Date();
        DateFormat df = new DateFormatter();
        Object[] temparray = new Object[1];
        temparray[0] = df.format(date);
        addToLog(mf.getMessage("InstallLog.openMessage", temparray));
        temparray[0] = getServerName();
        addToLog(msgFile.getMessage("HelathCheckLog.servername", temparray));
    }
    
    /**
     * Splits on commas; StringTokenizer skips empty tokens, so ",A,,B" gives [A, B] and "" gives
     * an empty vector.
     */
    private Vector loadVector(String list) {
        Vector vect = new Vector();
    
        String item = null;
        StringTokenizer tokens = new StringTokenizer(list, ",");
    
        while (tokens.hasMoreTokens()) {
            item = tokens.nextToken();
            vect.addElement(item);
        }
        return vect;
    }
    
    /**
    * Has the target server set the web search property file in the given directory.
    */
    private int modifyPropertyFile(String configFilePath, String fileName, boolean value) {

        int ret = -1;

        if (configFilePath == null || configFilePath.equals("") || fileName == null || fileName.equals("")) {
            return ret;
        }
        if (!configFilePath.endsWith("\\") && !configFilePath.endsWith("/")) {
            configFilePath = configFilePath + "/";
        }

        String server = getServerName();

        // Stores the node's server in CpData so do_cleanup can still find it when the node has
        // none, and falls back to that stored value below.
        if (server != null && !server.equals("")) {
            CpData.setData("WEB_SEARCH_SERVER", server);
        }
        
        if (server == null || server.equals("")) {
            server = CpData.getData("WEB_SEARCH_SERVER");
        }
        
        if (server == null || server.equals("")) {
            return -1;
        }
        
        String fullPath = server + "\\" + configFilePath;
        System.out.println("mtc mtc full path is: " + fullPath);
        
        try {
            ret = TargetNode.getServerProxy().setWebSearchFile(fullPath + fileName, value);
        } catch (Exception ie) {
            ie.printStackTrace();
        }
        
        return ret;
    }

    /**
     * Only a line containing "docBase" (case-sensitive) yields a path: the text between the first
     * and last double quote. For example, docBase="a/b"> gives a/b. A line with a single quote
     * makes substring throw, which is caught, so null is returned.
     */
    String parseLine(String line) {

        if (line == null || line.equals("")) {
            return null;
        }
        if (line.indexOf("docBase") != -1) {
            int firstQuote = 0;
            int secondQuote = 0;
            if ((firstQuote = line.indexOf("\"")) == -1 ||
                (secondQuote = line.lastIndexOf("\"")) == -1) {
                return null;
            }
            String path = null;
            try {
                path = line.substring(firstQuote + 1, secondQuote);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }
        return null;
    }
    

    /**
    * PreCopyValidate
    * The state engine calls this method.
    *
    */
    public boolean preCopyValidate(int state, PanelManager pm) 
        throws InstallException, ProfileException {
        
        // Returns false for any state outside 1 to 6.
        boolean ret = true;
        switch(state) {
            case 1:
                //psuedo main()
                checkFailed = false;
                if (!initialized) {
                    init();
                }
                // A 0 also comes back when the version lookup throws or no path is found. In that
                // case WEB_SEARCH_RESTORE becomes "1" while TOM_CAT_REG_PATH stays empty from the
                // reset, so the later turn-on does nothing.
                int status = turnOffWebSearchDynamicUpdates();
                if (status == 0) {
        
                    CpData.setData("WEB_SEARCH_RESTORE", "1");
                    System.out.println("HealthCheckNode.preCopyValidate:websearch dynamic update set to false from true.");
                    doClean = true;
                    if (!cleanRegistered) {
                        cleanRegistered = true;
                        registerCleanup();
                    }
                } else {
                    resetCpData();
                    System.out.println("HealthCheckNode.preCopyValidate:websearch dynamic update not changed.");
                }
                
                break;
            
            case 2:
                // With separate types, states 2 and 3 add a LOCAL and a NETWORK panel for the
                // included kinds; otherwise state 4 adds one combined panel, so only one of the
                // two paths is used.
                if (displaySelectionScreen && includeLocalChecks && separateCheckTypes) {
                    pm.addPanel(getIDName(), new HealthCheckSelection(this, LOCAL));
                }
                break;
            case 3:
                if (displaySelectionScreen && includeNetworkChecks && separateCheckTypes) {
                    pm.addPanel(getIDName(), new HealthCheckSelection(this, NETWORK));
                }
                break;
            case 4:
                if (displaySelectionScreen && !separateCheckTypes) {
                    pm.addPanel(getIDName(), new HealthCheckSelection(this, LOCAL_NETWORK));
                }
                break;
            case 5:
                PleaseWaitBox pleaseWaitBox;
                String message = null;
                message = msgFile.getMessage("HealthCheckNode.upgradeability");
                WizardInterface wi = ToolKit.getDefaultToolKit().getWizard();
                pleaseWaitBox = new PleaseWaitBox((JFrame)wi, mf.getMessage("Driver.Wait"), message);
                
                runChecks();
                
                pleaseWaitBox.dispose();

                // A run status of 1 or 2 forces the summary on, even when the response file or a
                // silent install turned it off.
                if (checkWarnOrFailed) {
                    displaySummaryScreen = true;
                }
                
                break;
            case 6:
                // With nothing selected there is nothing to summarize, so the summary is dropped
                // even after a forced enable in state 5.
                if (selectedCount(healthCheckInfoList) < 1) {
                    displaySummaryScreen = false;
                }
                if (displaySummaryScreen) {
                    pm.addPanel(getIDName(), new HealthCheckSummary(this));
                }
               
                if (healthCheckInfoList.size() > 0) {
                    copyLogFile();
                }                
                
                break;
                
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Each key changes its default only when present. For Clear Default Check List, any value
     * other than "false" enables it, for example "yes". The other flags change only on an exact
     * case-insensitive match. Prompt=false and a silent install each hide both screens, and
     * excluding either check kind forces separate check types.
     */
    private void readResponseFile() {
        ToolKit tk = ToolKit.getDefaultToolKit();
        ResponseFile rf = tk.getResponseFile();
        String str = null;
        if ((str = rf.getString(RF_SECTION, "Clear Default Check List")) != null) {
            if (!str.equalsIgnoreCase("false")) {
                clearCheckList = true;
            }
        }
        if ((str = rf.getString(RF_SECTION, "Display Selection Screen")) != null) {
            if (str.equalsIgnoreCase("false")) {
                displaySelectionScreen = false;
            }
        }
        if ((str = rf.getString(RF_SECTION, "Display Summary Screen")) != null) {
            if (str.equalsIgnoreCase("false")) {
                displaySummaryScreen = false;
            }
        }
        if ((str = rf.getString(RF_SECTION, "Prompt")) != null) {
            if (str.equalsIgnoreCase("false")) {
                displaySummaryScreen = false;
                displaySelectionScreen = false;
            }
        }
        if (tk.isSilentInstall()) {
            displaySummaryScreen = false;
            displaySelectionScreen = false;
        }
        if ((str = rf.getString(RF_SECTION, "Ignore Failures")) != null) {
            if (str.equalsIgnoreCase("true")) {
                ignoreFailure = true;
            }
        }

        if ((str = rf.getString(RF_SECTION,  "Separate Checks")) != null) {
            if (str.equalsIgnoreCase("true")) {
                separateCheckTypes = true;
            }
        }
        if ((str = rf.getString(RF_SECTION,"Include Network Checks")) != null) {
            if (str.equalsIgnoreCase("false")) {
                includeNetworkChecks = false;
                separateCheckTypes = true;
            }
        }
        if ((str = rf.getString(RF_SECTION,  "Include Local Checks")) != null) {
            if (str.equalsIgnoreCase("false")) {
                includeLocalChecks = false;
                separateCheckTypes = true;
            }
        }

        if ((str = rf.getString(RF_SECTION, "Update")) != null) {
            if (str.equalsIgnoreCase("false")) {
                mode = CHECK_ONLY;
            }
        }
        includeList = rf.getString(RF_SECTION, "Include Check");
        // Raw comma lists, or null when the key is absent; createCheckList skips a null list.
        excludeList = rf.getString(RF_SECTION, "Exlude Check");
    }

    /**
     * Opens the config file on the server, reads the first line that search finds for the key and
     * extracts the path from it. Returns null when no server is set, the file cannot be opened or
     * no line is found.
     */
    private String readTomCatRegistryFile() {
        
        String ret = null;
        
        String server = getServerName();
        System.out.println("HealthCheckNode.readTomCatRegistryFile:Target server is: " + server);
        ConfigFileEditor param;
        if (server == null || server.equals("")) {
            return null;
        }
        String line = null;
        String filePath = "SYS:\\tomcat\\33\\conf";
        String fileName = "nwapps-NSearch.xml";
        
        try {
            param = ConfigFile.open(server, filePath, fileName, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
                                            
        if (param != null) {
            System.out.println("HealthCheckNode.readTomCatRegistryFile:Opened config file.");
            int loc;
            if ((loc = param.search("docbase")) >= 0) {
                line = param.readLine(loc);
                if (!(line == null || line.equals(""))) {
                    ret = parseLine(line);
                }
            }
            param.close();
        }
        
        System.out.println("HealthCheckNode.readTomCatRegistryFile:path to file: " + ret);
        return ret;
    }

    /**
     * Hands this node to the Driver through setCleanUpFirst, which is how do_cleanup gets called.
     */
    public void registerCleanup() {
        Driver driver = Driver.getInstance();
        driver.setCleanUpFirst(this);
    }
    
    /**
     * Removes elements equal to hc from vect in place and returns the same vector.
     */
    private Vector removeFromList(Vector vect, String hc) {
        for (int i=0; i < vect.size(); i++) {
            if (hc.equals((String)vect.elementAt(i))) {
                vect.removeElementAt(i);
            }
        }
        return vect;
    }
    
    /**
     * Clears the three CpData keys shared with cleanup, so a value left from an earlier pass
     * cannot trigger a restore.
     */
    private void resetCpData() {
        CpData.setData("WEB_SEARCH_RESTORE", "");
        CpData.setData("TOM_CAT_REG_PATH", "");
        CpData.setData("WEB_SEARCH_SERVER", "");
    }
    
    /**
     * Runs only selected records, in list order, using a new instance of each record's class. A
     * record with a failed dependency is marked run with status 1 without being executed and sets
     * only checkFailed. Status 1 sets both flags, status 2 only checkWarnOrFailed, and 0 neither.
     * The log is then written, and after any status 1 or 2 the display list is rebuilt so failures
     * come first.
     */
    private void runChecks() {

        int i;
        for (i=0; i < healthCheckInfoList.size(); i++) {
            HealthCheckInfo healthCheck = null;

            healthCheck = (HealthCheckInfo)healthCheckInfoList.elementAt(i);
            
            Object[] temparray = new Object[1];
            if (healthCheck.getSelected()) {

                
                if (!dependentChecksPassed(healthCheckInfoList, healthCheck)) {

                    checkFailed = true;
                    healthCheck.setSuccessStatus(1);
                    healthCheck.setRunStatus(true);
                    
                } else {
                    
                    try {
                        Class classObj = Class.forName(healthCheck.getClassname());
                        HealthCheckInterface hci = (HealthCheckInterface)classObj.newInstance();
                        hci.setHealthCheckNode(this);
                        int status = hci.runCheck(healthCheck.getCheckNum(),
                                                  healthCheck.getType(),
                                                  tree, 
                                                  server);

                        if (status == 2) {
                            checkWarnOrFailed = true;
                        }
                        if (status == 1) {
                            checkWarnOrFailed = true;
                            checkFailed = true;
                        }                                

                        healthCheck.setSuccessStatus(status);
                        healthCheck.setReturnString(hci.getStatus());
                        healthCheck.setRunStatus(true);
                        
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                            e.printStackTrace();
                            // A failed instantiation marks checkFailed but leaves the record's run
                            // and success state unchanged.
                            Object[] temparray2 = new Object[1];
                            temparray2[0] = healthCheck.getClassname();
                            msgFile.getMessage("HealthCheckNode.invalidClass", temparray2);
                            checkFailed = true;
                    }
                    
                }//end else dependent checks pass
            }//check if check is selected
        }//end looping through all checks
        
        createLogFile(healthCheckInfoList);
        
        //now, we need to create the displayable group...(in case there were failures)      
        if (checkWarnOrFailed) {
            groupList = null;
            displayableHealthCheckInfoList = createDisplayableCheckInfoList(healthCheckInfoList);
        }
    }
    
    private int selectedCount(Vector checkInfoList) {
        int count = 0;
        for (int i=0; i < checkInfoList.size(); i++) {
            HealthCheckInfo hci = (HealthCheckInfo)checkInfoList.elementAt(i);
            if (hci.getSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears the CpData keys, then continues only for the target versions allowed below. For
     * example, {6,10} proceeds while {5,0} or {6,60} returns -1. It then finds the configured path
     * and sets the property false in SiteList.properties there. A version lookup exception or a
     * missing path returns 0.
     */
    private int turnOffWebSearchDynamicUpdates() {
        System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Entering.");
        resetCpData();
        int ret = 0;
        
        //get os version
        try {
            int[] osVersion = TargetNode.getServerProxy().getProductVersion();
            System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Major os ver: " + osVersion[0]);
            System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Minor os ver: " + osVersion[1]);
            // only continue for a 6.x target below 6.50
            if (osVersion[0] != 6 || osVersion[1] >= 50) {
                System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Exiting since we are not upgrading 6 Pack.");

                return -1;
            } 
        } catch (Exception e) {
            System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:Exiting due to exception: ." + e);
            e.printStackTrace();
            return 0;
        }
        
        String filepath = readTomCatRegistryFile();
        System.out.println("HealthCheckNode.turnOffWebSearchDynamicUpdates:filepath from readTomCatRegistryfile is: " + filepath);
        if (filepath == null || filepath.equals("")) {

            return 0;
        }
        
        // Saved so turnOnWebSearchDynamicUpdates can restore the same file later without reading
        // the config file again.
        CpData.setData("TOM_CAT_REG_PATH", filepath);
        
        String fileName = "SiteList.properties";
        ret = modifyPropertyFile(filepath, fileName, false);
        return ret;
    }
    
    /**
     * Restores the property to true only when WEB_SEARCH_RESTORE is exactly "1", Util.getOStype()
     * is not 1 and a saved path exists; otherwise it returns 0 without changes. It returns
     * modifyPropertyFile's result.
     */
    public int turnOnWebSearchDynamicUpdates() {
        
        String key = CpData.getData("WEB_SEARCH_RESTORE");
        if (key == null || key.equals("")) {
            System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:No work done:CpData had no key.");
            return 0;
        }
        if (!key.equals("1")) {
            System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:No work done:CpData key value was not 1.");
            return 0;
        }
        System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:Entering.");
        int ret = 0;
        
        if (Util.getOStype() == 1) {
            System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:Exiting since we are not running on windows.");
            return 0;
        }
        
        String filepath = CpData.getData("TOM_CAT_REG_PATH");
        System.out.println("HealthCheckNode.turnOnWebSearchDynamicUpdates:filepath from CpData is: " + filepath);
        
        if (filepath == null || filepath.equals("")) {
            return 0;
        }
        
        String fileName = "SiteList.properties";
        ret = modifyPropertyFile(filepath, fileName, true);

        return ret;
    }
}
