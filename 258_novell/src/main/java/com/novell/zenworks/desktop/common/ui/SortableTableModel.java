package com.novell.zenworks.desktop.common.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A table model whose rows can be sorted by one column. A column's class is the class of its
 * value in the first row, so that renderers for that class apply.
 */
public class SortableTableModel extends DefaultTableModel
{
    public Class getColumnClass(int column)
    {
        if(getRowCount() > 0)
        {
            Object value = getValueAt(0, column);
            if(value != null)
                return value.getClass();
        }
        return Object.class;
    }

    /**
     * Sorts the rows by the column's values: in their own order where they are comparable, else
     * by their text.
     */
    public void sortByColumn(final int column, final boolean ascending)
    {
        Collections.sort(getDataVector(), new Comparator()
        {
            public int compare(Object a, Object b)
            {
                Object x = ((Vector)a).elementAt(column);
                Object y = ((Vector)b).elementAt(column);
                int result;
                if(x == null || y == null)
                    result = (x == null ? 0 : 1) - (y == null ? 0 : 1);
                else if(x instanceof Comparable && x.getClass() == y.getClass())
                    result = ((Comparable)x).compareTo(y);
                else
                    result = x.toString().compareToIgnoreCase(y.toString());
                return ascending ? result : -result;
            }
        });
        fireTableDataChanged();
    }
}
