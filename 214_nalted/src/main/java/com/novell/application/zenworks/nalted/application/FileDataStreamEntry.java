package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FileEntry;

import java.io.IOException;

/** A file record of an application object's file data streams (App:Copy Files, ...). */
class FileDataStreamEntry extends FileEntry
{
	FileDataStreamEntry(Entry entry) throws IOException
	{
		super(entry);
	}
}
