package com.novell.dnip.dbaccess;

/**
 * A failure of the DNS/DHCP data layer; DNIPDBAccessException adds the directory's error code.
 */
public class DNIPException extends Exception
{
	public DNIPException()
	{
	}

	public DNIPException(String message)
	{
		super(message);
	}
}
