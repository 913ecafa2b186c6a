package com.novell.application.zenworks.invagent;

/**
 * The code is fixed at construction and read directly from the public field.
 */
public class InvAgentException extends java.lang.Exception {
    /** Exception code */
    final public int code;

    /**
     * Creates a new InvAgentException.
     *
     * @param code exception code
     * @param message Human readable exception message
     */
    public InvAgentException(int code, String message) {
	super(message);
	this.code = code;
    }
}
