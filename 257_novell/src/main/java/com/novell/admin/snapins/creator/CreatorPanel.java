/*
 * Builds the body of the creator dialog and turns what the user typed into the new object's entry
 * and attributes. The constructor first collects the attribute names that snap-ins fill. It then
 * lays out rows on a two-column grid: the name field, a naming-attribute choice when there are
 * several, one text field for each other writable mandatory attribute, and finally the snap-in
 * panels spanning both columns. Every field's document reports to this panel, which passes name
 * changes on to the panels and enables OK only when each field holds text. The dialog calls
 * getNewOE and getAttributes to create the object, and reset to start the next one.
 */
package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The body of the creator dialog: the name of the new object (with the naming attribute where the
 * class has more than one), a text field for each mandatory attribute no creator snap-in fills,
 * then the panels of the creator snap-ins. For an auxiliary class only the attribute fields and
 * panels are shown.
 */
class CreatorPanel extends JPanel implements DocumentListener {

    private final CreatorDlg dlg;
    private final CreatorInfo info;
    private final Array snapins;
    private final ClassDefinition classDef;
    private final boolean isAuxiliary;
    /**
     * Set when the user declines to go on without snap-in panels; the constructor then returns
     * before building any row, and cancelGenericCreate reports it.
     */
    private boolean cancelled;

    private JTextField nameField;
    private JComboBox namingCombo;
    /**
     * Starts empty so that getAttributes still works for an auxiliary class, which never reads its
     * naming attributes.
     */
    private AttributeDefinition[] namingAttrs = new AttributeDefinition[0];
    /**
     * fieldDefs and fields are parallel: the definition at index i belongs to the text field at
     * index i, and getAttributes relies on that pairing.
     */
    private final Vector fieldDefs = new Vector();    // AttributeDefinitions asked for here
    private final Vector fields = new Vector();       // their JTextFields
    /**
     * Next free grid row; addRow and the panel loop each take one row and advance the count, so
     * rows appear in the order they are added.
     */
    private int row;

