// Stand-in for the directory client library (JNI) class novell.jclient.JClient: its static calls read and
// change the in-memory tree (com.novell.service.nds.tree.DsTree) at a JCContext's current entry, as the
// context's identity. Raw protocol calls (NCP/NDS requests) fail: there is no server to send them to. NCP
// extensions are those of the modules loaded on the stand-in server (netwarehost.NcpExtension) of the
// server the context is connected to.
package novell.jclient;

import com.novell.service.nds.*;
import com.novell.service.nds.tree.DsTree;

import java.util.*;

public final class JClient {
    private JClient() { }

    public static void initialize() { DsTree.get(); }

    public static void cleanup() { }

    private static JCException error(DsTree.DsException e, String method) { return JCContext.error(e, method); }

    static JCEntryInfo info(JCContext c, DsTree.Entry e) {
        DsTree t = c.tree;
        JCEntryInfo i = new JCEntryInfo();
        i.baseClass = e.className;
        i.dereferencedBaseClass = e.className;
        for (NdsAttributeValue v : e.attrsOf("Aliased Object Name")) {
            DsTree.Entry target = t.find(((NdsDistinguishedName) v).getDistinguishedName());
            if (target != null) i.dereferencedBaseClass = target.className;
        }
        boolean typed = c.getBaseDN()[1] != null && c.getBaseDN()[1].startsWith("1");
        i.entryDN = e == t.root() ? t.treeName() : typed ? t.typedDn(e) : t.dn(e);
        i.entryRDN = e == t.root() ? t.treeName() : e.rdn();
        DsTree.Entry p = t.partitionOf(e);
        i.partitionRootDN = p == t.root() ? t.treeName() : t.dn(p);
        DsTree.ClassDef cd = t.classDef(e.className);
        boolean container = cd != null && cd.container();
        if (t.classChain(e.className).contains("Alias")) {
            i.entryFlags |= 1;
            if (!i.dereferencedBaseClass.equals(e.className) && t.classDef(i.dereferencedBaseClass).container()) i.entryFlags |= 4;
        }
        if (e.isPartitionRoot()) i.entryFlags |= 2;
        if (container) i.entryFlags |= 4;
        i.subordinateCount = t.subordinateCount(e);
        i.modificationTime = e.modificationTime();
        i.entryID = e.id;
        i.parentDN = e.parent() == null || e.parent() == t.root() ? t.treeName() : typed ? t.typedDn(e.parent()) : t.dn(e.parent());
        try {
            i.replicaType = partitionInfo(t, p, c.server()).replicaType;
        } catch (JCException x) {
            i.replicaType = -1;
        }
        return i;
    }

    /** Information on the current entry (the flags choose fields; all are filled). */
    public static JCEntryInfo getEntryInfo(JCContext c, int infoFlags) throws JCException {
        DsTree.Entry e = c.current();
        if ((c.tree.entryRights(c.identity, e) & DsTree.ENTRY_BROWSE) == 0)
            throw new JCException("no browse rights", DsTree.NO_ACCESS, "getEntryInfo");
        return info(c, e);
    }

    /** The values of the current entry's attributes: all readable ones, or those the filter names
     *  (-603 when the entry has none of them). */
    public static JCValue[] readEntry(JCContext c, long infoType, JCReadFilter f) throws JCException {
        DsTree t = c.tree;
        DsTree.Entry e = c.current();
        // The infoType argument is ignored here, so values are always returned; in the directory,
        // the info type can ask for attribute names only.
        List<String> names = f == null || f.allAttributes || f.names.length == 0 ? t.attributeNames(c.identity, e) : Arrays.asList(f.names);
        List<JCValue> out = new ArrayList<>();
        for (String a : names) {
            try {
                DsTree.AttrDef d = t.attrDef(a);
                String name = d == null ? a : d.name;
                for (NdsAttributeValue v : t.read(c.identity, e, a)) out.add(JCValue.from(name, v));
            } catch (DsTree.DsException x) {
                if (x.code != DsTree.NO_ACCESS || names.size() == 1) throw error(x, "readEntry");
            }
        }
        if (out.isEmpty() && f != null && !f.allAttributes && f.names.length > 0)
            throw new JCException("entry has no " + String.join(", ", f.names), DsTree.NO_SUCH_ATTRIBUTE, "readEntry");
        return out.toArray(new JCValue[0]);
    }

