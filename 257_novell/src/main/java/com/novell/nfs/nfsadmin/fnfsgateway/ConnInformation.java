/*
 * Sends gateway requests over the admin channel: fetch the connection list, fetch the locks for
 * one connection, and delete a lock. Each method builds a Packet, sends it and waits for the
 * reply, then reads the packet's errorID and data. On success the reply text is split into
 * parallel string arrays held as package-visible fields, so callers run a fetch method and then
 * read the arrays and counts. On failure all three methods translate the gateway's error code into
 * a GateWayException whose text comes from GateWayErrMessages.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Used by making an instance, calling one request method, then reading the fields that call
 * filled.
 */
public class ConnInformation implements com.novell.nfs.nfsadmin.OperationTypesIfc,ResourcesIfc,GateWayErrorCodesIfc,com.novell.nfs.nfsadmin.ErrorCodesIfc
{
	/**
	 * connnolist and connnamelist are parallel: index i in each holds the number and the name of
	 * the same connection.
	 */
	String []connnolist;
	String []connnamelist;
	/**
	 * filename, locktype and lockrange are parallel, one entry per lock triple, and each
	 * successful getLockInformation replaces all three.
	 */
	String []filename;
	String []locktype;
	String []lockrange;
	int noOfFiles;
	/**
	 * Equals the length of connnolist after a successful getListOfConnections, and is 0 until
	 * then.
	 */
	int noOfconn;
	/**
	 * Holds the exception most recently thrown by any method here, because each error branch
	 * assigns it before throwing.
	 */
	GateWayException GE;
	/**
	 * Every key looked up below exists in GateWayErrMessages; an absent key would make getString
	 * throw MissingResourceException instead of a GateWayException.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(
										   "com.novell.nfs.nfsadmin.fnfsgateway.GateWayErrMessages");

	/**
	 * Asks for all connections and parses the reply into number/name pairs. For example, reply
	 * data "3\tuserA\n9\tuserB\n" gives four tokens and size 2, so connnolist becomes {"3","9"},
	 * connnamelist becomes {"userA","userB"} and noOfconn becomes 2.
	 */
	void getListOfConnections() throws PermanentSocketException , GateWayException
	{
                
		Packet pk= new Packet((byte)10,(byte)14,"");
		// Blocks until the reply arrives. A socket failure propagates as PermanentSocketException
		// before any field is assigned.
		pk.sendAndReceivePacket(NFSAdminMain.ad.comm);

		 if(pk.errorID == 0 )
		 {

			 String str = pk.data;
			 // Tab and newline are both delimiters, so runs of them produce no empty tokens and
			 // the order of the tokens alone decides the pairing.
			 StringTokenizer st = new StringTokenizer(str, "\n\t");
			 int count =0;
			 // Integer division drops a trailing unpaired token: five tokens give size 2, and the
			 // fifth is never read. Empty data gives size 0, empty arrays and noOfconn 0.
			 int size = st.countTokens()/2;
			 // New arrays are allocated on each call, so arrays a caller kept from an earlier call
			 // keep their old contents.
			 connnolist= new String[size];
			 connnamelist= new String[size];
			 for(int i=size; i>0 ; i--)
			 {
				 connnolist[count]=st.nextToken();
				 connnamelist[count]=st.nextToken();
				 count++;
			 }
			 noOfconn=count;
		}
		else
		{
             // Only the codes listed here throw; any other nonzero code leaves the switch without
             // throwing, and the arrays from an earlier call stay as they were.
             switch(pk.errorID)
             {
				 // Code 21 is matched as a literal rather than through GateWayErrorCodesIfc, and
				 // it maps to the generic RPC failure text.
				 case 21:
                                        GE = new GateWayException(resources.getString("RPC_FAILURE"));
                                        throw GE;
				 case GateWayErrorCodesIfc.GET_MOUNTSTATUS_FAILED_INVALID_DATA:
                                        GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                                        throw GE;
				 case GateWayErrorCodesIfc.VOLUMEACTION_FAILED_INVALID_DATA:
                                        GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                        throw GE;
				 case GateWayErrorCodesIfc.FAILED_TO_GET_CONNECTIONLIST:
                                        GE = new GateWayException(resources.getString("ConnList-FAILURE"));
                                        throw GE;
			case GateWayErrorCodesIfc.GWADMN_FAILURE_NFSGW_NOT_LOADED:
                                        GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                        throw GE;
			case GateWayErrorCodesIfc.INSERT_VOL_ENTRY_FAILED_CREATEOBJECT_FAILURE:
                                        GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                        throw GE;

			case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_DELETEOBJECT_FAILED:
                                        GE = new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                        throw GE;

             case GateWayErrorCodesIfc.DELLOCKS_FAILED_NO_SUCH_LOCK:

                                        GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                        throw GE;

			case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_VOLUME_MOUNTED:

                                        GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                        throw GE;
		 }
		}
	}

