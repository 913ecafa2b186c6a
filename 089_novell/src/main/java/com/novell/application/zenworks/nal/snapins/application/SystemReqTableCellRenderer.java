/*
 * Draws every cell of the system requirements table with one reused opaque label. Each cell value
 * is the row's whole SystemReqNode, so the column index picks which getter supplies the text. For
 * the type column the type is matched against the panel's type fields to choose an icon. Selected
 * rows take the table's selection colors; other rows take colors set on the renderer, falling back
 * to the table's own.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class SystemReqTableCellRenderer extends JLabel
                              implements TableCellRenderer, Serializable
{

//----------------------------------------------------------------------------
//                            PRIVATE DATA
//----------------------------------------------------------------------------

   protected static Border  noFocusBorder;

   private Color  unselectedForeground;
   private Color  unselectedBackground;

   private SystemRequirementsAvailabilityPanel panel;


//----------------------------------------------------------------------------
//                           PUBLIC METHODS
//----------------------------------------------------------------------------


   //
   // Constructor makes the label opaque and sets the border to empty.
   //
   public SystemReqTableCellRenderer(SystemRequirementsAvailabilityPanel thePanel)
   {
      // An empty border of 1 pixel top and bottom and 2 pixels left and right pads the text;
      // opacity is needed for the row background to be painted.
      noFocusBorder = new EmptyBorder(1, 2, 1, 2);

      setOpaque(true);
      setBorder(noFocusBorder);

      panel = thePanel;
   }


   //
   // Method which returns the current renderer.  This method is used by the
   // main SystemReqTable class which defines what renderer to use for
   // each column.  Each cell to be displayed is first sent to this method.
   //
   public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus, int row, int col)
   {
      if (value == null)
      {
         return null;
      }

      if (isSelected)
      {
         // Calling super skips the overrides below, so the selection colors are not recorded as
         // the unselected colors.
         super.setForeground(table.getSelectionForeground());
         super.setBackground(table.getSelectionBackground());
      }
      else
      {
         // Unselected cells use colors set explicitly on the renderer, or the table's colors when
         // those are null, as they are after updateUI.
         super.setForeground((unselectedForeground != null)
                       ? unselectedForeground : table.getForeground());
         super.setBackground((unselectedBackground != null)
                       ? unselectedBackground : table.getBackground());
      }

      setFont(table.getFont());

   // Every non-null value must be a SystemReqNode, since the model hands over the whole row node
   // for each column.
   SystemReqNode node = (SystemReqNode)value;

      // Column numbers match SystemReqTableModel.getColumnName: 0 is show, 1 type, 2 subject and 3
      // operator, and any higher index shows the value.
      if (col == 0)
      {
         setText(node.getShowAnyways());
         setIcon(null);
      }
      else if (col == 1)
      {
         setText(node.getType());

         // Types are matched with equals against the panel's type fields, and the four file types
         // share one file icon. The other columns clear the icon because this same label is reused
         // for every cell.
         if (node.getType().equals(panel.typeApp))
         {
            setIcon(NALCommonUI.getImageIcon("srsmapp.gif"));
         }
         else if (node.getType().equals(panel.typeDisk))
         {
            setIcon(NALCommonUI.getImageIcon("srsmdisk.gif"));
         }
         else if (node.getType().equals(panel.typeEnv))
         {
            setIcon(NALCommonUI.getImageIcon("srsmenv.gif"));
         }
         else if (node.getType().equals(panel.typeFileDate))
         {
            setIcon(NALCommonUI.getImageIcon("srsmfile.gif"));
         }
         else if (node.getType().equals(panel.typeFileExist))
         {
            setIcon(NALCommonUI.getImageIcon("srsmfile.gif"));
         }
         else if (node.getType().equals(panel.typeFileVer))
         {
            setIcon(NALCommonUI.getImageIcon("srsmfile.gif"));
         }
         else if (node.getType().equals(panel.typeFileSize))
         {
            setIcon(NALCommonUI.getImageIcon("srsmfile.gif"));
         }
         else if (node.getType().equals(panel.typeOS))
         {
            setIcon(NALCommonUI.getImageIcon("srsmos.gif"));
         }
         else if (node.getType().equals(panel.typeProc))
         {
            setIcon(NALCommonUI.getImageIcon("srsmproc.gif"));
         }
         else if (node.getType().equals(panel.typeReg))
         {
            setIcon(NALCommonUI.getImageIcon("srsmreg.gif"));
         }
         else if (node.getType().equals(panel.typeMem))
         {
            setIcon(NALCommonUI.getImageIcon("srsmmem.gif"));
         }
      }
      else if (col == 2)
      {
         setText(node.getSubject());
         setIcon(null);
      }
      else if (col == 3)
      {
         setText(node.getOperator());
         setIcon(null);
      }
      else
      {
         setText(node.getValue());
         setIcon(null);
      }

      return this;
   }


   /**
    * Records the color as the unselected background used when rendering; passing null makes cells
    * use the table's own color.
    */
   public void setBackground(Color c)
   {
      super.setBackground(c);
      unselectedBackground = c;
   }


   public void setForeground(Color c)
   {
      super.setForeground(c);
      unselectedForeground = c;
   }
   
   
   /**
    * Clearing both colors after a look-and-feel change makes unselected cells follow the table's
    * colors again.
    */
   public void updateUI()
   {
      super.updateUI();

      setForeground(null);
      setBackground(null);
   }
}
