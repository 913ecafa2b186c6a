package com.novell.nfs.nfsadmin;

public class NFSAdminException extends Exception {

	/**
     * Constructs a NFSAdminException with no specified
     * detail message.
     */
    public NFSAdminException() {}

    /**
     * Constructs a NFSAdminException with the
     * specified detail message.
     *
     * @param	s - The detail message
     */
    public NFSAdminException(String s) {
	super(s);
	// ErrMessage copies the detail message for direct field access; it stays null with the
	// no-argument constructor.
	ErrMessage = s;
    }

    public String ErrMessage;
}
