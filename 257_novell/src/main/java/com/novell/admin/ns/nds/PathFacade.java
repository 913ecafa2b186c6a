package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Path value: a name space type, a volume object and a path on it.
 */
public class PathFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public PathFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_PATH)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long type, String volume, String path) {
        return new ValueList(NDSSyntax.SYN_PATH, new ValueComponent[] {
            new LongValue(NDSSyntax.SYN_INTEGER, type),
            new StringValue(NDSSyntax.SYN_DIST_NAME, volume),
            new StringValue(NDSSyntax.SYN_CE_STRING, path)
        });
    }

    public long getType() {
        return longAt(0);
    }

    public void setType(long type) {
        setAt(0, new LongValue(NDSSyntax.SYN_INTEGER, type));
    }

    public String getVolume() {
        return stringAt(1);
    }

    public void setVolume(String volume) {
        setAt(1, new StringValue(NDSSyntax.SYN_DIST_NAME, volume));
    }

    public String getPath() {
        return stringAt(2);
    }

    public void setPath(String path) {
        setAt(2, new StringValue(NDSSyntax.SYN_CE_STRING, path));
    }
}
