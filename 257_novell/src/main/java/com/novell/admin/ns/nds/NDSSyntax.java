/*
 * Gives each directory syntax id one shared Syntax instance with a matching value strategy. Simple
 * syntaxes choose a string, long, boolean, date, stream or hex strategy from a private kind code.
 * Composite syntaxes instead hold an ordered array of part syntaxes and a facade class, and use a
 * value list strategy. BY_ID maps each id to its instance for getSyntax. readResolve uses the same
 * table, so a deserialized syntax comes back as the shared instance and the identity checks in the
 * facade constructors still hold.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.BooleanStrategy;
import com.novell.admin.ns.DateStrategy;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.LongStrategy;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StreamStrategy;
import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueListStrategy;

import java.io.ObjectStreamException;

/**
 * The syntaxes of the directory, one instance per syntax id (0 to 27). Composite syntaxes hold
 * their parts in the order of the facade's createValueList arguments.
 */
public class NDSSyntax extends Syntax {

    // kinds of simple values
    private static final int CI = 1;
    /**
     * CI and CE both produce a StringStrategy; the constructor passes true to it only for CI,
     * which is all that tells the two kinds apart.
     */
    private static final int CE = 2;
    private static final int NUM = 3;
    private static final int HEX = 4;
    private static final int BOOL = 5;
    private static final int TIME = 6;
    private static final int STREAM = 7;

    /**
     * Unknown uses the HEX kind, so values whose syntax is not known are handled as raw bytes.
     */
    public static final NDSSyntax SYN_UNKNOWN = new NDSSyntax("Unknown", 0, HEX);
    public static final NDSSyntax SYN_DIST_NAME = new NDSSyntax("Distinguished Name", 1, CI);
    public static final NDSSyntax SYN_CE_STRING = new NDSSyntax("Case Exact String", 2, CE);
    public static final NDSSyntax SYN_CI_STRING = new NDSSyntax("Case Ignore String", 3, CI);
    public static final NDSSyntax SYN_PR_STRING = new NDSSyntax("Printable String", 4, CE);
    public static final NDSSyntax SYN_NU_STRING = new NDSSyntax("Numeric String", 5, CE);
    /**
     * Id 6 is missing from this run because Case Ignore List is composite and is declared further
     * down; BY_ID fills that gap.
     */
    public static final NDSSyntax SYN_BOOLEAN = new NDSSyntax("Boolean", 7, BOOL);
    public static final NDSSyntax SYN_INTEGER = new NDSSyntax("Integer", 8, NUM);
    public static final NDSSyntax SYN_OCTET_STRING = new NDSSyntax("Octet String", 9, HEX);
    public static final NDSSyntax SYN_TEL_NUMBER = new NDSSyntax("Telephone Number", 10, CI);
    public static final NDSSyntax SYN_CLASS_NAME = new NDSSyntax("Class Name", 20, CI);
    public static final NDSSyntax SYN_STREAM = new NDSSyntax("Stream", 21, STREAM);
    /**
     * Counter and Interval share the NUM kind with Integer, so all three hold their values through
     * a LongStrategy.
     */
    public static final NDSSyntax SYN_COUNTER = new NDSSyntax("Counter", 22, NUM);
    public static final NDSSyntax SYN_TIME = new NDSSyntax("Time", 24, TIME);
    public static final NDSSyntax SYN_INTERVAL = new NDSSyntax("Interval", 27, NUM);

    /**
     * Composites must come after the simple syntaxes they list, because static fields start in
     * textual order and an earlier reference would put null into the parts array.
     */
    public static final NDSSyntax SYN_CI_LIST = new NDSSyntax("Case Ignore List", 6,
            new Syntax[] { SYN_CI_STRING }, CaseIgnoreListFacade.class);
    public static final NDSSyntax SYN_FAX_NUMBER = new NDSSyntax("Facsimile Telephone Number", 11,
            new Syntax[] { SYN_TEL_NUMBER, SYN_INTEGER }, FaxNumberFacade.class);
    public static final NDSSyntax SYN_NET_ADDRESS = new NDSSyntax("Net Address", 12,
            new Syntax[] { SYN_INTEGER, SYN_OCTET_STRING }, NetAddressFacade.class);
    public static final NDSSyntax SYN_OCTET_LIST = new NDSSyntax("Octet List", 13,
            new Syntax[] { SYN_OCTET_STRING }, OctetListFacade.class);
    public static final NDSSyntax SYN_EMAIL_ADDRESS = new NDSSyntax("EMail Address", 14,
            new Syntax[] { SYN_INTEGER, SYN_CI_STRING }, EmailAddressFacade.class);
    public static final NDSSyntax SYN_PATH = new NDSSyntax("Path", 15,
            new Syntax[] { SYN_INTEGER, SYN_DIST_NAME, SYN_CE_STRING }, PathFacade.class);
    public static final NDSSyntax SYN_REPLICA_POINTER = new NDSSyntax("Replica Pointer", 16,
            new Syntax[] { SYN_DIST_NAME, SYN_INTEGER, SYN_INTEGER, SYN_INTEGER, SYN_NET_ADDRESS }, ReplicaPointerFacade.class);
    public static final NDSSyntax SYN_OBJECT_ACL = new NDSSyntax("Object ACL", 17,
            new Syntax[] { SYN_CI_STRING, SYN_DIST_NAME, SYN_INTEGER }, ObjectACLFacade.class);
    public static final NDSSyntax SYN_PO_ADDRESS = new NDSSyntax("Postal Address", 18,
            new Syntax[] { SYN_CI_STRING }, PostalAddressFacade.class);
    public static final NDSSyntax SYN_TIMESTAMP = new NDSSyntax("Timestamp", 19,
            new Syntax[] { SYN_INTEGER, SYN_INTEGER, SYN_INTEGER }, TimeStampFacade.class);
    public static final NDSSyntax SYN_BACK_LINK = new NDSSyntax("Back Link", 23,
            new Syntax[] { SYN_INTEGER, SYN_DIST_NAME }, BackLinkFacade.class);
    public static final NDSSyntax SYN_TYPED_NAME = new NDSSyntax("Typed Name", 25,
            new Syntax[] { SYN_DIST_NAME, SYN_INTEGER, SYN_INTEGER }, TypedNameFacade.class);
    public static final NDSSyntax SYN_HOLD = new NDSSyntax("Hold", 26,
            new Syntax[] { SYN_DIST_NAME, SYN_INTEGER }, HoldFacade.class);

