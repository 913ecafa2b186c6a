/*
 * Wraps a hold, made of an object name and an amount, in the NdsHold held by this bean. Values
 * come from a name and amount pair, an existing NdsHold, or one "name;amount" string. Each setter
 * replaces the held object and passes it to the superclass setValue. While nothing is held,
 * getObjectName and getAmount return "" and 0, which keeps getStorageSize working on an empty
 * bean.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsHold;

/**
 * Java Bean for the data type Hold.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsHold}
 * as the underlying Java Class.
 */

public class NWValueHold extends NWValue
{
	//data members
	private NdsHold value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueHold ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueHold ( NWDir aDirBean, String objName, long amount )
{
	super ( aDirBean );

	// A null name returns before initialize, so objTypeStr is not set and nothing is held.
	if ( objName == null )
	{
		NWDir.showErrorMsg ( "objName is null in NWValueHold." );
		return;
	}
	initialize ();
	setValue ( objName, amount );
}


public NWValueHold( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueHold." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueHold ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsHold";
}


public Object clone ()
{
	NWValueHold val = new NWValueHold ( dirBean );
	// An empty source leaves the copy empty, since a null value matches neither branch of
	// setValue(Object).
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueHold ) && ( value != null ) &&
		( value.equals ( ( ( NWValueHold )val ).getValue() ) ) )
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
	// A fixed 4 plus the name length, e.g. "Obj" gives 7.
	return  4 + getObjectName().length();
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public String getObjectName ()
{
	if ( value != null )
		return value.getObjectName ();
	return "";
}


public long getAmount ()
{
	if ( value != null )
		return value.getAmount ();
	return 0L;
}


protected void setValue ( String objName, long amount )
{
	if ( objName == null )
	{
		NWDir.showErrorMsg ( "objName is null in setValue." );
		return;
	}
	value = new NdsHold( objName, amount );
	super.setValue ( value );		//general update stuff
}


protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsHold )
{
	value = ( NdsHold ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String sValue = (( String )aValue);
	String objNameStr = "";
	String amountStr = "0";
	// Only a ';' after position 0 splits the text: "Obj;25" gives name "Obj" and amount 25, and
	// "Obj" alone gives amount 0.
	int idx = sValue.indexOf( ";" );
	if ( idx > 0 )
	{
		objNameStr = sValue.substring( 0, idx );
		amountStr = sValue.substring( idx+1, sValue.length() );
	}
	else
	{
		objNameStr = sValue;
	}

	// The amount is parsed as an int, so text that is not a number or is outside the int range
	// throws NumberFormatException out of this method, even though getAmount returns a long.
	value = new NdsHold( objNameStr, new Integer( amountStr ).intValue() );
	super.setValue ( value );
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
