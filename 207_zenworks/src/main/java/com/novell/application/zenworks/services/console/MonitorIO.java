package com.novell.application.zenworks.services.console;

import com.novell.application.zenworks.services.console.remotemonitor.ClientInterface;
import com.novell.application.zenworks.services.console.remotemonitor._ServerInterfaceImplBase;
import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

/**
 * This class is used to setup the connection to the leaf node process for
 * monitoring purposes.  It consists of three classes, RemoteMonitorServer,
 * PurgeThread and NotifyThread.
 * @see RemoteMonitorServer
 * @see PurgeThread
 * @see NotifyThread
 */

public class MonitorIO implements ConsoleIO
{
	/**
	 * There should be only one LoggingEntry associated with this ConsoleIO and
	 * stored in a LoggingEntry extent.
	 * @see LoggingEntry
	 */
	private LoggingEntry m_loggingEntry;

	/**
	 * The RemoteMonitorServer class is used to connect to the
	 * leaf node process for monitoring.
	 */
	private RemoteMonitorServer m_server;

	/**
	 * ORB object reference
	 */
	private ORB m_orb;

	/**
	 * BOA object reference
	 */
	private BOA m_boa;

	/**
	 * The name of the module used to reference the server for connection to the leaf node process.
	 */
	private String m_serverName;

	/**
	 * The name binding service used to bind the console to a specific name.
	 */
	private NamingService m_nameService;

	/**
	 * Output lines which are sitting in a Queue since they need to be pulled
	 * by the thread that sends the information to all connected clients
	 * through EMS.
	 * @see m_notify
	 * @see NUM_BUFFER_LINES
	 */
	private Queue m_bufferedLines;

	/**
	 * Output lines which were output during the current instantiation of the
	 * EMS console
	 * @see NUM_INITIAL_LINES
	 */
	private Queue m_initialLines;

	/**
	 * This is the thread used to notify connected clients.  It runs in the
	 * background and pulls a message off of m_bufferedLines.  It then notifies
	 * all connected clients.
	 * @see NUM_BUFFER_LINES
	 */
	private NotifyThread m_notify;

	public static class RemoteMonitorServer extends _ServerInterfaceImplBase
	{
	   /**
  		* This is a reference to the object that allocated this object.
  		*/
		private MonitorIO owner;

		/**
		 * This is a hash table which stores connected clients.
		 */
		private Hashtable m_clientTable;

		/**
		 * The constructor for the RemoteMonitorServer.  It creates an empty
		 * hash table and stores the pointer to the 'calling' object.
		 * @param monitor the MonitorIO object which instantiated this object.
		 */
		public RemoteMonitorServer (MonitorIO monitor)
		{
			owner = monitor;
			m_clientTable = new Hashtable();
		}

		/**
		 * Notifies all connected clients.  This method is NOT synchronized;
		 * it should be called by a single thread which will ensure that the 
		 * message is sent to the clients at the correct time.
		 * @param msg the message
		 * @param level the level/severity of the message
		 */
		public void NotifyAllClients (String msg, int level)
		{
			Enumeration e = m_clientTable.elements();
			ClientInterface client = null;

			while (e.hasMoreElements())
			{
				client = (ClientInterface) e.nextElement();
				try
				{
					client.Output(msg, level);
				}
				catch (NO_IMPLEMENT ex)
				{
					RemoveClient (client);
				}
				catch (OBJECT_NOT_EXIST ex)
				{
					RemoveClient (client);
				}
				catch (org.omg.CORBA.SystemException ex)
				{
					RemoveClient (client);
				}
			}
		}

		/**
		 * Outputs all the lines in the buffer to this client (CORBA) interface
		 * The only parameter is the CORBA interface to which the initial
		 * message(s) need(s) to be output.
		 *
		 * @param client the CORBA interface to where the messages should be output
		 */

		public void OutputAllBuffered (ClientInterface client)
		{
			ConsoleIOMessage msg;
			synchronized (owner.m_initialLines)
			{
				msg = null;
				for (int i=0; i < owner.m_initialLines.size(); i++)
				{
					msg = (ConsoleIOMessage) owner.m_initialLines.peek(i);
					client.Output (msg.message, msg.level);
				}
			}
		}

		/**
		 * Parses the lines the client sends to the remote machine.
		 * @param line the line sent to the remote machine.
		 */
		public void ParseLine (String line)
		{
			Console.Output (Console.GetRemotePrompt() + line, 
							5, null);
			Console.ParseLine (line);
		}

