package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ModifyTextFileEntry.java
 *
 * Basic string replacement entry definition class.
 */
public class ModifyTextFileEntry extends Entry
{
	/**
	 * Sub-type codes. Only SUBTYPE_SEARCH makes isValid require a find string.
	 */
	public final static int SUBTYPE_SEARCH = 1;
	public final static int SUBTYPE_PREPEND = 2;
	public final static int SUBTYPE_APPEND = 3;

	// the following are flags for the field m_iFlags
	public final static int FLAG_CASE_SENSITIVE  = 0x01; 	// default is case-insenstitive
	/**
	 * Flags are bits and may be combined; e.g. FLAG_CASE_SENSITIVE | FLAG_ALL_OCCURRENCES is 0x05.
	 */
	public final static int FLAG_CREATE_FILE     = 0x02; 	// create file if missing
	public final static int FLAG_ALL_OCCURRENCES = 0x04; 	// repeat the process for all occurrences

	// the following are valid values for the field m_iSearchType
	public final static int SEARCH_MATCH_SUBSTRING  =  1;
	/**
	 * Search types are single values, not bits: OR-ing two, as in 1 | 2 = 3, yields another code.
	 */
	public final static int SEARCH_MATCH_WORD		 =  2;
	public final static int SEARCH_MATCH_START_LINE =  3;
	public final static int SEARCH_MATCH_END_LINE   =  4;
	public final static int SEARCH_MATCH_LINE       =  5;

	// the following are valid values for the field m_iActionType
	public final static int ACTION_REPLACE_STRING          = 1;
	/**
	 * Action types are single values as well. The 0 set by the short constructors is none of them.
	 */
	public final static int ACTION_REPLACE_WORD            = 2;
	public final static int ACTION_REPLACE_LINE            = 3;
	public final static int ACTION_APPEND_LINE             = 4;
	public final static int ACTION_PREPEND_LINE            = 5;
	public final static int ACTION_ADD_WORD_BEFORE			= 6;
	public final static int ACTION_ADD_WORD_AFTER          = 7;
	public final static int ACTION_ADD_LINE_BEFORE         = 8;
	public final static int ACTION_ADD_LINE_AFTER          = 9;
	public final static int ACTION_DELETE_STRING           = 10;
	public final static int ACTION_DELETE_WORD             = 11;
	public final static int ACTION_DELETE_LINE             = 12;
	public final static int ACTION_DELETE_ALL_LINES_AFTER  = 13;
	public final static int ACTION_DELETE_ALL_LINES_BEFORE = 14;
	public final static int ACTION_PREPEND_NO_MATCH        = 15;	 // if no match found in a search and replace, prepend the new string
	public final static int ACTION_APPEND_NO_MATCH         = 16;	 // if no match found in a search and replace, append the new string

	public int m_iFlags;
	public int m_iSearchType;
	public int m_iActionType;
	public String m_szChangeName;  // name of this change
	public String m_szFileName;
	public String m_szFindString;
	public String m_szNewString;

