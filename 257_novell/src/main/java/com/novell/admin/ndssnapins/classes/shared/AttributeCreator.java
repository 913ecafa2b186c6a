package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.ndscommon.ui.LoginTimeSelector;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

/**
 * Adds to an object an attribute it does not hold yet, with the value typed in a field of a page,
 * and makes the page listen to it. The object is written when the page is saved.
 */
public final class AttributeCreator
{
	private AttributeCreator()
	{
	}

	/** A stream attribute holding the text of the text area. */
	public static NDSObjectAttribute createStreamAttr(NSObject nsObj, String name, JTextComponent text,
		PropertyChangeListener listener) throws SPIException
	{
		ObjectAttribute attr = create(nsObj, name);
		AttributeModifier.modifyStreamAttr(attr, text);
		return add(nsObj, attr, listener);
	}

	/** A string attribute of the given syntax holding the field's text. */
	public static NDSObjectAttribute createStrAttr(NSObject nsObj, String name, JTextComponent field, Syntax syntax,
		PropertyChangeListener listener) throws SPIException
	{
		ObjectAttribute attr = create(nsObj, name);
		AttributeModifier.modifyStrAttr(attr, field, syntax);
		return add(nsObj, attr, listener);
	}

	/** The "Login Allowed Time Map" attribute holding the selector's times. */
	public static NDSObjectAttribute createTimeMapAttr(NSObject nsObj, LoginTimeSelector selector,
		PropertyChangeListener listener) throws SPIException
	{
		ObjectAttribute attr = create(nsObj, "Login Allowed Time Map");
		AttributeModifier.modifyTimeMapAttr(attr, selector);
		return add(nsObj, attr, listener);
	}

	private static ObjectAttribute create(NSObject nsObj, String name) throws SPIException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		try
		{
			AttributeDefinition ad = ((AdminNamespace) oe.getObjectType().getNamespace()).getAttributeDefinition(oe, name);
			return ad.createAttribute();
		}
		catch (NamespaceException e)
		{
			throw AttributeModifier.failure(e);
		}
	}

	private static NDSObjectAttribute add(NSObject nsObj, ObjectAttribute attr, PropertyChangeListener listener)
		throws SPIException
	{
		try
		{
			nsObj.addAttribute(attr);
		}
		catch (NamespaceException e)
		{
			throw AttributeModifier.failure(e);
		}
		if (listener != null)
			attr.addPropertyChangeListener(listener);
		return (NDSObjectAttribute) attr;
	}
}
