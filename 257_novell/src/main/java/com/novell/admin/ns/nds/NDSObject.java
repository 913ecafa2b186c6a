package com.novell.admin.ns.nds;

import com.novell.admin.ns.DefaultNSObject;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * The details of a directory object.
 */
public class NDSObject extends DefaultNSObject {

    protected NDSObject(ObjectEntry oe, Vector attributes, long flags) {
        super(oe, attributes, flags);
    }
}
