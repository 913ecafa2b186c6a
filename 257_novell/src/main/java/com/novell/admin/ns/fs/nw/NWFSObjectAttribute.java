package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.FSObjectAttribute;

/**
 * An attribute of a file, directory or volume of the server file system.
 */
public class NWFSObjectAttribute extends FSObjectAttribute {

    public NWFSObjectAttribute(AttributeDefinition ad) {
        super(ad);
    }

    public NWFSObjectAttribute(AttributeDefinition ad, ValueComponent[] values) throws IncompatibleComponentException {
        super(ad, values);
    }
}
