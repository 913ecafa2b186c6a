package com.novell.application.console.shell;

import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;

import java.util.EventListener;

//=============================================================================
/**
 * A class which implements efficient and thread-safe multi-cast event
 * dispatching for the PropertyBookListener event.  This class
 * allows events to be efficiently unicast, or multicast to any number
 * of listeners.
 * @see java.awt.AWTEventMulticaster
 */


class PropertyBookEventMulticaster implements PropertyBookListener
{
	/**
	 * Creates an event multicaster instance which chains listeners-a and 
	 * listener-b together.
	 */
	PropertyBookEventMulticaster(EventListener a, EventListener b)
	{
		// Each node joins two chains, so any number of listeners form a left-leaning binary tree:
		// add(add(a, b), c) gives ((a, b), c).
		first = a;
		second = b;
	}

	/**
	 * Removes the old listener from the Multicaster and returns the resulting
	 *  Multicaster.
	 */
	protected EventListener remove(EventListener oldl)
	{
		// A direct child that matches is dropped by returning its sibling, which collapses the
		// node.
		if (oldl == first)
			return second;
		if (oldl == second)
			return first;

		EventListener a2 = removeInternal(first, oldl);
		EventListener b2 = removeInternal(second, oldl);

        // When neither half changed, the same node is returned. Otherwise the changed halves are
        // rejoined, and a null half collapses away.
        if (a2 == first && b2 == second)
            return this;
        else
            return addInternal(a2, b2);
	}

	/**
	 * Adds a listener to a client, creating a multicast event dispatcher
	 * object if necessary.
	 */
	static PropertyBookListener add(PropertyBookListener a, PropertyBookListener b)
	{
		return (PropertyBookListener) addInternal(a, b);
	}

	/**
	 * Removes a listener from a client.
	 */
	static PropertyBookListener remove(PropertyBookListener l, PropertyBookListener oldl)
	{
		return (PropertyBookListener) removeInternal(l, oldl);
	}


	// Methods from the PropertyBookListener interface
	public void propertyBookInit(PropertyBookEvent evt)
	{
		// Each half has its own try block, so a failing listener does not stop the other from
		// being called. The earlier listeners in first are called before second.
		try
		{
			((PropertyBookListener) first).propertyBookInit(evt);
		}
		catch (Exception e)
		{
			D.reportSnapinError(e);
		}

		try
		{
			((PropertyBookListener) second).propertyBookInit(evt);
		}
		catch (Exception e)
		{
			D.reportSnapinError(e);
		}
	}

	public void propertyBookShutdown(PropertyBookEvent evt)
	{
		try
		{
			((PropertyBookListener) first).propertyBookShutdown(evt);
		}
		catch (Exception e)
		{
			D.reportSnapinError(e);
		}

		try
		{
			((PropertyBookListener) second).propertyBookShutdown(evt);
		}
		catch (Exception e)
		{
			D.reportSnapinError(e);
		}
	}


	// ********************************************************************
	// ************************* Implementation ***************************
	// ********************************************************************

	// Remove a listener from a list.  This is a recursive progression through
	//  the list of listeners, each recursive call has the next sublist to go
	//  and look through for the listener to remove.
	// When it finds it, it adds all the other listeners back into the list.
	// The effect of this is that the listeners added last to the list will be
	//  added first by this method to the new list; all the listeners end up in
	//  the new list, except for the victim.
	private static EventListener removeInternal(EventListener l, EventListener oldl)
	{
		// An empty chain stays empty. Matching uses ==, not equals.
		if (l == oldl || l == null)
			return null;
		else if (l instanceof PropertyBookEventMulticaster)
			return ((PropertyBookEventMulticaster) l).remove(oldl);
		else
			return l;   // it's not here
	}

	private static EventListener addInternal(EventListener a, EventListener b)
	{
        // With one side null, no wrapper is created. add(null, a) returns a, and add(a, b) returns
        // a new node.
        if (a == null) return b;
        if (b == null) return a;
    	return new PropertyBookEventMulticaster(a, b);
	}


	private EventListener first = null;
	private EventListener second = null;
}
