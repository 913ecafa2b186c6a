// Stand-in for the directory client library's KeyManagementException: a failed identity operation (unchecked).
package com.novell.java.security;

public class KeyManagementException extends RuntimeException {
    public KeyManagementException(String message) { super(message); }
}
