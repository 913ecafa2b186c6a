package com.novell.application.zenworks.nalted.tedagent;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Names made of a prefix followed by a number only, such as App0 and App12; folders only when
 * asked.
 */
public class PrefixWithEnumericalFileFilter implements FilenameFilter
{
	private String prefix;
	private boolean directoriesOnly;

	public PrefixWithEnumericalFileFilter(String prefix, boolean directoriesOnly)
	{
		this.prefix = prefix;
		this.directoriesOnly = directoriesOnly;
	}

	public boolean accept(File dir, String name)
	{
		if (!name.startsWith(prefix) || name.length() == prefix.length())
			return false;
		for (int i = prefix.length(); i < name.length(); i++)
			if (!Character.isDigit(name.charAt(i)))
				return false;
		return !directoriesOnly || new File(dir, name).isDirectory();
	}
}
