// Stand-in for the file-system client library's context of a server's file system: its children are the
// server's volumes (the directories under nw.file.root or the server stand-in's, see DirEntryDirContext), named "SYS" or "SYS:", and its
// bindery, "Bindery" (bindery.BinderyDirContext). As the server's context (NWServer) it loads and unloads modules on
// the server stand-in (netwarehost.NetWareServer of that name); its "FileSystem" is this context, and
// "NCPExtensions/NIAGENT", there while the install agent NIAGENT.NLM is loaded on it, answers the install proxy's
// requests as that server does.
package com.novell.service.file.nw.naming;

import com.novell.service.nds.naming.AbstractDirContext;

import javax.naming.*;
import java.io.File;
import java.util.*;

public class FileSystemInitialDirContext extends AbstractDirContext implements com.novell.service.server.NWServer {
    private final String server;

    FileSystemInitialDirContext(String server, Hashtable<Object, Object> env) { this.server = server; this.env = env; }

    /** "SYS:path/file" (or "SYS/path/file"). */
    public Object lookup(String name) throws NamingException {
        if (name == null || name.isEmpty()) return this;
        String n = name.replace('\\', '/');
        int colon = n.indexOf(':'), slash = n.indexOf('/');
        int cut = colon >= 0 && (slash < 0 || colon < slash) ? colon : slash;
        String volume = cut < 0 ? n : n.substring(0, cut), rest = cut < 0 ? "" : n.substring(cut + 1);
        while (rest.startsWith("/")) rest = rest.substring(1);
        if (volume.equalsIgnoreCase("Bindery") && (cut < 0 || cut != colon)) return new com.novell.service.bindery.BinderyDirContext(server, env).lookup(rest);
        if (volume.equalsIgnoreCase("FileSystem") && (cut < 0 || cut == slash)) return lookup(rest);
        if (volume.equalsIgnoreCase("NCPExtensions") && cut == slash) {
            netwarehost.NetWareServer host = netwarehost.NetWareServer.get(server);
            if (!rest.equalsIgnoreCase("NIAGENT") || !host.isNLMLoaded("NIAGENT.NLM")) throw new NameNotFoundException("no extension " + rest + " on " + server);
            return new com.novell.service.ncpext.NCPExtensionDirContext() {
                public byte[] send(byte[] request, int replyLength) { return host.send(request, replyLength); }
            };
        }
        if (!DirEntryDirContext.volumeRoot(server, volume).isDirectory()) throw new NameNotFoundException("no volume " + volume);
        return DirEntryDirContext.of(server, volume, rest, env);
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        if (name != null && !name.isEmpty()) return ((Context) lookup(name)).list("");
        List<NameClassPair> l = new ArrayList<>();
        File[] vols = DirEntryDirContext.volumes(server);
        if (vols != null) for (File v : vols) l.add(new NameClassPair(v.getName(), VolumeRootDirContext.class.getName()));
        return enumeration(l);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<>();
        for (NamingEnumeration<NameClassPair> e = list(name); e.hasMore(); ) {
            NameClassPair p = e.next();
            l.add(new Binding(p.getName(), lookup(name == null || name.isEmpty() ? p.getName() + ":" : name + "/" + p.getName())));
        }
        return enumeration(l);
    }

    /** The server's attributes ("ServerVersions"), as its ServerDirContext gives them. */
    public javax.naming.directory.Attributes getAttributes(String name, String[] ids) throws NamingException {
        com.novell.service.nds.tree.DsTree t = com.novell.service.nds.tree.DsTree.get();
        return new com.novell.service.server.ServerDirContext(t.search(null, t.root(), false, true, x -> x.rdn().equalsIgnoreCase(server)).get(0), env).getAttributes(name, ids);
    }

    public void loadNLM(String command) {
        if (!netwarehost.NetWareServer.get(server).loadNLM(command)) throw new com.novell.service.jncp.NSIException("cannot load " + command + " on " + server, -1);
    }

    public void unloadNLM(String name) {
        if (!netwarehost.NetWareServer.get(server).unloadNLM(name)) throw new com.novell.service.jncp.NSIException("no module " + name + " loaded on " + server, -1);
    }

    public String getNameInNamespace() { return server; }
}
