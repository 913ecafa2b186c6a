/*
 * Wraps a Deleted File Information value, a list of nineteen components, and reads named fields
 * out of it by position. The constructor accepts only lists whose syntax is the
 * SYN_DELETED_FILE_INFO instance. createValueList builds such a list in a fixed order, and each
 * getter's index depends on that order, so adding or moving a parameter means renumbering the
 * getters.
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Deleted File Information value: the facts of a file that can be salvaged.
 */
public class DeletedFileInfoFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public DeletedFileInfoFacade(ValueList valueList) throws IncompatibleComponentException {
        // The superclass keeps the list before the syntax check runs, but a mismatch still aborts
        // construction with the exception.
        super(valueList);
        // This is an identity comparison: only a list built with the shared SYN_DELETED_FILE_INFO
        // instance passes, and any other syntax object is rejected even with the same name and id.
        if (valueList.getSyntax() != NWFSSyntax.SYN_DELETED_FILE_INFO)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long parent, long attributes, long uniqueID, long flags, long nameSpace, String name, long creationDateAndTime, long ownerID, long lastArchiveDateAndTime, long lastArchiverID, long updateDateAndTime, long updatorID, long fileSize, long inheritedRightsMask, long lastAccessDate, long deletedTime, long deletedDateAndTime, long deletorID, String deletor) {
        // Components are stored as 17 integers and 2 strings, in parameter order, so name lands at
        // index 5 and deletor at 18, the last.
        return new ValueList(NWFSSyntax.SYN_DELETED_FILE_INFO, new ValueComponent[] {
            new LongValue(NWFSSyntax.SYN_INTEGER, parent),
            new LongValue(NWFSSyntax.SYN_INTEGER, attributes),
            new LongValue(NWFSSyntax.SYN_INTEGER, uniqueID),
            new LongValue(NWFSSyntax.SYN_INTEGER, flags),
            new LongValue(NWFSSyntax.SYN_INTEGER, nameSpace),
            new StringValue(NWFSSyntax.SYN_STRING, name),
            new LongValue(NWFSSyntax.SYN_INTEGER, creationDateAndTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, ownerID),
            new LongValue(NWFSSyntax.SYN_INTEGER, lastArchiveDateAndTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, lastArchiverID),
            new LongValue(NWFSSyntax.SYN_INTEGER, updateDateAndTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, updatorID),
            new LongValue(NWFSSyntax.SYN_INTEGER, fileSize),
            new LongValue(NWFSSyntax.SYN_INTEGER, inheritedRightsMask),
            new LongValue(NWFSSyntax.SYN_INTEGER, lastAccessDate),
            new LongValue(NWFSSyntax.SYN_INTEGER, deletedTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, deletedDateAndTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, deletorID),
            new StringValue(NWFSSyntax.SYN_STRING, deletor)
        });
    }

    /**
     * Index 5 is the name parameter of createValueList.
     */
    public String getName() {
        return stringAt(5);
    }

    /**
     * Index 12 is fileSize, the thirteenth parameter.
     */
    public long getFileSize() {
        return longAt(12);
    }

    /**
     * Index 18 is the deletor string, not the numeric deletorID at 17.
     */
    public String getDeletor() {
        return stringAt(18);
    }

    /**
     * Report the packed date and time the file was deleted.
     */
    public int getDeletedDateAndTime() {
        // Index 16 is deletedDateAndTime, and the cast keeps only the low 32 bits of the long, so
        // 0x100000005 reads back as 5.
        return (int) longAt(16);
    }
}
