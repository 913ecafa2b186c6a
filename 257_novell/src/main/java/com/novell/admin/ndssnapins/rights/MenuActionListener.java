/*
 * Opens a modal TrusteesDlg for the first selected object over a RightsObject built from that
 * object's namespace details. The dialog lists the distinct subject names of the object's ACL
 * values and rebuilds that list from the RightsObject after each add, edit or delete. The
 * RightsObject is the state every button changes, and the list only mirrors it. Add picks an entry
 * with ObjectEntrySelector and opens RightsAssignedDlg for the new name, Delete removes every ACL
 * entry of the selected trustee, and Effective Rights resolves the name and opens
 * EffectiveRightsDlg. OK calls updateData only on a dirty RightsObject; Cancel closes without
 * calling it.
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "Trustees of this Object...": lists the trustees of the selected object, lets the user add and
 * delete them and edit their assigned rights, shows their effective rights, and writes the
 * object's trustee assignments on OK.
 */
class MenuActionListener implements ActionListener
{
    private Shell shell;
    private ObjectEntryCollection objects;

    public MenuActionListener(Shell shell, ObjectEntryCollection objects)
    {
        this.shell = shell;
        this.objects = objects;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only the first selected object is handled; getDetails fetches it from its namespace
        // before the dialog opens.
        ObjectEntry oe = objects.getFirstElement();
        try
        {
            new TrusteesDlg(new RightsObject(((AdminNamespace)oe.getObjectType().getNamespace()).getDetails(oe))).show();
        }
        catch (SPIException spie)
        {
            new NSPIExceptionMsgBox(shell, spie).setVisible(true);
        }
    }

    /** The distinct subjects of an object's trustee assignments, in their order. */
    static Vector trustees(RightsObject rightsObj)
    {
        // A trustee with several ACL entries, e.g. one for the entry and one for a property,
        // appears once, in the order of its first entry.
        Vector names = new Vector();
        ObjectAttribute acl = rightsObj.getACLAttribute();
        // A missing ACL attribute gives an empty list.
        for (Enumeration e = acl == null ? null : acl.getValueComponents(); e != null && e.hasMoreElements(); )
        {
            String subject = ((ObjectACLFacade)((ValueList)e.nextElement()).createFacade()).getSubjectName();
            if (!names.contains(subject))
                names.addElement(subject);
        }
        return names;
    }

    private class TrusteesDlg extends NDialog
    {
        private RightsObject rightsObj;
        /**
         * refresh rebuilds this model from the RightsObject; the model is never edited directly.
         */
        private DefaultListModel model = new DefaultListModel();
        private JList list = new JList(model);

        TrusteesDlg(RightsObject rightsObj)
        {
            super(shell.getShellFrame(), rights.getString("trusteesMenuKey"), true);
            this.rightsObj = rightsObj;
            refresh();
            JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
            button(buttons, "addTrusteeButtonKey", ev -> addTrustee());
            button(buttons, "deleteTrusteeButtonKey", ev -> deleteTrustee());
            // Assigned Rights edits the selected trustee as an existing one, with isNew false.
            button(buttons, "assignedRightsButtonKey", ev -> assigned((String)list.getSelectedValue(), false));
            button(buttons, "effectiveRightsButtonKey", ev -> effective());
            button(buttons, "okKey", ev -> ok());
            button(buttons, "cancelKey", ev -> dispose());
            setLayout(new BorderLayout(10, 10));
            add(new JLabel(MessageFormat.format(rights.getString("trusteesPanelLabelKey").replace("&", ""),
                new Object[] { rightsObj.getDN() })), BorderLayout.NORTH);
            add(new JScrollPane(list), BorderLayout.CENTER);
            JPanel east = new JPanel(new BorderLayout());
            east.add(buttons, BorderLayout.NORTH);
            add(east, BorderLayout.EAST);
            setSize(600, 400);
        }

        private void button(JPanel panel, String key, ActionListener l)
        {
            JButton b = new JButton(rights.getString(key).replace("&", ""));
            b.addActionListener(l);
            panel.add(b);
        }

        private void refresh()
        {
            // Clearing and refilling drops the old selection; index 0 then reselects the first
            // trustee, and on an empty list selects nothing.
            model.clear();
            for (Enumeration e = trustees(rightsObj).elements(); e.hasMoreElements(); )
                model.addElement(e.nextElement());
            list.setSelectedIndex(0);
        }

