/*
 * Sends user-account requests to the server over the shared connection NFSAdminMain.ad.comm and
 * turns error codes in the reply into exceptions. addUser prints each of a new user's six fields
 * to standard output, then sends them as one newline-separated packet. changePassword sends a
 * password change whose layout depends on how the user is identified. Both methods build the text,
 * send one packet, then inspect errorID.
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

public class AddUser implements OperationTypesIfc, ResourcesIfc,
                                ManageUsersErrorCodesIfc, ErrorCodesIfc
{
  public static final int NO_OF_NFSUSERS = 256;
  int TotalGroups;
  String[] UnixGroup     = new String[NO_OF_NFSUSERS];
  String[] NetWareGroup  = new String[NO_OF_NFSUSERS];


  ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
  ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");


  /**
   * These hold the last exception thrown by this instance; each error path overwrites one of them
   * before throwing.
   */
  NFSAdminException NFSE;
  ObjectsException   MU;

  public void addUser(String unixuser,String uid,String gid, String cn,String homedir,String shelp) throws PermanentSocketException,
                                                                            NFSAdminException,
                                                                            ObjectsException
  {

   // Six fields, each ended by a newline, in the order user, UID, GID, full name, home directory,
   // shell. For example, "u1","500","100","User One","/home/u1","/bin/sh" becomes
   // "u1\n500\n100\nUser One\n/home/u1\n/bin/sh\n".
   String forSendPkt ="" + unixuser + "\n" + uid + "\n" + gid + "\n" + cn + "\n" + homedir + "\n" + shelp + "\n";

    // These lines print every field, including the full name and home directory, to standard
    // output on each call.
    System.out.println("\n UserName :" + unixuser);
    System.out.println("\n UID :" + uid);
    System.out.println("\n GID :" + gid);
    System.out.println("\n Real Name :" + cn);
    System.out.println("\n HomeDir :" + homedir);
    System.out.println("\n Default Shell :" + shelp);


    //Starting operation for adding a USER ...


    Packet aPkt = new Packet((byte)5, (byte)2, forSendPkt);
    aPkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
    // An errorID of 0 is success. Codes other than 21 and 23 to 27 fall to default, which raises
    // NFSAdminException.
    if (aPkt.errorID == 0) {
		String data = aPkt.data;
	} else {

		// error codes returned for the request
		switch ( aPkt.errorID ) {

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
    /**
     * oldsecretType selects the request layout: 1 identifies the user by name, 2 by ID, and 3 by
     * both. Each layout starts with the type digit and ends with the new secret, with no trailing
     * newline, and any other value sends an empty request. For example, type 2 with ID "500" gives
     * "2\n500\n<old>\n<new>".
     */
    void changePassword( int oldsecretType, String unixname, String userID, String oldsecret, String newsecret) throws
      PermanentSocketException, NFSAdminException, ObjectsException
     {
      String result = "";

      StringBuffer putInput = new StringBuffer();

        /* Appending Request Type and request related Details into StringBuffer */
        if (oldsecretType == 1){
          putInput.append("1\n"+unixname+"\n"+oldsecret+"\n"+newsecret);
        }
        if (oldsecretType == 2){
          putInput.append("2\n"+userID+"\n"+oldsecret+"\n"+newsecret);
        }
        if (oldsecretType == 3){
          putInput.append("3\n"+unixname+"\n"+userID+"\n"+oldsecret+"\n"+newsecret);
        }
        result = new String (putInput);
        // Only the request type is printed, not the secrets.
        System.out.println("\n putuserInformation: The request being sent is of type :"+oldsecretType);


        /* Creating a Packet and Sending it */

        Packet noPkt = new Packet((byte)5, (byte)14 , result);
        noPkt.sendAndReceivePacket(NFSAdminMain.ad.comm);


	  // Codes 21 and 23 to 27 throw the same exceptions as in addUser. Any other nonzero code
	  // matches no case, so the method returns normally, as it does on success.
	  if ( noPkt.errorID != 0) {
			switch (noPkt.errorID)
			{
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


		          }

		  }
     }
}
