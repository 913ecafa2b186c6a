package com.novell.application.zenworks.nalted.services;

import com.novell.application.zenworks.services.cmf.FileExEntry;

/**
 * A file entry of the previous distribution and whether the new gather used it again.
 */
public class FileEntryAccessPair
{
	private FileExEntry fileEntry;
	private boolean checked = false;

	public FileEntryAccessPair(FileExEntry fileEntry)
	{
		this.fileEntry = fileEntry;
	}

	public FileExEntry getFileEntry()
	{
		return fileEntry;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked()
	{
		checked = true;
	}
}
