/*
 * Shows file-rights nodes in a three-column Swing table (type, volume, path) backed by a
 * FileRightsTableModel. The constructor reads the localized header strings, finds each column by
 * that text, gives all three one cell renderer and turns on header-click sorting. sortByColumn
 * orders the model's node vector with FileRightsPredicate and then reports a whole-table change.
 * sort() instead orders the model's data vector by volume and then path, and only repaints. The
 * other methods pass node edits and lookups to the model and repaint afterward.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

class FileRightsTable extends SortableTable
{

	/* **********************************************************************
	 * Orders nodes by volume, then by path.
	 * **********************************************************************/ 
	final class SortPredicate implements BinaryPredicate 
	{
		public SortPredicate() {} 

		/* **********************************************************************
		 * Returns 'true' if Object a sorts before Object b.
		 *
		 * @param 	Object a - object being compared.
		 * @param 	Object b - object being compared.
		 *
		 * @return	boolean - true if a sorts before b, else false.
		 * **********************************************************************/ 
		public boolean execute(Object a, Object b) 
		{
			return(sortRow((FileRightsNode)a, (FileRightsNode)b));
		}

		/**
		 * Volume decides first, and only equal volumes go on to the path test. The strict
		 * less-than makes equal pairs return false. Example: volumes SYS and VOL1 give true at
		 * once, while equal volumes with the same path APPS give false. Both fields go through
		 * String.compareTo, so the order is case-sensitive and volumes and paths must be non-null.
		 */
		private final boolean sortRow(FileRightsNode a, FileRightsNode b)
		{
			String szButtonA;
			String szButtonB;

			String A, B;

			A = a.getVolume();
			B = b.getVolume();
			szButtonA = a.getPath();
			szButtonB = b.getPath();

			// compare the volumes first.
			switch(compareField(A, B))
			{
				case -1: return(true);	
				case 1: return(false);
				// Equal volumes swap A and B for the paths, so the compareField call below ranks
				// the paths.
				case 0:
				default:
					A = szButtonA;
					B = szButtonB;
					break;
			}

			// then the paths.
			if(compareField(A, B) >= 0)
			{
				return(false);
			}
	       	
			// path of a sorts before path of b.
			return(true);
		}

		/**
		 * Clamps the signed compareTo result to -1, 0 or 1 so the switch can match exact cases;
		 * "SYS".compareTo("VOL1") is negative and becomes -1.
		 */
		private int compareField(String A, String B)
		{
			int r = A.compareTo(B);

			if(r < 0){
				return(-1);
			} 
			else if(r > 0) {
				return(1);
			} else {
				return(0);
			}
		}
		
	}
	private String typeHeader;
	private String volumeHeader;
	private String pathHeader;

	public
	FileRightsTable()		     
	{
		super(new FileRightsTableModel());

		// The model field's initializer runs as soon as super returns, so model already holds the
		// cast FileRightsTableModel here.
		model.addTableModelListener(this);

		typeHeader = 
			application.getString("ID_TYPE");

		volumeHeader = 
			application.getString("ID_VOLUME");

		pathHeader = 
			application.getString("ID_PATH");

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
			ListSelectionModel.SINGLE_SELECTION
		);
		
		
		/*
		 * Set column properties 
		 */
		renderer = new FileRightsTableCellRenderer();

		// JTable.getColumn matches the column identifier, which defaults to the model's column
		// name. These localized strings must equal the model's names, or getColumn throws
		// IllegalArgumentException.
		TableColumn column = 
			getColumn(typeHeader);
		column.setCellRenderer(renderer);
		// Only the type column gets a width cap, so volume and path take the remaining width.
		column.setMaxWidth(80);

		column = 
			getColumn(volumeHeader);
		column.setCellRenderer(renderer);

		column = 
			getColumn(pathHeader);
		column.setCellRenderer(renderer);

		// With reordering off, view column positions stay equal to model column positions.
		getTableHeader().setReorderingAllowed(false);
		addSortColumnListeners();

	}

	/**
	 * This is declared after the constructor, but as an instance initializer it is assigned before
	 * the constructor body runs.
	 */
	private FileRightsTableModel model = 
		(FileRightsTableModel)getModel();

	private FileRightsTableCellRenderer renderer;

	public void 
	sortByColumn(int column, boolean bUpDirection)
	{

		// The vector from getAllNodes is sorted through a VectorArray adapter. FileRightsPredicate
		// sets the order for each column and direction.
		Vector rows = model.getAllNodes();
		Sorting.sort(new VectorArray(rows), new FileRightsPredicate(column, bUpDirection));
		// An event carrying only the model as its source marks every row as changed, so the table
		// requeries all cells after the reorder.
		tableChanged(new TableModelEvent(model));
		return;

	}

	public boolean
	contains(FileRightsNode node)
	{
		return (
			model.contains(node));
	}
	public void
	addListSelectionListener(ListSelectionListener listener)
	{
		getSelectionModel().
			addListSelectionListener(listener);
	}

	public void
	removeListSelectionListener(ListSelectionListener listener)
	{
		getSelectionModel().
			removeListSelectionListener(listener);
	}

	public void
	addNode(FileRightsNode node)
	{
		model.addNode(node);
		repaint();
	}

	public void
	insertNodeAt(FileRightsNode node, int i)
	{
		model.insertNodeAt(node, i);		
		repaint();
	}

	public void
	addNodes(FileRightsNode[] nodes)
	{
		model.addNodes(nodes);
		repaint();
	}

	public void
	addNodes(Vector nodes)
	{
		model.addNodes(nodes);		
		repaint();
	}

	public int
	getNumNodes()
	{
		return (model.getRowCount());
	}

	public void
	setNodes(Vector nodes)
	{
		model.setNodes(nodes);		
		repaint();
	}

	public boolean
	canAdd(FileRightsNode node)
	{
		return (model.canAdd(node));
	}

	public FileRightsNode[]
	getSelectedNodes()
	{
		// With SINGLE_SELECTION set in the constructor, this gives zero or one node; an empty
		// selection gives an empty array.
		int[] rows = getSelectedRows();
		FileRightsNode[] nodes = 
			new FileRightsNode[rows.length];
		for(int i=0; i<rows.length; i++)
		{
			nodes[i] = model.getNodeAt(rows[i]);
		}
		return (nodes);	
	}

	public FileRightsNode
	getNodeAt(int i)
	{
		return (model.getNodeAt(i));
	}
	
	public void
	removeNode(int index)
	{
		model.removeNode(index);		
		repaint();
	}

	public Vector
	getAllNodes()
	{
		return (model.getAllNodes());
	}
	
	public void
	removeAllNodes()
	{
		model.removeAllNodes();
		repaint();
	}

	public void
	sort()
	{
		// This uses getDataVector and SortPredicate's fixed volume-then-path order, whatever
		// column was last clicked. It ends with repaint rather than a model event.
		Vector rows = model.getDataVector();
		Sorting.sort(new VectorArray(rows), new SortPredicate());
		repaint();

	}

}
