/*
 * Declares what a console namespace offers on its directory objects beyond browsing: looking
 * entries up by full name or by parent and name, listing children, reading an object's details
 * into an NSObject, reading and writing attributes, creating, updating, renaming, moving and
 * deleting objects, applying one modification to many objects, and answering schema and
 * effective-rights queries. RightsObject reads details through getDetails when it is given no
 * NSObject, asks getAttributeDefinition for the ACL definition when the object has none, and saves
 * its changes through update.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

/**
 * A namespace snap-in whose objects can be read and changed: details, attributes, schema,
 * effective rights, create, update, rename, move and delete.
 */
public interface AdminNamespace extends NamespaceSnapin {

    public ObjectEntry getObjectEntry(String fullName) throws SPIException;

    public ObjectEntryEnumeration getChildren(ObjectEntry parent) throws SPIException;

    public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier) throws SPIException;

    public ObjectEntry getObjectEntry(ObjectEntry parent, String name) throws SPIException;

    public String getFullName(ObjectEntry oe);

    public boolean doesExist(ObjectEntry parent, String name) throws SPIException;

    /**
     * Read the details of an object.
     */
    public NSObject getDetails(ObjectEntry oe) throws SPIException;

    /**
     * Read the details of an object, or hand back those kept under the key (one property book
     * shares one NSObject).
     */
    public NSObject getDetails(ObjectEntry oe, Object key) throws SPIException;

    /**
     * Takes the same kind of key that getDetails(oe, key) and getMODDetails accept.
     */
    public void freeDetails(Object key);

    public MODObject getMODDetails(ObjectEntryCollection oec, Object key);

    public ObjectAttribute[] getAttributes(ObjectEntry oe) throws SPIException;

    public ObjectAttribute[] getAttributes(ObjectEntry oe, String[] names) throws SPIException, NamespaceException;

    public void setAttributes(ObjectEntry oe, ObjectAttribute[] attributes) throws SPIException;

    /**
     * Creation spans three calls by their types: createObjectEntry yields the new ObjectEntry,
     * createNSObject builds an NSObject for it from a Vector of attributes, optionally with flags,
     * and create receives that NSObject.
     */
    public ObjectEntry createObjectEntry(ObjectEntry parent, String name, String className)
            throws NamespaceException, SPIException;

    public NSObject createNSObject(ObjectEntry oe, Vector attributes) throws NamespaceException;

    public NSObject createNSObject(ObjectEntry oe, Vector attributes, long flags) throws NamespaceException;

    public void create(NSObject nso) throws SPIException, SnapinVetoException;

    /**
     * RightsObject.updateData calls this and reports false when it throws either SPIException or
     * SnapinVetoException, keeping its dirty flag set.
     */
    public void update(NSObject nso) throws SPIException, SnapinVetoException;

    /**
     * Returns nothing; the outcome for each object reaches the caller through the callback.
     */
    public void updateMultipleObjects(ObjectEntryCollection oec, MODObject modObj, MultiObjModificationCallBack callback);

    public void delete(ObjectEntry oe) throws SPIException, SnapinVetoException;

    public ObjectEntry rename(ObjectEntry oe, String newName) throws SPIException, SnapinVetoException;

    public ObjectEntry move(ObjectEntry oe, ObjectEntry newParent) throws SPIException, SnapinVetoException;

    public SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException;

    public ClassDefinition getClassDefinition(ObjectEntry oe, String className) throws SPIException, NamespaceException;

    /**
     * RightsObject uses this to create an empty ACL attribute when the object has none yet.
     */
    public AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attributeName) throws SPIException, NamespaceException;

    public ObjectType getObjectType(ObjectEntry oe, String typeName) throws SPIException;

    public ObjectType[] getObjectTypes(ObjectEntry oe);

    public int getMaxNameLength(ObjectEntry oe, AttributeDefinition ad) throws SPIException;

    public Rights getObjectEffectiveRights(ObjectEntry oe, ObjectEntry trustee) throws SPIException;

    /**
     * Object rights are asked for the entry as a whole, property rights for a list of property
     * names in one call, one Rights per name.
     */
    public Rights[] getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry trustee, String[] properties) throws SPIException;
}
