/*
 * Checked exception for service setup and runtime failures. It carries an integer code from
 * CBTErrorConstants and, optionally, the exception that caused it.
 */
package com.novell.zenworks.common.inventory.cbtservice.common;

public class CBTServiceException extends Exception 
{

	protected int errorCode;
	/**
	 * Stored in this class's own field, not handed to Exception as its cause.
	 */
	protected Exception rootException;
	
	public CBTServiceException( int errorCode, String errorMessage ) 
	{
		this( errorCode, errorMessage, null );
	} // end CBTServiceException(int, String)
    
	public CBTServiceException( int errorCode, String errorMessage, Exception rootException ) 
	{
		super( errorMessage );
		this.errorCode = errorCode;
		this.rootException = rootException;
	} // end CBTServiceException(int, String, Exception)

	public int getErrorCode() 
	{
	  	return errorCode;
	} // end getErrorCode

	public Exception getRootException() 
	   {
	  	return rootException;
	} // end getRootException
	    
	/**
	 * Produces the form "code: class: message", plus " (root)." when there is a root exception.
	 * For example: "2431: …CBTServiceException: Address in use (java.net.BindException: Address in
	 * use)."
	 */
	public String toString() 
	{
	  	StringBuffer message = new StringBuffer();
	  	message.append( errorCode ).append( ": " ).append( super.toString() );
	  	if( rootException != null ) 
	  	{
	  		message.append( " (" ).append( rootException.toString() ).append( ")." );
	  	} // end if()
	  	return message.toString();
    
	} // end toString()
	
} // end class CBTServiceException
