package com.novell.admin.common.editors;

import java.util.EventObject;

/**
 * Tells the listeners of a value editor that its value changed (VALUE_CHANGED) or that the user
 * finished with it (ACTION, e.g. Enter pressed).
 */
public class EditorEvent extends EventObject {

    public static final int VALUE_CHANGED = 1;

    public static final int ACTION = 2;

    private final int id;

    public EditorEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
