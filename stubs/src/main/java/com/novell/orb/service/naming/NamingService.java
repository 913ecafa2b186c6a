// Stand-in for the vendor ORB's naming service client (bind/resolve object references by a
// "a/b" name). The names are shared by the processes of this host: one file a name in the
// folder the system property orb.naming.dir names (default orb-naming in the temp folder),
// holding the owning process (id and start time) and the stringified reference. A name whose
// owning process has ended is dropped. Within the owning process a name resolves to the very
// object bound. Asked for by host, the naming service of this host is found while a process
// holds a name in it; a naming service on another host is not reachable from here.
package com.novell.orb.service.naming;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.List;

import org.omg.CORBA.ORB;

public class NamingService
{
    private static Hashtable s_names = new Hashtable();

    private static final String s_owner = owner(ProcessHandle.current());

    private ORB m_orb;

    private File m_dir = new File(System.getProperty("orb.naming.dir",
        new File(System.getProperty("java.io.tmpdir"), "orb-naming").getPath()));

    public NamingService(ORB orb) throws NamingServiceException
    {
        if (orb == null)
            throw new NamingServiceException("No ORB");
        m_orb = orb;
        if (!m_dir.isDirectory() && !m_dir.mkdirs())
            throw new NamingServiceException("Naming service not found in " + m_dir);
    }

    public NamingService(ORB orb, String host) throws NamingServiceException
    {
        this(orb);
        try
        {
            checkLocal(InetAddress.getByName(host));
        }
        catch (java.net.UnknownHostException e)
        {
            throw new NamingServiceException("Unknown host " + host);
        }
    }

    public NamingService(ORB orb, InetAddress host) throws NamingServiceException
    {
        this(orb);
        checkLocal(host);
    }

    /** A host's naming service answers while a process of that host holds a name in it. */
    private void checkLocal(InetAddress host) throws NamingServiceException
    {
        try
        {
            if ((host.isLoopbackAddress() || host.isAnyLocalAddress()
                || java.net.NetworkInterface.getByInetAddress(host) != null) && find("").length > 0)
                return;
        }
        catch (java.net.SocketException e)
        {
            // not local
        }
        throw new NamingServiceException("Naming service not found on " + host.getHostAddress());
    }

    private static String owner(ProcessHandle process)
    {
        return process.pid() + " " + process.info().startInstant().map(Object::toString).orElse("");
    }

    private File file(String name)
    {
        return new File(m_dir, URLEncoder.encode(name, StandardCharsets.UTF_8));
    }

    /** The owner and reference of a name, or null when it is unbound or its owner has ended. */
    private List entry(File f)
    {
        try
        {
            List lines = Files.readAllLines(f.toPath());
            String owner = (String) lines.get(0);
            if (ProcessHandle.of(Long.parseLong(owner.substring(0, owner.indexOf(' '))))
                .filter(p -> owner.equals(owner(p))).isPresent())
                return lines;
            f.delete();
        }
        catch (IOException e)
        {
            // unbound
        }
        return null;
    }

    private void write(String name, org.omg.CORBA.Object obj) throws NamingServiceException
    {
        try
        {
            File tmp = File.createTempFile("bind", ".tmp", m_dir);
            Files.writeString(tmp.toPath(), s_owner + "\n" + m_orb.object_to_string(obj) + "\n");
            Files.move(tmp.toPath(), file(name).toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
            s_names.put(name, obj);
        }
        catch (IOException e)
        {
            throw new NamingServiceException(e.toString());
        }
    }

    public org.omg.CORBA.Object resolve(String name) throws NamingServiceException, NotFound
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        List entry = entry(file(name));
        if (entry == null)
            throw new NotFound(name);
        org.omg.CORBA.Object obj = (org.omg.CORBA.Object) s_names.get(name);
        if (obj == null || !s_owner.equals(entry.get(0)))
            obj = m_orb.string_to_object((String) entry.get(1));
        return obj;
    }

    public void bind(String name, org.omg.CORBA.Object obj) throws NamingServiceException, InvalidObject
    {
        if (obj == null)
            throw new InvalidObject(name);
        synchronized (s_names)
        {
            if (entry(file(name)) != null)
                throw new NamingServiceException("Already bound: " + name);
            write(name, obj);
        }
    }

    public void rebind(String name, org.omg.CORBA.Object obj) throws NamingServiceException, InvalidObject
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        if (obj == null)
            throw new InvalidObject(name);
        write(name, obj);
    }

    /**
     * @return the bound names that start with the prefix ("" for all), sorted
     */
    public String[] find(String prefix) throws NamingServiceException
    {
        if (prefix == null)
            throw new NamingServiceException("Invalid name");
        java.util.TreeSet names = new java.util.TreeSet();
        File[] files = m_dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            String name = URLDecoder.decode(files[i].getName(), StandardCharsets.UTF_8);
            if (!name.endsWith(".tmp") && name.startsWith(prefix) && entry(files[i]) != null)
                names.add(name);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public void unbind(String name) throws NamingServiceException, NotFound
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        s_names.remove(name);
        if (entry(file(name)) == null || !file(name).delete())
            throw new NotFound(name);
    }
}
