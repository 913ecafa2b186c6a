/*
 * Holds the attributes of one directory object by name; some are only named and are fetched from
 * the object's AdminNamespace the first time they are asked for. It records which attribute names
 * must be added, rewritten or deleted. It listens to each held ObjectAttribute, so a value change
 * marks that attribute modified. addAttribute and deleteAttribute move names among the three
 * change lists. Class definitions are read once, lazily, from the namespace. The auxiliary class
 * methods then extend or trim them, and also edit the Object Class attribute and the attributes
 * the class brings or leaves behind.
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The usual NSObject. It is made from the attributes a namespace read; a plain String among them
 * names an attribute the object has but that is read only when asked for. Changes are tracked by
 * attribute name: added, modified (any value change, or an attribute put in place of another),
 * deleted.
 */
public class DefaultNSObject implements NSObject, PropertyChangeListener, Serializable {

    /**
     * Attribute whose values name the object's classes; the class methods read and edit it.
     */
    private static final String OBJECT_CLASS = "Object Class";

    protected ObjectEntry objectEntry;
    /**
     * Loaded attributes by name; this object listens to every one of them, which propertyChange
     * relies on.
     */
    protected Hashtable attributes = new Hashtable();
    /**
     * Names of attributes the object has that are not loaded yet; a name leaves this list on its
     * first request, whether or not the read succeeds.
     */
    protected Vector deferredAttributes = new Vector();
    protected long flags;
    /**
     * Change lists of attribute names; a name leaves them only through the clear methods or later
     * add and delete calls.
     */
    protected Vector addedAttributes = new Vector();
    protected Vector modifiedAttributes = new Vector();
    protected Vector deletedAttributes = new Vector();
    /**
     * Definitions of attributes that came with auxiliary classes, keyed by attribute name.
     */
    protected Hashtable addedAttributeDefinitions = new Hashtable();
    /**
     * Null until getClassDefinitions first runs; the auxiliary class methods call it first, so the
     * list is filled before they change it.
     */
    protected Vector classDefinitions;

    /**
     * Create the details of an object.
     *
     * @param oe         the object
     * @param attributes its ObjectAttributes; a String names an attribute read on demand
     * @param flags      the entry flags (or rights) the namespace read with it
     */
    public DefaultNSObject(ObjectEntry oe, Vector attributes, long flags) {
        objectEntry = oe;
        this.flags = flags;
        if (attributes != null) {
            for (Enumeration e = attributes.elements(); e.hasMoreElements();) {
                Object o = e.nextElement();
                // Elements that are neither an ObjectAttribute nor a String are dropped without
                // notice.
                if (o instanceof ObjectAttribute) {
                    ObjectAttribute oa = (ObjectAttribute) o;
                    this.attributes.put(oa.getName(), oa);
                    oa.addPropertyChangeListener(this);
                } else if (o instanceof String) {
                    deferredAttributes.addElement(o);
                }
            }
        }
    }

    public DefaultNSObject(ObjectEntry oe, Vector attributes) {
        // Objects made without flags get 0.
        this(oe, attributes, 0L);
    }

    public ObjectEntry getObjectEntry() {
        return objectEntry;
    }

    /**
     * Report the flags the namespace read with the object.
     */
    public long getFlags() {
        return flags;
    }

    public ObjectAttribute getAttribute(String name) {
        ObjectAttribute oa = (ObjectAttribute) attributes.get(name);
        // A deferred name is read at most once: it is taken off the list before the read, so after
        // a failed read later calls return null without trying again.
        if (oa == null && deferredAttributes.contains(name)) {
            deferredAttributes.removeElement(name);
            oa = readAttribute(name);
            if (oa != null) {
                attributes.put(name, oa);
                oa.addPropertyChangeListener(this);
            }
        }
        return oa;
    }

    /**
     * Read an attribute named in the constructor but not read with the others.
     */
    protected ObjectAttribute readAttribute(String name) {
        try {
            Object ns = objectEntry.getObjectType().getNamespace();
            // A namespace that is not an AdminNamespace, or a read that returns nothing, leaves
            // the attribute absent.
            if (ns instanceof AdminNamespace) {
                ObjectAttribute[] oa = ((AdminNamespace) ns).getAttributes(objectEntry, new String[] { name });
                if (oa != null && oa.length > 0)
                    return oa[0];
            }
        } catch (Exception e) {
            // an attribute that can't be read is taken as absent
        }
        return null;
    }

    public String[] getAttributes() {
        // Loaded names come first, then each deferred name not already listed.
        Vector v = new Vector(attributes.size() + deferredAttributes.size());
        for (Enumeration e = attributes.keys(); e.hasMoreElements();)
            v.addElement(e.nextElement());
        for (Enumeration e = deferredAttributes.elements(); e.hasMoreElements();) {
            Object name = e.nextElement();
            if (!v.contains(name))
                v.addElement(name);
        }
        return toArray(v);
    }

