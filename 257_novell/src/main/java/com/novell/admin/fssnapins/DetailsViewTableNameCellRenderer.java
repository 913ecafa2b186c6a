package com.novell.admin.fssnapins;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Name column of the details view, with the directory or file icon. One label instance renders every cell, so the colours and opacity are reset on each
 * call.
 */
class DetailsViewTableNameCellRenderer extends JLabel implements TableCellRenderer
{
	public DetailsViewTableNameCellRenderer()
	{
		super();
		setHorizontalAlignment (JLabel.LEFT);
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel)value;
		// The value is the JLabel the model builds for the column.
		setText (label == null ? "" : " " + label.getText() + " ");
		DetailsViewNode node = ((DetailsViewTable)table).getNodeAt(row);
		// directories and files get their icons
		setIcon (node == null ? null : uicommon.getImageIcon (node.getType() == DetailsViewNode.FILE ? "File.gif" : "Directory.gif"));
		setOpaque (true);
		if (isSelected)
		{
			setForeground (UIManager.getColor ("List.selectionForeground"));
			setBackground (UIManager.getColor ("List.selectionBackground"));
		}
		else
		{
			setForeground (UIManager.getColor ("List.foreground"));
			setBackground (UIManager.getColor ("List.background"));
		}
		return this;
	}
}
