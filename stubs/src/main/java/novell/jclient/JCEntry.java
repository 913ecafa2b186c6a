// Stand-in for the directory client library (JNI) class novell.jclient.JCEntry: an entry's name and values.
package novell.jclient;

public class JCEntry {
    public String name;
    public JCValue[] values = new JCValue[0];

    public JCEntry() { }
}
