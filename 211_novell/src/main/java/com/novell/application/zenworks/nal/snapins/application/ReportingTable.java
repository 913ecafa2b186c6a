/*
 * Single-selection table over a ReportingTableModel with three narrow columns headed by icons and
 * one wide column after them, all drawn by one ReportingCellRenderer. Node access and replacement
 * are delegated to the model, and each change is followed by a repaint.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

class ReportingTable extends JTable {
    public ReportingTable() {
        super(new ReportingTableModel());

        // model is already set from getModel() by its field initializer when this line runs,
        // because field initializers run right after the super constructor.
        model.addTableModelListener(this);

        setShowGrid(false);
        setBackground(UIManager.getColor("Table.background"));
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        renderer = new ReportingCellRenderer();
        String[] tableHeaderIcons = { "repDB.gif", "repSNMP.gif", "srsmfile.gif"};

        ImageIcon headerimageIcon = null;

        NalHeaderRenderer headerRenderer = null;

        // Columns 0 to 2 take the icons in array order and are capped at 30 pixels wide; the model
        // must also have a column 3, or getColumn(3) below throws.
        for (int i = 0; i < tableHeaderIcons.length; i++) {
            headerimageIcon = NALCommonUI.getImageIcon(tableHeaderIcons[i]);
            headerRenderer = new NalHeaderRenderer(headerimageIcon);
            headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
            TableColumn col = getColumnModel().getColumn(i);
            col.setHeaderRenderer(headerRenderer);
            col.setCellRenderer(renderer);
            col.setMaxWidth(30);
        }
        // Last column
        TableColumn lastCol = getColumnModel().getColumn(3);
        lastCol.setCellRenderer(renderer);
        lastCol.setMinWidth(532);
        // Header reordering and resizing are turned off, so the icon columns keep their positions
        // and the widths set above.
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(false);
    }

    // Attributes
    private ReportingTableModel      model = (ReportingTableModel) getModel();
    private ReportingCellRenderer renderer;

    public void setNodes(Vector nodes) {
        model.setNodes(nodes);
        repaint();
    }

    public ReportingDataNode[] getSelectedNodes() {
        int[] selectedRows = getSelectedRows();
        ReportingDataNode[] selectedNodes = new ReportingDataNode[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
            selectedNodes[i] = model.getNodeAt(selectedRows[i]);
        }
        return selectedNodes;
    }

    public ReportingDataNode getNodeAt(int nodeNumber) {
        return model.getNodeAt(nodeNumber);
    }

    public int getNumNodes() {
        return model.getRowCount();
    }

    public Vector getAllNodes() {
        return model.getAllNodes();
    }

    public void removeAllNodes() {
        model.removeAllNodes();
        repaint();
    }
}
