package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>Registry Requirement</b> entry in a CMF file.
 * Registry Requirement entries check to see if there is a registry key
 * installed on the managed device. If the registry key exists, the Registry Requirement is valid.
 *
 */
public class RegistryRequirementEntry extends RequirementEntry
{
	/** The type of entry for this registry requirement; currently either {@link #ENTRY_KEY}, {@link #ENTRY_NAME}, or {@link #ENTRY_DATA} */
	public int m_EntryType;

	/** The constraint for the registry requirement; currently either {@link #CONTAINS}, {@link #EQUAL_TO}, or {@link #NOT_CONTAINS} */
	public int m_Constraint;

	/** The type of data for this registry requirement; currently either {@link #DATA_BINARY}, {@link #DATA_STRING}, or {@link #DATA_DWORD} */
	public int m_DataType;

	/** The Key to check for on the managed device. */
	public String m_Key;

	/** The registry value of the requirement. The object contained in the byte array varies
	    depending on the type of value. See {@link #setData(int)}, {@link #setData(String)}.
	    There is no function to set a binary value. */
	public byte [] m_Data;

	/** The Name property refers to an attribute of the registry requirement entry. */
	public String m_Name;


	/* Attributes of the Registry Requirement entry type. */

	/** Indicates a registry entry key */
	public static final int ENTRY_KEY= 1;

	/** Indicates a registry entry name */
	public static final int ENTRY_NAME= 2;

	/** Indicates registry entry data */
	public static final int ENTRY_DATA= 3;
	
	/** Indicates that the data type for the registry requirement is binary data */
	public static final int DATA_BINARY= 1;

	/** Indicates that the data type for the registry requirement is string data */
	public static final int DATA_STRING= 2;

	/** Indicates that the data type for the registry requirement is a DWORD */
	public static final int DATA_DWORD= 3;

	/** Indicates the Registry Key entry applies to default values. */
	public static final int DATA_DEFAULT= 4;
	
	/** Indicates the Registry Key entry does not apply to values, but to keys. */
	public static final int DATA_NONE= 5;

	/** A nul-terminated container of environment variables */			
	public static final int DATA_EXPAND_STRING = 6;
	
	
	/** A 32-bit number in big-endian format. */
	public static final int DATA_DWORD_BIG_ENDIAN = 7;
	
	
	/** Symbolic Link object */
	public static final int DATA_LINK = 8;
	
	/** Serveral nul-terminated strings */
	public static final int DATA_MULTI_SZ = 9;
	
	
	/** Device driver's set of resources */
	public static final int DATA_RESOURCE_LIST = 10;
	
	/** Hardware setting for hardware descriptor */
	public static final int DATA_FULL_RESOURCE_DESCRIPTOR = 11;
	
	/**  Device driver's list of system resources
	           it might not yet be using */
	public static final int DATA_RESOURCE_REQUIREMENTS_LIST = 12;

	/**
	 * Debugging method to print a RegistryRequirementEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		// The data is printed as a string whatever m_DataType is.
		super.toPrintStream(stream);
		stream.println("Entry Type = " + m_EntryType);
		stream.println("Constraint = " + m_Constraint);
		stream.println("Data Type = " + m_DataType);
		stream.println("Key = " + m_Key);
		stream.println("Name = " + m_Name);
		stream.println("Data = " + getDataString());
	}

	/** 
	 * Converts the binary data contained by the object to a String object and returns it to the caller.
	 * Typically used when registry value is of type {@link #DATA_STRING}
	 *
	 * @return String value of the binary data stored by the object.
	 */
	public String getDataString()
	{
		return new String(m_Data);
	}
	