    CreatorPanel(CreatorDlg dlg, CreatorInfo info, Array snapins, Array genericSnapins, boolean allowGeneric) {
        super(new GridBagLayout());
        this.dlg = dlg;
        this.info = info;
        this.snapins = snapins;
        this.classDef = info.getNewClassDef();
        this.isAuxiliary = classDef.isAuxiliary();

        // Only when there are no panel snap-ins and the caller forbids the generic fields; any
        // answer other than Yes cancels.
        if (snapins.size() == 0 && !allowGeneric) {
            NMsgBox box = new NMsgBox(info.getFrame(), Res.getString("NO_SNAPINS"), Res.getString("NO_SNAPINS_MSG"), NMsgBox.CONFIRM);
            if (box.launch() != NMsgBox.YES) {
                cancelled = true;
                return;
            }
        }

        // Names of attributes that need no field here, kept as keys; the values are empty
        // placeholders. Object Class is always counted as handled.
        Hashtable handled = new Hashtable();
        handled.put("Object Class", "");
        for (int i = 0; i < snapins.size(); i++)
            addNames(handled, ((CreatorSnapinPanel) snapins.at(i)).getHandledAttributeNames());
        for (int i = 0; i < genericSnapins.size(); i++)
            addNames(handled, ((CreatorSnapin) genericSnapins.at(i)).getHandledAttributeNames());

        if (!isAuxiliary) {
            // Naming attributes go into handled so a mandatory naming attribute gets no second
            // field; the name field supplies its value.
            namingAttrs = classDef.getNamingAttributes();
            for (int i = 0; i < namingAttrs.length; i++)
                handled.put(namingAttrs[i].getName(), "");
            nameField = new JTextField(20);
            nameField.setName("Name");
            nameField.getDocument().addDocumentListener(this);
            nameField.addKeyListener(dlg);
            addRow(Res.getString("NAME_CAPTION"), nameField);
            // With a single naming attribute no combo is built, and getAttributes then uses index
            // 0.
            if (namingAttrs.length > 1) {
                namingCombo = new JComboBox();
                for (int i = 0; i < namingAttrs.length; i++)
                    namingCombo.addItem(namingAttrs[i].getName());
                addRow(Res.getString("NAMING_ATTR_LABEL"), namingCombo);
            }
        }

        AttributeDefinition[] mandatory = classDef.getMandatoryAttributes();
        // A null mandatory list gives no fields; read-only attributes are skipped along with the
        // handled ones.
        for (int i = 0; mandatory != null && i < mandatory.length; i++) {
            AttributeDefinition ad = mandatory[i];
            if (handled.containsKey(ad.getName()) || ad.isReadOnly())
                continue;
            JTextField field = new JTextField(20);
            field.setName(ad.getName());
            field.getDocument().addDocumentListener(this);
            field.addKeyListener(dlg);
            fieldDefs.addElement(ad);
            fields.addElement(field);
            // The caption is the class's translated attribute name followed by a colon.
            addRow(ClassInfo.displayName(info.getShell(), info.getNamespace().getUniqueID(), ad.getName()) + ":", field);
        }

        for (int i = 0; i < snapins.size(); i++) {
            CreatorSnapinPanel panel = (CreatorSnapinPanel) snapins.at(i);
            panel.setDialog(dlg);
            // layoutControls runs before the panel is added, keeping the rule that a panel builds
            // its controls once before it is shown.
            panel.layoutControls();
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = row++;
            c.gridwidth = 2;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(5, 0, 0, 0);
            add(panel, c);
        }
        // The dialog disables OK after building this panel; the fields decide once it is up.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                updateOK();
            }
        });
    }

    /**
     * Null arrays and null names are ignored; a name given twice collapses into one key.
     */
    private static void addNames(Hashtable handled, String[] names) {
        for (int i = 0; names != null && i < names.length; i++)
            if (names[i] != null)
                handled.put(names[i], "");
    }

    /**
     * The caption goes in column 0, anchored left; the component goes in column 1 and stretches,
     * and both share the current row before it advances.
     */
    private void addRow(String caption, java.awt.Component field) {
        JLabel label = new JLabel();
        Loc.setText(label, field, caption);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 0, 2, 5);
        add(label, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row++;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 0);
        add(field, c);
    }

    boolean cancelGenericCreate() {
        return cancelled;
    }

    /** The name typed, trimmed; empty for an auxiliary class. */
    String getNewName() {
        // nameField is null only for an auxiliary class.
        return nameField == null ? "" : nameField.getText().trim();
    }

    /** The entry of the new object in the container, or null (with a message) when it can't be made. */
    ObjectEntry getNewOE() {
        String name = getNewName();
        // An empty name or a lone backslash is rejected with a message before the namespace is
        // asked.
        if (name.length() == 0 || name.equals("\\")) {
            new NMsgBox(dlg, Res.getString("INVALID_NAME"), Res.getString("INVALID_NAME_MSG"), NMsgBox.ERROR).launch();
            return null;
        }
        try {
            // Either kind of namespace failure falls through to the same generic failure message
            // and a null result.
            return info.getNamespace().createObjectEntry(info.getParentOE(), name, classDef.getName());
        } catch (NamespaceException e) {
        } catch (SPIException e) {
        }
        new NMsgBox(dlg, Res.getString("CREATION_FAILURE"), Res.getString("CREATION_FAILURE_UNKNOWN"), NMsgBox.ERROR).launch();
        return null;
    }

    /**
     * The attributes of the new object: the naming attribute holding the name, the fields asked
     * for here and those of the snap-in panels.
     */
    Vector getAttributes() {
        Vector attrs = new Vector();
        if (!isAuxiliary && namingAttrs.length > 0) {
            // The combo's selected index picks the naming attribute; for example, with index 1
            // selected, namingAttrs[1] receives the typed name.
            int n = namingCombo == null ? 0 : namingCombo.getSelectedIndex();
            // A null return means makeAttribute has already shown its message; the attribute is
            // left out and collection goes on.
            ObjectAttribute oa = makeAttribute(namingAttrs[n], getNewName());
            if (oa != null)
                attrs.addElement(oa);
        }
        for (int i = 0; i < fieldDefs.size(); i++) {
            ObjectAttribute oa = makeAttribute((AttributeDefinition) fieldDefs.elementAt(i),
                    ((JTextField) fields.elementAt(i)).getText().trim());
            if (oa != null)
                attrs.addElement(oa);
        }
        for (int i = 0; i < snapins.size(); i++) {
            ObjectAttribute[] more = ((CreatorSnapinPanel) snapins.at(i)).getAttributes();
            // A panel may return null, or an array with null entries; both are skipped.
            for (int j = 0; more != null && j < more.length; j++)
                if (more[j] != null)
                    attrs.addElement(more[j]);
        }
        return attrs;
    }

    private ObjectAttribute makeAttribute(AttributeDefinition ad, String value) {
        try {
            // The attribute gets one value component built from the text by the attribute's
            // syntax; either failure shows a message naming the attribute and the value.
            ObjectAttribute oa = ad.createAttribute();
            oa.addComponent(ad.getSyntax().createValueComponent(value));
            return oa;
        } catch (ComponentCreationException e) {
        } catch (NamespaceException e) {
        }
        String msg = MessageFormat.format(Res.getString("ATTRIBUTE_CREATION_FAILURE"), new Object[] {ad.getName(), value});
        new NMsgBox(dlg, Res.getString("CREATION_FAILURE"), msg, NMsgBox.ERROR).launch();
        return null;
    }

    /** Clears the fields for the next object. */
    void reset() {
        // Auxiliary classes have no name field, so only the attribute fields are cleared and
        // nothing takes focus.
        if (nameField != null)
            nameField.setText("");
        for (int i = 0; i < fields.size(); i++)
            ((JTextField) fields.elementAt(i)).setText("");
        if (nameField != null)
            nameField.requestFocus();
    }

    private void updateOK() {
        // The loop stops at the first empty field. For example, a name "x" with fields "a" and "
        // " gives false at the second field, because it trims to empty, so OK is disabled.
        boolean ok = isAuxiliary || getNewName().length() > 0;
        for (int i = 0; ok && i < fields.size(); i++)
            ok = ((JTextField) fields.elementAt(i)).getText().trim().length() > 0;
        dlg.setOKButtonEnabled(ok);
    }

    private void changed(DocumentEvent e) {
        // Only edits to the name field are forwarded to the panels, each getting the trimmed name;
        // edits to any field re-check OK.
        if (nameField != null && e.getDocument() == nameField.getDocument())
            for (int i = 0; i < snapins.size(); i++)
                ((CreatorSnapinPanel) snapins.at(i)).onNameSet(getNewName());
        updateOK();
    }

    /**
     * All three document events take the same path through changed.
     */
    public void insertUpdate(DocumentEvent e) {
        changed(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changed(e);
    }

    public void changedUpdate(DocumentEvent e) {
        changed(e);
    }
}
