package com.novell.beans.NWDir;

import com.novell.service.nds.NdsClassName;

/**
 * Java Bean for the data type NDS data type of Class Name.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsClassName}
 * as the underlying Java Class.
 */

public class NWValueClassName extends NWValue
{
	//data members
	private NdsClassName value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueClassName ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueClassName ( NWDir aDirBean, String aValue )
{
	super ( aDirBean );

	// A null string is reported, and the object is left with no type string and no value.
	if ( aValue == null )  	{
		NWDir.showErrorMsg ( "aValue is null in NWValueClassName." );
		return;
		}
	initialize ();
	setValue ( aValue );
}


public NWValueClassName ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsClassName";
}


public Object clone ()
{
	// The copy holds the same value object. An unset value stays unset in the copy.
	NWValueClassName val = new NWValueClassName ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueClassName ) && ( value != null ) &&
		( value.equals ( ( ( NWValueClassName )val ).getValue() ) ) )
		return true;
	else
		return false;
}


public String toString ()
{
	if ( value != null )
		return value.getClassName();
	return "";
}


int getStorageSize()
{
	// The size is the length of the class name, or 0 when unset.
	return toString ().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
protected void setValue ( Object aValue )
{
// Only NdsClassName and String are accepted. Any other input leaves the value unchanged.
if ( aValue instanceof NdsClassName )
{
	value = ( NdsClassName ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	try
	{
		// If construction throws, the error is dropped and the previous value is kept.
		value = new NdsClassName ( s );
		super.setValue ( value );		//general update stuff
	}
	catch( Exception e ){}
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
