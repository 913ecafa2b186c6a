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
	
	/**
	 * Uses the caller's ORB; Shutdown still shuts it down.
	 */
	public EventPublisher(ORB incomingORB) throws Exception
	{
		m_orb = incomingORB;
		NamingService naming = new NamingService(m_orb);
		// Resolves the name EventSystem binds in Initialize, so the event system must already be
		// running.
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));		
	}

	/**
	 * args is not read; this builds a private ORB exactly like the no-argument constructor.
	 */
	public EventPublisher(String args[]) throws Exception
	{

		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		m_orb = ORB.init(new String[0], props);
	
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
	}	

	public EventPublisher() throws Exception
	{

		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		m_orb = ORB.init(new String[0], props);
	
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
	}	
	
	public String[] GetEvents() throws EventSystemCORBAException
	{
		return m_eventInterface.GetEventNames();
	}
	
	public void FireEvent(RegisteredEvent regEvent)throws EventSystemCORBAException
	{
		m_eventInterface.FireEvent(regEvent);
	}
	
	public RegisteredEvent GetEventData(String eventName)throws EventSystemCORBAException
	{
		return m_eventInterface.GetEventData(eventName);
	}
	
	public long RegisterEvent(RegisteredEvent event) throws EventSystemCORBAException
	{
		return m_eventInterface.RegisterEvent(event);
	}
	
	public long UpdateEventRegistration(String eventName) throws EventSystemCORBAException
	{
		return m_eventInterface.UpdateEventRegistration(eventName);
	}
	
	public void UnRegisterEvent(String eventName) throws EventSystemCORBAException
	{
		m_eventInterface.UnRegisterEvent(eventName);
	}
	
	/**
	 * Releases the remote reference before stopping the ORB it lives in.
	 */
	public void Shutdown()
	{
		m_eventInterface._release();
		m_orb.shutdown();

	}

	/**
	 * args[0] is the event name; an optional args[1] replaces the stored eventData before the
	 * registered event is fired again.
	 */
	public static void main(String[] args) 
	{
		EventPublisher eventPub;		
		RegisteredEvent regEvent;
		try
		{
			eventPub = new EventPublisher();
			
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
