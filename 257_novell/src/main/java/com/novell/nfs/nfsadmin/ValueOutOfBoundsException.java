package com.novell.nfs.nfsadmin;

/**
 * A value typed on a page lies outside the range the server takes; the message says which.
 */
public class ValueOutOfBoundsException extends Exception
{
	public ValueOutOfBoundsException(String message)
	{
		super(message);
	}
}
