// Stand-in for the directory client library's Shibboleth: the login service of a tree or server session (com.novell.java.security.Authenticator).
package com.novell.service.session.xplat;

import com.novell.java.security.Authenticator;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.service.nds.tree.DsTree;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Session;
import com.novell.service.session.SessionException;

public class Shibboleth {
    private final Session session;

    public Shibboleth(Session session) { this.session = session; }

    private static NdsIdentityScope treeScope() {
        return new NdsIdentityScope(DsTree.get().treeName(), new NdsIdentityScope("[NDS]"));
    }

    /** Logs the object in with its password; a wrong password or unknown object fails. */
    public void authenticate(String user, String password) throws SessionException {
        NdsPasswordIdentity id = new NdsPasswordIdentity(user, treeScope());
        id.setPassword(new Password(password));
        try {
            Authenticator.login(id);
        } catch (LoginException | KeyManagementException e) {
            throw new SessionException("login to " + session.getDomainName() + " refused", e);
        }
    }

    public void unauthenticate() throws SessionException {
        String user = Authenticator.loggedIn(DsTree.get().treeName());
        if (user == null) return;
        try {
            Authenticator.logout(new NdsIdentity(user, treeScope()));
        } catch (Exception e) {
            throw new SessionException("logout failed", e);
        }
    }
}
