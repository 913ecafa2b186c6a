package com.novell.nfs.nfsadmin;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes only a whole number between its minimum and maximum (0 and
 * Integer.MAX_VALUE unless set); a minus sign is taken when the minimum is below 0. Typing that
 * would leave the range is refused.
 */
public class WholeNumberField extends JTextField
{
	private int min = 0;
	private int max = Integer.MAX_VALUE;

	public WholeNumberField(int columns)
	{
		super(columns);
	}

	public void setMin(int min)
	{
		this.min = min;
	}

	public void setMax(int max)
	{
		this.max = max;
	}

	/** The number typed; 0 when the field holds none. */
	public int getValue()
	{
		try
		{
			return Integer.parseInt(getText().trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public void setValue(int value)
	{
		setText(String.valueOf(value));
	}

	/** True when the text may stand in the field (also while a number is still being typed). */
	boolean acceptable(String text)
	{
		if (text.length() == 0 || (text.equals("-") && min < 0))
			return true;
		try
		{
			long v = Long.parseLong(text);
			return v <= max && (v >= min || (v >= 0 && min > 0));
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	protected Document createDefaultModel()
	{
		return new PlainDocument()
		{
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
			{
				if (str == null)
					return;
				String now = getText(0, getLength());
				if (acceptable(now.substring(0, offs) + str + now.substring(offs)))
					super.insertString(offs, str, a);
				else
					java.awt.Toolkit.getDefaultToolkit().beep();
			}
		};
	}
}
