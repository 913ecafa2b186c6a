/*
 * Renders cells of the macros table from the MacrosNode that the model returns for every column,
 * keeping the default renderer's colours and selection.
 */
package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a macro's name, value or prompt in the column of that name.
 */
class MacrosTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof MacrosNode)
        {
            MacrosNode node = (MacrosNode) value;
            // The model index keeps each field under its own header after columns are moved; any
            // index past 1 shows the prompt.
            int col = table.convertColumnIndexToModel(column);
            setText(col == 0 ? node.getName() : col == 1 ? node.getValue() : node.getPrompt());
        }
        return this;
    }
}
