package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.common.corba.ChannelSupplier;

import org.omg.CORBA.BOA;

/**
 * An implementation of a channel supplier for the CORBA Event Service 
 * It is used by the EventSystem in order to fire the events. 
 * An Instance of the EventSupplier is created in the EventSystem when
 * the event system is created. A channel is 
 * passed into the EventSupplier for each event to be fired. This class 
 * contains all the functionality to connect to and disconnect from event 
 * channels so the EventSystem only has to provide the specific channel
 */

public class EventSupplier extends ChannelSupplier
{

	
	/**
	 * One supplier is shared by all firings; EventSystem connects it to one channel at a time,
	 * fires, and disconnects.
	 */
	public EventSupplier(BOA eventSystemBOA) throws Exception
	{		
		super(eventSystemBOA);
		
	}


}
