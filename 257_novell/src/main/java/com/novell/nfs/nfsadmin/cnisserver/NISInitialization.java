package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.edit.ServerProfileErrorCodesIfc;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Sends NIS server and domain requests over NFSAdminMain.ad.comm and turns reply error IDs into
 * exceptions. Results are left in public fields.
 */
public class NISInitialization implements OperationTypesIfc, ResourcesIfc,
  ServerProfileErrorCodesIfc, ErrorCodesIfc
{

  Boolean NISStatus;
  String NISDomain;
  String NISServer;
  public String NISServerForDomain;
  public boolean NISServerExists;
  public boolean CanChangeNISServer;
  String CurrentNISServerForDomain;
  String CurrentDomain;
  boolean ChangeNIS = false;
  public String NISDomainName;
  public String NISServerIPAddress;

  // Exception
  ServerProfileException SE;
  /**
   * SE and NFSE keep the last exception thrown by this object.
   */
  NFSAdminException NFSE;

  // ResourceBundle
  ResourceBundle resources = ResourceBundle.getBundle(
    "com.novell.nfs.nfsadmin.edit.ServerProfileResources");
  ResourceBundle nfsresources = ResourceBundle.getBundle(
    "com.novell.nfs.nfsadmin.NFSErrMessages");

  // Method to check whether an NIS Server exists for a given NIS Domain
  public void getNISServerforDomain(String domain)
    throws PermanentSocketException, ServerProfileException, NFSAdminException
  {

    //Build a Packet
    String Data = domain + "\n";

    // Data for the Packet is the domain
    Packet nisreq = new Packet((byte) 2, (byte) 1, Data);

    // Call sendAndReceive to send the packet to the Server
    nisreq.sendAndReceivePacket(NFSAdminMain.ad.comm);

    /*
     *  Now check the Error Status in the Packet
     *  If ErrorStatus != Success exit else proceed further.
     */
    switch (nisreq.errorID)
    {
        /*
         * Error Codes for getNISServerforDomain Method
         */
        case 0:

          //get the Packet data and check if a server exists or not
          String pdata = nisreq.data;
          // The reply is split on newlines and tabs. An empty reply makes nextToken throw, and a
          // non-numeric first token makes the Integer parse throw.
          StringTokenizer pdd = new StringTokenizer(pdata, "\n\t");

          System.out.println(
            "\nThe no of Tokens detected in getNISServerforDomain :\n" +
            pdd.countTokens());
          // Only a first token of exactly 0 means no server. Any other number, including a
          // negative one, counts as a server existing.
          if (new Integer(pdd.nextToken()).intValue() == 0)
            NISServerExists = false;

          else
            NISServerExists = true;

          System.out.println("NISServerExists:" + NISServerExists + "");

          break;

        // IDs 21 and 51 to 53 raise ServerProfileException with ServerProfileResources text. IDs
        // 23 to 27 raise NFSAdminException with NFSErrMessages text.
        case 21:
          SE = new ServerProfileException(resources.getString("RPC_FAILURE"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
          throw SE;

        case 51:
          SE = new ServerProfileException(resources.getString(
            "INVALID_DOMAIN"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
          throw SE;

        case 52:
          SE = new ServerProfileException(resources.getString(
            "BAD_IPADDRESS"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
          throw SE;

        case 53:
          SE = new ServerProfileException(resources.getString(
            "NO_RIGHTS"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
          throw SE;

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

        case 27:
          NFSE = new NFSAdminException(nfsresources.getString(
            "MEMORY_FAILURE"));
          throw NFSE;

    }

  }

  // Method to Do Set the NIS Server for the given NIS Domain.
  public void putNISSettings(String nisdomain, String nisserver)
    throws PermanentSocketException, ServerProfileException, NFSAdminException
  {

    // Build the Packet
    String Data = nisdomain + "\n" + nisserver + "\n";
    System.out.println("\nputNISSettings : The Packet being sent is :\n" + Data);

    // Data for the Packet is the domain and the server
    Packet nisreq = new Packet((byte) 2, (byte) 2, Data);

    //Call sendAndReceivePacket to send the Packet to the Server
    nisreq.sendAndReceivePacket(NFSAdminMain.ad.comm);

    /*
    *  Now check the Error Status in the Packet
    *  If ErrorStatus != Success exit else proceed further.
    */
    switch (nisreq.errorID)
    {
        case 0:

          //get the Packet data and check for results if required
          String pdata = nisreq.data;

          // On success the reply data is not examined. The call only confirms the server accepted
          // the settings.
          break;

        case 21:
          SE = new ServerProfileException(resources.getString("RPC_FAILURE"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
          throw SE;

        case 51:
          SE = new ServerProfileException(resources.getString(
            "INVALID_DOMAIN"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
          throw SE;

        case 52:
          SE = new ServerProfileException(resources.getString(
            "BAD_IPADDRESS"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
          throw SE;

        case 53:
          SE = new ServerProfileException(resources.getString(
            "NO_RIGHTS"));
          System.out.println(
            "Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
          throw SE;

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

        case 27:
          NFSE = new NFSAdminException(nfsresources.getString(
            "MEMORY_FAILURE"));
          throw NFSE;

        // Unlisted IDs are only printed, and the method returns normally, so the caller sees the
        // same outcome as success.
        default:
          System.out.println("The Error ID IS:" + nisreq.errorID + "");

    }

  }
}
