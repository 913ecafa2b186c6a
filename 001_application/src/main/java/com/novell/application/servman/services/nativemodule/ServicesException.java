/*
 * Checked exception for the native service calls that carries an error number; getMessage reports
 * only that number and drops the text that was passed in.
 */
package com.novell.application.servman.services.nativemodule;

public class ServicesException
	extends Exception {
	public ServicesException( String ExceptionMsg )
	{
		super( ExceptionMsg );
		// The message must be a decimal integer: "12" gives errno 12, while any other text makes
		// this constructor throw NumberFormatException.
		m_errno = Integer.parseInt( ExceptionMsg );
	}

	public ServicesException( String ExceptionMsg, int ErrorNumber )
	{
		super( ExceptionMsg );
		m_errno = ErrorNumber;
	}

	public int getErrorNum( )
	{
		return m_errno;
	}
	public String getMessage( )
	{
		return new String( "Service Exception : " + m_errno );
	}
	private int m_errno;
}
