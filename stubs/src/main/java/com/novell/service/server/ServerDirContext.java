// Stand-in for the server client library's context of a server of the directory tree. Its attribute
// "ServerVersions" holds the server's version (from its "Version" attribute); the environment holds the
// server's session under "java.naming.session". Loading modules and NCP extensions need a running server,
// which the stand-in has not: those calls fail.
package com.novell.service.server;

import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import java.util.Hashtable;

public class ServerDirContext extends AbstractDirContext implements NWServer {
    private final DsTree.Entry server;

    public ServerDirContext(DsTree.Entry server, Hashtable<Object, Object> env) { this.server = server; this.env = env; }

    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        if (name != null && !name.isEmpty()) throw new NameNotFoundException(name);
        BasicAttributes a = new BasicAttributes(true);
        BasicAttribute v = new BasicAttribute("ServerVersions");
        for (NdsAttributeValue x : server.attrsOf("Version")) v.add(new ServerVersions(x.toString()));
        a.put(v);
        return a;
    }

    public Object lookup(String name) throws NamingException {
        if (name == null || name.isEmpty()) return this;
        throw new NameNotFoundException(name + " is not registered on " + server.rdn());
    }

    public void loadNLM(String command) { throw new NSIException("no module loader on " + server.rdn(), -1); }
    public void unloadNLM(String name) { throw new NSIException("no module " + name + " loaded on " + server.rdn(), -1); }

    public String getNameInNamespace() { return DsTree.get().dn(server); }
}
