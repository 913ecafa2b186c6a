/*
 * Limits a text field by giving it its own document, whose insertString checks the length of each
 * insert, typed or pasted.
 */
package com.novell.nfs.nfsadmin;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that holds at most maxLength characters; typing beyond it is refused.
 */
public class StringField extends JTextField
{
	private final int maxLength;

	public StringField(int columns, int maxLength)
	{
		super(columns);
		this.maxLength = maxLength;
	}

	protected Document createDefaultModel()
	{
		// The document reads maxLength at each insert, so it works even though JTextField's
		// constructor creates it before maxLength is set.
		return new PlainDocument()
		{
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
			{
				if (str == null)
					return;
				// An insert that would overflow is dropped whole, not cut: with maxLength 8 and 6
				// characters held, pasting 3 inserts nothing and beeps.
				if (getLength() + str.length() <= maxLength)
					super.insertString(offs, str, a);
				else
					java.awt.Toolkit.getDefaultToolkit().beep();
			}
		};
	}
}
