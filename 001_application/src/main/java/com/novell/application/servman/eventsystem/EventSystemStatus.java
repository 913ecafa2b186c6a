/*
 * Handles the EVENTS console command for one EventSystem. Building the object passes it to
 * Console.AddMethods, and ZenCmd_Events then uses its first argument to choose help, status, list
 * or fire. Only list and fire use the stored EventSystem. Every error message is followed by the
 * matching usage line, and every branch returns true.
 */
package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;

/**
 * This class implements the zenworks console command EVENTS:<BR>
 * It extends the console with the following commands:</br>
 * EVENTS</br>
 * EVENTS LIST</BR>
 * EVENTS STATUS</BR>
 * EVENTS FIRE &lt;eventID&gt;<BR>
 */

public class EventSystemStatus {

	public boolean m_continue=true;
	/**
	 * Set once by the constructor. LIST calls GetEventNames on it, and FIRE calls GetEventData and
	 * FireEvent.
	 */
	private EventSystem		m_es;


	/**
	 * constructor
	 * @param es EventSystem object
	 */

	public EventSystemStatus(EventSystem es)
	{
		Console.AddMethods(this);
		m_es = es;
	}


	/**
	 * This command allows a list of events, status and manual firing of events
	 *
	 * @param args The user's parameters
	 *
	 * @return Always returns true.
	 */

	public Boolean ZenCmd_Events( String[] args ) throws ZenCmdException
	{
		// STRING RESOURCES
		String	szHelpGen = "The command has three options:";
		String	szHelpList = "Lists all registered events, including third-party events.";
		String	szHelpStatus = "Gives the status of each event.";
		String	szHelpFire = "Allows you to manually run an event.";
		String szUsageList = "Usage:  EVENTS LIST";
		String szUsageStatus = "Usage:  EVENTS STATUS";
		String szUsageFire = "Usage:  EVENTS FIRE <eventID>";
		String szUsage = "Usage:  EVENTS < [ LIST ] [ STATUS ] [FIRE <eventID>] >";
		String	szStatus = "";
		String	szList = "Registered Events:\r\n";


		// Filled only in the FIRE branch, by GetEventData, and then passed to FireEvent.
		RegisteredEvent strRegEvent=null;

		// check for valid args

		if ( (args == null) || (args.length <1) ) {
			Console.ConsoleOutput( szUsage );
			return new Boolean( true );
		}

		// check for HELP

		if ( args[0].equalsIgnoreCase( "help" ) ) {
			// HELP alone lists all three options. HELP plus one word shows that option's help and
			// usage; for example, HELP FIRE prints the fire text and then the FIRE usage. Three or
			// more words are rejected as too many.
			if ( args.length == 1 ) {
				Console.ConsoleOutput(szHelpGen);
				Console.ConsoleOutput( "EVENTS " +"LIST: "+szHelpList );
				Console.ConsoleOutput( "EVENTS "+"STATUS: "+szHelpStatus );
				Console.ConsoleOutput( "EVENTS "+"FIRE: "+szHelpFire );
			} else if ( args.length == 2 ) {
				if ( args[1].equalsIgnoreCase( "list" ) ) {
					Console.ConsoleOutput( szHelpList );
					Console.ConsoleOutput( szUsageList );
				} else if ( args[1].equalsIgnoreCase( "status" ) ) {
					Console.ConsoleOutput( szHelpStatus );
					Console.ConsoleOutput( szUsageStatus );
				} else if ( args[1].equalsIgnoreCase( "fire" ) ) {
					Console.ConsoleOutput( szHelpFire );
					Console.ConsoleOutput( szUsageFire );
				} else {
					Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_BAD_PARAMETER" ), 1, null);
					Console.ConsoleOutput( szUsage );
				}
			} else {
				Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_TOO_MANY_PARMS" ), 1, null );
				Console.ConsoleOutput( szUsage );
			}
		}

		// Check for STATUS

		else if ( args[0].equalsIgnoreCase( "status" ) ) {
			// STATUS takes no further words; for example, STATUS X is rejected and the status
			// usage is shown.
			if ( args.length > 1 ) {
				Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_TOO_MANY_PARMS" ), 1, null );
				Console.ConsoleOutput( szUsageStatus );
			}
			else {
			szStatus = "";
			Console.ConsoleOutput( "No Status information.  Try 'Events List'" );
			}
		}

		// Check for LIST

		else if ( args[0].equalsIgnoreCase( "list" ) ) {

			// On success the names are added one per line after the heading, so names a and b give
			// the heading, then a, then b, each ending in CRLF.
			if ( args.length > 1 ) {
				Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_TOO_MANY_PARMS" ), 1, null );
				Console.ConsoleOutput( szUsageList );
			}
			else {
				String [] list_array;
				try{
					list_array = m_es.GetEventNames();
					for(int i=0;i<list_array.length;i++)
						szList += list_array[i] + "\r\n";
				} catch(Exception e) {
					// Any failure replaces the whole text, including a null array failing at the
					// length check. Names already added are dropped as well.
					szList = "No events registered.";
				}
			Console.ConsoleOutput(szList);
			}
		}

		// Check for FIRE
		else if ( args[0].equalsIgnoreCase( "fire" ) ) {
			// FIRE needs exactly one event name. The event's stored data is fetched by that name
			// and passed to FireEvent. An exception from either call is reported with the name and
			// its message and does not propagate.
			if ( args.length == 2 ) {
					try {
						strRegEvent=m_es.GetEventData(args[1]);
						m_es.FireEvent(strRegEvent);
					} catch (Exception e){
						Console.Output("Exception when firing event: " +args[1] +" "+e.getMessage(),1, null );
					}
			} else if (args.length > 2 ) {
				Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_TOO_MANY_PARMS" ), 1, null );
				Console.ConsoleOutput( szUsageFire );
			} else {
				Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_TOO_FEW_PARMS" ), 1, null );
				Console.ConsoleOutput( szUsageFire );
			}
			return new Boolean( true );
		}

		// Bad parameter

		else {
			Console.Output( com.novell.application.zenworks.services.console.Console.res.getString( "STR_ERROR_CMD_BAD_PARAMETER" ), 1, null );
			Console.ConsoleOutput( szUsage );
			return new Boolean( true );
		}

		// Reached by the HELP, STATUS and LIST branches. FIRE and unknown words return earlier
		// with the same value.
		return new Boolean( true );

	} // ZenCmd_Events
}	// END class
