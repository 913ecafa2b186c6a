package com.novell.admin.ns;

/**
 * An integer value of an attribute (integers, counters, intervals and flag words).
 */
public final class LongValue extends Value {

    private long value;

    public LongValue(Syntax syntax, long value) {
        super(syntax);
        this.value = value;
    }

    public LongValue(Syntax syntax, Long value) {
        this(syntax, value.longValue());
    }

    /**
     * Report the number of this value.
     *
     * @return the number
     */
    public long getValue() {
        return value;
    }

    /**
     * Report the number of this value as a Long.
     *
     * @return the number
     */
    public Long getLongValue() {
        return new Long(value);
    }
}
