package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown on failure to authenticate.
 */
public class AuthenticationException extends Exception
{
	/**
	 * Constructs an <code>AuthenticationException</code> with no detail.
	 */
	public AuthenticationException()
	{
		// Thrown by getUpdatePolicyDN with the user name as the message when the policy lookup
		// returns 101.
		super();
	}

	/**
	 * Constructs an <code>AuthenticationException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public AuthenticationException(String s)
	{
		super(s);
	}
}
