/*
 * Exercises one event from registration to delivery: an event system is built on a fresh ORB and
 * BOA, an event is registered with a number and data, and a subscriber is created and then
 * subscribed to it. Firing the event delivers its name, number and data to the subscriber's
 * EventFired callback. Delivery can run off the test thread, so results pass through a blocking
 * queue. An unknown event name or subscriber name raises the event system's CORBA exception.
 */
package com.novell.application.servman.eventsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.zenworks.services.console.Console;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

class EventSystemTest
{
	/**
	 * Capacity 10, and add throws when the queue is full, so more than ten undrained deliveries
	 * would make EventFired fail.
	 */
	static final BlockingQueue<String> received = new ArrayBlockingQueue<String>(10);

	/** A subscriber known by name, as the plugins write them. */
	static class NamedSubscriber extends EventSubscriber
	{
		NamedSubscriber() throws Exception
		{
			super("TestSubscriber");
		}

		public Integer EventFired(String eventName, int eventNum, String eventData)
		{
			received.add(eventName + "/" + eventNum + "/" + eventData);
			return Integer.valueOf(0);
		}
	}

	@Test
	void firedEventReachesNamedSubscriberThroughItsChannel() throws Exception
	{
		Console.init(null, "test", null, null);
		ORB orb = ORB.init(new String[0], null);
		new EventSystem(orb, BOA.init(orb));

		EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.TestEvent", 7, "payload"));
		new NamedSubscriber();
		// The subscriber name is given in lower case while the subscriber was created as
		// "TestSubscriber"; the test expects delivery anyway.
		EventSubscriber.SubscribeToEvent("com.novell.TestEvent", "testsubscriber");
		EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.TestEvent"));

		// poll waits up to 10 seconds and returns null on timeout, which fails the assertion; the
		// expected text is name, number and data joined by slashes as EventFired builds it.
		assertEquals("com.novell.TestEvent/7/payload", received.poll(10, TimeUnit.SECONDS));
		assertThrows(EventSystemCORBAException.class, () -> EventPublisher.GetEventData("com.novell.Unknown"));
		assertThrows(EventSystemCORBAException.class, () -> EventSubscriber.SubscribeToEvent("com.novell.TestEvent", "nobody"));
	}
}
