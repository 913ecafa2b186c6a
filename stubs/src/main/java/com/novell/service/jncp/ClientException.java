// Stand-in for the directory client library's ClientException: a failed call with the directory's completion code.
package com.novell.service.jncp;

public class ClientException extends NSIException {
    public ClientException(String message, int ccode) {
        super(message, ccode);
    }
}
