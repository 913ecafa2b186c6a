package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * GenericStringEntry.java
 *
 * Basic string entry defintion class.
 */
public class GenericStringEntry extends Entry
{

	// Constants for use as SubType
	final static public int SUBTYPE_STR_NAME				= 0x01;
	/**
	 * These codes are used as the sub-type. SUBTYPE_STR_DESC (0x03) and SUBTYPE_STR_DESCRIPTION
	 * (0x05) are distinct codes, and a test for one does not match the other.
	 */
	final static public int SUBTYPE_STR_CAPTION			= 0x02;
	final static public int SUBTYPE_STR_DESC				= 0x03;
	final static public int SUBTYPE_STR_PATH				= 0x04;
	final static public int SUBTYPE_STR_DESCRIPTION 		= 0x05;
	final static public int SUBTYPE_STR_DRIVEMAPPINGS 	= 0x06;
	final static public int SUBTYPE_STR_ICON 			= 0x07;
	final static public int SUBTYPE_STR_PARAM 			= 0x08;
	final static public int SUBTYPE_STR_PRINTERPORTS 	= 0x09;
	final static public int SUBTYPE_STR_SHUTDOWNSCRIPT 	= 0x0A;
	final static public int SUBTYPE_STR_STARTUPSCRIPT 	= 0x0B;
	final static public int SUBTYPE_STR_WORKINGDIRECTORY 	= 0x0C;
	final static public int SUBTYPE_STR_ERROR_LOG_PATH 	= 0x0D;
	final static public int SUBTYPE_STR_VERSION_STRING	= 0x0E;
	final static public int SUBTYPE_STR_MONITOR_MODULE	= 0x0F;
	final static public int SUBTYPE_STR_ADMIN_NOTES 		= 0x10;
	final static public int SUBTYPE_STR_LC_EMAIL_ATTR	= 0x11;
	final static public int SUBTYPE_STR_LC_DESKTOP_NAME	= 0x12;
	final static public int SUBTYPE_STR_ASSOCIATION 		= 0x13;
	final static public int SUBTYPE_STR_FAULT_TOLERANCE 	= 0x14;
	final static public int SUBTYPE_STR_DATA_ICON 		= 0x15;
	final static public int SUBTYPE_STR_DATA_SCHEDULE 	= 0x16;
	final static public int SUBTYPE_STR_DATA_DESKTOP_ICON	= 0x17;
	final static public int SUBTYPE_STR_DATA_SPLASHSCREEN	= 0x18;
	final static public int SUBTYPE_STR_DATA_CUSTOM_FOLDER= 0x19;
	final static public int SUBTYPE_STR_DATA_TERMINATION  = 0x1A;

	/**
	 * Defaults to the empty string. A null value makes Write throw NullPointerException.
	 */
	public String value = "";


	/**
	 *  Method: GenericStringEntry
	 *
	 *  Default constructor
	 */
	public GenericStringEntry()
	{
		// Type 1009 must match the copy constructor's check. Sub-type 0 matches none of the
		// SUBTYPE_STR codes, which start at 1.
		m_iType    = 1009;
		m_iSubType = 0;
		m_iSize    = 0;
	}


	/**
     *  Method: GenericStringEntry
     *
	 * Copy Constructor
	 */
	public GenericStringEntry( Entry e ) throws IOException
	{
		super( e );
    
      // Make sure it is the type we expect it to be.
		if( e.m_iType != 1009 )
 			throw new IOException("INVALID CMF TYPE");
	}


	/**
     * toString
     *
     * @returns the string representation of this object.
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
     * to the stream which represents the GenericStringEntry class.
     * 
     * Calculate the number of bytes that will be written out
     * on the stream representing this object.
     * 
     * parm - DataOutputStream
     */
	 public void Write( DataOutputStream dos ) throws IOException
	 {
		 // Encoded once with the platform default charset and used for both the size and the
		 // write, so multi-byte characters are counted by their bytes.
		 byte bValue[] = value.getBytes();

      // This is the total calculated binary size to write into the CM file
		 int totalSize = CalcHeaderSize() +
				 	 ( 4 + bValue.length );

      // Set the size and write the header
         m_iSize = totalSize;
         super.Write( dos );    // base class handles the processing of the header

         // The 4 in the size is this string's length prefix; e.g. "abc" gives header + 7.
         WriteOctetString( dos, bValue );
	 }


	/**
     * Read
     *
     * Reads the value of this entry; the header is not read here.
     *
     * parm: DataInputStream
	 */
	 public void Read( DataInputStream dis ) throws IOException
	 {
		 value = ReadOctetString( dis );
	 }
}
