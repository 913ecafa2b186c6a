/*
 * Draws each associations-table cell from the AssociationsNode that the model returns for every
 * column. For columns 0 to 6 it builds a fresh centred check-box label showing one boolean flag of
 * the node. For the name column it reuses itself as a left-aligned label with the node name and an
 * icon chosen by container type and object type. Colours set explicitly are remembered for
 * unselected rows; otherwise table colours apply, and selected rows use the table's selection
 * colours.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NCheckBoxListNode;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class AssociationsTableCellRenderer extends JLabel implements TableCellRenderer, Serializable
{
   /**
    * Static, so all renderer instances share it; each constructor call replaces it with a new
    * empty border of 1 pixel top and bottom and 2 left and right.
    */
   protected static Border noFocusBorder;
   private Color unselectedForeground;
   private Color unselectedBackground;
   
   
   public AssociationsTableCellRenderer()
   {
      super();
      noFocusBorder = new EmptyBorder(1, 2, 1, 2);
      setOpaque(true);
      setBorder(noFocusBorder);
   }
   
   
   /**
    * An explicit colour is kept as the unselected foreground; per-cell code calls
    * super.setForeground directly so it never overwrites this remembered value.
    */
   public void setForeground(Color color)
   {
      super.setForeground(color);
      unselectedForeground = color;
   }
   
      
   public void setBackground(Color color)
   {
      super.setBackground(color);
      unselectedBackground = color;
   }
   
   
   /**
    * Clearing the remembered colours on a look-and-feel change makes unselected cells fall back to
    * the table's own colours.
    */
   public void updateUI()
   {
      super.updateUI();
      setForeground(null);
      setBackground(null);
   }
   
   
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      // These colours and the font go on this label only; the check-box labels returned for
      // columns 0 to 6 are new components and do not receive them.
      if (isSelected)
      {
         super.setForeground(table.getSelectionForeground());
         super.setBackground(table.getSelectionBackground());
      }
      else
      {
         super.setForeground(unselectedForeground != null ? unselectedForeground : table.getForeground());
         super.setBackground(unselectedBackground != null ? unselectedBackground : table.getBackground());
      }
      setFont(table.getFont());
      
      //we know the object is a AssociationsNode object
      AssociationsNode assocNode = (AssociationsNode)value;
      
      // The column index is the view column, which matches the model's flag order only because the
      // table forbids header reordering; each call here allocates a new NCheckBoxListNode.
      if (column == 0)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isForceRun()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel;         
      }
      else if (column == 1)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isAppLauncher()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel;         
      }
      else if (column == 2)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isStartMenu()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel; 
      }
      else if (column == 3)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isDesktop()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel; 
      }
      else if (column == 4)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isSystemTray()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel; 
      }
      else if (column == 5)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isStartBar()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel; 
      }
      else if (column == 6)
      {
         JLabel nLabel = new NCheckBoxListNode("",assocNode.isForceCache()); 
         nLabel.setHorizontalAlignment(SwingConstants.CENTER);
         return nLabel; 
      }

      //name column
      setHorizontalAlignment(SwingConstants.LEFT);         
      // For user and workstation containers the icon depends on the object type: Country,
      // Organization, or any other type, which gets the third icon. A null object type throws
      // NullPointerException at equals.
      if (assocNode.getContainerType() == AssociationsNode.ID_USER)
      {
         //we know this is an user object 
         setText(assocNode.getName());
         if (assocNode.getObjType().equals("Country"))
         {
            setIcon(uicommon.getImageIcon("assoccusr.gif"));
         }
         else if (assocNode.getObjType().equals(AttributeNames.ORGANIZATION))
         {
            setIcon(uicommon.getImageIcon("assocousr.gif"));
         }
         else
         {
            setIcon(uicommon.getImageIcon("assocouusr.gif"));      
         }
      }
      else if (assocNode.getContainerType() == AssociationsNode.ID_WS)
      {
         //we know this is a workstation object 
         setText(assocNode.getName());
         if (assocNode.getObjType().equals("Country"))
         {
            setIcon(uicommon.getImageIcon("assoccws.gif"));
         }
         else if (assocNode.getObjType().equals(AttributeNames.ORGANIZATION))
         {
            setIcon(uicommon.getImageIcon("assocows.gif"));
         }
         else
         {
            setIcon(uicommon.getImageIcon("assocouws.gif"));      
         }
      }
      else //any other object type: icon named after the object type
      {
         setText(assocNode.getName());
         // The icon file name is built from the object type, so an object type of "Group" loads
         // "Group.gif".
         setIcon(uicommon.getImageIcon(assocNode.getObjType() + ".gif"));      
      }
     
     // One label is shared by all name cells, so text, icon and alignment are set anew on every
     // call.
     return this;
   }   
}