	/** 
	 * Translate the first four bytes of the binary object and converts them to an integer value (bits 0-31).
	 * Typically used when registry value is of type {@link #DATA_DWORD}
	 *
	 * @return Integer value of the first four bytes of binary data stored by the object.
	 */
	public int getDataInt()
	{
		// The bytes are read most significant first, so {0x00, 0x00, 0x01, 0x02} gives 258. With
		// fewer than 4 bytes, the missing low bytes count as 0, and an empty array gives 0.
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
	 * Typically used when registry value is of type {@link #DATA_MULTI_SZ}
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
	 * Typically used when registry value is of type {@link #DATA_STRING}
	 *
	 * @param data String value to convert to a byte array and save.
	 */
	public void setData(String data)
	{
		// Here null becomes an empty array, so Write, isValid and getDataString never see a null.
		if ( data != null )
			m_Data = data.getBytes();
		else
			m_Data = new byte[0];
	}
	
	/** 
	 * Converts the integer value to a four byte array and saves it to the object (bits 0-31).
	 * Typically used when registry value in of type {@link #DATA_DWORD}
	 *
	 * @param data Integer value to convert to a byte array and save
	 */
	public void setData(int data)
	{
		// This is the inverse of getDataInt: 258 is stored as {0x00, 0x00, 0x01, 0x02}.
		m_Data = new byte[4];
		for ( int i = 0; i < 4; i++ )
			m_Data[3-i] = (byte)(data >> (8*i));
	}

	/** Loads a RegistryRequirementEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// The read order must match Write: three 4-byte fields, then key, name and data.
		super.Read(stream);
		m_EntryType = Readnuint32(stream);
		m_Constraint = Readnuint32(stream);
		m_DataType = Readnuint32(stream);
		m_Key = ReadOctetString(stream);
		m_Name = ReadOctetString(stream);
		m_Data = ReadByteArray(stream);
	}

	/** Saves a RegistryRequirementEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		byte[] key = m_Key.getBytes();
		byte[] name = m_Name.getBytes();

		// m_iSize = base + entry type, constraint, data type + size field + key + size field + name + size field + data
		m_iSize = CalcHeaderSize() + (16 + key.length + 4 + name.length + 4 + m_Data.length);
		super.Write(stream);
		Writenuint32(stream, m_EntryType);
		Writenuint32(stream, m_Constraint);
		Writenuint32(stream, m_DataType);
		WriteOctetString(stream, key);
		WriteOctetString(stream, name);
		WriteByteArray(stream, m_Data);
	}


	/**
	 * Verifies that the RegistryRequirementEntry is valid.
	 * Calls {@link com.novell.application.zenworks.services.cmf.RequirementEntry#isValid} to verify the base attributes of the entry.
	 * The validation is dependent on what entry type is specified.
	 * Key is specified by {@link #ENTRY_KEY}. Name is specified by {@link #ENTRY_NAME}.
	 * Data is specified by {@link #ENTRY_DATA}.
	 *
	 * @return true if the RegistryRequirementEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// Each entry type needs more fields than the one before: KEY needs only the key, NAME also
		// needs the name, and DATA also needs data. Any other entry type goes straight to the base
		// check.
		switch ( m_EntryType )
		{
			case ENTRY_KEY:
				if ( m_Key.equals("") )
					return false;
				break;

			case ENTRY_NAME:
				if ( m_Key.equals("") || m_Name.equals("") )
					return false;
				break;

			case ENTRY_DATA:
				// The constructors leave the data empty, so an ENTRY_DATA entry is invalid until
				// setData is called.
				if ( m_Key.equals("") || m_Name.equals("") || m_Data.length == 0 )
					return false;
				break;
		}

		return super.isValid();
	}

	/** Constructor - Initializes a RegistryRequirementEntry object to a default value. */
	public RegistryRequirementEntry()
	{
		// The default checks for a key with constraint 2 and string data, with the key, name and
		// data all empty.
		this("", ENTRY_KEY, 2, DATA_STRING, "", "");
	}

	/** Constructor - Initializes the RegistryRequirementEntry object with the values of the specified Entry object. */
	public RegistryRequirementEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Subtype 5 is the value the constructors pass to super, so only registry requirement
		// entries are accepted.
		if ( m_iSubType != 5 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor - Initializes the RegistryRequirementEntry object to the specified name.
	 * It initializes the RegistryRequirement to check for a key with string data
	 * and the default constraint.
	 *
	 * @param name Name of the requirement
	 */
	public RegistryRequirementEntry(String name)
	{
		this(name, ENTRY_KEY, 2, DATA_STRING, "", "");
	}

	/**
	 * Constructor - Initializes the RegistryRequirementEntry object to the specified values. 
	 *
	 * @param name Name of the requirement.
	 * @param entryType The type of entry for this registry requirement; currently either {@link #ENTRY_KEY}, {@link #ENTRY_NAME}, or {@link #ENTRY_DATA}
	 * @param constraint The constraint for the registry requirement; currently either {@link #CONTAINS}, {@link #EQUAL_TO}, or {@link #NOT_CONTAINS}
	 * @param dataType The type of data for this registry requirement; currently either {@link #DATA_BINARY}, {@link #DATA_STRING}, or {@link #DATA_DWORD}
	 * @param key The Key to check for on the managed device.
	 * @param attribute Additional requirement properties that apple to the entry type, 
	 * 	currently either the registry entry name or data depending on the entry type. 
	 * 	The binary data is left blank. See {@link #getDataString()} for how to access this data.
	 */
	public RegistryRequirementEntry(String name, int entryType, int constraint, 
	                                  int dataType, String key, String attribute)
	{
		super(5, name);
		m_EntryType = entryType;
		m_Constraint = constraint;
		m_DataType = dataType;
		m_Key = key;
		// The attribute is always stored as the name, whatever the entry type. It is never copied
		// into the data.
		m_Name = attribute;
		// The data starts empty rather than null, so Write, isValid and getDataString can use it
		// at once.
		m_Data = new byte[0];
	}
}
