/*
 * Rewrites the values of an existing NDS attribute in place, and nothing is written to the
 * directory here. Each method first removes all components, then adds the new value or values,
 * built by the syntax or, for typed names, by TypedNameFacade. Because the removal comes first, a
 * failure while building a value leaves the attribute empty or holding only the values added so
 * far, and the failure is raised as AdminError with a class-local code. streamOf is shared with
 * CAttribCreator for stream values.
 */
package com.novell.application.zenworks.common.admin.util;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;

/**
 * Replaces all values of an attribute with one new value (the caller saves the object).
 */
public final class CAttribModifier
{
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	private static final String CLASS_NAME =
		"com.novell.application.zenworks.common.admin.util.CAttribModifier";

	public static void modifyOCTET_STRING(NDSObjectAttribute attr, byte[] val)
	{
		modify(attr, NDSSyntax.SYN_OCTET_STRING, val);
	}

	public static void modifyINTEGER(NDSObjectAttribute attr, int val)
	{
		modify(attr, NDSSyntax.SYN_INTEGER, new Integer(val));
	}

	public static void modifySTREAM(NDSObjectAttribute attr, byte[] val)
	{
		modify(attr, NDSSyntax.SYN_STREAM, streamOf(val));
	}

	/**
	 * Replaces all values with one value of that syntax per string.
	 */
	public static void modifyMultiString(NDSObjectAttribute attr, String[] vals, NDSSyntax syntax)
	{
		// With an empty vals array the attribute ends with no values.
		attr.removeAllComponents();

		try
		{
			for (int i = 0; i < vals.length; i++)
				attr.addComponent(syntax.createValueComponent(vals[i]));
		}
		catch (ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
			throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
	}

	/**
	 * Replaces all values with one value per typed name.
	 */
	public static void modifyMultiTypedName(NDSObjectAttribute attr, TypedName[] vals)
	{
		attr.removeAllComponents();

		try
		{
			for (int i = 0; i < vals.length; i++)
				attr.addComponent(TypedNameFacade.createValueList(vals[i].m_text, vals[i].m_value1, vals[i].m_value2));
		}
		catch (NamespaceException nse)
		{
			throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
	}

	/**
	 * The data of a new stream value: each read starts a new stream on the bytes.
	 */
	static InputStreamFactory streamOf(final byte[] val)
	{
		// The anonymous factory holds the array itself. Each getInputStream call wraps it in a new
		// ByteArrayInputStream, so every consumer reads from position zero.
		return new InputStreamFactory()
		{
			public java.io.InputStream getInputStream()
			{
				return new java.io.ByteArrayInputStream(val);
			}
		};
	}

	private static void modify(NDSObjectAttribute attr, NDSSyntax syntax, Object val)
	{
		// This clears even when the new value then fails to build, which leaves the attribute with
		// no values.
		attr.removeAllComponents();

		try
		{
			attr.addComponent(syntax.createValueComponent(val));
		}
		catch (ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
			throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
	}
}
