package com.novell.application.zenworks.nal.snapins.application;

/**
 * Each row is one MacrosNode; every column returns the node itself and the cell renderer shows
 * its name, value or prompt.
 */
class MacrosTableModel extends NodeTableModel<MacrosNode>
{
    /** A macro can be added unless one of the same name (in any case) is in the table. */
    public boolean canAdd(MacrosNode node)
    {
        for (int i = 0; i < data.size(); i++)
            if (((MacrosNode) data.elementAt(i)).getName().equalsIgnoreCase(node.getName()))
                return false;
        return true;
    }

    public int getColumnCount()
    {
        return 3;
    }

    public String getColumnName(int col)
    {
        return application.getString(col == 0 ? "ID_NAME" : col == 1 ? "ID_VALUE" : "ID_PROMPT");
    }
}
