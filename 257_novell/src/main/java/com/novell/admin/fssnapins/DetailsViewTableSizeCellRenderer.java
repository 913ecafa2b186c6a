/*
 * Renders the size column as a right-aligned label: files (type 1) show the model's size text
 * padded with spaces, and other rows show the folder label. Colors come from the look-and-feel
 * List colors, chosen by whether the row is selected.
 */
package com.novell.admin.fssnapins;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class DetailsViewTableSizeCellRenderer extends JLabel implements TableCellRenderer
{
	public DetailsViewTableSizeCellRenderer()
	{
		super();
		setHorizontalAlignment (JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The node is read from the table by row, so this renderer works only inside a
		// DetailsViewTable.
		DetailsViewNode node = ((DetailsViewTable)table).getNodeAt(row);
		JLabel label = (JLabel)value;
		// A null value leaves the text from the previously rendered cell.
		if (label != null)
		{
			// type 1 is a file; containers show the folder label instead of a size
			if (node.getType() == 1)
				setText (" " + label.getText() + " ");
			else
				setText (" " + FileSystem.getString ("KEY_DETAILS_FILE_FOLDER") + " ");
		}
		// Opaque so the background color is actually painted.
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
