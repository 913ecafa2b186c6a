/*
 * Keeps a combo box's tooltip equal to its selected item's text, setting it once at construction
 * and again on each item state change.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ChangePanel$1$MyItemListener implements ItemListener {
   JComboBox myParent;

   public ChangePanel$1$MyItemListener(JComboBox myParent)
   {
     this.myParent = myParent;
     String tmp = (String)this.myParent.getSelectedItem();
   	 this.myParent.setToolTipText(tmp);
    }
    public void itemStateChanged (ItemEvent e)
    {
       // Reads the combo box rather than the event's item, so both the deselect and select events
       // leave the tooltip on the current selection.
       String tmp = (String)myParent.getSelectedItem();
       myParent.setToolTipText(tmp);
    }


}
