// Stand-in for the directory client library (JNI) class novell.jclient.JCStringESpec: a name with the delimiter set it is written in.
package novell.jclient;

public class JCStringESpec {
    final String delimiters, name;
    public JCStringESpec(String delimiters, String name) { this.delimiters = delimiters; this.name = name; }
    public String toString() { return name; }
}
