/*
 * Shows system requirement rows in a multi-select table whose columns cannot be reordered, backed
 * by SystemReqTableModel. Most methods forward to the model and then repaint, and the model
 * notifies its listeners, this table among them. Each row value is a whole SystemReqNode, and one
 * shared SystemReqTableCellRenderer, given the panel, picks the field and icon for each column.
 * sort orders the model's vector by type through a JGL predicate.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

class SystemReqTable extends JTable
{

//----------------------------------------------------------------------------
//                            PRIVATE DATA
//----------------------------------------------------------------------------

   private String     showAnywaysHeader;
   private String     typeHeader;
   private String     subjectHeader;
   private String     operatorHeader;
   private String     valueHeader;

   private SystemRequirementsAvailabilityPanel panel;

   /**
    * Field initializers run after super returns, so getModel here already returns the
    * SystemReqTableModel passed to super; the cast gives the forwarding methods its node API.
    */
   private SystemReqTableModel          model = (SystemReqTableModel)getModel();
   private SystemReqTableCellRenderer renderer;


//----------------------------------------------------------------------------
//                           PUBLIC METHODS
//----------------------------------------------------------------------------


   public SystemReqTable(SystemRequirementsAvailabilityPanel thePanel)
   {
      super(new SystemReqTableModel());

      // The model keeps its own listener vector, and dispatch sends a whole-table TableModelEvent
      // to each entry; this is how add and remove calls reach the table.
      model.addTableModelListener(this);

      panel = thePanel;

      // These header strings must equal what SystemReqTableModel.getColumnName returns, because
      // getColumn looks columns up by that identifier and throws IllegalArgumentException when
      // none matches.
      showAnywaysHeader = application.getString("ID_Show");
      typeHeader        = application.getString("ID_typeKey");
      subjectHeader     = application.getString("ID_Subject");
      operatorHeader    = application.getString("ID_Operator");
      valueHeader       = application.getString("ID_VALUE");


      setShowGrid(false);

      setBackground(UIManager.getColor("Table.background"));
      setColumnSelectionAllowed(false);

      // Allow multiple row selections in the table.
      setRowSelectionAllowed(true);
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      // Set the cell renderer for the table columns.
      renderer = new SystemReqTableCellRenderer(panel);

      TableColumn showAnywaysColumn = getColumn(showAnywaysHeader);
      // The show column, index 0, is capped at 70 pixels; the other columns share the remaining
      // width.
      showAnywaysColumn.setMaxWidth(70);
      showAnywaysColumn.setCellRenderer(renderer);

      TableColumn typeColumn = getColumn(typeHeader);
      typeColumn.setCellRenderer(renderer);

      TableColumn subjectColumn = getColumn(subjectHeader);
      subjectColumn.setCellRenderer(renderer);

      TableColumn operatorColumn = getColumn(operatorHeader);
      operatorColumn.setCellRenderer(renderer);

      TableColumn valueColumn = getColumn(valueHeader);
      valueColumn.setCellRenderer(renderer);

      // The columns should not be reordered.
      getTableHeader().setReorderingAllowed(false);
   }


   public void addListSelectionListener(ListSelectionListener l)
   {
      getSelectionModel().addListSelectionListener(l);
   }


   public void addNode(SystemReqNode node)
   {
      model.addNode(node);
      repaint();
   }


   public void addNodes(Vector v)
   {
      model.addNodes(v);
      repaint();
   }


   public void addNodes(SystemReqNode[] nodes)
   {
      model.addNodes(nodes);
      repaint();
   }


   public boolean canAdd(SystemReqNode node)
   {
      return model.canAdd(node);
   }


   public Vector getAllNodes()
   {
      return model.getAllNodes();
   }


   public SystemReqNode getNodeAt(int index)
   {
      return model.getNodeAt(index);
   }


   public SystemReqNode[] getSelectedNodes()
   {
      // Selected view rows are used directly as model indices, which relies on view rows matching
      // model rows one to one.
      int[]              selected = getSelectedRows();
      SystemReqNode[] nodes    = new SystemReqNode[selected.length];

      for (int           i = 0; i < selected.length; i++)
      {
         nodes[i] = model.getNodeAt(selected[i]);
      }

      return nodes;
   }


   public void insertNodeAt(SystemReqNode node, int index)
   {
      model.insertNodeAt(node, index);
      repaint();
   }


   public void removeAllNodes()
   {
      model.removeAllNodes();
      repaint();
   }


   public void removeListSelectionListener(ListSelectionListener l)
   {
      getSelectionModel().removeListSelectionListener(l);
   }


   public void removeNode(int index)
   {
      model.removeNode(index);
      repaint();
   }


   public void setNodes(Vector sysreqs)
   {
      model.setNodes(sysreqs);
      repaint();
   }


   public void sort()
   {
   // getDataVector returns the model's own vector, and the VectorArray adapter sorts through to
   // it, so rows are reordered in place. No model event is sent, only a repaint.
   Vector v  = model.getDataVector();

   VectorArray v2 = new VectorArray( v );

       Sorting.sort(v2, new SortPredicate());

      repaint();
   }


   //
   // This class orders the table rows by their type.
   //
   private final class SortPredicate implements BinaryPredicate
   {
      public SortPredicate()
      {
      }

      private int compareField(String field1, String field2)
      {
      // Clamps compareTo to -1, 0 or 1 so sortRow can switch on exact values; for example, A
      // against B gives a negative difference and so -1.
      int compare = field1.compareTo(field2);

         if (compare < 0)
         {
            return -1;
         }
         else if(compare > 0)
         {
            return 1;
         }
         else
         {
            return 0;
         }
      }


      /**
       * Returns true when o1 must be placed before o2. Equal types answer false.
       */
      public boolean execute(Object o1, Object o2)
      {
      SystemReqNode v1 = (SystemReqNode)o1;
      SystemReqNode v2 = (SystemReqNode)o2;

         return sortRow(v1, v2);
      }


      private final boolean sortRow(SystemReqNode v1, SystemReqNode v2)
      {
      // Ordering uses only getType with String.compareTo, which compares by character code and is
      // case-sensitive. Both types must be non-null, and rows of the same type answer false both
      // ways, so the predicate gives no order among them.
      String type1 = v1.getType();
      String type2 = v2.getType();

         switch (compareField(type1, type2))
         {
         case -1:
            // v1 is less than v2.
            return true;

         case 0:
            // v1 equals v2.
            return false;

         case 1:
            // v1 is greater than v2.
            return false;
         }

         return true;
      }
   }
}
