/*
 * A module exception subtype whose constructors pass a message, a cause, both or neither straight
 * to ZENModuleException.
 */
package com.novell.application.zenworks.loader;

public class InitializationException extends ZENModuleException {

    public InitializationException() {
        super();
    }

    public InitializationException(String s) {
        super(s);
    }

	public InitializationException(String message, Throwable cause) {
		super(message, cause);
	}

	public InitializationException(Throwable throwable) {
		super(throwable);
	}
}
