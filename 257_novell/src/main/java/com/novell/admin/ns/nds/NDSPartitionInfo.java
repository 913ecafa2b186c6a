package com.novell.admin.ns.nds;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Facts of a partition: its root, the server they were read from, the master replica, the
 * synchronization times and its replicas (NDSReplicaInfo).
 */
public class NDSPartitionInfo
{
	private String partitionFDN;
	private String serverReadFDN;
	private String masterReplicaFDN;
	private Date lastSuccessfulSyncTime;
	private Date lastAttemptedSyncTime;
	private Vector replicas;

	public NDSPartitionInfo(String partitionFDN, String serverReadFDN, String masterReplicaFDN,
			Date lastSuccessfulSyncTime, Date lastAttemptedSyncTime, Vector replicas)
	{
		this.partitionFDN = partitionFDN;
		this.serverReadFDN = serverReadFDN;
		this.masterReplicaFDN = masterReplicaFDN;
		this.lastSuccessfulSyncTime = lastSuccessfulSyncTime;
		this.lastAttemptedSyncTime = lastAttemptedSyncTime;
		this.replicas = (replicas == null) ? new Vector() : replicas;
	}

	public String getPartitionFDN()
	{
		return partitionFDN;
	}

	public String getServerReadFDN()
	{
		return serverReadFDN;
	}

	public String getMasterReplicaFDN()
	{
		return masterReplicaFDN;
	}

	public Date getLastSuccessfulSyncTime()
	{
		return lastSuccessfulSyncTime;
	}

	public Date getLastAttemptedSyncTime()
	{
		return lastAttemptedSyncTime;
	}

	/**
	 * Report the replicas of the partition (NDSReplicaInfo).
	 */
	public Vector getReplicas()
	{
		return replicas;
	}

	/**
	 * Report the number of replicas, subordinate references not counted.
	 */
	public int getNumOfReplicas()
	{
		return replicas.size() - getNumOfSubRefs();
	}

	/**
	 * Report the number of subordinate references.
	 */
	public int getNumOfSubRefs()
	{
		int n = 0;
		for (Enumeration e = replicas.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof NDSReplica && ((NDSReplica)o).getReplicaType() == NDSReplicaType.SUBREF)
				n++;
		}
		return n;
	}
}
