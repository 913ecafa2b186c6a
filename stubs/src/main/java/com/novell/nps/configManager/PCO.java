// Stand-in for the web admin host's (portal) configuration object: the directory entry at dn,
// read through a logged-in PortalConnection; a missing entry throws.
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

public class PCO
{
    private final PortalConnection connection;
    private final String dn;
    private final Entry entry;

    public PCO(PortalConnection connection, String dn) throws LDAPException
    {
        this.connection = connection;
        this.dn = dn;
        if (connection.getConnection() == null)
            throw new LDAPException(ResultCode.CONNECT_ERROR, "not logged in");
        entry = connection.getConnection().getEntry(dn);
        if (entry == null)
            throw new LDAPException(ResultCode.NO_SUCH_OBJECT, "no configuration object " + dn);
    }

    public String getDN()
    {
        return dn;
    }

    public PortalConnection getConnection()
    {
        return connection;
    }

    /** A value of the configuration object, or null. */
    public String getAttribute(String name)
    {
        return entry.getAttributeValue(name);
    }
}
