// Stand-in for the directory client library's NdsAttributeDefinitionInfo: the fields of an attribute definition.
package com.novell.service.nds;

public class NdsAttributeDefinitionInfo implements java.io.Serializable {
    private final int syntax;
    private final long flags, lower, upper;
    private final byte[] asn1;
    public NdsAttributeDefinitionInfo(long flags, int syntax, long lower, long upper, byte[] asn1) {
        this.flags = flags; this.syntax = syntax; this.lower = lower; this.upper = upper; this.asn1 = asn1;
    }
    public long getAttributeFlags() { return flags; }
    public int getSyntaxID() { return syntax; }
    public long getLowerLimit() { return lower; }
    public long getUpperLimit() { return upper; }
    public byte[] getASN1ID() { return asn1.clone(); }
}
