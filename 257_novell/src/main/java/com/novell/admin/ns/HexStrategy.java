/*
 * Turns byte arrays, or Strings of hex digits, into HexValue components of the syntax a subclass
 * supplies. It also gives the equality, ordering, hex text form and length bounds for those
 * components. Each method first checks its component and raises an AdminError with its own code
 * when it is not a HexValue. Ordering is byte by byte, with unsigned bytes.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * The rules of byte string syntaxes. Bytes, or a String of hex digits, become a value; values
 * print as hex digits and the bounds of an attribute limit the number of bytes.
 */
public abstract class HexStrategy implements ValueStrategy {

    /**
     * Codes given to AdminError, one for each method that rejects a component that is not a
     * HexValue.
     */
    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;

    /**
     * Any String passes here, yet createValueComponent still fails when the String is not valid
     * hex.
     */
    public boolean canCreateValue(Object obj) {
        return (obj instanceof byte[]) || (obj instanceof String);
    }

    public ValueComponent createValueComponent() {
        // A value made without an object holds no bytes.
        return new HexValue(getSyntax(), new byte[0]);
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        if (valueObj instanceof byte[])
            return new HexValue(getSyntax(), (byte[]) valueObj);
        if (valueObj instanceof String) {
            try {
                // A NumberFormatException from the hex parse becomes the same
                // ComponentCreationException as an unsupported type.
                return new HexValue(getSyntax(), NSUtil.fromHexString((String) valueObj));
            } catch (NumberFormatException e) {
                throw new ComponentCreationException();
            }
        }
        throw new ComponentCreationException();
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof HexValue))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        if (!(other instanceof HexValue) || vc.getSyntax() != other.getSyntax())
            return false;
        // Equal only when the syntax is the same and the bytes match in length and content.
        return java.util.Arrays.equals(((HexValue) vc).getValue(), ((HexValue) other).getValue());
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof HexValue) || !(other instanceof HexValue))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        if (vc.getSyntax() != other.getSyntax())
            return vc.getSyntax().getId() - other.getSyntax().getId();
        byte[] a = ((HexValue) vc).getValue();
        byte[] b = ((HexValue) other).getValue();
        // Bytes compare as unsigned numbers, so 0x80 sorts after 0x7F; the first differing byte
        // decides, e.g. {01, FF} against {02} gives 1 - 2 = -1.
        for (int i = 0; i < a.length && i < b.length; i++) {
            int d = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (d != 0)
                return d;
        }
        // When one array starts the other, the shorter sorts first: {01} against {01, 00} gives 1
        // - 2 = -1.
        return a.length - b.length;
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof HexValue))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        return NSUtil.toHexString(((HexValue) vc).getValue());
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        if (!(vc instanceof HexValue))
            throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
        // The bounds limit the byte count, both inclusive: with lower 1 and upper 4, an empty
        // value and a 5-byte value both fail.
        int len = ((HexValue) vc).getValue().length;
        return (len >= lower) && (len <= upper);
    }

    /**
     * The syntax that every new value carries, and that equals and compare check.
     */
    public abstract Syntax getSyntax();
}
