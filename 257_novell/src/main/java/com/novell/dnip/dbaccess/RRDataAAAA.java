/*
 * Wraps an IPv6Address as AAAA record data, passing the display string and wire bytes through to
 * that object and reporting type 28.
 */
package com.novell.dnip.dbaccess;

public class RRDataAAAA extends RRData
{

    IPv6Address data;

    public RRDataAAAA(byte[] aData) 
    { 
        data = new IPv6Address(aData);
    }

    public RRDataAAAA(String ipStr) 
    {
        data = new IPv6Address(ipStr);
    }

    public String getIPV6Address() 
    {
        return data.toString();
    }

    public String getDisplayString()
    {
        return data.toString();
    }

    public int getRRDataType()
    {
        return 28;  // AAAA
    }

    public byte[] getRRData()
    {
        return data.getByteArray();
    }

}