    private static DsTree.Mod mod(JCValue v) throws JCException {
        List<NdsAttributeValue> vals = new ArrayList<>();
        boolean clears = v.operation == 1 || v.operation == 6;
        if (!clears) vals.add(v.toNds());
        int op;
        switch (v.operation) {
            case 0: op = v instanceof JCStreamValue ? DsTree.Mod.REPLACE : DsTree.Mod.ADD; break;
            case 1: op = DsTree.Mod.CLEAR; break;
            case 2: op = DsTree.Mod.ADD; break;
            case 3: op = DsTree.Mod.REMOVE; break;
            case 4: op = DsTree.Mod.PUT; break;
            case 5: op = v instanceof JCStreamValue ? DsTree.Mod.REPLACE : DsTree.Mod.PUT; break;
            case 6: op = DsTree.Mod.CLEAR_ANY; break;
            case 7: op = DsTree.Mod.DROP; break;
            default: throw new JCException("bad operation " + v.operation, DsTree.INVALID_REQUEST, "modifyEntry");
        }
        return new DsTree.Mod(op, v.attributeName, vals);
    }

    /** Applies the changes the values carry (see JCValue.operation) to the current entry, all or none. */
    public static void modifyEntry(JCContext c, JCValue[] values) throws JCException {
        List<DsTree.Mod> mods = new ArrayList<>();
        for (JCValue v : values) if (v != null) mods.add(mod(v));
        try {
            c.tree.modify(c.identity, c.current(), mods);
        } catch (DsTree.DsException e) {
            throw error(e, "modifyEntry");
        }
    }

    public static void removeAttribute(JCContext c, String attribute) throws JCException {
        try {
            c.tree.modify(c.identity, c.current(), List.of(new DsTree.Mod(DsTree.Mod.CLEAR, attribute, null)));
        } catch (DsTree.DsException e) {
            throw error(e, "removeAttribute");
        }
    }

