package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Trustee value: the trustee object and its rights (FSRights bits).
 */
public class TrusteeFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public TrusteeFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_TRUSTEE)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String name, long rights) {
        return new ValueList(NWFSSyntax.SYN_TRUSTEE, new ValueComponent[] {
            new StringValue(NWFSSyntax.SYN_STRING, name),
            new LongValue(NWFSSyntax.SYN_INTEGER, rights)
        });
    }

    public String getName() {
        return stringAt(0);
    }

    public long getRights() {
        return longAt(1);
    }

    public void setRights(long rights) {
        setAt(1, new LongValue(NWFSSyntax.SYN_INTEGER, rights));
    }
}
