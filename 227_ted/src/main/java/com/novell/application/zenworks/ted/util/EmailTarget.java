package com.novell.application.zenworks.ted.util;

/**
 * One e-mail target of a node's messages (a value of zenconEMailTarget): an address or the name of
 * a user, group or container of the tree, with an optional detail, stored as "name ( detail )".
 */
public class EmailTarget
{
	private String name;
	private String detail;

	public EmailTarget(String name, String detail)
	{
		this.name = name;
		this.detail = detail;
	}

	/** Reads a stored value "name" or "name ( detail )". */
	static EmailTarget parse(String value)
	{
		int open = value.indexOf('(');
		int close = value.lastIndexOf(')');
		if (open == -1 || close < open)
			return new EmailTarget(value.trim(), null);
		return new EmailTarget(value.substring(0, open).trim(), value.substring(open + 1, close).trim());
	}

	public String toString()
	{
		return detail == null ? name : name + " ( " + detail + " )";
	}
}
