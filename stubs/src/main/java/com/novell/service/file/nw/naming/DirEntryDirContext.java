// Stand-in for the file-system client library's context of a file or directory on a server volume. The
// volumes are directories under the local folder named by the system property nw.file.root: volume SYS is
// <root>/SYS; without that setting they are the server stand-in's (netwarehost.NetWareServer, its folder
// <netware.root>/NAME). Names are looked up ignoring case, as on a server. Trustees, owners, inherited rights masks and space limits are
// kept for the life of the JVM; rights come from the directory tree (com.novell.service.nds.tree.DsTree):
// supervisor rights on the host server object give all file rights, else the trustee assignments of the
// user, its containers and [Public] on the path and its parents count. A deleted file is kept for salvage
// (session.xplat.FileServerCalls).
package com.novell.service.file.nw.naming;

import com.novell.java.io.DataAccessable;
import com.novell.service.file.nw.*;
import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.naming.NdsInitialContextFactory;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.directory.*;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.attribute.UserDefinedFileAttributeView;
import java.util.*;

public abstract class DirEntryDirContext extends AbstractDirContext implements NetwareFile, DataAccessable {
    /** Trustees (path -> name -> rights), other entry fields (path -> info) and space limits (volume -> user -> limit). */
    static final Map<String, Map<String, Integer>> TRUSTEES = new HashMap<>();
    static final Map<String, DirectoryEntryInformation> EXTRA = new HashMap<>();
    static final Map<String, Map<String, VolumeRestriction>> LIMITS = new HashMap<>();

    protected final String server, volume, path;  // path: relative to the volume, '/' separated, "" for its root
    protected final File file;

    protected DirEntryDirContext(String server, String volume, String path, Hashtable<Object, Object> env) {
        this.server = server;
        this.volume = volume.toUpperCase();
        this.path = path;
        this.file = new File(volumeRoot(server, this.volume), path);
        this.env = env;
    }

    /** The folder of the server's volumes. */
    public static File root(String server) {
        String r = System.getProperty("nw.file.root");
        return r != null ? new File(r) : netwarehost.NetWareServer.get(server).getFolder();
    }

    public static File volumeRoot(String server, String volume) {
        return new File(root(server), volume.toUpperCase());
    }

    /** The server's volumes (one-letter folders of the server stand-in are its DOS drives). */
    public static File[] volumes(String server) {
        boolean host = System.getProperty("nw.file.root") == null;
        return root(server).listFiles(f -> f.isDirectory() && !(host && f.getName().length() == 1));
    }

