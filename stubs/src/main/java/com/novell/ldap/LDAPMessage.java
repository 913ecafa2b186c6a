/*
 * Stand-in for the LDAP SDK's message (com.novell.ldap.LDAPMessage): a request read from LDIF
 * (held as an UnboundID LDIF change record) that LDAPConnection.sendRequest can carry out.
 */
package com.novell.ldap;

import com.unboundid.ldif.LDIFChangeRecord;

public class LDAPMessage
{
    private final LDIFChangeRecord request;

    public LDAPMessage(LDIFChangeRecord request)
    {
        this.request = request;
    }

    LDIFChangeRecord getRequest()
    {
        return request;
    }

    public String toString()
    {
        return request == null ? "LDAPMessage" : request.toLDIFString();
    }
}
