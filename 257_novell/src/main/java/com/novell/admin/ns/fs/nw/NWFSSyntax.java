/*
 * Adds the composite syntaxes of the server file system. Each is a shared instance whose values
 * are lists of simple components, read through one facade class. Each composite gets a
 * ValueListStrategy tied back to itself, and a facade constructor accepts a list only when its
 * syntax is that very instance.
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueListStrategy;
import com.novell.admin.ns.ValueStrategy;
import com.novell.admin.ns.fs.FSSyntax;

/**
 * The syntaxes of the server file system: the simple ones of FSSyntax and the composite values
 * read with the facades of this package (ids 6 to 15).
 */
public class NWFSSyntax extends FSSyntax {

    /**
     * SYN_INTEGER and the other simple syntaxes are already set when these run, because FSSyntax
     * is initialized before its subclass. The parts arrays name the simple syntaxes used, not one
     * entry per component: for example, the sixteen components of Directory Entry Information are
     * given as {SYN_INTEGER, SYN_STRING}.
     */
    public static final NWFSSyntax SYN_DIRECTORY_ENTRY_INFO = new NWFSSyntax("Directory Entry Information", 6,
            new Syntax[] { SYN_INTEGER, SYN_STRING }, DirectoryEntryInfoFacade.class);
    public static final NWFSSyntax SYN_DATE_NAME = new NWFSSyntax("Date and Name", 7,
            new Syntax[] { SYN_TIME, SYN_STRING }, DateNameFacade.class);
    public static final NWFSSyntax SYN_DELETED_FILE_INFO = new NWFSSyntax("Deleted File Information", 8,
            new Syntax[] { SYN_INTEGER, SYN_STRING }, DeletedFileInfoFacade.class);
    public static final NWFSSyntax SYN_VOLUME_RESTRICTION = new NWFSSyntax("Volume Restriction", 9,
            new Syntax[] { SYN_STRING, SYN_INTEGER, SYN_INTEGER, SYN_INTEGER }, VolumeRestrictionFacade.class);
    public static final NWFSSyntax SYN_VOLUME_INFO = new NWFSSyntax("Volume Information", 10,
            new Syntax[] { SYN_STRING, SYN_INTEGER }, VolumeInformationFacade.class);
    public static final NWFSSyntax SYN_VOLUME_UTILIZATION = new NWFSSyntax("Volume Utilization", 11,
            new Syntax[] { SYN_STRING, SYN_INTEGER, SYN_INTEGER, SYN_INTEGER }, VolumeUtilizationFacade.class);
    public static final NWFSSyntax SYN_DIRECTORY_SPACE_INFO = new NWFSSyntax("Directory Space Information", 12,
            new Syntax[] { SYN_INTEGER, SYN_STRING, SYN_INTEGER }, DirectorySpaceInfoFacade.class);
    public static final NWFSSyntax SYN_TRUSTEE = new NWFSSyntax("Trustee", 14,
            new Syntax[] { SYN_STRING, SYN_INTEGER }, TrusteeFacade.class);
    public static final NWFSSyntax SYN_EXTENDED_ATTRIBUTE = new NWFSSyntax("Extended Attribute", 15,
            new Syntax[] { SYN_STRING, SYN_BYTES }, ExtendedAttributeFacade.class);

    /**
     * Lets a caller supply the strategy directly, as FSSyntax's public constructor does.
     */
    public NWFSSyntax(String name, ValueStrategy strategy, int id) {
        super(name, strategy, id);
    }

    /**
     * A composite syntax read by the given facade.
     */
    protected NWFSSyntax(String name, int id, Syntax[] parts, Class facade) {
        // Null is passed, and the strategy set after super returns, because the anonymous strategy
        // needs NWFSSyntax.this, which cannot be used in the super call's arguments.
        super(name, null, id, parts, facade);
        strategy = new ValueListStrategy() {
            public Syntax getSyntax() {
                return NWFSSyntax.this;
            }
        };
    }
}
