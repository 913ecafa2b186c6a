/*
 * Sends a create-users-in-NDS request for one user name to the administered server and turns the
 * reply's error code into an exception. The request goes out over NFSAdminMain.ad.comm in a single
 * sendAndReceivePacket call, and the outcome is read afterwards from the packet's errorID alone.
 * Any code not listed in the switch lets the method return normally with no result.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;

public class NFSUsersInNDS implements OperationTypesIfc,ResourcesIfc,ServerProfileErrorCodesIfc,ErrorCodesIfc
{
    /**
     * Returns nothing; a normal return means errorID matched none of the failure codes below.
     */
    static void CreateNFSUsersInNDS(String aUserName)throws PermanentSocketException,ServerProfileException,NFSAdminException
    {
        ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
        ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
	ServerProfileException nfsException;
        NFSAdminException nfsConException;

        // operation type 3, sub-operation 1: create users in NDS
        Packet adInNDS = new Packet((byte) 3, (byte) 1, aUserName);
        adInNDS.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Codes 51, 52, 21 and 53 raise ServerProfileException with a localized text and a console
	// line, and codes 23 to 27 raise NFSAdminException with text from the error-message bundle;
	// for example, errorID 25 throws NFSAdminException carrying the DATABASE_WRITE_FAILURE text.
	switch(adInNDS.errorID)
       	    {
       		// Every case ends in a throw, so no case falls through into the next.
       		case 51 : // invalid domain
		{
		    nfsException = new ServerProfileException(resources.getString("INVALID_DOMAIN"));
		    	System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
		    throw nfsException;
                }
       		case 52 : // bad IP address
		{
		    nfsException = new ServerProfileException(resources.getString("BAD_IPADDRESS"));
                       System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
		    throw nfsException;
		}
       
       		case 21 : // RPC failure
		{
		    nfsException = new ServerProfileException(resources.getString("RPC_FAILURE"));
                        System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
		    throw nfsException;
		}
       		case 53 : // no rights
		{
		    nfsException = new ServerProfileException(resources.getString("NO_RIGHTS"));
                        System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
		    throw nfsException;
		}
		case 23 : // invalid parameters
		{
		    nfsConException = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		    throw nfsConException;
		}
		case 24 : // database open failure
		{
		    nfsConException = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		    throw nfsConException;
		}
		case 25 : // database write failure
		{
		    nfsConException = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		    throw nfsConException;
		}
		case 26 : // general failure
		{
		    nfsConException = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
		    throw nfsConException;
		}
		case 27 : // memory failure
		{
		    nfsConException = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
		    throw nfsConException;
		}

     	    }//end of switch
    }
}
