/*
 * Defines the five simple value syntaxes and builds, for each one, the strategy object that
 * handles its values. Each shared SYN_ instance comes from the kind constructor, which picks a
 * strategy class by kind. The other two constructors pass a caller-supplied strategy, and the
 * five-argument one also passes component syntaxes and a facade class on to Syntax. The composite
 * syntaxes of NWFSSyntax reuse these instances as their parts.
 */
package com.novell.admin.ns.fs;

import com.novell.admin.ns.DateStrategy;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.LongStrategy;
import com.novell.admin.ns.StreamStrategy;
import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueStrategy;

/**
 * The simple syntaxes of file system attributes: 1 time, 2 integer, 3 string, 4 stream,
 * 5 bytes.
 */
public class FSSyntax extends Syntax {

    /**
     * These kind codes double as the syntax ids, since each SYN_ constant below passes the same
     * number for both id and kind.
     */
    protected static final int TIME = 1;
    protected static final int INTEGER = 2;
    protected static final int STRING = 3;
    protected static final int STREAM = 4;
    protected static final int BYTES = 5;

    /**
     * Being static finals, these five instances are shared by every attribute definition and value
     * that names a simple syntax.
     */
    public static final FSSyntax SYN_TIME = new FSSyntax("Time", TIME, TIME);
    public static final FSSyntax SYN_INTEGER = new FSSyntax("Integer", INTEGER, INTEGER);
    public static final FSSyntax SYN_STRING = new FSSyntax("String", STRING, STRING);
    public static final FSSyntax SYN_STREAM = new FSSyntax("Stream", STREAM, STREAM);
    public static final FSSyntax SYN_BYTES = new FSSyntax("Bytes", BYTES, BYTES);

    public FSSyntax(String name, ValueStrategy strategy, int id) {
        super(name, strategy, id);
    }

    protected FSSyntax(String name, ValueStrategy strategy, int id, Syntax[] parts, Class facade) {
        super(name, strategy, id, parts, facade);
    }

    /**
     * A simple syntax whose values follow the rules of the given kind.
     */
    protected FSSyntax(String name, int id, int kind) {
        // The strategy starts as null and is set afterwards because each anonymous strategy refers
        // to FSSyntax.this, and Java does not allow that inside the arguments of the super call.
        super(name, null, id);
        switch (kind) {
            case TIME:
                // Every strategy overrides getSyntax to return the syntax that built it, so each
                // strategy leads back to its own FSSyntax instance.
                strategy = new DateStrategy() {
                    public Syntax getSyntax() {
                        return FSSyntax.this;
                    }
                };
                break;
            case INTEGER:
                strategy = new LongStrategy() {
                    public Syntax getSyntax() {
                        return FSSyntax.this;
                    }
                };
                break;
            case STRING:
                strategy = new StringStrategy(true) {
                    public Syntax getSyntax() {
                        return FSSyntax.this;
                    }
                };
                break;
            case STREAM:
                strategy = new StreamStrategy() {
                    public Syntax getSyntax() {
                        return FSSyntax.this;
                    }
                };
                break;
            // BYTES lands here, and so does any kind outside 1 to 4, which also gets hex handling
            // instead of an error.
            default:
                strategy = new HexStrategy() {
                    public Syntax getSyntax() {
                        return FSSyntax.this;
                    }
                };
        }
    }
}
