package com.novell.admin.ns;

/**
 * Thrown when an object can't become a value of a syntax.
 *
 * @see Syntax#createValueComponent(Object)
 */
public class ComponentCreationException extends Exception {

    public ComponentCreationException() {
        super("The value can't be created for this syntax");
    }

    public ComponentCreationException(String message) {
        super(message);
    }
}
