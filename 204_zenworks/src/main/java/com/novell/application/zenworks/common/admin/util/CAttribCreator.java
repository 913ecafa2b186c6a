/*
 * Builds a new attribute on an NSObject from the namespace's definition for the given attribute
 * name, gives it an initial value of the chosen syntax, adds it to the object's details and
 * optionally registers a change listener. The typed helpers all go through create. The multi-value
 * helpers create the attribute and then pass it to CAttribModifier, which replaces its values with
 * the full list. A namespace failure or a value-building failure surfaces as AdminError carrying a
 * code local to this class and the class name.
 */
package com.novell.application.zenworks.common.admin.util;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyChangeListener;

/**
 * Adds a new attribute with one value to an object's details (the caller saves the object) and
 * registers the listener for its changes.
 */
public final class CAttribCreator
{
	/**
	 * These codes go to AdminError together with CLASS_NAME, so a handler can tell a value that
	 * could not be built from a failed namespace lookup.
	 */
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	private static final String CLASS_NAME =
		"com.novell.application.zenworks.common.admin.util.CAttribCreator";

	public static NDSObjectAttribute createOCTET_STRING(NSObject obj, String attrName, byte[] val,
		PropertyChangeListener l) throws SPIException
	{
		return create(obj, attrName, NDSSyntax.SYN_OCTET_STRING, val, l);
	}

	public static NDSObjectAttribute createINTEGER(NSObject obj, String attrName, int val,
		PropertyChangeListener l) throws SPIException
	{
		return create(obj, attrName, NDSSyntax.SYN_INTEGER, new Integer(val), l);
	}

	public static NDSObjectAttribute createSTREAM(NSObject obj, String attrName, byte[] val,
		PropertyChangeListener l) throws SPIException
	{
		// The value is a factory over the bytes, so each reader of the attribute gets a fresh
		// stream that starts at the first byte.
		return create(obj, attrName, NDSSyntax.SYN_STREAM, CAttribModifier.streamOf(val), l);
	}

	/**
	 * An attribute with one value of that syntax per string.
	 */
	public static NDSObjectAttribute createMultiString(NSObject obj, String attrName, String[] vals,
		NDSSyntax syntax, PropertyChangeListener l) throws SPIException
	{
		// The attribute is created with vals[0], and modifyMultiString then clears it and adds
		// every string, so the first string ends up only once. An empty array fails here with
		// ArrayIndexOutOfBoundsException.
		NDSObjectAttribute attr = create(obj, attrName, syntax, vals[0], l);
		CAttribModifier.modifyMultiString(attr, vals, syntax);
		return attr;
	}

	/**
	 * A typed name attribute with one value per typed name.
	 */
	public static NDSObjectAttribute createMultiTypedName(NSObject obj, String attrName, TypedName[] vals,
		PropertyChangeListener l) throws SPIException
	{
		// Passing null makes create skip the initial value, so the attribute starts with no values
		// until modifyMultiTypedName fills it.
		NDSObjectAttribute attr = create(obj, attrName, NDSSyntax.SYN_TYPED_NAME, null, l);
		CAttribModifier.modifyMultiTypedName(attr, vals);
		return attr;
	}

	private static NDSObjectAttribute create(NSObject obj, String attrName, NDSSyntax syntax,
		Object val, PropertyChangeListener l) throws SPIException
	{
		NDSObjectAttribute attr = null;

		try
		{
			ObjectEntry entry = obj.getObjectEntry();
			// The namespace of the object's own type supplies the attribute definition. The cast
			// means this works only for NDS objects.
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
			NDSAttributeDefinition attrDef =
				(NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);

			attr = new NDSObjectAttribute(attrDef);
			// With a null value the attribute is added with no components.
			if (val != null)
				attr.addComponent(syntax.createValueComponent(val));
			obj.addAttribute(attr);

			// The listener is optional. When one is given, it is attached after the attribute is
			// already on the object.
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
			throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}

		return attr;
	}
}
