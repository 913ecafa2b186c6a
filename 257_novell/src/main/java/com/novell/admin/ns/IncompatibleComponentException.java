package com.novell.admin.ns;

/**
 * Thrown when a value doesn't fit an attribute: its syntax differs from the attribute
 * definition's, or it lies outside the bounds of a sized attribute.
 */
public class IncompatibleComponentException extends NamespaceException {

    public IncompatibleComponentException() {
        super("The value does not fit the attribute definition");
    }

    public IncompatibleComponentException(String message) {
        super(message);
    }
}
