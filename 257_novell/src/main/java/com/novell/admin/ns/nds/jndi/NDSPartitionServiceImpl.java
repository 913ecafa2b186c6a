/*
 * Manages partitions and replicas by reading and rewriting the Replica attribute of entries
 * through one directory context. Each public method turns console entries into unrooted names
 * through the namespace. It then reads replica pointers with readReplicas, find and pointer,
 * writes changes with modify, and wraps naming failures in the namespace's SPIException. An entry
 * is a partition root when its Replica attribute has at least one value; the empty name counts as
 * the tree root. Server names match without regard to case, and replica state is reported as ON.
 */
package com.novell.admin.ns.nds.jndi;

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
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsReplicaPointer;
import com.novell.service.nds.naming.NdsNameClassPair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Partitions and replicas through the JNDI provider. A partition root is an entry that holds a
 * "Replica" attribute, one Replica Pointer value per replica (type 0 is the master, 3 a
 * subordinate reference). Splitting a partition gives the container the replicas of its parent
 * partition; joining takes them away again. The directory applies each change at once, so the
 * operations report that they have finished.
 */
final class NDSPartitionServiceImpl implements NDSPartitionService
{
	private static final String REPLICA = "Replica";
	private static final int FINISHED = 1;

	private DirContext ctx;
	private NDSNamespaceImpl namespace;

	NDSPartitionServiceImpl(DirContext ctx, NDSNamespaceImpl namespace)
	{
		this.ctx = ctx;
		this.namespace = namespace;
	}

	public OperationStatus createPartition(ObjectEntry entry) throws SPIException
	{
		String name = namespace.getUnrootedName(entry);
		if (isPartitionRoot(name))
			throw namespace.resolveSPIException(new NamingException(name + " is a partition root"), "");
		// The new partition starts with the replica set of the partition that held it, found by
		// walking up from the parent; if that root has no Replica values, readReplicas gives null
		// and copy yields an empty attribute.
		Attribute parentReplicas = readReplicas(getPartitionRoot(entry.getParent()));
		modify(name, DirContext.ADD_ATTRIBUTE, copy(parentReplicas));
		return new NDSReplicaOperationStatus(FINISHED);
	}

	public OperationStatus mergePartition(ObjectEntry entry) throws SPIException
	{
		String name = namespace.getUnrootedName(entry);
		// The tree root (empty name) can't be merged away, nor can an entry without replicas;
		// removing the whole attribute makes the container a plain member of its parent's
		// partition again.
		if (name.length() == 0 || !isPartitionRoot(name))
			throw namespace.resolveSPIException(new NamingException(name + " is no child partition"), "");
		modify(name, DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(REPLICA));
		return new NDSReplicaOperationStatus(FINISHED);
	}

	public void abortPartitionOperation(ObjectEntry partObjEntry) throws SPIException
	{
		// every operation has finished when it returns, so there is nothing to abort
	}

	/**
	 * Report the unrooted name of the partition root holding the entry ("" for the tree root).
	 */
	public String getPartitionRoot(ObjectEntry entry) throws SPIException
	{
		// Walks from the entry toward the root through getParent, reading each ancestor's
		// attributes. Example: for entry "U.B.A" where only "A" holds replicas, "U.B.A" and "B.A"
		// are passed over and "A" is returned.
		for (ObjectEntry e = entry; e != null; e = e.getParent()) {
			String name = namespace.getUnrootedName(e);
			if (name.length() == 0 || isPartitionRoot(name))
				return name;
		}
		// Reached when the chain ends without meeting a root, including for a null entry; treated
		// as the tree root.
		return "";
	}

