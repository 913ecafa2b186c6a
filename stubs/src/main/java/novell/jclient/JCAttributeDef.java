// Stand-in for the directory client library (JNI) class novell.jclient.JCAttributeDef: an attribute definition of the schema.
package novell.jclient;

public class JCAttributeDef implements java.io.Serializable {
    String name;
    int syntax;
    long constraints, lowerLimit, upperLimit;
    byte[] asnOneID = new byte[0];
    public JCAttributeDef() { }
    public JCAttributeDef(String name, long constraints, int syntax, long lowerLimit, long upperLimit, byte[] asnOneID) {
        this.name = name; this.constraints = constraints; this.syntax = syntax; this.lowerLimit = lowerLimit; this.upperLimit = upperLimit;
        this.asnOneID = asnOneID == null ? new byte[0] : asnOneID;
    }
    public String getName() { return name; }
    public int getSyntax() { return syntax; }
    public long getConstraints() { return constraints; }
    public long getLowerLimit() { return lowerLimit; }
    public long getUpperLimit() { return upperLimit; }
    public byte[] getAsnOneID() { return asnOneID.clone(); }
}
