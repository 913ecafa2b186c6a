/*
 * Keeps one link from a node to a filter and, when set, one of its items, plus four flag bits in a
 * BitSet. The typed methods and InstallObject's by-name attribute calls read and write the same
 * four fields. The attribute descriptions come after the superclass's, so their indexes start at
 * the parent's count.
 */
package com.novell.application.install;

import java.util.BitSet;

/**
 * Node-to-filter link: ties a node to a Filter and, optionally, to one of its
 * FilterItems. A displayable link shows the filter with the node; the other
 * links say which node states (changeable, selected, displayable) the item
 * affects when it is set.
 */
public class NFL extends InstallObject
{
	static final long serialVersionUID = 1414213562373095048L;

	/**
	 * Bit indexes into flags, not masks.
	 */
	static final int DISPLAYABLE = 0;
	static final int AFFECTS_CHANGEABLE = 1;
	static final int AFFECTS_SELECTED = 2;
	static final int AFFECTS_DISPLAYABLE = 3;

	private Filter filter;
	private FilterItem filterItem;
	private InstallNodeProxy node;
	/**
	 * Starts empty, so every flag test returns false until its setter runs.
	 */
	private BitSet flags = new BitSet();

	private static ClassInfo attributeList[] = null;

	public NFL()
	{
		super();
	}

	/**
	 * Built once on first use and shared by all links; the order here fixes the attribute index
	 * order.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo("filter",
				Class.forName("com.novell.application.install.Filter"), null, null);
			attributeList[1] = new ClassInfo("filterItem",
				Class.forName("com.novell.application.install.FilterItem"), null, null);
			attributeList[2] = new ClassInfo("node",
				Class.forName("com.novell.application.install.InstallNodeProxy"), null, null);
			attributeList[3] = new ClassInfo("flags", Class.forName("java.util.BitSet"), null, null);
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
		// Example: with 5 parent attributes, index 5 is filter, 8 is flags, and 9 or more returns
		// null.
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
		// Own names win over any same-named parent attribute; the rest go to the parent.
		for (int i = 0; i < attributeList.length; i++)
		{
			if (attributeList[i].getName().equals(name))
				return attributeList[i];
		}
		return super.getAttrItem(name);
	}

	/**
	 * For flags this hands back the link's own BitSet, so changing the returned set changes this
	 * link.
	 */
	public Object getAttribute(String attrName)
	{
		if (attrName.equals("filter"))
			return filter;
		else if (attrName.equals("filterItem"))
			return filterItem;
		else if (attrName.equals("node"))
			return node;
		else if (attrName.equals("flags"))
			return flags;
		return super.getAttribute(attrName);
	}

	/**
	 * Flags are stored as a clone, so later changes to the caller's set don't reach this link, and
	 * null gives an empty set; other values must match the field's type or a ClassCastException is
	 * thrown.
	 */
	public void setAttribute(String attrName, Object value)
	{
		if (attrName.equals("filter"))
			filter = (Filter) value;
		else if (attrName.equals("filterItem"))
			filterItem = (FilterItem) value;
		else if (attrName.equals("node"))
			node = (InstallNodeProxy) value;
		else if (attrName.equals("flags"))
			flags = (value == null) ? new BitSet() : (BitSet) ((BitSet) value).clone();
		else
			super.setAttribute(attrName, value);
	}

	public Filter getFilter()
	{
		return filter;
	}

	public void setFilter(Filter filter)
	{
		this.filter = filter;
	}

	public FilterItem getFilterItem()
	{
		return filterItem;
	}

	public void setFilterItem(FilterItem filterItem)
	{
		this.filterItem = filterItem;
	}

	public InstallNodeProxy getNode()
	{
		return node;
	}

	public void setNode(InstallNodeProxy node)
	{
		this.node = node;
	}

	public boolean isDisplayable()
	{
		return flags.get(DISPLAYABLE);
	}

	/**
	 * These setters only turn bits on; clearing takes a new set through setAttribute.
	 */
	public void setDisplayable()
	{
		flags.set(DISPLAYABLE);
	}

	public boolean affectsChangeable()
	{
		return flags.get(AFFECTS_CHANGEABLE);
	}

	public void setAffectsChangeable()
	{
		flags.set(AFFECTS_CHANGEABLE);
	}

	public boolean affectsSelected()
	{
		return flags.get(AFFECTS_SELECTED);
	}

	public void setAffectsSelected()
	{
		flags.set(AFFECTS_SELECTED);
	}

	public boolean affectsDisplayable()
	{
		return flags.get(AFFECTS_DISPLAYABLE);
	}

	public void setAffectsDisplayable()
	{
		flags.set(AFFECTS_DISPLAYABLE);
	}
}
