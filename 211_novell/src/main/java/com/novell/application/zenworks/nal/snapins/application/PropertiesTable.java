/*
 * Sortable table of PackagePropertyData rows shown in a name column and a value column, both drawn
 * by one PropertiesTableCellRenderer. Changes go through the PropertiesTableModel held in model
 * and are followed by a repaint. Sorting reorders the model's node vector and then tells the table
 * to reload. Several rows may be selected at once, and selected view rows are used directly as
 * model indices.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;
import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

class PropertiesTable extends SortableTable {
    private String     nameHeader;
    private String     valueHeader;

    public PropertiesTable() {
        super(new PropertiesTableModel());
        // model is a field initializer, so it is already set from getModel() once the super
        // constructor returns and can be used here; renderer has no initializer and keeps the
        // value assigned below.
        model.addTableModelListener(this);
        nameHeader = application.getString("ID_NAME");
        valueHeader = application.getString("ID_VALUE");
        setShowGrid(false);
        setBackground(UIManager.getColor("Table.background"));
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        renderer = new PropertiesTableCellRenderer();        
        // getColumn looks columns up by identifier, which defaults to the header value, so the
        // model's column names must equal the localized ID_NAME and ID_VALUE strings or JTable
        // throws IllegalArgumentException.
        getColumn(nameHeader).setCellRenderer(renderer);
        getColumn(valueHeader).setCellRenderer(renderer);

        getTableHeader().setReorderingAllowed(false);
         
        addSortColumnListeners();
    }

    // Attributes
    private PropertiesTableModel      model = (PropertiesTableModel) getModel();
    private PropertiesTableCellRenderer renderer;

    public void sortByColumn(int columnNum, boolean sortMode) {
        Vector nodeVector = model.getAllNodes();
        VectorArray verArr = new VectorArray(nodeVector);

        // The VectorArray adapter wraps the node vector, so the sort reorders the vector returned
        // by getAllNodes in place; the full tableChanged event then makes the view reread every
        // row.
        Sorting.sort(verArr, new PropPredicate(columnNum, sortMode));
        tableChanged(new TableModelEvent(model));
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().removeListSelectionListener(listener);
    }

    public void addNode(PackagePropertyData node) {
        model.addNode(node);
        repaint();
    }

    public void insertNodeAt(PackagePropertyData node, int index) {
        model.insertNodeAt(node, index);
        repaint();
    }

    public void addNodes(PackagePropertyData[] nodes) {
        model.addNodes(nodes);
        repaint();
    }

    public void addNodes(Vector v) {
        model.addNodes(v);
        repaint();
    }

    public void setNodes(Vector v) {
        model.setNodes(v);
        repaint();
    }

    public boolean canAdd(PackagePropertyData node) {
        return model.canAdd(node);
    }

    public PackagePropertyData[] getSelectedNodes() {
        // Selected view rows are passed to the model without conversion, in the ascending order
        // getSelectedRows returns.
        int[] selectedRows = getSelectedRows();
        PackagePropertyData[] selectedNodes = new PackagePropertyData[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
            selectedNodes[i] = model.getNodeAt(selectedRows[i]);
        }
        return selectedNodes;
    }

    public PackagePropertyData getNodeAt(int nodeNumber) {
        return model.getNodeAt(nodeNumber);
    }

    public void removeNode(int nodeNumber) {
        model.removeNode(nodeNumber);
        repaint();
    }

    public Vector getAllNodes() {
        return model.getAllNodes();
    }

    public void removeAllNodes() {
        model.removeAllNodes();
        repaint();
    }
}
