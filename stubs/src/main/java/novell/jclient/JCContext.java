// Stand-in for the directory client library (JNI) class novell.jclient.JCContext: a connection to the
// in-memory tree (com.novell.service.nds.tree.DsTree). It holds the tree (setBaseDN), the current entry
// (resolve), the server it is connected to (connect) and the identity logged in (login); JClient's calls
// act on the current entry as that identity. Failures are JCExceptions with the directory error codes.
package novell.jclient;

import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.tree.DsTree;

import java.util.ArrayList;
import java.util.List;

public class JCContext {
    final DsTree tree = DsTree.get();
    private String baseDN, delimiters = "";
    DsTree.Entry entry;
    private DsTree.Entry server;
    String identity;
    private int flags;

    public JCContext() { }

    static JCException error(DsTree.DsException e, String method) { return new JCException(e.getMessage(), e.code, method); }

    /** The tree's entry for a name: "Admin.Org", ".CN=Admin.O=Org.TREE.", "Admin.Org.T=TREE", ".TREE." (the root). */
    DsTree.Entry entryOf(String name) throws JCException {
        List<String> parts = tree.split(name.replace("[Root]", tree.treeName()));
        if (!parts.isEmpty() && parts.get(parts.size() - 1).equalsIgnoreCase(tree.treeName())) parts.remove(parts.size() - 1);
        DsTree.Entry e = tree.find(String.join(".", escape(parts)));
        if (e == null) throw new JCException("no such entry " + name, DsTree.NO_SUCH_ENTRY, "resolve");
        return e;
    }

    /** entryOf for the tree's own calls: a missing entry is a DsException. */
    DsTree.Entry entryOfQuietly(String name) throws DsTree.DsException {
        try {
            return entryOf(name);
        } catch (JCException e) {
            throw new DsTree.DsException(e.getErrorCode(), e.getMessage());
        }
    }

    private static List<String> escape(List<String> parts) {
        List<String> l = new ArrayList<>();
        for (String p : parts) l.add(p.replace(".", "\\."));
        return l;
    }

    private void checkBase() throws JCException {
        if (baseDN == null) return;
        String b = baseDN.replace(".", "");
        if (!b.isEmpty() && !b.equalsIgnoreCase(tree.treeName()))
            throw new JCException("tree " + baseDN + " not found", -625, "resolve");
    }

    public void setBaseDN(String baseDN, String delimiters) throws JCException {
        if (baseDN != null) this.baseDN = baseDN;
        if (delimiters != null) this.delimiters = delimiters;
    }

    /** The base (the tree, dotted) and the delimiter set. */
    public String[] getBaseDN() { return new String[] { baseDN, delimiters }; }

    public int resolve(int flags, String name) throws JCException {
        checkBase();
        entry = entryOf(name);
        return entry.id;
    }

    public int resolve(int flags, StringBuffer name) throws JCException { return resolve(flags, name.toString()); }

    public int nameToID(int flags, String name) throws JCException { checkBase(); return entryOf(name).id; }
    public int nameToID(int flags, StringBuffer name) throws JCException { return nameToID(flags, name.toString()); }

    public void setEntryID(long id) throws JCException {
        try {
            entry = tree.byId((int) id);
        } catch (DsTree.DsException e) {
            throw error(e, "setEntryID");
        }
    }

    /** The current entry; the tree root when nothing was resolved. */
    DsTree.Entry current() throws JCException {
        checkBase();
        return entry == null ? tree.root() : entry;
    }

    /** Logs the resolved entry in with its password. */
    public void login(String password) throws JCException {
        if (entry == null) throw new JCException("no entry resolved to log in as", DsTree.NO_SUCH_ENTRY, "login");
        try {
            identity = tree.login(tree.dn(entry), password);
        } catch (DsTree.DsException e) {
            throw error(e, "login");
        }
    }

    /** Authenticates the connection as the identity logged in (nothing to do without one). */
    public void authenticate() throws JCException { checkBase(); }

