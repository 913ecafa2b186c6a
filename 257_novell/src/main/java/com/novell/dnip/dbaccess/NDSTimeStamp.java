/*
 * Holds an NDS time stamp as whole seconds, replica number and event ID. It is built from the
 * library's NdsTimestamp or from its byte form, and can return that byte form. compare orders two
 * stamps and reports which field settled the result, and NDSTimeStampManager uses these codes to
 * merge stamps.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsTimestamp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 
 * This class wraps an NDS time stamp to provide easy access to its
 * time, replica number and event ID, and to its byte array form.
 * @see NDSAccessManager
 * */
public class NDSTimeStamp {	

	/**
	 * Results of compare, read as this stamp relative to the argument.
	 */
	public static final int EQUAL = 0;
	public static final int GREATER_REPLICA = 1;
	public static final int LESS_REPLICA = 2;
	public static final int GREATER_TIME = 3;
	public static final int LESS_TIME = 4;
	public static final int GREATER_EID = 5;
	public static final int LESS_EID = 6;

	protected long time;
	protected int replicaID;
	protected int eventID;
	protected byte[] bArray;
	protected NdsTimestamp tStampObj;

	/**
	 * The byte form stays null here, so getByteArray builds it from the fields when it is first
	 * asked for.
	 */
	protected NDSTimeStamp(NdsTimestamp tStampObj) {
		this.tStampObj = tStampObj;
		time = this.tStampObj.getWholeSeconds();
		replicaID = this.tStampObj.getReplicaNumber();
		eventID = this.tStampObj.getEventId();
		bArray = null;		
	}
	
	/**
	 * Reads four unsigned big-endian bytes of seconds, then two of replica and two of event ID. On
	 * short input the IOException is dropped, and fields not yet read stay 0. The masks keep
	 * values unsigned: FF FF FF FF gives 4294967295, not -1.
	 */
	public NDSTimeStamp(byte[] tStampData) {
		ByteArrayInputStream tempBAIn;
		DataInputStream tempDataIn;
		
		time = 0;
		replicaID = 0;
		eventID = 0;
		bArray = tStampData;
		tempBAIn = new ByteArrayInputStream(bArray);
		tempDataIn = new DataInputStream(tempBAIn);
		try {
			time = tempDataIn.readInt() & 0xffffffffL;
			replicaID = tempDataIn.readShort() & 0x0000ffff;
			eventID = tempDataIn.readShort() & 0x0000ffff;
		} catch (IOException e) {
		}
		tStampObj = new NdsTimestamp(time, eventID, replicaID);
	}
	
	public long getTime() {
		return time;
	}
	
	public int getReplicaID() {
		return replicaID;
	}
	
	public int getEventID() {
		return eventID;
	}
	
	/**
	 * A null argument gives GREATER_REPLICA. The replica is compared first, and time and then
	 * event ID decide only when the replicas match. Example: 3/100/5 against 3/100/2 gives
	 * GREATER_EID.
	 */
	public int compare(NDSTimeStamp tStamp) {
		int compareValue;
		
		compareValue = NDSTimeStamp.GREATER_REPLICA;
		if (tStamp != null) {
			if (replicaID < tStamp.replicaID) {
				compareValue = NDSTimeStamp.LESS_REPLICA;
			} else {
				if (replicaID == tStamp.replicaID) {
					if (time > tStamp.time) {
						compareValue = NDSTimeStamp.GREATER_TIME;
					} else {
						if (time < tStamp.time) {
							compareValue = NDSTimeStamp.LESS_TIME;
						} else {
							if (eventID > tStamp.eventID) {
								compareValue = NDSTimeStamp.GREATER_EID;
							} else {
								if (eventID < tStamp.eventID) {
									compareValue = NDSTimeStamp.LESS_EID;
								} else {
									compareValue = NDSTimeStamp.EQUAL;
								}
							}
						}
					}
				}
			}
		}
		return compareValue;
	}

	/**
	 * The (int) cast keeps the low 32 bits of time, which matches the unsigned read. The result is
	 * cached in bArray, and a stamp built from bytes returns its input array.
	 */
	public byte[] getByteArray() {
		ByteArrayOutputStream tempBAOut;
		DataOutputStream tempDataOut;
		
		if (bArray == null) {
			tempBAOut = new ByteArrayOutputStream();
			tempDataOut = new DataOutputStream(tempBAOut);
			try {
				tempDataOut.writeInt((int) time);
				tempDataOut.writeShort((short) replicaID);
				tempDataOut.writeShort((short) eventID);
				
				bArray = tempBAOut.toByteArray();
			} catch (IOException e) {
			}
		}		
		return bArray;
	}
	
	/**
	 * Produces replica/time/event, for example "3/100/5".
	 */
	public String toString() {
		StringBuffer tString = new StringBuffer(String.valueOf(replicaID));
		
		tString.append("/");
		tString.append(time);
		tString.append("/");
		tString.append(eventID);		
		return new String(tString);
	}
}
