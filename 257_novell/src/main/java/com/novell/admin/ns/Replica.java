package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * A replica: a partition stored on a server.
 */
public class Replica {

    private ObjectEntry partition;
    private ObjectEntry storedOnServer;

    public Replica(ObjectEntry partition, ObjectEntry storedOnServer) {
        this.partition = partition;
        this.storedOnServer = storedOnServer;
    }

    /**
     * Report the root object of the partition.
     */
    public ObjectEntry getPartition() {
        return partition;
    }

    /**
     * Report the server the replica is stored on.
     */
    public ObjectEntry getStoredOnServer() {
        return storedOnServer;
    }
}