        private void assigned(String trustee, boolean isNew)
        {
            // Without a selected trustee no dialog opens.
            if (trustee == null)
                return;
            Vector subjects = new Vector();
            subjects.addElement(trustee);
            // RightsAssignedDlg gets a one-element subject vector and edits rightsObj; after it
            // closes, the list is rebuilt to reflect whatever it changed.
            new RightsAssignedDlg(this, shell, subjects, rightsObj, isNew,
                rights.getString("rightsAssignedToTrusteeKey") + trustee).show();
            refresh();
        }

        private void addTrustee()
        {
            ObjectEntry oe = rightsObj.getNSObject().getObjectEntry();
            // The selector starts at the object itself when it is a container, otherwise at its
            // parent.
            ObjectEntrySelector oes = new ObjectEntrySelector(shell.getShellFrame(),
                oe.getObjectType().isContainer() ? oe : oe.getParent());
            oes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            oes.setRootSelectable(true);
            oes.show();
            ObjectEntry[] picked = oes.getSelectedObjectEntries();
            if (picked == null || picked.length == 0)
                return;
            // A Top-class pick is the tree root and is named [Root]; any other pick uses its
            // unrooted name, and that string is what the duplicate check compares with the listed
            // names.
            String name = "Top".equals(picked[0].getObjectType().getName()) ? "[Root]"
                : ((NDSNamespace)oe.getObjectType().getNamespace()).getUnrootedName(picked[0]);
            // A name already listed gets a warning instead of a second assignment dialog.
            if (model.contains(name))
                JOptionPane.showMessageDialog(this, rights.getString("duplicateTrusteeMsgKey") + name,
                    rights.getString("duplicateTrusteeKey"), JOptionPane.WARNING_MESSAGE);
            else
                assigned(name, true);
        }

        private void deleteTrustee()
        {
            String trustee = (String)list.getSelectedValue();
            // Nothing happens unless a trustee is selected and the user answers Yes.
            if (trustee == null || JOptionPane.showConfirmDialog(this, rights.getString("deleteTrusteeAssignmentsKey"),
                rights.getString("deleteTrusteeKey"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
            ObjectAttribute acl = rightsObj.getACLAttribute();
            // All facades are gathered before any deletion, so deleteACL never runs during the
            // enumeration of acl's values.
            Vector entries = new Vector();
            for (Enumeration e = acl.getValueComponents(); e.hasMoreElements(); )
                entries.addElement(((ValueList)e.nextElement()).createFacade());
            for (int i = 0; i < entries.size(); i++)
            {
                ObjectACLFacade f = (ObjectACLFacade)entries.elementAt(i);
                // Every entry of that subject is deleted, for the object or a property, each with
                // its own protected attribute name and privilege mask.
                if (trustee.equals(f.getSubjectName()))
                    rightsObj.deleteACL(trustee, f.getProtectedAttrName(), (int)f.getPrivileges());
            }
            refresh();
        }

        private void effective()
        {
            String trustee = (String)list.getSelectedValue();
            if (trustee == null)
                return;
            ObjectEntry oe = rightsObj.getNSObject().getObjectEntry();
            try
            {
                // The listed name is resolved starting from the object's tree root; a name that
                // fails to resolve shows the SPI error instead.
                ObjectEntry subject = ((AdminNamespace)oe.getObjectType().getNamespace()).getObjectEntry(oe.getRoot(), trustee);
                // info and page are null here, so the effective rights dialog shows its errors
                // without a shell.
                new EffectiveRightsDlg(this, null, null, rightsObj, subject).show();
            }
            catch (SPIException spie)
            {
                new NSPIExceptionMsgBox(shell, spie).setVisible(true);
            }
        }

        private void ok()
        {
            // A write happens only when something changed; if updateData fails, the dialog stays
            // open after the error message so the user can retry or cancel.
            if (rightsObj.isDirty() && !rightsObj.updateData())
                JOptionPane.showMessageDialog(this, rights.getString("setACLFailedKey"), rights.getString("setACLKey"),
                    JOptionPane.ERROR_MESSAGE);
            else
                dispose();
        }
    }
}
