/*
 * Stand-in for the LDAP SDK's JSSE socket factory (com.novell.ldap.LDAPJSSESecureSocketFactory):
 * makes TLS sockets through the SSLSocketFactory it is given.
 */
package com.novell.ldap;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class LDAPJSSESecureSocketFactory
{
    private SSLSocketFactory factory;

    public LDAPJSSESecureSocketFactory(SSLSocketFactory factory)
    {
        this.factory = factory;
    }

    /** Connects and completes the TLS handshake. */
    public Socket createSocket(String host, int port) throws IOException
    {
        SSLSocket socket = (SSLSocket)factory.createSocket(host, port);
        socket.startHandshake();
        return socket;
    }
}
