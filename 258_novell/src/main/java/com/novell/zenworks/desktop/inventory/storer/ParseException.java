package com.novell.zenworks.desktop.inventory.storer;

public class ParseException extends Exception
{

	String  msg;
	/**
	 * -1 means no offset was given; only the two-argument constructor sets it.
	 */
	long	offset = -1;
	public ParseException(String msg)
	{
		super(msg);
		this.msg  = msg;
	}

	// Also records the file offset of the section that failed.
	public ParseException(String msg, long offset)
	{
		super(msg);
		this.msg  = msg;
		this.offset = offset;
	}

	
	/**
	 * Returns the bare message, without the class-name prefix Throwable would add.
	 */
	public String toString()
	{
		return msg;
	}

	// Returns the file offset, or -1 if none was given
	public long getFileOffset() 
	{
		return offset;
	}

}
