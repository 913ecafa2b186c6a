/*
 * Supplies a type-ahead editor for a combo box. It is a text field whose key releases select the
 * first list entry starting with the typed text and highlight the part not yet typed. Pressing
 * Enter appends the text to the list unless it equals the current selection. setItem keeps curItem
 * and the field text in step, and getItem prefers the live text over a String item.
 */
package com.novell.application.install.bordermanager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class BMComboBoxEditor extends KeyAdapter
	implements ComboBoxEditor, ActionListener  
{

	JTextField theField;
	/**
	 * The item last passed to setItem. When it is null or a String, getItem returns the field text
	 * instead, so typed edits win.
	 */
	Object curItem = null;
	JComboBox box;
	
	public
	BMComboBoxEditor(JComboBox box) {
		this.box = box;
		theField = new JTextField();
		theField.addKeyListener(this);
		theField.addActionListener(this);
	}

	public void 
	setItem(Object item) {

		curItem = item;
		if (curItem != null) {
			String str;
			str = curItem.toString();
			theField.setText(str);
		} else {
			theField.setText("");
		}
	}

	public Component 
	getEditorComponent() {
		return theField;
	}
		
	public Object 
	getItem() {
		// Example: curItem "abc" and field text "abd" give "abd". A non-String item is returned
		// unchanged, whatever the field shows.
		return (((curItem == null) || (curItem instanceof String))? theField.getText(): curItem);
	}
		
	/**
	 * Left empty, so a select-all request from the combo box leaves the field's selection as it
	 * is.
	 */
	public void 
	selectAll() {
	}

	public void 
	addActionListener(ActionListener al) {
		theField.addActionListener(al);	
	}
		
	public void 
	removeActionListener(ActionListener al) {
		theField.removeActionListener(al);
	}

	/**
	 *  KeyAdapter
	 */
		
	public void 
	keyReleased(KeyEvent evt) {

		String str;
		int len;

		str = theField.getText();
		len = ((str != null)? str.length(): 0);
		// Navigation, Shift and deletion keys return early, so backspacing over a completion does
		// not complete it again at once.
		if (           
			(evt.getKeyCode() == evt.VK_UP)
			|| (evt.getKeyCode() == evt.VK_DOWN)
			|| (evt.getKeyCode() == evt.VK_LEFT)
			|| (evt.getKeyCode() == evt.VK_RIGHT)
			|| (evt.getKeyCode() == evt.VK_SHIFT)
			|| (evt.getKeyCode() == evt.VK_DELETE)
			|| (evt.getKeyCode() == evt.VK_BACK_SPACE)
			)
			return;

		if (len > 0) {
			int nItems, i;
			nItems = box.getItemCount();
			for (i = 0; i < nItems; i++) {
				String addrItem;
				addrItem = box.getItemAt(i).toString();
				if (addrItem.startsWith(str)) {
					box.setSelectedIndex(i);
					setItem(box.getSelectedItem());

					// select text the user didn't type
					theField.select(len, addrItem.length());
					break;
				}
			}	// end for
		}	// end if
	}

	/**
	 *  ActionListener
	 */

	public void
	actionPerformed(ActionEvent e) {

		String str;
		str = theField.getText();
		// Only an exact match with the selected item skips the add; any other text is appended to
		// the end of the list.
		if (str.equals(box.getSelectedItem())) {
			// Item already exists
		}
		else {
			// Append new item to end of list
			box.addItem(str);		
		}	
	}
}
