package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.fs.FSMODEntryAttr;

/**
 * Attribute bits to set and to clear on many files of the server file system.
 */
public class NWFSMODEntryAttr extends FSMODEntryAttr {

    public NWFSMODEntryAttr() {
        super(new NWFSEntryAttribute(0), new NWFSEntryAttribute(0));
    }
}
