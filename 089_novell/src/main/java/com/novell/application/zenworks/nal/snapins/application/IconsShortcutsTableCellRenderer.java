package com.novell.application.zenworks.nal.snapins.application;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a row's name, and as its kind a program group, a program group item (icon subtypes 1 and
 * 2) or a shortcut.
 */
class IconsShortcutsTableCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof IconsShortcutsNode)
		{
			IconsShortcutsNode node = (IconsShortcutsNode) value;
			String kind = node.getType() == 22 ? "ID__PROGRAM_GROUP"
				: node.getSubType() <= 2 ? "ID_PROGRAMGROUP_ITEM" : "ID__SHORTCUT";
			setText(table.convertColumnIndexToModel(column) == 0 ? node.getName()
				: com.novell.utility.localization.Loc.removeHotChar(application.getString(kind)).replace("...", ""));
		}
		return this;
	}
}
