/*
 * Holds HINFO record data as two length-prefixed strings, CPU then OS. The byte constructor splits
 * them back out with octetStringToStringArray. The string constructor builds the bytes through
 * RRDataTXT and keeps the strings as given.
 */
package com.novell.dnip.dbaccess;

public class RRDataHINFO extends RRData
{

    byte data[];
    String cpu;
    String os;

    public RRDataHINFO(byte aByte[]) 
    {
        data = aByte;
        decode();
    }

    public RRDataHINFO(String cpu, String os) 
    {
        // Each string gets its byte length as a leading byte, as in TXT data; for example, "x86"
        // becomes 3 'x' '8' '6'.
        byte tmpByte1[] = new RRDataTXT(cpu).getRRData();
        byte tmpByte2[] = new RRDataTXT(os).getRRData();
        data = new byte[tmpByte1.length + tmpByte2.length];
        System.arraycopy(tmpByte1, 0, data, 0, tmpByte1.length);
        System.arraycopy(tmpByte2, 0, data, tmpByte1.length, tmpByte2.length);
        this.cpu = cpu;
        this.os = os;
    }

    void decode()
    {
        try 
        {
            String rdata[] = octetStringToStringArray(data);
            // With fewer than two strings, the indexing below throws
            // ArrayIndexOutOfBoundsException, which is caught; cpu keeps any value already read,
            // and os stays null.
            if (rdata == null) { return; }
            cpu = rdata[0];
            os  = rdata[1];
        }
        catch (Exception e)
        {
            // Nothing to do...
        }
    }

    public String getDisplayString()
    {
        // String.valueOf shows a null cpu as "null".
        return (new StringBuffer(String.valueOf(cpu))).append("/").append(os).toString();
    }

    public int getRRDataType()
    {
        return 13;  // HINFO
    }

    public byte []  getRRData() 
    {
        return data;
    }

    public String getCPU() 
    {
        return cpu;
    }

    public String getOS() 
    {
        return os;
    }
}
