package com.novell.application.servman.services.process;

/**
 * Thrown when a program cannot be loaded, run or unloaded; carries the system's error number
 * when there is one.
 */
public class ExecutionHandlerException extends Exception
{
	private int m_errorNum = 0;

	public ExecutionHandlerException(String msg)
	{
		super(msg);
	}

	public ExecutionHandlerException(String msg, int errorNum)
	{
		super(msg);
		m_errorNum = errorNum;
	}

	public int getErrorNum()
	{
		return m_errorNum;
	}
}
