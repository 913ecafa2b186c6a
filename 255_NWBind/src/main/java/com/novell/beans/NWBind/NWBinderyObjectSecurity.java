package com.novell.beans.NWBind;

/**
 * The security of a bindery object or property: who may read (scan) it, in the low four bits,
 * and who may write (add to) it, in the high four bits. Each level is one of anyone (0), logged
 * in (1), the object itself (2), supervisor (3), the server itself (4).
 */
public class NWBinderyObjectSecurity
{
    private int rights;

    public NWBinderyObjectSecurity()
    {
        this(0);
    }

    public NWBinderyObjectSecurity(int someRights)
    {
        rights = someRights & 0xFF;
    }

    public NWBinderyObjectSecurity(NWBinderyObjectSecurity other)
    {
        this(other.rights);
    }

    /**
     * @return the security byte: read level | write level << 4
     */
    public int getRights()
    {
        return rights;
    }

    /**
     * @return the security as the bindery's "Security" attribute holds it
     */
    Object getAttrValue()
    {
        return Integer.valueOf(rights);
    }

    public String toString()
    {
        return "read " + (rights & 0x0F) + ", write " + (rights >> 4);
    }
}
