// Stand-in for the directory client library's Authenticator: logs identities in to the directory tree (com.novell.service.nds.tree.DsTree) and keeps
// the logged-in identities of the workstation: those of this JVM, and, where processes share the tree (nds.tree.file
// set and nds.tree.writeback "true"), those kept in the file <nds.tree.file>.logins, "tree<TAB>full name" a line.
package com.novell.java.security;

import com.novell.service.nds.tree.DsTree;
import com.novell.service.security.BinderyIdentity;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.NdsServiceIdentity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class Authenticator {
    private static final List<Identity> identities = new ArrayList<>();

    private Authenticator() { }

    private static Path sharedLogins() {
        String f = System.getProperty("nds.tree.file");
        return f == null || !"true".equals(System.getProperty("nds.tree.writeback")) ? null : Paths.get(f + ".logins");
    }

    /** The identity of a login: the object's full name in the scope of its tree. */
    private static NdsIdentity treeIdentity(String name, String tree) {
        return new NdsIdentity(name, new com.novell.service.security.NdsIdentityScope(tree,
                new com.novell.service.security.NdsIdentityScope("[NDS]")));
    }

    /** Takes from the shared file, where there is one, the logins to trees that this JVM is not logged in to. */
    private static void readLogins() {
        Path p = sharedLogins();
        if (p == null || !Files.exists(p)) return;
        try {
            for (String l : Files.readAllLines(p)) {
                String[] t = l.split("\t", 2);
                if (loggedInHere(t[0]) == null) identities.add(treeIdentity(t[1], t[0]));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void writeLogins() {
        Path p = sharedLogins();
        StringBuilder s = new StringBuilder();
        for (Identity i : identities) s.append(((Identity) i.getScope()).getName()).append('\t').append(i.getName()).append('\n');
        try {
            if (p != null) Files.writeString(p, s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The full typeless name of an identity in the tree and the tree's name; null when it isn't one of the tree's. */
    private static String[] resolve(Identity id) {
        DsTree t = DsTree.get();
        if (id instanceof NdsServiceIdentity) {
            NdsServiceIdentity s = (NdsServiceIdentity) id;
            return s.getUserDomain().equalsIgnoreCase(t.treeName()) ? new String[] { s.getUsername(), t.treeName() } : null;
        }
        StringBuilder n = new StringBuilder(id.getName());
        for (IdentityScope s = id.getScope(); s != null; s = s.getScope()) {
            if (s.getName().equalsIgnoreCase(t.treeName())) return new String[] { n.toString(), t.treeName() };
            if (s.getScope() == null) break;
            n.append('.').append(s.getName());
        }
        return null;
    }

    /** Logs an identity in: a password identity must give the object's password, other identities log in
     *  only to objects without one. The identity is kept as NdsIdentity(full name, tree scope). */
    public static synchronized void login(Identity id) throws LoginException {
        String[] r = resolve(id);
        if (r == null) throw new LoginException("no tree for " + id, null);
        readLogins();
        // an identity with no name stands for the one already logged in to that tree
        if (r[0].replace(".", "").isEmpty() && loggedIn(r[1]) != null) return;
        String password = null;
        if (id instanceof NdsPasswordIdentity) password = ((NdsPasswordIdentity) id).password();
        else if (id instanceof NdsServiceIdentity) password = ((NdsServiceIdentity) id).getInfo();
        try {
            String dn = DsTree.get().login(r[0], password);
            NdsIdentity kept = treeIdentity(dn, r[1]);
            identities.removeIf(i -> ((Identity) i.getScope()).getName().equalsIgnoreCase(r[1]));
            identities.add(kept);
            writeLogins();
        } catch (DsTree.DsException e) {
            throw new LoginException("login of " + r[0] + " refused", new com.novell.service.jncp.NDSException(e.getMessage(), e.code));
        }
    }

    public static synchronized void logout(Identity id) throws LogoutException {
        String[] r = resolve(id);
        readLogins();
        if (r == null || !identities.removeIf(i -> ((Identity) i.getScope()).getName().equalsIgnoreCase(r[1])
                && DsTree.get().find(i.getName()) == DsTree.get().find(r[0])))
            throw new LogoutException(id.getName() + " is not logged in", null);
        writeLogins();
    }

    /** Sets a new password: the identity names the object and carries the new password; the caller must be
     *  logged in to the tree with rights to the object (or be the object). */
    public static synchronized void createTokens(Identity id) throws CreateTokensCancelledException {
        if (!(id instanceof NdsPasswordIdentity)) throw new KeyManagementException("no password given for " + id.getName());
        setPassword(loggedIn(DsTree.get().treeName()), (NdsPasswordIdentity) id, null);
    }

    public static synchronized void createTokens(Identity admin, NdsPasswordIdentity id) {
        String[] a = resolve(admin);
        setPassword(a == null ? null : a[0], id, null);
    }

    public static synchronized void createTokens(NdsPasswordIdentity admin, NdsPasswordIdentity id) throws CreateTokensCancelledException {
        String[] a = resolve(admin);
        try {
            if (a != null) DsTree.get().login(a[0], admin.password());
        } catch (DsTree.DsException e) {
            throw new KeyManagementException("administrator refused: " + e.getMessage());
        }
        setPassword(a == null ? null : a[0], id, null);
    }

    /** Changes a password: the identity carries the old password and the new one (setNewPassword). */
    public static synchronized void modifyTokens(Identity id) throws ModifyTokensCancelledException {
        String[] r = resolve(id);
        if (r == null) throw new KeyManagementException("no tree for " + id.getName());
        if (!(id instanceof NdsPasswordIdentity) || ((NdsPasswordIdentity) id).newPassword() == null)
            throw new KeyManagementException("no new password given");
        NdsPasswordIdentity p = (NdsPasswordIdentity) id;
        setPassword(loggedIn(r[1]), p, p.password(), p.newPassword());
    }

    private static void setPassword(String who, NdsPasswordIdentity id, String old) { setPassword(who, id, old, id.password()); }

    private static void setPassword(String who, NdsPasswordIdentity id, String old, String password) {
        String[] r = resolve(id);
        if (r == null) throw new KeyManagementException("no tree for " + id);
        try {
            DsTree t = DsTree.get();
            t.setPassword(who == null && old != null ? r[0] : who, t.lookup(null, r[0]), old, password);
        } catch (DsTree.DsException e) {
            throw new KeyManagementException("password not set: " + e.getMessage());
        }
    }

    /** The identities logged in, each NdsIdentity(full name, tree scope). */
    public static synchronized Identity[] getIdentities() {
        readLogins();
        return identities.toArray(new Identity[0]);
    }

    public static synchronized Identity[] getIdentities(IdentityScope scope) {
        List<Identity> l = new ArrayList<>();
        readLogins();
        for (Identity i : identities)
            for (IdentityScope s = i.getScope(); s != null; s = s.getScope())
                if (s.getName().equalsIgnoreCase(scope.getName())) { l.add(i); break; }
        return l.toArray(new Identity[0]);
    }

    /** The full name of the object logged in to a tree, or null. */
    public static synchronized String loggedIn(String tree) {
        readLogins();
        return loggedInHere(tree);
    }

    private static String loggedInHere(String tree) {
        for (Identity i : identities) if (((Identity) i.getScope()).getName().equalsIgnoreCase(tree)) return i.getName();
        return null;
    }
}
