/*
 * Draws each combo box list entry as an opaque label with the entry's text, using the
 * look-and-feel selection colours for the selected row and the owning combo box's own colours for
 * the others.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

class ChangePanel$1$MyCellRenderer extends JLabel implements ListCellRenderer {
  JComboBox myParent;

  public ChangePanel$1$MyCellRenderer(JComboBox myParent)
  {
  // A JLabel is transparent by default, so without this the background colours set below would not
  // be painted.
  this.setOpaque(true);
  this.myParent = myParent;
  }
  public Component getListCellRendererComponent(
					JList list,
					Object value,
					int index,
					boolean isSelected,
					boolean cellHasFocus) 
  {
    setText(value.toString());
 	// Every render sets the popup list's tooltip to the selected entry's full text; the cast
 	// expects string items.
 	list.setToolTipText((String)list.getSelectedValue());
    setBackground(isSelected ? UIManager.getColor ("ComboBox.selectionBackground") : myParent.getBackground());
    setForeground(isSelected ? UIManager.getColor ("ComboBox.selectionForeground") : myParent.getForeground());
    return this;
  }
}
