package com.novell.admin.ns;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Default implementation of ClassDefinition.
 */

public class DefaultClassDefinition extends ClassDefinition implements Serializable {

    /**
     * Creates a class definition with the given container, effective,
     * non-removable and auxiliary flags.
     */
    public DefaultClassDefinition(String className, String[] containmentClasses,
            AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes,
            AttributeDefinition[] optionalAttributes, boolean isContainer, boolean isEffective,
            boolean isNonRemovable, boolean isAuxiliary) {
        // The ClassDefinition constructor fills the tables first and then sets the four flags.
        super(className, containmentClasses, mandatoryAttributes, namingAttributes, optionalAttributes, isContainer,
                isEffective, isNonRemovable, isAuxiliary);
    }

    /**
     * Creates a class definition.  This constructor takes a
     * name for the schema, an array of containment classes, mandatory
     * attributes, naming attributes and then optional attributes.
     *
     * @param className           the printable string name of the schema
     * @param containmentClasses  the string names of classes in which this class may be contained
     * @param mandatoryAttributes the mandatory attributes for the class
     * @param namingAttributes    the attibutes which make up the naming(RDN) attributes for the class
     * @param optionalAttributes  the optional attributes for the class
     */
    public DefaultClassDefinition(String className, String[] containmentClasses,
            AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes,
            AttributeDefinition[] optionalAttributes) {
        // The flags keep their defaults: not a container, effective, removable and not auxiliary.
        super(className, containmentClasses, mandatoryAttributes, namingAttributes, optionalAttributes);
    }

    /**
     * Report the name of the class.
     *
     * @return the name of the class
     */
    public final String getName() {
        // These final accessors read the same tables and flags that the ClassDefinition
        // constructors fill in, and subclasses cannot change them.
        return className;
    }

    /**
     * Report the mandatory attributes for this
     * class.
     *
     * @return the mandatory attributes for the class
     */
    public final AttributeDefinition[] getMandatoryAttributes() {
        // Each call returns a new array sized to the table, so callers cannot change the table
        // through it.
        AttributeDefinition[] ArrOfADs = new AttributeDefinition[mandatoryAttributeTable.size()];
        NSUtil.copyIntoArray(mandatoryAttributeTable, ArrOfADs);
        return ArrOfADs;
    }

    /**
     * Reports the optional attributes of the class.
     *
     * @return the optional attributes of the class
     */
    public final AttributeDefinition[] getOptionalAttributes() {
        AttributeDefinition[] ArrOfADs = new AttributeDefinition[optionalAttributeTable.size()];
        NSUtil.copyIntoArray(optionalAttributeTable, ArrOfADs);
        return ArrOfADs;
    }

    /**
     * Report the naming attributes of the class.
     *
     * @return the naming attributes of the class
     */
    public final AttributeDefinition[] getNamingAttributes() {
        AttributeDefinition[] ArrOfADs = new AttributeDefinition[namingAttributeTable.size()];
        NSUtil.copyIntoArray(namingAttributeTable, ArrOfADs);
        return ArrOfADs;
    }

    /**
     * Indicates that the name of the attribute is one of
     * the naming attributes.
     *
     * @param attrName name of attribute to check
     * @return true if attrName is a naming attribute
     */
    public final boolean isNamedBy(String attrName) {
        // Matching is case-sensitive because String keys use equals(). A null attrName makes
        // Hashtable throw.
        return (namingAttributeTable.containsKey(attrName));
    }

    /**
     * Report the names of the classes that may contain this class.
     *
     * @return the containment class names of the class.
     */
    public final String[] getContainmentClasses() {
        String[] refVec = new String[classContainmentNameVec.size()];
        classContainmentNameVec.copyInto(refVec);
        return (refVec);
    }

    /**
     * Indicates that a class may be contained by a superior class.
     *
     * @param containermentClassName the name of a containment class to check
     * @return true if the containmentClassName is a valid containment
     * class for this class.
     */
    public final boolean canBeContainedBy(String containermentClassName) {
        // Vector.contains uses equals(), so names are matched case-sensitively.
        return (classContainmentNameVec.contains(containermentClassName));
    }

    /**
     * Determine if objects of this class contain other objects
     *
     * @return true if objects of this class contain other objects
     */
    public final boolean isContainer() {
        return container;
    }

    /**
     * Determine if the instances of this class can be created
     *
     * @return true if instances of this class can be created
     */
    public final boolean isEffective() {
        return effective;
    }

    /**
     * Determine if instances of this class can be deleted
     *
     * @return true if instances of this class cannot be deleted
     */
    public final boolean isNonRemoveable() {
        return nonRemove;
    }

    /**
     * Determine if this class is auxiliary
     *
     * @return true if this is an auxiliary class
     */
    public final boolean isAuxiliary() {
        return auxiliary;
    }

    /**
     * Performs a check to see if an attribute is mandatory for this class.
     *
     * @param attrName the name of the attribute to check (string)
     * @return true if attrName is mandatory.
     */
    public final boolean isAttributeMandatory(String attrName) {
        return (mandatoryAttributeTable.containsKey(attrName));
    }

