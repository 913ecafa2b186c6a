package com.novell.application.servman.services.softwarepackage;

/**
 * Thrown when a software package cannot be processed; m_id is the failure code, m_msg the text.
 */
public class PackageProcessorException extends Exception
{
	public int m_id;
	public String m_msg;

	public PackageProcessorException(int id, String msg)
	{
		super(msg);
		m_id = id;
		m_msg = msg;
	}
}
