/*
 * Holds one launcher configuration setting: a name, a description, a list of choices, a default
 * and a current value. A null value means the setting has not been given one, and the dialog
 * reports only nodes whose value is non-null. One constructor builds a three-choice setting; the
 * others build a setting with caller-supplied choices, optionally with a numeric range. clone
 * rebuilds the node through the choices constructor and then copies its remaining state across.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.console.widgets.NListNode;
import com.novell.application.zenworks.nal.snapins.application.application;

class LCNode extends NListNode implements Cloneable
{
	private String   name;
	private String   description;
	private String[] settings;
	private String   selectedSetting;
	private String   specialDescription;
	private boolean  isSpecialNode;		// a node whose settings were supplied by the caller
	private int      type;
	private int      subType;
	private int      flags;
	private int      mask;
	private String   defaultValue;
	/**
	 * Null until set; a non-null value marks the node as modified for the dialog.
	 */
	private String   value;
	/**
	 * Becomes true once a numeric range is set, through the range constructor or either range
	 * setter; minValue and maxValue mean nothing while it is false.
	 */
	private boolean  fNumericValue;
	private boolean  dirty;
	private int		 minValue;
	private int		 maxValue;


	public LCNode(String theName, String theDescription, int theType, int theSubType, String theDefaultValue)
	{
		super(theName);

		flags		 = 0;
		mask		 = 0;
		dirty		 = false;
		name		 = theName;
		description  = theDescription;
		type		 = theType;
		subType		 = theSubType;
		isSpecialNode = false;

		// The default choices are the localized unset, no and yes strings, in that order.
		settings = new String[3];

		settings[0] = application.getString("ID_unsetKey");
		settings[1] = application.getString("ID_noKey");
		settings[2] = application.getString("ID_yesKey");

		selectedSetting	   = "";
		specialDescription = "";
		defaultValue	   = theDefaultValue;
		value			   = null;
		fNumericValue	   = false;
	}


	public LCNode(String   theName,
				  String   theDescription,
				  String[] theSettings,
				  String   settingsDescription,
				  int	   theType,
				  int	   theSubType,
				  String   theDefaultValue)
	{
		super(theName);

		flags		 = 0;
		mask		 = 0;
		dirty		 = false;
		name		 = theName;
		description  = theDescription;
		type		 = theType;
		subType		 = theSubType;
		isSpecialNode = true;

		settings		   = theSettings;
		selectedSetting	   = "";
		specialDescription = settingsDescription;
		defaultValue = theDefaultValue;
		value			   = null;
		fNumericValue	   = false;
	}


	public LCNode(String   theName,
				  String   theDescription,
				  String[] theSettings,
				  String   settingsDescription,
				  int	   theType,
				  int	   theSubType,
				  String   theDefaultValue,
				  int	   minValue,
				  int	   maxValue)
	{
		// Delegates first so the node is marked special and given its choices, then adds the range
		// and marks it numeric.
		this(theName, theDescription, theSettings, settingsDescription, theType, theSubType, theDefaultValue);
		this.minValue = minValue;
		this.maxValue = maxValue;
		fNumericValue = true;
	}


	public Object clone()
	{
		// Uses the choices constructor, which marks the copy special, so setSpecialCase below must
		// restore the original flag. The settings array is passed by reference, so the copy and
		// the original share it.
		LCNode newNode = new LCNode(name,
									description,
									settings,
									specialDescription,
									type,
									subType,
									defaultValue);

		newNode.setValue(value);
		newNode.setFlags(flags);
		newNode.setMask(mask);
		newNode.setDirty(dirty);
		newNode.setSpecialCase(isSpecialNode);

		// The range is copied only for numeric nodes, because calling the setters would also mark
		// the copy numeric.
		if (fNumericValue)
		{
			newNode.setMinValue(minValue);
			newNode.setMaxValue(maxValue);
		}

		return newNode;
	}


	public String getDefaultValue()
	{
		return defaultValue;
	}


	public String getDescription()
	{
		return description;
	}


	public int getFlags()
	{
		return flags;
	}


	public int getMask()
	{
		return mask;
	}


	public int getMaxValue()
	{
		return maxValue;
	}


	public int getMinValue()
	{
		return minValue;
	}


	public String getName()
	{
		return name;
	}


	public boolean getNumericValue()
	{
		return fNumericValue;
	}


	public String[] getSettings()
	{
		return settings;
	}


	public String getSpecialDescription()
	{
		return specialDescription;
	}


	public int getSubType()
	{
		return subType;
	}


	public int getType()
	{
		return type;
	}


	public String getValue()
	{
		return value;
	}


	public boolean isDirty()
	{
		return dirty;
	}


	public boolean isSpecialCase()
	{
		return isSpecialNode;
	}


	public void setDirty(boolean flag)
	{
		dirty = flag;
	}


	public void setFlags(int newFlags)
	{
		flags = newFlags;
	}


	public void setMask(int newMask)
	{
		mask = newMask;
	}


	/**
	 * Setting either bound also marks the node numeric.
	 */
	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
		fNumericValue = true;
	}


	public void setMinValue(int minValue)
	{
		this.minValue = minValue;
		fNumericValue = true;
	}


	public void setSpecialCase(boolean val)
	{
		isSpecialNode = val;
	}


	public void setValue(String newVal)
	{
		value = newVal;
	}
}
