/*
 * Sends three kinds of gateway administration request through Packet objects over
 * NFSAdminMain.ad.comm and turns each reply into either stored results or a GateWayException.
 * getListOfHosts and getListOfPaths each split the reply data on newlines and tabs into a String
 * array plus a count, both kept in instance fields. A caller should read hosts/noOfHosts or
 * paths/noOfPaths only after the matching call has returned normally. addVolumeInfo packs eighteen
 * newline-terminated fields into one request and, once the add succeeds with startup "1", mounts
 * the volume through GateWayRequests. Each method maps a listed nonzero errorID onto a localized
 * message looked up in one of two resource bundles.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Sends the requests needed to add a volume to the gateway:
 * listing hosts, listing paths of a host and adding the volume.
 */

public class AddVolume implements OperationTypesIfc, ResourcesIfc,GateWayErrorCodesIfc,ErrorCodesIfc{


	/**
	 * Filled by getListOfHosts; each successful call replaces the array, and its length then
	 * equals noOfHosts.
	 */
	String [] hosts;
	int noOfHosts;
	/**
	 * Filled by getListOfPaths for the last host asked about; it is replaced, not merged, on each
	 * successful call, and its length equals noOfPaths.
	 */
	String [] paths;
	int noOfPaths;
	/**
	 * Holds the exception built for the latest failed request; each failure overwrites it just
	 * before throwing it.
	 */
	GateWayException GE;
	NFSAdminException NFSE;
	/**
	 * Gateway messages such as RPCFAILURE come from this bundle, while the general NFS keys
	 * (invalid parameters, database, general and memory failures) come from nfsresources. Both
	 * bundles load when the object is created, so a missing bundle makes construction fail with
	 * MissingResourceException.
	 */
	ResourceBundle resources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.GateWayErrMessages");
	ResourceBundle nfsresources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

  	// fetches the list of hosts into hosts / noOfHosts
	void getListOfHosts() throws PermanentSocketException,GateWayException{ 
		// The request carries no data, only the two byte values given to Packet.
		Packet packet= new Packet((byte) 10,(byte) 18,"");

		// The method reads errorID and data from this same packet afterwards, so the exchange must
		// fill them in; a PermanentSocketException from it propagates to the caller.
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
                                                                                                        
                // Zero is success; any other value goes to the switch, where each listed code
                // becomes a GateWayException with a localized message.
                if (packet.errorID ==0 )	 {
			 String str = packet.data;
			 System.out.println(str);
       	                 // Newline and tab both separate entries, and StringTokenizer skips empty
       	                 // tokens, so "hostA\nhostB\n" yields two hosts, and empty data yields a
       	                 // zero-length array with noOfHosts 0.
       	                 StringTokenizer st= new StringTokenizer(str,"\n\t");
               	         int i=0;
			 noOfHosts=st.countTokens();
                	 // countTokens does not consume tokens, so calling it twice gives the same
                	 // number and the loop below can still read every token.
                	 int len= st.countTokens();
			 hosts= new String [len];          
                         // Copies tokens in reply order; with two tokens, len goes 2, 1, 0 while i
                         // goes 0, 1, filling hosts[0] and hosts[1].
                         while(len >0){
                        	  hosts[i]= st.nextToken();
			          len--;
                                  i++;
                          }
		}
                 else {
                        // Codes 21 and 102 to 108 read their text from resources, and codes 23 to
                        // 27 from nfsresources; a key missing from its bundle makes getString
                        // throw MissingResourceException instead of the GateWayException.
                        switch (packet.errorID) {
                             case 21:
                                GE=new GateWayException(resources.getString("RPCFAILURE"));
                                throw GE;
                             case 23: 
                                GE= new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                                throw GE; 
                             case 24:
                                GE= new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                                throw GE;
                             case 25:
                                GE= new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                                throw GE;
                             case 26:
                                GE= new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
                                throw GE;
                             case 27:
                                GE= new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
                                throw GE;
                             case 102:
                                GE= new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                throw GE;
                             case 103:
                                GE= new GateWayException(resources.getString("ConnList-FAILURE"));
                                throw GE;
                             case 104:
                                GE= new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                throw GE;
                             case 105:
                                GE= new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                throw GE;
                             case 106:
                                GE= new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                throw GE;
                             case 107:
                                GE= new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                throw GE;
                             case 108:
                                GE= new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                throw GE;


                        }
                }
		
					
	}
                                                                                                       
	
			

	
	// fetches the list of all the paths for the specified host into paths / noOfPaths
	 void getListOfPaths(String hostname ) throws PermanentSocketException,GateWayException{
	
		// Terminates the host name with a newline, the same separator addVolumeInfo puts after
		// each of its values; a null hostname becomes the text "null\n".
		hostname+="\n";
                // Unlike getListOfHosts, this request carries data: the single newline-terminated
                // host name.
                Packet packet= new Packet((byte) 10,(byte) 19,hostname);
                packet.sendAndReceivePacket(NFSAdminMain.ad.comm);

		// Parsing matches getListOfHosts: tokens split on newline or tab and empty tokens are
		// skipped, so a path containing a tab arrives as two entries.
		if (packet.errorID ==0 )	 {
			String str = packet.data;
       	                StringTokenizer st= new StringTokenizer(str,"\n\t");
               	        int i=0;
			noOfPaths= st.countTokens();
                	int len =st.countTokens();
			paths= new String[len];
               		while(len >0){
             	          	paths[i]= st.nextToken();
			  	len--;
                          	i++;
                        }
			
		}
		 else {
                        // Same code-to-message mapping as getListOfHosts, plus code 101, which
                        // reads its text from resources.
                        switch (packet.errorID) {
                             case 21:
                                GE=new GateWayException(resources.getString("RPCFAILURE"));
                                throw GE;
                             case 23: 
                                GE= new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                                throw GE; 
                             case 24:
                                GE= new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                                throw GE;
                             case 25:
                                GE= new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                                throw GE;
                             case 26:
                                GE= new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
                                throw GE;
                             case 27:
                                GE= new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
                                throw GE;
                             case 101:
                                GE= new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                                throw GE;
                             case 102:
                                GE= new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                throw GE;
                             case 103:
                                GE= new GateWayException(resources.getString("ConnList-FAILURE"));
                                throw GE;
                             case 104:
                                GE= new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                throw GE;
                             case 105:
                                GE= new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                throw GE;
                             case 106:
                                GE= new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                throw GE;
                             case 107:
                                GE= new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                throw GE;
                             case 108:
                                GE= new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                throw GE;


                        }
                }
			
	}
	
