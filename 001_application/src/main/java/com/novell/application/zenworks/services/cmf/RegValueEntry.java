package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>Registry Value</b> entry in a CMF file.
 * Registry Value entries store the information for the value of a specific key in the registry.
 *
 */
public class RegValueEntry extends Entry
{
	/** Flags relating to the registry; currently, {@link #WRITE_ALWAYS}, {@link #CREATE_NEW}, {@link #REPLACE_EXISTING} or {@link #DELETE}. */
	public int m_Flags;

	/** The key or root of the registry. */
	public String m_Key;

	/** The name of the registry value. */
	public String m_Name;

	/** The contents of the registry value. The object contained in the byte array varies
	    depending on the type of value. See {@link #setData(int)}, {@link #setData(String)}, and {@link #setData(byte[])} */
	public byte[] m_Data;


	/* Attributes of the Registry Value entry type. */

	/** Indicates the Registry Key entry applies to binary values. */
	public static final int SUBTYPE_BINARY= 1;
	
	/** Indicates the Registry Key entry applies to string values. */
	public static final int SUBTYPE_STRING= 2;
	
	/** Indicates the Registry Key entry applies to DWord values. */
	public static final int SUBTYPE_DWORD= 3;
	
	/** Indicates the Registry Key entry applies to default values. */
	public static final int SUBTYPE_DEFAULT= 4;
	
	/** Indicates the Registry Key entry does not apply to values, but to keys. */
	public static final int SUBTYPE_NONE= 5;

	/** A nul-terminated container of environment variables */			
	public static final int SUBTYPE_EXPAND_STRING = 6;
	
	
	/** A 32-bit number in big-endian format. */
	public static final int SUBTYPE_DWORD_BIG_ENDIAN = 7;
	
	
	/** Symbolic Link object */
	public static final int SUBTYPE_LINK = 8;
	
	/** Serveral null-terminated strings */
	public static final int SUBTYPE_MULTI_SZ = 9;
	
	
	/** Device driver's set of resources */
	public static final int SUBTYPE_RESOURCE_LIST = 10;
	
	/** Hardware setting for hardware descriptor */
	public static final int SUBTYPE_FULL_RESOURCE_DESCRIPTOR = 11;
	
	/**  Device driver's list of system resources
	           it might not yet be using */
	public static final int SUBTYPE_RESOURCE_REQUIREMENTS_LIST = 12;

	
	/** Indicates that the registry will always be written over. */
	public static final int WRITE_ALWAYS= 1;
	
	/** Indicates that the registry value will only be created if it does not already exist. */
	public static final int CREATE_NEW= 2;
	
	/** Indicates that an existing registry value will be replaced. */
	public static final int REPLACE_EXISTING= 3;
	
	/** Indicates that the registry value will be deleted. */
	public static final int DELETE= 4;


	/** 
	 * Returns a string representation of the RegValueEntry.
	 *
	 * @return Properly formated string ready to be written to a data stream.
	 */
	public String toString()
	{
		// The fields are appended after the base string, each preceded by ';'. The data is shown
		// as a string whatever the subtype.
		return new String(super.toString()
				.concat(";"+m_Flags)
				.concat(";"+m_Key)
				.concat(";"+m_Name)
				.concat(";"+getDataString())
				);
	}

	/**
	 * Debugging method to print a RegValueEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		super.toPrintStream(stream);
		stream.println("Flags = " + m_Flags);
		stream.println("Key = " + m_Key);
		stream.println("Name = " + m_Name);
		stream.println("Data = " + getDataString());
	}
	
	/** 
	 * Converts the binary data contained by the object to a String object and returns it to the caller.
	 * Typically used when registry value is of type {@link #SUBTYPE_STRING}
	 *
	 * @return String value of the binary data stored by the object.
	 */
	public String getDataString()
	{
		// This decodes with the default charset, the same one setData(String) uses to encode.
		return new String(m_Data);
	}
	
	/** 
	 * Translate the first four bytes of the binary object and converts them to an integer value (bits 0-31).
	 * Typically used when registry value is of type {@link #SUBTYPE_DWORD}
	 *
	 * @return Integer value of the first four bytes of binary data stored by the object.
	 */
	public int getDataInt()
	{
		// The bytes are read most significant first, so {0x00, 0x00, 0x01, 0x02} gives 258. With
		// fewer than 4 bytes, the missing low bytes count as 0, so {0x01, 0x02} gives 0x01020000.
		// An empty array gives 0.
		int i = 0;
		
		for ( int j = 0; j < 4; j++ )
		{
			// The & 0xff stops a negative byte from sign-extending over the higher bits.
			if ( j < m_Data.length )
				i |= (m_Data[j] & 0xff) << ((3-j)*8);
			else
				break;
		}
		return i;
	}

