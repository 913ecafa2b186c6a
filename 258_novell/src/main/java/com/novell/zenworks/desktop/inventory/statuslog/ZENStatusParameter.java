package com.novell.zenworks.desktop.inventory.statuslog;

import java.io.Serializable;
import java.util.Date;

/**
 * One parameter of a status message: a text or a date.
 */
public class ZENStatusParameter implements Serializable
{
	private final Object value;

	public ZENStatusParameter(String value)
	{
		this.value = value;
	}

	public ZENStatusParameter(Date value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
