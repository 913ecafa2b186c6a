package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * InventoryEntry.java
 *
 * Basic false/true entry definition class.
 */
public class InventoryEntry extends Entry
{
	/**
	 * Stored as a full four-byte int; nothing here limits it to 0 or 1.
	 */
	public int inventoryOn = 0;  // inventory on/off flag


/**
  *
  */
	public InventoryEntry()
	{
		// Type 1035 must match the copy constructor's check.
		m_iType    = 1035;
		m_iSubType = 0;
		m_iSize    = 0;
	}


/**
  * Copy Constructor
  *
  */
	public InventoryEntry( Entry e ) throws IOException
	{
		super( e );

      // Make sure it is the type we expect it to be.
		if( e.m_iType != 1035 )
 			throw new IOException("INVALID CMF TYPE");
	}


/**
  * toString
  *
  * Invoked when a Inventory object is converted to its
  * String representation.  
  *
  * Process the parent class information first, then it will
  * process the private data.
  *
  */
	public String toString()
	{
		String str;

		// The trailing ';' makes this text end with a separator, unlike GenericIntEntry.
		str  = super.toString();
		str += ";";
		str += inventoryOn;
		str += ";";

		return str;
	}


/**
  * Write
  *
  * This is the method that will do the actual binary marshalling 
  * to the stream which represents the Inventory class.
  *
  * Calculate the number of bytes that will be written out
  * on the stream representing this object.
  * 
  */
	public void Write( DataOutputStream dos ) throws IOException
	{
		// This is the total calculated binary size to write into the CM file
		int totalSize = CalcHeaderSize() +
					  4 ;

		// Set the size and write the header
		m_iSize = totalSize;
      super.Write( dos );    // base class handles the processing of the header

      // Four bytes, matching the 4 added to the size.
      Writenuint32( dos, inventoryOn );   // wrt int set inventory
	}


/**
  * Read
  *
  * Reads the value of this entry; the header is not read here.
  *
  */
	public void Read( DataInputStream dis ) throws IOException
	{
		inventoryOn = Readnuint32( dis );	// inventory on/off	
	}
}
