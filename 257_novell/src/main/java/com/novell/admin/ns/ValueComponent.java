package com.novell.admin.ns;

import java.io.Serializable;

/**
 * One value of an object attribute. Every value carries the syntax it was created by, and the
 * syntax's strategy decides how values compare, print and check against bounds.
 *
 * @see Syntax
 * @see ValueList
 */
public abstract class ValueComponent implements Serializable {

    protected Syntax syntax;

    protected ValueComponent(Syntax syntax) {
        this.syntax = syntax;
    }

    /**
     * Report the syntax of this value.
     *
     * @return the syntax that created this value
     */
    public Syntax getSyntax() {
        return syntax;
    }

    /**
     * Two values are equal when the syntax of this value says so.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ValueComponent) || syntax == null)
            return false;
        return syntax.equals(this, (ValueComponent) o);
    }

    public int hashCode() {
        String s = toString();
        return (s == null) ? 0 : s.hashCode();
    }

    /**
     * Compare this value with another one by the rules of its syntax.
     *
     * @return less than 0, 0 or more than 0
     */
    public long compare(ValueComponent other) {
        return syntax.compare(this, other);
    }

    /**
     * Report whether this value lies between the two bounds, as its syntax measures it.
     */
    public boolean isWithinBounds(long lower, long upper) {
        return syntax.isWithinBounds(this, lower, upper);
    }

    /**
     * Report the printable form of the value as its syntax makes it.
     */
    public String toString() {
        if (syntax == null)
            return super.toString();
        return syntax.toString(this);
    }
}
