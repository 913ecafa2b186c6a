// Stand-in for the web admin host's (portal) directory connection: an LDAP connection to
// "host:port" (TLS when ssl is set) bound as the user given, over com.unboundid.ldap.sdk.
package com.novell.nps.authentication;

import javax.net.ssl.SSLSocketFactory;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;

public class PortalConnection
{
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private final boolean ssl;
    private LDAPConnection connection;

    public PortalConnection(String hostPort, String user, String password, boolean ssl)
    {
        int colon = hostPort.lastIndexOf(':');
        this.host = colon == -1 ? hostPort : hostPort.substring(0, colon);
        this.port = colon == -1 ? (ssl ? 636 : 389) : Integer.parseInt(hostPort.substring(colon + 1));
        this.user = user;
        this.password = password;
        this.ssl = ssl;
    }

    /** Connects and binds; a failed bind throws. */
    public void login() throws LDAPException
    {
        connection = ssl ? new LDAPConnection(SSLSocketFactory.getDefault(), host, port)
            : new LDAPConnection(host, port);
        connection.bind(user, password);
    }

    /** The bound connection; null before login. */
    public LDAPConnection getConnection()
    {
        return connection;
    }

    public void logout()
    {
        if (connection != null)
            connection.close();
        connection = null;
    }
}
