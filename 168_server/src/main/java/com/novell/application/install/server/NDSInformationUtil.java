/*
 * Runs the directory and schema part of a server upgrade. doUpgrade fills in the tree name, server
 * container and admin credentials from dialog state, the target server or stored copy data. It
 * then loops through logins until the schema repair and extend checks pass with enough rights,
 * runs preSchema and postSchema, and records the tree settings in the response file. The four
 * need/rights flags are shared state: the check methods set them, and doUpgrade, preSchema and
 * postSchema read them later, so the checks must run first. The upgrade path value, 0 or 1,
 * selects between ExtendSchema with the response file and the target server proxy.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.Setup;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.util.StringTokenizer;

import javax.swing.JFrame;

import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;
import unnamed.ServerEntry;

public class NDSInformationUtil
{
	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;
	/**
	 * Stays null when the install is remote and no client was passed in, or when building a local
	 * client throws; treeList is created only when this is non-null.
	 */
	private JClientUtil jClient;

	private JFrame frame;
	private NWIDSInstall DSInstallReference;
	private NWIDSTreeList  treeList;
	private NWITreeListUtil treeUtil;
	private MessageBox mb;

	/**
	 * Set only by checkNeedToRepairSchema and checkNeedToExtendSchema; a rights flag is updated
	 * only when its matching need flag becomes true, so it can keep an older value otherwise.
	 */
	private boolean needRepair = false;
	private boolean hasRepairRights = false;
	private boolean needExtend = false;
	private boolean hasExtendRights = false;

	/**
	* Constructor
	* 
	* @param 
	*   install	   :	(NWIDSInstall)Object i.e. mapped to NDSInstallReference
	*/
	public NDSInformationUtil(NWIDSInstall install)
	{
		this(install, null);
	}

	/**
	* Constructor
	* 
	* @param 
	*   install	   :	(NWIDSInstall)Object i.e. mapped to NDSInstallReference
	*   jClientUtil   :	(JClientUtil)Object
	*/
	public NDSInformationUtil(NWIDSInstall install, JClientUtil jClientUtil)
	{
		DSInstallReference = install;

		// The current frame becomes the parent of every dialog and wait box this object shows.
		frame = Driver.getInstance().getPM().getCurrentFrame();

		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "ds", null);

		jClient = jClientUtil;
		// A local client is built only for a non-remote install that received none; a JCException
		// is printed and leaves jClient null, which later makes doUpgrade refuse a tree that needs
		// repair.
		if (jClient == null && !install.isRemote())
		{
			try
			{
				jClient = new JClientUtil();
			} catch (JCException e)
			{
				e.printStackTrace();
			}
		}
		if (jClient != null)
			treeList = new NWIDSTreeList();

		// A missing LAN only produces a warning box; construction still continues.
		if (!DSInstallReference.getLanStatus())
		{
			new MessageBox(frame, mf.getMessage("NDSInstall.AlertTitle"), mf.getMessage("NDSInstall.AlertNoLanFound"), 3, 3);
		}

		treeUtil = new NWITreeListUtil(frame,DSInstallReference,false);
	}

	/**
	 * Returns true only when the target server answers with status 0 in result[0]. Then needExtend
	 * follows bit value 2 of result[1], and hasExtendRights is false when bit value 4 is also set.
	 * For example, {0,6} gives need=true and rights=false, {0,2} gives need=true and rights=true,
	 * and {0,0} gives need=false. A nonzero status or an InstallException returns false and leaves
	 * the flags unchanged.
	 */
	private boolean checkNeedToExtendSchema()
	{
			
		int[] result = new int[2];
		ExtendSchema extendSchema = new ExtendSchema(TargetNode.getServerProxy());
			
		try
		{
			result = extendSchema.ExtendSchemaCheckNeedExtend(false, false);
			if (result[0] == 0)
			{
				if (flagsSet(result[1], 2))
				{
					needExtend = true;
					hasExtendRights = !flagsSet(result[1], 4);
				}
				else
					needExtend = false;
				return true;
			}
		}
		catch(InstallException ie)
		{
			return false;
		}
		return false;
	}

	/**
	 * Mirrors checkNeedToExtendSchema against the repair check, filling needRepair and
	 * hasRepairRights from the same bit values 2 and 4 of result[1].
	 */
	private boolean checkNeedToRepairSchema()
	{

		int[] result = new int[2];
		ExtendSchema extendSchema = new ExtendSchema(TargetNode.getServerProxy());

		try
		{
			result = extendSchema.ExtendSchemaCheckNeedRepair(false, false);
			if(result[0] == 0)
			{
				if (flagsSet(result[1], 2))
				{
					needRepair = true;
					hasRepairRights = !flagsSet(result[1], 4);
				}
				else
					needRepair = false;
				return true;
			}
		}
		catch(InstallException ie)
		{
			return false;
		}
		return false;
	}

	/**
	 * Function to do upgrade
	 */

	public boolean doUpgrade()
	{
		// Returns false as soon as a tree name or container cannot be found, a schema check fails,
		// the login dialog is abandoned, or preSchema or postSchema fails. Only after all of these
		// succeed are the response file entries written.
		String adminName         = null;
		String treeName          = null;
		String container         = null;
		boolean loginSuccessful  = false;


		// The dialog value wins; the target server's tree name is used only when the dialog value
		// is null or empty, and an empty server answer also ends the upgrade.
		treeName = DSInstallReference.getDlgTreeName();
		if( (treeName == null) || treeName.equals("") )
		{
			//Try to get TreeName from the target server
			try
			{
				treeName = TargetNode.getServerProxy().GetTreeName();
				if( (treeName != null) && !treeName.equals("") )
					DSInstallReference.setDlgTreeName(treeName);
				else
					return false;
			}
			catch(InstallException ie)
			{
				return false;
			}
		}

		container = DSInstallReference.getDlgContainerDN(true);
		if( (container == null) || container.equals("") )
		{
			//Try to get Container from the target server
			try
			{
				// Dots are unescaped before the emptiness test, so the stored container is always
				// the unescaped form.
				container = TargetNode.getServerProxy().GetServerContext();
				container = NWITreeListUtil.unEscapeDots(container);
				if( (container != null) && !container.equals("") )
					DSInstallReference.setDlgContainerDN(container, true);
				else
					return false;
			}
			catch(InstallException ie)
			{
				return false;
			}
		}

		// If no admin name and context, ask for it
		adminName = DSInstallReference.getDlgAdminAndContext();
		System.out.println("++adminName(1): " + adminName);
		if ( (adminName == null) || adminName.equals("") )
		{
			// The stored copy data supplies the admin ID, and that same admin name is the key used
			// to fetch the UTF-8 password.
			adminName =  CpData.getData("adminID");
			System.out.println("++adminName(2): " + adminName);
			if( (adminName != null) && !adminName.equals("") )
			{
				DSInstallReference.setDlgAdminAndContext(adminName);
				String pwd = CpData.getDataUTF8(adminName);
				DSInstallReference.setDlgAdminPassword(pwd);
			}
		}

		// Each pass re-reads the admin name and reruns both schema checks. A missing admin, or a
		// repair or extension the admin lacks rights for, throws NWIDSException to reach the login
		// dialog, and the loop then checks again under the new login. LoginStd returning false
		// ends the upgrade.
		while(!loginSuccessful)
		{
			PleaseWaitBox loginWaitBox = new PleaseWaitBox(frame,
				mf.getMessage("Generic.PleaseWait"),
				mf.getMessage("NDSInfoUI.DSWaitLogin"));

			try
			{
				adminName = DSInstallReference.getDlgAdminAndContext();
				if( (adminName == null) || adminName.equals("") )
				{
					throw new NWIDSException();
				}
				if( !checkNeedToRepairSchema() )
					return false;

				if( needRepair )
				{
					// Without a local client the repair cannot be done here, so the user is told
					// the tree must be prepared and the upgrade stops instead of prompting for a
					// login.
					if(jClient == null)
					{
						String[] msgParams = { treeName };
						new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.TreeMustBePrepared", msgParams), 3, 0);
						return false;
					}
					if( hasRepairRights == false )
					{
						throw new NWIDSException();
					}
				}
				if( !checkNeedToExtendSchema() )
					return false;

				if( (needExtend) && (hasExtendRights == false) ) 
				{
					throw new NWIDSException();
				}
				loginSuccessful = true;
			}
			catch (NWIDSException nwe)
			{
				// The wait box is closed before the modal login dialog appears; nulling it keeps
				// the finally block from disposing it a second time.
				if (loginWaitBox != null)
				{
					loginWaitBox.dispose();
					loginWaitBox = null;
				}

				// after logging in, check the schema state again
				if(treeUtil.LoginStd(adminName,null,treeName,null,null,null,false,false,true) == false)
					return false;
			}
			finally
			{
				if (loginWaitBox != null)
				{
					loginWaitBox.dispose();
			    	loginWaitBox = null;
				}
			}
		}
		// Tree info is cleared here; on path 1 with a repair, resolveMaster inside preSchema fills
		// it in again.
		DSInstallReference.setTreeInfo(null);
		Setup.setPassword(DSInstallReference.getDlgAdminPassword());
		if( preSchema() == false )
			return false;
		if( postSchema() == false )
		{
			return false;
		}
		// Summary display and prompting are both written as "false", so a later run from this
		// response file reuses the tree, context and admin values without asking.
		ResponseFile response = Driver.getInstance().getResponseFile();
		response.putString("NWI:NDS", "Tree Name", DSInstallReference.getDlgTreeName());
		response.putString("NWI:NDS", "Server Context", DSInstallReference.getDlgContainerDN());
		response.putString("NWI:NDS", "New Tree", String.valueOf(DSInstallReference.getNewTree()));
		response.putString("NWI:NDS", "Admin Login Name", DSInstallReference.getDlgAdminSurname(false,false));
		response.putString("NWI:NDS", "Admin Context", DSInstallReference.getDlgAdminContext());
		response.putString("NWI:NDS", "Display Summary", "false");
		response.putString("NWI:NDS", "Prompt", "false");

		TZInstall tzNode = null;
		String path = new String("Novell:Time Zone:1.0.0");
		try
		{
			// A ProfileException while locating the time zone node is rethrown as an unchecked
			// InstallRuntimeException rather than returned as false.
			tzNode = (TZInstall) Profile.findNode(Driver.getInstance().getShippingProfile(), path);
		}
		catch (ProfileException pe)
		{
			throw new InstallRuntimeException();
		}
		return true; //Return true only if everything is successful
	}

	/**
	 * Function to fix the Schema
	 * 
	 * @return true	    : 	for Success
	 * @return false	: 	in case of Failure
	 * 
	 */
	private boolean fixSchema()
	{
		// Repairs the tree schema on the master root server. It logs in an admin with rights at
		// [Root], opens a server proxy, has the user unload certain directory modules, and loads a
		// repair or fix module, copying that module across first when the master is remote. It
		// dereferences jClient directly, so it relies on a client being present. Every failure
		// path closes the proxy where one was opened and returns false.
		PleaseWaitBox WaitBox    = null;
		NWIDSTreeInfo treeInfo   = null;
		String[] address         = null;
		String adminName         = null;
		String password          = null;
		boolean loginSuccessful  = false;

		String dlgTreeName = DSInstallReference.getDlgTreeName();
		treeInfo = DSInstallReference.getTreeInfo();
		int serverNDSVersion;
		String masterServer;
		String masterRootServer;

		try
		{
			// serverNDSVersion is used later both to stop early on old servers and to choose
			// between the 4 and 5 module variants (below 700 means variant 4).
			serverNDSVersion = jClient.getNDSVersion();
			jClient.getMinorOSVersion();
			masterServer = jClient.getServerName();
			jClient.getMajorOSVersion();
		}
		catch( JCException jce)
		{
			String[] msgParams = { dlgTreeName };
			new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.TreeMustBePrepared", msgParams), 3, 0);
			return false;		
		}
		address = new String[2];
		// address[0] receives the protocol name and address[1] the address text; for a protocol
		// the helper does not list, both entries stay null.
		getProtocolAndAddrString(address,treeInfo);

/*
 *  Figure out whether or not we have a local replica of this
 *  tree's Master partition root on this machine (we presume that
 *  this machine is the one that the user is trying to upgrade
 *  to a new version of NDS).
 */

		masterRootServer = parseTheName(masterServer);

		System.out.println( "fixSchema: masterRootServer=" + masterRootServer +
							",local=" + DSInstallReference.getServerName());

		// The upgrade target counts as holding the master replica when the first name component
		// equals the local server name, ignoring case.
		boolean isLocalReplica = (masterRootServer.equalsIgnoreCase(DSInstallReference.getServerName()));

		try
		{
			boolean loggedIn = false;

			WaitBox = new PleaseWaitBox(frame, mf.getMessage("Generic.PleaseWait"), mf.getMessage("NDSInfoUI.DSWaitLogin"));

			// loggedIn skips jClient.login once LoginStd, which is handed the same client, has
			// succeeded, so later passes only recheck root rights. A JCException from login or the
			// rights check falls through to the login dialog.
			while (!loginSuccessful)
			{
				adminName = DSInstallReference.getDlgAdminAndContext();

				if( adminName.length() < 1 )
					adminName = null;

				if (adminName != null)
				{
					password = DSInstallReference.getDlgAdminPassword();

					try
					{
						if ( !loggedIn )
							jClient.login(adminName, password);

						if(jClient.adminRightsAtRoot(adminName))
							loginSuccessful = true;
						else
						{
							if (WaitBox != null)
							{
								WaitBox.dispose();
					    		WaitBox = null;
							}
							String[] msgParams = { adminName, dlgTreeName };
							new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.MustHaveRightsAtRoot", msgParams), 3, 3);
						}
					}
					catch (JCException jce)
					{
						// go on, assume that this admin name won't work
					}
				}

				if(!loginSuccessful)
				{
					if (WaitBox != null)
					{
						WaitBox.dispose();
					    WaitBox = null;
					}

					String[] msgParams = { dlgTreeName };
					// This prompt is a [Root] login with its own prepare-tree message; a false
					// result means the user gave up, and the method returns false.
					if(treeUtil.LoginStd(null,
													treeInfo, dlgTreeName,
							mf.getMessage("LoginDialog.PrepareTreeLogin", msgParams),
													"[Root]", jClient,
													true, true) == false)
					{
						return false; //If login not successful, return false
					}
					loggedIn = true;
				}
			}

			if (WaitBox != null)
			{
				WaitBox.dispose();
			    WaitBox = null;
			}

			WaitBox = new PleaseWaitBox(frame, mf.getMessage("Generic.PleaseWait"), mf.getMessage("NDSInstall.SchemaUpgrade"));

			// The session carries the admin credentials together with the address type and address
			// from getProtocolAndAddrString, and is authenticated before the proxy is opened.
			AuthenticationSession session = new AuthenticationSession();
			session.setUserName(adminName);
			session.setTreeName(dlgTreeName);
			session.setPassword(password);
			session.setDomainType( 1 );
			session.setDomainAddressType(address[0]);
			session.setDomainAddress(address[1]);
			session.establishAuthentication();

			ServerProxy proxy = ServerProxy.open( masterRootServer, session );

			if ( proxy == null )
			{
			    String[] msgParams = { masterRootServer, dlgTreeName };
			    System.out.println( "fixSchema: MustRunDeploy point #1" );
			    
			    simpleMessageBox( mf.getMessage("NDSInstall.MustRunNWDEPLOY", msgParams) );
			    return false;
			}

			int[] serverVersion = new int[3];

			int rc;
			serverVersion = proxy.getServerVersion();

			// Stops on these server version and directory version pairs. For example, server 4.11
			// with version 599 stops, 4.11 with 600 continues, 4.10 with 516 stops, and 4.10 with
			// 517 continues.
			if ( (    (serverVersion[0] == 4) &&
					  (serverVersion[1] == 11) &&
					  (serverNDSVersion < 600) )
				 || ( (serverVersion[0] == 4) &&
					  (serverVersion[1] == 10) &&
					  (serverNDSVersion < 517) ) )
			{
				ServerProxy.close( masterRootServer );
			    String[] msgParams = { masterRootServer, dlgTreeName };
			    System.out.println( "fixSchema: MustRunDeploy point #2" );
			    simpleMessageBox( mf.getMessage("NDSInstall.MustRunNWDEPLOY", msgParams) );
			    return false;
			}

			String[] ndsReplicaServers = {"DSI.NLM", "DSMERGE.NLM", "DSMAINT.NLM", "DSBACKER.NLM", "DSREPAIR.NLM"};

			int numberOfNLMsToUnload = 0;
			// For a local replica the scan starts at index 1, so DSI.NLM is never checked;
			// otherwise all five names are checked.
			if (isLocalReplica)
				numberOfNLMsToUnload = 1;

			for ( int nlmToUnload = numberOfNLMsToUnload; nlmToUnload < ndsReplicaServers.length; ++nlmToUnload )
			{
				boolean loop = true;

				while (loop)
				{
					// A nonzero isNLMLoaded result moves on to the next name. A zero result
					// prompts the user, and after a successful unload the outer while re-checks
					// the same name.
					if ( proxy.isNLMLoaded(ndsReplicaServers[nlmToUnload]) != 0 )
					{
						break;
					}
					else
					{
			    		String[] msgParams =
			    			{ masterRootServer, dlgTreeName,
			    			  ndsReplicaServers[nlmToUnload] };

						mb = new MessageBox(frame,
							mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("UpdateNDS.UnloadDSRepair", msgParams),
							1,
							0);

						mb.setButtonLabel(0, mf.getMessage("NDSConfig.Unload"));
						mb.setButtonLabel(1, mf.getMessage("NDSConfig.Cancel"));
						int resultCode = mb.display();
						mb.dispose();

						// Only button result 7 leads to unload attempts; any other result closes
						// the proxy and returns false.
						if ( resultCode == 7 )
						{
							boolean quit = false;

							while (!quit)
							{
								if ( proxy.isNLMLoaded(ndsReplicaServers[nlmToUnload]) != 0 )
								{
									break;
								}
								else
								{
									// A nonzero unloadNLM result asks Retry or Cancel. Result 8
									// abandons the repair, and anything else repeats the
									// check-and-unload cycle.
									if ( proxy.unloadNLM( ndsReplicaServers[nlmToUnload] ) != 0 )
									{
										mb = new MessageBox(frame,
											mf.getMessage("NWIDSException.ErrorHeader"),
											mf.getMessage("UpdateNDS.UnloadDSRepairAgain", msgParams),
											1,
											0);

										mb.setButtonLabel(0, mf.getMessage("NDSConfig.Retry"));
										mb.setButtonLabel(1, mf.getMessage("NDSConfig.Cancel"));
										resultCode = mb.display();
										mb.dispose();
										if ( resultCode == 8 )
										{
											ServerProxy.close( masterRootServer );
											return false;
										}
									}
									else
									{
										// unloaded, check the NLM again
										break;
									}
								}
							}
						}
						else
						{
							ServerProxy.close( masterRootServer );
							return false;
						}
					}
				}
			}

			// A remote master needs the fix module copied from the install source into its
			// SYS:\system directory. The variant follows the directory version, so 650 copies
			// ndsem4.nlm and 710 copies ndsem5.nlm. The copy's integer result is only logged; only
			// an InstallException aborts.
			if (!isLocalReplica)
			{
				// gotta copy the ndsem4 stuff across first
				try
				{
					ToolKit toolkit = ToolKit.getDefaultToolKit();
					String fromPath = toolkit.getSourcePath();
					String toPath = masterRootServer;

					System.out.println("NDSInformationUtil.fixSchema:" +
					   "copy to masterRootServer=" + masterRootServer);

					CopyEngine copyEngine = new CopyEngine();
					int result;
					if (serverNDSVersion < 700)
					{
						result = copyEngine.copy("ndsem4.nlm",
							fromPath + "\\NI\\PRODUCTS\\DSUD4X",
							toPath + "\\SYS:\\system");
					}
					else
					{
						result = copyEngine.copy("ndsem5.nlm",
							fromPath + "\\NI\\PRODUCTS\\DSUD5X",
							toPath + "\\SYS:\\system");
					}

					System.out.println("NDSInformationUtil.fixSchema:" +
					   "copy to copyEngine." +
					   "Copy returned " + result);
				}
				catch (InstallException ie)
				{
					ServerProxy.close( masterRootServer );
			    	String[] msgParams = { masterRootServer, dlgTreeName };
			    	System.out.println( "fixSchema: MustRunDeploy point #3" );
			    	simpleMessageBox( mf.getMessage("NDSInstall.MustRunNWDEPLOY", msgParams) );
			    	return false;
				}
			}

			String command;
			// A local replica is fixed with DSREPAIR.NLM -INS; a remote master loads the module
			// copied above, chosen by the same below-700 test.
			if(isLocalReplica)
				command = new String("DSREPAIR.NLM -INS");
			else if(serverNDSVersion < 700)
				command = new String("NDSEM4.NLM -FIX");
			else
				command = new String("NDSEM5.NLM -FIX");

			rc = proxy.loadNLM( command );

			if ( rc != 0 )
			{
				ServerProxy.close( masterRootServer );
		    	String[] msgParams = { masterRootServer, dlgTreeName };
		    	System.out.println( "fixSchema: MustRunDeploy point #4" );
		    	simpleMessageBox( mf.getMessage("NDSInstall.MustRunNWDEPLOY", msgParams) );
		    	return false;
			}

			// Removes the copied module after a successful load; an InstallException during
			// removal is ignored and the repair still reports success.
			if ( !isLocalReplica )
			{
				// clean up
				try
				{
					FileLocation server = new FileLocation(
						masterRootServer + "\\SYS:\\system", null, null);
					server.validate(false, false);

					if (serverNDSVersion < 700)
						server.unlink("ndsem4.nlm");
					else
						server.unlink("ndsem5.nlm");

					System.out.println("NDSEM successfully completed");
				}
				catch (InstallException ie)
				{
					// just ignore, its not fatal
				}
			}
		}
		catch(InstallException ie)
		{
			ServerProxy.close( masterRootServer );
	    	String[] msgParams = { masterRootServer, dlgTreeName };
	    	System.out.println( "fixSchema: MustRunDeploy point #5" );
		    simpleMessageBox( mf.getMessage("NDSInstall.MustRunNWDEPLOY", msgParams) );
			return false;
		}

		finally
		{
			if (WaitBox != null)
			{
				WaitBox.dispose();
			    WaitBox = null;
			}
		}

		ServerProxy.close( masterRootServer );
		return true;
	}

