/*
 * Wraps group-related server requests. Each method builds a newline-separated request string,
 * sends it as a Packet with first argument 6 over NFSAdminMain.ad.comm, and on success parses the
 * reply's newline- and tab-separated tokens into this object's fields. Query methods refill shared
 * fields (the group and user vectors, the rights flags and the single-group strings), so callers
 * read results from those fields after the call returns. mapGroups, addUserToGroup and
 * deleteUserFromGroup only check the reply's error code. Every method turns error codes 21 and 23
 * to 27 into thrown exceptions with text from two resource bundles, and lets any other nonzero
 * code pass without throwing.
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
 * Instances hold state: each query overwrites the result fields below, so a caller must read a
 * result before the next query of the same kind replaces it.
 */
public class ManageGroups implements OperationTypesIfc, ResourcesIfc, ManageGroupsErrorCodesIfc, ErrorCodesIfc
{
 /**
  * NFSE and MU hold the exception built just before it is thrown; within this class they are only
  * assigned, never read.
  */
 NFSAdminException NFSE ;
 ObjectsException MU;
 
	/**
	 * Unmapped NetWare group names as plain Strings, filled by getGroups.
	 */
	Vector NWGroups=new Vector();
	/**
	 * Unix-only groups from getGroups, each a String[2] of {name, GID}.
	 */
	Vector UnixGroups=new Vector();
	/**
	 * Mapped groups from getGroups, each a String[3] of {NetWare name, Unix name, GID}.
	 */
	Vector MappedGroups=new Vector();
	/**
	 * Members from getUsersInGroup, each a String[2] of {NetWare name or null, Unix name or null}.
	 */
	Vector Users=new Vector();
	/**
	 * Members from getUsersInUnixGroup, with the same String[2] shape as Users.
	 */
	Vector UnixUser=new Vector();
	
	/**
	 * Both bundles are loaded when the object is built, and a missing bundle makes construction
	 * fail with MissingResourceException. resources supplies only the text for error 21;
	 * nfsresources supplies the text for codes 23 to 27.
	 */
	ResourceBundle resources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");
		ResourceBundle nfsresources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
		
	/**
	 * Set by getGroupInformation from the first three reply lines, in this order.
	 */
	String TheNetWareGroupName;
	String TheUnixGroupName;
	String UnixGID;
	
	/**
	 * Raw numeric strings from getRights, kept as received, before the bit tests.
	 */
	String NWRights;
		String UnixRights;
		String MappedRights;
		
		/**
		 * Flags that getRights derives from bit tests on the three numbers above.
		 */
		boolean nwrights;
boolean unixrights;
boolean maprights;
	
	/**
	 * noOfGroups is the entry count from the last getGroups call. TotalUsers is shared by both
	 * member queries, so it reflects whichever of them ran last.
	 */
	int noOfGroups;
	int TotalUsers;
		
