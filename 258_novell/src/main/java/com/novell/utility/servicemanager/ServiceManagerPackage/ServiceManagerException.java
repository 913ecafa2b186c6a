package com.novell.utility.servicemanager.ServiceManagerPackage;

/**
 * A failure of the service manager.
 */
public class ServiceManagerException extends Exception
{
	public ServiceManagerException(String message)
	{
		super(message);
	}
}
