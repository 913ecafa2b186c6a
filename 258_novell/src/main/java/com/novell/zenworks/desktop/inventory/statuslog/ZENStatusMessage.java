package com.novell.zenworks.desktop.inventory.statuslog;

import java.io.Serializable;

/**
 * One message of a status record: its severity, its category (the module or message type, 0 for
 * status and 15 for errors in the storer's use), its message code and optional parameters.
 */
public class ZENStatusMessage implements Serializable
{
	private final int severity;
	private final int category;
	private final int code;
	private final ZENStatusParameter[] parameters;

	public ZENStatusMessage(int severity, int category, int code)
	{
		this(severity, category, code, null);
	}

	public ZENStatusMessage(int severity, int category, int code, ZENStatusParameter[] parameters)
	{
		this.severity = severity;
		this.category = category;
		this.code = code;
		this.parameters = parameters;
	}

	public int getSeverity()
	{
		return severity;
	}

	public int getCategory()
	{
		return category;
	}

	public int getCode()
	{
		return code;
	}

	public ZENStatusParameter[] getParameters()
	{
		return parameters;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(severity).append(',').append(category).append(',').append(code);
		if (parameters != null) {
			for (int i = 0; i < parameters.length; i++) {
				sb.append(',').append(parameters[i]);
			}
		}
		return sb.toString();
	}
}
