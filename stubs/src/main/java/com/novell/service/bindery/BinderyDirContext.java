// Stand-in for the bindery client library's context of a server's bindery ("Servers/<server>/Bindery").
// Each server of the directory tree has its own bindery for the life of the JVM, seeded from the data file
// stubs/tree/bindery.txt (system property nw.bindery.file another one): the object types (the schema's
// classes, "SC=Classes"), the objects with their properties, and one dynamic File Server object for each
// server of the tree. Objects get IDs from 1 in the order they are read. A closed bindery (closeBindery)
// refuses every call until it is opened again.
package com.novell.service.bindery;

import com.novell.java.lang.IntegerBuffer;
import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.directory.*;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;

public class BinderyDirContext extends AbstractDirContext {
    /** A bindery object. */
    static final class Obj {
        final int id;
        final String name, type;
        int security;
        final boolean dynamic;
        final List<BinderyPropertyAttrVal> properties = new ArrayList<>();
        Obj(int id, String name, String type, int security, boolean dynamic) {
            this.id = id; this.name = name; this.type = type; this.security = security; this.dynamic = dynamic;
        }
    }

    /** A server's bindery: its object types (name -> number) and objects. */
    static final class Bindery {
        final Map<String, Integer> types = new LinkedHashMap<>();
        final Map<String, Obj> objects = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        int nextId = 1;
        boolean closed;
        Obj byId(int id) {
            for (Obj o : objects.values()) if (o.id == id) return o;
            return null;
        }
    }

    private static final Map<String, Bindery> BINDERIES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private final String server;

    public BinderyDirContext(String server, Hashtable<Object, Object> env) { this.server = server; this.env = env; }

    static synchronized Bindery bindery(String server) {
        Bindery b = BINDERIES.get(server);
        if (b == null) BINDERIES.put(server, b = load());
        return b;
    }

