package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Told of the progress of a multiple object edit. Each answer decides whether the edit goes on:
 * 0 stops it, any other number lets it go on.
 *
 * @see AdminNamespace#updateMultipleObjects
 */
public interface MultiObjModificationCallBack {

    /**
     * The changes are about to be written to this object.
     */
    public int update(ObjectEntry oe);

    /**
     * Writing the changes to an object failed.
     */
    public int handleException(Exception e);
}
