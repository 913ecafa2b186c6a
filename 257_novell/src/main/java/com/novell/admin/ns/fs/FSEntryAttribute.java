/*
 * Holds the attribute bits of a file or directory in one long and lets callers test or flip single
 * bits through named accessors. Each accessor pair goes through has and set with one of the bit
 * constants. The whole mask can be read with getObjAttribute or compared with isEqual. The object
 * is mutable, so every holder of a reference sees changes made through the setters.
 */
package com.novell.admin.ns.fs;

import java.io.Serializable;

/**
 * The attribute bits of a file or directory: read only 0x01, hidden 0x02, system 0x04,
 * needs archived 0x20, transactional 0x1000, immediate purge 0x10000, rename inhibit 0x20000,
 * delete inhibit 0x40000, don't migrate 0x800000, immediate compress 0x2000000, don't compress
 * 0x8000000.
 */
public class FSEntryAttribute implements Serializable {

    public static final long READ_ONLY = 0x00000001L;
    public static final long HIDDEN = 0x00000002L;
    public static final long SYSTEM = 0x00000004L;
    public static final long NEEDS_ARCHIVED = 0x00000020L;
    public static final long TRANSACTIONAL = 0x00001000L;
    public static final long IMMEDIATE_PURGE = 0x00010000L;
    public static final long RENAME_INHIBIT = 0x00020000L;
    public static final long DELETE_INHIBIT = 0x00040000L;
    public static final long DONT_MIGRATE = 0x00800000L;
    public static final long IMMEDIATE_COMPRESS = 0x02000000L;
    public static final long DONT_COMPRESS = 0x08000000L;

    /**
     * Bits not named by a constant are kept as given and left untouched by the setters.
     */
    protected long attributes;

    public FSEntryAttribute(long attributes) {
        this.attributes = attributes;
    }

    /**
     * Report the attribute bits.
     */
    public long getObjAttribute() {
        return attributes;
    }

    /**
     * Report whether these are the given attribute bits.
     */
    public boolean isEqual(long other) {
        // Compares the whole mask exactly, so 0x22 is not equal to 0x02 even though both have the
        // hidden bit.
        return other == attributes;
    }

    protected boolean has(long bit) {
        // True when any bit of the argument is set; the accessors pass single bits.
        return (attributes & bit) != 0;
    }

    protected void set(long bit, boolean on) {
        // Changes only the given bit: from 0x22 (hidden and needs archived), set(HIDDEN, false)
        // gives 0x20 and set(SYSTEM, true) gives 0x26.
        attributes = on ? (attributes | bit) : (attributes & ~bit);
    }

    public boolean hasHidden() {
        return has(HIDDEN);
    }

    public void setHidden(boolean on) {
        set(HIDDEN, on);
    }

    public boolean hasSystem() {
        return has(SYSTEM);
    }

    public void setSystem(boolean on) {
        set(SYSTEM, on);
    }

    public boolean hasImmediatePurge() {
        return has(IMMEDIATE_PURGE);
    }

    public void setImmediatePurge(boolean on) {
        set(IMMEDIATE_PURGE, on);
    }

    public boolean hasRenameInhibit() {
        return has(RENAME_INHIBIT);
    }

    public void setRenameInhibit(boolean on) {
        set(RENAME_INHIBIT, on);
    }

    public boolean hasDeleteInhibit() {
        return has(DELETE_INHIBIT);
    }

    public void setDeleteInhibit(boolean on) {
        set(DELETE_INHIBIT, on);
    }

    public boolean hasDontMigrate() {
        return has(DONT_MIGRATE);
    }

    public void setDontMigrate(boolean on) {
        set(DONT_MIGRATE, on);
    }

    public boolean hasImmediateCompress() {
        return has(IMMEDIATE_COMPRESS);
    }

    public void setImmediateCompress(boolean on) {
        set(IMMEDIATE_COMPRESS, on);
    }

    public boolean hasDontCompress() {
        return has(DONT_COMPRESS);
    }

    public void setDontCompress(boolean on) {
        set(DONT_COMPRESS, on);
    }
}
