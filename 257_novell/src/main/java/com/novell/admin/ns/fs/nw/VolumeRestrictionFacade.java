package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Volume Restriction value: a user, its object id, the space limit and the space in use, in blocks.
 */
public class VolumeRestrictionFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public VolumeRestrictionFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_VOLUME_RESTRICTION)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String name, long objectId, long restriction, long inUse) {
        return new ValueList(NWFSSyntax.SYN_VOLUME_RESTRICTION, new ValueComponent[] {
            new StringValue(NWFSSyntax.SYN_STRING, name),
            new LongValue(NWFSSyntax.SYN_INTEGER, objectId),
            new LongValue(NWFSSyntax.SYN_INTEGER, restriction),
            new LongValue(NWFSSyntax.SYN_INTEGER, inUse)
        });
    }

    public String getName() {
        return stringAt(0);
    }

    public long getObjectId() {
        return longAt(1);
    }

    public long getRestriction() {
        return longAt(2);
    }

    public long getInUse() {
        return longAt(3);
    }
}
