package com.novell.application.zenworks.util;

/**
 * A file or directory that the file browser server lists; sorted by its name.
 */
public class XMLRPCFile
{
	private String name;
	private boolean directory;

	public XMLRPCFile(String name, boolean directory)
	{
		this.name = name;
		this.directory = directory;
	}

	public String getName()
	{
		return name;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public String toString()
	{
		return name;
	}
}
