package com.novell.application.servman.policies;

/**
 * No policy object can be made for a policy class.
 */
public class PolicyCreationException extends Exception
{
	public PolicyCreationException(String message)
	{
		super(message);
	}
}
