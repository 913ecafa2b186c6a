/*
 * Treats a three-part directory value list as a typed name. Position 0 holds the object as a
 * distinguished-name string, 1 the level and 2 the interval, both integers. The constructor
 * rejects lists of any other syntax, and createValueList builds a new list in that layout. Each
 * getter and setter reads or replaces the component at its fixed position through the inherited
 * helpers.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Typed Name value: an object, a level and an interval.
 */
public class TypedNameFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public TypedNameFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        // Only the outer syntax is checked, not the three components, so the accessors rely on the
        // layout that createValueList builds.
        if (valueList.getSyntax() != NDSSyntax.SYN_TYPED_NAME)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String object, long level, long interval) {
        return new ValueList(NDSSyntax.SYN_TYPED_NAME, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_DIST_NAME, object),
            new LongValue(NDSSyntax.SYN_INTEGER, level),
            new LongValue(NDSSyntax.SYN_INTEGER, interval)
        });
    }

    public String getObject() {
        return stringAt(0);
    }

    public void setObject(String object) {
        // A new component replaces the old one, so the stored string always carries the
        // distinguished-name syntax tag, whatever text is passed.
        setAt(0, new StringValue(NDSSyntax.SYN_DIST_NAME, object));
    }

    public long getLevel() {
        return longAt(1);
    }

    public void setLevel(long level) {
        setAt(1, new LongValue(NDSSyntax.SYN_INTEGER, level));
    }

    public long getInterval() {
        return longAt(2);
    }

    public void setInterval(long interval) {
        setAt(2, new LongValue(NDSSyntax.SYN_INTEGER, interval));
    }
}
