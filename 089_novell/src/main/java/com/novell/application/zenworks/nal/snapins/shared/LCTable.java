package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.snapins.application.application;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

/**
 * The Launcher Configuration table.  It is a sortable table, so if the user
 *    selects the first column, the table will be sorted by name.
 */
class LCTable extends SortableTable {

    private String nameHeader;
    private String valueHeader;

    /**
     * Field initializers run after super(...) returns, so getModel() already returns the
     * LCTableModel passed up.
     */
    private LCTableModel model  = (LCTableModel)getModel();
    private LCTableCellRenderer renderer;

/**  
 * Default Constructor.
 */

    public LCTable() {
        super( new LCTableModel() );

        // The model keeps its own listener list and dispatch() calls tableChanged on it.
        // Registering the table is what makes model changes refresh the view.
        model.addTableModelListener(this);
        nameHeader = application.getString("ID_lcNameKey");
        valueHeader = application.getString("ID_lcValueKey");
        this.setShowGrid(false);

        this.setBackground(UIManager.getColor("Table.background"));

        this.setColumnSelectionAllowed(false);
        this.setRowSelectionAllowed(true);
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        renderer = new LCTableCellRenderer();
        // getColumn looks columns up by header, so these strings must equal the model's column
        // names, which come from the same resource keys.
        TableColumn column = this.getColumn(nameHeader);
        column.setCellRenderer(renderer);
        column = this.getColumn(valueHeader);
        column.setCellRenderer(renderer);

        // A fixed column order keeps name at 0 and value at 1, the indexes LCPredicate switches
        // on.
        getTableHeader().setReorderingAllowed(false);

	addSortColumnListeners();
    }

/** 
 * Add a list selection listener to this table's selection model.
 *
 * @param ListSelectionListener The listener to add.
 */
    public void addListSelectionListener(ListSelectionListener l) {
	this.getSelectionModel().addListSelectionListener(l);
    }

/**
 * Add a single node to the end of the table.
 *
 * @param LCNode The node to add.
 */
    public void addNode(LCNode node) {
        model.addNode(node);
	repaint();
    }
        
/**
 * Add multiple nodes to the table, in the order they are provided.
 *
 * @param Vector A vector of the nodes to add.
 */
    public void addNodes(Vector v) {
        model.addNodes(v);
	repaint();
    }

/**
 * Add multiple nodes to the table, in the order they are provided.
 *
 * @param LCNode[] An array of the nodes to add.
 */
    public void addNodes(LCNode[] nodes) {
        model.addNodes(nodes);
	repaint();
    }

/**
 * Determine if the informed LCNode can be added to the table.
 *
 * @param node The LCNode to check.
 */
    public boolean canAdd(LCNode node) {
        return model.canAdd(node);
    }

/**
 * Get all nodes from the table.
 *
 * @return Vector A Vector of All nodes in the table.
 */
    public Vector getAllNodes() {
        return model.getAllNodes();
    }

/**
 * Get the node at given row.
 *
 * @param int The row for which a node is sought.
 * @return LCNode The node at <CODE>index</CODE>.
 */
    public LCNode getNodeAt(int index) {
        return model.getNodeAt(index);
    }

/**
 * Get all selected nodes from the table.
 *
 * @return LCNode[] An array of all the nodes currently selected.
 */
    public LCNode[] getSelectedNodes() {
       // Selected view rows are used directly as model indexes.
       int rows[] = this.getSelectedRows();
       LCNode nodes[] = new LCNode[rows.length];
       for(int i = 0; i < rows.length; i++) {
	   nodes[i] = model.getNodeAt(rows[i]);
       }
       return nodes;
    }
        
/**
 * Insert an LCNode at specified index.
 *             
 * @param node The new node.
 * @param index The index at which to insert the node.
 */
    public void insertNodeAt(LCNode node, int index) {
        model.insertNodeAt(node, index);
	repaint();
    }

/**     
 * Remove all nodes from the table.
 */
    public void removeAllNodes() {
        model.removeAllNodes();
	repaint();
    }

/**
 * Remove the given listener from the list of ListSelectionListeners.
 *
 * @param ListSelectionListener The listener to remove.
 */
    public void removeListSelectionListener(ListSelectionListener l){
	getSelectionModel().removeListSelectionListener(l);
    }

/**
 * Remove the node at the given index from the table.
 *
 * @param index The index of the node to remove.
 */
    public void removeNode(int index) {
        model.removeNode(index);
	repaint();
    }

/**
 * Set all the nodes for the table. 
 *
 * @param nodes A Vector of LCNodes.
 */
    public void setNodes(Vector nodes) {
        model.setNodes(nodes);
	repaint();
    }

/**
 * Sort the table contents by the informed column in the informed order.
 *      
 * @param column The index of the column to sort.
 * @param order if <CODE>true</CODE> sort in ascending order, <CODE>false</CODE> sort in
 *          descending order.
 */
    public void sortByColumn(int column, boolean order) {
        // VectorArray adapts the model's live data vector, so sorting it reorders the rows in
        // place. No model event fires, so tableChanged is called here.
        Vector v = model.getAllNodes();
        VectorArray va = new VectorArray(v);
        // The predicate returns true when the first node belongs before the second.
        Sorting.sort(va,new LCPredicate(column,order));
        tableChanged(new TableModelEvent(model));
    }
}
