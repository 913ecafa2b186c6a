/*
 * Defines the checked exception of the namespace model and keeps one shared instance, with a fixed
 * message, for each common failure. ObjectAttribute throws DUPLICATE_VALUE and NO_SUCH_VALUE by
 * reference rather than making new ones, so a caller can tell which failure happened by comparing
 * with == against these constants.
 */
package com.novell.admin.ns;

/**
 * A failure of the namespace model: a bad name, a broken schema rule, an unsupported operation.
 * The common failures are shared instances, so callers may compare them by identity.
 */
public class NamespaceException extends Exception {

    /**
     * Each constant is built once, when the class is initialised. Its stack trace records that
     * moment, not the place where it is later thrown.
     */
    public static final NamespaceException UNSUPPORTED_OPERATION =
            new NamespaceException("The operation is not supported by this namespace");
    public static final NamespaceException MISSING_OBJECT_CLASS_ATTRIBUTE =
            new NamespaceException("The object has no Object Class attribute");
    public static final NamespaceException MISSING_MANDATORY_ATTRIBUTE =
            new NamespaceException("A mandatory attribute of the class is missing");
    public static final NamespaceException MISSING_NAMING_ATTRIBUTE =
            new NamespaceException("No naming attribute of the class is present");
    public static final NamespaceException BAD_CONTAINMENT =
            new NamespaceException("The class can't be contained by this container");
    public static final NamespaceException INVALID_NAME =
            new NamespaceException("The name is not valid");
    public static final NamespaceException DUPLICATE_VALUE =
            new NamespaceException("The attribute already holds this value");
    public static final NamespaceException NO_SUCH_ATTRIBUTE =
            new NamespaceException("No such attribute");
    public static final NamespaceException NO_SUCH_CLASS =
            new NamespaceException("No such class");
    public static final NamespaceException NO_SUCH_VALUE =
            new NamespaceException("The attribute does not hold this value");

    /**
     * Both constructors are protected, so only subclasses and code in this package can make new
     * instances.
     */
    protected NamespaceException() {
        super();
    }

    protected NamespaceException(String message) {
        super(message);
    }
}
