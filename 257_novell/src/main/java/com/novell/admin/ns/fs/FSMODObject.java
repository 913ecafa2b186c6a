package com.novell.admin.ns.fs;

import com.novell.admin.ns.MODObject;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Hashtable;

/**
 * The changes made to many files at once. Besides attributes it keeps, by attribute name,
 * whether the attribute is to be written and what information goes with it (for the file
 * attributes an FSMODEntryAttr).
 */
public class FSMODObject extends MODObject {

    protected Hashtable updateAttrInfo = new Hashtable();
    protected Hashtable updateAttribute = new Hashtable();

    public FSMODObject(ObjectEntry oe) {
        super(oe);
    }

    public void setUpdateAttrInfo(String attributeName, Object info) {
        if (info == null)
            updateAttrInfo.remove(attributeName);
        else
            updateAttrInfo.put(attributeName, info);
    }

    public Object getUpdateAttrInfo(String attributeName) {
        return updateAttrInfo.get(attributeName);
    }

    public void setUpdateAttribute(String attributeName, boolean update) {
        updateAttribute.put(attributeName, new Boolean(update));
    }

    /**
     * Report whether the attribute is to be written to every file.
     */
    public boolean isAttributeUpdated(String attributeName) {
        Boolean b = (Boolean) updateAttribute.get(attributeName);
        return (b != null) && b.booleanValue();
    }
}
