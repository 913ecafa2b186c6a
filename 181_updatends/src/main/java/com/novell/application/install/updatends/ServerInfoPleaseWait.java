/*
 * Fetches the server's info string and stores its ";"-separated version tokens in the owning
 * panel. Each ClientException leads to a one-second wait and a retry, and the 31st failure is
 * rethrown. For "411;621", osVersion becomes "411" and dsVersion 621. Session, naming and
 * number-format exceptions are printed and rethrown, so ReplicaOfRootUI.onNext shows its error
 * message.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.service.jncp.ClientException;
import com.novell.service.session.SessionException;

import java.util.StringTokenizer;

import javax.naming.NamingException;

class ServerInfoPleaseWait extends PleaseWaitAction
{
	private final ReplicaOfRootUI		owner;

	private String		serverName;

	ServerInfoPleaseWait( ReplicaOfRootUI owner, String serverName )
	{
		super();
		this.owner = owner;
		this.serverName = "";

		this.serverName = serverName;
		setAllowCloseDialog(false);
	}

	public void action()
		throws NamingException, SessionException
	{
		try
		{
			int		attempts = 0;
			boolean	retry = true;

			String versions = "";

			while (retry)
			{
				try 
				{
					// Cleared before the call, so a call that succeeds ends the loop and only a
					// caught failure sets it again.
					retry = false;
					versions = treeAndServerInfo.getServerInfo(serverName);
				}
				catch ( ClientException e )
				{
					// Wait a second and retry, giving up after 30 failed attempts.
					try 
					{
						Thread.sleep( 1000 );
					}
					catch ( Exception ex ) {}

					attempts++;
					if ( attempts > 30 )
						throw e;
					retry = true;
				}
			}
			
			StringTokenizer	st = new StringTokenizer( versions, ";", false );

			owner.osVersion = st.nextToken();
			// A non-numeric second token throws NumberFormatException, which is printed and
			// rethrown below.
			owner.dsVersion = new Long( st.nextToken() );
		}
		catch (SessionException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (NamingException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			throw e;
		}
	}
}
