/*
 * Error codes compared with a reply packet's errorID: zero means success, and each value here
 * selects the message ConnInformation throws.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

/**
 * The values run from 101 to 108 and must stay distinct, because each one is used as a switch case
 * label.
 */
public interface GateWayErrorCodesIfc
{
    public static final int GET_MOUNTSTATUS_FAILED_INVALID_DATA = 101;
    public static final int VOLUMEACTION_FAILED_INVALID_DATA=102;
    public static final int FAILED_TO_GET_CONNECTIONLIST=103;
    public static final int GWADMN_FAILURE_NFSGW_NOT_LOADED=104;
    public static final int INSERT_VOL_ENTRY_FAILED_CREATEOBJECT_FAILURE=105;
    public static final int DELETE_VOL_ENTRY_FAILED_DELETEOBJECT_FAILED=106;

	public static final int DELLOCKS_FAILED_NO_SUCH_LOCK=107;
	public static final int DELETE_VOL_ENTRY_FAILED_VOLUME_MOUNTED=108; 
}
