/*
 * Publishes events to the event system that the naming service holds under
 * EventSystem.SERVICE_NAME, through a remote EventSystemInterface reference resolved in each
 * constructor. Each constructor offers itself as the process-wide default, but only the first one
 * is kept; the static FireEvent, GetEventData and RegisterEvent go through that default and build
 * a fresh publisher when none exists.
 */
package com.novell.application.servman.eventsystem;

import com.novell.orb.service.naming.NamingService;

import java.util.Properties;

import org.omg.CORBA.ORB;

/*
 * This class is used to publish an event to the CORBA Event Service
 * EventPublisher is set up as a wrapper on the EventSystemInterface
 */


public class EventPublisher
{
	private ORB						m_orb = null;
	EventSystemInterface									m_eventInterface;

	/** Publisher the static methods go through: the first one created, else one made on demand */
	private static EventPublisher							s_default = null;
	
	/**
	 * Uses the caller's ORB rather than creating one, so Shutdown later stops that shared ORB.
	 */
	public EventPublisher(ORB incomingORB) throws Exception
	{
		m_orb = incomingORB;
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
		SetDefault(this);		
	}

	public EventPublisher(String args[]) throws Exception
	{

		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		m_orb = ORB.init(new String[0], props);
	
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
		SetDefault(this);
	}	

	public EventPublisher() throws Exception
	{

		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		// Builds a private ORB with the locator turned off, which DefaultInterface relies on when
		// no publisher exists yet.
		m_orb = ORB.init(new String[0], props);
	
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
		SetDefault(this);
	}	
	
	public String[] GetEvents() throws EventSystemCORBAException
	{
		return m_eventInterface.GetEventNames();
	}
	
	public static void FireEvent(RegisteredEvent regEvent)throws EventSystemCORBAException
	{
		DefaultInterface().FireEvent(regEvent);
	}
	
	public static RegisteredEvent GetEventData(String eventName)throws EventSystemCORBAException
	{
		return DefaultInterface().GetEventData(eventName);
	}
	
	public static long RegisterEvent(RegisteredEvent event) throws EventSystemCORBAException
	{
		return DefaultInterface().RegisterEvent(event);
	}
	
	public long UpdateEventRegistration(String eventName) throws EventSystemCORBAException
	{
		return m_eventInterface.UpdateEventRegistration(eventName);
	}
	
	public void UnRegisterEvent(String eventName) throws EventSystemCORBAException
	{
		m_eventInterface.UnRegisterEvent(eventName);
	}
	
	public void Shutdown()
	{
		// Cleared under the class lock so DefaultInterface stops handing out this publisher's
		// reference before it is released; a later static call then creates a new publisher.
		synchronized (EventPublisher.class)
		{
			if (s_default == this)
				s_default = null;
		}
		m_eventInterface._release();
		m_orb.shutdown(false);

	}

	/**
	 * Only the first publisher is kept; later ones stay independent instances.
	 */
	private static synchronized void SetDefault(EventPublisher publisher)
	{
		if (s_default == null)
			s_default = publisher;
	}

	/**
	 * The event system the static methods use; a publisher is created when there is none.
	 */
	private static EventSystemInterface DefaultInterface() throws EventSystemCORBAException
	{
		synchronized (EventPublisher.class)
		{
			if (s_default != null)
				return s_default.m_eventInterface;
		}
		// Outside the lock, the new publisher's constructor makes itself the default through
		// SetDefault, so later static calls reuse it. Any failure to reach the naming service or
		// event system becomes an EventSystemCORBAException with id 0.
		try
		{
			return new EventPublisher().m_eventInterface;
		}
		catch (Exception e)
		{
			throw new EventSystemCORBAException("Event System Not Available", 0);
		}
	}

	public static void main(String[] args) 
	{
		EventPublisher eventPub;		
		RegisteredEvent regEvent;
		try
		{
			eventPub = new EventPublisher();
			
			// args[0] names an already registered event; an optional second argument replaces its
			// data before firing.
			regEvent = eventPub.GetEventData(args[0]);
		
			if (args.length == 2)
				regEvent.eventData = args[1];

			
			eventPub.FireEvent(regEvent);
		}
		catch(EventSystemCORBAException corbaerr)
		{
			corbaerr.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}


	}
	

}
