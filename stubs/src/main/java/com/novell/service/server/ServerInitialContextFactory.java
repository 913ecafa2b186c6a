// Stand-in for the server client library's JNDI provider: PROVIDER_URL "TREE/SERVER" or "SERVER" names a
// server object of the directory tree; the context is its ServerDirContext.
package com.novell.service.server;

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
        List<DsTree.Entry> l = t.search(null, t.root(), false, true,
                x -> x.rdn().equalsIgnoreCase(name) && t.classChain(x.className).contains("Server"));
        if (l.isEmpty()) throw new ServiceUnavailableException("no server " + url);
        try {
            env.put("java.naming.session", SessionManagerFactory.getSessionManager(new SessionEnv())
                    .getSessionTop("com.novell.service.session.nds.NDSInitialSession").getSession(name));
        } catch (SessionException e) {
            NamingException n = new ServiceUnavailableException(e.getMessage());
            n.setRootCause(e);
            throw n;
        }
        return new ServerDirContext(l.get(0), env);
    }
}
