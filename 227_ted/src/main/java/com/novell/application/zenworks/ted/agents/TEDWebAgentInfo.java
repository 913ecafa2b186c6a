package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.util.TEDDistribution;

/**
 * What the distribution's web agent page hands an agent's web page.
 */
public class TEDWebAgentInfo extends TEDAgentInfo
{
	private TEDDistribution distribution;

	public TEDWebAgentInfo(TEDDistribution distribution)
	{
		this.distribution = distribution;
	}

	public TEDDistribution getDistribution()
	{
		return distribution;
	}
}
