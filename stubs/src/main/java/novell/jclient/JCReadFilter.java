// Stand-in for the directory client library (JNI) class novell.jclient.JCReadFilter: which attributes a read returns (all, or the names given).
package novell.jclient;

public class JCReadFilter implements java.io.Serializable {
    final boolean allAttributes;
    final String[] names;
    public JCReadFilter(boolean allAttributes, JCTimestamp since, String[] names) {
        this.allAttributes = allAttributes; this.names = names == null ? new String[0] : names;
    }
    public JCReadFilter(boolean allAttributes, JCTimestamp since, String name) {
        this(allAttributes, since, name == null || name.isEmpty() ? new String[0] : new String[] { name });
    }
}
