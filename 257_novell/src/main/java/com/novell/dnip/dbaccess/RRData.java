package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * Shared conversions between wire-format DNS data and display strings.
 */
public abstract class RRData
{

    /**
     * Converts a dotted domain name ("host.example") into wire format,
     * where each label is preceded by its length
     * @param domainName
     */
    public byte[] dottedDomainNameToWF(String domainName)
    {
        byte bytes[] = null;

        // The name is framed with dots, then walked backwards, with each dot replaced by the byte
        // length of the label after it. For example, "ab.c" becomes ".ab.c." and then 2 'a' 'b' 1
        // 'c' 0. Lengths count encoded bytes, not characters.
        if (domainName.endsWith(".")) 
        {
            bytes = (new StringBuffer(".").append(domainName)).toString().getBytes();
        }
        else 
        { 
            bytes = (new StringBuffer(".").append(domainName).append(".")).toString().getBytes();
        }

        int labelLength = 0;
        for (int x=bytes.length-1 ; x >=0 ; x--) 
        {
            if (bytes[x] == '.') 
            {
                bytes[x] = (byte)labelLength;
                labelLength = 0;
            } 
            else 
            {
                labelLength++;
            }
        }

        return bytes;
    }

    /**
     * Converts a wire-format domain name (length-prefixed labels) into a dotted string
     * @param bais the stream that holds the domain name
     */
    public String domainNameToDotString(ByteArrayInputStream bais)
    {
        int labelLength = 0;
        StringBuffer sb = null;

        // An empty stream gives null, while a lone zero byte gives ".".
        if (bais.available() == 0) 
        {
            return null;
        }
        sb = new StringBuffer();

        // Stops at the zero terminator or at the end of the stream.
        while ((labelLength = bais.read()) > 0) 
        {
            byte label[] = new byte[labelLength];
            if ((bais.read(label, 0, labelLength)) != -1) 
            {
                sb.append((new String(label, 0,label.length))).append(".");
            }
        }

        int strLength = sb.length();
        if (strLength < 1)
        {
            return ".";
        }
        sb.setLength(strLength - 1);	//-- To remove the last "." --//
        return sb.toString();
    }

    /**
     * Converts a wire-format domain name (length-prefixed labels) into a dotted string
     * @param bytes the byte array that holds the domain name
     */
    public String domainNameToDotString(byte bytes[])
    {
        return domainNameToDotString(new ByteArrayInputStream(bytes));
    }

    /**
     * Uses the first four bytes as unsigned decimals, for example 0xC0 becomes 192.
     */
    public String addressToDotString(byte b[])
    {
        return (new StringBuffer(String.valueOf(b[0] & 0xFF)).append(".").append((b[1] & 0xFF)).append(".").append((b[2] & 0xFF)).append(".").append((b[3] & 0xFF))).toString();
    }


    /**
     * Returns null for fewer than 16 bytes. Otherwise it consumes every remaining byte as two-byte
     * groups in lowercase hex without leading zeros; for example, 20 01 0d b8 becomes "2001:db8".
     */
    public String toIPv6String(ByteArrayInputStream bais)
    {
        if (bais.available() < 16) 
        {
            return null;
        }

        int i0 = (bais.read() & 0xFF) << 8;		i0 |= (bais.read() & 0xFF);
        StringBuffer sb = new StringBuffer(Integer.toString(i0, 16));

        while (bais.available() > 0) 
        {
            i0 = (bais.read() & 0xFF) << 8;
            i0 |=  (bais.read() & 0xFF);
            sb.append((new StringBuffer(":").append(Integer.toString(i0, 16))).toString());
        }
        return sb.toString();
    }

    /**
     * Reads length-prefixed strings until a zero length or the end of input; for example, 1 'a' 2
     * 'b' 'c' gives {"a", "bc"}. Empty input gives an empty array.
     */
    public String [] octetStringToStringArray(byte buffer[])
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        Vector v = new Vector();
        String strArr[] = null;
        int length = 0;

        while ((length = bais.read()) > 0) 
        {
            byte label[] = new byte[length];
            if ((bais.read(label, 0, length)) != -1) 
            {
                v.addElement(new String(label,0, label.length));
            }
        }

        strArr = new String[v.size()];
        v.copyInto(strArr);
        return strArr;
    }

    /**
     * Return the resource record type of this data
     */
    public abstract int getRRDataType();

    /**
     * Return the RRData in wire format
     */
    public abstract byte[] getRRData();

    /**
     * Return a display string of this data
     */
    public abstract String getDisplayString();
}