		/**
		 * Connects a client to the remote machine.
		 * @param client the IDL/CORBA interface of this client
		 * @param clientId the id associated with this particular client
		 */
		public void ConnectClient(ClientInterface client, String clientId)
		{
			synchronized (m_clientTable)
			{
				if ( m_clientTable.containsKey(clientId) )
				{
					if ( ((ClientInterface)m_clientTable.get(clientId))._non_existent() )
						m_clientTable.remove(clientId);
				}
				if ( !m_clientTable.containsKey(clientId) )
				{
					m_clientTable.put (clientId, client);
					client.ConnectedToServer();
				}
				else
				{
					System.out.println (owner.res.getString("STR_ERROR_CONNECT_CLIENT")+clientId);
				}
			}
		}

		/**
		 * Disconnects a client from the remote machine.
		 * @param clientId the id associated with this particular client
		 */
		public void DisconnectClient (String clientId)
		{
			synchronized (m_clientTable)
			{
				System.out.println (owner.res.getString("STR_DISCONNECT_KEY")+clientId);
				ClientInterface oldClient = (ClientInterface) m_clientTable.get(clientId);
				if (oldClient != null)
				{
					oldClient.DisconnectedByServer();
				}
				else
				{
					System.out.println (owner.res.getString("STR_ERROR_DISCONNECT_CLIENT"));
				}
				m_clientTable.remove (clientId);
			}
		}

		/**
		 * Returns the prompt displayed by the remote machine.
		 * @return the prompt displayed by the remote machine
		 */
		public String GetPrompt()
		{
			return Console.GetRemotePrompt();
		}

		/**
		 * Removes a particular dead client from the list of connected ones.
		 * @param client the dead client
		 */
		private void RemoveClient (ClientInterface client)
		{
			String key;
			synchronized (m_clientTable)
			{
				Enumeration e = m_clientTable.keys();
				while (e.hasMoreElements())
				{
					key = (String) e.nextElement();
					if (client == (ClientInterface) m_clientTable.get(key))
					{
						m_clientTable.remove (key);
						System.out.println (owner.res.getString("STR_PURGE_DEAD_CLIENT")+key);
					}
				}
			}
		}

		/**
		 * This method purges the list of connected clients of any dead, 
		 * inactive clients.
		 */
		public void PurgeDeadClients()
		{
			PurgeThread purge = new PurgeThread (owner, this);
			purge.setDaemon (true);
			purge.start();
		}

		/**
		 * Lists all connected remote clients.
		 */
		public void ListRemoteClients()
		{
			Enumeration con = null;
			int i;

			synchronized (m_clientTable)
			{
				con = m_clientTable.keys();
				i=0;
			}
			while (con != null && con.hasMoreElements())
				Console.ConsoleOutput("# "+ i++ +
							 owner.res.getString("STR_CLIENT_KEY") + 
							 con.nextElement().toString());

			if (i==0)
				Console.ConsoleOutput (owner.res.getString("STR_ERROR_NOTHING_CONNECTED"));
		}
	}

	/**
	 * This class is used to create a thread to iterate through the table of
	 * active clients and remove the dead ones.
	 */
	public static class PurgeThread extends Thread
	{
		private MonitorIO owner;
		RemoteMonitorServer server;

		/**
		 * The constructor simply calls the parent's constructor and passes along
		 * a string description of the thread's functionality.
		 * @param monitor the MonitorIO object which created this object.
		 * @param s the pointer to the remote machine monitoring server
		 */
		PurgeThread (MonitorIO monitor, RemoteMonitorServer s)
		{
			super ("MonitorIO PurgeThread");
			owner = monitor;
			server = s;
		}

		/**
		 * Implements the functionality of the thread which is to remove all
		 * inactive clients (as defined by serves on non-existent CORBA
		 * references) from the client tables.
		 */
		public void run()
		{
			Enumeration e;
			Vector deadClients = new Vector();
			ClientInterface client;
			synchronized (server.m_clientTable)
			{
				e = server.m_clientTable.elements();
			}
			while (e.hasMoreElements())
			{
				try
				{
					client = (ClientInterface) e.nextElement();
					if (client._non_existent())
						deadClients.addElement (client);
				}
				catch (Exception ex) { }
			}
			synchronized (server.m_clientTable)
			{
				for (int i=0; i < deadClients.size(); i++)
				{
					server.RemoveClient ((ClientInterface)deadClients.elementAt(i));
					System.out.println (owner.res.getString("STR_PURGE_DEAD_CLIENT")+deadClients.elementAt(i));
				}
			}
		}
	}


