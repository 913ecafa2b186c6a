// Stand-in for the directory client library's NSIException: a failed call with the directory's completion code.
package com.novell.service.jncp;

public class NSIException extends RuntimeException {
    private final int ccode;

    public NSIException(String message, int ccode) {
        super(message);
        this.ccode = ccode;
    }

    public int getCCode() { return ccode; }
}
