// Stand-in for the directory client library's context of one directory entry (JNDI). It reads and writes
// the in-memory tree (com.novell.service.nds.tree.DsTree) as the context's identity: the principal given in
// the environment, else the identity logged in with com.novell.java.security.Authenticator, else [Public].
// Failures are NamingExceptions whose root cause is an NDSException with the directory's error code.
package com.novell.service.nds.naming.local;

import com.novell.service.jncp.NDSException;
import com.novell.service.nds.*;
import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.naming.NdsInitialContextFactory;
import com.novell.service.nds.naming.NdsNameClassPair;
import com.novell.service.nds.naming.NdsNameParser;
import com.novell.service.nds.naming.NdsSchemaContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.directory.*;
import java.util.*;

public class NdsDirContext extends AbstractDirContext implements NdsObject {
    protected final DsTree tree;
    protected final DsTree.Entry entry;
    private final String principal;

    protected NdsDirContext(DsTree tree, DsTree.Entry entry, String principal, Hashtable<Object, Object> env) {
        this.tree = tree;
        this.entry = entry;
        this.principal = principal;
        this.env = env;
    }

    /** The context of an entry, of the class that stands for its base class. */
    public static NdsDirContext of(DsTree tree, DsTree.Entry e, String principal, Hashtable<Object, Object> env) {
        for (String c : tree.classChain(e.className)) {
            switch (c) {
                case "Tree Root": return new TopDirContext(tree, e, principal, env);
                case "User": return new UserDirContext(tree, e, principal, env);
                case "Organization": return new OrganizationDirContext(tree, e, principal, env);
                case "Organizational Unit": return new OrganizationalUnitDirContext(tree, e, principal, env);
                case "Organizational Role": return new OrganizationalRoleDirContext(tree, e, principal, env);
                case "Country": return new CountryDirContext(tree, e, principal, env);
                case "Locality": return new LocalityDirContext(tree, e, principal, env);
                case "Alias": return new AliasDirContext(tree, e, principal, env);
                case "NCP Server": return new NCPServerDirContext(tree, e, principal, env);
                case "Printer": return new PrinterDirContext(tree, e, principal, env);
                case "Volume": return new VolumeDirContext(tree, e, principal, env);
                case "Queue": return new com.novell.service.qms.naming.QueueDirContext(tree, e, principal, env);
                default:
            }
        }
        return new NdsDirContext(tree, e, principal, env);
    }

    /** The identity the context acts as (null: [Public]). */
    protected String who() { return principal != null ? principal : NdsInitialContextFactory.authenticated(tree); }

    protected NdsDirContext ctx(DsTree.Entry e) { return of(tree, e, principal, env); }

    /** A NamingException of the class the JNDI callers expect for a directory error. */
    public static NamingException error(DsTree.DsException x) {
        NamingException n;
        switch (x.code) {
            case DsTree.NO_SUCH_ENTRY: n = new NameNotFoundException(x.getMessage()); break;
            case DsTree.ENTRY_EXISTS: case DsTree.ATTRIBUTE_EXISTS: n = new NameAlreadyBoundException(x.getMessage()); break;
            case DsTree.NO_ACCESS: n = new NoPermissionException(x.getMessage()); break;
            case DsTree.FAILED_AUTHENTICATION: n = new AuthenticationException(x.getMessage()); break;
            case DsTree.NO_SUCH_ATTRIBUTE: case DsTree.ILLEGAL_ATTRIBUTE: n = new InvalidAttributeIdentifierException(x.getMessage()); break;
            case DsTree.NO_SUCH_VALUE: n = new NoSuchAttributeException(x.getMessage()); break;
            case DsTree.SYNTAX_VIOLATION: case DsTree.SINGLE_VALUED: n = new InvalidAttributeValueException(x.getMessage()); break;
            case DsTree.DUPLICATE_VALUE: n = new AttributeInUseException(x.getMessage()); break;
            case DsTree.MISSING_MANDATORY: case DsTree.ILLEGAL_CONTAINMENT: case DsTree.NO_SUCH_CLASS: n = new SchemaViolationException(x.getMessage()); break;
            case DsTree.NOT_LEAF: n = new ContextNotEmptyException(x.getMessage()); break;
            case DsTree.ILLEGAL_NAME: n = new InvalidNameException(x.getMessage()); break;
            default: n = new NamingException(x.getMessage());
        }
        n.setRootCause(new NDSException(x.getMessage(), x.code));
        return n;
    }

