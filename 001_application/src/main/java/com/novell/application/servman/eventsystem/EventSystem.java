package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.console.Console;
import com.novell.orb.service.naming.InvalidObject;
import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin.EventChannel;

/**
 * Implmentation of the core Event System.
 * This class provides two sets of interfaces for event system accessibility 
 * An implementation of the CORBA Event System and a series of public methods 
 * that give direct access to the Event System 
 */
 
public class EventSystem 
{		
	protected ORB		m_orb = null;
	protected BOA		m_boa = null;
	public static final String SERVICE_NAME = "ASMEventSystem";
	public final static String EVENT_REGISTERED_EVENT_ADDED = "com.novell.eventsystem.RegisteredEventAdded";
	public final static String EVENT_REGISTERED_EVENT_REMOVED = "com.novell.eventsystem.RegisteredEventRemoved";

	public static Event shutdownEvent;
	
	private Hashtable 	m_htEvents;
	private Vector		m_vStatusChannels;
	private boolean		m_bRunThread = true;
	private EventSystemStatus									m_EventSystemStatus;
	private EventSupplier		m_eventSupplier;
	private NamingService							naming = null;
	private EventSystemCORBA									corbaEventSystem = null;
	
	
	/**
	 * Any failure while creating the supplier or in Initialize, including its RuntimeException,
	 * turns into EventSystemException.
	 */
	public EventSystem(ORB orb, BOA boa) throws EventSystemException
	{
		
		m_orb = orb;			
		m_boa = boa;	
		
		//Create the status object
		m_EventSystemStatus = new EventSystemStatus(this);
				
		m_htEvents = new Hashtable(10);
				
		m_vStatusChannels = new Vector(5);
						
		//Create the Supplier
		try
		{
			m_eventSupplier = new EventSupplier(m_boa);
			Initialize();
		}
		catch(Exception ex)
		{
			//If an exception is thrown here, then it is pretty much a closed book
			throw new EventSystemException("No Event Supplier");
		}
				
				
	}
	
	/**
	 * Initialize the ORB servant and bind it to the naming service.
	 */
	public void Initialize() 
	{
		// Function calls to init event system
		m_bRunThread = true;
		// Replaced on every Initialize, so holders of an earlier static instance keep the old one.
		shutdownEvent = new Event();

		corbaEventSystem = new EventSystemCORBA(this);
		
		try 
		{
			//send into BOA
            m_boa.obj_is_ready(corbaEventSystem);
			// tell over naming service
			naming = new NamingService(m_orb);
			// The servant is made ready before it is published. rebind replaces any earlier
			// binding under SERVICE_NAME.
			naming.rebind(SERVICE_NAME, corbaEventSystem);
		} 
		catch(NamingServiceException nse) 
		{
			naming = null;
			throw new RuntimeException("Event system unable to start: " + nse);
		} 
		catch(InvalidObject iobj) 
		{
			naming = null;
			throw new RuntimeException("Event system unable to start: " + iobj);
		}
	}
	
	/**
	 * Shut down this service.
	 */
	public void shutdown() 
	{

		// Deactivated first so no remote call reaches the tables while they are cleared below.
		// Unbind failures are ignored because shutdown must still finish.
		m_boa.deactivate_obj(corbaEventSystem);
		
		try 
		{
			if (naming != null) 
				naming.unbind(SERVICE_NAME);
		} 
		catch(NamingServiceException nse) 
		{
			// Ignore
		} 
		catch(NotFound iobj) 
		{
			// Ignore
		}
		
		// Release all CORBA objects
		RemoveAllSubscribers();
		
		corbaEventSystem._release();
	}
	
	
	/** 
	 * Return the ORB for the current API user
	 */
	public ORB CurrentORB()
	{
		return m_orb;
	}
	
	/** 
	 * Return the BOA for the current API user
	 */
	public BOA CurrentBOA()
	{
		return m_boa;
	}
	
	/** 
	 * Checks to see if the specified event is registered
	 *
	 * @param		String eventName
	 *				The name of the event to validate
	 *
	 * @returns boolean indicating the success status of validating the event
	 *
	 */
	public boolean ValidateEvent(String eventName)  throws Exception
	{
		
		// Returns true or throws; it never returns false.
		boolean bValid = false;
		
		if (m_htEvents.get(eventName) != null) 
			bValid = true;	
		else
			throw new Exception("NO SUCH EVENT");
			
		return bValid;
	}
	
	/** 
	 * Registers an event with the Event System, the event must previously exist 
	 * before an action subscribes to it.
	 * @param		RegisteredEvent event
	 *				The event data associated with the event bo event registration
	 *
	 */
	public long RegisterEvent(RegisteredEvent event)throws Exception, EventAlreadyRegisteredException
	{
		// A new name is stored and then announced to status subscribers. A duplicate name throws
		// without changing the stored entry. Success also returns -1.
		EventData evData = new EventData(event);
				
		if (m_htEvents != null)
		{
			if (m_htEvents.get(event.eventName) == null)
			{
				m_htEvents.put(event.eventName,evData);
				FireStatusEvent( new StatusEvent(EventSystem.EVENT_REGISTERED_EVENT_ADDED, 0, event.eventName));
			}
			else
			{
				throw new EventAlreadyRegisteredException();
			}
		}
		else
		{
			throw new Exception("EVENT SYSTEM NOT AVAILABLE");
		}
		

		
		return -1;
	}	
	
	public void UnRegisterEvent(String eventName) throws Exception
	{
		if (m_htEvents != null)
		{
			// Removing an unknown name is not an error, and the removed notice is still fired for
			// it.
			m_htEvents.remove(eventName);
			FireStatusEvent( new StatusEvent(EventSystem.EVENT_REGISTERED_EVENT_REMOVED, 0, eventName));
		}
		else
		{
			throw new Exception("EVENT SYSTEM NOT AVAILABLE");
		}
	
	}
	
