/*
 * Wraps the ObjectEntry objects changed by a list selection in a Swing ListSelectionEvent, so
 * listeners get the objects instead of a row range.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

import javax.swing.event.ListSelectionEvent;

public class SListSelectionEvent
        extends ListSelectionEvent {

    private ObjectEntry[] arChangedObjects;

    public SListSelectionEvent(Object source, ObjectEntry[] arChangedObjects,
                               boolean isAdjusting) {
        // The first and last index are both -1 because the change is described by
        // arChangedObjects, not by row numbers.
        super(source, -1, -1, isAdjusting);
        this.arChangedObjects = arChangedObjects;
    }

    public ObjectEntry[] getChangedObjects() {
        return this.arChangedObjects;
    }

    public String toString() {
        String s = (" source=" + getSource() + " changed object count = " +
                    arChangedObjects.length + " ");
        return (getClass().getName() + "[" + s + "]");
    }
}
