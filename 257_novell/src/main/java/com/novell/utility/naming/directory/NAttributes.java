package com.novell.utility.naming.directory;

import javax.naming.directory.BasicAttributes;

/**
 * A set of directory attributes built in memory rather than read from a context, starting with
 * one attribute (whose value may be null).
 */
public class NAttributes extends BasicAttributes {

    public NAttributes(String attrID, Object value) {
        super(attrID, value);
    }
}
