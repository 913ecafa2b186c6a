package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Back Link value: the object and its remote id.
 */
public class BackLinkFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public BackLinkFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_BACK_LINK)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String objectName, long remoteId) {
        return new ValueList(NDSSyntax.SYN_BACK_LINK, new ValueComponent[] {
            new LongValue(NDSSyntax.SYN_INTEGER, remoteId),
            new StringValue(NDSSyntax.SYN_DIST_NAME, objectName)
        });
    }

    public String getObjectName() {
        return stringAt(1);
    }

    public long getRemoteId() {
        return longAt(0);
    }
}