/*
 *  Helper method that checks for a set bit value in a ZFORCE bitmap
 */
	private boolean flagsSet(int source, int checkForSetBitValue)
	{
		// True when any bit of the mask is set in source. For example, source 6 with mask 4 gives
		// 6&4=4 and so true, while source 6 with mask 1 gives 0 and so false.
		if ((source & checkForSetBitValue) != 0)
		{
			// at least one bit was set
			return true;
		}
		else
		{
			// no bits were set
			return false;
		}
	}

/*
 * Helper method to get address strings for NWIDSTreeInfo into a set of
 * strings suitable for Zapps authentication
 */
	private void getProtocolAndAddrString(String[] result, NWIDSTreeInfo treeInfo)
	{
		// The address is the third whitespace-separated token of ServerEntry.toString();
		// StringTokenizer throws NoSuchElementException when there are fewer than three tokens.
		String toke;
		ServerEntry se = new ServerEntry();
		se.address = treeInfo.address;
		se.protocol = treeInfo.protocol;

		StringTokenizer st = new StringTokenizer(se.toString());
		toke = st.nextToken();
		toke = st.nextToken();
		toke = st.nextToken();
		switch(se.protocol)
		{
			// Protocol 1000 maps to IPX, 6 to TCP and 17 to UDP; any other value leaves both
			// result entries as the caller passed them.
			case 1000:
			{
				result[0] = "IPX";
				result[1] = toke + ":000000000001:0451"; //add sock type/port
				break;
			}

			case 6:
			{
				result[0] = "TCP";
				result[1] = toke;
				break;
			}

			case 17:
			{
				result[0] = "UDP";
				result[1] = toke;
				break;
			}
		}
	}

	/**
	 * Reads the major/minor version of ds.nlm on the target. Below 800 no fix is needed. From 800
	 * to 849 the tree must pass treeIsFusionReady, and from 850 up it must pass treeIsTaoReady, so
	 * 870 uses the Tao check. The method returns true when that check fails. An InstallException
	 * counts as needing no fix, and jClient is touched only for versions of 800 and above.
	 */
	private boolean needToFixSchema()
	{
		boolean isOK;

		try
		{
			int serverVersion = TargetNode.getServerProxy().getNLMVerMajMin("ds.nlm");

			isOK = true;

			if (serverVersion >= 800)
			{
				if (serverVersion >= 850)
					isOK = jClient.treeIsTaoReady();
				else
					isOK = jClient.treeIsFusionReady();
			}

			return !isOK;
		}
		catch(InstallException ie)
		{
			return false;
		}
	}

