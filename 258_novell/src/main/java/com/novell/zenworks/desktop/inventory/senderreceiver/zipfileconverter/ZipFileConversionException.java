package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;

/**
 * This would be the main exception class for the Cascading program
 */
public class ZipFileConversionException extends Exception
{
	/*
	 * The Exception that occurred that caused this exception
	 */
	private Exception rootException;
 
	/*
	 * The error code is a unique number that identifies the 
	 * message to the ZENStatusLog
	 */
	private int code;

	/*
	 * The type of message that will be sent to the status log
	 */
	private int messageType;

	/*
	 * The parameters that are used in putting together the body of a message
	 * in the Status Log.
	 */
	private ZENStatusParameter[] statusParameters = null;

	/**
	 * This leaves code and messageType at 0 and both rootException and statusParameters null.
	 */
	public ZipFileConversionException() {}

	public ZipFileConversionException (int aCode, String message)
	{
	 	// The root exception is null and statusParameters stays null.
	 	this(aCode, message, null);	
	}

	/**
	 * Constructs an exception with an error code and a root exception
	 * @param aCode The unique code for the exception.  This is used
	 *   for logging the description of the error to the Status Log.
	 * @param message The user friendly description of the exception
	 * @param rootException The exception that caused this exception to
	 *  be thrown.
	 */
	public ZipFileConversionException (int aCode, String message, Exception rootException)
	{
	 	// Only the message reaches Exception. The root exception is not set as the cause, so
	 	// getCause() returns null and only getRootException() exposes it.
	 	super (message);

	 	this.rootException = rootException;
	 	// Every code-based constructor fixes messageType at 15. Only the SenderReceiverException
	 	// constructor carries a different type.
	 	this.messageType = 15;
	 	this.code = aCode;
	}

	/**
	 * This copies message, code, type and parameters from e1, so a null e1 throws
	 * NullPointerException.
	 */
	public ZipFileConversionException(SenderReceiverException e1)
	{
		super(e1.getMessage());
	
		rootException = e1;
		messageType = e1.getMessageType();
		code = e1.getErrorNumber();
		statusParameters = e1.getParameterArray();
	}

	public ZipFileConversionException(int aCode, String message, Exception rootException, ZENStatusParameter[] statusParameters)
	{
		super (message);

		// The array is stored as given and may be null.
		this.statusParameters = statusParameters;
		this.code = aCode;
		this.rootException = rootException;
		this.messageType = 15;
	}

	public ZipFileConversionException(int aCode, String message, Exception rootException, String statusparam1)
	{
		super (message);

		// The single parameter is wrapped into a one-element array.
		this.statusParameters = new ZENStatusParameter[1];
		this.statusParameters[0] = new ZENStatusParameter(statusparam1); 

		this.code = aCode;
		this.rootException = rootException;
		this.messageType = 15;
	}

	public ZipFileConversionException(int aCode, String message, Exception rootException, String statusparam1, String statusparam2)
	{
		super (message);

		this.statusParameters = new ZENStatusParameter[2];
		this.statusParameters[0] = new ZENStatusParameter(statusparam1); 
		this.statusParameters[1] = new ZENStatusParameter(statusparam2); 

		this.code = aCode;
		this.rootException = rootException;
		this.messageType = 15;
	}

	/**
	 * Returns the error code; an identifier that uniquely identifies
	 * this error in the Status Log
	 * @return The error code
	 */
	public int getErrorCode()
	{
	  return code;
	}


	/**
	 * Returns the Exception that caused this exception to occur
	 * @return The root exception that caused this one to be thrown
	 */
	public Exception getRootException()
	{
	 	// This may be null when no cause was given.
	 	return this.rootException;
	}


	/**
	 * Gets the list of parameters that can be used in writing
	 * the body of a message in the status log.  The error message in the 
	 * log is constructed from those parameters.
	 * @return The array of parameter objects
	 */
	public ZENStatusParameter[] getParameterArray()
	{
	 	// This is null for the no-arg constructor and the two- and three-argument code
	 	// constructors.
	 	return this.statusParameters;
	}

	/**
	 * Returns the type of message which describes if this was just
	 * informational, a warning, or an error.
	 */
	public int getMessageType()
	{
	 	return this.messageType;
	}
}
