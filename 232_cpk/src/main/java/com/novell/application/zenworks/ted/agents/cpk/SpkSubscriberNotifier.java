package com.novell.application.zenworks.ted.agents.cpk;

import com.novell.application.servman.facilitatorinterface.FacilitatorCORBAException;
import com.novell.application.servman.facilitatorinterface.FacilitatorPluginCmd;
import com.novell.application.zenworks.services.console.Console;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;

import java.io.IOException;

import org.omg.CORBA.ORB;

// This class performs the work of notifying facilitator
class SpkSubscriberNotifier
{
	public SpkSubscriberNotifier()
	{
		Console.Output( "SpkSubscriberAgent: constructed notifier", 6, null );
	}
	private ORB m_orb = ORB.init();
	// Asks the facilitator to install the package at the given location.
	public void notify( String location ) throws IOException
	{
		// Holds whichever exception occurred so one block reports all three.
		Exception e = null;
		
		Console.Output( "SpkSubscriberAgent: in notify  loc = " + location, 6, null );
		
		try
		{
			FacilitatorPluginCmd.SendInstallPackageCommand( m_orb, location );
		}
		catch( NamingServiceException nsNoServe )
		{
			e = nsNoServe;
		}
		catch( NotFound nsNotFound )
		{
			e = nsNotFound;	// facilitator reference was not found
		}
		catch( FacilitatorCORBAException fcException )
		{
			e = fcException;
		}

		// Failures are logged at level 1 and thrown, so the package does not count as handled.
		if( e != null )
		{
			if ( e instanceof NotFound )
			{
				// A missing facilitator on a host whose OS name lacks the "NetWare" prefix logs an
				// extra message before the generic one.
				if ( !System.getProperties().getProperty("os.name").startsWith("NetWare"))
				{
					Console.Output( "SpkSubscriberAgent:OS Not supporte", 1, null );
				}
			}
			Console.Output( "SpkSubscriberAgent: Couldn't notify facilitator (" +location+ ")", 1, null );
			throw new IOException( e.toString() );
		}
	}
}
