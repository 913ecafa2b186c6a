package com.novell.nfs.nfsadmin;

/**
 * Indicates that the service asked to stop was not running.
 */
public class StopServiceNotRunningException extends StartStopServicesException
{
	public StopServiceNotRunningException()
	{
	}

	public StopServiceNotRunningException(String errMesg)
	{
		super(errMesg);
	}
}
