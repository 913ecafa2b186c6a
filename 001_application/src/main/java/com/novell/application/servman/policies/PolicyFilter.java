package com.novell.application.servman.policies;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Selects the policy files of a policy folder: plain files, leaving out the list of a
 * distribution's contents (pollist.txt).
 */
public class PolicyFilter implements FilenameFilter
{
	public boolean accept(File dir, String name)
	{
		return new File(dir, name).isFile() && !name.equalsIgnoreCase("pollist.txt");
	}
}
