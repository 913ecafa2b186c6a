package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Date;

/**
 * This is an interface for eDirectory specific partition operations
 *
 */
public interface NDSPartitionService extends PartitionService
{
	/**
	 * Abort the current operation.
	 *
	 * @param partObjEntry The NS specific object representing the partition.
	 */
	public void abortPartitionOperation(ObjectEntry partObjEntry) throws SPIException;

	/**
	 * Get partition information
	 *
	 * @param partObjEntry The NS specific object representing the partition.
	 */
	public NDSPartitionInfo getPartitionInfo(ObjectEntry partObjEntry) throws SPIException;

	/**
	 * Get number of replicas on the server.
	 *
	 * @param servObjEntry The NS specific object representing the server.
	 */
	public int getNumberOfReplicasOnServer(ObjectEntry servObjEntry) throws SPIException;

	/**
	 * Change the specified replica's type.
	 *
	 * @param partObjEntry The NS specific object representing the partition.
	 *
	 * @param serverObjectName The server on which to change the replica type.
	 *
	 * @param replicaType The new replica type.
	 */
	public OperationStatus changeReplicaType(ObjectEntry partObjEntry,
						String serverObjectName, int replicaType) throws SPIException;

	/**
	 * Get the replica info about replica
	 *
	 * @param replica an instance of a replica we want info about
	 *		
	 * @param serverName the name of the server holding the replica
	 */
	public NDSReplicaInfo getReplicaInfo(NDSReplica replica, String serverName)
		throws SPIException;

	/**
	 * Get the replica info about replica
	 *
	 * @param partObjEntry The NS specific object for the partition the replica belongs to
	 *
	 * @param servObjEntry The NS specific object representing the server on which the replica resides.
	 */
	public NDSReplicaInfo getReplicaInfo(ObjectEntry partObjEntry, ObjectEntry servObjEntry) throws SPIException;

	/**
	 * Get UTC time of server
	 *
	 * @param servObjEntry The NS specific object representing the server.
	 *		
	 * @return System date and time of specified server
	 */
	public Date getUTCTime(ObjectEntry servObjEntry) throws SPIException;
}//end Interface NDSPartitionService
