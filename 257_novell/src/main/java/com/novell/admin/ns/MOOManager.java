package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;

/**
 * A multiple object operation: the objects of one tree and the changes to make to each of them.
 */
public interface MOOManager {

    /**
     * Report the root entry of the tree the objects are in.
     */
    public ObjectEntry getTreeObjectEntry();

    /**
     * Report the objects to change (ObjectEntry).
     */
    public Enumeration getObjectEntryEnumeration();

    public ObjectOperation[] getAllObjectOperations();
}
