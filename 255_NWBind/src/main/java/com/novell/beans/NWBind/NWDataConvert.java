package com.novell.beans.NWBind;

/**
 * Byte conversions of bindery values (high byte first, as the bindery stores numbers).
 */
class NWDataConvert
{
    static byte[] int2Bytes(int value)
    {
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }
}
