/*
 * Holds listeners as an immutable binary tree: each node has two listeners, either of which may
 * itself be a multicaster. add wraps the existing chain and the new listener in a new node, remove
 * rebuilds only the branches that held the removed listener, and a null chain means no listeners.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

import java.util.EventListener;

class ShellSelectionEventMulticaster implements ShellSelectionListener
{
private EventListener first;
private EventListener second;

	ShellSelectionEventMulticaster(EventListener first, EventListener second)
	{
		this.first = first;
		this.second = second;
	}

/**
 * Prints the tree, indenting each nested multicaster three spaces deeper than its parent.
 */
public void dump(int indent)
{
	for(int x = 0; x < indent; x++) System.out.print(" ");
	System.out.println("a=");
	if(!(first instanceof ShellSelectionEventMulticaster)) { for(int x = 0; x < indent; x++) System.out.print(" "); System.out.println(first); }
	else ((ShellSelectionEventMulticaster)first).dump(indent + 3);

	for(int x = 0; x < indent; x++) System.out.print(" ");
	System.out.println("b=");
	if(!(second instanceof ShellSelectionEventMulticaster)) { for(int x = 0; x < indent; x++) System.out.print(" "); System.out.println(second); }
	else ((ShellSelectionEventMulticaster)second).dump(indent + 3);
}

	/**
	 * Removes by identity. For ((A,B),C) with B removed: first is the (A,B) node, which collapses
	 * to A, and second C is unchanged, so the result is a new node (A,C). When nothing changes the
	 * same instance is returned.
	 */
	protected EventListener remove(EventListener oldListener)
	{
		if(oldListener == first) return second;
		if(oldListener == second) return first;

		EventListener newFirst = removeInternal(first, oldListener);
		EventListener newSecond = removeInternal(second, oldListener);
		
		if(newFirst == first && newSecond == second) return this;
		
		return addInternal(newFirst, newSecond);
	}

	static ShellSelectionListener add(ShellSelectionListener existing, ShellSelectionListener added)
	{
    		return (ShellSelectionListener)addInternal(existing, added);
	}

	static ShellSelectionListener remove(ShellSelectionListener l, ShellSelectionListener old)
	{
    		return (ShellSelectionListener)removeInternal(l, old);
	}

	/**
	 * Each side has its own try, so a failing listener neither stops the other nor reaches the
	 * caller; first, the older part of the chain, is called before second.
	 */
	public void selectionChanged(ShellSelectionEvent event) {
		try {
			((ShellSelectionListener)first).selectionChanged(event);
		}
		catch(Exception e)
		{
			D.reportSnapinError(e);
		}
		
		try {
			((ShellSelectionListener)second).selectionChanged(event);
		}
		catch(Exception e)
		{
			D.reportSnapinError(e);
		}
		
	}

	/**
	 * Matching the listener or reaching null gives null, which addInternal then drops, so the node
	 * collapses to its remaining side.
	 */
	private static EventListener removeInternal(EventListener l, EventListener oldl)
	{
		if(l == oldl || l == null)
		{
			return null;
		}
		else if (l instanceof ShellSelectionEventMulticaster)
		{
			return ((ShellSelectionEventMulticaster)l).remove(oldl);
		}
		else
		{
			return l;
		}
	}

	private static EventListener addInternal(EventListener existing, EventListener added)
	{
		if (existing == null) return added;
		if (added == null) return existing;
		return new ShellSelectionEventMulticaster(existing, added);
	}
}
