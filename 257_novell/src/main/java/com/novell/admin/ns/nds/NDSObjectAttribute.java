/*
 * A directory object attribute tied to its definition; NDSAttributeDefinition.createAttribute
 * builds the empty form.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

/**
 * An attribute of a directory object.
 */
public class NDSObjectAttribute extends ObjectAttribute {

    public NDSObjectAttribute(AttributeDefinition ad) {
        super(ad);
    }

    /**
     * The base class may throw IncompatibleComponentException for the given values.
     */
    public NDSObjectAttribute(AttributeDefinition ad, ValueComponent[] values) throws IncompatibleComponentException {
        super(ad, values);
    }
}
