// Stand-in for the directory client library's NdsClassDefinitionInfo: the fields of a class definition.
package com.novell.service.nds;

public class NdsClassDefinitionInfo implements java.io.Serializable {
    private final long flags;
    private final byte[] asn1;
    private final String[] supers, containment, naming, mandatory, optional;
    public NdsClassDefinitionInfo(long flags, byte[] asn1, String[] supers, String[] containment, String[] naming,
            String[] mandatory, String[] optional) {
        this.flags = flags; this.asn1 = asn1; this.supers = supers; this.containment = containment; this.naming = naming;
        this.mandatory = mandatory; this.optional = optional;
    }
    public long getClassFlags() { return flags; }
    public byte[] getASN1ID() { return asn1.clone(); }
    public String[] getSuperClasses() { return supers.clone(); }
    public String[] getContainmentClasses() { return containment.clone(); }
    public String[] getNamingAttributes() { return naming.clone(); }
    public String[] getMandatoryAttributes() { return mandatory.clone(); }
    public String[] getOptionalAttributes() { return optional.clone(); }
}