    /**
     * Copy the attributes (their current values) to new details for another object. An
     * attribute that can't be read is left out.
     */
    public NSObject clone(ObjectEntry oe) throws NamespaceException {
        Vector v = new Vector();
        // Asking getAttribute for every name loads all deferred attributes, so cloning may read
        // from the namespace.
        String[] names = getAttributes();
        for (int i = 0; i < names.length; i++) {
            ObjectAttribute oa = getAttribute(names[i]);
            if (oa == null)
                continue;
            ObjectAttribute copy = new ObjectAttribute(oa.getAttributeDefinition());
            // The source's component objects are put straight into the copy's components vector,
            // so both hold the same components.
            for (Enumeration e = oa.getValueComponents(); e.hasMoreElements();)
                copy.components.addElement(e.nextElement());
            copy.resetBeginingAttributeValues();
            v.addElement(copy);
        }
        // The copies come in through the constructor, so the new details start with empty change
        // lists and carry this object's flags.
        return new DefaultNSObject(oe, v, flags);
    }

    public synchronized void addAttribute(ObjectAttribute attribute) throws NamespaceException {
        String name = attribute.getName();
        // A name that was deferred counts as one the object already had.
        boolean deferred = deferredAttributes.removeElement(name);
        ObjectAttribute old = (ObjectAttribute) attributes.put(name, attribute);
        // Stop listening to a replaced attribute, so its later changes no longer mark this object.
        if (old != null && old != attribute)
            old.removePropertyChangeListener(this);
        attribute.addPropertyChangeListener(this);
        // A name not yet saved as added stays added, even when its attribute is replaced.
        if (addedAttributes.contains(name))
            return;
        // Example: deleting a loaded A and then adding A again moves A from deleted to modified; a
        // name the object never had goes to added.
        if (old != null || deferred || deletedAttributes.contains(name)) {
            // the object had it: the whole attribute is written again
            deletedAttributes.removeElement(name);
            if (!modifiedAttributes.contains(name))
                modifiedAttributes.addElement(name);
        } else {
            addedAttributes.addElement(name);
        }
    }

    public synchronized void deleteAttribute(String name) throws NamespaceException {
        boolean deferred = deferredAttributes.removeElement(name);
        ObjectAttribute old = (ObjectAttribute) attributes.remove(name);
        // A name that is neither loaded nor deferred is an error; deleting a deferred attribute
        // needs no read.
        if (old == null && !deferred)
            throw NamespaceException.NO_SUCH_ATTRIBUTE;
        if (old != null)
            old.removePropertyChangeListener(this);
        modifiedAttributes.removeElement(name);
        // Deleting an attribute that was only added cancels the add and records nothing; otherwise
        // the name goes into deleted once.
        if (addedAttributes.contains(name))
            addedAttributes.removeElement(name);
        else if (!deletedAttributes.contains(name))
            deletedAttributes.addElement(name);
    }

    public String[] getAddedAttributes() {
        return toArray(addedAttributes);
    }

    public String[] getModifiedAttributes() {
        return toArray(modifiedAttributes);
    }

    public String[] getDeletedAttributes() {
        return toArray(deletedAttributes);
    }

    public void clearAddedAttribute(String name) {
        addedAttributes.removeElement(name);
    }

    public void clearModifiedAttribute(String name) {
        modifiedAttributes.removeElement(name);
    }

    public void clearDeletedAttribute(String name) {
        deletedAttributes.removeElement(name);
    }

    /**
     * Report the definitions of the attributes that came with added auxiliary classes, by name.
     */
    public Hashtable getAddedAttributeDefinitions() {
        return addedAttributeDefinitions;
    }

    public void clearAddedAttributeDefinitions() {
        addedAttributeDefinitions.clear();
    }

    /**
     * A value of one of the attributes changed: the attribute is modified, unless it is new.
     */
    public synchronized void propertyChange(PropertyChangeEvent evt) {
        Object src = evt.getSource();
        if (!(src instanceof ObjectAttribute))
            return;
        String name = ((ObjectAttribute) src).getName();
        // Events from an attribute that was replaced or deleted are ignored, since the table no
        // longer holds that instance.
        if (attributes.get(name) != src)
            return;
        if (!addedAttributes.contains(name) && !modifiedAttributes.contains(name))
            modifiedAttributes.addElement(name);
    }

