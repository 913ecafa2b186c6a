package com.novell.beans.NWDir;

import com.novell.service.nds.NdsDistinguishedName;

/**
 * Java Bean for the data type NDS data type of Distinguished Name.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsDistinguishedName}
 * as the underlying Java Class.
 */

public class NWValueDistinguishedName extends NWValue
{
	//data members
	private NdsDistinguishedName value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueDistinguishedName ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueDistinguishedName ( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	// A null string is reported and the constructor returns early, so no type string or value is
	// set.
	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueDistinguishedName." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueDistinguishedName ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsDistinguishedName";
}


public Object clone ()
{
	// The copy holds the same value object, and stays unset if this one is unset.
	NWValueDistinguishedName val = new NWValueDistinguishedName ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueDistinguishedName ) && ( value != null ) &&
		( value.equals ( ( ( NWValueDistinguishedName )val ).getValue() ) ) )
		return true;
	else
		return false;
}


public String toString ()
{
	if ( value != null )
		return value.getDistinguishedName();
	return "";
}


int getStorageSize()
{
	// The size is the length of the name text, or 0 when unset.
	return toString ().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
protected void setValue ( Object aValue )
{
// Only NdsDistinguishedName and String are accepted. Null and other types leave the value
// unchanged.
if ( aValue instanceof NdsDistinguishedName )
{
	value = ( NdsDistinguishedName ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	try
	{
		// A construction error is reported, and the value from before the call stays in place.
		value = new NdsDistinguishedName( s );
		super.setValue ( value );
	}
	catch( Exception e )
	{
		NWDir.showErrorMsg ( "Invalid distinguished name in NWValueDistinguishedName: " + e );
	}
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
