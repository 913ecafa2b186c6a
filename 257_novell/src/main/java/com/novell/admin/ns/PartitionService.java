package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The partitions and replicas of a namespace: list them, split and join partitions, add and
 * remove replicas.
 */
public interface PartitionService {

    /**
     * Make the given container the root of a new partition.
     */
    public OperationStatus createPartition(ObjectEntry entry) throws SPIException;

    /**
     * Join the partition rooted at the given container with its parent partition.
     */
    public OperationStatus mergePartition(ObjectEntry entry) throws SPIException;

    /**
     * Report the name of the root of the partition holding the given object.
     */
    public String getPartitionRoot(ObjectEntry entry) throws SPIException;

    /**
     * Report the replicas of a partition.
     */
    public Replica[] getPartitionReplicaList(ObjectEntry entryInContainer, String partitionRoot) throws SPIException;

    /**
     * Report the replicas stored on a server.
     */
    public Replica[] getServerPartitionList(ObjectEntry server) throws SPIException;

    public OperationStatus createReplica(ObjectEntry partition, String server, int replicaType) throws SPIException;

    public OperationStatus deleteReplica(ObjectEntry partition, String server) throws SPIException;
}
