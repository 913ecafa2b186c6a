/*
 * Defines three entry flag bits and tests each one on a flags word with a bitwise AND. The bits
 * are independent, so flags 0x06 is both a partition root and a container.
 */
package com.novell.admin.ns.nds;

/**
 * Tests of the entry flags of a directory object.
 */
public final class ObjectFlags {

    public static final long ALIAS = 0x01;
    public static final long PARTITION_ROOT = 0x02;
    public static final long CONTAINER = 0x04;

    private ObjectFlags() {
    }

    public static boolean isAlias(long flags) {
        return (flags & ALIAS) != 0;
    }

    public static boolean isPartition(long flags) {
        return (flags & PARTITION_ROOT) != 0;
    }

    public static boolean isContainer(long flags) {
        return (flags & CONTAINER) != 0;
    }
}
