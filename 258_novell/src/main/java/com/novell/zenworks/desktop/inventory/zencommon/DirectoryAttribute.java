/*
 * Wraps a JNDI Attribute so that callers need not handle NamingException. A read failure gives
 * null from get(), and from getAll() the values gathered before the failure.
 */
package com.novell.zenworks.desktop.inventory.zencommon;

import java.util.Vector;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;

/**
 * One attribute read from the directory, with its values.
 */
public class DirectoryAttribute
{
	private final Attribute attribute;

	public DirectoryAttribute(Attribute attribute)
	{
		this.attribute = attribute;
	}

	public Attribute getAttribute()
	{
		return attribute;
	}

	public String getName()
	{
		return attribute.getID();
	}

	/** The first value, or null. */
	public Object get()
	{
		try {
			// Checking size first returns null for an attribute with no values, instead of the
			// NoSuchElementException that Attribute.get() raises.
			return attribute.size() > 0 ? attribute.get() : null;
		} catch (NamingException ne) {
			return null;
		}
	}

	/** All values. */
	public Vector getAll()
	{
		Vector values = new Vector();
		try {
			NamingEnumeration e = attribute.getAll();
			while (e.hasMore()) {
				values.addElement(e.next());
			}
		} catch (NamingException ne) {
		}
		return values;
	}

	public String toString()
	{
		return String.valueOf(attribute);
	}
}
