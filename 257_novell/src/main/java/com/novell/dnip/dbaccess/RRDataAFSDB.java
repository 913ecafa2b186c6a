/*
 * Holds AFSDB record data as a two-byte subtype followed by a host name in length-prefixed label
 * form. The byte constructor keeps the bytes and decodes them. The field constructor only encodes,
 * so subType and hostName stay unset there and getDisplayString returns null.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataAFSDB extends RRData
{

    byte data[];
    short subType;
    String hostName;

    public RRDataAFSDB(byte bytes[]) 
    {
        data = bytes;
        decode();
    }

    public RRDataAFSDB(short stype, String hostName) 
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream daos = new DataOutputStream(baos);

        byte temp[] = dottedDomainNameToWF(hostName);
        try 
        {
            // writeShort is big-endian, so subtype 1 is written as bytes 0, 1.
            daos.writeShort(stype);
            daos.write(temp, 0, temp.length);
        }
        catch (Exception e) 
        {
            // Nothing to do
        }
        data = baos.toByteArray(); 
    }

    void decode()
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dais = new DataInputStream(bais);

        try 
        {
            // With fewer than two bytes, this throws EOFException, which is caught below, leaving
            // both fields unset.
            subType = dais.readShort();
            // Reads from the same underlying stream, now positioned after the two subtype bytes.
            hostName = domainNameToDotString(bais);
        }
        catch (Exception e) 
        {
            // Nothing to do...
        }
    }

    public String getDisplayString()
    {
        return hostName;
    }

    public int getRRDataType()
    {
        return 18;  // AFSDB
    }

    public byte[] getRRData()
    {
        return data;
    }

    public short getSubType() 
    {
        return subType;
    }

    public String getHostName() 
    {
        return hostName;
    }
}
