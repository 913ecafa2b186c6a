/*
 * Turns Numbers, or Strings of decimal digits, into LongValue components of the syntax a subclass
 * supplies. It also gives the equality, ordering, decimal text form and bounds check for those
 * components. Each method first checks its component and raises an AdminError with its own code
 * when it is not a LongValue. The bounds of an attribute are compared with the number itself.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * The rules of integer syntaxes. A Number or a String of digits becomes a value; the bounds of
 * an attribute limit the number itself.
 */
public abstract class LongStrategy implements ValueStrategy {

    /**
     * Codes given to AdminError, one for each method that rejects a component that is not a
     * LongValue.
     */
    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;

    public boolean canCreateValue(Object obj) {
        if (obj instanceof Number)
            return true;
        // Strings are checked by parsing them the same way createValueComponent does, so " 42 " is
        // accepted and "4.2" or "12a" are not.
        if (obj instanceof String) {
            try {
                Long.parseLong(((String) obj).trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public ValueComponent createValueComponent() {
        // A value made without an object holds zero.
        return new LongValue(getSyntax(), 0L);
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        // Any Number is cut to a long, so a Double of 7.9 becomes 7.
        if (valueObj instanceof Number)
            return new LongValue(getSyntax(), ((Number) valueObj).longValue());
        if (valueObj instanceof String) {
            try {
                // Surrounding spaces are trimmed, so " -15 " becomes -15; digits beyond the long
                // range fail the parse and become ComponentCreationException.
                return new LongValue(getSyntax(), Long.parseLong(((String) valueObj).trim()));
            } catch (NumberFormatException e) {
                throw new ComponentCreationException();
            }
        }
        throw new ComponentCreationException();
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof LongValue))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        // Only the first argument must be a LongValue; a second of another type or another syntax
        // is just unequal.
        if (!(other instanceof LongValue) || vc.getSyntax() != other.getSyntax())
            return false;
        return ((LongValue) vc).getValue() == ((LongValue) other).getValue();
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof LongValue) || !(other instanceof LongValue))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        // Components of different syntaxes order by the difference of their syntax ids; within one
        // syntax the result is -1, 0 or 1.
        if (vc.getSyntax() != other.getSyntax())
            return vc.getSyntax().getId() - other.getSyntax().getId();
        long a = ((LongValue) vc).getValue();
        long b = ((LongValue) other).getValue();
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof LongValue))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        return Long.toString(((LongValue) vc).getValue());
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        if (!(vc instanceof LongValue))
            throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
        long v = ((LongValue) vc).getValue();
        // Both bounds are inclusive: with lower 1 and upper 10, both 1 and 10 pass and 11 fails.
        return (v >= lower) && (v <= upper);
    }

    /**
     * The syntax that every new value carries, and that equals and compare check.
     */
    public abstract Syntax getSyntax();
}
