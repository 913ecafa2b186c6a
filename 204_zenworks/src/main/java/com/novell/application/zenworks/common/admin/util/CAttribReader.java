package com.novell.application.zenworks.common.admin.util;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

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
}
