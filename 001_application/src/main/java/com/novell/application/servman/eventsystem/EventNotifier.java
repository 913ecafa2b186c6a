package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.common.corba.ChannelListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * The EventNotifier is used to get a callback when a 
 * specific event occurs. The event propagates upwards from the Event System.
 *
 * AddEventNotify takes a event name and an instance of a class implementing 
 * EventCallBack and will call it back when the event is raised.
 */


public class EventNotifier implements EventSubscriberInterface
{
	/**
	 * Pairs a callback with the object handed back to it unchanged on every firing.
	 */
	public class NotifyData
	{
		public Object refObj;
		public EventCallBack callBack;
	
		public NotifyData(Object rObj, EventCallBack cback)
		{
			refObj = rObj;
			callBack = cback;
		}
	}	
	private ORB m_orb = null;
	private BOA m_boa = null;
	
	private EventSystemInterface m_evSystemInt = null;
	private EventSubscriber	m_eventSubscriber = null;
	private Hashtable m_events = new Hashtable();

	/**
	 * Connects the subscriber's listener channel at construction, before any AddEventNotify can
	 * subscribe through it.
	 */
	public EventNotifier(ORB incomingORB, BOA incomingBOA) throws Exception
	{
		m_orb = incomingORB;
		m_boa = incomingBOA;
		m_eventSubscriber = new EventSubscriber(m_orb, m_boa, this);
		m_eventSubscriber.connect();
	}
	
	/**
	 * The local entry is added before subscribing remotely, so an event pushed right after
	 * subscription finds its callback. Several callbacks may share one event name.
	 */
	public void AddEventNotify(String eventName, Object refObject, EventCallBack eventCallBack) throws Exception
	{
		Vector events;
 		synchronized(m_events)
 		{
 			events = (Vector) m_events.get(eventName);
 			if (events == null)
 			{
 				events = new Vector(2);
 				m_events.put(eventName, events);
 			}
 			events.addElement(new NotifyData(refObject, eventCallBack));
 		}
		// Runs on every call, not just the first for a name; if it throws, the local entry stays
		// in the table.
		m_eventSubscriber.SubscribeToEvent(eventName);
	}
	
	/**
	 * Names with no local entry are ignored. Callbacks run while m_events is locked, so
	 * AddEventNotify from other threads waits until they return, and an exception from one
	 * callback skips the rest.
	 */
	public void EventFired(RegisteredEvent eventData)
 	{
 		Vector events;
 		NotifyData evData;
 		
 		synchronized(m_events)
 		{
 			events = (Vector) m_events.get(eventData.eventName);
 			if (events != null)
 			{
 				Enumeration enumeration = events.elements();
 				while (enumeration.hasMoreElements())
 				{
 					evData = (NotifyData) enumeration.nextElement();
 					evData.callBack.EventFired(eventData,evData.refObj);
 				}
 			}
 		}
 	}
	
	public void EventNotify(StatusEvent statusEvent)
	{
		// Currently this event notifier is setup to only report
		// when a specified event is raised, so the there isn't much
		// to do here
	}


}
