/*
 * Turns Date objects or millisecond counts into DateValue components of the syntax a subclass
 * supplies. It also gives the equality, ordering, text form and bounds check for those components.
 * Each method first checks the component it is handed, raising an AdminError with its own code
 * when it is not a DateValue. Comparisons and bounds work on milliseconds, so two values of one
 * syntax order by time.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.util.Date;

/**
 * The rules of time syntaxes. A Date, or a Number of milliseconds, becomes a value; the bounds
 * of an attribute limit the time in milliseconds.
 */
public abstract class DateStrategy implements ValueStrategy {

    /**
     * Codes given to AdminError, one for each method that rejects a component that is not a
     * DateValue: equals, compare, toString and isWithinBounds.
     */
    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;

    public boolean canCreateValue(Object obj) {
        return (obj instanceof Date) || (obj instanceof Number);
    }

    /**
     * A value made without an object holds the current time, read when this is called.
     */
    public ValueComponent createValueComponent() {
        return new DateValue(getSyntax(), System.currentTimeMillis());
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        if (valueObj instanceof Date)
            return new DateValue(getSyntax(), (Date) valueObj);
        // Any Number is cut to a long, so a Double of 1500.9 becomes 1500 milliseconds.
        if (valueObj instanceof Number)
            return new DateValue(getSyntax(), ((Number) valueObj).longValue());
        throw new ComponentCreationException();
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof DateValue))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        // Only the first argument must be a DateValue; a second of another type or another syntax
        // is just unequal.
        if (!(other instanceof DateValue) || vc.getSyntax() != other.getSyntax())
            return false;
        return ((DateValue) vc).getMillis() == ((DateValue) other).getMillis();
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof DateValue) || !(other instanceof DateValue))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        // Components of different syntaxes order by the difference of their syntax ids; within one
        // syntax the result is -1, 0 or 1, never the gap in milliseconds.
        if (vc.getSyntax() != other.getSyntax())
            return vc.getSyntax().getId() - other.getSyntax().getId();
        long a = ((DateValue) vc).getMillis();
        long b = ((DateValue) other).getMillis();
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof DateValue))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        return ((DateValue) vc).getValue().toString();
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        if (!(vc instanceof DateValue))
            throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
        long v = ((DateValue) vc).getMillis();
        // Both bounds are inclusive: with lower 0 and upper 1000, a value of 1000 passes and 1001
        // fails.
        return (v >= lower) && (v <= upper);
    }

    /**
     * The syntax that every new value carries, and that equals and compare check.
     */
    public abstract Syntax getSyntax();
}
