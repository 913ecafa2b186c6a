// Stand-in for the workstation client behind the native library NWNative (its connection table, default
// name context and drive mappings); stubs/src/main/c/NWNative.c hands the session bean's queries here.
// The client's one tree is the tree of com.novell.service.nds.tree.DsTree, its logins are the identities
// that com.novell.java.security.Authenticator keeps, and its current server is the tree's first server. It
// holds no bindery connections, and this system has no drive letters, so it maps no drives. Passwords are set
// and checked in the tree, each call giving 0 or the tree's error code.
package com.novell.service.session.xplat;

import com.novell.beans.NWSess.NWDriveMapping;
import com.novell.beans.NWSess.NWNetworkName;
import com.novell.java.security.Authenticator;
import com.novell.service.nds.tree.DsTree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WorkstationClient {
    private WorkstationClient() { }

    private static List<String> servers() {
        DsTree t = DsTree.get();
        List<String> l = new ArrayList<>();
        for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> t.classChain(x.className).contains("Server"))) l.add(s.rdn());
        return l;
    }

    private static boolean loggedIn() { return Authenticator.loggedIn(getDefaultTreeName()) != null; }

    private static NWNetworkName[] names(List<String> fullNames) {
        NWNetworkName[] a = new NWNetworkName[fullNames.size()];
        for (int i = 0; i < a.length; i++) a[i] = new NWNetworkName(fullNames.get(i));
        return a;
    }

    /** The dotted name logged in to the tree with; null when none (and for a bindery server). */
    public static String getLoginName(String treeOrServer, boolean bindery) {
        return bindery ? null : Authenticator.loggedIn(treeOrServer);
    }

    public static String getDefaultFullName(String tree) {
        String name = Authenticator.loggedIn(tree);
        return name == null ? "" : name;
    }

    public static String getDefaultTreeName() { return DsTree.get().treeName(); }

    /** The context of the object logged in to the tree with, top first ("Org\Unit"); "" when none. */
    public static String getDefaultContextName() {
        String name = Authenticator.loggedIn(getDefaultTreeName());
        if (name == null || name.indexOf('.') < 0) return "";
        List<String> parts = DsTree.get().split(name);
        StringBuilder s = new StringBuilder();
        for (int i = parts.size() - 1; i > 0; i--) s.append(s.length() > 0 ? "\\" : "").append(parts.get(i));
        return s.toString();
    }

    public static String getCurrentServer() {
        List<String> l = servers();
        return l.isEmpty() ? "" : l.get(0);
    }

    public static NWDriveMapping[] getDriveMappings() { return new NWDriveMapping[0]; }

    public static NWNetworkName[] getServers() {
        List<String> l = new ArrayList<>();
        for (String s : servers()) l.add("NWCOMPAT:\\\\" + s);
        return names(l);
    }

    /** The current server, while logged in to the tree. */
    public static NWNetworkName[] getConnectedServers() {
        return names(loggedIn() ? List.of("NWCOMPAT:\\\\" + getCurrentServer()) : List.of());
    }

    /** The volumes of the current server (see file.nw.naming.DirEntryDirContext), while logged in to the tree. */
    public static NWNetworkName[] getConnectedVolumes() {
        List<String> l = new ArrayList<>();
        File[] vols = com.novell.service.file.nw.naming.DirEntryDirContext.volumes(getCurrentServer());
        if (loggedIn() && vols != null) for (File v : vols) l.add("NWCOMPAT:\\\\" + getCurrentServer() + "\\" + v.getName());
        return names(l);
    }

    public static NWNetworkName[] getTrees() { return names(List.of("NDS:\\\\" + getDefaultTreeName())); }

    public static NWNetworkName[] getConnectedTrees() {
        return names(loggedIn() ? List.of("NDS:\\\\" + getDefaultTreeName()) : List.of());
    }

    /** The object named leaf first in its context ("Servers.Org") of the tree. */
    private static DsTree.Entry entry(String tree, String context, String name) throws DsTree.DsException {
        if (!getDefaultTreeName().equalsIgnoreCase(tree)) throw new DsTree.DsException(DsTree.NO_SUCH_ENTRY, "no tree " + tree);
        return DsTree.get().lookup(null, context.isEmpty() ? name : name + "." + context);
    }

    /** Sets the object's password as the identity logged in to the tree. */
    public static int setPassword(String tree, String context, String name, String newPassword) {
        try {
            DsTree.get().setPassword(Authenticator.loggedIn(tree), entry(tree, context, name), null, newPassword);
            return 0;
        } catch (DsTree.DsException e) {
            return e.code;
        }
    }

    /** Changes the object's password as the object itself, which must give its old password. */
    public static int changePassword(String tree, String context, String name, String newPassword, String oldPassword) {
        try {
            DsTree t = DsTree.get();
            DsTree.Entry e = entry(tree, context, name);
            t.setPassword(t.login(t.dn(e), oldPassword), e, oldPassword, newPassword);
            return 0;
        } catch (DsTree.DsException e) {
            return e.code;
        }
    }

    /** 0 when the password is the object's. */
    public static int validatePassword(String tree, String context, String name, String password) {
        try {
            DsTree t = DsTree.get();
            t.login(t.dn(entry(tree, context, name)), password);
            return 0;
        } catch (DsTree.DsException e) {
            return e.code;
        }
    }
}
