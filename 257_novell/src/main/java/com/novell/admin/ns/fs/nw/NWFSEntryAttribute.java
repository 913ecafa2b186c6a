package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.fs.FSEntryAttribute;

/**
 * The attribute bits of a file or directory of the server file system.
 */
public class NWFSEntryAttribute extends FSEntryAttribute {

    public NWFSEntryAttribute(long attributes) {
        super(attributes);
    }

    public boolean hasReadOnly() {
        return has(READ_ONLY);
    }

    public void setReadOnly(boolean on) {
        set(READ_ONLY, on);
    }

    public boolean hasNeedsArchived() {
        return has(NEEDS_ARCHIVED);
    }

    public boolean hasTransactional() {
        return has(TRANSACTIONAL);
    }
}
