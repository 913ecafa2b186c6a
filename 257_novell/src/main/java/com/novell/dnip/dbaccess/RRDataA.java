/*
 * Wraps an IPv4 address as A record data; each accessor reads from the single IPv4Address field.
 */
package com.novell.dnip.dbaccess;

public class RRDataA extends RRData
{

    IPv4Address data;

    public RRDataA(byte[] aData) 
    { 
        data = new IPv4Address(aData);
    }

    public RRDataA(String ipStr) 
    {
        data = new IPv4Address(ipStr);
    }

    public RRDataA(byte i3, byte i2, byte i1, byte i0) {
        byte array[] = new byte[4];
        int index = 0;
        // Bytes keep the order given, so i3 becomes the first byte of the address.
        array[index++] = i3;
        array[index++] = i2;
        array[index++] = i1;
        array[index++] = i0;
        data = new IPv4Address(array);
    }

    public String[] getIPAddress() 
    {
        byte b[] = data.getByteArray();
        String strArray[] = new String[b.length];
        for (int index=0; index < strArray.length; index++) 
        {
            // Masked with 0xFF so bytes above 127 print as 128 to 255 rather than as negative
            // numbers.
            strArray[index] = String.valueOf(b[index] & 0xFF);
        }
        return strArray;
    }

    public String getDisplayString()
    {
        return data.toString();
    }

    public int getRRDataType()
    {
        return 1;  // A
    }

    public byte[] getRRData()
    {
        return data.getByteArray();
    }

}
