/*
 * XML-RPC exception carrying a file service error code, optionally with the exception that caused
 * it.
 */
package com.novell.zenworks.common.inventory.ifs.common;

import org.apache.xmlrpc.XmlRpcException;

public class FileTransferException extends XmlRpcException
{
	private Exception	rootException;
	
	public FileTransferException(int errorCode, String errorMessage)
	{
		this(errorCode, errorMessage, null);
	}
	
	public FileTransferException(int errorCode, String errorMessage, Exception rootException)
	{
		super(errorCode, errorMessage);
		
		this.rootException = rootException;
	}
	
	public int getErrorCode()
	{
		// Returns the code field kept by XmlRpcException.
		return super.code;
	}
	
	public Exception getRootException()
	{
		return rootException;
	}
}
