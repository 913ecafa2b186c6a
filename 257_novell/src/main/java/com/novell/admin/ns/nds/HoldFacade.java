package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Hold value: the subject object and the amount held.
 */
public class HoldFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public HoldFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_HOLD)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String subject, long amount) {
        return new ValueList(NDSSyntax.SYN_HOLD, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_DIST_NAME, subject),
            new LongValue(NDSSyntax.SYN_INTEGER, amount)
        });
    }

    public String getSubject() {
        return stringAt(0);
    }

    public long getAmount() {
        return longAt(1);
    }
}
