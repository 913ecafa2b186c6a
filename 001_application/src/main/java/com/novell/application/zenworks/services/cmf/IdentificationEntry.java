package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * IdentificationEntry.java
 *
 * A simple class to hold the identification information about an
 * entire change package, the package name, the package version, etc.
 *
 */
public class IdentificationEntry extends Entry
{
	final static public int SUBTYPE_IDENTIFICATION = 1;

	// Identification flags
	final static public int FLAG_DEFAULT              =  0;
	final static public int FLAG_PACKAGE_IS_COMPILED  =  1;
	final static public int FLAG_PACKAGE_IS_ROLLBACK  =  2;
	final static public int FLAG_ROLLBACK_DISABLED    =  4;
	/**
	 * The top bit as an int, which is Integer.MIN_VALUE. Flags combine by OR; e.g.
	 * FLAG_PACKAGE_IS_COMPILED | FLAG_ROLLBACK_DISABLED is 5.
	 */
	final static public int FLAG_PACKAGE_IS_NOVELL    = 0x80000000;

	// data members
	public int    m_Flags;	 	// flags defined above
	public String m_Name;		// package name
	public String m_Description;	// package description
	public String m_GUID; 		// package GUID
	public String m_VersionStamp;		// version stamp


	/**
	 * toString
	 *
	 * Returns the value of the package name.
	 *
     * @return - String
	 *
	 */
	public String toString()
	{
		// Only the name is returned, without the base-class string.
		return m_Name;
	}


	/**
	 * toPrintStream
	 *
	 * Prints the member data to an print stream.
	 *
	 * @parm PrintStream
	 *
     * @return void
	 *
	 */
	public void toPrintStream( PrintStream out )
	{
		super.toPrintStream( out );
		out.println( "Name = " + m_Name );
		out.println( "Description = " + m_Description );
		out.println( "GUID = " + m_GUID );
		out.println( "Version Stamp = " + m_VersionStamp);
		// Hex keeps the top flag readable: 0x80000001 prints as 80000001 rather than a negative
		// decimal.
		out.println( "Flags = " + Integer.toHexString( m_Flags ));
	}

	
	/**
	 * Read
	 *
	 * Reads the member data from the datastream of the Identification Entry.
	 * The header is not read here.
	 *
	 * @parm DataInputStream
	 *
     * @return void
	 * @throws  IOException
	 *
	 */
	public void Read( DataInputStream dis ) throws IOException
	{
		// Order must match Write: flags, then name, description, GUID and version stamp.
		m_Flags			= Readnuint32( dis );
		m_Name			= ReadOctetString( dis );
		m_Description	= ReadOctetString( dis );
		m_GUID			= ReadOctetString( dis );
		m_VersionStamp			= ReadOctetString( dis );
	}

	
	/**
	 * Write
	 *
	 * This method does the actual marshalling of the member data and sizes.
	 *
	 * It calculates the entry size, writes the header and then
	 * the data members to the stream.
	 *
	 * @parm DataOutputStream
	 *
     * @return void
	 * @throws  IOException
	 *
	 */
	public void Write( DataOutputStream dos ) throws IOException
	{
		// Each string is encoded once with the platform default charset and reused for size and
		// write. Any null string throws NullPointerException here.
		byte [] bName		= m_Name.getBytes();
		byte [] bDescription = m_Description.getBytes();		
		byte [] bGUID		= m_GUID.getBytes();
	    byte [] bVersionStamp	= m_VersionStamp.getBytes();
				
	   // "totalSize" is the total calculated binary size
		int totalSize = CalcHeaderSize()
					+ ( 8 + bName.length
			    	+ 4 + bDescription.length
			    	+ 4 + bGUID.length
					+ 4 + bVersionStamp.length );

		// Set the size and write the header
		m_iSize = totalSize;
		// 8 is the flags int plus the name's prefix, and each later 4 is a prefix. A 3-byte name,
		// empty description, 36-byte GUID and 1-byte stamp give header + 60.
		super.Write( dos ); // write header

        // now write the flags and the four strings
		Writenuint32( dos, m_Flags );
		WriteOctetString( dos, bName );	// wrt string name
		WriteOctetString( dos, bDescription ); // wrt string desc
		WriteOctetString( dos, bGUID );	 // wrt string guid
		WriteOctetString( dos, bVersionStamp ); // version stamp
	}


	/**
	 *  isValid
	 * 
	 * 	Test to see if the Identification Entry is valid.
	 * 
	 * 	This will only check that the name is not an empty string.
	 * 
	 *  @return boolean
	 *
	 */
	public boolean isValid( )
	{
		// A null name throws NullPointerException. Description, GUID and stamp may be empty.
		if( m_Name.equals( "" ))
			return false;

		return true;
	}


	/**
	 *  IdentificationEntry
	 *
	 */
	public IdentificationEntry()
	{
		this( 0, "", "", "", "" );
	}


	/**
	 * IdentificationEntry
	 * 
	 * Given an object of type Entry, it will copy it
	 * 
	 * @parm Entry (object to copy)
	 */
	public IdentificationEntry( Entry e ) throws IOException
	{
		super( e );

		if( e.m_iType != 1029 )
			throw new IOException("INVALID CMF TYPE");
	}


	/**
	 * IdentificationEntry
	 *
	 * @parm int (flags)
	 * @parm String (Package Name)
	 * @parm String (Package Description)
	 * @parm String (GUID)
	 * @parm String (Version Stamp)
	 */
	public IdentificationEntry( int flags, String name, String description, String guid, String versionStamp )
	{
		// Type 1029 must match the copy constructor's check. m_iSize is not set here; Write
		// computes it before use.
		m_iType		= 1029;
		m_iSubType	= SUBTYPE_IDENTIFICATION;

		m_Name		 	= name;
		m_Description 	= description;
		m_GUID 			= guid;

		m_Flags			= flags;
		m_VersionStamp 	= versionStamp;
	}

}
