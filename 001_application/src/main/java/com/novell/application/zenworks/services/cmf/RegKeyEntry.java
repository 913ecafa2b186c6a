package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>Registry Key</b> entry in a CMF file.
 * Registry Key entries store the information for a specific key in the registry.
 *
 */
public class RegKeyEntry extends Entry
{
	/** Flags relating to the registry; currently, {@link #WRITE_ALWAYS}, {@link #CREATE_NEW}, {@link #REPLACE_EXISTING} or {@link #DELETE}. */
	public int m_Flags;

	/** The name of the registry key entry. */
	public String m_Name;


	/* Attributes of the Registry Key entry type. */

	/** Indicates that the registry will always be written over. */
	public static final int WRITE_ALWAYS= 1;

	/** Indicates that the registry value will only be created if it does not already exist. */
	public static final int CREATE_NEW= 2;

	/** Indicates that an existing registry value will be replaced. */
	public static final int REPLACE_EXISTING= 3;

	/** Indicates that the registry value (and all accompanying subkeys) will be deleted. */
	public static final int DELETE= 4;

	/** Indicates that the Registry Key entry applies to registry keys. */
	public static final int SUBTYPE_REG_KEY= 1;

	/**
	 * Returns a string representation of the RegKeyEntry.
	 *
	 * @return Properly formated string ready to be written to a data stream.
	 */
	public String toString()
	{
		// The fields are appended after the base string, each preceded by ';'.
		return new String(super.toString()
				.concat(";"+m_Flags)
				.concat(";"+m_Name)
		);
	}

	/**
	 * Debugging method to print a RegKeyEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		super.toPrintStream(stream);
		stream.println("Flags = " + m_Flags);
		stream.println("Key = " + m_Name);
	}

	/** Loads a RegKeyEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// Only the flags and name are read by this method, in the same order Write writes them
		// after the header.
		m_Flags = Readnuint32(stream);
		m_Name = ReadOctetString(stream);
	}

	/** Writes a RegKeyEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		byte[] name = m_Name.getBytes();
		// 8 is the 4-byte flags field plus the name's 4-byte length field. For example, name "Run"
		// gives the header plus 8 + 3 = 11.
		m_iSize = CalcHeaderSize() + (8 + name.length);
		super.Write(stream);
		Writenuint32(stream, m_Flags);
		WriteOctetString(stream, name);
	}


	/**
	 * Verifies that the RegKeyEntry is valid.
	 * Verifies that the name of the registry key entry is a valid string.
	 *
	 * @return true if the RegKeyEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// The flags are not checked. Only an empty name makes the entry invalid, and a null name
		// throws NullPointerException.
		return !m_Name.equals("");
	}

	/** Constructor - Initializes a RegKeyEntry object with the values of the specified Entry object. */
	public RegKeyEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Type 6 is the value the two-argument constructor sets, so only Registry Key entries are
		// accepted.
		if ( e.m_iType != 6 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor for a RegKeyEntry.
	 *
	 * @param name Registry key.
	 * @param flags Flags relating to the registry - either <code>WRITE_ALWAYS</code>,
	 * 	<code>CREATE_NEW</code>, <code>REPLACE_EXISTING</code> or <code>DELETE</code>.
	 */
	public RegKeyEntry(String name, int flags)
	{
		m_iType = 6;
		m_iSubType = SUBTYPE_REG_KEY;
		m_Name = name;
		m_Flags = flags;
	}
}
