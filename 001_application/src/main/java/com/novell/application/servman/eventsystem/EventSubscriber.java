package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.common.corba.ChannelListener;
import com.novell.orb.service.naming.NamingService;

import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * An implementation of a channel listener for the CORBA Event Service
 * Contains an Instance of EventSystemInterface to talk to the CORBA EventSystem 
 * The constructor connects to the naming service, resolves the 
 * EventSystem from it and provides helper functions to talk to the 
 * EventSystemInterface
 */
 
public class EventSubscriber extends ChannelListener
{
	protected ORB m_orb = null;
	protected BOA m_boa = null;
	
	protected EventSystemInterface m_eventInterface;
	protected EventSubscriberInterface m_evSubscriber;

	/** Subscribers created by name, for SubscribeToEvent(eventName, subscriberName) */
	private static Hashtable s_named = new Hashtable();


	/**
	 * Shares the caller's ORB and BOA. The listener channel is created last, after the event
	 * system is resolved, and the Subscribe methods send that channel.
	 */
	public EventSubscriber(ORB incomingORB, BOA incomingBOA, EventSubscriberInterface evSubInterface) throws Exception
	{
		m_evSubscriber = evSubInterface;
		m_orb = incomingORB;
		m_boa = incomingBOA;
		
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
		CreateListenerChannel(m_boa, "EventSystem Subscriber", 100);		
	}
	
	/**
	 * Builds its own ORB and BOA, with the locator disabled as in the other standalone entry
	 * points.
	 */
	public EventSubscriber(EventSubscriberInterface evSubInterface) throws Exception
	{				
		m_evSubscriber = evSubInterface;
		
		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		m_orb = ORB.init(new String[0], props);
		m_boa = BOA.init(m_orb);
	
		NamingService naming = new NamingService(m_orb);
		m_eventInterface = EventSystemInterfaceHelper.narrow(naming.resolve(EventSystem.SERVICE_NAME));
		CreateListenerChannel(m_boa, "EventSystem Subscriber", 100);		
	}


	/**
	 * A subscriber known by name that handles events itself: events it is subscribed to arrive
	 * at EventFired(String, int, String). It is connected to its channel at once.
	 */
	public EventSubscriber(String name) throws Exception
	{
		this((EventSubscriberInterface) null);
		s_named.put(name.toUpperCase(), this);
		connect();
	}

	/**
	 * Subscribes the subscriber created with the given name to an event.
	 */
	public static void SubscribeToEvent(String eventName, String subscriberName) throws EventSystemCORBAException
	{
		EventSubscriber es = (EventSubscriber) s_named.get(subscriberName.toUpperCase());
		if (es == null)
			throw new EventSystemCORBAException("No such subscriber: " + subscriberName, 0);
		es.SubscribeToEvent(eventName);
	}

	/**
	 * Receives the events of a subscriber created by name; subclasses override it.
	 * @return a result code, 0
	 */
	public Integer EventFired(String eventName, int eventNum, String eventData)
	{
		return new Integer(0);
	}

	/**
	 * The payload is tried as a RegisteredEvent first and as a StatusEvent only on BAD_TYPECODE.
	 * Anything else is printed and dropped. A BAD_TYPECODE thrown by the EventFired callback
	 * itself also falls through to the status path.
	 */
	public void push(Any event_data)
	{
		RegisteredEvent regEvent;
		StatusEvent statusEvent;
		
		try 
		{
			regEvent =  RegisteredEventHelper.extract(event_data);
			if (m_evSubscriber != null)
				m_evSubscriber.EventFired(regEvent);
			else
				EventFired(regEvent.eventName, regEvent.eventNum, regEvent.eventData);
		}
		catch(BAD_TYPECODE bad_typecode_exception)
		{
			try
			{
				statusEvent = StatusEventHelper.extract(event_data);	
				if (m_evSubscriber != null)
					m_evSubscriber.EventNotify(statusEvent);						
			}
			catch(BAD_TYPECODE inner_bad_typecode2)
			{
				System.out.println("Event was not a Status Event, Houston, we have a problem");
			}				
		}		
	}
		
	public String[] GetEvents() throws EventSystemCORBAException
	{
		return m_eventInterface.GetEventNames();
	}
	
	public RegisteredEvent GetEventData(String eventName)throws EventSystemCORBAException
	{
		return m_eventInterface.GetEventData(eventName);
	}
	
	/**
	 * Subscriptions go through the channel this listener created, so every subscribed event
	 * arrives at the same push.
	 */
	public void SubscribeToEvent(String eventName)throws EventSystemCORBAException
	{
		m_eventInterface.SubscribeToEvent(eventName, super.m_channel); 	
	}
	
	public void UnSubscribeToEvent(String eventName)throws EventSystemCORBAException
	{
		m_eventInterface.UnSubscribeToEvent(eventName, super.m_channel); 	
	}
	
	public void SubscribeToStatusEvents()throws EventSystemCORBAException
	{
		m_eventInterface.SubscribeToStatusEvents(super.m_channel); 		
	}
	
	public void UnSubscribeToStatusEvents()throws EventSystemCORBAException
	{
		m_eventInterface.UnSubscribeToStatusEvents(super.m_channel); 		
	}

	public void ShutdownSubscriber()
	{
		ShutdownListener();
	}
	
	public long RegisterEvent(RegisteredEvent regEvent)throws EventSystemCORBAException
	{
		return m_eventInterface.RegisterEvent(regEvent); 	
	}
	
	public long UpdateEventRegistration(String eventName)throws EventSystemCORBAException
	{
		return m_eventInterface.UpdateEventRegistration(eventName); 	
	}
	
	public void UnRegisterEvent(String eventName)throws EventSystemCORBAException
	{
		m_eventInterface.UnRegisterEvent(eventName); 	
	}




}
