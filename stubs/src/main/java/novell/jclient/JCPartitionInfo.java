// Stand-in for the directory client library (JNI) class novell.jclient.JCPartitionInfo: a partition and the replica a server holds of it.
package novell.jclient;

public class JCPartitionInfo implements java.io.Serializable {
    public int replicaType, replicaState, partitionID;
    public String partitionDN;
    JCPartitionInfo(String partitionDN, int partitionID, int replicaType, int replicaState) {
        this.partitionDN = partitionDN; this.partitionID = partitionID; this.replicaType = replicaType; this.replicaState = replicaState;
    }
    public String getPartitionDN() { return partitionDN; }
    public int getPartitionID() { return partitionID; }
    public int getReplicaType() { return replicaType; }
    public int getReplicaState() { return replicaState; }
}
