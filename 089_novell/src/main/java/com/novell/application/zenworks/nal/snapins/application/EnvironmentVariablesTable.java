/*
 * Keeps EnvironmentVariablesNode rows in the Vector of a private model and offers add, remove and
 * lookup by row index. Each change through these methods fires a data-changed event so the view
 * redraws. Sorting reorders that same Vector in place, so view row indices and model indices stay
 * the same. getAllNodes returns the live Vector, and changes made through it fire no event.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table of EnvironmentVariablesNode rows with name, value and separator columns; clicking a
 * header sorts by that column.
 */
class EnvironmentVariablesTable extends SortableTable
{
    private static class Model extends AbstractTableModel
    {
        /**
         * The outer table reads and changes this Vector directly; the model only reports it.
         */
        Vector nodes = new Vector();

        public int getRowCount()
        {
            return nodes.size();
        }

        public int getColumnCount()
        {
            return 3;
        }

        public String getColumnName(int col)
        {
            return application.getString(col == 0 ? "ID_NAME" : col == 1 ? "ID_VALUE" : "ID_SEPARATOR");
        }

        public Object getValueAt(int row, int col)
        {
            // Cells hold the node's strings rather than the node itself; the separator column
            // shows "" for a value that replaces.
            EnvironmentVariablesNode node = (EnvironmentVariablesNode) nodes.elementAt(row);
            return col == 0 ? node.getName() : col == 1 ? node.getValue() : node.getSepChar();
        }
    }

    private Model model;

    public EnvironmentVariablesTable()
    {
        // The model is created inside the super call, so it is read back with getModel to keep a
        // typed reference.
        super(new Model());
        model = (Model) getModel();
        setShowGrid(false);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        // Multiple intervals are allowed, so getSelectedNodes can return several rows.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        addSortColumnListeners();
    }

    public void sortByColumn(int column, boolean bUpDirection)
    {
        // VectorArray wraps the model's Vector, so the sort reorders the rows themselves;
        // EnvVarPredicate gets the column and the direction.
        Sorting.sort(new VectorArray(model.nodes), new EnvVarPredicate(column, bUpDirection));
        // The table is told that all rows may have moved.
        tableChanged(new TableModelEvent(model));
    }

    public void addListSelectionListener(ListSelectionListener listener)
    {
        getSelectionModel().addListSelectionListener(listener);
    }

    public void addNode(EnvironmentVariablesNode node)
    {
        model.nodes.addElement(node);
        model.fireTableDataChanged();
    }

    public void removeNode(int index)
    {
        // The index is a model index, which equals the view row because sorting reorders the model
        // itself.
        model.nodes.removeElementAt(index);
        model.fireTableDataChanged();
    }

    public void removeAllNodes()
    {
        model.nodes.removeAllElements();
        model.fireTableDataChanged();
    }

    public EnvironmentVariablesNode getNodeAt(int index)
    {
        return (EnvironmentVariablesNode) model.nodes.elementAt(index);
    }

    public Vector getAllNodes()
    {
        // The live Vector; changes made through it fire no table event.
        return model.nodes;
    }

    public EnvironmentVariablesNode[] getSelectedNodes()
    {
        // Selected view rows map straight to nodes, since no separate sort order exists; with
        // nothing selected the result is an empty array.
        int rows[] = getSelectedRows();
        EnvironmentVariablesNode nodes[] = new EnvironmentVariablesNode[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            nodes[i] = getNodeAt(rows[i]);
        }
        return nodes;
    }
}
