/*
 * Describes one stage of the Console's lifecycle as a plain int ID. A creator picks one of the
 * fifteen constants, builds an event with it, and listeners read it back through getID; toString
 * turns the ID back into the constant's name for logging.
 */
package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * This event describes a stage in the Console's lifecycle.
 */
public class ShellLifecycleEvent extends EventObject
{
	/**
	 * Shared placeholder source for every event, because EventObject rejects a null source; the
	 * event carries no real sender.
	 */
	static Integer dummy = new Integer(0);

	/**
	 * IDs run from 1 to 15 with no gaps, and each has its own case in toString, so a new constant
	 * needs a matching case there.
	 */
	public final static int BEGIN_SNAPIN_REGISTRATION = 1;

	public final static int END_SNAPIN_REGISTRATION = 2;

	public final static int BEGIN_SERVICE_SNAPIN_INIT = 3;

	public final static int END_SERVICE_SNAPIN_INIT = 4;

	public final static int BEGIN_NAMESPACE_SNAPIN_INIT = 5;

	public final static int END_NAMESPACE_SNAPIN_INIT = 6;

	public final static int BEGIN_SNAPIN_SHUTDOWN = 7; 

	public final static int END_SNAPIN_SHUTDOWN = 8; 

	public final static int BEGIN_SHELL_CONSTRUCTION = 9; 

	public final static int END_SHELL_CONSTRUCTION = 10; 

	public final static int BEGIN_CONSOLEONE_STARTUP = 11; 

	public final static int END_CONSOLEONE_STARTUP = 12; 

	public final static int BEGIN_CONSOLEONE_SHUTDOWN = 13; 

	public final static int END_CONSOLEONE_SHUTDOWN = 14; 

	public final static int ABORT_CONSOLEONE_SHUTDOWN = 15; 

	/**
	 * Creates a new LifecycleEvent with the specified id.
	 * 
	 * @param theID Lifecycle event.
	 */
	public ShellLifecycleEvent(int theID)
	{
		super(ShellLifecycleEvent.dummy);
		// The ID is not checked against the constants, so any int is accepted, for example 0 or
		// 16.
		m_id = theID;
	}

	/**
	 * Gets this ShellLifecycleEvent's ID.
	 * 
	 * @return This event's ID.
	 */
	public int getID()
	{
		return m_id;
	}

	public String toString()
	{
		String str;

		// For example, an event built with 7 prints "BEGIN_SNAPIN_SHUTDOWN".
		switch(getID())
		{
			case BEGIN_SNAPIN_REGISTRATION:
				str = "BEGIN_SNAPIN_REGISTRATION";
				break;
			case END_SNAPIN_REGISTRATION:
				str = "END_SNAPIN_REGISTRATION";
				break;
			case BEGIN_SERVICE_SNAPIN_INIT :
				str = "BEGIN_SERVICE_SNAPIN_INIT";
				break;
			case END_SERVICE_SNAPIN_INIT :
				str = "END_SERVICE_SNAPIN_INIT";
				break;
			case BEGIN_NAMESPACE_SNAPIN_INIT :
				str = "BEGIN_NAMESPACE_SNAPIN_INIT";
				break;
			case END_NAMESPACE_SNAPIN_INIT :
				str = "END_NAMESPACE_SNAPIN_INIT";
				break;
			case BEGIN_SNAPIN_SHUTDOWN :
				str = "BEGIN_SNAPIN_SHUTDOWN"; 
				break;
			case END_SNAPIN_SHUTDOWN :
				str = "END_SNAPIN_SHUTDOWN"; 
				break;
			case BEGIN_SHELL_CONSTRUCTION :
				str = "BEGIN_SHELL_CONSTRUCTION"; 
				break;
			case END_SHELL_CONSTRUCTION :
				str = "END_SHELL_CONSTRUCTION"; 
				break;
			case BEGIN_CONSOLEONE_STARTUP :
				str = "BEGIN_CONSOLEONE_STARTUP"; 
				break;
			case END_CONSOLEONE_STARTUP :
				str = "END_CONSOLEONE_STARTUP"; 
				break;
			case BEGIN_CONSOLEONE_SHUTDOWN :
				str = "BEGIN_CONSOLEONE_SHUTDOWN"; 
				break;
			case END_CONSOLEONE_SHUTDOWN :
				str = "END_CONSOLEONE_SHUTDOWN"; 
				break;
			case ABORT_CONSOLEONE_SHUTDOWN :
				str = "ABORT_CONSOLEONE_SHUTDOWN"; 
				break;
			// Any ID outside 1 to 15 falls here and prints "UNKNOWN".
			default:
				str = "UNKNOWN";
				break;
		}
		return str;
	}



	private int m_id;
}
