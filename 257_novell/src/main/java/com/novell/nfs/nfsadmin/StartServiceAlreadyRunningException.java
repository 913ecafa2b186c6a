package com.novell.nfs.nfsadmin;

/**
 * Public class StartServiceAlreadyRunningException : Indicates that the service attempted to start is already running.
 */
public class StartServiceAlreadyRunningException extends StartStopServicesException 
{
	public StartServiceAlreadyRunningException() {
	}

	public StartServiceAlreadyRunningException(String errMesg) {
		super(errMesg);
	}
}
