package com.novell.beans.NWDir;

import com.novell.service.nds.NdsCaseExactString;

/**
 * Java Bean for the NDS data type of Case Exact String (CES).  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsCaseExactString}
 * as the underlying Java Class.
 */

public class NWValueCaseExactString extends NWValue
{
	//data members
	private NdsCaseExactString value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueCaseExactString ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


/**
 * A null string is reported and the constructor returns early, so neither the type string nor a
 * value is set.
 */
public NWValueCaseExactString ( NWDir aDirBean, String aValue )
{
	super ( aDirBean );

	if ( aValue == null )  	{
		NWDir.showErrorMsg ( "aValue is null in NWValueCaseExactString." );
		return;
		}
	initialize ();
	setValue ( aValue );
}


public NWValueCaseExactString ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsCaseExactString";
}


/**
 * The copy holds the same underlying value object. An unset value leaves the copy unset, because
 * setValue ignores null.
 */
public Object clone ()
{
	NWValueCaseExactString val = new NWValueCaseExactString ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueCaseExactString ) &&
		( value != null ) &&
		( value.equals ( ( ( NWValueCaseExactString )val ).getValue() ) ) )
		return true;
	else
		return false;
}


public String toString ()
{
	if ( value != null )
		return value.getCaseExactString();
	return "";
}


/**
 * The size is the character count of the string, or 0 when no value is set.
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
// Only NdsCaseExactString and String are accepted. Anything else, including null, leaves the
// current value as it was.
if ( aValue instanceof NdsCaseExactString )
{
	value = ( NdsCaseExactString ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	// If construction throws, the exception is dropped, the previous value stays and the base
	// class gets no update.
	try
	{
		value = new NdsCaseExactString ( s );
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
