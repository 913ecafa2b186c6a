// Stand-in for the directory tree server (NDS) that the maker's client libraries talk to. This is the one
// in-memory tree behind every client replacement in stubs/ (com.novell.service.*, novell.jclient): objects
// with a class and attribute values, the schema, ACLs and effective rights, partitions and replicas, and
// logins with passwords. It is seeded from a plain data file (see load()); changes stay for the life of the
// JVM and are written back to the file when the system property nds.tree.writeback is "true".
package com.novell.service.nds.tree;

import com.novell.service.nds.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public final class DsTree {

    // error codes of the directory protocol that the callers test for
    public static final int NO_SUCH_ENTRY = -601, NO_SUCH_VALUE = -602, NO_SUCH_ATTRIBUTE = -603,
            NO_SUCH_CLASS = -604, ENTRY_EXISTS = -606, ILLEGAL_ATTRIBUTE = -608, MISSING_MANDATORY = -609,
            ILLEGAL_NAME = -610, ILLEGAL_CONTAINMENT = -611, SINGLE_VALUED = -612, SYNTAX_VIOLATION = -613,
            DUPLICATE_VALUE = -614, ATTRIBUTE_EXISTS = -615, INVALID_REQUEST = -641, NOT_LEAF = -654,
            FAILED_AUTHENTICATION = -669, NO_ACCESS = -672;

    // entry rights and attribute rights (ACL privilege bits)
    public static final long ENTRY_BROWSE = 1, ENTRY_ADD = 2, ENTRY_DELETE = 4, ENTRY_RENAME = 8,
            ENTRY_SUPERVISOR = 0x10, ATTR_COMPARE = 1, ATTR_READ = 2, ATTR_WRITE = 4, ATTR_SELF = 8,
            ATTR_SUPERVISOR = 0x20, INHERIT = 0x40;
    public static final String ENTRY_RIGHTS = "[Entry Rights]", ALL_ATTRIBUTES = "[All Attributes Rights]",
            PUBLIC = "[Public]", ROOT = "[Root]";

    /** A failed tree operation; the code is one of the error codes above. */
    public static class DsException extends Exception {
        public final int code;
        public DsException(int code, String message) { super(message + " (" + code + ")"); this.code = code; }
    }

    public static final class AttrDef {
        public final String name;
        public int syntax, flags;
        public long lower, upper;
        public byte[] asn1 = new byte[0];
        AttrDef(String name) { this.name = name; }
        public boolean singleValued() { return (flags & 1) != 0; }
    }

    public static final class ClassDef {
        public final String name;
        public int flags;  // 1 = container, 2 = effective
        public byte[] asn1 = new byte[0];
        public final List<String> supers = new ArrayList<>(), containment = new ArrayList<>(),
                naming = new ArrayList<>(), mandatory = new ArrayList<>(), optional = new ArrayList<>();
        ClassDef(String name) { this.name = name; }
        public boolean container() { return (flags & 1) != 0; }
    }

    public static final class Entry {
        public final int id;
        String rdn;
        public final String className;
        Entry parent;
        final List<Entry> children = new ArrayList<>();
        final Map<String, List<NdsAttributeValue>> attrs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String password;
        long modified = System.currentTimeMillis() / 1000;
        Entry(int id, String rdn, String className) { this.id = id; this.rdn = rdn; this.className = className; }
        public String rdn() { return rdn; }
        public Entry parent() { return parent; }
        public long modificationTime() { return modified; }
        public boolean isPartitionRoot() { return attrs.containsKey("Replica"); }
        /** The values of an attribute, read without a rights check (for the stand-ins' own use). */
        public synchronized List<NdsAttributeValue> attrsOf(String attr) { return new ArrayList<>(attrs.getOrDefault(attr, List.of())); }
    }

    /** One change to an attribute: ADD values (a duplicate fails), REPLACE all values, REMOVE values (a
     *  missing one fails), CLEAR the attribute (a missing one fails), and the lenient PUT (add unless
     *  there), DROP (remove if there) and CLEAR_ANY (clear if there). */
    public static final class Mod {
        public static final int ADD = 1, REPLACE = 2, REMOVE = 3, CLEAR = 4, PUT = 5, DROP = 6, CLEAR_ANY = 7;
        public final int op;
        public final String attr;
        public final List<NdsAttributeValue> values;
        public Mod(int op, String attr, List<NdsAttributeValue> values) {
            this.op = op; this.attr = attr; this.values = values == null ? List.of() : values;
        }
    }

    private static DsTree instance;
    private final Map<String, AttrDef> attrDefs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, ClassDef> classDefs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<Integer, Entry> byId = new HashMap<>();
    private String treeName = "TREE";
    private Entry root;
    private int nextId = 1;
    private Path file;
    private long fileTime;  // modification time of the data file when last read or written

    /** The tree of this JVM, loaded on first use from the file named by the system property nds.tree.file
     *  (default stubs/tree/tree.txt, looked up from the working directory and its parents). */
    public static synchronized DsTree get() {
        if (instance == null) {
            String f = System.getProperty("nds.tree.file");
            Path p = f != null ? Paths.get(f) : null;
            for (Path d = Paths.get("").toAbsolutePath(); p == null && d != null; d = d.getParent())
                if (Files.exists(d.resolve("stubs/tree/tree.txt"))) p = d.resolve("stubs/tree/tree.txt");
            if (p == null) throw new IllegalStateException("tree data file not found (set nds.tree.file)");
            try {
                instance = load(p);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        instance.takeNewDefinitions();
        return instance;
    }

    /** The data file this tree was loaded from. */
    public Path file() {
        return file;
    }

    /** Takes in the attribute and class definitions that another process (the schema extension
     *  tool's stand-in, stubs/bin/extsch.exe) added to the data file since it was last read or written. */
    private void takeNewDefinitions() {
        try {
            long t = Files.getLastModifiedTime(file).toMillis();
            if (t == fileTime) return;
            DsTree f = load(file);
            f.attrDefs.forEach(attrDefs::putIfAbsent);
            f.classDefs.forEach(classDefs::putIfAbsent);
            fileTime = t;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String treeName() { return treeName; }
    public Entry root() { return root; }

    // ---------------------------------------------------------------- data file

    /**
     * Reads a data file. Lines "keyword: value" open a block (tree, attribute, class, object); indented
     * "key: value" lines below fill it. Attribute values are written in the form of their syntax, compound
     * values with " | " between fields (see parseValue). '#' starts a comment line.
     */
    public static DsTree load(Path p) throws IOException {
        DsTree t = new DsTree();
        t.file = p;
        t.fileTime = Files.getLastModifiedTime(p).toMillis();
        t.root = new Entry(t.nextId++, null, "Tree Root");
        t.byId.put(t.root.id, t.root);
        AttrDef ad = null; ClassDef cd = null; Entry e = null; String objName = null;
        List<String[]> pending = new ArrayList<>();
        int lineNo = 0;
        for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
            lineNo++;
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            int c = line.indexOf(": ") >= 0 ? line.indexOf(": ") : line.indexOf(':'); // names such as "WM:Last Registered Time" hold a ':'
            if (c < 0) throw new IOException(p + ":" + lineNo + ": no ':' in line");
            String k = line.substring(0, c).trim(), v = line.substring(c + 1).trim();
            if (!Character.isWhitespace(line.charAt(0))) {
                ad = null; cd = null; e = null; objName = null;
                switch (k) {
                    case "tree": t.treeName = v; t.root.rdn = v; break;
                    case "attribute": ad = new AttrDef(v); t.attrDefs.put(v, ad); break;
                    case "class": cd = new ClassDef(v); t.classDefs.put(v, cd); break;
                    case "object": objName = v; break;
                    default: throw new IOException(p + ":" + lineNo + ": unknown block " + k);
                }
            } else if (ad != null) {
                switch (k) {
                    case "syntax": ad.syntax = Integer.parseInt(v); break;
                    case "flags": ad.flags = Integer.decode(v); break;
                    case "lower": ad.lower = Long.parseLong(v); break;
                    case "upper": ad.upper = Long.parseLong(v); break;
                    default: throw new IOException(p + ":" + lineNo + ": unknown attribute key " + k);
                }
            } else if (cd != null) {
                switch (k) {
                    case "flags": cd.flags = Integer.decode(v); break;
                    case "super": cd.supers.addAll(list(v)); break;
                    case "containment": cd.containment.addAll(list(v)); break;
                    case "naming": cd.naming.addAll(list(v)); break;
                    case "mandatory": cd.mandatory.addAll(list(v)); break;
                    case "optional": cd.optional.addAll(list(v)); break;
                    default: throw new IOException(p + ":" + lineNo + ": unknown class key " + k);
                }
            } else if (objName != null) {
                if (e == null && !k.equals("class")) throw new IOException(p + ":" + lineNo + ": class must come first");
                if (k.equals("class")) {
                    Entry parent = t.root;
                    List<String> parts = t.split(objName);
                    if (parts.isEmpty()) { e = t.root; continue; }
                    for (int i = parts.size() - 1; i > 0; i--) {
                        parent = t.child(parent, parts.get(i));
                        if (parent == null) throw new IOException(p + ":" + lineNo + ": parent of " + objName + " not defined yet");
                    }
                    e = t.attach(parent, parts.get(0), v);
                } else if (k.equals("password")) {
                    e.password = v;
                } else {
                    pending.add(new String[] { Integer.toString(e.id), k, v, Integer.toString(lineNo) });
                }
            } else throw new IOException(p + ":" + lineNo + ": line outside a block");
        }
        for (String[] a : pending) {
            AttrDef d = t.attrDefs.get(a[1]);
            if (d == null) throw new IOException(p + ":" + a[3] + ": attribute " + a[1] + " not in the schema");
            t.byId.get(Integer.parseInt(a[0])).attrs.computeIfAbsent(d.name, x -> new ArrayList<>()).add(parseValue(d.syntax, a[2]));
        }
        for (Entry x : t.byId.values()) { // an entry holds its name as a value of its naming attribute
            String n = x == t.root ? null : t.namingAttribute(x.className);
            if (n != null && !x.attrs.containsKey(n)) x.attrs.put(n, new ArrayList<>(List.of(parseValue(t.attrDefs.get(n).syntax, x.rdn))));
        }
        return t;
    }

    private static List<String> list(String v) {
        List<String> l = new ArrayList<>();
        for (String s : v.split(",")) if (!s.isBlank()) l.add(s.trim());
        return l;
    }

    private static byte[] hex(String s) {
        s = s.trim();
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    private static byte[] bytes(String v) { return v.startsWith("hex:") ? hex(v.substring(4)) : v.getBytes(StandardCharsets.UTF_8); }

    /** Builds a value of a syntax from its data-file text. */
    public static NdsAttributeValue parseValue(int syntax, String v) {
        String[] f = v.split("\\s*\\|\\s*", -1);
        switch (syntax) {
            case 1: return new NdsDistinguishedName(v);
            case 2: return new NdsCaseExactString(v);
            case 4: return new NdsPrintableString(v);
            case 5: return new NdsNumericString(v);
            case 6: return new NdsCaseIgnoreList(f);
            case 7: return new NdsBoolean(Boolean.parseBoolean(v));
            case 8: return new NdsInteger(Long.parseLong(v));
            case 9: return new NdsOctetString(bytes(v));
            case 10: return new NdsTelephoneNumber(v);
            case 11: return new NdsFAXNumber(f[0], f.length > 1 ? Long.parseLong(f[1]) : 0, new byte[0]);
            case 12: return new NdsNetAddress(Long.parseLong(f[0]), hex(f[1]));
            case 13: { byte[][] b = new byte[f.length][]; for (int i = 0; i < f.length; i++) b[i] = hex(f[i]); return new NdsOctetList(b); }
            case 14: return new NdsEMailAddress(Long.parseLong(f[0]), f[1]);
            case 15: return new NdsPath(Long.parseLong(f[0]), f[1], f[2]);
            case 16: {
                List<NdsNetAddress> a = new ArrayList<>();
                for (int i = 3; i < f.length; i++) { String[] x = f[i].split(":"); a.add(new NdsNetAddress(Long.parseLong(x[0]), hex(x[1]))); }
                return new NdsReplicaPointer(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]), a.toArray(new NdsNetAddress[0]));
            }
            case 17: return new NdsObjectACL(f[0], f[1], Long.decode(f[2]));
            case 18: return new NdsPostalAddress(f);
            case 19: return new NdsTimestamp(Long.parseLong(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
            case 20: return new NdsClassName(v);
            case 21: return new NdsStream(bytes(v));
            case 22: return new NdsCounter(Long.parseLong(v));
            case 23: return new NdsBackLink(Long.parseLong(f[0]), f[1]);
            case 24: return new NdsTime(Long.parseLong(v));
            case 25: return new NdsTypedName(f[0], Long.parseLong(f[1]), Long.parseLong(f[2]));
            case 26: return new NdsHold(f[0], Long.parseLong(f[1]));
            case 27: return new NdsInterval(Long.parseLong(v));
            default: return new NdsCaseIgnoreString(v);
        }
    }

    /** The data-file text of a value (inverse of parseValue). */
    public static String formatValue(NdsAttributeValue x) {
        if (x instanceof NdsCaseIgnoreList) return String.join(" | ", ((NdsCaseIgnoreList) x).getCaseIgnoreList());
        if (x instanceof NdsPostalAddress) return String.join(" | ", ((NdsPostalAddress) x).getPostalAddress());
        if (x instanceof NdsOctetString) return "hex:" + hex(((NdsOctetString) x).getOctetString());
        if (x instanceof NdsStream) return "hex:" + hex(((NdsStream) x).getBytes());
        if (x instanceof NdsFAXNumber) return ((NdsFAXNumber) x).getTelephoneNumber() + " | " + ((NdsFAXNumber) x).getBitCount();
        if (x instanceof NdsNetAddress) return ((NdsNetAddress) x).getType() + " | " + hex(((NdsNetAddress) x).getAddress());
        if (x instanceof NdsEMailAddress) return ((NdsEMailAddress) x).getType() + " | " + ((NdsEMailAddress) x).getAddress();
        if (x instanceof NdsPath) return ((NdsPath) x).getNameSpaceType() + " | " + ((NdsPath) x).getVolumeName() + " | " + ((NdsPath) x).getPath();
        if (x instanceof NdsTime) return Long.toString(((NdsTime) x).getTime());
        if (x instanceof NdsInteger) return Long.toString(((NdsInteger) x).longValue());
        if (x instanceof NdsDistinguishedName) return ((NdsDistinguishedName) x).getDistinguishedName();
        if (x instanceof NdsOctetList) {
            StringJoiner j = new StringJoiner(" | ");
            for (byte[] b : ((NdsOctetList) x).getOctetList()) j.add(hex(b));
            return j.toString();
        }
        if (x instanceof NdsReplicaPointer) {
            NdsReplicaPointer r = (NdsReplicaPointer) x;
            StringBuilder s = new StringBuilder(r.getServerName() + " | " + r.getReplicaType() + " | " + r.getReplicaNumber());
            for (NdsNetAddress a : r.getReplicaAddressHint()) s.append(" | ").append(a.getType()).append(':').append(hex(a.getAddress()));
            return s.toString();
        }
        if (x instanceof NdsObjectACL) { NdsObjectACL a = (NdsObjectACL) x; return a.getProtectedAttrName() + " | " + a.getSubjectName() + " | " + a.getPrivileges(); }
        if (x instanceof NdsTimestamp) { NdsTimestamp a = (NdsTimestamp) x; return a.getWholeSeconds() + " | " + a.getReplicaNumber() + " | " + a.getEventId(); }
        if (x instanceof NdsBackLink) return ((NdsBackLink) x).getRemoteId() + " | " + ((NdsBackLink) x).getObjectName();
        if (x instanceof NdsTypedName) { NdsTypedName a = (NdsTypedName) x; return a.getObjectName() + " | " + a.getLevel() + " | " + a.getInterval(); }
        if (x instanceof NdsHold) return ((NdsHold) x).getObjectName() + " | " + ((NdsHold) x).getAmount();
        return x.toString();
    }

    /** Writes the whole tree back to its data file (only when nds.tree.writeback is "true"), keeping the
     *  definitions another process added to the file since it was last read or written. */
    private void changed(Entry e) {
        if (e != null) e.modified = System.currentTimeMillis() / 1000;
        if (!"true".equals(System.getProperty("nds.tree.writeback")) || file == null) return;
        takeNewDefinitions();
        StringBuilder s = new StringBuilder("# directory tree stand-in data (written back by DsTree)\ntree: " + treeName + "\n");
        for (AttrDef d : attrDefs.values()) {
            s.append("\nattribute: ").append(d.name).append("\n  syntax: ").append(d.syntax).append('\n');
            if (d.flags != 0) s.append("  flags: ").append(d.flags).append('\n');
            if (d.lower != 0 || d.upper != 0) s.append("  lower: ").append(d.lower).append("\n  upper: ").append(d.upper).append('\n');
        }
        for (ClassDef c : classDefs.values()) {
            s.append("\nclass: ").append(c.name).append("\n  flags: ").append(c.flags).append('\n');
            String[] keys = { "super", "containment", "naming", "mandatory", "optional" };
            List<?>[] vals = { c.supers, c.containment, c.naming, c.mandatory, c.optional };
            for (int i = 0; i < keys.length; i++)
                if (!vals[i].isEmpty()) s.append("  ").append(keys[i]).append(": ").append(String.join(", ", (List<String>) vals[i])).append('\n');
        }
        Deque<Entry> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            Entry x = todo.poll();
            s.append("\nobject: ").append(x == root ? "[Root]" : dn(x)).append("\n  class: ").append(x.className).append('\n');
            if (x.password != null) s.append("  password: ").append(x.password).append('\n');
            for (Map.Entry<String, List<NdsAttributeValue>> a : x.attrs.entrySet())
                for (NdsAttributeValue v : a.getValue()) s.append("  ").append(a.getKey()).append(": ").append(formatValue(v)).append('\n');
            todo.addAll(x.children);
        }
        try {
            Files.write(file, s.toString().getBytes(StandardCharsets.UTF_8));
            fileTime = Files.getLastModifiedTime(file).toMillis();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // ---------------------------------------------------------------- names

    /** Splits a dotted name ("CN=Admin.O=Org", "Admin.Org.", ".Admin.Org") into its typeless parts, leaf first. */
    public List<String> split(String name) {
        List<String> parts = new ArrayList<>();
        if (name == null) return parts;
        String n = name.trim();
        if (n.startsWith(treeName + "/")) n = n.substring(treeName.length() + 1);
        if (n.equalsIgnoreCase(treeName) || n.equalsIgnoreCase("[Root]")) return parts;
        if (n.startsWith(".")) n = n.substring(1);
        while (n.endsWith(".") && !n.endsWith("\\.")) n = n.substring(0, n.length() - 1);
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < n.length(); i++) {
            char ch = n.charAt(i);
            if (ch == '\\' && i + 1 < n.length()) cur.append(n.charAt(++i));
            else if (ch == '.') { parts.add(untype(cur.toString())); cur.setLength(0); }
            else cur.append(ch);
        }
        if (cur.length() > 0) parts.add(untype(cur.toString()));
        return parts;
    }

    private static String untype(String s) {
        int eq = s.indexOf('=');
        return (eq > 0 && eq <= 2 || s.regionMatches(true, 0, "CN=", 0, 3)) ? s.substring(eq + 1).trim() : s.trim();
    }

    /** The typeless full name, leaf first: "Admin.Org". The root's is the empty string. */
    public String dn(Entry e) {
        StringBuilder s = new StringBuilder();
        for (Entry x = e; x != root && x != null; x = x.parent) {
            if (s.length() > 0) s.append('.');
            s.append(x.rdn.replace(".", "\\."));
        }
        return s.toString();
    }

    /** The naming type of an entry ("CN", "OU", "O", "C", "L"). */
    public String namingType(Entry e) {
        ClassDef c = classDefs.get(e.className);
        for (ClassDef k = c; k != null; k = k.supers.isEmpty() ? null : classDefs.get(k.supers.get(0)))
            if (!k.naming.isEmpty()) {
                String n = k.naming.get(0);
                return n.equalsIgnoreCase("Organization Name") ? "O" : n.equalsIgnoreCase("Organizational Unit Name") ? "OU" : n;
            }
        return "CN";
    }

    /** The typed full name: "CN=Admin.O=Org". */
    public String typedDn(Entry e) {
        StringBuilder s = new StringBuilder();
        for (Entry x = e; x != root && x != null; x = x.parent) {
            if (s.length() > 0) s.append('.');
            s.append(namingType(x)).append('=').append(x.rdn.replace(".", "\\."));
        }
        return s.toString();
    }

    private Entry child(Entry parent, String rdn) {
        for (Entry c : parent.children) if (c.rdn.equalsIgnoreCase(rdn)) return c;
        return null;
    }

    /** The entry of a name relative to base (the root when null), following the parts down; null when missing. */
    public synchronized Entry find(Entry base, String name) {
        Entry e = base == null ? root : base;
        List<String> parts = split(name);
        for (int i = parts.size() - 1; i >= 0 && e != null; i--) e = child(e, parts.get(i));
        return e;
    }

    public Entry find(String name) { return find(null, name); }

    public Entry lookup(Entry base, String name) throws DsException {
        Entry e = find(base, name);
        if (e == null) throw new DsException(NO_SUCH_ENTRY, "no such entry " + name);
        return e;
    }

    public synchronized Entry byId(int id) throws DsException {
        Entry e = byId.get(id);
        if (e == null) throw new DsException(NO_SUCH_ENTRY, "no entry with id " + id);
        return e;
    }

    public synchronized List<Entry> children(String who, Entry e) throws DsException {
        List<Entry> l = new ArrayList<>();
        for (Entry c : e.children) if ((entryRights(who, c) & ENTRY_BROWSE) != 0) l.add(c);
        return l;
    }

    /** The entries that the filter accepts and who may browse: the base itself (withBase), its children
     *  (neither flag) or its whole subtree with the base (both flags). */
    public synchronized List<Entry> search(String who, Entry base, boolean withBase, boolean subtree, Predicate<Entry> filter) {
        List<Entry> out = new ArrayList<>();
        Deque<Entry> todo = new ArrayDeque<>();
        if (withBase) todo.add(base); else todo.addAll(base.children);
        while (!todo.isEmpty()) {
            Entry x = todo.poll();
            if ((entryRights(who, x) & ENTRY_BROWSE) != 0 && filter.test(x)) out.add(x);
            if (subtree) todo.addAll(x.children);
        }
        return out;
    }

    public synchronized int subordinateCount(Entry e) { return e.children.size(); }

    // ---------------------------------------------------------------- schema

    public synchronized AttrDef attrDef(String name) { return attrDefs.get(name); }
    public synchronized ClassDef classDef(String name) { return classDefs.get(name); }
    public synchronized List<AttrDef> attrDefs() { return new ArrayList<>(attrDefs.values()); }
    public synchronized List<ClassDef> classDefs() { return new ArrayList<>(classDefs.values()); }

    /** The class and all its super classes, the class itself first. */
    public synchronized List<String> classChain(String className) {
        List<String> l = new ArrayList<>();
        Deque<String> todo = new ArrayDeque<>(List.of(className));
        while (!todo.isEmpty()) {
            ClassDef c = classDefs.get(todo.poll());
            if (c == null || l.contains(c.name)) continue;
            l.add(c.name);
            todo.addAll(c.supers);
        }
        return l;
    }

    /** Whether an attribute may be held by entries of a class (mandatory or optional in its chain). */
    public synchronized boolean allowed(String className, String attr) {
        for (String c : classChain(className)) {
            ClassDef d = classDefs.get(c);
            for (String a : d.mandatory) if (a.equalsIgnoreCase(attr)) return true;
            for (String a : d.optional) if (a.equalsIgnoreCase(attr)) return true;
        }
        return false;
    }

    public synchronized AttrDef defineAttribute(String who, String name, int syntax, int flags, long lower, long upper) throws DsException {
        requireSupervisor(who);
        if (attrDefs.containsKey(name)) throw new DsException(ATTRIBUTE_EXISTS, "attribute " + name + " exists");
        AttrDef d = new AttrDef(name);
        d.syntax = syntax; d.flags = flags; d.lower = lower; d.upper = upper;
        attrDefs.put(name, d);
        changed(null);
        return d;
    }

    public synchronized ClassDef defineClass(String who, String name, int flags, List<String> supers, List<String> containment,
            List<String> naming, List<String> mandatory, List<String> optional) throws DsException {
        requireSupervisor(who);
        if (classDefs.containsKey(name)) throw new DsException(ENTRY_EXISTS, "class " + name + " exists");
        for (List<String> l : List.of(mandatory, optional, naming))
            for (String a : l) if (!attrDefs.containsKey(a)) throw new DsException(NO_SUCH_ATTRIBUTE, "no attribute " + a);
        ClassDef c = new ClassDef(name);
        c.flags = flags; c.supers.addAll(supers); c.containment.addAll(containment); c.naming.addAll(naming);
        c.mandatory.addAll(mandatory); c.optional.addAll(optional);
        classDefs.put(name, c);
        changed(null);
        return c;
    }

    /** Adds optional attributes to a class (the only change the directory allows on a class). */
    public synchronized void addOptional(String who, String className, Collection<String> attrs) throws DsException {
        requireSupervisor(who);
        ClassDef c = classDefs.get(className);
        if (c == null) throw new DsException(NO_SUCH_CLASS, "no class " + className);
        for (String a : attrs) {
            if (!attrDefs.containsKey(a)) throw new DsException(NO_SUCH_ATTRIBUTE, "no attribute " + a);
            if (!allowed(className, a)) c.optional.add(attrDefs.get(a).name);
        }
        changed(null);
    }

    public synchronized void removeAttributeDef(String who, String name) throws DsException {
        requireSupervisor(who);
        if (attrDefs.remove(name) == null) throw new DsException(NO_SUCH_ATTRIBUTE, "no attribute " + name);
        changed(null);
    }

    public synchronized void removeClassDef(String who, String name) throws DsException {
        requireSupervisor(who);
        if (classDefs.remove(name) == null) throw new DsException(NO_SUCH_CLASS, "no class " + name);
        changed(null);
    }

    private void requireSupervisor(String who) throws DsException {
        if ((entryRights(who, root) & ENTRY_SUPERVISOR) == 0) throw new DsException(NO_ACCESS, "no rights to change the schema");
    }

    // ---------------------------------------------------------------- logins and rights

    /** Checks a password, in any case as the tree's clients send it, and returns the typeless name of the object
     *  logged in to. */
    public synchronized String login(String name, String password) throws DsException {
        Entry e = find(name);
        if (e == null) throw new DsException(NO_SUCH_ENTRY, "no such object " + name);
        if (e.password == null || !e.password.equalsIgnoreCase(password == null ? "" : password))
            throw new DsException(FAILED_AUTHENTICATION, "failed authentication for " + name);
        return dn(e);
    }

    /** Changes a password; the old one must match unless who has supervisor rights to the object. */
    public synchronized void setPassword(String who, Entry e, String oldPassword, String newPassword) throws DsException {
        boolean self = who != null && find(who) == e;
        if (!(self && Objects.equals(e.password == null ? "" : e.password, oldPassword == null ? "" : oldPassword))
                && (entryRights(who, e) & ENTRY_SUPERVISOR) == 0)
            throw new DsException(self ? FAILED_AUTHENTICATION : NO_ACCESS, "password not changed");
        e.password = newPassword;
        changed(e);
    }

    /** The names whose rights who holds: itself, its containers, its groups and equivalences, [Root], [Public]. */
    private Set<String> subjects(String who) {
        Set<String> s = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        s.add(PUBLIC);
        Entry w = who == null ? null : find(who);
        if (w == null) return s;
        s.add(ROOT);
        for (Entry x = w; x != root; x = x.parent) s.add(dn(x));
        for (String a : new String[] { "Security Equals", "Group Membership" })
            for (NdsAttributeValue v : w.attrs.getOrDefault(a, List.of()))
                if (v instanceof NdsDistinguishedName) s.add(String.join(".", split(((NdsDistinguishedName) v).getDistinguishedName())));
        return s;
    }

    /** Rights of who on the protected attribute of an entry: assignments flow down the tree and a lower
     *  assignment for the same subject replaces the inherited one. */
    private long rights(Set<String> subjects, Entry e, String protectedAttr, boolean specific) {
        List<Entry> path = new ArrayList<>();
        for (Entry x = e; x != null; x = x.parent) path.add(0, x);
        long total = 0;
        for (String subj : subjects) {
            long r = 0;
            for (Entry x : path) {
                // The only subjects matched are those from subjects(), so ACL entries whose
                // subject is "[Inheritance Mask]" never match; in NDS such an entry is an
                // Inherited Rights Filter that masks the rights flowing down, but here it never
                // limits inherited rights.
                for (NdsAttributeValue v : x.attrs.getOrDefault("ACL", List.of())) {
                    NdsObjectACL a = (NdsObjectACL) v;
                    if (!a.getProtectedAttrName().equalsIgnoreCase(protectedAttr)) continue;
                    String s = a.getSubjectName();
                    s = s.startsWith("[") ? s : String.join(".", split(s));
                    if (!s.equalsIgnoreCase(subj)) continue;
                    if (x == e || !specific || (a.getPrivileges() & INHERIT) != 0) r = a.getPrivileges();
                }
            }
            total |= r;
        }
        return total & ~INHERIT;
    }

    /** Effective entry rights of who (null: not logged in) on an entry. */
    public synchronized long entryRights(String who, Entry e) {
        long r = rights(subjects(who), e, ENTRY_RIGHTS, false);
        return (r & ENTRY_SUPERVISOR) != 0 ? 0x1F : r;
    }

    /** Effective rights of who on one attribute of an entry (attr null: all attributes). */
    public synchronized long attributeRights(String who, Entry e, String attr) {
        Set<String> s = subjects(who);
        if ((rights(s, e, ENTRY_RIGHTS, false) & ENTRY_SUPERVISOR) != 0) return 0x2F;
        long r = rights(s, e, ALL_ATTRIBUTES, false);
        if (attr != null) r |= rights(s, e, attr, true);
        if (who != null && find(who) == e) r |= ATTR_READ | ATTR_COMPARE;
        return (r & ATTR_SUPERVISOR) != 0 ? 0x2F : r;
    }

    // ---------------------------------------------------------------- reading and writing

    /** The values of an attribute (empty when the entry has none). "Object Class" lists the class chain. */
    public synchronized List<NdsAttributeValue> read(String who, Entry e, String attr) throws DsException {
        if ((attributeRights(who, e, attr) & (ATTR_READ)) == 0) throw new DsException(NO_ACCESS, "no read rights to " + attr);
        if (attr.equalsIgnoreCase("Object Class")) {
            List<NdsAttributeValue> l = new ArrayList<>();
            for (String c : classChain(e.className)) l.add(new NdsClassName(c));
            for (String a : auxClasses(e.attrs))
                for (String c : classChain(a)) if (!l.contains(new NdsClassName(c))) l.add(new NdsClassName(c));
            return l;
        }
        return new ArrayList<>(e.attrs.getOrDefault(attr, List.of()));
    }

    /** The names of the attributes an entry holds and who may read, "Object Class" first. */
    public synchronized List<String> attributeNames(String who, Entry e) {
        List<String> l = new ArrayList<>();
        l.add("Object Class");
        for (String a : e.attrs.keySet()) if (!a.equalsIgnoreCase("Object Class") && (attributeRights(who, e, a) & ATTR_READ) != 0) l.add(a);
        return l;
    }

    /** The auxiliary classes an entry was given: the values of "Object Class" it holds beside its class. */
    private List<String> auxClasses(Map<String, List<NdsAttributeValue>> attrs) {
        List<String> l = new ArrayList<>();
        for (NdsAttributeValue v : attrs.getOrDefault("Object Class", List.of())) l.add(((NdsClassName) v).getClassName());
        return l;
    }

    /** Whether an entry of that class, with those values, may hold an attribute (its auxiliary classes count). */
    private boolean allowedOn(Entry e, Map<String, List<NdsAttributeValue>> attrs, String attr) {
        if (allowed(e.className, attr)) return true;
        for (String c : auxClasses(attrs)) if (classDefs.containsKey(c) && allowed(c, attr)) return true;
        return false;
    }

    private NdsAttributeValue check(AttrDef d, NdsAttributeValue v) throws DsException {
        int s = v.getNdsSyntaxId();
        boolean ok = s == d.syntax || (d.syntax == 3 && (s == 2 || s == 4 || s == 5)) || d.syntax == 0;
        if (!ok && s == 3 && d.syntax <= 5) return parseValue(d.syntax, ((NdsCaseIgnoreString) v).getCaseIgnoreString());
        if (!ok) throw new DsException(SYNTAX_VIOLATION, "value of syntax " + s + " for " + d.name + " (syntax " + d.syntax + ")");
        return v;
    }

    /** Applies changes to one entry, all or none. */
    public synchronized void modify(String who, Entry e, List<Mod> mods) throws DsException {
        Map<String, List<NdsAttributeValue>> work = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<NdsAttributeValue>> a : e.attrs.entrySet()) work.put(a.getKey(), new ArrayList<>(a.getValue()));
        for (Mod m : mods) {
            AttrDef d = attrDefs.get(m.attr);
            if (d == null) throw new DsException(NO_SUCH_ATTRIBUTE, "no attribute " + m.attr + " in the schema");
            if (!allowedOn(e, work, d.name)) throw new DsException(ILLEGAL_ATTRIBUTE, d.name + " not allowed on " + e.className);
            long r = attributeRights(who, e, d.name);
            boolean selfOnly = m.values.size() == 1 && m.values.get(0) instanceof NdsDistinguishedName && who != null
                    && find(((NdsDistinguishedName) m.values.get(0)).getDistinguishedName()) == find(who);
            if ((r & ATTR_WRITE) == 0 && !((r & ATTR_SELF) != 0 && selfOnly))
                throw new DsException(NO_ACCESS, "no write rights to " + d.name);
            List<NdsAttributeValue> cur = work.computeIfAbsent(d.name, x -> new ArrayList<>());
            switch (m.op) {
                case Mod.ADD:
                    for (NdsAttributeValue v : m.values) {
                        v = check(d, v);
                        if (cur.contains(v)) throw new DsException(DUPLICATE_VALUE, "duplicate value of " + d.name);
                        cur.add(v);
                    }
                    break;
                case Mod.REPLACE:
                    cur.clear();
                    for (NdsAttributeValue v : m.values) { v = check(d, v); if (!cur.contains(v)) cur.add(v); }
                    break;
                case Mod.REMOVE:
                    if (m.values.isEmpty()) { cur.clear(); break; }
                    for (NdsAttributeValue v : m.values)
                        if (!cur.remove(v)) throw new DsException(NO_SUCH_VALUE, "no such value of " + d.name);
                    break;
                case Mod.CLEAR:
                    if (cur.isEmpty()) throw new DsException(NO_SUCH_ATTRIBUTE, "entry has no " + d.name);
                    cur.clear();
                    break;
                case Mod.PUT: // the overwrite: a single-valued attribute's value is replaced
                    if (d.singleValued() && !m.values.isEmpty()) cur.clear();
                    for (NdsAttributeValue v : m.values) { v = check(d, v); if (!cur.contains(v)) cur.add(v); }
                    break;
                case Mod.DROP:
                    cur.removeAll(m.values);
                    break;
                case Mod.CLEAR_ANY:
                    cur.clear();
                    break;
                default: throw new DsException(INVALID_REQUEST, "bad change " + m.op);
            }
            if (d.singleValued() && cur.size() > 1) throw new DsException(SINGLE_VALUED, d.name + " takes one value");
        }
        work.values().removeIf(List::isEmpty);
        for (String c : classChain(e.className))
            for (String a : classDefs.get(c).mandatory)
                if (!a.equalsIgnoreCase("Object Class") && e.attrs.containsKey(a) && !work.containsKey(a))
                    throw new DsException(MISSING_MANDATORY, a + " is mandatory");
        e.attrs.clear();
        e.attrs.putAll(work);
        changed(e);
    }

    private Entry attach(Entry parent, String rdn, String className) {
        Entry e = new Entry(nextId++, rdn, className);
        e.parent = parent;
        parent.children.add(e);
        byId.put(e.id, e);
        return e;
    }

    /** Whether an entry of the class may be created below parent: a class of its chain names one of the parent's
     *  in its containment ("Top" names the tree root, not every class built on it). */
    public synchronized boolean mayContain(Entry parent, String className) {
        List<String> parentChain = classChain(parent.className);
        if (parent != root) parentChain.removeIf(pk -> pk.equalsIgnoreCase("Top"));
        for (String k : classChain(className))
            for (String cc : classDefs.get(k).containment)
                for (String pk : parentChain) if (cc.equalsIgnoreCase(pk)) return true;
        return false;
    }

    /** Creates an entry below parent with the given attribute values. */
    public synchronized Entry create(String who, Entry parent, String rdn, String className,
            Map<String, List<NdsAttributeValue>> values) throws DsException {
        ClassDef c = classDefs.get(className);
        if (c == null) throw new DsException(NO_SUCH_CLASS, "no class " + className);
        if (rdn == null || rdn.isEmpty()) throw new DsException(ILLEGAL_NAME, "empty name");
        if (!mayContain(parent, className)) throw new DsException(ILLEGAL_CONTAINMENT, className + " can't be in " + parent.className);
        if (child(parent, rdn) != null) throw new DsException(ENTRY_EXISTS, "entry " + rdn + " exists");
        if ((entryRights(who, parent) & ENTRY_ADD) == 0) throw new DsException(NO_ACCESS, "no create rights");
        Map<String, List<NdsAttributeValue>> vals = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (values != null) vals.putAll(values);
        String naming = namingAttribute(className);
        if (naming != null && !vals.containsKey(naming)) vals.put(naming, List.of(parseValue(attrDefs.get(naming).syntax, rdn)));
        for (String k : classChain(className))
            for (String a : classDefs.get(k).mandatory)
                if (!a.equalsIgnoreCase("Object Class") && !vals.containsKey(a))
                    throw new DsException(MISSING_MANDATORY, "mandatory " + a + " missing");
        Entry e = attach(parent, rdn, c.name);
        try {
            List<Mod> mods = new ArrayList<>();
            for (Map.Entry<String, List<NdsAttributeValue>> a : vals.entrySet())
                if (!a.getKey().equalsIgnoreCase("Object Class")) mods.add(new Mod(Mod.ADD, a.getKey(), a.getValue()));
            for (Mod m : mods) modifyUnchecked(e, m);
        } catch (DsException ex) {
            parent.children.remove(e);
            byId.remove(e.id);
            throw ex;
        }
        changed(parent);
        return e;
    }

    private void modifyUnchecked(Entry e, Mod m) throws DsException {
        AttrDef d = attrDefs.get(m.attr);
        if (d == null) throw new DsException(NO_SUCH_ATTRIBUTE, "no attribute " + m.attr + " in the schema");
        if (!allowedOn(e, e.attrs, d.name)) throw new DsException(ILLEGAL_ATTRIBUTE, d.name + " not allowed on " + e.className);
        List<NdsAttributeValue> cur = e.attrs.computeIfAbsent(d.name, x -> new ArrayList<>());
        for (NdsAttributeValue v : m.values) { v = check(d, v); if (!cur.contains(v)) cur.add(v); }
        if (cur.isEmpty()) e.attrs.remove(d.name);
    }

    private String namingAttribute(String className) {
        for (String k : classChain(className)) {
            ClassDef d = classDefs.get(k);
            if (!d.naming.isEmpty()) return attrDefs.containsKey(d.naming.get(0)) ? d.naming.get(0) : null;
        }
        return null;
    }

    public synchronized void delete(String who, Entry e) throws DsException {
        if (e == root) throw new DsException(INVALID_REQUEST, "the root can't be deleted");
        if (!e.children.isEmpty()) throw new DsException(NOT_LEAF, dn(e) + " has subordinates");
        if ((entryRights(who, e) & ENTRY_DELETE) == 0) throw new DsException(NO_ACCESS, "no delete rights");
        e.parent.children.remove(e);
        byId.remove(e.id);
        changed(e.parent);
    }

    /** Renames an entry and/or moves it below another parent (newParent null: same parent). */
    public synchronized void rename(String who, Entry e, Entry newParent, String newRdn) throws DsException {
        Entry p = newParent == null ? e.parent : newParent;
        if (e == root) throw new DsException(INVALID_REQUEST, "the root can't be renamed");
        for (Entry x = p; x != null; x = x.parent) if (x == e) throw new DsException(ILLEGAL_CONTAINMENT, "can't move below itself");
        Entry other = child(p, newRdn);
        if (other != null && other != e) throw new DsException(ENTRY_EXISTS, "entry " + newRdn + " exists");
        if ((entryRights(who, e) & ENTRY_RENAME) == 0) throw new DsException(NO_ACCESS, "no rename rights");
        if (p != e.parent && (entryRights(who, p) & ENTRY_ADD) == 0) throw new DsException(NO_ACCESS, "no create rights at target");
        String naming = namingAttribute(e.className);
        if (naming != null) {
            List<NdsAttributeValue> l = e.attrs.computeIfAbsent(naming, x -> new ArrayList<>());
            l.remove(parseValue(attrDefs.get(naming).syntax, e.rdn));
            l.add(parseValue(attrDefs.get(naming).syntax, newRdn));
        }
        e.parent.children.remove(e);
        e.rdn = newRdn;
        e.parent = p;
        p.children.add(e);
        changed(e);
    }

    // ---------------------------------------------------------------- partitions and replicas

    /** The partition root holding an entry (the nearest entry up the tree that has replicas). */
    public synchronized Entry partitionOf(Entry e) {
        for (Entry x = e; x != null; x = x.parent) if (x.isPartitionRoot()) return x;
        return root;
    }

    public synchronized List<Entry> partitions() {
        return search(null, root, true, true, x -> x.isPartitionRoot());
    }

    public synchronized List<NdsReplicaPointer> replicas(Entry partition) {
        List<NdsReplicaPointer> l = new ArrayList<>();
        for (NdsAttributeValue v : partition.attrs.getOrDefault("Replica", List.of())) l.add((NdsReplicaPointer) v);
        return l;
    }

    /** Partitions of which a server holds a replica. */
    public synchronized List<Entry> partitionsOfServer(String server) {
        Entry s = find(server);
        List<Entry> l = new ArrayList<>();
        for (Entry p : partitions())
            for (NdsReplicaPointer r : replicas(p)) if (find(r.getServerName()) == s) l.add(p);
        return l;
    }

    private void requirePartitionRights(String who, Entry p) throws DsException {
        if ((entryRights(who, p) & ENTRY_SUPERVISOR) == 0) throw new DsException(NO_ACCESS, "no supervisor rights on " + dn(p));
    }

    /** Makes a container the root of a new partition with the replicas of its parent partition. */
    public synchronized void split(String who, Entry e) throws DsException {
        if (e.isPartitionRoot()) throw new DsException(INVALID_REQUEST, dn(e) + " is a partition root");
        requirePartitionRights(who, e);
        e.attrs.put("Replica", new ArrayList<>(partitionOf(e).attrs.getOrDefault("Replica", List.of())));
        changed(e);
    }

    /** Joins a partition into its parent partition. */
    public synchronized void join(String who, Entry e) throws DsException {
        if (!e.isPartitionRoot() || e == root) throw new DsException(INVALID_REQUEST, dn(e) + " is no child partition");
        requirePartitionRights(who, e);
        e.attrs.remove("Replica");
        changed(e);
    }

    public synchronized void addReplica(String who, Entry p, String server, int type) throws DsException {
        requirePartitionRights(who, p);
        Entry s = lookup(null, server);
        List<NdsReplicaPointer> l = replicas(p);
        int max = 0;
        for (NdsReplicaPointer r : l) {
            if (find(r.getServerName()) == s) throw new DsException(DUPLICATE_VALUE, "server already holds a replica");
            max = Math.max(max, r.getReplicaNumber());
        }
        List<NdsAttributeValue> addr = s.attrs.getOrDefault("Network Address", List.of());
        p.attrs.computeIfAbsent("Replica", x -> new ArrayList<>())
                .add(new NdsReplicaPointer(dn(s), type, max + 1, addr.toArray(new NdsNetAddress[0])));
        changed(p);
    }

    public synchronized void removeReplica(String who, Entry p, String server) throws DsException {
        requirePartitionRights(who, p);
        Entry s = lookup(null, server);
        List<NdsAttributeValue> l = p.attrs.getOrDefault("Replica", new ArrayList<>());
        if (!l.removeIf(v -> find(((NdsReplicaPointer) v).getServerName()) == s))
            throw new DsException(NO_SUCH_VALUE, "server holds no replica of " + dn(p));
        changed(p);
    }

    public synchronized void changeReplicaType(String who, Entry p, String server, int type) throws DsException {
        requirePartitionRights(who, p);
        Entry s = lookup(null, server);
        List<NdsAttributeValue> l = p.attrs.getOrDefault("Replica", new ArrayList<>());
        for (int i = 0; i < l.size(); i++) {
            NdsReplicaPointer r = (NdsReplicaPointer) l.get(i);
            if (find(r.getServerName()) == s) {
                l.set(i, new NdsReplicaPointer(r.getServerName(), type, r.getReplicaNumber(), r.getReplicaAddressHint()));
                changed(p);
                return;
            }
        }
        throw new DsException(NO_SUCH_VALUE, "server holds no replica of " + dn(p));
    }
}
