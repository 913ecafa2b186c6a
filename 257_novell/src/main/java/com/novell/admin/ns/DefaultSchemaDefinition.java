/*
 * Keeps a schema as two tables keyed by name, one of class definitions and one of attribute
 * definitions. They are filled through the constructor or the add methods and read back by name or
 * as arrays. Lookups of an unknown or null name throw the shared NamespaceException constants,
 * while the isDefined checks answer false. getEffectiveClasses picks the effective classes that
 * may sit in a given container. It relies on getClassAndSuperClasses, which a subclass can widen
 * to follow inheritance.
 */
package com.novell.admin.ns;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A schema definition kept in two tables, classes and attributes by name.
 */
public class DefaultSchemaDefinition implements SchemaDefinition, Serializable {

    /**
     * Keys come from getName(); adding a second definition with the same name replaces the first.
     */
    protected Hashtable classTable = new Hashtable();
    protected Hashtable attributeTable = new Hashtable();

    public DefaultSchemaDefinition() {
    }

    public DefaultSchemaDefinition(ClassDefinition[] classes, AttributeDefinition[] attributes) {
        // A null array gives an empty table, and the add methods skip null entries.
        for (int i = 0; classes != null && i < classes.length; i++)
            addClassDefinition(classes[i]);
        for (int i = 0; attributes != null && i < attributes.length; i++)
            addAttributeDefinition(attributes[i]);
    }

    public void addClassDefinition(ClassDefinition cd) {
        if (cd != null)
            classTable.put(cd.getName(), cd);
    }

    public void addAttributeDefinition(AttributeDefinition ad) {
        if (ad != null)
            attributeTable.put(ad.getName(), ad);
    }

    public void removeClassDefinition(String className) {
        // Removing an unknown name does nothing.
        classTable.remove(className);
    }

    public void removeAttributeDefinition(String attributeName) {
        attributeTable.remove(attributeName);
    }

    public ClassDefinition[] getClassDefinitions() {
        // Hashtable order is not the order of adding, so the array comes in no particular order.
        ClassDefinition[] cd = new ClassDefinition[classTable.size()];
        NSUtil.copyIntoArray(classTable, cd);
        return cd;
    }

    public ClassDefinition getClassDefinition(String className) throws NamespaceException {
        // A null name is checked before get, since Hashtable throws NullPointerException for a
        // null key.
        ClassDefinition cd = (className == null) ? null : (ClassDefinition) classTable.get(className);
        if (cd == null)
            throw NamespaceException.NO_SUCH_CLASS;
        return cd;
    }

    public boolean isClassDefined(String className) {
        return (className != null) && classTable.containsKey(className);
    }

    public AttributeDefinition[] getAttributeDefinitions() {
        AttributeDefinition[] ad = new AttributeDefinition[attributeTable.size()];
        NSUtil.copyIntoArray(attributeTable, ad);
        return ad;
    }

    public AttributeDefinition getAttributeDefinition(String attributeName) throws NamespaceException {
        AttributeDefinition ad = (attributeName == null) ? null : (AttributeDefinition) attributeTable.get(attributeName);
        if (ad == null)
            throw NamespaceException.NO_SUCH_ATTRIBUTE;
        return ad;
    }

    public boolean isAttributeDefined(String attributeName) {
        return (attributeName != null) && attributeTable.containsKey(attributeName);
    }

    public ClassDefinition[] getEffectiveClasses(String containerClassName) {
        Vector v = new Vector();
        // The container's name plus whatever names the subclass adds; in this class it is the
        // container alone.
        Vector containers = getClassAndSuperClasses(containerClassName);
        for (Enumeration e = classTable.elements(); e.hasMoreElements();) {
            ClassDefinition cd = (ClassDefinition) e.nextElement();
            // A class is kept when it is effective and can be contained by any name in that list.
            if (!cd.isEffective())
                continue;
            for (Enumeration c = containers.elements(); c.hasMoreElements();) {
                if (cd.canBeContainedBy((String) c.nextElement())) {
                    v.addElement(cd);
                    // Stop at the first matching container, so each class appears once.
                    break;
                }
            }
        }
        ClassDefinition[] cd = new ClassDefinition[v.size()];
        v.copyInto(cd);
        return cd;
    }

    /**
     * Report the class and the classes it inherits from; a plain schema knows no inheritance.
     */
    protected Vector getClassAndSuperClasses(String className) {
        // The result always holds the given name itself, even when it is null or unknown.
        Vector v = new Vector(1);
        v.addElement(className);
        return v;
    }
}
