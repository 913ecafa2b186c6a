/*
 * Wraps one directory object as an entry, its lazily loaded detail object and its NDS namespace,
 * and reads and writes its Description attribute. The constructors derive the namespace from the
 * entry's object type. verifyNSObject loads the detail object the first time a method needs it.
 * The setters change values on that detail object, and update then hands it to the namespace.
 */
package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.Serializable;

/*****************************************************************************
 * <b>This is the superclass for all RBS component objects</b><p>
 ****************************************************************************/
public class RBSObject implements Serializable {
    /** object entry for this object */
    public ObjectEntry oe;
    /** NamespaceObject for this object */
    public NSObject nsObj;
    /** namespace for this object */
    public NDSNamespace ns;

    /**
     * Private, so outside code must supply an entry or a detail object, which the other
     * constructors need in order to derive ns.
     */
    private RBSObject() {
    }

    /**
     * Leaves nsObj null; verifyNSObject fetches it on first use.
     */
    public RBSObject(ObjectEntry oe) {
        this.oe = oe;
        // The cast assumes the entry's namespace is an NDSNamespace; any other type throws
        // ClassCastException here.
        ns = (NDSNamespace) this.oe.getObjectType().getNamespace();
    }

    /**
     * The entry comes from the detail object, so verifyNSObject will not fetch it again.
     */
    public RBSObject(NSObject nsObj) {
        this.nsObj = nsObj;
        oe = this.nsObj.getObjectEntry();
        ns = (NDSNamespace) oe.getObjectType().getNamespace();
    }

    /**
     * Replaces the cached detail object, and verifyNSObject will not refetch while it is non-null.
     */
    public void setNSObject(NSObject nsObj) {
        this.nsObj = nsObj;
    }

    /**
     * Fetches only while nsObj is null, so repeated calls reuse one object and keep edits not yet
     * sent by update.
     */
    public void verifyNSObject() throws SPIException {
        if (this.nsObj == null) {
            nsObj = ((AdminNamespace) ns).getDetails(oe);
        }
    }

    /**
     * Sends nsObj as it currently stands, including any edits made by the setters.
     */
    public void update() throws SPIException, SnapinVetoException {
        ((AdminNamespace) ns).update(nsObj);
    }

    public ObjectEntry getObjectEntry() {
        return oe;
    }

    public String getDescription() throws SPIException, NamespaceException {
        verifyNSObject();
        String[] strings;
        strings = NSModel.getStrings(oe, nsObj, "Description");
        // Only the first value of the attribute is returned; null means the attribute has no
        // values.
        if (strings != null)
            return strings[0];
        else
            return null;
    }

    public void setDescription(String description) throws NamespaceException, SPIException, SnapinVetoException,
            ComponentCreationException {
        verifyNSObject();
        // A null or empty string clears the attribute by passing a null array instead of a
        // one-element array.
        if (description != null && description.length() != 0) {
            String[] strings = new String[1];
            strings[0] = description;
            NSModel.setStrings(oe, nsObj, "Description", strings);
        } else {
            NSModel.setStrings(oe, nsObj, "Description", null);
        }
    }

}
