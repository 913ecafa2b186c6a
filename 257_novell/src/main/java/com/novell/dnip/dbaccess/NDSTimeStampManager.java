/*
 * Keeps NDS time stamps in a Vector ordered by replica number, each with a flag that marks it as
 * new or replaced. getByteArray writes out only the flagged stamps, and resetChangeFlags clears
 * every flag. addTimeStamp uses NDSTimeStamp.compare on each entry. A newer stamp for a replica
 * already in the list replaces it, an older or equal one is dropped, and a stamp for a new replica
 * is inserted in order. When the list is changed only through addTimeStamp, each replica appears
 * at most once.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** 
 * This class keeps an ordered list of NDS time stamps, tracking which
 * of them have changed, and provides their byte array form.
 * @see NDSAccessManager
 * */
public class NDSTimeStampManager {
	/**
	 * New nodes start flagged, so the next getByteArray includes them.
	 */
	private class TimeStampNode {
		protected NDSTimeStamp tStamp;
		protected boolean changed;
		
		protected TimeStampNode(NDSTimeStamp tStamp) {
			this.tStamp = tStamp;
			changed = true;
		}
		
		protected void setTimeStamp(NDSTimeStamp tStamp) {
			this.tStamp = tStamp;
			changed = true;
		}
		
		protected void setChangeFlag(boolean flag) {
			this.changed = flag;
		}
		
		protected NDSTimeStamp getTimeStamp() {
			return tStamp;
		}
		
		protected boolean getChangeFlag() {
			return changed;
		}
	}
	
	/**
	 * Stays null until the first addTimeStamp.
	 */
	protected Vector timeStampList;


	public NDSTimeStampManager() {
		timeStampList = null;
	}
	
	public NDSTimeStampManager(NDSTimeStamp tStamp) {
		this();
		addTimeStamp(tStamp);
	}
	
	/**
	 * Example: replicas [2,5] and a stamp for 4. Against 2 it gets GREATER_REPLICA and sets
	 * greater; against 5 it gets LESS_REPLICA, so it is inserted at index 1, which gives [2,4,5].
	 */
	public void addTimeStamp(NDSTimeStamp tStamp) {
		boolean addFlag;
		int listSize, compareValue, currIndex, insertIndex;
		TimeStampNode timeStampInfo;
		boolean greater;
		
		if (timeStampList == null) {
			timeStampList = new Vector(10);
		}
		
		addFlag = true;
		listSize = timeStampList.size();
		insertIndex = listSize;
		currIndex = 0;
		greater = false;
		while (currIndex < listSize) {
			timeStampInfo = (TimeStampNode) timeStampList.elementAt(currIndex);
			compareValue = tStamp.compare(timeStampInfo.getTimeStamp());
			switch (compareValue) {
				case NDSTimeStamp.GREATER_REPLICA:
					greater = true;
					break;
				case NDSTimeStamp.LESS_REPLICA:
					// A smaller replica at index 0, or after a larger one, marks where the stamp
					// goes; setting currIndex to listSize ends the loop.
					if ((currIndex == 0) || (greater)) {
						insertIndex = currIndex;
						currIndex = listSize;
						break;
					}
					break;
				// Same replica and newer: the node takes the new stamp and is flagged again.
				case NDSTimeStamp.GREATER_TIME:
				case NDSTimeStamp.GREATER_EID:
					timeStampInfo.setTimeStamp(tStamp);
					addFlag = false;
					currIndex = listSize;
					break;
				// LESS_TIME, LESS_EID and EQUAL: the stamp is not newer than the stored one, so it
				// is dropped.
				default:
					addFlag = false;
					currIndex = listSize;
					break;
			}
			++currIndex;
		}
		if (addFlag) {
			if (insertIndex == listSize) {
				timeStampList.addElement(new TimeStampNode(tStamp));			
			} else {
				timeStampList.insertElementAt(new TimeStampNode(tStamp), insertIndex);
			}
		}
	}

	/**
	 * Joins the byte forms of the flagged stamps in list order, and returns an empty array when
	 * none are flagged or the list is null.
	 */
	public byte[] getByteArray() {
		int currIndex, listSize;
		TimeStampNode timeStampInfo;
		NDSTimeStamp tStamp;
		byte[] tStampData;
		ByteArrayOutputStream tempBAOut;
		
		tempBAOut = new ByteArrayOutputStream();
		if (timeStampList != null) {
			listSize = timeStampList.size();
			for (currIndex = 0; currIndex < listSize; ++currIndex) {
				timeStampInfo = (TimeStampNode) timeStampList.elementAt(currIndex);
				if (timeStampInfo.getChangeFlag()) {
					tStamp = timeStampInfo.getTimeStamp();
					tStampData = tStamp.getByteArray();
					tempBAOut.write(tStampData, 0, tStampData.length);
				}
			}
		}
		return tempBAOut.toByteArray();

	}

	/**
	 * After this, getByteArray writes only stamps added or replaced later.
	 */
	public void resetChangeFlags() {
		int currIndex, listSize;
		TimeStampNode timeStampInfo;
		
		if (timeStampList != null) {
			listSize = timeStampList.size();
			for (currIndex = 0; currIndex < listSize; ++currIndex) {
				timeStampInfo = (TimeStampNode) timeStampList.elementAt(currIndex);
				timeStampInfo.setChangeFlag(false);
			}
		}
	}
	
}
