package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Abstract class for work orders that have to do with distributions.
 */
public abstract class DistributionWorkOrder extends ConfigurationWorkOrder
{
	protected final String distributionDN;

	protected final long distributionVersion;

	protected final String channelName;

	protected final int versionsToKeep;

	static final long serialVersionUID = -5320471056030274726L;

	/**
	 * Constructor.
	 *
	 * @param info The information describing the distribution, its channel
	 *  and how many versions to keep.
	 */
	/** For subclasses' serialization constructors. */
	protected DistributionWorkOrder()
	{
		distributionDN = null;
		distributionVersion = 0;
		channelName = null;
		versionsToKeep = 0;
	}

	protected DistributionWorkOrder(WorkOrderInfo info)
		throws WorkOrderException
	{
		super(info);
		distributionDN = info.distributionDN;
		distributionVersion = info.distributionVersion;
		channelName = info.channelName;
		versionsToKeep = info.versionsToKeep;
	}

	/**
	 * Method to write this work order to a stream for serialization.  A subclass must call this
	 * method in order to properly serialize itself.  Convert the stream to an ObjectOutputStream
	 * if you need to write out any objects.
	 *
	 * @param s The stream to which this work order is written.
	 */
	public void update(OutputStream s)
		throws IOException
	{
		super.update(s);
		ObjectOutputStream oos = new ObjectOutputStream(s);
		oos.writeUTF(distributionDN);
		oos.writeLong(distributionVersion);
		oos.writeUTF(channelName);
		oos.writeInt(versionsToKeep);
		oos.flush();
	}

	public String toString()
	{
		return new StringBuffer()
			.append(getDomain())
			.append("/")
			.append(distributionDN)
			.append(" ")
			.append(distributionVersion)
			.toString();
	}

	public String getDistributionDN()
	{
		return distributionDN;
	}

	public long getDistributionVersion()
	{
		return distributionVersion;
	}

	public String getChannelName()
	{
		return channelName;
	}

	public int getVersionsToKeep()
	{
		return versionsToKeep;
	}

	/**
	 * Gets the ID used to check for uniqueness of distributions.
	 *
	 * @return The ID.
	 */
	public String getUniqueID()
	{
		return new StringBuffer()
			.append(getDomain())
			.append(distributionDN)
			.append(distributionVersion)
			.toString();
	}

	/**
	 * Gets the ID used to check for uniqueness of a work order in the queue.
	 *
	 * @return The ID.
	 */
	public String getQueueID()
	{
		return new StringBuffer()
			.append(super.getQueueID())
			.append(distributionDN)
			.append(distributionVersion)
			.append(channelName)
			.toString();
	}

	/**
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#getTransferFile(String)
	 */
	public File getTransferFile(String domain)
	{
		return TEDUtil
		 .	getDistributionFile
			( workingDir
			, domain
			, distributionDN
			, distributionVersion
			);
	}

	/**
	 * Gets the status of this distribution work order.
	 *
	 * @return The status.
	 */
	public WorkOrderStatus getStatus()
	{
		WorkOrderStatus oldStatus = super.getStatus();

		DistributionWorkOrderStatus newStatus
			= new DistributionWorkOrderStatus();

		newStatus.destination = oldStatus.destination;
		newStatus.sender = oldStatus.sender;
		newStatus.destPort = oldStatus.destPort;
		newStatus.destPortName = oldStatus.destPortName;
		newStatus.heartBeat = oldStatus.heartBeat;
		newStatus.at = oldStatus.at;
		newStatus.of = oldStatus.of;
		newStatus.distributionDN = distributionDN;
		newStatus.channelDN = channelName;
		newStatus.version = distributionVersion;
		return newStatus;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#clone()
	 */
	public Object clone()
	{
		return super.clone();
	}

}
