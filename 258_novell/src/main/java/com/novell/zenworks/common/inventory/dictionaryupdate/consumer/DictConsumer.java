package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

/**
 * Class that starts the consumer side of the dictionary update service.
 */
public class DictConsumer 
{
	private static Tracer tracer;

	public static ManageableService start(
			ServiceStatusChangeListener listener, 
			String[] startParams)
	{			
		// The tracer is created before the try so the catch block can always trace and log through
		// it.
		tracer = Tracer.getTracer(DictConsumerConstants.TRACER_ID, DictConsumerConstants.TRACER_NAME, Tracer.BACKGROUND);			

		// initializations
		try
		{			
			// Notify listener we are initializing.
			listener.setState(3);			
			
			// initialize the service instance and start it.
			DictConsumerService service = DictConsumerService.getServiceInstance(tracer);
			// Any exception from creating or starting the service lands in the catch, which
			// records START_FAILED in the status log.
			service.start();			    	       
			
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
				tracer.out(ServerConstants.DEVELOPER,
							"DictConsumer: start: Init succeeded.");			
			
			listener.setState(2);
			return service;			
		}
		catch (Exception e)
		{
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
				tracer.out(ServerConstants.DEVELOPER,
							"DictConsumer: start: Init failed.",e);						

			// log the error in the ZENstatus log.
			DictConsumerUtility.addToStatusLog(
							14, 
							15,
							DictConsumerConstants.START_FAILED, 
							new String[]{e.toString()}, 
							System.currentTimeMillis(), 
							tracer);
			
			listener.setState(7);			
		}
		
		// Reached only when start failed, after the listener has been set to state 7.
		return null;		
	}

	/** Private constructor to prevent instantiation. */
	private DictConsumer() 
	{
	}
}
