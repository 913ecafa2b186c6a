/*
 * Holds the flag bits of a directory attribute definition as one int and tests them by mask;
 * NDSAttributeDefinition reads its sized, hidden, read-only and single-valued answers from these
 * bits.
 */
package com.novell.admin.ns.nds;

import java.io.Serializable;

/**
 * The flags of a directory attribute definition.
 */
public class NDSAttributeFlags implements Serializable {

    public static final int SINGLE_VALUED = 0x0001;
    public static final int SIZED = 0x0002;
    public static final int NONREMOVABLE = 0x0004;
    public static final int READ_ONLY = 0x0008;
    public static final int HIDDEN = 0x0010;
    public static final int STRING = 0x0020;
    public static final int SYNC_IMMEDIATE = 0x0040;
    public static final int PUBLIC_READ = 0x0080;
    public static final int SERVER_READ = 0x0100;
    public static final int WRITE_MANAGED = 0x0200;
    public static final int PER_REPLICA = 0x0400;

    private int flags;

    /**
     * The long is cast to int, so any bit above the low 32 is dropped: 0x100000003L keeps only
     * 0x3.
     */
    public NDSAttributeFlags(long flags) {
        this.flags = (int) flags;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * True when any bit of the mask is set, so isFlagSet(SIZED | HIDDEN) on flags 0x0002 returns
     * true.
     */
    public boolean isFlagSet(int flag) {
        return (flags & flag) != 0;
    }
}
