package com.novell.nfs.nfsadmin;

/**
 * A service could not be started or stopped, or the running services could not be read; the
 * message is shown to the user.
 */
public class StartStopServicesException extends NFSAdminException
{
	public StartStopServicesException()
	{
	}

	public StartStopServicesException(String errMesg)
	{
		super(errMesg);
	}
}
