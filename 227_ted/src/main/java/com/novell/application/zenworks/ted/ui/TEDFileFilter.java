package com.novell.application.zenworks.ted.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filters of the TED dialogs: TED shows folders and manual-distribution files
 * (*.ted).
 */
public class TEDFileFilter extends FileFilter
{
	public static final TEDFileFilter TED = new TEDFileFilter(".ted");

	private final String extension;

	private TEDFileFilter(String extension)
	{
		this.extension = extension;
	}

	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription()
	{
		return "*" + extension;
	}
}
