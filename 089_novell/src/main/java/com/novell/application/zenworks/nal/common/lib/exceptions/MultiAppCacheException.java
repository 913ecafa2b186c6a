package com.novell.application.zenworks.nal.common.lib.exceptions;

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
}
