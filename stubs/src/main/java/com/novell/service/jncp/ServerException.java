// Stand-in for the directory client library's ServerException: a failed call with the directory's completion code.
package com.novell.service.jncp;

public class ServerException extends NSIException {
    public ServerException(String message, int ccode) {
        super(message, ccode);
    }
}
