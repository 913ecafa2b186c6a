/*
 * Holds the system requirement rows as a Vector of SystemReqNode and serves them to a table with
 * five fixed columns. Every add, insert, remove or replace changes the vector, and then dispatch
 * sends one whole-table TableModelEvent to each listener in the model's own listener vector.
 * getValueAt returns the whole node for any column, leaving the renderer to pick the field.
 * getAllNodes and getDataVector hand out the live vector rather than a copy.
 */
package com.novell.application.zenworks.nal.snapins.application;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class SystemReqTableModel extends AbstractTableModel
{

//----------------------------------------------------------------------------
//                            PRIVATE DATA
//----------------------------------------------------------------------------

   private Vector       data;
   /**
    * Listeners are kept here rather than in AbstractTableModel's list because
    * addTableModelListener and removeTableModelListener are overridden; only dispatch notifies
    * them.
    */
   private Vector       listeners;

   /**
    * Headers are read with application.getString when the model is built, and they must match the
    * strings SystemReqTable uses to look up its columns.
    */
   private String     showAnywaysHeader = application.getString("ID_Show");
   private String     typeHeader        = application.getString("ID_typeKey");
   private String     subjectHeader     = application.getString("ID_Subject");
   private String     operatorHeader    = application.getString("ID_Operator");
   private String     valueHeader       = application.getString("ID_VALUE");


//----------------------------------------------------------------------------
//                           PUBLIC METHODS
//----------------------------------------------------------------------------


   public SystemReqTableModel()
   {
      data      = new Vector(50);
      listeners = new Vector(2);
   }


   /**
    * The add and insert methods always return true and store nodes without checking for equivalent
    * ones; canAdd also always answers true.
    */
   public boolean addNode(SystemReqNode node)
   {
   boolean added = true;

      data.addElement(node);
      dispatch();

      return added;
   }


   public boolean addNodes(Vector nodes)
   {
   boolean added = true;

      for (int i = 0; i < nodes.size(); i++)
      {
         data.addElement(nodes.elementAt(i));
      }

      dispatch();

      return added;
   }


   /**
    * A null array adds nothing but still dispatches a change event.
    */
   public boolean addNodes(SystemReqNode[] nodes)
   {
   boolean added = true;

      if (nodes != null)
      {
         for (int i = 0; i < nodes.length; i++)
         {
            data.addElement(nodes[i]);
         }
      }

      dispatch();

      return added;
   }


   public void addTableModelListener(TableModelListener l)
   {
      listeners.addElement(l);
   }


   public boolean canAdd(SystemReqNode node)
   {
      return true;
   }


   //
   // Used to check if an equivalent node is already in the data.
   //
   private boolean contains(SystemReqNode node)
   {
   // A node counts as present when all five of its string fields equal those of some stored node.
   // The looked-up node's fields must be non-null because equals is called on them; the stored
   // nodes' fields may be null.
   boolean rval     = false;

   //
   // First save off all of the pieces of the node being added.
   //
   String lookupShowAnyways = node.getShowAnyways();
   String lookupType        = node.getType();
   String lookupSubject     = node.getSubject();
   String lookupOperator    = node.getOperator();
   String lookupValue       = node.getValue();

      for (int   i = 0; i < data.size(); i++)
      {
      SystemReqNode currentNode = (SystemReqNode)data.elementAt(i);

      //
      // Check the current node out.
      //
      String   searchShowAnyways  = currentNode.getShowAnyways();
      String   searchType         = currentNode.getType();
      String   searchSubject      = currentNode.getSubject();
      String   searchOperator     = currentNode.getOperator();
      String   searchValue        = currentNode.getValue();

         if (lookupShowAnyways.equals(searchShowAnyways) &&
             lookupType.equals(searchType) &&
             lookupSubject.equals(searchSubject) &&
             lookupOperator.equals(searchOperator) &&
             lookupValue.equals(searchValue))
         {
            rval = true;
            break;
         }
      }

      return rval;
   }


   private void dispatch()
   {
      // Each call builds a TableModelEvent with only a source, which tells listeners that any row
      // may have changed.
      for (int i = 0; i < listeners.size(); i++)
      {
         ((TableModelListener)listeners.elementAt(i)).tableChanged(new
                                                      TableModelEvent(this));
      }
   }


   public Vector getAllNodes()
   {
      return data;
   }


   public int getColumnCount()
   {
      // The count is fixed at five: show, type, subject, operator and value, in the index order
      // used by getColumnName and the renderer.
      return 5;
   }


   public String getColumnName(int col)
   {
      if (col == 0)
      {
         return showAnywaysHeader;
      }
      else if (col == 1)
      {
         return typeHeader;
      }
      else if (col == 2)
      {
         return subjectHeader;
      }
      else if (col == 3)
      {
         return operatorHeader;
      }
      else
      {
         return valueHeader;
      }
   }


   public Vector getDataVector()
   {
      return data;
   }


   public SystemReqNode getNodeAt(int index)
   {
      // Returns null for an empty model, for -1, which getSelectedRow gives when nothing is
      // selected, and for any index at or past the end; with 3 rows, index 3 gives null.
      if ((data.size() == 0) || (index >= data.size()) || (index == -1))
      {
         return null;
      }

      return (SystemReqNode)data.elementAt(index);
   }


   public int getRowCount()
   {
      return data.size();
   }


   public Object getValueAt(int row, int col)
   {
      // Returns the same node for every column; the column index is ignored here and used by
      // SystemReqTableCellRenderer instead.
      return data.elementAt(row);
   }


   public boolean insertNodeAt(SystemReqNode node, int index)
   {
   boolean added = true;

      // The index must lie between 0 and the row count inclusive; insertElementAt shifts the later
      // rows down by one.
      data.insertElementAt(node, index);
      dispatch();

      return added;
   }


   //
   // Cells in this table are never editable.
   //
   public boolean isCellEditable(int row, int col)
   {
      return false;
   }


   public void removeAllNodes()
   {
      data.removeAllElements();
      dispatch();
   }


   public void removeNode(int index)
   {
      data.removeElementAt(index);
      dispatch();
   }


   public void removeTableModelListener(TableModelListener l)
   {
      listeners.removeElement(l);
   }


   public void setNodes(Vector sysreqs)
   {
      // Keeps the caller's vector itself rather than a copy, so later changes made through this
      // model also change that vector.
      data = sysreqs;
      dispatch();
   }
}
