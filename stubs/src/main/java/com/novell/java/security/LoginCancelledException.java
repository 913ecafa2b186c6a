// Stand-in for the directory client library's LoginCancelledException: a login the user cancelled.
package com.novell.java.security;

public class LoginCancelledException extends LoginException {
    public LoginCancelledException(String message) { super(message, null); }
}
