package com.novell.application.servman.plugins;

/**
 * @brief The NothingToEnforceException class
 * extends Exception so that the policy enforcer
 * can throw an exception to the calling code
 * indicating that there was nothing to enforce.
 *
 */
public class NothingToEnforceException extends Exception
{
	/**
	 * Constructor
	 *
	 * @param err
	 * The string passed to this constructor contains
	 * the error message to pass back to the calling code.
	 */
	public NothingToEnforceException(String err)
	{
		// The message passes unchanged to Exception. The set-command enforcer throws this when
		// there is no policy attribute stream.
		super(err);
	}
}
