/*
 * Shows ApplicationFilesNode rows in a sortable Swing table with name, target and source columns,
 * backed by an ApplicationFilesTableModel. Each add, insert, set or remove call goes to the model
 * and then repaints the table. A sort reads the model's node vector, orders it through a JGL
 * VectorArray adapter with AppFilesPredicate, and then fires a full table-changed event so the
 * view reads every row again. Selection is by whole rows, and several ranges can be selected at
 * once.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

class ApplicationFilesTable extends SortableTable {

    public ApplicationFilesTable() {
        super(new ApplicationFilesTableModel());
        // The table registers as a listener on its own model, so model events reach tableChanged.
        model.addTableModelListener(this);

        // getColumn looks columns up by these header strings, so each must match a column
        // identifier in the model, or getColumn throws IllegalArgumentException.
        nameHeader = application.getString("ID_nameKey");
        targetHeader = application.getString("ID_TARGET_DIR_KEY");
        sourceHeader = application.getString("ID_SOURCE_KEY");

        setShowGrid(false);
        setBackground(UIManager.getColor("Table.background"));
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        renderer = new ApplicationFilesTableCellRenderer();

        // All three columns share one renderer instance.
        getColumn(nameHeader).setCellRenderer(renderer);
        getColumn(targetHeader).setCellRenderer(renderer);
        getColumn(sourceHeader).setCellRenderer(renderer);

        // Column reordering is turned off, so header positions stay in model order.
        getTableHeader().setReorderingAllowed(false);
        addSortColumnListeners();
    }

    /**
     * Column 0, 1 or 2 sorts by name, target or source, and order true is ascending. Any other
     * column falls into the predicate's default branch, where both strings are null, so every pair
     * compares equal.
     */
    public void sortByColumn(int column, boolean order) {
        Vector vals = model.getAllNodes();
        com.objectspace.jgl.adapters.VectorArray v = new com.objectspace.jgl.adapters.VectorArray(vals);
        Sorting.sort(v, new AppFilesPredicate(column, order));
        // Without this event the view could keep showing rows in their old positions after the
        // sort.
        this.tableChanged(new TableModelEvent(model));
    }        

    public void addListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().removeListSelectionListener(listener);
    }



    public void addNode(ApplicationFilesNode node) {
        model.addNode(node);
        repaint();
    }

    public void insertNodeAt(ApplicationFilesNode node, int index) {
        model.insertNodeAt(node, index);
        repaint();
    }

    public void addNodes(ApplicationFilesNode[] theNode) {
        model.addNodes(theNode);
        repaint();
    }


    public void addNodes(Vector theNodes) {
        model.addNodes(theNodes);
        repaint();
    }

        /**
         * Replaces the model's contents with the given vector, while addNodes appends to them.
         */
        public void setNodes(Vector vchildren) {
        model.setNodes(vchildren);
        repaint();
    }

    public boolean canAdd(ApplicationFilesNode node) {
        return model.canAdd(node);
    }


    public ApplicationFilesNode[] getSelectedNodes() {

        // An empty table returns an empty array without asking the selection model.
        if (getRowCount() == 0) {
            return new ApplicationFilesNode[0];
        }

        int[] selRows = getSelectedRows();
        ApplicationFilesNode[] selectedNodes = new ApplicationFilesNode[selRows.length];
        for (int i = 0; i < selRows.length; i++) {
            // The selected row indices are passed straight to the model as node indices.
            selectedNodes[i] = model.getNodeAt(selRows[i]);
        }
        return selectedNodes;
    }

    public ApplicationFilesNode getNodeAt(int index) {
        return model.getNodeAt(index);
    }

    public void removeNode(int index) {
        model.removeNode(index);
        repaint();
    }

    public Vector getAllNodes() {
        return model.getAllNodes();
    }

    public void removeAllNodes() {
        model.removeAllNodes();
        repaint();
    }


    private String nameHeader;
    private String targetHeader;
    private String sourceHeader;
    /**
     * Field initializers run after the super constructor has installed the model, so this cast
     * field is already set when the constructor body uses it.
     */
    private ApplicationFilesTableModel model = (ApplicationFilesTableModel)getModel();
    private ApplicationFilesTableCellRenderer renderer;
}
