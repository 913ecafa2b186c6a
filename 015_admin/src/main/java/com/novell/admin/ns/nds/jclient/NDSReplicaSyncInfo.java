package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.util.EndianInputStream;

import java.io.IOException;

/**
 * Holds one replica's sync status, decoded from a raw buffer in the constructor.
 */
public class NDSReplicaSyncInfo {
	protected int statusFlags;
    protected int lastSyncTime;
   	protected int replicaNumber;
	protected int errorCode;
	protected String serverName;
	protected String entryName;
	protected int lastAttemptedSyncTime;

    public int getStatusFlags() {
        return statusFlags;
    }

    /** Gets the last sync time for this replica
      * @return Returns last sync time of server
      */
    public int getLastSyncTime() {
        return lastSyncTime;
    }

    /** Get the replica number of this server in this partition */
    public int getReplicaNumber() {
        return replicaNumber;
    }

    /** Returns the error code of the replica server */
    public int getErrorCode() {
        return errorCode;
    }

    /** Returns the name of this replica server */
    public String getServerName() {
    	// a server name may have leading tokens to make it unique.  This
    	// code removes the tokens.
    	if (null != serverName) {
    		String newServerName = serverName;
    		int index;
    		
    		// Strips every "type=" prefix from the name, keeping the dots. For example
    		// "CN=srv.O=org" becomes "srv.O=org" and then "srv.org". When no '.' lies before an
    		// '=', everything up to that '=' is dropped.
    		while (-1 != (index = newServerName.indexOf("="))) {
    			int searchIndex = index-1;
    			
    			while (0 < searchIndex && '.' != newServerName.charAt(searchIndex))
    				 searchIndex--;

    			// The backward scan stops at index 0 without testing it, so a name segment
    			// starting at position 0 is dropped whole.
    			if (0 == searchIndex)
    				newServerName = newServerName.substring(index+1);
    			else
    				newServerName = newServerName.substring(0,searchIndex+1) + newServerName.substring(index+1);
    		}
    		
    		return newServerName;
    	}
    	
        return serverName;
    }

    /** Returns the entry name of this replica, test this to and if null
      * then just use the parent name as the partition name.  It is possible
      * for this server not to be returned (dereferenced alias) so that the
      * partition name is found. */
    public String getEntryName() {
        return entryName;
    }

    /** Returns the time of the last attempted sync */
    public int getLastAttemptedSyncTime() {
    	// The constructor sets this to the value of lastSyncTime.
    	return lastAttemptedSyncTime;
    }
    
	public void setLastSyncTime(int lastSyncTime1) {
		lastSyncTime = lastSyncTime1;
	}
	
	public void setReplicaNumber(int replicaNo) {
		replicaNumber = replicaNo;
	}

	public NDSReplicaSyncInfo(byte[] infoBuf) throws IOException {
		// Construct the replica sync object.  The data as defined
		// within the ObjRead API from NDS
		
		EndianInputStream eis = new EndianInputStream(infoBuf);
  		// Fields are read strictly in buffer order. Reordering or skipping a read shifts every
  		// later field.
  		eis.readLoHiInt(); // skip historical size data
        this.statusFlags = eis.readLoHiInt();
        this.lastSyncTime = eis.readLoHiInt();
    	this.replicaNumber = eis.readLoHiInt();
    	this.errorCode = eis.readLoHiInt();
    	// A zero or negative count means the name is absent. It is left null, and no characters
    	// are read.
    	if (eis.readLoHiInt() > 0)
    		this.serverName = eis.readLoHiChars();
    	else
    		this.serverName = null;
    	// Realigns to a 4-byte boundary so the next count is read from the right offset.
    	eis.align32();
    	if (eis.readLoHiInt() > 0)
    		this.entryName = eis.readLoHiChars();
    	else
    		this.entryName = null;
    	eis.align32();
    	
    	// lastAttemptedSyncTime will be changed in a call to ObjRead so 
    	// that information just needs to be added.
    	this.lastAttemptedSyncTime = this.lastSyncTime;
	}
}
