/*
 * Dispatches event-system notifications to registered runnables. m_events maps each event name to
 * a table of EventSchedule to NotifyData, and the first schedule added for a name subscribes to
 * it. Each name may also hold at most one handler entry, marked bRunLast. When an event fires,
 * EventFired builds an unstarted thread per entry and passes them, with the handler's thread kept
 * apart, to a ThreadHandler run on a daemon thread. Every access to m_events is synchronized on
 * that table.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.servman.eventsystem.EventSubscriber;
import com.novell.application.servman.eventsystem.EventSubscriberInterface;
import com.novell.application.servman.eventsystem.EventSystemCORBAException;
import com.novell.application.servman.eventsystem.EventSystemInterface;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.servman.eventsystem.StatusEvent;
import com.novell.application.zenworks.common.corba.ChannelListener;
import com.novell.application.zenworks.services.scheduler.schedule.EventSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class FacilitatorEvents implements EventSubscriberInterface
{
	private ORB m_orb = null;
	private BOA m_boa = null;
	private EventSystemInterface m_evSystemInt = null;
	/**
	 * Inner tables are keyed by EventSchedule, so adding the same schedule again replaces its
	 * NotifyData.
	 */
	private Hashtable m_events;
	private EventSubscriber m_eventSubscriber = null;

	public FacilitatorEvents(ORB orb, BOA boa) throws Exception
	{
		super();
		m_orb = orb;
		m_boa = boa;
		m_eventSubscriber = new EventSubscriber(m_orb, m_boa, this);
		((ChannelListener) m_eventSubscriber).connect();
		m_events = new Hashtable(10);
	}

	public void AddEventSchedule(EventSchedule eventSchedule, Runnable runObject) throws Exception
	{
		AddNotifyDataEventSchedule(eventSchedule, new NotifyData(runObject, false));
	}

	public void AddInterfacedEventSchedule(EventSchedule eventSchedule, RunOnEventInterface roeInterface) throws Exception
	{
		AddNotifyDataEventSchedule(eventSchedule, new NotifyData(roeInterface, false));
	}

	/**
	 * Ordinary entries skip any check, so any number of schedules may share an event name.
	 */
	private void AddNotifyDataEventSchedule(EventSchedule eventSchedule, NotifyData newNotify) throws Exception
	{
		String szEventName = ((Schedule) eventSchedule).getEventID();

		synchronized (m_events)
		{
			Hashtable registered = (Hashtable) m_events.get(szEventName);

			if (registered == null)
			{
				registered = new Hashtable(2);
				m_events.put(szEventName, registered);
				m_eventSubscriber.SubscribeToEvent(szEventName);
			}

			registered.put(eventSchedule, newNotify);
		}
	}

	public void AddEventHandlerSchedule(EventSchedule eventSchedule, Runnable runObject) throws Exception
	{
		AddNotifyEventHandlerSchedule(eventSchedule, new NotifyData(runObject, true));
	}

	public void AddInterfacedEventHandlerSchedule(EventSchedule eventSchedule, RunOnEventInterface roeInterface) throws Exception
	{
		AddNotifyEventHandlerSchedule(eventSchedule, new NotifyData(roeInterface, true));
	}

	/**
	 * Throws if the name already has an entry with bRunLast set. The check runs only for a known
	 * name, since a new table is empty. For example, a second handler for the same event throws
	 * and leaves the first in place.
	 */
	public void AddNotifyEventHandlerSchedule(EventSchedule eventSchedule, NotifyData newNotify) throws Exception
	{
		String szEventName = ((Schedule) eventSchedule).getEventID();

		synchronized (m_events)
		{
			Hashtable registered = (Hashtable) m_events.get(szEventName);

			if (registered == null)
			{
				registered = new Hashtable(2);
				m_events.put(szEventName, registered);
				m_eventSubscriber.SubscribeToEvent(szEventName);
			}
			else
			{
				NotifyData ndTemp;
				for (Enumeration eSend = registered.elements(); eSend.hasMoreElements();)
				{
					ndTemp = (NotifyData) eSend.nextElement();
					if (ndTemp.bRunLast)
						throw new Exception("Event Handler Already Registered");
				}
			}

			registered.put(eventSchedule, newNotify);
		}
	}

	/**
	 * Only drops this schedule's entry. The emptied inner table and the subscription stay, so a
	 * later add for that name does not subscribe again, and removing an absent schedule under a
	 * known name does nothing.
	 */
	public void RemoveEventSchedule(EventSchedule eventSchedule) throws Exception
	{
		String szEventName = ((Schedule) eventSchedule).getEventID();

		synchronized (m_events)
		{
			Hashtable registered = (Hashtable) m_events.get(szEventName);

			if (registered == null)
				throw new Exception("EventSchedule not registered");

			registered.remove(eventSchedule);
		}
	}

	/**
	 * Returns null instead of throwing when the event system call fails.
	 */
	public String[] GetEventNames()
	{
		String[] events;

		try
		{
			events = m_eventSubscriber.GetEvents();
		}
		catch (EventSystemCORBAException ecfe)
		{
			events = null;
		}

		return events;
	}

	/**
	 * Returns one class name per entry in the table's enumeration order: null for an unknown name,
	 * and an empty array once every entry has been removed.
	 */
	public String[] GetEventObjects(String szEvent)
	{
		synchronized (m_events)
		{
			Hashtable registered = (Hashtable) m_events.get(szEvent);

			if (registered == null)
				return null;

			int i = 0;
			String[] iClasses = new String[registered.size()];
			NotifyData ndTemp;

			for (Enumeration eSend = registered.elements(); eSend.hasMoreElements();)
			{
				ndTemp = (NotifyData) eSend.nextElement();
				if (!ndTemp.bHasInterface)
					iClasses[i++] = ndTemp.rRunObject.getClass().getName();
				else
					iClasses[i++] = ndTemp.roeInterface.getClass().getName();
			}

			return iClasses;
		}
	}

	public void EventFired(RegisteredEvent re)
	{
		Runnable tempRun;
		Vector threadsToStart = null;
		Thread lastThread = null;
		ThreadHandler th;
		Thread newThread;
		Object tempObj = null;

		synchronized (m_events)
		{
			Hashtable registered = (Hashtable) m_events.get(re.eventName);

			if (registered != null)
			{
				threadsToStart = new Vector(registered.size());

				NotifyData ndTemp;

				for (Enumeration eSend = registered.elements(); eSend.hasMoreElements();)
				{
					ndTemp = (NotifyData) eSend.nextElement();
					// Interface objects receive the fired event through SetRegisteredEvent before
					// their thread is built.
					if (ndTemp.bHasInterface)
					{
						ndTemp.roeInterface.SetRegisteredEvent(re);
						tempRun = ndTemp.roeInterface;
					}
					else
						tempRun = ndTemp.rRunObject;

					// For example, two ordinary schedules and one handler give a threadsToStart of
					// size 2 with lastThread set; with no handler, lastThread stays null.
					if (!ndTemp.bRunLast)
						threadsToStart.addElement(new Thread(tempRun));
					else
						lastThread = new Thread(tempRun);
				}

				// No entry thread is started here; they are handed to ThreadHandler, and any
				// exception while building or starting its daemon thread is ignored.
				try
				{
					th = new ThreadHandler(threadsToStart, lastThread);
					newThread = new Thread(th);
					newThread.setDaemon(true);
					newThread.start();
				}
				catch (Exception e)
				{;}
			}
		}
	}

	/**
	 * Status events are ignored.
	 */
	public void EventNotify(StatusEvent se)
	{;}

	/**
	 * Releases the subscriber's object reference and clears the field, so methods that use the
	 * subscriber must not be called afterwards.
	 */
	public void shutdown()
	{
		((ObjectImpl) m_eventSubscriber)._release();
		m_eventSubscriber = null;
	}

	/**
	 * Exactly one of rRunObject and roeInterface is set, and bHasInterface tells which; bRunLast
	 * marks the handler entry.
	 */
	public class NotifyData
	{
		public Runnable rRunObject;
		public RunOnEventInterface roeInterface;
		public boolean bRunLast;
		public boolean bHasInterface;

		public NotifyData(Runnable putObject, boolean last)
		{
			rRunObject = putObject;
			bRunLast = last;
			roeInterface = null;
			bHasInterface = false;
		}

		public NotifyData(RunOnEventInterface putInterface, boolean last)
		{
			rRunObject = null;
			bRunLast = last;
			roeInterface = putInterface;
			bHasInterface = true;
		}
	}
}
