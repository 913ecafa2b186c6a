package com.novell.application.zenworks.ted.agents.rpm;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an RPMTableNode: its file (with the FTP server, if any) in the first column and its
 * parameters in the second.
 */
public class RPMTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        RPMTableNode node = (RPMTableNode)value;
        String text = column == 0 ? (node.isFTPFile() ? node.getServerName() + ":" + node.getName() : node.getName())
                : node.getParameters();
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
