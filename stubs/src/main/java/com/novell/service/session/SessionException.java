// Stand-in for the directory client library's SessionException: a session that can't be had or a failed session call.
package com.novell.service.session;

public class SessionException extends Exception {
    public SessionException(String message) { super(message); }
    public SessionException(String message, Throwable cause) { super(message, cause); }
}
