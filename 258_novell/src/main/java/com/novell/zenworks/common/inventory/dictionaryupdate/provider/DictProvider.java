package com.novell.zenworks.common.inventory.dictionaryupdate.provider;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

/**
 * This class allows the Dictionary Update Service to be controlled externally 
 * using a service management framework.
 */
public class DictProvider
{
	/**
	 * The tracer used by this service when issuing trace statements.
	 */
	private static Tracer tracer;

	/**
	 * Initializes the service and starts it up.
	 *
	 * @param listener State change listener to be notified
	 *                 if any state changes happen
	 * @param args Arguments provided externally
	 *
	 * @return DictProviderService object. Returns null, if the operation failed.
	 */
	public static ManageableService start(
		ServiceStatusChangeListener listener, 
		String[] args)
	{
		// The tracer is fetched again on every call and replaces the static field, but the service
		// keeps whichever tracer it was given when first created.
		tracer = 
			Tracer.getTracer(DictProviderConstants.TRACER_ID, 
							 DictProviderConstants.TRACER_NAME,
							 Tracer.BACKGROUND);
		try
		{
			// The listener is told state 3 before any work is done, so an exception from any later
			// step here moves it to 7.
			listener.setState(3);
			DictProviderService service = 
				DictProviderService.getServiceInstance(tracer);
			service.start();

			if (tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
			{
				tracer.out(ServerConstants.DEVELOPER, "Init succeeded.");
			}
			listener.setState(2);
			return service;
		}
		catch (Exception e)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
			{
				tracer.out(ServerConstants.DEVELOPER, "Init failed.", e);
			}

			// Failures while writing the status log are traced inside the utility and not thrown,
			// so the listener still gets state 7 and null is still returned.
			DictProviderUtility.addToStatusLog(13,
											   15,
											   DictProviderConstants.START_FAILED,
											   new String[] {e.toString(), },
											   System.currentTimeMillis(),
											   tracer);
			
			listener.setState(7);
			return null;
		}
	}

	/**
	 * Class DictProvider cannot be instantiated.
	 */
	private DictProvider()
	{}
}
