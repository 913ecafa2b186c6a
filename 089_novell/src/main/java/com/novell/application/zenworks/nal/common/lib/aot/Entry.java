package com.novell.application.zenworks.nal.common.lib.aot;

/**
 * Base of the records of an application object's data streams (files, macros, registry, INI,
 * text files, shortcuts, requirements) and of .aot files. They share the record layout of the
 * component management files: the stream stamp, a header of type, sub-type and total size, then
 * the body a subclass reads and writes.
 */
public class Entry extends com.novell.application.zenworks.services.cmf.Entry
{
	public Entry()
	{
	}

	/**
	 * Copies the header of an entry whose header has been read.
	 */
	public Entry(Entry entry)
	{
		super(entry);
	}

	/**
	 * A record of that type and sub-type; the writer sets the size before writing the header.
	 */
	public Entry(int iType, int iSubType, int iSize)
	{
		m_iType = iType;
		m_iSubType = iSubType;
		m_iSize = iSize;
	}
}
