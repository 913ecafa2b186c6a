package com.novell.application.zenworks.nal.snapins.application;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Each row is one IconsShortcutsNode; every column returns the node itself and the cell renderer shows
 * its name or its kind.
 */
class IconsShortcutsTableModel extends AbstractTableModel
{
    private Vector data = new Vector(50);
    private Vector listeners = new Vector(2);

    public boolean addNode(IconsShortcutsNode node)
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

    public boolean addNodes(IconsShortcutsNode[] nodes)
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

    private void dispatch()
    {
        for (int i = 0; i < listeners.size(); i++)
            ((TableModelListener) listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
    }

    public Vector getAllNodes()
    {
        return data;
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        return application.getString(col == 0 ? "ID_nameKey" : "ID_typeKey");
    }

    /** @return the node of the row, or null for no row */
    public IconsShortcutsNode getNodeAt(int index)
    {
        return index >= 0 && index < data.size() ? (IconsShortcutsNode) data.elementAt(index) : null;
    }

    public int getRowCount()
    {
        return data.size();
    }

    public Object getValueAt(int row, int col)
    {
        return data.elementAt(row);
    }

    public boolean insertNodeAt(IconsShortcutsNode node, int index)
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
