package com.novell.application.console.snapin;

import java.io.Serializable;
import java.util.Vector;

/**
 * Tells a namespace how to filter and sort the children it returns: name/type filters, the
 * sort key and order, and whether to search sub-containers too.
 */
public class ResultModifier implements Serializable
{
	private String name;
	private int sortByKey;
	private int sortOrderKey;
	private Vector filters = new Vector();
	private boolean subContainerSearch;
	private int filtered;
	private boolean includeSubClasses;
	private boolean includeAuxClasses;
	private int blockKey;

	public ResultModifier(String name)
	{
		this.name = name;
	}

	public ResultModifier(String name, int sortByKey, int sortOrderKey, ResultModifierFilterEntry filter, boolean subContainerSearch)
	{
		this.name = name;
		this.sortByKey = sortByKey;
		this.sortOrderKey = sortOrderKey;
		if (filter != null)
			filters.addElement(filter);
		this.subContainerSearch = subContainerSearch;
	}

	public String getName()
	{
		return name;
	}

	public int getSortByKey()
	{
		return sortByKey;
	}

	public void setSortByKey(int sortByKey)
	{
		this.sortByKey = sortByKey;
	}

	public int getSortOrderKey()
	{
		return sortOrderKey;
	}

	public void setSortOrderKey(int sortOrderKey)
	{
		this.sortOrderKey = sortOrderKey;
	}

	public ResultModifierFilterEntry[] getFilters()
	{
		ResultModifierFilterEntry[] result = new ResultModifierFilterEntry[filters.size()];
		filters.copyInto(result);
		return result;
	}

	public void addFilter(ResultModifierFilterEntry filter)
	{
		filters.addElement(filter);
	}

	public void clearFilters()
	{
		filters.removeAllElements();
	}

	public boolean isSubContainerSearch()
	{
		return subContainerSearch;
	}

	public void setSubContainerSearch(boolean subContainerSearch)
	{
		this.subContainerSearch = subContainerSearch;
	}

	/** @return the filter state the status bar shows (0 none, 1 filtered, 2 other). */
	public int getFiltered()
	{
		return filtered;
	}

	public void setFiltered(int filtered)
	{
		this.filtered = filtered;
	}

	public boolean getIncludeSubClasses()
	{
		return includeSubClasses;
	}

	public void setIncludeSubClasses(boolean includeSubClasses)
	{
		this.includeSubClasses = includeSubClasses;
	}

	public boolean getIncludeAuxClasses()
	{
		return includeAuxClasses;
	}

	public void setIncludeAuxClasses(boolean includeAuxClasses)
	{
		this.includeAuxClasses = includeAuxClasses;
	}

	/** 1 lets the namespace list the children of types it otherwise blocks. */
	public int getBlockKey()
	{
		return blockKey;
	}

	public void setBlockKey(int blockKey)
	{
		this.blockKey = blockKey;
	}

	/** @return true when the entry passes one of the filters, or when there is none. */
	public boolean passes(ObjectEntry oe)
	{
		if (filters.isEmpty())
			return true;
		for (int i = 0; i < filters.size(); i++)
			if (((ResultModifierFilterEntry) filters.elementAt(i)).passes(oe))
				return true;
		return false;
	}
}
