/*
 * Holds the flag bits of a directory class definition as one int and tests them by mask;
 * NDSClassDefinition reads four of them into its base class.
 */
package com.novell.admin.ns.nds;

import java.io.Serializable;

/**
 * The flags of a directory class definition.
 */
public class NDSClassFlags implements Serializable {

    public static final int CONTAINER = 0x01;
    public static final int EFFECTIVE = 0x02;
    public static final int NONREMOVABLE = 0x04;
    public static final int AMBIGUOUS_NAMING = 0x08;
    public static final int AMBIGUOUS_CONTAINMENT = 0x10;
    public static final int AUXILIARY = 0x20;

    private int flags;

    /**
     * The cast to int drops every bit above the low 32.
     */
    public NDSClassFlags(long flags) {
        this.flags = (int) flags;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * True when any bit of the mask is set, so CONTAINER | AUXILIARY matches flags 0x01.
     */
    public boolean isFlagSet(int flag) {
        return (flags & flag) != 0;
    }
}
