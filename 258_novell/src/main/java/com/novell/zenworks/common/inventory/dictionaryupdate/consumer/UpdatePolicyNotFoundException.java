package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown when a dictionary update policy object is not found.
 */
public class UpdatePolicyNotFoundException extends Exception
{
	/**
	 * Constructs an <code>UpdatePolicyNotFoundException</code> with no detail.
	 */
	public UpdatePolicyNotFoundException()
	{
		// getUpdatePolicyDN throws this no-detail form for any code other than 100 and 101, and
		// for a null first attribute.
		super();
	}

	/**
	 * Constructs an <code>UpdatePolicyNotFoundException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public UpdatePolicyNotFoundException(String s)
	{
		super(s);
	}
}