	// adds the volume in Gateway and mounts it when startup is "1"
        void addVolumeInfo(String hostname,String path,String volumename, String startup
			,String anonname, String anonuid, String anongid, String def
			,String rule, String squash,String requests
			,String auths, String export, String usernames ,String uids
			,String groups, String gids, String nsperms) throws PermanentSocketException,GateWayException{

                // Builds the body as eighteen values, each followed by a newline, in this fixed
                // order; position is the only thing identifying each value. A null argument is
                // appended as the text "null", and a value containing a newline would shift every
                // later field.
                StringBuffer sb=new StringBuffer();
		sb.append(hostname+"\n");
		sb.append(path+"\n");
		sb.append(volumename+"\n");
		sb.append(startup+"\n");
		sb.append(anonname+"\n");
                sb.append(anonuid+"\n");
		sb.append(anongid+"\n");
		sb.append(def+"\n");
		sb.append(rule+"\n");
		sb.append(squash+"\n");
		sb.append(requests+"\n");
		sb.append(auths+"\n");
		sb.append(export+"\n");
		sb.append(usernames+"\n");
		sb.append(uids+"\n");
		sb.append(groups+"\n");
		sb.append(gids+"\n");
		sb.append(nsperms+"\n");
		
		
		// For example, hostname "h1", path "/export", volumename "v1" and startup "1" begin the
		// body "h1\n/export\nv1\n1\n", followed by the remaining fourteen fields.
		String str= new String(sb);
                Packet packet= new Packet((byte) 10,(byte) 20,str);
			
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);

               // The mount is attempted only after the add reply reports success; startup must be
               // non-null here, or equals throws NullPointerException.
               if (packet.errorID == 0) {
                        String str1 = packet.data;
			if (startup.equals("1")){
				// A failure here is thrown after the add itself has already succeeded, so a caller
				// catching it must not assume the volume is absent.
				GateWayRequests gwreq = new GateWayRequests();
				try{
					// volumename identifies the volume for the mount request, and "1" is passed as
					// its second argument.
					gwreq.mntordismntVolume(volumename,"1");
				}
				catch (PermanentSocketException p){
					throw p;
				}
				catch (GateWayException g){
					throw g;
				}
			}
                }
                else {
                        // Same code-to-message mapping as getListOfPaths, including code 101.
                        switch (packet.errorID) {
                             case 21:
                                GE=new GateWayException(resources.getString("RPCFAILURE"));
                                throw GE;
                             case 23: 
                                GE= new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                                throw GE; 
                             case 24:
                                GE= new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                                throw GE;
                             case 25:
                                GE= new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                                throw GE;
                             case 26:
                                GE= new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
                                throw GE;
                             case 27:
                                GE= new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
                                throw GE;
                             case 101:
                                GE= new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                                throw GE;
                             case 102:
                                GE= new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                                throw GE;
                             case 103:
                                GE= new GateWayException(resources.getString("ConnList-FAILURE"));
                                throw GE;
                             case 104:
                                GE= new GateWayException(resources.getString("GWAdmin-FAILURE"));
                                throw GE;
                             case 105:
                                GE= new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                                throw GE;
                             case 106:
                                GE= new GateWayException(resources.getString("DelVolObject-RPCFAILURE"));
                                throw GE;
                             case 107:
                                GE= new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                                throw GE;
                             case 108:
                                GE= new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                                throw GE;


                        }
                }

			
	}

	

}
