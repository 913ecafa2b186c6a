package com.novell.admin.common.exceptions;

/**
 * Unchecked exception for a failure a caller could not have expected, for example an SPI
 * exception met where the operation's contract allows none.
 */
public class UnexpectedErrorException extends RuntimeException {

    public UnexpectedErrorException() {
        super();
    }
}
