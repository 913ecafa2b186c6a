/*
 * Console view that lists the deleted files of the selected file-system object. initSnapin must
 * run first: it resolves the tree selection into the file-system namespace, builds the table and
 * panel, and hooks mouse, selection and focus listeners. getView then refills and sorts the table
 * for the given entry. Selection changes, focus gains and right-clicks report a selection to the
 * shell, and a right-click also opens the view popup menu. Selection events always carry the first
 * deleted object of the parent entry, not the table rows.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * Snapin class for deleted file view.
 *
 */
public class DeletedFilesViewSnapin implements ViewSnapin,
        ListSelectionListener, FocusListener {
    private Shell shell;
    private ObjectEntry entries[] = new ObjectEntry[1];
    private DeletedFilesTable table;
    private DeletedFilesViewPanel panel;
    private FSNamespace fsns;
    private ObjectEntry parent;

    /**
     * hasFocus tracks table focus through focusGained and focusLost.
     */
    private boolean hasFocus = false;
    private boolean firstTime = true;

    public final static String name ="Deleted File View";
        
    public String getSnapinName() {
         return name;
    }

    public String getSnapinDescription() {
        return FileSystem.getString("KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION");
    }

    /**
     * Returns false when the selection cannot be mapped into the file-system namespace; listeners
     * are attached only on success.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        shell = snapinInfo.getShell();
        parent = shell.getTreeSelection();

        table = new DeletedFilesTable();
        panel = new DeletedFilesViewPanel(table);

        if (!(parent.getObjectType().getNamespace() instanceof FSNamespace)) {
            try {
                parent = shell.mapObjectEntryToInstanceOfNamespace(parent,
                        FSNamespace.class.getName());
                if (parent == null) {
                    return false;
                }
            } catch (SnapinException e) {
                return false;
            }
        }
        // The namespace is captured once here; getView later uses it for whatever entry it
        // resolves.
        fsns = (FSNamespace) parent.getObjectType().getNamespace();

        // Set up for the popup menu and other listeners.
        table.addMouseListener(new MouseViewListener(this));
        addListSelectionListener(this);
        table.addFocusListener(this);

        return true;
    }

    public void shutdownSnapin() {
    }

    public void refresh() {
    }

    public boolean isBusy() {
        return false;
    }

    public Component getView(ViewSnapinContext context3) {
        ValueList vl;
        ObjectEntry entries[] = null;
        Enumeration en;

        String columnNames[] = new String[1];
        // Cleared first so rows from an earlier entry never linger, even when mapping fails below.
        table.removeAllNodes();
        columnNames[0] = "Deleted File Information";
            
        parent = context3.getObjectEntry();
        if (!(parent.getObjectType().getNamespace() instanceof FSNamespace)) {
            try {
                parent = shell.mapObjectEntryToInstanceOfNamespace(parent,
                        FSNamespace.class.getName());
                if (parent == null) {
                    // If mapping fails, the panel comes back empty.
                    return panel;
                }
            } catch (SnapinException e) {
                return panel;
            }
        }
        	
        try {
            en = fsns.getDeletedObjectInformationList(parent);
            while (en.hasMoreElements()) {
                vl = (ValueList) en.nextElement();
                // Each ValueList is wrapped in a facade; a cast failure here is not caught.
                DeletedFileInfoFacade deletedExplorerNodeData = (DeletedFileInfoFacade) vl.createFacade();

                table.addNode(deletedExplorerNodeData);

            }
            // On an SPIException, rows added before the failure stay and are left unsorted, and an
            // error box is shown.
            table.sort();
        		
        } catch (SPIException spie) {
            new NSPIExceptionMsgBox(shell, spie).show();
        }

        return panel;
    }

    public String getUniqueID() {
        return "Deleted File View";
    }

    /**
     * Returns the first deleted object of the parent entry.
     *
     * @return ObjectEntry[] array with one item, or an empty array on error.
     */
    public ObjectEntry[] getSelectedObjects() {
        Enumeration en;
        try {
            // When the list is empty the returned array still has one element, which is null.
            en = fsns.getDeletedObjectList(parent, null);
            ObjectEntry entry = null;
            if (en.hasMoreElements()) {
                entry = (ObjectEntry) en.nextElement();
            }
            return new ObjectEntry[] { entry };
        } catch (SPIException spie) {
            return new ObjectEntry[0];
        }
    }

    public void setInactive(Component view) {
    }

    /**
     * Returns localized text to show as the label for the view in the Shell's
     * View menu.
     *
     * @return Value of property viewMenuName.
     */
    public String getViewMenuName() {
        return FileSystem.getString("KEY_DELETED_FILE_VIEW_SNAPIN_NAME");
    }

    public DeletedFileInfoFacade getSelectedNode() {
        return table.getSelectedNode();
    }

    public Vector getSelectedNodeList() {
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows == null) {
            return null;
        }

        // Row order follows getSelectedRows, so the vector is ascending by row.
        Vector result = new Vector(selectedRows.length);
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            result.addElement(table.getNodeAt(row));
        }
        return result;
    }

    public void removeSelectedNodeList() {
        table.removeSelectedNodeList();
        table.clearSelection();
        // The table clears the selection itself; sorting again restores the name and date order.
        table.sort();
    }

    public void addListSelectionListener(ListSelectionListener l) {
        table.getSelectionModel().addListSelectionListener(l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        table.getSelectionModel().removeListSelectionListener(l);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Every selection change, including the ones made while clearing or removing rows, posts a
        // shell selection event.
        postEvent();
    }

    public void focusGained(FocusEvent e) {
        // The shell's focus state is read before viewGainedFocus is called, so the choice to post
        // rests on the state before the shell is told.
        boolean postAnEvent = false;
        if (shell.getFocusState() == 1)
            postAnEvent = true;

        // The event argument is never read, which lets mousePressed pass null.
        hasFocus = true;
        shell.viewGainedFocus();

        if (postAnEvent)
            postEvent();
    }

    public void focusLost(FocusEvent e) {
        hasFocus = false;
    }

    private void postEvent() {
        shell.postShellSelectionEvent(new ShellSelectionEvent(
                new DefaultObjectEntryCollection(getSelectedObjects()),
                5,
                2));
    }

    /**
     * Loads a class by name, rethrowing a missing class as an error.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Reports focus on every press; on a right-click it picks the row under the pointer and shows
     * the view popup menu.
     */
    private static class MouseViewListener extends MouseAdapter {
        private DeletedFilesViewSnapin owner;

        MouseViewListener(DeletedFilesViewSnapin newOwner) {
            owner = newOwner;
        }

        public void mousePressed(MouseEvent e) {
            owner.focusGained(null);// ensure that the shell knows when we have
                                    // focus.
            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                Point selectPoint = new Point(e.getX(), e.getY());
                int row = owner.table.rowAtPoint(selectPoint);
                if (row != -1) {
                    // An already selected row keeps the current multi-row selection; otherwise the
                    // selection becomes just that row.
                    if (!owner.table.isRowSelected(row))
                        owner.table.setRowSelectionInterval(row, row);
                }
                // Show the view's popup menu.
                owner.shell.getViewPopupMenu(FSNamespace.name, name)
                        .show(owner.table, e.getX(), e.getY());
            }
        }
    }
}
