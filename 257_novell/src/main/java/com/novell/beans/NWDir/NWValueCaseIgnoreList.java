package com.novell.beans.NWDir;

import com.novell.service.nds.NdsCaseIgnoreList;

/**
 * Java Bean for the data type NDS data type of Case Insensitive List.  This NW* object is used
 * primarily by NWAttribute and NWEntry objects.
 * 
 * This Java Bean object uses {@link com.novell.service.nds.NdsCaseIgnoreList}
 * as the underlying Java Class.
 */

public class NWValueCaseIgnoreList extends NWValue
{

	//data members
	private NdsCaseIgnoreList value;


//*****************************************************************************
//Constructors
//*****************************************************************************
public NWValueCaseIgnoreList ( NWDir aDirBean )
{
	super ( aDirBean );
	initialize ();
}


/**
 * The array goes to the String[] overload, which drops construction errors.
 */
public NWValueCaseIgnoreList ( NWDir aDirBean, String[] valueArr )
{
	super ( aDirBean );
	initialize ();
	setValue ( valueArr );
}


public NWValueCaseIgnoreList( NWDir aDirBean, String strVal )
{
	super ( aDirBean );

	// A null string is reported and the constructor returns before the type string is set.
	if ( strVal == null )  	{
		NWDir.showErrorMsg ( "strVal is null in NWValueCaseIgnoreList." );
		return;
		}
	initialize ();
	setValue ( strVal );
}


public NWValueCaseIgnoreList ( NWDir aDirBean, Object aValue )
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
	objTypeStr = "NdsCaseIgnoreList";
}


/**
 * The clone takes the same list object. An unset list leaves the copy unset.
 */
public Object clone ()
{
	NWValueCaseIgnoreList val = new NWValueCaseIgnoreList ( dirBean );
	val.setValue ( value );
	return ( Object )val;
}


public boolean equals ( NWValue val )
{
	if ( ( val instanceof NWValueCaseIgnoreList ) && ( value != null ) &&
		( value.equals ( ( ( NWValueCaseIgnoreList )val ).getValue() ) ) )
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
 * The size is the sum of the element lengths, with separators not counted. For example, ["ab",
 * "cde"] gives 5, and an unset list gives 0.
 */
int getStorageSize()
{
	int theSize = 0;
	String[] theList = getCaseIgnoreList();
	if ( theList != null )
	{
		for ( int i=0; i < theList.length; i++ )
			theSize += theList[i].length();
		return theSize;
	}
	else return theSize;
}


//*****************************************************************
//Methods specific to this object
//*****************************************************************
public String[] getCaseIgnoreList ()
{
	if ( value != null )
		return value.getCaseIgnoreList ();
	return null;
}


protected void setValue ( String[] sArr )
{
	try
	{
		value = new NdsCaseIgnoreList ( sArr );
		super.setValue ( value );		//general update stuff
	}
	catch( Exception e ){}
}


/**
 * Besides a list object, this accepts the bracketed text form "[a, b]". Parse errors here are not
 * caught, unlike in the array overload.
 */
protected void setValue ( Object aValue )
{
if ( aValue instanceof NdsCaseIgnoreList )
{
	value = ( NdsCaseIgnoreList ) aValue;
	super.setValue ( value );			//general update stuff
}
else if ( aValue instanceof String )
{
	String sValue = (( String )aValue);
	String sFind = ", ";
	int totalStrings = 0;
	int lastIdx = 0;
	int currIdx;
	// The first pass counts ", " separators. There is always one more item than there are
	// separators.
	while ( (lastIdx = sValue.indexOf(sFind, lastIdx)) >= 0 ) // find number of strings in value
	{
		++totalStrings;
		lastIdx += sFind.length();
	}
	++totalStrings;
	
	String sArr[] = new String[totalStrings]; // user created strings
	int i = 0;
	// For "[a, b]", the first item is "a" from index 1 to 2, and the next item starts at index 4,
	// after the separator.
	currIdx = 1; // ignore first element of bracket
	lastIdx = 0; // reset lastIdx
	while ( (lastIdx = sValue.indexOf(sFind, lastIdx)) >= 0 ) // build strArray
	{
		sArr[i++] = sValue.substring( currIdx, lastIdx );
		lastIdx += sFind.length();
		currIdx = lastIdx;
	}
	// The last item runs to the character before the closing bracket, so for "[a, b]" it is "b"
	// from 4 to 5.
	sArr[i] = sValue.substring( currIdx, sValue.length()-1 );

	value = new NdsCaseIgnoreList ( sArr );
	super.setValue ( value );		//general update stuff
}
}


protected Object getValue ()
{
	return (Object)value;
}

}
