package com.novell.application.zenworks.nal.common.lib.structs;

/**
 * The failure of one application in a multi-application operation: the application's name and
 * the message of its error.
 */
public class AppError
{
	private final String appName;
	private final String errorMessage;

	public AppError(String appName, String errorMessage)
	{
		this.appName = appName;
		this.errorMessage = errorMessage;
	}

	public String getAppName()
	{
		return appName;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}
