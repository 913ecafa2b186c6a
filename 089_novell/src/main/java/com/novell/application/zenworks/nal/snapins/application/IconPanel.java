/*
 * Edits an application object's directory attributes through an admin property page: the caption,
 * the icon order, three bits of App:Flags behind check boxes, the application icon, and, for one
 * distribution type, a serialized package-options record. checkRights fetches effective rights for
 * the five attributes in getHandledAttributeNames order. layoutControls builds the widgets and
 * disables those whose attribute the user cannot modify, readData loads attribute values into
 * them, and saveData writes back changes or creates absent attributes. The widget handlers mark
 * the property book modified and leave pending work in fields (m_bChangeFlags, m_iconImage, the
 * temporary .ico file) for saveData to consume. A chosen icon is written to the temp file by the
 * browse handler, then read and deleted by saveData when it stores App:Icon.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.data.PackageOptionsData;
import com.novell.application.zenworks.nal.common.lib.iconHandler.IconFile;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageChooserDlg;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageConverter;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Listens to its own widgets: action events from the check boxes, combo and browse button, key and
 * focus events from the caption and spinner, and spinner value changes, all of which end in
 * marking the page modified.
 */
public final class IconPanel
        extends AdminPage
        implements FocusListener, ActionListener, KeyListener, MvedListener, IntegerSpinnerListener {
    private NSizedTextField m_captionTF;
    private IntegerSpinner m_orderIconsSpinner;
    private JLabel orderIconsLabel;
    private JButton m_iconBrowserButton;
    private JLabel m_applicationIcon;
    private JCheckBox m_orderIconCheckBox;
    private JCheckBox m_waitOnForceRunCheckBox;
    private JCheckBox m_disconnectableCheckBox;
    private JCheckBox m_showDistProgressCheckBox;
    private JComboBox m_uiLevelCB;
    private JLabel m_uiLevelLabel;
    /**
     * Set while the empty-caption error box is up, so focus changes made during it don't make
     * focusLost or killActive, which run the same check, open a second box.
     */
    private boolean isShowing = false;
    /**
     * Filled from the application object table in layoutControls; being static, every instance
     * shares the last values read.
     */
    public static int RIGHT_PANEL_WIDTH;
    public static int RIGHT_PANEL_HEIGHT;
    private final String OPTIONS = "zenappPackageOptions";

    /**
     * Attribute handles cached by readData; null means the attribute is absent, which makes
     * saveData create it instead of modifying it.
     */
    private NDSObjectAttribute m_iconAttrib = null;
    private NDSObjectAttribute m_flagsAttrib = null;
    private NDSObjectAttribute m_captionAttrib = null;
    private NDSObjectAttribute m_orderIconsAttrib = null;
    private NDSObjectAttribute m_optionsAttrib = null;
    /**
     * Replaced by readPackageOptionsAttribute when the options attribute exists; its m_uiLevel
     * follows the UI level combo.
     */
    private PackageOptionsData m_packageOptionsData = null;

    /**
     * Effective rights by position: 0 caption, 1 icon order, 2 flags, 3 icon, 4 package options,
     * matching getHandledAttributeNames.
     */
    private Rights[] rights;
    private ObjectEntry currentUser;
    /**
     * Last App:Flags value read; saveData sets or clears three bits in it and writes the whole
     * value back, so bits this page doesn't touch are kept.
     */
    private int m_appFlags;
    /**
     * True once a flag-related control changes; saveData writes App:Flags only then and clears it
     * afterwards.
     */
    private boolean m_bChangeFlags = false;

    /**
     * Lets paint request caption focus on the first paint only.
     */
    private boolean paintCalled = false;
    private boolean m_fOrigDiscVal = false;

    /**
     * Image currently shown; null means no icon, and saveData then deletes an existing App:Icon.
     */
    private Image m_iconImage;
    private String m_iconTempFile;
    /**
     * False while the temp file holds an icon not yet written to App:Icon; saveData sets it after
     * writing so a later save doesn't upload the same icon again.
     */
    private boolean m_bIconHasBeenSaved = false;


    public IconPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj) {
        super(snapinInfo, snapin, obj);
        setLayout(new BorderLayout());
        // Starts with a default record so saveData has data to serialize even when no options
        // attribute was read.
        this.m_packageOptionsData = new PackageOptionsData();

        this.m_iconTempFile = (AotConversionFuncs.getTempFileName() + ".ico"); // Used to save the
        // icon retrieved
        // from edir and hold
        // the changes
        // temporiliy
    }


    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        // Every action event is ignored while the caption is empty, so the check boxes, combo and
        // browse button do nothing until a caption exists.
        if (this.m_captionTF.getText().equals("")) {
            return;
        }


        // The UI level combo only applies while distribution progress is shown, so it follows this
        // box; the flag itself is written in saveData.
        if (src == this.m_showDistProgressCheckBox) {
            if (this.m_showDistProgressCheckBox.isSelected()) {
                this.m_uiLevelCB.setEnabled(true);
                this.m_uiLevelLabel.setEnabled(true);
            } else {
                this.m_uiLevelCB.setEnabled(false);
                this.m_uiLevelLabel.setEnabled(false);
            }
            super.propertyBook.setModified(true, super.pageSnapin);
            this.m_bChangeFlags = true;
        }

        // Toggling ordering resets the order to 0 either way; while unchecked, saveData stores -1
        // instead of the spinner value.
        if (src == this.m_orderIconCheckBox) {
            if (this.m_orderIconCheckBox.isSelected()) {
                this.m_orderIconsSpinner.setIntValue(0);
                this.m_orderIconsSpinner.setEnabled(true);
                this.orderIconsLabel.setEnabled(true);
            } else {
                this.m_orderIconsSpinner.setIntValue(0);
                this.m_orderIconsSpinner.setEnabled(false);
                this.orderIconsLabel.setEnabled(false);
            }
            super.propertyBook.setModified(true, super.pageSnapin);
        } else if (src == this.m_waitOnForceRunCheckBox) {
            super.propertyBook.setModified(true, super.pageSnapin);
            this.m_bChangeFlags = true;
        } else if (src == this.m_disconnectableCheckBox) {
            // Checking disconnectable warns when the object uses settings that depend on network
            // resources; getNetworkResourceAttribs supplies their labels, one per message line.
            if (this.m_disconnectableCheckBox.isSelected()) {
                String[] rgstrNetRes = getNetworkResourceAttribs();

                if (rgstrNetRes.length > 0) {
                    String strMessage = application.getString("ID_NetServiceUnavailableDisconnect");
                    strMessage = strMessage + "\n";

                    for (int i = 0; i < rgstrNetRes.length; i++) {
                        strMessage = strMessage + "     " + rgstrNetRes[i] + "\n";
                    }

                    strMessage = strMessage + "\n          ";
                    strMessage = strMessage + application.getString("ID_Continue");
                    strMessage = strMessage + "\n";


                    // Option type 0 is a yes/no question and a result of 1 means No, which
                    // unchecks the box again; the page is still marked modified below.
                    if (JOptionPane.showConfirmDialog(null, strMessage, application
                            .getString("ID_ConfirmDisconnected"), 0, 3) == 1) {
                        this.m_disconnectableCheckBox.setSelected(false);
                    }
                }
            }

            super.propertyBook.setModified(true, super.pageSnapin);
            this.m_bChangeFlags = true;
        } else if (src == this.m_iconBrowserButton) {
            Image[] images = null;
            File f = null;
            int j;
            ImageIcon IIcon = null;
            ImageConverter imageConverter = new ImageConverter(this);
            // The first App:Path value, read as bytes and made into a file name, seeds the image
            // chooser with that file's images when the file exists.
            NDSObjectAttribute path =
                    (NDSObjectAttribute) super.nsObj.getAttribute("App:Path");

            if (path != null) {
                Enumeration e1 = path.getValueComponents();

                if (e1.hasMoreElements()) {
                    HexValue value = (HexValue) e1.nextElement();
                    f = new File(new String(value.getValue()));
                }
            }

            if ((f != null) && (f.exists())) {
                images = imageConverter.getImagesFromFile(f.toString());

                ImageChooserDlg idlg = new ImageChooserDlg(this, images, f.toString(), 0,
                        imageConverter);
                int rv = idlg.launch();

                // A launch result of 0 means the chooser was accepted; the chosen image is shown
                // at once and the selected icon entry (path and index) is copied into the temp
                // .ico file that saveData later uploads.
                if (rv == 0) {
                    IIcon = idlg.getImage();

                    if (IIcon != null) {
                        this.m_iconImage = IIcon.getImage();
                        this.m_applicationIcon.setIcon(idlg.getImage());
                        super.propertyBook.setModified(true, super.pageSnapin);

                        try {
                            String browseFilename = idlg.getPath();
                            j = idlg.getIndex();

                            File tmpFile = new File(this.m_iconTempFile);
                            FileOutputStream fileStream = new FileOutputStream(tmpFile);
                            // getIconFromFile may return a different stream or null, so fileStream
                            // is kept to close the file in finally whatever it returns.
                            FileOutputStream tmpStream = fileStream;
                            try {
                                tmpStream = imageConverter.getIconFromFile(browseFilename, j, tmpStream);

                                if (tmpStream != null) {
                                    // Marks the temp file as holding an icon not yet stored.
                                    this.m_bIconHasBeenSaved = false;
                                    tmpStream.close();
                                }
                            } finally {
                                fileStream.close();
                            }
                        } catch (IOException e1) {
                            System.out.println("Action Performed_1: IO Exception in reading stream");
                        }
                    } else if (this.m_iconAttrib != null) {
                        this.m_applicationIcon.setIcon(null);
                        this.m_iconImage = null;
                        super.propertyBook.setModified(true, super.pageSnapin);
                    }
                }

                fixFocus();
            } else {
                // Without an existing App:Path file the chooser starts from the icon currently
                // shown, or from none; the result is handled as in the branch above.
                Icon icon = this.m_applicationIcon.getIcon();

                if (icon != null) {
                    ImageIcon imageIcon = (ImageIcon) icon;
                    images = new Image[1];
                    images[0] = imageIcon.getImage();
                } else {
                    images = null;
                }


                ImageChooserDlg idlg = new ImageChooserDlg(this, images, "", 0, imageConverter);
                int rv = idlg.launch();

                if (rv == 0) {
                    IIcon = idlg.getImage();

                    if (IIcon != null) {
                        this.m_iconImage = IIcon.getImage();
                        this.m_applicationIcon.setIcon(idlg.getImage());
                        super.propertyBook.setModified(true, super.pageSnapin);

                        try {
                            String browseFilename = idlg.getPath();
                            j = idlg.getIndex();

                            File tmpFile = new File(this.m_iconTempFile);
                            FileOutputStream fileStream = new FileOutputStream(tmpFile);
                            FileOutputStream tmpStream = fileStream;
                            try {
                                tmpStream = imageConverter.getIconFromFile(browseFilename, j, tmpStream);

                                if (tmpStream != null) {
                                    this.m_bIconHasBeenSaved = false;
                                    tmpStream.close();
                                }
                            } finally {
                                fileStream.close();
                            }
                        } catch (IOException e1) {
                            System.out.println("Action Perfromed_2: IO Exception in reading stream");
                        }
                    } else if (this.m_iconAttrib != null) {
                        this.m_iconImage = null;
                        this.m_applicationIcon.setIcon(null);
                        super.propertyBook.setModified(true, super.pageSnapin);
                    }
                }

                fixFocus();
            }
        } else if (src == this.m_uiLevelCB) {
            // The combo index is stored in the options record; saveData overrides it with 1 when
            // progress is hidden.
            this.m_packageOptionsData.m_uiLevel = this.m_uiLevelCB.getSelectedIndex();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
    }

    /**
     * Must run before layoutControls and readData, which index rights by attribute position.
     */
    protected void checkRights()
            throws SPIException {
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
        // The session's authenticated identity is used to ask for effective property rights on the
        // handled attributes; layoutControls reads the result by position in the same order.
        this.currentUser = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
        this.rights = ((AdminNamespace) ns).getPropertyEffectiveRights(oe, this.currentUser, getHandledAttributeNames());
    }

    private void createPackageOptionsAttribute()
            throws SPIException {
        NDSAttributeDefinition def = null;

        // Cleared first so the field stays null if creation throws, and the next save tries to
        // create the attribute again.
        this.m_optionsAttrib = null;

        // The options are serialised as an octet string. The created attribute is kept in
        // m_optionsAttrib.
        byte[] theData = this.m_packageOptionsData.toByteArray();

        this.m_optionsAttrib = CAttribCreator.createOCTET_STRING(super.nsObj, "zenappPackageOptions", theData, this);
    }


    public void focusGained(FocusEvent e) {
    }


    /**
     * When the caption loses focus empty after an edit, an error box is shown and focus is pulled
     * back; otherwise the caret moves to the start so a long caption shows its beginning.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource() == this.m_captionTF) {
            if ((((JTextComponent) this.m_captionTF).getText().length() == 0) && (!this.isShowing) &&
                    (this.m_captionTF.isModified())) {
                this.isShowing = true;

                NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(),
                        application.getString("ERROR"),
                        application.getString("CAPTION_EMPTY_ERROR"), 3);
                msg.show();
                fixFocus();
                this.m_captionTF.requestFocus();
                this.isShowing = false;
            } else {
                ((JTextComponent) this.m_captionTF).setCaretPosition(0);
            }
        }

    }

    /**
     * This order fixes the indexes used in rights, so adding or reordering names must be matched
     * in layoutControls and readData.
     */
    public String[] getHandledAttributeNames() {
        String[] attributes = new String[5];
        attributes[0] = "App:Caption";
        attributes[1] = "App:Icon Order";
        attributes[2] = "App:Flags";
        attributes[3] = "App:Icon";

        attributes[4] = "zenappPackageOptions";
        return attributes;
    }

    /**
     * Collects labels of settings that rely on network resources, in the order scripts, licensing,
     * drive mappings, printer ports; returns an empty array when none apply.
     */
    protected String[] getNetworkResourceAttribs() {
        Vector vctUsedAttribs = new Vector();

        String[][] rgstrScriptAttribs = {
                {"App:Pre Distribution Script",
                        application.getString("ID_PreDistrubutionScript")},
                {"App:Post Distribution Script",
                        application.getString("ID_PostDistrubutionScript")},
                {"App:Startup Script",
                        application.getString("ID_PreLaunchScript")},
                {"App:Shutdown Script",
                        application.getString("ID_PostLaunchScript")}};


        // At most 20 bytes are read from each script; a read that returns any bytes counts the
        // script as present.
        byte[] rgbBuf = new byte[20];
        int iLen = 0;

        for (int i = 0; i < rgstrScriptAttribs.length; i++) {
            NDSObjectAttribute ndsattrScript =
                    (NDSObjectAttribute) super.nsObj.getAttribute(rgstrScriptAttribs[i][0]);

            try {
                if (ndsattrScript != null) {
                    iLen = 0;

                    InputStream isScript = CAttribReader.readSTREAM(ndsattrScript, null);

                    iLen = isScript.read(rgbBuf);

                    if (iLen > 0) {
                        vctUsedAttribs.addElement(rgstrScriptAttribs[i][1]);
                    }

                    isScript.close();
                }
            } catch (Exception e) {
            }
        }

        NDSObjectAttribute ndsattrLicense =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:NLSFlags");

        if (ndsattrLicense != null) {
            // App:NLSFlags is parsed from its string form; values 1 and 3 add the licensing label,
            // any other value doesn't.
            int iNLSFlag = new Integer(ndsattrLicense.toString()).intValue();

            if ((iNLSFlag == 1) || (iNLSFlag == 3)) {
                vctUsedAttribs.addElement(application.getString("ID_LicensingMetering"));
            }
        }

        NDSObjectAttribute ndsattrDriveMap =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Drive Mappings");

        // Drive mappings and printer ports count when their attribute holds at least one value.
        if ((ndsattrDriveMap != null) && (ndsattrDriveMap.getValueComponents().hasMoreElements())) {
            vctUsedAttribs.addElement(application.getString("ID_DriveMappings"));
        }

        NDSObjectAttribute ndsattrPortCapt =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Printer Ports");

        if ((ndsattrPortCapt != null) && (ndsattrPortCapt.getValueComponents().hasMoreElements())) {
            vctUsedAttribs.addElement(application.getString("ID_PrinterPortCapures"));
        }


        String[] rgstrNetResources = new String[vctUsedAttribs.size()];

        for (int i = 0; i < vctUsedAttribs.size(); i++) {
            rgstrNetResources[i] = ((String) vctUsedAttribs.elementAt(i));
        }

        return rgstrNetResources;
    }


    public void integerSpinnerChanged(IntegerSpinnerEvent e) {
        super.propertyBook.setModified(true, super.pageSnapin);
    }


    /**
     * Only the first key press matters: it marks the page modified, then the key and focus
     * listeners are removed so later keys skip this; saveData adds them back.
     */
    public void keyPressed(KeyEvent e) {
        super.propertyBook.setModified(true, super.pageSnapin);

        this.m_captionTF.removeKeyListener(this);
        this.m_orderIconsSpinner.removeKeyListener(this);
        this.m_orderIconsSpinner.removeFocusListener(this);
    }


    public void keyReleased(KeyEvent e) {
    }


    public void keyTyped(KeyEvent e) {
    }


    /**
     * Returning false keeps the page active while the caption is empty after an edit; an empty
     * caption that was never edited (isModified false) is let through.
     */
    public boolean killActive() {
        if ((((JTextComponent) this.m_captionTF).getText().length() == 0) && (!this.isShowing) &&
                (this.m_captionTF.isModified())) {
            this.isShowing = true;

            NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(),
                    application.getString("ERROR"),
                    application.getString("CAPTION_EMPTY_ERROR"), 3);
            msg.show();

            fixFocus();
            this.m_captionTF.requestFocus();
            this.isShowing = false;
            return false;
        }


        return super.killActive();
    }

    protected JPanel layoutCheckBoxesPanel() {
        this.m_disconnectableCheckBox = new JCheckBox();
        Loc.setText(this.m_disconnectableCheckBox, application.getString("IDS_DISCONNECTABLE"));
        this.m_disconnectableCheckBox.setSelected(false);

        this.m_waitOnForceRunCheckBox = new JCheckBox();
        Loc.setText(this.m_waitOnForceRunCheckBox, application.getString("WAIT_FORCE_RUN"));
        this.m_waitOnForceRunCheckBox.setSelected(false);

        this.m_orderIconCheckBox = new JCheckBox();
        Loc.setText(this.m_orderIconCheckBox, application.getString("ORDER_ICON_DISPLAY"));
        this.m_orderIconCheckBox.setSelected(false);

        this.m_showDistProgressCheckBox = new JCheckBox();
        Loc.setText(this.m_showDistProgressCheckBox, application
                .getString("ID_SHOW_DIST_PROGRESS_CKB"));
        this.m_showDistProgressCheckBox.setSelected(false);

        this.m_disconnectableCheckBox.addActionListener(this);
        this.m_waitOnForceRunCheckBox.addActionListener(this);
        this.m_orderIconCheckBox.addActionListener(this);
        this.m_showDistProgressCheckBox.addActionListener(this);

        JPanel checkboxPanel = new JPanel();
        checkboxPanel.setLayout(new NVerticalFlowLayout(true, 10));
        checkboxPanel.add(this.m_disconnectableCheckBox);
        // The wait-on-force-run box joins the panel only when ZenApp reports version 1, but it is
        // always created because actionPerformed, readData and saveData use it.
        if (ZenApp.getZenVersion() == 1) {
            checkboxPanel.add(this.m_waitOnForceRunCheckBox);
        }
        checkboxPanel.add(this.m_orderIconCheckBox);
        checkboxPanel.add(layoutOrderIconsPanel());
        checkboxPanel.add(this.m_showDistProgressCheckBox);
        checkboxPanel.add(layoutUILevelPanel());
        // Empty filler at the end of the vertical flow.
        checkboxPanel.add(new JPanel());
        return checkboxPanel;
    }

    protected void layoutControls() {
        this.m_captionTF = new NSizedTextField(100);
        JPanel mainPanel = new JPanel(new NVerticalFlowLayout(true, 10));

        // Both values must be stored as Integer objects in the application table, or the cast
        // fails.
        RIGHT_PANEL_WIDTH = ((Integer) application.getObject("RIGHT_PANEL_WIDTH"))
                .intValue();
        RIGHT_PANEL_HEIGHT =
                ((Integer) application.getObject("RIGHT_PANEL_HEIGHT")).intValue();

        mainPanel.add(NALUtil.createPanel(
                new JLabel(application.getString("CAPTION")), this.m_captionTF), "Left");


        // Empty Canvas used as a spacer between the caption row and the icon panel.
        mainPanel.add(new Canvas(), "Left");
        mainPanel.add(layoutIconPanel(), "Left");
        mainPanel.add(layoutCheckBoxesPanel(), "Left");

        add(mainPanel, "Center");
        // Caption listeners are attached here; the spinner's key listener is attached in
        // layoutOrderIconsPanel.
        this.m_captionTF.addKeyListener(this);
        this.m_captionTF.addFocusListener(this);

        // A control is disabled when the user lacks modify rights on its attribute; e.g. rights[2]
        // is App:Flags, which the wait and disconnectable boxes share.
        if (!((NDSPropertyRights) this.rights[0]).canModify()) {
            this.m_captionTF.setEditable(false);
        }

        if (!((NDSPropertyRights) this.rights[1]).canModify()) {
            this.m_orderIconsSpinner.setEnabled(false);
            this.m_orderIconCheckBox.setEnabled(false);
        }

        if (!((NDSPropertyRights) this.rights[2]).canModify()) {
            this.m_waitOnForceRunCheckBox.setEnabled(false);
            this.m_disconnectableCheckBox.setEnabled(false);
        }

        if (!((NDSPropertyRights) this.rights[3]).canModify()) {
            this.m_iconBrowserButton.setEnabled(false);
            this.m_applicationIcon.setEnabled(false);
        }

        if (!((NDSPropertyRights) this.rights[4]).canModify()) {
            this.m_showDistProgressCheckBox.setEnabled(false);
            this.m_uiLevelCB.setEnabled(false);
        }
    }

    protected JPanel layoutIconPanel() {
        JPanel iconPanel = new JPanel(new BorderLayout(10, 0));
        JPanel titlePanel = new JPanel(new BorderLayout(10, 0));
        JPanel gifPanel = new JPanel(new GridLayout(1, 0));
        JPanel btnPanel = new JPanel(new NVerticalFlowLayout(true, 10));
        JPanel paddingPanel = new JPanel(new BorderLayout(10, 0));

        this.m_iconBrowserButton = new JButton();
        this.m_iconBrowserButton.addActionListener(this);
        Loc.setText(this.m_iconBrowserButton, application.getString("ID_A_MODIFY"));

        this.m_iconBrowserButton.getAccessibleContext().setAccessibleName(
                application.getString( "ID_A_MODIFY")
                + application.getString( "APPLICATION_ICON"));

        // A fixed 50 by 50 size keeps the icon area stable whether or not an icon is shown.
        this.m_applicationIcon = new JLabel() {
            public Dimension getMinimumSize() {
                return new Dimension(50, 50);
            }


            public Dimension getPreferredSize() {
                return new Dimension(50, 50);
            }
        };
        // 0 is SwingConstants.CENTER, so the icon sits centred in the label.
        this.m_applicationIcon.setHorizontalAlignment(0);
        this.m_applicationIcon.setBorder(new EmptyBorder(5, 5, 5, 5));

        titlePanel.setBorder(
                new TitledBorder(iconPanel.getBorder(), application.getString("APPLICATION_ICON")));
        paddingPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        gifPanel.setBorder(new EtchedBorder());
        gifPanel.add(this.m_applicationIcon);

        btnPanel.add(this.m_iconBrowserButton, "Left");
        btnPanel.add(new JPanel(), "Left");

        paddingPanel.add(gifPanel, "West");
        paddingPanel.add(btnPanel, "Center");

        titlePanel.add(paddingPanel, "Center");
        iconPanel.add(titlePanel, "West");

        return iconPanel;
    }

    protected JPanel layoutOrderIconsPanel() {
        // Steps by 1 from 0 to 9999999; the spinner never goes negative, which lets -1 in App:Icon
        // Order mean ordering is off.
        this.m_orderIconsSpinner = new IntegerSpinner("", 1, 0L, 9999999L);
        this.m_orderIconsSpinner.setPreferredSize(
                new Dimension(100, ((JComponent) this.m_orderIconsSpinner).getPreferredSize().height));

        this.m_orderIconsSpinner.addKeyListener(this);
        this.m_orderIconsSpinner.addIntegerSpinnerListener(this);

        JPanel orderIconsPanel = new JPanel(new BorderLayout(10, 0));

        JPanel dlabels = new JPanel(new GridLayout(1, 1, 10, 0));
        // A hidden label shares the grid row: GridLayout sizes from every child, visible or not,
        // so each cell is at least this text's width, and the UI level row does the same so the
        // two labels line up.
        JLabel emptyLabel = new JLabel(application.getString("ID_CountToFour"));
        this.orderIconsLabel = new JLabel();

        Loc.setText(this.orderIconsLabel, this.m_orderIconsSpinner,
                application.getString("ORDER_ICON_LABEL"));

        dlabels.add(emptyLabel);
        dlabels.add(this.orderIconsLabel);

        emptyLabel.setVisible(false);


        JPanel dfields = new JPanel(new GridLayout(1, 1, 10, 0));
        dfields.add(this.m_orderIconsSpinner);


        orderIconsPanel.add(dlabels, "West");
        orderIconsPanel.add(dfields, "Center");

        return orderIconsPanel;
    }


    protected JPanel layoutUILevelPanel() {
        this.m_uiLevelLabel = new JLabel(application.getString("ID_UI_LEVEL_LABEL"));

        String[] displayList = {application.getString("ID_UI_LEVEL_DEFAULT"), application
                .getString("ID_UI_LEVEL_SILENT"), application.getString("ID_UI_LEVEL_PROGRESS"), application
                .getString(
                        "ID_UI_LEVEL_REDUCED"), application.getString("ID_UI_LEVEL_FULL")};

        this.m_uiLevelCB = new JComboBox(displayList);
        // Uses a heavyweight popup window, which can draw over heavyweight AWT components such as
        // the Canvas on this page.
        this.m_uiLevelCB.setLightWeightPopupEnabled(false);
        this.m_uiLevelCB.addActionListener(this);
        this.m_uiLevelLabel.setLabelFor(this.m_uiLevelCB);

        JPanel uiLevelPanel = new JPanel(new BorderLayout(10, 0));
        JPanel dlabels = new JPanel(new GridLayout(1, 1, 10, 0));
        JLabel emptyLabel = new JLabel(application.getString("ID_CountToFour"));

        dlabels.add(emptyLabel);
        dlabels.add(this.m_uiLevelLabel);

        emptyLabel.setVisible(false);

        JPanel dfields = new JPanel(new GridLayout(1, 1, 10, 0));
        dfields.add(this.m_uiLevelCB);

        uiLevelPanel.add(dlabels, "West");
        uiLevelPanel.add(dfields, "Center");

        // The UI level controls are hidden unless PackageInfoSnapin reports distribution type 2,
        // the same condition under which readData and saveData handle the options.
        if (PackageInfoSnapin.getDistributionType() != 2) {
            this.m_uiLevelCB.setVisible(false);
            this.m_uiLevelLabel.setVisible(false);
        }

        return uiLevelPanel;
    }

    /**
     * Writes the whole serialized record over the held attribute; does nothing when there is no
     * record or no options attribute.
     */
    private void modifyPackageOptionsAttribute() {
        if ((this.m_packageOptionsData == null) || (this.m_optionsAttrib == null)) {
            return;
        }

        byte[] theData = this.m_packageOptionsData.toByteArray();

        CAttribModifier.modifyOCTET_STRING(this.m_optionsAttrib, theData);
    }


    /**
     * Same as keyPressed, for changes reported through MvedEvent.
     */
    public void mvedChanged(MvedEvent e) {
        super.propertyBook.setModified(true, super.pageSnapin);

        this.m_captionTF.removeKeyListener(this);
        this.m_orderIconsSpinner.removeKeyListener(this);
        this.m_orderIconsSpinner.removeFocusListener(this);
    }

    /**
     * Focus is requested only on the first paint, so later repaints don't pull focus back to the
     * caption.
     */
    public void paint(Graphics g) {
        if (!this.paintCalled) {
            this.paintCalled = true;
            this.m_captionTF.requestFocus();
        }

        super.paint(g);
    }


    protected void readData() {
        int orderIconsInt = 0;

        this.m_captionTF.setText("");
        this.m_captionAttrib =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Caption");

        if (this.m_captionAttrib != null) {
            this.m_captionTF.setText(((ObjectAttribute) this.m_captionAttrib).toString());
        }

        // Clears the modified state after loading, so only user edits count for saveData and the
        // empty-caption checks.
        this.m_captionTF.setModified(false);

        this.m_orderIconsAttrib =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Icon Order");

        // A result of -1 is taken as ordering off and leaves the box unchecked; e.g. a stored 5
        // checks the box and shows 5.
        orderIconsInt = CAttribReader.readINTEGER(this.m_orderIconsAttrib, null);

        if (orderIconsInt != -1) {
            this.m_orderIconsSpinner.setIntValue(orderIconsInt);
            this.m_orderIconCheckBox.setSelected(true);
        } else {
            this.m_orderIconsSpinner.setIntValue(0);
            this.m_orderIconCheckBox.setSelected(false);
        }

        ImageConverter imageConverter = new ImageConverter(this);

        this.m_flagsAttrib =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Flags");

        if (this.m_flagsAttrib != null) {
            // When App:Flags is absent, m_appFlags stays 0, and the checks below then select
            // progress and disconnectable and leave wait unchecked.
            this.m_appFlags = CAttribReader.readINTEGER(this.m_flagsAttrib, null);
        }

        this.m_iconAttrib =
                (NDSObjectAttribute) super.nsObj.getAttribute("App:Icon");

        if (this.m_iconAttrib != null) {
            try {

                // Only the first App:Icon value is read; its stream is converted to images, with
                // the temp file path passed to the converter as well, and the first image is
                // shown.
                Enumeration valueSet = ((ObjectAttribute) this.m_iconAttrib).getValueComponents();

                ValueComponent vc = ((ValueComponent) valueSet.nextElement());
                InputStream is = ((StreamValue) vc).getValue();
                DataInputStream in = new DataInputStream(is);


                Image[] images = imageConverter.getImagesFromICOStream(in, this.m_iconTempFile);

                if (images != null) {
                    // The loaded icon counts as not yet saved, so the next saveData writes
                    // App:Icon again from the temp file.
                    this.m_bIconHasBeenSaved = false;
                    this.m_iconImage = images[0];
                    this.m_applicationIcon.setIcon(new ImageIcon(images[0]));
                }
                is.close();
                in.close();
            } catch (SPIException e) {

                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e);
                msg.setVisible(true);
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Enabled only when ordering is on and the user may modify App:Icon Order; otherwise the
        // value is reset to 0, and an unchecked box still saves -1.
        if ((this.m_orderIconCheckBox.isSelected()) && (((NDSPropertyRights) this.rights[1]).canModify())) {
            this.m_orderIconsSpinner.setEnabled(true);
            this.orderIconsLabel.setEnabled(true);
        } else {
            this.m_orderIconsSpinner.setIntValue(0);
            this.m_orderIconsSpinner.setEnabled(false);
            this.orderIconsLabel.setEnabled(false);
        }

        // Bit 0x8000 set means progress is hidden, so the box is checked only when the bit is
        // clear; e.g. flags 0x808000 leave both progress and disconnectable unchecked.
        if ((this.m_appFlags & 0x8000) != 0) {
            this.m_showDistProgressCheckBox.setSelected(false);
            this.m_uiLevelCB.setEnabled(false);
            this.m_uiLevelLabel.setEnabled(false);
        } else {
            this.m_showDistProgressCheckBox.setSelected(true);
            this.m_uiLevelCB.setEnabled(true);
            this.m_uiLevelLabel.setEnabled(true);
        }

        // Bit 0x100000 set checks wait-on-force-run and bit 0x800000 clear checks disconnectable;
        // the boxes start unchecked from layout, so only the checked case is set here.
        if ((this.m_appFlags & 0x100000) != 0) {
            this.m_waitOnForceRunCheckBox.setSelected(true);
        }

        if ((this.m_appFlags & 0x800000) == 0) {
            this.m_disconnectableCheckBox.setSelected(true);
            this.m_fOrigDiscVal = true;
        }

        // Selecting the stored UI level fires the combo's action event, which can mark the book
        // modified, so the modified state is reset after reading.
        if (PackageInfoSnapin.getDistributionType() == 2) {
            readPackageOptionsAttribute();
            super.propertyBook.setModified(false, super.pageSnapin);
        }
    }


    private void readPackageOptionsAttribute() {
        this.m_optionsAttrib =
                (NDSObjectAttribute) super.nsObj.getAttribute("zenappPackageOptions");

        if (this.m_optionsAttrib != null) {
            ValueComponent vc = null;

            Enumeration valueSet =
                    ((ObjectAttribute) this.m_optionsAttrib).getValueComponents();


            if (valueSet.hasMoreElements()) {
                try {
                    vc = ((ValueComponent) valueSet.nextElement());

                    // The first value's bytes are parsed into a new options record; any failure
                    // while parsing or selecting becomes AdminError 1.
                    ByteArrayInputStream is = new ByteArrayInputStream(((HexValue) vc).getValue());
                    this.m_packageOptionsData = new PackageOptionsData(is);
                    is.close();

                    if (this.m_uiLevelCB != null) {
                        // The stored index must fall within the five combo entries, or
                        // setSelectedIndex throws and the catch turns it into the AdminError.
                        this.m_uiLevelCB.setSelectedIndex(this.m_packageOptionsData.m_uiLevel);
                    }

                    ((ObjectAttribute) this.m_optionsAttrib).addPropertyChangeListener(this);
                } catch (Exception e) {
                    throw new AdminError(1, getClass().getName());
                }
            }
        }
    }

    /**
     * Writes each changed attribute, creating absent ones; on SPIException it shows a message and
     * returns false, and namespace or component failures become AdminError 2.
     */
    public boolean saveData() {
        try {

            if (this.m_captionTF.isModified()) {
                if (this.m_captionAttrib == null) {
                    this.m_captionAttrib =
                            AttributeCreator.createStrAttr(super.nsObj, "App:Caption", this.m_captionTF, NDSSyntax.SYN_CI_STRING, this);
                } else {
                    AttributeModifier.modifyStrAttr(this.m_captionAttrib, this.m_captionTF, NDSSyntax.SYN_CI_STRING);
                }
                this.m_captionTF.setModified(false);
            }

            int value = -1;

            // Example: box checked with spinner at 7 stores 7; box unchecked stores -1, which
            // readData reads back as ordering off. Icon order is written on every save.
            if ((this.m_orderIconCheckBox.isSelected()) && (this.m_orderIconsSpinner.getIntValue() >= 0)) {
                value = this.m_orderIconsSpinner.getIntValue();
            }

            if (this.m_orderIconsAttrib == null) {
                this.m_orderIconsAttrib = CAttribCreator.createINTEGER(super.nsObj, "App:Icon Order", value, null);
            } else {
                CAttribModifier.modifyINTEGER(this.m_orderIconsAttrib, value);
            }

            if (this.m_bChangeFlags) {

                // Each mask clears one bit: 0xFFFF7FFF clears 0x8000 (32768), 0xFFEFFFFF clears
                // 0x100000 (1048576), 0xFF7FFFFF clears 0x800000 (8388608). E.g. flags 0x8000 with
                // progress and disconnectable checked and wait unchecked become 0.
                if (this.m_showDistProgressCheckBox.isSelected()) {
                    this.m_appFlags &= 0xFFFF7FFF;
                } else {
                    this.m_appFlags |= 32768;
                }

                if (this.m_waitOnForceRunCheckBox.isSelected()) {
                    this.m_appFlags |= 1048576;
                } else {
                    this.m_appFlags &= 0xFFEFFFFF;
                }

                if (this.m_disconnectableCheckBox.isSelected()) {
                    this.m_appFlags &= 0xFF7FFFFF;
                } else {
                    this.m_appFlags |= 8388608;
                }

                if (this.m_flagsAttrib == null) {
                    this.m_flagsAttrib = CAttribCreator.createINTEGER(super.nsObj, "App:Flags", this.m_appFlags, null);
                } else {
                    ((ObjectAttribute) this.m_flagsAttrib).removeAllComponents();
                    ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(this.m_appFlags));
                    ((ObjectAttribute) this.m_flagsAttrib).addComponent(vc);
                }

                this.m_bChangeFlags = false;
            }

            // The temp .ico file is passed to IconFile to fill the byte stream, then deleted, so
            // the attribute is written from the bytes held in memory.
            if ((this.m_iconImage != null) && (!this.m_bIconHasBeenSaved)) {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataOutputStream iconStream = new DataOutputStream(byteStream);
                IconFile newIconFile = new IconFile();
                newIconFile.saveIconsToStream(this.m_iconTempFile, iconStream);

                File tmpFile = new File(this.m_iconTempFile);
                tmpFile.delete();

                this.m_bIconHasBeenSaved = true;

                if (this.m_iconAttrib == null) {
                    this.m_iconAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:Icon", byteStream.toByteArray(), null);
                } else {
                    CAttribModifier.modifySTREAM(this.m_iconAttrib, byteStream.toByteArray());
                }
            } else if ((this.m_iconImage == null) && (this.m_iconAttrib != null)) {
                super.nsObj.deleteAttribute("App:Icon");
                this.m_iconAttrib = null;
            }

            if (PackageInfoSnapin.getDistributionType() == 2) {
                // With progress hidden, the UI level is forced to 1, the second combo entry (the
                // one labelled by ID_UI_LEVEL_SILENT), before the record is written.
                if (!this.m_showDistProgressCheckBox.isSelected()) {
                    this.m_packageOptionsData.m_uiLevel = 1;
                }

                if (this.m_optionsAttrib == null) {
                    createPackageOptionsAttribute();
                } else {
                    modifyPackageOptionsAttribute();
                }
            }
        } catch (SPIException e) {
            NSPIExceptionMsgBox msg =
                    new NSPIExceptionMsgBox(super.shell, e, application.getString("DATA_NOT_SAVED"));
            msg.setVisible(true);
            fixFocus();
            return false;
        } catch (NamespaceException e) {
            throw new AdminError(2, getClass().getName());
        } catch (ComponentCreationException e) {
            throw new AdminError(2, getClass().getName());
        }
        // Re-attaches the listeners removed by the first key press so the next edit marks the page
        // modified again.
        this.m_captionTF.addKeyListener(this);
        this.m_orderIconsSpinner.addKeyListener(this);
        this.m_orderIconsSpinner.addFocusListener(this);

        return true;
    }

    /**
     * Each time the page is shown, focus goes to the caption.
     */
    public void setActive(boolean isFirstTimeShown) {
        super.setActive(isFirstTimeShown);

        this.m_captionTF.requestFocus();
    }

    public void shutdownSnapin() {
        // Property change listeners are removed from the caption, icon order and package options
        // attributes before the snapin shuts down.
        if (this.m_captionAttrib != null) {
            ((ObjectAttribute) this.m_captionAttrib).removePropertyChangeListener(this);
        }

        if (this.m_orderIconsAttrib != null) {
            ((ObjectAttribute) this.m_orderIconsAttrib).removePropertyChangeListener(this);
        }

        // The options listener is the one added in readPackageOptionsAttribute.
        if (this.m_optionsAttrib != null) {
            ((ObjectAttribute) this.m_optionsAttrib).removePropertyChangeListener(this);
        }

        super.shutdownSnapin();
    }
}
