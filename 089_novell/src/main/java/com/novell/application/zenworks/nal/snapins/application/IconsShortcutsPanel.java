/*
 * Shows, edits and saves the program-group and shortcut entries kept in the object's "App:Program
 * Groups" and "App:Program Groups Always" stream attributes, one table row per entry. readData
 * clears the table and feeds each attribute stream through populateTable, which checks the stream
 * header and turns type 22 entries into group rows and type 19 entries into icon rows via
 * addTableNode; importing an AOT or AXT file appends rows the same way. Buttons, popup menus and
 * keyboard commands all arrive at actionPerformed, which edits rows and sets the shared modified
 * flag. saveData acts only when that flag is set: writeTable rebuilds both streams from every row,
 * sending rows with flag bit 0x1000 to the "Always" stream. checkRights sets canModify, and
 * enableControls uses it, together with the current selection, to enable or disable the controls.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.ProgmanGroupEntry;
import com.novell.application.zenworks.nal.common.lib.aot.UserIconEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Defines the contents and behavior of the Application object Icons/Shortcuts
 * page.
 */
public final class IconsShortcutsPanel extends AdminPage implements ActionListener, ListSelectionListener, MouseListener {
    /**
     * The table of items to display in list format.
     */
    private IconsShortcutsTable table;

    /**
     * All of the buttons and other controls.
     */
    private JButton fileButton;

    /**
     * Shows the Add popup menu, which offers new program groups, program group items and
     * shortcuts.
     */
    private JButton addButton;

    private JButton modifyButton;

    private JButton deleteButton;

    /**
     * Sets or clears bit 0x800 on every selected row; when several rows are selected it starts in
     * the tri-state display.
     */
    private NCheckBox trackCB;

    /**
     * Sets or clears bit 0x1000 on every selected row; writeTable also uses that bit to pick which
     * attribute stream a row is saved into.
     */
    private NCheckBox distributeCB;

    /**
     * Popup shown just below fileButton, holding Find, Find Next and Import.
     */
    JPopupMenu fileMenu;

    JMenuItem findMenuItem;

    JMenuItem findNextMenuItem;

    JMenuItem importMenuItem;

    /**
     * Popup shown just below addButton, holding the three ways to add a row.
     */
    JPopupMenu addMenu;

    JMenuItem addProgramGroupMenuItem;

    JMenuItem addProgramGroupItemMenuItem;

    JMenuItem addShortcutMenuItem;

    /**
     * Objects from the eDirectory schema setup.
     */
    private NDSObjectAttribute programGroupAttrib = null;

    /**
     * Stays null when readData does not find the attribute on the object; saveData creates the
     * attribute when this is null and modifies it otherwise, and it keeps the created one.
     */
    private NDSObjectAttribute programGroupAlwaysAttrib = null;

    /**
     * The rights info.
     */
    private Rights[] rights;

    private ObjectEntry currentUser;

    /**
     * Booleans to keep track of the page state.
     */
    private boolean modified = false;

    /**
     * Set by checkRights only when both attributes can be modified; when false, enableControls
     * disables every control and double-clicks do not open Modify.
     */
    private boolean canModify = false;

    /**
     * Becomes true on the first paint and stays true from then on.
     */
    private boolean paintCalled = false;

    /**
     * Search variables.
     */
    private boolean matchCase = false;

    /**
     * Row where Find Next resumes: one past the last match, or 0 after a search finds nothing.
     */
    private int searchIndex = 0;

    /**
     * Last text entered in the Find dialog; it is pre-filled the next time the dialog opens.
     */
    private String searchString = "";

