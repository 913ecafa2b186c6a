// Stand-in for the client library's HasRootCause: an exception that carries the exception that caused it.
package com.novell.java.lang;

public interface HasRootCause {
    Throwable getRootCause();
}
