package com.novell.admin.ns.nds;

import com.novell.admin.ns.Replica;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * This class represents an eDirectory replica 
 */
public class NDSReplica extends Replica
{
	/*
	 * Replica type (read, write, master etc.)
	 */
	private NDSReplicaType repType;

	/*
	 * The state the replica is in
	 */
	private NDSReplicaState repState;

	/**
	 * Creates a new instance of a replica.
	 *
	 * @param partObjEntry The nsadmin object referring to the partition
	 * @param servObjEntry The nsadmin object referring to the server
	 * @param repType The replica type
	 * @param repState The replica state
	 */
	public NDSReplica(ObjectEntry partObjEntry, ObjectEntry servObjEntry,
						NDSReplicaType repType, NDSReplicaState repState)
	{
		// Type and state are stored as given with no null check, so the getters can return null.
		super(partObjEntry, servObjEntry);
		this.repType = repType;
		this.repState = repState;
	}//end NDSReplica Constructor

    /**
	 * Returns the type of the replica
	 *
	 * @return The type of the replica
	 */
	public NDSReplicaType getReplicaType()
	{
		return repType;
	}//end getReplicaType()

	/**
	 * Returns the state of the replica
	 *
	 * @return The state of the replica
	 */
	public NDSReplicaState getReplicaState()
	{
		return repState;
	}//end getReplicaState()
}//end class NDSReplica
