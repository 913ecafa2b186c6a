package com.novell.application.installwizard.objectselector;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.EventObject;

/**
 * OES Event.  Describe the user's interaction with the OES dialog
 * @see java.util.EventObject
 */
public final class ObjectEntrySelectorEvent extends EventObject
{
	/*
	 *  ObjectEntrySelector Event Types
	 *  @see ObjectEntrySelectorEvent#getAction
	 */

	// user has selected a new item
	public static final int ENTRY_SELECTED   = 1;   
  
	// user has unselected an item 
	public static final int ENTRY_UNSELECTED = 2;    

	private ObjectEntry oe;
	private int         action;

	/**
	 * Neither argument is checked; oe may be null and action may be any int.
	 */
	public ObjectEntrySelectorEvent(Object source, ObjectEntry oe, int action) 
	{
		super(source);
		this.action = action;
		this.oe = oe;
	}
	/**
	*  Return the current ObjectEntry in play.
	*/
	public ObjectEntry getCurrentSelection()
	{
		return oe;
	}
	/**
	* Return the action that triggered the event.
	* @return ENTRY_SELECTED or ENTRY_UNSELECTED
	* @see ObjectEntrySelectorEvent#ENTRY_SELECTED
	* @see ObjectEntrySelectorEvent#ENTRY_UNSELECTED
	*/
	public int getAction()
	{  
		return action;
	}


}
