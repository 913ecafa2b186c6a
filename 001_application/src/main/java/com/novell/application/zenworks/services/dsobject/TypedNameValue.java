package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;

/**
 * A typed name value to write: an object's name with a level and an interval.
 */
public class TypedNameValue
{
	private String m_object;
	private int m_level;
	private int m_interval;

	public TypedNameValue(String object, int level, int interval)
	{
		m_object = object;
		m_level = level;
		m_interval = interval;
	}

	public void setInterval(int interval)
	{
		m_interval = interval;
	}

	/** @return the value in the form the namespace stores */
	public ValueList getValueList()
	{
		return TypedNameFacade.createValueList(m_object, m_level, m_interval);
	}
}