    /**
     * Values of unknown syntax read as a whole (attribute name, syntax id, data; UnknownFacade).
     */
    public static final NDSSyntax SYN_UNKNOWN_LIST = new NDSSyntax("Unknown", 0,
            new Syntax[] { SYN_CI_STRING, SYN_INTEGER, SYN_OCTET_STRING }, UnknownFacade.class);

    /**
     * Each entry's index must equal its id, so there are 28 entries for ids 0 to 27.
     * SYN_UNKNOWN_LIST is left out, so id 0 maps to the simple SYN_UNKNOWN.
     */
    private static final NDSSyntax[] BY_ID = {
        SYN_UNKNOWN, SYN_DIST_NAME, SYN_CE_STRING, SYN_CI_STRING, SYN_PR_STRING, SYN_NU_STRING,
        SYN_CI_LIST, SYN_BOOLEAN, SYN_INTEGER, SYN_OCTET_STRING, SYN_TEL_NUMBER, SYN_FAX_NUMBER,
        SYN_NET_ADDRESS, SYN_OCTET_LIST, SYN_EMAIL_ADDRESS, SYN_PATH, SYN_REPLICA_POINTER,
        SYN_OBJECT_ACL, SYN_PO_ADDRESS, SYN_TIMESTAMP, SYN_CLASS_NAME, SYN_STREAM, SYN_COUNTER,
        SYN_BACK_LINK, SYN_TIME, SYN_TYPED_NAME, SYN_HOLD, SYN_INTERVAL
    };

    /**
     * A simple syntax whose values follow the rules of the given kind.
     */
    protected NDSSyntax(String name, int id, int kind) {
        // Simple syntaxes pass no part syntaxes or facade to the superclass; only the kind decides
        // the strategy.
        super(name, null, id);
        switch (kind) {
            case CI:
            case CE:
                // Each anonymous strategy overrides getSyntax to return the enclosing instance, so
                // a strategy always reports the syntax that built it.
                strategy = new StringStrategy(kind == CI) {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
                break;
            case NUM:
                strategy = new LongStrategy() {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
                break;
            case BOOL:
                strategy = new BooleanStrategy() {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
                break;
            case TIME:
                strategy = new DateStrategy() {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
                break;
            case STREAM:
                strategy = new StreamStrategy() {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
                break;
            // The default case covers HEX and any kind code not listed above.
            default:
                strategy = new HexStrategy() {
                    public Syntax getSyntax() {
                        return NDSSyntax.this;
                    }
                };
        }
    }

    /**
     * A composite syntax read by the given facade.
     */
    protected NDSSyntax(String name, int id, Syntax[] parts, Class facade) {
        super(name, null, id, parts, facade);
        // Every composite uses a ValueListStrategy; reading the parts is left to the facade class
        // passed to the superclass.
        strategy = new ValueListStrategy() {
            public Syntax getSyntax() {
                return NDSSyntax.this;
            }
        };
    }

    /**
     * Report the syntax of a syntax id.
     *
     * @throws NamespaceException when the id names no syntax of the directory
     */
    public static Syntax getSyntax(int id) throws NamespaceException {
        // Ids outside 0 to 27, for example -1 or 28, raise the shared UNSUPPORTED_OPERATION
        // exception instead of an array index error.
        if (id < 0 || id >= BY_ID.length)
            throw NamespaceException.UNSUPPORTED_OPERATION;
        return BY_ID[id];
    }

    /**
     * A syntax read back from a stream is the one instance of its id.
     */
    protected Object readResolve() throws ObjectStreamException {
        // Two instances share id 0. Only the composite one has component syntaxes, and this test
        // keeps it from resolving to the simple SYN_UNKNOWN held in BY_ID.
        if (id == 0 && componentSyntaxes != null)
            return SYN_UNKNOWN_LIST;
        return BY_ID[id];
    }
}
