/*
 * Renders cells of the package properties table from the PackagePropertyData that each cell holds,
 * after the default renderer sets colours and selection.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a package property's name or value in the column of that name.
 */
class PropertiesTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof PackagePropertyData)
        {
            PackagePropertyData node = (PackagePropertyData) value;
            // Model column 0 shows the name and any other column the value, so the columns keep
            // their fields even when moved.
            setText(table.convertColumnIndexToModel(column) == 0 ? node.getName() : node.getValue());
        }
        return this;
    }
}
