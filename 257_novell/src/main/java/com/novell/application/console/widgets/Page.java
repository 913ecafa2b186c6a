/*
 * Holds a page's fixed ID and title along with a modified flag that starts false and changes only
 * through dirty(boolean).
 */
package com.novell.application.console.widgets;

class Page
{
	private boolean isDirty = false;
	private String pageID;
	private String pageTitle;
	
	Page(String pageID, String pageTitle)
	{
		this.pageID = pageID;
		this.pageTitle = pageTitle;
	}
	
	boolean isDirty()
	{
		return this.isDirty;
	}
	
	/**
	 * Sets the flag to the given value, so passing false clears it.
	 */
	void dirty(boolean isDirty)
	{
		this.isDirty = isDirty;
	}
	String getPageID()
	{
		return pageID;
	}
	String getPageTitle()
	{
		return pageTitle;
	}
}
