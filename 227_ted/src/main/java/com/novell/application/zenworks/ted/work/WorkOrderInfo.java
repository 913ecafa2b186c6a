package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.net.RoutingSlip;

import java.net.InetAddress;

/**
 The WorkOrderInfo provides the data that goes into a work order.

 @see WorkOrderManager
 */
public class WorkOrderInfo
{
  /**
   * These fields are package-private and are read directly by the WorkOrder constructor, with no
   * copying or checks.
   */
  public String workingDir;
  String agentName;
  InetAddress destination;
  int destPort;
  String destPortName;
  RoutingSlip routingSlip;
  int platformRestrictions;
  /**
   The channel name, used for distribution work.
   */
  String channelName;
  /**
   The distribution version, used for distribution work.
   */
  long distributionVersion;
  /**
   The dn of the distribution.
   */
  String distributionDN;

   /**
   The number of versions to keep.
   */
  int versionsToKeep;
   
  /**
   Ctor without distribution data.
   
   @param workingDir
   The working directory for this work order.
   */
  public WorkOrderInfo(String workingDir, String agentName
    , InetAddress destination, int destPort, String destPortName
    , RoutingSlip rt, int versionsToKeep, int platformRestrictions)
  {
    // Passing a null dn, version 0 and a null channel means the manager's dn and channel matches
    // always skip work orders built this way.
    this(workingDir, agentName, destination, destPort, destPortName
      , rt, versionsToKeep, platformRestrictions, null, 0L, null);
  }


  public WorkOrderInfo(String workingDir, String agentName
    , InetAddress destination, int destPort, String destPortName
    , RoutingSlip rt, int versionsToKeep, int platformRestrictions
    , String distributionDN, long distributionVersion, String channelName)
  {
    this.workingDir = workingDir; 
    this.distributionVersion = distributionVersion;
    this.distributionDN = distributionDN;
    this.channelName = channelName;
    this.agentName = agentName;
    this.destination = destination; 
    this.destPort = destPort; 
    this.destPortName = destPortName;
    this.routingSlip = rt;
    this.versionsToKeep = versionsToKeep;
    this.platformRestrictions = platformRestrictions; 
  }

}


// eof
