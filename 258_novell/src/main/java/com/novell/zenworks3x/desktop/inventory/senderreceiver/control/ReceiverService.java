package com.novell.zenworks3x.desktop.inventory.senderreceiver.control;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;

/**
* This Class defines and implements the ManageableService interface to manage
* the Receiver services
**/
public class ReceiverService implements ManageableService, SenderReceiverConstants
{
	private String name;
	/**
	 * Every lifecycle call is forwarded to this controller. The service keeps no state of its own
	 * beyond the name used in trace lines.
	 */
	private Controller component = null;
	
	/**
	* @param name the name of the Service
	* @param component the Controller for this service
	*/
        public ReceiverService(String name, Controller component)
        {
           this.name = name;
           this.component = component;
        }
    
	/*
	* Logs the Information before stopping this Service
	*/
	public void stop(ServiceStatusChangeListener listener)
	{
		SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : attempting to Stop this Service");
		// The listener is given one state before the controller call and another after it, so the
		// transition is visible while the controller works.
		listener.setState(1);
		component.stop();
   		listener.setState(0);
		SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : Stopped this Test Service");
	}
	
	/*
	* Logs the Information before pausing the Service
	*/
	public void pause(ServiceStatusChangeListener listener) 
	{
			SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : attempting to Pause this Service");

            // Pause also reports a state on each side of the controller call.
            listener.setState(5);
			component.pause();
			listener.setState(4);
			SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : Paused this Test Service");
	}
	
	/*
	* Logs the Information before resuming the Service
	*/
	public void resume(ServiceStatusChangeListener listener)
	{
			// Unlike stop and pause, resume reports only one state, and only after the controller
			// has resumed.
			SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : attempting to Resume this Service");
			component.resume();
			listener.setState(2);
			SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,name+" : Resumed this Test Service");
	}
}