        /**
         * Fetches the lock list for one connection. The code argument goes to Packet in place of a
         * fixed operation byte, so this parsing serves any request whose reply comes as
         * file/type/range triples.
         */
        void getLockInformation(String connNo , byte code) throws PermanentSocketException , GateWayException
        {
			String str ;
			// The connection number is ended with a newline, the same framing deleteLock uses for
			// each of its fields.
			str = connNo + "\n";
			Packet pk= new Packet((byte)10,code,str);

			pk.sendAndReceivePacket(NFSAdminMain.ad.comm);

		    if(pk.errorID == 0 )
	        {

		        String s = pk.data;
		        StringTokenizer st = new StringTokenizer(s, "\n\t");
			    int count =0;
			    // The reply is read as triples. For example, "f1\tREAD\t0-99\nf2\tWRITE\t5-9\n"
			    // gives six tokens and size 2, so filename becomes {"f1","f2"}; any tokens left
			    // over beyond a multiple of three are ignored.
			    int size = st.countTokens()/3;
			    filename= new String[size];
			    locktype= new String[size];
			    lockrange= new String[size];

			    for(int i=size; i>0 ; i--)
			    {
                    filename[count]=st.nextToken();
                    locktype[count]=st.nextToken();
                    lockrange[count]=st.nextToken();
                    count++;
				}
				noOfFiles=--count;
			}else
			{
                 // This is the same code-to-message mapping as in getListOfConnections and
                 // deleteLock, so a code added in one switch has to be added to all three.
                 switch(pk.errorID)
               	 {
                 		 case 21:
                                        GE = new GateWayException(resources.getString("RPC_FAILURE"));
                                        throw GE;
                         case GateWayErrorCodesIfc.GET_MOUNTSTATUS_FAILED_INVALID_DATA:
                                        GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                                        throw GE;
                         case GateWayErrorCodesIfc.VOLUMEACTION_FAILED_INVALID_DATA:
                                        GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                        throw GE;
                       	 case GateWayErrorCodesIfc.FAILED_TO_GET_CONNECTIONLIST:
                                        GE = new GateWayException(resources.getString("ConnList-FAILURE"));
                                        throw GE;
                     	 case GateWayErrorCodesIfc.GWADMN_FAILURE_NFSGW_NOT_LOADED:
                                        GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                        throw GE;
                     	 case GateWayErrorCodesIfc.INSERT_VOL_ENTRY_FAILED_CREATEOBJECT_FAILURE:
                                        GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                        throw GE;
                     	 case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_DELETEOBJECT_FAILED:
                                        GE = new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                        throw GE;
                     	 case GateWayErrorCodesIfc.DELLOCKS_FAILED_NO_SUCH_LOCK:
                                        GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                        throw GE;
                     	 case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_VOLUME_MOUNTED:
                                        GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                        throw GE;
               	 }
			}
		}

	/**
	 * Asks the gateway to remove the lock named by connection, volume and path. Success shows only
	 * as a zero errorID, and no reply data is read.
	 */
	void deleteLock(String connNo,String volName,String path)throws
		PermanentSocketException , GateWayException
        {
			String str ;
			// Each argument ends with a newline; for example "4", "VOL1" and "/a/b" become
			// "4\nVOL1\n/a/b\n".
			str = connNo +"\n"+volName+"\n"+path+"\n";


			Packet pk= new Packet((byte)10,(byte)24,str);

			pk.sendAndReceivePacket(NFSAdminMain.ad.comm);


			// Nonzero codes are mapped as in the other methods, and codes not listed fall through
			// without throwing.
			if(pk.errorID != 0 )
			{
                 switch(pk.errorID)
                 {
                         case 21:
                                        GE = new GateWayException(resources.getString("RPC_FAILURE"));
                                        throw GE;
                         case GateWayErrorCodesIfc.GET_MOUNTSTATUS_FAILED_INVALID_DATA:

                                        GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                                        throw GE;
                         case GateWayErrorCodesIfc.VOLUMEACTION_FAILED_INVALID_DATA:

                                        GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                        throw GE;
                         case GateWayErrorCodesIfc.FAILED_TO_GET_CONNECTIONLIST:
                                        GE = new GateWayException(resources.getString("ConnList-FAILURE"));
                                        throw GE;
                         case GateWayErrorCodesIfc.GWADMN_FAILURE_NFSGW_NOT_LOADED:

                                        GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                        throw GE;
                         case GateWayErrorCodesIfc.INSERT_VOL_ENTRY_FAILED_CREATEOBJECT_FAILURE:
                                        GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                        throw GE;

                         case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_DELETEOBJECT_FAILED:
                                        GE = new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                        throw GE;

                         case GateWayErrorCodesIfc.DELLOCKS_FAILED_NO_SUCH_LOCK:
                                        GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                        throw GE;

                         case GateWayErrorCodesIfc.DELETE_VOL_ENTRY_FAILED_VOLUME_MOUNTED:

                                        GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                        throw GE;

                 }
			}
		}

}
