/*
 * Shows LCNode rows in a two-column name and value table backed by LCTableModel. Most methods pass
 * straight to the model and repaint. A single header click reaches sortByColumn through
 * SortableTable. That method sorts the model's nodes with LCPredicate through a JGL adapter, then
 * fires a table-changed event so every row is re-read. Renderers are found by header text, so the
 * model's column names must equal the localized name and value headers.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.snapins.application.application;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

/**
 * Extends JTable and holds the lc information.
 */	
class LCTable extends SortableTable
{
   private String nameHeader, valueHeader;
   
   public LCTable()
   {
      super(new LCTableModel());
      
      // The model field is already set here because field initializers run right after super
      // returns, before the rest of the constructor body.
      model.addTableModelListener(this);

	  nameHeader = application.getString("ID_lcNameKey");
	  valueHeader = application.getString("ID_lcValueKey");

		setShowGrid(false);
      	setBackground(UIManager.getColor("Table.background"));
      	setColumnSelectionAllowed(false);
      	setRowSelectionAllowed(true);
      	// Several rows can be selected at once, which getSelectedNodes returns together.
      	setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      	renderer = new LCTableCellRenderer();	  
      	// getColumn matches by header value and throws IllegalArgumentException if no column
      	// carries that localized text.
      	getColumn(nameHeader).setCellRenderer(renderer);
      	getColumn(valueHeader).setCellRenderer(renderer);
	  getTableHeader().setReorderingAllowed(false);
      // Must follow column setup because it sizes the sort-order array from the column count.
      addSortColumnListeners();
   }

   /**
    * Cast from the model passed to super; renderer has no initializer, so the assignment in the
    * constructor is kept.
    */
   private LCTableModel model = (LCTableModel)getModel();
   private LCTableCellRenderer renderer;
	public void sortByColumn(int col, boolean ascending)
	{
		Vector v = model.getAllNodes();
		// The node Vector is wrapped so JGL's Sorting can reorder it with LCPredicate, whose
		// boolean is true for ascending.
		VectorArray va = new VectorArray(v);
		Sorting.sort(va, new LCPredicate(col, ascending));
		// An event built from the model alone reports every row as changed, so the view redraws
		// all of them in their new order.
		tableChanged(new TableModelEvent(model));
	}
   
   //-------------------------------------------------------------------------
   public void addListSelectionListener(ListSelectionListener listener)
   {
      getSelectionModel().addListSelectionListener(listener);
   }
   
   //-------------------------------------------------------------------------
   public void removeListSelectionListener(ListSelectionListener listener)
   {
      getSelectionModel().removeListSelectionListener(listener);
   }
      
   /**
    * adds a node to the model
    */
   //-------------------------------------------------------------------------
   public void addNode(LCNode node)
   {
      model.addNode(node);
      repaint();
   }

   /**
    * inserts a node to the model at a given index
    */
   //-------------------------------------------------------------------------
   public void insertNodeAt(LCNode node, int index)
   {
      model.insertNodeAt(node, index);
      repaint();
   }

   
   //-------------------------------------------------------------------------
   public void addNodes(LCNode[] nodes)
   {
      model.addNodes(nodes);
      repaint();
   }
   
   //-------------------------------------------------------------------------
   public void addNodes(Vector nodes)
   {
      model.addNodes(nodes);
      repaint();
   }
   
   //-------------------------------------------------------------------------
   public void setNodes(Vector nodes)
   {
      model.setNodes(nodes);        
      repaint();
   }
   
   //-------------------------------------------------------------------------
   public boolean canAdd(LCNode node)
   {
      return(model.canAdd(node));
   }

   //-------------------------------------------------------------------------
   public LCNode[] getSelectedNodes()
   {
      // Selected view rows are used directly as model indexes, with no view-to-model conversion.
      int[] rows = getSelectedRows();
	  LCNode[] nodes = new LCNode[rows.length];
	  for(int i = 0; i < rows.length; i++)
		  nodes[i] = model.getNodeAt(rows[i]);
      return nodes;
   }

   //-------------------------------------------------------------------------
   public LCNode getNodeAt(int index)
   {
      return(model.getNodeAt(index));
   }   

   //-------------------------------------------------------------------------
   public void removeNode(int index)
   {
      model.removeNode(index);
      repaint();
   }
   
   //-------------------------------------------------------------------------
   public Vector getAllNodes()
   {
      return(model.getAllNodes());
   }
   
   //-------------------------------------------------------------------------      
   public void removeAllNodes()
   {
      model.removeAllNodes();
      repaint();
   }
   
}
