package com.novell.application.servman.services;

/**
 * Thrown when an operation is not available on this operating system; carries the OS id of
 * SystemOS.getOSID().
 */
public class UnsupportedPlatformException extends Exception
{
	private int m_osID;

	public UnsupportedPlatformException(int osID)
	{
		super("Unsupported platform: " + osID);
		m_osID = osID;
	}

	public int getOSID()
	{
		return m_osID;
	}
}
