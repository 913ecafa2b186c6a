package com.novell.utility.trace;

/**
 * A trace verbosity level. A lower value is more important: a tracer writes a message when the
 * message's level value is at most the tracer's allowed verbosity.
 */
public class TraceLevel
{
	private final int value;
	private final String name;

	public TraceLevel(int value, String name)
	{
		this.value = value;
		this.name = name;
	}

	public int getValue()
	{
		return value;
	}

	public String toString()
	{
		return name;
	}
}
