package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.snapins.application.application;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Each row is one LCNode, and both columns return the node itself; the cell renderer decides what
 * to show.
 */
class LCTableModel extends AbstractTableModel {

    private Vector data;
    /**
     * addTableModelListener is overridden to use this vector, so only dispatch() reaches
     * listeners; AbstractTableModel's own fire methods reach none of them.
     */
    private Vector listeners;
    private String nameHeader = application.getString("ID_lcNameKey");
    private String valueHeader = application.getString("ID_lcValueKey");

    /** 
    * Default Constructor.
    */
    public LCTableModel() {
        // These are initial capacities only; both vectors grow as needed.
        data = new Vector(50);
        listeners = new Vector(2);
    }

    /** 
    * Add a single node to the end of the table.
    */
    public boolean addNode(LCNode node) {
        // Always returns true, and the node is appended without any check.
        boolean added = true;
        data.addElement(node);
        dispatch();
        return added;
    }

    /** 
    * Add a Vector of nodes to the end of the table.
    *
    * @param v The nodes to add.
    */
    public boolean addNodes(Vector v) {
        boolean added = true;
        
        // v must not be null; its elements are appended as they are, without type checks.
        for (int i = 0; i < v.size(); i++) {
           
            data.addElement(v.elementAt(i));                
        }

        dispatch();
        return added;
    }

    /** 
    * Add an array of LCNodes to the table. 
    */
    public boolean addNodes(LCNode[] nodes) {
	boolean added = true;
	
	// A null array adds nothing but still notifies listeners.
	if (nodes != null) {
	    for (int i = 0; i < nodes.length; i++) {
		data.addElement(nodes[i]);
	    }
	}

	dispatch();
	return added;
    }

    /** 
    * Add a listener to this table. 
    */
    public void addTableModelListener(TableModelListener l) {
        listeners.addElement(l);
    }

    /** 
    * Check to see if the informed LCNode can be added to the table.
    */
    public boolean canAdd(LCNode node) {
	boolean rval = true;
	return rval;
    }

    /** 
    * Check to see if the informed LCNode is already in the table.
    */
    private boolean contains(LCNode node) {
        boolean rval = false;
        return rval;
    }

    /** 
    * Notify all listeners of a change in the data of the table.  
    */
    private void dispatch() { 

        // Each listener gets a fresh event covering the whole table.
        for (int i = 0; i < listeners.size(); i++) {
            ((TableModelListener)listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
        }
    }

    /** 
    * Get all nodes from the table
    */
    public Vector getAllNodes() {
        // This returns the live vector, so changes made through it reach the model without any
        // event.
        return data;
    }

    /** 
    * Get the number of columns in the table.
    */
    public int getColumnCount() {
       return 2;
    }

    /** 
    * Get the name of column <CODE>col</CODE>.
    */
    public String getColumnName(int col) {
    
        if(col == 0) { 
            return nameHeader;
        }
        else { 
            return valueHeader;
        }
    }

    /** 
    * Get the node at index <CODE>index</CODE>.
    * 
    * @param index The row where the node is sought.
    * @return the Entry or null if none can be found.
    */
    public LCNode getNodeAt(int index) { 
       
        LCNode rval = null;

        // Returns null for an empty table, for -1 (no selection) or for an index at or past the
        // end.
        if(data.size() != 0 && index < data.size() && index != -1) {
            rval = (LCNode)data.elementAt(index);
        }

        return rval;
    }

    /** 
    * Get the number of rows in the table.
    */
    public int getRowCount() { return data.size(); }

    /** 
    * Get the value from the table at given row, col location.
    */
    public Object getValueAt(int row, int col) {
       
        // Both columns hold the same node object.
        if (col == 0) { 
            return (LCNode)data.elementAt(row);
        }
        else {
            return (LCNode)data.elementAt(row);
        } 
    }

    /** 
    * Insert a single node at the given index.
    *
    * @param node The node to insert.
    * @return boolean If the node was inserted, true, otherwise false.
    */
    public boolean insertNodeAt(LCNode node, int index) {
        boolean added = true;

        // index must be between 0 and size(); otherwise Vector throws.
        data.insertElementAt(node,index);
        dispatch();
        
        return added;
    }

    /** 
    * Is cell at row, col editable?
    * 
    * @return true if it is editable, false otherwise.
    */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

/**     
 * Clear all entries in the list.
 */
    public void removeAllNodes() {
       
        data.removeAllElements();
        dispatch();
    }

    /** 
    * Remove the node at the given index from the table.
    */
    public void removeNode(int index) {
        data.removeElementAt(index);
        dispatch();
    }

    /** 
    * Remove this listener from the table.
    */
    public void removeTableModelListener(TableModelListener l) {
        listeners.removeElement(l);
    }

    /**
    * Replaces all entries with a new set.
    */
    public void setNodes(Vector nodes) {
        // The caller's vector is adopted without a copy, so the caller's later changes show in the
        // table.
        data = nodes;
        dispatch();
    }


}
