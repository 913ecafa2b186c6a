/*
 * Shows association nodes as table rows, with seven narrow icon-headed flag columns and then a
 * name column. Each add, insert, remove or replace is passed to the wrapped AssociationsTableModel
 * and followed by a repaint, and reads go straight to the same model. One
 * AssociationsTableCellRenderer serves every column; it gets the whole node for each cell and
 * picks the field by column index. sort reorders the model's own vector in place by node name.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.IconTextTableHeaderRenderer;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class AssociationsTable extends JTable
{
   private String nameHeader;
   /**
    * Field initializers run after the super constructor returns, so getModel() already yields the
    * AssociationsTableModel passed to super here.
    */
   private AssociationsTableModel model = (AssociationsTableModel)getModel();
   private AssociationsTableCellRenderer renderer;
   
   
   public AssociationsTable()
   {
      super(new AssociationsTableModel());
      model.addTableModelListener(this);
      nameHeader = SiteDistributionRes.getString("NAME_COLUMN");
      setShowGrid(false);
      setBackground(Color.white);
      setColumnSelectionAllowed(false);
      setRowSelectionAllowed(true);
      renderer = new AssociationsTableCellRenderer();
      
      // Parallel arrays of seven entries, one per model flag column 0 to 6; adding a flag column
      // means extending both arrays and the model's column count together.
      String iconFiles[] = {"force.gif", "standard.gif", "start.gif", "desktop.gif", "tray.gif", "sstartbar.gif", "forcecache.gif"};
      String toolTips[] = {"Force Run", "App Launcher","Start Menu","Desktop","System Tray","Quick Launch","Force Cache"};
      String tmpName = null;
      for (int k = 0; k < iconFiles.length; k++)
      {
         IconTextTableHeaderRenderer itHeaderRenderer = new IconTextTableHeaderRenderer();
         itHeaderRenderer.setIcon(uicommon.getImageIcon(iconFiles[k]));
         itHeaderRenderer.setToolTipText(toolTips[k]);
         TableColumn column = getColumnModel().getColumn(k);
         column.setHeaderRenderer(itHeaderRenderer);
         column.setCellRenderer(renderer);
         column.setMaxWidth(30);
         column.setMinWidth(24);
      }
           
      //name column
      TableColumn nameColumn = getColumn(nameHeader);
      // The name column is found by its identifier, the header value, which is the same resource
      // string the model returns as the name of column 7.
      nameColumn.setCellRenderer(renderer);
      
      // Reordering stays off because the renderer and model choose a node field by column index,
      // so moved columns would show the wrong flag.
      getTableHeader().setReorderingAllowed(false);
      getTableHeader().setResizingAllowed(true);
      
      sizeColumnsToFit(3);
   }
   
   
   public void addListSelectionListener(ListSelectionListener listener)
   {
      getSelectionModel().addListSelectionListener(listener);
   }
   
   
   
   public void removeListSelectionListener(ListSelectionListener listener)
   {
      getSelectionModel().removeListSelectionListener(listener);
   }
   
   
   public void addNode(AssociationsNode node)
   {
      model.addNode(node);
      this.repaint();
   }
   
   
   public void insertNodeAt(AssociationsNode node, int index)
   {
      model.insertNodeAt(node, index);
      this.repaint();
   }
   
   
   public void addNodes(AssociationsNode[] nodes)
   {
      model.addNodes(nodes);
      this.repaint();
   }

   
   public void addNodes(Vector vector)
   {
     model.addNodes(vector);
     this.repaint();
   }
   
   
   public void setNodes(Vector vect)
   {
      model.setNodes(vect);
      this.repaint();
   }

   
   public boolean canAdd(AssociationsNode node)
   {
      return model.canAdd(node);
   }
   
   
   public AssociationsNode[] getSelectedNodes()
   {
      // This table sets no row sorter, so selected view rows are used directly as model indices;
      // with no selection the result is an empty array.
      int rows[] = getSelectedRows();
      AssociationsNode[] nodes = new AssociationsNode[rows.length];
      for (int i = 0; i < rows.length; i++)
      {
         nodes[i] = model.getNodeAt(rows[i]);
      }
      return nodes;
   }

   
   public AssociationsNode getNodeAt(int row)
   {
      return model.getNodeAt(row);
   }
   
   
   public int getNumNodes()
   {
      return model.getRowCount();
   }
   
   
   public void removeNode(int removeIndex)
   {
      model.removeNode(removeIndex);
      this.repaint();
   }
   
   
   public Vector getAllNodes()
   {
      return model.getAllNodes();
   }
   
   
   public void removeAllNodes()
   {
      model.removeAllNodes();
      this.repaint();
   }
   
   
   public void sort()
   {
      // Sorts the live vector owned by the model through an array adapter, so rows reorder in
      // place; only a repaint follows and no model event is sent.
      Vector vect = model.getDataVector();
      Sorting.sort(new VectorArray(vect), new SortPredicate());
      this.repaint();
   }
    
   
   final private class SortPredicate implements BinaryPredicate
   {
      public SortPredicate() 
      {
      }
      
      
      public boolean execute( Object elem1, Object elem2) 
      {
         AssociationsNode node1 = (AssociationsNode)elem1;
         AssociationsNode node2 = (AssociationsNode)elem2;
         return sortRow(node1, node2);
      }
      

      //used to sort the JTable correctly
      final private boolean sortRow(AssociationsNode info1, AssociationsNode info2)
      {
         // Returns true only when the first name sorts before the second.
         int compareResult = 0;

         // compareField reduces compareTo to -1, 0 or 1, so a case always returns and the final
         // return is not reached. Example: "Alpha" against "beta" compares 'A' (65) with 'b' (98),
         // gives -1 and returns true; the test is case-sensitive, so "beta" sorts after "Zeta".
         compareResult = compareField(info1.getName(), info2.getName());
         switch (compareResult)
         {
            case -1:
              return true;
            case 0:
              return false;
            case 1:
              return false;
         }
         return true;
      }


      //used to sort the JTable correctly
      private int compareField(String str1, String str2)
      {
         int tmpResult = 0;
         // A null name on either node throws NullPointerException here.
         tmpResult = str1.compareTo(str2);
         if (tmpResult < 0)
         {
            tmpResult = -1;
         }
         else if (tmpResult > 0)
         {
            tmpResult = 1;
         }
         else
         {
            tmpResult = 0;
         }
         return tmpResult;
      }
   }
}
