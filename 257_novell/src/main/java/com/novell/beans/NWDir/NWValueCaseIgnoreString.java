package com.novell.beans.NWDir;

import com.novell.service.nds.NdsCaseIgnoreString;

/**
 * Java Bean for the NDS data type of Case Ignore String (CIS).  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsCaseIgnoreString}
 * as the underlying Java Class.
 */

public class NWValueCaseIgnoreString extends NWValue
{
	//data members
	NdsCaseIgnoreString value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueCaseIgnoreString ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueCaseIgnoreString ( NWDir aDirBean, String aValue )
{
	super ( aDirBean );

	// A null string is reported and the constructor returns early, leaving the type string and the
	// value unset.
	if ( aValue == null )  	{
		NWDir.showErrorMsg ( "aValue is null in NWValueCaseIgnoreString." );
		return;
		}
	initialize ();
	setValue ( aValue );
}


public NWValueCaseIgnoreString ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsCaseIgnoreString";
}


/**
 * The copy holds the same value object. If no value is set, the copy stays empty, since null
 * matches neither branch.
 */
public Object clone ()
{
	NWValueCaseIgnoreString val = new NWValueCaseIgnoreString ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueCaseIgnoreString ) && ( value != null ) &&
		( value.equals ( ( ( NWValueCaseIgnoreString )val ).getValue() ) ) )
		return true;
	else
		return false;
}


public String toString ()
{
	if ( value != null )
		return value.getCaseIgnoreString();
	return "";
}


/**
 * The size is the character count of the string, or 0 when unset.
 */
int getStorageSize()
{
	return toString ().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
protected void setValue ( Object aValue )
{
// Only NdsCaseIgnoreString and String change the value. Other types and null are ignored.
if ( aValue instanceof NdsCaseIgnoreString )
{
	value = ( NdsCaseIgnoreString ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	try
	{
		// A failed construction is dropped without notice, and the old value remains.
		value = new NdsCaseIgnoreString ( s );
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
