// Stand-in for the directory client library's AuthenticatorException: a failed login, logout or token change with its cause (unchecked).
package com.novell.java.security;

public class AuthenticatorException extends RuntimeException {
    private final Throwable rootCause;
    public AuthenticatorException(String message, Throwable rootCause) { super(message); this.rootCause = rootCause; }
    public Throwable getRootCause() { return rootCause; }
}
