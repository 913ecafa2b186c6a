package com.novell.zenworks.desktop.inventory.selector;

/**
 * A Selector failure with its error code: 401 the file can't be opened or moved (it stays for
 * the next pass), 402 the file is not a valid scan (it is logged and deleted), 403 the sequence
 * number can't be updated, 404 the sequence number can't be read.
 */
public class SelectorException extends Exception
{
	private final int errorCode;
	private final String errorMessage;

	public SelectorException(int errorCode)
	{
		this(errorCode, null);
	}

	public SelectorException(int errorCode, String errorMessage)
	{
		super(errorMessage != null ? errorMessage : "Selector error " + errorCode);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}
