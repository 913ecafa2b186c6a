/*
 * Holds table rows as a Vector of MSITableNode objects. Both columns return the whole node, so
 * renderers choose what each column shows. Each change method fires one whole-table event to
 * listeners kept in its own list. No cell is editable.
 */
package com.novell.application.zenworks.ted.agents.msi;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

class MSITableModel extends AbstractTableModel
{
   /**
    * setNodes can replace this with a caller's Vector, which the model and the caller then share.
    */
   private Vector data;
   /**
    * addTableModelListener is overridden to use this list, so the inherited fireTable methods
    * reach none of these listeners; dispatch does that instead.
    */
   private Vector listeners;

   private String packagesHeader = null;
   private String parametersHeader = null;
   
   public MSITableModel()
   {
      packagesHeader = TEDMSIAgentRes.getString("MSIFilesHeaderKey");
      parametersHeader = TEDMSIAgentRes.getString("parametersKey");

      data = new Vector(10);
      listeners = new Vector(2);
   }

   public void addTableModelListener(TableModelListener tml)
   {
      listeners.addElement(tml);
   }
   
   public void removeTableModelListener(TableModelListener tml)
   {
      listeners.removeElement(tml);
   }

   private void dispatch()
   {
      // TableModelEvent(this) without a row range tells each listener that all row data may have
      // changed.
      for(int i = 0; i < listeners.size(); i++)
      {
         ((TableModelListener)(listeners.elementAt(i))).tableChanged(new TableModelEvent(this));
      }
   }

   public int getColumnCount()
   {
      return 2;
   }

   public int getRowCount()
   {
      return data.size();
   }

   public String getColumnName(int column)
   {
      if( column == 0 )
         return packagesHeader;
      else
         return parametersHeader;
   }

   public Object getValueAt(int row, int column)
   {
      // both columns render the whole node
      return data.elementAt(row);
   }

   public boolean isCellEditable(int row, int column)
   {
      return false;
   }

   /**
    * Returns null for an empty model, for -1 (no selection) and for an index past the end. Other
    * negative values reach elementAt and throw ArrayIndexOutOfBoundsException.
    */
   public MSITableNode getNodeAt(int index)
   {
      if (data.size() == 0)
      {
         return null;
      }
      else if (index < data.size() && 
               index != -1)
      {
         MSITableNode node = (MSITableNode)data.elementAt(index);
         return node;
      }
      else
      {
         return null;
      }
   }

   public void setNodes(Vector nodes)
   {
      // The Vector is kept by reference, so later edits made by the caller reach the rows without
      // firing an event.
      data = nodes;
      dispatch();
   }


   public boolean addNodes(Vector nodes)
   {
      // Every add method returns true; the result carries no information.
      boolean returnValue = true;
      for(int i=0; i < nodes.size(); i++)
      {
         data.addElement( nodes.elementAt(i) );
      }

      dispatch();
      return returnValue;
   }

   public boolean addNodes(MSITableNode[] vals)
   {
      boolean returnValue = true;
      if (vals != null)
         for(int i=0; i<vals.length; i++)
         {
            data.addElement((Object)vals[i]);
         }

      dispatch();
      return returnValue;
   }

   public boolean addNode(MSITableNode node)
   {
      boolean returnValue = true;
      data.addElement((Object)node);

      dispatch();
      return returnValue;
   }
   
   public boolean insertNodeAt(MSITableNode node, int at)
   {
       boolean returnValue = true;
       // insertElementAt throws when at is negative or above the row count; an at equal to the row
       // count appends.
       data.insertElementAt((Object)node,at);

       dispatch();
       return returnValue;
   }

   public void removeNode(int row)
   {
      data.removeElementAt(row);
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
}
