package com.novell.application.zenworks.nal.snapins.application;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of an application page's table: each row is one node, every column returns the node itself
 * and the page's cell renderer shows the part of it that the column names.
 */
abstract class NodeTableModel<N> extends AbstractTableModel
{
    protected Vector data = new Vector(50);

    public boolean addNode(N node)
    {
        data.addElement(node);
        fireTableDataChanged();
        return true;
    }

    public boolean addNodes(Vector v)
    {
        for (int i = 0; i < v.size(); i++)
            data.addElement(v.elementAt(i));
        fireTableDataChanged();
        return true;
    }

    public boolean addNodes(N[] nodes)
    {
        for (int i = 0; nodes != null && i < nodes.length; i++)
            data.addElement(nodes[i]);
        fireTableDataChanged();
        return true;
    }

    public Vector getAllNodes()
    {
        return data;
    }

    /** @return the node of the row, or null for no row */
    public N getNodeAt(int index)
    {
        return index >= 0 && index < data.size() ? (N) data.elementAt(index) : null;
    }

    public int getRowCount()
    {
        return data.size();
    }

    public Object getValueAt(int row, int col)
    {
        return data.elementAt(row);
    }

    public boolean insertNodeAt(N node, int index)
    {
        data.insertElementAt(node, index);
        fireTableDataChanged();
        return true;
    }

    public void removeAllNodes()
    {
        data.removeAllElements();
        fireTableDataChanged();
    }

    public void removeNode(int index)
    {
        data.removeElementAt(index);
        fireTableDataChanged();
    }

    public void setNodes(Vector nodes)
    {
        data = nodes;
        fireTableDataChanged();
    }
}
