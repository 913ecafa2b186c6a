/*
 * Stand-in for the LDAP SDK's response (com.novell.ldap.LDAPResponse): the result code and the
 * server's error text of one operation.
 */
package com.novell.ldap;

public class LDAPResponse extends LDAPMessage
{
    private final int resultCode;
    private final String errorMessage;
    private final String matchedDN;

    public LDAPResponse(int resultCode, String errorMessage, String matchedDN)
    {
        super(null);
        this.resultCode = resultCode;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.matchedDN = matchedDN == null ? "" : matchedDN;
    }

    LDAPResponse(com.unboundid.ldap.sdk.LDAPResult result)
    {
        this(result.getResultCode().intValue(), result.getDiagnosticMessage(), result.getMatchedDN());
    }

    public int getResultCode()
    {
        return resultCode;
    }

    /** The server's error text, empty when there is none. */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    public String getMatchedDN()
    {
        return matchedDN;
    }
}
