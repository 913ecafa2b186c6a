package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.fs.FSMODObject;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The changes made to many files of the server file system at once.
 */
public class NWFSMODObject extends FSMODObject {

    public NWFSMODObject(ObjectEntry oe) {
        super(oe);
    }
}
