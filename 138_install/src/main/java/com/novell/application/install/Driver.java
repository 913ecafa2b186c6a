package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallMediaCancelException;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PleaseWaitBoxFrame;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * The Driver class is the entry-point (i.e. start of main()) for the NetWare Installation Manager. The Driver class
 * organizes all of the high-level activities of NI. It calls other components of NI that have more focused
 * responsibilities such as creating control panels or managing the tree of installation items. Driver manages the
 * RootNode and the shipping profile.
 * 
 * <P>
 * This should be considered the "main hallway" of NI. Once the Driver initializes itself it manages the flow of the
 * rest of the application from the ProductNode-BundleNode selection, InstallLocation-PathNode selection to the actual
 * control panel sequencing of the node tree during the main automated portion of NI.
 * 
 * @see RootNode
 */

public class Driver implements RetryPrompter, Runnable {

    /**
     * Response file section whose keys are node ID names and whose values list the child IDs to
     * select, or NONE or ALL. selectTree() and initSelectedNode() read it, and a key named prompt
     * in it also controls choice screens.
     */
    public static final String RFSELECTED = "Selected Nodes";

    public static final String FISELECTED = "Filters";

    /**
     * Value in the Selected Nodes section, compared case-insensitively, that unselects every child
     * of the keyed node without descending further.
     */
    public static final String NONE = "NONE";

    /**
     * Value, compared case-insensitively, that selects every processable child of the keyed node
     * and then follows the shipping profile's own selection marks below each one through
     * selectTreeFromSP().
     */
    public static final String ALL = "ALL";

    /**
     * Separator between child IDs in a Selected Nodes value. Tokens are not trimmed, so "A, B"
     * yields "A" and " B", and the second token does not match a child named B.
     */
    public static final String SELECT_DELIMIT = ",";

    /**
     * Static log shared by all instances, created by initLogFile() and nulled by closeLogFile()
     * and cleanup(). getLogFile() recreates it when it is null, but most methods here call it
     * directly and need it to be open.
     */
    static LogFile log = null;

    // Following is the exit status values
    public static final int NORMAL = 0;

    /**
     * Exit status codes. cleanup() stores its argument and getExitStatus() returns it;
     * abortError() passes 0 for a cancel exception and -1 for any other failure.
     */
    public static final int CANCEL = 1;

    public static final int ABORT = 2;

    /**
     * Starts true. While true, initLogFile() creates the log with 4 rather than 1 as its first
     * argument, and the constructor calls printTime().
     */
    protected boolean DEBUG = true;

    /**
     * Working response file opened by work() in the log destination directory. Settings are read
     * from it throughout the run, and complete() writes start-up keys back into it.
     */
    ResponseFile rspFile;

    /**
     * Shipping profile, possibly merged from several databases, set by initShippingProfile().
     * cleanup() closes it and sets it to null, after which getters that reach the root node
     * through it fail.
     */
    Profile sp;

    /**
     * Installed profiles, kept parallel by index with serverNames. getInstalledProfile() creates
     * both vectors together and appends to both together, so element i of one always belongs to
     * element i of the other.
     */
    Vector ipList;

    Vector serverNames;

    /**
     * Display locale. The command line, the DisplayLanguage key or a selected prompt item can
     * replace it, and each replacement also reloads mf and the font.
     */
    InstallLocale displayLocale;

    /**
     * Progress window created by install() when the root node allows a status bar. It is ended,
     * disposed and nulled by displayClose(), by the failure branch of INSTALL_STATE or by
     * cleanup().
     */
    public InstallStatus status;

    // For Driver
    protected InstallNodeProxy rootProductNode;

    /**
     * Top node of the shipping profile tree, cached by getRootNode(), getRootProductNode() and
     * initRootNodeAttributes(). Most of the getters near the end of the class delegate to it and
     * throw while it is null.
     */
    protected RootNode rootNode;

    protected Font font;

    /**
     * Path of the shipping database. It comes from /DBPATH, otherwise from the SPLocation key, and
     * is resolved through findDataFile(); complete() writes it back to the response file.
     */
    String dbPath = null;

    /**
     * File named by /TEMPLATE or /RF. work() copies it into the log destination as rspFileName,
     * and clears this field when the copy fails, so later steps behave as if no input response
     * file had been given.
     */
    String inputRspFileName = null;

    /**
     * Set by /DUMP. work() then prints the installed profile tree to the console once the node
     * tree has been selected.
     */
    public boolean dump = false;

    PropertiesMsgFile mf;

    /**
     * Starts true and is cleared once a display language comes from /LANGUAGE or from the response
     * file. setDisplayLanguage() reloads the message file and font only while it is still true.
     */
    boolean promptForLocale = true;

    /**
     * Install location for the data directory under the target base directory. It holds NI.LOG and
     * the working response file, and abortError() names its path in the error message.
     */
    InstallLocationProxy logDestLocation;

    /**
     * Authenticator created on first use by validateAdminConnection() and kept for later calls.
     */
    NSIAuthenticator nsiA = null;

    boolean skipMissingFiles;

    /**
     * Lower-cased debug categories from /DEBUG, each mapped to "true". isDebugTypeSpecified()
     * checks only whether a key is present, and it stays null when /DEBUG is absent.
     */
    Hashtable debugHash;

    /**
     * Set when the Selected Nodes section has a prompt key equal to "false". nodeSelected() then
     * marks every node it selects as displayed before selecting it.
     */
    boolean doNotShowChoiceScreen = false;

    public static final int SETUP = 1;

    public static final int NWCONFIG = 2;

    public static final int NISETUP = 3;

    /**
     * Start type, one of SETUP, NWCONFIG or NISETUP, taken from the /NISETUP and /NWCONFIG
     * switches. It is static, so it is shared by all instances.
     */
    static int startType = SETUP;

    /**
     * Values of direction. With BACK, mainHallway() first restores the previous back-stack entry,
     * and showList() asks the panel manager for the previous panel instead of the next one.
     */
    static final int FORWARD = 1;

    static final int BACK = 2;

    public static final int MAIN = 1;

    public static final int CUSTOM = 2;

    public static final int POST_INSTALL = 3;

    /**
     * Wizard size in pixels. getMainWorkArea() subtracts 180 and 80 from it, giving 420 by 360,
     * and getCustomWorkArea() subtracts 30 and 80, giving 570 by 360.
     */
    public static final int HEIGHT = 440;

    public static final int WIDTH = 600;

    // States of the main hallway state machine
    static final int LICENSE_SCREEN = 0;

    /**
     * States run in numeric order, because mainHallway() moves on with state++. Inserting or
     * renumbering a constant therefore changes the sequence in which steps run.
     */
    static final int ROOT_STATE = 1;

    static final int REG_STATE = 2;

    static final int SHOW_STATE = 3;

    static final int PROCESS_NODE_STATE = 4;

    static final int SHOW_PROCESS_STATE = 5;

    static final int SELECT_CHILDREN_STATE = 6;

    static final int SHOW_CUSTOM_STATE = 7;

    static final int POST_CUSTOM_STATE = 8;

    /**
     * When the walk stack yields another node, this state jumps back to REG_STATE, so states 2
     * through 9 repeat once for each node processed.
     */
    static final int NEXT_NODE_STATE = 9;

    static final int SUMMARY_STATE = 10;

    static final int COMPLETE_STATE = 11;

    static final int PREINSTALL_VALIDATE = 12;

    static final int INSTALL_STATE = 13;

    static final int SHOW_CLOSE_STATE = 14;

    static final int END_STATE = 15;

    // Return status values of the main hallway
    static final int END_OF_PROCESSING = 0;

    /**
     * Status values placed in retVal by mainHallway(): SHOW_SCREEN when a panel is ready,
     * EMPTY_STACK when going back past the first saved step, and END_OF_PROCESSING when the run
     * finished or aborted.
     */
    static final int SHOW_SCREEN = 1;

    static final int EMPTY_STACK = 2;

    /**
     * Source location, built from the user.dir system property by setLocation() at the start of
     * work().
     */
    FileLocation srcLocation;

    /**
     * Set by a state handler that has registered or selected a panel. mainHallway() then pushes a
     * back-stack entry and returns SHOW_SCREEN instead of running further states.
     */
    boolean displayedFlag;

    int direction;

    /**
     * Current main-hallway state, one of the state constants. mainHallway(), doShowCustomState()
     * and getPreviousNode() change it.
     */
    protected int state;

    /**
     * Node the state machine is working on. It is set from the walk stack, the root product node
     * or a popped back-stack entry, and complete() also uses it as its loop cursor.
     */
    protected InstallNodeProxy node;

    WizardInterface wizard;

    /**
     * Read by mainHallway() after each handler: when true the state number is incremented. It is
     * reset to false at the start of every mainHallway() call but not between states inside one
     * call.
     */
    protected boolean advanceState;

    /**
     * Stack of nodes still to process, filled by getNextNode(). Each back-stack entry keeps the
     * walk stack of its step, and getPreviousNode() restores it from there.
     */
    WalkTreeStack walkStack;

    /**
     * History of displayed steps pushed by pushOnBackStack(). getPreviousNode() pops two entries
     * per backward move.
     */
    BackStack backStack;

    PropertyPanel summary;

    PropertyPanel customize = null;

    Vector licList;

    /**
     * Name of the working response file inside the log destination directory.
     */
    String rspFileName = "response.ni";

    /**
     * Instance last constructed, returned by getInstance() and getRetryPrompter(). Both
     * constructors assign it.
     */
    static Driver driver;

    boolean showWelcomeScreen = true;

    /**
     * Language prompt items. work() adopts the locale of the first item marked selected; while the
     * vector is null no item is checked.
     */
    Vector prompts;

    /**
     * License agreement screen, fetched from the root node on the first visit and reused on later
     * visits.
     */
    PropertyPanel licAgreementScreen = null;

    PropertyPanel choicePanel = null;

    boolean showLicAgreementScreen = true;

    /**
     * License envelope screen shared by all nodes. It is created for the first node that wants it
     * and reset, together with licenseDisplayed, when the wizard backs out of that node.
     */
    public LicenseEnvelope licenseEnvelope = null;

    /**
     * Response file section holding start-up keys: DisplayLanguage, Version, SPLocation,
     * IPLocation, InstallationMode, NIOutput, NISubdirectory and, for uninstall, the product keys.
     */
    public static final String RFSECTION = "Initialization";

    public static final String DISPLAYLANG = "DisplayLanguage";

    public static final String VERSIONKEY = "Version";

    public static final String SPLOCATIONKEY = "SPLocation";

    public static final String IPLOCATIONKEY = "IPLocation";

    public static final String DEFAULT_RESPONSEFILE = "response.ni";

    /**
     * Sum of the space needed at each distinct location validated by driverValidate(). install()
     * passes it to the status window.
     */
    private long totalDiskSpaceNeeded;

    private static String errorString;

    /**
     * One of Install, Interview, Silent or Uninstall. The first mode switch on the command line
     * sets it, the InstallationMode key can replace it in work(), and a silent root node turns
     * Install into Silent.
     */
    private String installationMode = "Install";

    public static final String INSTALLATIONMODE = "InstallationMode";

    /**
     * Set in initRootNodeAttributes() when an Install run turns silent and the root node allows
     * overwriting in silent mode.
     */
    boolean overwriteNewerVersion = false;

    public static final String YES_STR = "YES";

    /**
     * Cleanup callbacks, with the number stored in clean_length. setCleanUp() grows the array by
     * three slots when it is full, and cleanup() invokes do_cleanup on each non-null slot.
     */
    Object clean[] = new Object[3];

    int clean_length = 0;

    /**
     * Wait dialog shown from construction until work() opens the wizard or until the first screen
     * is ready.
     */
    PleaseWaitBox waiting = null;

    /**
     * Wait frame shown during completion and validation, and again while waiting for exit after
     * the close screen. install() and cleanup() dispose of it.
     */
    PleaseWaitBoxFrame waitingF = null;

    /**
     * Thread that ran the constructor. It waits on its own monitor, and cleanup() notifies it, so
     * cleanup() has to run for the constructor to return.
     */
    Thread parent = null;

    Thread child = null;

    int exitStatus = NORMAL;

    /**
     * True only when started through main(). The constructor then ends with System.exit, and
     * handleIpList() does not copy runtime files back. /OUTPUT_TO_FILE clears it.
     */
    static boolean standalone = false;

    boolean licenseDisplayed = false;

    PanelManager pm;

    /**
     * Node, and below it the state, of the last back-stack push. pushOnBackStack() compares
     * against them so that a redisplayed step is not pushed twice.
     */
    InstallNodeProxy lastNode = null;

    int lastState = -1;

    /**
     * Raw arguments kept for initRootNodeAttributes(), which reads the switches that need the root
     * node after the shipping profile is open.
     */
    String[] commandParams;

    // The following four variables should be assigned and referenced only by
    // the getxxxDirectory() methods. They will be used to save the directory
    // paths after they are first constructed.
    String niTargetBaseDirectory = null;

    String niTargetRelativeDirectory = null;

    /**
     * Cached full target directory. setNITargetRelativeDirectory() nulls it and niSourceDirectory
     * so they are rebuilt with the new subdirectory on their next call.
     */
    String niTargetDirectory = null;

    String niSourceDirectory = null;

    /**
     * Conflict manager created anew by each driverValidate() call and returned by
     * getConflictManager().
     */
    ConflictManager cm = null;

    // The following should be assigned and referenced only by the
    // getCurrentDirectory() and setCurrentDirectory() methods.
    String currentDir;

    String fileSep;

    ToolKit toolKit;

    /**
     * Message file named by /WAITMSG. The constructor reads the text of the first wait box from it
     * instead of from NIMsg.
     */
    String waitingMsgFile = null;

    /**
     * Set by /OUTPUT_TO_FILE or by NIOutput=file. work() then redirects System.out and System.err
     * to nioutput.txt in the data directory under the target directory.
     */
    private boolean output_to_file = false;

    /**
     * Set by abortError() and by an INSTALL_STATE that did not install, including every Interview
     * run. It stops handleIpList() from copying files out, and getInstallEndStatus() returns 2 for
     * it unless cancelFlag is also set.
     */
    private boolean thisInstallCancelled = false;

    /**
     * True only when the last abortError() received an InstallRuntimeCancelException. It
     * suppresses the error box and makes the exit status 0.
     */
    boolean cancelFlag = false;

    DriverApplet driverApplet = null;

    /**
     * Set by /APPLET. The constructor then runs work() on its own thread, the wizard becomes a
     * WizardBrowser, and setFont() keeps 12-point Futura.
     */
    boolean applet = false;

    /**
     * Size passed to the status window by install(); setStatusBarSize() sets it.
     */
    private int progressWidth = 0;

    private int progressHeight = 0;

    // For help
    private RegistryKeyFactory rkf = null;

    /**
     * Common files directory from the registry, or the Windows drive plus Program Files and COMMON
     * FILES. getNITargetBaseDirectory() builds its OS type 2 path from it.
     */
    private String commonfiles = null;

    private HelpSet hs = null;

    private DefaultHelpBroker hb = null;

    /**
     * Set once loading the help set or its broker fails. showJavaHelp() then does nothing on later
     * calls instead of retrying and showing the message again.
     */
    private boolean nohelpfile = false;

    /**
     * One DriverReturn reused on every mainHallway() call, so a caller holding it sees its fields
     * change on the next call.
     */
    DriverReturn retVal;

    /**
     * Panel IDs used with the PanelManager. Choice panels are keyed by choiceID followed by the
     * node's ID name.
     */
    static final String licAgreeID = "licAgree";

    static final String summaryID = "summary";

    static final String choiceID = "choice";

    /**
     * Set while version 21 panel registration still has batches left. doShowCustomState() then
     * returns to SELECT_CHILDREN_STATE instead of advancing.
     */
    boolean continueState = false;

    /**
     * Batch number of panel registration for version 21 databases. It is saved in back-stack
     * entries, so going back resumes at the same batch.
     */
    int registerCounter = 0;

    int lastRegisterCounter = -1;

    /**
     * Original output streams saved before redirecting to nioutput.txt. The constructor restores
     * them at the end when the run is not standalone.
     */
    PrintStream stdout;

    PrintStream stderr;

    /**
     * Maps a server name to the FileLocation of its destination. handleIpList() uses it to decide
     * whether to copy ip.db to a remote server, and getPathType() reads it.
     */
    private Hashtable serverhash = new Hashtable();

    /**
     * -1 until getInstallMode() computes and caches a value. Later changes to the response file or
     * the root node are not seen after that.
     */
    private int installMode = -1;

    /**
     * Static object set by setQualify() and returned by getQualifyObject(). It is shared by all
     * instances.
     */
    private static Object qualifyObject = null;

    /**
     * The only job of <B>main()</B> is to call the Driver constructor.
     */
    public static void main(String[] args) throws InstallException, IOException {
        // Marks the run as standalone before constructing, which makes the constructor call
        // System.exit once the run ends.
        standalone = true;
        new Driver(args);
    }

    /**
     * Default constructor so a subclass can call the this(arg) to do minimal processing.
     */

    public Driver() {
        // Sets up shared state and a temporary wizard frame only. No arguments are parsed, no log
        // is opened, no thread is started and the state machine fields stay unset.
        driver = this;
        toolKit = new ToolKit();
        currentDir = getCurrentDirectory();
        fileSep = Util.getFileSeparator();
        displayLocale = new InstallLocale();
        setUIManagerSettings();
        // Look up the common files directory, used for help
        if (Util.getOSType() != 1) {
            // Runs for every OS type except 1, including type 3, whereas Driver(String[]) skips
            // the registry for type 3 as well.
            rkf = new RegistryKeyFactory();
            try {
                commonfiles = RegistryKeyFactory.getRegistryKey(-2147483646, 63).lookup("Software\\Microsoft\\Windows\\CurrentVersion")
                        .getStringValue("CommonFilesDir");
                // A missing CommonFilesDir value and a RegistryException both fall back to the
                // Windows drive followed by Program Files and COMMON FILES.
                if (commonfiles == null) {
                    String drv = (new NINativeRoutines()).getWindowsDrive();
                    String a = Util.getFileSeparator();
                    commonfiles = new StringBuffer().append(drv).append(a).append("Program Files").append(a).append("COMMON FILES").toString();
                }
            } catch (RegistryException re) {
                re.printStackTrace();
                String drv = (new NINativeRoutines()).getWindowsDrive();
                String a = Util.getFileSeparator();
                commonfiles = new StringBuffer().append(drv).append(a).append("Program Files").append(a).append("COMMON FILES").toString();
            }
        }
        // Messages must load before setFont(), which reads the font name and size from them.
        mf = new PropertiesMsgFile(displayLocale, "NIMsg");
        setFont();
        wizard = new WizardFrame("tmp");
    }

