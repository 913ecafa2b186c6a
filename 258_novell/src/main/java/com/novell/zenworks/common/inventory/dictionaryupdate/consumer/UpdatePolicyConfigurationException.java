package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown when a dictionary update policy is not configured properly.
 */
public class UpdatePolicyConfigurationException extends Exception
{
	/**
	 * Constructs an <code>UpdatePolicyConfigurationException</code> with no detail.
	 */
	public UpdatePolicyConfigurationException()
	{
		super();
	}

	/**
	 * Constructs an <code>UpdatePolicyConfigurationException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public UpdatePolicyConfigurationException(String s)
	{
		// Only a message can be supplied; no constructor accepts a cause, so the underlying
		// exception is not chained.
		super(s);
	}
}
