/*
 * Carries the console shell, property book, page snap-in and distribution from the agent page to
 * an agent's panel, which reads them through the getters; the fields are set once in the
 * constructor and have no setters, so each panel sees the same four objects for its whole life.
 */
package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.zenworks.ted.util.TEDDistribution;

/**
 * What the distribution's agent page hands an agent's console panel.
 */
public class TEDC1UIAgentInfo extends TEDAgentInfo
{
	private Shell shell;
	private PropertyBook propertyBook;
	private PageSnapin pageSnapin;
	private TEDDistribution distribution;

	public TEDC1UIAgentInfo(Shell shell, PropertyBook propertyBook, PageSnapin pageSnapin, TEDDistribution distribution)
	{
		this.shell = shell;
		this.propertyBook = propertyBook;
		this.pageSnapin = pageSnapin;
		this.distribution = distribution;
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

	public TEDDistribution getDistribution()
	{
		return distribution;
	}
}
