package com.novell.application.zenworks.nal.snapins.application;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Each row is one AssociationsNode; every column returns the node itself and the cell renderer shows
 * one of its seven flags (force run, launcher, start menu, desktop, system tray, quick launch,
 * force cache) or, in the last column, its name.
 */
class AssociationsTableModel extends AbstractTableModel
{
    private Vector data = new Vector(50);
    private Vector listeners = new Vector(2);

    public boolean addNode(AssociationsNode node)
    {
        data.addElement(node);
        dispatch();
        return true;
    }

    public boolean addNodes(Vector v)
    {
        for (int i = 0; i < v.size(); i++)
            data.addElement(v.elementAt(i));
        dispatch();
        return true;
    }

    public boolean addNodes(AssociationsNode[] nodes)
    {
        for (int i = 0; nodes != null && i < nodes.length; i++)
            data.addElement(nodes[i]);
        dispatch();
        return true;
    }

    public void addTableModelListener(TableModelListener l)
    {
        listeners.addElement(l);
    }

    public void removeTableModelListener(TableModelListener l)
    {
        listeners.removeElement(l);
    }

    /** A row can be added unless one of the same name (in any case) is in the table. */
    public boolean canAdd(AssociationsNode node)
    {
        for (int i = 0; i < data.size(); i++)
            if (((AssociationsNode) data.elementAt(i)).getName().equalsIgnoreCase(node.getName()))
                return false;
        return true;
    }

    private void dispatch()
    {
        for (int i = 0; i < listeners.size(); i++)
            ((TableModelListener) listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
    }

    public Vector getAllNodes()
    {
        return data;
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

    /** @return the node of the row, or null for no row */
    public AssociationsNode getNodeAt(int index)
    {
        return index >= 0 && index < data.size() ? (AssociationsNode) data.elementAt(index) : null;
    }

    public int getRowCount()
    {
        return data.size();
    }

    public Object getValueAt(int row, int col)
    {
        return data.elementAt(row);
    }

    public boolean insertNodeAt(AssociationsNode node, int index)
    {
        data.insertElementAt(node, index);
        dispatch();
        return true;
    }

    public void removeAllNodes()
    {
        data.removeAllElements();
        dispatch();
    }

    public void removeNode(int index)
    {
        data.removeElementAt(index);
        dispatch();
    }

    public void setNodes(Vector nodes)
    {
        data = nodes;
        dispatch();
    }
}
