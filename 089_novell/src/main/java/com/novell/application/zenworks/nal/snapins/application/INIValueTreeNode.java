package com.novell.application.zenworks.nal.snapins.application;

/**
 * A value of an INI section: its identifier and its data.
 */
public class INIValueTreeNode extends INITreeNode
{
	private String valueData;

	public INIValueTreeNode(String theValueName, String theValueData, int theSubType, int theFlags)
	{
		super(theValueName, 5, theSubType, theFlags);
		valueData = theValueData;
	}

	public String getValueData()
	{
		return valueData;
	}

	public void setValueData(String newData)
	{
		valueData = newData;
	}
}