    public void logout() throws JCException { identity = null; }

    public void changePassword(String oldPassword, String newPassword) throws JCException {
        try {
            tree.setPassword(identity, current(), oldPassword, newPassword);
        } catch (DsTree.DsException e) {
            throw error(e, "changePassword");
        }
    }

    /** Gives the current entry (a new user) its first password. */
    public void generateKeyPair(String password) throws JCException {
        try {
            tree.setPassword(identity, current(), null, password);
        } catch (DsTree.DsException e) {
            throw error(e, "generateKeyPair");
        }
    }

    public String getIdentityName() throws JCException {
        if (identity == null) throw new JCException("not logged in", -601, "getIdentityName");
        return identity;
    }

    public void setFlags(int set, int clear) { flags = (flags | set) & ~clear; }

    public JCContext duplicate() throws JCException { return duplicate(0); }

    public JCContext duplicate(int flags) throws JCException {
        JCContext c = new JCContext();
        c.baseDN = baseDN; c.delimiters = delimiters; c.entry = entry; c.server = server; c.identity = identity; c.flags = this.flags;
        return c;
    }

    public void free() { }

    // ------------------------------------------------------------------ servers

    private List<DsTree.Entry> servers() {
        return tree.search(null, tree.root(), false, true, x -> tree.classChain(x.className).contains("Server"));
    }

    private static List<NdsNetAddress> addresses(DsTree.Entry s) {
        List<NdsNetAddress> l = new ArrayList<>();
        for (NdsAttributeValue v : s.attrsOf("Network Address")) l.add((NdsNetAddress) v);
        return l;
    }

    /** The addresses a client reaches a server by: IPX (0), UDP (8) and TCP (9) ones as they are, an IP
     *  address (1) by TCP to the NCP port 524 (the port, then the address). */
    private static List<NdsNetAddress> transports(DsTree.Entry s) {
        List<NdsNetAddress> l = new ArrayList<>();
        for (NdsNetAddress a : addresses(s)) {
            byte[] b = a.getAddress();
            l.add(a.getType() == 1 && b.length >= 4 ? new NdsNetAddress(9, new byte[] { 2, 12, b[0], b[1], b[2], b[3] }) : a);
        }
        return l;
    }

    private static byte[] ip(int type, byte[] a) { return new JCNetworkAddress(type, a).ipBytes(); }

    /** Connects to the server of the tree that has this address (null: any server of the tree). */
    public void connect(long flags, JCNetworkAddress address) throws JCException {
        for (DsTree.Entry s : servers()) {
            if (address == null) { server = s; return; }
            for (NdsNetAddress a : addresses(s)) {
                byte[] want = address.ipBytes(), have = ip(a.getType(), a.getAddress());
                if (want != null ? java.util.Arrays.equals(want, have)
                        : a.getType() == address.getType() && java.util.Arrays.equals(a.getAddress(), address.getAddress())) {
                    server = s;
                    return;
                }
            }
        }
        throw new JCException("no server at " + address, -625, "connect");
    }

    public void connect(int flags, JCNetworkAddress address) throws JCException { connect((long) flags, address); }
    public void connect(long flags, JCAddress address) throws JCException { connect(flags, (JCNetworkAddress) address); }

    public void connect(long flags, JCReferral referral) throws JCException {
        for (JCNetworkAddress a : referral.getReferral()) {
            try {
                connect(flags, a);
                return;
            } catch (JCException e) {
                // try the next address
            }
        }
        throw new JCException("no server of the referral answers", -625, "connect");
    }

    public void connect(int flags, JCReferral referral) throws JCException { connect((long) flags, referral); }

    /** Connects to a server by its name (full or leaf name). */
    public void connect(String serverName) throws JCException {
        String n = serverName.startsWith(".") ? serverName.substring(1) : serverName;
        for (DsTree.Entry s : servers())
            if (s.rdn().equalsIgnoreCase(n) || tree.find(n) == s || (tree.find(n) == null && entryOfQuiet(n) == s)) { server = s; return; }
        throw new JCException("no server " + serverName, -625, "connect");
    }

