/*
 * Holds one advertisement's location, image file name and display time. The typed getters and
 * setters and InstallObject's by-name attribute calls read and write the same three fields. Its
 * three attribute descriptions are listed after the superclass's, so attribute indexes count the
 * parent's entries first.
 */
package com.novell.application.install;

/**
 * An advertisement shown while a node's files are copied: an image file in a
 * location, and how many seconds it is shown.
 */
public class Ad extends InstallObject
{
	static final long serialVersionUID = 1732050807568877293L;

	private InstallLocationProxy location;
	private String fileName;
	private int displayTimeInSeconds;

	/**
	 * Built on the first call of any attribute lookup and shared by all instances; the order here
	 * fixes the index order.
	 */
	private static ClassInfo attributeList[] = null;

	public Ad()
	{
		super();
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("location",
				Class.forName("com.novell.application.install.InstallLocationProxy"), null, null);
			attributeList[1] = new ClassInfo("fileName", Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("displayTimeInSeconds",
				Class.forName("java.lang.Integer"), null, null);
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Example: if the superclass reports 5 attributes, index 5 gives location, 7 gives
		// displayTimeInSeconds, and 8 or more gives null.
		int superCount = super.getAttrCount();
		if (index < superCount)
			return super.getAttrItem(index);
		else if (index < (superCount + attributeList.length))
			return attributeList[index - superCount];
		return null;
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Own names are checked first, so they shadow a parent attribute of the same name; unknown
		// names go to the parent.
		for (int i = 0; i < attributeList.length; i++)
		{
			if (attributeList[i].getName().equals(name))
				return attributeList[i];
		}
		return super.getAttrItem(name);
	}

	public Object getAttribute(String attrName)
	{
		if (attrName.equals("location"))
			return location;
		else if (attrName.equals("fileName"))
			return fileName;
		else if (attrName.equals("displayTimeInSeconds"))
			return Integer.valueOf(displayTimeInSeconds);
		return super.getAttribute(attrName);
	}

	/**
	 * The value must match the field's type or a ClassCastException is thrown;
	 * displayTimeInSeconds needs a non-null Integer, since it is unboxed into an int.
	 */
	public void setAttribute(String attrName, Object value)
	{
		if (attrName.equals("location"))
			location = (InstallLocationProxy) value;
		else if (attrName.equals("fileName"))
			fileName = (String) value;
		else if (attrName.equals("displayTimeInSeconds"))
			displayTimeInSeconds = ((Integer) value).intValue();
		else
			super.setAttribute(attrName, value);
	}

	public InstallLocationProxy getLocation()
	{
		return location;
	}

	public void setLocation(InstallLocationProxy location)
	{
		this.location = location;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public int getDisplayTimeInSeconds()
	{
		return displayTimeInSeconds;
	}

	public void setDisplayTimeInSeconds(int seconds)
	{
		displayTimeInSeconds = seconds;
	}
}
