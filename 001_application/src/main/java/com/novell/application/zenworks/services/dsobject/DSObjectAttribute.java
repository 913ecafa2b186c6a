package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * An attribute to write to an object with DSObject.addAttributes: its name, the kind of its value
 * and the value (one value, or a Vector or array of values).
 * <p>Kinds: 0 boolean, 1 string, 3 distinguished name, 4 integer, 5 network address (a host name
 * or IP address, written as an IP address), 7 octet string (a String is written as its bytes),
 * 8 path (PathValue), 10 name list (names, or TypedNameValue for a typed name attribute).</p>
 */
public class DSObjectAttribute
{
	private ObjectEntry m_objectEntry;
	private String m_name;
	private int m_type;
	private Object m_value;
	private boolean m_bAddValue = false;

	public DSObjectAttribute(ObjectEntry objectEntry, String name, int type, Object value)
	{
		m_objectEntry = objectEntry;
		m_name = name;
		m_type = type;
		m_value = value;
	}

	public String getName()
	{
		return m_name;
	}

	public Object getValue()
	{
		return m_value;
	}

	/**
	 * @param bAddValue true to add the values to the ones the object has, false to replace them
	 */
	public void setAddValue(boolean bAddValue)
	{
		m_bAddValue = bAddValue;
	}

	public boolean isAddValue()
	{
		return m_bAddValue;
	}

	/**
	 * @return the attribute with its values in the syntax its definition gives
	 */
	public ObjectAttribute getObjectAttribute(AdminNamespace ns)
		throws SPIException, NamespaceException, ComponentCreationException
	{
		AttributeDefinition ad = ns.getAttributeDefinition(m_objectEntry, m_name);
		ObjectAttribute oa = ad.createAttribute();
		Object[] values;
		if (m_value instanceof Vector)
		{
			values = new Object[((Vector) m_value).size()];
			((Vector) m_value).copyInto(values);
		}
		else if (m_value instanceof Object[])
			values = (Object[]) m_value;
		else
			values = new Object[] { m_value };
		for (int i = 0; i < values.length; i++)
		{
			ValueComponent vc = toComponent(ad.getSyntax(), values[i]);
			if (!oa.contains(vc))
				oa.addComponent(vc);
		}
		return oa;
	}

	private ValueComponent toComponent(Syntax syntax, Object value) throws ComponentCreationException
	{
		if (value instanceof TypedNameValue)
			return ((TypedNameValue) value).getValueList();
		if (value instanceof PathValue)
			return ((PathValue) value).getValueList();
		if (value instanceof ObjectACLValue)
			return ((ObjectACLValue) value).getValueList();
		if (m_type == 5 && value instanceof String)
		{
			try
			{
				return NetAddressFacade.createValueList(NDSUtils.NT_IP, InetAddress.getByName((String) value).getAddress());
			}
			catch (UnknownHostException e)
			{
				throw new ComponentCreationException();
			}
		}
		if (m_type == 7 && value instanceof String)
			value = ((String) value).getBytes();
		if (value instanceof String && syntax.getId() == NDSSyntax.SYN_TYPED_NAME.getId())
			return new TypedNameValue((String) value, 0, 1).getValueList();
		if (value instanceof byte[] && syntax.getId() == NDSSyntax.SYN_STREAM.getId())
		{
			final byte[] bytes = (byte[]) value;
			value = new InputStreamFactory()
			{
				public InputStream getInputStream()
				{
					return new ByteArrayInputStream(bytes);
				}
			};
		}
		return syntax.createValueComponent(value);
	}
}
