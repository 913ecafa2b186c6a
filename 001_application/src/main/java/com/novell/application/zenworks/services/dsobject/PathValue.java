package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PathFacade;

/**
 * A path value to write: a name space type, a volume (an object's name) and a path.
 */
public class PathValue
{
	private int m_type;
	private String m_volume;
	private String m_path;

	public PathValue(int type, String volume, String path)
	{
		m_type = type;
		m_volume = volume;
		m_path = path;
	}

	/** @return the value in the form the namespace stores */
	public ValueList getValueList()
	{
		return PathFacade.createValueList(m_type, m_volume, m_path);
	}
}
