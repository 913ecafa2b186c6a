/*
 * Moves a set of server settings between a response file and the install storage object.
 * getStrings reads each key from the section named by IDName, falls back to keys in other sections
 * and then to values found on the running system, and pushes each result with an exists flag into
 * parent. setStrings writes back only the values whose exists flag is set. The proxy user name and
 * password are stored as hex text: each is joined with the GUID constant, then each byte is XORed
 * with a cycling key table. On read, decrypt and then stripGUID reverse these steps in that order.
 */
package com.novell.application.install;

import com.novell.application.install.util.ResponseFile;

/**
 * Holds no state beyond the three references given to the constructor, and getStrings and
 * setStrings work directly on them.
 */
public class doResponseFile
{

	/**
	 * Storage object that receives values in getStrings and supplies them, with their exists
	 * flags, in setStrings.
	 */
	iStorage		parent	= null;

	/**
	 * Response file read and written by section and key; sections are either IDName or the fixed
	 * section names used as fallbacks.
	 */
	ResponseFile	rf		= null;

	/**
	 * Section name for this component's own keys in the response file.
	 */
	String			IDName	= null;



	static String	GUID	= "A8A5EEC1A3E6433681FD217678ADD8CA";
																				// hard coded default value for password encryption
																				// in a response file

	static int		buffer_length	= 300;

	// XOR keys applied in turn to each byte
	static int [] rotation = { 128, 135, 142, 149, 156, 163, 170, 177, 185, 193, 201, 210, 220, 230, 240 };



	/*
	 * constructor
	 */
	doResponseFile( iStorage parentParameter, ResponseFile rfParameter, String IDNameParameter )
	{
		parent = parentParameter;

		rf = rfParameter;

		IDName = IDNameParameter;
	}



	/*
	 * Get the parameters from the response file
	 */
	public boolean getStrings()
	{
		String theString = null;

		// The system lookup runs once up front so its primary domain, context and admin
		// credentials are ready for the fallbacks below.
		resolveDNSName theResolveDNSName = new resolveDNSName( parent );
		theResolveDNSName.getDNSNameFromSystem();

		/*
		 *  Get GUI values
		 */
		// get Proxy Setting value
		theString = rf.getString( IDName, "PrimaryDomain" );

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			// Each fallback runs only while the value is still null or empty, so the first
			// non-empty source wins, in this order: own key, host name, IP address, then the
			// system lookup.
			theString = rf.getString( "Novell:PortRes:1.0.0", "Apache.hostname" );
		}

