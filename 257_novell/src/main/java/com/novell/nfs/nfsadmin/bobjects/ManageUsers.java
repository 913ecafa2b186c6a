/*
 * Sends user, group and rights requests to the server as Packets over the shared
 * NFSAdminMain.ad.comm connection, and parses each tab and newline separated reply into this
 * object's fields and vectors, which callers read after the call returns. Each list method clears
 * its vector just before sending, so the vector holds only the latest reply and stays empty when
 * the reply reports an error. putUserInformation, mapUsers and unMapUser only build a request and
 * check its error code. Every method maps reply code 21 to ObjectsException and codes 23 to 27 to
 * NFSAdminException, and returns normally on any other nonzero code. noOfGroups is written by both
 * getUnixGroups and getGroupsOfUser, so it reflects whichever of them ran last.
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
import java.util.StringTokenizer;
import java.util.Vector;

/**
	Sends the user and group management requests to the server and
	keeps the parsed replies.<br>
	Server errors are reported as <code>ObjectsException</code> or
	<code>NFSAdminException</code>.
	@see		com.novell.nfs.nfsadmin.bobjects.ObjectsException
 */

public class	ManageUsers
	implements OperationTypesIfc,
				ResourcesIfc,
				ManageUsersErrorCodesIfc,
				ErrorCodesIfc
{
		/**
		 * Raw decimal strings from the getRights reply, in reply order; getRights derives the
		 * three boolean flags below from them.
		 */
		String NWRights;
		String UnixRights;
		String MappedRights;
		/**
		 * Set by getRights: maprights from the MappedRights bits (or UnixRights plus
		 * MappedRights), nwrights from bit 0x20 of NWRights, unixrights from the UnixRights bits.
		 */
		boolean maprights;
		boolean nwrights;
		boolean unixrights;
		/**
		 * Record counts from the most recent getUsers or getUnixGroups reply; getGroupsOfUser
		 * stores its raw token count in noOfGroups.
		 */
		int noOfUsers, noOfGroups;
		/**
		 * Holds plain String names of users whose reply record had "<>" as the mapped name.
		 */
		Vector NWUsers= new Vector();
		/**
		 * Holds String[2] rows {name, UID} for records that began with "<>".
		 */
		Vector UnixUsers= new Vector();
		/**
		 * Holds String[3] rows {NW name, Unix name, UID} for records that name both sides.
		 */
		Vector MappedUsers= new Vector();
		/**
		 * Holds String[3] rows {NW group, Unix group, GID}; the first entry is "<Not Assigned>"
		 * when the reply record began with "<>".
		 */
		Vector UnixGroups= new Vector();
		/**
		 * Holds String[2] rows {NW group, Unix group}; the second entry is null when the reply had
		 * an odd number of tokens.
		 */
		Vector GroupsOfUser= new Vector();
		
  		/**
  		 * Filled in reply order by getUserInformation and left unchanged when that call fails.
  		 */
  		String TheNetWareUserName;
		String NetWarePrimaryGroupName;
		String TheUnixUserName;
		String UnixUID;	
		String UnixPrimaryGroupName;
		String UnixGID;
		String UnixHomeDir;
		String UnixDefaultShell;
		String RealName;
		int TotalGroups;
		
    /**
     * Both bundles are loaded when the object is constructed, so a missing bundle throws
     * MissingResourceException from the constructor rather than later.
     */
    ResourceBundle	resources =
		    ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
				ResourceBundle nfsresources=
		    ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

	NFSAdminException	NFSE;
	ObjectsException	MU;
	
	/**
	 * Lists users that match filter; type must be 1, 9 or 10, and any other value prints a debug
	 * line and returns without sending anything or touching the vectors.
	 */
	public void getUsers(byte type, String filter) throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
		Packet pktGetUsers;
		String buffer;
		String str;
		String UnixUserName;
		String UID;
		String NWUserName;
		String MappedUserName;
		switch(type)
		{
			case 1:
			case 9:
			case 10:
															            //Name Filter
			buffer= filter + "\n";
			System.out.println("\tFilter Sent is:" + filter);

			// The caller's type is passed on as the request selector, so each of 1, 9 and 10 asks
			// the server for a different listing with the same reply layout.
			pktGetUsers=new Packet((byte) 5, type, buffer);
	
			//vector initializations in the beginnig
			NWUsers.removeAllElements();
			UnixUsers.removeAllElements();
			MappedUsers.removeAllElements();	
			// Clearing all three vectors before the exchange keeps results from an earlier call or
			// filter from mixing with this reply.
			pktGetUsers.sendAndReceivePacket(NFSAdminMain.ad.comm);
			
			if (pktGetUsers.errorID == 0)
			{
				str=pktGetUsers.data;
				// StringTokenizer merges runs of delimiters, so empty fields are skipped and each
				// record must have four non-empty fields for the count below to line up.
				StringTokenizer st= new StringTokenizer(str,"\n\t");
				// Integer division: for example 10 tokens give 2 records, and the last 2 tokens
				// are never read.
				noOfUsers= (st.countTokens())/4;  //to calculate the no of lines
			  System.out.println("\nThe no of tokens detected is :\n" + noOfUsers);
						// Each pass consumes exactly four tokens, the fourth being the type field,
						// which is printed but not stored.
						for (int i=0; i<noOfUsers; i++)
						{				//for 4 tokens
										UnixUserName=st.nextToken();
										// A leading "<>" means no NW name: for example
										// "<>\tbob\t501\tU" adds {"bob","501"} to UnixUsers.
										if (UnixUserName.equals("<>"))
										{
											 UnixUserName= st.nextToken();
										   UID= st.nextToken();
										   String row[]={UnixUserName,UID};
											 UnixUsers.addElement(row);
										   System.out.println("\t Unix User:"+UnixUserName +"\t"+"User ID:"+UID);
										}
										else
										{
											NWUserName= UnixUserName;
							        System.out.println("NetWare User: "+NWUserName);
											MappedUserName= st.nextToken();
											// "<>" in the second field means no mapping:
											// "alice\t<>\t0\tN" adds only "alice" to NWUsers, and
											// the UID token is read just to stay aligned.
											if (MappedUserName.equals("<>"))
											{
												NWUsers.addElement(NWUserName);
												UID= st.nextToken();
											}
									 	 else
									 	 {
									    	// Both names present: "alice\tali\t502\tM" adds
									    	// {"alice","ali","502"} to MappedUsers.
									    	UnixUserName= MappedUserName;
									    	UID= st.nextToken();
									    	System.out.println("\t Mapped User:"+NWUserName +"\t"+ UnixUserName +"\t"+"User ID:"+UID);
									    	String row[]={NWUserName, UnixUserName, UID};
									    	MappedUsers.addElement(row);
								    	}
								    }
								    str= st.nextToken();
								    System.out.println("\t Type :"+str +"\n"); 
				   }
			 
				return;
		  }
       
				System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");
				// Error codes 21 and 23 to 27 throw; any other nonzero code falls to default and
				// returns with the vectors already cleared.
				switch(pktGetUsers.errorID)
				{
					case 21:
									MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
									throw MU;
					case 23:
									NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
									throw NFSE;              
					case 24:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
									throw NFSE;              
					case 25:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
									throw NFSE;              
					case 26:
									NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
									throw NFSE;              
					case 27:
									NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
									throw NFSE;              
					default:
								return; 
				}
		
			default:
					System.out.println("DEBUG: ManageUsers : Invalid request got in getUsers method");
					return;
		 }
	}
			
	/**
	 * Reads three numeric rights values and turns them into the three boolean flags; the reply
	 * must start with three decimal tokens or Integer.valueOf throws NumberFormatException.
	 */
	public void getRights() throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
				Packet pktGetRights;
				String str;
				// Sends an empty payload, so the request selector alone identifies the query.
				pktGetRights= new Packet((byte) 6, (byte) 14, "");
				pktGetRights.sendAndReceivePacket(NFSAdminMain.ad.comm);
				
					if (pktGetRights.errorID == 0)
					{
							str= pktGetRights.data;
							StringTokenizer st= new StringTokenizer(str,"\n\t");
							NWRights= st.nextToken();
						  UnixRights= st.nextToken();
						  MappedRights= st.nextToken();
							
							System.out.println("\nThe NWRights String Are :\n" + Integer.valueOf(NWRights).intValue());
						  System.out.println("\nThe Unix Rights Are :\n" + Integer.valueOf(UnixRights).intValue());
						  System.out.println("\nThe Maped Rights Are :\n" + (Integer.valueOf(MappedRights).intValue())); 
						  int nwr= Integer.valueOf(NWRights).intValue();
						  int ur= Integer.valueOf(UnixRights).intValue();
						  int mr= Integer.valueOf(MappedRights).intValue();

						  // Only bit 0x20 of NWRights decides nwrights; for example 0x21 gives
						  // true and 0x1F gives false.
						  if ((nwr & 0x20) != 0)
						  		nwrights=true;
						  else
						  		nwrights=false;
						  // All three names are copies of MappedRights, so each test below checks
						  // bits of that one value.
						  int lw=mr, fc=mr, fw=mr;
						  // First rule: bits 8 and 2 of MappedRights both set; for example mr = 10
						  // gives true, while mr = 8 gives false.
						  if (((lw & 8) == 8)
      		  			&& ((fc & 2) == 2))
						   	maprights=true;
						   else
						   		maprights=false;
						  if (maprights != true)
						  {
						  	// Second rule, tried only when the first fails: UnixRights bit 4 set,
						  	// MappedRights bit 4 clear and bit 2 set; for example ur = 4 and mr =
						  	// 2 give true, while mr = 6 gives false.
						  	if (((ur & 4) == 4)
						  	 && ((fw & 4) == 0)
						  	 && ((fc & 2) == 2))
						  		maprights=true;
						  }
						  // Both names copy UnixRights; unixrights needs bits 8 and 2, so ur = 10
						  // gives true and ur = 12 gives false.
						  int utr, uw;
						  utr=uw=ur;
						  if ((utr & 8) == 8 
							&& (uw & 2) == 2)
							   unixrights=true;
							 else
							   unixrights=false;
							 System.out.println("NWrights:"+nwrights);
						  	 System.out.println("Unixrights:"+unixrights);
						  	 System.out.println("Maprights:"+maprights);	
					}
					else
					{
							System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");
							// On an error the fields and flags keep the values from the last
							// successful call.
							switch(pktGetRights.errorID)
							{
								case 21:
												MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
												throw MU;
								case 23:
												NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
												throw NFSE;              
								case 24:
												NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
												throw NFSE;              
								case 25:
												NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
												throw NFSE;              
								case 26:
												NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
												throw NFSE;              
								case 27:
												NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
												throw NFSE;              
								default:
												return;      
							}
					}
		
	}
	
	/**
	 * Lists every group with its optional NW group; the request carries no filter.
	 */
	public void getUnixGroups() throws 
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
				Packet pktGetUnixGroups;
				String str;
				String NWGroup;
				String UnixGroup;
				String GID;
				pktGetUnixGroups= new Packet((byte) 5, (byte) 7, "");
				// Cleared before sending, so an error reply leaves UnixGroups empty.
				UnixGroups.removeAllElements();
	
				pktGetUnixGroups.sendAndReceivePacket(NFSAdminMain.ad.comm);
				
				if (pktGetUnixGroups.errorID == 0)
				{
								str= pktGetUnixGroups.data;
								StringTokenizer st= new StringTokenizer(str,"\n\t");
								// Four tokens per record, as in getUsers; leftover tokens after
								// the last whole record are ignored.
								noOfGroups= (st.countTokens())/4;  //to calculate the no of lines
			          System.out.println("\nThe no of tokens detected is :\n" + noOfGroups);
			
						for (int i=0; i<noOfGroups; i++)
						{				//for 4 tokens
										

										UnixGroup=st.nextToken();
										// "<>\tstaff\t50\tX" becomes {"<Not
										// Assigned>","staff","50"}, so every row keeps three
										// entries and callers can index rows the same way.
										if (UnixGroup.equals("<>"))
										{
											 UnixGroup= st.nextToken();
									     GID= st.nextToken();
									     String row[]={"<Not Assigned>",UnixGroup,GID};
											 UnixGroups.addElement(row);
									     System.out.println("\t NWGroup : Not Assigned"+"\t"+"Unix Group:"+UnixGroup +"\t"+"Group ID:"+GID);
										}
										else
										{
											NWGroup= UnixGroup;
									  	UnixGroup= st.nextToken();
									    GID= st.nextToken();
									    System.out.println("\t Mapped Group:"+NWGroup +"\t"+ UnixGroup +"\t"+"Group ID:"+GID);
									    String row[]={NWGroup, UnixGroup, GID};
									    UnixGroups.addElement(row);
								    }
								    // The fourth token is printed and then dropped, which keeps
								    // the next pass starting at a record boundary.
								    str= st.nextToken();
								    System.out.println("\t Type :"+str +"\n"); 
				   }
							return;
				}
				System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");		
				switch(pktGetUnixGroups.errorID)
				{
							case 21:
											MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
											throw MU;
							case 23:
											NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
											throw NFSE;              
							case 24:
											NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
											throw NFSE;              
							case 25:
											NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
											throw NFSE;              
							case 26:
											NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
											throw NFSE;              
							case 27:
											NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
											throw NFSE;              
							default:
											return;      
				}
	}
	
		/**
		 * Fetches the group pairs for one user; the request is three lines: reqtype, name and
		 * UID_DN.
		 */
		public void getGroupsOfUser(String reqtype, String name, String UID_DN) throws 
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
			Packet pktGetGroupsOfUser;
			String str;
			String NWGroup;
			String UnixGroup;
			String buff= reqtype+"\n"+name+"\n"+UID_DN+"\n";
			System.out.println("\nThe Type being Sent is :" + reqtype);
			System.out.println("\nThe NWName is :" + name);
			System.out.println("\nThe UID Value :" + UID_DN);
			pktGetGroupsOfUser= new Packet((byte) 5, (byte) 13, buff);
		  // Cleared before sending, so GroupsOfUser never keeps rows from an earlier user.
		  GroupsOfUser.removeAllElements();
			pktGetGroupsOfUser.sendAndReceivePacket(NFSAdminMain.ad.comm);
			
			if (pktGetGroupsOfUser.errorID == 0)
			{
							str= pktGetGroupsOfUser.data;
							StringTokenizer st= new StringTokenizer(str,"\n\t");
							// Stores the raw token count, not the number of pairs: the reply
							// "a\tb\nc" gives noOfGroups 3 but two rows, {a,b} and {c,null}.
							noOfGroups= st.countTokens();
			        System.out.println("\nThe No. of Groups Detected is :\n" + noOfGroups);
							int i=0;
				// Tokens are consumed two at a time until none remain, so this loop does not rely
				// on the count above.
				while(st.hasMoreTokens())
					{							
									NWGroup= st.nextToken();
									if(st.hasMoreTokens())
									{
									 	UnixGroup= st.nextToken();
						        String row[]={NWGroup, UnixGroup};
							 			GroupsOfUser.addElement(row);
								 		System.out.println("\t NWGroup in GroupsOfUser :"+NWGroup +"\t"+"Unix Group:"+ UnixGroup);
								}
								else
								{
								
									 // A trailing lone token still produces a row, with a null
									 // Unix group that callers must allow for.
									 UnixGroup=null;
									 String row[]={NWGroup, UnixGroup};
								   System.out.println("\t NWGroup in GroupsOfUser :"+NWGroup +"\t"+"Unix Group:"+ UnixGroup);
									 GroupsOfUser.addElement(row);
							
								}
					i++;
					}
 					return;
			}
			switch(pktGetGroupsOfUser.errorID)
			{
						case 21:
										MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
										throw MU;
						case 23:
										NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
										throw NFSE;              
						case 24:
										NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
										throw NFSE;              
			   		case 25:
										NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
										throw NFSE;              
						case 26:
										NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
										throw NFSE;              
						case 27:
										NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
										throw NFSE;              
						default:
										return;      
			}   
	}

	/**
	 * Requests one user's details; on success it sets all nine user information fields, in reply
	 * order.
	 */
	public void getUserInformation(String reqType, String netWareUserName, String unixUID) throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
			{
				Packet pktGetUserInformation;
				String str;
				// Three request lines: type, NW user name and UID.
				String buffer= reqType+"\n"+netWareUserName+"\n"+unixUID+"\n";
				System.out.println("\nUserType :"+reqType);
				System.out.println("\nNWUserName :"+netWareUserName);
				System.out.println("\nUID :"+unixUID);
				
				pktGetUserInformation= new Packet((byte) 5, (byte) 6, buffer);
				pktGetUserInformation.sendAndReceivePacket(NFSAdminMain.ad.comm);
				
				if (pktGetUserInformation.errorID == 0)
				{
						str= pktGetUserInformation.data;
						// The reply needs at least nine non-empty fields; StringTokenizer drops
						// empty fields, and running out of tokens throws NoSuchElementException
						// partway through, leaving earlier fields already updated.
						StringTokenizer st= new StringTokenizer(str,"\n\t");
					  
						System.out.println("\nThe no of tokens detected is :\n" +st.countTokens());
						System.out.println("The tokens detected were : \n" + str);				
					  
						TheNetWareUserName=st.nextToken();
						System.out.println("\nNetWareUserName :"+TheNetWareUserName);
											
						NetWarePrimaryGroupName=st.nextToken();
						System.out.println("\nNetWareGroupName :"+NetWarePrimaryGroupName);
						
						TheUnixUserName= st.nextToken();
						System.out.println("\nUnixUserName :"+TheUnixUserName);
						
						UnixUID=st.nextToken();
						System.out.println("\nUnixUID :"+UnixUID);
						
						UnixPrimaryGroupName= st.nextToken();
						System.out.println("\nUnixPrimary GroupName :"+UnixPrimaryGroupName);
						
						UnixGID=st.nextToken();
						System.out.println("\nUserGID :"+UnixGID);
						
						RealName=st.nextToken();
						System.out.println("\nRelaName :"+RealName);
						
						UnixHomeDir=st.nextToken();
						System.out.println("\nHomeDirectory :"+UnixHomeDir);
						
						UnixDefaultShell= st.nextToken();
						System.out.println("\nDefaultShell :"+UnixDefaultShell);
						return;
				}
				switch(pktGetUserInformation.errorID)
				{
						case 21:
										MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
										throw MU;
						case 23:
										NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
										throw NFSE;              
						case 24:
										NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
										throw NFSE;              
						case 25:
										NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
										throw NFSE;              
						case 26:
										NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
										throw NFSE;              
						case 27:
										NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
										throw NFSE;              
						default:
										return;      
				}
			}		

	/**
	 * Writes user details as two optional sections, each led by a "1" or "0" line; reqType selects
	 * the NW section and reqtype2 selects the Unix section.
	 */
	public void putUserInformation(boolean reqType, String netWareUserName, String netWareGroupName, boolean reqtype2, String unixName, 
								String userID, String userGID, String userHomeDir, String userDefaultShell, String userRealName) 
																									throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
				StringBuffer buffer=new StringBuffer();
        String request;
	// Build the whole request in one buffer
				if (reqType == true)
				 buffer.append(	"1"+"\n" +
                		netWareUserName+"\n"+
           	      	netWareGroupName+"\n"
                		);
				else 
					buffer.append("0"+"\n");
					
				// Example: reqType false, reqtype2 true, name "u", ID "500", GID "100", home "",
				// shell "/bin/sh", real name "" gives "0\n1\nu\n500\n100\n\n/bin/sh\n\n".
				if (reqtype2==true)
				{
				 buffer.append(	"1"+"\n" +
                		unixName+"\n"+
           	      	userID+"\n");
				buffer.append(	userGID+"\n");
				// An empty value still adds its own line, so the section always has the same
				// number of lines; a null value throws NullPointerException at equals.
				if(userHomeDir.equals("")) 
					buffer.append("\n");
				else		
                	buffer.append(userHomeDir+"\n");
				if(userDefaultShell.equals("")) 
					buffer.append("\n");
				else
                		buffer.append(userDefaultShell+"\n");
				if (userRealName.equals("")) 
								buffer.append("\n");
				else
                		buffer.append(userRealName+"\n");
				}
				else
			  	buffer.append("0"+"\n");
        
		request= new String(buffer);
	      System.out.println("\n putuserInformation: The request being sent is :" +request);
        // The reply carries no data; only errorID is checked.
        Packet packet=new Packet((byte) 5, (byte) 15, request);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
      
		
		if (packet.errorID == 0)
            return;
        
		switch(packet.errorID)
            	{
                	case 21:
                                	MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
                                	throw MU;
					case 23:
								NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
								throw NFSE;              
			     	case 24:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
									throw NFSE;              
			   		case 25:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
									throw NFSE;              
				    case 26:
									NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
									throw NFSE;              
				    case 27:
									NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
									throw NFSE;              
					default:
									return;      
				}
	}
									
	/**
	 * Sends a three-line request: NW name, user ID and an empty third line.
	 */
	public void mapUsers(String netWareName, String userId, String unixName) throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
			StringBuffer buffer= new StringBuffer();
			buffer.append(
						netWareName+"\n"+userId+"\n"+"\n");
			System.out.println("\nNetWareName :"+netWareName);
			System.out.println("\nUserID :"+userId);
			// Only errorID matters on success, and no field of this object changes.
			Packet packet= new Packet((byte) 5, (byte) 8, buffer.toString());
			packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
			
			if (packet.errorID == 0)
            return;
          
			switch(packet.errorID)
            	{
                	case 21:
                                	MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
                                	throw MU;
					case 23:
								NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
								throw NFSE;              
			     	case 24:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
									throw NFSE;              
			   		case 25:
									NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
									throw NFSE;              
				    case 26:
									NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
									throw NFSE;              
				    case 27:
									NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
									throw NFSE;              
					default:
									return;      
				}
	}
	
	/**
	 * Sends a single line holding the NW name and changes no field of this object.
	 */
	public void unMapUser(String netWareName) throws
			PermanentSocketException,
			NFSAdminException,
			ObjectsException
	{
			StringBuffer buffer= new StringBuffer();
			buffer.append(
						netWareName+"\n");
			System.out.println("\nNetWareName :"+netWareName);
			Packet packet= new Packet((byte) 5, (byte) 3, buffer.toString());
			packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
			
			if (packet.errorID == 0)
            return;
			// The same error mapping as the other methods: 21 and 23 to 27 throw, and other
			// nonzero codes return as if the call succeeded.
			switch(packet.errorID)
            	{
                	case 21:
                                	MU=new ObjectsException(resources.getString("USERS-RPC_FAILURE"));
                                	throw MU;
				            case 23:
											NFSE= new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
											throw NFSE;              
						        case 24:
												NFSE= new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
												throw NFSE;              
						        case 25:
												NFSE= new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
												throw NFSE;              
						        case 26:
												NFSE= new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
												throw NFSE;              
				            case 27:
												NFSE= new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
												throw NFSE;              
						         default:
												return;      
				}
	}
}
