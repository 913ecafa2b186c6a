package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDDistribution;

import java.io.File;

/**
 * What a distributor hands a post-process agent for a subscriber's reply: the version directory,
 * the distribution and the subscriber (null when unknown).
 */
public class TEDPostProcessAgentInfo extends TEDAgentInfo
{
	private File distDir;
	private TEDDistribution dist;
	private ObjectEntry recOE;

	public TEDPostProcessAgentInfo(File distDir, TEDDistribution dist, ObjectEntry recOE)
	{
		this.distDir = distDir;
		this.dist = dist;
		this.recOE = recOE;
	}

	public File getDistributionVersionDirectory()
	{
		return distDir;
	}

	public TEDDistribution getDistribution()
	{
		return dist;
	}

	public ObjectEntry getReceiver()
	{
		return recOE;
	}
}
