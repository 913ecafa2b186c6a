// Stand-in for the directory client library (JNI) class novell.jclient.JCSearchFilter: a search: scope (0 the entry, 1 its children, 2 the subtree), read filter and expression.
package novell.jclient;

public class JCSearchFilter implements java.io.Serializable {
    final int scope, maxEntries, derefAliases;
    final JCReadFilter readFilter;
    final JCSearchExp expression;
    public JCSearchFilter(int scope, int reserved, int paging, int maxEntries, long fields, int derefAliases,
            JCReadFilter readFilter, JCSearchExp expression) {
        this.scope = scope; this.maxEntries = maxEntries; this.derefAliases = derefAliases; this.readFilter = readFilter; this.expression = expression;
    }
}
