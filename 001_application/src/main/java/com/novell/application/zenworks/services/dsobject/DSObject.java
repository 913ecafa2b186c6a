package com.novell.application.zenworks.services.dsobject;

import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * An object of the directory, read through the directory's JNDI provider: its name, tree,
 * class and attribute values.
 */
public class DSObject
{
	protected String m_dn;
	protected String m_treeName;

	/**
	 * @param dn dotted name of the object
	 * @param treeName tree holding it
	 */
	public DSObject(String dn, String treeName)
	{
		m_dn = dn.startsWith(".") ? dn.substring(1) : dn;
		m_treeName = treeName;
	}

	/**
	 * @return the object of the default tree, or null when it is not found
	 */
	public static DSObject create(String dn)
	{
		DSObject o = new DSObject(dn, null);
		try
		{
			o.getClassName();
			return o;
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	public String getDN()
	{
		return m_dn;
	}

	public String getTreeName()
	{
		return m_treeName;
	}

	/** @return the object's base class */
	public String getClassName() throws NamingException
	{
		return NDSUtils.ValueToString(read("Object Class"));
	}

	/** @return the first value as text, or null when the attribute has none */
	public String getStringAttribute(String attribute)
	{
		try
		{
			return NDSUtils.ValueToString(read(attribute));
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	/** @return the values as text, none when the attribute has none */
	public String[] getStringAttributes(String attribute)
	{
		Vector v = new Vector();
		DirContext ctx = null;
		try
		{
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", attribute);
			while (e != null && e.hasMoreElements())
				v.addElement(NDSUtils.ValueToString(e.nextElement()));
		}
		catch (NamingException e)
		{
			// no values
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	public int getIntegerAttribute(String attribute) throws UndefinedValueException
	{
		return (int) getLongAttribute(attribute);
	}

	public long getLongAttribute(String attribute) throws UndefinedValueException
	{
		Object value;
		try
		{
			value = read(attribute);
		}
		catch (NamingException e)
		{
			throw new UndefinedValueException(e.getMessage());
		}
		if (value instanceof Number)
			return ((Number) value).longValue();
		if (value == null)
			throw new UndefinedValueException(attribute);
		try
		{
			return Long.parseLong(NDSUtils.ValueToString(value).trim());
		}
		catch (NumberFormatException e)
		{
			throw new UndefinedValueException(attribute);
		}
	}

	/** @return the value of a boolean attribute, false when it has none */
	public boolean getBooleanAttribute(String attribute)
	{
		try
		{
			Object value = read(attribute);
			return value != null && Boolean.valueOf(NDSUtils.ValueToString(value)).booleanValue();
		}
		catch (NamingException e)
		{
			return false;
		}
	}

	/** @return the contents of a stream or octet string attribute, or null when it has none */
	public byte[] getByteArrayStreamAttribute(String attribute)
	{
		DirContext ctx = null;
		try
		{
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			InputStream in = NDSUtils.GetInputStream(ctx, "", attribute);
			if (in == null)
				return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		}
		catch (NamingException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}

	private Object read(String attribute) throws NamingException
	{
		DirContext ctx = NDSUtils.CreateContext(m_dn, m_treeName);
		try
		{
			return NDSUtils.ReadAttribute(ctx, "", attribute);
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}

	public String toString()
	{
		return m_dn;
	}
}
