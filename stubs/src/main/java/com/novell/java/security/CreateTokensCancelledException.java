// Stand-in for the directory client library's CreateTokensCancelledException: an operation the user cancelled (never raised here: nothing prompts).
package com.novell.java.security;

public class CreateTokensCancelledException extends Exception {
    public CreateTokensCancelledException(String message) { super(message); }
}
