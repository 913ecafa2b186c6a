/*
 * Reads and writes a copy entry: after the common Entry header come the flags and the retry count
 * as two 4-byte values, then three octet strings. The first constructor takes an entry whose
 * header was already read and refuses any other type, so Read must follow it to fill the body. The
 * second constructor builds a new entry whose flags and retry count start at zero.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A copy of a file pattern or folder into a target folder (type 1061): the flags, the retry
 * count, then the name, source and target as octet strings.
 */
public class CopyPolicyEntry extends Entry
{
	public static final int TYPE = 1061;

	public static final int F_INCLUDE_SUBFOLDERS = 0x01;
	public static final int F_OVERWRITE = 0x02;
	public static final int F_MAINTAIN_ATTRIBUTES = 0x04;
	public static final int F_MAINTAIN_TRUSTEES = 0x08;
	public static final int F_MOVE = 0x10;
	public static final int F_RETRY = 0x20;
	public static final int F_KILL_CONNECTION = 0x40;
	public static final int F_FAIL_ON_ERROR = 0x80;

	private int m_flags;
	private int m_retryTimes;
	private String m_name = "";
	private String m_source = "";
	private String m_target = "";

	public CopyPolicyEntry(Entry entry) throws IOException
	{
		super(entry);
		// An entry of any other type is refused with an IOException.
		if (entry.m_iType != TYPE)
			throw new IOException("INVALID CMF TYPE");
	}

	public CopyPolicyEntry(String name, String source, String target)
	{
		m_iType = TYPE;
		m_name = name;
		m_source = source;
		m_target = target;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_flags = Readnuint32(dis);
		m_retryTimes = Readnuint32(dis);
		m_name = ReadOctetString(dis);
		m_source = ReadOctetString(dis);
		m_target = ReadOctetString(dis);
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		// getBytes uses the platform's default charset, so byte lengths, not character counts, go
		// into the size.
		byte[] name = m_name.getBytes();
		byte[] source = m_source.getBytes();
		byte[] target = m_target.getBytes();
		// Header plus 8 for the two 4-byte values, plus 12 (four per octet string), plus the
		// string bytes; names "a", "b" and "cd" give header + 8 + 12 + 4. The size is computed
		// before the header is written.
		m_iSize = CalcHeaderSize() + 8 + 12 + name.length + source.length + target.length;
		super.Write(dos);
		Writenuint32(dos, m_flags);
		Writenuint32(dos, m_retryTimes);
		WriteOctetString(dos, name);
		WriteOctetString(dos, source);
		WriteOctetString(dos, target);
	}

	public String getName()
	{
		return m_name;
	}

	public String getSource()
	{
		return m_source;
	}

	public String getTarget()
	{
		return m_target;
	}

	public int getRetryTimes()
	{
		return m_retryTimes;
	}

	public boolean includeSubFolders()
	{
		return (m_flags & F_INCLUDE_SUBFOLDERS) != 0;
	}

	public boolean overwrite()
	{
		return (m_flags & F_OVERWRITE) != 0;
	}

	public boolean maintainAttributes()
	{
		return (m_flags & F_MAINTAIN_ATTRIBUTES) != 0;
	}

	public boolean maintainTrustees()
	{
		return (m_flags & F_MAINTAIN_TRUSTEES) != 0;
	}

	public boolean moveFiles()
	{
		return (m_flags & F_MOVE) != 0;
	}

	public boolean retry()
	{
		return (m_flags & F_RETRY) != 0;
	}

	public boolean killConnection()
	{
		return (m_flags & F_KILL_CONNECTION) != 0;
	}

	public boolean failOnError()
	{
		return (m_flags & F_FAIL_ON_ERROR) != 0;
	}

	public void setIncludeSubFolders(boolean on)
	{
		setFlag(F_INCLUDE_SUBFOLDERS, on);
	}

	public void setOverwrite(boolean on)
	{
		setFlag(F_OVERWRITE, on);
	}

	public void setMaintainAttributes(boolean on)
	{
		setFlag(F_MAINTAIN_ATTRIBUTES, on);
	}

	private void setFlag(int flag, boolean on)
	{
		// Sets or clears one bit and leaves the others: with m_flags 0x05, setFlag(F_OVERWRITE,
		// true) gives 0x07, and setFlag(F_INCLUDE_SUBFOLDERS, false) then gives 0x06.
		m_flags = on ? m_flags | flag : m_flags & ~flag;
	}

	public String toString()
	{
		// Fields are joined with semicolons, and the flags appear as a decimal number.
		return super.toString() + ";" + m_flags + ";" + m_retryTimes + ";" + m_name + ";" + m_source + ";" + m_target;
	}
}
