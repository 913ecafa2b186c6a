package com.novell.application.installwizard.upgrade;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A simple table cell renderer which uses a checkbox to display
 * boolean values. The checkbox is centered in the middle of the column.
 */
public class CheckBoxCellRenderer
	extends JCheckBox
	implements TableCellRenderer, KeyListener
{
	/**
	 * Set by the constructor; the rendering code here never reads it.
	 */
	protected int m_column;

	public CheckBoxCellRenderer()
	{
		this(0);
	}

	public CheckBoxCellRenderer(int column)
	{		
		m_column = column;
		setHorizontalAlignment(JCheckBox.CENTER);
		addKeyListener(this);	// for space bar
	}

	public Component getTableCellRendererComponent(JTable table,
											Object value, boolean isSelected,
											boolean hasFocus, int row,
											int column)
	{
		// A null value renders unchecked. Any non-null value must be a Boolean, or the cast throws
		// ClassCastException.
		this.setSelected(value != null && ((Boolean)value).booleanValue());
		this.setForeground(table.getForeground());
		// The focused cell is drawn one shade darker than the table background.
		this.setBackground(hasFocus ?
				table.getBackground().darker() : table.getBackground());
				
		return this;
	}
	
	public void keyPressed(KeyEvent evt) {}
	
	public void keyTyped(KeyEvent evt) {}
	
	public void keyReleased(KeyEvent evt)
	{
		if ( evt.getKeyCode() == KeyEvent.VK_SPACE )
		{
			setSelected(this.isSelected());
		}
	}
}