	/**
	 *  ModifyTextFileEntry
	 *
     * Default constructor: a search entry with an empty file name
     * and an empty new string.
	 */
	public ModifyTextFileEntry()
	{
    	// Sub-type 1 is SUBTYPE_SEARCH. With an empty change name and find string, this entry
    	// stays invalid until both are filled.
    	this( 1, "" , "" );
	}


/**
  * ModifyTextFileEntry
  *
  * Creates a change record of the given sub-type for the given file.
  * Flags, search type and action type are cleared; change name and
  * find string are empty.
  *
  * 	@param1 (subType) - int
  * 	@param2 (fileName) - String
  * 	@param3 (newString) - String
  *
  */
public ModifyTextFileEntry( int subType, String fileName, String newString )
{
		m_iType    = 1011;
		m_iSubType   = subType;
		m_iSize      = 0;

		m_iFlags	    = 0;
		m_iSearchType = 0;
		m_iActionType = 0;

		m_szChangeName 	 = "";
		m_szFileName	 = fileName;
		m_szFindString     = "";
		m_szNewString      = newString;
	}


/**
  * ModifyTextFileEntry
  *
  * This constructor creates a change record for string replacement.
  * - ChangeName, which is a description or user friendly name for the change
  * - FileName, which indicates where the change will occur
  * - FindString (optional), locates where the replacement will occur
  * - NewString, string to replace the found text or empty string
  *
  *  @param1 (flags) - int
  *  @param2 (searchType) - int
  *  @param3 (actionType) - int
  *  @param4 (changeName) - String
  *  @param5 (fileName) - String
  *  @param6 (findString) - String
  *  @param7 (newString) - String
  *
  */
public ModifyTextFileEntry( int flags,
		 						 int searchType,
	                           int actionType,
								   String changeName,
								   String fileName,
								   String findString,
								   String newString )
	{
		m_iType          = 1011;
		// Sub-type 0 is none of the SUBTYPE codes, so isValid does not require a find string for
		// entries built here.
		m_iSubType       = 0;
		m_iSize          = 0;

		m_iFlags 	 	 = flags;
		m_iSearchType = searchType;
		m_iActionType = actionType;

		m_szChangeName 	 = changeName;
		m_szFileName	 = fileName;
		m_szFindString   = findString;
		m_szNewString    = newString;
	}


/**
  * ModifyTextFileEntry
  *
  * Copy Constructor
  */	
public ModifyTextFileEntry( Entry e ) throws IOException
	{
		// Only the type is checked. This constructor assigns none of the fields declared here.
		super( e );

      // Make sure it is the type we expect it to be.
		if( e.m_iType != 1011 )
 			 throw new IOException("INVALID CMF TYPE");
	}


/**
  * isValid
  *
  * Tests that the change name and file name are not empty strings,
  * and that a search entry has a find string.
  *
  */
	public boolean isValid()
	{
    // Change name and file name must be non-empty for every sub-type. A null in either throws
    // NullPointerException, as does a null find string on a search entry.
    if ( !m_szChangeName.equals("") && !m_szFileName.equals("") )
    {
    	if ( (m_iSubType == SUBTYPE_SEARCH) && ( m_szFindString.equals("")) )
    		return false;

  		return true;
    }

		return false;
	}


/**
  * toString
  *
  * Invoked when a Change Record Entry object is converted to its
  * String representation; returns the change name.
  *
  */
	public String toString()
	{
		// Returns the change name only, without the base-class string.
		return m_szChangeName;
	}


/**
  * Write
  *
  * This is the method that will do the actual binary marshalling
  * to the stream which represents the ModifyTextFileEntry class.
  *
  * Calculate the number of bytes that will be written out
  * on the stream representing this object.
  *
  */
	public void Write( DataOutputStream dos ) throws IOException
	{
		// convert each string into byte streams
		byte[] bChangeName = m_szChangeName.getBytes();
		byte[] bFileName   = m_szFileName.getBytes();
		byte[] bFindString = m_szFindString.getBytes();
		byte[] bNewString  = m_szNewString.getBytes();


      // This is the total calculated binary size to write into the CM file
		int encodedSize = CalcHeaderSize() +
						 ( 16 + bChangeName.length +
						 4 + bFileName.length +
						 4 + bFindString.length +
						 4 + bNewString.length );

        // 16 is three four-byte ints plus the change name's prefix, and each other 4 is a prefix.
        // "Fix", "a.ini", "x=1" and "x=2" give header + 42.
        m_iSize = encodedSize;
		super.Write( dos );

		Writenuint32( dos, m_iFlags );
		Writenuint32( dos, m_iSearchType );
		Writenuint32( dos, m_iActionType );

		WriteOctetString( dos, bChangeName );
		WriteOctetString( dos, bFileName );
		WriteOctetString( dos, bFindString );
		WriteOctetString( dos, bNewString );
	}


/**
  * Read
  *
  */
	public void Read( DataInputStream dis ) throws IOException
	{
		// Reads the body only, in Write's order of three ints then four strings. Changing either
		// side alone misaligns every later field.
		m_iFlags        = Readnuint32( dis );
		m_iSearchType   = Readnuint32( dis );
		m_iActionType   = Readnuint32( dis );
		m_szChangeName  = ReadOctetString( dis );
		m_szFileName    = ReadOctetString( dis );
		m_szFindString  = ReadOctetString( dis );
		m_szNewString   = ReadOctetString( dis );
	}
}
