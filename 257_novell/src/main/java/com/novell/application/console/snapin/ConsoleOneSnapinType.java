package com.novell.application.console.snapin;

import com.novell.application.console.shell.Resources;

import java.io.Serializable;

/**
	<P>Type-safe constants class for specifying the ConsoleOne snapin type.</P>
*/

public class ConsoleOneSnapinType implements Serializable
{
	/**
		Constructor for ConsoleOneSnapinType
	*/
	ConsoleOneSnapinType( int type )
	{
		// Package-private, so only this package can create the constants.
		integer = new Integer( type );
	}

	/**
		<P>Returns a string representation of this constant.</P>
		
		@return	String
	*/
	public String toString()
	{
		String s = null;
		// Codes 1 to 15 map to resource keys. Any other code, including 0, gives the
		// "SnapinUnknown" text. The result is localized, so it does not serve as an identifier.
		switch( integer.intValue())
		{
			case 1:
				s = Resources.getString( "SnapinPage" );
				break;
			case 2:
				s = Resources.getString( "SnapinView" );
				break;
			case 3:
				s = Resources.getString( "SnapinMenu" );
				break;
			case 4:
				s = Resources.getString( "SnapinToolbarItem" );
				break;
			case 5:
				s = Resources.getString( "SnapinStatusbarItem" );
				break;
			case 6:
				s = Resources.getString( "SnapinService" );
				break;
			case 7:
				s = Resources.getString( "SnapinNamespace" );
				break;
			case 8:
				s = Resources.getString( "SnapinExtendChildren" );
				break;
			case 9:
				s = Resources.getString( "SnapinDisplayName" );
				break;
			case 10:
				s = Resources.getString( "SnapinDisplayIcon" );
				break;
			case 11:
				s = Resources.getString( "SnapinPopupMenu" );
				break;
			case 12:
				s = Resources.getString( "SnapinPersistence" );
				break;
			case 13:
				s = Resources.getString( "SnapinDynamic" );
				break;
			case 14:
				s = Resources.getString( "SnapinMapObjectEntry" );
				break;
			case 15:
				s = Resources.getString( "SnapinResultModifier" );
				break;
			default:
				s = Resources.getString( "SnapinUnknown" );
				break;						
		}
		return s;
	}

	/**
		<P>Converts this snapin type to a hash code.
		
		@return Hash code for this snapin type.
	*/
	public int hashCode()
	{
		// Consistent with equals: both depend only on the integer code.
		return integer.hashCode();
	}

	/**
		<P>Determines if the specified object is a snapin type
		equal to this one.</P>
		
		@param obj	Any object.
		@return	True, if the specified object is an equal snapin type, otherwise false.
	*/
	public boolean equals( Object obj )
	{
		if ( obj instanceof ConsoleOneSnapinType )
		{
			// Equality is by code, not identity. Deserialized copies are new objects, so compare
			// with equals rather than ==.
			return this.integer.equals( ((ConsoleOneSnapinType)obj).integer );
		}
		else
		{
			return false;
		}	
	}
	
	private  Integer integer;
}