    protected DsTree.Entry resolve(String name) throws NamingException {
        if (name == null || name.isEmpty()) return entry;
        DsTree.Entry e = tree.find(entry, name);
        if (e == null) throw error(new DsTree.DsException(DsTree.NO_SUCH_ENTRY, "no such entry " + name));
        return e;
    }

    /** A value of the attribute's syntax made from what a caller gave (a value type, text, number, bytes). */
    protected NdsAttributeValue value(String attr, Object o) throws NamingException {
        if (o instanceof NdsAttributeValue) return (NdsAttributeValue) o;
        DsTree.AttrDef d = tree.attrDef(attr);
        if (d == null) throw error(new DsTree.DsException(DsTree.NO_SUCH_ATTRIBUTE, "no attribute " + attr + " in the schema"));
        try {
            if (o instanceof byte[]) return d.syntax == 21 ? new NdsStream((byte[]) o) : new NdsOctetString((byte[]) o);
            if (o instanceof Date) return new NdsTime((Date) o);
            if (o instanceof Boolean) return new NdsBoolean((Boolean) o);
            return DsTree.parseValue(d.syntax, String.valueOf(o));
        } catch (RuntimeException x) {
            throw error(new DsTree.DsException(DsTree.SYNTAX_VIOLATION, "bad value " + o + " for " + attr));
        }
    }

    // ------------------------------------------------------------------ Context

