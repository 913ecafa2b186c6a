/*
 * initSnapin copies the book's objects into the vector objects and builds a panel whose NList
 * nodes mirror that vector index for index. Call initSnapin first; until it succeeds the panel,
 * list and label are null. removeSelected drops objects from both vector and list together.
 * saveData has each administration page put its panel's changes into the details, builds a
 * collection from the objects left, and has the namespace update them all. A callback counts and
 * reports each failure.
 */
package com.novell.admin.common.snapins;

import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The first page of a property book on several objects (a multiple-object edit): the list of the
 * objects the changes go to, from which the user can remove some. On save it has the book's other
 * administration pages put their changes into the shared MODObject, then writes these changes to
 * every object in the list, telling the user of each object that could not be changed.
 */
public class MODObjectListSnapin implements PageSnapin {

    /**
     * Supplies the tab, menu and snap-in names and the error title; the other texts come from
     * uicommon.
     */
    private static final String BUNDLE = "com.novell.admin.common.snapins.CommonSnapinsResourceBundle";

    private Shell shell;

    private PropertyBook propertyBook;

    private JPanel panel;

    private NList list;

    private JLabel totalLabel;

    /**
     * A copy of the book's collection, in list order: element i is the object of list node i, so
     * removing from here leaves the book's own collection unchanged.
     */
    private final Vector objects = new Vector();

    public MODObjectListSnapin() {
    }

    private static String getString(String key) {
        // The bundle is looked up on every call; a missing key makes ResourceBundle throw
        // MissingResourceException.
        return ResourceBundle.getBundle(BUNDLE).getString(key);
    }

    public boolean initSnapin(InitSnapinInfo info) {
        shell = info.getShell();
        if (!(info.getSnapinContext() instanceof PageSnapinContext)) return false;
        PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
        propertyBook = context.getPropertyBook();
        ObjectEntryCollection oec = context.getObjectCollection();
        // With no objects the page is not built.
        if (oec == null || oec.hasNoElements()) return false;
        for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements();) objects.addElement(e.next());

        list = new NList();
        // Nodes are added in vector order so list indexes match the vector's.
        for (int i = 0; i < objects.size(); i++) list.addNode(new NListNode(displayName((ObjectEntry) objects.elementAt(i))));
        JLabel listLabel = new JLabel();
        Loc.setText(listLabel, list.getList(), uicommon.getString("changesAppliedToKey"));
        totalLabel = new JLabel();
        showTotal();
        JButton removeButton = new JButton(uicommon.getString("removeKey"));
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                removeSelected();
            }
        });
        JPanel south = new JPanel(new BorderLayout(5, 0));
        south.add(totalLabel, BorderLayout.CENTER);
        south.add(removeButton, BorderLayout.EAST);
        panel = new JPanel(new BorderLayout(0, 5));
        panel.add(listLabel, BorderLayout.NORTH);
        panel.add(list, BorderLayout.CENTER);
        panel.add(south, BorderLayout.SOUTH);
        return true;
    }

    private String displayName(ObjectEntry oe) {
        // Without a shell the entry's own name is shown.
        return shell == null ? oe.getName() : shell.getDisplayName(oe);
    }

    private void showTotal() {
        totalLabel.setText(uicommon.getString("totalObjectsKey") + " " + objects.size());
    }

    /** Takes the selected objects out of the list of objects to change. */
    private void removeSelected() {
        int[] indices = list.getList().getSelectedIndices();
        // Removing from the highest index down keeps the lower selected indexes valid; with {1, 3}
        // selected out of 5, index 3 goes first, then 1, whereas removing 1 first would shift the
        // old index 3 to 2.
        for (int i = indices.length - 1; i >= 0; i--) {
            objects.removeElementAt(indices[i]);
            list.removeNodeAt(indices[i]);
        }
        showTotal();
        // The book is marked modified only when something was actually removed.
        if (indices.length != 0) propertyBook.setModified(true, this);
    }

    public Component getPage() {
        return panel;
    }

    public String getTabName() {
        return getString("OBJECTS_TO_MODIFY");
    }

    public String getTabID() {
        return getString("OBJECTS_TO_MODIFY");
    }

    public String getMenuName() {
        return getString("OBJECTS_TO_MODIFY");
    }

    public String getSnapinName() {
        return getString("OBJECTS_TO_MODIFY_NAME");
    }

    public String getSnapinDescription() {
        return getString("OBJECTS_TO_MODIFY_DESCRIPTION");
    }

    public boolean canSave() {
        return true;
    }

    /**
     * Writes the edit to every object in the list.
     * @return false if the list is empty, a page refused to save, or an object was not changed
     */
    public boolean saveData() {
        // An empty list can't be saved: the user is told and nothing is written.
        if (objects.isEmpty()) {
            new NMsgBox(panel, getString("ERROR"), uicommon.getString("noMembersForMODKey"), NMsgBox.ERROR).launch();
            return false;
        }
        // Pages whose panel is null (never shown) are skipped; the first page that refuses stops
        // the save before any object is written.
        for (Enumeration e = propertyBook.getPages(); e.hasMoreElements();) {
            Object page = e.nextElement();
            if (page instanceof AdminPageSnapin && ((AdminPageSnapin) page).thePanel != null
                && !((AdminPageSnapin) page).thePanel.saveData()) {
                return false;
            }
        }
        // Only the objects still in the list are updated; entries[0] exists because the list is
        // not empty, and its namespace is used for every object.
        ObjectEntry[] entries = new ObjectEntry[objects.size()];
        objects.copyInto(entries);
        ObjectEntryCollection oec = new DefaultObjectEntryCollection(entries);
        AdminNamespace ns = (AdminNamespace) entries[0].getObjectType().getNamespace();
        // AdminPageSnapin pages asked for MOD details with this same book in initSnapin, for the
        // book's full collection; here the collection is the list after removals.
        MODObject mod = ns.getMODDetails(oec, propertyBook);
        // A one-element array, because the anonymous callback can only capture final locals but
        // must count failures.
        final int[] failures = {0};
        ns.updateMultipleObjects(oec, mod, new MultiObjModificationCallBack() {
            // The object last passed to update, so handleException can name the object that
            // failed; before any update the name is empty.
            private ObjectEntry current;

            public int update(ObjectEntry oe) {
                current = oe;
                return 1;
            }

            public int handleException(Exception ex) {
                failures[0]++;
                String name = current == null ? "" : displayName(current);
                // A veto and any other error get different message texts; the object's name fills
                // the pattern's {0}.
                String key = ex instanceof SnapinVetoException ? "vetoOccurredKey" : "errorOccurredKey";
                String text = MessageFormat.format(uicommon.getString(key), new Object[] {name});
                new NSPIExceptionMsgBox(shell, ex, text).setVisible(true);
                return 1;
            }
        });
        // Each failure was already shown by the callback; this adds a summary and refuses the
        // save.
        if (failures[0] != 0) {
            new NMsgBox(panel, getString("ERROR"), uicommon.getString("unableToUpdateAllKey"), NMsgBox.ERROR).launch();
            return false;
        }
        return true;
    }

    public boolean killActive() {
        // This page never blocks the user from leaving it.
        return true;
    }

    public void setActive(boolean active) {
    }

    public boolean hasHelp() {
        return false;
    }

    public void showHelp() {
    }

    public void shutdownSnapin() {
    }
}
