// Stand-in for the directory client library (JNI) class novell.jclient.JCSearchFilter: a search: scope (0 the entry, 1 its children, 2 the subtree), read filter and expression.
package novell.jclient;

public class JCSearchFilter implements java.io.Serializable {
    final int scope, maxEntries, derefAliases;
    final JCReadFilter readFilter;
    final JCSearchExp expression;
    public JCSearchFilter(int scope, long reserved, long paging, long maxEntries, long fields, long derefAliases,
            JCReadFilter readFilter, JCSearchExp expression) {
        this.scope = scope; this.maxEntries = (int) maxEntries; this.derefAliases = (int) derefAliases; this.readFilter = readFilter; this.expression = expression;
    }
}
