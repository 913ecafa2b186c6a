package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Facsimile Telephone Number value: the number and its bit count.
 */
public class FaxNumberFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public FaxNumberFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_FAX_NUMBER)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long bitCount, String teleNumber) {
        return new ValueList(NDSSyntax.SYN_FAX_NUMBER, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_TEL_NUMBER, teleNumber),
            new LongValue(NDSSyntax.SYN_INTEGER, bitCount)
        });
    }

    public String getTeleNumber() {
        return stringAt(0);
    }

    public long getBits() {
        return longAt(1);
    }
}
