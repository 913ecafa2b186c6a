/*
 * Stand-in for the LDAP SDK's connection (com.novell.ldap.LDAPConnection): a thin layer over
 * com.unboundid.ldap.sdk.LDAPConnection for connect, simple bind, LDIF requests and disconnect.
 */
package com.novell.ldap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class LDAPConnection
{
    public static final int DEFAULT_PORT = 389;
    public static final int DEFAULT_SSL_PORT = 636;
    public static final int LDAP_V3 = 3;

    private final SocketFactory factory;
    private com.unboundid.ldap.sdk.LDAPConnection conn;

    public LDAPConnection()
    {
        this.factory = null;
    }

    /**
     * This constructor takes only this one factory class, while the real SDK's constructor takes
     * any LDAPSocketFactory.
     */
    public LDAPConnection(final LDAPJSSESecureSocketFactory ssf)
    {
        this.factory = new SocketFactory()
        {
            public Socket createSocket(String host, int port) throws IOException
            {
                return ssf.createSocket(host, port);
            }

            // Here the local address and port are ignored, as in the overload below, unlike the
            // javax.net.SocketFactory contract, which binds the socket to them.
            public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException
            {
                return ssf.createSocket(host, port);
            }

            public Socket createSocket(InetAddress host, int port) throws IOException
            {
                return ssf.createSocket(host.getHostAddress(), port);
            }

            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException
            {
                return ssf.createSocket(host.getHostAddress(), port);
            }
        };
    }

    public void connect(String host, int port) throws LDAPException
    {
        try
        {
            conn = factory == null ? new com.unboundid.ldap.sdk.LDAPConnection(host, port)
                : new com.unboundid.ldap.sdk.LDAPConnection(factory, host, port);
        }
        catch (com.unboundid.ldap.sdk.LDAPException e)
        {
            throw new LDAPException(e);
        }
    }

    public boolean isConnected()
    {
        return conn != null && conn.isConnected();
    }

    /** A simple bind; only LDAP version 3 is spoken. */
    public void bind(int version, String dn, byte[] password) throws LDAPException
    {
        if (conn == null)
            throw new LDAPException("Not connected", 91, null);
        if (version != LDAP_V3)
            throw new LDAPException("Protocol version " + version + " is not supported", 2, null);
        try
        {
            conn.bind(new com.unboundid.ldap.sdk.SimpleBindRequest(dn, password));
        }
        catch (com.unboundid.ldap.sdk.LDAPException e)
        {
            throw new LDAPException(e);
        }
    }

    /**
     * Carries out the request and puts its response in the queue given (a new one when null).
     * A failed operation gives a response with its result code, not an exception.
     */
    public LDAPMessageQueue sendRequest(LDAPMessage request, LDAPMessageQueue queue) throws LDAPException
    {
        if (conn == null)
            throw new LDAPException("Not connected", 91, null);
        if (queue == null)
            queue = new LDAPMessageQueue();
        try
        {
            queue.add(new LDAPResponse(request.getRequest().processChange(conn)));
        }
        catch (com.unboundid.ldap.sdk.LDAPException e)
        {
            queue.add(new LDAPResponse(e.toLDAPResult()));
        }
        return queue;
    }

    public void disconnect() throws LDAPException
    {
        if (conn != null)
        {
            conn.close();
            conn = null;
        }
    }
}
