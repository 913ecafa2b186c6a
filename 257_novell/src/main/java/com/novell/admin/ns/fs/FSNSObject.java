package com.novell.admin.ns.fs;

import com.novell.admin.ns.DefaultNSObject;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * The details of a file, directory or volume.
 */
public class FSNSObject extends DefaultNSObject {

    public FSNSObject(ObjectEntry oe, Vector attributes, long flags) {
        super(oe, attributes, flags);
    }
}
