/*
 * Presents a Swing file chooser with a fixed set of roots: the constructor turns each path into a
 * File, and rootDir serves as both the home and the default directory.
 */
package com.novell.application.servman.services.file;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * A file system view that shows only the given paths as its roots, and starts in rootDir.
 */
public class NFileSystemView extends FileSystemView
{
	private File[] roots;
	private File home;

	public NFileSystemView(String[] paths, String rootDir)
	{
		roots = new File[paths.length];
		for (int i = 0; i < paths.length; i++)
			roots[i] = new File(paths[i]);
		home = new File(rootDir);
	}

	public File[] getRoots()
	{
		// Returns a copy, so a caller cannot change the roots that isRoot checks against.
		return roots.clone();
	}

	public boolean isRoot(File f)
	{
		for (int i = 0; i < roots.length; i++)
			if (roots[i].equals(f))
				return true;
		return false;
	}

	public File getHomeDirectory()
	{
		return home;
	}

	public File getDefaultDirectory()
	{
		return home;
	}

	public File createNewFolder(File containingDir) throws IOException
	{
		// Folder creation is handed to the platform's default view.
		return getFileSystemView().createNewFolder(containingDir);
	}
}
