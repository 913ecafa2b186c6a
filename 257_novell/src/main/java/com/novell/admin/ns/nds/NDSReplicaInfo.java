package com.novell.admin.ns.nds;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Date;
import java.util.Vector;

/**
 * This class encapsulates eDirectory specific replica information such as replica number,
 * last sucessful sync time, sync error, and referral addresses.
 */
public class NDSReplicaInfo extends NDSReplica
{
	/* The name used to read replica information */
	private String servReadFDN;
	/* The replica number */
	private int repNum;
	/* The last time we successfuly synced */
	private Date lastSuccessfulSync;
	/* The sync error status code */
	private int syncError;
	/* List of referal addresses */
	private Vector refAddress;

	/**
	 * Creates a new instance of a NDSReplicaInfo
	 *
	 * @param servObjEntry The NS specific object representing the server to which
	 * we are interested in getting information.
	 *
	 * @param servReadFDN The name to use on subsequent calls to read replica information.
	 *
	 * @param repNum The replica number
	 *
	 * @param repType The type of the replica
	 *
	 * @param refAddress A Vector of NDS referral addresses; a copy is kept.
	 *
	 * @param lastSuccessfulSync The time at which a sucessful sync was last reported by the
	 * replica server, in seconds.
	 *
	 * @param syncError The status code indicating the replica is having trouble synchronizing or
	 * the status code indicating an error synchronizing the replica just completed.
	 *
	 * @exception IllegalArgumentException If any of the following conditions fail
	 *                                     servReadFDN != null
	 *                                     lastSuccessfulSync != null
	 *                                     refAddress != null
	 */
	public NDSReplicaInfo(ObjectEntry partObjEntry,
							ObjectEntry servObjEntry, String servReadFDN, int repNum,
							NDSReplicaType repType, NDSReplicaState repState, Date lastSuccessfulSync,
							Vector refAddress, int syncError)
	{
		super(partObjEntry, servObjEntry, repType, repState);
		
		// Java requires the super call first, so the partition, server, type and state are already
		// stored when this check runs. A null in any of the three arguments throws
		// IllegalArgumentException with no message.
		if (	servReadFDN == null ||
				lastSuccessfulSync == null ||
				refAddress == null
			)
		{
			throw new IllegalArgumentException();
		}

		this.servReadFDN = servReadFDN;
		this.repNum = repNum;
		/* The given time is in seconds; convert it to milliseconds */
		this.lastSuccessfulSync = new Date(lastSuccessfulSync.getTime()*1000);
		this.syncError = syncError;
		// The clone is shallow. Later adds or removes on the caller's Vector do not show here, but
		// the elements themselves are shared.
		this.refAddress = (Vector)refAddress.clone();
	}//end NDSReplicaInfo Constructor

	/**
	 * The server read DN is the name used to read replica info
	 * from the server.
	 *
	 * @return The name to get replica info from.
	 */
	public String getServerReadFDN()
	{
		return servReadFDN;
	}//end getServerReadFDN()

	/**
	 * The replica number for the replica corresponding to this replica info
	 */
	public int getReplicaNumber()
	{
		return repNum;
	}//end getReplicaNumber

	/**
	 * The date and time of the last successful sync
	 *
	 * @return The time and date the replica sucessfuly synced to the replica
	 */
	public Date getLastSuccessfulSyncTime()
	{
		// The stored Date itself is returned, so a caller who changes it changes this object.
		return lastSuccessfulSync;
	}//end getLastSuccessfulSyncTime()

	/**
	 * The referral addresses of the replica
	 *
	 * @return The Vector of referral addresses
	 */
	public Vector getReferralAddresses()
	{
		// The internal copy itself is returned, so changes made by the caller show up in this
		// object.
		return refAddress;
	}//end getReferralAddresses()

	/**
	 * The status code corresponding to the current synchronization error
 	 * state of replica or the status code of the last completed sync.
	 *
	 * @return The status code indicating the replica is having trouble synchronizing or
	 * the status code indicating an error synchronizing the replica just completed.
	 */
	public int getSyncError()
	{
		return syncError;
	}//end getSyncError()
}//end class NDSReplicaInfo
