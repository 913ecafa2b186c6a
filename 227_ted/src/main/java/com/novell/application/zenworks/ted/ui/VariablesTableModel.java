package com.novell.application.zenworks.ted.ui;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * <b>The Table model for the VariablesTable.</b>
 */
class VariablesTableModel extends AbstractTableModel {
    /**
     * Each row is one VariableNode. Every column of a row reads the same node.
     */
    private Vector data; // this is a vector of VariableNodes. Rows are of type
    // VariableNode.
    private Vector listeners; // Vector of TableModelListeners.

    public VariablesTableModel() {
        data = new Vector(10);
        listeners = new Vector(2);
    }

    private String variableHeader = uiRes.getString("variableHeaderKey");
    private String valueHeader = uiRes.getString("valueHeaderKey");
    private String descriptionHeader = uiRes.getString("descriptionHeaderKey");

    /**
	 * Adds a tablemodel listener.
	 */
    public void addTableModelListener(TableModelListener l) {
        listeners.addElement(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        listeners.removeElement(l);
    }

    private void dispatch() {
        // fire event to all listeners
        for (int i = 0; i < listeners.size(); i++) {
            TableModelListener l = (TableModelListener) listeners.elementAt(i);
            // A fresh whole-table change event is sent to each listener. The column set never
            // changes.
            l.tableChanged(new TableModelEvent(this));
        }
    }

    /**
	 * Return the number of columns in the table.
	 */
    public int getColumnCount() {
        // The column order is variable, value, description. Any index above 1 falls back to the
        // description header.
        return 3;
    }

    /**
	 * Return the number of rows in the table.
	 */
    public int getRowCount() {
        return data.size();
    }

    /**
	 * Return the name of a column at a particular column index.
	 */
    public String getColumnName(int column) {
        if (column == 0)
            return variableHeader;
        else if (column == 1)
            return valueHeader;
        else
            return descriptionHeader;
    }

    /**
	 * Return the data value at cell (row, column).
	 */
    public Object getValueAt(int row, int column) {
        // Returns the whole node whatever the column, and the cell renderer receives that node.
        return data.elementAt(row);
    }

    /**
	 * Return true if an editor is provided for the cell at (row, column).
	 */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
	 * Returns the node at a row, or null if there is none.
	 */
    public VariableNode getNodeAt(int rowIndex) {
        // -1 (no selection) and indices past the end give null. Other negative indices still
        // throw.
        if ((data.size() == 0) || (rowIndex >= data.size()) || (rowIndex == -1))
            return null;

        return (VariableNode) data.elementAt(rowIndex);
    }

    public void setNodes(Vector nodes) {
        // Keeps the caller's vector itself, not a copy. A null vector would break getRowCount().
        data = nodes;
        dispatch();
    }

    public boolean addNodes(Vector nodes) {
        boolean ok = true;

        for (int i = 0; i < nodes.size(); i++)
            data.addElement(nodes.elementAt(i));

        dispatch();
        return ok;
    }

    public boolean addNodes(VariableNode[] nodes) {
        boolean ok = true;
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++)
                data.addElement(nodes[i]);
        }

        dispatch();
        return ok;
    }

    public boolean addNode(VariableNode node) {
        boolean ok = true;
        data.addElement(node);
        dispatch();
        return ok;
    }

    public boolean insertNodeAt(VariableNode node, int rowIndex) {
        boolean ok = true;
        // rowIndex must be from 0 to the row count, or Vector throws.
        data.insertElementAt(node, rowIndex);
        dispatch();
        return ok;
    }

    public void removeNode(int rowIndex) {
        data.removeElementAt(rowIndex);
        dispatch();
    }

    public Vector getAllNodes() {
        return data;
    }

    public void removeAllNodes() {
        data.removeAllElements();
        dispatch();
    }
}
