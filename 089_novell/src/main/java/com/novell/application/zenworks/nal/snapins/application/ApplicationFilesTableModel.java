package com.novell.application.zenworks.nal.snapins.application;

/**
 * Each row is one ApplicationFilesNode; every column returns the node itself and the cell renderer shows
 * its name, target directory or source.
 */
class ApplicationFilesTableModel extends NodeTableModel<ApplicationFilesNode>
{
    /**
     * A row can be added unless one of the same kind, name and target directory (in any case) is
     * in the table.
     */
    public boolean canAdd(ApplicationFilesNode node)
    {
        for (int i = 0; i < data.size(); i++)
        {
            ApplicationFilesNode row = (ApplicationFilesNode) data.elementAt(i);
            if (row.getType() == node.getType() && row.getName().equalsIgnoreCase(node.getName())
                && String.valueOf(row.getTarget()).equalsIgnoreCase(String.valueOf(node.getTarget())))
                return false;
        }
        return true;
    }

    public int getColumnCount()
    {
        return 3;
    }

    public String getColumnName(int col)
    {
        return application.getString(col == 0 ? "ID_nameKey" : col == 1 ? "ID_TARGET_DIR_KEY" : "ID_SOURCE_KEY");
    }
}
