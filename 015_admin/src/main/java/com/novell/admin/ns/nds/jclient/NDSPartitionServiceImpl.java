package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaInfo;
import com.novell.admin.ns.nds.NDSReplicaOperationStatus;
import com.novell.admin.ns.nds.NDSReplicaState;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCPartitionInfo;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReplicapointerValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * Partition and replica operations for one tree, all sent through the directory client of the
 * given namespace. Each call opens its own context and frees it before returning, even when the
 * call fails.
 */
public class NDSPartitionServiceImpl implements NDSPartitionService {
    //set after a replica change so that the next replica read uses write access
    static private boolean OneTimeForceMaster=false;
    /**
     * Holds an entry name with its last successful and last attempted sync times, as plain ints.
     */
    private class NDSPartitionSyncInfo{
        private String setEntryName;
        private int lastSuccessfulSyncTime;
        private int lastAttemptedSyncTime;
        int getLastAttempetedSyncTime() {
            return lastAttemptedSyncTime;
        }
        void setLastAttempetedSyncTime(int lastAttempetedSyncTime) {
            this.lastAttemptedSyncTime = lastAttempetedSyncTime;
        }
        int getLastSuccessfulSyncTime() {
            return lastSuccessfulSyncTime;
        }
        void setLastSuccessfulSyncTime(int lastSuccessfulSyncTime) {
            this.lastSuccessfulSyncTime = lastSuccessfulSyncTime;
        }
        String getEntryName() {
            return setEntryName;
        }
        void setEntryName(String setEntryName) {
            this.setEntryName = setEntryName;
        }
        NDSPartitionSyncInfo(String entryName,int successTime,int attemptedTime) throws SPIException{
            this.setEntryName=entryName;
            this.lastSuccessfulSyncTime = successTime;
            this.lastAttemptedSyncTime = attemptedTime;
        }
    }
    private String tree;
    private NDSNamespaceImpl myNS;
    private Thread partitionOperationT = null;
    
    public NDSPartitionServiceImpl(NDSNamespaceImpl ns, String tree){
        this.tree = tree;
        this.myNS = ns;
    }

    /**
     * Creates a partition with the identified entry as its root
     * 
     * @param entry the entry which is to be the root of the new partition
     * @return the status of the partition operation
     */
    @Override
    public OperationStatus createPartition(ObjectEntry entry)
            throws SPIException {
        // The entry is passed on in the form getUnrootedName gives, even though the local name
        // says otherwise.
        String rootedDN = myNS.getUnrootedName(entry);
        Thread createPartitionT = new NDSCreatePartitionThread(myNS, tree, rootedDN);
        // The partition work runs on its own thread, so this method returns at once. The thread
        // runs one step below normal priority and is a daemon, so it never keeps the VM alive.
        // Progress is read from the returned status object, which holds the thread.
        createPartitionT.setPriority(Thread.NORM_PRIORITY - 1);
        createPartitionT.setDaemon(true);
        createPartitionT.start();
        return new NDSPartitionOperationStatus(entry, this.tree, this.myNS,
                createPartitionT);
    }

    /**
     * Called to remove an existing partition.
     * 
     * @param entry the entry corresponding to the partition to be removed
     * @return the status of the partition operation
     */
    @Override
    public OperationStatus mergePartition(ObjectEntry entry) throws SPIException {
        String rootedDN = myNS.getUnrootedName(entry);
        // Runs the same way as createPartition: a background daemon thread at reduced priority,
        // tracked through the returned status.
        Thread mergePartitionT = new NDSMergePartitionThread(myNS, tree, rootedDN);
        mergePartitionT.setPriority(Thread.NORM_PRIORITY - 1);
        mergePartitionT.setDaemon(true);
        mergePartitionT.start();
        return new NDSPartitionOperationStatus(entry, this.tree, this.myNS,
                mergePartitionT);
    }

