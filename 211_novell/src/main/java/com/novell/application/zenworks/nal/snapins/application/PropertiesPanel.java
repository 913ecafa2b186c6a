/*
 * Edits the multi-valued zenappPackageProperties directory attribute of one object in an admin
 * property page, shown as a table of name/value rows. checkRights sets the read and write flags
 * from the current user's effective rights. layoutControls builds the table and the Add, Modify
 * and Delete buttons. When read is set, readData loads the attribute's binary values into the
 * table, and saveData serializes the rows back into the attribute or creates it. A row named
 * TRANSFORMS is kept out of the table in m_transformData and appended again on save. read, write
 * and table are shared by these steps, so checkRights and layoutControls must run before readData.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PropertiesPanel extends AdminPage implements ActionListener, ListSelectionListener, MouseListener {
    private final String     winSysDir   = "%*WINSYSDIR%";
    private final String     winDir      = "%*WINDIR%";
    private final String     tempDir     = "%*TEMPDIR%";
    public final String      driveWinSysDirValue = 
                                         application.getString("ID_WIN_SYS_DIR_DRIVE");
    public final String      driveWinDirValue = 
                                         application.getString("ID_WIN_DIR_DRIVE");
    public final String      driveTempDirValue = 
                                         application.getString("ID_TEMP_DIR_DRIVE");

    private PropertiesTable  table;

    private JButton          addButton;
    private JButton          modifyButton;
    private JButton          deleteButton;

    private boolean          modified;

    protected String         attrName    = "zenappPackageProperties";
    /**
     * Attribute last fetched from the object, or built by a save; null means the object has none
     * yet, which makes saveData create it rather than modify it. The page is registered as a
     * property change listener on it while it is held.
     */
    private NDSObjectAttribute attrib;                          // initial
                                                                 // attribute

    private NDSNamespace     ns;
    private Rights[]         rights;
    private boolean          write;
    private boolean          read;
    private ObjectEntry      currentUser;
    private boolean          paintCalled  = false;
    private boolean          matchCase    = false;

    //hold a reference to the package property - TRANSFORMS
    private PackagePropertyData m_transformData;

    public PropertiesPanel(InitSnapinInfo init, AdminPageSnapin pagesnapin, NSObject nsObj) {
        super(init, pagesnapin, nsObj);
        
        // The namespace is cast to NDSNamespace here and later used as AuthenticationNamespace and
        // AdminNamespace, so the object's namespace must implement all three.
        ns = (NDSNamespace) super.nsObj.getObjectEntry().getObjectType().getNamespace();
        modified = false;
    }

    public void setActive(boolean isActive) {
        super.setActive(isActive);
    }

    public void paint(Graphics g) {
        if (!paintCalled) {
            paintCalled = true;
        }
        super.paint(g);
    }

    public boolean killActive() {
        return super.killActive();
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        if (source == addButton) {
            addPressed();
        } else if (source == modifyButton) {
            modifyPressed();
        } else if (source == deleteButton) {
            deletePressed();
        }
        // home
        else if (actionEvent.getActionCommand().equals("HOME")) {
            // Home selects only the first row and scrolls it into view; an empty table is left
            // alone because row 0 would not exist.
            if (table.getRowCount() > 0) {
                table.getSelectionModel().setSelectionInterval(0, 0);
                Rectangle rc = table.getCellRect(0, 0, true);
                if (rc != null) table.scrollRectToVisible(rc);
            }
        }
        // end
        else if (actionEvent.getActionCommand().equals("END")) {
            // End does the same for the last row, index getRowCount() - 1; with 5 rows that is row
            // 4.
            if ((table.getRowCount() > 0)) {
                table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
                Rectangle rc = table.getCellRect(table.getRowCount() - 1, 0, true);
                if (rc != null) table.scrollRectToVisible(rc);
            }
        }
    }

    public void shutdownSnapin() {
        // Unregisters the page from the attribute so a page being shut down no longer receives its
        // change events.
        if (attrib != null) {
            ((ObjectAttribute) attrib).removePropertyChangeListener(this);
        }
        super.shutdownSnapin();
    }

    public String[] getHandledAttributeNames() {
        return new String[] { attrName };
    }

    protected void checkRights() throws SPIException {
        ObjectEntry objEntry = super.nsObj.getObjectEntry();
        currentUser = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(objEntry);

        String[] attrNames = new String[1];
        attrNames[0] = attrName;
        rights = ((AdminNamespace) ns).getPropertyEffectiveRights(objEntry, currentUser, attrNames);

        // Rights were asked for a single attribute name, so rights[0] belongs to
        // zenappPackageProperties; read gates loading in readData, and write gates saving and the
        // buttons.
        write = rights[0].hasWriteRights();
        read = rights[0].hasReadRights();
    }

    protected void layoutControls() {
        setLayout(new BorderLayout(0, 5));

        JPanel listPanel = new JPanel(new BorderLayout(0, 1));
        table = new PropertiesTable();
        table.addListSelectionListener(this);
        table.addMouseListener(this);
        //find
        KeyStroke ksFind = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
        // F3 is bound for the whole focused window, while Home and End below act only when the
        // table itself has focus.
        table.registerKeyboardAction(this, "FIND", ksFind, JComponent.WHEN_IN_FOCUSED_WINDOW);

        //home
        KeyStroke ksHome = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
        table.registerKeyboardAction(this, "HOME", ksHome, JComponent.WHEN_FOCUSED);

        //end
        KeyStroke ksEnd = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
        table.registerKeyboardAction(this, "END", ksEnd, JComponent.WHEN_FOCUSED);

        JLabel propertiesStr = new JLabel();
        Loc.setText(propertiesStr, table, application.getString("ID_PROPERTIES"));
        listPanel.add(propertiesStr, BorderLayout.NORTH);

        JScrollPane spScrollPane = new JScrollPane(table);
               
        spScrollPane.getViewport().setBackground(
            UIManager.getColor("Table.background"));

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBackground(UIManager.getColor("Table.background"));
        tablePanel.add(spScrollPane, BorderLayout.CENTER);

        listPanel.add(tablePanel, BorderLayout.CENTER);
        this.add(listPanel, BorderLayout.CENTER);

        JPanel southPanel = new JPanel(new BorderLayout(0, 5));
        addButton = new JButton("");
        addButton.addActionListener(this);
        Loc.setText(addButton, application.getString("ADD"));
        addButton.setHorizontalTextPosition(JButton.LEFT);
        addButton.setMargin(new Insets(1, 1, 1, 1));

        modifyButton = new JButton("");
        modifyButton.addActionListener(this);
        Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
        modifyButton.setMargin(new Insets(1, 1, 1, 1));

        deleteButton = new JButton();
        deleteButton.addActionListener(this);
        Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
        deleteButton.setMargin(new Insets(1, 1, 1, 1));

        // The grid gives the three buttons equal widths, and the right-aligned FlowLayout keeps
        // the grid from stretching across the page.
        JPanel ok_cancel_panel = new JPanel(new GridLayout(1, 4, 5, 0));
        ok_cancel_panel.add(addButton);
        ok_cancel_panel.add(modifyButton);
        ok_cancel_panel.add(deleteButton);

        JPanel top_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        top_panel.add(ok_cancel_panel);

        southPanel.add(top_panel, BorderLayout.NORTH);

        this.add(southPanel, BorderLayout.SOUTH);
    }

    protected void readData() {
        // Old rows are cleared first so that a repeated readData does not duplicate them; without
        // read rights the table stays empty, but the buttons are still updated.
        table.removeAllNodes();
        if (read) {
            readPackagePropertiesAttribute();
            // Filling the table is not a user edit, so the page is marked unmodified after
            // loading.
            super.propertyBook.setModified(false, super.pageSnapin);
        }
        enableControls();
    }

    /**
     * Returns false when writing fails; the exception is printed and goes no further.
     */
    public boolean saveData() {
        // Without write rights nothing is written and the call still reports success.
        if (write) {
            try {
                // An attribute found by readPackagePropertiesAttribute, or built by an earlier
                // save, is rewritten in place; otherwise a new one is added to the object.
                if (attrib != null) {
                    modifyPackagePropertiesAttribute();
                } else {
                    createPackagePropertiesAttribute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void addPressed() {
        // Only an OK result adds a row and marks the page modified; cancelling leaves the rows as
        // they were.
        NewPropertiesDlg newDlg = new NewPropertiesDlg(this, PackageInfoPanel.getZenAppPackage());
        if (newDlg.launch() == NewPropertiesDlg.ID_OK) {
            PackagePropertyData newNode = new PackagePropertyData(newDlg.getValueName(), newDlg.getValueData());
            table.addNode(newNode);
            super.propertyBook.setModified(true, super.pageSnapin);
            modified = true;
        }

        // When the table holds exactly one row, that row is selected so Modify and Delete apply to
        // it at once.
        if (table.getRowCount() == 1) {
            table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
        }

        fixFocus();
        enableControls();
    }

    private void modifyPressed() {
        PackagePropertyData[] selected = table.getSelectedNodes();
        // Editing needs exactly one selected row; with none or several selected the method does
        // nothing, which also covers a double-click on an empty table.
        if (selected.length == 1) {
            EditStringDlg newDlg = new EditStringDlg(this, selected[0].getName(), selected[0].getValue(), false);
            if (newDlg.launch() == EditStringDlg.ID_OK) {
                selected[0].setName(newDlg.getValueName());
                selected[0].setValue(newDlg.getValueData());
            }
            // Because only one row can be selected here, the largest selected index is that row;
            // clearing and reselecting it fires a selection event and keeps the edited row
            // highlighted.
            int leadSelectionIndex = table.getSelectionModel().getMaxSelectionIndex();
            table.clearSelection();
            table.getSelectionModel().setSelectionInterval(leadSelectionIndex, leadSelectionIndex);
            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
            modified = true;
        }
    }

    private void deletePressed() {
        int[] selectedIndices = table.getSelectedRows();
        // Rows are removed from the highest selected index down, since getSelectedRows is
        // ascending; with rows 1 and 3 selected, removing 3 first keeps row 1 in place, whereas
        // removing 1 first would shift the old row 3 to index 2.
        for (int count = selectedIndices.length - 1; count >= 0; count--) {
            table.removeNode(selectedIndices[count]);
        }

        // After deleting several rows, or a single row that was the last one, the new last row is
        // selected; for 3 rows with row 2 deleted, 2 >= 2, so row 1 is selected.
        if (selectedIndices.length != 1 || selectedIndices[0] >= table.getRowCount()) {
            table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
        }

        enableControls();
        super.propertyBook.setModified(true, super.pageSnapin);
        modified = true;
    }

    private void enableControls() {
        // Add depends only on write, while Modify and Delete need both write and at least one row;
        // the current selection is not checked.
        if (!write) {
            addButton.setEnabled(false);
        }
        if ((table.getRowCount() > 0) && (write)) {
            modifyButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            modifyButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }

    public void valueChanged(ListSelectionEvent event) {
        enableControls();
    }

    //----------------------------------------------------------------------------------------------------
    // MouseListener methods
    //-----------------------------------------------------------------------------------------------------
       
    public void mouseClicked(MouseEvent event) {
        // A double-click opens the same editor as the Modify button and acts on the current
        // selection.
        if (event.getClickCount() > 1) {
            modifyPressed();
        }
    }

    public void mousePressed(MouseEvent event) {}

    public void mouseReleased(MouseEvent event) {}

    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    //---------------------------------------------------------------------------------------------------------------------
    // Implement the property attributes
    //---------------------------------------------------------------------------------------------------------------------
    private void readPackagePropertiesAttribute() {
        byte[] attrValue;
        InputStream in;
        if (attrib != null) {
            ((ObjectAttribute) attrib).removePropertyChangeListener(this);
        }
        attrib = (NDSObjectAttribute) super.nsObj.getAttribute(attrName);

        if (attrib != null) {
            ((ObjectAttribute) attrib).addPropertyChangeListener(this);
            // Each value component holds one serialized property as bytes, which are parsed
            // through a byte stream into a PackagePropertyData.
            Enumeration e = ((ObjectAttribute) attrib).getValueComponents();
            while (e.hasMoreElements()) {
                try {
                    attrValue = ((HexValue) e.nextElement()).getValue();
                    in = new ByteArrayInputStream(attrValue);

                    PackagePropertyData newNode = new PackagePropertyData(in);
                    in.close();
                    
                    //ignore the Transforms data as this property is not avaialble from the table.
                    //If there are more than one Transforms entry, the last one read is the value. We don't support multiple.  
                    if(newNode.getName().equalsIgnoreCase("TRANSFORMS"))
                        m_transformData = newNode;
                    else
                        table.addNode(newNode);

                } catch (Exception ex) {
                    // Any read or parse failure stops loading with AdminError code 1; rows already
                    // added stay in the table.
                    throw new AdminError(1, getClass().getName());
                }
            }
        }
    }

    private void modifyPackagePropertiesAttribute() {
        // Both save paths build the list from every table row plus any held TRANSFORMS row, so the
        // whole set is written, not only the changes.
        byte[][] byteArrValues = convertPackagePropertiesToByteArray();
        if (attrib != null)
            modifyMultiOCTET_STRING(attrib, byteArrValues);
    }

    private void createPackagePropertiesAttribute() {
        try {
            NDSAttributeDefinition attrDef = (NDSAttributeDefinition)
            ((AdminNamespace) ns).getAttributeDefinition(super.nsObj.getObjectEntry(), attrName);
            attrib = new NDSObjectAttribute(attrDef);

            if (attrib == null) {
                return;
            }

            byte[][] byteArr = convertPackagePropertiesToByteArray();
            // With nothing to store, no attribute is added and attrib goes back to null, so a
            // later save tries creation again.
            if (byteArr.length <= 0) {
                attrib = null;
                return;
            }
            
            createMultiOCTET_STRING(attrib, byteArr);
            super.nsObj.addAttribute(attrib);
        } catch (NamespaceException ne) {
            // Namespace failures while creating become AdminError code 2.
            throw new AdminError(2, getClass().getName());
        } catch (SPIException e) {
            // An SPIException clears attrib and is rethrown as a RuntimeException, which saveData
            // catches and turns into a false result.
            e.printStackTrace();
            attrib = null;
            throw new RuntimeException(e.toString());
        }
    }

    // multi-values ObjectAttribute miscellaneous
    public void modifyMultiOCTET_STRING(NDSObjectAttribute obAttribute, byte[][] arrObjVal) {
        ((ObjectAttribute) obAttribute).removeAllComponents();
        // All existing components are dropped first so the attribute ends up holding exactly the
        // current rows; zero-length arrays are skipped and never become components.
        for (int i = 0; i < arrObjVal.length; i++) {
            if (arrObjVal[i].length > 0) {
                try {
                    ((ObjectAttribute) obAttribute).addComponent(
                        ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(arrObjVal[i]));
                } catch (ComponentCreationException ex) {
                    // Component creation failures map to AdminError code 3 and namespace failures
                    // to code 2; the first failing value stops the loop.
                    throw new AdminError(3, getClass().getName());
                } catch (NamespaceException e) {
                    throw new AdminError(2, getClass().getName());
                }
            }
        }
    }

    public void createMultiOCTET_STRING(NDSObjectAttribute ndsAttr, byte[][] arrObjVal) {
        // Works like modifyMultiOCTET_STRING without the clearing step, for a freshly built
        // attribute that has no components yet.
        for (int i = 0; i < arrObjVal.length; i++) {
            if (arrObjVal[i].length > 0) {
                try {
                    ((ObjectAttribute) ndsAttr).addComponent(
                        ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(arrObjVal[i]));
                } catch (ComponentCreationException ex) {
                    throw new AdminError(3, getClass().getName());
                } catch (NamespaceException e) {
                    throw new AdminError(2, getClass().getName());
                }
            }
        }
    }

    private byte[][] convertPackagePropertiesToByteArray() {
        // The TRANSFORMS row is appended after the table rows, so it is written last; two table
        // rows plus a held TRANSFORMS row give three arrays, at indices 0, 1 and 2.
        Vector allNodes = table.getAllNodes();

        //the TRANSFORMS data is not available with the table, 
        //so, add the stored data to the main list, for saving
        if(m_transformData != null) {
            allNodes.addElement(m_transformData);
        }
       
        int index = 0;
        Enumeration allNodeEnum = allNodes.elements();
        // The array is sized after the append, so each node gets one slot, filled in enumeration
        // order.
        byte[][] byteArr = new byte[allNodes.size()][];
        PackagePropertyData tempNode;
        while (allNodeEnum.hasMoreElements()) {
            tempNode = (PackagePropertyData) allNodeEnum.nextElement();
            byteArr[index] = tempNode.toByteArray();
            index++;
        }
        return byteArr;
    }
}
