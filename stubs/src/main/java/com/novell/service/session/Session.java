// Stand-in for the directory client library's Session: a connection to the tree or to one of its servers (see SessionManager); its services
// log in (xplat.Shibboleth), name the server (xplat.GetServerDN) and make its file calls (xplat.FileServerCalls).
package com.novell.service.session;

import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.nds.tree.DsTree;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Forms a tree of sessions: constructing one with a parent appends it to that parent's children,
 * and getSession, getSessionTop and search walk all descendants depth-first, the first two
 * matching names case-insensitively after DomainName.strip and returning the first hit. SessionEnv
 * arguments are ignored here. Only sessions with a type give services, identities and tree
 * attributes; server services also need the package-private serverDn. Login state comes from
 * Authenticator.loggedIn for the tree name, and close does nothing.
 */
public class Session implements Authenticatable {
    private final Session parent;
    private final String name, provider, type;
    private final List<Session> children = new ArrayList<>();
    String serverDn;

    Session(Session parent, String name, String provider, String type) {
        this.parent = parent; this.name = name; this.provider = provider; this.type = type;
        if (parent != null) parent.children.add(this);
    }

    public Session getParent() { return parent; }
    public String getDomainName() { return name; }
    /** The full name of the server of a server session (null otherwise). */
    public String serverDn() { return serverDn; }

    private void all(List<Session> out) { for (Session c : children) { out.add(c); c.all(out); } }

    /** The session below this one named name (a provider class name, a tree or a server name). */
    public Session getSession(String name) throws SessionException {
        List<Session> l = new ArrayList<>();
        all(l);
        for (Session s : l) if (s.name.equalsIgnoreCase(com.novell.service.session.xplat.DomainName.strip(name))) return s;
        throw new InvalidDomainNameException("no session " + name);
    }

    public Session getSession(String name, SessionEnv env) throws SessionException { return getSession(name); }
    public Session getSessionTop(String name) throws SessionException { return getSession(name); }
    public Session getSessionTop(String name, SessionEnv env) throws SessionException { return getSession(name); }

    public SessionAttrs getAttributes() throws SessionException {
        SessionAttrs a = new SessionAttrs();
        a.add(new SessionAttr("DOMAIN_NAME", name));
        if (provider != null) a.add(new SessionAttr("SESSION_PROVIDER", provider));
        if (type != null) {
            String tree = DsTree.get().treeName();
            a.add(new SessionAttr("SESSION_TYPE", type));
            a.add(new SessionAttr("CONN_TREE_NAME", tree));
            String user = Authenticator.loggedIn(tree);
            a.add(new SessionAttr("IS_AUTHENTICATED_STATE", user != null));
            if (user != null) a.add(new SessionAttr("USER_NAME", user));
            a.add(new SessionAttr("TREE_NAME", tree));
            if (serverDn != null)
                for (com.novell.service.nds.NdsAttributeValue v : DsTree.get().find(serverDn).attrsOf("DS Revision"))
                    a.add(new SessionAttr("SERVER_INFO_DS_VERSION", ((Number) v).intValue()));
        }
        return a;
    }

    public SessionAttrs getAttributes(String[] ids) throws SessionException {
        SessionAttrs all = getAttributes(), a = new SessionAttrs();
        for (String id : ids) if (all.getValue(id) != null) a.add(new SessionAttr(id, all.getValue(id)));
        return a;
    }

    /** The sessions below this one whose attributes hold all of want. */
    public SessionEnumerator search(SessionAttrs want) throws SessionException {
        List<Session> l = new ArrayList<>(), out = new ArrayList<>();
        all(l);
        for (Session s : l) if (s.getAttributes().matches(want)) out.add(s);
        return new SessionEnumerator(out);
    }

    /** "...xplat.Shibboleth[.id]" logs in and out, "...xplat.GetServerDN[.id]" names a server session's server,
     *  "...xplat.CallsService[.id]" makes a server's file calls (salvage, bindery). */
    public Object getService(String service) throws SessionException {
        if (type == null) throw new SessionException("no services on " + name);
        if (service.startsWith("com.novell.service.session.xplat.Shibboleth"))
            return new com.novell.service.session.xplat.Shibboleth(this);
        if (service.startsWith("com.novell.service.session.xplat.GetServerDN") && serverDn != null)
            return new com.novell.service.session.xplat.GetServerDN(serverDn);
        if (service.startsWith("com.novell.service.session.xplat.CallsService") && serverDn != null)
            return new com.novell.service.session.xplat.FileServerCalls(name);
        throw new SessionException("service " + service + " not available on " + name);
    }

    public Identity createIdentity(String user) throws SessionException {
        if (type == null) throw new SessionException("no identities on " + name);
        DsTree t = DsTree.get();
        if (t.find(user) == null) throw new InvalidUserNameException("no object " + user);
        return new NdsIdentity(user, new NdsIdentityScope(t.treeName(), new NdsIdentityScope("[NDS]")));
    }

    public boolean isAuthenticated() throws SessionException { return Authenticator.loggedIn(DsTree.get().treeName()) != null; }

    public void close() throws SessionException { }

    public String toString() { return name; }
}
