package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>Product</b> entry in a CMF Product file.
 * An individual Product entry contains information about a specific update that the
 * CMF Product file installs on the managed device.
 *
 */
public class ProductsDatEntry extends Entry
{
	/** The product ID of this update. */
	public String m_ID;

	/** The product version of this update. */
	public String m_Version;

	/** The product description of this update. */
	public String m_Description;

	/** The old product ID of this update; used for replacing an installed product. */
	public String m_OldID;

	/** The old product version of this update; used for replacing an installed product. */
	public String m_OldVersion;


	/* Attributes of the Product entry type. */

	/** Indicates the entry adds a new product to the registry. */
	public final static int SUBTYPE_ADD = 1;

	/** Indicates the entry modifies a product already in the registry. */
	public final static int SUBTYPE_MODIFY = 2;

	/** Indicates the entry removes a product from the registry and adds another. */
	public final static int SUBTYPE_REPLACE = 3;

	/**
	 * Indicates the entry does not contain product information.
	 */
	public final static int SUBTYPE_NONE = 4;


	/** Returns a string representation of the Product Entry. */
	public String toString()
	{
		return m_ID;
	}

	/**
	 * Debugging method to print a ProductsDatEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		super.toPrintStream(stream);
		stream.println("ID = " + m_ID);
		stream.println("Version = " + m_Version);
		stream.println("Description = " + m_Description);
		stream.println("Old ID = " + m_OldID);
		stream.println("Old Version = " + m_OldVersion);
	}

	/** Loads a ProductEntry object from a CMF Product file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// Only the five strings are read by this method, in the same order Write writes them.
		m_ID = ReadOctetString(stream);
		m_Version = ReadOctetString(stream);
		m_Description = ReadOctetString(stream);
		m_OldID = ReadOctetString(stream);
		m_OldVersion = ReadOctetString(stream);
	}

	/** Saves a ProductEntry object to a CMF Product file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		// A SUBTYPE_NONE entry writes nothing to the stream. Its strings are only reset to empty.
		if ( m_iSubType != SUBTYPE_NONE )
		{	byte[] id = m_ID.getBytes();
			byte[] version = m_Version.getBytes();
			byte[] description = m_Description.getBytes();
			byte[] oldid = m_OldID.getBytes();
			byte[] oldversion = m_OldVersion.getBytes();

			// Each of the five strings takes a 4-byte length field plus its bytes. For example, ID
			// "AB" with the other four empty gives the header plus 4+2 + 4 + 4 + 4 + 4 = 22.
			m_iSize = CalcHeaderSize() + (4 + id.length + 4 + version.length + 4 + description.length + 4 + oldid.length + 4 + oldversion.length);
			super.Write(stream);
			WriteOctetString(stream, id);
			WriteOctetString(stream, version);
			WriteOctetString(stream, description);
			WriteOctetString(stream, oldid);
			WriteOctetString(stream, oldversion);
		}
		else
		{
			m_ID = "";
			m_Version = "";
			m_Description = "";
			m_OldID = "";
			m_OldVersion = "";
		}
	}

	/**
	 * Verifies that the ProductEntry is valid.
	 * If {@link #m_iSubType} is {@link #SUBTYPE_NONE}, the entry does not contain any product information
	 * and will always be valid.
	 * Verifies that {@link #m_ID}, {@link #m_Version} and {@link #m_Description} of the entry are valid strings.
	 * Product entries with {@link #SUBTYPE_REPLACE} will also verify that the {@link #m_OldID} and {@link #m_OldVersion}
	 * are valid strings.
	 *
	 * @return true if the ProductEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// A SUBTYPE_NONE entry skips this check. Every other subtype needs a non-empty ID, version
		// and description.
		if ( m_iSubType != SUBTYPE_NONE && ( m_ID.equals("") || m_Version.equals("") || m_Description.equals("") ) )
			return false;

		// Only SUBTYPE_REPLACE also needs the old ID and old version. ADD and MODIFY ignore them.
		if ( m_iSubType == SUBTYPE_REPLACE && ( m_OldID.equals("") || m_OldVersion.equals("") ) )
			return false;

		return true;
	}

	/** Constructor - Initializes a ProductEntry object to a default value. */
	public ProductsDatEntry()
	{
		// The default entry is SUBTYPE_NONE, which isValid always accepts.
		this(SUBTYPE_NONE, "", "", "", "", "");
	}

	/** Constructor - Initializes the ProductsDatEntry object with the values of the specified Entry object. */
	public ProductsDatEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Type 1028 is the value the six-argument constructor sets, so only Product entries are
		// accepted.
		if ( e.m_iType != 1028 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor - Initializes the ProductsDatEntry object to the specified values. 
	 *
	 * @param subType The subtype - either {@link #SUBTYPE_ADD}, {@link #SUBTYPE_MODIFY}, {@link #SUBTYPE_REPLACE} or {@link #SUBTYPE_NONE}
	 * @param id The product ID of this update.
	 * @param version The product version of this update.
	 * @param description The product description of this update.
	 * @param oldID The old product ID of this update; used for replacing an installed product.
	 * @param oldVersion The old product version of this update; used for replacing an installed product.
	 */
	public ProductsDatEntry(int subType, String id, String version, String description, String oldID, String oldVersion)
	{
		m_iType = 1028;
		m_iSubType = subType;
		m_ID = id;
		m_Version = version;
		m_Description = description;
		m_OldID = oldID;
		m_OldVersion = oldVersion;
	}
}
