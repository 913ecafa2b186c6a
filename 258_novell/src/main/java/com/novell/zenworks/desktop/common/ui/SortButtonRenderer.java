package com.novell.zenworks.desktop.common.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a column header as a button that tells whether the rows are sorted by that column, and
 * which way.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer
{
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    private int sortedColumn = -1;
    private int direction = NONE;

    public SortButtonRenderer()
    {
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        String text = value == null ? "" : value.toString();
        if(table != null && table.convertColumnIndexToModel(column) == sortedColumn)
            text += direction == UP ? " \u25b2" : " \u25bc";
        setText(text);
        return this;
    }

    /**
     * Marks the column as the sorted one: a second press on the same column turns the order round.
     */
    public void setSelectedColumn(int column)
    {
        if(column == sortedColumn)
            direction = direction == UP ? DOWN : UP;
        else
        {
            sortedColumn = column;
            direction = UP;
        }
    }

    public int getState(int column)
    {
        return column == sortedColumn ? direction : NONE;
    }
}
