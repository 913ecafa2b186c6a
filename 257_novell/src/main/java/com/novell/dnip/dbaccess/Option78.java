/*
 * Holds a directory-agent and scope option as raw bytes and as decoded fields driven by a flag
 * byte. init parses the bytes once, guarded by initDone: the M bit sets multicast, the D bit adds
 * a length-prefixed agent read as text when F is set or as an IPv4 address otherwise, and the S
 * bit adds a two-byte character code followed by the scope. Every getter and setter runs init
 * first so edits apply to decoded state. Setters update the flags and clear data, and getByteArray
 * re-encodes from the flags and fields and caches the result. initialize(String) leaves the state
 * unchanged.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Option78 implements DataObject
{

    /**
     * Values returned by getDirAgentType.
     */
    public static int DA_ABSENT = 0;
    public static int DA_STRING = 1;
    public static int DA_IP = 2;

    /**
     * Character code used when none has been decoded.
     */
    public static int US_ASCII = 3;

    //-- Class Data --//
    private byte     data[];
    private byte     flags;
    /**
     * Used only when the D bit is set and the F bit is clear; daStr holds the agent otherwise.
     */
    private IPv4Address daIP;
    private String   daStr;
    private String   scope;
    private boolean  multicast;
    private int      charCode;

    /**
     * Makes init run once; initialize resets it so new bytes are decoded on the next access.
     */
    private boolean initDone;

    //-- Bit Flags --//
    private static int D_BIT = 0x80;
    /**
     * Flag-byte masks: D marks an agent as present, F marks the agent as text, M marks multicast,
     * and S marks a scope as present.
     */
    private static int F_BIT = 0x40;
    private static int M_BIT = 0x20;
    private static int S_BIT = 0x10;
    
    //-- ctor --//
    public Option78() 
    {    	   
        initialize();
    }

    public Option78(byte [] dataArray)
    {
        initialize(dataArray);
    }


    /** @see com.novell.dnip.dbaccess.DataObject#initialize() */
    public void initialize() 
    {
        data      = null;
        flags     = 0x00;
        daStr     = null;
        daIP      = null;
        scope     = null;
        charCode  = US_ASCII;
        multicast = false;
        
        initDone = false;
    }


    /** @see com.novell.dnip.dbaccess.DataObject#initialize(byte[]) */
    public void initialize(byte [] dataArray)
    {
        // initialize() clears every field and initDone first, so values decoded from earlier bytes
        // are not mixed with the new ones.
        initialize();
        data = dataArray;
    }

    /** @see com.novell.dnip.dbaccess.DataObject#initialize(java.lang.String) */
    public void initialize(String dataStr) throws java.lang.NumberFormatException
    {

    }

    /**
     * Decodes flags, directory agent and service scope from the byte data
     */
    private void init()
    {        
        // Set first so the early return on null data also counts as decoded and later getters do
        // not call init again.
        initDone = true;
        
        if (data == null) 
        {
            return;
        }

        // The 3 covers the flag byte and the two-byte character code; the agent length byte is
        // taken off with the agent. For example, with a 4-byte agent and a 5-byte scope, the
        // length is 13, and 13 - 3 - (4 + 1) = 5.
        int sLen = data.length - 3;  // lenth of data for service scope

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dais = new DataInputStream(bais);

        try
        {
            // All bits are kept as read, so getByteArray writes the byte back with any unmasked
            // bits intact.
            flags = dais.readByte();
            
            if (M_BIT == (flags & M_BIT)) { multicast = true; }
    
            // da address and length
            if(D_BIT == (flags & D_BIT)) 
            {
                // Read unsigned, so lengths from 0 to 255 are possible.
                int daLen = dais.readUnsignedByte();
                byte daBytes[] = new byte[daLen];
                dais.read(daBytes);

                if (F_BIT == (flags & F_BIT)) 
                {
                    daStr = new String(daBytes);
                } 
                else 
                {
                    daIP  = new IPv4Address(daBytes);
                }

                // Removes the agent and its length byte from the bytes left over for the scope.
                sLen -= daLen + 1;
            }            

            if(S_BIT == (flags & S_BIT)) 
            {
                charCode = dais.readUnsignedShort();
                // Clamped so a short buffer gives an empty scope instead of a negative array size.
                if (sLen < 0) { sLen = 0; }
                byte sBytes[] = new byte[sLen];
                dais.read(sBytes);
                // Decoded with the platform default charset; charCode is stored but not applied.
                scope = new String(sBytes);
            }
        } catch (IOException e) {
            // Nothing to do...
        }
    }

    /** @see java.lang.Object#toString() */
    public String toString()
    {
        if (initDone == false) { init(); }
        
        StringBuffer sb = new StringBuffer();
        // Becomes true once a part is written so later parts get a ", " separator, for example
        // "IP=..., S=name".
        boolean first = false;

        if (D_BIT == (flags & D_BIT))
        {
            if (F_BIT == (flags & F_BIT))
            {
                sb.append("F=").append(daStr);
            }
            else
            {
                sb.append("IP=").append(daIP.toString());
            }
            first = true;
        }

        if (M_BIT == (flags & M_BIT))
        {
            if (first == true)
            {
                sb.append(", ");
            }
            else
            {
                first = true;
            }
            sb.append("M");
        }

        if (S_BIT == (flags & S_BIT))
        {
            if (first == true) { sb.append(", "); }
            sb.append("S=").append(scope);
        }

        return sb.toString();
    }


    /** @see com.novell.dnip.dbaccess.DataObject#getByteArray*/
    public byte[] getByteArray()
    {
        if (data == null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            try
            {
                daos.writeByte(flags);
                if (D_BIT == (flags & D_BIT)) 
                {
                    if (F_BIT == (flags & F_BIT)) 
                    {
                        byte daBytes[] = daStr.getBytes();
                        // Capped at 255 to fit the one-byte length field, so longer text is cut.
                        int daLen = Math.min(daBytes.length, 255);
                        daos.writeByte(daLen);
                        daos.write(daBytes, 0, daLen); 
                    } 
                    else 
                    {
                        // The address bytes are preceded by the value of getAddressType.
                        daos.writeByte(daIP.getAddressType());
                        daos.write(daIP.getByteArray()); 
                    }
                }

                if(S_BIT == (flags & S_BIT)) 
                {
                    daos.writeShort(charCode);
                    // The scope bytes have no length of their own and run to the end of the data;
                    // init works out their length from the total.
                    daos.write(scope.getBytes());
                }
            } catch (IOException e) {
                // Nothing to do
            }
            // Cached; each setter sets data to null to force re-encoding.
            data = baos.toByteArray();
        }
            return data;
    }

    public IPv4Address getDirAgentAddress()
    {
        if (initDone == false) { init(); } 
        return daIP;
    }

    public void setDirAgentAddress(IPv4Address address)
    {
        if (initDone == false) { init(); } 
        
        if (address == null)
        {
            // Clearing D drops the agent from the encoding; F is cleared below in both cases
            // because an address is not text.
            flags &= ~D_BIT;
        }
        else
        {
            flags |= D_BIT;
        }
        flags &= ~F_BIT;
        daIP = address;
        daStr = null;
        data = null;
    }

    public String getDirAgentString()
    {
        if (initDone == false) { init(); } 
        return daStr;
    }

    public void setDirAgentString(String daString)
    {
        if (initDone == false) { init(); } 
        if (daString == null)
        {
            flags &= ~D_BIT;
            flags &= ~F_BIT;
        }
        else
        {
            flags |= D_BIT;
            flags |= F_BIT;
        }
        // The other form of the agent is dropped so that only one is encoded.
        daIP = null;
        daStr = daString;
        data  = null;
    }

    public int getDirAgentType()
    {
        if (initDone == false) { init(); } 
        int rt = DA_ABSENT;
        if (D_BIT == (flags & D_BIT))
        {
            // The type comes from which field is set, not from the F bit.
            if (daStr != null)
            {
                rt = DA_STRING;
            }
            else
            {
                rt = DA_IP;
            }
        }
        return rt;
    }

    public String getServiceScopeString()
    {
        if (initDone == false) { init(); } 
        return scope;
    }

    public void setServiceScopeString(String serviceScopeString)
    {
        if (initDone == false) { init(); } 
        if (serviceScopeString == null)
        {
            // With S cleared, neither the character code nor the scope is encoded.
            flags &= ~S_BIT;
        }
        else
        {
            flags |= S_BIT;
        }
        scope = serviceScopeString;
        data  = null;
    }

    public boolean getMulticastFlag()
    {
        if (initDone == false) { init(); } 
        return multicast;
    }

    public void setMulticastFlag(boolean multicastFlag)
    {
        if (initDone == false) { init(); } 
        if (multicastFlag)
        {
            flags |= M_BIT;
        }
        else
        {
            flags &= ~M_BIT;
        }

        // The bit and the boolean are kept in step: toString and getByteArray read the bit, and
        // getMulticastFlag reads the boolean.
        multicast = multicastFlag;
        data = null;
    }
}
