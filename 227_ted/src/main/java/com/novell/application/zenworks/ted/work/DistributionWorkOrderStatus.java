/*
 * Adds a distribution's DN, channel and version to the base work order status.
 * DistributionWorkOrder.getStatus fills these fields through package access, and toString and
 * toXML both build on the base output.
 */
package com.novell.application.zenworks.ted.work;

import org.jdom.Element;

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

	public Element toXML(boolean incoming)
	{
		// Version is always written, but each DN element is added only when its field is set, so a
		// status that was never filled omits them.
		Element status = super.toXML(incoming).addContent(new Element("Version").setText(String.valueOf(version)));
		if (distributionDN != null)
			status.addContent(new Element("DistributionDN").setText(distributionDN));
		if (channelDN != null)
			status.addContent(new Element("ChannelDN").setText(channelDN));
		return status;
	}
}
