package com.novell.application.securerconsolej;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A combo box whose entries, and the box itself, show their full text as tool tip, for names too
 * long for the box's width.
 */
public class JComboBoxWithToolTip extends JComboBox
{
    public JComboBoxWithToolTip()
    {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus)
            {
                Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                ((JComponent)c).setToolTipText((value != null) ? value.toString() : null);
                return c;
            }
        });
        setToolTipText("");
    }

    public String getToolTipText()
    {
        Object item = getSelectedItem();
        return (item != null) ? item.toString() : null;
    }
}
