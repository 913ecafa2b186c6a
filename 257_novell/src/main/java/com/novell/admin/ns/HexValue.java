package com.novell.admin.ns;

/**
 * A byte string value of an attribute (octet strings and other binary data). The bytes are
 * printed as hex digits.
 */
public final class HexValue extends Value {

    private byte[] value;

    public HexValue(Syntax syntax, byte[] value) {
        super(syntax);
        this.value = value;
    }

    /**
     * Report the bytes of this value.
     *
     * @return the bytes
     */
    public byte[] getValue() {
        return value;
    }
}
