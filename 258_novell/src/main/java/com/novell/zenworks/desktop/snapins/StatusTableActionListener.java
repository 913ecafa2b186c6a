package com.novell.zenworks.desktop.snapins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTable;

import com.novell.zenworks.desktop.common.ui.SortButtonRenderer;
import com.novell.zenworks.desktop.common.ui.SortableTableModel;

/**
 * Keys of the status log table: Enter shows the selected row's details; the key bound to a
 * column sorts the rows by that column, as a click on its header does.
 */
public class StatusTableActionListener implements ActionListener
{
    private JTable table;
    private int column = -1;
    private JFrame frame;

    public StatusTableActionListener(JTable table, JFrame frame, JFrame owner)
    {
        this.table = table;
        this.frame = frame;
    }

    public StatusTableActionListener(JTable table, int column, JFrame frame, JFrame owner)
    {
        this(table, frame, owner);
        this.column = column;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(column < 0)
        {
            if(table.getSelectedRow() >= 0)
                StatusTableMouseListener.showDetails(table, frame, table.getSelectedRow());
            return;
        }
        Object renderer = table.getColumnModel().getColumn(column).getHeaderRenderer();
        boolean ascending = true;
        if(renderer instanceof SortButtonRenderer)
        {
            ((SortButtonRenderer)renderer).setSelectedColumn(column);
            ascending = ((SortButtonRenderer)renderer).getState(column) == SortButtonRenderer.UP;
        }
        ((SortableTableModel)table.getModel()).sortByColumn(column, ascending);
        table.getTableHeader().repaint();
    }
}
