package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.ndscommon.ui.LoginTimeSelector;
import com.novell.admin.ns.HexValue;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.application.console.widgets.NTextArea;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.swing.text.JTextComponent;

/**
 * Shows the first value of a directory attribute in a field of a page and makes the page listen
 * to the attribute.
 */
public final class AttributeReader
{
	private AttributeReader()
	{
	}

	/** Puts the text of a stream attribute (a login script, for example) into the text area. */
	public static void readStreamAttr(ObjectAttribute attr, JTextComponent text, PropertyChangeListener listener)
		throws SPIException, IOException
	{
		Enumeration e = attr.getValueComponents();
		String s = "";
		if (e.hasMoreElements())
		{
			Object vc = e.nextElement();
			if (vc instanceof StreamValue)
			{
				InputStream in = ((StreamValue) vc).getValue();
				try
				{
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					s = out.toString();
				}
				finally
				{
					in.close();
				}
			}
			else
				s = vc.toString();
		}
		text.setText(s);
		if (text instanceof NTextArea)
			((NTextArea) text).setModified(false);
		attr.addPropertyChangeListener(listener);
	}

	/** Puts the number of an integer attribute into the field. */
	public static void readInteger(ObjectAttribute attr, JTextComponent field, PropertyChangeListener listener)
	{
		Enumeration e = attr.getValueComponents();
		field.setText(e.hasMoreElements() ? e.nextElement().toString() : "");
		attr.addPropertyChangeListener(listener);
	}

	/** Shows the times of a login time map attribute in the selector. */
	public static void readTimeMapAttr(ObjectAttribute attr, LoginTimeSelector selector, PropertyChangeListener listener)
	{
		Enumeration e = attr.getValueComponents();
		if (e.hasMoreElements())
			selector.setTimeMap(((HexValue) e.nextElement()).getValue());
		selector.setModified(false);
		attr.addPropertyChangeListener(listener);
	}
}
