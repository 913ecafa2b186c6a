/*
 * Immutable holder for one details-view entry: name, type, size, modification date, attribute text
 * and its console object entry.
 */
package com.novell.admin.fssnapins;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Date;

public class DetailsViewNode {
    private String name = null;
    /**
     * -1 marks no type; the constructor always overwrites it, normally with DIRECTORY or FILE.
     */
    private int type = -1;
    private long size = 0;
    private Date modified = null;
    private String attributes = null;
    private ObjectEntry objectEntry = null;

    // Node types.
    public final static int DIRECTORY = 0;
    public final static int FILE = 1;

    public DetailsViewNode(String newName, int newType, long newSize, Date newModified, String newAttributes, 
        ObjectEntry newObjectEntry) {

        name = newName;
        type = newType;
        size = newSize;
        modified = newModified;
        attributes = newAttributes;
        objectEntry = newObjectEntry;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public Date getModified() {
        return modified;
    }

    public String getAttributes() {
        return attributes;
    }

    public ObjectEntry getObjectEntry() {
        return objectEntry;
    }
}