    public Object lookup(String name) throws NamingException { return ctx(resolve(name)); }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        try {
            for (DsTree.Entry c : tree.children(who(), resolve(name))) l.add(new NdsNameClassPair(c.rdn(), ctx(c)));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
        return enumeration(l);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<>();
        try {
            for (DsTree.Entry c : tree.children(who(), resolve(name))) l.add(new Binding(c.rdn(), ctx(c)));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
        return enumeration(l);
    }

    private static java.util.regex.Pattern wildcard(String p) {
        return java.util.regex.Pattern.compile("\\Q" + p.replace("*", "\\E.*\\Q") + "\\E", java.util.regex.Pattern.CASE_INSENSITIVE);
    }

    public NamingEnumeration<?> list(String name, String className, String pattern) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        java.util.regex.Pattern re = pattern == null ? null : wildcard(pattern);
        try {
            for (DsTree.Entry c : tree.children(who(), resolve(name)))
                if ((className == null || c.className.equalsIgnoreCase(className))
                        && (re == null || re.matcher(c.rdn()).matches()))
                    l.add(new NdsNameClassPair(c.rdn(), ctx(c)));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
        return enumeration(l);
    }

    public NamingEnumeration<?> list(String name, boolean containersOnly) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        try {
            for (DsTree.Entry c : tree.children(who(), resolve(name)))
                if (!containersOnly || tree.classDef(c.className).container()) l.add(new NdsNameClassPair(c.rdn(), ctx(c)));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
        return enumeration(l);
    }

    public void destroySubcontext(String name) throws NamingException {
        try {
            tree.delete(who(), resolve(name));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
    }

    public void rename(String oldName, String newName) throws NamingException {
        DsTree.Entry e = resolve(oldName);
        List<String> parts = tree.split(newName);
        if (parts.isEmpty()) throw error(new DsTree.DsException(DsTree.ILLEGAL_NAME, "empty name"));
        DsTree.Entry parent = parts.size() == 1 ? e.parent() : resolve(newName.substring(newName.indexOf('.') + 1));
        try {
            tree.rename(who(), e, parent, parts.get(0));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
    }

    public NameParser getNameParser(String name) throws NamingException { return new NdsNameParser(tree.treeName()); }

    public String getNameInNamespace() { return tree.dn(entry); }

    // ------------------------------------------------------------------ DirContext

    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        DsTree.Entry e = resolve(name);
        Attributes out = new BasicAttributes(true);
        List<String> names = ids == null ? tree.attributeNames(who(), e) : Arrays.asList(ids);
        for (String a : names) {
            try {
                List<NdsAttributeValue> vals = tree.read(who(), e, a);
                if (vals.isEmpty()) continue;
                DsTree.AttrDef d = tree.attrDef(a);
                Attribute attr = new BasicAttribute(d == null ? a : d.name, true);
                for (NdsAttributeValue v : vals) attr.add(v);
                out.put(attr);
            } catch (DsTree.DsException x) {
                if (x.code != DsTree.NO_ACCESS) throw error(x);
            }
        }
        return out;
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        DsTree.Entry e = resolve(name);
        List<DsTree.Mod> l = new ArrayList<>();
        for (ModificationItem m : mods) {
            Attribute a = m.getAttribute();
            List<NdsAttributeValue> vals = new ArrayList<>();
            for (NamingEnumeration<?> v = a.getAll(); v.hasMore(); ) vals.add(value(a.getID(), v.next()));
            int op = m.getModificationOp() == DirContext.ADD_ATTRIBUTE ? DsTree.Mod.ADD
                    : m.getModificationOp() == DirContext.REPLACE_ATTRIBUTE ? DsTree.Mod.REPLACE
                    : vals.isEmpty() ? DsTree.Mod.CLEAR : DsTree.Mod.REMOVE;
            l.add(new DsTree.Mod(op, a.getID(), vals));
        }
        try {
            tree.modify(who(), e, l);
        } catch (DsTree.DsException x) {
            throw error(x);
        }
    }

    /** Creates an entry; the attributes must hold its "Object Class" and may hold other values. */
    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        List<String> parts = tree.split(name);
        if (parts.isEmpty()) throw error(new DsTree.DsException(DsTree.ILLEGAL_NAME, "empty name"));
        DsTree.Entry parent = parts.size() == 1 ? entry : resolve(name.substring(name.indexOf('.') + 1));
        Attribute oc = attrs == null ? null : attrs.get("Object Class");
        if (oc == null || oc.size() == 0) throw error(new DsTree.DsException(DsTree.NO_SUCH_CLASS, "no Object Class given"));
        Object c = oc.get(0);
        String className = c instanceof NdsClassName ? ((NdsClassName) c).getClassName() : String.valueOf(c);
        Map<String, List<NdsAttributeValue>> vals = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (NamingEnumeration<? extends Attribute> en = attrs.getAll(); en.hasMore(); ) {
            Attribute a = en.next();
            if (a.getID().equalsIgnoreCase("Object Class")) continue;
            List<NdsAttributeValue> l = new ArrayList<>();
            for (NamingEnumeration<?> v = a.getAll(); v.hasMore(); ) l.add(value(a.getID(), v.next()));
            vals.put(a.getID(), l);
        }
        try {
            return ctx(tree.create(who(), parent, parts.get(0), className, vals));
        } catch (DsTree.DsException x) {
            throw error(x);
        }
    }

    public DirContext getSchema(String name) throws NamingException { return new NdsSchemaContext(tree, principal); }

    public NamingEnumeration<SearchResult> search(String name, Attributes match, String[] ret) throws NamingException {
        DsTree.Entry base = resolve(name);
        List<SearchResult> out = new ArrayList<>();
        for (DsTree.Entry e : tree.search(who(), base, false, false, x -> matches(x, match)))
            out.add(new SearchResult(relative(e, base), ctx(e), getAttributes(relative(e, entry), ret), true));
        return enumeration(out);
    }

    public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls c) throws NamingException {
        DsTree.Entry base = resolve(name);
        SearchControls sc = c == null ? new SearchControls() : c;
        Filter f = new Filter(filter == null || filter.isEmpty() ? "(Object Class=*)" : filter);
        List<SearchResult> out = new ArrayList<>();
        int scope = sc.getSearchScope();
        for (DsTree.Entry e : tree.search(who(), base, scope != SearchControls.ONELEVEL_SCOPE,
                scope == SearchControls.SUBTREE_SCOPE, x -> f.test(x))) {
            if (sc.getCountLimit() > 0 && out.size() >= sc.getCountLimit()) break;
            out.add(new SearchResult(relative(e, base), sc.getReturningObjFlag() ? ctx(e) : null,
                    getAttributes(relative(e, entry), sc.getReturningAttributes()), true));
        }
        return enumeration(out);
    }

