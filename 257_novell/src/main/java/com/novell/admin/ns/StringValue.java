package com.novell.admin.ns;

/**
 * A string value of an attribute: names, distinguished names, class names and text.
 */
public final class StringValue extends Value {

    private String value;

    /**
     * Create a string value of the given syntax.
     *
     * @param syntax the syntax of the value
     * @param value  the string
     */
    public StringValue(Syntax syntax, String value) {
        super(syntax);
        this.value = value;
    }

    /**
     * Report the string of this value.
     *
     * @return the string
     */
    public String getValue() {
        return value;
    }
}
