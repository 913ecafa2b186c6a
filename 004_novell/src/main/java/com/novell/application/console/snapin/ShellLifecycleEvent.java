/*
 * Carries one integer shell lifecycle code inside an EventObject. The codes come in BEGIN and END
 * pairs around snapin registration, service and namespace snapin init, snapin shutdown, shell
 * construction, startup and shutdown, plus one abort code. toString maps a code back to its
 * constant's name.
 */
package com.novell.application.console.snapin;

import java.util.EventObject;

/**
This class is used to wrap information and context for notification of Shell lifecycle events.	<p> <b>Warning</b>: This class is used pervasively in the ConsoleOne shell and is likely to change.
*/
public class ShellLifecycleEvent extends EventObject
{
	/**
	 * Shared non-null source for every event, since EventObject rejects a null source. getSource()
	 * therefore returns this same Integer for every event and tells listeners nothing.
	 */
	static Integer dummy = new Integer(0);

	/**
	 * Codes run 1 to 15 with no gaps or repeats, so each switch case in toString is distinct.
	 */
	public static final int BEGIN_SNAPIN_REGISTRATION       = 1;
	public static final int END_SNAPIN_REGISTRATION			= 2;
	public static final int BEGIN_SERVICE_SNAPIN_INIT		= 3;
	public static final int END_SERVICE_SNAPIN_INIT			= 4;
	public static final int BEGIN_NAMESPACE_SNAPIN_INIT		= 5;
	public static final int END_NAMESPACE_SNAPIN_INIT		= 6;
	public static final int BEGIN_SNAPIN_SHUTDOWN			= 7;

	public static final int END_SNAPIN_SHUTDOWN				= 8;
	public static final int BEGIN_SHELL_CONSTRUCTION        = 9;
	public static final int END_SHELL_CONSTRUCTION			= 10;

	public static final int BEGIN_CONSOLEONE_STARTUP		= 11;
	public static final int END_CONSOLEONE_STARTUP			= 12;

	public static final int BEGIN_CONSOLEONE_SHUTDOWN		= 13;
	public static final int END_CONSOLEONE_SHUTDOWN			= 14;

	/**
	 * Stands alone, with no BEGIN/END partner.
	 */
	public static final int ABORT_CONSOLEONE_SHUTDOWN		= 15;

	private			int m_id;

	/**
	* Returns the event's ID
	* @return Event's ID.
	*/
	public int getID()
	{
		return m_id;
	}

	/**
	* Returns the event in string format. (used for debug only)
	*/
	public String toString()
	{
		// A code outside 1 to 15 matches no case and falls through to the return below; for
		// example, 0 or 16 gives "UNKNOWN".
		switch (getID())
		{
			case BEGIN_SNAPIN_REGISTRATION              : return "BEGIN_SNAPIN_REGISTRATION";
			case END_SNAPIN_REGISTRATION                : return "END_SNAPIN_REGISTRATION";
			case BEGIN_SERVICE_SNAPIN_INIT              : return "BEGIN_SERVICE_SNAPIN_INIT";
			case END_SERVICE_SNAPIN_INIT                : return "END_SERVICE_SNAPIN_INIT";
			case BEGIN_NAMESPACE_SNAPIN_INIT            : return "BEGIN_NAMESPACE_SNAPIN_INIT";
			case END_NAMESPACE_SNAPIN_INIT              : return "END_NAMESPACE_SNAPIN_INIT";
			case BEGIN_SNAPIN_SHUTDOWN                  : return "BEGIN_SNAPIN_SHUTDOWN";
			case END_SNAPIN_SHUTDOWN                    : return "END_SNAPIN_SHUTDOWN";
			case BEGIN_SHELL_CONSTRUCTION               : return "BEGIN_SHELL_CONSTRUCTION";
			case END_SHELL_CONSTRUCTION                 : return "END_SHELL_CONSTRUCTION";
			case BEGIN_CONSOLEONE_STARTUP               : return "BEGIN_CONSOLEONE_STARTUP";
			case END_CONSOLEONE_STARTUP                 : return "END_CONSOLEONE_STARTUP";
			case BEGIN_CONSOLEONE_SHUTDOWN              : return "BEGIN_CONSOLEONE_SHUTDOWN";
			case END_CONSOLEONE_SHUTDOWN                : return "END_CONSOLEONE_SHUTDOWN";
			case ABORT_CONSOLEONE_SHUTDOWN              : return "ABORT_CONSOLEONE_SHUTDOWN";
		}

		return "UNKNOWN";
	}

	/**
	 * The id is stored as given and is not checked against the constants.
	 */
	public ShellLifecycleEvent(int id)
	{
		super(dummy);
		m_id = id;
	}
}
