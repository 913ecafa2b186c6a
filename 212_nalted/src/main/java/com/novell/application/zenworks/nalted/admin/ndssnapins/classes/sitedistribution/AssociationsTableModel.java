/*
 * Holds the association nodes behind the associations table in one Vector and returns the whole
 * node for every cell, leaving the renderer to pick a field by column. Columns 0 to 6 are reported
 * as Boolean and column 7 as the String name column. Listeners sit in the model's own vector, and
 * each add, insert, remove or replace calls dispatch, which sends every listener a change event
 * for all rows. Adds reject a node whose name and container type already appear.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class AssociationsTableModel extends AbstractTableModel
{
   private Vector data;
   /**
    * Listeners live here rather than in AbstractTableModel's list, so the inherited fireTable
    * methods would reach none of them; dispatch is the way to notify.
    */
   private Vector listeners;  
   private String nameHeader;
   
   
   public AssociationsTableModel()
   {
      super();
      data = new Vector(50);
      listeners = new Vector(2);
      nameHeader = SiteDistributionRes.getString("NAME_COLUMN");   
   }
   
   
   public Vector getDataVector()
   {
      return data;
   }
   
   
   public void addTableModelListener(TableModelListener l)
   {
      listeners.addElement(l);
   }
   
   
   public void removeTableModelListener(TableModelListener l)
   {
      listeners.removeElement(l);
   }
   
   
   private void dispatch()
   {
      // Each listener gets its own TableModelEvent built from just the source, which marks all
      // rows as changed.
      for(int i = 0; i < listeners.size(); i++)
      {
         ((TableModelListener)listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
      }
   }
   
   
   public int getColumnCount()
   {
      // Seven flag columns (0 to 6) plus the name column at index 7.
      return 8;
   }
   
   
   public int getRowCount()
   {
      return data.size();
   }
   
   
   public Class getColumnClass(int column)
   {
      try
      {
         switch (column)
         {
            case 0:
               return Class.forName("java.lang.Boolean");
            case 1:
               return Class.forName("java.lang.Boolean");    
            case 2:
               return Class.forName("java.lang.Boolean");    
            case 3:
               return Class.forName("java.lang.Boolean");     
            case 4:
               return Class.forName("java.lang.Boolean");     
            case 5:
               return Class.forName("java.lang.Boolean");  
            case 6:
               return Class.forName("java.lang.Boolean"); 
            default:
                return Class.forName("java.lang.String");
         }
      }
      catch(Throwable ex)
      {
         // The helper rethrows the original Throwable unchanged; its cast to T is unchecked and
         // erased, so a checked exception passes without a throws clause.
         throw AssociationsTableModel.<RuntimeException>rethrow(ex);
      }
   }

   
   //rethrows the given throwable unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T)thrown;
   }

   
   public String getColumnName(int column)
   {
      if (column == 0)
      {
         return "";
      }      
      if (column == 1)
      {
         return "";
      }
      if (column == 2)
      {
         return "";
      }
      if (column == 3)
      {
         return "";
      }
      if (column == 4)
      {
         return "";
      }
      if (column == 5)
      {
         return "";
      }
      if (column == 6)
      {
         return "";
      }
      return nameHeader;
   }
   
   
   public Object getValueAt(int rowIndex, int columnIndex)
   {
      //important: do not do anything to the value being returned
      AssociationsNode assocNode = (AssociationsNode)data.elementAt(rowIndex);
      
      // Every column of a row yields the same node object; the renderer casts it back and reads
      // the field itself.
      return assocNode;
   }
   
   
   public boolean isCellEditable(int rowIndex, int columnIndex)
   {
      // Only column 7 reports non-editable; columns 0 to 6 report editable.
      boolean bool = false;
      switch (columnIndex)
      {
         case 7:
            bool = false;
            break;
         default:
            bool = true;      
      }
      return bool; 
   }

   
   public boolean canAdd(AssociationsNode node)
   {
      //put in some rules here...
      return true;
   }
   
   
   public AssociationsNode getNodeAt(int row)
   {
      // Returns null for an empty list, a row at or past the end, or -1, which JTable returns when
      // nothing is selected; other negative rows reach elementAt and throw
      // ArrayIndexOutOfBoundsException.
      if ((data.size() == 0) || (row >= data.size()) || (row == -1))
      {
         return null;
      }
      return (AssociationsNode)data.elementAt(row);
   }
   
   
   public void setNodes(Vector vect)
   {
      // Stores the caller's vector itself, so later changes to that vector show in the table
      // without notification, and the table's edits change the caller's vector.
      data = vect;
      dispatch();
   }
   
   
   public boolean addNodes(Vector vect)
   {
      boolean success = true;
      // Duplicates are skipped and make the result false. Example: with (A, user) present, adding
      // (A, user) and (B, workstation) appends only B and returns false. Listeners are notified
      // even when nothing was added.
      for (int i = 0; i < vect.size(); i++)
      {
         if (contains((AssociationsNode)vect.elementAt(i)) == false)
         {
            data.addElement(vect.elementAt(i));
         }
         else
         {
            success = false;
         }
      }
      dispatch();
      return success;
   }
   
   
   public boolean addNodes(AssociationsNode[] nodes)
   {
      boolean success = true;
      // A null array adds nothing, still notifies listeners and returns true.
      if (nodes != null)
      {
         for (int i = 0; i < nodes.length; i++)
         {
            if (contains(nodes[i]) == false)
            {
               data.addElement(nodes[i]);
            }
            else
            {
               success = false;
            }
         }
      }
      dispatch();
      return success;
   }
   
   
   public boolean addNode(AssociationsNode node)
   {
      boolean success = true;
      // Unlike the bulk adds, listeners are notified only when the node is actually appended.
      if (contains(node) == false)
      {
         data.addElement(node);
         dispatch();        
      }
      else
      {
         success = false;
      }
      return success;
   }
   
   
   public boolean insertNodeAt(AssociationsNode node, int row)
   {
      boolean success = true;
      if (contains(node) == false)
      {
         // Valid rows run from 0 to the current size; any other row makes Vector throw
         // ArrayIndexOutOfBoundsException before any notification.
         data.insertElementAt(node, row);
         dispatch();        
      }
      else
      {
         success = false;
      }
      return success;
   }
   
   
    public void removeNode(int removeIndex)
    {
       data.removeElementAt(removeIndex);
       dispatch();
    }
    
    
    public Vector getAllNodes()
    {
       return data;
    }
    
    
    public void removeAllNodes()
    {
       data.removeAllElements();
       dispatch();
    }
    
    
    public boolean isFocusTraversable()
    {
       return true;
    }
    
    
    //a node counts as present when both name and container type match
    private boolean contains(AssociationsNode node)
    {
       boolean success = false;
       // Names compare with equals, so case matters and a null name on the node being checked
       // throws NullPointerException; the same name under a different container type counts as a
       // different node.
       String dn1 = node.getName();
       int type1 = node.getContainerType();
       for (int i = 0; i < data.size(); i++)
       {
          AssociationsNode bnode = (AssociationsNode)data.elementAt(i);
          String dn2 = bnode.getName();
          int type2 = bnode.getContainerType();
          if ((dn1.equals(dn2)) && (type1 == type2))
          {
             success = true;
             break;
          }
       }
       return success;
    }
}
