/*
 * Event object that carries a list node alongside the event source, returning the node exactly as
 * it was stored.
 */
package com.novell.application.console.widgets.events;

import com.novell.application.console.widgets.NCheckBoxListNode;

import java.util.EventObject;

public class CheckEvent extends EventObject
{
	private NCheckBoxListNode node;
	
	public CheckEvent (Object source, NCheckBoxListNode node)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		this.node = node;
	}
	
	public NCheckBoxListNode getNode()
	{
		return this.node;
	}
}
