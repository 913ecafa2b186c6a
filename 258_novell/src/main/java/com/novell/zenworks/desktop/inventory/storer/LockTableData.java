package com.novell.zenworks.desktop.inventory.storer;

public class LockTableData {

	public long id$;
	public int  busyFlag;
	public long modificationTime; 
	public int  scanType;
	public int  sequenceNo;
	public int  internalVersion;
	public LockTableData() {}

	/**
	 * One buffer is shared by every instance, and toString empties it first so the result holds
	 * only this object's fields; id$ and busyFlag are never printed.
	 */
	private static StringBuffer lockStringBuf = new StringBuffer();
    public String toString() {
        lockStringBuf.setLength(0);

    	lockStringBuf.append("LockTableInformation:") 
                     .append(" modificationtime=")
                     .append(modificationTime)
                     .append(" scanType=") 
                     .append(scanType)
                     .append("sequenceno=")
                     .append(sequenceNo)
					 .append(" internalVersion=")
                     .append(internalVersion);
    			
        return(lockStringBuf.toString());
    }

}
