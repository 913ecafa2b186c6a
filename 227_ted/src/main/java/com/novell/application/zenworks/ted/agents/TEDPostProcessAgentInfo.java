package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.ObjectEntry;

import java.io.File;

/**
 * What a distributor hands a post-process agent for a subscriber's reply: the version directory,
 * the distribution and the subscriber (null when unknown).
 */
public class TEDPostProcessAgentInfo extends TEDAgentInfo
{
	private File distDir;
	private ObjectEntry distOE;
	private ObjectEntry recOE;

	public TEDPostProcessAgentInfo(File distDir, ObjectEntry distOE, ObjectEntry recOE)
	{
		this.distDir = distDir;
		this.distOE = distOE;
		this.recOE = recOE;
	}

	public File getDistributionVersionDirectory()
	{
		return distDir;
	}

	public ObjectEntry getDistribution()
	{
		return distOE;
	}

	public ObjectEntry getReceiver()
	{
		return recOE;
	}
}
