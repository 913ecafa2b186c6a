package com.novell.admin.ns.fs;

import java.io.Serializable;

/**
 * Changes to the attribute bits of many files at once: the bits to set and the bits to clear.
 */
public class FSMODEntryAttr implements Serializable {

    protected FSEntryAttribute setAttributes;
    protected FSEntryAttribute clearAttributes;

    public FSMODEntryAttr(FSEntryAttribute setAttributes, FSEntryAttribute clearAttributes) {
        this.setAttributes = setAttributes;
        this.clearAttributes = clearAttributes;
    }

    /**
     * Report the bits to set; the caller changes them in place.
     */
    public FSEntryAttribute getSetAttributes() {
        return setAttributes;
    }

    /**
     * Report the bits to clear; the caller changes them in place.
     */
    public FSEntryAttribute getClearAttributes() {
        return clearAttributes;
    }
}
