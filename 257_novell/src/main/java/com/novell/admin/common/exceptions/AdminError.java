package com.novell.admin.common.exceptions;

/**
 * Unchecked error raised where a snap-in can't go on: a missing resource, a component that could
 * not be built, a namespace failure. It carries the caller's error code and the name of the class
 * or resource bundle where it was raised.
 */
public class AdminError extends Error {

    private int errorCode;

    private String source;

    public AdminError(int errorCode, String source) {
        super("Error " + errorCode + " in " + source);
        this.errorCode = errorCode;
        this.source = source;
    }

    public AdminError(int errorCode, Class source) {
        this(errorCode, source == null ? null : source.getName());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSource() {
        return source;
    }
}
