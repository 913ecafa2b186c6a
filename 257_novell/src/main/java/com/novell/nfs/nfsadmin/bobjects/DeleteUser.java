/*
 * Sends user-deletion requests to the server and turns the reply's error code into an exception.
 * Each method builds a text payload with a newline after each field, wraps it in a Packet with
 * first byte 5 and its own operation code, sends it over NFSAdminMain.ad.comm and then reads
 * errorID from the same packet. A code of 0 returns normally, codes 23 to 27 throw
 * NFSAdminException with a message from NFSErrMessages, and 21 throws ObjectsException with a
 * message from NFSObjectsErrMessages.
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

public class DeleteUser implements OperationTypesIfc, ResourcesIfc, ManageUsersErrorCodesIfc, ErrorCodesIfc
{
	public DeleteUser()
		{
	  };
		public static final int NO_OF_NFSUSERS = 256;
		/**
		 * Both bundles are loaded on each construction; this one supplies only the code-21
		 * message, the other bundle all the rest.
		 */
		ResourceBundle resources =  ResourceBundle.getBundle(							 	                                "com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
	  ResourceBundle nfsresources = ResourceBundle.getBundle(
		                                    "com.novell.nfs.nfsadmin.NFSErrMessages");
		/**
		 * Instance fields, so each throw overwrites whatever the last call on this object stored.
		 */
		NFSAdminException NFSE;
		ObjectsException MU;

	  public void deleteNWUser(String delNWUser)
		        throws PermanentSocketException,
					  NFSAdminException,
	    				ObjectsException
	{
		String deleteNWUserInfo;

  	// For example "jdoe" becomes "jdoe\n".
  	deleteNWUserInfo = delNWUser + "\n";

	  // operation 4: delete the NetWare user
	  Packet dpacket = new Packet( (byte)5, (byte)4,
	  							     deleteNWUserInfo);
	  dpacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	  // map the server's error code to a message; unknown codes are ignored
	  if(dpacket.errorID == 0 )
	   ;
	  else
		    switch (dpacket.errorID)
			  {

					// Every case throws, so there is no fall-through and the order of the cases
					// does not matter.
					case 27:
						NFSE = new NFSAdminException(nfsresources.getString(
										"MEMORY_FAILURE"));
						throw NFSE;
					case 23:
						NFSE = new NFSAdminException(nfsresources.getString(
										"INVALID_PARAMETERS_FAILURE"));
						throw NFSE;
					case 24:
						NFSE = new NFSAdminException(nfsresources.getString(
										"DATABASE_OPEN_FAILURE"));
						throw NFSE;
					case 25:
						NFSE = new NFSAdminException(nfsresources.getString(
										"DATABASE_WRITE_FAILURE"));
						throw NFSE;
					case 26:
						NFSE = new NFSAdminException(nfsresources.getString(
										"GENERAL_FAILURE"));
						throw NFSE;
					case 21:
						MU= new ObjectsException(resources.getString(
										"USERS-RPC_FAILURE"));
						throw MU;
				}
 }

 public void deleteUnixUser(String nwUser, String UnixUser)
      throws PermanentSocketException,
            NFSAdminException,
            ObjectsException
 {
    	String deleteUnixUserInfo;
   	  // NetWare name first, then Unix name, each newline-terminated: "jdoe" and "john" give
   	  // "jdoe\njohn\n".
   	  deleteUnixUserInfo = nwUser + "\n" + UnixUser + "\n";

	    // operation 5: delete the Unix user mapping
	    Packet dpacket = new Packet( (byte)5, (byte)5,
	                                 deleteUnixUserInfo);
	    dpacket.sendAndReceivePacket(NFSAdminMain.ad.comm);
	    // map the server's error code to a message; unknown codes are ignored
	    if(dpacket.errorID == 0 )
	      ;
	    else
		    switch (dpacket.errorID)
			  {
					// Same code-to-message mapping as deleteNWUser.
					case 27:
						NFSE = new NFSAdminException(nfsresources.getString(
										"MEMORY_FAILURE"));
						throw NFSE;
					case 23:
						NFSE = new NFSAdminException(nfsresources.getString(
										"INVALID_PARAMETERS_FAILURE"));
						throw NFSE;
					case 24:
						NFSE = new NFSAdminException(nfsresources.getString(
										"DATABASE_OPEN_FAILURE"));
						throw NFSE;
					case 25:
						NFSE = new NFSAdminException(nfsresources.getString(
										"DATABASE_WRITE_FAILURE"));
						throw NFSE;
					case 26:
						NFSE = new NFSAdminException(nfsresources.getString(
										"GENERAL_FAILURE"));
						throw NFSE;
					case 21:
						MU= new ObjectsException(resources.getString(
										"USERS-RPC_FAILURE"));
						throw MU;
				}
	}
 }
