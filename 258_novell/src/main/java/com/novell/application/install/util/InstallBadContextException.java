package com.novell.application.install.util;

/**
 * Thrown when an action does not fit the context (folder, container) it is
 * asked of, e.g. removing a container that is not empty.
 */
public class InstallBadContextException extends InstallException
{
	public InstallBadContextException(String message)
	{
		super(message);
	}
}
