package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ExecutionEntry.java
 *
 * A program to load, run or unload (the entry type says when, the sub-type what kind): its
 * name, file, parameters, JVM parameters, expected return value, the reply to an unload
 * prompt and the screen it runs on.
 */
public class ExecutionEntry extends Entry
{
	public int m_Flags;
	public String m_Name = "";
	public String m_FileName = "";
	public String m_Parameters = "";
	public String m_JVMParameters = "";
	public String m_ReturnValue = "";
	public String m_UnloadPromptReply = "";
	public String m_ScreenName = "";

	public ExecutionEntry()
	{
	}

	public ExecutionEntry(Entry entry)
	{
		super(entry);
	}

	public ExecutionEntry(int type, int subType, int flags, String name, String fileName,
		String parameters, String jvmParameters, String returnValue, String unloadPromptReply,
		String screenName)
	{
		m_iType = type;
		m_iSubType = subType;
		m_Flags = flags;
		m_Name = name;
		m_FileName = fileName;
		m_Parameters = parameters;
		m_JVMParameters = jvmParameters;
		m_ReturnValue = returnValue;
		m_UnloadPromptReply = unloadPromptReply;
		m_ScreenName = screenName;
	}

	public String toString()
	{
		return m_Name;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_Flags = Readnuint32(dis);
		m_Name = ReadOctetString(dis);
		m_FileName = ReadOctetString(dis);
		m_Parameters = ReadOctetString(dis);
		m_JVMParameters = ReadOctetString(dis);
		m_ReturnValue = ReadOctetString(dis);
		m_UnloadPromptReply = ReadOctetString(dis);
		m_ScreenName = ReadOctetString(dis);
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		String[] s = { m_Name, m_FileName, m_Parameters, m_JVMParameters, m_ReturnValue,
			m_UnloadPromptReply, m_ScreenName };
		byte[][] b = new byte[s.length][];
		m_iSize = CalcHeaderSize() + 4;
		for (int i = 0; i < s.length; i++)
		{
			b[i] = (s[i] == null ? "" : s[i]).getBytes();
			m_iSize += 4 + b[i].length;
		}
		super.Write(dos);
		Writenuint32(dos, m_Flags);
		for (int i = 0; i < b.length; i++)
			WriteOctetString(dos, b[i]);
	}

	/* a program needs a file name */
	public boolean isValid()
	{
		return m_FileName != null && !m_FileName.equals("");
	}
}