	/**
	 * This class is used to create a thread to receive all updates to the
	 * leaf node monitor.  It will receive the message from the queue, and
	 * update all the leaf node clients.
	 */
	public static class NotifyThread extends Thread
	{
	   /**
  		* This is a reference to the object that allocated this object.
  		*/
		private MonitorIO owner;
		RemoteMonitorServer m_server;
		Queue m_bufferedLines;

		/**
		 * Creates the thread with the given server, and queue.
		 * @param monitor the MonitorIO object which is creating this thread.
		 * @param server the server which needs to be updated
		 * @param bufferedLines the queue which contains the lines to be
		 * notified to all the clients
		 */
		NotifyThread (	MonitorIO monitor,
							RemoteMonitorServer server,
							Queue bufferedLines)
		{
			super ("MonitorIO NotifyThread");
			owner = monitor;
			m_server = server;
			m_bufferedLines = bufferedLines;
		}

		/**
		 * Gets the arguments from the queue and passes it to be updated by the
		 * server.
		 */
		public void run()
		{
			ConsoleIOMessage msg = null;

			while (true)
			{
				synchronized (m_bufferedLines)
				{
					if (m_bufferedLines.size() > 0)
						msg = (ConsoleIOMessage) m_bufferedLines.pull();
					else
					{
						msg = null;
						try
						{
							m_bufferedLines.wait();
						}
						catch (InterruptedException e) {}
					}
				}

				if (msg != null)
					m_server.NotifyAllClients (msg.message, msg.level);
			}
		}
	}

	/**
	 * This is the number of lines of output to the console which will be
	 * pending through the EMS messaging system for delivery to the various
	 * servers.
	 * @see NotifyThread
	 */
	private static int NUM_BUFFER_LINES = 1000;

	private static int NUM_INITIAL_LINES = 100;

	public ResourceBundle res = ResourceBundle.getBundle
														("com.novell.application.zenworks.services.console.Res");