	/**
	 * Refreshes NWGroups, UnixGroups and MappedGroups. reqType 1 sends an empty body, and 2 to 5
	 * send GroupName. Any other value prints a debug line and returns before the vectors are
	 * cleared, so the earlier results stay.
	 */
	void getGroups(byte reqType,String GroupName) throws PermanentSocketException,NFSAdminException,ObjectsException
	{
		
		 Packet packet=null;
		switch(reqType)
		{
			case 1: packet=new Packet((byte)6,reqType,""+"");
				   break;
			case 2: 
			case 3:
			case 4:
            case 5: 
            	// The name is newline-terminated, which is the field framing every request in this
            	// class uses.
            	String req_Data=GroupName+"\n";
				packet =new Packet((byte)6,reqType,""+req_Data);
				break;

			default : System.out.println("DEBUG: ManageGroups : Invalid request got in getGroups method");
					  return  ;
		}
		// The vectors are cleared before sending. If the send throws, or the reply carries an
		// error, they stay empty rather than holding older results.
		NWGroups.removeAllElements();
		UnixGroups.removeAllElements();
		MappedGroups.removeAllElements();
		String TempString;
		
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		
		if(packet.errorID==0)
		{
			
			String result=packet.data;
			// Newline and tab both split tokens, and empty tokens are skipped, so entry boundaries
			// come only from counting tokens.
			StringTokenizer st=new StringTokenizer(result,"\n\t");
			// every group entry is made of four tokens
			noOfGroups=st.countTokens()/4;
			System.out.println("\nThe No. of Tokens Detected is :\n"+noOfGroups);
			
			// Integer division drops a trailing partial entry: 9 tokens give 2 entries, and the
			// ninth token is never read.
			for(int i=0; i<noOfGroups; i++)
			{
				// The first token decides the form of the entry. For example, the tokens "<>",
				// "staff", "50", "x" add {"staff","50"} to UnixGroups. Any token other than "<>"
				// is taken as a NetWare group name.
				TempString=st.nextToken();
				if(TempString.equals("<>"))
				{
				String UnixGroupName=st.nextToken();
				String UnixGroupGID=st.nextToken();
				
				// This local array shadows the UnixUser field, so that field is not changed here.
				String UnixUser[]={
								  	UnixGroupName,
									UnixGroupGID		
								  };
				UnixGroups.addElement(UnixUser);
				System.out.println("\t Unix Group:"+UnixGroupName+"\t"+"Group ID:"+UnixGroupGID);
				}
				else
				{
				String NetWareGroupName=TempString;
				System.out.println("NetWare Group: "+NetWareGroupName);
				TempString=st.nextToken();
				// A "<>" in second place marks a NetWare group with no Unix mapping. Its third
				// token is read and discarded, which keeps each entry at four tokens.
				if(TempString.equals("<>"))
				{		
					NWGroups.addElement(NetWareGroupName);
					st.nextToken();
				}
				else
				{
					// Otherwise the second and third tokens are the mapped Unix group name and its
					// GID.
					String MappedGroupName=TempString;
					TempString=st.nextToken();
					String MappedGroupGID=TempString;
					System.out.println("\t Mapped Group:"+NetWareGroupName+"\t"+MappedGroupName+"\t"+"Group ID:"+MappedGroupGID);
					String MappedGroup[]={
								  		   NetWareGroupName,
										   MappedGroupName,
										   MappedGroupGID		
								         };
						MappedGroups.addElement(MappedGroup);
				}
				}
				
				// The fourth token of every form is the type; it is printed but not stored.
				TempString=st.nextToken();
				String type=TempString;
				
								System.out.println("\t Type :"+type+"\n");
			}
			
		}
		else
		{
		// Codes 21 and 23 to 27 throw. Code 22 and any other nonzero code reach default, so the
		// method returns normally with all three vectors empty.
		switch(packet.errorID)
		{
			
				   // Code 21 is reported as ObjectsException and the others as NFSAdminException,
				   // so callers can tell them apart by exception type.
				   case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
; 
					                       throw MU;
						  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
									               throw NFSE;
				   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
																																	 throw NFSE;
									   
									   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
																															     throw NFSE;
										   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
																															 throw NFSE;
										   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
																														 throw NFSE;
										
			default         										 : break;
		
		}
		}
		
	}
		
