package com.novell.zenworks.desktop.inventory.api;

import java.sql.SQLException;

/**
 * The inventory database could not be reached while the query screens read from it.
 */
public class DBConnectionDownException extends SQLException
{
	public DBConnectionDownException(String message)
	{
		super(message);
	}
}
