package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinEvent;

/**
 * Posted by a namespace around a change of an object: "Create NS Object", "Modify NS Object",
 * "Delete NS Object", "Rename NS Object", "Move NS Object" after it, and vetoable
 * "Veto ..." events before it. For a rename or a move the second entry is the object after it.
 */
public class NSObjectEvent extends SnapinEvent {

    private ObjectEntry objectEntry;
    private ObjectEntry newObjectEntry;

    public NSObjectEvent(Object source, String event, ObjectEntry objectEntry, ObjectEntry newObjectEntry) {
        super(source, event);
        this.objectEntry = objectEntry;
        this.newObjectEntry = newObjectEntry;
    }

    public ObjectEntry getObjectEntry() {
        return objectEntry;
    }

    public ObjectEntry getNewObjectEntry() {
        return newObjectEntry;
    }
}
