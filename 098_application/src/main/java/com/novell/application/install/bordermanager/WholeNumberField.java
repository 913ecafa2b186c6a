/*
 * Provides a text field that accepts only digits, up to as many characters as it has columns, and
 * reads and writes its content as an int. The field supplies its own document,
 * WholeNumberDocument, which filters every insertion using the owner's maxLength and toolkit.
 */
package com.novell.application.install.bordermanager;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class WholeNumberField extends JTextField
{
	private Toolkit toolkit;
	private NumberFormat integerFormatter;
	int maxLength;

	public WholeNumberField(int value, int columns) {
		super(columns);
		maxLength = columns;
		toolkit = Toolkit.getDefaultToolkit();
		// Grouping is turned off so setValue's text holds only digits, since it passes through
		// WholeNumberDocument, which counts every character against maxLength.
		integerFormatter = NumberFormat.getNumberInstance(Locale.US);
		integerFormatter.setParseIntegerOnly(true);
		integerFormatter.setGroupingUsed(false);
		// Must run after maxLength and toolkit are set, because the document rejects any insert
		// longer than maxLength, which is 0 before the assignment above.
		setValue(value);
	}

	public int getValue()
	{
		// Empty or unparsable text beeps and yields 0.
		int retVal = 0;
		try {
			retVal = integerFormatter.parse(getText()).intValue();
		} catch (ParseException e) {
			toolkit.beep();
		}
		return retVal;
	}

	public void setValue(int value)
	{
		setText(integerFormatter.format(value));
	}

	protected Document createDefaultModel()
	{
		return new WholeNumberDocument(this);
	}

	protected static class WholeNumberDocument extends PlainDocument
	{
		private final WholeNumberField owner;

		protected WholeNumberDocument(WholeNumberField owner)
		{
			this.owner = owner;
		}

		public void insertString (int offset, String str, AttributeSet attr)
			throws BadLocationException
		{
			 char[] source = str.toCharArray();
			 char[] result = new char[source.length];
			 int j = 0;

			// The length test uses the raw string before non-digits are dropped, so "12a" needs
			// room for three characters even though only "12" is inserted; each dropped character
			// beeps.
			if ((getLength() + str.length()) <= owner.maxLength) {
				for (int i = 0; i < result.length; i++) {
				   if (Character.isDigit(source[i]))
					   result[j++] = source[i];
				   else {
					   owner.toolkit.beep();
					   System.err.println
							("insertString: " + source[i]);
				   }
			   }
			   super.insertString(offset, new String(result, 0, j), attr);
			} 
			else
				Toolkit.getDefaultToolkit().beep();
		}
	}

}
