/*
 * Stand-in for Sun's SLP API (RFC 2614, com.sun.net.slp): a service URL such as
 * "service:rconsole.novell://10.1.1.1:2034".
 */
package com.sun.net.slp;

public class ServiceURL
{
    private String url;

    public ServiceURL(String url)
    {
        this.url = url;
    }

    public String toString()
    {
        return url;
    }
}
