/*
 * Text field that accepts only whole numbers within a min to max range. The NumberDocument
 * returned by createDefaultModel enforces the range. Each insertion or removal calls fieldChanged,
 * which subclasses override to react to edits. lastValue keeps the most recent valid non-empty
 * contents.
 */
package com.novell.admin.snapins.prt;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class NumberField extends JTextField 
{
	long					m_min;
	long					m_max;
	long lastValue;
	NumberField	m_ownerThis;

	public NumberField (long min, long max) 
	{
		super ();
		m_min = min;
		m_max = max;
		// Starting at min means an early rejected insertion restores the minimum.
		lastValue = m_min;
		setHorizontalAlignment (SwingConstants.LEFT);
	}

	protected Document createDefaultModel() 
	{
		return new NumberDocument(this);
	}

	public void fieldChanged() 
	{
		getText();
	}

	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		FontMetrics metrics = getFontMetrics(getFont());
		String maxStr = String.valueOf(m_max);
		int wdth = metrics.stringWidth(maxStr);
		if(dim.width < wdth)
		{ 
			dim.width = wdth;
		}
		return dim;
	}

	public static class NumberDocument extends PlainDocument 
	{
	    private final NumberField field;

	    public NumberDocument(NumberField field) 
	    {
	        this.field = field;
	    }

	    public void insertString(int offset, String value, AttributeSet attributeSet) throws BadLocationException 
	    {
	        if (value == null)
	        	return;
			try 
			{
				// Inserted text that is not a long by itself, such as "a" or a lone "-", replaces
				// the whole field with lastValue.
				Long.valueOf(value).longValue();
			} 		
			catch (NumberFormatException e) 
			{
				field.setText(Long.toString(field.lastValue));
	            return;			//restore to last value
	        }

	        // The old text is saved so that an out-of-range result can be undone. For example,
	        // typing "5" after "30" with max 100 gives 305, which is rolled back to "30".
	        String checkValue = field.getText();
	        super.insertString (offset, value, attributeSet);
	        long newValue;

	        try 
	        {
	            newValue = Long.valueOf (field.getText ()).longValue ();
	            if (newValue < field.m_min || newValue > field.m_max )
	            {
	                // setText goes back through this document's insertString, so the restored text
	                // is checked again.
	                field.setText (checkValue);
	            }
	        } 
	        catch (NumberFormatException e) 
	        {
	            // combined text is not a valid long, restore the previous text
	            field.setText (checkValue);
	        }
	        String current = field.getText();
	        // Empty text leaves lastValue unchanged.
	        if (current.length() > 0)
	        	field.lastValue  = Long.valueOf (current).longValue ();
			field.fieldChanged();
	    }

	    public void remove(int i, int j) throws BadLocationException 
	    {
	        super.remove(i, j);
	        // Removals are not range-checked, so the field can be emptied or left below min.
	        field.fieldChanged();
	    }
	}

}
