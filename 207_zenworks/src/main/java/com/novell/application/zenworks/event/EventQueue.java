package com.novell.application.zenworks.event;

import com.novell.application.zenworks.exceptions.ZenError;

import java.util.Vector;

public class EventQueue
{
    private static final int WRONG_THREAD = 1;
    private static final int WRONG_THREAD_2 = 2;
    private static final int WRONG_THREAD_3 = 3;
    private static final int WRONG_THREAD_4 = 4;
    private Vector events = new Vector(10);
    private Thread owner;

    public EventQueue(Thread thread)
    {
        this.owner = thread;
    }
    
    // Add an event onto the end
    public synchronized void post(ZenEvent zenEvent)
    {
        // Add the event to the queue
        events.addElement(zenEvent);
        // Notify anything that is sitting in nextEvent(timeout) that
        // an event has just become available for their consumption.
        notifyAll();
    }
    
    // Fails if not on owner thread
    public synchronized ZenEvent nextEvent(int timeOut) throws InterruptedException
    {
        // Only allow the owner thread to query for queued events
        if (Thread.currentThread() != owner)
        {
            throw new ZenError(WRONG_THREAD, getClass());
        }
        
        // If there are no events queued, wait.
        if (events.size() == 0)
        {
            wait(timeOut);
        }

        // If an event was available, remove it from the queue so
        // it can be processed by the owning thread.
        if (events.size() > 0)
        {
            ZenEvent zenEvent = (ZenEvent)events.elementAt(0);
            events.removeElementAt(0);
            return zenEvent;
        }
        
        return null;
    }

    // Return what would be the next event or return null if no
    // events are in the queue.    
    public synchronized ZenEvent peek()
    {
        if (events.size() > 0)
        {
            return (ZenEvent)events.elementAt(0);
        }
        
        return null;
    }

    // Fails if not on owner thread    
    public synchronized void removeAllEventTypes(ZenEvent zenEvent)
    {
        if (Thread.currentThread() != owner)
        {
            throw new ZenError(WRONG_THREAD_2, getClass());
        }
        
        for (int i = events.size() - 1; i >= 0; i--)
        {
            if (events.elementAt(i).getClass().isInstance(zenEvent))
            {
                System.out.println("Removing an event of type " + zenEvent.getClass().getName());

                events.removeElementAt(i);
            }
        }
    }

    public synchronized void removeAllEvents()
    {
        if (Thread.currentThread() != owner)
        {
            throw new ZenError(WRONG_THREAD_4, getClass());
        }
        
        events.removeAllElements();
    }
}