	/**
	 * Fetches three rights numbers with request 14 and sets nwrights, maprights and unixrights
	 * from them. If the reply has fewer than three tokens, NoSuchElementException is thrown; a
	 * non-numeric token throws NumberFormatException. In both cases the flags are left unchanged.
	 */
	public void getRights() throws PermanentSocketException,NFSAdminException,ObjectsException
		{
				Packet packet=null;
				packet=new Packet((byte)6,(byte)14,""+"");
				packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
				int tempnwrights=0;
				int tempunixrights=0;
				int tempmaprights=0;
			if(packet.errorID==0)
				{
				String result=packet.data;
				StringTokenizer st=new StringTokenizer(result,"\n\t");
				NWRights=st.nextToken();
				UnixRights=st.nextToken();
				MappedRights=st.nextToken();
				System.out.println("\nThe NWRights String Are :\n"+Integer.valueOf(NWRights).intValue());
				System.out.println("\nThe Unix Rights Are :\n"+Integer.valueOf(UnixRights).intValue());
				System.out.println("\nThe Maped Rights Are :\n"+Integer.valueOf(MappedRights).intValue());
				// Integer.valueOf returns an Integer, which is unboxed into the int locals.
				tempnwrights=Integer.valueOf(NWRights);
				tempunixrights=Integer.valueOf(UnixRights);
				tempmaprights=Integer.valueOf(MappedRights);
				
				
								// nwrights is true only when bit 32 is set: 33 gives true, and 31
								// gives false.
								if((tempnwrights&32)==32)
								nwrights=true;
								else nwrights=false;
								// The first test for maprights needs bits 8 and 2 of the mapped
								// value: 10 passes, but 8 alone does not.
								if((tempmaprights&8)==8&&(tempmaprights&2)==2)
								maprights=true;
								else maprights=false;
								if(maprights==false)
								{
									// This fallback runs only when the first test fails. It needs
									// Unix bit 4 set, mapped bit 4 clear and mapped bit 2 set. For
									// Unix 6 and mapped 2, the first test fails (2&8 is 0) and
									// this one passes (6&4 is 4, 2&4 is 0, 2&2 is 2), so maprights
									// is true.
									if((tempunixrights&4)==4&&(tempmaprights&4)==0&&(tempmaprights&2)==2)
									maprights=true;
									else maprights=false;
								}
								// unixrights needs both bits 8 and 2 of the Unix value: 10 or 14
								// pass, but 12 does not.
								if((tempunixrights&8)==8&&(tempunixrights&2)==2)
								unixrights=true;
								else unixrights=false;
								

								System.out.println("NWrights:"+nwrights); 
								System.out.println("Unixrights:"+unixrights); 
								System.out.println("Maprights:"+maprights); 
				}
				else
				{               System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");

									// The mapping is the same as in getGroups. An unhandled
									// nonzero code leaves the flags at their earlier values.
									switch(packet.errorID)
				{

									   case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
						; throw MU;
							  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
																		               throw NFSE;
						   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
						   																															 throw NFSE;
										   
										   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
						   																																				 throw NFSE;
											   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
						   																																	 throw NFSE;
											   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
						   																																 throw NFSE;
											
										default         										 : break;
				
				}


				}

		}
			
		
	/**
	 * Sends request 9, asking the server to map the NetWare group to the Unix group ID; the two
	 * values go on separate lines in that order. No field changes here, so MappedGroups shows the
	 * new mapping only after getGroups runs again.
	 */
	public void mapGroups(String NWGroupName,String UnixGroupId)throws PermanentSocketException,NFSAdminException,ObjectsException
	{
		String req_Data=NWGroupName+"\n";
		req_Data+=UnixGroupId+"\n";
		
		System.out.println("\nNetWareName :"+NWGroupName);
		System.out.println("\nGroupID :"+UnixGroupId);
		Packet packet =new Packet((byte)6,(byte)9,""+req_Data);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		// Success needs no action; only the error branch does any work.
		if(packet.errorID==0)
		{}
		else
		{
		switch(packet.errorID)
		{
			
				 case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
; 
					                       throw MU;
						  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
									               throw NFSE;
				   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
																																	 throw NFSE;
									   
									   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
																															     throw NFSE;
										   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
																															 throw NFSE;
										   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
																														 throw NFSE;
										
			default         										 : break;
		
		}
		}
		
		
	}
	/**
	 * Sends request 12 with user type, user name and group name, one per line in that order. The
	 * reply data is not read, and no field is updated.
	 */
	public void addUserToGroup(String UserType,String UserName,String GroupName)throws PermanentSocketException,NFSAdminException,ObjectsException
	{
		String req_Data=UserType+"\n";
		req_Data+=UserName+"\n";
		req_Data+=GroupName+"\n";
		System.out.println("\nIn Add GRoup Member");
		System.out.println("\nUser Type :"+UserType);
		System.out.println("\nUserName :"+UserName);
		System.out.println("\nGroup Name :"+GroupName);
		
		
		Packet packet =new Packet((byte)6,(byte)12,""+req_Data);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
if(packet.errorID==0)
		{}
		else
		{
		switch(packet.errorID)
		{
			
				 case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
; 
					                       throw MU;
						  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
									               throw NFSE;
				   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
																																	 throw NFSE;
									   
									   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
																															     throw NFSE;
										   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
																															 throw NFSE;
										   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
																														 throw NFSE;
										
			default         										 : break;
		
		}
		}
		
		
	}
	
