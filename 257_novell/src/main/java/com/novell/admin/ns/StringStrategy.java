/*
 * Implements the value rules shared by string syntaxes. Only String objects become StringValues,
 * and values compare lexically, case-folded when ignoreCase is set. Values print as their raw
 * string and pass a bounds check by length. Subclasses supply getSyntax, which every created value
 * carries and which equals and compare use to keep values of different syntaxes apart.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * The rules of string syntaxes. Case-ignoring syntaxes compare without regard to case; the
 * bounds of an attribute limit the length of the string.
 */
public abstract class StringStrategy implements ValueStrategy {

    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;

    /**
     * Fixed at construction, it chooses compareToIgnoreCase over compareTo, so with it set "ABC"
     * and "abc" compare as 0 and are equal.
     */
    private boolean ignoreCase;

    public StringStrategy(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public boolean canCreateValue(Object obj) {
        return (obj instanceof String);
    }

    public ValueComponent createValueComponent() {
        return new StringValue(getSyntax(), "");
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        if (!(valueObj instanceof String))
            throw new ComponentCreationException();
        return new StringValue(getSyntax(), (String) valueObj);
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        // Only the first argument must be a StringValue; a second argument of another kind or
        // syntax is simply unequal rather than an error.
        if (!(vc instanceof StringValue))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        if (!(other instanceof StringValue) || vc.getSyntax() != other.getSyntax())
            return false;
        return compare(vc, other) == 0;
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof StringValue) || !(other instanceof StringValue))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        // Values of different syntaxes order by syntax id, so they never compare as 0 even when
        // their text is the same.
        if (vc.getSyntax() != other.getSyntax())
            return vc.getSyntax().getId() - other.getSyntax().getId();
        String a = ((StringValue) vc).getValue();
        String b = ((StringValue) other).getValue();
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof StringValue))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        return ((StringValue) vc).getValue();
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        if (!(vc instanceof StringValue))
            throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
        // Bounds apply to the character count and include both ends: "abc" with lower 1 and upper
        // 3 passes, but with upper 2 it fails.
        int len = ((StringValue) vc).getValue().length();
        return (len >= lower) && (len <= upper);
    }

    public abstract Syntax getSyntax();
}