	/** 
	 * The same as {@link #getDataString()}; converts the binary data contained by the object to a String object and returns it to the caller.
	 * Typically used when registry value is of type {@link #SUBTYPE_MULTI_SZ}
	 * Multi-strings are string delimited with '&#92;0' character. Therefore multi-strings can of
	 * course contain multiple strings.
	 *
	 * @return String value of the binary data stored by the object.
	 */
	public String getDataMultiString()
	{
		return new String(m_Data);
	}
	
	/** 
	 * Converts the string value to a byte array and saves it to the object.
	 * Typically used when registry value is of type {@link #SUBTYPE_STRING}
	 * @param data String value to convert to a byte array and save.
	 */
	public void setData(String data)
	{
		// A null string throws NullPointerException here. Only setData(byte[]) maps null to an
		// empty array.
		m_Data = data.getBytes();
	}
	
	/** 
	 * Converts the integer value to a four byte array and saves it to the object (bits 0-31).
	 * Typically used when registry value in of type {@link #SUBTYPE_DWORD}
	 * @param data Integer value to convert to a byte array and save
	 */
	public void setData(int data)
	{
		// This is the inverse of getDataInt: 258 is stored as {0x00, 0x00, 0x01, 0x02}.
		m_Data = new byte[4];
		for ( int i = 0; i < 4; i++ )
			m_Data[3-i] = (byte)(data >> (8*i));
	}

	/** 
	 * Saves the byte array to the object.
	 * Typically used when registry value is of type {@link #SUBTYPE_BINARY}
	 *
	 * @param data Array of bytes to save with the object.
	 */
	public void setData(byte[] data)
	{
		// The given array is stored as-is, so later changes to it by the caller also change this
		// entry's data. Null becomes an empty array so that Write and isValid can read the length.
		if ( data != null )
			m_Data = data;
		else
			m_Data = new byte[0];
	}

	/**
	 * Return the flags for getter method.
	 * @return Flag such as {@link #WRITE_ALWAYS}
	 */
	public int getFlags()
	{
		return m_Flags;
	}

	/** Loads a RegValueEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// The read order matches Write: flags, key, name, then data.
		m_Flags = Readnuint32(stream);
		m_Key = ReadOctetString(stream);
		m_Name = ReadOctetString(stream);
		m_Data = ReadByteArray(stream);
	}

	/** Writes a RegValueEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		byte[] key = m_Key.getBytes();
		byte[] name = m_Name.getBytes();
		// 8 is the 4-byte flags field plus the key's 4-byte length field. The name and data each
		// add a 4-byte length field. For example, key "HKLM", name "x" and a 4-byte DWORD give the
		// header plus 8+4 + 4+1 + 4+4 = 25.
		m_iSize = CalcHeaderSize() + (8 + key.length + 4 + name.length + 4 + m_Data.length);
		super.Write(stream);
		Writenuint32(stream, m_Flags);
		WriteOctetString(stream, key);
		WriteOctetString(stream, name);
		WriteByteArray(stream, m_Data);
	}

	/**
	 * Verifies that the RegValueEntry is valid.
	 * Verifies that key and name of the registry value entry is a valid string. If {@link #m_Flags} is not {@link #DELETE},
	 * verifies if binary data length is greater than 0.
	 *
	 * @return true if the RegValueEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		if ( m_Key.equals("") || m_Name.equals("") )
			return false;

		// A DELETE entry may have no data. Any other flag needs at least one byte of data.
		if ( m_Flags != DELETE && m_Data.length == 0 )
			return false;

		return true;
	}
	
	/** Constructor - Initializes a RegValueEntry object with the values of the specified Entry object. */
	public RegValueEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Type 5 is the value the four-argument constructor sets, so only Registry Value entries
		// are accepted.
		if ( e.m_iType != 5 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constuctor for a RegValueEntry.
	 *
	 * @param subType The subtype - either {@link #SUBTYPE_STRING}, {@link #SUBTYPE_BINARY} , {@link #SUBTYPE_DWORD}. 
	 * @param key The key or root of the registry.
	 * @param name The name of the registry value.
	 * @param flags Flags relating to the registry - either WRITE_ALWAYS, CREATE_NEW, REPLACE_EXISTING or DELETE.
	 */
	public RegValueEntry(int subType, String key, String name, int flags)
	{
		m_iType = 5;
		m_iSubType = subType;
		m_Key = key;
		m_Name = name;
		// The data starts empty, so an entry without the DELETE flag is invalid until one of the
		// setData methods is called.
		m_Data = new byte[0];
		m_Flags = flags;
	}
}
