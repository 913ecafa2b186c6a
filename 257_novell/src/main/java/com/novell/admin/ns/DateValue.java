package com.novell.admin.ns;

import java.util.Date;

/**
 * A DateValue class represents a to-the-millisecond timestamp
 * on an object's attribute.  This class represents the Date
 * component for the attribute's value.
 *
 * @see ValueComponent
 */
public final class DateValue extends Value {
    /**
     * Only the milliseconds are kept. The Date passed in is not retained, and getValue() builds a
     * new Date on every call.
     */
    private long time;

    /**
     * Create an instance of this class with a given
     * syntax and a date value supplied.
     *
     * @param syntax the syntax for the date
     * @param date   the Date
     */
    public DateValue(Syntax syntax, Date date) {
        super(syntax);
        // A null date throws a NullPointerException.
        time = date.getTime();
    }

    /**
     * Create an instance of this class with a given
     * syntax and a time value supplied.
     *
     * @param syntax the syntax for the time
     * @param ms     time in milliseconds
     */
    public DateValue(Syntax syntax, long ms) {
        super(syntax);
        time = ms;
    }

    /**
     * Report the date of this ValueComponent
     *
     * @return the date of this ValueComponent
     */
    public java.util.Date getValue() {
        return new java.util.Date(time);
    }

    /**
     * Report the millis of this ValueComponent
     *
     * @return the millis of this ValueComponent
     */
    public long getMillis() {
        return time;
    }
}
