package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * An EMail Address value: the address type and the address.
 */
public class EmailAddressFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public EmailAddressFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_EMAIL_ADDRESS)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long type, String address) {
        return new ValueList(NDSSyntax.SYN_EMAIL_ADDRESS, new ValueComponent[] {
            new LongValue(NDSSyntax.SYN_INTEGER, type),
            new StringValue(NDSSyntax.SYN_CI_STRING, address)
        });
    }

    public long getType() {
        return longAt(0);
    }

    public String getAddress() {
        return stringAt(1);
    }
}
