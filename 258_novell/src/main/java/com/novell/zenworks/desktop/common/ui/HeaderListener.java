/*
 * Maps a clicked header's view column to its model column and has the renderer mark that column as
 * sorted. It then sorts the rows ascending when the renderer reports UP, and repaints the header
 * so the arrow follows.
 */
package com.novell.zenworks.desktop.common.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Sorts the rows of a SortableTableModel by the column whose header is clicked.
 */
public class HeaderListener extends MouseAdapter
{
    private JTableHeader header;
    private SortButtonRenderer renderer;

    public HeaderListener(JTableHeader header, SortButtonRenderer renderer)
    {
        this.header = header;
        this.renderer = renderer;
    }

    public void mouseClicked(MouseEvent e)
    {
        int column = header.getTable().convertColumnIndexToModel(header.columnAtPoint(e.getPoint()));
        if(column < 0 || !(header.getTable().getModel() instanceof SortableTableModel))
            return;
        // This must come before the sort: a first click on a column sets UP (ascending), and a
        // repeat click flips it.
        renderer.setSelectedColumn(column);
        ((SortableTableModel)header.getTable().getModel()).sortByColumn(column,
            renderer.getState(column) == SortButtonRenderer.UP);
        header.repaint();
    }
}
