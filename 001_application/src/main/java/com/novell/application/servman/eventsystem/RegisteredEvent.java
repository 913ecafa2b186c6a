package com.novell.application.servman.eventsystem;

/**

* The RegisteredEvent Value Type defines the parameters for an event
* published using the services defined by @link #EventSystemInterface

* @param eventName Defines a unique name for the event
* @param eventNum Defines the event type of the call being issued and interpreted by subscribed modules
* @param eventData Defines the event data to be interpreted by subscribed modules.
**/
public final class RegisteredEvent 
{

	public String eventName;
	public int eventNum;
	public String eventData;

	/**
	 * The fields start as null and 0; RegisteredEventHelper.read fills them in.
	 */
	public RegisteredEvent()
	{
	}

	// Constructor
	public RegisteredEvent ( String eventName,int eventNumber,String eventData )
	{
		this.eventName = eventName;
		this.eventNum = eventNumber;
		this.eventData = eventData;
	}


	//	Converts the RegisteredEvent to a string via a CORBA Any.
	public String toString() 
	{
		// The text comes from an Any, so toString needs an ORB and marshals every field through
		// the helper.
		org.omg.CORBA.Any corbaAny = org.omg.CORBA.ORB.init().create_any();

		RegisteredEventHelper.insert( corbaAny, this );

		return corbaAny.toString();	
	}

}
