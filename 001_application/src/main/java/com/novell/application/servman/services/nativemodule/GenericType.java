package com.novell.application.servman.services.nativemodule;

/**
 * A value filled in by a native call: an integer (type 0) or a string (type 1).
 */
public class GenericType
{
	public static final int TYPE_INT = 0;
	public static final int TYPE_STRING = 1;

	protected int m_type = TYPE_INT;
	protected int m_int = 0;
	protected String m_string = null;

	public int getType()
	{
		return m_type;
	}

	public int getInt()
	{
		return m_int;
	}

	public String getString()
	{
		return m_string;
	}

	public void setInt(int value)
	{
		m_type = TYPE_INT;
		m_int = value;
	}

	public void setString(String value)
	{
		m_type = TYPE_STRING;
		m_string = value;
	}
}
