/*
 * Runs the last step of the install wizard. When the page activates, a daemon thread builds the
 * summary text while a progress animation shows; a Timer event through actionPerformed then swaps
 * in the summary view and enables Finish. For web installs, finish() uploads plugin packages.
 * Otherwise it runs a chain of steps: save the template, generate the response file, write the
 * results log header, start an XML error file, run setup or the schema extension, close and parse
 * the error file into per-server results, create directory objects and start services. These steps
 * share m_resultsOS, m_responseFile, m_errorTable and m_errorLogBool, so they must run in this
 * order.
 */
package com.novell.application.installwizard;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.DSCreationUtil;
import com.novell.application.installwizard.dsutil.ResultsInterface;
import com.novell.application.installwizard.responsefile.GenerateResponseFileThread;
import com.novell.application.installwizard.ui.ActivityBox;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.WorkerCancelDialog;
import com.novell.application.installwizard.ui.WorkerDialog;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;
import com.novell.application.installwizard.ui.YesNoDialog;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.zenworks.licensing.ZENLicensing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.URL;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class SummaryPage extends ZFSInstallWizardPage
                         implements ActionListener, WorkerInterface, KeyListener, ResultsInterface
{

    /**
     * Command tokens passed to the worker dialogs and compared by reference in doWork, so callers
     * must pass these exact constants and not equal strings built elsewhere.
     */
    private static final String EXTEND_SCHEMA = "EXTEND_SCHEMA";
    private static final String LAUNCH_INSTALL_SHIELD = "LAUNCH_INSTALL_SHIELD";
    private static final String CREATE_OBJECTS = "CREATE_OBJECTS";
    private static final String CREATE_RESPONSE_FILE = "CREATE_RESPONSE_FILE";
    /**
     * Static, so it is shared by every instance of the page; onActivate replaces it on each
     * forward activation, and the Timer branch of actionPerformed reads its summary text, which
     * needs it to be non-null.
     */
    private static GenerateResponseFileThread workThread = null;
    /**
     * Makes sure the BorderLayout is installed only once, however often layoutControls runs.
     */
    private boolean isFirstTimeShow = true;

    private JCheckBox m_saveBox;
    private JTextField m_saveText;
    private JLabel m_saveLabel;
    private BrowseButton m_saveButton;
    /**
     * Results log writer shared across the steps of finish and read by the CREATE_OBJECTS branch
     * of doWork; it is closed and set back to null between steps, so null means no writer is open.
     */
    private BufferedWriter m_resultsOS;
    /**
     * Path returned by the response-file worker; when it is null, finish skips every install step
     * and only closes the log and shows the completion dialog.
     */
    private String m_responseFile;
    /**
     * XML error log that the external setup programs append to; it is created with an opening tag
     * and closed with a matching tag before it is parsed.
     */
    private File m_errorFile;
    private JPanel topPanel;
    private JPanel summaryPanel;
    private JTextArea summary;
    /**
     * True until the first Timer event builds the summary components; later events only refresh
     * the text and re-add the prebuilt panels.
     */
    private boolean m_firstLayout = true;
    /**
     * Set to true by interrupt when the object-creation worker is cancelled, and reset to false at
     * the start of each CREATE_OBJECTS run.
     */
    private Boolean m_bInterrupted = new Boolean(false);
    /**
     * Fixed placeholder that is set only for migration or subscriber installs and passed to both
     * the setup step and object creation; otherwise it stays null.
     */
    private String m_subPassword;
    /**
     * Maps a server display name to its ServerResults. It must be built by createErrorTable before
     * processErrorFile or addError run, because both look servers up here.
     */
    private Hashtable m_errorTable;
    /**
     * Becomes true once any error is recorded, and then selects the failure message in the
     * completion dialog.
     */
    private boolean m_errorLogBool = false;

    public SummaryPage(ZFSInstallWizard wizard) {
        super(wizard);
    }

    /**
     * Shows a centered animated "in progress" label while the summary thread runs; actionPerformed
     * later replaces it.
     */
    private void layoutControls() {
        if (isFirstTimeShow) {
            this.setLayout(new BorderLayout(5, 5));
            isFirstTimeShow = false;
        }
        // Clears any summary view left from an earlier visit before the progress label is added.
        this.removeAll();

        // getImageIcon returns null when the GIF resource is missing, and the label then shows
        // only its text.
        JLabel label = new JLabel(Res.getString("RESPONSE_FILE_IN_PROGRESS"),
                getImageIcon(this, "ProgressAnimation"), JLabel.CENTER);
        label.setVerticalTextPosition(JLabel.BOTTOM);
        label.setHorizontalTextPosition(JLabel.CENTER);
        this.add(label, BorderLayout.CENTER);
        // Needed because components were swapped after the page may already have been displayed.
        updateUI();
    }

    /**
     * Only reason 0 restarts summary generation; Next and Finish stay disabled until the Timer
     * branch of actionPerformed re-enables Finish.
     */
    public int onActivate(int reason) {
        // Help is offered only for a full install that is not a support-pack upgrade.
        super.m_wizard.setHelpButton((super.m_wizard.fullInstall() && !ZFSInstallWizard.isSupportPackUpgrade()));
        if (reason == 0) {
            ((NWizard)super.m_wizard).setFinishButton(false);
            ((NWizard)super.m_wizard).setNextButton(false);
            layoutControls();

            // Interrupts any earlier generator so only the newest thread's summary is shown.
            if (workThread != null) {
                workThread.interrupt();
                workThread = null;
            }

            workThread = new GenerateResponseFileThread(super.m_wizard);
            // Daemon, so an unfinished generator does not keep the JVM alive after the wizard
            // exits.
            workThread.setDaemon(true);
            workThread.start();
        }

        return super.onActivate(reason);
    }

    public String getHelpName() {
        return "summarypage";
    }

    protected void pageDataUpdated() {
    }

    public java.awt.Component getFirstFocusableComponent() {
        return m_saveBox;
    }

    /**
     * Returns true to let the wizard close and false to keep the user on this page with buttons
     * re-enabled. Web installs take the first branch and return before any of the template,
     * response-file or setup steps run.
     */
    public boolean finish() {
        if (super.m_wizard.webInstall()) {

            super.m_wizard.enableButtons(false);

            // Show a Please Wait screen while authenticating
            NActivityBox box = new NActivityBox(super.m_wizard, Res.getString("PLEASE_WAIT"));
            box.showImmediately();

            //the system properties need to be set before authenticating
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            WebConnectionData w = super.m_wizard.getWebConnectionData();
            // Server path handed to authenticate for both plugin uploads.
            final String k = "/nps";

            // The component package is looked for in the working directory; if it is absent, this
            // upload is skipped without any message.
            if (w.isWebCompoenentInstall()) {
                File zen = new File("ZFS_PolyDistPlugins.npm");
                if (zen.exists()){
                    int resultCode = RegisterIManagerPluginsPage.authenticate(super.m_wizard, zen
                    , w.getProtocol(), w.getCsAddress(), w.getCsPort(), w.getSSL()
                    , k, w.getCsUser(), new String(w.getCsPassword()));

                    // 200 is the HTTP OK status; after success the copy in the temp directory is
                    // deleted.
                    if (resultCode == 200) {
                        util.displayInfo(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                        Res.getString("WEB_INSTALL_SUCCESS"));
                        File tempDir = new File(ZFSInstallWizard.getTempDir(),
                        "ZFS_PolyDistPlugins.npm");
                        if (tempDir.exists())
                        tempDir.delete();
                    }
                    else if (resultCode == -2) {
                        box.dispose();
                        return true;
                    } else {
                        // On other results, Yes returns false to stay on the page; No closes the
                        // wizard unless a certificate install was also requested, in which case
                        // control falls through to that upload.
                        YesNoDialog yesNoDialog = new YesNoDialog(super.m_wizard,
                        Res.getString("COMPLETE_TITLE"), Res.getString("WEB_INSTALL_FAILED"));
                        yesNoDialog.launch();
                        if (yesNoDialog.yesPressed()) {
                            // re-launch the wizard
                            super.m_wizard.enableButtons(true);
                            box.dispose();
                            return false;
                        }
                        if (!w.isCertificateAuthorityInstall()) {
                            box.dispose();
                            return true;
                        }
                    }
                }
            }
            // Second upload, with the same flow as above but a different package file and
            // messages.
            if (w.isCertificateAuthorityInstall()) {
                // Show a Please Wait screen while authenticating
                box.showImmediately();
                File dok = new File("zfsca.npm");
                if (dok.exists()){
                    int responseCode = RegisterIManagerPluginsPage.authenticate(super.m_wizard, dok
                    , w.getProtocol(), w.getCsAddress(), w.getCsPort(), w.getSSL()
                    , k, w.getCsUser(), new String(w.getCsPassword()));
                    if (responseCode == 200) {
                        util.displayInfo(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                        Res.getString("CA_INSTALL_SUCCESS"));
                        File tempDir = new File(ZFSInstallWizard.getTempDir(), "zfsca.npm");
                        if (tempDir.exists()) {
                            tempDir.delete();
                        }
                    } else {
                        YesNoDialog ynDialog = new YesNoDialog(super.m_wizard,
                        Res.getString("COMPLETE_TITLE"), Res.getString("CA_INSTALL_FAILED"));
                            ynDialog.launch();

                        if (ynDialog.yesPressed()) {
                            // re-launch the wizard
                            super.m_wizard.enableButtons(true);
                            box.dispose();
                            return false;
                        }
                    }
                }
            }
            // Reached after successful uploads or declined retries; the wizard then closes.
            box.dispose();

            return true;
        }

        try {
            // Kept for launching the notepad command on the summary log at the end.
            Runtime rt = Runtime.getRuntime();
            super.m_wizard.enableButtons(false);
            m_responseFile = null;
            boolean installFailed = false;

            // Stops here if the template could not be saved or the user declined to overwrite it.
            if (!saveDocument()) {
                super.m_wizard.enableButtons(true);
                return false;
            }

            // The dialog calls back into doWork with CREATE_RESPONSE_FILE on a worker thread, and
            // its return object is the response file path.
            ProgressDialog progressDialog = new ProgressDialog(super.m_wizard,
                    Res.getString("CREATE_RESPONSE_FILE"), this, CREATE_RESPONSE_FILE);
            progressDialog.setText("");
            ((WorkerDialog)progressDialog).show();
            if (((WorkerCancelDialog)progressDialog).cancelPressed()) {
                super.m_wizard.enableButtons(true);
                return false;
            }
            m_responseFile = (String)((WorkerDialog)progressDialog).getReturnObject();

            // Truncates the results log and writes its header before any step appends to it; null
            // means the log could not be written.
            m_resultsOS = createResultsFile(m_responseFile);
            if (m_resultsOS == null) {
                util.displayError(super.m_wizard, Res.getString("LOG_FILE_ERROR"));
                super.m_wizard.enableButtons(true);
                return false;
            }

            File tempDir = null;
            // Migration and subscriber installs use the placeholder password; tempDir is deleted
            // and reset to null, so the setup step receives no password file.
            if (super.m_wizard.migrationInstall() || ServerUtils.installSubscriber()) {
                m_subPassword = "subscriber_password";
                //Take care of any leftover password files.
                tempDir = new File(ZFSInstallWizard.getTempDir(), "sub_password.txt");
                tempDir.delete();
                tempDir = null;
            }

            // Must come before the error file is parsed and before object creation reports errors
            // through addError.
            m_errorTable = createErrorTable();

            m_errorFile = null;
            if (m_responseFile != null) {
                // Closed before setup runs because launchInstallShield and later steps reopen the
                // same log in append mode.
                closeFile(m_resultsOS);
                m_resultsOS = null;
                // Starts the XML error log with a bare opening tag so the setup programs can
                // append server entries to it.
                m_errorFile = createErrorFile();
                if (m_errorFile == null) {
                    util.displayError(super.m_wizard, Res.getString("ERROR_FILE_ERROR"));
                    super.m_wizard.enableButtons(true);
                    return false;
                }
                // Make a policy file for the subscriber installs to read.
                if (ServerUtils.installSubscriber())
                    createPolicyFile();

                ActivityBox installBox;
                // Schema installs run extendSchema instead of the setup programs; both go through
                // doWork on the ActivityBox thread.
                if (super.m_wizard.schemaInstall())
                    installBox = new ActivityBox(super.m_wizard,
                        Res.getString("SUMMARY_EXTENDING_SCHEMA"), this, new Object [] {EXTEND_SCHEMA});
                else
                    installBox = new ActivityBox(super.m_wizard,
                        Res.getString("COPYING_FILES"), this,
                        new Object [] {LAUNCH_INSTALL_SHIELD, tempDir, m_subPassword});

                installBox.show();
                Boolean success = (Boolean)installBox.getReturnObject();

                // A null return, such as from an unknown doWork command, counts as failure.
                installFailed = ((success == null) || !success.booleanValue());

                if (tempDir != null && tempDir.exists())
                    tempDir.delete();

                // Must run before processErrorFile, because the file is not well-formed XML until
                // the closing tag is appended.
                closeErrorFile(m_errorFile);

                // In an upgrade if the installation did not copy the files then do not create the objects
                if (!installFailed || super.m_wizard.createAlways()) {
                    if (super.m_wizard.migrationInstall() || super.m_wizard.fullInstall()) {
                        processErrorFile(m_errorFile);

                        ServerUtils.verifyServers(super.m_wizard.getServers());

                        // Objects are created for full installs that are not support-pack
                        // upgrades, and for migrations.
                        if ((super.m_wizard.createObjects() && !ZFSInstallWizard.isSupportPackUpgrade())
                                || super.m_wizard.migrationInstall()) {
                            // Reopened in append mode because doWork passes m_resultsOS to
                            // ObjectCreator, which writes object results into it.
                            m_resultsOS = openResultsFile();
                            ProgressDialog dialog = new ProgressDialog(super.m_wizard,
                                    Res.getString("CREATING_OBJECTS"), this, CREATE_OBJECTS);
                            dialog.setText("");
                            dialog.setVariableText("");
                            ((WorkerDialog)dialog).show();
                            success = (Boolean)((WorkerDialog)dialog).getReturnObject();
                            // Combined with the earlier result, so a setup failure stays recorded
                            // even if object creation succeeds.
                            installFailed = installFailed ||
                                    ((success == null) || !success.booleanValue());
                            closeFile(m_resultsOS);
                            m_resultsOS = null;
                        }

                        super.m_wizard.startServices(this);

                        // Writes the summary log from the per-server results collected in
                        // m_errorTable.
                        util.createSummaryFile(m_responseFile, m_errorTable);
                    }
                }
                // Reopened to confirm the log is still writable; the writer is closed again just
                // below.
                m_resultsOS = openResultsFile();
                if (m_resultsOS == null) {
                    util.displayError(super.m_wizard, Res.getString("LOG_FILE_ERROR"));
                    super.m_wizard.enableButtons(true);
                    return false;
                }
            }
            closeFile(m_resultsOS);
            m_resultsOS = null;

            // Any recorded error shows the failure message. Without errors, web installs get the
            // web message and successful non-schema installs the normal one; schema installs and
            // failures with no recorded errors get no dialog.
            YesNoDialog ynDialog = null;
            if (!m_errorLogBool){
                if (super.m_wizard.webInstall()) {
                    ynDialog = new YesNoDialog(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                            Res.getString("COMPLETE_WEB_MESSAGE"));
                }
                else if (!super.m_wizard.schemaInstall() && !installFailed) {
                    ynDialog = new YesNoDialog(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                            Res.getString("COMPLETE_MESSAGE"));
                }
            } else {
                ynDialog = new YesNoDialog(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                            Res.getString("COMPLETE_FAILED_MESSAGE"));
            }

            if (ynDialog != null) {
                ynDialog.launch();
                // Yes opens the summary log in notepad; if launching fails, the error names the
                // results log path.
                if (ynDialog.yesPressed()) {
                    // run notepad
                    try {
                        rt.exec("notepad " + super.m_wizard.getSummaryLog().getAbsolutePath());
                    } catch (Exception notepadError) {
                        util.displayError(super.m_wizard, Res.getFormattedString("NOTEPAD_FAILED",
                                super.m_wizard.getResultsLog().getAbsolutePath()));
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable from the install chain is appended to the results log, reopened if
            // needed, with the stack trace going to standard output; the user then sees the
            // failure or web dialog.
            if (m_resultsOS == null)
                m_resultsOS = openResultsFile();
            if (m_resultsOS != null) {
                try {
                    String message = e.getMessage();
                    if (message != null) {
                        m_resultsOS.write(message);
                        m_resultsOS.newLine();
                    }
                    e.printStackTrace(System.out);
                } catch (IOException ioError) {}
            }

            YesNoDialog ynDialog;
            if (super.m_wizard.webInstall()) {
                ynDialog = new YesNoDialog(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                        Res.getString("COMPLETE_WEB_MESSAGE"));
            } else {
                ynDialog = new YesNoDialog(super.m_wizard, Res.getString("COMPLETE_TITLE"),
                        Res.getString("COMPLETE_FAILED_MESSAGE"));
            }
            ynDialog.launch();
            if (ynDialog.yesPressed()) {
                // run notepad
                try {
                    Runtime rt = Runtime.getRuntime();
                    rt.exec("notepad " + super.m_wizard.getSummaryLog().getAbsolutePath());
                } catch (Exception notepadError) {
                    util.displayError(super.m_wizard, Res.getFormattedString("NOTEPAD_FAILED",
                            super.m_wizard.getResultsLog().getAbsolutePath()));
                }
            }
        }

        // Closes a writer the catch block may have left open before the wizard is allowed to
        // close.
        if (m_resultsOS != null)
            closeFile(m_resultsOS);

        super.m_wizard.enableButtons(true);
        return true;
    }

    /**
     * Runs up to two setup executables in sequence, each with the response file as a /u- argument,
     * and reports false if either one fails to start or leaves an error log whose last line fails
     * verifyErrorFile.
     */
    protected Boolean launchInstallShield(String response, File subPassFile, String subPassword) {
        boolean success = true;

        // The setup.dir system property overrides the default location. For example, with no
        // property and user.dir C:\inst, the command is C:\inst\sfiles\setup.exe /u-resp /SMS.
        String sfilesDir = System.getProperty("setup.dir");
        String setupPath = "setup.exe /u-" + response + " /SMS";

        if (sfilesDir == null || sfilesDir.equals(""))
            sfilesDir = System.getProperty("user.dir") + "\\sfiles\\";
        // Ensures a trailing backslash so plain concatenation with setupPath yields a valid path.
        if (!sfilesDir.endsWith("\\"))
            sfilesDir += "\\";

        Runtime rt = Runtime.getRuntime();
        File file = new File(sfilesDir);

        // The first setup runs only for web or migration installs, or when PDS is selected with
        // file copying; otherwise success stays true.
        if ((super.m_wizard.webInstall())
                || (super.m_wizard.migrationInstall())
                || (ServerUtils.installPDS() && super.m_wizard.copyFiles())) {
            try {
                Process process;
                System.out.println("Launching " + file.getAbsolutePath() + "\\" + setupPath);
                process = rt.exec(sfilesDir + setupPath);
                try {
                    // Blocks the ActivityBox worker thread until setup exits, then waits one more
                    // second.
                    process.waitFor();
                    Thread.currentThread().sleep(1000);
                }
                catch (InterruptedException ignore) {
                    System.out.println("Exception thrown:");
                    System.out.println(ignore.getMessage());
                }

                System.out.println("Done waiting for InstallShield.");
                // Checks the error log, which at this point still has no closing tag.
                success = verifyErrorFile(super.m_wizard.getErrorLog());

                // The failure note is appended to the results log, which is opened and closed
                // around this one write.
                if (!success) {
                    try {
                        m_resultsOS = openResultsFile();
                        m_resultsOS.write("The installation did not finish copying the Policy and Distribution files.");
                        m_resultsOS.newLine();
                        closeFile(m_resultsOS);
                    } catch (IOException ioError) {}
                }
            }
            catch (IOException e) {
                util.displayError(super.m_wizard, Res.getString("SUMMARY_BAD_INSTALLSHIELD"));
                e.printStackTrace();
                success = false;
                try {
                    m_resultsOS = openResultsFile();
                    m_resultsOS.write(Res.getString("SUMMARY_BAD_INSTALLSHIELD"));
                    m_resultsOS.newLine();
                    closeFile(m_resultsOS);
                } catch (IOException ioError) {}
            }
        }
        // The inventory and remote-control setup runs two directories above sfilesDir in RMInv,
        // and only when the first step succeeded or was skipped.
        if (success && (ServerUtils.installInventory() || ServerUtils.installRemoteControl())) {
            try {
                Process process;
                System.out.println("Launching " + file.getAbsolutePath() + "\\..\\..\\RMInv\\" + setupPath);
                process = rt.exec(sfilesDir + "\\..\\..\\RMInv\\" + setupPath);
                try {
                    process.waitFor();
                    Thread.currentThread().sleep(1000);
                }
                catch (InterruptedException ignore) {
                    System.out.println("Exception thrown:");
                    System.out.println(ignore.getMessage());
                }

                System.out.println("Done waiting for InstallShield.");
                success = verifyErrorFile(super.m_wizard.getErrorLog());

                if (!success) {
                    try {
                        m_resultsOS = openResultsFile();
                        m_resultsOS.write("The installation did not finish copying the Inventory and Remote Control files.");
                        m_resultsOS.newLine();
                        closeFile(m_resultsOS);
                    } catch (IOException ioError) {}
                }
            }
            catch (IOException e) {
                util.displayError(super.m_wizard, Res.getString("SUMMARY_BAD_INSTALLSHIELD_INV"));
                e.printStackTrace();
                success = false;
                try {
                    m_resultsOS = openResultsFile();
                    m_resultsOS.write(Res.getString("SUMMARY_BAD_INSTALLSHIELD_INV"));
                    m_resultsOS.newLine();
                    closeFile(m_resultsOS);
                } catch (IOException ioError) {}
            }
        }
        return new Boolean(success);
    }

    /**
     * Writes a heading into the results log, saves license data, then hands off to the wizard's
     * object creation with this page as the results sink, so errors come back through addError and
     * hasError.
     */
    protected Boolean createObjects(BufferedWriter os, ProgressDialog progressDialog, Document objectDocument) {
        try {
            if (os != null)
                os.write(new String(Res.lineSeparator +
                    Res.getString("RESULTS_OBJECT_HEADING") + Res.lineSeparator));
        } catch (IOException ioError) {}

        updateLicense();
        return new Boolean(super.m_wizard.doObjectCreation(false, os, progressDialog, 
            objectDocument, m_subPassword, this));
    }

    /**
     * Runs only when the licensing page exists and asks for an update: a null code records an
     * evaluation install date on the tree, otherwise the activation code is saved.
     */
    protected void updateLicense() {
        LicensingPage licensingPage = (LicensingPage)super.m_wizard.getPage("ZFS_LICENSING_PAGE");
        if (licensingPage != null && licensingPage.updateLicense()) {
            // Install License

            String licenseCode = licensingPage.getCode();
            ObjectEntry treeOE = super.m_wizard.getTreeOE();
            if (licenseCode == null)
                ZENLicensing.saveEvaluationInstallDate(treeOE, 2);
            else
                ZENLicensing.saveActivationCode(treeOE, licenseCode, 2);
        }
    }

    /**
     * Replaces any old error log with one that holds only the opening tag and no newline; returns
     * null if the file cannot be written, which finish reports as an error.
     */
    protected File createErrorFile() {
        FileOutputStream fos = null;
        File tempDir = super.m_wizard.getErrorLog();
        if (tempDir.exists())
            tempDir.delete();

        try {
            fos = new FileOutputStream(tempDir);
            fos.write("<ROOT>".getBytes());
            fos.close();
            fos = null;
        }
        catch (FileNotFoundException e) {
            tempDir = null;
        }
        catch (IOException ioError) {
            tempDir = null;
        }

        return tempDir;
    }

    /**
     * Returns true only when the file's last line is the bare opening tag, any closing tag, or a
     * SUCCESS element. For example, lines "<ROOT>", "<PDS>", "</PDS>" end in "</PDS>" and pass. An
     * empty or unreadable file returns false.
     */
    protected boolean verifyErrorFile(File file) {
        BufferedReader r = null;
        String text1;
        String text2;
        boolean ok = false;

        try {
            r = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // Keep track of the last line read.
            text1 = r.readLine();
            text2 = r.readLine();
            while (text2 != null) {
                text1 = text2;
                text2 = r.readLine();
            }
            if (text1 != null)
                ok = text1.equalsIgnoreCase("<ROOT>") || text1.trim().startsWith("</") || text1.trim().equals("<SUCCESS/>");
        } catch (IOException ioError) {
            ioError.printStackTrace();
        } finally {
            try {
                if (r != null)
                    r.close();
            } catch (Exception ignore) {}
        }

        return ok;
    }

    /**
     * Appends the closing tag and a line separator to make the log well-formed XML; write failures
     * are ignored here and show up later as a parse failure in processErrorFile.
     */
    protected void closeErrorFile(File file) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file.getAbsolutePath(), true);
            fos.write(new String("</ROOT>" + Res.lineSeparator).getBytes());
            fos.close();
            fos = null;
        }
        catch (FileNotFoundException e) {}
        catch (IOException ioError) {}
    }

    /**
     * Truncates the results log and returns an open writer that the caller must close, or null on
     * failure; the header is written only when response is non-null.
     */
    protected BufferedWriter createResultsFile(String response) {
        File log = super.m_wizard.getResultsLog();
        BufferedWriter resultsOS = null;

        try {
            // Create the new file
            resultsOS = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(log)));

            // Write the header information
            if (response != null) {
                // Header order: title, date, time, a blank line, the response file line, then
                // another blank line.
                StringBuffer output = new StringBuffer();
                Date date = new Date(System.currentTimeMillis());       // now

                // Date and time information
                output.append(Res.getString("RESULTS_TITLE")).
                    append(Res.lineSeparator);
                // Date line uses the full weekday and month names. The time pattern "h:mm a"
                // counts hours 1 to 12, so 12:05 PM prints as "12:05 PM".
                SimpleDateFormat fmt = new SimpleDateFormat("EEEE, MMMM d, yyyy");
                output.append(Res.getFormattedString("RESULTS_DATE", fmt.format(date))).
                    append(Res.lineSeparator);
                fmt.applyPattern("h:mm a");
                output.append(Res.getFormattedString("RESULTS_TIME", fmt.format(date))).
                    append(Res.lineSeparator);
                output.append(Res.lineSeparator);
                output.append(Res.getFormattedString("RESULTS_FILE", response)).
                    append(Res.lineSeparator);
                output.append(Res.lineSeparator);
                resultsOS.write(output.toString());
            }
        }
        catch (FileNotFoundException e) {
            resultsOS = null;
        }
        catch (IOException ioError) {
            resultsOS = null;
        }

        return resultsOS;
    }

    /**
     * Opens the results log for appending without writing anything; returns null if it cannot be
     * opened.
     */
    protected BufferedWriter openResultsFile() {
        File log = super.m_wizard.getResultsLog();
        BufferedWriter resultsOS = null;

        try {
            // Open the file for appending
            resultsOS = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(log.getAbsolutePath(), true)));
        }
        catch (FileNotFoundException e) {
            resultsOS = null;
        }
        catch (IOException ioError) {
            resultsOS = null;
        }

        return resultsOS;
    }

    /**
     * Accepts null so callers can close whatever writer they hold; close errors are only printed.
     */
    protected void closeFile(BufferedWriter logOS) {
        try {
            if (logOS != null)
                logOS.close();
        }
        catch (IOException ioError) {
            System.out.println(ioError.getMessage());
            ioError.printStackTrace(System.out);
        }
    }

    /**
     * Keys entries by display name. Full installs include servers with at least one selected
     * component, and migrations include servers marked for upgrade; errors reported for any other
     * server are dropped later. Two servers with the same display name share one key, and the
     * later one replaces the earlier.
     */
    protected Hashtable createErrorTable() {
        Hashtable errorTable = new Hashtable();

        Vector servers = super.m_wizard.getServers();
        for (int i = 0; i < servers.size(); i++) {
            Server s = (Server)servers.elementAt(i);
            // Full installation
            if (super.m_wizard.fullInstall()) {
                String[] components = s.componentsToInstall();

                // If any components are selected, add them to the error table.
                if (components != null && components.length > 0)
                    errorTable.put(s.getDisplayName(), new ServerResults(s));
            }
            // Migration installation
            else if (super.m_wizard.migrationInstall() && s.shouldUpgrade()) {
                errorTable.put(s.getDisplayName(), new ServerResults(s));
            }
        }

        return errorTable;
    }

    /**
     * Parses the closed error log without validation; a null file does nothing, and any parse
     * failure is printed and leaves m_errorTable unchanged.
     */
    protected void processErrorFile(File file) {
        if (file != null) {
            try {
                SAXBuilder builder = new SAXBuilder(false);
                // Do not resolve external entities.
                builder.setEntityResolver(new EntityResolver() {
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                Document document = builder.build(file);
                Element root = document.getRootElement();

                // Components are processed in a fixed order; top-level elements with any other
                // name are not read.
                processComponent("PDS", root);
                processComponent("INV_AGENT", root);
                processComponent("REMOTE_MANAGEMENT", root);
                processComponent("PDS_DATABASE", root);
                processComponent("INV_DATABASE", root);
                processComponent("INV_SERVER", root);
                processComponent("INV_PROXY", root);
                processComponent("C1_SNAPINS", root);
            }
            catch (Exception e) {
                System.out.println("Failed to read the error file.");
                System.out.println(e.getMessage());
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Expects component elements holding SERVER elements, each with a NAME and any number of ERROR
     * elements. For example, a PDS element holding a SERVER with NAME srv1 and ERROR " disk full "
     * adds "disk full" under PDS for srv1 and sets m_errorLogBool; errors for names not in the
     * table are only printed.
     */
    protected void processComponent(String component, Element root) {
        List elements = root.getChildren(component);
        for (int i = 0; i < elements.size(); i++) {
            // For each element, there should be multiple servers
            Element e = (Element)elements.get(i);
            List servers = e.getChildren("SERVER");
            for (int j = 0; j < servers.size(); j++) {
                Element serverE = (Element)servers.get(j);
                // Get and use the name of the server
                String serverName = serverE.getChildText("NAME");
                if (serverName != null) {
                    ServerResults s = (ServerResults)m_errorTable.get(serverName);
                    if (s != null) {
                        List errors = serverE.getChildren("ERROR");
                        for (int k = 0; k < errors.size(); k++) {
                            Element errorE = (Element)errors.get(k);
                            String value = errorE.getTextTrim();
                            m_errorLogBool = true;
                            s.addError(component, value);
                        }
                    } else {
                        System.out.println("Ignoring errors for server " + serverName +
                            " and component " + component + " because the server is unknown.");
                    }
                } else {
                    System.out.println("Ignoring errors for unknown server and component " +
                        component);
                }
            }
        }
    }

    /**
     * Does nothing and returns true when the save box is unchecked. Otherwise it requires a
     * non-empty path and a confirmed overwrite, and returns false on any save exception. It needs
     * m_saveBox, which the first Timer event creates.
     */
    protected boolean saveDocument() {
        if (m_saveBox.isSelected()) {
            String saveFile = m_saveText.getText().trim();
            if (saveFile.length() == 0) {
                // No file name entered.
                util.displayError(super.m_wizard, "You must enter a path and file name " +
                    "to save the installation template file.");
                return false;
            }
            File file = new File(saveFile);
            if (file.exists()) {
                YesNoDialog sure = new YesNoDialog(this, Res.getString("FILE_EXISTS_TITLE"),
                    Res.getFormattedString("FILE_EXISTS_MESSAGE", saveFile));
                sure.launch();
                if (sure.noPressed())
                    return false;
            }
            try {
                super.m_wizard.saveDocument(saveFile);
            }
            catch (Exception e) {
                util.displayError(super.m_wizard, Res.getFormattedString("INVALID_FILE",
                    m_saveText.getText().trim()));
                System.out.println(e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * The tree name is passed as one array element, so a name with spaces stays a single argument.
     * extsch.exe and the schema path are resolved against the working directory. Its output is
     * copied to standard output, and a nonzero exit code counts as failure.
     */
    protected boolean extendSchema() {
        // Runs in place of the setup programs for schema installs; the namespace refresh and
        // license update happen whatever exit code the tool returns, and only an exit code of 0
        // yields true.
        boolean status = false;
        try {
            String schemaTree = super.m_wizard.getTreeOE().getName();
            Process process = new ProcessBuilder("extsch.exe", schemaTree, "..\\schema\\schema.txt").redirectErrorStream(true).start();
            // Reads the merged output until the process closes it, which keeps the tool from
            // stalling on a full output pipe before waitFor.
            process.getInputStream().transferTo(System.out);
            int code = process.waitFor();
            super.m_wizard.refreshNamespace(schemaTree);
            updateLicense();
            status = (code == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Handles three sources: the Timer that ends the progress view, the save checkbox, and the
     * browse button.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source instanceof Timer) {
            this.removeAll();
            if (m_firstLayout) {
                topPanel = new JPanel(new BorderLayout(5, 10));
                String summText;
                // The heading text depends on whether this is a migration or a fresh install.
                if (super.m_wizard.migrationInstall()) {
                    summText = Res.getString("UPGRADE_SUMMARY");
                } else {
                    summText = Res.getString("INSTALL_SUMMARY");
                }
                JLabel summaryLabel = new JLabel(summText);
                summaryLabel.setFont(summaryLabel.getFont().deriveFont(Font.BOLD));

                // Allow the TAB key to be passed to the JTextArea so the user can TAB
                // out of it instead of just navigating around in the text area and
                // not knowing he or she is actually on the right page.
                summary = new JTextArea() {
                    public boolean isManagingFocus() {
                        return false;
                    }
                };
                summary.setEditable(false);
                summary.setLineWrap(true);
                summary.setWrapStyleWord(true);

                JComponent scroll = new JScrollPane(summary);
                scroll.setBorder(new BevelBorder(BevelBorder.LOWERED));
                m_saveBox = new JCheckBox();
                Loc.setText(m_saveBox, Res.getString("SAVE_LABEL"));
                m_saveText = new JTextField();
                m_saveText.addKeyListener(this);

                m_saveLabel = new JLabel();
                Loc.setText(m_saveLabel, m_saveText, Res.getString("SAVE_FILE"));
                m_saveButton = new BrowseButton();
                m_saveButton.getAccessibleContext().setAccessibleName("Browse for Template File");
                m_saveButton.getAccessibleContext().setAccessibleDescription("Browse for Template File");

                JPanel saveFilePanel = new JPanel(new BorderLayout(7, 5));
                saveFilePanel.add(m_saveBox, BorderLayout.NORTH);
                saveFilePanel.add(m_saveLabel, BorderLayout.WEST);
                saveFilePanel.add(m_saveText, BorderLayout.CENTER);
                saveFilePanel.add(m_saveButton, BorderLayout.EAST);

                summaryPanel = new JPanel(new BorderLayout(5, 5));
                summaryPanel.add(scroll, BorderLayout.CENTER);

                topPanel.add(summaryLabel, BorderLayout.NORTH);
                // The save panel is added only for full installs that are not support-pack
                // upgrades; otherwise the box exists but stays hidden and unchecked, so
                // saveDocument returns true.
                if (super.m_wizard.fullInstall() && !ZFSInstallWizard.isSupportPackUpgrade())
                    topPanel.add(saveFilePanel, BorderLayout.CENTER);
                topPanel.add(new com.novell.application.installwizard.DescriptionText(
                        Res.getString("SUMMARY_DESCRIPTION"), this.getBackground()), BorderLayout.SOUTH);

                m_saveBox.addActionListener(this);
                m_saveButton.addActionListener(this);

                // The path controls start disabled and follow the checkbox state from here on.
                m_saveBox.setSelected(false);
                m_saveLabel.setEnabled(false);
                m_saveText.setEnabled(false);
                m_saveButton.setEnabled(false);
                m_firstLayout = false;
            }
            // Each Timer event refreshes the text from the current generator thread and enables
            // Finish, ending the state set up in onActivate.
            summary.setText(workThread.getSummaryString());
            ((NWizard)super.m_wizard).setFinishButton(true);
            add(topPanel, BorderLayout.NORTH);
            add(summaryPanel, BorderLayout.CENTER);
            updateUI();
        } else if (source == m_saveBox) {
            // The label, text field and browse button are enabled together so a path can be
            // entered only while saving is selected.
            boolean doSave = m_saveBox.isSelected();
            m_saveLabel.setEnabled(doSave);
            m_saveText.setEnabled(doSave);
            m_saveButton.setEnabled(doSave);
        } else if (source == m_saveButton) {
            // The chooser opens in the wizard's temp directory, and an approved choice fills the
            // path field with its absolute path.
            JFileChooser fc = new NFileChooser(ZFSInstallWizard.getTempDir().getAbsolutePath());
            if (fc.showSaveDialog(super.m_wizard) == JFileChooser.APPROVE_OPTION)
                m_saveText.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Loads a GIF by absolute classpath path; for example, "ProgressAnimation" resolves to
     * ".../images/ProgressAnimation.gif". It returns null and prints to standard error when the
     * resource is absent.
     */
    public static ImageIcon getImageIcon(Object app, String gifFile) {
        ImageIcon imageIcon = null;
        Image image = null;
        URL url = null;
        String urlString = "/com/novell/application/servman/admin/ssp/classes/common/images/" +
                            gifFile + ".gif";

        url = (app.getClass()).getResource(urlString);

        if ( url != null )
          {
            image  = Toolkit.getDefaultToolkit().getImage( url );
            imageIcon = new ImageIcon( image );
          }
        else
          {
            System.err.println("Could not load image " + urlString);
          }

        return imageIcon;
    }

    protected String getPageName() {
        return "ZFS_SUMMARY_PAGE";
    }

    /**
     * This page contributes nothing to the summary or response file output; each of these four
     * methods returns null.
     */
    public StringBuffer getSummaryOutput() {
        return null;
    }

    public StringBuffer getServerResponseFileOutput(Server server){
        return null;
    }

    public StringBuffer getGlobalResponseFileOutput(){
        return null;
    }

    public StringBuffer getPageResponseFileOutput() {
        return null;
    }

    /**
     * Only the thread that doWork named "Create Objects" is handled: it sets the flag, signals
     * DSCreationUtil, interrupts the thread and returns false. Any other thread returns true.
     */
    public boolean interrupt(Thread t) {
        if (t.getName().equals("Create Objects")) {
            synchronized (m_bInterrupted) {
                m_bInterrupted = new Boolean(true);
            }
            com.novell.application.installwizard.dsutil.DSCreationUtil.interrupt();
            t.interrupt();
            return false;
        }
        return true;
    }

    /**
     * Always returns true.
     */
    public boolean killThread() {
        return true;
    }

    /**
     * Dispatches by reference identity on args[0] and names the worker thread so interrupt can
     * recognize it; for the setup command, args[1] and args[2] come from the array finish builds.
     * An unknown command returns null, which finish treats as failure.
     */
    public Object doWork(Object [] args, WorkerDialogInterface dialog) {
        if (args[0] == LAUNCH_INSTALL_SHIELD) {
            Thread.currentThread().setName("Wait for InstallShield");
            return launchInstallShield(m_responseFile, (File)args[1], (String)args[2]);
        } else if (args[0] == EXTEND_SCHEMA) {
            Thread.currentThread().setName("Wait for ExtendSchema");
            return new Boolean(extendSchema());
        } else if (args[0] == CREATE_OBJECTS) {
            Thread.currentThread().setName("Create Objects");
            //Set back to normal
            synchronized (m_bInterrupted) {
                m_bInterrupted = new Boolean(false);
            }
            // Object creation runs on a second thread, and this worker blocks in join so a cancel
            // that interrupts this thread reaches it.
            return new ObjectCreator().doObjectCreation(m_resultsOS, (ProgressDialog)dialog);
        } else if (args[0] == CREATE_RESPONSE_FILE) {
            Thread.currentThread().setName("Create Response File");
            return super.m_wizard.createResponseFile((ProgressDialog)dialog);
        }
        return null;
    }

    /**
     * Writes the default database policy file into the temp directory for subscriber installs; it
     * is skipped when no database address is set, and a partial file is deleted on failure.
     */
    public void createPolicyFile() {
        File dbPolicyFile = new File(ZFSInstallWizard.getTempDir(), "defaultDB");
        String dbIP_DNS = TEDDatabasePage.getInstance().getDatabaseAddress();
        if (dbIP_DNS != null) {
            try {
                DSCreationUtil.createPolicyFile(dbPolicyFile, dbIP_DNS);
            }
            catch (Exception e) {
                System.out.println("Failed to create the database policy file for the subscribers.");
                e.printStackTrace();
                dbPolicyFile.delete();
            }
        }
    }

    /**
     * Runs object creation on its own daemon thread while the calling worker waits in join.
     * retValue stays null if the thread ends without finishing, and finish reads null as failure.
     */
    private class ObjectCreator implements Runnable {

        BufferedWriter os;
        ProgressDialog pDialog;
        Boolean retValue;
        Thread objectCreator;

        public void run() {
            // Builds the object document from the wizard's servers just before creation, so it
            // reflects the final server list.
            Document objectDocument = com.novell.application.installwizard.
                    ServerUtils.buildObjectDocument(SummaryPage.this.m_wizard.getServers());

            retValue = createObjects(os, pDialog, objectDocument);
        }

        private Boolean doObjectCreation(BufferedWriter o, ProgressDialog dialog) {
            os = o;
            pDialog = dialog;

            objectCreator = new Thread(this);
            objectCreator.setDaemon(true);
            objectCreator.start();

            // Blocks the Create Objects worker until creation ends or the wait is interrupted.
            join(0);
            return retValue;
        }

        /**
         * Each interrupt of the waiting thread is passed on to the creator and the wait restarts.
         * After five retries, the sixth interrupt (repeats equal to 5) stops the creator thread.
         */
        private void join(int repeats) {
            try {
                objectCreator.join();
            }
            catch (InterruptedException e) {
                objectCreator.interrupt();
                if (repeats < 5)
                    join(repeats + 1);
                else
                    objectCreator.stop();
            }
        }
    }

    /**
     * Truncates the summary log of the wizard singleton and writes the same header as
     * createResultsFile when responseFile is non-null; returns the open writer, or null on
     * failure, and the caller must close it.
     */
    protected static BufferedWriter createSummaryFile(String responseFile, String sumString)
    {
        File log = ZFSInstallWizard.getInstance().getSummaryLog();
        BufferedWriter writer = null;
        
        try
        {
            writer = new BufferedWriter ( new OutputStreamWriter ( new FileOutputStream ( log ) ) );

            if ( responseFile != null )
            {
                StringBuffer output = new StringBuffer ();
                Date date = new Date ( System.currentTimeMillis() );       // Now
                
                //Date and Time information
                output.append ( Res.getString ( "RESULTS_TITLE" ) ).append ( Res.lineSeparator );
                SimpleDateFormat fmt = new SimpleDateFormat ( "EEEE, MMMM d, yyyy" );
                output.append ( Res.getFormattedString ( "RESULTS_DATE", fmt.format ( date ) ) )
                        .append ( Res.lineSeparator );
                
                fmt.applyPattern ( "h:mm a" );
                
                output.append ( Res.getFormattedString ( "RESULTS_TIME", fmt.format ( date ) ) )
                        .append ( Res.lineSeparator );
                output.append ( Res.lineSeparator );
                output.append ( Res.getFormattedString ( "RESULTS_FILE", responseFile ) )
                        .append ( Res.lineSeparator );
                output.append ( Res.lineSeparator  );
                
                writer.write(output.toString() );
                
                
            }
        }
        
        catch ( FileNotFoundException e )
        {
            writer = null;
        }
        
        catch ( IOException ioError )
        {
            writer = null;
        }
        
        return writer;
    }

    /**
     * Only key releases matter; presses and typed keys are ignored.
     */
    public void keyPressed(KeyEvent e) {
        return;
    }

    //Allow Enter key to press finish.
    public void keyReleased(KeyEvent e) {
        // Only Enter released in the save path field triggers Finish.
        if ((e.getSource() == m_saveText) && (e.getKeyCode() == KeyEvent.VK_ENTER))
            ((NWizard)super.m_wizard).finishButtonPressed();
    }

    public Component getLastFocusableComponent() {
        return summary;
    }

    public void keyTyped(KeyEvent e) {
        return;
    }

    /**
     * Called during object creation. It sets the error flag even when the server is not in the
     * table, and then drops the message.
     */
    public void addError(String name, String component, String msg) {
        m_errorLogBool = true;
        ServerResults s = (ServerResults)m_errorTable.get(name);
        if (s != null)
            s.addError(component, msg);
    }

    /**
     * Returns false for servers that are not in the table.
     */
    public boolean hasError(String name, String component) {
        ServerResults s = (ServerResults)m_errorTable.get(name);
        if (s != null)
            return s.hasError(component);
        return false;
    }

    /**
     * Collects the error messages for one server, grouped by component key in insertion order;
     * hasError becomes true on the first message for any component.
     */
    static class ServerResults {

        boolean hasError = false;
        private Hashtable hash = new Hashtable();
        Server server;

        public ServerResults(Server s) {
            server = s;
        }

        public boolean hasError(String component) {
            Vector v = (Vector)hash.get(component);
            return (v != null && v.size() > 0);
        }

        public void addError(String component, String errorMessage) {
            Vector v = (Vector)hash.get(component);
            if (v == null) {
                v = new Vector();
                hash.put(component, v);
                hasError = true;
            }
            v.add(errorMessage);
        }

        /**
         * Writes GENERIC messages first, unindented, then a heading plus four-space-indented lines
         * for each known component in a fixed order, then a blank line. Messages under other keys
         * are not written. For example, addError("PDS", "disk full") produces the PDS heading
         * followed by "    disk full".
         */
        public void outputResults(BufferedWriter os) throws IOException {
            if (hasError) {
                Vector v;
                v = (Vector)hash.get("GENERIC");
                if (v != null) {
                    for (int i = 0; i < v.size(); i++) {
                        os.write(v.get(i).toString());
                        os.newLine();
                    }
                }
                v = (Vector)hash.get("PDS");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Policy and Distribution Services:");
                    os.newLine();
                    outputVector(os, v);
                }
                v = (Vector)hash.get("INV_AGENT");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Inventory Agent:");
                    os.newLine();
                    outputVector(os, v);
                }

                v = (Vector)hash.get("REMOTE_MANAGEMENT");
                if (v != null) {
                    os.write("The following error(s) occurred installing Remote Management:");
                    os.newLine();
                    outputVector(os, v);
                }
                v = (Vector)hash.get("PDS_DATABASE");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Server Management Database:");
                    os.newLine();
                    outputVector(os, v);
                }
                v = (Vector)hash.get("INV_DATABASE");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Inventory Database:");
                    os.newLine();
                    outputVector(os, v);
                }
                v = (Vector)hash.get("INV_SERVER");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Inventory Server:");
                    os.newLine();
                    outputVector(os, v);
                }

                v = (Vector)hash.get("INV_PROXY");
                if (v != null) {
                    os.write("The following error(s) occurred installing the Inventory Proxy:");
                    os.newLine();
                    outputVector(os, v);
                }
                v = (Vector)hash.get("C1_SNAPINS");
                if (v != null) {
                    os.write("The following error(s) occurred installing the ConsoleOne Snapins:");
                    os.newLine();
                    outputVector(os, v);
                }
            } else {
                os.write("All components were installed successfully.");
                os.newLine();
            }
            os.newLine();
        }

        private void outputVector(BufferedWriter os, Vector v) throws IOException {
            for (int i = 0; i < v.size(); i++) {
                os.write("    " + v.get(i));
                os.newLine();
            }
        }
    }
}
