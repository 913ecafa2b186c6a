package com.novell.application.zenworks.nalted.common;

import com.novell.admin.ns.ObjectAttribute;

/**
 * An object associated with an application (a value of App:Associations on it names the
 * application): its DN and class, the association's level and interval and, for an object below
 * the source root context, the names of the containers to build for it on the subscriber with
 * their launcher configurations.
 */
public class AssociationsInfo
{
	private String dn;
	private String type;
	private int level;
	private int interval;
	private String[] dnArray = null;
	private ObjectAttribute[] lcArray = null;

	public AssociationsInfo(String dn, String type, int level)
	{
		this.dn = dn;
		this.type = type;
		this.level = level;
	}

	public String getDN()
	{
		return dn;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	/**
	 * @return the container names from the object up to the source root context, or
	 *         %WORKING_CONTEXT% for an object in that context
	 */
	public String[] getDNArray()
	{
		return dnArray;
	}

	public void setDNArray(String[] dnArray)
	{
		this.dnArray = dnArray;
	}

	/**
	 * @return the App:Launcher Config attribute of each of those containers, null where it has none
	 */
	public ObjectAttribute[] getLCArray()
	{
		return lcArray;
	}

	public void setLCArray(ObjectAttribute[] lcArray)
	{
		this.lcArray = lcArray;
	}

	public boolean hasLaunchConfig()
	{
		if (lcArray != null)
			for (int i = 0; i < lcArray.length; i++)
				if (lcArray[i] != null)
					return true;
		return false;
	}

	/**
	 * Two associations are the same when they name the same object.
	 */
	public boolean equals(Object other)
	{
		return other instanceof AssociationsInfo && dn.equalsIgnoreCase(((AssociationsInfo)other).dn);
	}

	public int hashCode()
	{
		return dn.toLowerCase().hashCode();
	}
}
