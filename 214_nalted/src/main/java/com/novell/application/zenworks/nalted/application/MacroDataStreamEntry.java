package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.MacroEntry;

import java.io.IOException;

/** A macro record of an application object's App:Macros data stream. */
class MacroDataStreamEntry extends MacroEntry
{
	MacroDataStreamEntry(String name, String value)
	{
		super(name, value);
	}

	MacroDataStreamEntry(Entry entry) throws IOException
	{
		super(entry);
	}
}
