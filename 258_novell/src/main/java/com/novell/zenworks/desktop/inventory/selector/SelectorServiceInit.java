package com.novell.zenworks.desktop.inventory.selector;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

public class SelectorServiceInit 
{
	private static ManageableService myManage = new SelectorService("SelectorService");
	/**
	 * This must have no initializer. Building myManage above already calls getCheckPointObj during
	 * class initialization, and an explicit "= null" would clear that instance and later create a
	 * second one.
	 */
	private static CheckPoint	selCheckPoint ;

	String consoleString;
	
	//Return selCheckPoint object 
	public static CheckPoint getCheckPointObj ()
	{
		// There is no synchronization here. The instance normally already exists from class
		// initialization, so later calls return it.
		if ( selCheckPoint == null )
			selCheckPoint = new CheckPoint();
		return selCheckPoint;
	}
	

	/** 
	 * Start a Selector Service.
	 * 
	 * @param		svcSCL	how to inform clients when the service status changes
	 * 
	 */
	public static ManageableService start( ServiceStatusChangeListener svcSCL, String args[] )
	{
			System.out.println(SelectorLocalBundle.getStrValue("STARTING_SELECTOR_SERVICE"));
			// Running (2) is reported before the selector thread is started.
			svcSCL.setState( 2 );
	 		
			/*
			 * Creates the selector thread for the listener
			 */
			Thread selector = Selector.createSelector( svcSCL );
			
			/*
			 * Instantiate the check point object here so that it is available before
			 * the selThread runs.
			 */
			getCheckPointObj();
			selector.start();
			
			// Every call returns the same static service object.
			return myManage;
	}
}
