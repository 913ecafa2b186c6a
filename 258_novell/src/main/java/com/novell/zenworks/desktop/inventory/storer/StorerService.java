/*
 * Lets a service manager stop, pause and resume the storer. Each call forwards to the static
 * checkpoint object in StorerServiceInit and reports numeric states to the listener around it.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

import java.text.MessageFormat;

/** Storer service management
 *
 */
public class StorerService implements ManageableService
{
	private String		name;

	/** constructor for Storer service
	 *
	 */
	public StorerService(String name)
	{
		this.name = name;
	}

	/** stop Storer service
	 */
	public void stop(ServiceStatusChangeListener s)
	{
		// The listener sees 1 while stopping and 0 once stop returns; pause reports 5 and then 4,
		// and resume reports only 2, after resuming.
		s.setState(1);
		StorerServiceInit.storercheckpoint.stop();
		s.setState(0);
		String str = MessageFormat.format(StorerConstants.resource.getString(StorerConstants.STOP),new String[]{});
		System.out.println(str);
	}

	/** pause Storer service
	 */
	public void pause(ServiceStatusChangeListener s)
	{
		s.setState(5);
		StorerServiceInit.storercheckpoint.pause();
		s.setState(4);
	}

	/** resume Storer service
	 */
	public void resume(ServiceStatusChangeListener s)
	{
		StorerServiceInit.storercheckpoint.resume();
		s.setState(2);
	}
}
