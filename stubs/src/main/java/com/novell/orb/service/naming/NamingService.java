// Stand-in for the vendor ORB's naming service client (bind/resolve object references by a
// "a/b" name). Names live in one table per JVM, shared by every ORB of the process; a
// naming service on another host is not reachable from here.
package com.novell.orb.service.naming;

import java.net.InetAddress;
import java.util.Hashtable;

import org.omg.CORBA.ORB;

public class NamingService
{
    private static Hashtable s_names = new Hashtable();

    private ORB m_orb;

    public NamingService(ORB orb) throws NamingServiceException
    {
        if (orb == null)
            throw new NamingServiceException("No ORB");
        m_orb = orb;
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

    private static void checkLocal(InetAddress host) throws NamingServiceException
    {
        try
        {
            if (host.isLoopbackAddress() || host.isAnyLocalAddress()
                || java.net.NetworkInterface.getByInetAddress(host) != null)
                return;
        }
        catch (java.net.SocketException e)
        {
            // not local
        }
        throw new NamingServiceException("Naming service not found on " + host.getHostAddress());
    }

    public org.omg.CORBA.Object resolve(String name) throws NamingServiceException, NotFound
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        org.omg.CORBA.Object obj = (org.omg.CORBA.Object) s_names.get(name);
        if (obj == null)
            throw new NotFound(name);
        return obj;
    }

    public void bind(String name, org.omg.CORBA.Object obj) throws NamingServiceException, InvalidObject
    {
        if (obj == null)
            throw new InvalidObject(name);
        synchronized (s_names)
        {
            if (s_names.get(name) != null)
                throw new NamingServiceException("Already bound: " + name);
            s_names.put(name, obj);
        }
    }

    public void rebind(String name, org.omg.CORBA.Object obj) throws NamingServiceException, InvalidObject
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        if (obj == null)
            throw new InvalidObject(name);
        s_names.put(name, obj);
    }

    /**
     * @return the bound names that start with the prefix ("" for all), sorted
     */
    public String[] find(String prefix) throws NamingServiceException
    {
        if (prefix == null)
            throw new NamingServiceException("Invalid name");
        java.util.TreeSet names = new java.util.TreeSet();
        synchronized (s_names)
        {
            for (java.util.Enumeration e = s_names.keys(); e.hasMoreElements();)
            {
                String name = (String) e.nextElement();
                if (name.startsWith(prefix))
                    names.add(name);
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public void unbind(String name) throws NamingServiceException, NotFound
    {
        if (name == null)
            throw new NamingServiceException("Invalid name");
        if (s_names.remove(name) == null)
            throw new NotFound(name);
    }
}
