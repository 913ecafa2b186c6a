package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * A checked exception with no cause-taking constructor, so only a message can travel with it.
 */
public class RollupPolicyNotFoundException extends Exception
{
	/**
	 * Constructs an <code>RollupPolicyNotFoundException</code> with no detail.
	 */
	public RollupPolicyNotFoundException()
	{
		super();
	}

	/**
	 * Constructs an <code>RollupPolicyNotFoundException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public RollupPolicyNotFoundException(String s)
	{
		super(s);
	}
}
