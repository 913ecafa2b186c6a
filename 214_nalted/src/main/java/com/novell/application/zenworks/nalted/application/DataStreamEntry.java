package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;

/**
 * A record of an application object's data stream (App:Macros, App:Copy Files Always, ...): the
 * records of the application-object library, whose header is read first to pick the record's
 * kind.
 */
class DataStreamEntry extends Entry
{
	DataStreamEntry()
	{
	}
}
