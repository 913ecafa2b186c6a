/*
 * Holds ISDN record data as length-prefixed strings: the address and an optional subaddress. The
 * string constructors encode through dottedDomainNameToWF, so a dot inside either string splits it
 * into separate labels. Only the byte constructor fills isdn and subAddress.
 */
package com.novell.dnip.dbaccess;

public class RRDataISDN extends RRData
{

    byte data[];
    String isdn;
    String subAddress;

    public RRDataISDN(byte bytes[]) 
    {
        data = bytes;
        decode();
    }

    public RRDataISDN(String isdn) 
    {
        data = dottedDomainNameToWF(isdn);
    }

    public RRDataISDN(String isdn, String subAddress) 
    {
        if (subAddress != null) 
        {
            // For example "123" and "45" become "123.45", encoded as 3 '1' '2' '3' 2 '4' '5' 0.
            data = dottedDomainNameToWF((new StringBuffer(String.valueOf(isdn))).append(".").append(subAddress).toString());
        }
        else
        {
            data = dottedDomainNameToWF(isdn);
        }
    }

    void decode()
    {
        try 
        {
            String rdata[] = octetStringToStringArray(data);
            if(rdata == null) { return; }
            isdn = rdata[0];
            // One string leaves subAddress null, and so does any count other than two; an empty
            // array makes the line above throw, which is caught.
            if (rdata.length != 2) { return; }
            subAddress = rdata[1];
        }
        catch (Exception e) 
        {
            // Nothing to do...
        }
    }

    public String getDisplayString()
    {
        // Shows "null" after the slash when there is no subaddress.
        return (new StringBuffer(String.valueOf(isdn))).append("/").append(subAddress).toString();
    }

    public int getRRDataType()
    {
        return 20;  // ISDN
    }

    public byte [] getRRData() 
    {
        return data;
    }

    public String getISDNAddress()
    {
        return isdn;
    }

    public String getSubAddress() 
    {
        return subAddress;
    }



}
