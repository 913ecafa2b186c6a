package com.novell.application.servman.services.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filter for the file names in a folder that matches any of several patterns ("*.mp3",
 * "a?c.txt"), case ignored on every system; sub folders pass when asked for.
 */
public class NFileFilterIgnoreCase implements FilenameFilter
{
	private NFileFilter[] m_filters;
	private boolean m_folders;

	/**
	 * @param patterns the patterns
	 * @param returnFolders if <tt>true</tt> sub folders will be retrieved
	 */
	public NFileFilterIgnoreCase(String[] patterns, boolean returnFolders)
	{
		m_filters = new NFileFilter[patterns.length];
		for (int i = 0; i < patterns.length; i++)
			m_filters[i] = new NFileFilter(patterns[i].toLowerCase(), false);
		m_folders = returnFolders;
	}

	public boolean accept(File dir, String fname)
	{
		if (new File(dir, fname).isDirectory())
			return m_folders;
		for (int i = 0; i < m_filters.length; i++)
			if (m_filters[i].accept(dir, fname.toLowerCase()))
				return true;
		return false;
	}
}
