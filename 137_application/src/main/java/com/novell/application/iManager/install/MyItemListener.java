/*
 * Turns a header check box's state change into selectAll or deselectAll on the CheckBoxList it was
 * built with.
 */
package com.novell.application.iManager.install;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

class MyItemListener implements ItemListener {

	CheckBoxList table;

	MyItemListener(CheckBoxList table) {
		this.table = table;
	}

	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		// Ignores events from anything that is not a button.
		if (source instanceof AbstractButton == false)
			return;
		((AbstractButton) source).getText();
		boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
		if (checked) {
			table.selectAll();
		} else {
			table.deselectAll();
		}
	}
}
