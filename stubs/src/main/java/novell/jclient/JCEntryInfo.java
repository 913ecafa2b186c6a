// Stand-in for the directory client library (JNI) class novell.jclient.JCEntryInfo: information on one entry (see JClient.getEntryInfo).
package novell.jclient;

import java.util.Date;

public class JCEntryInfo implements java.io.Serializable {
    String baseClass, dereferencedBaseClass, entryDN, entryRDN, partitionRootDN, federationBoundary = "";
    int entryFlags, subordinateCount, entryID;
    long modificationTime;

    /**
     * These getters never throw JCEntryInfoEmptyFieldException and return every field whether or
     * not the call asked for it, whereas the library throws that exception for a field that was
     * not requested.
     */
    public String getBaseClass() throws JCEntryInfoEmptyFieldException { return baseClass; }
    public String getDereferencedBaseClass() throws JCEntryInfoEmptyFieldException { return dereferencedBaseClass; }
    public StringBuffer getEntryDN() throws JCEntryInfoEmptyFieldException { return new StringBuffer(entryDN); }
    public StringBuffer getEntryRDN() throws JCEntryInfoEmptyFieldException { return new StringBuffer(entryRDN); }
    public StringBuffer getPartitionRootDN() throws JCEntryInfoEmptyFieldException { return new StringBuffer(partitionRootDN); }
    public StringBuffer getFederationBoundary() throws JCEntryInfoEmptyFieldException { return new StringBuffer(federationBoundary); }
    /** 1 alias, 2 partition root, 4 container. */
    public int getEntryFlags() throws JCEntryInfoEmptyFieldException { return entryFlags; }
    public int getSubordinateCount() throws JCEntryInfoEmptyFieldException { return subordinateCount; }
    public int getEntryID() throws JCEntryInfoEmptyFieldException { return entryID; }
    String parentDN;
    int replicaType = -1, replicaState;
    public StringBuffer getParentDN() throws JCEntryInfoEmptyFieldException { return new StringBuffer(parentDN); }
    /** The type and state of the replica of the entry's partition on the connected server (-1: none). */
    public int getReplicaType() throws JCEntryInfoEmptyFieldException { return replicaType; }
    public int getReplicaState() throws JCEntryInfoEmptyFieldException { return replicaState; }
    public Date getModificationTime() throws JCEntryInfoEmptyFieldException { return new Date(modificationTime * 1000); }
}
