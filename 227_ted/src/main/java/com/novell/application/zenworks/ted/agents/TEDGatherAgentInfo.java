package com.novell.application.zenworks.ted.agents;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;

import java.io.File;

/**
 * What a distributor hands a gather agent: the latest existing version file, the file of the new
 * version and the distribution object.
 */
public class TEDGatherAgentInfo extends TEDAgentInfo
{
	private File oldFile;
	private File newFile;
	private TEDDistribution distribution;

	public TEDGatherAgentInfo(File oldFile, File newFile, TEDDistribution distribution)
	{
		this.oldFile = oldFile;
		this.newFile = newFile;
		this.distribution = distribution;
	}

	public File getOldFile()
	{
		return oldFile;
	}

	public File getNewFile()
	{
		return newFile;
	}

	public TEDDistribution getDistribution()
	{
		return distribution;
	}

	/**
	 * The distributor that gathers the distribution.
	 */
	public TEDDistributor getDistributor() throws SPIException
	{
		return distribution.getDistributor();
	}
}
