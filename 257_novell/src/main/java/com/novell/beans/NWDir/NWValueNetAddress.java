/*
 * Wraps an NdsNetAddress, an address type code plus its address bytes, as an NWValue. The
 * constructors delegate to the setValue overloads, which keep the local field and the base class
 * value in step. The accessors read type, length and bytes from that field and fall back to 0 or
 * null when it is empty. setValue(Object) also accepts a semicolon-separated string form.
 */
package com.novell.beans.NWDir;

import com.novell.service.nds.NdsNetAddress;

/**
 * This class is a subclass of {@link NWValue} to store values of NetAddress datatype in
 * an NDS object or attribute.
 */
public class NWValueNetAddress extends NWValue
{
    /**
     * Address type codes numbered 0 to 11; NT_COUNT equals the number of codes defined.
     */
    public final static int NT_IPX    = 0;
    public final static int NT_IP     = 1;
    public final static int NT_SDLC   = 2;
    public final static int NT_TOKENRING_ETHERNET = 3;
    public final static int NT_OSI    = 4;
    public final static int NT_APPLETALK    = 5;
    public final static int NT_NETBEUI    = 6;
    public final static int NT_SOCKADDR    = 7;
    public final static int NT_UDP    = 8;
    public final static int NT_TCP    = 9;
    public final static int NT_UDP6   = 10;
    public final static int NT_TCP6   = 11;
    public final static int NT_COUNT  = 12;
    /**
     * Null until set; getType then reports 0, the same number as NT_IPX.
     */
    private NdsNetAddress value;
    public NWValueNetAddress(NWDir aDirBean)
    {
        super(aDirBean);
        initialize();
    }
    public NWValueNetAddress(NWDir aDirBean,
                                 long netAddrType,
                                 byte[] address)
    {
        super(aDirBean);
        initialize();
        setValue(netAddrType,address);
    }
    public NWValueNetAddress(NWDir aDirBean,
                                 String strVal)
    {
        super(aDirBean);
        if(strVal == null)
        {
            NWDir.showErrorMsg(
                "strVal is null in NWValueNetAddress.");
            // Skips initialize, so objTypeStr stays unset and no address is stored.
            return;
        }
        initialize();
        setValue(strVal);
    }
    public NWValueNetAddress(NWDir aDirBean,
                                 Object aValue)
    {
        super(aDirBean);
        initialize();
        setValue(aValue);
    }
    private void initialize()
    {
        objTypeStr = "NdsNetAddress";
    }
    public Object clone()
    {
        // The copy shares this NdsNetAddress instance rather than a rebuilt one.
        NWValueNetAddress val = new NWValueNetAddress(dirBean);
        val.setValue(value);
        return val;
    }
    public boolean equals(NWValue val)
    {
        if( val instanceof NWValueNetAddress && value != null )
        {
            if( value.equals
                (((NWValueNetAddress)val).getValue()) )
                return true;
        }
        return false;
    }
    public String toString()
    {
        if(value != null)
            return value.toString();
        else
            return "";
    }
    int getStorageSize()
    {
        // Eight plus the address length, e.g. 12 for a 4-byte address; 8 when no value is held.
        return 8 + (int)getLength();
    }
    public long getType()
    {
        if(value != null)
            return value.getType();
        else
            return 0;
    }
    public long getLength()
    {
        if(value != null)
            return value.getLength();
        else
            return 0;
    }
    public byte[] getAddress()
    {
        if(value != null)
            return value.getAddress();
        else
            return null;
    }
    protected void setValue(long netAddrType,
                            byte[] address)
    {
        value = new NdsNetAddress
            (netAddrType,address);
        super.setValue(value);
    }
    protected void setValue(Object aValue)
    {
        // Inputs that are neither NdsNetAddress nor String, including null, leave the current
        // value unchanged.
        if(aValue instanceof NdsNetAddress)
        {
            value = (NdsNetAddress)aValue;
            super.setValue(value);
        }
        else if( aValue instanceof String)
        {
            String s = (String)aValue;
            String typeStr   = "";
            String lengthStr = "0";
            byte[] addressArr = null;
            // Expected form is type;length;address, e.g. "1;4;abcd" gives type 1 and the bytes of
            // "abcd" encoded in the platform default charset.
            int idx = s.indexOf(";");
            // A semicolon at index 0 fails this test, so the whole string, separators included, is
            // parsed as the type and the Integer constructor throws.
            if( idx > 0 )
            {
                typeStr = s.substring(0,idx);
                int nextIdx = s.indexOf(";",idx+1);
                if( nextIdx > 0 )
                {
                    lengthStr = s.substring
                        (idx+1,nextIdx);
                    String addressStr = s.substring
                        (nextIdx+1,s.length());
                    // An empty trailing part, as in "1;4;", leaves the address null, as do forms
                    // without a second semicolon such as "1;4" or "1".
                    if(addressStr.length() >0 )
                        addressArr = addressStr.getBytes();
                }
                else
                    lengthStr = s.substring
                        (idx+1,s.length());
            }
            else
                typeStr = s;
            // A non-numeric type part throws NumberFormatException, which escapes this method
            // before either value is changed.
            value = new NdsNetAddress
                ((new Integer(typeStr)).intValue(),addressArr);
            super.setValue(value);
        }
    }
    protected Object getValue()
    {
        return value;
    }
}