    private String relative(DsTree.Entry e, DsTree.Entry base) {
        String full = tree.dn(e), b = tree.dn(base);
        if (e == base) return "";
        return b.isEmpty() ? full : full.substring(0, full.length() - b.length() - 1);
    }

    private boolean matches(DsTree.Entry e, Attributes match) {
        if (match == null) return true;
        try {
            for (NamingEnumeration<? extends Attribute> en = match.getAll(); en.hasMore(); ) {
                Attribute a = en.next();
                List<NdsAttributeValue> have = tree.read(who(), e, a.getID());
                if (a.size() == 0 && have.isEmpty()) return false;
                for (NamingEnumeration<?> v = a.getAll(); v.hasMore(); ) {
                    Object want = v.next();
                    boolean found = false;
                    for (NdsAttributeValue h : have) found |= text(h).equalsIgnoreCase(String.valueOf(want instanceof NdsAttributeValue ? text((NdsAttributeValue) want) : want));
                    if (!found) return false;
                }
            }
            return true;
        } catch (NamingException | DsTree.DsException x) {
            return false;
        }
    }

    private String text(NdsAttributeValue v) {
        if (v instanceof NdsDistinguishedName) return String.join(".", tree.split(((NdsDistinguishedName) v).getDistinguishedName()));
        return DsTree.formatValue(v);
    }

    /** A search filter: (&...), (|...), (!...), (attr=value) with '*' wildcards, (attr=*). */
    private final class Filter {
        private final String s;
        private int p;
        private final java.util.function.Predicate<DsTree.Entry> pred;

        Filter(String s) throws InvalidSearchFilterException {
            this.s = s.trim().startsWith("(") ? s.trim() : "(" + s.trim() + ")"; // JNDI takes a filter without its outer parentheses
            try {
                pred = parse();
            } catch (RuntimeException x) {
                throw new InvalidSearchFilterException("bad filter " + s);
            }
        }

        boolean test(DsTree.Entry e) { return pred.test(e); }

        private java.util.function.Predicate<DsTree.Entry> parse() {
            if (s.charAt(p) != '(') throw new IllegalArgumentException();
            p++;
            char op = s.charAt(p);
            java.util.function.Predicate<DsTree.Entry> r;
            if (op == '&' || op == '|') {
                p++;
                List<java.util.function.Predicate<DsTree.Entry>> l = new ArrayList<>();
                while (s.charAt(p) == '(') l.add(parse());
                r = op == '&' ? e -> l.stream().allMatch(x -> x.test(e)) : e -> l.stream().anyMatch(x -> x.test(e));
            } else if (op == '!') {
                p++;
                java.util.function.Predicate<DsTree.Entry> inner = parse();
                r = inner.negate();
            } else {
                int close = s.indexOf(')', p);
                String item = s.substring(p, close);
                p = close;
                int eq = item.indexOf('=');
                // The '~', '<' and '>' before '=' are only stripped here, so "(attr>=x)",
                // "(attr<=x)" and "(attr~=x)" all act as plain equality with '*' wildcards,
                // matched without regard to case against each value's data-file text; a JNDI
                // search filter gives these operators ordering and approximate-match meanings.
                String attr = item.substring(0, eq).replaceAll("[~<>]$", "").trim(), val = item.substring(eq + 1).trim();
                java.util.regex.Pattern re = wildcard(val);
                r = e -> {
                    try {
                        for (NdsAttributeValue v : tree.read(who(), e, attr))
                            if (re.matcher(text(v)).matches()) return true;
                    } catch (DsTree.DsException x) {
                        return false;
                    }
                    return false;
                };
            }
            if (s.charAt(p) != ')') throw new IllegalArgumentException();
            p++;
            return r;
        }
    }

    // ------------------------------------------------------------------ NdsObject

    public String getTreeName() { return tree.treeName(); }
    public String getDistinguishedName() { return tree.dn(entry); }
    public String getBaseClass() { return entry.className; }
    public Date getModificationTime() { return new Date(entry.modificationTime() * 1000); }

