package com.novell.application.zenworks.ted.agents.msi;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an MSITableNode: its package file (with the FTP server, if any) in the first column and
 * its command line in the second.
 */
public class MSITableCellRenderer extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
         boolean hasFocus, int row, int column)
   {
      MSITableNode node = (MSITableNode)value;
      String text = column == 0 ? (node.isFTPFile() ? node.getServerName() + ":" + node.getName() : node.getName())
            : node.getCommandLine();
      return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
   }
}
