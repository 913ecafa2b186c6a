package com.novell.application.zenworks.ted.work;

/**
 * Holds status information about a distribution work order.
 */
public class DistributionWorkOrderStatus
	extends WorkOrderStatus
{
	// only our work order has access
	protected DistributionWorkOrderStatus()
	{
	}

	String distributionDN;

	String channelDN;

	long version;
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append
			("\n        distribution -> "+distributionDN);
		buf.append
			("\n        channel      -> "+channelDN);
		buf.append
			("\n        version      -> "+version);
		return buf.toString();
	}
}