    /** The path under dir, an existing entry whose name differs only in case standing for that name. */
    static String real(File dir, String path) {
        StringBuilder s = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            String[] names = dir.list();
            if (names != null && !new File(dir, part).exists()) for (String n : names) if (n.equalsIgnoreCase(part)) part = n;
            dir = new File(dir, part);
            s.append(s.length() > 0 ? "/" : "").append(part);
        }
        return s.toString();
    }

    /** The context of an existing entry. */
    static DirEntryDirContext of(String server, String volume, String path, Hashtable<Object, Object> env) throws NamingException {
        path = real(volumeRoot(server, volume), path);
        File f = new File(volumeRoot(server, volume), path);
        if (!f.exists()) throw new NameNotFoundException(volume + ":" + path);
        if (path.isEmpty()) return new VolumeRootDirContext(server, volume, env);
        return f.isDirectory() ? new DirectoryDirContext(server, volume, path, env) : new FileDirContext(server, volume, path, env);
    }

    String key() { return volume + ":" + path; }

    protected String who() {
        Object p = env.get(Context.SECURITY_PRINCIPAL);
        return p != null ? p.toString() : NdsInitialContextFactory.authenticated(DsTree.get());
    }

    String child(String name) throws InvalidNameException {
        String n = name.replace('\\', '/');
        while (n.startsWith("/")) n = n.substring(1);
        if (n.contains("..")) throw new InvalidNameException(name);
        return path.isEmpty() ? n : n.isEmpty() ? path : path + "/" + n;
    }

    public Object lookup(String name) throws NamingException { return of(server, volume, child(name), env); }

    private List<DirEntryDirContext> children(String name) throws NamingException {
        // "/" alone names the next naming system, which files and directories have none of
        if (!name.isEmpty() && name.replace('\\', '/').replace("/", "").isEmpty()) throw new NameNotFoundException(name);
        DirEntryDirContext d = (DirEntryDirContext) lookup(name);
        String[] names = d.file.list();
        List<DirEntryDirContext> l = new ArrayList<>();
        if (names == null) throw new NotContextException(d.key() + " is no directory");
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (String n : names) l.add(of(server, volume, d.child(n), env));
        return l;
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        for (DirEntryDirContext c : children(name)) l.add(new NameClassPair(c.file.getName(), c.getClass().getName()));
        return enumeration(l);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<>();
        for (DirEntryDirContext c : children(name)) l.add(new Binding(c.file.getName(), c));
        return enumeration(l);
    }

    /** The library reports a failed change as an unchecked NSIException. */
    static com.novell.service.jncp.NSIException failed(NamingException e) {
        com.novell.service.jncp.NSIException x = new com.novell.service.jncp.NSIException(e.getMessage(), -1);
        x.initCause(e);
        return x;
    }

    private void need(int rights, String what) throws NoPermissionException {
        if ((effectiveRights(who()) & rights) == 0) throw new NoPermissionException("no " + what + " rights to " + key());
    }

    /** Creates a directory, or an empty file where the attributes hold an "Entry Information" without the
     *  directory attribute 0x10. */
    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        need(8, "create");
        File root = volumeRoot(server, volume), f = new File(root, real(root, child(name)));
        if (f.exists()) throw new NameAlreadyBoundException(name);
        Attribute info = attrs == null ? null : attrs.get("Entry Information");
        boolean file = info != null && info.get() instanceof DirectoryEntryInformation
                && (((DirectoryEntryInformation) info.get()).attributes & 0x10) == 0;
        try {
            if (!(file ? f.createNewFile() : f.mkdir())) throw new NamingException("can't create " + name);
        } catch (java.io.IOException e) {
            throw new NamingException("can't create " + name + ": " + e.getMessage());
        }
        DirEntryDirContext c = of(server, volume, child(name), env);
        if (info != null && info.get() instanceof DirectoryEntryInformation) c.apply((DirectoryEntryInformation) info.get(), 0x1000);
        c.extra().creator = who() == null ? "" : who();
        return c;
    }

    public void destroySubcontext(String name) throws NamingException {
        DirEntryDirContext c = (DirEntryDirContext) lookup(name);
        c.need(0x10, "erase");
        String[] inside = c.file.list();
        if (inside != null && inside.length > 0) throw new ContextNotEmptyException(c.key());
        if (c.file.isFile() ? !com.novell.service.session.xplat.FileServerCalls.keep(c.file, server, volume, c.path) : !c.file.delete())
            throw new NamingException("can't delete " + c.key());
        TRUSTEES.remove(c.key());
        EXTRA.remove(c.key());
    }

    public void rename(String oldName, String newName) throws NamingException {
        DirEntryDirContext c = (DirEntryDirContext) lookup(oldName);
        c.need(0x80, "modify");
        File root = volumeRoot(server, volume), to = new File(root, real(root, child(newName)));
        if (to.exists()) throw new NameAlreadyBoundException(newName);
        if (!c.file.renameTo(to)) throw new NamingException("can't rename " + c.key());
    }

    /** The attributes named by ids (all when null) that the entry has: "Entry Information", "Trustee",
     *  "Extended Attribute", for directories "Directory Space Information", for volumes "Volume Information"
     *  and "Volume Restriction". */
    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        DirEntryDirContext c = (DirEntryDirContext) lookup(name);
        BasicAttributes a = new BasicAttributes(true);
        a.put("Entry Information", c.getDirectoryEntryInformation());
        BasicAttribute t = new BasicAttribute("Trustee");
        for (TrusteeEnumerator e = c.getTrusteeEnumerator(); e.hasMore(); ) t.add(e.next());
        a.put(t);
        BasicAttribute x = new BasicAttribute("Extended Attribute");
        for (EAEnumerator e = c.getEAEnumerator(); e.hasMoreElements(); ) x.add(e.nextElement());
        a.put(x);
        if (c instanceof NetwareDirectory) a.put("Directory Space Information", ((NetwareDirectory) c).getDirectorySpaceInformation());
        if (c instanceof NetwareVolume) {
            a.put("Volume Information", ((NetwareVolume) c).getVolumeInformation());
            BasicAttribute r = new BasicAttribute("Volume Restriction");
            for (VolumeRestrictionEnumerator e = ((NetwareVolume) c).getVolumeRestrictionEnumerator(); e.hasMoreElements(); ) r.add(e.nextElement());
            a.put(r);
        }
        if (ids == null) return a;
        BasicAttributes some = new BasicAttributes(true);
        for (String id : ids) if (a.get(id) != null) some.put(a.get(id));
        return some;
    }

    public String getNameInNamespace() { return server + "/" + volume + ":" + path; }

    // ------------------------------------------------------------------ rights and trustees

    /** File rights of a user (null: [Public]) here: read 1, write 2, create 8, erase 0x10, access control
     *  0x20, file scan 0x40, modify 0x80, supervisor 0x100 (all). */
    public int effectiveRights(String user) {
        DsTree t = DsTree.get();
        DsTree.Entry host = null;
        for (DsTree.Entry s : t.search(null, t.root(), false, true, x -> x.rdn().equalsIgnoreCase(server)
                && t.classChain(x.className).contains("Server"))) host = s;
        if (host != null && (t.entryRights(user, host) & DsTree.ENTRY_SUPERVISOR) != 0) return 0x1FF;
        Set<String> subjects = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        subjects.add(DsTree.PUBLIC);
        DsTree.Entry u = user == null ? null : t.find(user);
        for (DsTree.Entry x = u; x != null && x != t.root(); x = x.parent()) subjects.add(t.dn(x));
        int rights = 0;
        // Rights here are the OR of the trustee assignments on this path and on each parent up to
        // the volume root. A NetWare server would also let each level's inherited rights mask
        // filter what comes down from above, but this sum never reads the inheritedRightsMask that
        // apply stores.
        for (String p = path; ; p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "") {
            for (Map.Entry<String, Integer> e : TRUSTEES.getOrDefault(volume + ":" + p, Map.of()).entrySet())
                if (subjects.contains(String.join(".", t.split(e.getKey())))) rights |= e.getValue();
            if (p.isEmpty()) break;
        }
        return (rights & 0x100) != 0 ? 0x1FF : rights;
    }

    public EffectiveRights getEffectiveRights() { return new EffectiveRights(this, who()); }

    public TrusteeEnumerator getTrusteeEnumerator() {
        List<Trustee> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : TRUSTEES.getOrDefault(key(), Map.of()).entrySet()) l.add(new Trustee(e.getKey(), e.getValue()));
        return new TrusteeEnumerator(l);
    }

    public void setTrustee(Trustee trustee, int op) {
        try {
            need(0x20, "access control");
            if (!trustee.getName().startsWith("[") && DsTree.get().find(trustee.getName()) == null)
                throw new NameNotFoundException("no object " + trustee.getName());
            Map<String, Integer> m = TRUSTEES.computeIfAbsent(key(), k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
            if (op == 3) {
                if (m.remove(trustee.getName()) == null) throw new AttributeModificationException(trustee.getName() + " is no trustee of " + key());
            } else if (op == 2 && !m.containsKey(trustee.getName())) {
                throw new AttributeModificationException(trustee.getName() + " is no trustee of " + key());
            } else {
                m.put(trustee.getName(), trustee.getRights());
            }
        } catch (NamingException e) {
            throw failed(e);
        }
    }

    // ------------------------------------------------------------------ entry information

    DirectoryEntryInformation extra() { return EXTRA.computeIfAbsent(key(), k -> new DirectoryEntryInformation()); }

    private static int dosDate(Calendar c) { return (c.get(Calendar.YEAR) - 1980) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH); }
    private static int dosTime(Calendar c) { return c.get(Calendar.HOUR_OF_DAY) << 11 | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2; }

    public DirectoryEntryInformation getDirectoryEntryInformation() {
        DirectoryEntryInformation i = new EntryInformation(this), x = extra();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(file.lastModified());
        i.entryName = path.isEmpty() ? volume : file.getName();
        i.nameLength = i.entryName.length();
        // The read-only (1) and hidden (2) bits come from the local file's write permission and
        // hidden flag, not from stored attributes. The stored attributes add every other bit
        // except 1 and 0x10.
        i.attributes = (file.isDirectory() ? 0x10 : 0) | (writable() ? 0 : 1) | (file.isHidden() ? 2 : 0) | (x.attributes & ~0x11);
        // The creation, last access and archive dates and times are all copied from the local
        // file's last-modified time, where a NetWare server keeps each of them separately.
        // numberOfStreams is likewise fixed at 1.
        i.modifyDate = i.creationDate = i.lastAccessDate = i.archiveDate = dosDate(c);
        i.modifyTime = i.creationTime = i.archiveTime = dosTime(c);
        i.dataStreamSize = i.totalStreamSize = file.isDirectory() ? 0 : file.length();
        i.spaceAlloc = x.spaceAlloc;
        i.numberOfStreams = 1;
        i.inheritedRightsMask = x.inheritedRightsMask == 0 ? 0x1FF : x.inheritedRightsMask;
        i.creator = x.creator; i.modifier = x.modifier; i.archiver = x.archiver;
        return i;
    }

    public void setDirectoryEntryInformation(DirectoryEntryInformation info, int mask) {
        try {
            need(0x80, "modify");
            apply(info, info.modifyMask != 0 ? info.modifyMask : mask);
        } catch (NamingException e) {
            throw failed(e);
        }
    }

    /** The file's owner may write it (canWrite is always true for the superuser). */
    private boolean writable() {
        try {
            return Files.getPosixFilePermissions(file.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE);
        } catch (java.io.IOException | UnsupportedOperationException e) {
            return file.canWrite();
        }
    }

    /** Entry information read from an entry: each field set on it is written to the entry. */
    static final class EntryInformation extends DirectoryEntryInformation {
        private final transient DirEntryDirContext entry;

        EntryInformation(DirEntryDirContext entry) { this.entry = entry; }

        @Override protected void changed(int mask) {
            if (entry == null) return;
            try {
                entry.need(0x80, "modify");
            } catch (NamingException e) {
                throw failed(e);
            }
            entry.apply(this, mask);
        }
    }

    void apply(DirectoryEntryInformation info, int mask) {
        DirectoryEntryInformation x = extra();
        if ((mask & 2) != 0) { x.attributes = info.attributes; file.setWritable((info.attributes & 1) == 0); }
        if ((mask & 8) != 0) x.creator = info.creator;
        if ((mask & 0x180) != 0) {
            int d = info.modifyDate, t = info.modifyTime;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set((d >> 9) + 1980, (d >> 5 & 15) - 1, d & 31, t >> 11, t >> 5 & 63, (t & 31) * 2);
            if (d != 0) file.setLastModified(c.getTimeInMillis());
        }
        if ((mask & 0x200) != 0) x.modifier = info.modifier;
        if ((mask & 0x800) != 0) x.archiver = info.archiver;
        if ((mask & 0x1000) != 0) x.inheritedRightsMask = info.inheritedRightsMask;
        if ((mask & 0x4000) != 0) x.spaceAlloc = info.spaceAlloc;
    }

    /** The user-defined extended attributes of the file (none where the local file system has none). */
    public EAEnumerator getEAEnumerator() {
        List<ExtendedAttribute> l = new ArrayList<>();
        try {
            // Extended attributes are read from the local file system's user-defined attributes,
            // not from a NetWare extended-attribute store. So a file on a store without them (the
            // view is null or listing fails) reports none instead of an error.
            UserDefinedFileAttributeView v = Files.getFileAttributeView(file.toPath(), UserDefinedFileAttributeView.class);
            if (v != null) for (String n : v.list()) {
                ByteBuffer b = ByteBuffer.allocate(v.size(n));
                v.read(n, b);
                l.add(new ExtendedAttribute(n, b.array()));
            }
        } catch (java.io.IOException | UnsupportedOperationException e) {
            // no extended attributes here
        }
        return new EAEnumerator(l);
    }

    public void setExtendedAttribute(ExtendedAttribute ea, int op) throws NamingException {
        need(0x80, "modify");
        try {
            UserDefinedFileAttributeView v = Files.getFileAttributeView(file.toPath(), UserDefinedFileAttributeView.class);
            if (v == null) throw new OperationNotSupportedException("no extended attributes on " + key());
            if (op == 3) v.delete(ea.getName());
            else v.write(ea.getName(), ByteBuffer.wrap(ea.getData()));
        } catch (java.io.IOException | UnsupportedOperationException e) {
            NamingException n = new AttributeModificationException("extended attribute " + ea.getName() + " not changed");
            n.setRootCause(e);
            throw n;
        }
    }

    public long length() { return file.length(); }

    public boolean supportsRandomAccess() { return file.isFile(); }

    public File dataFile(String name) throws FileNotFoundException {
        if (name == null) {
            if (!file.isFile()) throw new FileNotFoundException(key());
            return file;
        }
        if (!file.isDirectory()) throw new FileNotFoundException(key() + " is no directory");
        if ((effectiveRights(who()) & 8) == 0) throw new FileNotFoundException("no create rights in " + key());
        return new File(file, real(file, name));
    }
}
