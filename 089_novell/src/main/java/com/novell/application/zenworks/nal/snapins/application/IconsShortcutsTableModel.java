package com.novell.application.zenworks.nal.snapins.application;

/**
 * Each row is one IconsShortcutsNode; every column returns the node itself and the cell renderer shows
 * its name or its kind.
 */
class IconsShortcutsTableModel extends NodeTableModel<IconsShortcutsNode>
{
    /** A row can be added unless one of the same kind and name (in any case) is in the table. */
    public boolean canAdd(IconsShortcutsNode node)
    {
        for (int i = 0; i < data.size(); i++)
        {
            IconsShortcutsNode row = (IconsShortcutsNode) data.elementAt(i);
            if (row.getType() == node.getType() && row.getName().equalsIgnoreCase(node.getName()))
                return false;
        }
        return true;
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        return application.getString(col == 0 ? "ID_nameKey" : "ID_typeKey");
    }
}
