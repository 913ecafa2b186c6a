/*
 * JTable over a VariablesTableModel that shows one row per variable node in three columns, all
 * drawn by one shared VariablesTableCellRenderer. The node methods delegate to the model, which
 * fires table change events, and then repaint. Whole rows are selected, with multiple intervals
 * allowed, and getSelectedNodes maps the selection back to nodes.
 */
package com.novell.application.zenworks.ted.ui;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <b>The table that displays Distribution variables</b>
 */
public class VariablesTable extends JTable {
    public static int COLUMN_ACTIVE = 0;

    private String variableHeader;
    private String valueHeader;
    private String descriptionHeader;

    public VariablesTable() {
        super(new VariablesTableModel());

        // The model field is set by its initializer, which runs after super returns and before
        // this line, so it is not null here.
        model.addTableModelListener(this);

        variableHeader = uiRes.getString("variableHeaderKey");
        valueHeader = uiRes.getString("valueHeaderKey");
        descriptionHeader = uiRes.getString("descriptionHeaderKey");

        setShowGrid(false);
        setBackground(Color.white);
        setRowHeight(20); // good height to be able to show row selection
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Setup cell renderer that displays selection.
        renderer = new VariablesTableCellRenderer();
        // getColumn finds columns by their header value, which matches the model's column names
        // because both read the same resource keys. The lookup throws IllegalArgumentException if
        // they differ.
        getColumn(variableHeader).setCellRenderer(renderer);
        getColumn(valueHeader).setCellRenderer(renderer);
        getColumn(descriptionHeader).setCellRenderer(renderer);
    }

    private VariablesTableModel model = (VariablesTableModel) getModel();
    private VariablesTableCellRenderer renderer;

    public boolean isManagingFocus() {
        return false;
    }

    /**
     * These listeners are added to the selection model, so they hear row selection changes, not
     * data changes.
     */
    public void addListSelectionListener(ListSelectionListener l) {
        getSelectionModel().addListSelectionListener(l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        getSelectionModel().removeListSelectionListener(l);
    }

    /**
	 * Add a node to the table Model.
	 */
    public void addNode(VariableNode node) {
        model.addNode(node);
        repaint();
    }

    public void insertNodeAt(VariableNode node, int index) {
        model.insertNodeAt(node, index);
        repaint();
    }

    /**
	 * Adds nodes to the table Model.
	 */
    public void addNodes(VariableNode[] nodes) {
        model.addNodes(nodes);
        repaint();
    }

    public void addNodes(Vector nodes) {
        model.addNodes(nodes);
        repaint();
    }

    public void setNodes(Vector nodes) {
        model.setNodes(nodes);
        repaint();
    }

    /**
     * Selected rows index the model directly because no sorting is installed; an empty selection
     * gives an empty array.
     */
    public VariableNode[] getSelectedNodes() {
        int[] rows = this.getSelectedRows();
        VariableNode[] nodes = new VariableNode[rows.length];

        for (int i = 0; i < rows.length; i++) {
            nodes[i] = model.getNodeAt(rows[i]);
        }
        return nodes;
    }

    public VariableNode getNodeAt(int row) {
        return model.getNodeAt(row);
    }

    /**
	 * Removes a node from the table Model.
	 */
    public void removeNode(int nodeIndex) {
        model.removeNode(nodeIndex);
        repaint();
    }

    /**
     * Returns the model's own Vector, not a copy, so changes made through it raise no table event
     * until refresh.
     */
    public Vector getAllNodes() {
        return model.getAllNodes();
    }

    public int getNumNodes() {
        return model.getRowCount();
    }

    /**
     * Gives the model back its own Vector. The data stays the same, but listeners get a change
     * event, which redraws nodes that were edited in place.
     */
    public void refresh() {
        setNodes(getAllNodes());
    }

    /**
	 * Removes all the nodes from the table Model.
	 */
    public void removeAllNodes() {
        model.removeAllNodes();
        repaint();
    }

    // CellEditorListener events
    public void editingCanceled(ChangeEvent ev) {
        System.out.println("EditingCanceled");
    }

    public void editingStopped(ChangeEvent ev) {
        System.out.println("EditingCanceled");
    }
}