	/** 
	 * Fires an event so that all subscribers are notified
	 * @param		RegisteredEvent event
	 *				The event data associated when firing an event
	 */
	public void FireEvent(RegisteredEvent event) throws Exception
	{
		// The payload is marshalled into one Any and reused for every channel. An exception from
		// any channel ends the loop, so later channels miss the event.
		EventData evData = (EventData) m_htEvents.get(event.eventName);			

		EventChannel channel;
		
		if (evData == null)
			throw new Exception("Event not registered");
		else
		{
			Any event_data = m_orb.create_any();

			RegisteredEventHelper.insert(event_data, event);
			
			Console.Output("DEBUG -- ES Fire Event :" + event.eventNum + " " + event.eventName,5);
	
			//Enumeration to fire to all subscribers for the given event
			Enumeration enumeration = evData.m_vEventChannels.elements();
			while (enumeration.hasMoreElements())
			{
			
				channel = (EventChannel) enumeration.nextElement();
				// Connect, fire and disconnect are done for each channel because the shared
				// supplier works with one channel at a time.
				m_eventSupplier.Connect(channel);
				m_eventSupplier.FireEvent(event_data);
				m_eventSupplier.Disconnect();
			}
		}
	}
	
	/**
	 * Goes to every status channel whatever the event; with no status subscribers nothing is sent.
	 */
	public void FireStatusEvent(StatusEvent statEv) throws Exception
	{
		
		EventChannel channel;
		Any event_data = m_orb.create_any();

		StatusEventHelper.insert(event_data, statEv);
		
		Console.Output("DEBUG -- ES Fire Status Event :" + statEv.statusID + " " + statEv.eventName,5);

		//Enumeration to fire to all subscribers of status events
		Enumeration enumeration = m_vStatusChannels.elements();
		while (enumeration.hasMoreElements())
		{
		
			channel = (EventChannel) enumeration.nextElement();
			m_eventSupplier.Connect(channel);
			m_eventSupplier.FireEvent(event_data);
			m_eventSupplier.Disconnect();
		}

	
	}
	
	/**
	 * An empty registry throws instead of returning an empty array. Names come in Hashtable order,
	 * which is not registration order.
	 */
	public String[] GetEventNames() throws Exception
	{
		
		String[] events;
			
		if (m_htEvents.size() < 1)
		{
			throw new Exception("NO REGISTERED EVENTS");
		}
		else
		{		
			events = new String[m_htEvents.size()];
			int i = 0;
			Enumeration enumeration = m_htEvents.elements();
			while (enumeration.hasMoreElements())
			{
				// Reads m_REData, so every stored entry must come from the RegisteredEvent
				// constructor, as RegisterEvent ensures.
				events[i] = ((EventData) enumeration.nextElement()).m_REData.eventName;
				i++;
			}
		}
			
		return events;
	}
	
	public RegisteredEvent GetEventData(String eventName) throws Exception
	{
		EventData evData = (EventData) m_htEvents.get(eventName);
		if (evData == null)
			throw new Exception("NO SUCH EVENT");
		else
			return evData.m_REData;
	}
	
	public void SubscribeToEvent(String eventName, EventChannel channel) throws Exception
	{
		EventData evData = (EventData) m_htEvents.get(eventName);
		
		if (evData == null)
			throw new Exception("Event not registered");
		else
			evData.m_vEventChannels.addElement(channel);
			
	}
	
	public void UnSubscribeToEvent(String eventName, EventChannel channel) throws Exception
	{
		EventData evData = (EventData) m_htEvents.get(eventName);
		
		if (evData == null)
			throw new Exception("Event not registered");
		else
			evData.m_vEventChannels.removeElement(channel);
	}
	
	public void SubscribeToStatusEvents(EventChannel channel) throws Exception
	{
		// Same duplicate rule as event subscriptions.
		m_vStatusChannels.addElement(channel);
	}

	public void UnSubscribeToStatusEvents(EventChannel channel) throws Exception
	{
		m_vStatusChannels.removeElement(channel);
	}

	private void RemoveAllSubscribers()
	{
		EventData evData;
		// Status channels are cleared first, so no later status event reaches a stale channel.
		m_vStatusChannels.removeAllElements();
		Enumeration enumeration = m_htEvents.elements();
		while (enumeration.hasMoreElements())
		{
			evData = (EventData) enumeration.nextElement();
			evData.m_vEventChannels.removeAllElements();
			evData.m_REData = null;
			evData.m_SEData = null;
		}
		
		m_htEvents.clear();
	}
	
	//We need a main to get around the initial chicken and egg problem
	public static void main(String[] args)
	{
		
		ORB		m_orb;
		BOA		m_boa;
		try
		{
			Properties props = new Properties();
			props.put("ORBdisableLocator", "true");
			m_orb = ORB.init(new String[0], props);
			m_boa = BOA.init(m_orb);				

		}
		catch(Exception ex)
		{
			return;
		}
		//	Initialize the Console
		System.out.println("Initializing console...");
		// Function calls to init console.
		Console.init(null, "ASM Facilitator", m_orb, null);
		// Function calls to init console.
		Console.SetConsoleLevel(6);
		Console.SetConsolePrompt("Server Manager:");

		try
		{		
			// The instance is not kept in a variable; the servant made ready in Initialize serves
			// the requests.
			new EventSystem(m_orb, m_boa);
		}
		catch(EventSystemException eventex)
		{
			return;
		}
	}

}
