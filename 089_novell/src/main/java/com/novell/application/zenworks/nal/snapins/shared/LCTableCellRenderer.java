package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.snapins.application.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the launcher configuration table: the setting's name with its icon in the first column,
 * its value (or its default when unset) in the second, coded values shown as their labels as the
 * tree renderer shows them.
 */
public class LCTableCellRenderer extends DefaultTableCellRenderer {
    private final String NEVER_SHOW = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof LCNode) {
            LCNode node = (LCNode) value;
            if (table.convertColumnIndexToModel(column) == 0) {
                setText(node.getName());
                setIcon(NALCommonUI.getImageIcon("LCData.gif"));
            } else {
                setText(displayValue(node));
                setIcon(null);
            }
        }
        return this;
    }

    private String displayValue(LCNode node) {
        String str = node.getValue();
        if (str == null)
            str = node.getDefaultValue();
        if (str == null)
            return "";
        try {
            int intVal = Integer.parseInt(str);
            if (node.getSubType() == 8) {
                if (intVal == 1) return NEVER_SHOW;
                if (intVal == 2) return SHOW_AUTH;
                if (intVal == 3) return SHOW_NOT_AUTH;
                if (intVal == 4) return SHOW_ALWAYS;
            } else if (node.getSubType() == 18) {
                return mapIndexToDriveString(intVal);
            } else if (node.getSubType() == 27) {
                if (intVal == 1) return application.getString("ID_DEFAULT");
                if (intVal == 2) return application.getString("ID_TILE");
                if (intVal == 3) return application.getString("ID_CENTER");
                if (intVal == 4) return application.getString("ID_STRETCH");
            }
        } catch (NumberFormatException nfe) {
            // a value that is not a code is shown as it is
        }
        return str;
    }

    /**
     * Index 0 is the localized Windows drive and 1 to 26 are A: to Z:, as LCPredicate maps them.
     */
    public static String mapIndexToDriveString(int index) {
        return LCPredicate.mapIndexToDriveString(index);
    }
}
