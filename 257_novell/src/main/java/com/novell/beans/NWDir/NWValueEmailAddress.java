/*
 * Wraps an e-mail address, made of a numeric type and an address string, in the NdsEMailAddress
 * held by this bean. The value comes from a type and address pair, an existing NdsEMailAddress, or
 * a single "type;address" string. Each setter replaces the held object and then passes it to the
 * superclass setValue. While nothing is held, the getters fall back to 0 or an empty string.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsEMailAddress;

/**
 * Java Bean for the data type NDS data type of Email Address.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsEMailAddress}
 * as the underlying Java Class.
 */

public class NWValueEmailAddress extends NWValue
{
	//data members
	private NdsEMailAddress value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueEmailAddress ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueEmailAddress ( NWDir aDirBean, int type, String address )
{
	super ( aDirBean );

	// On null the constructor returns before initialize, so objTypeStr is not set here and no
	// value is held.
	if ( address == null )
	{
		NWDir.showErrorMsg ( "address is null in NWValueEmailAddress." );
		return;
	}
	initialize ();
	setValue ( type, address );
}


public NWValueEmailAddress( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueEmailAddress." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueEmailAddress ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsEMailAddress";
}


public Object clone ()
{
	NWValueEmailAddress val = new NWValueEmailAddress ( dirBean );
	// When the source holds nothing, neither branch of setValue(Object) matches and the copy stays
	// empty; otherwise the copy refers to the same NdsEMailAddress instance.
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueEmailAddress ) && ( value != null ) &&
		( value.equals ( ( ( NWValueEmailAddress )val ).getValue() ) ) )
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
	// A fixed 4 plus the address length, e.g. "a@b" gives 7; an empty bean gives 4.
	return 4 + getAddress().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public long getType ()
{
	if ( value != null )
		return value.getType();
	return 0L;
}


public String getAddress ()
{
	if ( value != null )
		return value.getAddress();
	return "";
}


protected void setValue ( int type, String address )
{
	if ( address == null )
	{
		NWDir.showErrorMsg ( "address is null in setValue." );
		return;
	}
	value = new NdsEMailAddress( type, address );
	super.setValue ( value );		//general update stuff
}


protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsEMailAddress )
{
	value = ( NdsEMailAddress ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String sValue = (( String )aValue);
	String typeStr = "0";
	String addressStr = "";
	// Only a ';' after position 0 splits the text: "2;a@b" gives type 2 and address "a@b", while
	// "7" gives type 7 and an empty address. A non-numeric type part makes new Integer throw
	// NumberFormatException out of this method, and the earlier value stays in place.
	int idx = sValue.indexOf( ";" );
	if ( idx > 0 )
	{
		typeStr = sValue.substring( 0, idx );
		addressStr = sValue.substring( idx + 1, sValue.length() );
	}
	else
	{
		typeStr = sValue;
	}
	value = new NdsEMailAddress( new Integer( typeStr ).intValue(), addressStr );
	super.setValue ( value );
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
