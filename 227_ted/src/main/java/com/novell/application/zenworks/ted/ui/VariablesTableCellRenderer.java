/*
 * Picks one text field of the VariableNode in each cell and passes that string to the default
 * renderer, which handles selection, focus and colours.
 */
package com.novell.application.zenworks.ted.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a VariableNode's name, value or description, by column, in a VariablesTable.
 */
class VariablesTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		VariableNode node = (VariableNode)value;
		// Uses the model index, so dragging columns into another order still shows the matching
		// field.
		int field = table.convertColumnIndexToModel(column);
		// Any model column other than 0 or 1 shows the description.
		String text = field == 0 ? node.getVariable() : field == 1 ? node.getValue() : node.getDescription();
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}
}
