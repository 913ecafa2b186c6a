package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

/**
 * This is the central point of control for the management of 
 * STRConverterService.
 */
public class STRConverterService implements ManageableService {
	/**
	 * Used only as a prefix of the resume message.
	 */
	private String name;

	public STRConverterService(String name) {
		this.name = name;
	}
 
	/**
	 * Tells the service to stop.
	 * @param notifier The listener which must be notified when the 
	 *                 STRConverterService actually stops.
	 */       
	public  void stop(ServiceStatusChangeListener notifier) {	
		System.out.println(STRConverterConstants.resource.getString("2605"));
		
		// The state is reported before and after the checkpoint stops, so the listener sees the
		// change while it is in progress.
		notifier.setState(1);
			
		// This checkpoint is created by STRConverterServiceInit.start and is null before that
		// runs.
		STRConverterServiceInit.strConverterCheckPoint.stop();	
					
		notifier.setState(0);
	}


	/**
	 * Tells the service to pause.
	 * @param notifier The listener which must be notified when the 
	 *                 STRConverterService actually pauses.
	 */       
	public  void pause (ServiceStatusChangeListener notifier) {
		notifier.setState(5);

		STRConverterServiceInit.strConverterCheckPoint.pause();

		notifier.setState(4);
	}


	/**
	 * Tells the service to resume.
	 * @param notifier The listener which must be notified when the 
	 *                 STRConverterService actually resumes.
	 */       
	public  void resume (ServiceStatusChangeListener notifier) {
		// The state is reported only after the checkpoint has resumed.
		STRConverterServiceInit.strConverterCheckPoint.resume();
		
		notifier.setState(2);
		
		// name is joined to the text with no separator.
		System.out.println(name + "STRConverter: resuming the STRConverter Service ");
	}
}
