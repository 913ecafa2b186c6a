/*
 * Serves the remote EventSystemInterface by forwarding each call to one EventSystem and turning
 * any exception it throws into an EventSystemCORBAException with id 0 and a fixed message, so
 * callers see only that type. The cause is dropped, except that FireEvent prints it first.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CosEventChannelAdmin.EventChannel;

/**
 * An implementation of the CORBA Event Service, one of many 
 * interfaces to edit the Event System
 * This class provides a layer between the CORBA interface and the EventSystem
 */

public class EventSystemCORBA extends _EventSystemInterfaceImplBase
{
	protected EventSystem m_evSystem;

	public EventSystemCORBA(EventSystem evSystem)
	{
		// Named with the same SERVICE_NAME under which EventSystem binds this servant in the
		// naming service.
		super(EventSystem.SERVICE_NAME);
		m_evSystem = evSystem;
	}


	public long RegisterEvent(RegisteredEvent event)throws EventSystemCORBAException
	{
		try
		{
			// -1 is the result both after a successful add, since EventSystem.RegisterEvent
			// returns -1, and for an already registered name; only other failures throw.
			return m_evSystem.RegisterEvent(event);
		}
		catch(EventAlreadyRegisteredException regEx)
		{
			return -1;
		}
		catch(Exception ex)
		{
		throw new EventSystemCORBAException("Event System Not Available", 0);
		}
	}
	
	public void UnRegisterEvent(String eventName) throws EventSystemCORBAException
	{
		try
		{
			m_evSystem.UnRegisterEvent(eventName);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("Event System Not Available", 0);
		}
	}
		
	public long UpdateEventRegistration(String eventName)throws EventSystemCORBAException
	{
		// The Event System does not support this
		return -1;
	}
	
	public void FireEvent(RegisteredEvent event) throws EventSystemCORBAException
	{
		// A null event is rejected here before reaching EventSystem, which reads its name; an
		// unregistered name or a failed channel push surfaces as "Event System Not Available".
		if(event != null )
		{
			try
			{			
				m_evSystem.FireEvent(event);
			}
			catch(Exception ex)
			{
				System.out.println("Fire Event failed with exception " + ex);
				throw new EventSystemCORBAException("Event System Not Available", 0);
			}
		}
		else
			throw new EventSystemCORBAException("Invalid Event", 0);
	}
	
	public String[] GetEventNames() throws EventSystemCORBAException
	{
		try
		{
			// EventSystem throws when no events are registered, so an empty set reaches the caller
			// as this exception rather than an empty array.
			return m_evSystem.GetEventNames();
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Registered Events", 0);
		}
	}
	
	public RegisteredEvent GetEventData(String eventName)throws EventSystemCORBAException
	{
		try
		{
			return m_evSystem.GetEventData(eventName);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Such Event", 0);
		}
	}
	
	public void SubscribeToEvent(String eventName, EventChannel channel)throws EventSystemCORBAException
	{
		try
		{
			// Fails for a name that is not registered; otherwise the channel is added to that
			// event's list.
			m_evSystem.SubscribeToEvent(eventName,channel);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Such Event", 0);
		}
	
	}
	public void UnSubscribeToEvent(String eventName, EventChannel channel)throws EventSystemCORBAException
	{
		try
		{
			m_evSystem.UnSubscribeToEvent(eventName,channel);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Such Event", 0);
		}
	
	}
	public void SubscribeToStatusEvents(EventChannel channel)throws EventSystemCORBAException
	{
		try
		{
			m_evSystem.SubscribeToStatusEvents(channel);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Status Events", 0);
		}
	
	}
	public void UnSubscribeToStatusEvents(EventChannel channel)throws EventSystemCORBAException
	{
		try
		{
			m_evSystem.UnSubscribeToStatusEvents(channel);
		}
		catch(Exception ex)
		{
			throw new EventSystemCORBAException("No Status Events", 0);
		}
	
	}
}
