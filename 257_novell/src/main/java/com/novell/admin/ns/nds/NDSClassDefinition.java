/*
 * Describes a directory class by its flag bits, super class names and ASN.1 data, on top of the
 * attribute lists and containment kept by DefaultClassDefinition. The constructor drops null
 * entries from the attribute arrays and turns four of the flag bits into the booleans the base
 * class keeps; the expanded mark is set later by the caller.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;

/**
 * The definition of a directory class: its flags, super classes and ASN.1 id besides the
 * attributes and containment. An expanded definition also holds what it inherits.
 */
public class NDSClassDefinition extends DefaultClassDefinition {

    private NDSClassFlags classFlags;
    private String[] superClasses;
    private byte[] asn1Data;
    /**
     * False until setExpanded is called; nothing in this class sets it.
     */
    private boolean expanded;

    public NDSClassDefinition(String name, NDSClassFlags classFlags, String[] containmentClasses,
            String[] superClasses, AttributeDefinition[] mandatoryAttributes,
            AttributeDefinition[] namingAttributes, AttributeDefinition[] optionalAttributes, byte[] asn1Data) {
        // The base class gets the container, effective, nonremovable and auxiliary booleans from
        // flag(), which reads every bit as clear when classFlags is null.
        super(name, containmentClasses, skipNull(mandatoryAttributes), skipNull(namingAttributes),
                skipNull(optionalAttributes), flag(classFlags, NDSClassFlags.CONTAINER),
                flag(classFlags, NDSClassFlags.EFFECTIVE), flag(classFlags, NDSClassFlags.NONREMOVABLE),
                flag(classFlags, NDSClassFlags.AUXILIARY));
        // A null flags object or super class list is replaced here, so getClassFlags and
        // isInheritedFrom never meet null.
        this.classFlags = (classFlags == null) ? new NDSClassFlags(0) : classFlags;
        this.superClasses = (superClasses == null) ? new String[0] : superClasses;
        this.asn1Data = asn1Data;
    }

    private static boolean flag(NDSClassFlags f, int bit) {
        return (f != null) && f.isFlagSet(bit);
    }

    /**
     * A null array stays null, and an array with no null entries is returned as it is; otherwise a
     * shorter copy keeps the order, so [a, null, b] becomes [a, b].
     */
    private static AttributeDefinition[] skipNull(AttributeDefinition[] ad) {
        if (ad == null)
            return null;
        int n = 0;
        for (int i = 0; i < ad.length; i++)
            if (ad[i] != null)
                n++;
        if (n == ad.length)
            return ad;
        AttributeDefinition[] r = new AttributeDefinition[n];
        n = 0;
        for (int i = 0; i < ad.length; i++)
            if (ad[i] != null)
                r[n++] = ad[i];
        return r;
    }

    public NDSClassFlags getClassFlags() {
        return classFlags;
    }

    public String[] getSuperClasses() {
        return superClasses;
    }

    /**
     * Report whether the class names the given class among its super classes.
     */
    public boolean isInheritedFrom(String className) {
        // Names are compared ignoring case, and only the super classes listed for this class are
        // checked, not theirs.
        for (int i = 0; i < superClasses.length; i++)
            if (superClasses[i].equalsIgnoreCase(className))
                return true;
        return false;
    }

    public byte[] getASN1Data() {
        return asn1Data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
