/*
 * Shows package nodes in a single-selection, two-column Swing table and passes each add, insert,
 * remove or replace call to its MSITableModel, repainting afterwards. Both columns use one
 * MSITableCellRenderer. Columns are found by header text, so the header strings fetched here must
 * match the model's column names.
 */
package com.novell.application.zenworks.ted.agents.msi;

import java.awt.Color;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionListener;

public class MSITable extends JTable
{
   private String packagesHeader;
   private String parametersHeader;
   private MSITableModel model;
   private MSITableCellRenderer renderer;

   public MSITable()
   {
      // super() installs a fresh model, and the cast back is needed to reach node-level methods
      // that TableModel lacks.
      super( new MSITableModel() );
      model = (MSITableModel)getModel();
      // The model keeps its own listener list, and change events reach this table's tableChanged
      // through that list.
      model.addTableModelListener(this);
      packagesHeader = TEDMSIAgentRes.getString("MSIFilesHeaderKey");
      parametersHeader = TEDMSIAgentRes.getString("parametersKey");

      setShowGrid( false );
      setBackground( Color.white );
      setRowHeight( 20 );

      setColumnSelectionAllowed( false );
      setRowSelectionAllowed( true );
      setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

      renderer =  new MSITableCellRenderer();
      // getColumn looks columns up by header value; if the resource text differs from
      // MSITableModel.getColumnName, it throws IllegalArgumentException.
      this.getColumn(packagesHeader).setCellRenderer( renderer );
      this.getColumn(parametersHeader).setCellRenderer( renderer );

      // no need to add in a cell editor b/c default is CellEditor is fine
   }

   /**
    * Lets the focus traversal keys move focus out of the table.
    */
   public boolean isManagingFocus() 
   {
      return false;
   }

   public void addListSelectionListener(ListSelectionListener lsl)
   {
      // Listeners are attached to the selection model, so they fire on row-selection changes, not
      // on data changes.
      this.getSelectionModel().addListSelectionListener(lsl);
   }

   public void removeListSelectionListener(ListSelectionListener lsl)
   {
      this.getSelectionModel().removeListSelectionListener(lsl);
   }

   public void addNode(MSITableNode node)
   {
      model.addNode(node);
      repaint();
   }
   
   public void insertNodeAt(MSITableNode node, int at)
   {
       model.insertNodeAt(node, at);
       repaint();
   }

   public void addNodes(MSITableNode[] nodes)
   {
      model.addNodes(nodes);
      repaint();
   }

   public void addNodes(Vector nodes)
   {
      model.addNodes(nodes);
      repaint();
   }
   
   public void setNodes(Vector nodes)
   {
      model.setNodes(nodes);
      repaint();
   }

   /**
    * With the single-selection mode set above, this holds zero or one node. A row that the model
    * cannot resolve gives a null entry.
    */
   public MSITableNode[] getSelectedNodes()
   {
      int[] index = getSelectedRows();
      MSITableNode[] nodes = new MSITableNode[index.length];
      for(int i=0; i < index.length; i++)
      {
         nodes[i] = model.getNodeAt( index[i] );
      }
      
      return nodes;
   }
   
   public MSITableNode getNodeAt(int index)
   {
	   return model.getNodeAt(index);
   }

   public void removeNode(int pos)
   {
      model.removeNode(pos);
      repaint();
   }

   public Vector getAllNodes()
   {
      // This is the model's live Vector, not a copy, so changes to it write straight into the
      // table's rows.
      return model.getAllNodes();
   }

   public int getNumNodes()
   {
      return model.getRowCount();
   }

   public void refresh()
   {
      // getAllNodes returns the same Vector that setNodes puts back, so the effect is only a
      // change event and a repaint.
      setNodes(getAllNodes());
   }

   public void removeAllNodes()
   {
      model.removeAllNodes();
      repaint();
   }
   
   public void editingCanceled(ChangeEvent e)
   {
	   super.editingCanceled(e);
   }
   
   public void editingStopped(ChangeEvent e)
   {
	   // The event source must be a DefaultCellEditor and a row must be selected. Otherwise the
	   // cast or the [0] index throws before super.editingStopped runs.
	   String newVal = (String)((DefaultCellEditor)e.getSource()).getCellEditorValue();
	   
	   MSITableNode node = getSelectedNodes()[0];
	   
	   super.editingStopped(e);
   }
}
