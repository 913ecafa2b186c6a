/*
 * Supplies the English text for each gateway error key as a ListResourceBundle, so callers such as
 * ConnInformation look up messages with getString by key instead of writing them inline. A text
 * that contains \n breaks onto a new line when it is shown in a JOptionPane.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import java.util.ListResourceBundle;

/**
 * Keys are case-sensitive and must match the caller's string exactly. A key that is not here makes
 * getString throw MissingResourceException unless a parent bundle supplies it.
 */
public class GateWayErrMessages extends ListResourceBundle 
{
	// Error message keys and their texts
	private static final Object contents[][] =
	{
			{"DefVol-RPCFAILURE","GET_DEFAULTVOLUMECONFIG_FAILED_RPC_FAILURE"},
			{"ListVol-RPCFAILURE","GET_LISTOFVOLUMES_FAILED_RPC_FAILURE"},
			{"VolInfo-RPCFAILURE","GET_VOLINFO_FAILED_RPC_FAILURE"},
			{"MountStat-RPCFAILURE","GET_MOUNTSTATUS_FAILED_RPC_FAILURE"},
			{"MountStat-INVALIDDATA","Mount Status Failed\nInValid Data"},
			{"GetParams-RPCFAILURE","GET_PARAMS_FAILED_RPC_FAILURE"},
			{"VolAction-RPCFAILURE","VOLUMEACTION_FAILED_RPC_FAILURE"},
			{"VolAction-INVALIDDATA","Volume Action-Failed\nInValid Data"},
			{"SetParams-RPCFAILURE","SET_PARAMS_FAILED_RPC_FAILURE"},
			{"GetMemUti-RPCFAILURE","GET_MEMORYUTIL_FAILED_RPC_FAILURE"},
			{"ClearMemUti-RPCFAILURE","CLEAR_MEMORYUTIL_FAILED_RPC_FAILURE"},
			{"SaveMemUti-RPCFAILURE","SAVE_MEMORYUTIL_FAILED_RPC_FAILURE"},
			{"GetClientReq-RPCFAILURE","GETCLIENTREQ_FAILED_RPC_FAILURE"},
			{"ClearClientReq-RPCFAILURE","CLEARCLIENTREQ_FAILED_RPC_FAILURE"},
			{"SaveClientReq-RPCFAILURE","SAVECLIENTREQ_FAILED_RPC_FAILURE"},
			{"ConnList-FAILURE","Failed-To Get Connection List"},
			{"LocksByVol-RPCFAILURE","GETLOCKSBYVOLUME_FAILED_RPC_FAILURE"},
			{"LocksByConn-RPCFAILURE","GETLOCKSBYCONN_FAILED_RPC_FAILURE"},
			{"GWAdmin-FAILURE","GWADMN-FAILURE-\nNFSGateWay-Not Loaded"},
			{"PutDefVol-RPCFAILURE","PUTDEFAULT_VOL_ENTRY_FAILED_RPC_FAILURE"},
			{"GetListHost-RPCFAILURE","GETLISTOFHOSTS_FAILED_RPC_FAILURE"},
			{"GetListPaths-RPCFAILURE","GETEXPORTPATH_FAILED_RPC_FAILURE"},
			
			{"PutVol-RPCFAILURE","PUT_VOL_ENTRY_FAILED_RPC_FAILURE"},
			{"InsertVolObject-FAILURE","Insert-VolEntry-Failed\nCreateObject_Failure"},
			{"InsertVol-RPCFAILURE","INSERT_VOL_ENTRY_FAILED_RPC_FAILURE"},
			{"DelVolObject-RPCFAILURE","DELETE_VOL_ENTRY_FAILED_DELETEOBJECT_FAILED"},
			{"DelVol-RPCFAILURE","DELETE_VOL_ENTRY_FAILED_RPC_FAILURE"},		
			{"DelLocks-RPCFAILURE","DELLOCKS_FAILED_RPC_FAILURE"},
			{"DelLocks-NOLOCKFAILURE","Delete Locks-Failed\nNo Such Lock"},
			{"DelLocks-MOUNTFAILURE","Can't Delete -\nVolume is Mounted"},
			
			
			{"GetResInfo-RPCFAILURE","GET_RESOURCE_INFO_FAILED_RPC_FAILURE"},
			{"RPC_FAILURE","NFSGateWay\nRPC-FAILURE"}};
	/**
	 * The ListResourceBundle base class calls this to build its key lookup; each inner pair holds
	 * the key first and then the text.
	 */
	public Object[][] getContents()
	{
			return contents;
	}
}
