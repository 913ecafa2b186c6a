package com.novell.application.zenworks.ted.agents;

/**
 * Thrown when an agent cannot log in to the tree it needs.
 */
public class AgentAuthenticationException extends Exception
{
	public AgentAuthenticationException(String message)
	{
		super(message);
	}
}