		/**
		 * Mirrors addUserToGroup, using request 13 and the same three-line layout.
		 */
		public void deleteUserFromGroup(String UserType,String UserName,String GroupName)throws PermanentSocketException,NFSAdminException,ObjectsException
		{
			String req_Data=UserType+"\n";
			req_Data+=UserName+"\n";
			req_Data+=GroupName+"\n";
			System.out.println("\nIn Delete GRoup Member");
			System.out.println("\nUser Type :"+UserType);
			System.out.println("\nUserName :"+UserName);
			System.out.println("\nGroup Name :"+GroupName);

		Packet packet =new Packet((byte)6,(byte)13,""+req_Data);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
if(packet.errorID==0)
		{
		System.out.println("NO ERROR ID");
		}
		else
		{
				
			switch(packet.errorID)
			{
				
					case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
	; 
						                       throw MU;
							  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
										               throw NFSE;
					   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
																																		 throw NFSE;
										   
										   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
																																     throw NFSE;
											   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
																																 throw NFSE;
											   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
																															 throw NFSE;
											
				// Unlike the other methods, the default case here prints the unhandled code before
				// returning normally.
				default         										 :System.out.println(" ERROR ID:"+packet.errorID); 	
				break;
			
			}
					}
			
			
		}
		
			/**
			 * Fills Users with the members of GroupName, sending reqType 7 or 8 with the group
			 * name. Any other type prints a debug line and returns with Users untouched.
			 */
			void getUsersInGroup(byte reqType,String GroupName)throws PermanentSocketException,NFSAdminException,ObjectsException
			{
				switch(reqType)
				{
					case 7:
					case 8:
									String req_Data=GroupName+"\n";
									Packet packet=new Packet((byte)6,reqType,""+req_Data);
									// Users is cleared before sending, so a failed call leaves it
									// empty.
									Users.removeAllElements();
									String TempString;
						
						
									packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
						
									if(packet.errorID==0)
									{
										String result=packet.data;
										StringTokenizer st=new StringTokenizer(result,"\n\t");
										// Entries here are two tokens each, so the count is
										// halved: 5 tokens yield 2 entries, and the fifth is
										// skipped.
										TotalUsers=st.countTokens()/2;
										System.out.println("\nThe no of tokens detected is :\n"+TotalUsers);
						
										for(int i=0; i<TotalUsers; i++)
										{
											String UnixUserName=null;
										TempString=st.nextToken();
										// A leading "<>" marks a Unix-only member, stored as
										// {null, name}. Otherwise the pair is a NetWare name and a
										// mapped name, and a "<>" in the mapped place is stored as
										// null. For example, the tokens "<>", "bob", "NW1", "<>"
										// yield {null,"bob"} and {"NW1",null}.
										if(TempString.equals("<>"))
										{
										UnixUserName=st.nextToken();
										String UnixUser[]={
														  	null,
															UnixUserName		
														  };
										Users.addElement(UnixUser);
										System.out.println("\t Unix User:"+UnixUserName);
										}
										else
										{
										String NetWareUserName=TempString;
										System.out.println("NetWare User: "+NetWareUserName);
										TempString=st.nextToken();
										String MappedUserName=TempString;
										if(MappedUserName.equals("<>"))
										MappedUserName=null;
										System.out.println("\t Mapped User:"+NetWareUserName+"\t"+MappedUserName);
										String MappedUser[]={
														  	   NetWareUserName,
															   MappedUserName		
														  };
											Users.addElement(MappedUser);
										}
						
									}
									}
									else
									{               System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");
						
												switch(packet.errorID)
							{
						
												   case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
								; throw MU;
									  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
																				               throw NFSE;
								   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
								   																															 throw NFSE;
												   
												   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
								   																																				 throw NFSE;
													   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
								   																																	 throw NFSE;
													   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
								   																																 throw NFSE;
													
												default         										 : break;
								
								}
						
						
									}

									break;
					default:
					System.out.println("DEBUG: ManageGroups : Invalid request got in getGroups method");
							  return  ;
				}
			
			}
		
