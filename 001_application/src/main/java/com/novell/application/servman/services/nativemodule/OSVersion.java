package com.novell.application.servman.services.nativemodule;

/**
 * Operating system version filled in by Services.GetOSVersion.
 */
public class OSVersion
{
	public int MajorVersion;
	public int MinorVersion;
	public int Revision;
}
