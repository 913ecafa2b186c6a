package com.novell.application.installwizard.upgrade;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Edits a Boolean cell with a centered checkbox. Every toggle ends editing at once, so the value
 * reaches the model without waiting for focus to leave the cell.
 */
public class CheckBoxCellEditor
		extends DefaultCellEditor
		implements ItemListener
	{
		private JCheckBox checkBox;
		
		public CheckBoxCellEditor(JCheckBox checkBox)
		{
			super(checkBox);
			this.checkBox = checkBox;
			checkBox.setHorizontalAlignment(JCheckBox.CENTER);
			checkBox.addItemListener(this);
		}

		public Component getTableCellEditorComponent(JTable table,
											Object value,
											boolean isSelected,
											int row,
											int column)
		{
			
			Component component = checkBox;
			// A non-Boolean value leaves the checkbox showing its previous state and colors.
			if (value instanceof Boolean)
			{
				checkBox.setSelected((Boolean)value);
				component.setForeground(table.getForeground());
				component.setBackground(table.getBackground());
			}
      
			return component;
		}

		public Object getCellEditorValue()
		{
			return new Boolean(checkBox.isSelected());
		}

		/**
		 * When an item in a table cell is selected, then force the editing to 
		 * stop so the new value is committed to the table.
		 */
		public void itemStateChanged(ItemEvent evt)
		{
			// make sure to update the UpgradeObject's selected status immediately
			super.fireEditingStopped();
		}

	}
