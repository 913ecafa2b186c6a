/*
 * Builds and runs a wizard page where the user picks which of three services to license and where
 * the license files are, then checks those licenses when Next is pressed. The constructor builds a
 * three-row checkbox grid, a skip checkbox and an editable path combo box filled from the message
 * file. Item and focus events keep the Next button and the label highlight in step with the
 * checkboxes. onNext checks the input, turns the chosen path into a license directory on the
 * shared configuration node, sets static service flags on BMLicenseConfiguration and calls
 * bcapijv.ValidateBMLicenses, writing the result to the install log. The static selection bit mask
 * holds the requested services between calls and is passed into that validation call.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import unnamed.bcapijv;

/*
 * 
 * This class provides the panel used for license installation. It lets
 * the user select the services and a license location.
 * 
 */
public class BMServiceLicenseUI
    extends PropertyPanel
    implements ItemListener, FocusListener, ActionListener
{
    /**
     * Configuration node that receives licenseLocation, skipLicenses and validateLicenses from
     * onNext and copyLicenseFiles.
     */
    BMLicenseConfiguration productNode;
    BaseRequirementsCheck baseReqChk;

    /**
     * onNext disposes this box and sets it to null on each validation outcome; the null checks are
     * needed because nothing shown here creates it.
     */
    PleaseWaitBox pwbx;
    /**
     * Localized message source; onNext builds it again on each call.
     */
    PropertiesMsgFile mf;
    ResponseFile rf;
    ToolKit tk;
    Font font;

    MultiLineLabel serviceLabel;

    JLabel licenseLocationText;
    JTextField licenseLocationPath = null;

    JCheckBox skipLicense;

    /**
     * Editable path list: index 0 holds the floppy path, index 1 the trial path from the message
     * file, and index 2 the shipping path or the last folder picked with the browse button.
     */
    JComboBox licensePathComboBox;
    BMComboBoxEditor licensePathComboBoxEditor;

    /**
     * Bit flags ORed into selection; firewall gives 0x1 and VPN 0x2, so both services together
     * give 0x3.
     */
    public static final int BMFW = 0x1;
    public static final int BMVPN = 0x2;

    /**
     * Static, so all instances share one mask; the code here only sets bits with |= and never
     * clears them, so bits set by an earlier Next press stay set.
     */
    static int selection = 0x0;
    /**
     * Bit added to selection when validation returns 2; with both services chosen, 0x3 becomes
     * 0xB.
     */
    public static final int ACTIVATION_KEY_REQD = 0x00000008;

    private JPanel gridWrapper;
    private JPanel grid;
    private JPanel[] servicelistPanel;
    private JCheckBox[] serviceCheckBoxes;
    private MultiLineLabel[] allserviceLabels;

    /**
     * True when at least one service box is checked; itemStateChanged passes it to the panel
     * manager.
     */
    private boolean nextButtonEnabled = false;

    private JButton fileDialogueLaunchButton;
    private JFileChooser fileChooser;
    private static boolean keyCheckBox_wasEnabled = false;

    static String srcLicensePath;
    static String floppyLicensePath;
    static String shippingLicensePath;

    boolean displayed = false;
    boolean firstTime = true;

    /**
     * TextEventHandler sets this to true when the trimmed path text is blank and to false
     * otherwise.
     */
    boolean empty = true;

    /**
     * License location that onNext stores when the trial path is chosen; copyLicenseFiles creates
     * this directory and copies into it.
     */
    String licTempDir = "sys:\\ni\\update\\license\\bmlic";
    /**
     * Target folder for the shipping license file that onNext copies; the folder is then stored as
     * the license location.
     */
    String licShipDir = "sys:\\ni\\update\\license\\bmshplic";
    String licSysdir = "sys:\\";

    /**
     * Activation key passed to validation; when it is null, onNext gives it a default string
     * first.
     */
    String keyString = null;
    private static int keyLength = 26;

    static String bmMsgFile = "bm"; //NOXLATE

    /**
     * Loads localized text, builds the widgets and places them with an XmFormLayout whose
     * constraint string comes from the message file, using the name given to each add call.
     */
    BMServiceLicenseUI(BMLicenseConfiguration productNode, String idKey,
        String _panelTitle, String _panelHelp, String contextKey) {

        super(_panelTitle, _panelHelp, contextKey);

        this.productNode = productNode;
        tk = new ToolKit();
        font = tk.getFont();
        rf = tk.getResponseFile();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                bmMsgFile, null); //NOXLATE

        // These path fields are static, so each new instance overwrites them with its own locale's
        // text.
        srcLicensePath = mf.getMessage("BorderManager.TrialLicensePath"); //NOXLATE

        shippingLicensePath = mf.getMessage("BorderManager.ShippingLicensePath"); //NOXLATE

        floppyLicensePath = "A:\\license"; //NOXLATE


        // Entry i labels checkbox i, so this order decides which box onNext maps to the fw, vpn
        // and nmas flags.
        String[] sLabel = new String[3];
        // get the message resource strings for the three services.
        sLabel[0] = mf.getMessage("BorderManager.firewallCachingServices"); //NOXLATE
        sLabel[1] = mf.getMessage("BorderManager.VPNServices"); //NOXLATE
        sLabel[2] = mf.getMessage("BorderManager.authenticationServices"); //NOXLATE

        gridWrapper = new JPanel();
        gridWrapper.setBorder(new EtchedBorder());
        gridWrapper.setFont(font);

        serviceLabel = new MultiLineLabel(mf.getMessage("ServiceLicenses.title")); //NOXLATE
        serviceLabel.setFont(font);
        serviceLabel.setSize(300, 25);

        skipLicense = new JCheckBox(mf.getMessage("ServiceLicenses.skipLicense"), false); //NOXLATE
        skipLicense.addItemListener(this);
        skipLicense.addFocusListener(this);
        skipLicense.addKeyListener(this);
        skipLicense.setFont(font);

        licenseLocationText = new JLabel(mf.getMessage("ServiceLicenses.licenseLocation")); //NOXLATE
        licenseLocationText.setFont(font);

        // file browser button
        JTextField licenseLocation = null;

        ImageIcon icon = new ImageIcon("sys:\\ni\\update\\data\\open24.gif"); //NOXLATE
        fileDialogueLaunchButton = new JButton(icon);
        fileDialogueLaunchButton.addActionListener(this);

        licensePathComboBox = new JComboBox();
        licensePathComboBox.setFont(font);

        licensePathComboBox.setMaximumRowCount(3);
        licensePathComboBox.setSize(300, 30);

        // The custom editor is kept in a field so that actionPerformed and itemStateChanged can
        // put it back on the combo box.
        licensePathComboBoxEditor = new BMComboBoxEditor(licensePathComboBox);
        licensePathComboBoxEditor.getEditorComponent().setFont(font);

        licensePathComboBox.setEditor(licensePathComboBoxEditor);
        licensePathComboBox.setEditable(true);

        licensePathComboBox.addItem(floppyLicensePath);
        licensePathComboBox.addItem(srcLicensePath);
        licensePathComboBox.addItem(shippingLicensePath);

        // The trial path at index 1 is the starting choice.
        licensePathComboBox.setSelectedIndex(1);

        /*
         * grid is a panel that lists the services. 
         */
        grid = new JPanel();
        // Three rows and one column with no gaps, one row for each service.
        grid.setLayout(new GridLayout(3, 1, 0, 0));

        servicelistPanel = new JPanel[3];
        serviceCheckBoxes = new JCheckBox[3];
        allserviceLabels = new MultiLineLabel[3];

        for (int i = 0; i < 3; i++) { // create the grid panel.
            servicelistPanel[i] = new JPanel();
            serviceCheckBoxes[i] = new JCheckBox();
            // Every service starts checked, so the page can go forward without any change by the
            // user.
            serviceCheckBoxes[i].setSelected(true);
            serviceCheckBoxes[i].addItemListener(this);
            serviceCheckBoxes[i].addFocusListener(this);
            serviceCheckBoxes[i].addKeyListener(this);

            allserviceLabels[i] = new MultiLineLabel(sLabel[i]);
            allserviceLabels[i].setSize(300, 35);
            allserviceLabels[i].setFont(font);

            servicelistPanel[i].add(serviceCheckBoxes[i]);
            servicelistPanel[i].add(allserviceLabels[i]);
            grid.add(servicelistPanel[i]);
        }

        // authentication services are always selected.
        serviceCheckBoxes[2].setEnabled(false);
        // The etched border on gridWrapper frames the three service rows as one group.
        gridWrapper.add(grid); // add grid panel to gridWrapper panel.

        setLayout(
            new XmFormLayout(mf.getMessage("BMServiceLicenseUI.LayoutConstraints"))); //NOXLATE

        add("ServiceLabel", serviceLabel); //NOXLATE

        add("GridWrapper", gridWrapper); //NOXLATE

        add("SkipLicense", skipLicense); //NOXLATE
        add("LicenseLocationText", licenseLocationText); //NOXLATE
        add("LicensePathComboBox", licensePathComboBox); //NOXLATE
        add("FileChooseButton", fileDialogueLaunchButton); //NOXLATE
    }

    /*
     * Highlights the label of the service checkbox that gained focus. 
     */

    public void focusGained(FocusEvent fe)
    {
        // Only the label of the box that gained focus gets the one-pixel line border; the others
        // get a one-pixel empty border with the same insets, so the labels do not shift as the
        // highlight moves. Focus on skipLicense matches no box and clears all three.
        for (int i = 0; i < 3; i++) {
            if (fe.getSource() == serviceCheckBoxes[i]) {

                allserviceLabels[i].requestFocus();
                allserviceLabels[i].setBorder(
                    new LineBorder(new Color(70, 25, 200), 1));
            }
            else {
                allserviceLabels[i].setBorder(new EmptyBorder(1, 1, 1, 1));
            }
        }
    }

    public void focusLost(FocusEvent fe) {
        // do nothing.
    }

    /**
     * The file chooser opens for any action event. Only an approved choice from the browse button
     * is used: a directory stays as it is, and a file gives its parent folder, so picking
     * A:\x\lic.nlf yields A:\x.
     */
    public void actionPerformed(ActionEvent actione) {
        final JFrame parent = null;
        JFileChooser chooser = null;
        int returnVal;

        chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        returnVal = chooser.showOpenDialog(getParent());
        if (actione.getSource() == fileDialogueLaunchButton) {
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                System.out.println("The return value == APPROVE_OPTION\n"); //NOXLATE

                String ps = null;
                if (chooser.getSelectedFile().isDirectory()) {
                    ps = chooser.getSelectedFile().getPath();
                }
                else {
                    ps = chooser.getSelectedFile().getParent();
                }

                System.out.println("selected path is = " + ps + ""); //NOXLATE

                // The custom editor is set again before the list changes, so the shown text
                // follows the new selection.
                licensePathComboBox.setEditor(licensePathComboBoxEditor);

                // Replaces whatever is at index 2 with the chosen path and selects it, so the
                // floppy and trial entries at indexes 0 and 1 stay in place.
                licensePathComboBox.removeItemAt(2);
                licensePathComboBox.insertItemAt(ps, 2);
                licensePathComboBox.setSelectedIndex(2);
                licensePathComboBox.updateUI();
            }
            else {
                System.out.println("The return value != APPROVE_OPTION\n"); //NOXLATE
            }
        }
    }

    /**
     * Clears every label highlight and always lets the wizard go back.
     */
    public boolean onBack() {

        for (int i = 0; i < 3; i++) {
            allserviceLabels[i].setBorder(new EmptyBorder(1, 1, 1, 1));
        }
        return true;
    }

    /**
     * The function fires on clicking the next button. It checks if the service checkboxes are selected.
     * If no service, it returns false. It also checks if the skip license checkbox is selected or not, if not
     * it also checks for a license location path, if no path selected, it returns false.
     *
     */
    public boolean onNext() {
        tk = new ToolKit();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),
                bmMsgFile, null); //NOXLATE

        // Runs before any input check, so the old files are deleted even when this call then
        // refuses Next.
        deleteOldBcapiFiles();

        for (int i = 0; i < 3; i++) {
            allserviceLabels[i].setBorder(new EmptyBorder(1, 1, 1, 1));
        }

        // The editor text is compared to "" without trimming, so text of only spaces gets past
        // this check; the branches below trim it.
        if ((!skipLicense.isSelected() && licensePathComboBox.getEditor()
                                                                 .getItem()
                                                                 .equals(""))) {
            final JFrame parent = null;
            final WizardFrame ui = tk.getDriverUI();
            JFrame temp = ui;

            if (ui == null) {
                temp = new JFrame();
            }

            new MessageBox(temp, mf.getMessage("BorderManager.warning"),
                mf.getMessage("ErrorMsg.noLicensePath"), 3,
                3);

            return false;
        }

        // Refuses Next when no service is checked, matching the Next-button rule in
        // itemStateChanged.
        if (!serviceCheckBoxes[0].isSelected() &&
                !serviceCheckBoxes[1].isSelected() &&
                !serviceCheckBoxes[2].isSelected()) {
            final JFrame parent = null;
            final WizardFrame ui = tk.getDriverUI();
            JFrame temp = ui;

            if (ui == null) {
                temp = new JFrame();
            }

            new MessageBox(temp, mf.getMessage("BorderManager.warning"),
                mf.getMessage("ErrorMsg.mustSelect"), 3,
                3);

            return false;
        }

        if (!skipLicense.isSelected()) {
            // The trimmed text is compared to the trial and shipping paths ignoring case. If
            // neither matches, the combo box's selected item is used rather than the editor text.
            if ((licensePathComboBox.getEditor().getItem().toString().trim()).equalsIgnoreCase(
                        srcLicensePath)) {
                productNode.licenseLocation = licTempDir;
            }
            else if ((licensePathComboBox.getEditor()
                                             .getItem()
                                             .toString()
                                             .trim()).equalsIgnoreCase(
                        shippingLicensePath)) {
                // This local toolkit hides the tk field inside this branch only.
                ToolKit tk = new ToolKit();

                CopyEngine copyEngineobj = new CopyEngine();

                String str = tk.getSourcePath();
                System.out.println("Path = " + str + ""); //NOXLATE

                String licenseFileName = "nbm38lic.nlf"; //NOXLATE

                // The license file is taken from LICENSES\REGULAR under the install source path.
                str += "\\LICENSES\\REGULAR"; //NOXLATE

                try {
                    // A failed copy is only printed; licShipDir is still stored as the license
                    // location.
                    copyEngineobj.copy(licenseFileName, str, licShipDir);
                } catch (Exception e) {
                    System.out.println("Error copying Shipping License:"); //NOXLATE
                    e.printStackTrace(System.out);
                }
                productNode.licenseLocation = licShipDir;
            }
            else {
                productNode.licenseLocation = (String) licensePathComboBox.getSelectedItem();
            }

            System.out.println("License location = " +
                productNode.licenseLocation + ""); //NOXLATE
        }
        else {
            System.out.println("SKIP LICENSES SELECTED"); //NOXLATE
        }

        // Stored whether or not a path was checked, so later steps can tell that licensing was
        // skipped.
        productNode.skipLicenses = skipLicense.isSelected();

        // the licenses are selected on the basis of the selected services.
        BMLicenseConfiguration.fw = serviceCheckBoxes[0].isSelected();
        BMLicenseConfiguration.vpn = serviceCheckBoxes[1].isSelected();
        BMLicenseConfiguration.nmas = serviceCheckBoxes[2].isSelected();

        if (BMLicenseConfiguration.fw == true) {
            selection |= BMFW;
        }

        if (BMLicenseConfiguration.vpn == true) {
            selection |= BMVPN;
        }

        // Called only after the three service flags are set for this page.
        TCPIPVersionCheck.setReqdTCPIPVersions();

        if (skipLicense.isSelected()) {
            // Each install log entry uses serialNo as its number, and serialNo is increased after
            // every write so entries are numbered in order.
            NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),
                mf.getMessage("InstLog.lic"), //NOXLATE
                mf.getMessage("InstLog.WARNING"), //NOXLATE
                mf.getMessage("InstLog.licskip"), //NOXLATE
                mf.getMessage("InstLog.liclink")); //NOXLATE
            NBM_InstLog.serialNo++;
        }

        if (!skipLicense.isSelected()) { // validate the licenses unless license installation is skipped.
            int r;

            // default keystring.
            try {
                // A key already set by an earlier call is kept and reused.
                if (keyString == null) {
                    keyString = "ACTIVATION_KEY_PLACEHOLDER";
                }

                System.out.println("Selection = " + selection + "Lic Location" +
                    productNode.licenseLocation + "Keystring =" + "****"); //NOXLATE

                // the firewall and VPN services are always requested together.
                selection |= BMFW;
                selection |= BMVPN;

                // Result codes: 1 accepts the licenses and lets the wizard move on, 2 asks for an
                // activation key and stays on the page, and any other value shows an error, writes
                // a log entry and stays.
                r = bcapijv.ValidateBMLicenses(selection,
                        productNode.licenseLocation, keyString);
            } catch (Exception licenseException) {
                final JFrame parent = null;
                final WizardFrame ui = tk.getDriverUI();
                JFrame temp = ui;

                if (ui == null) {
                    temp = new JFrame();
                }

                System.out.println("An exception is thrown"); //NOXLATE

                new MessageBox(temp, mf.getMessage("BorderManager.error"),
                    mf.getMessage("ErrorMsg.validateLicenses"),
                    3, 3);

                if (pwbx != null) {
                    pwbx.dispose();
                    pwbx = null;
                }

                BMLicenseConfiguration.userName = null;
                BMLicenseConfiguration.treeName = null;
                BMLicenseConfiguration.serverContext = null;
                BMLicenseConfiguration.serverName = null;
                productNode.licenseLocation = null;

                productNode.skipLicenses = true;

                productNode.validateLicenses = false;

                return true;
            }

            // The page stays open, so pressing Next again runs validation with the activation-key
            // bit now set in selection.
            if (r == 2) {
                System.out.println("r = " + r + ""); //NOXLATE

                if (pwbx != null) {
                    pwbx.dispose();
                    pwbx = null;
                }

                final JFrame parent = null;
                final WizardFrame ui = tk.getDriverUI();
                JFrame temp = ui;

                if (ui == null) {
                    temp = new JFrame();
                }

                new MessageBox(temp,
                    mf.getMessage("Activation Key Required"),
                    mf.getMessage("LicenseMsg.activationKeyReqd"),
                    3, 3);
                selection = selection | ACTIVATION_KEY_REQD; // mark that an activation key is required.
                return false;
            }
            else if (r != 1) {
                System.out.println("r = " + r + ""); //NOXLATE

                if (pwbx != null) {
                    pwbx.dispose();
                    pwbx = null;
                }

                final JFrame parent = null;
                final WizardFrame ui = tk.getDriverUI();
                JFrame temp = ui;

                if (ui == null) {
                    temp = new JFrame();
                }

                new MessageBox(temp, mf.getMessage("BorderManager.error"),
                    mf.getMessage("ErrorMsg.validateLicenses"),
                    3, 3);

                // Marked as not checked before the failure is logged, so the node does not keep
                // true from an earlier successful run.
                productNode.validateLicenses = false;
                NBM_InstLog.writeToNBM_Inst(String.valueOf(
                        NBM_InstLog.serialNo), mf.getMessage("InstLog.lic"), //NOXLATE
                    mf.getMessage("InstLog.ERROR"), //NOXLATE
                    mf.getMessage("InstLog.licinvalid"), //NOXLATE
                    mf.getMessage("InstLog.liclink")); //NOXLATE
                NBM_InstLog.serialNo++;

                return false;
            }
            else if (r == 1) {
                System.out.println("r = " + r + ""); //NOXLATE
                NBM_InstLog.writeToNBM_Inst(String.valueOf(
                        NBM_InstLog.serialNo), mf.getMessage("InstLog.lic"), //NOXLATE
                    mf.getMessage("InstLog.OK"), "", ""); //NOXLATE
                NBM_InstLog.serialNo++;

                if (pwbx != null) {
                    pwbx.dispose();
                    pwbx = null;
                }

                // Only this path sets validateLicenses to true.
                productNode.validateLicenses = true;
            }
        }

        return true;
    }

    /**
     * Returns the displayed flag, which starts as false.
     */
    public boolean hasBeenDisplayed() {
        return displayed;
    }

    /**
     * Each path is first passed through BMUtil.makeFileDeletable and the path it returns is
     * deleted. File.delete returns false for a missing file instead of throwing, so absent files
     * do not stop the steps that follow.
     */
    protected void deleteOldBcapiFiles() {

        /************************************************************************
         * Delete any old bcapi files.
         ************************************************************************/
        String f1 = BMUtil.makeFileDeletable("sys:\\system\\bcapi.nlm"); //NOXLATE
        File x1 = new File(f1);
        x1.delete();

        String f2 = BMUtil.makeFileDeletable("sys:\\ni\\bin\\bcapi.nlm"); //NOXLATE
        File x2 = new File(f2);
        x2.delete();

        String f3 = BMUtil.makeFileDeletable("sys:\\ni\\bin\\bcapijv.nlm"); //NOXLATE
        File x3 = new File(f3);
        x3.delete();

        String f4 = BMUtil.makeFileDeletable("sys:\\ni\\lib\\bcapijv.class"); //NOXLATE
        File x4 = new File(f4);
        x4.delete();
    }

    /**
     * Creates licTempDir (mkdir makes only the last folder level) and copies every listed file
     * from the source into it. If listing fails, the enumeration stays null, an error box is shown
     * and validateLicenses is set to false; errors while copying are ignored.
     */
    protected void copyLicenseFiles(String sourceLicensePath)
        throws Exception {
        File temDirectory = new File(licTempDir);
        temDirectory.mkdir();

        FileLocation sourceLocLic = null;
        FileLocation destLocLic = null;
        sourceLocLic = new FileLocation(sourceLicensePath);
        destLocLic = new FileLocation(temDirectory.getPath());

        Enumeration licFileLisSource = null;
        // Validation runs outside the try blocks, so any exception it throws goes to the caller
        // through the throws clause.
        sourceLocLic.validate(true, false);

        try {
            licFileLisSource = sourceLocLic.list();
        } catch (InstallException exception) {
        }

        if (licFileLisSource != null) {
            try {
                BMUtil.copyAnyFiles(licFileLisSource, sourceLocLic,
                    sourceLocLic.getLocalPath(), destLocLic);
            } catch (InstallException iexp) {
            }
        }
        else {
            final JFrame parent = null;
            final WizardFrame ui = tk.getDriverUI();
            JFrame temp = ui;

            if (ui == null) {
                temp = new JFrame();
            }

            new MessageBox(temp, mf.getMessage("BorderManager.error"),
                mf.getMessage("ErrorMsg.validateLicenses"), 3,
                3);

            productNode.validateLicenses = false;
        }
    }

    /**
     * The title is compared with the localized error title; error titles open the box with style
     * arguments 3 and 3, and all other titles with 3 and 1.
     */
    protected void popUpInstallInfo(String msgTitle, String msgBody) {
        final JFrame parent = null;
        final ToolKit tkObj = new ToolKit();
        final WizardFrame ui = tkObj.getDriverUI();
        JFrame temp = ui;

        if (ui == null) {
            temp = new JFrame();
        }

        if (msgTitle.equals(
                    new PropertiesMsgFile(Driver.getInstance().getLocale(),
                        bmMsgFile, null).getMessage("BorderManager.error"))) { //NOXLATE

            new MessageBox(temp, msgTitle, msgBody, 3,
                3);
        }
        else {
            new MessageBox(temp, msgTitle, msgBody, 3,
                1);
        }
    }

    /**
     * Trims the path text and sets the outer empty flag to match whether the result is blank.
     */
    class TextEventHandler implements TextListener {
        public synchronized void textValueChanged(TextEvent ev) {
            String licFilePath = licenseLocationPath.getText().trim();

            if (licFilePath.equals("") || licFilePath == null) { //NOXLATE
                empty = true;
            }
            else {
                empty = false;
            }
        }
    }

    /**
     * Keeps a reference to the page it serves. It returns early for action keys and for any
     * character other than the undefined key char, backspace, delete, newline or tab.
     */
    static class KeyEventHandler extends KeyAdapter {
        private final BMServiceLicenseUI owner;

        KeyEventHandler(BMServiceLicenseUI owner) {
            this.owner = owner;
        }

        public void keyPressed(KeyEvent ev) {
            if (ev.isActionKey()) {
                return;
            }

            char key = ev.getKeyChar();

            if ((key != '\uffff') && (key != '\b') && (key != '\177') &&
                    (key != '\n') && (key != '\t')) {
                return;
            }
        }
    }

    /**
     * Checking skip clears the path text and disables both the path list and the browse button.
     * Unchecking them enables both again, puts the custom editor back, appends the floppy and
     * trial paths and selects index 0.
     */
    public void itemStateChanged(ItemEvent ev) {
        Object src = ev.getSource();

        if (src instanceof JCheckBox) {
            if (src == skipLicense) {
                if (skipLicense.isSelected()) {
                    licensePathComboBox.getEditor().setItem("");
                    licensePathComboBox.setEnabled(false);
                    fileDialogueLaunchButton.setEnabled(false);
                }
                else {
                    fileDialogueLaunchButton.setEnabled(true);
                    licensePathComboBox.setEnabled(true);
                    licensePathComboBox.setEditor(licensePathComboBoxEditor);
                    licensePathComboBox.setEditable(true);
                    licensePathComboBox.addItem(floppyLicensePath);
                    licensePathComboBox.addItem(srcLicensePath);
                    licensePathComboBox.setSelectedIndex(0);
                }
            }

            // The loop and the check after it together leave nextButtonEnabled true only when at
            // least one of the three boxes is checked; for example, unchecking boxes 0 and 1 still
            // leaves it true because box 2 stays checked.
            for (int i = 0; i < 3; i++) {
                if (serviceCheckBoxes[i].isSelected()) {
                    nextButtonEnabled = true;
                }
            }

            if (!serviceCheckBoxes[0].isSelected() &&
                    !serviceCheckBoxes[1].isSelected() &&
                    !serviceCheckBoxes[2].isSelected()) {
                nextButtonEnabled = false;
            }

            getPropertyPanelManager().setNextEnabled(nextButtonEnabled);
        }
    }
}
