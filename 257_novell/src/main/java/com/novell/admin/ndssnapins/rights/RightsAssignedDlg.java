/*
 * Lets an administrator edit, for one or more subjects, which properties of one directory object
 * they hold rights to and which privilege bits each one carries. load fills the assigned map and
 * the list model from the first subject's ACL entries, or with defaults for a new trustee.
 * Selecting a property shows its bits in six check boxes, and ticking a box stores them back into
 * the map. ok() writes the map, plus a zero for each loaded property that was deleted, into the
 * RightsObject for every subject; nothing reaches the namespace until the caller saves that
 * RightsObject.
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Edits the rights that the subjects hold on one object: the properties they are assigned
 * ([Entry Rights], [All Attributes Rights] or one attribute) and the rights on each. OK writes
 * them into the RightsObject; the caller saves it.
 */
public class RightsAssignedDlg extends NDialog
{
    /**
     * These two names serve as keys in assigned and as the protected attribute names written into
     * ACL entries; showRights and store compare the selected name with ENTRY using equals, so a
     * name read from the ACL must match it exactly to get the entry bit table.
     */
    static final String ENTRY = "[Entry Rights]";
    static final String ALL_ATTRIBUTES = "[All Attributes Rights]";
    /** Rights of [Entry Rights]: supervisor, browse, create, delete, rename, inheritable. */
    static final int[] ENTRY_BITS = { 0x10, 1, 2, 4, 8, 0x40 };
    /**
     * Index i of each key table labels box i and pairs with entry i of the bit table beside it, so
     * all four tables must keep the length of boxes.
     */
    static final String[] ENTRY_KEYS = { "supervisorKey", "browseKey", "createKey", "deleteKey", "renameKey", "inheritableKey" };
    /** Rights of a property: supervisor, compare, read, write, add self, inheritable. */
    static final int[] PROPERTY_BITS = { 0x20, 1, 2, 4, 8, 0x40 };
    static final String[] PROPERTY_KEYS = { "supervisorKey", "compareKey", "readKey", "writeKey", "addSelfKey", "inheritableKey" };

    /**
     * Subject names as Strings; load reads only the first subject's entries, while ok() writes
     * every subject.
     */
    private Vector subjects;
    private RightsObject rightsObj;
    private boolean isNew;
    /** The properties the first subject held when the dialog opened. */
    private Vector loaded = new Vector();
    /** Property name to privileges, as edited. */
    private Hashtable assigned = new Hashtable();
    /**
     * Holds the same names as the keys of assigned, in the order they were added; put and
     * deleteProperty keep the two in step.
     */
    private DefaultListModel properties = new DefaultListModel();
    private JList propertyList = new JList(properties);
    private JCheckBox[] boxes = new JCheckBox[6];

