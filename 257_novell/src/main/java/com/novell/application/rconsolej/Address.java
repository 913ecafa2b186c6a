package com.novell.application.rconsolej;

import java.net.InetAddress;

/**
 * A server found through SLP, taken from its service URL ("service:<type>://<host>[:<port>]"):
 * the machine's address, the port (2034 when the URL names none) and its host name.
 */
public class Address
{
    public String machineAddress;
    public int port = 2034;
    public String hostName;

    public Address(String serviceURL)
    {
        String rest = serviceURL;
        int scheme = rest.indexOf("://");
        if (scheme != -1)
            rest = rest.substring(scheme + 3);
        int slash = rest.indexOf('/');
        if (slash != -1)
            rest = rest.substring(0, slash);
        int colon = rest.lastIndexOf(':');
        if (colon != -1 && rest.indexOf(']') < colon) {
            try {
                port = Integer.parseInt(rest.substring(colon + 1));
                rest = rest.substring(0, colon);
            } catch (NumberFormatException e) {
            }
        }
        machineAddress = rest;
        hostName = rest;
    }

    /**
     * The host name of the machine (looked up once), or its address when it has no name.
     */
    public String GetHostName()
    {
        if (hostName.equals(machineAddress)) {
            try {
                hostName = InetAddress.getByName(machineAddress).getHostName();
            } catch (Exception e) {
                hostName = machineAddress;
            }
        }
        return hostName;
    }
}
