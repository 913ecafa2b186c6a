package com.novell.application.zenworks.ted.work.patching;

import java.io.Serializable;

/**
 * A chunk of the old data: where it starts, how long it is and its MD5 sum.
 */
public class Chunk implements Serializable
{
	public long m_offset;
	public int m_len;
	public byte[] m_longSum;
}