    /**
     * The class definitions come from the namespace of the object: its base class and each
     * auxiliary class among the values of its Object Class attribute.
     */
    public synchronized ClassDefinition[] getClassDefinitions() {
        // The list is built once. If the namespace is not an AdminNamespace or a call throws, it
        // keeps whatever was added before the failure and is not read again, since it is no longer
        // null.
        if (classDefinitions == null) {
            classDefinitions = new Vector();
            try {
                AdminNamespace ns = (AdminNamespace) objectEntry.getObjectType().getNamespace();
                String base = objectEntry.getObjectType().getName();
                // The base class goes in first without a null check, so loops over the result skip
                // null entries.
                classDefinitions.addElement(ns.getClassDefinition(objectEntry, base));
                ObjectAttribute oc = getAttribute(OBJECT_CLASS);
                if (oc != null) {
                    for (Enumeration e = oc.getValueComponents(); e.hasMoreElements();) {
                        String cn = e.nextElement().toString();
                        // Each value's text is taken as a class name; the base class and any class
                        // that is not auxiliary are skipped.
                        if (cn.equals(base))
                            continue;
                        ClassDefinition cd = ns.getClassDefinition(objectEntry, cn);
                        if (cd != null && cd.isAuxiliary())
                            classDefinitions.addElement(cd);
                    }
                }
            } catch (Exception e) {
                // a namespace without schema gives no class definitions
            }
        }
        // Callers get an array copy, so they cannot change the cached list.
        ClassDefinition[] cd = new ClassDefinition[classDefinitions.size()];
        classDefinitions.copyInto(cd);
        return cd;
    }

    public boolean isAttributeMandatory(String name) {
        // True if any of the object's classes, base or auxiliary, makes the attribute mandatory;
        // with no definitions the answer is false.
        ClassDefinition[] cd = getClassDefinitions();
        for (int i = 0; i < cd.length; i++)
            if (cd[i] != null && cd[i].isAttributeMandatory(name))
                return true;
        return false;
    }

    public boolean isNamedBy(String name) {
        ClassDefinition[] cd = getClassDefinitions();
        for (int i = 0; i < cd.length; i++)
            if (cd[i] != null && cd[i].isNamedBy(name))
                return true;
        return false;
    }

    public synchronized void addAuxiliaryClassDefinition(ClassDefinition classDef, ObjectAttribute[] newAttributes) throws NamespaceException {
        // Fill the cache first, so the new class is added to the full list.
        getClassDefinitions();
        if (!classDefinitions.contains(classDef))
            classDefinitions.addElement(classDef);
        ObjectAttribute oc = getAttribute(OBJECT_CLASS);
        if (oc != null) {
            ValueComponent vc;
            try {
                // The class name becomes a value of the Object Class attribute's own syntax; a
                // failure surfaces as IncompatibleComponentException.
                vc = oc.getAttributeDefinition().getSyntax().createValueComponent(classDef.getName());
            } catch (ComponentCreationException cce) {
                throw new IncompatibleComponentException(cce.getMessage());
            }
            // The value is added only when missing, so adding the same class twice leaves one
            // entry; an object without Object Class only gains the definition.
            if (!oc.contains(vc))
                oc.addComponent(vc);
        }
        if (newAttributes != null) {
            for (int i = 0; i < newAttributes.length; i++) {
                if (newAttributes[i] == null)
                    continue;
                // Each new attribute goes through addAttribute, so it lands in added or modified
                // like any other, and its definition is kept by name.
                addAttribute(newAttributes[i]);
                addedAttributeDefinitions.put(newAttributes[i].getName(), newAttributes[i].getAttributeDefinition());
            }
        }
    }

    public synchronized boolean deleteAuxiliaryClassDefinition(ClassDefinition classDef) {
        getClassDefinitions();
        // Returns false for null, for a class that is not auxiliary, or for a class the object
        // doesn't have.
        if (classDef == null || !classDef.isAuxiliary() || !classDefinitions.contains(classDef))
            return false;
        classDefinitions.removeElement(classDef);
        try {
            ObjectAttribute oc = getAttribute(OBJECT_CLASS);
            if (oc != null) {
                for (Enumeration e = oc.getValueComponents(); e.hasMoreElements();) {
                    ValueComponent vc = (ValueComponent) e.nextElement();
                    // Values are matched to the class by their text form.
                    if (vc.toString().equals(classDef.getName()))
                        oc.removeComponent(vc);
                }
            }
            // the attributes no remaining class uses go with the class
            AttributeDefinition[][] defs = { classDef.getMandatoryAttributes(), classDef.getOptionalAttributes() };
            for (int k = 0; k < defs.length; k++) {
                for (int i = 0; i < defs[k].length; i++) {
                    String name = defs[k][i].getName();
                    // An attribute is deleted only if it is loaded and no class still in the list
                    // uses it; deferred attributes are left in place.
                    if (attributes.get(name) != null && !isUsedByClass(name))
                        deleteAttribute(name);
                }
            }
        } catch (NamespaceException ne) {
            // On failure the class is already off the list and any earlier removals stand.
            return false;
        }
        return true;
    }

    private boolean isUsedByClass(String name) {
        // Checks only the classes left after the removal.
        for (Enumeration e = classDefinitions.elements(); e.hasMoreElements();) {
            ClassDefinition cd = (ClassDefinition) e.nextElement();
            if (cd != null && cd.isClassUsingAttribute(name))
                return true;
        }
        return false;
    }

    public String toString() {
        return (objectEntry == null) ? super.toString() : objectEntry.toString();
    }

    private static String[] toArray(Vector v) {
        String[] s = new String[v.size()];
        v.copyInto(s);
        return s;
    }
}
