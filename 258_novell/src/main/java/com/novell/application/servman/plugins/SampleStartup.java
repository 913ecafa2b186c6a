package com.novell.application.servman.plugins;

import com.novell.application.servman.eventsystem.EventPublisher;
import com.novell.application.servman.eventsystem.EventSystemCORBAException;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;

/**
 * Runnable whose run() shuts down the publisher opened in the constructor. Construction can throw
 * because creating the EventPublisher can.
 */
public class SampleStartup implements Runnable
{
	protected EventPublisher ep						= null;
	/**
	 * Must be assigned before ZenCmd_SampleStartupExit runs, or signal() throws a
	 * NullPointerException.
	 */
	public static Event shutdownEvent;
	
	public SampleStartup() throws Exception
	{
		ep = new EventPublisher();
	}
	
	public void run()
	{
		ep.Shutdown();
		Console.Output( "SampleStartup shut down.", 5, null );
	}

	/**
	 * Allows the caller to fire a registered event by name
	 * @param argv <br/>
	 *		argv[0] - name of the event to fire
	 * @return Boolean(true)
	 * @throws ZenCmdException
	 */
	public Boolean ZenCmd_Fire( String[] argv )
		throws ZenCmdException
	{
		// A missing event name prints usage and still returns true.
		if ( ( argv == null ) || ( argv.length < 1 ) )
		{
			Console.Output( "Usage:  FIRE <event name>",
				4, null );
			return new Boolean( true );
		}
		
		try
		{
			RegisteredEvent re = 
				ep.GetEventData( argv[ 0 ] );
			
			ep.FireEvent( re );
		}
		catch ( EventSystemCORBAException esce )
		{
			// Any EventSystemCORBAException from the lookup or the fire is reported as an unknown
			// event name. The command still returns true.
			Console.Output( "Error - There is no registered event named - "+
				argv[ 0 ], 1, null );
		}
		
		return new Boolean( true );
	}
	
	/** Notifies the module that it should exit */
	public Boolean ZenCmd_SampleStartupExit( String[] argv )
		throws ZenCmdException
	{
		shutdownEvent.signal();
		return new Boolean( true );
	}

}
