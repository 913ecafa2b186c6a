package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.fs.FSAttributeDefinition;
import com.novell.admin.ns.fs.FSSyntax;

/**
 * The definition of an attribute of the server file system.
 */
public class NWFSAttributeDefinition extends FSAttributeDefinition {

    /**
     * The inherited rights filter of a file or directory (FSRights bits).
     */
    public static final NWFSAttributeDefinition inheritedRightsDef =
            new NWFSAttributeDefinition("Inherited Rights", FSSyntax.SYN_INTEGER, true, false);

    public NWFSAttributeDefinition(String name, Syntax syntax, boolean singleValued, boolean readOnly) {
        super(name, syntax, singleValued, readOnly);
    }

    public ObjectAttribute createAttribute() {
        return new NWFSObjectAttribute(this);
    }
}
