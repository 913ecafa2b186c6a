package com.novell.application.servman.plugins;

/**
 * This value object holds a key, its values and
 * whether the value is associated.
 *
 */
public class PropertyInfo
{
	/**
	 * Constructs a default <code>PropertyInfo</code>.
	 */
	public PropertyInfo()
	{

	}

	/**
	 * All-in-one, value constructs a <code>PropertyInfo</code>.
	 */
	public PropertyInfo(String key, String[] values, boolean associated)
	{
		m_key = key;
		// The array is stored as given, so later changes by the caller show through this object.
		m_values = values;
		m_associated = associated;
	}

	/**
	 * Get the key.
	 */
	public String GetKey()
	{
		return m_key;
	}

	/**
	 * Get the values.
	 */
	public String[] GetValues()
	{
		// Returns the stored array itself. It is null until set.
		return m_values;
	}

	/**
	 * Is the value associated?
	 */
	public boolean IsAssociated()
	{
		return m_associated;
	}

	/**
	 * Set the key.
	 */
	public void SetKey(String key)
	{
		m_key = key;
	}

	/**
	 * Set the value.
	 */
	public void SetValues(String[] values)
	{
		m_values = values;
	}

	/**
	 * Set whether the value is associated.
	 */
	public void SetAssociated(boolean associated)
	{
		m_associated = associated;
	}

	private String m_key = null;
	private String[] m_values = null;
	private boolean m_associated = false;
}
