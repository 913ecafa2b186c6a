/*
 * Stores a canonical name in length-prefixed label form and converts it back to dotted text on
 * every call rather than caching it.
 */
package com.novell.dnip.dbaccess;

public class RRDataCNAME extends RRData
{

    byte data[];  // canonical name

    public RRDataCNAME(byte aByte[]) 
    {
        data = aByte;
    }

    public RRDataCNAME(String name) 
    {
        // For example "a.b" becomes 1 'a' 1 'b' 0.
        data = dottedDomainNameToWF(name);
    }

    public String getDomainName() 
    {
        return domainNameToDotString(data);
    }    

    public String getDisplayString()
    {
        return domainNameToDotString(data);
    }

    public int getRRDataType()
    {
        return 5;  // CNAME
    }

    public byte [] getRRData() 
    {
        return data;
    }

}
