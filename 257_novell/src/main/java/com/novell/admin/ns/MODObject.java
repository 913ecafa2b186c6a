package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * The changes to be made to several objects at once (multiple object edit). It starts empty and
 * holds only what the pages put in; a namespace applies its added, modified and deleted
 * attributes to every object of the collection.
 *
 * @see AdminNamespace#updateMultipleObjects
 */
public class MODObject extends DefaultNSObject {

    /**
     * @param oe the first object of the collection, whose class the pages show
     */
    public MODObject(ObjectEntry oe) {
        super(oe, new Vector(), 0L);
    }

    /**
     * Nothing is read from the namespace for a multiple object edit.
     */
    protected ObjectAttribute readAttribute(String name) {
        return null;
    }
}
