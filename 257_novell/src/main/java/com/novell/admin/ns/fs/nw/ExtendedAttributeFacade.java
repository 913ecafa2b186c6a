package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * An Extended Attribute value: its name and its data.
 */
public class ExtendedAttributeFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public ExtendedAttributeFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_EXTENDED_ATTRIBUTE)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String name, byte[] data) {
        return new ValueList(NWFSSyntax.SYN_EXTENDED_ATTRIBUTE, new ValueComponent[] {
            new StringValue(NWFSSyntax.SYN_STRING, name),
            new HexValue(NWFSSyntax.SYN_BYTES, data)
        });
    }

    public String getName() {
        return stringAt(0);
    }

    public byte[] getData() {
        return bytesAt(1);
    }
}
