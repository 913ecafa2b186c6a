package com.novell.application.zenworks.nal.common.lib.exceptions;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Failure to cache one or more applications on a medium (e.g. a CD image).
 */
public class MultiAppCacheException extends Exception
{
	public MultiAppCacheException()
	{
		super();
	}

	public MultiAppCacheException(String message)
	{
		super(message);
	}

	/** The AppError of each application that failed. */
	private final Vector appErrors = new Vector();

	public void addAppError(com.novell.application.zenworks.nal.common.lib.structs.AppError error)
	{
		appErrors.addElement(error);
	}

	public Enumeration getAppErrors()
	{
		return appErrors.elements();
	}
}
