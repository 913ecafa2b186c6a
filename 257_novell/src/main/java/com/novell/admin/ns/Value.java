package com.novell.admin.ns;

/**
 * A single (not composite) value of an attribute, such as a string, a number, a byte array or a
 * date. Composite values are ValueLists.
 *
 * @see ValueComponent
 * @see ValueList
 */
public abstract class Value extends ValueComponent {

    protected Value(Syntax syntax) {
        super(syntax);
    }
}
