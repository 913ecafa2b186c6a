// Stand-in for the directory client library's NdsNameClassPair: a listed child with its entry context.
package com.novell.service.nds.naming;

import com.novell.service.nds.NdsObject;

import javax.naming.NameClassPair;

public class NdsNameClassPair extends NameClassPair {
    private final transient NdsObject info;

    public NdsNameClassPair(String name, NdsObject info) {
        super(name, info.getClass().getName(), true);
        this.info = info;
    }

    /** The child's context, which tells its base class, flags and modification time. */
    public NdsObject getObjectInfo() { return info; }
}