			/**
			 * Uses request 8, like one branch of getUsersInGroup. It parses four tokens per entry
			 * and stores the results in UnixUser instead of Users.
			 */
			void getUsersInUnixGroup(String UnixGroupName)throws PermanentSocketException,NFSAdminException,ObjectsException
			{
							String req_Data=UnixGroupName+"\n";
							Packet packet=new Packet((byte)6,(byte)8,""+req_Data);
							UnixUser.removeAllElements();
							String TempString;
				
				
							packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
				
							if(packet.errorID==0)
							{
								String result=packet.data;
								StringTokenizer st=new StringTokenizer(result,"\n\t");
								// every user entry is made of four tokens
								TotalUsers=st.countTokens()/4;
								System.out.println("\nThe no of tokens detected is :\n"+TotalUsers);
				
								for(int i=0; i<TotalUsers; i++)
								{
									String UnixUserName=null;
								TempString=st.nextToken();
								if(TempString.equals("<>"))
								{
								UnixUserName=st.nextToken();
								String UnixUserEntry[]={
												  	null,
													UnixUserName		
												  };
								UnixUser.addElement(UnixUserEntry);
								// The third token is read and dropped. Together with the read
								// after the branch, this keeps each entry at four tokens.
								TempString=st.nextToken();
								System.out.println("\t Unix User:"+UnixUserName);
								}
								else
								{
								String NetWareUserName=TempString;
								System.out.println("NetWare User: "+NetWareUserName);
								TempString=st.nextToken();
								String MappedUserName=TempString;
								if(MappedUserName.equals("<>"))
								MappedUserName=null;
								// The third token of a NetWare entry is also dropped, mirroring
								// the Unix-only branch.
								TempString=st.nextToken();
								System.out.println("\t Mapped User:"+NetWareUserName+"\t"+MappedUserName);
								String MappedUser[]={
												  	   NetWareUserName,
													   MappedUserName		
												  };
									UnixUser.addElement(MappedUser);
								}
								// The fourth token of each entry is read only to advance the
								// tokenizer.
								TempString=st.nextToken();
				
								}
							}
							else
							{               System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");
				
										switch(packet.errorID)
					{
				
										   case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
						; throw MU;
							  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
										               throw NFSE;
						   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
						   																															 throw NFSE;
										   
										   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
						   																																				 throw NFSE;
											   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
						   																																	 throw NFSE;
											   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
						   																																 throw NFSE;
											
										default         										 : break;
						
						}
				
				
							}

				
					}
					/**
					 * Sends request 6 with the ID, request type and group type on three lines. On
					 * success the reply is split on newlines only, so tabs stay inside values. The
					 * first three lines set the three single-group fields in order, and extra
					 * lines are ignored. A reply with fewer lines throws NoSuchElementException
					 * after the earlier fields have already been overwritten.
					 */
					public void getGroupInformation(int TheGroupID,String TheReqType,String GroupType)throws PermanentSocketException,NFSAdminException,ObjectsException
					{
							// 42 becomes "42", so the request starts with "42\n".
							Integer id=new Integer(TheGroupID);
							String req_Data=new String(id.toString()+"\n"
													   +TheReqType+"\n"
													   +GroupType+"\n");
								
							System.out.println("\nThe request being sent is :"+req_Data);
							
							Packet packet=new Packet((byte)6,(byte)6,""+req_Data);
							
							packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
				
							if(packet.errorID==0)
							{
									String result=packet.data;
									StringTokenizer st=new StringTokenizer(result,"\n");
				
									System.out.println("\nThe no of tokens detected is :\n"+st.countTokens());
									System.out.println("The tokens detected were : \n"+result);
									
				
									TheNetWareGroupName=st.nextToken();
									
									TheUnixGroupName=st.nextToken();
									UnixGID=st.nextToken();
				
								
					
							}
							else
							{               System.out.println("Problem : MANAGE_USERS_RPC_FAILURE");
				
										switch(packet.errorID)
					{

										   case 21: MU=new ObjectsException( resources.getString("USERS-RPC_FAILURE") )
						; throw MU;
							  case 23:NFSE=new  NFSAdminException((nfsresources.getString("INVALID_PARAMETERS_FAILURE")));
																		               throw NFSE;
						   case 24  :NFSE=new NFSAdminException( nfsresources.getString("DATABASE_OPEN_FAILURE") ); 
						   																															 throw NFSE;
										   
										   case 25   :NFSE=new NFSAdminException((nfsresources.getString("DATABASE_WRITE_FAILURE"))); 
						   																																				 throw NFSE;
											   case 26           :NFSE=new NFSAdminException( nfsresources.getString("GENERAL_FAILURE") ); 
						   																																	 throw NFSE;
											   case 27           :NFSE=new NFSAdminException( nfsresources.getString("MEMORY_FAILURE") );  
						   																																 throw NFSE;
											
										default         										 : break;
						
						}
				
				
							}
		
					}
		
}
