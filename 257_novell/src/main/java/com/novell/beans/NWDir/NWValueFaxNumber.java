/*
 * Wraps a fax number, made of a telephone number, a bit count and a parameter byte array, in the
 * NdsFAXNumber held by this bean. Values come from the separate parts, an existing NdsFAXNumber,
 * or one "number;bitcount;params" string that setValue(Object) splits. Each setter swaps in a new
 * held object before handing it to the superclass setValue. While nothing is held, the getters
 * return empty defaults.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsFAXNumber;

/**
 * Java Bean for the data type NDS data type of FAX Number.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsFAXNumber}
 * as the underlying Java Class.
 */

public class NWValueFaxNumber extends NWValue
{
	//data members
	private NdsFAXNumber value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueFaxNumber ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueFaxNumber ( NWDir aDirBean, String telephoneNum, long bitCount, byte[] params )
{
	super ( aDirBean );

	// A null number returns before initialize, leaving objTypeStr unset and no value held.
	if ( telephoneNum == null )
	{
		NWDir.showErrorMsg ( "telephoneNum is null in NWValueFaxNumber." );
		return;
	}
	initialize ();
	setValue ( telephoneNum, bitCount, params );
}


public NWValueFaxNumber( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueFaxNumber." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueFaxNumber ( NWDir aDirBean, Object aValue )
{
	super ( aDirBean );
	initialize ();
	setValue ( aValue );
}


//*****************************************************************************
//Inherited Methods
//*****************************************************************************
public void initialize ()
{
	objTypeStr = "NdsFAXNumber";
}


public Object clone ()
{
	NWValueFaxNumber val = new NWValueFaxNumber ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueFaxNumber ) && ( value != null ) &&
		( value.equals ( ( ( NWValueFaxNumber )val ).getValue() ) ) )
		return true;
	else
		return false;
}


public String toString ()
{
	if ( value != null )
		return value.toString();
	return "";
}


int getStorageSize()
{
	// Bit count plus telephone number length, e.g. 8 and "555-1234" give 16; an empty bean gives
	// 0.
	return ( ( int )getBitCount() ) + getTelephoneNumber().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public String getTelephoneNumber ()
{
	if ( value != null )
		return value.getTelephoneNumber ();
	return "";
}


public byte[] getParameters ()
{
	if ( value != null )
		return value.getParameters ();
	return null;
}


public long getBitCount ()
{
	if ( value != null )
		return value.getBitCount ();
	return 0L;
}


protected void setValue ( String telephoneNum, long bitCount, byte[] params )
{
	if ( telephoneNum == null )
	{
		NWDir.showErrorMsg ( "telephoneNum is null in setValue." );
		return;
	}
	value = new NdsFAXNumber( telephoneNum, bitCount, params );
	super.setValue ( value );		//general update stuff
}


protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsFAXNumber )
{
	value = ( NdsFAXNumber ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String sValue = (( String )aValue);
	String teleNumStr = "";
	String bitCountStr = "0";
	// These are the defaults used when parts are missing: an empty number, a bit count of 0 and an
	// empty parameter array.
	byte[] paramArr = "".getBytes();
	int idx = sValue.indexOf( ";" );
	if ( idx > 0 )
	{
		teleNumStr = sValue.substring( 0, idx );
		// The search starts after the first ';', so any second separator is found past it.
		// "555;8;abc" gives bit count 8 and the bytes of "abc" in the platform default charset,
		// while "555;8" keeps the empty parameter array.
		int nextIdx = sValue.indexOf( ";", idx + 1 );
		if ( nextIdx > 0 )
		{
			bitCountStr = sValue.substring( idx+1, nextIdx );
			String paramStr = sValue.substring( nextIdx + 1, sValue.length() );
			if ( paramStr.length() > 0 )
				paramArr = paramStr.getBytes();
		}
		else
			bitCountStr = sValue.substring( idx+1, sValue.length() );
	}
	else
	{
		teleNumStr = sValue;
	}

	// The bit count text is parsed as an int, so a non-numeric or out-of-range part throws
	// NumberFormatException out of this method; "555" alone yields bit count 0.
	value = new NdsFAXNumber( teleNumStr, new Integer( bitCountStr ).intValue(), paramArr );
	super.setValue ( value );
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
