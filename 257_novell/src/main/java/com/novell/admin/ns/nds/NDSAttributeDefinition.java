package com.novell.admin.ns.nds;

import com.novell.admin.ns.DefaultAttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;

/**
 * The definition of a directory attribute: name, syntax, flags, bounds (when the flags say it
 * is sized) and its ASN.1 id.
 */
public class NDSAttributeDefinition extends DefaultAttributeDefinition {

    private NDSAttributeFlags flags;
    private byte[] asn1Data;

    public NDSAttributeDefinition(String name, Syntax syntax, NDSAttributeFlags flags, long lowerBound,
            long upperBound, byte[] asn1Data) {
        super(name, syntax, lowerBound, upperBound);
        this.flags = (flags == null) ? new NDSAttributeFlags(0) : flags;
        this.asn1Data = asn1Data;
        sized = this.flags.isFlagSet(NDSAttributeFlags.SIZED);
    }

    /**
     * Create a definition from a syntax id and flag bits as the directory reports them.
     *
     * @throws NamespaceException when the syntax id names no syntax of the directory
     */
    public NDSAttributeDefinition(String name, int syntaxId, int flags, long lowerBound, long upperBound,
            byte[] asn1Data) throws NamespaceException {
        this(name, NDSSyntax.getSyntax(syntaxId), new NDSAttributeFlags(flags), lowerBound, upperBound, asn1Data);
    }

    public NDSAttributeFlags getAttributeFlag() {
        return flags;
    }

    public byte[] getASN1Data() {
        return asn1Data;
    }

    public ObjectAttribute createAttribute() {
        return new NDSObjectAttribute(this);
    }

    public boolean isHidden() {
        return flags.isFlagSet(NDSAttributeFlags.HIDDEN);
    }

    public boolean isReadOnly() {
        return flags.isFlagSet(NDSAttributeFlags.READ_ONLY);
    }

    public boolean isSingleValued() {
        return flags.isFlagSet(NDSAttributeFlags.SINGLE_VALUED);
    }
}
