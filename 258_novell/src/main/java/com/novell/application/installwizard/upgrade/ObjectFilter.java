/*
 * Holds eight independent show flags that UpgradeTableModel.matches reads, one per object type,
 * version group and operating-system group, to decide which upgrade objects appear as rows.
 */
package com.novell.application.installwizard.upgrade;

public class ObjectFilter
{
	private boolean distributors;
	private boolean subscribers;
	private boolean version65;
	private boolean version302;
	private boolean version3;
	private boolean netware;
	private boolean windows;
	private boolean otherOS;

	/**
	 * Leaves every flag false; such a filter passed to UpgradeTableModel.update hides every row,
	 * because each object then fails one of the three operating-system checks.
	 */
	public ObjectFilter()
	{
	}
	
	public boolean showDistributors()
	{
		return distributors;
	}
	
	public void setDistributors(boolean b)
	{
		distributors = b;
	}
	
	public boolean showSubscribers()
	{
		return subscribers;
	}
	
	public void setSubscribers(boolean b)
	{
		subscribers = b;
	}
	
	public boolean showVersion65()
	{
		return version65;
	}
	
	public void setVersion65(boolean b)
	{
		version65 = b;
	}
	
	public boolean showVersion302()
	{
		return version302;
	}
	
	public void setVersion302(boolean b)
	{
		version302 = b;
	}
	
	public boolean showVersion3()
	{
		return version3;
	}
	
	public void setVersion3(boolean b)
	{
		version3 = b;
	}
	
	public boolean showNetware()
	{
		return netware;
	}
	
	public void setNetware(boolean b)
	{
		netware = b;
	}
	
	public boolean showWindows()
	{
		return windows;
	}
	
	public void setWindows(boolean b)
	{
		windows = b;
	}
	
	public boolean showOtherOS()
	{
		return otherOS;
	}
	
	public void setOtherOS(boolean b)
	{
		otherOS = b;
	}
}