    /**
     * Performs a check to see if an attribute is optional for this class.
     *
     * @param attrName the name of the attribute to check (string)
     * @return true if attrName is optional for this class
     */
    public final boolean isAttributeOptional(String attrName) {
        return (optionalAttributeTable.containsKey(attrName));
    }

    /**
     * Check the class to see if it makes use of this attribute.
     *
     * @param attrName the name of the attribute to check against
     * @return true if the attribute is mandatory or optional
     */
    public final boolean isClassUsingAttribute(String attrName) {
        boolean valueUsed = false;

        // Naming attributes are not consulted. A name counts only if it is mandatory or optional.
        if (optionalAttributeTable.containsKey(attrName) || mandatoryAttributeTable.containsKey(attrName))
            valueUsed = true;

        return (valueUsed);
    }

    /**
     * Report a string representation of this object.  At this
     * time, this will return the name of the class object with
     * no decoration of the string name.
     *
     * @return a string representation of this object
     */
    public String toString() {
        return className;
    }

    /**
     * Two class definitions are equal if their names, mandatory, optional
     * and naming attributes and containment classes all match.
     *
     * @param object - object to be compared
     * @return the result of the comparison
     */
    public boolean equals(Object object) {
        boolean bMatch = true;
        AttributeDefinition obDef;
        AttributeDefinition tmpDef;

        if (object == this) {
            return true;
        }

        // Only DefaultClassDefinition instances can match. The container, effective, non-removable
        // and auxiliary flags are not compared.
        if (object instanceof DefaultClassDefinition) {
            DefaultClassDefinition obCtdf = (DefaultClassDefinition) object;

            // Names are compared case-sensitively, and both names must be non-null.
            if (getName().compareTo(obCtdf.getName()) != 0) {
                bMatch = false;
            } else {
                // Both instances' monitors are held while their tables are read. They are taken
                // in identity hash order so that comparisons in either direction agree.
                int thisHash = System.identityHashCode(this);
                int otherHash = System.identityHashCode(obCtdf);
                Object first = (thisHash < otherHash) ? this : obCtdf;
                Object second = (first == this) ? obCtdf : this;
                Object tieLock = (thisHash == otherHash) ? DefaultClassDefinition.class : first;
                synchronized (tieLock) {
                synchronized (first) {
                    synchronized (second) {
                        // Sizes are checked first. With equal sizes, finding every key of this
                        // table in the other table means the key sets match, so each loop runs in
                        // one direction only.
                        if ((obCtdf.mandatoryAttributeTable.size() != this.mandatoryAttributeTable.size())
                                || (obCtdf.namingAttributeTable.size() != this.namingAttributeTable.size())
                                || (obCtdf.classContainmentNameVec.size() != this.classContainmentNameVec.size())
                                || (obCtdf.optionalAttributeTable.size() != this.optionalAttributeTable.size())) {
                            bMatch = false;
                        } else {
                            for (Enumeration e = mandatoryAttributeTable.elements(); e.hasMoreElements();) {
                                obDef = (AttributeDefinition) e.nextElement();
                                // Entries are paired by name, then compared with
                                // AttributeDefinition.equals().
                                tmpDef = (AttributeDefinition) obCtdf.mandatoryAttributeTable.get(obDef.getName());

                                if (tmpDef == null) {
                                    bMatch = false;
                                } else {
                                    if (!obDef.equals(tmpDef)) {
                                        bMatch = false;
                                    }
                                }

                                if (!bMatch) {
                                    break;
                                }
                            }

                            if (bMatch) {
                                for (Enumeration e = optionalAttributeTable.elements(); e.hasMoreElements();) {
                                    obDef = (AttributeDefinition) e.nextElement();
                                    tmpDef = (AttributeDefinition) obCtdf.optionalAttributeTable.get(obDef.getName());

                                    if (tmpDef == null) {
                                        bMatch = false;
                                    } else {
                                        if (!obDef.equals(tmpDef)) {
                                            bMatch = false;
                                        }
                                    }

                                    if (!bMatch) {
                                        break;
                                    }
                                }
                            }

                            if (bMatch) {
                                for (Enumeration e = namingAttributeTable.elements(); e.hasMoreElements();) {
                                    obDef = (AttributeDefinition) e.nextElement();
                                    tmpDef = (AttributeDefinition) obCtdf.namingAttributeTable.get(obDef.getName());

                                    if (tmpDef == null) {
                                        bMatch = false;
                                    } else {
                                        if (!obDef.equals(tmpDef)) {
                                            bMatch = false;
                                        }
                                    }

                                    if (!bMatch) {
                                        break;
                                    }
                                }
                            }

                            if (bMatch) {
                                Object o;

                                // Containment names are compared without regard to order. For
                                // example, [A, B] matches [B, A].
                                for (Enumeration e = classContainmentNameVec.elements(); e.hasMoreElements();) {
                                    o = e.nextElement();

                                    if (countOf(obCtdf.classContainmentNameVec, o) == countOf(classContainmentNameVec, o)) {
                                        continue;
                                    } else {
                                        bMatch = false;
                                        break;
                                    }
                                }
                            }
                        } // end if else
                    } // end synchronize second
                } // end synchronize first
                } // end synchronize tieLock
            } // end if else
        } else {
            bMatch = false;
        }

        return bMatch;
    } // end method
}
