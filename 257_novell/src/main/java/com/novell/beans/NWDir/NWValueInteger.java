/*
 * Wraps an integer in the NdsInteger held by this bean, set from an int, an existing NdsInteger or
 * a decimal string. Each setter passes the new object to the superclass setValue. The numeric
 * accessors delegate to the held NdsInteger and return zero of their own type while nothing is
 * held.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsInteger;

/**
 * Java Bean for the data type NDS data type of Integer.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsInteger}
 * as the underlying Java Class.
 */

public class NWValueInteger extends NWValue
{

	//data members
	private NdsInteger value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueInteger ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueInteger ( NWDir aDirBean, int aValue )
{
	super ( aDirBean );
	initialize ();
	setValue ( aValue );
}


public NWValueInteger ( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	// A null string returns before initialize, so objTypeStr is not set and nothing is held.
	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueInteger." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueInteger ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsInteger";
}


public Object clone ()
{
	NWValueInteger val = new NWValueInteger ( dirBean );
	// With nothing held, the null value matches neither branch of setValue(Object), so the copy
	// stays empty.
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueInteger ) && ( value != null ) &&
		( value.equals ( ( ( NWValueInteger )val ).getValue() ) ) )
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
	// Always 4, whatever the value and even when nothing is held.
	return  4;
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public int intValue ()
{
	// An empty bean gives 0 here, the same as a held value of 0, so these accessors cannot tell
	// the two cases apart.
	if ( value != null )
		return value.intValue ();
	return 0;
}


public long longValue ()
{
	if ( value != null )
		return value.longValue ();
	return 0L;
}


public float floatValue ()
{
	if ( value != null )
		return value.floatValue ();
	return 0.0f;
}


public double doubleValue ()
{
	if ( value != null )
		return value.doubleValue ();
	return 0.0;
}


public byte byteValue ()
{
	if ( value != null )
		return value.byteValue ();
	return 0;
}


public short shortValue ()
{
	if ( value != null )
		return value.shortValue ();
	return 0;
}


protected void setValue ( int aValue )
{
	value = new NdsInteger ( aValue );
	super.setValue ( value );		//general update stuff
}


protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsInteger )
{
	value = ( NdsInteger ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	// Parses decimal text, e.g. "42" gives 42. Non-numeric or out-of-int-range text throws
	// NumberFormatException, which is not caught here, and the previous value stays in place.
	value = new NdsInteger( new Integer( s ).intValue() );
	super.setValue ( value );
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
