package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Volume Utilization value: a user and the directories, files and blocks it uses.
 */
public class VolumeUtilizationFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public VolumeUtilizationFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_VOLUME_UTILIZATION)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String name, long usedDirectories, long usedFiles, long usedBlocks) {
        return new ValueList(NWFSSyntax.SYN_VOLUME_UTILIZATION, new ValueComponent[] {
            new StringValue(NWFSSyntax.SYN_STRING, name),
            new LongValue(NWFSSyntax.SYN_INTEGER, usedDirectories),
            new LongValue(NWFSSyntax.SYN_INTEGER, usedFiles),
            new LongValue(NWFSSyntax.SYN_INTEGER, usedBlocks)
        });
    }
}
