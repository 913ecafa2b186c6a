package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The files a group leaves out follow its unselected filter items, entry by entry, even where
 * one item has an empty exclude entry.
 */
class FileGroupFilterTest
{
	@Test
	void emptyExcludeEntryKeepsLaterEntriesOnTheirItems()
	{
		FileGroupFilter f = new FileGroupFilter();
		f.setFilter(new Filter());
		boolean[] selected = {true, false, false};
		for (boolean s : selected)
		{
			FilterItem item = new FilterItem();
			item.setIsSelected(s);
			f.addFilterItem(item);
		}
		f.setExclude("a.nlm,,c.nlm");
		assertArrayEquals(new String[] {"c.nlm"}, f.getExcludeList());
	}
}
