package com.novell.application.zenworks.nalted.tedagent;

import java.io.File;
import java.io.FileFilter;

/**
 * The attribute XML files of a distribution folder: those of the package's own application (the
 * name starts with the package name) or those of the others, its chained applications.
 */
public class XMLFileFilter implements FileFilter
{
	private String packageName;
	private boolean own;

	public XMLFileFilter(String packageName, boolean own)
	{
		this.packageName = packageName;
		this.own = own;
	}

	public boolean accept(File file)
	{
		String name = file.getName();
		return file.isFile() && name.toLowerCase().endsWith(".xml") && name.startsWith(packageName) == own;
	}
}
