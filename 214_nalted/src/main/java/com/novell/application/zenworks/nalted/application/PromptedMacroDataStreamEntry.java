package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.PromptedMacroEntry;

import java.io.IOException;

/** A prompted macro record of an application object's App:Macros data stream. */
class PromptedMacroDataStreamEntry extends PromptedMacroEntry
{
	PromptedMacroDataStreamEntry(Entry entry) throws IOException
	{
		super(entry);
	}
}
