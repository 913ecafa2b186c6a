package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;

/**
 * Each row is one package property; both columns return the property itself and the cell
 * renderer shows its name or value. The column names are the headers the table looks its
 * columns up by.
 */
class PropertiesTableModel extends NodeTableModel<PackagePropertyData>
{
    /** A property can be added unless one of the same name (in any case) is in the table. */
    public boolean canAdd(PackagePropertyData node)
    {
        for (int i = 0; i < data.size(); i++)
            if (((PackagePropertyData) data.elementAt(i)).getName().equalsIgnoreCase(node.getName()))
                return false;
        return true;
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        return application.getString(col == 0 ? "ID_NAME" : "ID_VALUE");
    }
}