    private static Bindery load() {
        String f = System.getProperty("nw.bindery.file");
        Path p = f != null ? Paths.get(f) : null;
        for (Path d = Paths.get("").toAbsolutePath(); p == null && d != null; d = d.getParent())
            if (Files.exists(d.resolve("stubs/tree/bindery.txt"))) p = d.resolve("stubs/tree/bindery.txt");
        if (p == null) throw new IllegalStateException("bindery data file not found (set nw.bindery.file)");
        Bindery b = new Bindery();
        Map<Obj, List<String[]>> props = new LinkedHashMap<>();
        Obj o = null;
        try {
            for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#")) continue;
                int colon = t.indexOf(':');
                String key = t.substring(0, colon);
                String[] v = t.substring(colon + 1).split("\\|", -1);
                for (int i = 0; i < v.length; i++) v[i] = v[i].trim();
                if (key.equals("type")) b.types.put(v[0], Integer.parseInt(v[1]));
                else if (key.equals("object")) {
                    o = new Obj(b.nextId++, v[0], v[1], Integer.parseInt(v[2], 16), false);
                    b.objects.put(o.name, o);
                    props.put(o, new ArrayList<>());
                } else if (key.equals("property")) props.get(o).add(v);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DsTree t = DsTree.get();
        for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> t.classChain(x.className).contains("Server")))
            b.objects.putIfAbsent(s.rdn(), new Obj(b.nextId++, s.rdn().toUpperCase(), "File Server", 0x40, true));
        // set properties name their members, so they are read once every object has its ID
        props.forEach((obj, l) -> {
            for (String[] v : l) {
                int flags = Integer.parseInt(v[1]);
                // Each property is loaded as a single 128-byte segment, so text is cut to 127
                // bytes and a set property holds at most 32 member IDs. A NetWare bindery property
                // can span several 128-byte segments.
                byte[] data = new byte[128];
                if ((flags & 2) == 0) {
                    byte[] text = v[3].getBytes(StandardCharsets.ISO_8859_1);
                    System.arraycopy(text, 0, data, 0, Math.min(text.length, 127));
                } else {
                    java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(data);
                    for (String member : v[3].split(",")) buf.putInt(b.objects.get(member.trim()).id);
                }
                BinderyPropertyAttrVal a = new BinderyPropertyAttrVal(v[0], flags, Integer.parseInt(v[2], 16));
                a.addDataSegment(new BinderyPropertyDataSegment(data, 0, flags));
                obj.properties.add(a);
            }
        });
        return b;
    }

    /** The name and (into type) the type number of object id of server's bindery. */
    public static synchronized String objectName(String server, int id, IntegerBuffer type) throws NameNotFoundException {
        Bindery b = bindery(server);
        Obj o = b.byId(id);
        if (o == null) throw new NameNotFoundException("no bindery object " + Integer.toHexString(id) + " on " + server);
        type.setValue(b.types.getOrDefault(o.type, 0));
        return o.name;
    }

    /** Closes (false) or opens (true) server's bindery. */
    public static synchronized void setOpen(String server, boolean open) { bindery(server).closed = !open; }

    Bindery open() throws ServiceUnavailableException {
        Bindery b = bindery(server);
        if (b.closed) throw new ServiceUnavailableException("the bindery of " + server + " is closed");
        return b;
    }

    public Object lookup(String name) throws NamingException {
        if (name == null || name.isEmpty()) return this;
        Obj o = open().objects.get(name);
        if (o == null) throw new NameNotFoundException(name + " is no object of the bindery of " + server);
        return new BinderyObjectDirContext(this, o);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<>();
        for (Obj o : open().objects.values()) l.add(new Binding(o.name, new BinderyObjectDirContext(this, o)));
        return enumeration(l);
    }

    /** A new object: attributes "Bindery Type" (number), "Security" and "Dynamic" (1 or 0). */
    public DirContext createSubcontext(String name, Attributes a) throws NamingException {
        Bindery b = open();
        if (b.objects.containsKey(name)) throw new NameAlreadyBoundException(name);
        int number = a == null || a.get("Bindery Type") == null ? 0 : ((Number) a.get("Bindery Type").get()).intValue();
        String type = null;
        for (Map.Entry<String, Integer> e : b.types.entrySet()) if (e.getValue() == number) type = e.getKey();
        if (type == null) throw new InvalidAttributeValueException("no object type " + number);
        int security = a.get("Security") == null ? 0x31 : ((Number) a.get("Security").get()).intValue();
        Object dynamic = a.get("Dynamic") == null ? null : a.get("Dynamic").get();
        Obj o = new Obj(b.nextId++, name.toUpperCase(), type, security, Boolean.TRUE.equals(dynamic) || Integer.valueOf(1).equals(dynamic));
        b.objects.put(o.name, o);
        return new BinderyObjectDirContext(this, o);
    }

    public void modifyAttributes(String name, ModificationItem[] m) throws NamingException {
        ((DirContext) lookup(name)).modifyAttributes("", m);
    }

    /** The schema: "SC=Classes" holds the object types (attribute "Bindery Type": the number). */
    public DirContext getSchema(String name) throws NamingException {
        Bindery b = open();
        DirContext classes = new AbstractDirContext() {
            public NamingEnumeration<NameClassPair> list(String n) {
                List<NameClassPair> l = new ArrayList<>();
                for (String t : b.types.keySet()) l.add(new NameClassPair(t, DirContext.class.getName()));
                return enumeration(l);
            }
            public Attributes getAttributes(String n, String[] ids) throws NamingException {
                Integer number = b.types.get(n);
                if (number == null) throw new NameNotFoundException(n);
                return new BasicAttributes("Bindery Type", number, true);
            }
        };
        return new AbstractDirContext() {
            public Object lookup(String n) throws NamingException {
                if (n.equalsIgnoreCase("SC=Classes")) return classes;
                throw new NameNotFoundException(n);
            }
        };
    }

    public String getNameInNamespace() { return server + "/Bindery"; }
}
