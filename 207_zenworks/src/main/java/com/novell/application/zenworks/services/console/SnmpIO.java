/*
 * Sends console output lines as SNMP traps to a list of manager addresses, filtered by the level
 * of a single LoggingEntry. SetSnmpTrapTargets replaces the session list, and each session is
 * bound to the current SnmpAPI thread. Output builds one trap per session on each call. When the
 * API thread has been stopped by a level of 0 or by RemoveLoggingEntry, restartApi creates a new
 * API thread and rebuilds every session from its stored peer name.
 */
package com.novell.application.zenworks.services.console;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnmpIO implements ConsoleIO, ScheduleCallBack
{
	private static final String TRAP_ENTERPISE_OID = ".1.3.6.1.4.1.23.2.80.2";
	private static final String MESSAGE_OID = ".1.3.6.1.4.1.23.2.80.1.1";
	private static final int REMOTE_PORT = 162;

	private SnmpAPI m_api;
	private LoggingEntry m_loggingEntry;
	private Vector m_sessions = new Vector();

	private boolean m_needToReadDS = true;
	private Scheduler m_scheduler;
	private Schedule m_schedule;

	public ResourceBundle res = ResourceBundle.getBundle
														("com.novell.application.zenworks.services.console.Res");

	private boolean m_byPassLevel = false;

	/**
	 * Starts the SNMP API thread at once, so traps can be sent as soon as targets are set; if
	 * getting the ORB or scheduler throws, m_scheduler is left null.
	 */
	SnmpIO()
	{
		m_api = new SnmpAPI();
		m_api.setDaemon(true);
		m_api.setName ("SnmpIO api");
		m_api.start();

		try
		{
			Console.GetOrb();
			m_scheduler = Console.GetScheduler();
		}
		catch (Exception ex)
		{
			m_scheduler = null;
		}
	}

	public void Release()
	{
		// An empty target array closes and drops every open session before the API thread is
		// stopped.
		SetSnmpTrapTargets (new String[0]);
		m_api.stop();
		m_api = null;
		try
		{
			// Any exception here is swallowed, which also covers a null scheduler or schedule.
			m_scheduler.removeSchedule(m_schedule);
		}
		catch (Exception ex){}

	}

	public void scheduleExpired(Object arg)
	{
		// don't need to do anything
	}

	/**
	 * Only marks the trap targets as needing to be read again; it does not change the sessions.
	 */
	public void scheduleFired(Object arg)
	{
		InvalidateSchedule(null);
	}

	public void Output(String line, int level, Object ioEntry)
	{
		// Nothing is sent without a logging entry or at least one open session.
		if (	m_loggingEntry == null
				|| m_sessions.size() == 0 )
			return;

		// SendSnmpTrap sets m_byPassLevel so its level-6 message skips this filter.
		if (	!m_byPassLevel
				&& level > m_loggingEntry.GetLevel() )
		{
			return;
		}

		// Sessions are bound to an API thread that AddLoggingEntry or RemoveLoggingEntry may have
		// stopped, so a new one is started before sending.
		if (!m_api.isAlive())
			restartApi();

		int len = m_sessions.size();
		for (int i=0; i < len; i++)
		{
			//create a snmp pdu to be sent to the manager
			SnmpPDU pdu = new SnmpPDU();
			try
			{
				// If the local host cannot be resolved, the error is logged and the trap is still
				// sent without an agent address.
				pdu.setAgentAddress (InetAddress.getLocalHost());
			}
			catch (UnknownHostException ex)
			{
				System.err.println (res.getString("STR_ERROR_GET_LOCALHOST"));
			}
			pdu.setEnterprise (new SnmpOID(TRAP_ENTERPISE_OID));
			pdu.setTrapType (6);
			// The console level of the message is carried in the trap's specific-type field.
			pdu.setSpecificType (level);
			pdu.setCommand((byte) 0xA4);

			SnmpOID oid = new SnmpOID(MESSAGE_OID);
	
			if (oid.toValue() == null)
				System.err.println (res.getString("STR_ERROR_INVALID_OID")+
												MESSAGE_OID);
			else
			{
				SnmpVar sVar = null;
				try
				{
					sVar = SnmpVar.createVariable (line, (byte) 4);
				}
				catch (SnmpException e)
				{
					System.err.println (res.getString("STR_ERROR_CREATE_SNMPSTRING")+
												line);
				}
	
				// The binding is added even when creating the string variable failed and sVar is
				// still null.
				pdu.addVariableBinding (new SnmpVarBind(oid, sVar));
			}
	
			try
			{
				((SnmpSession)m_sessions.elementAt(i)).send (pdu);
			}
			catch (SnmpException e)
			{
				System.err.println (res.getString("STR_ERROR_SEND_PDU") +
					m_sessions.elementAt(i)+
					e.getMessage());
			}
		}
	}

	public LoggingEntry[] GetLoggingEntries()
	{
		LoggingEntry [] entries = new LoggingEntry[1];
		entries[0] = m_loggingEntry;
		return entries;
	}

	public void AddLoggingEntry (LoggingEntry entry)
	{
		m_loggingEntry = entry;

		// A level of 0 turns trapping off by stopping the API thread; any other level restarts it
		// if it is not running.
		if (entry.GetLevel() == 0)
		{
			if (m_api.isAlive())
				m_api.stop();
		}
		else if (!m_api.isAlive())
			restartApi();
	}

	private void restartApi()
	{
		m_api = new SnmpAPI();
		m_api.setDaemon(true);
		m_api.setName ("SnmpIO api");
		m_api.start();

		// Peer names are read from the old sessions before SetSnmpTrapTargets closes them, so the
		// same targets are reopened on the new API.
		String [] targets = new String[m_sessions.size()];
		for (int i=0; i < targets.length; i++)
			targets[i] = ((SnmpSession) m_sessions.elementAt(i)).getPeername();
		SetSnmpTrapTargets (targets);
	}

	public void RemoveLoggingEntry (LoggingEntry entry)
	{
		m_loggingEntry = null;

		if (m_api.isAlive())
			m_api.stop();
	}

	public void RemoveAllLoggingEntries()
	{
		RemoveLoggingEntry (null);
	}

	public void InvalidateSchedule (String scheduleName)
	{
		m_needToReadDS = true;
		System.out.println (res.getString("STR_INVALIDATE_TRAP_TARGET"));
	}

	public void SetSnmpTrapTargets (String [] targets)
	{
		int len = m_sessions.size();
		for (int i=0; i < len; i++)
		{
			SnmpSession session = (SnmpSession) m_sessions.elementAt(i);
			session.close();
		}
		m_sessions.removeAllElements();

		for (int i=0; i < targets.length; i++)
		{
			SnmpSession session = createSession (targets[i]);
			if (session != null)
				m_sessions.addElement (session);
		}
	}

	public void SendSnmpTrap (String line)
	{
		m_byPassLevel = true;
		Output (line, 6, null);
		m_byPassLevel = false;
	}

	private SnmpSession createSession (String address)
	{
		SnmpSession session = new SnmpSession(m_api);
		session.setVersion (0);
		session.setRemotePort (REMOTE_PORT);
		int index = address.indexOf("//");
		if (index == -1)
			index = 0;
		else
			index = index+2;
		session.setPeername(address.substring (index, address.length()));

		((Thread)session).setDaemon (true);
		((Thread)session).setName (res.getString("STR_SNMPSESSION_FOR") + address);

		try
		{
			session.open();
		}
		catch (SnmpException se)
		{
			System.err.println (res.getString("STR_ERROR_OPENING_SNMPSESSION")+
											se.getMessage());
			// A session that fails to open is returned as null, so SetSnmpTrapTargets leaves that
			// target out.
			session = null;
		}

		return session;
	}
}
