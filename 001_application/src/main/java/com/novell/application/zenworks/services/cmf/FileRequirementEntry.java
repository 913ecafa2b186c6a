package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.GregorianCalendar;

/**
 * FileRequirementEntry.java
 *
 * File Requirement class.
 *
 * This class represents a file requirement in a change management file.
 * A file can be required to exist, or checked by its version
 * (major, minor, revision) or by its date.
 */
public class FileRequirementEntry extends RequirementEntry
{

	// requirement modes
	public final static int MODE_EXIST = 1;
	public final static int MODE_VERSION = 2;
	public final static int MODE_DATE = 3;

	/**
	 * NONE (-1) marks an unused version part. The short constructors pass it for major, minor and
	 * revision.
	 */
	public final static int NONE = -1; // set value not used
	public int m_Mode;
	public int m_Constraint;
	public int m_VerMajor;
	public int m_VerMinor;
	public int m_VerRevision;
	public long m_Date;
	public String m_FileName;


	/**
	 * Method: toPrintStream
	 *
	 * Parameters:
	 *  out - This is the print stream to use to display the information.
	 *  
	 * Description:
	 * This method will dump the information to the print stream.
	 *
	 */
	public void toPrintStream( PrintStream out )
	{
		super.toPrintStream( out );
		out.println( "Mode = " + m_Mode );
		out.println( "Constraint = " + m_Constraint );
		out.println( "Major Version = " + m_VerMajor );
		out.println( "Minor Version = " + m_VerMinor );
		out.println( "Revision = " + m_VerRevision );
		out.println( "Date = " + m_Date );
		out.println( "File Name = " + m_FileName );
	}


	/**
	 * Method: Read
	 *
	 * Parameters:
	 *  dis - This is the data input stream.
	 *  
	 * Description:
	 * This method read the file requirement entry from the data input stream.
	 *
	 */
	public void Read( DataInputStream dis ) throws IOException
	{
		// The RequirementEntry part of the body comes first, then this class's fields, in the same
		// order Write emits them.
		super.Read( dis );
		m_Mode = Readnuint32( dis );
		m_Constraint = Readnuint32( dis );
		m_VerMajor = Readnuint32( dis );
		m_VerMinor = Readnuint32( dis );
		m_VerRevision = Readnuint32( dis );
		m_Date = Readnuint64( dis );

		m_FileName = ReadOctetString( dis );
	}


	/**
	 * Method: Write
	 *
	 *  Parameters:
	 *   dos - This is the output stream.
	 * 
	 * Description:
	 * This method write the file requirement entry to the output stream.
	 *
	 */
	public void Write( DataOutputStream dos ) throws IOException
	{
		// Encoded with the platform default charset. The size counts these bytes, not the
		// characters.
		byte [] bFileName = m_FileName.getBytes();

		// This is the total calculated binary size to write into the CM file:
		// five ints, one long and the length-prefixed file name
		int totalSize = CalcHeaderSize() +
		      ( 32 + bFileName.length );

		// Set the size and write the header
		m_iSize = totalSize;
		// 32 is five four-byte ints (20), plus the eight-byte date, plus the file name's four-byte
		// prefix. A 12-byte file name gives header + 44.
		super.Write( dos );

		// Write the fields in the same order that they were read in.
		Writenuint32( dos, m_Mode );
		Writenuint32( dos, m_Constraint );
		Writenuint32( dos, m_VerMajor );
		Writenuint32( dos, m_VerMinor );
		Writenuint32( dos, m_VerRevision );
		Writenuint64( dos, m_Date );
		WriteOctetString( dos, bFileName );
	}


	/**
	 * Method: setVersion
	 * 
	 * Parameters:
	 *  version - This is the text version string.
	 * 
	 * Description:
	 * This method will parse the version string into the major version number.
	 *
	 */
	public void setVersion( String version )
	{
		// Only the major part is set, and the whole string must be a decimal integer. "7" sets 7,
		// while "7.1" or null leaves m_VerMajor unchanged and prints a message.
		try
		{
			m_VerMajor = Integer.parseInt( version );
		}
		catch( NumberFormatException e )
		{
			System.err.println("Invalid version");
		}
	}

	/**
	 *  isValid
	 * 
	 *  Valid means the file name is set and the parent entry is valid.
	 */
	public boolean isValid()
	{
		// A null file name throws NullPointerException. The short constructors' empty file name
		// makes those entries invalid.
		if( m_FileName.equals( "" ))
			return false;

		// calls parent isValid method
		return super.isValid();
	}


	/**
	 * Constructor
	 * 
	 * Defaults to MODE_EXIST with constraint MODE_VERSION and no version set.
	 */
	public FileRequirementEntry()
	{
		this( "", "", MODE_EXIST, MODE_VERSION, NONE, NONE, NONE, 0 );
	}


	public FileRequirementEntry( Entry e ) throws IOException
	{
		super(e);
		// This checks the sub-type after the parent copy, not the type. 6 is also what the full
		// constructor passes to the parent.
		if( m_iSubType != 6 )
			throw new IOException("INVALID CMF TYPE");
	}


	public FileRequirementEntry( String name )
	{
		this( name, "", MODE_EXIST, MODE_VERSION, NONE, NONE, NONE, 0 );
	}

	/*****************************************************
	 Full constructor; a date of 0 means the current time.
   *****************************************************/
	public FileRequirementEntry( String name, String filename, int mode, int constraint, int major, int minor, int revision, long date )
	{
		super( 6, name );  //initialize parent
		m_FileName = filename;
		m_Mode = mode;
		m_Constraint = constraint;
		m_VerMajor = major;
		m_VerMinor = minor;
		m_VerRevision = revision;
		m_Date = date;
		
		// A date of 0 becomes the current time in milliseconds since the epoch, so 0 cannot be
		// kept through this constructor; Read can still load 0.
		if (m_Date==0)
		{
			GregorianCalendar cal = new GregorianCalendar();
			java.util.Date cur_date = cal.getTime();
			m_Date = cur_date.getTime();			
		}
	}
}
