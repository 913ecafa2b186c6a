package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.net.RoutingSlip;

import java.net.InetAddress;

/**
 * Data to pass constructor of
 * {@link com.novell.application.zenworks.ted.work.DistributionWorkOrder}.
 */
public class DistributionWorkOrderInfo extends WorkOrderInfo {

    /** DN of the distribution being distributed by this WorkOrder. */
    public String distributionDN;

    /** Version of the distribution being distributed by this WorkOrder. */
    public long version;

    /** DN of the channel that the distribution is in. */
    public String channelDN;

    /**
     * Constructor.
     *
     * @param domain Domain associated with the WorkOrder
     * @param origDNSName DNS name of node that created this WorkOrder
     * @param origInetAddress InetAddress of node that created this WorkOrder
     * @param origPort Listener port of node that created this WorkOrder
     * @param routingSlip Routing slip to use for delivery.
     * @param priority Delivery priority
     * @param heartBeat node's heartbeat that created this WorkOrder
     * @param at Index into the Destination array of this host.
     * @param distributionDN DN of the distribution
     * @param channelDN DN of the channel that the distribution is in
     * @param version Version of the distribution
     */
    public DistributionWorkOrderInfo(String domain, String origDNSName,
                                     InetAddress origInetAddress,
                                     int origPort, RoutingSlip routingSlip,
                                     int priority, long heartBeat, int at,
                                     String distributionDN, String channelDN,
                                     long version) {
        super(domain, origDNSName, origInetAddress, origPort, routingSlip,
              priority, heartBeat, at);
        this.distributionDN = distributionDN;
        this.version = version;
        this.channelDN = channelDN;
    }
}