    /**
     * The constructor.
     *
     */
    public IconsShortcutsPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj) {
        // Only passes the arguments to the base page; the table and widgets are created later in
        // layoutControls.
        super(snapinInfo, snapin, obj);
    }

    /**
     * For ActionListener interface.
     */
    public void actionPerformed(ActionEvent e) {
        // Every source except the checkboxes and the HOME/END keys also sets modified and tells
        // the property book, so just opening a popup menu is enough to make saveData rewrite both
        // attributes.
        Dimension buttonSize;
        Object source = e.getSource();
        // A null action command is replaced by an empty string so the string comparisons in the
        // branches below can run.
        String command = (e.getActionCommand() == null) ? (new String("")) : e.getActionCommand();

        if (source == fileButton) {
            buttonSize = fileButton.getSize();
            findMenuItem.requestFocus();
            // The popup's y offset is the button's height, so the menu opens directly under the
            // button.
            fileMenu.show(fileButton, 0, buttonSize.height);
            fixFocus();
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);

        } else if (source == addButton) {
            buttonSize = addButton.getSize();
            addMenu.show(addButton, 0, buttonSize.height);
            fixFocus();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if (source == modifyButton) {
            modifyPressed();
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);

        } else if (source == deleteButton) {
            deletePressed();
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);

        } else if ((source == findMenuItem) || fileButton.isEnabled() && (command.equals("FIND"))) {
            findPressed();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if ((source == findNextMenuItem) || fileButton.isEnabled() && (command.equals("FINDNEXT"))) {
            findNextPressed();
            modified = true;
            super.propertyBook.setModified(true, super.pageSnapin);

        } else if ((source == importMenuItem) || fileButton.isEnabled() && (command.equals("IMPORT"))) {
            importPressed();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if ((source == addProgramGroupMenuItem) || (addButton.isEnabled() && command.equals("PROG_GROUP"))) {
            addProgramGroupPressed();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if ((source == addProgramGroupItemMenuItem) || (addButton.isEnabled() && command.equals("PROG_ITEM"))) {
            addProgramGroupItemPressed();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if ((source == addShortcutMenuItem) || (addButton.isEnabled() && command.equals("SHORTCUT"))) {
            addShortcutPressed();
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if (source == trackCB) {
            // While the checkbox shows its tri-state value, no row's flags change; otherwise each
            // selected row gets bit 0x800 set or cleared, e.g. flags 0x4 become 0x804 when checked
            // and go back to 0x4 when unchecked.
            IconsShortcutsNode[] nodes = table.getSelectedNodes();

            if (!trackCB.isTriStateSelected()) {
                for (int i = 0; i < nodes.length; i++) {
                    int f = nodes[i].getFlags();

                    // 0x800 is the track distribution flag.
                    if (trackCB.isSelected()) {
                        f |= 0x800;
                    } else {
                        f &= ~0x800;
                    }
                    nodes[i].setFlags(f);
                }
            }
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if (source == distributeCB) {
            // Same as for trackCB but with bit 0x1000, e.g. 0x4 becomes 0x1004; on the next save
            // these rows move to the "Always" stream.
            IconsShortcutsNode[] nodes = table.getSelectedNodes();

            if (!distributeCB.isTriStateSelected()) {
                for (int i = 0; i < nodes.length; i++) {
                    int f = nodes[i].getFlags();

                    // 0x1000 is the distribute always flag.
                    if (distributeCB.isSelected()) {
                        f |= 0x1000;
                    } else {
                        f &= ~0x1000;
                    }
                    nodes[i].setFlags(f);
                }
            }
            modified = true;
            super.propertyBook.setModified(true,super.pageSnapin);

        } else if (e.getActionCommand().equals("HOME")) {
            if (table.getRowCount() > 0) {
                table.getSelectionModel().setSelectionInterval(0, 0);

                // Scroll the table.
                Rectangle row = table.getCellRect(0, 0, true);

                if (row != null) {
                    table.scrollRectToVisible(row);
                }
            }
        } else if ((e.getActionCommand().equals("END")) && (table.getRowCount() > 0)) {
            table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);

            // Scroll the table.
            Rectangle row = table.getCellRect(table.getRowCount() - 1, 0, true);

            if (row != null) {
                table.scrollRectToVisible(row);
            }
        }
    }

    /**
     * Respond to the addProgramGroupItem button being pressed.
     */
    private void addProgramGroupItemPressed() {
        // The new row starts as type 19, subtype 1, flags 4 with an empty name. The dialog edits
        // this node in place, and the node is added to the table only on OK; otherwise it is
        // dropped.
        IconsShortcutsNode node = new IconsShortcutsNode(19, 1, 4, "");

        EditPMGroupItemDlg itemDlg = new EditPMGroupItemDlg(super.propertyBook.getComponent(), /* caller */
                node, /* node */
                super.shell); /* parent frame */
        int selection = itemDlg.launch();

        if (selection == EditPMGroupItemDlg.ID_OK) {
            table.addNode(node);
        }
        fixFocus();
    }

    /**
     * Respond to the addProgramGroup button being pressed.
     */
    private void addProgramGroupPressed() {
        // The dialog starts empty in create mode; on OK the new group row gets subtype 1 if create
        // mode is still chosen and subtype 2 otherwise, always with flags 0.
        String val = "";
        EditProgramGroupDlg pmDlg = new EditProgramGroupDlg(super.propertyBook.getComponent(), /* caller */
                val, /* val */
                true); /* create */
        int selection = pmDlg.launch();

        if (selection == EditProgramGroupDlg.ID_OK) {
            val = pmDlg.getName();

            boolean isCreate = pmDlg.isCreate();
            IconsShortcutsNode node;
            if (isCreate) {
                node = new IconsShortcutsNode(22, 1, 0, val);
            } else {
                node = new IconsShortcutsNode(22, 2, 0, val);
            }
            table.addNode(node);
            super.propertyBook.setModified(true,super.pageSnapin);
        }
        fixFocus();
    }

    /**
     * Respond to the add shortcut button being pressed.
     */
    private void addShortcutPressed() {
        // Like the program group item case, but the new node starts with subtype 3 and is edited
        // by the shortcut dialog.
        IconsShortcutsNode node = new IconsShortcutsNode(19, 3, 4, "");

        EditShortcutDlg itemDlg = new EditShortcutDlg(super.propertyBook.getComponent(), /* caller */
                node, /* node */
                super.shell); /* parent frame */
        int selection = itemDlg.launch();

        if (selection == EditShortcutDlg.ID_OK) {
            table.addNode(node);
        }
        fixFocus();
    }

    /**
     * Adds a node to the table for the given entry.
     *
     */
    private void addTableNode(Entry thisEntry) {
        // Converts one parsed stream entry into a table row; populateTable passes only type 22 and
        // type 19 entries here.
        String name = "";
        String fileName = "";
        String cmdLine = "";
        String workingDir = "";
        String iconFile = "";
        int type;
        int subType;
        int flags;
        int iconIndex;
        int showCmd;
        int separateMem;

        // A group row keeps only subtype, flags and name; icon fields stay at the node's defaults.
        if (thisEntry instanceof ProgmanGroupEntry) {
            ProgmanGroupEntry pmgEntry = (ProgmanGroupEntry) thisEntry;

            type = 22;
            subType = pmgEntry.m_iSubType;
            flags = pmgEntry.m_Flags;

            name = new String(pmgEntry.m_GroupName);

            IconsShortcutsNode pmNode = new IconsShortcutsNode(type, subType, flags, name);

            table.addNode(pmNode);
        } else {
            // Any entry that is not a ProgmanGroupEntry is treated as a UserIconEntry.
            UserIconEntry iconEntry = (UserIconEntry) thisEntry;

            type = 19;
            subType = iconEntry.m_iSubType;
            flags = iconEntry.m_Flags;
            iconIndex = iconEntry.m_IconIndex;
            showCmd = iconEntry.m_ShowCommand;
            separateMem = iconEntry.m_SeparateMemSpace;

            String longGroupName = "";
            String groupName = "";

            // For subtypes 1 and 2, the location bytes become the long group name and the name
            // bytes become the displayed name.
            if ((subType == 1) || (subType == 2)) {
                byte[] b = iconEntry.m_IconLocation;

                if (b != null) {
                    longGroupName = new String(b);
                }
                b = iconEntry.m_Name;

                if (b != null) {
                    groupName = new String(b);
                }
            } else if ((subType == 3) || (subType == 4)) {
                // The location holds the full path of the .lnk file; split it into folder and name.
                byte[] b = iconEntry.m_IconLocation;
                String fullPath = null;

                if (b != null) {
                    fullPath = new String(b);

                    // Splits at the last backslash, e.g. "C:\Menu\Tools\Editor.lnk" gives the
                    // folder "C:\Menu\Tools" and the name "Editor". Without a backslash, both stay
                    // empty. For these subtypes the entry's own name bytes are not used.
                    int i = fullPath.lastIndexOf("\\");

                    if (i != -1) {
                        longGroupName = fullPath.substring(0, i);

                        groupName = fullPath.substring(i + 1, fullPath.length());

                        // Everything from the first ".lnk" onward is cut off the name.
                        i = groupName.indexOf(".lnk");

                        if (i != -1) {
                            groupName = groupName.substring(0, i);
                        }
                    }
                }
            }
            // Each byte array is decoded with the platform default charset; a null array leaves
            // the field as an empty string.
            byte[] b = iconEntry.m_Path;

            if (b != null) {
                fileName = new String(b);
            }

            b = iconEntry.m_CmdLine;

            if (b != null) {
                cmdLine = new String(b);
            }

            b = iconEntry.m_IconPath;

            if (b != null) {
                iconFile = new String(b);
            }

            b = iconEntry.m_DefaultDir;

            if (b != null) {
                workingDir = new String(b);
            }

            IconsShortcutsNode iconNode = new IconsShortcutsNode(type, subType, flags, groupName, longGroupName, fileName,
                    cmdLine, workingDir, iconFile, iconIndex, showCmd, separateMem);

            table.addNode(iconNode);
        }
    }

    /**
     * Checks rights to the relevant attributes to determine editability of the widgets.
     * @throws SPIException on error
     */
    protected void checkRights() throws com.novell.admin.common.exceptions.SPIException {
        // Determine the namespace of the object.
        ObjectEntry oe = super.nsObj.getObjectEntry();

        // The object's namespace is cast straight to the eDirectory namespace and then used as
        // both the authentication and admin namespace.
        NDSNamespace thisTree = (NDSNamespace) oe.getObjectType().getNamespace();

        // Get the identity of the tree as the current user.
        currentUser = ((AuthenticationNamespace) thisTree).getAuthenticatedIdentity(oe);

        rights = ((AdminNamespace) thisTree).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());

        // Editing is allowed only when both attributes can be modified; rights[0] and rights[1]
        // follow the order of getHandledAttributeNames.
        if (((NDSPropertyRights) rights[0]).canModify() && (((NDSPropertyRights) rights[1]).canModify())) {
            canModify = true;
        } else {
            canModify = false;
        }
    }

    /**
     * Delete the selected rows in the table.
     */
    private void deletePressed() {
        // Row indexes come from the table before any removal.
        int[] deletedRows = table.getSelectedRows();

        // Delete the rows in reverse order.
        for (int i = deletedRows.length - 1; i >= 0; i--) {
            table.removeNode(deletedRows[i]);
        }

        // After a multi-row delete, or after deleting the single last row, the new last row is
        // selected and scrolled into view. With nothing selected the length test short-circuits,
        // so deletedRows[0] is never read.
        if ((deletedRows.length != 1) || (deletedRows[0] >= table.getRowCount())) {
            // Select the last node.
            table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);

            // Scroll the table.
            Rectangle row = table.getCellRect(table.getRowCount() - 1, 0, true);

            if (row != null) {
                table.scrollRectToVisible(row);
            }
        }

        enableControls();
        super.propertyBook.setModified(true,super.pageSnapin);
    }

    /**
     * Set the editable state based on rights and if anything is selected in the table.
     */
    private void enableControls() {
        // See if we should disable everything.
        if (canModify == false) {
            // Without modify rights, every control is disabled and the method returns before the
            // listener handling below.
            fileButton.setEnabled(false);
            addButton.setEnabled(false);
            modifyButton.setEnabled(false);
            deleteButton.setEnabled(false);
            trackCB.setEnabled(false);
            distributeCB.setEnabled(false);

            return;
        }

        IconsShortcutsNode[] selectedNodes = table.getSelectedNodes();

        // The checkbox listeners are detached while their states are set from the selection, so
        // these updates do not reach actionPerformed and rewrite node flags; they are re-attached
        // at the end.
        trackCB.removeActionListener(this);
        distributeCB.removeActionListener(this);

        if (selectedNodes.length > 0) {
            modifyButton.setEnabled(true);
            deleteButton.setEnabled(true);
            trackCB.setEnabled(true);
            distributeCB.setEnabled(true);

            // With one row selected, the checkboxes show that row's exact bits. With several,
            // Modify is turned off because modifyPressed edits only one node, and the boxes go
            // tri-state so a click does not overwrite mixed flags.
            if (selectedNodes.length == 1) {
                trackCB.stopTriState();
                distributeCB.stopTriState();

                int flags = selectedNodes[0].getFlags();

                trackCB.setSelected((flags & 0x800) != 0);
                distributeCB.setSelected((flags & 0x1000) != 0);
            } else {
                modifyButton.setEnabled(false);
                trackCB.startTriState();
                distributeCB.startTriState();
            }

        } else {
            modifyButton.setEnabled(false);
            deleteButton.setEnabled(false);
            trackCB.setEnabled(false);
            distributeCB.setEnabled(false);
        }
        trackCB.addActionListener(this);
        distributeCB.addActionListener(this);
    }

    /**
     * Respond to the find next item menu selection being selected.
     */
    private void findNextPressed() {
        // Resumes the scan one row past the previous match, as recorded by search.
        search(searchIndex);
    }

    /**
     * Respond to the find item menu selection being selected.
     */
    private void findPressed() {
        // The dialog is pre-filled with the previous search text. On OK, the text and the
        // match-case choice are stored, and the scan restarts from row 0.
        SearchDlg dlg = new SearchDlg(super.propertyBook.getComponent(), searchString);
        int selection = dlg.launch();

        if (selection == SearchDlg.ID_OK) {
            searchString = dlg.getName();

            matchCase = dlg.matchCase();

            search(0);
        }
        fixFocus();
    }

    /**
     * Returns the attribute names that we handle. For AdminPage.
     */
    public String[] getHandledAttributeNames() {
        // The order is relied on: checkRights reads rights[0] for "Program Groups" and rights[1]
        // for "Program Groups Always".
        String[] attribNames = new String[2];
        String progPrefix = "App:";

        attribNames[0] = new String(progPrefix + "Program Groups");
        attribNames[1] = new String(progPrefix + "Program Groups Always");

        return attribNames;
    }

    /**
     * Respond to the import menu selection being selected.
     */
    private void importPressed() {
        boolean bFailed = false;
        String msg = "";

        // The chooser opens in the process's working directory and is limited to files, with AOT
        // and AXT filters.
        NalFileChooser fileBrowse = new NalFileChooser(System.getProperty("user.dir"));

        fileBrowse.addChoosableFileFilter(NALFileFilter.AOT);
        fileBrowse.addChoosableFileFilter(NALFileFilter.AXT);
        fileBrowse.setFileSelectionMode(JFileChooser.FILES_ONLY);

        try {
            // Repeats until the dialog is cancelled or a file is chosen; a chosen file of any type
            // ends the loop with the break below.
            while (true) {
                int state = fileBrowse.showOpenDialog();

                if (state != JFileChooser.APPROVE_OPTION) {
                    break;
                }
                File selFile = fileBrowse.getSelectedFile();

                if (selFile != null) {
                    String fileName = selFile.toString();
                    String upperName = fileName.toUpperCase();

                    // The extension is compared in upper case, so ".aot" and ".AOT" are both
                    // accepted. Imported rows are appended after the existing ones, because
                    // populateTable never clears the table.
                    if (upperName.endsWith(".AOT")) {
                        FileInputStream aotIn = new FileInputStream(fileName);
                        DataInputStream in = new DataInputStream(aotIn);

                        try {
                            populateTable(in);
                        } finally {
                            closeQuietly(in);
                        }
                    } else if (upperName.endsWith(".AXT")) {
                        // Convert the AXT file to a temporary AOT file and read that.
                        String aotFileName = AotConversionFuncs.getTempFileName();

                        aotFileName += ".aot";

                        AxtFileOperations axtFuncs = new AxtFileOperations(this);
                        try {
                            axtFuncs.nwappConvertAXTtoAOT(fileName, aotFileName, null);

                            FileInputStream aotIn = new FileInputStream(aotFileName);
                            DataInputStream in = new DataInputStream(aotIn);

                            try {
                                populateTable(in);
                            } finally {
                                closeQuietly(in);
                            }
                        } finally {
                            new File(aotFileName).delete();
                        }
                    } else {
                        NMsgBox errMsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_INVALID_IMPORT_FILE_KEY"), 3);
                        errMsg.show();
                        fixFocus();
                    }
                    break;
                }
                // No file was chosen; report it and ask again.
                NMsgBox errMsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_INVALID_IMPORT_FILE_KEY"), 3);
                errMsg.show();
                fixFocus();
            }
        } catch (AxtSignatureException axtsig) {
            bFailed = true;
            msg = axtsig.getMessage();
            axtsig.printStackTrace();
        } catch (AxtException axtex) {
            bFailed = true;
            msg = axtex.getMessage();
            axtex.printStackTrace();
        } catch (FileNotFoundException fnf) {
            NMsgBox errMsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_fileNotFoundKey"), 3);
            errMsg.show();
            fixFocus();
        }
        if (bFailed) {
            String errStr = application.getString("ID_errorImportingIconsShortcutsKey");
            errStr += "\n" + msg;

            NMsgBox errMsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), errStr, 3);
            errMsg.show();
        }
        fixFocus();
    }

    /**
     * Closes the given stream, printing any error.
     */
    private static void closeQuietly(InputStream in) {
        // Errors from close are printed rather than thrown, so they cannot replace an exception
        // already leaving the caller's try block.
        try {
            in.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Delegates to the base class.
     */
    public boolean killActive() {
        return super.killActive();
    }

    /**
     * Lays out the displayed widgets.
     */
    protected void layoutControls() {
        // Builds the labelled table in the centre and, below it, the button row and the
        // distribution-option checkboxes, then the two popup menus with their accelerators.
        this.setLayout(new BorderLayout(0, 5));

        JPanel p = new JPanel(new BorderLayout(0, 1));

        table = new IconsShortcutsTable();
        table.addListSelectionListener(this);
        table.addMouseListener(this);

        // Register some accelerator keys.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);

        table.registerKeyboardAction(this, "HOME", key, JComponent.WHEN_FOCUSED);

        key = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
        table.registerKeyboardAction(this, "END", key, JComponent.WHEN_FOCUSED);

        JLabel iconLabel = new JLabel();

        // Links the label to the table, so the label's hot key can move focus to it.
        Loc.setText(iconLabel, table, application.getString("ID__iconsShortcuts_Key"));

        p.add(iconLabel, BorderLayout.NORTH);

        JScrollPane scrollIconTable = new JScrollPane(table);

        scrollIconTable.getViewport().setBackground(UIManager.getColor("Table.background"));

        JPanel scrollHolder = new JPanel(new BorderLayout());

        scrollHolder.setBackground(UIManager.getColor("Table.background"));
        scrollHolder.add(scrollIconTable, BorderLayout.CENTER);

        p.add(scrollHolder, BorderLayout.CENTER);

        // Add the table panel to the main panel.
        this.add(p, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new BorderLayout(0, 5));

        // File and Add show a drop-down arrow image with the text placed to its left, since each
        // opens a popup menu instead of acting directly.
        fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
        fileButton.addActionListener(this);
        Loc.setText(fileButton, application.getString("ID__fileSpaceKey"));

        fileButton.setHorizontalTextPosition(SwingConstants.LEFT);
        fileButton.setMargin(new Insets(1, 1, 1, 1));

        addButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
        addButton.addActionListener(this);
        Loc.setText(addButton, application.getString("ID__addSpaceKey"));
        addButton.setHorizontalTextPosition(SwingConstants.LEFT);
        addButton.setMargin(new Insets(1, 1, 1, 1));

        modifyButton = new JButton("");
        modifyButton.addActionListener(this);
        Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
        modifyButton.setMargin(new Insets(1, 1, 1, 1));

        deleteButton = new JButton();
        deleteButton.addActionListener(this);
        Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
        deleteButton.setMargin(new Insets(1, 1, 1, 1));

        // A one-row grid gives the four buttons equal widths, and the right-aligned flow panel
        // pushes the group to the right edge.
        JPanel p1 = new JPanel(new GridLayout(1, 4, 5, 0));

        p1.add(fileButton);
        p1.add(addButton);
        p1.add(modifyButton);
        p1.add(deleteButton);

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        p2.add(p1);

        buttonPanel.add(p2, BorderLayout.NORTH);

        String title = application.getString("ID_ITEMS_DIST_OPTIONS_KEY");
        NTitledPanel checkboxHolder = new NTitledPanel(title, new BorderLayout(0, 5));

        trackCB = new NCheckBox();
        Loc.setText(trackCB, trackCB, application.getString("ID_trackDistributionKey"));

        distributeCB = new NCheckBox();
        Loc.setText(distributeCB, distributeCB, application.getString("ID_distributeAlwaysKey"));

        JPanel cbPanel = new JPanel(new GridLayout(1, 2, 10, 10));

        cbPanel.add(trackCB);
        cbPanel.add(distributeCB);
        checkboxHolder.add(cbPanel, BorderLayout.CENTER);
        buttonPanel.add(checkboxHolder, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.SOUTH);

        // Create all of the File menu items.
        fileMenu = new JPopupMenu();

        fileMenu.setInvoker(fileButton);

        findMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
        findMenuItem.addActionListener(this);

        char mnemonic = Loc.getHotChar(application.getString("ID_A_FIND_ETC"));

        // Each accelerator is Ctrl plus the upper-cased hot character of the menu label. It is
        // registered on the table panel for the whole focused window and also shown on the menu
        // item; actionPerformed recognises it by its command string.
        key = KeyStroke.getKeyStroke((Character.toUpperCase(mnemonic)), ActionEvent.CTRL_MASK);
        p.registerKeyboardAction(this, "FIND", key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        findMenuItem.setAccelerator(key);
        fileMenu.add(findMenuItem);

        findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
        findNextMenuItem.addActionListener(this);

        // Find Next uses F3 with no modifier.
        key = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);

        p.registerKeyboardAction(this, "FINDNEXT", key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        findNextMenuItem.setAccelerator(key);
        fileMenu.add(findNextMenuItem);
        fileMenu.addSeparator();

        importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
        importMenuItem.addActionListener(this);

        mnemonic = Loc.getHotChar(application.getString("ID_A_IMPORT_ETC"));

        key = KeyStroke.getKeyStroke((Character.toUpperCase(mnemonic)), ActionEvent.CTRL_MASK);
        p.registerKeyboardAction(this, "IMPORT", key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        importMenuItem.setAccelerator(key);
        fileMenu.add(importMenuItem);
        // Heavyweight popups are used for both menus.
        fileMenu.setLightWeightPopupEnabled(false);
        fileMenu.pack();

        // Create all of the Add menu items.
        addMenu = new JPopupMenu();

        addMenu.setInvoker(addMenu);

        addProgramGroupMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__PROGRAM_GROUP")));
        addProgramGroupMenuItem.addActionListener(this);

        mnemonic = Loc.getHotChar(application.getString("ID__PROGRAM_GROUP"));

        key = KeyStroke.getKeyStroke((Character.toUpperCase(mnemonic)), ActionEvent.CTRL_MASK);
        p.registerKeyboardAction(this, "PROG_GROUP", key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        addProgramGroupMenuItem.setAccelerator(key);
        addMenu.add(addProgramGroupMenuItem);

        addProgramGroupItemMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_PROGRAMGROUP_ITEM")));
        addProgramGroupItemMenuItem.addActionListener(this);

        mnemonic = Loc.getHotChar(application.getString("ID_PROGRAMGROUP_ITEM"));

        key = KeyStroke.getKeyStroke((Character.toUpperCase(mnemonic)), ActionEvent.CTRL_MASK);
        p.registerKeyboardAction(this, "PROG_ITEM", key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        addProgramGroupItemMenuItem.setAccelerator(key);
        addMenu.add(addProgramGroupItemMenuItem);

        addShortcutMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__SHORTCUT")));
        addShortcutMenuItem.addActionListener(this);

        mnemonic = Loc.getHotChar(application.getString("ID__SHORTCUT"));
        key = KeyStroke.getKeyStroke((Character.toUpperCase(mnemonic)), ActionEvent.CTRL_MASK);
        p.registerKeyboardAction(this, "SHORTCUT", key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        addShortcutMenuItem.setAccelerator(key);
        addMenu.add(addShortcutMenuItem);
        addMenu.setLightWeightPopupEnabled(false);
        addMenu.pack();

        // The checkbox listeners are attached last; enableControls later detaches and re-attaches
        // them around its own state changes.
        distributeCB.addActionListener(this);
        trackCB.addActionListener(this);
    }

    /**
     * Modify the selected row in the table.
     */
    private void modifyPressed() {
        // Only the first selected node is edited; enableControls disables Modify when more than
        // one row is selected.
        IconsShortcutsNode[] nodes = table.getSelectedNodes();

        if (nodes.length > 0) {
            IconsShortcutsNode node = nodes[0];

            boolean isCreate;

            // A group row with subtype 1 opens the dialog in create mode. The dialog's choice on
            // OK sets the subtype back to 1 or 2, and the new name replaces the old one.
            if (nodes[0].getType() == 22) {
                if (node.getSubType() == 1) {
                    isCreate = true;
                } else {
                    isCreate = false;
                }
                EditProgramGroupDlg pmDlg = new EditProgramGroupDlg(super.propertyBook.getComponent(), /* caller */
                        node.getName(), /* val */
                        isCreate);

                int selection = pmDlg.launch();

                if (selection == EditProgramGroupDlg.ID_OK) {
                    node.setName(pmDlg.getName());

                    if (pmDlg.isCreate()) {
                        node.setSubType(1);
                    } else {
                        node.setSubType(2);
                    }
                    table.repaint();
                    super.propertyBook.setModified(true,super.pageSnapin);
                }
                fixFocus();
            } else if (nodes[0].getType() == 19) {
                if ((nodes[0].getSubType() == 3) || (nodes[0].getSubType() == 4)) {
                    EditShortcutDlg pmDlg = new EditShortcutDlg(super.propertyBook.getComponent(), /* caller */
                            node, /* node */
                            super.shell);

                    int selection = pmDlg.launch();

                    if (selection == EditShortcutDlg.ID_OK) {
                        table.repaint();
                        super.propertyBook.setModified(true,super.pageSnapin);
                    }
                } else {
                    EditPMGroupItemDlg pmDlg = new EditPMGroupItemDlg(super.propertyBook.getComponent(), /* caller */
                            node, /* node */
                            super.shell);

                    int selection = pmDlg.launch();

                    if (selection == EditPMGroupItemDlg.ID_OK) {
                        table.repaint();
                        super.propertyBook.setModified(true, super.pageSnapin);
                    }
                }
                fixFocus();
            }
        }
    }

    /**
     * For MouseListener interface.
     */
    public void mouseClicked(MouseEvent e) {
        // When the page can be modified, a double-click opens Modify on the first selected row and
        // marks the page modified even if the dialog is cancelled.
        if ((e.getClickCount() > 1) && canModify) {
            this.modified = true;
            modifyPressed();
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Records that the page has been painted.
     */
    public void paint(Graphics g) {
        // Only records that painting has happened; drawing is left to the base class.
        if (paintCalled == false) {
            paintCalled = true;
        }
        super.paint(g);
    }

    /**
     * Populates the table using data read from a DataInputStream reference, and adds a table entry for any program
     * groups and icons found.
     */
    private void populateTable(DataInputStream stream) {
        // Reads one header, then one entry after another until an IOException ends the loop.
        // EOFException is the normal end of a stream; any other IOException is printed, and rows
        // added before it stay in the table.
        try {
            Entry entry = new Entry();

            // If the header check throws, nothing is read and the table is left unchanged.
            Entry.VerifyStream(stream);

            // Pull all of the entries from the file.
            UserIconEntry iconEntry;
            ProgmanGroupEntry pmgEntry;

            while (true) {
                entry.Read(stream);

                switch (entry.GetType()) {
                case 22:
                    pmgEntry = new ProgmanGroupEntry(entry);

                    pmgEntry.Read(stream);
                    addTableNode(pmgEntry);

                    break;

                case 19:
                    iconEntry = new UserIconEntry(entry);

                    iconEntry.Read(stream);
                    addTableNode(iconEntry);

                    break;

                    // We only do program manager items so ignore all others.
                default:
                    // Entries of any other type are skipped in the stream, so the entries after
                    // them can still be read.
                    entry.Skip(stream);
                }
            }
        } catch (IOException ioe) {
            // Reaching the end of the stream means everything was read.
            if (!(ioe instanceof EOFException)) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Reads the data for this panel.
     */
    protected void readData() {
        // Clearing first keeps repeated reads from duplicating rows.
        table.removeAllNodes();

        programGroupAttrib = (NDSObjectAttribute) super.nsObj.getAttribute("App:Program Groups");
        programGroupAlwaysAttrib = (NDSObjectAttribute) super.nsObj.getAttribute("App:Program Groups Always");

        DataInputStream programGroupStream = null;
        DataInputStream programGroupAlwaysStream = null;

        try {
            InputStream inStream;

            // The plain stream is read before the "Always" stream, so regular rows come first in
            // the table; saveData later splits them again by bit 0x1000, not by where they came
            // from.
            if (programGroupAttrib != null) {
                inStream = CAttribReader.readSTREAM(programGroupAttrib, null);

                if (inStream != null) {
                    programGroupStream = new DataInputStream(inStream);

                    populateTable(programGroupStream);
                    programGroupStream.close();
                }
            }

            if (programGroupAlwaysAttrib != null) {
                inStream = CAttribReader.readSTREAM(programGroupAlwaysAttrib, null);

                if (inStream != null) {
                    programGroupAlwaysStream = new DataInputStream(inStream);

                    populateTable(programGroupAlwaysStream);
                    programGroupAlwaysStream.close();
                }
            }
        } catch (SPIException spie) {
            NSPIExceptionMsgBox nspie = new NSPIExceptionMsgBox(super.shell, spie, application.getString("ERROR"));

            nspie.setVisible(true);
            fixFocus();
        } catch (IOException ioe) {
            ioe.printStackTrace();

            NMsgBox errMsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"),
                    application.getString("ID_errorReadingIconsShortcutsKey"), 3);

            errMsg.show();
        }
        // Runs even after an error dialog, so the controls always reflect the rights and selection
        // after a read.
        enableControls();
    }

    /**
     * For AdminPage.
     */
    public boolean saveData() {
        // Both attribute values are rebuilt in memory from every table row, not only from the rows
        // that changed.
        if (modified) {
            ByteArrayOutputStream pmOutStream = new ByteArrayOutputStream();
            DataOutputStream pmDataOutStream = new DataOutputStream(pmOutStream);
            ByteArrayOutputStream pmaOutStream = new ByteArrayOutputStream();
            DataOutputStream pmaDataOutStream = new DataOutputStream(pmaOutStream);

            writeTable(pmDataOutStream, pmaDataOutStream);

            try {
                // A missing attribute is created and the result is stored in the field, so the
                // next save modifies it instead.
                if (programGroupAttrib == null) {
                    programGroupAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:Program Groups", pmOutStream
                            .toByteArray(), null);
                } else {
                    CAttribModifier.modifySTREAM(programGroupAttrib, pmOutStream.toByteArray());
                }
                if (programGroupAlwaysAttrib == null) {
                    programGroupAlwaysAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:Program Groups Always",
                            pmaOutStream.toByteArray(), null);
                } else {
                    CAttribModifier.modifySTREAM(programGroupAlwaysAttrib, pmaOutStream.toByteArray());
                }
            } catch (SPIException spie) {
                NSPIExceptionMsgBox nspie = new NSPIExceptionMsgBox(super.shell, spie, application.getString("ERROR"));

                nspie.setVisible(true);
                fixFocus();
            }
        }
        // The flag is cleared and true is returned in every case, including after an error dialog
        // is shown.
        modified = false;

        return true;
    }

    /**
     * Search the table for a row containing the search string.
     */
    private void search(int index) {
        // Scans rows from index for the first name that contains the search text; without match
        // case, both sides are upper-cased first.
        Vector rows = table.getAllNodes();
        boolean bFound = false;

        // Pick a place to start.
        for (int i = index; i < rows.size(); i++) {
            IconsShortcutsNode node = (IconsShortcutsNode) rows.elementAt(i);
            String name = node.getName();
            String search = searchString;

            if (!matchCase) {
                name = name.toUpperCase();
                search = search.toUpperCase();
            }
            // For rows "Editor", "Tools" and "Text Editor", searching for "edit" from 0 selects
            // row 0 and sets searchIndex to 1. Find Next then selects row 2 and sets it to 3. The
            // next Find Next finds nothing, so it beeps, reports that the search is finished and
            // resets to 0, which makes the following Find Next start again at the top.
            if ((name != null) && (name.indexOf(search) != -1)) {
                searchIndex = i + 1;
                bFound = true;
                table.getSelectionModel().setSelectionInterval(i, i);

                Rectangle row = table.getCellRect(i, 0, true);

                if (row != null) {
                    table.scrollRectToVisible(row);
                }
                break;
            }
        }
        if (bFound == false) {
            // Reset the search index.
            searchIndex = 0;
            Toolkit.getDefaultToolkit().beep();
            NMsgBox nmsg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_iconsShortcutsKey"),
                    application.getString("ID_finishedSearchingKey"), 1);

            nmsg.show();
            fixFocus();
        }
    }

    /**
     * Call the base class to make the snapin page active.
     *
     */
    public void setActive(boolean inFirstTimeShown) {
        super.setActive(inFirstTimeShown);
    }

    /**
     * Disconnect. Called right before the snapin is shutdown.
     */
    public void shutdownSnapin() {
        super.shutdownSnapin();
    }

    /**
     * For ListSelectionListener interface.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Every selection change refreshes the button and checkbox states for the new selection.
        enableControls();
    }

    /**
     * Write the table contents into the two attribute streams.
     *
     */
    private void writeTable(DataOutputStream pmDataOutStream, DataOutputStream pmaDataOutStream) {
        // Rebuilds both stream images from the table rows in table order; each starts with the
        // header that populateTable checks when reading.
        try {
            new Entry();

            // Write the default headers for the two.
            Entry.StampStream(pmDataOutStream);
            Entry.StampStream(pmaDataOutStream);

            IconsShortcutsNode node = null;
            ProgmanGroupEntry pmEntry;
            UserIconEntry iconEntry;
            Vector rows = table.getAllNodes();

            for (int i = 0; i < rows.size(); i++) {
                node = (IconsShortcutsNode) rows.elementAt(i);

                int type = node.getType();
                int subType = node.getSubType();
                int flags = node.getFlags();

                // default values for parameters that aren't used by some entries
                int index = 0;
                int showCommand = 0;
                int sepMem = 0;
                // Defaults to an empty name; shortcut rows keep it, because their name is written
                // back into the location path instead.
                byte[] name = (new String("")).getBytes();
                byte[] location = null;
                byte[] cmdLine = null;
                byte[] target = null;
                byte[] icon = null;
                byte[] startIn = null;

                if (type == 22) {
                    // Create a program group entry.
                    name = node.getName().getBytes();

                    pmEntry = new ProgmanGroupEntry(subType, flags, name);

                    // Entries flagged to distribute always go to the "Always" attribute.
                    if ((flags & 0x1000) != 0) {
                        pmEntry.Write(pmaDataOutStream);
                    } else {
                        pmEntry.Write(pmDataOutStream);
                    }
                } else {
                    index = node.getIndex();
                    showCommand = node.getShowCommand();
                    sepMem = node.getSeparateMemory();

                    String longGroupname = null;

                    // Subtypes 1 and 2 store the folder as the location and the row name as the
                    // name, which is the reverse of addTableNode.
                    if ((subType == 1) || (subType == 2)) {
                        longGroupname = node.getLocation();

                        if (longGroupname != null) {
                            location = longGroupname.getBytes();
                        }
                        longGroupname = node.getName();

                        if (longGroupname != null) {
                            name = longGroupname.getBytes();
                        }
                    } else if ((subType == 3) || (subType == 4)) {
                        longGroupname = node.getLocation();
                        if (longGroupname != null) {
                            if (longGroupname.endsWith("\\")) {
                                longGroupname += node.getName() + ".lnk";
                            } else {
                                longGroupname += "\\" + node.getName() + ".lnk";
                            }
                            location = longGroupname.getBytes();
                        }
                    }
                    String text = node.getTarget();
                    if (text != null) {
                        target = text.getBytes();
                    }
                    text = node.getParams();
                    if (text != null) {
                        cmdLine = text.getBytes();
                    }
                    text = node.getIconFile();
                    if (text != null) {
                        icon = text.getBytes();
                    }
                    text = node.getStart();
                    if (text != null) {
                        startIn = text.getBytes();
                    }
                    iconEntry = new UserIconEntry(subType, flags, index, showCommand, sepMem, location, name, target,
                            cmdLine, icon, startIn);

                    // As with groups, bit 0x1000 sends the entry to the "Always" stream.
                    if ((flags & 0x1000) != 0) {
                        iconEntry.Write(pmaDataOutStream);
                    } else {
                        iconEntry.Write(pmDataOutStream);
                    }
                }
            }
        } catch (IOException ioe) {
            // An IOException stops the loop; rows written before it stay in the buffers, and
            // saveData still stores them.
            ioe.printStackTrace();
        }
    }

    /**
     * Conversion helper used by importPressed to turn an AXT file into a temporary AOT file.
     */
    private static class AxtFileOperations extends AotConversionFuncs {
        private final IconsShortcutsPanel panel;

        public AxtFileOperations(IconsShortcutsPanel panel) {
            this.panel = panel;
        }
        
        /**
         * Progress callback from the conversion; it ignores its arguments and returns 0.
         */
        @Override
        public int callbackFunc(Component extraData, int entriesRead, int currPos, int totalSize) {
            return 0;
        }
    }
    
}
