// Stand-in for the directory client library's NdsNameParser: parses dotted directory names into NdsName.
package com.novell.service.nds.naming;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

public class NdsNameParser implements NameParser {
    private final String treeName;

    public NdsNameParser() { this(null); }
    public NdsNameParser(String treeName) { this.treeName = treeName; }

    /** Parses "CN=Admin.O=Org" or "Admin.Org"; a leading "TREE/" of this parser's tree is dropped. */
    public Name parse(String name) throws NamingException {
        String n = name == null ? "" : name;
        if (treeName != null && n.regionMatches(true, 0, treeName + "/", 0, treeName.length() + 1))
            n = n.substring(treeName.length() + 1);
        return new NdsName(n);
    }
}
