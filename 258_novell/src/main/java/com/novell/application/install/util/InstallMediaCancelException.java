package com.novell.application.install.util;

/**
 * Thrown when the user cancels a prompt for install media.
 */
public class InstallMediaCancelException extends InstallCancelException
{
	public InstallMediaCancelException(String message)
	{
		super(message);
	}
}
