package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Timestamp value: whole seconds, replica number and event id.
 */
public class TimeStampFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public TimeStampFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_TIMESTAMP)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long seconds, long replica, long event) {
        return new ValueList(NDSSyntax.SYN_TIMESTAMP, new ValueComponent[] {
            new LongValue(NDSSyntax.SYN_INTEGER, seconds),
            new LongValue(NDSSyntax.SYN_INTEGER, replica),
            new LongValue(NDSSyntax.SYN_INTEGER, event)
        });
    }

    public int getSeconds() {
        return (int) longAt(0);
    }

    public int getReplica() {
        return (int) longAt(1);
    }

    public int getEvent() {
        return (int) longAt(2);
    }
}
