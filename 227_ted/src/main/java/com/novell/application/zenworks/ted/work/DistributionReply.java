package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * A reply reporting the outcome of a distribution back to its originator.
 */
public class DistributionReply extends WorkOrder
{
	private String distributionDN;
	private long version;
	private String channelName;
	private int message;
	public static final int DISTRIBUTION_SUCCESSFUL = 1;
	public static final int DISTRIBUTION_ERROR = 2;
	public static final int DISTRIBUTION_RESTRICTED = 3;
	public static final int DISTRIBUTION_SHUTDOWN = 4;
	public static final int DISTRIBUTION_TERMINATED = 5;
	
	
	private static final int UNEXPECTED = 1;
	
	public DistributionReply(WorkOrderInfo info, int messageType)
		throws WorkOrderException
	{
		super(info);
		this.channelName = info.channelName;
		this.distributionDN = info.distributionDN;
		this.version = info.distributionVersion;
		message = messageType;
	}
	
 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#processIn(java.io.InputStream, java.io.OutputStream)
	*/
	public void processIn(InputStream inStream, OutputStream outStream)
		throws WorkOrderException
	{
		// don't do anything here, we don't expect any input
	}
	
	public void postProcessIn()
	{
		System.out.println
			(  "Received reply from "
			 + getOriginatingServerAddress()
			 + ": Message = "
			 + message
			);
	}

 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#processOut(java.io.InputStream, java.io.OutputStream)
	*/
	public void processOut(InputStream inStream, OutputStream outStream)
		throws WorkOrderException
	{
		// we do nothing here, we aren't expecting any data out
	}

 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#initProcessIn()
	*/
	public void initProcessIn()
	{
		// we do nothing here, we aren't expecting any data in
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#useProxies()
	 */
	public boolean useProxies()
	{
		return false;
	}

	
 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#getUniqueID()
	*/
	public String getUniqueID()
	{
		return new StringBuffer("DREPLY")
			.append(distributionDN)
			.append(version).toString();
	}


	/**
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#getTransferFile(String)
	 */
	public File getTransferFile(String domain)
	{
		if (workingDir == null) return null;
		return TEDUtil.getDistributionFile
		 (workingDir, domain, distributionDN, version);
	}

	public String getChannelName()
	{
		return channelName;
	}

	public String getDistributionDN()
	{
		return distributionDN;
	}

	public long getVersion()
	{
		return version;
	}
	
	public int getMessage()
	{
		return message;
	}
	
	public String toString()
	{
		return new StringBuffer("Distribution Reply for ")
			.append(distributionDN)
			.append(", ")
			.append(version)
			.append(", message = ")
			.append(message)
			.toString();
	}
	
 /**
	* Writes this work order to a stream for serialization.
	*
	* @param os The stream to which this work order is written.
	*/
	public void update(OutputStream os) throws IOException
	{
		super.update(os);
		ObjectOutputStream oos = new ObjectOutputStream(os);
		oos.writeUTF(distributionDN);
		oos.writeLong(version);
		oos.writeUTF(channelName);
		oos.writeInt(message);
		oos.flush();
	}
}
