package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Directory Space Information value: the block and entry counts of the volume seen from a directory and the space the directory uses.
 */
public class DirectorySpaceInfoFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public DirectorySpaceInfoFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_DIRECTORY_SPACE_INFO)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long totalBlocks, long availableBlocks, long purgeableBlocks, long notYetPurgeableBlocks, long totalDirEntries, long availableDirEntries, long sectorsPerBlock, String volName, long currentUse) {
        return new ValueList(NWFSSyntax.SYN_DIRECTORY_SPACE_INFO, new ValueComponent[] {
            new LongValue(NWFSSyntax.SYN_INTEGER, totalBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, availableBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, purgeableBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, notYetPurgeableBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, totalDirEntries),
            new LongValue(NWFSSyntax.SYN_INTEGER, availableDirEntries),
            new LongValue(NWFSSyntax.SYN_INTEGER, sectorsPerBlock),
            new StringValue(NWFSSyntax.SYN_STRING, volName),
            new LongValue(NWFSSyntax.SYN_INTEGER, currentUse)
        });
    }

    public long getAvailableBlocks() {
        return longAt(1);
    }

    public long getSectorsPerBlock() {
        return longAt(6);
    }

    public long getCurrentUse() {
        return longAt(8);
    }
}
