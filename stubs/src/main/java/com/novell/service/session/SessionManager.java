// Stand-in for the directory client library's SessionManager: the top session; below it the NDS and bindery initial sessions, then one
// session for the tree of com.novell.service.nds.tree.DsTree and one for each of its servers.
package com.novell.service.session;

import com.novell.service.nds.tree.DsTree;

public class SessionManager extends Session {
    public static final String NDS = "com.novell.service.session.nds.NDSInitialSession",
            BINDERY = "com.novell.service.session.bindery.BinderyInitialSession";

    SessionManager(SessionEnv env) {
        super(null, "SessionManager", null, null);
        DsTree t = DsTree.get();
        Session nds = new Session(this, NDS, "NDS", null);
        Session bindery = new Session(this, BINDERY, "BINDERY", null);
        Session tree = new Session(nds, t.treeName(), "NDS", "TREE");
        for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> t.classChain(x.className).contains("Server"))) {
            new Session(tree, s.rdn(), "NDS", "SERVER").serverDn = t.dn(s);
            new Session(bindery, s.rdn(), "BINDERY", "SERVER").serverDn = t.dn(s);
        }
    }
}