    /**
     * The Driver constructor initializes the shipping profile and root node and begins the installation process in the
     * form of InstallProductNode/InstallBundleNodes "Choice" list.
     */
    public Driver(String[] args) {
        // The common files directory is resolved first because initLogFile() below builds the log
        // path from getNITargetBaseDirectory(), which needs commonfiles on OS type 2.
        if (Util.getOSType() != 1 && Util.getOSType() != 3) {
            rkf = new RegistryKeyFactory();
            try {
                commonfiles = RegistryKeyFactory.getRegistryKey(-2147483646, 63).lookup("Software\\Microsoft\\Windows\\CurrentVersion")
                        .getStringValue("CommonFilesDir");
                if (commonfiles == null) {
                    String drv = (new NINativeRoutines()).getWindowsDrive();
                    String a = Util.getFileSeparator();
                    commonfiles = new StringBuffer().append(drv).append(a).append("Program Files").append(a).append("COMMON FILES").toString();
                }
            } catch (RegistryException re) {
                re.printStackTrace();
                String drv = (new NINativeRoutines()).getWindowsDrive();
                String a = Util.getFileSeparator();
                commonfiles = new StringBuffer().append(drv).append(a).append("Program Files").append(a).append("COMMON FILES").toString();
            }
        }
        setUIManagerSettings();
        driver = this;
        toolKit = new ToolKit();
        fileSep = Util.getFileSeparator();
        commandParams = args;
        currentDir = getCurrentDirectory();
        // This may get overridden below.
        displayLocale = new InstallLocale();
        mf = new PropertiesMsgFile(displayLocale, "NIMsg");
        setFont();
        int logLevel = 0;
        try {
            // log is static, so a log left open by an earlier instance in this JVM is closed
            // before a new one is created.
            if (log != null) {
                log.closeLogFile();
            }

            // processCmdParams() writes its warnings to the log, so the log has to be open before
            // the arguments are parsed.
            initLogFile();
            // Write out first log file entry
            log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.Constructor"));
            processCmdParams(args);
            setFont(); // Updates font based on locale
        } catch (Throwable t) {
            // This might help in a thrown error
            t.printStackTrace();
            try {
                // Also writes the stack trace to a fixed file. Any failure while doing so is
                // ignored.
                PrintStream ps = new PrintStream(new FileOutputStream("c:\\temp\\ni_err.out"));
                t.printStackTrace(ps);
                ps.close();
            } catch (Throwable t1) {
            }
            // abortError() calls cleanup(), but parent is still null at this point, so nobody is
            // notified and construction carries on below.
            abortError(t);
        }

        pm = new PanelManager();
        // /OUTPUT_TO_FILE turns off standalone, so the JVM is not exited at the end and the
        // original streams are restored instead.
        if (output_to_file) {
            standalone = false;
        }

        if (DEBUG) {
            printTime();
        }
        // Only the command line can have set Uninstall by now, because the InstallationMode key is
        // read later in work(), so the wait text reflects the command-line mode only.
        String waitingMsgStr = new String("Driver.Initializing");
        if (installationMode.equals("Uninstall")) {
            waitingMsgStr = new String("Driver.UnInstall");
        }
        String waitingMsg;
        PropertiesMsgFile tempMf = null;
        if (waitingMsgFile != null) {
            tempMf = new PropertiesMsgFile(displayLocale, waitingMsgFile);
            if (tempMf != null) {
                waitingMsg = tempMf.getMessage(waitingMsgStr);
                tempMf = null;
            } else {
                waitingMsg = mf.getMessage(waitingMsgStr);
            }
        } else {
            waitingMsg = mf.getMessage(waitingMsgStr);
        }
        try {
            wizard = new WizardFrame("tmp");
            // This wizard frame is temporary; work() replaces it with the root node's driver
            // screen or with a browser.
            waiting = new PleaseWaitBox((JFrame) wizard, mf.getMessage("Driver.Wait"), waitingMsg);
        } catch (Throwable t) {
            abortError(t);
            return;
        }

        // The state machine starts at the license screen, moving forward, with an empty walk stack
        // and back stack.
        state = LICENSE_SCREEN;
        direction = FORWARD;
        walkStack = new WalkTreeStack(1);
        backStack = new BackStack();

        // Initialize return value;
        retVal = new DriverReturn("", 0, 0);

        // Used for subclasses
        if (applet) {

            // In applet mode work() runs on this thread, and the constructor continues straight to
            // the exit handling without waiting.
            work();

        } else {
            // Otherwise work() runs on a child thread while this thread blocks on its own monitor
            // until cleanup() calls parent.notify().
            parent = Thread.currentThread();
            child = new Thread(this);

            // Get things started
            child.start();

            // We want to wait back here until we're done.
            try {
                synchronized (parent) {
                    // The first notify on this thread object, or an interrupt, ends the wait; the
                    // InterruptedException is ignored.
                    parent.wait();
                }
            } catch (InterruptedException e) {
            }
        }

        // for standalone, must exit manually
        if (standalone) {
            // Standalone runs end the JVM with NORMAL whatever exitStatus holds.
            System.exit(NORMAL);
        } else if (stdout != null) {
            // Restore stdout.
            System.setOut(stdout);
            System.setErr(stderr);
        }
    }

    /**
     * Metal workaround for NI's custom color settings.
     * 
     */

    private void setUIManagerSettings() {
        // Overrides Swing UI defaults: labels, panels, lists, tables and text fields get black on
        // white, buttons light gray, and the slider highlight, tooltip text and active internal
        // frame title get red. Components created afterwards pick these values up.
        UIManager.put("Label.foreground", new ColorUIResource(Color.black));
        UIManager.put("TitledBorder.titleColor", new ColorUIResource(Color.black));
        UIManager.put("ScrollPane.background", new ColorUIResource(Color.white));
        UIManager.put("Panel.background", new ColorUIResource(Color.white));
        UIManager.put("RadioButton.background", new ColorUIResource(Color.white));
        UIManager.put("CheckBox.background", new ColorUIResource(Color.white));
        UIManager.put("ToggleButton.background", new ColorUIResource(Color.white));
        UIManager.put("TabbedPane.background", new ColorUIResource(Color.white));
        UIManager.put("Desktop.background", new ColorUIResource(Color.white));
        UIManager.put("EditorPane.background", new ColorUIResource(Color.white));
        UIManager.put("List.background", new ColorUIResource(Color.white));
        UIManager.put("Table.background", new ColorUIResource(Color.white));
        UIManager.put("Button.background", new ColorUIResource(223, 223, 223));
        UIManager.put("Button.foreground", new ColorUIResource(Color.black));
        UIManager.put("Separator.foreground", new ColorUIResource(Color.black));
        UIManager.put("TextField.background", new ColorUIResource(Color.white));
        UIManager.put("Label.background", new ColorUIResource(Color.white));
        UIManager.put("Component.background", new ColorUIResource(Color.white));
        UIManager.put("Slider.highlight", new ColorUIResource(228, 31, 31));
        UIManager.put("ToolTip.foreground", new ColorUIResource(228, 31, 31));
        UIManager.put("InternalFrame.activeTitleBackground", new ColorUIResource(228, 31, 31));
    }

    /**
     * Returns the wizard's property panel manager, or null before any wizard exists.
     */
    public JPanel getPanel() {
        if (wizard != null) {
            return wizard.getPropertyPanelManager();
        } else {
            return null;
        }
    }

    public int getMainHallwayState() {
        return state;
    }

    public int getMainHallwayRegisterCount() {
        return registerCounter;
    }

    public void setDriverApplet(DriverApplet da) {
        driverApplet = da;
    }

    public DriverApplet getDriverApplet() {
        return driverApplet;
    }

    public PanelManager getPM() {
        return pm;
    }

    /**
     * run() is by convention the body of an independant thread.
     */
    public void run() {

        // Body of the child thread started by the constructor.
        work();
    }