	public Replica[] getPartitionReplicaList(ObjectEntry entryInContainer, String partitionRoot) throws SPIException
	{
		// A null partitionRoot means the partition is located from the entry; otherwise the given
		// name is used as it stands.
		String root = (partitionRoot == null) ? getPartitionRoot(entryInContainer) : partitionRoot;
		ObjectEntry partition = namespace.getObjectEntry(entryInContainer.getRoot(), root);
		Vector v = new Vector();
		Attribute replicas = readReplicas(root);
		// A name without Replica values yields an empty array rather than an error.
		for (int i = 0; replicas != null && i < replicas.size(); i++)
			v.addElement(toReplica(partition, pointer(replicas, i)));
		Replica[] r = new Replica[v.size()];
		v.copyInto(r);
		return r;
	}

	public Replica[] getServerPartitionList(ObjectEntry server) throws SPIException
	{
		Vector v = new Vector();
		String serverName = namespace.getUnrootedName(server);
		Vector roots = new Vector();
		// Walks every container from the tree root to find all partition roots, then scans each
		// one's replica list for this server, so the cost grows with the size of the tree.
		collectPartitionRoots("", roots);
		for (Enumeration e = roots.elements(); e.hasMoreElements();) {
			String root = (String)e.nextElement();
			Attribute replicas = readReplicas(root);
			for (int i = 0; replicas != null && i < replicas.size(); i++) {
				NdsReplicaPointer rp = pointer(replicas, i);
				// Matching ignores case, so "SRV1" and "srv1" count as the same server.
				if (rp.getServerName().equalsIgnoreCase(serverName))
					v.addElement(toReplica(namespace.getObjectEntry(server.getRoot(), root), rp));
			}
		}
		Replica[] r = new Replica[v.size()];
		v.copyInto(r);
		return r;
	}

	public int getNumberOfReplicasOnServer(ObjectEntry servObjEntry) throws SPIException
	{
		return getServerPartitionList(servObjEntry).length;
	}

	public OperationStatus createReplica(ObjectEntry partition, String server, int replicaType) throws SPIException
	{
		String root = namespace.getUnrootedName(partition);
		Attribute replicas = readReplicas(root);
		if (replicas == null)
			throw namespace.resolveSPIException(new NamingException(root + " is no partition root"), "");
		int number = 0;
		for (int i = 0; i < replicas.size(); i++) {
			NdsReplicaPointer rp = pointer(replicas, i);
			if (rp.getServerName().equalsIgnoreCase(server))
				throw namespace.resolveSPIException(new NamingException(server + " holds a replica already"), "");
			// The new number is one past the highest in use, not the count: with numbers 0, 1 and
			// 4 present the new replica gets 5.
			number = Math.max(number, rp.getReplicaNumber() + 1);
		}
		Attribute add = new BasicAttribute(REPLICA);
		// The pointer carries no address hints; only server, type and number are set.
		add.add(new NdsReplicaPointer(server, replicaType, number, new NdsNetAddress[0]));
		modify(root, DirContext.ADD_ATTRIBUTE, add);
		return new NDSReplicaOperationStatus(FINISHED);
	}

	public OperationStatus deleteReplica(ObjectEntry partition, String server) throws SPIException
	{
		String root = namespace.getUnrootedName(partition);
		NdsReplicaPointer rp = find(root, server);
		// A master stays; making another replica master through changeReplicaType demotes this one
		// to read/write, after which it can be removed.
		if (rp.getReplicaType() == NDSReplicaType.TYPE_MASTER)
			throw namespace.resolveSPIException(new NamingException("the master replica can't be removed"), "");
		Attribute remove = new BasicAttribute(REPLICA);
		// Removing the exact pointer value read back deletes only that one value of the
		// multi-valued attribute.
		remove.add(rp);
		modify(root, DirContext.REMOVE_ATTRIBUTE, remove);
		return new NDSReplicaOperationStatus(FINISHED);
	}

