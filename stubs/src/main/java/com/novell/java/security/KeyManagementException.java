// Stand-in for the directory client library's KeyManagementException: a failed identity operation.
package com.novell.java.security;

public class KeyManagementException extends Exception {
    public KeyManagementException(String message) { super(message); }
}
