package com.novell.utility.servicemanager;

/**
 * A service the service manager can stop, pause and resume. A service class is started by its
 * static start(ServiceStatusChangeListener, String[]) method, which returns this handle.
 */
public interface ManageableService
{
	void stop(ServiceStatusChangeListener listener);

	void pause(ServiceStatusChangeListener listener);

	void resume(ServiceStatusChangeListener listener);
}
