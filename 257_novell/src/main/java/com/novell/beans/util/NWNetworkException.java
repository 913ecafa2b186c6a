package com.novell.beans.util;

/**
 * A network call of a bean failed with a completion code. Unchecked: callers may let it pass
 * undeclared.
 */
public class NWNetworkException extends RuntimeException
{
    private int errorCode;

    public NWNetworkException(int anErrorCode)
    {
        super("Network error " + anErrorCode + " (0x" + Integer.toHexString(anErrorCode).toUpperCase() + ")");
        errorCode = anErrorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
