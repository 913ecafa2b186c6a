/*
 * Stand-in for the LDAP SDK's message queue (com.novell.ldap.LDAPMessageQueue): the responses of
 * requests sent with LDAPConnection.sendRequest, handed out in order. The requests are carried
 * out synchronously, so the responses are there once sendRequest returns.
 */
package com.novell.ldap;

import java.util.LinkedList;

public class LDAPMessageQueue
{
    private final LinkedList responses = new LinkedList();

    synchronized void add(LDAPMessage response)
    {
        responses.addLast(response);
    }

    /** The next response, or null when none is left. */
    public synchronized LDAPMessage getResponse() throws LDAPException
    {
        return responses.isEmpty() ? null : (LDAPMessage)responses.removeFirst();
    }

    public synchronized boolean isResponseReceived()
    {
        return !responses.isEmpty();
    }
}