    /**
     * Runs the start-up sequence: prepares the working response file, chooses output redirection
     * and installation mode, handles uninstall as a separate path, loads and selects the profile
     * tree, sets the display language and shows the first screen. The first two failure handlers
     * return after abortError(); a failure while loading the profile tree calls abortError()
     * without returning, so the language and window steps still run.
     */
    public void work() {
        int i, n = 0;

        // Initialize the response file so we can find the default startup
        // language.

        try {
            // Set the current source/destination location to the default.
            setLocation();
            // If we are using an input response file, get it copied to the
            // local destination
            if (inputRspFileName != null) {
                CopyEngine ce = new CopyEngine();
                int rc = 0;
                // findDataFile() returns the bare name when no search location holds the file, so
                // this location may still be relative to the working directory.
                FileLocation inputRspFile = new FileLocation(findDataFile(inputRspFileName));
                inputRspFile.initialize();
                // The last element of parse() is taken as the file name. When there is only one
                // element, the log destination directory replaces the source location.
                String temp[] = inputRspFile.parse();
                String inputRspName = temp[temp.length - 1];
                inputRspFile.remove();
                if (temp.length <= 1) {
                    inputRspFile = logDestLocation.getFileLocation();
                }
                // The copy is skipped only when the source directory and the file name both equal
                // the destination's, ignoring case, so the working file is never copied onto
                // itself.
                FileLocation dest = logDestLocation.getFileLocation();
                // Don't overwrite the source, especially the rspFileName
                if (!inputRspFile.getPath().equalsIgnoreCase(logDestLocation.getFileLocation().getPath())
                        || !inputRspName.equalsIgnoreCase(rspFileName)) {
                    rc = ce.copy(inputRspFile, logDestLocation.getFileLocation(), inputRspName, rspFileName);
                }
                // Attribute bits 1 to 4 are set on the working response file whether or not a copy
                // ran.
                BitSet bs = new BitSet();
                bs.set(3);
                bs.set(4);
                bs.set(1);
                bs.set(2);
                dest.setStreamAttributes(rspFileName, bs);
                // A failed copy shows an error box and clears inputRspFileName, so the run
                // continues as if no input response file had been given.
                if (rc != 0) {
                    Object[] args = new Object[1];
                    args[0] = inputRspFileName;
                    String s = mf.getMessage("Driver.NoResponseFile", args);

                    JFrame frame;
                    if (wizard instanceof JFrame) {
                        frame = (JFrame) wizard;
                    } else {
                        frame = new JFrame();
                    }
                    new MessageBox(frame, mf.getMessage("Driver.ErrorTitle"), s, 3, 3);
                    inputRspFileName = null;
                }
            }
            // The working response file always lives in the log destination directory under
            // rspFileName.
            rspFile = new ResponseFile(logDestLocation.getFileLocation().getLocalPath() + "/" + rspFileName);
            if (inputRspFileName != null) {
                rspFile.initialize(false, false);
            } else {
                rspFile.initialize(true, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            abortError(t);
            return;
        }

        // User has potentially defined an NIOutput keyword in the rspFile
        if (rspFile != null) {
            // NIOutput=screen or NIOutput=file, compared case-insensitively, overrides
            // /OUTPUT_TO_FILE. Any other value, or no key, leaves the setting unchanged.
            String niOutput = rspFile.getString(RFSECTION, "NIOutput");
            System.out.println("NIOutput value is: " + niOutput);
            if (niOutput != null) {
                if (niOutput.equalsIgnoreCase("screen")) {
                    output_to_file = false;
                } else if (niOutput.equalsIgnoreCase("file")) {
                    output_to_file = true;
                }
            }
        }

        if (output_to_file) { // redirect System.out now
            System.out.println("Redirecting System.out to nioutput.txt.");
            PrintStream cout;
            try {
                // The path is built before NISubdirectory is read below, so nioutput.txt goes
                // under the target directory as it stands now; on OS type 1 with no subdirectory
                // that is sys: plus ni, data and nioutput.txt joined by the file separator.
                StringBuffer tempCout = new StringBuffer(getNITargetDirectory());
                String fileSeparator = Util.getFileSeparator();
                tempCout.append(fileSeparator);
                tempCout.append("data");
                tempCout.append(fileSeparator);
                tempCout.append("nioutput.txt");
                cout = new PrintStream(new FileOutputStream(new String(tempCout)));

                // Save the original System.out, in case it is reset later.
                stdout = System.out;
                // The original streams are saved so that the constructor can restore them when the
                // run is not standalone.
                stderr = System.err;

                System.setOut(cout);
                System.setErr(cout);
            } catch (IOException e) {
            }
        } else {
            System.out.println("System.out will go to the screen.");
        }

        // Only OS type 1 reads NISubdirectory. Setting it rebuilds the cached target and source
        // directories on their next use.
        if (Util.getOStype() == 1) {
            String ni_subdirectory = rspFile.getString(RFSECTION, "NISubdirectory");
            if (ni_subdirectory != null) {
                setNITargetRelativeDirectory(ni_subdirectory);
            }
        }
        try {
            // The InstallationMode key, when present, replaces the mode taken from the command
            // line.
            setInstallationMode();
            if (installationMode.equals("Uninstall")) {
                // Uninstall skips the profile tree and the wizard altogether: removeNode() works
                // from the response file, then cleanup(NORMAL) releases the waiting constructor
                // whatever removeNode() returned.
                removeNode();
                cleanup(NORMAL);
                return;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            abortError(t);
            return;
        }
        // initShippingProfile() needs rspFile and the log. selectTree(), initRootNodeAttributes()
        // and setLanguageFilter() all read the shipping profile, so they come after it, and
        // applyResponseFile() runs only when an input response file was copied.
        try {
            // Must open Shipping Profile before initializing
            // RootNodeAttributes
            initShippingProfile();

            // Apply response file settings
            if (inputRspFileName != null) {
                applyResponseFile();
            }
            // Select the node tree
            selectTree();

            // Initialize the rootNode's attributes from command parameters
            initRootNodeAttributes();

            if (dump) {
                dumpTree();
            }

            // Set the language filter under interview and main install
            setLanguageFilter();
        } catch (Throwable t) {
            t.printStackTrace();
            abortError(t);
        }
        // update locale basing on prompts
        if (prompts != null) {
            // A null prompts vector leaves n at 0, so the loop below does not run.
            n = prompts.size();
        }
        // See if any language was prompted for
        for (i = 0; i < n; i++) {
            PromptItem item = (PromptItem) prompts.elementAt(i);
            // The first selected item wins: locale, message file, font and default locale are
            // rebuilt from it, and later items are ignored.
            if (item.selected) {
                displayLocale = new InstallLocale(item.locale.getLanguageCode(), item.locale.getCountryCode(), null);
                mf = new PropertiesMsgFile(displayLocale, "NIMsg");
                setFont(); // Sets font based on locale
                InstallLocale.setDefault(displayLocale);
                break;
            }
        }

        // OK, show them the window.
        try {
            if (getSilentMode()) {
                // In Silent mode the welcome screen is always turned off, which makes the check
                // below advance the wizard at once through onNext().
                rootNode.setAttribute("showWelcomeScreen", new Boolean(false));
            }
            if (applet) {
                // The applet gets a browser wizard; otherwise the root node supplies the wizard
                // screen.
                wizard = new WizardBrowser();
            } else {
                wizard = rootNode.getDriverScreen();
            }
            if (waiting != null) {
                waiting.dispose();
                waiting = null;
            }
            if (!getShowWelcomeScreen()) {
                wizard.onNext();
            }
        } catch (Throwable t) {
            abortError(t);
        }
    }

    /**
     * Maps InstallationMode case-insensitively: Remove and Uninstall become Uninstall, Silent and
     * Interview are kept. A missing or unrecognised value leaves the current mode, so this method
     * can never select Install.
     */
    private void setInstallationMode() {
        String mode = rspFile.getString(RFSECTION, INSTALLATIONMODE);
        if (mode != null) {
            if (mode.equalsIgnoreCase("Remove")) {
                installationMode = "Uninstall";
            } else if (mode.equalsIgnoreCase("Uninstall")) // alias
            {
                installationMode = "Uninstall";
            } else if (mode.equalsIgnoreCase("Silent")) {
                installationMode = "Silent";
            } else if (mode.equalsIgnoreCase("Interview")) {
                installationMode = "Interview";
            }
        }
    }

    /*
     * Returns the Driver mode: Install, Interview, Silent or Uninstall.
     */

    public String getInstallationMode() {
        return installationMode;
    }

    /*
     * Returns the install mode of the root node, overridden by the Upgrade,
     * Express and Migration keys of the response file's NWI:Install Options
     * section.
     */

    public int getInstallMode() {
        // Computed once, starting from the root node's mode. Upgrade=true gives 0 when
        // Express=true and 1 otherwise; Upgrade=false gives 4 or 5 in the same way; Migration=true
        // then overrides with 6 or 7. For example Upgrade=false, Express=true and Migration=true
        // end at 6, and with Upgrade and Migration both absent the root node's value stands.
        if (installMode == -1) {
            installMode = rootNode.getInstallMode();
            String upgrade = rspFile.getString("NWI:Install Options", "Upgrade");
            String express = rspFile.getString("NWI:Install Options", "Express");
            if (upgrade != null && upgrade.equalsIgnoreCase("true")) {
                if (express != null && express.equalsIgnoreCase("true")) {
                    installMode = 0;
                } else {
                    installMode = 1;
                }
            } else if (upgrade != null && upgrade.equalsIgnoreCase("false")) {
                if (express != null && express.equalsIgnoreCase("true")) {
                    installMode = 4;
                } else {
                    installMode = 5;
                }
            }
            String migration = rspFile.getString("NWI:Install Options", "Migration");
            if (migration != null && migration.equalsIgnoreCase("true")) {
                if (express != null && express.equalsIgnoreCase("true")) {
                    installMode = 6;
                } else {
                    installMode = 7;
                }
            }

        }
        return installMode;
    }

    public int getDBVersion() {
        return rootNode.getDBVersion();
    }

    public boolean getOverWriteNewerFile() {
        return rootNode.getOverWriteNewerFile();
    }

    public boolean getCopyToRemoteDestination() {
        return rootNode.getCopyToRemoteDestination();
    }

    public boolean getCopyToLocalDestination() {
        return rootNode.getCopyToLocalDestination();
    }

    public boolean getOverWriteNewerFilePrompt() {
        return rootNode.getOverWriteNewerFilePrompt();
    }

    public void setInstallMode(int install) throws ProfileException {
        // Values outside 0 to 8 are ignored without an error. The attribute is written on the root
        // node, and getInstallMode() sees it only if it has not cached a value yet.
        if ((install >= 0) && (install <= 8)) {
            if (this.rootNode == null) {
                this.getRootNode();
            }
            this.rootNode.setAttribute("installMode", new Integer(install));
        }
    }

    public int getExitStatus() {
        return exitStatus;
    }

    /**
     * Ends the run: records the exit status, closes the wizard and the status window, writes the
     * shipping and installed profiles, closes the log, clears SrcPath and runs the cleanup
     * callbacks. An exception stops the rest of that sequence and is only logged; the finally
     * block still disposes the wait boxes and wakes the constructing thread.
     */
    public void cleanup(int retval) {

        exitStatus = retval;

        if (wizard != null) {
            wizard.dispose();
        }

        if (status != null) {
            // Trash the status bar
            status.endStatus();
            status.setVisible(false);
            status.dispose();
            status = null;
        }

        try {

            // Write out installed (node updated) profile(s)
            if (sp != null) {
                // Only OS type 1 calls cleanUpProfiles() with dbPath before closing the shipping
                // profile.
                if (Util.getOSType() == 1) {
                    sp.cleanUpProfiles(dbPath);
                }
                sp.close();
                sp = null;
            }
            // Write out all the installed profiles
            handleIpList();

            // The log is closed before the callbacks run, so anything they report goes through
            // abortError() without a log.
            if (log != null) {
                log.closeLogFile();
                log = null;
            }

            // No more source path
            CpData.setData("SrcPath", "");
            // Invoke cleanup methods (callbacks)
            callCleanUpMethods();
        }

        catch (Throwable t) {
            // The program is ending, so just log the problem
            if (log != null) {
                log.writeLogFile(this, 1, 1, t);
            } else {
                t.printStackTrace();
            }

        }

        finally {

            // Runs even after an error, so the constructing thread is released in every case.
            if (waiting != null) {
                waiting.dispose();
            }
            if (waitingF != null) {
                waitingF.dispose();
            }
            // parent is null in applet mode, where nothing is waiting.
            if (parent != null) {
                synchronized (parent) {
                    parent.notify();
                }
            }
        }
    }

    /**
     * For each installed profile, paired by index with its server name, closes the profile with
     * true, then, for a remote server other than this host, copies ip.db to that server's update
     * data directory and deletes the local copy. In Install mode, when not standalone, not
     * cancelled and not on OS type 1, it also copies the runtime directories found two levels
     * above the current directory next to the target.
     */
    private void handleIpList() throws Exception {
        // No installed profile, so no ip.db to move around.
        if (ipList == null) {
            return;
        }

        for (int i = 0; i < ipList.size(); i++) {

            String name = (String) serverNames.elementAt(i);
            ((Profile) ipList.elementAt(i)).close(true);
            String target = null;
            CopyEngine ce = new CopyEngine();
            // getInstalledProfile() records a serverhash entry for every name it adds to
            // serverNames, so destLoc exists for each profile.
            FileLocation destLoc = (FileLocation) serverhash.get(name);
            // The remote copy needs all three conditions: a remote path type, an install that was
            // not cancelled, and a server name that differs from this host's, ignoring case.
            if (destLoc.pathType() == FileLocation.PATH_TYPE_REMOTENETWARE && !thisInstallCancelled
                    && !name.equalsIgnoreCase(new NINativeRoutines().getHostName())) {
                // copy the ip file to the server, only if it is not the local host
                String source = getNITargetDirectory() + fileSep + "data" + fileSep + name + fileSep;
                // The local ip.db sits in data/<server>/ under the target directory, where
                // initInstalledProfile() put it.
                target = "netware://Servers/" + name + "/FileSystem/sys/ni/update/";
                ce.copy("ip.db", source, target + "data");
                new FileLocation(source).unlink("ip.db");
            }
            // make sure this doesn't happen on uninstall
            if (getInstallationMode().equalsIgnoreCase("Install") && !standalone) {
                if (Util.getOSType() != 1 && !thisInstallCancelled) {
                    String root = getCurrentDirectory();
                    FileLocation fl = null;

                    // copy jre and ni back to target
                    if (Util.getOSType() == 2) {
                        // The runtime root is taken as two directory levels above the current
                        // directory, with separators chosen by OS type 2 versus the others.
                        fl = new FileLocation(root + "\\..\\..\\");
                    } else {
                        fl = new FileLocation(root + "/../../");
                    }

                    fl.validate(true, false);
                    int jre = 0;
                    int ni = 0;
                    String add = fl.getPath();
                    // A jre directory there marks a full runtime tree; otherwise an ni/windows
                    // directory means the files are already unpacked, and nothing is copied for
                    // local targets.
                    if (fl.isContainer("jre")) {
                        jre = 1;
                    } else {
                        fl.setPath(add + "\\ni");
                        if (fl.isContainer("windows")) {
                            ni = 1;
                        }
                    }
                    if (jre == 1 || ni == 1) {
                        FileLocation dest = null;
                        int targetType = destLoc.pathType();
                        // For local Windows or Unix destinations the copy target is the parent of
                        // the target directory; for any other type it is the remote path built
                        // above.
                        if (targetType == FileLocation.PATH_TYPE_WINDOWS) {
                            dest = new FileLocation(getNITargetDirectory() + "\\..");
                        } else if (targetType == FileLocation.PATH_TYPE_UNIX) {
                            dest = new FileLocation(getNITargetDirectory() + "/../");
                        } else {
                            dest = new FileLocation(target);
                        }

                        String start = dest.getPath();
                        if (destLoc.pathType() == FileLocation.PATH_TYPE_REMOTENETWARE) {
                            // Remote servers receive the bin, lib and data trees under the
                            // destination, plus two NLM files copied to the server's ni/bin
                            // directory; this happens only when the root node allows copying to a
                            // remote destination.
                            if (getCopyToRemoteDestination()) {
                                if (jre == 1) {
                                    fl.setPath(add + fileSep + "ni");
                                } else {
                                    fl.setPath(getNITargetDirectory());
                                }
                                dest.setPath(start + "bin");
                                copyDirectory("bin", fl, dest, name);
                                dest.setPath(start + "lib");
                                copyDirectory("lib", fl, dest, name);
                                dest.setPath(start + "data");
                                copyDirectory("data", fl, dest, name);

                                // the NLMs go to the server's ni directory
                                FileLocation serverLoc = new FileLocation("netware://Servers/" + name + "/FileSystem/sys/ni");
                                ce.copy("nisetup.nlm", "nisetup.nlm", fl.getPath() + "\\bin", serverLoc.getPath() + "/bin", 8);
                                ce.copy("nidelay.nlm", "nidelay.nlm", fl.getPath() + "\\bin", serverLoc.getPath() + "/bin", 8);
                            }
                        } else { // for local file system
                            if (getCopyToLocalDestination()) {
                                if (jre == 1) {
                                    fl.setPath(add);
                                    dest.setPath(start + "\\ni");
                                    copyDirectory("ni", fl, dest, name);

                                    dest.setPath(start + "\\jre");
                                    copyDirectory("jre", fl, dest, name);
                                } else if (ni == 1) {
                                    System.out.println("Did not copy files since files already unzipped ");
                                }
                            }
                            // For local destinations a CreateRemoveCFG object is registered as a
                            // cleanup callback even when nothing was copied. cleanup() runs it in
                            // callCleanUpMethods() right after this method returns, and a missing
                            // class throws into cleanup()'s catch.
                            Object lm = Class.forName("com.novell.application.install.util.CreateRemoveCFG").newInstance();
                            if (lm != null) {
                                setCleanUp(lm);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setQualify allows the product to set org object into NI to help with
     * qualifying locations.
     * 
     * @param org
     *            Pass in the organization object to help with dereferencing
     *            locations.
     */
    public void setQualify(Object org) {
        // A null argument is ignored, so a value once set can't be cleared. The object is static
        // and shared by every instance.
        if (org != null) {
            qualifyObject = org;
            System.out.println("Driver.setQualify:Location qualify class set to: " + org);
        }
    }

    // Calls the do_cleanup method of every registered cleanup object
    private void callCleanUpMethods() {
        if (clean == null) {
            return;
        }
        Method m = null;
        Object o = null;
        // Walks the whole array rather than just clean_length entries; unused slots are null and
        // are skipped.
        for (int i = 0; i < clean.length; i++) {
            if (clean[i] != null) {
                m = null;
                o = clean[i];
                // Only methods declared by the object's own class are searched, not inherited
                // ones. The name is matched ignoring case, the last match found is used, and it is
                // invoked with no arguments.
                Method[] mm = o.getClass().getDeclaredMethods();
                int l = mm.length;
                for (int j = 0; j < l; j++) {
                    if (mm[j].getName().equalsIgnoreCase("do_cleanup")) {
                        m = mm[j];
                    }
                }
                if (m != null) {
                    try {
                        m.invoke(clean[i], null);
                    } catch (InvocationTargetException exc) {
                        // A failing callback goes to abortError(), which runs cleanup() again.
                        abortError(exc.getTargetException());
                    } catch (Exception iae) {
                        abortError(iae);
                    }
                }
            }
        }
    }

    // works only when there are no mixed-platforms in the src and the target
    private void copyDirectory(String dir, FileLocation src, FileLocation dest, String servname) {
        // Appends dir to src's path, copies each file found there to dest and recurses into
        // subdirectories, restoring src's path afterwards. Subdirectories named products or server
        // are skipped. Remote destinations skip dll, exe, cfg, bmp, so, db and ver files and the
        // two jars; Windows destinations skip nlm, ncf, so and class files; any other destination
        // type gets no files copied.
        try {
            String current = src.getPath();

            CopyEngine ce = new CopyEngine();

            // The separator appended to src is chosen from src's own path type: a slash for Unix,
            // a backslash otherwise.
            if (src.pathType() == FileLocation.PATH_TYPE_UNIX) {
                src.setPath(current + "/" + dir);
            } else {
                src.setPath(current + "\\" + dir);
            }

            Enumeration e = src.list();
            if (e == null) {
                return;
            }
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                if (src.isContainer(name)) {
                    // dest is extended for the recursive call and set back afterwards, mirroring
                    // what the call does with src.
                    String oldnewstart = dest.getPath();
                    // nothing in these directories gets overwritten
                    if (name.equalsIgnoreCase("products") || name.equalsIgnoreCase("server")) {
                        continue;
                    }
                    if (dest.pathType() == FileLocation.PATH_TYPE_WINDOWS) {
                        dest.setPath(oldnewstart + "\\" + name);
                    } else {
                        // respect symlinks and their paths
                        if (!oldnewstart.endsWith("/")) {
                            dest.setPath(oldnewstart + "/" + name + "/");
                        }
                    }
                    copyDirectory(name, src, dest, servname);
                    dest.setPath(oldnewstart);

                } else {
                    // use copyengine to copy all netware-platform stuff
                    if (dest.pathType() == FileLocation.PATH_TYPE_REMOTENETWARE) {
                        if (name.endsWith("dll") || name.endsWith("exe") || name.endsWith("cfg") || name.equalsIgnoreCase("njcl.jar")
                                || name.equalsIgnoreCase("jndi.jar") || name.endsWith("bmp") || name.endsWith("so") || name.endsWith("db")
                                || name.endsWith("ver")) {
                            continue;
                        }
                        ce.copy(name, name, src.getPath(), dest.getPath(), 8);
                    } else if (dest.pathType() == FileLocation.PATH_TYPE_WINDOWS) {
                        if (name.endsWith("nlm") || name.endsWith("ncf") || name.endsWith("so") || name.endsWith("class")) {
                            continue;
                        }
                        ce.copy(name, name, src.getPath(), dest.getPath(), 8);
                    }
                }
            }

            src.setPath(current);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /*
     * Sets the NI target relative directory (relative to the NI target base
     * directory) and resets the cached target and source directories.
     */

    public void setNITargetRelativeDirectory(String n) {
        niTargetRelativeDirectory = n;
        niTargetDirectory = null;
        niSourceDirectory = null;
    }

    /*
     * Returns the relative directory set by setNITargetRelativeDirectory(), or
     * null if not set.
     */

    public String getNITargetRelativeDirectory() {
        return niTargetRelativeDirectory;
    }

    /*
     * Returns the base path where NI targets installation: sys:/ni on NetWare,
     * the common files directory plus Novell/ni on Windows, and /usr/novell/ni
     * on Unix.
     */

    public String getNITargetBaseDirectory() {
        // Built once and cached. On OS type 2 it appends to commonfiles, so it has to be called
        // after a constructor has resolved that value; on OS type 3 with a / separator the result
        // is /usr/novell/ni.
        if (niTargetBaseDirectory == null) {
            String f = Util.getFileSeparator();
            if (Util.getOStype() == 1) {
                niTargetBaseDirectory = (new StringBuffer("sys:")).append(f).append("ni").toString();
            } else if (Util.getOStype() == 2) {
                niTargetBaseDirectory = new StringBuffer().append(commonfiles).append(f).append("Novell").append(f).append("ni").toString();
            } else if (Util.getOStype() == 3) {
                niTargetBaseDirectory = new StringBuffer().append(f).append("usr").append(f).append("novell").append(f).append("ni").toString();
            } else {
                niTargetBaseDirectory = null;
            }
        }

        return niTargetBaseDirectory;
    }

    /*
     * Returns the path to where NI targets installation: the base directory
     * plus the relative directory, if one is set.
     */

    // Used to know where product files are located
    public String getNITargetDirectory() {

        // For example a base of sys:/ni and a relative directory sub give sys:/ni/sub when the
        // separator is /.
        if (niTargetDirectory == null) {
            String ns = getNITargetBaseDirectory();
            String nd = getNITargetRelativeDirectory();
            String f = Util.getFileSeparator();
            if (nd == null) {
                niTargetDirectory = ns;
            } else {
                niTargetDirectory = ns + f + nd;
            }
        }

        return niTargetDirectory;
    }

    // Used to know the location of things like sp.db
    public String getNISourceDirectory() {
        // On OS type 1 the source is the target directory. Elsewhere it is the NIPATH environment
        // variable or, when that is unset, the current directory followed by the separator and
        // "..". The result is cached until setNITargetRelativeDirectory() clears it.
        if (niSourceDirectory == null) {
            if (Util.getOStype() == 1) {
                niSourceDirectory = getNITargetDirectory();
            } else {
                NINativeRoutines nn = new NINativeRoutines();
                niSourceDirectory = nn.getEnvironmentVariable("NIPATH");
                if (niSourceDirectory == null) {
                    niSourceDirectory = getCurrentDirectory() + fileSep + "..";
                }
            }
        }
        return niSourceDirectory;
    }

    public void applyResponseFile() throws ProfileException, InstallException, IOException {

        setDisplayLanguage(rspFile);

    }

    private void setDisplayLanguage(ResponseFile rspFile) {

        // A non-empty DisplayLanguage always becomes the display locale and the default. The
        // message file and font are reloaded only when no language came from /LANGUAGE, so with
        // both present the messages stay in the command-line language.
        String rfLocDisp = rspFile.getString(RFSECTION, DISPLAYLANG);
        if ((rfLocDisp != null) && (rfLocDisp.length() > 0)) {
            displayLocale.setLocaleFromString(rfLocDisp);
            InstallLocale.setDefault(displayLocale);
            if (promptForLocale) {
                mf = new PropertiesMsgFile(displayLocale, "NIMsg");
                promptForLocale = false;
                setFont(); // Sets font based on locale
            }
        }
    }

    public void setLocation() throws InstallException {
        // source location is the user's current working directory
        srcLocation = new FileLocation(Util.getSystemAttribute("user.dir"), null, null);
    }

    /**
     * Finds or creates the installed profile, ip.db, for a location. For this host, or a null
     * location, it uses the IPLocation key or the data directory under the target. For another
     * server it uses data/<server>/ and first fetches the server's own copy when one exists. The
     * profile is opened, created when opening fails, and given a ROOT node, version 1.2.0, when
     * its tree is empty.
     */
    private Profile initInstalledProfile(InstallLocationProxy loc) throws InstallException, ProfileException {
        Profile ip = null;
        String path = null;
        String name = null;
        String localServerName = new NINativeRoutines().getHostName();

        // Check if there's server passed in, If so, it's remote
        if (loc != null) {
            name = loc.getServerName();
            // A location on this host, compared ignoring case, is treated as local.
            if (localServerName != null && localServerName.equalsIgnoreCase(name)) {
                name = null;
            }
        }
        if (name == null) {
            // ip.db is appended to this value directly, so an IPLocation value must end with a
            // separator.
            path = rspFile.getString(RFSECTION, IPLOCATIONKEY);
            if (path == null) {
                String f = Util.getFileSeparator();
                path = getNITargetDirectory() + f + "data" + f;
            }
        } else {
            path = getNITargetDirectory() + fileSep + "data" + fileSep + name + fileSep;
            String copyFrom = "netware://Servers/" + name + "/FileSystem/sys/ni/update/data/";
            FileLocation srcLoc = new FileLocation(copyFrom);
            // Validated with false and true before the existence check; when the server has no
            // ip.db the local per-server directory is validated with the same arguments instead.
            srcLoc.validate(false, true);
            if (srcLoc.fileExists("ip.db")) {
                CopyEngine ce = new CopyEngine();
                ce.copy("ip.db", copyFrom, path);
            } else {
                // No error, that's ok. Make sure directory exists
                new FileLocation(path).validate(false, true);
            }
        }

        // Opening falls back to creating, and createIP() deletes any existing file first, so an
        // ip.db that fails to open is replaced by an empty profile.
        ip = openIP(path + "ip.db");
        if (ip == null) {
            ip = createIP(path + "ip.db");
        }

        if (ip == null) {
            log.writeLogFile(driver, 4, 0, "initInstalledProfile failed");
            throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfile", "Error initializing installed profile. Profile not available."));
        }

        InstallNodeProxy iRootNode = (InstallNodeProxy) ip.getTopOfTree();
        if (iRootNode == null) {
            try {
                // The root node class is loaded by name; each reflection failure becomes an
                // InstallException with its own message.
                iRootNode = (InstallNodeProxy) Class.forName("com.novell.application.install.RootNode").newInstance();
            } catch (ClassNotFoundException e) {
                throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfileRootNode", "Error initializing installed profile. RootNode class not found"));
            } catch (InstantiationException e1) {
                throw new InstallException(mf.getMessage("Driver.errorInitInstalledProfileInstantiation",
                        "Error initializing installed profile. RootNode could not instantiated"));
            } catch (IllegalAccessException e2) {
                throw new InstallException(mf.getMessage("BeDriver.errorInitInstalledProfileIllegalAccess",
                        "Error initializing installed profile. IllegalAccessException thrown"));
            }
            iRootNode.setName("ROOT");
            iRootNode.setVendorName("NOVELL");
            iRootNode.setMajorVersion(1);
            iRootNode.setMinorVersion(2);
            iRootNode.setRevision(0);
            ip.setTopOfTree(iRootNode);
        }

        return ip;
    }

    /** 
     * initShippingProfile determines the location of the shipping database,
     * scans it for profiles and, when more than one profile is found, merges
     * them into a superset referenced by the 'sp' variable.
     * 
     * <P><B>Implementation Notes</B><br>
     * The /DBPATH command line parameter is used first. Otherwise the key
     * <em>SPLocation</em>, in the <em>Initialization</em> section of the NI
     * response file, identifies the path to the shipping database. If neither
     * is found, <b>sp.db</b> is searched for as a data file.
     */
    public void initShippingProfile() {

        // Requires the log to be open; the profile version string is written first.
        log.writeLogFile(driver, 1, 0, Profile.getProfileVersionString());

        if (dbPath == null || dbPath == "") {
            dbPath = rspFile.getString(RFSECTION, SPLOCATIONKEY);
        }
        // findDataFile() returns null only for a null name and otherwise a found path or the name
        // itself, so the sp.db search runs when neither /DBPATH nor SPLocation supplied a value.
        dbPath = findDataFile(dbPath);
        if (dbPath == null || dbPath == "") {
            dbPath = findDataFile("sp.db");
        }

        try {
            // Each database found at dbPath becomes a profile, and with more than one they are
            // merged through the first. An empty result fails on element 0 and is handled by
            // abortError().
            Profile dbProfiles[] = Profile.scanForProfiles(dbPath);
            // Prints out all profiles
            for (int i = 0; i < dbProfiles.length; i++) {
                System.out.println("Profile " + i + " = " + dbProfiles[i].toString());
            }

            if (dbProfiles.length > 1) {
                sp = dbProfiles[0].mergeProfiles(dbProfiles);
            } else {
                sp = dbProfiles[0];
            }
        } catch (Exception e) {
            Object[] args = { "driver.initShippingProfile()" };
            log.writeLogFile(driver, 1, 3, mf.getMessage("Error.InitSP", args));
            abortError(e);
        }
    }

    // Opens an existing installed profile
    private Profile openIP(String installDBPath) {
        Profile ip = null;
        try {
            // The Profile constructor receives 2 here and 0 in createIP(). Any failure is logged
            // and yields null, which initInstalledProfile() answers by creating the profile.
            ip = new Profile(installDBPath, 2);
        } catch (Exception e) {
            log.writeLogFile(driver, 1, 0, "Driver exception: " + e.getMessage());
        }
        return ip;
    }

    /**
     * This creates a NEW profile. This occurs when updating a new server
     */

    private Profile createIP(String installDBPath) {
        Profile ip = null;

        // A null path returns null before the file system is touched.
        if (installDBPath == null) {
            return null;
        }
        File ipFile = new File(installDBPath);
        if (ipFile.isFile() && ipFile.exists()) {
            // A profile can't be created with a file name that's already used
            ipFile.delete();
        }

        try {
            ip = new Profile(installDBPath, 0);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            log.writeLogFile(driver, 1, 0, "Driver exception: " + e.getMessage());
        }

        return ip;
    }

    /**
     * Runs states until one displays a screen or processing ends. When a handler sets
     * displayedFlag, the step is pushed on the back stack, retVal reports the state being shown
     * with SHOW_SCREEN, and the state is incremented first when advanceState is set, so the next
     * call resumes after it. Without a display an advancing handler just increments. Any Throwable
     * aborts the run and reports END_OF_PROCESSING.
     */
    public DriverReturn mainHallway() {

        advanceState = false;
        displayedFlag = false;

        // Going back pops the current and previous back-stack entries first. With nothing left to
        // return to it reports EMPTY_STACK and leaves state at LICENSE_SCREEN.
        if (direction == BACK) {

            if (getPreviousNode() == false) {
                retVal.setStatus(EMPTY_STACK);
                return retVal;
            }
        }

        try {
            do {
                switch (state) {

                    case LICENSE_SCREEN:
                        doLicenseScreen();
                        // The license step advances whether or not a screen was registered; when
                        // one was, the next call starts at ROOT_STATE.
                        advanceState = true;
                        break;

                    case ROOT_STATE:
                        doRootState();

                        break;
                    case REG_STATE:
                        doRegState();

                        break;
                    case SHOW_STATE:
                        doShowState();
                        break;

                    case PROCESS_NODE_STATE:
                        doProcessNodeState();

                        break;
                    case SHOW_PROCESS_STATE:
                        doShowProcessState();

                        break;
                    case SELECT_CHILDREN_STATE:
                        doSelectChildrenState();
                        break;
                    case SHOW_CUSTOM_STATE:
                        doShowCustomState();

                        break;
                    case POST_CUSTOM_STATE:
                        doPostCustomState();

                        break;
                    case NEXT_NODE_STATE:

                        // Another node sends control back to REG_STATE without incrementing; an
                        // empty walk stack lets the loop advance to SUMMARY_STATE.
                        if (getNextNode()) {
                            advanceState = false;
                            state = REG_STATE;
                        } else {
                            advanceState = true;
                        }
                        break;
                    case SUMMARY_STATE:
                        // Without summary permission this state registers nothing and simply
                        // advances.
                        if (rootNode.getAllowSummary()) {
                            node = getRootProductNode();
                            String i2 = node.getImage();
                            wizard.setImage(i2);
                            doSummary();
                        }
                        advanceState = true;
                        break;
                    case COMPLETE_STATE:
                        // Outside Interview mode a wait frame covers completion and the later
                        // validation; install() or cleanup() disposes of it.
                        if (!getInterviewMode()) {
                            waitingF = new PleaseWaitBoxFrame(mf.getMessage("Driver.Wait"), mf.getMessage("Driver.Analyzing"));
                        }
                        // Only a frame-based wizard has the icon message to hide, and the cast
                        // expects any JFrame wizard to be a WizardFrame.
                        if (wizard instanceof JFrame) {
                            ((WizardFrame) wizard).showIconMsg(false);
                        }
                        wizard.hideWindow();
                        complete();
                        log.writeLogFile(driver, 1, 0, "The complete state has finished");
                        advanceState = true;
                        break;
                    case PREINSTALL_VALIDATE:
                        // Interview runs skip validation, so totalDiskSpaceNeeded stays 0 for
                        // them.
                        if (!getInterviewMode()) {
                            driverValidate();
                        }
                        advanceState = true;
                        break;

                    case INSTALL_STATE:
                        // Interview mode never installs: it takes the same branch as a cancelled
                        // install, which only removes the status window and sets
                        // thisInstallCancelled.
                        if (!getInterviewMode() && install()) {
                            if (status != null) {
                                status.updateMessage(mf.getMessage("Driver.ProcessingSettings"));
                            }
                            // After a successful install, settings are applied over the tree,
                            // every node gets installComplete(), and then the close screen or the
                            // cleanup callback is set up.
                            setTreeContents(mf.getMessage("RoadMap.Configure"));
                            doInstallSettings(getRootNode());
                            installComplete();
                            displayClose();
                        } else {
                            thisInstallCancelled = true;
                            if (status != null) {
                                status.endStatus();
                                status.setVisible(false);
                                status.dispose();
                                status = null;
                            }
                        }
                        advanceState = true;
                        break;
                    case SHOW_CLOSE_STATE:

                        advanceState = true;
                        break;
                    case END_STATE:
                        Object[] args = new Object[1];
                        node = getRootProductNode();
                        args[0] = node.getDescriptiveName();

                        log.writeLogFile(driver, 1, 0, mf.getMessage("driver.interviewComplete", args));
                        // The normal way out: logs the end of the interview, runs cleanup(NORMAL),
                        // which wakes the constructor, and reports END_OF_PROCESSING.
                        cleanup(NORMAL);
                        retVal.setStatus(END_OF_PROCESSING);
                        return retVal;
                    default:
                        break;

                } // end switch case
                // The initial wait dialog is disposed of the first time a screen is ready.
                if (displayedFlag) {
                    if (waiting != null) {
                        waiting.dispose();
                        waiting = null;
                    }
                    pushOnBackStack();
                    retVal.setState(state);
                    retVal.setStatus(SHOW_SCREEN);
                    displayedFlag = false;
                    // Incremented after the state was recorded in retVal, so a step that both
                    // displays and advances resumes at the next state on the following call.
                    if (advanceState) {
                        state++;
                    }
                    return retVal;
                } else if (advanceState) {
                    state++;
                }

            } while (true);
        }

        catch (Throwable t) {

            Object[] args = new Object[1];
            args[0] = "driver.mainHallway()";
            if (log != null) {
                log.writeLogFile(driver, 1, 3, mf.getMessage("Error.Unrecoverable", args));
            } else {
                t.printStackTrace();
            }
            // abortError() has already run cleanup(), so END_OF_PROCESSING is reported after it.
            abortError(t);

            retVal.setStatus(END_OF_PROCESSING);
            return retVal;
        }

    }

    /**
     * Creates the authenticator once and checks the admin connection. Any Throwable is logged and
     * swallowed, so doInstallSettings() carries on.
     */
    private void validateAdminConnection() {
        // Just to be sure driver & node don't die due to malformed Servers db.
        try {
            if (nsiA == null) {
                nsiA = new NSIAuthenticator();
            }
            if (nsiA != null) {
                nsiA.validateAdminConnection();
            }
        } catch (Throwable t) {
            Util.mlog("Driver.validateAdminConnection:Exception.", t);
        }
    }

    /**
     * Shows the root product's image, logs the state, runs analysis and selection validation on
     * the root product node, and then always advances.
     */
    private void doRootState() throws ProfileException {

        node = getRootProductNode();
        String ims = node.getImage();
        wizard.setImage(ims);

        Object[] args1 = new Object[1];
        args1[0] = node.getDescriptiveName();

        log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.RootState", args1));
        node.nodeAnalyze();
        node.nodeValidateSelection();
        advanceState = true;
    }

    /**
     * Registers panels according to the shipping database version: 141 and 13 each have their own
     * routine. Any other version, including 21, registers nothing here and just advances.
     */
    private void doRegState() throws InstallException, ProfileException {
        if (rootNode.getDBVersion() == 141) {
            registerPanels141();
        } else if (rootNode.getDBVersion() == 13) {
            registerPanels13();
        }
        advanceState = true;
    }

    /**
     * Version 21 skips this display state. Every other version shows the next registered panel,
     * advancing only when none is left.
     */
    private void doShowState() {
        if (rootNode.getDBVersion() == 21) {
            advanceState = true;
        } else {
            showList();
        }
    }

    /**
     * Initialises the node's children with the version 141 or 13 routine and then always advances;
     * other versions only advance.
     */
    private void doProcessNodeState() {
        if (rootNode.getDBVersion() == 141) {
            processNodeChildren141();
        } else if (rootNode.getDBVersion() == 13) {
            processNodeChildren13();

        }
        advanceState = true;
    }

    /**
     * Version 21 resets registerCounter here, so that the batch loop in SELECT_CHILDREN_STATE
     * starts again at 1; other versions show queued panels.
     */
    private void doShowProcessState() {
        if (rootNode.getDBVersion() == 21) {
            advanceState = true;
            registerCounter = 0;
        } else {
            showList();
        }
    }

    /**
     * For version 21, each pass registers the next batch of the node's panels, numbered by
     * registerCounter from 1. When registerNodesPanels() returns false the last batch is done, and
     * continueState drops so SHOW_CUSTOM_STATE stops looping back here. Version 141 registers the
     * custom panels, and other versions the choice screen.
     */
    private void doSelectChildrenState() throws InstallException, ProfileException {

        if (rootNode.getDBVersion() == 21) {
            continueState = true;
            ++registerCounter;
            // For example, counter 6 tries registerAllPanels(6) and, when that is false,
            // preCopyValidate(2); continueState falls only when both return false.
            if (!registerNodesPanels(registerCounter)) {
                continueState = false;
            }
        } else if (rootNode.getDBVersion() == 141) {
            registerCustomPanels(); // Unique to relation db.
        } else {
            selectChildren();
        }
        advanceState = true;
    }

    private void doShowCustomState() {
        // continueState means that we are in the middle of registering panels
        // and will return to this state before processing the next node
        if (rootNode.getDBVersion() == 21) {
            // The version 21 loop: each batch registered in SELECT_CHILDREN_STATE is shown here
            // panel by panel.
            showList();

            // Once the list is exhausted while batches remain, control goes back to
            // SELECT_CHILDREN_STATE for the next batch instead of advancing.
            if (advanceState == true && continueState == true) {
                advanceState = false;
                state = SELECT_CHILDREN_STATE;
            }
        } else if (rootNode.getDBVersion() == 141) {
            showList();
        } else {
            advanceState = true;
        }
    }

    /**
     * advanceState is left unchanged; this state is only reached by an increment, so it is already
     * true and the loop moves on to NEXT_NODE_STATE.
     */
    private void doPostCustomState() {
        // Rewind registerCounter every time you exit the SelectChildren States
        registerCounter = 0;
        // Always register Post Show panels, customization or not
        ((InstallNode) node).postShowPanels();

    }

    /**
     * Records the current step unless it repeats the last one pushed: the same node and state are
     * skipped, except that for version 21 a different registerCounter counts as a new step. The
     * walk stack and image saved with the entry let getPreviousNode() restore the position.
     */
    private void pushOnBackStack() {
        boolean valid = false;
        if (lastNode == node && lastState == state) {
            if (rootNode.getDBVersion() == 21) {
                if (lastNode == node && registerCounter != lastRegisterCounter) {
                    valid = true;
                }
            }
        } else {
            valid = true;
        }
        if (valid) {
            lastNode = node;
            lastState = state;
            lastRegisterCounter = registerCounter;
            StackItem item = new StackItem(node, state, registerCounter, walkStack, wizard.getImage());
            backStack.push(item);
        }
    }

    public void registerPanels141() throws InstallException, ProfileException {
        // Any panels this node already has for the current state are removed before
        // reinitialising; license panels and the node's filter panels are then registered.
        pm.removePanels(node.getIDName(), state);
        pm.initialize();
        doLicenses();
        node.registerFilterPanels(pm);
    }

    public void registerPanels13() throws InstallException, ProfileException {
        // Unlike the 141 routine, nothing is removed first, and the node's full panel set is
        // registered after the license panels.
        pm.initialize();
        doLicenses();
        node.registerPanels(pm);
    }

    public void registerCustomPanels() {
        // Version 141's SELECT_CHILDREN_STATE: clears this node's panels for the state and
        // registers the node's panels without any license handling.
        pm.removePanels(node.getIDName(), state);
        pm.initialize();
        node.registerPanels(pm);
    }

    // continueState is set when the registration of panels is to span more than
    // one iteration
    public boolean registerNodesPanels(int count) throws InstallException, ProfileException {
        // Only the panels of this batch number are removed before the batch is registered again.
        pm.removePanels(node.getIDName(), state, count);
        pm.initialize();
        // After its four batches the node's pre-copy phases follow, numbered from 1, until one
        // returns false.
        return ((InstallNode) node).registerAllPanels(count, pm) || ((InstallNode) node).preCopyValidate(count - 4, pm);
    }

    /**
     * Undoes the panel registrations of a step being backed out of. The ID and state must match
     * the original registration: show-state panels use ns - 1, and choice panels carry the
     * choiceID prefix. Versions 141 and 21 also key panels by batch count and clear the choice
     * flag of every processing child, so they can be chosen again. Leaving a node that wants the
     * license envelope resets the envelope so it is offered again.
     */
    private void clearNodePanels(InstallNodeProxy n, int ns, int count) {
        if (rootNode.getDBVersion() != 141 && rootNode.getDBVersion() != 21) {
            switch (ns) {
                case LICENSE_SCREEN:
                    pm.removePanels(licAgreeID, ns);
                    break;
                case SHOW_STATE:
                    if (n != null) {
                        pm.removePanels(n.getIDName(), ns - 1);
                        if (n.wantsLicenseEnvelope()) {
                            licenseEnvelope = null;
                            licenseDisplayed = false;
                        }
                    }
                    break;
                case SELECT_CHILDREN_STATE:
                    if (n != null) {
                        pm.removePanels(choiceID + n.getIDName(), ns);
                    }
                    break;
                case SUMMARY_STATE:
                    pm.removePanels(summaryID, ns);
                    break;
            }
        } else // Database versions 141 and 21
        {
            switch (ns) {
                case LICENSE_SCREEN:
                    pm.removePanels(licAgreeID, ns);
                    break;
                case SHOW_STATE:
                    if (n != null) {
                        pm.removePanels(n.getIDName(), ns - 1, count);
                        if (n.wantsLicenseEnvelope()) {
                            licenseEnvelope = null;
                            licenseDisplayed = false;
                        }
                    }
                    break;
                case SELECT_CHILDREN_STATE:
                case SHOW_CUSTOM_STATE:
                    if (n != null) {
                        pm.removePanels(n.getIDName(), ns - 1, count);
                        long pcount = n.getProcessChildCnt();

                        for (long i = pcount - 1; i >= 0; i--) {
                            InstallNode pchild = (InstallNode) n.getProcessingChild(i);
                            pchild.setChoiceFlag(false, n.getIDName());
                        }
                        if (n.wantsLicenseEnvelope()) {
                            licenseEnvelope = null;
                            licenseDisplayed = false;
                        }

                    }
                    break;
                case SUMMARY_STATE:
                    pm.removePanels(summaryID, ns);
                    break;
            }
        }
    }

    /**
     * Pops two back-stack entries: the first is the step on screen now, whose panels are cleared;
     * the second is the step to return to, which is restored and has its panels registered again.
     * When the second is missing, the machine resets to LICENSE_SCREEN with an empty walk stack
     * and no node, and the method returns false.
     */
    public boolean getPreviousNode() {
        // First node on the stack is current. Its settings need clearing.
        StackItem item = popBackStack();

        wizard.setNextLabel(mf.getMessage("FeButton.Next"));
        if (item != null) {
            node = item.n;
            state = item.s;
            registerCounter = item.i;
            clearNodePanels(node, state, registerCounter);
        }

        // Now the node before it
        item = popBackStack();

        if (item == null) {
            state = LICENSE_SCREEN;
            walkStack.initialize();
            node = null;
            lastState = -1;
            return false;
        }

        // Pull out saved state information
        node = item.n;
        state = item.s;
        registerCounter = item.i;
        // A restored batch counter below 5 sets continueState, so SHOW_CUSTOM_STATE loops back for
        // further batches; only the version 21 path reads that flag.
        if (registerCounter < 5) {
            continueState = true;
        }
        // The walk stack saved with the entry replaces the current one, so the nodes still to
        // visit are those of that step.
        walkStack = item.w;
        wizard.setImage(item.image);
        // If returning to a node that displays a screen, need to register
        // those panels again
        if (rootNode.getDBVersion() != 141 && rootNode.getDBVersion() != 21) {
            switch (state) {
                case SHOW_STATE:
                    pm.registerPanels(node.getIDName(), state - 1, false);
                    break;
            }
        } else {
            switch (state) {
                case SHOW_STATE:
                    pm.registerPanels(node.getIDName(), state - 1, false);
                    break;
                case SHOW_CUSTOM_STATE:
                case SELECT_CHILDREN_STATE:

                    // Mark all children as if they have not yet had a choice
                    // in the selection screen, so all the panels belonging to
                    // this node get registered again.

                    long pcount = node.getProcessChildCnt();

                    for (long i = pcount - 1; i >= 0; i--) {
                        InstallNode pchild = (InstallNode) node.getProcessingChild(i);
                        pchild.setChoiceFlag(false, node.getIDName());
                    }

                    // Registered under state - 1 and the saved batch number, matching how
                    // clearNodePanels() removed them.
                    pm.registerPanels(node.getIDName(), state - 1, registerCounter, false);

                    break;
            }
        }

        return true;
    }

    /**
     * Returns null on an empty stack; otherwise pop() fills a fresh StackItem with the top entry.
     */
    public StackItem popBackStack() {

        StackItem item = new StackItem();

        if (backStack.isEmpty()) {
            return null;
        }

        backStack.pop(item);
        InstallNodeProxy np = item.n;
        int ns = item.s;

        return item;

    }

    /**
     * Initialises each child in index order and stops at the first null child. The version 13
     * routine below also analyses each child and evaluates its filters.
     */
    public void processNodeChildren141() {
        long count = node.getChildCnt();
        // node.getChild(i) could be a clone
        InstallNodeProxy n = null;

        pm.initialize();

        for (long i = 0; i < count; i++) {
            n = node.getChild(i);
            if (n == null) {
                break;
            } else {
                n.nodeInitialize();
            }
        }
    }

    public void processNodeChildren13() {
        long count = node.getChildCnt();
        // node.getChild(i) could be a clone
        InstallNodeProxy n = null;

        pm.initialize();

        for (long i = 0; i < count; i++) {
            n = node.getChild(i);
            if (n == null) {
                break;
            } else {
                n.nodeInitialize();
                n.nodeAnalyze();
                n.evaluateFilters();
            }
        }
    }

    /*
     * Registers the choice panel of the current node, if it has a choice
     * screen and the installation is not silent.
     */

    public void selectChildren() throws InstallException {
        if (!getSilentMode() && node.hasChoiceScreen()) {
            wizard.initializePPM();
            // A count of -1 means no choice panel exists yet for this node, so one is built from
            // the root node's choice screen; otherwise the existing panel is registered again.
            if (pm.getPanelCount(choiceID + node.getIDName(), state, 0) == -1) {
                choicePanel = rootNode.getChoiceScreen();
                choicePanel.initialize(node);
                pm.addPanel(choiceID + node.getIDName(), choicePanel);
            } else {
                pm.registerPanels(choiceID + node.getIDName(), state, false);
            }
            // displayedFlag makes mainHallway() return, so that the choice screen is shown.
            displayedFlag = true;
        }
    }

    /**
     * Pushes the node's selected processing children that have not yet passed a choice screen,
     * last child first, then pops the next node. For example, selected children A, B and C are
     * pushed as C, B, A, so A comes out first, and A's children are pushed on top of B on the next
     * call, giving a depth-first walk. Returns false when the stack is empty.
     */
    public boolean getNextNode() {
        long cnt;

        // Push the selected children that can be processed
        cnt = node.getProcessChildCnt();
        if (cnt > 0) {
            for (long i = cnt - 1; i >= 0; i--) {
                InstallNodeProxy n = node.getProcessingChild(i);
                if (n != null && n.selected() && !((InstallNode) n).choiceFlag()) {
                    walkStack.push(n);
                }
            }
        }

        node = walkStack.pop();

        if (node == null) {
            return false;
        }

        // If there's no bitmap, go with default image...
        String ims = node.getImage();
        // A node without its own image shows the root node's default image.
        if (ims == null || ims.equals("")) {
            ims = getDefaultImage();
        }
        wizard.setImage(ims);

        return true;
    }

    /**
     * doSummary
     * 
     */
    public void doSummary() throws ProfileException, InstallException {
        // Silent mode shows no summary. Otherwise the summary panel is added, together with a
        // custom-choice panel beneath it when customization is allowed; failing to obtain that
        // panel aborts the install.
        if (!getSilentMode()) {
            pm.initialize();
            summary = rootNode.getSummaryScreen();
            if (summary instanceof Summary) {
                ((Summary) summary).initialize();
            }
            pm.addPanel(summaryID, summary);
            if (getAllowCustomization()) {
                CustomChoicePanel customize = null;

                try {
                    customize = driver.getCustomChoiceScreen();
                } catch (Exception e) {
                    driver.abortError(new Exception(mf.getMessage("Error.NoCustomChoice")));
                }
                if (customize == null) {
                    driver.abortError(new Exception(mf.getMessage("Error.NoCustomChoice")));
                }

                pm.addPanel("custom", summaryID, customize);
            }
            displayedFlag = true;
        }
    }

    /*
     * DoLicenseScreen
     */

    public void doLicenseScreen() throws InstallException {
        // Shows the license agreement unless the run is silent or the root node disallows it. The
        // screen is fetched once and reused when the user comes back, and its okToRegisterPanel()
        // can keep it from being shown.
        if (!getSilentMode()) {
            if (rootNode.getAllowLicenseAgreement()) {
                pm.initialize();
                if (licAgreementScreen == null) {
                    licAgreementScreen = rootNode.getLicenseAgreementScreen();
                }
                if (licAgreementScreen.okToRegisterPanel()) {
                    pm.addPanel(licAgreeID, licAgreementScreen);
                    displayedFlag = true;
                }
            }
        }
    }

    /**
     * Steps through the panels registered with the wizard's panel manager, backward or forward
     * according to direction. A result of -1 means none are left, so the state advances; any other
     * index means a panel is ready, so the state is held and mainHallway() returns to show it.
     * Silent mode shows nothing.
     */
    public void showList() {

        int n = 0;

        if (getSilentMode()) {
            advanceState = true;
            return;
        }

        if (direction == BACK) {
            n = wizard.getPropertyPanelManager().getPrevious();
        } else {
            n = wizard.getPropertyPanelManager().getNext();
        }

        if (n == -1) {
            advanceState = true;
            return;
        }

        displayedFlag = true;
        advanceState = false;
    }

    /*
     * Lets the root node and then every selected node finish the interview,
     * then writes the initialization settings to the response file.
     */
    public void complete() throws InstallException, ProfileException {
        WalkTreeStack walk = new WalkTreeStack(2);
        rootNode.interviewComplete();

        // node is reused as the loop cursor and is null when the loop ends.
        node = getRootProductNode();

        String key = node.getIDName();

        Object[] param = new Object[1];
        param[0] = node.getDescriptiveName();

        log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.CompleteState", param));
        walk.push(node);
        while ((node = walk.getNextNode()) != null) {

            param[0] = node.getDescriptiveName();
            log.writeLogFile(driver, 1, 0, mf.getMessage("Driver.CompleteState", param));

            node.interviewComplete();

        } // end while

        // setDisplayLanguage() and initShippingProfile() read DisplayLanguage and SPLocation back
        // when this file is given as an input response file; Version receives the root product's
        // ID name.
        rspFile.putString(RFSECTION, DISPLAYLANG, displayLocale.toString());
        rspFile.putString(RFSECTION, VERSIONKEY, key);
        rspFile.putString(RFSECTION, SPLOCATIONKEY, dbPath);

        rspFile.putString(null, null, null);
    }

    public LicenseEnvelope getLicenseEnvelope() {
        return licenseEnvelope;
    }

    /*
     * doLicenses
     */

    public void doLicenses() throws InstallException, ProfileException {
        // The license envelope is registered once, for the first node that
        // wants it
        if (node.wantsLicenseEnvelope() && !licenseDisplayed) {
            if (licenseEnvelope == null) {
                licenseEnvelope = rootNode.getLicenseEnvelopeScreen();
            }
            if (licenseEnvelope != null) {
                licenseDisplayed = true;
                if (rootNode.getDBVersion() == 141) {
                    licenseEnvelope.registerPanels(pm, 0, "pre" + node.getIDName());
                } else {
                    licenseEnvelope.registerPanels(pm, 0, node.getIDName());
                }
            }

        } else {
            // Nodes that don't want the envelope, and every node after the envelope has been
            // shown, register their own license panels instead.
            node.registerLicensePanels(pm);
        }
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int dire) {
        direction = dire;
    }

    public void setDisplayedFlag() {
        displayedFlag = true;
    }

    public FileLocation getSourceLocation() {
        return srcLocation;
    }

    public Dimension getMainWorkArea() {
        Dimension d = new Dimension(WIDTH - 180, HEIGHT - 80);
        return d;
    }

    public Dimension getCustomWorkArea() {
        Dimension d = new Dimension(WIDTH - 30, HEIGHT - 80);
        return d;
    }

    public WizardFrame getDriverUI() {
        // Each call made while the wizard is not a frame creates a new temporary frame.
        if (wizard instanceof JFrame) {
            return (WizardFrame) wizard;
        } else {
            return new WizardFrame("tmp");
        }
    }

    public WizardInterface getWizard() {
        return wizard;
    }

    public PropertyPanel getWelcomeScreen() throws InstallException {
        return rootNode.getWelcomeScreen();
    }

    public String getBrandGif() {
        return (String) rootNode.getAttribute("brandGif");
    }

    public String getTitleGif() {
        return (String) rootNode.getAttribute("titleGif");
    }

    public CustomChoicePanel getCustomChoiceScreen() throws InstallException {
        return rootNode.getCustomChoiceScreen();
    }

    /** 
     * setLanguageFilter must be called <B>after</B> the local display language 
     * has been determined. It selects the FilterItem "LangID" + type in the
     * shipping profile, where type is taken from the Server Language key of
     * the response file or, if missing, derived from the display locale.
     */
    public void setLanguageFilter() {
        // -1 marks the Server Language key as missing, which makes the type depend on the display
        // locale instead.
        int type = rspFile.getInt("NWI:Language", "Server Language", -1);

        if (type == -1) {
            // The locale string is split on underscores, e.g. fr_CA gives language fr and country
            // CA and hence type 6; fr_FR or plain fr gives 0, zh_TW gives 16, any other zh gives
            // 1, and an unlisted language gives 4.
            String locLangCountry = displayLocale.toString();
            StringTokenizer st = new StringTokenizer(locLangCountry, "_");
            String language = "";
            String country = "";
            if (st.hasMoreTokens()) {
                language = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                country = st.nextToken();
            }

            if (language.equals("fr")) {
                if (country.equals("CA")) {
                    type = 6;
                } else {
                    type = 0;
                }
            } else if (language.equals("zh")) // Chinese
            {
                if (country.equals("TW")) {
                    type = 16;
                } else {
                    type = 1;
                }
            } else if (language.equals("da")) // Danish
            {
                type = 2;
            } else if (language.equals("nl")) // Dutch
            {
                type = 3;
            } else if (language.equals("en")) // English
            {
                type = 4;
            } else if (language.equals("fi")) // Finnish
            {
                type = 5;
            } else if (language.equals("de")) // German
            {
                type = 7;
            } else if (language.equals("it")) // Italian
            {
                type = 8;
            } else if (language.equals("ja")) // Japanese
            {
                type = 9;
            } else if (language.equals("ko")) // Korean
            {
                type = 10;
            } else if (language.equals("no")) // Norwegian
            {
                type = 11;
            } else if (language.equals("pt")) // Portuguese
            {
                type = 18;
            } else if (language.equals("ru")) // Russian
            {
                type = 13;
            } else if (language.equals("sv")) // Swedish
            {
                type = 15;
            } else if (language.equals("pl")) // Polish
            {
                type = 17;
            } else if (language.equals("es")) // Spanish
            {
                type = 14;
            } else if (language.equals("hu")) // Hungarian
            {
                type = 20;
            } else if (language.equals("cs")) // Czech
            {
                type = 21;
            } else {
                type = 4;
            }
        }
        setLanguageFilterItem(type);
    }

    /**
     * Looks up FilterItem objects named LangID followed by the type, e.g. LangID4, and selects one
     * only when exactly one matches; zero or several matches select nothing. Without a shipping
     * profile nothing happens, and a lookup error is only logged.
     */
    public void setLanguageFilterItem(int type) {
        Enumeration filters = null;
        String icn = "com.novell.application.install.FilterItem";
        String fn = "name";
        String fv = "LangID" + type;
        int count = 0;
        InstallObjectProxy o = null;
        if (sp != null) {
            try {
                filters = sp.findObjects(icn, fn, fv);
                while (filters.hasMoreElements()) {
                    o = (InstallObjectProxy) filters.nextElement();
                    count++;
                }
                if (count < 1) {
                    o = null;
                } else if (count > 1) {
                    o = null;
                }

                if (o != null) {
                    ((FilterItem) o).setIsSelected(true);
                }
            } catch (ProfileException pe) {
                log.writeLogFile(this, 1, 0, pe);
            }
        }
    }

    public void abortError(Exception e) {
        abortError((Throwable) e);
    }

    /**
     * Central failure handler. It records whether the throwable is a cancel exception, marks the
     * install as cancelled, logs the message, and, except for a cancel, logs the trace and shows
     * an error box naming the log directory. It always ends with cleanup(), passing 0 for a cancel
     * and -1 otherwise.
     */
    public void abortError(Throwable e) {

        int whatLevel = 3;

        if (e instanceof InstallRuntimeCancelException) {
            cancelFlag = true;
        } else {
            cancelFlag = false;
        }
        thisInstallCancelled = true;

        if (log != null) {
            log.writeLogFile(driver, 1, whatLevel, e.getMessage());

            if (!cancelFlag) {
                log.writeLogFile(driver, 1, whatLevel, e);
            }
        } else if (!cancelFlag) {
            e.printStackTrace();
        }

        if (!cancelFlag) { // a cancel doesn't get an error message

            // Try and indicate log as been written to file, this is used for
            // failed node installs
            Object[] fn = new Object[1];
            try {
                // If the log location can't be read, the argument stays null and the exception is
                // ignored.
                fn[0] = (logDestLocation.getFileLocation()).getLocalPath() + Util.getFileSeparator();
            } catch (Exception ge) {
            }

            try {
                // If a message hasn't been posted to the status bar, we might
                // have to supply a Frame
                JFrame frame;
                // The error box needs a frame, so a fresh JFrame is used when the wizard isn't
                // one.
                if (wizard instanceof JFrame) {
                    frame = (JFrame) wizard;
                } else {
                    frame = new JFrame();
                }
                new MessageBox(frame, mf.getMessage("Driver.ErrorTitle"), mf.getMessage("Driver.abortError", fn) + "\n" + e.getMessage(),
                        3, 3);
            } catch (Throwable t) {
                t.printStackTrace();
                if (log != null) {
                    log.writeLogFile(driver, 1, whatLevel, t.getMessage());
                    log.writeLogFile(driver, 1, whatLevel, t);
                }
            }
        }

        // Do clean up and stop
        if (cancelFlag) {
            cleanup(0); // cancel is not an error and so exit status is normal
        } else {
            cleanup(-1);
        } // Thread will stop when cleanup is called
    }

    /**************************************************************************
     * Start App (and applet) methods
     */

    public void setStartType(int type) {
        startType = type;
    }

    public int getStartType() {
        return startType;
    }

    /**
     * Outside applet mode the size and name come from NINotTranslatable keys of the current
     * message file, so the method has to be called again after mf changes. A size that isn't a
     * number throws NumberFormatException.
     */
    public void setFont() {
        Integer ifontSize = new Integer(12);
        String fontName = "Futura";

        if (!applet) {
            // Font size and name come from the locale's message file
            ifontSize = new Integer(mf.getMessage("NINotTranslatable.FontSize"));
            fontName = mf.getMessage("NINotTranslatable.FontName");
        }
        font = new Font(fontName, Font.PLAIN, ifontSize.intValue());
    }

    public boolean getCancelFlag() { return cancelFlag; }

    /** The server the install goes to: that of the root product's destination, else this host. */
    public String getDestHostName() {
        // Any exception, or a null or empty server name, falls back to this host's name.
        try {
            String name = getRootProductNode().getDestinationLocation(0).getServerName();
            if (name != null && name.length() > 0)
                return name;
        } catch (Exception e) {
            // no destination chosen yet
        }
        return new NINativeRoutines().getHostName();
    }

    public static Driver getInstance() {
        return driver;
    }

    public static RetryPrompter getRetryPrompter() {
        return driver;
    }

    /**
     * Asks whether to retry, skip or cancel after a failure. Response 7 returns 2, and response 8
     * logs the skip and returns 3. Response 9 brings up a quit box: unless that box returns 3 the
     * question is asked again, and if it returns 3 the method returns 1, as it does for any other
     * response.
     */
    public int prompt(String msg) {
        InstallStatus status = null;
        Thread t = null;
        int response;
        int quit;
        int warn = 0;
        JFrame frame = null;
        JDialog dialog = null;
        // A fresh default PropertiesMsgFile is used here rather than the field mf, so these texts
        // don't follow a locale picked during the run.
        PropertiesMsgFile mf = new PropertiesMsgFile();

        do {
            if (warn == 0) {
                status = getStatus();
                if (status != null) {
                    t = status.getStatusThread();
                }
            }

            MessageBox mb;
            if ((wizard != null) && (wizard instanceof JFrame)) {
                mb = new MessageBox((JFrame) wizard, mf.getMessage("Driver.DefaultTitle"), msg, 2, 0);
            } else {
                mb = new MessageBox(mf.getMessage("Driver.DefaultTitle"), msg, 2, 0);
            }

            mb.setButtonLabel(0, mf.getMessage("Driver.Retry"));
            mb.setButtonLabel(1, mf.getMessage("Driver.Skip"));
            mb.setButtonLabel(2, mf.getMessage("Driver.Cancel"));

            frame = mb.getFrame();
            dialog = mb.getDialog();
            // While the box is up, the status window is given its frame and dialog, and it is
            // reset once the box closes.
            if (status != null) {
                status.setUserScreen(frame, dialog);
            }
            response = mb.display();
            if (status != null) {
                status.resetUserScreen();
            }
            mb.dispose();
            if (response != 9) {
                break;
            }
            // The box was closed, so ask whether to quit
            MessageBox qmb = new MessageBox((JFrame) wizard, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 6, 0);
            quit = qmb.display();
            qmb.dispose();
        } while (quit != 3);

        if (warn == 1) {
            status.safeResume(Thread.currentThread());
            synchronized (t) {
                t.notify();
            }
        }
        if (response == 7) {
            return 2;
        } else if (response == 8) {
            InstallLog log = getLogFile();
            if (log != null) {
                log.writeLogFile(driver, 1, 3, mf.getMessage("Driver.SkipSelected"));
            }
            return 3;
        }
        return 1;
    }

    public PropertiesMsgFile getMsgFile() {
        return mf;
    }

    public ResponseFile getResponseFile() {
        return rspFile;
    }

    public Profile getShippingProfile() {
        return sp;
    }

    public Profile getInstalledProfile() {
        return getInstalledProfile(null);
    }

    /**
     * Returns the installed profile for a location's server, creating and recording it on first
     * use. A null location means this host, and a null server name is stored as Local. Names are
     * matched case-sensitively. Errors go to abortError() and the method returns null.
     */
    public Profile getInstalledProfile(InstallLocationProxy loc) {
        Profile retval = null;
        try {
            String name = null;

            if (loc == null) {
                NINativeRoutines nr = new NINativeRoutines();
                name = nr.getHostName();
            } else {
                name = loc.getServerName();
            }

            if (name == null)
            {
                name = "Local";
            }

            // Map profile to server name
            if (ipList != null) {
                for (int i = 0; i < ipList.size(); i++) {
                    if (((String) serverNames.elementAt(i)).equals(name)) {
                        retval = (Profile) ipList.elementAt(i);
                        break;
                    }
                }
            } else {
                ipList = new Vector(2, 1);
                serverNames = new Vector(2, 1);
            }

            // New server add
            if (retval == null) {
                retval = initInstalledProfile(loc);

                ipList.addElement(retval);
                serverNames.addElement(name);
            }

            // Remember the location of each server, used when writing out
            // the installed profiles
            if (loc != null) {
                // A named location's FileLocation is stored only the first time that name is seen.
                FileLocation l = loc.getFileLocationObject();
                if (serverhash.get(name) == null) {
                    int j = l.pathType();
                    l.setPathType(j);
                    serverhash.put(name, l);
                }
            } else {
                FileLocation loc2 = new FileLocation();
                // A null location records a new FileLocation for this host on every call, typed
                // from the OS: 1, 2 and 3 map to the local types, anything else to unknown.
                switch (Util.getOSType()) {
                    case 1:
                        loc2.setPathType(FileLocation.PATH_TYPE_LOCALNETWARE);
                        break;
                    case 2:
                        loc2.setPathType(FileLocation.PATH_TYPE_WINDOWS);
                        break;
                    case 3:
                        loc2.setPathType(FileLocation.PATH_TYPE_UNIX);
                        break;
                    default:
                        loc2.setPathType(FileLocation.PATH_TYPE_UNKNOWN);
                        break;
                }
                serverhash.put(name, loc2);
            }
        }

        catch (InstallException ex) {
            ex.printStackTrace();
            abortError(ex);
        } catch (ProfileException pe) {
            pe.printStackTrace();
            abortError(pe);
        }
        return retval;
    }

    public Font getFont() {
        return font;
    }

    public InstallStatus getStatus() {
        return status;
    }

    /**
     * Creates NI.LOG in the data directory under the target base directory, not under the relative
     * subdirectory. The location is validated before the file is created; on failure the exception
     * is written to the new log object and log is set to null.
     */
    public void initLogFile() {
        if (DEBUG) {
            log = new LogFile(4, 1);
        } else {
            log = new LogFile(1, 1);
        }

        String f = Util.getFileSeparator();
        String logPath = getNITargetBaseDirectory() + f + "data";

        logDestLocation = new InstallLocation();
        logDestLocation.setPath(logPath);
        logDestLocation.setAttribute("name", "Destination Location");
        logDestLocation.setDestination();
        logDestLocation.setAbsolute();
        logDestLocation.unSetDisplayInMain();
        logDestLocation.unSetDisplayInCustom();
        try {
            logDestLocation.validate(true);
            log.createLogFile((logDestLocation.getFileLocation()).getLocalPath(), "NI.LOG", 500000);
        } catch (Exception e) {
            log.writeLogFile(this, 1, 0, e);
            log = null;
        }
    }

    /**
     * Requires an open log; getLogFile() reopens one afterwards.
     */
    public void closeLogFile() {
        log.closeLogFile();
        log = null;
    }

    public InstallLog getLogFile() {
        // The log can be closed at any time, so reopen it if needed
        if (log == null) {
            initLogFile();
        }
        return log;

    }

    /**
     * Splits on any character of delim and skips empty tokens, e.g. "a,,b" gives [a, b].
     */
    private Vector vectorList(String str, String delim) {
        Vector list = null;

        StringTokenizer st = new StringTokenizer(str, delim);
        int size = st.countTokens();
        list = new Vector(size, 2);

        for (int i = 0; i < size; i++) {
            list.addElement(st.nextToken());
        } // for
        return list;
    } // vectorList

    /**
     * Unselects every direct child without visiting grandchildren.
     */
    private void unSelectChildren(InstallNodeProxy n) throws ProfileException {
        long count = 0;

        count = n.getChildCnt();

        for (int i = 0; i < count; i++) {
            n.getChild(i).unSelect();
        }
    }

    /*
     * Recurses the nodes of the tree and selects the nodes listed in the
     * response file's "Selected Nodes" section under their parent's nid.
     */

    private void initSelectedNode(InstallNodeProxy n) throws ProfileException {
        String nid;
        String nids;
        long count;
        Vector list = null;

        // The node itself is always selected and initialised before its own entry is read.
        nodeSelected(n);
        nid = n.getIDName();

        // The key is the node's ID. A missing key or an empty value leaves the children as the
        // shipping profile marked them, without visiting them.
        nids = rspFile.getString(RFSELECTED, nid);
        if (nids == null) {
            return;
        }
        nids = nids.trim();
        if (nids.equals("")) {
            return;
        } else if (nids.equalsIgnoreCase(NONE)) {
            unSelectChildren(n);
            return;
        }
        list = vectorList(nids, SELECT_DELIMIT);

        count = n.getChildCnt();
        InstallNodeProxy tmp;
        for (int i = 0; i < count; i++) {

            NNLProxy nnl = n.getChildNNL(i);
            if (nnl == null || nnl.skipProcessing()) {
                continue;
            }

            tmp = n.getChild(i);

            nid = tmp.getIDName();

            // ALL selects every processable child and follows the profile's own marks below it.
            // Otherwise a child in the list is selected and recursed into, and any other child is
            // unselected; for example "A,B" with children A, B and C selects A and B and unselects
            // C. List entries are matched case-sensitively.
            if (nids.equalsIgnoreCase(ALL)) {

                selectTreeFromSP(tmp);
            } else if (list.contains(nid)) {
                initSelectedNode(tmp);
            } // end if
            else {
                tmp.unSelect();
            }
        }
    }

    /**
     * Selects and initialises the node, then descends only into processable children that are
     * already marked selected, so the profile's defaults decide the rest of the tree.
     */
    public void selectTreeFromSP(InstallNodeProxy n) {
        long count;

        nodeSelected(n);

        count = n.getChildCnt();

        for (int i = 0; i < count; i++) {
            NNLProxy nnl = n.getChildNNL(i);
            if (nnl == null || nnl.skipProcessing()) {
                continue;
            }
            InstallNodeProxy tmp = n.getChild(i);

            if (tmp.selected()) {
                selectTreeFromSP(tmp);
            }
        }
    }

    public void nodeSelected(InstallNodeProxy n) {
        // skip choice screen
        if (doNotShowChoiceScreen) {
            n.setDisplayedFlag();
        }
        // Selecting and then initialising is the order used for every node, including those chosen
        // by the response file.
        n.select();
        n.nodeInitialize();
    }

    /**
     * Always selects the root node. Without keys in the Selected Nodes section the profile's own
     * selections apply from the root product down; otherwise the response file drives selection.
     * The prompt key must equal "false" exactly to hide choice screens, and it also counts as a
     * key of the section.
     */
    public void selectTree() throws ProfileException {
        InstallNodeProxy n;
        n = getRootNode();
        if (n != null) {
            nodeSelected(n);
        }

        Vector list = rspFile.getKeyList(RFSELECTED, null);

        String promptTxt = rspFile.getString(RFSELECTED, "prompt");
        if (promptTxt != null && promptTxt.equals("false")) {
            doNotShowChoiceScreen = true;
        }

        if (list == null || list.size() == 0) {
            n = getRootProductNode();
            if (n != null) {
                selectTreeFromSP(n);
            }
        } else // Need to build up Selection tree
        {
            n = getRootProductNode();
            if (n != null) {
                initSelectedNode(n);
            }

        }
    }

    /**
     * getRootProductNode
     * 
     */
    public InstallNodeProxy getRootProductNode() throws ProfileException {

        // Caches the first child of the shipping profile's top node as the root product, and
        // caches rootNode along the way. Any failure, a null top included, is rethrown as a
        // ProfileException; the log has to be open.
        log.writeLogFile(driver, 4, 0, "getRootProductNode");

        try {
            if (rootProductNode != null) {
                return rootProductNode;
            }
            rootNode = (RootNode) sp.getTopOfTree();
            if (rootNode == null) {
                throw new Exception("Root node is null");
            }
            rootProductNode = rootNode.getChild(0L);
            return rootProductNode;
        }

        catch (Exception e) {
            log.writeLogFile(driver, 1, 3, "ProfileException error caught in getRootProductNode");
            throw new ProfileException(e);
        }
    }

    protected InstallNodeProxy getRootNode() throws ProfileException {

        log.writeLogFile(driver, 4, 0, "getRootNode");

        try {
            if (rootNode != null) {
                return rootNode;
            }
            rootNode = (RootNode) sp.getTopOfTree();
            if (rootNode == null) {
                throw new Exception("Root node is null");
            }
            return rootNode;
        }

        catch (Exception e) {
            log.writeLogFile(driver, 1, 3, "ProfileException error caught in getRootProductNode");
            throw new ProfileException(e);
        }
    }

    // Assume the response file is already open
    public Vector getSectionKeys(String keyword) {
        // Collects the section's keys through getFirstEntry() and getNextEntry(); returns null
        // when there is no response file.
        Vector keys = new Vector(3, 1);
        String key = null;

        if (rspFile == null) {
            return null;
        }

        for (key = rspFile.getFirstEntry(keyword); key != null; key = rspFile.getNextEntry()) {
            keys.addElement(key);
        }
        return keys;
    }

    /**
     * True when any ParamString in the list carries index n.
     */
    private boolean isIndexInList(Vector list, int n) {
        ParamString p;
        int i = 0;
        boolean contains = false;

        for (i = 0; i < list.size(); i++) {
            p = (ParamString) list.elementAt(i);

            if (p.i == n) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /*
     * processCmdParams
     * 
     * Sets the driver's attributes from the NI command line parameters. Only
     * the first installation mode parameter is used.
     */

    public void processCmdParams(String[] commands) throws ProfileException, InstallException {
        String name;
        ParamString tmpP;
        boolean gotOneMode = false;
        boolean doubleMode = false;

        if (commands == null) {
            return;
        }

        for (int i = 0; i < commands.length; i++) {
            // Each argument is split on spaces and equals signs, and the switch name is
            // upper-cased, so /dbpath=x and /DBPATH x are treated alike.
            StringTokenizer st = new StringTokenizer(commands[i], " =");
            if (!st.hasMoreTokens()) continue;
            name = st.nextToken().toUpperCase();
            if (name.equals("/LANGUAGE")) {
                // findValue() may consume following arguments and returns the index of the last
                // one it used; assigning that index to i makes the loop skip them.
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String lang = tmpP.str;
                // Except on OS type 3 findValue() upper-cases the value, so the language string
                // arrives upper-case there.
                displayLocale.setLocaleFromString(lang);
                InstallLocale.setDefault(displayLocale);
                mf = new PropertiesMsgFile(displayLocale, "NIMsg");
                promptForLocale = false;
                if (lang.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                }
            } else if (name.equals("/TEMPLATE") || name.equals("/RF")) {
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String rf = tmpP.str;
                if (rf.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                } else {
                    inputRspFileName = rf;
                    log.writeLogFile(driver, 1, 0, "Input response file is: " + inputRspFileName);
                }
            } else if (name.equals("/DBPATH")) {
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String rf = tmpP.str;
                if (rf.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                } else {
                    dbPath = rf;
                }
            } else if (name.equals("/DUMP")) {
                dump = true;
            } else if (name.equals("/SKIP_MISSING_FILES")) {
                skipMissingFiles = true;
            } else if (name.equals("/DEBUG")) {
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String debugString = tmpP.str;
                if (!debugString.equals("")) {
                    StringTokenizer debugT = null;
                    // Each /DEBUG replaces the previous set. Categories are split on commas or
                    // semicolons and stored lower-case, e.g. /DEBUG=nodeadd;Path stores nodeadd
                    // and path.
                    debugHash = new Hashtable(10);
                    debugT = new StringTokenizer(debugString, ",;");

                    while (debugT.hasMoreTokens()) {
                        debugHash.put((debugT.nextToken()).toLowerCase(), "true");
                    }

                } else {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                }

            }

            else if (name.equals("/NISETUP")) {
                setStartType(NISETUP);
            }

            else if (name.equals("/NWCONFIG")) {
                setStartType(NWCONFIG);
            }

            else if (name.equals("/INTERVIEW")) {
                // Only the first mode switch counts; any later one sets doubleMode, is ignored,
                // and produces one warning after the loop.
                if (!gotOneMode) {
                    installationMode = "Interview";
                    gotOneMode = true;
                } else {
                    doubleMode = true;
                }
            }

            else if (name.equals("/SILENT")) {
                if (!gotOneMode) {
                    installationMode = "Silent";
                    gotOneMode = true;
                } else {
                    doubleMode = true;
                }
            }

            else if (name.equals("/REMOVE")) {
                if (!gotOneMode) {
                    installationMode = "Uninstall";
                    gotOneMode = true;
                } else {
                    doubleMode = true;
                }
            } else if (name.equals("/UNINSTALL")) {

                if (!gotOneMode) {
                    installationMode = "Uninstall";
                    gotOneMode = true;
                } else {
                    doubleMode = true;
                }
            } else if (name.equals("/OUTPUT_TO_FILE")) {
                output_to_file = true;
            } else if (name.equals("/APPLET")) {
                applet = true;
            } else if (name.equals("/WAITMSG")) {
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String msgfile = tmpP.str;
                if (msgfile.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                } else {
                    waitingMsgFile = msgfile;
                }
            } else if (name.equals("/CWD")) {
                tmpP = findValue(st, commands, i);
                i = tmpP.i;

                String cwd = tmpP.str;
                if (cwd.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                } else {
                    // The value replaces the cached current directory that locateNIFile() searches
                    // first.
                    setCurrentDirectory(cwd);
                }
            }
        }
        if (doubleMode) {
            log.writeLogFile(driver, 1, 1, "Invalid InstallationMode set improperly.  Command line specification disreguarded");

        }

    }

    /**
     * Gets a switch's value: the rest of the same argument when present, as in /RF=file; otherwise
     * the first token of the next argument, or of the one after it when the next is empty. It
     * returns the value with the index of the last argument read. A missing value logs a warning
     * and yields an empty string, and except on OS type 3 the value is upper-cased, e.g.
     * /RF=resp.ni gives RESP.NI.
     */
    private ParamString findValue(StringTokenizer st, String[] commands, int ii) {
        String value = "";
        int i = ii;
        try {
            if (st.hasMoreTokens()) {
                value = st.nextToken();
            } else {

                if (commands.length < ++i) {
                    throw new Exception();
                }

                StringTokenizer t = new StringTokenizer(commands[i], " =");
                if (!t.hasMoreTokens()) {
                    if (commands.length < ++i) {
                        throw new Exception();
                    }
                    t = new StringTokenizer(commands[i], " =");
                    if (!t.hasMoreTokens()) {
                        throw new Exception();
                    } else {
                        value = t.nextToken();
                    }
                } else {
                    value = t.nextToken();
                }
            }
        } catch (Exception e) {
            log.writeLogFile(driver, 1, 1, "Illegal command line parameter");
        } finally {
            if (Util.getOSType() != 3) {
                value = value.toUpperCase();
            }
            ParamString p = new ParamString();
            p.str = value;
            p.i = i;
            return p;
        }
    }

    /**
     * QUIET, DETAIL, DEBUG and DEBUG_DETAIL, in any case, map to 0, 2, 3 and 4. Null or any other
     * string gives 1, which convertLogLevelInt() turns back into GENERAL.
     */
    public int convertLogLevel(String level) {
        if (level != null) {
            level = level.toUpperCase();
            if (level.equals("QUIET")) {
                return 0;
            } else if (level.equals("DEBUG")) {
                return 3;
            } else if (level.equals("DEBUG_DETAIL")) {
                return 4;
            } else if (level.equals("DETAIL")) {
                return 2;
            }
            return 1;
        }
        return 1;
    }

    public String convertLogLevelInt(int level) {

        if (level == 0) {
            return "QUIET";
        } else if (level == 3) {
            return "DEBUG";
        } else if (level == 4) {
            return "DEBUG_DETAIL";
        } else if (level == 2) {
            return "DETAIL";
        }
        return "GENERAL";

    }

    public InstallLocale getDriverLocale() {
        return displayLocale;
    }

    public InstallLocale getLocale() {
        return displayLocale;
    }

    public boolean skipMissingFiles() {
        return skipMissingFiles;
    }

    /**
     * The lookup is exact and stored categories are lower-case, so callers have to pass lower-case
     * names, as the static helpers below do.
     */
    public boolean isDebugTypeSpecified(String type) {
        if (debugHash == null) {
            return false;
        }
        return debugHash.get(type) != null ? true : false;
    }

    public static boolean debugNodeValidate() {
        return getInstance().isDebugTypeSpecified("nodevalidate");
    }

    public static boolean debugNodeAdd() {
        return getInstance().isDebugTypeSpecified("nodeadd");
    }

    public static boolean debugSummary() {
        return getInstance().isDebugTypeSpecified("summary");
    }

    public static boolean printMemoryDiagnostics() {
        return getInstance().isDebugTypeSpecified("mem");
    }

    public static boolean printPathDiagnostics() {
        return getInstance().isDebugTypeSpecified("path");
    }

    /*
     * dumpTree()
     * 
     * Print out the installed profile's tree onto the console.
     */

    void dumpTree() throws ProfileException {
        // getInstalledProfile() creates and records this host's installed profile if none exists
        // yet, so dumping also sets one up.
        Profile ip = getInstalledProfile();
        InstallNodeProxy n = null;

        if (ip != null) {
            n = (InstallNodeProxy) ip.getTopOfTree();
            if (n != null) {
                System.out.println("***Installed Profile***");
                n.dumpAll(0);
            }
        }
    }

    /**
     * Walks node-location pairs from the root product. Each distinct first destination location
     * has its disk-space totals initialised and is validated once, and every node is then
     * validated against its pair location. The conflict manager resolves conflicts, and finally
     * each location's needed space is added to totalDiskSpaceNeeded, with a shortage only logged.
     * A negative available figure skips the comparison.
     */
    public void driverValidate() throws ProfileException, InstallException {

        int size;
        long totalNodes = 0;
        long avail, needed;
        InstallLocationProxy location = null;
        String path;

        log.writeLogFile(driver, 4, 0, "validate");
        try {
            // If construction fails, the error is logged and cm keeps its earlier value, which is
            // null on the first run.
            cm = new ConflictManager();
        } catch (Exception excep) {
            log.writeLogFile(this, 1, 1, excep);
        }
        if (debugNodeValidate()) {
            System.out.println("Driver.driverValidate");
        }

        // First loop through and validate all the locations used for
        // installation
        Vector locationsValidated = new Vector(5, 3);
        Vector pruninglogicCantYetUnderstand = new Vector(5, 3);
        Vector pathVector = new Vector(2, 1);

        InstallNodeLocationPair pair;
        WalkNodeLocationTreeStack stack = new WalkNodeLocationTreeStack(1, getRootProductNode());

        if (debugNodeValidate()) {
            System.out.println("Root product node " + getRootProductNode());
        }

        while ((pair = stack.getNextPair()) != null) {
            if (debugNodeValidate()) {
                System.out.println("Validating node " + pair.node);
            }

            if (pair.node.getDestinationLocationCnt(false) > 0) {
                location = pair.node.getDestinationLocation(0);

                // A location is validated only the first time it appears; contains() compares by
                // equals.
                if (!locationsValidated.contains(location)) {
                    locationsValidated.addElement(location);
                    location.initDiskSpace();
                    location.validate();
                    if (debugNodeValidate()) {
                        System.out.println("location validate: " + location.getIDName());
                    }
                }
            }

            if (pair.location == null) {
                if (debugNodeValidate()) {
                    System.out.println("Driver.validate: node " + this + " has a null location.");
                }
            }

            // Every node is validated, even when its pair has a null location.
            pair.node.nodeValidate(pair.location);
            totalNodes++;
        }

        // Process whats up with conflicts
        if (cm != null) {
            cm.resolveConflicts();
        }

        if (printMemoryDiagnostics()) {
            System.out.println("Total validated nodes = " + totalNodes);
        }
        // Finally, loop through the locations, check size needed for each and
        // report
        size = locationsValidated.size();
        for (int j = 0; j < size; j++) {
            location = (InstallLocationProxy) locationsValidated.elementAt(j);

            needed = location.getDiskSpaceNeeded();
            avail = location.getDiskSpaceAvail();
            if (avail >= 0) {
                if (needed > avail) {
                    path = location.getFullPath();
                    log.writeLogFile(driver, 4, 0, "validate: Not enough disk space on : " + path + " NeededSpace = " + needed
                            + " availSpace = " + avail);
                }
            }

            totalDiskSpaceNeeded += needed;
        }
    }

    /*
     * getConflictManager PURPOSE: Return the Conflict Manager object associated
     * with the driver
     */
    public ConflictManager getConflictManager() {
        return cm;
    }

    /**
     * Adds each displayable InstallProduct reached from the root product to the wizard's road map
     * under tileName, once per node; nodes of other types are passed over.
     */
    public void setTreeContents(String tileName) {

        WalkTreeStack stack = null;
        Vector found = new Vector();
        int state = END_OF_PROCESSING;

        InstallNodeProxy n = null;
        wizard.makeCurrent(null, tileName);

        WalkTreeStack ww = new WalkTreeStack(1);
        Vector installedNodes = new Vector();

        try {
            n = getRootProductNode();
        } catch (Exception e) {
            n = null;
        }

        stack = new WalkTreeStack(1);
        stack.push(n);

        while ((n = stack.getNextNode()) != null) {

            if ((n instanceof InstallProduct || n instanceof InstallBundle) && n instanceof InstallProduct) {
                if (!n.displayable()) {
                    continue;
                }
                if (!found.contains(n)) {
                    wizard.addNode(tileName, n.getDescriptiveName());
                    if (state == END_OF_PROCESSING) {
                        state = SHOW_SCREEN;
                    }
                    found.addElement(n);
                }

            } else {
                continue;
            }
        }
    }

    /*
     * Adds the selected nodes of the shipping profile to the installed
     * profiles, updating the status with the name of the node.
     */
    public boolean install() throws ProfileException, InstallException {
        InstallNodeProxy rootAPI = null;
        InstallNodeProxy n[] = null;
        InstallLocationProxy ilp = null;

        log.writeLogFile(driver, 4, 0, "install");
        // The road map is refreshed under the install title before anything is added.
        setTreeContents(mf.getMessage("RoadMap.Install"));
        rootAPI = (InstallNodeProxy) sp.getTopOfTree();

        if (rootAPI == null) {
            throw new ProfileException("sp.getTopOfTree returned null.  Invalid Shipping Profile");
        }

        // The status window is sized from the disk total summed by driverValidate().
        if (getAllowStatusBar()) {
            status = new InstallStatus(totalDiskSpaceNeeded, rspFile, progressWidth, progressHeight);
        }

        if (status != null) {
            if (debugNodeAdd()) {
                status.setDebug(true);
            }
        }
        InstallNodeProxy rPNode = getRootProductNode();

        // Without a destination location on the root product, the top of each of its installed
        // profiles becomes a parent to add under; otherwise only the installed profile of its
        // first destination is used.
        if (rPNode.getDestinationLocationCnt(true) <= 0) {
            Vector pList = rPNode.getListOfInstalledProfiles();
            n = new InstallNodeProxy[pList.size()];
            for (int i = 0; i < pList.size(); i++) {
                n[i] = (InstallNodeProxy) ((Profile) pList.elementAt(i)).getTopOfTree();
            }
        } else {
            ilp = rPNode.getDestinationLocation(0);
            // Need an installed profile for this destination
            Profile ip = getInstalledProfile(ilp);

            if (ip == null) {
                throw new ProfileException("Driver unable to load installed Profile");
            }
            n = new InstallNodeProxy[1];
            n[0] = (InstallNodeProxy) ip.getTopOfTree();
        }
        if (waitingF != null) {
            waitingF.dispose();
            waitingF = null;
        }

        // Adds with 0 as the mode, starting at the shipping root; a false result means the install
        // was cancelled.
        boolean x = addNodes((byte) 0, rootAPI, n, rPNode, ilp);

        if (x && status != null) {
            status.statusBarMaximize();
        }

        log.writeLogFile(driver, 4, 0, "install ended");

        return x;

    }

    /**
     * Recursively adds defaultProduct and its selected children to the
     * installed profiles. Returns false if the install was canceled. A product
     * or bundle whose media was canceled is pruned.
     */
    private boolean addNodes(byte addMode, InstallNodeProxy node, InstallNodeProxy copy[], InstallNodeProxy defaultProduct, InstallLocationProxy dest)
            throws ProfileException, InstallException {

        int ret = 0;
        InstallNodeProxy n[] = new InstallNodeProxy[copy.length];
        InstallNodeProxy tmp = null;
        InstallNodeProxy tmp2[] = new InstallNodeProxy[1];

        log.writeLogFile(driver, 4, 0, "install:" + defaultProduct.getIDName());

        // Adds defaultProduct under each parent in copy and collects the node created for each
        // parent in n; a result of 1 from nodeAdd() stops the whole install.
        for (int j = 0; j < copy.length; j++) {
            tmp = copy[j];

            wizard.makeCurrent(mf.getMessage("RoadMap.Install"), defaultProduct.getDescriptiveName());
            ret = defaultProduct.nodeAdd(addMode, dest, node, tmp, tmp2);
            n[j] = tmp2[0];

            if (ret == 1) {
                if (debugNodeAdd()) {
                    System.out.println("---Driver.addNodes: Install canceled after node " + defaultProduct);
                }
                return false;
            }
        }
        // Children are visited only when the last nodeAdd() returned 0.
        if (ret == 0) {
            int destCnt = defaultProduct.getSelectedChildCnt();
            for (int i = 0; i < destCnt; i++) {
                InstallNodeProxy tmpNode = defaultProduct.getSelectedChild(i);
                InstallLocationProxy d;
                // A child with its own destination goes under the added node that belongs to that
                // destination's installed profile, or under the profile's top when there is none;
                // a child without one follows its parent into every profile it was added to.
                if (tmpNode.getDestinationLocationCnt(false) > 0) {
                    d = tmpNode.getDestinationLocation(0);
                    Profile ip = getInstalledProfile(d);

                    // Find the right parent node to pass along
                    int found = 0;
                    for (int m = 0; m < n.length; m++) {
                        if (n[m].getMyProfile() == ip) {
                            tmp2[0] = n[m];
                            found = 1;
                        }
                    }
                    if (found == 0) {
                        tmp2[0] = (InstallNodeProxy) ip.getTopOfTree();
                    }
                } else {
                    d = dest;
                    tmp2 = n;
                }
                try {
                    if (!addNodes(addMode, defaultProduct, tmp2, tmpNode, d)) {
                        if (debugNodeAdd()) {
                            System.out.println("Driver.addNodes: node " + defaultProduct + " returned false on add.");
                        }
                        return false;
                    }
                } catch (InstallMediaCancelException ie) {

                    // A media cancel inside a product's or bundle's subtree prunes that product: a
                    // message is shown and its remaining children are skipped, but the install
                    // goes on. For other node types the exception travels up to the nearest
                    // product or bundle.
                    if (defaultProduct instanceof InstallBundle || defaultProduct instanceof InstallProduct) {
                        Object[] names = new Object[1];
                        String t = defaultProduct.getDescriptiveName();
                        if (t == null || t.equals("")) {
                            t = defaultProduct.getName();
                        }
                        names[0] = t;
                        t = mf.getMessage("Driver.ProductCancel", names);
                        log.writeLogFile(driver, 1, 3, t);
                        new MessageBox((JFrame) wizard, mf.getMessage("Driver.ProductCancelTitle"), t, 3, 0);
                        ret = 2;
                        break; // from for loop
                    } else {
                        throw ie;
                    }
                }
            }
            defaultProduct.gcChildren();
        }

        if (ret == 2) {
            if (debugNodeAdd()) {
                System.out.println("Driver.addNodes: Node " + defaultProduct + " pruned.");
            }
        }

        if (ret == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies settings children first: each selected child is handled after the admin connection
     * is checked, then the node applies its shipping-profile settings, and each installed clone
     * applies settings taken from it.
     */
    public void doInstallSettings(InstallNodeProxy node) {
        wizard.makeCurrent(mf.getMessage("RoadMap.Configure"), node.getDescriptiveName());
        int selectedChildCnt = node.getSelectedChildCnt();
        for (int i = 0; i < selectedChildCnt; i++) {
            InstallNodeProxy child = node.getSelectedChild(i);
            validateAdminConnection();
            doInstallSettings(child);
        }

        node.spApplySettings();
        Vector clones = node.getListOfInstalledClones();
        if (clones != null) {
            for (int i = 0; i < clones.size(); i++) {
                ((InstallNodeProxy) clones.elementAt(i)).ipApplySettings(node);
            }
        }
    }

    public void installComplete() throws InstallException, ProfileException {
        InstallNodeProxy np;

        log.writeLogFile(driver, 4, 0, "complete");
        np = getRootProductNode();

        // Every node-location pair from the root product gets installComplete(), in walk order.
        WalkNodeLocationTreeStack nl = new WalkNodeLocationTreeStack(1, np);
        InstallNodeLocationPair p;

        while ((p = nl.getNextPair()) != null) {
            p.node.installComplete(p.location);
        }
    }

    /**
     * Removes the status window, then either shows the root node's close screen followed by a wait
     * frame for exit, or, without a close screen, registers a CreateRemoveCFG object to run as a
     * cleanup callback.
     */
    public void displayClose() throws InstallException, ProfileException {

        Object lm = null;
        InstallNodeProxy rn = getRootProductNode();

        if (status != null) {
            status.endStatus();
            status.setVisible(false);
            status.dispose();
            status = null;
        }

        if (getAllowCloseScreen()) {
            rootNode.getCloseScreen(rn);
            waitingF = new PleaseWaitBoxFrame(mf.getMessage("Driver.Wait"), mf.getMessage("Driver.WaitForExit"));
        } else {
            try {
                Class lma = Class.forName("com.novell.application.install.util.CreateRemoveCFG");
                lm = lma.newInstance();
            } catch (Exception e) {
                log.writeLogFile(this, 1, 0,
                        "Could not instantiate com.novell.application.install.util.CreateRemoveCFG class or its instance");
                abortError(e);
            }
            // Lets the CreateRemoveCFG clean up method get called
            if (lm != null) {
                setCleanUp(lm);
            }

        }
    }

    /**
     * Appends a callback, growing the array by three slots when it is full; for example the fourth
     * callback grows it from 3 to 6 slots.
     */
    public void setCleanUp(Object o) {

        if (clean.length == clean_length) {

            clean = (Object[]) arrayGrow(clean);
        }

        if (clean != null) {

            clean[clean_length] = o;
            clean_length++;
        }
    }

    /** Like setCleanUp, but the callback runs before those registered so far. */
    public void setCleanUpFirst(Object o) {
        setCleanUp(o);
        // Shifts the first clean_length - 1 entries up one slot and puts o at index 0, e.g. [A, B]
        // becomes [A, B, C] and then [C, A, B].
        System.arraycopy(clean, 0, clean, 1, clean_length - 1);
        clean[0] = o;
    }

    private Object arrayGrow(Object o) {

        // A non-array argument gives null; otherwise the result is a copy with three more null
        // slots.
        if (!(o.getClass()).isArray()) {
            return null;
        }
        int n = Array.getLength(o);

        // Grows by three elements
        Object newArray = Array.newInstance(o.getClass().getComponentType(), n + 3);
        System.arraycopy(o, 0, newArray, 0, n);
        return newArray;

    }

    public boolean getInterviewMode() {
        boolean b = false;

        if (installationMode.equals("Interview")) {
            b = true;
        }
        return b;

    }

    /**
     * Returns whether the installation mode is Silent.
     **/
    public boolean getSilentMode() {
        boolean b = false;

        if (installationMode.equals("Silent")) {
            b = true;
        }
        return b;
    }

    public void setSilentMode() {
        installationMode = "Silent";
    }

    /**
     * Applies the switches that need the root node, which is why work() calls it after opening the
     * shipping profile: /LOG_LEVEL, /NOLICENSE and /SILENT. A silent root node turns an Install
     * run into Silent, overwriting newer versions when the root node allows it, and the log's
     * verbosity then follows the root node. Without command parameters, as after the default
     * constructor, it returns before the silent check and the verbosity update.
     */
    private void initRootNodeAttributes() throws ProfileException {

        rootNode = (RootNode) getRootNode();

        if (rootNode == null) {
            return;
        }

        if (commandParams == null) {
            return;
        }

        for (int i = 0; i < commandParams.length; i++) {
            StringTokenizer st = new StringTokenizer(commandParams[i], " =");
            if (!st.hasMoreTokens()) continue;
            String name = st.nextToken().toUpperCase();
            if (name.equals("/LOG_LEVEL")) {
                ParamString p = findValue(st, commandParams, i);
                i = p.i;

                String level = p.str;
                if (level.equals("")) {
                    log.writeLogFile(driver, 1, 1, "Illegal command line parameter, " + name + " has no value following");
                } else {
                    rootNode.setLogLevel(convertLogLevel(level));
                }
            } else if (name.equals("/NOLICENSE")) {
                rootNode.setAttribute("allowLicenseAgreement", new Boolean(false));
            } else if (name.equals("/SILENT")) {
                rootNode.setAttribute("silent", new Boolean(true));
            }
        }

        if ((installationMode.equals("Install")) && rootNode.getSilent()) {
            setSilentMode();
            if (getInstallSilentModeOverwrite()) {
                overwriteNewerVersion = true;
            }
        }

        log.setAllowableVerbosity(rootNode.getLogLevel());

    }

    // Removes the product named in the response file
    private boolean removeNode() {
        // local variables
        boolean rC = false;
        // Uninstall reads Product, ProductLocation, ProductLocationSession (0 when missing) and
        // ProductID from the Initialization section. Without Product it only logs. Without an
        // installed profile, or when the install layer throws, only the product's registration is
        // removed: the products database entry on OS type 1 or the Uninstall registry key on OS
        // type 2. The marker file is removed in every case.
        Profile ip = null;
        String productName;
        String productLocation;
        String productId = null;
        int productSession = 0;
        String sectionName = "Initialization";

        // get installed profile
        try {
            // get installed info from response file
            productName = rspFile.getString(sectionName, "Product");
            productLocation = rspFile.getString(sectionName, "ProductLocation");
            productSession = rspFile.getInt(sectionName, "ProductLocationSession", 0);
            productId = rspFile.getString(sectionName, "ProductID");
            // Do operations based on OS
            if (productName == null) {
                String msg = "Product to un-install not found in response file.";
                log.writeLogFile(driver, 1, 3, msg);
                rC = false;
            } else {
                if ((ip = getInstalledProfile()) == null) {
                    if (Util.getOStype() == 1) {
                        removeEntryFromProductsDat(productId);
                    } else if (Util.getOStype() == 2) {
                        removeFromWinRegistry(productId);
                    }
                } else {

                    removeNode(ip, productName, productLocation, productId, productSession);
                }
            }
        } catch (ProfileException pe) {
            String msg = pe.getMessage();
            log.writeLogFile(driver, 1, 3, msg);
            rC = false;
        } catch (InstallException ie) {
            String msg = ie.getMessage();
            log.writeLogFile(driver, 1, 3, msg);
            if (Util.getOStype() == 1) {
                removeEntryFromProductsDat(productId);
            } else if (Util.getOStype() == 2) {
                ie.printStackTrace();
                removeFromWinRegistry(productId);

            }
            rC = false;
        } finally {
            removeMarkerFile();
        }
        return rC;
    }

    /**
     * Finds the node by name, location and session; when it is missing, only the product's
     * registration is removed. The node is removed only when every parent link is optional, a null
     * link counting as not optional: it is detached from all its parents, then nodeRemove() runs
     * with 3 on its first destination, if it has one. Returns true only when nodeRemove() returns
     * 0.
     */
    public boolean removeNode(Profile ip, String productName, String productLocation, String productId, int productSession) throws ProfileException,
            InstallException {
        boolean b = false;
        int s = 0;
        boolean allOptional = true;
        NNLProxy nnl;
        InstallLocationProxy destLoc = null;

        InstallNodeProxy n = Profile.findNode(ip, productName, productLocation, productSession);

        if (n == null) {
            if (Util.getOStype() == 1) {
                removeEntryFromProductsDat(productId);
            } else if (Util.getOStype() == 2) {
                removeFromWinRegistry(productId);
            }
            return false;
        }
        long nnlCount = n.getParentCnt();
        for (int i = 0; i < nnlCount; i++) {
            nnl = n.getParentNNL(i);
            boolean opt = nnl != null ? nnl.optional() : false;
            if (!opt) {
                allOptional = false;
            }
        }

        if (allOptional) {

            // remove node from its parents
            long pCnt = n.getParentCnt();
            while (pCnt > 0) {
                InstallNodeProxy p = n.getParent(pCnt - 1);
                p.removeChild(n);
                pCnt--;
            }

            if (n.getDestinationLocationCnt(true) > 0) {
                destLoc = n.getDestinationLocation(0);
            }

            s = n.nodeRemove((byte) 3, destLoc);

            if (s == 0) {
                b = true;

            }
        } else {

            log.writeLogFile(driver, 1, 3, "This product has a non-optional relationship with one or more other products.");
        }

        return b;
    }

    /**
     * On OS type 1 deletes the uninstall marker file if present and records uninstalldone in
     * CpData; other OS types do nothing.
     */
    void removeMarkerFile() {
        if (Util.getOStype() == 1) {
            File f = new File("sys:/system/nirmv.mrk");
            if (f.exists()) {
                f.delete();
            }
            CpData.setData("uninstalldone", "yes");
        }
    }

    /**
     * Deletes the productId subkey under the Uninstall key. A RegistryException is logged with one
     * message and any other Throwable with another.
     */
    private void removeFromWinRegistry(String productId) {
        RegistryKeyFactory rkf = new RegistryKeyFactory();
        RegistryKey key;
        RegistryKey uninstallrk = null;
        try {
            // Start the search at the Uninstall key so as not to have to
            // recurse back up the tree
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63).lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall");
            uninstallrk = key.lookup(productId);
            key.delete(productId);
        } catch (RegistryException re) {
            // Registry problem...just dont do anything.
            log.writeLogFile(this, 1, 0, mf.getMessage("InstallProduct.RemoveEntryException"));

        } catch (Throwable t) {
            t.printStackTrace();
            log.writeLogFile(this, 1, 0, mf.getMessage("InstallProduct.RemoveThrowable"));
        }

    }

    /**
     * Clears the version, description, configuration and uninstall fields of the product's entry
     * in the products database and writes the entry back, closing the database whenever it opened.
     * Each failure is reported on the console only when nodeadd debugging is on.
     */
    private void removeEntryFromProductsDat(String productId) {
        int s = 0;
        NInPDB pdb = new NInPDB();

        // open for read/write
        if ((s = pdb.open()) != 0) {
            if (debugNodeAdd()) {
                System.out.println("InstallProduct.nodeRemove: " + "Product " + productId + " open failed for Products.Dat database.");
            }
        }

        else {
            // find applicable product entry
            if ((s = pdb.getProductInfo(productId)) != 0) {
                if (debugNodeAdd()) {
                    System.out.println("InstallProduct.nodeRemove: " + "Product " + productId + " not found in Products.Dat database.");
                }
            }

            else {
                // remove product entry from products.dat
                pdb.setProductVersion("");
                pdb.setProductDescription("");
                pdb.setConfigNLM("");
                pdb.setConfigTextFile("");
                pdb.setUninstallNLM("");

                if ((s = pdb.updateProductInfo()) != 0) {
                    if (debugNodeAdd()) {
                        System.out.println("InstallProduct.nodeRemove: " + "Product " + productId + " remove failed for Products.Dat database.");
                    }
                }
            }

            // close database
            if ((s = pdb.close()) != 0) {
                if (debugNodeAdd()) {
                    System.out.println("InstallProduct.nodeRemove: " + "Product " + productId + " close failed for Products.Dat database.");
                }
            }
        }

    }

    public boolean getOverwriteNewerVersion() {
        return overwriteNewerVersion;
    }

    public String getWelcomeScreenHelp() {
        return (String) rootNode.getAttribute("welcomeScreenHelp");
    }

    public String getSummaryScreenHelp() {
        return (String) rootNode.getAttribute("summaryScreenHelp");
    }

    public String getLicAgreeScreenHelp() {
        return (String) rootNode.getAttribute("licAgreeScreenHelp");
    }

    public String getCustomizeScreenHelp() {
        return (String) rootNode.getAttribute("customizeScreenHelp");
    }

    public String getChoiceScreenHelp() {
        return (String) rootNode.getAttribute("choiceScreenHelp");
    }

    public String getFilterScreenHelp() {
        return (String) rootNode.getAttribute("filterScreenHelp");
    }

    public String getLocationScreenHelp() {
        return (String) rootNode.getAttribute("locationScreenHelp");
    }

    public String getLicEnvScreenHelp() {
        return (String) rootNode.getAttribute("licEnvScreenHelp");
    }

    public String getLicEnvScreenTitle() {
        // Title attributes hold TranslatableString objects; a missing one gives an empty string
        // rather than null, here and in the title getters below.
        TranslatableString t = (TranslatableString) rootNode.getAttribute("licEnvScreenTitle");
        if(t != null)
        {
            return t.getMessage();
        }
        else
        {
            return "";
        }
    }

    public String getSummaryScreenTitle() {
        TranslatableString t = (TranslatableString) rootNode.getAttribute("summaryScreenTitle");
        if(t != null)
        {
            return t.getMessage();
        }
        else
        {
            return "";
        }
    }

    public String getLicAgreeScreenTitle() {
        TranslatableString t = (TranslatableString) rootNode.getAttribute("licAgreeScreenTitle");
        if(t != null)
        {
            return t.getMessage();
        }
        else
        {
            return "";
        }
    }

    public String getLocationScreenTitle() {
        TranslatableString t = (TranslatableString) rootNode.getAttribute("locationScreenTitle");
        if(t != null)
        {
            return t.getMessage();
        }
        else
        {
            return "";
        }
    }

    public String getChoiceScreenTitle() {
        TranslatableString t = (TranslatableString) rootNode.getAttribute("choiceScreenTitle");
        if(t != null)
        {
            return t.getMessage();
        }
        else
        {
            return "";
        }
    }

    public boolean getShowWelcomeScreen() {
        return rootNode.getShowWelcomeScreen();
    }

    public boolean getInstallSilentModeOverwrite() {
        return rootNode.getInstallSilentModeOverwrite();
    }

    public boolean getOverwriteConfigFile() {
        return rootNode.getOverwriteConfigFile();
    }

    public int getLogLevel() {
        return rootNode.getLogLevel();
    }

    public boolean getAllowCustomization() {
        return rootNode.getAllowCustomization();
    }

    public boolean getAllowSummary() {
        return rootNode.getAllowSummary();
    }

    public void setAllowSummary(boolean val) {
        rootNode.setAllowSummary(val);
    }

    public boolean getAllowReadme() {
        return rootNode.getAllowReadme();
    }

    public boolean getAllowCloseScreen() {
        return rootNode.getAllowCloseScreen();
    }

    public boolean getAllowStatusBar() {
        return rootNode.getAllowStatusBar();
    }

    public String getDefaultImage() {
        return rootNode.getDefaultImage();
    }

    public String getLicenseAgreeFile() {
        return rootNode.getLicenseAgreeFile();
    }

    public String getReadmeFile() {
        return rootNode.getReadmeFile();
    }

    public String getLicensePath() {
        return rootNode.getLicensePath();
    }

    public boolean getAllowLicenseAgreement() {
        return rootNode.getAllowLicenseAgreement();
    }

    public String getWelcomeScreenText() {
        return rootNode.getWelcomeScreenText();
    }

    public String getWelcomeScreenTitle() {
        return rootNode.getWelcomeScreenTitle();
    }

    public String getCustomizeScreenTitle() {
        return rootNode.getCustomizeScreenTitle();
    }

    /**
     * Asks the native layer once and caches the answer. A null answer becomes ".", and /CWD or
     * setCurrentDirectory() replace the cached value.
     */
    public String getCurrentDirectory() {

        if (currentDir != null) {
            return currentDir;
        }

        NINativeRoutines nn = new NINativeRoutines();

        // This call includes a native procedure call
        currentDir = nn.getCurrentDirectory();
        if (currentDir == null) {
            currentDir = ".";
        }

        return currentDir;
    }

    public void setCurrentDirectory(String cd) {
        currentDir = cd;
        if (printPathDiagnostics()) {
            System.out.println("Set current directory to " + cd);
        }
        // Logs only when both the log and the message file exist.
        if (log != null && mf != null) {
            Object[] args = { cd };
            log.writeLogFile(this, 1, 0, mf.getMessage("Driver.SetCurrentDir", args));
        }
    }

    /**
     * A FileLocation error counts as not found, and only found files are logged.
     */
    private boolean fileExists(String intendedPath) {
        FileLocation fl = new FileLocation(intendedPath);
        boolean ret = false;
        try {
            ret = fl.fileExists();
        } catch (InstallException ie) {
        }

        if (printPathDiagnostics()) {
            
        }

        if (log != null && mf != null) {
            Object[] args = { fl.getPath() };
            if (ret) {
                log.writeLogFile(this, 1, 0, mf.getMessage("Driver.FoundFile", args));
            }
        }
        return ret;
    }

    // Looks for a file under the given subdirectory of the NI target base
    // directory, then under its language subdirectory.
    public String locateNIFileOnTarget(String name, String dir) {

        StringBuffer nistr = new StringBuffer();
        String ret = null;

        if (name == null) {
            return null;
        }
        // Any colon marks the name as already qualified, e.g. C:\x.txt or sys:x, so it is returned
        // without a check.
        if (name.indexOf(':') != -1) { // Assume properly qualified
            return name;
        }

        // Tries <base>/<dir>/name first and then <base>/<dir>/<language dir>/name, the language
        // directory being the Driver.LanguageDir message.
        for (int i = 0; i < 2; i++) {

            nistr.setLength(0);
            switch (i) {

                case 0: // target base dir
                    nistr.append(getNITargetBaseDirectory());
                    nistr.append(fileSep);
                    nistr.append(dir);
                    break;
                case 1:
                    nistr.append(getNITargetBaseDirectory());
                    nistr.append(fileSep);
                    nistr.append(dir);
                    nistr.append(fileSep);
                    nistr.append(mf.getMessage("Driver.LanguageDir"));
                    break;
            }

            nistr.append(fileSep).append(name);
            ret = nistr.toString();
            if (fileExists(ret)) {
                return ret;
            } else {
                System.out.println("Couldn't locate  " + ret);
            }
        }
        return null;
    }

    // A name containing ':' is returned as is. Otherwise the search path is
    // 1. language subdir of the current directory
    // 2. the current directory
    // 3. language subdir of the given subdir of the NI source directory
    // 4. the given subdir of the NI source directory
    // 5. if Windows, the given subdir of common files\Novell\ni
    // 6. if Windows, the language subdir of 5.

    public String locateNIFile(String name, String dir) {

        StringBuffer nistr = new StringBuffer();
        String ret = null;

        if (name == null) {
            return null;
        }
        if (name.indexOf(':') != -1) { // Assume properly qualified
            return name;
        }

        // For example, name a.txt with current directory C:\ni\bin and language directory L tries
        // C:\ni\bin\L\a.txt, then C:\ni\bin\a.txt, then the source directory paths. On any OS but
        // type 2 the fifth step returns null, so the search ends after four tries.
        for (int i = 0; i < 6; i++) {

            nistr.setLength(0);
            switch (i) {

                case 0: // current dir locale
                    nistr.append(currentDir);
                    nistr.append(fileSep);
                    nistr.append(mf.getMessage("Driver.LanguageDir"));
                    break;
                case 1:
                    nistr.append(currentDir);
                    break;
                case 2:
                    nistr.append(getNISourceDirectory());
                    nistr.append(fileSep);
                    nistr.append(dir);
                    nistr.append(fileSep);
                    nistr.append(mf.getMessage("Driver.LanguageDir"));
                    break;
                case 3:
                    nistr.append(getNISourceDirectory());
                    nistr.append(fileSep);
                    nistr.append(dir);
                    break;
                case 4:
                    if (Util.getOSType() == 2) {
                        nistr.append(getCommonPathFromRegistry());
                        nistr.append(fileSep + "Novell" + fileSep + "ni" + fileSep);
                        nistr.append(dir);
                    } else {
                        return null;
                    }
                    break;
                case 5:
                    if (Util.getOSType() == 2) {
                        nistr.append(getCommonPathFromRegistry());
                        nistr.append(fileSep + "Novell" + fileSep + "ni" + fileSep);
                        nistr.append(dir);
                        nistr.append(fileSep);
                        nistr.append(mf.getMessage("Driver.LanguageDir"));
                    } else {
                        return null;
                    }

                    break;

            }

            nistr.append(fileSep).append(name);
            ret = nistr.toString();

            if (fileExists(ret)) {
                return ret;
            }
        }
        return null;
    }

    // Search strategies for Windows binaries that both driver and product can
    // use early on in the install process.
    // 1. query registry for common files path
    // 2. append /novell/ni/dir
    // 3. append /novell/ni/dir/locale
    public String locateWindowsNIFile(String name, String dir) {

        if (Util.getOSType() == 1) /* return null if a netware platform */    {
            return null;
        }

        String newpath;

        if (name == null) {
            return null;
        }
        if (name.indexOf(':') != -1) { // Assume properly qualified
            return name;
        }

        // The registry is read on every call, unlike the constructors, which store commonfiles
        // once.
        newpath = getCommonPathFromRegistry();
        newpath += fileSep + "Novell" + fileSep + "ni" + fileSep;
        newpath += dir;
        StringBuffer nistr = new StringBuffer();
        String ret = null;

        for (int i = 0; i < 2; i++) {

            nistr.setLength(0);
            switch (i) {

                case 0:

                    nistr.append(newpath);
                    break;

                case 1:
                    nistr.append(newpath);
                    nistr.append(fileSep);
                    nistr.append(mf.getMessage("Driver.LanguageDir"));
                    break;
            }

            nistr.append(fileSep).append(name);
            ret = nistr.toString();
            if (fileExists(ret)) {
                return ret;
            }
        }
        return null;
    }

    // Common files directory from the registry
    private String getCommonPathFromRegistry() {
        /*
         Registry lookup
         Value = CommonFilesDir
         Key= HKEY_LOCAL_MACHINE\SOFTWARE\Microsoft\Windows\CurrentVersion

         Default if the key can not be retrieved: windows drive\Program Files\COMMON FILES
         */
        rkf = new RegistryKeyFactory();
        // Reads the registry again on every call; a missing value and a RegistryException both
        // fall back to the Windows drive path.
        RegistryKey key;
        String cp;
        try {
            key = RegistryKeyFactory.getRegistryKey(-2147483646, 63).lookup("Software\\Microsoft\\Windows\\CurrentVersion");
            cp = key.getStringValue("CommonFilesDir");
            if (cp == null) {
                String drv = (new NINativeWin()).getWindowsDrive();
                String a = Util.getFileSeparator();
                cp = drv + a + "Program Files" + a + "COMMON FILES";
            }
        } catch (RegistryException re) {
            re.printStackTrace();
            String drv = (new NINativeWin()).getWindowsDrive();
            String a = Util.getFileSeparator();
            cp = drv + a + "Program Files" + a + "COMMON FILES";

        }

        return cp;
    }

    /**
     * Searches the license subdirectories first and then falls back to findDataFile(), so the
     * result is never null for a non-null name.
     */
    public String findLicenseFile(String fileName) {
        String fp;

        fp = locateNIFile(fileName, "license");
        if (fp != null) {
            return fp;
        }

        fp = findDataFile(fileName);
        return fp;
    }

    public String findHtmlFile(String fileName) {
        StringBuffer nistr = new StringBuffer();
        String fp;

        if (fileName == null) {
            return null;
        }

        // Following line assumes certain directory name!
        nistr.setLength(0);

        // A fixed absolute directory is checked before falling back to the data search.
        nistr.append("c:/ni~devuser/ni/lib/");

        nistr.append(fileName);
        fp = nistr.toString();
        if (fileExists(fp)) {
            return fp;
        }

        fp = findDataFile(fileName);
        return fp;
    }

    /**
     * Tries readme, ../readme and ../../readme through each locateNIFile() base, then the data
     * search, so the result is never null for a non-null name.
     */
    public String findReadmeFile(String fileName) {

        String readme = locateNIFile(fileName, "readme");
        if (readme != null) {
            return readme;
        }

        // Also accept readme directories one and two levels up
        readme = locateNIFile(fileName, ".." + fileSep + "readme");
        if (readme != null) {
            return readme;
        }

        readme = locateNIFile(fileName, ".." + fileSep + ".." + fileSep + "readme");
        if (readme != null) {
            return readme;
        }

        readme = findDataFile(fileName);

        return readme;
    }

    /**
     * Search order: locateNIFile() in the data subdirectory, then the target directory's data,
     * then the target base directory's data. When all of them fail the bare name is returned, so
     * callers can't use null to detect that nothing was found.
     */
    public String findDataFile(String fileName) {

        if (fileName == null) {
            return null;
        }

        // First look in current dir structure
        String fp = locateNIFile(fileName, "data");
        if (fp != null) {
            return fp;
        }

        StringBuffer nistr = new StringBuffer(getNITargetDirectory());
        nistr.append(fileSep).append("data");
        nistr.append(fileSep).append(fileName);
        fp = nistr.toString();

        if (fileExists(fp)) {
            return fp;
        }

        // If we still havn't found it, look in base directory NI target
        // directory
        StringBuffer basestr = new StringBuffer(getNITargetBaseDirectory());
        basestr.append(fileSep).append("data");
        basestr.append(fileSep).append(fileName);
        fp = basestr.toString();

        if (fileExists(fp)) {
            return fp;
        }

        return fileName;
    }

    public String findResponseFile(String fileName) {
        return findDataFile(fileName);
    }

    public void showHelp(String fileName) {
        showJavaHelp(getDriverUI(), fileName);
    }

    public void showHelp(Window w, String fileName) {
        showJavaHelp(w, fileName);
    }

    /**
     * Loads master.hs through the class loader for the default locale on first use and keeps the
     * help set and broker. Any failure shows a message once and sets nohelpfile, which turns help
     * off for the rest of the run.
     */
    private void showJavaHelp(Window w, String nodeID) {
        String helpSetName = null;
        URL hsURL = null;
        ClassLoader nip = null;

        if (nip == null)
        {
            nip = getClass().getClassLoader();
        }

        if (hs == null && !nohelpfile) {

            helpSetName = "master.hs";
            System.out.println("The current Working Dir = " + currentDir);
            System.out.println("looking for " + helpSetName);
            hsURL = HelpSet.findHelpSet(nip, helpSetName, Locale.getDefault());
            if (hsURL == null) {
                Object[] fn = new Object[2];
                fn[0] = "master";
                fn[1] = "ni\\help";
                String t = mf.getMessage("Driver.NoJavaHelp", fn);
                log.writeLogFile(this, 1, 0, t);
                nohelpfile = true;
                new MessageBox((JFrame) wizard, null, mf.getMessage("Driver.NoJavaHelp", fn));
                fn = null;
                return;
            } else {
                try {
                    hs = new HelpSet(nip, hsURL);
                } catch (HelpSetException ee) {
                    ee.printStackTrace();
                    hs = null;
                }

                if (hs != null) {
                    hb = new DefaultHelpBroker();
                }
                if (hs == null || hb == null) {
                    Object[] fn = new Object[1];
                    fn[0] = hsURL.toString();
                    String t = mf.getMessage("Driver.NoHsOrBroker", fn);
                    log.writeLogFile(this, 1, 0, t);
                    nohelpfile = true;
                    new MessageBox((JFrame) wizard, null, t);
                    hs = null;
                    return;
                }
            }
        }

        if (!nohelpfile) {
            try {
                hb.setLocale(Locale.getDefault());
                hb.setHelpSet(hs);
                String helpStr = nodeID;
                // A bare topic name without slashes is looked up as a file in the help
                // directories, first around the current and source directories, then under the
                // target base directory; a name with a slash is used as a path directly.
                if (nodeID.indexOf("\\") < 0 && nodeID.indexOf("/") < 0) {
                    helpStr = locateNIFile(nodeID, "help");
                    if (helpStr == null) {
                        helpStr = locateNIFileOnTarget(nodeID, "help");
                    }
                }
                if ((w) != null)

                {
                    hb.setActivationWindow(w);
                }
                hb.initPresentation();

                // When no file was found, the text before the first dot becomes the help ID, e.g.
                // intro.htm gives intro, and an unknown ID shows the noHelp topic instead.
                if (helpStr == null) {
                    String tag = nodeID.substring(0, nodeID.indexOf('.'));
                    hb.setCurrentID(tag);
                } else {
                    // The URL is file:/ followed by the path as found.
                    URL helpID = new URL("file:/" + helpStr);
                    hb.setCurrentURL(helpID);
                }
                hb.setDisplayed(true);
            } catch (BadIDException ee) {
                hb.setCurrentID("noHelp");
                hb.setDisplayed(true);
            } catch (Exception ee) {
                ee.printStackTrace();

            }
        }
    }

    /**
     * Prefers the common-files copy, which is skipped on OS type 1, and falls back to
     * locateNIFile() in bin; unlike the data search this can return null.
     */
    public String findBinFile(String fileName) {
        String fp;
        fp = locateWindowsNIFile(fileName, "bin");
        if (fp == null) {
            fp = locateNIFile(fileName, "bin");

        }
        return fp;
    }

    /**
     * getQualifyObject() maintains an org object for the location to use when it is
     * being deferenced.  
     * 
     * @return  Returns the org object.
     */
    public Object getQualifyObject() {
        return qualifyObject;
    }

    /**
     * Stored for the InstallStatus that install() creates, so it has to be set before
     * INSTALL_STATE runs.
     */
    public void setStatusBarSize(int width, int height) {
        progressWidth = width;
        progressHeight = height;
    }


    private void printTime() {
        long bigtime = (new Date()).getTime() / 1000;
        long l = 0;
        try {
            BufferedReader rr = new BufferedReader(new FileReader("c:\\nnnstal"));
            if (rr != null) {
                String s = null;
                Long ll = null;
                if ((s = rr.readLine()) != null) {
                    ll = new Long(s);
                    rr.close();
                }
                l = ll.longValue();
            }
        } catch (FileNotFoundException ff) {
        } catch (NumberFormatException nn) {
            nn.printStackTrace();
        } catch (IOException ee) {
        }

        catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Returns 1 after a cancel exception, 2 after any other abort or an install that did not run,
     * Interview runs included, and 0 after a completed install.
     */
    public int getInstallEndStatus() {
        if (cancelFlag) {
            return 1;
        } else if (thisInstallCancelled) {
            return 2;
        } else {
            return 0;
        }
    }

	/**
	 * Path type that getInstalledProfile() recorded in serverhash for a server name; unknown for
	 * null or unrecorded names.
	 */
	public int getPathType(String s) {
		if(s == null) {
			return FileLocation.PATH_TYPE_UNKNOWN;
		}
		
		FileLocation fl = (FileLocation) this.serverhash.get(s);
		if (fl == null) {
			return FileLocation.PATH_TYPE_UNKNOWN;
		}
		return fl.pathType();
	}

}
