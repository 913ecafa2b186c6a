package com.novell.application.zenworks.loader;

/**
 * Exception for the loader that provides associated error information if needed.
 * This exception is usually thrown when modules are created.
 */
public class ZENModuleException extends Exception {

	/**
	 * Held here and returned by getCause(). Constructors without a cause leave it null.
	 */
	private Throwable cause;

	/**
	 * Constructor
	 */
	public ZENModuleException() {
		super();
	}

	public ZENModuleException(String message) {
		super(message);
	}

	public ZENModuleException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	public ZENModuleException(Throwable cause) {
		super();
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}
}
