/*
 * Defines file system attributes with fixed single-valued and read-only flags, never hidden, whose
 * instances are FSObjectAttributes. One shared definition describes the entry attribute bits.
 */
package com.novell.admin.ns.fs;

import com.novell.admin.ns.DefaultAttributeDefinition;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;

/**
 * The definition of a file system attribute.
 */
public class FSAttributeDefinition extends DefaultAttributeDefinition {

    /**
     * The attribute bits of a file or directory (FSEntryAttribute).
     */
    public static final FSAttributeDefinition fileSystemAttributesDef =
            new FSAttributeDefinition("File System Attributes", FSSyntax.SYN_INTEGER, true, false);

    /**
     * Both flags are set once at construction and are only reported afterwards.
     */
    private boolean singleValued;
    private boolean readOnly;

    public FSAttributeDefinition(String name, Syntax syntax, boolean singleValued, boolean readOnly) {
        super(name, syntax);
        this.singleValued = singleValued;
        this.readOnly = readOnly;
    }

    public ObjectAttribute createAttribute() {
        // Every attribute built from this definition is an empty FSObjectAttribute tied back to
        // it.
        return new FSObjectAttribute(this);
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSingleValued() {
        return singleValued;
    }
}
