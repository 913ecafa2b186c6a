package com.novell.admin.ns.nds;

import com.novell.admin.ns.DefaultNSObject;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * The details of a directory object.
 */
public class NDSObject extends DefaultNSObject {

    private boolean shadow;

    protected NDSObject(ObjectEntry oe, Vector attributes, long flags) {
        super(oe, attributes, flags);
    }

    /**
     * Mark the details as those of an object that is shown but never written (a shadow).
     */
    public void setShadowSign(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean isShadow() {
        return shadow;
    }
}
