// Stand-in for the directory client library (JNI) class novell.jclient.JCClassDef: a class definition of the schema.
package novell.jclient;

public class JCClassDef implements java.io.Serializable {
    String name;
    long characteristics;
    byte[] asnOneID = new byte[0];
    String[] superClasses = new String[0], containmentClasses = new String[0], namingAttributes = new String[0],
            mandatoryAttributes = new String[0], optionalAttributes = new String[0];
    public JCClassDef() { }
    public JCClassDef(String name, long characteristics, String[] superClasses, String[] containmentClasses,
            String[] namingAttributes, String[] mandatoryAttributes, String[] optionalAttributes, JCAclValue[] defaultAcl, byte[] asnOneID) {
        this.name = name; this.characteristics = characteristics; this.asnOneID = asnOneID == null ? new byte[0] : asnOneID;
        this.superClasses = superClasses; this.containmentClasses = containmentClasses; this.namingAttributes = namingAttributes;
        this.mandatoryAttributes = mandatoryAttributes; this.optionalAttributes = optionalAttributes;
    }
    public String getName() { return name; }
    public long getCharacteristics() { return characteristics; }
    public byte[] getAsnOneID() { return asnOneID.clone(); }
    public String[] getSuperClasses() { return superClasses; }
    public String[] getContainmentClasses() { return containmentClasses; }
    public String[] getNamingAttributes() { return namingAttributes; }
    public String[] getMandatoryAttributes() { return mandatoryAttributes; }
    public String[] getOptionalAttributes() { return optionalAttributes; }
}
