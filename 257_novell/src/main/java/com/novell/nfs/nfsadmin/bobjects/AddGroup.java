/*
 * Asks the server to create a Unix group by sending the group name and GID in one request packet
 * and turning any nonzero error code in the reply into an exception. A call returns normally only
 * when the reply's errorID is 0, and the caller gets no result value back.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;

public class AddGroup implements OperationTypesIfc, ResourcesIfc,
                                 ManageUsersErrorCodesIfc, ErrorCodesIfc
{
  public static final int NO_OF_NFSUSERS = 256;
  int TotalGroups;
  String[] UnixGroup     = new String[NO_OF_NFSUSERS];
  String[] NetWareGroup  = new String[NO_OF_NFSUSERS];

  NFSAdminException NFSE;
  ObjectsException   MU;

   /**
    * Two bundles are loaded: resources supplies the text for ObjectsException, and nfsresources
    * supplies the text for every NFSAdminException thrown below.
    */
   ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
   ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

  public void addGroup(String unixgroup,String gid) throws PermanentSocketException,
                                                           NFSAdminException,
                                                           ObjectsException
  {


   // Each value is followed by a newline, so group "staff" with GID "100" is sent as
   // "staff\n100\n".
   String forSendPkt ="" + unixgroup + "\n" + gid + "\n";

    //Starting operation for adding GROUPs ...
    Packet aPkt = new Packet((byte)6, (byte)10, forSendPkt);
    // The exchange uses the shared connection NFSAdminMain.ad.comm. errorID and data are read from
    // aPkt after this call, and a PermanentSocketException from it passes straight to the caller.
    aPkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
    if (aPkt.errorID == 0) {
		String data = aPkt.data;
	} else {

		// error codes returned for the request
		switch ( aPkt.errorID ) {

			// Code 21 raises ObjectsException and codes 23 to 27 raise NFSAdminException, so
			// callers must catch both. Any other nonzero code reaches default, which raises
			// NFSAdminException.
			case 21:
					MU = new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
					throw MU;

			case 23:

					NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
					throw NFSE;

			case 24:
					NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
					throw NFSE;

			case 25:
					NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
					throw NFSE;

			case 26:
					NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
					throw NFSE;

			case 27:
					NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
					throw NFSE;

			default:

					NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
					throw NFSE;
      }
    }
  }
}
