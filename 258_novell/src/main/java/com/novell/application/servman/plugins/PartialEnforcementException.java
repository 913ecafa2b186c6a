package com.novell.application.servman.plugins;

/**
 * @brief  The PartialEnforcementException class
 * extends Exception so that the policy enforcer
 * can throw an exception to the calling code
 * indicating that one or mode entries were not
 * enforced.
 *
 */
public class PartialEnforcementException extends Exception
{
	/**
	 * Constructor
	 *
	 * @param err
	 * The string passed in this constructor contains
	 * the error message that is passed to the calling code.
	 */
	public PartialEnforcementException(String err)
	{
		// Keeps only the message text. When an enforcer wraps a partial-processing failure in
		// this, the original exception is not attached.
		super(err);
	}
}
