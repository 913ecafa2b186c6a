package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.fs.FSRights;

/**
 * Rights of a trustee to a file or directory of the server file system.
 */
public class NWFSRights extends FSRights {

    public NWFSRights() {
        super();
    }

    public NWFSRights(int privileges) {
        super(privileges);
    }
}