/*
 *  Accepts a string of the form
 *
 *  xxxx::xxxxx::xx.x=NAME1:=NAME2:=NAME3.xxx....:xxx
 *  xxxx::xxxxx::xx.x=NAME1:=NAME2:=.xxx....:xxx
 *
 *  depending upon whether or not the distinguished name entry
 *  denotes an alias or not. Extracts and returns NAME1, which
 *  in all cases is the name of the server
 */
	private String parseTheName( String theName )
	{
		// Delegates to DNString and returns its component at index 0.
		return new DNString( theName, "parseTheName" ).getDN( 0 );
	}

	/**
	 * Function to do post schema work
	 * 
	 * @return true	    : 	for Success
	 * @return false	: 	in case of Failure
	 * 
	 */
	public boolean postSchema()
	{
		// On path 0 it extends the schema through the response file in mode 2 and shows the
		// low-level error code when that fails. On path 1 it does nothing unless the extend check
		// set needExtend, and otherwise runs ExtendSchemaDetail with schema.cfg on the target. Any
		// other path value returns true.
		if(NWIDSInstall.getUpgradePath() == 0)
		{
			PleaseWaitBox schemaWaitBox = new PleaseWaitBox(frame,
				mf.getMessage("Generic.PleaseWait"),
				mf.getMessage("NDSInstall.SchemaUpgrade")
				);

			try
			{
				ExtendSchema extendObj = new ExtendSchema(DSInstallReference,jClient);
				extendObj.ExtendSchemaWithResponseFile(2);
				return true;
			}
			catch(NWIDSException nwe)
			{
				String[] msgParam = { null, Integer.toString(nwe.getLowLevelErrorCode()) };
				mb= new MessageBox(frame,
					mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
					mf.getMessage("ExtendSchema.ExtendSchemaFailed", msgParam),
					3, 3);
				return false;
			}
			finally
			{
				if (schemaWaitBox != null)
				{
					schemaWaitBox.dispose();
					schemaWaitBox = null;
				}
			}
		}
		else if(NWIDSInstall.getUpgradePath() == 1)
		{
			int[] returnCode = new int[2];
			if(needExtend == false)
				return true;

			PleaseWaitBox schemaWaitBox = new PleaseWaitBox(frame,
				mf.getMessage("Generic.PleaseWait"),
				mf.getMessage("NDSInstall.SchemaUpgrade")
				);
			try
			{
				returnCode = TargetNode.getServerProxy().ExtendSchemaDetail(false, "schema.cfg", null, false);
				// A nonzero status in returnCode[0] is a failure and shows no message, unlike path
				// 0.
				if(returnCode[0] != 0)
					return false;
			}
			catch(InstallException ie)
			{
				return false;
			}
			finally
			{
				if (schemaWaitBox != null)
				{
					schemaWaitBox.dispose();
				}
				schemaWaitBox = null;
			}
		}
		return true;
	}

	/**
	 * Function to do pre schema
	 * 
	 * @return true	    : 	for Success
	 * @return false	: 	in case of Failure
	 * 
	 */
	public boolean preSchema()
	{
		// Path 1 repairs only when checkNeedToRepairSchema set needRepair, resolving the writable
		// master first. Other paths repair an existing tree only when needToFixSchema reports it
		// is not ready. The response-file extension that follows runs only on path 0 for an
		// existing tree.
		if(NWIDSInstall.getUpgradePath() == 1)
		{
			/* If we know we need a repair just assume doing the fix is fine */
			if(needRepair)
			{
				if(resolveMaster(false) == false)
					return false;
				if(fixSchema() == false)
					return false;
			}
		}
		else
		{
			/* Check if the schema is as up to date */
			if(DSInstallReference.getNewTree() == false)
			{
				if(needToFixSchema())
				{
					if(fixSchema() == false)
						return false;
				}
			}
		}

		if(NWIDSInstall.getUpgradePath() == 0 && DSInstallReference.getNewTree() == false)
		{
			PleaseWaitBox preSchemaWaitBox = new PleaseWaitBox(frame,
				mf.getMessage("Generic.PleaseWait"),
				mf.getMessage("ExtendSchema.ExtendingSchemaWait")
				);

			try
			{
				ExtendSchema extendObj = new ExtendSchema(DSInstallReference,jClient);
				extendObj.ExtendSchemaWithResponseFile(1);
				return true;
			} catch(NWIDSException nwe)
			{
				// An insufficient-rights failure returns false silently; every other failure shows
				// the low-level error code.
				if(nwe.getMessage().compareTo("ExtendSchema.ExtendInsuffientRights") == 0)
				{
					return false;
				}
				String[] msgParam = { null, Integer.toString(nwe.getLowLevelErrorCode()) };
				mb= new MessageBox(frame,
					mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
					mf.getMessage("ExtendSchema.ExtendSchemaFailed", msgParam),
					3, 3);
				return false;
			}
			finally
			{
				if (preSchemaWaitBox != null)
				{
					preSchemaWaitBox.dispose();
					preSchemaWaitBox = null;
				}
			}
		}
		return true;
	}
	/**
	 * Resolve the master
	 * @return true	    : 	for Success
	 * @return false	: 	in case of Failure or Cancel pressed
	 * 
	 * @return : returns true if one master is found or else returns false.
	 */
	public boolean resolveMaster(boolean addToTree)
	{
		// Finds a writable replica of the dialog's tree and stores its connected address as the
		// tree info. When that fails, the user can pick a tree; a failed connection returns to the
		// replica lookup under the newly chosen name. It returns false only when the user cancels.
		// With addToTree the info is also added to treeList, ignoring errors there.
		PleaseWaitBox schemaWaitBox = null;

		NWIDSTreeInfo treeInfo = null;
		int retry = 1;
		String treeName = DSInstallReference.getDlgTreeName();
		while (retry != 0)
		{
			// Resolve replicas
			try
			{
				jClient.resolveWritableReplica(treeName);
				treeInfo = jClient.getConnectedAddress();
				retry =0;
			}
			catch (JCException jce)
			{
				if (schemaWaitBox != null)
				{
					schemaWaitBox.dispose();
				}
				schemaWaitBox = null;
				
				String[] msgParams = { treeName };
				simpleMessageBox(mf.getMessage("NDSConfig.ErrLocatingMasterRoot", msgParams));

				while( true )
				{
					SpecifyTreeDialog specifyTree = new SpecifyTreeDialog(frame, mf.getMessage("NDSInstall.NDSMessageBoxTitle"), msgParams[0], jClient);
					// treeFound is read as a static field of the dialog class and canceled from
					// this instance; when neither is set, the dialog is shown again.
					if(SpecifyTreeDialog.treeFound)
					{
						treeInfo = specifyTree.specifiedTreeInfo;
						treeName = treeInfo.name;
						try
						{
							jClient.connectTo( treeName, treeInfo );
							// retry is cleared before getConnectedAddress, so a JCException thrown
							// from it still ends the outer loop, keeping the treeInfo picked in
							// the dialog.
							retry = 0;
							treeInfo = jClient.getConnectedAddress();
							break;
						}
						catch( JCException connectException )
						{
							break;
						}
						catch( JCEntryInfoEmptyFieldException jcef )
						{
							jcef.printStackTrace();
							break;
						}
					}
					else if(specifyTree.canceled)
						return false;
				}
			}
		}
		DSInstallReference.setTreeInfo(treeInfo);

		// add tree information to the tree list
		if (addToTree)
		{
			try
			{
				treeList.SetTree(treeInfo);
			} catch(NWIDSException e){}
		}
		return true;
	}
	/**
	 * The argument is already-resolved message text rather than a resource key; it is logged with
	 * a {mb} prefix and shown under the error header.
	 */
	private void simpleMessageBox(String resourceStringName)
	{

		System.out.println( "{mb}" + resourceStringName);
		new MessageBox(frame,
			mf.getMessage("NWIDSException.ErrorHeader"),
			resourceStringName,
			3,
			0);
	}
}
