package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * GenericIntEntry.java
 *
 * Entry holding a single integer value; the sub-type tells what it means.
 *
 */
public class GenericIntEntry extends Entry
{
	/**
	 * Sub-type codes say what value holds. They start at 1, so the default sub-type 0 matches none
	 * of them.
	 */
	final static public int SUBTYPE_INT_TIME				= 0x01;
	final static public int SUBTYPE_INT_DATE				= 0x02;
	final static public int SUBTYPE_INT_FLAGS			= 0x03;
	final static public int SUBTYPE_INT_PLATFORM			= 0x04;
	final static public int SUBTYPE_INT_LC_TOP			= 0x05;
	final static public int SUBTYPE_INT_LC_REFRESH		= 0x06;
	final static public int SUBTYPE_INT_LC_CONTAINER_LEVEL= 0x07;
	final static public int SUBTYPE_INT_LC_START_MENU		= 0x08;
	final static public int SUBTYPE_INT_VERSION			= 0x09;
	final static public int SUBTYPE_INT_ICON_ORDER		= 0x0A;
	final static public int SUBTYPE_INT_ASSOCIATION_FLAGS = 0x0B;

	public int value = 0;   // generic value


	/**
	 *  GenericIntEntry
	 *
	 */
	public GenericIntEntry()
	{
		// Type 1010 must match the copy constructor's check.
		m_iType    = 1010;
		m_iSubType = 0;
		m_iSize    = 0;
	}


	/**
	 * GenericIntEntry
	 *
	 */
	public GenericIntEntry( Entry e ) throws IOException
	{
		super( e );

        // Make sure it is the type we expect it to be.
		if( e.m_iType != 1010 )
			throw new IOException("INVALID CMF TYPE");

	}


	/**
	 * toString
	 *
	 * Invoked when a GenericIntEntry object is converted to its
	 * String representation.
	 *
	 * Process the parent class information first, then it will
	 * process the private data.
	 *
	 */
	public String toString()
	{
		String str;

		str  = super.toString();
		str += ";";
		str += value;

		return str;
	}


	/**
	 * Write
	 *
	 * This is the method that will do the actual binary marshalling
	 * to the stream which represents the GenericIntEntry class.
	 *
	 * Calculate the number of bytes that will be written out
	 * on the stream representing this object.
	 *
	 */
	public void Write( DataOutputStream dos ) throws IOException
	{
		// This is the total calculated binary size to write into the CM file
		int totalSize = CalcHeaderSize() +
					  4;

		// Set the size and write the header
		m_iSize = totalSize;
		super.Write( dos );    // base class handles the processing of the header

		// A single four-byte int follows the header, matching the 4 added to the size. Read takes
		// it back as the whole body, so the two must change together.
		Writenuint32( dos, value );
	}


	/**
	 * Read
	 *
	 * Reads the value of this entry; the header is not read here.
	 *
	 */
	public void Read( DataInputStream dis ) throws IOException
	{
	    value = Readnuint32( dis );
	}

}
