package com.novell.admin.ns;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the schema of an object class. It
 * contains information about the attributes which the objects of this class may
 * contain.&nbsp;Each instance of it refers to only one object class.
 *
 * @see Syntax
 * @see AttributeDefinition
 *
 */
public class ClassDefinition implements Serializable {
    /**
     * These tables are keyed by AttributeDefinition.getName(). A later definition with the same
     * name replaces an earlier one.
     */
    protected Hashtable mandatoryAttributeTable;
    protected Hashtable optionalAttributeTable;
    protected Hashtable namingAttributeTable;
    /**
     * Containment names keep the order they were given in, and duplicates are kept.
     */
    protected Vector classContainmentNameVec;
    protected String className;

    /**
     * Creates a class definition with the given container, effective,
     * non-removable and auxiliary flags.
     */
    public ClassDefinition(String className, String[] containmentClasses,
            AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes,
            AttributeDefinition[] optionalAttributes, boolean isContainer, boolean isEffective,
            boolean isNonRemovable, boolean isAuxiliary) {
        // The delegate builds the tables and runs the field initializers. The flag assignments
        // here come afterwards and so override those defaults.
        this(className, containmentClasses, mandatoryAttributes, namingAttributes, optionalAttributes);

        container = isContainer;
        effective = isEffective;
        nonRemove = isNonRemovable;
        auxiliary = isAuxiliary;
    }

    /**
     * Defaults used by the five-argument constructor: not a container, effective, removable and
     * not auxiliary.
     */
    protected boolean container = false;
    protected boolean effective = true;
    protected boolean nonRemove = false;
    protected boolean auxiliary = false;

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
    public ClassDefinition(String className, String[] containmentClasses,
            AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes,
            AttributeDefinition[] optionalAttributes) {
        this.className = className;

        // A null array yields an empty table, so the getters and checks never see a null table.
        if (mandatoryAttributes != null) {
            // The entries are copied into the table, so later changes to the caller's array do not
            // reach it. The lock covers only this copy.
            synchronized (mandatoryAttributes) {
                // Capacity is the length plus one. For example, 3 attributes give an initial
                // capacity of 4.
                mandatoryAttributeTable = new Hashtable(mandatoryAttributes.length + 1);

                for (int i = 0; i < mandatoryAttributes.length; i++) {
                    AttributeDefinition ad = mandatoryAttributes[i];
                    // A null element or a null name throws a NullPointerException, because
                    // Hashtable rejects null keys.
                    mandatoryAttributeTable.put(ad.getName(), ad);
                }
            }
        } else
            mandatoryAttributeTable = new Hashtable(1);

        if (optionalAttributes != null) {
            synchronized (optionalAttributes) {
                optionalAttributeTable = new Hashtable(optionalAttributes.length + 1);

                for (int i = 0; i < optionalAttributes.length; i++) {
                    AttributeDefinition ad = optionalAttributes[i];
                    optionalAttributeTable.put(ad.getName(), ad);
                }
            }
        } else
            optionalAttributeTable = new Hashtable(1);

        if (namingAttributes != null) {
            namingAttributeTable = new Hashtable(namingAttributes.length + 1);

            for (int i = 0; i < namingAttributes.length; i++) {
                AttributeDefinition ad = namingAttributes[i];
                namingAttributeTable.put(ad.getName(), ad);
            }
        } else
            namingAttributeTable = new Hashtable(1);

        // A null array yields an empty Vector.
        if (containmentClasses != null) {
            classContainmentNameVec = new Vector(containmentClasses.length);

            for (int i = 0; i < containmentClasses.length; i++)
                classContainmentNameVec.addElement(containmentClasses[i]);
        } else
            classContainmentNameVec = new Vector();
    }

    /**
     * Report the name of the class.
     *
     * @return the name of the class
     */
    public String getName() {
        return className;
    }

