// Stand-in for the directory client library's LogoutException: a refused logout.
package com.novell.java.security;

public class LogoutException extends AuthenticatorException {
    public LogoutException(String message, Throwable rootCause) { super(message, rootCause); }
}
