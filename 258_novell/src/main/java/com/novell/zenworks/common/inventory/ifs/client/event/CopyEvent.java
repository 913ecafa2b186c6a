package com.novell.zenworks.common.inventory.ifs.client.event;

import com.novell.zenworks.common.inventory.ifs.event.Event;

/**
 * Notification about a single file copy. The source file name is also passed up as the event
 * source, so getSource() returns the same string as getSourceFilename().
 */
public class CopyEvent extends Event
{
	/**
	 * Path of source file.
	 */
	private String sourceFilename;
	
	/**
	 * Path of target file.
	 */
	private String targetFilename;
	
	/**
	 * Error message.
	 */
	private String errorMessage;
	
	/**
	 * Exception that led to the copy file failure.
	 */
	private Exception rootException;
	
	/**
	 * Total file length, or -1 if not known.
	 */
	private int fileLength;
	
	/**
	 * CopyEvent constructor
	 * @param sourceFilename source file name
	 * @param targetFilename target file name
	 * @param eventCode event code
	 * @param errorMessage error message
	 */
	public CopyEvent(String sourceFilename,
							String targetFilename,
							int eventCode,
							String errorMessage)
	{
		// Passes no root exception and a file length of -1, which means the length is unknown.
		this(sourceFilename, targetFilename, eventCode, errorMessage, null, -1);
	}

	/**
	 * CopyEvent constructor
	 * @param sourceFilename source file name
	 * @param targetFilename target file name
	 * @param eventCode event code
	 * @param errorMessage error message
	 * @param rootException root exception
	 */
	public CopyEvent(String sourceFilename,
							String targetFilename,
							int eventCode,
							String errorMessage,
							Exception rootException)
	{
		// Passes a file length of -1, which means the length is unknown.
		this(sourceFilename, targetFilename, eventCode, errorMessage, rootException, -1);
	}

	/**
	 * CopyEvent constructor
	 * @param sourceFilename source file name
	 * @param targetFilename target file name
	 * @param eventCode event code
	 * @param errorMessage error message
	 * @param rootException root exception
	 * @param fileLength file length
	 */
	public CopyEvent(String sourceFilename,
							String targetFilename,
							int eventCode,
							String errorMessage,
							Exception rootException,
							int fileLength)
	{
		// EventObject throws IllegalArgumentException for a null source, so a null sourceFilename
		// makes every constructor fail.
		super(eventCode, sourceFilename);
		
		this.sourceFilename = sourceFilename;
		this.targetFilename = targetFilename;
		this.errorMessage = errorMessage;
		this.rootException = rootException;
		this.fileLength = fileLength;
	}

	/**
	 * Returns the name of the source file
	 * @return source file name
	 */
	public String getSourceFilename()
	{
		return sourceFilename;
	}
	
	/**
	 * Returns the name of the target file
	 * @return target file name
	 */
	public String getTargetFilename()
	{
		return targetFilename;
	}

	/**
	 * Returns error message
	 * @return error message
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Root exception
	 * @return Exception
	 */
	public Exception getRootException()
	{
		return rootException;
	}

	/**
	 * Get file length
	 * @return int file length
	 */
	public int getFileLength()
	{
		return fileLength;
	}
}
