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
        // A WorkOrder takes its domain and origin from the node that makes it, so only the
        // routing slip and the distribution data are kept here.
        super(null, null, null, 0, null, routingSlip, 0, 0, distributionDN, version, channelDN);
        this.distributionDN = distributionDN;
        this.version = version;
        this.channelDN = channelDN;
    }

    /**
     * Constructor for a distributor sending a version to the next node.
     *
     * @see WorkOrderInfo#WorkOrderInfo(String, String, InetAddress, int, String, RoutingSlip, int, int, String, long, String)
     */
    public DistributionWorkOrderInfo(String workingDir, String agentName,
                                     InetAddress destination, int destPort,
                                     String destPortName, RoutingSlip routingSlip,
                                     int versionsToKeep, int platformRestrictions,
                                     String distributionDN, long version,
                                     String channelDN) {
        super(workingDir, agentName, destination, destPort, destPortName,
              routingSlip, versionsToKeep, platformRestrictions,
              distributionDN, version, channelDN);
        this.distributionDN = distributionDN;
        this.version = version;
        this.channelDN = channelDN;
    }
}
