/*
 * Table cell renderer that shows a Server cell by its display name instead of its default text.
 * Other values, and all selection and focus styling, are left to the default renderer.
 */
package com.novell.application.installwizard;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ServerNameColumnRenderer extends DefaultTableCellRenderer
{
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
	Component comp =
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    if (value != null && value instanceof Server) {
      Server server = (Server)value;
      setText(server.getDisplayName());
    }
	return comp;
  }
}
