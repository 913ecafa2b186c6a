// Stand-in for the directory client library's ModifyTokensCancelledException: an operation the user cancelled (never raised here: nothing prompts).
package com.novell.java.security;

public class ModifyTokensCancelledException extends AuthenticatorException {
    public ModifyTokensCancelledException(String message) { super(message, null); }
}