	/**
	 * Give a replica another type. Making a replica the master turns the old master into a
	 * read/write replica.
	 */
	public OperationStatus changeReplicaType(ObjectEntry partObjEntry, String serverObjectName, int replicaType)
			throws SPIException
	{
		String root = namespace.getUnrootedName(partObjEntry);
		NdsReplicaPointer old = find(root, serverObjectName);
		Attribute remove = new BasicAttribute(REPLICA);
		Attribute add = new BasicAttribute(REPLICA);
		remove.add(old);
		// The replacement keeps server, number and address hints and changes only the type.
		add.add(new NdsReplicaPointer(old.getServerName(), replicaType, old.getReplicaNumber(), old.getReplicaAddressHint()));
		if (replicaType == NDSReplicaType.TYPE_MASTER) {
			Attribute replicas = readReplicas(root);
			for (int i = 0; i < replicas.size(); i++) {
				NdsReplicaPointer rp = pointer(replicas, i);
				// Any other master is demoted to read/write in the same pair of changes, so
				// afterwards the chosen server is the partition's only master.
				if (rp.getReplicaType() == NDSReplicaType.TYPE_MASTER && !rp.getServerName().equalsIgnoreCase(old.getServerName())) {
					remove.add(rp);
					add.add(new NdsReplicaPointer(rp.getServerName(), NDSReplicaType.TYPE_RW, rp.getReplicaNumber(),
							rp.getReplicaAddressHint()));
				}
			}
		}
		// Removal and addition are separate calls in this order; an exception from the add arrives
		// after the old pointers are already removed.
		modify(root, DirContext.REMOVE_ATTRIBUTE, remove);
		modify(root, DirContext.ADD_ATTRIBUTE, add);
		return new NDSReplicaOperationStatus(FINISHED);
	}

	public NDSPartitionInfo getPartitionInfo(ObjectEntry partObjEntry) throws SPIException
	{
		String root = namespace.getUnrootedName(partObjEntry);
		Attribute replicas = readReplicas(root);
		// Null, not an exception, for an entry that is not a partition root.
		if (replicas == null)
			return null;
		Vector infos = new Vector();
		String master = null;
		String readFrom = null;
		for (int i = 0; i < replicas.size(); i++) {
			NdsReplicaPointer rp = pointer(replicas, i);
			infos.addElement(toReplicaInfo(partObjEntry, rp));
			if (rp.getReplicaType() == NDSReplicaType.TYPE_MASTER)
				master = rp.getServerName();
			// The first pointer in attribute order is reported as the server read from.
			if (readFrom == null)
				readFrom = rp.getServerName();
		}
		Date now = new Date();
		// The tree root has an empty unrooted name, so its root entry's name is shown instead;
		// both time fields get the current time.
		return new NDSPartitionInfo(root.length() == 0 ? partObjEntry.getRoot().getName() : root, readFrom, master,
				now, now, infos);
	}

	public NDSReplicaInfo getReplicaInfo(NDSReplica replica, String serverName) throws SPIException
	{
		String server = (serverName != null) ? serverName : namespace.getUnrootedName(replica.getStoredOnServer());
		ObjectEntry partition = replica.getPartition();
		return toReplicaInfo(partition, find(namespace.getUnrootedName(partition), server));
	}

	public NDSReplicaInfo getReplicaInfo(ObjectEntry partObjEntry, ObjectEntry servObjEntry) throws SPIException
	{
		return toReplicaInfo(partObjEntry,
				find(namespace.getUnrootedName(partObjEntry), namespace.getUnrootedName(servObjEntry)));
	}

	public Date getUTCTime(ObjectEntry servObjEntry) throws SPIException
	{
		// Reports the local clock; the server entry is not consulted.
		return new Date();
	}

	// --------------------------------------------------------------------- helpers

	private boolean isPartitionRoot(String name) throws SPIException
	{
		return readReplicas(name) != null;
	}

