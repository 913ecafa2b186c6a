package com.novell.zenworks.desktop.inventory.query;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of a numeric value field: digits and at most one decimal point; other typing is
 * refused.
 */
public class FloatDocument extends PlainDocument
{
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
			return;
		String text = getText(0, getLength());
		String result = text.substring(0, offs) + str + text.substring(offs);
		if (result.matches("[0-9]*\\.?[0-9]*"))
			super.insertString(offs, str, a);
	}
}
