package com.novell.application.servman.services.nativemodule;

/**
 * Thrown by the native SNMP calls; carries the error number of the SNMP agent.
 */
public class NativeSNMPException extends Exception
{
	private int m_errorNum = 0;

	public NativeSNMPException(String msg)
	{
		super(msg);
	}

	public NativeSNMPException(String msg, int errorNum)
	{
		super(msg);
		m_errorNum = errorNum;
	}

	public int getErrorNum()
	{
		return m_errorNum;
	}
}