		// try to read a value from other file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = rf.getString( "Novell:PortRes:1.0.0", "Apache.ipaddress" );
		}

		// try to read a value from new environment
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = theResolveDNSName.getPrimaryDomain();
		}

		// One value sets both the primary domain and the iFolder IP, so a missing domain also
		// marks the IP as absent.
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setPrimaryDomainExists( false );
			parent.setPrimaryDomain( "" );

			parent.setiFolderIPExists( false );
			parent.setiFolderIP( "" );
		}
		else
		{
			parent.setPrimaryDomainExists( true );
			parent.setPrimaryDomain( theString );

			parent.setiFolderIPExists( true );
			parent.setiFolderIP( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "iFolderPortNumber" );

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			// Port sources in order: own key, then the iFolder section, then the plain port entry,
			// then the secure port entry.
			theString = rf.getString( "Novell:iFolder:2.1.0", "ifPort" );
		}

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = rf.getString( "Novell:PortRes:1.0.0", "iFolder.port" );
		}

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = rf.getString( "Novell:PortRes:1.0.0", "iFolder.port.secure" );
		}

		// fall back to the default port
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = "80";
		}

		// With the default of 80 already applied, the port always ends up marked as existing.
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setiFolderPortExists( false );
			parent.setiFolderPortText( "" );
		}
		else
		{
			parent.setiFolderPortExists( true );
			parent.setiFolderPortText( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "PrimaryContext" );

		// try to read a value from new environment
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			// The context has only the system lookup as its fallback.
			theString = theResolveDNSName.getPrimaryContext();
		}

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setPrimaryContextExists( false );
			parent.setPrimaryContext( "" );
		}
		else
		{
			parent.setPrimaryContextExists( true );
			parent.setPrimaryContext( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "SecondaryDomain" );

		// Secondary and tertiary domains and contexts have no fallback; an absent key just clears
		// the value and its flag.
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setSecondaryDomainExists( false );
			parent.setSecondaryDomain( "" );
		}
		else
		{
			parent.setSecondaryDomainExists( true );
			parent.setSecondaryDomain( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "SecondaryContext" );

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setSecondaryContextExists( false );
			parent.setSecondaryContext( "" );
		}
		else
		{
			parent.setSecondaryContextExists( true );
			parent.setSecondaryContext( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "TertiaryDomain" );

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setTertiaryDomainExists( false );
			parent.setTertiaryDomain( "" );
		}
		else
		{
			parent.setTertiaryDomainExists( true );
			parent.setTertiaryDomain( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "TertiaryContext" );

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setTertiaryContextExists( false );
			parent.setTertiaryContext( "" );
		}
		else
		{
			parent.setTertiaryContextExists( true );
			parent.setTertiaryContext( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "arg1" );

		// try to read a value from new environment
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			// The system user name is taken as plain text; only a value read from the file goes
			// through decrypt.
			theString = theResolveDNSName.getAdminUserName();
		}
		else
			// decrypt user name
		{
			// Decrypt restores the user name plus GUID, and stripGUID keeps the part before the
			// GUID; if the GUID is not found the result is empty and the user name is marked as
			// not existing.
			theString = decrypt( theString );
			theString = stripGUID( theString );
		}

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setProxyUsernameExists( false );
			parent.setProxyUsername( "" );
		}
		else
		{
			parent.setProxyUsernameExists( true );
			parent.setProxyUsername( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "arg2" );

		// try to read a value from new environment
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = theResolveDNSName.getAdminPassword();
		}
		else
		// decrypt password
		{
			// The password was stored as GUID plus password, so stripGUID drops the leading GUID
			// and keeps the rest.
			theString = decrypt( theString );
			theString = stripGUID( theString );
		}

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setProxyPasswordExists( false );
			parent.setProxyPassword( "" );
		}
		else
		{
			parent.setProxyPasswordExists( true );
			parent.setProxyPassword( theString );

		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "ProxyHostname" );

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			// The proxy host name uses the same fallback chain as the primary domain.
			theString = rf.getString( "Novell:PortRes:1.0.0", "Apache.hostname" );
		}

		// try to read a value from other file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = rf.getString( "Novell:PortRes:1.0.0", "Apache.ipaddress" );
		}

		// try to read a value from new environment
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = theResolveDNSName.getPrimaryDomain();
		}

		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setProxyHostnameExists( false );
			parent.setProxyHostname( "" );
		}
		else
		{
			parent.setProxyHostnameExists( true );
			parent.setProxyHostname( theString );
		}



		// get Proxy Setting value
		theString = rf.getString( IDName, "ProxyHostport" );

		// try to read a value from another file
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = rf.getString( "Novell:PortRes:1.0.0", "Apache.port.secure" );
		}

		// fall back to the default secure port
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			theString = "443";
		}

		// With 443 as the last default, the host port is always marked as existing.
		if ( (theString == null) || (theString.equalsIgnoreCase( "" )) )
		{
			parent.setProxyHostportExists( false );
			parent.setProxyHostport( "" );
		}
		else
		{
			parent.setProxyHostportExists( true );
			parent.setProxyHostport( theString );
		}
		
		return true;
	}



	/*
	 * Set the parameters to the response file
	 */
	public boolean setStrings()
	{
		/*
		 *  Setup values
		 */
		if (parent.existsPrimaryDomainText() == true)
		{
			// Only values whose exists flag is set are written; for the others this method leaves
			// the file's entries as they are.
			rf.putString( IDName, "PrimaryDomain", parent.getPrimaryDomain() );
		}

		if (parent.existsPrimaryContextText() == true)
		{
			rf.putString( IDName, "PrimaryContext", parent.getPrimaryContext() );
		}

		if (parent.existsSecondaryDomainText() == true)
		{
			rf.putString( IDName, "SecondaryDomain", parent.getSecondaryDomain() );
		}

		if (parent.existsSecondaryContextText() == true)
		{
			rf.putString( IDName, "SecondaryContext", parent.getSecondaryContext() );
		}

		if (parent.existsTertiaryDomainText() == true)
		{
			rf.putString( IDName, "TertiaryDomain", parent.getTertiaryDomain() );
		}

		if (parent.existsTertiaryContextText() == true)
		{
			rf.putString( IDName, "TertiaryContext", parent.getTertiaryContext() );
		}

		if (parent.existsProxyUsernameText() == true)
		{
			// The GUID goes after the user name and before the password, and stripGUID relies on
			// that position to recover each one.
			String theString = encrypt( parent.getProxyUsername() + GUID );
			rf.putString( IDName, "arg1", theString );
		}

		if (parent.existsProxyPasswordText() == true)
		{
			String theString = encrypt( GUID + parent.getProxyPassword() );
			rf.putString( IDName, "arg2", theString );
		}

		if (parent.existsProxyHostnameText() == true)
		{
			rf.putString( IDName, "ProxyHostname", parent.getProxyHostname() );
		}

		if (parent.existsProxyHostportText() == true)
		{
			rf.putString( IDName, "ProxyHostport", parent.getProxyHostport() );
		}

		if (parent.existsiFolderIPText() == true)
		{
			// Written under iFolderIPAddress, while getStrings fills the iFolder IP from the
			// primary domain chain instead.
			rf.putString( IDName, "iFolderIPAddress", parent.getiFolderIP() );
		}

		if (parent.existsiFolderPortText() == true)
		{
			rf.putString( IDName, "iFolderPortNumber", parent.getiFolderPortText() );
		}

		// Always returns true; the results of putString are not checked.
		return true;
	}



	/*
	 * private - Obfuscate password
	 */
	private String encrypt( String encryptThis )
	{
		int i = 0;
		int j = 0;

		byte [] byteMe = null;
		byteMe = new byte[buffer_length];
		String encStr = null;

		encStr = " ";

		int rotationIndex = 0;

		int intKey = 0;

		int theColor = 0;

		for ( i = 0; i < buffer_length; i++ )
			byteMe[i] = 0; // null basefield

		// The bytes come from the platform default charset, and the loop below stops at the first
		// zero byte.
		byteMe = encryptThis.getBytes();

		int k = byteMe.length;
		i = 0;
		j = 0;
		rotationIndex = 0;

		while ( i < k )
		{
			if (byteMe[i] != 0)
			{
				if (rotationIndex == rotation.length)
					rotationIndex = 0;

				intKey = rotation[rotationIndex];

				// After key 240, the last table entry, the index resets so the next byte uses 128
				// again; the 15 keys repeat in this order.
				if (rotation[rotationIndex] == 240)
				{
					rotationIndex = 0;
				}

				// Example: 'A' is 65, and with key 128, 65 XOR 128 = 193; 193 + 0x100 is 0x1c1,
				// which gives "c1" after the first digit is dropped, so every byte becomes exactly
				// two lowercase hex digits.
				theColor = (byteMe[i] & 0xFF) ^ intKey;

				encStr = encStr + Integer.toHexString( theColor + 0x100 ).substring( 1 );

				// Trim removes the single space the string started with, so an empty input returns
				// an empty string.
				encStr = encStr.trim();

				j = j + 2;

				rotationIndex = rotationIndex + 1;

				i++;
			}
			else
				// end here
			{
				// A zero byte ends the loop early, and no byte after it is encoded.
				i = k;
			}
		}

		return encStr.trim();
	}



	/**
	 * Reverses encrypt. It reads the text two hex digits at a time, XORs each value with the same
	 * key sequence, and collects the bytes in a zero-filled buffer. The input length must be even,
	 * or the second substring throws. It must also be at most twice buffer_length, or the buffer
	 * index runs past the end.
	 */
	private String decrypt( String decryptThis )
	{
		int i = 0;
		int j = 0;

		String oneDigit = null;
		String twoDigit = null;

		String encStr = "";

		byte [] byteMe = null;
		String temp = null;

		int k = 0;
		int theTemp = 0x80;
		int a = 0;

		int rotationIndex = 0;

		int intKey = 0;

		temp = decryptThis;
		k = temp.length();

		byteMe = new byte[buffer_length];

		for ( i = 0; i < buffer_length; i++ )
			byteMe[i] = 0; // null basefield

		i = 0;
		j = 0;
		a = 0;
		rotationIndex = 0;

		while ( i < k )
		{
			if (rotationIndex == rotation.length)
				rotationIndex = 0;

			intKey = rotation[rotationIndex];

			if (rotation[rotationIndex] == 240)
			{
				rotationIndex = 0;

			}

			oneDigit = temp.substring( i, i + 1 );
			twoDigit = temp.substring( i + 1, i + 2 );

			// Example: "c1" gives 192 + 1 = 193, and 193 XOR 128 = 65, which is the byte 'A'
			// again.
			a = convertHexTens( oneDigit ) + convertHexOnes( twoDigit );
			
			byteMe[j] = (byte)(new Integer(a).intValue() ^ intKey);

			j++;

			i = i + 2;

			rotationIndex = rotationIndex + 1;

		}

		// delcare the memory block to be a new string
		encStr = new String( byteMe );
		k = encStr.length();
		// The unused tail of the buffer is zero, and trim removes those zero characters along with
		// any leading or trailing spaces of the value itself.
		encStr = encStr.trim();

		k = encStr.length();

		// return the new memory block
		return encStr;
	}



	/**
	 * Maps one hex digit, in either case, to 0 through 15; any other text returns 0.
	 */
	private int convertHexOnes( String convertThis )
	{
		int a = 0;

		if (convertThis.equalsIgnoreCase( "0" ))
		{
			a = 0;
		}

		if (convertThis.equalsIgnoreCase( "1" ))
		{
			a = 1;
		}

		if (convertThis.equalsIgnoreCase( "2" ))
		{
			a = 2;
		}

		if (convertThis.equalsIgnoreCase( "3" ))
		{
			a = 3;
		}

		if (convertThis.equalsIgnoreCase( "4" ))
		{
			a = 4;
		}

		if (convertThis.equalsIgnoreCase( "5" ))
		{
			a = 5;
		}

		if (convertThis.equalsIgnoreCase( "6" ))
		{
			a = 6;
		}

		if (convertThis.equalsIgnoreCase( "7" ))
		{
			a = 7;
		}

		if (convertThis.equalsIgnoreCase( "8" ))
		{
			a = 8;
		}

		if (convertThis.equalsIgnoreCase( "9" ))
		{
			a = 9;
		}

		if (convertThis.equalsIgnoreCase( "a" ))
		{
			a = 10;
		}

		if (convertThis.equalsIgnoreCase( "b" ))
		{
			a = 11;
		}

		if (convertThis.equalsIgnoreCase( "c" ))
		{
			a = 12;
		}

		if (convertThis.equalsIgnoreCase( "d" ))
		{
			a = 13;
		}

		if (convertThis.equalsIgnoreCase( "e" ))
		{
			a = 14;
		}

		if (convertThis.equalsIgnoreCase( "f" ))
		{
			a = 15;
		}

		return a;
	}



	/**
	 * Maps one hex digit to its value times 16, so "c" gives 192; unrecognised text returns 0.
	 */
	private int convertHexTens( String convertThis )
	{
		int a = 0;

		if (convertThis.equalsIgnoreCase( "0" ))
		{
			a = 0;
		}

		if (convertThis.equalsIgnoreCase( "1" ))
		{
			a = 16;
		}

		if (convertThis.equalsIgnoreCase( "2" ))
		{
			a = 32;
		}

		if (convertThis.equalsIgnoreCase( "3" ))
		{
			a = 48;
		}

		if (convertThis.equalsIgnoreCase( "4" ))
		{
			a = 64;
		}

		if (convertThis.equalsIgnoreCase( "5" ))
		{
			a = 80;
		}

		if (convertThis.equalsIgnoreCase( "6" ))
		{
			a = 96;
		}

		if (convertThis.equalsIgnoreCase( "7" ))
		{
			a = 112;
		}

		if (convertThis.equalsIgnoreCase( "8" ))
		{
			a = 128;
		}

		if (convertThis.equalsIgnoreCase( "9" ))
		{
			a = 144;
		}

		if (convertThis.equalsIgnoreCase( "a" ))
		{
			a = 160;
		}

		if (convertThis.equalsIgnoreCase( "b" ))
		{
			a = 176;
		}

		if (convertThis.equalsIgnoreCase( "c" ))
		{
			a = 192;
		}

		if (convertThis.equalsIgnoreCase( "d" ))
		{
			a = 208;
		}

		if (convertThis.equalsIgnoreCase( "e" ))
		{
			a = 224;
		}

		if (convertThis.equalsIgnoreCase( "f" ))
		{
			a = 240;
		}

		return a;
	}



	/**
	 * Looks for the GUID. At position 0 it returns what follows (the password form), at a later
	 * position it returns what comes before it (the user name form), and when the GUID is not
	 * found it returns an empty string.
	 */
	private String stripGUID( String stripThis )
	{
		String result = "";
		String garbage = "";
		int index = 0;

		index = stripThis.indexOf( GUID );

		if (index == 0)
		{
			result = stripThis.substring( GUID.length(), stripThis.length() );
		}
		else if (index > 0)
		{
			result = stripThis.substring( 0, index );
		}

		return result;
	}
}
