package com.novell.zenworks.common.inventory.ifs.common;

/**
 * Base class for all Inventory File Service exceptions.
 *
 */
public class InventoryException extends Exception
{
	/**
	* Error code constants.
	*/
	protected int errorCode;
	
	/**
	 * Exception that led to this exception.
	 */
	protected Exception rootException;
	
	/**
	 * InventoryException constructor
	 * @param errorCode
	 * @param errorText
	 */
	public InventoryException(int errorCode, String errorText)
	{
		super(errorText);
		this.errorCode = errorCode;
		rootException = null;
	}
	
	/**
	 * InventoryException constructor
	 * @param errorCode error code
	 * @param errorText error text
	 * @param rootException root exception
	 */
	public InventoryException(	int errorCode, 
															String errorText, 
															Exception rootException)
	{
		super(errorText);
		this.errorCode = errorCode;
		this.rootException = rootException;
	}
	
	/**
	 * Gets the error code
	 * @return int error code
	 */
	public int getErrorCode()
	{
		return errorCode;
	}
	
	public Exception getRootException()
	{
		return rootException;
	}
	
	/**
	 * Shows the error in string format
	 * @return String error in string format
	 */
	public String toString()
	{
		// The output format is "code: class name: message". For example: "2345:
		// ...InventoryException: text".
		StringBuffer errorString = new StringBuffer(String.valueOf(errorCode));
		
		errorString.append(": ").append(super.toString());
		
		// The root cause and a trailing period are added only when a root exception exists, e.g. "
		// (java.io.IOException: x)."
		if (rootException != null)
		{
			errorString.append(" (").append(rootException.toString()).append(").");
		}
		
		return errorString.toString();
	}
}