    public RightsAssignedDlg(Component parent, Shell shell, Vector subjectNames, RightsObject rightsObj,
        boolean isNew, String title)
    {
        super(parent, title, true);
        this.subjects = subjectNames;
        this.rightsObj = rightsObj;
        this.isNew = isNew;
        // load runs before the widgets are built; it only touches the map and the list model,
        // which already exist as field initialisers.
        load();

        JPanel rightsPanel = new JPanel(new GridLayout(0, 1));
        rightsPanel.add(new JLabel(rights.getString("rightsKey")));
        for (int i = 0; i < boxes.length; i++)
        {
            // Labels start with the property texts, and showRights swaps them for the entry texts
            // when [Entry Rights] is selected; the & hot-key marker is stripped from each resource
            // text.
            boxes[i] = new JCheckBox(rights.getString(PROPERTY_KEYS[i]).replace("&", ""));
            boxes[i].addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Each click rebuilds the selected property's bits from all six boxes, so the
                    // map always matches what the boxes show.
                    store();
                }
            });
            rightsPanel.add(boxes[i]);
        }
        propertyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        propertyList.addListSelectionListener(e -> showRights((String)propertyList.getSelectedValue()));

        JButton add = new JButton(rights.getString("addPropertyKey").replace("&", ""));
        add.addActionListener(e -> addProperty());
        JButton delete = new JButton(rights.getString("deletePropertyKey").replace("&", ""));
        delete.addActionListener(e -> deleteProperty());
        JButton ok = new JButton(rights.getString("okKey"));
        ok.addActionListener(e -> ok());
        JButton cancel = new JButton(rights.getString("cancelKey"));
        cancel.addActionListener(e -> { setPressedButton(CANCEL_BUTTON); dispose(); });
        JPanel propertyButtons = new JPanel();
        propertyButtons.add(add);
        propertyButtons.add(delete);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        JPanel south = new JPanel(new GridLayout(0, 1));
        south.add(propertyButtons);
        south.add(buttons);

        setLayout(new BorderLayout(10, 10));
        add(new JLabel(rights.getString("propertyRightsKey").replace("&", "")), BorderLayout.NORTH);
        add(new JScrollPane(propertyList), BorderLayout.CENTER);
        add(rightsPanel, BorderLayout.EAST);
        add(south, BorderLayout.SOUTH);
        setSize((Dimension)rights.getObject("KEY_ASSIGN_RIGHTS_DLG_SIZE"));
        // Selecting the first row fires showRights for it; on an empty list JList ignores the
        // index, nothing is selected and store returns early.
        propertyList.setSelectedIndex(0);
    }

    /** The rights of several trustees at once start from the defaults, as a new one does. */
    public void setMultipleTrustees(boolean multiple)
    {
        // Only an existing trustee's loaded rights are dropped here; a new one already holds the
        // defaults from load.
        if (multiple && !isNew)
        {
            assigned.clear();
            properties.clear();
            defaults();
        }
    }

    /** True when the subjects are left with no rights on the object. */
    public boolean isListEmpty()
    {
        return assigned.isEmpty();
    }

    private void load()
    {
        // With no ACL attribute, or for a new trustee, nothing is read, so the list starts empty
        // or with the defaults.
        ObjectAttribute acl = rightsObj.getACLAttribute();
        if (!isNew && acl != null)
            for (Enumeration e = acl.getValueComponents(); e.hasMoreElements(); )
            {
                ObjectACLFacade f = (ObjectACLFacade)((ValueList)e.nextElement()).createFacade();
                // Subject names compare case-insensitively; each matching entry adds one property,
                // and loaded remembers it so that ok() can still write it after the user deletes
                // it.
                if (f.getSubjectName().equalsIgnoreCase((String)subjects.elementAt(0)))
                {
                    put(f.getProtectedAttrName(), (int)f.getPrivileges());
                    loaded.addElement(f.getProtectedAttrName());
                }
            }
        if (isNew)
            defaults();
    }

    /** A new trustee may browse the object and compare and read its properties. */
    private void defaults()
    {
        // 1 is browse in the entry bits; 3 is compare plus read in the property bits.
        put(ENTRY, 1);
        put(ALL_ATTRIBUTES, 3);
    }

    private void put(String property, int privileges)
    {
        // A name already listed only has its value replaced, so the list never holds a duplicate.
        if (!assigned.containsKey(property))
            properties.addElement(property);
        assigned.put(property, new Integer(privileges));
    }

    private void showRights(String property)
    {
        // Example: [All Attributes Rights] holding 3 uses PROPERTY_BITS, so box 1 (compare, bit 1)
        // and box 2 (read, bit 2) are ticked and the rest cleared.
        boolean entry = ENTRY.equals(property);
        for (int i = 0; i < boxes.length; i++)
        {
            boxes[i].setText(rights.getString(entry ? ENTRY_KEYS[i] : PROPERTY_KEYS[i]).replace("&", ""));
            // A null property comes from a cleared selection, such as after deleting the selected
            // row; the boxes are then disabled and unticked.
            boxes[i].setEnabled(property != null);
            int bits = property == null ? 0 : ((Integer)assigned.get(property)).intValue();
            // setSelected fires no ActionEvent, so showing a property does not call store and
            // overwrite its stored bits.
            boxes[i].setSelected((bits & (entry ? ENTRY_BITS : PROPERTY_BITS)[i]) != 0);
        }
    }

    private void store()
    {
        String property = (String)propertyList.getSelectedValue();
        if (property == null)
            return;
        // Example: for [Entry Rights] with browse and rename ticked, privileges becomes 1 | 8 = 9.
        int[] bits = ENTRY.equals(property) ? ENTRY_BITS : PROPERTY_BITS;
        int privileges = 0;
        for (int i = 0; i < boxes.length; i++)
            if (boxes[i].isSelected())
                privileges |= bits[i];
        assigned.put(property, new Integer(privileges));
    }

    private void addProperty()
    {
        // The choices come from the object's classes and its ACL, so names already assigned can be
        // picked and are turned away just below.
        JComboBox names = new JComboBox(propertyNames(rightsObj.getNSObject()));
        if (JOptionPane.showConfirmDialog(this, names, rights.getString("addPropertyTitleKey"),
            JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;
        String property = (String)names.getSelectedItem();
        if (assigned.containsKey(property))
        {
            JOptionPane.showMessageDialog(this, rights.getString("duplicateINHPropertyMsgKey"),
                rights.getString("duplicatePropertyKey"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // A new row starts with the same defaults as a new trustee: browse for the entry, compare
        // and read for any other property.
        put(property, ENTRY.equals(property) ? 1 : 3);
        // Selecting the new row shows its rights and scrolls it into view.
        propertyList.setSelectedValue(property, true);
    }

    private void deleteProperty()
    {
        String property = (String)propertyList.getSelectedValue();
        if (property == null)
            return;
        // Removing the selected row clears the selection, which calls showRights(null); selecting
        // index 0 then shows the first remaining row, if there is one.
        assigned.remove(property);
        properties.removeElement(property);
        propertyList.setSelectedIndex(0);
    }

    /** Writes the edited rights of every subject, and drops the properties deleted here. */
    void ok()
    {
        // loaded comes first so that a deleted property, absent from assigned, is still written
        // and its entry removed; a name in both lists is written twice with the same value.
        Vector touched = new Vector(loaded);
        for (Enumeration e = assigned.keys(); e.hasMoreElements(); )
            touched.addElement(e.nextElement());
        for (int s = 0; s < subjects.size(); s++)
        {
            String subject = (String)subjects.elementAt(s);
            for (Enumeration e = touched.elements(); e.hasMoreElements(); )
            {
                String property = (String)e.nextElement();
                Integer privileges = (Integer)assigned.get(property);
                // Mask 0xFF replaces the low eight bits with the edited ones and keeps any higher
                // bits; a deleted property gets 0, and setPropertyRights drops an entry whose
                // result is zero.
                rightsObj.setPropertyRights(property, subject, 0xFF, privileges == null ? 0 : privileges.intValue());
            }
        }
        setPressedButton(OK_BUTTON);
        dispose();
    }

    /** The properties rights can be assigned to: the entry, all attributes, and each attribute of the object's classes. */
    static Vector propertyNames(NSObject obj)
    {
        // The two pseudo properties come first, then each class's mandatory attributes before its
        // optional ones; contains uses equals, so a name is skipped only on an exact match.
        Vector names = new Vector();
        names.addElement(ENTRY);
        names.addElement(ALL_ATTRIBUTES);
        ClassDefinition[] classes = obj.getClassDefinitions();
        for (int c = 0; classes != null && c < classes.length; c++)
        {
            AttributeDefinition[][] lists = { classes[c].getMandatoryAttributes(), classes[c].getOptionalAttributes() };
            for (int l = 0; l < lists.length; l++)
                for (int a = 0; lists[l] != null && a < lists[l].length; a++)
                    if (!names.contains(lists[l][a].getName()))
                        names.addElement(lists[l][a].getName());
        }
        // Names already protected by ACL entries are added too, covering properties the object's
        // classes do not declare.
        ObjectAttribute acl = obj.getAttribute("ACL");
        if (acl != null)
            for (Enumeration e = acl.getValueComponents(); e.hasMoreElements(); )
            {
                String p = ((ObjectACLFacade)((ValueList)e.nextElement()).createFacade()).getProtectedAttrName();
                if (!names.contains(p))
                    names.addElement(p);
            }
        return names;
    }
}
