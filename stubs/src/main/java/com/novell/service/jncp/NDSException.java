// Stand-in for the directory client library's NDSException: a failed call with the directory's completion code.
package com.novell.service.jncp;

public class NDSException extends NSIException {
    public NDSException(String message, int ccode) {
        super(message, ccode);
    }
}
