package com.novell.zenworks.desktop.inventory.selector;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

public class SelectorService implements ManageableService
{
	private CheckPoint checkPoint;
	private String name;	
	
	// Initialize the Selector Service with its name and the shared check point
	public SelectorService( String name )
	{
		this.name = name;
		// Get an instance of selCheckPointObj
		checkPoint = SelectorServiceInit.getCheckPointObj();	
	}
	
	/** 
	 * Stop the services managed by this object
	 * 
	 * @param	listener	An object to be informed whenever the service
	 * 						status changes during the call. Listener is 
	 * 						set to the stop pending state while an 
	 * 						attempt is being made to stop the service and 
	 * 						then finally to the stopped state.
	 */
	public void stop(ServiceStatusChangeListener listener)
	{	
		System.out.println(SelectorLocalBundle.getStrValue("STOPPING_SELECTOR_SERVICE"));
		// State 1 (stop pending) holds while checkPoint.stop runs, and 0 (stopped) is set only
		// after it returns.
		listener.setState( 1 );
		checkPoint.stop();
		listener.setState( 0 );
		System.out.println(SelectorLocalBundle.getStrValue("STOPPED_SELECTOR_SERVICE"));
	}
	
	/**
	 * Notifies the ManageableService to perform service dependent pause jobs
	 * @param listener A listener object to notify status changes to
	 */
	public void pause(ServiceStatusChangeListener listener)
	{		
		System.out.println(SelectorLocalBundle.getStrValue("PAUSING_SELECTOR_SERVICE"));
		// State 5 (pause pending) holds during checkPoint.pause, and 4 (paused) is set after it
		// returns.
		listener.setState( 5 );
		checkPoint.pause();
		listener.setState( 4 );
		System.out.println(SelectorLocalBundle.getStrValue("PAUSED_SELECTOR_SERVICE"));
	}
	
	/**
	 * Notifies the ManageableService to perform service dependent resume jobs
	 * @param listener A listener object to notify status changes to.
	 */
	public void resume(ServiceStatusChangeListener listener)
	{
		// Resume reports 2 before checkPoint.resume runs and has no pending state. This is the
		// same code start uses.
		listener.setState( 2 );
		checkPoint.resume();
		System.out.println(SelectorLocalBundle.getStrValue("RESUME_SELECTOR_SERVICE"));
	}	
}