	/**
	 * Read the Replica attribute of an entry; null when it has none.
	 */
	private Attribute readReplicas(String name) throws SPIException
	{
		try {
			Attributes a = ctx.getAttributes(name, new String[] { REPLICA });
			Attribute r = (a == null) ? null : a.get(REPLICA);
			// An attribute present with no values counts as missing, so every null check here
			// treats it like an entry without replicas.
			return (r == null || r.size() == 0) ? null : r;
		} catch (NamingException ne) {
			throw namespace.resolveSPIException(ne, "");
		}
	}

	private NdsReplicaPointer pointer(Attribute replicas, int i) throws SPIException
	{
		try {
			return (NdsReplicaPointer)replicas.get(i);
		} catch (NamingException ne) {
			throw namespace.resolveSPIException(ne, "");
		}
	}

	private NdsReplicaPointer find(String root, String server) throws SPIException
	{
		Attribute replicas = readReplicas(root);
		for (int i = 0; replicas != null && i < replicas.size(); i++) {
			NdsReplicaPointer rp = pointer(replicas, i);
			if (rp.getServerName().equalsIgnoreCase(server))
				return rp;
		}
		// A missing Replica attribute and an absent server both end here as one naming error.
		throw namespace.resolveSPIException(new NamingException(server + " holds no replica of " + root), "");
	}

	private Attribute copy(Attribute replicas) throws SPIException
	{
		Attribute a = new BasicAttribute(REPLICA);
		for (int i = 0; replicas != null && i < replicas.size(); i++)
			a.add(pointer(replicas, i));
		return a;
	}

	private void modify(String name, int op, Attribute attr) throws SPIException
	{
		try {
			ctx.modifyAttributes(name, new ModificationItem[] { new ModificationItem(op, attr) });
		} catch (NamingException ne) {
			throw namespace.resolveSPIException(ne, "");
		}
	}

	/**
	 * Collect the unrooted names of the partition roots at and below name.
	 */
	private void collectPartitionRoots(String name, Vector roots) throws SPIException
	{
		// The empty name is collected as the tree root even without replicas; other containers are
		// collected only when they hold replicas, but every container is descended into.
		if (name.length() == 0 || isPartitionRoot(name))
			roots.addElement(name);
		try {
			NamingEnumeration ne = ctx.list(name);
			while (ne.hasMore()) {
				Object o = ne.next();
				if (!(o instanceof NdsNameClassPair))
					continue;
				NdsNameClassPair pair = (NdsNameClassPair)o;
				// only containers (entry flag 4) can hold partition roots
				if ((pair.getObjectInfo().getObjectFlags() & ObjectFlags.CONTAINER) == 0)
					continue;
				// Names are built child-first and dotted onto the parent: listing "A" turns child
				// "B" into "B.A".
				collectPartitionRoots(name.length() == 0 ? pair.getName() : pair.getName() + "." + name, roots);
			}
		} catch (NamingException ex) {
			throw namespace.resolveSPIException(ex, "");
		}
	}

	private NDSReplica toReplica(ObjectEntry partition, NdsReplicaPointer rp) throws SPIException
	{
		ObjectEntry server = namespace.getObjectEntry(partition.getRoot(), rp.getServerName());
		return new NDSReplica(partition, server, NDSReplicaType.getNDSReplicaType(rp.getReplicaType()), NDSReplicaState.ON);
	}

	private NDSReplicaInfo toReplicaInfo(ObjectEntry partition, NdsReplicaPointer rp) throws SPIException
	{
		ObjectEntry server = namespace.getObjectEntry(partition.getRoot(), rp.getServerName());
		Vector addresses = new Vector();
		NdsNetAddress[] hint = rp.getReplicaAddressHint();
		for (int i = 0; hint != null && i < hint.length; i++)
			addresses.addElement(hint[i]);
		// the sync time is given in seconds
		return new NDSReplicaInfo(partition, server, rp.getServerName(), rp.getReplicaNumber(),
				NDSReplicaType.getNDSReplicaType(rp.getReplicaType()), NDSReplicaState.ON,
				new Date(System.currentTimeMillis() / 1000), addresses, 0);
	}
}
