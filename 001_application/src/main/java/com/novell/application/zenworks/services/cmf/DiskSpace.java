package com.novell.application.zenworks.services.cmf;

/**
 * Disk space requirement of a component (ComponentReqEntry): drive and space needed.
 */
public class DiskSpace
{
	public int diskFlags;
	public int diskSpaceRequired;
	public String diskDrive;
}
