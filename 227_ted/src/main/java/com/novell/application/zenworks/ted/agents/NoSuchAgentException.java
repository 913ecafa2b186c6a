package com.novell.application.zenworks.ted.agents;

/**
 * Used to denote that an agent was not found by a thread controller.
 */
public final class NoSuchAgentException
	extends Exception
{
	/**
	 * Either a unique ID string or a thread key, depending on which lookup failed.
	 */
	private Object key;

	  /**
	   * Creates a NoSuchAgentException.
	   */
	public NoSuchAgentException(Object key)
	{
	    this.key = key;
	}

	  /**
	   * Retrieves the lookup key that exception is denoting.
	   */
	public Object getKey()
	{return key;}

	public String toString()
	{
		return new StringBuffer("No such agent matching key ").append(key.toString()).toString();
	}
}
