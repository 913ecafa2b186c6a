package com.novell.zenworks.desktop.inventory.storer;

/**
 * A checked exception holding only a detail message.
 */
public class InvalidZipFileException extends Exception
{
	/** Constucts a new exception with the specified detail message.

        @param error the detail message
    */
    public InvalidZipFileException(String error)
    {
        super(error);
    }
}
