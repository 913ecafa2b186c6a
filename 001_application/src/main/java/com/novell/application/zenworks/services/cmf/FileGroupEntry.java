package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * FileGroupEntry
 *
 * This is more or less the directory to the managed files.
 * (i.e. it's the package content)
 *
 */
public class FileGroupEntry extends Entry
{
	/// -- constants for Change Record Flags
	public final static int FLAG_FILE_LOCK_ERROR			= 0x01;
	/**
	 * Flags are single bits and may be combined; e.g. FLAG_FILE_LOCK_RETRY |
	 * FLAG_FILE_CONTINUE_ON_ERROR is 0x0A. Setting the retry bit makes isValid require
	 * m_RetryCount of at least 1.
	 */
	public final static int FLAG_FILE_LOCK_RETRY			= 0x02;
	public final static int FLAG_FILE_LOCK_KILL_CONN		= 0x04;
	public final static int FLAG_FILE_CONTINUE_ON_ERROR 	= 0x08;

	// member variables
	public int    m_Flags; // flags defined above
	public String m_Name; // group name
	public String m_TargetPath;	// Target directory
	public int    m_RetryCount;	// retry count


	/**
	 * toString
	 *
	 * Returns the base class string followed by the data members,
	 * separated by ';'.
	 *
	 * @return String
	 *
	 */
	public String toString()
	{
		String value;

		// The text order (name, path, flags, retry) differs from the binary order in Read and
		// Write, which put flags and retry first. Flags print in decimal.
		value  = super.toString();
		value += ";";
		value += m_Name;
		value += ";";
		value += m_TargetPath;
		value += ";";
		value += m_Flags;
		value += ";";
		value += m_RetryCount;

		return value;
	}


	/**
	 * toPrintStream
	 *
	 * Prints the data members (Name/Value pairs) of this class
	 * after those of the Entry base class.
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
		out.println( "Target Path = " + m_TargetPath );
		out.println( "Flags = " + m_Flags );
		out.println( "Retry = " + m_RetryCount );
	}

	
	/**
	 * Read
	 *
	 * data marshalling - read
	 *
	 * Reads the entry body; the header is not read here.
	 *
	 * @parm DataInputStream
	 *
	 * @return void
	 * @throws  IOException
	 *
	 */
	public void Read( DataInputStream dis ) throws IOException
	{
		// Fields must be read in exactly the order Write emits them: flags, retry count, name,
		// target path.
		m_Flags 		 = Readnuint32( dis );
		m_RetryCount = Readnuint32( dis );
		m_Name		  = ReadOctetString( dis );
		m_TargetPath = ReadOctetString( dis );
	}

	
	/**
	 * Write
	 *
	 * data marshalling - write
	 *
	 * Calculates the entry size, writes the header and then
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
		// Each string is encoded once with the platform default charset and used for both the size
		// and the write, so the size counts bytes, not characters.
		byte [] bName = m_Name.getBytes();
		byte [] bTargetPath = m_TargetPath.getBytes();
	// This is the total calculated binary size to write into the CM file
		int totalSize = CalcHeaderSize() +
	    	      ( 12 + bName.length + 4 + bTargetPath.length );

		// Set the size and write the header
		m_iSize = totalSize;
		// 12 covers the two four-byte ints plus the name's length prefix, and 4 is the path's
		// prefix. A 4-byte name and a 10-byte path give header + 30.
		super.Write( dos );

        // Write the fields in the same order that they were read in.
		Writenuint32( dos, m_Flags );
		Writenuint32( dos, m_RetryCount );
		WriteOctetString( dos, bName );
		WriteOctetString( dos, bTargetPath );
	}


	/**
	 *  isValid
	 *
	 *  Tests that the group name and the target path are not empty strings.
	 * 	If the lock retry flag is set, the retry count must be at least one.
	 * 
	 *  @return boolean
	 *
	 */
	public boolean isValid( )
	{
		// A null name or path throws NullPointerException here. The default constructor's empty
		// strings make a fresh entry invalid.
		if( m_Name.equals( "" ))
			return false;

		if (m_TargetPath.equals(""))
			return false;		

		// if in retry (repeat attempt file open/write) make sure count > 0
		if( (m_Flags & FLAG_FILE_LOCK_RETRY ) != 0 )
		{
			if( m_RetryCount < 1 )
				return false;  		  		
		}

		return true;
	}


	/**
	 *  FileGroupEntry
	 *
	 *  ctor - default
	 *
	 */
	public FileGroupEntry()
	{
		this( "", "", 0, 0 );
	}


	/**
	 * FileGroupEntry
	 *
     * Given an object of type Entry, it will copy it.
     * The entry must be a file group entry.
	 *
	 * @parm Entry (object to copy)
	 *
	 * @throws IOException
	 *
	 */
	public FileGroupEntry( Entry e ) throws IOException
	{
		super( e );

		// Only the type is checked. This constructor assigns none of the fields declared here;
		// Read is what fills them.
		if( e.m_iType != 1005 )
			throw new IOException("INVALID CMF TYPE");
	}


	/**
	 * FileGroupEntry
	 *
	 * @parm String (group name)
	 * @parm String (target path)
	 * @parm int (flags)
	 * @parm int (retry count)
	 *
	 */
	public FileGroupEntry( String name, String targetPath, int flags, int retryCnt )
	{
		// Type 1005 must match the check in the copy constructor.
		m_iType    = 1005;
		m_iSubType = 0;
		m_iSize    = 0;

		m_Flags      = flags;
		m_Name       = name;
		m_TargetPath = targetPath;
		m_RetryCount = retryCnt;
	}

}
