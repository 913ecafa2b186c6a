/*
 * Asks a native library whether a product is licensed and turns a failure code into an exception
 * message. IsLicensed returns true only when the native call yields zero; every other code throws,
 * with a fixed prefix naming product, platform, build and version followed by a reason picked by
 * the code.
 */
package com.novell.application.zenworks.services.license;

public class License
{
	private static final long LS_SUCCESS = 0;
	private static final long LS_INSUFFICENT_UNITS = 0xC0001002L;
	private static final long NLS_LICENSE_EXPIRED = 0x8000100CL;
	private static final long NLS_CHALLENGE_FAILED = 0xC0004015L;
	private static final long NLS_NOT_LOADED = 0x63L;

	static
	{
		// Loads the native library when the class initializes; LSRequest cannot be called until
		// this succeeds.
		System.loadLibrary( "jservman" );		
	}
 
	private static native long LSRequest( String str0, String str1, String str2, String str3 );

	/**
	 *  Method to check to see if a product is licensed through NLS
	 *
	 *  @param  product  Name of the product to request from NLS
	 *
	 */
	public static boolean IsLicensed( String product, String version, String platform, String build) throws Exception
	{
		long  lResult;

		// Passes all four strings through to the native request unchanged.
		lResult = LSRequest( product, version, platform, build);

		if ( lResult == LS_SUCCESS )
		{
			return true;
		} else {
			// The prefix text comes from LicenseRes, which throws AdminError if the key is
			// missing.
			String sMessage = LicenseRes.getString( "LICENSE_FAILED" ) + product + "   " + "Novell" + "+" + platform + "+" + build;

			// A null version adds only the newline, so the message still ends its first line.
			if ( version != null )
			{
				sMessage += version + "\n";
			} else {
				sMessage += "\n";
			}
			
			// Known codes map to fixed reasons; for example, a result equal to
			// LS_INSUFFICENT_UNITS appends the INSUFFICIENT_UNITS text.
			if ( lResult == LS_INSUFFICENT_UNITS )
			{
				throw new Exception( sMessage + LicenseRes.getString( "INSUFFICIENT_UNITS" ) );
			} else if ( lResult == NLS_NOT_LOADED ) { 
				throw new Exception( sMessage + LicenseRes.getString( "NOT_LOADED" ) );
			} else if ( lResult == NLS_LICENSE_EXPIRED ) { 
				throw new Exception( sMessage + "License expired" );
			} else if ( lResult == NLS_CHALLENGE_FAILED ) { 
				throw new Exception( sMessage + "The License challenge failed.\nDelete the license from NDS & install a new license." );
			} else {
				// An unmatched code is appended in decimal, for example 5 gives the RETURNED_ERROR
				// text followed by 5.
				throw new Exception( sMessage + LicenseRes.getString( "RETURNED_ERROR" ) + lResult );
			}
		}
	} 
}
