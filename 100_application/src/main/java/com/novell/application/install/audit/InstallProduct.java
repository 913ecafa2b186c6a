/*
 * Configures an auditing component during a server install. Settings come from the response file
 * into a shared ConfigBean, then either two settings panels are shown or they are run without
 * display through their onNext methods. At apply time the class issues console commands on the
 * destination server, edits autoexec.ncf between marker lines and writes logevent.cfg.
 * initIfNeeded must run before registerSettingsPanels, because that method reads auditMsgFile and
 * prompt. The server name, RemoteNLMProxy and ServerProxy are created on first need and cached in
 * fields that the private helpers share, and remove undoes the autoexec.ncf edits before deferring
 * to the superclass.
 */
package com.novell.application.install.audit;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.ClassInfoProxy;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The superclass has the same simple name, so it is written fully qualified; Serializable lets the
 * framework persist instances, and the transient fields below are rebuilt after deserialization by
 * initIfNeeded and DebugMessage.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct implements Serializable {
    /**
     * A fixed stream id keeps earlier serialized instances readable after compatible edits to this
     * class.
     */
    static final long serialVersionUID = -9012116616071451284L;
    /**
     * Passed with serverName to removeProductsDatEntry at the start of applySettings.
     */
    final static String MyNodeName = "AUDIT";
    public static final short CREATE = 0;
    public static final short UPDATE = 1;
    /**
     * Used with "system" and LSC_PATH in importLSCFiles to form "SYS:/system/naudit".
     */
    final static String SYS_PATH = "SYS:/";
    final static String SYS2_PATH = "SYS:";
    final static String SYS3_PATH = "SYS";
    final static String ETC_PATH = "/etc";
    final static String SYSTEM_PATH = "/system";
    /**
     * Folder under the system directory that holds the .lsc files.
     */
    final static String LSC_PATH = "/naudit";
    final static String JAVA_LIB_PATH = "/java/lib";
    final static String JAVA_LIB_EXT_PATH = "/java/lib/ext";
    final static String JAVA_LIB_EXT_CLASSES_PATH = "/java/lib/ext/classes";
    final static String LOGEVENT_CFG_LOGHOST = "LogHost";
    final static String LOGEVENT_CFG_FILE = "logevent.cfg";
    final static String LOGEVENT_CFG_BAK = "logevent.bak";
    final static String AUTOEXEC_FILE = "autoexec.ncf";
    final static String AUTOEXEC_BAK = "autoexec.org";
    final static String SECURITY_PROPS_FILE = "security.properties";
    /**
     * The two marker lines bracket the lines this class adds to autoexec.ncf; modifyAutoexecNCF
     * finds them by text search, so changing this text would stop it from recognizing markers
     * already written to existing files.
     */
    final static String AUTOEXEC_ADD_STRING = "# -- Added by Nsure Auditing Install --";
    final static String AUTOEXEC_END_STRING = "# -- End of Nsure Auditing Install --";
    /**
     * These file names are the lines inserted into or deleted from autoexec.ncf, one for the
     * server and one for the agents.
     */
    final static String AUDITSVR_NCF_STRING = "AUDITSVR.NCF";
    final static String AUDITAGT_NCF_STRING = "AUDITAGT.NCF";
    final static String NLDAP_STRING = "LOAD NLDAP.NLM";
    final static String NETWARE_LSC = "netware";
    final static String EDIR_LSC = "edir";
    /**
     * LSC file names are built as base + "_" + language + suffix, for example "edir_en.lsc", with
     * "edir.lsc" as the fallback.
     */
    final static String SUFFIX_LSC = ".lsc";
    /**
     * Passed as the -a: value in createLSCCommand; both values contain a space, which is why that
     * method wraps the option in double quotes.
     */
    final static String NETWARE_INST = "netware instrumentation";
    final static String EDIR_INST = "edirectory instrumentation";
    /**
     * Sent by startupMySQL only when the daemon is not already loaded; STOP_MYSQL redirects the
     * tool's output to a file on the server.
     */
    final static String START_MYSQL = "mysqld_safe --autoclose";
    final static String STOP_MYSQL = "mysqladmin shutdown > sys:/extend/appserver/mysql.out";
    final static String UNLOAD_AUDITEXT_STRING = "auditext -silent";
    /**
     * Module names polled through RemoteNLMProxy.isNLMLoaded by the waitFor helpers and by
     * startupMySQL.
     */
    final static String MYSQL_INSTALL_DB = "MYSQL_IN";
    final static String MYSQL_DAEMON = "MYSQLD";
    final static String MDB_NLM = "MDB";
    final static String AUDITEXT_NLM = "AUDITEXT";
    final static String DBINIT = "dbinit";
    /**
     * Joined as NETWARE_TAG + server + "/" + FILESYSTEM_TAG + volume + path to address a file on
     * the destination server.
     */
    final static String NETWARE_TAG = "netware://Servers/";
    final static String FILESYSTEM_TAG = "FileSystem/";
    final static String FILE1SLASH_TAG = "file:/";
    final static String FILE3SLASHES_TAG = "file:///";
    final static String MySQLsNodeName = "mysql";
    /**
     * Used when the locale string is null or starts with "_", meaning it has no language part.
     */
    final static String DEFAULT_LANGUAGE = "en";
    // these are used to give us strings we can use as keys
    // into the response file.
    static String RF_TRUE = "true";
    /**
     * RF_TRUE and RF_FALSE are values; the remaining RF_ strings are keys read or written under
     * this product's node id.
     */
    static String RF_FALSE = "false";
    /**
     * saveSettingsToResponseFile writes this key as "false", so a later non-silent run of the
     * saved file runs the panels without showing them.
     */
    static String RF_PROMPT = "prompt";
    static String RF_INSTALLSERVER = "Install Auditing Server";
    static String RF_INSTALLAGENTS = "Install Auditing Agents";
    static String RF_AUDITINGADDRESS = "Auditing Server Address";
    static String RF_DBUSER = "Database User";
    /**
     * Read by initIfNeeded, but saveSettingsToResponseFile does not write this key or the MySQL
     * root keys, so a saved file carries no password under them.
     */
    static String RF_DBPASSWORD = "Database Password";
    static String RF_DBADDRESS = "Database Address";
    static String RF_DBPORT = "Database Port";
    static String RF_DBNAME = "Database Name";
    static String RF_TABLENAME = "Table Name";
    static String RF_DBAUTOCONFIG = "Database Autoconfigure";
    static String RF_OBJECTCONTAINER = "Object Creation Container";
    static String RF_MYSQLROOTUSER = "MySQL Root User";
    static String RF_MYSQLROOTPASSWORD = "MySQL Root Password";
    static String RF_HTTPPORT = "HTTP Port";
    static String RF_RESTRICTACCESS = "Restrict Access";
    /**
     * uploadLicenses joins these into the console command AgUploadLicense "<LICENSE_STRING>".
     */
    private static transient String AGUPLOADLICENSE = "AgUploadLicense";
    private static transient String LISTR = "<LICENSE_STRING>";
    /**
     * The same object is passed to both panels' constructors, so values set by initIfNeeded, by
     * the panels and read by the command builders all live in this one instance.
     */
    ConfigBean configSettings = new ConfigBean();
    /**
     * Static and built on first use by checkAndInitAttributeList; its entries are numbered after
     * the superclass attributes.
     */
    private static ClassInfo[] attributeList = null;
    /**
     * True shows the panels to the user; false runs them through onNext inside
     * registerSettingsPanels; silent installs force false.
     */
    boolean prompt;
    boolean installServer = false;
    boolean installAgents = false;
    /**
     * Holds the parsed response-file prompt value; defaults to true when the key is missing.
     */
    Boolean promptAttr;
    /**
     * Package-visible so the configuration-type panel can set it; registerSettingsPanels resets it
     * to "" and runs the database panel only if it then equals "DatabaseUI".
     */
    transient String nextSilentPanel; // the panel we go to next in silent
    // install mode.
    transient String fileTag;
    /**
     * Opened on first use by getIPAddressUsingServerProxy and reused by getIPAddressThroughNIS.
     */
    transient ServerProxy serverProxy;
    /**
     * Created on first need by several helpers; every method that sends a console command or polls
     * a module goes through it.
     */
    transient RemoteNLMProxy remoteNLMProxy;
    private transient String myNodeId = null;
    private transient ToolKit tk;
    private transient InstallLog log;
    private transient PropertiesMsgFile auditMsgFile;
    /**
     * Transient, so it resets to false after deserialization and the response file is read again
     * on the next initIfNeeded.
     */
    private transient boolean respFileSettingsLoaded = false;
    transient String mysqlRootID = null;
    transient String mysqlRootPassword = null;
    /**
     * Set from outside through the setters; setupDS skips directory setup when the name or the
     * password is null.
     */
    private String adminName = null;
    private String adminPassword = null;
    /**
     * Cached server name; when null, helpers fill it from the first destination location.
     */
    private String serverName = null;
    private String treeName = null;
    /**
     * Two-letter language taken from the install locale, used in LSC file names and the -l:
     * option.
     */
    private String languageName = null;
    /**
     * Both panels are created anew on each registerSettingsPanels call.
     */
    private transient DatabaseUI databaseUI;
    private transient ConfigTypeUI configTypeUI;
    /**
     * first initialize.
     * 
     */
    public void firstInitialize() {
        // Both firstInitialize and initialize only log and delegate to initIfNeeded, which can be
        // called repeatedly, so whichever hook runs first does the setup.
        DebugMessage("audit:firstinitialize()");
        initIfNeeded(); // call our init routine
    }

    /**
     * Initialize whatever has not been initialized yet.
     *
     */
    public void initIfNeeded() {
        // Each step is guarded by a null check so repeated calls fill only what is missing; the
        // order matters because log is obtained from tk.
        if (myNodeId == null)
            myNodeId = getNodeID();
        if (tk == null)
            tk = ToolKit.getDefaultToolKit();
        if (log == null)
            log = tk.getLogFile();
        String value = null;
        InstallLocale installLocale;
        // The message file and language are set together, so the language is computed once per
        // instance.
        if (auditMsgFile == null) {
            installLocale = new InstallLocale();
            auditMsgFile = new PropertiesMsgFile(installLocale, "audit");
            String temp = installLocale.toString();
            // Example: a locale string "de_DE" gives "de"; null or "_DE" gives the default "en".
            if ((temp != null) && (!temp.startsWith("_"))) {
                languageName = temp.substring(0, 2);
            } else {
                languageName = DEFAULT_LANGUAGE;
            }
        }
        // The response file is read once; later calls skip this block until the flag is reset by
        // deserialization.
        if (!respFileSettingsLoaded) {
            ResponseFile respFile = Driver.getInstance().getResponseFile();
        // Silent installs ignore the response file's prompt key and always run the panels without
        // display.
        if (tk.isSilentInstall()) {
                this.prompt = false; // not prompting in silent mode.
        } else {
                // new Boolean(String) is true only for "true" in any letter case, so a value such
                // as "yes" turns prompting off.
                value = respFile.getString(myNodeId, RF_PROMPT);
                if (value != null)
                    promptAttr = new Boolean(value);
                if (promptAttr == null)
                    promptAttr = new Boolean(RF_TRUE);
                this.prompt = promptAttr.booleanValue();
        }
        // Each following key overrides its ConfigBean value only when present; missing keys leave
        // the ConfigBean's own values in place.
        value = respFile.getString(myNodeId, RF_INSTALLSERVER);
        if (value != null) {
                Boolean valueBool = new Boolean(value);
                configSettings.setInstallServer(valueBool.booleanValue());
        }
        value = respFile.getString(myNodeId, RF_INSTALLAGENTS);
        if (value != null) {
                Boolean valueBool = new Boolean(value);
                configSettings.setInstallAgents(valueBool.booleanValue());
        }
        value = respFile.getString(myNodeId, RF_AUDITINGADDRESS);
        if (value != null) {
                configSettings.setAuditingHostname(value);
        }
        value = respFile.getString(myNodeId, RF_DBUSER);
        if (value != null) {
                configSettings.setAuditingUser(value);
        }
        value = respFile.getString(myNodeId, RF_DBPASSWORD);
        if (value != null) {
                configSettings.setAuditingPassword(value);
        }
        value = respFile.getString(myNodeId, RF_DBADDRESS);
        if (value != null) {
                configSettings.setDatabaseHostname(value);
        }
        value = respFile.getString(myNodeId, RF_DBPORT);
        if (value != null) {
                configSettings.setDatabasePort(value);
        }
        value = respFile.getString(myNodeId, RF_DBNAME);
        if (value != null) {
                configSettings.setDatabaseName(value);
        }
        value = respFile.getString(myNodeId, RF_TABLENAME);
        if (value != null) {
                configSettings.setTableName(value);
        }
        value = respFile.getString(myNodeId, RF_DBAUTOCONFIG);
        if (value != null) {
                Boolean valueBool = new Boolean(value);
                configSettings.setAutoConfigure(valueBool.booleanValue());
        }
        value = respFile.getString(myNodeId, RF_MYSQLROOTUSER);
        if (value != null) {
                configSettings.setMySQLRootUser(value);
        }
        value = respFile.getString(myNodeId, RF_MYSQLROOTPASSWORD);
        if (value != null) {
                configSettings.setMySQLRootPassword(value);
        }
            // Set after every key is read, so an exception in this block leaves the flag false and
            // the next call tries again.
            respFileSettingsLoaded = true;
        }
    }

    /**
     * initialize.
     * 
     */
    public void initialize() {
        DebugMessage("audit:initialize()");
        initIfNeeded();
    }

    /**
     * pre select analyze
     * 
     */
    public boolean preSelectionAnalyze() {
        // Returns true whatever the superclass result is.
        DebugMessage("audit:preSelectionAnalyze()");
        super.preSelectionAnalyze();
        return true;
    }

    /**
     * pre copy validate.
     *
     */
    public boolean preCopyValidate(int counter, PanelManager pm) {
        DebugMessage("audit:preCopyValidate()");
        return false; // don't copy anything in this product.
    }

    /**
     * validate the selection state
     * 
     */
    public boolean validateSelectionState(boolean selected, boolean choiceScreen) {
        // Every selection state is accepted.
        DebugMessage("audit:validateSelectionState()");
    return true;
    }

    /**
     * is MySQL present.
     *
     */
    public boolean isMySQLPresent() {
        // True if the "mysql" node is selected, already installed, or "MYSQL" is listed in
        // products.dat.
        return checkForProduct(MySQLsNodeName, "MYSQL");
    }

    /**
     * install
     * 
     */
    public int install(InstallLocationProxy location) {
        // Only logs and delegates; the audit-specific work happens in applySettings.
        DebugMessage("audit:install()");
        return super.install(location);
    }

    /**
     * file copy complete.
     * 
     */
    public boolean fileCopyComplete() {
        DebugMessage("audit:fileCopyComplete()");
        return true;
    }

    /**
     * Register the installation panels.
     * 
     */
    public void registerSettingsPanels(PanelManager pm) {
        // Needs auditMsgFile from initIfNeeded for the panel titles; the database panel is built
        // first because the configuration-type panel takes it as a constructor argument.
        DebugMessage("audit:registerSettingsPanels()");
        boolean okay = false;
        String configTypeUITitle;
        String databaseUITitle;
        configTypeUITitle = auditMsgFile.getMessage("ConfigTypeUI.ScreenTitle");
        databaseUITitle = auditMsgFile.getMessage("DatabaseUI.ScreenTitle");
        databaseUI = new DatabaseUI(this, databaseUITitle, "auditing.html", configSettings);
        configTypeUI = new ConfigTypeUI(this, configTypeUITitle, "auditing.html", databaseUI, configSettings);
        // When prompting, both panels are shown in wizard and customize views and added in order:
        // configuration type, then database.
        if (prompt) {
            okay = true;
            configTypeUI.setDisplayableInWizard(true);
            configTypeUI.setDisplayableInCustomize(true);
            databaseUI.setDisplayableInWizard(true);
            databaseUI.setDisplayableInCustomize(true);
            pm.addPanel(getIDName(), configTypeUI);
            pm.addPanel(getIDName(), databaseUI);
        } else {
            // The reset lets the check below tell whether the configuration-type panel asked for
            // the database panel during this run.
            nextSilentPanel = "";
            okay = configTypeUI.onNext();
            if (okay) {
                if (nextSilentPanel.equals("DatabaseUI")) {
                    okay = databaseUI.onNext();
                }
            }
            // A failed onNext in either panel deselects the product instead of raising an error.
            if (!okay) {
                setSelected(false);
            }
        }
    }

    /**
     * save settings to response file.
     * 
     */
    public void saveSettingsToResponseFile() {
        DebugMessage("audit:saveSettingsToResponseFile()");
        ResponseFile respFile = Driver.getInstance().getResponseFile();
        // Fetches the node id into a local, separate from the cached field.
        String myNodeId = getNodeID();
        respFile.putString(myNodeId, RF_PROMPT, RF_FALSE);
        // Booleans are always written as "true" or "false"; string settings are written only when
        // non-null, so their keys stay absent and initIfNeeded keeps the ConfigBean values on
        // reload.
        respFile.putString(myNodeId, RF_INSTALLSERVER, (new Boolean(configSettings.getInstallServer()).toString()));
        respFile.putString(myNodeId, RF_DBAUTOCONFIG, (new Boolean(configSettings.getAutoConfigure()).toString()));
        respFile.putString(myNodeId, RF_INSTALLAGENTS, (new Boolean(configSettings.getInstallAgents()).toString()));
        if (configSettings.getAuditingHostname() != null)
            respFile.putString(myNodeId, RF_AUDITINGADDRESS, configSettings.getAuditingHostname());
        if (configSettings.getDatabaseHostname() != null)
            respFile.putString(myNodeId, RF_DBADDRESS, configSettings.getDatabaseHostname());
        if (configSettings.getDatabasePort() != null)
            respFile.putString(myNodeId, RF_DBPORT, configSettings.getDatabasePort());
        if (configSettings.getAuditingUser() != null)
            respFile.putString(myNodeId, RF_DBUSER, configSettings.getAuditingUser());
        if (configSettings.getDatabaseName() != null)
            respFile.putString(myNodeId, RF_DBNAME, configSettings.getDatabaseName());
        if (configSettings.getTableName() != null)
            respFile.putString(myNodeId, RF_TABLENAME, configSettings.getTableName());
    }

    /**
     * do any pre install validation.
     * 
     */
    public boolean preInstallValidate() {
        DebugMessage("audit:preIntallValidate()");
        return true;
    }

    /**
     * apply the installation settings.
     * 
     */
    public void applySettings() {
        // Order: remove the products.dat entry, create directory objects and then the database for
        // a server install, sync autoexec.ncf with both flags, write logevent.cfg for agents, then
        // run runNCFFiles.
        DebugMessage("audit:applySettings()");
        removeProductsDatEntry(MyNodeName, serverName);
        if (configSettings.getInstallServer()) {
            // Directory setup runs before MySQL setup; the RemoteNLMProxy it creates is reused by
            // setupMySQL, which creates one only if none exists.
            setupDS();
            if (configSettings.getAutoConfigure()) {
                setupMySQL();
            }
        }
        // Runs even when neither server nor agents are chosen, so stale lines from an earlier
        // install are removed.
        modifyAutoexecNCF(false /* don't remove */);
        if (configSettings.getInstallAgents()) {
            createLogEventCFG();
        }
        runNCFFiles();
    }

    private void createLogEventCFG() {
        ConfigFile config;
        try {
            // The first destination location's server name is cached in the field so later helpers
            // reuse it.
            if (serverName == null) {
                serverName = getDestinationLocation(0).getServerName();
            }
            config = ConfigFile.open(serverName, "SYS://etc", LOGEVENT_CFG_FILE);
            // Clearing the existing content means a repeated install replaces the file instead of
            // appending a second copy.
            if (config.getLineCount() > 0) {
                config.clearCFBuffer();
            }
            // Each line is inserted at "END", so lines appear in the order written here.
            config.insertLine("#", "END");
            config.insertLine("# Nsure Audit Platform Agent configuration", "END");
            config.insertLine("#", "END");
            config.insertLine("# LogHost              - Specifies the IP addres or DNS name of the Secure", "END");
            config.insertLine("#                        Logging Server (SLS)", "END");
            config.insertLine(
                    "#                        Multiple Secure Logging Servers can be configured by", "END");
            config.insertLine(
                    "#                        entering a comma separated list of addresses with no spaces",
                    "END");
            config.insertLine(
                    "#                        Ex: LogHost=10.1.1.1,10.1.1.2,10.1.1.3", "END");
            config.insertLine(
                    "#                        The first address listed is the primary SLS", "END");
            config.insertLine(
                    "# LogCacheDir          - Specifies where lcache will store it's cache files", "END");
            config.insertLine(
                    "# LogEnginePort        - Specifies on which port the SLS is listening for", "END");
            config.insertLine("#                        incoming connections (default:289)", "END");
            config.insertLine("# LogCachePort         - Specifies on which port lcache should listen for",
                    "END");
            config.insertLine("#                        connections (default:288)", "END");
            config.insertLine("# LogCacheUnload       - Set to 'no' if lcache should not allow unloading",
                    "END");
            config.insertLine("# LogCacheSecure       - Set to 'yes' to request that lcache encrypts it's cache",
                    "END");
            config.insertLine("# LogReconnectInterval - Specify, in seconds, how often lcache and the Platform",
                    "END");
            config.insertLine("#                        agent should attempt to reconnect to the SLS if the",
                    "END");
            config.insertLine("#                        connection is interrupted", "END");
            config.insertLine("# LogDebug             - Set to 'never' to never log debug events", "END");
            config.insertLine("#                        set to 'always' to always log debug events",
                    "END");
            config.insertLine("#                        leave out or set to 'server' to use the default ",
                    "END");
            config
                    .insertLine("#                        setting provided by the Secure Log Server",
                            "END");
            config.insertLine("# LogSigned            - Set to 'never' to never sign events", "END");
            config.insertLine("#                        set to 'always' to always log events with signature",
                    "END");
            config.insertLine("#                        leave out or set to 'server' to use the default ",
                    "END");
            config
                    .insertLine("#                        setting provided by the Secure Log Server",
                            "END");
            config.insertLine("# LogMaxBigData        - Set this value to allow the data field in the event to",
                    "END");
            config.insertLine(
                    "#                        be larger than the default (3072 bytes). This should be",
                    "END");
            config.insertLine(
                    "#                        set to the maximum number of bytes that this client will",
                    "END");
            config
                    .insertLine(
                            "#                        allow. Larger data will be truncated, or not sent if the",
                            "END");
            config
                    .insertLine(
                            "#                        application doesn't allow truncated events to be logged. ",
                            "END");
            config.insertLine(
                    "# LogMaxCacheSize      - Set to the maximum size in bytes that a cache file will hold.",
                    "END");
            config
                    .insertLine(
                            "# LogCacheLimitAction  - This is the action that you want the cache module to take when ",
                            "END");
            config
                    .insertLine(
                            "#                        it has reached the maximum cache size limit. ",
                            "END");
            config.insertLine(
                    "#                        Set to 'stop logging' if you want to stop collecting new events. ",
                    "END");
            config.insertLine(
                    "#                        Set to 'drop cache' if you want to delete the cache and start ",
                    "END");
            config.insertLine(
                    "#                        over with any new events that are generated.", "END");
            config.insertLine("#", "END");
            config
                    .insertLine("# [Certain options may not be available in all versions of Nsure Audit]",
                            "END");
            config.insertLine("#", "END");
            config.insertLine("#", "END");
            config.insertLine("#", "END");
            config.insertLine(LOGEVENT_CFG_LOGHOST + "=" + configSettings.getAuditingHostname(), "END");
            config.flush();
            config.close();
        } catch (InstallException e) {
            DebugMessage("AUDIT: An exception occured opening the logevent.cfg file: " + e.toString());
        }
    }

    /**
     * With isRemove true, strips the marker block and the two NCF lines; with false, adds or
     * deletes each NCF line to match the install-server and install-agents flags, keeping both
     * inside the markers.
     */
    private void modifyAutoexecNCF(boolean isRemove) {
        ConfigFile config;
        try {
            if (serverName == null) {
                serverName = getDestinationLocation(0).getServerName();
            }
            config = ConfigFile.open(serverName, "SYS://system", AUTOEXEC_FILE);
            // search returns -1 when the text is absent, and every branch below tests for that
            // value.
            int startPos = config.search(AUTOEXEC_ADD_STRING);
            int endPos = config.search(AUTOEXEC_END_STRING);
            int linePos = config.search(NLDAP_STRING);
            int currentLineCount = config.getLineCount();
            if (isRemove) {
                if ((startPos != -1) && (endPos != -1)) {
                    for (int i = endPos; i >= startPos; i--)
                        config.deleteLine(i);
                } else {
                    // With only one marker present, the end marker is deleted before the start
                    // marker, and each NCF line is searched again after every deletion because
                    // indexes shift.
                    if (endPos != -1)
                        config.deleteLine(endPos);
                    if (startPos != -1)
                        config.deleteLine(startPos);
                    linePos = config.search(AUDITSVR_NCF_STRING);
                    if (linePos != -1)
                        config.deleteLine(linePos);
                    linePos = config.search(AUDITAGT_NCF_STRING);
                    if (linePos != -1)
                        config.deleteLine(linePos);
                }
            } else {
                // add the comment headers if neither of them exists
                if ((startPos == -1) && (endPos == -1)) {
                    // Both markers are appended at the end of the file, then their positions are
                    // looked up because insertLine does not return them.
                    config.insertLine(AUTOEXEC_ADD_STRING, "END");
                    config.insertLine(AUTOEXEC_END_STRING, "END");
                    startPos = config.search(AUTOEXEC_ADD_STRING);
                    endPos = config.search(AUTOEXEC_END_STRING);
                }
                // First deal with the Auditing Server setting.
                if (configSettings.getInstallServer()) {
                    // The server line is added right after the start marker, and only if it is not
                    // already somewhere in the file.
                    linePos = config.search(AUDITSVR_NCF_STRING);
                    if (linePos == -1)
                        config.insertLine(AUDITSVR_NCF_STRING, startPos + 1);

                } else {
                    // When the server is not chosen, any existing server line is removed so the
                    // file matches the current settings.
                    linePos = config.search(AUDITSVR_NCF_STRING);
                    if (linePos != -1)
                        config.deleteLine(linePos);
                }
                // Now deal with the Auditing Agent setting.
                if (configSettings.getInstallAgents()) {
                    linePos = config.search(AUDITAGT_NCF_STRING);
                    if (linePos == -1) {
                        // The server line insert or delete above may have moved the end marker
                        // by one line, so its position is looked up again. Example:
                        // markers at 10 and 11, server line inserted at 11, end marker now at 12,
                        // so the agent line goes in at 12, the end marker's position.
                        endPos = config.search(AUTOEXEC_END_STRING);
                        config.insertLine(AUDITAGT_NCF_STRING, endPos);
                    }

                } else {
                    // When agents are not chosen, any existing agent line is removed.
                    linePos = config.search(AUDITAGT_NCF_STRING);
                    if (linePos != -1)
                        config.deleteLine(linePos);
                }

            }
            config.close();
        } catch (InstallException e) {
            DebugMessage("AUDIT: An exception occured editing the autoexec.ncf file: " + e.toString());
        }
    }

    /**
     * Sequence: wait until the database installer module has unloaded, start the daemon if needed,
     * wait up to about 15 seconds for it, pause 5 seconds, send the create-and-grant command, then
     * pause 1 second.
     */
    private void setupMySQL() {
        try {
            if (serverName == null) {
                serverName = getDestinationLocation(0).getServerName();
            }
            if (remoteNLMProxy == null)
                remoteNLMProxy = new RemoteNLMProxy(serverName);
            // This wait has no time limit and returns only once the installer module is reported
            // unloaded.
            waitForMySQLInstallDB();
            startupMySQL();
            waitForMySQLDaemon();
            Util.delay(5000);
            // Requires the root and auditing credentials and database name in configSettings; see
            // createMySQLDBCommand.
            String command = createMySQLDBCommand();
            executeRemoteCommand(command);
            Util.delay(1000);
        } catch (InstallException e) {
            // Both handlers only print to standard output, so a failure here does not stop
            // applySettings.
            System.out.println("AUDIT: An exception occured setting up the MySQL database: " + e.toString());
        } catch (Exception e) {
            System.out.println("AUDIT: An exception occured setting up the MySQL database: " + e.toString());
        }
    }

    private void setupDS() {
        try {
            // The proxy is built with the cached serverName.
            if (remoteNLMProxy == null)
                remoteNLMProxy = new RemoteNLMProxy(serverName);
            // DS setup is skipped when the name or the password is missing.
            if ((adminName == null) || (adminPassword == null)) {
                DebugMessage("AUDIT:setupDS - unable to get admin name or password. DS setup aborted.");
            } else {
                DebugMessage("AUDIT:setupDS - creating DS objects");
                // Passes the admin credentials plus the database host, port, user, password, name
                // and table from configSettings on one console line.
                String command = createAuditEXTCommand(adminName, adminPassword);
                executeRemoteCommand(command);
            }
        } catch (InstallException e) {
            System.out.println("AUDIT: An exception occured setting up the DS objects: " + e.toString());
        } catch (Exception e) {
            System.out.println("AUDIT: An exception occured setting up the DS objects: " + e.toString());
        }
    }

    /**
     * Imports two LSC files, one for each instrumentation type, by running auditext -lsc twice on
     * the server.
     */
    private void importLSCFiles() {
        // we've got the LSC files, so do an auditext -lsc to create the
        // objects
        String path = SYS_PATH + "system" + LSC_PATH;
        // Example with language "en": "netware_en.lsc" and "edir_en.lsc" under
        // "SYS:/system/naudit".
        String nwFileName = NETWARE_LSC + "_" + languageName + SUFFIX_LSC;
        String edirFileName = EDIR_LSC + "_" + languageName + SUFFIX_LSC;
        try { // check to see if the language LSC exists. If not, use
            // the one without a language suffix.
            String tempdir = NETWARE_TAG + serverName + "/" + FILESYSTEM_TAG + SYS3_PATH + "/system" + LSC_PATH;
            File file = new File(tempdir + "/" + edirFileName);
            if (!file.exists()) {
                nwFileName = NETWARE_LSC + SUFFIX_LSC;
                edirFileName = EDIR_LSC + SUFFIX_LSC;
            }
        } catch (Exception e) {
            nwFileName = NETWARE_LSC + SUFFIX_LSC;
            edirFileName = EDIR_LSC + SUFFIX_LSC;
            System.out.println("AUDIT: Exception getting file: " + e.toString());
        }
        try {
            // Waits for auditext to load and then unload, up to about 15 seconds each, before
            // sending the first import; a failing command skips the second import because both
            // share this try block.
            waitForAuditextToLoad();
            waitForAuditextToUnload();
            Util.delay(2000);
            String command = createLSCCommand(adminName, adminPassword, NETWARE_INST, path + "/" + nwFileName);
            executeRemoteCommand(command);
            // The second import waits for the first run's module to unload and pauses again before
            // starting.
            waitForAuditextToUnload();
            Util.delay(2000);
            command = createLSCCommand(adminName, adminPassword, EDIR_INST, path + "/" + edirFileName);
            executeRemoteCommand(command);
        } catch (Exception e) {
            System.out.println("AUDIT: Error calling auditext -lsc: " + e.toString());
        }
    }

    private void runNCFFiles() {
        try {
            if (remoteNLMProxy == null)
                remoteNLMProxy = new RemoteNLMProxy(serverName);
            if (configSettings.getInstallServer()) {
            }
            if (configSettings.getInstallAgents()) {
            }
        } catch (InstallException e) {
            System.out.println("AUDIT: An exception occured running the NCF files: " + e.toString());
        } catch (Exception e) {
            System.out.println("AUDIT: An exception occured running the NCF files: " + e.toString());
        }
    }

    /**
     * Polls every 500 ms with no time limit until the installer module is no longer loaded.
     */
    private void waitForMySQLInstallDB() {
        boolean isLoaded = remoteNLMProxy.isNLMLoaded(MYSQL_INSTALL_DB);
        while (isLoaded) {
            Util.delay(500);
            isLoaded = remoteNLMProxy.isNLMLoaded(MYSQL_INSTALL_DB);
        }
    }

    /**
     * Polls every 500 ms until the daemon is loaded or more than 15000 ms have passed; the timeout
     * is checked after each sleep, so the loop ends after at most about 15.5 seconds plus call
     * time.
     */
    private void waitForMySQLDaemon() {
        Date now = new Date();
        long startTime = now.getTime();
        boolean isLoaded = remoteNLMProxy.isNLMLoaded(MYSQL_DAEMON);
        while (!isLoaded) {
            Util.delay(500);
            isLoaded = remoteNLMProxy.isNLMLoaded(MYSQL_DAEMON);
            now = new Date();
            if ((now.getTime() - startTime) > 15000) {
                // Setting the flag only ends the loop; the caller cannot tell a timeout from a
                // successful load, and only the debug log records it.
                isLoaded = true;
                DebugMessage("AUDIT:" + auditMsgFile.getMessage("InstallProduct.MySQLInitError"));
            }
        }
    }

    /**
     * Same polling as the daemon wait, but waiting for auditext to disappear; a timeout ends the
     * loop silently.
     */
    private void waitForAuditextToUnload() {
        Date now = new Date();
        long startTime = now.getTime();
        boolean isLoaded = remoteNLMProxy.isNLMLoaded(AUDITEXT_NLM);
        while (isLoaded) {
            Util.delay(500);
            isLoaded = remoteNLMProxy.isNLMLoaded(AUDITEXT_NLM);
            now = new Date();
            if ((now.getTime() - startTime) > 15000) {
                isLoaded = false;
            }
        }
    }

    /**
     * Waits up to about 15 seconds for auditext to appear; a timeout ends the loop without a log
     * entry.
     */
    private void waitForAuditextToLoad() {
        Date now = new Date();
        long startTime = now.getTime();
        boolean isLoaded = remoteNLMProxy.isNLMLoaded(AUDITEXT_NLM);
        while (!isLoaded) {
            Util.delay(500);
            isLoaded = remoteNLMProxy.isNLMLoaded(AUDITEXT_NLM);
            now = new Date();
            if ((now.getTime() - startTime) > 15000) {
                isLoaded = true;
            }
        }
    }

    /**
     * Waits up to about 15 seconds for the MDB module to unload, logging a message on timeout.
     */
    private void waitForMDBToUnload() {
        Date now = new Date();
        long startTime = now.getTime();
        boolean isLoaded = remoteNLMProxy.isNLMLoaded(MDB_NLM);
        while (isLoaded) {
            Util.delay(500);
            isLoaded = remoteNLMProxy.isNLMLoaded(MDB_NLM);
            now = new Date();
            if ((now.getTime() - startTime) > 15000) {
                isLoaded = false;
                DebugMessage("AUDIT:" + auditMsgFile.getMessage("InstallProduct.DDBShutdownError"));
            }
        }
    }

    /**
     * complete.
     * 
     */
    public void complete() {
        // Only logs; all changes are made in applySettings.
        DebugMessage("audit:complete()");
    }

    /**
     * remove
     * 
     */
    public int remove(InstallLocationProxy location) {
        // Strips the autoexec.ncf lines first; logevent.cfg and objects created by setupDS are not
        // touched here.
        DebugMessage("audit:remove()");
        modifyAutoexecNCF(true);
        return super.remove(location);
    }

    /**
     * debug message to log.
     * 
     */
    public void DebugMessage(String message) {
        // Can be called before initIfNeeded, as firstInitialize does, so it fills node id, toolkit
        // and log itself; initIfNeeded then skips those steps.
        if (log == null) {
            myNodeId = getNodeID();
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();
    }
    // Written with type 3 and severity 0.
    log.writeLogFile(this, 3, 0, message);
    }

    /**
     * Each ShowMessage overload fills missing arguments or exception with null and ends in
     * OutputMessage with show set to true.
     */
    private void ShowMessage(int severity, String messageID) {

        ShowMessage(severity, messageID, (Object[]) null, (Exception) null);
    }

    private void ShowMessage(int severity, String messageID, Object[] args) {

        ShowMessage(severity, messageID, args, (Exception) null);
    }

    private void ShowMessage(int severity, String messageID, Exception exception) {

        ShowMessage(severity, messageID, (Object[]) null, exception);
    }

    private void ShowMessage(int severity, String messageID, Object[] args, Exception exception) {

        OutputMessage(true, severity, messageID, args, exception);
    }

    /**
     * Maps severity to a title key, icon and log type: 1 gives the warning title and icon 0, 3
     * gives the error title and icon 3, any other value gives the info title, icon 1 and a logged
     * severity of 0.
     */
    private void OutputMessage(boolean show, int severity, String messageID, Object[] args, Exception exception) {
        String title = null;
        int type = 1;
        String message = null;
        int icon = 4;

        try {
            if (severity == 1) {
                type = 1;
                title = auditMsgFile.getMessage("WarningTitle");
                icon = 0;
            } else if (severity == 3) {
                type = 1;
                title = auditMsgFile.getMessage("ErrorTitle");
                icon = 3;
            } else if (severity == 3) {
                type = 3;
                severity = 0;
                title = auditMsgFile.getMessage("DebugTitle");

                icon = 1;
            } else {
                type = 1;
                severity = 0;
                title = auditMsgFile.getMessage("InfoTitle");
                icon = 1;
            }

            // Arguments are used for formatting only when the array is non-empty; otherwise the
            // plain message is looked up.
            if ((args != null) && (args.length != 0)) {
                message = auditMsgFile.getMessage(messageID, args);
            } else {
                message = auditMsgFile.getMessage(messageID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog appears only when show is set and the message is non-empty.
        if ((show) && (message != null) && (!message.equals(""))) {

            // Let's show the message.
            new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), title, message, 3, icon);
        }
        // The message is logged whether or not it was shown, with the exception text appended on a
        // new line when given.
        if (exception != null)
            log.writeLogFile(this, type, severity, message + "\n" + exception.toString());
        else
            log.writeLogFile(this, type, severity, message);
    }

    /**
     * Tries three sources in order, each only when the previous one returned null or an empty
     * string: the server proxy's host list, the server proxy's primary address, then the host
     * running this JVM.
     */
    private String getIPAddress() {
        String ipAddress = null;
        ipAddress = getIPAddressUsingServerProxy();
        if ((ipAddress == null) || (ipAddress.length() == 0)) {
            DebugMessage("No luck getting the IPAddress \"manually\".  Asking NIS.");
            ipAddress = getIPAddressThroughNIS();
            if ((ipAddress == null) || (ipAddress.length() == 0)) {
                DebugMessage("No luck getting the IPAddress through NIS. Asking the JVM.");
                ipAddress = getIPAddressThroughJava();
            }
        }
        return ipAddress;
    }

    private String getIPAddressThroughNIS() {
        String primaryIPAddress = null;
        try {
            // Depends on serverProxy opened in the first step; any exception, including a missing
            // proxy, yields null.
            primaryIPAddress = this.serverProxy.getPrimaryIpAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return primaryIPAddress;
    }

    private String getIPAddressThroughJava() {
        String ipAddress = null;
        try {
            // Resolves the machine running this JVM, which may differ from the destination server.
            InetAddress addr = InetAddress.getLocalHost();
            ipAddress = addr.getHostAddress();
        } catch (UnknownHostException uhe) {
            ShowMessage(3, "FailedToGetIPAddress");
            DebugMessage("FailedToGet IP Address serverName = " + serverName + ", serverProxy = " + serverProxy);
        }

        return ipAddress;
    }

    private String getIPAddressUsingServerProxy() {
        String hostName = null;
        String ipAddress = null;
        if (serverName == null) {
            try {
                // Unlike the other helpers, this one reads the name through the destination's file
                // location.
                serverName = getDestinationLocation(0).getFileLocation().getServerName();
            } catch (InstallException e) {
                DebugMessage(e.toString());
                System.err.println(myNodeId + " getServerName: exception");
                e.printStackTrace();
            }
        }
        if (serverProxy == null) {
            // The opened proxy is cached for getIPAddressThroughNIS and later calls; if it stays
            // null the method returns null.
            serverProxy = ServerProxy.open(serverName);
        }
        if (serverProxy != null) {

            try {
                Vector hostNames = serverProxy.getAllHostNames();
                if ((hostNames != null) && (hostNames.size() != 0)) {
                    // format: first the ip address, the FQDN, and then a list
                    // of the others. All as strings.
                    // We want the first address (or the last if the first
                    // one is empty) plus the FQDN.
                    Vector primaryHosts = parseHostNames((String) hostNames.elementAt(0), true);
                    if (primaryHosts != null) {
                        if (primaryHosts.size() > 0)
                            ipAddress = (String) primaryHosts.elementAt(0);
                        if (primaryHosts.size() > 1)
                            hostName = (String) primaryHosts.elementAt(1); // the
                        // FQDN
                    }
                    if ((ipAddress == null) || (ipAddress.equals(""))) {
                        // use the last one ...
                        if (hostNames.size() > 1) {
                            // The last entry is tried only when the first gave no address and
                            // there is more than one entry.
                            Vector lastHosts = parseHostNames((String) hostNames.elementAt(hostNames.size() - 1), true);
                            if (lastHosts.size() > 0)
                                ipAddress = (String) lastHosts.elementAt(0);
                            if (lastHosts.size() > 1)
                                hostName = (String) lastHosts.elementAt(1); // the
                            // FQDN
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("getAllHostNames: exception");
                e.printStackTrace();
            }

            DebugMessage("" + "serverName        = " + serverName + "\n" + "primaryHostName   = " + hostName + "\n"
                    + "primaryIPAddress  = " + ipAddress + "\n");
        }
        return ipAddress;
    }

    /**
     * With defaultDelimiters true the text is split on whitespace, otherwise only on newlines;
     * returns null for null input and also for input with no tokens, such as "" or "  ", because
     * the vector is created on the first token.
     */
    static Vector parseHostNames(String text, boolean defaultDelimiters) {
        StringTokenizer tokenizer;
        Vector tokens = null;

        if (text == null)
            return null;

        if (!defaultDelimiters) {
            // Example: "a b\nc" gives ["a b", "c"] here, but ["a", "b", "c"] with the default
            // delimiters.
            tokenizer = new StringTokenizer(text, "\n");
        } else {
            tokenizer = new StringTokenizer(text);
        }

        try {
            while (tokenizer.hasMoreTokens()) {
                if (tokens == null) {
                    tokens = new Vector();
                }

                tokens.addElement(tokenizer.nextToken());
            }

        } catch (NoSuchElementException e) {
            // On this exception the method returns null instead of the tokens collected so far.
            System.out.println(e);
            tokens = null;
        }

        return tokens;
    }

    public Object clone() throws CloneNotSupportedException {
        // After super.clone, the eleven attributes listed in attributeList are copied explicitly
        // by name through setAttribute and getAttribute.
        InstallProduct clonedObject = (InstallProduct) super.clone();
        clonedObject.setAttribute("prompt", getAttribute("prompt"));
        // DB question info
        clonedObject.setAttribute("adminUser", getAttribute("adminUser"));
        clonedObject.setAttribute("adminPassword", getAttribute("adminPassword"));
        clonedObject.setAttribute("httpPort", getAttribute("httpPort"));
        clonedObject.setAttribute("restrictAccess", getAttribute("restrictAccess"));
        clonedObject.setAttribute("dbHostname", getAttribute("dbHostname"));
        clonedObject.setAttribute("dbPort", getAttribute("dbPort"));
        clonedObject.setAttribute("dbUser", getAttribute("dbUser"));
        clonedObject.setAttribute("dbPassword", getAttribute("dbPassword"));
        clonedObject.setAttribute("dbSilverMasterName", getAttribute("dbSilverMasterName"));
        clonedObject.setAttribute("dbExecuteSilverMasterInit", getAttribute("dbExecuteSilverMasterInit"));
        return clonedObject;
    }

    /**
     * Builds the eleven attribute descriptors once; Class.forName throws the checked
     * ClassNotFoundException, which is why this method and its callers declare it.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if (attributeList == null) {
            //Initialize the attribute list and it's metadata
            attributeList = new ClassInfo[11];
            // The names here must match those copied in clone and read through getAttribute.
            attributeList[0] = new ClassInfo("prompt", Class.forName("java.lang.Boolean"), null, null);
            attributeList[1] = new ClassInfo("adminUser", Class.forName("java.lang.String"), null, null);
            attributeList[2] = new ClassInfo("adminPassword", Class.forName("java.lang.String"), null, null);
            attributeList[3] = new ClassInfo("httpPort", Class.forName("java.lang.String"), null, null);
            attributeList[4] = new ClassInfo("restrictAccess", Class.forName("java.lang.Boolean"), null, null);
            attributeList[5] = new ClassInfo("dbHostname", Class.forName("java.lang.String"), null, null);
            attributeList[6] = new ClassInfo("dbPort", Class.forName("java.lang.String"), null, null);
            attributeList[7] = new ClassInfo("dbUser", Class.forName("java.lang.String"), null, null);
            attributeList[8] = new ClassInfo("dbPassword", Class.forName("java.lang.String"), null, null);
            attributeList[9] = new ClassInfo("dbSilverMasterName", Class.forName("java.lang.String"), null, null);
            attributeList[10] = new ClassInfo("dbExecuteSilverMasterInit", Class.forName("java.lang.Boolean"), null,
                    null);
        }

    }

    /** Get the total number of attributes. */
    public int getAttrCount() throws ClassNotFoundException {

        // Example: with 5 superclass attributes the count is 16.
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * Returns an AttrProxy for the attribute at the specified
     * index. If passing in a number out of the range of attributes,
     * null is returned.
     */
    public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
        // Example with 5 superclass attributes: index 3 goes to the superclass, 5 returns
        // "prompt", 15 returns "dbExecuteSilverMasterInit", and 16 returns null; negative indexes
        // go to the superclass.
        checkAndInitAttributeList();
        int superLength = super.getAttrCount();
        if (index < superLength)
            return super.getAttrItem(index);
        else if (index < (superLength + attributeList.length))
            return attributeList[index - superLength];
        else
            return null;
    }

    public short mapDatabaseNameToType(String dbName) {
        // Returns the first index among the first 15 table entries that equals dbName, or -1; the
        // table must hold at least 15 entries.
        for (short i = 0; i < 15; i++) {
            if (DatabaseTypes.dbTypes[i].equals(dbName)) {
                return i;
            }
        }
        return -1;
    }

    public String createMySQLDBCommand() {
        // execute-console "mysql --user=root --
        // password=PASS
        // -e \"create database if not exists TESTDB;
        // use TESTDB;
        // grant all on TESTDB.* to testuser@'%' identified by
        // 'testpass';
        // grant all on TESTDB.* to testuser@localhost
        // identified by
        // 'testpass';\" > sys:/ni/data/auditdb.out"

        StringBuffer buf = new StringBuffer(300);
        // The root password is placed inside single quotes; the auditing password goes through
        // escapeSQL because it sits inside a quoted SQL literal, while the database and user names
        // are inserted as they are.
        buf.append("mysql --user=");
        buf.append(configSettings.getMySQLRootUser());
        buf.append(" ");
        buf.append("--password='");
        buf.append(configSettings.getMySQLRootPassword());
        buf.append("' -e ");
        buf.append("\"create database if not exists ");
        buf.append(configSettings.getDatabaseName());
        buf.append(";");
        buf.append("use ");
        buf.append(configSettings.getDatabaseName());
        buf.append(";");
        // Two grants are issued, one for any host ('%') and one for localhost; example: database
        // "audit", user "u", password "p'q" gives "grant all on audit.* to u@'%' identified by
        // 'p\'q';".
        buf.append("grant all on ");
        buf.append(configSettings.getDatabaseName());
        buf.append(".* to ");
        buf.append(configSettings.getAuditingUser());
        buf.append("@'%' identified by '");
        buf.append(escapeSQL(configSettings.getAuditingPassword()));
        buf.append("';");
        buf.append("grant all on ");
        buf.append(configSettings.getDatabaseName());
        buf.append(".* to ");
        buf.append(configSettings.getAuditingUser());
        buf.append("@localhost identified by '");
        buf.append(escapeSQL(configSettings.getAuditingPassword()));
        buf.append("';");
        buf.append("\"");
        // Output is redirected to a file on the server's SYS volume.
        buf.append(" > sys:/ni/data/auditdb.out");
        return buf.toString();
    }

    /**
     * Puts a backslash before each backslash and single quote; example: a'b\c becomes a\'b\\c;
     * null gives null.
     */
    private static String escapeSQL(String value) {
        if (value == null)
            return null;
        StringBuffer out = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c == '\\') || (c == '\''))
                out.append('\\');
            out.append(c);
        }
        return out.toString();
    }

    public String createAuditEXTCommand(String userName, String password) {
        StringBuffer buf = new StringBuffer(300);
        // Example result: "auditext -silent -u:U -p:P -m -mh:HOST:PORT -mu:DBU -mp:DBP -md:DB
        // -mt:TABLE", with values inserted without quoting.
        buf.append("auditext -silent -u:");
        buf.append(userName);
        buf.append(" -p:");
        buf.append(password);
        buf.append(" -m -mh:");
        buf.append(configSettings.getDatabaseHostname());
        buf.append(":");
        buf.append(configSettings.getDatabasePort());
        buf.append(" -mu:");
        buf.append(configSettings.getAuditingUser());
        buf.append(" -mp:");
        buf.append(configSettings.getAuditingPassword());
        buf.append(" -md:");
        buf.append(configSettings.getDatabaseName());
        buf.append(" -mt:");
        buf.append(configSettings.getTableName());
        return buf.toString();
    }

    public String createLSCCommand(String userName, String password, String application, String fileName) {
        StringBuffer buf = new StringBuffer(300);
        buf.append("auditext -lsc -u:");
        buf.append(userName);
        buf.append(" -p:");
        buf.append(password);
        // The -a: flag and its value are wrapped together in double quotes because the application
        // names contain spaces; example: auditext -lsc -u:U -p:P "-a:edirectory instrumentation"
        // -f:FILE -l:en.
        buf.append(" \"-a:");
        buf.append(application);
        buf.append("\"");
        buf.append(" -f:");
        buf.append(fileName);
        buf.append(" -l:");
        buf.append(languageName);
        return buf.toString();
    }

    public void copyFile(CopyEngine ce, String fileName, String srcPath, String destPath) {
        // A copy failure is logged and printed but not rethrown, so the caller cannot detect it.
        try {
            ce.copy(fileName, srcPath, destPath);
        } catch (InstallException e) {
            DebugMessage("audit:copyFiles:Error copying file:" + srcPath + fileName + ":" + e);
            e.printStackTrace();
        }
    }

    private void uploadLicenses() throws InstallException, Exception {
        StringBuffer buf = new StringBuffer();
        buf.append(AGUPLOADLICENSE);
        buf.append(" \"");
        buf.append(LISTR);
        buf.append("\"");
        String command = buf.toString();
        // A failed command propagates as an exception to the caller.
        executeRemoteCommand(command);
    }

    public void startupMySQL() throws InstallException, Exception {
        // Checking first avoids sending the start command when the daemon is already loaded;
        // remoteNLMProxy must already exist, as setupMySQL ensures.
        if (!remoteNLMProxy.isNLMLoaded(MYSQL_DAEMON)) {
            executeRemoteCommand(START_MYSQL);
        }
    }

    public void shutdownMySQL() throws InstallException, Exception {
        // Sent without checking whether the daemon is running.
        executeRemoteCommand(STOP_MYSQL);
    }

    /**
     * executes a console command on the remote server.
     */
    public void executeRemoteCommand(String command) throws InstallException, Exception {
        // Requires remoteNLMProxy to be set; a false return becomes a plain Exception that the
        // setup helpers catch.
        if (!remoteNLMProxy.executeConsoleCommand(command)) {
            // the command may hold passwords, so it is not put into the message
            throw new Exception("Failed to execute command");
        }
    }

    /**
     * @param objectName - the name - within Install - of this
     *        object
     * @param productID - the product ID in products.dat
     * @return a boolean value indicating whether that product is
     *         selected for install, already installed or listed in
     *         products.dat.
     */
    public boolean checkForProduct(String objectName, String productID) {
        boolean result = false;
        // is selected?
        result = isProductSelectedForInstall(objectName);
        if (!result) {
            result = isProductAlreadyInstalled(objectName);
            if (!result) {
                result = isProductInProductsDatFile(productID);
                if (result)
                    DebugMessage("audit:isProductSelectedForInstall():" + productID
                            + " found by InProductsDatFile.");
            } else
                DebugMessage("audit:isProductSelectedForInstall():" + objectName
                        + " found by isProductAlreadyInstalled.");
        } else
            DebugMessage("audit:isProductSelectedForInstall():" + objectName
                    + " found by isProductSelectedForInstall.");
        return result;
    }

    /**
     * is the designated product selected for install?
     * 
     * @param objectName - the Name of the product as defined
     *        within Install
     * @return a boolean value indicating whether that product is
     *         selected for install or NOT
     */
    private boolean isProductSelectedForInstall(String objectName) {
        Driver driver;
        InstallNodeProxy productNode;
        try {
            driver = Driver.getInstance();
            // Looks the node up in the shipping profile; a missing node or a ProfileException
            // gives false.
            if ((productNode = Profile.findNode(driver.getShippingProfile(), objectName)) == null) {
                return false;
            }
            DebugMessage("audit:isProductSelectedForInstall():product node found, returning selection state:"
                    + productNode.selected());
            return productNode.selected();
        } catch (ProfileException pe) {
            pe.printStackTrace();
    }
        return false;
    }

    /**
     * is the product already installed on destination?
     * 
     * @param objectName - the name of the product as defined
     *        within Install
     * @return a boolean value of whether the product was
     *         detected as installed on the destination server
     */
    private boolean isProductAlreadyInstalled(String objectName) {
        Driver driver;
        InstallNodeProxy productNode;
        try {
            driver = Driver.getInstance();
            // Finding the node in the installed profile of the first destination is enough; its
            // selection state is not consulted.
            if ((productNode = Profile.findNode(driver.getInstalledProfile(getDestinationLocation(0)), objectName)) != null) {
                return true;
            }
        } catch (InstallException ie) {
            ie.printStackTrace();
        } catch (ProfileException pe) {
            pe.printStackTrace();
        }
        return false;
    }

    /**
     * determine whether product is recorded in products.dat on
     * local server
     * 
     * @return false if not found - otherwise true
     */
    private boolean isProductInProductsDatFile(String productID) {
        boolean foundIt = false;
        int retCode;
        try {
            // Overwrites the cached serverName with the first destination's server as a side
            // effect.
            InstallLocationProxy loc = getDestinationLocation(0);
            if (loc != null)
                serverName = loc.getServerName();
            NInPDB pdb = new NInPDB(serverName);
            // A return code of 0 means success; the product counts as found only when both open
            // and getProductInfo return 0, and close is attempted whenever open succeeded.
            if ((retCode = pdb.open()) == 0) {
                if ((retCode = pdb.getProductInfo(productID)) == 0) {
                    foundIt = true;
                }
                if ((retCode = pdb.close()) != 0) {
                    DebugMessage("audit:isProductInProductsDatFile:error closing products.dat");
                }
            } else {
                DebugMessage("audit:isProductInProductsDatFile:Couldn't open PDB");
            }
        } catch (Exception e) {
            // Any exception leaves the result false.
            e.printStackTrace();
        }
        return foundIt;
    }

    public void setAdminName(String name) {
        adminName = name;
    }

    public void setTreeName(String name) {
        treeName = name;
    }

    /**
     * Must be set, together with the admin name, before applySettings for setupDS to create the
     * directory objects.
     */
    public void setAdminPassword(String password) {
        adminPassword = password;
    }

    /**
     * Setting the name beforehand stops the helpers from looking it up from the first destination
     * location.
     */
    public void setServerName(String name) {
        serverName = name;
    }
}