    /**
     * Report the mandatory attributes for this
     * class.
     *
     * @return the mandatory attributes for the class
     */
    public AttributeDefinition[] getMandatoryAttributes() {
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
    public AttributeDefinition[] getOptionalAttributes() {
        AttributeDefinition[] ArrOfADs = new AttributeDefinition[optionalAttributeTable.size()];
        NSUtil.copyIntoArray(optionalAttributeTable, ArrOfADs);
        return ArrOfADs;
    }

    /**
     * Report the naming attributes of the class.
     *
     * @return the naming attributes of the class
     */
    public AttributeDefinition[] getNamingAttributes() {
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
    public boolean isNamedBy(String attrName) {
        // Matching is case-sensitive because String keys use equals(). A null attrName makes
        // Hashtable throw.
        return (namingAttributeTable.containsKey(attrName));
    }

    /**
     * Report the names of the classes that may contain this class.
     *
     * @return the containment class names of the class.
     */
    public String[] getContainmentClasses() {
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
    public boolean canBeContainedBy(String containermentClassName) {
        // Vector.contains uses equals(), so names are matched case-sensitively.
        return (classContainmentNameVec.contains(containermentClassName));
    }

    /**
     * Determine if objects of this class contain other objects
     *
     * @return true if objects of this class contain other objects
     */
    public boolean isContainer() {
        return container;
    }

    /**
     * Determine if the instances of this class can be created
     *
     * @return true if instances of this class can be created
     */
    public boolean isEffective() {
        return effective;
    }

    /**
     * Determine if instances of this class can be deleted
     *
     * @return true if instances of this class cannot be deleted
     */
    public boolean isNonRemoveable() {
        return nonRemove;
    }

    /**
     * Determine if this class is auxiliary
     *
     * @return true if this is an auxiliary class
     */
    public boolean isAuxiliary() {
        return auxiliary;
    }

    /**
     * Performs a check to see if an attribute is mandatory for this class.
     *
     * @param attrName the name of the attribute to check (string)
     * @return true if attrName is mandatory.
     */
    public boolean isAttributeMandatory(String attrName) {
        return (mandatoryAttributeTable.containsKey(attrName));
    }

    /**
     * Performs a check to see if an attribute is optional for this class.
     *
     * @param attrName the name of the attribute to check (string)
     * @return true if attrName is optional for this class
     */
    public boolean isAttributeOptional(String attrName) {
        return (optionalAttributeTable.containsKey(attrName));
    }

    /**
     * Check the class to see if it makes use of this attribute.
     *
     * @param attrName the name of the attribute to check against
     * @return true if the attribute is mandatory or optional
     */
    public boolean isClassUsingAttribute(String attrName) {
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

        // Any ClassDefinition subclass is accepted. The container, effective, non-removable and
        // auxiliary flags are not compared.
        if (object instanceof ClassDefinition) {
            ClassDefinition obCtdf = (ClassDefinition) object;

            // Names are compared case-sensitively, and both names must be non-null.
            if (getName().compareTo(obCtdf.getName()) != 0) {
                bMatch = false;
            } else {
                // The other instance is copied under its own monitor, and the copy is then read
                // under this instance's monitor, so the two monitors are never held together.
                synchronized (obCtdf) {
                    obCtdf = new ClassDefinition(obCtdf.getName(), obCtdf.getContainmentClasses(),
                            obCtdf.getMandatoryAttributes(), obCtdf.getNamingAttributes(),
                            obCtdf.getOptionalAttributes());
                }
                {
                    synchronized (this) {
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
                    } // end synchronize this
                } // end block
            } // end if else
        } else {
            bMatch = false;
        }

        return bMatch;
    } // end method

    /**
     * Equal class definitions have equal names, so the hash code is taken from the name.
     *
     * @return the hash code of this object
     */
    public int hashCode() {
        return (className == null) ? 0 : className.hashCode();
    }

    static int countOf(Vector vec, Object o) {
        int n = 0;
        for (Enumeration e = vec.elements(); e.hasMoreElements();) {
            Object x = e.nextElement();
            if (o == null ? x == null : o.equals(x)) {
                n++;
            }
        }
        return n;
    }
}
