// Stand-in for the directory client library's LoginException: a refused login.
package com.novell.java.security;

public class LoginException extends AuthenticatorException {
    public LoginException(String message, Throwable rootCause) { super(message, rootCause); }
}
