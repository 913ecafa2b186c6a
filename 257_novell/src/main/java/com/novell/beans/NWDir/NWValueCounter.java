package com.novell.beans.NWDir;

import com.novell.service.nds.NdsCounter;

/**
 * Java Bean for the data type NDS data type of Counter.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsCounter}
 * as the underlying Java Class.
 */

public class NWValueCounter extends NWValue
{
	//data members
	private NdsCounter value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueCounter ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


public NWValueCounter ( NWDir aDirBean, int aValue )
{
	super ( aDirBean );
	initialize ();
	setValue ( aValue );
}


public NWValueCounter ( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	// A null string is reported, and the constructor returns before the type string is set.
	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueCounter." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueCounter ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsCounter";
}


public Object clone ()
{
	NWValueCounter val = new NWValueCounter ( dirBean );
	val.setValue( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueCounter ) && ( value != null ) &&
		( value.equals ( ( ( NWValueCounter )val ).getValue() ) ) )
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


/**
 * The size is fixed at 4 whatever the value.
 */
int getStorageSize()
{
	return  4;
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public long getCounter ()
{
	// Returns 0 when no value is set.
	if ( value != null )
		return value.getCounter ();
	return 0L;
}


protected void setValue ( int aValue )
{
	value = new NdsCounter ( aValue );
	super.setValue ( value );		//general update stuff
}


/**
 * clone passes an NdsCounter, which resolves here rather than to the int overload.
 */
protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsCounter )
{
	value = ( NdsCounter ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String s = ( ( String )aValue );
	// Non-numeric text, or text outside int range, throws NumberFormatException out of this
	// method. The string types drop their errors instead.
	value = new NdsCounter( new Integer( s ) );
	super.setValue ( value );
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
