/*
 * Property editor that keeps its value as the text of one AWT TextField, which it also returns as
 * the custom editor component. setValue, setAsText and typing in the field all change that text
 * and notify listeners through a private PropertyChangeSupport.
 */
package com.novell.beans.NWVolAdm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditorSupport;

public class NWDateTimeEditor extends PropertyEditorSupport
{
	private static final int ourWidth = 300;
	private static final int ourHeight = 30;

	/**
	 * Listeners registered through this editor are held in this separate support object, so they
	 * hear changeText events and typing in the field.
	 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public NWDateTimeEditor()
	{
		// The textFld initializer runs before this constructor body, so the field already exists
		// here even though it is declared below.
		this.textFld.setBounds(0, 0, ourWidth, ourHeight);
		this.textFld.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent e) {
				// With both old and new values null, PropertyChangeSupport fires every time, so
				// each keystroke reaches listeners.
				support.firePropertyChange("", null, null);
			}
		});
	}

	private TextField textFld = new TextField("");

	public void setValue(Object value)
	{
		if (value == null)
			return;
		else
		{
			// A non-String value throws ClassCastException here; an empty string is ignored, so
			// only setAsText("") can clear the field.
			if (((String)value).length() == 0)
				return;

			changeText((String) value);
		}
	}

	public Object getValue()
	{
		return getAsText();
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(ourWidth, ourHeight);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		changeText(s);
	}

	public String getAsText()
	{
		return this.textFld.getText();
	}

	public String getJavaInitializationString()
	{
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again; the text a"b gives new String("a\"b").
		return "new String(\"" + this.textFld.getText().replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
	}

	private void changeText(String aStr)
	{
		this.textFld.setText(aStr);
		support.firePropertyChange("", null, null);
	}

	public boolean isPaintable()
	{
		return false;
	}

	public void paintValue(Graphics gfx, Rectangle box)
	{
	}

	public String[] getTags()
	{
		return null;
	}

	public Component getCustomEditor()
	{
		return this.textFld;
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}

	// These methods set up how the editor supports binding to
	//  "property change" events.
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		support.removePropertyChangeListener(l);
	}

}
