package com.novell.nfs.nfsadmin;

/**
 * Checked exception that holds only an optional detail message.
 */
public class NDSNameFormatException extends Exception {
    /**
     * Constructs an NDSNameFormatException with no specified
     * detail message.
     */
    public NDSNameFormatException() {}

    /**
     * Constructs a NDSNameFormatException with the
     * specified detail message.
     *
     * @param	s - The detail message
     */
    public NDSNameFormatException(String s) {
	super(s);
    }
}
