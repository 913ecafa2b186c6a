package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown when a required schedule is missing.
 */
public class MissingScheduleException extends Exception
{
	/**
	 * Constructs an <code>MissingScheduleException</code> with no detail.
	 */
	public MissingScheduleException()
	{
		// getSchedule throws the no-detail form both when PollInterval is absent and when it
		// cannot be parsed.
		super();
	}

	/**
	 * Constructs an <code>MissingScheduleException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public MissingScheduleException(String s)
	{
		super(s);
	}
}
