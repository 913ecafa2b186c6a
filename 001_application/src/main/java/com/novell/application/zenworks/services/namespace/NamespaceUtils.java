package com.novell.application.zenworks.services.namespace;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.ObjectACLValue;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Lookups of objects and attribute values through an object entry's namespace.
 */
public class NamespaceUtils
{
	/**
	 * @return the object named name below base (a relative name, or a full name below the tree)
	 */
	public static ObjectEntry getObjectEntry(ObjectEntry base, String name) throws SPIException
	{
		return ((AdminNamespace) base.getNamespace()).getObjectEntry(base, name);
	}

	/**
	 * Makes an object a trustee of its working context: it may create, rename and delete objects
	 * there and read and write their attributes, plus any further rights given (none when null).
	 */
	public static void setupWorkingContextRights(NDSNamespace ns, ObjectEntry trustee, ObjectEntry workingContext,
		ObjectACLValue[] moreRights) throws SPIException, NamespaceException, SnapinVetoException
	{
		String subject = ns.getUnrootedName(trustee);
		DSObject context = new DSObject(workingContext);
		context.addTrustee(new ObjectACLValue("[Entry Rights]", subject, 15));
		context.addTrustee(new ObjectACLValue("[All Attributes Rights]", subject, 7));
		for (int i = 0; moreRights != null && i < moreRights.length; i++)
			context.addTrustee(moreRights[i]);
	}

	/**
	 * @return the container of an object, found by its name (the tree for a top-level object)
	 */
	public static ObjectEntry getParentObjectEntry(ObjectEntry oe) throws SPIException
	{
		NDSNamespace ns = (NDSNamespace) oe.getNamespace();
		String parentDN = NDSUtils.getParentDN(ns.getUnrootedName(oe));
		if (parentDN.length() == 0)
			return oe.getRoot();
		return ns.getObjectEntry(oe.getRoot(), parentDN);
	}

	/** @return the first value of an attribute as text, or null when it has none */
	public static String getStringValue(ObjectEntry oe, String attribute) throws SPIException, NamespaceException
	{
		String[] values = getStringValues(oe, attribute);
		return values.length > 0 ? values[0] : null;
	}

	/** @return the values of an attribute as text, none when it has none */
	public static String[] getStringValues(ObjectEntry oe, String attribute) throws SPIException, NamespaceException
	{
		Vector v = new Vector();
		Enumeration e = components(oe, attribute);
		while (e.hasMoreElements())
		{
			ValueComponent vc = (ValueComponent) e.nextElement();
			if (vc instanceof StringValue)
				v.addElement(((StringValue) vc).getValue());
			else if (vc instanceof LongValue)
				v.addElement(String.valueOf(((LongValue) vc).getValue()));
			else if (vc instanceof HexValue)
				v.addElement(new String(((HexValue) vc).getValue()));
			else
				v.addElement(vc.toString());
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/** @return the first value of an integer attribute */
	public static int getIntegerValue(ObjectEntry oe, String attribute)
		throws SPIException, NamespaceException, UndefinedValueException
	{
		Enumeration e = components(oe, attribute);
		if (!e.hasMoreElements())
			throw new UndefinedValueException(attribute);
		ValueComponent vc = (ValueComponent) e.nextElement();
		if (vc instanceof LongValue)
			return (int) ((LongValue) vc).getValue();
		try
		{
			return Integer.parseInt(getStringValue(oe, attribute).trim());
		}
		catch (NumberFormatException ex)
		{
			throw new UndefinedValueException(attribute);
		}
	}

	/**
	 * @return the name the first value of a typed name (or distinguished name) attribute holds,
	 * or null when it has none
	 */
	public static String getTypedNameValue(ObjectEntry oe, String attribute) throws SPIException, NamespaceException
	{
		Enumeration e = components(oe, attribute);
		if (!e.hasMoreElements())
			return null;
		ValueComponent vc = (ValueComponent) e.nextElement();
		if (vc instanceof ValueList)
		{
			try
			{
				return new TypedNameFacade((ValueList) vc).getObject();
			}
			catch (IncompatibleComponentException ex)
			{
				return null;
			}
		}
		return vc instanceof StringValue ? ((StringValue) vc).getValue() : vc.toString();
	}

	/** @return the values of a typed name attribute, none when it has none */
	public static TypedNameFacade[] getTypedNameValues(ObjectEntry oe, String attribute) throws SPIException, NamespaceException
	{
		Vector v = new Vector();
		Enumeration e = components(oe, attribute);
		while (e.hasMoreElements())
		{
			Object vc = e.nextElement();
			if (vc instanceof ValueList)
			{
				try
				{
					v.addElement(new TypedNameFacade((ValueList) vc));
				}
				catch (IncompatibleComponentException ex)
				{
					// not a typed name
				}
			}
		}
		TypedNameFacade[] result = new TypedNameFacade[v.size()];
		v.copyInto(result);
		return result;
	}

	private static Enumeration components(ObjectEntry oe, String attribute) throws SPIException, NamespaceException
	{
		ObjectAttribute[] attrs = ((AdminNamespace) oe.getNamespace()).getAttributes(oe, new String[] { attribute });
		if (attrs != null)
		{
			for (int i = 0; i < attrs.length; i++)
			{
				if (attrs[i] != null && attrs[i].getName().equalsIgnoreCase(attribute))
					return attrs[i].getValueComponents();
			}
		}
		return new Vector().elements();
	}
}