	/**
	 * Default constructor.  It will setup and initialize all variables.
	 */
	public MonitorIO()
	{
		try
		{
			m_loggingEntry = new LoggingEntry ("->", 0, null);
		}
		catch (Exception e)
		{}

		m_bufferedLines = new Queue (NUM_BUFFER_LINES);
		m_initialLines = new Queue (NUM_INITIAL_LINES);
		m_serverName = "MonitorIO.LoggingEntry/" + Console.GetName();
		m_serverName = m_serverName.toUpperCase();

		try
		{
			m_orb = Console.GetOrb();
			if (m_orb == null)
				return;
			m_boa = BOA.init(m_orb);

			m_server = new RemoteMonitorServer (this);

			m_notify = new NotifyThread (this, m_server, m_bufferedLines);
			m_notify.setDaemon (true);
			m_notify.start();

			m_boa.obj_is_ready (m_server);

			m_nameService = new NamingService (m_orb);

			Console.AddMethods (this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets the remote level.  If no parameters are specified, the current
	 * level is displayed.  If one is specified, it is assumed to be a
	 * level (that is to be used as the remote level).
	 * @param params the parameters to the command (if any)
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_setremotelevel (String [] params) throws ZenCmdException
	{
		String level = null;

		if (	params != null
				&& params.length > 0
				&& params[0].equalsIgnoreCase("help"))
			Console.ConsoleOutput (Console.GetLevelInfo (
							res.getString("STR_INFO_USAGE_SETREMOTELEVEL")));
		else if (params == null || params.length == 0)
		{
			Console.ConsoleOutput (res.getString("STR_CURRENT_LEVEL")+
										Console.GetRemoteLevel());
		}
		else
		{
			try
			{
				int inputLevel = Integer.parseInt (params[0]);
				if (inputLevel < 0 || inputLevel > 6)
				{
					Console.ConsoleOutput (res.getString("STR_ERROR_NUMBER_OUTOFRANGE") + "\n" +
									Console.GetLevelInfo (res.getString("STR_INFO_USAGE_SETREMOTELEVEL")));
				}
				else
				{
					Console.SetRemoteLevel (inputLevel);
					Console.ConsoleOutput (res.getString("STR_CURRENT_LEVEL2")+
														Console.GetRemoteLevel());
				}
			}
			catch (NumberFormatException e)
			{
				Console.ConsoleOutput (params[0] + res.getString("STR_ERROR_NUMBER"));
			}
		}

		return new Boolean(true);
	}

	/**
	 * This method lists all clients which are currently connected to this
	 * leaf node.  It will print out an enumeration of the clients.
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_listRemoteClients (String [] params) throws ZenCmdException
	{
		if (	params != null
				&& params.length > 0
				&& params[0].equalsIgnoreCase("help") )
			Console.ConsoleOutput (res.getString("STR_INFO_LIST_REMOTECLIENTS"));
		else if (m_server != null)
		{
			m_server.ListRemoteClients();
			m_server.PurgeDeadClients();
		}
		else
		{
			Console.ConsoleOutput (res.getString("STR_ERROR_NO_REMOTE"));
		}

		return new Boolean(true);
	}

	/**
	 * This method releases all references by unbinding from the Naming Service.
	 */
	public void Release()
	{
		System.out.println (res.getString("STR_MONITOR_UNBIND") + m_serverName);
		try
		{
			if (m_nameService != null)
				m_nameService.unbind (m_serverName);
		}
		catch (NotFound e) {}
		catch (NamingServiceException e) {}
		m_server = null;
	}

	/**
	 * Output the passed in string with the specified level.  If the level is
	 * greater than the one kept in this object, then it is not output.
	 * @param msg the message to output
	 * @param level the error level of the message
	 * @param ioEntry the logging entry which generated this message
	 */
	public void Output (String msg, int level, Object ioEntry)
	{
		if (level > m_loggingEntry.GetLevel())
			return;

		ConsoleIOMessage consleIOMsg;

		consleIOMsg = new ConsoleIOMessage (msg, level);
		m_initialLines.push (consleIOMsg);	// don't care if this is synchronized

		synchronized (m_bufferedLines)
		{
			m_bufferedLines.push (consleIOMsg);
			m_bufferedLines.notifyAll();
		}
	}

	/**
	 * Returns the entries associated with this particular console output
	 * object.  It will return the one LoggingEntry or null.
	 * @return the LoggingEntry associated with this object or null
	 * @see LoggingEntry
	 */
	public LoggingEntry[] GetLoggingEntries()
	{
		LoggingEntry [] entries = new LoggingEntry[1];
		entries[0] = m_loggingEntry;
		return entries;
	}

	/**
	 * This method will add a name binding to the Naming Service.  It
	 * should not be called directly, rather, use
	 * Console.RegisterConsoleOutput(ConsoleIO, address) (where address
	 * is of null = m_server in this particular implementation).
	 * @param entry the entry to add as a logging entry
	 */
	public void AddLoggingEntry (LoggingEntry entry)
	{
		if (	m_loggingEntry != null
				&& entry != null
				&& m_loggingEntry.GetLevel() == entry.GetLevel() )
		{
			// This object is not to be changed.
		}
		else
		{
			// Change the binding in the Naming Service; only one of these
			// names should be bound in the Naming Service at one time.
			// This is not enforced.
			try
			{
				if (	entry != null
						&& entry.GetLevel() != 0)
				{
					m_nameService.rebind (m_serverName, m_server);
				}
				else
				{
					// Remove from right here...otherwise rebind takes care of it
					// the next time around...
					m_nameService.unbind (m_serverName);
				}
			}
			catch (NotFound e) {}
			catch (Exception e)
			{
				if (m_nameService != null)
					e.printStackTrace();
			}
		}

		m_loggingEntry = entry;
	}

	/**
	 * This method will remove a binding to the Naming Service.  It
	 * should not be called directly, rather, use
	 * Console.UnregisterConsoleOutput (ConsoleIO, address) (where address
	 * is of null = m_server in this particular implementation).
	 * @param entry the entry to remove as a logging entry
	 */
	public void RemoveLoggingEntry (LoggingEntry entry)
	{
		AddLoggingEntry (null);
	}

	/**
	 * Removes all logging entries associated with this ConsoleIO.
	 * @see LoggingEntry
	 */
	public void RemoveAllLoggingEntries()
	{
		AddLoggingEntry (null);
	}

}
