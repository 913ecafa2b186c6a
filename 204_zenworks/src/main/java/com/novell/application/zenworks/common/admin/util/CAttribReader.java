package com.novell.application.zenworks.common.admin.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads the first value of a directory attribute and registers the listener for its changes.
 */
public final class CAttribReader
{
	/**
	 * @return the bytes of the first value, or null for a null attribute, one with no values or
	 *         one of another syntax
	 */
	public static byte[] readOCTET_STRING(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		byte[] value = null;

		if (attr != null)
		{
			Enumeration en = attr.getValueComponents();
			if (en.hasMoreElements()
				&& attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_OCTET_STRING)
			{
				value = ((HexValue) en.nextElement()).getValue();
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		return value;
	}

	/**
	 * @return the first value, or 0 for a null attribute, one with no values or one of another
	 *         syntax
	 */
	public static int readINTEGER(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		int value = 0;

		if (attr != null)
		{
			Enumeration en = attr.getValueComponents();
			if (en.hasMoreElements()
				&& attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_INTEGER)
			{
				value = (int) ((LongValue) en.nextElement()).getValue();
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		return value;
	}

	/**
	 * @return a new stream on the data of the first value, or null for a null attribute, one with
	 *         no values or one of another syntax
	 */
	public static InputStream readSTREAM(NDSObjectAttribute attr, PropertyChangeListener l)
		throws SPIException, IOException
	{
		InputStream value = null;

		if (attr != null)
		{
			Enumeration en = attr.getValueComponents();
			if (en.hasMoreElements()
				&& attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
			{
				value = ((StreamValue) en.nextElement()).getValue();
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		return value;
	}

	/**
	 * @return the text of every value of a string or name attribute; none for a null attribute
	 */
	public static String[] readMultiSTRING(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		Vector values = new Vector();

		if (attr != null)
		{
			for (Enumeration en = attr.getValueComponents(); en.hasMoreElements();)
			{
				Object value = en.nextElement();
				if (value instanceof StringValue)
					values.addElement(((StringValue) value).getValue());
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		String[] result = new String[values.size()];
		values.copyInto(result);
		return result;
	}

	/**
	 * @return every value of a Typed Name attribute; none for a null attribute
	 */
	public static TypedName[] readMultiTypedName(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		Vector values = new Vector();

		if (attr != null)
		{
			for (Enumeration en = attr.getValueComponents(); en.hasMoreElements();)
			{
				Object value = en.nextElement();
				if (value instanceof ValueList
					&& ((ValueList) value).getSyntax() == NDSSyntax.SYN_TYPED_NAME)
				{
					TypedNameFacade facade = (TypedNameFacade) ((ValueList) value).createFacade();
					values.addElement(new TypedName(facade.getObject(), (int) facade.getLevel(),
						(int) facade.getInterval()));
				}
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		TypedName[] result = new TypedName[values.size()];
		values.copyInto(result);
		return result;
	}
}
