/*
 * Carries the console objects a UI agent needs (the shell, property book, page snap-in and
 * directory object) as a TEDAgentInfo subclass; they are fixed at construction and read back
 * through the getters.
 */
package com.novell.application.zenworks.ted.agents;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;

public class TEDUIAgentInfo extends TEDAgentInfo
{
	private Shell shell;
	private PropertyBook propertyBook;
	private PageSnapin pageSnapin;
	private NSObject nsObj;

	/**
	 * No argument is checked, so any of them may be null, and the matching getter then returns
	 * null.
	 */
	public TEDUIAgentInfo(Shell shell, PropertyBook propertyBook, PageSnapin pageSnapin, NSObject nsObj)
	{
		this.shell = shell;
		this.propertyBook = propertyBook;
		this.pageSnapin = pageSnapin;
		this.nsObj = nsObj;
	}

	public Shell getShell()
	{
	  return shell;
	}

	public PropertyBook getPropertyBook()
	{
	  return propertyBook;
	}

	public PageSnapin getPageSnapin()
	{
	  return pageSnapin;
	}

	public NSObject getNSObject()
	{
	  return nsObj;
	}

}
