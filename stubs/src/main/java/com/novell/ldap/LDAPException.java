/*
 * Stand-in for the LDAP SDK's exception (com.novell.ldap.LDAPException): an LDAP result code
 * and the server's message, as raised by com.unboundid.ldap.sdk.
 */
package com.novell.ldap;

public class LDAPException extends Exception
{
    private final int resultCode;
    private final String serverMessage;

    public LDAPException(String message, int resultCode, String serverMessage)
    {
        super(message);
        this.resultCode = resultCode;
        this.serverMessage = serverMessage;
    }

    LDAPException(com.unboundid.ldap.sdk.LDAPException e)
    {
        this(e.getMessage(), e.getResultCode().intValue(), e.getDiagnosticMessage());
        initCause(e);
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public String getLDAPErrorMessage()
    {
        return serverMessage;
    }

    public String toString()
    {
        return "LDAPException: " + getMessage() + " (" + resultCode + ")"
            + (serverMessage == null ? "" : " " + serverMessage);
    }
}
