package com.novell.application.servman.services.file;

/**
 * A failed file operation: m_id tells the kind of failure (2 is a security failure), the
 * error number is the one of the system call.
 */
public class NFileException extends Exception
{
	public int m_id = 0;
	private int m_errorNum = 0;

	public NFileException(int id, int errorNum, String msg)
	{
		super(msg);
		m_id = id;
		m_errorNum = errorNum;
	}

	public int getErrorNum()
	{
		return m_errorNum;
	}
}
