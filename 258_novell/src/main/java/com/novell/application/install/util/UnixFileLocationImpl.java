package com.novell.application.install.util;

import java.io.File;

/**
 * The file location implementation for "Unix:" paths: files of the local
 * Unix file system. It works as the local implementation does, without the
 * NetWare CD-ROM mounting and with sizes read from the file system.
 */
public class UnixFileLocationImpl extends LocalFileLocationImpl
{
	private static final long BLOCK_SIZE = 1024;

	public UnixFileLocationImpl(FileLocation fileLocation)
	{
		super(fileLocation);
	}

	/**
	 * Unix media are mounted by the system; nothing to change.
	 */
	public void changeMediaPath(String curPath, String newPath) throws InstallException
	{
	}

	public void mountMedia(String curPath, String newPath) throws InstallException
	{
	}

	public long getClusterSizeInBytes()
	{
		return BLOCK_SIZE;
	}

	private File existingParent()
	{
		File f = new File(buildFullPathString(""));
		while (f != null && !f.exists())
			f = f.getParentFile();
		return (f == null) ? new File("/") : f;
	}

	public long getFreeClusters()
	{
		return existingParent().getUsableSpace() / BLOCK_SIZE;
	}

	public long getTotalClusters()
	{
		return existingParent().getTotalSpace() / BLOCK_SIZE;
	}
}
