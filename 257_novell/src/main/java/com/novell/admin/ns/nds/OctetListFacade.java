package com.novell.admin.ns.nds;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * An Octet List value: a list of byte strings.
 */
public class OctetListFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public OctetListFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_OCTET_LIST)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its byte strings.
     */
    public static ValueList createValueList(byte[][] octets) {
        ValueComponent[] vc = new ValueComponent[octets.length];
        for (int i = 0; i < octets.length; i++)
            vc[i] = new HexValue(NDSSyntax.SYN_OCTET_STRING, octets[i]);
        return new ValueList(NDSSyntax.SYN_OCTET_LIST, vc);
    }

    public byte[][] getOctets() {
        byte[][] b = new byte[valueList.size()][];
        for (int i = 0; i < b.length; i++)
            b[i] = bytesAt(i);
        return b;
    }
}
