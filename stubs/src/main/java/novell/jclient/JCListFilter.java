// Stand-in for the directory client library (JNI) class novell.jclient.JCListFilter: options of a listing.
package novell.jclient;

public class JCListFilter implements java.io.Serializable {
    final boolean withAttributes, objectsOnly, returnHex, dereferenceAliases;
    public JCListFilter(boolean withAttributes, boolean objectsOnly, boolean returnHex, boolean dereferenceAliases,
            String hexProfile, String interruptProfile, JCTimestamp since) {
        this.withAttributes = withAttributes; this.objectsOnly = objectsOnly; this.returnHex = returnHex; this.dereferenceAliases = dereferenceAliases;
    }
}
