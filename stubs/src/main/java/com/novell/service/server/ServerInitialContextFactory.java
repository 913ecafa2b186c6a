// Stand-in for the server client library's JNDI provider: PROVIDER_URL "TREE/SERVER" or "SERVER" names a
// server object of the directory tree, and the tree's own name a server holding a replica of its root;
// the context is its ServerDirContext.
package com.novell.service.server;

import com.novell.service.nds.NdsReplicaPointer;
import com.novell.service.nds.tree.DsTree;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;

import javax.naming.*;
import javax.naming.spi.InitialContextFactory;
import java.util.Hashtable;
import java.util.List;

public class ServerInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        Hashtable<Object, Object> env = new Hashtable<>(environment);
        DsTree t = DsTree.get();
        String url = String.valueOf(env.getOrDefault(Context.PROVIDER_URL, ""));
        String name = url.contains("/") ? url.substring(url.lastIndexOf('/') + 1) : url;
        if (name.equalsIgnoreCase(t.treeName())) // a tree's name: the first server holding a replica of its root
            for (NdsReplicaPointer r : t.replicas(t.partitionOf(t.root()))) {
                DsTree.Entry s = t.find(r.getServerName());
                if (s != null) { name = s.rdn(); break; }
            }
        String server = name;
        List<DsTree.Entry> l = t.search(null, t.root(), false, true,
                x -> x.rdn().equalsIgnoreCase(server) && t.classChain(x.className).contains("Server"));
        if (l.isEmpty()) throw new ServiceUnavailableException("no server " + url);
        try {
            env.put("java.naming.session", SessionManagerFactory.getSessionManager(new SessionEnv())
                    .getSessionTop("com.novell.service.session.nds.NDSInitialSession").getSession(server));
        } catch (SessionException e) {
            NamingException n = new ServiceUnavailableException(e.getMessage());
            n.setRootCause(e);
            throw n;
        }
        return new ServerDirContext(l.get(0), env);
    }
}