    /** Creates the entry of a full name; its "Object Class" value names the class. */
    /** A one-part name is created below the context's current entry (the root when none is resolved). */
    public static void createEntry(JCContext c, String name, JCValue[] values) throws JCException {
        DsTree t = c.tree;
        List<String> parts = t.split(name);
        if (!parts.isEmpty() && parts.get(parts.size() - 1).equalsIgnoreCase(t.treeName())) parts.remove(parts.size() - 1);
        if (parts.isEmpty()) throw new JCException("empty name", DsTree.ILLEGAL_NAME, "createEntry");
        DsTree.Entry parent = parts.size() == 1 ? (c.entry != null ? c.entry : t.root()) : c.entryOf(String.join(".", parts.subList(1, parts.size())));
        String className = null;
        Map<String, List<NdsAttributeValue>> vals = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JCValue v : values) {
            if (v.attributeName.equalsIgnoreCase("Object Class")) {
                if (className == null) className = v instanceof JCClassnameValue ? ((JCClassnameValue) v).getClassname() : v.toNds().toString();
                continue;
            }
            vals.computeIfAbsent(v.attributeName, x -> new ArrayList<>()).add(v.toNds());
        }
        if (className == null) throw new JCException("no Object Class given", DsTree.NO_SUCH_CLASS, "createEntry");
        try {
            c.entry = t.create(c.identity, parent, parts.get(0), className, vals);
        } catch (DsTree.DsException e) {
            throw error(e, "createEntry");
        }
    }

    public static void removeEntry(JCContext c) throws JCException {
        try {
            c.tree.delete(c.identity, c.current());
            c.entry = null;
        } catch (DsTree.DsException e) {
            throw error(e, "removeEntry");
        }
    }

    public static void modifyRDN(JCContext c, String newName, boolean deleteOld) throws JCException {
        List<String> parts = c.tree.split(newName);
        try {
            // The deleteOld argument is ignored here; in the directory it decides whether the old
            // naming value is dropped or stays on the entry as an ordinary attribute value.
            c.tree.rename(c.identity, c.current(), null, parts.isEmpty() ? newName : parts.get(0));
        } catch (DsTree.DsException e) {
            throw error(e, "modifyRDN");
        }
    }

    /** Moves the entry of the first context below the entry of the second, under the given name. */
    public static void moveEntry(JCContext entryContext, JCContext parentContext, long flags, String newName) throws JCException {
        List<String> parts = entryContext.tree.split(newName);
        try {
            entryContext.tree.rename(entryContext.identity, entryContext.current(), parentContext.current(),
                    parts.isEmpty() ? newName : parts.get(0));
        } catch (DsTree.DsException e) {
            throw error(e, "moveEntry");
        }
    }

    private static int call(JCEntryInfoCB cb, JCContext c, JCEntryInfo i) throws JCException {
        int r = cb.entryInfoCallback(c, i);
        if (r != 0) throw new JCException("listing stopped by the callback", r, "callback");
        return r;
    }

    /** Gives the callback the information of each child of the current entry, in name order. */
    public static void listToCB(JCContext c, JCListFilter f, int infoFlags, JCEntryInfoCB cb) throws JCException {
        // The list filter argument is ignored here, so every child of the current entry is
        // reported; in the directory, a list filter narrows which entries are listed.
        for (Enumeration<JCEntryInfo> en = new JCListEnumerator(c, infoFlags); en.hasMoreElements(); ) call(cb, c, en.nextElement());
    }

    static boolean matches(DsTree t, String who, DsTree.Entry e, JCSearchExp x) {
        if (x == null) return true;
        if (x.sub != null) {
            switch (x.op) {
                case 1: for (JCSearchExp s : x.sub.expressions) if (matches(t, who, e, s)) return true; return false;
                case 2: for (JCSearchExp s : x.sub.expressions) if (!matches(t, who, e, s)) return false; return true;
                case 3: return !matches(t, who, e, x.sub.expressions[0]);
                default: return false;
            }
        }
        JCValue v = x.item;
        String want = text(v.toNds());
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("\\Q" + want.replace("*", "\\E.*\\Q") + "\\E",
                java.util.regex.Pattern.CASE_INSENSITIVE);
        switch (x.op) {
            case 16: return p.matcher(e.rdn()).matches();
            case 17: return p.matcher(e.className).matches();
            default:
                try {
                    List<NdsAttributeValue> have = t.read(who, e, v.attributeName);
                    if (x.op == 15) return !have.isEmpty();
                    for (NdsAttributeValue h : have) {
                        String s = text(h);
                        if (x.op == 8 || x.op == 9) {
                            int cmp = h instanceof Number ? Long.compare(((Number) h).longValue(), Long.parseLong(want)) : s.compareToIgnoreCase(want);
                            if (x.op == 8 ? cmp >= 0 : cmp <= 0) return true;
                        } else if (p.matcher(s).matches()) return true;
                    }
                    return false;
                } catch (DsTree.DsException | NumberFormatException ex) {
                    return false;
                }
        }
    }

    private static String text(NdsAttributeValue v) {
        if (v instanceof NdsDistinguishedName) return ((NdsDistinguishedName) v).getDistinguishedName();
        return DsTree.formatValue(v);
    }

    static List<DsTree.Entry> search(JCContext c, JCSearchFilter f) throws JCException {
        DsTree t = c.tree;
        DsTree.Entry base = c.current();
        List<DsTree.Entry> l = t.search(c.identity, base, f.scope != 1, f.scope == 2, e -> matches(t, c.identity, e, f.expression));
        if (f.maxEntries > 0 && l.size() > f.maxEntries) l = l.subList(0, f.maxEntries);
        return l;
    }

    /** Gives the entry callback each entry the search finds and the read callback the values its read
     *  filter asks for. */
    public static void searchToCB(JCContext c, JCSearchFilter f, JCEntryInfoCB entryCB, JCReadCB readCB,
            JCSearchContextCB contextCB) throws JCException {
        for (DsTree.Entry e : search(c, f)) {
            call(entryCB, c, info(c, e));
            if (readCB != null && f.readFilter != null && (f.readFilter.allAttributes || f.readFilter.names.length > 0)) {
                JCContext x = c.duplicate();
                x.entry = e;
                JCValue[] vals;
                try {
                    vals = readEntry(x, 1L, f.readFilter);
                } catch (JCException ex) {
                    if (ex.getErrorCode() != DsTree.NO_SUCH_ATTRIBUTE) throw ex;
                    vals = new JCValue[0];
                }
                for (JCValue v : vals) {
                    int r = readCB.readCallback(c, v);
                    if (r != 0) throw new JCException("search stopped by the callback", r, "searchToCB");
                }
            }
        }
    }

    // ------------------------------------------------------------------ schema

    private static JCClassDef classDef(DsTree.ClassDef d) {
        return new JCClassDef(d.name, d.flags, d.supers.toArray(new String[0]), d.containment.toArray(new String[0]),
                d.naming.toArray(new String[0]), d.mandatory.toArray(new String[0]), d.optional.toArray(new String[0]), null, d.asn1);
    }

    public static JCClassDef[] readClassDef(JCContext c, long infoType, String[] names) throws JCException {
        List<JCClassDef> l = new ArrayList<>();
        if (names == null || names.length == 0) for (DsTree.ClassDef d : c.tree.classDefs()) l.add(classDef(d));
        else for (String n : names) {
            DsTree.ClassDef d = c.tree.classDef(n);
            if (d == null) throw new JCException("no class " + n, DsTree.NO_SUCH_CLASS, "readClassDef");
            l.add(classDef(d));
        }
        return l.toArray(new JCClassDef[0]);
    }

    public static void readClassDef(JCContext c, long infoType, String[] names, JCReadClassDefCB cb) throws JCException {
        for (JCClassDef d : readClassDef(c, infoType, names)) {
            int r = cb.readClassDefCallback(c, d.getName(), d);
            if (r != 0) throw new JCException("read stopped by the callback", r, "readClassDef");
        }
    }

    public static JCAttributeDef[] readAttributeDef(JCContext c, long infoType, String[] names) throws JCException {
        List<JCAttributeDef> l = new ArrayList<>();
        List<DsTree.AttrDef> defs = new ArrayList<>();
        if (names == null || names.length == 0) defs.addAll(c.tree.attrDefs());
        else for (String n : names) {
            DsTree.AttrDef d = c.tree.attrDef(n);
            if (d == null) throw new JCException("no attribute " + n, DsTree.NO_SUCH_ATTRIBUTE, "readAttributeDef");
            defs.add(d);
        }
        for (DsTree.AttrDef d : defs) l.add(new JCAttributeDef(d.name, d.flags, d.syntax, d.lower, d.upper, d.asn1));
        return l.toArray(new JCAttributeDef[0]);
    }

    /** The syntax and flags of one attribute definition, into the given holders (either may be null). */
    public static void readAttributeDef(JCContext c, String name, JCInt syntax, JCLong flags, Object lower, Object upper) throws JCException {
        JCAttributeDef d = readAttributeDef(c, 1L, new String[] { name })[0];
        if (syntax != null) syntax.value = d.getSyntax();
        if (flags != null) flags.value = d.getConstraints();
    }

    private static String who(JCContext c) { return c.identity; }

    public static void defineAttribute(JCContext c, String name, JCAttributeDef d) throws JCException {
        try {
            c.tree.defineAttribute(who(c), name, d.getSyntax(), (int) d.getConstraints(), d.getLowerLimit(), d.getUpperLimit());
        } catch (DsTree.DsException e) {
            throw error(e, "defineAttribute");
        }
    }

    public static void undefineAttribute(JCContext c, String name) throws JCException {
        try {
            c.tree.removeAttributeDef(who(c), name);
        } catch (DsTree.DsException e) {
            throw error(e, "undefineAttribute");
        }
    }

    public static void defineClass(JCContext c, String name, JCClassDef d) throws JCException {
        try {
            c.tree.defineClass(who(c), name, (int) d.getCharacteristics(), list(d.getSuperClasses()), list(d.getContainmentClasses()),
                    list(d.getNamingAttributes()), list(d.getMandatoryAttributes()), list(d.getOptionalAttributes()));
        } catch (DsTree.DsException e) {
            throw error(e, "defineClass");
        }
    }

    private static List<String> list(String[] a) { return a == null ? List.of() : Arrays.asList(a); }

    public static void undefineClass(JCContext c, String name) throws JCException {
        try {
            c.tree.removeClassDef(who(c), name);
        } catch (DsTree.DsException e) {
            throw error(e, "undefineClass");
        }
    }

    /** Adds optional attributes to a class (the other lists can't change on an existing class). */
    public static void modifyClass(JCContext c, String name, String[] optional, String[] unused1, String[] unused2, String[] unused3)
            throws JCException {
        try {
            c.tree.addOptional(who(c), name, list(optional));
        } catch (DsTree.DsException e) {
            throw error(e, "modifyClass");
        }
    }

    /** The classes whose entries may be created below the current entry. */
    public static String[] listContainableClasses(JCContext c) throws JCException {
        DsTree t = c.tree;
        List<String> out = new ArrayList<>();
        for (DsTree.ClassDef d : t.classDefs())
            if (t.mayContain(c.current(), d.name)) out.add(d.name);
        return out.toArray(new String[0]);
    }

    // ------------------------------------------------------------------ partitions and replicas

    private static JCPartitionInfo partitionInfo(DsTree t, DsTree.Entry p, DsTree.Entry server) {
        for (NdsReplicaPointer r : t.replicas(p))
            if (t.find(r.getServerName()) == server) return new JCPartitionInfo(p == t.root() ? t.treeName() : t.dn(p), p.id, r.getReplicaType(), 0);
        return new JCPartitionInfo(p == t.root() ? t.treeName() : t.dn(p), p.id, -1, 0);
    }

    /** The partitions of which the named server holds a replica. */
    public static JCPartitionInfo[] listPartitions(JCContext c, long flags, String server) throws JCException {
        DsTree.Entry s = c.entryOf(server);
        List<JCPartitionInfo> l = new ArrayList<>();
        for (DsTree.Entry p : c.tree.partitionsOfServer(c.tree.dn(s))) l.add(partitionInfo(c.tree, p, s));
        return l.toArray(new JCPartitionInfo[0]);
    }

    /** The partition holding the named entry, with the replica the connected server holds of it. */
    public static JCPartitionInfo getPartitionInfo(JCContext c, String name) throws JCException {
        return partitionInfo(c.tree, c.tree.partitionOf(c.entryOf(name)), c.server());
    }

    private interface PartitionCall { void run(DsTree t, DsTree.Entry e) throws DsTree.DsException; }

    private static void partition(JCContext c, String method, PartitionCall call) throws JCException {
        try {
            call.run(c.tree, c.current());
        } catch (DsTree.DsException e) {
            throw error(e, method);
        }
    }

    public static void splitPartition(JCContext c, int flags) throws JCException { partition(c, "splitPartition", (t, e) -> t.split(c.identity, e)); }
    public static void joinPartitions(JCContext c, int flags) throws JCException { partition(c, "joinPartitions", (t, e) -> t.join(c.identity, e)); }

    public static void addReplica(JCContext c, long flags, String server, int type) throws JCException {
        partition(c, "addReplica", (t, e) -> t.addReplica(c.identity, e, t.dn(c.entryOfQuietly(server)), type));
    }

    public static void removeReplica(JCContext c, long flags, String server) throws JCException {
        partition(c, "removeReplica", (t, e) -> t.removeReplica(c.identity, e, t.dn(c.entryOfQuietly(server))));
    }

    public static void changeReplicaType(JCContext c, long flags, String server, int type) throws JCException {
        partition(c, "changeReplicaType", (t, e) -> t.changeReplicaType(c.identity, e, t.dn(c.entryOfQuietly(server)), type));
    }

    /** Partition operations here finish at once, so there is never one to abort. */
    public static void abortPartitionOperation(JCContext c, int flags) throws JCException { c.current(); }

    /** Removes a partition root that no server holds a replica of. */
    public static void removeOrphanPartition(JCContext c) throws JCException {
        partition(c, "removeOrphanPartition", (t, e) -> {
            if (!t.replicas(e).isEmpty()) throw new DsTree.DsException(DsTree.INVALID_REQUEST, "partition has replicas");
            t.join(c.identity, e);
        });
    }

    // ------------------------------------------------------------------ streams

    private static final Map<JCContext, Object[]> streams = Collections.synchronizedMap(new WeakHashMap<>());

    /** Opens a stream attribute of the current entry (mode 1 read, 2 write) and returns its size. */
    public static long openStream(JCContext c, String attribute, int mode) throws JCException {
        byte[] data = new byte[0];
        try {
            for (NdsAttributeValue v : c.tree.read(c.identity, c.current(), attribute)) data = ((NdsStream) v).getBytes();
        } catch (DsTree.DsException e) {
            throw error(e, "openStream");
        }
        streams.put(c, new Object[] { attribute, mode, mode == 2 ? new java.io.ByteArrayOutputStream() : data });
        return data.length;
    }

    private static Object[] stream(JCContext c) throws JCException {
        Object[] s = streams.get(c);
        if (s == null) throw new JCException("no stream open", DsTree.INVALID_REQUEST, "stream");
        return s;
    }

    /** Reads length bytes from offset into data; returns the count read. */
    public static int readStream(JCContext c, long offset, long length, byte[] data) throws JCException {
        Object[] s = stream(c);
        if (!(s[2] instanceof byte[])) throw new JCException("stream open for writing", DsTree.INVALID_REQUEST, "readStream");
        byte[] b = (byte[]) s[2];
        int n = (int) Math.max(0, Math.min(length, Math.min(data.length, b.length - offset)));
        System.arraycopy(b, (int) offset, data, 0, n);
        return n;
    }

    public static int writeStream(JCContext c, long offset, int length, byte[] data) throws JCException {
        Object[] s = stream(c);
        if (!(s[2] instanceof java.io.ByteArrayOutputStream)) throw new JCException("stream open for reading", DsTree.INVALID_REQUEST, "writeStream");
        ((java.io.ByteArrayOutputStream) s[2]).write(data, 0, length);
        return length;
    }

    /** Closes the stream; a written stream becomes the attribute's value. */
    public static void closeStream(JCContext c) throws JCException {
        Object[] s = streams.remove(c);
        if (s == null) throw new JCException("no stream open", DsTree.INVALID_REQUEST, "closeStream");
        if (s[2] instanceof java.io.ByteArrayOutputStream) {
            try {
                c.tree.modify(c.identity, c.current(), List.of(new DsTree.Mod(DsTree.Mod.REPLACE, (String) s[0],
                        List.of(new NdsStream(((java.io.ByteArrayOutputStream) s[2]).toByteArray())))));
            } catch (DsTree.DsException e) {
                throw error(e, "closeStream");
            }
        }
    }

    // ------------------------------------------------------------------ trees and raw requests

    /** Gives the callback the names of the trees matching the pattern ('*' wildcards): here the one tree. */
    public static void listDirectories(JCContext c, String pattern, JCListDirsCB cb) throws JCException {
        String name = c.tree.treeName();
        if (java.util.regex.Pattern.compile("\\Q" + pattern.replace("*", "\\E.*\\Q") + "\\E", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(name).matches()) {
            int r = cb.listDirsCallback(c, name);
            if (r != 0) throw new JCException("listing stopped by the callback", r, "listDirectories");
        }
    }

    private static JCException noServer(String method) {
        return new JCException("no server to send the request to", -625, method);
    }

    public static int ncpRequest(JCContext c, int function, int length, byte[] request, int replyLength, byte[] reply) throws JCException {
        throw noServer("ncpRequest");
    }

    public static int ndsRequest(JCContext c, int verb, int length, byte[] request, int replyLength, byte[] reply) throws JCException {
        throw noServer("ndsRequest");
    }

    /** The id of the NCP extension of that name on the connected server (no module there registers it: -601). */
    public static int getNCPExtension(JCContext c, String name) throws JCException {
        int id = netwarehost.NcpExtension.id(c.server().rdn(), name);
        if (id == 0) throw new JCException("no NCP extension " + name, DsTree.NO_SUCH_ENTRY, "getNCPExtension");
        return id;
    }

    /** Sends the first length bytes of the request to the extension of that id on the connected server;
     *  its reply fills the reply buffer. Returns the reply's length. */
    public static int sendNCPExtension(JCContext c, int id, int length, byte[] request, byte[] reply) throws JCException {
        byte[] r = netwarehost.NcpExtension.send(c.server(), id, Arrays.copyOf(request, length));
        if (r == null) throw new JCException("no NCP extension of id " + id, DsTree.NO_SUCH_ENTRY, "sendNCPExtension");
        System.arraycopy(r, 0, reply, 0, Math.min(r.length, reply.length));
        return r.length;
    }
}
