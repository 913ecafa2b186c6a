/*
 * Holds one loader configuration parameter and turns it into its XML element: a name, an optional
 * declared type, and one value or several. The Element constructor reads the first Value child as
 * the main value and keeps the full list only when there are two or more. toXML writes the
 * declared or inferred type and one Value element for each value.
 */
package com.novell.application.zenworks.loader;

import org.jdom.Element;

/**
 * A named module parameter of the loader configuration:
 * &lt;Parameter Name="..." Type="..."&gt;&lt;Value&gt;...&lt;/Value&gt;&lt;/Parameter&gt;.
 * Without a type, the type follows from the value: Integer, Boolean or String.
 */
public class Parameter
{
	public static final String TYPE_STRING = "String";
	public static final String TYPE_INTEGER = "Integer";
	public static final String TYPE_BOOLEAN = "Boolean";

	private String name;
	private String value;
	private String type;
	/** All values of a parameter that holds several, one Value element each; null for one value */
	private String[] values;

	public Parameter(String name, String value, String type)
	{
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public Parameter(String name, String[] values, String type)
	{
		// An empty array leaves value null and values empty, so toXML then writes no Value
		// element.
		this(name, values.length > 0 ? values[0] : null, type);
		this.values = values;
	}

	public Parameter(Element element)
	{
		this(element.getAttributeValue(ZENLoader.ATTR_NAME),
			element.getChildText(ZENLoader.TAG_VALUE),
			element.getAttributeValue(ZENLoader.ATTR_TYPE));
		java.util.List children = element.getChildren(ZENLoader.TAG_VALUE);
		if (children.size() > 1)
		{
			values = new String[children.size()];
			for (int i = 0; i < values.length; i++)
				values[i] = ((Element) children.get(i)).getText();
		}
	}

	public String getName()
	{
		return name;
	}

	public String getValueString()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		// Dropping the list makes toXML write only this single value.
		this.values = null;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * The inferred type looks at the first value only. "FALSE" gives Boolean, and " 42 " gives
	 * Integer after trimming. "3.5" gives String, and so does "3000000000", which is past int
	 * range.
	 */
	public String getType()
	{
		if (type != null)
			return type;
		if (value == null)
			return TYPE_STRING;
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
			return TYPE_BOOLEAN;
		try
		{
			Integer.parseInt(value.trim());
			return TYPE_INTEGER;
		}
		catch (NumberFormatException e)
		{
			return TYPE_STRING;
		}
	}

	public Element toXML()
	{
		Element element = new Element(ZENLoader.TAG_PARAMETER);
		element.setAttribute(ZENLoader.ATTR_NAME, name);
		element.setAttribute(ZENLoader.ATTR_TYPE, getType());
		String[] all = values != null ? values : new String[] { value };
		for (int i = 0; i < all.length; i++)
		{
			Element v = new Element(ZENLoader.TAG_VALUE);
			// A null value is written as empty text.
			v.setText(all[i] == null ? "" : all[i]);
			element.addContent(v);
		}
		return element;
	}

	public String toString()
	{
		return name + "=" + value;
	}
}
