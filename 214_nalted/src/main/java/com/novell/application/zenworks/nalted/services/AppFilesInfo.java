package com.novell.application.zenworks.nalted.services;

import java.io.File;
import java.util.Hashtable;

/**
 * The file entries gathered for one application, its component and the mirror file they are
 * saved to for the next gather.
 */
public class AppFilesInfo
{
	private File mirrorFile;
	private String componentName;
	private Hashtable fileExEntries = null;

	public AppFilesInfo(File mirrorFile, String componentName)
	{
		this.mirrorFile = mirrorFile;
		this.componentName = componentName;
	}

	public File getMirrorFile()
	{
		return mirrorFile;
	}

	public String getComponentName()
	{
		return componentName;
	}

	public Hashtable getFileExEntries()
	{
		return fileExEntries;
	}

	public void setFileExEntries(Hashtable fileExEntries)
	{
		this.fileExEntries = fileExEntries;
	}
}
