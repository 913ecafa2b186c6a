package com.novell.application.zenworks.nal.snapins.application;

import java.util.Vector;

/**
 * Each row is one AssociationsNode; every column returns the node itself and the cell renderer shows
 * one of its seven flags (force run, launcher, start menu, desktop, system tray, quick launch,
 * force cache) or, in the last column, its name.
 */
class AssociationsTableModel extends NodeTableModel<AssociationsNode>
{
    /** A row can be added unless one of the same name (in any case) is in the table. */
    public boolean canAdd(AssociationsNode node)
    {
        for (int i = 0; i < data.size(); i++)
            if (((AssociationsNode) data.elementAt(i)).getName().equalsIgnoreCase(node.getName()))
                return false;
        return true;
    }

    private static final String[] COLUMNS = { "ID_forceRunKey", "ID_launcherKey", "ID_&startMenuKey",
        "ID_desktopKey", "ID_sysTrayKey", "ID_Quick Launch", "ID_Force_Cache", "ID_nameKey" };

    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    public String getColumnName(int col)
    {
        return application.getString(COLUMNS[col]);
    }

    public Vector getDataVector()
    {
        return data;
    }
}
