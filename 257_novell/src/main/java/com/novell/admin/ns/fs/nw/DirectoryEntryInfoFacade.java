/*
 * Wraps a Directory Entry Information value of sixteen components and exposes two of them by
 * position. The constructor rejects any list whose syntax is not the SYN_DIRECTORY_ENTRY_INFO
 * instance. createValueList fixes the order the getters rely on: fifteen integers, with the entry
 * name as the one string at index 12.
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Directory Entry Information value: the entry facts of a file or directory.
 */
public class DirectoryEntryInfoFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public DirectoryEntryInfoFacade(ValueList valueList) throws IncompatibleComponentException {
        // The superclass stores the list first, and the check below then throws if the list
        // belongs to another syntax.
        super(valueList);
        // The syntax is compared by reference, so only the shared instance matches.
        if (valueList.getSyntax() != NWFSSyntax.SYN_DIRECTORY_ENTRY_INFO)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long flags, long dataStreamSize, long totalStreamSize, long numberOfStreams, long dirEntNum, long dosDirNum, long volNumber, long eaDataSize, long eaKeyCount, long eaKeySize, long nsCreator, long nameLength, String entryName, long modifySearchAttributes, long spaceAlloc, long modifyMask) {
        // nameLength at index 11 is stored as given and is not derived from entryName, so the two
        // hold whatever the caller passed.
        return new ValueList(NWFSSyntax.SYN_DIRECTORY_ENTRY_INFO, new ValueComponent[] {
            new LongValue(NWFSSyntax.SYN_INTEGER, flags),
            new LongValue(NWFSSyntax.SYN_INTEGER, dataStreamSize),
            new LongValue(NWFSSyntax.SYN_INTEGER, totalStreamSize),
            new LongValue(NWFSSyntax.SYN_INTEGER, numberOfStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, dirEntNum),
            new LongValue(NWFSSyntax.SYN_INTEGER, dosDirNum),
            new LongValue(NWFSSyntax.SYN_INTEGER, volNumber),
            new LongValue(NWFSSyntax.SYN_INTEGER, eaDataSize),
            new LongValue(NWFSSyntax.SYN_INTEGER, eaKeyCount),
            new LongValue(NWFSSyntax.SYN_INTEGER, eaKeySize),
            new LongValue(NWFSSyntax.SYN_INTEGER, nsCreator),
            new LongValue(NWFSSyntax.SYN_INTEGER, nameLength),
            new StringValue(NWFSSyntax.SYN_STRING, entryName),
            new LongValue(NWFSSyntax.SYN_INTEGER, modifySearchAttributes),
            new LongValue(NWFSSyntax.SYN_INTEGER, spaceAlloc),
            new LongValue(NWFSSyntax.SYN_INTEGER, modifyMask)
        });
    }

    /**
     * Index 1 is dataStreamSize, the second parameter; index 2 holds totalStreamSize.
     */
    public long getDataStreamSize() {
        return longAt(1);
    }

    /**
     * Index 12 is entryName, the only string component.
     */
    public String getEntryName() {
        return stringAt(12);
    }
}
