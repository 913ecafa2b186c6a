package com.novell.admin.ns;

/**
 * A BooleanValue class represents the actual Boolean
 * for a given object's attribute.  Each attribute has
 * its own value intrinsically.  This class represents
 * the Boolean component for the attribute's value.
 *
 * @see ValueComponent
 */
public final class BooleanValue extends Value {
    /**
     * The Boolean constructor stores its argument as given. If that argument is null, getValue()
     * throws a NullPointerException.
     */
    private Boolean value;

    /**
     * Create an instance of this class with a given
     * syntax and a boolean value supplied.
     *
     * @param syntax the syntax for the boolean
     * @param value  the actual boolean value itself.
     */
    public BooleanValue(Syntax syntax, Boolean value) {
        super(syntax);
        this.value = value;
    }

    /**
     * Create a new instance of this class, but the value
     * represented is an primitive boolean type rather than
     * an object representation.
     *
     * @param syntax the syntax for the boolean
     * @param value  the primitive boolean
     */
    public BooleanValue(Syntax syntax, boolean value) {
        super(syntax);

        // The primitive is boxed so that both constructors leave value as a Boolean.
        this.value = new Boolean(value);
    }

    /**
     * Indicates if the underlying Boolean
     * value represented by this object is true
     * or false.
     *
     * @return true or false depending on the underlying
     * Boolean value.
     */
    public boolean getValue() {
        return (value.booleanValue());
    }

    /**
     * Report the value as a boolean.
     *
     * @return of the underlying boolean value
     */
    public Boolean getBooleanValue() {
        return (value);
    }
}
