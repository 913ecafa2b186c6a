/*
 * XML-RPC exception thrown by getCascadingBaseTime. XmlRpcException holds the error code, and this
 * class adds an optional root exception and a toString that puts the code first.
 */
package com.novell.zenworks.common.inventory.cbtservice.common;

import org.apache.xmlrpc.XmlRpcException;

public class CBTTransferException extends XmlRpcException 
{
	protected Exception rootException;

	public CBTTransferException( int errorCode, String errorMessage ) 
	{
		this( errorCode, errorMessage, null );
	} // end CBTTransferException(int, String)
    
	public CBTTransferException( int errorCode, String errorMessage, Exception rootException ) 
	{
		super( errorCode, errorMessage );
		this.rootException = rootException;
	} // end CBTTransferException(int, String, Exception)

	public int getErrorCode() 
	{
		// Reads the code that the XmlRpcException constructor stored.
		return super.code;
	} // end getErrorCode()

	public Exception getRootException() 
	{
		return rootException;
	} // end getRootException()
    
	public String toString() 
	{
		StringBuffer message = new StringBuffer();
		// Uses the same "code: text (root)." layout as CBTServiceException.toString, so log lines
		// from the two exceptions read alike.
		message.append( super.code ).append( ": " ).append( super.toString() );
		if( rootException != null ) 
		{
			message.append( " (" ).append( rootException.toString() ).append( ")." );
		} // end if()
		return message.toString();
    
	} // end toString()
    
} // end class CBTTransferException
