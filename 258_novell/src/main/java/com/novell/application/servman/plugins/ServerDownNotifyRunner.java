package com.novell.application.servman.plugins;

import com.novell.application.zenworks.services.console.Console;

/**
 * The following Class <code>ServerDownNotifyRunner</code> is used internally within the Console 
 * Agents Server Down Schedule Plug-in.  This Class does the main work of notifying 
 * the Console of the down server.  
 * Since it implements the java.lang.Runnable, this Class is threaded when the 
 * Facilitator executes it.
 * </p>
 */
public class ServerDownNotifyRunner implements Runnable
	{
	/**
	 * The Notification Message to send out the trap.
	 */
	private String m_szMessage = null;

	/**
     * The Identifier of the server for the Notification Message.
	 */
	private String m_szID = null;


	/**
	 * Reference to the ServerDownNotifyPlugin Class.
	 * @see com.novell.application.servman.plugins.ServerDownNotifyPlugin
	 */
	private ServerDownNotifyPlugin m_sdnp = null;


	/**
     * Class Constructor
	 */
	public ServerDownNotifyRunner(ServerDownNotifyPlugin plugin,
								  String message,
								  String id)
		{
		// plugin must not be null, since run() calls RemoveID on it.
		m_sdnp = plugin;
		m_szMessage = message;
		m_szID = id;
		}

	/**
	 * Class run() method implemented as required from the 
	 * java.lang.Runnable interface.  Called when executed by 
	 * the Facilitator.  Sends the SNMP trap through calling the
     * Console.SendSnmpTrap(String) method and then removes itself 
	 * from the Facilitator.
	 */
	public void run()
		{
		// The order is log, then trap, then remove the table entry, so a later
		// REMOVE_SERVER_NOTIFICATION for this server finds nothing.
		Console.Output(m_szMessage,1000, null);
		Console.SendSnmpTrap(m_szMessage);
		m_sdnp.RemoveID(m_szID);
		}
	}
