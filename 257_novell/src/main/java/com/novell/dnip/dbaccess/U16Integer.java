package com.novell.dnip.dbaccess;

/**
 * The representation of an unsigned 16 bit integer.
 */

public class U16Integer implements DataObject
{
    //no-argument initializer
    protected U16Integer()    { initialize();          }
    //initializer with byte array argument
    public U16Integer(byte [] data){ initialize(data);}
    //initializer with short argument
    public U16Integer(short data)  { initialize(data);}
    //initializer with string argument
    public U16Integer(String data) throws NumberFormatException
    {
        initialize(data);
    }

    public void initialize()
    {
        dataArray = null;
        dataStr = null;
        shortData = 0;
    }

    //Initialize with byte array data
    public void initialize(byte [] data)
    {
        dataArray = null;
        dataStr = null;
        // Bytes are read big-endian. The low byte is masked to stop sign extension, so {0x12,
        // 0x34} gives 4660. At least two bytes are needed, and any later ones are ignored.
        shortData = (short)((data[0] << 8) | (data[1] & 0xFF));
    }

    //Initialize with short data
    public void initialize(short data)
    {
        dataArray = null;
        dataStr = null;
        shortData = data;
    }

    //Initialize with string data
    public void initialize(String data) throws NumberFormatException
    {
        dataArray = null;
        dataStr = data;
        // Only the low 16 bits are kept, so "65535" stores -1 and "70000" stores 4464. toString
        // still returns the text as it was given.
        shortData = (short)Integer.parseInt(dataStr);
    }

    //member variables
    private short shortData;
    protected byte [] dataArray;
    private String dataStr;

    //Method(s) to display/look at data
    //Return a string representation of the unsigned integer
    public String toString()
    {
        if(dataStr == null)
            dataStr = String.valueOf(shortData & 0xFFFFL);
        return dataStr;
    }

    public byte [] getByteArray()
    {

        if(dataArray == null)
        {
            dataArray = new byte[2];
            dataArray[0] = (byte)((shortData >> 8) & 0xFF);
            dataArray[1] = (byte)(shortData & 0xFF);
        }
        return dataArray;
    }


    public long getInt()
    {
        // This is the unsigned view: a stored -1 reads as 65535, while getShort returns -1.
        return shortData & 0xFFFFL;
    }

    //Return the short form of the $DataObject
    public int getShort() { return (int)shortData;}
}
