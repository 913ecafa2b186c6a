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
	 * toString builds its result in a buffer of its own, so the result holds
	 * only this object's fields; id$ and busyFlag are never printed.
	 */
    public String toString() {
        StringBuffer lockStringBuf = new StringBuffer();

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
