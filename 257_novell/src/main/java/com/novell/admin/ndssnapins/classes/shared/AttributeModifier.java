package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.ndscommon.ui.LoginTimeSelector;
import com.novell.admin.ns.HexValue;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSSyntax;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.swing.text.JTextComponent;

/**
 * Replaces the value of an attribute an object already holds with the value typed in a field of
 * a page. The object is written when the page is saved.
 */
public final class AttributeModifier
{
	private AttributeModifier()
	{
	}

	/** The stream value becomes the text of the text area. */
	public static void modifyStreamAttr(ObjectAttribute attr, JTextComponent text) throws SPIException
	{
		final byte[] bytes = text.getText().getBytes();
		set(attr, new StreamValue(NDSSyntax.SYN_STREAM, new com.novell.admin.ns.InputStreamFactory()
		{
			public InputStream getInputStream()
			{
				return new ByteArrayInputStream(bytes);
			}
		}));
	}

	/** The string value becomes the field's text; an empty field removes the value. */
	public static void modifyStrAttr(ObjectAttribute attr, JTextComponent field, Syntax syntax) throws SPIException
	{
		String s = field.getText();
		if (s.length() == 0)
		{
			attr.removeAllComponents();
			return;
		}
		try
		{
			set(attr, syntax.createValueComponent(s));
		}
		catch (ComponentCreationException e)
		{
			throw failure(e);
		}
	}

	/** The octet string value becomes the selector's login time map. */
	public static void modifyTimeMapAttr(ObjectAttribute attr, LoginTimeSelector selector) throws SPIException
	{
		set(attr, new HexValue(NDSSyntax.SYN_OCTET_STRING, selector.getTimeMap()));
	}

	private static void set(ObjectAttribute attr, com.novell.admin.ns.ValueComponent vc) throws SPIException
	{
		try
		{
			attr.removeAllComponents();
			attr.addComponent(vc);
		}
		catch (NamespaceException e)
		{
			throw failure(e);
		}
	}

	/** A value the namespace refuses, reported like a directory error. */
	static SPIException failure(Exception cause)
	{
		return new ValueRefusedException(cause);
	}

	/** A value or attribute the namespace refused before anything was written. */
	static final class ValueRefusedException extends SPIException
	{
		ValueRefusedException(Exception cause)
		{
			super("com.novell.admin.ndssnapins.classes.shared.SharedResourceBundle");
			initCause(cause);
		}

		public String getLocalizedMessage()
		{
			return shared.getString("ERROR") + ": " + getCause();
		}
	}
}