    private DsTree.Entry entryOfQuiet(String n) {
        try {
            return entryOf(n);
        } catch (JCException e) {
            return null;
        }
    }

    DsTree.Entry server() throws JCException {
        if (server == null) connect(0L, (JCNetworkAddress) null);
        return server;
    }

    /** The full name of the server connected to. */
    public String getServerName() throws JCException { return tree.dn(server()); }

    public JCNetworkAddress getConnectedAddress() throws JCException {
        List<NdsNetAddress> l = transports(server());
        if (l.isEmpty()) throw new JCException("server has no address", -625, "getConnectedAddress");
        return new JCNetworkAddress(l.get(0).getType(), l.get(0).getAddress());
    }

    public JCReferral getServerReferral() throws JCException { return JCReferral.of(transports(server()).toArray(new NdsNetAddress[0])); }

    /** The addresses held by a named entry (a server). */
    public JCAddress[] getAddressesOfEntry(int flags, JCStringESpec name, JCInt unused) throws JCException {
        List<NdsNetAddress> l = addresses(entryOf(name.name));
        JCAddress[] r = new JCAddress[l.size()];
        for (int i = 0; i < r.length; i++) r[i] = new JCAddress(l.get(i).getType(), l.get(i).getAddress());
        return r;
    }

    public JCPingInfo ping() throws JCException { return ping(0L); }

    /** What the connected server tells: the tree name, its directory build and its version ("5.70"). */
    public JCPingInfo ping(long flags) throws JCException {
        DsTree.Entry s = server();
        JCPingInfo p = new JCPingInfo();
        p.treeName = tree.treeName();
        for (NdsAttributeValue v : s.attrsOf("DS Revision")) p.buildNumber = ((Number) v).intValue();
        for (NdsAttributeValue v : s.attrsOf("Version")) {
            String[] n = v.toString().replaceAll("[^0-9.]", "").split("\\.");
            if (n.length > 0 && !n[0].isEmpty()) p.osMajorVersion = Integer.parseInt(n[0]);
            if (n.length > 1 && !n[1].isEmpty()) p.osMinorVersion = Integer.parseInt(n[1]);
            if (n.length > 2 && !n[2].isEmpty()) p.osRevision = Integer.parseInt(n[2]);
        }
        return p;
    }

    /** The tree name the connected server belongs to. */
    public String getCompatInfo(Object unused) throws JCException { server(); return tree.treeName(); }

    public void clearReferralConns(JCReferral referral) throws JCException { }
    public void removeReferralFromBAC(JCReferral referral) throws JCException { }

    /** Effective rights of a trustee on the current entry: "[Entry Rights]" or an attribute's rights. */
    public long getEffectivePrivileges(String trustee, String attribute) throws JCException {
        DsTree.Entry e = current();
        String who = trustee == null || trustee.equalsIgnoreCase(DsTree.PUBLIC) ? null : tree.dn(entryOf(trustee));
        if (attribute == null || attribute.equalsIgnoreCase(DsTree.ENTRY_RIGHTS)) return tree.entryRights(who, e);
        return tree.attributeRights(who, e, attribute.equalsIgnoreCase(DsTree.ALL_ATTRIBUTES) ? null : attribute);
    }

    /** A virtual-list iterator over the result of a search from the current entry. */
    public JCEntryIterator createIterator(JCSearchFilter filter) throws JCException {
        List<JCEntryData> l = new ArrayList<>();
        for (DsTree.Entry e : JClient.search(this, filter)) l.add(new JCEntryData(JClient.info(this, e)));
        l.sort((a, b) -> a.entryInfo.entryRDN.compareToIgnoreCase(b.entryInfo.entryRDN));
        return new JCEntryIterator(l);
    }
}
