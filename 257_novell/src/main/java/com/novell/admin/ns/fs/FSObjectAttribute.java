/*
 * Gives file system attributes their own type over ObjectAttribute, either empty or with initial
 * values. FSAttributeDefinition.createAttribute uses the empty form, and all behaviour comes from
 * the superclass.
 */
package com.novell.admin.ns.fs;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

/**
 * An attribute of a file, directory or volume.
 */
public class FSObjectAttribute extends ObjectAttribute {

    public FSObjectAttribute(AttributeDefinition ad) {
        super(ad);
    }

    public FSObjectAttribute(AttributeDefinition ad, ValueComponent[] values) throws IncompatibleComponentException {
        super(ad, values);
    }
}
