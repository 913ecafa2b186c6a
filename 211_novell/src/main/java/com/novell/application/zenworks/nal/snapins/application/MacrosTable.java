/*
 * Shows macro nodes in a three-column Swing table (name, value, prompt) backed by a
 * MacrosTableModel, with header-click sorting and multiple-interval row selection. The constructor
 * finds each column by its localized header, gives all three one cell renderer and fixes the
 * column order. sortByColumn orders the model's node vector with MacrosPredicate, which compares
 * the chosen field case-insensitively, and then reports a whole-table change. The remaining
 * methods pass node edits and lookups to the model and repaint.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

class MacrosTable extends SortableTable
{
    public MacrosTable()
    {
        super(new MacrosTableModel());

        // model is already set here, because field initializers run right after super returns.
        model.addTableModelListener(this);

	    nameHeader = 
		    application.getString("ID_NAME");

	    valueHeader = 
		    application.getString("ID_VALUE");

	    promptHeader = 
		    application.getString("ID_PROMPT");

	    setShowGrid(false);
	    setBackground
	    (
		    (Color)UIManager.getDefaults().get
		    (
			    "Table.background"
		    )
	    );
	    setColumnSelectionAllowed(false);
	    setRowSelectionAllowed(true);
	    setSelectionMode
	    (
		    ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
	    );
		
		
	    /*
	     * Set column properties 
	     */
	    renderer = new MacrosTableCellRenderer();

	    // These header strings must equal the model's column names, or JTable.getColumn throws
	    // IllegalArgumentException.
	    TableColumn column = 
		    getColumn(nameHeader);
	    column.setCellRenderer(renderer);

	    column = 
		    getColumn(valueHeader);
	    column.setCellRenderer(renderer);

	    column = 
		    getColumn(promptHeader);
	    column.setCellRenderer(renderer);

	    // Fixed column order keeps view positions equal to the indices MacrosPredicate reads: 0
	    // name, 1 value, 2 prompt.
	    getTableHeader().setReorderingAllowed(false);
	    addSortColumnListeners();

    }

    private MacrosTableModel model = 
	    (MacrosTableModel)getModel();

    private String nameHeader;

    private String valueHeader;

    private String promptHeader;

    private MacrosTableCellRenderer renderer;

    public
    void 
    sortByColumn(int column, boolean bUpDirection)
    {
        // MacrosPredicate uppercases both strings, puts a null before any text when ascending, and
        // flips the sign when bUpDirection is false. Example: "path" and "Home" become "PATH" and
        // "HOME"; the result is positive, so "Home" comes first ascending and "path" first
        // descending. A column outside 0 to 2 makes every pair compare equal.
        Vector rows = model.getAllNodes();
	    Sorting.sort(new VectorArray(rows), new MacrosPredicate(column, bUpDirection));
	    // A source-only event marks every row changed so the view rereads the reordered nodes.
	    tableChanged(new TableModelEvent(model));
	    return;
    }

    public
    void
    addListSelectionListener(ListSelectionListener listener)
    {
        getSelectionModel().
    	    addListSelectionListener(listener);
    }

    public
    void
    removeListSelectionListener(ListSelectionListener listener)
    {
        getSelectionModel().
    	    removeListSelectionListener(listener);
    }

    public
    void
    addNode(MacrosNode node)
    {
        model.addNode(node);
    	repaint();
    }

    public
    void
    insertNodeAt(MacrosNode node, int i)
    {
        model.insertNodeAt(node, i);		
	    repaint();
    }

    public
    void
    addNodes(MacrosNode[] nodes)
    {
        model.addNodes(nodes);
	    repaint();
    }

    public
    void
    addNodes(Vector nodes)
    {
        model.addNodes(nodes);		
	    repaint();
    }

    public
    void
    setNodes(Vector nodes)
    {
        model.setNodes(nodes);		
	    repaint();
    }

    public
    boolean
    canAdd(MacrosNode node)
    {
        return (model.canAdd(node));
    }
	
    public
    MacrosNode[]
    getSelectedNodes()
    {
        // getSelectedRows gives an empty array when nothing is selected, so this returns zero
        // nodes in that case.
        int[] rows = getSelectedRows();
	    MacrosNode[] nodes = 
		    new MacrosNode[rows.length];
	    for(int i=0; i<rows.length; i++)
	    {
		    nodes[i] = model.getNodeAt(rows[i]);
	    }
	    return (nodes);	
    }

    public
    MacrosNode
    getNodeAt(int i)
    {
        return (model.getNodeAt(i));
    }

    public
    void
    removeNode(int index)
    {
        // index is a model row index, passed through unchanged.
        model.removeNode(index);		
	    repaint();
    }

    public
    Vector
    getAllNodes()
    {
        return (model.getAllNodes());
    }
	
    public
    void
    removeAllNodes()
    {
        model.removeAllNodes();
	    repaint();
    }
}
