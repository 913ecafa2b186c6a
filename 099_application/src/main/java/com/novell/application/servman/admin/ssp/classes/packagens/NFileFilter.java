package com.novell.application.servman.admin.ssp.classes.packagens;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing folders and the files with one extension (e.g. "spk").
 */
public class NFileFilter extends FileFilter
{
	private final String extension;
	private final String description;

	public NFileFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription()
	{
		return description;
	}
}
