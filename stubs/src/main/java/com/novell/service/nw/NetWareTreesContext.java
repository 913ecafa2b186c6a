// Stand-in for the client library's context of the trees on the network: here the one stand-in tree.
package com.novell.service.nw;

import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import java.util.Hashtable;
import java.util.List;

public class NetWareTreesContext extends AbstractDirContext {
    public NetWareTreesContext(Hashtable<Object, Object> env) { this.env = env; }

    /** A tree's name gives the tree's initial directory context. */
    public Object lookup(String name) throws NamingException {
        if (name == null || name.isEmpty()) return this;
        Hashtable<Object, Object> e = new Hashtable<>(env);
        e.put(Context.PROVIDER_URL, name);
        return new com.novell.service.nds.naming.NdsInitialContextFactory().getInitialContext(e);
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        return enumeration(List.of(new NameClassPair(DsTree.get().treeName(), "com.novell.service.nds.naming.local.TopDirContext")));
    }
}
