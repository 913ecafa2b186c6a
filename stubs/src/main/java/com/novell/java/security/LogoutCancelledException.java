// Stand-in for the directory client library's LogoutCancelledException: an operation the user cancelled (never raised here: nothing prompts).
package com.novell.java.security;

public class LogoutCancelledException extends LogoutException {
    public LogoutCancelledException(String message) { super(message, null); }
}
