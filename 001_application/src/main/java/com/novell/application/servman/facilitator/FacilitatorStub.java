/*
 * Runs one plugin call, or the startup event, on its own daemon thread so the caller returns at
 * once. Each static method picks a constructor, which records a command code and its arguments in
 * fields, and then starts the thread; run dispatches on that code. Nothing orders two stubs
 * against each other, so back-to-back calls on one plugin can run in either order. Because the
 * threads are daemons, a call still pending does not keep the JVM alive.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.servman.eventsystem.EventSystem;
import com.novell.application.servman.eventsystem.RegisteredEvent;

public class FacilitatorStub  extends Thread
{
	private Plugin      m_plug;
	private int         m_command = 0;
	private Facilitator m_facilitator;
	private String      m_data;
	private int         m_key = 0;
	private int         m_cmd = 0;
	private EventSystem	m_evSystem = null;

	private static final int SET_FACILITATOR = 1;
	private static final int SET_SCHEDULING_KEY = 2;
	private static final int SHUTDOWN = 3;
	private static final int EXECUTE_LOCATOR = 4;
	private static final int LOCATOR_COMMAND = 5;
	private static final int FIRE_STARTUP = 6;

	
	public FacilitatorStub(Plugin plug, boolean execute)
	{
		super("FacilitatorStub");

		m_plug = plug;
                // The flag picks between the two plugin calls that take no arguments: true runs
                // ExecutePlugin, false runs Shutdown.
                if(execute)
                    m_command = EXECUTE_LOCATOR;
                else
                    m_command = SHUTDOWN;
		m_data = null;
		m_facilitator = null;
	}

	public FacilitatorStub(Plugin plug, Facilitator facilitator)
	{
		super("FacilitatorStub");

		m_plug = plug;
		m_facilitator = facilitator;
		m_command = SET_FACILITATOR;
		m_data = null;
	}


	public FacilitatorStub(Plugin plug, int key)
	{
		super("FacilitatorStub");

		m_plug = plug;
		m_data = null;
		m_key = key;
		m_cmd = 0;
		m_command = SET_SCHEDULING_KEY;
		m_facilitator = null;
	}


	public FacilitatorStub(Plugin plug, int cmd, String data)
	{
		super("FacilitatorStub");

		m_plug = plug;
		m_data = data;
		m_cmd = cmd;
		m_command = LOCATOR_COMMAND;
		m_facilitator = null;
	}

	/**
	 * Leaves m_plug null, so command must be FIRE_STARTUP, the only run branch that uses nothing
	 * but the facilitator and the event system.
	 */
	public FacilitatorStub(Facilitator fac, EventSystem evSys, int command)
	{
		super("FacilitatorStub");

		m_evSystem = evSys;
		m_command = command;
		m_facilitator = fac;
	}

	public static void SetFacilitator(Plugin plug, Facilitator facilitator)
	{
		Thread stub = new FacilitatorStub(plug, facilitator);
		stub.setDaemon(true);
		stub.start();
	}


	public static void SetSchedulingKey(Plugin plug, int key)
	{
		Thread stub = new FacilitatorStub(plug, key);
		stub.setDaemon(true);
		stub.start();
	}


	public static void Shutdown(Plugin plug)  
	{
		Thread stub = new FacilitatorStub(plug,false);
		stub.setDaemon(true);
		stub.start();
	}

	public static void ExecutePlugin(Plugin plug)  
        {
            Thread stub = new FacilitatorStub(plug,true);
            stub.setDaemon(true);
            stub.start();
        }
	
	public static void PluginCommand(Plugin plug, int cmd,String data)
	{
		Thread stub = new FacilitatorStub(plug,cmd, data);
		stub.setDaemon(true);
		stub.start();
	}

	public static void FireStartup(Facilitator fac, EventSystem evSys)
	{
		Thread stub = new FacilitatorStub(fac, evSys, FIRE_STARTUP);
		stub.setDaemon(true);
		stub.start();
	}
	public void run() 
	{
		switch (m_command) 
		{
			case SET_FACILITATOR:
				m_plug.SetFacilitator(m_facilitator);
				break;

			case SET_SCHEDULING_KEY:
				break;

			case SHUTDOWN:
				m_plug.Shutdown();
				break;

			case EXECUTE_LOCATOR:
				m_plug.ExecutePlugin();
				break;

			case LOCATOR_COMMAND:
				m_plug.PluginCommand(m_cmd, m_data);
				break;
                        case FIRE_STARTUP:
				// Polls every 2000 ms for at most 150 rounds, about 300 s, and then fires the
				// event whether or not the facilitator reports itself initialized; an interrupt
				// only cuts one sleep short.
				for (int i = 0; m_facilitator.SystemInitialized() == false && i < 150; i++)
				{
					try
					{
						Thread.currentThread().sleep(2000);
					}
					catch (InterruptedException ines)
					{
					}
				}
				try
				{
					// If no event is registered under this name, the lookup returns null and
					// nothing is fired; any exception is printed and the thread ends.
					RegisteredEvent ev = m_evSystem.GetEventData("EventSystemStartup");
					if (ev != null)
						m_evSystem.FireEvent(ev);
				}
				catch (Exception ex)
				{ 
					ex.printStackTrace();
				}
				break;
		}
	}
}
