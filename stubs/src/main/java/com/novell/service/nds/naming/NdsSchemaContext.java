// Stand-in for the directory client library's schema context: getSchema("") of a tree context. It holds
// "Classes" ("SC=Classes") and "Attributes" ("SC=Attributes"); a bare name looks up a class, then an
// attribute. Definitions are created with createSubcontext and removed with destroySubcontext.
package com.novell.service.nds.naming;

import com.novell.service.nds.*;
import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.directory.*;
import java.util.ArrayList;
import java.util.List;

public class NdsSchemaContext extends AbstractDirContext {
    private final DsTree tree;
    private final String principal;
    private final String kind;  // null: the schema root, else "Classes" or "Attributes"

    public NdsSchemaContext(DsTree tree, String principal) { this(tree, principal, null); }

    private NdsSchemaContext(DsTree tree, String principal, String kind) {
        this.tree = tree; this.principal = principal; this.kind = kind;
    }

    private String who() { return principal != null ? principal : NdsInitialContextFactory.authenticated(tree); }

    private static String container(String name) {
        String n = name.startsWith("SC=") || name.startsWith("sc=") ? name.substring(3) : name;
        return n.equalsIgnoreCase("Classes") ? "Classes" : n.equalsIgnoreCase("Attributes") ? "Attributes" : null;
    }

    private NamingException missing(String name) {
        return NdsDirContext.error(new DsTree.DsException(DsTree.NO_SUCH_ENTRY, "no schema definition " + name));
    }

    public Object lookup(String name) throws NamingException {
        // An empty name gives this same object, whereas JNDI's lookup of an empty name gives a new
        // instance of the context whose environment can be changed independently.
        if (name == null || name.isEmpty()) return this;
        String n = name;
        String k = kind;
        int dot = n.lastIndexOf('.');
        if (k == null && container(n) != null) return new NdsSchemaContext(tree, principal, container(n));
        if (k == null && dot > 0 && container(n.substring(dot + 1)) != null) { k = container(n.substring(dot + 1)); n = n.substring(0, dot); }
        if (n.regionMatches(true, 0, "CN=", 0, 3)) n = n.substring(3);
        if (!"Attributes".equals(k) && tree.classDef(n) != null) return new NdsClassDefinition(tree, tree.classDef(n), principal);
        if (!"Classes".equals(k) && tree.attrDef(n) != null) return new NdsAttributeDefinition(tree.attrDef(n));
        throw missing(name);
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        for (Binding b : bindings(name)) l.add(new NameClassPair(b.getName(), b.getClassName()));
        return enumeration(l);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException { return enumeration(bindings(name)); }

    private List<Binding> bindings(String name) throws NamingException {
        String k = name == null || name.isEmpty() ? kind : container(name);
        List<Binding> l = new ArrayList<>();
        if (k == null && (name == null || name.isEmpty())) {
            l.add(new Binding("Classes", new NdsSchemaContext(tree, principal, "Classes")));
            l.add(new Binding("Attributes", new NdsSchemaContext(tree, principal, "Attributes")));
        } else if ("Classes".equals(k)) {
            for (DsTree.ClassDef c : tree.classDefs()) l.add(new Binding(c.name, new NdsClassDefinition(tree, c, principal)));
        } else if ("Attributes".equals(k)) {
            for (DsTree.AttrDef a : tree.attrDefs()) l.add(new Binding(a.name, new NdsAttributeDefinition(a)));
        } else throw missing(name);
        return l;
    }

    private static long number(Attributes a, String id, long dflt) throws NamingException {
        Attribute x = a == null ? null : a.get(id);
        if (x == null || x.size() == 0) return dflt;
        Object v = x.get();
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
    }

    private static List<String> names(Attributes a, String id) throws NamingException {
        List<String> l = new ArrayList<>();
        Attribute x = a == null ? null : a.get(id);
        if (x != null) for (NamingEnumeration<?> v = x.getAll(); v.hasMore(); ) {
            Object o = v.next();
            l.add(o instanceof NdsDistinguishedName ? ((NdsDistinguishedName) o).getDistinguishedName()
                    : o instanceof NdsClassName ? ((NdsClassName) o).getClassName() : String.valueOf(o));
        }
        return l;
    }

    /** Defines a class (in "Classes") or an attribute (in "Attributes") from the definition's attributes. */
    public DirContext createSubcontext(String name, Attributes a) throws NamingException {
        String k = kind, n = name;
        int dot = n.lastIndexOf('.');
        if (k == null && dot > 0) { k = container(n.substring(dot + 1)); n = n.substring(0, dot); }
        try {
            if ("Attributes".equals(k))
                return new NdsAttributeDefinition(tree.defineAttribute(who(), n, (int) number(a, "Syntax ID", 3),
                        (int) number(a, "Flags", 0), number(a, "Lower Limit", 0), number(a, "Upper Limit", 0)));
            if ("Classes".equals(k))
                return new NdsClassDefinition(tree, tree.defineClass(who(), n, (int) number(a, "Flags", 0),
                        names(a, "Object Super Classes"), names(a, "Object Containment Classes"), names(a, "Object Naming Attributes"),
                        names(a, "Object Mandatory Attributes"), names(a, "Object Optional Attributes")), principal);
        } catch (DsTree.DsException x) {
            throw NdsDirContext.error(x);
        }
        throw NdsDirContext.error(new DsTree.DsException(DsTree.INVALID_REQUEST, "definitions go in Classes or Attributes"));
    }

    /** Adds optional attributes to the class of that name (see NdsClassDefinition). */
    public void modifyAttributes(String name, ModificationItem[] m) throws NamingException {
        Object d = lookup(name);
        if (!(d instanceof NdsClassDefinition)) throw NdsDirContext.error(new DsTree.DsException(DsTree.INVALID_REQUEST, "can't modify " + name));
        ((NdsClassDefinition) d).modifyAttributes("", m);
    }

    public void destroySubcontext(String name) throws NamingException {
        // A name with no class or attribute definition already fails in lookup with a
        // no-such-entry error, whereas JNDI's destroySubcontext succeeds when the terminal name is
        // not bound.
        Object d = lookup(name);
        try {
            if (d instanceof NdsClassDefinition) tree.removeClassDef(who(), ((NdsClassDefinition) d).getName());
            else if (d instanceof NdsAttributeDefinition) tree.removeAttributeDef(who(), ((NdsAttributeDefinition) d).getName());
            else throw NdsDirContext.error(new DsTree.DsException(DsTree.INVALID_REQUEST, "can't remove " + name));
        } catch (DsTree.DsException x) {
            throw NdsDirContext.error(x);
        }
    }

    public NameParser getNameParser(String name) { return new NdsNameParser(tree.treeName()); }
}
