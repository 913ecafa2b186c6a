/*
 * Text-field editor that fills the field with the node's command line instead of the cell value's
 * string form.
 */
package com.novell.application.zenworks.ted.agents.msi;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class MSITableCellEditor extends DefaultCellEditor
{
   private JTextField tf;
   public MSITableCellEditor(JTextField tf)
   {
      super(tf);
      this.tf = tf;
   }

   public Component getTableCellEditorComponent(JTable table, Object value,
                                                boolean isSelected, int row, int column)
   {
      // The value must be an MSITableNode, because the model returns the whole node for every
      // cell; any other value throws ClassCastException.
      tf.setText(((MSITableNode)value).getCommandLine());
      return tf;
   }

   public boolean shouldSelectCell(EventObject anEvent)
   {
      return true;
   }
}
