// Stand-in for the directory client library (JNI) class novell.jclient.JCListEnumerator: the entry
// information of the children of a context's current entry, in name order.
package novell.jclient;

import com.novell.service.nds.tree.DsTree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class JCListEnumerator implements Enumeration<JCEntryInfo> {
    private final Iterator<JCEntryInfo> it;

    public JCListEnumerator(JCContext ctx, int infoFlags) throws JCException {
        List<JCEntryInfo> l = new ArrayList<>();
        try {
            for (DsTree.Entry e : ctx.tree.children(ctx.identity, ctx.current())) l.add(JClient.info(ctx, e));
        } catch (DsTree.DsException e) {
            throw JCContext.error(e, "list");
        }
        l.sort((a, b) -> a.entryRDN.compareToIgnoreCase(b.entryRDN));
        it = l.iterator();
    }

    public boolean hasMoreElements() { return it.hasNext(); }
    public JCEntryInfo nextElement() { return it.next(); }
}
