package com.novell.application.zenworks.nalted.application;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The files named by a name without extension: the name followed by an extension, such as
 * SETUP.EXE for SETUP, compared without case.
 */
class FileNameWithoutExtensionFilter implements FilenameFilter
{
	private String name;

	FileNameWithoutExtensionFilter(String name)
	{
		this.name = name.toLowerCase() + ".";
	}

	public boolean accept(File dir, String fileName)
	{
		return fileName.toLowerCase().startsWith(name);
	}
}