    /**
     * Called to stop a partition operation
     * 
     * @param entry the entry corresponding to the partition being operated on
     */
    @Override
    public void abortPartitionOperation(ObjectEntry entry) throws SPIException {
        JCContext ctx = null;
        try {
            // Context mode 8 is the same mode the replica-changing calls use.
            ctx = myNS.getContext(entry,8);
            JClient.abortPartitionOperation(ctx,0);
        } catch (Exception e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    /**
     * Called to return information about the partition partitionRoot
     *  
     *  @param entry representing the partition root of the partition for which 
     *  information is to be returned
     *  @return the partition information
     */
    @Override
    public NDSPartitionInfo getPartitionInfo(ObjectEntry entry)
            throws SPIException {
        Date partitionCreationTime = null;
        Date masterReplicaSyncTime = null;
        Vector childReplicas = new Vector();
        NDSReplicaSyncInfo syncInfo;
        JCContext ctx = null;
        try {
            // Starts as the current time and is overwritten only by a status record whose flags
            // equal 2. If no such record exists, the partition is reported as created now.
            partitionCreationTime = new Date();
            String masterServerName = null;
            ctx = myNS.getContext(entry, 2);
            JCPartitionInfo partInfo = JClient.getPartitionInfo(ctx, myNS
                    .getUnrootedName(entry));
            String attrs[] = { "Partition Status" };
            JCReadFilter rf = new JCReadFilter(false, new JCTimestamp(), attrs);
            JCValue objs[] = JClient.readEntry(ctx,
                    1L, rf);
            // Each "Partition Status" value is an octet string parsed into an NDSReplicaSyncInfo.
            // A value that fails to cast or parse is logged and skipped. The continue keeps the
            // last good record from being read again.
            for (int i = 0; i < objs.length; i++) {
                try {
                    byte[] remoteInfo = ((JCOctetstringValue) (Object) objs[i])
                            .getOctets();
                    syncInfo = new NDSReplicaSyncInfo(remoteInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                if (syncInfo != null) {
                    if ((syncInfo.getStatusFlags() == 2)) {
                        // Sync times arrive in seconds, while Date wants milliseconds. For
                        // example, 1000 seconds becomes 1,000,000 ms.
                        partitionCreationTime.setTime(syncInfo.getLastSyncTime() * 1000L);
                        masterServerName = syncInfo.getEntryName();
                    } else if (syncInfo.getStatusFlags() == 0
                            && syncInfo.getReplicaNumber() == 0) {
                        masterReplicaSyncTime = new Date(syncInfo.getLastSyncTime() * 1000L);
                    }
                }
            }
            // When no record has flags 0 and replica number 0, the master sync time falls back to
            // a separate copy of the creation time.
            if (masterReplicaSyncTime == null) {
                masterReplicaSyncTime = new Date(partitionCreationTime.getTime());
            }
            // This check runs only after the status attribute has been read. A null partition info
            // still yields null rather than an exception.
            if (partInfo == null)
                return null;
            // Passing a null partition makes this read take the forced-master path, which also
            // consumes OneTimeForceMaster.
            JCValue replicas[] = getReplicaValues(entry, null);
            JCReplicapointerValue rp;
            for (int i = 0; i < replicas.length; i++) {
                rp = (JCReplicapointerValue) (Object) replicas[i];
                ObjectEntry server = myNS.getObjectEntry(entry.getRoot(), rp
                        .getServerDN());
                childReplicas.addElement(constructNDSReplicaInfo(entry, server,
						null));
                // replica type 0 is the master
                if ((rp.getReplicaType() & 0xffff) == 0) {
                    // A type-0 replica pointer overrides any name taken from the status records,
                    // because this loop runs after that one.
                    masterServerName = rp.getServerDN();
                }
            }
            String pr = myNS.getUnrootedName(entry);
            // An empty unrooted name means the entry is the tree root, so the root's own name is
            // used in its place.
            if (pr.equals("")){pr = entry.getRoot().getName();}
            
            NDSPartitionInfo res = new NDSPartitionInfo(pr, ctx.getServerName(),
                    masterServerName, partitionCreationTime,masterReplicaSyncTime, childReplicas);
            return res;

        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    /**
     * Returns the list of servers holding replicas of the partition identified
     * by the provided partitionRoot
     * 
     * @param entryInContainer the topmost container entry in the subtree
     * @param partitionRoot
     *            the partition of interest
     * @return a list of the replicas
     */
    @Override
    public Replica[] getPartitionReplicaList(ObjectEntry entryInContainer,
            String partitionRoot) throws SPIException {
        Vector replicaList = new Vector();
        JCValue replicas[] = null;
        try {
            replicas = getReplicaValues(entryInContainer,partitionRoot);
            JCReplicapointerValue rp;
            int rpType;
            int rFlags;
            for (int i = 0; i < replicas.length; i++) {
                rp = (JCReplicapointerValue) (Object) replicas[i];
                ObjectEntry server = myNS.getObjectEntry(entryInContainer
                        .getRoot(), rp.getServerDN());
                rpType = rp.getReplicaType();
                // the low 16 bits hold the type, the high 16 bits the state
                rFlags = rpType & ~0xffff;
                replicaList.addElement(new NDSReplica(entryInContainer, server,
                        NDSReplicaType.getNDSReplicaType( rpType
                                & 0xffff),
                                NDSReplicaState.getNDSReplicaState(rFlags >>> 16)));
            }

        } catch (Exception e) {
            throw myNS.resolveSPIException(e, "");
        }
        Replica[] ret = new Replica[replicaList.size()];
        replicaList.copyInto(ret);
        return ret;
    }

    /**
     * Returns the list of replicas for root on the server directed to by the provided
     * entry 
     * 
     * @param entryForServer the entry representing the server whose replicas are listed
     * @param rootOfPartition an entry representing the root of the partition
     * @return a list of the replica information
     */
    public NDSReplicaInfo[] getDirectedPartitionReplicaList(
            ObjectEntry entryForServer, ObjectEntry rootOfPartition) throws SPIException {
        try {
            NDSReplicaInfo repInfo;
            // The replica list is read from the server entry, impersonating the partition root.
            // Each element is then expanded into full replica info.
            Replica[] replicaList = getPartitionReplicaList(entryForServer, myNS.getUnrootedName(rootOfPartition));
            NDSReplicaInfo[] resArray = new NDSReplicaInfo[replicaList.length];
            for (int i = 0; i < replicaList.length; i++) {
                repInfo = constructNDSReplicaInfo(replicaList[i].getPartition(), replicaList[i].getStoredOnServer(), 
                		rootOfPartition);
                resArray[i] = repInfo;
            }
            return resArray;
        } catch (Exception e) {
            throw myNS.resolveSPIException(e, "");
        }
    }

    /**
     * Called to receive updates from the master replica.
     */
    public void receiveUpdates(ObjectEntry partition,
            String servers) throws SPIException {
        // NOT IMPLEMENTED INTERNALLY
    }

    /**
     * provides an entry point to force modified attribute values out to
     * replica.
     */
    public void sendUpdates(ObjectEntry partition,
            String servers) throws SPIException {
    // NOT IMPLEMENTED INTERNALLY
    }

    /**
     * Called to begin the synchronization process immediately for a replica on
     * the server, instead of waiting the normal synchronization interval.
     */
    public void syncReplica(ObjectEntry partition, String servers) throws SPIException {
        // NOT IMPLEMENTED INTERNALLY
    }

    /**
     * Returns the list of partitions from the server referenced by the provided entry.
     *  
     * @param entryForServer the entry representing the server whose replicas
     * are listed
     * @return a list of the replicas
     */
    @Override
    public Replica[] getServerPartitionList(ObjectEntry entryForServer)
            throws SPIException {
        JCContext ctx = null;
        Vector replicaList = new Vector();
        JCPartitionInfo[] parts = null;
        JCContext ctx1 = null;
        try {
            // The server entry is resolved again by name from the tree root. Every replica in the
            // result is recorded as stored on that server.
            ObjectEntry partRoot = myNS.getObjectEntry(entryForServer.getRoot(),
                    myNS.getUnrootedName(entryForServer));
            ctx1 = myNS.getContext(entryForServer,2);
            // The query runs on a duplicate, so the connect below does not change ctx1. Both
            // contexts are freed in the finally block.
            ctx = ctx1.duplicate();

            String attrs[] = { "Network Address" };
            JCReadFilter rf = new JCReadFilter(false, new JCTimestamp(), attrs);
            JCValue objs[] = JClient.readEntry(ctx,
                    1L, rf);
            JCNetaddressValue nov;
            // Every value is cast to a network address. If no address has type 9, the duplicate
            // keeps its original connection.
            for (int i = 0; i < objs.length; i++) {
                nov = (JCNetaddressValue) objs[i];
                // connect through the first address of type 9
                if (9 == nov.getAddress().getType()) {
                    ctx.connect(0L, nov.getAddress());
                    break;
                }
            }
            parts = JClient.listPartitions(ctx,
                    1L, myNS.getUnrootedName(entryForServer));

            for (int i = 0; i < parts.length; i++) {
                ObjectEntry partRootForPart;
                // An empty partition DN denotes the tree root.
                if (parts[i].getPartitionDN().equals("")){
                    partRootForPart = entryForServer.getRoot();
                } else {
                    partRootForPart = myNS.getObjectEntry(entryForServer.getRoot(), parts[i].getPartitionDN());
                }
    
               
                // Only the low 16 bits of the replica type are kept. The state comes from a
                // separate field, unlike the packed value in getPartitionReplicaList.
                replicaList.addElement(new NDSReplica(partRootForPart,partRoot, NDSReplicaType
                        .getNDSReplicaType( parts[i]
                                        .getReplicaType()
                                        & 0xffff),
                        NDSReplicaState.getNDSReplicaState(parts[i].getReplicaState())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null) {
                ctx.free();
            }
            if (ctx1 != null) {
                ctx1.free();
            }
        }
        Replica[] ret = new Replica[replicaList.size()];
        replicaList.copyInto(ret);
        return ret;
    }

    /**
     * Returns the number of replicas (partitions) on a server referenced by the provided entry
     * 
     * @param entryForServer the entry representing the server
     * @return the number of replicas (partitions)
     */
    @Override
    public int getNumberOfReplicasOnServer(ObjectEntry entryForServer)
            throws SPIException {
        String serverDN = myNS.getUnrootedName(entryForServer);
        JCContext ctx = null;
        try {
            ctx = myNS.getContext(entryForServer,2);
            JCPartitionInfo[] parts = JClient.listPartitions(ctx,
                    1L, myNS.getUnrootedName(entryForServer));
            return parts.length;
        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    /**
     * Returns the DN of the root of the partition to which the object referenced
     * by the entry belongs.
     * 
     * @param entry the entry
     * @return the DN of the partition root
     */
    @Override
    public String getPartitionRoot(ObjectEntry entry) throws SPIException {
        JCContext ctx = null;
        String part=null;
        try {
            ctx = myNS.getContext(entry,2);
            // An empty root DN is mapped to the tree root name. If the entry info has no partition
            // root field, this method returns null.
            part = JClient.getEntryInfo(ctx,16384).getPartitionRootDN().toString();
            if (part.equals("")) part = entry.getRoot().getName();
            } catch (JCException jce) {
                throw myNS.resolveSPIException(jce, "");
            } catch (JCEntryInfoEmptyFieldException iefe) {
                // no partition root available, null is returned
            } finally {
                if (ctx != null) {
                    ctx.free();
                }
            }
    return part;    
    }

    /**
     * Called to determine if the referenced entry/object is a partition
     * 
     * @param entry the entry to be tested
     * @return true if the referenced object is a partition
     */
    public boolean isPartition(ObjectEntry entry) throws SPIException {
        JCContext ctx = null;
        boolean part = false;
        try {
            ctx = myNS.getContext(entry,2);
            int entryFlags = JClient.getEntryInfo(ctx,4).getEntryFlags();
            // Bit 2 of the entry flags marks a partition root. For example, flags 0x06 gives true
            // and 0x04 gives false.
            part = ((entryFlags & 2) > 0);
        } catch (JCException jce) {
            throw myNS.resolveSPIException(jce, "");
        } catch (JCEntryInfoEmptyFieldException iefe) {
            // no entry flags available, not a partition
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
        return part;
    }

    /**
     * Called to create a new replica of the partition. The type of replica (e.g.
     * Master/RW/RO/SubRef etc.) is specified.
     * 
     * @param partition the partition for which replica copies are to be created
     * @param serverToReceive the server receiving the new replica
     * @param replicaType the type of the new replica
     * @return the status of the replica operation
     * @throws SPIException
     */
    @Override
    public OperationStatus createReplica(ObjectEntry partition,
            String serverToReceive, int replicaType) throws SPIException {
        JCContext ctx = null;
        try {
            ctx = myNS.getContext(partition,8);
            // The change is only requested here. The returned status is built from the constant 1
            // and does not track completion.
            JClient.addReplica(ctx, 1L, serverToReceive,replicaType);
            // the next replica read uses write access
            OneTimeForceMaster = true;
        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null){
                ctx.free();
            }
        }
        return new NDSReplicaOperationStatus(1);
    }

    /**
     * Called to remove a replica of the partition. 
     * 
     * @param partition the partition for which replica copies are to be deleted
     * @param serverToReceive the server holding the replica
     * @return the status of the replica operation
     * @throws SPIException
     */
    @Override
    public OperationStatus deleteReplica(ObjectEntry partition,
            String serverToReceive) throws SPIException {
        JCContext ctx = null;
        try {
            ctx = myNS.getContext(partition,8);
            JClient.removeReplica(ctx, 1L, serverToReceive);
            // see explanation under create replica
            OneTimeForceMaster = true;
        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null){
                ctx.free();
            }
        }
        return new NDSReplicaOperationStatus(1);
    }

    /**
     * Called to change the type of an existing replica. 
     * 
     * @param partition the partition whose replica is changed
     * @param serverToReceive the server holding the replica
     * @param newType the new replica type
     * @return the status of the replica operation
     * @throws SPIException
     */
    @Override
    public OperationStatus changeReplicaType(ObjectEntry partition,
            String serverToReceive, int newType) throws SPIException {
        JCContext ctx = null;
        try {
            ctx = myNS.getContext(partition,8);
            JClient.changeReplicaType(ctx, 1L, serverToReceive, newType);
            // see explanation under create replica
            OneTimeForceMaster = true;
        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null){
                ctx.free();
            }
        }
        return new NDSReplicaOperationStatus(1);
    }

    @Override
    public NDSReplicaInfo getReplicaInfo(NDSReplica partitionAndServer, String dn) throws SPIException {
        return getReplicaInfo(((Replica)partitionAndServer).getPartition(), ((Replica)partitionAndServer).getStoredOnServer());
    }

    @Override
    public NDSReplicaInfo getReplicaInfo(ObjectEntry rootOfPartitionEntry,
            ObjectEntry serverToPartitionEntry) throws SPIException {

        try {
            return constructNDSReplicaInfo(rootOfPartitionEntry, serverToPartitionEntry, null);
        } catch (Exception e) {
            throw myNS.resolveSPIException(e, "");
        }
    }

    public NDSReplicaInfo getReplicaInfo(String rootOfPartitionEntry,
            String serverToPartitionDN) throws SPIException {
        return null;
    }
    
    private NDSReplicaInfo constructNDSReplicaInfo(ObjectEntry rootOfPartitionEntry,ObjectEntry serverToPartitionEntry, ObjectEntry impersonate) throws SPIException {
        NDSReplicaInfo res;
        JCContext ctx = null;
        NDSReplicaSyncInfo syncInfo = null;
        try {
            JCReplicapointerValue pointer = null;
            Vector namedReplicaServerAddresses = new Vector();
            // With an impersonating entry the context always uses mode 2 and leaves
            // OneTimeForceMaster set. Without one, the flag is read and then cleared.
            if (impersonate != null){
                ctx = myNS.getContext(rootOfPartitionEntry,2,impersonate);
            } else {
                ctx = myNS.getContext(rootOfPartitionEntry,OneTimeForceMaster ? 8 : 2);
                OneTimeForceMaster = false;
            }
            JCPartitionInfo partInfo = JClient.getPartitionInfo(ctx, myNS
                    .getUnrootedName(serverToPartitionEntry));
            String attrs[] = { "Partition Status" };
            JCReadFilter rf = new JCReadFilter(false, new JCTimestamp(), attrs);
            JCValue objs[] = JClient.readEntry(ctx,
                    1L, rf);
            byte[] remoteInfo;
            // The loop stops at the status record whose server name matches the requested server.
            // If none matches, syncInfo is left null. A parse failure here
            // aborts the whole call, unlike in getPartitionInfo.
            for (int i = 0; i < objs.length; i++) {
                try {
                    remoteInfo = ((JCOctetstringValue) (Object) objs[i])
                            .getOctets();
                    syncInfo = new NDSReplicaSyncInfo(remoteInfo);
                    if (syncInfo.getServerName() != null && syncInfo.getServerName().equals(myNS.getUnrootedName(serverToPartitionEntry))){
                        break;
                    }
                    syncInfo = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw myNS.resolveSPIException(e, "");
                    }
            }
            JCValue replicas[] = getReplicaValues(rootOfPartitionEntry, myNS.getUnrootedName(serverToPartitionEntry));
            // The pointer lookup follows the same rule: the first matching server wins, otherwise
            // pointer is left null.
            for (int i = 0; i < replicas.length; i++) {
                pointer = (JCReplicapointerValue) (Object) replicas[i];
                if(pointer.getServerDN().equals(myNS.getUnrootedName(serverToPartitionEntry))) {
                    break;
                }
                pointer = null;
            }
            // Null is returned when either attribute has no value for the requested server.
            if (pointer == null || syncInfo == null) return null;
            JCNetworkAddress[] refs = pointer.getReferral().getReferral();
            // Each referral address of the chosen pointer is turned into an address facade, and
            // the original order is kept.
            for (int i = 0; i < refs.length; i++) {
                namedReplicaServerAddresses.addElement(NetAddressFacade.createValueList(refs[i].getType(), refs[i].getAddress())
                        .createFacade());
            }
            ObjectEntry partRootDN;
            // An empty partition DN stands for the tree root, just as in getServerPartitionList.
            if (partInfo.getPartitionDN().equals("")){
               partRootDN = serverToPartitionEntry.getRoot();
            } else {
               partRootDN = myNS.getObjectEntry(serverToPartitionEntry.getRoot(), partInfo.getPartitionDN());
            }
            // The sync time stays in seconds; NDSReplicaInfo scales it to milliseconds.
            res = new NDSReplicaInfo(partRootDN, serverToPartitionEntry, ctx
                    .getServerName(), pointer.getReplicaNumber(),
                    NDSReplicaType.getNDSReplicaType(pointer.getReplicaType() & 0xffff), NDSReplicaState
                            .getNDSReplicaState(partInfo.getReplicaState()),new Date(syncInfo.getLastSyncTime()),
                    namedReplicaServerAddresses, syncInfo.getErrorCode());
            
        } catch (JCException e) {
            throw myNS.resolveSPIException(e, "");
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
        return res;
    }

    /**
     * Resolves the partition DN against the tree root of rootEntry and pairs it with rootEntry as
     * the holding server.
     */
    private NDSReplica constructNDSReplica(JCPartitionInfo pInfo,
            ObjectEntry rootEntry) throws SPIException {
        NDSReplica ret = new NDSReplica(myNS.getObjectEntry(rootEntry.getRoot(),pInfo.getPartitionDN()),
                rootEntry, NDSReplicaType.getNDSReplicaType(pInfo.getReplicaType()),
                NDSReplicaState.getNDSReplicaState(pInfo.getReplicaState()));

        return ret;
    }

    /**
     * Returns the current local time
     * 
     * @param entryForServer the entry representing the server
     * @return the current time
     */
     @Override
     public Date getUTCTime(ObjectEntry entryForServer) throws SPIException {
         // Uses the local clock and never contacts the server. entryForServer is ignored.
         return new Date();
     }

     /*
      * Returns the values of the Replica attribute
      */
 
    private JCValue[] getReplicaValues(ObjectEntry rootedServer, String partition) throws JCException, SPIException{
        JCContext ctx = null;
        try {
            JCValue replicas[];
            String attrs[] = { "Replica" };
            JCReadFilter rf = new JCReadFilter(false, new JCTimestamp(), attrs);
           if (partition != null) {
               ctx = myNS.getContext(rootedServer,2, myNS.getObjectEntry(partition));
           } else {
               ctx = myNS.getContext(rootedServer,OneTimeForceMaster ? 8 : 2);
               OneTimeForceMaster = false;
           }
           replicas = JClient.readEntry(ctx,
                   1L, rf);
            return replicas;
        } finally {
            if (ctx != null){ctx.free();}
        }
    }

}
