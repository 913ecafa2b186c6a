// Stand-in helper for the directory client library's JNDI contexts: the Name overloads of DirContext map
// to the String ones, and operations a context does not support fail with OperationNotSupportedException.
package com.novell.service.nds.naming;

import javax.naming.*;
import javax.naming.directory.*;
import java.util.Hashtable;

public abstract class AbstractDirContext implements DirContext {
    protected Hashtable<Object, Object> env = new Hashtable<>();

    protected NamingException unsupported() { return new OperationNotSupportedException(getClass().getName()); }

    public Object lookup(String name) throws NamingException { throw unsupported(); }
    public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
    public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
    public void bind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(Name name, Object obj) throws NamingException { rebind(name.toString(), obj); }
    public void rebind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void unbind(Name name) throws NamingException { unbind(name.toString()); }
    /**
     * unbind goes to destroySubcontext and keeps that method's rules, whereas JNDI's unbind
     * succeeds even when the terminal name is not bound.
     */
    public void unbind(String name) throws NamingException { destroySubcontext(name); }
    public void rename(Name o, Name n) throws NamingException { rename(o.toString(), n.toString()); }
    public void rename(String o, String n) throws NamingException { throw unsupported(); }
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { return list(name.toString()); }
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { return listBindings(name.toString()); }
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(Name name) throws NamingException { destroySubcontext(name.toString()); }
    public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(Name name) throws NamingException { return createSubcontext(name.toString()); }
    public Context createSubcontext(String name) throws NamingException { return createSubcontext(name, null); }
    /**
     * Both lookupLink overloads just call lookup, so a terminal link is followed, whereas JNDI's
     * lookupLink does not follow the link named by the last atomic component.
     */
    public Object lookupLink(Name name) throws NamingException { return lookup(name); }
    public Object lookupLink(String name) throws NamingException { return lookup(name); }
    public NameParser getNameParser(Name name) throws NamingException { return getNameParser(name.toString()); }
    public NameParser getNameParser(String name) throws NamingException { return new NdsNameParser(); }
    public Name composeName(Name name, Name prefix) throws NamingException { return ((Name) prefix.clone()).addAll(name); }
    public String composeName(String name, String prefix) throws NamingException {
        return prefix == null || prefix.isEmpty() ? name : name == null || name.isEmpty() ? prefix : name + "." + prefix;
    }
    public Object addToEnvironment(String p, Object v) throws NamingException { return env.put(p, v); }
    public Object removeFromEnvironment(String p) throws NamingException { return env.remove(p); }
    public Hashtable<?, ?> getEnvironment() throws NamingException { return (Hashtable<?, ?>) env.clone(); }
    public void close() throws NamingException { }
    /**
     * Every context gives an empty full name here unless a subclass overrides this, whereas JNDI
     * expects the context's full name in its namespace.
     */
    public String getNameInNamespace() throws NamingException { return ""; }

    public Attributes getAttributes(Name name) throws NamingException { return getAttributes(name.toString()); }
    public Attributes getAttributes(String name) throws NamingException { return getAttributes(name, null); }
    public Attributes getAttributes(Name name, String[] ids) throws NamingException { return getAttributes(name.toString(), ids); }
    public Attributes getAttributes(String name, String[] ids) throws NamingException { throw unsupported(); }
    public void modifyAttributes(Name name, int op, Attributes a) throws NamingException { modifyAttributes(name.toString(), op, a); }
    public void modifyAttributes(String name, int op, Attributes a) throws NamingException {
        java.util.List<ModificationItem> l = new java.util.ArrayList<>();
        for (NamingEnumeration<? extends Attribute> e = a.getAll(); e.hasMore(); ) l.add(new ModificationItem(op, e.next()));
        modifyAttributes(name, l.toArray(new ModificationItem[0]));
    }
    public void modifyAttributes(Name name, ModificationItem[] m) throws NamingException { modifyAttributes(name.toString(), m); }
    public void modifyAttributes(String name, ModificationItem[] m) throws NamingException { throw unsupported(); }
    public void bind(Name name, Object obj, Attributes a) throws NamingException { bind(name.toString(), obj, a); }
    public void bind(String name, Object obj, Attributes a) throws NamingException { throw unsupported(); }
    public void rebind(Name name, Object obj, Attributes a) throws NamingException { rebind(name.toString(), obj, a); }
    public void rebind(String name, Object obj, Attributes a) throws NamingException { throw unsupported(); }
    public DirContext createSubcontext(Name name, Attributes a) throws NamingException { return createSubcontext(name.toString(), a); }
    public DirContext createSubcontext(String name, Attributes a) throws NamingException { throw unsupported(); }
    public DirContext getSchema(Name name) throws NamingException { return getSchema(name.toString()); }
    public DirContext getSchema(String name) throws NamingException { throw unsupported(); }
    public DirContext getSchemaClassDefinition(Name name) throws NamingException { return getSchemaClassDefinition(name.toString()); }
    public DirContext getSchemaClassDefinition(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<SearchResult> search(Name n, Attributes m, String[] r) throws NamingException { return search(n.toString(), m, r); }
    public NamingEnumeration<SearchResult> search(String n, Attributes m, String[] r) throws NamingException { throw unsupported(); }
    public NamingEnumeration<SearchResult> search(Name n, Attributes m) throws NamingException { return search(n.toString(), m, null); }
    public NamingEnumeration<SearchResult> search(String n, Attributes m) throws NamingException { return search(n, m, null); }
    public NamingEnumeration<SearchResult> search(Name n, String f, SearchControls c) throws NamingException { return search(n.toString(), f, c); }
    public NamingEnumeration<SearchResult> search(String n, String f, SearchControls c) throws NamingException { throw unsupported(); }
    public NamingEnumeration<SearchResult> search(Name n, String f, Object[] a, SearchControls c) throws NamingException { return search(n.toString(), f, a, c); }
    /**
     * Each {i} is replaced with the plain string form of argument i, with no escaping of filter
     * special characters and no encoding of byte arrays, which JNDI's own filter arguments get.
     */
    public NamingEnumeration<SearchResult> search(String n, String f, Object[] a, SearchControls c) throws NamingException {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < f.length(); i++) {
            char ch = f.charAt(i);
            int close = f.indexOf('}', i);
            if (ch == '{' && close > i) {
                s.append(a[Integer.parseInt(f.substring(i + 1, close))]);
                i = close;
            } else s.append(ch);
        }
        return search(n, s.toString(), c);
    }

    /** A NamingEnumeration over a list. */
    public static <T> NamingEnumeration<T> enumeration(java.util.List<T> l) {
        java.util.Iterator<T> it = l.iterator();
        return new NamingEnumeration<T>() {
            public T next() { return it.next(); }
            public boolean hasMore() { return it.hasNext(); }
            public void close() { }
            public boolean hasMoreElements() { return it.hasNext(); }
            public T nextElement() { return it.next(); }
        };
    }
}
