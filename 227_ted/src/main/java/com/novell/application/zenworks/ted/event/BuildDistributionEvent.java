/*
 * Event that asks for a distribution to be built; it holds the TEDDistribution and names it in
 * toString.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.util.TEDDistribution;

public class BuildDistributionEvent implements ZenEvent
{
	private TEDDistribution distribution;

	public BuildDistributionEvent ( TEDDistribution distribution)
	{
		this.distribution = distribution;
	}

	/**
	 * Reads the full name through the distribution's object entry on each call, so a null
	 * distribution fails here.
	 */
	public String toString()
	{
		return "Build distribution for " + 
		        distribution.getObjectEntry().getFullName();
	}

	public TEDDistribution getDistribution()
	{
		return this.distribution;
	}
}
