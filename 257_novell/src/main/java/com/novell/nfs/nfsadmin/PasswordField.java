package com.novell.nfs.nfsadmin;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import java.awt.Toolkit;

/**
 *  A class to implement a a text field with a limit on the number of characters
 *  it will contain.
 */
public class PasswordField extends JPasswordField {
    private Toolkit toolkit;
    private int maxChars;

    /**
     * Create a password field with the given columns and maximum length
     */
    public PasswordField(int columns, int maxChars) {
		super(columns);
		this.maxChars = maxChars;
		toolkit = Toolkit.getDefaultToolkit();
    }
 
    /** Create a string document object for the text field */
    protected Document createDefaultModel() {
		return new StringDocument(this);
    }

    protected static class StringDocument extends PlainDocument {
		private  PasswordField owner;

		protected StringDocument(PasswordField owner) {
	    	this.owner = owner;
		}

		/** Insert the text while the field is within its limit, otherwise beep */
		public void insertString(int offs, String str, AttributeSet a)
	    	throws BadLocationException {
			char[] upper = str.toCharArray();
			char[] lower = new char[upper.length];
			int  j = 0;

			int room = owner.maxChars - owner.getString().length();
			if (room > 0) {
			    for (int i = 0; i < lower.length && j < room; i++)
					lower[j++] = upper[i];
			    super.insertString(offs, new String(lower, 0, j), a);
			} else {
			    owner.toolkit.beep();
			}
    	}
    }
 
    private String getString() {
		return getText();
    }
}
