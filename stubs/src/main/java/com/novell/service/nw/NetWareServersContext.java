// Stand-in for the client library's context of the servers on the network: the server objects of the
// stand-in tree; a server's name gives its file-system context.
package com.novell.service.nw;

import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NetWareServersContext extends AbstractDirContext {
    public NetWareServersContext(Hashtable<Object, Object> env) { this.env = env; }

    public Object lookup(String name) throws NamingException {
        if (name == null || name.isEmpty()) return this;
        Hashtable<Object, Object> e = new Hashtable<>(env);
        e.put(Context.PROVIDER_URL, name);
        return new com.novell.service.file.nw.naming.FileSystemInitialContextFactory().getInitialContext(e);
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        DsTree t = DsTree.get();
        List<NameClassPair> l = new ArrayList<>();
        for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> t.classChain(x.className).contains("Server")))
            l.add(new NameClassPair(s.rdn(), "com.novell.service.file.nw.naming.FileSystemInitialDirContext"));
        return enumeration(l);
    }
}
