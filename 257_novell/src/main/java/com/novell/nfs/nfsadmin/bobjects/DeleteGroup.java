/*
 * Sends a request to delete a group, named by numeric id and name, as a newline-separated packet,
 * and waits for the reply. A zero error code in the reply means success and the method returns
 * normally. Any other code is turned into an exception whose message comes from one of two
 * resource bundles, which are loaded on each call.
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

public class DeleteGroup implements OperationTypesIfc, ResourcesIfc, ManageUsersErrorCodesIfc, ErrorCodesIfc {
	public static final int NO_OF_NFSUSERS = 256;

	static NFSAdminException nfsAdminException;
	static ObjectsException objectsException;

	// Resource Strings
	static ResourceBundle resources;
	static ResourceBundle nfsresources;

	/**
	 * id and name are joined as decimal id, newline, name, newline, so id 7 with name staff sends
	 * "7\nstaff\n"; a null name is sent as the text null.
	 */
	public static void delete(int id, String name) throws PermanentSocketException, NFSAdminException, ObjectsException {
		// Both bundles are looked up on every call and stored in the static fields that the switch
		// below reads.
		resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
		nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

		Integer integer = new Integer(id);
		String string = integer.toString() + "\n" + name + "\n";

		Packet packet = new Packet((byte) 6, (byte) 11, string);

		// errorID is read only after this call returns with the reply.
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);

		// Throw exception
		if (packet.errorID != 0) {
			// Codes 23 to 27 use the general NFS messages and code 21 uses the objects message.
			// Any other nonzero code raises the general failure.
			switch (packet.errorID) {
			// Each thrown exception is also stored in a static field, so that field holds the last
			// failure from any call to this method.
			case 24:
				nfsAdminException = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
				throw nfsAdminException;

			case 25:
				nfsAdminException = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
				throw nfsAdminException;

			case 27:
				nfsAdminException = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
				throw nfsAdminException;

			// Code 26 and the default branch produce the same general-failure message.
			case 26:
				nfsAdminException = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
				throw nfsAdminException;

			case 23:
				nfsAdminException = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
				throw nfsAdminException;

			case 21:
				objectsException = new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
				throw objectsException;

			default:
				nfsAdminException = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
				throw nfsAdminException;
			}
		}
	}
}
