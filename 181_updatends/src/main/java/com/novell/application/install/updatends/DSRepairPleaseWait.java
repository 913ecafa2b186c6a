/*
 * Prepares a server for the NDS update in a please-wait dialog that cannot be closed, using a
 * RemoteNLMProxy connected to the server. It first unloads whichever of the listed NLMs are loaded
 * and stops at the first one that will not unload. It then copies ndsem4.nlm or ndsem5.nlm, chosen
 * by the product node's prep choice, into the server's sys/system directory and loads it with
 * "-fix". On success it logs the step and unlinks the copied module. The outcome is kept in
 * rValue, which the owning panel reads through getRValue once performAction returns, and the proxy
 * is disconnected in every case.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteNLMProxy;

import java.lang.reflect.Array;

class DSRepairPleaseWait extends PleaseWaitAction
{
	private final ReplicaOfRootUI		owner;

	/**
	 * Only prep choices 0 and 1 set the module fields; the destination is built once, in the
	 * constructor.
	 */
	private String		serverName = "", dest = "", moduleName = "", moduleSourceLocation = "";
	private String		moduleLoadCommand = "", moduleDestinationLocation = "";
	/**
	 * Starts true, and every failure path sets it false, so it only means success if action has
	 * finished.
	 */
	private boolean		rValue = true;
	private String[]	NLMsToCheck = { "install.nlm", "nwconfig.nlm", "dsi.nlm", "dsrepair.nlm",
										"dsview.nlm", "dsmig.nlm", "dsmaint.nlm", "dsbacker.nlm",
										"nuwagent.nlm", "nwi.nlm", "nwids.nlm", "nwidsis.nlm" };

	DSRepairPleaseWait( ReplicaOfRootUI owner, String serverName )
	{
		super();
		this.owner = owner;

		this.serverName = serverName;
		
		setAllowCloseDialog(false);

		dest = "netware://Servers/" + serverName + "/FileSystem/sys/system/";
	}

	public boolean getRValue() { return rValue; }

	public void action()
	{
		RemoteNLMProxy		rp = null;

		try
		{
			String				tree;
			int					index = 0;

			tree = owner.productNode.getFindMasterUI().getTreeName();

			if ( (index=tree.lastIndexOf('/') ) > -1 )
				tree = tree.substring( index+1 );

			rp = new RemoteNLMProxy( serverName );

			// Message arguments: the server name and, once an unload fails, the NLM that would not
			// unload.
			Object[]			arg = new Object[2];
			arg[0] = serverName;
			arg[1] = "";

			int		arraySize = Array.getLength(NLMsToCheck);

			for ( int i = 0; i < arraySize; i++ )
			{
				// Only NLMs that are loaded are unloaded; a loaded one that will not unload shows
				// its name and ends the loop, so later NLMs are left as they are.
				if ( rp.isNLMLoaded( NLMsToCheck[i] ) )
				{
					if ( !rp.unloadRemoteNLM( NLMsToCheck[i] ) )
					{
						arg[1] = NLMsToCheck[i];
						new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
										owner.mf.getMessage("UpdateNDS.prepareTitle"), 
										owner.mf.getMessage("UpdateNDS.UnloadNLMFailed", arg));

						rValue = false;
						break;
					}
				}
			}

			// An unload failure skips the copy and load entirely; the finally block still
			// disconnects the proxy.
			if ( !rValue )
				return;

			CopyEngine		ce = new CopyEngine();

			// OS 4.1x servers get choice 0 (ndsem4) and OS 5 servers get choice 1 (ndsem5);
			// ReplicaOfRootUI.onNext sets the choice before this runs.
			if ( owner.productNode.getPrepChoice() == 0 )
			{
				moduleName = "ndsem4.nlm";
				moduleSourceLocation = "\\..\\products\\DSUD4x";
				moduleLoadCommand = "sys:system\\ndsem4.nlm -fix";
				moduleDestinationLocation = "sys:system\\ndsem4.nlm";
			}
			else if ( owner.productNode.getPrepChoice() == 1 )
			{
				moduleName = "ndsem5.nlm";
				moduleSourceLocation = "\\..\\products\\DSUD5x";
				moduleLoadCommand = "sys:system\\ndsem5.nlm -fix";
				moduleDestinationLocation = "sys:system\\ndsem5.nlm";
			}

			// A nonzero result from copy counts as failure, and then no load is tried.
			if ( (ce.copy( moduleName, moduleName, moduleSourceLocation, dest, 3) != 0) )
			{
				Object[]	myArg;

				myArg = new Object[1];
				myArg[0] = moduleName;
				new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
								owner.mf.getMessage("UpdateNDS.prepareTitle"), 
								owner.mf.getMessage("UpdateNDS.CopyFileFailed", myArg));
				rValue = false;
			}
			else if ( !rp.loadRemoteNLM( moduleLoadCommand ) )
			{
				Object[]	myArg;

				myArg = new Object[1];
				myArg[0] = moduleName;
				new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
								owner.mf.getMessage("UpdateNDS.prepareTitle"), 
								owner.mf.getMessage("UpdateNDS.LoadNLMFailed", myArg));
				rValue = false;
			}
			else
			{
				Object[]	myArg = new Object[1];
				myArg[0] = serverName;

				// Reached only when both the copy and the load succeed.
				owner.log.writeLogFile( this, 1, 0, owner.mf.getMessage("UpdateNDS.ServerPreped", myArg) );

				// The module is unlinked only after it has loaded, through a FileLocation on the
				// server's SYS:\system that is validated first.
				FileLocation	fl = new FileLocation( serverName+"\\SYS:\\system", null, null );
				fl.validate( false, false );
				fl.unlink( moduleName );
			}
		}
		catch ( InstallException e )
		{
			rValue = false;
			e.printStackTrace();
		}
		finally
		{
			if ( rp != null )
				rp.disconnect();
		}
	}
}
