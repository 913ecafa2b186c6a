package com.novell.application.zenworks.services.cmf;

/**
 * File requirement of a component (ComponentReqEntry): file name, version and date.
 */
public class FileInfo
{
	public int fileFlags;
	public int fileVerMajor;
	public int fileVerMinor;
	public int fileVerRevision;
	public int fileDate;
	public String fileName;
}
