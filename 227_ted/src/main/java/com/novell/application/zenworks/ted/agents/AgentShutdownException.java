package com.novell.application.zenworks.ted.agents;

/**
 * Thrown from AgentThread.beat once a shutdown of the agent thread was requested.
 */
public class AgentShutdownException extends AgentException
{
	public AgentShutdownException()
	{
		super(false, null, "Agent shutdown requested");
	}
}
