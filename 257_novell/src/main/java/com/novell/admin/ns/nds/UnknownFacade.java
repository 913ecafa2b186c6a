package com.novell.admin.ns.nds;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A value of an attribute whose syntax is not known: the attribute name, the syntax id the
 * directory gave and the raw data.
 */
public class UnknownFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not an unknown value
     */
    public UnknownFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_UNKNOWN_LIST)
            throw new IncompatibleComponentException();
    }

    /**
     * Make an unknown value from its parts.
     */
    public static ValueList createValueList(String attributeName, long syntax, byte[] data) {
        return new ValueList(NDSSyntax.SYN_UNKNOWN_LIST, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_CI_STRING, attributeName),
            new LongValue(NDSSyntax.SYN_INTEGER, syntax),
            new HexValue(NDSSyntax.SYN_OCTET_STRING, data)
        });
    }

    public String getAttributeName() {
        return stringAt(0);
    }

    public long getSyntaxId() {
        return longAt(1);
    }

    public byte[] getData() {
        return bytesAt(2);
    }
}
