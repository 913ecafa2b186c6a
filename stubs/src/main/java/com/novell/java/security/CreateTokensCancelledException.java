// Stand-in for the directory client library's CreateTokensCancelledException: an operation the user cancelled (never raised here: nothing prompts).
package com.novell.java.security;

public class CreateTokensCancelledException extends AuthenticatorException {
    public CreateTokensCancelledException(String message) { super(message, null); }
}
