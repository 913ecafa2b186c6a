package com.novell.admin.ns;

/**
 * The rules of one syntax: which objects can become values, how values are made, compared,
 * printed and checked against the bounds of an attribute definition.
 *
 * @see Syntax
 */
public interface ValueStrategy {

    public boolean canCreateValue(Object obj);

    public ValueComponent createValueComponent();

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException;

    public boolean equals(ValueComponent vc, ValueComponent other);

    public long compare(ValueComponent vc, ValueComponent other);

    public String toString(ValueComponent vc);

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper);
}
