// Stand-in for the directory client library (JNI) class novell.jclient.JCEntryData: an entry of a virtual-list iterator.
package novell.jclient;

public class JCEntryData implements java.io.Serializable {
    public JCEntryInfo entryInfo;
    public JCEntryData(JCEntryInfo entryInfo) { this.entryInfo = entryInfo; }
}
