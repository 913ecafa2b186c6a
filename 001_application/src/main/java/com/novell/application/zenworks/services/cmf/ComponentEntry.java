/*
 * Carries a component record of CMF type 1000, made of a flags word, a name and a constraint
 * string. Reading starts with a plain Entry header, which the copying constructor takes over after
 * checking the type. Read then fills the body from the same stream. Write computes m_iSize and
 * writes the header, then the body in the order Read expects.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ComponentEntry extends Entry
    {
    public int m_Flags;
    public String m_Name;
    public String m_Constraint;

    public String toString()
        {
        String str = super.toString();
        str += ";";
        str += m_Flags;
        str += ";";
        str += m_Name;
        str += ";";
        str += m_Constraint;
        return str;
        }

    public void toPrintStream(PrintStream printStream)
        {
        super.toPrintStream(printStream);
        printStream.println("Flags = "+ m_Flags);
        printStream.println("Name = "+ m_Name);
        printStream.println("Constraint = "+ m_Constraint);
        }

    public void Read(DataInputStream dataInputStream)
        throws IOException
        {
        // Field order must match Write: flags, then name, then constraint.
        m_Flags = Readnuint32(dataInputStream);
        m_Name = ReadOctetString(dataInputStream);
        m_Constraint = ReadOctetString(dataInputStream);
        }

    public void Write(DataOutputStream dataOutputStream)
        throws IOException
        {
        byte nameBytes[] = m_Name.getBytes();
        byte constraintBytes[] = m_Constraint.getBytes();
        // Flags take 4 bytes, and each string takes a 4-byte length plus its bytes. For example,
        // name "abc" and constraint "xy" give header + 8 + 3 + 4 + 2. Both strings must be
        // non-null here.
        m_iSize = CalcHeaderSize() + 8 + nameBytes.length + 4 + constraintBytes.length;
        super.Write(dataOutputStream);
        Writenuint32(dataOutputStream, m_Flags);
        WriteOctetString(dataOutputStream, nameBytes);
        WriteOctetString(dataOutputStream, constraintBytes);
        }

    public ComponentEntry(Entry entry)
        throws IOException
        {
        super(entry);
        if (entry.m_iType != 1000)
            throw new IOException("INVALID CMF TYPE");
        }

    /**
     * Sets no type or fields. Callers fill them in, or copy a header and call Read.
     */
    public ComponentEntry()
        {
        }

    public ComponentEntry(String name, String constraint, int flags)
        {
        m_iType = 1000;
        m_iSubType = 0;
        // Write recomputes the size, so starting at 0 is enough.
        m_iSize = 0;
        m_Flags = flags;
        m_Name = name;
        m_Constraint = constraint;
        }

    }
