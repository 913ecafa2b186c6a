// Stand-in for the file-system client library's JNDI provider. PROVIDER_URL names a server and optionally a
// volume path: "SRV1", "SRV1/SYS:", "SRV1/SYS:system/file.txt" (a leading "TREE/" is dropped). The server
// must be a server object of the directory tree; the volumes are local folders (see DirEntryDirContext).
package com.novell.service.file.nw.naming;

import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.spi.InitialContextFactory;
import java.util.Hashtable;

public class FileSystemInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        Hashtable<Object, Object> env = new Hashtable<>(environment);
        DsTree t = DsTree.get();
        String url = String.valueOf(env.getOrDefault(Context.PROVIDER_URL, "")).replace('\\', '/');
        while (url.startsWith("/")) url = url.substring(1);
        if (url.regionMatches(true, 0, t.treeName() + "/", 0, t.treeName().length() + 1)) url = url.substring(t.treeName().length() + 1);
        int slash = url.indexOf('/'), colon = url.indexOf(':');
        String server = slash >= 0 && (colon < 0 || slash < colon) ? url.substring(0, slash) : colon >= 0 ? null : url;
        String rest = server == null ? url : url.substring(Math.min(url.length(), server.length() + 1));
        if (server == null || server.isEmpty()) {
            for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> t.classChain(x.className).contains("Server"))) { server = s.rdn(); break; }
        }
        final String srv = server;
        if (srv == null || t.search(null, t.root(), false, true, x -> x.rdn().equalsIgnoreCase(srv) && t.classChain(x.className).contains("Server")).isEmpty())
            throw new ServiceUnavailableException("no server " + url);
        FileSystemInitialDirContext root = new FileSystemInitialDirContext(srv, env);
        if (rest.isEmpty()) return root;
        return (Context) root.lookup(rest);
    }
}