    /** 1 alias, 2 partition root, 4 container. */
    public int getObjectFlags() {
        DsTree.ClassDef c = tree.classDef(entry.className);
        return (tree.classChain(entry.className).contains("Alias") ? 1 : 0) | (entry.isPartitionRoot() ? 2 : 0)
                | (c != null && c.container() ? 4 : 0);
    }

    public long getSubordinateCount() { return tree.subordinateCount(entry); }

    private String trustee(NdsObject t) { return t.getDistinguishedName(); }
    private String trustee(String t) { return t == null || t.equalsIgnoreCase(DsTree.PUBLIC) ? null : t; }

    public NdsObjectRights getObjectEffectiveRights(String trustee) { return new NdsObjectRights(tree.entryRights(trustee(trustee), entry)); }
    public NdsObjectRights getObjectEffectiveRights(NdsObject trustee) { return getObjectEffectiveRights(trustee(trustee)); }
    public NdsAttributeRights getAttributeEffectiveRights(String trustee) { return getAttributeEffectiveRights(trustee, (String) null); }
    public NdsAttributeRights getAttributeEffectiveRights(String trustee, String attr) {
        String a = attr == null || attr.equalsIgnoreCase(DsTree.ALL_ATTRIBUTES) ? null : attr;
        return new NdsAttributeRights(a == null ? DsTree.ALL_ATTRIBUTES : a, tree.attributeRights(trustee(trustee), entry, a));
    }
    public NdsAttributeRights getAttributeEffectiveRights(NdsObject trustee) { return getAttributeEffectiveRights(trustee(trustee)); }
    public NdsAttributeRights getAttributeEffectiveRights(NdsObject trustee, String attr) { return getAttributeEffectiveRights(trustee(trustee), attr); }
    public NamingEnumeration<NdsAttributeRights> getAttributesEffectiveRights(String trustee, String[] attrs) {
        List<NdsAttributeRights> l = new ArrayList<>();
        for (String a : attrs == null ? new String[0] : attrs) l.add(getAttributeEffectiveRights(trustee, a));
        return enumeration(l);
    }
    public NamingEnumeration<NdsAttributeRights> getAttributesEffectiveRights(NdsObject trustee, String[] attrs) {
        return getAttributesEffectiveRights(trustee(trustee), attrs);
    }

    public Object createIterator(String name, NdsIteratorControls controls, String filter, Object reserved) throws NamingException {
        List<Object> l = new ArrayList<>();
        for (NamingEnumeration<?> en = filter == null ? list(name) : search(name, filter, null); en.hasMore(); ) l.add(en.next());
        return new NdsIterator(l);
    }

    public DirContext getPartition(String name) throws NamingException {
        DsTree.Entry p = tree.partitionOf(resolve(name));
        return new AbstractDirContext() {
            public Object lookup(String server) throws NamingException {
                DsTree.Entry s = tree.find(server);
                for (NdsReplicaPointer r : tree.replicas(p))
                    if (s != null && tree.find(r.getServerName()) == s) {
                        BasicAttributes a = new BasicAttributes(true);
                        a.put("Type", new NdsInteger(r.getReplicaType()));
                        a.put("Replica Number", new NdsInteger(r.getReplicaNumber()));
                        a.put("Partition", new NdsDistinguishedName(tree.dn(p)));
                        return new AbstractDirContext() {
                            public Attributes getAttributes(String n, String[] ids) { return (Attributes) a.clone(); }
                        };
                    }
                throw error(new DsTree.DsException(DsTree.NO_SUCH_ENTRY, "no replica on " + server));
            }
            public Attributes getAttributes(String n, String[] ids) {
                BasicAttributes a = new BasicAttributes(true);
                BasicAttribute rep = new BasicAttribute("Replica");
                for (NdsReplicaPointer r : tree.replicas(p)) rep.add(r);
                a.put(rep);
                a.put("Partition", new NdsDistinguishedName(tree.dn(p)));
                return a;
            }
        };
    }

    public String toString() { return getClass().getSimpleName() + "[" + tree.typedDn(entry) + "]"; }
}
