/*
 * Builds a modal dialog that names the object and trustee and shows a combo box of the object's
 * property names from RightsAssignedDlg above a column of disabled checkboxes. refresh asks
 * NDSNamespace for the trustee's effective rights to the entry or to the chosen property. It ticks
 * a box for each set privilege bit and relabels the boxes with entry or property right names. It
 * runs once at the end of construction and again on every combo change, and any SPIException is
 * shown in a message box.
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the rights a trustee effectively holds on an object, for the entry or one property.
 */
public class EffectiveRightsDlg extends NDialog
{
    private InitSnapinInfo info;
    private ObjectEntry oe;
    private ObjectEntry trustee;
    private JComboBox property;
    /**
     * The array is sized by the entry right bits; refresh reuses the same boxes with property keys
     * when a property is chosen.
     */
    private JCheckBox[] boxes = new JCheckBox[RightsAssignedDlg.ENTRY_BITS.length];

    public EffectiveRightsDlg(Component parent, InitSnapinInfo info, PageSnapin page, RightsObject rightsObj,
        ObjectEntry trustee)
    {
        // The final argument makes the dialog modal, with the effective rights text as its title.
        super(parent, rights.getString("effectiveRightsTabKey"), true);
        this.info = info;
        this.oe = rightsObj.getNSObject().getObjectEntry();
        this.trustee = trustee;
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

        JPanel top = new JPanel(new GridLayout(0, 1));
        top.add(new JLabel(rights.getString("effectiveRightsToKey") + rightsObj.getDN()));
        // Resource texts carry & as a mnemonic marker; it is removed because these plain labels
        // would show it literally.
        top.add(new JLabel(rights.getString("forTrusteeLabelKey").replace("&", "") + ns.getUnrootedName(trustee)));
        top.add(new JLabel(rights.getString("EffectiveRightsPropertyKey").replace("&", "")));
        property = new JComboBox(RightsAssignedDlg.propertyNames(rightsObj.getNSObject()));
        // The listener is added after the items are in place, so building the combo fires no
        // refresh; the constructor's last call does the first one.
        property.addActionListener(e -> refresh());
        top.add(property);

        JPanel rightsPanel = new JPanel(new GridLayout(0, 1));
        rightsPanel.add(new JLabel(rights.getString("EffectiveRightsKey")));
        for (int i = 0; i < boxes.length; i++)
        {
            boxes[i] = new JCheckBox();
            // The boxes are display-only; rights cannot be changed in this dialog.
            boxes[i].setEnabled(false);
            rightsPanel.add(boxes[i]);
        }
        JButton close = new JButton(rights.getString("closeKey").replace("&", ""));
        close.addActionListener(e -> { setPressedButton(CLOSE_BUTTON); dispose(); });
        JPanel buttons = new JPanel();
        buttons.add(close);

        setLayout(new BorderLayout(10, 10));
        add(top, BorderLayout.NORTH);
        add(rightsPanel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // The dialog size comes from the rights bundle as a Dimension object.
        setSize((Dimension)rights.getObject("KEY_EFF_RIGHTS_DLG_SIZE"));
        refresh();
    }

    /** Reads the trustee's effective rights to the chosen property and ticks them. */
    void refresh()
    {
        String name = (String)property.getSelectedItem();
        // The entry pseudo-name in the combo selects object rights; any other item is taken as a
        // property name.
        boolean entry = RightsAssignedDlg.ENTRY.equals(name);
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        int privileges = 0;
        try
        {
            Rights r = entry ? ns.getObjectEffectiveRights(oe, trustee) : ns.getPropertyEffectiveRights(oe, trustee, name);
            // A null Rights counts as no privileges; after an exception privileges stay 0, so
            // every box is cleared.
            privileges = r == null ? 0 : r.getPrivileges();
        }
        catch (SPIException e)
        {
            // info is null when the dialog is opened from the trustees list, and the message box
            // then gets no shell.
            new NSPIExceptionMsgBox(info == null ? null : info.getShell(), e).setVisible(true);
        }
        int[] bits = entry ? RightsAssignedDlg.ENTRY_BITS : RightsAssignedDlg.PROPERTY_BITS;
        String[] keys = entry ? RightsAssignedDlg.ENTRY_KEYS : RightsAssignedDlg.PROPERTY_KEYS;
        for (int i = 0; i < boxes.length; i++)
        {
            boxes[i].setText(rights.getString(keys[i]).replace("&", ""));
            // Each box is ticked when its bit is set, e.g. privileges 5 with bits 1, 2 and 4 would
            // tick the first and third boxes.
            boxes[i].setSelected((privileges & bits[i]) != 0);
        }
    }
}
