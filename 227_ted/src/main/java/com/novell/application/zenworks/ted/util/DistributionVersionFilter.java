package com.novell.application.zenworks.ted.util;

import java.io.File;
import java.io.FilenameFilter;

public class DistributionVersionFilter
	implements FilenameFilter
{
	private static long firstPossibleTime = 883008000000L;

	public DistributionVersionFilter(){}

	public boolean accept(File dir, String name)
	{
		try
		{
			// A name is rejected when dir is not a directory or the name does not parse as a
			// decimal long.
			if (dir.isDirectory())
			{
				long date = Long.parseLong(name);

				// Version names are timestamps; only those later than
				// firstPossibleTime are accepted.
				return (date > firstPossibleTime);
			}
		}
		catch (NumberFormatException exp)
		{}
		return(false);
	}
}
