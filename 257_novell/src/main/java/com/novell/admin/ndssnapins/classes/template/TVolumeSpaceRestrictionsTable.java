/*
 * Keeps volume rows in a read-only DefaultTableModel with columns for directory name, file-system
 * name and an Integer limit. Rows are looked up, updated, removed and sorted by row index through
 * methods that read and write the model directly. Only one row can be selected at a time.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The volume space limits of a template: a row a volume, with its directory name, its physical
 * (file-system) name and the limit in KB. Rows are not edited in place.
 */
class TVolumeSpaceRestrictionsTable extends JTable
{
    /**
     * Model column indexes; the accessors use the model, so they stay right if the user drags view
     * columns.
     */
    private static final int NDS_NAME = 0, FS_NAME = 1, LIMIT = 2;

    private DefaultTableModel model = new DefaultTableModel(new Object[] {
        template.getString("VOL_SPACE_RES_TABLE_NDS_NAME"),
        template.getString("VOL_SPACE_RES_TABLE_FS_NAME"),
        template.getString("VOL_SPACE_RES_TABLE_LIMIT") }, 0)
    {
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    };

    public TVolumeSpaceRestrictionsTable()
    {
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void addNode(String ndsName, String fsName, int limit)
    {
        // The limit is boxed as an Integer so getLimit can cast it back.
        model.addRow(new Object[] { ndsName, fsName, new Integer(limit) });
    }

    public boolean volumeExists(String fsName)
    {
        // Only the file-system name is compared, ignoring case.
        for (int row = 0; row < getRowCount(); row++)
            if (getFSName(row).equalsIgnoreCase(fsName))
                return true;
        return false;
    }

    /** The row of that volume, or -1. */
    public int getRow(String ndsName, String fsName)
    {
        // Both names must match exactly, with case, and the first matching row wins.
        for (int row = 0; row < getRowCount(); row++)
            if (getNDSName(row).equals(ndsName) && getFSName(row).equals(fsName))
                return row;
        return -1;
    }

    public String getNDSName(int row)
    {
        return (String)model.getValueAt(row, NDS_NAME);
    }

    public String getFSName(int row)
    {
        return (String)model.getValueAt(row, FS_NAME);
    }

    public Integer getLimit(int row)
    {
        return (Integer)model.getValueAt(row, LIMIT);
    }

    public void setLimit(int row, int limit)
    {
        model.setValueAt(new Integer(limit), row, LIMIT);
    }

    public void removeRow(int row)
    {
        model.removeRow(row);
    }

    /** Orders the rows by directory name, then physical name. */
    public void sort()
    {
        // Sorts the model's own row vector in place, comparing directory names and then
        // file-system names without case. It then fires a full data change so the view repaints,
        // which also clears any selection.
        Vector rows = model.getDataVector();
        Collections.sort(rows, (a, b) -> {
            Vector x = (Vector)a, y = (Vector)b;
            int c = ((String)x.elementAt(NDS_NAME)).compareToIgnoreCase((String)y.elementAt(NDS_NAME));
            return c != 0 ? c : ((String)x.elementAt(FS_NAME)).compareToIgnoreCase((String)y.elementAt(FS_NAME));
        });
        model.fireTableDataChanged();
    }
}
