package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * The details of one object of a namespace: its attributes and class definitions, with the
 * changes made to them since they were read. A namespace reads an NSObject with getDetails and
 * writes its changes back with update.
 *
 * @see AdminNamespace
 * @see DefaultNSObject
 */
public interface NSObject {

    public ObjectEntry getObjectEntry();

    /**
     * Report the attribute of the given name, or null when the object has none.
     */
    public ObjectAttribute getAttribute(String name);

    /**
     * Report the names of the attributes the object holds.
     */
    public String[] getAttributes();

    /**
     * Make a copy of these details for another object: the same attributes, all of them new.
     */
    public NSObject clone(ObjectEntry oe) throws NamespaceException;

    /**
     * Add an attribute, or put it in the place of the one of the same name.
     */
    public void addAttribute(ObjectAttribute attribute) throws NamespaceException;

    /**
     * Delete the attribute of the given name.
     */
    public void deleteAttribute(String name) throws NamespaceException;

    public String[] getAddedAttributes();

    public String[] getModifiedAttributes();

    public String[] getDeletedAttributes();

    public void clearAddedAttribute(String name);

    public void clearModifiedAttribute(String name);

    public void clearDeletedAttribute(String name);

    /**
     * Report the class definitions of the object: its base class and its auxiliary classes.
     */
    public ClassDefinition[] getClassDefinitions();

    public boolean isAttributeMandatory(String name);

    public boolean isNamedBy(String name);

    /**
     * Give the object another (auxiliary) class, with the attributes it brings.
     */
    public void addAuxiliaryClassDefinition(ClassDefinition classDef, ObjectAttribute[] attributes) throws NamespaceException;

    /**
     * Take an auxiliary class away from the object, with the attributes only it used.
     *
     * @return false when the class is not an auxiliary class of the object
     */
    public boolean deleteAuxiliaryClassDefinition(ClassDefinition classDef);
}
