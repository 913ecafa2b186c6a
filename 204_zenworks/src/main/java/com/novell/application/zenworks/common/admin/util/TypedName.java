package com.novell.application.zenworks.common.admin.util;

/**
 * One value of a Typed Name attribute: an object's name and the two numbers kept with it (such as
 * an association's flags and order).
 */
public class TypedName
{
	public String m_text;
	public int m_value1;
	public int m_value2;

	public TypedName()
	{
	}

	public TypedName(String text, int value1, int value2)
	{
		m_text = text;
		m_value1 = value1;
		m_value2 = value2;
	}

	public String getObjectName()
	{
		return m_text;
	}
}
