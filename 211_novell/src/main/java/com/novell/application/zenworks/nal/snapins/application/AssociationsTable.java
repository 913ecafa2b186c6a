/*
 * Shows AssociationsNode rows in a sortable Swing table: seven narrow flag columns with icon
 * headers, followed by a name column. Node changes go to the AssociationsTableModel and then
 * repaint the table. Clicking a header sorts only from column 7 on, using AssocPredicate over the
 * model's node vector. sort() orders the model's data vector by name with its own predicate.
 * Column order and widths are fixed in the constructor so that positional column indices stay
 * valid.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AssociationsTable extends SortableTable { 

    public AssociationsTable() {
        super(new AssociationsTableModel());
        // The table registers as a listener on its own model, so model events reach tableChanged.
        model.addTableModelListener(this);

        // Only nameHeader is passed to getColumn below. It must match the name column's identifier
        // in the model, or getColumn throws IllegalArgumentException.
        forceRunHeader = application.getString("ID_forceRunKey");
        appLauncherHeader = application.getString("ID_launcherKey");
        startMenuHeader =   application.getString("ID_&startMenuKey");
        desktopHeader =     application.getString("ID_desktopKey");
        systemTrayHeader =  application.getString("ID_sysTrayKey");
        startBarHeader =    application.getString("ID_Quick Launch");
        forceCacheHeader =  application.getString("ID_Force_Cache");
        nameHeader =        application.getString("ID_nameKey");


        setShowGrid(false);
        setBackground(UIManager.getColor("Table.background"));
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        renderer = new AssociationsTableCellRenderer();

        // The icons are matched to columns by position: entry i becomes the header of column i for
        // i from 0 to 6.
        final String headerNames[] = {"force.gif", "standard.gif", "start.gif", "desktop.gif", "tray.gif", "sstartbar.gif", "forcecache.gif"};

        TableColumnModel columnModel = getColumnModel();
        TableColumn headerColumn = null;
        NalHeaderRenderer nalRenderer = null;
        int i;

        for (i = 0; i < headerNames.length; i++) {
            nalRenderer = new NalHeaderRenderer(NALCommonUI.getImageIcon(headerNames[i]));
            nalRenderer.setHorizontalAlignment(SwingConstants.CENTER);
            headerColumn = columnModel.getColumn(i);
            headerColumn.setHeaderRenderer(nalRenderer);
            headerColumn.setCellRenderer(renderer);
            // Each flag column is capped at 30 pixels wide, about the size of its icon.
            headerColumn.setMaxWidth(30);
        }

        headerColumn = getColumn(nameHeader);
        headerColumn.setCellRenderer(renderer);
        // A minimum of 410 pixels keeps the name column wide, because users cannot resize columns.
        headerColumn.setMinWidth(410);

        getTableHeader().setReorderingAllowed(false);
        // With reordering and resizing both off, view column indices match the positions that the
        // icon loop and sortByColumn depend on.
        getTableHeader().setResizingAllowed(false);
        addSortColumnListeners();
    }

    public void sortByColumn(int column, boolean order) {
        // Clicks on flag columns 0 to 6 return here, so those columns never reorder the rows.
        if (column < 7) {
            return;
        }
        Vector vals = model.getAllNodes();
        com.objectspace.jgl.adapters.VectorArray v = new com.objectspace.jgl.adapters.VectorArray(vals);
        Sorting.sort(v, new AssocPredicate(column, order));
        // A full table-changed event makes the view read every row again after the sort.
        this.tableChanged(new TableModelEvent(model));
    }        

    public void addListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().removeListSelectionListener(listener);
    }



    public void addNode(AssociationsNode node) {
        model.addNode(node);
        repaint();
    }

    public void insertNodeAt(AssociationsNode node, int index) {
        model.insertNodeAt(node, index);
        repaint();
    }

    public void addNodes(AssociationsNode[] theNode) {
        model.addNodes(theNode);
        repaint();
    }


    public void addNodes(Vector theNodes) {
        model.addNodes(theNodes);
        repaint();
    }

    public void setNodes(Vector vchildren) {
        model.setNodes(vchildren);
        repaint();
    }

    public boolean canAdd(AssociationsNode node) {
        return model.canAdd(node);
    }


    public AssociationsNode[] getSelectedNodes() {

        // getSelectedRows returns an empty array when nothing is selected, so the result is then
        // empty.
        int[] selRows = getSelectedRows();
        AssociationsNode[] selectedNodes = new AssociationsNode[selRows.length];
        for (int i = 0; i < selRows.length; i++) {
            selectedNodes[i] = model.getNodeAt(selRows[i]);
        }
        return selectedNodes;
    }

    /** The first selected row, or null. */
    public AssociationsNode getSelectedNode() {
        // getSelectedRow gives -1 when no row is selected, and that value is passed to the model
        // unchanged.
        return model.getNodeAt(getSelectedRow());
    }

    public AssociationsNode getNodeAt(int index) {
        return model.getNodeAt(index);
    }

    public int getNumNodes() {
        // The row count comes from the model, not from the view.
        return model.getRowCount();
    }

    public void removeNode(int index) {
        model.removeNode(index);
        repaint();
    }

    public void removeNodes(int[] selRows){
		//must get a copy of selRows to modify
		int[] rows = new int[selRows.length];
		System.arraycopy(selRows,0,rows,0,selRows.length);
		//sort array of selected rows in descending
		for(int i = 0; i < selRows.length; i++){
			for(int j = i; j < selRows.length;j++)
			{
				// This is a selection-style swap sort. After pass i, rows[i] holds the largest
				// value left. For example, {1,5,3} becomes {5,1,3} after pass 0 and {5,3,1} after
				// pass 1.
				if(rows[j] > rows[i]){
					int tmp = rows[i];
					rows[i] = rows[j];
					rows[j] = tmp;
				}
			}
		}
		// remove all nodes in row index order, highest to lowest
		for(int i = 0; i < rows.length; i++)
		{
			// Removing from the highest index down means each removal shifts only rows that are
			// already gone. In ascending order, removing {1, 3} would take row 1 and then the row
			// that used to be 4.
			model.removeNode(rows[i]);
		}
		repaint();
    }
			


    public Vector getAllNodes() {
        return model.getAllNodes();
    }

    public void removeAllNodes() {
        model.removeAllNodes();
        repaint();
    }

	/**
	 * Sorts by name with a case-sensitive compare, unlike AssocPredicate column 7. It works on
	 * getDataVector rather than getAllNodes.
	 */
	public void sort() {
		// sorts by name
		class SortPredicate implements  BinaryPredicate{
			public boolean execute(Object a, Object b) {
				return sortRow((AssociationsNode)a,(AssociationsNode)b);
			}
			
			final private boolean sortRow(AssociationsNode a,AssociationsNode b){
				// compareField returns only -1, 0 or 1, and only -1 gives true, so the predicate
				// means "name strictly less than".
				switch (compareField(a.getName(),b.getName()))
				{
					case -1:
						return true;
					case 0:
						return false;
					case 1:
						return false;
					default:
						return true;
				}
			}
			
			private int compareField(String aField,String bField){
				// String.compareTo orders by character code, so "Zeta" sorts before "alpha".
				int val = aField.compareTo(bField);
				if(val<0)
					return -1;
				if(val > 0)
					return 1;
				else
					return 0;
			}
		}
            
        //beginning of sort method			
		Vector vals = model.getDataVector();
        com.objectspace.jgl.adapters.VectorArray v = new com.objectspace.jgl.adapters.VectorArray(vals);
		// After this sort the table only repaints; no table-changed event is fired, unlike in
		// sortByColumn.
		Sorting.sort(v,new SortPredicate());
				
		repaint();
	}


    private String forceRunHeader;
    private String appLauncherHeader;
    private String startMenuHeader;
    private String desktopHeader;
    private String systemTrayHeader;
    private String startBarHeader;
    private String forceCacheHeader;
    private String nameHeader;
    /**
     * Field initializers run after the super constructor has installed the model, so this field is
     * set before the constructor body runs.
     */
    private AssociationsTableModel model = (AssociationsTableModel)getModel();
    private AssociationsTableCellRenderer renderer;
}
