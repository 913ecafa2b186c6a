package com.novell.zenworks.desktop.inventory.query;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Typing a letter in a combo box of the query rows selects the next item whose text starts with
 * it.
 */
class CBSelectionManager implements JComboBox.KeySelectionManager
{
	public int selectionForKey(char aKey, ComboBoxModel model)
	{
		int size = model.getSize();
		int start = 0;
		Object selected = model.getSelectedItem();
		for (int i = 0; i < size; i++)
			if (model.getElementAt(i) == selected)
				start = i + 1;
		for (int n = 0; n < size; n++)
		{
			int i = (start + n) % size;
			String text = text(model.getElementAt(i));
			if (text.length() > 0 && Character.toLowerCase(text.charAt(0)) == Character.toLowerCase(aKey))
				return i;
		}
		return -1;
	}

	static String text(Object item)
	{
		if (item instanceof JLabel)
			return ((JLabel) item).getText();
		return item == null ? "" : item.toString();
	}
}
