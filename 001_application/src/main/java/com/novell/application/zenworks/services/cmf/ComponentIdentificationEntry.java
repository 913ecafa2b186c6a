/*
 * Describes a component by a name, a description and flag bits, as a CMF entry of type 1051. A
 * header read first is checked by the copying constructor. Read then fills flags, name and
 * description in that order, and Write computes the size before writing the header and body in the
 * same order. toString returns only the name.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ComponentIdentificationEntry extends Entry
    {
    public String m_Name;
    public String m_Description;
    public int m_iFlags;
    /**
     * Single-bit values, so REBOOT together with RESET gives 5, while DEFAULT sets no bits.
     */
    public static final int FLAG_COMPONENT_DEFAULT = 0x00000000;
    public static final int FLAG_COMPONENT_REBOOT = 0x00000001;
    public static final int FLAG_COMPONENT_RESTART = 0x00000002;
    public static final int FLAG_COMPONENT_RESET = 0x00000004;

    public String toString()
        {
        return m_Name;
        }

    public void toPrintStream(PrintStream printStream)
        {
        super.toPrintStream(printStream);
        printStream.println("Name = "+ m_Name);
        printStream.println("Description = "+ m_Description);
        printStream.println("Flags = "+ m_iFlags);
        }

    public void Read(DataInputStream dataInputStream)
        throws IOException
        {
        m_iFlags = Readnuint32(dataInputStream);
        m_Name = ReadOctetString(dataInputStream);
        m_Description = ReadOctetString(dataInputStream);
        }

    public void Write(DataOutputStream dataOutputStream)
        throws IOException
        {
        byte nameBytes[] = m_Name.getBytes();
        byte descriptionBytes[] = m_Description.getBytes();
        // Same layout sum as a component record: 4 bytes for the flags, then a 4-byte length and
        // the bytes of each string. Name "app" and description "" give header + 8 + 3 + 4 + 0.
        m_iSize = CalcHeaderSize() + 8 + nameBytes.length + 4 + descriptionBytes.length;
        super.Write(dataOutputStream);
        Writenuint32(dataOutputStream, m_iFlags);
        WriteOctetString(dataOutputStream, nameBytes);
        WriteOctetString(dataOutputStream, descriptionBytes);
        }

    public ComponentIdentificationEntry()
        {
        m_iType = 1051;
        m_iSubType = 0;
        // m_Name and m_Description stay null here and must be set before Write encodes them.
        m_iFlags = FLAG_COMPONENT_DEFAULT;
        }

    public ComponentIdentificationEntry(Entry entry)
        throws IOException
        {
        super(entry);
        if (entry.m_iType != 1051)
            throw new IOException("INVALID CMF TYPE");
        }

    public ComponentIdentificationEntry(String name, String description, int flags)
        {
        m_iType = 1051;
        m_iSubType = 0;
        m_Name = name;
        m_Description = description;
        m_iFlags = flags;
        }

    }
