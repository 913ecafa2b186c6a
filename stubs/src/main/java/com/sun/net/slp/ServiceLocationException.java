/*
 * Stand-in for Sun's SLP API (RFC 2614, com.sun.net.slp): the error of a failed service lookup.
 */
package com.sun.net.slp;

public class ServiceLocationException extends Exception
{
    public ServiceLocationException(String msg)
    {
        super(msg);
    }
}
