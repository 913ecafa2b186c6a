package com.novell.application.zenworks.nal.common.lib.aot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Type 38 entry: a macro whose value the user is asked for when the application is distributed.
 * Subtype 1 asks for a string of at most m_MaxStrLen characters, subtype 2 for a drive. The body
 * holds the minimum disk space, the maximum length, the name, the prompt and the default value.
 */
public class PromptedMacroEntry extends Entry
{
    public int    m_MinDiskSpace;
    public int    m_MaxStrLen;
    public String m_Name;
    public String m_PromptText;
    public String m_DefaultValue;

    public PromptedMacroEntry(int subType, String name, String promptText, String defaultValue, int minDiskSpace, int maxStrLen)
    {
        super(38, subType, 0);

        m_Name = name;
        m_PromptText = promptText;
        m_DefaultValue = defaultValue;
        m_MinDiskSpace = minDiskSpace;
        m_MaxStrLen = maxStrLen;
    }

    public PromptedMacroEntry(Entry cmfEntry) throws IOException
    {
        super(cmfEntry);

        if (cmfEntry.m_iType != 38)
            throw new IOException("INVALID AOT TYPE");
    }

    public void Read(DataInputStream dis) throws IOException
    {
        m_MinDiskSpace = Readnuint32(dis);
        m_MaxStrLen = Readnuint32(dis);
        m_Name = ReadOctetString(dis);
        m_PromptText = ReadOctetString(dis);
        m_DefaultValue = ReadOctetString(dis);
    }

    public void Write(DataOutputStream dos) throws IOException
    {
        byte name[] = m_Name.getBytes();
        byte prompt[] = m_PromptText.getBytes();
        byte value[] = m_DefaultValue.getBytes();

        // two words, then each string with its 4-byte length
        m_iSize = CalcHeaderSize() + 20 + name.length + prompt.length + value.length;

        super.Write(dos);

        Writenuint32(dos, m_MinDiskSpace);
        Writenuint32(dos, m_MaxStrLen);
        WriteOctetString(dos, name);
        WriteOctetString(dos, prompt);
        WriteOctetString(dos, value);
    }

    public String toString()
    {
        return super.toString() + ";" + m_Name + ";" + m_PromptText + ";" + m_DefaultValue;
    }
}
