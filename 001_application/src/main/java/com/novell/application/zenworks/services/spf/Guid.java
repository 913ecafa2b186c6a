/*
 * Builds an uppercase identifier string from a fresh RMI UID followed by the local host's IPv4
 * address in hex. It returns null when the host cannot be resolved or its address lacks three
 * dots.
 */
package com.novell.application.zenworks.services.spf;

public class Guid
{

    public Guid()
    {
    }

    public static String CreateGuid()
    {
        String address = null;
        byte newGuid[] = null;
        String GUID = null;
        java.rmi.server.UID uid = null;
        byte m_ip[] = new byte[4];
        java.net.InetAddress localhost = null;
        try
        {
            uid = new java.rmi.server.UID();
            localhost = java.net.InetAddress.getLocalHost();
            address = localhost.getHostAddress();
            String tmp = uid.toString();
            StringBuffer sb = new StringBuffer(tmp);
            // Replaces every colon in the UID text with a dash, so the result uses only dashes as
            // separators.
            for(int loc = tmp.indexOf(':'); loc >= 0; loc = tmp.indexOf(':', loc + 1))
                sb.setCharAt(loc, '-');

            sb.append('-');
            int index = address.indexOf('.');
            // An address without dots, such as an IPv6 text form, is treated as an unresolved
            // host, so the method returns null.
            if(index < 0)
                throw new java.net.UnknownHostException();
            Integer intByteValue = new Integer(address.substring(0, index));
            sb.append(Integer.toHexString(intByteValue.intValue()));
            int start = index + 1;
            index = address.indexOf('.', start);
            if(index < 0)
                throw new java.net.UnknownHostException();
            intByteValue = new Integer(address.substring(start, index));
            sb.append(Integer.toHexString(intByteValue.intValue()));
            start = index + 1;
            index = address.indexOf('.', start);
            if(index < 0)
                throw new java.net.UnknownHostException();
            intByteValue = new Integer(address.substring(start, index));
            sb.append(Integer.toHexString(intByteValue.intValue()));
            String strByteValue = address.substring(index + 1);
            intByteValue = new Integer(strByteValue);
            sb.append(Integer.toHexString(intByteValue.intValue()));
            GUID = sb.toString();
            GUID = GUID.toUpperCase();
        }
        catch(java.net.UnknownHostException e)
        {
            GUID = null;
        }
        return GUID;
    }
}
