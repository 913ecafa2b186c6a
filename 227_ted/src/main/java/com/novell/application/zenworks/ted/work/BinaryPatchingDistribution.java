package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The patching distribution as the agents' getWorkOrder makes it: a binary patch against the
 * subscriber's previous version when it has one, the whole distribution file otherwise.
 */
public class BinaryPatchingDistribution extends PatchingDistribution
{
	private boolean deleteBeforeReceive;
	private long size;

	/**
	 * @param info the distribution, version, channel and destination
	 * @param deleteBeforeReceive true to delete a partly received file before receiving again
	 * @param versions how many versions the subscriber keeps
	 * @throws WorkOrderException when the distribution file does not exist
	 */
	public BinaryPatchingDistribution(DistributionWorkOrderInfo info, boolean deleteBeforeReceive, int versions)
		throws WorkOrderException
	{
		super(withVersions(info, versions), null);
		this.deleteBeforeReceive = deleteBeforeReceive;
		size = getTransferFile(getDomain()).length();
	}

	private static WorkOrderInfo withVersions(DistributionWorkOrderInfo info, int versions)
	{
		info.versionsToKeep = versions;
		return info;
	}

	public void initProcessIn() throws IOException
	{
		File distFile = getTransferFile(getDomain());
		distFile.getParentFile().mkdirs();
		if (deleteBeforeReceive && distFile.exists() && distFile.length() != size)
		{
			TEDUtil.devTrace("Deleting partial distribution file " + distFile);
			distFile.delete();
		}
		super.initProcessIn();
	}

	public void update(OutputStream os) throws IOException
	{
		super.update(os);
		ObjectOutputStream oos = new ObjectOutputStream(os);
		oos.writeBoolean(deleteBeforeReceive);
		oos.flush();
	}
}
