package com.novell.application.installwizard;

/*
 * Exception thrown when a connection error is encountered.
 * Carries the Server it concerns and the error message.
 */
public class NoConnectionException extends Exception{
	//Server instance
	Server m_server = null;
	// The error message
	String message = null;
	public NoConnectionException(Server server, String m) {
		// The message goes to the superclass and is also stored, so getMessage and getErrorMessage
		// return the same string.
		super(m);
		m_server = server;
		message = m;
	}
	
	public String getErrorMessage() {
		return message;
	}

	public Server getServer() {
		return m_server;
	}
}
